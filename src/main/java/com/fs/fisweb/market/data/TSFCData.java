package com.fs.fisweb.market.data;

public class TSFCData 
{
	private char groupTSFC;
	private char gradeTSFC;
	private long margin_rate_TSFC;
	private String[] TSFCFlag;
/**
 * Get accessor for gradeTSFC attribute
 */
public char getGradeTSFC() {
	return gradeTSFC;
}
/**
 * Get accessor for groupTSFC attribute
 */
public char getGroupTSFC() {
	return groupTSFC;
}
/**
 * Get accessor for margin_rate_TSFC attribute
 */
public long getMargin_rate_TSFC() {
	return margin_rate_TSFC;
}
/**
 * Get accessor for TSFCFlag array
 */
public String[] getTSFCFlag() {
	// Returns the stored array itself, so changes made through it show here. The setter keeps the
	// caller's array the same way.
	return TSFCFlag;
}
/**
 * Set accessor for gradeTSFC attribute
 */
public void setGradeTSFC(char newGradeTSFC) {
	gradeTSFC = newGradeTSFC;
}
/**
 * Set accessor for groupTSFC attribute
 */
public void setGroupTSFC(char newGroupTSFC) {
	groupTSFC = newGroupTSFC;
}
/**
 * Set accessor for margin_rate_TSFC attribute
 */
public void setMargin_rate_TSFC(long newMargin_rate_TSFC) {
	margin_rate_TSFC = newMargin_rate_TSFC;
}
/**
 * Set accessor for TSFCFlag array
 */
public void setTSFCFlag(String[] newTSFCFlag) {
	TSFCFlag = newTSFCFlag;
}
}
