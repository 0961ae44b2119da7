package com.fs.fisweb.base;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.component.BaseDialog;
import com.fs.fisweb.base.component.ConnectionStatusDialog;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.component.PopupFrame;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.base.component.SubmitReconnectDialog;
import com.fs.fisweb.base.component.SwitchServerDialog;
import com.fs.fisweb.base.component.TcpSock;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.SpreadTable;
import com.fs.fisweb.base.data.TickSizeTable;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.BrokerStatus;
import com.fs.fisweb.market.data.InstrumentInfoTable;
import com.fs.fisweb.market.data.MarketIndicatorTable;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.ReportClientTable;
import com.fs.fisweb.market.data.SMEMarketIndicatorTable;
import com.fs.fisweb.market.data.SMEMarketStatus;
import com.fs.fisweb.market.data.ScrollMessages;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesFlagTable;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.TradeReportCtrlTable;
import com.fs.fisweb.market.msg.admin.A44;
import com.fs.fisweb.market.msg.sec_info.A28;
import com.fs.fisweb.market.msg.sec_info.AQS;
import com.fs.fisweb.market.msg.sec_mas.ABK;
import com.fs.fisweb.market.msg.sec_mas.ABM;
import com.fs.fisweb.market.msg.sec_mas.ABT;
import com.fs.fisweb.market.msg.sec_mas.ACM;
import com.fs.fisweb.market.msg.sec_mas.AHE;
import com.fs.fisweb.market.msg.sec_mas.AIP;
import com.fs.fisweb.market.msg.sec_mas.ALD;
import com.fs.fisweb.market.msg.sec_mas.ALF;
import com.fs.fisweb.market.msg.sec_mas.ALS;
import com.fs.fisweb.market.msg.sec_mas.ASM;
import com.fs.fisweb.market.msg.sec_mas.ASO;
import com.fs.fisweb.market.msg.sec_mas.ATM;
import com.fs.fisweb.market.msg.sec_mas.RLD;
import com.fs.fisweb.market.screen.AStatusLineScreen;
import com.fs.fisweb.order.data.DictionaryTable;
import com.fs.fisweb.order.data.UserList;
import com.fs.fisweb.security.DiffieHellman;
import com.fs.fisweb.security.Twofish_Algorithm;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MessageStatus;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ServerStatus;
import com.fs.fisweb.utils.Status;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Frame;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.abstractj.kalium.encoders.Hex;

/**
 * Use to controler all received message from server threw to individual GUI user. In IFIS all connected users are registed, and
 * use this class as one point of communication with server, and other GUI.<br>
 * This class are implemented Singleton pattern, only one object is instantiated
 * 
 * @see MsgManager#getInstance(MainApplet)
 */
public class MsgManager implements Runnable, Observer {
	/*
	 * use to alert that message should be encoded
	 */
	public static final char ENCODE_FLAG = 'E';
	/*
	 * constance flag use to identified that this message is logout event
	 */
	private static final int LOGOUT_FLAG = 0;
	/*
	 * constance flag use to identified that this message is login event
	 */
	private static final int LOGIN_FLAG = 1;
	/*
	 * MAX connect reconnection employ during receiving dispatch.
	 */

	private static int MAX_CONNECT_FAIL_COUNT = 5;
	/*
	 * STX charactor *
	 */
	private static final int STX_CHAR = 2;
	/*
	 * ETX charactor *
	 */
	private static final int ETX_CHAR = 3;
	/*
	 * CONNECT message *
	 */
	private static final String CONNECT_MSPT = "CONNECT IFIS";
	/*
	 * CONNECT_DH message *
	 */
	private static final String CONNECT_MSPT_DH = "CONNECT_DH";
	/*
	 * CONNECTED_DH message *
	 */
	private static final String CONNECTED_MSPT_DH = "CONNECTED_DH";
	/*
	 * Singleton object
	 */
	private static MsgManager msgM = null;
	/*
	 * hold instance of MainApplet
	 */
	private MainApplet applet = null;
	/*
	 * list that hold all BaseScreen objects
	 */
	private Vector screenList = new Vector();
	/*
	 * store all shared objects (this object only one in IFis, Like SecuritiesTable, SectorsTable, ...)
	 */
	private Vector bcstObjList = null;
	/*
	 * hold the received data from server to one point before sent to GUI Screen. Implemented observer pattern
	 */
	private Inbox inbox = null;
	/*
	 * hold market data receive from server to one point before sent to screens.
	 */
	private Outbox outbox = null;
	/*
	 * hold order data receive from server to one point before sent to screens.
	 */
	private Outbox outboxOrder = null;
	/*
	 * thread that receives data from server
	 */
	private Thread receiveThread = null;
	/*
	 * Login thread
	 */
	private LoginThread loginThread = null;
	/*
	 * object use to communication with server over TCP/IP
	 */
	private TcpSock tcpSock = null;
	/*
	 * user information (user information who currently used this IFis app)
	 */
	private User currentUser = null;
	/*
	 * IFis status (for display message in application)
	 */
	private Status status = null;
	/*
	 * server status (for display message to user)
	 */
	private ServerStatus serverStatus = new ServerStatus();
	/*
	 * operating flag
	 */
	private boolean connected = false;
	/*
	 * channel ID sent from server on connect
	 */
	private int channelID = 0;
	/*
	 * time that will be reconnect if failed to connect first durring receive tcp data.
	 */
	private long reconnectWaitingTime = 3000;
	/*
	 * use to know when receive thread should be stop.
	 */
	private boolean exitThread = false;
	private boolean deathFlag = false;
	/*
	 * running channel ID
	 */
	private int riscID = 0;
	/*
	 * firm no
	 */
	private int FirmNo;
	/*
	 * broker status
	 */
	private BrokerStatus brokerStatus = new BrokerStatus();
	/*
	 * market status
	 */
	private MarketStatus mktStatus;
	/*
	 * UserList
	 */
	private UserList userList = null;
	/*
	 * LoseConnection flag
	 */
	private boolean loseConnect;
	private SwitchServerDialog switchServerDialog;
	/*
	 * index of the next HOST parameter in the IFIS properties screen
	 */
	private int indexURL = 0;
	/*
	 * Current reconnect count
	 */
	private int reconnectCount;
	/*
	 * screen value check flag
	 */
	private boolean checkScreenValue = true;
	/**
	 * Collection of popup frames
	 */

	private Vector allPopupFrame = new Vector();
	private AStatusLineScreen statusScreen = null;

	public int flagSubmitReconnect = 0;

