/*
 * Keeps dynamic A02 security requests in the panel's message slots, one per basket row, or slot 0
 * for a single symbol, and routes matching SecurityData updates to the panel that uses them.
 * setSymbolList holds each row's old and new symbol side by side so checkRequestMessage and
 * checkCancelMessage can skip unchanged rows and keep a request another row still needs. update
 * accepts only R02 data of sub-type 1 or 3 and passes it to the basket when one is attached.
 * Otherwise it goes to the import and split panels, and only when its security number matches
 * secSymbol.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;

import fs.util.UtilString;

import java.awt.LayoutManager;
import java.util.Hashtable;

public class MarketBestPricePanel extends BasePanel {
	/**
	 * When null the panel works with one symbol, and both check methods allow every message.
	 */
	private BasketOrderEntryPanel basket = null;
	private Hashtable symbolHash = new Hashtable();
	/**
	 * symbolList holds each row's previous symbol and newSymbolList the incoming one;
	 * setSymbolList gives both the same length.
	 */
	private String[] symbolList;
	private String[] newSymbolList;
	/**
	 * True only while cancelRequest clears the slots.
	 */
	private boolean cancel;
	private ImportExcelPanel importExcel = null;
	private ImportExcelAfterClosePanel importExcelAfterClose = null;
	private String secSymbol;
	
	private AOrderEntrySplitPanel aOrderEntrySplitPanel = null;

public MarketBestPricePanel() {
	super();
}
/**
 * @param layout java.awt.LayoutManager
 */
public MarketBestPricePanel(LayoutManager layout) {
	super(layout);
}
@Override
public void cancelRequest() {

	// The flag lets checkCancelMessage allow cancelling any known security regardless of the
	// symbol lists; the lists and map are wiped only after every slot is cleared.
	setCancel(true);
	for(int i = 0; i < getMessageListSize(); i++) {
		changeMessage(i, null);
	}
	setCancel(false);
	
	secSymbol = null;
	symbolList = null;
	newSymbolList = null;
	symbolHash.clear();
}
@Override
protected boolean checkCancelMessage(int index, MessageBase msg) {

	if(basket == null)
		return true;
		
	if(msg instanceof A02) {
		A02 a02 = (A02)msg;
		// An A02 whose security number is not in the table is never cancelled, not even during
		// cancelRequest.
		Securities sec = SecuritiesTable.getSecByNumber(a02.getSecurNo());
		if(sec == null) {
			return false;
		}
		
		if(isCancel()) {
			return true;
		}
			
		// A blank or unchanged old symbol keeps the current request.
		if(UtilString.blank(symbolList[index])) {
			return false;
		}
		if(symbolList[index].equalsIgnoreCase(newSymbolList[index])) {
			return false;
		}
		
		// keep the request if the symbol is still wanted at another row
		boolean found = false;
		// With old [PTT, AOT] and new [PTT, SCC, AOT], the AOT request at row 1 is kept because
		// row 2 still wants AOT.
		for(int i = 0; i < newSymbolList.length; i++) {
			if(i != index && (symbolList[index].equalsIgnoreCase(newSymbolList[i]))) {
				found = true;
				break;
			}
		}
		if(found) {
			return false;
		}
		return true;
	}
	return true;
}
@Override
protected boolean checkRequestMessage(int index, MessageBase msg) {
	
	if(basket == null) {
		return true;
	}
	
	if(msg instanceof A02) {
		A02 a02 = (A02)msg;
		Securities sec = SecuritiesTable.getSecByNumber(a02.getSecurNo());
		if(sec == null) {
			return false;
		}
		// A row that keeps the same symbol is not requested again.
		if(symbolList[index].equalsIgnoreCase(newSymbolList[index])) {
			return false;
		}
		return true;
	}
	return true;	
}
@Override
public void clear() {
}
/**
 * Returns null for a symbol missing from the securities table; otherwise a dynamic A02 for its
 * security number.
 */
