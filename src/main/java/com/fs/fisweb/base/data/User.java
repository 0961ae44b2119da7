/*
 * Holds one signed-in user's identity, account, permissions and session settings as a mutable
 * bean, along with the numeric codes for login, logout and password-change results and the
 * character codes for user, account and permission types. Most members are plain getters and
 * setters. The few that carry logic normalise the user type, pick a default session timer by type,
 * mask the account ID when logging it, and read the password through a PasswordString. The
 * constructor and clear() reset different sets of fields to different values, so an object reused
 * after clear() is not the same as a new one.
 */
package com.fs.fisweb.base.data;

import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class User
{
  /**
   * Char codes repeat across groups: 'A' is an admin user type, a cash-margin account type, entry
   * to all and credit approval, while 'I' and 'T' are both user and account types. A value
   * therefore means only what its own field says.
   */
  public static final char UT_ADMIN = 'A';
  public static final char UT_INVESTOR = 'I';
  public static final char UT_TRADER = 'T';
  public static final char AT_CASH = 'C';
  public static final char AT_CASH_MARGIN = 'A';
  public static final char AT_MAINTENANCE_MARGIN = 'M';
  public static final char AT_CREDIT_BALANCE = 'B';
  public static final char AT_CASH_BALANCE = 'H';
  public static final char AT_INTERNET = 'I';
  public static final char AT_TSFC = 'T';
  /**
   * Defaults that setTimer picks when given a non-positive value; TAL_ADMIN is not used there.
   */
  public static final long TAL_ADMIN = 20;
  public static final long TAL_INVESTOR = 720;
  public static final long TAL_TRADER = 720;
  /**
   * Login and logout share 0 for success; apart from that, each login and logout code has its own
   * value.
   */
  public static final int LOGOUT_FAIL = -8;
  public static final int LOGOUT_USER_NOT_LOGIN = -7;
  public static final int LOGOUT_INVALID_CODE = -6;
  public static final int LOGIN_FAIL = -5;
  public static final int LOGIN_USER_LOCK = -4;
  public static final int LOGIN_INVALID_PASSWORD = -3;
  public static final int LOGIN_INVALID_USER = -2;
  public static final int LOGIN_DUPLICATE = -1;
  public static final int LOGIN_SUCCESS = 0;
  public static final int LOGOUT_SUCCESS = 0;
  public static final int LOGIN_SUCCESS_EXPIRE = 1;
  public static final int LOGIN_NO_AUTHORIZE = 3;
  public static final int FORCE_LOGOUT_CHG_PASSWORD = -13;
  public static final int LOGIN_OVER_CONCURRENT_LIMIT = -12;
  public static final int LOGIN_OVER_MAX_SCREEN = -11;
  public static final int CANNOT_LOGIN_NOT_AUTHORIZED = -14;
  public static final int LOGIN_SYSTEM_DOES_NOT_RESPONSE = -15;
  public static final int LOGIN_SUCCESS_EXPIRE_PIN = 14;
  public static final int LOGIN_SUCCESS_EXPIRE_PIN_PASSWORD = 15;
  /**
   * Password-change codes reuse -1 to -7 from the login range, so a return code can only be read
   * correctly when it is known which operation set it.
   */
  public final static int CHG_PWD_SUCCESS = 0;
  public final static int CHG_USER_LOCK = -1;
  public final static int CHG_INVALID_OLD_PWD = -2;
  public final static int CHG_FAIL_REUSED_PASS = -3;
  public final static int CHG_FAIL_INVALID_PASS = -4;
  public final static int CHG_FAIL_ID_NOT_ACT = -5;
  public final static int CHG_FAIL_ID_NOT_FOUND = -6;
  public final static int CHG_FAIL_UNKNOWN = -7;

  public final static char CAN_ENTRY_ALL = 'A';
  public final static char CAN_ENTRY_BRANCH = 'B';
  public final static char CAN_ENTRY_GROUP = 'G';
  public final static char CAN_ENTRY_PORT = 'P';
  public final static char CANNOT_ENTRY = 'N';
  public final static char CAN_CHG_BRANCH = 'B';
  public final static char CAN_CHG_ALL = 'Y';
  public final static char CANNOT_CHG = 'N';
  public final static char APPROVE_CREDIT = 'A';
  public final static char CANNOT_APPROVE = 'N';
  private String userID;
  private char userType;
  private String accID;
  private String accName;
  private String pKey;
  private String dKey;
  private long timer;
  /**
   * Holds the password; getPwd and getDePwd read it through two different PasswordString
   * accessors.
   */
  private PasswordString pwd;
  private boolean pwdInp;
  private int failCountMax;
  private int failCount;
  private boolean update;
  private int returnCode;
  private char custType;
  private char creditType;
  private char accType;
  private String aoName;
  private String aoID;
  /**
   * Both dialog flags start false, and clear() leaves them as they were set.
   */
  private boolean notShowUnauthorizedAccIDDlg;
  private boolean notShowInvalidAccDlg;

  private int authorizeCode;
  private int MarketID;
  private int RiscID;
  private char keyOrderZone;
  private int accessLevel;
  private char changeOrderZone;
  private int groupID;
  private char canApprove;
  private int branchID;
  private String tmpPKey;
  /**
   * Starts null, and clear() does not touch it.
   */
  private String expireDate =null;
  private String currentDate;
  private String sessionKey;
  private int checkValidAuthorizedRightAs;
  /**
   * ErrorText and errtxt are separate fields: ErrorText starts null and errtxt starts empty, and
   * clear() resets neither.
   */
  private String ErrorText;

  private boolean stepForward;
  private boolean openMultiOrder;
  private boolean autoSkipSymbol;
  private boolean canChgPTD;
  /**
   * Starts at 0.0, and clear() leaves it as it is.
   */
  private double  maxValuePerOrder;
  private char can2FA;
  private String errtxt;

  public User()
  {
    super();
    userID = "";
    userType = ' ';
    accID = "";
    accName = "";
    pKey = "";
    keyOrderZone = ' ';
    changeOrderZone = ' ';
    canApprove = ' ';
    // authorizeCode is given 1 only here; clear() leaves it unchanged.
    authorizeCode = 1;
    dKey = "";
    timer = 0;
    pwd = new PasswordString();
    pwdInp = false;
    failCountMax = 0;
    failCount = 0;
    update = false;
    // A new user holds LOGIN_FAIL until a login result is stored.
    returnCode = LOGIN_FAIL;
    custType = ' ';
    creditType = ' ';
    accType = ' ';
    aoID = "";
    aoName = "";
    RiscID = 0;
    MarketID = 0;
    sessionKey = "";
    openMultiOrder = false;
    stepForward = false;
    autoSkipSymbol = false;
    canChgPTD = false;
    can2FA = 'N';
    errtxt = "";
  }
  /**
   * Resets session fields for reuse, but not to the constructor's values: keyOrderZone becomes 'A'
   * instead of ' ', branchID becomes 48, and accessLevel and groupID become 0. pKey, tmpPKey,
   * authorizeCode, both dates, checkValidAuthorizedRightAs, the dialog flags, maxValuePerOrder and
   * both error texts keep their values.
   */
  public void clear()
  {
    userID = "";
    userType = ' ';
    accID = "";
    accName = "";
    keyOrderZone = 'A';
    accessLevel = 0;
    groupID = 0;
    changeOrderZone = ' ';
    branchID = 48;
    canApprove = ' ';
    dKey = "";
    timer = 0;
    // Replaces the stored password with an empty one, passing the same second argument, 10, that
    // setPwd uses.
    pwd.setPassword("", 10);
    pwdInp = false;
    failCountMax = 0;
    failCount = 0;
    update = false;
    returnCode = LOGIN_FAIL;
    custType = ' ';
    creditType = ' ';
    accType = ' ';
    aoID = "";
    aoName = "";
    RiscID = 0;
    MarketID = 0;
    sessionKey = "";
    openMultiOrder = false;
    stepForward = false;
    autoSkipSymbol = false;
    canChgPTD = false;
    can2FA = 'N';
  }
  public int getAccessLevel()
  {
    return accessLevel;
  }
  public String getAccID()
  {
    return accID;
  }
  public String getAccName()
  {
    return accName;
  }
  public char getAccType()
  {
    return accType;
  }
  public String getAoID()
  {
    return aoID;
  }
  public String getAoName()
  {
    return aoName;
  }
  public int getAuthorizeCode()
  {
    return authorizeCode;
  }
  public int getBranchID()
  {
    return branchID;
  }
  public char getCanApprove()
  {
    return canApprove;
  }
  public char getChangeOrderZone()
  {
    return changeOrderZone;
  }
  public int getCheckValidAuthorizedRightAs()
  {
    return checkValidAuthorizedRightAs;
  }
  public String getCurrentDate()
  {
    return currentDate;
  }
  public char getCustType()
  {
    return custType;
  }
  public char getCreditType()
  {
    return creditType;
  }
  public void setCreditType(char creditType)
  {
    this.creditType=creditType;
  }
  /**
   * Builds a new String from PasswordString.getPassword, whereas getPwd builds one from
   * getPasswordEncrypt.
   */
  public String getDePwd()
  {
    return new String(pwd.getPassword());
  }
  public String getDKey()
  {
    return dKey;
  }
  public String getErrorText()
  {
    return ErrorText;
  }
  public String getExpireDate()
  {
    return expireDate;
  }
  public int getFailCount()
  {
    return failCount;
  }
  public int getFailCountMax()
  {
    return failCountMax;
  }
  public int getGroupID()
  {
    return groupID;
  }
  public char getKeyOrderZone()
  {
    return keyOrderZone;
  }
  public int getMarketID()
  {
    return MarketID;
  }
  public String getPKey()
  {
    return pKey;
  }
  public String getPwd()
  {
    return new String(pwd.getPasswordEncrypt());
  }
  public int getReturnCode()
  {
    return returnCode;
  }
  public int getRiscID()
  {
    return RiscID;
  }
  public String getSessionKey()
  {
    return sessionKey;
  }
  public long getTimer()
  {
    return timer;
  }
  public String getTmpPKey()
  {
    return tmpPKey;
  }
  public String getUserID()
  {
    return userID;
  }
  public char getUserType()
  {
    return userType;
  }
  public boolean isNotShowInvalidAccDlg()
  {
    return notShowInvalidAccDlg;
  }
  public boolean isNotShowUnauthorizedAccIDDlg()
  {
    return notShowUnauthorizedAccIDDlg;
  }
  public boolean isOpenMultiOrder()
  {
    return openMultiOrder;
  }
  public boolean isPwdInp()
  {
    return pwdInp;
  }
  public boolean isStepForward()
  {
    return stepForward;
  }
  public boolean isUpdate()
  {
    return update;
  }
  public void setAccessLevel(int newAccessLevel)
  {
    accessLevel = newAccessLevel;
  }
  /**
   * The value is stored unchanged whatever is logged. For example, "12345678" is logged as
   * ****5678, while blank IDs and IDs of four or fewer trimmed characters are logged as given.
   */
  public void setAccID(String newAccID)
  {
    // the logged account ID has its first four characters masked
    if ((!StringUtils.blank(newAccID))&&(newAccID.trim().length() > 4))
    {
      IFisSystem.println("newAccID = ****" + newAccID.substring(4));
    } else
    {
      IFisSystem.println("newAccID =" + newAccID);
    }
    accID = newAccID;
  }
  public void setAccName(String newAccName)
  {
    accName = newAccName;
  }
  public void setAccType(char newAccType)
  {
    accType = newAccType;
  }
  public void setAoID(String newAoID)
  {
    aoID = newAoID;
  }
  public void setAoName(String newAoName)
  {
    aoName = newAoName;
  }
  public void setAuthorizeCode(int newAuthorizeCode)
  {
    authorizeCode = newAuthorizeCode;
  }
  public void setBranchID(int newBranchID)
  {
    branchID = newBranchID;
  }
  public void setCanApprove(char newCanApprove)
  {
    canApprove = newCanApprove;
  }
  public void setChangeOrderZone(char newChangeOrderZone)
  {
    changeOrderZone = newChangeOrderZone;
  }
  public void setCheckValidAuthorizedRightAs(int newCheckValidAuthorizedRightAs)
  {
    checkValidAuthorizedRightAs = newCheckValidAuthorizedRightAs;
  }
  public void setCurrentDate(String newCurrentDate)
  {
    currentDate = newCurrentDate;
  }
  public void setCustType(char newCustType)
  {
    custType = newCustType;
  }
  public void setDKey(String newDKey)
  {
    dKey = newDKey;
  }
  public void setErrorText(String newErrorText)
  {
    ErrorText = newErrorText;
  }
  public void setExpireDate(String newExpireDate)
  {
    expireDate = newExpireDate;
  }
  public void setFailCount(int newFailCount)
  {
    failCount = newFailCount;
  }
  public void setFailCountMax(int newFailCountMax)
  {
    failCountMax = newFailCountMax;
  }
  public void setGroupID(int newGroupID)
  {
    groupID = newGroupID;
  }
  public void setKeyOrderZone(char newKeyOrderZone)
  {
    keyOrderZone = newKeyOrderZone;
  }
  public void setMarketID(int newMarketID)
  {
    MarketID = newMarketID;
  }
  public void setNotShowInvalidAccDlg(boolean newNotShowInvalidAccDlg)
  {
    notShowInvalidAccDlg = newNotShowInvalidAccDlg;
  }
  public void setNotShowUnauthorizedAccIDDlg(boolean newNotShowUnauthorizedAccIDDlg)
  {
    notShowUnauthorizedAccIDDlg = newNotShowUnauthorizedAccIDDlg;
  }
  public void setOpenMultiOrder(boolean newOpenMultiOrder)
  {
    openMultiOrder = newOpenMultiOrder;
  }
  public void setPKey(String newPKey)
  {
    pKey = newPKey;
  }
  public void setPwd(String newPwd)
  {
    pwd.setPassword(newPwd, 10);
  }
  public void setPwdInp(boolean newPwdInp)
  {
    pwdInp = newPwdInp;
  }
  public void setReturnCode(int newReturnCode)
  {
    returnCode = newReturnCode;
  }
  public void setRiscID(int newRiscID)
  {
    RiscID = newRiscID;
  }
  public void setSessionKey(String newSessionKey)
  {
    sessionKey = newSessionKey;
  }
  public void setStepForward(boolean newStepForward)
  {
    stepForward = newStepForward;
  }
  /**
   * A positive value is stored as is. Otherwise investors and traders get 720, and any other type,
   * admin included, keeps the previous timer; for example, setTimer(0) on type 'T' sets 720.
   */
  public void setTimer(long newTimer)
  {
    if (newTimer > 0)
    {
      timer = newTimer;
    } else
    {
      switch (getUserType())
      {
        case UT_INVESTOR :
          timer = TAL_INVESTOR;
          break;
        case UT_TRADER :
          timer = TAL_TRADER;
          break;
      }
    }
  }
  public void setTmpPKey(String newTmpPKey)
  {
    tmpPKey = newTmpPKey;
  }
  /**
   * Writes while holding this object's monitor.
   */
  public synchronized void setUpdate(boolean newUpdate)
  {
    update = newUpdate;
  }
  public void setUserID(String newUserID)
  {
    userID = newUserID;
  }
  public void setUserType(char newUserType)
  {
    String userTmp;
    userTmp = String.valueOf(newUserType);
    userTmp = userTmp.toUpperCase();
    switch (userTmp.charAt(0))
    {
      case UT_ADMIN :
      case UT_INVESTOR :
      case UT_TRADER :
        userType = userTmp.charAt(0);
        break;
      default :
        userType = ' ';
        IFisSystem.println("Invalid UserType [" + userTmp.charAt(0) + "]");
    }
  }
  /**
   * True only for credit type 'J' or 'W'; the default ' ' gives false.
   */
  public boolean isCreditTypeSingleCollate()
  {
    switch (getCreditType())
    {
      case 'J' :
      case 'W' :
        return true;
      default :
        return false;
    }
  }

  public void setAutoSkipSymbol(boolean autoSkipSymbol)
  {
    this.autoSkipSymbol=autoSkipSymbol;
  }
  public boolean isAutoSkipSymbol()
  {
    return autoSkipSymbol;
  }
  public void setCanChgPTD(boolean canChgPTD)
  {
    this.canChgPTD=canChgPTD;
  }
  public boolean isCanChgPTD()
  {
    return canChgPTD;
  }
  public double getMaxValuePerOrder(){
    return maxValuePerOrder;
  }
  public void setMaxValuePerOrder(double maxValuePerOrder){
    this.maxValuePerOrder=maxValuePerOrder;
  }
  public char getCan2FA()
  {
    return can2FA;
  }
  public void setCan2FA(char can2fa)
  {
    can2FA = can2fa;
  }
  public String getErrtxt()
  {
    return errtxt;
  }
  public void setErrtxt(String errtxt)
  {
    this.errtxt = errtxt;
  }

}
