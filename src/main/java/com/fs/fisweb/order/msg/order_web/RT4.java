/*
 * Parses a paged position reply for one stock symbol into header totals plus one
 * PortPositionBySymbol row per account. Prices are divided by divisors that SecurityFunction looks
 * up for the symbol. Each money amount is stored twice: as a double divided by 100, and as a
 * display string built by dividing the raw text by 100 with KNDecimal and passing the result
 * through KnFormat.cutComma. Any Throwable during parsing is logged, and the fields not yet
 * reached keep their defaults. Two messages are equal when they have the same symbol and page.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.PortPositionBySymbol;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDecimal;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RT4 extends OrderMessageBase {
	private int page = 0; // 頁次
	private int lastPage; // 總頁次
	private double lastPrice; // 參考價
	private double mktAvg;
	private int status; //庫存分戶/國外有價狀態
	/**
	 * The string constructor fills only showTotalActPos and showTotalAvailPos, so this total and
	 * totalAvailPos change only through their setters.
	 */
	private long totalActPos; // 前日庫存
	private long totalAvailPos; // 可賣庫存
	private double totalAmount; // 累計成本
	private double totalCurValue; // 累計市值
	private double totalUnrealize; // 累計未實現損益
	private String ShowtotalAmount;
	private String ShowtotalCurValue;
	private String ShowtotalUnrealize;
	private String showTotalActPos; // 前日庫存
	private String showTotalAvailPos; // 可賣庫存
	
	private int count; 
	private PortPositionBySymbol[] portPositionBySymbol;
	private String stockSym;
	private int result;

	public RT4() {
		super();
		setAppID(31);
		setMsgType("RT4");
		setMsgFlow(0);
	}
	
	public RT4(BaseScreen currentScreen) {
		super(currentScreen);
	}

	/**
	 * 回應訊息
	 *
	 */
	public RT4(String msg) {
		this();
		// pos indexes the fields in order, and each read advances it by one. The header fields end
		// at index 12 (the count), and the rows start at index 13.
		int pos = 0;
		String[] fields = FieldsList.list(msg, ',');
		try {
			KNDecimal tmpb = new KNDecimal("10000000000");
			// This divisor of 100 scales every display string. The double totals are divided by
			// 100 separately.
			KNDecimal divb = new KNDecimal("100");
			setAppID(fields[0].charAt(0) - '0');
			setMsgType(fields[pos].substring(1, 4)); 
			// pos is still 0 on the line above, so the type and the result code both come from
			// field 0, and this read advances pos to 1. For example, "3RT40" gives app ID 3, type
			// "RT4" and result 0.
			setResult(StringUtils.strToInt(fields[pos++].substring(4))); 
			setStockSym(fields[pos++].trim()); 
			// The symbol must be set first because the divisor depends on it. The same div scales
			// lastPrice and each row's cost, while mktAvg uses a separate average-price divisor.
			// With div 100, a raw "1250" becomes 12.5.
			double div = SecurityFunction.getDecInPriceValue(getStockSym());
			setPage(StringUtils.strToInt(fields[pos++])); 
			setLastPage(StringUtils.strToInt(fields[pos++]));
			setLastPrice(StringUtils.strToDouble(fields[pos++])/div);
			setMktAvg(StringUtils.strToDouble(fields[pos++])/SecurityFunction.getAvgDecInPriceValue(getStockSym()));
			setStatus(StringUtils.strToInt(fields[pos++]));
			setShowTotalActPos(fields[pos++]);
			setShowTotalAvailPos(fields[pos++]);
			setShowtotalAmount(fields[pos++]);
			// The raw text, for example "123456", becomes 1234.56 as a double. The next two lines
			// replace the raw string with the KNDecimal quotient, so after this step the show
			// field no longer holds the raw text.
			setTotalAmount(StringUtils.strToDouble(getShowtotalAmount())/100);
			tmpb = new KNDecimal(getShowtotalAmount());
			this.setShowtotalAmount(KnFormat.cutComma(tmpb.divide(divb).toString()));
			setShowtotalCurValue(fields[pos++]); 
			setTotalCurValue(StringUtils.strToDouble(getShowtotalCurValue())/100);
			tmpb = new KNDecimal(getShowtotalCurValue());
			this.setShowtotalCurValue(KnFormat.cutComma(tmpb.divide(divb).toString()));			
			setShowtotalUnrealize(fields[pos++]);
			setTotalUnrealize(StringUtils.strToDouble(getShowtotalUnrealize())/100);
			tmpb = new KNDecimal(getShowtotalUnrealize());
			this.setShowtotalUnrealize(KnFormat.cutComma(tmpb.divide(divb).toString()));

			setCount(StringUtils.strToInt(fields[pos++])); 
			// The count sizes the array and bounds the loop, and each row consumes 9 fields. Row i
			// therefore starts at index 13 + 9*i. If the message runs short, the index error is
			// caught and the later slots stay null. A negative count throws before the array is
			// assigned, so the field stays null.
			portPositionBySymbol = new PortPositionBySymbol[getCount()]; 
			for (int i = 0; i < getCount(); i++) {
				portPositionBySymbol[i] = new PortPositionBySymbol();
				portPositionBySymbol[i].setAccID(fields[pos++]);
				// Only the first character of the customer-type field is kept.
				portPositionBySymbol[i].setCustType((fields[pos++]).charAt(0));
				portPositionBySymbol[i].setStockType(fields[pos++]);
				portPositionBySymbol[i].setShowActPos(fields[pos++]);
				// The numeric position is derived from the raw display text, so both values come
				// from the same field.
				portPositionBySymbol[i].setActPos(StringUtils.strToLong(portPositionBySymbol[i].getShowActPos()));
				portPositionBySymbol[i].setShowAvailPos(fields[pos++]);
				portPositionBySymbol[i].setAvailPos(StringUtils.strToLong(portPositionBySymbol[i].getShowAvailPos()));
				portPositionBySymbol[i].setCost(StringUtils.strToDouble(fields[pos++])/div);
				portPositionBySymbol[i].setShowamount(fields[pos++]);	
				portPositionBySymbol[i].setAmount(StringUtils.strToDouble(portPositionBySymbol[i].getShowamount())/100);
				tmpb = new KNDecimal(portPositionBySymbol[i].getShowamount());
				portPositionBySymbol[i].setShowamount(KnFormat.cutComma(tmpb.divide(divb).toString()));
				portPositionBySymbol[i].setShowcurValue(fields[pos++]);
				portPositionBySymbol[i].setCurValue(StringUtils.strToDouble(portPositionBySymbol[i].getShowcurValue())/100);
				tmpb = new KNDecimal(portPositionBySymbol[i].getShowcurValue());
				portPositionBySymbol[i].setShowcurValue(KnFormat.cutComma(tmpb.divide(divb).toString()));
				portPositionBySymbol[i].setShowunrealize(fields[pos++]);
				portPositionBySymbol[i].setUnrealize(StringUtils.strToDouble(portPositionBySymbol[i].getShowunrealize())/100);
				tmpb = new KNDecimal(portPositionBySymbol[i].getShowunrealize());
				portPositionBySymbol[i].setShowunrealize(KnFormat.cutComma(tmpb.divide(divb).toString()));
			}
		} catch (Throwable e) {
			// The catch takes Throwable, so even Errors raised while parsing are logged here and
			// do not propagate out of the constructor.
			IFisSystem.println("catch exception in RT4");
			IFisSystem.println(e);
		}
	}
	/* 
	 * 物件相等判斷
	 * @see com.fs.fisweb.base.MessageBase#equals(com.fs.fisweb.base.MessageBase)
	 */
	@Override
	public boolean equals(MessageBase msg) {
		if (msg == null || (!(msg instanceof RT4)))
			return false;
		// Page is part of equality, so different pages of the same symbol are distinct messages.
		return Compare.equals(getStockSym(), ((RT4) msg).getStockSym())
				&& getPage() == ((RT4) msg).getPage();
	}
	/**
	 * Returns null unless the observable is a DataBox whose data is an RT4.
	 */
	public static RT4 parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RT4))
			return null;
		return (RT4) ((DataBox) o).getData();
	}
	@Override
	public byte[] getMsg() {
		return null;
	}
	/**
	 * @return Returns the count.
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @param count The count to set.
	 */
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * @return Returns the lastPage.
	 */
	public int getLastPage() {
		return lastPage;
	}
	/**
	 * @param lastPage The lastPage to set.
	 */
	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}
	/**
	 * @return Returns the lastPrice.
	 */
	public double getLastPrice() {
		return lastPrice;
	}
	/**
	 * @param lastPrice The lastPrice to set.
	 */
	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}
	/**
	 * @return Returns the mktAvg.
	 */
	public double getMktAvg() {
		return mktAvg;
	}
	/**
	 * @param mktAvg The mktAvg to set.
	 */
	public void setMktAvg(double mktAvg) {
		this.mktAvg = mktAvg;
	}
	/**
	 * @return Returns the page.
	 */
	public int getPage() {
		return page;
	}
	/**
	 * @param page The page to set.
	 */
	public void setPage(int page) {
		this.page = page;
	}
	/**
	 * @return Returns the portPositionBySymbol.
	 */
	public PortPositionBySymbol[] getPortPositionBySymbol() {
		// Returns the field array itself. It is null when parsing never reached the count.
		return portPositionBySymbol;
	}
	/**
	 * @param portPositionBySymbol The portPositionBySymbol to set.
	 */
	public void setPortPositionBySymbol(
			PortPositionBySymbol[] portPositionBySymbol) {
		this.portPositionBySymbol = portPositionBySymbol;
	}
	/**
	 * @return Returns the result.
	 */
	public int getResult() {
		return result;
	}
	/**
	 * @param result The result to set.
	 */
	public void setResult(int result) {
		this.result = result;
	}
	/**
	 * @return Returns the status.
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * @return Returns the stockSym.
	 */
	@Override
	public String getStockSym() {
		return stockSym;
	}
	/**
	 * @param stockSym The stockSym to set.
	 */
	public void setStockSym(String stockSym) {
		this.stockSym = stockSym;
	}
	/**
	 * @return Returns the totalActPos.
	 */
	public long getTotalActPos() {
		return totalActPos;
	}
	/**
	 * @param totalActPos The totalActPos to set.
	 */
	public void setTotalActPos(long totalActPos) {
		this.totalActPos = totalActPos;
	}
	/**
	 * @return Returns the totalAmount.
	 */
	public double getTotalAmount() {
		return totalAmount;
	}
	/**
	 * @param totalAmount The totalAmount to set.
	 */
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
	/**
	 * @return Returns the totalAvailPos.
	 */
	public long getTotalAvailPos() {
		return totalAvailPos;
	}
	/**
	 * @param totalAvailPos The totalAvailPos to set.
	 */
	public void setTotalAvailPos(long totalAvailPos) {
		this.totalAvailPos = totalAvailPos;
	}
	/**
	 * @return Returns the totalCurValue.
	 */
	public double getTotalCurValue() {
		return totalCurValue;
	}
	/**
	 * @param totalCurValue The totalCurValue to set.
	 */
	public void setTotalCurValue(double totalCurValue) {
		this.totalCurValue = totalCurValue;
	}
	/**
	 * @return Returns the totalUnrealize.
	 */
	public double getTotalUnrealize() {
		return totalUnrealize;
	}
	/**
	 * @param totalUnrealize The totalUnrealize to set.
	 */
	public void setTotalUnrealize(double totalUnrealize) {
		this.totalUnrealize = totalUnrealize;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}
	
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	
	@Override
	public Object[] updateBroadCast() {
		return null;
	}
	
	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public String getShowtotalAmount() {
		return ShowtotalAmount;
	}
	public void setShowtotalAmount(String showtotalAmount) {
		ShowtotalAmount = showtotalAmount;
	}
	public String getShowtotalCurValue() {
		return ShowtotalCurValue;
	}
	public void setShowtotalCurValue(String showtotalCurValue) {
		ShowtotalCurValue = showtotalCurValue;
	}
	public String getShowtotalUnrealize() {
		return ShowtotalUnrealize;
	}
	public void setShowtotalUnrealize(String showtotalUnrealize) {
		ShowtotalUnrealize = showtotalUnrealize;
	}
	public String getShowTotalActPos() {
		return showTotalActPos;
	}
	public void setShowTotalActPos(String showActPos) {
		showTotalActPos = showActPos;
	}
	public String getShowTotalAvailPos() {
		return showTotalAvailPos;
	}
	public void setShowTotalAvailPos(String showAvailPos) {
		showTotalAvailPos = showAvailPos;
	}
}
