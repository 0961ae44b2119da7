package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;

/**
 * Login/logout request AV0 for app 31. It builds only the request text and has no reply object,
 * object data or broadcast.
 */
public class AV0 extends OrderMessageBase {
	//=================== define log in logout code ========================
	public static final int LOGCODE_NORMAL=0;
	public static final int LOGCODE_TIMEOUT=1;
	public static final int LOGCODE_OVERMAXFAIL=2;
	public static final int LOGCODE_UNAUTHORIZE_VIEW=3;
	public static final int CHANNEL_TYPE_INSIDE_BRK=1;
	public static final int CHANNEL_TYPE_OUTSIDE_BRK=2;
	
	protected String userID="";						//:CHAR,10
	protected char flag=' ';						//:CHAR,1
	protected String password="";					//:CHAR,10
	protected int chID=0;
	protected String cliIP="";
	/**
	 * -1 means no valid log code is set. setLogCode puts it back to -1 for any value outside 0 to
	 * 3.
	 */
	protected int logCode=-1;						//0=normal  1=time out  2=overmaxfail  3=unauthorize view
	protected int groupType=0;
	private int channelType=0;
	private boolean autoLogin;
	private String sessionKey = "";
	private String fisUrl = "";
	private char pinFlag = '0'; 
	public AV0(){
		super();
		setAppID(31);
		setMsgType("AV0");
		setMsgFlow(1);
	}

	/**
	 * Resets only these fields. groupType, channelType, autoLogin, sessionKey and pinFlag keep
	 * their current values.
	 */
	public void clearValues(){
		 userID="";
		 flag=' ';
		 password="";
		 chID=0;
		 cliIP="";
		 logCode=-1;
		 fisUrl = "";
	}
	public boolean equals(MessageBase msg){
		return false;
	}


	/**
	 * Returns the channelType.
	 * @return int
	 */
	public int getChannelType() {
		return channelType;
	}

	/**
	 * Returns the chID.
	 * @return int
	 */
	public int getChID() {
		return chID;
	}

	/**
	 * Returns the cliIP.
	 * @return String
	 */
	public String getCliIP() {
		return cliIP;
	}

	/**
	 * Returns the flag.
	 * @return char
	 */
	public char getFlag() {
		return flag;
	}

	/**
	 * Returns the groupType.
	 * @return int
	 */
	public int getGroupType() {
		return groupType;
	}

	/**
	 * Returns the logCode.
	 * @return int
	 */
	public int getLogCode() {
		return logCode;
	}

	public byte[] getMsg(){
		StringBuffer msg=new StringBuffer();
		// The app ID is appended as a single character, not as its decimal digits.
		msg.append((char)getAsciiAppID());

		msg.append(getMsgType());

		// Request type 'F' puts the interval time and a comma right after the message type, ahead
		// of the user ID.
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}

		msg.append(KnFormat.toString(getUserID(),10));
		msg.append(",");
		msg.append(getFlag() + "");
		msg.append(",");
		msg.append(getPassword() +"\n");
		msg.append(",");
		msg.append(getChID());
		msg.append(",");
		msg.append(getCliIP());
		msg.append(",");
		msg.append(getLogCode());
		msg.append(",");
		msg.append(getGroupType());
		
		// With channelType 0 or negative the channel field is left out entirely, so every later
		// field moves one position forward.
		if (getChannelType() > 0) {
			msg.append(",");
			msg.append(getChannelType());
		}
		msg.append(",");
		if (isAutoLogin()) {
			msg.append("Y");
		} else {
			msg.append("N");
		}
		msg.append(",");
		msg.append(getSessionKey());
		msg.append(",");
		msg.append(getFisUrl());
		msg.append(",");
		msg.append(getPinFlag());
		// getBytes() encodes with the platform default charset.
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData(){
		return null;
	}

	public ObjectDataBase[] getObjectDatas(){
		return null;
	}

	/**
	 * Returns the password.
	 * @return String
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Returns the userID.
	 * @return String
	 */
	public String getUserID() {
		return userID;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData){
		return false;
	}

	public Object[] updateBroadCast(){
		return null;
	}


	/**
	 * Sets the channelType.
	 * @param newChannelType The channelType to set
	 */
	public void setChannelType(int newChannelType) {
		channelType=newChannelType;
	}

	/**
	 * Sets the chID.
	 * @param newChID The chID to set
	 */
	public void setChID(int newChID) {
		this.chID = newChID;
	}

	/**
	 * Sets the cliIP.
	 * @param newCliIP The cliIP to set
	 */
	public void setCliIP(String newCliIP) {
		this.cliIP = newCliIP;
	}

	/**
	 * Sets the flag.
	 * @param newFlag The flag to set
	 */
	public void setFlag(char newFlag) {
		// Only 'I' or 'O' is kept. Any other char stores a blank and is only logged, so the caller
		// gets no signal.
		switch(newFlag){
			case 'I':
			case 'O':
				this.flag = newFlag;
				break;
			default:
				this.flag=' ';
				IFisSystem.println("Invalid Login/Logout Flag [" + newFlag + "]");
		}
	}

	/**
	 * Sets the groupType.
	 * @param newGroupType The groupType to set
	 */
	public void setGroupType(int newGroupType) {
		this.groupType = newGroupType;
	}

	/**
	 * Sets the logCode.
	 * @param newLogCode The logCode to set
	 */
	public boolean setLogCode(int newLogCode) {
		// Accepts 0 to 3 only. Anything else resets the code to -1, logs it and returns false.
		switch(newLogCode){
			case LOGCODE_NORMAL:
			case LOGCODE_TIMEOUT:
			case LOGCODE_OVERMAXFAIL:
			case LOGCODE_UNAUTHORIZE_VIEW:
				this.logCode = newLogCode;
				return true;
			default:
				logCode=-1;
				IFisSystem.println("Invalid Log Code [" + newLogCode + "]");
				return false;
		}
	}

	/**
	 * Sets the password.
	 * @param newPassword The password to set
	 */
	public void setPassword(String newPassword) {
		// A null argument is ignored and the previous password stays.
		if(newPassword==null)
			return;
		this.password = newPassword.length()<=10?newPassword:newPassword.substring(0, 10);
	}

	/**
	 * Sets the userID.
	 * @param newUserID The userID to set
	 */
	public void setUserID(String newUserID) {
		if(newUserID==null)
			return;
		// Longer values are cut to the first 10 chars, e.g. "ABCDEFGHIJKL" becomes "ABCDEFGHIJ".
		// Null leaves the old ID.
		this.userID = newUserID.length()<=10?newUserID:newUserID.substring(0, 10);
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getFisUrl() {
		return fisUrl;
	}

	public void setFisUrl(String fisUrl) {
		this.fisUrl = fisUrl;
	}

	public char getPinFlag() {
		return pinFlag;
	}

	public void setPinFlag(char pinFlag) {
		this.pinFlag = pinFlag;
	}



}
