/*
 * Shows one existing order in a one-row grid and lets the user change its volume, price, published
 * volume, account and TTF, then sends the change. setOrderInfo fills the grid on a new thread,
 * then focus walks through five text fields laid over the grid's data row, each placed under its
 * own column by relocationText. Enter or Right on a field asks the order entry control panel to
 * validate the value; on success the value is written into the grid and the next field opens, on
 * failure a red error label appears. Price warnings open a Y/N prompt instead, and Enter on TTF
 * opens a confirm bar whose second Enter builds an Oot from the grid and passes it to
 * changeMessage.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextAccount;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.Oot;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.Column;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextList;
import fs.awt.TextPrice;
import fs.awt.TextVolume;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Observable;

/****************************************************
 * Display Order for Change Price and change Publish and Account
 * 
 **************************************************** 
 */


public class ChangeOrderPanel extends BaseOrderPanel {

	private int mode = 0;
	/**
	 * The order being changed; showOrderInfo and generateOot both read it, so it must be set
	 * before either runs.
	 */
	private OrdersConfirmT orderInfo;
	/**
	 * Built in initScreenVariable; showOrderInfo asks it for a text colour by side, so
	 * initScreenVariable has to run first or showOrderInfo falls into its catch and only logs.
	 */
	private DPCompare compare;
	/**
	 * Latest SecurityData parsed in update; replaced only by a non-null parse.
	 */
	private SecurityData secData=null;
	private int winStyle;
	/**
	 * Loaded from the DefaultConfirmPrice screen property; decides whether the price-warning
	 * prompt starts on Y or N.
	 */
	private boolean defaultConfirmPrice;
	/**
	 * Column indexes into changeOrderGrid, in the same order as its columnSettings; index 3 is the
	 * CHANGE column, which holds the fixed text "TO" and has no constant because it is never
	 * edited.
	 */
	private final int _ORDER=0;
	private final int _SIDE=1;
	private final int _SYMBOL=2;
	private final int _VOLUME=4;
	private final int _PRICE=5;
	private final int _PUBLISH=6;
	private final int _ACCOUNT=7;
	private final int _TTF=8;
	private ScsGrid changeOrderGrid = null;
	private TextVolume textVolume = null;
	private TextPrice textPrice = null;
	private TextVolume textPublish = null;
	private TextAccount textAccount = null;
	private TextList textTTF = null;
	private Label errorMessageLabel = null;
	private AOrderEntryControlPanel orderEntryControlPanel = null;
	private Market3PricePanel market5pricePanel = null;
	private Panel warningPanel = null;
	private Label warningLabel = null;
	private TextList confirmText = null;
	private Panel confirmSendPanel = null;
	private Label confirmLabel = null;
	private Button confirmButton = null;
	/**
	 * Read from the screen properties in manageParameters and handed on to the order entry control
	 * panel there.
	 */
	private String limitSecurityType;
	private long limitVolumeOfSecurityType;
	private double limitValueOfSecurityType;
	
	/**
	 * This is the default constructor
	 */
	public ChangeOrderPanel() {
		super();
		initialize();
	}

	private void initialize() {
		
		// Null layout: each child is placed by explicit bounds, and relocationText later moves the
		// edit fields over the grid columns.
		this.setLayout(null);
		this.setSize(new Dimension(800, 60));
		
		// The edit fields are added before the grid; AWT paints earlier-added children on top, so
		// the fields show over the grid cells they edit.
		this.add(getTextVolume(), getTextVolume().getName());
		this.add(getTextPrice(), getTextPrice().getName());
		this.add(getTextPublish(), getTextPublish().getName());
		this.add(getTextAccount(), getTextAccount().getName());
		this.add(getTextTTF(), getTextTTF().getName());
		
		this.add(getErrorMessageLabel(), getErrorMessageLabel().getName());
		this.add(getChangeOrderGrid(), getChangeOrderGrid().getName());
		this.add(getOrderEntryControlPanel(), getOrderEntryControlPanel().getName());
		this.add(getWarningPanel(), getWarningPanel().getName());
		this.add(getConfirmSendPanel(), getConfirmSendPanel().getName());
		// The market panel gets this panel as its parent before it is added; it starts hidden (see
		// getmarket5pricePanel).
		getmarket5pricePanel().setParent(this);
		this.add(getmarket5pricePanel(), getmarket5pricePanel().getName());
	}
	

	/**
	 * Login, logout, message reset and account changes need no work in this panel.
	 */
	public void onLogin() {
	}


	public void onLogout() {
	}


	public void resetMessage() {
	}


	public void setAccID(String newAccID) {
	}


