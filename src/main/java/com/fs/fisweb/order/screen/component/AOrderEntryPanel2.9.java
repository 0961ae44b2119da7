package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.Oct;
import com.fs.fisweb.order.msg.order_web.Oit;
import com.fs.fisweb.order.msg.order_web.Okt;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;
import java.awt.Color;
import java.awt.Label;
import java.awt.event.KeyEvent;

public class AOrderEntryPanel2 extends BaseOrderPanel implements Runnable {

/**
 * goConfirm picks these messages by index (0, 4 and 6), so reordering or inserting entries changes
 * the prompts shown.
 */
private String[] entryStatus = {"Press Enter to Confirm Send Order",
                                "Sending order, waiting....",
                                "Enter # duplicate order",
                                "Press Enter to Send Order",
                                "Enter to Confirm Next",
                                "LOST FOCUS!!! Click here to Activate",
                                "Press Enter to Confirm Fast Dup Order" };
private boolean ready_to_send = true;
private long sumVolume;

private String checkStock=null;
private String checkPrice=null;
private String checkPrice2=null;
private String checkAccount=null;
private String checkAccount2=null;
private String checkStock2=null;
private long times=-1;
/**
 * goConfirm handles only 0 and 1 specially; the starting value 9 falls through to the plain
 * running-sum prompt.
 */
private int overrideFlag=9;
private boolean inDup=false;

private int checkMouseClick = 0;

private int col_si, col_st, col_vo,col_pr, col_ac, col_pv, col_ot, col_bk;
private char side;
private OrdersConfirmT orderOMS = new OrdersConfirmT();
private boolean canCondition = true;
private boolean canDupOrder = true;
private char startATC = ' ';
private boolean afterCloseFlag = false;
private int keyBuy;
private int keySell;
private boolean blsVersion = false;
/**
 * This flag lasts for one order only: generateOit copies it into the message and then resets it to
 * 'N'.
 */
private char decreaseForeign='N';
private boolean operating_dup_or_approve = false;
private String isDefaultApprove = "Y";
private String autoBack  ="";
private char answerOverride;
private boolean defaultConfirmPrice = false;
private boolean lockStockBuy = false;
private boolean lockStockSell = false;
private String typeForLocalCutForeign = "C";
private char[] typeForLocalCutForeignArr;
private String PWDText = "";

private boolean investorCanKey_ATO_ATC_MP = false; 


	private boolean sendAfterCloseOrder = true;		//user can send Close Order
	
private boolean warningValueGT3million = false; //Warning For Order Value Great Than 3 million
private boolean defaultWarningValueGT3million = false;
private long tmpVolume=0;

private Label  tagscreenLabel = null;

//--- Order Entry fields
private boolean oddlot = false;
private String normSymbol;
private long volume = 0;
private double price = 0;
private long pubVolume = 0;



