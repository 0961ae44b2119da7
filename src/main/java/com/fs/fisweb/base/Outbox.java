package com.fs.fisweb.base;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.Log;
import com.fs.fisweb.base.component.SharedBox;
import com.fs.fisweb.base.component.ViewAndSetConditionMSQ;
import com.fs.fisweb.base.component.logData.MsgLog;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.msg.sec_info.AQS;
import com.fs.fisweb.market.msg.sec_info.MS;
import com.fs.fisweb.market.msg.sec_mas.ASO;
import com.fs.fisweb.order.msg.order_web.ERR;
import com.fs.fisweb.security.Twofish_Algorithm;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MessageStatus;
import com.fs.fisweb.utils.StringUtils;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Outbox module keeps track of the messages requested by every applet.
 * Each requested data item is stored in the shared pool together with its
 * requesters. If the same request already exists, the requester is added to
 * the existing entry.
 * @see SharedBox
 */
public class Outbox extends SharedBox {
	/**
	 * Maps a request key to an Integer count of outstanding requests. A key is removed when its
	 * count drops to zero, so only positive counts are stored.
	 */
	Hashtable msgList;
	/**
	 *Class used for constructing the class from the string.
	 */
	private static Constructor con = null;
	/** 
	 * A value used for setting Class for class param */
	private final static Class[] param = new Class[1]; 
	/**
	 * A value used for setting paramList
	 */
	private final static Object[] paramList = new Object[1]; 
	static {
		try {
			// String.class is the only constructor parameter type, so every message class is built
			// from its text through a (String) constructor.
			param[0] = Class.forName("java.lang.String");
		} catch (Exception ex) {
		}
	}
	
	// Used for check symbol data
	private AQS aqs = new AQS();

	public Outbox() {
		this("Outbox Module");
	}

	public Outbox(String name) {
		super(name);
		msgList = new Hashtable();
	}

	/**
	 * Registers the requester for every object data of the message.
	 * 
	 * @see SharedBox#add(Object, Object)
	 * @param msg
	 *            A message object
	 * @param requester
	 *            The requester
	 * @return false if the message is not accepted or is a cancel request,
	 *         otherwise true
	 */
	synchronized public boolean add(MessageBase msg, BaseScreen requester) {
		if (requester == null) {
			IFisSystem
					.println(new StringBuilder("No applet requests this message!!").toString());
			return false;
		}
		if (msg.getMsgFlow() != 1) {
			// Invalid message flow in Outbox
			return false;
		}
		// The counter is updated before the pool is touched, so a cancel with no outstanding
		// request leaves the pool unchanged.
		if (!updateCounter(msg, requester))
			// If can not update counter
			return false;

		// If it is add object request
		Vector objDataList = getObjectDatas(msg);
		if (objDataList == null) {
			return false;
		}
		ObjectDataBase newod;
		DataBox db;

		// Check with the symbol data table
		for (int i = 0; i < objDataList.size(); i++) {
			newod = (ObjectDataBase) objDataList.elementAt(i);
			if (newod instanceof SecurityData) {
				SecurityData sd = (SecurityData) newod;
				SecuritiesTable scTab = MsgManager.getInstance()
						.getSecuritiesTable();
				// Skip the symbol check for cancel requests
				if (scTab != null && msg.getRequestType() != 'x'
						&& msg.getRequestType() != 'C') {
					Securities sc = SecuritiesTable.getSecByNumber(sd
							.getSecNumber());
					if (sc != null) {
						MsgManager.getInstance().checkSendRequest(sc, requester);
					}
				}
			}
		}

		Vector dataList = getDataLists();
		ObjectDataBase od;
		for (int i = 0; i < objDataList.size(); i++) {
			newod = (ObjectDataBase) objDataList.elementAt(i);
			// If the old data exist, update the addr
			for (int j = 0; j < dataList.size(); j++) {
				db = (DataBox) dataList.elementAt(j);
				od = (ObjectDataBase) db.getData();
				if (od.equals(newod)) {
					if (newod.isDeleteFlag()) {
						// Remove requester
						remove(od, requester);
					} else {
						// Add requester
						db.addList(requester);
					}
					// Decrementing i after the removal keeps the element that shifts into slot i
					// from being skipped. The break stops at the first stored match for each new
					// item.
					objDataList.removeElementAt(i--);
					break;
				}
			}
		}
		// Remaining data are not stored yet
		for (int j = 0; j < objDataList.size(); j++) {
			newod = (ObjectDataBase) objDataList.elementAt(j);
			if (!newod.isDeleteFlag()) {
				// If it is normal state
				addObject(newod, requester);
			}
		}
		// The vector is built fresh by getObjectDatas, so clearing it does not touch the message's
		// own array.
		objDataList.removeAllElements();
		// Only 'x' gives false. A 'C' cancel is processed the same way but returns true.
		return msg.getRequestType() != 'x';
	}

