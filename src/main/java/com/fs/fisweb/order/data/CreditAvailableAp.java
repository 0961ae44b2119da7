/*
 * Holds one account's credit row for a market: account number and type, the ApprCr and ArAp
 * amounts, the available amount and the market name. Values are stored exactly as passed, with no
 * scaling or trimming. Unlike CreditAvailable, the account type here is a String rather than a
 * char.
 */
package com.fs.fisweb.order.data;

public class CreditAvailableAp {

    private String accNo;
    private String accType;
    private double ApprCr;
    private double ArAp;
    private double available;
    private String marketName;

    public String getAccNo() {
        return accNo;
    }

    public String getAccType() {
        return accType;
    }

    public double getApprCr() {
        return ApprCr;
    }

    public double getArAp() {
        return ArAp;
    }

    public double getAvailable() {
        return available;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setAccNo(String newAccNo) {
        accNo = newAccNo;
    }

    public void setAccType(String newAccType) {
        accType = newAccType;
    }

    public void setApprCr(double newApprCr) {
        ApprCr = newApprCr;
    }

    public void setArAp(double newArAp) {
        ArAp = newArAp;
    }

    public void setAvailable(double newAvailable) {
        available = newAvailable;
    }

    public void setMarketName(String newMarketName) {
        marketName = newMarketName;
    }

}
