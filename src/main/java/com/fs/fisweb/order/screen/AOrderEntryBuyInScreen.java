/*
 * Builds a buy-in order entry screen that stacks a five-row order confirmation list above an entry
 * panel, with a one-row grid at the top that holds an account-name caption. Each child component
 * is created lazily by its getter, and initialize adds them to the screen. initialize and
 * showScreen both check isCanEntry. When entry is allowed they apply colours and a title; when it
 * is not, they put an error message on the entry panel. setAccount passes an account to both
 * panels unless the entry panel reports that the request came from its own account field.
 * removeMessages clears the confirmation list and the entry panel when the screen is removed.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderConfirmTPanel;
import com.fs.fisweb.order.screen.component.AOrderEntryBuyInNasdaqPanel;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Buy in order entry screen with an order confirmation list.
 */
public class AOrderEntryBuyInScreen extends BaseOrderScreen {
	/**
	 * Child components stay null until their getter first runs; every access goes through those
	 * getters, so none is built twice.
	 */
	private AOrderConfirmTPanel ivjAOrderConfirmTPanel1 = null;
	private Label ivjAccNameLabel = null;
	private AOrderEntryBuyInNasdaqPanel ivjAOrderEntryBuyInPanel = null;
	private ScsGrid ivjAccNameGrid = null;

	public AOrderEntryBuyInScreen() {
		super();
		initialize();
	}

	public AOrderEntryBuyInScreen(MainApplet mainApplet) {
		super(mainApplet);
		initialize();
	}

	/**
	 * Unlike the other constructors, this one skips initialize, so no child components are added
	 * and no colours, size or title are set.
	 */
	public AOrderEntryBuyInScreen(LayoutManager layoutManager) {
		super(layoutManager);
	}

