/*
 * Builds the outgoing request for one condition-order transaction and recognises its reply. A
 * screen creates the control with one of the T_ modes, fills the fields through the setters, and
 * calls generateMsg, which copies them into an OCO, OCX, ACO or AEC message according to the mode.
 * Incoming messages are then passed to checkUpdate, which parses them as the reply type for the
 * same mode and keeps the parsed result for getMsgRsp. Dates entered as dd/MM/yyyy are checked and
 * rewritten as yyyyMMdd. clear resets the entered fields so the control can be reused with the
 * same mode and screen.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.order.msg.order_web.ACO;
import com.fs.fisweb.order.msg.order_web.AEC;
import com.fs.fisweb.order.msg.order_web.OCO;
import com.fs.fisweb.order.msg.order_web.OCX;
import com.fs.fisweb.order.msg.order_web.RCO;
import com.fs.fisweb.order.msg.order_web.REC;
import com.fs.fisweb.utils.KnFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observable;
import java.util.StringTokenizer;

/**
 * This is the control class for condition order object, responsible for generating request messages
 * and processing response messages
 */
public class ConditionOrderControl {
    /**
     * Transaction modes. The value given to the constructor picks the branch taken in both
     * generateMsg and checkUpdate, and a value outside 1 to 4 makes generateMsg return null and
     * checkUpdate return false.
     */
    public final static int T_NEWCONDITION = 1;
    public final static int T_CANCLECONDITION = 2;
    public final static int T_VIEWCONDITION = 3;
    public final static int T_EXPANDCONDITION = 4;

    public static final char RESULT_PASS = 'Y';
    public static final char RESULT_ERROR = 'N';

    /**
     * Mode fixed at construction. There is no setter and clear leaves it alone, so one instance
     * serves only one kind of transaction.
     */
    private int transactionID;

    /**
     * Screen handed to every message constructor in generateMsg; clear keeps it.
     */
    private BaseScreen requester = null;

    /**
     * Matched, ignoring case, against the account ID of new and cancel replies in checkUpdate.
     */
    private String accountID = "";

    /**
     * Sent as the enter ID in every request, and matched against the trader ID of view replies.
     */
    private String traderID = "";

    private char serviceType = ' ';

    private String brokerID = "";

    private String symbol = "";

    private char accType = ' ';

    private char board = ' ';

    private char side = ' ';

    private char shortSaleFlag = ' ';

    /**
     * Kept as text so that an entry whose parsed value is not positive can still be sent exactly
     * as typed.
     */
    private String price = "";

    private long volume = 0;

    private long publish = 0;

    private String trusteeID = "";

    /**
     * Expected as dd/MM/yyyy. generateMsg sends it as yyyyMMdd, or as an empty string when it
     * fails checkValidDate.
     */
    private String expireDate = "";

    private String conditionType = "";

    private String triggerSymbol = "";

    private String triggerCondition = "";

    private double triggerPrice = 0;

    private long triggerPeriod = 0;

    private double triggerLowerPrice = 0;

    private double triggerUpperPrice = 0;

    private String triggerUnit = "";

    private double triggerAmount = 0;

    private String triggerFlag = "";

    /**
     * Follows the same dd/MM/yyyy rule and conversion as expireDate.
     */
    private String triggerDate = "";

    private String triggerSession = "";

    /**
     * Entered with colon separators, which generateMsg strips before sending.
     */
    private String triggerTime = "";

    private String pin = "";

    /**
     * The paging and request fields from here to requestNo are sent only by the view request.
     */
    private int page = 0;

    private int linePerPage = 0;

    private int requestFlag = 0;

    private long requestNo = 0;

    /**
     * Identifies the condition for cancel, view and expand requests; an expand reply is accepted
     * only when its condition ID matches this value.
     */
    private String conditionID = "";

    private String ownerTraderID = "";

    private char status = ' ';

    /**
     * Stored and cleared here but not copied into any request built by generateMsg.
     */
    private long orderNo = 0;

