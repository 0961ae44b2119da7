/*
 * Decodes a comma-separated reply of customer stock rows into parallel arrays indexed by row. Each
 * row holds a customer id, a name, a stock symbol, a lending volume, a stock type, an available
 * volume and one more text field. The character after the message type decides the form: 'Y' or
 * 'N' marks a data reply and is kept as expand, and anything else is read as an error code. The
 * error code also reports the outcome: -1 for a data reply and 0 when parsing throws. Any two RVl
 * objects compare equal, and parse unwraps one from a DataBox.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RVl extends OrderMessageBase{
	private char 	expand;
	private int 	page;
	private int 	numPage;
	private int 	count;
	private String[]	custId;
	private String[]	custName;
	private String[]	stockSymbol;
	private long[]		lendingVol;
	private char[]	stockType;
	private long[]	avaiVol02;
	private String[] ao;
	private int	errCode;
	
	public RVl(){
		setAppID(31);
		setMsgType("RVl");
		setMsgFlow(0);
	}
	public RVl(String request){
		this();
		try{
			String[] param1 = FieldsList.list(request, ',');
			int i=0;
			setAppID(param1[i].charAt(0)-'0');
			setMsgType(param1[i].substring(1,4));
			// substring(4).charAt(0) throws when field 0 has only four characters, which lands in
			// the catch and gives error code 0.
			if (param1[i].substring(4).charAt(0)=='Y' ||
				param1[i].substring(4).charAt(0)=='N'){
				setErrCode(-1);
				// The index ends on count (field 3), so each row read below uses ++i to step to
				// its field first; row fields start at field 4.
				setExpand(param1[i].substring(4).charAt(0));i++;
				setPage(StringUtils.strToInt(param1[i]));i++;
				setNumPage(StringUtils.strToInt(param1[i]));i++;
				setCount(StringUtils.strToInt(param1[i]));
				String[]	tmpCustId = new String[getCount()];
				String[]	tmpCustName = new String[getCount()];
				String[]	tmpStockSymbol = new String[getCount()];
				long[]		tmpLendingVol = new long[getCount()];
				char[]	 	tmpStockType = new char[getCount()];
				long[] 		tmpAvaiVol02 = new long[getCount()];
				String[] 	tmpAo = new String[getCount()];
				for (int j=0; j<getCount(); j++){
					tmpCustId[j] = param1[++i];
					// A fresh array slot is always null here, so the name starts empty before
					// pieces are added.
					if(tmpCustName[j] == null) {
						tmpCustName[j] = "";
					}
					// the name may itself contain commas, so join fields until it is 50 chars long
					while(tmpCustName[j].length()<50){
						// Later pieces are rejoined with the comma the split removed, and that
						// comma counts toward the 50. E.g. pieces of 24 and 25 characters give 24
						// + 1 + 25 = 50, which stops the loop.
						String tmp =tmpCustName[j].length() == 0?"":",";
						tmpCustName[j] = tmpCustName[j] + tmp +param1[++i];
					}
					tmpStockSymbol[j] = param1[++i];
					tmpLendingVol[j] = StringUtils.strToLong(param1[++i]);
					tmpStockType[j] = param1[++i].charAt(0);
					tmpAvaiVol02[j] = StringUtils.strToLong(param1[++i]);
					tmpAo[j] = param1[++i];
				}
				// The arrays are set only after every row has parsed. A failed parse therefore
				// leaves them null while page and count are already set, and the reply then
				// carries error code 0.
				setCustId(tmpCustId);
				setCustName(tmpCustName);
				setStockSymbol(tmpStockSymbol);
				setLendingVol(tmpLendingVol);
				setStockType(tmpStockType);
				setAvaiVol02(tmpAvaiVol02);
				setAo(tmpAo);
			}else{
				// With no 'Y' or 'N', the rest of field 0 is the error code, e.g. "3RVl12" gives
				// 12, and the row arrays stay null.
				setErrCode(StringUtils.strToInt(param1[i].substring(4)));
			}
		}
		catch(Exception e){
			IFisSystem.println("error occur in RVl");
			IFisSystem.println(e);
			setErrCode(0);
		}
	}
	/**
	 * Any non-null RVl equals any other, whatever its content, so replies of this type are told
	 * apart only by type.
	 */
	public boolean equals(MessageBase object){
		if(object==null){
			return false;
		}
		else{
			if(object instanceof RVl){
				return true;
			}
			else{
				return false;
			}
		}
	}
	public byte[] getMsg(){
		return null;
	}
	public MessageBase getMsgData(){
		return null;
	}
	public ObjectDataBase[] getObjectDatas(){
		return null;
	}
	public Object[] updateBroadCast(){
		return null;
	}
	public boolean updateObjectData(ObjectDataBase object){
		return false;
	}
	/**
	 * Returns the RVl carried by a DataBox notification, or null when the observable is not a
	 * DataBox or holds another type.
	 */
	public static RVl parse(Observable object){
		if(!(object instanceof DataBox)){
			return null;
		}
		DataBox tempObj=(DataBox) object;
		if(!(tempObj.getData() instanceof RVl)){
			return null;
		}
		return (RVl)((DataBox)object).getData();
	}
	public char getExpand() {
		return expand;
	}
	public void setExpand(char expand) {
		this.expand = expand;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getNumPage() {
		return numPage;
	}
	public void setNumPage(int numPage) {
		this.numPage = numPage;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String[] getCustId() {
		return custId;
	}
	/**
	 * The setters store arrays as given. The parsing constructor fills all seven with count
	 * entries, so index j of each belongs to the same row.
	 */
	public void setCustId(String[] custId) {
		this.custId = custId;
	}
	public String[] getCustName() {
		return custName;
	}
	public void setCustName(String[] custName) {
		this.custName = custName;
	}
	public String[] getStockSymbol() {
		return stockSymbol;
	}
	public void setStockSymbol(String[] stockSymbol) {
		this.stockSymbol = stockSymbol;
	}
	public long[] getLendingVol() {
		return lendingVol;
	}
	public void setLendingVol(long[] lendingVol) {
		this.lendingVol = lendingVol;
	}
	public char[] getStockType() {
		return stockType;
	}
	public void setStockType(char[] stockType) {
		this.stockType = stockType;
	}
	public long[] getAvaiVol02() {
		return avaiVol02;
	}
	public void setAvaiVol02(long[] avaiVol02) {
		this.avaiVol02 = avaiVol02;
	}
	public String[] getAo() {
		return ao;
	}
	public void setAo(String tmpAo[]) {
		this.ao = tmpAo;
	}
	public int getErrCode() {
		return errCode;
	}
	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

}
