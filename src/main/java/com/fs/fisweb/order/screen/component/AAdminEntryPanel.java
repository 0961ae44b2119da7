/*
 * Builds an AWT entry panel where a user picks a market and enters a contra broker number, a
 * contra trader ID and a free-text message of up to 70 characters, then sends them as an Oam
 * message. One inner handler receives every action, focus, item and key event. It routes each
 * event through a connEtoC wrapper, which passes any Throwable to handleException, to a per-field
 * method. The key handlers move focus field by field and check input; Enter in a non-empty message
 * field focuses an off-screen SEND button, whose focus gain shows either a confirm prompt or an
 * error, and Enter or an action on that button runs submitData. submitData copies the widgets into
 * the marketFlag, contraBrokerNo, contraTrader and adminMessage fields, builds the Oam from them
 * in generateOam, passes it to changeMessage and clears the form. initScreenVariable applies
 * colours, loads LineGap and FirmSize, lays out the rows and clears the fields.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.msg.order_web.Oam;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

/**
 * Components are created lazily by their private getters and added once in initialize;
 * BaseOrderPanel supplies changeMessage, getOrderScreen, getScreen and the colour lookups used
 * here.
 */
public class AAdminEntryPanel extends BaseOrderPanel {
	private ChoicePanel ivjMarketChoice = null;
	private TextFieldPanel ivjBrokerText = null;
	private TextFieldPanel ivjMessageText = null;
	private TextFieldPanel ivjTraderText = null;
	private Label ivjFooterLabel = null;

	// field
	private char marketFlag = 'S';
	/**
	 * Hold the values last copied from the form by submitData; generateOam reads these fields, not
	 * the widgets, so they must be set before it runs.
	 */
	private String contraBrokerNo;
	private String contraTrader;
	private String adminMessage;

	/**
	 * One listener instance shared by all components; initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private java.awt.Button ivjSubmitButton = null;
	/**
	 * Vertical gap in pixels used by resize; starts at 3 and is replaced by the LineGap screen
	 * property in manageParameters.
	 */
	private int lineGap = 3;
	private java.awt.Panel ivjMessagePanel = null;

	private static int MAX_LENGTH = 70;
	private Label ivjErrorMsg = null;
	private boolean sentNoticeShowing = false;
	/**
	 * Maximum broker field length; starts at 4, is replaced by FirmSize in manageParameters and is
	 * applied to the broker field in resize.
	 */
	private int brokerLen = 4;

