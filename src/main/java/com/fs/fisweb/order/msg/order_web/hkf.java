/*
 * hkf collects trader hot keys as key/value pairs and packs them into one or more comma-separated
 * text messages. setHotKey appends pairs and sets total to their number. getMsg walks the pairs
 * with the count, last_count and start_rec cursors, closing a message whenever the next pair would
 * push header plus records past MAXLENGTH bytes. The finished texts are gathered in str_msg for
 * getMsgs, not in the returned byte array. getMsg resets the cursors when it finishes, so it can
 * be called again on the same pairs. equals never matches any message.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

import java.util.ArrayList;

public class hkf extends OrderMessageBase {
	/**
	 * One hot key, written as "key,value" in the outgoing text.
	 */
	private class HotKey {
		private String key;
		private String value;

		public HotKey(String newKey, String newValue) {
			key = newKey;
			value = newValue;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public void setKey(String newKey) {
			key = newKey;
		}

		public void setValue(String newValue) {
			value = newValue;
		}
	}

	private String traderID = "";
	/**
	 * Number of pairs packed so far during getMsg; reset to 0 at its end.
	 */
	private int count = 0;
	/**
	 * Value of count when the previous message was closed, so count minus last_count is the record
	 * count of the current message.
	 */
	private int last_count = 0;
	private int total = 0;
	/**
	 * 1-based position of the first record in the current message.
	 */
	private int start_rec = 1;
	private int MAXLENGTH = 4080;
	private ArrayList<String> str_msg = new ArrayList<String>();
	/**
	 * Never null: the constructor and clearHotKeys set an empty array, and setHotKey swaps in a
	 * longer one.
	 */
	private HotKey[] hotKey;
	private String type = "";

	public hkf() {
		super();
		setAppID(31);
		setMsgType("hkf");
		setMsgFlow(1);
		clearHotKeys();
	}

	public void clearHotKeys() {
		hotKey = new HotKey[0];
	}

	public boolean equals(MessageBase msg) {
		return false;
	}

	public int getCount() {
		return count;
	}

	public int getTotal() {
		return total;
	}

	public int getStartRec() {
		return start_rec;
	}

	public int getLastCount() {
		return last_count;
	}

	public String getEndFlag() {
		return (getCount() == getTotal() ? "E" : "");
	}

	public ArrayList<String> getMsgs() {
		return str_msg;
	}
	
	// Splits the hot keys into messages of at most MAXLENGTH bytes, collected in getMsgs()
	public byte[] getMsg() {		
		str_msg = new ArrayList<String>();
		if (getTotal() > 0) {
			while (getCount() < getTotal()) {
				StringBuffer msg = new StringBuffer();
				ArrayList<String> tmp_rec = new ArrayList<String>();
				
				msg.append((char) getAsciiAppID());
				msg.append(getMsgType());
				// Only request type 'F' puts the interval time after the message type.
				if (getRequestType() == 'F') {
					msg.append(getIntervalTime());
					msg.append(",");
				}
				msg.append(getTraderID());
				msg.append(",");
				msg.append(getType());
				// i always equals j + 1, so i is the 1-based position of hotKey[j].
				for (int i = getStartRec(), j = getCount(); i <= getTotal(); i++, j++) {
					String value = hotKey[j].getKey() + "," + hotKey[j].getValue();
					
					tmp_rec.add(value);
					// ArrayList.toString gives "[k1,v1, k2,v2]", so the size test counts brackets
					// and ", " separators too; the pair that overflows is dropped here and picked
					// up by the next message.
					if (msg.toString().getBytes().length + tmp_rec.toString().getBytes().length > MAXLENGTH) {
						tmp_rec.remove(value);
						msg.append(",");
						msg.append(getCount() - getLastCount());
						msg.append(",");
						msg.append(getStartRec());
						msg.append(",");
						msg.append(getEndFlag());
						msg.append(",");
						msg.append(tmp_rec.toString().substring(1, tmp_rec.toString().length() - 1));
						str_msg.add(msg.toString());
						
						// Example: with 3 keys of which 2 fit, this message carries 2 records from
						// position 1 with an empty flag; the next pass sends 1 record from
						// position 3 with flag E.
						setLastCount(getCount());
						setStartRec(getCount() + 1);						
						break;
					}	else if (msg.toString().getBytes().length + tmp_rec.toString().getBytes().length <= MAXLENGTH) {
						setCount(getCount() + 1);
					} 
						
					if (getCount() == getTotal()) {
						msg.append(",");
						// In the first message last_count is 0, so the whole count is sent.
						if (getLastCount() > 0 ) 
							msg.append(getCount() - getLastCount());
						else 
							msg.append(getCount());
						msg.append(",");
						msg.append(getStartRec());
						msg.append(",");
						msg.append(getEndFlag());
						msg.append(",");
						msg.append(tmp_rec.toString().substring(1, tmp_rec.toString().length() - 1));
						str_msg.add(msg.toString());
					}
				}	
			}
		}
		// Resetting the cursors lets a later call start again from the first pair.
		setCount(0);
		setStartRec(1);
		setLastCount(0);
		
		return new byte[1];
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public String getTraderID() {
		return traderID;
	}

	public String getType() {
		return type;
	}
	
	public void setCount(int newCount) {
		count = newCount;
	}

	public int setLastCount(int newCount) {
		last_count = newCount;
		return newCount;
	}
	
	public void setTotal(int newCount) {
		total = newCount;
	}

	public void setStartRec(int newCount) {
		start_rec=newCount;
	}

	/**
	 * A null key or value is ignored; each accepted pair copies the array into one a slot longer.
	 */
	public void setHotKey(String newKey, String newValue) {
		if (newKey == null || newValue == null) {
			return;
		}

		HotKey[] tempHK = new HotKey[hotKey.length + 1];
		System.arraycopy(hotKey, 0, tempHK, 0, hotKey.length);
		tempHK[tempHK.length - 1] = new HotKey(newKey, newValue);
		hotKey = tempHK;
		setTotal(hotKey.length);
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public void setType(String newType) {
		type = newType;
	}
	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	

}
