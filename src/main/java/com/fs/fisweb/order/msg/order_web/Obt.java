/*
 * Parses an "Obt" reply from a received string at fixed offsets. The fixed part holds trader ID,
 * order number, reason code and an approval flag. When the flag is 1, an approval block follows:
 * approve ID, short volume, violation amount and override. equals matches another Obt by account
 * ID and message type. parse takes an Obt, or a subclass such as Obe, out of an observed DataBox.
 * The getMsg, getMsgData and getObjectDatas overrides all return null, so these classes only read
 * replies and never build requests. Any parsing error is caught and logged, and the fields parsed
 * so far keep their values.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Obt extends OrderMessageBase {

	private String accID = "";
	private long orderNo;
	private java.lang.String traderID;
	private java.lang.String reasonCode;
	/**
	 * These five fields are public as well as having getters, so callers may change them directly.
	 */
	public int override = 0;
	public long ShortVolume;
	public double Violate;
	public String approveID = "";
	public int needApproveFlag = 0;

	public Obt() {
		setAppID(31);
		setMsgType("Obt");
		setMsgFlow(0);
	}

	public Obt(String msg) {
		this();
		try {
			// Subtracting '0' turns the first character into the app ID, so '3' gives 3.
			setAppID(msg.charAt(0) - '0');
			setMsgType(msg.substring(1, 4));
			setTraderID(msg.substring(4, 14));
			setOrderNo(StringUtils.strToLong(msg.substring(14, 22)));
			setReasonCode(msg.substring(22, 27));
			// The approval flag is one digit at position 27.
			setNeedApproveFlag(StringUtils.strToInt(msg.substring(27, 28)));
			// approval details follow only when the flag is set
			if (getNeedApproveFlag() == 1) {
				// The approve ID is four characters at 28 to 31, trimmed.
				setApproveID(msg.substring(28, 32).trim());
				// The short volume is eight characters at 32 to 39.
				setShortVolume(StringUtils.strToLong(msg.substring(32, 40)));
				// The violation amount is twelve characters at 40 to 51, read as a double.
				setViolate(StringUtils.strToDouble(msg.substring(40, 52)));
				// The override digit at 52 means a flagged message needs at least 53 characters. A
				// shorter one throws here and is logged, and the earlier fields keep their values.
				setOverride(StringUtils.strToInt(msg.substring(52, 53)));
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in Obt");
			IFisSystem.println(e);
		}
	}

	@Override
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof Obt))
			return false;
		return Compare.equals(this.getAccID(), ((Obt) msg).getAccID())
				&& Compare.equals(this.getMsgType(), ((Obt) msg).getMsgType());
	}

	public java.lang.String getAccID() {
		return accID;
	}

	public java.lang.String getApproveID() {
		return approveID;
	}

	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	public int getNeedApproveFlag() {
		return needApproveFlag;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public int getOverride() {
		return override;
	}

	public java.lang.String getReasonCode() {
		return reasonCode;
	}

	public long getShortVolume() {
		return ShortVolume;
	}

	public java.lang.String getTraderID() {
		return traderID;
	}

	public double getViolate() {
		return Violate;
	}

	/**
	 * @param o
	 *            the observed data box
	 * @return the Obt it holds, or null
	 */
	public static Obt parse(Observable o) {

		if (!(o instanceof DataBox)) {
			return null;
		}

		DataBox reconcileData = (DataBox) o;

		// Because Obe extends Obt, a box holding an Obe also passes this check.
		if (!(reconcileData.getData() instanceof Obt)) {
			return null;
		}

		return (Obt) ((DataBox) o).getData();
	}

	public void setAccID(java.lang.String newAccID) {
		accID = newAccID;
	}

	public void setApproveID(java.lang.String newApproveID) {
		approveID = newApproveID;
	}

	public void setNeedApproveFlag(int newNeedApproveFlag) {
		needApproveFlag = newNeedApproveFlag;
	}

	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}

	public void setOverride(int newOverride) {
		override = newOverride;
	}

	public void setReasonCode(java.lang.String newReasonCode) {
		reasonCode = newReasonCode;
	}

	public void setShortVolume(long newShortVolume) {
		ShortVolume = newShortVolume;
	}

	public void setTraderID(java.lang.String newTraderID) {
		traderID = newTraderID;
	}

	public void setViolate(double newViolate) {
		Violate = newViolate;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
