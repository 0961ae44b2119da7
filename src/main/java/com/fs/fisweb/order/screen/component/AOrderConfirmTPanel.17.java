package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.AlertNeedApprove;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Container;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable,MouseListener,ComponentListener {

	private int page = 1;
	private String[] columnSettingDefault;
	private OrdersConfirmT orderConF = null;
	private CheckBoxPanel[] CheckBox;
	
	private boolean allCancle = false;
	private boolean showFilter;
	private boolean flagSendMsg = false;

	private char mode = 'N';
	private OrdersConfirmT oldOrderConF = null;
	private int dataCount = 0;

	private int CancelKeyCode = 0;
	private int ChangePriceKeyCode = 0;

	private int ChangeAccKeyCode = 0;
	private int ChangeNVDRKeyCode = 0;
	private int cancelSameAccKeyCode = 0;
	private int cancelSameSecKeyCode = 0;

	private int ChangeATCkeyCode = 0;

	private int approveKeyCode = 0;
	private boolean afterCloseFlag = false;
	private boolean hidePanel = false;
	
	public boolean CanUseOptionHideFilter = false;
	private String tmpAccId=null;
	private boolean canCancel = false;
	private boolean xpand_flag = false;
	private boolean accExist = false;
	private String ConfirmKey = null;
	private boolean useCrossServiceType = false;

	private boolean validUpdate;
	private boolean hasSaveInputTypeValue = false;

	private boolean AlertApproved;
	private boolean caseLocalCutForeign;

	private boolean allowGridMove;
	private boolean CanCancelAllOnly;
	public boolean CanFilterStatusOpenAll;
	private boolean PageUpDownFlag = false;
	private boolean canRemoveOrder;
	
	private boolean checkResize = false;



	@Override
	public void resetMessage() {
		setDoFirstTime(false);
		changeMessage(0,null);
		setRequestFlag(1);
		setExpandFlag(false);
		
		// The approve alert is cleared only if this panel raised it.
		if(AlertApproved) {
			AlertNeedApprove.getInstance().setAlert(false);
			AlertApproved=false;
		}
		getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
		if(getMode()!='C'){
			String tmp_str = tmpAccId;
		}else{
			String tmp_str = accID ;
			clearStateCheckBox();			
		}
		// accExist changes only outside mode 'C' and only when tmpAccId is non-null: empty means
		// false, any other text means true.
		if(getMode()!='C' && tmpAccId!=null){
			String tmp_act = tmpAccId;
			if(tmp_act.equalsIgnoreCase("")){
				this.accExist = false;
			}else{
				this.accExist = true;
			}
		}
		clearTFValue();
		getOrdConfirmPanel().setVisible(false);
		getInstNoLabel().setVisible(false);
		changeMessage(2,null);
		getShow3PricePanel().setSecSymbol("");
		getmarket5PriceInfoPanel().setSecSymbol("");
		this.hideMarket5Price();
		if(isQuickChange() && isINVESTOR()) {
			getPinPanel().setVisible(false);
		}
	}

	@Override
	public void resize() {
		int width = getOrderConfirmGrid().getSize().width;
		// gridHeight covers the grid and its extra rows; height also includes the filter panel
		int gridHeight = getOrderConfirmGrid().getSize().height;
		int height = gridHeight;
		if(isQuickChange()) {
			if(MsgManager.getInstance().getCurrentUser().getUserType()=='I') {
				// The PIN panel goes at the old grid bottom, before the 25-pixel allowance below
				// is added for it.
				getPinPanel().setLocation(0,getOrderConfirmGrid().getLocation().y+gridHeight);
			}
			gridHeight+=25;
			height = gridHeight;
		}
		if(isViewOrderByValue()) {
			// Both allowances add up: with quick change and view-by-value together, a 200-pixel
			// grid reserves 253 pixels.
			gridHeight += 28;
			height = gridHeight;
		}
		
		if(showFilter) {
			height = height + getLabelPanel().getSize().height;
		}
		if(getMode()=='C') {

			int headerH = getOrderConfirmGrid().getHeaderHeight();
			width+=(int)(20.0*ScreenFunction.getMultiplierX());
			getCheckBoxHeader().setSize((int)(20.0*ScreenFunction.getMultiplierX()),headerH);
			getCheckBoxGrid().setSize((int)(20.0*ScreenFunction.getMultiplierX()),gridHeight - headerH);
			getCheckBoxHeader().setLocation(0,0);
			getCheckBoxGrid().setLocation(0,headerH);
			// The grid starts 8 scaled pixels before the checkbox column ends, so the two overlap.
			// With a multiplier of 1.5 the column is 30 wide and the grid starts at x = 30 - 12 =
			// 18.
			getOrderConfirmGrid().setLocation(getCheckBoxGrid().getSize().width-(int)(8.0*ScreenFunction.getMultiplierX()),0);
			this.setSize(getSize().width,height+10);
			
		} else {
			getOrderConfirmGrid().setLocation(0,0);
			this.setSize(getSize().width,height+10);
			
			if(getOrderConfirmGrid().getSize().width>getSize().width && isAllowGridMove()) {
				getOrderConfirmGrid().setAllowGridMove(true);
				getOrderConfirmGrid().setRealBound(0,0,getSize().width,getOrderConfirmGrid().getSize().height);
			}
		}
		getErrorLabel().setLocation(0,getOrderConfirmGrid().getSize().height);
		getLabelPanel().setLocation(0,gridHeight+10);
		manageFilterSetting(getFillterSetttings());
		// Set before col_reset so that column layout sees the resize as done.
		checkResize = true;
		
		col_reset();
	}

	private boolean searchFillterName(String fillterName) {
		int fillterCount = getFillterSetttings().length;
		for(int i=0;i<fillterCount;i++) {
			// Names are matched without regard to case.
			if(Compare.equalsIgnoreCase(fillterName,this.getFillterName(i))){
				return true;
			}
		}
		return false;
	}

	private boolean selectedCancle() {
		// A null checkbox array means nothing is selected.
		if(CheckBox==null){
			return false;
		}
		for(int i=0;i < CheckBox.length;i++) {
			if(CheckBox[i].getState()==true) {
				return true;
			}
		}
		return false;
	}
	
	public boolean sellLocalCutForeign() {
		if(isLocalCutForeign()) {
			changeMessage(3,generateA_1());
			return true;
		}
		return false;
	}

	public void sendMessage() {
		if(isViewOrderByValue())
			changeMessage(0,generateABV(orderConF,getPage(),getNumberOfRow()));
		else
			changeMessage(0,generateAT1(orderConF,getPage(),getNumberOfRow()));
		// In modes 'O' and 'B', the screen account follows the requested account.
		if(getMode()=='O' || getMode()=='B') {
			getScreen().setAccount(orderConF.getAccID());
		}
	}
	
	public void sendMessage(boolean IsFirstPage) {
		
		if (IsFirstPage){
			setNumberOfRow(getTmp());
		}	else if(hidePanel){
			int NoOfRow ;
			NoOfRow = getTmp();
			setNumberOfRow(NoOfRow +2);
		}
		if(isViewOrderByValue())
			changeMessage(0,generateABV(orderConF,getPage(),getNumberOfRow()));
		else
			changeMessage(0,generateAT1(orderConF,getPage(),getNumberOfRow()));
		if(getMode()=='O' || getMode()=='B') {
			getScreen().setAccount(orderConF.getAccID());
		}
		
		// When only cancel-all is allowed, each request prompts for it, unless PageUpDownFlag is
		// set.
		if(isCanCancelAllOnly() && !PageUpDownFlag) {
			ShowConfirm("Do you want to cancel all (Y/N)");
			setAllCancle(true);
			getConfirmCancleText().requestFocus();
			PageUpDownFlag = false;
		}
	}
	

	public void sendMessageLoseConnection() {
		// After a lost connection, the request is resent only in mode 'C' or while the label panel
		// is hidden.
		if(getMode()=='C' || getLabelPanel().isVisible()==false) {
			if(isViewOrderByValue())
				changeMessage(0,generateABV(orderConF,orderConF.getPage(),getNumberOfRow()));
			else
				changeMessage(0,generateAT1(orderConF,getPage(),getNumberOfRow()));
			if(getMode()=='O' || getMode()=='B') {
				getScreen().setAccount(orderConF.getAccID());
			}
		}
	}
	

	public void sendMessageReviewOrder() {
		changeMessage(2,generateOrt());
	}
	
	public void set5PriceLocation() {

		if(!isPopup5price()){
			return;
		}
		
		if(getmarket5PriceInfoPanel().isVisible()) return;
			
		if(!isAlreadyAdd()) {

			remove(getmarket5PriceInfoPanel());
			// The popup is moved onto the applet once, at index 0, so it paints over the other
			// components. alreadyAdd keeps it from being moved again.
			MsgManager.getInstance().getApplet().add(getmarket5PriceInfoPanel(),0);
			setAlreadyAdd(true);

		}



		// Convert the volume field position to applet coordinates
		Container container = getParent();
		int x = getVolumeText().getLocation().x;
		int y = getVolumeText().getLocation().y+getLocation().y;
		// Walks up the parent chain adding each container's offset to turn the volume field
		// position into applet coordinates. The panel must sit inside the applet; otherwise the
		// chain runs out and getParent() returns null, which fails on the next equals call.
		while (!container.equals(MsgManager.getInstance().getApplet())) {
			x += container.getLocation().x;
			y += container.getLocation().y;
			container = container.getParent();
		}

		getErrorLabel().setLocation(0,getOrderConfirmGrid().getSize().height);
		// If the popup would reach past the error label under the grid, it opens above the volume
		// field. It falls back to opening below only when opening above would cross the applet's
		// top edge (y < 0).
		if((getVolumeText().getLocation().y+getVolumeText().getSize().height+getmarket5PriceInfoPanel().getSize().height) > getErrorLabel().getLocation().y) {
			if(y-getmarket5PriceInfoPanel().getSize().height<0) {
				setShowUp(false);
				getmarket5PriceInfoPanel().setBounds(x,y+getVolumeText().getSize().height,getmarket5PriceInfoPanel().getBounds().width,getmarket5PriceInfoPanel().getSize().height);
			} else {
				setShowUp(true);
				getmarket5PriceInfoPanel().setBounds(x,y-getmarket5PriceInfoPanel().getSize().height,getmarket5PriceInfoPanel().getBounds().width,getmarket5PriceInfoPanel().getSize().height);
			}
		} else {
			setShowUp(false);
			getmarket5PriceInfoPanel().setBounds(x,y+getVolumeText().getSize().height,getmarket5PriceInfoPanel().getBounds().width,getmarket5PriceInfoPanel().getSize().height);
		}
		getmarket5PriceInfoPanel().setParent(getParent());

		int width = MsgManager.getInstance().getApplet().getWidth();
		int height = MsgManager.getInstance().getApplet().getHeight();
		modifyExtPanel(width,height,true);
		getmarket5PriceInfoPanel().setVisible(true);
	}

	public void sendSymbol(String newSecSymbol) {
		// "ALL", in any case, clears the symbol filter. A null symbol throws here.
		if(newSecSymbol.equalsIgnoreCase("ALL"))
		{
			setSecSymbol("");
			getSymbolText().setText("");
			return;
		}
		setSecSymbol(newSecSymbol);
		getSymbolText().setText(newSecSymbol);
	}

	public void serviceTypeText_KeyPressed(KeyEvent keyEvent) {
		char c = keyEvent.getKeyChar();
		// A letter replaces the field with its upper-case form and stays selected, so the next key
		// overwrites it.
		if((c>='a'&&'z'>= c) || (c>='A'&&'Z'>= c)) {
			getServiceTypeText().setText((c+"").toUpperCase());
			getServiceTypeText().setSelectionStart(0);
			getServiceTypeText().setSelectionEnd(1);
		}
		switch(keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
			if(mode != 'C' || isCanCancelAllOnly()) {
				// back to previous TextField
				if(keyEvent.getModifiers()==KeyEvent.SHIFT_MASK)
					requestFocusTF(getPreviousTFName("ServiceType"));
				// forward to next TextField
				else
					requestFocusTF(getNextTFName("ServiceType"));
			}
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("ServiceType"));
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("ServiceType"));
			break;
		case KeyEvent.VK_SPACE:
			if(mode != 'C' || useCrossServiceType) {
				getServiceTypeText().setText(" ");
				getServiceTypeText().setSelectionStart(0);
				getServiceTypeText().setSelectionEnd(1);
			}
			break;
		}
		// Filter command keys are checked for every key, including those handled above.
		filterCommandKeyPressed(keyEvent);
	}

	@Override
	public void setAccID(String newAccID) {

		OrdersConfirmT orderTmp = this.getScreen().getApplet().getOrderObject();
		
		if(getMode()=='N' && getPutTrough()!='3'){
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			int tmp_row = Parameter.getParameterInt(getScreen().getPropertiesScreen(),"RowsCount",getNumberOfRow());
			setNumberOfRow(tmp_row);
		}
		
		if(orderTmp == null || (!orderTmp.getIsExpand())) {
			getTmpAccNameLabel().setText("");
			getTmpAccNameGrid().setGridCell(0,0,"");
		}

		if(hidePanel){
				createFillter();
			}

		// While flagSendMsg is set, only the account name and filter resets above take effect. The
		// account and the request are left unchanged.
		if(flagSendMsg) return;

		// accID is trimmed here, so it must already be non-null. The applet account, when set,
		// replaces whatever is chosen in this step.
		if ((newAccID != null && !accID.trim().equalsIgnoreCase(""))) {
			accID = newAccID;
		}else{
			accID = "";
		}
		if (this.getScreen().getApplet().getAccID() != null){
			accID = this.getScreen().getApplet().getAccID();
		}

		
		orderConF.setAccID(accID);
		oldOrderConF.setAccID(accID);
		
		// An expanded order filters on tmpAccId rather than on the account just chosen.
		if(orderTmp!=null && orderTmp.getIsExpand()){
			orderConF.setAccID(tmpAccId);
		}

		// The fisstdx and OMS branches read from orderTmp without a null check, so the applet must
		// hold an order object in these modes.
		if(isFisstdxStyle() && getMode()=='C') {
			orderConF.setSecSymbol(orderTmp.getSecSymbol());
			orderConF.setSide(orderTmp.getSide());
			orderConF.setOrderPrice(orderTmp.getOrderPrice());
			this.setSide(orderConF.getSide());
			this.getPriceText().setText(orderConF.getOrderPrice());
		} 
		else if(isFisstdxStyle() && getMode()=='L'){
			if(Compare.equalsIgnoreCase("",accID)){
				orderConF.setAccID(orderTmp.getAccID());
				accID = orderTmp.getAccID();
				this.getAccountText().setText(orderConF.getAccID());				
			}else{
				orderConF.setAccID(accID);
				this.getAccountText().setText(orderConF.getAccID());
			}
		}
		else if(isModeOMS()){
			setinitialDataOMS(orderTmp);
			// A new search starts at page 1 unless the panel is expanding.
			if(!xpand_flag){
				page = 1;
				getScreen().setPage(1);
			}
			orderConF.setSide(orderTmp.getInstruction().getSide());
			orderConF.setServiceType(orderTmp.getServiceType());
			orderConF.setSecSymbol(orderTmp.getInstruction().getStock());
			orderConF.setInstruction(orderTmp.getInstruction());
			orderConF.setPage(getPage());
			setOrdInstruction(orderTmp.getInstruction());
		} else {
			getAccountText().setText(accID);
		}	
		// This path asks for orders from order number 0 and returns early, so the expand handling
		// below never runs for it.
		if(IFisScreenParameter.getSelf().isITradeScreenINV() && isShowAtiTradeScreen() ) { //For INV Only
			clearFillter();
			orderConF.setAccID(accID);
			orderConF.setOrderNo(0L);
			setRequestNo(0);
			if(getSelectedRow()<0){
				getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
			}
			if(isViewOrderByValue())
				changeMessage(0,generateABV(orderConF,this.getPage(),getNumberOfRow()));
			else
				changeMessage(0,generateAT1(orderConF,this.getPage(),getNumberOfRow()));
			return;
		}
		String tmp_filterAcc = this.getScreen().getApplet().getAccID();

		if(this.accExist){
			if(this.getScreen().getApplet().getAccID() != null){
				tmp_filterAcc = accID;
			}else{
				tmp_filterAcc = this.getScreen().getApplet().getAccID();
			}
			getAccountText().setText(tmp_filterAcc);	
		}else{
			if(hasSaveInputTypeValue)
				getAccountText().setText(newAccID);
			else
				getAccountText().setText("");
		}
		// The row count goes back to the base value except for mode 'N' with put-through '3'.
		if(getMode()!='N'
		|| getPutTrough()!='3')
			setNumberOfRow(getTmp());
		
		if(getMode()=='N' && getPutTrough()=='3'){
			orderConF.setPutTrough(getPutTrough());
		}
		if(getCanUseOptionHideFilter() || (orderTmp!=null && orderTmp.getIsExpand())){
			if(!getCanUseOptionHideFilter()){
				setNumberOfRow(getTmp() + 2);
			}
			// The request number never moves backwards. The earlier number is raised to the
			// current one and then reused.
			if(getPrevRequestNo()<getRequestNo())
				setPrevRequestNo(getRequestNo());
			setRequestNo(getPrevRequestNo());
			if(isModeOMS()) {
				 changeMessage(4,generateA_2());
			}
			if(isViewOrderByValue())
				changeMessage(0,generateABV(orderConF,this.getPage(),getNumberOfRow()));
			else
				changeMessage(0,generateAT1(orderConF,this.getPage(),getNumberOfRow()));
			if(!getCanUseOptionHideFilter()){
				clearFillter();
				// Without the hide-filter option, this block is reached only when orderTmp is
				// non-null and expanded, so the cast and the lookup have an order to use.
				int idx_row = this.getHighLightIdx((int)orderTmp.getOrderNo());
				setSelectedRow(idx_row);
			}else{
				setSelectedRow(0);
			}
			setExpandFlag(true);
			if(orderTmp!=null){
				// Clearing the flag stops the next call from expanding the same order again.
				orderTmp.setIsExpand(false);
			}		
		}
		
		// Without an expansion, the selection is dropped and the grid stays disabled until new
		// data arrives.
		if(!isExpandFlag()){
			setPage(getPage());
			setRequestNo(0);
			setSelectedRow(-1);
			getOrderConfirmGrid().setEnabled(false);
			getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
		}

	}
	
	
	public void setAccID_Old(String newAccID) {
		// validUpdate is cleared and focus moves to the filter even when flagSendMsg blocks the
		// account change.
		validUpdate = false;
		if(!flagSendMsg) {

			accID = newAccID;
			orderConF.setAccID(accID);
			oldOrderConF.setAccID(accID);
			getAccountText().setText(newAccID);

			setNumberOfRow(getTmp());

			getTmpAccNameLabel().setText("");
			getTmpAccNameGrid().setGridCell(0,0,"");
			clear();
			setOrdersConfirm(new OrdersConfirmT[0]);
			setSelectedRow(-1);
		}

		getFilter_requestFocus();
	}

	public void setAfterCloseFlag(boolean newAfterCloseFlag) {
		afterCloseFlag = newAfterCloseFlag;
	}

	public void setAllCancle(boolean newAllCancle) {
		allCancle = newAllCancle;
	}

	public void setAllowGridMove(boolean newAllowGridMove) {
		allowGridMove = newAllowGridMove;
	}

	private boolean alreadyAdd;

	public void setAlreadyAdd(boolean newAlreadyAdd) {
		alreadyAdd = newAlreadyAdd;
	}

	public void setApproveKeyCode(int newApproveKeyCode) {
		approveKeyCode = newApproveKeyCode;
	}

	public void setCanCancel(boolean newCanCancel) {
		canCancel = newCanCancel;
	}

	public void setCanCancelAllOnly(boolean newCanCancelAllOnly) {
		CanCancelAllOnly = newCanCancelAllOnly;
		// The mouse is disabled only in mode 'C'. Setting the flag back to false does not
		// re-enable it.
		if(CanCancelAllOnly && mode=='C') {
			getOrderConfirmGrid().setDisableMouse(true);
		}
	}

	public void setCancelKeyCode(int newCancelKeyCode) {
		CancelKeyCode = newCancelKeyCode;
	}


	private void setCancelPicFile(String picFile) {
		
	}

	
	
	public void setCancelSameAccKeyCode(int newCancelSameAccKeyCode) {
		cancelSameAccKeyCode = newCancelSameAccKeyCode;
	}
	
	public void setCancelSameSecKeyCode(int newCancelSameSecKeyCode) {
		cancelSameSecKeyCode = newCancelSameSecKeyCode;
	}

	public void setCanFilterStatusOpenAll(boolean newCanFilterStatusOpenAll) {
		CanFilterStatusOpenAll = newCanFilterStatusOpenAll;
		if(CanFilterStatusOpenAll) {
			getSTText().setFilterStatusOpenAll(true);
			// With open-all filtering, a blank default status shows "All".
			if(StringUtils.blank(getDefaultFilterStatus())){
				getSTText().setText("All");
			}else{
				getSTText().setText(getDefaultFilterStatus());
			}
		}else if(!StringUtils.blank(getDefaultFilterStatus())) {
			getSTText().setText(getDefaultFilterStatus());
		}
	}
	
	
	public void setCanRemoveOrder(boolean newCanRemoveOrder) {
		canRemoveOrder = newCanRemoveOrder;		
	}

	public void setCanUseOptionHideFilter(boolean newCanUseOptionHideFilter) {
		CanUseOptionHideFilter = newCanUseOptionHideFilter;
	}

	public void setCaseLocalCutForeign(boolean newCaseLocalCutForeign) {
		caseLocalCutForeign = newCaseLocalCutForeign;
	}

	public void setChangeAccKeyCode(int newChangeAccKeyCode) {
		ChangeAccKeyCode = newChangeAccKeyCode;
	}

	private void setChangeATCkeyCode(int newChangeATCkeyCode) {
		ChangeATCkeyCode = newChangeATCkeyCode;
	}

	public void setChangePriceKeyCode(int newChangePriceKeyCode) {
		ChangePriceKeyCode = newChangePriceKeyCode;
	}

	public void setChangeNVDRKeyCode(int newChangeNVDRKeyCode) {
		ChangeNVDRKeyCode = newChangeNVDRKeyCode;
	}

	public void setCheckBox(CheckBoxPanel[] newCheckBox) {
		CheckBox = newCheckBox;
	}

	private void setChgAccPicFile(String picFile) {
		
	}

	private void setChgPricePicFile(String picFile) {
		
	}

	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		this.columnSettingDefault = newColumnSetting;
		// The default and current settings point to the same array, so changing one array changes
		// both.
		this.columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings) {

		columnSettings = newColumnSettings;
		// The column list is refreshed from the new settings before its parameters are applied.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	public void setConfirmKey(String newConfirmKey) {
		ConfirmKey = newConfirmKey;
	}

	public void setDataCount(int newDataCount) {
		dataCount = newDataCount;
	}

	
}
