/*
 * Runs a background login-session thread against the order server for a MainApplet. The login
 * methods send a login message and then poll the current user's update flag every 150 ms, for at
 * most 30 s. They branch on the returned code to reach a logged-in state, an expiry state, an
 * error re-prompt, or -5. Once passLogin is set, run() requests the reference tables and stays in
 * manageTimer, which counts session time, offers an extension at 75% of the user's timer and logs
 * out when time runs out. The methods share the state fields, usedTime, wantToDoLogout and the
 * current user object. isConnectedToServer suspends this thread when the link is down, and
 * resumeThread resumes or starts it again.
 */
package com.fs.fisweb.base;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.component.ConnectionStatusDialog;
import com.fs.fisweb.base.component.ExtendTimerDialog;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.LoginDialog;
import com.fs.fisweb.base.component.LoginInterface;
import com.fs.fisweb.base.component.SwitchServerDialog;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.msg.admin.A44;
import com.fs.fisweb.market.screen.ABestPriceScreen;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.data.HotKey;
import com.fs.fisweb.order.data.LockStockList;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.order.data.QueryTable;
import com.fs.fisweb.order.data.StaticErrorCode;
import com.fs.fisweb.order.msg.order_web.AT0;
import com.fs.fisweb.order.msg.order_web.ATx;
import com.fs.fisweb.order.msg.order_web.ATz;
import com.fs.fisweb.order.msg.order_web.AV0;
import com.fs.fisweb.order.msg.order_web.qtv;
import com.fs.fisweb.order.msg.order_web.ucp;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDate;

import java.awt.Component;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.GregorianCalendar;

public class LoginThread extends Thread {
	/**
	 * Session states kept in state_ifis and sent to listeners by broadcastState; doLogout treats
	 * only STATE_LOGIN and STATE_LOGIN_EXPIRE_PASSWD as logged in.
	 */
	public static final int STATE_LOGOUT=0;
	public static final int STATE_LOGIN=1;
	public static final int STATE_PASS_AUTHORIZATION=2;
	public static final int STATE_NOT_PASS_AUTHORIZATION=3;
	public static final int STATE_BEFORE_LOGOUT=4;
	public static final int STATE_LOGIN_EXPIRE_PASSWD=5;
	public static final int STATE_LOGIN_EXPIRE_PIN=6;
	/**
	 * Unit multipliers: a user timer value t is treated as minutes, so t*SECOND*MILLI_SEC is
	 * milliseconds, e.g. a timer of 20 gives 1200000 ms.
	 */
	public static final long MILLI_SEC=1000;
	public static final long SECOND=60;
	/**
	 * Every response wait sleeps INTERVAL_RESPONSE_TIME (150 ms) per pass and flags a timeout once
	 * waitedTime exceeds 30000, which is after 201 passes (30150 ms).
	 */
	public static final long MAX_WAIT_RESPONSE_TIME=30*MILLI_SEC;
	public static final long INTERVAL_RESPONSE_TIME=150;
	/**
	 * Percentage of the session timer after which the extend dialog pops up, e.g. a 20-minute
	 * timer shows it at 900000 ms of used time.
	 */
	public static final long PERCENT_POPUP_EXTEND_TIMER_DIALOG=75;
	
	private MainApplet applet=null;
	private LoginDialog loginDialog=null;
	private ExtendTimerDialog extendTimerDialog=null;
	/**
	 * When set, run() leaves its loop and calls stopThread.
	 */
	private boolean exitThread=false;	
	private int state_ifis=LoginThread.STATE_LOGOUT;
	/**
	 * Set through setWantToDoLogout; manageTimer checks it on each tick and ends the session with
	 * log code 0.
	 */
	private boolean wantToDoLogout=false;
	/**
	 * Milliseconds used in the current session, advanced by 150 on each manageTimer tick and reset
	 * to 0 by a successful login and by initValues.
	 */
	private long usedTime=0;

	private boolean passAuthorized=false;
	/**
	 * When true, logout and doLogout send no logout message and skip waiting for a reply.
	 */
	private boolean loseOrderConnection=false;	
	/**
	 * Preset credentials: when both are non-empty, doLogin uses them instead of the dialog and
	 * clears them, so each preset pair is used for one attempt only.
	 */
	private String loginName="";
	private String passwd="";
	/**
	 * Login messages cached lazily by getLoginMessage, one for each user type, and reused for both
	 * login and logout.
	 */
	private AV0 investorLoginMessage=null;
	private AT0 traderLoginMessage=null;
	private qtv qtvMessage=null;
	
	/**
	 * Keeps the extend dialog from reopening on every tick; an accepted extension resets it.
	 */
	private boolean alreadyShowEDialog=false;
	/**
	 * run() loads tables and starts the timer only while this is true.
	 */
	private boolean passLogin=false;
	private boolean notShowErrDlg=false;
	/**
	 * Makes the error-table request go out once per instance; initValues does not reset it.
	 */
	private boolean loadErrorTable = false;
	/**
	 * Allows the timer value to be printed on the first manageTimer pass only; nothing sets it
	 * back to true.
	 */
	private boolean chk_time = true;
	public static final char CONNECTING='C';
	public static final char SWITCHED_CONNECT='S';
	public static final char ENDED_CONNECT='E';
	public static final char COMPLETED_CONNECT='O';
	public static final char STABLE_CONNECT=' ';
	private SwitchServerDialog switchServerDialog=null;
    /**
     * Static, so all instances share one connection status value.
     */
    private static char statusConnectServer=STABLE_CONNECT;
    private boolean autoLogin;
    /**
     * While true, run() skips all work and sleeps 5 s per pass.
     */
    private boolean suspendThread=false;
	private boolean pinexpire=false;
	private boolean msgTrickReLog=false;

	public LoginThread() {
		super();
	}

	/**
	 * The applet must be set before initValues, which reads the applet's message manager;
	 * loadStaticError then seeds the error table if it is empty.
	 */
	public LoginThread(MainApplet newApplet, String name) {
		this(name);
		setApplet(newApplet);
		initValues();
		loadStaticError();
	}

	public LoginThread(Runnable target) {
		super(target);
	}

	public LoginThread(Runnable target, String name) {
		super(target, name);
	}

	public LoginThread(String name) {
		super(name);
	}

	public LoginThread(ThreadGroup group, Runnable target) {
		super(group, target);
	}

	public LoginThread(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
	}

	public LoginThread(ThreadGroup group, String name) {
		super(group, name);
	}

	/**
	 * Closes the browser only in auto-login mode; every failing login path calls this.
	 */
	public void autoLoginForceLogout() {

		if (isAutoLogin()) {
			MsgManager.getInstance().getApplet().closeBrowser();
		}
	}
	
	public void blink(){
		getSwitchServerDialog().blink();
	}
	
	/**
	 * Listeners are notified only when the applet implements LoginInterface.
	 */
	public void broadcastState(int bState){
		if (getApplet() instanceof LoginInterface){
			((LoginInterface)getApplet()).stateLoginChanged(bState);
		}
	}
	
