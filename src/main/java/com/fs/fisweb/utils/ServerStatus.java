/*
 * Connection status codes and their messages, looked up by code. statusList and getStatus here
 * hide the members of Status rather than override them. So ServerStatus.getStatus(0) finds the
 * disconnected entry, while Status.getStatus(0) finds the load-data error entry.
 */
package com.fs.fisweb.utils;

public class ServerStatus extends Status{
	public static final int DISCONNECTED = 0;
	public static final int CONNECTED = 1;
	public static final int RECONNECTED = 2;
	public static final int SEND_ERROR = 3;
	public static final int RECV_ERROR = 4;
	protected static StatusNameList[] statusList = {
		new StatusNameList(DISCONNECTED, "DisConnected"), 
		new StatusNameList(CONNECTED, "Connected"),
		new StatusNameList(RECONNECTED, "Reconnected"),
		new StatusNameList(SEND_ERROR, "Send Message Error"),
		new StatusNameList(RECV_ERROR, "Receive Message Error")
	};
	public ServerStatus() {
		
	}
	
	public ServerStatus(int code, String mesg) {
		super(code, mesg);
	}
	
	/**
	 * A linear search of this class's table: an unknown code gives null, and each match returns a
	 * new ServerStatus.
	 */
	public static Status getStatus(int code){
		Status status = null;
		if (statusList == null)
			return status;
		for (int i = 0; i < statusList.length; i++) {
			if (code == statusList[i].getStatusCode()){
				status = new ServerStatus(statusList[i].getStatusCode(), statusList[i].getStatusMesg());
				break;
			}
		}//end for
	return status;
	}	
}
