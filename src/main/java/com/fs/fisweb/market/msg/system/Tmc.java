package com.fs.fisweb.market.msg.system;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class Tmc extends OrderMessageBase {
  private int terminalID;
  private String clientIP;
  private String mktServerIP;
  private String sysName;


  public Tmc(String msg) {
    this();

    String[] fields = FieldsList.list(msg, '|');

    try {
      setAppID(fields[0].charAt(0)-48);
      setMsgType(fields[0].substring(1,4));
      setMktServerIP(fields[1]);
      setClientIP(fields[2]);
      setTerminalID(StringUtils.strToInt(fields[3]));
      setSysName(fields[4]);
    } catch ( Exception e ) { }
  }
  public Tmc() {
    super();
    terminalID = 0;
    mktServerIP = "0.0.0.0";
    clientIP = "0.0.0.0";
    sysName ="";
    setAppID(35);
    setMsgType("Tmc");
    setMsgFlow(4);
  }


  /**
   * Overloads rather than overrides Object.equals, and reports every message as unequal.
   */
  public boolean equals(MessageBase msg) {

    return false;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public byte[] getMsg() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {

	MainApplet applet = MsgManager.getInstance().getApplet();
	try{
	  if (   Compare.equalsIgnoreCase(getMktServerIP(),applet.getIpAddress()) 
		 &&(  Compare.equalsIgnoreCase(applet.getClientIPAddress(),"0.0.0.0")
			||Compare.equalsIgnoreCase(getClientIP(),applet.getClientIPAddress()))
	     && getTerminalID()==MsgManager.getInstance().getChannelID()
		   
		 && (Compare.equals(getSysName(),"IVIP") || Compare.equals(getSysName(),"FISWEB") )
		)
	  {
	    MsgManager.getInstance().setDeathFlag(true);
		applet.notifyTerminated();
		applet.destroy();
	  }
      // True is returned whether or not the command matched this session; false only when an
      // exception was caught and logged.
      return true;
    } catch (Exception e) {
	  IFisSystem.println("Error in Tmc ["+e+"]");
      return false;
    }
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
  }


  public String getClientIP() {
    return clientIP;
  }
  public String getMktServerIP() {
    return mktServerIP;
  }
  
  
  public String getSysName() {
    return sysName;
  }
  
  public int getTerminalID() {
    return terminalID;
  }

  private void setClientIP(String newClientIP) {
    clientIP = newClientIP;
  }

  private void setMktServerIP(String newMktServerIP) {
    mktServerIP = newMktServerIP;
  }

  
  
  private void setSysName(String newSysName) {
    sysName = newSysName;
  }



  private void setTerminalID(int newTerminalID) {
    terminalID = newTerminalID;
  }
}
