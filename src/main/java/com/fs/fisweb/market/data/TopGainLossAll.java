package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
 * One page of TopGainLoss rows. Equality uses the page number and the message type.
 */
public class TopGainLossAll extends ObjectDataBase{
	private int count 						= 0;
	private int pageNumber	 				= 0;
	private int lastPage	 				= 0;
	private TopGainLoss[]			topGainLoss;
	private String					mesgType				= "";
	
	public TopGainLossAll()					{		
	}
	/**
	 * With count zero or less, nothing is allocated and count stays 0.
	 */
	public TopGainLossAll(int count)				{
		if ( count > 0) {
			setCount(count);
			topGainLoss = new TopGainLoss[count];
			for (int i = 0; i < count; i++) {
				topGainLoss[i] = new TopGainLoss();
			}
		}
	}
	
	public boolean equals(ObjectDataBase data) {
	    if (!(data instanceof TopGainLossAll)) 
	      return false;
	    TopGainLossAll obj = (TopGainLossAll)data;
	    // Both message types must be non-null with at least one character. The first character is
	    // dropped, and the rest is compared trimmed and case-blind, so "Xgain " equals "Ygain".
	    return ((this.getPageNumber()==obj.getPageNumber()) && (this.getMesgType().substring(1).trim().equalsIgnoreCase(obj.getMesgType().substring(1).trim())));
	}
	/**
	 * Get accessor for storing number of TopGainLoss Array
	 */
	public int getCount() {
		return count;
	}
	/**
	 * Get accessor for storing number of Page
	 */
	public int getLastPage() {
		return lastPage;
	}
	/**
	 * Get accessor for storing message type
	 */
	public String getMesgType() {
		return mesgType;
	}
	/**
	 * Get accessor for storing Page number
	 */
	 public int getPageNumber() {
        return pageNumber;
    } 	
	/**
	 * Get accessor for storing TopGainLoss object Array
	 */
	public TopGainLoss[] getTopGainLoss() {
		// The first call with no array and a positive count creates default rows. A count of zero
		// or less returns null.
		if ((topGainLoss == null) && (count > 0)) {
			topGainLoss = new TopGainLoss[count];
			for (int i = 0; i < count; i++) {
				topGainLoss[i] = new TopGainLoss();
			}
		}
		return topGainLoss;
	}
	public TopGainLoss getTopGainLoss(int pos){
		// The range comes from count rather than the array, so the array must hold at least count
		// rows.
		if (pos<0 || pos>=count)
			return null;
		
		return (getTopGainLoss()!=null) ? topGainLoss[pos] : null;
	}
	public static void parse() {		

	}
	/**
	 * Returns null for anything but a DataBox carrying a TopGainLossAll.
	 */
	public static TopGainLossAll parse(Observable o) {		
		if (!(o instanceof DataBox))
			return null;
	      
		DataBox box = (DataBox) o;
	      
		Object obj = box.getData();
	      
		return (obj instanceof TopGainLossAll) ? (TopGainLossAll) obj : null;
	}
	/**
	 * Set accessor for storing number of TopGainLoss Array
	 */
	public void setCount(int newCount) {
		count = newCount;
	}
	/**
	 * Set accessor for storing number of Page
	 */
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}
	/**
	 * Set accessor for storing message type
	 */
	public void setMesgType(String newMesgType) {
		mesgType = newMesgType;
	}
	/**
	 * Set accessor for storing Page number
	 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	/**
	 * Set accessor for storing TopGainLoss object Array
	 */
	public void setTopGainLoss(TopGainLoss[] newTopGainLoss) {
		topGainLoss = newTopGainLoss;
	}
}
