/*
 * Parses an account-authorization reply and applies it to the logged-in trader's viewed account.
 * The constructor walks the message with a Tokenizer and checks for another token before each
 * read, so a short message just stops and leaves the later fields at their defaults.
 * updateObjectData then takes the current user from MsgManager. When the reply is for that
 * trader's view account, it records the result code, and for a valid account it copies the details
 * into the view user, the shared UserList and the applet's last valid account. equals always
 * returns false, so no two RT9 messages compare equal.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.UserList;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

public class RT9 extends OrderMessageBase {

	/**
	 * Result codes that updateObjectData handles; any other value is only logged there.
	 */
	public final static int VALID_ACCOUNT = 1; // Valid
	public final static int INVALID_ACCOUNT = 0; // Invalid

	/**
	 * Defaults to 0, which equals INVALID_ACCOUNT, so an empty message reads as an invalid
	 * account.
	 */
	private int result = 0;
	private String accID = "";
	private String accName = "";
	private int branchID = 0;
	private char subAcc = ' ';
	private char custType = ' ';
	private char creditType = ' ';
	private char accType = ' ';
	private int custLevel = 0;
	private String aoName = "";
	private String aoID = "";
	private int authCode;
	private int groupID = 0;
	private int checkValidAuthorizedRightAs = 0;
	private String ErrorText;
	private double maxValuePerOrder = 0.0;
	public RT9() {
		setAppID(31);
		setMsgType("RT9");
		// Defaults for a locally built instance are app 31, type "RT9" and flow 4; the string
		// constructor overwrites AppID and type.
		setMsgFlow(4);
	}

	public RT9(String msg) {
		this();
		String tmp = null;
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));

		try {
			if (!strTok.hasMoreTokens())
				return;
			tmp = strTok.nextToken();
			// The first token holds AppID as a digit, then the three type characters, then the
			// result code.
			setAppID((tmp.charAt(0) - '0'));
			setMsgType(tmp.substring(1, 4));
			setResult(StringUtils.strToInt(tmp.substring(4)));
			if (!strTok.hasMoreTokens())
				return; // End of MESSAGE

			setAuthCode(StringUtils.strToInt(strTok.nextToken()));
			if (!strTok.hasMoreTokens())
				return;

			setAccID(strTok.nextToken().trim());
			// The account name is read with '\n' passed as the delimiter instead of ','; AoName
			// further down is read the same way.
			if (!(strTok.hasMoreTokens('\n'))) {
				return;
			} else {
				setAccName(strTok.nextToken().trim());
				if (!strTok.hasMoreTokens(",".charAt(0))) // skip comma after accName
					return;
				strTok.nextToken();
				if (!strTok.hasMoreTokens())
					return;

				// After the name the order is BranchID, SubAcc, CustType, AccType, AoID and
				// CustLevel; the char fields keep only their first character, and an empty token
				// there throws into the catch.
				setBranchID(StringUtils.strToInt(strTok.nextToken()));
				if (!strTok.hasMoreTokens())
					return;

				setSubAcc(strTok.nextToken().charAt(0));
				if (!strTok.hasMoreTokens())
					return;

				setCustType(strTok.nextToken().charAt(0));
				if (!strTok.hasMoreTokens())
					return;

				setAccType(strTok.nextToken().charAt(0));
				if (!strTok.hasMoreTokens())
					return;

				setAoID(strTok.nextToken().trim());
				if (!strTok.hasMoreTokens())
					return;

				setCustLevel(StringUtils.strToInt(strTok.nextToken()));
				if (!strTok.hasMoreTokens('\n'))
					return;

				setAoName(strTok.nextToken().trim());
				// As after AccName, one token is read here with ',' and discarded before GroupID.
				if (!strTok.hasMoreTokens(",".charAt(0)))
					return;
				strTok.nextToken();
				if (!strTok.hasMoreTokens())
					return;

				setGroupID(StringUtils.strToInt(strTok.nextToken()));
				if (!strTok.hasMoreTokens())
					return;

				setCheckValidAuthorizedRightAs(StringUtils.strToInt(strTok.nextToken()));
				if (!strTok.hasMoreTokens())
					return;

				// ErrorText is stored untrimmed, unlike the ID and name fields.
				setErrorText(strTok.nextToken());

				if (!strTok.hasMoreTokens())
					return;
				setMaxValuePerOrder(StringUtils.strToDouble(strTok.nextToken()));
				
				if (!strTok.hasMoreTokens())
					return;
				// CreditType is the last field, and a reply that ends before it leaves it as a
				// space.
				setCreditType(strTok.nextToken().charAt(0));
			}
		} catch (Exception e) {
			// Parse errors are only logged, and fields read before the failure are kept.
			IFisSystem.println("Exception at RT9");
			IFisSystem.println(e);
		}

	}

	@Override
	public boolean equals(MessageBase msg) {
		// Always false, even when the same instance is passed in.
		return false;
	}

	public String getAccID() {
		return accID;
	}

	public String getAccName() {
		return accName;
	}

	public char getAccType() {
		return accType;
	}

	public String getAoID() {
		return aoID;
	}

	public String getAoName() {
		return aoName;
	}

	public int getAuthCode() {
		return authCode;
	}

	public int getBranchID() {
		return branchID;
	}

	public int getCheckValidAuthorizedRightAs() {
		return checkValidAuthorizedRightAs;
	}

	public int getCustLevel() {
		return custLevel;
	}

	public char getCustType() {
		return custType;
	}
	
	public char getCreditType(){
		return creditType;
	}
	
	public void setCreditType(char creditType){
		this.creditType = creditType;
	}

	public String getErrorText() {
		return ErrorText;
	}

	public int getGroupID() {
		return groupID;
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

	public int getResult() {
		return result;
	}

	public char getSubAcc() {
		return subAcc;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setAccName(String newAccName) {
		accName = newAccName;
	}

	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	public void setAoID(String newAoID) {
		aoID = newAoID;
	}

	public void setAoName(String newAoName) {
		aoName = newAoName;
	}

	public void setAuthCode(int newAuthCode) {
		authCode = newAuthCode;
	}

	public void setBranchID(int newBranchID) {
		branchID = newBranchID;
	}

	public void setCheckValidAuthorizedRightAs(int newCheckValidAuthorizedRightAs) {
		checkValidAuthorizedRightAs = newCheckValidAuthorizedRightAs;
	}

	public void setCustLevel(int newCustLevel) {
		custLevel = newCustLevel;
	}

	public void setCustType(char newCustType) {
		custType = newCustType;
	}

	public void setErrorText(String newErrorText) {
		ErrorText = newErrorText;
	}

	public void setGroupID(int newGroupID) {
		groupID = newGroupID;
	}

	public void setResult(int newResult) {
		result = newResult;
	}

	public void setSubAcc(char newSubAcc) {
		subAcc = newSubAcc;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * The argument is not read; the target is the current user held by MsgManager. Returns false
	 * only when there is no current user or its user ID is empty, and true in every other case,
	 * even when nothing matched.
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		
		User currentUser = MsgManager.getInstance().getCurrentUser();
		String dialogTitle = "Authorization Information";

		if (currentUser == null) { //no user is in MsgManager yet
			IFisSystem.println("Impossible operation RT9");
			return false;
		}

		// Past this login check, data is copied only for a TraderUser whose view user already has
		// this reply's AccID; a reply for any other account leaves that data untouched.
		if (Compare.equals(currentUser.getUserID(), "")) {
			IFisSystem.println("Invalid Operation. Need to do Login first.");
			return false;
		} else {

			// update the View User
			if (currentUser instanceof TraderUser
					&& Compare.equals(((TraderUser) currentUser).getViewUser().getAccID(), getAccID())) {
				((TraderUser) currentUser).getViewUser().setAuthorizeCode(getResult());

				// The view user's authorize code is set to the result before this switch, so even
				// an unknown code is recorded.
				switch (getResult()) {
					case RT9.INVALID_ACCOUNT:// INVALID Account ID			
						IFisSystem.println("Invalid AccID [" + getAccID() + "] in Authorization");
						// Once the flag is set on this trader user, later invalid replies only
						// log, so the dialog is shown once per user.
						if(!((TraderUser) currentUser).isNotShowInvalidAccDlg()){
							//show the info dialog only one time							
							InfoDialog.showInfoDialog(dialogTitle, "Invalid Account ID");
							((TraderUser) currentUser).setNotShowInvalidAccDlg(true);
						}					
						break;
					case RT9.VALID_ACCOUNT:// Valid Account ID
						// Copies the reply into the view user and the auth code onto the trader
						// itself, updates the UserList, then records AccID as the applet's last
						// valid account; this test repeats the outer TraderUser check, so it
						// always holds here.
						if (currentUser instanceof TraderUser) {

							((TraderUser) currentUser).getViewUser().setAccID(getAccID());
							((TraderUser) currentUser).getViewUser().setAccName(getAccName());
							((TraderUser) currentUser).getViewUser().setAccType(getAccType());
							((TraderUser) currentUser).getViewUser().setCustType(getCustType());
							((TraderUser) currentUser).getViewUser().setAoID(getAoID());
							((TraderUser) currentUser).getViewUser().setAoName(getAoName());
							((TraderUser) currentUser).setAccAuthorCode(getAuthCode());
							((TraderUser) currentUser).getViewUser().setBranchID(getBranchID());
							((TraderUser) currentUser).getViewUser().setGroupID(getGroupID());
							((TraderUser) currentUser).getViewUser().setCheckValidAuthorizedRightAs(getCheckValidAuthorizedRightAs());
							((TraderUser) currentUser).getViewUser().setErrorText(getErrorText());
							((TraderUser) currentUser).getViewUser().setMaxValuePerOrder(getMaxValuePerOrder());
							((TraderUser) currentUser).getViewUser().setCreditType(getCreditType());
							
							// update UserList
							UserList userList = MsgManager.getInstance().getUserList();

							// When updateInvestorUser returns false, a new InvestorUser carrying
							// this AccID and name is added under the AccID.
							if (!userList.updateInvestorUser(getAccID(), getAccName())) {
								InvestorUser iUser = new InvestorUser();
								iUser.setAccID(getAccID());
								iUser.setAccName(getAccName());
								userList.addAccount(getAccID(), iUser);
							}

							// The same update-or-add step for the AO, keyed by AoID.
							if (!userList.updateTraderUser(getAoID(), getAoName())) {

								TraderUser tUser = new TraderUser();
								tUser.setAoID(getAoID());
								tUser.setAoName(getAoName());
								userList.addTrader(getAoID(), tUser);
							}
						}//end if
						//set the last validated Account
						MsgManager.getInstance().getApplet().setLastValidAccID(getAccID());
						break;
					default:
						IFisSystem.println("Invalid ResultCode in RT9 [" + getResult() + "]");
						break;
				}
			}
		}
		// setUpdate(true) is called on the view user of every logged-in trader, whether or not the
		// AccID matched.
		if (currentUser instanceof TraderUser)
			((TraderUser) currentUser).getViewUser().setUpdate(true);
		return true;
	}//end func

	public double getMaxValuePerOrder() {
		return maxValuePerOrder;
	}

	public void setMaxValuePerOrder(double maxValuePerOrder) {
		this.maxValuePerOrder = maxValuePerOrder;
	}

}
