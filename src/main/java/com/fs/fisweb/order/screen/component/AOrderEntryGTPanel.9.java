package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.LocalCutForeignObj;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.util.Hashtable;

public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {
	private boolean subbroker = false;
	private boolean clearStock = false;
	private boolean clearAccount = false;
	private int col_tt;
	private int col_ot;
	private boolean FISBRK = false;
	private boolean FISSTDX = false;
	private boolean INVESTOR = true;
	private boolean canCondition = true;
	private Color defBg;
	private Color defLabelColor;
	private Color defTextColor;
	private Color defWarningColor;
	private Color defErrColor;
	private boolean valueFromGlobal = false;
	private boolean waittingOrderResponse = false;
	/**
	 * Shared by every panel, so the value set by the most recently initialised panel applies to
	 * all of them.
	 */
	private static int orderTimeout = 15;
	private boolean canDupOrder = true;
	private boolean showSavePasswd = false;
	private boolean hide;
	private DPCompare compare;
	private boolean warning = true;
	private boolean afterCloseFlag = false;
	public StringBuffer activeFnKey;
	public KeyDescription keyDesc;
	private int errGridDecrease_more = 0;
	private boolean defaultConfirmPrice = false;
	private boolean blsVersion = false;
	private int backColumn;
	private char[] typeForLocalCutForeignArr;
	private boolean lockStockBuy = false;
	private boolean lockStockSell = false;
	private boolean IPO_ERROR = false;
	private boolean GT3million_error = false;
	private boolean investorCanKey_Pub_Con = false;
	private boolean investorCanKey_ATO_ATC_MP = false;
	private boolean sendAfterCloseOrder = true;
	private boolean warningValueGT3million = false;
	private boolean defaultWarningValueGT3million = false;
	private boolean canEntryPWDFirst = false;
	private String minValue = "";
	private boolean investorCanKey_MP;
	private boolean subBrkVersion;
	private boolean autoSkipSymbol;
	private boolean focusPinFrst;
	private boolean canPageUp_NVDR;
	private boolean ModeOMS = false;
	private boolean alreadyAdd;
	private boolean popup5price;
	private boolean AutoSwitchSymbol;
	private boolean showLastSale;
	private boolean showCustomerDetail;
	private boolean ShowAtiTradeScreen = false;
	private boolean warningTSFCPrice_LT_Last;
	private boolean WarningXDColor = false;
	private boolean WarningTurnoverlist = true;
	private boolean keyLeftKeepAcc = false;
	private boolean CheckVolumeLimit = false;
	private boolean CheckMaxValuePerOrderBySide = false;
	private boolean multiOrderEntry = false;
	private boolean disableKeyUpDown = false;
	private static int countPanelID = 0;
	private Hashtable gtDate = null;
	private Hashtable gtMonth = null;

	@Override
	protected void initScreenVariable() {
		// Each panel takes the next value of the static counter: the first panel created gets ID
		// 0, the next gets 1.
		setPanelID(countPanelID);
		countPanelID = countPanelID + 1;
		// The three-million limit is kept as formatted text.
		minValue = KnFormat.getLong(SecurityFunction.THREE_MILLION);
		manageParameters();
		// set EntryType
		setEntryType(getEntryTypeFromUser());
		// Default Service Type
		setServiceType(MappingFuncKey.serviceType);
		// A 'T' user is forced to service type 'D' before the timeout is chosen, so these users
		// always get the 5 timeout.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			if(getServiceType() != 'D')
				setServiceType('D');
		}
		IFisSystem.println("ServiceType : " + getServiceType());
		// Changes the shared timeout. 'D' and 'V' give 5 and 'I' gives 10. Any other service type
		// keeps the current value, which is 15 unless an earlier panel changed it.
		if (getServiceType() == 'D' || getServiceType() == 'V')
			orderTimeout = 5;
		else if (getServiceType() == 'I')
			orderTimeout = 10;
		compare = new DPCompare(getSchema());
		
		 //==================================================
		 //
		 //Grid TextColor
		 //
		 //==================================================
		defBg = getBackground("BASE1");
		defLabelColor = getForeground("FORE4");
		defTextColor = getForeground("FORE8");
		defWarningColor = getForeground("FORE9");
		defErrColor = getForeground("FORE5");
		// The base background goes on every child first, so the cell colours set below take
		// precedence.
		for (int i = 0; i < getComponentCount(); i++)
			getComponent(i).setBackground(defBg);
		getentry_grid().setHeaderColor(getForeground("FORE1"));
		getstockInfo_grid().setGridTextColor(defLabelColor);
		getstockInfo_grid().setCellForeColor(0, 1, defTextColor);
		getstockInfo_grid().setCellForeColor(0, 3, defTextColor);
		getPasswordLabel().setForeground(getForeground("FORE9"));
		geterror_grid().setForeground(defWarningColor);
		geterror_grid().setCellBackColor(0, 3, defErrColor);
		geterror_grid().setCellForeColor(0, 3, defWarningColor);
		getapproveGrid().setForeground(defWarningColor);
		getapproveGrid().setCellForeColor(0, 0, defWarningColor);
		 //==================================================
		 //
		 //Manage Other Variable
		 //
		 //==================================================
		setHide(false);
		// ATC
		if (isATCPeriod())
			setAfterCloseFlag(true);
		if (getWinStyle() > 0) {
			getentry_grid().setHeaderEffect(getWinStyle());
			getentry_grid().refresh();
			getstockInfo_grid().setHeaderEffect(getWinStyle());
			getstockInfo_grid().refresh();
		}
		// TimeOut
		getTimeoutThread().start();
		activeFnKey = getScreen().getApplet().getActiveFuncKey();
		keyDesc = getScreen().getApplet().getMappingFuncKey().getKeyDescription(activeFnKey.toString());
		generateMenu(keyDesc.getSubKeyList());
		
		getPasswordText().setVisible(true);
		getPasswordLabel().setVisible(true);
		// The PIN field is enabled at start only when PIN-first entry is allowed, multi-order
		// entry is off and no PIN is saved.
		if (isCanEntryPWDFirst() && !isMultiOrderEntry() && !isSavePin())
			getPasswordText().setEnabled(true);
		// ***************CHECK QTY and PRICE **********
		String checkType = OrderControlTable.getOrderControl("CHECK_TYPE");
		// A missing, blank or 'N' CHECK_TYPE gives 0, 'S' gives 30, and any other first letter
		// gives 10.
		if (checkType == null || checkType.trim().length() == 0 || checkType.charAt(0) == 'N')
			errGridDecrease_more = 0;
		else if (checkType.charAt(0) == 'S')
			errGridDecrease_more = 30;
		else
			errGridDecrease_more = 10;
		getapproveGrid().setEnabled(false);
		backColumn = col_ot;
		if (!getAutoBack().equalsIgnoreCase(""))
			matchAutoBack(getAutoBack().trim());
		// This runs after matchAutoBack, so a non-blank default order type always ends with
		// backColumn = col_tt.
		if (getDefaultOrderType() != ' ') backColumn = col_tt;
		if (!getPWDText().equalsIgnoreCase("") && isINVESTOR()) {
			getPasswordLabel().setText(getPWDText().toUpperCase());
		}
		getPasswordText().setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
		// The grid setting is only pushed when shortcut volume is off; otherwise the grid's own
		// setting stays.
		if (!(IFisScreenParameter.getSelf().isCanKeyShortcutVolume())) {
			getentry_grid().setCanKeyShortcutVolume(IFisScreenParameter.getSelf().isCanKeyShortcutVolume());
		}
		// set OrderControl for LocalForeignCut
		String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
		// A missing or empty setting leaves the local-cut-foreign style as it is. Otherwise only
		// the first character after trimming is used.
		if (sell_cut == null || sell_cut.length() < 1) {
		} else
			setLocalCutForeignStyle(sell_cut.trim().charAt(0));
		if (isModeOMS()) {
			getInstructionNoLabel().setVisible(true);
			getInstructionNoLabel().setText("INST_NO : ");
		} else
			getInstructionNoLabel().setVisible(false);
		// For 'I' users, the save-PIN checkbox stays visible only when KeepCustPin is on and
		// UseIfisSp is off.
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
			if (IFisScreenParameter.getSelf().isKeepCustPin()) {
				if (IFisScreenParameter.getSelf().isUseIfisSp()) {
					getsaveCheckBox().setVisible(false);
					getsaveCheckBox().setEnabled(false);
					getsaveLabel().setVisible(false);
					IFisSystem.println("Save CheckBox is Visible=false  KeepPin = " + IFisScreenParameter.getSelf().isKeepCustPin() + " UseIFISSP = " + IFisScreenParameter.getSelf().isUseIfisSp()); 
				}
			} else {
				getsaveCheckBox().setVisible(false);
				getsaveCheckBox().setEnabled(false);
				getsaveLabel().setVisible(false);
				IFisSystem.println("Save CheckBox is Visible=false KeepPin = false UseIFISSP = " + IFisScreenParameter.getSelf().isUseIfisSp()); 
			}
		}

		setLabelATCBackground(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(), "ATC_BgColor", null)));
		
		// day of month to one-character code: 01-09 -> 1-9, 10-31 -> A-V
		gtDate = new Hashtable();
		// Days 1..9 map their zero-padded key to the bare digit, so "07" maps to "7".
		for (int i = 1; i < 10; i++)
			gtDate.put(StringUtils.longToStr(i, 2), i + "");
		// Codes 65..86 are 'A'..'V', stored under keys "10".."31". For example, i = 70 maps key
		// "15" to "F".
		for (int i = 65; i < 87; i++)
		{
			String ss = (char)i + "";
			gtDate.put(i - 55 + "", ss);
		}
		
		// month to letter code: 01-12 -> A-L
		gtMonth = new Hashtable();
		for (int i = 1; i < 13; i++)
		{
			// Adding 64 turns month 1 into 'A' and month 12 into 'L'; "10" maps to "J".
			String ss = (char)(i + 64) + "";
			gtMonth.put(StringUtils.longToStr(i, 2), ss);
		}
	}
	
	private boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}
	
	public boolean isAlreadyAdd() {
		return alreadyAdd;
	}
	
	/**
	 * A TTF/TDR symbol is mapped to its normal stock before lookup. A blank or unknown symbol
	 * counts as not ATC. Runoff counts only when the ATC start mode is 'C'.
	 */
	private boolean isATCPeriod() {
		if (StringUtils.blank(getSecSymbol()))
			return false;
		String normal = SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(normal, false);
		if (sec == null)
			return false;
		MarketStatus mk = sec.getMkstatus();
		if (mk.isAfterClose())
			return true;
		if (getStartATC() == 'C' && mk.isRunoff())
			return true;
		return false;
	}
	
	/**
	 * For 'T' users the panel setting alone decides. Other users need both their own flag and the
	 * panel setting.
	 */
	public boolean isAutoSkipSymbol() {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (user.getUserType() == 'T')
			return autoSkipSymbol;
		if (user.isAutoSkipSymbol() && autoSkipSymbol)
			return true;
		else
			return false;
	}
	
	public boolean isAutoSwitchSymbol() {
		return AutoSwitchSymbol;
	}
	
	public boolean isBlsVersion() {
		return blsVersion;
	}
	
	public boolean isCanCondition() {
		return canCondition;
	}
	
	public boolean isCanDupOrder() {
		return canDupOrder;
	}
	
	public boolean isCanEntryPWDFirst() {
		return canEntryPWDFirst;
	}
	
	public boolean isCheckMaxValuePerOrderBySide() {
		return CheckMaxValuePerOrderBySide;
	}
	
	public boolean isCheckVolumeLimit() {
		return CheckVolumeLimit;
	}
	
	public boolean isCanPageUp_NVDR() {
		return canPageUp_NVDR;
	}
	
	public boolean isClearAccount() {
		return clearAccount;
	}
	
	public boolean isClearStock() {
		return clearStock;
	}
	
	/**
	 * The result depends only on getMaxValue: it is true when that value is non-null and
	 * non-empty, and the argument is not read.
	 */
	public boolean isConfigMaxValue(String value) {
		if (getMaxValue() == null) {
			return false;
		}
		if (getMaxValue().equalsIgnoreCase(""))
			return false;
		else
			return true;
	}
	
	private boolean isDefaultConfirmPrice() {
		return defaultConfirmPrice;
	}
	
	public boolean isDefaultWarningValueGT3million() {
		return defaultWarningValueGT3million;
	}
	
	public boolean isDisableKeyUpDown() {
		return disableKeyUpDown;
	}
	
	private boolean isFISBRK() {
		return FISBRK;
	}
	
	private boolean isFISSTDX() {
		return FISSTDX;
	}
	
	public boolean isFocusPinFrst() {
		return focusPinFrst;
	}
	
	public boolean isGT3million_error() {
		return GT3million_error;
	}
	
	private boolean isHide() {
		return hide;
	}
	
	private boolean isINVESTOR() {
		return INVESTOR;
	}
	
	public boolean isInvestorCanKey_ATO_ATC_MP() {
		return investorCanKey_ATO_ATC_MP;
	}
	
	public boolean isInvestorCanKey_MP() {
		return investorCanKey_MP;
	}
	
	public boolean isInvestorCanKey_pub_con() {
		return investorCanKey_Pub_Con;
	}
	
	public boolean isIPO_ERROR() {
		return IPO_ERROR;
	}
	
	public boolean isKeyLeftKeepAcc() {
		return keyLeftKeepAcc;
	}
	
	/**
	 * OMS mode and investor users always get false. Because of the earlier return, the investor
	 * flag passed at 373 is always false.
	 */
	public boolean isLocalCutForeign() {
		boolean result = false;
		if (isModeOMS())
			return false;
		if (isINVESTOR())
			return false;
		LocalCutForeignObj local = new LocalCutForeignObj();
		local.setAccType(getAccountType());
		local.setIsAfterClose(isAfterCloseFlag());
		local.setIsInvestor(isINVESTOR());
		local.setOrderType(getOrderType());
		local.setSide(getSide());
		local.setSpecifiedType(typeForLocalCutForeignArr);
		local.setSymbol(getSecSymbol());
		local.setTrustee(getTrustee());
		result = OrderControlFunction.isOperateLocalCutForeign(local);
		return result;
	}
	
	public boolean isLockStockBuy() {
		return lockStockBuy;
	}
	
	public boolean isLockStockSell() {
		return lockStockSell;
	}
	
	public boolean isModeOMS() {
		return ModeOMS;
	}
	
	public boolean isPopup5price() {
		return popup5price;
	}
	
	public boolean isMultiOrderEntry() {
		return multiOrderEntry;
	}
	
	public boolean isSendAfterCloseOrder() {
		return sendAfterCloseOrder;
	}
	 
	public boolean isShowAtiTradeScreen() {
		return ShowAtiTradeScreen;
	}
	
	public boolean isShowCustomerDetail() {
		return showCustomerDetail;
	}
	
	public boolean isShowLastSale() {
		return showLastSale;
	}
	
	protected boolean isShowSavePasswd() {
		return showSavePasswd;
	}
	
	public boolean isSubBrkVersion() {
		return subBrkVersion;
	}
	
	public boolean isSubbroker() {
		return subbroker;
	}
	
	/**
	 * Always reports trading time.
	 */
	public boolean isTradingTime() {
		return true;
	}
	
	public boolean isValueFromGlobal() {
		return valueFromGlobal;
	}
	
	public boolean isWaittingOrderResponse() {
		return waittingOrderResponse;
	}
	
	private boolean isWarning() {
		return warning;
	}
	
	public boolean isWarningTurnoverlist() {
		return WarningTurnoverlist;
	}
	
	public boolean isWarningXDColor() {
		return WarningXDColor;
	}
	
	public boolean isWarningTSFCPrice_LT_Last() {
		return warningTSFCPrice_LT_Last;
	}
	
	public boolean isWarningValueGT3million() {
		return warningValueGT3million;
	}
}
