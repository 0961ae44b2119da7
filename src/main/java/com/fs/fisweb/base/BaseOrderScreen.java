/*
 * Order-entry screens check whether an account may be used by sending an authorization request and
 * polling shared user state until the server marks it updated, a 30 second limit passes or the
 * connection drops. Each check saves the current account in oldAccount, installs the candidate,
 * sends through sendAuthorizationRequest, then reads the authorize code on the current user (or a
 * trader's view user) to decide success, rollback, broadcast or logout. setInputType turns a comma
 * list into input codes and group bits. showScreen uses those bits to run the account check and to
 * pull a shared order from the applet, while handleKeyPressed pushes getOrder() back to the applet
 * for OUT_ORDER screens.
 */
package com.fs.fisweb.base;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrdersConditionConfirmT;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.AT9;
import com.fs.fisweb.order.msg.order_web.AV9;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;

import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;

public abstract class BaseOrderScreen extends BaseScreen
{
    /**
     * Input-type codes stored in inputType by setInputType: 5 for an In_Order entry, 9 for
     * Out_Order; setValue and handleKeyPressed match against them.
     */
    public static final int IN_ORDER = 5;
    public static final int OUT_ORDER = 9;
    /**
     * Group bit set for both In_Order and Out_Order; showScreen tests getGroupInputType() & 8 to
     * decide whether to load the applet's order object.
     */
    private static final int ORDER = 8;
    /**
     * Type chars given to sendAuthorizationRequest: 'V' builds and sends the AV9 message, 'T' (for
     * 'T' users only) the AT9 message.
     */
    public static final char SEND_AV9_AUTHOR = 'V';
    public static final char SEND_AT9_AUTHOR = 'T';
    /**
     * showScreen runs the account check only for 'V'; any other value skips it.
     */
    private char authorizeType = SEND_AV9_AUTHOR;
    /**
     * Created on first use and then reused, with its fields overwritten on every request.
     */
    private AV9 av9;
    private AT9 at9;
    /**
     * Last account ID that passed a check; written only on success and never cleared here.
     */
    private String lastValidAcccID;
    /**
     * Account ID saved just before a check replaces the current one, so a rejected ID can be
     * rolled back.
     */
    private String oldAccount = null;
    /**
     * When true, both String-argument checks return false at once without contacting the server.
     */
    private boolean disableCheckViewAuthor = false;
    
    public BaseOrderScreen()
    {
        super();
    }
    
    public BaseOrderScreen(MainApplet fisweb)
    {
        super(fisweb);
    }
    
    public BaseOrderScreen(LayoutManager layout)
    {
        super(layout);
    }
    
