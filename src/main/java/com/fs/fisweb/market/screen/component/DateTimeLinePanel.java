/*
 * A status-line panel that shows either a running clock or the server date, with an optional
 * two-digit countdown beside it. initScreenVariable reads today's market indicator, loads colours
 * and the ScCode list from the screen properties, and starts a background thread that runs run().
 * That thread polls every 250 ms and acts about once a second. In time mode it advances
 * currentTime and publishes it to MainApplet; in date mode it shows currentDate and drives the
 * countdown. Market status updates reach checkMarketStatus and the countdown flags, which the
 * thread reads together with newSec.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Observable;

/**
 * Status line showing the running time or the server date, with an optional countdown.
 */

public class DateTimeLinePanel extends BasePanel implements  ColumnSelectable, Runnable{
	
	/**
	 * Separator for the comma-separated "ScCode" property that manageParameters splits into
	 * scCodeParam.
	 */
	private static final char DELIMETER = ',';
	private Label ivjStatusLine = null;
	/**
	 * Clock packed as HHmmss in one long, e.g. 93005 means 9:30:05; a negative value is treated by
	 * run() as not yet set.
	 */
	private long currentTime;
	private Thread timeThread;
	/**
	 * Loop condition of the time thread: set true before the thread starts and cleared by destroy;
	 * volatile so the thread sees the change.
	 */
	private volatile boolean alive = false;
	private String time_now;
	/**
	 * Chooses date mode or time mode in both run() and setSetValue; only setOption_date changes
	 * it.
	 */
	private boolean option_date = false;
	private String currentDate;
	private MarketIndicator mi;
	private Color StatusLine_BgColor = Color.yellow;
    private Color StatusLine_FgColor = Color.black;	
	/**
	 * Market status codes that start the red countdown, matched case-insensitively in
	 * checkMarketStatus.
	 */
	private String[] scCodeParam;
	/**
	 * True while the red, repeating countdown should run; set or cleared on every
	 * checkMarketStatus call.
	 */
	private volatile boolean chkStatus = false;
	/**
	 * Seconds shown by the countdown, counted from 59 down; reaching -1 either restarts it at 59
	 * or ends the black/green countdown.
	 */
	volatile byte newSec = 59;
	/**
	 * Selects the black/green countdown, which runs once to the end and then clears itself and the
	 * shared MarketStatus flag.
	 */
	private volatile boolean countdownFlag = false;
	private Label ivjCountDownLine = null;
	private boolean showCountDount = false;
	/**
	 * Once the applet's login time has been adopted, setSetValue stops overwriting currentTime
	 * from the market indicator.
	 */
	private boolean UseLoginTime = false;
	private String[] columnSetting ;
	private String[] columnSettingAll ;
	private String[] columnSettingDefault ;
	
	


	/**
	 * Only this constructor calls initialize; with the other one the labels are created lazily by
	 * their getters but never added to the panel.
	 */
	public DateTimeLinePanel() {
		super();
		initialize();
	}



	public DateTimeLinePanel(LayoutManager layout) {
		super(layout);
	}


    /**
     * Shows the panel in a frame; initScreenVariable is not called here, so no time thread starts.
     */
    public static void main(String[] args) {
        try {
	        Frame frame = new Frame();
            DateTimeLinePanel aDateTimeLinePanel = new DateTimeLinePanel();
	          
            frame.add("Center", aDateTimeLinePanel);
            frame.setSize(aDateTimeLinePanel.getSize());
            frame.addWindowListener(new WindowAdapter() {
		        public void windowClosing(WindowEvent e) {
		            System.exit(0);
	            };
	        });
	        frame.show();
	        Insets insets = frame.getInsets();
	        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
	        frame.setVisible(true);
         } catch (Throwable exception) {
	        System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
	        exception.printStackTrace(System.out);
         }
    }





	protected boolean checkCancelMessage(int requestCode, MessageBase msgB) {
		return false;
	}
	
	
	/**
	 * Synchronized like the thread's newSec decrements, so the reset to 59 cannot interleave with
	 * them. Needs scCodeParam filled by manageParameters first. While countdownFlag is set, no
	 * code matches and chkStatus ends up false.
	 */
	public synchronized void checkMarketStatus(String scCode){
		for (int j = 0; j < getScCodeParam().length; j++) {
		  if(scCode.equalsIgnoreCase(getScCodeParam()[j]) && !isCountdownFlag()){
			  newSec=59;
		      setChkStatus(true);		
		      return ;	 
		   }
		}
		setChkStatus(false);
	}
	
	
	
	protected boolean checkRequestMessage(int requestCode, MessageBase msgB) {
		return false;
	}
	
	
	

    public void clear() {
    }
	
	
	
    
    /**
     * Only stops the loop; the thread exits at its next check, within about 250 ms.
     */
    public void destroy() {
	    alive = false;
	}
    
