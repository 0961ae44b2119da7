/*
 * Stacks a credit-available panel above a maintenance-margin panel and treats them as one screen.
 * Account changes go to both panels, while paging, page counts, the symbol and focus come from the
 * margin panel alone. Each key press goes to every panel in the screen's panel list. An edit-mode
 * flag is then updated, so a back key reaches checkBackKey only when the margin panel is neither
 * being edited nor holding text. The clipboard copy joins both panels' data in one table, with
 * credit rows first.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AMaintenanceMarginPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class BCreditBalancePurchasingScreen extends BaseOrderScreen 
{
	private ACreditAvailablePanel aCreditAvailablePanel1 = null;
	private AMaintenanceMarginPanel aMaintenanceMarginPanel1 = null;
	
	//is for detecting edit mode
	private boolean editMode = false;

public BCreditBalancePurchasingScreen() {
	super();
	initialize();
}

public BCreditBalancePurchasingScreen(MainApplet owner) {
	super(owner);
	initialize();
}

public BCreditBalancePurchasingScreen(LayoutManager layout) {
	super(layout);
}

public void copyToClipboard() 
{
	// The credit panel's width is its column-settings count, while the margin panel reports its
	// own maximum.
	int rowCredit = this.getACreditAvailablePanel1().getNumberOfRow();
	int colCredit = this.getACreditAvailablePanel1().getColumnSettings().length;
	
	int rowMain = this.getAMaintenanceMarginPanel1().getMaxRows();
	int colMain = this.getAMaintenanceMarginPanel1().getMaxColumns();
	
	// Rows add up and columns take the wider panel. For example, 2 credit rows by 4 columns plus
	// 10 margin rows by 6 columns gives a 12 by 6 table.
	int row = rowCredit+rowMain;
	int col = -1;
	
	if(colCredit>colMain)
	{
		 col = colCredit;
	}
	else
	{
		col = colMain;
	}
		
	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
	
	mapTable.addSubTable(this.getACreditAvailablePanel1().getClipBoardString(),0,0,rowCredit,colCredit);
	// The margin block starts at row rowCredit, directly under the credit rows, and ends at the
	// combined row total.
	mapTable.addSubTable(this.getAMaintenanceMarginPanel1().getClipBoardString(),rowCredit,0,row,colMain);
	
	mapTable.copyToClipboard();
}

/**
 * Both panels receive the same account in setAccount, so reading it from the margin panel alone is
 * enough.
 */
public String getAccount() {
	return this.getAMaintenanceMarginPanel1().getAccID();
}

/**
 * The bounds set the panel's starting size of 800 by 40; resize later moves it below the bar row.
 */
