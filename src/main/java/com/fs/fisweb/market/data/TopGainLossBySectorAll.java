package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
 * One page of TopGainLossBySector entries, with a one-character Type.
 */
public class TopGainLossBySectorAll extends ObjectDataBase {
	private int count 					=  0;
	private int pageNumber	 			=  0;
	private int lastPage	 			=  0;
	/**
	 * Type starts as a space until setType is called.
	 */
	private char Type					= ' ';
	private TopGainLossBySector[]   topGainLossBySector;
	
	public TopGainLossBySectorAll()			{
    }
    /**
     * A count of zero or less leaves count at 0 and the array null.
     */
    public TopGainLossBySectorAll(int count){
        if(count > 0){
        	setCount(count);
            topGainLossBySector = new TopGainLossBySector[count];
            for(int i = 0; i < count; i++){
            	topGainLossBySector[i] = new TopGainLossBySector();
            }
        }
	}
	
	/**
	 * Only page numbers are compared. Type, count and entries are ignored, so two pages with
	 * different Types are equal.
	 */
	public boolean equals(ObjectDataBase data) {
	    if (!(data instanceof TopGainLossBySectorAll)) 
	      return false;
	    TopGainLossBySectorAll obj = (TopGainLossBySectorAll)data;
	    return (this.getPageNumber()==obj.getPageNumber());
	}
	/**
	 * Get accessor for storing number of TopGainLossBySector Array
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
	 * Get accessor for storing Page number
	 */
	 public int getPageNumber() {
        return pageNumber;
    } 	
	/**
	 * Get accessor for storing TopGainLossBySector object Array
	 */
	public TopGainLossBySector[] getTopGainLossBySector() {
		// When none are held, this fills count default entries on first call. With count zero or
		// less it returns null.
		if ((topGainLossBySector == null) && (count > 0)) {
			topGainLossBySector = new TopGainLossBySector[count];
			for (int i = 0; i < count; i++) {
				topGainLossBySector[i] = new TopGainLossBySector();
			}
		}
		return topGainLossBySector;
	}
	public TopGainLossBySector getTopGainLossBySector(int pos){
		// pos is bounded by count, so an array from setTopGainLossBySector needs at least count
		// entries.
		if (pos<0 || pos>=count)
			return null;
		
		return (getTopGainLossBySector()!=null)?topGainLossBySector[pos] : null;
	}
	/**
	 * Get accessor for Type
	 */
	public char getType() {
		return Type;
	}
	public static void parse() {
	}
	/**
	 * Returns null unless o is a DataBox holding this type.
	 */
	public static TopGainLossBySectorAll parse(Observable o) {		
		if (!(o instanceof DataBox))
			return null;
	      
		DataBox box = (DataBox) o;
	      
		Object obj = box.getData();
	      
		return (obj instanceof TopGainLossBySectorAll) ? (TopGainLossBySectorAll) obj : null;
	}
	/**
	 * Set accessor for storing number of TopGainLossBySector Array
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
	 * Set accessor for storing Page number
	 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	/**
	 * Set accessor for storing TopGainLossBySector object Array
	 */
	public void setTopGainLossBySector(TopGainLossBySector[] newTopGainLossBySector) {
		topGainLossBySector = newTopGainLossBySector;
	}
	/**
	 * Set accessor for Type
	 */
	public void setType(char newType) {
		Type = newType;
	}
}
