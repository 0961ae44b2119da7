package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.order.data.UserList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Tokenizer;

/**
 * Parses one user record and, as a side effect of parsing, records it in the shared UserList as an
 * investor or a trader.
 */
public class R_9 extends OrderMessageBase
{
 private String userID = "";
 private String userName = "";
 private char userType = ' ';

/**
 * Constructor
 */
public R_9()
{
 setAppID(31);
 setMsgType("R_9");
 setMsgFlow(0);
}

/**
 * Constructor
 * @param screen BaseScreen
 */
public R_9(BaseScreen screen)
{
 super(screen);
}

/**
 * Constructor
 * @param msg String
 */
public R_9(String msg)
{
 this();

 // Fields are comma-separated: header token, user ID, then user name.
 Tokenizer strTok = new Tokenizer(msg,',');

 String tmp = null;

 try
 {
   while(strTok.hasMoreTokens())
   {
     tmp = strTok.nextToken();

     // The first character is one ASCII digit turned into its value, e.g. '3' (0x33) - 0x30 = 3.
     setAppID(tmp.charAt(0) - 0x30);
     setMsgType(tmp.substring(1,4));
     // The user type is the single character right after the three-character message type.
     setUserType(tmp.substring(4).charAt(0));

     // A message that stops early leaves the remaining fields at their defaults, and the user list
     // is not touched.
     if(strTok.hasMoreTokens() == false)
       break;

     setUserID(strTok.nextToken().trim());

     // The name is checked against a newline delimiter, not a comma.
     if(strTok.hasMoreTokens('\n') == false)
       break;

     setUserName(strTok.nextToken().trim());

     UserList userList = MsgManager.getInstance().getUserList();

     // 'C' marks an investor account, anything else a trader
     if(getUserType() == 'C')
     {
       // When the update reports false, a new entry is created and added under the same ID.
       if(userList.updateInvestorUser(getUserID(),getUserName()) == false)
       {
        InvestorUser iUser = new InvestorUser();
        iUser.setAccID(getUserID());
        iUser.setAccName(getUserName());

        userList.addAccount(getUserID(),iUser);
       }
     }
     else
     {
       if(userList.updateTraderUser(getUserID(),getUserName()) == false)
       {
         TraderUser tUser = new TraderUser();

         tUser.setAoID(getUserID());
         tUser.setAoName(getUserName());

         userList.addTrader(getUserID(),tUser);
       }
     }

     // The loop body runs at most once; the loop only gives the early breaks somewhere to exit to.
     break;
   }
 }
 catch(Exception ex)
 {
   // Parse errors are logged and swallowed, so the object keeps whatever fields were set before
   // the failure.
   IFisSystem.println("exception occur in R_9(msg)");
   IFisSystem.println(ex);
 }
}

/**
 * Compare two message
 * @param msg MessageBase
 * @return boolean
 */
public boolean equals(MessageBase msg)
{
 return(false);
}

/**
 * Get byte message with msg flow and msg id
 * @return byte[]
 */
public byte[] getMsg()
{
 return(null);
}

/**
 * Get MessageBase class object itself
 * @return MessageBase
 */
public MessageBase getMsgData()
{
 return(null);
}

/**
 * Get UserID
 * @return String
 */
public String getUserID()
{
 return(userID);
}

/**
 * Get UserName
 * @return String
 */
public String getUserName()
{
 return(userName);
}

/**
 * Get UserType
 * @return char
 */
public char getUserType()
{
 return(userType);
}

/**
 * Set UserID
 * @param newUserID String
 */
public void setUserID(String newUserID)
{
 userID = newUserID;
}

/**
 * Set UserName
 * @param newUserName String
 */
public void setUserName(String newUserName)
{
 userName = newUserName;
}

/**
 * Set UserType
 * @param newUserType char
 */
public void setUserType(char newUserType)
{
 userType = newUserType;
}

/**
 * Get array of any objects that are going to broadcast
 * @return Object[]
 */
public Object[] updateBroadCast()
{
 return(null);
}

/**
 * update the object data
 * @param toObjectData ObjectDataBase
 * @return boolean
 */
public boolean updateObjectData(ObjectDataBase toObjectData)
{
 return(false);
}

public ObjectDataBase[] getObjectDatas(){return null;}
}
