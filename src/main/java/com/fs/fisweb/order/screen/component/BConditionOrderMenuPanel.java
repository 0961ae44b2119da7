/*
 * Builds an AWT menu panel with a centred header label, one clickable label per menu entry string
 * of the form "key.text", and a two-character option field below them. setMenuList is the layout
 * entry point: it drops the old labels, builds new ones through generateLabel (which places each
 * with getX/getY and records the lowest row in maxHeight), then resize places the option field and
 * sets the panel height. Most layout setters re-run setMenuList so the labels follow the new
 * values. A click on a label loads a function key made from the active key and the entry's prefix,
 * or opens a popup of sub-entries first. Pressing Enter in the option field dispatches a key event
 * built from the typed text.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.utils.InputKey;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;

public class BConditionOrderMenuPanel extends BaseOrderPanel implements java.awt.event.KeyListener {
class IvjEventHandler implements java.awt.event.MouseListener  {
		public void mouseClicked(java.awt.event.MouseEvent e) {}
		public void mouseEntered(java.awt.event.MouseEvent e) {}
		public void mouseExited(java.awt.event.MouseEvent e) {}
		public void mousePressed(java.awt.event.MouseEvent e) {}
		public void mouseReleased(java.awt.event.MouseEvent e) {}
	};
	private String [] menuList = null;
	/**
	 * Holds only the entry labels now on the panel, so removeLabel can take them off without
	 * touching the header label or the option field.
	 */
	private java.util.Vector menuLabelVector = new java.util.Vector();
	private java.awt.Label headerLabel = null;
	private int verticalRightMargin = 20;
	private int verticalLeftMargin = 20;
	private int lineGap = 20;
	private int startY = 0;
	private int numberOfColumn = 1;
	/**
	 * Top y of the lowest entry label, including startY; reset to 0 by setMenuList and raised by
	 * generateLabel.
	 */
	private int maxHeight = 0;
	private boolean showInputMenu = true;
	private TextFieldPanel inputMenu = null;
	private int headerGap = 20;
	private static final int LA_GAP  = 10;
	public int num_choice = 0;
	/**
	 * Value of the DefaultMenu screen property; it is put into the option field on focus, and
	 * while it is blank the field is emptied after each Enter.
	 */
	private String scrDefaultMenu;
	private int labelHeight     = 23;
	private int widthAdjustLabel = 20;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
public BConditionOrderMenuPanel() {
	super();
	initialize();
}
/**
 * @param newLabel java.awt.Label
 */
private void addLabel(Label newLabel) {
	if(newLabel == null)
		return;
	// The panel uses a null layout, so the label keeps the position and size that generateLabel
	// gave it; the name only serves as the constraint.
	add(newLabel ,newLabel.getName());
	menuLabelVector.addElement(newLabel);
}
/**
 * The back key is allowed only while the option field is empty.
 */
public boolean allowBackKey() {
	if(com.fs.fisweb.utils.StringUtils.blank(getInputMenu().getInputText().trim()))
		return true;
	return false;
}
/**
 * checkCancelMessage
 * @return boolean
 * @param num int
 * @param msg com.fs.fisweb.base.MessageBase
 */
protected boolean checkCancelMessage(int num, com.fs.fisweb.base.MessageBase msg) {
	// Accepts every cancel message as it is, whatever its number or content.
	return true;
}
/**
 * checkRequestMessage
 * @return boolean
 * @param num int
 * @param msg com.fs.fisweb.base.MessageBase
 */
protected boolean checkRequestMessage(int num, com.fs.fisweb.base.MessageBase msg) {
	// Accepts every request message as it is, whatever its number or content.
	return true;
}
public void clear() {
	removeLabel();
}
/**
 * Returns a positioned label for menu entry t at position index, or null when t (or any of its
 * sub-entries) has no '.', in which case addLabel skips it.
 */
