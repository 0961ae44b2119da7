/*
 * Shows administrative and order messages in a one-line AWT panel that slides each new message
 * into view. The constructor builds two labels and starts a background thread running run().
 * setScrollMessage filters the incoming messages by messageType, formats the last one kept into
 * NextAdminText and sets currentStep to motionStep. Each delaySpeed milliseconds the thread counts
 * currentStep down and moves both labels, so the old text leaves as the new text enters. Both
 * methods lock this panel, and a message that arrives mid-scroll only sets waitingMessage; run
 * then reloads the applet's message list when the scroll ends.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.market.data.ScrollData;
import com.fs.fisweb.market.data.ScrollMessages;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;

public class AdminLinePanel extends BasePanel implements Runnable {


	/**
	 * Direction codes stored in motionStyle; getParameterDirection maps parameter text onto them.
	 */
	public static int HORIZONTAL = 0;
	public static int VERTICAL = 1;

	private java.awt.Label ivjAdminText = null;
	private Thread scrollThread = null;

	private String oldMessage = null;
	private String currentMessage = null;
	/**
	 * Number of ticks in one scroll; run places the labels at currentStep * size / motionStep, so
	 * a larger value gives a slower, finer slide.
	 */
	private int motionStep = 300;	// default
	/**
	 * Ticks left in the current scroll; nonzero means a scroll is running. setScrollMessage sets
	 * it to motionStep and run counts it down to zero.
	 */
	private int currentStep = 0;
	private java.awt.Label ivjNextAdminText = null;
	/**
	 * Set when a message arrives during a scroll, so run loads the latest messages once the scroll
	 * ends.
	 */
	private boolean waitingMessage = false;
	private int delaySpeed = 10; // ms between scroll steps
	private int motionStyle = HORIZONTAL;
	/**
	 * Colour key passed to the applet's getColorField; setBaseColor stores it in upper case.
	 */
	private String baseColor = "BASE2";

	/**
	 * Only the first character is tested in setScrollMessage, and a first letter other than B, M
	 * or O keeps no entry.
	 */
	private String messageType = "B"; // B: Both, M:Market Only, O:Order Only
	/**
	 * When true and the applet version starts with 'T', order confirmations are rebuilt into
	 * readable text.
	 */
	private boolean convertMsg = false;



/**
 * initialize also starts the scroll thread, so the animation loop runs from construction on.
 */
public AdminLinePanel() {
	super();
	initialize();
}





protected boolean checkCancelMessage(int type, MessageBase mb) {
	return false;
}
protected boolean checkRequestMessage(int type, MessageBase mb) {
	return false;
}
public void clear() {
}
/**
 * Stops the scroll thread before the base class is torn down.
 */
public void destroy() {
	scrollThread.stop();
	super.destroy();
}

/** 
 *	Return the AdminText property value.
 *	@return java.awt.Label
 */
