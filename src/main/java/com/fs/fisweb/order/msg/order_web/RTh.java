/*
 * Decodes one comma-separated text reply into a per-account, per-stock order summary:
 * opening-session executed volumes and averages, buy and sell totals, the last deal price, paging
 * data and a list of per-price rows. The String constructor does all the work in one pass, reading
 * fields in a fixed order with a single running index, so each later field depends on every
 * earlier one having been consumed exactly. Prices arrive as whole numbers and are scaled by a
 * divisor looked up for the stock symbol, while volumes and averages are stored as read. The other
 * members are accessors, plus a lookup that pulls an instance out of a DataBox.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrderSummaryByStock;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RTh extends OrderMessageBase {
	private String accID;
	private String stockSym;
	private long open1BuyExe;
	private double open1BuyAvg;
	private long open1SellExe;
	private double open1SellAvg;
	private long open2BuyExe;
	private double open2BuyAvg;
	private double open2SellAvg;
	private long totalBuyActVol;
	private double totalBuyActAvg;
	private long totalBuyExeVol;
	private double totalBuyExeAvg;
	private long totalBuyUnExeVol;
	private double totalBuyUnExeAvg;
	private long totalSellActVol;
	private double totalSellActAvg;
	private long totalSellExeVol;
	private double totalSellExeAvg;
	private long totalSellUnExeVol;
	private double totalSellUnExeAvg;
	private double lastDeal;
	private int page;
	private boolean flagNextPage;
	private int count;
	private double open1st;
	private double open2nd;
	private long open2SellExe;
	/**
	 * Stays null until the String constructor reaches the row count. If parsing fails before that
	 * point it is still null, and if parsing fails partway through a row the array holds null
	 * entries from that row on.
	 */
	private OrderSummaryByStock[] orderSummaryByStock = null;
public RTh() {
	super();

	// 31 and RTh are the defaults for a locally built message. The String constructor calls this
	// one first and then overwrites the app ID and type from the message header, so only the flow
	// value 0 survives from here.
	setAppID(31);
	setMsgType("RTh");
	setMsgFlow(0);
}
public RTh(BaseScreen screen)
{
	super(screen);
}
public RTh(String cmd)
{
	this();

  int pos = 0;

	// Splits on commas only. Row data starts after 28 header fields: 0 header, 1 symbol, 2–3
	// opening prices, 4–11 opening volumes and averages, 12–23 totals, 24 last deal, 25 page, 26
	// next-page flag and 27 row count. Each row then takes 7 fields, so a count of 2 means 42
	// fields in all.
	String[] fields = FieldsList.list(cmd, ",".charAt(0));

	// Any failure, such as too few fields, a short header or a negative count, is caught and
	// logged below. The object keeps whatever was set before the failing field.
	try
	{


		// The first field packs three values: one digit for the app ID (for example, '3' - '0' =
		// 3), three characters of message type, and the account ID as the remainder. A field
		// shorter than four characters throws here.
		setAppID(fields[pos].charAt(0) - '0');
		setMsgType(fields[pos].substring(1, 4));
		setAccID(fields[pos++].substring(4));


		setStockSym(fields[pos++].trim());
		// Must follow the symbol, because the divisor is looked up from it. The divisor scales the
		// whole-number price fields (both opening prices, the last deal and each row price) but
		// not the average fields. For example, a raw 12550 with a divisor of 100 becomes 125.5.
		double div = SecurityFunction.getDecInPriceValue(getStockSym());
		this.setOpen1st(StringUtils.strToLong(fields[pos++])/div);
		this.setOpen2nd(StringUtils.strToLong(fields[pos++])/div);

		this.setOpen1BuyExe(StringUtils.strToLong(fields[pos++]));
		this.setOpen1BuyAvg(StringUtils.strToDouble(fields[pos++]));

		this.setOpen1SellExe(StringUtils.strToLong(fields[pos++]));
		this.setOpen1SellAvg(StringUtils.strToDouble(fields[pos++]));
		this.setOpen2BuyExe(StringUtils.strToLong(fields[pos++]));
		this.setOpen2BuyAvg(StringUtils.strToDouble(fields[pos++]));
		this.setOpen2SellExe(StringUtils.strToLong(fields[pos++]));
		this.setOpen2SellAvg(StringUtils.strToDouble(fields[pos++]));
		this.setTotalBuyActVol(StringUtils.strToLong(fields[pos++]));
		this.setTotalBuyActAvg(StringUtils.strToDouble(fields[pos++]));
		this.setTotalBuyExeVol(StringUtils.strToLong(fields[pos++]));
		this.setTotalBuyExeAvg(StringUtils.strToDouble(fields[pos++]));
		this.setTotalBuyUnExeVol(StringUtils.strToLong(fields[pos++]));
		this.setTotalBuyUnExeAvg(StringUtils.strToDouble(fields[pos++]));
		this.setTotalSellActVol(StringUtils.strToLong(fields[pos++]));
		this.setTotalSellActAvg(StringUtils.strToDouble(fields[pos++]));
		this.setTotalSellExeVol(StringUtils.strToLong(fields[pos++]));
		this.setTotalSellExeAvg(StringUtils.strToDouble(fields[pos++]));
		this.setTotalSellUnExeVol(StringUtils.strToLong(fields[pos++]));
		this.setTotalSellUnExeAvg(StringUtils.strToDouble(fields[pos++]));
		// A long divided by the double divisor gives a double, so the double overload of
		// setLastDeal is chosen here.
		this.setLastDeal(StringUtils.strToLong(fields[pos++])/div);
		this.setPage(StringUtils.strToInt(fields[pos++]));
		// Only "Y" or "y" sets the flag. Any other text, including an empty field, leaves it
		// false.
		String flag = fields[pos++];
		if(flag.equalsIgnoreCase("Y")) {
			this.setFlagNextPage(true);
		}else {
			this.setFlagNextPage(false);
		}
		this.setCount(StringUtils.strToInt(fields[pos++]));
		// Sized from the parsed count, so the loop below must consume exactly 7 fields per row. A
		// count of 0 gives an empty array and ends parsing.
		orderSummaryByStock = new OrderSummaryByStock[getCount()];
		for(int i=0;i<getCount();i++)
		{
			orderSummaryByStock[i] = new OrderSummaryByStock();

			orderSummaryByStock[i].setPrice(StringUtils.strToLong(fields[pos++])/div);
			orderSummaryByStock[i].setBuyOrderVolume(StringUtils.strToLong(fields[pos++]));
			orderSummaryByStock[i].setBuyExecuteVolume(StringUtils.strToLong(fields[pos++]));
			orderSummaryByStock[i].setBuyUnExecuteVolume(StringUtils.strToLong(fields[pos++]));
			orderSummaryByStock[i].setSellOrderVolume(StringUtils.strToLong(fields[pos++]));
			orderSummaryByStock[i].setSellExecuteVolume(StringUtils.strToLong(fields[pos++]));
			orderSummaryByStock[i].setSellUnExecuteVolume(StringUtils.strToLong(fields[pos++]));

		}

	}
	catch(Exception e)
	{
		IFisSystem.println("catch exception in RTh");
		IFisSystem.println(e);
	}
}
/**
 * Compares account IDs only, through Compare.equals. The symbol, page and all figures play no part
 * in the result.
 */
