package com.fs.fisweb.market.data;

/**
 * One sector entry. sectorChg and sectorPerChg are stored as given and never worked out from index
 * here.
 */
public class TopGainLossBySector {
	/**
	 * sectorNum is an int, unlike the long secNumber in the stock rows.
	 */
	private int				sectorNum 	= 0;
	private double 			index 		= 0.0;
	private double  		sectorChg 	= 0.0;
	private double			sectorPerChg= 0.0;
/**
 * Get accessor for index attribute
 */
public double getIndex() {
	return index;
}
/**
 * Get accessor for sectorChg attribute
 */
public double getSectorChg() {
	return sectorChg;
}
/**
 * Get accessor for sectorNum attribute
 */
public int getSectorNum() {
	return sectorNum;
}
/**
 * Get accessor for sectorPerChg attribute
 */
public double getSectorPerChg() {
	return sectorPerChg;
}
/**
 * Set accessor for index attribute
 */
public void setIndex(double newIndex) {
	index = newIndex;
}
/**
 * Set accessor for sectorChg attribute
 */
public void setSectorChg(double newSectorChg) {
	sectorChg = newSectorChg;
}
/**
 * Set accessor for sectorNum attribute
 */
public void setSectorNum(int newSectorNum) {
	sectorNum = newSectorNum;
}
/**
 * Set accessor for sectorPerChg attribute
 */
public void setSectorPerChg(double newSectorPerChg) {
	sectorPerChg = newSectorPerChg;
}
}
