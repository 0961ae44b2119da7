package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

/**
 * Order request of type "Ouv" that getMsg turns into a string of fields. Its reply template is an
 * Ruv (see getMsgData and equals).
 */
public class Ouv extends OrderMessageBase {
	private long orderNo;
	private String traderID;
	private String accID;
	private char accType;
	private String trusteeID;
	private String stockSym;
	private char side;
	private String price ;
	private long volume;
	private String subBrkAccID;
	private char forceSend = '0';

	private char serviceType;
	private char decreaseForeign = 'N';

	private int screenIndex = 0;
	private long publishVolume = 0;
	private String showPrice;
	private char orderType = ' ';
    // application reference id for each order
	private String refno = "";

	private String channelName = "";
   	/**
   	 * Shared by every Ouv in the JVM. getMsg increments it, so each serialization takes the next
   	 * number as its refno.
   	 */
   	public static int count = 0;
    private char local_cut_foreign_style = '0';
    
	/**
	 * These defaults apply when a request is built to be sent. The String constructor leaves them
	 * to the superclass.
	 */
	public Ouv() {
		super();
		setAppID(31); //Default
		setMsgType("Ouv");
		setMsgFlow(1);
	}
	
	public Ouv(BaseScreen screen) {
		this();
		setRequester(screen);
		// The client IP is written as the last field of getMsg, after the channel name.
		setFisUrl(screen.getApplet().getClientIPAddress());
	}

	public Ouv(String msg) {
		super(msg);
	}

	/**
	 * This takes MessageBase, so it overloads Object.equals(Object) rather than overriding it. It
	 * pairs this request with an Ruv that has the same trader ID and screen index; the order
	 * number is not compared.
	 */
	public boolean equals(MessageBase msg) {
		if ((msg == null) || !(msg instanceof Ruv)) {
			return false;
		} else {
			return Compare.equals(getTraderID(),((Ruv)msg).getTraderID()) && getScreenIndex()==((Ruv)msg).getScreenIndex();
		}
	}

	/**
	 * Returns the accID.
	 * @return String
	 */
	public String getAccID() {
		return accID;
	}

	/**
	 * Returns the accType.
	 * @return char
	 */
	public char getAccType() {
		return accType;
	}

