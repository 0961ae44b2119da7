package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import java.awt.TextField;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

/**
 * Key handling for the order quote view. It covers the filter fields (status, symbol) and the
 * trustee (TTF) field of the selected order row. Mode 'C' takes separate paths for filtering and
 * cancel-all.
 */
public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable,
		MouseListener, ComponentListener {

	private int page = 1;
	private int selectedRow = -1;

	private OrdersConfirmT orderConF = null;
	private char mode = 'N';
	private OrdersConfirmT oldOrderConF = null;
	private int dataCount = 0;
	private boolean hidePanel = false;

	public boolean isFirstPage = false;
	private String accName = null;
	private String tmpAccId = null;
	private boolean canReqFocus = false;
	private boolean accExist = false;

	private boolean validUpdate;

	private boolean pAllowFilter;

	private String Temp = null;

	public int col_pub;
	public int col_acc;
	public int col_ttf;
	public int col_stock;

	public int state = 0;

	private boolean CanChangePice = false;
	private boolean CanChangeAcc = false;

	public boolean ConfirmSendOrder = false;
	private char forceFlag = '\0';

	private boolean CheckAccEnter = false;

	private boolean PageUpDownFlag = false;

	private boolean CanNotInsert = false;
	private int action = 0;

	/**
	 * Tab, Left and Right move focus relative to the "Status" field. Enter applies the filter only
	 * when pAllowFilter is set and the key did not come from the symbol field. Every path ends in
	 * filterCommandKeyPressed except the early returns.
	 */
	public void sTText_KeyPressed(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB :
				if (mode != 'C') {
					// The modifiers must equal SHIFT_MASK exactly, so Shift held with another
					// modifier still tabs forward.
					if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
						requestFocusTF(
							getNextTFName("Status"));
					} else {
						requestFocusTF(
							getPreviousTFName("Status"));

					}
				}

				break;

			case KeyEvent.VK_ENTER :
				// Enter on the symbol field itself does not apply the filter
				if (!((keyEvent.getSource() instanceof TextField)
					&& ((TextField) keyEvent.getSource())
							.getName()
							.equals(
						getSymbolText().getName()))
					&& pAllowFilter) {
					
					User user = getScreen().getApplet().getMsgM().getCurrentUser() ;
					switch(user.getUserType()){
						case 'T':
							tmpAccId = getAccountText().getText();
							if ((tmpAccId != null)
							&& !tmpAccId.equals("")) {
								// The padded account is written back to the field before
								// setDataFilter runs below.
								tmpAccId = OrderControlFunction.accountPadding(
									tmpAccId);
								getAccountText().setText(tmpAccId);
							}
							break ;
						default:
							break ;
					}
					
					if (getMode() != 'C') {
						setDataFilter();
						
						switch(user.getUserType()){
							case 'T':
								if(isShowCLOrderID()){
									break ;
								}
								if(!getAccountText().isVisible()){
									// A hidden account field ends handling here, so no request is
									// sent and filterCommandKeyPressed is skipped.
									return ;
								}
								// A new account filter always starts again from the first page.
								page = 1;
								if (tmpAccId == null) {
									tmpAccId = "";
								}
								// An empty account means no account filter, so no lookup is made
								// and the name stays blank.
								if (tmpAccId.equals("")) {
									accName = "";
								} else {
									boolean validAccount = checkValidAccount(tmpAccId);
				
									if (validAccount) {
										accName = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
									} else {
										accName = "";
										// An invalid account stops here. No request is sent, the
										// name label keeps its old text and
										// filterCommandKeyPressed is skipped.
										return ;
									}
								}
							
								break ;
							default:
								break ;
						}
						
						getTmpAccNameLabel().setText(getAccName());
						getTmpAccNameGrid().setGridCell(
							0,
							0,
							getAccName());
	
						// Selection goes back to the first row before the request, so the reply
						// fills from the top.
						canReqFocus = true;
						setSelectedRow(0);
						sendMessage(isFirstPage);
	
						// When hidePanel is set the filter is cleared, but the account is kept in
						// both the current and the old filter so they stay equal.
						if (hidePanel) {
							clearFillter();
							orderConF.setAccID(tmpAccId);
							oldOrderConF.setAccID(tmpAccId);
	
							getFilter_requestFocus();
						}
						initialOldData();
					} else if (getMode() == 'C' && selectedRow < 0) {
						// Cancel mode with no row selected: Enter here either re-queries or offers
						// cancel-all.
						accName = "";
						// Keep the current filter to detect whether it was changed
						long tmpOrderNo = orderConF.getOrderNo();
						String tmpAccID = orderConF.getAccID();
						String tmpSecSymbol = orderConF.getSecSymbol();
						String tmpOrderPrice = orderConF.getOrderPrice();
						String tmpStatus = orderConF.getStatus();
						String tmpEnterID = orderConF.getEnterID();
						char tmpQuote = orderConF.getQuote();
						char tmpPutthrough = orderConF.getPutTrough();
						char tmpServiceType = orderConF.getServiceType();
						char tmpSide = orderConF.getSide();
						long tmpBrkOrdNo = orderConF.getBrokerOrderNo();
						setDataFilter();
						// A service type not listed in the cross-cancel set is blanked in both the
						// filter and its field.
						if (getScreen().getApplet().getCrossSVT_Cancel().indexOf(orderConF.getServiceType()) < 0) {
							orderConF.setServiceType(' ');
							getServiceTypeText().setText("");
						}
						// validUpdate stays true only while every filter field matches the
						// snapshot. Any change forces a re-query below.
						if (validUpdate && (!orderConF.getAccID().equals(tmpAccID)
								|| !orderConF.getSecSymbol().equals(tmpSecSymbol)
								|| orderConF.getOrderNo() != tmpOrderNo
								|| orderConF.getPutTrough() != tmpPutthrough
								|| orderConF.getServiceType() != tmpServiceType
								|| !orderConF.getOrderPrice().equals(tmpOrderPrice)
								|| !orderConF.getStatus().equals(tmpStatus)
								|| !orderConF.getEnterID().equals(tmpEnterID)
								|| orderConF.getQuote() != tmpQuote
								|| orderConF.getSide() != tmpSide
								|| orderConF.getBrokerOrderNo() != tmpBrkOrdNo)) {
							validUpdate = false;
						}
						switch(user.getUserType()){
							case 'T':
								if (!validUpdate) {
									boolean validAccount = false;
									// An empty account text is accepted without a lookup and
									// clears the shown name.
									if (getAccountText().getText().equals("")) {
										validAccount = true;
										accName = "";
									} else {
										accID = orderConF.getAccID();
										validAccount = checkValidAccount(accID);
										// The account name is read only after checkValidAccount
										// has run for this account.
										accName = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
									}
									if (validAccount) {
										getTmpAccNameLabel().setText(accName);
										getTmpAccNameGrid().setGridCell(0, 0, accName);
										sendMessage(isFirstPage);
										getFilter_requestFocus();
									} else {
										ShowNotice("Invalid Account ID.");
									}
								} else if (isCanCancelAllOnly() && dataCount > 0) {
									if (keyEvent.getSource() instanceof TextField) {
										TextField t = (TextField) keyEvent.getSource();
										// Enter from the confirmation field itself must not raise
										// the question again.
										if (!t.getName().equalsIgnoreCase("ConfirmCancleText")) {
											ShowConfirm("Do you want to cancel all (Y/N)");
											setAllCancle(true);
											getConfirmCancleText().requestFocus();
											PageUpDownFlag = false;
										}
									} else if (keyEvent.getSource() instanceof TextAutoPanel) {
										TextAutoPanel tx = (TextAutoPanel) keyEvent.getSource();
										if (tx.getName().equalsIgnoreCase("SymbolText")) {
											ShowConfirm("Do you want to cancel all (Y/N)");
											setAllCancle(true);
											getConfirmCancleText().requestFocus();
											PageUpDownFlag = false;
										}
									}
								}
								break ;
							default:
								break ;
						}
						// Focus returns to the filter on every cancel-mode path, even after the
						// request above.
						getFilter_requestFocus();
					}
				}
				break;
			
			case KeyEvent.VK_LEFT:
				requestFocusTF(
					getPreviousTFName("Status"));
				break;
			case KeyEvent.VK_RIGHT:
				requestFocusTF(
					getNextTFName("Status"));

				break;
			default :
		}

		filterCommandKeyPressed(keyEvent);
	}
	/**
	 * Temp holds the symbol worked out from the last typed key, and "" when no security matched,
	 * which clears the field. It is null after a navigation key or Enter, and then the text is
	 * left as it is.
	 */
	public void symbolText_FocusLost(FocusEvent focusEvent) {
		if (Temp != null)
			getSymbolText().setText(Temp);
		else
			getSymbolText().setText(getSymbolText().getText());
	
		Temp = null;
	}
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		String hk = null;
		// Cleared on every key, so only a value set by the default branch reaches focus loss.
		Temp = null;
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB :
				if ((mode != 'C')
					|| isCanCancelAllOnly()) {
					// The hot key lookup uses the trimmed, upper-cased text, and a match replaces
					// it before focus moves.
					hk =
						OrderControlFunction.findInHotKey(
							getSymbolText().getText().trim().toUpperCase(),
							1);
					if (hk != null) {
						getSymbolText().setText(hk);
					}
					if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
						requestFocusTF(
							getNextTFName("Symbol"));
					} else {
						requestFocusTF(
							getPreviousTFName("Symbol"));
	
					}
				}
	
				break;
			
			case KeyEvent.VK_ENTER :
				// In mode 'N' this only records whether an account was typed. Blank or whitespace
				// counts as none.
				if (getMode() == 'N') {
					// Save Value ACC
					accID = getAccountText().getText();
					if (accID == null
						|| accID.trim().equalsIgnoreCase("")) {
						accExist = false;
					} else {
						accExist = true;
					}
				}
				break;
			case KeyEvent.VK_LEFT:
					hk =
						OrderControlFunction.findInHotKey(
							getSymbolText().getText().trim().toUpperCase(),
							1);
					if (hk != null) {
						getSymbolText().setText(hk);
					}
					requestFocusTF(
						getPreviousTFName("Symbol"));
				break;
			case KeyEvent.VK_RIGHT:
					hk =
						OrderControlFunction.findInHotKey(
							getSymbolText().getText().trim().toUpperCase(),
							1);
					if (hk != null) {
						getSymbolText().setText(hk);
					}
					requestFocusTF(
						getNextTFName("Symbol"));
				break;
			default :
				// Convert a TTF/TDR symbol to the normal stock symbol
					Temp = getSymbolText().getText();
				Temp = SecurityFunction.TTF_TDR_ToNormalStock(Temp);
				Securities sec = SecuritiesTable.getSecBySymbol(Temp);
				// An unknown symbol leaves Temp as "", so the field is emptied when focus is lost.
				if (sec == null) {
					Temp = "";
				}
				break;
		}
		filterCommandKeyPressed(keyEvent);
	}
	/**
	 * Handles Left, Right and Enter in the trustee field of the selected row. The error label and
	 * CanNotInsert are reset on every key. Any exception is logged and dropped, so earlier state
	 * changes stay in place.
	 */
	public void tTFText_KeyPressed(KeyEvent keyEvent) {
			getErrorLabel().setVisible(false);
			CanNotInsert = false;
			try {
				switch (keyEvent.getKeyCode()) {
					case KeyEvent.VK_LEFT:
					case KeyEvent.VK_RIGHT:
					case KeyEvent.VK_ENTER:
						checkCanChange();
						OrdersConfirmT order = getOrderConfirm(getSelectedRow());
						boolean error = false;

						// Left only steps the state back without sending anything. For an
						// investor, a status containing "X" or starting with 'M' or 'C' keeps
						// state 5. If the price cannot change either, state is left as it was.
						if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) { //TTF Back to Price
							if (isINVESTOR()) {
								if (order
									.getStatus()
									.indexOf("X")
									> -1
									|| order.getStatus().charAt(0) == 'M'
									|| order.getStatus().charAt(0)
										== 'C') {
									state = 5;
								} else if (isCanChangePrice(false))			
									state = 3;
							} else {
								state = 4;
							}
							CheckAccEnter = false;
							setStateComponent();
							break;
						}
						// Right and Enter from here on.
						state = 5;
						CheckAccEnter = true;

						// Trustee unchanged: investors compare only the trustee, others also need
						// the account unchanged. The grid is then refreshed without the TTF or
						// NVDR checks.
						if ((isINVESTOR()
							&& getTTFText().getText().trim().equalsIgnoreCase(
								order.getTrusteeID().trim()))
							|| (getTTFText()
								.getText()
								.trim()
								.equalsIgnoreCase(
								order.getTrusteeID().trim())
								&& getAccountTextGrid()
									.getText()
									.trim()
									.equalsIgnoreCase(
									order.getAccID().trim()))) {
							this.getAOrderEntryControlPanel1().setTrustee(
								getTTFText().getText(),
								true);
							getOrderConfirmGrid().setGridCell(
								getSelectedRow(),
								col_ttf,
								getTTFText().getText().trim());
							getOrderConfirmGrid().setGridCell(
								getSelectedRow(),
								col_stock,
								this
									.getAOrderEntryControlPanel1()
									.getSecSymbol());
							getPubTextGrid().setText(getGridCell(col_pub));

							if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) { //TTF Back to Price
								if (isINVESTOR()) {
									if (order
										.getStatus()
										.indexOf("X")
										> -1
										|| order.getStatus().charAt(0)
											== 'M'
										|| order.getStatus().charAt(0)
											== 'C') {
										state = 5;
									} else if (
										isCanChangePrice(false))
										state = 3;
								} else {
									state = 4;
								}
							}

							setStateComponent();

						} else {
							if (getTTFText().getText().trim().equals("1")) {
								// TTF
								error = false;
								if (order.getMatchVolume() != 0) // Order was matched.
									{
									if (isINVESTOR() && (getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F' || getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'O')) {
										error = true;
										showErrorMessage(
										"Order was Full / Partial Matched. Can't change to TTF.");
									}
									else {
										// A trader can set TTF on a matched order only when the
										// viewed account's customer type is 'F' or 'O'.
										char custType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
										if (custType != 'F' && custType != 'O') {
											error = true;
											showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_NOT_FOREIGN));
										}
									}
								}
								if (error) {
									setStateComponent();
									break;
								}
							} else if (
								getTTFText().getText().trim().equals("2")) {
								// NVDR
								boolean oddlot =
									(order.getBoard()
										== 'O');
								Securities sec =
									SecuritiesTable.getSecBySymbol(
										SecurityFunction.TTF_TDR_ToNormalStock(
											order.getSecSymbol()));
								int err =
									SecurityFunction
										.checkAllowShortSellNVDR(
										getTTFText().getText().trim(),
										sec.getSecSymbol(),
										order.getSide(),
										order.getSETOrderType(),
										oddlot);
								if (err != OrderErrorMsg.NO_ERR) {
									showErrorMessage(
										OrderErrorMsg
											.getInstance()
											.getMsg(
											err));
									setStateComponent();
									break;
								}
							}
							// A put-through order whose trustee is "1" can only keep "1".
							if (order.isOrderPutthrough()
								&& !getTTFText().getText().trim().equals("1")
								&& order.getTrusteeID().trim().equals("1")) {
								showErrorMessage("  Illegal Not Change ");
								break;
							}

							// Three paths follow. If the price cannot change, only the trustee
							// changes. If the account text differs, the account changes. If the
							// price can change, the grid is updated and the send waits for the
							// confirm step below. Otherwise nothing happens.
							if (!CanChangePice) {
								if (isCanChangeAcc(
									this.getGridCell(col_acc).trim(), true)) {
									// For Change Trustee
									if (this.isINVESTOR()) {
										// Investors change under their own user id, while traders
										// use the account shown in the row.
										this
											.getAOrderEntryControlPanel1()
											.setAccID(
											MsgManager
												.getInstance()
												.getCurrentUser()
												.getUserID());
										this.setNewAcctID(
											this
												.getAOrderEntryControlPanel1()
												.getAccID());

										this.setNewAcctType(
											MsgManager
												.getInstance()
												.getCurrentUser()
												.getAccType());
									} else {
										this
											.getAOrderEntryControlPanel1()
											.setAccID(
											this
												.getGridCell(col_acc)
												.trim());
										this.setNewAcctID(
											this
												.getGridCell(col_acc)
												.trim());
										this.setNewAcctType(((TraderUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
									}
									if (this
										.getAOrderEntryControlPanel1()
										.setTrustee(
										getTTFText().getText(),
										true)) {
										getOrderConfirmGrid().setGridCell(
											getSelectedRow(),
											col_ttf,
											getTTFText().getText().trim());
										getOrderConfirmGrid().setGridCell(
											getSelectedRow(),
											col_stock,
											this
												.getAOrderEntryControlPanel1()
												.getSecSymbol());

										this.setNewTrusteeID(
											getTTFText().getText().trim());
										forceFlag = '0';
										checkCanChange();
										// With a saved PIN the change is sent at once. Otherwise
										// the PIN entry is shown and sending waits for it.
										if (isSavePin()) {
											sendMsgChange();
											setStateComponent();
										} else {
											setVisibleTextChange();
											focusPin(false);
										}
									} else {
										showErrorMessage(
											OrderErrorMsg.getInstance()
												.getMsg(
												this
													.getAOrderEntryControlPanel1()
													.getErrorMsg()));
										setStateComponent();

									}
								}
								// Leaves the switch, so the confirm step below runs only on the
								// price path.
								break;
							} else if (
								!this
									.getAccountTextGrid()
									.getText()
									.trim()
									.equalsIgnoreCase(
									order.getAccID().trim())) {
								if (isCanChangeAcc(
									this.getGridCell(col_acc).trim(), true))
	// For Change Account
								{
									if (this.isINVESTOR()) {
										this
											.getAOrderEntryControlPanel1()
											.setAccID(
											MsgManager
												.getInstance()
												.getCurrentUser()
												.getUserID());
										this.setNewAcctID(
											this
												.getAOrderEntryControlPanel1()
												.getAccID());

										this.setNewAcctType(
											MsgManager
												.getInstance()
												.getCurrentUser()
												.getAccType());

									} else {
										this
											.getAOrderEntryControlPanel1()
											.setAccID(
											this
												.getGridCell(col_acc)
												.trim());
										this.setNewAcctID(
											this
												.getGridCell(col_acc)
												.trim());
										this.setNewAcctType(((TraderUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
									}

									if (this
										.getAOrderEntryControlPanel1()
										.setTrustee(
										getTTFText().getText(),
										true)) {
										getOrderConfirmGrid().setGridCell(
											getSelectedRow(),
											col_ttf,
											getTTFText().getText().trim());

										getOrderConfirmGrid().setGridCell(
											getSelectedRow(),
											col_stock,
											this
												.getAOrderEntryControlPanel1()
												.getSecSymbol());

										this.setNewTrusteeID(
											getTTFText().getText().trim());
										forceFlag = '0';

										checkCanChange();
										if (isSavePin()) {
											sendMsgChange();
											setStateComponent();

										} else {
											setVisibleTextChange();
											focusPin(false);
										}
									} else {
										showErrorMessage(
											OrderErrorMsg
												.getInstance()
												.getMsg(
												this
													.getAOrderEntryControlPanel1()
													.getErrorMsg()));
										setStateComponent();

									}
								}
								break;
							} else if (isCanChangePrice()) {

								checkCanChange();

								this
									.getAOrderEntryControlPanel1()
									.setAccID(
									this.getGridCell(col_acc).trim());
								this.setNewAcctID(
									this.getGridCell(col_acc).trim());

								this.setNewAcctType(((TraderUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

								if (this
									.getAOrderEntryControlPanel1()
									.setTrustee(
									getTTFText().getText(),
									true)) {
									getOrderConfirmGrid().setGridCell(
										getSelectedRow(),
										col_ttf,
										getTTFText().getText().trim());
									getOrderConfirmGrid().setGridCell(
										getSelectedRow(),
										col_stock,
										this
											.getAOrderEntryControlPanel1()
											.getSecSymbol());

									this.setNewTrusteeID(
										getTTFText().getText().trim());

									setStateComponent();

								} else {
									showErrorMessage(
										OrderErrorMsg.getInstance().getMsg(
											this
												.getAOrderEntryControlPanel1()
												.getErrorMsg()));
									setStateComponent();
									break;

								}

							} else {
								break;
							}

						}

						// Right confirms just like Enter.
						if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
							|| (keyEvent.getKeyCode()
								== KeyEvent.VK_RIGHT)) {

							if (isNotChange()) {
								showErrorMessage("  Illegal Not Change ");
								break;
							}

							this
								.getLabelConfirmCancle()
								.requestFocus();
							if (isSavePin()) {
								// When both price and account can change, or the price cannot, a
								// confirm prompt is shown. A price-only change is sent at once
								// with action 1.
								if (CanChangePice) {
									if (CanChangeAcc) {
										state = 5;
										ConfirmSendOrder = true;
										showConfirmChange(
											"Press Enter to Confirm Change Order ",
											3);
									} else {
										action = 1;
										send();
									}
								} else {
									state = 5;
									ConfirmSendOrder = true;
									showConfirmChange(
										"Press Enter to Confirm Change Order ",
										3);
								}
							} else {
								setVisibleTextChange();
								focusPin(false);
							}

						}
						break;
					case KeyEvent.VK_DOWN:
					case KeyEvent.VK_UP:
						focusOrderConfirmGrid();
						break;
					case KeyEvent.VK_DELETE:
					case KeyEvent.VK_INSERT:
						// Marks the key as one that must not edit the field. It is cleared again
						// on the next key.
						CanNotInsert = true;
						break;
					default :
						break;
				}
	
			} catch (Exception e) {
				IFisSystem.println("AOrderConfirmTPanel Exception : tTFText_KeyPressed");
				IFisSystem.println(e);
			}
	}
}
