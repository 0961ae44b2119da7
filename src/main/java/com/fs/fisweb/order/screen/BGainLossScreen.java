/*
 * Shows one account's credit summary above a paged gain/loss table, with an optional account-entry
 * strip beneath them. Getters create each child component on first use, and initialize adds the
 * components to the screen. Account, symbol and paging calls are passed to the child panels, and
 * setPageLabel then copies the panel's page numbers to the screen. handleKeyPressed sends each key
 * to the registered panels, checks an account typed in the strip and tracks edit mode. The
 * FilterAccount screen property is read last in initialize and decides whether the entry strip is
 * shown.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AGainLossPanel;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;

import java.awt.event.KeyEvent;

public class BGainLossScreen extends com.fs.fisweb.base.BaseOrderScreen
{
	private AGainLossPanel gainLossPanel1 = null;
	private ACreditAvailablePanel aCreditAvailablePanel1 = null;
	/**
	 * Set by handleKeyPressed from typing in text fields and cleared by removeMessages; the
	 * back-key branch uses it to decide whether checkBackKey gets the key.
	 */
	private boolean editMode = false;

	private java.awt.Label accLabel = null;
	private com.fs.fisweb.market.screen.component.TextAutoPanel accTextField = null;
	private java.awt.Label errLabel = null;
	private java.awt.Panel inputAccountText = null;

	//Filter Account
	private boolean FilterAccount = false;

	public BGainLossScreen()
	{
		super();
		initialize();
	}
	public BGainLossScreen(com.fs.fisweb.applet.MainApplet top)
	{
		super(top);
		initialize();
	}
	/**
	 * Unlike the other constructors this one skips initialize, so no child components are added
	 * and nothing is built until a getter is first called.
	 */
	public BGainLossScreen(java.awt.LayoutManager manager)
	{
		super(manager);
	}
	/**
	 * Copies the credit panel and the gain/loss table to the clipboard.
	 */
	public void copyToClipboard()
	{
		// The credit panel takes 2 grid rows and the gain/loss table takes its row count plus one;
		// with the 6 rows set in getGainLossPanel1 that is 7, so the grid has 9 rows.
		int row_credit = 2;
		int row_gainloss = this.getGainLossPanel1().getNumberOfRow() + 1;

		int col_credit = this.getACreditAvailablePanel1().getColumnSettings().length;
		int col_gainloss = this.getGainLossPanel1().getColumnSettings().length;
		// The grid is as wide as the wider of the two panels; the gain/loss panel has 10 column
		// settings.
		int col = col_gainloss > col_credit ? col_gainloss : col_credit;

		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row_credit + row_gainloss, col);

		mapTable.addSubTable(this.getACreditAvailablePanel1().getClipBoardString(), 0, 0, row_credit, col_credit);
		// The gain/loss block starts at row 2, right below the credit rows, and is passed
		// row_gainloss + row_credit, which equals the grid's total row count.
		mapTable.addSubTable(this.getGainLossPanel1().getClipBoardString(), row_credit, 0, row_gainloss + row_credit, col_gainloss);

		mapTable.copyToClipboard();
	}

	/**
	 * Return the AccLabel property value.
	 * @return Label
	 */
	private java.awt.Label getAccLabel()
	{
		// Built once and then reused; handleException has an empty body, so any exception thrown
		// here is discarded.
		if (accLabel == null)
		{
			try
			{
				accLabel = new java.awt.Label();
				accLabel.setName("AccLabel");
				accLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				accLabel.setText("ACCOUNT ");
				accLabel.setBounds(5, 0, 70, 20);
			}
			catch (Throwable exc)
			{
				handleException(exc);
			}
		}
		return accLabel;
	}
	/**
	 * @return String
	 * @see com.fs.fisweb.base.BaseOrderScreen#getAccount()
	 */
	public String getAccount()
	{
		return getGainLossPanel1().getAccID();
	}

	/**
	 * Return the AccTextField property value.
	 * @return TextAutoPanel
	 */
	private com.fs.fisweb.market.screen.component.TextAutoPanel getAccTextField()
	{
		if (accTextField == null)
		{
			try
			{
				accTextField = new com.fs.fisweb.market.screen.component.TextAutoPanel();
				accTextField.setName("AccTextField");
				accTextField.setHotKeyType(2);
				accTextField.setEnableListBox(false);
				accTextField.setText("");
				accTextField.setBackground(java.awt.Color.white);
				accTextField.setForeground(java.awt.Color.black);
				accTextField.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				accTextField.setBounds(80, 1, 80, 19);
				// Limits the typed account ID to six characters.
				accTextField.setMaxLength(6);
			}
			catch (Throwable exc)
			{
				handleException(exc);
			}
		}
		return accTextField;
	}
	/**
	 * Return the ACreditAvailablePanel1 property value.
	 * @return ACreditAvailablePanel
	 */
	private ACreditAvailablePanel getACreditAvailablePanel1()
	{
		if (aCreditAvailablePanel1 == null)
		{
			try
			{
				aCreditAvailablePanel1 = new ACreditAvailablePanel();
				aCreditAvailablePanel1.setName("ACreditAvailablePanel1");
				aCreditAvailablePanel1.setBounds(0, 0, 800, 40);
			}
			catch (Throwable exc)
			{
				handleException(exc);
			}
		}
		return aCreditAvailablePanel1;
	}
	private static void getBuilderData()
	{
	}

	/**
	 * Return the errLabel property value.
	 * @return Label
	 */
	private java.awt.Label geterrLabel()
	{
		if (errLabel == null)
		{
			try
			{
				errLabel = new java.awt.Label();
				errLabel.setName("errLabel");
				errLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				errLabel.setText("");
				errLabel.setBackground(java.awt.Color.black);
				// Sits to the right of the account field in the strip; handleKeyPressed fills it
				// on an authorization failure and clears it on every key press.
				errLabel.setBounds(180, 0, 220, 20);
			}
			catch (Throwable exc)
			{
				handleException(exc);
			}
		}
		return errLabel;
	}
	/**
	 * Return the GainLossPanel1 property value.
	 * @return AGainLossPanel
	 */
	private AGainLossPanel getGainLossPanel1()
	{
		if (gainLossPanel1 == null)
		{
			try
			{
				gainLossPanel1 = new AGainLossPanel();
				gainLossPanel1.setName("GainLossPanel1");
				// The same array becomes both the current and the default column settings, and its
				// length sets col_gainloss in copyToClipboard.
				String[] columnSettings =
					{
						"Symbol,90,l,STOCK",
						"Status,20,c,TY",
						"ActualPosition,98,r,ACT-POS",
						"AveragePrice,70,r,COST",
						"MarketPrice,70,r,MKT_PRI",
						"Amount,123,r,AMOUNT",
						"MarketValue,123,r,VALUE",
						"GainLoss,120,r,GAIN/LOSS",
						"PercentGainLoss,60,r,%G/L",
						",6,C" };
				gainLossPanel1.setColumnSettings(columnSettings);
				gainLossPanel1.setColumnSettingDefault(columnSettings);
				// Six rows per page; nextPage and prevPage move through the rest.
				gainLossPanel1.setNumberOfRow(6);
				gainLossPanel1.setBounds(0, 42, 826, 167);
				gainLossPanel1.setEnabled(true);
			}
			catch (Throwable exc)
			{
				handleException(exc);
			}
		}
		return gainLossPanel1;
	}
	/**
	 * Return the InputAccountText property value.
	 * @return Panel
	 */
	private java.awt.Panel getInputAccountText()
	{
		if (inputAccountText == null)
		{
			try
			{
				inputAccountText = new java.awt.Panel();
				inputAccountText.setName("InputAccountText");
				// With a null layout, the setBounds calls on the three children place them
				// directly.
				inputAccountText.setLayout(null);
				inputAccountText.setBackground(java.awt.Color.black);
				inputAccountText.setBounds(237, 213, 406, 20);
				// Stays hidden until setFilterAccount(true) shows it.
				inputAccountText.setVisible(false);
				inputAccountText.add(getAccLabel(), getAccLabel().getName());
				inputAccountText.add(getAccTextField(), getAccTextField().getName());
				inputAccountText.add(geterrLabel(), geterrLabel().getName());
			}
			catch (Throwable exc)
			{
				handleException(exc);
			}
		}
		return inputAccountText;
	}
	/**
	 * Method getOrder
	 * @return OrdersConfirmT
	 */

	public OrdersConfirmT getOrder()
	{
		// Always returns null.
		return null;
	}
	/**
	 * @return int
	 * @see com.fs.fisweb.base.BaseOrderScreen#getPage()
	 */
	public int getPage()
	{
		return getGainLossPanel1().getPage();
	}
	/**
	 * @return String
	 * @see com.fs.fisweb.base.BaseOrderScreen#getSecSymbol()
	 */
	public String getSecSymbol()
	{
		return getGainLossPanel1().getSecSymbol();
	}
	/**
	 * @return int
	 */
	public int getTotalPage()
	{
		// Paired with getPage in setPageLabel to fill the page control bar.
		return getGainLossPanel1().getPageCount();
	}
	/**
	 * @return String
	 * @see com.fs.fisweb.base.BaseOrderScreen#getTrader()
	 */
	public String getTrader()
	{
		return null;
	}
	/**
	 * Method handleException.
	 * @param exception
	 */
	private void handleException(java.lang.Throwable exception)
	{
	}
	/**
	 * @param e
	 * @see com.fs.fisweb.base.BaseScreen#handleKeyPressed(KeyEvent)
	 * @return boolean
	 */
	protected boolean handleKeyPressed(java.awt.event.KeyEvent e)
	{
		int i;

		// While order entry is active, the screen handles no keys and returns false; the print
		// call only logs.
		if (MainFrame.OrderEntryActive)
		{
			if (MainFrame.aOrderEntryPanel != null)
			{
				IFisSystem.println("BGainLossScreen Focus ... ");
			}
			return false;
		}
		// Clears any old authorization error as soon as another key arrives.
		geterrLabel().setText("");

		int key = e.getKeyCode();
		// Every panel in getPanelList gets the event before this screen's own checks run.
		for (i = 0; i < this.getPanelList().size(); i++)
		{
			((BasePanel) (this.getPanelList().elementAt(i))).handleKeyPressed(e);
		}

		this.setGlobal(e);
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// The base class handles only the Enter key here.
			super.handleKeyPressed(e);
		}

		// Keys from a TextFixLength source skip the account and navigation handling below.
		if (!(e.getSource() instanceof com.fs.fisweb.base.screen.component.TextFixLength))
		{
			if (key == KeyEvent.VK_ENTER)
			{
				// Enter with a blank account field does nothing in this block.
				if (!this.getAccTextField().getText().trim().equalsIgnoreCase(""))
				{
					// Turns off the applet's invalid-account and unauthorized-account dialogs,
					// sets the applet account, then reads the authorize code that results. Code 1
					// shows the not-authorized message and code 2 the invalid-account message, and
					// both clear the panels. Any other code loads the account, so entering 123456
					// with code 0 calls setAccount("123456").
					this.getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
					this.getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);

					this.getApplet().getAccID();

					this.getApplet().setAccID(this.getAccTextField().getText().trim());
					switch (this.getApplet().getMsgM().getCurrentUser().getAuthorizeCode())
					{
						case 1 :
							this.getAccTextField().requestFocus();
							this.getACreditAvailablePanel1().clear();
							this.getGainLossPanel1().clear();
							// Colours are cleared only when the panel still holds rows.
							if (getGainLossPanel1().getCount() > 0)
								getGainLossPanel1().clearColor();
							geterrLabel().setText("No Authorized to view this account.");
							break;
						case 2 :
							this.getAccTextField().requestFocus();
							this.getACreditAvailablePanel1().clear();
							this.getGainLossPanel1().clear();
							if (getGainLossPanel1().getCount() > 0)
								getGainLossPanel1().clearColor();
							geterrLabel().setText("Invalid Account ID.");
							break;
						default :
							setAccount(this.getAccTextField().getText().trim());
							this.getAccTextField().requestFocus();
							break;
					}
				}
			}
			else if (e.getKeyCode() == e.VK_RIGHT || e.getKeyCode() == e.VK_TAB)
			{
				// Right arrow or Tab moves focus into the gain/loss table; the event is consumed
				// so other handlers do not act on it.
				e.consume();
				this.getGainLossPanel1().requestFocus();
				return false;
			}
		}

		if (e.getSource() instanceof java.awt.TextField)
		{
			// For a non-back key, space, backspace and delete enter edit mode only if the panel
			// holds some text; any other key always enters edit mode.
			if (!isBackKey(e))
			{
				switch (e.getKeyCode())
				{
					case KeyEvent.VK_SPACE :
					case KeyEvent.VK_BACK_SPACE :
					case KeyEvent.VK_DELETE :
						if (this.getGainLossPanel1().isNoAnyText())
						{
							setEditMode(false);
						}
						else
						{
							setEditMode(true);
						}
						break;
					default :
						setEditMode(true);
				}
			}
			else
			{
				// Action for fix length text field
				if (!isEditMode() && this.getGainLossPanel1().isNoAnyText())
				{
					// Outside edit mode and with no text in the panel, checkBackKey decides; a
					// true result reports the key as handled.
					if (checkBackKey(e))
					{
						return true;
					}
				}
				else
				{
					// A back key typed while editing, or while text remains, ends edit mode.
					setEditMode(false);
				}
			}
			// Digit characters in a text field are reported as handled; all other keys fall
			// through to false.
			if (e.getKeyChar() >= '0' && e.getKeyChar() <= '9')
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Method initialize.
	 */
	private void initialize()
	{
		try
		{
			setName("BGainLossScreen");
			setShowPageControlBar(true);
			setShowCopyClipboard(true);
			setSize(800, 242);
			setShowTitleBar(true);
			setTitle("POSITION GAIN/LOSS");
			add(getGainLossPanel1(), getGainLossPanel1().getName());
			add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
			add(getInputAccountText(), getInputAccountText().getName());
		}
		catch (java.lang.Throwable exc)
		{
			handleException(exc);
		}
		// Colours come from the applet's BASE1 field and are applied outside the try block.
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		
		// Runs last because setFilterAccount needs the input strip and may change the bar flags
		// set above.
		manageParameter();
		
	}
	/**
	 * Gets the editMode.
	 * @return Returns a boolean
	 */
	public boolean isEditMode()
	{
		return editMode;
	}
	/**
	 * @return whether the account filter is shown
	 */
	public boolean isFilterAccount()
	{
		return FilterAccount;
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			/* Create the frame */
			java.awt.Frame frame = new java.awt.Frame();
			BGainLossScreen aBGainLossScreen;
			aBGainLossScreen = new BGainLossScreen();
			frame.add("Center", aBGainLossScreen);
			frame.setSize(aBGainLossScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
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
		// Reads the boolean FilterAccount property, falling back to the current value, which is
		// false right after construction.
		setFilterAccount(Parameter.getParameterBoolean(this.getPropertiesScreen(), "FilterAccount", isFilterAccount()));
	}
	/**
	 * Method nextPage.
	 */
	public void nextPage()
	{
		// The page label is refreshed after the panel moves to another page.
		getGainLossPanel1().nextPage();
		setPageLabel();
	}
	/**
	 * Method prevPage.
	 */
	public void prevPage()
	{
		getGainLossPanel1().prevPage();
		setPageLabel();
	}
	/**
	 * Method removeMessages.
	 */
	public void removeMessages()
	{
		// Resets and clears both panels and leaves edit mode, so the next keys start fresh.
		super.removeMessages();
		this.getGainLossPanel1().resetMessage();
		this.getGainLossPanel1().clear();
		this.getACreditAvailablePanel1().resetMessage();
		this.getACreditAvailablePanel1().clear();
		setEditMode(false);
	}
	/**
	 * @see com.fs.fisweb.base.BaseScreen#requestFocus()
	 */
	public void requestFocus()
	{
		// Focus goes to the account field when the filter strip is shown, and to the table
		// otherwise.
		if (isFilterAccount())
		{
			this.getAccTextField().requestFocus();
		}
		else
		{
			this.getGainLossPanel1().requestFocus();
		}
	}
	/**
	 * Lays out the panels and resizes the screen to fit them.
	 */
	public void resize()
	{
		// With no bars, the credit panel sits at y 0. Otherwise the account strip moves to (170,
		// 0) in the bar row and the credit panel drops to y 20.
		if (!isShowPageControlBar() && !isShowTitleBar())
			this.getACreditAvailablePanel1().setLocation(getACreditAvailablePanel1().getLocation().x, 0);
		else
		{
			this.getInputAccountText().setLocation(170, 0);
			this.getACreditAvailablePanel1().setLocation(getACreditAvailablePanel1().getLocation().x, 20);
		}
		// The gain/loss panel sits directly below the credit panel; with bars shown and a credit
		// height of 40, it lands at y 60.
		this.getGainLossPanel1().setLocation(
			getGainLossPanel1().getLocation().x,
			getACreditAvailablePanel1().getLocation().y + getACreditAvailablePanel1().getSize().height);

		int width =
			(this.getACreditAvailablePanel1().getSize().width >= this.getGainLossPanel1().getSize().width)
				? this.getACreditAvailablePanel1().getSize().width
				: this.getGainLossPanel1().getSize().width;

		// Height is the 20-pixel bar row, if shown, plus both panel heights. With the sizes set in
		// the getters this gives 20 + 40 + 167 = 227, and width is the larger of 800 and 826, so
		// 826.
		int height = (!isShowPageControlBar() && !isShowTitleBar()) ? 0 : 20;
		height += (getACreditAvailablePanel1().getSize().height + getGainLossPanel1().getSize().height);
		setSize(width, height);
	}
	/**
	 * @param acc
	 * @see com.fs.fisweb.base.BaseScreen#setAccount(String)
	 */
	public void setAccount(String acc)
	{
		// Both panels get the same account before the page numbers are refreshed.
		getACreditAvailablePanel1().setAccID(acc);
		getGainLossPanel1().setAccID(acc);
		setPageLabel();
	}
	/**
	 * Sets the editMode.
	 * @param newEditMode The editMode to set
	 */
	private void setEditMode(boolean newEditMode)
	{
		editMode = newEditMode;
	}
	/**
	 * @param b
	 */
	public void setFilterAccount(boolean b)
	{
		FilterAccount = b;
		getInputAccountText().setVisible(FilterAccount);
		// Turning the filter on forces the title and page bars on; turning it off leaves them as
		// they were.
		if (isFilterAccount())
		{
			setShowTitleBar(true);
			setShowPageControlBar(true);
		}
	}
	/**
	 * @param ord
	 * @see com.fs.fisweb.base.BaseOrderScreen#setOrder(Object)
	 */
	public void setOrder(Object ord)
	{
	}
	private void setPageLabel()
	{
		// Copies the panel's current page and page count to the base screen's page control.
		setPage(getPage());
		setAllPage(getTotalPage());
	}
	/**
	 * @param s
	 * @see com.fs.fisweb.base.BaseScreen#setSymbol(String)
	 */
	public void setSymbol(String s)
	{
		getGainLossPanel1().setSecSymbol(s);
		setPageLabel();
	}
	/**
	 * @param t
	 * @see com.fs.fisweb.base.BaseOrderScreen#setTrader(String)
	 */
	public void setTrader(String t)
	{
	}
	/**
	 * @param o
	 * @param obj
	 * @see com.fs.fisweb.base.BaseScreen#update(Observable, Object)
	 */
	public void update(java.util.Observable o, Object obj)
	{
		// The page label is refreshed after each update from the observed source, since new data
		// can change the page count.
		super.update(o, obj);
		setPageLabel();
	}
}
