/*
 * Holds the market-by-price levels of one security, identified by its security number, and parse
 * extracts an instance from a DataBox.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/*
 * Market by price of one security (9 price levels).
 */
public class LT_MarketByPrice extends ObjectDataBase {
    private long secNumber=0;
    /**
     * Nine slots, each filled with an empty MarketPrice by the constructor, so an indexed read
     * returns non-null until a slot is replaced.
     */
    private MarketPrice[] marketPrice = new MarketPrice[9];

public LT_MarketByPrice() {
	super();
        for (int i=0;i<marketPrice.length;i++)
            marketPrice[i] = new MarketPrice();
}

public boolean equals(ObjectDataBase data) {
    if (!(data instanceof LT_MarketByPrice)) return false;
    // Equality rests only on the security number; the price levels are not compared.
    return getSecNumber()==((LT_MarketByPrice)data).getSecNumber();
}
public MarketPrice[] getMarketPrice() {
	return marketPrice;
}
public MarketPrice getMarketPrice(int i) {
    // The bound check uses the current array's length, which follows any array passed to
    // setMarketPrice.
    if (i<0||i>=marketPrice.length) return null;
    else return marketPrice[i];
}
public long getSecNumber() {
	return secNumber;
}
public static LT_MarketByPrice parse(Observable o) {
    if (!(o instanceof DataBox)) return null;
    DataBox db = (DataBox)o;
    if (!(db.getData() instanceof LT_MarketByPrice)) return null;
    return (LT_MarketByPrice)((DataBox)o).getData();
}
public void setMarketPrice(MarketPrice[] newMarketPrice) {
	marketPrice = newMarketPrice;
}

public void setMarketPrice(int i, MarketPrice newMarketPrice) {
    // An out-of-range index is ignored without an error.
    if (i<0||i>=marketPrice.length) return;
    else marketPrice[i] = newMarketPrice;
}
public void setSecNumber(long newSecNumber) {
	secNumber = newSecNumber;
}
}
