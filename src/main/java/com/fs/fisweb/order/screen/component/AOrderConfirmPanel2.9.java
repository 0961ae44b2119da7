package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirm;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;

public class AOrderConfirmPanel2 extends BaseOrderPanel implements ColumnSelectable {
private int numberOfRow = 8;
private int page = 0;
private int pageCount = 0;
private OrdersConfirm[] ordersConfirm = null;
private String[] columnSettingDefault;
private boolean afterCloseFlag = false;
private String orderStatus = null;
private boolean canOperateChgPrice = false;
private String price = "";
private long publish;
private OrderInfoObj ordInfoObj;
private String[] stringPrice = {"MP", "ATC", "ATO", "MKT", "MTL"};
private InfoDialog infoDialog;
private boolean IPO_ERROR = false;
private boolean investorCanKey_ATO_ATC_MP = false;
private int maxLengthPWD = 0;
private boolean disableKeySlash = false;
private boolean investorCanKey_MP = false;
private boolean keyUpToFirstRow;
private boolean canCancelOnly;
private boolean CanChangePrice;
private boolean ConnectGateway;
private boolean CanChgPubForInvestor;
private boolean filterOrdST = false;
private int panelID = 0;
private boolean multiOrderAndOrderConfirm = false;

public void orderConfirmGrid_MousePressed(MouseEvent mouseEvent) {
	// When the panel may not take focus, a click only moves focus to the screen.
	if (!isEnableFocus()) {
		getScreen().requestFocus();
		return;
	}
	int headerHeight = getOrderConfirmGrid().getHeaderHeight();
	int rowHeight = getOrderConfirmGrid().getRowHeight() +
					getOrderConfirmGrid().getRowGap();

	// Integer division turns the click height into a row index. With a header of 20 and a row of
	// 18 plus a gap of 2, a click at y=65 gives (65-20)/20 = 2.
	int row = (mouseEvent.getY() - headerHeight) / rowHeight;

	// A click below the last loaded order selects the last order instead. With no orders loaded,
	// the selection is cleared to -1. Either way the event is consumed.
	if (getOrdersConfirm() != null && getOrdersConfirm().length > row) {
		// A row that fails checkRowStatus is not selected, and the click is swallowed so the
		// current selection stays.
		if (!checkRowStatus(row)) {
			mouseEvent.consume();
			return;
		}

		setSelectedRow(row);

		return;
	} else {
		setSelectedRow(-1);
		if (getOrdersConfirm() != null)
			setSelectedRow(getOrdersConfirm().length - 1);
		mouseEvent.consume();
		return;
	}

}

public void pinText_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			if (getpinText().getText().equalsIgnoreCase("")) {
				keyEvent.consume();
				return;
			}else {
				int SUCCESS = 0;
				// The PIN is checked after trimming. A result of 0 means it passed; any other
				// result is shown in the message label.
				int result = com.fs.fisweb.security.PinRule.checkPassword(0,getpinText().getText().trim());

				if (result != SUCCESS) {
					// This override also clears the selected row, so a failed PIN drops the row
					// selection.
					requestFocus();
					getLabelMsgText().setBackground(getBackground("BACK5"));
					getLabelMsgText().setText(com.fs.fisweb.security.PinRule.showResult(result));
					return;
				}
			}
			getconfirmBtn().setEnabled(true);
			getconfirmBtn().requestFocus();
			break;
	}
}

public void pinText_TextValueChanged(TextEvent textEvent) {
	// Only investor users ('I') have the confirm button follow whether a PIN has been typed.
	if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType()=='I') {
		if (getpinText().getText().length() == 0) {
			getconfirmBtn().setEnabled(false);
		} else {
			getconfirmBtn().setEnabled(true);
		}
	}
}

public void prevPage() {
	if (getPage() > 1)
		setPage(getPage() - 1);

}

public int prevRow() {
	if (getOrdersConfirm() != null) {
		if (getSelectedRow() > 0) {
			setSelectedRow(verifySelectedRow(getSelectedRow(), 2));
		}else
			setSelectedRow(verifySelectedRow(getSelectedRow(),2));
	} else
		setSelectedRow(verifySelectedRow(getSelectedRow(), 2));
	return getSelectedRow();
}