	/**
	 * Return the AccNameLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getAccNameLabel() {
		if (ivjAccNameLabel == null) {
			try {
				ivjAccNameLabel = new java.awt.Label();
				ivjAccNameLabel.setName("AccNameLabel");
				ivjAccNameLabel.setText("");
				// The label is never added to this screen; initialize only passes it to the
				// confirmation panel through setTmpAccNameLabel.
				ivjAccNameLabel.setBounds(259, 0, 282, 17);
			} catch (java.lang.Throwable ivjExc) {
				// handleException has an empty body, so a failure here returns whatever part of
				// the label was built before the exception.
				handleException(ivjExc);
			}
		}
		return ivjAccNameLabel;
	}

	/**
	 * Return the AccNameGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getAccNameGrid() {
		if (ivjAccNameGrid == null) {
			try {
				ivjAccNameGrid = new com.torrenix.awt.ScsGrid();
				ivjAccNameGrid.setName("AccNameGrid");
				ivjAccNameGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjAccNameGrid.setBounds(233, 0, 274, 21);

				// This second setFont call replaces the Arial font set above, so the grid shows
				// its text in Dialog bold.
				ivjAccNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				// A single column specification, whose width of 274 matches the grid width given
				// in setBounds.
				String[] viewPortGridcolumnSettings = { "|CENTER|CENTER|274|false|true|false|VARIABLEWIDTH"
						};
				ivjAccNameGrid.setColumnSettings(viewPortGridcolumnSettings);
				ivjAccNameGrid.setSelectedBlankRow(false);
				ivjAccNameGrid.setCustomizeGrid(false);
				ivjAccNameGrid.setRowSelectColor(Color.white);
				ivjAccNameGrid.setRowSelectBorder(false);
				// One row and no header: the grid holds only the caption written to cell (0, 0)
				// below.
				ivjAccNameGrid.setNumberOfRows(1);
				ivjAccNameGrid.setShowHeader(false);
				ivjAccNameGrid.setGridTextColor(Color.white);
				ivjAccNameGrid.setGridCell(0, 0, "Acc Name");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccNameGrid;
	}

	public String getAccount() {
		return getAOrderEntryBuyInPanel().getAccount();
	}

	/**
	 * Return the AOrderConfirmTPanel1 property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.AOrderConfirmTPanel
	 */
	private AOrderConfirmTPanel getAOrderConfirmTPanel1() {
		if (ivjAOrderConfirmTPanel1 == null) {
			try {
				ivjAOrderConfirmTPanel1 = new com.fs.fisweb.order.screen.component.AOrderConfirmTPanel();
				ivjAOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");
				String[] ivjLocal50columnSettings = { "OrderNumber,80,L,ORDER#", "Side,20,L,S", "Symbol,88,L", "OrderVolume,80,R", "OrderPrice,100,R", "TotalMatch,80,R", "Account,70,L", "Status,45,C,ST", "Quote,10,C", "TTF,10,C,N", "ServiceType,40,C,STYPE", "Entry,40,C,ENTRY", "OrderTime,58,C"
				};
				ivjAOrderConfirmTPanel1.setColumnSettings(ivjLocal50columnSettings);
				ivjAOrderConfirmTPanel1.setPutTrough('3');

				String[] ivjLocal50fillterSetttings = { "Symbol,STOCK", "Side,SIDE", "Price,PRICE", "Account,ACCOUNT", "Order#,ORDER#", "Status,ST", "Quote,QT", "Entry,ENTRY", "Puttrough,VT", "ServiceType,SV" };
				ivjAOrderConfirmTPanel1.setFillterSetttings(ivjLocal50fillterSetttings);
				ivjAOrderConfirmTPanel1.setDynamic(true);
				// The default column list repeats the live column settings above entry for entry.
				String[] ivjLocal50defaultColumnSetting = { "OrderNumber,80,L,ORDER#", "Side,20,L,S", "Symbol,88,L", "OrderVolume,80,R", "OrderPrice,100,R", "TotalMatch,80,R", "Account,70,L", "Status,45,C,ST", "Quote,10,C", "TTF,10,C,N", "ServiceType,40,C,STYPE", "Entry,40,C,ENTRY", "OrderTime,58,C"
				};
				ivjAOrderConfirmTPanel1.setDefaultColumnSetting(ivjLocal50defaultColumnSetting);
				ivjAOrderConfirmTPanel1.setNumberOfRow(5);
				// The list sits at y 20, just under the account-name grid at the top of the
				// screen.
				ivjAOrderConfirmTPanel1.setLocation(0, 20);
				String[] ivjLocal50operationSettings = { "C", "H", "X", "P" };
				ivjAOrderConfirmTPanel1.setOperationSettings(ivjLocal50operationSettings);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAOrderConfirmTPanel1;
	}

	/**
	 * Return the AOrderEntryBuyInPanel property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.AOrderEntryBuyInNasdaqPanel
	 */
	private AOrderEntryBuyInNasdaqPanel getAOrderEntryBuyInPanel() {
		if (ivjAOrderEntryBuyInPanel == null) {
			try {
				ivjAOrderEntryBuyInPanel = new com.fs.fisweb.order.screen.component.AOrderEntryBuyInNasdaqPanel();
				ivjAOrderEntryBuyInPanel.setName("AOrderEntryBuyInPanel");
				// The y of 155 is a starting value; resize moves the panel to sit directly below
				// the confirmation panel.
				ivjAOrderEntryBuyInPanel.setBounds(0, 155, 800, 326);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAOrderEntryBuyInPanel;
	}

	private static void getBuilderData() {
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	/**
	 * This screen does not track a symbol or trader, so both getters return null and the matching
	 * setters do nothing.
	 */
	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Handled the keyCode of KeyEvent for KeyPressed event. Enter is consumed.
	 * 
	 * @return the consumed flag.
	 * @param keyEvent
	 *            The KeyEvent sent from original source object.
	 */
	protected boolean handleKeyPressed(KeyEvent keyEvent) {
		// Enter is consumed here, but the event still goes to the base handler, whose return value
		// becomes the consumed flag.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			keyEvent.consume();
		}
		return super.handleKeyPressed(keyEvent);
	}

	/**
	 * Initializes connections
	 * 
	 */
	private void initialize() {
		try {
			// getName returns AOrderEntryPutthroughScreen for this class, not the class's own
			// name.
			setName("AOrderEntryPutthroughScreen");
			setShowTitleBar(true);
			setDisableCheckViewAuthor(true);
			setShowAllPage(false);
			setShowPageControlBar(false);
			setSize(800, 502);
			setTitle("");
			// Adding a component calls its getter, which creates it, so each component exists
			// before the lines below configure it.
			add(getAOrderEntryBuyInPanel(), getAOrderEntryBuyInPanel().getName());
			add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
			add(getAccNameGrid(), getAccNameGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// When entry is not allowed, the title stays the empty string set above and the base
		// colours are not changed.
		if (isCanEntry()) {
			setEnabled(true);
			if (isFisbrkStyle()) {
				setBackground(getBackground("BASE1"));
				setForeground(getForeground("BASE1"));
			} else {
				setBackground(getBackground("BASE6"));
				setForeground(getForeground("BASE6"));
			}
			setTitle("BUY IN ENTRY");
		} else {
			getAOrderEntryBuyInPanel().setErrorMessage("User has no authorize to key order");
		}

		// The confirmation list is disabled during construction; nothing else in this class
		// enables it again.
		getAOrderConfirmTPanel1().setEnabled(false);

		// The confirmation panel receives the label and grid so it can reach the account-name
		// display.
		getAOrderConfirmTPanel1().setTmpAccNameLabel(getAccNameLabel());
		getAOrderConfirmTPanel1().setTmpAccNameGrid(getAccNameGrid());
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			com.fs.fisweb.order.screen.AOrderEntryBuyInScreen aAOrderEntryPutthroughScreen;
			aAOrderEntryPutthroughScreen = new com.fs.fisweb.order.screen.AOrderEntryBuyInScreen();
			frame.add("Center", aAOrderEntryPutthroughScreen);
			frame.setSize(aAOrderEntryPutthroughScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// The frame grows by its insets so the client area matches the screen size despite the
			// borders.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);

		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Override this function and do all calls to clearScreen. So all vectors and stuff will be cleared of old data. This is triggered by Application... when screen is going to be removed.
	 */
	public void removeMessages() {
		// Base state is cleared first, then the list's pending request and rows, then the entry
		// panel returns to its initial state.
		super.removeMessages();
		getAOrderConfirmTPanel1().cancelRequest();
		getAOrderConfirmTPanel1().clear();
		getAOrderEntryBuyInPanel().clearToInit();
	}

	/**
	 * resize() -- Resize the actual screen to fit the components properly.
	 */
	public void resize() {
		// The entry panel is stacked directly under the confirm panel, e.g. a confirm panel at y
		// 20 and 135 high puts it at y 155. Screen width comes from the entry panel and height runs
		// to the bottom of the entry panel, e.g. 155 + 326 = 481.
		getAOrderEntryBuyInPanel().setLocation(getAOrderConfirmTPanel1().getLocation().x, getAOrderConfirmTPanel1().getLocation().y + getAOrderConfirmTPanel1().getSize().height);
		this.setSize(getAOrderEntryBuyInPanel().getSize().width, getAOrderEntryBuyInPanel().getLocation().y + getAOrderEntryBuyInPanel().getSize().height);
	}

	/**
	 * Provide a default account if one applies to this screen. (Some screens use (-ALL-) as their default account.)
	 * 
	 * 
	 * @param acc
	 *            java.lang.String
	 */
	public void setAccount(String acc) {
		// The hide-filter option is enabled on every call, even when the early return below skips
		// the account update.
		getAOrderConfirmTPanel1().setCanUseOptionHideFilter(true);
		// If the entry panel reports that the request came from its account field, neither panel's
		// account is overwritten.
		if (getAOrderEntryBuyInPanel().isReqFromAccTF()) {
			return;
		}

		// Both panels get the same account, so the list and the entry panel stay in step.
		getAOrderConfirmTPanel1().setAccID(acc);
		getAOrderEntryBuyInPanel().setAccID(acc);
	}

	public void setOrder(Object ord) {
	}

	public void setSymbol(String s) {
	}

	public void setTrader(String t) {
	}

	public void showScreen() {
		if (isCanEntry()) {
			setEnabled(true);
			if (isFisbrkStyle()) {
				setBackground(getBackground("BASE1"));
				setForeground(getForeground("BASE1"));
			} else {
				setBackground(getBackground("BASE6"));
				setForeground(getForeground("BASE6"));
			}

			// This assumes the overlay array has at least one element; its first overlay is
			// enabled only for users who may enter orders.
			getAOrderEntryBuyInPanel().getGeneralEntryOverlay()[0].setEnabled(true);
			setTitle("BUY IN ENTRY");
		} else {
			// The screen stays enabled for users who cannot enter orders, so they can still see
			// the error message; the first overlay is disabled instead, and focus moves to the
			// entry panel.
			setEnabled(true);
			getAOrderEntryBuyInPanel().setErrorMessage("User has no authorize to key order");
			getAOrderEntryBuyInPanel().getGeneralEntryOverlay()[0].setEnabled(false);
			getAOrderEntryBuyInPanel().requestFocus();
		}
		// The base showScreen runs last, after the colours, title and overlay state have been set.
		super.showScreen();
	}
}
