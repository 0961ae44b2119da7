/*
 * Shows one order-confirmation panel as a screen 800 wide and passes account, symbol and order
 * reads, and account and trader writes, on to that panel. The panel's getter builds it on first
 * use with a six-column layout. When initialize runs, it replaces that layout with sixteen
 * columns, adds the panel, applies the BASE1 colours and takes the screen height from the panel.
 * Removing messages resets, cancels and clears the panel unless the connection is lost. The screen
 * can also copy the panel's grid to the clipboard and can be run on its own in a frame.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.msg.admin.A44;
import com.fs.fisweb.order.msg.order_web.AVd;
import com.fs.fisweb.order.screen.component.AOrderConfirmTAdminNasdaqPanel;

import java.awt.event.KeyEvent;

/**
 * AViewOrderConfirmTAdminNasdaqScreen03, mainContent= AOrderConfirmTAdminNasdaqPanel
 */
public class AViewOrderConfirmTAdminNasdaqScreen03 extends BaseOrderScreen {
	/**
	 * Built on the first call to its getter, and every method here reaches it through that getter,
	 * so it is created before any use.
	 */
	private AOrderConfirmTAdminNasdaqPanel aOrderConfirmTAdminNasdaqPanel = null;
	private String accID = "";
	private boolean requestDealMessage = false;

	public AViewOrderConfirmTAdminNasdaqScreen03() {
		super();
		initialize();
	}