	/**
	 * Registers the requester for the message data of the message.
	 * 
	 * @see SharedBox#add(Object, Object)
	 * @param msg
	 *            A message object
	 * @param requester
	 *            The requester
	 * @return false if the message is not accepted or is a cancel request,
	 *         otherwise true
	 */
	synchronized public boolean addMsg(MessageBase msg, BaseScreen requester) {
		boolean found = false;
		if (requester == null) {
			IFisSystem
					.println(new StringBuilder("No applet requests this message!!").toString());
			return false;
		}
		if (msg.getMsgFlow() != 1) {
			// Invalid message flow in Outbox
			return false;
		}
		if (!updateCounter(msg, requester))
			// If can not update counter
			return false;

		/* If it is object request (Dynamic data) */
		MessageBase msgData = msg.getMsgData();
		if (msgData == null) {
			return false;
		}

		// Check with the symbol data table
		if (msgData instanceof OrderMessageBase) {
			OrderMessageBase mb = (OrderMessageBase) msgData;
			if (!Compare.equalsIgnoreCase(mb.getStockSym(), "")) {
				SecuritiesTable scTab = MsgManager.getInstance()
						.getSecuritiesTable();
				if (scTab != null) {
					Securities sc = SecuritiesTable.getSecBySymbol(mb
							.getStockSym());
					// ASO and AQS go out only once per security per requester. The ASO is recorded
					// under the security number string, so later requests for the same symbol skip
					// both sends.
					if (sc != null
							&& !requester.getMessageListASO().containsKey(
									sc.getSecNumber() + "")) {
						// Request symbol data
						aqs.setSecSymbol(sc.getSecSymbol());
						aqs.setSecNumber(-1L);
						// Send AQS
						MsgManager.getInstance().send(aqs.getMsg());

						// Request ASO
						ASO aso = new ASO();
						aso.setRequester(requester);
						aso.setRequestDynamic();
						aso.setSecno(sc.getSecNumber());
						requester.getMessageListASO().put(
								sc.getSecNumber() + "", aso);
						// Send ASO
						MsgManager.getInstance().send(aso.getMsg());
					}
				}
			}
		}

		Vector dataList = getDataLists();
		// The search stops at the first stored box equal to the message data.
		for (int i = 0; !found && i < dataList.size(); i++) {
			DataBox db = (DataBox) dataList.elementAt(i);
			OrderMessageBase mb = (OrderMessageBase) db.getData();
			if (mb.equals(msgData)) {
				// A match always sets found, even for request types not listed, so those add no
				// new entry.
				switch (msg.getRequestType()) {
				case 'A' :
				case 'D' :
				case 'F' :
				case 'O' :
				case 'S' :
				case 'u' :
					// Add requester
					db.addList(requester);
					break;
				case 'C' :
				case 'x' :
					remove(mb, requester);
					break;
				}
				found = true;
			}
		}
		if (!found && msg.getRequestType() != 'C'
				&& msg.getRequestType() != 'x') {
			// Not stored in the pool yet
			addObject(msgData, requester);
		}
		return msg.getRequestType() != 'x';
	}

	/**
	 * Adds the requester to the stored data box of the data, or stores the
	 * data as a new entry.
	 * 
	 * @param data
	 *            Message data
	 * @param addr
	 *            Requester
	 * @see SharedBox#add(Object, Object)
	 */
	public void addObject(Object data, Object addr) {
		// If the data is already stored, only the requester is added; otherwise a new entry is
		// created.
		DataBox db = getDataBox(data, "OUTBOX");
		if (db != null) {
			db.addList(addr);
		} else {
			super.add(data, addr);
		}
	}

