package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.QuickDataEntryObj;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AOrderEntryPanel2 extends BaseOrderPanel implements Runnable {
	private DPCompare compare;
	private long sumVolume;
	private long times = -1;
	public StringBuffer activeFnKey;
	public KeyDescription keyDesc;
	public String menuList[] = null;

	public int fnKey[];

	private int col_st;
	private int col_vo;
	private int col_pr;
	private int col_ac;

	private Color defBg, defLabelColor, defTextColor, defWarningColor, defErrColor;

	private int status = 0;

	private String isDefaultApprove = "Y";

	private String minValue = "";
	private static int countPanelID = 0;
	private static int orderTimeout = 15;
	private int errGridDecrease_more = 0;

	public static void main(String args[]) {
		try {
			Frame aFrame;
			aFrame = new Frame();
			AOrderEntryPanel2 aAOrderEntryPanel;
			aFrame.add("Center", aAOrderEntryPanel = new AOrderEntryPanel2());
			aFrame.setSize(aAOrderEntryPanel.getSize());
			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			aFrame.show();
			// AWT insets are known only once the frame is shown, so the frame is grown by its
			// border size afterwards to keep the panel at full size.
			Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right,
					aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * With times above zero the current volume is added to the running total; otherwise the total
	 * starts again from 0. Since clear() sets times to -1 first, a clear always resets sumVolume
	 * to 0.
	 */
	public void updateDupVolumn() {
		if ((times > 0))
			sumVolume += getVolume();
		else
			sumVolume = 0;
	}

	protected boolean checkCancelMessage(int type, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int type, MessageBase msg) {
		return true;
	}

	public void clear() {
		// Must come before updateDupVolumn() so the running duplicate volume is reset rather than
		// added to.
		times = -1;
		setRepaint(false);
		try {
			clearEntry();
			updateDupVolumn();
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AOrderEntryPanel : clear");
		}
		// Runs even when clearing throws an Exception, so repainting is never left switched off by
		// a failed clear.
		setRepaint(true); 
	}

	protected void initScreenVariable() {
		// Each panel takes the next ID from a static counter, so IDs run 0, 1, 2 in creation
		// order.
		setPanelID(countPanelID);
		countPanelID++;
		minValue = KnFormat.getLong(SecurityFunction.THREE_MILLION);

		manageParameters();
		setEntryType(getEntryTypeFromUser());
		setServiceType(MappingFuncKey.serviceType);

		initOrderType();

		getentryGrid().setHeaderColor(getForeground("FORE1"));
		getentryGrid().setHeaderBackground(getBackground("TITLE5"));

		// Users of type T are forced onto service type D. This has to follow setServiceType()
		// above and precede the timeout choice below, which depends on the final service type.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T'
				&& getServiceType() != 'D')
			setServiceType('D');

		IFisSystem.println("ServiceType : " + getServiceType());

		if ((getServiceType() == 'D')
				|| (getServiceType() == 'V'))
			orderTimeout = 5;
		else if (getServiceType() == 'I')
			orderTimeout = 10;

		compare = new DPCompare(getSchema());

		defBg = getBackground("BASE1");
		defLabelColor = getForeground("FORE4");
		defTextColor = getForeground("FORE8");
		defWarningColor = getForeground("FORE9");
		defErrColor = getForeground("FORE5");

		getentryGrid().setHeaderColor(getForeground("FORE1"));
		getstockInfo_grid().setGridTextColor(defLabelColor);

		getstockInfo_grid().setCellForeColor(0, 1, defTextColor);
		getstockInfo_grid().setCellForeColor(0, 3, defTextColor);

		geterror_grid().setForeground(defWarningColor);
		geterror_grid().setCellBackColor(0, 3,
				defErrColor);
		geterror_grid().setCellForeColor(0, 3,
				defWarningColor);

		getapproveGrid().setForeground(defWarningColor);
		getapproveGrid().setCellForeColor(0, 0,
				defWarningColor);

		if (isATCPeriod())
			setAfterCloseFlag(true);

		getTimeoutThread().start();

		activeFnKey = getScreen().getApplet().getActiveFuncKey();
		keyDesc = getScreen().getApplet().getMappingFuncKey().getKeyDescription(
				activeFnKey.toString());
		generateMenu(keyDesc.getSubKeyList());
		
		String checkType;
		checkType=OrderControlTable.getOrderControl("CHECK_TYPE");
		// A null, blank or N CHECK_TYPE gives 0, S gives 30, and any other first letter gives 10.
		if(checkType==null || checkType.trim().length()==0 || checkType.charAt(0)=='N'){
			errGridDecrease_more=0;
		}else if( checkType.charAt(0)=='S'){
			errGridDecrease_more=30;
		}else{
			errGridDecrease_more=10;
		}
			
		getapproveGrid().setEnabled(false);
		String sell_cut = com.fs.fisweb.order.data.OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
		if (sell_cut != null && sell_cut.length() >= 1)
			setLocalCutForeignStyle(sell_cut.trim().charAt(0));
		setLabelATCBackground(com.fs.fisweb.base.component.DPColor.getColor(com.fs.fisweb.utils.Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "ATC_BgColor", null)));
	}

	public void manageParameters() {

		// The current side char is turned into a String so it can serve as the default.
		setSide(com.fs.fisweb.utils.Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "Side", getSide() + ""));
		setCanCondition(com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "canCondition", isCanCondition()));
		setCanDupOrder(com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "canDupOrder", isCanDupOrder()));		

		setStartATC(com.fs.fisweb.utils.Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "StartATC", " "));
		setLabelATCBackground(com.fs.fisweb.base.component.DPColor.getColor(com.fs.fisweb.utils.Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "ATC_BgColor", null)));
		setLabelATCForeground(com.fs.fisweb.base.component.DPColor.getColor(com.fs.fisweb.utils.Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "ATC_FgColor", null)));
		setKeyBuy(com.fs.fisweb.utils.Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "keyBuy", -1));
		setKeySell(com.fs.fisweb.utils.Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "keySell", -1));		

		setBlsVersion(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "BLSVersion", false));

		setDefaultConfirmPrice(Parameter.getParameterBoolean(
				this.getScreen().getPropertiesScreen(),
				"defaultConfirmPrice", isDefaultConfirmPrice()));

		isDefaultApprove = Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "defaultApprove", isDefaultApprove);

		setAutoBack(Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "AutoBack", getAutoBack()));
		setTypeForLocalCutForeign(Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "typeForLocalCutForeign",
				getTypeForLocalCutForeign()));

		setLockStockSell(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "LockStockSell", isLockStockSell()));
		setLockStockBuy(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "LockStockBuy", isLockStockBuy()));
		setPWDText(Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "PWDText", getPWDText()));
		setSendAfterCloseOrder(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "SendAfterCloseOrder",
				isSendAfterCloseOrder()));

		setWarningValueGT3million(Parameter.getParameterBoolean(this
				.getScreen().getPropertiesScreen(), "WarningValueGT3million",
				isWarningValueGT3million()));
		setDefaultWarningValueGT3million(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(),
			"DefaultWarningValueGT3million", isDefaultWarningValueGT3million()));
		
		setCanEntryPWDFirst(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "CanEntryPWDFirst",
				isCanEntryPWDFirst()));
		setMaxLengthPWD(Parameter.getParameterInt(this.getScreen()
				.getPropertiesScreen(), "MaxLengthPWD", getMaxLengthPWD()));

		setMaxValue(Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "MaxValue", getMaxValue()));

		setMinValue(Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "MinValue", getMinValue()));

		setInvestorCanKey_MP(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "investorCanKey_MP", isInvestorCanKey_MP()));

		setSubBrkList(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "subBrkList", getSubBrkList()));
		setAutoSkipSymbol(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "autoSkipSymbol", isAutoSkipSymbol()));

		setFocusPinFrst(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "focusPinFrist", isFocusPinFrst()));

		setKeyLeftKeepAcc(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "KeyLeftKeepAccount", isKeyLeftKeepAcc()));
		setUnKeepEnterConfirm(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "UnKeepEnterConfirm", isUnKeepEnterConfirm()));

		setCanPageUp_NVDR(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "CanPageUp_NVDR",
				isCanPageUp_NVDR()));
		
		setWarningTSFCPrice_LT_Last(Parameter.getParameterBoolean(
				this.getScreen().getPropertiesScreen(),
				"WarningTSFCPriceLTLast", isWarningTSFCPrice_LT_Last()));

		setInvestorCanKey_Pub_Con(Parameter.getParameterBoolean(
				this.getScreen().getPropertiesScreen(),
				"investorCanKey_Pub_Con", isInvestorCanKey_Pub_Con()));
		
		setModeOMS(Parameter.getParameterBoolean(
				this.getScreen().getPropertiesScreen(), "ModeOMS", isModeOMS()));
		
		setPopup5price(Parameter.getParameterBoolean(
				this.getScreen().getPropertiesScreen(), "Popup5Price", isPopup5price()));
		setAutoSwitchSymbol(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "AutoSwitchSymbol", isAutoSwitchSymbol()));
		setShowLastSale(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "ShowLastSale", isShowLastSale()));
		setShowAtiTradeScreen(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "ShowAtiTradeScreen", isShowAtiTradeScreen()));
		setNoAuthorizeBackColor(getColor(com.fs.fisweb.utils.Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "NoAuthorizeBackground", "")));
		setNoAuthorizeForeColor(getColor(com.fs.fisweb.utils.Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "NoAuthorizeForeground", "")));

		setWarningTurnoverlist(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "WarningTurnoverlist", isWarningTurnoverlist()));
		setWarningXDColor(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "WarningXDColor", isWarningXDColor()));
		
		setDefaultOrderType(Parameter
				.getParameterString(this.getScreen().getPropertiesScreen(), "DefaultOrderType", getDefaultOrderType() + "")
				.charAt(0));
		setHaltCheckAfterAccount(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "HaltErrorAccount", isHaltCheckAfterAccount()));
		setCheckMaxValuePerOrderBySide(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "CheckMaxValuePerOrderBySide", isCheckMaxValuePerOrderBySide()));
		setDefaultConfirmMaxValueBySide(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "DefaultConfirmMaxValueBySide", getDefaultConfirmMaxValueBySide()));
		setWarningBenefitFirstDate(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "WarningBenefitFirstDate", isWarningBenefitFirstDate()));		
		setFastDupOrder(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "FastDuplicateOrder", isFastDupOrder()));
		setKeyBreakFastDupOrder(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "KeyBreakFastDupOrder", getKeyBreakFastDupOrder()));
		setScreenLabel(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "ScreenLabel", getScreenLabel()));
		
		setLimitSecurityType(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "LimitSecurityType", getLimitSecurityType()));
		// Missing limits default to "0" rather than the current value.
		setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
		setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
	}

	public void generateMenu(String subText[]) {
		// A null list leaves the current menu and size untouched.
		if (subText == null)
			return;
		setMenuList(subText);
		resize();
	}

	public void setMenuList(String newMenuList[]) {
		menuList = newMenuList;
		// A null list clears menuList but keeps the previous fnKey array.
		if (menuList == null)
			return;
		fnKey = new int[menuList.length];
		for (int i = 0; i < menuList.length; i++)
			fnKey[i] = InputKey.getKeyCode(menuList[i]);
	}

	public void showScreen(boolean userAuth) {
		
		// Nothing below runs unless authentication passes.
		if(!checkAuthen(userAuth))
			return;
		
		// Users other than type T always become investors. Step-forward is switched on when the
		// user has it and is never switched off here.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			if (!isINVESTOR())
				setINVESTOR(true);
			if (getScreen().getApplet().getMsgM().getCurrentUser().isStepForward())
				setStepForward(true);
		} else {
			if (isFisbrkStyle()) {				
				if (!isFISBRK())
					setFISBRK(true);
			} else if (isFisstdxStyle()) {
				if (!isFISSTDX())
					setFISSTDX(true);
			}
		}
		
		// The quick screen is cleared in both branches, so a pending quick-screen request is
		// handled only once.
		if (getScreen().getApplet().getQuickScreen().length() > 0) {
			setSecSymbol(getSecSymbol());
			getScreen().getApplet().setQuickEntry(true);
			getScreen().getApplet().setQuickScreen("");
		} else
			getScreen().getApplet().setQuickScreen("");

		// In the BLS layout the price panel sits to the right of the entry grid at the top, and
		// the error and approve grids sit below the entry grid. Otherwise the price panel and
		// transaction bar sit below the entry grid, and the error and approve grids share their
		// position.
		if (isBlsVersion()){
			getshowPrice3().setLocation(getentryGrid().getSize().width, 0);
			gettransactionBarPanel().setLocation(getentryGrid().getSize().width, 0);
			geterror_grid().setLocation(getstockInfo_grid().getSize().width + 10, getentryGrid().getSize().height);
			getapproveGrid().setLocation(geterror_grid().getLocation());			
		} else {
			getshowPrice3().setLocation(getstockInfo_grid().getSize().width + 10, getentryGrid().getSize().height);
			gettransactionBarPanel().setLocation(getstockInfo_grid().getSize().width + 10, getentryGrid().getSize().height);
			geterror_grid().setLocation(getshowPrice3().getLocation());
			getapproveGrid().setLocation(getshowPrice3().getLocation());
		}

		// The error and approve grids fill the width that the stock info grid leaves free.
		geterror_grid().setSize(getSize().width - getstockInfo_grid().getSize().width, geterror_grid().getSize().height);
		geterror_grid().setVisible(false);

		getapproveGrid().setSize(getSize().width - getstockInfo_grid().getSize().width, getapproveGrid().getSize().height);

		getconfirm().setLocation(getstockInfo_grid().getSize().width, getentryGrid().getSize().height);
		// Copies the error grid's location, so it must follow the layout steps above.
		getwarnShortSaleLabel().setLocation(geterror_grid().getLocation());
		getconfirm().setVisible(false);
		getconfirm().setEnabled(false);

		if (isAfterCloseFlag()) {
			if (!isBlsVersion()) {
				getshowPrice3().setVisible(false);
				gettransactionBarPanel().setVisible(false);
			}
			getlabelATC2().setVisible(true);
			getlabelATC2().setLocation(geterror_grid().getLocation());
			// The ATC label is the width of the first ATC label plus 20 pixels, scaled by the
			// screen's X multiplier.
			getlabelATC2().setSize(getlabelATC1().getSize().width + (int)(20 * ScreenFunction.getMultiplierX()), geterror_grid().getSize().height);
		}else{
			if (isShowLastSale()){
				getshowPrice3().setVisible(false);
				gettransactionBarPanel().setVisible(true);
			} else {
				getshowPrice3().setVisible(true);
				gettransactionBarPanel().setVisible(false);
			}
			getlabelATC1().setVisible(false);
			getlabelATC2().setVisible(false);			
		}

		// Outside trading time, unless after-close entry applies, an error is shown and the cursor
		// goes to the first cell.
		if (!isTradingTime() && !isAfterCloseFlag()) {
			displayError(OrderErrorMsg.MARKET_NOT_FOR_TRADE);
			if (isMultiOrderEntry())
				status = 0;
			getentryGrid().setSelectedCell(0, 0);
		}

		if (!StringUtils.blank(getAccID())) {
			getentryGrid().setGridCell(0, col_ac, getAccID());
			setAccount(getAccID());
		}

		// status 1 is set only when the symbol in the grid is accepted with NO_ERR; every other
		// path leaves it at 0.
		if (!isAutoSkipSymbol() && !isStepForward())
			status = 0;
		else {

			if (getentryGrid().getGridCell(0, col_st) != null && getentryGrid().getGridCell(0, col_st).trim().length() > 0) {

				int skip = checkValidStock(getentryGrid().getGridCell(0, col_st).trim());

				skip = setSecSymbol(getentryGrid().getGridCell(0, col_st).trim());

				if (skip == OrderErrorMsg.NO_ERR) {
					set5PriceLocation();
					status = 1;
				} else
					status = 0;

			} else {
				status = 0;
			}
		}
		// A quick buy prefills the symbol and bid price, a quick sell the symbol and offer price,
		// and both put the cursor on the volume cell. The sell block runs second, so if both flags
		// are set the sell values are the ones kept.
		if (getScreen().getApplet().isQuickEntry() && getScreen().getApplet().getQuickDataEntry()!=null) {
			QuickDataEntryObj qdata = getScreen().getApplet().getQuickDataEntry();
			if (qdata.isQuickBuy() && !StringUtils.blank(qdata.getBidPrice()) && !StringUtils.blank(qdata.getBidPrice())) {
				getentryGrid().setGridCell(0, col_st, qdata.getSecurities());
				getentryGrid().setGridCell(0, col_pr, qdata.getBidPrice());
				getentryGrid().setSelectedCell(0, col_vo);
				getStockText().setText(qdata.getSecurities());
				getpriceText().setText(qdata.getBidPrice());
				status = 1;
				setSide("B");
				setSecSymbol(getSecSymbol());
				setPrice(qdata.getBidPrice());
				if (!StringUtils.blank(getAccID())) {
					getentryGrid().setGridCell(0, col_ac, getAccID());
					getaccountText().setText(getAccID());
				}
			}
			if (qdata.isQuickSell() && !StringUtils.blank(qdata.getOfferPrice()) && !StringUtils.blank(qdata.getOfferPrice())) {
				getentryGrid().setGridCell(0, col_st, qdata.getSecurities());
				getentryGrid().setGridCell(0, col_pr,qdata.getOfferPrice());
				getStockText().setText(qdata.getSecurities());
				getpriceText().setText(qdata.getOfferPrice());
				getentryGrid().setSelectedCell(0, col_vo);
				status = 1;
				setSide("S");
				setSecSymbol(qdata.getSecurities());
				setPrice(qdata.getOfferPrice());
				if (!StringUtils.blank(getAccID())) {
					getentryGrid().setGridCell(0, col_ac, getAccID());
					getaccountText().setText(getAccID());
				}
			}
		}
		requestFocus();
	}
	
	public void set5PriceLocation(){
		
		// Does nothing when the 5-price popup is disabled or already showing.
		if(!isPopup5price())
			return;
		
		if(getmarket5PricePanel().isVisible())
			return;
		
		// The popup is moved from this panel to the applet only once. Later calls just show it
		// again at the position it already has.
		if ( !isAlreadyAdd ()) {      
	        remove(getmarket5PricePanel());
	        
	        // absolute position of this panel inside the applet
	        Container container = getParent();
	        int x = getLocation().x;
	        int y = getLocation().y;
	        
	        // Adds up the offsets of every parent up to the applet to get this panel's position in
	        // applet coordinates. For example, the panel at (10, 200) inside a container at (0,
	        // 50) gives (10, 250).
	        while (!container.equals(MsgManager.getInstance().getApplet())) {
	            x = x + container.getLocation().x;
	            y = y + container.getLocation().y;
	            container = container.getParent();
	        }
	        
	        // Index 0 places the popup first among the applet's children, so AWT paints it above
	        // the other components it overlaps.
	        MsgManager.getInstance().getApplet().add(getmarket5PricePanel(), 0); // combo z-order
	      
	        setAlreadyAdd (true);
	        
	        // Placed 5 pixels right of the panel's left edge, with its bottom edge on the panel's
	        // top edge.
	        getmarket5PricePanel().setBounds(
	        		x+5,
	        		(y-getmarket5PricePanel().getSize().height),
	        		getmarket5PricePanel().getBounds().width,
	        		getmarket5PricePanel().getSize().height
	        );   
	    } 
	    
		getmarket5PricePanel().setVisible(true);	
	}
	
	public void clearVolPrice(){
		getentryGrid().setGridCell(0, col_vo, "");
		getentryGrid().setGridCell(0, col_pr, "");
		getvolumeText().setText("");
		getpriceText().setText("");
		// The approve grid is hidden and disabled along with the cleared volume and price.
		getapproveGrid().setVisible(false);
		getapproveGrid().setEnabled(false);
	}
}
