package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

/**
 * Request for a condition list with pipe-separated fields. The field order in getMsg must match
 * what the receiver expects.
 */
public class ACO extends OrderMessageBase {

	private String enterID;
	private int page;
	private int linePerPage;
	private int requestFlag;
	private long requestNo;
	private String conditionID;
	private String ownerEnterID;
	private String orderNo;
	private String accID;
	private String symbol;
	private String conditionType;
	private char side;
	private char status;

	public ACO() {

		this.setAppID(31);
		this.setMsgType("ACO");
		this.setMsgFlow(1);

	}

	public ACO(BaseScreen requester) {
		this();
		this.setRequester(requester);
	}

	/**
	 * Any ACO counts as equal whatever its fields hold, so two pending ACO requests cannot be told
	 * apart. This overloads Object.equals rather than overriding it, so collections still compare
	 * by identity.
	 */
	public boolean equals(MessageBase compare) {

		if (compare != null && compare instanceof ACO) {
			return true;
		}

		return false;
	}

	public byte[] getMsg() {

		StringBuffer msg = new StringBuffer();

		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());

		// With request type 'F' the interval time comes first. Otherwise an empty field stands in
		// its place, so the field positions stay the same either way. For example, "ACO30|" and
		// "ACO|" are both followed by the enter ID.
		if (this.getRequestType() == 'F') {
			msg.append(this.getIntervalTime());
			msg.append('|');
		} else {
			msg.append('|');
		}

		msg.append(this.getEnterID());
		msg.append('|');
		msg.append(this.getPage());
		msg.append('|');
		msg.append(this.getLinePerPage());
		msg.append('|');
		msg.append(this.getRequestFlag());
		msg.append('|');
		msg.append(this.getRequestNo());
		msg.append('|');
		msg.append(this.getConditionID());
		msg.append('|');
		msg.append(this.getOwnerEnterID());
		msg.append('|');
		msg.append(this.getAccID());
		msg.append('|');
		msg.append(this.getSymbol());
		msg.append('|');
		msg.append(this.getConditionType());
		msg.append('|');
		msg.append(this.getSide());
		msg.append('|');
		msg.append(this.getStatus());
		msg.append('|');
		// orderNo comes last with no trailing separator, even though it is declared before accID.
		msg.append(this.getOrderNO());

		return msg.toString().getBytes();
	}

	/**
	 * The reply template carries only the enter ID, set as its request ID.
	 */
	public MessageBase getMsgData() {

		RCO rco = new RCO();
		rco.setRequestID(this.getEnterID());
		return rco;

	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public Object[] updateBroadCast() {

		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public String getEnterID() {
		return enterID;
	}

	public void setEnterID(String newEnterID) {
		this.enterID = newEnterID;
	}
	/**
	 * Get the page attribute of the ACO object
	 *
	 * @return	The page value
	 */

	public int getPage() {
		return page;
	}
	/**
	 * Set the page attribute of the ACO object
	 *
	 * @param	newPage	The new page value
	 */

	public void setPage(int newPage) {
		this.page = newPage;
	}
	/**
	 * Get the linePerPage attribute of the ACO object
	 *
	 * @return	The linePerPage value
	 */

	public int getLinePerPage() {
		return linePerPage;
	}
	/**
	 * Set the linePerPage attribute of the ACO object
	 *
	 * @param	newLinePerPage	The new linePerPage value
	 */

	public void setLinePerPage(int newLinePerPage) {
		this.linePerPage = newLinePerPage;
	}
	/**
	 * Get the requestFlag attribute of the ACO object
	 *
	 * @return	The requestFlag value
	 */

	public int getRequestFlag() {
		return requestFlag;
	}
	/**
	 * Set the requestFlag attribute of the ACO object
	 *
	 * @param	newRequestFlag	The new requestFlag value
	 */

	public void setRequestFlag(int newRequestFlag) {
		this.requestFlag = newRequestFlag;
	}
	/**
	 * Get the requestNo attribute of the ACO object
	 *
	 * @return	The requestNo value
	 */

	public long getRequestNo() {
		return requestNo;
	}
	/**
	 * Set the requestNo attribute of the ACO object
	 *
	 * @param	newRequestNo	The new requestNo value
	 */

	public void setRequestNo(long newRequestNo) {
		this.requestNo = newRequestNo;
	}
	/**
	 * Get the conditionID attribute of the ACO object
	 *
	 * @return	The conditionID value
	 */

	public String getConditionID() {
		return conditionID;
	}
	/**
	 * Set the conditionID attribute of the ACO object
	 *
	 * @param	newConditionID	The new conditionID value
	 */

	public void setConditionID(String newConditionID) {
		this.conditionID = newConditionID;
	}

	public String getOrderNO() {
		return orderNo;
	}

	public void setOrderNo(String newOrderNo) {
		this.orderNo = newOrderNo;
	}

	/**
	 * Get the ownerEnterID attribute of the ACO object
	 *
	 * @return	The ownerEnterID value
	 */

	public String getOwnerEnterID() {
		return ownerEnterID;
	}
	/**
	 * Set the ownerEnterID attribute of the ACO object
	 *
	 * @param	newOwnerEnterID	The new ownerEnterID value
	 */

	public void setOwnerEnterID(String newOwnerEnterID) {
		this.ownerEnterID = newOwnerEnterID;
	}
	/**
	 * Get the accID attribute of the ACO object
	 *
	 * @return	The accID value
	 */

	public String getAccID() {
		return accID;
	}
	/**
	 * Set the accID attribute of the ACO object
	 *
	 * @param	newAccID	The new accID value
	 */

	public void setAccID(String newAccID) {
		this.accID = newAccID;
	}
	/**
	 * Get the symbol attribute of the ACO object
	 *
	 * @return	The symbol value
	 */

	public String getSymbol() {
		return symbol;
	}
	/**
	 * Set the symbol attribute of the ACO object
	 *
	 * @param	newSymbol	The new symbol value
	 */

	public void setSymbol(String newSymbol) {
		this.symbol = newSymbol;
	}
	/**
	 * Get the conditionType attribute of the ACO object
	 *
	 * @return	The conditionType value
	 */

	public String getConditionType() {
		return conditionType;
	}
	/**
	 * Set the conditionType attribute of the ACO object
	 *
	 * @param	newConditionType	The new conditionType value
	 */

	public void setConditionType(String newConditionType) {
		this.conditionType = newConditionType;
	}
	/**
	 * Get the side attribute of the ACO object
	 *
	 * @return	The side value
	 */

	public char getSide() {
		return side;
	}
	/**
	 * Set the side attribute of the ACO object
	 *
	 * @param	newSide	The new side value
	 */

	public void setSide(char newSide) {
		this.side = newSide;
	}
	/**
	 * Get the status attribute of the ACO object
	 *
	 * @return	The status value
	 */

	public char getStatus() {
		return status;
	}
	/**
	 * Set the status attribute of the ACO object
	 *
	 * @param	newStatus	The new status value
	 */

	public void setStatus(char newStatus) {
		this.status = newStatus;
	}
}