	/**
	 * Transform received bytes to a message object.
	 * 
	 * @param msg
	 *            Received message bytes
	 * @return Message instance, or null if the message is handled elsewhere
	 *         or not supported.
	 */
	public static MessageBase getMessageObject(byte[] msg) {
		// Null or empty input yields no message.
		if (msg == null || msg.length <= 0)
			return null;
		String r_msg = "";
		try {
			String path = null;
			// The first byte is read as a digit offset from '0'; '3' gives 3, and a byte above '9'
			// gives a larger value, such as 'O' (79) giving 31.
			int appID = msg[0] - '0';

			switch (appID) {
				case 5 :
					path = "com.fs.fisweb.market.msg.login.";
					break;
				case 35 :
					path = "com.fs.fisweb.market.msg.system.";
					break;
				case 67 :
					path = "com.fs.fisweb.order.msg.system.";
					break;
				case 2 :
				case 13 :
					path = "com.fs.fisweb.market.msg.sec_mas.";
					break;
				case 3 :
					path = "com.fs.fisweb.market.msg.sec_info.";
					break;
				case 4 :
					path = "com.fs.fisweb.market.msg.sec_news.";
					break;
				case 15 :
					path = "com.fs.fisweb.market.msg.sec_tech.";
					break;
				case 1 :
					path = "com.fs.fisweb.market.msg.scheduler.";
					break;
				case 10 :
					path = "com.fs.fisweb.market.msg.admin.";
					break;
				case 14 :
					path = "com.fs.fisweb.market.msg.sbl.";
					break;
				case 7 :
					path = "com.fs.fisweb.order.msg.fisdb.";
					break;
				case 31 :
					// Decryption needs the current user's key. Without a user the message is
					// dropped.
					if (MsgManager.getInstance().getCurrentUser() != null) {
						path = "com.fs.fisweb.order.msg.order_web.";
						msg.toString().substring(0, 3);
						// The D key is used when it is not empty, otherwise the P key.
						String tf_key = !Compare.equals(MsgManager
								.getInstance().getCurrentUser().getDKey(), "")
								? MsgManager.getInstance().getCurrentUser()
										.getDKey()
								: MsgManager.getInstance().getCurrentUser()
										.getPKey();
						// The first byte is skipped and the buffer is padded by one cipher block
						// plus one byte. A 35-byte message gives adj_len 32 and a 32 + blockSize +
						// 1 byte buffer.
						int adj_len = msg.length - 3;
						byte[] decode_msg = new byte[adj_len
								+ Twofish_Algorithm.blockSize() + 1];
						System.arraycopy(msg, 1, decode_msg, 0, msg.length - 1);
						r_msg = StringUtils.decodeUTF8(new String((new StringBuilder("O")).toString()
								+ Twofish_Algorithm.DecryptStream(decode_msg,
										tf_key, adj_len)));
						// A two-character type is followed by '|'. Prepending a space shifts the
						// text so that substring(1, 4) reads "O" plus those two characters:
						// "ORC|..." becomes " ORC|...", with type "ORC".
						if (r_msg.substring(1, 4).endsWith("|")) {
							r_msg = " " + r_msg;
						}
						String type = r_msg.substring(1, 4);
						try {
							Log.save(new MsgLog(type, MainApplet
									.getTimeCurrent(), 'R'));
						} catch (Exception ee) {
						}
						type = type.toUpperCase();
						// Condition order replies are handled by ViewAndSetConditionMSQ
						switch (ViewAndSetConditionMSQ.getInstance() == null ? ' ' : type.charAt(0)) { // no condition program: the screens take the replies
							case 'E' : // Exxx
								return new ERR(r_msg);
							case 'O' : // Oxxx
								{
									switch (type.charAt(1)) {
										case 'C' : // OCxx
											{
												switch (type.charAt(2)) {
													case 'H' : // OCHx
														ViewAndSetConditionMSQ
																.getInstance()
																.replyOrderMsg(
																		r_msg);
														return null;
													case 'O' : // OCOx
														ViewAndSetConditionMSQ
																.getInstance()
																.replyOrderMsg(
																		r_msg);
														return null;
													case 'X' : // OCXx
														ViewAndSetConditionMSQ
																.getInstance()
																.replyOrderMsg(
																		r_msg);
														return null;
												}
												break;
											}
									}
									// Types with no dedicated routing leave the switch and are
									// built by class lookup below.
									break;
								}
							case 'R' : // Rxxx
								{
									switch (type.charAt(1)) {
										case 'C' : // RCxx
											{
												switch (type.charAt(2)) {
													case 'H' : // RCHx
														ViewAndSetConditionMSQ
																.getInstance()
																.replyOrderMsg(
																		r_msg);
														return null;
													case 'O' : // RCOx
														ViewAndSetConditionMSQ
																.getInstance()
																.replyOrderMsg(
																		r_msg);
														return null;
													case 'C' : // RCCx
														ViewAndSetConditionMSQ
																.getInstance()
																.replyOrderMsg(
																		r_msg);
														return null;
													case '1' : // RC1x
														ViewAndSetConditionMSQ
																.getInstance()
																.replyOrderMsg(
																		r_msg);
														return null;
													case 'L' : // RCLx
														ViewAndSetConditionMSQ
																.getInstance()
																.replyOrderMsg(
																		r_msg);
														return null;
													case 'I' : // RCIx
														ViewAndSetConditionMSQ
																.getInstance()
																.replyOrderMsg(
																		r_msg);
														return null;
												}
												break;
											}
										case 'E' : // REx
											{
												switch (type.charAt(2)) {
													case 'C' : // RECx
														ViewAndSetConditionMSQ
																.getInstance()
																.replyOrderMsg(
																		r_msg);
														return null;
													case 'H' : // REHx
														// History time
														ViewAndSetConditionMSQ
																.getInstance()
																.replyOrderMsg(
																		r_msg);
														return null;
												}
												break;
											}
									}
									break;
								}
						}
					} else {
						IFisSystem
								.println("Invalid Operation!!! No User!!!");
						return null;
					}
			}
			// Only non-31 messages are read as plain text here; appID 31 was already decrypted
			// into r_msg.
			if (appID != 31) {
				r_msg = new String(msg);
				String type = r_msg.substring(1, 4);
				try {
					Log.save(new MsgLog(type, MainApplet.getTimeCurrent(),
							'R'));
				} catch (Exception e) {
				}
			}
			// The class name is the package path plus the trimmed three-character type. An appID
			// with no case leaves path null, so the name starts with "null" and ends in
			// ClassNotFoundException and a null return.
			Class cls = Class.forName(path
					+ r_msg.substring(1, 4).trim());
			try {
				if (r_msg.startsWith("ORFA") || r_msg.startsWith("Orpv")
						|| r_msg.startsWith("ORV0") || r_msg.startsWith("Orcp")) {
					IFisSystem
							.println("[2FA][Outbox][INCOMING] : " + r_msg, IFisScreenParameter.getSelf().getLOG_2FA());
				}

				// The message class must have a public constructor taking one String; it receives
				// the trimmed text.
				con = cls.getConstructor(param);
				paramList[0] = r_msg.trim();
				return (MessageBase) con.newInstance(paramList);
			} catch (Exception e) {
				IFisSystem
						.println(new StringBuilder("NewInstance Exception : ").toString()
								+ e.getMessage());
				return null;
			}
		} catch (ClassNotFoundException ex) {
			IFisSystem
					.println(new StringBuilder("ClassNotFound Exception : ").toString()
							+ ex.getMessage());
			/*
			 * If we do not support the message, just print it out on console.
			 */
			return null;
		}
	}

