/*
 * Holds the buy and sell order, executed and unexecuted volumes for one price level, together with
 * that price both as text and as a number. setPriceString is the one place that ties the two forms
 * together, setting the numeric price from the text. Volume setters store values as given, and
 * nothing here checks that the executed and unexecuted parts add up to the order volume.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;

public class OrderSummaryByStock {
	private long buyExecuteVolume =0;
	private long sellExecuteVolume =0;
	private long buyUnExecuteVolume =0;
	private long sellUnExecuteVolume =0;
	private long buyOrderVolume =0;
	private long sellOrderVolume =0;
	
	private double price = 0.0;
	/**
	 * Null until setPriceString is called; setPrice alone does not update it, so the text and
	 * number can differ if setPrice is called directly.
	 */
	private String priceString;
	
	public long getBuyExecuteVolume() {
		return buyExecuteVolume;
	}
	
	public long getBuyOrderVolume() {
		return buyOrderVolume;
	}
	
	public long getBuyUnExecuteVolume() {
		return buyUnExecuteVolume;
	}
	
	public double getPrice() {
		return price;
	}
	
	public String getPriceString() {
		return priceString;
	}
	
	public long getSellExecuteVolume() {
		return sellExecuteVolume;
	}
	
	public long getSellOrderVolume() {
		return sellOrderVolume;
	}
	
	public long getSellUnExecuteVolume() {
		return sellUnExecuteVolume;
	}

	public void setBuyExecuteVolume(long newBuyExecuteVolume) {
		buyExecuteVolume = newBuyExecuteVolume;
	}
	
	public void setBuyOrderVolume(long newBuyOrderVolume) {
		buyOrderVolume = newBuyOrderVolume;
	}
	
	public void setBuyUnExecuteVolume(long newBuyUnExecuteVolume) {
		buyUnExecuteVolume = newBuyUnExecuteVolume;
	}
	
	public void setPrice(double newPrice) {
		price = newPrice;
	}
	
	/**
	 * The text is stored first, then the numeric price is set from it. A price that
	 * OrderControlFunction.isConditionPrice flags becomes 0, so sorting or comparing by getPrice
	 * puts all such rows at 0. Any other text becomes whatever StringUtils.strToDouble returns for
	 * it.
	 */
	public void setPriceString(String newPriceString) {
		priceString = newPriceString;
		if (OrderControlFunction.isConditionPrice(priceString)) {
			setPrice(0);
		} else {
			setPrice(StringUtils.strToDouble(priceString));
		}
	}
	
	public void setSellExecuteVolume(long newSellExecuteVolume) {
		sellExecuteVolume = newSellExecuteVolume;
	}
	
	public void setSellOrderVolume(long newSellOrderVolume) {
		sellOrderVolume = newSellOrderVolume;
	}
	
	public void setSellUnExecuteVolume(long newSellUnExecuteVolume) {
		sellUnExecuteVolume = newSellUnExecuteVolume;
	}
}
