package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.PopupFrame;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.OrderControlFunction;
import fs.awt.TextList;
import fs.awt.TextVolume;
import java.awt.Color;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
	private int page = 1;	
	private int selectedRow = -1;	
	private OrdersConfirmT orderConF = null;	
	private CheckBoxPanel CheckBox[];
	private OrdersConfirmT oldOrderConF = null;
	private int dataCount = 0;
	private int winStyle = -1;
	public int tmp;
	private boolean hidePanel = false;
	public boolean isFirstPage = false;
	private Label TmpAccNameLabel = null;
	private String accName = null;
	private String tmpAccId = null;
	private boolean canReqFocus = false;
	private boolean xpand_flag = false;
	private boolean isInsert = false;
	
	private boolean validUpdate;
	
	private boolean HideCheckBox;
	private boolean pCancelPageByTab;
	private boolean pAllowFilter;
	private KeyEvent pLastWaitSubKey;
	
	private TextVolume ivjVolumeText = null;
	private TextList ivjTTFText = null;
	private String typeForLocalCutForeign = "C";
	public int WaitSendOrder ;
	private boolean PageUpDownFlag = false;
	private boolean CanNotInsert = false;
	private PopupFrame popUp = new PopupFrame();
	public boolean CheckPageUpDownPopUp = false;

/**
 * Returns the entry before currentText in getOperationSettings(). Empty or null input gives the
 * last entry, and the first entry or an unknown text gives " ". For example, with {"A","C","D"}:
 * "" gives "D", "C" gives "A", "A" gives " ".
 */
private String getTextLabelPrevious(String currentText){
	int count = getOperationSettings().length;
	if(Compare.equalsIgnoreCase(currentText,"") || Compare.equalsIgnoreCase(currentText,null)){
		return getOperationSettings()[count-1];
	}
	for(int i=count-1;i>=0;i--){
		if(Compare.equalsIgnoreCase(currentText,getOperationSettings()[i])){
			if(i == 0){
				return " ";
			}
			return getOperationSettings()[i-1];
		}
	}
	return " ";
} 

public int getTmp(){
	return tmp;
}

public java.awt.Label getTmpAccNameLabel() {
	return TmpAccNameLabel;
}

public String getTraderID() {
	// orderConF must already be set, because it starts as null.
	return orderConF.getEnterID();
}
/**
 * Return the TTFText property value.
 * @return TextList
 */