    //Viewer check activer account, this message use to identify whether an active account ID is valid or not
    public boolean checkValidAccount(String viewerCustomerID)
    {
        // For trader users: a blank ID, no connection, a login state other than 1 or an 'I' user
        // returns false; otherwise the request goes out as AT9 and is tracked on the trader's view
        // user, not on the current user.
        if (viewerCustomerID == null || viewerCustomerID.trim().equals("")) { return false; }
        //Not connect to server
        if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) { return false; }
        if (getApplet().getMsgM().getLoginThread().getState_ifis() != 1)
        {
            popupInfoDialog("Have to do Login first");
            return false;
        }
        if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I')
        {
            popupInfoDialog("AT9 Message Use in Trader Version Only.");
            return false;
        }
        ((TraderUser)getApplet().getMsgM().getCurrentUser()).setValidCustomerID(false);
        // Saves the view user's account for rollback; zeroing the code here and clearing the
        // update flag in sendAuthorizationRequest let the loop below detect a fresh reply.
        setOldAccount(((TraderUser)getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID());
        ((TraderUser)getApplet().getMsgM().getCurrentUser()).getViewUser().setAccID(viewerCustomerID);
        ((TraderUser)getApplet().getMsgM().getCurrentUser()).getViewUser().setAuthorizeCode(0);
        // send authorization request
        if (sendAuthorizationRequest(SEND_AT9_AUTHOR))
        {
            //count for time out
            long waitedTime = 0;
            // Polls every 150 ms; after 200 sleeps waitedTime is 30000, which is not over the
            // limit, so the flag is set on the 201st sleep at 30150 ms.
            boolean overWaitingTime = false;
            long interval_res = 150;//in milisecond
            long max_wait_res = 30000;//in milisecond
            try
            {
                // An interrupt from sleep leaves the loop through the empty catch with
                // overWaitingTime still false, so the reply code is read as if an answer had
                // arrived.
                while (getApplet().getMsgM().getLoginThread().isConnectedToServer()
                        && !overWaitingTime
                        && !((TraderUser)getApplet().getMsgM().getCurrentUser()).getViewUser().isUpdate())
                {
                    Thread.sleep(interval_res);
                    waitedTime += interval_res;
                    // time out
                    if (waitedTime > max_wait_res)
                    {
                        overWaitingTime = true;
                    }
                }
            }
            catch (Exception e)
            {
            }
            //Not connect to server
            if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) { return false; }
            
            //check if the server replies in 30 seconds
            if (!overWaitingTime)
            {
                // Code 1 means accepted here; any other code restores the previous view account.
                // On timeout neither happens: the new ID stays on the view user and validity stays
                // false.
                if (((TraderUser)getApplet().getMsgM().getCurrentUser()).getViewUser()
                        .getAuthorizeCode() == 1)
                {
                    ((TraderUser)getApplet().getMsgM().getCurrentUser()).setValidCustomerID(true);
                    setLastValidAcccID(viewerCustomerID);
                }
                else
                {
                    ((TraderUser)getApplet().getMsgM().getCurrentUser()).getViewUser().setAccID(getOldAccount());
                }
            }
            else
            {
                popupServerTimeoutDialog();
            }
        }
        // True only when the reply carried code 1 within the limit.
        return ((TraderUser)getApplet().getMsgM().getCurrentUser()).isValidCustomerID();
    }
    
    public void checkViewerAuthorization()
    {
        // Checks the applet's account ID by sending AV9 for the current user and waiting for the
        // reply; a blank ID or no connection returns without changing any state.
        if (getApplet().getAccID().trim().equalsIgnoreCase("")) { return; }
        //Not connect to server
        if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) { return; }
        // Cleared before the login-state check, so a "login first" exit still leaves the pass flag
        // false; states 1 and 5 are both accepted.
        getApplet().getMsgM().getLoginThread().setPassAuthorize(false);
        if (getApplet().getMsgM().getLoginThread().getState_ifis() != 1
                && getApplet().getMsgM().getLoginThread().getState_ifis() != 5)
        {
            popupInfoDialog("Have to do Login first");
            return;
        }
        // Installs the applet's account as the active one, keeping the old one for rollback, and
        // zeroes the code so only the reply sets it.
        setOldAccount(getActiveAccID());
        setActiveAccID(getApplet().getAccID());
        getApplet().getMsgM().getCurrentUser().setAuthorizeCode(0);
        // send authorization request
        if (sendAuthorizationRequest(SEND_AV9_AUTHOR))
        {
            //count for time out
            long waitedTime = 0;
            boolean overWaitingTime = false;
            long interval_res = 150;//in milisecond
            long max_wait_res = 30000;//in milisecond
            try
            {
                // Same polling as checkValidAccount, but it waits for the current user's update
                // flag.
                while (getApplet().getMsgM().getLoginThread().isConnectedToServer()
                        && !overWaitingTime && !isUserUpdate())
                {
                    Thread.sleep(interval_res);
                    waitedTime += interval_res;
                    // time out
                    if (waitedTime > max_wait_res)
                    {
                        overWaitingTime = true;
                    }
                }
            }
            catch (Exception e)
            {
            }
            //Not connect to server
            if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) { return; }
            
            //check if the server replies in 30 seconds
            if (!overWaitingTime)
            {
                // Code 0 means accepted here; the pass flag is set before state 2 is broadcast.
                if (getApplet().getMsgM().getCurrentUser().getAuthorizeCode() == 0)
                {//note: re-broadcast state 2 when account change successfully
                    getApplet().getMsgM().getLoginThread().setPassAuthorize(true);
                    getApplet().getMsgM().getLoginThread().broadcastState(2);
                    setLastValidAcccID(getApplet().getAccID());
                }
                else
                {
                    // Rejection restores the previous active account; 'A' and 'T' users stay
                    // logged in, 'I' and any other type are logged out with doLogout(3, false),
                    // and every rejection broadcasts state 3.
                    setActiveAccID(getOldAccount());
                    switch (getApplet().getMsgM().getCurrentUser().getUserType())
                    {
                    case 'A':
                    case 'T':
                        break;
                    case 'I':
                        popupInfoDialog("Not pass Authorization. Automatic Logout");
                        getApplet().getMsgM().getLoginThread().doLogout(3, false);
                        break;
                    default:
                        popupInfoDialog("Invalid User Type. Automatic Logout");
                        getApplet().getMsgM().getLoginThread().doLogout(3, false);
                        break;
                    }
                    getApplet().getMsgM().getLoginThread().broadcastState(3);
                }
            }
            else
            {
                // On timeout the applet's account stays active and no state is broadcast.
                popupServerTimeoutDialog();
            }
        }
    }
    
    public boolean checkViewerAuthorization(String viewerCustomerID)
    {
        // viewerCustomerID must not be null, since it is trimmed; returns true only when the
        // server accepts it with code 0 within the limit.
        if (disableCheckViewAuthor) { return false; }
        boolean isValidBranchCode = false;
        if (viewerCustomerID.trim().equalsIgnoreCase("")) { return isValidBranchCode; }
        //Not connect to server
        if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) { return false; }
        if (getApplet().getMsgM().getLoginThread().getState_ifis() != 1
                && getApplet().getMsgM().getLoginThread().getState_ifis() != 5)
        {
            popupInfoDialog("Have to do Login first");
            return false;
        }
        // The candidate must be installed before sending, because sendAuthorizationRequest reads
        // it back through getActiveAccID().
        setOldAccount(getActiveAccID());
        setActiveAccID(viewerCustomerID);
        getApplet().getMsgM().getCurrentUser().setAuthorizeCode(0);
        // send authorization request
        if (sendAuthorizationRequest(SEND_AV9_AUTHOR))
        {
            //count for time out
            long waitedTime = 0;
            boolean overWaitingTime = false;
            long interval_res = 150;//in milisecond
            long max_wait_res = 30000;//in milisecond
            try
            {
                // Same 150 ms polling with the 30150 ms cutoff as the no-argument check.
                while (getApplet().getMsgM().getLoginThread().isConnectedToServer()
                        && !overWaitingTime && !isUserUpdate())
                {
                    Thread.sleep(interval_res);
                    waitedTime += interval_res;
                    // time out
                    if (waitedTime > max_wait_res)
                    {
                        overWaitingTime = true;
                    }
                }
            }
            catch (Exception e)
            {
            }
            //Not connect to server
            if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) { return false; }
            
            //check if the server replies in 30 seconds
            if (!overWaitingTime)
            {
                // On acceptance the ID is also passed to restoreAccID before state 2 is broadcast,
                // and lastValidAcccID then takes the applet's account ID.
                if (getApplet().getMsgM().getCurrentUser().getAuthorizeCode() == 0)
                {//note: re-broadcast state 2 when account change successfully
                    getApplet().getMsgM().getLoginThread().setPassAuthorize(true);
                    getApplet().restoreAccID(viewerCustomerID);
                    getApplet().getMsgM().getLoginThread().broadcastState(2);
                    setLastValidAcccID(getApplet().getAccID());
                    isValidBranchCode = true;
                }
                else
                {
                    // Rejection rolls back and applies the same logout rules by user type, but
                    // broadcasts no state 3.
                    setActiveAccID(getOldAccount());
                    switch (getApplet().getMsgM().getCurrentUser().getUserType())
                    {
                    case 'A':
                    case 'T':
                        break;
                    case 'I':
                        popupInfoDialog("Not pass Authorization. Automatic Logout");
                        getApplet().getMsgM().getLoginThread().doLogout(3, false);
                        break;
                    default:
                        popupInfoDialog("Invalid User Type. Automatic Logout");
                        getApplet().getMsgM().getLoginThread().doLogout(3, false);
                        break;
                    }
                    isValidBranchCode = false;
                }
            }
            else
            {
                // A timeout returns false with the candidate still set as the active account.
                popupServerTimeoutDialog();
            }
        }
        return isValidBranchCode;
    }

    public String getActiveAccID()
    {
        return getApplet().getMsgM().getCurrentUser().getAccID();
    }

    private AT9 getAuthorizedMessageAT9()
    {
        // Returns the AT9 message only for TraderUser instances; for other users it returns null,
        // and the call on it in sendAuthorizationRequest then throws into the catch with its
        // failure dialog.
        User user = getApplet().getMsgM().getCurrentUser();
        if (user instanceof TraderUser)
        {
            if (at9 == null)
            {
                at9 = new AT9();
            }
            return at9;
        }
        else
        {
            return null;
        }
    }
    
    private AV9 getAuthorizedMessageAV9()
    {
        if (av9 == null)
        {
            av9 = new AV9();
        }
        return av9;
    }

    public char getAuthorizeType()
    {
        return authorizeType;
    }
    
    public String getLastValidAcccID()
    {
        return lastValidAcccID;
    }
    
    public String getOldAccount()
    {
        return oldAccount;
    }
    
    /**
     * Supplies the order copied to the applet when a screen with OUT_ORDER handles a key.
     */
    public abstract OrdersConfirmT getOrder();
    
    protected boolean handleKeyPressed(KeyEvent e)
    {
        // Keys other than Enter turn off the unauthorized and invalid account dialogs while the
        // user types; Enter turns them back on before the base handler runs.
        if (e.getKeyCode() != KeyEvent.VK_ENTER)
        {
            getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
            getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
        }
        else
        {
            getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(false);
            getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(false);
        }
        boolean isConsume = super.handleKeyPressed(e);
        // After the base handler, a valid sub key, or Enter from a TextField or TextAutoPanel,
        // copies getOrder() to the applet for each OUT_ORDER entry; a null order leaves the
        // applet's order as it was. The base handler's result is returned as is.
        if (getInputType() != null && (getApplet().isValidSubKey(e)
                || (e.getKeyCode() == KeyEvent.VK_ENTER && (e.getSource() instanceof TextField || e
                        .getSource() instanceof TextAutoPanel))))
        {
            for (int i = 0; i < getInputType().length; i++)
            {
                switch (getInputType()[i])
                {
                case OUT_ORDER:
                    OrdersConfirmT order = getOrder();
                    if (order == null) { break; }
                    getApplet().setOrderObject(order);
                    break;
                default:
                    break;
                }
            }
        }
        return isConsume;
    }
    
    public boolean isCanEntry()
    {
        // Key order zone 'N' blocks entry; any other value allows it.
        if (getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N')
        {
            return false;
        }
        return true;
    }
    
    public boolean isDisableCheckViewAuthor()
    {
        return disableCheckViewAuthor;
    }

    public boolean isUserUpdate()
    {
        return getApplet().getMsgM().getCurrentUser().isUpdate();
    }
    
    private void popupInfoDialog(String info)
    {
        InfoDialog.showInfoDialog("Information Dialog", info);
    }
    
    private void popupInfoDialog(String msg, long t)
    {
        InfoDialog.showInfoDialog("Information Dialog", msg, t);
    }
    
    private void popupServerTimeoutDialog()
    {
        popupInfoDialog("Time-out!! Server not respond in 30 seconds");
    }
    
    public void resize()
    {};
    
    /**
     * Method description: To send AV9 or at9 Msg to server
     */
    private boolean sendAuthorizationRequest(char authorType)
    {
        // Returns true unless building or sending throws; a send that is skipped for a missing
        // account still returns true, so the caller polls until a reply, a disconnect or the 30
        // second limit.
        try
        {
            //Order by account
            if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I')
            {
                // For 'I' users the account is reset to the user's own ID, replacing whatever the
                // check installed as the active account.
                getApplet().getMsgM().getCurrentUser()
                        .setAccID(getApplet().getMsgM().getCurrentUser().getUserID());
            }
            
            // User types other than 'A', 'I' and 'T' send nothing and still return true.
            switch (getApplet().getMsgM().getCurrentUser().getUserType())
            {
            case 'A':
            case 'I':
                // The update flag is cleared before sending so the caller's loop waits for a new
                // reply; AV9 goes out only for a non-null, non-empty active account.
                getApplet().getMsgM().getCurrentUser().setUpdate(false);
                getAuthorizedMessageAV9().setAccID(getActiveAccID());
                if (getActiveAccID() == null || Compare.equals(getActiveAccID(), ""))
                {
                    break;
                }
                getApplet().getMsgM().send(getAuthorizedMessageAV9().getMsg());
                break;
            // 'T' users send AV9 with their own ID as viewer when the type is 'V', where only a
            // null account skips the send; for any other type they send AT9 with the view user's
            // account and their ID as trader.
            case 'T':
                if (authorType == SEND_AV9_AUTHOR)
                {
                    getApplet().getMsgM().getCurrentUser().setUpdate(false);
                    getAuthorizedMessageAV9().setViewerID(getApplet().getMsgM().getCurrentUser().getUserID());
                    getAuthorizedMessageAV9().setAccID(getActiveAccID());
                    if (getActiveAccID() != null)
                    {
                        getApplet().getMsgM().send(getAuthorizedMessageAV9().getMsg());
                    }
                }
                else
                {
                    ((TraderUser)getApplet().getMsgM().getCurrentUser()).getViewUser().setUpdate(false);
                    String acc = ((TraderUser)getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID();
                    getAuthorizedMessageAT9().setAccID(acc);
                    String trader = getApplet().getMsgM().getCurrentUser().getUserID();
                    getAuthorizedMessageAT9().setTraderID(trader);
                    if (getActiveAccID() == null) { break; }
                    if (Compare.equals(acc, "")) { break; }
                    getApplet().getMsgM().send(getAuthorizedMessageAT9().getMsg());
                }
                break;
            }
            return true;
        }
        catch (Exception exp)
        {
            popupInfoDialog("Cannot send Check Authorization Request to Server");
            return false;
        }
    }

    public void setActiveAccID(String newAccID)
    {
        getApplet().getMsgM().getCurrentUser().setAccID(newAccID);
    }
    
    public void setAuthorizeType(char newAuthorizeType)
    {
        authorizeType = newAuthorizeType;
    }
    
    public void setDisableCheckViewAuthor(boolean disableCheckViewAuthor)
    {
        this.disableCheckViewAuthor = disableCheckViewAuthor;
    }
    
    protected void setInputType(String newInputType)
    {
        // Parses a comma list: "In_Account,Out_Order" gives inputType {1, 9} and calls
        // setGroupInputType with 2 and then 8. Unknown names get -1 and no group call, and a null
        // list leaves inputType as it was.
        String[] array = FieldsList.list(newInputType, ',');
        if (array == null) { return; }
        inputType = new int[array.length];
        for (int i = 0; i < array.length; i++)
        {
            if (array[i].equalsIgnoreCase("In_SecSymbol"))
            {
                inputType[i] = 3;
                setGroupInputType(1);
            }
            else if (array[i].equalsIgnoreCase("In_Account"))
            {
                inputType[i] = 1;
                setGroupInputType(2);
            }
            else if (array[i].equalsIgnoreCase("In_Trader"))
            {
                inputType[i] = 4;
                setGroupInputType(4);
            }
            else if (array[i].equalsIgnoreCase("In_Order"))
            {
                inputType[i] = IN_ORDER;
                setGroupInputType(ORDER);
            }
            else if (array[i].equalsIgnoreCase("In_OtherType"))
            {
                inputType[i] = 8;
                setGroupInputType(OTHERTYPE);
            }
            else if (array[i].equalsIgnoreCase("Out_SecSymbol"))
            {
                inputType[i] = 7;
                setGroupInputType(1);
            }
            else if (array[i].equalsIgnoreCase("Out_Account"))
            {
                inputType[i] = 6;
                setGroupInputType(2);
            }
            else if (array[i].equalsIgnoreCase("Out_Trader"))
            {
                inputType[i] = OUT_TRADER;
                setGroupInputType(4);
            }
            else if (array[i].equalsIgnoreCase("Out_Order"))
            {
                inputType[i] = OUT_ORDER;
                setGroupInputType(ORDER);
            }
            else if (array[i].equalsIgnoreCase("Out_OtherType"))
            {
                inputType[i] = 10;
                setGroupInputType(OTHERTYPE);
            }
            else
            {
                inputType[i] = -1;
            }
        }
    }
    
    public void setLastValidAcccID(String lastValidCustomerID)
    {
        this.lastValidAcccID = lastValidCustomerID;
    }
    
    public void setOldAccount(String oldAccount)
    {
        this.oldAccount = oldAccount;
    }

    public abstract void setOrder(Object order);
    
    public void setOrdercondition(Object ord)
    {
    
    }
    
    public void setValue(int type, Object value)
    {
        
        // Finds the first inputType entry equal to type, so getInputType() must be set first. With
        // no match i ends at the length and only super.setValue runs; for example {3, 5} with type
        // 5 stops at i = 1, and an order value is passed to setOrder.
        int i = -1;
        for (i = 0; i < getInputType().length; i++)
        {
            if (getInputType()[i] == type)
                break;
        }
        // only when the type was found in the input type list
        if (i > -1 && i < getInputType().length)
        {
            if (value instanceof OrdersConfirmT)
            {
                if (getInputType()[i] == IN_ORDER)
                    setOrder((OrdersConfirmT)value);
            }
            else if (value instanceof OrdersConditionConfirmT)
            {
                if (getInputType()[i] == IN_ORDER)
                    setOrder((OrdersConditionConfirmT)value);
            }
        }
        
        // The base class gets the value as well, whether or not an order was applied here.
        super.setValue(type, value);
    }
    
    public void showScreen()
    {
        // Bit 2 comes from account input types: with type 'V', a non-blank applet account that has
        // not passed yet starts the blocking check, with the unauthorized and invalid account
        // dialogs turned off.
        if ((getGroupInputType() & 2) == 2)
        {
            switch (getAuthorizeType())
            {
            case BaseOrderScreen.SEND_AV9_AUTHOR:
                if (getApplet().getAccID() != null
                        && !getApplet().getAccID().trim().equalsIgnoreCase("")
                        && !getApplet().getMsgM().getLoginThread().isPassAuthorized())
                {
                    getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
                    getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
                    
                    checkViewerAuthorization();
                }
                break;
            }
        }
        // Bit 8 comes from In_Order or Out_Order; the applet's shared order is loaded before the
        // base screen is shown.
        if ((getGroupInputType() & ORDER) == ORDER)
        {
            setOrder(getApplet().getOrderObject());
        }
        super.showScreen();
    }
    
    /**
     * This method does not broadcast current state (state 2) when passes the authorization
     */
    public boolean checkViewerAuthorizationNotBroadcastState(String viewerCustomerID)
    {
        // Same gating as checkViewerAuthorization(String), but the code is not zeroed before
        // sending, and acceptance sets no pass flag, calls no restoreAccID, records no last valid
        // ID and broadcasts nothing.
        if (disableCheckViewAuthor) { return false; }
        boolean isValidBranchCode = false;
        if (viewerCustomerID.trim().equalsIgnoreCase("")) { return isValidBranchCode; }
        //Not connect to server
        if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) { return false; }
        if (getApplet().getMsgM().getLoginThread().getState_ifis() != 1
                && getApplet().getMsgM().getLoginThread().getState_ifis() != 5)
        {
            popupInfoDialog("Have to do Login first");
            return false;
        }
        setOldAccount(getActiveAccID());
        setActiveAccID(viewerCustomerID);
        // send authorization request
        if (sendAuthorizationRequest(SEND_AV9_AUTHOR))
        {
            //count for time out
            long waitedTime = 0;
            boolean overWaitingTime = false;
            long interval_res = 150;//in milisecond
            long max_wait_res = 30000;//in milisecond
            try
            {
                while (getApplet().getMsgM().getLoginThread().isConnectedToServer()
                        && !overWaitingTime && !isUserUpdate())
                {
                    Thread.sleep(interval_res);
                    waitedTime += interval_res;
                    // time out
                    if (waitedTime > max_wait_res)
                    {
                        overWaitingTime = true;
                    }
                }
            }
            catch (Exception e)
            {
            }
            //Not connect to server
            if (!getApplet().getMsgM().getLoginThread().isConnectedToServer()) { return false; }
            
            //check if the server replies in 30 seconds
            if (!overWaitingTime)
            {
                // Code 0 means accepted; on rejection or timeout viewerCustomerID stays the active
                // account, with nothing rolled back and no logout, and oldAccount keeps the
                // previous one.
                if (getApplet().getMsgM().getCurrentUser().getAuthorizeCode() == 0)
                {
                    isValidBranchCode = true;
                }
                else
                {
                    isValidBranchCode = false;
                }
            }
            else
            {
                popupServerTimeoutDialog();
            }
        }
        return isValidBranchCode;
    }
    
}
