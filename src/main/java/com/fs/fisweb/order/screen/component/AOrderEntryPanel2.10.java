package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;

public class AOrderEntryPanel2 extends BaseOrderPanel implements Runnable {
	//FIS BRK
	private boolean FISBRK = false;
	//FIS STDX
	private boolean FISSTDX = false;
	/**
	 * INVESTOR is the starting mode. setFISBRK and setFISSTDX switch it off.
	 */
	private boolean INVESTOR = true;

	/**
	 * These are column indexes into row 0 of the entry grid for symbol, volume, price, trustee
	 * text and sub-broker.
	 */
	private int col_st, col_vo, col_pr, col_tt,col_bk;
	private Color defBg;
	//for OMS
	private OrdersConfirmT orderOMS = new OrdersConfirmT();
	private boolean defaultWarningValueGT3million = false;

	private boolean canEntryPWDFirst = false;
	private long tmpVolume = 0;
	private int maxLengthPWD = 0;

	public void setDefaultWarningValueGT3million(boolean defaultWarningValueGT3million) {
		this.defaultWarningValueGT3million = defaultWarningValueGT3million;
	}
	public boolean isCanEntryPWDFirst() {
		return canEntryPWDFirst;
	}

	public void setCanEntryPWDFirst(boolean canEntryPWDFirst) {
		this.canEntryPWDFirst = canEntryPWDFirst;
	}

	public long getTmpVolume() {
		return tmpVolume;
	}

	public void setTmpVolume(long tmpVolume) {
		this.tmpVolume = tmpVolume;
	}

	public int getMaxLengthPWD() {
		return maxLengthPWD;
	}

	public void setMaxLengthPWD(int maxLengthPWD) {
		this.maxLengthPWD = maxLengthPWD;
	}

	private String maxValue = "";
	private String minValue = "";

	
	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	/**
	 * The default 'N' matches none of the three style codes below.
	 */
	private char localCutForeignStyle = 'N';
	/**
	 * These codes are static, so their setters change them for every panel.
	 */
	private static char localCutForeign_Standart = '1';
	private static char localCutForeign_Partial = '2';
	private static char localCutForeign_AuthenApprove = '3';
	public static char getLocalCutForeign_Standart() {
		return localCutForeign_Standart;
	}

	public static void setLocalCutForeign_Standart(char localCutForeign_Standart) {
		AOrderEntryPanel2.localCutForeign_Standart = localCutForeign_Standart;
	}

	public static char getLocalCutForeign_Partial() {
		return localCutForeign_Partial;
	}

	public static void setLocalCutForeign_Partial(char localCutForeign_Partial) {
		AOrderEntryPanel2.localCutForeign_Partial = localCutForeign_Partial;
	}

	public static char getLocalCutForeign_AuthenApprove() {
		return localCutForeign_AuthenApprove;
	}

	public static void setLocalCutForeign_AuthenApprove(
			char localCutForeign_AuthenApprove) {
		AOrderEntryPanel2.localCutForeign_AuthenApprove = localCutForeign_AuthenApprove;
	}

	public char getLocalCutForeignStyle() {
		return localCutForeignStyle;
	}

	public void setLocalCutForeignStyle(char localCutForeignStyle) {
		this.localCutForeignStyle = localCutForeignStyle;
	}

	private boolean backKeyArrow = false;

	public boolean isBackKeyArrow() {
		return backKeyArrow;
	}

	public void setBackKeyArrow(boolean backKeyArrow) {
		this.backKeyArrow = backKeyArrow;
	}

	private boolean investorCanKey_MP;

	public boolean isInvestorCanKey_MP() {
		return investorCanKey_MP;
	}

	public void setInvestorCanKey_MP(boolean investorCanKey_MP) {
		this.investorCanKey_MP = investorCanKey_MP;
	}

	private String subBrkList;

	private boolean subBrkVersion; 
	private String[] subBrkArr;
	private boolean autoSkipSymbol;
	private boolean focusPinFrst;
	private boolean canPageUp_NVDR;
	// longer input is rejected as an invalid stock symbol
	private static int STOCK_LEN = 20;
	private boolean keyLeftKeepAcc = false;
	private boolean unKeepEnterConfirm;
	private boolean warningTSFCPrice_LT_Last;

