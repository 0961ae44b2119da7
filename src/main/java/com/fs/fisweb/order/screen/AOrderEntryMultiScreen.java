/*
 * Lays out eight stacked order-entry rows and a hidden PIN panel so that orders on several
 * securities can be entered from one screen. Arrow keys and confirm-button clicks move a single
 * current row; when a row loses focus, the value its setDisableGrid returns is stored in
 * colOrderEntry and later passed back to setFocusPanel to restore it. When the current user holds
 * no PIN, checkPin disables the rows and shows the PIN panel. Enter in that panel sends a ucp
 * request, and a polling thread and update() race under pinLock to settle either a timeout or the
 * rcp reply. Confirming an order disables the other rows until a background thread sees that row
 * stop waiting for its response.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.order.msg.order_web.ucp;
import com.fs.fisweb.order.screen.component.AOrderEntryGTPanel;
import com.fs.fisweb.security.PasswordString;

import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Observable;

/**
 *      this screen can be used for trading with several stocks at the same time
 */
public class AOrderEntryMultiScreen extends BaseOrderScreen {
	/**
	 * The eight entry rows, indexed by the same row number used in colOrderEntry and
	 * rowOrderEntry.
	 */
	protected AOrderEntryGTPanel[] orderEntry;
	/**
	 * Per row, the value setDisableGrid returned when that row last lost focus; it is handed back
	 * to setFocusPanel when the row becomes current again, and -1 marks rows whose confirm button
	 * setEnableOrderEntryAll shows or hides.
	 */
	protected int[] colOrderEntry;
	/**
	 * Index of the current row, kept within 0..orderEntry.length-1 by the wrap-around in
	 * handleKeyPressed.
	 */
	private int rowOrderEntry = 0;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjPasswordLabel = null;
	private Panel ivjPasswordPanel = null;
	private TextFixLength ivjPasswordText = null;
	private Label ivjErrLabel = null;
	/**
	 * Written by the Swing/AWT thread in update() and read by the PIN polling thread, so it is
	 * volatile; set true only by ThreadWaitPinResponse.
	 */
	private volatile boolean waitPinResponse = false;
	/**
	 * Guards the test-and-clear of waitPinResponse so that exactly one of the timeout branch and
	 * update() handles a given PIN request.
	 */
	private final Object pinLock = new Object();
	/**
	 * Seconds to wait for a PIN reply; with 100 ms polls, 10 gives 10*1000/100 = 100 polls.
	 */
	private int timeOut = 10;
	/**
	 * Set by removeMessages and cleared by showScreen; while it is true, addRequest forwards every
	 * message without the duplicate-security filter.
	 */
	private boolean closeScreen = false;
	private String password;

