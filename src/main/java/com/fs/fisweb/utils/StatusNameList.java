/*
 * A mutable code-and-message pair used as a row in the status lookup tables; the message starts
 * empty.
 */
package com.fs.fisweb.utils;

public class StatusNameList {
	protected int statusCode;
	protected String statusMesg = "";
	
	public StatusNameList() {
		
	}
	
	public StatusNameList( int code, String mesg ){
		setStatusCode(code);
		setStatusMesg(mesg);
	}
	
	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusMesg() {
		return statusMesg;
	}

	public void setStatusCode(int newStatusCode) {
		statusCode = newStatusCode;
	}

	public void setStatusMesg(String newStatusMesg) {
		statusMesg = newStatusMesg;
	}	
}
