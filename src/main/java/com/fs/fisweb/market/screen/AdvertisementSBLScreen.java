/*
 * Builds an 800x367 market screen titled "  ADVERTISE BOARD" that holds one AdvertisementSBLPanel
 * and passes paging, clearing, symbol and show requests on to it. The no-argument and owner
 * constructors run initialize, which turns on the base screen's copy, title and page bars, adds
 * the panel and then copies the panel's page into the page label. The layout constructor skips all
 * of this. The account and trader accessors do nothing or return null.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.AdvertisementSBLPanel;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AdvertisementSBLScreen extends BaseMarketScreen {

	private AdvertisementSBLPanel ivjAdvertisementSBLPanel1 = null;

	public AdvertisementSBLScreen() {
		super();
		initialize();
	}

	public AdvertisementSBLScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	public AdvertisementSBLScreen(LayoutManager layout) {
		super(layout);
	}

	public String getAccount() {
		return null;
	}

	/**
	 * Creates the panel on first use and returns the same instance after that. It sits 20 pixels
	 * down, 800 wide and 303 high. Any Throwable goes to handleException, which is empty, so setup
	 * errors are dropped and the method returns whatever was assigned.
	 */
	private AdvertisementSBLPanel getAdvertisementSBLPanel1() {
		if (ivjAdvertisementSBLPanel1 == null) {
			try {
				ivjAdvertisementSBLPanel1 = new AdvertisementSBLPanel();
				ivjAdvertisementSBLPanel1.setName("AdvertisementSBLPanel1");
				ivjAdvertisementSBLPanel1.setBounds(0, 20, 800, 303);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAdvertisementSBLPanel1;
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
			setName("AdvertisementSBLScreen");
			setShowCopyClipboard(true);
			setShowTitleBar(true);
			setForeground(Color.white);
			setShowPageControlBar(true);
			setSize(800, 367);
			setTitle("  ADVERTISE BOARD");
			// Both getter calls return the same panel, because the first call creates it and
			// stores it in the field.
			add(getAdvertisementSBLPanel1(), getAdvertisementSBLPanel1().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try, so the page label is still set even when setup threw.
		setPageLabel();
	}

	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			AdvertisementSBLScreen aAdvertisementSBLScreen;
			aAdvertisementSBLScreen = new AdvertisementSBLScreen();
			frame.add("Center", aAdvertisementSBLScreen);
			frame.setSize(aAdvertisementSBLScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			// The frame is shown first so that getInsets reports its real borders. It is then
			// grown by those borders so the screen keeps its full size: with insets of 4, 4, 30
			// and 4, 800x367 becomes 808x401.
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void nextPage() {
		getAdvertisementSBLPanel1().nextPage();
	}

	public void prevPage() {
		getAdvertisementSBLPanel1().prevPage();
	}

	public void removeMessages() {
		getAdvertisementSBLPanel1().clear();
	}

	/**
	 * Adds 20 to the panel's height to cover its 20-pixel top offset, so a 303-high panel gives an
	 * 800x323 screen.
	 */
	public void resize() {
		setSize(800, getAdvertisementSBLPanel1().getSize().height + 20);
	}

	public void setAccount(String acc) {
	}

	public void setPageLabel() {
		setPage(getAdvertisementSBLPanel1().getPage());
	}

	public void setSymbol(String s) {
		getAdvertisementSBLPanel1().setSecSymbol(s);
	}

	protected void setTrader(String t) {
	}

	public void showScreen() {
		super.showScreen();
		getAdvertisementSBLPanel1().showScreen();
	}
}
