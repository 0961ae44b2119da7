package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.AVi;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid2;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {

	private ScsGrid2 grid = null;
	private boolean clearStock = false;
	private boolean clearAccount = false;
	private String normSymbol = null;
	private String trustee = null;
	private int col_si;
	private int col_st;
	private int col_vo;
	private int col_pv;
	private int col_co;
	private int col_da;
	private int col_tt;
	private int col_ot;
	private int col_bd;
	private int oldShowType = -99;
	private String isDefaultApprove = "Y";
	private int backColumn;
	private boolean WarningXDColor = false;
	private boolean WarningTurnoverlist = true;

	public void manageParameters() {

		setSide(Parameter.getParameterString(getScreen().getPropertiesScreen(), "Side", getSide() + ""));
		// Condition entry, BLS layout and investor pub/con keying are forced on here, whatever the
		// screen properties say.
		setCanCondition(true);
		setCanDupOrder(
				Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "canDupOrder", isCanDupOrder()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));

		setStartATC(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartATC", " "));
		setLabelATCBackground(DPColor.getColor(
				Parameter.getParameterString(getScreen().getPropertiesScreen(), "ATC_BgColor", null)));
		setLabelATCForeground(DPColor.getColor(
				Parameter.getParameterString(getScreen().getPropertiesScreen(), "ATC_FgColor", null)));
		setKeyBuy(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "keyBuy", -1));
		setKeySell(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "keySell", -1));
		setBlsVersion(true);
		setDefaultConfirmPrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "defaultConfirmPrice",
				isDefaultConfirmPrice()));
		isDefaultApprove = Parameter.getParameterString(getScreen().getPropertiesScreen(), "defaultApprove",
				isDefaultApprove);

		setAutoBack(Parameter.getParameterString(getScreen().getPropertiesScreen(), "AutoBack", getAutoBack()));
		setTypeForLocalCutForeign(Parameter.getParameterString(getScreen().getPropertiesScreen(), "typeForLocalCutForeign",
				getTypeForLocalCutForeign()));
		
		setLockStockSell(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "LockStockSell", isLockStockSell()));
		setLockStockBuy(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "LockStockBuy", isLockStockBuy()));

		setPWDText(Parameter.getParameterString(getScreen().getPropertiesScreen(), "PWDText", getPWDText()));
		setSendAfterCloseOrder(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "SendAfterCloseOrder", isSendAfterCloseOrder()));
		setWarningValueGT3million(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningValueGT3million", isWarningValueGT3million()));
		setDefaultWarningValueGT3million(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DefaultWarningValueGT3million", isDefaultWarningValueGT3million()));
		setCanEntryPWDFirst(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanEntryPWDFirst", isCanEntryPWDFirst()));
		setMaxLengthPWD(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MaxLengthPWD", getMaxLengthPWD()));
		setMaxValue(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MaxValue", getMaxValue()));
		setMinValue(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MinValue", getMinValue()));
		setInvestorCanKey_MP(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "investorCanKey_MP", isInvestorCanKey_MP()));
		setSubBrkList(Parameter.getParameterString(getScreen().getPropertiesScreen(), "subBrkList", getSubBrkList()));

		setAutoSkipSymbol(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "autoSkipSymbol", isAutoSkipSymbol()));
		setFocusPinFrst(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "focusPinFrist", isFocusPinFrst()));
		setKeyLeftKeepAcc(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "KeyLeftKeepAccount", isKeyLeftKeepAcc()));
		setUnKeepEnterConfirm(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "UnKeepEnterConfirm", isUnKeepEnterConfirm()));
		
		setCanPageUp_NVDR(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanPageUp_NVDR", isCanPageUp_NVDR()));
		setWarningTSFCPrice_LT_Last(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningTSFCPriceLTLast", isWarningTSFCPrice_LT_Last()));
		setInvestorCanKey_pub_con(true);
		setModeOMS(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ModeOMS", isModeOMS()));
		setPopup5price(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Popup5Price", isPopup5price()));
		setAutoSwitchSymbol(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "AutoSwitchSymbol", isAutoSwitchSymbol()));
		setShowLastSale(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowLastSale", isShowLastSale()));
		setShowAtiTradeScreen(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowAtiTradeScreen", isShowAtiTradeScreen()));
		setNoAuthorizeBackColor(getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(), "NoAuthorizeBackground", "")));
		setNoAuthorizeForeColor(getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(), "NoAuthorizeForeground", "")));
		setWarningTurnoverlist(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningTurnoverlist", isWarningTurnoverlist()));
		setWarningXDColor(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningXDColor", isWarningXDColor()));
		// charAt(0) needs a non-empty value; an empty DefaultOrderType property throws here. The
		// default is the current type as a one-character string.
		setDefaultOrderType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultOrderType", getDefaultOrderType()+"").charAt(0));
		setHaltCheckAfterAccount(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "HaltErrorAccount", isHaltCheckAfterAccount()));
		setCheckMaxValuePerOrderBySide(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CheckMaxValuePerOrderBySide", isCheckMaxValuePerOrderBySide()));
		setDefaultConfirmMaxValueBySide(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultConfirmMaxValueBySide", getDefaultConfirmMaxValueBySide()));
		setWarningBenefitFirstDate(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningBenefitFirstDate", isWarningBenefitFirstDate()));
		setFastDupOrder(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "FastDuplicateOrder", isFastDupOrder()));
		setKeyBreakFastDupOrder(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "KeyBreakFastDupOrder", getKeyBreakFastDupOrder()));
		setScreenLabel(Parameter.getParameterString(getScreen().getPropertiesScreen(), "ScreenLabel", getScreenLabel()));
		setLimitSecurityType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitSecurityType", getLimitSecurityType()));
		// A missing limit property reads as "0".
		setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
		setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
	}

	public void setWarningTurnoverlist(boolean newWarningTurnoverlist) {
		this.WarningTurnoverlist = newWarningTurnoverlist;
	}

	public void setWarningXDColor(boolean newWarningXDColor) {
		this.WarningXDColor = newWarningXDColor;
	}

	public void matchAutoBack(String key) {
		this.backColumn = col_ot;
		// Every recognised key breaks on the first pass, so the loop acts as a single check. An
		// unknown key, or col_pv at or beyond the column count, leaves backColumn at col_ot.
		for (int i = col_pv; i < getentry_grid().getNumberOfColumns(); i++) {
			if (key.equals("PUBLISH")) {
				// An investor lands on the publish column only with pub/con keying allowed.
				// Otherwise backColumn stays col_ot. manageParameters always sets that flag true.
				if (!isINVESTOR() || isInvestorCanKey_pub_con()) {
					this.backColumn = col_pv;
				}
				break;
			} else if (key.equals("CON")) {
				// Unlike PUBLISH, the condition column needs the pub/con flag for every user type,
				// not only investors.
				if (isInvestorCanKey_pub_con()) {
					this.backColumn = col_co;
				}
				break;
			} else if (key.equals("DATE")) {
				this.backColumn = col_da;
				break;
			} else if (key.equals("TTF")) {
				this.backColumn = col_tt;
				break;
			} else if (key.equals("OT")) {
				this.backColumn = col_ot;
				break;
			} else if (key.equals("BD")) {
				this.backColumn = col_bd;
				break;
			}

		}
	}

	private void nofocus() {
		getentry_grid().setSelectedCell(0, 0);
	}

	public void passwordGrid_KeyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			// The typed text is stored as the password before any check, so a short or blank PIN
			// still replaces the previous one.
			setPassword(getPasswordText().getText());
			// A blank PIN does nothing and focus stays on the password field.
			if (getPasswordText().getText() != null && getPasswordText().getText().trim().length() != 0) {
				// Length is counted after trimming, so "12 3 " counts as four characters.
				if (getPasswordText().getText().trim().length() < 4) {
					if (getDefaultOrderType() != ' ') {
						gettagscreenLabel().setVisible(false);
					}
					setWarning(false);
					displayError("Pin must not have less than 4 charactor", true);
					break;
				}
				if (isFocusPinFrst()) {
					// PIN entered first: confirm directly when the order fields are already filled
					String sec = getentry_grid().getGridCell(0, col_st);
					double vol = getVolume();
					double pri = getPrice();
					// Volume and price must both be above zero and a symbol present; otherwise
					// focus goes to the symbol cell to finish the order.
					if (sec != null && sec.trim().length() > 0 && !(vol <= 0.0) && !(pri <= 0.0)) {
						goConfirm();
						break;
					}
					getentry_grid().setEnabled(true);
					getentry_grid().setCellSelectable(0, col_st, true);
					getentry_grid().setSelectedCell(0, col_st);
					break;
				}
				// Without PIN-first, confirmation waits until every required field is filled; the
				// check also moves focus to the first empty field.
				if (checkCompleteFieldAndFocus()) {
					getPasswordText().setEnabled(false);
					goConfirm();
				}
			}
			break;
		case KeyEvent.VK_LEFT:
			setWarning(true);
			geterror_grid().setGridCell(0, 2, "");
			// The PIN box stays enabled on the way back only when PIN-first entry is allowed and
			// the PIN is neither saved nor shared across multi-order entry.
			if (!isCanEntryPWDFirst() || isMultiOrderEntry() || isSavePin()) {
				getPasswordText().setEnabled(false);
			}
			getentry_grid().setEnabled(true);
			geterror_grid().setEnabled(false);
			setWarning(true);
			displayError(OrderErrorMsg.NO_ERR);
			if (isFocusPinFrst()) {
				getentry_grid().setEnabled(true);
				getentry_grid().setCellSelectable(0, col_st, true);
				getentry_grid().setSelectedCell(0, col_st);
				break;
			}
			getentry_grid().setSelectedCell(0, col_tt);
			// chkNotEntryField picks the column to return to, starting from the one chosen by
			// matchAutoBack.
			int col = chkNotEntryField(backColumn, true, getentry_grid());
			getentry_grid().setCellSelectable(0, col, true);
			getentry_grid().setSelectedCell(0, col);
			break;
		default:
			break;
		}
	}

	public void passwordLabel_MouseClicked(MouseEvent mouseEvent) {
		checkFocusConfirm();
	}

	public void passwordPanel_MouseClicked(MouseEvent mouseEvent) {
		checkFocusConfirm();
	}

	public void passwordText_MouseClicked(MouseEvent mouseEvent) {
		getentry_grid().setEnabled(false);
		// Column -1 leaves no cell selected while the PIN box has focus.
		getentry_grid().setSelectedCell(0, -1);
		if (IFisScreenParameter.getSelf().isITradeScreenINV()) {
			getPasswordText().requestFocus();
		} else {
			checkFocusConfirm();
		}
	}

	private void refreshEntryGrid() {

		String[] tmp = new String[15];
		if (isINVESTOR()) {
			tmp = gtInvCol;
		} else {
			tmp = gtBrkCol;
		}

		getentry_grid().setColumnSettings(tmp);
		getentry_grid().refresh();

		// The col_* indexes depend on the column settings just applied, so they are recomputed
		// before any of them is used.
		col_reset();
		getentry_grid().setColumnSelectable(col_si, true);

		clear();

		// Unlike manageParameters, a rebuilt grid falls back to side "B", not the current side.
		setSide(Parameter.getParameterString(getScreen().getPropertiesScreen(), "Side", "B"));
		// -99 is the field's starting value, so the panel is left as if freshly created.
		oldShowType = -99;
		resizeAll();
		setSubBrkList(getSubBrkList());
	}

	@Override
	public void requestFocus() {
		getconfirm().setVisible(false);
		getconfirm().setEnabled(false);

		getentry_grid().setEnabled(true);
		getentry_grid().setColumnSelectable(1, true);
		getentry_grid().setColumnSelectable(2, true);

		getentry_grid().setGridCell(0, col_st, getSecSymbol());

		if (!isModeOMS()) {
			// With a trustee set, a TTF/TDR symbol is swapped for its underlying normal stock; OMS
			// mode never switches.
			if (isAutoSwitchSymbol()) {
				if (!StringUtils.blank(trustee) && !StringUtils.blank(getentry_grid().getGridCell(0, col_st))) {
					String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getentry_grid().getGridCell(0, col_st).trim()).trim();
					setSecSymbol(normSymbol);
				}
			}
		}

		if (isINVESTOR()) {
			if (isSavePin()) {
				getPasswordPanel().setVisible(false);
				getPasswordText().setEnabled(false);
			} else if (isFocusPinFrst() && !isMultiOrderEntry()) {
				getPasswordPanel().setVisible(true);
				getPasswordText().setText("");
				getentry_grid().setEnabled(false);
				getPasswordText().setEnabled(true);
				getPasswordText().requestFocus();
				return;
			}
		}

		if (!isAutoSkipSymbol() && !isStepForward()) {
			getentry_grid().setColumnSelectable(col_si, true);
			getentry_grid().setColumnSelectable(col_st, true);
			getentry_grid().setSelectedCell(0, col_si);
		} else if (getentry_grid().getGridCell(0, col_st) != null && getentry_grid().getGridCell(0, col_st).trim().length() > 0) {
			int skip = checkValidStock(getentry_grid().getGridCell(0, col_st).trim());
			skip = setSecSymbol(getentry_grid().getGridCell(0, col_st).trim());

			// A symbol that is accepted skips ahead to volume and opens the 5-price popup. A
			// rejected one keeps focus on the symbol cell.
			if (skip == OrderErrorMsg.NO_ERR) {
				set5PriceLocation();
				getentry_grid().setCellSelectable(0,col_vo,true);
				grid.setColumnSelectable(col_vo, true);
				grid.setColumnSelectable(col_vo + 1, true);
				getentry_grid().setSelectedCell(0, col_vo);
			} else {
				getentry_grid().setSelectedCell(0, col_st);
			}
		} else {
			getentry_grid().setSelectedCell(0, col_st);
		}
	}

	public void resendMsgPrice3(){
		getshowPrice3().resendMessage();
	}

	private void resetData() {
		// The stock and account are cleared only when their flags are set; otherwise they carry
		// over to the next order.
		if (clearStock) {
			setSecSymbol(null);
		}
		if (clearAccount) {
			setAccount(null);
		}
		// reset Side
		if (getSide() == ' ') {
			setSide('B');
		}
		// reset Quantity
		setVolume(" ");
		// reset Price
		setPrice(" ");
		// reset Pub
		setPubVolume(" ");
		// reset Condition
		setCondition(" ");
		// reset orderType
		if (getDefaultOrderType() == ' ') {
			setOrderType("");
		}
		if (!isModeOMS()) {
			if (isAutoSwitchSymbol()) {
				setTrustee(" ");
			}
		}
		// reset Board
		setBoard(' ');
		setBrokerID(0);
		
		// With keep-customer-PIN on, the PIN carries over to the next order.
		if (!IFisScreenParameter.getSelf().isKeepCustPin())
			setPassword(null);

	}

	@Override
	public void resetMessage() {
		copyToGlobal();
		clear();

		getmarket5PricePanel().setVisible(false);
	}

	@Override
	public void resize() {
		try {
			// The investor trade screen has no 30-pixel allowance below the stock info grid. Any
			// failure is only logged and the size stays as it was.
			if (IFisScreenParameter.getSelf().isITradeScreenINV()) {
				setSize(getSize().width, getentry_grid().getSize().height + getstockInfo_grid().getSize().height);
			} else {
				setSize(getSize().width, getentry_grid().getSize().height + getstockInfo_grid().getSize().height + 30);
			}
		} catch (Exception e) {
			IFisSystem.println("Exception at resize:AOrderEntryPanel");
		}
	}

	public void resizeAll() {

		getentry_grid().setLocation(0, 0);
		getstockInfo_grid().setLocation(0, getentry_grid().getSize().height);

		if (isINVESTOR()) {
			
			gettransactionBarPanel().setVisible(false);
			
			getshowPrice3().setLocation(getentry_grid().getSize().width, 0);
			getCustomerDetail().setLocation(getentry_grid().getSize().width + 20, 0);
			// The PIN panel sits 70 pixels in from the right edge of the stock info grid, just
			// below the entry grid.
			getPasswordPanel().setLocation(getstockInfo_grid().getSize().width-70, getentry_grid().getSize().height);
			
			if (isMultiOrderEntry()) {
				
				getPasswordPanel().setVisible(false);
				getconfirm().setLocation(getstockInfo_grid().getSize().width, getentry_grid().getSize().height);
				getconfirm().setVisible(false);
				getconfirm().setEnabled(false);
				geterror_grid().setLocation(getconfirm().getLocation().x + getconfirm().getSize().width + 1, getentry_grid().getSize().height);
			} else
				geterror_grid().setLocation(getPasswordPanel().getLocation().x + getPasswordPanel().getSize().width + 1,
						getentry_grid().getSize().height);
			// The error grid stretches from its left edge to the panel's right edge.
			geterror_grid().setSize(getSize().width - geterror_grid().getLocation().x, geterror_grid().getSize().height);
			getapproveGrid().setLocation(geterror_grid().getLocation());
			getapproveGrid().setSize(getSize().width - getstockInfo_grid().getSize().width,
					getapproveGrid().getSize().height);

		} else {
			if (isBlsVersion()) {
				getshowPrice3().setLocation(getentry_grid().getSize().width, 0);
				gettransactionBarPanel().setLocation(getentry_grid().getSize().width, 0);
				geterror_grid().setLocation(getstockInfo_grid().getSize().width + 10,
						getentry_grid().getSize().height);
				getapproveGrid().setLocation(geterror_grid().getLocation());

			} else {
				getshowPrice3().setLocation(getstockInfo_grid().getSize().width + 10,
						getentry_grid().getSize().height);
				gettransactionBarPanel().setLocation(getstockInfo_grid().getSize().width + 10,
						getentry_grid().getSize().height);
				geterror_grid().setLocation(getshowPrice3().getLocation());
				getapproveGrid().setLocation(getshowPrice3().getLocation());
			}
			getwarnShortSaleLabel().setLocation(geterror_grid().getLocation());
			geterror_grid().setSize(getSize().width - getstockInfo_grid().getSize().width,
					geterror_grid().getSize().height);
			// For non-investors the error grid is placed and sized but starts hidden.
			geterror_grid().setVisible(false);
			getapproveGrid().setSize(getSize().width - getstockInfo_grid().getSize().width,
					getapproveGrid().getSize().height);
		}
	}

	@Override
	public void run() {
		// Counts down the order response wait once per second; on timeout re-enables entry and reports no response
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				IFisSystem.println(e);
			}
			if (isWaittingOrderResponse()) {
				if (getWaittingCounter() >= 0) {
					setWaittingCounter(getWaittingCounter() - 1);
					continue;
				} else {
					// On timeout the panel returns to entry state: pre-trade risk is marked
					// unsent, the grid and PIN are re-enabled, the entry is cleared and the
					// no-response error is shown.
					if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
						getPreTradeCtrl().setSent(false);
					}
					getentry_grid().setEnabled(true);
					if (isINVESTOR() && !isMultiOrderEntry() && !isSavePin()) {
						getPasswordText().setEnabled(true);
					}
					clearEntry();
					requestFocus();
					getconfirm().setEnabled(false);
					setWaittingOrderResponse(false);
					setWarning(false);
					displayError(OrderErrorMsg.ORDER_NORESP);
				}
			}
		}
	}

	public void saveCheckBox_MouseClicked(MouseEvent mouseEvent) {
		User user = MsgManager.getInstance().getCurrentUser();
		// Only an investor user ('I') has a saved-PIN setting; for other types the checkbox has no
		// effect.
		if (user.getUserType() == 'I') {
			((InvestorUser) user).setSavePin(getsaveCheckBox().getState());
		}
	}
	/**
	 * Send AVI
	 */
	public void Send_Avi() {
		
		// A message is generated only for a buy or sell side; any other side sends nothing.
		if (getSide() == 'B' || getSide() == 'S') {
			AVi avi = generate_Avi('2', getSide(), getSecSymbol(), 0, 0);
			changeMessage(0, avi);
		}
	}
	public void set5PriceLocation() {
		if (!isPopup5price())
			return;
		if (getmarket5PricePanel().isVisible())
			return;
		if (!isAlreadyAdd()) {
			// The popup is moved from this panel onto the applet so it can draw outside this
			// panel's bounds. The alreadyAdd flag makes the move happen only once.
			remove(getmarket5PricePanel());
			Container container = getParent();
		    int x = getLocation().x;
		    int y = getLocation().y;
		    // Sum the offsets of all parents up to the applet
		    while (!container.equals(MsgManager.getInstance().getApplet())) { 
		    	x += container.getLocation().x;
		    	y += container.getLocation().y;
		    	container = container.getParent();
		    }
		    // Index 0 puts the popup first among the applet's children, so it paints above the
		    // rest.
		    MsgManager.getInstance().getApplet().add(getmarket5PricePanel(), 0);
		    setAlreadyAdd(true);
			// The popup is placed just above this panel, 5 pixels in from its left edge.
			getmarket5PricePanel().setBounds(x + 5, y - getmarket5PricePanel().getSize().height, 
					getmarket5PricePanel().getBounds().width, 
					getmarket5PricePanel().getSize().height);
		}
		getmarket5PricePanel().setVisible(true);
	}
	@Override
	public void setAccID(String newAccID) {
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}
}
