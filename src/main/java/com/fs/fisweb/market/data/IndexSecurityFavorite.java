/*
 * Plain bean that links a position index with a security number and name; the fields default to 0,
 * 0 and an empty string, and the setters store values unchecked.
 */
package com.fs.fisweb.market.data;

public class IndexSecurityFavorite {

    private int index = 0;
    private int securNo = 0;
    private String secName = "";

public IndexSecurityFavorite() {
	super();
}
public int getIndex() {
	return index;
}
public String getSecName() {
	return secName;
}
public int getSecurNo() {
	return securNo;
}
public void setIndex(int newIndex) {
    index = newIndex;
}
public void setSecName(String newSecName) {
    secName = newSecName;
}
public void setSecurNo(int newSecurNo) {
    securNo = newSecurNo;
}
}
