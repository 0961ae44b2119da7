package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.market.data.BrokerStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.ObjectOrder;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import fs.util.UtilString;
import java.awt.Color;
import java.awt.event.KeyEvent;

public class BasketOrderEntryPanel extends BaseOrderPanel implements ColumnSelectable{
	private int winStyle = -1;
	private int row = 0;
    private boolean warningValueGT3million;
    private String typeForLocalCutForeign = "C";
    private int sendRow = -1;
    private boolean pause;
	private String startATC = "";		
	public static final String[] YES_NO_IGNORE={"Y","N","I"};
	public static final String[] YES_NO={"Y","N"};
	
	private boolean ans_no_price_limit = false;
	private boolean ans_no_gt_x = false;
	private boolean ans_no_oss = false;
	private boolean change_side = false;
	private int page = 1;
	private int pageCount = 1;
	private boolean skip_cant_change_acc;
	
	/**
	 * Copies the basket values of the current row to the grid; the side is shared by every row.
	 */
	public void setOrderValueToGrid() {
		int index = getIndex(row);
		String publish = getOrderBasket().getPublish(index);
		// A publish value of "0" is shown as an empty cell.
		if(UtilString.blank(publish) || publish.equalsIgnoreCase("0")) {
			publish = "";
		}
		String condition = "";
		if(!UtilString.blank(getOrderBasket().getCondition(index))) {
			condition = getCondition(getOrderBasket().getCondition(index).charAt(0));
		}
		setRepaint(false);
	    try {
			getbasketOrderEntryGrid().setGridCell(row, findColumn("Symbol"), getOrderBasket().getSymbol(index));
			String side = getBuySell(getOrderBasket().getSide().charAt(0));
		    // The side is written on every grid row up to the last row of the current page,
		    // because one side applies to the whole basket.
		    for(int i=0;i<=getRow(getEndIndexInPage(getPage()));i++) {
				getbasketOrderEntryGrid().setGridCell(i, findColumn("Side") , side);
		    }	
			getbasketOrderEntryGrid().setGridCell(row, findColumn("VolumeText") , getOrderBasket().getVolume(index));
			getbasketOrderEntryGrid().setGridCell(row, findColumn("PriceText") , getOrderBasket().getPrice(index));
			getbasketOrderEntryGrid().setGridCell(row, findColumn("PublishText") , publish);
			getbasketOrderEntryGrid().setGridCell(row, findColumn("ConditionText") , condition);
			getbasketOrderEntryGrid().setGridCell(row, findColumn("OrderTypeText") , getOrderBasket().getOrderType(index)); 
	    } catch (Exception e) {
	      IFisSystem.println("Catch Exception in BasketOrderEntryPanel : setOrderValueToGrid");
	    }    
	    setRepaint(true);
		// a changed side needs every order to be checked again
		if(change_side) {
			setRepaint(false);
			int i = 0;
			try {
				for(;i<getOrderBasket().getOrderCount();i++) {
					getOrderBasket().checkState(i);
					setGridCellErrorMsg(i);
				}
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in BasketOrderEntryPanel : setOrderValueToGrid");
			}
			setRepaint(true);
			change_side = false;
		}
	}
	
