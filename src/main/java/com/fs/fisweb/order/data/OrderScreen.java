/*
 * Builds a fixed set of screen names and answers whether a given name is in it. getInstance
 * creates the single instance on first call; the constructor fills the static list by calling
 * addOrderScreenList, and contains then checks a name against that list. The list is only changed
 * inside addOrderScreenList, so adding or removing a recognized screen means editing the calls
 * there.
 */
package com.fs.fisweb.order.data;

import java.util.Vector;

public class OrderScreen {
	
	/**
	 * Null until getInstance is first called; after that it always refers to the same object.
	 */
	private  static OrderScreen orderScreen  = null;
	/**
	 * Static and created empty when the class loads; each construction appends to this same Vector
	 * rather than to a new one, so the names exist only after an instance has been built.
	 */
	private static Vector screenList = new Vector();
	
	/**
	 * Only getInstance calls this, and filling the list happens here, once per construction.
	 */
	private OrderScreen() {
		addOrderScreenList();
	}
	
	/**
	 * Public and without a duplicate check, so calling it again appends every name a second time;
	 * contains gives the same answers, but the list doubles in size.
	 */
	public void addOrderScreenList() {
		// Entries are matched with String.equals, so each one must equal the caller's screen name
		// exactly, including case; the order of the list has no effect on contains.
		screenList.addElement("AActiveInvestorByTraderScreen");
		screenList.addElement("AAdminEntryScreen");
		screenList.addElement("AAdvertiseEntryScreen");
		screenList.addElement("ABrokerOrderSummaryScreen");
		screenList.addElement("ACancelOrderScreen");
		screenList.addElement("ACancelSameAccountScreen");
		screenList.addElement("AChangeAccountScreen");
		screenList.addElement("AChangeOrderAfterCloseScreen");
		screenList.addElement("AChangePasswordScreen");
		screenList.addElement("AChangePriceScreen");
		screenList.addElement("AChangeNVDRScreen");
		screenList.addElement("ACreditAvailableScreen");
		screenList.addElement("ACustConfirmSummaryScreen");
		screenList.addElement("AExpandOrderScreen");
		screenList.addElement("AExpirePasswordScreen");
		screenList.addElement("AHotKeyScreen");
		screenList.addElement("ALockStockScreen");
		screenList.addElement("AOrderConfirmAfterCloseScreen");
		screenList.addElement("AOrderConfirmByAccScreen");
		screenList.addElement("AOrderConfirmScreen");
		screenList.addElement("AOrderConfirmTAfterCloseScreen");
		screenList.addElement("AOrderConfirmTScreen");
		screenList.addElement("AOrderEntryBuyInScreen");
		screenList.addElement("AOrderEntryBuyCoverScreen");
		screenList.addElement("AOrderEntryBuyScreen");
		screenList.addElement("AOrderEntryExeScreen");
		screenList.addElement("AOrderEntryFullScreen");
		screenList.addElement("AOrderEntryMultiScreen");
		screenList.addElement("AOrderEntryMultiAndViewScreen");
		screenList.addElement("AOrderEntryPutthroughScreen");
		screenList.addElement("AOrderEntrySellScreen");
		screenList.addElement("AOrderEntryShortSellScreen");
		screenList.addElement("ATopBrkBuySellStockByVolScreen");
		screenList.addElement("ATradeBrowseScreen");
		screenList.addElement("AViewConfirmScreen");
		screenList.addElement("AViewInvestorByTraderScreen");
		screenList.addElement("AViewOrderConfirmTScreen");
		screenList.addElement("AVolPriceLimitScreen");
		screenList.addElement("BasketOrderEntryScreen");
		screenList.addElement("BBrokerSummaryByBranchScreen");
		screenList.addElement("BBrokerSummaryByGroupScreen");
		screenList.addElement("BBrokerSummaryByTraderScreen");
		screenList.addElement("BConfirmSummarySideStockScreen");
		screenList.addElement("BCreditAvailableApScreen");
		screenList.addElement("BCreditAvailableScreen");
		screenList.addElement("BCreditBalancePurchasingScreen");
		screenList.addElement("BCustomerConfirmScreen");
		screenList.addElement("BCustomerCreditScreen");
		screenList.addElement("BCustomerInformationScreen");
		screenList.addElement("BCustomerOrderByStockByPriceScreen");
		screenList.addElement("BCustomerSummaryMenuScreen");
		screenList.addElement("BFilterAccountScreen");
		screenList.addElement("BGainLossScreen");
		screenList.addElement("BInvestorMenuScreen");
		screenList.addElement("BMarketByPriceAllTradeScreen");
		screenList.addElement("BOrdersSummaryByStockByPriceScreen");
		screenList.addElement("BOrdersSummaryByStockSideOrderNoScreen");
		screenList.addElement("BOrderSummaryByStockScreen");
		screenList.addElement("BOrderSummaryByStockTotalScreen");
		screenList.addElement("BOrdersSummaryCustomerTransactionScreen");
		screenList.addElement("BOrderVolumeByPriceScreen");
		screenList.addElement("BOrderVolumeByPriceTraderScreen");
		screenList.addElement("BPortfolioMenuScreen");
		screenList.addElement("BPrintReportMenuScreen");
		screenList.addElement("BProfitLossScreen");
		screenList.addElement("BProfitLossNewScreen");
		screenList.addElement("BViewPortScreen");
		screenList.addElement("BViewSummaryOrderByStockScreen");
		screenList.addElement("CCancelAllGroupScreen");
		// Names without a one-letter prefix are stored as written; contains does no prefix
		// handling, so they match only in this exact form.
		screenList.addElement("ChangeOrderScreen");
		screenList.addElement("ChangePinCustomerScreen");
		screenList.addElement("CustomerInformationMenuScreen");
		screenList.addElement("DetailofCashbalanceScreen");
		screenList.addElement("HistoryOrderScreen");
		screenList.addElement("ImportExcelScreen");
		screenList.addElement("ImportExcelAfterCloseScreen");
		screenList.addElement("SApproveConfirmScreen");
		screenList.addElement("SApproveInfoScreen");
		screenList.addElement("SBrokerSummaryByGroupScreen");
		screenList.addElement("SConfirmSummaryStockScreen");
		screenList.addElement("SCreditAvailableScreen");
		screenList.addElement("SCreditBalancePurchasingScreen");
		screenList.addElement("SDisapproveConfirmScreen");
		screenList.addElement("SGainLossScreen");
		screenList.addElement("SMostActiveInBrokerScreen");
		screenList.addElement("SOrderApprovalScreen");
		screenList.addElement("SOrderBrowseBySymbolScreen");
		screenList.addElement("SOrderBrowseByTraderScreen");
		screenList.addElement("SOrderBrowseScreen");
		screenList.addElement("SOrderVolumeByPriceScreen");
		screenList.addElement("SOrderVolumeByPriceTraderScreen");
		screenList.addElement("SPendingOrderBrowseScreen");
		screenList.addElement("SProfitLossScreen");
		screenList.addElement("SStockPositionScreen");
		screenList.addElement("SViewPortScreen");
		screenList.addElement("TTestSendMessageScreen");
		screenList.addElement("AViewOrderConfirmOMSScreen");
		screenList.addElement("RemoveOrderScreen");
		screenList.addElement("AddOrderScreen");
		screenList.addElement("AOrderEntryGTBuyScreen");
		screenList.addElement("AOrderEntryGTSellScreen");
		screenList.addElement("BActiveInvestorSBLScreen");
		screenList.addElement("AViewOrderByValueScreen");
		screenList.addElement("AConditionOrderScreen");
		screenList.addElement("ABracketOrderScreen");
		screenList.addElement("AViewConditionOrderScreen");
		screenList.addElement("AViewTenderEnquiryScreen");
		screenList.addElement("AExpandOrderConditionScreen");
		screenList.addElement("ACancelConditionOrderScreen");
		screenList.addElement("ATrailingStopOrderScreen");
		
		// Each variant is its own entry: "AConditionOrderScreen" being listed does not make
		// "AConditionOrderVIPScreen" match, so every variant needs its own line.
		screenList.addElement("AConditionOrderVIPScreen");
		screenList.addElement("ABracketOrderVIPScreen");
		screenList.addElement("ATrailingStopOrderVIPScreen");
		screenList.addElement("AViewConditionOrderVIPScreen");
		screenList.addElement("ACancelConditionOrderVIPScreen");
		screenList.addElement("AExpandOrderConditionVIPScreen");
		screenList.addElement("AOrderEntryGTScreen");
		screenList.addElement("AWhenTillDateOrderScreen");
		screenList.addElement("AWhenTillDateOrderVIPScreen");
		screenList.addElement("BConditionOrderMenuScreen");
		
		screenList.addElement("ACustConditionReportScreen");
		
		// Suffixed names such as "AOrderEntryBuyScreen2" are separate from "AOrderEntryBuyScreen";
		// contains does not strip suffixes or match partial names.
		screenList.addElement("AOrderEntryBuyScreen2");
		screenList.addElement("AOrderEntrySellScreen2");
		
		screenList.addElement("AExpirePinScreen");
		screenList.addElement("BActiveInvestorSBLScreen2");
		screenList.addElement("AOrderEntryPutthroughHalfBuyScreen");
		screenList.addElement("AOrderEntryPutthroughHalfSellScreen");
		screenList.addElement("AOrderEntryPutthroughHalfScreen");


		screenList.addElement("ViewOrderQuoteBScreen");
		screenList.addElement("DetailOfCashbalanceWithAdvanceWithdrawalScreen");
		screenList.addElement("AOrderEntrySplitBuyScreen");
		screenList.addElement("AOrderEntrySplitSellScreen");
		screenList.addElement("BTwoFactorAuthenScreen");
		screenList.addElement("ViewCreditScreen");
		screenList.addElement("AViewOrderConfirmTAdminNasdaqScreen");
		screenList.addElement("AViewOrderConfirmTAdminNasdaq2Screen");
		
		// Suffixes may sit before or after "Screen"; "AViewOrderConfirmTAdminNasdaq3Screen" and
		// "AViewOrderConfirmTAdminNasdaqScreen03" are different entries, and a caller must use the
		// exact form listed.
		screenList.addElement("AViewOrderConfirmTAdminNasdaq3Screen");
		screenList.addElement("AViewOrderConfirmTAdminNasdaqScreen02");
		screenList.addElement("AViewOrderConfirmTAdminNasdaqScreen03");
	}// addOrderScreenList
	
	/**
	 * Vector.contains compares with equals; since no null entry is ever added, a null name returns
	 * false, as does any difference in case or spelling.
	 */
	public boolean contains(String screenName) {
		return screenList.contains(screenName);
	}
	
	/**
	 * On the first call the instance is built and the list filled; later calls return that same
	 * object without adding names again.
	 */
	public static OrderScreen getInstance() {
		if (orderScreen == null) {
			orderScreen = new OrderScreen();
		}
		return orderScreen;
	}
	
}
