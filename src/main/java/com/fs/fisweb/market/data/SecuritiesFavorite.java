/*
 * Holds an array of IndexSecurityFavorite entries addressed by slot index. The array comes from
 * the sized constructor or setFavoriteCount. It is filled through setIndexSecurityFavorite and
 * read through getIndexSecuriyFavorite, and both ignore indexes outside its length. parse extracts
 * an instance from a DataBox.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class SecuritiesFavorite {
	
	private IndexSecurityFavorite[] securitiesFavoriteList = null;

	public SecuritiesFavorite() {

	}
	
	/**
	 * A negative favoriteCount makes the allocation throw NegativeArraySizeException; every slot
	 * starts null.
	 */
	public SecuritiesFavorite( int favoriteCount ) {
		this();
		securitiesFavoriteList = new IndexSecurityFavorite[favoriteCount];
	}
	
	public int getFavoriteCount() {
		return (securitiesFavoriteList != null ? securitiesFavoriteList.length : 0);
	}
	
	/**
	 * @param index
	 * @return the favorite at index, or null when index is out of range
	 */
	public IndexSecurityFavorite getIndexSecuriyFavorite( int index ) {
		if ( index >= 0 && index < getFavoriteCount() ) {
			return securitiesFavoriteList[index];
		}
		
		return null;
	}
	
	/**
	 * @return the securitiesFavoriteList
	 */
	public IndexSecurityFavorite[] getSecuritiesFavoriteList() {
		return securitiesFavoriteList;
	}
	
	public static SecuritiesFavorite parse( Observable o ) {
		if ( !(o instanceof DataBox) ) {
			return null;
		}
		
		Object obj = ((DataBox)o).getData();
		
		return (obj instanceof SecuritiesFavorite ? (SecuritiesFavorite)obj : null );
	}
	
	/**
	 * Grows the list to count entries; never shrinks it.
	 * 
	 * @param count
	 */
	public void setFavoriteCount( int count ) {
		// Negative counts are ignored. With no array, any count from 0 creates one; otherwise only
		// a larger count reallocates: length 3 and count 5 copies slots 0 to 2 into a new array
		// whose slots 3 and 4 are null, while count 2 leaves it unchanged.
		if ( count < 0 ) {
			return;
		}
		
		if ( securitiesFavoriteList == null ) {
			securitiesFavoriteList = new IndexSecurityFavorite[count];
		} else if ( count > securitiesFavoriteList.length ) {
			IndexSecurityFavorite[] temp = new IndexSecurityFavorite[count];
			System.arraycopy(securitiesFavoriteList, 0, temp, 0, securitiesFavoriteList.length );
			securitiesFavoriteList = temp;
		}
	}
	
	/**
	 * @param index
	 * @param indSec
	 */
	public void setIndexSecurityFavorite( int index, IndexSecurityFavorite indSec ) {
		// Out-of-range indexes are dropped silently, so the array must already be large enough.
		if ( index >= 0 && index < getFavoriteCount() ) {
			securitiesFavoriteList[index] = indSec;
		}
	}

	/**
	 * @param securitiesFavoriteList the securitiesFavoriteList to set
	 */
	public void setSecuritiesFavoriteList(IndexSecurityFavorite[] securitiesFavoriteList) {
		this.securitiesFavoriteList = securitiesFavoriteList;
	}
}
