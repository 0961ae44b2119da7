/*
 * Lists the securities that carry one chosen status flag, paged inside a StockStatusPanel below a
 * header row that holds the flag field, an error message and a page label. The user picks a flag
 * by typing its first letter, by cycling with the left and right arrows, or by pressing Enter
 * after editing the field. Each new flag resets the panel to page 1, loads the matching securities
 * for the current row count, and shows a not-found message when the panel reports none. Expansion
 * switches the row count between a default and an expanded value read from the screen properties.
 * removeMessages stores the first record of the current page in recNo, and doExpand uses it to
 * pick the page that holds that record, while zoomSavePage lets a later expand return to the page
 * shown before.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.StockStatusPanel;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Color;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;

public class SStockStatusScreen extends BaseMarketScreen {
	/**
	 * Row counts for the normal and expanded views; manageParameters reads both from the screen
	 * properties, and doExpand chooses between them.
	 */
	public int defaultRow;
	public int expandRow;
	/**
	 * Each constant is a position in FlagNum and FlagType, so CLIENTID is 0 and XN is 19.
	 */
	public static final char CLIENTID = 0;
	public static final char COMPLIANCE = 1;
	public static final char DS = 2;
	public static final char DS2 = 3; //ds
	public static final char HALT = 4;
	public static final char MEETING = 5;
	public static final char NEWS = 6;
	public static final char NP = 7;
	public static final char NR = 8;
	public static final char SPLIT = 9;
	public static final char SP = 10;
	public static final char ST = 11; //stabilization
	public static final char XD = 12;
	public static final char XR = 13;
	public static final char XS = 14;
	public static final char XA = 15;
	public static final char XI = 16;
	public static final char XW = 17;
	public static final char XT = 18;
	public static final char XN = 19;

	/**
	 * Holds 1 when the next doExpand should use defaultRow and 2 when it should use expandRow;
	 * only doBackExpand and resetExpand set it back to 1.
	 */
	private int nextExpandType = 1; //indicate the next screen expand type
	private StockStatusPanel ivjStockStatusPanel1 = null;
	/**
	 * Display names of the flags, in constant order. A typed letter selects the first name that
	 * starts with it, so 'N' gives News rather than NP, and the lowercase "ds" is only reachable
	 * with the arrow keys.
	 */
	public String[] FlagNum = {"ClientID", "Compliance", "DS", "ds", "Halt", "Meeting", "News", "NP", "NR"
								, "Split", "SP", "Stabilize", "XD", "XR", "XS", "XA", "XI", "XW", "XT", "XN"};
	private Label ivjFlagLabel = null;
	private TextField ivjFlagTextField = null;

	/**
	 * Constant names in the same order as FlagNum.
	 */
	public String[] FlagType = {"CLIENTID", "COMPLIANCE", "DS", "DS2", "HALT", "MEETING", 
								"NEWS", "NP" ,"NR" ,"SPLIT" ,"SP"	,"ST" ,"XD", "XR", "XS"		                                ,"XA", "XI", "XW", "XT", "XN"};
	private int tempFlagIndex;
	/**
	 * Row count in use, passed to the panel for every load and repaint.
	 */
	private int rows;
	private Label ivjLabelPage = null;
	/**
	 * Index of the flag last loaded, so Enter reloads only when the field names a different flag.
	 */
	private int prevFlag;
	private Label ivjseperate1 = null;
	private Label ivjseperate2 = null;
	private Label ivjseperate3 = null;
	private Label ivjerrorMsg = null;
	/**
	 * The upper-cased flag text and " Flag" are appended to this prefix when the panel finds no
	 * security.
	 */
	private String SecurityNotFoundError = "                                    Security Symbol not Found in ";
	/**
	 * First record of the page shown when messages were removed; doExpand turns it into a page
	 * number for the new row count.
	 */
	private int recNo = 0;
	/**
	 * Page saved by doExpand so that the next expand can swap back to it; 0 means nothing is
	 * saved, and paging clears it.
	 */
	private int zoomSavePage = 0;
public SStockStatusScreen() {
	super();
	initialize();
}
public SStockStatusScreen(MainApplet app) {
	super(app);
	initialize();
}
public SStockStatusScreen(LayoutManager layout) {
	super(layout);
}
/**
 * Upper-cases the typed character and returns the index of the first FlagNum entry that starts
 * with it, or -1 when none does; 'x' gives XD at 12.
 */