	/**
	 * Constructor use to instantiate new object, this constructor are not allow call to from outside of class. It use for
	 * implemented Singleton pattern
	 */
	private MsgManager() {
	}

	/**
	 * Constructor use to instantiate new object, this constructor are not allow call to from outside of class. It use for
	 * implemented Singleton pattern.
	 * 
	 * @param newApplet
	 *            (parent applet object)
	 */
	private MsgManager(MainApplet newApplet) {
		setApplet(newApplet);
	}

	/**
	 * add object to list for later to through out to all BaseScreen's
	 * 
	 * @param newObj
	 *            (Object to add into MsgManager)
	 */
	public void addToBcstList(Object newObj) {
		if (newObj == null) {
			return;
		}
		getBcstObjList().addElement(newObj);
	}

	/**
	 * Update the server or message status and pass it to the applet.
	 * 
	 * @param statusType
	 *            ( kind of status )
	 * @param code
	 *            ( status code )
	 * @see Status#getStatus(int)
	 */
	public synchronized void broadCastStatus(Status statusType, int code) {
		if (statusType == null) {
			return;
		}
		if (getApplet() != null) {
			if (statusType instanceof ServerStatus) {
				serverStatus = (ServerStatus) statusType;
				serverStatus = (ServerStatus) ServerStatus.getStatus(code);
				getApplet().setStatus(serverStatus);
			} else {
				if (statusType instanceof MessageStatus) {
					status = MessageStatus.getStatus(code);
				} else {
					status = ServerStatus.getStatus(code);
				}
				getApplet().setStatus(status);
			}
		}
	}

	public void closeAllPopupFrame() {
		for (int i = allPopupFrame.size() - 1; i >= 0; i--) {
			Object ob = allPopupFrame.elementAt(i);
			if (ob != null && ob instanceof PopupFrame && ((PopupFrame) ob).isNeedLogin()) {
				((PopupFrame) ob).setVisible(false);
			}
		}
	}