	protected boolean checkCancelMessage(int idRandom, MessageBase msg) {
		return false;
	}


	protected boolean checkRequestMessage(int idRandom, MessageBase msg) {
		return true;
	}
	
	/**
	 * Only hides the editing widgets; the grid content and orderInfo are kept.
	 */
	public void clear() {
		hideAll();
	}
	
	/**
	 * Hides the error label, all five edit fields and the warning prompt; the confirm bar and the
	 * grid stay as they are.
	 */
	public void hideAll() {
		getErrorMessageLabel().setVisible(false);
		getTextVolume().setVisible(false);
		getTextPrice().setVisible(false);
		getTextPublish().setVisible(false);
		getTextAccount().setVisible(false);
		getTextTTF().setVisible(false);
		getWarningPanel().setVisible(false);
	}

	/**
	 * Order matters: parameters first so winStyle is known for the header effect, then compare is
	 * built, the grid is styled and refreshed, and relocationText runs last so the fields follow
	 * the final column widths.
	 */
	protected void initScreenVariable() {
		this.manageParameters();
		
		compare = new DPCompare(getSchema());
		getChangeOrderGrid().setHeaderEffect(this.getWinStyle());
		getChangeOrderGrid().refresh();
		getChangeOrderGrid().setHeaderBackground(getForeground("FORE8"));
		
		// The same HSB colour marks the header and the fixed "TO" cell of the data row, column 3,
		// whose text is black.
		getChangeOrderGrid().setHeaderBackground(Color.getHSBColor(13f,240f,150f));    
		getChangeOrderGrid().setGridCell(0, 3, "TO");
		getChangeOrderGrid().setCellBackColor(0, 3, Color.getHSBColor(13f,240f,150f));
		getChangeOrderGrid().setCellForeColor(0, 3, Color.black);
		
		
		this.relocationText();
	}
	
	/**
	 * Shows only the field for the given column, loads it with that column's current grid text and
	 * focuses it. Because the text comes from the grid, going back to a field drops anything typed
	 * there that was never accepted. Any other value, such as _ORDER, changes nothing.
	 */
	private void requestFocus(int state) {
		switch (state) {
		case _VOLUME:
			this.getTextVolume().setVisible(true);
			this.getTextPrice().setVisible(false);
			this.getTextPublish().setVisible(false);
			this.getTextAccount().setVisible(false);
			this.getTextTTF().setVisible(false);
			
			this.getTextVolume().setText(getChangeOrderGrid().getGridCell(0, _VOLUME));
			this.getTextVolume().requestFocus();
			break;
		case _PRICE:
			this.getTextVolume().setVisible(false);
			this.getTextPrice().setVisible(true);
			this.getTextPublish().setVisible(false);
			this.getTextAccount().setVisible(false);
			this.getTextTTF().setVisible(false);
			
			this.getTextPrice().setText(getChangeOrderGrid().getGridCell(0,_PRICE));
			this.getTextPrice().requestFocus();
			break;
		case _PUBLISH:
			this.getTextVolume().setVisible(false);
			this.getTextPrice().setVisible(false);
			this.getTextPublish().setVisible(true);
			this.getTextAccount().setVisible(false);
			this.getTextTTF().setVisible(false);
			
			this.getTextPublish().setText(getChangeOrderGrid().getGridCell(0, _PUBLISH));
			this.getTextPublish().requestFocus();
			break;
		case _ACCOUNT:
			this.getTextVolume().setVisible(false);
			this.getTextPrice().setVisible(false);
			this.getTextPublish().setVisible(false);
			this.getTextAccount().setVisible(true);
			this.getTextTTF().setVisible(false);
			
			this.getTextAccount().setText(getChangeOrderGrid().getGridCell(0, _ACCOUNT));
			this.getTextAccount().requestFocus();
			
			break;
		case _TTF:
			this.getTextVolume().setVisible(false);
			this.getTextPrice().setVisible(false);
			this.getTextPublish().setVisible(false);
			this.getTextAccount().setVisible(false);
			this.getTextTTF().setVisible(true);
			
			this.getTextTTF().setText(getChangeOrderGrid().getGridCell(0, _TTF));
			this.getTextTTF().requestFocus();
			break;
			
		default:
			break;

		}
	
	}
	