public int checkFirstFlag(char flag){
	String flagUpper = flag + "";
	flagUpper = flagUpper.toUpperCase();
	flag = flagUpper.charAt(0);
	for (int i = 0; i < FlagNum.length; i++){
		if(flag == FlagNum[i].charAt(0))
			return i;
	}
	return -1;
}
/**
 * True when the typed letter would select the flag already in the field, which lets the key
 * handler skip a reload.
 */
public boolean compareFlag(char flag){
	int tempFlag;
	tempFlag = checkFirstFlag(flag);
	if(tempFlag != -1){
		if(tempFlag == getFlagIndex(getFlagTextField().getText().trim()))
			return true;
	}
	return false;
}
/**
 * Forces the default row count on the next expand.
 */
public void doBackExpand() {
	//reset next expand screen type
	nextExpandType = 1;
	//expand screen
	doExpand();
}
/**
 * Expand screen.
 */
public void doExpand() {
	int page = 0;
	//check for next expand screen type
	switch(nextExpandType) {
		case 1: 
			//initializing screen for default row  
			getStockStatusPanel1().setNumberOfRow(defaultRow);
			rows = defaultRow;
			// The page holding recNo is the quotient rounded up, so 21 divided by 10 rows, a
			// quotient of 2.1, gives page 3. A recNo of 0 gives 0, which is raised to page 1.
			page = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
			if(page <= 0) {
				setPage(1);
				page = 1;
			}
			//set next expand screen indicator
			nextExpandType = 2;
			break;
	    case 2: 
			getStockStatusPanel1().setNumberOfRow(expandRow);
			rows = expandRow;
			page = (int) Math.ceil(MathUtils.divide(recNo,expandRow));
			if(page <= 0) {
				page = 1;
			}
			break;
	} 
	// With a saved page, the panel returns to it and the current page is saved in its place, so
	// two expands toggle between the two pages. With nothing saved, the current page is kept and
	// the panel moves to the computed page.
	if(zoomSavePage != 0){
		int temp = getStockStatusPanel1().getPageNo();
		getStockStatusPanel1().setPageNo(zoomSavePage);
		zoomSavePage = temp;
	}
	else{
		zoomSavePage = getStockStatusPanel1().getPageNo();
		getStockStatusPanel1().setPageNo(page);
	}
	getStockStatusPanel1().paintText(rows,getStockStatusPanel1().StockVector, getStockStatusPanel1().getPageNo());
	setLabel();
	// The separators are stretched to the panel's rows at 31.8 pixels each, so 10 rows give 318
	// pixels.
	getseperate1().setSize(2, (int)(31.8 * rows));
	getseperate2().setSize(2, (int)(31.8 * rows));
	getseperate3().setSize(2, (int)(31.8 * rows));
	resize();
}
public void flagTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {	
}
/**
 * No need to implement (!)
 * @return 
 */
public String getAccount() {
	return null;
}
/** 
 * Returns the property error message.
 * @return java.awt.Label
 */