private java.awt.Label generateLabel(String t, int index) {
	java.awt.Label l = null;
	if(t == null) t = "";
	l = new java.awt.Label(t);				
	l.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
	l.setCursor(new Cursor(Cursor.HAND_CURSOR));
	// Width is the pixel width of the text plus widthAdjustLabel; this happens before the '.'
	// check, so the label is sized even when it is then discarded.
	l.setSize(com.fs.fisweb.utils.StringUtils.getWidthInPixel(l,l.getFont(),t)+getWidthAdjustLabel(), getLabelHeight());
	if(t.indexOf(".") ==-1)
		return null;
	final String key_ind = t.substring(0, t.indexOf("."));
	final String cur_activefunc = getScreen().getApplet().getActiveFuncKey().toString();
	// For example, active key "A:B" and entry "3.Buy" give key_ind "3" and activefunc "A:B:3", the
	// key used both to look up sub-entries and to load the function.
	final String activefunc = cur_activefunc + ":"+key_ind;
	final String subText[] = getScreen().getApplet().getMappingFuncKey().getSubKeyTextMenu(activefunc);
	final PopupMenu popupMenu = new PopupMenu();
	MenuItem menuItem[] = null;
	if(subText != null){
		menuItem = new MenuItem[subText.length];
		String headtxt = t.substring(t.indexOf(".")+1);
		MenuItem header = new MenuItem(headtxt)	;
		header.setFont(new Font("dialog", Font.BOLD,14));
		header.setEnabled(false);
		popupMenu.add(header);
		popupMenu.addSeparator();
		for(int i= 0 ; i < subText.length ; i++){
			menuItem[i] = new MenuItem(subText[i]);
			menuItem[i].setFont(new Font("dialog", Font.BOLD,12));
			// One sub-entry without a '.' makes the whole entry label return null, so the entry
			// does not appear at all.
			if(subText[i].indexOf(".")==-1)
				return null;
			final String sub_ind = subText[i].substring(0, subText[i].indexOf("."));
			menuItem[i].setName(key_ind+"_"+sub_ind);
			menuItem[i].addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// For sub-entry "1.Limit" under activefunc "A:B:3", this loads "A:B:3:1"; the
					// item's name was set to "3_1" above.
					String new_funckey = activefunc+":"+sub_ind;
					// The second argument is the last token that FieldsList.list returns for the
					// active key and ':'.
					String token[] = com.fs.fisweb.utils.FieldsList.list(cur_activefunc,':');										
					getScreen().getApplet().loadFuncKeyEx(new_funckey,token[token.length-1]); 
										
				}
			});
			popupMenu.add(menuItem[i]);
		}
	}
	l.add(popupMenu);
	l.addMouseListener(new MouseAdapter(){
		public void mouseReleased(MouseEvent me) {							
			// The switch compares the whole modifier value, so only a plain left-button release
			// with no other modifier keys held down opens the popup or loads the function.
			switch(me.getModifiers()){
			case java.awt.event.InputEvent.BUTTON1_MASK:
				// with sub entries show the popup, otherwise load the function directly
				if(subText != null)
					popupMenu.show(me.getComponent(), me.getX(), me.getY());							
				else{
					String token[] = com.fs.fisweb.utils.FieldsList.list(cur_activefunc,':');										
					getScreen().getApplet().loadFuncKeyEx(activefunc,token[token.length-1]);
				}
				break;
			}
		}
	});
	// Colours come from the applet's BASE1 colour field when a screen and applet exist; otherwise
	// black on white text is used.
	if (getScreen()!=null && getScreen().getApplet()!=null) {
		l.setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		l.setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
	}else {
		l.setBackground(java.awt.Color.black);
		l.setForeground(java.awt.Color.white);
	}
	int y = getY(index);
	l.setLocation(getX(index), y);
	// Keeps the largest label top so resize can put the option field below the last row.
	if(y>getMaxHeight())
		setMaxHeight(y);
	return l;
}
/**
 * @return int
 */