	/**
	 * Walks the columns left to right, adding width plus gap to find each column's x; y is just
	 * below the header, so each field covers its column's data cell. Example: with gap 2 and
	 * widths 100, 50, 100, 70, the volume field lands at x = 102 + 52 + 102 + 72 = 328 with width
	 * 100.
	 */
	private void relocationText() {
		int x = 0;
		int gap = getChangeOrderGrid().getColumnGap();
		int y = getChangeOrderGrid().getLocation().y + getChangeOrderGrid().getHeaderHeight();
		int width;
		Column col;
		for (int i=0; i<getChangeOrderGrid().getNumberOfColumns(); i++) {
			col = getChangeOrderGrid().getColumn(i);
			width = col.getWidth();
			if (i==_VOLUME) {
				getTextVolume().setLocation(x, y);
				// Only the width follows the column; each field keeps its own height.
				getTextVolume().setSize(width, getTextVolume().getSize().height);
			}
			else if (i==_PRICE) {
				getTextPrice().setLocation(x, y);
				getTextPrice().setSize(width, getTextPrice().getSize().height);
			}
			else if (i==_PUBLISH) {
				getTextPublish().setLocation(x, y);
				getTextPublish().setSize(width, getTextPublish().getSize().height);
			}
			else if (i==_ACCOUNT) {
				getTextAccount().setLocation(x, y);
				getTextAccount().setSize(width, getTextAccount().getSize().height);
			}
			else if (i==_TTF) {
			      getTextTTF().setLocation(x, y);
			      getTextTTF().setSize(width, getTextTTF().getSize().height);
			}
			x = x + width + gap;
		}

	}
	
	/**
	 * resize and setRepaint do nothing here, so the setRepaint(false)/setRepaint(true) pair in
	 * setOrderInfo has no effect in this class.
	 */
	public void resize() {
		
	}


	public void setRepaint(boolean repaint) {
		
	}


	/**
	 * Only market security data matters: a message that parses to null is ignored, otherwise it is
	 * cached and forwarded to both the market price panel and the control panel.
	 */
	public void update(Observable msg) {
		SecurityData sd = SecurityData.parse(msg);
		if (sd!=null) {
			secData = sd;
			getmarket5pricePanel().update(msg);
			getOrderEntryControlPanel().update(msg);
		}
		
	}


	/**
	 * Periodic Bsct updates are ignored by this panel.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
		
	}


	public void updateBsctSometimes(Object[] updatedBsctObj) {
		
	}
	

	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public int getMode() {
		return mode;
	}


	/**
	 * A null order is stored but nothing is redrawn. Otherwise the grid is filled on another
	 * thread, so this returns before the grid changes and the catch sees only errors from starting
	 * that thread.
	 */
	public void setOrderInfo(OrdersConfirmT newOrderInfo) {
		orderInfo = newOrderInfo;
		if (newOrderInfo!=null) {
			setRepaint(false);
			try {
				callThreadShowOrderInfo();
			}
			catch(Exception e) {
				IFisSystem.println("Catch Exception in AChangePricePanel : setOrderInfo");
			}
			setRepaint(true);
		}
	}
	
	
	/**
	 * Each call starts a new thread; showOrderInfo is synchronized on this panel, so overlapping
	 * calls fill the grid one after another.
	 */
	public void callThreadShowOrderInfo() {
		Thread t = new Thread("ChangeOrderPanel_callThreadShowOrderInfo") {
			public void run() {
				showOrderInfo();
			}
		};
		t.start();
	}
	
