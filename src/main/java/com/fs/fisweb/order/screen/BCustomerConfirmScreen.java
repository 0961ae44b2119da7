/*
 * Builds a customer confirmation screen around one table panel with seven columns, and forwards
 * paging, focus, clipboard and trader calls to that panel. The panel is created on the first call
 * to getBCustomerConfirmPanel1, which happens in initialize. It is cached in a field, so every
 * later call reuses the same instance. The ao field carries the trader value across a clear:
 * removeMessages saves the panel's value before clearing it, and requestMessage writes it back.
 * Paging calls move the panel first and then copy its page number into the base screen's page
 * label.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.BCustomerConfirmPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class BCustomerConfirmScreen extends BaseOrderScreen
{
	private BCustomerConfirmPanel bCustomerConfirmPanel1 = null;
	/**
	 * Set from the panel by removeMessages and setTrader, and pushed back into the panel by
	 * requestMessage.
	 */
	public String             ao                        = null;

	public BCustomerConfirmScreen()
	{
		super();
		initialize();
	}

	public BCustomerConfirmScreen(MainApplet applet)
	{
		super(applet);
		initialize();
	}

	public BCustomerConfirmScreen(LayoutManager layout)
	{
		super(layout);
		initialize();
	}

	public void copyToClipboard()
	{
		ClipboardMapTable mapTable = null;
		// Allocates one row more than the panel's data rows, so 10 data rows give an 11-row table.
		// The column count is the length of the settings array, which is seven here.
		int numOfRows = getBCustomerConfirmPanel1().getNumberOfRows() + 1;
		int numOfColumns = getBCustomerConfirmPanel1().getColumnSettings().length;
		mapTable = ClipboardMapTable.allocateTable(numOfRows, numOfColumns);
		mapTable.addSubTable(getBCustomerConfirmPanel1().getClipBoardString(), 0, 0, // row, col = 0
				numOfRows, numOfColumns);
		mapTable.copyToClipboard();
	}

	public String getAccount()
	{
		return null;
	}

	public String getAo()
	{
		return ao;
	}

	private BCustomerConfirmPanel getBCustomerConfirmPanel1()
	{
		if (bCustomerConfirmPanel1 == null)
		{
			try
			{
				bCustomerConfirmPanel1 = new BCustomerConfirmPanel();
				bCustomerConfirmPanel1.setName("BCustomerConfirmPanel1");
				String[] columnSetting;

				// The same array is stored as both the current and the default settings, and
				// copyToClipboard takes its column count from it.
				columnSetting = new String[]
				{
						"ACCOUNT,80,L",
						"AcctType,35,L",
						"NAME,220,L",
						"TELEPHONE,150,L",
						"BUYVALUE,100,R",
						"SELLVALUE,100,R",
						"TOTALVALUES,100,R", };

				bCustomerConfirmPanel1.setColumnSettings(columnSetting);
				bCustomerConfirmPanel1.setColumnSettingDefault(columnSetting);
				bCustomerConfirmPanel1.setBounds(0, 20, 799, 225);
				bCustomerConfirmPanel1.setForeground(Color.black);
			}
			catch (Throwable e)
			{
				// handleException has an empty body, so a failure is dropped. If the constructor
				// threw, the field stays null and the next call tries again; a later failure
				// returns a partly configured panel.
				handleException(e);
			}
		}
		return bCustomerConfirmPanel1;
	}

	private static void getBuilderData()
	{
	}

	public OrdersConfirmT getOrder()
	{
		return null;
	}

	public String getSecSymbol()
	{
		return null;
	}

	public String getTrader()
	{
		// An empty trader from the panel is returned as null. When getAo returns null,
		// equalsIgnoreCase on the literal is false, so null passes through.
		return ("".equalsIgnoreCase(getBCustomerConfirmPanel1().getAo()) ? null : getBCustomerConfirmPanel1().getAo());
	}

	private void handleException(Throwable exception)
	{
	}

	private void initialize()
	{
		try
		{
			setName("BCustomerConfirmScreen");

			setShowCopyClipboard(true);
			setShowTitleBar(true);
			setShowAllPage(false);
			setShowPageControlBar(true);
			this.setSize(800, 247);
			setTitle("CUSTOMER CONFIRMATION");
			this.add(getBCustomerConfirmPanel1(), (getBCustomerConfirmPanel1().getName()));
		}
		catch (Throwable e)
		{
			handleException(e);
		}
		// Runs after the try block, so colours are still looked up when setup threw, and an
		// exception here is not caught.
		setForeground(getApplet().getColorField("BASE1").getForeground());
		setBackground(getApplet().getColorField("BASE1").getBackground());
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 */
	public static void main(final String[] args)
	{
		try
		{
			Frame frame = new Frame();
			BCustomerConfirmScreen customer = new BCustomerConfirmScreen();
			frame.add("Center", customer);
			frame.setSize(customer.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent we)
				{
					System.exit(0);
				}
			});
			// The frame is shown before its insets are read because AWT insets are only known once
			// the frame is displayable. The size then grows by the borders so the screen keeps its
			// full area.
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of " + "com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter()
	{
		// Falls back to the current clipboard setting when the Clipboard property gives no value.
		setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
	}

	public void nextPage()
	{
		getBCustomerConfirmPanel1().nextPage();
		setPageLabel();
	}

	public void prevPage()
	{
		getBCustomerConfirmPanel1().prevPage();
		setPageLabel();
	}

	public void removeMessages()
	{
		super.removeMessages();
		// The panel's trader is saved before clear() so that requestMessage can restore it
		// afterwards.
		ao = getBCustomerConfirmPanel1().getAo();
		getBCustomerConfirmPanel1().resetMessage();
		getBCustomerConfirmPanel1().clear();
		// After the panel has been cleared, a pending insert press marks the panel to load the
		// previous screen.
		if (getBCustomerConfirmPanel1().isPressInsert()) getBCustomerConfirmPanel1().setLoadBackScreen(true);
	}

	public void requestFocus()
	{
		getBCustomerConfirmPanel1().requestFocus();
	}

	public void requestMessage()
	{
		getBCustomerConfirmPanel1().setAo(ao);
	}

	public void resize()
	{
		setSize(getBCustomerConfirmPanel1().getSize().width, getBCustomerConfirmPanel1().getSize().height);
	}

	public void setAccount(String acc)
	{
	}

	public void setOrder(Object ord)
	{
	}

	private void setPageLabel()
	{
		super.setPage(getBCustomerConfirmPanel1().getPage());
	}

	public void setSymbol(String s)
	{
	}

	protected void setTrader(String t)
	{
		// A trader already held by the panel wins over t. The argument is used only when the panel
		// has none and t is not blank; for example, a null panel value with t = "  " leaves the
		// panel unset. t must be non-null in that branch because of trim().
		ao = getBCustomerConfirmPanel1().getAo();
		if (ao == null)
		{
			if (!Compare.equals(t.trim(), "")) getBCustomerConfirmPanel1().setAo(t);
		}
		else
		{
			getBCustomerConfirmPanel1().setAo(ao);
		}
	}

	public void update()
	{
	}

	public void update(Observable o, Object obj)
	{
		super.update(o, obj);
		// After the base update, the page label is refreshed from the panel's page.
		setPageLabel();
	}
}
