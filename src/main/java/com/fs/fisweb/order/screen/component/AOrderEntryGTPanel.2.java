package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.Omt;
import com.fs.fisweb.order.msg.order_web.RVi;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.CellEvent;
import com.torrenix.awt.CellListener;
import java.awt.Color;
import java.awt.Label;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;

public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {
	/**
	 * Order matters: index 0 is the confirm prompt shown by checkFocusConfirm and index 1 the
	 * waiting text shown after a duplicate order is generated.
	 */
	private String[] entryStatus = {"Press Enter to Confirm Send Order", "Sending order, waiting....",
			"Enter # duplicate order", "Press Enter to Send Order", "Enter to Confirm Next",
			"LOST FOCUS!!! Click here to Activate", "Press Enter to Confirm Fast Dup Order"};
	private int col_st;
	private int col_vo;
	private int col_pr;
	private int col_ac;	
	/**
	 * Stays at or below 0 until a duplicate count is set; Enter on the approve grid clears the
	 * entry when this is 0 or less and calls goConfirm when it is above 0.
	 */
	private long times=-1;	
	private int checkMouseClick=0;
	private boolean inDup=false;
	
	/**
	 * Selects the approve-grid Enter branch: 1 approve or disapprove, 0 cancel, 9 the default send
	 * path, 2 duplicate or cross. -1 matches no branch, so Enter falls through to the times check.
	 */
	private int overrideFlag = 9;
	/**
	 * When 1, Enter on the approve grid sends the cancel even without a "Y" answer; it becomes 2
	 * once the cancel is sent.
	 */
	private int mark=0;
    /**
     * Holds the last answer read from the approve grid: 'Y', 'N' or 'I'.
     */
    private char answerOverride;  	
	private boolean ready_to_send = true;
	private boolean operating_dup_or_approve = false;
	private long tmpVolume = 0;
	
	/**
	 * Used as the decrease-foreign value only when the approve answer is "Y"; any other answer
	 * sends 'N'.
	 */
	private char localCutForeignStyle = 'N';

	private OrdersConfirmT orderOMS = new OrdersConfirmT();
	private boolean mouseclick = false;
	private Label tagscreenLabel = null;

	/* dispatches component events to the panel's handlers */
	class IvjEventHandler implements CellListener, FocusListener, KeyListener, MouseListener {
		@Override
		public void cellChanged(CellEvent evt) {}

		@Override
		public void cellSelected(CellEvent evt) {
			if (evt.getSource() == AOrderEntryGTPanel.this.getentry_grid())
				AOrderEntryGTPanel.this.entry_grid_CellSelected(evt);
		}

		@Override
		public void focusGained(FocusEvent e) {}

		@Override
		public void focusLost(FocusEvent e) {
			if (e.getSource() == AOrderEntryGTPanel.this.getconfirm())
				AOrderEntryGTPanel.this.confirm_FocusLost(e);
		}

		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AOrderEntryGTPanel.this.getentry_grid())
				AOrderEntryGTPanel.this.KeyPressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getconfirm())
				AOrderEntryGTPanel.this.confirm_KeyPressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.geterror_grid())
				AOrderEntryGTPanel.this.error_grid_KeyPressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getapproveGrid())
				AOrderEntryGTPanel.this.approveGrid_KeyPressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getPasswordText())
				AOrderEntryGTPanel.this.passwordGrid_KeyPressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getwarnShortSaleLabel())
				AOrderEntryGTPanel.this.warnShortSaleLabel_KeyPressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getBreakDupButton())
				AOrderEntryGTPanel.this.breakDupButton_KeyPressed(e);
		}

		@Override
		public void keyReleased(KeyEvent e) {
			if (e.getSource() == AOrderEntryGTPanel.this.getconfirm())
				AOrderEntryGTPanel.this.confirm_KeyReleased(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getentry_grid())
				AOrderEntryGTPanel.this.entry_grid_KeyReleased(e);
		}

		@Override
		public void keyTyped(KeyEvent e) {}

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == AOrderEntryGTPanel.this.getPasswordText())
				AOrderEntryGTPanel.this.passwordText_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this)
				AOrderEntryGTPanel.this.aOrderEntryPanel_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getwarnShortSaleLabel())
				AOrderEntryGTPanel.this.warnShortSaleLabel_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getlabelATC1())
				AOrderEntryGTPanel.this.labelATC1_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getlabelATC2())
				AOrderEntryGTPanel.this.labelATC2_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getPasswordPanel())
				AOrderEntryGTPanel.this.passwordPanel_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getPasswordLabel())
				AOrderEntryGTPanel.this.passwordLabel_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getsaveCheckBox())
				AOrderEntryGTPanel.this.saveCheckBox_MouseClicked(e);
		}

		@Override
		public void mouseEntered(MouseEvent e) {}

		@Override
		public void mouseExited(MouseEvent e) {}

		@Override
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == AOrderEntryGTPanel.this.geterror_grid())
				AOrderEntryGTPanel.this.error_grid_MousePressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getentry_grid())
				AOrderEntryGTPanel.this.entry_grid_MousePressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getshowPrice3())
				AOrderEntryGTPanel.this.showPrice3_MousePressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getstockInfo_grid())
				AOrderEntryGTPanel.this.stockInfo_grid_MousePressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getapproveGrid())
				AOrderEntryGTPanel.this.approveGrid_MousePressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getconfirm())
				AOrderEntryGTPanel.this.confirm_MousePressed(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (e.getSource() == AOrderEntryGTPanel.this.getconfirm())
				AOrderEntryGTPanel.this.confirm_MouseReleased(e);
		}
	}
	
	public AOrderEntryGTPanel() {
		super();		
		initialize();	    
	}
	
	/**
	 * Works only when the first column's name, the text before its first '|', is not blank;
	 * otherwise the array is returned unchanged. Every entry must contain '|', or substring
	 * throws. The first SIDE column is rewritten in the caller's array. Example: {"SIDE|...",
	 * "STOCK|..."} becomes {"|...|0|...", "SIDE|CENTER|CENTER|40|...", "STOCK|..."}.
	 */
	private String[] addFirstBlankAndEditSide(String[] colSetting) {
		String tmp = colSetting[0].substring(0, colSetting[0].indexOf('|'));
		if (!tmp.trim().equals("")) {
			//put 1 blank column at the top
			String[] arr = new String[colSetting.length + 1];
			boolean foundSide = false;//edit side column
			
			for (int i=0; i < colSetting.length; i++) {
				//edit side
				if (!foundSide) {
					tmp = colSetting[i].substring(0, colSetting[i].indexOf('|'));
					if (tmp.trim().equalsIgnoreCase("SIDE")) {
						colSetting[i] = "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|SIDE";
						foundSide = true;
					}
				}
				arr[i+1] = colSetting[i];
			}				
			//blank first column
			arr[0] = "|CENTER|CENTER|0|false|false|false|VARIABLEWIDTH|NONE";
			colSetting = arr;
		}
		return colSetting;
	}
	
	/**
	 * Overwrites the last column spec rather than appending one, unless that column is already
	 * named BK. The array must be non-empty and its last entry must contain '|'.
	 */
	private String[] addSubBroker(String[] colSetting) {
		//ADD SubBroker Column
		String tmp = colSetting[colSetting.length-1].substring(0, colSetting[colSetting.length-1].indexOf('|'));
		if (!tmp.equals("BK")) {
			colSetting[colSetting.length-1] = "BK|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH|SUBBRK";
		}	
		return colSetting;
	}

	public void aOrderEntryPanel_MouseClicked(MouseEvent mouseEvent) {
		checkFocusConfirm();
	}

	public void approveGrid_KeyPressed(KeyEvent keyEvent) {
			// Only the answer cell, column 1, reacts to keys; the text in column 0 is a prompt.
			int col = getapproveGrid().getSelectedCell().y;
			if (col==1) {
				switch (keyEvent.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						this.writeErrorFromClient(getapproveGrid().getGridCell(0, 0) + getapproveGrid().getGridCell(0, 1));
						if (getDefaultOrderType() != ' ')
						    gettagscreenLabel().setVisible(true);
						if (getSide() == 'B')
							tagscreenLabel.setText("  Buy Cover");
						else if (getSide() == 'S')
								tagscreenLabel.setText("  Short Sell");
						if (overrideFlag == 1) {
							if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("Y")) {
								// The order number is left-padded with spaces to 8 characters, and
								// the current user id is added for the message.
								String[] args = { KnFormat.padSpaceBeforeString(StringUtils.longToStr(getOrderNumber()), 8),
										getScreen().getApplet().getMsgM().getCurrentUser().getUserID() };
								this.answerOverride = 'Y';
								// Upper-cases to 'A'. The disapprove path below uses 'D'.
								char action = Character.toUpperCase('a');
								
								geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_IS_APPROVED, args));
								changeMessage(0, this.generateOkt(action));
							} else
							    if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("N")) {
								String[] args = { KnFormat.padSpaceBeforeString(StringUtils.longToStr(getOrderNumber()), 8) };
								this.answerOverride = 'N';
								char action = Character.toUpperCase('d');
								geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_IS_DISAPPROVED, args));
								changeMessage(0, this.generateOkt(action));								
							} else
							    if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("I")
										|| this.getapproveGrid().getGridCell(0, 1).trim().equalsIgnoreCase("")) {
									String[] args = { KnFormat.padSpaceBeforeString(StringUtils.longToStr(getOrderNumber()), 8) };
									this.answerOverride = 'I';
									geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_HAS_NOT_APPROVED, args));
								}
						} else
						    if (overrideFlag == 0) {
							if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("Y") || mark == 1) {
								this.answerOverride = 'Y';
								mark = 2;
								changeMessage(0, this.generateOct(getOrderNumber()));
								getapproveGrid().setGridCell(0, 0, "Cancel Message is sent");
								this.getapproveGrid().setVisible(true);
								geterror_grid().setVisible(false);
							} else
							    if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("N")) {
								this.answerOverride = 'N';
							}
						
						} else
						    if (overrideFlag == 9) {
							if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("Y")) {
							    this.setDecreaseForeign(localCutForeignStyle);
							} else {
							    this.setDecreaseForeign('N');
							}						
							this.setWaittingOrderResponse(true);
							if (this.isModeOMS()) {
								changeMessage(0, generateOtt());
							} else {
								changeMessage(0, generateOat());							
							}
							return;							
						} else
						    if (overrideFlag == 2) {
							if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("Y")) {
								keyEvent.consume();
								geterror_grid().setGridCell(0, 2, "");
								geterror_grid().setVisible(false);
								checkMouseClick=0;
								if (this.generateOrder()) {
									// With unKeepEnterConfirm on, the first order of a run ends
									// here and the break-dup button stays untouched.
									if (isUnKeepEnterConfirm() && times<=1)
										return;
									getBreakDupButton().setEnabled(true);
									getBreakDupButton().requestFocus();
									// Setting -1 makes a later Enter skip every override branch
									// and reach goConfirm through times.
									if (times>0) overrideFlag = -1;
									this.setWarning(true);
									displayError(this.entryStatus[1], false);
									geterror_grid().setVisible(true);							
								} else {
									// The entry is reset only if no response is pending, so a
									// waiting order keeps the screen locked.
									if (!this.isWaittingOrderResponse()) {
										getentry_grid().setEnabled(true);
										if (isINVESTOR())
											getPasswordText().setEnabled(true);				
										this.clearEntry();	
										requestFocus();
										getconfirm().setEnabled(false);									
										this.setWaittingOrderResponse(false);
										this.setWarning(true);
										displayError(OrderErrorMsg.CROSS_FAIL);
									}
								}
							} else
							    if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("N")) {
								getconfirm().setVisible(false);
								getentry_grid().setEnabled(true);
								getentry_grid().setSelectedCell(0, this.col_ac);
								geterror_grid().setGridCell(0, 2, "");
								geterror_grid().setVisible(false);
								getshowPrice3().setVisible(true);
								operating_dup_or_approve = false;
								this.ready_to_send = false;
								times = 0;
								inDup=false;
							}
							return;
						}
						if (times <= 0) {
							if (!isUnKeepEnterConfirm())
								clear();
						} else {
							goConfirm();							
						}
						break;
					case KeyEvent.VK_BACK_SPACE:
					case (KeyEvent.VK_SPACE):
						getapproveGrid().setGridCell(0, 1, "");
						break;
					case KeyEvent.VK_Y :
						keyEvent.consume();
						getapproveGrid().setGridCell(0, 1, "Y");
						break;
					case KeyEvent.VK_N :
						keyEvent.consume();
						getapproveGrid().setGridCell(0, 1, "N");
						break;
					// "I" is a valid answer only for approval (flag 1). Under flag 0 the answer is
					// cleared, and otherwise the key is swallowed.
					case KeyEvent.VK_I :
						if (overrideFlag == 1) {
							keyEvent.consume();
							getapproveGrid().setGridCell(0, 1, "I");
						} else 
							if (overrideFlag == 0){
								keyEvent.consume();
								getapproveGrid().setGridCell(0, 1, "");
							}						
						else {
							keyEvent.consume();
						}
						break;
					case KeyEvent.VK_RIGHT:
					case KeyEvent.VK_LEFT:
					case KeyEvent.VK_UP:
					case KeyEvent.VK_DOWN: {
						inDup = false;
						// Arrow keys must not move off the answer cell, so the grid is toggled and
						// column 1 is reselected.
						getapproveGrid().setEnabled(false);
						getapproveGrid().setEnabled(true);
						getapproveGrid().setSelectedCell(0, 1);
						keyEvent.consume();
					}
				}
			}		
	}
	public void approveGrid_MousePressed(MouseEvent mouseEvent) {
			checkFocusConfirm();
	}

	/**
	 * The after-close flag is updated from the ATC period before the authority check, even when
	 * the user is not authorised.
	 */
	private boolean checkAuthen(boolean authen) {
		if (isATCPeriod()){
			setAfterCloseFlag(true);								
		}
		else{
			setAfterCloseFlag(false);								
		}
		if (!authen) 
		{
			this.setWarning(false, getNoAuthorizeForeColor(), getNoAuthorizeBackColor());
			this.displayError("User not authorize to entry order", true);		
			getentry_grid().setVisible(false);
			geterror_grid().setVisible(true);							
			getshowPrice3().setVisible(false);
			gettransactionBarPanel().setVisible(false);
			getstockInfo_grid().setVisible(false);
			getPasswordPanel().setVisible(false);
			geterror_grid().setEnabled(true);
			geterror_grid().requestFocus();
			repaint();
			return false;											
		}
		return true;										
	}			

	public void cancelMsgPrice3() {
	    getshowPrice3().cancelRequest();
	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}
	
	/**
	 * Passes with a symbol, a non-zero volume and a price (side 'E' may have zero price), or with
	 * a zero price and a condition-price text. After that, investors need a password and other
	 * users need an account.
	 */
	private boolean checkCompleteField() {
		if (getSecSymbol() != null && getSecSymbol().length() != 0 
				&& getVolume() != 0 
				&& (getPrice() != 0 || getSide() == 'E')
				|| getPrice() == 0 && OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
			if (isINVESTOR()) {
				String temp_pwd = getPasswordText().getText();
				if (temp_pwd == null || temp_pwd.length() == 0)
					return false;
			} else {
				if (getAccount() == null||getAccount().length() == 0)
					return false;
			}
			operating_dup_or_approve = false;
			// Records the volume that passed the check.
			tmpVolume = getVolume();
			return true;
		}
		return false;
	}
	
	private boolean checkCompleteFieldAndFocus() {
		// The check applies only to investors who may enter the password first; everyone else
		// passes.
		if (!isINVESTOR()) return true;
		if (!isCanEntryPWDFirst()) return true;
		boolean result=true;
		getentry_grid().setEnabled(true);
		String sec = getentry_grid().getGridCell(0, col_st);
		double vol = getVolume();
		double pri = getPrice();
		// Stock is checked first, then volume, then price. Only the first failure among these
		// selects a cell.
		if (sec!= null&& sec.trim().length()>0) {
			if (vol<=0){
				getentry_grid().setCellSelectable(0, col_vo, true);
				getentry_grid().setSelectedCell(0, col_vo);
				displayError(OrderErrorMsg.NO_VOLUME);															
				result=false;
			}
			else
			    if (pri<=0 && getSide()!='E') 
				{
					getentry_grid().setCellSelectable(0, col_pr, true);
					getentry_grid().setSelectedCell(0, col_pr);
					displayError(OrderErrorMsg.NO_PRICE);					
					result=false;
				}
				
		} else {
			getentry_grid().setCellSelectable(0, col_st, true);			
			getentry_grid().setSelectedCell(0, col_st);
			displayError(OrderErrorMsg.NO_STOCK);
			result=false;
		}
		/*ENTER PRICE */
		if (getPrice() <= 0) {
			int chk = 0;
			chk = setPrice(getentry_grid().getGridCell(0, col_pr));		
			if (chk > OrderErrorMsg.NO_ERR)
			{
				getentry_grid().setSelectedCell(0, col_pr);
				displayError(chk);
				result=false;
			}			
		}
		// The grid stays enabled on failure so the user can correct the selected cell.
		if (result) getentry_grid().setEnabled(false);
		return result;
	}
	
	private void checkFocusConfirm() {
		// Restores the confirm prompt and focus after a click elsewhere while a confirm is
		// pending.
		if (checkMouseClick == 1 && getconfirm().isEnabled()){			
			Color yellow = getForeground("FORE9"), black = getBackground("FORE9");
			geterror_grid().setCellForeColor(0, 2, yellow);	
			geterror_grid().setCellBackColor(0, 2, black);
			displayError(this.entryStatus[0], true);
			getconfirm().setVisible(true);
			getconfirm().setEnabled(true);
			getconfirm().requestFocus();			
		}
		else
		if (isINVESTOR()) {
			if (isShowAtiTradeScreen()) {			
				// Focus returns to the panel only once per recorded click; the flag is cleared
				// every time.
				if (mouseclick)
				{
					this.requestFocus();
				}
				mouseclick = false;
			}					
		}
	}
	
	private void checkInstruction(){
        // Outside OMS mode the instruction label is left untouched.
        if (!isModeOMS()) return;
		boolean diff = false;
		
		if (orderOMS == null || orderOMS.getInstruction() == null) {
		} else {
			Instruction ins = orderOMS.getInstruction();
			// A blank side counts as a mismatch. Otherwise the side must match, then the stock and
			// account.
			if (ins.getSide() != ' '){
				if (getSide() != ins.getSide()) diff=true;
				if (!diff){
					//confirm stock 
					if (ins.getChangeBoard() == 'N'){
						if (!StringUtils.blank(ins.getStock())) {
							String symbol = getentry_grid().getGridCell(0, col_st).trim();
							String omsStock = ins.getStock();
							if (!omsStock.equalsIgnoreCase(symbol))
								diff=true;
							if (!diff){
								if (ins.getTTF() != null){
									if (!ins.getTTF().trim().equalsIgnoreCase(this.getTrustee().trim()))
										diff = true;
								}else{
									diff=true;
								}
							}
						} else {
							diff=true;
						}
					} else
					if (ins.getChangeBoard() == 'Y'){//BOARD
						if (!StringUtils.blank(ins.getStock())) {
							String omsStock = ins.getStock();
							String symbol = getentry_grid().getGridCell(0, col_st).trim();
							
							omsStock = SecurityFunction.toNormalStock(omsStock).trim();
							symbol = SecurityFunction.toNormalStock(symbol).trim();
							if (!omsStock.equalsIgnoreCase(symbol))
								diff=true;
						}
					}
					if (!diff){
						// A blank instruction account counts as a mismatch.
						if (!StringUtils.blank(ins.getAccount())) {
							String acc = getentry_grid().getGridCell(0, col_ac).trim();
							if (!ins.getAccount().equalsIgnoreCase(acc))
								diff=true;
						} else {
							diff=true;
						}
					}
				}
			} else {
				diff = true;	
			}
			
		}
		// The label is shown in both cases; only its text says whether the instruction was kept.
		getInstructionNoLabel().setVisible(true);			
		if (diff) {
			/*
			 * clean OMS
			 */
			clearOrderOMS();
			getInstructionNoLabel().setText("NO INSTRUCTION");
		} else {
			getInstructionNoLabel().setText("INST_NO : " + KnFormat.getShortInstructionNo(orderOMS.getInstruction().getInstructNo()));
		}
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	
	public boolean CheckSend_Omt (Observable msg) {
		RVi rvi = RVi.parse(msg);
		if (rvi == null) 
			return false;		
		// Only response code 1 sends an order: at the ceiling for a buy, at the floor otherwise.
		// The limit comes from the panel's symbol, while the order uses the response's symbol.
		if (rvi.getRespondCode() == 1) {
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			Omt Omt = generate_Omt(rvi.getSide(), rvi.getSecSymbol(), 0, 
					(rvi.getSide()== 'B')? sec.getCeiling():sec.getFloor());
			changeMessage(0, Omt);
			return true;
		}
		return false;
	}
	
	public int checkStabilizationCondition(char condition){

		/* STABILIZE DO NOT USE CONDITION AS NORMAL ORDERS*/
		if (condition != ' '){
			return OrderErrorMsg.STABILIZE_CANNOT_USE_CON;					
		}				

	    return OrderErrorMsg.NO_ERR;
	}
    
}