private ACreditAvailablePanel getACreditAvailablePanel1() {
	if (aCreditAvailablePanel1 == null) {
		try {
			aCreditAvailablePanel1 = new ACreditAvailablePanel();
			aCreditAvailablePanel1.setName("ACreditAvailablePanel1");
			aCreditAvailablePanel1.setBounds(0,0, 800, 40);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return aCreditAvailablePanel1;
}

private AMaintenanceMarginPanel getAMaintenanceMarginPanel1() {
	if (aMaintenanceMarginPanel1 == null) {
		try {
			aMaintenanceMarginPanel1 = new AMaintenanceMarginPanel();
			aMaintenanceMarginPanel1.setName("AMaintenanceMarginPanel1");
			aMaintenanceMarginPanel1.setBounds(0, 40, 800, 400);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return aMaintenanceMarginPanel1;
}

private static void getBuilderData() {}

public OrdersConfirmT getOrder() {
	return null;
}
/**
 * Page numbers come from the margin panel only, because only that panel pages.
 */
public int getPage()
{
	return this.getAMaintenanceMarginPanel1().getPage();
}
public String getSecSymbol() {
    // The margin panel's symbol is passed through SecurityFunction before being returned.
    return SecurityFunction.TTF_TDR_ToNormalStock(this.getAMaintenanceMarginPanel1().getSecSymbol());
}
public int getTotalPage()
{
	return this.getAMaintenanceMarginPanel1().getPageCount();
}
public String getTrader() {
	return null;
}
private void handleException(Throwable exception) {}
/**
 * @param e KeyEvent
 */
protected boolean handleKeyPressed(KeyEvent e) 
{
	// Every panel in the list sees the key, and their return values are ignored. Only the
	// edit-mode logic and character checks below decide the result.
	for (int i = 0; i < this.getPanelList().size(); i++) 
	{
		((BasePanel) this.getPanelList().elementAt(i)).handleKeyPressed(e);
	}
	
	setGlobal(e);
	
	// Backspace and Delete leave edit mode only once the margin panel has no text; any
	// other forward key enters it. A back key leaves edit mode if it was on or text remains.
	// Otherwise checkBackKey decides, and a true result returns true at once.
	if(!isBackKey(e))
	{
		// forward hotkey 0-9,a-z or A-Z will trigger
		// editMode
		switch(e.getKeyCode())
		{
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_DELETE:
				if(this.getAMaintenanceMarginPanel1().isNoAnyText())
					this.setEditMode(false);
				else
					this.setEditMode(true);
				break;
			default:
				this.setEditMode(true);
		}
	}
	else{		
		// backward key will trigger 0-9,a-z or A-Z if textField is null
		if(isEditMode() || !Compare.equals(this.getAMaintenanceMarginPanel1().getText(), ""))
			this.setEditMode(false);
		else
			if(checkBackKey(e))
				return true;
	}
	
	//when hotkey is digi or alpha it will trigger
	if(e.getKeyChar() >= '0' && e.getKeyChar() <= '9')
		return true;
	// Digits return true whatever modifiers are held. A letter of either case returns true only
	// with no modifiers, so an upper-case letter typed with Shift held returns false.
	if(e.getKeyChar() >= 'a' && e.getKeyChar() <= 'z' && e.getModifiers() == 0)
		return true;
	if(e.getKeyChar() >= 'A' && e.getKeyChar() <= 'Z'){
		if(e.getModifiers() != 0 )
			return false;
		return true;
	}
			
	return false;
}

/**
 * The credit panel is added first, and the final resize stacks the margin panel under it.
 */
private void initialize() {
	try {
		setName("BCreditBalancePurchasingScreen");
		setShowPageControlBar(true);
		setShowCopyClipboard(true);
		setSize(800, 448);
		setShowTitleBar(true);
		setTitle("CREDIT BALANCE & PURCHASING POWER");
		add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
		add(getAMaintenanceMarginPanel1(), getAMaintenanceMarginPanel1().getName());
	} catch (Throwable e) {
		handleException(e);
	}
	setForeground(this.getApplet().getColorField("BASE1").getForeground());
	resize();
}

public boolean isEditMode()
{
	return editMode;
}

public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BCreditBalancePurchasingScreen aBCreditBalancePurchasingScreen;
		aBCreditBalancePurchasingScreen = new BCreditBalancePurchasingScreen();
		frame.add("Center", aBCreditBalancePurchasingScreen);
		frame.setSize(aBCreditBalancePurchasingScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// Insets are known only after show, so the frame is then enlarged by them to keep the full
		// screen visible.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) 
	{
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}

public void nextPage() {
	this.getAMaintenanceMarginPanel1().nextPage();
	setPageLabel();
}
public void prevPage() {
	this.getAMaintenanceMarginPanel1().prevPage();
	setPageLabel();
}
public void removeMessages() {
	// The base screen clears first, then each panel in turn. Edit mode is switched off so the next
	// back key can reach checkBackKey again.
	super.removeMessages();
	this.getACreditAvailablePanel1().resetMessage();
	this.getACreditAvailablePanel1().clear();
	this.getAMaintenanceMarginPanel1().resetMessage();
	this.getAMaintenanceMarginPanel1().clear();	
	this.setEditMode(false);
}
/**
 * Focus goes to the margin panel rather than the screen itself.
 */
public void requestFocus() 
{
	this.getAMaintenanceMarginPanel1().requestFocus();
}

/**
 * With a bar shown, y is 20, a 40-pixel credit panel puts the margin panel at y 60, and a
 * 400-pixel margin panel makes the screen 460 high. The width comes from the margin panel.
 */
public void resize() 
{
	int y = 0;
	
	if (this.isShowPageControlBar() || this.isShowTitleBar())
		y = 20;
	
	this.getACreditAvailablePanel1().setLocation(0,y);
	this.getAMaintenanceMarginPanel1().setLocation(0,y+this.getACreditAvailablePanel1().getSize().height);
	
	setSize(
		this.getAMaintenanceMarginPanel1().getSize().width,
		y+this.getACreditAvailablePanel1().getSize().height+this.getAMaintenanceMarginPanel1().getSize().height);
}
public void setAccount(String acc) {
	this.getACreditAvailablePanel1().setAccID(acc);
	this.getAMaintenanceMarginPanel1().setAccID(acc);
}
private void setEditMode(boolean newEditMode)
{
	editMode = newEditMode;
}
public void setOrder(Object ord) {}
/**
 * Both the current page and the total are taken from the margin panel.
 */
private void setPageLabel() {
	setPage(this.getPage());
	setAllPage(this.getTotalPage());
}
public void setSymbol(String s) {}
public void setTrader(String t) {}

/**
 * After the base screen handles the update, the page label is refreshed so it matches the margin
 * panel's newly loaded pages.
 */
public void update(Observable o, Object obj) {
	super.update(o,obj);
	setPageLabel();
}
}
