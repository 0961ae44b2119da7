package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Side code is 'B', 'S' or ' ' for all sides. A selectedRow of -1 means no order row is selected.
 */
public class AOrderConfirmPanel2 extends BaseOrderPanel implements ColumnSelectable{
	private String secSymbol = "";
	private char side = ' ';
	private int selectedRow = -1;
	private int winStyle = -1;
	private boolean showSymbol = false;
	private char userType = 'I';
	private boolean isShowAll = true;
	private String oldSec = "";
	private SecurityData secdata ;
	private long volume;
	private OrderInfoObj ordInfoObj;
	private boolean validPwd = false;
	private int takeOperation = -1;
	private boolean verifyPWDItself = true;
	private String showPrice;
	private int tempSelectRow = -1;
	private boolean SkipChangePublish;
	private boolean ValueChange;
	private boolean waitPinResponse = false;
	private boolean SkipSavePin = false;


	

	public void setSecdata(SecurityData newSecdata) {
		secdata = newSecdata;
	}

	/**
	 * The caret is moved to the end of the symbol even when the symbol is unchanged, which is why
	 * this runs before the early return.
	 */
	public void setSecSymbol(String newSecSymbol) {
		Securities sec = null;
		if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
			getSymbolText().setkeyStockDos(true);
			getSymbolText().setFillStockDos(true);
			getSymbolText().setSelectionStart(getSymbolText().getText().length());
			getSymbolText().setSelectionEnd(getSymbolText().getText().length());
		}
		if (Compare.symbolEquals(secSymbol, newSecSymbol))
			return;
			