public void priceText_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:


			setPrice(getPriceText().getText().trim());

			// The raw trimmed text is stored first. Text that is not a condition price is then
			// shown reformatted through KnFormat.
			if (!OrderControlFunction.isConditionPrice(getPriceText().getText().trim()))
				getPriceText().setText(KnFormat.getDouble(KnFormat.stringToDouble(getPrice()),true,true));

			setSide(getSide());

			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
			getPriceText().requestFocus();
			break;
		case KeyEvent.VK_UP:
			keyEvent.consume();
			getSymbolText().requestFocus();
			break;
		case KeyEvent.VK_M :
		case KeyEvent.VK_A :
		case KeyEvent.VK_C :
		case KeyEvent.VK_L :
		case KeyEvent.VK_O :
			keyEvent.consume();
			// Each letter puts a fixed price token in place of the typed letter. The array is not
			// in letter order: A gives ATO from index 2, and C gives ATC from index 1.
			if (keyEvent.getKeyCode() == KeyEvent.VK_M)
				getPriceText().setText(stringPrice[0]);
			else if (keyEvent.getKeyCode() == KeyEvent.VK_A)
				getPriceText().setText(stringPrice[2]);
			else if (keyEvent.getKeyCode() == KeyEvent.VK_C)
				getPriceText().setText(stringPrice[1]);

			else if (keyEvent.getKeyCode() == KeyEvent.VK_K)
				getPriceText().setText(stringPrice[3]);
			else if (keyEvent.getKeyCode() == KeyEvent.VK_L)
				getPriceText().setText(stringPrice[4]);
			break;

	}

}

public void priceText_MousePressed(MouseEvent mouseEvent) {
	if (getSelectedRow() != -1) {
		moveToSymbolField();
	}
}

public void pwdText_KeyPressed(KeyEvent keyEvent) {

	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		if (!getpwdText().getText().trim().equalsIgnoreCase("")) {
			keyEvent.consume();
			setValidPwd(true);
			int SUCCESS = 0;
			// Operation 2 hands the key to the choice handler. Operation 3 checks the password for
			// a price change.
			if (getTakeOperation() == 2)
				choice1_KeyPressed(keyEvent);
			else if (getTakeOperation() == 3) {
				int result =
				com.fs.fisweb.security.PinRule.checkPassword(0, getpwdText().getText().trim());

				if (result != SUCCESS) {
					geterrPwdLabel().setVisible(true);
					geterrPwdLabel().setBackground(getBackground("BACK5"));
					// The full PIN-rule message is shown unless the customer PIN is kept and
					// IfisSp is not used. In that case only the short result is shown.
					if (!IFisScreenParameter.getSelf().isKeepCustPin() || IFisScreenParameter.getSelf().isUseIfisSp())
					   geterrPwdLabel().setText(com.fs.fisweb.security.PinRule.showResult(result));
					else geterrPwdLabel().setText(com.fs.fisweb.security.PinRule.showShortResult(result));

					getpwdText().requestFocus();
					getpwdText().setSelectionStart(0);
					getpwdText().setSelectionEnd(getpwdText().getText().length());
				} else {
					setErrorMsg("Please ENTER to Confirm the Change of Ord#: " +ordInfoObj.getOrderNo());
					displayError();
					getchgPriceButton().setEnabled(true);
					getchgPriceButton().requestFocus();
					getpwdPanel().setVisible(false);
				}
			}
		} else {
			// A blank password clears the valid flag and empties the field.
			setValidPwd(false);
			getpwdText().setText("");
			getpwdText().setSelectionStart(0);
			getpwdText().setSelectionEnd(getpwdText().getText().trim().length());
		}
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
		keyEvent.consume();
		if (getTakeOperation() == 3) {
			getMarketPriceBySidePanel1().setVisible(true);
			getpwdPanel().setVisible(false);
			getchgPublishText().setEnabled(true);
			getchgPriceText().setEnabled(true);
			getchgVolumeText().setEnabled(true);

			if (getScreen().getApplet().getMsgM().getCurrentUser().
				getUserType() ==
				'T' ) {
				getchgPublishText().setSelectionStart(0);
				getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
				getchgPublishText().requestFocus();
			} else if (isCanChgPubForInvestor()) {
				getchgPublishText().setSelectionStart(0);
				getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
				getchgPublishText().requestFocus();
			} else {
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
			}
		}
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
		keyEvent.consume();
		getpwdText().requestFocus();
		getpwdText().setSelectionStart(0);
		getpwdText().setSelectionEnd(getpwdText().getText().trim().length());
	}

}

