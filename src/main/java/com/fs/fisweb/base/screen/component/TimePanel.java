package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Panel with a caption label and three Choice lists for hour, minute and second, separated by ":"
 * labels. In each list, index 0 is a blank "  " entry that means "not selected".
 */
public class TimePanel extends Panel {
	private Label displayText = null;
	private Choice hourChoice = null;
	private Choice milliSecChoice = null;
	private Choice minuteChoice = null;

	class EventHandler implements KeyListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == TimePanel.this.getHourChoice()) {	// If the event originated from the object named HourChoice
				connEtoC1(e);
			}
			if (e.getSource() == TimePanel.this.getMinuteChoice()) {	// If the event originated from the object named MinuteChoice
				connEtoC2(e);
			}
			if (e.getSource() == TimePanel.this.getMilliSecChoice()) {	// If the event originated from the object named MilliSecChoice
				connEtoC3(e);
			}
		}

		public void keyReleased(KeyEvent e) {}

		public void keyTyped(KeyEvent e) {}
	}

	EventHandler eventHandler = new EventHandler();
	private Label delimiter1 = null;
	private Label delimiter2 = null;

/**
 * Creates the panel and its components.
 */
public TimePanel() {
	super();
	initialize();
}
/**
 * Creates the panel with the given layout, without initializing its components.
 * @param layout java.awt.LayoutManager
 */
public TimePanel(LayoutManager layout) {
	super(layout);
}
/**
 * Add hour list to hourChoice
 *
 * 
 */
private void addHourList() {

	// The blank must stay first. getTimeText treats index 0 as unset, and clearTimeSelection
	// selects the blank by its value.
	getHourChoice().add("  ");
	// i<=24 adds 25 hour values, "00" through "24", after the blank.
	for(int i=0;i<=24;i++)	{
		if (i<10)
			getHourChoice().add("0" + KnFormat.getLong(i));
		else
			getHourChoice().add(KnFormat.getLong(i));
	}
}
/**
 * Adds the listener to the seconds choice and to the panel.
 * @param l java.awt.event.KeyListener
 */
public void addKeyListener(KeyListener l) {
	// Outside listeners also receive key events from the seconds choice, the last field.
	// removeKeyListener must detach from the same two places.
	getMilliSecChoice().addKeyListener(l);
	super.addKeyListener(l);
}
/**
 * Add milli second list to milliSecChoice
 *
 * 
 */
private void addMilliSecList() {

	getMilliSecChoice().add("  ");
	for(int i=0;i<60;i++)
		getMilliSecChoice().add(KnFormat.getLong(i,2));
}
/**
 * Add minute list to minuteChoice
 *
 * 
 */
private void addMinuteList() {

	getMinuteChoice().add("  ");
	for(int i=0;i<60;i++)
		getMinuteChoice().add(KnFormat.getLong(i,2));
}
/**
 * Clear all selections
 */
public void clearTimeSelection() {
	getHourChoice().select("  ");
	getMinuteChoice().select("  ");
	getMilliSecChoice().select("  ");
}
/**
 * Forwards a key press on the hour choice.
 */
private void connEtoC1(KeyEvent keyEvent) {
	// handleException has an empty body, so anything thrown by the handler is dropped.
	try {
		this.hourChoice_KeyPressed(keyEvent);
	} catch (Throwable exc) {
		handleException(exc);
	}
}
/**
 * Forwards a key press on the minute choice.
 */
private void connEtoC2(KeyEvent keyEvent) {
	try {
		this.minuteChoice_KeyPressed(keyEvent);
	} catch (Throwable exc) {
		handleException(exc);
	}
}
/**
 * Forwards a key press on the seconds choice.
 */
private void connEtoC3(KeyEvent keyEvent) {
	try {
		this.milliSecChoice_KeyPressed(keyEvent);
	} catch (Throwable exc) {
		handleException(exc);
	}
}
/**
 * Control key for each choice
 * 
 * @param choice 	choice to be controlled
 * @param key       current key
 */
