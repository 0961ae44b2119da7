/*
 * Holds one symbol's maximum volume and price next to its matched average price, matched volume
 * and unmatched volume, as plain fields.
 */
package com.fs.fisweb.order.data;

public class Vol_Price_Limit {
	private String Secsymbol ;
	private long max_vol;
	private double max_price;

	/**
	 * Nothing here checks matched and unmatched volume against max_vol; each value is set on its
	 * own.
	 */
	private double match_avg_price;
	private long match_vol;
	private long unmatch_vol;


	public double getMatch_avg_price() {
		return match_avg_price;
	}
	public long getMatch_vol() {
		return match_vol;
	}
	public double getMax_price() {
		return max_price;
	}
	public long getMax_vol() {
		return max_vol;
	}
	public String getSecsymbol() {
		return Secsymbol;
	}
	public long getUnmatch_vol() {
		return unmatch_vol;
	}
	public void setMatch_avg_price(double newMatch_avg_price) {
		match_avg_price = newMatch_avg_price;
	}
	public void setMatch_vol(long newMatch_vol) {
		match_vol = newMatch_vol;
	}
	public void setMax_price(double newMax_price) {
		max_price = newMax_price;
	}
	public void setMax_vol(long newMax_vol) {
		max_vol = newMax_vol;
	}
	public void setSecsymbol(String newSecsymbol) {
		Secsymbol = newSecsymbol;
	}
	public void setUnmatch_vol(long newUnmatch_vol) {
		unmatch_vol = newUnmatch_vol;
	}
}
