/*
 * Market status whose constructor sets the market type to 1.
 */
package com.fs.fisweb.market.data;

public class SMEMarketStatus extends MarketStatus
{
public SMEMarketStatus()
{
	setMarketType(1);
}
}