	/**
	 * The warning prompt shares its slot (0, 40, width 470) with the error label and the confirm
	 * bar, so those two are hidden first. The price field is hidden while the prompt is up, and
	 * the Y/N field takes focus, preset from defaultConfirmPrice.
	 */
	private void showWarning(String warningMsg) {
		getTextPrice().setVisible(false);
		this.getErrorMessageLabel().setVisible(false);
		getConfirmSendPanel().setVisible(false);
		this.getWarningLabel().setText(warningMsg);
		if(this.isDefaultConfirmPrice())
		{this.getConfirmText().setText('Y');}
		else
		{this.getConfirmText().setText('N');}
		this.getWarningPanel().setVisible(true);
		this.getConfirmText().requestFocus();
	}
	
	
	/**
	 * Uses the same slot as the warning prompt and confirm bar, so both are hidden; focus is not
	 * moved and stays on the field that failed.
	 */
	private void showErrorMessage(String errormsg) {
		getWarningPanel().setVisible(false);
		getConfirmSendPanel().setVisible(false);
		this.getErrorMessageLabel().setText(errormsg);
		this.getErrorMessageLabel().setVisible(true);
	}
	
	
	/**
	 * Tells the control panel the side and stock, fills the single data row from orderInfo and
	 * opens the volume field. Any exception, such as compare not yet built, is logged and the row
	 * may be left partly filled.
	 */
	public synchronized void showOrderInfo() {
		try {
			getOrderEntryControlPanel().setSide(orderInfo.getSide()+"");
			getOrderEntryControlPanel().setStock(orderInfo.getSecSymbol());
			
			getmarket5pricePanel().setSecSymbol(orderInfo.getSecSymbol());
			
			compare.compareD(orderInfo.getSide());
			getChangeOrderGrid().setGridTextColor(compare.getForeground());
			
			getChangeOrderGrid().setGridCell(0, _ORDER, orderInfo.getOrderNo()+"");
			// Only 'B' shows BUY; any other side character shows SELL.
			if (orderInfo.getSide()=='B') {
				getChangeOrderGrid().setGridCell(0, _SIDE, "BUY");
			}
			else {
				getChangeOrderGrid().setGridCell(0, _SIDE, "SELL");
			}
			getChangeOrderGrid().setGridCell(0, _SYMBOL, orderInfo.getSecSymbol());
			getChangeOrderGrid().setGridCell(0, _VOLUME, KnFormat.getDtoS2(orderInfo.getVolume(),10));
			getChangeOrderGrid().setGridCell(0, _PRICE, orderInfo.getOrderPrice());
			// A publish volume of 0 or less shows the full volume instead, e.g. volume 1000 with
			// publish 0 shows 1000 under PUBLISH.
			if (orderInfo.getPublishVolume()>0)
				getChangeOrderGrid().setGridCell(0, _PUBLISH, KnFormat.getDtoS2(orderInfo.getPublishVolume(),10));
			else
				getChangeOrderGrid().setGridCell(0, _PUBLISH, KnFormat.getDtoS2(orderInfo.getVolume(),10));
			getChangeOrderGrid().setGridCell(0, _ACCOUNT, orderInfo.getAccID());
			getChangeOrderGrid().setGridCell(0, _TTF, SecurityFunction.getTrusteeTextFromID(orderInfo.getTrusteeID()));
			
			// Editing always starts at volume, prefilled from the cell just written.
			requestFocus(this._VOLUME);
		}
		catch(Exception e) {
			IFisSystem.println("ChangeOrderPanel Exception : showOrderInfo");
			IFisSystem.println(e);
		}
	}
	
	
	
