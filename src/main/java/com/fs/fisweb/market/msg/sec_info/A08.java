package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.BigLotAll;
import com.fs.fisweb.market.data.BigLotByTimeAll;
import com.fs.fisweb.market.data.LT_TransactionByTime;

public class A08 extends MessageBase {

	private long securNumber = 0;
	/**
	 * The board is sent as 'A' unless setBoard is called first.
	 */
	private char board = 'A';
	private int pageNumber = 0;
	private int itemPerPage = 0;
	private int conNumber = 0;
	private long totalTrade = 0;

	public A08() {
		super();
		setAppID(3);
		setMsgType("A08");
		setMsgFlow(1);
	}

	public A08(BaseScreen ii_Client) {
		this();
		setRequester(ii_Client);
	}

	/**
	 * Returns the board.
	 * @return char
	 */
	public char getBoard() {
		return board;
	}

	/**
	 * Returns the conNumber.
	 * @return int
	 */
	public int getConNumber() {
		return conNumber;
	}

	/**
	 * Returns the itemPerPage.
	 * @return int
	 */
	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * Field order is fixed: security number, board, page number, items per page, conNumber,
	 * totalTrade. The interval and a comma come first only for type 'F'. Security 1234 on board
	 * 'A', page 1, 20 items and zeros for the rest send "1234,A,1,20,0,0".
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)this.getAsciiAppID());
		msg.append(this.getMsgType());
		if(this.getRequestType()=='F'){
			msg.append(this.getIntervalTime());
			msg.append(",");
		}
		msg.append(this.getSecurNumber());
		msg.append(",");
		msg.append(this.getBoard());
		msg.append(",");
		msg.append(this.getPageNumber());
		msg.append(",");
		msg.append(this.getItemPerPage());
		msg.append(",");
		msg.append(this.getConNumber());
		msg.append(",");
		msg.append(this.getTotalTrade());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}


	/**
	 * Returns three objects. Only the first gets the security number, while all three share the
	 * page number and get the same delete flag for types 'C' and 'x'.
	 */
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[3];
		LT_TransactionByTime lt = new LT_TransactionByTime();
		lt.setSecurNumber(this.getSecurNumber());
		lt.setPageNumber(this.getPageNumber());
		if(this.getRequestType()=='C' || this.getRequestType()=='x'){
			lt.setDeleteFlag(true);
		}
		odlist[0] = lt;
		BigLotAll bla = new BigLotAll();
		bla.setPageNumber(this.getPageNumber());
		if(this.getRequestType()=='C' || this.getRequestType()=='x'){
			bla.setDeleteFlag(true);
		}
		odlist[1] = bla;
		BigLotByTimeAll blt = new BigLotByTimeAll();
		blt.setPageNumber(this.getPageNumber());
		if(this.getRequestType()=='C' || this.getRequestType()=='x'){
			blt.setDeleteFlag(true);
		}
		odlist[2] = blt;
		return odlist;
	}

	/**
	 * Returns the pageNumber.
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Returns the securNumber.
	 * @return long
	 */
	public long getSecurNumber() {
		return securNumber;
	}

	/**
	 * Returns the totalTrade.
	 * @return long
	 */
	public long getTotalTrade() {
		return totalTrade;
	}

	/**
	 * Sets the board.
	 * @param board The board to set
	 */
	public void setBoard(char board) {
		this.board = board;
	}

	/**
	 * Sets the conNumber.
	 * @param conNumber The conNumber to set
	 */
	public void setConNumber(int conNumber) {
		this.conNumber = conNumber;
	}

	/**
	 * Sets the itemPerPage.
	 * @param itemPerPage The itemPerPage to set
	 */
	public void setItemPerPage(int itemPerPage) {
		this.itemPerPage = itemPerPage;
	}

	/**
	 * Sets the pageNumber.
	 * @param pageNumber The pageNumber to set
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * Sets the securNumber.
	 * @param securNumber The securNumber to set
	 */
	public void setSecurNumber(long securNumber) {
		this.securNumber = securNumber;
	}

	/**
	 * Sets the totalTrade.
	 * @param totalTrade The totalTrade to set
	 */
	public void setTotalTrade(long totalTrade) {
		this.totalTrade = totalTrade;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