@Override
public void requestFocus() {
	// Clearing the selection comes first. The symbol field gets focus only when the panel may take
	// focus.
	setSelectedRow(-1);
	if (isEnableFocus())
		getSymbolText().requestFocus();
	// With symbol highlighting off, the caret is placed at the end of the text instead of
	// selecting it.
	if (!IFisScreenParameter.getSelf().isHighlightSymbol()){
		getSymbolText().setSelectionStart(getSymbolText().getText().length());
		getSymbolText().setSelectionEnd(getSymbolText().getText().length());
	}
}

@Override
public void resetMessage() {
	changeMessage(0, null);
}

@Override
public void resize() {
	// Width is fixed at 800. Height is grid height plus control panel height plus 2, so a 200 grid
	// and a 24 panel give 226.
	final int defaultWidth = 800;
	int lcx, lcx2;
	int y = (getOrderConfirmGrid().getSize().height);
	int height = (y + getControlPanel().getSize().height) + 2;

	getbgLabel().setLocation(0, y);
	getbgLabel().setSize(defaultWidth, getbgLabel().getSize().height);
	if (isShowSymbol()) {
	getControlPanel().setLocation(
			((defaultWidth - getControlPanel().getSize().width)),
		 (y + 1));
	getLabelSymbol().setLocation(getLabelSymbol().getLocation().x, y + 2);
	getSymbolText().setLocation(getSymbolText().getLocation().x, y + 1);

	getLabelSide().setLocation(getLabelSide().getLocation().x, y + 2);
	getSideText().setLocation(getSideText().getLocation().x, y + 1);

	// lcx is a running x position, and each optional control that is shown moves it right.
	lcx = (getSideText().getLocation().x + getSideText().getSize().width +
				   5);

	  if (isCanOperateChgPrice()){
		getLabelPrice().setLocation(lcx, y + 2);
		lcx += (getLabelPrice().getSize().width);

		getPriceText().setLocation(lcx, y + 1);
		lcx += (getPriceText().getSize().width + 5);

	  }
	  
	  if(isFilterOrdST()){
		getPanelST().setLocation(lcx, y);
		lcx += getPanelST().getSize().width;
	  }

	  if (isCanOperateChgPrice()){
		getLabelMsgText().setLocation(lcx, y);
		getLabelMsgText().setSize(((getControlPanel().getLocation().x -
										  getLabelMsgText().getLocation().x) - 10),
										 getLabelMsgText().getSize().height);
		getconfirmChange().setLocation(getconfirmChange().getLocation().x+20, y+1);
	  }else {
		  getLabelMsgText().setLocation(lcx, y);
		  getLabelMsgText().setSize(((getControlPanel().getLocation().x -
										  getLabelMsgText().getLocation().x) - 10),
										 getLabelMsgText().getSize().height);
		  getconfirmChange().setLocation(getconfirmChange().getLocation().x+20, y+1);
	  }
	lcx2 = 0;
	getchangeTTFPanel().setLocation(lcx, y);
	// The change and no-change buttons sit inside a panel placed at lcx, so their x is relative to
	// that panel and right-aligned by subtracting lcx. With width 800, lcx 300 and a 60-wide
	// button, the button goes at 440.
	lcx2 = getSize().width - lcx - getUnChange().getSize().width;
	getUnChange().setLocation(lcx2, 0);

	lcx2 = lcx2 - getChange().getSize().width;
	getChange().setLocation(lcx2, 0);

	getconfirmCancelPanel().setLocation(lcx, y + 1);

	lcx2 = getSize().width - lcx - getcancelBtn().getSize().width;
	getcancelBtn().setLocation(lcx2, 0);

	lcx2 = lcx2 - getConfirmBtn().getSize().width;
	getConfirmBtn().setLocation(lcx2, 0);
	
	// The confirm label is widened to reach the confirm button's x.
	getconfirmLabel().setSize(lcx2, getconfirmLabel().getSize().height);
	lcx2 = lcx2 - getpinText().getSize().width;
	getpinText().setLocation(lcx2, 0 );
	
	lcx2 = lcx2 - getconfirmLabel1().getSize().width;
	getconfirmLabel1().setLocation(lcx2, 0);
	
	
	}


		if (isCanOperateChgPrice()){
			int pos = 0;
			getchgPricePanel().setLocation(pos,y+1);
			getchgErrorMsgLabel2().setLocation(pos, y + 1);
			pos += (getchgPublishText().getLocation().x +
					getchgPublishText().getSize().width);

			getMarketPriceBySidePanel1().setLocation(pos+5,y);

			gethideLabel().setLocation(getMarketPriceBySidePanel1().getLocation().x +
				getMarketPriceBySidePanel1().getSize().width+10, y);

			getchgPriceButton().setLocation(getconfirmChange().getLocation().x+20, y+1);

			if(MsgManager.getInstance().getCurrentUser().getUserType() != 'T'){
					if(isCanChgPubForInvestor()) {
						getchgErrorMsgLabel().setLocation(
				            getchgPublishText().getLocation().x + getchgPublishText().getSize().width,
						    0);
						// For non-traders the error label is fixed at 510 wide. It starts after
						// the publish or the volume field, depending on whether publish can be
						// changed.
						getchgErrorMsgLabel().setSize(510, getchgErrorMsgLabel().getSize().height);
					}else{
						getchgErrorMsgLabel().setLocation(
				            getchgVolumeText().getLocation().x + getchgVolumeText().getSize().width,
						    0);
						getchgErrorMsgLabel().setSize(510, getchgErrorMsgLabel().getSize().height);					
					}
			}else
			getchgErrorMsgLabel().setLocation(
				            getchgPublishText().getLocation().x + getchgPublishText().getSize().width,
						    0);
		}


	// The investor password panel follows the publish field when publish can be changed, otherwise
	// the price field.
	if (MsgManager.getInstance().getCurrentUser().getUserType() ==
		'I') {
			if(isCanChgPubForInvestor())
				getpwdPanel().setLocation(getchgPublishText().getLocation().x+getchgPublishText().getSize().width+5,y+1);
			else
			getpwdPanel().setLocation(getPriceText().getLocation().x+getPriceText().getSize().width+5,y+1);
	}
	setSize(defaultWidth, height);
}