private TextList getTTFText() {
	// Built once on first use. A failure during setup is only printed, so the field may still be
	// null or only partly configured.
	if (ivjTTFText == null) {
		try {
			ivjTTFText = new TextList();
			ivjTTFText.setName("TTFText");
			// Each entry of the char list is paired with the entry at the same index in the string
			// list set below, so ' ' goes with "", and the two arrays must stay the same length.
			char ivjLocal37charList[] = {' ','1','2'};
			ivjTTFText.setCharList(ivjLocal37charList);
			ivjTTFText.setLength(4);
			ivjTTFText.setText("");
			ivjTTFText.setBackground(java.awt.Color.white);
			ivjTTFText.setForeground(java.awt.Color.black);
			ivjTTFText.setDisablePgUpPgDn(true);
			String ivjLocal37stringList[] = {"","1","2"};
			ivjTTFText.setStringList(ivjLocal37stringList);
			ivjTTFText.setUpperCase_text(true);
			ivjTTFText.setBounds(0, 0, 86, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTTFText;
}

public String getTypeForLocalCutForeign() {
	return typeForLocalCutForeign;
}
/**
 * Return the VolumeText property value.
 * @return TextVolume
 */
private TextVolume getVolumeText() {
	// Built once on first use. Setup failures are only printed, as in getTTFText().
	if (ivjVolumeText == null) {
		try {
			ivjVolumeText = new TextVolume();
			ivjVolumeText.setName("VolumeText");
			ivjVolumeText.setText("");
			ivjVolumeText.setBackground(java.awt.Color.white);
			ivjVolumeText.setShortCutDotHundread(true);
			ivjVolumeText.setLenght(8);
			ivjVolumeText.setForeground(java.awt.Color.black);
			ivjVolumeText.setDisablePgUpPgDn(true);
			ivjVolumeText.setBounds(0, 0, 81, 20);
			ivjVolumeText.setShortCutAddThousand(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjVolumeText;
}

public int getWaitSendOrder() {
	return WaitSendOrder;
}
public int getWinStyle(){
	return winStyle;
}
 private void handleException(java.lang.Throwable exception) {
	exception.printStackTrace(System.out);
}

@Override
public boolean handleKeyPressed(KeyEvent keyEvent) {
	// While order entry is active, this panel handles no keys and super is not called.
	if(MainFrame.OrderEntryActive){
		return false;
	}
	// Only Enter keeps a postponed sub key in pLastWaitSubKey. Every other key drops it before any
	// branch runs.
	if  (keyEvent.getKeyCode() != KeyEvent.VK_ENTER){
		pLastWaitSubKey = null;
	}
	// Events stamped with these special times page the expand popup.
	if (keyEvent.getWhen() == 30000) { 
		System.out.println("Page down Expand");
		CheckPageUpDownPopUp = true;
	     // Moves forward only when there is more than one page and the current page is not the
	     // last, so the page stays within 1..getPageCount().
	     if(getAExpandOrderPopUpPanel().getPageCount()>1 && getAExpandOrderPopUpPanel().getPage() < getAExpandOrderPopUpPanel().getPageCount()){
			getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage()+1);
		}
	     keyEvent.consume();
		return true;
	}else if (keyEvent.getWhen() == 40000) { 
		System.out.println("Page up Expand");
		CheckPageUpDownPopUp = true;
		// Page never goes below 1.
		if(getAExpandOrderPopUpPanel().getPage() > 1){
			getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage()-1);
		}
	    keyEvent.consume();
		return true; 
	}else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
		if(!isCanCancelAllOnly()){
			if(keyEvent.isShiftDown()){
				if(!isDynamic() && (getMode() == 'C' || getMode()=='L') && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N' && !HideCheckBox){
					if(dataCount > 0){
						int j = 0;
						if(CheckBox != null){
							// Rows whose box is ticked, or whose label is showing, are ticked and
							// counted. A count of zero gives the "no order selected" notice
							// instead of the prompt.
							for(int i=CheckBox.length-1;i>=0;i--){
								if(getCheckBox()[i].getState() ||getCheckBox()[i].isGetLabelVisible()){
									getCheckBox()[i].setState(true);
									
									j++;
								}
							}
						}
						if(j > 0){
							setAllCancle(false);
							ShowConfirm("Do you want to cancel selected order (Y/N)");
							getConfirmCancleText().requestFocus();
						}else{
							ShowNotice("There is no order selected.");
						}
					}else{
						ShowNotice("There is no order selected.");
					}
				}
			}
			else if (pCancelPageByTab) {
				if(getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N' && !HideCheckBox && getDataCount() > 0){
					getCancelPageConfirmPanel().setVisible(true);
					getCancelPageConfirmText().requestFocus();
				}
			}else if(!isDynamic() && (getMode() == 'C' || getMode()=='L')  && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N'){
				if(dataCount > 0){
					ShowConfirm("Do you want to cancel all (Y/N)");
					setAllCancle(true);
					getConfirmCancleText().requestFocus();
				}else{
					ShowNotice("There is no order selected.");
				}
			}
		}
		keyEvent.consume();
	}else if (keyEvent.getKeyCode() == getCancelKeyCode() && isDoOperation()) {
		// While the account field is showing, the operation key is returned unhandled so the
		// account entry can receive it.
		if (getAccountText().isVisible()) {
			return false;
		}else{
			// 127 is KeyEvent.VK_DELETE. When inserting is blocked, Delete only hides the label
			// panel.
			if(getCancelKeyCode() == 127 && CanNotInsert){
				getLabelPanel().setVisible(false);
				return true;
			}
			if(isEnableSubKey()){
				pAllowFilter = false;
				canReqFocus = false;
				xpand_flag = true;
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				return isCancel();
			}else{
				// The sub key is kept instead of acted on and reported as handled. The next key
				// other than Enter clears it at the top of this method.
				pLastWaitSubKey = keyEvent;
				return true;
			}
		}
	}
	else if (keyEvent.getKeyCode() == getChangePriceKeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) {
			return false;
		}
		else{
			if(isEnableSubKey()){
				pAllowFilter = false;
				canReqFocus = false;
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				xpand_flag = true;
				return isChangePrice();
			}else{
				pLastWaitSubKey = keyEvent;
				return true;
			}
		}
	}
	else if (keyEvent.getKeyCode() == getChangeAccKeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) {
			return false;
		}else{
			if(isEnableSubKey()){
				pAllowFilter = false;
				canReqFocus = false;
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				xpand_flag = true;
				return isChangeAccount();
			}else{
				pLastWaitSubKey = keyEvent;
				return true;
			}
		}
	}
	else if (keyEvent.getKeyCode() == getRemoveKeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) {
			return false;
		}else{
			if(isEnableSubKey()){
				pAllowFilter = false;
				canReqFocus = false;
				xpand_flag = true;
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				return isRemoveOrder();
			}else{
				pLastWaitSubKey = keyEvent;
				return true;
			}
		}
	}
	else if (keyEvent.getKeyCode() == getChangeATCkeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) {
			return false;
		}else{
			if(isEnableSubKey()){
				pAllowFilter = false;
				canReqFocus = false;
				xpand_flag = true;
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				return isCancel();
			}else{
				pLastWaitSubKey = keyEvent;
				return true;
			}
		}
	}
	else if (keyEvent.getKeyCode() == getChangeNVDRKeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) {
			return false;
		}else{
			if(isEnableSubKey()){
				pAllowFilter = false;
				canReqFocus = false;
				xpand_flag = true;
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				return isChangeNVDR();
			}else{
				pLastWaitSubKey = keyEvent;
				return true;
			}
		}
	}
	else if (keyEvent.getKeyCode() == getCancelSameAccKeyCode() && isDoOperation()) {
		// With a valid row selected, the key is returned unhandled. Otherwise it goes on to the
		// switch below and then to super.
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
			return false;
		}
	}
	else if (keyEvent.getKeyCode() == getCancelSameSecKeyCode() && isDoOperation()) {
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
			return false;
		}
	}
	// Keys are only interpreted here while neither the symbol list nor the status list is open.
	if(!getSymbolText().isListVisible() && !getSTText().isListVisible()){
		switch (keyEvent.getKeyCode()){
			case KeyEvent.VK_ENTER:
				if(keyEvent.getSource() instanceof TextField){
					TextField t = (TextField) keyEvent.getSource();
					// Enter from the symbol field itself does not apply the filter.
					if(t.getName().equals(getSymbolText().getName())){
						break;
					}
				}
				if(!pAllowFilter){
					break;
				}else{
					User user = getScreen().getApplet().getMsgM().getCurrentUser();
					switch(user.getUserType()){
						case 'T':
							 // A trader's typed account ID is padded and written back to the field
							 // before the filter is read, so the filter and the name lookup use
							 // the padded form.
							 tmpAccId = getAccountText().getText();
							 if(tmpAccId!=null && !tmpAccId.equals("")){
								 tmpAccId = OrderControlFunction.accountPadding(tmpAccId);
								 getAccountText().setText(tmpAccId);
							 }
						 break;
						default:
			                break;
					}
					if(getMode() != 'C'){
						setDataFilter();
						
						//Display the account name label.
							switch(user.getUserType()){
								case 'I':
									// An investor in quick change with the symbol field hidden
									// returns before the page reset and the reload.
									if ((isQuickChange()) && (getSymbolText().isVisible() == false)) { 
										return true; 
									}
									//Start again from the first page.
									page = 1 ;
									break;
								case 'T':
									if (isShowCLOrderID()) {
										break;
									}
									if (getAccountText().isVisible() != false) { 
										//Start again from the first page.
										page = 1 ;
										if(tmpAccId == null){
											tmpAccId = "";
										}
										if(tmpAccId.equals("")){
											accName = "";
										}else{
											// An unknown account leaves the name blank and returns
											// before the name label is shown or a reload is sent.
											if(checkValidAccount(tmpAccId)){
												accName = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
											}else {
												accName = "";
												return true;
									       }
										}
									} else { 
										return true;
									}
									break;
								default:
				                break;
							}
							getTmpAccNameLabel().setVisible(true);
							getTmpAccNameLabel().setText(getAccName());
							getTmpAccNameGrid().setVisible(true);
							getTmpAccNameGrid().setGridCell(0,0,getAccName());
						
						canReqFocus = true;
						// Each filtered reload selects the first row.
						setSelectedRow(0);
						sendMessage(isFirstPage);
						
						if(hidePanel){
							clearFillter();
							orderConF.setAccID(tmpAccId);
							oldOrderConF.setAccID(tmpAccId);
							getFilter_requestFocus();
						}
						initialOldData();
						getScreen().getApplet().setViewOrderStatus(getSTText().getText());
					}else{
						// In mode 'C' with no row selected, the filter fields are copied before
						// setDataFilter() overwrites orderConF. validUpdate then stays true only
						// if account, symbol and every other copied field came back unchanged. Any
						// difference clears it, and the trader branch below reloads the list
						// instead of offering cancel-all.
						if(getMode() == 'C' && selectedRow <0){
							accName = "";
							long tmpOrderNo = orderConF.getOrderNo();
							String tmpAccID = orderConF.getAccID();
							String tmpSecSymbol = orderConF.getSecSymbol();
							String tmpOrderPrice = orderConF.getOrderPrice();
							String tmpStatus =  orderConF.getStatus();
							String tmpEnterID = orderConF.getEnterID();
							char tmpQuote = orderConF.getQuote();
							char tmpPutthrough = orderConF.getPutTrough();
							char tmpServiceType = orderConF.getServiceType();
							char tmpSide= orderConF.getSide();
							long tmpBrkOrdNo = orderConF.getBrokerOrderNo();
							setDataFilter();
							// A service type that getCrossSVT_Cancel() does not list is blanked in
							// both the data and the text field, so the comparison below sees ' '
							// for it.
							if (getScreen().getApplet().getCrossSVT_Cancel().indexOf(orderConF.getServiceType()) < 0){
								orderConF.setServiceType(' ');
								getServiceTypeText().setText("");
							}
							if (validUpdate) {
								if (orderConF.getAccID().equals(tmpAccID) &&
									orderConF.getSecSymbol().equals(tmpSecSymbol)) {
									if (orderConF.getOrderNo() != tmpOrderNo ||
										orderConF.getPutTrough() != tmpPutthrough ||
										orderConF.getServiceType() != tmpServiceType ||
										!orderConF.getOrderPrice().equals(tmpOrderPrice) ||
										!orderConF.getStatus().equals(tmpStatus) ||
										!orderConF.getEnterID().equals(tmpEnterID) ||
										orderConF.getQuote() != tmpQuote ||
										orderConF.getSide() != tmpSide||
										orderConF.getBrokerOrderNo() != tmpBrkOrdNo)
									{
										validUpdate = false;
									}
								}else{
									validUpdate = false;
								}
							}
							switch(user.getUserType()){
								case 'T':
									if (!validUpdate) {
										boolean validAccount = false;
										if(getAccountText().getText().equals("")){
											validAccount =true;
											accName = "";
										}else{
											accID = orderConF.getAccID();
											validAccount = checkValidAccount(accID);
											accName = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
								        }
										if(validAccount){
											getTmpAccNameLabel().setText(accName);
											getTmpAccNameGrid().setGridCell(0,0,accName);
											//Find order By Account name
											sendMessage(isFirstPage);
											getFilter_requestFocus();
										}else{
											ShowNotice("Invalid Account ID.");
										}
									}else {
										if(isCanCancelAllOnly()){
											if(dataCount > 0){
												// Enter typed in ConfirmCancleText itself does not
												// raise the cancel-all prompt again, so answering
												// the prompt cannot reopen it.
												if(keyEvent.getSource() instanceof TextField){
													TextField t = (TextField) keyEvent.getSource();
													if(!t.getName().equalsIgnoreCase("ConfirmCancleText")){
														ShowConfirm("Do you want to cancel all (Y/N)");
														setAllCancle(true);
														getConfirmCancleText().requestFocus();
														PageUpDownFlag = false;
													}
												}else if(keyEvent.getSource() instanceof TextAutoPanel){
													TextAutoPanel tx = (TextAutoPanel) keyEvent.getSource();
													if(tx.getName().equalsIgnoreCase("SymbolText")){
														ShowConfirm("Do you want to cancel all (Y/N)");
														setAllCancle(true);
														getConfirmCancleText().requestFocus();
														PageUpDownFlag = false;
													}
												}
											}
										}
									}
									break;
								default:
					                break;
							}
							getFilter_requestFocus();
						}
					}
				}
			break;
			case KeyEvent.VK_SPACE:
				// Space is always consumed when a row is selected, even if its checkbox is not
				// toggled.
				if(getSelectedRow() >= 0){
					if(!isDynamic() && (getMode() == 'C' || getMode()=='L') && getCheckBox()[getSelectedRow()].isVisible()){
						getCheckBox()[getSelectedRow()].setState(!getCheckBox()[getSelectedRow()].getState());
					}
					return true;
				}
				break;
			case KeyEvent.VK_HOME:
					if(IFisScreenParameter.getSelf().isITradeScreenINV()&& isShowAtiTradeScreen()){
						getAExpandOrderPopUpPanel().setVisible(true);
						getAExpandOrderPopUpPanel().initScreenVariable();
						getAExpandOrderPopUpPanel().setOrderObj(getOrderConfirm(getSelectedRow()));
						getAExpandOrderPopUpPanel().sendMessage();
						getAExpandOrderPopUpPanel().setLocation(0,0);
						popUp.showPopup("Information",getAExpandOrderPopUpPanel(),false);
					}else{
						// Expanding needs at least one loaded order, because getOrderConfirm(0)
						// must not be null.
						if (getOrderConfirm(0) == null) {
							return true;
						}
						xpand_flag = true;
						isInsert = true;
					}
				break ;
				case KeyEvent.VK_INSERT:
					if(getSymbolText().isVisible()){
						return true;
					}
					if (CanNotInsert) {
						return true;
					}
					if (getOrderConfirm(0) == null) {
						return true;
					}
					xpand_flag = true;
					isInsert = true;
					break;
				case KeyEvent.VK_DOWN:
						// Up and Down are consumed here and never reach super.
						return true;
				case KeyEvent.VK_UP:
					return true;
				case KeyEvent.VK_LEFT:
					  // Left and Right fall out of the switch without clearing the expand and
					  // insert flags that the default case resets.
					  break; 
				case KeyEvent.VK_RIGHT:
					  break; 
				case KeyEvent.VK_A:
					if (getSelectedRow() >= 0) {
						// Letter commands work only in the fisstdx style, and only when
						// getOperationSettings() lists the letter. The letter is written into the
						// selected row's label before the action runs.
						if (!isDynamic() && isFisstdxStyle() && haveCommand("A")) {
							getLabelField()[getSelectedRow()].setText("A");
							approveActionEvent();
							return true;
						}
					}
					break;
				case KeyEvent.VK_C:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("C")) {
							getLabelField()[getSelectedRow()].setText("C");
							changeAccButton_ActionEvents();
							return true;
						}
					}
					break;
				case KeyEvent.VK_D:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("D")) {
							getLabelField()[getSelectedRow()].setText("D");
							disAppActionEvent();
							return true;
						}
					}
					break;
				
				case KeyEvent.VK_G:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("G")) {
							getLabelField()[getSelectedRow()].setText("G");
							cancelAllAccount();
							return true;
						}
					}
					break;
				case KeyEvent.VK_H:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("H")) {
							getLabelField()[getSelectedRow()].setText("H");
							changeAccButton_ActionEvents();
							return true;
						}
					}
					break;
				case KeyEvent.VK_I:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("I")) {
							getLabelField()[getSelectedRow()].setText("I");
							inquireActionEvent();
							return true;
						}
					}
					break;
				case KeyEvent.VK_P:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("P")) {
							getLabelField()[getSelectedRow()].setText("P");
							changePriceButton_ActionEvents();
							return true;
						}
					}
					break;
				case KeyEvent.VK_X:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("X")) {
							getLabelField()[getSelectedRow()].setText("X");
							cancelAllSec();
							return true;
						}
					}
					break;
				default:
					canReqFocus = false;
					xpand_flag = false;
					isInsert = false;
				break;
		}
	}
	
	// While the cancel-page confirmation is showing, keys are not passed on to super.
	if(getCancelPageConfirmPanel().isVisible()){
		return true;
	}
	return super.handleKeyPressed(keyEvent); 
}

/**
 * Case-insensitive check that param is one of the configured operation letters.
 */
private boolean haveCommand(String param) {			
	for (int i = 0; i < getOperationSettings().length; i++) {			
		if (Compare.equalsIgnoreCase(param, getOperationSettings()[i])) {			
			return true;			
		}			
	}			
	return false;			
}			
/**
 * hide Confirm Panel
 */		
public void hideConfirm() {			
	// The label text is cleared as well as hidden, so the old question does not show when the
	// panel is next made visible.
	getLabelConfirmCancle().setVisible(false);			
	getConfirmCancleText().setVisible(false);			
	getLabelConfirmCancle().setText("");			
}			

public void hideMarket5Price(){
	if(getmarket5PriceInfoPanel().isVisible()){
		getmarket5PriceInfoPanel().setVisible(false);
	}
}

}