	/**
	 * Dispatches by comparing the event source with each component by identity; the getters return
	 * the same instance after first creation, so these comparisons hold.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.FocusListener, java.awt.event.ItemListener, java.awt.event.KeyListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == AAdminEntryPanel.this.getSubmitButton())
				connEtoC1(e);
		};

		public void focusGained(java.awt.event.FocusEvent e) {
			if (e.getSource() == AAdminEntryPanel.this.getSubmitButton())
				connEtoC6(e);
		};

		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == AAdminEntryPanel.this.getSubmitButton())
				connEtoC7(e);
		};

		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == AAdminEntryPanel.this.getMarketChoice())
				connEtoC8(e);
		};

		/**
		 * The checks are separate ifs, but the components are distinct objects, so one key event
		 * reaches at most one handler.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AAdminEntryPanel.this.getMarketChoice())
				connEtoC2(e);
			if (e.getSource() == AAdminEntryPanel.this.getBrokerText())
				connEtoC3(e);
			if (e.getSource() == AAdminEntryPanel.this.getTraderText())
				connEtoC4(e);
			if (e.getSource() == AAdminEntryPanel.this.getMessageText())
				connEtoC5(e);
			if (e.getSource() == AAdminEntryPanel.this.getSubmitButton())
				connEtoC9(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {};

		public void keyTyped(java.awt.event.KeyEvent e) {};
	};

	public AAdminEntryPanel() {
		super();
		initialize();
	}

	/**
	 * While the broker field is empty, every key just keeps focus there, so the user cannot leave
	 * it until something is typed.
	 */
	public void brokerText_KeyPressed(KeyEvent keyEvent) {
		if (getBrokerText().getInputText().equalsIgnoreCase("")) {
			getBrokerText().requestFocus();
		} else {
			getFooterLabel().setVisible(false);
			// Tab counts as forward unless its modifier mask is exactly Shift, so Shift combined
			// with another modifier still moves forward.
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER || (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)) {
				// A broker of exactly "0" fills the trader with "0000" and skips straight to the
				// message field; any other broker moves to the trader with its text selected for
				// overwrite.
				if (getBrokerText().getInputText().equalsIgnoreCase("0")) {
					getTraderText().setInputText("0000");
					getMessageText().requestFocus();
				} else {
					getTraderText().setSelectedStart(0);
					getTraderText().setSelectedEnd(getTraderText().getInputText().length());
					getTraderText().requestFocus();
				}
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP || (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)) {
				getMarketChoice().requestFocus();
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
				getTraderText().setSelectedStart(0);
				getTraderText().setSelectedEnd(getTraderText().getInputText().length());
				getTraderText().requestFocus();
			}
		}
	}

	/**
	 * Answers false for every screen ID and message without inspecting either; checkRequestMessage
	 * likewise answers true for all.
	 */
	protected boolean checkCancelMessage(int screenID, MessageBase msg) {
		return false;
	}

	protected boolean checkRequestMessage(int screenID, MessageBase msg) {
		return true;
	}

	/**
	 * Resets the market to its first entry and empties the three text fields, then moves focus to
	 * the broker field through the overridden requestFocus. The footer is hidden only when
	 * sentNoticeShowing is false.
	 */
	public void clear() {
		// all value under this class
		getMarketChoice().setSelectedChoiceIndex(0);
		getBrokerText().setInputText("");
		getTraderText().setInputText("");
		getMessageText().setInputText("");
		requestFocus();
		if (!sentNoticeShowing)
			getFooterLabel().setVisible(false);

	}

	/**
	 * connEtoC1:  (SubmitButton.action.actionPerformed(java.awt.event.ActionEvent) --> AAdminEntryPanel.submitButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		// Any Throwable from the handler, including one thrown inside submitData, is caught here
		// and passed to handleException instead of propagating to the AWT event thread; the other
		// connEtoC wrappers do the same.
		try {
			submitButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2:  (MarketChoice.key.keyPressed(java.awt.event.KeyEvent) --> AAdminEntryPanel.marketChoice_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			marketChoice_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3:  (BrokerText.key.keyPressed(java.awt.event.KeyEvent) --> AAdminEntryPanel.brokerText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			brokerText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4:  (TraderText.key.keyPressed(java.awt.event.KeyEvent) --> AAdminEntryPanel.traderText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			traderText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5:  (MessageText.key.keyPressed(java.awt.event.KeyEvent) --> AAdminEntryPanel.messageText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC5(java.awt.event.KeyEvent arg1) {
		try {
			messageText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6:  (SubmitButton.focus.focusGained(java.awt.event.FocusEvent) --> AAdminEntryPanel.submitButton_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 * @param arg1 java.awt.event.FocusEvent
	 */
	private void connEtoC6(java.awt.event.FocusEvent arg1) {
		try {
			submitButton_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC7:  (SubmitButton.focus.focusLost(java.awt.event.FocusEvent) --> AAdminEntryPanel.submitButton_FocusLost(Ljava.awt.event.FocusEvent;)V)
	 * @param arg1 java.awt.event.FocusEvent
	 */
	private void connEtoC7(java.awt.event.FocusEvent arg1) {
		try {
			submitButton_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC8:  (MarketChoice.item.itemStateChanged(java.awt.event.ItemEvent) --> AAdminEntryPanel.marketChoice_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * @param arg1 java.awt.event.ItemEvent
	 */
	private void connEtoC8(java.awt.event.ItemEvent arg1) {
		try {
			marketChoice_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC9:  (SubmitButton.key.keyPressed(java.awt.event.KeyEvent) --> AAdminEntryPanel.submitButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC9(java.awt.event.KeyEvent arg1) {
		try {
			submitButton_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns null when no order screen is attached, before any field is read. Otherwise the firm
	 * number is parsed from the FIRM control entry and the trader ID is the current user's ID
	 * trimmed. Market flag, contra trader, contra broker and message come from the fields
	 * submitData has just set. The contra broker text goes through strToInt after submitData has
	 * already checked it with isValidInteger.
	 */
	private Oam generateOam() {
		if (getOrderScreen() == null)
			return null;
		Oam oam = new Oam(getOrderScreen());
		oam.setFirmNo(StringUtils.strToInt(OrderControlTable.getOrderControl("FIRM")));
		oam.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID().trim());
		oam.setMktFlag(marketFlag);
		oam.setContraTraderID(contraTrader);
		oam.setContraBrkNo(StringUtils.strToInt(contraBrokerNo));
		oam.setAdminMsg(adminMessage);
		return oam;
	}

	public String getAdminMessage() {
		return adminMessage;
	}

	/**
	 * Return the BrokerText property value.
	 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
	 */
	private TextFieldPanel getBrokerText() {
		// The later font and caption calls replace the earlier ones, so the field ends with the
		// screen-parameter font and the shorter caption; the max length of 4 set here is replaced
		// by brokerLen in resize.
		if (ivjBrokerText == null) {
			try {
				ivjBrokerText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjBrokerText.setName("BrokerText");
				ivjBrokerText.setInputText("");
				ivjBrokerText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjBrokerText.setBounds(60, 53, 160, 24);
				ivjBrokerText.setTypeText(2);
				ivjBrokerText.setMaxLength(4);
				ivjBrokerText.setDisplayedText("BROKER ID     :");
				ivjBrokerText.setFont(IFisScreenParameter.getSelf().getFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 14)));
				ivjBrokerText.setDisplayedText("BROKER ID  :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBrokerText;
	}

	public String getContraBrokerNo() {
		return contraBrokerNo;
	}

	public String getContraTrader() {
		return contraTrader;
	}

	/**
	 * Return the ErrorMsg property value.
	 * @return java.awt.Label
	 */
	private Label getErrorMsg() {
		// Starts hidden; submitButton_FocusGained shows it, and submitButton_FocusLost and
		// submitData hide it.
		if (ivjErrorMsg == null) {
			try {
				ivjErrorMsg = new java.awt.Label();
				ivjErrorMsg.setName("ErrorMsg");
				ivjErrorMsg.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjErrorMsg.setText("PLEASE FILL ALL FIELDS BEFORE SENDING");
				ivjErrorMsg.setBounds(284, 147, 286, 23);
				ivjErrorMsg.setVisible(true);
				ivjErrorMsg.setVisible(false);
				ivjErrorMsg.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorMsg;
	}

	/**
	 * Return the FooterLabel property value.
	 * @return java.awt.Label
	 */
	private Label getFooterLabel() {
		if (ivjFooterLabel == null) {
			try {
				ivjFooterLabel = new java.awt.Label();
				ivjFooterLabel.setName("FooterLabel");
				ivjFooterLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjFooterLabel.setText("PRESS [ENTER] TO CONFIRM");
				ivjFooterLabel.setBounds(23, 149, 254, 23);
				ivjFooterLabel.setVisible(true);
				// ivjFooterLabel is already assigned at this point, so this nested getter call
				// returns the same label rather than building another; the footer starts hidden.
				getFooterLabel().setVisible(false);
				ivjFooterLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFooterLabel;
	}

	public int getLineGap() {
		return lineGap;
	}

	/**
	 * Return the MarketChoice property value.
	 * @return com.fs.fisweb.base.screen.component.ChoicePanel
	 */
	private ChoicePanel getMarketChoice() {
		if (ivjMarketChoice == null) {
			try {
				ivjMarketChoice = new com.fs.fisweb.base.screen.component.ChoicePanel();
				ivjMarketChoice.setName("MarketChoice");
				// The entries are padded with spaces; submitData takes the first character of the
				// selected entry's text as the market flag.
				String[] choiceList = { "SET       ", "BROKER    " };
				ivjMarketChoice.setChoiceList(choiceList);
				ivjMarketChoice.setBounds(60, 15, 170, 25);
				ivjMarketChoice.setDisplayedText("MARKET        :");
				ivjMarketChoice.setFont(IFisScreenParameter.getSelf().getFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 14)));
				ivjMarketChoice.setDisplayedText("MARKET     :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketChoice;
	}

	public char getMarketFlag() {
		return marketFlag;
	}

	/**
	 * Return the MessagePanel property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getMessagePanel() {
		if (ivjMessagePanel == null) {
			try {
				ivjMessagePanel = new java.awt.Panel();
				ivjMessagePanel.setName("MessagePanel");
				// With a null layout, children keep the bounds they set themselves; the message
				// field and the SEND button are children of this panel, not of the outer panel.
				ivjMessagePanel.setLayout(null);
				ivjMessagePanel.setBackground(java.awt.Color.lightGray);
				ivjMessagePanel.setBounds(0, 120, 800, 27);
				ivjMessagePanel.setVisible(true);
				getMessagePanel().add(getMessageText(), getMessageText().getName());
				getMessagePanel().add(getSubmitButton(), getSubmitButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessagePanel;
	}

	/**
	 * Return the MessageText property value.
	 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
	 */
	private TextFieldPanel getMessageText() {
		if (ivjMessageText == null) {
			try {
				ivjMessageText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjMessageText.setName("MessageText");
				ivjMessageText.setDot(true);
				ivjMessageText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjMessageText.setBounds(60, 1, 600, 24);
				ivjMessageText.setComma(true);
				ivjMessageText.setMaxLength(70);
				ivjMessageText.setDisplayedText("MESSAGE       :");
				ivjMessageText.setFont(IFisScreenParameter.getSelf().getFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 14)));
				ivjMessageText.setDisplayedText("MESSAGE    :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessageText;
	}

	/**
	 * Return the SubmitButton property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getSubmitButton() {
		if (ivjSubmitButton == null) {
			try {
				ivjSubmitButton = new java.awt.Button();
				ivjSubmitButton.setName("SubmitButton");
				// Negative bounds put the button outside the message panel's visible area; it is
				// reached by focus from the message field and used through its focus and key
				// events rather than seen.
				ivjSubmitButton.setBounds(-20, -20, 10, 10);
				ivjSubmitButton.setVisible(true);
				ivjSubmitButton.setLabel("SEND");
				ivjSubmitButton.setFont(IFisScreenParameter.getSelf().getFont(Font.PLAIN, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSubmitButton;
	}

	/**
	 * Return the TraderText property value.
	 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
	 */
	private TextFieldPanel getTraderText() {
		// Input is upper-cased and limited to four characters; setTypeText(4) is applied twice,
		// the second time after the font and caption changes.
		if (ivjTraderText == null) {
			try {
				ivjTraderText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjTraderText.setName("TraderText");
				ivjTraderText.setInputText("");
				ivjTraderText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTraderText.setBounds(60, 90, 160, 24);
				ivjTraderText.setTypeText(4);
				ivjTraderText.setMaxLength(4);
				ivjTraderText.setUpperCase(true);
				ivjTraderText.setDisplayedText("TRADER ID     :");
				ivjTraderText.setFont(IFisScreenParameter.getSelf().getFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 14)));
				ivjTraderText.setDisplayedText("TRADER ID  :");
				ivjTraderText.setTypeText(4);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTraderText;
	}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Logs only to standard output; this path shows the user no error text.
		exception.printStackTrace(System.out);
		// A failure during submitData leaves sentNoticeShowing set and the notice showing, so undo both.
		if (sentNoticeShowing) {
			sentNoticeShowing = false;
			getFooterLabel().setVisible(false);
		}
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		// Registers the single handler for each event kind it dispatches: action, focus and key
		// events on SEND, item and key events on the market choice, and key events on the three
		// text fields.
		getSubmitButton().addActionListener(ivjEventHandler);
		getMarketChoice().addKeyListener(ivjEventHandler);
		getBrokerText().addKeyListener(ivjEventHandler);
		getTraderText().addKeyListener(ivjEventHandler);
		getMessageText().addKeyListener(ivjEventHandler);
		getSubmitButton().addFocusListener(ivjEventHandler);
		getMarketChoice().addItemListener(ivjEventHandler);
		getSubmitButton().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// Adding each component under its own name makes the lazy getters create them here;
		// connections are wired last, once every component exists.
		try {
			setName("AAdminEntryPanel");
			setSize(800, 173);
			add(getMarketChoice(), getMarketChoice().getName());
			add(getBrokerText(), getBrokerText().getName());
			add(getTraderText(), getTraderText().getName());
			add(getMessagePanel(), getMessagePanel().getName());
			add(getFooterLabel(), getFooterLabel().getName());
			add(getErrorMsg(), getErrorMsg().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Colour keys are resolved through BaseOrderPanel. The market choice is disabled here, so
	 * together with clear() selecting index 0 the market stays on the first entry.
	 */
	protected void initScreenVariable() {
		// base panel
		this.setForeground(getForeground("FORE9"));
		this.setBackground(getBackground("BASE1"));
		// text field
		Color foreText = getForeground("BACK10");
		Color backText = getBackground("BACK10");
		getMarketChoice().setChoiceForeground(foreText);
		getMarketChoice().setChoiceBackground(backText);
		getBrokerText().setInputForeground(foreText);
		getBrokerText().setInputBackground(backText);
		getTraderText().setInputForeground(foreText);
		getTraderText().setInputBackground(backText);
		getMessageText().setInputForeground(foreText);
		getMessageText().setInputBackground(backText);
		// button
		getSubmitButton().setForeground(this.getForeground("FORE1"));
		getMessagePanel().setForeground(getForeground("FORE9"));
		getMessagePanel().setBackground(getBackground("BASE1"));
		getMarketChoice().setEnabled(false);
		// Order matters: manageParameters must load LineGap and FirmSize before resize uses them
		// for spacing and broker length, and clear runs last so focus lands in the broker field
		// after layout.
		manageParameters();
		resize();
		clear();
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone harness that shows the panel in a frame sized to the panel, then enlarges the
		// frame by its insets after show, when they are known, so the content area matches the
		// panel size.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AAdminEntryPanel aAdminEntryPanel;
			aAdminEntryPanel = new AAdminEntryPanel();
			frame.add("Center", aAdminEntryPanel);
			frame.setSize(aAdminEntryPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				} ;
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// Each lookup falls back to the current value, so a missing property keeps lineGap at 3
		// and brokerLen at 4 on first use.
		setLineGap(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "LineGap", getLineGap()));
		setBrokerLen(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "FirmSize", getBrokerLen()));
	}

	/**
	 * Choosing SET empties and enables the broker field; any other entry fills it with "01" and
	 * disables it.
	 */
	public void marketChoice_ItemStateChanged(ItemEvent e) {
		if (getMarketChoice().getSelectedChoice().equalsIgnoreCase("SET")) {
			getBrokerText().setInputText("");
			getBrokerText().setEnabled(true);
		} else {
			getBrokerText().setInputText("01");
			getBrokerText().setEnabled(false);
		}
	}

	/**
	 * Only Enter is handled: SET goes to the broker field, and any other market skips straight to
	 * the trader field.
	 */
	public void marketChoice_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (getMarketChoice().getSelectedChoice().equalsIgnoreCase("SET")) {
				getBrokerText().requestFocus();
			} else {
				getTraderText().requestFocus();
			}
		}
	}

	/**
	 * An empty message blocks moving forward: Left, Up or Shift+Tab return to the trader field and
	 * every other key reselects the message field.
	 */
	public void messageText_KeyPressed(KeyEvent keyEvent) {
		if (getMessageText().getInputText().equalsIgnoreCase("")) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP || (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)) {
				getTraderText().setSelectedStart(0);
				getTraderText().setSelectedEnd(getTraderText().getInputText().length());
				getTraderText().requestFocus();
			} else {
				getMessageText().setSelectedStart(0);
				getMessageText().setSelectedEnd(getMessageText().getInputText().length());
				getMessageText().requestFocus();
			}
		} else {
			getFooterLabel().setVisible(false);
			// Enter focuses the hidden SEND button, which runs submitButton_FocusGained's check
			// and shows the prompt or error.
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				getSubmitButton().requestFocus();
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP || (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)) {
				getTraderText().setSelectedStart(0);
				getTraderText().setSelectedEnd(getTraderText().getInputText().length());
				getTraderText().requestFocus();
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
				getMessageText().setSelectedStart(0);
				getMessageText().setSelectedEnd(getMessageText().getInputText().length());
				getMessageText().requestFocus();
			}
		}
	}

	public void onLogin() {}

	public void onLogout() {}

	/**
	 * Overridden so that callers focusing this panel, including clear(), land in the broker field.
	 */
	public void requestFocus() {
		getBrokerText().requestFocus();
	}

	public void resetMessage() {}

	/**
	 * Stacks the rows top to bottom and sets the panel height to their total. On the first call,
	 * with lineGap 3 and the construction sizes, y starts from the market choice's y of 15, so the
	 * broker sits at 15+25+6=46, the trader at 46+24+3=73, the message panel at 73+24+3=100, the
	 * footer row at 100+27=127, and the height becomes 127+23=150.
	 */
	public void resize() {
		int x = this.getMarketChoice().getLocation().x;
		// Read before the setLocation below, so a repeat call starts from the previous lineGap
		// instead of 15.
		int y = this.getMarketChoice().getLocation().y;
		getMarketChoice().setLocation(x, lineGap);
		y = y + getMarketChoice().getSize().height + (lineGap * 2);
		getBrokerText().setLocation(x, y);
		y = y + getBrokerText().getSize().height + lineGap;
		getTraderText().setLocation(x, y);
		y = y + getTraderText().getSize().height + lineGap;
		getMessagePanel().setLocation(0, y);
		y = y + getMessagePanel().getSize().height;
		getFooterLabel().setLocation(getFooterLabel().getLocation().x, y);
		// The error label takes the footer's x, so both share one row at the same position.
		getErrorMsg().setLocation(getFooterLabel().getLocation().x, y);
		y = y + getFooterLabel().getSize().height;
		getBrokerText().setMaxLength(getBrokerLen());
		setSize(getSize().width, y);
	}

	public void setAccID(String newAccID) {}

	public void setAdminMessage(String newAdminMessage) {
		adminMessage = newAdminMessage;
	}

	public void setContraBrokerNo(String newContraBrokerNo) {
		contraBrokerNo = newContraBrokerNo;
	}

	public void setContraTrader(String newContraTrader) {
		contraTrader = newContraTrader;
	}

	/**
	 * Takes effect only at the next resize call.
	 */
	public void setLineGap(int newLineGap) {
		lineGap = newLineGap;
	}

	public void setMarketFlag(char newMarketFlag) {
		marketFlag = newMarketFlag;
	}

	public void setRepaint(boolean repaint) {
		// not use
	}

	public void submitButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		submitData();
	}

	/**
	 * Shows the error label when the broker is blank or not an integer or the trader is blank;
	 * otherwise restores the confirm prompt text and shows the footer. The message field is not
	 * checked here.
	 */
	public void submitButton_FocusGained(java.awt.event.FocusEvent focusEvent) {
		if (getBrokerText().getInputText().trim().equalsIgnoreCase("") || !StringUtils.isValidInteger(getBrokerText().getInputText()) || getTraderText().getInputText().trim().equalsIgnoreCase("")) {
			getErrorMsg().setVisible(true);
		} else {
			getFooterLabel().setText("PRESS [ENTER] TO CONFIRM");
			getFooterLabel().setVisible(true);
		}
	}

	/**
	 * The footer is hidden only while it holds the confirm prompt, so "INCORRECT TRADER ID" and
	 * the sent notice stay visible after focus leaves.
	 */
	public void submitButton_FocusLost(java.awt.event.FocusEvent focusEvent) {
		getErrorMsg().setVisible(false);
		if ("PRESS [ENTER] TO CONFIRM".equals(getFooterLabel().getText())) {
			getFooterLabel().setVisible(false);
		}
	}

	/**
	 * Only Enter sends from the keyboard; mouse clicks and other activations arrive through
	 * submitButton_ActionPerformed.
	 */
	public void submitButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			submitData();
		}
	}

	private void submitData() {
		// A blank or non-integer broker only sends focus back to the broker field; nothing is sent
		// and no text changes.
		if (getBrokerText().getInputText().trim().equalsIgnoreCase("") || !StringUtils.isValidInteger(getBrokerText().getInputText())) {
			getBrokerText().requestFocus();
		} else {
			String setTraderId = StringUtils.toSetTraderId(getTraderText().getInputText().trim());
			// A rejected trader ID moves focus to the trader field and changes the footer text
			// without touching its visibility, so the text shows only if focus gain had already
			// shown the footer.
			if (setTraderId == null) {
				getTraderText().requestFocus();
				getFooterLabel().setText("INCORRECT TRADER ID");
				return;
			}
			// While sentNoticeShowing is true, clear() leaves the footer visible. This lets "MESSAGE HAS
			// ALREADY BEEN SENT" stay on screen after the fields are reset. It must be set back to
			// false after clear(), or later clears would stop hiding the footer.
			sentNoticeShowing = true;
			getErrorMsg().setVisible(false);
			getFooterLabel().setText("MESSAGE HAS ALREADY BEEN SENT");
			getFooterLabel().setVisible(true);
			// set all field to variable
			setMarketFlag(getMarketChoice().getSelectedChoice().charAt(0));
			setContraBrokerNo(getBrokerText().getInputText().trim());
			// Stores the ID as converted by toSetTraderId, not the raw field text.
			setContraTrader(setTraderId);
			setAdminMessage(getMessageText().getInputText().trim());
			// send message
			changeMessage(0, generateOam());
			// clear
			clear();
			sentNoticeShowing = false;
		}
	}

	/**
	 * Hides the footer on every key first, which clears any earlier prompt or error. An empty
	 * trader allows only backward keys.
	 */
	public void traderText_KeyPressed(KeyEvent keyEvent) {
		getFooterLabel().setVisible(false);
		if (getTraderText().getInputText().equalsIgnoreCase("")) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP || (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)) {
				getBrokerText().setSelectedStart(0);
				getBrokerText().setSelectedEnd(getBrokerText().getInputText().length());
				getBrokerText().requestFocus();
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP || (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)) {
			getBrokerText().setSelectedStart(0);
			getBrokerText().setSelectedEnd(getBrokerText().getInputText().length());
			getBrokerText().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_DOWN || (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)) {
			String setTraderId = StringUtils.toSetTraderId(getTraderText().getInputText().trim());
			if (setTraderId == null) {
				getTraderText().requestFocus();
				getFooterLabel().setText("INCORRECT TRADER ID");
				getFooterLabel().setVisible(true);
				return;
			}
			getMessageText().setSelectedStart(0);
			getMessageText().setSelectedEnd(getMessageText().getInputText().length());
			getMessageText().requestFocus();
			getFooterLabel().setVisible(false);
		}
	}

	public void update(java.util.Observable msg) {}

	public void updateBsctByTime(Object[] updatedBsctObj) {
		// not use
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
		// not use
	}

	public int getBrokerLen() {
		return brokerLen;
	}

	/**
	 * Reaches the broker field's max length only at the next resize.
	 */
	public void setBrokerLen(int brokerLen) {
		this.brokerLen = brokerLen;
	}

}