public void savepinCheckbox_MouseClicked(MouseEvent mouseEvent) {
	User user = MsgManager.getInstance().getCurrentUser();
	if (user.getUserType() == 'I') {
		((InvestorUser)user).setSavePin(getsavepinCheckbox().getState());
	}
	getpwdText().requestFocus();

}

public void savepinCheckbox1_MouseClicked(MouseEvent mouseEvent) {
	User user = MsgManager.getInstance().getCurrentUser();
	if (user.getUserType() == 'I') {
		((InvestorUser)user).setSavePin(getsavepinCheckbox1().getState());
	}
	getpinText().requestFocus();

}

/**
 * Non-traders send the password passed in. Traders ('T') send the logged-in user's stored
 * password, and the argument is not used.
 */
public void sendCancelOrder(long orderNumber, String password) {
	if (getScreen().getApplet().getMsgM().getCurrentUser().
		getUserType() !=
		'T') {
		changeMessage(1, generateOcv(orderNumber, password));
		}
		else if (getScreen().getApplet().getMsgM().getCurrentUser().
		getUserType() ==
		'T') {
		changeMessage(1, generateOct(orderNumber, getScreen().getApplet().getMsgM().getCurrentUser().getPwd()));
	}
	// Only the first cancel shows the performed message and marks the status CANCEL. Later calls
	// re-check whether cancel stays enabled.
	if (!orderStatus.equalsIgnoreCase("CANCEL")) {
		getLabelMsgText().setText("Cancel Operation has been performed");
		orderStatus = "CANCEL";
	}else
		checkCancelEnable();

}

