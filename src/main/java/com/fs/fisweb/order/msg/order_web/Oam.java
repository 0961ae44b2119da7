/*
 * Encodes a firm number, trader ID, flag, contra broker, contra trader ID and message text as one
 * comma-separated line of type "Oam", flow 5. Instead of calling getBytes, it turns each character
 * into exactly one byte itself. equals always returns false, and the data and update hooks return
 * null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class Oam extends OrderMessageBase
{
	private int firmNo;
	private String traderID;//自訂交易單號
	private char mktFlag	;//鎖單功能說明
	private int  contraBrkNo;//對手券商代號
	private String contraTraderID;//對手自訂委託單號
	private String adminMsg;//訊息內容

	public Oam()
	{
		setAppID(31);
		setMsgType("Oam");
		setMsgFlow(5);
	}

	public Oam(BaseScreen screen)
	{
		this();
		setRequester(screen);
	}

	public Oam(String msg)
	{
		super(msg);
	}

	public boolean equals(MessageBase msg)
	{
		return false;
	}

	public String getAdminMsg()
	{
		return adminMsg;
	}

	public int getContraBrkNo()
	{
		return contraBrkNo;
	}

	public String getContraTraderID()
	{
		return contraTraderID;
	}

	public int getFirmNo()
	{
		return firmNo;
	}

	public char getMktFlag()
	{
		return mktFlag;
	}

	public byte[] getMsg()
	{
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		// firmNo and contraBrkNo are ints written in plain decimal with no padding; a null String
		// field is written as null.
		msg.append(getFirmNo());
		msg.append(",");
		msg.append(getTraderID());
		msg.append(",");
		msg.append(getMktFlag());
		msg.append(",");
		msg.append(getContraBrkNo());
		msg.append(",");
		msg.append(getContraTraderID());
		msg.append(",");
		msg.append(getAdminMsg());
		
		//字元碼大於 3424 者先減去 3424，再轉為單一位元組
		byte[] msgByte = new byte[msg.length() ];
        for (int i = 0; i < msg.length(); i++)
         {
            int cc  = msg.charAt(i);
            // The array holds one byte per char, so its length equals msg.length(). E.g. code 3500
            // becomes 76.
            if( cc >3424)
            {
            	cc= cc - 3424;
            }
            // The cast keeps only the low 8 bits, so an unshifted code of 300 becomes 44, while
            // ASCII codes pass through unchanged.
            msgByte[i] = (byte)cc;
         }
        return msgByte; 
	}

	public com.fs.fisweb.base.MessageBase getMsgData()
	{
		return null;
	}

	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	public String getTraderID()
	{
		return traderID;
	}

	public void setAdminMsg(String newAdminMsg)
	{
		adminMsg = newAdminMsg;
	}

	public void setContraBrkNo(int newContraBrkNo)
	{
		contraBrkNo = newContraBrkNo;
	}

	public void setContraTraderID(String newContraTraderID)
	{
		contraTraderID = newContraTraderID;
	}

	public void setFirmNo(int newFirmNo)
	{
		firmNo = newFirmNo;
	}

	public void setMktFlag(char newMktFlag)
	{
		mktFlag = newMktFlag;
	}

	public void setTraderID(String newTraderID)
	{
		traderID = newTraderID;
	}

	public Object[] updateBroadCast()
	{
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}
}
