/*
 * Mutable description of one market grouping: its reference number, short and full names, symbol
 * and group type. It also records where it sits by industry, sector and sub-sector number, plus a
 * child flag, a SET flag and the decimal places used for prices. Fields start at fixed defaults
 * and the setters accept any value without checks.
 */
package com.fs.fisweb.market.data;

public class Sector {
	/**
	 * Codes for groupType, covering market, index, industry, sector and sub-sector levels; the
	 * default ' ' matches none of them.
	 */
	public static final char TYPE_MARKET = 'M';
	public static final char TYPE_INDEX = 'X';
	public static final char TYPE_INDUSTRY = 'I';
	public static final char TYPE_SECTOR = 'S';
	public static final char TYPE_SUBSECTOR = 'U';

    private long sectorRefNumber = 0;
    private String sectorShort = "";
    private String sectorName = "";
    private char groupType = ' ';
    /**
     * Defaults to 'N' until a setter changes it.
     */
    private char childFlag = 'N';
	private boolean SET = false;
    private long industryNumber = 0;
    private long sectorNumber = 0;
    private long subSectorNumber = 0;
    private String sectorSymbol = "";
	/**
	 * Prices default to two decimal places unless a setter overrides it.
	 */
	private int decInPrice = 2;

public Sector() {
	super();
}
/**
 * Only the reference number and short name are set here; every other field keeps its default.
 */
public Sector(long newSectorRefNumber, String newSectorShort) {
	super();

	sectorRefNumber = newSectorRefNumber;
	sectorShort = newSectorShort;
}
public char getChildFlag() {
	return childFlag;
}
public char getGroupType() {
	return groupType;
}
public long getIndustryNumber() {
	return industryNumber;
}
public String getSectorName() {
	return sectorName;
}
public long getSectorNumber() {
	return sectorNumber;
}
public long getSectorRefNumber() {
	return sectorRefNumber;
}
public String getSectorShort() {
	return sectorShort;
}
public String getSectorSymbol() {
	return sectorSymbol;
}
public long getSubSectorNumber() {
	return subSectorNumber;
}
public void setChildFlag(char newChildFlag) {
	childFlag = newChildFlag;
}
public void setGroupType(char newGroupType) {
	groupType = newGroupType;
}
public void setIndustryNumber(long newIndustryNumber) {
	industryNumber = newIndustryNumber;
}
public void setSectorName(String newSectorName) {
	sectorName = newSectorName;
}
public void setSectorNumber(long newSectorNumber) {
	sectorNumber = newSectorNumber;
}
public void setSectorRefNumber(long newSectorRefNumber) {
	sectorRefNumber = newSectorRefNumber;
}
public void setSectorShort(String newSectorShort) {
	sectorShort = newSectorShort;
}
public void setSectorSymbol(String newSectorSymbol) {
	sectorSymbol = newSectorSymbol;
}
public void setSubSectorNumber(long newSubSectorNumber) {
	subSectorNumber = newSubSectorNumber;
}
/**
 * @return the sET
 */
public boolean isSET() {
	return SET;
}
/**
 * @param sET the sET to set
 */
public void setSET(boolean sET) {
	SET = sET;
}
/**
 * @return the decInPrice
 */
public int getDecInPrice() {
	return decInPrice;
}
/**
 * @param decInPrice the decInPrice to set
 */
public void setDecInPrice(int decInPrice) {
	this.decInPrice = decInPrice;
}
}
