/*
 * Parses a trade confirmation summary with a Tokenizer, one token at a time. The header token
 * gives app id, type and account ID. It is followed by page, page count, date, time and the
 * customer name. Account ID, trader ID, page and page count then come again and overwrite the
 * earlier values, followed by an item count and eight tokens per stock. Every read is guarded by
 * hasMoreTokens and returns early, so a short message leaves later fields at their defaults rather
 * than throwing. Fields are public as well as exposed through setters, and parse and equals work
 * as in the other reply classes.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.ConfirmationSummaryByStock;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

//Trade Confirmation Summary
public class RVh extends OrderMessageBase {
	/**
	 * Only accID starts non-null; the other strings stay null until their tokens are read.
	 */
	public String accID = "";
	public int page;
	public int npage;
	public  String cust_name;
	public String traderID;
	public int count;
	public String date;
	public String time;
	public ConfirmationSummaryByStock[] confirmSummarybyStock = null;

	public RVh() {
		super();
		setAppID(31);
		setMsgType("RVh");
		setMsgFlow(0);
	}

	/**
	 * Defers entirely to the base constructor, without stamping app id or type.
	 */
	public RVh(BaseScreen screen) {
		super(screen);
	}

	public RVh( String msg) { //RVh Message
		this();
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		String tmp = null;
		try {
			if (!strTok.hasMoreTokens())return;
			tmp = strTok.nextToken();
			setAppID(tmp.charAt(0) - 48);
			setMsgType(tmp.substring(1,4));
			// Everything after the four-character prefix is taken as the account ID, until a later
			// token replaces it.
			setAccID(tmp.substring(4));

			if (!strTok.hasMoreTokens())return;
			setPage(StringUtils.strToInt(strTok.nextToken()));

			if (!strTok.hasMoreTokens())return;
			setNpage(StringUtils.strToInt(strTok.nextToken()));

			if (!strTok.hasMoreTokens())return;
			setDate(strTok.nextToken());

			if (!strTok.hasMoreTokens())return;
			setTime(strTok.nextToken());

			// This check passes '\n' instead of a comma, and the next check passes the comma
			// again; the token read right after the name is discarded.
			if (!strTok.hasMoreTokens(  '\n'))return;
			setCust_name(strTok.nextToken());

			if (!strTok.hasMoreTokens(",".charAt(0)))return;
			strTok.nextToken();

			if (!strTok.hasMoreTokens())return;
			// Overwrites the account ID taken from the header token; the header value survives
			// only if the message ends before this point.
			setAccID(strTok.nextToken());

			if (!strTok.hasMoreTokens())return;
			setTraderID(strTok.nextToken().trim());

			if (!strTok.hasMoreTokens())return;
			// Page and page count are read a second time here, replacing the values read just
			// after the header.
			setPage(StringUtils.strToInt(strTok.nextToken()));

			if (!strTok.hasMoreTokens())return;
			setNpage(StringUtils.strToInt(strTok.nextToken()));

			if (!strTok.hasMoreTokens())return;
			strTok.nextToken();

			if (!strTok.hasMoreTokens())return;
			strTok.nextToken();

			if (!strTok.hasMoreTokens())return;
			setCount(StringUtils.strToInt(strTok.nextToken()));

			// The array is sized before any item is read, so an early return inside the loop
			// leaves the later slots null while count still reports the full number.
			confirmSummarybyStock = new ConfirmationSummaryByStock[getCount()];
			int pos = 13;
			for (int i = 0; i < getCount(); i++) {
				
				confirmSummarybyStock[i] = new ConfirmationSummaryByStock();

				if (!strTok.hasMoreTokens())return;
				String side = strTok.nextToken();
				// A blank side becomes a space character.
				if(!StringUtils.blank(side))
				confirmSummarybyStock[i].setSide(side.charAt(0));
				else
				confirmSummarybyStock[i].setSide(' ');

				if (!strTok.hasMoreTokens())return;
				String symbol = strTok.nextToken();
				// A blank symbol marks a subtotal row and is stored as "SUB TOTAL".
				if(!StringUtils.blank(symbol))
				confirmSummarybyStock[i].setStockSym(symbol.trim());
				else
				confirmSummarybyStock[i].setStockSym("SUB TOTAL");

				if (!strTok.hasMoreTokens())return;
				confirmSummarybyStock[i].setVolume(StringUtils.strToLong(strTok.nextToken().trim()));

				if (!strTok.hasMoreTokens())return;
				// Average price is kept as a trimmed string, while volume, amount, commission, VAT
				// and net are converted to numbers.
				confirmSummarybyStock[i].setAvgPrice(strTok.nextToken().trim());

				if (!strTok.hasMoreTokens())return;
				confirmSummarybyStock[i].setAmount(StringUtils.strToDouble(strTok.nextToken().trim()));

				if (!strTok.hasMoreTokens())return;
				confirmSummarybyStock[i].setCommission(StringUtils.strToDouble(strTok.nextToken().trim()));

				if (!strTok.hasMoreTokens())return;
				confirmSummarybyStock[i].setVat(StringUtils.strToDouble(strTok.nextToken().trim()));

				if (!strTok.hasMoreTokens())return;
				confirmSummarybyStock[i].setNet(StringUtils.strToDouble(strTok.nextToken().trim()));
			}
		} catch (Exception e) {
			// Parsing stops at the first exception; values set before it, including a partly
			// filled array, are kept.
			IFisSystem.println("Exception in RVh");
			IFisSystem.println(e);
		}
	}

	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RVh))
			return false;
		return Compare.equals(getAccID(), ((RVh) msg).getAccID());
	}

	public String getAccID() {
		return accID;
	}

	public ConfirmationSummaryByStock[] getConfirmSummarybyStock() {
		return confirmSummarybyStock;
	}

	/**
	 * Unlike RVc, this also returns null when the array was never created.
	 */
	public ConfirmationSummaryByStock getConfirmSummarybyStock(int pos) {
		if (confirmSummarybyStock == null || pos < 0 || pos >= confirmSummarybyStock.length)
			return null;
		return confirmSummarybyStock[pos];
	}

	public int getCount() {
		return count;
	}

	public String getCust_name() {
		return cust_name;
	}

	public String getDate() {
		return date;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public int getNpage() {
		return npage;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPage() {
		return page;
	}

	public String getTime() {
		return time;
	}

	public String getTraderID() {
		return traderID;
	}

	public static RVh parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RVh))
			return null;
		return (RVh) ((DataBox) o).getData();
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setConfirmSummarybyStock(ConfirmationSummaryByStock [] newConfirmSummarybyStock) {
		confirmSummarybyStock = newConfirmSummarybyStock;
	}
	
	public void setCount(int newCount) {
		count = newCount;
	}

	public void setCust_name(String newCust_name) {
		cust_name = newCust_name;
	}

	public void setDate(String newDate) {
		date = newDate;
	}

	public void setNpage(int newNpage) {
		npage = newNpage;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setTime(String newTime) {
		time = newTime;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
