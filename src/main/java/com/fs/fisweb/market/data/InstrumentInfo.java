package com.fs.fisweb.market.data;

/**
 * One line of the instrument file read by InstrumentInfoTable: a security and its decimals,
 * par, currency and price.
 */
public class InstrumentInfo {

	private String symbol;
	private char xChgMkt;
	private int priceDec;
	private int unitDec;
	private double par;
	private String currency;
	private double price;

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setxChgMkt(char xChgMkt) {
		this.xChgMkt = xChgMkt;
	}

	public int getPriceDec() {
		return priceDec;
	}

	public void setPriceDec(int priceDec) {
		this.priceDec = priceDec;
	}

	public void setUnitDec(int unitDec) {
		this.unitDec = unitDec;
	}

	public void setPar(double par) {
		this.par = par;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
