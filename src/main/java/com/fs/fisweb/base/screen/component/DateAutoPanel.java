/*
 * Lets the user pick a date from three drop-down lists beside a caption label: day (a blank, then
 * 01 to 31), month (a blank, then Jan to Dec) and year (a blank, then the current year down to
 * 1990). The inner event handler sends each list's key presses to that list's own handler. These
 * handlers add Space cycling, arrow-key moves between lists and type-ahead by first character, and
 * they hand keys that leave the group to InputKey. getSelectDateText joins the three selections
 * into day, month number and two-digit year, and resize places the controls left to right after
 * the caption.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.base.component.IFisScreenParameter;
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
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class DateAutoPanel extends Panel {
	/**
	 * Number of year entries, not counting the blank; addYearList overwrites it, and the year
	 * list's Space cycling treats it as the last index before wrapping.
	 */
	private int totalYear=40;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
private Choice ivjDayChoice = null;
private Choice ivjMonChoice = null;
private Choice ivjYearChoice = null;
private Label ivjdisplayText = null;
/**
 * Months in list order, so after the blank at index 0 a month's position in the Choice equals its
 * month number.
 */
private String[] monthList={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

/**
 * Sends events by source: key presses from each Choice go to that list's handler and the panel's
 * resize goes to dateAutoPanel_ComponentResized, each through a connEtoC wrapper whose exceptions
 * go to the empty handleException and are dropped.
 */
class IvjEventHandler implements ComponentListener, KeyListener {
		public void componentHidden(ComponentEvent e) {};
		public void componentMoved(ComponentEvent e) {};
		public void componentResized(ComponentEvent e) {
			if (e.getSource() == DateAutoPanel.this) 
				connEtoC5(e);
		};
		public void componentShown(ComponentEvent e) {};
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == DateAutoPanel.this.getDayChoice()) 
				connEtoC2(e);
			if (e.getSource() == DateAutoPanel.this.getYearChoice()) 
				connEtoC4(e);
			if (e.getSource() == DateAutoPanel.this.getMonChoice()) 
				connEtoC3(e);
		};
		public void keyReleased(KeyEvent e) {};
		public void keyTyped(KeyEvent e) {};
	};
public DateAutoPanel() {
	super();
	initialize();
}
/**
 * Skips initialize, so no lists or label are added and no listeners are attached.
 */
public DateAutoPanel(LayoutManager layout) {
	super(layout);
}
/**
 * Index 0 is a blank so that index n holds day n; numbers below 10 get a leading zero.
 */
private void addDayList(Choice DayChoice) {
		DayChoice.add("  ");	
	for (int i=1;i<=31;i++){
		if (i<10)
			DayChoice.add("0" + KnFormat.getLong(i));
		else
			DayChoice.add(KnFormat.getLong(i));
	}
}
/**
 * Listeners are added to the day list as well, so they receive its key events directly besides
 * those the panel itself receives.
 */
public void addKeyListener(KeyListener l) {
	getDayChoice().addKeyListener(l);
	super.addKeyListener(l);
}
private void addMonthList(Choice MonChoice) {
		MonChoice.add("  ");	
	for (int i=0;i<monthList.length;i++)
		MonChoice.add(monthList[i]);
}
/**
 * Years are added newest first, so index 1 is the current year; totalYear is set to the current
 * year minus 1990 plus 1, the count of entries after the blank.
 */
