package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
 * One page of SetHDIndexData rows. count is the row count, and pageNumber and lastPage place the
 * page.
 */
public class SetHDIndexDataAll extends ObjectDataBase{
	private int						count					=0;
	private int 					pageNumber				=0;
	private int						lastPage				=0;
	private SetHDIndexData[]		setIndexHDData			= null;
	
	public SetHDIndexDataAll()					{		
	}
	
	/**
	 * Two pages match on page number alone, and rows and count are ignored. This overload is
	 * chosen only when the argument's static type is ObjectDataBase.
	 */
	public boolean equals(ObjectDataBase data) {
	    if (!(data instanceof SetHDIndexDataAll)) 
	      return false;
	    SetHDIndexDataAll obj = (SetHDIndexDataAll)data;
	    return (this.getPageNumber()==obj.getPageNumber());
	}
	public boolean equals(Object obj) 	{
		return super.equals(obj);
	}
	/**
	 * Get accessor for storing number of SetHDIndexData Array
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
	 * Get accessor for storing SetHDIndexData object Array
	 */
	public SetHDIndexData[] getSetIndexHDData() {		
		// On first call with no array held and a positive count, this builds count default rows.
		// With count zero or less it returns null.
		if ((setIndexHDData == null) && (getCount() > 0)) {
			setIndexHDData = new SetHDIndexData[getCount()];
			for (int i = 0, n = getCount(); i < n; i++)
			setIndexHDData[i] = new SetHDIndexData();
		}
		
		return setIndexHDData;
	}
	public int hashCode() {
		return super.hashCode();
	}
	/**
	 * Set accessor for storing number of SetHDIndexData Array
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
	 * Set accessor for storing SetHDIndexData object Array
	 */
	public void setSetIndexHDData(SetHDIndexData[] newSetIndexHDData) {
		setIndexHDData = newSetIndexHDData;
	}

	/**
	 * With cnt zero or less, count stays 0 and the array stays null.
	 */
	public SetHDIndexDataAll(int cnt) {
		if (cnt > 0) {
			setCount(cnt);
			this.setIndexHDData = new SetHDIndexData[cnt];
			for(int i = 0;i<cnt;i++){
				this.setIndexHDData[i]= new SetHDIndexData();
			}			
		}
	}
	public SetHDIndexData getSetIndexHDData(int pos){
		// pos is checked against count, not the array length, so an array given to
		// setSetIndexHDData must hold at least count rows.
		if (pos<0 || pos>=getCount())
			return null;
		
		return (getSetIndexHDData() !=null) ? this.setIndexHDData[pos] : null;
	}
	/**
	 * Returns null unless o is a DataBox whose payload is of this type.
	 */
	public static SetHDIndexDataAll parse(Observable o) {		
		if (!(o instanceof DataBox))
			return null;
		
		DataBox box = (DataBox) o;
		
		Object obj = box.getData();
      
		return (obj instanceof SetHDIndexDataAll) ? (SetHDIndexDataAll) obj : null;
	}
}
