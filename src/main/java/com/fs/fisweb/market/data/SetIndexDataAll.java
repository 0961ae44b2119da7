package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
 * One page of SetIndexData rows, with the row count, page number and last page.
 */
public class SetIndexDataAll extends ObjectDataBase{
	private int							count					=0;
	private int 						pageNumber				=0;
	private int							lastPage				=0;
	private SetIndexData[]			SetIndexData			= null;
	
	public SetIndexDataAll()					{		
	}
	
	/**
	 * Two pages are equal when their page numbers match, whatever rows they hold. This is used
	 * only for arguments typed as ObjectDataBase.
	 */
	public boolean equals(ObjectDataBase data) {
	    if (!(data instanceof SetIndexDataAll)) 
	      return false;
	    SetIndexDataAll obj = (SetIndexDataAll)data;
	    return (this.getPageNumber()==obj.getPageNumber());
	}
	public boolean equals(Object obj) 	{
		return super.equals(obj);
	}
	/**
	 * Get accessor for storing number of SetIndexData Array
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
	 * Get accessor for storing SetIndexData object Array
	 */
	public SetIndexData[] getSetIndexData() {		
		// The first call with no array and a positive count builds count default rows. A count of
		// zero or less yields null.
		if ((SetIndexData == null) && (getCount() > 0)) {
			SetIndexData = new com.fs.fisweb.market.data.SetIndexData[getCount()];
			for (int i = 0, n = getCount(); i < n; i++)
			SetIndexData[i] = new com.fs.fisweb.market.data.SetIndexData();
		}
		
		return SetIndexData;
	}
   
	public int hashCode() {
		return super.hashCode();
	}
	/**
	 * Set accessor for storing number of SetIndexData Array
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
	 * Set accessor for storing SetIndexData object Array
	 */
	public void setSetIndexData(SetIndexData[] newSetIndexData) {
		SetIndexData = newSetIndexData;
	}
	/**
	 * A non-positive cnt keeps count at 0 and leaves the array unset.
	 */
	public SetIndexDataAll(int cnt) {
		if (cnt > 0) {
			setCount(cnt);
			this.SetIndexData = new com.fs.fisweb.market.data.SetIndexData[cnt];
			for(int i = 0;i<cnt;i++){
				this.SetIndexData[i]= new com.fs.fisweb.market.data.SetIndexData();
			}			
		}
	}
	public SetIndexData getSetIndexData(int pos){
		// The bound is count, not the array length, so an array passed to setSetIndexData needs at
		// least count entries.
		if (pos<0 || pos>=getCount())
			return null;
		
		return (getSetIndexData() !=null) ? this.SetIndexData[pos] : null;
	}

	/**
	 * Returns null when o is not a DataBox or when its payload is another type.
	 */
	public static SetIndexDataAll parse(Observable o) {		
		if (!(o instanceof DataBox))
			return null;
		
		DataBox box = (DataBox) o;
		
		Object obj = box.getData();
      
		return (obj instanceof SetIndexDataAll) ? (SetIndexDataAll) obj : null;
	}
}