	/****************************************************************************************************
	 * GUIs
	 ****************************************************************************************************
	 */
	private ScsGrid getChangeOrderGrid() {
		if(changeOrderGrid == null) {
			try {
				// Disabled so the grid takes no input; values reach it only through the overlaid
				// fields. Any exception during setup is swallowed and the partly set grid is
				// returned.
				changeOrderGrid = new ScsGrid();
				changeOrderGrid.setBounds(new Rectangle(0, 0, 37, 120));
				changeOrderGrid.setEnabled(false);
				changeOrderGrid.setName("changeOrderGrid");
				changeOrderGrid.setLineColor(Color.lightGray);
				// One setting per column, in the order of the index constants: ORDER# is 0 and TTF
				// is 8.
				String[] columnSettings = new String[]
						{"ORDER#|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						 "SIDE|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						 "STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						 "CHANGE|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
						 "VOLUME|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						 "PRICE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						 "PUBLISH|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						 "ACCOUNT|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH",
						 "TTF|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH"};
				changeOrderGrid.setColumnSettings(columnSettings);
				changeOrderGrid.setVerticalLines(true);
				// A single data row; every cell access in this panel uses row 0.
				changeOrderGrid.setNumberOfRows(1);
			} catch(Exception e) {
			}
		}
		return changeOrderGrid;
	}
	
	
	private TextVolume getTextVolume() {
		if(textVolume == null) {
			textVolume = new TextVolume();
			textVolume.setName("TextVolume");
			textVolume.setLocation(new Point(328, 21));
			textVolume.setShortCutAddThousand(true);
			textVolume.setShortCutDotHundread(true);
			textVolume.setLenght(8);
			textVolume.setSize(new Dimension(80, 20));
			// Only key presses are acted on; typed and released events are ignored, as in the
			// other edit fields.
			textVolume.addKeyListener(new java.awt.event.KeyListener() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					textVolume_KeyPressed(e);
				}
				public void keyTyped(java.awt.event.KeyEvent e) {}
				public void keyReleased(java.awt.event.KeyEvent e) {}
			});
		}
		return textVolume;
	}
	
	
	private TextPrice getTextPrice() {
		if(textPrice == null) {
			textPrice = new TextPrice();
			textPrice.setName("TextPrice");
			textPrice.setLocation(new Point(520, 21));
			textPrice.setLenghtDecimal(2);
			textPrice.setLenghtInteger(4);
			textPrice.setSize(new Dimension(80, 20));
			// The char and string lists are paired by position: 'a' with "ATO", 'c' with "ATC",
			// 'm' with "MP", 'k' with "MKT", 'l' with "MTL".
			char[] charlist = {'a','c', 'm','k','l'};
			String[] stringlist = {"ATO","ATC","MP", "MKT", "MTL"};
			textPrice.setListChar(charlist);
			textPrice.setListString(stringlist);
			textPrice.addKeyListener(new java.awt.event.KeyListener() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					textPrice_KeyPressed(e);
				}
				public void keyTyped(java.awt.event.KeyEvent e) {}
				public void keyReleased(java.awt.event.KeyEvent e) {}
			});
		}
		return textPrice;
	}
	private TextVolume getTextPublish() {
		if(textPublish == null) {
			textPublish = new TextVolume();
			textPublish.setName("TextPublish");
			textPublish.setLocation(new Point(420, 21));
			textPublish.setShortCutAddThousand(true);
			textPublish.setShortCutDotHundread(true);
			textPublish.setLenght(8);
			textPublish.setSize(new Dimension(80, 20));
			textPublish.addKeyListener(new java.awt.event.KeyListener() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					textPublish_KeyPressed(e);
				}
				public void keyTyped(java.awt.event.KeyEvent e) {}
				public void keyReleased(java.awt.event.KeyEvent e) {}
			});
		}
		return textPublish;
	}

	private Market3PricePanel getmarket5pricePanel() {
		if(market5pricePanel == null) {
			try {
				market5pricePanel = new Market3PricePanel();
				market5pricePanel.setName("market5pricePanel");
				market5pricePanel.setLocation(466, 143);
				// Starts hidden and is never shown by this panel, yet still receives security
				// updates through update.
				market5pricePanel.setVisible(false);
				market5pricePanel.setShowHeader(false);
			} catch (java.lang.Throwable e) {}
		}
		return market5pricePanel;
	}
	
	
	private Label getConfirmLabel() {
		if (confirmLabel == null) {
			try {
				confirmLabel = new Label();
				confirmLabel.setName("ConfirmLabel");
				// Shown once TTF is accepted; the Enter it asks for is handled by
				// textTTF_KeyPressed, since the bar holds no input field and focus stays on TTF.
				confirmLabel.setText("Press Enter to Confirm Change Order ");
				confirmLabel.setBackground(Color.black);
				confirmLabel.setForeground(Color.yellow);
				confirmLabel.setBounds(0, 0, 250, 20);
				confirmLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Exception e) {
				
			}
		}
		return confirmLabel;
	}
	
	
	private Button getConfirmButton() {
		if (confirmButton==null) {
			try {
				confirmButton = new Button();
				confirmButton.setName("ConfirmButton");
				confirmButton.setVisible(false);
			} catch (Exception ex) {
				
			}
		}
		return confirmButton;
	}
	
	private Panel getConfirmSendPanel() {
		if (confirmSendPanel==null) {
			try {
				confirmSendPanel = new Panel();
				confirmSendPanel.setName("ConfirmSendPanel");
				confirmSendPanel.setLayout(null);
				confirmSendPanel.setBackground(Color.black);
				confirmSendPanel.setBounds(0, 40, 470, 20);
				confirmSendPanel.add(getConfirmLabel(), getConfirmLabel().getName());
				confirmSendPanel.add(getConfirmButton(), getConfirmButton().getName());
				confirmSendPanel.setVisible(false);
			} catch (Exception e) {
				
			}
		}
		return confirmSendPanel;
	}
	
	
	private Label getWarningLabel() {
		if(warningLabel == null) {
			try {
				warningLabel = new Label();
				warningLabel.setName("WarningLabel");
				warningLabel.setText("");
				warningLabel.setBackground(Color.black);
				warningLabel.setForeground(Color.yellow);
				warningLabel.setFont(new Font("dialog", Font.BOLD, 12));
				warningLabel.setAlignment(Label.RIGHT);
				warningLabel.setBounds(0, 0, 294, 20);
			} catch (java.lang.Throwable e) {
			}
		}
		return warningLabel;
	}
	
	
	private TextList getConfirmText() {
		if (confirmText==null) {
			try {
				confirmText = new TextList();
				confirmText.setName("ConfirmText");
				// 'y' pairs with "Y" and 'n' with "N", one character long; the field starts at 'N'
				// until showWarning presets it.
				char[] charList = {'y','n'};
				confirmText.setCharList(charList);
				confirmText.setLength(1);
				confirmText.setBackground(Color.white);
				confirmText.setText("");
				String[] stringList = {"Y","N"};
				confirmText.setStringList(stringList);
				confirmText.setBounds(300, 0, 20, 20);
				confirmText.setText('N');
				confirmText.addKeyListener(new java.awt.event.KeyListener() {
					public void keyPressed(java.awt.event.KeyEvent e) {
						confirmText_KeyPressed(e);
					}
					public void keyTyped(java.awt.event.KeyEvent e) {
					}
					public void keyReleased(java.awt.event.KeyEvent e) {
					}
				});
			} catch (java.lang.Throwable e) {
			}
		}
		return confirmText;
	}
	
	
	private Panel getWarningPanel() {
		if (warningPanel==null) {
			try {
				warningPanel = new Panel();
				warningPanel.setName("WarningPanel");
				warningPanel.setLayout(null);
				warningPanel.setBackground(Color.black);
				warningPanel.setBounds(0, 40, 470, 20);
				warningPanel.add(getWarningLabel(), getWarningLabel().getName());
				warningPanel.add(getConfirmText(), getConfirmText().getName());
				warningPanel.setVisible(false);
			} catch (Exception ex) {
				
			}
		}
		return warningPanel;
	}
	
	
	private AOrderEntryControlPanel getOrderEntryControlPanel() {
		if (orderEntryControlPanel == null) {
			try {
				orderEntryControlPanel = new AOrderEntryControlPanel();
				orderEntryControlPanel.setName("AOrderEntryControlPanel1");
				// Validates each entered value and keeps the accepted account and trustee, which
				// generateOot reads back.
				orderEntryControlPanel.setBounds(31, 96, 453, 24);
			} catch (java.lang.Throwable e) {
			}
		}
		return orderEntryControlPanel;
	}
	
	
	private Label getErrorMessageLabel() {
		if(errorMessageLabel == null) {
			try {
				errorMessageLabel = new Label();
				errorMessageLabel.setName("ErrorMessageLabel");
				errorMessageLabel.setText("");
				errorMessageLabel.setBackground(Color.red);
				errorMessageLabel.setForeground(Color.white);
				errorMessageLabel.setBounds(0, 40, 470, 22);
				errorMessageLabel.setVisible(false);
				errorMessageLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable e) {
			}
		}
		return errorMessageLabel;
	}
	
	
	private TextAccount getTextAccount() {
		if (textAccount == null) {
			textAccount = new TextAccount();
			textAccount.setName("TextAccount");
			textAccount.setLocation(new Point(620, 21));
			textAccount.setUppercase(true);
			textAccount.setSize(new Dimension(80, 20));
			textAccount.addKeyListener(new java.awt.event.KeyListener() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					textAccount_KeyPressed(e);
				}
				public void keyTyped(java.awt.event.KeyEvent e) {}
				public void keyReleased(java.awt.event.KeyEvent e) {}
			});
		}
		return textAccount;
	}

	private TextList getTextTTF() {
		 if (textTTF == null) {
		    textTTF = new fs.awt.TextList();
		    textTTF.setName("TextTTF");
		    textTTF.setUpperCase_text(true);
		    textTTF.setSize(new Dimension(48, 20));
		    textTTF.setLocation(new Point(740, 21));
		    textTTF.setLength(4);
		    textTTF.setUpperCase_key(true);
		    // ' ' pairs with " ", '1' with "TTF" and '2' with "NVDR"; at most four characters,
		    // upper-cased.
		    char[] charList = {' ', '1', '2'};  
		    String[] stringList = {" ", "TTF", "NVDR"};
		    textTTF.setCharList(charList);
		    textTTF.setStringList(stringList);
		    textTTF.addKeyListener(new java.awt.event.KeyListener() {
		     public void keyPressed(java.awt.event.KeyEvent e) {
		      textTTF_KeyPressed(e);
		     }
		     public void keyTyped(java.awt.event.KeyEvent e) {}
		     public void keyReleased(java.awt.event.KeyEvent e) {}
		    });
		   }
		   
		   return textTTF;
		  }
	
	
	
	/**
	 * First step. Enter or Right asks the control panel to accept the volume; on success the typed
	 * text goes into the grid and the price field opens, on failure the text is fully selected for
	 * retyping and the message for the control panel's error code is shown. Left is not handled
	 * because there is no earlier field.
	 */
	public void textVolume_KeyPressed(KeyEvent e) {
		this.getErrorMessageLabel().setVisible(false);
		switch(e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				if (getOrderEntryControlPanel().setVolume(getTextVolume().getText())) {
					getChangeOrderGrid().setGridCell(0, _VOLUME, getTextVolume().getText());
					requestFocus(_PRICE);
				}
				else {
					getTextVolume().setSelectionStart(0);
					getTextVolume().setSelectionEnd(getTextVolume().getText().length());
					showErrorMessage(OrderErrorMsg.getInstance().getMsg(getOrderEntryControlPanel().getErrorMsg()));
				}
			break;
		}
	}
	
	
	/**
	 * Second step, same pattern as volume, but a failure first checks the error code so three
	 * warning codes lead to the Y/N prompt. Left is not handled here.
	 */
	public void textPrice_KeyPressed(KeyEvent e) {
		this.getErrorMessageLabel().setVisible(false);
		switch(e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				if (this.getOrderEntryControlPanel().setPrice(getTextPrice().getText())) {
					getChangeOrderGrid().setGridCell(0, _PRICE, getTextPrice().getText());
					requestFocus(this._PUBLISH);
				}
				else {
					int error = getOrderEntryControlPanel().getErrorMsg();
					// Price warnings ask for confirmation instead of showing an error
					if (error==OrderErrorMsg.PRICE_WARN_SPREAD || error==OrderErrorMsg.PRICE_WARN_PERCENT
							||error==OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN) {
						showWarning(OrderErrorMsg.getInstance().getMsg(error));
					}
					else {
						getTextPrice().setSelectionStart(0);
						getTextPrice().setSelectionEnd(getTextPrice().getText().length());
						showErrorMessage(OrderErrorMsg.getInstance().getMsg(getOrderEntryControlPanel().getErrorMsg()));
					}
				}
			break;
		}
	}
	
	
	/**
	 * Third step: success opens the account field; Left returns to price, which reloads the last
	 * accepted price from the grid.
	 */
	public void textPublish_KeyPressed(KeyEvent e) {
		this.getErrorMessageLabel().setVisible(false);
		switch(e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				if (this.getOrderEntryControlPanel().setPubVolume(getTextPublish().getText())) {
					getChangeOrderGrid().setGridCell(0, _PUBLISH, getTextPublish().getText());
					requestFocus(this._ACCOUNT);
				}
				else {
					getTextPublish().setSelectionStart(0);
					getTextPublish().setSelectionEnd(getTextPublish().getText().length());
					showErrorMessage(OrderErrorMsg.getInstance().getMsg(getOrderEntryControlPanel().getErrorMsg()));
				}
				
			break;
			case KeyEvent.VK_LEFT:
				requestFocus(this._PRICE);
			break;
		}
	}
	
	
	/**
	 * Enter and Right arrow validate the account and move focus to TTF. Left arrow goes back to
	 * publish.
	 */
	public void textAccount_KeyPressed(KeyEvent e) {
		this.getErrorMessageLabel().setVisible(false);
		switch(e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				// The grid gets the account as typed, but generateOot reads the account back from
				// the control panel instead.
				if (this.getOrderEntryControlPanel().setAccount(getTextAccount().getText())) {
					getChangeOrderGrid().setGridCell(0, _ACCOUNT, getTextAccount().getText());
					requestFocus(this._TTF);
				}
				else {
					getTextAccount().setSelectionStart(0);
					getTextAccount().setSelectionEnd(getTextAccount().getText().length());
					showErrorMessage(OrderErrorMsg.getInstance().getMsg(getOrderEntryControlPanel().getErrorMsg()));
				}
			break;
			case KeyEvent.VK_LEFT:
				requestFocus(this._PUBLISH);
			break;
		}
	}
	
	/**
	 * Enter validates the TTF and asks for the confirm; Enter on the confirm sends the change.
	 * Left arrow goes back to account.
	 */
	public void textTTF_KeyPressed(KeyEvent e)
	  {
		this.getErrorMessageLabel().setVisible(false);
		switch(e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				// The first Enter after acceptance opens the confirm bar; while the bar is visible
				// the next Enter hides it and sends. Right is not handled here, and a failure
				// shows the error without selecting the text.
				if (getConfirmSendPanel().isVisible()) {
					getConfirmSendPanel().setVisible(false);
					// The Oot takes price, volume and publish from the grid, so only values
					// accepted into it are sent.
					changeMessage(0, generateOot());
				}
				else if (this.getOrderEntryControlPanel().setTrustee(getTextTTF().getText(), true)) {
					getChangeOrderGrid().setGridCell(0, _TTF, getTextTTF().getText());
					getConfirmSendPanel().setVisible(true);
				}
				else {
					showErrorMessage(OrderErrorMsg.getInstance().getMsg(getOrderEntryControlPanel().getErrorMsg()));
				}
			break;
			case KeyEvent.VK_LEFT:
				// Leaving TTF withdraws any pending confirm, so going back always needs a fresh
				// Enter on TTF before sending.
				getConfirmSendPanel().setVisible(false);
				requestFocus(this._ACCOUNT);
			break;
		}
	  }
	
	
	/**
	 * Enter answers the price warning: Y keeps the price and moves on to publish, N goes back to
	 * price.
	 */
	public void confirmText_KeyPressed(KeyEvent e) {
		// Keys other than Enter are ignored. On N, requestFocus reloads the last accepted price
		// from the grid into the price field, dropping the warned value.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			getWarningPanel().setVisible(false);
			if (getConfirmText().getText().trim().equalsIgnoreCase("Y")) {
				getChangeOrderGrid().setGridCell(0, _PRICE, getTextPrice().getText());
				requestFocus(this._PUBLISH);
			}
			else {
				requestFocus(this._PRICE);
			}
		}
	}
	
	/**
	 * The change of the order (Oot) with the values accepted into the grid, sent as made ('1'),
	 * as a dealer sends it: the panel asks for no PIN, so the password is blank.
	 */
	private Oot generateOot() {
		// The current user comes from the applet's message manager; its user ID is sent as the
		// trader ID.
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		Oot oot = new Oot(getOrderScreen());
		oot.setTraderID(user.getUserID());
		oot.setCheck_Vol_Price('1');
		oot.setOrderNo(orderInfo.getOrderNo());
		// Price goes in as text with commas cut, while volume and publish are parsed to long from
		// their grid cells.
		oot.setPrice(KnFormat.cutComma(getChangeOrderGrid().getGridCell(0, _PRICE)));
		oot.setVolume(KnFormat.stringToLong(getChangeOrderGrid().getGridCell(0, _VOLUME)));
		oot.setPublish(KnFormat.stringToLong(getChangeOrderGrid().getGridCell(0, _PUBLISH)));
		oot.setBoard(orderInfo.getBoard());
		oot.setServiceType(MappingFuncKey.serviceType);
		oot.setPassword("          ");
		oot.setAccountType(orderInfo.getAccountType());
		// Account and trustee come from the control panel, as it accepted them, not from the grid
		// text.
		oot.setAccID(getOrderEntryControlPanel().getAccount());
		oot.setTrusteeID(getOrderEntryControlPanel().getTrustee());
		oot.setSide(orderInfo.getSide());
		oot.setStockSym(orderInfo.getSecSymbol());
		oot.setRequest();
		return oot;
	}
	
	public void setWinStyle(int winStyle) {
		this.winStyle = winStyle;
	}

	public int getWinStyle() {
		return winStyle;
	}
	
	/**
	 * Each property is read with the panel's current value as default, so a missing key keeps what
	 * the panel had; the two limits default to "0" and are parsed, e.g. a missing
	 * LimitVolumeOfSecurityType gives 0. All three limits are then pushed to the control panel.
	 */
	public void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));
		setDefaultConfirmPrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"DefaultConfirmPrice",isDefaultConfirmPrice()));
		
		setLimitSecurityType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitSecurityType", getLimitSecurityType()));
		setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
		setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
		
		this.getOrderEntryControlPanel().setLimitSecurityType(this.getLimitSecurityType());
		this.getOrderEntryControlPanel().setLimitVolumeOfSecurityType(this.getLimitVolumeOfSecurityType());
		this.getOrderEntryControlPanel().setLimitValueOfSecurityType(this.getLimitValueOfSecurityType());
	}
	
	
	public void setDefaultConfirmPrice(boolean defaultConfirmPrice) {
		this.defaultConfirmPrice = defaultConfirmPrice;
	}

	public boolean isDefaultConfirmPrice() {
		return defaultConfirmPrice;
	}


	/**
	 * @return the limitSecurityType
	 */
	public String getLimitSecurityType() {
		return limitSecurityType;
	}


	/**
	 * @param limitSecurityType the limitSecurityType to set
	 */
	public void setLimitSecurityType(String limitSecurityType) {
		this.limitSecurityType = limitSecurityType;
	}


	/**
	 * @return the limitVolumeOfSecurityType
	 */
	public long getLimitVolumeOfSecurityType() {
		return limitVolumeOfSecurityType;
	}


	/**
	 * @param limitVolumeOfSecurityType the limitVolumeOfSecurityType to set
	 */
	public void setLimitVolumeOfSecurityType(long limitVolumeOfSecurityType) {
		this.limitVolumeOfSecurityType = limitVolumeOfSecurityType;
	}


	/**
	 * @return the limitValueOfSecurityType
	 */
	public double getLimitValueOfSecurityType() {
		return limitValueOfSecurityType;
	}


	/**
	 * @param limitValueOfSecurityType the limitValueOfSecurityType to set
	 */
	public void setLimitValueOfSecurityType(double limitValueOfSecurityType) {
		this.limitValueOfSecurityType = limitValueOfSecurityType;
	}
	

}