private void addYearList(Choice YearChoice) {
	Calendar cld = Calendar.getInstance(Locale.US);		
		YearChoice.add("    ");	
	for (int StartYear = cld.get(Calendar.YEAR); StartYear>=1990; StartYear--)
		YearChoice.add(String.valueOf(StartYear));
	totalYear = cld.get(Calendar.YEAR) - 1990 + 1;
}
public void clearDate() {
	getDayChoice().select(0);
	getMonChoice().select(0);
	getYearChoice().select(0);
}
private void connEtoC2(KeyEvent arg1) {
	try {
		this.dayChoice_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(KeyEvent arg1) {
	try {
		this.monChoice_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(KeyEvent arg1) {
	try {
		this.yearChoice_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(ComponentEvent arg1) {
	try {
		this.dateAutoPanel_ComponentResized(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Type-ahead for the day and year lists, matching the first character exactly. If the entry just
 * after the selection starts with the key it is chosen, so repeated presses walk forward;
 * otherwise the first matching entry from the top is chosen, and nothing changes when none
 * matches. Example: on day 09, pressing '0' finds 10 next, which does not match, so the scan from
 * the top passes the blank and selects 01.
 */
private void controlKey(Choice Choice, String key) {
	char nextItem;
	int index;
	if (Choice.getSelectedIndex() + 1 < Choice.getItemCount()) 
		index = Choice.getSelectedIndex() + 1;
	else
		index = Choice.getSelectedIndex(); 
	nextItem = ( Choice.getItem(index)).charAt(0);
	if (nextItem == (key.charAt(0))) {
		Choice.select(index);
		} else {
			for (int i=0; i < Choice.getItemCount(); i++) {
				if (key.charAt(0) == ( Choice.getItem(i)).charAt(0)) {
					Choice.select(i);
					return;
				}
			}
		}
}
public void dateAutoPanel_ComponentResized(ComponentEvent componentEvent) {
}
public void dateAutoPanel_FocusGained(FocusEvent focusEvent) {
}
public void dayChoice_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// The selection read before focus moves is put back after transferFocus.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		int xx = this.getDayChoice().getSelectedIndex();
		this.getDayChoice().transferFocus();
		this.getDayChoice().select(xx);
		return;	
	}
	
	// Right moves to the month list; consuming the event stops the day list from also acting on
	// the arrow.
	if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT ) {
		this.getMonChoice().requestFocus();
        keyEvent.consume();
        return;
	}
    // Space steps to the next day, going from index 31 back to the blank at 0.
    if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE) {
        int next = this.getDayChoice().getSelectedIndex() + 1;
        if (next>31)
            next=0;
        this.getDayChoice().select(next);
            
	    return;
	}
    // Left leaves the group: the event goes to InputKey unchanged, still carrying the day list as
    // its source.
    if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT ) {
        InputKey.callDispatchEventKey(this,keyEvent);
	    return;
	}

	// Page Up and Page Down are consumed so they do not move the selection.
	if (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN || keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP  ) 
		keyEvent.consume();
	// Keys with no character, such as Up, Down and the Page keys, stop here before type-ahead.
	if ( keyEvent.getKeyChar() == KeyEvent.CHAR_UNDEFINED ) return;
	controlKey(this.getDayChoice(),keyEvent.getKeyChar()+"");
}
private static void getBuilderData() {
}
/**
 * Return the DayChoice property value.
 * @return java.awt.Choice
 */
private Choice getDayChoice() {
	if (ivjDayChoice == null) {
		try {
			ivjDayChoice = new java.awt.Choice();
			ivjDayChoice.setName("DayChoice");
			ivjDayChoice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjDayChoice.setBounds(99, 1, 41, 20);
			this.addDayList(ivjDayChoice);
			// The final font comes from IFisScreenParameter and replaces the dialog font set
			// above; these bounds hold only until resize moves the list.
			ivjDayChoice.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDayChoice;
}
public String getDisplayedText() {
	return getdisplayText().getText();
}
private Label getdisplayText() {
	if (ivjdisplayText == null) {
		try {
			ivjdisplayText = new Label();
			ivjdisplayText.setName("displayText");
			ivjdisplayText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjdisplayText.setText("Displayed Text");
			ivjdisplayText.setBounds(4, 2, 89, 23);
			ivjdisplayText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjdisplayText;
}
/**
 * Return the MonChoice property value.
 * @return java.awt.Choice
 */
private Choice getMonChoice() {
	if (ivjMonChoice == null) {
		try {
			ivjMonChoice = new java.awt.Choice();
			ivjMonChoice.setName("MonChoice");
			ivjMonChoice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjMonChoice.setBounds(139, 2, 54, 20);
			this.addMonthList(ivjMonChoice);
			ivjMonChoice.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMonChoice;
}
/**
 * Month number from the selected position: the blank at 0 gives an empty string and 1 to 9 get a
 * leading zero, so position 3 gives "03"; higher positions are formatted by KnFormat.getLong.
 */
public String getMonthNumber() {
	int pos = getMonChoice().getSelectedIndex();
	if (pos==0) return "" ; 
	if ( pos <10 )
		return "0"+pos;
	else
		return KnFormat.getLong(pos);	
}
/**
 * Compares the name with the US short month names, ignoring case; i is raised to the one-based
 * month before it is formatted, so "mar" gives "03". A name with no match gives an empty string.
 */
public String getMonthNumber(String Name) {
	DateFormatSymbols mon = new DateFormatSymbols(Locale.US); 
	for(int i=0;i<mon.getShortMonths().length;i++){
		if (Name.equalsIgnoreCase(mon.getShortMonths()[i]))	{
			i++;
			if (i<10) 
				return "0"+i;
			else
				return KnFormat.getLong(i);
		}
	}
	return "";
}
/**
 * Empty unless all three lists have a non-blank entry; otherwise it is the day text, then the
 * month number, then the last two digits of the four-digit year.
 */
public String getSelectDateText(){
	String SelectDate="";
	if(this.getDayChoice().getSelectedItem().trim().equalsIgnoreCase("") || this.getMonChoice().getSelectedItem().trim().equalsIgnoreCase("") || this.getYearChoice().getSelectedItem().trim().equalsIgnoreCase("")) {
		SelectDate = "";
	} else {
		SelectDate = this.getDayChoice().getSelectedItem() + this.getMonthNumber(this.getMonChoice().getSelectedItem()) + this.getYearChoice().getSelectedItem().substring(2,4);
	}
	return SelectDate;
}
public int getTotalYear() {
	return totalYear;
}
/**
 * Return the YearChoice property value.
 * @return java.awt.Choice
 */
private Choice getYearChoice() {
	if (ivjYearChoice == null) {
		try {
			ivjYearChoice = new java.awt.Choice();
			ivjYearChoice.setName("YearChoice");
			ivjYearChoice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjYearChoice.setBounds(195, 1, 55, 20);
			this.addYearList(ivjYearChoice);
			ivjYearChoice.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjYearChoice;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
	this.getDayChoice().addKeyListener(ivjEventHandler);
	this.getYearChoice().addKeyListener(ivjEventHandler);
	this.getMonChoice().addKeyListener(ivjEventHandler);
	this.addComponentListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		this.setName("DateAutoPanel");
		this.setLayout(null);
		this.setSize(259, 24);
		// The lazy getters create and fill each control here; initConnections attaches listeners
		// only after all four controls are added.
		this.add(getDayChoice(), getDayChoice().getName());
		this.add(getMonChoice(), getMonChoice().getName());
		this.add(getYearChoice(), getYearChoice().getName());
		this.add(getdisplayText(), getdisplayText().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	try {
		Frame frame;
		DateAutoPanel aDateAutoPanel;

			frame = new Frame();
			aDateAutoPanel = new DateAutoPanel();
			frame.add("Center", aDateAutoPanel);
			frame.setSize(aDateAutoPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {System.exit(0);};
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
public void monChoice_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode() ) {
		case KeyEvent.VK_SPACE :
			int next = this.getMonChoice().getSelectedIndex() + 1;
			// Space cycles the positions 1 to 12 and then returns to the blank at 0.
			if (next>12)
				next=0;
			this.getMonChoice().select(next);
			return;
		// Enter moves focus on and puts back the selection read before the move.
		case KeyEvent.VK_ENTER :
			int keep = this.getMonChoice().getSelectedIndex();
			this.getMonChoice().transferFocus();
			this.getMonChoice().select(keep);
			return;
		case KeyEvent.VK_LEFT :
			this.getDayChoice().requestFocus();
			keyEvent.consume();
	        return;
		case KeyEvent.VK_RIGHT :
			this.getYearChoice().requestFocus();
			keyEvent.consume();
	        return;
		case KeyEvent.VK_PAGE_UP : 
		case KeyEvent.VK_PAGE_DOWN :
			keyEvent.consume();
			return;
	}

	if ( keyEvent.getKeyChar() == KeyEvent.CHAR_UNDEFINED ) return;
			
	// Type-ahead ignoring case: if the current month already starts with the key, the search
	// begins after it so repeated presses step through matches; otherwise it starts at the top.
	// Example: on Jun, 'j' picks Jul; pressing 'j' again finds nothing after Jul, so the second
	// pass from 0 picks Jan.
	int start=0;
	boolean found = false;
	String key = keyEvent.getKeyChar()+"";
	if (Character.toUpperCase((this.getMonChoice().getSelectedItem()).charAt(0)) == (Character.toUpperCase(key.charAt(0)))) {
		start = this.getMonChoice().getSelectedIndex() + 1;
	} else start = 0; 
	for (int i=start; i < this.getMonChoice().getItemCount(); i++) {
		if ( Character.toUpperCase(key.charAt(0)) == (Character.toUpperCase((getMonChoice().getItem(i)).charAt(0)))) {
			getMonChoice().select(i);
			found=true;
			break;
		}
	}
	// Wrap-around pass over the entries before start, reached only when nothing matched from start
	// to the end.
	if ( ! found ){		
		for (int i=0; i < start; i++) {
			if ( Character.toUpperCase(key.charAt(0)) == (Character.toUpperCase((getMonChoice().getItem(i)).charAt(0)))) {
				getMonChoice().select(i);
				return;
			}
		}
	}
	
}
/**
 * Each key event on the panel is replaced by a copy that names this panel as its source, and the
 * normal processing delivers the copy to registered listeners; the original is consumed.
 */
protected void processKeyEvent(KeyEvent e) {
	KeyEvent genKeyEvent = new KeyEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar());
	e.consume();
	super.processKeyEvent(genKeyEvent);
}
public void requestFocus() {
	this.getDayChoice().requestFocus();
}
/**
 * Lays the controls out left to right at y 0: the caption at 0, the day list 20 pixels after the
 * caption, then the month and year lists 2 pixels apart, and the panel is made wide enough to end
 * at the year list. With the initial widths 89, 41, 54 and 55, the lists land at 109, 152 and 208,
 * and the panel becomes 263 wide.
 */
public void resize(){
	this.getdisplayText().setLocation(0, 0);
	int width = this.getdisplayText().getSize().width + 20;
	this.getDayChoice().setLocation(width, 0);
	width = width + this.getDayChoice().getSize().width + 2;
	this.getMonChoice().setLocation(width, 0);
	width = width + this.getMonChoice().getSize().width + 2;
	this.getYearChoice().setLocation(width, 0);
	
	width+=this.getYearChoice().getSize().width;
	this.setSize(width,this.getSize().height);
}
public void setBackground(Color c) {
	super.setBackground(c);
}
/**
 * Sizes the caption to the pixel width of the new text before laying out again, so the lists
 * follow it; the day list's font is used when the caption has none.
 */
public void setDisplayedText(String newDisplayedText) {
	if ( newDisplayedText == null) return;
	if ( this.getdisplayText().getFont() == null) 
		this.getdisplayText().setFont(this.getDayChoice().getFont());
	this.getdisplayText().setText(newDisplayedText);
	
	int width=StringUtils.getWidthInPixel(this.getdisplayText(),this.getdisplayText().getFont(),newDisplayedText);
	this.getdisplayText().setSize(width,this.getdisplayText().getSize().height);
	this.resize();
	
}
public void setFont(java.awt.Font f) {
	this.getdisplayText().setFont(f);
	this.getDayChoice().setFont(f);
    this.getMonChoice().setFont(f);
	this.getYearChoice().setFont(f);
	super.setFont(f);
}
public void setLabelBackground(java.awt.Color c) {
	this.getdisplayText().setBackground(c);
}
public void setLabelForeground(java.awt.Color c) {
	this.getdisplayText().setForeground(c);
}
/**
 * requestFocus sends focus to the day list first, then focus is requested for the year list.
 */
public void setYearRequestFocus() {
	this.requestFocus();
	this.getYearChoice().requestFocus();
}
public void yearChoice_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode() ) {
		case KeyEvent.VK_SPACE : 
            // Space steps through the totalYear years and then returns to the blank at 0.
            int next = this.getYearChoice().getSelectedIndex() + 1;
            if (next > this.getTotalYear())
                next=0;
			this.getYearChoice().select(next);
			return;
		case KeyEvent.VK_LEFT :
			this.getMonChoice().requestFocus();
			keyEvent.consume();
	        return;
		// Right and Enter leave the group through InputKey, like Left does from the day list.
		case KeyEvent.VK_RIGHT :
			InputKey.callDispatchEventKey(this,keyEvent);
	        return;
		case KeyEvent.VK_PAGE_UP : 
		case KeyEvent.VK_PAGE_DOWN :
			keyEvent.consume();
			return;
		case KeyEvent.VK_ENTER :
			InputKey.callDispatchEventKey(this,keyEvent);
			return;
	}
	// Typed digits then jump between years by their first character through controlKey.
	if ( keyEvent.getKeyChar() == KeyEvent.CHAR_UNDEFINED ) return;
	controlKey(this.getYearChoice(),keyEvent.getKeyChar()+"");
}
}