	/**
	 * The expiry date is read as six characters yyMMdd and the current date as yyyyMMdd. The check
	 * is skipped when the expiry is missing, shorter than six characters or "000000". The rest
	 * runs on its own thread because it waits for the order control table, which holds the warning
	 * threshold.
	 */
	private void checkPasswordExpireIn(){
		final String ex_str = getApplet().getMsgM().getCurrentUser().getExpireDate();
		final String cur_str = getApplet().getMsgM().getCurrentUser().getCurrentDate();
		
		if(ex_str == null || ex_str.trim().length() < 6 || ex_str.equals("000000"))return;

		Thread checkThread = new Thread("LoginThread checkPasswordExpireIn") {
			public void run() {
				try {
					while(!OrderControlTable.isReceiveReady())Thread.sleep(100);					
					int curr_year = Integer.parseInt(cur_str.substring(0,4));
					int curr_month = Integer.parseInt(cur_str.substring(4,6));
					int curr_date = Integer.parseInt(cur_str.substring(6,8));
					GregorianCalendar curDate=new GregorianCalendar(curr_year,curr_month,curr_date);

					// The century comes from the first two digits of the current date, placed
					// before the two-digit expiry year.
					int ex_year = Integer.parseInt(cur_str.substring(0,2) + ex_str.substring(0,2));
					int ex_month = Integer.parseInt(ex_str.substring(2,4));
					int ex_date = Integer.parseInt(ex_str.substring(4,6));
					GregorianCalendar expireDate=new GregorianCalendar(ex_year,ex_month,ex_date);

					int days = KNDate.compareDate(curDate,expireDate);
					// Only a positive day count goes on; the warning shows when it is at most
					// WARN_EXPIRED_DAY, e.g. 5 days with a setting of 7.
					if(days<=0) return;
					String warningin = OrderControlTable.getOrderControl("WARN_EXPIRED_DAY");
					if(warningin != null) {
						int warningin_int = Integer.parseInt(warningin);
						if(days <=warningin_int) {
							InfoDialog.showInfoDialog("Warnning", "Your Password will expired in " + days + " days");
						}
					}
				} catch(Exception e) {
					IFisSystem.println("Catch Exception in checkPasswordExpireIn : LoginThread");
					IFisSystem.println(e);
				}
			}
		};

		checkThread.start();

	}
	
	
	
	
	/**
	 * Moves to STATE_LOGIN with a fresh usedTime and sends the same per-type messages as
	 * doLoginSuccess. Setting passLogin last lets run() begin loading tables and start the timer.
	 */
	public void doAfterExpire() {
		setState_ifis(LoginThread.STATE_LOGIN);
		setUsedTime(0);
		
		if (getApplet().getMsgM().getCurrentUser().getUserType()=='I'){
			getApplet().getMsgM().send(new A44().getMsg());
		} else {
			ATx atx=new ATx();
			atx.setTraderId(getApplet().getMsgM().getCurrentUser().getUserID());
			atx.setLine(5);
			getApplet().getMsgM().send(atx.getMsg());
			MsgManager.getInstance().send(new ATz().getMsg());
		}
		
		setPassLogin(true);
		
	}
	
	
	/**
	 * Casts the user to InvestorUser, so it is only called from the investor-only part of doLogin
	 * after the non-investor return. The pin goes through PasswordString with length 10, and the
	 * encrypted form is sent with flag '0'.
	 */
	private ucp generateUcp(){
		User user=getApplet().getMsgM().getCurrentUser();
		ucp changePinMsg = new ucp();
		PasswordString ps=new PasswordString();
			changePinMsg.setAccID(user.getUserID());
			changePinMsg.setFlag('0');
			ps.setPassword(((InvestorUser)user).getPin(),10);
			changePinMsg.setPin(new String(ps.getPasswordEncrypt()));
			changePinMsg.setCliIP(getApplet().getClientIPAddress());
		return changePinMsg;			
	}
	

