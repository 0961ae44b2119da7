/*
 * Keeps a fixed registry of screen names and answers whether a given name is in it. A single
 * instance is created lazily by getInstance, and its private constructor fills a static Vector
 * with 94 hard-coded names. contains then checks membership using Vector.contains, which compares
 * with equals, so a name must match exactly, including case. Nothing is ever removed from the
 * list.
 */
package com.fs.fisweb.market.data;

import java.util.Vector;

public class MarketScreen {

	/**
	 * Null until the first getInstance call; after that every call returns this same object.
	 */
	private static MarketScreen marketScreen = null;	

	/**
	 * Static and shared by all instances. It is filled only when addMarketScreenList runs, which
	 * the constructor does once.
	 */
	private static Vector screenList = new Vector();	

	/**
	 * Private, so instances come only from getInstance, and the list is filled as the instance is
	 * created.
	 */
	private MarketScreen() {
		addMarketScreenList();
	}
	
	/**
	 * Public and not guarded, so calling it again appends a second copy of every name. contains
	 * gives the same answers either way, but the Vector grows by 94 entries on each call.
	 */
	public void addMarketScreenList() {
				screenList.addElement("AAdminMessageScreen");
				screenList.addElement("AAdvertisementScreen");
				screenList.addElement("AdvertisementSBLScreen");
				screenList.addElement("ABestPriceiTradeScreen");
				screenList.addElement("ABestPriceSaveLoadScreen");
				screenList.addElement("ABestPriceScreen");
				screenList.addElement("ABigLotBoardScreen");
				screenList.addElement("ABigLotByTimeScreen");
				screenList.addElement("ABrokerRankScreen");
				screenList.addElement("ADailyQuotationScreen");
				screenList.addElement("AFullMarket3PriceScreen");
				screenList.addElement("AFullMarketSummaryScreen");
				screenList.addElement("AHistoricalMarketScreen");
				screenList.addElement("AMostStocksActiveBigLotScreen");
				screenList.addElement("AMostStocksActiveForeignScreen");
				screenList.addElement("AMostStocksActiveScreen");
				screenList.addElement("AMostStocksActiveSwingScreen");
				screenList.addElement("AMostStocksActiveVolumeScreen");
				screenList.addElement("AMostStocksActivePOForeignScreen");
				screenList.addElement("AMostStocksActivePOScreen");
				screenList.addElement("ANewsScreen");
				screenList.addElement("AOddLotEnquiryScreen");
				screenList.addElement("AOutPerformScreen");
				screenList.addElement("ASectorMarketIndicatorScreen");
				screenList.addElement("ASet100IndexScreen");
				screenList.addElement("ASet50IndexScreen");
				screenList.addElement("ASetHDIndexScreen");
				screenList.addElement("AStatusLine2Screen");
				screenList.addElement("AStatusLineScreen");
				screenList.addElement("ATopBuyScreen");
				screenList.addElement("ATopBuySellScreen");
				screenList.addElement("ATopGainLossBySectorScreen");
				screenList.addElement("ATopGainLossForeignScreen");
				screenList.addElement("ATopGainLossPreOpenScreen");
				screenList.addElement("ATopGainLossScreen");
				screenList.addElement("ATopOddLotScreen");
				screenList.addElement("ATopPremiumScreen");
				screenList.addElement("ATopSellScreen");
				screenList.addElement("ATotalTransactionByPeriodScreen");
				screenList.addElement("BAdminResizeScreen");
				screenList.addElement("BAdminScreen");
				screenList.addElement("BAdminScreen2");
				screenList.addElement("BGraphHistoryScreen");
				screenList.addElement("BGraphRealtimeScreen");
				screenList.addElement("BHelpMenuScreen");
				screenList.addElement("BHelpMenuVxScreen");
				screenList.addElement("BInputScreen");
				screenList.addElement("BInputScreen2");
				screenList.addElement("BMarketAllPriceScreen");
				screenList.addElement("BMarketAllTradeScreen");
				screenList.addElement("BMarketByPriceLTScreen");
				screenList.addElement("BMarketByPriceScreen");
				screenList.addElement("BMarketByPriceScreen2");
				screenList.addElement("BMarketByPriceScreen3");
				screenList.addElement("BMarketByPriceScreen4");
				screenList.addElement("BMarketIndicatorFullScreen");
				screenList.addElement("BMarketIndicatorNewSectorFullScreen");
				screenList.addElement("BMarketIndicatorScreen");
				screenList.addElement("BSummaryTransactionByTimeScreen");
				screenList.addElement("BTodayStockActiveBLSScreen");
				screenList.addElement("BTodayStockActiveScreen");
				screenList.addElement("BTodayStockActiveTotalExecScreen");
				screenList.addElement("BTransactionByPriceScreen");
				screenList.addElement("BTransactionByTimeScreen");
				screenList.addElement("InformationScreen");
				screenList.addElement("SAdminScreen");
				screenList.addElement("SAdminStatusLineScreen");
				screenList.addElement("SAdminStatusLineScreen2");
				screenList.addElement("SFullMarket3PriceScreen");
				screenList.addElement("SHelpMenuScreen");
				screenList.addElement("SMarketByPriceExpandScreen");
				screenList.addElement("SMarketByPriceScreen");
				screenList.addElement("SMarketByPriceScreen2");
				screenList.addElement("SMarketIndicatorScreen");
				screenList.addElement("SOddLotTradeScreen");
				screenList.addElement("SStockActiveScreen");
				screenList.addElement("SStockStatusScreen");
				screenList.addElement("SSummaryTransactionByTimeScreen");
				screenList.addElement("StockInformationScreen");
				screenList.addElement("STransactionByTimeScreen2");
				screenList.addElement("ASSetIndexScreen");
				screenList.addElement("AMostStocksActiveExcludeDWScreen");
				screenList.addElement("AMostStocksActivePOExcludeDWScreen");
				screenList.addElement("ATopGainLossExcludeDWScreen");
				screenList.addElement("ATopGainLossPreOpenExcludeDWScreen");
				screenList.addElement("StaticBackgroundScreen");
				screenList.addElement("ASetIndexScreen");
				screenList.addElement("ABestPriceNasdaqScreen");
				screenList.addElement("BMarketByPriceNasdaqScreen");
				screenList.addElement("BMarketByPriceNasdaq5LevelScreen");
				screenList.addElement("BAdminNasdaqScreen");
				screenList.addElement("BMarketIndicatorFullIndexListScreen");
				screenList.addElement("BMarketByPriceNasdaqTickerScreen");
				screenList.addElement("AMostStocksActiveSwingExcludeDWScreen");
	}
	
	/**
	 * Returns true only for an exact, case-sensitive match with one of the registered names. For
	 * example, "ASet50IndexScreen" matches but "aset50indexscreen" does not.
	 */
	public boolean contains(String screenName){
		return screenList.contains(screenName);
	}
	
	public static MarketScreen getInstance(){
		// The null check creates the instance on the first call only, which also means the list is
		// filled on first use rather than at class load.
		if(marketScreen == null){
			marketScreen = new MarketScreen();
		}
		return marketScreen;
	}
	
}
