/*
 * Turns a received status string into connection state held by the MsgManager singleton. The
 * string constructor reads the first comma field into app ID, type, status and details. It then
 * records the host name and local IP on the applet's connection object and calls verifyStatus,
 * which drives the login thread's switch-server dialog. For 'O' and 'E' the last steps run on a
 * new thread after a 300 ms pause, updating sign-in and connected state.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.ConnectionStatusDialog;
import com.fs.fisweb.utils.FieldsList;

import java.net.InetAddress;

public class TSR extends OrderMessageBase {

    private String MsgType;
    private char Status;
    private String Details;
    private static final String connectImage = "statusConnect";
    private static final String connectDownImage = "statusConnectDown";
    
    /**
     * Defaults to app ID 2 and flow 0; parsing then replaces the app ID with the one in the text.
     */
    public TSR() {
        super();
        setAppID(2);
        setMsgType("TSR");
        setMsgFlow(0);
    }

    public TSR(String msg) {
        this();
        // Only fields[0] is read; anything after the first comma is ignored.
        String[] fields =
            com
                .fs
                .fisweb
                .utils
                .FieldsList
                .list(msg,",".charAt(0));
        try {
            // Subtracting 48 gives an ASCII digit's value, so a leading '2' yields app ID 2;
            // characters 1 to 3 are the type, character 4 the status, the rest the details. Any
            // exception ends parsing at that step.
            this.setAppID(fields[0].charAt(0) - 48);
            this.setMsgType(fields[0].substring(1, 4));
            this.setStatus(fields[0].charAt(4));
            this.setDetails(fields[0].substring(5, fields[0].length()));
            // Must come after setDetails, since it reads the details for the bracketed host name.
            this.setConnectionStatusInfo();

            verifyStatus();

        } 
        catch (Exception e) {
        }

    }
    
    /**
     * True only when the current user's return code is 0; the 'O' branch uses it to set the
     * sign-in flag.
     */
    public boolean checkStatusLogin(){
    	if((MsgManager.getInstance().getApplet()).getMsgM().getCurrentUser().getReturnCode() == 0){
    		return true;
    	}else
    	return false;
    }

    /**
     * Any TSR matches any other TSR, whatever its status or details; null or any other type gives
     * false.
     */
    public boolean equals(MessageBase msg) {
        if (msg != null && msg instanceof TSR) {
            return true;
        } else {
            return false;
        }

    }

    public String getDetails() {
        return Details;
    }

    /**
     * No request body is produced; the other overrides below likewise return null or false.
     */
    public byte[] getMsg() {
        return null;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public String getMsgType() {
        return MsgType;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public char getStatus() {
        return Status;
    }
    
    public void setConnectionStatusInfo() {
        try {

            // The host name is the text between the first '[' and the last ']', so details "up
            // [srv01]" give "srv01"; with no ']' substring throws and the catch skips the IP and
            // status updates.
            if (this.getDetails().indexOf("[") != -1
                || this.getDetails().indexOf("]") != -1) {
                MsgManager.getInstance().getApplet().getConnectionObj().setHostName(
                    this.getDetails().substring(
                        this.getDetails().indexOf("[") + 1,
                        this.getDetails().lastIndexOf("]")));
            }
            InetAddress localIP = InetAddress.getLocalHost();
            MsgManager.getInstance().getApplet().getConnectionObj().setIpAddress(
                localIP.getHostAddress());
            MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(
                MsgManager.getInstance().getApplet().getConnectionObj().getConnectedStatus());
        } 
        catch (Exception e) {

        }
    }

    public void setDetails(String newDetails) {
        Details = newDetails;
    }

    public void setMsgType(String newMsgType) {
        MsgType = newMsgType;
    }

    public void setStatus(char newStatus) {
        Status = newStatus;
        // Each status change reaches the login thread at once, including during parsing.
        MsgManager.getInstance().getLoginThread().setStatusServer(Status);
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
    
    /**
     * Every status first sets the dialog text, shows the dialog and passes the status on; only
     * 'C', 'O' and 'E' go further, so any other code leaves the dialog open.
     */
    public void verifyStatus() {
    	MsgManager.getInstance().getLoginThread().setInfoStatus(this.getDetails());
    	MsgManager.getInstance().getLoginThread().showSwitchServerDialog();    	
    	MsgManager.getInstance().getLoginThread().setStatusConnectServer(this.getStatus());
        
    	// 'C' marks the connection connected at once on the calling thread and leaves the dialog
    	// shown.
    	if(this.getStatus() == 'C'){
    		MsgManager.getInstance().getLoginThread().blink();
    		MsgManager.getInstance().getLoginThread().setDefalutLocationDialog();
    		MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getConnected());
    		ConnectionStatusDialog.setStatusText();    		
    	}else if(this.getStatus() == 'O'){    		
    		MsgManager.getInstance().getLoginThread().setCompletedConnectColor();
    		// The pause runs on its own thread so the caller is not held; afterwards the dialog
    		// hides, sign-in follows checkStatusLogin and the connection is marked connected.
    		Thread t1 = new Thread("TSR_verifyStatus") {
    			public void run(){
    				try{    					
    					this.sleep(300);
    					MsgManager.getInstance().getLoginThread().hideSwitchServerDialog();
    					if(checkStatusLogin()){
    						MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(true);
    					}else
    						MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);    					
    					MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getConnected());
    					ConnectionStatusDialog.setStatusText();    					
    				}catch(Exception e){}
    			}
    		};
    		t1.start();
    		
    	}else if(this.getStatus() == 'E'){
    		// 'E' shows the down image for 300 ms, then ends signed out and disconnected with the
    		// normal image restored.
    		Thread t2 = new Thread("TSR_verifyStatus_t2") {
    			public void run(){
    				try{
    					MsgManager.getInstance().getLoginThread().setSwitchServerImage(connectDownImage);
    					this.sleep(300);
    					MsgManager.getInstance().getLoginThread().hideSwitchServerDialog();
    					// The browser is closed unless the applet's version string starts with
    					// 'I'.
    					if(MsgManager.getInstance().getApplet().getVersion().charAt(0) != 'I') MsgManager.getInstance().getApplet().closeBrowser();
    					MsgManager.getInstance().getLoginThread().setSwitchServerImage(connectImage);
    					MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
    					MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getDisConnected());
    					ConnectionStatusDialog.setStatusText();    					
    				}catch(Exception e){}
    			}
    		};
    		t2.start();
    	}
    	
    }

}
