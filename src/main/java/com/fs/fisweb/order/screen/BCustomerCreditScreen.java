/*
 * Builds a screen that views customer credit around one lazily created panel with five columns,
 * and forwards paging, focus, clipboard, trader and lost-connection requests to it. The
 * no-argument and applet constructors run initialize, which adds the panel, applies colours, syncs
 * the page label and reads the Clipboard parameter. The LayoutManager constructor skips this, so
 * there the panel is only built on first use. removeMessages does nothing while MsgManager reports
 * a lost connection. Paging calls move the panel first and then setPageLabel copies its current
 * page to the base screen.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.BCustomerCreditPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class BCustomerCreditScreen extends BaseOrderScreen
{
	private BCustomerCreditPanel bCustomerCreditPanel1 = null;

	public BCustomerCreditScreen()
	{
		super();
		initialize();
	}

	public BCustomerCreditScreen(MainApplet applet)
	{
		super(applet);
		initialize();
	}

	public BCustomerCreditScreen(LayoutManager layout)
	{
		super(layout);
	}

	public void copyToClipboard()
	{
		ClipboardMapTable mapTable = null;
		// Both counts come from the panel itself, with no extra row added, and the table is filled
		// from row 0, column 0.
		int numOfRows = getBCustomerCreditPanel1().getNumberOfRows();
		int numOfColumns = getBCustomerCreditPanel1().getNumberOfColumns();
		mapTable = ClipboardMapTable.allocateTable(numOfRows, numOfColumns);
		mapTable.addSubTable(getBCustomerCreditPanel1().getClipBoardString(), 0, 0, // row, col = 0
				numOfRows, numOfColumns);
		mapTable.copyToClipboard();
	}

	public String getAccount()
	{
		return null;
	}

	public BCustomerCreditPanel getBCustomerCreditPanel1()
	{
		if (bCustomerCreditPanel1 == null)
		{
			try
			{
				bCustomerCreditPanel1 = new BCustomerCreditPanel();
				bCustomerCreditPanel1.setName("BCustomerCreditPanel1");
				String[] columnSetting;
				// Entries hold either three or four comma-separated fields, and the array is
				// stored as both the current and the default settings.
				columnSetting = new String[] //
				{
						"Account,120,l",
						"ACCType,80,l," + "A/C TYPE",
						"Name,290,l," + "NAME",
						"Telephone,150,l," + "TELEPHONE",
						"Credit,150,r," + "CREDIT", };
				bCustomerCreditPanel1.setColumnSettings(columnSetting);

				bCustomerCreditPanel1.setBounds(-1, 2, 799, 170);
				bCustomerCreditPanel1.setColumnSettingDefault(columnSetting);
			}
			catch (Throwable e)
			{
				// handleException is empty, so a constructor failure leaves the field null for a
				// retry on the next call.
				handleException(e);
			}
		}
		return bCustomerCreditPanel1;
	}

	public OrdersConfirmT getOrder()
	{
		return null;
	}

	public int getPage()
	{
		// Reports the panel's current page rather than the value held by the base screen.
		return getBCustomerCreditPanel1().getCurPage();
	}

	public String getSecSymbol()
	{
		return null;
	}

	public String getTrader()
	{
		return getBCustomerCreditPanel1().getAo_id();
	}

	private void handleException(Throwable exception)
	{
	}

	public void initialize()
	{
		try
		{
			setName("BCustomerCreditScreen");
			// The page set here is overwritten by setPageLabel at the end of initialize, which
			// reads the panel's page.
			setPage(1);
			setShowCopyClipboard(true);
			setBackground(Color.white);
			setShowTitleBar(true);
			setForeground(Color.black);
			setShowAllPage(false);
			setShowPageControlBar(true);
			setRequestLoseConnect(true);
			setSize(801, 174);
			setTitle("VIEW CUSTOMER CREDIT");
			this.add(getBCustomerCreditPanel1(), (getBCustomerCreditPanel1().getName()));
		}
		catch (Throwable e)
		{
			handleException(e);
		}
		// Runs after the try block, so the title and colours are applied even when setup threw.
		// The BASE1 colours replace the white and black set above.
		this.setTitle("VIEW CUSTOMER CREDIT");
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		setPageLabel();
		// Reads the Clipboard property, falling back to the setting made above.
		manageParameter();
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 */
	public static void main(final String[] args)
	{
		try
		{
			Frame frame = new Frame();
			BCustomerCreditScreen customer = new BCustomerCreditScreen();
			frame.add("Center", customer);
			frame.setSize(customer.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent we)
				{
					System.exit(0);
				}
			});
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

	public void manageParameter()
	{
		setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
	}

	public void nextPage()
	{
		getBCustomerCreditPanel1().nextPage();
		setPageLabel();
	}

	public void prevPage()
	{
		getBCustomerCreditPanel1().prevPage();
		setPageLabel();
	}

	public void removeMessages()
	{
		// While the connection is reported lost, the panel keeps its data and any request is left
		// running.
		if (MsgManager.getInstance().isLoseConnect()) return;
		getBCustomerCreditPanel1().resetMessage();
		getBCustomerCreditPanel1().cancelRequest();
		getBCustomerCreditPanel1().clear();
		// Cancels the outstanding request before clearing, then marks the panel as leaving the
		// screen.
		getBCustomerCreditPanel1().setExitScreen(true);
		setPageLabel();
	}

	public void requestFocus()
	{
		getBCustomerCreditPanel1().requestFocus();
	}

	public void resize()
	{
		// leave room for the title/page bar when either is shown
		int addedSize = !(this.isShowPageControlBar() || this.isShowTitleBar()) ? 0 : 20;

		// For a panel that resizes to 170 high, the screen becomes 190 high with the panel at y =
		// 20 when either bar is shown. With neither bar shown, both offsets are 0.
		getBCustomerCreditPanel1().setLocation(0, addedSize);
		getBCustomerCreditPanel1().resize();
		setSize(getBCustomerCreditPanel1().getSize().width, getBCustomerCreditPanel1().getSize().height + addedSize);
	}

	public void requestMessageLoseConnect()
	{
		getBCustomerCreditPanel1().sendMessageLoseConnection();
	}

	public void setAccount(String acc)
	{
	}

	public void setOrder(Object ord)
	{
	}

	public void setPageLabel()
	{
		super.setPage(getBCustomerCreditPanel1().getCurPage());
	}

	public void setSymbol(String s)
	{
	}

	protected void setTrader(String t)
	{
		// Passes t through without the blank or null check that the confirmation screen applies.
		getBCustomerCreditPanel1().setAo_id(t);
	}

	public void update(Observable o, Object obj)
	{
		super.update(o, obj);
		// Keeps the page label in step with the panel after each observed change.
		setPageLabel();
	}
}