    /**
     * Last reply parsed by checkUpdate for this mode. It is set even when the IDs do not match,
     * and it is null after a failed parse or after clear.
     */
    private MessageBase msgRsp;

    /**
     * Static and shared by all instances. It maps reply error code text to a message, and code 0
     * maps to an empty string.
     */
    private static Hashtable<String, String> errorText = new Hashtable<String, String>();

    static {
        errorText.put("0", "");
        errorText.put("1", "unknown error");
        errorText.put("2", "JSON wrong format");
        errorText.put("3", "can not found account ID");
        errorText.put("4", "can not found trigger ID");
        errorText.put("5", "can not update trigger data");
        errorText.put("6", "can not found market type");
        errorText.put("7", "invalid account type");
        errorText.put("8", "invalid password");
    }

    /**
     * Read and written only through isUpdated and setUpdated; clear does not reset it.
     */
    private boolean updated = false;

    public ConditionOrderControl(BaseScreen screen, int mode) {
        requester = screen;
        transactionID = mode;
    }

    /**
     * Each branch reads the current field values through the getters, so every field the mode uses
     * must be set before this call. A new message object is built on every call.
     */
    public MessageBase generateMsg() {
        if (transactionID == T_NEWCONDITION) {
            OCO msg = new OCO(requester);
            msg.setAccID(getAccountID());
            msg.setEnterID(getTraderID());
            msg.setServiceType(getServiceType());
            msg.setBrokerID(getBrokerID());
            msg.setSymbol(getSymbol());
            msg.setAccType(getAccType());
            msg.setBoard(getBoard());
            msg.setSide(getSide());
            msg.setShortSaleFlag(getShortSaleFlag());

            // A positive parsed price is reformatted by KnFormat.getPrice. Any entry whose parsed
            // value is zero or negative falls through to the raw string.
            double price = KnFormat.stringToDouble(getPrice());
            if (price > 0) {
                msg.setPrice(KnFormat.getPrice(price));
            } else {
                msg.setPrice(getPrice()); // set special price as entered
            }
            msg.setVolume(getVolume());
            msg.setPublish(getPublish());
            msg.setTrusteeID(getTrusteeID());
            // An invalid or badly formed expiry date becomes an empty string here rather than an
            // exception, because convertDMYtoYMD catches number format errors.
            String exp = convertDMYtoYMD(getExpireDate());
            msg.setExpireDate(exp);
            msg.setConditionType(getConditionType());
            msg.setTriggerSymbol(getTriggerSymbol());
            msg.setTriggerCondition(getTriggerCondition());
            msg.setTriggerPrice(getTriggerPrice());
            msg.setTriggerPeriod(getTriggerPeriod());
            msg.setTriggerLowerPrice(getTriggerLowerPrice());
            msg.setTriggerUpperPrice(getTriggerUpperPrice());
            msg.setTriggerUnit(getTriggerUnit());
            msg.setTriggerAmount(getTriggerAmount());
            msg.setTriggerFlag(getTriggerFlag());

            msg.setTriggerDate(convertDMYtoYMD(getTriggerDate()));

            msg.setTriggerSession(getTriggerSession());
            // Colons are stripped, so an hh:mm:ss entry is sent as hhmmss; a null time stays null.
            msg.setTriggerTime(removeDelimiter(getTriggerTime(), ":"));
            msg.setPIN(getPIN());
            return msg;
        } else if (transactionID == T_CANCLECONDITION) {
            OCX msg = new OCX(requester);
            msg.setConditionID(getConditionID());
            msg.setAccID(getAccountID());
            msg.setEnterID(getTraderID());
            msg.setServiceType(getServiceType());
            msg.setPIN(getPIN());
            return msg;
        } else if (transactionID == T_VIEWCONDITION) {
            ACO msg = new ACO(requester);
            msg.setEnterID(getTraderID());
            msg.setPage(getPage());
            msg.setLinePerPage(getLinePerPage());
            msg.setRequestFlag(getRequestFlag());
            msg.setRequestNo(getRequestNo());
            msg.setConditionID(getConditionID());
            msg.setOwnerEnterID(getOwnerTraderID());
            msg.setAccID(getAccountID());
            msg.setSymbol(getSymbol());
            msg.setConditionType(getConditionType());
            msg.setSide(getSide());
            msg.setStatus(getStatus());
            return msg;
        } else if (transactionID == T_EXPANDCONDITION) {
            AEC msg = new AEC(requester);
            msg.setEnterID(getTraderID());
            msg.setConditionID(getConditionID());
            return msg;
        } else {
            return null;
        }
    }