private java.awt.Label getAdminText() {
	// Created on first call; each later call returns the same label.
	if (ivjAdminText == null) {
		try {
			ivjAdminText = new java.awt.Label();
			ivjAdminText.setName("AdminText");
			ivjAdminText.setFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
			ivjAdminText.setText("{ADMIN_TEXT}");
			// Starting size only; resize later stretches the label to the whole panel.
			ivjAdminText.setBounds(0, 0, 150, 23);
			ivjAdminText.setText("");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAdminText;
}



public String getBaseColor() {
	return baseColor;
}





private String getCurrentMessage() {
	return currentMessage;
}

private int getCurrentStep() {
	return currentStep;
}

public int getDelaySpeed() {
	return delaySpeed;
}

public String getMessageType() {
	return messageType;
}



public int getMotionStep() {
	return motionStep;
}

public int getMotionStyle() {
	return motionStyle;
}

/**
 *	Return the NextAdminText property value.
 *	@return java.awt.Label
 */
private java.awt.Label getNextAdminText() {
	if (ivjNextAdminText == null) {
		try {
			ivjNextAdminText = new java.awt.Label();
			ivjNextAdminText.setName("NextAdminText");
			ivjNextAdminText.setFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
			ivjNextAdminText.setText("");
			// Starts to the right of the first label; setScrollMessage moves it past the panel's
			// right edge before each scroll.
			ivjNextAdminText.setBounds(160, 0, 80, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNextAdminText;
}



private String getOldMessage() {
	return oldMessage;
}


/**
 * Returns defaultValue when the parameter is missing or unrecognized; for example "v" gives
 * VERTICAL and "2" keeps the default.
 */
private int getParameterDirection(String attName, int defaultValue) {
	int val = defaultValue;

	String sval = getScreen().getPropertiesScreen().getParameter(attName);
	if (sval != null) {
		if (sval.equalsIgnoreCase("H")
			|| sval.equalsIgnoreCase("HORIZONTAL")
			|| sval.equals("0"))
			val = HORIZONTAL;

		else if (sval.equalsIgnoreCase("V")
			|| sval.equalsIgnoreCase("VERTICAL")
			|| sval.equals("1"))
			val = VERTICAL;
	}
	return val;
}
/**
 *	Handle exception.
 */
private void handleException(Throwable exception) {
	exception.printStackTrace(System.out);
}
/**
 *	Initialize the LinePanel.
 */
private void initialize() {
	// The panel is 320 by 23, and each label is added under its own name.
	try {
		setName("AdminLinePanel");
		setFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
		setSize(320, 23);
		add(getAdminText(), getAdminText().getName());
		add(getNextAdminText(), getNextAdminText().getName());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}

	// scroll thread initialize
	scrollThread = new Thread(this);
	scrollThread.setName("AdminLinePanel_scrollThread");
	scrollThread.start();
}

protected void initScreenVariable() {
	// Reads the screen parameters into the scroll and display settings.
	manageParameters();
}

public boolean isConvertMsg() {
	return convertMsg;
}

private boolean isWaitingMessage() {
	return waitingMessage;
}

/**
 * Shows the panel alone in a frame; closing the window exits the JVM.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		AdminLinePanel aAdminLinePanel = new AdminLinePanel();
		frame.add("Center", aAdminLinePanel);
		frame.setSize(aAdminLinePanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}


private void manageParameters() { // Called by initScreenVariable
	// Each setting passes its current value as the default, so an absent parameter keeps the
	// field's value. setBaseColor also recolours both labels.
	setMotionStyle(getParameterDirection("MotionStyle", getMotionStyle()));
	setMotionStep(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MotionStep", getMotionStep()));
	setDelaySpeed(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "DelaySpeed", getDelaySpeed()));
	setBaseColor(Parameter.getParameterString(getScreen().getPropertiesScreen(), "BaseColor", getBaseColor()));
	setMessageType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MessageType", getMessageType()));
	setConvertMsg(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Convert_Message", isConvertMsg()));
}


public void resize() {
	// Both labels take the full panel size, so each can hold a whole line while sliding.
	getAdminText().setSize(getSize().width, getSize().height);
	getNextAdminText().setSize(getSize().width, getSize().height);
}
/**
 *	Scrolls the message one step per delay.
 */
public void run() {
		// The loop runs inside scrollThread itself, so it keeps going until that thread is
		// stopped.
		while (scrollThread.isAlive()) {
			try {
				// An interrupted sleep is ignored and the tick goes ahead.
				Thread.sleep(getDelaySpeed());
			} catch (Exception ex) {}
			// Locks the same monitor as setScrollMessage, so label positions and currentStep never
			// change from both threads at once.
			synchronized (this) {
			if (getCurrentStep() != 0) { // scrolling in progress
				setCurrentStep(getCurrentStep() - 1);
				if (motionStyle == HORIZONTAL) {
					// With width 320, motionStep 300 and currentStep 150 after the decrement, x =
					// 150*320/300 = 160: AdminText sits at -160 and NextAdminText at 160. At step
					// 0 the new text is at 0 and the old text is fully off the left edge.
					int x = (int) ((double) ((getCurrentStep()) * getSize().width) / getMotionStep());
					getAdminText().setLocation(x - getSize().width, getAdminText().getLocation().y);
					getNextAdminText().setLocation(x, getAdminText().getLocation().y);
				} else {
					// Same arithmetic on the height, so the new text rises in from below.
					int y = (int) ((double) ((getCurrentStep()) * getSize().height) / getMotionStep());
					getAdminText().setLocation(getAdminText().getLocation().x, y - getSize().height);
					getNextAdminText().setLocation(getAdminText().getLocation().x, y);
				}
				if (getCurrentStep() == 0 && isWaitingMessage()) {
					setWaitingMessage(false);
					// Reloads the applet's whole current list rather than the deferred one, so the
					// newest message is shown.
					setScrollMessage(getScreen().getApplet().getMsgM().getScrollMessages());
				}
			}
			}
		}
}




public void setBackground(java.awt.Color c) {
	// Passes the colour on to both labels so they match the panel.
	super.setBackground(c);
	getAdminText().setBackground(c);
	getNextAdminText().setBackground(c);
}
public void setBaseColor(String newBaseColor) {
	// Upper-casing means "base2" and "BASE2" select the same colour entry.
	baseColor = newBaseColor.toUpperCase();
	getAdminText().setBackground(getScreen().getApplet().getColorField(baseColor).getBackground());
	getAdminText().setForeground(getScreen().getApplet().getColorField(baseColor).getForeground());
	getNextAdminText().setBackground(getScreen().getApplet().getColorField(baseColor).getBackground());
	getNextAdminText().setForeground(getScreen().getApplet().getColorField(baseColor).getForeground());
}

public void setBounds(int x, int y, int width, int height) {
	// Keeps the label sizes in step with the panel.
	super.setBounds(x, y, width, height);
	resize();
}

public void setConvertMsg(boolean newConvertMsg) {
	convertMsg = newConvertMsg;
}
private void setCurrentMessage(String newCurrentMessage) {
	currentMessage = newCurrentMessage;
}

private void setCurrentStep(int newCurrentStep) {
	currentStep = newCurrentStep;
}

public void setDelaySpeed(int newDelaySpeed) {
	delaySpeed = newDelaySpeed;
}

public void setFont(java.awt.Font f) {
	super.setFont(f);
	getAdminText().setFont(f);
	getNextAdminText().setFont(f);
}

public void setForeground(java.awt.Color c) {
	super.setForeground(c);
	getAdminText().setForeground(c);
	getNextAdminText().setForeground(c);
}

public void setMessageType(String newMessageType) {
	messageType = newMessageType;
}

public void setMotionStep(int newMotionStep) {
	motionStep = newMotionStep;
}

public void setMotionStyle(int newMotionStyle) {
	motionStyle = newMotionStyle;
}



private void setOldMessage(String newOldMessage) {
	oldMessage = newOldMessage;
}


public void setRepaint(boolean r) {
}
/**
 *	Sets the scroll message.
 */
private synchronized void setScrollMessage(ScrollMessages sm) {
	// Collects only the entries that pass the messageType filter.
	ScrollMessages sm_t = new ScrollMessages(); // for filter only.
	if (sm == null)
		return;

	// Check Message Type
	for (int i = 0; i < sm.getMessageCount(); i++) {
		ScrollData sd = sm.getScrollDataTab(i);
		// A null entry ends the scan; entries after it are not read.
		if (sd == null)
			break;

		// With type "M" and entries of source types 0, 3 and 0, only the two market entries are
		// kept.
		switch (getMessageType().charAt(0)) {
			case 'B' : // Both
				{
					sm_t.setScrollData(sd);
					break;
				}
			case 'M' : //Market
				{
					if (sd.getSourceType() == 0) {
						sm_t.setScrollData(sd);
					}
					break;
				}
			case 'O' : //Order
				{
					if (sd.getSourceType() != 0) {
						sm_t.setScrollData(sd);
					}
					break;
				}
		}
	} // end for count loop.

	// Only the last kept entry is displayed; earlier ones are passed over.
	ScrollData sd = sm_t.getScrollDataTab(sm_t.getMessageCount() - 1);
	if (sd == null)
		return;

	// A scroll is running, so this is deferred; run calls back with the applet's list when
	// currentStep reaches zero.
	if (getCurrentStep() > 0) { // still scrolling; show the latest message when done
		setWaitingMessage(true);
		return;
	}
	// The text that was entering becomes the outgoing text at the origin, and the next label
	// starts just past the right edge.
	getAdminText().setLocation(0, 0);
	getAdminText().setText(getNextAdminText().getText());
	getNextAdminText().setLocation(getSize().width, 0);
	// Empty text clears the next label, but the scroll below still runs.
	if (!sd.getText().equals("")) {
		switch (sd.getSourceType()) {
			case 0 : // Market Message
				{
					// Market messages are prefixed with their time.
					getNextAdminText().setText(sd.getTime() + "  " + sd.getText());
					break;
				}
			case 1 :
				{
					getNextAdminText().setText("  " + sd.getText());
					break;
				}
			case 2 :
			case 4 :
				{
					getNextAdminText().setText("  " + sd.getText());
					break;
				}
			case 3 : //Order Confirm
				{

					// Empty defaults, so a parse that stops early leaves the later fields blank.
					String ord_num = new String("");
					String acc_id = new String("");
					String acc_type = new String("");
					String side = new String("");
					String symbol = new String("");
					String volume = new String("");
					String price = new String("");
					String sell_brk = new String("");
					String buy_brk = new String("");
					String time = new String("");
					String confirmno = new String("");
					String remain = new String("");
					String reject_code = new String("");
					String flag = new String("");

					String order_vol = new String("");
					String total_match_vol = new String("");

					// fields[0] is the text before the first comma, which is shown when conversion
					// is off.
					String[] fields = FieldsList.list(sd.getText(), ',');

					// parse the fixed-width order fields
					String txt = sd.getText();

					try {
						//ord_num
						ord_num = txt.substring(0, 8).trim();
						txt = txt.substring(9); //new offset
						acc_id = txt.substring(0, 10).trim();
						txt = txt.substring(10); //new offset
						acc_type = txt.substring(0, 1).trim();
						txt = txt.substring(2); //new offset
						side = txt.substring(0, 1).trim();
						if (side.equalsIgnoreCase("B"))
							side = "BUY";
						else if (side.equalsIgnoreCase("S"))
							side = "SELL";
						txt = txt.substring(2); //new offset
						symbol = txt.substring(0, 8).trim();
						txt = txt.substring(9); //new offset
						// The volume is parsed as a number and reformatted by KnFormat with 0
						// decimals; non-numeric text throws and ends the parse.
						volume = KnFormat.getDouble(Double.valueOf(txt.substring(0, 10).trim()).doubleValue(), 0);
						// for display
						txt = txt.substring(11); //new offset
						price = txt.substring(0, 7).trim();
						txt = txt.substring(8); //new offset
						sell_brk = txt.substring(0, 2).trim();
						txt = txt.substring(3); //new offset
						buy_brk = txt.substring(0, 2).trim();
						txt = txt.substring(3); //new offset
						time = txt.substring(0, 5).trim();
						txt = txt.substring(6); //new offset
						confirmno = txt.substring(0, 7).trim();
						txt = txt.substring(8); //new offset
						remain = txt.substring(0, 8).trim();
						txt = txt.substring(9); //new offset
						flag = txt.substring(0, 1).trim();

						// 'T' versions carry order and total matched volumes
						if (getScreen().getApplet().getVersion().charAt(0) == 'T') {
							txt = txt.substring(2); //new offset
							order_vol = KnFormat.getDouble(Double.valueOf(txt.substring(0, 10).trim()).doubleValue(), 0);
							txt = txt.substring(11); //new offset
							total_match_vol = KnFormat.getDouble(Double.valueOf(txt.trim()).doubleValue(), 0);
						}
					} catch (Exception e) {
						IFisSystem.println("Error in setScrollMessage Method of AdminLinePanal");
					} // end try catch

					// The rebuilt formats need both a 'T' version and convertMsg.
					if (getScreen().getApplet().getVersion().charAt(0) == 'T' && isConvertMsg()) {
						// cancel requested
						if (flag.equalsIgnoreCase("X")) {
							String re_msg =
								time
									+ "  #"
									+ ord_num
									+ " A/C "
									+ acc_id
									+ "  "
									+ side
									+ "  "
									+ symbol
									+ "  "
									+ volume
									+ "  "
									+ price
									+ "  *Cancel Requested*";
							getNextAdminText().setText("  " + re_msg);
							break; //break switch
						}

						if (flag.equalsIgnoreCase("R")) {
							// For rejects the remain column holds the reject code, looked up as
							// "R0" plus the code; remain "12" gives key "R012". An empty lookup
							// falls back to "reject code=12".
							reject_code = remain;
							String re_msg =
								(ErrorCodeTable.getErrorCode("R0" + reject_code).equals("")
									? "reject code=" + reject_code
									: ErrorCodeTable.getErrorCode("R0" + reject_code));

							getNextAdminText().setText(
								"  Reject ord# "
									+ ord_num.trim()
									+ " ("
									+ symbol.trim()
									+ ","
									+ volume.trim()
									+ ","
									+ price.trim()
									+ ") "
									+ time
									+ " ["
									+ re_msg
									+ "]");
							break;
						} // end if rejected

						String re_msg;
						// Equal matched and order volumes, after stringToVolumeForm, mean full
						// execution; otherwise the text reports partial execution and what is
						// left.
						if (KnFormat.stringToVolumeForm(total_match_vol) == KnFormat.stringToVolumeForm(order_vol)) {
							re_msg =
								time
									+ "  #"
									+ ord_num
									+ "  FULLY EXEC("
									+ acc_id
									+ "  "
									+ side
									+ "  "
									+ symbol
									+ "  "
									+ volume
									+ "  "
									+ price
									+ ")";
						} else {
							re_msg =
								time
									+ "  #"
									+ ord_num
									+ "  PARTIAL EXEC("
									+ acc_id
									+ "  "
									+ side
									+ "  "
									+ symbol
									+ "  "
									+ volume
									+ "  "
									+ price
									+ ") leaves "
									+ remain;
						}
						getNextAdminText().setText("  " + re_msg);
						break; //break switch	
					}

					// Without conversion, a non-rejected order shows only the text before its
					// first comma.
					if (!flag.equalsIgnoreCase("R"))
						getNextAdminText().setText("  " + fields[0]);

					else // reject
						{
						reject_code = remain;
						String re_msg =
							(ErrorCodeTable.getErrorCode("R0" + reject_code).equals("")
								? "reject code=" + reject_code
								: ErrorCodeTable.getErrorCode("R0" + reject_code));

						getNextAdminText().setText(
							"  Reject ord# "
								+ ord_num.trim()
								+ " ("
								+ symbol.trim()
								+ ","
								+ volume.trim()
								+ ","
								+ price.trim()
								+ ") "
								+ time
								+ " ["
								+ re_msg
								+ "]");

					} // end else reject

				} // end confirm msg
			// Other source types set no text, so the next label keeps what it held.
			default :

		} // end switch
	} else
		getNextAdminText().setText(null);

	// Starts the slide; with the defaults this is 300 ticks of 10 ms sleep, about 3 seconds.
	setCurrentStep(getMotionStep());
}

private void setWaitingMessage(boolean newWaitingMessage) {
	waitingMessage = newWaitingMessage;
}
public void start() {
	// Shows the applet's current scroll messages when the panel starts.
	setScrollMessage(getScreen().getApplet().getMsgM().getScrollMessages());
}




public void update(java.util.Observable msg) {
}
public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
}

/**
 *	Shows each scroll message received.
 */
public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
	// A null batch is ignored.
	if (updatedBsctObj == null)
		return;
	for (int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++) {
		// The first message in a batch starts a scroll and later ones only set waitingMessage, so
		// the end of the scroll reloads the applet's list.
		ScrollMessages sm = ScrollMessages.parse(updatedBsctObj[objIndex]);
		if (sm != null)
			setScrollMessage(sm);
	}
}
}
