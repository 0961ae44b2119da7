/*
 * Parses the server's logon/logoff reply and applies it to the current user and the main applet.
 * The string constructor reads the comma-separated fields into this object, then calls
 * setCrossSVType to push the change and cancel service types to the applet. Later,
 * updateObjectData copies the parsed values into MsgManager's current User, choosing a branch by
 * flag and return code. Several setters map raw codes, so the getters return mapped values. Any
 * exception during parsing is logged, the later fields keep their defaults, and setCrossSVType is
 * skipped.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class RV0 extends OrderMessageBase {
	/**
	 * Stays -5 if the header cannot be parsed; updateObjectData also records -5 for an unknown
	 * logon code.
	 */
	protected int returnCode = -5;
	protected char flag = ' ';
	protected char userType = ' ';
	protected boolean canEntry = false;
	protected boolean checkPassword = true;
	protected String datKey = "";
	protected int failCountMax = 0;
	protected String userID = "";
	private int riscID = 0;
	private int marketID = 0;
	private char keyOrderZone = 'A';
	private int groupID = 0;
	private char changeOrderZone = ' ';
	private int branchID = 0;
	private char canApprove = ' ';
	private int accessLevel = 0;
	private char acc_type = ' ';
	/**
	 * Trimmed service-type strings from the reply; an empty one makes setCrossSVType use the
	 * applet's XML default.
	 */
	public String crossSVT_Chg = "";
	public String crossSVT_Cancel = "";

	public static final char CANCEL = 'C';
	public static final char MODIFIED = 'M';

	private String aoID;
	/**
	 * Time-of-day digits taken from the date-time field, pushed to the applet by updateObjectData
	 * even when logon fails.
	 */
	public long LoginTime;

	private String expireDate = null;
	private String currentDate;

	private boolean stepForward = false;
	private boolean openMultiOrder = false;
	private boolean autoSkipSymbol = false;
	private boolean canChgPTD = false;
	/**
	 * Stays 'N' unless the optional field is present and not blank.
	 */
	private char can2Fa = 'N';
	private String errtxt = "";

	public RV0() {
		setAppID(31);
		setMsgType("RV0");
		setMsgFlow(4);
	}

	public RV0(String msg) {
		this();

		// The header field holds an app-ID digit, a 3-character type and then the return code.
		String[] msgA = FieldsList.list(msg, ",".charAt(0));

		try {
			int msgApos = 0;
			setAppID(msgA[msgApos].charAt(0) - '0');
			setMsgType(msgA[msgApos].substring(1, 4));
			setReturnCode(StringUtils.strToInt(msgA[msgApos].substring(4)));
			setUserID(msgA[++msgApos]);
			setFlag(msgA[++msgApos].charAt(0));
			// Only these codes carry user detail; for any other code, parsing stops after the flag
			// and the remaining fields keep their defaults.
			if ((getReturnCode() == 0) || (getReturnCode() == 1)
					|| (getReturnCode() == 14) || (getReturnCode() == 15)) {
				setUserType(msgA[++msgApos].charAt(0));

				setKeyOrderZone(msgA[++msgApos].charAt(0));
				setAccessLevel(StringUtils.strToInt(msgA[++msgApos]));
				setDatKey(msgA[++msgApos]);
				setFailCountMax(StringUtils.strToInt(msgA[++msgApos]));

				setRiscID(StringUtils.strToInt(msgA[++msgApos]));
				setGroupID(StringUtils.strToInt(msgA[++msgApos]));
				setChangeOrderZone(msgA[++msgApos].charAt(0));
				setBranchID(StringUtils.strToInt(msgA[++msgApos]));
				setCanApprove(msgA[++msgApos].charAt(0));
				setMarketID(StringUtils.strToInt(msgA[++msgApos]));

				// An empty account-type field becomes a blank instead of letting charAt(0) throw.
				if (msgA[++msgApos].equalsIgnoreCase("")) {
					setAcc_type(' ');
				} else {
					setAcc_type(msgA[msgApos].charAt(0));
				}

				crossSVT_Chg = msgA[++msgApos].trim();
				crossSVT_Cancel = msgA[++msgApos].trim();
				// The aoID field is read only when the header type is RV0 (ignoring case); for
				// other types every later field sits one position earlier.
				if (getMsgType().equalsIgnoreCase("RV0")) {
					setAoID(msgA[++msgApos]);
				}

				// In the date-time field, chars 0-7 become currentDate, char 8 is skipped and
				// chars 9-14 become LoginTime. A field shorter than 15 chars, or non-digits there,
				// throws, and expireDate and the optional flags stay unset.
				String datetime = msgA[++msgApos];
				setCurrentDate(datetime.substring(0, 8));
				LoginTime = new Long(datetime.substring(9, 15));
				setExpireDate(msgA[++msgApos]);

				// the remaining fields are optional
				msgApos++;

				// Each optional flag is true only when its field exists and starts with Y or y
				// after trimming. msgApos advances either way, so the positions of the later
				// fields stay fixed.
				if (msgA.length > msgApos && msgA[msgApos] != null && msgA[msgApos].trim().toUpperCase().startsWith(
					"Y")) {
					setOpenMultiOrder(true);
				}

				msgApos++;

				if (msgA.length > msgApos && msgA[msgApos] != null && msgA[msgApos].trim().toUpperCase().startsWith(
					"Y")) {
					setStepForward(true);
				}

				msgApos++;

				if (msgA.length > msgApos && msgA[msgApos] != null && msgA[msgApos].trim().toUpperCase().startsWith(
					"Y")) {
					setAutoSkipSymbol(true);
				}

				msgApos++;

				if (msgA.length > msgApos && msgA[msgApos] != null && msgA[msgApos].trim().length() > 0) {
					// Any first character is kept, upper-cased; an absent or empty field leaves 'N'.
					setCan2Fa(msgA[msgApos].trim().toUpperCase().charAt(0));
				}

				msgApos++;

				// errtxt is stored trimmed and may be empty.
				if (msgA.length > msgApos && msgA[msgApos] != null) {
					setErrtxt(msgA[msgApos].trim());
				}

			}

			// Also runs for failure replies, so the applet's service types are refreshed even when
			// logon fails.
			setCrossSVType();

		}

		catch (Exception e) {
			IFisSystem.println("catch exception in RV0");
			IFisSystem.println(e);
		}
	}

	public boolean equals(MessageBase msg) {
		// Always false, so no two RV0 replies compare equal.
		return false;
	}

	public char getAcc_type() {
		return acc_type;
	}

	public int getAccessLevel() {
		return accessLevel;
	}

	public String getAoID() {
		return aoID;
	}

	public int getBranchID() {
		return branchID;
	}

	public char getCanApprove() {
		return canApprove;
	}

	public char getChangeOrderZone() {
		return changeOrderZone;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public String getDatKey() {
		return datKey;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public int getFailCountMax() {
		return failCountMax;
	}

	public char getFlag() {
		return flag;
	}

	public int getGroupID() {
		return groupID;
	}

	public char getKeyOrderZone() {
		return keyOrderZone;
	}

	public int getMarketID() {
		return marketID;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public int getRiscID() {
		return riscID;
	}

	public String getUserID() {
		return userID;
	}

	public char getUserType() {
		return userType;
	}

	public boolean isCanEntry() {
		return canEntry;
	}

	public boolean isCheckPassword() {
		return checkPassword;
	}

	public void setAcc_type(char newAcc_type) {
		acc_type = newAcc_type;
	}

	public void setAccessLevel(int newAccessLevel) {
		accessLevel = newAccessLevel;
	}

	public void setAoID(String newAoID) {
		aoID = newAoID;
	}

	public void setBranchID(int newBranchID) {
		branchID = newBranchID;
	}

	public void setCanApprove(char newCanApprove) {
		canApprove = newCanApprove;
	}

	/**
	 * Only '1' allows entry. Any other character denies it, and anything but '0' is also logged.
	 */
	public void setCanEntry(char newCanEntry) {
		switch (newCanEntry) {
			case '0' : {
				canEntry = false;
				break;
			}
			case '1' : {
				canEntry = true;
				break;
			}
			default : {
				canEntry = false;
				IFisSystem.println("Invalid CanEntry Flag [" + newCanEntry + "]");
			}
		}	
	}

	public void setChangeOrderZone(char newChangeOrderZone) {
		changeOrderZone = newChangeOrderZone;
	}

	/**
	 * Unlike canEntry, an unknown character leaves password checking on; only '0' turns it off.
	 */
	public void setCheckPassword(char newCheckPassword) {
		switch (newCheckPassword) {
			case '0' : {
				checkPassword = false;
				break;
			}
			case '1' : {
				checkPassword = true;
				break;
			}
			default : {
				checkPassword = true;
				IFisSystem.println("Invalid CheckPassword Flag [" + newCheckPassword + "]");
			}
		}
	}

	/**
	 * The change and cancel service types each fall back to the applet's XML default when empty.
	 * For example, change "X" with cancel "" sets change to "X" and cancel to
	 * getCrossServiceType_XML(). Without an applet nothing is set.
	 */
	public void setCrossSVType() {
		MainApplet applet;
		if ((applet = MsgManager.getInstance().getApplet()) == null) {
			IFisSystem.println("Error, MainApplet's null in msgRV0");
			return;
		}

		// Null values, possible through the public fields, are replaced with "" so the comparisons
		// below cannot throw.
		if ((crossSVT_Cancel == null) || (crossSVT_Chg == null)) {
			crossSVT_Cancel = (crossSVT_Cancel == null) ? "" : crossSVT_Cancel;
			crossSVT_Chg = (crossSVT_Chg == null) ? "" : crossSVT_Chg;
			IFisSystem.println("ServiceTypes in RV0're null");
		}

		// 設定Order_LocaL Cross_svType_String
		if (!crossSVT_Chg.equalsIgnoreCase("") && !crossSVT_Cancel.equalsIgnoreCase("")) {
			applet.setCrossSVT_Chg(crossSVT_Chg);
			applet.setCrossSVT_Cancel(crossSVT_Cancel);
		} else if (!crossSVT_Chg.equalsIgnoreCase("")) {
			applet.setCrossSVT_Chg(crossSVT_Chg);
			applet.setCrossSVT_Cancel(applet.getCrossServiceType_XML());
		} else if (!crossSVT_Cancel.equalsIgnoreCase("")) {
			applet.setCrossSVT_Cancel(crossSVT_Cancel);
			applet.setCrossSVT_Chg(applet.getCrossServiceType_XML());
		} else {
			applet.setCrossSVT_Cancel(applet.getCrossServiceType_XML());
			applet.setCrossSVT_Chg(applet.getCrossServiceType_XML());
		}
	}

	public void setCurrentDate(String newCurrentDate) {
		currentDate = newCurrentDate;
	}

	public void setDatKey(String newDatKey) {
		datKey = newDatKey;
	}

	public void setExpireDate(String newExpireDate) {
		expireDate = newExpireDate;
	}

	public void setFailCountMax(int newFailCountMax) {
		failCountMax = newFailCountMax;
	}

	/**
	 * Only logon 'I' and logoff 'O' are kept; updateObjectData treats anything else, including the
	 * blank set here, as an invalid response.
	 */
	public void setFlag(char newFlag) {
		switch (newFlag) {
			case 'I' : //Logon
			case 'O' :
				{ //Logoff
				flag = newFlag;
				break;
			}

			default : {
				flag = ' ';
				IFisSystem.println("Invalid Login/Logout Flag [" + newFlag + "]");
			}
		}
	}

	public void setGroupID(int newGroupID) {
		groupID = newGroupID;
	}

	public void setKeyOrderZone(char newKeyOrderZone) {
		keyOrderZone = newKeyOrderZone;
	}

	public void setMarketID(int newMarketID) {
		marketID = newMarketID;
	}

	public void setReturnCode(int newReturnCode) {
		returnCode = newReturnCode;
	}

	public void setRiscID(int newRiscID) {
		riscID = newRiscID;
	}

	public void setUserID(String newUserID) {
		userID = newUserID;
	}

	/**
	 * 'T' is stored as 'A', 'I' is kept, and any other character becomes a blank.
	 */
	public void setUserType(char newUserType) {
		switch (newUserType) {
			case 'T' : {
				userType = 'A';
				break;
			}

			case 'I' : {
				userType = newUserType;
				break;
			}

			default : {
				userType = ' ';
				IFisSystem.println("Invalid UserType [" + newUserType + "]");
			}
		}
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// The login time reaches the applet before any check, so it is set even when this method
		// returns false.
		MsgManager.getInstance().getApplet().setLoginTime(LoginTime);
		User currentUser = MsgManager.getInstance().getCurrentUser();
		if (currentUser == null) {
			IFisSystem.println("Impossible operation " + getMsgType());
			return false;
		}
		// A current user with an empty ID is left untouched and the reply is rejected.
		if (Compare.equals(currentUser.getUserID(), "")) {
			return false;
		}

		// The update flag stays false while the user is changed. It is set back to true at the end
		// or after a user-ID mismatch; the invalid-flag branch returns with it still false.
		currentUser.setUpdate(false);
		String dialogTitle = "Login Status Information";

		// A reply for another user ID clears the current user completely.
		if (!Compare.equals(currentUser.getUserID(), getUserID())) {
			currentUser.clear();
			currentUser.setUpdate(true);
			InfoDialog.showInfoDialog(dialogTitle, "UserID not compatible");
			return false;
		}

		if (getFlag() == 'I') { // Logon
			// Each listed failure code clears the user and records the code, except -1, which
			// records the code but keeps the user's data.
			switch (getReturnCode()) {
				case -5 : {
					currentUser.clear();
					currentUser.setReturnCode(getReturnCode());
					break;
				}

				case -1 : {
					currentUser.setReturnCode(getReturnCode());
					break;
				}

				case -4 : {
					currentUser.clear();
					currentUser.setReturnCode(getReturnCode());
					break;
				}

				case -2 : {
					currentUser.clear();
					currentUser.setReturnCode(getReturnCode());
					break;
				}

				case -3 : {
					currentUser.clear();
					currentUser.setReturnCode(getReturnCode());
					break;
				}

				case -15 : {
					currentUser.clear();
					currentUser.setReturnCode(getReturnCode());
					break;
				}
				case -14 : {
					currentUser.clear();
					currentUser.setReturnCode(getReturnCode());
					break;
				}
				case -12 : {
					currentUser.clear();
					currentUser.setReturnCode(getReturnCode());
					break;
				}
				case -11 : {
					currentUser.clear();
					currentUser.setReturnCode(getReturnCode());
					break;
				}
				case 3 : {
					currentUser.clear();
					currentUser.setReturnCode(getReturnCode());
					break;
				}
				// Codes 1, 14, 15 and 0 all count as success, the same set that carries full user
				// detail in the constructor.
				case 1 :
				case 14 :
				case 15 :
				case 0 : {
					//Login Successfully 
					MsgManager.getInstance().getApplet().setLogin(true);
					currentUser.setUserType(getUserType());
					if (currentUser.getUserType() == 'I') {
						currentUser.setAccID(getUserID());
					}
					// The timer is set only while it is still zero, so an existing value is kept:
					// 'A' gets 20, 'I' gets 720, and other types stay 0.
					if (currentUser.getTimer() == 0) {
						switch (currentUser.getUserType()) {
							case 'A' : {
								currentUser.setTimer(20);
								break;
							}

							case 'T' :
							case 'I' : {
								currentUser.setTimer(720);
								break;
							}
							default :
								break;
						}
					}
					currentUser.setKeyOrderZone(getKeyOrderZone());
					currentUser.setAccessLevel(getAccessLevel());
					currentUser.setDKey(getDatKey());
					// The one datKey value serves as both the D key and the session key.
					currentUser.setSessionKey(getDatKey());
					currentUser.setFailCountMax(getFailCountMax());
					currentUser.setReturnCode(getReturnCode());
					currentUser.setGroupID(getGroupID());
					currentUser.setChangeOrderZone(getChangeOrderZone());
					currentUser.setBranchID(getBranchID());
					currentUser.setRiscID(getRiscID());
					currentUser.setCanApprove(getCanApprove());
					currentUser.setMarketID(getMarketID());
					currentUser.setAccType(getAcc_type());
					// aoID is copied only for RV0-typed replies, matching the constructor, where
					// other types lack that field.
					if (getMsgType().equalsIgnoreCase("RV0")) {
						currentUser.setAoID(getAoID());
					}
					// MsgManager keeps its own riscID, which a successful logoff resets to 0.
					MsgManager.getInstance().setRiscID(getRiscID());

					if (getReturnCode() == 0) {
					}
					currentUser.setCurrentDate(getCurrentDate());
					currentUser.setExpireDate(getExpireDate());
					currentUser.setOpenMultiOrder(isOpenMultiOrder());
					currentUser.setStepForward(isStepForward());
					currentUser.setAutoSkipSymbol(isAutoSkipSymbol());
					// The constructor never sets canChgPTD, so this copies false unless
					// setCanChgPTD was called.
					currentUser.setCanChgPTD(isCanChgPTD());
					currentUser.setCan2FA(getCan2Fa());
					currentUser.setErrtxt(getErrtxt());
					break;
				}

				// An unknown logon code clears the user and records -5, the same value as this
				// class's initial return code.
				default : {
					currentUser.clear();
					currentUser.setReturnCode(-5);
					IFisSystem.println(
						"Invalid LOGIN Return Code. ["
							+ getReturnCode()
							+ "]"
							+ " Use default instead.");
				}
			}
		} else if (getFlag() == 'O') { // Logoff

			// Only code 0 clears the user, resets riscID and marks the applet logged out. Codes
			// -6, -7 and -8 keep the user and show a dialog.
			switch (getReturnCode()) {
				case 0 : //Logoff Successfully
					{
					currentUser.clear();
					currentUser.setReturnCode(getReturnCode());
					MsgManager.getInstance().setRiscID(0);
					MsgManager.getInstance().getApplet().setLogin(false);
					break;
				}

				case -6 : { //Invalid Logoff Code	
					currentUser.setReturnCode(getReturnCode());
					InfoDialog.showInfoDialog(dialogTitle, "Invalid Logout Code");
					break;
				}

				case -7 : { //User hasn't logged on to System
					currentUser.setReturnCode(getReturnCode());
					InfoDialog.showInfoDialog(dialogTitle, "User hasn't logoned to System");
					break;
				}

				case -8 : {//Logoff Fail	
					currentUser.setReturnCode(getReturnCode());
					InfoDialog.showInfoDialog(dialogTitle, "Logout Fails");
					break;
				}

				// An unknown logoff code records -8 and logs it, without a dialog.
				default : {
					currentUser.setReturnCode(-8);
					IFisSystem.println(
						"Invalid LOGOUT Return Code. ["
							+ getReturnCode()
							+ "]"
							+ " Use default instead.");
				}
			}
		} else {
			InfoDialog.showInfoDialog(
				dialogTitle,
				"Invalid Server Response Flag of "
					+ getMsgType()
					+ " ["
					+ getFlag()
					+ "]");
			// Returns before setUpdate(true), so the user's update flag stays false.
			return false;
		}

		// Reached by every handled logon and logoff branch, failure codes included, so true means
		// the reply was applied, not that logon succeeded.
		currentUser.setUpdate(true);
		return true;
	}

	public void setStepForward(boolean b) {
		stepForward = b;
	}

	public boolean isStepForward() {
		return stepForward;
	}

	public void setOpenMultiOrder(boolean b) {
		openMultiOrder = b;
	}

	public boolean isOpenMultiOrder() {
		return openMultiOrder;
	}

	public void setAutoSkipSymbol(boolean b) {
		autoSkipSymbol = b;
	}

	public boolean isAutoSkipSymbol() {
		return autoSkipSymbol;
	}

	public void setCanChgPTD(boolean b) {
		canChgPTD = b;
	}

	public boolean isCanChgPTD() {
		return canChgPTD;
	}

	/**
	 * Returns the can2Fa.
	 * @return char
	 */
	public char getCan2Fa() {
		return can2Fa;
	}

	/**
	 * Sets the can2Fa.
	 * @param can2Fa The can2Fa to set
	 */
	public void setCan2Fa(char can2Fa) {
		this.can2Fa = can2Fa;
	}

	/**
	 * Returns the errtxt.
	 * @return String
	 */
	public String getErrtxt() {
		return errtxt;
	}

	/**
	 * Sets the errtxt.
	 * @param errtxt The errtxt to set
	 */
	public void setErrtxt(String errtxt) {
		this.errtxt = errtxt;
	}

}
