/*
 * Hosts a big-lot-by-time panel under the title bar and mirrors its paging in the base screen's
 * page control bar. Paging requests go to the panel, and setPageLabel then copies the panel's page
 * number and page count back to the screen. The keys '1', '2' and '3' are passed to the applet's
 * temporary input line. Only the no-argument and applet constructors build the layout.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.BigLotByTimePanel;
import com.fs.fisweb.market.screen.component.InputLinePanel;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class ABigLotByTimeScreen extends BaseMarketScreen {
	/**
	 * Created lazily by getBigLotByTimePanel1, so every caller shares one instance.
	 */
	private BigLotByTimePanel bigLotByTimePanel1 = null;
	/**
	 * Holds the applet's temporary input panel from the most recent digit key press; it may be
	 * null.
	 */
	private InputLinePanel tmpInputLinePanel = null;

	public ABigLotByTimeScreen() {
		super();
		initialize();
	}

	public ABigLotByTimeScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	public ABigLotByTimeScreen(LayoutManager layout) {
		super(layout);
	}

	public String getAccount() {
		return null;
	}

	/**
	 * This method initializes bigLotByTimePanel1	
	 * 	
	 * @return BigLotByTimePanel	
	 */
	private BigLotByTimePanel getBigLotByTimePanel1() {
		if (bigLotByTimePanel1 == null) {
			try {
				bigLotByTimePanel1 = new BigLotByTimePanel();
				bigLotByTimePanel1.setName("BigLotByTimePanel1");
				// Offset 25 leaves room for the title bar; resize adds this offset back into the
				// screen height.
				bigLotByTimePanel1.setLocation(0, 25);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return bigLotByTimePanel1;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	/**
	 * Callback method for Exception handling.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * The base handler runs first, and its result is kept for all other keys; for '1' to '3' the
	 * key goes to the input line and the result is forced to false, so pressing '2' enters "2".
	 */
	protected boolean handleKeyPressed(KeyEvent e) {
		boolean isConsume = super.handleKeyPressed(e);

		switch (e.getKeyChar()) {
			case '1' :
			case '2' :
			case '3' : {
				tmpInputLinePanel = getApplet().getTmpInputScr();
				if (tmpInputLinePanel != null) {
					tmpInputLinePanel.setInputEntry(e.getKeyChar() + "");
				}
				isConsume = false;
			}
				break;
		}
		return isConsume;
	}

	/**
	 * Builds the screen layout and applies its colors.
	 */
	private void initialize() {
		try {
			setName("ABigLotByTimeScreen");
			setShowPageControlBar(true);
			setSize(780, 200);
			setShowTitleBar(true);
			setShowAllPage(false);
			add(getBigLotByTimePanel1(), getBigLotByTimePanel1().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
		// Title and colors are set outside the try block, so they still apply if building the
		// panel throws.
		setTitle("BIG LOT BY TIME");
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
	}

	/**
	 * Shows the screen alone in a frame sized to the screen's 780 by 200, and exits when the
	 * window closes.
	 */
	public static void main(String[] args) {
		try {
			java.awt.Frame aBigLotByTimeScreenFrame;
			aBigLotByTimeScreenFrame = new java.awt.Frame();
			ABigLotByTimeScreen aBigLotByTimeScreen;
			aBigLotByTimeScreen = new ABigLotByTimeScreen();
			aBigLotByTimeScreenFrame.add("Center", aBigLotByTimeScreen);
			aBigLotByTimeScreenFrame.setSize(aBigLotByTimeScreen.getSize());
			aBigLotByTimeScreenFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aBigLotByTimeScreenFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void nextPage() {
		getBigLotByTimePanel1().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getBigLotByTimePanel1().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		super.removeMessages();
		// Resets the panel to the screen's current page before cancelling its request and clearing
		// its rows.
		getBigLotByTimePanel1().setPageNumber(getPage());
		getBigLotByTimePanel1().cancelRequest();
		getBigLotByTimePanel1().clear();
	}

	public void requestMessage() {
		// Only page 1 is requested for the initial load.
		getBigLotByTimePanel1().setPageNumber(1); //only first page for init time
	}

	public void resize() {
		getBigLotByTimePanel1().resize();
		// Height is the panel height plus its y offset; a 175-pixel panel at y 25 gives a
		// 200-pixel screen.
		setSize(getBigLotByTimePanel1().getSize().width, getBigLotByTimePanel1().getSize().height + getBigLotByTimePanel1().getLocation().y);
	}

	public void setAccount(String acc) {

	}

	public void setOrder(Object ord) {
	}

	/**
	 * Copies the page number and total page count from the panel so the control bar matches the
	 * last page change.
	 */
	private void setPageLabel() {
		setPage(getBigLotByTimePanel1().getPageNumber());
		setAllPage(getBigLotByTimePanel1().getPageCount());
	}

	public void setSymbol(String s) {
	}

	protected void setTrader(String t) {
	}

	public void update(Observable o, Object obj) {
		super.update(o, obj);
		setPageLabel();
	}

	public void updateScreen() {
		setPageLabel();
	}
}