	public String getSubBrkList() {
		return subBrkList;
	}

	/**
	 * The list is comma-separated. On a sub-broker screen, the first entry becomes the broker of
	 * row 0. A null or empty list leaves subBrkArr unchanged.
	 */
	public void setSubBrkList(String newSubBrkList) {
		subBrkList = newSubBrkList;
		if (subBrkList != null && subBrkList.length() > 0) {
			subBrkArr = FieldsList.list(subBrkList, ",".charAt(0));
			if (IFisScreenParameter.getSelf().isSubBrk()){
				setSubbroker(true);
				getentryGrid().setGridCell(0, col_bk, subBrkArr[0]);
			}
		}
	}
	
	public boolean isSubBrkVersion() {
		return subBrkVersion;
	}

	public void setSubBrkVersion(boolean subBrkVersion) {
		this.subBrkVersion = subBrkVersion;
	}
	
	public String[] getSubBrkArr() {
		return subBrkArr;
	}

	public void setSubBrkArr(String[] subBrkArr) {
		this.subBrkArr = subBrkArr;
	}
	
	
	/**
	 * User type 'T' follows the panel flag alone. Other users need both their own setting and the
	 * panel flag.
	 */
	public boolean isAutoSkipSymbol() {
		User user = getScreen().getApplet().getMsgM()
		.getCurrentUser();
		if (user.getUserType() == 'T') {
			return autoSkipSymbol;
		} else {
			
			if (user.isAutoSkipSymbol() && autoSkipSymbol){
				return true;
			} else {
				return false;
			}

		}
	}

	public void setAutoSkipSymbol(boolean autoSkipSymbol) {
		this.autoSkipSymbol = autoSkipSymbol;
	}
	
	public boolean isFocusPinFrst() {
		return focusPinFrst;
	}

	public void setFocusPinFrst(boolean focusPinFrst) {
		this.focusPinFrst = focusPinFrst;
	}

	public boolean isCanPageUp_NVDR() {
		return canPageUp_NVDR;
	}

	public void setCanPageUp_NVDR(boolean canPageUp_NVDR) {
		this.canPageUp_NVDR = canPageUp_NVDR;
	}

	

	public boolean isKeyLeftKeepAcc() {
		return keyLeftKeepAcc;
	}

	public void setKeyLeftKeepAcc(boolean keyLeftKeepAcc) {
		this.keyLeftKeepAcc = keyLeftKeepAcc;
	}

	public boolean isUnKeepEnterConfirm() {
		return unKeepEnterConfirm;
	}

	public void setUnKeepEnterConfirm(boolean unKeepEnterConfirm) {
		this.unKeepEnterConfirm = unKeepEnterConfirm;
	}

	public boolean isWarningTSFCPrice_LT_Last() {
		return warningTSFCPrice_LT_Last;
	}

	public void setWarningTSFCPrice_LT_Last(boolean warningTSFCPrice_LT_Last) {
		this.warningTSFCPrice_LT_Last = warningTSFCPrice_LT_Last;
	}

	/**
	 * Kiem tra gia so voi gia XD trong bang SECURITY
	 */
	private boolean CheckXD = true;

	public boolean isCheckXD() {
		return CheckXD;
	}

	public void setCheckXD(boolean checkXD) {
		CheckXD = checkXD;
	}

	private boolean WarningXDColor = false;

	public boolean isWarningXDColor() {
		return WarningXDColor;
	}

	public void setWarningXDColor(boolean warningXDColor) {
		WarningXDColor = warningXDColor;
	}

	private boolean WarningTurnoverlist = true;

	public boolean isWarningTurnoverlist() {
		return WarningTurnoverlist;
	}

	public void setWarningTurnoverlist(boolean warningTurnoverlist) {
		WarningTurnoverlist = warningTurnoverlist;
	}

	private char DefaultOrderType = ' ';

	public char getDefaultOrderType() {
		return DefaultOrderType;
	}

