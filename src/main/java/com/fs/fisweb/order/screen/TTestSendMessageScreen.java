/*
 * A test panel that sends the text in a message field through the message manager a chosen number
 * of times, either as it stands ("Send Market") or with an "O" prefix ("Send Order"), and can fill
 * that field from the system clipboard. Each component is built lazily by its getter, added in
 * initialize, then wired by initConnections to one shared IvjEventHandler. Key and mouse presses
 * go through a connEtoC wrapper that catches any Throwable into the empty handleException, then to
 * a handler that calls sendMsg, sendMsgOrder or clipboardToMessage. Enter moves focus from the
 * message field to the count field, then to the Send Market button, and typing any other key there
 * clears the status label.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.utils.IFisSystem;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public class TTestSendMessageScreen extends BaseScreen {
	private Label ivjLabel1 = null;
	private TextField ivjtxtMessage = null;
	/**
	 * One listener instance serves every wired component; it tells them apart by the event source,
	 * not by holding separate listeners.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Button ivjbtnSend = null;
	private Label ivjLabel2 = null;
	private Label ivjLabel21 = null;
	private TextField ivjtxtSendingNumber = null;
	private Label ivjlblSend = null;
	private Button ivjbtnClipboard = null;
	private Button ivjbtnSendOrder = null;

	/**
	 * Dispatch compares the event source by identity against the getters' results, which works
	 * because each getter returns the same instance once it has built it; only keyPressed and
	 * mousePressed do anything.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == TTestSendMessageScreen.this.getbtnSend())
				connEtoC1(e);
			if (e.getSource() == TTestSendMessageScreen.this.gettxtMessage())
				connEtoC2(e);
			if (e.getSource() == TTestSendMessageScreen.this.gettxtSendingNumber())
				connEtoC4(e);
			if (e.getSource() == TTestSendMessageScreen.this.getbtnClipboard())
				connEtoC6(e);
			if (e.getSource() == TTestSendMessageScreen.this.getbtnSendOrder())
				connEtoC7(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};

		public void mouseClicked(java.awt.event.MouseEvent e) {
		};

		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		/**
		 * Sending happens on mouse press rather than on click or release; the text fields get no
		 * mouse listener, so only the three buttons reach here.
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == TTestSendMessageScreen.this.getbtnSend())
				connEtoC3(e);
			if (e.getSource() == TTestSendMessageScreen.this.getbtnClipboard())
				connEtoC5(e);
			if (e.getSource() == TTestSendMessageScreen.this.getbtnSendOrder())
				connEtoC8(e);
		};

		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
	};

	public TTestSendMessageScreen() {
		super();
		initialize();
	}

	public TTestSendMessageScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Unlike the other constructors this one does not call initialize, so the panel has no
	 * components and no listeners.
	 */
	public TTestSendMessageScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Only Enter triggers the action; every other key returns early, so Tab or Space on the
	 * focused button does nothing here.
	 */
	public void btnClipboard_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_ENTER :
				break;
			default :
				return;
		}
		// Reached only after the switch breaks on Enter.
		clipboardToMessage();
	}

	public void btnClipboard_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		clipboardToMessage();
	}

	public void btnSend_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_ENTER :
				break;
			default :
				return;
		}
		sendMsg();
	}

	public void btnSend_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		sendMsg();
	}

	public void btnSendOrder_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_ENTER :
				break;
			default :
				return;
		}
		sendMsgOrder();
	}

	public void btnSendOrder_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		sendMsgOrder();
	}

	/**
	 * The message field changes only when the clipboard holds text, but the count field is cleared
	 * in every case, so the next send goes out once unless a count is typed again.
	 */
	private void clipboardToMessage() {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable tf = clipboard.getContents(this);
		// only text content is copied into the message field
		if (tf != null && tf.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			Transferable copy = tf;
			try {
				String copyString =
					(String) copy.getTransferData(DataFlavor.stringFlavor);
				gettxtMessage().setText(copyString);
			} catch (Exception e) {
				IFisSystem.println("Exception in copyClipboard to textMessage");
				e.printStackTrace();
			}
		}
		gettxtSendingNumber().setText("");
	}

	/**
	 * Each connEtoC wrapper catches any Throwable from its handler, including a
	 * NumberFormatException from a non-numeric count, and passes it to handleException, which does
	 * nothing, so the failure is silently dropped.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			btnSend_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		};
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			txtMessage_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		};
	}

	private void connEtoC3(java.awt.event.MouseEvent arg1) {
		try {
			btnSend_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		};
	}

	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			txtSendingNumber_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		};
	}

	private void connEtoC5(java.awt.event.MouseEvent arg1) {
		try {
			btnClipboard_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		};
	}

	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			btnClipboard_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		};
	}

	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			btnSendOrder_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(java.awt.event.MouseEvent arg1) {
		try {
			btnSendOrder_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public String getAccount() {
		return null;
	}

	/**
	 * Lazy getter pattern shared by every component getter: the first call builds and configures
	 * the widget with absolute bounds, later calls return the same object, and a construction
	 * failure goes to the empty handleException.
	 */
	private java.awt.Button getbtnClipboard() {
		if (ivjbtnClipboard == null) {
			try {
				ivjbtnClipboard = new java.awt.Button();
				ivjbtnClipboard.setName("btnClipboard");
				ivjbtnClipboard.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 18));
				ivjbtnClipboard.setBounds(10, 37, 382, 29);
				ivjbtnClipboard.setLabel("Clipboard to Text Message");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnClipboard;
	}

	private java.awt.Button getbtnSend() {
		if (ivjbtnSend == null) {
			try {
				ivjbtnSend = new java.awt.Button();
				ivjbtnSend.setName("btnSend");
				ivjbtnSend.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 18));
				ivjbtnSend.setBounds(10, 149, 134, 29);
				ivjbtnSend.setLabel("Send Market");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnSend;
	}

	private java.awt.Button getbtnSendOrder() {
		if (ivjbtnSendOrder == null) {
			try {
				ivjbtnSendOrder = new java.awt.Button();
				ivjbtnSendOrder.setName("btnSendOrder");
				ivjbtnSendOrder.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 18));
				ivjbtnSendOrder.setBounds(159, 149, 134, 29);
				ivjbtnSendOrder.setLabel(" Send Order");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnSendOrder;
	}

	private Label getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new Label();
				ivjLabel1.setName("Label1");
				ivjLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 24));
				ivjLabel1.setText("Test Send Message Screen");
				ivjLabel1.setBounds(17, 7, 368, 23);
				ivjLabel1.setForeground(SystemColor.textHighlight);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}

	private Label getLabel2() {
		if (ivjLabel2 == null) {
			try {
				ivjLabel2 = new java.awt.Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 18));
				ivjLabel2.setAlignment(Label.LEFT);
				ivjLabel2.setText("Message : ");
				ivjLabel2.setBounds(11, 80, 90, 23);
				ivjLabel2.setForeground(Color.cyan);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel2;
	}

	private Label getLabel21() {
		if (ivjLabel21 == null) {
			try {
				ivjLabel21 = new java.awt.Label();
				ivjLabel21.setName("Label21");
				ivjLabel21.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 18));
				ivjLabel21.setAlignment(Label.LEFT);
				ivjLabel21.setText("Sending Number : ");
				ivjLabel21.setBounds(8, 114, 148, 23);
				ivjLabel21.setForeground(Color.cyan);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel21;
	}

	/**
	 * Status label that starts empty; the send methods clear it before sending and set a success
	 * text afterwards.
	 */
	private Label getlblSend() {
		if (ivjlblSend == null) {
			try {
				ivjlblSend = new Label();
				ivjlblSend.setName("lblSend");
				ivjlblSend.setFont(new java.awt.Font("sansserif", java.awt.Font.BOLD, 18));
				ivjlblSend.setText("");
				ivjlblSend.setBounds(11, 192, 519, 26);
				ivjlblSend.setForeground(Color.green);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			};
		}
		return ivjlblSend;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	private TextField gettxtMessage() {
		if (ivjtxtMessage == null) {
			try {
				ivjtxtMessage = new TextField();
				ivjtxtMessage.setName("txtMessage");
				ivjtxtMessage.setFont(new Font("dialog", Font.PLAIN, 18));
				ivjtxtMessage.setText("");
				ivjtxtMessage.setBackground(Color.white);
				ivjtxtMessage.setBounds(94, 78, 700, 28);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtMessage;
	}

	private TextField gettxtSendingNumber() {
		if (ivjtxtSendingNumber == null) {
			try {
				ivjtxtSendingNumber = new TextField();
				ivjtxtSendingNumber.setName("txtSendingNumber");
				ivjtxtSendingNumber.setFont(new Font("dialog", Font.PLAIN, 18));
				ivjtxtSendingNumber.setText("");
				ivjtxtSendingNumber.setBackground(Color.white);
				ivjtxtSendingNumber.setBounds(156, 112, 80, 29);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtSendingNumber;
	}

	/**
	 * Intentionally empty, so exceptions routed here from the getters, initialize and the connEtoC
	 * wrappers have no visible effect.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Must run after the getters have created the components; calling the getters here again
	 * returns the same instances already added in initialize.
	 */
	private void initConnections() throws java.lang.Exception {
		getbtnSend().addKeyListener(ivjEventHandler);
		gettxtMessage().addKeyListener(ivjEventHandler);
		getbtnSend().addMouseListener(ivjEventHandler);
		gettxtSendingNumber().addKeyListener(ivjEventHandler);
		getbtnClipboard().addMouseListener(ivjEventHandler);
		getbtnClipboard().addKeyListener(ivjEventHandler);
		getbtnSendOrder().addKeyListener(ivjEventHandler);
		getbtnSendOrder().addMouseListener(ivjEventHandler);
	}

	/**
	 * Components are added under their own names as constraints, then listeners are attached; any
	 * failure stops the remaining steps and is discarded by handleException.
	 */
	private void initialize() {
		try {
			setName("TTestSendMessageScreen");
			setSize(800, 236);
			add(getbtnSend(), getbtnSend().getName());
			add(getLabel1(), getLabel1().getName());
			add(gettxtMessage(), gettxtMessage().getName());
			add(gettxtSendingNumber(), gettxtSendingNumber().getName());
			add(getLabel2(), getLabel2().getName());
			add(getLabel21(), getLabel21().getName());
			add(getlblSend(), getlblSend().getName());
			add(getbtnSendOrder(), getbtnSendOrder().getName());
			add(getbtnClipboard(), getbtnClipboard().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Standalone launcher that shows the panel in a frame and exits the JVM when the window
	 * closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			TTestSendMessageScreen aTTestSendMessageScreen = new TTestSendMessageScreen();
			frame.add("Center", aTTestSendMessageScreen);
			frame.setSize(aTTestSendMessageScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are read only after the frame is shown; adding them makes the frame larger so
			// the panel area keeps its 800x236 size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Focus requests on the panel go straight to the message field.
	 */
	public void requestFocus() {
		gettxtMessage().requestFocus();
	}

	public void resize() {
	}

	/**
	 * A blank message sends nothing; a blank count means one send, otherwise the trimmed count is
	 * parsed, e.g. "3" sends the same bytes three times, while "0" sends none and still shows
	 * "Send Success".
	 */
	private void sendMsg() {
		if (gettxtMessage().getText().trim().equalsIgnoreCase(""))
			return;

		int num;
		if (gettxtSendingNumber().getText().trim().equalsIgnoreCase(""))
			num = 1;
		else
			num = Integer.parseInt(gettxtSendingNumber().getText().trim());

		// Cleared after parsing, so a bad count throws before this line and leaves the previous
		// status text in place.
		getlblSend().setText("");
		for (int i = 0; i < num; i++) {
			// The field is read and trimmed on each iteration, and getBytes uses the platform
			// default charset.
			getApplet().getMsgM().send(gettxtMessage().getText().trim().getBytes());
		}
		getlblSend().setText("Send Success");
	}

	/**
	 * Same count and blank rules as sendMsg, but it goes through MsgManager.getInstance() and
	 * prefixes "O", e.g. "ABC" is sent as "OABC".
	 */
	private void sendMsgOrder() {
		if (gettxtMessage().getText().trim().equalsIgnoreCase(""))
			return;

		int num;
		if (gettxtSendingNumber().getText().trim().equalsIgnoreCase(""))
			num = 1;
		else
			num = Integer.parseInt(gettxtSendingNumber().getText().trim());
		getlblSend().setText("");
		for (int i = 0; i < num; i++) {
			MsgManager.getInstance().send(("O" + gettxtMessage().getText().trim()).getBytes());
		}
		getlblSend().setText("Send Order Success");
	}

	public void setAccount(String acc) {
	}

	public void setSymbol(String s) {
	}

	protected void setTrader(String t) {
	}

	/**
	 * Enter advances to the count field, and any other key clears the status label so a stale
	 * success message disappears while editing.
	 */
	public void txtMessage_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			gettxtSendingNumber().requestFocus();
		}
		else
			getlblSend().setText("");
	}

	/**
	 * Enter moves focus to the Send Market button, not Send Order, so a second Enter there runs
	 * sendMsg.
	 */
	public void txtSendingNumber_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			getbtnSend().requestFocus();
		}
		else
			getlblSend().setText("");
	}
}