public void sendSymbol(String newSecSymbol) {
	// "ALL", in any case, clears the symbol filter to an empty symbol.
	if (newSecSymbol.equalsIgnoreCase("ALL")) {
		setSecSymbol("");
		getSymbolText().setText("");
	} else {
		setSecSymbol(newSecSymbol);
		getSymbolText().setText(newSecSymbol);
	}
}

/**
 * Returns true when the change can be confirmed at once, and false when the user must still type a
 * PIN. The edit fields are locked either way.
 */
public boolean sendToPWDText() {
		getchgPriceText().setEnabled(false);
		getchgVolumeText().setEnabled(false);
		getchgPublishText().setEnabled(false);

		getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
		getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));

		if (getScreen().getApplet().getMsgM().getCurrentUser().
			getUserType() ==
			'I') {
			InvestorUser user = (InvestorUser)getScreen().getApplet().getMsgM().
			getCurrentUser();
			String pin = user.getPin();
			// A saved PIN is reused only if it is not blank, the keep-PIN setting is on, and the
			// investor ticked save PIN.
			if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && user.isSavePin()) {
				getpwdText().setText(user.getPin());
				getpwdPanel().setVisible(false);
				setErrorMsg("Please ENTER to Confirm the Change of Ord#: " +ordInfoObj.getOrderNo());
				displayError();
				getchgPriceButton().setEnabled(true);
				getchgPriceButton().requestFocus();
				return true;
			} else {
				if (isCanChgPubForInvestor())
				   getpwdPanel().setLocation(getchgPublishText().getLocation().x+getchgPublishText().getSize().width+5,getpwdPanel().getLocation().y);
				else
				getpwdPanel().setLocation(getchgVolumeText().getLocation().x+getchgVolumeText().getSize().width+5,getpwdPanel().getLocation().y);

				getMarketPriceBySidePanel1().setVisible(false);
				getpwdPanel().setVisible(true);

				getpwdText().setText("");
				getpwdText().requestFocus();

				geterrPwdLabel().setText("");
				geterrPwdLabel().setBackground(getBackground("BASE5"));
				return false;
			}
		} else {
			setValidPwd(false);		
			setErrorMsg("Please ENTER to Confirm the Change of Ord#: " +ordInfoObj.getOrderNo());
			displayError();
			getchgPriceButton().setEnabled(true);
			getchgPriceButton().requestFocus();
			return true;
		}
}

@Override
public void setAccID(String newAccID) {
	// An account that is the same ignoring case does not trigger a reload.
	if (Compare.equalsIgnoreCase(accID, newAccID))
		return;
	accID = newAccID;

	if (isAfterCloseFlag())
		changeMessage(0,
					  generateAV1(getSecSymbol(), getSide(), getPage(), getNumberOfRow()));
	else
		changeMessage(0,
					  generateAVk(getSecSymbol(), getSide(), getPage(), getNumberOfRow()));
}

public void setAfterCloseFlag(boolean newAfterCloseFlag) {
	afterCloseFlag = newAfterCloseFlag;
}

public void setCanCancelOnly(boolean newCanCancelOnly) {
	canCancelOnly = newCanCancelOnly;
}

public void setCanChangePrice(boolean newCanChangePrice) {
	CanChangePrice = newCanChangePrice;
}

public void setCanChgPubForInvestor(boolean newCanChgPubForInvestor) {
	CanChgPubForInvestor = newCanChgPubForInvestor;
}

