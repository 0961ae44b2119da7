/*
 * Pie-graph data for either a SET-or-sector group or a single security, plus a list of active
 * stocks that can arrive in pages. A caller first sizes the page buffer with
 * createTempLT_TradePrice and then feeds pages to addLT_TradePrice. When the last page arrives,
 * the pages are joined into stockActive and complete is set. equals treats any two
 * SET_OR_SECTOR_TYPE graphs as equal, and security graphs as equal only when their numbers match.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;

public class GraphPie extends ObjectDataBase {
	public static final int SET_OR_SECTOR_TYPE = 0x01;
	public static final int SECURITY_TYPE = 0x02;

	public static final int MAX_PIE_DATA = 6;

	/**
	 * Starts as SET_OR_SECTOR_TYPE. setGroupType logs and ignores any value other than the two
	 * type constants, so the previous type stays.
	 */
	private int groupType = SET_OR_SECTOR_TYPE;

	private PieData[] pieGraph = null;
	private double sumValue = 0;
	private long number = 0;
	private long groupID = 0;
	private boolean complete = false;
	/**
	 * Holds one slot per page and stays null until createTempLT_TradePrice sizes it.
	 */
	private LT_TradePrice[] tempLT_TradePrice = null;
	private StockActive[] stockActive = null;
	/**
	 * Constructor for GraphPie.
	 */
	public GraphPie() {
		super();
	}

	public GraphPie(int newGroupType) {
		this();
		setGroupType(newGroupType);
	}

	/**
	 * Stores one page; when the last page arrives, all pages are joined into stockActive.
	 */
	public void addLT_TradePrice(StockActive[] stockActive, int page) {
			// Pages are numbered from 1, so page 1 fills slot 0. This needs
			// createTempLT_TradePrice to have run first and page to lie between 1 and the buffer
			// size, because the access here sits outside the try.
			if (tempLT_TradePrice[page - 1] == null) {
				tempLT_TradePrice[page - 1] = new LT_TradePrice();
			}
			// A slot that already holds entries has clearStockActive called on it before the new
			// page is stored, so sending a page again replaces it.
			if (tempLT_TradePrice[page - 1].getCount() != 0) {
				tempLT_TradePrice[page - 1].clearStockActive();
			}
			tempLT_TradePrice[page - 1].setStockActive(stockActive);
			
			try {
				// Joining starts only when page equals the buffer length, so the last page must
				// come last. If an earlier slot is still null, getCount throws, the exception is
				// caught, and complete stays false. Example: a buffer of 3 pages holding 2, 5 and
				// 1 entries gives an array of 8, copied at offsets 0, 2 and 7.
				if (tempLT_TradePrice.length == page) {
						
					int size = 0;				
					for(int i=0;i<tempLT_TradePrice.length;i++) {
						size += tempLT_TradePrice[i].getCount();
					}				
					
					StockActive[] stActive = new StockActive[size];				
					
					size = 0;
					
					for(int i=0;i<tempLT_TradePrice.length;i++) {
						System.arraycopy(tempLT_TradePrice[i].getStockActive(),0 ,stActive ,size,tempLT_TradePrice[i].getCount());
						size += tempLT_TradePrice[i].getCount();						
					}	
					setStockActive(stActive);				
					setComplete(true);
				}				
			} catch(Exception e) {				
				IFisSystem.println("GraphPie Exception : addLT_TradePrice");
				IFisSystem.println(e);				
			}
	}
	
	public void createTempLT_TradePrice(int size) {		
		tempLT_TradePrice = new LT_TradePrice[size];	
	}
	
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof GraphPie)) {
			return false;
		}

		GraphPie gp = (GraphPie)data;

		if (this.getGroupType() != gp.getGroupType()) {
			return false;
		}

		// SET or sector graphs skip the number check, since only security graphs are told apart by
		// number.
		if (this.getGroupType() == SET_OR_SECTOR_TYPE) {
			return true;
		}

		return this.getNumber() == gp.getNumber();
	}

	public PieData[] getGraphPie() {
		return pieGraph;
	}

	public int getGroupType() {
		return groupType;
	}

	public long getNumber() {
		return number;
	}

	public double getSumValue() {
		return sumValue;
	}

	public static GraphPie parse(Observable o) {
		if (!(o instanceof DataBox)) {
			return null;
		}
		Object obj = ((DataBox)o).getData();
		return (obj instanceof GraphPie) ? (GraphPie)obj : null;
	}

	/**
	 * @param newPieData
	 */
	public void setGraphPie(PieData[] newPieData) {
		// A null argument is ignored, so the previous pie data stays in place.
		if (newPieData == null) {
			return;
		}
		pieGraph = newPieData;
	}

	public void setGroupType(int newGroupType) {
		switch(newGroupType) {
			case SET_OR_SECTOR_TYPE :
			case SECURITY_TYPE :
				groupType = newGroupType;
				break;

			default :
				IFisSystem.println("Invalid Pie Graph's Group Type [" + newGroupType + "]");
				break;
		}
	}

	public void setNumber(long newNumber) {
		number = newNumber;
	}

	public void setSumValue(double newSumValue) {
		sumValue = newSumValue;
	}
	public void setGroupID(long groupID) {
		this.groupID = groupID;
	}
	public long getGroupID() {
		return groupID;
	}
	public void setComplete(boolean complete) {
		this.complete = complete;
	}
	public boolean isComplete() {
		return complete;
	}
	/**
	 * Private, so stockActive is set only by joining the pages in addLT_TradePrice.
	 */
	private void setStockActive(StockActive[] newStockActive) {
		stockActive = newStockActive;
	}
	public StockActive[] getStockActive() {
		return stockActive;
	}
}