	public void setDefaultOrderType(char defaultOrderType) {
		DefaultOrderType = defaultOrderType;
	}

	private boolean HaltCheckAfterAccount = false;

	public boolean isHaltCheckAfterAccount() {
		return HaltCheckAfterAccount;
	}

	public void setHaltCheckAfterAccount(boolean haltCheckAfterAccount) {
		HaltCheckAfterAccount = haltCheckAfterAccount;
	}

	private boolean ModeOMS = false;

	public boolean isModeOMS() {
		return ModeOMS;
	}

	public void setModeOMS(boolean modeOMS) {
		ModeOMS = modeOMS;
	}

	public OrdersConfirmT getOrderOMS() {
		return orderOMS;
	}

	public void setOrderOMS(OrdersConfirmT orderOMS) {
		this.orderOMS = orderOMS;
	}

	private boolean CheckVolumeLimit = false;

	public boolean isCheckVolumeLimit() {
		return CheckVolumeLimit;
	}

	public void setCheckVolumeLimit(boolean checkVolumeLimit) {
		CheckVolumeLimit = checkVolumeLimit;
	}

	private boolean CheckMaxValuePerOrderBySide = false;



	public boolean isCheckMaxValuePerOrderBySide() {
		return CheckMaxValuePerOrderBySide;
	}

	public void setCheckMaxValuePerOrderBySide(
			boolean checkMaxValuePerOrderBySide) {
		CheckMaxValuePerOrderBySide = checkMaxValuePerOrderBySide;
	}
	
	private String DefaultConfirmMaxValueBySide = "N";
	
	public String getDefaultConfirmMaxValueBySide() {
		return DefaultConfirmMaxValueBySide;
	}

	public void setDefaultConfirmMaxValueBySide(String defaultConfirmMaxValueBySide) {
		DefaultConfirmMaxValueBySide = defaultConfirmMaxValueBySide;
	}

	private boolean multiOrderEntry = false;

	public boolean isMultiOrderEntry() {
		return multiOrderEntry;
	}

	public void setMultiOrderEntry(boolean multiOrderEntry) {
		this.multiOrderEntry = multiOrderEntry;
	}

	private boolean disableKeyUpDown = false;

	public boolean isDisableKeyUpDown() {
		return disableKeyUpDown;
	}

	public void setDisableKeyUpDown(boolean disableKeyUpDown) {
		this.disableKeyUpDown = disableKeyUpDown;
	}

	/**
	 * This is shared by all panels, while panelID belongs to each one.
	 */
	private static int countPanelID = 0;
	private int panelID = 0;

	public static int getCountPanelID() {
		return countPanelID;
	}

	public static void setCountPanelID(int countPanelID) {
		AOrderEntryPanel2.countPanelID = countPanelID;
	}

	public int getPanelID() {
		return panelID;
	}

	public void setPanelID(int panelID) {
		this.panelID = panelID;
	}

	private boolean stepForward = false;

	public boolean isStepForward() {
		return stepForward;
	}

	public void setStepForward(boolean stepForward) {
		this.stepForward = stepForward;
	}

	private boolean warningBenefitFirstDate = false;

	public boolean isWarningBenefitFirstDate() {
		return warningBenefitFirstDate;
	}

	public void setWarningBenefitFirstDate(boolean warningBenefitFirstDate) {
		this.warningBenefitFirstDate = warningBenefitFirstDate;
	}

	private boolean chkBenefit = false;

	public boolean isChkBenefit() {
		return chkBenefit;
	}

	public void setChkBenefit(boolean chkBenefit) {
		this.chkBenefit = chkBenefit;
	}

	private boolean chkWarningBenefit = false;

	public boolean isChkWarningBenefit() {
		return chkWarningBenefit;
	}

	public void setChkWarningBenefit(boolean chkWarningBenefit) {
		this.chkWarningBenefit = chkWarningBenefit;
	}

	private boolean oddlot = false;

	public boolean isOddlot() {
		return oddlot;
	}

	public void setOddlot(boolean oddlot) {
		this.oddlot = oddlot;
	}

	private boolean IPO_ERROR = false;

	public boolean isIPO_ERROR() {
		return IPO_ERROR;
	}

