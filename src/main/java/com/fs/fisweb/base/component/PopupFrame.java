/*
 * A resizable AWT frame that shows one or more panels as a popup; setScreen reuses one shared
 * instance through the static pFrame. showPopup is the main path. It checks the login requirement,
 * swaps in the panels only if they differ from those already shown, and calls showScreen on
 * BaseScreen panels. It then sizes the frame from the requested or measured content size plus the
 * window insets, centres it against the applet when it is hidden, shows it and focuses a panel.
 * Hiding or disposing the frame clears the messages of each hosted BaseScreen, unless the caller
 * asks not to. The insets and the requested size are static, so all frames share them.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.utils.ScreenFunction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;

public class PopupFrame extends Frame {
	/**
	 * Handles only two events: a resize of this frame goes to popupFrame_ComponentResized, and a
	 * window close goes to dispose. All other callbacks are left empty on purpose.
	 */
	class IvjEventHandler implements java.awt.event.ComponentListener,
			java.awt.event.WindowListener {
		public void componentHidden(java.awt.event.ComponentEvent e) {
		}

		public void componentMoved(java.awt.event.ComponentEvent e) {
		}

		public void componentResized(java.awt.event.ComponentEvent e) {
			if (e.getSource() == PopupFrame.this) {
				connEtoC2(e);
			}
		}

		public void componentShown(java.awt.event.ComponentEvent e) {
		}

		public void windowActivated(java.awt.event.WindowEvent e) {
		}

		public void windowClosed(java.awt.event.WindowEvent e) {
		}

		public void windowClosing(java.awt.event.WindowEvent e) {
			if (e.getSource() == PopupFrame.this) {
				connEtoC1(e);
			}
		}

		public void windowDeactivated(java.awt.event.WindowEvent e) {
		}

		public void windowDeiconified(java.awt.event.WindowEvent e) {
		}

		public void windowIconified(java.awt.event.WindowEvent e) {
		}

		public void windowOpened(java.awt.event.WindowEvent e) {
		}
	};

	/**
	 * Created lazily by setScreen and never reset in this class, so later setScreen calls keep
	 * using the same object, even after it has been disposed.
	 */
	public static PopupFrame pFrame;

	private Panel ivjContentsPane = null;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * A panel with a null layout that holds the popup panels, so each panel keeps the bounds it
	 * set for itself.
	 */
	private Panel ivjShowPanel = null;
	private boolean sendMessage = false;
	/**
	 * The panels currently shown. showPopup compares them by reference to decide whether to
	 * rebuild the contents.
	 */
	private Panel[] popScr = null;

	/**
	 * The frame insets stay at -1 until resizeFrame measures them once. Because they are static,
	 * every later PopupFrame reuses the measured values.
	 */
	private static int insTop = -1;
	private static int insLeft = -1;
	private static int insBottom = -1;
	private static int insRight = -1;
	/**
	 * The requested content size, where 0 means fit to the panels' extent. A nonzero value is
	 * scaled by the ScreenFunction multipliers.
	 */
	private static int popWidth = -1; 
	private static int popHeight = -1; 
	private int indexPFocus = 0;

	private boolean needLogin = false;

	/**
	* ##############################################################
	* PopupFrame
	* ##############################################################
	*/
	public PopupFrame() {
		super();
		initialize();
	}

	/**
	* ##############################################################
	* PopupFrame
	* @param title String
	* ##############################################################
	*/
	public PopupFrame(String title) {
		// Unlike the no-argument constructor, this one skips initialize, so there is no contents
		// pane, no listeners and no registration with MsgManager.
		super(title);
	}

	/**
	* ##############################################################
	* addScreen
	* @param popupScreen Panel[]
	* ##############################################################
	*/
	private void addScreen(Panel[] popupScreen) {
		for (int i = 0; i < popupScreen.length; i++) {
			// With the null layout the "Center" constraint has no effect, so the panels overlap at
			// their own positions.
			getShowPanel().add("Center", popupScreen[i]);
		}
	}


	/**
	* ##############################################################
	* connEtoC1
	* @param arg1 WindowEvent
	* ##############################################################
	*/
	private void connEtoC1(WindowEvent arg1) {
		try {
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	* ##############################################################
	* connEtoC2
	* @param arg1 ComponentEvent
	* ##############################################################
	*/
	private void connEtoC2(ComponentEvent arg1) {
		try {
			this.popupFrame_ComponentResized(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	* ##############################################################
	* dispose
	* ##############################################################
	*/
	public void dispose() {
		// Messages are cleared first, while the show panel still holds its children.
		removeAllMessage();
		super.dispose();
	}

	/**
	* ##############################################################
	* getContentsPane
	* @return Panel
	* ##############################################################
	*/
	private Panel getContentsPane() {
		if (ivjContentsPane == null) {
			try {
				ivjContentsPane = new Panel();
				ivjContentsPane.setName("ContentsPane");
				ivjContentsPane.setLayout(null);
				// The inner getContentsPane call returns the field that was just assigned, so this
				// does not recurse.
				getContentsPane().add(getShowPanel(),
						getShowPanel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContentsPane;
	}

	/**
	* ##############################################################
	* getMaxHeight
	* @return int
	* ##############################################################
	*/
	private int getMaxHeight() {
		int max = 0;
		int h = 0;

		// Returns the bottom edge of the lowest panel. For example, a panel at y=10 with height
		// 200 gives 210. With no panels the result is 0.
		if (popScr != null && popScr.length > 0) {
			for (int i = 0; i < popScr.length; i++) {
				h = popScr[i].getSize().height
						+ popScr[i].getLocation().y;
				if (max < h)
					max = h;
			}
		} else
			return max;

		return max;
	}

	/**
	* ##############################################################
	* getMaxWidth
	* @return int
	* ##############################################################
	*/
	private int getMaxWidth() {
		int max = 0;
		int w = 0;

		// Returns the right edge of the rightmost panel, measured the same way as the height. With
		// no panels the result is 0.
		if (popScr != null && popScr.length > 0) {
			for (int i = 0; i < popScr.length; i++) {
				w = popScr[i].getSize().width
						+ popScr[i].getLocation().x;
				if (max < w)
					max = w;
			}
		} else
			return max;

		return max;
	}

	/**
	* ##############################################################
	* getShowPanel
	* @return Panel
	* ##############################################################
	*/
	private Panel getShowPanel() {
		if (ivjShowPanel == null) {
			try {
				ivjShowPanel = new Panel();
				ivjShowPanel.setName("ShowPanel");
				ivjShowPanel.setLayout(null);
				// Placeholder bounds; resizeFrame replaces them each time a popup is shown.
				ivjShowPanel.setBounds(0, 0, 183, 73);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjShowPanel;
	}

	/**
	* ##############################################################
	* handleException
	* @param exception Throwable
	* ##############################################################
	*/
	private void handleException(Throwable exception) {
	}

	/**
	* ##############################################################
	* initConnections
	* @exception java.lang.Exception
	* ##############################################################
	*/
	private void initConnections() throws java.lang.Exception {
		this.addWindowListener(ivjEventHandler);
		this.addComponentListener(ivjEventHandler);
	}

	/**
	* ##############################################################
	* initialize
	* ##############################################################
	*/
	private void initialize() {
		try {
			setName("PopupFrame");
			setLayout(new BorderLayout());
			setSize(188, 94);
			setResizable(true);
			add(getContentsPane(), "Center");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		setBackground(Color.black);
		setForeground(Color.white);
		
		// Each frame built by the no-argument constructor adds itself to MsgManager's list of
		// popup frames.
		MsgManager.getInstance().getAllPopupFrame().addElement(this);
	}

	/**
	* ##############################################################
	* isNeedLogin
	* @return boolean
	* ##############################################################
	*/
	public boolean isNeedLogin() {
		return needLogin;
	}

	/**
	* ##############################################################
	* main
	* @param args String[]
	* ##############################################################
	*/
	public static void main(String[] args) {
		// A standalone launcher: closing the window exits the JVM. The frame is then enlarged by
		// its insets so the content area keeps its designed size.
		try {
			PopupFrame aPopupFrame;
			aPopupFrame = new PopupFrame();
			aPopupFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aPopupFrame.show();
			java.awt.Insets insets = aPopupFrame.getInsets();
			aPopupFrame.setSize(aPopupFrame.getWidth()
					+ insets.left + insets.right, aPopupFrame
					.getHeight()
					+ insets.top + insets.bottom);
			aPopupFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of java.awt.Frame");
			exception.printStackTrace(System.out);
		}
	}

	/**
	* ##############################################################
	* popupFrame_ComponentResized
	* @param componentEvent ComponentEvent
	* ##############################################################
	*/
	public void popupFrame_ComponentResized(
			ComponentEvent componentEvent) {
		// Only a single hosted panel is stretched to fill the frame; with two or more panels, each
		// keeps its own bounds.
		if (!(popScr != null && popScr.length > 0 && popScr.length <= 1))
			return;

		// Content size equals frame size minus insets; for example, a 400x300 frame with insets of
		// 8 left, 8 right, 30 top and 8 bottom gives 384x262.
		popScr[0].setSize(getSize().width - insLeft
				- insRight, getSize().height - insTop
				- insBottom);
		getShowPanel().setSize(popScr[0].getSize());
	}

	/**
	* ##############################################################
	* removeAllMessage
	* ##############################################################
	*/
	private void removeAllMessage() {
		// Only BaseScreen children have messages to clear; other components are skipped.
		Component[] cpn = getShowPanel().getComponents();
		for (int i = 0; i < cpn.length; i++) {
			if (cpn[i] instanceof BaseScreen) {
				((BaseScreen) cpn[i]).removeMessages();
			}
		}
	}

	/**
	* ##############################################################
	* removeScreen
	* ##############################################################
	*/
	private void removeScreen() {
		removeAllMessage();

		// Messages are cleared before the children are detached, because afterwards the show panel
		// no longer lists them.
		getShowPanel().removeAll();
	}

	/**
	* ##############################################################
	* requestFocus
	* ##############################################################
	*/
	public void requestFocus() {
		// A negative focus index turns focus transfer off.
		if (indexPFocus < 0)
			return;
		if (popScr != null && popScr.length > 0) {
			popScr[indexPFocus].requestFocus();
		}
	}

	/**
	* ##############################################################
	* resizeFrame
	* ##############################################################
	*/
	private void resizeFrame() {
		// measure the frame insets once by briefly showing the frame
		if (insTop == -1 && insLeft == -1 && insBottom == -1
				&& insRight == -1) {
			// The frame must be shown once before getInsets returns its real border sizes. The
			// two-argument setVisible then hides it again without clearing messages.
			setSize(1, 1);
			setLocation(0, 0);
			setVisible(true);
			setVisible(false, true);
			insTop = getInsets().top;
			insLeft = getInsets().left;
			insBottom = getInsets().bottom;
			insRight = getInsets().right;
		}

		int w = 0;
		int h = 0;

		// For example, a width of 300 with an X multiplier of 1.5 gives a content width of 450. A
		// width of 0 uses the panels' right edge instead.
		if(popWidth == 0) {
			w = getMaxWidth();
		} else {
			w = (int) (popWidth*ScreenFunction.getMultiplierX());
		}
		
		if(popHeight == 0) {
			h = getMaxHeight();
		} else {
			h = (int) (popHeight*ScreenFunction.getMultiplierY());
		}

		getShowPanel().setSize(w, h);
		getShowPanel().setLocation(0, 0);
	
		// The frame is the content size plus the insets, so the content area ends up exactly w by
		// h.
		setSize(w+ insLeft + insRight,h + insTop + insBottom);
	}

	/**
	* ##############################################################
	* setNeedLogin
	* @param newNeedLogin boolean
	* ##############################################################
	*/
	public void setNeedLogin(boolean newNeedLogin) {
		needLogin = newNeedLogin;
	}

	/**
	* ##############################################################
	* setScreen
	* @param title String
	* @param popupScreen Panel
	* @param sendMsg boolean
	* ##############################################################
	*/
	public static void setScreen(String title, Panel popupScreen,
			boolean sendMsg) {
		// Passing 0 for both sizes makes the frame fit the panels' extent.
		setScreen(title, popupScreen, sendMsg, 0, 0);
	}

	/**
	* ##############################################################
	* setScreen
	* @param title String
	* @param popupScreen Panel
	* @param sendMsg boolean(true- always action , false- take action only first
	*      time)
	* ##############################################################
	*/
	public static void setScreen(String title, Panel popupScreen,
			boolean sendMsg, int sizeWidth, int sizeHeight) {
		if (pFrame == null)
			pFrame = new PopupFrame();
		pFrame.showPopup(title, popupScreen, sendMsg, sizeWidth, sizeHeight);
	}

	/**
	* ##############################################################
	* setVisible
	* @param b boolean
	* ##############################################################
	*/
	public void setVisible(boolean b) {
		// Hiding through this overload also clears the hosted messages.
		setVisible(b, false);
	}

	/**
	* ##############################################################
	* setVisible
	* @param b boolean
	* @param noRemoveMsg boolean
	* ##############################################################
	*/
	public void setVisible(boolean b, boolean noRemoveMsg) {
		super.setVisible(b);
		if (b || noRemoveMsg)
			return;
		removeAllMessage();
	}

	/**
	* ##############################################################
	* showPopup
	* ##############################################################
	*/
	public void showPopup() {
		// Shows the frame again with the title, panels, flag, focus index and size it last used.
		showPopup(getTitle(), popScr, sendMessage, indexPFocus, popWidth, popHeight);
	}

	/**
	* ##############################################################
	* showPopup
	* @param title String
	* @param popupScreen Panel
	* @param sendMsg boolean
	* @param indexPanelFocus int
	* ##############################################################
	*/
	public void showPopup(String title, Panel[] popupScreen,
			boolean sendMsg, int indexPanelFocus) {
		showPopup(title, popupScreen, sendMsg, indexPanelFocus, 0, 0);
	}

	/**
	* ##############################################################
	* showPopup
	* @param title String
	* @param popupScreen Panel
	* @param sendMsg boolean
	* @param indexPanelFocus int
	* ##############################################################
	*/
	public void showPopup(String title, Panel[] popupScreen,
			boolean sendMsg, int indexPanelFocus, int sizeWidth, int sizeHeight) {

		// The login check runs only when the frame is hidden. It uses the key description of the
		// applet's active function key, and if a login is needed but the user is not logged in, it
		// returns without changing anything.
		if (!isVisible()) {
			KeyDescription keydesc = MsgManager.getInstance().getApplet().getMappingFuncKey().getKeyDescription(MsgManager.getInstance().getApplet().getActiveFuncKey().toString());
			setNeedLogin(keydesc.isNeedLogin());
			if (isNeedLogin() && !MsgManager.getInstance().getApplet().isLogin()) {
				return;
			}
		}

		popWidth = sizeWidth;
		popHeight = sizeHeight;
		
		setTitle(title);

		boolean fnewScreen = true;

		// The current panels are kept when the same array is passed or the arrays hold the same
		// panels in the same order. Otherwise the old panels are removed, and their messages
		// cleared. For example, [A,B] followed by [A,C] triggers a rebuild, while a new array
		// holding [A] after [A] is reused.
		if (popScr != null && popScr.length > 0) {

			if (popScr != popupScreen) {

				if (popScr.length != popupScreen.length) {
					removeScreen();
				} else {
					int i = 0;
					for (; i < popScr.length; i++) {
						if (popScr[i] != popupScreen[i])
							break;
					}
					if (i < popScr.length)
						removeScreen();
					else
						fnewScreen = false;
				}
			} else
				fnewScreen = false;
		}

		if (fnewScreen) {
			popScr = popupScreen;
			addScreen(popScr);
		}
		indexPFocus = indexPanelFocus;
		sendMessage = sendMsg;
		// Panels are refreshed when sendMsg is true or the frame is hidden, so sendMsg=false skips
		// the refresh only while the frame is already showing.
		if (sendMsg || !isVisible()) {
			for (int i = 0; i < popScr.length; i++) {
				if (popScr[i] instanceof BaseScreen) {
					BaseScreen bs = (BaseScreen) popScr[i];
					bs.removeMessages();
					bs.showScreen();
				}
			}
		}
		resizeFrame();
		if (!isVisible()) {
			// Centres the frame using the applet's size, clamped at zero. For example, an 800-wide
			// applet and a 900-wide frame give -50, which becomes 0.
			int w = (MsgManager.getInstance().getApplet()
					.getSize().width - getSize().width) / 2;
			int h = (MsgManager.getInstance().getApplet()
					.getSize().height - getSize().height) / 2;
			if (w < 0)
				w = 0;
			if (h < 0)
				h = 0;
			setLocation(w, h);
		}
		setVisible(true);
		requestFocus();
	}

	/**
	* ##############################################################
	* showPopup
	* @param title String
	* @param popupScreen Panel
	* @param sendMsg boolean
	* ##############################################################
	*/
	public void showPopup(String title, Panel popupScreen,boolean sendMsg) {
		showPopup(title, popupScreen, sendMsg, 0, 0);
	}
	public void showPopup(String title, Panel popupScreen,boolean sendMsg,int sizeWidth, int sizeHeight) {
		// Wraps the single panel in a new one-element array with focus on index 0; the
		// element-by-element comparison in showPopup therefore decides whether it is reused.
		Panel[] arrP = new Panel[1];
		arrP[0] = popupScreen;
		showPopup(title, arrP, sendMsg, 0, sizeWidth, sizeHeight);
	}
}
