/*
 * Shows confirmed orders in a table panel, with an AdminNasdaqPanel placed right after it, inside
 * a screen 800 pixels wide. Private getters build both panels lazily, and initialize adds them. It
 * then replaces the order panel's columns, reads the RequestDealMessage screen parameter and lays
 * the panels out through resize. When that flag is true, showScreen sends an AVd request through
 * the applet's message manager and removeMessages sends the matching cancel message. Account,
 * trader, symbol and order accessors go to the order panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.msg.admin.A44;
import com.fs.fisweb.market.screen.component.AdminNasdaqPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.ATx;
import com.fs.fisweb.order.msg.order_web.AVd;
import com.fs.fisweb.order.screen.component.AOrderConfirmTAdminNasdaqPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class AViewOrderConfirmTAdminNasdaqScreen extends BaseOrderScreen{

	/**
	 * Created on first call to getAOrderConfirmTAdminNasdaqPanel, so it stays null until then.
	 */
	private AOrderConfirmTAdminNasdaqPanel aOrderConfirmTAdminNasdaqPanel = null;
	private AdminNasdaqPanel adminNasdaqPanel = null;
	/**
	 * Only stored and returned here; getAccount and setAccount use the order panel's account
	 * instead.
	 */
	private String accID = "";
	/**
	 * Starts false and is overwritten by manageParameter during initialize. It decides whether AVd
	 * messages are sent at all.
	 */
	private boolean requestDealMessage = false;

	public AViewOrderConfirmTAdminNasdaqScreen() {
		initialize();
	}

	public AViewOrderConfirmTAdminNasdaqScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	
	/**
	 * Does not call initialize, so neither panel exists until a getter first needs it, and the
	 * parameter is never read.
	 */
	public AViewOrderConfirmTAdminNasdaqScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	public void copyButton1_ActionPerformed(ActionEvent e) {
		copyToClipboard();
	}

	
	/**
	 * The table gets one row more than the panel's row count. With the four rows set at creation
	 * and the seven columns installed by initialize, it is 5 by 7, and the panel's clipboard
	 * string fills it from the top-left corner.
	 */
	public void copyToClipboard() {
		int row = getAOrderConfirmTAdminNasdaqPanel().getNumberOfRow() + 1;
		int col = getAOrderConfirmTAdminNasdaqPanel().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);

		mapTable.addSubTable(getAOrderConfirmTAdminNasdaqPanel().getClipBoardString(), 0, 0, row, col);

		mapTable.copyToClipboard();
	}
	
	public String getAccID() {
		return accID;
	}
	/**
	 * Reads the account from the order panel, not from accID.
	 */
	public String getAccount() {
		return getAOrderConfirmTAdminNasdaqPanel().getAccountID();
	}
	/**
	 * If building the panel throws, handleException discards the error. The field then stays null
	 * or only partly configured, and is returned in that state.
	 */
	private AOrderConfirmTAdminNasdaqPanel getAOrderConfirmTAdminNasdaqPanel() {
		if (aOrderConfirmTAdminNasdaqPanel == null) {
			try {
				aOrderConfirmTAdminNasdaqPanel = new com.fs.fisweb.order.screen.component.AOrderConfirmTAdminNasdaqPanel();
				aOrderConfirmTAdminNasdaqPanel.setName("AOrderConfirmTAdminNasdaqPanel");
				// These six entries last only until initialize installs its seven-entry set.
				String[] columnSettings = { 
						"OrderNumber,72,L,ORDER#",
						"Symbol,80,L", 
						"OrderVolume,72,L", 
						"OrderPrice,76,R", 
						"Status,37,L,ST", 
						"Quote,6,C,QT" };
				
				aOrderConfirmTAdminNasdaqPanel.setColumnSettings(columnSettings);
				aOrderConfirmTAdminNasdaqPanel.setDynamic(true);
				aOrderConfirmTAdminNasdaqPanel.setNumberOfRow(4);
				
				aOrderConfirmTAdminNasdaqPanel.setBounds(0, 22, 200, 174);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return aOrderConfirmTAdminNasdaqPanel;
	}
	public OrdersConfirmT getOrder() {
		return getAOrderConfirmTAdminNasdaqPanel().getOrderData();
	}
	public String getSecSymbol() {
		return getAOrderConfirmTAdminNasdaqPanel().getSecSymbol();
	}
	private A44 generateA44() {
		A44 a44 = new A44();
		a44.setRequest();
		return a44;
	}
	/**
	 * The trader id comes from the message manager's current user, and the line count comes from
	 * the admin panel's row count. Calling this also creates the admin panel if it does not exist
	 * yet.
	 */
	public ATx generateATx() {

		ATx atx = new ATx();
		atx.setTraderId( getApplet().getMsgM().getCurrentUser().getUserID() );
		atx.setLine( AdminNasdaqPanel().getNumberOfRow() );
		atx.setRequest();

		return atx;
	}
	private AVd generateAVd() {
		AVd avd = new AVd();
		avd.setRequest();
		return avd;
	}
	public String getTrader() {
		return null;
	}
	/**
	 * Exceptions raised while building the components are ignored.
	 */
	private void handleException(Throwable exception) {
	}
	
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		return super.handleKeyPressed(keyEvent);
	}
	/**
	 * Builds the screen and its panels.
	 */
	private void initialize() {

		try {
			setName("AViewOrderConfirmTAdminNasdaqScreen");
			// The size is set before the panels are added. AdminNasdaqPanel reads the screen size
			// on creation, so it sees 800 by 170 here.
			setForceLoadScreenEverytime(true);
			setSize(800, 170);
			setAuthorizeType('T');
			add(getAOrderConfirmTAdminNasdaqPanel(), getAOrderConfirmTAdminNasdaqPanel().getName());
			add(AdminNasdaqPanel(), AdminNasdaqPanel().getName());
			
		} catch (Throwable exception) {
			handleException(exception);
		}
		
		// Replaces the columns set at panel creation, adding a TotalMatch column, so after
		// initialize the panel has seven columns.
		String[] columnSettingTemp = { 
				"OrderNumber,40,L,ORDER#",
				"Symbol,55,L", 
				"OrderVolume,50,R", 
				"OrderPrice,45,R", 
				"TotalMatch,50,R",
				"Status,10,L,ST", 
				"Quote,5,C" };
			
				getAOrderConfirmTAdminNasdaqPanel().setColumnSettings(columnSettingTemp);
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground( getApplet().getColorField("BASE1").getForeground());
		// Must run before showScreen or removeMessages, because both test the flag it sets.
		manageParameter();
		resize();
	}
	public void keyReleased(KeyEvent e) {
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the Frame */
			java.awt.Frame frame = new java.awt.Frame();
			AViewOrderConfirmTAdminNasdaqScreen aAViewOrderConfirmTScreen = new AViewOrderConfirmTAdminNasdaqScreen();

			/* Add the component to the Frame. */
			frame.add("Center", aAViewOrderConfirmTScreen);
			frame.setSize(aAViewOrderConfirmTScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			
			/* Show the Frame */
			frame.show();
			// The frame is sized first and then widened by its insets, which are reported once the
			// frame is shown. For example, with insets of 4 a side, an 800-wide screen gives an
			// 808-wide frame.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	private void manageParameter() {
		// If the screen properties hold no RequestDealMessage entry, the current value, false
		// unless set earlier, is kept.
		setRequestDealMessage(Parameter.getParameterBoolean(getPropertiesScreen(), "RequestDealMessage", isRequestDealMessage()));
	}
	public void nextPage() {
	}
	public void prevPage() {
	}
	/**
	 * Does nothing while the connection is marked lost. Otherwise it resets, cancels and clears
	 * the order panel before the AVd cancel.
	 */
	public void removeMessages() {
		if (MsgManager.getInstance().isLoseConnect()) {
			return;
		}
		getAOrderConfirmTAdminNasdaqPanel().resetMessage();
		getAOrderConfirmTAdminNasdaqPanel().cancelRequest();
		getAOrderConfirmTAdminNasdaqPanel().clear();
		
		if ( isRequestDealMessage() )
			getApplet().getMsgM().send(generateAVd().getCancelMsg());
	}
	/**
	 * Sends the AVd request only when the flag is set; showScreen calls this after the base class
	 * has shown the screen.
	 */
	public void requestMessage() {
		if ( isRequestDealMessage() )
			getApplet().getMsgM().send(generateAVd().getMsg());
	}
	public void requestFocus() {
		getAOrderConfirmTAdminNasdaqPanel().requestFocus();
	}
	public void requestMessageLoseConnect() {
	}
	/**
	 * The admin panel starts where the order panel ends. For example, if the order panel keeps its
	 * width of 200 after its own resize, the admin panel goes to x = 200.
	 */
	public void resize() {
		getAOrderConfirmTAdminNasdaqPanel().setLocation(0,0);
		getAOrderConfirmTAdminNasdaqPanel().resize();
		AdminNasdaqPanel().setLocation(getAOrderConfirmTAdminNasdaqPanel().getLocation().x 
																	+ getAOrderConfirmTAdminNasdaqPanel().getSize().width,0);
		AdminNasdaqPanel().resize();
		// The width stays at 800 and the height follows the admin panel, so the order panel's
		// height does not affect it.
		setSize(800, AdminNasdaqPanel().getSize().height );
	}
	public void setAccID(String newAccID) {
		accID = newAccID;
	}
	public void setAccount(String acc) {
		getAOrderConfirmTAdminNasdaqPanel().setAccID(acc);
	}
	public void setOrder(Object ord) {
	}
	private void setPageLabel() {
	}
	public void setSymbol(String s) {
	}
	public void setTrader(String t) {
		getAOrderConfirmTAdminNasdaqPanel().setTrader(t);;
	}
	public void showScreen() {
		super.showScreen();
		requestMessage();
	}
	/**
	 * Return the AdminNasdaqPanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.AdminNasdaqPanel
	 */
	private AdminNasdaqPanel AdminNasdaqPanel() {
		// setPanelBounds uses the screen's size at the moment of the first call. From initialize
		// that is 800 by 170, and later size changes do not reach it.
		if (adminNasdaqPanel == null) {
			try {
				adminNasdaqPanel = new com.fs.fisweb.market.screen.component.AdminNasdaqPanel();
				adminNasdaqPanel.setName("AdminNasdaqPanel");
				adminNasdaqPanel.setBounds(0, 0, 800, 130);
				adminNasdaqPanel.setPanelBounds(400, 0, getSize().width, getSize().height);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return adminNasdaqPanel;
	}

	/**
	 * @return the requestDealMessage
	 */
	public boolean isRequestDealMessage() {
		return requestDealMessage;
	}

	/**
	 * @param requestDealMessage the requestDealMessage to set
	 */
	public void setRequestDealMessage(boolean requestDealMessage) {
		this.requestDealMessage = requestDealMessage;
	}
}
