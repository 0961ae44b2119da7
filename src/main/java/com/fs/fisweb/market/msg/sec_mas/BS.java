/*
 * Applies a broker status broadcast to the shared BrokerStatus held by MsgManager. The String
 * constructor splits the text on commas and reads the app ID, message type and firm number from
 * the first field. It ignores the message unless the firm number matches MsgManager's own. Four
 * one-character halt flags follow, and 'X' in any of them leaves that setting unchanged. getMsg
 * and the other message methods return null or false.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.BrokerStatus;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class BS extends MessageBase {

	private int firmNo = 0;
	
	public BS() {
		super();
		setAppID(2);
		setMsgType("BS ");
		setMsgFlow(3);
	}
	
	public BS(String msg) {
		this();
		
		String[] fields = FieldsList.list(msg, 
				",".charAt(0));
		try
		{
			// Subtracting 48, the code of '0', turns a leading digit into its value, e.g. '2'
			// gives 2; characters 1 to 3 hold the type, and the rest hold the firm number.
			appID = (int) (fields[0].charAt(0)) - 48;
			msgType = fields[0].substring(1,4).trim();
			firmNo = StringUtils.strToInt(fields[0].substring(4));

			// A message for another firm stops here, so it changes nothing in the shared status.
			if(MsgManager.getInstance().getFirmNo() != firmNo)
				return ;
		
			// ---------Broker status-------------------------------------
			BrokerStatus bs = MsgManager.getInstance().getBrokerStatus();
			char flag = ' ';
			// ---------AMS---------------------------------------------------
			flag = fields[1].charAt(0);
			if(flag != 'X')
				bs.setAutoMatchHalt(flag);
			// ---------PHS----------------------------------------------------
			flag = fields[2].charAt(0);
			if(flag != 'X')
				bs.setPutthroughHalt(flag);
			// ---------PTS---------------------------------------------------
			flag = fields[3].charAt(0);
			if(flag != 'X')
				bs.setProgramTradingHalt(flag);
			// ---------BS------------------------------------------------------
			String temp = fields[4];
			// An empty fifth field sets the basket halt to a space instead of reaching charAt on
			// an empty string.
			if(temp.equalsIgnoreCase(""))
				bs.setBasketOrderHalt(' ');
			else {
				flag = temp.charAt(0);
				if(flag != 'X')
					bs.setBasketOrderHalt(flag);
			}
		} catch(Exception e) {
			// A short message or an empty flag field in positions one to three throws inside the
			// try; flags already applied before the failure stay applied.
			IFisSystem.println("exception in BS(msg)");
			IFisSystem.println(e);
		}
	}
	
	public int getFirmNo() {
		return firmNo;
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
	
	public void setFirmNo(int newFirmNo) {
		firmNo = newFirmNo;
	}
	
	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