	/**
	 * Builds the order message from the panel and the entry grid. Returns null when crossCheck
	 * rejects it, after logging it and clearing the waiting-for-response flag, so callers must
	 * handle null.
	 */
	private Oit generateOit() {
		Oit oit = new Oit(getScreen());
		oit.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oit.setAccID(getAccount());
		oit.setStockSym(getSecSymbol());
		oit.setAccType(((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
		
		// Side 'E' sends a blank side and board, zero prices, order type 'E' and no condition.
		if (getSide()=='E'){
			oit.setSide(' ');
			oit.setBoard(' ');
			oit.setShowprice("0");
			oit.setPrice("0");
			oit.setTrusteeID("  ");
			oit.setOrdType('E');
			oit.setCondition(' ');
		}else {
			oit.setSide(getSide());
			oit.setBoard(getBoard());

			// With no display price typed but a numeric price set, the display text is derived
			// from the number with commas removed, for example 12.5 gives "12.5".
			if (StringUtils.blank(getShowPrice()) && getPrice()>0)  {
				String price = getPrice()+"";
				price = KnFormat.cutComma(price);
				setShowPrice(price);
			}

			oit.setShowprice(getShowPrice());
			// A condition price sends a numeric price of 0.0, so only the showprice text carries
			// it.
			if (OrderControlFunction.isConditionPrice(getShowPrice())){
				oit.setPrice("0.0");
			}else{
				oit.setPrice(KnFormat.getPrice(getPrice(),'s'));
			}

			oit.setTrusteeID(getTrustee());

			IFisSystem.println("ordType : "+getOrderType());

			oit.setOrdType(getOrderType());
			// Board 'O' always forces condition 'O', whatever condition was chosen.
			if (getBoard()=='O'){
				oit.setCondition('O');
			}else {
				oit.setCondition(getCondition());
			}
		}

		// take the volume from the grid when it has not been set yet
		String vol = getentryGrid().getGridCell(0,col_vo);
		// The grid volume is used only when the field is not positive and the cell is neither
		// blank nor "0". "1,000" becomes 1000 and is stored in the field, so later calls see it.
		if (getVolume()<=0 && !StringUtils.blank(vol) && !vol.trim().equalsIgnoreCase("0")){
			String value= getentryGrid().getGridCell(0,col_vo);
			value = KnFormat.cutComma(value);
			volume =KnFormat.stringToLong(value);
		}
		oit.setVolume(getVolume());
		String pubvol = getentryGrid().getGridCell(0,col_pv);
		// Unlike volume, a non-blank, non-zero public-volume cell always replaces the stored
		// value. Otherwise the previous value is kept.
		if (!StringUtils.blank(pubvol) && !pubvol.trim().equalsIgnoreCase("0")){
			String value= getentryGrid().getGridCell(0,col_pv);
			value = KnFormat.cutComma(value);
			pubVolume =KnFormat.stringToLong(value);
		}
		oit.setPublish(getPubVolume());
		// User type 'T' always sends service type 'D', and the panel keeps that setting
		// afterwards.
		if (
			getScreen().getApplet().getMsgM().getCurrentUser().getUserType()=='T'
		   &&getServiceType()!='D'){
			setServiceType('D');
		}
		oit.setServiceType(getServiceType());
		oit.setSendFlag('Y');
System.out.println("getClientIPAddress = "+getScreen().getApplet().getClientIPAddress());
		oit.setClientIP(getScreen().getApplet().getClientIPAddress());
		oit.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		oit.setDecreaseForeign(getDecreaseForeign());
		if (isSubbroker()) {
			oit.setBrokerID(KnFormat.stringToLong(getentryGrid().getGridCell(0,col_bk)) );
		}
		oit.setRequest();
		if (getDecreaseForeign()!='N') this.setDecreaseForeign('N');

		oit.setLocal_cut_foreign_style(getLocalCutForeignStyle());
		oit.setChannelName(generateChannelName());
		// crossCheck reads the values as already placed in the message, so it must stay after
		// every setter above.
		boolean chk = this.crossCheck(oit.getSide(),oit.getVolume(),oit.getBoard(),oit.getPrice(),oit.getAccType());
		if(!chk){
			logMsg(oit);
			setWaittingOrderResponse(false);
			return null;
		}
		return oit;
	}

	private String generateChannelName(){
		String chname = "";
		// The after-close flag alone chooses between the ATC and the normal channel.
		if(isAfterCloseFlag())
			chname = IFisScreenParameter.getSelf().getChannelName_ATC();
		else
			chname = IFisScreenParameter.getSelf().getChannelName_Normal();
		IFisSystem.println("ChannelName = "+chname);
		return chname;
	}

	/**
	 * Refers to an existing order by number with service type 'V'. Symbol and side come from the
	 * panel's current state, not from the order.
	 */
	private Oct generateOct(long orderNumber) {
		Oct oct = null;
		oct = new Oct(getOrderScreen());
		oct.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oct.setOrderNo(orderNumber);
		oct.setServiceType('V');
		oct.setSendFlag('Y');
		oct.setClientIP(getScreen().getApplet().getClientIPAddress());
		oct.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		oct.setStockSym(getSecSymbol());
		oct.setSide(getSide());
		oct.setRequest();
		return oct;
	}

	/**
	 * Action is sent as the approve flag. The terminal field is the channel ID in text form.
	 */
	private Okt generateOkt(char Action) {
		Okt okt = new Okt(getOrderScreen());
		okt.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		okt.setOrderNo(getOrderNumber());
		okt.setAccID(getAccID());
		okt.setAppFlag(Action);
		okt.setVolume(getVolume());
		okt.setPrice(String.valueOf(getPrice()));
		okt.setAccType(getAccountType());
		okt.setTerminal(StringUtils.longToStr(getOrderScreen().getApplet().getMsgM().getChannelID()));
		okt.setTrusteeID(getTrustee());
		return okt;
	}

// --------------------------------------------
// property field for the order side of this panel
// --------------------------------------------

	public void setSide(char newSide) {

		// In OMS mode, a non-blank side in the current instruction overrides the requested side,
		// so the panel stays on the instruction's side. The panel's instruction object is also
		// replaced by the applet's.
		side = newSide;
		if (isModeOMS()) {
			orderOMS = getScreen().getApplet().getOrderObject();
			if (orderOMS!=null){
				if (orderOMS.getInstruction()!=null){
					//if buy change to sell
					if (orderOMS.getInstruction().getSide() != ' ' ) {
						if (side != orderOMS.getInstruction().getSide()){
							side = orderOMS.getInstruction().getSide();
						}
					}
				}
			}
		}
		String SBL_Style = null;
		SBL_Style = OrderControlTable.getOrderControl("SBL_STYLE");

		// 'E' and 'S' both use the D3 colour. Any other side, including 'B', uses D2.
		if (side=='E') {
			if (isMultiOrderEntry()) {
				getentryGrid().setCellForeColor(0,col_si, getScreen().getApplet().getColorField("D3").getForeground());
			}
			getentryGrid().setHeaderBackground(getScreen().getApplet().getColorField("D3").getForeground());
		} else if (side=='S'){
			if (isMultiOrderEntry()) {
				getentryGrid().setCellForeColor(0,col_si, getScreen().getApplet().getColorField("D3").getForeground());
			}
			getentryGrid().setHeaderBackground(getScreen().getApplet().getColorField("D3").getForeground());
			if (!StringUtils.blank(SBL_Style) && !SBL_Style.equalsIgnoreCase("0")) {

			}

		} else {
			getentryGrid().setHeaderBackground(getScreen().getApplet().getColorField("D2").getForeground());
		}
		getentryGrid().setGridCell(0,col_si,side+"");

		// With a default order type set, the header colour chosen above is replaced by BACK9 for
		// buy or BACK6 for sell, and the type is written into the grid.
		if(this.getDefaultOrderType()!=' ' ) {
				gettagscreenLabel().setVisible(true );
				gettagscreenLabel().setBackground(Color.yellow);
				gettagscreenLabel().setForeground(Color.black);
				getentryGrid().setGridCell(0,col_ot,getDefaultOrderType()+"");
				if (getSide()=='B') {
					getentryGrid().setHeaderBackground(getBackground("BACK9"));
					tagscreenLabel.setText("  Buy Cover");
				}
				else if(getSide()=='S'){
					getentryGrid().setHeaderBackground(getBackground("BACK6"));
					tagscreenLabel.setText("  Short Sell");
				}
				gettagscreenLabel().setText(" "+getScreenLabel());
		}else {
			gettagscreenLabel().setVisible(false);
		}

	}

	public boolean isTradingTime(){
		try {
			if (StringUtils.blank(getSecSymbol())) return true;
			// The lookup uses normSymbol and oddlot, not the displayed symbol. A blank symbol or
			// any failure counts as trading time, so entry is never blocked by this check.
			Securities sec = SecuritiesTable.getSecBySymbol(normSymbol,oddlot);
			return	sec.getMkstatus().isTradingTime();
		}catch(Exception e){
			IFisSystem.println("AOrderEntryPanel Exception : isTradingTime");
			IFisSystem.println(e);
			return true;
		}
	}

	public char getSide() { return this.side; }

	public void setSide(String newSide) {
		// A blank value leaves the side unchanged.
		if (newSide.trim().length()==0) {
		} else {
			setSide(newSide.charAt(0));
		}

	}

	/**
	 * Copies only the global values that are non-null. The side is copied only when both buy and
	 * sell keys are configured (not -1) and the global side is not blank.
	 */
	public void copyFromGlobal() {
		if (OrderEntryData.getSecSymbol()!=null) {
			this.setSecSymbol(OrderEntryData.getSecSymbol());
		}
		if (OrderEntryData.getAccount()!=null) {
			this.setAccount(OrderEntryData.getAccount());
		}
		if (OrderEntryData.getVolume()!=null) {
			getentryGrid().setGridCell(0,col_vo,OrderEntryData.getVolume());
		}
		if (OrderEntryData.getPrice()!=null) {
			getentryGrid().setGridCell(0,col_pr,OrderEntryData.getPrice());
		}
		if (getKeyBuy()!=-1 && getKeySell()!=-1) {
			if (OrderEntryData.getSide()!=' ') {
				if (OrderEntryData.getSide()==' ') {
					setSide('B');
				} else {
					setSide(OrderEntryData.getSide());
				}
			}
		}
		if (this.getSide()=='E') {
			getentryGrid().setGridCell(0,col_ot,"E");
		}
		this.setValueFromGlobal(true);
	}

	private boolean checkCompleteField() {
		// Price may be zero only for side 'E' or a condition price. In that case getShowPrice()
		// must not be null. On success the duplicate/approve flag is cleared and the volume is
		// remembered in tmpVolume.
		if (getSecSymbol()==null || getSecSymbol().length()==0 || getVolume()==0
				|| (getPrice()==0 && getSide()!='E'
					&& !OrderControlFunction.isConditionPrice(getShowPrice().trim()))) {
			return false;
		} else if (getAccount()==null || getAccount().length()==0) {
			return false;
		} else {
			operating_dup_or_approve = false;
			tmpVolume = getVolume();
			return true;
		}
	}

	/**
		* @param custName String
		* @return the name in brackets, cut to at most 20 characters
		*/
	public String getCustName(String custName){
		// Example: a 25-character name keeps its first 20 characters. The result always ends with
		// a space.
		int limit = 20;
		if (custName.length()>limit){
			return "[" + custName.substring(0,limit)+"] ";
		}else{
			return "[" +  custName + "] ";

		}
	}

	private void goConfirm(ScsGrid grid) {
		// Clearing the selection and disabling the grid moves keyboard input to the confirm
		// control.
		grid.setSelectedCell(-1,-1);
		grid.setEnabled(false);
		goConfirm();
	}

	private void goConfirm() {
		getconfirm().setVisible(true);
		getconfirm().setEnabled(true);
		// Stays false until the confirmation is handled.
		ready_to_send = false;
		if (sumVolume==0) {
			setWarning(true);
			String confirm = "";
			if (isFastDupOrder()  && times>0){
				confirm = entryStatus[6];
			}else{
				confirm= entryStatus[0];
			}
			if (!isINVESTOR()) {
				User view_user = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
				if (isBlsVersion() && view_user!=null){
					confirm = getCustName(view_user.getAccName()) + " " + entryStatus[0];
				}
			}
			displayError(confirm, true);
		} else if ((checkStock!=null) && (checkStock2!=null) && times==0 && (!checkStock.equalsIgnoreCase(checkStock2))) {
			sumVolume=0;
			setShowError(0);
			displayError(entryStatus[0],false);
		} else if ((checkPrice!=null) && (checkPrice2!=null) && times==0 && (!checkPrice.equalsIgnoreCase(checkPrice2))) {
			sumVolume=0;
			setShowError(0);
			displayError(entryStatus[0],false);
		} else if ((checkAccount!=null) && (checkAccount2!=null) && times==0 && (!checkAccount.equalsIgnoreCase(checkAccount2))) {
			sumVolume=0;
			setShowError(0);
			displayError(entryStatus[0],false);
		} else {
			setShowError(3);
			// With override flag 0 or 1, a message appears only when times is positive. Any other
			// flag value always shows the sum.
			if (overrideFlag==0){
				if (times>0) {
					if (answerOverride=='Y') {
						displayError("Last Order is Canceled, Sum Vol. "+sumVolume+", "+entryStatus[4],false);
					} else {
						displayError("Sum Vol. "+sumVolume+", "+entryStatus[0],false);
					}
				}
			}  else if (overrideFlag==1) {
				if (times>0) {
					if (answerOverride=='Y') {
						displayError("Last Order is Approved, Sum Vol. "+sumVolume+", "+entryStatus[4],false);
					} else if (answerOverride=='N'){
						displayError("Last Order is not Approved, Sum Vol. "+sumVolume+", "+entryStatus[4],false);
					} else {
						displayError("Sum Vol. "+sumVolume+", "+entryStatus[0],false);
					}
				}
			} else 
				displayError("Sum Vol. "+sumVolume+", "+entryStatus[0], false);
		}
		inDup = false;
		geterror_grid().setVisible(true);
		getconfirm().setVisible(true);
		getconfirm().setEnabled(true);
		getconfirm().requestFocus();
		MainFrame.OrderEntryActive = true;
		checkMouseClick = 1;

		// Step-forward in single-order entry fakes an Enter release (key code 10) on the confirm
		// control, so confirmation continues without a key press.
		if (isStepForward() && !isMultiOrderEntry()) {
			KeyEvent ke =
				new KeyEvent(getconfirm(), KeyEvent.KEY_RELEASED,
					System.currentTimeMillis(),0, 10);
			confirm_KeyReleased(ke);
		}
	}

	/**
	 * Runs only in OMS mode. The checks run in a fixed order: side, then stock, then account. Any
	 * mismatch, or a blank instruction side, clears the instruction.
	 */
	private void checkInstruction() {
		if (!isModeOMS()) return;

		boolean diff = false;
		//compare book list and OMS instruction
		if (orderOMS!=null) {
			if (orderOMS.getInstruction()!=null) {
				Instruction ins = orderOMS.getInstruction();

				if (  ins.getSide() != ' '  ) {
					//1-check buy or sell
					if (this.getSide()!=ins.getSide()) {
						diff = true;
					}
					//2-stock
					if (!diff) {

						// 'N' requires an exact stock match plus a matching trustee. 'Y' compares
						// only the normal stock part and lets a blank stock pass. Other values
						// skip the stock check.
						if (ins.getChangeBoard()=='N') {

							if (!StringUtils.blank(ins.getStock())) {
								String Symbol = getentryGrid().getGridCell(0,col_st).trim();
								String omsStock = ins.getStock();
								if (!omsStock.equalsIgnoreCase(Symbol)) diff = true;

								if (!diff) {
									//4-trusteeID
									if (ins.getTTF()!=null) {
										// A null trustee in the instruction counts as a mismatch.
										if (!ins.getTTF().trim().equalsIgnoreCase(this.getTrustee().trim())) diff = true;
									} else {
										diff = true;
									}
								}
							} else {
								diff = true;
							}
						} else if (ins.getChangeBoard()=='Y') {
							if (!StringUtils.blank(ins.getStock())) {
								String omsStock = ins.getStock();
								String Symbol = getentryGrid().getGridCell(0,col_st).trim();
								// compare without the board part of the symbol
								omsStock = SecurityFunction.toNormalStock(omsStock).trim();
								Symbol = SecurityFunction.toNormalStock(Symbol).trim();
								if (!omsStock.equalsIgnoreCase(Symbol)) diff = true;
							}
						}
					}

					if (!diff) {
						//3-account
						if (!StringUtils.blank(ins.getAccount())) {
							String acc = getentryGrid().getGridCell(0,col_ac).trim();
							if (!ins.getAccount().equalsIgnoreCase(acc)) diff = true;
						} else {
							diff = true;
						}
					}

				} else {
					diff = true;
				}
			}
		}

		if (diff) clearOrderOMS();

	}

	private void clearOrderOMS() {

		// The instruction object is kept but emptied. Its blank side stops setSide from overriding
		// the panel side.
		if (orderOMS!=null) {
			if (orderOMS.getInstruction()!=null) {
				Instruction ins = orderOMS.getInstruction();
				ins.setStock("");
				ins.setAccount("");
				ins.setSide(' ');
				ins.setInstructNo("");
				ins.setReqCondPrice("");
			}
		}
	}

// --------------------------------------------
// property field to control whether condition or duplicate order is allowed or not
// --------------------------------------------

	public boolean isCanCondition(){
		return this.canCondition;
	}
	public void setCanCondition(boolean canCondition){
		this.canCondition = canCondition;
	}
	public boolean isCanDupOrder(){
		return this.canDupOrder;
	}
	public void setCanDupOrder(boolean canDupOrder){
		this.canDupOrder = canDupOrder;
	}
	public char getStartATC() {
		return startATC;
	}
	private void setStartATC(String newStartATC) {
		// The match ignores case. Any other text clears the value to blank.
		if (newStartATC.equalsIgnoreCase("RUNOFF")) {
			startATC = 'C';  //set C for runoff
		} else if (newStartATC.equalsIgnoreCase("CLOSE")) {
			startATC = 'K';  //set K for close
		} else {
			startATC = ' ';
		}
	}
	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}
	public void setAfterCloseFlag(boolean afterCloseFlag) {
		this.afterCloseFlag = afterCloseFlag;
	}
	public int getKeyBuy() {
		return keyBuy;
	}
	public void setKeyBuy(int keyBuy) {
		this.keyBuy = keyBuy;
	}
	public int getKeySell() {
		return keySell;
	}
	public void setKeySell(int keySell) {
		this.keySell = keySell;
	}

	public boolean isBlsVersion() {
		return blsVersion;
	}

	public void setBlsVersion(boolean blsVersion) {
		this.blsVersion = blsVersion;
	}

	public char getDecreaseForeign() {
		return decreaseForeign;
	}

	public void setDecreaseForeign(char decreaseForeign) {
		this.decreaseForeign = decreaseForeign;
	}

	public boolean isOperating_dup_or_approve() {
		return operating_dup_or_approve;
	}

	public void setOperating_dup_or_approve(boolean operating_dup_or_approve) {
		this.operating_dup_or_approve = operating_dup_or_approve;
	}

	public String getIsDefaultApprove() {
		return isDefaultApprove;
	}

	public void setIsDefaultApprove(String isDefaultApprove) {
		this.isDefaultApprove = isDefaultApprove;
	}

	public String getAutoBack() {
		return autoBack;
	}

	public void setAutoBack(String autoBack) {
		this.autoBack = autoBack;
	}

	public char getAnswerOverride() {
		return answerOverride;
	}

	public void setAnswerOverride(char answerOverride) {
		this.answerOverride = answerOverride;
	}

	public boolean isDefaultConfirmPrice() {
		return defaultConfirmPrice;
	}

	public void setDefaultConfirmPrice(boolean defaultConfirmPrice) {
		this.defaultConfirmPrice = defaultConfirmPrice;
	}

	public boolean isLockStockBuy() {
		return lockStockBuy;
	}

	public void setLockStockBuy(boolean lockStockBuy) {
		this.lockStockBuy = lockStockBuy;
	}

	public boolean isLockStockSell() {
		return lockStockSell;
	}

	public void setLockStockSell(boolean lockStockSell) {
		this.lockStockSell = lockStockSell;
	}

	public String getTypeForLocalCutForeign() {
		return typeForLocalCutForeign;
	}

	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		typeForLocalCutForeign = newTypeForLocalCutForeign;

		// keep the first letter of each comma separated type
		String[] fields = FieldsList.list(newTypeForLocalCutForeign.toUpperCase(),',');
		if (fields.length >= 1) {
    		typeForLocalCutForeignArr = new char[fields.length];
		}
		for (int i = 0 ; i < fields.length ; i++) {
    		typeForLocalCutForeignArr[i] = (fields[i].charAt(0));
		}
	}

	public String getPWDText() {
		return PWDText;
	}

	public void setPWDText(String pWDText) {
		PWDText = pWDText;
	}

	public boolean isInvestorCanKey_ATO_ATC_MP() {
		return investorCanKey_ATO_ATC_MP;
	}

	public void setInvestorCanKey_ATO_ATC_MP(
			boolean investorCanKey_ATO_ATC_MP) {
		this.investorCanKey_ATO_ATC_MP = investorCanKey_ATO_ATC_MP;
	}

	public boolean isSendAfterCloseOrder() {
		return sendAfterCloseOrder;
	}

	public void setSendAfterCloseOrder(boolean sendAfterCloseOrder) {
		this.sendAfterCloseOrder = sendAfterCloseOrder;
	}

	public boolean isWarningValueGT3million(){
		return warningValueGT3million;
	}

	public void setWarningValueGT3million(boolean warningValueGT3million){
		this.warningValueGT3million = warningValueGT3million;
	}

	public boolean isDefaultWarningValueGT3million(){
		return this.defaultWarningValueGT3million;
	}

}