public int getHeaderGap() {
	return headerGap;
}
/**
 * @return Label
 */
private java.awt.Label getHeaderLabel() {
	// Created once and reused; its width is fitted to "MENU" here and refitted by manageTitleSize
	// whenever the text changes.
	if (headerLabel == null) {
		headerLabel = new java.awt.Label("MENU");
		headerLabel.setLocation(0, getHeaderGap());
		int width = com.fs.fisweb.utils.StringUtils.getWidthInPixel(headerLabel,headerLabel.getFont(),headerLabel.getText())+getWidthAdjustLabel();
		headerLabel.setSize(width, 23);
		headerLabel.setBackground(java.awt.Color.black);
		headerLabel.setForeground(java.awt.Color.white);
		headerLabel.setAlignment(java.awt.Label.CENTER);
		headerLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
	}
	return headerLabel;
}
/**
 * @return java.lang.String
 */
public java.lang.String getHeaderMenu() {
	return getHeaderLabel().getText();
}
/**
 * Return the InputMenu property value.
 * @return TextFieldPanel
 */
private TextFieldPanel getInputMenu() {
	// Created once, so its location uses whatever startY is at the first call; resize later moves
	// it below the labels.
	if(inputMenu == null){
		inputMenu = new TextFieldPanel();
		inputMenu.setDisplayedText("ENTER OPTION : ");		
		inputMenu.setLocation(0, startY);
		inputMenu.setBackground(java.awt.Color.black);
		inputMenu.setForeground(java.awt.Color.white);		
		// At most two characters can be typed, which bounds the option that keyPressed turns into
		// a key event.
		inputMenu.setMaxLength(2);
		inputMenu.setTypeText(2);	
		inputMenu.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
	}
	return inputMenu;
}
public int getLabelHeight() {
	return labelHeight;
}
/**
 * @return int
 */
public int getLineGap() {
	return lineGap;
}
/**
 * @return int
 */
private int getMaxHeight() {
	return maxHeight;
}
/**
 * @return java.util.Vector
 */
private java.util.Vector getMenuLabelVector() {
	return menuLabelVector;
}
/**
 * @return java.lang.String[]
 */
public java.lang.String [] getMenuList() {
	return menuList;
}
/**
 * @return int
 */
public int getNumberOfColumn() {
	return numberOfColumn;
}
/**
 * getStartY
 * @return int
 */
public int getStartY() {
	return startY;
}
/**
 * @return int
 */
public int getVerticalLeftMargin() {
	return verticalLeftMargin;
}
/**
 * @return int
 */
public int getVerticalRightMargin() {
	return verticalRightMargin;
}
public int getWidthAdjustLabel() {
	return widthAdjustLabel;
}
/**
 * Horizontal position of a label; labels fill the columns top to bottom.
 * @return int
 * @param labelNumber int
 */
private int getX(int labelNumber) {
	if(getNumberOfColumn() > 1){
		int col = 1;
		// With 5 entries in 2 columns, item_per_col is ceil(2.5) = 3; with the default 320-pixel
		// width and 20-pixel margins each column is (320-40)/2 = 140 wide, so entry 3 falls in
		// column 2 at x = 20 + 140 = 160.
		int item_per_col = (int)Math.ceil(getMenuList().length / (double)getNumberOfColumn());
		int each_col_width = (getSize().width -getVerticalRightMargin()-getVerticalLeftMargin()) / getNumberOfColumn();
		while(labelNumber>=(item_per_col*(col))){
			++col;
		}
		// Caps the column at numberOfColumn so that an index past the last full column still stays
		// inside the panel.
		if(col>getNumberOfColumn())
			col = getNumberOfColumn();
		return getVerticalLeftMargin()+((col-1)*each_col_width);
	}
	else{
		return getVerticalLeftMargin();
	}
}
/**
 * Vertical position of a label within its column.
 * @return int
 * @param labelNumber int
 */
