/*
 * Links the applet to a separate local process through a pair of message queues, with messages
 * encrypted through a DiffieHellman object. One instance, kept in condMsq, opens the CONDITIONREAD
 * queue and starts a thread that polls it and hands each non-blank message to processDataRequest,
 * which branches on the JSON DataType. A CONNECT message creates the send queue named after its
 * sender and feeds the peer's public key and nonce to the DiffieHellman object. It then answers
 * with this side's key and the encrypted login data. STOCK, REQUESTMSG and sendMsg then use that
 * same object, and sendMsg does nothing until a CONNECT has created the send queue.
 * conditionProcessView and conditionProcessSet launch the peer program and pass it the read
 * queue's name.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.security.DiffieHellman;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;

import org.abstractj.kalium.encoders.Hex;

public class ViewAndSetConditionMSQ {
	/**
	 * Created or replaced only in the CONNECT branch, so it stays null until a peer connects.
	 */
	private MSMessageQueue msqSendCond = null;
	/**
	 * Set only when the constructor opens the read queue; otherwise it stays null and no reader
	 * thread runs.
	 */
	private MSMessageQueue msqReadCond = null;
	
	public final static String DATA_TYPE_CONNECT = "CONNECT";
	public final static String DATA_TYPE_CONNECTED = "CONNECTED";
	public final static String DATA_TYPE_LOGINDATA = "LOGINDATA";
	public final static String DATA_TYPE_STOCK = "STOCK";
	public final static String DATA_TYPE_REQUESTMSG = "REQUESTMSG";
	public final static String DATA_TYPE_REPLYMSG = "REPLYMSG";
	public final static String DATA_TYPE_EXIT = "EXIT";
	public final static String JSON_FIELD_DATATYPE = "DataType";
	public final static String JSON_FIELD_DATAVALUE = "DataValue";
	public final static String JSON_FIELD_SENDER = "Sender";
	public final static String JSON_FIELD_TIMESTAMP = "TimeStamp";

	public static final int BEGIN_ASCII = 0x30;
	/**
	 * getAsciiAppID adds BEGIN_ASCII to appID, so ORDER_WEB becomes 0x1F + 0x30 = 0x4F, the char
	 * 'O'.
	 */
	public static final int ORDER_WEB = 0x1F;
	private int appID;

	/**
	 * Singleton created by getInstance(MainApplet); the no-argument getInstance returns it, or
	 * null before that.
	 */
	private static ViewAndSetConditionMSQ condMsq = null;
	
	private DiffieHellman dfHellman;
	private byte[] condNonce;
	private byte[] condPubKey;
	
	private MainApplet applet;
	private String bgSymbol;	// 背景Symbol
	
	public ViewAndSetConditionMSQ(MainApplet applet) {
		setApplet(applet);

		// This local shadows the field and is stored in it only after Open() succeeds.
		MSMessageQueue msqReadCond = new MSMessageQueue(true);
		msqReadCond.setQname("CONDITIONREAD");
		msqReadCond.setTimeOut(1000);
		msqReadCond.Create();

		// Get name representing the running Java virtual machine.
        String name = ManagementFactory.getRuntimeMXBean().getName();
        // Print the information.
        IFisSystem.println("IFIS App PID : [" + name.split("@")[0] + "]");
        
		if (msqReadCond.Open()) {
			setMsqReadCond(msqReadCond);
			// Created before the reader thread starts, so processDataRequest never finds it null.
			DiffieHellman dfh = new DiffieHellman();
			setDfHellman(dfh);
			conditionReadMSQ();
		} else {
			IFisSystem.println("Not Open Queue [" + msqReadCond.Open() + "]");
		}
	}
	
	private void conditionReadMSQ() {
		Thread rmsq = new Thread("readConditionMSQ") {
			public void run() {
				// isAlive() is called on the reader thread itself and stays true. Errors while
				// handling one message are printed and skipped, but an exception from Receive ends
				// the loop and all further reading.
				while (isAlive()) {
					try {
						String	msqString = msqReadCond.Receive();
						if (!StringUtils.blank(msqString)) {
							try {
								processDataRequest(msqString);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						try {
							// Pauses 100 ms after every poll, whether or not a message arrived.
							Thread.sleep(100);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
						break;	// transfer data error
					}
				}					
			}			
		};
		rmsq.start();
	}
	
	private void processDataRequest(String msgq) {
		// 根據DATA_TYPE_XX來分析進來的資料是做哪一件事
		String dataType = msqReadCond.getJsonValue(msgq, JSON_FIELD_DATATYPE);
		if (DATA_TYPE_CONNECT.equals(dataType)) {
		// Locks the same monitor as sendMsg, so an outgoing send never sees the send queue or keys
		// half-replaced.
		synchronized (this) {
			String dataValue = msqReadCond.getJsonValue(msgq, JSON_FIELD_DATAVALUE);
			String sender = msqReadCond.getJsonValue(msgq, JSON_FIELD_SENDER);
			
			if (StringUtils.blank(dataValue))
				return;
			
			// A repeat CONNECT from the same sender reuses the existing queue, while a different
			// sender replaces it.
			if (getMsqSendCond() == null || !getMsqSendCond().getQname().equals(sender)) {
				MSMessageQueue msqSendCond = new MSMessageQueue(false);
				msqSendCond.setQname(sender);
				msqSendCond.setTimeOut(1000);
				msqSendCond.Create();
				setMsqSendCond(msqSendCond);	
			}	
						
			// DataValue is expected as pubKeyHex|nonceHex; a value without '|' throws here, and
			// the reader thread prints it and moves on.
			String[] arrStrValue = dataValue.split("\\|");
			String condPubkey = arrStrValue[0];
			String condNonce = arrStrValue[1];
									
			setCondPubKey(Hex.HEX.decode(condPubkey));	// 對方 pubKey
			setCondNonce(Hex.HEX.decode(condNonce));	// 對方 nonce
			
			getDfHellman().setRecvPubKey(getCondPubKey());
			getDfHellman().setRecvNonce(getCondNonce());

			getDfHellman().createBox();
			// If the peer's queue cannot be opened nothing is sent, though the peer key and nonce
			// have already been stored.
			if (getMsqSendCond().Open()) {
				//01.傳送本機的PubKey
				String msg = getMsqSendCond().jsStringCreditCollateral(DATA_TYPE_CONNECTED, getDfHellman().getPublicKeyHex(), getMsqReadCond().getQname());
				getMsqSendCond().Send(msg);
				
				String userId = "";
				String aoId = "";
				String accType = "";
				
				User usr = getApplet().getMsgM().getCurrentUser();
				// A trader ('T') sends the trader ID with an empty AO ID and account type; other
				// user types send their account ID, AO ID and type char.
				if (usr.getUserType() != 'T') // 非交易員
				{
					userId = usr.getAccID();	//user id (for A/O and B/A use)
					aoId = usr.getAoID();
					accType = usr.getUserType()+"";
				}
				else //交易員
				{
					userId = getApplet().getTraderID(); //broker id for broker use
				}
				
				String url = getApplet().getServerName();
				String servName = getApplet().getMainFrame().getTitle();
				String firm = getApplet().getMsgM().getFirmNo() + "";
				
				String body = usr.getUserType()+"|"+userId+"|"+servName+"|http://"+url+"|"+aoId+"|"+accType + "|" + firm;
				IFisSystem.println("body = " + body);			
		
				String encodeDataValue = Hex.HEX.encode(getDfHellman().encodeData(body));
				//02.傳送encode login Data
				msg = getMsqSendCond().jsStringCreditCollateral(DATA_TYPE_LOGINDATA, encodeDataValue, getMsqReadCond().getQname());
				getMsqSendCond().Send(msg);
			}
		}			
		}
		else if (DATA_TYPE_STOCK.equals(dataType)) {
			String dataValue = msqReadCond.getJsonValue(msgq, JSON_FIELD_DATAVALUE);
			// Decrypted with the DiffieHellman object keyed by the last CONNECT; the text becomes
			// the background symbol both here and on the static background panel.
			String decode = new String(getDfHellman().decodeData(Hex.HEX.decode(dataValue)));
			
			setBgSymbol(decode);
			getApplet().getBgScreen().getStaticBackgroundPanel().setBgSymbol(decode);
		}
		else if (DATA_TYPE_REQUESTMSG.equals(dataType)) {
			String dataValue = msqReadCond.getJsonValue(msgq, JSON_FIELD_DATAVALUE);
			String decode = new String(getDfHellman().decodeData(Hex.HEX.decode(dataValue)));
			IFisSystem.println("DATA_TYPE_REQUESTMSG : " + decode);
			
			// The request is prefixed with 'O' from getAsciiAppID() and forwarded as raw bytes
			// through the applet's MsgManager.
			setAppID(ORDER_WEB);
			String msgOut = (char)(getAsciiAppID()) + decode;
			getApplet().getMsgM().send(msgOut.getBytes());
		}
		else if (DATA_TYPE_EXIT.equals(dataType)) {
			IFisSystem.println("DATA_TYPE_EXIT");
			// Clears the symbol in both places that STOCK sets it.
			setBgSymbol("");
			getApplet().getBgScreen().getStaticBackgroundPanel().setBgSymbol("");
		}
	}
	
	/**
	 * The applet argument is used only on the first call; later calls return the existing
	 * instance.
	 */
	public static synchronized ViewAndSetConditionMSQ getInstance(MainApplet applet) {
		if(condMsq == null) {
			condMsq = new ViewAndSetConditionMSQ(applet); 
		}
		return condMsq;		
	}

	public static synchronized ViewAndSetConditionMSQ getInstance() {
		if(condMsq == null) {
			return null;
		}
		return condMsq;		
	}

	public void conditionProcessView(String processView, String name) {
		try {
			// The process name is the text between the first '[' and ']', e.g. "X[CondView]" gives
			// CondView; missing brackets make substring throw, and the exception is printed.
			String processName = processView.substring(processView.indexOf("[")+1,processView.indexOf("]"));
			IFisSystem.println("Open process [" + processName + "]");
			// Lists running Windows processes and compares each line's first column with name.exe,
			// ignoring case, so a copy that is already running is not started again.
			Process p = Runtime.getRuntime()
					.exec(System.getenv("windir") + "\\system32\\" + "tasklist.exe");
			BufferedReader input = new BufferedReader(
					new InputStreamReader(p.getInputStream()));
					String line;
			while ((line = input.readLine()) != null) {
				if(line.trim().split("\\s+")[0].equalsIgnoreCase(processName + ".exe")){
					IFisSystem.println("Process ["+processName+"] is running");
					input.close();
					return;
				}
	         }
			        input.close();

			if (!StringUtils.blank(processName)) {
				IFisSystem.println("exec["+processName+"]");
				// Starts the program from the exe folder through cmd, passing the read queue's
				// name as its only argument.
				ProcessBuilder builder = new ProcessBuilder(
		                    "cmd", "/c", "exe\\"+processName+".exe "+getMsqReadCond().getQname());
		                builder.redirectErrorStream(true);
		                builder.start();
			} else {
				IFisSystem.println("Can't open File ["+processName+"]");
			}			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same steps as conditionProcessView: name taken from the brackets, tasklist check, then
	 * launch with the read queue name.
	 */
	public void conditionProcessSet(String processSet, String name) {
		try {
			String processName = processSet.substring(processSet.indexOf("[")+1,processSet.indexOf("]"));
			IFisSystem.println("Open process [" + processName + "]");
			Process p = Runtime.getRuntime()
					.exec(System.getenv("windir") + "\\system32\\" + "tasklist.exe");
			BufferedReader input = new BufferedReader(
					new InputStreamReader(p.getInputStream()));
					String line;
			while ((line = input.readLine()) != null) {
				if(line.trim().split("\\s+")[0].equalsIgnoreCase(processName + ".exe")){
					IFisSystem.println("Process ["+processName+"] is running");
					input.close();
					return;
				}
	         }
			        input.close();
			if (!StringUtils.blank(processName)) {
				IFisSystem.println("exec["+processName+"]");
				ProcessBuilder builder = new ProcessBuilder(
		                    "cmd", "/c", "exe\\"+processName+".exe "+getMsqReadCond().getQname());
		                builder.redirectErrorStream(true);
		                builder.start();
			} else {
				IFisSystem.println("Can't open File ["+processName+"]");
			}			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Does nothing before a CONNECT has created the send queue or when that queue cannot be
	 * opened. Otherwise the body is encrypted, hex-encoded and sent with this side's read queue
	 * named as sender.
	 */
	public synchronized void sendMsg(String type, String bodyMsg) {
		if (getMsqSendCond() != null && getMsqSendCond().Open()) {
			String encodeDataValue = Hex.HEX.encode(getDfHellman().encodeData(bodyMsg));
			String msg = getMsqSendCond().jsStringCreditCollateral(type, encodeDataValue, getMsqReadCond().getQname());
			getMsqSendCond().Send(msg);
		}
	}
	
	public void replyOrderMsg(String msg) {
		sendMsg(DATA_TYPE_REPLYMSG, msg);
	}

	/**
	 * With appID set to ORDER_WEB this returns 79.
	 */
	public int getAsciiAppID() {
		return appID + BEGIN_ASCII;
	}

	public static void main(String args[]) {
	}
	

	public MSMessageQueue getMsqSendCond() {
		return msqSendCond;
	}
	public void setMsqSendCond(MSMessageQueue msqSendCond) {
		this.msqSendCond = msqSendCond;
	}
	public MSMessageQueue getMsqReadCond() {
		return msqReadCond;
	}
	public void setMsqReadCond(MSMessageQueue msqReadCond) {
		this.msqReadCond = msqReadCond;
	}
	public DiffieHellman getDfHellman() {
		return dfHellman;
	}
	public void setDfHellman(DiffieHellman dfHellman) {
		this.dfHellman = dfHellman;
	}
	public byte[] getCondNonce() {
		return condNonce;
	}
	public void setCondNonce(byte[] condNonce) {
		this.condNonce = condNonce;
	}
	public byte[] getCondPubKey() {
		return condPubKey;
	}
	public void setCondPubKey(byte[] condPubKey) {
		this.condPubKey = condPubKey;
	}
	public MainApplet getApplet() {
		return applet;
	}
	public void setApplet(MainApplet applet) {
		this.applet = applet;
	}
	public int getAppID() {
		return appID;
	}
	public void setAppID(int appID) {
		this.appID = appID;
	}
	public String getBgSymbol() {
		return bgSymbol;
	}
	public void setBgSymbol(String bgSymbol) {
		this.bgSymbol = bgSymbol;
	}
	
}
