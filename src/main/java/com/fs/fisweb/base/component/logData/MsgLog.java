/*
 * Holds one logged message with a send or receive flag and renders it as a text line through
 * getText. Only the three-argument constructor fills formatDate, using the clock at construction
 * formatted as hour, minutes, seconds and milliseconds. The other constructors leave formatDate
 * empty, so their text starts with the padding.
 */
package com.fs.fisweb.base.component.logData;

import com.fs.fisweb.base.component.LogObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MsgLog implements LogObject {
	private String		msg		     = "";
	private long		time		 = 0;
	private char		flag		 = ' ';
	public static final char SEND		 = 'S';
	public static final char RECEIVE	 = 'R';
	private String formatDate = "";

	public MsgLog() {
	}
	public MsgLog(String newMsg) {
		msg = newMsg;
		time = new Date().getTime();
	}

    /**
     * Constructor 
     * @param newMsg
     * @param newTime
     */
	public MsgLog(String newMsg, long newTime) {
		msg = newMsg;
		time = newTime;
	}

	public MsgLog(String newMsg, long newTime, char newFlag) {
		msg = newMsg;
		time = System.currentTimeMillis();
		flag = newFlag;
		GregorianCalendar g = new GregorianCalendar(); 
		Date date = g.getTime();
		SimpleDateFormat sp = new SimpleDateFormat("H:mm:ss:SSS", Locale.US);
		this.formatDate = sp.format(date);
	}
	public char getFlag()
	{
		return flag;
	}
	
	/**
	 * Any flag other than SEND or RECEIVE gets seven spaces, the width of "Send : ", so messages
	 * line up; for example SEND with formatDate "9:05:03:042" gives "9:05:03:042    Send : "
	 * followed by the message.
	 */
	public synchronized String getText(){
		StringBuffer sb = new StringBuffer();
		sb.append(this.formatDate);
		sb.append("    ");		
		if(flag == SEND){
			sb.append("Send : "); 
		}else if(flag == RECEIVE){
			sb.append("Recv : ");
		}else{
			sb.append("       ");
		}
		sb.append(this.msg);
		return sb.toString();
	}
	public void setFlag(char newFlag){
		flag = newFlag;
	}
}
