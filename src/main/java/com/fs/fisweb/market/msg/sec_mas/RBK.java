/*
 * Parses one batch of a paged list of security numbers and marks each cached security as a SET50
 * member. The constructor reads a header token (a digit app id, a three-character type and a
 * request indicator), then the next request index, a count and that many security numbers,
 * stopping quietly at whichever field is missing. updateBroadCast sets the flag on each known
 * security, returns them in list order, and sends an ABK request for the next batch whenever the
 * next index is not -1.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

public class RBK extends MessageBase 
{
	private int     req_ind;
	/**
	 * -1 means no further batch; it stays -1 if the message ends after the header.
	 */
	private int     next_req_idx = -1;
	/**
	 * Stays 0 when the count field is absent, so updateBroadCast then flags nothing and returns an
	 * empty array.
	 */
	private int 	count;
	private long []	secNoList;

/**********************************************
*  Name  :  RBK 
*  Desc  :  constructor
**********************************************/
	public RBK() 
	{
		setAppID(2);
		setMsgType("RBK");
		setMsgFlow(3);
	}

/**********************************************
*  Name  :  RBK 
*  Parm  :  str
*  Desc  :  constructor
**********************************************/
	public RBK(String str)
	{
		this();
		Tokenizer strTok = new Tokenizer(str,(","+'\000').charAt(0)); 
		String tmp = null;

		try{
			if (!strTok.hasMoreTokens())
				return;
			tmp = strTok.nextToken();
			setAppID(tmp.charAt(0)-'0');
			// Unlike MM and NW the type is not trimmed, since "RBK" fills all three characters.
			setMsgType(tmp.substring(1,4));
			setReq_ind(StringUtils.strToInt(tmp.substring(4)));
						
			if (!strTok.hasMoreTokens())
				return;
			setNext_req_idx(StringUtils.strToInt(strTok.nextToken()));
						
			if (!strTok.hasMoreTokens())
				return;
			setCount(StringUtils.strToInt(strTok.nextToken()));
			secNoList   = new long[getCount()]; 
			for (int i=0; i<getCount(); i++) 
			{
				// Numbers are read in order; each is parsed with strToInt and widened to long.
				secNoList[i] = StringUtils.strToInt(strTok.nextToken());
			}
		}
		catch(Exception e)
		{
			// Failures are only logged; fields set before the failure are kept.
			IFisSystem.println("catch exception in RBK");
			IFisSystem.println(e);
		}
	}

/**********************************************
*  Name  :  getCount 
*  Desc  :  getter
**********************************************/
	public int getCount() 
	{
		return count;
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
*  Name  :  getNext_req_idx 
*  Desc  :  getter
**********************************************/
	public int getNext_req_idx() 
	{
		return next_req_idx;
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
*  Name  :  getReq_ind 
*  Desc  :  getter
**********************************************/
	public int getReq_ind() 
	{
		return req_ind;
	}

/**********************************************
*  Name  :  getSecNoList 
*  Desc  :  getter
**********************************************/
	public long [] getSecNoList() 
	{
		return secNoList;
	}

/**********************************************
*  Name  :  setCount 
*  Parm  :  newCount
*  Desc  :  setter
**********************************************/
	public void setCount(int newCount) 
	{
		count = newCount;
	}

/**********************************************
*  Name  :  setNext_req_idx 
*  Parm  :  newNext_req_idx
*  Desc  :  setter
**********************************************/
	public void setNext_req_idx(int newNext_req_idx) 
	{
		next_req_idx = newNext_req_idx;
	}

/**********************************************
*  Name  :  setReq_ind 
*  Parm  :  newReq_ind
*  Desc  :  setter
**********************************************/
	public void setReq_ind(int newReq_ind) 
	{
		req_ind = newReq_ind;
	}

/**********************************************
*  Name  :  setSecNoList 
*  Parm  :  newSecNoList 
*  Desc  :  setter
**********************************************/
	public void setSecNoList(long [] newSecNoList) 
	{
		secNoList = newSecNoList;
	}

/**********************************************
*  Name  :  updateBroadCast 
*  Desc  :  flags the listed securities and
*           requests the next batch if any
**********************************************/
	@Override
	public Object[] updateBroadCast()
	{
		Securities sc = null;
		SecuritiesTable sct = MsgManager.getInstance().getSecuritiesTable();
		
		// One slot per listed number in the same order; slots for unknown numbers stay null, as do
		// all slots when the table is absent.
		Object []updatedBcstList = new Object[getCount()];
		
		if (sct != null) 
		{
			for (int i=0; i<getCount(); i++) 
			{
				sc = SecuritiesTable.getSecByNumber(secNoList[i]);
				if (sc == null)
				{
					IFisSystem.println( "Invalid Security Number [" + secNoList[i] +"] in RBK");
				}
				else
				{
					// Only sets the flag; nothing here clears it for securities missing from the
					// list.
					sc.setSet50(true);
					updatedBcstList[i] = sc;
				}
			}
		}
			
		// The next batch is requested even when the table was absent, so paging continues until a
		// batch carries -1.
		if(getNext_req_idx() != -1)
		{ 
			ABK abk = new ABK();
			// Uses the field directly; the value is the same as getNext_req_idx() checked above.
			abk.setReq_idx(next_req_idx);
			MsgManager.getInstance().send(abk.getMsg());
		}
		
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
		return	false;
	}	
}