	/**
	 * Returns 0 on success (or when already logged in), 1, 14 or 15 when the password or pin has
	 * expired, and -5 on disconnect, cancel, timeout or fatal error. dialogTitleType 1 clears the
	 * status label; retries call doLogin(2) so the error text set by displayErrorLogin stays
	 * visible.
	 */
	public int doLogin(int dialogTitleType) {
		if (!isConnectedToServer()) {
			autoLoginForceLogout();
			return -5;
		}
		if (isPassLogin())
			return 0;
			
		// Starts or resumes this thread before the request so run() is active to notice passLogin
		// once login succeeds.
		resumeThread();

		if (getApplet().getMsgM().isConnected()) {
			Component activeComponent=null;
			
			if (!Compare.equals(getLoginName(), "") && (!Compare.equalsIgnoreCase(getPasswd(), "")) ){
				getApplet().getMsgM().getCurrentUser().clear();
				getApplet().getMsgM().getCurrentUser().setUserID(getLoginName());
				getApplet().getMsgM().getCurrentUser().setPwd(getPasswd());
				setLoginName("");
				setPasswd("");
			} else {
				getLoginDialog().clearFields();
				if (dialogTitleType==1)
					getLoginDialog().clearLoginStatusLabel();
				// After the dialog is shown and a 700 ms pause, the component that closed it
				// decides whether to go on; only "okButton" or the preset path (null) sends a
				// request.
				getLoginDialog().show();
				try{
				Thread.sleep(700);
				}catch(Exception ex){}
				activeComponent=getLoginDialog().getActiveComponent();
			}
			if ((activeComponent==null) || (Compare.equalsIgnoreCase(activeComponent.getName(), "okButton"))) {
				if (sendLoginRequest()) {
					long waitedTime=0;
					boolean overWaitingTime=false;

					try {
						// The loop ends when the link drops, 30 s pass, or the user's update flag
						// turns true; sendLoginRequest cleared that flag just before sending.
						while ((isConnectedToServer()) && (!overWaitingTime)
							   && (!getApplet().getMsgM().getCurrentUser().isUpdate())) {
							getApplet().repaint();
							Thread.sleep(INTERVAL_RESPONSE_TIME);
							waitedTime+=INTERVAL_RESPONSE_TIME;
							if (waitedTime>MAX_WAIT_RESPONSE_TIME)
								overWaitingTime=true;
						}
					} catch (Exception e) {
						IFisSystem.println("Exception occurs");
					}
					if (!isConnectedToServer())
						return -5;
					// The reply or the timeout ends the attempt, so the switch-server status
					// returns to stable.
					setStatusConnectServer(STABLE_CONNECT);
					if (!overWaitingTime) {
						User currentUser=getApplet().getMsgM().getCurrentUser();
						// Code 0 falls through to the common success path below. Codes 1, 14 and
						// 15 are expiry cases. The listed negative codes and 3 re-prompt or end an
						// auto-login. Any other code returns -5.
						switch (getApplet().getMsgM().getCurrentUser().getReturnCode()) {
							case 0:
							break;
							case 1:
							case 14:
							case 15:
									// Code 14 first applies the main frame's saved pin, then takes
									// the expiry path; it returns 14 unless auto-login with expiry
									// "000000" keeps STATE_LOGIN and continues.
									if (getApplet().getMsgM().getCurrentUser().getReturnCode() == 14){
										if (getApplet().getMainFrame().isSavepin()) {
											((InvestorUser)currentUser).setSavePin(true);
											((InvestorUser)currentUser).setPin(getApplet().getMainFrame().getSavepinValue());
										}
										if (doLoginSuccessExpire()) return 14;									
									}				
									if (getApplet().getMsgM().getCurrentUser().getReturnCode() == 15){
										setPinexpire(true);										
									}																		
									
									// An investor with a saved pin under both screen settings
									// breaks out to the pin exchange below instead of returning
									// here.
									if (IFisScreenParameter.getSelf().isShowSavePinDialog() &&
									    currentUser.getUserType()=='I'&&
										((InvestorUser)currentUser).isSavePin()&&
										IFisScreenParameter.getSelf().isKeepCustPin()){
										setState_ifis(LoginThread.STATE_LOGIN_EXPIRE_PASSWD);
									} else
									if (doLoginSuccessExpire()) return 1;
							break;
								

							case -15:
							case -5:
							case 3:
							case -1:
							case -2:
							case -3:
							case -4:
							case -11:
							case -12:
							case -13:
							case -14:
								// Without auto-login, the error text is shown and doLogin recurses
								// to prompt again; each failed attempt adds one call level.
								autoLoginForceLogout();

								if (!isAutoLogin()) {
									MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
									hideSwitchServerDialog();
									int retcode = getApplet().getMsgM().getCurrentUser().getReturnCode();
									displayErrorLogin(retcode);
									return doLogin(2);
								} else {
									autoLoginForceLogout();
									return -5;
								}

							default:
								autoLoginForceLogout();
							return -5;
						}
						// Non-investors finish here, so the InvestorUser casts below only see
						// users of type 'I'.
						if (currentUser.getUserType()!='I') {
							return doLoginSuccess();
						}
						// Auto-login clears savePin, but the main frame's save-pin setting below
						// can turn it on again.
						if (isAutoLogin()){
							((InvestorUser)currentUser).setSavePin(false);
						}
     					   	if (getApplet().getMainFrame().isSavepin()) {
							  ((InvestorUser)currentUser).setSavePin(true);
							  ((InvestorUser)currentUser).setPin(getApplet().getMainFrame().getSavepinValue());
     					   	}
						
						// A second request and wait cycle with the same 30 s limit. The update
						// flag is cleared first, so the loop waits for the pin reply rather than
						// seeing the earlier login reply.
						if (IFisScreenParameter.getSelf().isShowSavePinDialog() &&
							((InvestorUser)currentUser).isSavePin()&&
							IFisScreenParameter.getSelf().isKeepCustPin()){
							setState_ifis(LoginThread.STATE_LOGIN);
							currentUser.setUpdate(false);
							getApplet().getMsgM().send(generateUcp().getMsg());
							waitedTime=0;
							overWaitingTime=false;
							try {
								while ((isConnectedToServer()) && (!overWaitingTime)
									   && (!getApplet().getMsgM().getCurrentUser().isUpdate())) {
									getApplet().repaint();
									Thread.sleep(INTERVAL_RESPONSE_TIME);
									waitedTime+=INTERVAL_RESPONSE_TIME;
									if (waitedTime>MAX_WAIT_RESPONSE_TIME)
										overWaitingTime=true;
								}
							} catch (Exception e) {
								System.out.println("Exception occurs");
							}
							
							if (!overWaitingTime){
								int returnCodePin=((InvestorUser)currentUser).getReturnCodePin();
								// Pin code 0 with login code 1 takes the password-expiry path;
								// with any other login code it completes a normal login.
								if (returnCodePin==0) {
									if (currentUser.getReturnCode()==1) {
										if (doLoginSuccessExpire()) return 1;
									} else {
										return doLoginSuccess();
									}
								} else if (returnCodePin==14){
									setPinexpire(true);
									if (currentUser.getReturnCode() == 0){
										if (doLoginSuccessExpire()) return 14;
									} else
									if (currentUser.getReturnCode() == 15) {
										if (doLoginSuccessExpire())
										return 15;
									} else {
										if (currentUser.getReturnCode() == 1) {
											if (doLoginSuccessExpire())
											return 1;
										}
									}
								} else {
									// Any other pin code logs out and prompts again, showing "Pin
									// was Locked" for code 11 and the generic invalid text
									// otherwise.
									doLogout(0, false);
									String statusTxt;
									if (returnCodePin==11)
										statusTxt="Pin was Locked";
									else										
									    statusTxt="Invalid User,Password or Pin";
									getLoginDialog().setLoginStatusText(statusTxt);
									return doLogin(2);
								}
							}
						} else {
							return doLoginSuccess();
						}
					} else {
						popupServerTimeoutDialog();
					}
				}
			}
		} else {
			popupInfoDialog("Not Connect to Server");

		}
		// Every path that does not return earlier ends here with -5.
		autoLoginForceLogout();		
		return -5;
	}

