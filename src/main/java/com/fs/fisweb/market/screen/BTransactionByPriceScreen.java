/*
 * Builds a market screen where the user enters a security symbol and sees transactions for that
 * symbol grouped by price, with a bar panel and a price table below the input. A symbol reaches
 * sendSymbol in one of four ways: Enter in the text field, setSymbol, the StartSec screen
 * parameter, or the first '|' field of setOtherType. sendSymbol then passes the field's text to
 * both panels. Paging goes to the price table, and setPageLabel then copies its current page and
 * page count into the inherited page control bar. Child components are created lazily and shared
 * through their getters.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.market.screen.component.TransactionByPricePanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Lays out a symbol label, a symbol input field and a bar panel on the top 20-pixel row, with the
 * price table starting at y=21.
 */
public class BTransactionByPriceScreen extends BaseMarketScreen
{
	private Label ivjSymbolLabel = null;
	private TextAutoPanel ivjSymbolText = null;
	private TransactionBarPanel ivjTransactionBarPanel = null;
	/**
	 * Last StartSec value applied, so setStartSec can skip a repeated value.
	 */
	private String startSec = null;
	/**
	 * Starts true, which is also the default when the Input parameter is absent.
	 */
	private boolean showInput = true;

	/**
	 * Only key presses on the symbol field are acted on; released and typed events are ignored.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener
	{
		public void keyPressed(java.awt.event.KeyEvent e)
		{
			if (e.getSource() == BTransactionByPriceScreen.this.getSymbolText())
				connEtoC1(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e)
		{
		}

		public void keyTyped(java.awt.event.KeyEvent e)
		{
		}
	}

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private TransactionByPricePanel ivjTransactionByPricePanel = null;

	public BTransactionByPriceScreen()
	{
		super();
		initialize();
	}

	public BTransactionByPriceScreen(MainApplet owner)
	{
		super(owner);
		initialize();
	}

	/**
	 * Unlike the other constructors this one never calls initialize, so no children are added, no
	 * key listener is wired and no parameters are read.
	 */
	public BTransactionByPriceScreen(java.awt.LayoutManager p0)
	{
		super(p0);
	}

	/**
	 * Throwables from the key handler go to handleException, whose body is empty, so they are
	 * discarded.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1)
	{
		try
		{
			this.symbolText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * This screen has no account, security or trader of its own, so these getters return null and
	 * the matching setters below do nothing.
	 */
	public String getAccount()
	{
		return null;
	}
	
	public int getPage()
	{
		return getTransactionByPricePanel().getPage();
	}

	public String getSecSymbol()
	{
		return null;
	}

	private String getStartSec()
	{
		return this.startSec;
	}