    /**
     * Returns true only when the message parses as the reply type for this mode and its key field
     * equals the one set here, ignoring case. The key is the account ID for new and cancel, the
     * trader ID for view and the condition ID for expand. A view request is answered by RCO and an
     * expand by REC, not by the request types.
     */
    public boolean checkUpdate(Observable msg) {
        if (transactionID == T_NEWCONDITION) {
            OCO oco = OCO.parse(msg);
            // Stored before the null check, so getMsgRsp reflects this call's parse even when
            // false is returned.
            msgRsp = oco;
            if (oco == null) {
                return false;
            }
            if (oco.getAccID().equalsIgnoreCase(getAccountID())) {
                return true;

            }
        } else if (transactionID == T_CANCLECONDITION) {
            OCX ocx = OCX.parse(msg);
            msgRsp = ocx;
            if (ocx == null) {
                return false;
            }

            if (ocx.getAccID().equalsIgnoreCase(getAccountID())) {
                return true;

            }
        } else if (transactionID == T_VIEWCONDITION) {
            RCO rco = RCO.parse(msg);
            msgRsp = rco;

            if (rco == null) {
                return false;
            }

            if (rco.getTraderID().equalsIgnoreCase(getTraderID())) {
                return true;

            }
        } else if (transactionID == T_EXPANDCONDITION) {
            REC rec = REC.parse(msg);
            msgRsp = rec;

            if (rec == null) {
                return false;
            }

            if (rec.getConditionID().equalsIgnoreCase(getConditionID())) {
                return true;

            }
        }
        // Reached when the IDs differ or when the mode is not one of the four constants.
        return false;
    }

    /**
     * Resets every entered field and the stored reply to the declaration defaults; requester,
     * transactionID and updated keep their values.
     */
    public void clear() {
        msgRsp = null;
        accountID = "";
        traderID = "";
        serviceType = ' ';
        brokerID = "";
        symbol = "";
        accType = ' ';
        board = ' ';
        side = ' ';
        shortSaleFlag = ' ';
        price = "";
        volume = 0;
        publish = 0;
        trusteeID = "";
        expireDate = "";
        conditionType = "";
        triggerSymbol = "";
        triggerCondition = "";
        triggerPrice = 0;
        triggerPeriod = 0;
        triggerLowerPrice = 0;
        triggerUpperPrice = 0;
        triggerUnit = "";
        triggerAmount = 0;
        triggerFlag = "";
        triggerDate = "";
        triggerSession = "";
        triggerTime = "";
        pin = "";
        page = 0;
        linePerPage = 0;
        requestFlag = 0;
        requestNo = 0;
        conditionID = "";
        ownerTraderID = "";
        status = ' ';
        orderNo = 0;

    }

    /**
     * @return Returns the requester.
     */

    public BaseScreen getRequester() {
        return requester;
    }

    /**
     * @param requester The requester to set.
     */

    public void setRequester(BaseScreen requester) {
        this.requester = requester;
    }

    /**
     * @return Returns the accountID.
     */

    public String getAccountID() {
        return accountID;
    }

    /**
     * @param accountID The accountID to set.
     */

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    /**
     * @return Returns the traderID.
     */

    public String getTraderID() {
        return traderID;
    }

