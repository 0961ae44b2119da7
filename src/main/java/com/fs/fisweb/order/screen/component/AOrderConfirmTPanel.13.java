package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.ConfirmAccount;
import com.fs.fisweb.order.data.LocalCutForeignObj;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;

/**
 * Order confirmation panel. It decides whether the selected order may have its account or price
 * changed, and it shows or hides the inline editors to match.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel
		implements ColumnSelectable, MouseListener, ComponentListener {

	private boolean dynamic;

	private boolean flagSendMsg = false;

	private InfoDialog errorDialog = null;

	private boolean doFirstTime = false;

	private boolean doOperation = true;

	public static boolean ExpandFlag = false;

	private boolean hidePanel = false;

	private boolean HideCheckBox;

	private boolean enableSubKey = false;
	public int col_ttf;

	private boolean INVESTOR = false;
	private char[] typeForLocalCutForeignArr;

	private boolean caseLocalCutForeign;
	public boolean CanFilterStatusOpenAll;
	public boolean CanDefaultStatus;
	private boolean ModeOMS = false;
	private boolean canRemoveOrder;

	private boolean EnterSameRight = false;
	private boolean defaultConfirmPrice;
	private boolean defaultConfirmChange;
	private boolean defaultApprove;
	private String chgpriceError = "";
	private String chgaccountError = "";

	/**
	 * This reports through chgaccountError, which is not reset on entry. After a pass it can still
	 * hold an earlier message. Any exception, including a missing selected order, returns false
	 * with no dialog.
	 */
	private boolean isCanChangeAcc(String account, boolean displayError) {
		boolean err = false;
		try {

			OrdersConfirmT order = this.getOrderConfirm(this.getSelectedRow());
			if (order.isOrderPutthrough()) {
				if (!this.checkOrderPTD(account, displayError)) {
					err = true;
				}
			} else {
				String ord_status = order.getStatus();
				boolean oddlot = order.getBoard() == 'O';
				Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
				if (sec != null) {
					// The market-status checks are skipped entirely for a sub-broker.
					if (!IFisScreenParameter.getSelf().isSubBrk()) {
						// Changing the account is blocked only in market 'K', and in 'F' unless
						// the quote is 'E'. The price checks below also block markets 'C' and 'H'.
						if (sec.getMkstatus().getScCode() == 'K') {
							chgaccountError = "Current Market [" + sec.getMkstatus().getScCode() + "] can not Change Order Price.";
							if (displayError) {
								this.showErrorMessage(chgaccountError);
							}
							err = true;
						} else if (sec.getMkstatus().getScCode() == 'F') {
							if (order.getQuote() != 'E') {
								chgaccountError = "Can't change Price order. Stock was Freeze. Press [ENTER] to continue";
								if (displayError) {
									this.showErrorMessage(chgaccountError);
								}
								err = true;
							}
						}
					}
				}
				if (!err) {
					// call method checkAccountCode for check Account Code
					User trader_user = getScreen().getApplet().getMsgM()
							.getCurrentUser();
					ConfirmAccount confirm = new ConfirmAccount();
					confirm.setOrd_number(order.getOrderNo());
					confirm.setTrader_user(trader_user);
					if (! this.isINVESTOR() ){
						User view_user = ((TraderUser)getScreen().getApplet().getMsgM()
								.getCurrentUser()).getViewUser();
						confirm.setView_user(view_user);
					}
					confirm.setOrd_status(ord_status);
					confirm.setAccID(account);
					confirm.setMatchVolume(order.getMatchVolume());
					// The code is computed here but only read after the SBL and service-type
					// checks.
					int err_msg = OrderControlFunction.checkAccountCode(confirm,this.isCanChgAccNVDR());
					String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
					// SBL styles 2, 3 and 4 forbid account changes on SBL type R and on SBL status
					// W or R.
					if (! StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2") || SBL_style.equalsIgnoreCase("3") 
							|| SBL_style.equalsIgnoreCase("4")) && order != null) {
						if (order.getSETOrderType() == 'R') {
							chgaccountError = "Not allow to change account order SBL order type R";
							if (displayError) {
								this.showErrorMessage(chgaccountError);
							}

							err = true;
						} else if (order.getStatusSBL() == 'W' || order.getStatusSBL() == 'R') {
							chgaccountError = "Not allow to change account order SBL status W and R";
							if (displayError) {
								this.showErrorMessage(chgaccountError);
							}
							err = true;
						}
					}

					if (!err) {
						boolean chk = OrderControlFunction.checkCrossServiceType('M', order.getServiceType());
						if (!chk) {
							chgaccountError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Change Account.";
							if (displayError) {
								this.showErrorMessage(chgaccountError);
							}
							err = true;
						} else {
						    if (err_msg == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH) {
									chgaccountError = "Difference branch, Can not change this order";
						    } else if (err_msg == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE) {
									chgaccountError = "Your UserID No Authorize to Change Account";
						    } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_INVALID_ORDER_STATUS) {
									chgaccountError = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ " + ord_status + " ] " ;
						    } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_NOT_MATCH_VOLUME) {
									chgaccountError = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ " + ord_status + " ] & No MatchVolume  ";
						    }else {
						        // The message is assigned even when err_msg is 0. Only a nonzero
						        // code marks a failure.
						        chgaccountError = OrderErrorMsg.getInstance().getMsg(err_msg);
						    }
							if (err_msg != 0) {
								if (displayError) {
									this.showErrorMessage(chgaccountError);
								}
								err = true;
							}
						}
					}
				}
			}
			// A failed check hides every inline editor and returns focus to the grid.
			if (err) {
				this.getVolumeText().setVisible(false);
				this.getPriceTextGrid().setVisible(false);
				this.getPubTextGrid().setVisible(false);
				this.getAccountTextGrid().setVisible(false);
				this.getTTFText().setVisible(false);
				this.getOrderConfirmGrid().requestFocus();
				return false;
			}
			// The short-sale flag is tested last, after the editors are handled, so this rejection
			// leaves them as they are.
			char  char_shortSale = order.getSETOrderType();
			if ( char_shortSale != 'E') {
				return true;
			}else {
				chgaccountError = "Order# " + order.getOrderNo() + " Account# " + order.getAccID() +" Can't Change Account ,Order ShortSale flag is 'E'";
				if (displayError) {
					this.showErrorMessage(chgaccountError);
				}
				return false;
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : isCanChangeAcc");
			IFisSystem.println(e);
			return false;
		}
	}

	/**
	 * This public form always shows its errors and checks the order's own current account. It
	 * casts the current user to TraderUser and has no catch, so a non-trader user throws out of
	 * this method.
	 */
	public boolean isCanChangeAcc(){
		boolean err = false;
		String err_msg_str = "";
		OrdersConfirmT order = this.getOrderConfirm(this.getSelectedRow());
		String ord_status = order.getStatus();
		// call method checkAccountCode for check Account Code
		User trader_user = getScreen().getApplet().getMsgM()
				.getCurrentUser();
		User view_user = ((TraderUser)getScreen().getApplet().getMsgM()
				.getCurrentUser()).getViewUser();
		ConfirmAccount confirm = new ConfirmAccount();
		confirm.setOrd_number(order.getOrderNo());
		confirm.setTrader_user(trader_user);
		confirm.setView_user(view_user);
		confirm.setOrd_status(ord_status);
		confirm.setAccID(order.getAccID());
		confirm.setMatchVolume(order.getMatchVolume());
		int err_msg = OrderControlFunction.checkAccountCode(confirm,this.isCanChgAccNVDR());

		// Not-authorized is cleared to 0 here, so the branch that reports it below never fires in
		// this method.
		if ( err_msg == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE ) err_msg = 0;

		boolean chk = OrderControlFunction.checkCrossServiceType('M', order.getServiceType());
		if (!chk) {
			err_msg_str = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Change Account.";
			this.showErrorMessage(err_msg_str);
			err = true;
		} else {
		    if (err_msg == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH) {
		    	err_msg_str = "Difference branch, Can not change this order";
		    } else if (err_msg == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE) {
		    	err_msg_str = "Your UserID No Authorize to Change Account";
		    } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_INVALID_ORDER_STATUS) {
		    	err_msg_str = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ " + ord_status + " ] " ;
		    } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_NOT_MATCH_VOLUME) {
		    	err_msg_str = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ " + ord_status + " ] & No MatchVolume  ";
		    }else {
		        err_msg_str = OrderErrorMsg.getInstance().getMsg(err_msg);
		    }
			if (err_msg != 0) {
				this.showErrorMessage(err_msg_str);
				err = true;
			}
		}
		if (err) {
			this.getVolumeText().setVisible(false);
			this.getPriceTextGrid().setVisible(false);
			this.getPubTextGrid().setVisible(false);
			this.getAccountTextGrid().setVisible(false);
			this.getTTFText().setVisible(false);
			this.getOrderConfirmGrid().requestFocus();
			return false;
		}
		char  char_shortSale = order.getSETOrderType();
		if ( char_shortSale != 'E') {
			return true;
		}else {
			this.showErrorMessage("Order# " + order.getOrderNo() + " Account# " + order.getAccID() + " Can't Change Account ,Order ShortSale flag is 'E'");
		}
		return false;
	}
	/**
	 * chgpriceError is cleared first, so after a true result it is empty. The SBL rules here also
	 * block SBL status 'C', which the account change allows.
	 */
	private boolean isCanChangePrice(boolean displayError) {
		int i = 0;
		boolean err = false;
		this.chgpriceError = "";
		try {
			OrdersConfirmT order = getOrderConfirm(getSelectedRow());
			String ord_status = order.getStatus();
			String SBL_style = OrderControlTable
					.getOrderControl("SBL_STYLE");
			if (!StringUtils.blank(SBL_style)) {
				if (SBL_style.equalsIgnoreCase("2")
						|| SBL_style.equalsIgnoreCase("3")
						|| SBL_style.equalsIgnoreCase("4")) {
					if (order.getSETOrderType() == 'R') {
						chgpriceError = "  Not allow to change order SBL order type R";
						if (displayError) {
							this.showErrorMessage(chgpriceError);
						}
						return false;
					} else if ((order.getStatusSBL() == 'W')
							||(order.getStatusSBL() == 'R')
							|| (order.getStatusSBL() == 'C')) {
						chgpriceError = " Not allow to change order SBL";
						if (displayError) {
							this.showErrorMessage(chgpriceError);
						}
						return false;
					}
				}
			}

			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			User vUser = null;
			// An 'I' user may change only orders on their own account. A 'T' user acts for the
			// view user. Any other type leaves vUser null and skips the rights checks below.
			switch (user.getUserType()) {
			case 'I':
				// Check user own Account
				vUser = user;
				if (!user.getUserID().trim().equals(order.getAccID().trim())) {
					chgpriceError = "Not allow to change other Account's order.";
					if (displayError)
						this.showErrorMessage(chgpriceError);
					return false;
				}
				break;
			case 'T':
				vUser = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
						.getViewUser();

				if (!vUser.getAccID().trim().equalsIgnoreCase(order.getAccID())) {
					if (!((BaseOrderScreen) getScreen()).checkValidAccount(order.getAccID())) {
						chgpriceError = "Invalid Account ID";
						if (displayError)
							this.showErrorMessage(chgpriceError);
						return false;
					}
				}

				break;
			default:
				break;
			}

			String Right_AS = OrderControlTable
					.getOrderControl("RIGHT_AS_TRADER");
			// A blank RIGHT_AS_TRADER setting counts as "N".
			if (StringUtils.blank(Right_AS)) {
				Right_AS = "N";
			}

			if (vUser != null) {
				if (Right_AS.equalsIgnoreCase("Y")) {
					if (vUser.getCheckValidAuthorizedRightAs() != 0) {
						chgpriceError = vUser.getErrorText();
						if (displayError)
							this.showErrorMessage(chgpriceError);
						err = true;
					}
				} else {
					// A key-order zone outside B, G, P and N applies no restriction.
					switch (user.getKeyOrderZone()) {
					case 'B':
						if (user.getBranchID() != vUser.getBranchID()) {
							// A user with branch ID 0 may change orders of any branch.
							if (user.getBranchID() == 0) {

							} else {
								chgpriceError = OrderErrorMsg.getInstance().getMsg(
										OrderErrorMsg.INVALID_BRANCH);
								if (displayError)
									this.showErrorMessage(chgpriceError);
								err = true;
							}
						}
						break;
					case 'G':
						if (user.getGroupID() != vUser.getGroupID()) {
							chgpriceError = OrderErrorMsg.getInstance().getMsg(
									OrderErrorMsg.INVALID_GROUP);
							if (displayError)
								this.showErrorMessage(chgpriceError);
							err = true;
						}
						break;
					case 'P':
						if (vUser.getCustType() != 'P') {
							chgpriceError = OrderErrorMsg.getInstance().getMsg(
									OrderErrorMsg.INVALID_PORT);
							if (displayError)
								this.showErrorMessage(chgpriceError);
							err = true;
						}
						break;
					case 'N':
						chgpriceError = "Your UserID No Authorize to Change Price.";
						if (displayError)
							this.showErrorMessage(chgpriceError);
						err = true;
						break;
					}
				}
			}
			if (!err) {
				// Check market
				boolean oddlot = order.getBoard() == 'O';
				Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
				// sec is not null-checked here. An unknown symbol throws, and the catch below
				// turns that into a silent false.
				MarketStatus mk = sec.getMkstatus();
				char sccode = mk.getScCode();
				if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
					chgpriceError = "Can't Change Order. Stock was halt.";
					if (displayError)
						this.showErrorMessage(chgpriceError);
					err = true;
				} else if ((sccode == 'C') || (sccode == 'K') || (sccode == 'H')) {
					chgpriceError = "Current Market [" + sccode + "] can not Change Order Price.";
					if (displayError)
						this.showErrorMessage(chgpriceError);
					err = true;
				} else if ((sccode == 'F') && order.getQuote() != 'E') {
					chgpriceError = "Can't change Price order. Stock was Freeze. Press [ENTER] to continue";
					if (displayError) {
						this.showErrorMessage(chgpriceError);
					}
					err = true;
				} else {

					// Each indexOf gives -1 when its code is absent, so the sum is exactly -5 only
					// when none of D, R, M, X or PC occurs. A hit at index k raises the sum by
					// k+1. For example, status "O" gives -5 and passes, while status "M" gives
					// 0-1-1-1-1 = -4 and is rejected.
					i = ord_status.indexOf("D") + ord_status.indexOf("R")
							+ ord_status.indexOf("M") + ord_status.indexOf("X")
							+ ord_status.indexOf("PC");

					// A plain "C" status is tested on its own. "PC" in the sum above only matches
					// that two-letter pair.
					if (i != -5 || ord_status.trim().equals("C")) {
						chgpriceError = "Ord# " + order.getOrderNo() + " Can't Change Price Order Status [" + ord_status + "]";
						if (displayError)
							this.showErrorMessage(chgpriceError);
						err = true;
					}

					// This runs even when the status check has already failed. With displayError
					// set, two dialogs can then appear, and chgpriceError keeps the later message.
					boolean chk = OrderControlFunction.checkCrossServiceType('M', order.getServiceType());
					if (!chk) {
						chgpriceError = "Not Matched ServiceType, Can't Change Order.";
						if (displayError)
							this.showErrorMessage(chgpriceError);
						err = true;
					}
				}

			}

			if (err) {
				this.getVolumeText().setVisible(false);
				this.getPriceTextGrid().setVisible(false);
				this.getPubTextGrid().setVisible(false);
				this.getAccountTextGrid().setVisible(false);
				this.getTTFText().setVisible(false);

				// Only the price path also hides the market price panel.
				hideMarket5Price();
				this.getOrderConfirmGrid().requestFocus();
				return false;
			}
			char  char_shortSale = order.getSETOrderType();
			if ( char_shortSale != 'E') {
				// Quote 'K' blocks a price change but not an account change.
				if ( this.getOrderConfirm(this.getSelectedRow()).getQuote() =='K') {
					chgpriceError = "Order# " + this.getOrderConfirm(this.getSelectedRow()).getOrderNo() + " Can't Change Price Order Quote is 'K'";
					if (displayError) {
						this.showErrorMessage(chgpriceError);
					}
					return false;
				}else {
					return true;
				}

			}else {
				chgpriceError = "Order# " + order.getOrderNo() + " Can't Change Price Order ShortSale flag is 'E'";
				if (displayError) {
					this.showErrorMessage(chgpriceError);
				}
				return false;
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : isCanChangePrice : "
					+ displayError);
			IFisSystem.println(e);
			return false;
		}
	}

	public boolean isCanChangePrice() {
		return this.isCanChangePrice(true);
	}

	public boolean isCanFilterStatusOpenAll() {
		return CanFilterStatusOpenAll;
	}

	public boolean isDefaultFilterStatus() {
		return CanDefaultStatus;
	}


	public boolean isCanRemoveOrder(){
		return canRemoveOrder;
	}

	public boolean isCaseLocalCutForeign() {
		return caseLocalCutForeign;
	}

	private boolean isChangeAccount() {
		boolean err = false;
		// A true result means the selection is outside the grid, not that the change is allowed.
		if (getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()) {
			err = true;
		}
		if (err) {
			InfoDialog.showInfoDialog("Operation Error",
					this.showChangeAccountErrorText());
			errorDialog.requestFocus();
			return true;
		}
		return false;
	}

	private boolean isChangeNVDR() {
		boolean err = false;
		if (getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()) {
			err = true;
		}
		if (err) {
			InfoDialog.showInfoDialog("Operation Error",
					this.showChangeAccountErrorText());
			errorDialog.requestFocus();
			return true;
		}
		return false;
	}

	private boolean isChangePrice() {
		boolean err = false;
		if (getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()) {
			err = true;
		}
		if (err) {
			InfoDialog.showInfoDialog("Operation Error",
					this.showChangePriceErrorText());
			errorDialog.requestFocus();
			return true;
		}
		return false;
	}

	public boolean isDefaultApprove() {
		return defaultApprove;
	}

	public boolean isDefaultConfirmChange() {
		return defaultConfirmChange;
	}

	public boolean isDefaultConfirmPrice() {
		return defaultConfirmPrice;
	}

	public boolean isDoFirstTime() {
		return doFirstTime;
	}

	public boolean isDoOperation() {
		return doOperation;
	}

	public boolean isDynamic() {
		return dynamic;
	}

	public boolean isEnableSubKey() {
		return enableSubKey;
	}

	public boolean isEnterSameRight() {
		return EnterSameRight;
	}

	public boolean isExpandFlag() {
		return ExpandFlag;
	}

	public boolean isFlagSendMsg() {
		return flagSendMsg;
	}

	/**
	 * Only row 0 is inspected. Any non-blank cell there counts as data.
	 */
	public boolean isHaveDataInGrid() {
		for (int i = 0; i < this.getOrderConfirmGrid().getNumberOfColumns(); i++) {
			String ss = this.getOrderConfirmGrid().getGridCell(0, i);
			if (ss != null && !ss.trim().equalsIgnoreCase("")) {
				return true;
			}
		}
		return false;
	}

	public boolean isHideCheckBox() {
		return HideCheckBox;
	}

	public boolean isHidePanel() {
		return this.hidePanel;
	}

	private boolean isINVESTOR() {
		return INVESTOR;
	}

	private boolean isLocalCutForeign() {
		boolean result = false;
		// Investors never take this path, so the investor flag set below is always false.
		if (this.isINVESTOR()) {
			return false;
		}
		OrdersConfirmT order = getOrderConfirm(this.getSelectedRow());

		// If there is no selected order, the result is false.
		if (order != null) {
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
			MarketStatus mk = sec.getMkstatus();
			LocalCutForeignObj local = new LocalCutForeignObj();
			local.setAccType(((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
			local.setIsAfterClose(mk.isAfterClose());
			local.setIsInvestor(this.isINVESTOR());
			local.setOrderType(order.getSETOrderType());
			local.setSide(order.getSide());
			local.setSpecifiedType(typeForLocalCutForeignArr);
			local.setSymbol(order.getSecSymbol());
			local.setTrustee(this.getGridCell(col_ttf).trim());
			result = OrderControlFunction.isOperateLocalCutForeign(local);
		}
		return result;
	}

	public boolean isModeOMS() {
		return ModeOMS;
	}


}