	/**
	 * @return Returns the columnSettingAll.
	 */
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	/**
	 * @return Returns the columnSettingDefault.
	 */
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	/**
	 * Placed at x 42, width 18, over the right end of the 60-wide status line; the later Arial
	 * font replaces the dialog font.
	 */
	private Label getCountDownLine() {
		if (ivjCountDownLine == null) {
			try {
				ivjCountDownLine = new java.awt.Label();
				ivjCountDownLine.setName("CountDownLine");
				ivjCountDownLine.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjCountDownLine.setText("");
				ivjCountDownLine.setBounds(42, 0, 18, 23);
				ivjCountDownLine.setFont(new Font("Arial", Font.BOLD, 14));
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		
		return ivjCountDownLine;
	}
    

    public String getCurrentDate() {
		return currentDate;
	}



	public long getCurrentTime() {
		return currentTime;
	}



	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.component.ColumnSelectable#getDefaultColumnSetting()
	 */
	public String[] getDefaultColumnSetting() {
		return columnSetting;
	}
	
	
	public ScsGrid getGridToSetting() {
		return null;
	}
	
	
	
	
	/**
	 * @return Returns the scCodeParam.
	 */
	public String[] getScCodeParam() {
		return scCodeParam;
	}
	
	
	
    /**
     * Spans the whole 60 by 23 panel, and its text is right-aligned by initialize.
     */
    private java.awt.Label getStatusLine() {
        if (ivjStatusLine == null) {
            try {
	            ivjStatusLine = new java.awt.Label();
	            ivjStatusLine.setName("StatusLine");
	            ivjStatusLine.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
	            ivjStatusLine.setText("");
	            ivjStatusLine.setBounds(0, 0, 60, 23);
	            
            } catch (Throwable ivjExc) {
	            handleException(ivjExc);
            }
        }
        return ivjStatusLine;
    }
    

	public Color getStatusLine_BgColor() {
		return StatusLine_BgColor;
	}



	public Color getStatusLine_FgColor() {
		return StatusLine_FgColor;
	}



	/**
	 * Errors raised while building the labels are discarded here.
	 */
	private void handleException(Throwable exception) {}



	/**
	 * The countdown label is added first, so it is painted above the status line where the two
	 * overlap.
	 */
	private void initialize() {
		try {
			setName("DateTimeLinePanel");
			setSize(60, 23);
			
			add(getCountDownLine(), getCountDownLine().getName());
			add(getStatusLine(), getStatusLine().getName());
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	
		getStatusLine().setAlignment(Label.RIGHT);
		
	}
    
	/**
	 * Order matters: alive must be true before the thread starts or the loop ends at once; mi and
	 * the seeded time or date must exist before the thread reads them; manageParameters must run
	 * before checkMarketStatus reads scCodeParam.
	 */
	protected void initScreenVariable() {
		alive = true;
		mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
		this.setSetValue(mi);
		manageParameters();
		getCountDownLine().setVisible(false);
	    getStatusLine().setBackground (getStatusLine_BgColor());
	    getStatusLine().setForeground (getStatusLine_FgColor()); 
	    timeThread = new Thread(this);
	    timeThread.setName("DateTimeLinePanel_timeThread");
		timeThread.start();
		
	    setFirmDetails(OrderControlTable.getOrderControlTable());
	    setMarketStatus(MsgManager.getInstance().getMktStatus());
	    checkMarketStatus(String.valueOf(MsgManager.getInstance().getMktStatus().getScCode()));
	    getCountDownLine().setAlignment(Label.CENTER);
	    
	    
	}
	
	
	
	/**
	 * @return Returns the chkStatus.
	 */
	public boolean isChkStatus() {
		return chkStatus;
	}




	/**
	 * @return Returns the countdownFlag.
	 */
	public boolean isCountdownFlag() {
		return countdownFlag;
	}

	
	
	public boolean isOption_date() {
		return option_date;
	}



	/**
	 * @return Returns the showCountDount.
	 */
	
	public boolean isShowCountDount() {
		return showCountDount;
	}


	
    /**
     * The colour setters ignore null, so a missing property leaves the yellow and black defaults;
     * ShowCountDown falls back to the current value, false unless set earlier.
     */
    private void manageParameters(){
        setStatusLine_BgColor(DPColor.getColor(Parameter.getParameterString(
	            getScreen().getPropertiesScreen(), "StatusLine_BgColor", null)));
	    setStatusLine_FgColor(DPColor.getColor(Parameter.getParameterString(
		        getScreen().getPropertiesScreen(), "StatusLine_FgColor", null)));
	    setScCodeParam(FieldsList.list(Parameter.getParameterString(getScreen().getPropertiesScreen(), "ScCode", ""), DELIMETER));
	    setShowCountDount(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), 
	            "ShowCountDown", isShowCountDount()));
    }



	public void resize() {}
	
	
	
	
	public void run() {
		// lastTime advances by exactly 1000 per tick instead of being reset to now, so a late
		// wake-up is caught up on the next polls and the clock does not drift.
		long lastTime = new Date().getTime();
		// An unset time is seeded from the local wall clock as HHmmss.
		if (getCurrentTime() < 0){
		  setCurrentTime(KNDate.toLong_HHmmss(new Date()));
		}
		while (alive) {
			try {
				Thread.sleep(250);
			} catch (Exception ex) {
			}
			long currTime = System.currentTimeMillis();
			if(isOption_date()){
				// The countdown logic below runs only in date mode.
				if (currTime - lastTime < 1000) continue;
				lastTime += 1000;
				if (!(getStatusLine().getText().equalsIgnoreCase(mi.getServerDate()))){
				 getStatusLine().setText(seperateDate(getCurrentDate())); 
				 if(isShowCountDount()){
					 getCountDownLine().setVisible(true);
					   if(isChkStatus()){
						   
						 // Wrapping back to 59 makes the red countdown repeat each minute for as
						 // long as chkStatus holds.
						 if(newSec == -1){
							 newSec=59;  
						 }
						 getCountDownLine().setBackground (Color.red);
						 getCountDownLine().setForeground (Color.yellow); 
	                     // Pads one digit to two, e.g. 7 shows as "07".
	                     if(newSec <10){
	                        getCountDownLine().setText("0"+String.valueOf(newSec));
	                     }
	                     else{
	                        getCountDownLine().setText(String.valueOf(newSec));
	                      }
	                     synchronized (this) { newSec--; }
					 }
				   else if(isCountdownFlag()){
					   // End of the black/green countdown: the flag is cleared both here and in
					   // the shared MarketStatus, the label is hidden, and newSec returns to 59.
					   if(newSec == -1){ 
						  MarketStatus ms = MsgManager.getInstance().getMktStatus();
						  ms.setCountdownFlag(false);
						  setCountdownFlag(false);
						  getCountDownLine().setVisible(false);
						  newSec=59;
					   }
					   getCountDownLine().setBackground (Color.black );
					   getCountDownLine().setForeground (Color.green);
					   if(newSec <10){
						   if(newSec == -1){ 
							  getCountDownLine().setText("");
							  getCountDownLine().setVisible(false);
						   }
	                        getCountDownLine().setText("0"+String.valueOf(newSec));
	                   }else{
	                        getCountDownLine().setText(String.valueOf(newSec));
	                   }
					   synchronized (this) { newSec--; }
				   }else{
					getCountDownLine().setVisible(false);
				   }
				 }
				
			   }
			}
			else  if (currTime - lastTime >= 1000){
				lastTime += 1000;
				
				// switch to the applet's login time once it is known
				if (!UseLoginTime) {
					// A login time of zero or less means it is not yet known, so the tick is
					// retried each second.
					long time = getScreen().getApplet().getLoginTime();
					if (time > 0) {
						setCurrentTime(time);
						UseLoginTime = true;
					}
				}
				
                // currentTime packs the clock as HHmmss in one long, e.g. 235959 gives hour 23,
                // min 59, sec 59; adding a second rolls it to 0, which displays as "0:00:00".
                long hour = getCurrentTime() / 10000;
	            long min = (getCurrentTime() % 10000) / 100;
	            long sec = getCurrentTime() % 100;
	            sec ++;
	            
	            // Carry example: 95959 gives sec 60, which becomes 0 with min 60, which becomes 0
	            // with hour 10, so the result is 100000.
	            if (sec >= 60){
	            	sec-=60;
	            	min++;
	            }
	            if (min >= 60){
	            	min-=60;
	            	hour++;
	            }
	            
	            // Wraps past midnight, so 235959 plus one second becomes 0.
	            if (hour >= 24){
	            	hour-=24;
	            }
	            
	            setCurrentTime(hour*10000+min*100+sec);
	            
	            // Publishes the advanced clock through a static setter on MainApplet.
	            MainApplet.setTimeCurrent(getCurrentTime());
	            getStatusLine().setText(seperateTime(getCurrentTime()));
	            
			}	
		}
	}



	/**
	 * Joins two-character groups with '-', e.g. "250315" gives "25-03-15"; a trailing odd
	 * character is dropped because the loop stops at length minus 2.
	 */
	public String seperateDate(String time) {
	    int i=0;
	    String cur_time=time+"";
	    time_now="";
	    for(i=0;i<=cur_time.length()-2;i+=2)
	    {
	    time_now=time_now==""? cur_time.substring(i,i+2):time_now+"-"+ cur_time.substring(i,i+2); 
	    }
		return time_now;
	}




    /**
     * Left-pads to five digits and then takes pairs from the right, joined by ':', with a single
     * leftover digit placed first. 93005 gives "9:30:05", and 5 becomes "00005", giving "0:00:05".
     * Any exception leaves whatever has been built so far.
     */
    public String seperateTime(long time) {
        String cur_time=time+"";
        while (cur_time.length() < 5) cur_time = "0" + cur_time;
        time_now="";
        int i=cur_time.length();
        try{
        while (i>0){
        time_now=time_now==""? cur_time.substring(i-2,i):(i==1?cur_time.substring(i-1,i)+":"+time_now :cur_time.substring(i-2,i)+":"+time_now);
        i=i-2;
        }
        }catch (Exception e){}
        return time_now;
    }




	/**
	 * @param chkStatus The chkStatus to set.
	 */
	public void setChkStatus(boolean chkStatus) {
		this.chkStatus = chkStatus;
	}




	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.component.ColumnSelectable#setColumnSettingDefault(java.lang.String[])
	 */
	public void setColumnSettingDefault(String[] columnSettingDefault) {
		this.columnSettingDefault = columnSettingDefault;
		this.columnSetting = columnSettingDefault;
	}
	
	
	/**
	 * @param countdownFlag The countdownFlag to set.
	 */
	public void setCountdownFlag(boolean countdownFlag) {
		this.countdownFlag = countdownFlag;
	}
	

	public void setCurrentDate(String setvalue) {
		this.currentDate = setvalue;
	}
	
	
	
	
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}




	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.component.ColumnSelectable#setDefaultColumnSetting(java.lang.String[])
	 */
	public void setDefaultColumnSetting(String[] columnSetting) {
		this.columnSetting = columnSetting;
	} 