private A02 generateA02(String secSymbol) {
	long secNumber = 0;
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if(sec != null) {
		secNumber = sec.getSecNumber();	
	} else {
		return null;
	}
	A02 a02 = new A02(getScreen());
	a02.setSecurNo(secNumber);
	a02.setRequestDynamic();
	return a02;
}
	public ImportExcelPanel getImportExcel() {
		return importExcel;
	}
	public ImportExcelAfterClosePanel getImportExcelAfterClose() {
		return importExcelAfterClose;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
@Override
protected void initScreenVariable() {
}
private boolean isCancel() {
	return cancel;
}
@Override
public void resize() {
}
	/**
	 * @param basketPanel
	 */
	public void setBasketPanel(BasketOrderEntryPanel basketPanel) {
		basket = basketPanel;
	}
private void setCancel(boolean b) {
	cancel = b;
}
	public void setImportExcel(ImportExcelPanel newImportExcel) {
		importExcel = newImportExcel;
	}
	public void setImportExcelAfterClose(ImportExcelAfterClosePanel  newImportExcelAfterClose) {
		importExcelAfterClose = newImportExcelAfterClose;
	}
@Override
public void setRepaint(boolean r) {
	
}
private void setSecSymbol(int row, String symbol) {
	// Grows the message list when the row lies beyond its current size.
	if(row >= getMessageListSize()) {
		setMessageListSize(row+1);
	}
	
	changeMessage(row, generateA02(symbol));
}
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
		// Uses slot 0; a symbol not in the table gives a null message for that slot.
		changeMessage(0, generateA02(secSymbol));
	}
/**
 * @param symbol java.lang.String[]
 */
public void setSymbolList(String[] symbol) {
	setMessageListSize(symbol.length);
	
	// Old symbols are copied into an array as long as the new list and padded with empty strings,
	// so both lists can be read at any row; when the list shrinks, old trailing rows are dropped.
	String[] temp = new String[symbol.length];
	for(int i = 0; i < temp.length; i++) {
		if(symbolList != null && i < symbolList.length) {
			temp[i] = symbolList[i];
		} else {
			temp[i] = "";
		}
	}
	symbolList = temp;
	newSymbolList = symbol;
	for(int i = 0; i < newSymbolList.length; i++) {
		setSecSymbol(i, newSymbolList[i]);
	}
	
	// symbolList becomes the new list only after every row has been sent, so the checks during the
	// loop still compare against the old symbols.
	symbolList = newSymbolList;
}
/**
 * @param msg java.util.Observable
 */
@Override
public void update(java.util.Observable msg) {
	SecurityData sd = SecurityData.parse(msg);
	if(sd == null) {
		return;
	}
	// Only R02 data of sub-type 1 or 3 is passed on; anything else is dropped.
	if(
			(!sd.getLastUpdatedMsgType().equalsIgnoreCase("R02"))
		||	(sd.getLastUpdatedMsgSubType() != 1 && 
				sd.getLastUpdatedMsgSubType() != 3)
	) {
		return;
	}
	
	if(basket != null) {
		// Basket repainting is held off while it takes the new best prices.
		basket.setRepaint(false);
		basket.updateBestPrice(sd);	
		basket.setRepaint(true);
	}
	else{
		// Without a basket, only data for the security named by secSymbol is forwarded, and each
		// of the three target panels is optional.
		Securities sec = SecuritiesTable.getSecBySymbol(this.secSymbol);
		if(sec != null && sec.getSecNumber() == sd.getSecNumber()){
			if(this.importExcelAfterClose != null){
				this.importExcelAfterClose.setSd(sd);
			}
			if(this.importExcel != null){
				this.importExcel.setSd(sd);
			}
			if(aOrderEntrySplitPanel != null){
				aOrderEntrySplitPanel.setSd(sd);
			}
		}
	}
}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
@Override
public void updateBsctByTime(Object[] updatedBsctObj) {
}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
@Override
public void updateBsctSometimes(Object[] updatedBsctObj) {
}

	public AOrderEntrySplitPanel getaOrderEntrySplitPanel() {
		return aOrderEntrySplitPanel;
	}

	/**
	 * @param aOrderEntrySplitPanel
	 */
	public void setaOrderEntrySplitPanel(
			AOrderEntrySplitPanel aOrderEntrySplitPanel) {
		this.aOrderEntrySplitPanel = aOrderEntrySplitPanel;
	}
	
}
