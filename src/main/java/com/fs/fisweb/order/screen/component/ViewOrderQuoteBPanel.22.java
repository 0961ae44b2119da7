package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.ConfirmAccount;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirm;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.R_3;
import com.fs.fisweb.order.msg.order_web.Rot;
import com.fs.fisweb.order.msg.order_web.Rqt;
import com.fs.fisweb.order.msg.order_web.Rrd;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.order.msg.order_web.ucp;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.security.PinRule;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.Observable;

/**
 * Grid of confirmed orders where the selected order's volume can be edited and a change sent after
 * a server check and, for some investors, a PIN check.
 */
public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
	private DPCompare compare;
	private int changeOrderKeyCode = 0;
	public int col_vol;
	public int col_price;
	public int col_pub;

	public int state = 0;
	private boolean CanChangePice = false;
	private boolean CanChangeAcc = false;
	private boolean changeTTF = false;
	public boolean ConfirmSendOrder = false;
	private String textApprove = "Do you want to Approve Change This Order [ Y / N ]   :";
	private char result = '0';
	private long CheckstatusX = 0;
	private boolean CheckOrderChage = false;
	private boolean PriceShipLeft = false;
	private boolean PriceShipRight = false;
	private boolean CanNotInsert = false;
	private String defaultServiceType = " ";
	private boolean rowSelectGrayColor;
	private String chgaccountError = "";

	private Panel pinPanel = null;
	private Label pinLabel = null;
	private TextFixLength pinText = null;
	private Label pinErrorLabel = null;

	private boolean sendMsgCheckChgPrice = false;
	private int action = 0; // 0-none, 1-change price, 2-change account, 3-change put-through

	private boolean SaveOrderStatus = false;

	public boolean updateChangePrice(Observable o) {
		boolean result = false;
		try {
			Rot rot = Rot.parse(o);
			Rqt rqt = Rqt.parse(o);
			// Rot is tried first, so when both parse the Rqt branch is not reached; both branches
			// apply the same code table.
			if (rot != null) {

				// Replies are consumed only while a change check is pending. The flag is cleared
				// before branching, so a repeated reply is ignored, and a code outside '0' to '3'
				// ends the check with nothing shown.
				if (sendMsgCheckChgPrice) {
					result = true;

					sendMsgCheckChgPrice = false;
					// Code '1' waits for Enter, '2' and '3' ask a Y/N question, and '0' shows the
					// server error and resets the components.
					if (rot.getResponseCode() == '1') {
						ConfirmSendOrder = true;
						showConfirmChange("Press Enter to Confirm Change Order ", 3);

					} else if (rot.getResponseCode() == '0') {
						showErrorMessage(rot.getErrMsg());
						ConfirmSendOrder = false;
						setStateComponent();

					} else if (rot.getResponseCode() == '2') {

						ConfirmSendOrder = true;
						PriceShipRight = false;
						PriceShipLeft = false;

						showConfirmChange(textApprove, 2);

					} else if (rot.getResponseCode() == '3') {
						ConfirmSendOrder = true;
						showConfirmChange("Do you want to confirm max value per order,Y/N : ", 2);

					}
				}
			} else if (rqt != null) {

				if (sendMsgCheckChgPrice) {
					result = true;

					sendMsgCheckChgPrice = false;
					if (rqt.getResponseCode() == '1') {
						ConfirmSendOrder = true;
						showConfirmChange("Press Enter to Confirm Change Order ", 3);

					} else if (rqt.getResponseCode() == '0') {
						showErrorMessage(rqt.getErrMsg());
						ConfirmSendOrder = false;
						setStateComponent();

					} else if (rqt.getResponseCode() == '2') {

						ConfirmSendOrder = true;
						PriceShipRight = false;
						PriceShipLeft = false;
						showConfirmChange(textApprove, 2);

					} else if (rqt.getResponseCode() == '3') {
						ConfirmSendOrder = true;
						showConfirmChange("Do you want to confirm max value per order,Y/N : ", 2);

					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in updateChangePrice : AOrderConfirmTPanel");
			IFisSystem.println(e);
		}

		return result;
	}

	public boolean updateChangeTisco(Observable o) {
		boolean result = false;
		try {
			R_3 r3 = R_3.parse(o);
			Rrd rrd = Rrd.parse(o);
			int row = 0;
			Securities sec = null;
			if (rrd != null) {
				result = true;
				// Only a reply carrying a different new order number is kept in CheckstatusX and
				// triggers a refresh message; an equal number changes nothing.
				if (rrd.getOrderNo() != rrd.getNewOrderNo()) {
					CheckstatusX = rrd.getNewOrderNo();
					changeMessage(0, generateA_3());
				}
			} else if (r3 != null) {
				if (getMode() != 'C')
					getLabelPanel().setVisible(false);
				result = true;
				setOrdersConfirm(r3.getOrdersConfirm());
				if (r3.getCountOrder() > 0 && getOrdersConfirm() != null) {
					// Repaint is off while rows are redrawn; the inner catch ensures it is turned
					// back on even when a row fails.
					setRepaint(false);
					try {
						for (row = 0; row < this.getDataCount(); ++row) {
							if (getOrderConfirm(row)!=null) {
								// The sleep of getWaitSendOrder() seconds (e.g. 3 gives 3000 ms)
								// blocks this thread for every such row, but the follow-up order
								// request goes out only while CheckOrderChage is set.
								if (getOrderConfirm(row).getStatus().charAt(0) == 'X' && getOrderConfirm(row).getOrderNo() == getOrderNoChanged()) {
									Thread.sleep(getWaitSendOrder() * 1000);
									if (CheckOrderChage) {
										changeMessage(1, generateOrd());
										CheckOrderChage = false;
									}
								}
							}
							// Rows with order number 0, or whose symbol is not in SecuritiesTable,
							// are left unchanged.
							if (getOrderConfirm(row) != null && getOrderConfirm(row).getOrderNo()!=0) {
								String secsymbol = SecurityFunction
										.toNormalStock(this.getOrderConfirm(row)
												.getSecSymbol());
								sec = SecuritiesTable
										.getSecBySymbol(secsymbol);

								if (sec != null) {
									compare.setSec(sec);

									displayOrderComfirm(getOrderConfirm(row), row);
								}
							}

						}
						// clear the grid rows left over beyond the received orders
						if (r3.getCountOrder() < getOrderConfirmGrid().getNumberOfRows()) {
							// After the loop row equals getDataCount(), so clearing starts at the
							// first row past the received data and blanks colors and text up to
							// the grid's row count.
							for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
								for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
									getOrderConfirmGrid().setCellBackColor(r, col, null);
									getOrderConfirmGrid().setCellForeColor(r, col, null);
									getOrderConfirmGrid().setGridCell(r, col, null);
								}
							}
						}

					} catch (Exception e) {
						IFisSystem.println("Exception in updateChangeTisco : for loop");
						IFisSystem.println(e);
					}
					setRepaint(true);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Exception in updateChangeTisco");
			IFisSystem.println(e);
		}
		return result;
	}

	public void volumeText_KeyPressed(KeyEvent keyEvent) {

		getErrorLabel().setVisible(false);

		CanNotInsert = false;

		try {
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_RIGHT:
					setShowprice(getGridCell(col_price).trim());

					// Commas are stripped before comparing, so "1,000" and "1000" count as
					// unchanged and the cursor just moves to price.
					if (KnFormat.cutComma(getVolumeText().getText()).equalsIgnoreCase(KnFormat.cutComma(getGridCell(col_vol)))) {
						// user did not edit the volume. just move to price
						getAOrderEntryControlPanel1().setVolume(KnFormat.cutComma(getVolumeText().getText()));
						state = 2;
						setStateComponent();
					} else {
						// When the price cannot be changed, redrawing the row discards the typed
						// volume, and break skips the Enter submission below.
						if (!isCanChangePrice()) {
							displayOrderComfirm(getOrderConfirm(getSelectedRow()), getSelectedRow());
							break;
						} else {
							checkCanChange();
							long newVol = StringUtils.strToLong(KnFormat.cutComma(getVolumeText().getText()));
							OrdersConfirm order = getOrderConfirm(getSelectedRow());
							// Both checks must pass. On either failure the whole text is selected
							// so the next keystroke replaces it, and break skips the submission.
							int errmsg = OrderControlFunction.checkValidVolume(newVol, order.getMatchVolume(), order.getSecSymbol(), order.getOrderPrice(), order.getBoard());
							String err_msg = "";
							if (errmsg != OrderErrorMsg.NO_ERR) {
								getVolumeText().setSelectionStart(0);
								getVolumeText().setSelectionEnd(getVolumeText().getText().length());
								err_msg = OrderErrorMsg.getInstance().getMsg(errmsg);
								showErrorMessage(err_msg);
								break;
							} else if (!getAOrderEntryControlPanel1().setVolume(KnFormat.cutComma(getVolumeText().getText()))) {
								getVolumeText().setSelectionStart(0);
								getVolumeText().setSelectionEnd(getVolumeText().getText().length());
								err_msg = OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg());
								showErrorMessage(err_msg);
								break;
							} else {
								getOrderConfirmGrid().setGridCell(getSelectedRow(), col_vol, getVolumeText().getText());
								// When col_pub is a separate column, it is blanked after a volume
								// edit.
								if (col_pub != col_vol) {
									getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, "");
								}
								// Right always moves on to price; Enter does so only when
								// isEnterSameRight() is set, and otherwise submits below.
								if (keyEvent.getKeyCode() != KeyEvent.VK_ENTER) {
									state = 2;
									setStateComponent();
								} else if (isEnterSameRight()) {
									state = 2;
									setStateComponent();
								}
							}
						}
					}

					// Enter also submits from the unchanged-volume path. isNotChange() resets to
					// state 1 with an error. Otherwise traders and investors with a kept PIN send
					// at once, and other investors get an empty PIN field.
					if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && !isEnterSameRight()) {

						checkCanChange();

						if (isNotChange()) {
							state = 1;
							setStateComponent();
							showErrorMessage("  Illegal Not Change ");
						} else {
							getLabelConfirmCancle().requestFocus();

							if (isSavePin()) {
								sendMsgChange();
							} else {
								setVisibleTextChange();
								focusPin(false);
							}
						}
					}
					break;
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
					focusOrderConfirmGrid();
					break;
				// 127 and 155 are KeyEvent.VK_DELETE and VK_INSERT; CanNotInsert is cleared at the
				// start of every key press.
				case 127:
				case 155:
					CanNotInsert = true;
					break;
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : volumeText_KeyPress");
			IFisSystem.println(e);
		}
	}

	/**
	 * Releasing Left selects the whole volume text.
	 */
	public void volumeText_KeyReleased(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			getVolumeText().setSelectionStart(0);
			getVolumeText().setSelectionEnd(getVolumeText().getText().length());
		}
	}

	/*
	 * Service Type
	 */
	public void setDefaultServiceType(String defaultServiceType) {
		this.defaultServiceType = defaultServiceType;
	}

	public String getDefaultServiceType() {
		return defaultServiceType;
	}

	public void setRowSelectGrayColor(boolean rowSelectGrayColor) {
		this.rowSelectGrayColor = rowSelectGrayColor;
	}

	public boolean isRowSelectGrayColor() {
		return rowSelectGrayColor;
	}

	public void setSaveOrderStatus(boolean saveOrderStatus) {
		SaveOrderStatus = saveOrderStatus;
	}

	public boolean isSaveOrderStatus() {
		return SaveOrderStatus;
	}

	public void setChangeOrderKeyCode(int changeOrderKeyCode) {
		this.changeOrderKeyCode = changeOrderKeyCode;
	}

	public int getChangeOrderKeyCode() {
		return changeOrderKeyCode;
	}

	/**
	 * Any failure, such as no selected row, yields "".
	 */
	private String getGridCell(int col) {
		try {
			return getOrderConfirmGrid().getGridCell(getSelectedRow(), col);
		} catch (Exception ex) {
			return "";
		}
	}

	/*
	 * Checks whether the selected put-through order may be moved to the given account.
	 */
	private boolean checkOrderPTD(String account, boolean displayError) {
		// Checks stop at the first failure, and each message is kept in chgaccountError even when
		// displayError is false. If the symbol is not found, only the investor rule applies and
		// the result is true.
		boolean valid = true;
		if (isINVESTOR()) {
			chgaccountError = "Customer No Authorize to change ptd order.";
			if (displayError) {
				showErrorMessage(chgaccountError);
			}
			valid = false;
		} else {
			OrdersConfirmT order = getOrderConfirm(getSelectedRow());
			String status = order.getStatus();
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
			if (sec != null) {
				if (sec.getMkstatus().isClose()) {
					chgaccountError = "Not time for change PTD.";
					if (displayError) {
						showErrorMessage(chgaccountError);
					}
					valid = false;
				} else if (order.getServiceType() != 'D') {
					chgaccountError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE);
					if (displayError) {
						showErrorMessage(chgaccountError);
					}
					valid = false;
				} else {
					User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
					// The cast is reached only for non-investors.
					User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
					if (!trader_user.isCanChgPTD()) {
						chgaccountError = "UserID No Authorize to change ptd order.";
						if (displayError) {
							showErrorMessage(chgaccountError);
						}
						valid = false;
					} else {
						// A hot-key match replaces the typed account; without one, the typed value
						// is padded before the checks.
						String hotKeyAccount = OrderControlFunction.findInHotKey(account, 2);
						if (StringUtils.blank(hotKeyAccount)) {
							account = OrderControlFunction.accountPadding(account);
						} else {
							account = hotKeyAccount;
						}
						// The view user's own account passes without checkValidAccount.
						if (!account.equalsIgnoreCase(view_user.getAccID())
								&& !((BaseOrderScreen) getScreen()).checkValidAccount(account)) {
							chgaccountError = "Invalid Account ID";
							if (displayError) {
								showErrorMessage(chgaccountError);
							}
							valid = false;
						} else {
							ConfirmAccount confirm = new ConfirmAccount();
							confirm.setTrader_user(trader_user);
							confirm.setView_user(view_user);
							confirm.setOrd_status(status);
							confirm.setOrderPutthrough(order.isOrderPutthrough());
							String err_msg = OrderControlFunction.checkAccount(confirm, isCanChgAccNVDR());
							if (!StringUtils.blank(err_msg)) {
								chgaccountError = err_msg;
								if (displayError) {
									showErrorMessage(chgaccountError);
								}
								valid = false;
							}
						}
					}
				}
			}
		}
		return valid;
	}

	private ucp generateUcp() {
		if (getScreen() == null) {
			return null;
		}
		ucp checkPinMsg = new ucp(getScreen());
		PasswordString passwordString = new PasswordString();
		checkPinMsg.setAccID(MsgManager.getInstance().getCurrentUser().getUserID());
		checkPinMsg.setFlag('0');
		String pin = getPinText().getText();
		// The PIN is encrypted through PasswordString with length 10 before it goes into the
		// message, whose account field carries the user ID.
		passwordString.setPassword(pin, 10);
		checkPinMsg.setPin(new String(passwordString.getPasswordEncrypt()));
		checkPinMsg.setCliIP(getScreen().getApplet().getClientIPAddress());
		return checkPinMsg;
	}

	public boolean updateCheckPin(Observable o) {
		boolean result = false;
		rcp resp = rcp.parse(o);
		if (resp != null) {
			try {
				result = true;
				// Any rcp reply returns true, but only a reply for the current user ID is acted
				// on.
				if (resp.getAccID().equalsIgnoreCase(MsgManager.getInstance().getCurrentUser().getUserID())) {
					if (resp.getReturnCode() == 0) {
						// The cast holds because the PIN panel is opened only for investors;
						// isSavePin() returns true for everyone else.
						InvestorUser investor = (InvestorUser) MsgManager.getInstance().getCurrentUser();
						if (investor.isSavePin()) {
							investor.setPin(getPinText().getText());
						}
						getPinPanel().setVisible(false);
						sendMsgChange();
					} else {
						getPinErrorLabel().setText(resp.getText());
						focusPin(true);
					}
				}
			} catch (Exception e) {
				IFisSystem.println("AOrderConfirmTPanel Exception : updateCheckPin");
				IFisSystem.println(e);
			}
		}
		return result;
	}

	private void sendMsgChange() {
		try {
			// action is reset first so a value from an earlier change never carries over.
			action = 0;
			// A price change, with or without an account change, goes through send(). Only account
			// or TTF changes without a price change take the dedicated messages below.
			if (CanChangePice) {
				if (CanChangeAcc) {
					action = 2;
				} else {
					action = 1;
				}
			} else if (CanChangeAcc || changeTTF) {
				// Put-through orders use Oht with action 3. Investors use Out when pre-trade risk
				// is on, otherwise Odt. Traders fall through to send() with action 2.
				if (getOrderConfirm(getSelectedRow()).isOrderPutthrough()) {
					action = 3;
					changeMessage(3, generateOht('0'));
					return;
				}
				action = 2;
				if (isINVESTOR()) {
					if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
						changeMessage(3, generateOut('0'));
						return;
					}
					changeMessage(3, generateOdt('0'));
					return;
				}
			}
			send();
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : sendMsgChange");
			IFisSystem.println(e);
		}
	}

	private Label getPinLabel() {
		if (pinLabel == null) {
			try {
				pinLabel = new Label();
				pinLabel.setName("PinLabel");
				pinLabel.setFont(new Font("dialog", 1, 14));
				pinLabel.setText("PIN");
				pinLabel.setBounds(0, 0, 33, 23);
				pinLabel.setForeground(Color.yellow);
				// This replaces the fixed font set above with the screen's font.
				pinLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return pinLabel;
	}

	private TextFixLength getPinText() {
		if (pinText == null) {
			try {
				pinText = new TextFixLength();
				pinText.setName("PinText");
				pinText.setBounds(30, 1, 80, 18);
				pinText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				pinText.setDot(true);
				pinText.setEchoChar('*');
				pinText.setBackground(Color.white);
				pinText.setForeground(Color.black);
				pinText.setFont(new Font("dialog", 0, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return pinText;
	}

	private Label getPinErrorLabel() {
		if (pinErrorLabel == null) {
			try {
				pinErrorLabel = new Label();
				pinErrorLabel.setName("PinErrorLabel");
				pinErrorLabel.setFont(new Font("dialog", 1, 14));
				pinErrorLabel.setText("");
				pinErrorLabel.setBounds(120, 0, 500, 23);
				pinErrorLabel.setForeground(Color.white);
				pinErrorLabel.setBackground(Color.red);
				pinErrorLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return pinErrorLabel;
	}

	private Panel getPinPanel() {
		if (pinPanel == null) {
			try {
				pinPanel = new Panel();
				pinPanel.setName("PinPanel");
				pinPanel.setLayout(null);
				pinPanel.setBackground(Color.black);
				pinPanel.setBounds(0, 96, 800, 21);
				pinPanel.setForeground(Color.white);
				pinPanel.add(getPinLabel(), getPinLabel().getName());
				pinPanel.add(getPinText(), getPinText().getName());
				pinPanel.add(getPinErrorLabel(), getPinErrorLabel().getName());
				// The panel starts hidden, and failures while building it are ignored.
				pinPanel.setVisible(false);
			} catch (Exception e) {
			}
		}
		return pinPanel;
	}

	/*
	 * Traders need no PIN; investors pass only when a kept PIN is available.
	 */
	private boolean isSavePin() {
		if (!isINVESTOR()) {
			return true;
		}
		boolean savePin = false;
		InvestorUser investor = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
		String pin = investor.getPin();
		// A PIN is reused only if it is non-blank, the screen keeps customer PINs, and the
		// investor saved it; it is then copied into the PIN field.
		if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && investor.isSavePin()) {
			getPinText().setText(pin);
			savePin = true;
		}
		return savePin;
	}

	public void pinText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// A blank PIN on Enter does nothing. The local PinRule check runs before any server
			// request, and Up closes the panel.
			if (!StringUtils.blank(getPinText().getText())) {
				int checkResult = PinRule.checkPassword(0, getPinText().getText().trim());
				if (checkResult != 0) {
					getPinErrorLabel().setText(PinRule.showResult(checkResult));
					focusPin(true);
				} else {
					changeMessage(2, generateUcp());
				}
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			getPinPanel().setVisible(false);
			setStateComponent();
		}
	}

	private void focusPin(boolean error) {
		getPinPanel().setVisible(true);
		if (error) {
			getPinErrorLabel().setVisible(true);
		} else {
			getPinErrorLabel().setVisible(false);
		}
		// The field is cleared on every opening, so a rejected PIN must be typed again. Without an
		// error, the label is hidden but keeps its old text.
		getPinText().setText("");
		getPinText().requestFocus();
	}
}