private int getY(int labelNumber) {
	if(getNumberOfColumn() > 1){
		int col = 1;
		int item_per_col = (int)Math.ceil(getMenuList().length / (double)getNumberOfColumn());
		while(labelNumber>=(item_per_col*(col))){
			++col;
		}
		if(col>getNumberOfColumn())
			col = getNumberOfColumn();
		// Converts the index into a row within its column: with 3 items per column, entry 4
		// becomes row 1, so y = startY + 1*(23+20).
		labelNumber -= ((col-1)*item_per_col);	
	}
	return getStartY()+(labelNumber*(getLabelHeight()+getLineGap()));
}
private void handleException(Throwable exception) {
}
/**
 * initConnections
 */
private void initConnections() throws java.lang.Exception {}
/**
 * initialize
 */
private void initialize() {
	try {
		setName("BConditionOrderMenuPanel");
		setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
		setLayout(null);
		setSize(320, 200);
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	// headerGap starts equal to lineGap, and startY is then placed below the header: 23 + 2*20 =
	// 63 with the defaults.
	headerGap = lineGap;
	startY = getHeaderLabel().getSize().height + 2*getHeaderGap();
	add(getHeaderLabel(),getHeaderLabel().getName());
	getInputMenu().addKeyListener(this);
	add(getInputMenu(),getInputMenu().getName());
	// Overridden here to focus the option field and fill it with the default menu value.
	requestFocus();
}
protected void initScreenVariable() {

	// Panel and option-field colours come from BASE1, the header from BASE4 and the typing area
	// from BACK10; the screen parameters are then read.
	java.awt.Color bgColor = getBackground("BASE1");
	setBackground(getBackground("BASE1"));
	getHeaderLabel().setBackground(getBackground("BASE4"));
	getHeaderLabel().setForeground(getForeground("BASE4"));
	getInputMenu().setBackground(bgColor);
	getInputMenu().setForeground(getForeground("BASE1"));
	getInputMenu().setInputBackground(getBackground("BACK10"));	
	getInputMenu().setInputForeground(getForeground("BACK10"));	
		
	manageParameters();
}
/**
 * getShowInputMenu
 * @return boolean
 */
public boolean isShowInputMenu() {
	return showInputMenu;
}
/**
 * On Enter, the typed option is dispatched as a key event.
 * @param keyEvent java.awt.event.KeyEvent
 */
public void keyPressed(java.awt.event.KeyEvent keyEvent) {	
	// Only a non-blank entry is dispatched; the key code and modifiers come from InputKey for the
	// whole text, the character from its first letter.
	if(keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER){
		String keyText = getInputMenu().getInputText().trim();
		if(!com.fs.fisweb.utils.StringUtils.blank(keyText)){
			java.awt.event.KeyEvent ke = new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED,System.currentTimeMillis(),InputKey.getKeyModifier(keyText),InputKey.getKeyCode(keyText),keyText.charAt(0));
			InputKey.callDispatchEventKey(this, ke);
			// Consuming the Enter keeps it from being handled again after the synthetic key event
			// has been dispatched.
			keyEvent.consume();
		}
	}
	// With no DefaultMenu set, the field is cleared after Enter.
	if(keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER && com.fs.fisweb.utils.StringUtils.blank(scrDefaultMenu))
		getInputMenu().setText("");
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void keyReleased(java.awt.event.KeyEvent keyEvent) {}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void keyTyped(java.awt.event.KeyEvent keyEvent) {}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BConditionOrderMenuPanel aAMenuPanel;
		aAMenuPanel = new com.fs.fisweb.order.screen.component.BConditionOrderMenuPanel();
		// Shows the panel alone in a frame; the frame is enlarged by its insets after show, once
		// the window's borders are known.
		frame.add("Center", aAMenuPanel);
		frame.setSize(aAMenuPanel.getSize());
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
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * manageParameters
 */
private void manageParameters() {
	// Without a screen, the current values stay. Each setter below except setLabelHeight and
	// setWidthAdjustLabel rebuilds the labels; those two come last, so labels built during this
	// pass keep the old height and width adjustment until the next setMenuList call. DefaultMenu
	// falls back to null when the property is absent.
	if (getScreen() == null) return;
	// number of columns
	setNumberOfColumn(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(),"NumberOfColumn", getNumberOfColumn()));
	// header name
	setHeaderMenu(com.fs.fisweb.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(),"MenuTitle", getHeaderMenu()));
	// left margin
	setVerticalLeftMargin(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(),"LeftMargin", getVerticalLeftMargin()));
	// right margin
	setVerticalRightMargin(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(),"RightMargin", getVerticalRightMargin()));
	// line Gap
	setLineGap(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(),"LineGap", getLineGap()));
	// header Gap
	setHeaderGap(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(),"HeaderGap", getHeaderGap()));
	// start Y Menu List
	setStartY(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(),"StartYMenuList", getStartY()));
	// default Menu
	scrDefaultMenu = com.fs.fisweb.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(),"DefaultMenu",null);
	// label height
	setLabelHeight(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(),"LabelHeight", getLabelHeight()));	
	// width adjustment label	
	setWidthAdjustLabel(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WidthAdjustLabel", getWidthAdjustLabel()));	
}
/**
 * Centres the header label and fits it to its text.
 */
