/*
 * Decodes the server's authorization answer for one account and applies it to the logged-in user.
 * The string constructor reads a header carrying the result code, then account ID and name, AO
 * code and name, account and customer type, entry flag, access level, group ID and credit type,
 * and stops quietly wherever the message ends. updateObjectData then checks the answer against the
 * current user held by MsgManager. It copies the account details onto that user, records the
 * investor and AO in the shared UserList, stores the last valid account on the applet and may show
 * an info dialog. Dialogs are skipped while an order-entry screen is open or when the user has
 * asked to hide them for one answer.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.UserList;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

public class RV9 extends MessageBase  {

    //Constants variable for Authorization Result Code
    public static final int AUTHORIZE = 0;
    /**
     * Default result, so a message whose header fails to parse keeps the not-authorized code.
     */
    public static final int NOAUTHORIZE = 1;

    /**
     * Account is unknown; unlike the other two codes, it leaves the current user's account details
     * untouched.
     */
    public static final int INVALID_ACCID = 2;

    private int result = NOAUTHORIZE;
    private String accID = "";
    private String accName = "";

    private String ao = "";//ao code
    private String aoName = "";//ao name

    private char accType = ' ';
    private char custType = ' ';
    private char creditType = ' ';// none credit type by default

    private char canEntry = ' ';
    /**
     * Default access level 2 and group ID 0 stay in place when the message ends before those
     * fields.
     */
    private int accessLevel = 2;
    private int groupID = 0;// 0: default no group Id

    /**
     * Defaults are app ID 31, type RV9 and flow 4; the string constructor runs this first.
     */
    public RV9() {
        super();
        setAppID(31);
        setMsgType("RV9");
        setMsgFlow(4);
    }

    public RV9(String msg) {
        this();
        Tokenizer strTok = new Tokenizer(msg, ',');
        String tmp = null;
        try {
            // Each field is guarded by a token check, and the constructor simply returns when the
            // message runs out, so shorter messages keep the defaults for every later field.
            if(!strTok.hasMoreTokens()) { return; }
            tmp = strTok.nextToken();
            // The header packs app ID, type and result: '3RV92' gives app ID 3 (51 - 48), type
            // 'RV9' and result 2, INVALID_ACCID.
            setAppID(tmp.charAt(0)-48);
            setMsgType(tmp.substring(1,4));
            setResult(StringUtils.strToInt(tmp.substring(4)));
            if(!strTok.hasMoreTokens() ) { return; }
            setAccID(strTok.nextToken().trim());//AccID
            // The account name is read with the newline delimiter rather than the comma, and the
            // comma token after it is read and discarded; the AO name below is handled the same
            // way.
            if(!strTok.hasMoreTokens('\n')) { return; }
            setAccName(strTok.nextToken().trim());//AccName
            if(!strTok.hasMoreTokens(',')) { return; }
            strTok.nextToken();//Reserve
            if(!strTok.hasMoreTokens()) { return; }
            setAo(strTok.nextToken().trim());//AO Code
            if(!strTok.hasMoreTokens('\n')) { return; }
            setAoName(strTok.nextToken().trim());//AO Name
            if(!strTok.hasMoreTokens(',')) { return; }
            strTok.nextToken();//Reserve

            if(!strTok.hasMoreTokens()) { return; }
            // An empty token here makes charAt(0) throw; the exception is caught and logged, and
            // the remaining fields keep their defaults.
            setAccType(strTok.nextToken().charAt(0)); //Account type

            if(!strTok.hasMoreTokens()) { return; }
            setCustType(strTok.nextToken().charAt(0)); // Customer Type

            if(!strTok.hasMoreTokens()) { return; }
            tmp = strTok.nextToken();
            // Unlike account and customer type, a blank entry flag is mapped to a space instead of
            // failing.
            setCanEntry(StringUtils.blank(tmp)?' ':tmp.charAt(0)); // Can Entry

            if(!strTok.hasMoreTokens()) {return;}
            setAccessLevel(StringUtils.strToInt(strTok.nextToken())); // accessLevel

            if(!strTok.hasMoreTokens()) {return;}
            setGroupID(StringUtils.strToInt(strTok.nextToken())); // groupID

            if(!strTok.hasMoreTokens()) {return;}
            setCreditType(strTok.nextToken().charAt(0)); // creditType
        } catch (Exception e) {
            // Failures are only logged; fields parsed before the failure stay set.
            IFisSystem.println("catch exception in RV9");
            //Save the Exception to system log
            IFisSystem.println(e);
        }
    }
    //-------------------------------------------------------------------
    // getAccessLevel
    //-------------------------------------------------------------------
    public int getAccessLevel() {
        return accessLevel;
    }
    //-------------------------------------------------------------------
    // getAccID
    //-------------------------------------------------------------------
    public String getAccID() {
        return accID;
    }

    //-------------------------------------------------------------------
    // getAccName
    //-------------------------------------------------------------------
    public String getAccName() {
        return accName;
    }

    public char getAccType() {
        return accType;
    }

    //-------------------------------------------------------------------
    // getAo
    //-------------------------------------------------------------------
    public String getAo() {
        return ao;
    }
    //-------------------------------------------------------------------
    // getAoName
    //-------------------------------------------------------------------
    public String getAoName() {
        return aoName;
    }

    public char getCanEntry() {
        return canEntry;
    }
    public char getCustType(){
        return custType;
    }

    public char getCreditType() {
        return creditType;
    }

    public void setCreditType(char creditType) {
        this.creditType = creditType;
    }

    public int getGroupID() {
        return groupID;
    }
    //-------------------------------------------------------------------
    // getMsg
    //-------------------------------------------------------------------
    public byte[] getMsg() {
        return null;
    }
    //-------------------------------------------------------------------
    // getMsgData
    //-------------------------------------------------------------------
    public MessageBase getMsgData() {
        return null;
    }
    //-------------------------------------------------------------------
    // getObjectDatas
    //-------------------------------------------------------------------
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }
    //-------------------------------------------------------------------
    // getResult
    //-------------------------------------------------------------------
    public int getResult() {
        return result;
    }
    /**
     * True when any of the applet's active screens is one of the three order-entry screens,
     * compared without regard to case; with no applet or no screen array it returns false, which
     * lets dialogs be shown.
     */
    private boolean isOrderEntryActive(){
        MainApplet applet = MsgManager.getInstance().getApplet();
        if((applet==null)||(applet.getActiveScreen()==null)){
            return false;
        }
        for(int i=0; i<applet.getActiveScreen().length; i++){
            if((applet.getActiveScreen()[i]!=null)
                    && (applet.getActiveScreen()[i].getScreenName().equalsIgnoreCase("AOrderEntryBuyScreen")
                    || applet.getActiveScreen()[i].getScreenName().equalsIgnoreCase("AOrderEntrySellScreen")
                    || applet.getActiveScreen()[i].getScreenName().equalsIgnoreCase("AOrderEntryExeScreen"))
                    ){
                return true;
            }
        }
        return false;
    }
    //-------------------------------------------------------------------
    // parse
    //-------------------------------------------------------------------
    public static RV9 parse(Observable o) {
        // Returns the RV9 carried by a DataBox notification, or null for any other observable or
        // payload.
        if (!(o instanceof DataBox)) {
            return null;
        }
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof RV9)) {
            return null;
        }
        return (RV9) ((DataBox) o).getData();
    }
    //-------------------------------------------------------------------
    // setAccessLevel
    //-------------------------------------------------------------------
    public void setAccessLevel(int newAccessLevel) {
        accessLevel = newAccessLevel;
    }
    //-------------------------------------------------------------------
    // setAccID
    //-------------------------------------------------------------------
    public void setAccID(String newAccID) {
        accID = newAccID;
    }
    //-------------------------------------------------------------------
    // setAccName
    //-------------------------------------------------------------------
    public void setAccName(String newAccName) {
        accName = newAccName;
    }


    public void setAccType(char newAccType) {
        accType = newAccType;
    }

    //-------------------------------------------------------------------
    // setAo
    //-------------------------------------------------------------------
    public void setAo(String newAo) {
        ao = newAo;
    }
    //-------------------------------------------------------------------
    // setAoName
    //-------------------------------------------------------------------
    public void setAoName(String newAoName) {
        aoName = newAoName;
    }

    public void setCanEntry(char newCanEntry) {
        canEntry = newCanEntry;
    }
    public void setCustType(char newCustType){
        custType = newCustType;
    }

    public void setGroupID(int newGroupID) {
        groupID = newGroupID;
    }
    //-------------------------------------------------------------------
    // setResult
    //-------------------------------------------------------------------
    public void setResult(int newResult) {
        result = newResult;
    }
    //-------------------------------------------------------------------
    // updateBroadCast
    //-------------------------------------------------------------------
    public Object[] updateBroadCast() {
        return null;
    }
    //-------------------------------------------------------------------
    // updateObjectData
    //-------------------------------------------------------------------
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        // The argument is not used; the update targets the current user from MsgManager rather
        // than the given object.
        User currentUser = MsgManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            IFisSystem.println("Impossible operation RV9");
            return false;
        }
        // An empty user ID means no login has completed, so nothing is applied and false is
        // returned.
        if (Compare.equals(currentUser.getUserID(), "")) {
            IFisSystem.println("Invalid Operation. Need to do Login first.");
            return false;
        }
        String dialogTitle = "Authorization Information";
        // Only an answer for the account the user currently has selected is applied; an answer for
        // any other account skips straight to marking the user updated.
        if (Compare.equals(currentUser.getAccID(), this.getAccID())) {
            // The raw result code is stored even when it matches none of the known constants.
            currentUser.setAuthorizeCode(this.getResult());
            switch (this.getResult()) {
                case AUTHORIZE:
                    currentUser.setAccID(this.getAccID());//AccID
                    currentUser.setAccName(this.getAccName());//AccName
                    currentUser.setAccType(this.getAccType());//AccType
                    currentUser.setCustType(getCustType());// Customer Type
                    currentUser.setAoID(this.getAo());//Trader ID
                    currentUser.setAoName(this.getAoName());//Trader name
                    currentUser.setCreditType(getCreditType());

                    //setup InvestorUser, TraderUser to UserList
                    UserList userList = MsgManager.getInstance().getUserList();
                    // Updates the cached investor entry if one exists and adds a new one
                    // otherwise; the AO is handled the same way in the trader list.
                    if(!userList.updateInvestorUser(this.getAccID(), this.getAccName())){
                        InvestorUser iUser = new InvestorUser();
                        iUser.setAccID(this.getAccID());
                        iUser.setAccName(this.getAccName());
                        userList.addAccount(this.getAccID(), iUser);
                    }
                    if(!userList.updateTraderUser(this.getAo(), this.getAoName())){
                        TraderUser tUser = new TraderUser();
                        tUser.setAoID(this.getAo());
                        tUser.setAoName(this.getAoName());
                        userList.addTrader(this.getAo(), tUser);
                    }
                    // save last valid acc id
                    MsgManager.getInstance().getApplet().setLastValidAccID(this.getAccID());
                    break;
                case NOAUTHORIZE:
                    // Copies the same details and list entries as AUTHORIZE, so the account can
                    // still be shown by name, but a dialog tells the user that access was refused.
                    currentUser.setAccID(this.getAccID());//AccID
                    currentUser.setAccName(this.getAccName());//AccName
                    currentUser.setAccType(this.getAccType());//AccType
                    currentUser.setCustType(getCustType());//Customer Type
                    currentUser.setAoID(this.getAo());//Trader ID
                    currentUser.setAoName(this.getAoName());//Trader name
                    currentUser.setCreditType(getCreditType());

                    //setup InvestorUser, TraderUser to UserList
                    userList = MsgManager.getInstance().getUserList();
                    if(!userList.updateInvestorUser(this.getAccID(), this.getAccName())){
                        InvestorUser iUser = new InvestorUser();
                        iUser.setAccID(this.getAccID());
                        iUser.setAccName(this.getAccName());
                        userList.addAccount(this.getAccID(), iUser);
                    }
                    if(!userList.updateTraderUser(this.getAo(), this.getAoName())){
                        TraderUser tUser = new TraderUser();
                        tUser.setAoID(this.getAo());
                        tUser.setAoName(this.getAoName());
                        userList.addTrader(this.getAo(), tUser);
                    }
                    IFisSystem.println("Account [" + this.getAccID() + "] has no Authorization");
                    // The dialog is suppressed if the user asked to hide it or an order-entry
                    // screen is active.
                    if((!currentUser.isNotShowUnauthorizedAccIDDlg()) && !isOrderEntryActive()){
                    	InfoDialog.showInfoDialog(dialogTitle, "No Authorization to view this account");
                    }
                    // save last valid acc id
                    MsgManager.getInstance().getApplet().setLastValidAccID(this.getAccID());
                    break;
                case INVALID_ACCID:
                    // Account details and the last valid account ID are left as they were, so the
                    // previous valid account stays recorded.
                    IFisSystem.println("Invalid AccID [" + this.getAccID() + "] in Authorization");
                    if((!currentUser.isNotShowInvalidAccDlg()) && !isOrderEntryActive())
                    	InfoDialog.showInfoDialog(dialogTitle, "Invalid Account ID");
                    break;
                default:
                    IFisSystem.println("Invalid ResultCode in RV9 [" + this.getResult() + "]");
                    break;
            }
            // Both hide-dialog flags are cleared after any matching answer, so a request to
            // suppress a dialog covers just one response.
            currentUser.setNotShowUnauthorizedAccIDDlg(false);
            currentUser.setNotShowInvalidAccDlg(false);
        }
        // Set even when the account did not match, so observers of the user still refresh; the
        // method returns true in both cases.
        currentUser.setUpdate(true);
        return true;
    }
}
