/*
 * Market indicator table whose constructor sets the market type to 1.
 */
package com.fs.fisweb.market.data;

public class SMEMarketIndicatorTable extends MarketIndicatorTable
{
public SMEMarketIndicatorTable() {
	setMarketType(1);
}
}
