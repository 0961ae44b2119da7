package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.screen.component.MarketPriceBySidePanel;
import com.fs.fisweb.order.data.OrdersConfirm;
import com.torrenix.awt.ScsGrid;

import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * This panel lists order confirmations in a grid, with price, PIN and status controls below it.
 * Each child component is built lazily by its getter and placed with absolute bounds. The
 * sub-panels use null layouts, so the bounds in the getters are the whole layout. Through
 * ColumnSelectable the panel hands out its grid for column setting.
 */
public class AOrderConfirmPanel2 extends BaseOrderPanel implements ColumnSelectable{

	private ScsGrid ivjOrderConfirmGrid = null;
	private int numberOfRow = 8;
	private String secSymbol = "";
	/**
	 * Both paging counters start at 0.
	 */
	private int page = 0;
	private int pageCount = 0 ;
	/**
	 * The value starts at -1, which is not a valid row index, so check it before using it to index
	 * rows.
	 */
	private int selectedRow = -1;
	private OrdersConfirm[] ordersConfirm = null ;
	private Label ivjLabelSide = null;
	private Label ivjLabelSymbol = null;
	private Panel ivjControlPanel = null;
	private Label ivjLabelMsgText = null;
	private Label ivjconfirmLabel = null;
	private Label ivjconfirmLabel1 = null;
	private TextFixLength ivjpinText = null;
	private Label ivjLabelTTF = null;
	private Button ivjconfirmChange = null;
	private TextField ivjconfirmYN = null;
	private Label ivjLabelPrice = null;
	private TextFixLength ivjPriceText = null;
	private MarketPriceBySidePanel ivjMarketPriceBySidePanel1 = null;
	/**
	 * This stays null until security data has been assigned, and getSecdata returns it as it is.
	 */
	private SecurityData secdata;
	private String price = "";
	private long publish;
	private Label ivjhideLabel = null;
	private Label ivjordNoLabel = null;
	private Button ivjhideErrChgPrice = null;
	private Label ivjpwdLabel = null;
	private TextFixLength ivjpwdText = null;
	private Panel ivjpwdPanel = null;
	private Label ivjerrPwdLabel = null;
	private InfoDialog infoDialog;
	private int maxLengthPWD = 0;
	private Label ivjLabelST = null;
	private Panel ivjPanelST = null;
	private int panelID = 0;
	private java.awt.Checkbox ivjsavepinCheckbox = null;
	private java.awt.Checkbox ivjsavepinCheckbox1 = null;
	
