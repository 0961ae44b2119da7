/*
 * Holds one page of admin message text lines for a trader, with pageNumber, lastPage and count
 * describing the paging. The text array is allocated lazily from count on the first read, but its
 * slots stay null until setText supplies strings. parse extracts an instance that arrives as a
 * DataBox's data.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class AdminMessage extends ObjectDataBase{
	private int pageNumber;
	private int lastPage;
	private int count;
	private String[] text;
	private String traderNumber;
	
	public AdminMessage(){
		pageNumber = 0;
		count = 0;
		lastPage = 0;
		traderNumber = "";
	}
	/**
	 * Equal when the page numbers match and the two trader numbers are both null or equal by
	 * String.equals. The text lines and count are not compared.
	 */
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof AdminMessage))
			return false;
		AdminMessage obj = (AdminMessage) data;
		if ((this.getPageNumber() == obj.getPageNumber()) &&
				(this.getTraderNumber() == null ? obj.getTraderNumber() == null
						: this.getTraderNumber().equals(obj.getTraderNumber())))
			return true;
		else
			return false;
		
	}
	
	public int getCount(){
		return count;
	}
	public int getLastPage(){
		return lastPage;
	}
	public int getPageNumber(){
		return pageNumber;
	}
	public String[] getText(){
		// When no array has been set, this allocates count null slots. With count 0 it returns
		// null.
		if (text == null && count > 0)
			text = new String[count];
		return text;
	}
	public String getText(int pos){
		// A position outside 0 to count-1 yields null. An allocated slot that was never filled
		// also yields null.
		if (pos < 0 || pos >= this.count)
			return null;
		else if (this.getText() != null)
			return text[pos];
		else
			return null;
	}
	public String getTraderNumber(){
		return traderNumber;
	}
	/**
	 * Returns null unless obj is a DataBox whose data is an AdminMessage.
	 */
	public static AdminMessage parse(Observable obj) {
		if (!(obj instanceof DataBox))
			return null;
		Object objAdmMsg = ((DataBox) obj).getData();
		if (objAdmMsg instanceof AdminMessage) {
			return (AdminMessage) objAdmMsg;
		} else {
			return null;
		}
	}
	public void setCount(int newCount){
		count = newCount;
	}
	public void setLastPage(int newLastPage){
		lastPage = newLastPage;
	}
	public void setPageNumber(int newPageNumber){
		pageNumber = newPageNumber;
	}
	public void setText(String[] newText){
		text = newText;
	}
	public void setTraderNumber(String newTraderNumber){
		traderNumber = newTraderNumber;
	}
}