	private void setPage(int newPage) {
		page = newPage;
	}
	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}
	private void setPause(boolean newPause) {
		pause = newPause;
	}
	
	@Override
	public void setRepaint(boolean r) {
		// Both grids are toggled together, so every false call must be matched by a true call, or
		// the grids stop repainting.
		getbasketOrderEntryGrid().setRepaint(r);
		getviewOrderGrid().setRepaint(r);
	}
	
	public void setSelectedRow(int row) {
		try {
			getbasketOrderEntryGrid().deselectAllRows();
			getbasketOrderEntryGrid().setSelectedRow(row,true);
			// The price field takes its decimal places from the security of the row's symbol. If
			// no security is found, the previous setting remains.
			if(getOrderBasket().getObjectOrder(getIndex(row))!=null){
		    	Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getOrderBasket().getObjectOrder(getIndex(row)).getSymbol().trim()));
		    	if(sec!=null){
		    		getpriceText().setLenghtDecimal(sec.getDecInPrice());
		    	}
			 }
			}catch (Exception e) {
				IFisSystem.println("##### exception #####");
		}
	}
	
	public void setSizeText() {
		// Each edit field takes the width of its grid column and keeps its own height.
		getsymbolText().setSize(getSizeText("Symbol"),getsymbolText().getSize().height);
		getsideList().setSize(getSizeText("Side"),getsideList().getSize().height);
		getvolumeText().setSize(getSizeText("VolumeText"),getvolumeText().getSize().height);
		getpriceText().setSize(getSizeText("PriceText"),getpriceText().getSize().height);
		getpublishText().setSize(getSizeText("PublishText"),getpublishText().getSize().height);
		getconditionList().setSize(getSizeText("ConditionText"),getconditionList().getSize().height);
		getorderTypeList().setSize(getSizeText("OrderTypeText"),getorderTypeList().getSize().height);
	}
	public void setSkip_cant_change_acc(boolean newSkip_cant_change_acc) {
		skip_cant_change_acc = newSkip_cant_change_acc;
	}
	public void setStartATC(String newStartATC) {
		startATC = newStartATC;
	}
	
	public void setState(int state) {
		// The old error is cleared before the new state writes its own. When an order exists, the
		// edit fields are also reloaded from it.
		getbasketOrderEntryGrid().setGridCell(row, findColumn("ErrorMsg"), null);
		if(getOrderBasket().getObjectOrder(getIndex(row))!=null) {
			getObjectOrderValue();
		}
		switch(state) {
			case 0:
				hideText();
		        getbasketOrderEntryGrid().requestFocus();
				break;
			case 1004:
				requestFocusText(1004);
				setGridCellErrorMsg(row);
				break;
			case 1005:
				requestFocusText(1005);
				setGridCellErrorMsg(row);
				break;	
			case 1006:
				requestFocusText(1006); // set Volume
				setGridCellErrorMsg(row);
				break;	
			case 1007:
				requestFocusText(1007); // set Price
				setGridCellErrorMsg(row);
				break;	
			case 1008:
				hideText();
				getcustIDText().requestFocus(); // set Account
				setGridCellErrorMsg(row);
				break;
			case 1009:
				requestFocusText(1009);
				setGridCellErrorMsg(row);
				break;	
			case 1010:
				requestFocusText(1010);
				setGridCellErrorMsg(row);
				break;	
			case 1012:
				requestFocusText(1012);
				setGridCellErrorMsg(row);
				break;

			case 1013:
		    case 1019:
		    case 1020:
		    case 1028:
		    case 1030:
			case 1202:
			case 1300:
			case 1301:
			case 1302:
			case 1303:
			case 1304:
			case 1305:
			case 1306:
			case 1307:
				hideText();
		        getbasketOrderEntryGrid().requestFocus();
				setGridCellErrorMsg(row);
				break;
			// No action is taken for this state; the fields and focus stay as they are.
			case 1017:
				break;
				
		    case 1021:
		    case 1031:
		    case 1032:
		      hideText();
		      setGridCellErrorMsg(row);
		      getwarningLabel().setText(getOrderBasket().getErrorString(getIndex(row)));
		      getwarningPanel().setVisible(true);
		      getwarningButton().requestFocus();
			  break;

			case 1022:
			case 1023:
			case 1033:
				requestFocusText(1007); // set Price		
				setGridCellErrorMsg(row);
				// The prompt is shown only while none of the three "no" answers is set. If any is
				// set, all three are reset and no prompt appears, so one "no" suppresses the next
				// prompt only.
				if(!ans_no_price_limit&&!ans_no_gt_x&&!ans_no_oss) {
					gettextArray().setListString(YES_NO);
				  	geterrorLabel().setText(getOrderBasket().getErrorString(getIndex(row)));
				  	getokPanel().setVisible(true);
					gettextArray().requestFocus();				
					break;				
				}
				else {
					ans_no_price_limit = false;
					ans_no_gt_x = false;
					ans_no_oss = false;
				}
				break;
			case 1024:
				hideText();
				setGridCellErrorMsg(row);
			    gettextArray().setListString(YES_NO);
				getokPanel().setVisible(true);
			    // The message is taken from sendRow, not the current row, so sendRow must already
			    // be set by an earlier 1025 or 1026 state.
			    geterrorLabel().setText(getOrderBasket().getErrorString(getIndex(sendRow)));
			    gettextArray().requestFocus();
				break;		
			case 1025:	
		    case 1026:
				// sendRow records which order the answer applies to. The pending volume and price
				// are cleared and the order rechecked before its state decides the choices
				// offered.
				sendRow = row;
				int index = getIndex(sendRow);
				hideText();
				getsendButton().setEnabled(true);
				getsendOrderButton().setEnabled(true);
				clearVolumePriceOrder(index);				
				setOrderValueToGrid();
				getOrderBasket().checkState(index);
				// Only state 1025 offers the extra "I" choice.
				if(getOrderBasket().getOrderState(index)==1025)  {
					gettextArray().setListString(YES_NO_IGNORE);								
				}
				else {
					gettextArray().setListString(YES_NO);															
				}
				getokPanel().setVisible(true);
				geterrorLabel().setText(getOrderBasket().getErrorString(index));
		        gettextArray().requestFocus();
		        setGridCellErrorMsg(sendRow);
		        break;
			case 1029:
				requestFocusText(1007); // set Price		
				setGridCellErrorMsg(row);
				break;
			default:
				IFisSystem.println("default : "+state);
				break;
		}
	}	
	
	public void setStateCheckBoxToBasket() {
		int i = 0;
		// Checkbox i maps to basket index start + i, so the checkboxes must hold exactly one entry
		// per order on the page.
		for(int index=(getStartIndexInPage(getPage()));index<=getEndIndexInPage(getPage());index++) {
				getOrderBasket().setState(index,getcheckboxesPanel().getState(i));
				i++;
		}
	}
	
	public void setTextToGrid() {
		setRepaint(false);
	    try {
			getbasketOrderEntryGrid().setGridCell(row, findColumn("Symbol"), getsymbolText().getText());
		    // Unlike setOrderValueToGrid, the side is written on grid rows 0 to orderCount - 1.
		    for(int i=0;i<getOrderBasket().getOrderCount();i++) {
				getbasketOrderEntryGrid().setGridCell(i, findColumn("Side") , getsideList().getText());
		    }	
			getbasketOrderEntryGrid().setGridCell(row, findColumn("VolumeText") , getvolumeText().getText().trim());
			getbasketOrderEntryGrid().setGridCell(row, findColumn("PriceText") , getpriceText().getText().trim());
			getbasketOrderEntryGrid().setGridCell(row, findColumn("PublishText") , getpublishText().getText().trim());
			getbasketOrderEntryGrid().setGridCell(row, findColumn("ConditionText") , getconditionList().getText().trim());
			getbasketOrderEntryGrid().setGridCell(row, findColumn("OrderTypeText") , getorderTypeList().getText().trim()); 
	    } catch (Exception e) {
	      IFisSystem.println("Catch Exception in BasketOrderEntryPanel : setTextToGrid");
	    }    
	    setRepaint(true);
	}
	
	/**
	 * 
	 * Set focus first row & column in basket order
	 * 	  
	 */	
	public void setToFocusFirstRow(){
		row = 0;
		setLocationText();
		ObjectOrder o = getOrderBasket().getObjectOrder(getIndex(row));
		if(o!=null){
			getsymbolText().setText(o.getSymbol());
			getsideList().setText(getOrderBasket().getSide());
			getvolumeText().setText(o.getVolume()==null?"":o.getVolume());
			getpriceText().setText(o.getPrice()==null?"":o.getPrice());
			getpublishText().setText(o.getPublish()==null?"":o.getPublish()); 
			// The first letter of the condition is shown in lower case, or a space when there is
			// no condition.
			getconditionList().setText(UtilString.blank(o.getCondition())?(char) ' ':Character.toLowerCase(o.getCondition().charAt(0))); 
			getorderTypeList().setText(UtilString.blank(o.getOrderType())?"":o.getOrderType());
		}
	    setSelectedRow(row);
	    backToGrid();
	}
	
	public void setTotalAmount(){
		Color red = getBackground("BACK5");
		Color white = getForeground("BACK1");
		Color black = getBackground("CONFIRM1");
		double total = getOrderBasket().getTotalAmount();
		// The message label is hidden only once the minimum is reached. Below the minimum, only
		// the background turns red and the label is left as it was.
		if(total >= getOrderBasket().getBasketMinAmount()){
			getTotalAmountValue().setForeground(white);
			getTotalAmountValue().setBackground(black);
			getmessageLabel().setVisible(false);
		}else{
			getTotalAmountValue().setForeground(white);
			getTotalAmountValue().setBackground(red);
		}			
		getTotalAmountValue().setText(KnFormat.getDouble(getOrderBasket().getTotalAmount()));   
	}

