package com.fs.fisweb.base.component;

import com.fs.fisweb.utils.IFisSystem;

import ionic.Msmq.Message;
import ionic.Msmq.MessageQueueException;
import ionic.Msmq.Queue;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.sql.Timestamp;

import org.json.JSONObject;

/**
 * Wraps one private message queue. An instance either reads or sends, chosen by readMode (default
 * true = read). Receive and Send refuse to work in the other mode.
 */
public class MSMessageQueue {
	private Queue queue = null;
	private String qname = "omsq";
	private int timeOut = 1000;
	private boolean readMode=true;
	public MSMessageQueue(){
	}
	
	public MSMessageQueue(boolean isRead){
		setReadMode(isRead);
	}
	public String getQname() {
		return qname;
	}
	public void setQname(String qname) {
		this.qname = qname;
	}	
	/** return Queue full name for Direct Open.
	 * @param hostname the name of the target computer. This can either be an FDQN name (the Internet dns name),
	 *                 on LAN, it can be a netbios name, or can be an IP address.(xxx.xxx.xxx.xxx)
	 * @param queueShortName the short name of the private queue
	 * @return Q name for send or get msg. 
	 */
	public String getQueueFullName(String hostname, String queueShortName) {
        String h1 = hostname;
        String a1 = "OS";
        // A null or empty host becomes "." so c[0] below always exists.
        if (h1 == null || h1.equals("")) {
            h1 = ".";
        }

        char[] c = h1.toCharArray();
        if (c[0] >= '1' && c[0] <= '9') {
            // must use TCP rather than the OS transport
            a1 = "TCP";
        }
        return "DIRECT=" + a1 + ":" + h1 + "\\private$\\" + queueShortName;
    }
	/**
	 *   Create new Queue.
	 */
	public void Create(){
		try {
			String qname = getQname();
			String fullname = ".\\private$\\" + qname;
			IFisSystem.println("create (" + fullname + ")");
			String qLabel = getQname();
			boolean transactional = false;
			queue = Queue.create(fullname, qLabel, transactional);
			IFisSystem.println("Create: OK.");
		} catch (MessageQueueException ex1) {
			IFisSystem.println("Queue creation failure: " + ex1);
			String ex = ex1+"";
			// An existing queue is deleted and recreated only in read mode. A sender keeps the
			// existing queue and its pending messages.
			if(ex.indexOf("MQ_ERROR_QUEUE_EXISTS")!=-1){
				if(isReadMode()){
					Delete();
					Create();
				}
			}
		}
		
	}

	/**
	 * Open Queue
	 *  (open Queue ask for Get Data to process)
	 * @return true if complete and false if fail.   
	 */
	public boolean Open(){
		try {
			// Any earlier handle is closed first, so the instance holds at most one open queue.
			if (queue != null) {
				queue.close();
				queue = null;
			}
			String qname = getQname();
			String hostname = ""; 
			String fullname = getQueueFullName(hostname,qname);
			IFisSystem.println("open (" + fullname + ")");
			queue = new Queue(fullname);
			IFisSystem.println("open: OK.");
			return true;
		} catch (MessageQueueException ex1) {
			IFisSystem.println("Queue open failure: " + ex1);
			return false;
		}
	}
	
	/**
	 *  Get one data from Queue.
	 * @return String (body of message)
	 * @throws UnsupportedEncodingException
	 */
	public String Receive() throws UnsupportedEncodingException{
		// Send mode returns "" here, while a failed or timed-out receive returns null.
		if(!isReadMode()){
			IFisSystem.println("Send Mode Not Read Data");
			return "";
		}
		Message msg  = null;
		String rtn = null;
		try {
			checkOpen();
			// Waits up to getTimeOut() milliseconds. A timeout surfaces as a "Cannot receive."
			// exception, which is not logged.
			msg = queue.receive(getTimeOut());
			// A message with an empty body falls through and returns null.
			if(msg.getBodyAsString()!=null && msg.getBodyAsString().length() > 0){
				IFisSystem.println(" ==> message: " +  new String(msg.getBody(),Charset.forName("UTF-8")));
				IFisSystem.println("       label: " + msg.getLabel());
				rtn = new String(msg.getBody(),Charset.forName("UTF-8"));
				return rtn;
			}
		} catch (MessageQueueException ex1) {
			if(ex1.getMessage().indexOf("Cannot receive.")==-1){
				IFisSystem.println("Get failure: " + ex1);
			}
			return null;			
		}
		return rtn;
	}
		
	/**
	 * Write Data to queue.
	 * @param data String (json string)
	 */
	public void Send(String data){
		if(isReadMode()){
			IFisSystem.println("Read Mode Not Send Data");
			return;
		}
				
		Message msg  = null;
		try {
			String correlationId = "L:none";
			msg = new Message(data, getQname(), correlationId);
			IFisSystem.println("Send to Q[" + getQname() + "] body : " + msg.getBodyAsString());
			// The body is replaced with UTF-8 bytes so that Receive, which decodes UTF-8, reads
			// back the same text.
			msg.setBody(data.getBytes(Charset.forName("UTF-8")));
			queue.send(msg);
		} catch (Exception ex) {
			IFisSystem.println("Send failure: " + ex);
		} 
	}

	private void checkOpen() throws MessageQueueException{
		if (queue == null) {
			throw new MessageQueueException(
					"open a queue first!\n", -1);
		}
	}
	
	/**
	 *   Delete Queue.
	 */
	public void Delete(){
		try {
			String qname = getQname();
			String fullname = getQueueFullName(".",qname);
			IFisSystem.println("delete (" + fullname + ")");
			Queue.delete(fullname);
			IFisSystem.println("delete: OK.");
		} catch (MessageQueueException ex1) {
			IFisSystem.println("Queue deletion failure: " + ex1);
		}
	}
	
	public int getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}
	
	public String getJsonValue(String jsonObj,String jsonKey){
		JSONObject obj = new JSONObject(jsonObj);
		if(obj!=null){
			// With org.json a missing key throws JSONException here instead of returning "".
			String tmp = obj.getString(jsonKey);
			if(tmp!=null) return tmp;
		}
		return "";
	}
	/**
	 * get read mode boolean
	 * @return boolean true if read mode. flase if send mode.
	 */
	public boolean isReadMode() {
		return readMode;
	}
	
	// set read mode (true) and send mode (false)
	public void setReadMode(boolean readMode) {
		this.readMode = readMode;
	}
	
	public String getAcknowledgement(String pId,String senderQName){
		String json = "";
		java.sql.Timestamp timestamp = new java.sql.Timestamp(System.currentTimeMillis());
		// The timestamp uses Timestamp.toString, "yyyy-mm-dd hh:mm:ss.fffffffff".
		json = "{\"MARKET\":\"Equity\",\"DataType\":\"ACK\",\"DataValue\":\""+pId+"\",\"Sender\":\""+senderQName+"\",\"TimeStamp\":\""+timestamp+"\"}";
		return json;
	}
	
	public String jsStringCreditCollateral(String dataType,String dataValue,String senderQName){
		String json = "";
		java.sql.Timestamp timestamp = new java.sql.Timestamp(System.currentTimeMillis());
		json = "{\"DataType\":\""+dataType+"\",\"DataValue\":\""+dataValue+"\",\"Sender\":\""+senderQName+"\",\"TimeStamp\":\""+timestamp+"\"}";
		return json;
	}
}
