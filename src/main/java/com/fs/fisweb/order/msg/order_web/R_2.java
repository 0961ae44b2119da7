package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 *	Message carrying a trading instruction.
 */
public class R_2 extends OrderMessageBase 
{	private String traderID;
	/**
	 * Stays null if field 0 fails to parse, since the Instruction is created only after the header
	 * is read.
	 */
	private Instruction instruction;		
public R_2() 
{	super();

	setAppID(31);
	setMsgType("R_2");
	setMsgFlow(0);
}
/**
 * @param screen BaseScreen
 */
public R_2(BaseScreen screen) 
{	super(screen);
}
/**
 * Parses the comma separated message; the first field holds app id, message type and trader id.
 * @param msg java.lang.String
 */
public R_2(String msg) 
{	this();
	// The split runs outside the try, so anything it throws leaves the constructor. Every later
	// failure is only logged and leaves the instruction partly filled.
	String[] fields = FieldsList.list(msg, ",".charAt(0));
	try
	{	setAppID(fields[0].charAt(0) - '0');
		setMsgType(fields[0].substring(1,4));
		setTraderID(fields[0].substring(4).trim());
			
		instruction = new Instruction();
		instruction.setInstructNo(fields[1].trim());
		instruction.setAccount(fields[2].trim());
		instruction.setSide(fields[3].charAt(0));
		instruction.setStock(fields[4].trim());
		instruction.setTTF(fields[5].trim());
		instruction.setReqVolume(StringUtils.strToLong(fields[6].trim()));
		instruction.setCloseInstruction(fields[7].charAt(0));
		instruction.setReqCondPrice(fields[8].trim());
		instruction.setReqPrice(StringUtils.strToDouble(fields[9].trim()));
		instruction.setDue_Date(fields[10].trim());
		instruction.setCase(fields[11].charAt(0));
		instruction.setAvgPrice(StringUtils.strToDouble(fields[12].trim()));
		instruction.setLockVolume(StringUtils.strToLong(fields[13].trim()));
		instruction.setMatch(StringUtils.strToLong(fields[14].trim()));
		instruction.setUnMatch(StringUtils.strToLong(fields[15].trim()));
		instruction.setAccMatch(StringUtils.strToLong(fields[16].trim()));
		instruction.setEnter_ID(fields[17].trim());
		// Y sets edit, and below it account change, to true. Any other value leaves them at the
		// Instruction default.
		if(fields[18].charAt(0) == 'Y')
			instruction.setEdit(true);
		if(fields[19].charAt(0) == 'Y')
			instruction.setChangeAccount(true);
		// This must follow the setters for ReqVolume, AccMatch and CloseInstruction. Complete
		// becomes true when the whole volume matched or the close flag is F or T. A full match
		// with close flag O sets it false. Otherwise it is left untouched.
		if(instruction.getReqVolume() == instruction.getAccMatch() || instruction.getCloseInstruction() == 'F' || instruction.getCloseInstruction() == 'T')
		{	if(instruction.getCloseInstruction() == 'O')
				instruction.setComplete(false);
			else
				instruction.setComplete(true);
		}
		instruction.setInstructionPlace(fields[20].charAt(0));
		instruction.setTradingPlace(fields[21].charAt(0));
		instruction.setChangeBoard(fields[22].charAt(0));
		instruction.setNoteFlag(fields[23].charAt(0));
		// Uses the trimmed instruction number, so a blank number throws here after all other
		// fields are set.
		instruction.setInstructionFlag(instruction.getInstructNo().charAt(0));
	}
	catch(Exception e)
	{	IFisSystem.println("Exception in R_2");
		IFisSystem.println(e);
	}
}
/**
 * Returns true when msg is an R_2.
 * @return boolean
 * @param msg com.fs.fisweb.base.MessageBase
 */
public boolean equals(MessageBase msg) 
{	if(msg != null && msg instanceof R_2)
		return true;
	else	
		return false;
}
/**
 * Gets the instruction property (com.fs.fisweb.order.data.Instruction) value.
 * @return The instruction property value.
 * @see #setInstruction
 */
public Instruction getInstruction() 
{	return instruction;
}
/**
 * Get Message in Byte Stream
 * @return byte[]
 */
public byte[] getMsg() 
{	return null;
}
/**
 * Get Message Data
 * @return MessageBase
 */
public MessageBase getMsgData()
{	return null;
}
/**
 * Return ObjectDataBase array 
 */
public ObjectDataBase[] getObjectDatas() 
{	return null;
}
/**
 * Gets the traderID property (java.lang.String) value.
 * @return The traderID property value.
 * @see #setTraderID
 */
public String getTraderID() 
{	return traderID;
}
/**
 * @return com.fs.fisweb.order.msg.order_web.R_2
 * @param o java.util.Observable
 */
public static R_2 parse(Observable o)
{	if(!(o instanceof DataBox))
		return null;

	DataBox db = (DataBox) o;
	if(!(db.getData() instanceof R_2))
		return null;

	return (R_2) ((DataBox) o).getData();
}
/**
 * Sets the instruction property (com.fs.fisweb.order.data.Instruction) value.
 * @param newInstruction The new value for the property.
 * @see #getInstruction
 */
public void setInstruction(Instruction newInstruction) 
{	instruction = newInstruction;
}
/**
 * Sets the traderID property (java.lang.String) value.
 * @param newTraderID The new value for the property.
 * @see #getTraderID
 */
public void setTraderID(String newTraderID) 
{	traderID = newTraderID;
}
/**
 * Return Broadcast array 
 * @return java.lang.Object[]
 */
public Object[] updateBroadCast() 
{	return null;
}
/**
 * Update ObjectData Base if you need.
 * @return boolean
 * @param toObjectData com.fs.fisweb.base.ObjectDataBase
 */
public boolean updateObjectData(ObjectDataBase toObjectData) 
{	return false;
}
}