	/**
	 * Return message data objects
	 * 
	 * @param msg
	 *            Message object
	 * @return Vector of message data objects
	 * @see MessageBase#getObjectDatas()
	 */
	public static Vector getObjectDatas(MessageBase msg) {
		if (msg == null) {
			return null;
		}
		ObjectDataBase[] objDataList = msg.getObjectDatas();
		if (objDataList == null) {
			return null;
		}
		Vector v = new Vector();
		for (int i = 0; i < objDataList.length; i++) {
			v.addElement(objDataList[i]);
		}
		return v;
	}

	public void removeAll() {
		super.removeAll();
		// The counters are cleared along with the pool so that later cancels do not match entries
		// that no longer exist.
		msgList.clear();
	}

	/**
	 * Applies a received message to the stored data, or broadcasts it to
	 * the screens.
	 */
	synchronized public boolean update(MessageBase msg) {
		if (msg == null) {
			return false;
		}
		if (msg.getMsgFlow() == 0) {
			// Update object data.
			switch (msg.getAppID()) {
				case 1 :
				case 2 :
				case 3 :
				case 4 :
				case 5 :
				case 10 :
				case 13 :
				case 14 :
				case 15 :
					updateObjectDatas(msg);
					break;
				case 7 :
				case 31 :
					// Messages with appID 7 or 31 must be OrderMessageBase instances.
					updateMsgDatas((OrderMessageBase) msg);
					break;
			}
		} else if (msg.getMsgFlow() == 2
				|| msg.getMsgFlow() == 3) {
			// Update Table data.
			Object[] updatedBsctObj = msg.updateBroadCast();
			if (updatedBsctObj == null) {
				return false;
			}
			// An MS broadcast for a known security triggers an A02 request for that security's
			// data.
			if (msg.getMsgType().equalsIgnoreCase("MS")) {
				// Send A02 message for add new data security
				Securities sec = SecuritiesTable.getSecByNumber(((MS) msg)
						.getSecNo());
				if (sec != null) {
					A02 a02 = new A02();
					a02.setSecurNo(sec.getSecNumber());
					a02.setRequest();
					MsgManager.getInstance().send(a02.getMsg());
				}
			}

			Vector screenList = MsgManager.getInstance().getScreenList();
			// Flow 2 goes to updateBsctByTime and flow 3 to updateBsctSometimes on every screen.
			if (msg.getMsgFlow() == 2) {
				for (int i = 0; i < screenList.size(); i++) {
					BaseScreen screen = (BaseScreen) screenList.elementAt(i);
					screen.updateBsctByTime(updatedBsctObj);
				}
			} else {
				for (int i = 0; i < screenList.size(); i++) {
					BaseScreen screen = (BaseScreen) screenList.elementAt(i);
					screen.updateBsctSometimes(updatedBsctObj);
				}
			}
		} else if (msg.getMsgFlow() != 4) {
			return false;
		} else {
			// Flow 4 updates the message's own data with no stored object; any other flow is
			// rejected.
			msg.updateObjectData(null);
		}
		return true;
	}