private void manageTitleSize() {
	// Centres the header on the panel width: with a 320-pixel panel and a 60-pixel label, x = 160
	// - 30 = 130.
	int width = com.fs.fisweb.utils.StringUtils.getWidthInPixel(getHeaderLabel(),getHeaderLabel().getFont(),getHeaderMenu())+getWidthAdjustLabel();
	getHeaderLabel().setLocation(getSize().width/2 - width/2, getHeaderGap());	
	getHeaderLabel().setSize(width, getHeaderLabel().getSize().height); 	
}
/**
 * onLogin
 */
public void onLogin() {}
/**
 * onLogout
 */
public void onLogout() {}
private void removeLabel() {
	// Removes each tracked label from the container first, then empties the list, so labels are
	// never left on screen untracked.
	for(int i = 0 ; i < menuLabelVector.size() ; i++){
		remove((java.awt.Label)menuLabelVector.elementAt(i));
	}
	menuLabelVector.removeAllElements();
}
public void requestFocus() {
	getInputMenu().requestFocus();
	getInputMenu().setInputText(scrDefaultMenu);	
}

public void resetMessage() {
	changeMessage(0, null);
}
public void resize() {
	manageTitleSize();
	if (isShowInputMenu()) {
		// With no entries the field sits at startY; with the defaults the panel becomes 63 + 23 +
		// 20 = 106 high.
		int height = getStartY();
		if (menuList!=null && menuList.length>0) {
			// maxHeight already includes startY; with three rows (tops 63, 106, 149)
			// the field sits at 149 + 23 + 20 = 192.
			height = getMaxHeight() + getLabelHeight() + getHeaderGap();
		}
		// The option field always has a fixed size of 135x23 and is centred horizontally on the
		// panel.
		getInputMenu().setSize(135,23);
		getInputMenu().setLocation((getSize().width/2 -getInputMenu().getSize().width/2), height);
		getInputMenu().setVisible(true);
		height = height + getInputMenu().getSize().height+getHeaderGap();
		setSize(getSize().width, height);
	} else {
		getInputMenu().setVisible(false);
		// With the field hidden, the height is startY plus maxHeight and no gap is added.
		setSize(getSize().width, getStartY()+getMaxHeight());
	}
}
/**
 * setAccID
 * @param newAccID java.lang.String
 */
public void setAccID(String newAccID) {}
/**
 * @param newHeaderGap int
 */
