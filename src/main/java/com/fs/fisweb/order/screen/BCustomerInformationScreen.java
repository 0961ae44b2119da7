/*
 * Shows a customer information panel on top and a row of detail panels beneath it, placed side by
 * side. initialize builds both panels and reads the TablesCount and Clipboard screen parameters
 * through manageParameter. Reading TablesCount runs setTablesCount, which rebuilds the detail
 * panel list and chains every panel to the first one; resize then lays the panels out. Paging and
 * account changes act only on the first detail panel in the list. copyToClipboard joins the info
 * panel and every detail panel into one clipboard table.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.BCustomerInformationDetailPanel;
import com.fs.fisweb.order.screen.component.BCustomerInformationPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class BCustomerInformationScreen extends BaseOrderScreen {
	private BCustomerInformationPanel ivjBCustomerInformationPanel1 = null;
	private BCustomerInformationDetailPanel ivjBCustomerInformationDetailPanel1 = null;
	private BCustomerInformationDetailPanel[] BCustomerInformationDetailPanelList = null;
	/**
	 * Default count of side-by-side detail panels, replaced by the TablesCount parameter while the
	 * screen is initialized.
	 */
	private int tablesCount = 2;
	/**
	 * Horizontal pixels between adjacent detail panels, used both when building and when resizing.
	 */
	private static int PANEL_GAP = 2;
	/**
	 * Separator labels, one between each pair of detail panels, so the array length is
	 * tablesCount-1.
	 */
	private java.awt.Label[] tableGab ;
/**
 * BCustomerInformationScreen constructor.
 */
public BCustomerInformationScreen() {
	super();
	initialize();
}
/**
 * BCustomerInformationScreen constructor.
 * @param owner com.fs.fisweb.applet.MainApplet
 */
