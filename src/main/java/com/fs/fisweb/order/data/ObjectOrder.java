/*
 * Holds the working state of one web order: its entry fields, the order number, the approval flags
 * and answers, and the outgoing request and incoming update messages. The setters for price,
 * volume and order type clear the approvals that depend on them, but only when the value really
 * changes, so approvals must be sought again after such edits. getMessageOrder is not a plain
 * getter: depending on the message class it raises the sendOrderMsg and sendChgAccMsg flags, so it
 * must be called before those flags are read. The order number can be set by setOrderNo,
 * setOrdConfirmT or setUpdateMsg, and the last of these calls wins.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.msg.order_web.A_1;
import com.fs.fisweb.order.msg.order_web.Oac;
import com.fs.fisweb.order.msg.order_web.Oae;
import com.fs.fisweb.order.msg.order_web.Oat;
import com.fs.fisweb.order.msg.order_web.Oav;
import com.fs.fisweb.order.msg.order_web.Obe;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.Odt;
import com.fs.fisweb.order.msg.order_web.Oic;
import com.fs.fisweb.order.msg.order_web.Oie;
import com.fs.fisweb.order.msg.order_web.Oit;
import com.fs.fisweb.order.msg.order_web.Oiv;
import com.fs.fisweb.order.msg.order_web.Out;
import com.fs.fisweb.order.msg.order_web.Rie;
import com.fs.fisweb.order.msg.order_web.Rit;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class ObjectOrder {
	/**
	 * side starts as a single space and symbol as empty, while the other text fields stay null
	 * until set.
	 */
	private String side = " ";
	private String symbol = "";
	private String volume;
	private String price;
	private String account;
	private String publish;
	private String condition;
	private String date;
	/**
	 * -1 marks an order that has no number yet.
	 */
	private long ordNo = -1;
	private boolean orderIsCanceled = false;
	
	private String trusteeFlag;
	
	private boolean canChangePrice;
	private int state;
	private String errorString;
	private MessageBase messageOrder;
	private boolean error = false;
	private SecurityData securityData;
	private boolean approveDecreaseForeign;
	private char ansDecreaseForeign;
	private boolean approveByYou;
	private char ansApproveByYou;
	private boolean approveByOther;
	private char ansApproveByOther;
	private boolean sendOrderMsg;
	private boolean approveValueBetweenXY;
	private char ansApproveValueGTX;
	private char ansApprovePriceLimit;
	private OrdersConfirmT ordConfirmT;
	private boolean approveShortSale;
	private String orderType;
	private boolean sendChgAccMsg;
	/**
	 * Starts as 'N' and changes only through setDecreaseForeign.
	 */
	private char decreaseForeign = 'N';
	private boolean confirm;
	private MessageBase updateMsg;
	private boolean alreadyChkChangeAcc;
	private boolean OrderTimeOut;
	private char ansApproveOSS;
	private boolean isOrdBasket = false;

	/**
	 * Stays null until setErrorPreTradeRisk is called.
	 */
	private String errorPreTradeRisk = null;
	private String sellLocalCutLending;

	/**
	 * Only the message is dropped; ordNo keeps the number an earlier update gave it.
	 */
	public void clearUpdateMessage() {
		updateMsg = null;
	}

	public String getAccount() {
		return account;
	}

	public char getAnsApproveByOther() {
		return ansApproveByOther;
	}

	public char getAnsApproveByYou() {
		return ansApproveByYou;
	}

	public char getAnsApproveOSS() {
		return ansApproveOSS;
	}

	public char getAnsApprovePriceLimit() {
		return ansApprovePriceLimit;
	}

	public char getAnsApproveValueGTX() {
		return ansApproveValueGTX;
	}

	public char getAnsDecreaseForeign() {
		return ansDecreaseForeign;
	}

	public String getCondition() {
		return condition;
	}

	public char getDecreaseForeign() {
		return decreaseForeign;
	}

	public String getErrorString() {
		return errorString;
	}

	public MessageBase getMessageOrder() {

		// Odt, Out and A_1 raise sendChgAccMsg only when a confirmation with an order number above
		// zero is attached; with no confirmation, or a number of 0 or -1, the flag is left as it
		// was.
		if ((messageOrder instanceof Odt) || (messageOrder instanceof Out)
				|| (messageOrder instanceof A_1)) {
			if ((getOrdConfirmT() != null) && (getOrdConfirmT().getOrderNo() > 0)) {
				setSendChgAccMsg(true);
			}
		}
		// A_1 appears in both lists, so a confirmed A_1 raises both flags. Neither flag is ever
		// lowered here; only the setters clear them.
		if ((messageOrder instanceof Oat)
				|| (messageOrder instanceof Oae)
				|| (messageOrder instanceof Oac)
				|| (messageOrder instanceof Oav)
				|| (messageOrder instanceof Oit)
				|| (messageOrder instanceof Oiv)
				|| (messageOrder instanceof Oie)
				|| (messageOrder instanceof Oic)
				|| (messageOrder instanceof A_1)) {
			setSendOrderMsg(true);
		}

		return messageOrder;
	}

	public OrdersConfirmT getOrdConfirmT() {
		return ordConfirmT;
	}

	public long getOrderNo() {
		return ordNo;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getPrice() {
		return price;
	}

	public String getPublish() {
		return publish;
	}

	public SecurityData getSecurityData() {
		return securityData;
	}

	public String getSide() {
		return side;
	}

	public int getState() {
		return state;
	}

	public String getSymbol() {
		return symbol;
	}

	/**
	 * This getter rewrites the field as it reads, and a null flag becomes "".
	 */
	public String getTrusteeFlag() {
		if (trusteeFlag == null)
			trusteeFlag = "";

		// A valid trustee value is mapped to its text and then back to a numeric ID, and that ID
		// is stored as a string.
		if (SecurityFunction.isValidTrustee(trusteeFlag)) {

			trusteeFlag = SecurityFunction.getTrusteeTextFromTextID(trusteeFlag);
			trusteeFlag = SecurityFunction.getTrusteeIDFromText(trusteeFlag)+ "";
			// An ID of 0 is stored as "" so that it reads the same as having no trustee.
			if (trusteeFlag.equals("0"))
				trusteeFlag = "";
		} else {
			// Any other value is only trimmed, and a value of nothing but spaces becomes "".
			if(trusteeFlag.trim().length()>0){
				trusteeFlag = trusteeFlag.trim();
			}else
				trusteeFlag = "";
		}	
		return trusteeFlag;
	}

	public MessageBase getUpdateMsg() {
		return updateMsg;
	}

	public String getVolume() {
		return volume;
	}

	public boolean isAlreadyChkChangeAcc() {
		return alreadyChkChangeAcc;
	}

	public boolean isApproveByOther() {
		return approveByOther;
	}

	public boolean isApproveByYou() {
		return approveByYou;
	}

	public boolean isApproveDecreaseForeign() {
		return approveDecreaseForeign;
	}

	public boolean isApproveShortSale() {
		return approveShortSale;
	}

	public boolean isApproveValueBetweenXY() {
		return approveValueBetweenXY;
	}

	public boolean isCanChangePrice() {
		return canChangePrice;
	}

	public boolean isConfirm() {
		return confirm;
	}

	public boolean isError() {
		return error;
	}

	public boolean isOrderIsCanceled() {
		return orderIsCanceled;
	}

	public boolean isOrderTimeOut() {
		return OrderTimeOut;
	}

	public boolean isSendChgAccMsg() {
		return sendChgAccMsg;
	}

	public boolean isSendOrderMsg() {
		return sendOrderMsg;
	}

	public void setAccount(String newAccount) {
		account = newAccount;
	}

	public void setAlreadyChkChangeAcc(boolean newAlreadyChkChangeAcc) {
		alreadyChkChangeAcc = newAlreadyChkChangeAcc;
	}

	public void setAnsApproveByOther(char newAnsApproveByOther) {
		ansApproveByOther = newAnsApproveByOther;
	}

	public void setAnsApproveByYou(char newAnsApproveByYou) {
		ansApproveByYou = newAnsApproveByYou;
	}

	public void setAnsApproveOSS(char newAnsApproveOSS) {
		ansApproveOSS = newAnsApproveOSS;
	}

	public void setAnsApprovePriceLimit(char newAnsApprovePriceLimit) {
		ansApprovePriceLimit = newAnsApprovePriceLimit;
	}

	public void setAnsApproveValueGTX(char newAnsApproveValueGTX) {
		ansApproveValueGTX = newAnsApproveValueGTX;
	}

	public void setAnsDecreaseForeign(char newAnsDecreaseForeign) {
		ansDecreaseForeign = newAnsDecreaseForeign;
	}

	public void setApproveByOther(boolean newApproveByOther) {
		approveByOther = newApproveByOther;
	}

	public void setApproveByYou(boolean newApproveByYou) {
		approveByYou = newApproveByYou;
	}

	public void setApproveDecreaseForeign(boolean newApproveDecreaseForeign) {
		approveDecreaseForeign = newApproveDecreaseForeign;
	}

	public void setApproveShortSale(boolean newApproveShortSale) {
		approveShortSale = newApproveShortSale;
	}

	public void setApproveValueBetweenXY(boolean newApproveValueBetweenXY) {
		approveValueBetweenXY = newApproveValueBetweenXY;
	}

	public void setCanChangePrice(boolean newCanChangePrice) {
		canChangePrice = newCanChangePrice;
	}

	public void setCondition(String newCondition) {
		condition = newCondition;
	}

	public void setConfirm(boolean newConfirm) {
		confirm = newConfirm;
	}

	public void setDecreaseForeign(char newDecreaseForeign) {
		decreaseForeign = newDecreaseForeign;
	}

	public void setError(boolean newError) {
		error = newError;
	}

	public void setErrorString(String newErrorString) {
		errorString = newErrorString;
	}

	public void setMessageOrder(MessageBase newMessageOrder) {
		messageOrder = newMessageOrder;
	}

	public void setOrdConfirmT(OrdersConfirmT newOrdConfirmT) {
		ordConfirmT = newOrdConfirmT;
		// The argument must not be null because its order number is read at once, and that number
		// replaces any earlier ordNo.
		ordNo = ordConfirmT.getOrderNo();
	}

	public void setOrderIsCanceled(boolean newOrderIsCanceled) {
		orderIsCanceled = newOrderIsCanceled;
	}

	public void setOrderNo(long newOrderNo) {
		ordNo = newOrderNo;
	}

	public void setOrderTimeOut(boolean newOrderTimeOut) {
		OrderTimeOut = newOrderTimeOut;
	}

	/**
	 * The new type is compared to the trimmed old type with case ignored, so "Limit" replacing
	 * "LIMIT " counts as no change. In that case the stored text is left as it was and
	 * approveShortSale is kept. A null new type throws at equalsIgnoreCase.
	 */
	public void setOrderType(String newOrderType) {
		String newOT = newOrderType;
		String oldOT;
		if (StringUtils.blank(orderType)) {
			oldOT = "";
		} else {
			oldOT = orderType.trim();
		}

		if (!newOT.equalsIgnoreCase(oldOT)) {
			orderType = newOrderType;
			setApproveShortSale(false);
		}
	}

	public void setPrice(String newPrice) {
		// Both strings are compared as numbers, so "10" replacing "10.00" keeps the approvals.
		// Unlike setVolume, the new text is always stored, even when the value is the same.
		double nPrice = KnFormat.stringToDouble(newPrice);
		double oPrice = KnFormat.stringToDouble(price);
		price = newPrice;
		// a changed price invalidates the earlier approvals
		if (oPrice != nPrice) {
			setApproveValueBetweenXY(false);
			setAnsApproveValueGTX(' ');
			setAnsApprovePriceLimit(' ');
			setApproveShortSale(false);

		}
	}

	public void setPublish(String newPublish) {
		publish = newPublish;
	}

	public void setSecurityData(SecurityData newSecurityData) {
		securityData = newSecurityData;
	}

	public void setSendChgAccMsg(boolean newSendChgAccMsg) {
		sendChgAccMsg = newSendChgAccMsg;
	}

	public void setSendOrderMsg(boolean newSendOrderMsg) {
		sendOrderMsg = newSendOrderMsg;
	}

	public void setSide(String newSide) {
		side = newSide;
	}

	public void setState(int newState) {
		state = newState;
	}

	public void setSymbol(String newSymbol) {
		symbol = newSymbol;
	}

	/**
	 * The match is case-insensitive but runs before trimming, so "nvdr" becomes "2", while " TTF "
	 * matches neither branch and is stored as "TTF".
	 */
	public void setTrusteeFlag(String newTrusteeFlag) {
		trusteeFlag = newTrusteeFlag;
		if (trusteeFlag == null)
			trusteeFlag = "";
	
		// normalise TTF to "1" and NVDR to "2"
		if (trusteeFlag.equalsIgnoreCase("TTF")|| trusteeFlag.equalsIgnoreCase("1")) {
			trusteeFlag = "1";
		} else if (trusteeFlag.equalsIgnoreCase("NVDR")|| trusteeFlag.equalsIgnoreCase("2")) {
			trusteeFlag = "2";
		} else {
			if(trusteeFlag.trim().length()>0){
				trusteeFlag = trusteeFlag.trim();
			}else
				trusteeFlag = "";
		}	
	}

	/**
	 * Obe is assigned to an Obt variable and Rie to a Rit variable, so each is handled as its
	 * parent type. The order number is taken from whichever of the two kinds arrives. Any other
	 * message, or null, sets updateMsg and leaves ordNo unchanged.
	 */
	public void setUpdateMsg(MessageBase newUpdateMsg) {
		updateMsg = newUpdateMsg;
		Obt od = null;
		Rit rt = null;
		if (updateMsg instanceof Obt) {
			od = (Obt) updateMsg;
		} else if (updateMsg instanceof Obe) {
			Obe oe = (Obe) updateMsg;
			od = oe;
		}

		if (od != null) {
			ordNo = od.getOrderNo();
		}

		if (updateMsg instanceof Rit) {
			rt = (Rit) updateMsg;
		} else if (updateMsg instanceof Rie) {
			Rie ri = (Rie) updateMsg;
			rt = ri;
		}
		if (rt != null) {
			ordNo = rt.getOrderNo();
		}
	}

	public void setVolume(String newVolume) {
		// The new text is stored only when its number differs from the old one. If both parse to
		// the same number, the old text stays and no approval is touched.
		long nVol = KnFormat.stringToLong(newVolume);
		long oVol = KnFormat.stringToLong(volume);
		if (oVol != nVol) {
			volume = newVolume;
			// A change in volume resets only the value-range approval and the GTX answer. The
			// price-limit and short-sale answers are kept, because they depend on the price, which
			// setPrice resets.
			setApproveValueBetweenXY(false);
			setAnsApproveValueGTX(' ');

		}
	}

	/**
	 * @return the isOrdBasket
	 */
	public boolean isOrdBasket() {
		return isOrdBasket;
	}

	/**
	 * @param isOrdBasket the isOrdBasket to set
	 */
	public void setOrdBasket(boolean isOrdBasket) {
		this.isOrdBasket = isOrdBasket;
	}

	/**
	 * @return the errorPreTradeRisk
	 */
	public String getErrorPreTradeRisk() {
		return errorPreTradeRisk;
	}

	/**
	 * @param errorPreTradeRisk the errorPreTradeRisk to set
	 */
	public void setErrorPreTradeRisk(String errorPreTradeRisk) {
		this.errorPreTradeRisk = errorPreTradeRisk;
	}

	/**
	 * @return the sellLocalCutLending
	 */
	public String getSellLocalCutLending() {
		return sellLocalCutLending;
	}

	/**
	 * @param sellLocalCutLending the sellLocalCutLending to set
	 */
	public void setSellLocalCutLending(String sellLocalCutLending) {
		this.sellLocalCutLending = sellLocalCutLending;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}
	
	
	

}