public boolean equals(MessageBase msg)
{
	if(msg != null && (msg instanceof RTh))
	{
	  return Compare.equals(this.getAccID(), ((RTh) msg).getAccID());
	}
	return false;
}
public java.lang.String getAccID()
{
	return accID;
}
public int getPage()
{
	return page;
}
public boolean isFlagNextPage()
{
	return flagNextPage;
}
public int getCount()
{
	return count;
}
public double getLastDeal() {
	return lastDeal;
}
/**
 * Returns null. Like getMsgData and getObjectDatas, it gives nothing back because an instance here
 * only holds decoded reply data.
 */
public byte[] getMsg()
{
	return null;
}
public MessageBase getMsgData()
{
	return null;
}
public ObjectDataBase[] getObjectDatas() 
{
   return null;
}
public double getOpen1BuyAvg() {
	return open1BuyAvg;
}
public long getOpen1BuyExe() {
	return open1BuyExe;
}
public double getOpen1SellAvg() {
	return open1SellAvg;
}
public long getOpen1SellExe() {
	return open1SellExe;
}
public double getOpen1st() {
	return open1st;
}
public double getOpen2BuyAvg() {
	return open2BuyAvg;
}
public long getOpen2BuyExe() {
	return open2BuyExe;
}
public double getOpen2nd() {
	return open2nd;
}
public double getOpen2SellAvg() {
	return open2SellAvg;
}
public long getOpen2SellExe() {
	return open2SellExe;
}
public OrderSummaryByStock[] getOrderSummaryByStock() {
	return orderSummaryByStock;
}
public java.lang.String getStockSym()
{
	return stockSym;
}
public double getTotalBuyActAvg() {
	return totalBuyActAvg;
}
public long getTotalBuyActVol() {
	return totalBuyActVol;
}
public double getTotalBuyExeAvg() {
	return totalBuyExeAvg;
}
public long getTotalBuyExeVol() {
	return totalBuyExeVol;
}
public double getTotalBuyUnExeAvg() {
	return totalBuyUnExeAvg;
}
public long getTotalBuyUnExeVol() {
	return totalBuyUnExeVol;
}
public double getTotalSellActAvg() {
	return totalSellActAvg;
}
public long getTotalSellActVol() {
	return totalSellActVol;
}
public double getTotalSellExeAvg() {
	return totalSellExeAvg;
}
public long getTotalSellExeVol() {
	return totalSellExeVol;
}
public double getTotalSellUnExeAvg() {
	return totalSellUnExeAvg;
}
public long getTotalSellUnExeVol() {
	return totalSellUnExeVol;
}
/**
 * Returns the RTh carried by a DataBox. It returns null when the observable is not a DataBox or
 * carries another kind of data, so callers test the result instead of casting.
 */
