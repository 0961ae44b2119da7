package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Description : This class is used to receive the list of basket
 * numbers of a customer.
 */
public class R_8 extends OrderMessageBase
{
	private String enterID = "";
	private String custID = "";
	private int haveDataF;
	private int count;
	private String listBasketNo[];

	/**
	 * Default constructor of R_8 class
	 */
	public R_8()
	{
		super();
		setAppID(31);
		setMsgType("R_8");
		setMsgFlow(0);
	}
	
	public R_8(BaseScreen base)
	{
		super(base);
	}

	/**
	 * Parse Constructor<br>
	 * <code>R_8 msg = new R_8(&lt;msg&gt;);</code> <br>
	 * Parameter is the R_8 string decoded from FIS Server. <b>
	 * R_8 object contains :</b> <br>
	 * <li>
	 * enterID</li> <li>
	 * custID</li> <li>
	 * haveDataF</li> <li> count</li>
	 * <li>listBasketNo[]</li>
	 * 
	 * @param msg R_8 string
	 */
	public R_8(String msg)
	{
		this();
		try
		{
			// The layout is a one-digit app ID, a three-character type, the enter ID up to the
			// first comma, then cust ID, haveDataF and count, then '*'-separated records. Example:
			// "3R_8ab ,C1 ,1,0" gives enter ID "ab", cust ID "C1", haveDataF 1, count 0 and no
			// list.
			setAppID(msg.charAt(0) - 48);
			setMsgType(msg.substring(1, 4));
			int pos = msg.indexOf(","); // retrieving
			// enterID
			setEnterID(msg.substring(4, pos));
			// Only enter IDs shorter than 4 characters are trimmed, while cust ID is always
			// trimmed.
			if (getEnterID().length() < 4)
				setEnterID(getEnterID().trim());
			int sPos = pos + 1;
			pos = msg.indexOf(",", sPos); // retrieving custID
			setCustID(msg.substring(sPos, pos).trim());
			sPos = pos + 1;
			pos = msg.indexOf(",", sPos); // retrieving haveDataFlag
			setHaveDataF(StringUtils.strToInt(msg.substring(sPos,
					pos)));
			sPos = pos + 1;
			pos = msg.indexOf(",", sPos); // retrieving count
			// With no comma after count, no records follow.
			if (pos == -1)
				setCount(StringUtils.strToInt(msg.substring(sPos)));
			else
			{
				setCount(StringUtils.strToInt(msg.substring(sPos,
						pos)));
			}
			// listBasketNo stays null when count is zero or negative.
			if (getCount() > 0)
			{
				listBasketNo = new String[getCount()];
				// The split starts at the comma after count. Record i is basket[i], and only its
				// field 1, trimmed, is kept.
				String basket[] = FieldsList.list(msg
						.substring(pos), '*');
				for (int i = 0; i < getCount(); i++)
				{
					String fields[] = FieldsList.list(basket[i],
							","
									.charAt(0));
					pos = 1;
					listBasketNo[i] = fields[pos].trim();
				}
			}
		}
		catch (Exception e)
		{
			// Failures are only logged. A record without field 1, or fewer records than count,
			// leaves the later entries null.
			IFisSystem.println("Catch Exception in R_8");
			IFisSystem.println(e);
		}
	}
	
	/**
	 * This is an overload of equals that matches on enter ID only; cust ID and the basket list are
	 * ignored.
	 */
	public boolean equals(MessageBase msg)
	{
		if (msg != null && msg instanceof R_8)
		{
			return Compare.equals(getEnterID(), ((R_8)msg).getEnterID());
		}
		else
		{
			return false;
		}
	}

	/**
	 * Getting count from FIS server that will sent by server . <br>
	 * <code>int count = R_8.getCount();</code> <br>
	 *  
	 * 
	 * @return int : count
	 */
	public int getCount()
	{
		return count;
	}

	/**
	 * Getting customer ID. <br>
	 * <code>String custid = R_8.getCustID();</code> <br>
	 *  
	 * 
	 * @return String : customer ID
	 */
	public String getCustID()
	{
		return custID;
	}

	/**
	 * Getting enterID from FIS Server. <br>
	 * <code>String enterID = R_8.getEnterID();</code> <br>
	 *  
	 * 
	 * @return String : enterID
	 */
	public String getEnterID()
	{
		return enterID;
	}

	/**
	 * Getting haveDataF from FIS server. <br>
	 * <code>int havedata = R_8.getHaveDataF();</code> <br>
	 *  
	 * 
	 * @return int : haveDataF
	 */
	public int getHaveDataF()
	{
		return haveDataF;
	}

	/**
	 * Getting listBasketNo[] from FIS server <br>
	 * <code>String basketno[] = R_8.getListBasketNo();</code> <br>
	 *  
	 * 
	 * @return String[] : listBasketNo
	 */
	public String[] getListBasketNo()
	{
		return listBasketNo;
	}

	/**
	 * Getting nothing, this class will return null. <br>
	 * <code>byte[] msg = R_8.getMsg();</code> <br>
	 *  
	 * 
	 */
	public byte[] getMsg()
	{
		return null;
	}

	/**
	 * Getting nothing, this class will return null. <br>
	 * <code>MessageBase msg = R_8.getMsgData();</code> <br>
	 *  
	 * 
	 */
	public MessageBase getMsgData()
	{
		return null;
	}

	/**
	 * Getting nothing, this class will return null. <br>
	 * <code>ObjectDataBase[] obj = R_8.getObjectDatas();</code> <br>
	 *  
	 * 
	 */
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	/**
	 * Extracts the R_8 carried by a DataBox <br>
	 * <code> R_8.parse(o);</code>
	 * 
	 * @return R_8 held by the DataBox, or null if o is not a DataBox
	 *         holding an R_8
	 */
	public static R_8 parse(Observable o)
	{
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof R_8))
			return null;
		return (R_8)((DataBox)o).getData();
	}

	/**
	 * Setting total number of basket number <br>
	 * <code> R_8.setCount(10);</code> <br>
	 *  
	 * 
	 * @param count : total number of basket number
	 */
	public void setCount(int count)
	{
		this.count = count;
	}

	/**
	 * Setting customer ID <br>
	 * <code> R_8.setCustID("99001");</code> <br>
	 *  
	 * 
	 * @param custID : customer ID
	 */
	public void setCustID(String custID)
	{
		this.custID = custID;
	}

	/**
	 * Setting enterID <br>
	 * <code> R_8.setEnterID("99001");</code> <br>
	 *  
	 * 
	 * @param enterID : enterID
	 */
	public void setEnterID(String enterID)
	{
		this.enterID = enterID;
	}

	/**
	 * Setting haveDataF <br>
	 * <code> R_8.setHaveDataF(1);</code> <br>
	 *  
	 * 
	 * @param haveDataF
	 */
	public void setHaveDataF(int haveDataF)
	{
		this.haveDataF = haveDataF;
	}

	/**
	 * Setting listBasketNo <br>
	 * <code> R_8.setListBasketNo(listbasket[]);</code> <br>
	 *  
	 * 
	 * @param listBasketNo : List of basket No, String[] (listbasket[])
	 */
	public void setListBasketNo(String listBasketNo[])
	{
		this.listBasketNo = listBasketNo;
	}

	/**
	 * Does nothing, this class will return null. <br>
	 * <code>R_8.updateBroadCast();</code> <br>
	 *  
	 * 
	 */
	public Object[] updateBroadCast()
	{
		return null;
	}

	/**
	 * Does nothing, this class will return false. <br>
	 * <code>R_8.updateObjectData(ObjectDataBase);</code> <br>
	 *  
	 * 
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}
}