public void setHeaderGap(int newHeaderGap) {
	headerGap = newHeaderGap;
	// Rebuilding moves no labels by itself, because startY is not recomputed from headerGap; the
	// new gap only affects the header and the option-field spacing.
	setMenuList(getMenuList());
}
/**
 * @param newHeaderMenu java.lang.String
 */
public void setHeaderMenu(java.lang.String newHeaderMenu) {
	// A null title becomes an empty label, which manageTitleSize then centres at its minimum width
	// of widthAdjustLabel.
	if(newHeaderMenu != null)
		getHeaderLabel().setText(newHeaderMenu);
	else
		getHeaderLabel().setText("");
	manageTitleSize();
}
/**
 * @param newLabelHeight int
 */
public void setLabelHeight(int newLabelHeight) {
	// Does not rebuild the labels; the new height applies from the next setMenuList call.
	labelHeight = newLabelHeight;
}
/**
 * @param newLineGap int
 */
public void setLineGap(int newLineGap) {
	lineGap = newLineGap;
	setMenuList(getMenuList());
}
/**
 * @param newMaxHeight int
 */
private void setMaxHeight(int newMaxHeight) {
	maxHeight = newMaxHeight;
}
/**
 * @param newMenuLabelVector java.util.Vector
 */
private void setMenuLabelVector(java.util.Vector newMenuLabelVector) {
	menuLabelVector = newMenuLabelVector;
}
/**
 * Rebuilds the menu labels from the given entries.
 * @param newMenuList java.lang.String[]
 */
public void setMenuList(java.lang.String [] newMenuList) {
	// Clears maxHeight before building, so the value comes only from the new labels; a null list
	// just removes the current labels without calling resize.
	maxHeight = 0;
	menuList = newMenuList;
	removeLabel();
	if(menuList == null)
		return;		
	for(int i = 0 ; i < menuList.length ; i++){
		java.awt.Label l = generateLabel(menuList[i],i);
		addLabel(l);
	}
	resize();
}
/**
 * @param newNumberOfColumn int
 */
public void setNumberOfColumn(int newNumberOfColumn) {
	// A value of zero or less becomes 1, which keeps the column divisions in getX and getY from
	// dividing by zero.
	if(newNumberOfColumn > 0)
		numberOfColumn = newNumberOfColumn;
	else
		numberOfColumn = 1;
	setMenuList(getMenuList());
}
/**
 * setRepaint
 * @param r boolean
 */
public void setRepaint(boolean r) {}
/**
 * setShowInputMenu
 * @param newShowInputMenu boolean
 */
public void setShowInputMenu(boolean newShowInputMenu) {
	showInputMenu = newShowInputMenu;
	if (isShowInputMenu()) {
		getInputMenu().requestFocus();
	}
	// Calls resize even when the labels are unchanged, so showing or hiding the field resizes the
	// panel at once.
	resize();
}
/**
 * @param newStartY int
 */
public void setStartY(int newStartY) {
	// A negative start is ignored and leaves the layout unchanged.
	if(newStartY < 0)
		return;
	startY = newStartY;
	setMenuList(getMenuList());
}
/**
 * @param newVerticalLeftMargin int
 */
public void setVerticalLeftMargin(int newVerticalLeftMargin) {
	verticalLeftMargin = newVerticalLeftMargin;
	setMenuList(getMenuList());
}
/**
 * @param newVerticalRightMargin int
 */
public void setVerticalRightMargin(int newVerticalRightMargin) {
	verticalRightMargin = newVerticalRightMargin;
	setMenuList(getMenuList());
}
/**
 * @param newWidthAdjustLabel int
 */
public void setWidthAdjustLabel(int newWidthAdjustLabel) {
	// Like setLabelHeight, this takes effect only when the labels are next rebuilt.
	widthAdjustLabel = newWidthAdjustLabel;
}
/**
 * update
 * @param msg java.util.Observable
 */
public void update(Observable msg) {}
/**
 * updateBsctByTime
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctByTime(Object[] updatedBsctObj) {}
/**
 * updateBsctSometimes
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