public BCustomerInformationScreen(com.fs.fisweb.applet.MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * BCustomerInformationScreen constructor; does not initialize the screen.
 * @param layout java.awt.LayoutManager
 */
public BCustomerInformationScreen(LayoutManager layout) {
	super(layout);
}
/**
* Copy to ClipBoard
*/
@Override
public void copyToClipboard(){
	// Each section takes one row more than its panel reports.
	int row_info = getBCustomerInformationPanel1().getNumberOfRow()+1;
	int row_detail = getBCustomerInformationDetailPanel1().getNumberOfRows()+1;
	int col_info = getBCustomerInformationPanel1().getColumnSettings().length;
	// Detail columns repeat once per table, e.g. 5 columns and 2 tables give 10 columns.
	int col_detail = getBCustomerInformationDetailPanel1().getColumnSettings().length*getTablesCount();
	// The table is as wide as the wider of the two sections.
	int col = col_detail>col_info?col_detail:col_info;
	com.fs.fisweb.base.component.ClipboardMapTable mapTable = com.fs.fisweb.base.component.ClipboardMapTable.allocateTable(row_info+row_detail,col);
	mapTable.addSubTable(getBCustomerInformationPanel1().getClipBoardString(),0,0,row_info,col_info);
	for (int i=0;i<getTablesCount();i++){
		// Panel i goes below the info block in its own column band, e.g. with 5 columns per panel,
		// panel 1 fills columns 5 to 9.
		mapTable.addSubTable(getBCustomerInformationDetailPanelList()[i].getClipBoardString(),row_info,getBCustomerInformationDetailPanel1().getColumnSettings().length*i,row_info+row_detail,getBCustomerInformationDetailPanel1().getColumnSettings().length*(i+1)-1);
	}
	mapTable.copyToClipboard();
}
/**
 * getAccount method comment.
 */
@Override
public String getAccount() {
	return null;
}
/**
 * Return the BCustomerInformationDetailPanel1 property value.
 * @return com.fs.fisweb.order.screen.component.BCustomerInformationDetailPanel
 */
private BCustomerInformationDetailPanel getBCustomerInformationDetailPanel1() {
	// Created lazily; setTablesCount sets the field to null before each pass so that every table
	// gets a new panel, so after a rebuild this getter returns the last panel built.
	if (ivjBCustomerInformationDetailPanel1 == null) {
		try {
			ivjBCustomerInformationDetailPanel1 = new com.fs.fisweb.order.screen.component.BCustomerInformationDetailPanel();
			ivjBCustomerInformationDetailPanel1.setName("BCustomerInformationDetailPanel1");
			ivjBCustomerInformationDetailPanel1.setLocation(3, 119);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBCustomerInformationDetailPanel1;
}
/**
 * Return the BCustomerInformationDetailPanelList property value.
 * @return com.fs.fisweb.order.screen.component.BCustomerInformationDetailPanel[]
 */
private BCustomerInformationDetailPanel[] getBCustomerInformationDetailPanelList() {
	// Sized from the current tablesCount on first use; entries stay null until filled.
	// setTablesCount clears the array so the next call allocates one of the new size.
	if ( BCustomerInformationDetailPanelList == null )
		BCustomerInformationDetailPanelList = new BCustomerInformationDetailPanel[getTablesCount()];
	return BCustomerInformationDetailPanelList;
}
/**
 * Return the BCustomerInformationPanel1 property value.
 * @return com.fs.fisweb.order.screen.component.BCustomerInformationPanel
 */
private BCustomerInformationPanel getBCustomerInformationPanel1() {
	if (ivjBCustomerInformationPanel1 == null) {
		try {
			ivjBCustomerInformationPanel1 = new com.fs.fisweb.order.screen.component.BCustomerInformationPanel();
			ivjBCustomerInformationPanel1.setName("BCustomerInformationPanel1");
			ivjBCustomerInformationPanel1.setLocation(0, 0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBCustomerInformationPanel1;
}
private static void getBuilderData() {
}
/**
 * getOrder method comment.
 */
@Override
public OrdersConfirmT getOrder() {
	return null;
}
/**
 * Return the current page of the first detail panel.
 * @return int
 */
@Override
public int getPage() {
	return getBCustomerInformationDetailPanelList()[0].getPage();
}
/**
 * getSecSymbol method comment.
 */
@Override
public String getSecSymbol() {
	return null;
}
/**
 * Return the TablesCount property value.
 * @return int
 */
public int getTablesCount() {
	return tablesCount;
}
/**
 * getTrader method comment.
 */
@Override
public String getTrader() {
	return null;
}
/**
 * Ignores exceptions raised while building the components.
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes the screen and its panels.
 */
private void initialize() {
	// handleException ignores errors, so the colour, list and layout steps after this block still
	// run.
	try {
		setName("BCustomerInformationScreen");
		setShowPageControlBar(true);
		setShowCopyClipboard(true);
		setSize(850, 259);
		setShowTitleBar(true);
		setTitle("CUSTOMER INFORMATION");
		add(getBCustomerInformationPanel1(), getBCustomerInformationPanel1().getName());
		add(getBCustomerInformationDetailPanel1(), getBCustomerInformationDetailPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	setTitle("CUSTOMER INFORMATION");
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	// Slot 0 holds the initial panel so that setTablesCount, reached through manageParameter,
	// finds it and removes it from the screen before it builds the new set.
	getBCustomerInformationDetailPanelList()[0] = getBCustomerInformationDetailPanel1();
	// Runs before resize because resize lays out the panel list that this rebuilds.
	manageParameter();
	resize();
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BCustomerInformationScreen aBCustomerInformationScreen;
		aBCustomerInformationScreen = new BCustomerInformationScreen();
		frame.add("Center", aBCustomerInformationScreen);
		frame.setSize(aBCustomerInformationScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Grows the frame by its insets so that its inner area matches the screen's own size.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}

}
/**
* Manage parameter
*/
private void manageParameter(){
	// setTablesCount rebuilds every detail panel even when the parameter equals the current count.
	setTablesCount(Parameter.getParameterInt(getPropertiesScreen(),"TablesCount",getTablesCount()));
	setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(),"Clipboard",isShowCopyClipboard()));
}
/**
 * nextPage method comment.
 */
@Override
public void nextPage() {
	// Stops at the first panel's last page; the loop below moves only index 0.
	if ( 	getBCustomerInformationDetailPanelList()[0].getPage() >= getBCustomerInformationDetailPanelList()[0].getPageCount()){
		return;
	}
	for (int i=0;i<getBCustomerInformationDetailPanelList().length;i++){
		if ( i==0 ){
			getBCustomerInformationDetailPanelList()[i].nextPage();
		}
	}
	setPageLabel();
}
/**
 * prevPage method comment.
 */
@Override
public void prevPage() {
	// Only index 0 is moved; the loop body does nothing for any other index.
	for (int i=0;i<getBCustomerInformationDetailPanelList().length;i++){
		if ( i==0 ){
			getBCustomerInformationDetailPanelList()[0].prevPage();
		}
	}
	setPageLabel();
}
/**
 * removeMessages method comment.
 */
@Override
public void removeMessages() {
	getBCustomerInformationPanel1().resetMessage();
	// The field holds the last panel built, which is also in the list, so that panel is cleared
	// twice.
	getBCustomerInformationDetailPanel1().clear();
	for (int i=0;i<getBCustomerInformationDetailPanelList().length;i++){
		// Every listed panel loses its account, not only the first.
		getBCustomerInformationDetailPanelList()[i].setAccID(null);
		getBCustomerInformationDetailPanelList()[i].clear();
	}
	setPageLabel();
}
/**
 *  reSize method comment.
 */
@Override
public void resize(){
	getBCustomerInformationDetailPanel1().resize();
	getBCustomerInformationPanel1().resize();
	// Panels start 20 pixels down when a page control bar or title bar is shown.
	int y = isShowPageControlBar()||isShowTitleBar()?20:0;
	getBCustomerInformationPanel1().setLocation(0, y);
	int x =0;
	for (int i=0;i<getBCustomerInformationDetailPanelList().length;i++){
		// Panel i sits at i*(PANEL_GAP+width); e.g. with width 400, panel 1 is at x=402. A null
		// entry is skipped but still counts toward the offset.
		x += i!=0?(PANEL_GAP+getBCustomerInformationDetailPanel1().getSize().width):0;
		if ( getBCustomerInformationDetailPanelList()[i] != null ) {
			getBCustomerInformationDetailPanelList()[i].setLocation(x, y+getBCustomerInformationPanel1().getSize().height);
		}
	}
	// Width is the larger of the info panel and the right edge of the last detail panel. Height
	// adds offset, info and detail heights, e.g. 20+100+120=240.
	setSize(Math.max(getBCustomerInformationPanel1().getSize().width, x+getBCustomerInformationDetailPanel1().getSize().width), y+getBCustomerInformationPanel1().getSize().height+getBCustomerInformationDetailPanel1().getSize().height);
}
/**
 * setAccount method comment.
 * @param acc String
 */
@Override
public void setAccount(String acc) {
	getBCustomerInformationPanel1().setAccID(acc);
	// The account goes only to the info panel and the first detail panel.
	getBCustomerInformationDetailPanelList()[0].setAccID(acc);
	getTmpButton().requestFocus();
	setPageLabel();
}
/**
 * Sets the BCustomerInformationDetailPanelList property (com.fs.fisweb.order.screen.component.BCustomerInformationDetailPanel[]) value.
 * @param newBCustomerInformationDetailPanelList The new value for the property.
 * @see getBCustomerInformationDetailPanelList
 */
private void setBCustomerInformationDetailPanelList(BCustomerInformationDetailPanel[] newBCustomerInformationDetailPanelList) {
	BCustomerInformationDetailPanelList = newBCustomerInformationDetailPanelList;
}
/**
 * @param ord java.lang.Object
 */
@Override
public void setOrder(Object ord) {
}
/**
 * Shows the current page of the first detail panel.
 */
private void setPageLabel(){			
	// The screen's page label follows the first detail panel.
	setPage(getBCustomerInformationDetailPanelList()[0].getPage());					
} 
/**
 * setSymbol method comment.
 * @param s String
 */
@Override
public void setSymbol(String s) {
}
/**
 * Sets the TablesCount property (int) value.
 * @param newTablesCount The new value for the property.
 * @see getTablesCount
 */
private void setTablesCount(int newTablesCount) {
	// tablesCount must be set before the list is cleared, because the list is reallocated from it.
	tablesCount = newTablesCount;
	// 首先將 panel remove 掉
	if ( getBCustomerInformationDetailPanelList() != null &&  getBCustomerInformationDetailPanelList().length > 0 ){
		for (int i=0;i<getBCustomerInformationDetailPanelList().length;i++){
			if ( getBCustomerInformationDetailPanelList()[i] != null ){
				remove (getBCustomerInformationDetailPanelList()[i]);
			}
		}
	}
	setBCustomerInformationDetailPanelList(null);
	// 計算原點
	int x=-1;
	BCustomerInformationDetailPanel first = null;
	// A count below 1 makes this array size negative, which throws NegativeArraySizeException.
	tableGab = new Label[tablesCount-1];
	int i;
	for (i=0;i<tablesCount-1;i++){
		tableGab[i] = new Label ();
		tableGab[i].setName("gab"+i);
		tableGab[i].setText(null);
		tableGab[i].setBackground(getBackground("TITLE5"));
		tableGab[i].setVisible(true);		
	}
	int y=1;
	for (i=0;i<tablesCount;i++){
		// Clearing the field makes the getter build a new panel for this index.
		ivjBCustomerInformationDetailPanel1 = null;
		if (i==0){	
			first = getBCustomerInformationDetailPanel1();
		}
		if (i == tablesCount-1){
			// Only the last panel built gets setSendRequestMessage(true).
			getBCustomerInformationDetailPanel1().setSendRequestMessage(true);
		}
		// The index is appended to the name, e.g. "BCustomerInformationDetailPanel1" becomes
		// "BCustomerInformationDetailPanel10" for index 0.
		getBCustomerInformationDetailPanel1().setName(getBCustomerInformationDetailPanel1().getName()+i);
		if ( first != null ) {
			// Every panel is passed to the first panel's addLastPanel, including the first panel
			// itself.
			first.addLastPanel(getBCustomerInformationDetailPanel1());
		}
		add(getBCustomerInformationDetailPanel1(), getBCustomerInformationDetailPanel1().getName());

		// The first panel keeps the x its getter gave it; each later panel moves right by one
		// panel width plus PANEL_GAP.
		if ( x == -1 ){
			x = getBCustomerInformationDetailPanel1().getLocation().x;
		}
		else{
			x = x + getBCustomerInformationDetailPanel1().getSize().width + PANEL_GAP;
		}
		getBCustomerInformationDetailPanel1().setLocation(x, getBCustomerInformationDetailPanel1().getLocation().y);
		getBCustomerInformationDetailPanelList()[i] = getBCustomerInformationDetailPanel1();		

		// 設置 vertical gap
		if(i != tablesCount-1){
			// Each separator is 1 pixel wide and one pixel taller than the panel it follows.
			tableGab[i].setSize(1,getBCustomerInformationDetailPanel1().getSize().height+1);
			add(tableGab[i],tableGab[i].getName());
		}
		if(i != tablesCount-1){
			// Puts the separator at the right edge of panel i, (width+PANEL_GAP)*i+width, and 21
			// pixels above the panel's top.
			tableGab[i].setLocation(
				(getBCustomerInformationDetailPanel1().getSize().width + PANEL_GAP)*i + getBCustomerInformationDetailPanel1().getSize().width,
				getBCustomerInformationDetailPanel1().getLocation().y-21
			);
		}
	}

	// Turns x into the right edge of the last panel, so the screen can be widened if it is too
	// narrow to hold all of them.
	if (tablesCount>0){
		x+= getBCustomerInformationDetailPanel1().getSize().width;
	}
	if (getSize().width < x){
		setSize(x,getSize().height);
	}
}
/**
 * setTrader method comment.
 */
@Override
public void setTrader(String t) {
}
/**
 * Consumes the keys '0' to '2'; other keys go to the super class.
 */
@Override
protected boolean handleKeyPressed(KeyEvent e){
	// Consumes the keys '0', '1' and '2' so that the super class never sees them.
	if ( e.getKeyChar() >= '0' && e.getKeyChar() <= '2' ){
		return true;
	}
// if Not, then delgate to super
	return super.handleKeyPressed(e);
} 
}
