package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.AlertNeedApprove;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextAccount;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.Odt;
import com.fs.fisweb.order.msg.order_web.Oet;
import com.fs.fisweb.order.msg.order_web.Oot;
import com.fs.fisweb.order.msg.order_web.Oqt;
import com.fs.fisweb.order.msg.order_web.Ord;
import com.fs.fisweb.order.msg.order_web.Ort;
import com.fs.fisweb.order.msg.order_web.Out;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;

/**
 * Confirmation grid panel that turns the selected order row, with the values edited in its cells,
 * into change, cancel and query requests.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel
		implements ColumnSelectable, MouseListener, ComponentListener {
	private TextFixLength ivjAccountText = null;
	private OrdersConfirmT orderConF = null;
	private char mode = 'N';
	private String accName = null;
	private boolean useCrossServiceType = false;
	/**
	 * Last alert state pushed to AlertNeedApprove, so generateSound only calls it again when the
	 * state differs.
	 */
	private boolean AlertApproved;

	/**
	 * Column indexes into the grid, read through getGridCell by the request builders.
	 */
	public int col_vol, col_price, col_pub, col_ttf;
	private TextAccount ivjAccountTextGrid = null;
	private char decreaseForeign = 'N';
	private boolean CheckOrderChage = false;
	private AExpandOrderPopUpPanel ivjAExpandOrderPopUpPanel = null;
	private boolean sendMsgCheckChgPrice = false;
	private boolean sendMsgCheckChgAccount = false;

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Odt
	 */
	private Odt generateOdt(char force_send) {
		// Every field below comes from the row selected when the method is called, so the
		// selection must not move while the request is built.
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		Securities sec = SecuritiesTable
				.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()));
		Odt odt = new Odt(getOrderScreen());
		// Investors always send trader ID "0" and their own account; other users send the account
		// chosen on the panel.
		if (isINVESTOR()) {
			odt.setTraderID("0");
			odt.setAccID(MsgManager.getInstance().getCurrentUser().getAccID());
			odt.setAccType(MsgManager.getInstance().getCurrentUser().getAccType());

		} else {
			odt.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
			odt.setAccID(getNewAcctID());
			odt.setAccType(getNewAcctType());
		}
		odt.setOrderNo(ord.getOrderNo());
		odt.setTrusteeID(getNewTrusteeID());
		odt.setStockSym(ord.getSecSymbol());
		odt.setSide(ord.getSide());
		String price = KnFormat.cutComma(getGridCell(col_price));
		odt.setPrice(price);
		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		odt.setVolume(vol);
		if (odt.getVolume() == vol) {
			odt.setPublishVolume(pub);
		} else if (pub == 0) {
			odt.setPublishVolume(0);
		} else {
			odt.setPublishVolume(pub);
		}
		// Ten spaces fill the sub-broker account as a blank fixed-width field.
		odt.setSubBrkAccID("          ");
		odt.setForceSend(force_send);

		if (isModeOMS()) {
			odt.setServiceType('S');
		} else {
			odt.setServiceType(MappingFuncKey.serviceType);
		}

		// A buy always sends 'N'; only sells carry the panel's decreaseForeign setting.
		if (ord.getSide() == 'B') {
			odt.setDecreaseForeign('N');
		} else {
			odt.setDecreaseForeign(decreaseForeign);
		}

		// Records whether this request used force_send '0'; every call overwrites the flag.
		if (force_send == '0') {
			sendMsgCheckChgAccount = true;
		} else {
			sendMsgCheckChgAccount = false;
		}
		odt.setNewCondition(getAOrderEntryControlPanel1().getCondition());
		// Stays '0' unless the user is a trader and isCanChangeLimitToATOATC holds; the ATO case
		// is checked only when the market status code is 'P', the ATC case only during ATC time.
		odt.setChangeFlag('0');
		if (isCanChangeLimitToATOATC()
				&& MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			// Changing between a limit price and ATO/ATC sets the change flag
			if (sec.getMkstatus().getScCode() == 'P') {
				if ("ATO".equalsIgnoreCase(ord.getOrderPrice())
						&& !OrderControlFunction.isConditionPrice(price)) {
					odt.setChangeFlag('1');
				} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
						&& "ATO".equalsIgnoreCase(price)) {
					odt.setChangeFlag('1');
				}

				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						odt.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						odt.setChangeFlag('1');
					}
				}
			} else {
				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						odt.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						odt.setChangeFlag('1');
					}
				}
			}
		}

		odt.setRequest();
		return odt;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Out
	 */
	private Out generateOut(char force_send) {
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		Securities sec = SecuritiesTable
				.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()));
		Out out = new Out(getOrderScreen());

		if (isINVESTOR()) {
			out.setTraderID("0");
			out.setAccID(MsgManager.getInstance().getCurrentUser().getAccID());
			out.setAccType(MsgManager.getInstance().getCurrentUser().getAccType());

		} else {
			out.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
			out.setAccID(getNewAcctID());
			out.setAccType(getNewAcctType());
		}
		out.setOrderNo(ord.getOrderNo());
		out.setTrusteeID(getNewTrusteeID());
		// Sends the symbol of the security found in SecuritiesTable, while the other builders send
		// the row's own symbol.
		out.setStockSym(sec.getSecSymbol());
		out.setSide(ord.getSide());
		// The price set here is replaced further down from the price cell.
		out.setPrice(getShowprice());

		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		out.setVolume(vol);
		if (out.getVolume() == vol) {
			out.setPublishVolume(pub);
		} else if (pub == 0) {
			out.setPublishVolume(0);
		} else {
			out.setPublishVolume(pub);
		}
		out.setSubBrkAccID("          ");
		out.setForceSend(force_send);

		if (isModeOMS()) {
			out.setServiceType('S');
		} else {
			out.setServiceType(MappingFuncKey.serviceType);
		}

		if (getOrderConfirm(getSelectedRow()).getSide() == 'B') {
			out.setDecreaseForeign('N');
		} else {
			out.setDecreaseForeign(decreaseForeign);
		}

		// A price for which isConditionPrice is true goes out as "0.0", with the grid text kept
		// only in the show price; any other price is sent in both fields.
		String price = KnFormat.cutComma(getGridCell(col_price));
		out.setShowPrice(price);
		if (OrderControlFunction.isConditionPrice(price)) {
			out.setPrice("0.0");
		} else {
			out.setPrice(price);
		}

		out.setOrderType(ord.getSETOrderType());
		out.setChannelName(generateChannelName());

		if (force_send == '0') {
			sendMsgCheckChgAccount = true;
		} else {
			sendMsgCheckChgAccount = false;
		}
		out.setNewCondition(getAOrderEntryControlPanel1().getCondition());
		out.setChangeFlag('0');
		if (isCanChangeLimitToATOATC()
				&& MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			if (sec.getMkstatus().getScCode() == 'P') {
				if ("ATO".equalsIgnoreCase(ord.getOrderPrice())
						&& !OrderControlFunction.isConditionPrice(price)) {
					out.setChangeFlag('1');
				} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
						&& "ATO".equalsIgnoreCase(price)) {
					out.setChangeFlag('1');
				}

				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						out.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						out.setChangeFlag('1');
					}
				}
			} else {
				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						out.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						out.setChangeFlag('1');
					}
				}
			}
		}
		out.setRequest();
		return out;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Oet
	 */
	private Oet generateOet(OrdersConfirmT orderConfirm) {
		// Built from the row passed in, not the selected row.
		Oet oet = new Oet(getOrderScreen());
		oet.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oet.setAccID(orderConfirm.getAccID());
		oet.setStockSym(orderConfirm.getSecSymbol());
		oet.setPrice(orderConfirm.getOrderPrice());
		oet.setSide(orderConfirm.getSide());
		char sv = orderConfirm.getServiceType();
		// A non-blank service type on the row is sent as is. A blank one becomes "D" in mode 'C'
		// unless useCrossServiceType is set, in which case no service type is set at all; in any
		// other mode it is sent empty.
		if (sv == ' ') {
			if (mode == 'C') {
				if (useCrossServiceType == false) {
					oet.setServiceType("D");
				}
			} else {
				oet.setServiceType("");
			}
		} else {
			oet.setServiceType("" + sv);
		}
		oet.setRequest();
		return oet;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Oot
	 */
	private Oot generateOot(char check_vol_price) {
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		Oot oot = new Oot(getOrderScreen());
		oot.setTraderID(user.getUserID());
		oot.setOrderNo(ord.getOrderNo());

		String price = KnFormat.cutComma(getGridCell(col_price));
		oot.setPrice(price);

		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		oot.setVolume(vol);
		if (ord.getVolume() == vol) {
			oot.setPublish(pub);
		} else if (pub == 0) {
			oot.setPublish(0);
		} else {
			oot.setPublish(pub);
		}

		Securities sec = SecuritiesTable
				.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()));
		// Falls back to a board lot of 100 when the symbol is not in SecuritiesTable.
		int boardlot = 100;
		if (sec != null)
			boardlot = sec.getBoardLot();

		// Volumes below one board lot go to board 'O'; at or above it an 'O' order moves to 'M'
		// and any other board is kept. With a lot of 100, 50 shares give 'O' and 200 shares on an
		// 'O' order give 'M'.
		if (vol < boardlot) {
			oot.setBoard('O');
		} else {
			if (ord.getBoard() == 'O') {
				oot.setBoard('M');
			} else {
				oot.setBoard(ord.getBoard());
			}
		}
		if (isModeOMS()) {
			oot.setServiceType('S');
		} else {
			oot.setServiceType(MappingFuncKey.serviceType);
		}
		// Only the first character of the trustee cell is sent; a blank cell sends an empty
		// trustee ID.
		String ttf = getGridCell(col_ttf);
		if (!StringUtils.blank(ttf))
			oot.setTrusteeID(ttf.charAt(0) + "");
		else {
			oot.setTrusteeID("");
		}

		oot.setCheck_Vol_Price(check_vol_price);
		// Traders send a blank ten-character password, the row's account and the view user's
		// account type, and must be TraderUser instances for the cast to hold; other users send
		// the PIN field wrapped in PasswordString with length 10.
		if (user.getUserType() == 'T') {
			oot.setPassword("          ");
			oot.setAccID(ord.getAccID());
			oot.setAccountType(((TraderUser) user).getViewUser().getAccType());
		} else {
			PasswordString pwd = new PasswordString(getPinText().getText(), 10);
			oot.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
			oot.setAccountType(user.getAccType());
		}
		oot.setSide(ord.getSide());
		oot.setStockSym(ord.getSecSymbol());

		oot.setNewCondition(getAOrderEntryControlPanel1().getCondition());
		oot.setChangeFlag('0');
		if (isCanChangeLimitToATOATC()
				&& MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {

			if (sec.getMkstatus().getScCode() == 'P') {
				if ("ATO".equalsIgnoreCase(ord.getOrderPrice())
						&& !OrderControlFunction.isConditionPrice(price)) {
					oot.setChangeFlag('1');
				} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
						&& "ATO".equalsIgnoreCase(price)) {
					oot.setChangeFlag('1');
				}

				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						oot.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						oot.setChangeFlag('1');
					}
				}
			} else {
				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						oot.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						oot.setChangeFlag('1');
					}
				}
			}
		}

		oot.setRequest();
		// Only the Oot and Oqt builders set CheckOrderChage and call hideMarket5Price.
		CheckOrderChage = true;
		hideMarket5Price();
		// Records whether this request used check_vol_price '0'; every call overwrites the flag.
		if (check_vol_price == '0') {
			sendMsgCheckChgPrice = true;
		} else {
			sendMsgCheckChgPrice = false;
		}
		return oot;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Oqt
	 */
	private synchronized Oqt generateOqt(char chk_price_vol) {
		// Synchronized on the panel, unlike the other builders.
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		Oqt oqt = new Oqt(getOrderScreen());
		oqt.setTraderID(user.getUserID());
		oqt.setOrderNo(ord.getOrderNo());
		// The price set here is replaced further down from the price cell.
		oqt.setPrice(getShowprice());

		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));

		oqt.setVolume(vol);
		if (ord.getVolume() == vol) {
			oqt.setPublish(pub);
		} else if (pub == 0) {
			oqt.setPublish(0);
		} else {
			oqt.setPublish(pub);
		}

		Securities sec = SecuritiesTable
				.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()));
		int boardlot = 100;
		if (sec != null)
			boardlot = sec.getBoardLot();

		if (vol < boardlot) {
			oqt.setBoard('O');
		} else {
			if (ord.getBoard() == 'O') {
				oqt.setBoard('M');
			} else {
				oqt.setBoard(ord.getBoard());
			}
		}
		if (isModeOMS()) {
			oqt.setServiceType('S');
		} else {
			oqt.setServiceType(MappingFuncKey.serviceType);
		}
		String ttf = getGridCell(col_ttf);
		if (!StringUtils.blank(ttf))
			oqt.setTrusteeID(ttf.charAt(0) + "");
		else {
			oqt.setTrusteeID("");
		}

		oqt.setCheck_Vol_Price(chk_price_vol);
		if (user.getUserType() == 'T') {
			oqt.setPassword("          ");
			oqt.setAccID(ord.getAccID());
			oqt.setAccountType(((TraderUser) user).getViewUser().getAccType());
		} else {
			PasswordString pwd = new PasswordString(getPinText().getText(), 10);
			oqt.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
			oqt.setAccountType(user.getAccType());
		}
		oqt.setStockSym(ord.getSecSymbol());
		oqt.setSide(ord.getSide());

		String price = KnFormat.cutComma(getGridCell(col_price));
		oqt.setShowPrice(price);
		if (OrderControlFunction.isConditionPrice(price)) {
			oqt.setPrice("0.0");
		} else {
			oqt.setPrice(price);
		}
		oqt.setOrderType(ord.getSETOrderType());
		oqt.setChannelName(generateChannelName());

		oqt.setNewCondition(getAOrderEntryControlPanel1().getCondition());
		oqt.setChangeFlag('0');
		if (isCanChangeLimitToATOATC()
				&& MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			if (sec.getMkstatus().getScCode() == 'P') {
				if ("ATO".equalsIgnoreCase(ord.getOrderPrice())
						&& !OrderControlFunction.isConditionPrice(price)) {
					oqt.setChangeFlag('1');
				} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
						&& "ATO".equalsIgnoreCase(price)) {
					oqt.setChangeFlag('1');
				}

				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						oqt.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						oqt.setChangeFlag('1');
					}
				}
			} else {
				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						oqt.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						oqt.setChangeFlag('1');
					}
				}
			}
		}

		oqt.setRequest();
		CheckOrderChage = true;
		hideMarket5Price();

		if (chk_price_vol == '0') {
			sendMsgCheckChgPrice = true;
		} else {
			sendMsgCheckChgPrice = false;
		}
		return oqt;
	}

	private String generateChannelName() {
		String chname = "";
		if (isAfterCloseFlag()) {
			// It's After Close
			chname = IFisScreenParameter.getSelf().getChannelName_ATC();
		} else {
			chname = IFisScreenParameter.getSelf().getChannelName_Normal();
		}
		// Logged on every call, so each Out and Oqt request leaves a trace of its channel.
		IFisSystem.println("ChannelName = " + chname);
		return chname;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Ord
	 */
	public Ord generateOrd() {
		Ord ord = new Ord(getOrderScreen());
		// Uses getOrderNoChanged rather than the selected row.
		ord.setOrderNo(getOrderNoChanged());
		return ord;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Ort
	 */
	public Ort generateOrt() {
		// The order number is read once, from the row selected at call time.
		long ordNo = getOrderConfirm(getSelectedRow()).getOrderNo();
		Ort ort = new Ort(getOrderScreen());
		ort.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ort.setOrderNo(ordNo);
		ort.setRequest();
		return ort;
	}

	public void generateSound() {
		// A null or empty list returns at once and leaves the alert as it is.
		if (getOrdersConfirm() == null)
			return;
		if (getOrdersConfirm().length == 0)
			return;

		try {
			boolean alertApprove = false;
			for (int i = 0; i < getOrdersConfirm().length; i++) {
				// A status of "A", ignoring surrounding spaces, on any row turns the alert on;
				// null rows and null statuses are skipped.
				if (getOrdersConfirm()[i] != null && getOrdersConfirm()[i].getStatus() != null
						&& getOrdersConfirm()[i].getStatus().trim().equals("A")) {
					alertApprove = true;
					break;
				}
			}
			// only toggle the alert when the approval state changes
			if (alertApprove != AlertApproved) {
				AlertNeedApprove.getInstance().setAlert(alertApprove);
				AlertApproved = alertApprove;
			}
		} catch (Exception e) {
			IFisSystem.println("Exception at generateSound");
		}

	}

	/**
	 * @return java.lang.String
	 */
	public String getAccName() {
		return accName;
	}

	/**
	 * @return java.lang.String
	 */
	public String getAccountID() {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		String acc = null;
		// Investors get their own account; traders get the row's account, with an empty ID
		// returned as null; any other user type gets null.
		switch (user.getUserType()) {
		case 'I':
			acc = user.getAccID();
			break;
		case 'T':
			acc = orderConF.getAccID().equals("") ? null : orderConF.getAccID();
			break;
		}
		return acc;
	}

	/**
	 * Return the AccountText property value.
	 * 
	 * @return TextFixLength
	 */
	private TextFixLength getAccountText() {
		// Built once on first use; later calls return the same instance.
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextFixLength();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setHotKeyType(2);
				ivjAccountText.setText("");

				ivjAccountText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjAccountText.setBounds(257, 240, 90, 20);
				ivjAccountText.setUpperCase(true);
				// Account entry is limited to 10 upper-case characters.
				ivjAccountText.setMaxLength(10);
				ivjAccountText.setEnableLeftRightForHotkey(true);
				// This font replaces the dialog font set above.
				ivjAccountText.setFont(IFisScreenParameter.getSelf()
						.getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountText;
	}

	/**
	 * Return the AccountTextGrid property value.
	 * 
	 * @return TextAccount
	 */
	private TextAccount getAccountTextGrid() {
		// Built once on first use; later calls return the same instance.
		if (ivjAccountTextGrid == null) {
			try {
				ivjAccountTextGrid = new TextAccount();
				ivjAccountTextGrid.setName("AccountTextGrid");
				ivjAccountTextGrid.setText("");
				ivjAccountTextGrid.setBackground(Color.white);
				ivjAccountTextGrid.setBounds(0, 0, 92, 20);
				ivjAccountTextGrid.setForeground(Color.black);
				ivjAccountTextGrid.setDisablePgUpPgDn(true);
				ivjAccountTextGrid.setUppercase(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountTextGrid;
	}

	/**
	 * Return the AExpandOrderPopUpPanel property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.AExpandOrderPopUpPanel
	 */
	private AExpandOrderPopUpPanel getAExpandOrderPopUpPanel() {
		// Built once on first use and hidden until shown elsewhere.
		if (ivjAExpandOrderPopUpPanel == null) {
			try {
				ivjAExpandOrderPopUpPanel = new com.fs.fisweb.order.screen.component.AExpandOrderPopUpPanel();
				ivjAExpandOrderPopUpPanel.setName("AExpandOrderPopUpPanel");
				ivjAExpandOrderPopUpPanel.setLocation(12, 266);
				ivjAExpandOrderPopUpPanel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAExpandOrderPopUpPanel;
	}
}
