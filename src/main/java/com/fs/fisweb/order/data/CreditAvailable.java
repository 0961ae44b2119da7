/*
 * Describes one account's credit position: its limit, the amount used and the amount available.
 * Each is held as a number and, separately, as a display string. Nothing in this class derives the
 * Show strings from the numbers, so whoever fills the bean must set both forms to keep them
 * consistent. All fields start unset: strings are null, numbers are zero and the account type is
 * the null character.
 */
package com.fs.fisweb.order.data;

public class CreditAvailable {

    private String accID;
    private char accType;
    private double available;
    private double creditLimit;
    private double used;

    private String ShowcreditLimit;
    private String Showavailable;
    private String Showused;

    public String getAccID() {
        return accID;
    }

    public char getAccType() {
        return accType;
    }

    public double getAvailable() {
        return available;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public double getUsed() {
        return used;
    }

    public void setAccID(String newAccID) {
        accID = newAccID;
    }

    public void setAccType(char newAccType) {
        accType = newAccType;
    }

    public void setAvailable(double newAvailable) {
        available = newAvailable;
    }

    public void setCreditLimit(double newCreditLimit) {
        creditLimit = newCreditLimit;
    }

    public void setUsed(double newUsed) {
        used = newUsed;
    }

    public String getShowcreditLimit() {
        return ShowcreditLimit;
    }

    public void setShowcreditLimit(String string) {
        ShowcreditLimit = string;
    }

    public String getShowavailable() {
        return Showavailable;
    }

    public void setShowavailable(String string) {
        Showavailable = string;
    }

    public String getShowused() {
        return Showused;
    }

    public void setShowused(String string) {
        Showused = string;
    }

}
