/*
 * Order screen that holds one advertisement entry panel, sizes itself around that panel and clears
 * the panel when a message is requested. The no-argument and applet constructors run initialize,
 * which builds the panel, applies colours and a title chosen by style, reads the ShowTitle
 * property and then calls resize. The layout-only constructor skips all of that. The showTitle
 * flag links two methods: manageParameters may overwrite it from the screen properties, and resize
 * moves the panel to the top-left corner when the flag is false.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AAdvertiseEntryPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.LayoutManager;

public class AAdvertiseEntryScreen extends BaseOrderScreen {
	private AAdvertiseEntryPanel ivjAAdvertiseEntryPanel1 = null;
	/**
	 * Starts as true, and manageParameters passes this value to the property lookup as its
	 * default.
	 */
	private boolean showTitle = true;
	/**
	 * AAdvertiseEntryScreen constructor comment.
	 */
	public AAdvertiseEntryScreen() {
		super();
		initialize();
	}
	/**
	 * AAdvertiseEntryScreen constructor comment.
	 * @param owner com.fs.fisweb.applet.MainApplet
	 */
	public AAdvertiseEntryScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * AAdvertiseEntryScreen constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public AAdvertiseEntryScreen(LayoutManager layout) {
		super(layout);
	}
	/**
	 * Return the AAdvertiseEntryPanel1 property value.
	 * @return com.fs.fisweb.order.screen.component.AAdvertiseEntryPanel
	 */
	private com.fs.fisweb.order.screen.component.AAdvertiseEntryPanel getAAdvertiseEntryPanel1() {
		// The panel is built on the first call and cached, so resize, requestFocus and
		// requestMessage all work on the same instance. If its constructor throws, the field stays
		// null and the next call tries again.
		if (ivjAAdvertiseEntryPanel1 == null) {
			try {
				ivjAAdvertiseEntryPanel1 = new com.fs.fisweb.order.screen.component.AAdvertiseEntryPanel();
				ivjAAdvertiseEntryPanel1.setName("AAdvertiseEntryPanel1");
				// This y offset of 20 is only the starting point: resize later shifts the panel
				// down by 5 in the fisstdx style, or to 0,0 when no title is shown.
				ivjAAdvertiseEntryPanel1.setLocation(0, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAAdvertiseEntryPanel1;
	}
	/**
	 * Method getAccount.
	 * @return String
	 */
	@Override
	public String getAccount() {
		return null;
	}
	private static void getBuilderData() {
	}
	@Override
	public OrdersConfirmT getOrder() {
		return null;
	}
	/**
	 * Method getSecSymbol.
	 * @return String
	 */
	@Override
	public String getSecSymbol() {
		return null;
	}
	/**
	 * Method getTrader.
	 * @return String
	 */
	@Override
	public String getTrader() {
		return null;
	}
	private void handleException(java.lang.Throwable exception) {
	}
	private void initialize() {
		try {
			setName("AAdvertiseEntryScreen");
			setShowPageControlBar(false);
			// This size is provisional: the 400 x 201 size set after the try block replaces it,
			// and resize at the end of initialize replaces that.
			setSize(790, 201);
			setShowTitleBar(true);
			// The panel's own name is used as its layout constraint.
			this.add(getAAdvertiseEntryPanel1(), getAAdvertiseEntryPanel1().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// This line sits outside the try block, so it and the colour setup run even if the panel
		// setup above threw.
		setSize(400, 201);
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		try {
			// In the fisstdx style the title is the applet's current function key text and the
			// control bar takes the BASE6 colours. Otherwise a fixed title is used. Any exception
			// in this block is swallowed and leaves the title unchanged.
			if (isFisstdxStyle()) {
				setTitle(getApplet().getCurrentFuncKeyText());
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			} else
				setTitle("ADVERTISEMENT ENTRY");
		}
		catch (Exception e) {
		}

		// Must run before the next two calls, because setShowTitleBar and resize both read
		// showTitle, which this call may have just changed.
		manageParameters();
		setShowTitleBar(isShowTitle());
		resize();
	}
	/**
	 * Method isShowTitle.
	 * @return boolean
	 */
	public boolean isShowTitle() {
		return showTitle;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher. After show, the frame is enlarged by its insets so that the screen
		// itself keeps its full size inside the borders.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AAdvertiseEntryScreen aAAdvertiseEntryScreen;
			aAAdvertiseEntryScreen = new AAdvertiseEntryScreen();
			frame.add("Center", aAAdvertiseEntryScreen);
			frame.setSize(aAAdvertiseEntryScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads the ShowTitle setting from the screen properties.
	 */
	private void manageParameters() {
		// The current flag value is passed as the fallback for the ShowTitle property.
		setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));
	}
	/**
	 * Method requestFocus.
	 */
	@Override
	public void requestFocus() {
		getAAdvertiseEntryPanel1().requestFocus();
	}
	@Override
	public void requestMessage() {
		// Here a message request clears the panel's fields.
		getAAdvertiseEntryPanel1().clear();
	}
	/**
	 * Method resize.
	 */
	@Override
	public void resize() {
		// The shift is added to the current position, so each call in the fisstdx style moves the
		// panel another 5 pixels down. For example, y goes from 20 to 25 on the first call.
		int pointY = getAAdvertiseEntryPanel1().getLocation().y;
		int pointX = getAAdvertiseEntryPanel1().getLocation().x;
		if (isFisstdxStyle()) {
			getAAdvertiseEntryPanel1().setLocation(pointX, pointY + 5);
		} else
			if (!isShowTitle()) {
				getAAdvertiseEntryPanel1().setLocation(0, 0);
			}

		// The height is the panel's bottom edge minus 30. For example, a panel at y=20 that is 200
		// high gives y=220 and a screen height of 190. The width always follows the panel.
		int y = getAAdvertiseEntryPanel1().getLocation().y + getAAdvertiseEntryPanel1().getSize().height;
		setSize(getAAdvertiseEntryPanel1().getSize().width, y - 30);
	}
	/**
	 * Method setAccount.
	 * @param acc
	 */
	@Override
	public void setAccount(String acc) {
	}
	/**
	 * Method setOrder.
	 * @param ord
	 */
	@Override
	public void setOrder(Object ord) {
	}
	/**
	 * Sets the showTitle.
	 * @param showTitle The showTitle to set
	 */
	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}
	/**
	 * Method setSymbol.
	 * @param s
	 */
	@Override
	public void setSymbol(String s) {
	}
	/**
	 * Method setTrader.
	 * @param t
	 */
	@Override
	public void setTrader(String t) {
	}
}