public void setTotalMatch(){
	// The match total is written only while the shown total amount parses to zero or less.
	if(StringUtils.strToDouble(getTotalAmountValue().getText().trim()) <= 0){
		getTotalMatchValue().setText(KnFormat.getDouble(getOrderBasket().getTotalMatchAmount()));   
	}
}
	
	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		typeForLocalCutForeign = newTypeForLocalCutForeign;
	}
	
	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		warningValueGT3million = newWarningValueGT3million;
	}
		
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	
	public void showBrokerStatus() {  
		String temp = "";
		BrokerStatus bs = getScreen().getApplet().getMsgM().getBrokerStatus();
		// A space means no halt. A code outside A, B and S adds no text.
		if(bs.getAutoMatchHalt()!=' ') {
			switch(bs.getAutoMatchHalt()) {
				case 'A':
					temp += (" Auto Match Halt!!!");
					break;
				case 'B':
					temp += (" Auto Match Halt Buy!!!");
					break;
				case 'S':
					temp += (" Auto Match Halt Sell!!!");
					break;	
			}
		}	
		if(bs.getBasketOrderHalt()!=' ') {
			// The separator is added only when auto-match text already exists.
			if(!temp.equalsIgnoreCase(""))
				temp +=" , ";
			switch(bs.getBasketOrderHalt()) {
				case 'A':
					temp += (" BASKET HALT!!!");
					break;
				case 'B':
					temp += (" Basket Halt Buy!!!");
					break;
				case 'S':
					temp += (" Basket Halt Sell!!!");
					break;		
			}
		}	
	
		// With no halt, the current message label is left unchanged.
		if(!temp.equalsIgnoreCase("")) {
			setMessageLabel(temp);
		}
		
	}
	
	/**
	 * 
	 * Change Account 
	 * 
	 */
	public void showChangeAccount() {
		// The broker status is checked before authorization and market status.
		if(!checkBrokerStatus()) {
		  return;
		}	
		if(getOrderBasket().isAuthorize()) {  
			if(!MarketStatusFunction.isOpen() && !MarketStatusFunction.isPreOpen() && !MarketStatusFunction.isATCTime()) {
				setMessageLabel(" CAN CHANGE ACCOUNT IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!"); 
			} else {
				// Basket number 0 gets no account panel; focus just returns to the button.
				if(getOrderBasket().getBasketNo() != 0) {
					getchangeAccountPanel().setVisible(true);
					getnewAccountText().setText("");
					getnewAccountText().requestFocus();
				}
				else {
					getchangeAccountButton().requestFocus();
				}	
			}
		}
		else {
			setMessageLabel(" YOUR USER ID IS NO AUTHORIZE TO CHANGE ACCOUNT FOR THIS ACCOUNT !!!");
		}
	}
	
	public void showPage(int page) {
		clearBasketGrid();
		clearViewOrderGrid();
		setPage(page);
		getBasketScreen().setPageLabel();
		setNumberInPage(getPage());
		int startIndex = getStartIndexInPage(page);
		int endIndex = getEndIndexInPage(page);
		// Grid rows always start at 0, while startIndex doubles as the running basket index. For
		// example, a page holding basket indices 20 to 29 fills grid rows 0 to 9, and startIndex
		// moves from 20 to 30.
		int start = startIndex - startIndex;
		int end = endIndex - startIndex;
	    setRepaint(false);
		try {
		      for(int j=start;j<=end;j++) {
		        getcheckboxesPanel().setState(j,getOrderBasket().getState(startIndex));
				OrdersConfirmT ordCon = getOrderBasket().getOrderConfirm(startIndex);
		        if(ordCon!=null) {
				    displayKeyOrder(j,ordCon);
		            displayViewOrder(j,ordCon);
			        String volume = getOrderBasket().getVolume(startIndex);
				    String price = getOrderBasket().getPrice(startIndex);
		            // A confirmed order with no pending volume and price is rechecked as it is.
		            // Otherwise the pending values are checked as a price change and shown over
		            // the confirmed ones.
		            if(UtilString.blank(volume) && UtilString.blank(price)) {
		            	getOrderBasket().checkState(startIndex);
						setGridCellErrorMsg(j);
		            }
		            else {
		            	getOrderBasket().checkChangePriceOrder(startIndex);
						getbasketOrderEntryGrid().setGridCell(j, findColumn("VolumeText") , volume);
						getbasketOrderEntryGrid().setGridCell(j, findColumn("PriceText") , price);
						getbasketOrderEntryGrid().setGridCell(j, findColumn("ErrorMsg") , getOrderBasket().getErrorString(startIndex));
		            }
				}
					else {
					// setOrderValueToGrid writes to the field row, so row is moved to this grid
					// row first. Afterwards row is left at the last unconfirmed row of the page.
					row = j;
			    	setOrderValueToGrid();
			        getOrderBasket().checkState(startIndex);
					setGridCellErrorMsg(j);
					}	
	          	SecurityData sd = getOrderBasket().getSecurityData(startIndex);
	          	if(sd != null) {
	          		updateBestPrice(sd);
	          	}
		        startIndex++;
		    }  
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in BasketOrderEntryPanel : showPage");
		}
		setRepaint(true);
	}
		
	/**
	 * Without a price in the basket, shows the last sale, or else the close price.
	 */
	public void showValueInPriceText(int index) {
		// With no basket price, the last sale is shown, then the close price. A value of 0 counts
		// as no price and leaves the field empty.
		if(UtilString.blank(getOrderBasket().getPrice(index))) {    	
			SecurityData sd = getOrderBasket().getSecurityData(index);  
			if(sd!=null) 
			{			
				double last = sd.getLastSale();
				if(last==0) 
				{
					Securities sec = SecuritiesTable.getSecByNumber(sd.getSecNumber()); 
					if(sec!=null) 
					{
						double closePrice = sec.getClosePrice();
						if(closePrice == 0) {
						  getpriceText().setText("");
						} 
						else {
						  getpriceText().setText(closePrice+"");
						}	
					}			
					else {
						getpriceText().setText("");
					}					
				}
				else {
					getpriceText().setText(last+"");
				}	
			}	
			else {
				getpriceText().setText("");
			}
		}
		else {
				getpriceText().setText(getOrderBasket().getPrice(index));
		}		
		// Focus moves to the price field only when that is the order's current state.
		if(getOrderBasket().getOrderState(index)==1007) 
			requestFocusText(1007);				
	}
	public void showValueInPublishText(int index) {
		if(UtilString.blank(getOrderBasket().getPublish(index))) {
			// An empty publish value defaults to the order's volume.
			getpublishText().setText((getOrderBasket().getVolume(index)));
		}
		else {
			getpublishText().setText((getOrderBasket().getPublish(index)));
		}
	}	
	public void showValueInVolumeText(int index) {  
		if(UtilString.blank(getOrderBasket().getVolume(index))) {
			// An empty volume defaults to getTempVolume().
			getvolumeText().setText(getTempVolume());
		}
		else {
			getvolumeText().setText((getOrderBasket().getVolume(index)));
	    }
		if(getOrderBasket().getOrderState(index)==1006) 
			requestFocusText(1006);		
	}
	
	  	public void sideList_KeyPressed(KeyEvent keyEvent) {
	  		int index = getIndex(row);
	  		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
				doTab(index, 1004);
				break;
			case KeyEvent.VK_ENTER:
	  		case KeyEvent.VK_RIGHT:  
				if(canMoveToVolume())
					setState(1006);
				else	
					setState(getOrderBasket().getOrderState(index));
	  			break;		
			case KeyEvent.VK_LEFT:
	  			if(canMoveToSymbol())
	  				setState(1005);
				else
					setState(getOrderBasket().getOrderState(index));
	  			break;
	        case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				// Before leaving the row, the edited values are saved into the basket, creating
				// the order if needed, then checked and redrawn. This keeps the old row's error
				// visible after the move.
				if(getOrderBasket().getObjectOrder(index)==null) {
					getOrderBasket().addObjectOrder(index);				
				}
				setObjectOrderValue();
				getOrderBasket().checkState(index);	
				setOrderValueToGrid();
				setGridCellErrorMsg(row);
				next_prev(keyEvent);
				// next_prev changes row, so the index must be taken again.
				index = getIndex(row); 
				if(getOrderBasket().getObjectOrder(index)!=null) {    	
					getObjectOrderValue();
					long orderNo = getOrderBasket().getOrderNo(index);
					// An order number of -1 or 0 goes through full entry checking. Any other
					// number goes through change checking, unless volume, price and publish are
					// all empty.
					if(orderNo==-1 || orderNo==0) {
						getOrderBasket().checkState(index);		
						int state = getOrderBasket().getOrderState(index);
						// Every over-confirm state is shown as 1013, which hides the fields and
						// focuses the grid.
						if(stateOverConfirm(state)) {
							setState(1013);  // Overconfirm						
						}
						else if(stateApproveBeforeSend(state)) {
							setState(state);  // Approve Before Send						
						}
						else if(!getsideList().getText().equalsIgnoreCase("")) {
							setState(1004);
						} else {
							setState(1005);
						}
					}
					else {
						if(UtilString.blank(getOrderBasket().getVolume(index)) && 					
			 				UtilString.blank(getOrderBasket().getPrice(index)) && 
			 				UtilString.blank(getOrderBasket().getPublish(index))) {
							getOrderBasket().checkState(index);
			 		}	 				
			 		else {
					 	getOrderBasket().checkChangePriceOrder(index);
			 		}
				 setState(getOrderBasket().getOrderState(index));
				}
			} else {
				// When there is no order on the new row, the fields are cleared and entry starts
				// at state 1005.
				clearText();
				requestFocusText(1005);
			}	
			break;
		default:
			break;
	  		}
	  	}
	
	/**
	 * These are the states that call for an answer before the order is sent.
	 */
	public boolean stateApproveBeforeSend(int state) {
		switch(state) {
			case 1021:
			case 1022:
			case 1023:
			case 1024:		
				return true;
		}
		return false;	
	}
	
	/**
	 * These are the states that setState handles by hiding the fields and focusing the grid.
	 */
	public boolean stateOverConfirm(int state) {
		switch(state) {
			case 1013:
			case 1019:
			case 1020:
			case 1028:
			case 1030:		
				return true;
		}
		return false;	
	}
}
