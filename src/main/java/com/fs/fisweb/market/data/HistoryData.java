/*
 * Public-field record of one history point with prices, volume and value, moving averages, MACD
 * and signal line, RSI, deviations and buy/sell figures; NA_VALUE marks unavailable data.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;

public class HistoryData extends ObjectDataBase {

	public static final double NA_VALUE = -999; //Not Available
	public static final int MACD = 1;
	public static final int RSI = 2;
	public static final int STOCHASTICS = 3;

	public String date;
	public double high, low, open, close;
	public double volume, value, prior;
	public double ema5, ema10, ema25, ema75;
	public double macd, sline;
	public double rsi;
	public double sd, ssd;

	public double bigVolume, bigValue;
	public double buyValue, sellValue;
	public double avgPrice;
	public double percentBuy, percentSell;
	public double change, percentChange;


	@Override
	public boolean equals(ObjectDataBase data) {
		// Always false, so no HistoryData matches another object, not even itself.
		return false;
	}
}
