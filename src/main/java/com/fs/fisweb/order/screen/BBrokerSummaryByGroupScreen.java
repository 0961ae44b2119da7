/*
 * Shows a paged broker summary table whose column headers name departments, with a single lazily
 * built panel doing the table work. Paging calls from the screen go to that panel. After nextPage,
 * prevPage, update and updateScreen, setPageLabel copies the panel's current page into the
 * screen's page indicator. The account, order, symbol and trader getters return null, so this
 * screen offers no selection to callers. Only the no-argument and applet constructors run
 * initialize, so the layout constructor leaves the panel unadded.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ABrokerSummaryByGroupPanel;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class BBrokerSummaryByGroupScreen extends BaseOrderScreen {

	/**
	 * Built once by getSummaryByGroupPanel and reused by every other method; it is null until the
	 * first call.
	 */
	private ABrokerSummaryByGroupPanel summaryByGroupPanel = null;

	public BBrokerSummaryByGroupScreen() {
		super();
		initialize();
	}
	
	public BBrokerSummaryByGroupScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	public BBrokerSummaryByGroupScreen(LayoutManager layout) {
		super(layout);
	}

	public String getAccount() {
		return null;
	}

	private ABrokerSummaryByGroupPanel getSummaryByGroupPanel() {
		
		// Lazy creation: the first call builds and configures the panel, and later calls return
		// the same instance. If the constructor throws, handleException receives the exception and
		// the field stays null.
		if (summaryByGroupPanel == null) {
			try {
				summaryByGroupPanel = new ABrokerSummaryByGroupPanel();
				summaryByGroupPanel.setName("ABrokerSummaryByGroupPanel1");
				
				// The same array is passed below as both the current and the default settings. The
				// second fields sum to 785, which fits the 800-wide screen set in initialize.
				String[] columnSettings = new String[] {
						"No,35,L,NO.",
						"HeadNo,70,L,HEAD ID",
						"Name,200,L,DEPARTMENT",
						"BuyValue,120,R,BUY-VALUE",
						"SellValue,120,R,SELL-VALUE",
						"TotalValue,120,R,TOTAL-VALUE",
						"PercentBroker,60,R",
						"Rank,55,R",
						"Blank,5"};
				
				summaryByGroupPanel.setColumnSettings(columnSettings);
				summaryByGroupPanel.setColumnSettingDefault(columnSettings);
				// resize adds this y offset of 20 to the panel height.
				summaryByGroupPanel.setLocation(0,20);
				// The field is already non-null at this point, so this nested call returns the
				// panel being configured rather than building a second one.
				getSummaryByGroupPanel().setFooterText("[UP/DOWN] : Select , [INSERT] : switch to Broker Summary By Trader");

			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return summaryByGroupPanel;
	}

	private static void getBuilderData() {
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Sizes the screen to 800x240, turns on the title and page control bars and adds the panel
	 * under its own name. It then applies the title, the applet's BASE1 colours and the panel's
	 * starting page. The steps after the try block still run if adding the panel fails.
	 */
	private void initialize() {
		try {
			setName("BBrokerSummaryByGroupScreen");
			setShowPageControlBar(true);
			
			this.setSize(800, 240);
			this.setShowTitleBar(true);
			this.add(getSummaryByGroupPanel(), getSummaryByGroupPanel().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}
		this.setTitle("BROKER SUMMARY BY GROUP");
		
        this.setBackground(getApplet().getColorField("BASE1").getBackground());
        this.setForeground(getApplet().getColorField("BASE1").getForeground());
        this.setPageLabel();
        getSummaryByGroupPanel().setFisVersion(true);
	}

	/**
	 * Runs the screen on its own in an AWT frame; closing the window exits the JVM.
	 */
	public static void main(String[] args) {
		try {
			Frame mainFrame = new Frame();
			BBrokerSummaryByGroupScreen main;

			main = new BBrokerSummaryByGroupScreen();
			mainFrame.add("Center", main);
			mainFrame.setSize(main.getSize());
			mainFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			mainFrame.show();
			// Insets are known only once the frame is shown, so the frame is then grown by them.
			// With 4-pixel side and bottom borders and a 24-pixel top, 800x240 becomes 808x268.
			Insets insets = mainFrame.getInsets();
			mainFrame.setSize(
					mainFrame.getWidth() + insets.left + insets.right,
					mainFrame.getHeight() + insets.top + insets.bottom);
			mainFrame.setVisible(true);

		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of "
					+ "com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);

		}
	}

	/**
	 * @see com.fs.fisweb.base.BaseOrderScreen#nextPage()
	 */
	public void nextPage() {
		// Pages the panel first, then copies its new page number into the screen's page indicator.
		getSummaryByGroupPanel().nextPage();
		setPageLabel();
	}

	/**
	 * @see com.fs.fisweb.base.BaseOrderScreen#prevPage()
	 */
	public void prevPage() {
		getSummaryByGroupPanel().prevPage();
		setPageLabel();
	}

	/**
	 * Clears the base screen's state, then the panel's messages and its table contents.
	 */
	public void removeMessages() {
		super.removeMessages();
		getSummaryByGroupPanel().resetMessage();
		getSummaryByGroupPanel().clear();
	}

	public void requestMessage() {
		// Each data request restarts the panel at page 1.
		getSummaryByGroupPanel().setPage(1);
	}

	public void resize() {
		// Height is the panel's y offset plus its height, e.g. 20 + 200 = 220 for a 200-pixel-high
		// panel; the width matches the panel.
		this.setSize(getSummaryByGroupPanel().getSize().width,
				getSummaryByGroupPanel().getLocation().y + getSummaryByGroupPanel().getSize().height);
	}

	public void setAccount(String acc) {
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		setPage(getSummaryByGroupPanel().getPage());
	}

	public void setSymbol(String s) {
	}


	public void setTrader(String t) {
		// The trader value is ignored; a trader change only sends the panel back to page 1.
		getSummaryByGroupPanel().setPage(1);
	}


	public void update(Observable o, Object obj) {
		// Once the base screen has handled the notification, the page label is refreshed from the
		// panel.
		super.update(o, obj);
		setPageLabel();
	}

	public void updateScreen() {
	   this.setPageLabel();
	}

}