	/**
	 * Return the confirmChange property value.
	 * 
	 * @return java.awt.Button
	 */
	private Button getconfirmChange() {
		// The button is built on the first call and reused after that. Any Throwable during setup
		// goes to handleException, and the method then returns the field as it stands. That is
		// null if construction failed, or a partly configured button if a later step failed.
		if (ivjconfirmChange == null) {
			try {
				ivjconfirmChange = new java.awt.Button();
				ivjconfirmChange.setName("confirmChange");
				ivjconfirmChange.setBounds(688, 240, 50, 18);
				ivjconfirmChange.setLabel("Change");
				
				// If the IFisScreenParameter lookup throws, the button keeps its default font but
				// already has its name, bounds and label.
				ivjconfirmChange.setFont(IFisScreenParameter.getSelf().getFont(0, 12));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmChange;
	}	
	
	
	/**
	 * Return the confirmLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getconfirmLabel() {
		if (ivjconfirmLabel == null) {
			try {
				ivjconfirmLabel = new java.awt.Label();
				ivjconfirmLabel.setName("confirmLabel");
				// Style 1 is Font.BOLD. The screen font set a few lines below replaces it, so this
				// one only remains if that later lookup throws.
				ivjconfirmLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjconfirmLabel.setText("Cancel Order Number");
				ivjconfirmLabel.setBounds(0, 0, 313, 21);
				ivjconfirmLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmLabel;
	}
	/**
	 * Return the confirmLabel1 property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getconfirmLabel1() {
		if (ivjconfirmLabel1 == null) {
			try {
				ivjconfirmLabel1 = new java.awt.Label();
				ivjconfirmLabel1.setName("confirmLabel1");
				ivjconfirmLabel1.setFont(new java.awt.Font("dialog", 1, 12));
				ivjconfirmLabel1.setText("Enter PWD");
				ivjconfirmLabel1.setBounds(177, 0, 64, 21);
				ivjconfirmLabel1.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmLabel1;
	}
	/**
	 * Return the confirmYN property value.
	 * 
	 * @return java.awt.TextField
	 */
	private TextField getconfirmYN() {
		if (ivjconfirmYN == null) {
			try {
				ivjconfirmYN = new java.awt.TextField();
				ivjconfirmYN.setName("confirmYN");
				ivjconfirmYN.setFont(new java.awt.Font("dialog", 1, 12));
				ivjconfirmYN.setText("");
				ivjconfirmYN.setBounds(345, 0, 15, 19);
				ivjconfirmYN.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmYN;
	}
	
	/**
	 * Return the ControlPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getControlPanel() {
		if (ivjControlPanel == null) {
			try {
				ivjControlPanel = new Panel();
				ivjControlPanel.setName("ControlPanel");
				ivjControlPanel.setLayout(null);
				// The panel spans x 240 to 334 (240 + 94), so LabelMsgText at x 335 starts right
				// beside it on the same row.
				ivjControlPanel.setBounds(240, 218, 94, 21);
				// ivjControlPanel is assigned above, so this call returns the same panel and does
				// not recurse. If the assignment moved below this line, every call would start
				// building again until the stack overflows.
				getControlPanel().add(getCancelButton(), getCancelButton().getName() );
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjControlPanel;
	}	

	/**
	 * Returns the default column setting of this grid column to return default column setting to save 
	 * @return default column setting of grid
	 */
	@Override
	public String[] getDefaultColumnSetting() {
		// This delegates to the inherited getColumnSettings. This class keeps no separate list of
		// default columns.
		return getColumnSettings();
	}

        
	/**
	 * Return the errPwdLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label geterrPwdLabel() {
		if (ivjerrPwdLabel == null) {
			try {
				ivjerrPwdLabel = new java.awt.Label();
				ivjerrPwdLabel.setName("errPwdLabel");
				ivjerrPwdLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjerrPwdLabel.setText("");
				ivjerrPwdLabel.setBackground(java.awt.Color.lightGray);
				// The label starts hidden. Its right edge, 125 + 335 = 460, matches the width of
				// pwdPanel, so when shown it covers the right part of that panel.
				ivjerrPwdLabel.setBounds(125, 0, 335, 20);
				ivjerrPwdLabel.setVisible(false);
				ivjerrPwdLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjerrPwdLabel;
	}

	/**
	 * Returns the grid to be set column setting.
	 * @return grid to set column setting
	 */
	@Override
	public com.torrenix.awt.ScsGrid getGridToSetting() {
		// This is the same lazily built grid as the one on screen, so column settings applied
		// through ColumnSelectable change the displayed grid.
		return getOrderConfirmGrid() ;		
	}
	/**
	 * Return the hideErrChgPrice property value.
	 * 
	 * @return java.awt.Button
	 */
	private Button gethideErrChgPrice() {
		if (ivjhideErrChgPrice == null) {
			try {
				ivjhideErrChgPrice = new java.awt.Button();
				ivjhideErrChgPrice.setName("hideErrChgPrice");
				ivjhideErrChgPrice.setBounds(355, 240, 103, 20);
				ivjhideErrChgPrice.setActionCommand("HideErrChgPrice");
				ivjhideErrChgPrice.setLabel("HideErrChgPrice");
			
				ivjhideErrChgPrice.setFont(
					IFisScreenParameter.getSelf().getFont(
						0,
						12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhideErrChgPrice;
	}

	/**
	 * Return the hideLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label gethideLabel() {
		if (ivjhideLabel == null) {
			try {
				ivjhideLabel = new java.awt.Label();
				ivjhideLabel.setName("hideLabel");
				ivjhideLabel.setText("");
				ivjhideLabel.setBackground(java.awt.Color.black);
				ivjhideLabel.setBounds(0, 0, 80, 24);
				
				ivjhideLabel.setFont(IFisScreenParameter.getSelf().getFont(0, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhideLabel;
	}


	/**
	 * Returns the information dialog to informe the order information
	 * @return InfoDialog the infomation dialog
	 */
	public InfoDialog getInfoDialog() {
		// This returns the field as it stands and never creates a dialog, so it is null until one
		// has been assigned.
		return infoDialog;
	}
	/**
	 * Return the LabelMsgText property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabelMsgText() {
		if (ivjLabelMsgText == null) {
			try {
				ivjLabelMsgText = new java.awt.Label();
				ivjLabelMsgText.setName("LabelMsgText");
				ivjLabelMsgText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelMsgText.setText("");
				ivjLabelMsgText.setBackground(java.awt.Color.gray);
				ivjLabelMsgText.setBounds(335, 218, 595, 21);
				ivjLabelMsgText.setForeground(java.awt.Color.black);
				ivjLabelMsgText.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelMsgText;
	}

	
	/**
	 * Return the LabelPrice property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabelPrice() {
		if (ivjLabelPrice == null) {
			try {
				ivjLabelPrice = new java.awt.Label();
				ivjLabelPrice.setName("LabelPrice");
				ivjLabelPrice.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelPrice.setText("PRICE");
				// The label ends at x 195 (153 + 42), and PriceText starts at 197 on the same row
				// at y 239.
				ivjLabelPrice.setBounds(153, 240, 42, 17);
				ivjLabelPrice.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPrice;
	}
	
	/**
	 * Return the LabelSide property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabelSide() {
		if (ivjLabelSide == null) {
			try {
				ivjLabelSide = new java.awt.Label();
				ivjLabelSide.setName("LabelSide");
				ivjLabelSide.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelSide.setText("SIDE");
				ivjLabelSide.setBounds(135, 219, 33, 17);
				ivjLabelSide.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSide;
	}
	/**
	 * Return the LabelST property value.
	 * @return java.awt.Label
	 */
	private Label getLabelST() {
		if(ivjLabelST == null) {
			try {
				ivjLabelST = new java.awt.Label();
				ivjLabelST.setName("LabelST");
				ivjLabelST.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelST.setText("ST");
				ivjLabelST.setBounds(0, 0, 15, 20);
				}
			catch(java.lang.Throwable ivjExc) {
				handleException(ivjExc);
				}
			}
		return ivjLabelST;
		}

	/**
	 * Return the LabelSymbol property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabelSymbol() {
		if (ivjLabelSymbol == null) {
			try {
				ivjLabelSymbol = new java.awt.Label();
				ivjLabelSymbol.setName("LabelSymbol");
				ivjLabelSymbol.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelSymbol.setText("STOCK");
				ivjLabelSymbol.setBounds(5, 219, 45, 17);
				ivjLabelSymbol.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSymbol;
	}
	/**
	 * Return the LabelTTF property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabelTTF() {
		if (ivjLabelTTF == null) {
			try {
				ivjLabelTTF = new java.awt.Label();
				ivjLabelTTF.setName("LabelTTF");
				ivjLabelTTF.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelTTF.setText("");
				// At x = -2 the label starts two pixels left of its parent's edge, and the parent
				// clips that strip.
				ivjLabelTTF.setBounds(-2, 0, 330, 22);
				ivjLabelTTF.setForeground(java.awt.Color.black);
				ivjLabelTTF.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelTTF;
	}
	
	/**
	 * Return the MarketPriceBySidePanel1 property value.
	 * @return MarketPriceBySidePanel
	 */
	private MarketPriceBySidePanel getMarketPriceBySidePanel1() {
		if (ivjMarketPriceBySidePanel1 == null) {
			try {
				ivjMarketPriceBySidePanel1 = new MarketPriceBySidePanel();
				ivjMarketPriceBySidePanel1.setName("MarketPriceBySidePanel1");
				ivjMarketPriceBySidePanel1.setBackground(java.awt.Color.black);
				ivjMarketPriceBySidePanel1.setBounds(0, 0, 330, 24);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketPriceBySidePanel1;
	}

	/**
	 * Return the maxLengthPWD property value.
	 * @return int
	 */
	public int getMaxLengthPWD() {
		return maxLengthPWD;
	}
	

	/**
	 * Return current number of order confirm to display
	 * @return the number of order confirm to display
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}	

	/**
	 * Return order confirm at specific position
	 * @param idx int position of order
	 * @return OrderConfirm order confirm at idx
	 */
	private OrdersConfirm getOrderConfirm(int idx) {
		// This has no null or bounds check. It throws NullPointerException while ordersConfirm is
		// still null, and ArrayIndexOutOfBoundsException for idx outside 0..length-1.
		return getOrdersConfirm()[idx];
	}	
	
	/**
	 * Return the OrderConfirmGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getOrderConfirmGrid() {
		if (ivjOrderConfirmGrid == null) {
			try {
				// Each entry is one grid column, in left-to-right order, with its pipe-separated
				// fields starting with the header title. There are 21 columns, and the second has
				// an empty title. Inserting or reordering an entry shifts the index of every later
				// column.
				final java.lang.String[] ivjLocal46columnSettings = {"ORDER#|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH","SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH","STOCK|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","VOLUME|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","PRICE|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","MATCH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","UNMATCH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","MVOLUME|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","MPRICE|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","PUBLISH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","ORD_ST|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","TTF|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH","OT|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH","STYPE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","TIME|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","ST|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH","QT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH","BK#|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH","BK.ORD#|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH"};
				ivjOrderConfirmGrid = new com.torrenix.awt.ScsGrid();
				ivjOrderConfirmGrid.setName("OrderConfirmGrid");
				ivjOrderConfirmGrid.setRowGap(2);
				ivjOrderConfirmGrid.setHeaderVerticalAlign(1);
				ivjOrderConfirmGrid.setColumnSettings(ivjLocal46columnSettings);
				ivjOrderConfirmGrid.setRowSelectType(100);
				ivjOrderConfirmGrid.setRowSelectColor(java.awt.Color.white);
				ivjOrderConfirmGrid.setBorderEffect(-1);
				ivjOrderConfirmGrid.setWidthAutoResize(true);
				ivjOrderConfirmGrid.setBounds(0, 0, 1030, 335);
				ivjOrderConfirmGrid.setHeaderHeight(18);
				ivjOrderConfirmGrid.setNumberOfRows(9);
				ivjOrderConfirmGrid.setFont(new java.awt.Font("dialog", 0, 12));
				ivjOrderConfirmGrid.setRowSelectFont(new java.awt.Font("dialog", 1, 14));
				ivjOrderConfirmGrid.setCellSelection(false);
				ivjOrderConfirmGrid.setHeightAdjustment(1);
				ivjOrderConfirmGrid.setShowHeader(true);
				ivjOrderConfirmGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjOrderConfirmGrid.setWidthAdjustment(1);
				ivjOrderConfirmGrid.setVerticalLines(false);
				// This second setBounds replaces the 335-pixel height set earlier. The grid now
				// ends at y = 218, where ControlPanel, LabelMsgText and the side and symbol labels
				// begin.
				ivjOrderConfirmGrid.setBounds(new java.awt.Rectangle(0, 0, 1030, 218));
				ivjOrderConfirmGrid.setHeaderEffect(-1);
				// With mouse input disabled and no vertical scrollbar, the user can neither click
				// nor scroll the grid. What it shows is set from code.
				ivjOrderConfirmGrid.setDisableMouse(true);
				ivjOrderConfirmGrid.setVerticalScrollbar(false);
				ivjOrderConfirmGrid.setHorizontalBar(201);
				ivjOrderConfirmGrid.setGridTextFont(new java.awt.Font("dialog", 1, 14));
				ivjOrderConfirmGrid.setHeaderFont(new java.awt.Font("Dialog", 1, 12));
				ivjOrderConfirmGrid.setColumnAllowResize(false);
				ivjOrderConfirmGrid.setColumnGap(5);
				ivjOrderConfirmGrid.setRowHeight(20);
				ivjOrderConfirmGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjOrderConfirmGrid.setRowFocus(-1);
				
				ivjOrderConfirmGrid.setCustomizeGrid(true);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderConfirmGrid;
	}
	/**
	 * Gets the ordersConfirm
	 * @return OrdersConfirm[]
	 */
	private OrdersConfirm[] getOrdersConfirm() {
		return ordersConfirm;
	}
	
	/**
	 * Return the ordNoLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getordNoLabel() {
		if (ivjordNoLabel == null) {
			try {
				ivjordNoLabel = new java.awt.Label();
				ivjordNoLabel.setName("ordNoLabel");
				ivjordNoLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjordNoLabel.setText("ord");
				ivjordNoLabel.setBounds(2, 1, 100, 17);
				ivjordNoLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjordNoLabel;
	}		

	/**
	 * Returns the page to display order confirm.
	 * @return int current page is display
	 */
	public int getPage() {
		return page;
	}
	

	/**
	 * Returns the pageCount of this object
	 * @return int
	 */
	public int getPageCount() {
		return pageCount;
	}


	/**
	 * Gets the panelID
	 * @return int
	 */
	public int getPanelID() {
		return panelID;
	}


	/**
	 * Return the PanelST property value.
	 * @return java.awt.Panel
	 */
	private Panel getPanelST() {
		if(ivjPanelST == null) {
			try {
				ivjPanelST = new java.awt.Panel();
				ivjPanelST.setName("PanelST");
				ivjPanelST.setLayout(null);
				// The panel spans x 837 to 925 (837 + 88), on the same row as pwdPanel.
				ivjPanelST.setBounds(837, 298, 88, 20);
				// The field is already set, so these getPanelST() calls add both children to this
				// same panel rather than building another.
				getPanelST().add(getLabelST(), getLabelST().getName() );
				getPanelST().add(getChoiceST(), getChoiceST().getName() );
				}
			catch(java.lang.Throwable ivjExc) {
				handleException(ivjExc);
				}
			}
		return ivjPanelST;
		}
	
	
	/**
	 * Gets the pinText
	 * @return TextFixLength
	 */
	public TextFixLength getpinText() {
		// The field is created on the first call and reused after that. getPinText reads the same
		// field without creating it.
		if(ivjpinText == null) {
			try {
				ivjpinText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjpinText.setName("pinText");
				ivjpinText.setEchoChar('*');
				ivjpinText.setBounds(248, 0, 55, 19);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpinText;
	}
	
	/**
	 * Return the pinText property value.
	 * 
	 * @return TextFixLength
	 */
	public TextFixLength getPinText() {
		// Unlike getpinText, this does not create the field, so it returns null until getpinText
		// has run at least once.
		return ivjpinText;
	}
	
	/**
	 * Return the price property value.
	 * @return String
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * Return the PriceText property value.
	 * @return TextFixLength
	 */
	private TextFixLength getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextFixLength();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setHotKeyType(1);
				ivjPriceText.setOnlyOneDot(true);
				ivjPriceText.setDot(true);
				ivjPriceText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjPriceText.setBounds(197, 239, 45, 19);
				ivjPriceText.setUpperCase(true);
				// The price entry is limited to 8 characters.
				ivjPriceText.setMaxLength(8);
				ivjPriceText.setTypeText(2);
				ivjPriceText.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}
	/**
	 * Gets the publish
	 * @return long
	 */
	public long getPublish() {
		return publish;
	}

	/**
	 * Return the pwdLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getpwdLabel() {
		if (ivjpwdLabel == null) {
			try {
				ivjpwdLabel = new java.awt.Label();
				ivjpwdLabel.setName("pwdLabel");
				ivjpwdLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjpwdLabel.setText("PIN :");
				ivjpwdLabel.setBounds(5, 1, 40, 17);
				ivjpwdLabel.setFont(
					IFisScreenParameter.getSelf().getFont(
						1,
						12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdLabel;
	}
	
    /**
     * Return the pwdPanel property value.
     * 
     * @return java.awt.Panel
     */
	private Panel getpwdPanel() {
		if (ivjpwdPanel == null) {
			try {
				ivjpwdPanel = new java.awt.Panel();
				ivjpwdPanel.setName("pwdPanel");
				ivjpwdPanel.setLayout(null);
				ivjpwdPanel.setBackground(java.awt.Color.pink);
				// This shares y = 298 with PanelST. It spans x 11 to 471 (11 + 460), which keeps
				// it left of PanelST at x 837.
				ivjpwdPanel.setBounds(11, 298, 460, 20);
				// The field is already set, so each getpwdPanel() call here adds to this same
				// panel. Add order matters: in AWT the child added first is painted on top.
				getpwdPanel().add(getpwdLabel(), getpwdLabel().getName());
				getpwdPanel().add(getpwdText(), getpwdText().getName());
				getpwdPanel().add(
					getsavepinCheckbox(),
					getsavepinCheckbox().getName());
				// This label is added last, so it sits lowest in the stacking order and is drawn
				// beneath any earlier sibling it overlaps.
				getpwdPanel().add(
					geterrPwdLabel(),
					geterrPwdLabel().getName());
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdPanel;
	}	

	/**
	 * Return the pwdText property value.
	 * 
	 * @return TextFixLength
	 */
	private TextFixLength getpwdText() {
		if (ivjpwdText == null) {
			try {
				ivjpwdText = new TextFixLength();
				ivjpwdText.setName("pwdText");
				ivjpwdText.setEchoChar('*');
				ivjpwdText.setBackground(java.awt.Color.white);
				ivjpwdText.setBounds(45, 0, 55, 19);
				
				ivjpwdText.setFont(
					IFisScreenParameter.getSelf().getFont(
						0,
						12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdText;
	}	

	/**
	 * Return the savepinCheckbox property value.
	 * 
	 * @return java.awt.Checkbox
	 */
	private java.awt.Checkbox getsavepinCheckbox() {
		if (ivjsavepinCheckbox == null) {
			try {
				ivjsavepinCheckbox = new java.awt.Checkbox();
				ivjsavepinCheckbox.setName("savepinCheckbox");
				ivjsavepinCheckbox.setBackground(java.awt.Color.gray);
				ivjsavepinCheckbox.setBounds(0, 0, 60, 21);
				ivjsavepinCheckbox.setForeground(java.awt.Color.white);
				ivjsavepinCheckbox.setLabel("SAVE");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsavepinCheckbox;
	}
	/**
	 * Return the savepinCheckbox1 property value.
	 * 
	 * @return java.awt.Checkbox
	 */
	private java.awt.Checkbox getsavepinCheckbox1() {
		if (ivjsavepinCheckbox1 == null) {
			try {
				ivjsavepinCheckbox1 = new java.awt.Checkbox();
				ivjsavepinCheckbox1.setName("savepinCheckbox1");
				ivjsavepinCheckbox1.setFont(
					new java.awt.Font("dialog", 0, 12));
				ivjsavepinCheckbox1.setBounds(162, 0, 50, 20);
				ivjsavepinCheckbox1.setLabel("SAVE");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsavepinCheckbox1;
	}	
	
	
	/**
	 * Return data of security which is used in this panel
	 * @return SecurityData
	 */
	public SecurityData getSecdata() {
		return secdata;
	}
	

	/**
	 * Gets the secSymbol
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	
	/**
	 * Returns the selected order confirm on grid.
	 * @return int the selected order confirm
	 */
	public int getSelectedRow() {
		return selectedRow;
	}
}