	/**
	 * Logs in again after a lost link without a dialog, reusing the user ID, password and session
	 * key kept by initValuesLoseConnection. Codes -14, -15, 14 and 15 reach the default branch
	 * here and return -5 without a re-prompt. On success it also reloads the function key that was
	 * active, through loadFuncKeyLoseConnection.
	 */
	public int doLoginLoseConnection() {
		IFisSystem.println("********* doLoginLoseConnection **********");
		resumeThread();

		if (getApplet().getMsgM().isConnected()) {
			Component activeComponent=null;
			if (sendLoginRequest()) {
				

				long waitedTime=0;
				boolean overWaitingTime=false;

				try {
					while ((isConnectedToServer())  && (!overWaitingTime)
						   && (!getApplet().getMsgM().getCurrentUser().isUpdate())) {
						getApplet().repaint();
						Thread.sleep(INTERVAL_RESPONSE_TIME);
						waitedTime+=INTERVAL_RESPONSE_TIME;
						if (waitedTime>MAX_WAIT_RESPONSE_TIME)
							overWaitingTime=true;
					}
				} catch (Exception e) {
					IFisSystem.println("Exception occurs");
				}
				IFisSystem.println("overWaitingTime : " + overWaitingTime);
				IFisSystem.println("activeFuncKey : " + getApplet().getActiveFuncKey().toString());
				
				if (!isConnectedToServer())
					return -5;
				setStatusConnectServer(STABLE_CONNECT);
				if (!overWaitingTime) {
					User currentUser=getApplet().getMsgM().getCurrentUser();
					switch (getApplet().getMsgM().getCurrentUser().getReturnCode()) {
						case 0:
						break;
						case 1:
							// Code 1 does the same steps as doLoginSuccessExpire except the
							// access-level key mapping, and returns 1.
							if (isAutoLogin() && getApplet().getMsgM().getCurrentUser().getExpireDate().equalsIgnoreCase("000000")) {
								setState_ifis(LoginThread.STATE_LOGIN);
							}else{
								loadOrderControl();
								MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
								hideSwitchServerDialog();
								setState_ifis(LoginThread.STATE_LOGIN_EXPIRE_PASSWD);
								setUsedTime(0);
								if (getApplet().getMsgM().getCurrentUser().getUserType()=='I'){
									getApplet().setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
								}
								return 1;
							}
						break;

						case -5:
						case 3:
						case -1:
						case -2:
						case -3:
						case -4:
						case -11:
						case -12:
						case -13:
						
							autoLoginForceLogout();

							if (!isAutoLogin()) {
								MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
								hideSwitchServerDialog();
								int retcode = getApplet().getMsgM().getCurrentUser().getReturnCode();
								displayErrorLogin(retcode);
								return doLogin(2);
							} else {
								autoLoginForceLogout();

								return -5;
							}

						default:
						autoLoginForceLogout();
						return -5;
					}
					
					if (currentUser.getUserType()=='I'&&isAutoLogin()){
						((InvestorUser)currentUser).setSavePin(false);
					}
					if (getApplet().getMainFrame().isSavepin()) {
						((InvestorUser)currentUser).setSavePin(true);
						((InvestorUser)currentUser).setPin(getApplet().getMainFrame().getSavepinValue());
					}
					hideSwitchServerDialog();
					setState_ifis(LoginThread.STATE_LOGIN);
					setUsedTime(0);					
					// Failures in the local IP lookup or status update are ignored so they cannot
					// stop the login.
					try {
						InetAddress localIP = InetAddress.getLocalHost();
						MsgManager.getInstance().getApplet().getConnectionObj().setIpAddress(localIP.getHostAddress());
						MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(true);
						MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getConnected());
						ConnectionStatusDialog.setStatusText();
					} catch (Exception e) {
					}
					if (getApplet().getMsgM().getCurrentUser().getUserType()=='I'){
						getApplet().setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
						getApplet().getMsgM().send(new A44().getMsg());
					} else {
						ATx atx=new ATx();
						atx.setTraderId(getApplet().getMsgM().getCurrentUser().getUserID());
						atx.setLine(5);
						getApplet().getMsgM().send(atx.getMsg());
						MsgManager.getInstance().send(new ATz().getMsg());
					}				
					getApplet().getMsgM().setCheckScreenValue(false);					
					setPassLogin(true);
					// Starts the background expiry warning after passLogin has let run() begin
					// loading the order control table it waits for.
					checkPasswordExpireIn();
					getApplet().setSwitchMappingFuncKeyByAccessLv(getApplet().getMsgM().getCurrentUser().getAccessLevel());
					getApplet().loadFuncKeyLoseConnection(getApplet().getActiveFuncKey().toString());
					return 0;
				} else {
					popupServerTimeoutDialog();
				}
			}
		} else {
			popupInfoDialog("Not Connect to Server");
		}
		autoLoginForceLogout();
		return -5;
	}
	

	/**
	 * Returns false without resetting anything when the link is down, when the thread is alive but
	 * not logged in, when there is no user ID, or when the log code or send is rejected. Popups
	 * are closed before any of these checks. On true, listeners get STATE_BEFORE_LOGOUT before the
	 * state becomes STATE_LOGOUT and initValues clears the user.
	 */
	public boolean doLogout(int logCode,boolean needServerResponse) {
		try {
			MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
			MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getConnected());
			ConnectionStatusDialog.setStatusText();
		} catch (Exception e) {
		}
		MsgManager.getInstance().closeAllPopupFrame();
		
		IFisSystem.println("[[[[[[[[[[[[[[[[[ In DO LOGOUT ]]]]]]]]]]]]]]]]]]]");
		
		if (!isConnectedToServer())
			return false;
		// The logged-in check applies only while this thread is alive.
		if ((getState_ifis()!=STATE_LOGIN) && (getState_ifis()!=STATE_LOGIN_EXPIRE_PASSWD)){
			if (isAlive()){
				popupInfoDialog("Have to do Login first");
				return false;
			}
		}
		if (Compare.equals(getApplet().getMsgM().getCurrentUser().getUserID(), ""))
			return false;

		// Clears any pending request; setWantToDoLogout ignores calls only once the state is
		// already STATE_LOGOUT.
		setWantToDoLogout(false);
		if (!isLoseOrderConnection()) {
			try {
				// Logout reuses the cached login message with flag 'O', where sendLoginRequest
				// uses 'I'.
				getLoginMessage().setPassword(getApplet().getMsgM().getCurrentUser().getPwd());
				getLoginMessage().setFlag('O');
				if (!getLoginMessage().setLogCode(logCode))
					return false;
                getLoginMessage().setSessionKey(getApplet().getMsgM().getCurrentUser().getSessionKey());
				getApplet().getMsgM().getCurrentUser().setUpdate(false);
				getApplet().getMsgM().send(getLoginMessage().getMsg());
			} catch (Exception e) {
				popupInfoDialog("Cannot send Logout Request to Server");
				return false;
			}
		} else {
			IFisSystem.println(
				"+++++++++++++++++++ "
				+ "Lose Order Connection"
				+ " ++++++++++++++++");
		}

		// The user type is read here because initValues later clears the user.
		char userType=getApplet().getMsgM().getCurrentUser().getUserType();
		long waitedTime=0;
		boolean overWaitingTime=false;

		try {
			IFisSystem.println(isConnectedToServer() + "  " + !isLoseOrderConnection() + " " +
							  !overWaitingTime +  !getApplet().getMsgM().getCurrentUser().isUpdate());
			while ((isConnectedToServer()) && (!isLoseOrderConnection())
				   && (!overWaitingTime)
				   && (!getApplet().getMsgM().getCurrentUser().isUpdate())) {
				Thread.sleep(INTERVAL_RESPONSE_TIME);
				waitedTime+=INTERVAL_RESPONSE_TIME;
				if (waitedTime>MAX_WAIT_RESPONSE_TIME)
					overWaitingTime=true;
			}
		} catch (Exception e) {
		}
		IFisSystem.println(isConnectedToServer() + "  " + !isLoseOrderConnection() + " " +
				!overWaitingTime +  !getApplet().getMsgM().getCurrentUser().isUpdate());
		
		if (userType=='T') {
			HotKey.getInstance().clearAllHotKeys();
			HotKey.getInstance().setAlreadyLoad(0);
			ATx atx=new ATx();
			atx.setTraderId(getApplet().getMsgM().getCurrentUser().getUserID());
			atx.setLine(5);
			getApplet().getMsgM().send(atx.getMsg());
		} else {
			getApplet().getMsgM().send(new A44().getMsg());
		}
		
		IFisSystem.println("doLogout : before broadcastState(STATE_BEFORE_LOGOUT)");
		broadcastState(LoginThread.STATE_BEFORE_LOGOUT);
		setState_ifis(LoginThread.STATE_LOGOUT);
		autoLoginForceLogout();
		initValues();
		// A timeout is reported only after the local reset, so the session ends locally either
		// way.
		if (overWaitingTime) {
			popupServerTimeoutDialog();
		}
		return true;
	}

	public MainApplet getApplet() {
		return applet;
	}
	
	/**
	 * Reads "KEY=value" lines from channelType.ini in the working directory and splits each at its
	 * last '='. It returns 1 for CHANNEL_TYPE=1 and 2 for any other number, e.g. "CHANNEL_TYPE=3"
	 * gives 2. A missing file, a missing key, a bad number, or a line with no '=' (which throws in
	 * substring) gives 0.
	 */
	public int getChannelType(){
		FileReader f_re=null;
		try{
			String f_ch = System.getProperty("user.dir")+"\\channelType.ini";		
			f_re = new FileReader(f_ch);
			if (f_re!=null){
				BufferedReader b_re = new BufferedReader(f_re);
				String s;
				while((s=b_re.readLine()) !=null){
					// Skips lines whose only '=' is the first character, which would give an empty
					// key.
					if (s.lastIndexOf("=")==0) continue;
					String key = s.substring(0,s.lastIndexOf("="));
					String val = s.substring(s.lastIndexOf("=")+1);
					if (key.equals("CHANNEL_TYPE")){
						int ch = Integer.parseInt(val.trim());
						if (ch==1) return 1;
						return 2;
					}
				}
				b_re.close();				
			}
		} catch (Exception e){
			IFisSystem.println("Not found channel type file, use default");
		} finally {
			// Closes the file reader on every path, including the early returns from inside the
			// loop.
			try { if (f_re!=null) f_re.close(); } catch (Exception e) {}
		}
		return 0;
	}
	
	/**
	 * Created lazily, closes itself after 30 s, and is disposed in stopThread.
	 */
	private ExtendTimerDialog getExtendTimerDialog() {
		if (extendTimerDialog==null) {
			extendTimerDialog=new ExtendTimerDialog(new Frame(), true);
			extendTimerDialog.setTimeAutoClose(30*1000);
		}
		return extendTimerDialog;
	}

	private LoginDialog getLoginDialog() {
		if (loginDialog==null) {
			loginDialog=new LoginDialog(new Frame(), "Login Dialog", true,
										getApplet());
		}
		return loginDialog;
	}

	/**
	 * Returns the AT0 for traders through the AV0 return type, which compiles only because AT0 is
	 * assignable to AV0. A user of neither type gets null, and callers then fail inside their own
	 * try blocks.
	 */
	private AV0 getLoginMessage() {
		User user=getApplet().getMsgM().getCurrentUser();
		if (user instanceof InvestorUser) {
			if (investorLoginMessage==null)
				investorLoginMessage=new AV0();
			return investorLoginMessage;
		} else if (user instanceof TraderUser) {
			if (traderLoginMessage==null)
				traderLoginMessage=new AT0();
			return traderLoginMessage;
		}
		return null;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getPasswd() {
		return passwd;
	}

	/**
	 * One message object is shared by all load methods; each sets only the fields it needs, so
	 * other fields keep the values from earlier sends.
	 */
	private qtv getQTV() {
		if (qtvMessage==null)
			qtvMessage=new qtv();
		return qtvMessage;
	}

	public int getState_ifis() {
		return state_ifis;
	}

	public char getStatusConnectServer() {
		return statusConnectServer;
	}

	public SwitchServerDialog getSwitchServerDialog() {
		if (switchServerDialog == null)
			switchServerDialog = new SwitchServerDialog(new Frame(), true);
		return switchServerDialog;
	}

	public long getUsedTime() {
		return usedTime;
	}
	
	public void hideSwitchServerDialog(){
		getSwitchServerDialog().closeDialog();
	}
	
	/**
	 * Puts the instance into the logged-out state. A null applet or message manager is caught so
	 * the session fields below are still reset.
	 */
	private void initValues() {
		try	{
			getApplet().getMsgM().getCurrentUser().clear();
			IFisSystem.println("clear in initValues");
			getApplet().getMsgM().setRiscID(0);	
			getApplet().setUseFirst2FA(true);		
		} catch(NullPointerException e) {
		}
		usedTime=0;
		passLogin=false;
		passAuthorized=false;
		loseOrderConnection=false;
		state_ifis=LoginThread.STATE_LOGOUT;
		wantToDoLogout=false;
		alreadyShowEDialog=false;
	}

	/**
	 * Same reset as initValues, but keeps the user ID, the password from getDePwd, and the session
	 * key so doLoginLoseConnection can resend them; the 2FA flag is left alone.
	 */
	private void initValuesLoseConnection() {
		try {
			User curUser=getApplet().getMsgM().getCurrentUser();
			String userID=curUser.getUserID();
			String pwd=curUser.getDePwd();
			String sessionKey=curUser.getSessionKey();
			curUser.clear();
			curUser.setUserID(userID);
			curUser.setPwd(pwd);
			curUser.setSessionKey(sessionKey);
			getApplet().getMsgM().setRiscID(0);
		} catch(NullPointerException ex) {
			IFisSystem.println(ex);
		}
		usedTime=0;
		passLogin=false;
		passAuthorized=false;
		loseOrderConnection=false;
		state_ifis=LoginThread.STATE_LOGOUT;
		wantToDoLogout=false;
		alreadyShowEDialog=false;
	}
	
	private boolean isAlreadyShowEDialog() {
		return alreadyShowEDialog;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	/**
	 * On a dead link this resets the session while keeping credentials, broadcasts the now-logout
	 * state, and suspends this thread. It returns false only after resumeThread wakes it. Every
	 * wait loop calls this on each pass.
	 */
	public boolean isConnectedToServer() {
		try	{
			if (getApplet().getMsgM().isConnected())
				return true;
		} catch(NullPointerException e) {
		}
		initValuesLoseConnection();
		broadcastState(getState_ifis());
		setThreadState("Suspend in ISCONNECTED TO SERVER METHOD");
		suspend();
		setThreadState("After Suspend in ISCONNECTED TO SERVER METHOD");
		return false;
	}

	public boolean isExitThread() {
		return exitThread;
	}

	public boolean isLoginDialogShow() {
		return getLoginDialog().isShown();

	}

	public boolean isLoseOrderConnection() {
		return loseOrderConnection;
	}

	public boolean isNotShowErrDlg() {
		return notShowErrDlg;
	}
	
	public boolean isPassAuthorized() {
		return passAuthorized;
	}

	public boolean isPassLogin() {
		return passLogin;
	}
	
	public boolean isWantToDoLogout() {
		return wantToDoLogout;
	}

	private void loadErrorCode() {
		if(!loadErrorTable) {
			getQTV().setTableType("err");
			getQTV().setTableID(1);
			getQTV().setStartRec(1);
			MsgManager.getInstance().send(getQTV().getMsg());
			loadErrorTable = true;
		}
		
	}
	
	/**
	 * Requests the "stk" table for the user; traders also get the "acc" table with the same user
	 * ID.
	 */
	private void loadHotKey() {
		getQTV().setTableType("stk");
		getQTV().setUserId(getApplet().getMsgM().getCurrentUser().getUserID());
		getQTV().setStartRec(1);
		MsgManager.getInstance().send(getQTV().getMsg());
		if (getApplet().getMsgM().getCurrentUser().getUserType()=='T') {
			getQTV().setTableType("acc");
			MsgManager.getInstance().send(getQTV().getMsg());			
		}
	}

	private void loadLockStock() {
		LockStockList.getInstance().sendRequest();
	}

	/**
	 * Sent only while the local table is empty, so a reconnect does not request it again.
	 */
	private void loadOrderControl() {
		if (OrderControlTable.getOrderControlTable().size()==0) {
			getQTV().setTableType("inf");
			getQTV().setTableID(3);
			getQTV().setStartRec(1);
			MsgManager.getInstance().send(getQTV().getMsg());
		}
		
	}

	private void loadOrderStatus() {
		if (OrderStatusTable.getOrderStatusTable().size()==0) {
			getQTV().setTableType("inf");
			getQTV().setTableID(1);
			getQTV().setStartRec(1);
			// Uses the field directly; getQTV above has already created it.
			MsgManager.getInstance().send(qtvMessage.getMsg());
		}
	}
	
	/**
	 * Copies each StaticErrorCode row, as code and text, into the table as 1-based records; a row
	 * that throws is skipped and the rest are still added.
	 */
	private void loadStaticError(){
		if (ErrorCodeTable.getErrorCodeTable().size()==0){
			QueryTable qTab = null;
			for(int i=0;i<StaticErrorCode.errorCode.length;i++){
				try{
					qTab = new QueryTable();
					qTab.setRecNo(i+1);
					qTab.setRecIdx(StaticErrorCode.errorCode[i][0]);
					qTab.setRecDat(StaticErrorCode.errorCode[i][1]);
					ErrorCodeTable.getErrorCodeTable().addErrorCode(qTab);
				} catch (Exception e){ }
			}
		}
	}

	/**
	 * A lighter logout: it sends the logout message with code 0 and waits as doLogout does. It
	 * leaves state, popups, listeners and the session key alone.
	 */
	public void logout() {
		
		
		if (!isConnectedToServer())
			return;

		if (!isLoseOrderConnection()) {
			try {
				getLoginMessage().setPassword(getApplet().getMsgM().getCurrentUser().getPwd());
				getLoginMessage().setFlag('O');
				if (!getLoginMessage().setLogCode(0))
					return;
				getApplet().getMsgM().getCurrentUser().setUpdate(false);
				getApplet().getMsgM().send(getLoginMessage().getMsg());
			} catch (Exception e) {
				System.out.println("Cannot send Logout Request to Server");
				return;
			}
		} else {
			System.out.println(
				"+++++++++++++++++++ "
				+ "Lose Order Connection"
				+ " ++++++++++++++++");
		}

		char userType=getApplet().getMsgM().getCurrentUser().getUserType();
		long waitedTime=0;
		boolean overWaitingTime=false;

		try {
			while ((isConnectedToServer()) && (!isLoseOrderConnection())
						 && (!overWaitingTime)
						 && (!getApplet().getMsgM().getCurrentUser().isUpdate())) {
				Thread.sleep(INTERVAL_RESPONSE_TIME);
				waitedTime+=INTERVAL_RESPONSE_TIME;
				if (waitedTime>MAX_WAIT_RESPONSE_TIME)
					overWaitingTime=true;
			}
		} catch (Exception e) {
		}

		if (userType=='T') {
			HotKey.getInstance().clearAllHotKeys();
			HotKey.getInstance().setAlreadyLoad(0);
			ATx atx=new ATx();
			atx.setTraderId(getApplet().getMsgM().getCurrentUser().getUserID());
			atx.setLine(5);
			getApplet().getMsgM().send(atx.getMsg());
		} else {
			getApplet().getMsgM().send(new A44().getMsg());
		}
	}

	/**
	 * Every 150 ms tick adds to usedTime. Unextended, the dialog threshold is 75% of the timer,
	 * e.g. 20 minutes gives 75*20*60000/100 = 900000 ms. After an extension it is 75% of the
	 * extension plus the whole old timer, e.g. old 20 and extension 720 give 32400000 + 1200000 =
	 * 33600000 ms.
	 */
	private void manageTimer() {
		int logoutMode=1;
		long pXXLogoutTime=0;
		long oldTimer=0;
		long extendTimer=0;
		boolean extended=false;

		while (true) {
			if (!isConnectedToServer())
				return;
			if (!extended) {
				pXXLogoutTime=(PERCENT_POPUP_EXTEND_TIMER_DIALOG
							   *getApplet().getMsgM().getCurrentUser().getTimer());
				pXXLogoutTime=(pXXLogoutTime*SECOND*MILLI_SEC)/100;
			} else {
				pXXLogoutTime=(PERCENT_POPUP_EXTEND_TIMER_DIALOG
							   *extendTimer*SECOND*MILLI_SEC)/100;
				pXXLogoutTime+=oldTimer*SECOND*MILLI_SEC;
			}
			try {  Thread.sleep(INTERVAL_RESPONSE_TIME); }
			catch (Exception e) {	}
				setUsedTime(getUsedTime()+INTERVAL_RESPONSE_TIME);
				
			// A logout request from elsewhere ends the loop with log code 0.
			if (isWantToDoLogout()) {
				logoutMode=0;
				break;
			}
			if ((!isAlreadyShowEDialog()) && (getUsedTime()>=pXXLogoutTime)) {
				
				setAlreadyShowEDialog(true);
				
				getExtendTimerDialog().clearFields();
				getExtendTimerDialog()
							.setLeftTime(getApplet().getMsgM().getCurrentUser()
											 .getTimer()*SECOND-(getUsedTime()/1000));
				getExtendTimerDialog().show();
				
				Component activeComponent=getExtendTimerDialog().getActiveComponent();
				// A dialog that counted down to zero ends the session with log code 1.
				if (getExtendTimerDialog().getLeftTime()<=0) {
					logoutMode=1;
					break;
				}
				// usedTime is synced back from the seconds still shown in the dialog, e.g. timer
				// 20 and 280 s left give (1200 - 280)*1000 = 920000 ms.
				setUsedTime((getApplet().getMsgM().getCurrentUser().getTimer()*SECOND
						-getExtendTimerDialog().getLeftTime())*MILLI_SEC);
				if (Compare.equalsIgnoreCase(activeComponent.getName(), "okButton")) {
					extendTimer=getExtendTimerDialog().getExtendTime();
					oldTimer=getApplet().getMsgM().getCurrentUser().getTimer();
					extended=true;
					// An extension amount of 0 is replaced with a per-type default in minutes: 'A'
					// 20, 'I' and 'T' 720, and 0 for any other type.
					if (getExtendTimerDialog().getExtendBy()==0) {
						switch (getApplet().getMsgM().getCurrentUser().getUserType()) {

							case 'A':
							extendTimer=20;
							break;

							case 'I':
							extendTimer=720;
							break;
							
							case 'T':
								extendTimer=720;
								break;							
								

							default:
							extendTimer=0;
							break;
						}
					}
					// The timer grows by the extension, and clearing the flag lets the dialog
					// appear again at the new threshold.
					getApplet().getMsgM().getCurrentUser().setTimer(oldTimer+extendTimer);
					setAlreadyShowEDialog(false);
				}
			}
			if (isWantToDoLogout()) {
				logoutMode=0;
				break;
			}
			if (chk_time){
				IFisSystem.println("Time Auto Logout = " + getApplet().getMsgM().getCurrentUser().getTimer());
			}
			chk_time = false;
			// The hard cutoff at the full timer shows a notice that closes after 1000 ms, then
			// ends the session with log code 1.
			if (getUsedTime()>=(getApplet().getMsgM().getCurrentUser().getTimer()*SECOND*MILLI_SEC)) {
				
				popupInfoDialog("You are going to logout now", 1000);
				
				break;
			}
		}
		System.out.println("TEST NUN : LOGIN THREAD");
		System.out.println("logoutMode " + logoutMode);
		// Log code 0 (requested logout) passes true and timeout code 1 passes false; the code goes
		// into the logout message's setLogCode.
		if (logoutMode!=1)
			doLogout(logoutMode,true);
		else {
			doLogout(logoutMode,false);
		}
	}

	private void popupInfoDialog(String text) {
		 InfoDialog.showInfoDialog("Information Dialog", text);
	}
	private void popupInfoDialog(String text,long autoClosedTime) {
		 
		InfoDialog.showInfoDialog("Information Dialog", text,autoClosedTime);
	}

	private void popupServerTimeoutDialog() {
		popupInfoDialog("Time-out!! Server not respond in 30 seconds");
	}
	
	private void popupForceLogoutDialog() {
		popupInfoDialog("Force Logout (change password)");
	}
	
	/**
	 * Static, and written by warningForceLogOut through an instance.
	 */
	public static int err_CHG_PASSWORD =0;
	/**
	 * Starts the thread on first use and afterwards resumes it from the suspend in
	 * isConnectedToServer.
	 */
	private void resumeThread() {
		if (isAlive()) {
			setThreadState("Resume in RESUMETHREAD METHOD");
			resume();
		} else {
			setThreadState("Start in RESUMETHREAD METHOD");
			start();
		}
	}

	/**
	 * While logged in, it requests tables, broadcasts the state, then blocks inside manageTimer
	 * until the session ends. After doLogout clears passLogin, each pass sleeps 3 s until the next
	 * login.
	 */
	public void run() {
		while (!isExitThread()) {
			if (!isSuspendThread()){
			if (isConnectedToServer() && isPassLogin()) {				
				loadOrderControl();
				loadErrorCode();
				loadOrderStatus();
				loadHotKey();
				// Only traders need the lock-stock list.
				if (getApplet().getMsgM().getCurrentUser().getUserType()=='T')
					loadLockStock();
				broadcastState(getState_ifis());
				manageTimer();
			} else {
				try {
					sleep(3000);
				} catch (Exception e) {
				}
			}
			} else {
				try {
					sleep(5000);
				} catch (Exception e) {
				}
			}
		}
		stopThread();
	}

	/**
	 * Builds the login message with flag 'I' and log code 0. The channel type is set only when the
	 * ini file gives one, so 0 leaves the message's value unchanged. Investors get pin flag '1'
	 * only with a saved pin and keepCustPin. Any exception shows a popup and returns false, so the
	 * caller does not wait.
	 */
	private boolean sendLoginRequest() {
		try {
			getLoginMessage().setUserID(getApplet().getMsgM().getCurrentUser().getUserID());
			getLoginMessage().setFlag('I');
			getLoginMessage().setPassword(getApplet().getMsgM().getCurrentUser().getPwd());
			getLoginMessage().setChID(getApplet().getMsgM().getChannelID());
			getLoginMessage().setCliIP(getApplet().getClientIPAddress());
			getLoginMessage().setLogCode(0);
			getLoginMessage().setGroupType(getApplet().getMappingFuncKey().getGroupType());
			getLoginMessage().setAutoLogin(isAutoLogin());
            getLoginMessage().setSessionKey(getApplet().getMsgM().getCurrentUser().getSessionKey());
			
			int channelType = getChannelType();
			if(channelType > 0) getLoginMessage().setChannelType(channelType);
			
			getLoginMessage().setFisUrl(getApplet().getIpAddress());

			User user=getApplet().getMsgM().getCurrentUser();
			if (user instanceof InvestorUser){
				if (((InvestorUser)user).isSavePin()&&IFisScreenParameter.getSelf().isKeepCustPin()){
					getLoginMessage().setPinFlag('1');
				} else {
					getLoginMessage().setPinFlag('0');
				}
			}
			// Cleared before sending so the wait loop in the caller detects this reply rather than
			// an earlier one.
			getApplet().getMsgM().getCurrentUser().setUpdate(false);
			getLoginMessage().setFisUrl(getApplet().getIpAddress());
			getApplet().getMsgM().send(getLoginMessage().getMsg());
			return true;
		} catch (Exception e) {
			popupInfoDialog("Cannot send Login Request to Server");
			return false;
		}
	}
	
	private void setAlreadyShowEDialog(boolean newAlreadyShowEDialog) {
		alreadyShowEDialog=newAlreadyShowEDialog;
	}

	public void setApplet(MainApplet newApplet) {
		applet=newApplet;
	}

	public void setAutoLogin(boolean newAutoLogin) {
		autoLogin=newAutoLogin;
	}

	public void setCompletedConnectColor() {
		getSwitchServerDialog().setCompletedConnectColor();
	}

	public void setDefalutLocationDialog() {
		getSwitchServerDialog().setLocationDialog();
	}

	public void setExitThread(boolean newExitThread) {
		exitThread=newExitThread;
	}

	public void setInfoStatus(String msg) {
		getSwitchServerDialog().setTextInfo(msg);
	}
	
	public void setLoginName(String newLoginName) {
		loginName=newLoginName;
	}

	public void setLoseOrderConnection(boolean newLoseOrderConnection) {
		loseOrderConnection=newLoseOrderConnection;
	}

	public void setNotShowErrDlg(boolean newNotShowErrDlg) {
		this.notShowErrDlg = newNotShowErrDlg;
	}

	public void setPassAuthorize(boolean newPassAuthor) {
		passAuthorized=newPassAuthor;
	}

	/**
	 * A true value also sets ABestPriceScreen.newLogin.
	 */
	private void setPassLogin(boolean newPassLogin) {
		IFisSystem.println("setPassLogin");
		passLogin=newPassLogin;
		if(passLogin) {
			ABestPriceScreen.newLogin = true;
		}
	}

	public void setPasswd(String newPasswd) {
		passwd=newPasswd;
	}

	public void setRequestFocusToLoginDialog() {
		getLoginDialog().requestFocus();
	}
	
	public void setState_ifis(int newState) {
		IFisSystem.println("FIS STATE = " + newState);
		state_ifis=newState;
	}
	
	public void setStatusConnectServer(char newStatusConnectServer) {
		statusConnectServer=newStatusConnectServer;
	}
	
	public void setStatusServer(char status) {
		getSwitchServerDialog().setStatusServer(status);
	}

	public void setSwitchServerDialog(SwitchServerDialog newSwitchServerDialog) {
		switchServerDialog=newSwitchServerDialog;
	}

	public void setSwitchServerImage(String img) {
		getSwitchServerDialog().setImageStatus(img);
	}

	private static void setThreadState(String threadState) {
		IFisSystem.println("[" + threadState + "]");
	}

	private void setUsedTime(long newUsedTime) {
		usedTime=newUsedTime;
	}
	
	/**
	 * Synchronized; a request made while logged out is dropped.
	 */
	public synchronized void setWantToDoLogout(boolean newWantToDoLogout) {
		if (getState_ifis()==LoginThread.STATE_LOGOUT) return;
		wantToDoLogout=newWantToDoLogout;
	}

	/**
	 * Waits 350 ms before showing the dialog.
	 */
	public void showSwitchServerDialog(){
		try{
			Thread.sleep(350);
		} catch (Exception e){}
		getSwitchServerDialog().show();
	}
	
	/**
	 * Releases the tables, dialogs, cached messages and the applet reference; errors are logged
	 * and the method returns true in every case.
	 */
	public boolean stopThread() {
		try	{
			OrderStatusTable.destroy();
			ErrorCodeTable.destroy();
			if (extendTimerDialog!=null) {
				extendTimerDialog.dispose();
				extendTimerDialog=null;
				setUsedTime(0);
			}
			if (loginDialog!=null) {
				loginDialog.dispose();
				loginDialog.closeDialog();				
				loginDialog=null;
			}
			if (switchServerDialog!=null) {
				switchServerDialog.dispose();
				switchServerDialog.closeDialog();
				switchServerDialog=null;
			}
			traderLoginMessage=null;
			investorLoginMessage=null;
			qtvMessage=null;
			applet=null;
		} catch(Exception e) {
			IFisSystem.println("Error in StopThread [" + e + "]");
		}
		IFisSystem.println("Stop Login Thread");
		
			return true;
			}
			
	/**
	 * Returns false only for auto-login with expiry "000000", setting STATE_LOGIN so the caller
	 * continues as a normal login. Otherwise it marks the connection signed out, enters
	 * STATE_LOGIN_EXPIRE_PASSWD and returns true without setting passLogin; doAfterExpire sets
	 * passLogin later.
	 */
	private boolean doLoginSuccessExpire() {
		if (isAutoLogin()&&getApplet().getMsgM().getCurrentUser().getExpireDate()
			            .equalsIgnoreCase("000000")){
			setState_ifis(LoginThread.STATE_LOGIN);
			return false;
		} else {
			loadOrderControl();
			MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
			hideSwitchServerDialog();
			setState_ifis(LoginThread.STATE_LOGIN_EXPIRE_PASSWD);
			setUsedTime(0);
			if (getApplet().getMsgM().getCurrentUser().getUserType()=='I') {
				getApplet().setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
			}
			getApplet().setSwitchMappingFuncKeyByAccessLv(getApplet().getMsgM().getCurrentUser().getAccessLevel());						
			return true;
		}
	
	}
	
	/**
	 * Same as doLoginSuccessExpire but enters STATE_LOGIN_EXPIRE_PIN.
	 */
	private boolean doLoginPinExpire() {
		if (isAutoLogin()&&getApplet().getMsgM().getCurrentUser().getExpireDate()
			            .equalsIgnoreCase("000000")){
			setState_ifis(LoginThread.STATE_LOGIN);
			return false;
		} else {
			loadOrderControl();
			MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
			hideSwitchServerDialog();
			setState_ifis(LoginThread.STATE_LOGIN_EXPIRE_PIN);
			setUsedTime(0);
			if (getApplet().getMsgM().getCurrentUser().getUserType()=='I') {
				getApplet().setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
			}
			getApplet().setSwitchMappingFuncKeyByAccessLv(getApplet().getMsgM().getCurrentUser().getAccessLevel());
			return true;
		}
	
	}
	
	/**
	 * Always returns 0. It sets passLogin after the per-type messages so run() starts the table
	 * loads and timer, then starts the expiry warning.
	 */
	private int doLoginSuccess() {
		hideSwitchServerDialog();
		setState_ifis(LoginThread.STATE_LOGIN);
		setUsedTime(0);
		try{
			InetAddress localIP = InetAddress.getLocalHost();
			MsgManager.getInstance().getApplet().getConnectionObj().setIpAddress(localIP.getHostAddress());
			MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(true);
			MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getConnected());
			ConnectionStatusDialog.setStatusText();
		} catch (Exception e){}
		if (getApplet().getMsgM().getCurrentUser().getUserType()=='I'){
			getApplet().setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
			getApplet().getMsgM().send(new A44().getMsg());
		} else {
			ATx atx=new ATx();
			atx.setTraderId(getApplet().getMsgM().getCurrentUser().getUserID());
			atx.setLine(5);
			getApplet().getMsgM().send(atx.getMsg());
			MsgManager.getInstance().send(new ATz().getMsg());
		}				
		setPassLogin(true);
		checkPasswordExpireIn();
		getApplet().setSwitchMappingFuncKeyByAccessLv(getApplet().getMsgM().getCurrentUser().getAccessLevel());
		return 0;
	}
	
	/**
	 * Maps a login return code to the dialog status text; unknown codes show "Login Fail".
	 */
	private void displayErrorLogin(int returnCode){
		
		
		String statusTxt="";
		switch(returnCode){
			case -15:
				statusTxt="System does not response";
				break;
			case -14:
				statusTxt="Cannot login, not authorized";
				break;
			case -13:
				statusTxt="Force logout, Change password";
				break;
			case -12:
				statusTxt="Cannot Login, over concurrent limit";
				break;
			case -11:
				statusTxt="Cannot Login, over max screen";
				break;
			case 3:
				statusTxt="User has No Authorize";
				break;
			case -1:
				statusTxt="Duplicate Login";
				break;
			case -2:
			case -3:
				User currentUser=getApplet().getMsgM().getCurrentUser();
				// The pin wording is used only with the save-pin dialog, a version string starting
				// with 'I', and a saved pin; the InvestorUser cast runs only once the first two
				// conditions hold.
				if (IFisScreenParameter.getSelf().isShowSavePinDialog() &&
					((getApplet().getVersion().charAt(0))=='I') &&
					((InvestorUser)currentUser).isSavePin() ){
					statusTxt="Invalid User,Password or Pin";								
				} else
				statusTxt="Invalid User or Password";
				break;
			case -4:
				statusTxt="User was locked";
				break;
			default:
				statusTxt="Login Fail";
				break;
		}
		getLoginDialog().setLoginStatusText(statusTxt);
	}

	public void setSuspendThread(boolean suspendThread) {
		this.suspendThread = suspendThread;
	}

	public boolean isSuspendThread() {
		return suspendThread;
	}

	public boolean isPinexpire() {
		return pinexpire;
	}

	public void setPinexpire(boolean pinexpire) {
		this.pinexpire = pinexpire;
	}

	public boolean isMsgTrickReLog() {
		return msgTrickReLog;
	}

	/**
	 * Also forwards the flag to the login dialog, creating the dialog if needed.
	 */
	public void setMsgTrickReLog(boolean msgTrickReLog) {
		this.msgTrickReLog = msgTrickReLog;
		getLoginDialog().setMsgTrickReLog(msgTrickReLog);
	}
	
	/**
	 * Stores the code in the static field before showing the force-logout popup.
	 */
	public void warningForceLogOut(int error_code){
		this.err_CHG_PASSWORD = error_code;
		popupForceLogoutDialog();
	}
}