	public void setIPO_ERROR(boolean iPO_ERROR) {
		IPO_ERROR = iPO_ERROR;
	}
	
	private boolean GT3million_error = false;

	public boolean isGT3million_error() {
		return GT3million_error;
	}

	public void setGT3million_error(boolean gT3million_error) {
		GT3million_error = gT3million_error;
	}

	private boolean investorCanKey_Pub_Con = false;

	public boolean isInvestorCanKey_Pub_Con() {
		return investorCanKey_Pub_Con;
	}

	public void setInvestorCanKey_Pub_Con(boolean investorCanKey_Pub_Con) {
		this.investorCanKey_Pub_Con = investorCanKey_Pub_Con;
	}

	public boolean isFISBRK() {
		return FISBRK;
	}

	/**
	 * Turning this on clears FISSTDX and INVESTOR, so only one mode is on. Turning it off restores
	 * neither. The grid is refreshed either way.
	 */
	public void setFISBRK(boolean newFISBRK) {
		FISBRK = newFISBRK;
		if (isFISBRK()){
			FISSTDX = false;
			INVESTOR = false;
			getshowPrice3().setNumberOfRows(1);
		}
		refreshEntryGrid();
	}
	
	public boolean isFISSTDX() {
		return FISSTDX;
	}

	/**
	 * Turning this on clears FISBRK and INVESTOR. Turning it off restores neither. The grid is
	 * refreshed either way.
	 */
	public void setFISSTDX(boolean newFISSTDX) {
		FISSTDX = newFISSTDX;
		if (isFISSTDX()){
			FISBRK = false;
			INVESTOR = false;
			getshowPrice3().setNumberOfRows(1);
		}
		refreshEntryGrid();
	}

	public boolean isINVESTOR() {
		return INVESTOR;
	}

	/**
	 * Unlike the other two modes, this setter neither clears the others nor refreshes the grid.
	 */
	public void setINVESTOR(boolean iNVESTOR) {
		INVESTOR = iNVESTOR;
	}

	private boolean subbroker = false;

	public boolean isSubbroker() {
		return subbroker;
	}

	/**
	 * True only while the market is not trading and the ATC start flag is set: after close for any
	 * non-blank flag, or in runoff when the flag is 'C'. A blank symbol or an unknown security
	 * gives false.
	 */
	private boolean isATCPeriod() {
		if (StringUtils.blank(getSecSymbol())) {
			return false;
		}
		String normal = SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(normal, false);
		if (sec == null) {
			return false;
		}
		MarketStatus mk = sec.getMkstatus();
		if (this.getStartATC() != ' ' && !mk.isTradingTime()) {
			if (mk.isAfterClose()) {
				return true;
			} else if (this.getStartATC() == 'C' && mk.isRunoff()) {
				return true;
			}
			return false;
		}
		return false;
	}

	public void setSubbroker(boolean subbroker) {
		this.subbroker = subbroker;
	}

	private boolean clearStock = false;

	public boolean isClearStock() {
		return clearStock;
	}

	public void setClearStock(boolean clearStock) {
		this.clearStock = clearStock;
	}

	private boolean clearAccount = false;

	public boolean isClearAccount() {
		return clearAccount;
	}

	public void setClearAccount(boolean clearAccount) {
		this.clearAccount = clearAccount;
	}

	private boolean showLastSale;

	public boolean isShowLastSale() {
		return showLastSale;
	}

	public void setShowLastSale(boolean showLastSale) {
		this.showLastSale = showLastSale;
	}