    /**
     * @param traderID The traderID to set.
     */

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    /**
     * @return Returns the serviceType.
     */

    public char getServiceType() {
        return serviceType;
    }

    /**
     * @param serviceType The serviceType to set.
     */

    public void setServiceType(char serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * @return Returns the brokerID.
     */

    public String getBrokerID() {
        return brokerID;
    }

    /**
     * @param brokerID The brokerID to set.
     */

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    /**
     * @return Returns the symbol.
     */

    public String getSymbol() {
        return symbol;
    }

    /**
     * @param symbol The symbol to set.
     */

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * @return Returns the accType.
     */

    public char getAccType() {
        return accType;
    }

    /**
     * @param accType The accType to set.
     */

    public void setAccType(char accType) {
        this.accType = accType;
    }

    /**
     * @return Returns the board.
     */

    public char getBoard() {
        return board;
    }

    /**
     * @param board The board to set.
     */

    public void setBoard(char board) {
        this.board = board;
    }

    /**
     * @return Returns the side.
     */

    public char getSide() {
        return side;
    }

    /**
     * @param side The side to set.
     */

    public void setSide(char side) {
        this.side = side;
    }

    /**
     * @return Returns the shortSaleFlag.
     */

    public char getShortSaleFlag() {
        return shortSaleFlag;
    }

    /**
     * @param shortSaleFlag The shortSaleFlag to set.
     */

    public void setShortSaleFlag(char shortSaleFlag) {
        this.shortSaleFlag = shortSaleFlag;
    }

    /**
     * @return Returns the price.
     */

    public String getPrice() {
        return price;
    }

    /**
     * @param price The price to set.
     */

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return Returns the volume.
     */

    public long getVolume() {
        return volume;
    }

    /**
     * @param volume The volume to set.
     */

    public void setVolume(long volume) {
        this.volume = volume;
    }

    /**
     * @return Returns the publish.
     */

    public long getPublish() {
        return publish;
    }

    /**
     * @param publish The publish to set.
     */

    public void setPublish(long publish) {
        this.publish = publish;
    }

    /**
     * @return Returns the trusteeID.
     */

    public String getTrusteeID() {
        return trusteeID;
    }

    /**
     * @param trusteeID The trusteeID to set.
     */

    public void setTrusteeID(String trusteeID) {
        this.trusteeID = trusteeID;
    }

    /**
     * @return Returns the expireDate.
     */

    public String getExpireDate() {
        return expireDate;
    }

    /**
     * @param expireDate The expireDate to set.
     */

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * @return Returns the conditionType.
     */

    public String getConditionType() {
        return conditionType;
    }

    /**
     * @param conditionType The conditionType to set.
     */

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    /**
     * @return Returns the triggerSymbol.
     */

    public String getTriggerSymbol() {
        return triggerSymbol;
    }

    /**
     * @param triggerSymbol The triggerSymbol to set.
     */

    public void setTriggerSymbol(String triggerSymbol) {
        this.triggerSymbol = triggerSymbol;
    }

    /**
     * @return Returns the triggerCondition.
     */

    public String getTriggerCondition() {
        return triggerCondition;
    }

    /**
     * @param triggerCondition The triggerCondition to set.
     */

    public void setTriggerCondition(String triggerCondition) {
        this.triggerCondition = triggerCondition;
    }

    /**
     * @return Returns the triggerPrice.
     */

    public double getTriggerPrice() {
        return triggerPrice;
    }

    /**
     * @param triggerPrice The triggerPrice to set.
     */

    public void setTriggerPrice(double triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    /**
     * @return Returns the triggerPeriod.
     */

    public long getTriggerPeriod() {
        return triggerPeriod;
    }

    /**
     * @param triggerPeriod The triggerPeriod to set.
     */

    public void setTriggerPeriod(long triggerPeriod) {
        this.triggerPeriod = triggerPeriod;
    }

    /**
     * @return Returns the triggerLowerPrice.
     */

    public double getTriggerLowerPrice() {
        return triggerLowerPrice;
    }

    /**
     * @param triggerLowerPrice The triggerLowerPrice to set.
     */

    public void setTriggerLowerPrice(double triggerLowerPrice) {
        this.triggerLowerPrice = triggerLowerPrice;
    }

    /**
     * @return Returns the triggerUpperPrice.
     */

    public double getTriggerUpperPrice() {
        return triggerUpperPrice;
    }

    /**
     * @param triggerUpperPrice The triggerUpperPrice to set.
     */

    public void setTriggerUpperPrice(double triggerUpperPrice) {
        this.triggerUpperPrice = triggerUpperPrice;
    }

    /**
     * @return Returns the triggerUnit.
     */

    public String getTriggerUnit() {
        return triggerUnit;
    }

    /**
     * @param triggerUnit The triggerUnit to set.
     */

    public void setTriggerUnit(String triggerUnit) {
        this.triggerUnit = triggerUnit;
    }

    /**
     * @return Returns the triggerAmount.
     */

    public double getTriggerAmount() {
        return triggerAmount;
    }

    /**
     * @param triggerAmount The triggerAmount to set.
     */

    public void setTriggerAmount(double triggerAmount) {
        this.triggerAmount = triggerAmount;
    }

    /**
     * @return Returns the triggerFlag.
     */

    public String getTriggerFlag() {
        return triggerFlag;
    }

    /**
     * @param triggerFlag The triggerFlag to set.
     */

    public void setTriggerFlag(String triggerFlag) {
        this.triggerFlag = triggerFlag;
    }

    /**
     * @return Returns the triggerDate.
     */

    public String getTriggerDate() {
        return triggerDate;
    }

    /**
     * @param triggerDate The triggerDate to set.
     */

    public void setTriggerDate(String triggerDate) {
        this.triggerDate = triggerDate;
    }

    /**
     * @return Returns the triggerSession.
     */

    public String getTriggerSession() {
        return triggerSession;
    }

    /**
     * @param triggerSession The triggerSession to set.
     */

    public void setTriggerSession(String triggerSession) {
        this.triggerSession = triggerSession;
    }

    /**
     * @return Returns the triggerTime.
     */

    public String getTriggerTime() {
        return triggerTime;
    }

    /**
     * @param triggerTime The triggerTime to set.
     */

    public void setTriggerTime(String triggerTime) {
        this.triggerTime = triggerTime;
    }

    /**
     * @return Returns the pin.
     */

    public String getPIN() {
        return pin;
    }

    /**
     * @param pin The pin to set.
     */

    public void setPIN(String pin) {
        this.pin = pin;
    }

    /**
     * @return Returns the conditionID.
     */

    public String getConditionID() {
        return conditionID;
    }

    /**
     * @param conditionID The conditionID to set.
     */

    public void setConditionID(String conditionID) {
        this.conditionID = conditionID;
    }

    /**
     * @return Returns the ownerTraderID.
     */

    public String getOwnerTraderID() {
        return ownerTraderID;
    }

    /**
     * @param ownerTraderID The ownerTraderID to set.
     */

    public void setOwnerTraderID(String ownerTraderID) {
        this.ownerTraderID = ownerTraderID;
    }

    /**
     * @return Returns the page.
     */

    public int getPage() {
        return page;
    }

    /**
     * @param page The page to set.
     */

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * @return Returns the linePerPage.
     */

    public int getLinePerPage() {
        return linePerPage;
    }

    /**
     * @param linePerPage The linePerPage to set.
     */

    public void setLinePerPage(int linePerPage) {
        this.linePerPage = linePerPage;
    }

    /**
     * @return Returns the requestFlag.
     */

    public int getRequestFlag() {
        return requestFlag;
    }

    /**
     * @param requestFlag The requestFlag to set.
     */

    public void setRequestFlag(int requestFlag) {
        this.requestFlag = requestFlag;
    }

    /**
     * @return Returns the requestNo.
     */

    public long getRequestNo() {
        return requestNo;
    }

    /**
     * @param requestNo The requestNo to set.
     */

    public void setRequestNo(long requestNo) {
        this.requestNo = requestNo;
    }

    /**
     * @return Returns the status.
     */

    public char getStatus() {
        return status;
    }

    /**
     * @param status The status to set.
     */

    public void setStatus(char status) {
        this.status = status;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public MessageBase getMsgRsp() {
        return msgRsp;
    }

    /**
     * errCode must not be null because it is trimmed first. Surrounding spaces are ignored, and a
     * code outside 0 to 8 returns null from the Hashtable.
     */
    public String getErrorText(String errCode) {
        return errorText.get(errCode.trim());
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    /**
     * Accepts only a ten-character day/month/year string that survives a round trip through the
     * calendar. GregorianCalendar is lenient by default, so an impossible day such as the 31st of
     * a 30-day month rolls into the next month, formats differently from the input and is
     * rejected. Non-numeric parts throw NumberFormatException, which callers must handle;
     * convertDMYtoYMD does. checkDate must not be null.
     */
    public boolean checkValidDate(String checkDate) {
        int day = 0;
        int month = 0;
        int year = 0;
        // Because of the length check, day and month need leading zeros: a single-digit day or
        // month makes the string shorter than ten characters, and it fails.
        if (checkDate.length() == 10) { // check format
            StringTokenizer tok = new StringTokenizer(checkDate, "/");
            // A missing token leaves its field at 0. The formatted result then always contains two
            // slashes that the input lacks, so the comparison below fails rather than a parse
            // error being raised.
            if (tok.hasMoreTokens()) {
                day = Integer.parseInt(tok.nextToken());
            }

            if (tok.hasMoreTokens()) {
                month = Integer.parseInt(tok.nextToken());
            }
            if (tok.hasMoreTokens()) {
                year = Integer.parseInt(tok.nextToken());
            }

            // Uses month - 1 because Calendar months start at 0.
            GregorianCalendar g = new GregorianCalendar(year, month - 1, day);
            Date date = g.getTime();
            // Locale.US gives ASCII digits, matching what the user typed. Ignoring case in the
            // comparison has no effect on digits and slashes.
            SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            String formatDate = sp.format(date);
            if (formatDate.equalsIgnoreCase(checkDate)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the date as yyyyMMdd, or an empty string when checkValidDate rejects it or throws
     * NumberFormatException; date must not be null. Because the string has already passed the
     * round trip, the output keeps the same day, month and year, reordered: dd/MM/yyyy becomes
     * yyyyMMdd with no separators.
     */
    public String convertDMYtoYMD(String date) {
        int day = 0;
        int month = 0;
        int year = 0;
        boolean valid;
        try {
            valid = checkValidDate(date);
        } catch (NumberFormatException e) {
            valid = false;
        }
        if (valid) {

            // The tokens are parsed again because checkValidDate returns only a boolean.
            StringTokenizer tok = new StringTokenizer(date, "/");
            if (tok.hasMoreTokens()) {
                day = Integer.parseInt(tok.nextToken());
            }
            if (tok.hasMoreTokens()) {
                month = Integer.parseInt(tok.nextToken());
            }
            if (tok.hasMoreTokens()) {
                year = Integer.parseInt(tok.nextToken());
            }
            GregorianCalendar g = new GregorianCalendar(year, month - 1, day);
            SimpleDateFormat sp = new SimpleDateFormat("yyyyMMdd", Locale.US);
            return sp.format(g.getTime());
        } else {
            return "";
        }
    }

    /**
     * replaceAll treats delim as a regular expression, so characters such as '.' or '|' would
     * match more than themselves; ':' has no special meaning and is removed literally.
     */
    public String removeDelimiter(String str, String delim) {
        if (str != null) {
            return str.replaceAll(delim, "");
        } else {
            return null;
        }

    }
}
