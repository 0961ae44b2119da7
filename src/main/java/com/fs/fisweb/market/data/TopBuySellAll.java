package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
 * One page of TopBuySell rows. Equality uses the page number and the message type.
 */
public class TopBuySellAll extends ObjectDataBase{
	private int count 					= 0;
	private int pageNumber	 			= 0;
	private int lastPage	 			= 0;
	private TopBuySell[]			topBuySell;
	private String					mesgType			= "";
	
	public TopBuySellAll()					{		
	}
	/**
	 * A count of zero or less keeps count at 0 and topBuySell null.
	 */
	public TopBuySellAll(int count)				{
		if ( count > 0) {
			setCount(count);
			topBuySell = new TopBuySell[count];
			for (int i = 0; i < count; i++) {
				topBuySell[i] = new TopBuySell();
			}
		}
	}
	
	public boolean equals(ObjectDataBase data) {
	    if (!(data instanceof TopBuySellAll)) 
	      return false;
	    TopBuySellAll obj = (TopBuySellAll)data;
	    // Both message types must be non-null and at least one character long. The first character
	    // is skipped, and the rest is compared trimmed and ignoring case, so " A01" matches "Ba01
	    // ".
	    return ((this.getPageNumber()==obj.getPageNumber()) && (this.getMesgType().substring(1).trim().equalsIgnoreCase(obj.getMesgType().substring(1).trim())));
	}
	/**
	 * Get accessor for storing number of TopBuySell Array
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
	 * Get accessor for storing TopBuySell object Array
	 */
	public TopBuySell[] getTopBuySell() {
		// On first use with no array held, this builds count default rows. Otherwise it returns
		// what is held, which may be null.
		if ((topBuySell == null) && (count > 0)) {
			topBuySell = new TopBuySell[count];
			for (int i = 0; i < count; i++) {
				topBuySell[i] = new TopBuySell();
			}
		}
		return topBuySell;
	}
	public TopBuySell getTopBuySell(int pos){
		// pos is bounded by count, so an array given to setTopBuySell must have at least count
		// rows.
		if (pos<0 || pos>=count)
			return null;
		
		return (getTopBuySell()!=null) ? topBuySell[pos] : null;
	}
	/**
	 * Returns null unless o is a DataBox carrying a TopBuySellAll.
	 */
	public static TopBuySellAll parse(Observable o) {		
		if (!(o instanceof DataBox))
			return null;
	      
		DataBox box = (DataBox) o;
	      
		Object obj = box.getData();
	      
		return (obj instanceof TopBuySellAll) ? (TopBuySellAll) obj : null;
	}
	/**
	 * Set accessor for storing number of TopBuySell Array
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
	 * Set accessor for storing TopBuySell object Array
	 */
	public void setTopBuySell(TopBuySell[] newTopBuySell) {
		topBuySell = newTopBuySell;
	}
}