	/**
	 * This method use to connect to server / reconnect to server
	 */
	private void connectTcpSocket() {
		IFisSystem.println("connectTcpSocket");
		Socket socket = null;

		// Clear P,D,TPKey
		getCurrentUser().setTmpPKey("");
		getCurrentUser().setPKey("");
		getCurrentUser().setDKey("");

		try {
			if (getTcpSock() != null) {
				IFisSystem.println("getTcpSock().close(); in MsgManager.connectTcpSocket()");
				getTcpSock().close();
				setConnected(false);
				if (!isLoseConnect()) {
					this.broadCastStatus(serverStatus, 2);
					this.getLoginThread().doLogout(LOGOUT_FLAG, false);
				}
			}
			if (getApplet() != null) {
				try {
					getApplet().getConnectionObj().setSigned_in(false);
					getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getDisConnected());
					ConnectionStatusDialog.setStatusText();
				} catch (Exception e) {
				}

				try {
					if (MainFrame.MODE_SSL) {
						if (getApplet().isUseSSLSocket()) {
							SSLContext sc = SSLContext.getInstance("TLS");
							sc.init(null, null, null);
							SSLSocketFactory sslSocketfactory = sc.getSocketFactory();

							socket = sslSocketfactory.createSocket(getApplet().getIpAddress(), getApplet().getTcpPort());
						} else {
							socket = new Socket(getApplet().getIpAddress(), getApplet().getTcpPort());
						}
					} else {
						socket = new Socket(getApplet().getIpAddress(), getApplet().getTcpPort());
					}
				} catch (Exception e) {
					IFisSystem.println("Cannot create socket connect to server");
					e.printStackTrace();
				}

				setTcpSock(new TcpSock(this, socket));

				if (MainFrame.getUseDiffieHellman().equals("Y")) { // Connect to the server with DiffieHellman techniques
					DiffieHellman DH = new DiffieHellman();

					String text_connect = CONNECT_MSPT_DH + "," + DH.getPublicKeyHex() + "," + DH.getNonceHex();
					getTcpSock().send(text_connect);
					String recvMsg = getTcpSock().recv();
					if (recvMsg == null) {
						IFisSystem.println("connecTcpSocket() : Cannot receive data from socket");
						getApplet().destroy();
						return;
					} else if (!recvMsg.startsWith(CONNECTED_MSPT_DH)) {
						IFisSystem.println("connecTcpSocket() : Fail receive data from socket");
						getApplet().destroy();
						return;
					}

					/*
					 * CONNECTED_DH,pkey(hex),channelID,encrypted PKey
					 */

					String pk_serv = "";
					StringTokenizer stk = new StringTokenizer(recvMsg, ",");
					stk.nextToken(); // Skip CONNECTED_DH
					if (stk.hasMoreTokens()) {
						pk_serv = stk.nextToken();
						DH.setRecvPubKey(Hex.HEX.decode(pk_serv));
						DH.createBox(pk_serv);
					}

					if (stk.hasMoreTokens()) {
						this.setChannelID(StringUtils.strToInt(stk.nextToken()));
					}
					IFisSystem.println("channel : " + this.getChannelID());

					if (stk.hasMoreTokens()) {
						/* Decrypt PKey and Build DKey */
						String PKey_hex = stk.nextToken();
						String PKey = DH.decrypt(PKey_hex);
						getCurrentUser().setTmpPKey(PKey);
						getCurrentUser().setPKey(Twofish_Algorithm.DecKey(getCurrentUser().getTmpPKey()));

						getCurrentUser().setDKey(getCurrentUser().getDKey());
						
					}
				} else { // Connect to the server with standard

					getTcpSock().send(CONNECT_MSPT);

					String str = getTcpSock().recv();
					if (str == null) {
						IFisSystem.println("connecTcpSocket() : Cannot receive data from socket");
						getApplet().destroy();
						return;
					}

					StringTokenizer stk = new StringTokenizer(str, " ");
					stk.nextToken(); // Skip first token
					// read channel ID
					if (stk.hasMoreTokens()) {
						this.setChannelID(StringUtils.strToInt(stk.nextToken()));
					}

					IFisSystem.println("channel : " + this.getChannelID());

					if (stk.hasMoreTokens()) {
						getCurrentUser().setTmpPKey(stk.nextToken());
						getCurrentUser().setPKey(Twofish_Algorithm.DecKey(getCurrentUser().getTmpPKey()));
						getCurrentUser().setDKey(getCurrentUser().getDKey());
					}
				}

				if (isLoseConnect()) {
					Thread t = new Thread("Msgmanager connectTcpSocket") {
						@Override
						public void run() {
							getSwitchServerDialog().setTextInfo("Connection Complete");
							try {
								Thread.sleep(500);
							} catch (Exception e) {
							}
							getSwitchServerDialog().closeDialog();
						}
					};
					t.start();
				}

				reconnectCount = 0;
				this.setConnected(true);
				IFisSystem.println("setConnected(true)");
				if (logInOutToServer(LOGIN_FLAG, getApplet().getVersion())) {
					SecuritiesTable scTab = null;
					scTab = getSecuritiesTable();
					if (scTab == null) {
						scTab = new SecuritiesTable();
						bcstObjList.addElement(scTab);
						if (!scTab.loadFile(getApplet().getDatPath(), "cur_date.cnf", "vip_sec.gz")) {
							this.broadCastStatus(new Status(), 0);
						}
					} else {
						for (int i = 0; i < scTab.size(); i++) {
							// new series (RLS) sit right after the loaded rows
							if (scTab.getSecuritiesTable()[i] != null)
							scTab.getSecuritiesTable()[i].setUpdated(false);
						}
					}

					SectorsTable sectorTab = null;
					sectorTab = getSectorsTable();
					if (sectorTab == null) {
						sectorTab = new SectorsTable();
						bcstObjList.addElement(sectorTab);
						if (!sectorTab.loadFile(getApplet().getDatPath(), "cur_date.cnf", "vip_index.gz")) {
							this.broadCastStatus(new Status(), 0);
						}
					}

					// init DictionaryTable
					if (!DictionaryTable.getSelf().loadFile(getApplet().getDatPath(), "vip_dict.gz")) {
						broadCastStatus(new Status(), 0);
					}

					// get instrumentInfoTable
					InstrumentInfoTable instrumentInfoTab = null;
					instrumentInfoTab = getInstrumentInfoTable();
					if (instrumentInfoTab == null) {
						instrumentInfoTab = new InstrumentInfoTable();
						bcstObjList.addElement(instrumentInfoTab);

						if (!instrumentInfoTab.loadFile(getApplet().getDatPath(), "instrument_info.gz")) {
							broadCastStatus(new Status(), 0);
						}
					}

					// get ReportClientTable
					ReportClientTable reportClientTable = null;
					reportClientTable = getReportClientTable();
					if (reportClientTable == null) {
						reportClientTable = new ReportClientTable();
						bcstObjList.addElement(reportClientTable);

						if (!reportClientTable.loadFile(getApplet().getDatPath(), "report_client.gz")) {
							broadCastStatus(new Status(), 0);
						}

					}

					// get TradeReportCtrlTable
					TradeReportCtrlTable tReport = null;
					tReport = getTReportTable();
					if (tReport == null) {
						tReport = new TradeReportCtrlTable();
						bcstObjList.addElement(tReport);

						if (!tReport.loadFile(getApplet().getDatPath(), "trade_report_type_e.gz")) {
							broadCastStatus(new Status(), 0);
						}
					}

					TickSizeTable tsTab = null;
					tsTab = getTickSizeTable();
					if (tsTab == null) {
						tsTab = new TickSizeTable();
						bcstObjList.addElement(tsTab);
						if (!tsTab.loadFile(getApplet().getDatPath(), "ticksize_tab.gz")) {
							broadCastStatus(new Status(), 0);
						}
					}

					sendALS();
					send(new ABM().getMsg());
					send(new ACM().getMsg());
					send(new AIP().getMsg());
					send(new ASM().getMsg());
					send(new ATM().getMsg());
					send(new AHE().getMsg());
					send(new ABK().getMsg());
					send(new ALF().getMsg());
					send(new ABT().getMsg());

					if (!SpreadTable.getSpreadTable().loadFile(getApplet().getDatPath(), "spread_tab.gz")) {
						broadCastStatus(new Status(), 0);
					}

					if ((getApplet().getVersion().charAt(0) == 'I') || (getApplet().getVersion().charAt(0) == 'V')) {
						send(new A44().getMsg());
					}

					this.broadCastStatus(serverStatus, 1);

					if (getReceiveThread() == null) {
						setReceiveThread(new Thread(this, "ReceiveServerThread"));
						getReceiveThread().start();
					}

					// Check For Reconnect
					if (isLoseConnect()) {
						IFisSystem.println("LostConnection");
						KeyDescription keyDesc = getApplet().getMappingFuncKey().getKeyDescription(getApplet().getActiveFuncKey().toString());
						if (keyDesc.isNeedLogin()) { // current function need to login again.
							if ((StringUtils.blank(getCurrentUser().getUserID())) || (StringUtils.blank(getCurrentUser().getPwd()))) {
								setLoseConnect(false);
							} else { // login again
								Thread t = new Thread("MsgManager_isLoseConnect") {
									@Override
									public void run() {
										getLoginThread().doLoginLoseConnection();
										setLoseConnect(false);
									}
								};
								t.start();
							}
						} else {
							getApplet().loadFuncKeyLoseConnection(getApplet().getActiveFuncKey().toString());
							setLoseConnect(false);
						}
					}
					return;
				}
				IFisSystem.println("Applet are automatically exited");
				getApplet().destroy();
			}
		} catch (Throwable e) {
			setConnected(false);
			broadCastStatus(serverStatus, 0); // never connect to socket
			IFisSystem.println("Connection Error [" + e.getMessage() + "]");
			IFisSystem.println(e);
		}
	}

	/**
	 * Clear all objects to release resource taken from Outbox, Inbox and Thread, Socket.
	 */
	public void destroy() {
		SpreadTable.destroy();

		if (bcstObjList != null) {
			bcstObjList.removeAllElements();
			bcstObjList = null;
		}
		currentUser = null;
		if (getScreenList() != null) {
			getScreenList().removeAllElements();
			setScreenList(null);
		}

		if (getAllPopupFrame() != null) {
			allPopupFrame.removeAllElements();
			allPopupFrame = null;
		}
		inbox.removeAll();
		inbox = null;
		outbox.removeAll();
		outbox = null;
		outboxOrder.removeAll();
		outboxOrder = null;
		applet = null;
		msgM = null;
	}

	/**
	 * Get collection of popup frames
	 * 
	 * @return Vector
	 */
	public Vector getAllPopupFrame() {
		return allPopupFrame;
	}

	/**
	 * Use to get the MainApplet
	 * 
	 * @return MainApplet (applet object of parent)
	 */
	public MainApplet getApplet() {
		return applet;
	}

	/**
	 * Use to get Vector that contain the shared objects (SecuritiesTable, SectorsTable, ...)
	 * 
	 * @return Vector: contain list of shared objects
	 */
	public Vector getBcstObjList() {
		return bcstObjList;
	}

	/**
	 * Use to get BrokerStatus detail information
	 * 
	 * @return BrokerStatus ( store information )
	 */
	public BrokerStatus getBrokerStatus() {
		return brokerStatus;
	}

	/**
	 * Use to get channelID
	 * 
	 * @return int (channelID)
	 */
	public int getChannelID() {
		return channelID;
	}

	/**
	 * Use to get information about current user of IFisWeb.
	 * 
	 * @return User ( information of user who already loged int )
	 */
	public User getCurrentUser() {
		return currentUser;
	}

	public int getFirmNo() {
		return FirmNo;
	}

	/**
	 * Use to get inbox object ( there are only one object use in this appication ).
	 * 
	 * @return Inbox ( hold the all received message from server before send to each individual Screen )
	 */
	public Inbox getInbox() {
		return inbox;
	}

	/**
	 * IndexUrl
	 * 
	 * @return indexURL
	 */
	public int getIndexURL() {
		return indexURL;
	}

	/**
	 * Use to get instance of this object
	 * 
	 * @return MsgManager ( return this object if it was instantiated, otherwise it returns null )
	 */
	public static synchronized MsgManager getInstance() {
		if (msgM == null) {
			IFisSystem.println("WARNING : msgM == null Call UrlDialog before init MainApplet (on iFIS app version)");
		}
		return msgM;
	}

	/**
	 * Use to get instance of this object
	 * 
	 * @param newApplet
	 *            ( parent applet of this MsgManager )
	 * @return MsgManager ( object )
	 */
	public static synchronized MsgManager getInstance(MainApplet newApplet) {
		if (msgM == null) {
			msgM = new MsgManager(newApplet);
			msgM.initialize();
		}
		return msgM;
	}

	/**
	 * Get the LoginThread, instantiating a new one if the previous object is unavailable
	 * 
	 * @return LoginThread
	 */
	public LoginThread getLoginThread() {
		if (loginThread == null) {
			if (getApplet() != null) {
				loginThread = new LoginThread(getApplet(), "LoginThread");
			} else {
				loginThread = new LoginThread("LoginThread");
			}
		}
		return loginThread;
	}

	/**
	 * Use to get MarketIndicatorTable industries
	 * 
	 * @return MarketIndicatorTable : hold all market indicator data
	 */
	public MarketIndicatorTable getMarketIndicatorTable() {
		MarketIndicatorTable miTab = null;
		for (int i = 0; i < getBcstObjList().size(); i++) {
			Object bcstObj = getBcstObjList().elementAt(i);
			if (bcstObj instanceof MarketIndicatorTable) {
				if (!(bcstObj instanceof SMEMarketIndicatorTable)) {
					miTab = (MarketIndicatorTable) bcstObj;
					if (miTab.getMarketType() == 0) {
						return miTab;
					}
				}
			}
		}
		return miTab;
	}

	public MarketStatus getMktStatus() {
		return mktStatus;
	}

	/**
	 * get nextHost
	 * 
	 * @return String nextUrl
	 */
	public String getNextHost() {
		indexURL++;
		String _HOST = "HOST";
		String nextHost = null;
		PropertiesScreen propertiesScreen = MappingScreen.getPropertiesScreen("IFIS");
		if (propertiesScreen != null) {
			nextHost = Parameter.getParameterString(propertiesScreen, _HOST + indexURL, "");
			if (StringUtils.blank(nextHost)) {
				return null;
			}
		}
		return nextHost;
	}

	/**
	 * Use to get the market OutBox
	 * 
	 * @return Outbox ( market messages )
	 */
	public Outbox getOutbox() {
		return outbox;
	}

	/**
	 * Use to get the order OutBox
	 * 
	 * @return Outbox ( order messages )
	 */
	public Outbox getOutboxOrder() {
		return outboxOrder;
	}

	/**
	 * Use to get Thread object which continute reading data from TcpSocket
	 * 
	 * @return Thread (the ReceiveServerThread thread )
	 */
	public Thread getReceiveThread() {
		return receiveThread;
	}

	/**
	 * reconnectCount
	 * 
	 * @return int
	 */
	public int getReconnectCount() {
		return reconnectCount;
	}

	/**
	 * Use to get amount time that message receiver thread should to wait during reconnect ( milisecond )
	 * 
	 * @return long : Thread sleep time
	 */
	public long getReconnectWaitingTime() {
		return reconnectWaitingTime;
	}

	/**
	 * Running channel ID
	 * 
	 * @return int riscID
	 */
	public int getRiscID() {
		return riscID;
	}

	/**
	 * Use to get Vector that contain the registered BaseScreen objects
	 * 
	 * @return Vector: contain list of BaseScreen objects
	 */
	public Vector getScreenList() {
		return screenList;
	}

	/**
	 * Use to get ScrollMessages
	 * 
	 * @return ScrollMessages
	 */
	public ScrollMessages getScrollMessages() {
		ScrollMessages sm = null;
		for (int i = 0; i < getBcstObjList().size(); i++) {
			Object bcstObj = getBcstObjList().elementAt(i);
			if (bcstObj instanceof ScrollMessages) {
				sm = (ScrollMessages) bcstObj;
				break;
			}
		}
		return sm;
	}

	/**
	 * Use to get SectorsTable industries
	 * 
	 * @return SectorsTable : hold all securities industries (symbol/sector) data
	 */
	public SectorsTable getSectorsTable() {
		SectorsTable sectorTab = null;
		for (int i = 0; i < getBcstObjList().size(); i++) {
			Object bcstObj = getBcstObjList().elementAt(i);
			if (bcstObj instanceof SectorsTable) {
				sectorTab = (SectorsTable) bcstObj;
				break;
			}
		}
		return sectorTab;
	}

	/**
	 * Use to get SecuritiesTable that hold all master data of sec application
	 * 
	 * @return SecuritiesTable : Hold securities object
	 */
	public SecuritiesTable getSecuritiesTable() {
		SecuritiesTable scTab = null;
		for (int i = 0; i < getBcstObjList().size(); i++) {
			Object bcstObj = getBcstObjList().elementAt(i);
			if (bcstObj instanceof SecuritiesTable) {
				scTab = (SecuritiesTable) bcstObj;
				break;
			}
		}
		return scTab;
	}

	/**
	 * get TReport Table
	 * 
	 * @return Trade Report Table
	 */
	public TradeReportCtrlTable getTReportTable() {
		TradeReportCtrlTable trTab = null;
		for (int i = 0; i < getBcstObjList().size(); i++) {
			Object bcstObj = getBcstObjList().elementAt(i);
			if (bcstObj instanceof TradeReportCtrlTable) {
				trTab = (TradeReportCtrlTable) bcstObj;
				break;
			}
		}
		return trTab;
	}

	/**
	 * Use to get SecuritiesFlagTable
	 * 
	 * @return SecuritiesFlagTable
	 */
	public SecuritiesFlagTable getSecuritiesFlagTable() {
		SecuritiesFlagTable securitiesFlagTab = null;
		for (int i = 0; i < getBcstObjList().size(); i++) {
			Object bcstObj = getBcstObjList().elementAt(i);
			if (bcstObj instanceof SecuritiesFlagTable) {
				securitiesFlagTab = (SecuritiesFlagTable) bcstObj;
				break;
			}
		}
		return securitiesFlagTab;
	}

	/**
	 * Use to get InstrumentInfoTable
	 * 
	 * @return InstrumentInfoTable : Hold InstrumentInfo object
	 */
	public InstrumentInfoTable getInstrumentInfoTable() {
		InstrumentInfoTable instrumentInfoTable = null;
		for (int i = 0; i < getBcstObjList().size(); i++) {
			Object bcstObj = getBcstObjList().elementAt(i);
			if (bcstObj instanceof InstrumentInfoTable) {
				instrumentInfoTable = (InstrumentInfoTable) bcstObj;
				break;
			}
		}
		return instrumentInfoTable;
	}

	/**
	 * Use to get Report Client Table.
	 * 
	 * @return reportClientTable : Hold Report Client Table object
	 */
	public ReportClientTable getReportClientTable() {
		ReportClientTable reportClientTable = null;
		for (int i = 0; i < getBcstObjList().size(); i++) {
			Object bcstObj = getBcstObjList().elementAt(i);
			if (bcstObj instanceof ReportClientTable) {
				reportClientTable = (ReportClientTable) bcstObj;
				break;
			}
		}
		return reportClientTable;
	}

	/**
	 * Use to get TickSizeTable
	 * 
	 * @return TickSizeTable : hold tick size data
	 */
	public TickSizeTable getTickSizeTable() {
		TickSizeTable tsTab = null;
		for (int i = 0; i < getBcstObjList().size(); i++) {
			Object bcstObj = getBcstObjList().elementAt(i);
			if (bcstObj instanceof TickSizeTable) {
				tsTab = (TickSizeTable) bcstObj;
				break;
			}
		}
		return tsTab;
	}

	public ServerStatus getServerStatus() {
		return serverStatus;
	}

	/**
	 * Use to get SMEMarketIndicatorTable
	 * 
	 * @return SMEMarketIndicatorTable
	 */
	public SMEMarketIndicatorTable getSMEMarketIndicatorTable() {
		SMEMarketIndicatorTable miTab = null;
		for (int i = 0; i < getBcstObjList().size(); i++) {
			Object bcstObj = getBcstObjList().elementAt(i);
			if (bcstObj instanceof SMEMarketIndicatorTable) {
				miTab = (SMEMarketIndicatorTable) bcstObj;
				if (miTab.getMarketType() == 1) {
					return miTab;
				}
			}
		}
		return miTab;
	}

	/**
	 * @return SMEMarketStatus
	 */
	public SMEMarketStatus getSMEMarketStatus() {
		SMEMarketStatus ms = null;
		for (int i = 0; i < getBcstObjList().size(); i++) {
			Object bcstObj = getBcstObjList().elementAt(i);
			if (bcstObj instanceof SMEMarketStatus) {
				ms = (SMEMarketStatus) bcstObj;
				if (ms.getMarketType() == 1) {
					return ms;
				}
			}
		}
		return ms;
	}

	/**
	 * @return Status
	 */
	public Status getStatus() {
		return status;
	}

	/**
	 * getSwitchServerDialog
	 * 
	 * @return SwtichServerDialog
	 */
	public SwitchServerDialog getSwitchServerDialog() {
		if (switchServerDialog == null) {
			switchServerDialog = new SwitchServerDialog(new Frame(), true);
		}
		return switchServerDialog;
	}

	/**
	 * Use to get message data from TcpSock with STX/ETX removed
	 * 
	 * @return byte : message data
	 */
	private byte[] getTcpData() {
		byte[] msg = null;
		try {
			msg = getTcpSock().recvBytes();
			if (msg != null) {
				if (msg[msg.length - 1] == ETX_CHAR) {
					msg[msg.length - 1] = 0; // Remove ETX Char
				}
				if (msg[0] == STX_CHAR) { // Remove STX Char
					System.arraycopy(msg, 1, msg, 0, msg.length - 1);
				}
			}
			if (getTcpSock() == null || !getTcpSock().isSockOK()) {
				setConnected(false);
			}
		} catch (InterruptedIOException e) {
			ConnectionStatusDialog.setStatusConnect(false);
			IFisSystem.println("Exception in getTcpData : Connection Time Out");
			IFisSystem.println("Connection Error [" + e.getMessage() + "]");
			IFisSystem.println(e);
		} catch (Throwable e) {
			ConnectionStatusDialog.setStatusConnect(false);
			setConnected(false);
			IFisSystem.println("getTcpDate : SetLoseConnect : true");
			setLoseConnect(true);
			// set Logined = false;
			getApplet().setLogin(false);
			IFisSystem.println("Connection Error [" + e.getMessage() + "]");
			IFisSystem.println(e);
		}
		return msg;
	}

	public TcpSock getTcpSock() {
		return tcpSock;
	}

	public UserList getUserList() {
		return userList;
	}

	/**
	 * initialize something before continue process.
	 */
	private void initialize() {
		setMktStatus(new MarketStatus());

		setInbox(new Inbox(this));
		outbox = new Outbox("MarketOutBox");
		outboxOrder = new Outbox("OrderOutBox");
		setExitThread(false);
		setDeathFlag(false);
		userList = new UserList();

		if (bcstObjList == null) {
			bcstObjList = new Vector();
		}

		if ((getCurrentUser() == null) && (getApplet() != null) && (getApplet().getVersion() != null)) {
			char ch = 'I';
			if (getApplet().getVersion().length() > 1) {
				ch = getApplet().getVersion().charAt(0);
			}
			switch (ch) {
				case 'I':
					setCurrentUser(new InvestorUser());
					break;
				case 'T':
					setCurrentUser(new TraderUser());
					break;
				default:
					setCurrentUser(new InvestorUser());
			}
		}

		if (getTcpSock() == null) {
			connectTcpSocket();
		} else {
			this.broadCastStatus(serverStatus, 1);
		}
	}

	public boolean isCheckScreenValue() {
		return checkScreenValue;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isDeathFlag() {
		return deathFlag;
	}

	/**
	 * check Exit Thread
	 * 
	 * @return boolean true/false
	 */
	public static boolean isExitThread() {
		if (msgM == null) {
			return true;
		}
		return msgM.exitThread;
	}

	/**
	 * isLoseConnect
	 * 
	 * @return the loseConnect
	 */
	public boolean isLoseConnect() {
		return loseConnect;
	}

	/**
	 * check MsgM Exist
	 * 
	 * @return boolean true/false
	 */
	public static boolean isMsgMExist() {
		if (msgM == null) {
			return false;
		}
		return true;
	}

	/**
	 * Use to send login event to server when user wants to login, and send it to server too when user wants to logout
	 * 
	 * @param flag
	 *            ( status of this message : login/logout )
	 * @param version
	 *            ( application version )
	 * @return boolean ( true if the server accepted the login )
	 */
	private boolean logInOutToServer(int flag, String version) {
		if (flag != LOGIN_FLAG && flag != LOGOUT_FLAG) {
			return false;
		}

		boolean login_return;

		try {
			StringBuffer str = new StringBuffer("");
			str.append(5);
			str.append("L01");
			str.append(flag);
			str.append(","); // seperate message with ","
			str.append(0);
			str.append(","); // seperate message with ","
			str.append(0);
			str.append(","); // seperate message with ","
			str.append(0);
			str.append(","); // seperate message with ","
			str.append(version); // version
			str.append(","); // seperate message with ","
			str.append(getChannelID()); // Send ChannelID back to server
			send(str.toString().getBytes());
			login_return = false;
		} catch (Exception e) {
			IFisSystem.println("Error : Cannot send LogIn/Out to/from Server " + e.getMessage());
			e.printStackTrace();
			return false;
		}

		try {
			String msg = getTcpSock().recv();
			if (msg == null) {
				return login_return;
			}

			String[] str = FieldsList.list(msg, ",".charAt(0));

			if (str.length < 4) {
				IFisSystem.println("Error : Invalid amount of field in return machine login message ,amt=" + str.length);
				return false;
			}

			switch (StringUtils.strToInt(str[1])) { // Type
			case 1:
				IFisSystem.println("Error : Invalid Terminal");
				InfoDialog.showInfoDialog("Information Message", "Can't login to server [ Invalid Terminal ]");
				return false;
			case 2:
				IFisSystem.println("Error : Invalid Version");
				InfoDialog.showInfoDialog("Information Message", "Can't login to server [ Invalid Version , " + getApplet().getVersion() + " ]");
				return false;
			default:
				login_return = true;

				// get FirmNo from received string.
				String tmp_fn = str[3].trim();
				int brk_no = Integer.parseInt(tmp_fn);

				// set flag false if FIRM NO is invalid.
				if ((brk_no <= 0) || (brk_no > (9999))) {
					IFisSystem.println("Error : Invalid FIRM NO: " + brk_no);
					login_return = false;
				}
				FirmNo = brk_no;
			}
		} catch (Exception e) {
			IFisSystem.println(e);
			return login_return;
		}
		return login_return;
	}

	/**
	 * Use to add new object to list. It use to implemented Observer design pattern
	 * 
	 * @param screen
	 *            BaseScreen
	 */
	public synchronized void register(BaseScreen screen) {
		if (getScreenList() == null) {
			setScreenList(new Vector());
		}
		getScreenList().addElement(screen);
		IFisSystem.println("MsgManager Register [" + screen.getClass().getName() + "]");
	}

	/**
	 * Use to receive data from tcpSocket, and sent it to outbox
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		byte[] msg = null;
		try {
			while (true) {
				if (!isExitThread() && !isDeathFlag()) {
					if (isConnected()) {
						msg = getTcpData();
						if (msg != null) {
							try {
								sendToOutbox(msg);
							} catch (Exception e) {
								IFisSystem.println("Error while updating Screen : " + msg.toString());
							}
						} else {
							SubmitReconnectDialog.showMyInfoDialog("Connect Dialog 1", "Lost Connection, Exit now");
							IFisSystem.println("getTcpSock().close(); in MsgManager.run()");
							getTcpSock().close();

							if (this.getFlagSubmitReconnect() == 0){
								getApplet().getMainFrame().dispose();
								setExitThread(true);
							} else {
								this.setFlagSubmitReconnect(0);
								setLoseConnect(true);
								setConnected(false);
								if (!StringUtils.blank(MainFrame.getaAESauthen())) {
									String result = "";
									result = MainFrame.sendToAuthenphp();
									if(!result.equalsIgnoreCase("ERROR")) {
										IFisSystem.println("Result no error connecting tcpsocket");
										connectTcpSocket();
									} else if(result.equalsIgnoreCase("ERROR")){
										IFisSystem.println("Result no AUTHENFAIL");
										connectTcpSocket();
									}
								}else {
									connectTcpSocket();
								}
							}
						}
					} else {
						try {
							reconnectWaitingTime = IFisScreenParameter.getSelf().getReConnectTimeDelay();
							reconnectWaitingTime *= 1000;
							Thread.sleep(reconnectWaitingTime);
							if (getInbox() != null) {
								getInbox().removeAll();
							}

							if (getOutbox() != null) {
								getOutbox().removeAll();
							}

							if (getOutboxOrder() != null) {
								getOutboxOrder().removeAll();
							}

							if ((reconnectCount < MAX_CONNECT_FAIL_COUNT) && (isLoseConnect())) {
								getSwitchServerDialog().closeDialog();
								SubmitReconnectDialog.showMyInfoDialog("Connect Dialog 2", "Lost Connection, Exit now");
							}

							if (this.getFlagSubmitReconnect() == 0){
								getApplet().getMainFrame().dispose();
								setExitThread(true);
							} else {
								if (!isDeathFlag()) {
									setLoseConnect(true);
									reconnectCount++;
									if (!StringUtils.blank(MainFrame.getaAESauthen())) {
										String result = "";
										result = MainFrame.sendToAuthenphp();
										if(!result.equalsIgnoreCase("ERROR")) {
											IFisSystem.println("Result no error connecting tcpsocket");
											connectTcpSocket();
										} else if(result.equalsIgnoreCase("ERROR")){
											reconnectCount++;
											connectTcpSocket();
										}
									}else {
										connectTcpSocket();
									}
								}
							}
						} catch (Exception e) {
							IFisSystem.println("Catch Exception in run:MsgManager");
							IFisSystem.println(e);
						}
					}
				} else {
					IFisSystem.println("Stop ReceiveThread");
					break;
				}
			}
		} catch (Exception ex) {
			IFisSystem.println("Exception in run():MsgManager, may be applet was close by user");
		}
	}

	/**
	 * send data over TcpSocket
	 * 
	 * @param msg
	 *            (byte array of message)
	 * @return boolean (true if send complete, otherwise false)
	 */
	public synchronized boolean send(byte[] msg) {
		boolean sendOK = false;
		try {
			if (isConnected()) {
				String s_msg = new String(msg);
				if (s_msg.charAt(0) == 'O') {
					getTcpSock().send((char) STX_CHAR + s_msg + (char) ETX_CHAR, MsgManager.ENCODE_FLAG);
				} else {
					getTcpSock().send((char) STX_CHAR + s_msg + (char) ETX_CHAR);
				}
				if ((s_msg.startsWith("OAFA")) || (s_msg.startsWith("Oupv")) || (s_msg.startsWith("OAV0")) || (s_msg.startsWith("Oucp"))) {
					// log only the message type, the body may carry credentials
					IFisSystem.println("[2FA][MsgMananger][OUTGOING] : " + s_msg.substring(0, 4), IFisScreenParameter.getSelf().getLOG_2FA());
				}
				sendOK = true;
			}
		} catch (Throwable e) {
			ConnectionStatusDialog.setStatusConnect(false);
			IFisSystem.println("Connection Error [" + e.getMessage() + "]");
		}
		return sendOK;
	}

	/**
	 * Use to send ALD message to server
	 */
	private void sendALD() {
		Thread th = new Thread("MsgManager_sendALD") {
			public void run() {
				int skipindex = 0;
				int count = 10;
				boolean overWaitingTime = false;
				long interval_res = 150;
				long max_wait_res = 30000;
				while (skipindex != -1) {
					long waitedTime = 0;
					ALD ald = new ALD();
					ald.setSkipIndex(skipindex);
					ald.setCount(count);
					send(ald.getMsg());
					try {
						while ((!overWaitingTime) && (!getApplet().isUpdateRLD())) {
							waitedTime += interval_res;
							Thread.sleep(10);
							if (waitedTime > max_wait_res) {
								overWaitingTime = true;
							}
						}
						skipindex = -1;
						if ((!overWaitingTime) && (getApplet().isUpdateRLD())) {
							skipindex = RLD.nextSkip;
							getApplet().setUpdateRLD(false);
						}
					} catch (Exception e) {
					}
				}
				if (skipindex == -1) {
					getApplet().setLoadedRLD(true);
				}
			}
		};
		th.start();

	}

	/**
	 * Use to send ALS message to server
	 */
	private void sendALS() {
		ALS als = new ALS();
		send(als.getMsg());
	}

	/**
	 * Use to decide where data from server will be sent. Market data is sent into the market outbox, order data is sent into
	 * the order outbox.
	 * 
	 * @param msg
	 *            (byte that have data server sent)
	 */
	private void sendToOutbox(byte[] msg) {
		MessageBase msgObj = null;

		msgObj = Outbox.getMessageObject(msg);

		if (msgObj == null) {
			return;
		}

		switch (msgObj.getAppID()) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 10:
			case 13:
			case 14:
			case 15:
			case 35:
				getOutbox().update(msgObj);
				break;
			case 7:
				getOutboxOrder().update(msgObj);
				break;
			case 31:
				getOutboxOrder().update(msgObj);
				break;
			case 67:
				getOutboxOrder().update(msgObj);
				break;
			default:
				break;
		}
		msgObj = null;
	}

	public void setApplet(MainApplet newApplet) {
		applet = newApplet;
	}

	private void setBcstObjList(Vector newBcstObjList) {
		bcstObjList = newBcstObjList;
	}

	private void setBrokerStatus(BrokerStatus newBrokerStatus) {
		brokerStatus = newBrokerStatus;
	}

	private void setChannelID(int newChannelID) {
		channelID = newChannelID;
		getApplet().setChanelID(channelID);
	}

	public void setCheckScreenValue(boolean newCheckScreenValue) {
		checkScreenValue = newCheckScreenValue;
	}

	private void setConnected(boolean newConnected) {
		connected = newConnected;
	}

	private void setCurrentUser(User newCurrentUser) {
		currentUser = newCurrentUser;
	}

	public void setDeathFlag(boolean newDeathFlag) {
		deathFlag = newDeathFlag;
	}

	/**
	 * Use to stop the receive thread
	 * 
	 * @param newExitThread
	 *            ( exit flag )
	 */
	public void setExitThread(boolean newExitThread) {
		exitThread = newExitThread;
	}

	private void setInbox(Inbox newInbox) {
		inbox = newInbox;
	}

	public void setIndexURL(int newIndexURL) {
		indexURL = newIndexURL;
	}

	private void setLoginThread(LoginThread newLoginThread) {
		loginThread = newLoginThread;
	}

	public void setLoseConnect(boolean newLoseConnect) {
		loseConnect = newLoseConnect;
	}

	/**
	 * Use to set current value to mktStatus and tell the status screen to set mktStatus
	 * 
	 * @param newMktStatus
	 */
	private void setMktStatus(MarketStatus newMktStatus) {
		mktStatus = newMktStatus;
		if (getStatusScreen() != null) {
			getStatusScreen().setMktStatus();
		}
	}

	private void setOutbox(Outbox newOutbox) {
		outbox = newOutbox;
	}

	private void setOutboxOrder(Outbox newOutboxOrder) {
		outboxOrder = newOutboxOrder;
	}

	private void setReceiveThread(Thread newReceiveThread) {
		receiveThread = newReceiveThread;
	}

	public void setReconnectCount(int newReconnectCount) {
		reconnectCount = newReconnectCount;
	}

	private void setReconnectWaitingTime(long newReconnectWaitingTime) {
		reconnectWaitingTime = newReconnectWaitingTime;
	}

	/**
	 * RiscID
	 * 
	 * @param newRiscID
	 */
	public void setRiscID(int newRiscID) {
		riscID = newRiscID;
	}

	private void setScreenList(Vector newScreenList) {
		screenList = newScreenList;
	}

	private void setServerStatus(ServerStatus newServerStatus) {
		serverStatus = newServerStatus;
	}

	private void setStatus(Status newStatus) {
		status = newStatus;
	}

	/**
	 * @param newSwitchServerDialog
	 *            the switchServerDialog to set
	 */
	public void setSwitchServerDialog(SwitchServerDialog newSwitchServerDialog) {
		switchServerDialog = newSwitchServerDialog;
	}

	private void setTcpSock(TcpSock newTcpSock) {
		tcpSock = newTcpSock;
	}

	/**
	 * @param switchHost
	 *            ( true to show the switch host text )
	 */
	private void showLoseConnectionDialog(boolean switchHost) {
		if (isLoseConnect()) {
			int count = reconnectCount;
			IFisSystem.println("Reconnect Count : " + count);
			getSwitchServerDialog().setImageStatus("statusConnect");
			if (switchHost) {
				getSwitchServerDialog().setTextInfo("Switch host to " + getApplet().getIpAddress() + " ..." + count);
			} else {
				getSwitchServerDialog().setTextInfo("LoseConnection Occur, trying to connect.." + count);
			}
			getSwitchServerDialog().setCompletedConnectColor();
			getSwitchServerDialog().show();
		}
	}

	/**
	 * Release observer from objects. When no screen is left, logout from server, close the socket and release all resources.
	 * 
	 * @param user
	 *            (remove screen)
	 */
	public synchronized void unregister(BaseScreen user) {
		if (getScreenList() == null) {
			return;
		}
		getScreenList().removeElement(user);
		// now remove all resource held by this MsgManager when this MsgManager
		// has not any Screen observer
		if (getScreenList().size() <= 0) {
			getOutbox().listAll();
			getOutboxOrder().listAll();
			setExitThread(true);
			if (loginThread != null) {
				loginThread.setExitThread(true);
			}

			if (connected) {
				if ((user.getApplet().getServerStatus() != null) && (user.getApplet().getServerStatus().getStatusCode() == 1)) {
					// Connected
					logInOutToServer(LOGOUT_FLAG, user.getApplet().getVersion());
				}
			}

			setConnected(false);
			IFisSystem.println("unregister : setConnected(false)");
			try {
				if (getTcpSock() != null) {
					IFisSystem.println("getTcpSock().close(); in MsgManager.unregister");
					getTcpSock().close();
				}
				tcpSock = null;
			} catch (IOException e) {
				IFisSystem.println("Connection Error [" + e.getMessage() + "]");
				IFisSystem.println(e);
			}

			if (BaseDialog.getT_dialog() != null) {
				BaseDialog.getT_dialog().setExitThread(true);
				BaseDialog.setT_dialog(null);
			}

			if (BaseDialog.getDialogList() != null) {
				for (int i = 0; i < BaseDialog.getDialogList().size(); i++) {
					try {
						((BaseDialog) BaseDialog.getDialogList().elementAt(i)).dispose();
					} catch (Exception e) {
					}
				}
				BaseDialog.getDialogList().removeAllElements();
			}

			destroy();
		}
	}

	/**
	 * Called from Inbox: put the request message into an outbox and send it to server when needed
	 * 
	 * @param o
	 *            (DataBox)
	 * @param arg
	 *            (object)
	 */
	public void update(Observable o, Object arg) {
		DataBox db = (DataBox) o;
		BaseScreen requester = ((MessageBase) db.getData()).getRequester();
		MessageBase msgB = ((MessageBase) db.getData());
		boolean completed = false;
		if (msgB.getAppID() != 31) {
			completed = getOutbox().add(msgB, requester);
			if (msgB instanceof A28) {
				if (((A28) msgB).getRequesterListSize() > 1) {
					completed = false;
				}
			}

		} else {
			completed = getOutboxOrder().addMsg(msgB, requester);
		}

		if (!msgB.canSendMsg()) {
			completed = false;
		}
		if (completed) {
			byte[] msgData = msgB.getMsg();
			if (msgData != null) {
				send(msgData);
			}
		}
		inbox.remove(db.getData());
	}

	/**
	 * @param newStatusScreen
	 *            the statusScreen to set
	 */
	public void setStatusScreen(AStatusLineScreen newStatusScreen) {
		statusScreen = newStatusScreen;
	}

	/**
	 * @return the statusScreen
	 */
	public AStatusLineScreen getStatusScreen() {
		return statusScreen;
	}

	public void changeMarketStatus(String symbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		if (sec == null) {
			return;
		}

		if (sec.getSecNumber() == getMktStatus().getNo()) {
			return;
		}

		MarketStatus mk = sec.getMkstatus();
		setMktStatus(mk);
	}

	public synchronized void checkSendRequest(Securities sc, BaseScreen requester) {
		try {
			if (sc != null) {
				if ((!requester.getMessageListASO().containsKey(sc.getSecNumber() + "")) && (!sc.isSendAQS())) {
					ASO aso = new ASO();
					aso.setRequestDynamic();
					aso.setSecno(sc.getSecNumber());
					MsgManager.getInstance().send(aso.getMsg());

					IFisSystem.println("Round = " + new String(aso.getMsg()));
					IFisSystem.println("add ASO Request = " + requester.getScreenName());

					requester.getMessageListASO().put(sc.getSecNumber() + "", aso);
					AQS aqs = new AQS();
					aqs.setSecSymbol(sc.getSecSymbol());
					aqs.setSecNumber(-1);
					aqs.setOddLot(false);
					MsgManager.getInstance().send(aqs.getMsg());
					sc.setSendAQS(true);
					sc.setUpdated(false);
					Securities secodd = SecuritiesTable.getSecBySymbol(sc.getSecSymbol(), true);
					if (secodd != null) {
						ASO asoO = new ASO();
						asoO.setRequestDynamic();
						asoO.setRequester(requester);
						asoO.setSecno(secodd.getSecNumber());
						MsgManager.getInstance().send(asoO.getMsg());

						IFisSystem.println("Odd = " + new String(asoO.getMsg()));
						IFisSystem.println("add ASO Odd Request = " + requester.getScreenName());

						requester.getMessageListASO().put(secodd.getSecNumber() + "", asoO);

						AQS aqsOdd = new AQS();
						aqsOdd.setSecSymbol(secodd.getSecSymbol());
						aqsOdd.setSecNumber(-1);
						aqsOdd.setOddLot(true);
						MsgManager.getInstance().send(aqsOdd.getMsg());
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("MsgManager Exception : checkSendRequest");
			IFisSystem.println(e);
		}
	}

	public int getFlagSubmitReconnect() {
		return flagSubmitReconnect;
	}

	public void setFlagSubmitReconnect(int flagSubmitReconnect) {
		this.flagSubmitReconnect = flagSubmitReconnect;
	}

}