public void setCanOperateChgPrice(boolean newCanOperateChgPrice) {
	canOperateChgPrice = newCanOperateChgPrice;
}

 @Override
 public void setColumnSettingDefault(String[] newColumnSetting) {
	 // Sets both the default and the current columns, but unlike setColumnSettings it does not
	 // refresh the column list.
	 columnSettingDefault = newColumnSetting;
	 columnSettings = newColumnSetting;
 }

public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}

public void setConnectGateway(boolean newConnectGateway) {
	ConnectGateway = newConnectGateway;
}

@Override
public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}

public void setDisableKeySlash(boolean newDisableKeySlash) {
	disableKeySlash = newDisableKeySlash;
}

public void setErrorMsg (int ind) {
	setErrorMsg(OrderErrorMsg.getInstance().getMsg(ind));
}

public void setErrorMsg(String msg) {
  // A leading space is added before the message.
  getchgErrorMsgLabel().setText(" "+msg);
  getchgErrorMsgLabel().setVisible(true);
}

public void setFilterOrdST(boolean newFilterOrdST) {
	filterOrdST = newFilterOrdST;
}

public void setInfoDialog(InfoDialog newInfoDialog) {
	infoDialog = newInfoDialog;
}

public void setInvestorCanKey_ATO_ATC_MP(boolean newInvestorCanKey_ATO_ATC_MP) {
	investorCanKey_ATO_ATC_MP = newInvestorCanKey_ATO_ATC_MP;
}

public void setInvestorCanKey_MP (boolean newInvestorCanKey_MP) {
	investorCanKey_MP = newInvestorCanKey_MP;
}

public void setIPO_ERROR(boolean newIPO_ERROR) {
	IPO_ERROR = newIPO_ERROR;
}
public void setKeyUpToFirstRow(boolean newKeyUpToFirstRow) {
	keyUpToFirstRow = newKeyUpToFirstRow;
}

public void setMaxLengthPWD(int newMaxLengthPWD) {
	maxLengthPWD = newMaxLengthPWD;
}

public void setMultiOrderAndOrderConfirm(boolean newMultiOrderAndOrderConfirm) {
	multiOrderAndOrderConfirm = newMultiOrderAndOrderConfirm;
}

public void setNumberOfRow(int newNumberOfRow) {
	if (numberOfRow == newNumberOfRow)
		return;

	// Rows are clamped to 1..30, so 0 gives 1 and 45 gives 30. An unchanged value returns before
	// the grid is resized.
	if (newNumberOfRow <= 0)
		numberOfRow = 1;
	else
		numberOfRow = (newNumberOfRow > 30) ? 30 : newNumberOfRow;

	getOrderConfirmGrid().setNumberOfRows(numberOfRow);
	resize();
}

private void setOrdersConfirm(OrdersConfirm[] newOrdersConfirm) {
	ordersConfirm = newOrdersConfirm;
}

public void setPage(int newPage) {
	if (page == newPage)
		return;

	// Pages start at 1. Any change reloads the page through the after-close or the normal request.
	if (newPage < 1)
		page = 1;
	else
		page = newPage;

	// The old selection is stashed before it is cleared. The loaded orders are dropped so no row
	// of the previous page is used until the new page arrives.
	setTempSelectRow(getSelectedRow());

	setSelectedRow( -1);
	setOrdersConfirm(null);

	if (isAfterCloseFlag())
		changeMessage(0,
					  generateAV1(getSecSymbol(), getSide(), page, getNumberOfRow()));
	else
		changeMessage(0,
					  generateAVk(getSecSymbol(), getSide(), page, getNumberOfRow()));
}

private void setPageCount(int newPageCount) {
	pageCount = newPageCount;
	getScreen().setAllPage(pageCount);
}

public void setPanelID(int newPanelID) {
	panelID = newPanelID;
}

public void setPrice(String newPrice) {
	price = newPrice;
}

public void setPublish(long newPublish) {

	publish = newPublish;
}

@Override
public void setRepaint(boolean r) {
	getOrderConfirmGrid().setRepaint(r);
	// The grid repaints at once only when repainting is switched on.
	if (r)
		getOrderConfirmGrid().repaint();
}
}