	private boolean updateCounter(MessageBase msg, BaseScreen requester) {

		String msgT = null;
		Integer count = null;
		byte[] requestMsg = msg.getMsg();
		if (requestMsg != null) {
			// Requests are counted by the message without its first two characters
			msgT = new String(requestMsg).substring(2);
			count = (Integer) msgList.get(msgT);
			// Request types not listed leave the count unchanged and are still accepted. A null
			// request byte array skips counting altogether.
			switch (msg.getRequestType()) {
				case 'F' :
				case 'O' :
				case 'D' :
				case 'u' :
				case 'A' :
				case 'S' :
					if (count == null) {
						count = new Integer(1);
					} else {
						count = new Integer(count.intValue() + 1);
					}
					msgList.put(msgT, count);
					break;
				case 'x' :
				case 'C' :
					if (count != null) {
						count = new Integer(count.intValue() - 1);
						if (count.intValue() > 0) {
							msgList.put(msgT, count);
						} else {
							// The count reached zero, so the key is dropped rather than stored as
							// 0.
							msgList.remove(msgT);
						}
					} else {
						// Cancel without a matching request: report an error status
						MsgManager.getInstance().broadCastStatus(
								new MessageStatus(), 0);
						return false;
					}
					break;
			}
		}
		return true;
	}

	private boolean updateMsgDatas(OrderMessageBase msgObj) {
		Vector dataList = getDataLists();
		if (dataList == null) {
			return false;
		}
		for (int i = 0; i < dataList.size(); i++) {
			DataBox db = (DataBox) dataList.elementAt(i);
			MessageBase msg = (MessageBase) db.getData();
			if (msgObj.equals(msg)) {
				db.setData(msgObj);
				db.notifyObservers();
				// An 'O' reply removes the entry, but only after its observers have seen the new
				// data.
				if (msgObj.getRequestType() == 'O') {
					remove(msgObj);
				}
			}
		}
		return true;
	}

	private boolean updateObjectDatas(MessageBase msgObj) {
		Vector dataList = getDataLists();
		if (dataList == null) {
			return false;
		}
		for (int i = 0; i < dataList.size(); i++) {
			DataBox db = (DataBox) dataList.elementAt(i);
			ObjectDataBase od = (ObjectDataBase) db.getData();
			// Observers are notified only when the message reports that it changed this object.
			if (msgObj.updateObjectData(od)) {
				db.notifyObservers();
			}
		}
		return true;
	}

}
