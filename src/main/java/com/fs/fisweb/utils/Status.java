/*
 * A status code paired with a message, plus a static table that maps known codes to messages. The
 * setters are protected, so outside the package and its subclasses an instance cannot be changed
 * once built.
 */
package com.fs.fisweb.utils;

public class Status {
	protected int statusCode;
	protected String statusMesg = "";
	
	public static final int LOAD_DATA_ERROR = 0;	
	
	protected static StatusNameList[] statusList = {
		new StatusNameList(LOAD_DATA_ERROR, "Load Data Not Complete")
	};
	
	public Status() {
		
	}
	
	public Status(int code, String mesg) {
		setStatusCode(code);
		setStatusMesg(mesg);
	}
	
	/**
	 * Returns a new Status for the first entry whose code matches, or null if none does.
	 */
	public static Status getStatus(int code){
		Status status = null;
		if (statusList == null)
			return status;
		for (int i = 0; i < statusList.length; i++) {
			if (code == statusList[i].getStatusCode()){
				status = new Status(statusList[i].getStatusCode(), statusList[i].getStatusMesg());
				break;
			}
		}//end for
	return status;
	}	
	
	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusMesg() {
		return statusMesg;
	}

	protected void setStatusCode(int newStatusCode) {
		statusCode = newStatusCode;
	}

	protected void setStatusMesg(String newStatusMesg) {
		statusMesg = newStatusMesg;
	}	
}