public static RTh parse(Observable o)
{
	if (!(o instanceof DataBox)) return null;
	
	DataBox db = (DataBox) o;
	if (!(db.getData() instanceof RTh)) return null;
	
	return (RTh) ((DataBox) o).getData();
}
public void setAccID(java.lang.String newAccID)
{
	accID = newAccID;
}
public void setPage(int newPage)
{
	page = newPage;
}
public void setFlagNextPage(boolean newFlagNextPage)
{
	flagNextPage = newFlagNextPage;
}
public void setCount(int newCount)
{
	count = newCount;
}
public void setLastDeal(double newLastDeal) {
	lastDeal = newLastDeal;
}
/**
 * Widens a whole-number value to double and stores it in the same field as the double overload
 * above.
 */
public void setLastDeal(long newLastDeal) {
	lastDeal = newLastDeal;
}
public void setOpen1BuyAvg(double newOpen1BuyAvg) {
	open1BuyAvg = newOpen1BuyAvg;
}
public void setOpen1BuyExe(long newOpen1BuyExe) {
	open1BuyExe = newOpen1BuyExe;
}

public void setOpen1SellAvg(double newOpen1SellAvg) {
	open1SellAvg = newOpen1SellAvg;
}
public void setOpen1SellExe(long newOpen1SellExe) {
	open1SellExe = newOpen1SellExe;
}
public void setOpen1st(double newOpen1st) {
	open1st = newOpen1st;
}

public void setOpen2BuyAvg(double newOpen2BuyAvg) {
	open2BuyAvg = newOpen2BuyAvg;
}
/**
 * Widens a whole-number average to double and stores it in the same field as the double overload
 * above.
 */
public void setOpen2BuyAvg(long newOpen2BuyAvg) {
	open2BuyAvg = newOpen2BuyAvg;
}
public void setOpen2BuyExe(long newOpen2BuyExe) {
	open2BuyExe = newOpen2BuyExe;
}
public void setOpen2nd(double newOpen2nd) {
	open2nd = newOpen2nd;
}
public void setOpen2SellAvg(double newOpen2SellAvg) {
	open2SellAvg = newOpen2SellAvg;
}
public void setOpen2SellExe(long newOpen2SellExe) {
	open2SellExe = newOpen2SellExe;
}
public void setOrderSummaryByStock(OrderSummaryByStock[] newOrderSummaryByStock) {
	orderSummaryByStock = newOrderSummaryByStock;
}
public void setStockSym(java.lang.String newStockSym)
{
	stockSym = newStockSym;
}
public void setTotalBuyActAvg(double newTotalBuyActAvg) {
	totalBuyActAvg = newTotalBuyActAvg;
}
public void setTotalBuyActVol(long newTotalBuyActVol) {
	totalBuyActVol = newTotalBuyActVol;
}
public void setTotalBuyExeAvg(double newTotalBuyExeAvg) {
	totalBuyExeAvg = newTotalBuyExeAvg;
}
public void setTotalBuyExeVol(long newTotalBuyExeVol) {
	totalBuyExeVol = newTotalBuyExeVol;
}
public void setTotalBuyUnExeAvg(double newTotalBuyUnExeAvg) {
	totalBuyUnExeAvg = newTotalBuyUnExeAvg;
}
public void setTotalBuyUnExeVol(long newTotalBuyUnExeVol) {
	totalBuyUnExeVol = newTotalBuyUnExeVol;
}
public void setTotalSellActAvg(double newTotalSellActAvg) {
	totalSellActAvg = newTotalSellActAvg;
}
public void setTotalSellActVol(long newTotalSellActVol) {
	totalSellActVol = newTotalSellActVol;
}
public void setTotalSellExeAvg(double newTotalSellExeAvg) {
	totalSellExeAvg = newTotalSellExeAvg;
}
public void setTotalSellExeVol(long newTotalSellExeVol) {
	totalSellExeVol = newTotalSellExeVol;
}
public void setTotalSellUnExeAvg(double newTotalSellUnExeAvg) {
	totalSellUnExeAvg = newTotalSellUnExeAvg;
}
public void setTotalSellUnExeVol(long newTotalSellUnExeVol) {
	totalSellUnExeVol = newTotalSellUnExeVol;
}
/**
 * Contributes no broadcast values, and updateObjectData below reports false for any target.
 */
public Object[] updateBroadCast()
{
	return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData)
{
  return false;
}
}