    /**
     * Returns early on null; otherwise the method does nothing.
     */
    public void setFirmDetails(OrderControlTable ordCtrlTab){
		if (ordCtrlTab == null) return;
    }
	
	

public void setMarketStatus(com.fs.fisweb.market.data.MarketStatus mktStatus){
	
}
	

public void setOption_date(boolean option_date) {
		this.option_date = option_date;
	}




	public void setRepaint(boolean r) {}




	/**
	 * @param scCodeParam The scCodeParam to set.
	 */
	public void setScCodeParam(String[] scCodeParam) {
		this.scCodeParam = scCodeParam;
	}




	/**
	 * Date mode copies the server date; time mode copies the indicator time only until the login
	 * time has been adopted.
	 */
	public void setSetValue(MarketIndicator mi) {
		if(isOption_date()){
		   this.setCurrentDate(mi.getServerDate());
		}else{
			if (!UseLoginTime) {
				this.setCurrentTime(mi.getIUTime());
			}
	    }
	}



	/**
	 * @param showCountDount The showCountDount to set.
	 */
	public void setShowCountDount(boolean showCountDount) {
		this.showCountDount = showCountDount;
	}



	/**
	 * @param statusLine_BgColor The statusLine_BgColor to set.
	 */
	public void setStatusLine_BgColor(Color statusLine_BgColor) {
		// A null colour keeps the previous value.
		if (statusLine_BgColor == null) return;
		StatusLine_BgColor = statusLine_BgColor;
	}