	/**
	 * Routes key presses from the PIN text field only; other components are handled by
	 * handleKeyPressed/handleKeyReleased.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AOrderEntryMultiScreen.this.getPasswordText())
				connEtoC1(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {;};
		public void keyTyped(java.awt.event.KeyEvent e) {;};
	};

	public AOrderEntryMultiScreen() {
		super();
		initialize();
	}
	public AOrderEntryMultiScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * Unlike the other two constructors, this one skips initialize(), so no rows or PIN panel are
	 * built.
	 */
	public AOrderEntryMultiScreen(LayoutManager arg1) {
		super(arg1);
	}
	public void addRequest(MessageBase msg) {
		// Drops a security-info request (type 'C' or 'x', class A02) whose security is already
		// shown in a row, so the same symbol is not requested twice; any other message, or any
		// message after removeMessages, goes on to the base class.
		if (!closeScreen) {
			if (msg != null && (msg.getRequestType() == 'C' || msg.getRequestType() == 'x') ) {
				if (msg instanceof A02) {
					Securities sec = SecuritiesTable.getSecByNumber((((A02)msg).getSecurNo()));
					if (sec != null) {
						// skip securities already shown in one of the entry panels
						for (int i = 0; i <orderEntry.length; i++) {
							if ( orderEntry[i].getSecSymbol() != null   && orderEntry[i].getSecSymbol().trim().equalsIgnoreCase(sec.getSecSymbol().trim()) ) {
								return;
							}

						}
					}
				}
			}
		}
		super.addRequest(msg);

	}
	/**
	 * A non-empty stored PIN hides the panel and leaves the rows as they are. Otherwise the
	 * current row's focus position is saved, every row is disabled and the PIN field is shown with
	 * its text selected, so retyping replaces it.
	 */
	protected void checkPin() {
		String tpin = "";
		tpin =  ((InvestorUser)getApplet().getMsgM().getCurrentUser()).getPin();
		if ( tpin != null && tpin.trim().length() > 0 ) {
			getPasswordPanel().setVisible(false);
			return;
		}
		colOrderEntry[rowOrderEntry] =  orderEntry[rowOrderEntry].setDisableGrid();  //Disable Panel

		setEnableOrderEntryAll(false);
		getPasswordPanel().setVisible(true);
		// The PIN panel goes just under the last row (rows are stacked one row pitch apart, the
		// pitch being row 1's y): eight 65 px rows put it at y = 520. The screen's bottom edge lay
		// out of sight, the entry rows growing taller than their pitch once shown.
		getPasswordPanel().setLocation(0, orderEntry[orderEntry.length - 1].getLocation().y + orderEntry[1].getLocation().y);
		getPasswordLabel().setVisible(true);
		getPasswordText().setVisible(true);
		getPasswordText().setEnabled(true);
		getPasswordText().requestFocus();
		getPasswordText().setSelectionStart(0);
		getPasswordText().setSelectionEnd(getPasswordText().getText().length());

	}
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			passwordText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Rows are placed one height apart, so with 65 px rows they sit at y = 0, 65, …, 455. The
	 * screen becomes 800 × (65*8 + 46) = 800 × 566, which is why the PIN panel must already exist
	 * when this runs. Every row starts with its grid disabled, and only row 0 then gets the focus.
	 */
	protected void createOrderEntry() {
		colOrderEntry = new int[8];
		orderEntry = new AOrderEntryGTPanel[8];

		for (int i = 0; i < orderEntry.length; i++) {
			orderEntry[i] = getNewAOrderEntryPanel(i);
			orderEntry[i].setLocation(0,  orderEntry[i].getSize().height * i );
			add(orderEntry[i],  orderEntry[i].getName());
			colOrderEntry[i] =  orderEntry[i].setDisableGrid();
		}
		this.setSize(orderEntry[0].getSize().width, orderEntry[0].getSize().height*orderEntry.length + getPasswordPanel().getSize().height);
		rowOrderEntry = 0;
		orderEntry[0].setFocusPanel(colOrderEntry[0]);
	}
	/**
	 * Acts only on a left-button event from a component named "confirm" inside a row. A click in a
	 * row other than the current one first saves the old row's focus position and makes the
	 * clicked row current; the order wait starts only on MOUSE_RELEASED.
	 */
	public void doMouseClick(MouseEvent e) {
		if (e.getComponent().getName() != null && e.getComponent().getName().equalsIgnoreCase("confirm") ) {
			if (e.getComponent().getParent() instanceof AOrderEntryGTPanel) {
				if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
					if (orderEntry[rowOrderEntry] != e.getComponent().getParent()) {
						colOrderEntry[rowOrderEntry] =  orderEntry[rowOrderEntry].setDisableGrid();

						for (int i = 0; i < orderEntry.length; i++) {
							if (e.getComponent().getParent() == orderEntry[i] ) {
								rowOrderEntry = i;
								orderEntry[rowOrderEntry].setSide(orderEntry[rowOrderEntry].getSide());
								break;
							}
						}
					}
					if (e.getID() == MouseEvent.MOUSE_RELEASED) {
						orderEntry[rowOrderEntry].setSide(orderEntry[rowOrderEntry].getSide());
						ThreadWaitOrderResponse();
					}
				}
			}
		}
	}
	/**
	 * Builds the PIN check request for the current account: the trimmed field text is encrypted
	 * through PasswordString with length 10 and sent with flag '0' and the client IP.
	 */
	private ucp generateUcp() {
		ucp checkPinMsg = new ucp(this);
		PasswordString ps = new PasswordString();

		checkPinMsg.setAccID(getApplet().getMsgM().getCurrentUser().getAccID());
		checkPinMsg.setFlag('0');
		ps.setPassword(getPasswordText().getText().trim(), 10);
		checkPinMsg.setPin(new String(ps.getPasswordEncrypt()));
		checkPinMsg.setCliIP(getApplet().getClientIPAddress());
		return checkPinMsg;
	}
	public String getAccount() {
		return null;
	}
	private Label getErrLabel() {
		if (ivjErrLabel == null) {
			try {
				ivjErrLabel = new java.awt.Label();
				ivjErrLabel.setName("ErrLabel");
				ivjErrLabel.setText("");
				ivjErrLabel.setBackground(java.awt.Color.black);
				ivjErrLabel.setVisible(true);
				ivjErrLabel.setForeground(java.awt.Color.red);
				ivjErrLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjErrLabel.setAlignment(java.awt.Label.CENTER);
				ivjErrLabel.setBounds(0, 23, 800, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrLabel;
	}
	/**
	 * Every row is created at 800 × 65 at the origin; createOrderEntry moves it to its slot. The
	 * key-up/down flag is set on the row because this screen moves between rows itself in
	 * handleKeyPressed.
	 */
	protected AOrderEntryGTPanel getNewAOrderEntryPanel(int panelID) {
		AOrderEntryGTPanel ivjAOrderEntryPanel = null;
		try {
			ivjAOrderEntryPanel = new com.fs.fisweb.order.screen.component.AOrderEntryGTPanel();
			ivjAOrderEntryPanel.setName("AOrderEntryPanel" + panelID);
			ivjAOrderEntryPanel.setPanelID(panelID);
			ivjAOrderEntryPanel.setDisableKeyUpDown(true);
			ivjAOrderEntryPanel.setBounds(0, 0, 800, 65);
			ivjAOrderEntryPanel.setMultiOrderEntry(true);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjAOrderEntryPanel;
	}
	public OrdersConfirmT getOrder() {
		return null;
	}
	private Label getPasswordLabel() {
		if (ivjPasswordLabel == null) {
			try {
				ivjPasswordLabel = new java.awt.Label();
				ivjPasswordLabel.setName("PasswordLabel");
				ivjPasswordLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjPasswordLabel.setText("PIN");
				ivjPasswordLabel.setBounds(337, 0, 35, 23);
				ivjPasswordLabel.setForeground(java.awt.Color.yellow);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPasswordLabel;
	}
	protected Panel getPasswordPanel() {
		if (ivjPasswordPanel == null) {
			try {
				ivjPasswordPanel = new java.awt.Panel();
				ivjPasswordPanel.setName("PasswordPanel");
				ivjPasswordPanel.setLayout(null);
				ivjPasswordPanel.setBackground(java.awt.Color.black);
				// The panel is 46 px high: the PIN label and field fill the top 23 px and the
				// error label the 23 px below.
				ivjPasswordPanel.setBounds(0, 0, 800, 46);
				ivjPasswordPanel.setForeground(java.awt.Color.white);
				ivjPasswordPanel.setVisible(true);
				// The field is already assigned, so these nested calls return the panel being
				// built rather than recursing.
				getPasswordPanel().add(getPasswordText(), getPasswordText().getName());
				getPasswordPanel().add(getPasswordLabel(), getPasswordLabel().getName());
				getPasswordPanel().add(getErrLabel(), getErrLabel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPasswordPanel;
	}
	private TextFixLength getPasswordText() {
		if (ivjPasswordText == null) {
			try {
				ivjPasswordText = new TextFixLength();
				ivjPasswordText.setName("PasswordText");
				ivjPasswordText.setEchoChar('*');
				ivjPasswordText.setBackground(java.awt.Color.white);
				ivjPasswordText.setForeground(java.awt.Color.black);
				ivjPasswordText.setDot(true);
				ivjPasswordText.setBounds(372, 0, 90, 23);
				ivjPasswordText.setMaxLength(10);
				// The limit from the screen parameters replaces the 10 set just above.
				ivjPasswordText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPasswordText;
	}
	public int getRowOrderEntry() {
		return rowOrderEntry;
	}
	public String getSecSymbol() {
		return null;
	}
	public String getTrader() {
		return null;
	}
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");;
		exception.printStackTrace(System.out);
	}
	/**
	 * Up from row 0 wraps to row 7 and down from row 7 wraps to row 0. The row being left saves
	 * its focus position, the new row restores its own and receives the stored password. The event
	 * is then always passed to the base class.
	 */
	protected boolean handleKeyPressed(KeyEvent e) {
		if (e.getComponent().getParent() instanceof AOrderEntryGTPanel) {
			if (e.getKeyCode() == KeyEvent.VK_UP) {

				colOrderEntry[rowOrderEntry] =  orderEntry[rowOrderEntry].setDisableGrid();
				rowOrderEntry--;
				if (rowOrderEntry < 0)
					 rowOrderEntry = orderEntry.length - 1;
				orderEntry[rowOrderEntry].setFocusPanel(colOrderEntry[rowOrderEntry]);
				orderEntry[rowOrderEntry].setPassword(getPassword());

			} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				colOrderEntry[rowOrderEntry] =  orderEntry[rowOrderEntry].setDisableGrid();
				rowOrderEntry++;
				if (rowOrderEntry >= orderEntry.length)
					rowOrderEntry = 0;
				orderEntry[rowOrderEntry].setFocusPanel(colOrderEntry[rowOrderEntry]);
				orderEntry[rowOrderEntry].setPassword(getPassword());
			}

		}
		return super.handleKeyPressed(e);
	}
	/**
	 * Enter on a row's confirm button starts the same order wait that a mouse release on it starts
	 * in doMouseClick.
	 */
	protected boolean handleKeyReleased(KeyEvent e) {
		if (e.getComponent().getParent() instanceof AOrderEntryGTPanel) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				if (e.getComponent().getName() != null && e.getComponent().getName().equalsIgnoreCase("confirm") )
					ThreadWaitOrderResponse();
			}
		}
		return super.handleKeyReleased(e);
	}
	private void initConnections() throws java.lang.Exception {
		getPasswordText().addKeyListener(ivjEventHandler);
	}
	/**
	 * The PIN panel is added and hidden before the rows are created, because createOrderEntry
	 * sizes the screen from the panel's height; the 800 × 600 set here is then replaced.
	 */
	private void initialize() {
		try {
			setName("AOrderEntryMultiScreen");
			setSize(800, 600);
			add(getPasswordPanel(), getPasswordPanel().getName());
			initConnections();
			getPasswordPanel().setVisible(false);
			createOrderEntry();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Shows the screen alone in a frame; after the frame is shown it is widened by its insets, so
	 * the full screen size fits inside the borders.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			com.fs.fisweb.order.screen.AOrderEntryMultiScreen aAOrderEntryMultiScreen;
			aAOrderEntryMultiScreen = new com.fs.fisweb.order.screen.AOrderEntryMultiScreen();
			frame.add("Center", aAOrderEntryMultiScreen);
			frame.setSize(aAOrderEntryMultiScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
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
	 * Acts only on Enter with non-blank text; for example "12 " trims to 2 characters and only
	 * sets the error text. A PIN of four or more characters is stored on the user and in this
	 * screen, then sent for checking while the field is locked.
	 */
	public void passwordText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && getPasswordText().getText() != null && getPasswordText().getText().trim().length() != 0) {
			if (getPasswordText().getText().trim().length() < 4)
				getErrLabel().setText("Pin must not have less than 4 charactor");
			else {
				getErrLabel().setText("wait response");
				// The rows send with the PIN held on the user, which keeps one only while saving is
				// on: a PIN typed here is kept for the session, SAVE PIN ticked at the login or not.
				((InvestorUser)getApplet().getMsgM().getCurrentUser()).setSavePin(true);
				((InvestorUser)getApplet().getMsgM().getCurrentUser()).setPin(getPasswordText().getText().trim());
				setPassword(getPasswordText().getText().trim());
				addRequest(generateUcp());
				ThreadWaitPinResponse();
			}
		}


	}
	/**
	 * Cancels each row's price message and takes the focus off the rows onto the error label.
	 */
	public void removeMessages() {
		closeScreen = true;
		for (int i = 0; i < orderEntry.length; i++)
			orderEntry[i].cancelMsgPrice3();
		colOrderEntry[rowOrderEntry] =  orderEntry[rowOrderEntry].setDisableGrid();
		getErrLabel().requestFocus();
		return;
	}

	/**
	 * Gives the focus only to the PIN field, and only while its panel is shown; otherwise the call
	 * does nothing.
	 */
	public void requestFocus() {
		if (getPasswordPanel().isVisible())
			 getPasswordText().requestFocus();
	}
	public void requestMessage() {
	}
	public void resize() {
	}
	public void setAccount(String acc) {
	}
	/**
	 * Enables or disables every row, including the current one; the confirm button is shown or
	 * hidden only on rows whose saved value is -1 and that are not current.
	 */
	private void setEnableOrderEntryAll(boolean enable)  {
		for (int i = 0; i < orderEntry.length; i++) {
			orderEntry[i].setEnabled(enable);
			if (colOrderEntry[i] == -1 && rowOrderEntry != i  ) {
					orderEntry[i].setVisibleBtnConfirm(enable);
			}

		}
	}
	public void setOrder(Object ord) {
		return;
	}
	public void setRowOrderEntry(int newRowOrderEntry) {
		rowOrderEntry = newRowOrderEntry;
	}
	public void setSymbol(String s) {
		return;
	}
	protected void setTrader(String t) {
		return;
	}
	private void setVisibleOrderEntryAll(boolean visible)  {
		for (int i = 0; i < orderEntry.length; i++) {
			orderEntry[i].setVisible(visible);
		}

	}
	/**
	 * If entry is not allowed, the return inside the try leaves before checkPin runs. After an
	 * exception, checkPin still runs, so a missing PIN can disable the rows that were just
	 * enabled.
	 */
	public void showScreen() {
		try {
			closeScreen = false;
			super.showScreen();
			for (int i = 0; i < orderEntry.length; i++) {
				orderEntry[i].showScreen(isCanEntry());
				// the entry panel selects its first cell when shown; only the current row keeps one,
				// or every row's field would ask for the focus
				if (i != rowOrderEntry)
					orderEntry[i].setDisableGrid();
			}
			if (!isCanEntry()) // entry not allowed
				return;
			setEnableOrderEntryAll(true);
			for (int i = 0; i < orderEntry.length; i++) {
				orderEntry[i].resendMsgPrice3();
			}

			orderEntry[rowOrderEntry].setFocusPanel(colOrderEntry[rowOrderEntry]);
		} catch (Exception e) {handleException(e);}
		checkPin();
	}
	/**
	 * The focus owner is read before the rows are disabled so it can be restored. Only the current
	 * row stays enabled, and a background thread polls it every 100 ms, re-enabling all rows once
	 * it no longer waits for its order response. The thread reads rowOrderEntry when it starts,
	 * not at this call.
	 */
	private void ThreadWaitOrderResponse() {
		java.awt.Component focus = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		setEnableOrderEntryAll(false);
		orderEntry[rowOrderEntry].setEnabled(true);
		// disabling the row that holds the focus moved the focus out of it (to the order list
		// below the rows): it goes back, so the Enter that confirms reaches the row
		if (focus != null && orderEntry[rowOrderEntry].isAncestorOf(focus))
			focus.requestFocus();
		Thread t = new Thread() {
			public void run()  {
				int row = rowOrderEntry;
				while (orderEntry[row].isWaittingOrderResponse()) {
					try {
						Thread.currentThread().sleep(100);
					} catch (Exception e) {}
				}
				setEnableOrderEntryAll(true);
			}

		};
		t.start();
	}
	/**
	 * Polls every 100 ms and counts down from timeOut*1000/100, 100 polls for 10 s. If update()
	 * has already cleared the flag under pinLock, the timeout backs off. Otherwise it claims the
	 * request, clears the user's stored PIN, shows "Time Out" and reopens the field with its text
	 * selected.
	 */
	private void ThreadWaitPinResponse() {
		waitPinResponse = true;
		getPasswordText().setEnabled(false);
		Thread t = new Thread() {
			public void run()  {
				int timeSleep = 100;
				long	count = timeOut*1000 / timeSleep ;
				while (waitPinResponse) {
					try {
						Thread.currentThread().sleep(timeSleep);
					} catch (Exception e) {}
					count--;
						if (count <= 0) {
							synchronized (pinLock) {
								if (!waitPinResponse)
									break;
								waitPinResponse = false;
							}
							((InvestorUser)getApplet().getMsgM().getCurrentUser()).setPin("");
							getErrLabel().setText("Time Out");
							getPasswordText().setEnabled(true);
							getPasswordText().requestFocus();
							getPasswordText().setSelectionStart(0);
							getPasswordText().setSelectionEnd(getPasswordText().getText().length());
						}
				}
			}

		};
		t.start();
	}
	/**
	 * Handles an rcp reply only when it parses and its account matches the current user's trimmed
	 * account; anything else goes to the base class. A reply arriving after the timeout finds
	 * waitPinResponse false and is ignored.
	 */
	public void update(Observable o, Object arg) {
		rcp respondChkPin = rcp.parse(o);
		if (respondChkPin != null) {
			if (respondChkPin.getAccID().equalsIgnoreCase(getApplet().getMsgM().getCurrentUser().getAccID().trim())) {
				synchronized (pinLock) {
					if (!waitPinResponse )
						return;
					waitPinResponse = false;
				}
				// Return code 0 hides the PIN panel, re-enables the rows and gives the current row
				// its focus and the password. Any other code shows the reply text and reopens the
				// field, leaving the PIN stored on the user as typed.
				if (respondChkPin.getReturnCode() == 0) {
					getErrLabel().setText("");
					getPasswordText().setEnabled(false);
					getPasswordPanel().setVisible(false);
					setEnableOrderEntryAll(true);
					orderEntry[rowOrderEntry].setFocusPanel(colOrderEntry[rowOrderEntry]);
					orderEntry[rowOrderEntry].setPassword(getPassword());
				}
				else
				{
					getErrLabel().setText(respondChkPin.getText());
					getPasswordText().setEnabled(true);
					getPasswordText().requestFocus();
					getPasswordText().setSelectionStart(0);
					getPasswordText().setSelectionEnd(getPasswordText().getText().length());
				}
			} else
				super.update(o, arg);
		} else
			super.update(o, arg);
	}
	/**
	 * Get the password value
	 * @return Returns the password.
	 */
	public String getPassword() {
		// Set only from the PIN field in passwordText_KeyPressed and handed to a row whenever it
		// becomes current.
		return password;
	}
	/**
	 * Sets the password value
	 * @param password  The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
}
