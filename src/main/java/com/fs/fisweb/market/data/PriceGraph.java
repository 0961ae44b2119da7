package com.fs.fisweb.market.data;

/**
 * One price level with its total volume.
 */
public class PriceGraph {

private double price = 0;
private long totalVolume = 0;

public PriceGraph() {
}

/**
 * Values go through the setters, so a subclass overriding them also changes what this constructor
 * stores.
 */
public PriceGraph(double newPrice, long newTotalVolume) {
	setPrice(newPrice);
	setTotalVolume(newTotalVolume);
}

/**
 * @return price using Method of  price
 */
public double getPrice() {
	return price;
}
/**
 * @return totalVolume using Method of  totalVolume
 */
public long getTotalVolume() {
	return totalVolume;
}
/**
 * @param newPrice use Method for set varial price 
 */
public void setPrice(double newPrice) {
	this.price = newPrice;
}
/**
 * @param newTotalVolume use Method for set varial totalVolume 
 */
public void setTotalVolume(long newTotalVolume) {
	this.totalVolume = newTotalVolume;
}
}
