package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.CCancelAllGroupPanel;
import com.fs.fisweb.utils.Tokenizer;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;

/**
 * Cancel-all-by-group screen: a grid of orders with filters and check boxes, plus an account-name
 * grid. Page state and request state live in the panel.
 */
public class CCancelAllGroupScreen extends BaseOrderScreen
{
	//*****************************************
	// Component attributies
	//*****************************************
	private Label accNameLabel = null;
	private ScsGrid accNameGrid = null;	
	private CCancelAllGroupPanel cCancelAllGroupPanel = null;
	
	/**
	 * CCancelAllGroupScreen default constructor
	 */
	public CCancelAllGroupScreen()
	{
		super();
		initialize();
	}
	
	/**
	 * CCancelAllGroupScreen constructor set the parent
	 * @param applet the owning applet
	 */
	public CCancelAllGroupScreen(MainApplet applet)
	{
		super(applet);
		initialize();
	}
	
	/**
	 * CCancelAllGroupScreen constructor set the layout manager
	 */
	public CCancelAllGroupScreen(LayoutManager layoutManager)
	{
		super(layoutManager);
	}

	/**
	 * copyToClipboard : necessary function of class BaseOrderScreen
	 * Copy infomation from the screen into the clipboard
	 */
	public void copyToClipboard()
	{
		//*******************************************
		//row and columns of corresponding control
		int row = getCCancelAllGroupPanel().getNumberOfRow() + 1;
		int col = getCCancelAllGroupPanel().getColumnSettings().length;
		
		//******************************************
		//The map table of copied infomation
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);		
		mapTable.addSubTable(getCCancelAllGroupPanel().getClipBoardString(),0,0, row, col);
		mapTable.copyToClipboard();

	}

	/**
	 * @return the lazily created account name label
	 */
	private java.awt.Label getAccNameLabel()
	{
		if (accNameLabel == null)
		{
			try
			{
				accNameLabel = new java.awt.Label();
				accNameLabel.setName("AccNameLabel");
				accNameLabel.setText("");
				accNameLabel.setBounds(269, 0, 196, 18);
				accNameLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return accNameLabel;
	}
	/**
	 * getAccount : get the account id from the CCancelAllGroupPanel
	 */
	public String getAccount()
	{
		return getCCancelAllGroupPanel().getAccountID();
	}

	private static void getBuilderData()
	{
	};
	
	private CCancelAllGroupPanel getCCancelAllGroupPanel()
	{
		// Errors are ignored; if the constructor throws, the field stays null and a later call
		// retries.
		if (cCancelAllGroupPanel == null)
		{
			try
			{
				cCancelAllGroupPanel = new CCancelAllGroupPanel();
				cCancelAllGroupPanel.setName("CCancelAllGroupPanel");
				
				cCancelAllGroupPanel.setShowFilter(true);
				cCancelAllGroupPanel.setMode('C');
				cCancelAllGroupPanel.setNumberOfRow(6);
				cCancelAllGroupPanel.setBounds(0, 0, 800, 195);
				String[] columnSettings = { "OrderNumber,72,L,ORDER#",
											"PutThroughFlag,5",
											"Side,16,L,BS",
											"Symbol,80,L",
											"OrderVolume,72,L",
											"OrderPrice,76,L",
											"TotalMatch,72,L",
											"Unmatch,72,L",
											"PublishVolume,72,L",
											"Account,80,L",
											"AcctType,16,L,PC",
											"Status,37,C,ST",
											"Quote,6,C,QT",
											"TTF,6,C,TTF",
											"ServiceType,9,C,S"
										};
				
				cCancelAllGroupPanel.setColumnSettings(columnSettings);
				cCancelAllGroupPanel.setColumnSettingDefault(columnSettings);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return cCancelAllGroupPanel;
	}		

	/**
	 * getOrder : implement the abtract method of class BaseOrderScreen
	 * Get the order information from this screen
	 */
	public OrdersConfirmT getOrder()
	{
		return getCCancelAllGroupPanel().getOrderData();
	}
	
	/**
	 * getSecSymbol : not yet implemented
	 */
	public String getSecSymbol()
	{
		return null;
	}	
	
	/**
	 * getTrader : not yet implemented
	 */
	public String getTrader()
	{
		return null;
	}		
	
	/**
	 * handleException : exceptions are ignored
	 */
	private void handleException(java.lang.Throwable exception)
	{

	}

	/**
	 * initialize : sets up the screen and its components
	 */
	private void initialize()
	{
		
		try
		{
			
			//**************************************
			//Form attributies
			setName("CCancelAllGroupScreen");
			
			// Forc load screen each time when access to this screen
			setForceLoadScreenEverytime(true);
			setShowCopyClipboard(true);
			setShowTitleBar(true);
			setShowPageControlBar(true);
			setFont(new Font("dialog", Font.BOLD, 12));
			setSize(800, 201);
			setAuthorizeType('T');
			
			add(getAccNameGrid(), getAccNameGrid().getName());
			add(getCCancelAllGroupPanel(), getCCancelAllGroupPanel().getName());

		}
		catch (java.lang.Throwable e)
		{
			handleException(e);
		}
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		//**********************************
		//set title for the form
		setTitle(getApplet().getCurrentFuncKeyText());
		
		setPage(getCCancelAllGroupPanel().getPage());
		// The label is never added to the screen; only the panel holds it. The grid is added and
		// also handed to the panel.
		getCCancelAllGroupPanel().setTmpAccNameLabel(getAccNameLabel());
		getCCancelAllGroupPanel().setTmpAccNameGrid(getAccNameGrid());
		// resize runs before manageParameter, so the row count comes from getTmp before any filter
		// settings apply.
		resize();
		manageParameter();

	}

	/**
	 * main : necessary function of class BaseOrderScreen
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			java.awt.Frame frame = new java.awt.Frame();
			CCancelAllGroupScreen aCCancelAllGroupScreen;
			aCCancelAllGroupScreen = new CCancelAllGroupScreen();
			frame.add("Center", aCCancelAllGroupScreen);
			frame.setSize(aCCancelAllGroupScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});

			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	
	private void manageParameter()
	{		
		String tmpFilterSettingsString = com.fs.fisweb.utils.Parameter.getParameterString(getPropertiesScreen(), "FilterSettings", null);
		
		String[] filterSetttings = { "Account,ACCOUNT", 
									"Symbol,STOCK",
									"Price,PRICE",
									"Side,SIDE",
									"Status,ST",
									"Order#,ORDER#",
									"Quote,QT",
									"Puttrough,VT",
									"Entry,ENTRY",
									"ServiceType,SV"};
		
		String[] defaultFilterSettings = {"ACCOUNT", 
										 "SYMBOL",
										  "PRICE",
										  "SIDE",
										  "STATUS",
										  "ORDER#",
										  "QUOTE",
										  "PUTTHROUGH",
										  "ENTRY",
										  "SERVICETYPE"};
		
		String[] tmpFilterSettings = new String[filterSetttings.length];
		Tokenizer tk = new Tokenizer(tmpFilterSettingsString,',');
				
		// With no "FilterSettings" property, the panel's filter settings are left untouched.
		if(tmpFilterSettingsString != null)
		{
			int i = 0;
			int index = 0;
			int head = 0;
			int tail = 0; 
			String tmp = null;
			String[] compose = null;
			while(tk.hasMoreTokens() && i < tmpFilterSettings.length)
			{
				tmp = tk.nextToken().trim();
				// The search runs from the last entry down, and setting j to -1 stops it at the
				// first match. Unknown tokens add nothing.
				for(int j = filterSetttings.length - 1; j >= 0; j--)
				{
					if(defaultFilterSettings[j].equalsIgnoreCase(tmp))
					{
						tmpFilterSettings[i++] = (filterSetttings[j]);
						j = -1;
					}
					
				}				
			}// End while
			// The result is trimmed to the i matched entries. For example, "symbol, side" gives
			// {"Symbol,STOCK","Side,SIDE"}, and no matches gives an empty array.
			if(i < tmpFilterSettings.length){
				compose = new String[i];
				for(i--;i>=0;i--){
					compose[i] = tmpFilterSettings[i];	
				}	
			}else{
				compose = tmpFilterSettings;
			}
			getCCancelAllGroupPanel().setFillterSetttings(compose);
		}
		

	}

	/**
	 * nextPage : necessary function of class BaseOrderScreen
	 */
	public void nextPage()
	{
		getCCancelAllGroupPanel().nextPage();
		setPage(getCCancelAllGroupPanel().getPage());
	}

	/**
	 * prevPage : necessary function of class BaseOrderScreen
	 */
	public void prevPage()
	{
		getCCancelAllGroupPanel().prevPage();
		setPage(getCCancelAllGroupPanel().getPage());
	}

	/**
	 * removeMessages : necessary function of class BaseOrderScreen
	 */
	public void removeMessages()
	{	
		// After a lost connection, only the check boxes, the data and the confirm are cleared. The
		// request counters and the page are kept.
		if (MsgManager.getInstance().isLoseConnect())
		{
			getCCancelAllGroupPanel().clearStateCheckBox();
			getCCancelAllGroupPanel().clear();
			getCCancelAllGroupPanel().hideConfirm();
			return;
		}
		getCCancelAllGroupPanel().resetMessage();
		// Check boxes are cleared only when the panel is not dynamic.
		if (!getCCancelAllGroupPanel().isDynamic())
		{
			getCCancelAllGroupPanel().clearCheckBox();
		}
		getCCancelAllGroupPanel().setPage(1);
		getCCancelAllGroupPanel().cancelRequest();
		getCCancelAllGroupPanel().clear();
		getCCancelAllGroupPanel().hideConfirm();
		getCCancelAllGroupPanel().setFlagSendMsg(false);
		// Resets request state to its starting values: request number 0, flag 1, no data counted.
		getCCancelAllGroupPanel().setRequestNo(0);
		getCCancelAllGroupPanel().setRequestFlag(1);
		getCCancelAllGroupPanel().setDataCount(0);
	}

	/**
	 * requestFocus : necessary function of class BaseOrderScreen
	 */
	public void requestFocus()
	{
		getCCancelAllGroupPanel().requestFocus();
		// The symbol field receives focus last and keeps it.
		getCCancelAllGroupPanel().getSymbolText().requestFocus();
	}

	/**
	 * resize : necessary function of class BaseOrderScreen
	 * Used to redesign the screen from the CCancelAllGroupPanel control
	 */
	public void resize()
	{
		//*********************************************************
		//Calculate the location and size of CancelAllPanel
		int y = 0;
		// The 20-pixel offset applies only when both the page bar and the title bar are shown.
		// initialize turns on both, so it is normally 20.
		if((isShowPageControlBar()) && ((isShowTitleBar())))
		{
			y = 20;
		}
		int row = getCCancelAllGroupPanel().getTmp(); //min row

		getCCancelAllGroupPanel().setNumberOfRow(row);
		getCCancelAllGroupPanel().setLocation(0, y);
		// Screen height is the panel height plus the offset, and the width is the panel's width.
		setSize(getCCancelAllGroupPanel().getSize().width, getCCancelAllGroupPanel().getSize().height + y);
	}
	
	/**
	 * setAccount : necessary function of class BaseOrderScreen
	 * Used to set AccID message to the CCancelAllPanel control
	 */
	public void setAccount(String accID)
	{		
		// When the connection is lost and data is already loaded, the request is resent and the
		// page and account are not reset.
		if (MsgManager.getInstance().isLoseConnect()&& (getCCancelAllGroupPanel().getDataCount() > 0))
		{
			getCCancelAllGroupPanel().sendMessage();
			return;
		}
		getCCancelAllGroupPanel().setCanUseOptionHideFilter(true);
		setPage(1);
		// The check-box grid is resized only on the first display.
		if (isFirstShown())
		{
			getCCancelAllGroupPanel().resizeCheckBoxGrid();
		}
		getCCancelAllGroupPanel().setAccID_Old(accID);		
	}

	/**
	 * setOrder : necessary function of class BaseOrderScreen
	 */
	public void setOrder(Object ord)
	{
		
	}
	
	/**
	 * setSymbol : necessary function of class BaseOrderScreen
	 * Used to set SecSymbol message to the CCancelAllPanel control
	 */
	public void setSymbol(String s)
	{
		getCCancelAllGroupPanel().setSecSymbol(s);
	}
	
	/**
	 * setTrader : necessary function of class BaseOrderScreen
	 */
	public void setTrader(String b)
	{
		
	}
	
	/**
	 * showScreen : necessary function of class BaseOrderScreen
	 */
	public void showScreen()
	{
		requestFocus();
		// The confirm is hidden before the base class shows the screen.
		getCCancelAllGroupPanel().hideConfirm();
		super.showScreen();
		
	}

	/**
	 * @return the lazily created account name grid
	 */
	public com.torrenix.awt.ScsGrid getAccNameGrid()
	{
		if (accNameGrid == null)
		{
			try
			{
				accNameGrid = new com.torrenix.awt.ScsGrid();
				accNameGrid.setName("AccNameGrid");
				accNameGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				accNameGrid.setBounds(269, 0, 196, 18);
				// The second setFont replaces the Arial font set above.
				accNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				String[] viewPortGridcolumnSettings = new String[]{"|CENTER|CENTER|196|false|true|false|VARIABLEWIDTH"};
				accNameGrid.setColumnSettings(viewPortGridcolumnSettings);
				accNameGrid.setSelectedBlankRow(false);
				accNameGrid.setCustomizeGrid(false);
				accNameGrid.setRowSelectColor(Color.white);
				accNameGrid.setRowSelectBorder(false);
				accNameGrid.setNumberOfRows(1);
				accNameGrid.setShowHeader(false);
				accNameGrid.setGridTextColor(Color.white);
				// A single header-less row starts with the text "Acc Name". Its one column is 196
				// wide, matching the bounds.
				accNameGrid.setGridCell(0, 0, "Acc Name");
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return accNameGrid;
	}

}