private java.awt.Label geterrorMsg() {
	if (ivjerrorMsg == null) {
		try {
			ivjerrorMsg = new java.awt.Label();
			ivjerrorMsg.setName("errorMsg");
			ivjerrorMsg.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
			ivjerrorMsg.setText("");
			ivjerrorMsg.setBackground(java.awt.Color.white);
			ivjerrorMsg.setBounds(52, 0, 677, 22);
			ivjerrorMsg.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjerrorMsg;
}
/**
 * Exact, case-sensitive match against FlagNum. Empty or unknown text falls back to XD (12), so the
 * arrows and Enter treat such text as XD.
 */
public int getFlagIndex(String flag){
	for (int i = 0; i < FlagNum.length; i++){
		if(FlagNum[i].equals(flag)){
			return i;
		}
	}
	return XD;
}
/** 
 * Return the FlagLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getFlagLabel() {
	if (ivjFlagLabel == null) {
		try {
			ivjFlagLabel = new java.awt.Label();
			ivjFlagLabel.setName("FlagLabel");
			ivjFlagLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjFlagLabel.setText("   FLAG");
			ivjFlagLabel.setBackground(java.awt.Color.white);

			ivjFlagLabel.setBounds(-4, 0, 57, 22);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFlagLabel;
}
/**
 * Returns null for any index outside 0 to FlagNum.length - 1.
 */
public String getFlagName(int flag){
	if(flag <0 || flag >= FlagNum.length)
		return null;
	return FlagNum[flag];
}
/** 
 * Returns the property flagTextField.
 * @return java.awt.TextField
 */
private java.awt.TextField getFlagTextField() {
	if (ivjFlagTextField == null) {
		try {
			ivjFlagTextField = new java.awt.TextField();
			ivjFlagTextField.setName("FlagTextField");
			ivjFlagTextField.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
			ivjFlagTextField.setText("");
			ivjFlagTextField.setBounds(52, 1, 95, 20);

			// The field opens on XD with its text selected, so the first letter typed replaces it.
			ivjFlagTextField.setText(getFlagName(XD));
			ivjFlagTextField.setSelectionStart(0);
			// The field is already assigned at this point, so this nested call returns the same
			// instance.
			ivjFlagTextField.setSelectionEnd(getFlagTextField().getText().length());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFlagTextField;
}
/** 
 * Return the LabelPage property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabelPage() {
	if (ivjLabelPage == null) {
		try {
			ivjLabelPage = new java.awt.Label();
			ivjLabelPage.setName("LabelPage");
			ivjLabelPage.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjLabelPage.setText("");
			ivjLabelPage.setBackground(java.awt.Color.lightGray);

			ivjLabelPage.setBounds(729, 0, 72, 22);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPage;
}
/**
 * No need to implement (!)
 * @return 
 */
public String getSecSymbol() {
	return null;
}
/** 
 * Returns the property seperate1.
 * @return java.awt.Label
 */
private java.awt.Label getseperate1() {
	if (ivjseperate1 == null) {
		try {
			ivjseperate1 = new java.awt.Label();
			ivjseperate1.setName("seperate1");
			ivjseperate1.setText("");
			ivjseperate1.setBackground(java.awt.Color.lightGray);

			ivjseperate1.setBounds(200, 22, 2, 235);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjseperate1;
}
/** 
 * Returns the property seperate2.
 * @return java.awt.Label
 */
private java.awt.Label getseperate2() {
	if (ivjseperate2 == null) {
		try {
			ivjseperate2 = new java.awt.Label();
			ivjseperate2.setName("seperate2");
			ivjseperate2.setText("");
			ivjseperate2.setBackground(java.awt.Color.lightGray);

			ivjseperate2.setBounds(400, 22, 2, 235);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjseperate2;
}
/** 
 * Returns the property seperate3.
 * @return java.awt.Label
 */
private java.awt.Label getseperate3() {
	if (ivjseperate3 == null) {
		try {
			ivjseperate3 = new java.awt.Label();
			ivjseperate3.setName("seperate3");
			ivjseperate3.setText("");
			ivjseperate3.setBackground(java.awt.Color.lightGray);

			ivjseperate3.setBounds(600, 22, 2, 235);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjseperate3;
}
/** 
 * Returns the property StockStatusPanel1.
 * @return StockStatusPanel
 */
private StockStatusPanel getStockStatusPanel1() {
	// Placed at y 22, just below the 22-pixel header labels.
	if (ivjStockStatusPanel1 == null) {
		try {
			ivjStockStatusPanel1 = new StockStatusPanel();
			ivjStockStatusPanel1.setName("StockStatusPanel1");
			ivjStockStatusPanel1.setBackground(java.awt.Color.black);
			ivjStockStatusPanel1.setLocation(0, 22);
			ivjStockStatusPanel1.setForeground(Color.lightGray);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStockStatusPanel1;
}
/**
 * No need to implement (!)
 * @return 
 */
public String getTrader() {
	return null;
}
private void handleException(Throwable exception) {
}
public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent) {

	switch(keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER: 
			// Reloads only when the text is not blank and names a flag other than prevFlag. Blank
			// text maps to XD in getFlagIndex and is excluded here on its own.
			if((prevFlag != getFlagIndex(getFlagTextField().getText().trim())) && !(getFlagTextField().getText().trim().equalsIgnoreCase(""))){
				getStockStatusPanel1().setPageNo(1);
				getStockStatusPanel1().getNextSecurity(getFlagTextField().getText().trim(), rows);
				// A true result is treated as "no security found" and shows the not-found text;
				// otherwise any old message is cleared.
				if(getStockStatusPanel1().setErrorMsg()){
					geterrorMsg().setText(SecurityNotFoundError + getFlagTextField().getText().trim().toUpperCase() + " Flag");
				}
				else{					
					geterrorMsg().setText("");
				}
				setLabel();
				prevFlag = getFlagIndex(getFlagTextField().getText().trim());
			}	
			break;
		case KeyEvent.VK_PAGE_UP: 
			// Paging by hand drops the saved zoom page, so the next expand uses the computed page.
			getStockStatusPanel1().setPrevPage();
			zoomSavePage = 0;
			setLabel();
		break;
		case KeyEvent.VK_PAGE_DOWN: 
			getStockStatusPanel1().setNextPage();
			zoomSavePage = 0;
			setLabel();
		break;
		case KeyEvent.VK_LEFT:
			// Steps back with wraparound, so News (6) becomes Meeting (5) and ClientID (0) becomes
			// XN (19).
			tempFlagIndex = getFlagIndex(getFlagTextField().getText().trim());
			if (tempFlagIndex > 0){
				tempFlagIndex--;
			}
			else{
				if (tempFlagIndex == 0){
					tempFlagIndex = FlagNum.length-1;
				}				
			}
			getFlagTextField().setText(getFlagName(tempFlagIndex));
			getFlagTextField().setSelectionStart(0);
			getFlagTextField().setSelectionEnd(getFlagTextField().getText().length());	
			// Consumed so the caret does not move inside the field.
			keyEvent.consume();
		break;
		case KeyEvent.VK_RIGHT:
			// Steps forward with wraparound, so XN (19) becomes ClientID (0).
			tempFlagIndex = getFlagIndex(getFlagTextField().getText().trim());
			if (tempFlagIndex < FlagNum.length-1){
				tempFlagIndex++;
			}
			else{
				if (tempFlagIndex == FlagNum.length-1){
					tempFlagIndex = 0;
				}
			}
			getFlagTextField().setText(getFlagName(tempFlagIndex));
			getFlagTextField().setSelectionStart(0);
			getFlagTextField().setSelectionEnd(getFlagTextField().getText().length());
			keyEvent.consume();
		break;
		// Up and down are swallowed and do nothing on this screen.
		case KeyEvent.VK_UP:
			keyEvent.consume();
			break;
		case KeyEvent.VK_DOWN: 
			keyEvent.consume();
			break;
		default: 
			// Only '*' is passed to the base screen, and its result is returned; every other key
			// ends with false.
			if (keyEvent.getKeyCode() == KeyEvent.VK_MULTIPLY) {
				keyEvent.consume();
				//bubbling upwards
				return super.handleKeyPressed(keyEvent);
			} 
			// Typing the first letter of the current flag is swallowed without reloading.
			if(compareFlag(keyEvent.getKeyChar())){
				keyEvent.consume();
			}
			else{
				// A letter that starts a flag name replaces the field text and loads that flag at
				// once, in the same steps Enter uses.
				tempFlagIndex = checkFirstFlag(keyEvent.getKeyChar());
				if( tempFlagIndex != -1){
					keyEvent.consume();
					getFlagTextField().setText(getFlagName(tempFlagIndex));
					getFlagTextField().setSelectionStart(0);
					getFlagTextField().setSelectionEnd(getFlagTextField().getText().length());
					getStockStatusPanel1().setPageNo(1);
					getStockStatusPanel1().getNextSecurity(getFlagTextField().getText().trim(), rows);
					if(getStockStatusPanel1().setErrorMsg()){
						geterrorMsg().setText(SecurityNotFoundError + getFlagTextField().getText().trim().toUpperCase() + " Flag");
					}
					else{					
						geterrorMsg().setText("");
					}
					setLabel();
					prevFlag = getFlagIndex(getFlagTextField().getText().trim());
				}
				else{
					// Any other key is swallowed and the text is selected again, so the field text
					// never changes by typing.
					getFlagTextField().setSelectionStart(0);
					getFlagTextField().setSelectionEnd(getFlagTextField().getText().length());
					keyEvent.consume();
				}
			}
			break;
	} 
	//bubbling upwards to parent window since not '*'
	return false;
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("StockStatusScreen");

		setSize(800, 265);
		add(getseperate1(), getseperate1().getName());
		add(getseperate2(), getseperate2().getName());
		add(getseperate3(), getseperate3().getName());
		add(getFlagLabel(), getFlagLabel().getName());
		add(getFlagTextField(), getFlagTextField().getName());
		add(getLabelPage(), getLabelPage().getName());
		add(geterrorMsg(), geterrorMsg().getName());
		add(getStockStatusPanel1(), getStockStatusPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Must come before rows is set, because defaultRow stays 0 until manageParameters reads it.
	manageParameters();
	rows = defaultRow;
	getStockStatusPanel1().setPageNo(1);
	// First load uses the field's starting XD flag on page 1.
	getStockStatusPanel1().getNextSecurity(getFlagTextField().getText().trim(), rows);
	if(getStockStatusPanel1().setErrorMsg()){
		geterrorMsg().setText(SecurityNotFoundError + getFlagTextField().getText().trim().toUpperCase() + " Flag");
	}
	else{					
		geterrorMsg().setText("");
	}
	setLabel();
	prevFlag = getFlagIndex(getFlagTextField().getText().trim());

	// Colours come from the base screen's TITLE3 and BACK10 entries and replace the hard-coded
	// ones set when the components were built.
	getFlagLabel().setBackground(getBackground("TITLE3"));
	getFlagLabel().setForeground(getForeground("TITLE3"));
	geterrorMsg().setBackground(getBackground("TITLE3"));
	geterrorMsg().setForeground(getForeground("TITLE3"));
	getFlagTextField().setBackground(getBackground("BACK10"));
	getFlagTextField().setForeground(getForeground("BACK10"));
	getLabelPage().setForeground(getForeground("TITLE3"));
	getLabelPage().setBackground(getBackground("TITLE3"));
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		SStockStatusScreen aStockStatusScreen;
		aStockStatusScreen = new com.fs.fisweb.market.screen.SStockStatusScreen();
		frame.add("Center", aStockStatusScreen);
		frame.setSize(aStockStatusScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Grows the frame by its border insets so the content area keeps the screen's full size.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * Sets the parameters.
 */
private void manageParameters() {
	//loading parameters
	//load default row count from the configuration file
	defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getStockStatusPanel1().getNumberOfRow());
	//load expanded row count from the configuration file
	expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getStockStatusPanel1().getNumberOfRow());
	// Both counts are read with the panel's current row count passed as the third argument, and
	// the panel starts at defaultRow.
	getStockStatusPanel1().setNumberOfRow(defaultRow);

}
/**
 * Removes all messages from the queue. Attempts to cancel all subscriptions
 * from the server.
 */
public void removeMessages() {
	// Records the first record of the current page before clearing, so 10 rows on page 3 give
	// recNo 21.
	recNo = getStockStatusPanel1().getNumberOfRow() * (getPage() - 1) + 1;
	super.removeMessages();
	// Pending panel requests are cancelled and the panel is emptied after the base class removes
	// its messages.
	getStockStatusPanel1().cancelRequest();
	getStockStatusPanel1().clear();
}
/**
 * Moves the focus to the flag text field.
 */
public void requestFocus() {
	getFlagTextField().requestFocus();
}
/**
 *reset expand indicator
 */
public void resetExpand() {
	//reset indicator to the first screen
	nextExpandType = 1;
	//reset record pointer
	recNo = 0;
	//do expand screen
	doExpand();
}
/**
 * This method sets the screen size according to the stock panel width
 */
public void resize() {
	//set the new screen size
	setSize(getStockStatusPanel1().getSize().width, getStockStatusPanel1().getSize().height + 25);
}
/**
 * No need to implement (!)
 * @param s 
 */
public void setAccount(String s) {}
public void setLabel(){
	// Shows the panel's current and total pages, such as "Page 3/5".
	getLabelPage().setText("Page "+getStockStatusPanel1().getPageNo()+"/"+getStockStatusPanel1().getTotalPage());
}
/**
 * No need to implement (!)
 * @param s 
 */
public void setSymbol(String s) {}
/**
 * No need to implement (!)
 * @param s 
 */
protected void setTrader(String s) {}
}
