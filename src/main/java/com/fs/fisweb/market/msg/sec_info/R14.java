/*
 * Reads the header of an R14 market message, takes the sub type from its second comma-separated
 * field and passes the whole raw string to the matching R14_n parser, which it keeps as a
 * delegate. Its updateObjectData forwards to that delegate and, when the delegate succeeds, stamps
 * the target with this message's type and sub type.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class R14 extends MessageBase {
	private int subType = 0;
	private MessageBase msgB = null;

	public R14() {
		this.setAppID(3);
		this.setMsgType("R14");
		this.setMsgFlow(0);
	}

	public R14(String msg) {
		this();
		// Only the first two entries are read here, so the third argument of 2 is passed on; each
		// delegate splits the full string again itself.
		String as[] = FieldsList.list(msg, ",".charAt(0), 2);
		try {
			appID = as[0].charAt(0) - '0';
			msgType = as[0].substring(1, 4);

			// Parsed as an int here, while each delegate keeps its own sub type as a char.
			subType = StringUtils.strToInt(as[1]);

			// the sub type decides which message class parses the rest
			switch (subType) {
			case 1:
				msgB = new R14_1(msg);
				break;

			case 2:
				msgB = new R14_2(msg);
				break;

			case 3:
				msgB = new R14_3(msg);
				break;
			case 4:	
				msgB = new R14_4(msg);
				break;
			case 5:	
				msgB = new R14_5(msg);
			break;
			case 6:	
				msgB = new R14_6(msg);
			break;
			case 8:	
				msgB = new R14_8(msg);
			break;
			// An unlisted sub type, like a parse failure, leaves msgB null, so updateObjectData
			// then returns false.
			default:
				IFisSystem.println("Invalid R14's SubType");	
				break;
			}
		} catch (Exception e) {
			IFisSystem.println("Error parsing R14 message: " + e);
		}
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getSubType() {
		return subType;
	}

	public void setSubType(int newSubType) {
		subType = newSubType;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObject) {
		if(msgB == null) return false;
		boolean isSuccess = msgB.updateObjectData(toObject);
		if(isSuccess) {
			toObject.setLastUpdatedMsgType(getMsgType());
			toObject.setLastUpdatedMsgSubType(getSubType());
			return true;
		} else {
			return false;
		}
	}

}