	private String secSymbol = null;

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Sets the symbol of the order; when the symbol changes, requests its market data
	 * and switches between the ATC and normal price displays.
	 * 
	 * @param newSecSymbol
	 * @return error code from OrderErrorMsg
	 */
	public int setSecSymbol(String newSecSymbol) {
		// A null or blank symbol clears the symbol, its grid cell and normSymbol, and returns
		// NO_STOCK.
		if (newSecSymbol != null && newSecSymbol.trim().length() != 0) {
			boolean check = false;
			String symbol = SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol);
			Securities sc = SecuritiesTable.getSecBySymbol(symbol);
			// Market data is requested only when the symbol changes, compared ignoring case, and
			// the security is known. The ATC display switch below also waits on this.
			if ((StringUtils.blank(secSymbol) || !secSymbol.equalsIgnoreCase(newSecSymbol)) && sc != null) {
				MsgManager.getInstance().checkSendRequest(sc, getScreen());
				check = true;
			}
			if (sc != null) {
				// The price field takes its decimal places from the security.
				getpriceText().setLenghtDecimal(sc.getDecInPrice());
			}
			if (IFisScreenParameter.getSelf().isITradeScreenINV()
					&& MsgManager.getInstance().getApplet().isCheckClearKeyOrderScreen()) {
				clear();
				MsgManager.getInstance().getApplet().setCheckClearKeyOrderScreen(false);
			}
			// The price cell's colours are reset for every non-blank symbol, changed or not.
			getentryGrid().setCellForeColor(0, col_pr, getForeground("FORE12"));
			getentryGrid().setCellBackColor(0, col_pr, defBg);
			if (check) {
				try {
					Thread.sleep(10L);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The symbol must be stored before isATCPeriod runs, because that method reads
				// getSecSymbol().
				secSymbol = symbol;
				if (isATCPeriod()) {
					setAfterCloseFlag(true);
				} else {
					setAfterCloseFlag(false);
				}
				// After close, the price and transaction bar are hidden except in the Bls version.
				// The second ATC label covers the error grid, as wide as the first ATC label plus
				// 20 scaled pixels.
				if (isAfterCloseFlag()) {
					if (!isBlsVersion()) {
						getshowPrice3().setVisible(false);
						gettransactionBarPanel().setVisible(false);
					}
					getlabelATC2().setVisible(true);
					getlabelATC2().setLocation(geterror_grid().getLocation());
					getlabelATC2()
							.setSize(getlabelATC1().getSize().width + (int) (20.0 * ScreenFunction.getMultiplierX()),
							geterror_grid().getSize().height);
				} else {
					if (isShowLastSale()) {
						getshowPrice3().setVisible(false);
						gettransactionBarPanel().setVisible(true);
					} else {
						getshowPrice3().setVisible(true);
						gettransactionBarPanel().setVisible(false);
					}
					getlabelATC1().setVisible(false);
					getlabelATC2().setVisible(false);
				}
			}
			// Every non-blank symbol then goes through full validation.
			return setSecSymbol(newSecSymbol, false);
		}
		secSymbol = null;
		getentryGrid().setGridCell(0, col_st, null);
		normSymbol = "";
		return OrderErrorMsg.NO_STOCK;
	}