		// A blank symbol skips the lookup and is stored as is, leaving isShowAll unchanged.
		if(newSecSymbol.trim().length() != 0){
	    String normal_stock = SecurityFunction.toNormalStock(newSecSymbol);
		sec = SecuritiesTable.getSecBySymbol(normal_stock);

		// Unknown symbol: fall back to the previous one
		if (sec == null) {
		    	newSecSymbol = oldSec ;
				isShowAll = true;
			}
		else
				isShowAll = false;
		if (sec != null)
			getchgPriceText().setLenghtDecimal(sec.getDecInPrice());
		}
		// Any accepted change resets to page 1, clears the selection and drops the loaded orders,
		// so the list must be requested again.
		secSymbol = newSecSymbol;		
		setPage(1);
		setSelectedRow(-1);
		setOrdersConfirm(null);
		getSymbolText().setText(secSymbol);
	}

	/**
	 * Does nothing until orders are loaded.
	 */
	public void setSelectedRow(int newSelectedRow) {
		if (getOrdersConfirm() == null)
			return;

		// Re-selecting the same row is ignored only when at least two orders are loaded. With one
		// order it re-runs the reset below.
		if (selectedRow == newSelectedRow && getOrdersConfirm().length - 1 > 0)
			return;

		setWaitPinResponse(false);

		// Leaving a selection re-enables the symbol and side filters. Entering one locks them and
		// enables Cancel, so the filter cannot change under a selected order.
		if (newSelectedRow < 0 && selectedRow >= 0) {
			getSymbolText().setEnabled(true);
			getSideText().setEnabled(true);
			getCancelButton().setEnabled(false);
			if (isFilterOrdST()) {		
				getLabelST().setEnabled(true);
				getChoiceST().setEnabled(true);
			}

			getSymbolText().requestFocus();
			getSymbolText().repaint();
		} else if (newSelectedRow >= 0 && selectedRow < 0) {
			getSymbolText().setEnabled(false);
			getSideText().setEnabled(false);
			getCancelButton().setEnabled(true);
			getOrderConfirmGrid().requestFocus();
		}

		selectedRow = newSelectedRow;
		getOrderConfirmGrid().deselectAllRows(); // Clear row selections
		        getOrderConfirmGrid().getRow(selectedRow).setSelected(true);
		// Any pending change or cancel is dropped, so the password must be checked again.
		setTakeOperation(-1);
		
		checkCancelEnable();
			visibleChgPricePanel(false);
			getchgErrorMsgLabel2().setVisible(false);
				getchgConfirmYNText().setVisible(false);
			getchgPriceText().setEnabled(true);
			getchgVolumeText().setEnabled(true);
			getchgPublishText().setEnabled(true);
			getControlPanel().setVisible(true);
			 
			getLabelMsgText().setVisible(true);
			getconfirmCancelPanel().setVisible(false);
			getOrderConfirmGrid().requestFocus();
			getchangeTTFPanel().setVisible(false);
			getLabelTTF().setVisible(false);
			getChoice1().setVisible(false);
			getpwdPanel().setVisible(false);
				setValidPwd(false);
	}

	public void setShowPrice(String newShowPrice) {
		showPrice = newShowPrice;
	}

	public void setShowSymbol(boolean newShowSymbol) {
		showSymbol = newShowSymbol;
		getSymbolText().setVisible(showSymbol);
		getSideText().setVisible(showSymbol);
		getLabelSide().setVisible(showSymbol);
		getLabelSymbol().setVisible(showSymbol);
		// Hidden fields are also disabled so they cannot take focus.
		if (!showSymbol) {
			getControlPanel().setBackground(getBackground("FORE1"));
			getSymbolText().setEnabled(showSymbol);
			getSideText().setEnabled(showSymbol);
		}		
	}

	/**
	 * Any code other than 'B' or 'S' means all sides. Callers pass the first letter of the side
	 * text, so "All" gives 'A', which is stored as ' '.
	 */
	public void setSide(char newSide) {
		switch (newSide) {
			case 'B' :
				getSideText().setText("Buy");
				side = 'B';
				break;

			case 'S' :
				getSideText().setText("Sell");
				side = 'S';
				break;

			default :
				getSideText().setText("All");
				side = ' ';
		}

		// Changing the side always requests page 1 again, even when the side is unchanged.
		setPage(1);
		setSelectedRow(-1);
		setTempSelectRow(-1);
		setOrdersConfirm(null);
		if (isAfterCloseFlag()) {
			changeMessage(0, generateAV1(getSecSymbol(), side, getPage(), getNumberOfRow()));
		} else {
			changeMessage(0, generateAVk(getSecSymbol(), side, getPage(), getNumberOfRow()));
		}
	}

	public void setSkipChangePublish(boolean newSkipChangePublish) {
		SkipChangePublish = newSkipChangePublish;
	}

	public void setSkipSavePin(boolean newSkipSavePin) {
		SkipSavePin = newSkipSavePin;
	}

	public void setTakeOperation(int newTakeOperation) {
		takeOperation = newTakeOperation;
	}

	private void setTempSelectRow(int newTempSelectRow) {
		tempSelectRow = newTempSelectRow;
	}

	public void setUserType(char newUserType) {
		userType = newUserType;
	}

	public void setValidPwd(boolean newValidPwd) {
		validPwd = newValidPwd;
	}

	public void setValueChange(boolean newValueChange) {
		ValueChange = newValueChange;
	}

	public void setVerifyPWDItself(boolean newVerifyPWDItself) {
		verifyPWDItself = newVerifyPWDItself;
	}

	public void setVolume(long newVolume) {
		volume = newVolume;
	}

	public void setWaitPinResponse(boolean newWaitPinResponse) {
		waitPinResponse = newWaitPinResponse;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	public void showConfirmPanel(boolean flag) {

		getLabelMsgText().setVisible(!flag);
 		getControlPanel().setVisible(!flag);
		getconfirmCancelPanel().setVisible(flag);

		// Assumes the current user is an InvestorUser whenever its type is not 'T'.
		if (MsgManager.getInstance().getCurrentUser().getUserType() != 'T') {			
			InvestorUser userP = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();           
		   	String pin = userP.getPin();		   	
		  	// A saved PIN is filled in and hidden, and Enter goes straight to Confirm. The return
		  	// skips the focus and user-type handling below.
		  	if (!StringUtils.blank(pin) &&
		  	    IFisScreenParameter.getSelf().isKeepCustPin() &&
		  	    userP.isSavePin() ) {
	 			getpinText().setText(userP.getPin());
	 			getpinText().setVisible(false);
				getconfirmLabel1().setVisible(false);
				getsavepinCheckbox1().setVisible(false);		   	
				getconfirmBtn().setEnabled(true);
				getconfirmBtn().requestFocus();
		  	  	return;
		  	}
			// Confirm stays disabled until a PIN is entered.
			getconfirmBtn().setEnabled(false);		  			
		}

		getconfirmCancelPanel().setVisible(flag);
		getconfirmLabel1().setVisible(true);
		getpinText().setVisible(true);
		
		if (MsgManager.getInstance().getCurrentUser().getUserType() != 'T') {			
	    	 String pin = "";
		 		InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();           
		 		IFisScreenParameter ifis = IFisScreenParameter.getSelf();
		 		if (ifis.isKeepCustPin()) {
		 			pin = user.getPin();
		 			if (StringUtils.blank(pin)) {
		 				pin = "";
		 			}
		 			
		 			if (!ifis.isUseIfisSp()) {
		 				getsavepinCheckbox1().setState(user.isSavePin());
		 			}		 			
		  		}
			getpinText().setText(pin);

		    }
		// When closing, the PIN is cleared after it may have been filled above, so no PIN stays in
		// the hidden field.
		if (flag)
			getpinText().requestFocus();
		else {
			getpinText().setText("");
			getSymbolText().requestFocus();
		}
		if (getUserType() == 'T') {
			getconfirmLabel1().setVisible(false);
			getpinText().setVisible(false);
			getconfirmBtn().setEnabled(true);
			getconfirmBtn().requestFocus();
		} else if (isMultiOrderAndOrderConfirm() && getUserType() == 'I') {
			getconfirmLabel1().setVisible(false);
			getpinText().setVisible(false);
			getconfirmBtn().setEnabled(true);
			getconfirmBtn().requestFocus();
		}
	}

	public void showPwdText() {
		getchgPriceText().setEnabled(false);
		getchgVolumeText().setEnabled(false);
		getchgPublishText().setEnabled(false);
		getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
		getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
		// The password panel sits 5 px to the right of the last editable field: the publish field
		// when the investor may change it, otherwise the volume field.
		if(isCanChgPubForInvestor()){
			getpwdPanel().setLocation(getchgPublishText().getLocation().x+getchgPublishText().getSize().width+5, getpwdPanel().getLocation().y);
		}else{
			getpwdPanel().setLocation(getchgVolumeText().getLocation().x+getchgVolumeText().getSize().width+5, getpwdPanel().getLocation().y);
		}
			
		getMarketPriceBySidePanel1().setVisible(false);		
		if (MsgManager.getInstance().getCurrentUser().getUserType() != 'T') {			
			InvestorUser userP = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
		   	String pin = userP.getPin();		   	
			// With a saved PIN, the password panel is skipped and Enter on the change button
			// confirms. ordInfoObj must be set by then.
			if (!StringUtils.blank(pin) &&
		  	    IFisScreenParameter.getSelf().isKeepCustPin() &&
		  	    userP.isSavePin() ) {	
				getpwdText().setText(userP.getPin());
				getpwdPanel().setVisible(false);
				setErrorMsg("Please ENTER to Confirm the Change of Ord#: "+ ordInfoObj.getOrderNo());
				displayError();
				getchgPriceButton().setEnabled(true);
				getchgPriceButton().requestFocus();
				return;
		  	}
		}
		getpwdPanel().setVisible(true);
		String pin = "";
		// Only users of type 'I' get a stored PIN and the save-PIN box. Other users start with an
		// empty password.
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {					
			if (IFisScreenParameter.getSelf().isKeepCustPin()) {
				// The save-PIN box is shown only when PINs are kept and IfisSp is not used. Only
				// then is its state taken from the user.
				if (IFisScreenParameter.getSelf().isUseIfisSp()) {
					getsavepinCheckbox().setVisible(false);
					getsavepinCheckbox().setEnabled(false);
				}
			} else {
				getsavepinCheckbox().setVisible(false);
				getsavepinCheckbox().setEnabled(false);
			}

	   	 
	 		InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();           
	 		IFisScreenParameter ifis = IFisScreenParameter.getSelf();
	 		if (ifis.isKeepCustPin()) {
	 			pin = user.getPin();
	 			if (StringUtils.blank(pin)) {
	 				pin = "";
	 			}
	 			
	 			if (!ifis.isUseIfisSp()) {
	 				getsavepinCheckbox().setState(user.isSavePin());
	 			}
	  		}
		}
		getpwdText().setText(pin);

		getpwdText().requestFocus();
		geterrPwdLabel().setText("");
		geterrPwdLabel().setBackground(getBackground("BASE5"));
	}

	/**
	 * Key handling of sideText: Tab/Left move the focus on, Enter reloads the list,
	 * Up/Down/Space cycle the side, Right moves to the price field.
	 * @param keyEvent
	 */

	public void sideText_KeyPressed(KeyEvent keyEvent) {
		String text = getSideText().getText();

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB : //Tab KEY
			case KeyEvent.VK_LEFT : //Left Key
				// Tab goes on to the price field when the price may be changed. Left always goes
				// back to the symbol.
				if ((keyEvent.getKeyCode()) == KeyEvent.VK_TAB && isCanOperateChgPrice()){
			    	getPriceText().setSelectionStart(0);
			    	getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
			    	
					getPriceText().requestFocus();					
				}else{
				    // Tab Key or Left Key => symbolText
					if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
						getSymbolText().setSelectionStart(getSymbolText().getText().length());
						getSymbolText().setSelectionEnd(getSymbolText().getText().length());			
					} else {
						getSymbolText().setSelectionStart(0);
						getSymbolText().setSelectionEnd(getSymbolText().getText().length());
					}   	
					getSymbolText().requestFocus();
				}
				break;

			// The list reloads even if setSecSymbol returns early for an unchanged symbol, because
			// setSide always requests page 1.
			case KeyEvent.VK_ENTER : // Submit/ENTER Key
				setSecSymbol(getSymbolText().getText().toUpperCase());
				if (text != null && text.length() > 0)
					side = text.charAt(0);
				setSide(side);
				break;

			case KeyEvent.VK_UP : // Up Key
			case KeyEvent.VK_DOWN : // Down Key
			// Cycles Buy, Sell, All, Buy. The key is consumed so it is not typed into the field.
			case KeyEvent.VK_SPACE :
				text = getSideText().getText();
				if (text.equalsIgnoreCase("Buy"))
					getSideText().setText("Sell");
				else if (text.equalsIgnoreCase("Sell"))
					getSideText().setText("All");
				else if (text.equalsIgnoreCase("All"))
					getSideText().setText("Buy");
				keyEvent.consume();
				break;

			case KeyEvent.VK_B : // Character B
				getSideText().setText("Buy");
				keyEvent.consume();
				break;

			case KeyEvent.VK_S :
				getSideText().setText("Sell");
				keyEvent.consume();
				break;

			case KeyEvent.VK_RIGHT :
			    keyEvent.consume();
				getSideText().setSelectionStart(0);
				getSideText().setSelectionEnd(0);
				
				getPriceText().setSelectionStart(0);
				getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
				getPriceText().requestFocus();
				break;

			// Any other key, including A, sets the side to All.
			default :
				getSideText().setText("All");                                              
				keyEvent.consume();
		}
	}

	/**
	 * Focus to symbolText when got Mouse_Pressed on sideText field
	 * @param mouseEvent
	 */
	public void sideText_MousePressed(MouseEvent mouseEvent) {
		if (getSelectedRow() != -1) {
			moveToSymbolField();
		}
	}

	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB : //Tab Key
			case KeyEvent.VK_RIGHT : //Right Key
				getSymbolText().setSelectionStart(0);
				getSymbolText().setSelectionEnd(0);
				
				getSideText().setSelectionStart(0);
				getSideText().setSelectionEnd(getSideText().getText().trim().length());
				getSideText().requestFocus();
				break;

			case KeyEvent.VK_ENTER : // Enter Key
				// Reloads only if the price, symbol or side differs from what is shown. A stored
				// side of ' ' matches side text starting with 'A'.
				if (getSecSymbol() != null && oldSec != null) {
					// Only true when both the typed symbol and oldSec are empty.
					if (getSymbolText().getText().equalsIgnoreCase("") && oldSec.equalsIgnoreCase(getSymbolText().getText()))
						isShowAll = false;
					// Nothing changed: keep the current list
					if (getPrice().equalsIgnoreCase(getPriceText().getText().trim()) && getSecSymbol().equalsIgnoreCase(getSymbolText().getText()) && ((getSide() == ' ' && getSideText().getText().charAt(0) == 'A') || (getSide() == getSideText().getText().charAt(0))))
						return;
				}

				if (getSideText().getText() != null && getSideText().getText().length() > 0)
					side = getSideText().getText().charAt(0);

				setSecSymbol(getSymbolText().getText().toUpperCase());
				setSide(side);
				break;
		}
	}

	public void symbolText_MousePressed(MouseEvent mouseEvent) {
		if (getSelectedRow() != -1) {
			moveToSymbolField();
		}
	}

	public void unChange_ActionPerformed(ActionEvent actionEvent) {
		showConfirmPanel(false);
		hideChange();
		checkCancelEnable();
		getLabelTTF().setVisible(false);
		getLabelMsgText().setVisible(true);
	}

	public void unChange_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER : 
				showConfirmPanel(false);
				hideChange();
				checkCancelEnable();
				getLabelTTF().setVisible(false);
				getLabelMsgText().setVisible(true);
				setTakeOperation(-1);
				break;
			
			// Space is consumed, so it does nothing here.
			case KeyEvent.VK_SPACE :
				keyEvent.consume();
				break;
				
			case KeyEvent.VK_LEFT : 
			    getChange().requestFocus();
			   break;
		}
	}
}
