/*
 * Shows a symbol's transactions summarized by time in one or more side-by-side table panels, below
 * a title row that holds a symbol label, a symbol input and a transaction bar. initialize builds
 * the components and applies colours, then reads the screen properties through manageParameter.
 * Within manageParameter, setTablesCount rebuilds the tables and setStartSec may push a first
 * symbol. A symbol arrives through setSymbol or by pressing Enter in the input, and sendSymbol
 * hands the input's resulting text to every table and the bar. Paging moves all tables together,
 * and the page label follows the first table.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.screen.component.SumTransactionByTimePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;

import java.awt.Label;

public class BSummaryTransactionByTimeScreen extends BaseMarketScreen
{
	private SumTransactionByTimePanel sumTransactionByTimePanel = null;
	private Label ivjSymbolLabel = null;
	private TextAutoPanel ivjSymbolText = null;
	private TransactionBarPanel tranTransactionBarPane = null;
	/**
	 * Extra space between neighbouring tables on top of the one-pixel gap label; at zero the
	 * tables sit one pixel apart.
	 */
	private static int PANEL_GAP = 0;
	/**
	 * Holds one panel per table; the lazy getter sizes it from TablesCount when first read after
	 * being cleared.
	 */
	private SumTransactionByTimePanel[] SumTransactionByTimePanelList = null;
	/**
	 * Default number of tables, replaced by the "TablesCount" screen property.
	 */
	private int TablesCount = 3;
	private String StartSec;
	private boolean IsShowInput = true;

	/**
	 * Thin labels painted between tables; with N tables there are N-1 of them.
	 */
	private Label[] TableGab = null;

	/**
	 * Reacts only to key presses from the symbol input; released and typed events are ignored.
	 */
	class EventHandler implements java.awt.event.KeyListener
	{
		public void keyPressed(java.awt.event.KeyEvent e)
		{
			if (e.getSource() == BSummaryTransactionByTimeScreen.this.getSymbolText())
				connEtoC1(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e){};
		public void keyTyped(java.awt.event.KeyEvent e){};
	}

	EventHandler eventHandler = new EventHandler();
	public boolean ShowColorSameDOS;
public BSummaryTransactionByTimeScreen()
{
	super();
	initialize();
}

public BSummaryTransactionByTimeScreen(MainApplet mainApplet)
{
	super(mainApplet);
	initialize();
}

/**
 * Unlike the other two constructors this one skips initialize, so no components are added and no
 * properties are read.
 */
public BSummaryTransactionByTimeScreen(java.awt.LayoutManager layout)
{
	super(layout);
}

/**
 * Forwards a key press on the symbol text field to symbolText_KeyPressed.
 *
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(java.awt.event.KeyEvent arg1)
{
	try
	{
		this.symbolText_KeyPressed(arg1);
	}
	catch (java.lang.Throwable ivjExc)
	{
		// handleException reports a failure in the key handler.
		handleException(ivjExc);
	}
}

public String getAccount()
{
	return null;
}

private static void getBuilderData()
{
}

public String getSecSymbol()
{
	return getTransactionBarPanel().getSecSymbol();
}

/**
 * Returns the startSec property value.
 * @return String
 */
private String getStartSec()
{
	return StartSec;
}

/**
 * Lazily builds a table panel with fixed columns at (0,25), just under the 23-pixel title row.
 * setTablesCount nulls the field so that this creates a fresh panel for each table. Panels start
 * with request messages off.
 */
private SumTransactionByTimePanel getSumTransactionByTimePanel()
{
	if (sumTransactionByTimePanel == null)
	{
		try
		{
			sumTransactionByTimePanel = new SumTransactionByTimePanel();
			sumTransactionByTimePanel.setName("SumTransactionByTimePanel");
			String[] ColumnSettings =
			{
				"Blank,2","EndTime,62,L,END-TIME","StartTime,73,L,START-TIME","Price,43,R","Volume,70,R","Blank,4"
			};
			sumTransactionByTimePanel.setColumnSettings(ColumnSettings);
			sumTransactionByTimePanel.setColumnSettingDefault(ColumnSettings);
			sumTransactionByTimePanel.setLocation(0, 25);
			sumTransactionByTimePanel.setSendRequestMessage(false);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return sumTransactionByTimePanel;
}

/**
 * The length is taken from TablesCount at creation and is not changed later unless the field is
 * cleared first.
 */
private SumTransactionByTimePanel[] getSumTransactionByTimePanelList()
{
	if (SumTransactionByTimePanelList == null)
	{
		SumTransactionByTimePanelList = new SumTransactionByTimePanel[this.getTablesCount()];
	}
	return SumTransactionByTimePanelList;
}

public String getSymbol()
{
	return getSymbolText().getText();
}

private Label getSymbolLabel()
{
	if (ivjSymbolLabel == null)
	{
		try
		{
			ivjSymbolLabel = new Label();
			ivjSymbolLabel.setName("SymbolLabel");
			ivjSymbolLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjSymbolLabel.setText(" SUMMARY TRANS BY TIME :");
			ivjSymbolLabel.setBounds(0, 0, 166, 23);
			ivjSymbolLabel.setFont(IFisScreenParameter.getSelf().getFont(1,12));
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjSymbolLabel;
}

/**
 * The input starts at x 177, right of the label, and the transaction bar follows at x 257, which
 * is 177 plus the input's 80-pixel width.
 */
private TextAutoPanel getSymbolText()
{
	if (ivjSymbolText == null)
	{
		try
		{

			ivjSymbolText = new TextAutoPanel();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setDataType(2);
			ivjSymbolText.setBounds(177, 1, 80, 20);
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

public int getTablesCount()
{
	return TablesCount;
}

/**
 * Read from the first table, since all tables page together.
 */
public int getTotalPage()
{
	return getSumTransactionByTimePanelList()[0].getPageCount();
}

public String getTrader()
{
	return null;
}

private TransactionBarPanel getTransactionBarPanel()
{
	if (tranTransactionBarPane == null)
	{
		try
		{
			tranTransactionBarPane = new TransactionBarPanel();
			tranTransactionBarPane.setName("TransactionBarPanel");
			tranTransactionBarPane.setBounds(257, 0, 336, 22);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return tranTransactionBarPane;
}

/**
 * Reports the exception with its stack trace.
 */
private void handleException(Throwable exception)
{
	System.err.println("Exception occurred in com.fs.fisweb.market.screen.BSummaryTransactionByTimeScreen");
	exception.printStackTrace();
}

private void initConnections() throws Exception
{
	getSymbolText().addKeyListener(eventHandler);
}

private void initialize()
{
	try
	{
		setName("BSummaryTransactionByTimeScreen");
		setShowPageControlBar(true);
		setSize(708, 240);
		setShowTitleBar(true);
		setShowAllPage(false);
		// This first panel goes into slot 0 below, and setTablesCount later removes it when it
		// builds the final set of tables.
		this.add(getSumTransactionByTimePanel(), getSumTransactionByTimePanel().getName());
		this.add(getSymbolText(), getSymbolText().getName());
		this.add(getSymbolLabel(), getSymbolLabel().getName());
		this.add(getTransactionBarPanel(), getTransactionBarPanel().getName());
		initConnections();
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}

	// Colours are set after the try block, so they are applied even if building a component
	// failed.
	this.setBackground(this.getApplet().getColorField("BASE1").getBackground());
	this.setForeground(this.getApplet().getColorField("BASE1").getForeground());

	getSymbolLabel().setBackground(this.getApplet().getColorField("BASE1").getBackground());
	getSymbolLabel().setForeground(this.getApplet().getColorField("BASE1").getForeground());

	this.getSumTransactionByTimePanelList()[0] = this.getSumTransactionByTimePanel();

	// Runs last because setTablesCount and setStartSec work on components that must already exist.
	manageParameter();
}

public boolean isShowColorSameDOS()
{
	return ShowColorSameDOS;
}

/**
 * Returns the isShowInput property value.
 * @return boolean
 */
public boolean isShowInput()
{
	return IsShowInput;
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args)
{
	try
	{

		java.awt.Frame frame = new java.awt.Frame();
		BSummaryTransactionByTimeScreen aBSummaryTransactionByTimeScreen;
		aBSummaryTransactionByTimeScreen = new BSummaryTransactionByTimeScreen();
		frame.add("Center", aBSummaryTransactionByTimeScreen);

		frame.setSize(aBSummaryTransactionByTimeScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0);
			};
		});
		frame.setVisible(true);
	}
	catch (java.lang.Throwable exception)
	{
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}

/**
 * Applies the screen properties.
 */
private void manageParameter()
{
	// Order matters: the tables must exist before setStartSec sends a symbol to them and before
	// setShowColorSameDOS walks the list.
	this.setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));
	this.setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", getStartSec()));
	this.setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
	this.setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowColorSameDOS", isShowColorSameDOS()));
}


public void nextPage()
{
	// Every table moves one page; the label then shows the first table's numbers.
	for (int i = 0; i < getSumTransactionByTimePanelList().length; i++)
	{
		getSumTransactionByTimePanelList()[i].nextPage();
	}
	setPageLabel();
}
public void prevPage()
{
	for (int i = 0; i < getSumTransactionByTimePanelList().length; i++)
	{
		getSumTransactionByTimePanelList()[i].prevPage();
	}
	setPageLabel();
}

public void removeMessages()
{
	super.removeMessages();

	// Clears the input and detaches every table and the bar from their symbol.
	getSymbolText().setText("");
	for (int i = 0; i < getSumTransactionByTimePanelList().length; i++)
	{
		getSumTransactionByTimePanelList()[i].setSecSymbol(null);
	}
	getTransactionBarPanel().setSecSymbol(null);

}

public void resize()
{

}

/**
 * Example: with an empty input and symbol " abc ", if Compare.symbolEquals finds them different
 * the input becomes "ABC", and "ABC" goes to each table and the bar. The input's text is sent, not
 * the argument, so when the two compare equal the input keeps its own text.
 */
private void sendSymbol(String symbol)
{
	// The input's KeyStockDos flag is set only when symbol highlighting is off.
	if (!IFisScreenParameter.getSelf().isHighlightSymbol())
	{
		getSymbolText().setKeyStockDos(true);
	}
	if (!Compare.symbolEquals(getSymbolText().getText(), symbol))
	{
		getSymbolText().setText(symbol.trim().toUpperCase());
	}
	for (int i = 0; i < getSumTransactionByTimePanelList().length; i++)
	{
		getSumTransactionByTimePanelList()[i].setSecSymbol(getSymbolText().getText());
	}

	getTransactionBarPanel().setSecSymbol(getSymbolText().getText());
}

public void setAccount(String acc)
{
}

public void setOrder(Object ord)
{
}

/**
 * Page number and page count come from the first table only.
 */
private void setPageLabel()
{
	setPage(getSumTransactionByTimePanelList()[0].getPageNumber());
	setAllPage(getSumTransactionByTimePanelList()[0].getPageCount());
}

public void setShowColorSameDOS(boolean newShowColorSameDOS) {
	ShowColorSameDOS = newShowColorSameDOS;

	// Counts to getTablesCount rather than the array length, so it relies on setTablesCount having
	// filled the array to that count.
	for (int i = 0; i < getTablesCount(); i++)
	{
		getSumTransactionByTimePanelList()[i].setShowColorSameDOS(ShowColorSameDOS);
	}
}

/**
 * Sets the isShowInput property value.
 * @param newShowInput The new value for the property.
 * @see #isShowInput
 */
public void setShowInput(boolean newShowInput)
{
	this.getSymbolText().setBackground(this.getApplet().getColorField("BASE1").getBackground());
	this.getSymbolText().setForeground(this.getApplet().getColorField("BASE1").getForeground());
	IsShowInput = newShowInput;
	// The colours are applied in both cases, and the field is enabled or disabled to match.
	IsShowInput = newShowInput;
	if (getSymbolText() != null)
		getSymbolText().setEnabled(IsShowInput);
}

/**
 * Sets the startSec property value.
 * @param newStartSec The new value for the property.
 * @see #getStartSec
 */
private void setStartSec(String newStartSec)
{
	// Compares references, so an equal string held in a different object is still sent again. A
	// null value leaves everything unchanged while StartSec is still null.
	if (StartSec == newStartSec)
		return;
	StartSec = newStartSec;
	sendSymbol(StartSec);
	setPageLabel();
}

private void setSumTransactionByTimePanelList(SumTransactionByTimePanel[] SumTransactionByTimePanelList)
{
	this.SumTransactionByTimePanelList = SumTransactionByTimePanelList;
}

public void setSymbol(String s)
{
	// The market status is changed through the shared MsgManager before the symbol reaches the
	// tables.
	MsgManager.getInstance().changeMarketStatus(s);
	sendSymbol(s);
	setPageLabel();
}

/**
 * Sets the tablesCount property value and rebuilds the table panels side by side.
 * @param newTablesCount The new value for the property.
 * @see #getTablesCount
 */
private void setTablesCount(int newTablesCount)
{
	// Set first so that the list getter, once the array is cleared, allocates the new length.
	TablesCount = newTablesCount;

	// Takes the panels of the previous layout off the screen before the array is dropped.
	if (this.getSumTransactionByTimePanelList() != null && this.getSumTransactionByTimePanelList().length > 0)
	{
		for (int i = 0; i < this.getSumTransactionByTimePanelList().length; i++)
		{
			if (this.getSumTransactionByTimePanelList()[i] != null)
			{
				this.remove(this.getSumTransactionByTimePanelList()[i]);
			}
		}
	}
	this.setSumTransactionByTimePanelList(null);
	// x tracks the left edge of the current table, and -1 marks that none is placed yet; y is the
	// width of a gap label in pixels.
	int x = -1;
	int y = 1;

	TableGab = new Label[TablesCount - 1];
	for (int i = 0; i < TablesCount - 1; i++)
	{
		TableGab[i] = new Label();
		TableGab[i].setName("gab"+i);
		TableGab[i].setText(null);
		TableGab[i].setBackground(this.getBackground("TITLE5"));
		TableGab[i].setVisible(true);
	}

	for (int i = 0; i < TablesCount ; i++)
	{
		// Clearing the field makes the getter create a brand-new panel for this index.
		sumTransactionByTimePanel = null;
		// Only the last table sends request messages; the others only display.
		if (i == TablesCount - 1)
		{
			this.getSumTransactionByTimePanel().setSendRequestMessage(true);
		}
		// Names become SumTransactionByTimePanel0, SumTransactionByTimePanel1 and so on, so each
		// panel is added under a distinct name.
		getSumTransactionByTimePanel().setName(getSumTransactionByTimePanel().getName()+i);
		this.add(getSumTransactionByTimePanel(), getSumTransactionByTimePanel().getName());

		if (i != TablesCount - 1)
		{
			TableGab[i].setSize(y, getSumTransactionByTimePanel().getSize().height);
			this.add(TableGab[i], TableGab[i].getName());
		}
		// Example with 3 tables of width W starting at x 0: tables land at 0, W+1 and 2W+2, and
		// the 1-pixel gaps at W and 2W+1.
		if (x == -1)
		{
			x = this.getSumTransactionByTimePanel().getLocation().x;
		}
		else
		{
			x = x + this.getSumTransactionByTimePanel().getSize().width + PANEL_GAP + y;

		}
		if (i != TablesCount - 1)
			TableGab[i].setLocation(x + this.getSumTransactionByTimePanel().getSize().width, this.getSumTransactionByTimePanel().getLocation().y);
		getSumTransactionByTimePanel().setLocation(x, this.getSumTransactionByTimePanel().getLocation().y);
		getSumTransactionByTimePanelList()[i] = getSumTransactionByTimePanel();
	}
	// Turns x into the right edge of the last table, 3W+2 in that example.
	if (this.getTablesCount() > 0)
	{
		x = x + this.getSumTransactionByTimePanel().getSize().width;
	}
	// The screen only grows: it is widened to that edge and given the table's bottom as its
	// height, and is never shrunk.
	if (getSize().width < x)
		this.setSize(x, getSumTransactionByTimePanel().getSize().height + this.getSumTransactionByTimePanel().getLocation().y);
}

public void setTrader(String t)
{
}

/**
 * Sends the typed symbol when Enter is pressed.
 */
public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent)
{
	// Enter sends whatever text is currently in the input.
	if (this.getSumTransactionByTimePanelList() == null)
	{
		return;
	}
	if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)
	{
		sendSymbol(this.getSymbolText().getText());
	}
}
}
