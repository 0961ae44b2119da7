/*
 * Decodes a lock stock list sent to trader users and hands the entries to the shared
 * LockStockList. The constructor does all the work; for other user types it returns before reading
 * the message. The outgoing hooks return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.order.data.LockStock;
import com.fs.fisweb.order.data.LockStockList;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class rls extends OrderMessageBase {
	private LockStock[] LsList = new LockStock[0];
	public rls() {
		super();	
		setAppID(31);
		setMsgType("rls");
		setMsgFlow(0);
	}
	public rls(String msg) {
		
		this();
		try {
			if(MsgManager.getInstance().getCurrentUser().getUserType() != 'T')
				return ;
			String[] fields = FieldsList.list(msg, ",".charAt(0));
			int pos=0;
			// The count follows the four leading characters of the first field, and each entry
			// then takes four fields, so a count of 2 reads fields 1 to 8.
			int count = StringUtils.strToInt(fields[pos].substring(4, fields[pos].length()));
			// A zero or negative count leaves LsList empty and sends no update.
			if(count > 0){
				pos++;
				LsList = new LockStock[count];
				for(int i =0;i<count;i++){
					LsList[i] = new LockStock();
					LsList[i].setAccount(fields[pos++]);
					LsList[i].setSecurity(fields[pos++]);
					LsList[i].setBuyFlag(fields[pos++].charAt(0));
					LsList[i].setSellFlag(fields[pos++].charAt(0));
				}
				//Update the lock stock list
				LockStockList.getInstance().receiveUpdate(LsList);				
			}
		}
		catch(Exception e) {
			// The list is handed over only after the loop, so a message with too few fields is
			// only printed and LockStockList keeps its previous contents.
			IFisSystem.println("catch exception in rls");
			IFisSystem.println(e);
		} 
	}
	public boolean equals(MessageBase msg) {
		return false;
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
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
		return false;
	}
}