	private Label getSymbolLabel()
	{
		if (ivjSymbolLabel == null)
		{
			try
			{
				ivjSymbolLabel = new Label();
				ivjSymbolLabel.setName("SymbolLabel");
				ivjSymbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSymbolLabel.setText(" TRANSACTION BY PRICE :");
				ivjSymbolLabel.setBounds(0, 0, 155, 20);
				// This later setFont replaces the dialog font set above, so the font comes from
				// the screen parameter object.
				ivjSymbolLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSymbolLabel;
	}

	private TextAutoPanel getSymbolText()
	{
		if (ivjSymbolText == null)
		{
			try
			{
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setBackToValidSec(false);
				ivjSymbolText.setTextNotInvisible(false);
				ivjSymbolText.setHotKeyType(1);
				// Starts at x=161, just right of the 155-pixel label, on the same 20-pixel row.
				ivjSymbolText.setBounds(161, 0, 130, 20);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}
	
	public int getTotalPage()
	{
		return getTransactionByPricePanel().getPageCount();
	}

	public String getTrader()
	{
		return null;
	}

	private TransactionBarPanel getTransactionBarPanel()
	{
		if (ivjTransactionBarPanel == null)
		{
			try
			{
				ivjTransactionBarPanel = new TransactionBarPanel();
				ivjTransactionBarPanel.setName("TransactionBarPanel");
				ivjTransactionBarPanel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjTransactionBarPanel.setLocation(300, 0);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTransactionBarPanel;
	}

	private TransactionByPricePanel getTransactionByPricePanel()
	{
		if (ivjTransactionByPricePanel == null)
		{
			try
			{
				ivjTransactionByPricePanel = new TransactionByPricePanel();
				ivjTransactionByPricePanel.setName("TransactionByPricePanel");
				ivjTransactionByPricePanel.setBounds(0, 21, 787, 138);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTransactionByPricePanel;
	}

	private void handleException(java.lang.Throwable exception)
	{
	}

	private void initConnections() throws java.lang.Exception
	{
		getSymbolText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Children must exist before manageParameter runs, because setStartSec and setShowInput write
	 * to the symbol field. The colour calls sit outside the try, so they run even if building the
	 * children threw.
	 */
	private void initialize()
	{
		try
		{
			setName("BTransactionByPriceScreen");
			setShowPageControlBar(true);
			setSize(800, 414);
			setShowTitleBar(true);
			setShowAllPage(false);
			add(getTransactionBarPanel(), getTransactionBarPanel().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getTransactionByPricePanel(), getTransactionByPricePanel().getName());
			initConnections();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
		manageParameter();
	}

	public boolean isShowInput()
	{
		return showInput;
	}

	public static void main(String[] args)
	{
		try
		{
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			BTransactionByPriceScreen aBTransactionByPriceScreen;
			aBTransactionByPriceScreen = new BTransactionByPriceScreen();
			frame.add("Center", aBTransactionByPriceScreen);
			frame.setSize(aBTransactionByPriceScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				}
			});
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter()
	{
		// An absent StartSec yields an empty string, which setStartSec compares with the current
		// null value using Compare.symbolEquals.
		setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
		setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
	}

	public void nextPage()
	{
		getTransactionByPricePanel().nextPage();
		setPageLabel();
	}

	public void prevPage()
	{
		getTransactionByPricePanel().prevPage();
		setPageLabel();
	}

	public void removeMessages()
	{
		super.removeMessages();
		getSymbolText().setText("");
		getTransactionByPricePanel().setSecSymbol(null);
		getTransactionBarPanel().setSecSymbol(null);
	}

	/**
	 * Focus and selection apply only when input is enabled; otherwise the request is ignored.
	 */
	public void requestFocus()
	{
		if (isShowInput())
		{
			getSymbolText().requestFocus();
			getSymbolText().setSelectionStart(0);
			// Selects from offset 0 to 10, enough to cover a short typed symbol so new typing
			// replaces it.
			getSymbolText().setSelectionEnd(10);
		}
	}

	/**
	 * Width follows the price table and height stacks the input row on it, for example 20 + 138 =
	 * 158 with the bounds set above.
	 */
	public void resize()
	{
		setSize(getTransactionByPricePanel().getSize().width, getSymbolText().getSize().height
			+ getTransactionByPricePanel().getSize().height);
	}

	/**
	 * The field is rewritten only when Compare.symbolEquals reports a difference, and then trimmed
	 * and upper-cased, so " abc " becomes "ABC". Both panels then receive the field's text rather
	 * than the raw argument.
	 */
	private void sendSymbol(String symbol)
	{
		if (!Compare.symbolEquals(getSymbolText().getText(), symbol))
		{
			if (symbol != null)
				getSymbolText().setText(symbol.trim().toUpperCase());
			else
				getSymbolText().setText(null);
		}
		getTransactionByPricePanel().setSecSymbol(getSymbolText().getText());
		getTransactionBarPanel().setSecSymbol(getSymbolText().getText());
	}
	
	public void setAccount(String acc)
	{
	}

	public void setOrder(Object ord)
	{
	}
	
	protected void setOtherType(String otherType)
	{
		// Only the first '|'-separated field goes into the symbol field; both panels receive the
		// whole string. Unlike sendSymbol, this does not push the symbol to the panels through
		// setSecSymbol.
		String[] msgFields = FieldsList.list(otherType, '|');
		getSymbolText().setText(msgFields[0]);
		getTransactionBarPanel().setOtherType(otherType);
		getTransactionByPricePanel().setOtherType(otherType);
	}
	
	/**
	 * Must run after any change to the table's paging so the bar shows the table's real position.
	 */
	private void setPageLabel()
	{
		setPage(getPage());
		setAllPage(getTotalPage());
	}

	/**
	 * Colours are reapplied on every call, even when the flag is unchanged and the method returns
	 * early.
	 */
	public void setShowInput(boolean newShowInput)
	{
		getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());
		if (this.showInput == newShowInput)
			return;
		this.showInput = newShowInput;
		if (getSymbolText() != null)
		{
			getSymbolText().setEnabled(showInput);
		}
	}

	/**
	 * Writes the raw value to the field first; sendSymbol then normalises it and notifies both
	 * panels.
	 */
	private void setStartSec(String newStartSec)
	{
		if (Compare.symbolEquals(this.startSec, newStartSec))
			return;
		this.startSec = newStartSec;
		getSymbolText().setText(this.startSec);
		sendSymbol(newStartSec);
	}

	public void setSymbol(String s)
	{
		// The market status change is issued before the symbol is shown.
		MsgManager.getInstance().changeMarketStatus(s);
		sendSymbol(s);
	}

	public void setTrader(String t)
	{
	}

	/**
	 * Only Enter submits the typed symbol; other keys are left to the field itself.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent)
	{
		switch (keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
				sendSymbol(getSymbolText().getText());
			break;

		}
	}

	/**
	 * After the base class processes a message, the page label is refreshed because new data may
	 * change the page count.
	 */
	public void update(Observable o, Object obj)
	{
		super.update(o, obj);
		setPageLabel();
	}

	public void updateScreen()
	{
		setPageLabel();
	}
}
