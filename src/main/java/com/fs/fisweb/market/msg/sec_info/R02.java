/*
 * Parses an R02 line just far enough to read its subtype, then hands the whole line to the
 * matching R02_x class and keeps that object in msgB. Later, updateObjectData passes a target
 * object on to msgB. When msgB applies the update, it stamps the target with R02 and the subtype.
 * The outgoing message methods return null, so the class only carries incoming data.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class R02 extends MessageBase {

	// Subtype of this message
	private int subType = 0;

	// Message of subtype
	private MessageBase msgB = null;
	
/**
 * Fills in the fixed header values; the parsing constructor then overwrites appID and msgType from
 * the line itself.
 */
public R02() {   
	setAppID(3);
	setMsgType("R02");
	setMsgFlow(0);
}

//-----------------------------------------------------
   
public R02(String msg) {

	this();
	
	// Only fields[0] and fields[1] are read here; each R02_x constructor splits the full line
	// again itself.
	String[] fields = FieldsList.list(msg, ",".charAt(0), 2);
	
	// Convert application id, R02, R02_X
	try {
	    
		// Subtracting 48 turns the leading ASCII digit into its value, so a header of 3R02...
		// gives appID 3 and msgType R02.
		appID = (fields[0].charAt(0) - 48);
		msgType = fields[0].substring(1, 4);
		subType = StringUtils.strToInt(fields[1]);
			
			
		switch (subType) {
			case 1:     msgB = new R02_1(msg);   break;
			case 2:     msgB = new R02_2(msg);   break;
			case 3:     msgB = new R02_3(msg);   break;
			case 4:     msgB = new R02_4(msg);   break;
			case 5:     msgB = new R02_5(msg);   break;
			case 7:     msgB = new R02_7(msg);   break;
			case 8:     msgB = new R02_8(msg);   break;
			case 9:     msgB = new R02_9(msg);   break;
			// Subtype 6 and any value outside 1 to 9 reach here and leave msgB null, so
			// updateObjectData later returns false.
			default:		     IFisSystem.println("Invalid R02's SubType");
        }

	} catch (Exception ex) {
		// A missing field or a header shorter than four characters ends parsing here; whatever was
		// assigned before the failure stays.
		IFisSystem.println("Invalid R02 message: " + ex);
       
    }

}

//-----------------------------------------------------
  
  @Override
  public byte[] getMsg() {

    return null;

  }

//-----------------------------------------------------
 
@Override
public MessageBase getMsgData() {

	return null;

}

//-----------------------------------------------------
/**  
 * @return ObjectDataBase[]
 */
 
@Override
public ObjectDataBase[] getObjectDatas() {

return null;

}

//-----------------------------------------------------

  public int getSubType() {
    return subType;
  }

//-----------------------------------------------------  

  public void setSubType(int newSubType) {
    subType = newSubType;
  }

//-----------------------------------------------------
 
@Override
public Object[] updateBroadCast() {

	return null;

}

//-----------------------------------------------------
 
@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
	
	// msgB is R02_1..9 object
	if((msgB != null) && msgB.updateObjectData(toObjectData)) {
		// The stamp is written only after msgB accepted the target, so a target of the wrong type
		// or security keeps its previous last-updated values.
		toObjectData.setLastUpdatedMsgType(this.getMsgType());
		toObjectData.setLastUpdatedMsgSubType(this.getSubType());
		return true;
	} else {
	    return false;
	}
}

//----------------------------------------------------- 
} // end of class
