/*
 * Launches an external collateral program and runs a handshake with it over two message queues.
 * The constructor creates a DiffieHellman object and a read queue named "CREDITCOLLATREAD", then
 * starts a background thread that polls that queue and passes each non-blank message to
 * processDataRequest. On a CONNECT message, the sender's queue becomes the send queue and the
 * peer's hex public key and nonce feed the DiffieHellman object. The reply is a CONNECTED message,
 * then a LOGINDATA message carrying the encoded current-user fields, after which the polling flag
 * is cleared. creditcollateralProcess checks the Windows task list before starting the program
 * with the read queue name as its argument, and getInstance keeps a single shared instance.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.security.DiffieHellman;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;

import org.abstractj.kalium.encoders.Hex;

public class CreditCollateralMSQ  {
	
	/**
	 * Stays null until a CONNECT message with a non-blank data value names the peer's queue.
	 */
	private MSMessageQueue msqSendCollat = null;
	/**
	 * Assigned only after Open succeeds, so a non-null value means the read queue was opened.
	 */
	private MSMessageQueue msqReadCollat = null;
	
	public static final String DATA_TYPE_CONNECT = "CONNECT";
	public static final String DATA_TYPE_CONNECTED = "CONNECTED";
	public static final String DATA_TYPE_LOGINDATA = "LOGINDATA";
	public static final String DATA_TYPE_STOCK = "STOCK";
	public static final String DATA_TYPE_REQUESTMSG = "REQUESTMSG";
	public static final String DATA_TYPE_REPLYMSG = "REPLYMSG";
	public static final String DATA_TYPE_EXIT = "EXIT";

	public static final String JSON_FIELD_DATATYPE = "DataType";
	public static final String JSON_FIELD_DATAVALUE = "DataValue";
	public static final String JSON_FIELD_SENDER = "Sender";
	public static final String JSON_FIELD_TIMESTAMP = "TimeStamp";
	
	private static CreditCollateralMSQ collatMsq = null;
	
	private DiffieHellman  dfHellman;
	private byte[] collatNonce;
	private byte[] collatPubKey;
	
	private MainApplet applet;
	private String bgSymbol;
	
	boolean exit = false ;
	Thread creditcollatThread = null ;
	/**
	 * Loop condition of the reader thread; StartReadThread checks it so that a second thread is
	 * not started while one is polling.
	 */
	boolean creditcollatThreadRun = false ;
	
	public CreditCollateralMSQ(MainApplet applet) {
		super();
		setApplet(applet);
		DiffieHellman dfh = new DiffieHellman();
		setDfHellman(dfh);
		StartMQandThread();
	}
	
	/**
	 * When the read queue already exists, only the reader thread is restarted; otherwise the queue
	 * is created and opened, and the thread starts only if Open succeeds.
	 */
	private void StartMQandThread() {
		if (getMsqReadCollat() != null) {
			this.StartReadThread();
			return;
		}
		MSMessageQueue msqReadCollat = new MSMessageQueue(true);
		msqReadCollat.setQname("CREDITCOLLATREAD");
		msqReadCollat.setTimeOut(1000);
		msqReadCollat.Create(); 

		// The runtime name has the form "pid@host", so "4242@box" yields "4242", which is only
		// logged.
		String pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0] ;
		IFisSystem.println("IFIS App PID : ["+pid+"]");
		
		if(msqReadCollat.Open()){
			
			setMsqReadCollat(msqReadCollat) ;
			
			this.StartReadThread();
		}else{
			// The log message calls Open a second time to show its result.
			IFisSystem.println("Not Open Queue ["+msqReadCollat.Open()+"]");
		}
	}
	
	private void StartReadThread(){
		if(creditcollatThreadRun){
			return ;
		}
		creditcollatReadMSQ creditcollat = new creditcollatReadMSQ();
		creditcollatThreadRun = true ;
		creditcollatThread = new Thread(creditcollat);
		creditcollatThread.start();

	}
	
	/**
	 * Only clears the flag, so the loop ends after the current Receive or processDataRequest call
	 * returns rather than at once.
	 */
	private void StopReadThread(){
		creditcollatThreadRun = false ;
		creditcollatThread =null ;
	}
	
	class creditcollatReadMSQ implements Runnable {
		
		public void run() {
			IFisSystem.println("start creditcollatReadMSQ thread");
			try {
				 // A blank result waits 100 ms before polling again, and a non-blank one is
				 // handled on this same thread.
				 while(creditcollatThreadRun) {
					String msqString = getMsqReadCollat().Receive();
					if (!StringUtils.blank(msqString)) {
						processDataRequest(msqString);
					} else {
						Thread.sleep(100);
					}
				 }
					
			} catch (Exception e) {
				e.printStackTrace();
				// The flag is cleared only if this thread is still the tracked one, so a thread
				// that fails after being replaced does not stop the newer thread.
				if (Thread.currentThread() == creditcollatThread) {
					creditcollatThreadRun = false;
				}
			}
		}
	};
	
	public void processDataRequest(String msgq) {

		String dataType = msqReadCollat.getJsonValue(msgq, CreditCollateralMSQ.JSON_FIELD_DATATYPE);
		if (CreditCollateralMSQ.DATA_TYPE_CONNECT.equals(dataType)) {
			
			String dataValue = msqReadCollat.getJsonValue(msgq,CreditCollateralMSQ.JSON_FIELD_DATAVALUE);
			String sender = msqReadCollat.getJsonValue(msgq, CreditCollateralMSQ.JSON_FIELD_SENDER);
			IFisSystem.println("Queue Name Collateral ["+ sender +"]");
			// The send queue is created only for a non-blank value, and the blank check below
			// returns before any key is used.
			if (!StringUtils.blank(dataValue)) {
				MSMessageQueue msqSendCollat = new MSMessageQueue(false);
				msqSendCollat.setQname(sender);
				msqSendCollat.setTimeOut(1000);
				msqSendCollat.Create(); 
				setMsqSendCollat(msqSendCollat);
			}
			// value is "<public key hex>|<nonce hex>"
			if (StringUtils.blank(dataValue)) {
				return;
			}
			// Splits on a literal pipe, so "ab12|cd34" gives key "ab12" and nonce "cd34". With
			// fewer than two parts it returns, leaving the send queue set but no key stored.
			String[] arrStrValue = dataValue.split("\\|");
			if (arrStrValue.length < 2) {
				return;
			}
			String collatPubkey = arrStrValue[0];
			String collatNonce  = arrStrValue[1];
			setCollatPubKey(Hex.HEX.decode(collatPubkey));
			setCollatNonce(Hex.HEX.decode(collatNonce));
			
			// The peer's key and nonce must be set before createBox is called.
			getDfHellman().setRecvPubKey(getCollatPubKey());
			getDfHellman().setRecvNonce( getCollatNonce());
			getDfHellman().createBox();
			
			// If Open fails, nothing is sent and the reader thread keeps polling.
			if (getMsqSendCollat().Open()) {
				
				// Carries this side's public key hex and the read queue name as the sender, so the
				// peer knows where to reply.
				String msg = getMsqSendCollat().jsStringCreditCollateral(CreditCollateralMSQ.DATA_TYPE_CONNECTED, getDfHellman().getPublicKeyHex(), getMsqReadCollat().getQname());
				getMsqSendCollat().Send(msg);
				
				String userId = "";
				String channel = Integer.toString(MsgManager.getInstance().getChannelID());
				String aoId = "";
				String userType = "";
				
				// Field for LOGINDATA
				String password = "";
				String checkHierarchy = "Y";
				
				// Get CurrentUser
				User usr = getApplet().getMsgM().getCurrentUser();
				
				userType = usr.getUserType()+"";
				password = usr.getPwd();
				userId	 = usr.getUserID();
				aoId     = usr.getAoID();
				String account = usr.getAccID();
				
				// Hierarchy checking is "Y" only for user type 'T', and "N" for every other type.
				if (usr.getUserType()=='T') {
					checkHierarchy = "Y";
				} else {
					checkHierarchy = "N";
				}
				
				getApplet().getServerName(); 
				String ip = getApplet().getIpAddress();
				int newChPort = getApplet().getCollatPort();

				// Nine pipe-separated fields in a fixed order: user type, user id, password, IP,
				// collateral port, channel, AO id, account and hierarchy flag.
				String body = userType+"|"+userId+"|"+password+"|"+ip+"|"+newChPort+"|"+channel+"|"+aoId+"|"+account+"|"+checkHierarchy;
				// The DiffieHellman object encodes the body to bytes, which are then hex-encoded
				// for the JSON value.
				String encodeDataValue = Hex.HEX.encode(getDfHellman().encodeData(body));
				
				msg = getMsqSendCollat().jsStringCreditCollateral(CreditCollateralMSQ.DATA_TYPE_LOGINDATA, encodeDataValue, getMsqReadCollat().getQname());
				getMsqSendCollat().Send(msg);
				
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// This runs on the reader thread, so clearing the flag ends polling once this call
				// returns; a later creditcollateralProcess call restarts it through
				// StartMQandThread.
				this.StopReadThread();
			}
		} else if (CreditCollateralMSQ.DATA_TYPE_EXIT.equals(dataType)) {
			// Answers EXIT with an EXIT message carrying this side's public key and read queue
			// name.
			String msg = getMsqSendCollat().jsStringCreditCollateral(CreditCollateralMSQ.DATA_TYPE_EXIT, getDfHellman().getPublicKeyHex(), getMsqReadCollat().getQname());
			getMsqSendCollat().Send(msg);
		}
		
	}
	
	/**
	 * The applet is used only by the first call, which creates the instance; later calls return
	 * the existing one unchanged.
	 */
	public static synchronized CreditCollateralMSQ getInstance(MainApplet applet) {
		if (CreditCollateralMSQ.collatMsq == null) {
			CreditCollateralMSQ.collatMsq = new CreditCollateralMSQ(applet);
		}
		return CreditCollateralMSQ.collatMsq;
	}
	/**
	 * Returns null, after logging, when the applet-taking overload has not run yet.
	 */
	public static synchronized CreditCollateralMSQ getInstance() {
		if (CreditCollateralMSQ.collatMsq == null) {
			IFisSystem.println("CreditCollateralMSQ not Create OjectClass");
			return null;
		}
		return CreditCollateralMSQ.collatMsq;
	}
	
	public void  creditcollateralProcess(String processCollat) {
		try {
			// The name is the text between the first '[' and ']', so "run[Collat]" gives "Collat".
			// If either bracket is missing, substring throws and the catch only prints the trace.
			String processName = processCollat.substring(processCollat.indexOf("[")+1,processCollat.indexOf("]"));
			IFisSystem.println("Open process ["+processName+"]");
			Process p = Runtime.getRuntime().exec(System.getenv("windir") +"\\system32\\"+"tasklist.exe");
			BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = input.readLine()) != null) {
				// The first whitespace-separated token of each tasklist line is compared, ignoring
				// case, with the name plus ".exe"; a match returns without starting the program
				// again.
				if (line.trim().split("\\s+")[0].equalsIgnoreCase(processName + ".exe")) {
					IFisSystem.println("Process ["+processName+"] is running ["+line+"]");
					input.close();
					return;
				}
			}
			input.close();
			if(!StringUtils.blank(processName)){
								
				// The queue and reader thread must be running before launch so that the program's
				// CONNECT message is received.
				StartMQandThread();
				
				String CollatPath = "CreditCollateral";
				IFisSystem.println("CREDITCOLLATPATH ["+CollatPath+"]");
				String runningCommand = "";
				// For example, this gives "CreditCollateral\Collat.exe CREDITCOLLATREAD", run
				// through "cmd /c"; start does not wait for the program to finish.
				runningCommand = CollatPath+"\\"+processName+".exe "+getMsqReadCollat().getQname() ;
				IFisSystem.println("exec["+runningCommand+"]");
				ProcessBuilder builder = new ProcessBuilder("cmd","/c",runningCommand);
				builder.start();
				
			}else{
				IFisSystem.println("Can't open File");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public MSMessageQueue getMsqSendCollat() {
		return msqSendCollat;
	}

	public void setMsqSendCollat(MSMessageQueue msqSendCollat) {
		this.msqSendCollat = msqSendCollat;
	}

	public MSMessageQueue getMsqReadCollat() {
		return msqReadCollat;
	}

	public void setMsqReadCollat(MSMessageQueue msqReadCollat) {
		this.msqReadCollat = msqReadCollat;
	}

	public DiffieHellman getDfHellman() {
		return dfHellman;
	}

	public void setDfHellman(DiffieHellman dfHellman) {
		this.dfHellman = dfHellman;
	}

	public MainApplet getApplet() {
		return applet;
	}

	public void setApplet(MainApplet applet) {
		this.applet = applet;
	}

	public byte[] getCollatNonce() {
		return collatNonce;
	}

	public void setCollatNonce(byte[] collatNonce) {
		this.collatNonce = collatNonce;
	}

	public byte[] getCollatPubKey() {
		return collatPubKey;
	}

	public void setCollatPubKey(byte[] collatPubKey) {
		this.collatPubKey = collatPubKey;
	}
}
