/*
 * Parses a news-notification broadcast and marks the cached security it names as having news. The
 * header token carries a digit app id, a three-character type and the security number, and the
 * second field is a flag character. updateBroadCast looks the security up by number and sets its
 * news marker to 'N' when the flag is anything but a space, returning that security in a one-slot
 * array.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class NW extends MessageBase 
{
	private long          secNumber;
	/**
	 * A space means no news; it stays a space if the flag field is missing, so updateBroadCast
	 * changes nothing.
	 */
	private char          newFlag = ' ';

/**********************************************
*  Name  :  NW 
*  Desc  :  constructor
**********************************************/
	public NW() 
	{
		setAppID(2);
		setMsgType("NW");
		setMsgFlow(3);
	}

/**********************************************
*  Name  :  NW 
*  Parm  :  istr
*  Desc  :  constructor
**********************************************/
	public NW(String istr)
	{
		this();
		
		String []parms = FieldsList.list(istr, (","+'\000').charAt(0));
		
		try {
			
			appID = parms[0].charAt(0) - '0';
			msgType = parms[0].substring(1,4).trim();
			// For example "2NW 1234" gives app 2, type "NW" and security number 1234.
			secNumber = StringUtils.strToLong(parms[0].substring(4));
			newFlag   = parms[1].charAt(0);
			
		} catch (Exception e) {}
	}

/**********************************************
*  Name  :  getMsg 
*  Desc  :  getter
**********************************************/
	@Override
	public byte[] getMsg()
	{
		return null;
	}

/**********************************************
*  Name  :  getMsgData 
*  Desc  :  getter
**********************************************/
	@Override
	public MessageBase getMsgData()
	{
		return null;
	}

/**********************************************
*  Name  :  getNewFlag 
*  Desc  :  getter
**********************************************/
	public char getNewFlag() 
	{
		return newFlag;
	}

/**********************************************
*  Name  :  getObjectDatas 
*  Desc  :  getter
**********************************************/
	@Override
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

/**********************************************
*  Name  :  getSecNumber 
*  Desc  :  getter
**********************************************/
	public long getSecNumber() 
	{
		return secNumber;
	}

/**********************************************
*  Name  :  setNewFlag 
*  Parm  :  newNewFlag
*  Desc  :  setter
**********************************************/
	public void setNewFlag(char newNewFlag) 
	{
		newFlag = newNewFlag;
	}

/**********************************************
*  Name  :  setSecNumber 
*  Parm  :  newSecNumber
*  Desc  :  setter
**********************************************/
	public void setSecNumber(long newSecNumber) 
	{
		secNumber = newSecNumber;
	}

/**********************************************
*  Name  :  updateBroadCast 
*  Desc  :  marks the security as having news
**********************************************/
	@Override
	public Object[] updateBroadCast()
	{
		SecuritiesTable scTab = null;
		Securities sc;
		Object []updatedBcstList = null;
		// The table instance is only checked for presence; the lookup itself goes through the
		// static getSecByNumber.
		scTab = MsgManager.getInstance().getSecuritiesTable();
		if(scTab != null)
		{	
			sc = SecuritiesTable.getSecByNumber(getSecNumber());
			if(sc != null)
			{
				// Only sets the marker; a space flag never clears an existing one.
				if(getNewFlag() != ' ')
					sc.setNews('N');
			}
			
			// The slot holds null when the number is unknown; with no table the method returns
			// null instead of an array.
			updatedBcstList = new Object[1];
			updatedBcstList[0] = sc;				
		}
		else
			IFisSystem.println("Impossible Operation NW");
		return updatedBcstList;
	}

/**********************************************
*  Name  :  updateObjectData 
*  Parm  :  toObjectData
*  Desc  :  not used by this message
**********************************************/
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}
}
