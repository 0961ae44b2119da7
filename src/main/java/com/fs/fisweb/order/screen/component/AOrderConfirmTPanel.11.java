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
import java.awt.TextField;
import java.awt.event.KeyEvent;

//Cancel Order
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable,java.awt.event.MouseListener, java.awt.event.ComponentListener {
    private int page = 1;
    
	private int selectedRow = -1;
    private OrdersConfirmT orderConF = null;
    private CheckBoxPanel[] CheckBox;
    private OrdersConfirmT oldOrderConF = null;
    private int dataCount = 0;
	private int winStyle = -1;
    public int tmp;
    
	private boolean hidePanel = false;
	
	public boolean isFirstPage = false;
	private java.awt.Label TmpAccNameLabel = null;
	private String accName = null;
	private String tmpAccId = null;
	private boolean canReqFocus = false;
	private boolean xpand_flag = false;
	private boolean isInsert=false;
	private boolean validUpdate;
	private boolean HideCheckBox;
	private boolean	pCancelPageByTab;
	private boolean pAllowFilter;

	private KeyEvent pLastWaitSubKey;
	private TextVolume ivjVolumeText = null;
	private TextList ivjTTFText = null;
	private String typeForLocalCutForeign = "C"; 
    public int WaitSendOrder;   
	private boolean PageUpDownFlag = false;
	private boolean CanNotInsert = false;	
   
    private PopupFrame  popUp = new PopupFrame();
    public boolean CheckPageUpDownPopUp = false;    

/**
 * Returns the operation code before currentText in getOperationSettings(). Empty or null text
 * wraps to the last entry, so the list must have at least one entry in that case. The first entry,
 * or text not in the list, gives " ".
 */
private String getTextLabelPrevious(String currentText){
	int count = getOperationSettings().length;
	
	if(Compare.equalsIgnoreCase(currentText,"") || Compare.equalsIgnoreCase(currentText,null))
		return getOperationSettings()[count-1];
	else{
		for(int i=count-1;i>=0;i--){
			if(Compare.equalsIgnoreCase(currentText,getOperationSettings()[i]))
			{
					if(i==0)
						return " ";
					else
						return getOperationSettings()[i-1];
			}
		}
		return " ";
	}
}
public int getTmp() {
	return tmp;
}
public java.awt.Label getTmpAccNameLabel() {
	return TmpAccNameLabel;
}
public String getTraderID() {
	return orderConF.getEnterID();
}
private TextList getTTFText() {
	if (ivjTTFText == null) {
		try {
			ivjTTFText = new TextList();
			ivjTTFText.setName("TTFText");

			char[] listTTID = IFisScreenParameter.getSelf().getListTrusteeID();

			// Both lists follow the trustee ID order index by index. A '0' shows as a blank
			// character and an empty string.
			char[] charList = new char[listTTID.length];
			String[] stringList = new String[listTTID.length];
			for (int i = 0; i < listTTID.length; i++) {
				charList[i] = listTTID[i];
				if(charList[i] == '0')
					charList[i] = ' ';

				stringList[i] = (charList[i] + "").trim();
			}

			ivjTTFText.setCharList(charList);
			ivjTTFText.setLength(4);
			ivjTTFText.setText("");
			ivjTTFText.setBackground(java.awt.Color.white);
			ivjTTFText.setForeground(java.awt.Color.black);
			ivjTTFText.setDisablePgUpPgDn(true);
			ivjTTFText.setStringList(stringList);
			ivjTTFText.setUpperCase_text(true);

			ivjTTFText.setBounds(0, 0, 86, 20);
            
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjTTFText;
}
public String getTypeForLocalCutForeign() {
	return typeForLocalCutForeign;
}
private TextVolume getVolumeText() {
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

			
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjVolumeText;
}
public int getWaitSendOrder() {
    return WaitSendOrder;
}

public int getWinStyle() {
	return winStyle;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {

	exception.printStackTrace(System.out);
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
@Override
public boolean handleKeyPressed(KeyEvent keyEvent){		
    
	   if(MainFrame.OrderEntryActive) return false;

       
    // Any key other than Enter drops the saved sub-key, so only an Enter that follows it directly
    // still sees it.
    if(keyEvent.getKeyCode() != KeyEvent.VK_ENTER)
		pLastWaitSubKey = null;
		
	// Events whose getWhen() is exactly 30000 or 40000 are taken as page down and page up for the
	// expand popup, not as real timestamps. They are consumed before any key-code handling.
	if(keyEvent.getWhen() == 30000){
		System.out.println("Page down Expand");    		
        CheckPageUpDownPopUp = true;
		// Moves forward only when there is more than one page and the current page is not the
		// last. The event is consumed either way.
		if(getAExpandOrderPopUpPanel().getPageCount() > 1 && getAExpandOrderPopUpPanel().getPage() < getAExpandOrderPopUpPanel().getPageCount())
		    getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage() + 1);	    
		keyEvent.consume();
		return true;
	}
	else if(keyEvent.getWhen() == 40000){
		System.out.println("Page up Expand");
        CheckPageUpDownPopUp = true;
        
		// Page numbers start at 1, so page up stops at the first page.
		if(getAExpandOrderPopUpPanel().getPage() > 1)
		    getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage() - 1);	    
		
		keyEvent.consume();				
		return true;
	}

	if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
		if (!isCanCancelAllOnly()){
			if (keyEvent.isShiftDown()){
				if (!isDynamic() && (getMode() == 'C' || getMode() == 'L') && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N' && !HideCheckBox){
					if (dataCount > 0){
						int j = 0;
						if (CheckBox != null){
							// Shift+Tab ticks every row that is already ticked or whose label is
							// visible, and counts them. The confirm prompt opens only when at
							// least one row is counted.
							for (int i = CheckBox.length-1; i >=0 ; i--) {
								if (getCheckBox()[i].getState() || getCheckBox()[i].isGetLabelVisible()) {
									getCheckBox()[i].setState(true);
									j++;
								}
							}
						}
						if (j > 0){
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
			} else {
				// Plain Tab asks to cancel the current page when pCancelPageByTab is set.
				// Otherwise it asks to cancel all orders.
				if (pCancelPageByTab) {
					if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N' && !HideCheckBox) {
						if (getDataCount() > 0) {
							getCancelPageConfirmPanel().setVisible(true);
							getCancelPageConfirmText().requestFocus();
						}
					}
				} else {
					if (!isDynamic() && (getMode() == 'C' || getMode() == 'L') && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N'){
						if (dataCount > 0){
							ShowConfirm("Do you want to cancel all (Y/N)");
							setAllCancle(true);
							getConfirmCancleText().requestFocus();
						} else {
								ShowNotice("There is no order selected.");
						}
					}
				}
			}
		}
		keyEvent.consume();
	} else if (keyEvent.getKeyCode() == getCancelKeyCode() && isDoOperation()) {			
		if (getAccountText().isVisible()) return false;

		// When Delete is the cancel key and CanNotInsert is set, Delete only hides the label panel
		// and does not start a cancel.
		if (getCancelKeyCode() == KeyEvent.VK_DELETE && CanNotInsert){
			getLabelPanel().setVisible(false);
			return true;
		}
		
		// Every operation key below follows the same pattern. When the sub-key is enabled,
		// filtering is switched off and the operation runs. Otherwise the event is kept in
		// pLastWaitSubKey and consumed.
		if (isEnableSubKey()){
			pAllowFilter = false;
			canReqFocus = false;
			xpand_flag = true;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			return isCancel();
		} else {
			pLastWaitSubKey = keyEvent;
			return true;
		}
	} else if (keyEvent.getKeyCode() == getChangePriceKeyCode() && isDoOperation()) { // change price
		if (getAccountText().isVisible())return false;
		

		if (isEnableSubKey()){
			pAllowFilter = false;
			canReqFocus = false;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			xpand_flag = true;
			return isChangePrice();
		} else {
			pLastWaitSubKey = keyEvent;
			return true;
		}		
	} else if (keyEvent.getKeyCode() == getChangeAccKeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) return false;

		if (isEnableSubKey()) {
			pAllowFilter = false;
			canReqFocus = false;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			xpand_flag = true;
			return isChangeAccount();
		} else {
			pLastWaitSubKey = keyEvent;
			return true;
		}
	} else if (keyEvent.getKeyCode() == getRemoveKeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) return false;

		if (isEnableSubKey()){
			pAllowFilter = false;
			canReqFocus = false;
			xpand_flag = true;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			return isRemoveOrder();
		} else {
			pLastWaitSubKey = keyEvent;
			return true;
		}
	} else if (keyEvent.getKeyCode() == getChangeATCkeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) return false;
		
		if (isEnableSubKey()){
			pAllowFilter = false;
			canReqFocus = false;
			xpand_flag = true;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			// The ATC key runs the cancel operation, the same as the cancel key.
			return isCancel();
		} else {
			pLastWaitSubKey = keyEvent;
			return true;
		}
	} else if (keyEvent.getKeyCode() == getChangeNVDRKeyCode() && isDoOperation()) {
		
		if (getAccountText().isVisible()) return false;

		if (isEnableSubKey()){
			pAllowFilter = false;
			canReqFocus = false;
			xpand_flag = true;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			return isChangeNVDR();
		} else {
			pLastWaitSubKey = keyEvent;
			return true;
		}
	} else if (keyEvent.getKeyCode() == getCancelSameAccKeyCode() && isDoOperation() && getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()){	
		return false;
	} else if(keyEvent.getKeyCode() == getCancelSameSecKeyCode() && isDoOperation() && getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()){			
 		return false;
	}
	
	// Row keys are ignored while the symbol or status drop-down list is open, so those keys stay
	// with the list.
	if (!getSymbolText().isListVisible() && !getSTText().isListVisible()) {
		switch (keyEvent.getKeyCode()) {
			case 155 : { // Insert
				if (getSymbolText().isVisible())return true; 
                if(CanNotInsert) 
                   return true;
				if (getOrderConfirm(0) == null) return true;
					xpand_flag = true; 					
					isInsert = true;
				
				break;
			}
            case 32 : { // Checkbox
                // Space is consumed whenever a row is selected, even if the row's checkbox cannot
                // be toggled in the current mode.
                if (getSelectedRow() >= 0){
					if (!isDynamic() && (getMode() == 'C' || getMode() == 'L') && getCheckBox()[getSelectedRow()].isVisible())
						getCheckBox()[getSelectedRow()].setState(!getCheckBox()[getSelectedRow()].getState());
					return true;
				}
				
				break;
			}
			case KeyEvent.VK_ENTER : {


                // Enter applies the filter only when pAllowFilter is set and the key did not come
                // from the symbol text field.
                if (!(keyEvent.getSource() instanceof TextField &&
                    ((TextField) keyEvent.getSource()).getName().equals(getSymbolText().getName())) && pAllowFilter == true) {
					User user = getScreen().getApplet().getMsgM().getCurrentUser();
					switch (user.getUserType()) {
						case 'I' : {
	
							break;
						}
						case 'T' : {
							tmpAccId = getAccountText().getText();
							if(tmpAccId!=null && !tmpAccId.equals("")){
								// Trader account IDs are padded before use, so the lookup and the
								// field both hold the padded form. Empty input is left as it is.
								tmpAccId = OrderControlFunction.accountPadding(tmpAccId);
								getAccountText().setText(tmpAccId);
							}
							break;
						}
					}

					if (getMode() != 'C')
					{
						setDataFilter();
						
							switch (user.getUserType()) {							
								case 'I' : { // Investor                     
                                    if (isQuickChange() && !getSymbolText().isVisible()) return true;              
									page = 1;
	
									break;
								}
								case 'T' : { //trader
                                    
                                    // With the client order ID shown, the account check is skipped
                                    // and the filter is sent as it is.
                                    if(isShowCLOrderID()) 
                                       break;
                                    
                                    
									if (!getAccountText().isVisible()) return true;
									page = 1;
									if (tmpAccId == null) tmpAccId = "";
									if (tmpAccId.equals("")) {
										accName = "";
									} else {
										if (checkValidAccount(tmpAccId)) {
											accName = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
										} else {
												accName = "";
											// An invalid account stops here. No request is sent
											// and the name label is not updated.
											return true;
										}
									}
									break;					
								}
							}

							

							getTmpAccNameLabel().setVisible(true);
							getTmpAccNameLabel().setText(getAccName());
                            getTmpAccNameGrid().setVisible(true);
                            getTmpAccNameGrid().setGridCell(0, 0, getAccName());
							
							canReqFocus = true;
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
					
					}
					else
					{
						if (getMode() == 'C' && selectedRow < 0)
						{
							accName = "";
							// In mode 'C' with no row selected, the current filter fields are
							// copied before setDataFilter() so that any change to them can be
							// detected.
							long tmpOrderNo = orderConF.getOrderNo();
							String tmpAccID = orderConF.getAccID();
							String tmpSecSymbol = orderConF.getSecSymbol();
							String tmpOrderPrice = orderConF.getOrderPrice();
							String tmpStatus = orderConF.getStatus();
							String tmpEnterID = orderConF.getEnterID();
							char tmpQuote = orderConF.getQuote();
							char tmpPutthrough = orderConF.getPutTrough();
							char tmpServiceType = orderConF.getServiceType();
							char tmpSide = orderConF.getSide();
							long  tmpBrkOrdNo = orderConF.getBrokerOrderNo();


							

							setDataFilter();
							// A service type not listed in getCrossSVT_Cancel() is reset to blank,
							// both in the filter and on screen.
							if(getScreen().getApplet().getCrossSVT_Cancel().indexOf(orderConF.getServiceType())<0){
				        		orderConF.setServiceType(' ');
				        		getServiceTypeText().setText("");
							}
							
							// Any change in account, symbol, order number, price, status, enter
							// ID, quote, side, service type, put-through or broker order number
							// clears validUpdate. That forces the account check and a new request
							// below.
							if(validUpdate)
								if (!orderConF.getAccID().equals(tmpAccID) || !orderConF.getSecSymbol().equals(tmpSecSymbol)	|| orderConF.getOrderNo() != tmpOrderNo || orderConF.getPutTrough() != tmpPutthrough || orderConF.getServiceType() != tmpServiceType || !orderConF.getOrderPrice().equals(tmpOrderPrice) || !orderConF.getStatus().equals(tmpStatus) 
									|| !orderConF.getEnterID().equals(tmpEnterID) || orderConF.getQuote() != tmpQuote || orderConF.getSide() != tmpSide || orderConF.getBrokerOrderNo()!=tmpBrkOrdNo)
									validUpdate = false;
							

								
							switch (user.getUserType()) {						
								case 'I' : { // Investor                              

	
									break;
								}
								case 'T' : { //trader
									if (!validUpdate) {
										boolean validAccount = false;
										if (getAccountText().getText().equals("")) {
											validAccount = true;
											accName = "";
										} else {
											accID = orderConF.getAccID();
											validAccount = checkValidAccount(accID);
											accName = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
										}
										if (validAccount) {
												getTmpAccNameLabel().setText(accName);
	                                            getTmpAccNameGrid().setGridCell(0, 0, accName);
												sendMessage(isFirstPage);
												getFilter_requestFocus();
										} else {
												ShowNotice("Invalid Account ID.");
										}
									} else {
										if(isCanCancelAllOnly()){
			                                if(dataCount >0)
					                        {
			                                    // Enter on an unchanged filter opens the cancel-all
			                                    // prompt only when it comes from a text field other
			                                    // than the confirm field, or from the symbol panel.
			                                    // This keeps Enter in the confirm field from
			                                    // reopening the prompt.
			                                    if(keyEvent.getSource() instanceof TextField){
			                                        TextField t = (TextField)keyEvent.getSource();
			                                        if(!t.getName().equalsIgnoreCase("ConfirmCancleText")){
			                                            ShowConfirm("Do you want to cancel all (Y/N)");
	                                                    setAllCancle(true);
			                                            getConfirmCancleText().requestFocus();
			                                            PageUpDownFlag = false;
			                                        }
			                                    }else if(keyEvent.getSource() instanceof TextAutoPanel){
			                                        TextAutoPanel tx = (TextAutoPanel)keyEvent.getSource();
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
								}
							}
							getFilter_requestFocus();
						}
					}
				
				}
				break;
			}

			case 36 : { // Home
				// In the investor iTrade screen, Home opens the expand popup for the selected row.
				// In other screens it acts like Insert.
				if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowAtiTradeScreen()) {
					getAExpandOrderPopUpPanel().setVisible(true);
					getAExpandOrderPopUpPanel().initScreenVariable();
					getAExpandOrderPopUpPanel().setOrderObj(getOrderConfirm(getSelectedRow()));
					getAExpandOrderPopUpPanel().sendMessage();
					getAExpandOrderPopUpPanel().setLocation(0, 0);
					popUp.showPopup("Information", getAExpandOrderPopUpPanel(), false);
					break;
				}
				if (getOrderConfirm(0) == null) return true;
				xpand_flag = true;
				isInsert = true;
				break;
			}
			case 37 :
			case 39 : { // LEFT, RIGHT
				break;
			}
			case 72 : { // H
				// Each letter command needs a selected row, a non-dynamic fisstdx-style screen and
				// the letter in the operation settings. The letter is written to the row's label
				// field before the action runs.
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("H")) {
					getLabelField()[getSelectedRow()].setText("H");
					changeAccButton_ActionEvents();
					return true;
				}
				break;
			}
			case 67 : { // C
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("C")) {
					getLabelField()[getSelectedRow()].setText("C");
					changeAccButton_ActionEvents();
					return true;
				}
				break;
			}
			case 80 : { // P
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("P")) {
					getLabelField()[getSelectedRow()].setText("P");
					changePriceButton_ActionEvents();
					return true;
				}
				break;
			}
			case 65 : { // A
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("A")) {
					getLabelField()[getSelectedRow()].setText("A");
					approveActionEvent();
					return true;
				}
				break;
			}
			case 68 : { // D
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("D")) {
					getLabelField()[getSelectedRow()].setText("D");
					disAppActionEvent();
					return true;
				}
				break;
			}
			case 73 : { // I
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("I")) {
					getLabelField()[getSelectedRow()].setText("I");
					inquireActionEvent();
					return true;
				}
				break;
			}
			case 71 : { // G
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("G")) {
					getLabelField()[getSelectedRow()].setText("G");
					cancelAllAccount();
					return true;
				}
				break;
			}
			case 88 : { // X
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("X")) {
					getLabelField()[getSelectedRow()].setText("X");
					cancelAllSec();
					return true;
				}
				break;
			}
			// Up and Down are consumed here and never reach the base handler.
			case 38 : { // UP
                    return true;
			}
			case 40 : { // DOWN
                    return true;
			}
			// Any other key clears the focus, expand and insert flags before passing to the base
			// handler.
			default : {
				canReqFocus = false;
				xpand_flag = false;
				isInsert = false;
				break;
			}
		}
	}
    
	// While the cancel-page prompt is open, every key that gets this far is consumed.
	if(getCancelPageConfirmPanel().isVisible())  return true; // consume;
	return super.handleKeyPressed(keyEvent);
}
/**
 * Matches the command against the operation settings without regard to case.
 */
private boolean haveCommand(String param){
	for(int i=0;i<getOperationSettings().length;i++)
		if(Compare.equalsIgnoreCase(param,getOperationSettings()[i]))
			return true;

	return false;
}
public void hideConfirm(){
	getLabelConfirmCancle().setVisible(false);
    getConfirmCancleText().setVisible(false);
	// The prompt text is cleared as well, so the next prompt does not start with the old message.
	getLabelConfirmCancle().setText("");
}
public void hideMarket5Price(){
	if(getmarket5PriceInfoPanel().isVisible()){
		getmarket5PriceInfoPanel().setVisible(false);
	}
}
}
