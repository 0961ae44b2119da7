/*
 * Displays and edits the notes attached to one order instruction inside a small AWT panel. update
 * parses an incoming message as Rno. When its instruction number matches the panel's instruction,
 * it stores the user and trading notes and shows them on two short-lived threads: the trading note
 * goes read-only into TextArea2 or a scrolling replacement, and the user note goes into the
 * editable TextArea1. Confirm joins the user note's lines, caps them at LimitText and puts an Ono
 * request at position 1 of the panel's message list. Cancel clears the note and position 0. Both
 * buttons then fire a new mouse event from the panel itself to the listeners registered on it.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.msg.order_web.Ano;
import com.fs.fisweb.order.msg.order_web.Ono;
import com.fs.fisweb.order.msg.order_web.Rno;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Observable;

public class TradingNotePanel extends BaseOrderPanel {
	private Label ivjLabel2 = null;
	private Button ivjCancelButton = null;
	private Button ivjConfirmButton = null;

	public final static int _CONFIRM = 10000;
	/**
	 * Marker carried by the events the panel re-fires: the key code of the key event in
	 * cancelButton_KeyPressed, and the when value of the mouse events from both button handlers.
	 */
	public final static int _CANCEL = 20000;

	/**
	 * One handler instance serves both buttons and TextArea1; initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	public String EditMessage = "";
	/**
	 * Character cap shared by the key handler on TextArea1 and by confirmButton_MousePressed.
	 */
	private int LimitText = 120;
	/**
	 * Length of TextArea1 measured at the last key press; only textArea1_KeyPressed reads it.
	 */
	private int CountLimitText = 0;
	private TextArea ivjTextArea1 = null;
	/**
	 * Starts as a fresh Instruction, so getInstruction has a value before setInstruction is
	 * called.
	 */
	private Instruction instruction = new Instruction();
	private Label ivjLabel1 = null;
	private TextArea ivjTextArea2 = null;
	private Label ivjLabelInstNo = null;

	/**
	 * Hold the notes taken from the last matching Rno; resetMessage blanks them to "" and the
	 * display threads read them.
	 */
	private String UserNote;
	private String TradingNote;

	/**
	 * TradingNotePanel constructor
	 */
	public TradingNotePanel() {
		super();
		initialize();
	}

	/**
	 * Only keyPressed and mousePressed act. Each source is compared by identity with the lazily
	 * built components and routed through a connEtoC wrapper.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener , java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == TradingNotePanel.this.getConfirmButton()) {
				TradingNotePanel.this.connEtoC1(e);
			}
			if (e.getSource() == TradingNotePanel.this.getCancelButton()) {
				TradingNotePanel.this.connEtoC2(e);
			}
			if (e.getSource() == TradingNotePanel.this.getTextArea1()) {
				TradingNotePanel.this.connEtoC5(e);
			}
		}
		public void keyTyped(java.awt.event.KeyEvent e) {
		}
		public void mouseClicked(java.awt.event.MouseEvent e) {
		}
		public void mouseEntered(java.awt.event.MouseEvent e) {
		}
		public void mouseExited(java.awt.event.MouseEvent e) {
		}
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == TradingNotePanel.this.getConfirmButton()) {
				TradingNotePanel.this.connEtoC3(e);
			}
			if (e.getSource() == TradingNotePanel.this.getCancelButton()) {
				TradingNotePanel.this.connEtoC4(e);
			}
		}
		public void keyReleased(java.awt.event.KeyEvent e) {
		}
		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	}

	private void callThreadSetTradingNote() {

		// run reads TradingNote when the thread runs, not when it is started, so a later update
		// can be the value shown; the display work happens off the calling thread.
		Thread t = new Thread("TradingNotePanel_callThreadSetTradingNote") {

			public void run() {
				setShowTradingText(TradingNote);
			}
		};

		t.start();

	}

	private void callThreadSetUserNote() {

		// Same pattern as callThreadSetTradingNote, reading UserNote when the thread runs.
		Thread t = new Thread("TradingNotePanel_callThreadSetUserNote") {

			public void run() {
				setShowText(UserNote);
			}
		};

		t.start();

	}

	public void cancelButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// The original key event is not used; a new KEY_PRESSED from the panel with key code
		// _CANCEL goes through InputKey instead.
		KeyEvent e = new KeyEvent(TradingNotePanel.this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, _CANCEL);
		InputKey.callDispatchEventKey(TradingNotePanel.this,e);
		return;

	}

	public void cancelButton_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		// The typed note is cleared first, then resetMessage empties position 0 and both stored
		// notes, all before the panel's listeners get the event.
		getTextArea1().setText("");
		resetMessage();
		// Keeps the press's id, modifiers, position and click count, puts _CANCEL in the when
		// argument and sets popup trigger to true. processMouseEvent hands the event to the mouse
		// listeners registered on this panel.
		MouseEvent mEvent =
			new MouseEvent(
					TradingNotePanel.this,
					mouseEvent.getID(),
					_CANCEL,
					mouseEvent.getModifiers(),
					mouseEvent.getX(),
					mouseEvent.getY(),
					mouseEvent.getClickCount(),
					true);
		processMouseEvent(mEvent);
		return;
	}

	/**
	 * @see com.fs.fisweb.order.screen.component.BaseOrderPanel#checkCancelMessage(int, MessageBase)
	 * @return boolean
	 */
	protected boolean checkCancelMessage(int idx, MessageBase msg) {
		// Every cancel message is accepted whatever its index.
		return true;
	}

	/**
	 * @see com.fs.fisweb.order.screen.component.BaseOrderPanel#checkRequestMessage(int, MessageBase)
	 * @return boolean
	 */
	protected boolean checkRequestMessage(int idx, MessageBase msg) {
		// Every request message is accepted whatever its index.
		return true;
	}

	public void clear() {
		
	}

	public void confirmButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	}

	/**
	 * Joins the user note lines with spaces, caps it at the limit and sends it.
	 */
	public void confirmButton_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		// Each token gets a trailing space. Lines "buy" and "at open" become "buy at open ", and a
		// single 120-character line becomes 121 characters before the cap cuts it back to 120.
		String text = "";
		Tokenizer strToken = new Tokenizer(getTextArea1().getText());
		
		while (strToken.hasMoreTokens('\n')) {
			text += strToken.nextToken() + " ";
		}
		    
		if (text.length() > LimitText) text = text.substring(0, LimitText);
		
		// setShowText makes TextArea1 read-only for an instruction placed as 'I' or when there is
		// no instruction; then nothing is queued and only the closing mouse event fires.
		if (this.getTextArea1().isEditable()){
			
			changeMessage(1, generateOno(text));
		}
		
		// The same closing event as Cancel, also carrying _CANCEL, but here the stored notes and
		// position 0 stay as they are.
		MouseEvent mEvent =
			new MouseEvent(
					TradingNotePanel.this,
					mouseEvent.getID(),
					_CANCEL,
					mouseEvent.getModifiers(),
					mouseEvent.getX(),
					mouseEvent.getY(),
					mouseEvent.getClickCount(),
					true);
		processMouseEvent(mEvent);
		
	}

	/**
	 * Each connEtoC wrapper forwards one event to its handler and passes any throwable to
	 * handleException, so no throwable from a handler reaches the AWT dispatch.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.confirmButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.cancelButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.MouseEvent arg1) {
		try {
			this.confirmButton_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.MouseEvent arg1) {
		try {
			this.cancelButton_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.KeyEvent arg1) {
		try {
			this.textArea1_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds an Ano for the current instruction number and the logged-in user's ID;
	 * sendMessageUserNote places it at position 0.
	 */
	public Ano generateAno() {
		Ano ano = new Ano(getScreen());
		ano.setInstructionNO(getInstruction().getInstructNo());
		ano.setTrader(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ano.setRequest();
		return ano;
	}

	/**
	 * Copies the instruction's flag, number and account, plus the trader and the given text as
	 * user note. confirmButton_MousePressed has already cut the text to LimitText.
	 */
	public Ono generateOno(String txt) {
		Ono ono = new Ono(getScreen());
		ono.setInstructionFlag(getInstruction().getInstructionFlag());
		ono.setInstructionNo(getInstruction().getInstructNo());
		ono.setAccount(getInstruction().getAccount());
		ono.setTrader(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ono.setUserNote(txt);				
		ono.setRequest();
		
		return ono;
	}
	/**
	 * Return the CancelButton property value.
	 * @return java.awt.Button
	 */
	private Button getCancelButton() {
		// Built on first call with fixed bounds. If building throws, handleException drops the
		// throwable and the getter may return null or a partly set-up button.
		if (ivjCancelButton == null) {
			try {
				ivjCancelButton = new java.awt.Button();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				// Sits right of Confirm (x 150 against 88) on the same row at y 281.
				ivjCancelButton.setBounds(150, 281, 56, 23);
				ivjCancelButton.setForeground(Color.black);
				ivjCancelButton.setLabel("Cancel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelButton;
	}
	/**
	 * Return the ConfirmButton property value.
	 * @return java.awt.Button
	 */
	private Button getConfirmButton() {
		if (ivjConfirmButton == null) {
			try {
				ivjConfirmButton = new java.awt.Button();
				ivjConfirmButton.setName("ConfirmButton");
				ivjConfirmButton.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjConfirmButton.setBounds(88, 281, 56, 23);
				ivjConfirmButton.setForeground(Color.black);
				ivjConfirmButton.setLabel("Confirm");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmButton;
	}
	/**
	 * Return the Instruction property value.
	 * @return com.fs.fisweb.order.data.Instruction
	 */
	public Instruction getInstruction() {
		return instruction;
	}
	/**
	 * Return the Label1 property value.
	 * @return java.awt.Label
	 */
	private Label getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new java.awt.Label();
				ivjLabel1.setName("Label1");
				ivjLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabel1.setText("TRADING NOTE :");
				ivjLabel1.setBounds(5, 29, 106, 23);
				ivjLabel1.setForeground(java.awt.Color.yellow);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}
	/**
	 * Return the Label2 property value.
	 * @return java.awt.Label
	 */
	private Label getLabel2() {
		if (ivjLabel2 == null) {
			try {
				ivjLabel2 = new java.awt.Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabel2.setText("USER NOTE :");
				ivjLabel2.setBounds(5, 156, 202, 23);
				ivjLabel2.setForeground(java.awt.Color.yellow);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel2;
	}
	/**
	 * Return the LabelInstNo property value.
	 * @return java.awt.Label
	 */
	private Label getLabelInstNo() {
		if (ivjLabelInstNo == null) {
			try {
				ivjLabelInstNo = new java.awt.Label();
				ivjLabelInstNo.setName("LabelInstNo");
				ivjLabelInstNo.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelInstNo.setText("Instruction # ");
				// setInstruction replaces this text with the instruction number.
				ivjLabelInstNo.setBounds(5, 5, 209, 23);
				ivjLabelInstNo.setForeground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelInstNo;
	}
	/**
	 * Return the TextArea1 property value.
	 * @return java.awt.TextArea
	 */
	private TextArea getTextArea1() {
		if (ivjTextArea1 == null) {
			try {

				// The editable user note area, with a vertical scrollbar only.
				ivjTextArea1 = new java.awt.TextArea("", 0, 0, java.awt.TextArea.SCROLLBARS_VERTICAL_ONLY);
				ivjTextArea1.setName("TextArea1");
				ivjTextArea1.setBackground(java.awt.Color.white);
				ivjTextArea1.setForeground(java.awt.Color.black);
				ivjTextArea1.setColumns(30);
				ivjTextArea1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTextArea1.setRows(4);
				ivjTextArea1.setBounds(5, 180, 208, 100);
				// The field is already set here, so the nested getTextArea1 calls return it
				// instead of recursing.
				getTextArea1().getPreferredSize(getTextArea1().getRows(), getTextArea1().getColumns());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextArea1;
	}
	/**
	 * Return the TextArea2 property value.
	 * @return java.awt.TextArea
	 */
	private TextArea getTextArea2() {
		if (ivjTextArea2 == null) {
			try {
				// Read-only trading note area without scrollbars. It has the same bounds (5, 53,
				// 208, 100) as the scrolling textAreaTN that setShowTradingText may put in its
				// place.
				ivjTextArea2 = new java.awt.TextArea("", 0, 0, java.awt.TextArea.SCROLLBARS_NONE);
				ivjTextArea2.setName("TextArea2");
				ivjTextArea2.setBackground(java.awt.Color.black);
				ivjTextArea2.setForeground(java.awt.Color.white);
				ivjTextArea2.setColumns(50);
				ivjTextArea2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTextArea2.setRows(4);
				ivjTextArea2.setBounds(5, 53, 208, 100);
				ivjTextArea2.setEditable(false);
				ivjTextArea2.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextArea2;
	}
	/**
	 * Return the TradingNote property value.
	 * @return java.lang.String
	 */
	public String getTradingNote() {
		return TradingNote;
	}
	/**
	 * Return the UserNote property value.
	 * @return java.lang.String
	 */
	public String getUserNote() {
		return UserNote;
	}

	/**
	 * Empty body: any throwable passed here is dropped and the caller carries on.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Listeners go only on the two buttons and TextArea1; TextArea2 and the labels get none.
	 */
	private void initConnections() throws Exception {
		getConfirmButton().addKeyListener(ivjEventHandler);
		getCancelButton().addKeyListener(ivjEventHandler);
		getConfirmButton().addMouseListener(ivjEventHandler);
		getCancelButton().addMouseListener(ivjEventHandler);
		getTextArea1().addKeyListener(ivjEventHandler);
	}

	/**
	 * Each component is added with its own name as the constraint.
	 */
	private void initialize() {
		try {
			setName("TradingNotePanel");
			setSize(217, 309);
			add(getLabel2(), getLabel2().getName());
			add(getConfirmButton(), getConfirmButton().getName());
			add(getCancelButton(), getCancelButton().getName());
			add(getTextArea1(), getTextArea1().getName());
			add(getTextArea2(), getTextArea2().getName());
			add(getLabel1(), getLabel1().getName());
			add(getLabelInstNo(), getLabelInstNo().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try, so the message list is sized to 3 even if building the components
		// failed; the shown code uses positions 0 and 1.
		setMessageListSize(3);
	}

	protected void initScreenVariable() {
		
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a Frame; closing the window exits the JVM.
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			com.fs.fisweb.order.screen.component.TradingNotePanel aTradingNotePanel;
			aTradingNotePanel = new com.fs.fisweb.order.screen.component.TradingNotePanel();
			frame.add("Center", aTradingNotePanel);
			frame.setSize(aTradingNotePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are known only once the frame is shown, so the frame is enlarged afterwards
			// to fit the panel's 217 by 309 area inside its borders.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * @see com.fs.fisweb.order.screen.component.BaseOrderPanel#onLogin()
	 */
	public void onLogin() {
	}
	/**
	 * @see com.fs.fisweb.order.screen.component.BaseOrderPanel#onLogout()
	 */
	public void onLogout() {
	}

	public void resetMessage() {
		// Position 0 holds the Ano from sendMessageUserNote; nulling it and blanking both notes
		// returns the panel to its state before any note arrived.
		this.changeMessage(
				0,
				null);
		UserNote = "";
		TradingNote = "";
	}
	/**
	 * @see com.fs.fisweb.order.screen.component.BaseOrderPanel#resize()
	 */
	public void resize() {
	}

	public void sendMessageUserNote() {
		// Replaces whatever is at position 0 with a new Ano built from the current instruction.
		changeMessage(0, generateAno());
	}
	/**
	 * @see com.fs.fisweb.order.screen.component.BaseOrderPanel#setAccID(String)
	 */
	public void setAccID(String newAccID) {
	}
	/**
	 * Set the Instruction property value.
	 * @param newInstruction com.fs.fisweb.order.data.Instruction
	 */
	public void setInstruction(Instruction newInstruction) {
		// Expects a non-null instruction, since the label update dereferences it right away.
		instruction = newInstruction;
		getLabelInstNo().setText("Instruction # " + instruction.getInstructNo());
	}
	/**
	 * @see com.fs.fisweb.order.screen.component.BaseOrderPanel#setRepaint(boolean)
	 */
	public void setRepaint(boolean repaint) {
	}

	public void setShowText(String text) {
		
		try {
			// A null text throws at trim; the catch turns that into a log line and leaves the area
			// unchanged.
			getTextArea1().setText(text.trim());
			getTextArea1().setVisible(true);
			if (getInstruction() != null) {
				// Instructions placed as 'I' get a read-only user note. Confirm checks this
				// editable flag before sending.
				if (((getInstruction().getInstructionPlace())) == 'I') {
					getTextArea1().setEditable(false);
				} else {
					
					getTextArea1().setEditable(true);
				}
			} else {
				System.out.println("Inst. is null");
				getTextArea1().setEditable(false);
			}
		} catch (Exception e) {
			IFisSystem.println("Exception Show User Note");
		}
	}

	/**
	 * Shows the trading note; a note with a long line or more than four lines
	 * goes into a new text area with a scrollbar. That of an earlier note is removed first.
	 */
	public void setShowTradingText(String text) {
		try {
			// Removes any scrolling area left from an earlier call before a new one may be added.
			for (java.awt.Component c : getComponents())
				if ("textAreaTN".equals(c.getName()))
					remove(c);
			//textArea2
			String strArea2 = text.trim();

			if (StringUtils.blank(strArea2))
				;

			Tokenizer strToken = new Tokenizer(strArea2);

			boolean chk = false;
			int row = 0;

			// A token over 50 characters, or reaching a fifth token, switches to a scrolling area
			// holding the whole text. Three 20-character lines stay in TextArea2; five short lines
			// switch at row 5; a 60-character first line switches at once.
			while (strToken.hasMoreTokens('\n')) {
				String st = strToken.nextToken();
				row++;
				if (st.length() > 50) {
					try {

						// Holds the whole note rather than this line. It uses TextArea2's bounds
						// and name as constraint, and TextArea2 is hidden so only one of the two
						// shows.
						TextArea tx = new TextArea(strArea2, 4, 50, TextArea.SCROLLBARS_VERTICAL_ONLY);
						tx.setName("textAreaTN");

						tx.setLocation(5, 53);
						tx.setBounds(5, 53, 208, 100);
						add(tx, getTextArea2().getName());
						tx.setBackground(Color.black);
						tx.setForeground(Color.white);
						tx.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
						tx.getPreferredSize(getTextArea2().getRows(), getTextArea2().getColumns());
						getTextArea2().setVisible(false);
						tx.setVisible(true);
						tx.setEditable(false);
						chk = true;
					} catch (Exception e) {
						IFisSystem.println("Exception at setText Trading Note");
					}
					
					break;
				} else {
					// Rows 1 to 4 each rewrite TextArea2 with the full text, the same result as
					// the !chk branch below.
					if (row < 5) {
						getTextArea2().setVisible(true);
						getTextArea2().setText(strArea2);
						getTextArea2().getPreferredSize(getTextArea2().getRows(), getTextArea2().getColumns());

					} else {
						try {

							TextArea tx = new TextArea(strArea2, 4, 50, TextArea.SCROLLBARS_VERTICAL_ONLY);
							tx.setName("textAreaTN");

							tx.setLocation(5, 53);
							tx.setBounds(5, 53, 208, 100);
							add(tx, getTextArea2().getName());
							tx.setBackground(Color.black);
							tx.setForeground(Color.white);
							tx.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
							tx.getPreferredSize(getTextArea2().getRows(), getTextArea2().getColumns());
							getTextArea2().setVisible(false);
							tx.setVisible(true);
							tx.setEditable(false);
							chk = true;
						} catch (Exception e) {
							IFisSystem.println("Exception at setText Trading Note");
						}
						
						break;
					}
				}
			}

			// chk stays false when no line forced the scrolling area, when the loop found no
			// token, or when building the area threw; TextArea2 then shows the text.
			if (!chk) {
				getTextArea2().setVisible(true);
				getTextArea2().setText(strArea2);
				getTextArea2().getPreferredSize(getTextArea2().getRows(), getTextArea2().getColumns());

			}

		} catch (Exception e) {
			IFisSystem.println("Exception at setShowTradingText");
		}
	}
	/**
	 * Set the TradingNote property value.
	 * @param newTradingNote java.lang.String
	 */
	public void setTradingNote(String newTradingNote) {
		// Only stores the value; the display changes through setShowTradingText.
		TradingNote = newTradingNote;
	}
	/**
	 * Set the UserNote property value.
	 * @param newUserNote java.lang.String
	 */
	public void setUserNote(String newUserNote) {
		// Only stores the value; the display changes through setShowText.
		UserNote = newUserNote;
	}
	/**
	 * Cuts the user note back to the limit and puts the caret at its end.
	 */
	public void textArea1_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Runs on every key press in TextArea1. At 120 or more characters the text is trimmed and
		// cut to its first 120, so 130 characters become 120, and the caret moves to position 120.
		CountLimitText = getTextArea1().getText().length();

		if (CountLimitText >= LimitText) {
			String maxstr = getTextArea1().getText().trim();
			getTextArea1().setText(maxstr.substring(0, Math.min(LimitText, maxstr.length())));
			getTextArea1().setSelectionEnd(LimitText);
			getTextArea1().setSelectionStart(LimitText);
		}
	}

	public void update(Observable msg) {
		// This Rno is replaced by the parse result on the next line.
		Rno rno = new Rno();

		//parse Observable msgs to class MessageBase rno
		rno = Rno.parse(msg);

		try {
			// The instruction number is compared ignoring case. A null parse result or a different
			// number leaves the panel unchanged, and any exception is only logged.
			if (rno != null && getInstruction().getInstructNo().equalsIgnoreCase(rno.getInstructionNo())) {
				setUserNote(rno.getUserNote());
				setTradingNote(rno.getTradingNote());
				// Both fields are set before either thread starts, so each thread finds its note
				// already stored.
				callThreadSetUserNote();
				callThreadSetTradingNote();
			}
		} catch (Exception e) {
			IFisSystem.println("Exception at update TradingNotePanel");
		}

	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

}