	/**
	 * @param statusLine_FgColor The statusLine_FgColor to set.
	 */
	public void setStatusLine_FgColor(Color statusLine_FgColor) {
		if (statusLine_FgColor == null) return;
		StatusLine_FgColor = statusLine_FgColor;
	}




	public void update(Observable msgB) {}
	

	
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}




	/**
	 * Repaint is turned off while the array is processed and turned back on at the end;
	 * non-matching elements are skipped.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if(updatedBsctObj == null)return;

		setRepaint(false);

		for (int i = 0; i < updatedBsctObj.length; i++) {

			if(updatedBsctObj[i] instanceof OrderControlTable){
				setFirmDetails( (OrderControlTable) updatedBsctObj[i] );
			}

			else if(updatedBsctObj[i] instanceof MarketStatus){
				setMarketStatus((MarketStatus) updatedBsctObj[i]);
				MarketStatus mkt = (MarketStatus)updatedBsctObj[i];
				// checkMarketStatus runs before countdownFlag is set below, so on the first
				// countdown status a matching code can set chkStatus, which is then cleared to
				// hand over to the black/green countdown.
				checkMarketStatus(String.valueOf(mkt.getScCode()));
				if(mkt.isCountdownFlag()){
				  if(isChkStatus()){
					setChkStatus(false);
				   }
				 setCountdownFlag(true);
				 getStatusLine().setBounds(0, 0, 60, 23);
				}
			}
		}

		setRepaint(true);
	}

}
