/*
 * Holds one row of an expanded order view: deal number, volume, price, contra firm, time and match
 * ID. Price, time and match ID are kept as strings and the rest as ints, all stored exactly as
 * passed. Unset strings are null and unset ints are zero.
 */
package com.fs.fisweb.order.data;

public class ExpandViewOrder {
    private int dealNo;
    private int volume;
    private String price;
    private int contraFirm;
    private String time;
    private String matchID;

    public int getContraFirm() {
        return contraFirm;
    }

    public int getDealNo() {
        return dealNo;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public int getVolume() {
        return volume;
    }

    public void setContraFirm(int newContraFirm) {
        contraFirm = newContraFirm;
    }

    public void setDealNo(int newDealNo) {
        dealNo = newDealNo;
    }

    public void setPrice(String newPrice) {
        price = newPrice;
    }

    public void setTime(String newTime) {
        time = newTime;
    }

    public void setVolume(int newVolume) {
        volume = newVolume;
    }

    public String getMatchID() {
        return matchID;
    }

    public void setMatchID(String string) {
        matchID = string;
    }

}
