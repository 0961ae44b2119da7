/*
 * Shows a one-row status grid whose columns, chosen by each column's data type, display market
 * index figures, firm details, user and channel IDs, market status, a ticking clock, a seconds
 * countdown and three connection signal images. initialize builds the child components and two
 * rotation lists of index names. initScreenVariable then reads the screen parameters, fills the
 * columns through setSetValue, setSetIndexValue and setMarketValue, and starts the background
 * threads. After that, updateBsctByTime and updateBsctSometimes refresh the values. The clock,
 * timer, status countdown, heartbeat and rotation threads all poll the volatile exitThread flag,
 * which destroy sets to stop them, and the two countdown threads share the newSec counter.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnList;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.ConnectionStatusDialog;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_mas.ATM;
import com.fs.fisweb.market.msg.system.HCA;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;

@SuppressWarnings({"serial"})
public class StatusLinePanel extends BasePanel implements ColumnSelectable, Runnable {
    // Separator for the ScCode screen parameter, so a value such as "A,B" yields two status codes
    // in scCodeParam.
    private static final char DELIMETER = ',';
    // Created lazily by getStatusGrid with a single row; each display call below writes to row 0
    // at the column index that matches the position in getColumnList().
    private ScsGrid ivjStatusGrid = null;
    private ColumnList columnList = null;
    // Holds the thread that runs this panel's run() method; it is created only when a time or
    // countdown column was found.
    private Thread timeThread = null;
    // Clock value packed as HHmmss in one long, for example 93015 for 09:30:15; a value of 0 or
    // less means not yet seeded. setCurrentTime also copies each new value into MainApplet's
    // shared time.
    private long currentTime = -1;
    // Grid column of the clock, recorded by setSetValue from an "IUTime" column; the clock thread
    // draws only while it is 0 or more.
    private int timeColumn = -1;
    // Chooses between the status code text and the status name in the MarketStatus column; read
    // from the ShowStatusCode parameter.
    private boolean showStatusCode = true;
    // Formatter used by the column fill methods; each background thread builds its own DPCompare
    // rather than using this one.
    private DPCompare compare;
    // Starts true so that no loop runs before initScreenVariable clears it; volatile because every
    // worker thread polls it, and destroy sets it back to true to stop them all.
    private volatile boolean exitThread = true;
    // Only 0 or 1, as setMarketType enforces; 1 turns on the rotating index and market columns
    // filled by setSetIndexValue and setMarketValue.
    private int marketType = 0;
    private String userID = "";
    // Background color resolved from the BaseColor parameter; hasBaseColor tells the fill methods
    // to recolor the columns with it through forceBaseColor.
    private Color baseColor = null;
    private boolean hasBaseColor = false;
    // Text appended after the channel ID in the ChID column, such as ".3.7" for market ID 3 and
    // getRiscID() 7, or empty when the market ID is 0.
    public String ChID_suffix = "";

    // Keeps the status countdown thread ticking; set by checkMarketStatus, and clearing it lets
    // that thread restore the layout and end.
    private boolean chkStatus = false;
    // Grid column of the countdown, recorded from a "CountDown" column; values of 0 or less mean
    // there is none, and the threads skip drawing then.
    private int countDownColumn = -1;
    // Seconds left, shown as two digits; the countdown threads lower it once per second, and
    // checkMarketStatus resets it to 59.
    byte newSec = 59;
    // Status codes, compared without regard to case, that start the red and yellow status
    // countdown in checkMarketStatus.
    private String[] scCodeParam;
    // While set, callThreadCountDown keeps counting; that thread clears the flag itself when
    // newSec passes 0.
    private boolean countdownFlag = false;
    // Format letter passed to DPCompare.setTime for the clock; the first non-blank character of
    // the TimeFormat parameter replaces it.
    private char timeFormat = 'T';
    // Color name used for the clock and countdown cells; taken from the BaseColor parameter or
    // from the background of the IUTime or CountDown column.
    private String timeBaseColor = null;
    // Grid column settings with the countdown column at its configured width; GridString_notCount
    // is the same layout with that width merged into the preceding column.
    private String[] GridString_count = null;
    private String[] GridString_notCount = null;

    // Turns on the three signal images, the heartbeat sender and the per-second signal updates in
    // run().
    private boolean showSignal = false;
    // Round trip in milliseconds below which the MKT signal shows green; slower replies show
    // yellow.
    private int BestWaitResponseTime = 20;
    // Heartbeat sequence number, from 0 to 9999, wrapping back to 0 after 9999.
    private int sequenceSignalMsg;
    // Milliseconds from sending the last heartbeat to seeing its reply flag; written by the sender
    // thread and read by run().
    private long intervalTimeSignal;
    // Pause in milliseconds after each heartbeat round before the next one is sent.
    private int intervalTimeOfSending = 5000;
    // Longest wait in milliseconds for a heartbeat reply; past it, the sender sets the reply flag
    // itself so that the round ends.
    private int waitingTime = 8000;
    // Signal images laid out left to right as PC, MKT and ORD, each 13 by 19 pixels.
    private ImageButton ivjsignalMKT = null;
    private ImageButton ivjsignalPC = null;
    private ImageButton ivjsignalORD = null;
    // Set once run() adopts the applet's login time as its clock base; after that, setSetValue no
    // longer seeds the clock.
    private boolean UseLoginTime;

    // One listener is shared by the three signal images and dispatches on the event source.
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    class IvjEventHandler implements java.awt.event.MouseListener {
        @Override
        public void mouseClicked(java.awt.event.MouseEvent arg1) {
        }

        @Override
        public void mouseEntered(java.awt.event.MouseEvent arg1) {
        }

        @Override
        public void mouseExited(java.awt.event.MouseEvent arg1) {
        }

        @Override
        public void mousePressed(java.awt.event.MouseEvent arg1) {
        }

        /**
         * Each image routes through its own connEtoC method, which catches anything thrown; all
         * three handlers end in popupConnectionStatusDlg.
         */
        @Override
        public void mouseReleased(java.awt.event.MouseEvent e) {
            if (e.getSource() == StatusLinePanel.this.getsignalORD()) {
                StatusLinePanel.this.connEtoC1(e);
            }
            if (e.getSource() == StatusLinePanel.this.getsignalMKT()) {
                StatusLinePanel.this.connEtoC2(e);
            }
            if (e.getSource() == StatusLinePanel.this.getsignalPC()) {
                StatusLinePanel.this.connEtoC3(e);
            }
        }
    }

    // Set at the end of initScreenVariable; until then the two update callbacks return at once, so
    // data arriving early does not touch columns that have not been filled.
    private boolean pInitialized;
    // True while the grid uses the count layout, so the threads switch layouts only when the state
    // changes instead of every second.
    private boolean onCount = false;
    // Element copy of the default column settings, made in initScreenVariable and returned to the
    // column chooser.
    private String[] columnSettingAll;
    private String[] columnSettingDefault;
    private String[] columnSetting;

    // Milliseconds between index rotations in switchMktThread; the timeSwitchMkt parameter
    // overrides it.
    private long timeSwitchMkt = 5000;
    // Element 0 is also kept out of the market rotation and selects the main index in setSetValue;
    // element 1 selects the index used by the Set50 columns.
    private String[] FixIndexList =
            new String[]{".SET", ".SET50", ".MAI"}; // Index Name ที่ห้ามซ้ำใน Hash switch (ให้ตั้งชื่อ .ไว้หน้าชื่อ)

    // Names the index rotation cycles through; switchIndex is the next position and switchIndexKey
    // the name now shown, while hmSwitchIndex holds the same names as keys for label lookups.
    private String[] switchIndexList;
    private int switchIndex = 0;
    private String switchIndexKey = "";
    private Hashtable hmSwitchIndex = null;

    // Same structure for the market rotation, built from market-group indexes.
    private String[] switchMarketList;
    private int switchMarket = 0;
    private String switchMarketKey = "";
    private Hashtable hmSwitchMarket = null;

    // Builds only the components and the rotation lists; values and threads wait for
    // initScreenVariable.
    public StatusLinePanel() {
        initialize();
    }

    // Runs the red and yellow status countdown. Each second while chkStatus holds, it switches to
    // the count layout once, draws newSec as two digits and counts down, wrapping from 0 back to
    // 59. When chkStatus is cleared, the loop restores the no-count layout and the thread ends;
    // exitThread also ends it. For example, newSec 7 is drawn as "07" and then becomes 6.
    private void callThreadChkStatus() {
        Thread t = new Thread("StatusLinePanel_callThreadChkStatus") {
            @Override
            public void run() {
                DPCompare compare = new DPCompare(getSchema());
                try {
                    while (!isExitThread()) {
                        if (isChkStatus()) {
                            // Sleeping first means the first value appears one second after the
                            // thread starts.
                            Thread.sleep(1000);

                            // Switching only while onCount is false avoids resetting the column
                            // settings and refreshing the grid on every tick.
                            if (!onCount && getGridString_count() != null) {
                                getStatusGrid().setColumnSettings(
                                        ScreenFunction.getNewcolumnSettingsGrid(getGridString_count()));
                                getStatusGrid().refresh();
                                onCount = true;
                            }

                            // After "00" is shown the counter is -1, so this wraps it to 59 and
                            // the countdown repeats for as long as the status code holds.
                            if (newSec == -1) {
                                newSec = 59;
                            }
                            compare.setBackground(Color.red);
                            compare.setForeground(Color.yellow);

                            if (newSec

                                    < 10)
                                compare.setText("0" + String.valueOf(newSec));

                            else
                                compare.setText(String.valueOf(newSec));

                            newSec--;
                            // Column 0 counts as no countdown column, matching the check in
                            // initScreenVariable.
                            if (getCountDownColumn() > 0) {
                                compare.displayField(getStatusGrid(), 0, getCountDownColumn());
                            }

                            // Jumps back to the loop test so the layout restore below is reached
                            // only after chkStatus is cleared.
                            continue;
                        }
                        if (onCount && getGridString_notCount() != null) {
                            getStatusGrid().setColumnSettings(
                                    ScreenFunction.getNewcolumnSettingsGrid(getGridString_notCount()));
                            getStatusGrid().refresh();
                            onCount = false;
                        }
                        // Returning ends the thread; a later matching status starts a new one from
                        // checkMarketStatus.
                        return;
                    }

                } catch (java.lang.Exception e) {
                    System.out.println("Exception in calThreadChkStatus()");
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    // Runs the green-on-black countdown while countdownFlag holds, drawing newSec each second.
    // When newSec passes 0, it clears the flag on both the shared MarketStatus and this panel and
    // restores the no-count layout. The next pass then sees the flag off, blanks the countdown
    // cell and returns. Unlike the status countdown, it does not wrap back to 59.
    private void callThreadCountDown() {
        Thread t = new Thread("StatusLinePanel_callThreadCountDown") {
            @Override
            public void run() {
                DPCompare compare = new DPCompare(getSchema());
                try {
                    while (!isExitThread()) {
                        // Ending path: the countdown cell is emptied before the thread stops, so
                        // no old seconds stay on screen.
                        if (!isCountdownFlag()) {
                            compare.setText("");
                            compare.displayField(getStatusGrid(), 0, getCountDownColumn());
                            return;
                        }
                        Thread.sleep(1000);

                        // Reaching -1 means "00" has already been shown; the continue leads back
                        // to the flag check above, which blanks the cell and returns.
                        if (newSec == -1) {
                            MarketStatus ms = MsgManager.getInstance().getMktStatus();
                            ms.setCountdownFlag(false);
                            setCountdownFlag(false);
                            if (onCount && getGridString_notCount() != null) {
                                getStatusGrid().setColumnSettings(
                                        ScreenFunction.getNewcolumnSettingsGrid(getGridString_notCount()));
                                getStatusGrid().repaint();
                                onCount = false;
                            }
                            continue;
                        }

                        if (!onCount && getGridString_count() != null) {
                            getStatusGrid().setColumnSettings(
                                    ScreenFunction.getNewcolumnSettingsGrid(getGridString_count()));
                            getStatusGrid().refresh();
                            onCount = true;
                        }

                        // Green on black sets this countdown apart from the red and yellow status
                        // countdown.
                        compare.setBackground(Color.black);
                        compare.setForeground(Color.green);
                        if (newSec < 10) {
                            compare.setText("0" + String.valueOf(newSec));
                        } else {
                            compare.setText(String.valueOf(newSec));
                        }

                        newSec--;
                        if (getCountDownColumn() > 0) {
                            compare.displayField(getStatusGrid(), 0, getCountDownColumn());
                        }
                    }
                } catch (java.lang.Exception e) {
                    System.out.println("Exception in callThreadCountDown()");
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    // Runs the clock. The time is seeded from currentTime, then the applet's shared time, then the
    // local clock. It is split into hour, minute and second and advanced by one second after each
    // pass. When the applet's trick-time flag is set, the pass skips its sleep, resyncs from the
    // local clock or the applet time, and clears the flag. Otherwise it draws its own counters, or
    // local time when client time is configured. Every drawn value is also stored through
    // setCurrentTime.
    private void callThreadTime() {
        Thread t = new Thread("StatusLinePanel_callThreadTime") {
            @Override
            public void run() {
                DPCompare compare = new DPCompare(getSchema());
                try {
                    if (getCurrentTime() <= 0) {
                        if (MainApplet.getTimeCurrent() <= 0) {
                            setCurrentTime(KNDate.toLong_HHmmss(new Date()));
                        } else {
                            setCurrentTime(MainApplet.getTimeCurrent());
                        }
                    }
                    // HHmmss is split by division; for example, 143005 gives hour 14, minute 30
                    // and second 5.
                    int hour = (int) (getCurrentTime() / 10000);
                    int min = (int) ((getCurrentTime() % 10000) / 100);
                    int sec = (int) (getCurrentTime() % 100);
                    for (; ; ) {
                        if (isExitThread()) {
                            break;
                        }
                        // With a trick-time request pending, the sleep is skipped so the resync
                        // below happens at once.
                        if (!MsgManager.getInstance().getApplet().isTrickTime()) {
                            try {
                                Thread.sleep(1000);
                            } catch (Exception e) {

                            }

                        }
                        // Without a time column nothing is drawn, but the counters below still
                        // advance on each pass.
                        if (getTimeColumn() >= 0) {
                            if (MsgManager.getInstance().getApplet().isTrickTime()) {
                                if (IFisScreenParameter.getSelf().isUseClientTime()) {
                                    setCurrentTime(KNDate.toLong_HHmmss(new Date()));
                                    MainApplet.setTimeCurrent(getCurrentTime());
                                } else {

                                    setCurrentTime(MainApplet.getTimeCurrent());
                                }

                                // Clearing the flag makes the resync happen once per request;
                                // later passes return to the one-second sleep.
                                MsgManager.getInstance().getApplet().setTrickTime(false);
                                compare.compareZ(0.0, 0.0, getTimeBaseColor());
                                if (IFisScreenParameter.getSelf().isUseClientTime()) {
                                    compare.setTime(String.valueOf(getCurrentTime()), getTimeFormat());
                                } else {

                                    compare.setTime(String.valueOf(MainApplet.getTimeCurrent()), getTimeFormat());
                                }

                                compare.displayField(getStatusGrid(), 0, getTimeColumn());
                                // The counters restart from the applet's time, so the following
                                // seconds continue from the resynced value.
                                hour = (int) MainApplet.getTimeCurrent() / 10000;
                                min = (int) (MainApplet.getTimeCurrent() % 10000) / 100;
                                sec = (int) MainApplet.getTimeCurrent() % 100;
                            } else {
                                if (IFisScreenParameter.getSelf().isUseClientTime()) {
                                    setCurrentTime(KNDate.toLong_HHmmss(new Date()));
                                } else {

                                    // Rebuilds HHmmss from the counters; for example, 9, 5 and 3
                                    // give 90503.
                                    setCurrentTime(hour * 10000 + min * 100 + sec);
                                }

                                compare.compareZ(0.0, 0.0, getTimeBaseColor());
                                compare.setTime(String.valueOf(getCurrentTime()), getTimeFormat());
                                compare.displayField(getStatusGrid(), 0, getTimeColumn());
                            }
                        }
                        // Carries seconds into minutes and minutes into hours and wraps at 24, so
                        // 23:59:59 advances to 0:00:00.
                        if (++sec >= 60) {
                            sec -= 60;
                            min++;
                        }
                        if (min >= 60) {
                            min -= 60;
                            hour++;
                        }

                        if (hour >= 24) {
                            hour -= 24;
                        }
                    }
                } catch (java.lang.Exception ex) {
                    System.out.println("exception date");
                    ex.printStackTrace();
                }
            }
        };
        t.start();
    }

    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    // Starts the status countdown when scCode matches any ScCode entry, ignoring case, while
    // callThreadCountDown's flag is off, resetting newSec to 59 first. In every other case
    // chkStatus is cleared, which ends a running status countdown and restores its layout. Each
    // matching call starts a new thread.
    private void checkMarketStatus(String scCode) {
        for (int i = 0; i < getScCodeParam().length; i++) {
            if (scCode.equalsIgnoreCase(getScCodeParam()[i])) {
                if (isCountdownFlag() == false) {
                    newSec = 59;
                    setChkStatus(true);
                    callThreadChkStatus();
                    return;
                }
            }
        }
        setChkStatus(false);
    }

    @Override
    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }

    @Override
    public void clear() {
    }

    // Wraps the ORD image handler so that any Throwable is printed instead of propagating out of
    // the mouse event.
    private void connEtoC1(java.awt.event.MouseEvent arg1) {
        try {
            this.signalORD_MouseReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(java.awt.event.MouseEvent arg1) {
        try {
            this.signalMKT_MouseReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(java.awt.event.MouseEvent arg1) {
        try {
            this.signalPC_MouseReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    // Stops every polling loop; run() then calls super.destroy once its own loop sees the flag.
    @Override
    public void destroy() {
        exitThread = true;
    }

    // When the cell's text color equals the base color, the text switches to FORE11, or to FORE10
    // if the base color already is FORE11, so it stays readable; the background then takes the
    // base color.
    private void forceBaseColor(int col) {
        if (getBaseColor().equals(getStatusGrid().getCellForeColor(0, col))) {
            if (getBaseColor().equals(this.getForeground("FORE11"))) {
                getStatusGrid().setCellForeColor(0, col, this.getForeground("FORE10"));
            } else {
                getStatusGrid().setCellForeColor(0, col, this.getForeground("FORE11"));
            }
        }

        getStatusGrid().setCellBackColor(0, col, getBaseColor());
    }

    // Column-aware variant used after the full fills. The "ID :" label takes the BACK10 colors,
    // and the UserID cell takes TOTAL2 with foreground and background swapped, so both keep their
    // own look. Every other column, and a missing ColumnData, gets the same treatment as
    // forceBaseColor(int).
    private void forceBaseColor(int col, ColumnData cd) {
        if (cd != null) {
            if (cd.getType().equalsIgnoreCase("text") && cd.getText().equalsIgnoreCase("ID :")) {
                getStatusGrid().setCellForeColor(0, col, this.getForeground("BACK10"));
                getStatusGrid().setCellBackColor(0, col, this.getBackground("BACK10"));

            } else if (cd.getType().equalsIgnoreCase("UserID")) {
                getStatusGrid().setCellForeColor(0, col, this.getBackground("TOTAL2"));
                getStatusGrid().setCellBackColor(0, col, this.getForeground("TOTAL2"));

            } else {
                if (getBaseColor().equals(getStatusGrid().getCellForeColor(0, col))) {
                    if (getBaseColor().equals(this.getForeground("FORE11"))) {
                        getStatusGrid().setCellForeColor(0, col, this.getForeground("FORE10"));
                    } else {
                        getStatusGrid().setCellForeColor(0, col, this.getForeground("FORE11"));
                    }
                }
                getStatusGrid().setCellBackColor(0, col, getBaseColor());
            }
        } else {
            if (getBaseColor().equals(getStatusGrid().getCellForeColor(0, col))) {
                if (getBaseColor().equals(this.getForeground("FORE11"))) {
                    getStatusGrid().setCellForeColor(0, col, this.getForeground("FORE10"));
                } else {
                    getStatusGrid().setCellForeColor(0, col, this.getForeground("FORE11"));
                }
            }
            getStatusGrid().setCellBackColor(0, col, getBaseColor());
        }
    }

    // Builds a heartbeat message whose sequence is sequenceSignalMsg padded by
    // KnFormat.padSpaceBeforeString to four characters; the sender thread advances the number
    // after each round.
    private HCA generageHCA() {
        HCA hca = new HCA(getScreen());
        hca.setSequence(KnFormat.padSpaceBeforeString(String.valueOf(sequenceSignalMsg), 4));
        return hca;
    }

    private Color getBaseColor() {
        return baseColor;
    }

    private int getBestWaitResponseTime() {
        return BestWaitResponseTime;
    }

    private static void getBuilderData() {
    }

    private String getChID_suffix() {
        return ChID_suffix;
    }

    @Override
    public String[] getColumnSettingAll() {
        return columnSettingAll;
    }

    @Override
    public String[] getColumnSettingDefault() {
        return columnSettingDefault;
    }

    public int getCountDownColumn() {
        return countDownColumn;
    }

    private long getCurrentTime() {
        return currentTime;
    }

    @Override
    public String[] getDefaultColumnSetting() {
        return this.columnSetting;
    }

    private String[] getGridString_count() {
        return GridString_count;
    }

    private String[] getGridString_notCount() {
        return GridString_notCount;
    }

    @Override
    public ScsGrid getGridToSetting() {
        return getStatusGrid();
    }

    public int getIntervalTimeOfSending() {
        return intervalTimeOfSending;
    }

    public int getMarketType() {
        return marketType;
    }

    public String[] getScCodeParam() {
        return scCodeParam;
    }

    // Lazily builds the MKT image at x 13, between PC at 0 and ORD at 26, starting with the blank
    // picture.
    private ImageButton getsignalMKT() {
        if (ivjsignalMKT == null) {
            try {
                ivjsignalMKT = new ImageButton();
                ivjsignalMKT.setName("signalMKT");
                ivjsignalMKT.setImageStretch(false);
                ivjsignalMKT.setShowHandCursor(false);
                ivjsignalMKT.setInvisibleIfNoPic(true);
                ivjsignalMKT.setBounds(13, 0, 13, 19);
                ivjsignalMKT.setEnabled(true);
                ivjsignalMKT.setImageFile("images/blank.jpg");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjsignalMKT;
    }

    private ImageButton getsignalORD() {
        if (ivjsignalORD == null) {
            try {
                ivjsignalORD = new ImageButton();
                ivjsignalORD.setName("signalORD");
                ivjsignalORD.setImageStretch(false);
                ivjsignalORD.setShowHandCursor(false);
                ivjsignalORD.setInvisibleIfNoPic(true);
                ivjsignalORD.setBounds(26, 0, 13, 19);
                ivjsignalORD.setEnabled(true);
                ivjsignalORD.setImageFile("images/blank.jpg");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjsignalORD;
    }

    private ImageButton getsignalPC() {
        if (ivjsignalPC == null) {
            try {
                ivjsignalPC = new ImageButton();
                ivjsignalPC.setName("signalPC");
                ivjsignalPC.setImageStretch(false);
                ivjsignalPC.setShowHandCursor(false);
                ivjsignalPC.setInvisibleIfNoPic(true);
                ivjsignalPC.setBounds(0, 0, 13, 19);
                ivjsignalPC.setEnabled(true);
                ivjsignalPC.setImageFile("images/blank.jpg");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjsignalPC;
    }

    // Lazily builds the one-row grid with one default column and no header, disabled so that it
    // receives no input. A column setting is a '|'-separated string in which field 3 is the width,
    // as setGridString_notCount relies on. Here, splitting gives an empty field 0, CENTER, CENTER
    // and width 35.
    private ScsGrid getStatusGrid() {
        if (ivjStatusGrid == null) {
            try {
                ivjStatusGrid = new ScsGrid();
                ivjStatusGrid.setName("StatusGrid");
                String[] ivjLocal40columnSettings = {"|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"};
                ivjStatusGrid.setColumnSettings(ivjLocal40columnSettings);
                ivjStatusGrid.setBounds(0, 0, 37, 20);
                ivjStatusGrid.setEnabled(false);
                ivjStatusGrid.setShowHeader(false);
                ivjStatusGrid.setNumberOfRows(1);
                ivjStatusGrid.setGridTextFontAutoResize(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjStatusGrid;
    }

    private String getTimeBaseColor() {
        return timeBaseColor;
    }

    private int getTimeColumn() {
        return timeColumn;
    }

    private char getTimeFormat() {
        return timeFormat;
    }

    public String getUserID() {
        return userID;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    // Prints the stack trace to standard output; callers carry on afterwards.
    private void handleException(java.lang.Throwable exception) {
        exception.printStackTrace(System.out);
    }

    @Override
    public boolean handleKeyPressed(KeyEvent e) {
        return false;
    }

    private void initConnections() throws java.lang.Exception {
        this.getsignalORD().addMouseListener(this.ivjEventHandler);
        this.getsignalMKT().addMouseListener(this.ivjEventHandler);
        this.getsignalPC().addMouseListener(this.ivjEventHandler);
    }

    // Sends an ATM request, adds the three signal images and the grid, attaches the mouse
    // listener, and registers the panel as the grid's column chooser. It then sorts every named
    // index from SectorsTable into either the market rotation (group type 'M', except
    // FixIndexList[0]) or the index rotation. The fixed names are dropped from the index rotation.
    // Both sets are copied into arrays, and each array's first entry becomes the initial key.
    private void initialize() {
        try {
            MsgManager.getInstance().send(new ATM().getMsg());
            setName("StatusLinePanel");
            setSize(320, 200);
            add(getsignalPC(), getsignalPC().getName());
            add(getsignalMKT(), getsignalMKT().getName());
            add(getsignalORD(), getsignalORD().getName());
            add(getStatusGrid(), getStatusGrid().getName());
            // Listeners are attached after the images exist and have been added, since the getters
            // create them on first use.
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Registered outside the try, so a failure in the setup above does not skip the
        // registration.
        getGridToSetting().setColumnSelectTable(this);

        Enumeration keys = SectorsTable.getIndexsByNameHash().keys();
        Sector sect = null;
        String idxName = "";

        hmSwitchIndex = new Hashtable();
        hmSwitchMarket = new Hashtable();

        if (keys != null) {
            while (keys.hasMoreElements()) {
                idxName = (String) keys.nextElement();
                sect = SectorsTable.getIndexByName(idxName);
                // A market-group index other than the first fixed name goes to the market
                // rotation; the first fixed name and every non-market index go to the index
                // rotation.
                if (sect.getGroupType() == 'M' && !idxName.equals(this.FixIndexList[0])) {
                    hmSwitchMarket.put(idxName, idxName);
                } else {
                    hmSwitchIndex.put(idxName, idxName);
                }

                // Fixed names are removed after insertion, so none of them stays in the index
                // rotation; market-group fixed names other than element 0 stay in the market
                // rotation.
                for (int j = 0; j < this.FixIndexList.length; j++) {
                    if (idxName.equals(this.FixIndexList[j].trim())) {
                        hmSwitchIndex.remove(idxName);
                    }
                }
            }
        }

        // The order follows the Hashtable's enumeration, so the rotation order is not sorted.
        switchIndexList = new String[hmSwitchIndex.size()];
        keys = hmSwitchIndex.keys();
        int cnt = 0;
        while (keys.hasMoreElements()) {
            idxName = (String) keys.nextElement();
            switchIndexList[cnt++] = idxName;
            IFisSystem.println("Add switchIndexList [" + idxName + "]");
        }
        // At least one index must remain; otherwise reading element 0 throws
        // ArrayIndexOutOfBoundsException.
        switchIndexKey = switchIndexList[0];

        switchMarketList = new String[hmSwitchMarket.size()];
        keys = hmSwitchMarket.keys();
        cnt = 0;
        while (keys.hasMoreElements()) {
            idxName = (String) keys.nextElement();
            switchMarketList[cnt++] = idxName;
            IFisSystem.println("Add switchMarketList [" + idxName + "]");
        }
        switchMarketKey = switchMarketList[0];
    }

    // Order matters here. compare must exist before any fill, and the parameters must be read
    // before resize and the fills. setSetValue must run before the thread check, because it
    // records the time and countdown columns.
    @Override
    protected void initScreenVariable() {
        compare = new DPCompare(getSchema());
        manageParameters();
        resize();
        if (isFisbrkStyle()) {
            setSetValue();
            setSetIndexValue();
            setMarketValue();
        } else {
            setSetValue();
            setSetIndexValue();
            setMarketValue();
        }

        // Column 0 does not count, so a clock or countdown placed first in the grid starts no
        // timer thread.
        if (getTimeColumn() > 0 || getCountDownColumn() > 0) {
            exitThread = false;
            timeThread = new Thread(this, "IUTimerThread");
            timeThread.start();

            // When the countdown does not sit directly before the clock, the current layout is
            // saved as the count layout. The derived layout, with the countdown folded into its
            // left neighbour, is then applied until a countdown starts.
            if ((getCountDownColumn() > 0)
                    && (getCountDownColumn() != getTimeColumn() - 1)) {
                setGridString_count(getStatusGrid().getColumnSettings());
                setGridString_notCount(getGridString_count());
                getStatusGrid().setColumnSettings(getGridString_notCount());
                getStatusGrid().refresh();
            }
        }

        setFirmDetails(OrderControlTable.getOrderControlTable());

        // Checks the status already held by MsgManager, so a matching status present at startup
        // begins its countdown at once.
        checkMarketStatus(String.valueOf(MsgManager.getInstance().getMktStatus().getScCode()));

        // The signal images and any Signal columns take the HL1 background when isFisstdxStyle()
        // holds, and TITLE1 otherwise.
        if (isFisstdxStyle()) {
            setSignalBgColor(getBackground("HL1"));
        } else {
            setSignalBgColor(getBackground("TITLE1"));
        }
        getsignalPC().setVisible(isShowSignal());
        getsignalMKT().setVisible(isShowSignal());
        getsignalORD().setVisible(isShowSignal());
        if (isShowSignal()) {
            sendHCA();
        }

        // Set only after every fill, so the update callbacks can run from now on.
        pInitialized = true;

        // columnSettingAll is a new array holding the same elements, so replacing an entry in one
        // array leaves the other as it was.
        columnSettingDefault = getDefaultColumnSetting();
        columnSettingAll = new String[getDefaultColumnSetting().length];
        for (int i = 0; i < columnSettingAll.length; i++) {
            columnSettingAll[i] = getDefaultColumnSetting()[i];
        }

        // Only market type 1 rotates the index and market columns.
        if (getMarketType() == 1) {
            switchMktThread();
        }
    }

    public boolean isChkStatus() {
        return chkStatus;
    }

    public boolean isCountdownFlag() {
        return countdownFlag;
    }

    public boolean isExitThread() {
        return exitThread;
    }

    public boolean isShowSignal() {
        return showSignal;
    }

    public boolean isShowStatusCode() {
        return showStatusCode;
    }

    // Standalone test frame that shows one panel and exits the JVM when its window closes.
    public static void main(String[] args) {
        try {
            Frame frame = new Frame();
            com.fs.fisweb.market.screen.component.StatusLinePanel aStatusLinePanel = new com.fs.fisweb.market.screen.component.StatusLinePanel();
            frame.add("Center", aStatusLinePanel);
            frame.setSize(aStatusLinePanel.getSize());
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    // Reads the screen properties, each time passing the current field value as the default, so an
    // absent key keeps it. BaseColor defaults to null, which leaves no base color, and ScCode
    // defaults to empty. The three signal timings are read only when ShowSignal is on.
    private void manageParameters() {
        setShowStatusCode(
                Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowStatusCode", isShowStatusCode()));
        setMarketType(
                Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MarketType", getMarketType()));
        setBaseColor(Parameter.getParameterString(getScreen().getPropertiesScreen(), "BaseColor", null));
        setScCodeParam(
                FieldsList.list(Parameter.getParameterString(getScreen().getPropertiesScreen(), "ScCode", ""), DELIMETER));
        setTimeFormat(Parameter.getParameterString(getScreen().getPropertiesScreen(), "TimeFormat", null));
        setShowSignal(
                Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowSignal", isShowSignal()));
        if (isShowSignal()) {
            setBestWaitResponseTime(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
                    "BestWaitResponseTime", getBestWaitResponseTime()));
            setIntervalTimeOfSending(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
                    "IntervalTimeOfSending", getIntervalTimeOfSending()));
            setWaitingTime(
                    Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WaitingTime", getWaitingTime()));
        }
        // Read through the int parameter getter, so the value is limited to int range.
        timeSwitchMkt = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "timeSwitchMkt",
                (int) timeSwitchMkt);
    }

    // Stores the click's x as the dialog location and shows the connection status dialog, but only
    // when signals are shown.
    public void popupConnectionStatusDlg(int x, int y) {
        if (isShowSignal()) {
            MsgManager.getInstance().getApplet().getConnectionObj().setLocation_x(x);
            ConnectionStatusDialog.showConnectionStatusDlg(MsgManager.getInstance().getApplet().getConnectionObj());
        }
    }

    // Sizes the panel to the grid. When isFisstdxStyle() holds and signals are on, the three
    // images are right-aligned: with a 300-pixel grid, ORD goes to x 283 (300 minus 13 minus 4),
    // MKT to 270 and PC to 257, each keeping its y.
    @Override
    public void resize() {
        setSize(getStatusGrid().getSize().width, getStatusGrid().getSize().height);
        if (isFisstdxStyle() && showSignal) {
            getsignalORD().setLocation(getStatusGrid().getSize().width - getsignalORD().getSize().width - 4,
                    getsignalORD().getLocation().y);
            getsignalMKT().setLocation(getsignalORD().getLocation().x - getsignalMKT().getSize().width,
                    getsignalMKT().getLocation().y);
            getsignalPC().setLocation(getsignalMKT().getLocation().x - getsignalPC().getSize().width,
                    getsignalPC().getLocation().y);
        }
    }

    // Timer thread body. It starts the clock thread, then polls every 250 ms and acts once per
    // elapsed second once today's market indicator is available. Each second it advances its own
    // HHmmss clock, switching once to the applet's login time when that becomes positive. When
    // signals are shown, it also updates the three images from the connection state and the
    // heartbeat replies. When exitThread is set the loop ends and super.destroy runs.
    @Override
    public void run() {
        long lastTime = new Date().getTime();
        callThreadTime();
        long clientTime = KNDate.toLong_HHmmss(new Date());
        while (!isExitThread()) {
            try {
                Thread.sleep(250);
            } catch (Exception e) {
            }

            long currTime = System.currentTimeMillis();
            if (getScreen().getApplet().getMsgM() == null)
                continue;
            MarketIndicator mi =
                    getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
            // Nothing happens until today's indicator exists and a full second has passed since
            // the last step.
            if (mi == null || currTime - lastTime < 1000)
                continue;

            // Advancing lastTime by exactly 1000 keeps the steps on a fixed grid; after a delay,
            // the following polls catch up one second each.
            lastTime += 1000;

            // The login time replaces the local start time once; UseLoginTime also stops
            // setSetValue from reseeding the clock.
            if (!this.UseLoginTime) {
                long time = getScreen().getApplet().getLoginTime();
                if (time > 0) {
                    clientTime = time;
                    this.UseLoginTime = true;
                }
            }
            long Thour = clientTime / 10000;
            long Tmin = ((clientTime % 10000) / 100);
            long Tsec = clientTime % 100;

            // Adds one second with carries, so 125959 becomes 130000 and 235959 becomes 0.
            Tsec += 1;
            if (Tsec >= 60) {
                Tsec -= 60;
                Tmin += 1;
            }

            if (Tmin >= 60) {
                Tmin -= 60;
                Thour += 1;
            }

            if (Thour >= 24) {
                Thour -= 24;
            }

            clientTime = Thour * 10000 + Tmin * 100 + Tsec;

            // PC shows orange on odd seconds and blank on even ones, so it blinks while this
            // thread runs.
            if (isShowSignal()) {
                if (Tsec % 2 == 1) {
                    setSignalImage(getsignalPC(), 3);
                } else {
                    setSignalImage(getsignalPC(), 0);
                }

                // When disconnected, MKT goes blank and the shared connection object is marked
                // signed out and disconnected before the dialog text is refreshed.
                if (getScreen().getApplet().getMsgM().isConnected() == false) {
                    setSignalImage(getsignalMKT(), 0);
                    MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
                    MsgManager.getInstance().getApplet().getConnectionObj()
                            .setConnectedStatus(ConnectionStatusDialog.getDisConnected());
                    ConnectionStatusDialog.setStatusText();
                } else if (getScreen().getApplet().isHCRReply()) {
                    if (intervalTimeSignal < getBestWaitResponseTime()) {
                        setSignalImage(getsignalMKT(), 2);
                    } else {
                        setSignalImage(getsignalMKT(), 1);
                    }
                    getScreen().getApplet().setHCRReply(false);
                }

                // ORD stays green while connected and blinks orange and blank otherwise.
                if (getScreen().getApplet().getMsgM().isConnected()) {
                    setSignalImage(getsignalORD(), 2);
                } else {
                    if (Tsec % 2 == 1) {
                        setSignalImage(getsignalORD(), 3);
                    } else {
                        setSignalImage(getsignalORD(), 0);
                    }
                }
            }
        }
        super.destroy();
    }

    // Heartbeat sender. Each round sends an HCA message and polls every 10 ms until the applet's
    // reply flag is set or waitingTime passes. It then records the elapsed time, advances the
    // sequence and sleeps for intervalTimeOfSending. It stops on exitThread or on the connection's
    // death flag. A timed-out round sets the reply flag itself, so with the defaults it records
    // more than 8000 ms and run() shows yellow.
    private void sendHCA() {
        Thread th = new Thread("StatusLinePanel_sendHCA") {
            @Override
            public void run() {
                while (!isExitThread()) {
                    if (getScreen().getApplet().getMsgM().isDeathFlag()) {
                        break;
                    }
                    long startTime = System.currentTimeMillis();
                    boolean overWaitingTime = false;
                    long max_wait_res = getWaitingTime();
                    getScreen().getApplet().getMsgM().send(generageHCA().getMsg());
                    try {
                        // Any exception, including an interrupt, abandons the rest of the round,
                        // and the outer loop starts the next one.
                        while (!overWaitingTime && !getScreen().getApplet().isHCRReply()) {
                            Thread.sleep(10);
                            if ((System.currentTimeMillis() - startTime) > max_wait_res) {
                                overWaitingTime = true;
                                getScreen().getApplet().setHCRReply(true);
                            }
                        }
                        intervalTimeSignal = System.currentTimeMillis() - startTime;

                        // Wraps after 9999 so that the padded sequence fits in four characters.
                        if (sequenceSignalMsg >= 9999) {
                            sequenceSignalMsg = 0;
                        } else {
                            sequenceSignalMsg++;
                        }

                        Thread.sleep(getIntervalTimeOfSending());
                    } catch (Exception e) {
                    }
                }
            }
        };
        th.start();
    }

    // A null name leaves the base color unset. Otherwise the upper-cased name is looked up as an
    // applet color field, whose background becomes the base color, and the same name becomes the
    // clock color.
    private void setBaseColor(String newBaseColor) {
        if (newBaseColor == null) {
            return;
        }

        baseColor = getScreen().getApplet().getColorField(newBaseColor.toUpperCase()).getBackground();
        hasBaseColor = true;
        setTimeBaseColor(newBaseColor);
    }

    private void setBestWaitResponseTime(int newBestWaitResponseTime) {
        BestWaitResponseTime = newBestWaitResponseTime;
    }

    // Does nothing when the suffix is unchanged; otherwise rewrites only the first ChID column
    // with the channel ID followed by the new suffix.
    public void setChID_suffix(String newChID_suffix) {
        if (this.ChID_suffix.equals(newChID_suffix)) {
            return;
        }

        this.ChID_suffix = newChID_suffix;
        ColumnData cd = null;
        for (int i = 0; i < getColumnList().size(); i++) {
            cd = getColumnList().getColumnData(i);
            if (cd.getType().equalsIgnoreCase("ChID")) {
                getStatusGrid().setGridCell(0, i,
                        KnFormat.getLong(getScreen().getApplet().getMsgM().getChannelID()) + this.ChID_suffix);
                break;
            }
        }
    }

    public void setChkStatus(boolean newChkStatus) {
        chkStatus = newChkStatus;
    }

    @Override
    public void setColumnSettingDefault(java.lang.String[] newColumnSetting) {
        this.columnSettingDefault = newColumnSetting;
        this.columnSetting = newColumnSetting;
    }

    public void setCountDownColumn(int newCountDownColumn) {
        countDownColumn = newCountDownColumn;
    }

    public void setCountdownFlag(boolean newCountdownFlag) {
        countdownFlag = newCountdownFlag;
    }

    private void setCurrentTime(long newCurrentTime) {
        currentTime = newCurrentTime;
        MainApplet.setTimeCurrent(currentTime);
    }

    @Override
    public void setDefaultColumnSetting(String[] newColumnSetting) {
        this.columnSetting = newColumnSetting;
    }

    public void setExitThread(boolean newExitThread) {
        exitThread = newExitThread;
    }

    // Fills the "No" columns with the FIRM order control value parsed as an integer, and the
    // "Name" columns with FIRM_SYMBOL. Both values come from OrderControlTable's static lookup;
    // the argument only stops the fill when it is null. Repainting is held off during the loop and
    // turned back on after it, even when an exception is caught.
    private void setFirmDetails(OrderControlTable ordCtrlTab) {
        if (ordCtrlTab == null) {
            return;
        }
        ColumnData cd = null;
        setRepaint(false);
        try {
            for (int j = 0; j < getColumnList().size(); j++) {
                cd = getColumnList().getColumnData(j);
                if (cd.getType().equalsIgnoreCase("No")) {
                    compare.invertColor(cd.getBgColor());
                    int firm = StringUtils.strToInt(OrderControlTable.getOrderControl("FIRM"));
                    compare.setText(KnFormat.getString(firm));
                    compare.displayField(getStatusGrid(), 0, j);

                    if (hasBaseColor) {
                        forceBaseColor(j);
                    }
                } else if (cd.getType().equalsIgnoreCase("Name")) {
                    compare.invertColor(cd.getBgColor());
                    compare.setText(OrderControlTable.getOrderControl("FIRM_SYMBOL"));
                    compare.displayField(getStatusGrid(), 0, j);

                    if (hasBaseColor) {
                        forceBaseColor(j);
                    }
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in StatusLinePanel : setFirmDetails");
            IFisSystem.println(e);
        }
        setRepaint(true);
    }

    private void setGridString_count(String[] newGridString_count) {
        GridString_count = newGridString_count;
    }

    // Derives the no-count layout. Every column is copied except the countdown column, whose width
    // is added to the column before it and then set to 0, with all other fields kept; for example,
    // widths 60 and 25 become 85 and 0. countDownColumn must be at least 1 so that a preceding
    // column exists, and an index outside the array copies the layout unchanged.
    private void setGridString_notCount(String[] gridCount) {
        GridString_notCount = new String[gridCount.length];
        for (int i = 0; i < GridString_notCount.length; i++) {
            if (i != getCountDownColumn()) {
                GridString_notCount[i] = gridCount[i];
            } else {
                // merge the countdown column's width into the preceding column and collapse it to zero width
                String fields[] = FieldsList.list(gridCount[i - 1], '|');
                String cd_fields[] = FieldsList.list(gridCount[i], '|');
                int x = StringUtils.strToInt(fields[3]);
                int y = StringUtils.strToInt(cd_fields[3]);
                String col = fields[0] + "|" + fields[1] + "|" + fields[2] + "|"
                        + KnFormat.getString((long) x + (long) y) + "|";
                String cd_col = cd_fields[0] + "|" + cd_fields[1] + "|" + cd_fields[2] + "|" + 0 + "|";
                // Fields 4 up to the second-to-last are joined back with '|', and the last field
                // is added without a trailing separator; the bounds come from the neighbour's
                // field count, so both settings are expected to have the same number of fields.
                for (int j = 4; j < fields.length - 1; j++) {
                    col += fields[j];
                    col += "|";
                    cd_col += cd_fields[j];
                    cd_col += "|";
                }

                col += fields[fields.length - 1];
                cd_col += cd_fields[fields.length - 1];
                GridString_notCount[i - 1] = col;
                GridString_notCount[i] = cd_col;
            }
        }
    }

    public void setIntervalTimeOfSending(int newIntervalTimeOfSending) {
        intervalTimeOfSending = newIntervalTimeOfSending;
    }

    // Fills each MarketStatus column from the given status, passing equal index values to
    // compareZ. It also stores the status code back into MsgManager's shared status. A null status
    // does nothing.
    private void setMarketStatus(MarketStatus mktStatus) {
        if (mktStatus == null) {
            return;
        }
        ColumnData cd = null;
        MarketIndicator mi =
                getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
        Sector sect = SectorsTable.getIndexByName(".SET");
        MarketIndicator setMi =
                (MarketIndicator) (mi.getTodayMarketIndicatorHash())
                        .get(Integer.valueOf((int) sect.getSectorRefNumber()));
        setRepaint(false);
        try {
            for (int i = 0; i < getColumnList().size(); i++) {
                cd = getColumnList().getColumnData(i);
                if (cd.getType().equalsIgnoreCase("MarketStatus")) {
                    compare.compareZ(setMi.getIndexValue(), setMi.getIndexValue(), cd.getBgColor());
                    if (isShowStatusCode()) {
                        compare.setText(mktStatus.getShowStatus(mktStatus.getScCode()));
                    } else {
                        compare.setText(mktStatus.getStatusName());
                    }
                    compare.displayField(getStatusGrid(), 0, i);
                    MsgManager.getInstance().getMktStatus().setScCode(mktStatus.getScCode());
                    if (hasBaseColor) {
                        forceBaseColor(i);
                    }
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in StatusLinePanel : setMarketStatus");
        }
        setRepaint(true);
    }

    // Any value other than 0 or 1 falls back to 0 and is logged.
    public void setMarketType(int newMarketType) {
        switch (newMarketType) {
            case 0:
            case 1:
                this.marketType = newMarketType;
                break;
            default:
                this.marketType = 0;
                IFisSystem.println("Invalid Market Type [" + newMarketType + "]");
        }
    }

    @Override
    public void setRepaint(boolean r) {
        getStatusGrid().setRepaint(r);
    }

    public void setScCodeParam(String[] newScCodeParam) {
        scCodeParam = newScCodeParam;
    }

    // Stores both coordinates on the shared connection object, but only when signals are shown.
    public void setScreenLocation(int x, int y) {
        if (isShowSignal()) {
            MsgManager.getInstance().getApplet().getConnectionObj().setLocation_x(x);
            MsgManager.getInstance().getApplet().getConnectionObj().setLocation_y(y);
        }
    }

    // Fills the non-rotating columns from today's and the previous day's market indicators, using
    // the FixIndexList[0] sector for most values and FixIndexList[1] for the Set50 columns. Each
    // column's type decides what is drawn; IUTime and CountDown only record their positions for
    // the threads. For market type 1 the index switches add nothing, and setMarketValue, which the
    // callers run right afterwards, writes those columns from the rotating market. If today's
    // indicator is missing, the method returns at once.
    private void setSetValue() {
        MarketIndicator miSet = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator();
        MarketIndicator miSetPrev = MsgManager.getInstance().getMarketIndicatorTable().getPrevMarketIndicator();
        if (miSet == null) {
            return;
        }
        Hashtable miSetHash = miSet.getTodayMarketIndicatorHash();
        Hashtable miSetPrevHash = miSetPrev.getPrevMarketIndicatorHash();

        Sector sect = SectorsTable.getIndexByName(this.FixIndexList[0]);
        MarketIndicator todayMiSet =
                (MarketIndicator) miSetHash.get(Integer.valueOf((int) sect.getSectorRefNumber()));
        MarketIndicator prevMiSet =
                (MarketIndicator) miSetPrevHash.get(Integer.valueOf((int) sect.getSectorRefNumber()));

        sect = SectorsTable.getIndexByName(this.FixIndexList[1]);
        MarketIndicator todayMiSet50 =
                (MarketIndicator) miSetHash.get(Integer.valueOf((int) sect.getSectorRefNumber()));
        MarketIndicator prevMiSet50 =
                (MarketIndicator) miSetPrevHash.get(Integer.valueOf((int) sect.getSectorRefNumber()));

        // Seeds the clock only if nothing else has: the applet's shared time is preferred, and the
        // indicator's IU time is used when that is not positive.
        long curTime = MainApplet.getTimeCurrent();
        if (miSet == null) {
            return;
        }

        if (curTime <= 0) {
            curTime = miSet.getIUTime();
        }
        ColumnData cd = null;

        if (getCurrentTime() <= 0 && this.UseLoginTime == false) {
            if (curTime > 0) {
                setCurrentTime(curTime);
            }

        }
        setRepaint(false);
        int i = 0;
        try {
            for (; i < getColumnList().size(); i++) {
                cd = getColumnList().getColumnData(i);
                if (cd != null) {
                    if (cd.getType().equalsIgnoreCase("text")) {
                        // "Hi" puts the high on the first side of compareZ and "Lo" puts the low
                        // on the second, so the two labels get opposite outcomes of the
                        // comparison.
                        if (cd.getText().equalsIgnoreCase("Hi")) {
                            switch (getMarketType()) {
                                case 0:
                                    compare.compareZ(todayMiSet.getHighIndexValue(), 0.0, cd.getBgColor(), cd.getFgColor());
                                    break;
                                default:
                            }
                        } else if (cd.getText().equalsIgnoreCase("Lo")) {
                            switch (getMarketType()) {
                                case 0:
                                    compare.compareZ(0.0, todayMiSet.getLowSetIndexValue(), cd.getBgColor(), cd.getFgColor());
                                    break;
                                default:
                            }
                        } else if (cd.getText().equalsIgnoreCase("S50 :") || cd.getText().equalsIgnoreCase("S :")
                                || cd.getText().equalsIgnoreCase("M :") || cd.getText().equalsIgnoreCase("SET :")
                                || cd.getText().equalsIgnoreCase("SET50 :")) {
                            compare.compareZ(0.0, 0.0, cd.getBgColor(), cd.getFgColor());
                        } else {
                            compare.invertColor(cd.getBgColor());
                        }
                        compare.setText(cd.getText());
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("Name")) {
                        compare.setText(OrderControlTable.getOrderControl("FIRM_SYMBOL"));
                        compare.invertColor(cd.getBgColor());
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("ChID")) {
                        compare.invertColor(cd.getBgColor());
                        compare.setText(
                                KnFormat.getLong(getScreen().getApplet().getMsgM().getChannelID()) + getChID_suffix());
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("UserID")) {
                        // The column data itself is changed to TOTAL2 before drawing, so this
                        // column ignores its configured colors.
                        cd.setBgColor("TOTAL2");
                        cd.setFgColor("TOTAL2");
                        compare.invertColor(cd.getBgColor());
                        compare.invertColor(cd.getFgColor());
                        compare.setText(getUserID());
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("Image")) {
                        java.net.URL url;
                        java.awt.Image img;
                        try {
                            compare.compareZ(0.0, 0.0, cd.getBgColor(), cd.getFgColor());
                            compare.displayField(getStatusGrid(), 0, i);

                            // The image is fetched only while the cell has none, so later fills
                            // skip loading. A text containing MainFrame.PROTOCAL is used as the
                            // full address, a text starting with "/" is appended to the server
                            // address, and any other text leaves the bare server address.
                            img = getStatusGrid().getCellImage(0, i);
                            if (img == null) {
                                String addr = MainFrame.PROTOCAL + getScreen().getApplet().getIpAddress();
                                if (cd.getText().indexOf(MainFrame.PROTOCAL) != -1) {
                                    addr = cd.getText();
                                } else if (cd.getText().substring(0, 1).equals("/")) {
                                    addr += cd.getText();
                                }

                                url = new java.net.URL(addr);
                                img = getToolkit().getImage(url);
                                getStatusGrid().setCellImage(0, i, img);
                            }
                        } catch (Exception e) {
                            IFisSystem.println(e);
                        }
                    } else if (cd.getType().equalsIgnoreCase("IUTime")) {
                        // The clock thread draws this column; only its position and color are
                        // recorded here.
                        setTimeColumn(i);
                        setTimeBaseColor(cd.getBgColor());
                    } else if (cd.getType().equalsIgnoreCase("CountDown")) {
                        compare.compareZ(0.0, 0.0, cd.getBgColor(), cd.getFgColor());
                        setCountDownColumn(i);
                        setTimeBaseColor(cd.getBgColor());
                    } else if (cd.getType().equalsIgnoreCase("Date")) {

                        compare.setDate(miSet.getServerDate(), 'L', '-');
                        compare.compareZ(0.0, 0.0, cd.getBgColor(), cd.getFgColor());
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("SetIndexValue")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.compareZ(todayMiSet.getIndexValue(), prevMiSet.getIndexValue(), cd.getBgColor(),
                                        cd.getFgColor());
                                compare
                                        .setText(KnFormat.getDouble(todayMiSet.getIndexValue(), sect.getDecInPrice()));
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("SetIndexChange")) {
                        switch (getMarketType()) {
                            case 0:
                                double change = todayMiSet.getIndexValue() - prevMiSet.getIndexValue();
                                compare.compareZ(todayMiSet.getIndexValue(), prevMiSet.getIndexValue(),
                                        cd.getBgColor(), cd.getFgColor());
                                compare.setText(KnFormat.getIndex(change, sect.getDecInPrice()));
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("SetIndexPercentChange")) {
                        switch (getMarketType()) {
                            case 0:
                                // Percent change against the previous value, left at 0 when that
                                // value is 0. For example, 1510 against 1500 gives 10 × 100 /
                                // 1500, about 0.667, before KnFormat.getIndex formats it and "%"
                                // is appended.
                                double prevIndex = prevMiSet.getIndexValue();

                                double pcChange = 0;
                                if (prevIndex != 0)
                                    pcChange = (todayMiSet.getIndexValue() - prevMiSet.getIndexValue()) * 100 / prevIndex;
                                compare.compareZ(todayMiSet.getIndexValue(), prevMiSet.getIndexValue(),
                                        cd.getBgColor(), cd.getFgColor());
                                compare.setText(KnFormat.getIndex(pcChange) + "%");
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("OldSetIndexValue")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.setText(KnFormat.getDouble(prevMiSet.getIndexValue(), sect.getDecInPrice()));
                                break;
                            default:
                        }
                        compare.compareZ(0.0, 0.0, cd.getBgColor(), cd.getFgColor());
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("TotalTrades")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.setText(KnFormat.getDouble(todayMiSet.getTotalTrades(), 0));
                                break;
                            default:
                        }
                        compare.compareZ(0.0, 0.0, cd.getBgColor(), cd.getFgColor());
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("TotalShares")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.setText(KnFormat.getDouble(todayMiSet.getTotalShares(), 0) + "T");
                                break;
                            default:
                        }
                        compare.compareZ(0.0, 0.0, cd.getBgColor(), cd.getFgColor());
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("TotalValue")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.compareZ(todayMiSet.getTotalValue(), todayMiSet.getTotalValue(),
                                        cd.getBgColor(), cd.getFgColor());
                                // The total value is divided by one million and shown with "M", so
                                // 2,500,000,000 becomes 2500 in KnFormat.getDouble's format.
                                compare.setText(KnFormat.getDouble(todayMiSet.getTotalValue() / (1000000)) + "M");
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("AdvanceStock")) {
                        switch (getMarketType()) {
                            case 0:
                                // Advances go on the first side of compareZ and declines on the
                                // second, while no-change passes equal values, so the three
                                // columns get different comparison outcomes.
                                compare.compareZ(todayMiSet.getAdvanceStock(), 0.0, cd.getBgColor(), cd.getFgColor());
                                compare.setText(KnFormat.getLong(todayMiSet.getAdvanceStock(), 0));
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("NoChangeStock")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.compareZ(todayMiSet.getNoChangeStock(), todayMiSet.getNoChangeStock(),
                                        cd.getBgColor(), cd.getFgColor());
                                compare.setText(KnFormat.getLong(todayMiSet.getNoChangeStock(), 0));
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("DeclineStock")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.compareZ(0.0, todayMiSet.getDeclineStock(), cd.getBgColor(), cd.getFgColor());
                                compare.setText(KnFormat.getLong(todayMiSet.getDeclineStock(), 0));
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("Set50IndexValue")) {
                        // The Set50 columns are filled for both market types; their decimals come
                        // from sect, which now holds the FixIndexList[1] sector.
                        compare.compareZ(todayMiSet50.getIndexValue(), prevMiSet50.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getDouble(todayMiSet50.getIndexValue(), sect.getDecInPrice()));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("Set50IndexChange")) {
                        compare.compareZ(todayMiSet50.getIndexValue(), prevMiSet50.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getIndex(todayMiSet50.getIndexValue() - prevMiSet50.getIndexValue(),
                                sect.getDecInPrice()));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("highSetIndexTime")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.compareZ(todayMiSet.getHighIndexValue(), 0.0, cd.getBgColor(), cd.getFgColor());
                                compare.setTime(todayMiSet.getHighIndexTime(), 'S');
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("highSetIndexChange")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.compareZ(todayMiSet.getHighIndexValue(), prevMiSet.getIndexValue(),
                                        cd.getBgColor(), cd.getFgColor());
                                compare.setText(KnFormat.getIndex(todayMiSet.getHighIndexValue() - prevMiSet.getIndexValue(),
                                        sect.getDecInPrice()));
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("highSetIndexValue")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.compareZ(todayMiSet.getHighIndexValue(), prevMiSet.getIndexValue(),
                                        cd.getBgColor(), cd.getFgColor());
                                compare
                                        .setText(KnFormat.getDouble(todayMiSet.getHighIndexValue(), sect.getDecInPrice()));
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("lowSetIndexTime")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.compareZ(0.0, todayMiSet.getLowIndexValue(), cd.getBgColor(), cd.getFgColor());
                                compare.setTime(todayMiSet.getLowIndexTime(), 'S');
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("lowSetIndexChange")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.compareZ(todayMiSet.getLowIndexValue(), prevMiSet.getIndexValue(),
                                        cd.getBgColor(), cd.getFgColor());
                                compare.setText(KnFormat.getIndex(todayMiSet.getLowIndexValue() - prevMiSet.getIndexValue(),
                                        sect.getDecInPrice()));
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("lowSetIndexValue")) {
                        switch (getMarketType()) {
                            case 0:
                                compare.compareZ(todayMiSet.getLowIndexValue(), prevMiSet.getIndexValue(), cd.getBgColor(),
                                        cd.getFgColor());
                                compare
                                        .setText(KnFormat.getDouble(todayMiSet.getLowIndexValue(), sect.getDecInPrice()));
                                break;
                            default:
                        }
                        compare.displayField(getStatusGrid(), 0, i);
                    }
                }
            }
            // A final pass recolors every grid column with the base color, and forceBaseColor
            // keeps the ID label and the UserID cell distinct.
            if (hasBaseColor) {
                for (int i1 = 0; i1 < getStatusGrid().getNumberOfColumns(); i1++) {
                    cd = getColumnList().getColumnData(i1);
                    forceBaseColor(i1, cd);
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in StatusLinePanel : setSetValue");
            IFisSystem.println(e);
        }
        setRepaint(true);
    }

    // Market type 1 only. It fills the figure columns from the sector named by switchMarketKey,
    // the market rotation's current entry. It also relabels text columns whose name before the
    // colon is in the market rotation, so the label follows the market being shown. Only the SME
    // columns format with the sector's decimal count.
    private void setMarketValue() {
        if (getMarketType() != 1) {
            return;
        }
        MarketIndicator miSet = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator();
        MarketIndicator miSetPrev = MsgManager.getInstance().getMarketIndicatorTable().getPrevMarketIndicator();
        Hashtable miSetHash = miSet.getTodayMarketIndicatorHash();
        Hashtable miSetPrevHash = miSetPrev.getPrevMarketIndicatorHash();

        Sector sect = SectorsTable.getIndexByName(this.switchMarketKey);
        MarketIndicator todayMiMai =
                (MarketIndicator) miSetHash.get(Integer.valueOf((int) sect.getSectorRefNumber()));
        MarketIndicator prevMiMai =
                (MarketIndicator) miSetPrevHash.get(Integer.valueOf((int) sect.getSectorRefNumber()));

        ColumnData cd = null;
        setRepaint(false);
        try {
            for (int i = 0; i < getColumnList().size(); i++) {
                cd = getColumnList().getColumnData(i);
                if (cd != null) {
                    if (cd.getType().equalsIgnoreCase("text")) {
                        // Each text label is expected to contain a colon; the trimmed part before
                        // it, prefixed with ".", is looked up, so "X :" checks ".X".
                        String key = cd.getText().substring(0, cd.getText().indexOf(":")).trim();
                        if (hmSwitchMarket.containsKey("." + key)) {
                            compare.compareZ(0.0, 0.0, cd.getBgColor(), cd.getFgColor());

                            // A label for any market in the rotation is rewritten with the current
                            // key minus its leading dot; for example, key ".Y" gives "Y :".
                            if (!("." + key).equals(this.switchMarketKey)) {
                                compare.setText(this.switchMarketKey.substring(1) + " :");
                            } else {
                                compare.setText(cd.getText());
                            }
                            compare.displayField(getStatusGrid(), 0, i);
                        }
                    } else if (cd.getType().equalsIgnoreCase("SetIndexValue")) {
                        compare.compareZ(todayMiMai.getIndexValue(), prevMiMai.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getDouble(todayMiMai.getIndexValue()));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("SetIndexChange")) {
                        double change = todayMiMai.getIndexValue() - prevMiMai.getIndexValue();
                        compare.compareZ(todayMiMai.getIndexValue(), prevMiMai.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getIndex(change));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("SetIndexPercentChange")) {
                        double prevIndex = prevMiMai.getIndexValue();

                        double pcChange = 0;
                        if (prevIndex != 0)
                            pcChange = (todayMiMai.getIndexValue() - prevMiMai.getIndexValue()) * 100 / prevIndex;
                        compare.compareZ(todayMiMai.getIndexValue(), prevMiMai.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getIndex(pcChange) + "%");
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("OldSetIndexValue")) {
                        compare.setText(KnFormat.getDouble(prevMiMai.getIndexValue()));
                        compare.compareZ(0.0, 0.0, cd.getBgColor(), cd.getFgColor());
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("TotalTrades")) {
                        compare.setText(KnFormat.getDouble(todayMiMai.getTotalTrades(), 0));
                        compare.compareZ(0.0, 0.0, cd.getBgColor(), cd.getFgColor());
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("TotalShares")) {
                        compare.setText(KnFormat.getDouble(todayMiMai.getTotalShares(), 0) + "T");
                        compare.compareZ(0.0, 0.0, cd.getBgColor(), cd.getFgColor());
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("TotalValue")) {
                        compare.compareZ(todayMiMai.getTotalValue(), todayMiMai.getTotalValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getDouble(todayMiMai.getTotalValue() / (1000000)) + "M");
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("AdvanceStock")) {
                        compare.compareZ(todayMiMai.getAdvanceStock(), 0.0, cd.getBgColor(), cd.getFgColor());
                        compare.setText(KnFormat.getLong(todayMiMai.getAdvanceStock(), 0));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("NoChangeStock")) {
                        compare.compareZ(todayMiMai.getNoChangeStock(), todayMiMai.getNoChangeStock(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getLong(todayMiMai.getNoChangeStock(), 0));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("DeclineStock")) {
                        compare.compareZ(0.0, todayMiMai.getDeclineStock(), cd.getBgColor(), cd.getFgColor());
                        compare.setText(KnFormat.getLong(todayMiMai.getDeclineStock(), 0));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("highSetIndexTime")) {
                        compare.compareZ(todayMiMai.getHighIndexValue(), 0.0, cd.getBgColor(), cd.getFgColor());
                        compare.setTime(todayMiMai.getHighIndexTime(), 'S');
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("highSetIndexChange")) {
                        compare.compareZ(todayMiMai.getHighIndexValue(), prevMiMai.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getIndex(todayMiMai.getHighIndexValue() - prevMiMai.getIndexValue()));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("highSetIndexValue")) {
                        compare.compareZ(todayMiMai.getHighIndexValue(), prevMiMai.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getDouble(todayMiMai.getHighIndexValue()));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("lowSetIndexTime")) {
                        compare.compareZ(0.0, todayMiMai.getLowIndexValue(), cd.getBgColor(), cd.getFgColor());
                        compare.setTime(todayMiMai.getLowIndexTime(), 'S');
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("lowSetIndexChange")) {
                        compare.compareZ(todayMiMai.getLowIndexValue(), prevMiMai.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getIndex(todayMiMai.getLowIndexValue() - prevMiMai.getIndexValue()));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("lowSetIndexValue")) {
                        compare.compareZ(todayMiMai.getLowIndexValue(), prevMiMai.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getDouble(todayMiMai.getLowIndexValue()));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("SMEIndexValue")) {
                        compare.compareZ(todayMiMai.getIndexValue(), prevMiMai.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getDouble(todayMiMai.getIndexValue(), sect.getDecInPrice()));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("SMEIndexChange")) {
                        compare.compareZ(todayMiMai.getIndexValue(), prevMiMai.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getIndex(todayMiMai.getIndexValue() - prevMiMai.getIndexValue(),
                                sect.getDecInPrice()));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("SMETotalValue")) {
                        compare.compareZ(todayMiMai.getTotalValue(), todayMiMai.getTotalValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getDouble(todayMiMai.getTotalValue() / (1000000)) + "M");
                        compare.displayField(getStatusGrid(), 0, i);
                    }
                }
            }
            if (hasBaseColor) {
                for (int i = 0; i < getStatusGrid().getNumberOfColumns(); i++) {
                    cd = getColumnList().getColumnData(i);
                    forceBaseColor(i, cd);
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in StatusLinePanel : setMarketValue");
            IFisSystem.println(e);
        }
        setRepaint(true);
    }

    // Market type 1 only. It applies the same relabeling as setMarketValue against the index
    // rotation, and fills the Set100 value and change columns from the sector named by
    // switchIndexKey.
    private void setSetIndexValue() {
        if (getMarketType() != 1) {
            return;
        }
        MarketIndicator miSet = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator();
        if (miSet == null) {
            return;
        }
        Hashtable miSetValueHm = miSet.getTodayMarketIndicatorHash();

        MarketIndicator miSetPrev = MsgManager.getInstance().getMarketIndicatorTable().getPrevMarketIndicator();
        Hashtable miSetPrevValueHm = miSetPrev.getPrevMarketIndicatorHash();

        Sector sect = SectorsTable.getIndexByName(this.switchIndexKey);
        MarketIndicator miSetValue =
                (MarketIndicator) miSetValueHm.get(Integer.valueOf((int) sect.getSectorRefNumber()));
        MarketIndicator miSetPrevValue =
                (MarketIndicator) miSetPrevValueHm.get(Integer.valueOf((int) sect.getSectorRefNumber()));

        if (miSet == null) {
            return;
        }
        ColumnData cd = null;
        setRepaint(false);
        try {
            for (int i = 0; i < getColumnList().size(); i++) {
                cd = getColumnList().getColumnData(i);
                if (cd != null) {
                    if (cd.getType().equalsIgnoreCase("text")) {
                        String key = cd.getText().substring(0, cd.getText().indexOf(":")).trim();
                        if (hmSwitchIndex.containsKey("." + key)) {
                            compare.compareZ(0.0, 0.0, cd.getBgColor(), cd.getFgColor());

                            if (!("." + key).equals(this.switchIndexKey)) {
                                compare.setText(this.switchIndexKey.substring(1) + " :");
                            } else {
                                compare.setText(cd.getText());
                            }
                            compare.displayField(getStatusGrid(), 0, i);
                        }
                    }
                    // A separate if rather than else-if; since a column has one type, the text
                    // branch above and these branches do not both apply.
                    if (cd.getType().equalsIgnoreCase("Set100IndexValue")) {
                        compare.compareZ(miSetValue.getIndexValue(), miSetPrevValue.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getDouble(miSetValue.getIndexValue(), sect.getDecInPrice()));
                        compare.displayField(getStatusGrid(), 0, i);
                    } else if (cd.getType().equalsIgnoreCase("Set100IndexChange")) {
                        compare.compareZ(miSetValue.getIndexValue(), miSetPrevValue.getIndexValue(), cd.getBgColor(),
                                cd.getFgColor());
                        compare.setText(KnFormat.getIndex(miSetValue.getIndexValue() - miSetPrevValue.getIndexValue(),
                                sect.getDecInPrice()));
                        compare.displayField(getStatusGrid(), 0, i);
                    }
                }
            }
            if (hasBaseColor) {
                for (int i = 0; i < getStatusGrid().getNumberOfColumns(); i++) {
                    cd = getColumnList().getColumnData(i);
                    forceBaseColor(i, cd);
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in StatusLinePanel : setSetValue");
            IFisSystem.println(e);
        }
        setRepaint(true);
    }

    public void setShowSignal(boolean newShowSignal) {
        showSignal = newShowSignal;
    }

    public void setShowStatusCode(boolean newShowStatusCode) {
        showStatusCode = newShowStatusCode;
    }

    // Gives the three images one color for background, back color and foreground, then paints each
    // Signal column with that background and no text.
    public void setSignalBgColor(Color color) {
        getsignalPC().setBackground(color);
        getsignalPC().setBackColor(color);
        getsignalPC().setForeground(color);
        getsignalMKT().setBackground(color);
        getsignalMKT().setBackColor(color);
        getsignalMKT().setForeground(color);
        getsignalORD().setBackground(color);
        getsignalORD().setBackColor(color);
        getsignalORD().setForeground(color);

        ColumnData cd = null;
        setRepaint(false);
        try {
            for (int i = 0; i < getColumnList().size(); i++) {
                cd = getColumnList().getColumnData(i);
                if (cd != null && cd.getType().equalsIgnoreCase("Signal")) {
                    compare.setBackground(color);
                    compare.setText(null);
                    compare.displayField(getStatusGrid(), 0, i);
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in StatusLinePanel : setSignalBgColor");
        }
        setRepaint(true);
    }

    // Maps 0 to blank, 1 to yellow, 2 to green, 3 to orange and anything else to blank. The file
    // is swapped and repainted only when it changes, so run() can call this every second without
    // constant repaints.
    private void setSignalImage(ImageButton imageButton, int imageNo) {
        String fileName;
        switch (imageNo) {
            case 0:
                fileName = "images/blank.gif";
                break;
            case 1:
                fileName = "images/yellow.gif";
                break;
            case 2:
                fileName = "images/green.gif";
                break;
            case 3:
                fileName = "images/orange.gif";
                break;
            default:
                fileName = "images/blank.gif";
                break;
        }

        if (!imageButton.getImageFile().equalsIgnoreCase(fileName)) {
            imageButton.setImageFile(fileName);
            imageButton.repaint();
        }
    }

    // An empty name keeps the previous color.
    private void setTimeBaseColor(String newTimeBaseColor) {
        if (newTimeBaseColor.length() == 0) {
            return;
        }
        timeBaseColor = newTimeBaseColor;
    }

    private void setTimeColumn(int newTimeColumn) {
        timeColumn = newTimeColumn;
    }

    // Keeps the first character after trimming, so " S" gives 'S'; null or blank input keeps the
    // current format.
    private void setTimeFormat(String newTimeFormat) {
        if (newTimeFormat == null || newTimeFormat.trim().length() == 0) {
            return;
        }

        timeFormat = newTimeFormat.trim().charAt(0);
    }

    // Returns early when the ID is unchanged, ignoring case. A non-blank ID is written with the
    // TOTAL2 colors to the first UserID column; a blank one is stored but not drawn.
    public void setUserID(String newUserID) {
        if (Compare.equalsIgnoreCase(userID, newUserID)) {
            return;
        }

        userID = newUserID;
        if (!StringUtils.blank(getUserID()) && getColumnList() != null) {
            setRepaint(false);
            ColumnData cd = null;
            int i = 0;
            try {
                for (; i < getColumnList().size(); i++) {
                    cd = getColumnList().getColumnData(i);
                    if (cd.getType().equalsIgnoreCase("UserID")) {
                        cd.setBgColor("TOTAL2");
                        compare.invertColor(cd.getBgColor());
                        compare.setText(getUserID());
                        compare.displayField(getStatusGrid(), 0, i);
                        break;
                    }
                }
            } catch (Exception e) {
                IFisSystem.println("StatusLinePanel : setUserID : error : ColSize : " + getColumnList().size());
            }
            setRepaint(true);
        }
    }

    public void setWaitingTime(int newWaitingTime) {
        waitingTime = newWaitingTime;
    }

    public void signalMKT_MouseReleased(java.awt.event.MouseEvent mouseEvent) {
        popupConnectionStatusDlg(mouseEvent.getX(), mouseEvent.getY());
    }

    public void signalORD_MouseReleased(java.awt.event.MouseEvent mouseEvent) {
        popupConnectionStatusDlg(mouseEvent.getX(), mouseEvent.getY());
    }

    // Synchronized on the panel like the two update callbacks, so a rotation step and an update
    // fill do not interleave. Each call advances both rotations by one, wrapping to 0 (with three
    // names the keys go 0, 1, 2, 0), and then refills the matching columns.
    public synchronized void switchMktSET() {
        if (this.switchIndex >= this.switchIndexList.length) {
            this.switchIndex = 0;
        }
        this.switchIndexKey = this.switchIndexList[this.switchIndex++];
        setSetIndexValue();

        if (this.switchMarket >= this.switchMarketList.length) {
            this.switchMarket = 0;
        }
        this.switchMarketKey = this.switchMarketList[this.switchMarket++];
        setMarketValue();
    }

    public void signalPC_MouseReleased(java.awt.event.MouseEvent mouseEvent) {
        popupConnectionStatusDlg(mouseEvent.getX(), mouseEvent.getY());
    }

    // Prints heap and runtime memory figures in kilobytes, dividing the byte counts by 1024.
    @SuppressWarnings("unused")
    private void printMem() {
        try {
            MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();
            MemoryUsage heapUsage = memoryBean.getHeapMemoryUsage();
            int KBYTE = 1024;
            long maxMemory = heapUsage.getMax() / KBYTE;
            long usedMemory = heapUsage.getUsed() / KBYTE;
            System.out.println("Memory Use :" + usedMemory + "K/" + maxMemory + "K");
            System.out.println("Total : " + Runtime.getRuntime().totalMemory() / KBYTE);
            System.out.println("Free  : " + Runtime.getRuntime().freeMemory() / KBYTE);
            System.out.println("Max   : " + Runtime.getRuntime().maxMemory() / KBYTE);
        } catch (Exception e) {
            System.out.println("StatusLinePanel Exception : printMem");
        }

    }

    // Sleeps, then rotates the index and market columns every timeSwitchMkt milliseconds until
    // exitThread is set; an interruption or any other exception ends the thread.
    public void switchMktThread() {
        Thread th = new Thread("Statusline switchMkt HD ") {
            @Override
            public void run() {
                try {
                    while (!isExitThread()) {
                        Thread.sleep(timeSwitchMkt);
                        switchMktSET();
                    }
                } catch (Exception e) {

                }
            }
        };
        th.start();
    }

    @Override
    public void update(Observable msg) {

    }

    @Override
    public synchronized void updateBsctByTime(Object[] updatedBsctObj) {
        if (pInitialized == false) {
            return;
        }
        if (updatedBsctObj == null) {
            return;
        }

        for (int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++) {
            MarketIndicator mi = MarketIndicator.parse(updatedBsctObj[objIndex]);
            if (mi != null) {
                setSetValue();
                setSetIndexValue();
                setMarketValue();
            }
        }
    }

    @Override
    public synchronized void updateBsctSometimes(Object[] updatedBsctObj) {
        if (pInitialized == false) {
            return;
        }
        if (updatedBsctObj == null) {
            return;
        }
        setRepaint(false);
        int i = 0;
        try {
            for (; i < updatedBsctObj.length; i++) {
                if (updatedBsctObj[i] instanceof OrderControlTable) {
                    setFirmDetails((OrderControlTable) updatedBsctObj[i]);

                } else if (updatedBsctObj[i] instanceof MarketStatus) {
                    MarketStatus mkt = (MarketStatus) updatedBsctObj[i];

                    // A level 2 status matches when its number equals MsgManager's current status
                    // number; any other level matches when its number equals the group number of
                    // the security named by the current status number.
                    if (mkt.getLevel() == 2) {
                        if (mkt.getNo() == MsgManager.getInstance().getMktStatus().getNo()) {
                            setMarketStatus();
                        }
                    } else {
                        long secno = MsgManager.getInstance().getMktStatus().getNo();
                        Securities sec = SecuritiesTable.getSecByNumber(secno);
                        if (sec != null) {
                            if (mkt.getNo() == sec.getGroupno()) {
                                setMarketStatus();
                            }
                        }
                    }
                }
            }
            setUserID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
            // The suffix is empty for market ID 0, and otherwise is "." + market ID + "." +
            // getRiscID(), such as ".3.7".
            String ChID_suffix = (getScreen().getApplet().getMsgM().getCurrentUser().getMarketID() == 0) ? ""
                    : "." + getScreen().getApplet().getMsgM().getCurrentUser().getMarketID() + "."
                    + getScreen().getApplet().getMsgM().getCurrentUser().getRiscID();
            setChID_suffix(ChID_suffix);
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in StatusLinePanel : updateBsctSometimes");
            IFisSystem.println(e);
        }
        setRepaint(true);
    }

    // Fills the MarketStatus column from MsgManager's current status, showing getShowStatus() or
    // the status name. Each MarketID column gets the symbol of the security whose number the
    // status holds, when that number is not 0. For level 2 statuses with a known security, the
    // symbol and status code are also printed to standard output. Colors come from compareZ with
    // equal SET index values.
    public void setMarketStatus() {
        ColumnData cd = null;
        MarketIndicator mi =
                getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
        MarketStatus mktStatus = MsgManager.getInstance().getMktStatus();

        if (mktStatus != null) {
            if (mktStatus.getLevel() == 2) {
                Securities sec = SecuritiesTable.getSecByNumber(mktStatus.getNo());
                if (sec != null) {
                    System.out.println("Symbol : " + sec.getSecSymbol());
                    System.out.println("code : " + mktStatus.getScStatus());
                }
            }
        }

        Sector sect = SectorsTable.getIndexByName(".SET");
        MarketIndicator setMi =
                (MarketIndicator) (mi.getTodayMarketIndicatorHash())
                        .get(Integer.valueOf((int) sect.getSectorRefNumber()));
        setRepaint(false);
        try {
            for (int i = 0; i < getColumnList().size(); i++) {
                cd = getColumnList().getColumnData(i);
                if (cd.getType().equalsIgnoreCase("MarketStatus")) {
                    compare.compareZ(setMi.getIndexValue(), setMi.getIndexValue(), cd.getBgColor());
                    if (isShowStatusCode()) {
                        compare.setText(mktStatus.getShowStatus());
                    } else {
                        compare.setText(mktStatus.getStatusName());
                    }
                    compare.displayField(getStatusGrid(), 0, i);

                    if (hasBaseColor) {
                        forceBaseColor(i);
                    }
                } else if (cd.getType().equalsIgnoreCase("MarketID")) {
                    if (mktStatus != null && mktStatus.getNo() != 0) {
                        Securities sec = SecuritiesTable.getSecByNumber(mktStatus.getNo());
                        compare.compareZ(setMi.getIndexValue(), setMi.getIndexValue(), cd.getBgColor());
                        compare.setText(sec.getSecSymbol());
                        compare.displayField(getStatusGrid(), 0, i);
                        if (hasBaseColor) {
                            forceBaseColor(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in StatusLinePanel : setMarketStatus");
        }
        setRepaint(true);
    }
}
