/*
 * Stacks a market indicator panel, a heading label and a broker summary by branch panel into one
 * titled 800 by 489 screen. Each component is created lazily by its getter and added in
 * initialize, which the no-argument and applet constructors call. removeMessages clears both
 * panels after the base screen's own cleanup. requestMessage only resets the summary's branch
 * number to an empty string, and requestFocus passes focus to the summary panel. The account,
 * symbol, trader and order accessors return null or do nothing.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.screen.component.MarketIndicator3Panel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.BBrokerSummaryByBranchPanel;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BBrokerSummaryByBranchScreen extends BaseOrderScreen {
	private MarketIndicator3Panel marketIndicator3Panel1 = null;
	private BBrokerSummaryByBranchPanel bBrokerSummaryByBranchPanel1 = null;
	private Label label1 = null;

	public BBrokerSummaryByBranchScreen() {
		super();
		initialize();
	}

	public BBrokerSummaryByBranchScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * @param layout java.awt.LayoutManager
	 */
	public BBrokerSummaryByBranchScreen(LayoutManager layout) {
		// Does not call initialize, so none of the three components is added.
		super(layout);
	}

	public String getAccount() {
		return null;
	}

	private BBrokerSummaryByBranchPanel getBBrokerSummaryByBranchPanel1() {
		if (bBrokerSummaryByBranchPanel1 == null) {
			try {
				bBrokerSummaryByBranchPanel1 = new BBrokerSummaryByBranchPanel();
				bBrokerSummaryByBranchPanel1.setName("BBrokerSummaryByBranchPanel1");
				// Placed at y 264, just under the heading label, which spans y 242 to 265.
				bBrokerSummaryByBranchPanel1.setLocation(0, 264);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return bBrokerSummaryByBranchPanel1;
	}

	private static void getBuilderData() {
	}

	private Label getLabel1() {
		if (label1 == null) {
			try {
				label1 = new Label();
				label1.setName("Label1");
				// This bold dialog font is replaced by the one from IFisScreenParameter set below.
				label1.setFont(new Font("dialog", Font.BOLD, 12));
				label1.setText("BROKER SUMMARY BY BRANCH");
				label1.setBounds(2, 242, 193, 23);
				label1.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return label1;
	}

	private MarketIndicator3Panel getMarketIndicator3Panel1() {
		if (marketIndicator3Panel1 == null) {
			try {
				marketIndicator3Panel1 = new MarketIndicator3Panel();
				marketIndicator3Panel1.setName("MarketIndicator3Panel1");
				// The indicator sits at y 20, above the label at y 242.
				marketIndicator3Panel1.setLocation(0, 20);
				marketIndicator3Panel1.setWinStyle(3);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return marketIndicator3Panel1;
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

	private void initialize() {
		try {
			this.setName("BBrokerSummaryByBranchScreen");
			this.setSize(800, 489);
			this.setShowTitleBar(true);
			// The summary panel, the label and the indicator are added in this order. Each getter
			// creates its component on first use.
			this.add(this.getBBrokerSummaryByBranchPanel1(), this.getBBrokerSummaryByBranchPanel1().getName());
			this.add(this.getLabel1(), this.getLabel1().getName());
			this.add(this.getMarketIndicator3Panel1(), this.getMarketIndicator3Panel1().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
		// The title and BASE4 colours are set after the try block, so they apply even if adding a
		// component threw.
		this.setTitle("SET TRADING SUMMARY");

		this.setBackground(this.getApplet().getColorField("BASE4").getBackground());
		this.setForeground(this.getApplet().getColorField("BASE4").getForeground());
	}

	public static void main(String[] args) {
		try {
			Frame aFrame;
			BBrokerSummaryByBranchScreen aBBrokerSummaryByBranchScreen;
			aFrame = new Frame();
			aBBrokerSummaryByBranchScreen = new BBrokerSummaryByBranchScreen();

			aFrame.add("Center", aBBrokerSummaryByBranchScreen);

			aFrame.setSize(aBBrokerSummaryByBranchScreen.getSize());
			// Add a window listener for closing the frame and ending
			// the program.
			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			aFrame.show();
			Insets insets = aFrame.getInsets();
			// Run after show(), when the insets are known. The frame grows by them so the content
			// keeps the screen's 800x489, e.g. insets 4,4,23,4 give 808x516.
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void removeMessages() {
		// Base cleanup runs first, then the summary panel's message is reset and both panels are
		// cleared.
		super.removeMessages();
		this.getBBrokerSummaryByBranchPanel1().resetMessage();
		this.getBBrokerSummaryByBranchPanel1().clear();
		this.getMarketIndicator3Panel1().clear();
	}

	public void requestFocus() {
		// Focus goes to the summary panel rather than the screen itself.
		this.getBBrokerSummaryByBranchPanel1().requestFocus();
	}

	public void requestMessage() {
		// Only the branch number is reset here. Neither panel is cleared, which removeMessages
		// does.
		this.getBBrokerSummaryByBranchPanel1().setBranchNo("");
	}

	public void resize() {
	}

	public void setAccount(java.lang.String acc) {
	}

	public void setOrder(Object ord) {
	}

	public void setSymbol(java.lang.String s) {
	}

	public void setTrader(java.lang.String t) {
	}
}
