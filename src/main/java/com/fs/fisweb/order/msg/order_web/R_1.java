package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

/**
 * Account information for a customer.
 */
public class R_1 extends OrderMessageBase
{	private String custID;
	/**
	 * The String constructor fills these in this order. Any field it does not reach keeps its Java
	 * default: null, 0 or the zero char.
	 */
	private char flag;
	private String accName;
	private int	Branch_ID;
	private char Sub_Acc_Flag; 
	private char custType;
	private char accType; 
	private String stockSymbol;
	public double avail_Vol; 
	private String foreign_StockSymbol; 
	private double foreign_Avail_Vol; 
/**
 * Only this constructor and the String one set app id 31, message type "R_1" and flow 0. The
 * BaseScreen constructor leaves them to the superclass.
 */
public R_1() 
{	super();

	setAppID(31);
	setMsgType("R_1");
	setMsgFlow(0);
}
/**
 * @param screen BaseScreen
 */
public R_1(BaseScreen screen) 
{	super(screen);
}
/**
 * Parses the comma separated message; the account name ends at a line feed.
 * @param msg java.lang.String
 */
public R_1(String msg) 
{	this();
	// Fields are read strictly in sequence. The first missing token ends parsing with a plain
	// return, so a short message gives an object filled only up to that point.
	Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
	try
	{	if(!strTok.hasMoreTokens())
			return;
		else
			setCustID(strTok.nextToken().trim());
		// charAt(0) throws on an empty token. The catch below logs it, and every later field stays
		// unset, the same as with a missing token.
		if(!strTok.hasMoreTokens())
			return;
		else
			setFlag(strTok.nextToken().charAt(0));
		// The account name is read up to a line feed, not a comma, so the name may itself contain
		// commas. custID is the only field that is trimmed.
		if(!strTok.hasMoreTokens('\n'))
			return;
		else
			setAccName(strTok.nextToken());
		// The comma delimiter is used again after the name. The token read here is not stored, so
		// the branch id comes from the token after it.
		if(!strTok.hasMoreTokens(",".charAt(0)))
			return;
		else
			strTok.nextToken();
		if(!strTok.hasMoreTokens())
			return;
		else
			setBranch_ID(StringUtils.strToInt(strTok.nextToken()));
		if(!strTok.hasMoreTokens())
			return;
		else
			setSub_Acc_Flag(strTok.nextToken().charAt(0));
		if(!strTok.hasMoreTokens())
			return;
		else
			setCustType(strTok.nextToken().charAt(0));
		if(!strTok.hasMoreTokens())
			return;
		else
			setAccType(strTok.nextToken().charAt(0));
		if(!strTok.hasMoreTokens())
			return;
		else
			setStockSymbol(strTok.nextToken());
		if(!strTok.hasMoreTokens())
			return;
		else
			setAvail_Vol(StringUtils.strToDouble(strTok.nextToken()));
		if(!strTok.hasMoreTokens())
			return;
		else
			setForeign_StockSymbol(strTok.nextToken());
		if(!strTok.hasMoreTokens())
			return;
		else
			setForeign_Avail_Vol(StringUtils.strToDouble(strTok.nextToken()));
	}
	catch(Exception e)
	{	IFisSystem.println("Exception at R_1");
		// Parse errors are only logged. The constructor still returns normally with the partly
		// filled object.
		IFisSystem.println(e);
	}
}
/**
 * Returns true when msg is an R_1.
 * @return boolean
 * @param msg com.fs.fisweb.base.MessageBase
 */
public boolean equals(MessageBase msg) 
{	if(msg != null && msg instanceof R_1)
		return true;
	else	
		return false;
}
/**
 * Gets the accName property (java.lang.String) value.
 * @return The accName property value.
 * @see #setAccName
 */
public String getAccName() 
{	return accName;
}
/**
 * Gets the accType property (char) value.
 * @return The accType property value.
 * @see #setAccType
 */
public char getAccType() 
{	return accType;
}
/**
 * Gets the avail_Vol property (double) value.
 * @return The avail_Vol property value.
 * @see #setAvail_Vol
 */
public double getAvail_Vol() 
{	return avail_Vol;
}
/**
 * Gets the branch_ID property (int) value.
 * @return The branch_ID property value.
 * @see #setBranch_ID
 */
public int getBranch_ID() 
{	return Branch_ID;
}
/**
 * Gets the custID property (java.lang.String) value.
 * @return The custID property value.
 * @see #setCustID
 */
public String getCustID() 
{	return custID;
}
/**
 * Gets the custType property (char) value.
 * @return The custType property value.
 * @see #setCustType
 */
public char getCustType() 
{	return custType;
}
/**
 * Gets the flag property (char) value.
 * @return The flag property value.
 * @see #setFlag
 */
public char getFlag() 
{	return flag;
}
/**
 * Gets the foreign_Avail_Vol property (double) value.
 * @return The foreign_Avail_Vol property value.
 * @see #setForeign_Avail_Vol
 */
public double getForeign_Avail_Vol() 
{	return foreign_Avail_Vol;
}
/**
 * Gets the foreign_StockSymbol property (java.lang.String) value.
 * @return The foreign_StockSymbol property value.
 * @see #setForeign_StockSymbol
 */
public String getForeign_StockSymbol() 
{	return foreign_StockSymbol;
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
 * Gets the stockSymbol property (java.lang.String) value.
 * @return The stockSymbol property value.
 * @see #setStockSymbol
 */
public String getStockSymbol() 
{	return stockSymbol;
}
/**
 * Gets the sub_Acc_Flag property (char) value.
 * @return The sub_Acc_Flag property value.
 * @see #setSub_Acc_Flag
 */
public char getSub_Acc_Flag() 
{	return Sub_Acc_Flag;
}
/**
 * @return com.fs.fisweb.order.msg.order_web.R_1
 * @param o java.util.Observable
 */
public static R_1 parse(Observable o)
{	if(!(o instanceof DataBox))
		return null;

	// Returns null unless o is a DataBox whose data is an R_1, so any update can be passed in and
	// the result tested for null.
	DataBox db = (DataBox) o;
	if(!(db.getData() instanceof R_1))
		return null;

	return (R_1) ((DataBox) o).getData();
}
/**
 * Sets the accName property (java.lang.String) value.
 * @param newAccName The new value for the property.
 * @see #getAccName
 */
public void setAccName(String newAccName) 
{	accName = newAccName;
}
/**
 * Sets the accType property (char) value.
 * @param newAccType The new value for the property.
 * @see #getAccType
 */
public void setAccType(char newAccType) 
{	accType = newAccType;
}
/**
 * Sets the avail_Vol property (double) value.
 * @param newAvail_Vol The new value for the property.
 * @see #getAvail_Vol
 */
public void setAvail_Vol(double newAvail_Vol) 
{	avail_Vol = newAvail_Vol;
}
/**
 * Sets the branch_ID property (int) value.
 * @param newBranch_ID The new value for the property.
 * @see #getBranch_ID
 */
public void setBranch_ID(int newBranch_ID) 
{	Branch_ID = newBranch_ID;
}
/**
 * Sets the custID property (java.lang.String) value.
 * @param newCustID The new value for the property.
 * @see #getCustID
 */
public void setCustID(String newCustID) 
{	custID = newCustID;
}
/**
 * Sets the custType property (char) value.
 * @param newCustType The new value for the property.
 * @see #getCustType
 */
public void setCustType(char newCustType) 
{	custType = newCustType;
}
/**
 * Sets the flag property (char) value.
 * @param newFlag The new value for the property.
 * @see #getFlag
 */
public void setFlag(char newFlag) 
{	flag = newFlag;
}
/**
 * Sets the foreign_Avail_Vol property (double) value.
 * @param newForeign_Avail_Vol The new value for the property.
 * @see #getForeign_Avail_Vol
 */
public void setForeign_Avail_Vol(double newForeign_Avail_Vol) 
{	foreign_Avail_Vol = newForeign_Avail_Vol;
}
/**
 * Sets the foreign_StockSymbol property (java.lang.String) value.
 * @param newForeign_StockSymbol The new value for the property.
 * @see #getForeign_StockSymbol
 */
public void setForeign_StockSymbol(String newForeign_StockSymbol) 
{	foreign_StockSymbol = newForeign_StockSymbol;
}
/**
 * Sets the stockSymbol property (java.lang.String) value.
 * @param newStockSymbol The new value for the property.
 * @see #getStockSymbol
 */
public void setStockSymbol(String newStockSymbol) 
{	stockSymbol = newStockSymbol;
}
/**
 * Sets the sub_Acc_Flag property (char) value.
 * @param newSub_Acc_Flag The new value for the property.
 * @see #getSub_Acc_Flag
 */
public void setSub_Acc_Flag(char newSub_Acc_Flag) 
{	Sub_Acc_Flag = newSub_Acc_Flag;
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
