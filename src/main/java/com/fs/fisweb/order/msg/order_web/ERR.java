/*
 * Turns a server error reply into an error code and acts on it for the signed-in user. Parsing the
 * code in the constructor may clear an investor's kept PIN. updateObjectData later either sends an
 * expired PIN to the screen bound to key [11] or shows the code's text from ErrorCodeTable. The
 * static baseScreen must be set through setBaseScreen before an expired-PIN message is handled.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.screen.component.AChangePinExpirePanel;
import com.fs.fisweb.utils.FieldsList;

public class ERR extends OrderMessageBase {
	private String errorCode = "";

	public static final String EXPIRE_PIN = "OL014";
	public static BaseScreen baseScreen;

	public ERR() {
		super();
		setAppID(31);
		setMsgType("ERR");
		setMsgFlow(4);
	}

	/**
	 * The first comma field holds the app ID digit, the three-letter type and the code: 3ERROL009
	 * gives app ID 3, type ERR and code OL009. Any exception here, including one from
	 * setErrorCode, is swallowed, leaving whatever values were set so far.
	 */
	public ERR(String iMsg) {
		this();
		String[] items = FieldsList.list(iMsg, ',');
		try {
			setAppID(items[0].charAt(0) - '0');
			setMsgType(items[0].substring(1, 4));
			setErrorCode(items[0].substring(4));
		} catch (Exception e) {
		}
	}

	private void checkErrorCodeForInvestor() {
		if (IFisScreenParameter.getSelf().isKeepCustPin()) {
			if (getErrorCode().equalsIgnoreCase("OL009") || getErrorCode().equalsIgnoreCase("OL010")
					|| getErrorCode().equalsIgnoreCase("OL011") || getErrorCode().equalsIgnoreCase("OL012")
					|| getErrorCode().equalsIgnoreCase("OL013") || getErrorCode().equalsIgnoreCase("OL014")
					|| getErrorCode().equalsIgnoreCase("OL031")) {
				((InvestorUser) MsgManager.getInstance().getCurrentUser()).setPin("");
			}
		}
	}

	public boolean equals(MessageBase iObject) {
		return false;
	}

	/**
	 * @return Returns the errorCode.
	 */
	public String getErrorCode() {
		return errorCode;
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

	private void setErrorCode(String newErrorCode) {
		errorCode = newErrorCode;
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I')
			checkErrorCodeForInvestor();
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase iObjectData) {
		if (getErrorCode().equalsIgnoreCase(EXPIRE_PIN)) {
			((InvestorUser) MsgManager.getInstance().getCurrentUser()).setPinExpire(true);
			AChangePinExpirePanel.setBackKey(true);
			KeyDescription key = baseScreen.getApplet().getMappingFuncKey().getKeyDescription("[11]");
			// Returns false only when no key [11] is mapped; every other path returns true.
			if (key == null)
				return false;
			ScreenDescription[] screenDesc = key.getScreenDescList();
			if (screenDesc != null)
				baseScreen.getApplet().loadScreen(screenDesc[0]);
		} else {
			((InvestorUser) MsgManager.getInstance().getCurrentUser()).setPinExpire(false);
			InfoDialog.showInfoDialog("Error Message from Server", ErrorCodeTable.getErrorCode(getErrorCode()));
		}
		return true;
	}

	public static BaseScreen getBaseScreen() {
		return baseScreen;
	}

	public static void setBaseScreen(BaseScreen baseScreen) {
		ERR.baseScreen = baseScreen;
	}

}
