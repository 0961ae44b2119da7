/*
 * Builds a fixed-layout AWT status window that shows a connection's host, IP address, status and
 * sign-in state, with one of two status images in a shared slot. Static helpers such as
 * showConnectionStatusDlg, setStatusText and setStatusConnect act on one shared instance, which
 * getConnectionDlg creates on first use. Showing the dialog parses the applet's origin, places the
 * dialog relative to it, then setTextInfo fills the labels. setTextInfo picks the image through
 * setClipBg and one of three row layouts through reLocation. The Close button, by mouse or
 * Space/Enter, only hides the window, while closing it from the title bar disposes it.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.KeyEvent;

public class ConnectionStatusDialog extends BaseDialog {
	/**
	 * One listener for window, mouse and key events; it acts only on Close-button releases and the
	 * window-closing event and ignores everything else.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjhostNameLabel = null;
	private Label ivjhostNameText = null;
	private Label ivjipAddressLabel = null;
	private Label ivjipAddressText = null;
	private Label ivjstatusLabel = null;
	private Label ivjstatusText = null;
	private Button ivjButton1 = null;
	/**
	 * Origin of the main applet as parsed by calculateAppletPosition; showConnectionStatusDlg adds
	 * the caller's offsets to it.
	 */
	private double locationApplet_x = 0 ;
	private double locationApplet_y = 0 ;
	private Label ivjActivityLabel = null;
	private Label ivjConnectionLabel = null;
	private Label ivjsigninLabel = null;
	private Label ivjsigninText1 = null;
	private ImageButton ivjconnectionBgImage = null;
	private ImageButton ivjconnectionClipImage = null;
	private ImageButton ivjdisconnectionClipImage = null;
	/**
	 * Image paths that initialize applies to the two status images, replacing the file each getter
	 * set.
	 */
	private static String Connect_image="images/connection_minimize.gif";
	private static String disConnect_image="images/disConnection_minimize.gif";
	/**
	 * Strings that setTextInfo compares with the connection object's status, trimmed and ignoring
	 * case, to choose the image; the static setters change them for every instance.
	 */
	private static String  connected = "Connected";
	private static String disConnected= "Disconnected";
	/**
	 * Texts written into the sign-in row for a signed-in and a signed-out connection.
	 */
	private static String logon="Log On";
	private static String logoff="Log Off";
	/**
	 * Shared instance handed out by getConnectionDlg; setConnectionDlg can replace it.
	 */
	private static ConnectionStatusDialog connectionDlg = null;
	/**
	 * Layout codes for reLocation; as final fields with constant initializers they are constant
	 * expressions, which lets them serve as switch case labels.
	 */
	private final int RESTORE = 0;
	private final int NO_SWITCH_SERVER= 1;
	private final int BEFORE_LOGIN= 2;
	/**
	 * Empty label over the bottom-left corner; it is added before the status images, so it is
	 * drawn above them and hides whichever image setClipBg parks there.
	 */
	private Label ivjHideClipLabel = null;
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener, java.awt.event.WindowListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
		};
		public void keyReleased(java.awt.event.KeyEvent e) {
			// Routed through connEtoC3 so an exception from closing goes to handleException
			// instead of out of the AWT event thread.
			if (e.getSource() == ConnectionStatusDialog.this.getButton1())
				connEtoC3(e);
		};
		public void keyTyped(java.awt.event.KeyEvent e) {
		};
		public void mouseClicked(java.awt.event.MouseEvent e) {
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {
		};
		public void mouseExited(java.awt.event.MouseEvent e) {
		};
		public void mousePressed(java.awt.event.MouseEvent e) {
		};
		public void mouseReleased(java.awt.event.MouseEvent e) {
			if (e.getSource() == ConnectionStatusDialog.this.getButton1())
				connEtoC2(e);
		};
		public void windowActivated(java.awt.event.WindowEvent e) {
		};
		public void windowClosed(java.awt.event.WindowEvent e) {
		};
		public void windowClosing(java.awt.event.WindowEvent e) {
			// Closing from the title bar disposes the dialog, whereas the Close button only hides
			// it.
			if (e.getSource() == ConnectionStatusDialog.this)
				connEtoC1(e);
		};
		public void windowDeactivated(java.awt.event.WindowEvent e) {
		};
		public void windowDeiconified(java.awt.event.WindowEvent e) {
		};
		public void windowIconified(java.awt.event.WindowEvent e) {
		};
		public void windowOpened(java.awt.event.WindowEvent e) {
		};
	};
	/**
	 * Every constructor builds the whole component tree through initialize, so each needs
	 * MsgManager's applet and its connection object to exist.
	 */
	public ConnectionStatusDialog(Frame parent) {
		super(parent);
		initialize();
	}
	public ConnectionStatusDialog(Frame parent, String title) {
		super(parent, title);
		initialize();
	}
	public ConnectionStatusDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		initialize();
	}
	public ConnectionStatusDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initialize();
	}
	/**
	 * button1_FocusLost
	 * 
	 * @param event
	 *            java.awt.event.FocusEvent
	 */
	public void button1_FocusLost(java.awt.event.FocusEvent event) {
		// Pulls focus straight back to the Close button whenever it loses focus.
		getButton1().requestFocus();
	}
	public void button1_KeyReleased(java.awt.event.KeyEvent keyEvent) {
		// Only Space and Enter close the dialog; other keys released on the button are ignored.
		if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE || keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			closeDialog();;
	}
	public void button1_MouseReleased(java.awt.event.MouseEvent mouseEvent) {
		closeDialog();
	}
	public void calculateAppletPosition(String locationApp) {
		// Expects the first two comma-separated fields to be the x and y values, for example
		// "100,200".
		String[] applet_location = FieldsList.list(locationApp, ',');
		setLocationApplet_x(KnFormat.stringToDouble(applet_location[0]));
		setLocationApplet_y(KnFormat.stringToDouble(applet_location[1]));
	}
	public void closeDialog() {
		// Hides rather than disposes, so the shared instance keeps its components and can be shown
		// again; focus then goes back through requestFocusToScreen.
		setVisible(false);
		requestFocusToScreen();
	};
	public void connectionStatusDialog_FocusLost(java.awt.event.FocusEvent event) {
		// Disposes the window when the dialog itself loses focus.
		dispose();
	}
	/**
	 * Each connEtoC method wraps one event target in a catch-all that hands any Throwable to
	 * handleException.
	 */
	private void connEtoC1(java.awt.event.WindowEvent arg1) {
		try {
			dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2(java.awt.event.MouseEvent arg1) {
		try {
			this.button1_MouseReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.button1_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private Label getActivityLabel() {
		// Each component getter builds its component once, on the first call, and returns that
		// same instance afterwards. Because of this, initialize, reLocation and setTextInfo all
		// act on the same labels. If setup throws after construction, the partly configured
		// component stays in the field and is not rebuilt.
		if (ivjActivityLabel == null) {
			try {
				ivjActivityLabel = new Label();
				ivjActivityLabel.setName("ActivityLabel");
				ivjActivityLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjActivityLabel.setText(" Activity ");
				ivjActivityLabel.setBounds(21, 121, 48, 20);
				ivjActivityLabel.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjActivityLabel;
	}
	private static void getBuilderData() {}
	/**
	 * Close button at the bottom right of the 187-by-225 window; initConnections attaches the
	 * mouse and key listeners to this instance.
	 */
	private Button getButton1() {
		if (ivjButton1 == null) {
			try {
				ivjButton1 = new Button();
				ivjButton1.setName("Button1");
				ivjButton1.setBounds(136, 194, 45, 23);
				ivjButton1.setLabel("Close");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton1;
	}
	public static String getConnected() {
		return connected;
	}
	private ImageButton getconnectionBgImage() {
		if (ivjconnectionBgImage == null) {
			try {
				ivjconnectionBgImage = new ImageButton();
				ivjconnectionBgImage.setName("connectionBgImage");
				// Stretched background covering the dialog from y 29 down; it is added last, so
				// every other component draws above it.
				ivjconnectionBgImage.setImageStretch(true);
				ivjconnectionBgImage.setBackground(java.awt.Color.white);
				ivjconnectionBgImage.setBackColor(Color.white);
				ivjconnectionBgImage.setShowHandCursor(false);
				ivjconnectionBgImage.setImageFile("images/bgConnectDlg4.jpg");
				ivjconnectionBgImage.setBounds(0, 29, 187, 197);
				ivjconnectionBgImage.setImageFile("images/bgConnectDlg4.jpg");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconnectionBgImage;
	}
	private ImageButton getconnectionClipImage() {
		if (ivjconnectionClipImage == null) {
			try {
				// Status image for the connected state; it shares the slot at (33,144) with the
				// disconnection image, and setClipBg decides which of them sits there.
				ivjconnectionClipImage = new ImageButton();
				ivjconnectionClipImage.setName("connectionClipImage");
				ivjconnectionClipImage.setImageStretch(false);
				ivjconnectionClipImage.setBackground(java.awt.Color.white);
				ivjconnectionClipImage.setBackColor(Color.white);
				ivjconnectionClipImage.setPressed(false);
				ivjconnectionClipImage.setShowHandCursor(false);
				ivjconnectionClipImage.setInvisibleIfNoPic(false);
				ivjconnectionClipImage.setImageFile("images/connection_minimize.gif");
				ivjconnectionClipImage.setBounds(33, 144, 119, 37);
				ivjconnectionClipImage.setImageFile("images/connection_minimize.gif");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconnectionClipImage;
	}
	public static ConnectionStatusDialog getConnectionDlg() {
		// Created on first use with a fresh Frame as parent and non-modal; later calls return the
		// same window with whatever texts it last received.
		if (connectionDlg == null)
			connectionDlg = new ConnectionStatusDialog(new Frame(), false);
		return connectionDlg;
	}
	private Label getConnectionLabel() {
		if (ivjConnectionLabel == null) {
			try {
				ivjConnectionLabel = new Label();
				ivjConnectionLabel.setName("ConnectionLabel");
				ivjConnectionLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjConnectionLabel.setText(" Connection");
				ivjConnectionLabel.setBackground(java.awt.Color.white);
				ivjConnectionLabel.setBounds(21, 32, 72, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConnectionLabel;
	}
	public static String getDisConnected() {
		return disConnected;
	}
	private ImageButton getdisconnectionClipImage() {
		if (ivjdisconnectionClipImage == null) {
			try {
				ivjdisconnectionClipImage = new ImageButton();
				ivjdisconnectionClipImage.setName("disconnectionClipImage");
				ivjdisconnectionClipImage.setImageStretch(false);
				ivjdisconnectionClipImage.setBackground(java.awt.Color.white);
				ivjdisconnectionClipImage.setBackColor(Color.white);
				ivjdisconnectionClipImage.setPressed(false);
				ivjdisconnectionClipImage.setShowHandCursor(false);
				ivjdisconnectionClipImage.setInvisibleIfNoPic(false);
				ivjdisconnectionClipImage.setImageFile("images/disconnection_minimize.gif");
				ivjdisconnectionClipImage.setBounds(33, 144, 119, 37);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjdisconnectionClipImage;
	}
	private Label getHideClipLabel() {
		if (ivjHideClipLabel == null) {
			try {
				ivjHideClipLabel = new Label();
				ivjHideClipLabel.setName("HideClipLabel");
				ivjHideClipLabel.setText("");
				ivjHideClipLabel.setBounds(2, 195, 120, 27);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHideClipLabel;
	}
	private Label gethostNameLabel() {
		if (ivjhostNameLabel == null) {
			try {
				ivjhostNameLabel = new Label();
				ivjhostNameLabel.setName("hostNameLabel");
				ivjhostNameLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjhostNameLabel.setText("Host");
				ivjhostNameLabel.setBackground(java.awt.Color.white);
				ivjhostNameLabel.setBounds(13, 47, 35, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhostNameLabel;
	}
	private Label gethostNameText() {
		if (ivjhostNameText == null) {
			try {
				ivjhostNameText = new Label();
				ivjhostNameText.setName("hostNameText");
				ivjhostNameText.setFont(new Font("Arial", Font.BOLD, 12));
				// setTextInfo overwrites this text when the connection object carries a host name.
				ivjhostNameText.setText("host.example");
				ivjhostNameText.setBackground(java.awt.Color.white);
				ivjhostNameText.setBounds(93, 47, 80, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhostNameText;
	}
	private Label getipAddressLabel() {
		if (ivjipAddressLabel == null) {
			try {
				ivjipAddressLabel = new Label();
				ivjipAddressLabel.setName("ipAddressLabel");
				ivjipAddressLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjipAddressLabel.setText("IP Address");
				ivjipAddressLabel.setBackground(java.awt.Color.white);
				ivjipAddressLabel.setBounds(13, 65, 70, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjipAddressLabel;
	}
	private Label getipAddressText() {
		if (ivjipAddressText == null) {
			try {
				ivjipAddressText = new Label();
				ivjipAddressText.setName("ipAddressText");
				ivjipAddressText.setFont(new Font("Arial", Font.BOLD, 12));
				// Replaced by setTextInfo whenever the connection object has an IP address.
				ivjipAddressText.setText("160");
				ivjipAddressText.setBackground(java.awt.Color.white);
				ivjipAddressText.setBounds(93, 65, 80, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjipAddressText;
	}
	public double getLocationApplet_x() {
		return locationApplet_x;
	}
	public double getLocationApplet_y() {
		return locationApplet_y;
	}
	private Label getsigninLabel() {
		if (ivjsigninLabel == null) {
			try {
				ivjsigninLabel = new Label();
				ivjsigninLabel.setName("signinLabel");
				ivjsigninLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjsigninLabel.setText("User");
				ivjsigninLabel.setBackground(java.awt.Color.white);
				ivjsigninLabel.setBounds(13, 97, 55, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsigninLabel;
	}
	private Label getsigninText1() {
		if (ivjsigninText1 == null) {
			try {
				ivjsigninText1 = new Label();
				ivjsigninText1.setName("signinText1");
				ivjsigninText1.setFont(new Font("Arial", Font.BOLD, 12));
				// Rewritten to Log On or Log Off on every setTextInfo call.
				ivjsigninText1.setText("Trues");
				ivjsigninText1.setBackground(java.awt.Color.white);
				ivjsigninText1.setBounds(93, 97, 80, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsigninText1;
	}
	private Label getstatusLabel() {
		if (ivjstatusLabel == null) {
			try {
				ivjstatusLabel = new Label();
				ivjstatusLabel.setName("statusLabel");
				ivjstatusLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjstatusLabel.setText("Status");
				ivjstatusLabel.setBackground(java.awt.Color.white);
				ivjstatusLabel.setBounds(13, 81, 52, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstatusLabel;
	}
	private Label getstatusText() {
		if (ivjstatusText == null) {
			try {
				ivjstatusText = new Label();
				ivjstatusText.setName("statusText");
				ivjstatusText.setFont(new Font("Arial", Font.BOLD, 12));
				// Matches the disconnected image that initialize selects at the end.
				ivjstatusText.setText("Disconnected");
				ivjstatusText.setBackground(java.awt.Color.white);
				ivjstatusText.setBounds(93, 81, 80, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstatusText;
	}
	/**
	 * handleException
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	private void initConnections() throws java.lang.Exception {
		// Attaches the one shared handler to the window and to the Close button; the add calls
		// before it have already built the button.
		this.addWindowListener(ivjEventHandler);
		getButton1().addMouseListener(ivjEventHandler);
		getButton1().addKeyListener(ivjEventHandler);
	}
	private void initialize() {
		try {
			this.setName("ConnectionStatusDialog");
			this.setResizable(false);
			this.setTimeAutoClose(0);
			// With a null layout every component keeps the pixel bounds set in its getter, which
			// reLocation and setClipBg later change.
			this.setLayout(null);
			this.setBackground(java.awt.Color.white);
			this.setVisible(false);
			this.setSize(187, 225);
			this.setEnabled(true);
			this.setTitle("iFIS Connection Status");
			// Add order sets stacking: in AWT a component added earlier is drawn above those added
			// later. The labels and button therefore sit over the status images, and the
			// background image stays at the bottom.
			add(getActivityLabel(), getActivityLabel().getName());
			add(getConnectionLabel(), getConnectionLabel().getName());
			add(gethostNameLabel(), gethostNameLabel().getName());
			add(getipAddressLabel(), getipAddressLabel().getName());
			add(getsigninLabel(), getsigninLabel().getName());
			add(getstatusLabel(), getstatusLabel().getName());
			add(gethostNameText(), gethostNameText().getName());
			add(getstatusText(), getstatusText().getName());
			add(getipAddressText(), getipAddressText().getName());
			add(getsigninText1(), getsigninText1().getName());
			add(getButton1(), getButton1().getName());
			add(getHideClipLabel(), getHideClipLabel().getName());
			add(getdisconnectionClipImage(), getdisconnectionClipImage().getName());
			add(getconnectionClipImage(), getconnectionClipImage().getName());
			add(getconnectionBgImage(), getconnectionBgImage().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		repaint();
		// The value texts end at the right edge of their 80-pixel column.
		gethostNameText().setAlignment(Label.RIGHT);
		getipAddressText().setAlignment(Label.RIGHT);
		getstatusText().setAlignment(Label.RIGHT);
		getsigninText1().setAlignment(Label.RIGHT);
		// This check is outside the try, so a missing applet or connection object propagates out
		// of the constructor. Without a host name, the host row is hidden and the rows below move
		// up.
		if (MsgManager.getInstance().getApplet().getConnectionObj().getHostName() == null) {
			gethostNameLabel().setVisible(false);
			gethostNameText().setVisible(false);
			reLocation(NO_SWITCH_SERVER);
		}
		// Reapplies both image files from the static paths and puts both images in the shared
		// slot; setClipBg(false) then parks the connection image, so the dialog starts in the
		// disconnected state.
		getdisconnectionClipImage().setImageFile(disConnect_image);
		getconnectionClipImage().setImageFile(Connect_image);
		getconnectionClipImage().setBounds(33, 144, 119, 37);
		getdisconnectionClipImage().setBounds(33, 144, 119, 37);
		setClipBg(false);
	}
	public static void main(String[] args) {
		try {
			ConnectionStatusDialog aConnectionStatusDialog;
			aConnectionStatusDialog = new ConnectionStatusDialog(new java.awt.Frame());
			// Modal test window that exits the JVM when closed.
			aConnectionStatusDialog.setModal(true);
			aConnectionStatusDialog.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aConnectionStatusDialog.show();
			java.awt.Insets insets = aConnectionStatusDialog.getInsets();
			// Grows the window by its insets so the content area keeps its designed size, e.g.
			// 187x225 with insets 4, 4, 23, 4 becomes 195x252.
			aConnectionStatusDialog.setSize(aConnectionStatusDialog.getWidth() + insets.left + insets.right, aConnectionStatusDialog.getHeight() + insets.top
					+ insets.bottom);
			aConnectionStatusDialog.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.component.BaseDialog");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Moves the label/value rows into one of three fixed layouts; any other option leaves them
	 * untouched. RESTORE only repositions and does not make hidden rows visible again, which is
	 * why setTextInfo sets visibility first.
	 */
	public void reLocation(int option) {
		switch (option) {
			case RESTORE:
				gethostNameLabel().setLocation(13, 47);
				gethostNameText().setLocation(93, 47);
				getipAddressLabel().setLocation(13, 65);
				getipAddressText().setLocation(93, 65);
				getstatusLabel().setLocation(13, 81);
				getstatusText().setLocation(93, 81);
				getsigninLabel().setLocation(13, 97);
				getsigninText1().setLocation(93, 97);
				break;
			case NO_SWITCH_SERVER:
				// The host row is hidden, and the IP, status and sign-in rows move up to y 55, 71
				// and 87.
				getipAddressLabel().setLocation(13, 55);
				getipAddressText().setLocation(93, 55);
				getstatusLabel().setLocation(13, 71);
				getstatusText().setLocation(93, 71);
				getsigninLabel().setLocation(13, 87);
				getsigninText1().setLocation(93, 87);
				gethostNameLabel().setVisible(false);
				gethostNameText().setVisible(false);
				break;
			case BEFORE_LOGIN:
				// The host and IP rows are hidden, and the status and sign-in rows move to y 63
				// and 80.
				getstatusLabel().setLocation(13, 63);
				getstatusText().setLocation(93, 63);
				getsigninLabel().setLocation(13, 80);
				getsigninText1().setLocation(93, 80);
				gethostNameLabel().setVisible(false);
				gethostNameText().setVisible(false);
				getipAddressLabel().setVisible(false);
				getipAddressText().setVisible(false);
				break;
			default:
				break;
		}
	}
	// Shows the image for the current status and moves the other one to the bottom-left corner.
	public void setClipBg(boolean connectStatus) {
		if (connectStatus) {
			// The parked image goes to (2,192), under HideClipLabel and partly past the 225-pixel
			// bottom edge.
			getconnectionClipImage().setBounds(33, 144, 119, 37);
			getdisconnectionClipImage().setBounds(2, 192, 119, 37);
		} else {
			getdisconnectionClipImage().setBounds(33, 144, 119, 37);
			getconnectionClipImage().setBounds(2, 192, 119, 37);
		}
	}
	public static void setConnected(String newConnected) {
		// Changes which status text setTextInfo treats as connected, for every instance.
		connected = newConnected;
	}
	public static void setConnectionDlg(ConnectionStatusDialog newConnectionDlg) {
		connectionDlg = newConnectionDlg;
	}
	public static void setDisConnected(String newDisConnected) {
		disConnected = newDisConnected;
	}
	public void setLocationApplet_x(double newLocationApplet_x) {
		locationApplet_x = newLocationApplet_x;
	}
	public void setLocationApplet_y(double newLocationApplet_y) {
		locationApplet_y = newLocationApplet_y;
	}
	public void setLocationDialog(int x, int y) {
		this.setLocation(x, y);
	}
	public static void setStatusConnect(boolean status) {
		// Switches the status image on the shared dialog, creating the dialog first if needed.
		getConnectionDlg().setClipBg(status);
	}
	public static void setStatusText() {
		// Does nothing when the applet has no connection object; otherwise refreshes the shared
		// dialog from it.
		if (MsgManager.getInstance().getApplet().getConnectionObj() != null)
			getConnectionDlg().setTextInfo(MsgManager.getInstance().getApplet().getConnectionObj());
	}
	public void setTextInfo(ConnectionStatusObj connectionObj) {
		// Only rows with non-null values are written, so a null field keeps its earlier text; the
		// sign-in row is always rewritten.
		if (connectionObj.getHostName() != null) {
			gethostNameText().setText(connectionObj.getHostName());
			gethostNameLabel().setVisible(true);
			gethostNameText().setVisible(true);
		}
		if (connectionObj.getIpAddress() != null) {
			getipAddressText().setText(connectionObj.getIpAddress());
			getipAddressLabel().setVisible(true);
			getipAddressText().setVisible(true);
		}
		if (connectionObj.getConnectedStatus() != null) {
			getstatusText().setText(connectionObj.getConnectedStatus());
			// For example, a status of " connected " selects the connection image. A status
			// matching neither string leaves the image unchanged, while a null status shows the
			// disconnected image.
			if (getstatusText().getText().trim().equalsIgnoreCase(getConnected()))
				setClipBg(true);
			else if (getstatusText().getText().trim().equalsIgnoreCase(getDisConnected()))
				setClipBg(false);
		}
		else
			setClipBg(false);
		if (connectionObj.isSigned_in())
			getsigninText1().setText(logon);
		else
			getsigninText1().setText(logoff);
		// A host name gives RESTORE, no host but an IP address gives NO_SWITCH_SERVER, and neither
		// gives BEFORE_LOGIN.
		if (connectionObj.getHostName() == null) {
			if (connectionObj.getIpAddress() == null)
				reLocation(BEFORE_LOGIN);
			else
				reLocation(NO_SWITCH_SERVER);
		}
		else
			reLocation(RESTORE);
	}
	public static void showConnectionStatusDlg(ConnectionStatusObj connectionObj) {
		try {
			// The dialog's bottom edge is placed at the applet origin plus the object's offsets.
			// With the applet at "100,200", offsets (10,50) and height 225, the dialog goes to
			// (110,25).
			getConnectionDlg().calculateAppletPosition(MsgManager.getInstance().getApplet().getMainAppletLocation());
			// Reading connectionDlg directly works because the getConnectionDlg receiver call on
			// this line runs first and sets it.
			getConnectionDlg().setLocationDialog((int)(connectionDlg.getLocationApplet_x() + connectionObj.getLocation_x()),
					(int)(connectionDlg.getLocationApplet_y() + connectionObj.getLocation_y()) - connectionDlg.getSize().height);
			getConnectionDlg().setTextInfo(connectionObj);
			getConnectionDlg().show();
		} catch (Exception e) {
			// On any exception the shared dialog is disposed but stays referenced, so the next
			// call reuses it.
			IFisSystem.println("ERROR in Auto Closed ConnectonStatusDialog [" + e + "]");
			if (connectionDlg != null)
				connectionDlg.dispose();
		}
	}
}