private void controlKey(Choice choice,String key) {
	int index;

	// Typing a key steps to the next item if it starts with that character. Otherwise the first
	// item starting with it is selected. On the hour list, pressing '1' repeatedly goes "10", "11"
	// ... "19", then back to "10". A key that matches no item leaves the selection unchanged.
	if (choice.getSelectedIndex() + 1 <choice.getItemCount())
		index = choice.getSelectedIndex() + 1;
	else
		index = choice.getSelectedIndex();
	// On the last item the index does not advance, so the current item itself is compared.
	char nextItem = choice.getItem(index).charAt(0);
	if (nextItem == key.charAt(0))
		choice.select(index);
	else {
		for(int i=0;i<choice.getItemCount();i++) {
			if ((key.charAt(0) == choice.getItem(i).charAt(0))) {
				choice.select(i);
				break;
			}
		}
	}
}
private static void getBuilderData() {
}
/**
 * Return the delimiter1 property value.
 * @return java.awt.Label
 */
private Label getDelimiter1() {
	if (delimiter1 == null) {
		try {
			delimiter1 = new java.awt.Label();
			delimiter1.setName("Delimiter1");
			delimiter1.setFont(new Font("dialog", Font.BOLD, 12));
			delimiter1.setText(":");
			delimiter1.setBounds(150, 0, 4, 23);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return delimiter1;
}
/**
 * Return the delimiter2 property value.
 * @return java.awt.Label
 */
private Label getDelimiter2() {
	if (delimiter2 == null) {
		try {
			delimiter2 = new java.awt.Label();
			delimiter2.setName("Delimiter2");
			delimiter2.setFont(new Font("dialog", Font.BOLD, 12));
			delimiter2.setText(":");
			delimiter2.setBounds(205, 0, 4, 23);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return delimiter2;
}
/**
 * To get displayed text
 * @return the string contains displayed text
 */
public String getDisplayedText() {
	return getdisplayText().getText();
}
/**
 * Return the displayText property value.
 * @return java.awt.Label
 */
private Label getdisplayText() {
	if (displayText == null) {
		try {
			displayText = new java.awt.Label();
			displayText.setName("displayText");
			displayText.setFont(new Font("dialog", Font.BOLD, 12));
			displayText.setText("Displayed Text");
			displayText.setBounds(4, 2, 89, 23);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return displayText;
}
/**
 * Return the hourChoice property value.
 * @return java.awt.Choice
 */
private Choice getHourChoice() {
	if (hourChoice == null) {
		try {
			hourChoice = new java.awt.Choice();
			hourChoice.setName("HourChoice");
			hourChoice.setBounds(102, 0, 45, 20);
			// The list is filled only when the choice is first created, so its items are added
			// once.
			addHourList();
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return hourChoice;
}
/**
 * Return the milliSecChoice property value.
 * @return java.awt.Choice
 */
private Choice getMilliSecChoice() {
	if (milliSecChoice == null) {
		try {
			milliSecChoice = new java.awt.Choice();
			milliSecChoice.setName("MilliSecChoice");
			milliSecChoice.setBounds(212, 1, 45, 20);
			addMilliSecList();
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return milliSecChoice;
}
/**
 * Return the minuteChoice property value.
 * @return java.awt.Choice
 */
private Choice getMinuteChoice() {
	if (minuteChoice == null) {
		try {
			minuteChoice = new java.awt.Choice();
			minuteChoice.setName("MinuteChoice");
			minuteChoice.setBounds(157, 1, 45, 20);
			addMinuteList();
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return minuteChoice;
}
/**
 * Get the selected time as a number
 *
 * @return long     selected time in the form HHMMSS
 */
public long getTime() {
	// Built without delimiters, then converted to a number. As a long, 09:05:30 becomes 90530, so
	// the leading zero of the hour is lost.
	return KnFormat.stringToLong(getTimeText(false));
}
/**
 * Get time string
 *
 * @return String   Time string in format "HH:MM:SS". If any field has not
 *                  been selected, this field is set to zero
 */
public String getTimeText() {
	return getTimeText(true);
}
/**
 * Get time string
 *
 * @param showDelimeter whether the fields are separated by ":"
 * @return String   Time string in format "HH:MM:SS" or "HHMMSS". If any field has not
 *                  been selected, this field is set to zero
 */
public String getTimeText(boolean showDelimeter) {
	StringBuffer text = new StringBuffer();

	// Index 0 is the blank entry, so an unset field is written as "00". A partly filled time
	// therefore still has all three two-character fields.
	text.append(getHourChoice().getSelectedIndex()!=0?getHourChoice().getSelectedItem():"00");
	if (showDelimeter)
		text.append(":");
	text.append(getMinuteChoice().getSelectedIndex()!=0?getMinuteChoice().getSelectedItem():"00");
	if (showDelimeter)
		text.append(":");

	text.append(getMilliSecChoice().getSelectedIndex()!=0?getMilliSecChoice().getSelectedItem():"00");

	return text.toString();
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Handles key presses on the hour choice.
 * @param keyEvent java.awt.event.KeyEvent
 */
public void hourChoice_KeyPressed(KeyEvent keyEvent) {	// KeyPressed
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_PAGE_DOWN:
		case KeyEvent.VK_PAGE_UP:
			// Page keys are swallowed, so they never change the selection.
			keyEvent.consume();
			return;
		// ENTER moves focus but is not consumed, so the event still reaches other handlers. RIGHT
		// is consumed.
		case KeyEvent.VK_ENTER:
			getMinuteChoice().requestFocus();
			break;
		case KeyEvent.VK_RIGHT:
			getMinuteChoice().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_LEFT:
			// LEFT on the first field is passed to InputKey with this panel as the origin, instead
			// of moving inside the panel.
			InputKey.callDispatchEventKey(this, keyEvent);
			break;
		default:
			// Keys with no character, such as arrows or function keys, must not reach controlKey.
			if (keyEvent.getKeyChar()==KeyEvent.CHAR_UNDEFINED)
				return;
			controlKey(getHourChoice(),keyEvent.getKeyChar()+"");
	}
}
/**
 * Initialize signals.
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	getHourChoice().addKeyListener(eventHandler);			/// Set up a connection to the hourChoice component
	getMinuteChoice().addKeyListener(eventHandler);			/// Set up a connection to the minuteChoice component
	getMilliSecChoice().addKeyListener(eventHandler);		/// Set up a connection to the milliSecChoice component
}
/**
 * Initialize the class.  Populate Hour and Minute list and Event processing
 *
 * 
 */
private void initialize() {
	try {
		setName("TimePanel");
		// With no layout manager, the fixed bounds set in the getters apply until resize() moves
		// the parts.
		setLayout(null);
		setSize(260, 24);
		add(getdisplayText(), getdisplayText().getName());
		add(getHourChoice(), getHourChoice().getName());
		add(getMinuteChoice(), getMinuteChoice().getName());
		add(getMilliSecChoice(), getMilliSecChoice().getName());
		add(getDelimiter1(), getDelimiter1().getName());
		add(getDelimiter2(), getDelimiter2().getName());
		initConnections();
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}
/**
 * Starts the application.
 * @param args An array of command-line arguments.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		com.fs.fisweb.base.screen.component.TimePanel aTimePanel;
		aTimePanel = new com.fs.fisweb.base.screen.component.TimePanel();
		frame.add("Center", aTimePanel);
		frame.setSize(aTimePanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		}); 
		frame.show();
		// Insets are known only after show(). The frame grows by them so the panel area keeps its
		// size.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Handles key presses on the seconds choice.
 * @param keyEvent java.awt.event.KeyEvent
 */
public void milliSecChoice_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_PAGE_DOWN:
		case KeyEvent.VK_PAGE_UP:
			keyEvent.consume();
			return;
			
		// On the last field, ENTER and RIGHT are passed to InputKey rather than moving inside the
		// panel.
		case KeyEvent.VK_ENTER:
			InputKey.callDispatchEventKey(this, keyEvent);
			break;
			
		case KeyEvent.VK_RIGHT:
			InputKey.callDispatchEventKey(this, keyEvent);
			keyEvent.consume();
			break;
		case KeyEvent.VK_LEFT:
			getMinuteChoice().requestFocus();
			keyEvent.consume();
			break;
		default:
			if (keyEvent.getKeyChar()==KeyEvent.CHAR_UNDEFINED)
				return;
			controlKey(getMilliSecChoice(),keyEvent.getKeyChar()+"");
	}
}
/**
 * Handles key presses on the minute choice.
 */
public void minuteChoice_KeyPressed(KeyEvent keyEvent) {	// KeyPressed
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_PAGE_DOWN:
		case KeyEvent.VK_PAGE_UP:
			keyEvent.consume();
			return;
		case KeyEvent.VK_ENTER:
			getMilliSecChoice().requestFocus();
			break;
		case KeyEvent.VK_RIGHT:
			getMilliSecChoice().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_LEFT:
			getHourChoice().requestFocus();
			keyEvent.consume();
			break;
		default:
			if (keyEvent.getKeyChar()==KeyEvent.CHAR_UNDEFINED)
				return;
			controlKey(getMinuteChoice(), keyEvent.getKeyChar()+"");
	}
}
/**
 * Process key
 * @param keyEvent the event KeyPressed
 */
protected void processKeyEvent(KeyEvent keyEvent) {
	//The current event is consumed and a copy with this panel as its
	//source is passed on instead.
	KeyEvent newEvent = new KeyEvent(this, 
										  keyEvent.getID(), 
										  keyEvent.getWhen(), 
										  keyEvent.getModifiers(), 
										  keyEvent.getKeyCode(), 
										  keyEvent.getKeyChar());
	keyEvent.consume();	
	super.processKeyEvent(newEvent);
}
/**
 * Removes the listener from the seconds choice and from the panel.
 * @param l java.awt.event.KeyListener
 */
public void removeKeyListener(KeyListener l) {
	getMilliSecChoice().removeKeyListener(l);
	super.removeKeyListener(l);
}
/**
 * Request focus for TimePanel
 *
 * 
 */
public void requestFocus() {
	// Focus goes to the first field, the hour choice.
	getHourChoice().requestFocus();
}
/**
 * Resize and locate each component
 */
public void resize() {
	// Lays the parts out left to right: the label, a 20 pixel gap, then each part followed by 2
	// pixels. With a label 89 wide, choices 45 and delimiters 4, the positions are hour 109, ":"
	// 156, minute 162, ":" 209, seconds 215, and the width is 260.
	getdisplayText().setLocation(0,0);
	
	int width = getdisplayText().getSize().width+20;
	
	getHourChoice().setLocation(width,0);
	width += getHourChoice().getSize().width+2;
	getDelimiter1().setLocation(width,0);
	width += getDelimiter1().getSize().width+2;
	getMinuteChoice().setLocation(width,0);
	width += getMinuteChoice().getSize().width+2;
	getDelimiter2().setLocation(width,0);
	width += getDelimiter2().getSize().width+2;
	getMilliSecChoice().setLocation(width,0);
	
	width += getMilliSecChoice().getSize().width;

	// Only the width changes. The height stays as it was.
	setSize(width,getSize().height);
}
/**
 * Sets the background of the panel and its components.
 * @param c java.awt.Color
 */
public void setBackground(Color c) {
	super.setBackground(c);
	getdisplayText().setBackground(c);
	getHourChoice().setBackground(c);
	getMinuteChoice().setBackground(c);
	getMilliSecChoice().setBackground(c);
}
/**
 * To set text to displayed text
 * @param newDisplayedText the string contains new text to be displayed
 */
public void setDisplayedText(String newDisplayedText) {	
	// A null text leaves the caption and the layout unchanged.
	if (newDisplayedText==null)
		return;
		
	// Without a font the label could not be measured, so the hour choice's font is borrowed.
	if (getdisplayText().getFont()==null)
		getdisplayText().setFont(getHourChoice().getFont());
	
	getdisplayText().setText(newDisplayedText);					
	int width = StringUtils.getWidthInPixel(getdisplayText(), 
			   getdisplayText().getFont(), 
			   newDisplayedText);		   
	// The label is sized to its text before resize(), so the choices shift to follow the caption.
	getdisplayText().setSize(width,getdisplayText().getSize().height);
						   							
	resize();	
}
/**
 * Sets the foreground of the panel and its components.
 * @param c java.awt.Color
 */
public void setForeground(Color c) {
	getdisplayText().setForeground(c);
	getHourChoice().setForeground(c);
	getMinuteChoice().setForeground(c);
	getMilliSecChoice().setForeground(c);
	super.setForeground(c);
}
/**
 * Method setLabelBackground
 * @param c java.awt.Color
 */
public void setLabelBackground(Color c)
{
	getdisplayText().setBackground(c);
}
/**
 * Method setLabelForeground
 * @param c java.awt.Color
 */
public void setLabelForeground(Color c)
{
	getdisplayText().setForeground(c);
}
}