	/**
	 * Returns the forceSend.
	 * @return char
	 */
	public char getForceSend() {
		return forceSend;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {		
		// Field order and the widths passed to KnFormat form the layout the receiver reads, so
		// changing either shifts every later field. After the 1-char app ID and 3-char type, the
		// screen index starts at offset 4, the trader ID at 6 and the order number at 16.
		StringBuffer msg = new StringBuffer();

		// The app ID is cast to a single char, so its value must fit in one char.
		msg.append( (char)this.getAsciiAppID());		
		msg.append(this.getMsgType());
		
		
		msg.append(KnFormat.getLong(this.getScreenIndex(),2));

		msg.append(KnFormat.toString(this.getTraderID(), 10));

		msg.append(KnFormat.getLong(getOrderNo(), 8));

		msg.append(KnFormat.toString(this.getAccID(), 10));
		msg.append(this.getAccType());

		msg.append(KnFormat.toString(this.getTrusteeID(), 2));
		msg.append(KnFormat.toString(this.getStockSym(), 20));
		msg.append(this.getSide());
		// The price goes through KnFormat.cutComma before it is fitted to 13 characters, unlike
		// the show price below.
		msg.append(KnFormat.toString(KnFormat.cutComma(getPrice()), 13));
		msg.append(KnFormat.getLong(getVolume(), 9));
		msg.append(KnFormat.toString(this.getSubBrkAccID(), 10));
		msg.append(this.getForceSend());
		msg.append(this.getServiceType());
		msg.append(this.getDecreaseForeign());

		msg.append(KnFormat.getLong(getPublishVolume(), 8));
		
		// The number is taken on every call, including a repeat call on the same object. It
		// replaces any value given through setRefno, so two calls send two different refnos.
		count++;
		refno = count + "";
		msg.append(KnFormat.toString(getShowPrice(), 13));
		msg.append(this.getOrderType());
		msg.append(KnFormat.toString(this.getRefno(), 64));
		msg.append(KnFormat.toString(this.getChannelName(), 20));//channel name
		// This field has no fixed width, so it must stay last.
		msg.append(this.getFisUrl());
		// getBytes() encodes with the platform default charset.
		return msg.toString().getBytes();
		
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		// The reply template carries this request's order number and screen index.
		Ruv ruv = new Ruv();
		ruv.setOrderNo(this.getOrderNo());
		ruv.setScreenIndex(getScreenIndex());
		return ruv;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the orderNo.
	 * @return long
	 */
	public long getOrderNo() {
		return orderNo;
	}

	/**
	 * Returns the price.
	 * @return String
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * Returns the screenIndex.
	 * @return int
	 */
	public int getScreenIndex() {
		return screenIndex;
	}

	/**
	 * Returns the serviceType.
	 * @return char
	 */
	public char getServiceType() {
		return serviceType;
	}

	/**
	 * Returns the side.
	 * @return char
	 */
	public char getSide() {
		return side;
	}

	/**
	 * Returns the stockSym.
	 * @return String
	 */
	public String getStockSym() {
		return stockSym;
	}

	/**
	 * Returns the subBrkAccID.
	 * @return String
	 */
	public String getSubBrkAccID() {
		return subBrkAccID;
	}

	/**
	 * Returns the traderID.
	 * @return String
	 */
	public String getTraderID() {
		return traderID;
	}

	/**
	 * Returns the trusteeID.
	 * @return String
	 */
	public String getTrusteeID() {
		return trusteeID;
	}

	/**
	 * Returns the volume.
	 * @return long
	 */
	public long getVolume() {
		return volume;
	}

	/**
	 * Sets the accID.
	 * @param newAccID The accID to set
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	/**
	 * Sets the accType.
	 * @param newAccType The accType to set
	 */
	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	/**
	 * Sets the forceSend.
	 * @param newForceSend The forceSend to set
	 */
	public void setForceSend(char newForceSend) {
		forceSend = newForceSend;
	}

	/**
	 * Sets the orderNo.
	 * @param newOrderNo The orderNo to set
	 */
	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}

	/**
	 * Sets the price.
	 * @param newPrice The price to set
	 */
	public void setPrice(String newPrice) {
		this.price = newPrice;
	}

	/**
	 * Sets the screenIndex.
	 * @param newScreenIndex The screenIndex to set
	 */
	public void setScreenIndex(int newScreenIndex) {
		screenIndex = newScreenIndex;
	}

	/**
	 * Sets the serviceType.
	 * @param newServiceType The serviceType to set
	 */
	public void setServiceType(char newServiceType) {
		serviceType = newServiceType;
	}

	/**
	 * Sets the side.
	 * @param newSide The side to set
	 */
	public void setSide(char newSide) {
		side = newSide;
	}

	/**
	 * Sets the stockSym.
	 * @param newStockSym The stockSym to set
	 */
	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}

	/**
	 * Sets the subBrkAccID.
	 * @param newSubBrkAccID The subBrkAccID to set
	 */
	public void setSubBrkAccID(String newSubBrkAccID) {
		subBrkAccID = newSubBrkAccID;
	}

	/**
	 * Sets the traderID.
	 * @param newTraderID The traderID to set
	 */
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	/**
	 * Sets the trusteeID.
	 * @param newTrusteeID The trusteeID to set
	 */
	public void setTrusteeID(String newTrusteeID) {
		trusteeID = newTrusteeID;
	}

	/**
	 * Sets the volume.
	 * @param newVolume The volume to set
	 */
	public void setVolume(long newVolume) {
		volume = newVolume;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#updateObjectData(com.fs.fisweb.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	/**
	 * Returns the decreaseForeign.
	 * @return char
	 */
	public char getDecreaseForeign() {
		return decreaseForeign;
	}

	/**
	 * Sets the decreaseForeign.
	 * @param newDecreaseForeign The decreaseForeign to set
	 */
	public void setDecreaseForeign(char newDecreaseForeign) {
		decreaseForeign = newDecreaseForeign;
	}

public long getPublishVolume() {
	return publishVolume;
}

public void setPublishVolume(long l) {
	publishVolume = l;
}

public String getShowPrice() {
	return showPrice;
}

public void setShowPrice(String string) {
	showPrice = string;
}

public char getOrderType() {
	return orderType;
}

public void setOrderType(char c) {
	orderType = c;
}


	/**
	 * @return Returns the refno.
	 */
	public String getRefno() {
		return refno;
	}
	/**
	 * @param refno The refno to set.
	 */
	public void setRefno(String refno) {
		this.refno = refno;
	}
	
	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	
	public char getLocal_cut_foreign_style() {
		return local_cut_foreign_style;
	}
	public void setLocal_cut_foreign_style(char local_cut_foreign_style) {
		this.local_cut_foreign_style = local_cut_foreign_style;
	}
	
}
