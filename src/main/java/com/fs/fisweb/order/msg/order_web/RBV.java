/*
 * Parses a paged order-view reply into a viewer ID, paging counters and an array of order
 * confirmations, which listeners pull out of a DataBox through parse. The constructor reads the
 * header fields between commas. Only if a comma follows the order count does it cut the rest into
 * '*'-separated records and fill one OrdersConfirmT per record. A record that repeats the previous
 * order number is read as a follow-up carrying only a new matched volume. Parsing failures are
 * logged and keep whatever was read so far; equality is by viewer ID alone, and the outbound
 * accessors return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RBV extends OrderMessageBase{
	private String viewerID;
	private int pageNo;
	private int nPage;
	private int nextRequestNo;
	private int orderCount;
	/**
	 * Order number of the last fully read record; a record repeating it takes the short path. It
	 * starts at 0, so an order number of 0 also takes that path.
	 */
	private long oldOrderNo = 0;
	
	/**
	 * Stays null when no records follow the order count, or when parsing fails before the array is
	 * created.
	 */
	private OrdersConfirmT[] ordersConfirm = null;
	private int prevRequestNo = 0;

	public RBV(){
    	super();
		this.setAppID(31);
		this.setMsgType("RBV");
		this.setMsgFlow(0);
	}
	/**
	 * Header example: "1RBVab ,2,5,7,3" gives app ID 1 (the character minus '0'), type "RBV",
	 * viewer "ab" (trimmed because "ab " is shorter than 4), page 2, nPage 5, next request 7 and
	 * order count 3. No comma follows the count, so no records are read.
	 */
	public RBV(String msg){
		this();
		try{
			setAppID(msg.charAt(0)-'0');
			setMsgType(msg.substring(1,4));

			int pos = msg.indexOf(",");
			setViewerID(msg.substring(4,pos));
			if (getViewerID().length() < 4)
				setViewerID(getViewerID().trim());
			
			int sPos = pos+1;
			pos = msg.indexOf(",", sPos);
			setPageNo(StringUtils.strToInt(msg.substring(sPos, pos)));

			sPos = pos+1;
			pos = msg.indexOf(",", sPos);
			setnPage(StringUtils.strToInt(msg.substring(sPos, pos)));

			sPos = pos+1;
			pos = msg.indexOf(",", sPos);
			setNextRequestNo(StringUtils.strToInt(msg.substring(sPos, pos)));

			sPos = pos+1;
			pos = msg.indexOf(",", sPos);
			// With no further comma, the message ends at the order count and carries no record
			// list.
			if (pos == -1) {
				setOrderCount(StringUtils.strToInt(msg.substring(sPos)));
			} else {
				setOrderCount(StringUtils.strToInt(msg.substring(sPos,pos)));
				sPos = pos+1;
				pos = msg.indexOf(",", sPos);
				// A comma must follow the previous request number; without one substring throws,
				// and the outer catch ends parsing.
				setPrevRequestNo(StringUtils.strToInt(msg.substring(sPos,pos)));

				// The record text starts one character back, at the comma before the previous
				// request number, and is split at '*'. Each record is then split at commas and
				// read from index 1, so its field 0 is skipped.
				String [] tmp = FieldsList.list(msg.substring(sPos-1),'*');
				
				// The array is sized by the declared count, not by the records found. tmp[i] and
				// fields[1] are read outside the inner try, so a shortfall there goes to the outer
				// catch and stops the loop.
				ordersConfirm = new OrdersConfirmT[this.getOrderCount()];

				for(int i=0;i<this.getOrderCount();i++){
					String[] fields = FieldsList.list(tmp[i],",".charAt(0));
					ordersConfirm[i] = new OrdersConfirmT();
					pos=1;

					long orderNo = StringUtils.strToLong(fields[pos++]);
					try {
						if (orderNo != oldOrderNo) {
							ordersConfirm[i].setOrderNo(orderNo);
							ordersConfirm[i].setAccID(fields[pos++].trim());
							ordersConfirm[i].setSide(fields[pos++].charAt(0));
							ordersConfirm[i].setStatusCode(StringUtils.strToInt(fields[pos++]));
							ordersConfirm[i].setSecSymbol(fields[pos++].trim());
							ordersConfirm[i].setVolume(StringUtils.strToLong(fields[pos++]));
							ordersConfirm[i].setOrderPrice(fields[pos++].trim());
							ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
							// Unmatched volume is derived, not read: volume 1000 with 300 matched
							// gives 700.
							ordersConfirm[i].setUnmatchVolume(ordersConfirm[i].getVolume() - ordersConfirm[i].getMatchVolume());

							ordersConfirm[i].setCancelVolume(StringUtils.strToLong(fields[pos++]));
							ordersConfirm[i].setPublishVolume(StringUtils.strToLong(fields[pos++]));
							ordersConfirm[i].setEnterID(fields[pos++].trim());
							ordersConfirm[i].setOrderTime(fields[pos++].trim());
							ordersConfirm[i].setStatus(fields[pos++]);
							ordersConfirm[i].setQuote(fields[pos++].charAt(0));			//quote
							ordersConfirm[i].setOrderType(StringUtils.strToInt(fields[pos++]));
							ordersConfirm[i].setServiceType(fields[pos++].charAt(0));
							ordersConfirm[i].setTrusteeID(fields[pos++].charAt(0)+"");
							ordersConfirm[i].setSETOrderType(fields[pos++].charAt(0));
							ordersConfirm[i].setBrokerNo(StringUtils.strToInt(fields[pos++]));
							ordersConfirm[i].setBrokerOrderNo(StringUtils.strToLong(fields[pos++]));
							ordersConfirm[i].setCondition(fields[pos++].charAt(0));		//condition
							ordersConfirm[i].setBoard(fields[pos++].charAt(0));			//board
							ordersConfirm[i].setAccountType(fields[pos++].charAt(0));
							ordersConfirm[i].setCustomerType(fields[pos++].charAt(0));
							ordersConfirm[i].setShowDealPrice(fields[pos++].trim());
							ordersConfirm[i].setCustAO(fields[pos++].trim());
							ordersConfirm[i].setRejectCode(fields[pos++].trim()); //set rejectCode
							ordersConfirm[i].setOfferPublishVol(StringUtils.strToLong(fields[pos++])); //publishOffVol
							ordersConfirm[i].setBasketNo(fields[pos++].trim());	//basketNo
							ordersConfirm[i].setBranchCode(fields[pos++].trim()); //branch code
							ordersConfirm[i].setClOrderID(fields[pos++].trim());  //order reference
							ordersConfirm[i].setStatusSBL(fields[pos++].charAt(0));
							ordersConfirm[i].setOutsideOrder(fields[pos++].charAt(0)=='Y');
							ordersConfirm[i].setMktOrderNo(fields[pos++].trim());
							ordersConfirm[i].setReversing(fields[pos++].charAt(0)=='Y');
							ordersConfirm[i].setGtDate(fields[pos++]);
							ordersConfirm[i].setOrderValue(fields[pos++]);

							
							// Only a fully read record updates the remembered number, so each
							// record in a run of repeats is compared against the first record of
							// that run.
							oldOrderNo = orderNo;
						} else {
							pos += 6;  // ข้าม field 6 field ถัดไป
							// After the order number pos is 2, so skipping six lands on index 8,
							// the same index the full branch reads matched volume from. Volume is
							// copied from the previous entry, and the other fields keep their
							// defaults. At index 0 volume also keeps its default.
							if (i > 0) ordersConfirm[i].setVolume(ordersConfirm[i-1].getVolume());
							ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
							ordersConfirm[i].setUnmatchVolume(ordersConfirm[i].getVolume() - ordersConfirm[i].getMatchVolume());
						}
						
					}catch(Exception e){
						// A bad record is logged and the loop moves on, leaving that entry partly
						// filled.
						IFisSystem.println("error occur in RBV orderNo."+orderNo);
						IFisSystem.println(e);
					}
				}
			}
		}catch(Exception e){
			// Header or layout failures land here; fields and entries set before the failure stay
			// as they are.
			IFisSystem.println("Exception in RBV");
			IFisSystem.println(e);
		}
	}
	public boolean equals(MessageBase msg){
		// Returns false for null or any non-RBV message; otherwise only the viewer IDs are
		// compared.
		if(msg == null||(msg instanceof RBV) == false)
				return false;

		return Compare.equals(this.getViewerID(),((RBV)msg).getViewerID());
	}
	/**
	 * Returns the RBV carried by a DataBox update, or null when the observable is not a DataBox or
	 * holds other data.
	 */
	public static RBV parse(Observable o){
		if(!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if(!(db.getData() instanceof RBV))
			return null;
		return (RBV)((DataBox)o).getData();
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
	public boolean updateObjectData(ObjectDataBase toObjectData){
		return false;
	}
	public String getViewerID() {
		return viewerID;
	}
	public void setViewerID(String viewerID) {
		this.viewerID = viewerID;
	}
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public int getnPage() {
		return nPage;
	}
	public void setnPage(int nPage) {
		this.nPage = nPage;
	}
	public int getNextRequestNo() {
		return nextRequestNo;
	}
	public void setNextRequestNo(int nextRequestNo) {
		this.nextRequestNo = nextRequestNo;
	}
	public int getOrderCount() {
		return orderCount;
	}
	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}
	public OrdersConfirmT[] getOrdersConfirm() {
		return ordersConfirm;
	}
	public void setOrdersConfirm(OrdersConfirmT[] ordersConfirm) {
		this.ordersConfirm = ordersConfirm;
	}
	/**
	 * Returns null instead of throwing when no records were parsed or the index is outside the
	 * array.
	 */
	public OrdersConfirmT getOrdersConfirm(int pos) {
		if (ordersConfirm != null && pos >= 0 && pos < ordersConfirm.length)
			return ordersConfirm[pos];
		return null;
	}
	public int getPrevRequestNo() {
		return prevRequestNo;
	}
	public void setPrevRequestNo(int prevRequestNo) {
		this.prevRequestNo = prevRequestNo;
	}
}