	/**
	 * With ignoreCheck, a symbol within STOCK_LEN is stored trimmed and shown without validation.
	 * Only an over-length symbol is checked and its error displayed.
	 */
	public int setSecSymbol(String newSecSymbol, boolean ignoreCheck) {
		if (ignoreCheck) {
			// checkValidStock rejects any symbol longer than STOCK_LEN, so this branch always ends
			// with STOCK_INVALID. Codes above NO_ERR are errors.
			if (!StringUtils.blank(newSecSymbol) && newSecSymbol.length() > STOCK_LEN) {
				int goNext = OrderErrorMsg.NO_ERR;
				goNext = checkValidStock(newSecSymbol);
				if (goNext > OrderErrorMsg.NO_ERR) {
					getentryGrid().setGridCell(0, col_st, newSecSymbol);
					getentryGrid().setSelectedCell(0, col_st);
					setWarning(false);
					displayError(goNext);
				}
				return goNext;
			}
			secSymbol = newSecSymbol.trim();
			getentryGrid().setGridCell(0, col_st, secSymbol);
			normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol).trim();
			return OrderErrorMsg.NO_ERR;
		}
		// An over-length symbol is set here but reset to null below, because validation rejects
		// it.
		if (!StringUtils.blank(newSecSymbol) && newSecSymbol.length() > STOCK_LEN) {
			secSymbol = newSecSymbol;
		}
		// The trustee is cleared first. checkValidStock sets it again only for a trustee symbol.
		if (getTrustee() == null || !getTrustee().equals("")) {
			setTrustee("");
		}
		if (getBoard() != ' ' && isValueFromGlobal()) {
			setValueFromGlobal(false);
		}
		// On failure the stock info, both symbols and the 5-price panel are cleared.
		int chk = checkValidStock(newSecSymbol);
		if (chk > OrderErrorMsg.NO_ERR) {
			setStockInfo(null);
			secSymbol = null;
			normSymbol = null;
			getmarket5PricePanel().setVisible(false);
			return chk;
		}
		// checkValidStock has written the resolved symbol into the grid
		secSymbol = getentryGrid().getGridCell(0, col_st);
		normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol).trim();
		// Only the grid and the stock text show upper case. secSymbol keeps the case as typed.
		getentryGrid().setGridCell(0, col_st, secSymbol.toUpperCase());
		getStockText().setText(secSymbol.toUpperCase());
		// The base symbol goes to the applet and price displays. The 5-price panel gets it only
		// when popped up, and the transaction bar only when the last sale is shown.
		getScreen().getApplet().setSecSymbol(normSymbol);
		if (isPopup5price()) {
			getmarket5PricePanel().setSecSymbol(normSymbol);
		}
		getshowPrice3().setSecSymbol(normSymbol);
		if (isShowLastSale()) {
			gettransactionBarPanel().setSecSymbol(normSymbol);
		}
		setStockInfo(normSymbol);
		return chk;
	}

	/**
	 * Returns the first failing error code, or NO_ERR. The checks run in a fixed order, and a
	 * later check assumes the earlier ones passed.
	 */
	private int checkValidStock(String secSymbol) {
		if (!StringUtils.blank(secSymbol) && secSymbol.length() > STOCK_LEN) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		// a hot key entry is replaced by the symbol it stands for
		String hk = OrderControlFunction.findInHotKey(secSymbol, 1);
		secSymbol = hk != null ? hk.trim() : secSymbol.trim();
		getentryGrid().setGridCell(0, col_st, secSymbol);
		if (!SecurityFunction.isValidStock(secSymbol)) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		String symbol_no_ttf = SecurityFunction.getSecSymbol(secSymbol, "").trim();
		if (SecurityFunction.isDebentureStock(symbol_no_ttf)) {
			return OrderErrorMsg.STOCK_INVALID_SECTYPE;
		}
		if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "")
				&& !SecurityFunction.isNormalStock(symbol_no_ttf)) {
			return OrderErrorMsg.STOCK_SHORT_INVALID_SECTYPE;
		}
		// A trustee symbol fills the trustee column and field. Any other symbol whose base form
		// differs from the text is rejected.
		if (SecurityFunction.isValidTrusteeSymbol(secSymbol)) {
			getentryGrid().setGridCell(0, col_tt, SecurityFunction.getTrusteeText(secSymbol));
			trustee = SecurityFunction.getTrusteeID(secSymbol);
		} else if (!secSymbol.equals(symbol_no_ttf)) {
			return OrderErrorMsg.TTF_INVALID_SECTYPE;
		}
		if (getSide() == 'E' && !SecurityFunction.isCanExeStock(symbol_no_ttf)) {
			return OrderErrorMsg.STOCK_CANNOT_EXE;
		}
		// A symbol with '+' is refused in investor mode unless the customer type is 'F' or 'O'.
		if (secSymbol.trim().lastIndexOf("+") != -1 && isINVESTOR()
				&& getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F'
				&& getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'O') {
			return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
		}
		// The board is set from the base symbol on every successful check.
		if (SecurityFunction.isForeign(symbol_no_ttf)) {
			setBoard('F');
		} else {
			setBoard(' ');
		}
		setVolume(getentryGrid().getGridCell(0, col_vo));
		return OrderErrorMsg.NO_ERR;
	}

	private String normSymbol = null;
	private String account = null;
	
	private String trustee = null;

	public String getNormSymbol() {
		return normSymbol;
	}

	public void setNormSymbol(String normSymbol) {
		this.normSymbol = normSymbol;
	}

	public String getAccount() {
		return account;
	}
	
}