	public AViewOrderConfirmTAdminNasdaqScreen03(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Skips initialize, so the panel is not added and no size or colours are set by this
	 * constructor.
	 */
	public AViewOrderConfirmTAdminNasdaqScreen03(java.awt.LayoutManager layout) {
		super(layout);
	}

	public void copyButton1_ActionPerformed(java.awt.event.ActionEvent e) {
		copyToClipboard();
	}

	public void copyToClipboard() {
		// One row more than the panel reports: with the 4 rows set at creation and the 16 columns
		// set by initialize, this builds a 5 by 16 table.
		int row = getAOrderConfirmTAdminNasdaqPanel().getNumberOfRow() + 1;
		int col = getAOrderConfirmTAdminNasdaqPanel().getColumnSettings().length;

		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		// The panel's clipboard string fills the whole table, starting from its top-left cell.
		mapTable.addSubTable(getAOrderConfirmTAdminNasdaqPanel().getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();
	}

	public String getAccID() {
		return accID;
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getAccount() {
		return getAOrderConfirmTAdminNasdaqPanel().getAccountID();
	}

	/**
	 * Return the AOrderConfirmTAdminNasdaqPanel property value.
	 * @return com.fs.fisweb.order.screen.component.AOrderConfirmTAdminNasdaqPanel
	 */
	private AOrderConfirmTAdminNasdaqPanel getAOrderConfirmTAdminNasdaqPanel() {
		if (aOrderConfirmTAdminNasdaqPanel == null) {
			try {
				aOrderConfirmTAdminNasdaqPanel = new AOrderConfirmTAdminNasdaqPanel();
				aOrderConfirmTAdminNasdaqPanel.setName("AOrderConfirmTAdminNasdaqPanel");
				// Six-column layout; when initialize runs it replaces this with a sixteen-column
				// set.
				String[] columnSettings = new String[] { "OrderNumber,72,L,ORDER#", "Symbol,80,L", "OrderVolume,72,L", "OrderPrice,76,L", "Status,37,L,ST", "Quote,6,C,QT" };
				aOrderConfirmTAdminNasdaqPanel.setColumnSettings(columnSettings);
				aOrderConfirmTAdminNasdaqPanel.setDynamic(true);
				aOrderConfirmTAdminNasdaqPanel.setNumberOfRow(4);
				// Placed at y 22 here, but resize later moves the panel to the origin.
				aOrderConfirmTAdminNasdaqPanel.setBounds(0, 22, 200, 174);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return aOrderConfirmTAdminNasdaqPanel;
	}

	/**
	 * @return com.fs.fisweb.order.data.OrdersConfirmT
	 */
	public com.fs.fisweb.order.data.OrdersConfirmT getOrder() {
		return getAOrderConfirmTAdminNasdaqPanel().getOrderData();
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getSecSymbol() {
		return getAOrderConfirmTAdminNasdaqPanel().getSecSymbol();
	}

	private A44 generateA44() {
		A44 a44 = new A44();
		a44.setRequest();
		return a44;
	}

	private AVd generateAVd() {
		AVd aVd = new AVd();
		aVd.setRequest();
		return aVd;
	}

	public String getTrader() {
		// Callers always get null here; the trader is only pushed into the panel through
		// setTrader.
		return null;
	}

	/**
	 * Exceptions raised while building the screen are ignored.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	public boolean handleKeyPressed(KeyEvent e) {
		return super.handleKeyPressed(e);
	}

	/**
	 * Initializes the screen.
	 */
	private void initialize() {
		try {
			setName("AViewOrderConfirmTAdminNasdaqScreen03");
			setForceLoadScreenEverytime(true);
			setSize(800, 170);
			setAuthorizeType('T');
			// The getter builds the panel on its first call, so both calls here refer to the same
			// instance.
			add(getAOrderConfirmTAdminNasdaqPanel(), getAOrderConfirmTAdminNasdaqPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Replaces the six-column layout from the getter, and the clipboard table width follows
		// this count.
		String[] columnSettingTemp = { "OrderNumber,65,L,ORDER#", "PutThroughFlag,6", "Side,10,L,S", "Symbol,75,L", "OrderVolume,65,R", "OrderPrice,55,L", "TotalMatch,65,R", "Unmatch,65,R",
				"PublishVolume,65,R", "Account,60,L", "AcctType,10,L,PC", "Status,45,L,ST", "Quote,10,C", "OrderType,10,C,O", "OrderTime,60,C", "MatchPrice,55,L" };
		getAOrderConfirmTAdminNasdaqPanel().setColumnSettings(columnSettingTemp);
		// Background and foreground both come from the applet's BASE1 colour field.
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		manageParameter();

		// Runs last, so the screen height is read from the panel after its column layout is final.
		resize();
	}

	public void keyReleased(KeyEvent e) {
		// key releases are not handled on this screen
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AViewOrderConfirmTAdminNasdaqScreen03 aAViewOrderConfirmTScreen;
			aAViewOrderConfirmTScreen = new AViewOrderConfirmTAdminNasdaqScreen03();
			frame.add("Center", aAViewOrderConfirmTScreen);
			frame.setSize(aAViewOrderConfirmTScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// The frame grows by its insets, so the area inside its borders keeps the screen's own
			// size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {

	}

	public void nextPage() {

	}

	public void prevPage() {

	}

	public void removeMessages() {
		// When the connection is lost, the panel keeps its content and its pending request.
		if (MsgManager.getInstance().isLoseConnect())
			return;
		getAOrderConfirmTAdminNasdaqPanel().resetMessage();
		getAOrderConfirmTAdminNasdaqPanel().cancelRequest();
		getAOrderConfirmTAdminNasdaqPanel().clear();
	}

	public void requestMessage() {
	}

	public void requestFocus() {
		getAOrderConfirmTAdminNasdaqPanel().requestFocus();
	}

	public void requestMessageLoseConnect() {
	}

	public void resize() {
		// The panel sits at the origin and the screen keeps a fixed width of 800; only its height
		// comes from the panel, after the panel has resized itself.
		getAOrderConfirmTAdminNasdaqPanel().setLocation(0, 0);
		getAOrderConfirmTAdminNasdaqPanel().resize();
		setSize(800, getAOrderConfirmTAdminNasdaqPanel().getSize().height);
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	/**
	 * @param acc
	 *            java.lang.String
	 */
	public void setAccount(java.lang.String acc) {
		// The account is stored in the panel, and getAccount reads it back from there, not from
		// the accID field.
		getAOrderConfirmTAdminNasdaqPanel().setAccID(acc);
	}

	/**
	 * @param ord
	 *            java.lang.Object
	 */
	public void setOrder(java.lang.Object ord) {
	}

	private void setPageLabel() {
	}

	public void setSymbol(String newSymbol) {
	}

	public void setTrader(String newTrader) {
		getAOrderConfirmTAdminNasdaqPanel().setTrader(newTrader);
	}

	public void showScreen() {
		super.showScreen();
		// Runs after the base screen is shown; on this screen requestMessage sends nothing.
		requestMessage();
	}

	public boolean isRequestDealMessage() {
		return requestDealMessage;
	}

	public void setRequestDealMessage(boolean requestDealMessage) {
		this.requestDealMessage = requestDealMessage;
	}

}
