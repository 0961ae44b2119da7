/*
 * Decodes the reply to a PIN change. The constructor splits the comma-separated text, reads the
 * return code and account, maps the code to a display text and records the code on the current
 * InvestorUser held by MsgManager. setReturnCode also clears the stored PIN for the rejection
 * codes, so parsing changes the shared user. Screens fetch the decoded reply from a DataBox
 * through parse.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class rcp extends OrderMessageBase {

    /**
     * Stays at -7 until a reply sets it; generateText would map that value to the generic failure
     * text.
     */
    private int returnCode = -7;
    private String accID = "";

    public static final int SUCCESS = 0;
    public static final int INVALID_ACCOUNT = 10;
    public static final int LOCKED = 11;
    public static final int INVALID_PIN = 12;
    public static final int INVALID_PIN_AND_LOCKED = 13;
    public static final int INVALID_OLD_PIN = 31;
    public static final int EXPIRE_PIN = 14;

    private static final String TEXT_SUCCESS = "Change Pin Successful";
    private static final String TEXT_INVALID_ACC = "Invalid Account";
    private static final String TEXT_LOCKED = "Locked";
    private static final String TEXT_INVALID_PIN = "Invalid Pin";
    private static final String TEXT_INVALID_PIN_AND_LOCKED = "Invalid Pin and Locked";
    private static final String TEXT_INVALID_OLD_PIN = "Invalid Old Pin";
    private static final String TEXT_OTHER = "Change Pin Fails";
    
    /**
     * Null until generateText sets it; an EXPIRE_PIN reply leaves it null.
     */
    private String text;
    public rcp() {
        super();
        setAppID(31);
        setMsgType("rcp");
        setMsgFlow(0);
    }
    public rcp(BaseScreen screen) {
        super(screen);
    }
    public rcp(String msg) {
        this();
        String[] fields = FieldsList.list(msg, ",".charAt(0));

        try {
            // The first character is a digit turned into its value by subtracting 48, e.g.
            // "3rcp12" gives app ID 3, type "rcp" and return code 12.
            setAppID(fields[0].charAt(0) - 48);
            setMsgType(fields[0].substring(1, 4));

            // Must run before generateText, which reads the stored code; a code of 12 here also
            // clears the PIN.
            setReturnCode(StringUtils.strToInt(fields[0].substring(4)));
            setAccID(fields[1].trim());
            generateText();
            // Flags the current user as updated before the return code is copied onto it.
            MsgManager.getInstance().getCurrentUser().setUpdate(true);
            ( (InvestorUser) MsgManager.getInstance().getCurrentUser()).setReturnCodePin(returnCode);
        }
        catch(Exception e) {
            // Any failure, such as a short message or a current user that is not an InvestorUser,
            // is only printed; fields already set keep their values.
            IFisSystem.println("catch exception in rcp");
            IFisSystem.println(e);
        }
    }
    public boolean equals(MessageBase msg) {
        if(msg == null || !(msg instanceof rcp))
            return false;
        // Replies are equal when their account IDs match, whatever their return codes.
        return Compare.equals(((rcp)msg).getAccID(), getAccID());
    }

    private void generateText() {
    	 switch(getReturnCode()){
    	 	case SUCCESS:
    	 		setText(TEXT_SUCCESS);
    	 		break;
    	 	case INVALID_ACCOUNT:
    	 		setText(TEXT_INVALID_ACC);
    	 		break;
  	 		case LOCKED:
    	 		setText(TEXT_LOCKED);
    	 		break;    			
    	 	case INVALID_PIN:
    	 		setText(TEXT_INVALID_PIN);
    	 		break;
    	 	case INVALID_PIN_AND_LOCKED:
    	 		setText(TEXT_INVALID_PIN_AND_LOCKED);
    	 		break;
    	 	case INVALID_OLD_PIN:
    	 		setText(TEXT_INVALID_OLD_PIN);
    	 		break;
    	 	case EXPIRE_PIN:
				// EXPIRE_PIN sets no text, leaving any earlier text in place, which is null on a
				// fresh object.
				break;    	 		    	 		    	 		    			
    	 	default:
    	 		setText(TEXT_OTHER);    	 		
    	 }
    }
    public java.lang.String getAccID() {
        return accID;
    }
    public byte[] getMsg() {
        return null;
    }

	public MessageBase getMsgData() {
		return null;
	}
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }
    public int getReturnCode() {
        return returnCode;
    }
    public String getText() {
        return text;
    }

    /**
     * Returns the rcp carried by a DataBox observable, or null when the observable is not a
     * DataBox or holds something else.
     */
    public static rcp parse(Observable o) {
        if(!(o instanceof DataBox))
            return null;
        DataBox db = (DataBox) o;
        if(!(db.getData() instanceof rcp))
            return null;
        return (rcp) ( (DataBox) o).getData();
    }
    public void setAccID(java.lang.String newAccID) {
        accID = newAccID;
    }
	    
    public void setReturnCode(int newReturnCode) {
        returnCode = newReturnCode;
	//Clear the stored PIN when the PIN could not be verified
	switch(getReturnCode()){
	    // These five rejection codes empty the current user's PIN; SUCCESS, EXPIRE_PIN and any
	    // other code leave it.
	    case INVALID_ACCOUNT:
	    case LOCKED:
	    case INVALID_PIN:
	    case INVALID_PIN_AND_LOCKED:
	    case INVALID_OLD_PIN:
		( (InvestorUser) MsgManager.getInstance().getCurrentUser()).setPin("");    
		break;
	    default:
		break;
	    }
    }
	    
    public void setText(String newText) {
        text = newText;
    }
    public Object[] updateBroadCast() {
        return null;
    }
    public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
        return false;
    }
}
