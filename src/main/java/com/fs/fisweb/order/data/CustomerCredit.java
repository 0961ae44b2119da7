/*
 * Holds one customer's credit entry: account ID and type, total buy credit, name and phone. Every
 * setter stores its argument unchanged, so the numeric total keeps whatever scale the caller used.
 * The name is explicitly set to null, which is also the default for the other strings, and the buy
 * credit starts at zero.
 */
package com.fs.fisweb.order.data;

public class CustomerCredit {

    private String accID;
    private char accType;
    private double buyTotalCredit;
    private String custName = null;
    private String custTele;

    public String getAccID() {
        return accID;
    }

    public char getAccType() {
        return accType;
    }

    public double getBuyTotalCredit() {
        return buyTotalCredit;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustTele() {
        return custTele;
    }

    public void setAccID(String newAccID) {
        accID = newAccID;
    }

    public void setAccType(char newAccType) {
        accType = newAccType;
    }

    public void setBuyTotalCredit(double newBuyTotalCredit) {
        buyTotalCredit = newBuyTotalCredit;
    }

    public void setCustName(String newCustName) {
        custName = newCustName;
    }

    public void setCustTele(String newCustTele) {
        custTele = newCustTele;
    }

}
