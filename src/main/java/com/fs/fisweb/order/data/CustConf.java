/*
 * Holds a customer's confirmation header: account ID, name, phone, customer type, and total buy
 * and sell values. The accTele and buyValue fields are public, so they can also be changed
 * directly without the setters. Account ID and name start as null and the values start at zero. No
 * setter scales or checks its argument.
 */
package com.fs.fisweb.order.data;

public class CustConf {

    public String accTele;
    private String accID = null;
    private String accName = null;
    private char custType;
    public double buyValue = 0.0;
    private double sellValue = 0.0;

    public String getAccID() {
        return accID;
    }

    public String getAccName() {
        return accName;
    }

    public String getAccTele() {
        return accTele;
    }

    public double getBuyValue() {
        return buyValue;
    }

    public char getCustType() {
        return custType;
    }

    public double getSellValue() {
        return sellValue;
    }

    public void setAccID(String newAccID) {
        accID = newAccID;
    }

    public void setAccName(String newAccName) {
        accName = newAccName;
    }

    public void setAccTele(String newAccTele) {
        accTele = newAccTele;
    }

    public void setBuyValue(double newBuyValue) {
        buyValue = newBuyValue;
    }

    public void setCustType(char newCustType) {
        custType = newCustType;
    }

    public void setSellValue(double newSellValue) {
        sellValue = newSellValue;
    }
}
