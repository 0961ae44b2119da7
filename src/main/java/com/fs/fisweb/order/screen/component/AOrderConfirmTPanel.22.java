package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.ConfirmAccount;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirm;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.R_3;
import com.fs.fisweb.order.msg.order_web.Rot;
import com.fs.fisweb.order.msg.order_web.Rqt;
import com.fs.fisweb.order.msg.order_web.Rrd;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.order.msg.order_web.ucp;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.Observable;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
    private DPCompare compare;
    private int changeOrderKeyCode = 0;
    public int col_vol;
    public int col_price;
    public int col_pub;
    public int state = 0;
    private boolean CanChangePice = false;
    private boolean CanChangeAcc = false;
    private boolean changeTTF = false;
    public boolean ConfirmSendOrder = false;
    private String textApprove = "Do you want to Approve Change This Order [ Y / N ]   :";
    private long CheckstatusX = 0;
    private boolean CheckOrderChage = false;
    private boolean PriceShipLeft = false;
    private boolean PriceShipRight = false;
    private boolean CanNotInsert = false;
    private String defaultServiceType = " ";
    private boolean rowSelectGrayColor;
    private String chgaccountError = "";
    private Label pinLabel = null;
    private TextFixLength pinText = null;
    /**
     * updateChangePrice acts on a reply only while this is true.
     */
    private boolean sendMsgCheckChgPrice = false;
    private int action = 0;

public boolean updateChangePrice(Observable msg) {
    boolean updated = false;
	try {
		Rot rot = Rot.parse(msg);
		Rqt rqt = Rqt.parse(msg);
	    // A reply is handled as Rot first, then as Rqt, and only while sendMsgCheckChgPrice is
	    // set. The flag is cleared before acting, so a repeated reply is ignored. A code other
	    // than 0 to 3 still clears it and returns true without showing anything.
	    if(rot != null){
		if (sendMsgCheckChgPrice) {
		    updated = true;
		    sendMsgCheckChgPrice = false;
		    if (rot.getResponseCode() == '1') {
			ConfirmSendOrder = true;
			showConfirmChange("Press Enter to Confirm Change Order ", 3);
		    } else if (rot.getResponseCode() == '0') {
			showErrorMessage(rot.getErrMsg());
			ConfirmSendOrder = false;
			setStateComponent();
		    } else if (rot.getResponseCode() == '2') {
			ConfirmSendOrder = true;
			PriceShipRight = false;
			PriceShipLeft = false;
			showConfirmChange(textApprove, 2);
		    } else if (rot.getResponseCode() == '3') {
			ConfirmSendOrder = true;
			showConfirmChange("Do you want to confirm max value per order,Y/N : ", 2);
		    }
		}
	    }else if(rqt != null){
		    if (sendMsgCheckChgPrice) {
		    updated = true;
		    sendMsgCheckChgPrice = false;
		    if (rqt.getResponseCode() == '1') {
			ConfirmSendOrder = true;
			showConfirmChange("Press Enter to Confirm Change Order ", 3);
		    } else if (rqt.getResponseCode() == '0') {
			showErrorMessage(rqt.getErrMsg());
			ConfirmSendOrder = false;
			setStateComponent();
		    } else if (rqt.getResponseCode() == '2') {
			ConfirmSendOrder = true;
			PriceShipRight = false;
			PriceShipLeft = false;
			showConfirmChange(textApprove, 2);
		    } else if (rqt.getResponseCode() == '3') {
			ConfirmSendOrder = true;
			showConfirmChange("Do you want to confirm max value per order,Y/N : ", 2);
		    }
		}
	    }
	} catch (Exception e) {
	    IFisSystem.println("Catch Exception in updateChangePrice : AOrderConfirmTPanel");
	    IFisSystem.println(e);
	}
        return updated;
    }

public boolean updateChangeTisco(Observable msg) {
    boolean updated = false;
	try {
	    R_3 r3 = R_3.parse(msg);
	    Rrd rrd = Rrd.parse(msg);
	    int row = 0;
	    Securities sec = null;
	    if(rrd != null){
		updated = true;
		// A differing new order number means the order was replaced, so the new number is kept in
		// CheckstatusX before the status request goes out.
		if (rrd.getOrderNo() != rrd.getNewOrderNo()) {
			CheckstatusX = rrd.getNewOrderNo();
			changeMessage(0, generateA_3());
		}
	    }else if (r3 != null) {
		if (getMode() != 'C')
		    getLabelPanel().setVisible(false);
		updated = true;
		setOrdersConfirm(r3.getOrdersConfirm()); 
		if ((r3.getCountOrder() > 0) && (getOrdersConfirm() != null)) {
		    setRepaint(false);
		    row = 0;
		    // An exception here, such as charAt(0) on an empty status, ends the row loop, but
		    // setRepaint(true) below still runs.
		    try {
			for (; row < getDataCount(); row++) {
			    if (getOrderConfirm(row) != null) {
				// Thread.sleep blocks the thread delivering this message for getWaitSendOrder()
				// seconds (2 gives 2000 ms), once for each row with status X matching the changed
				// order number.
				if ((getOrderConfirm(row)).getStatus().charAt(0) == 'X' && (getOrderConfirm(row).getOrderNo() == getOrderNoChanged())) {
				    Thread.sleep(getWaitSendOrder() * 1000);
					// CheckOrderChage is cleared after sending, so only the first matching row
					// sends generateOrd().
					if (CheckOrderChage == true) {
				    	changeMessage(1, generateOrd());
					CheckOrderChage = false;
				    }
				}
				// Rows with order number 0 are skipped, and rows whose symbol is not in
				// SecuritiesTable are not redrawn.
				if ( (getOrderConfirm(row)).getOrderNo() != 0) {
					String secsymbol = SecurityFunction.toNormalStock(getOrderConfirm(row).getSecSymbol());
					
					sec = SecuritiesTable.getSecBySymbol(secsymbol);
					if (sec != null) {
					    compare.setSec(sec);
					    displayOrderComfirm(getOrderConfirm(row), row);
					}
			    }
					
			    }
			}
			// When the reply holds fewer orders than the grid has rows, the leftover rows from the
			// last filled index onward are cleared of colours and text.
			if ( r3.getCountOrder() < getOrderConfirmGrid().getNumberOfRows()) 
			{
				for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++)
				{
						for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++)
					{
						getOrderConfirmGrid().setCellBackColor(r,col,null);
							getOrderConfirmGrid().setCellForeColor(r,col,null);
						getOrderConfirmGrid().setGridCell(r, col,null);
						
					}
				}				
			}
			
		    } catch (Exception e) {
				IFisSystem.println("Exception in updateChangeTisco : for loop");
		    	IFisSystem.println(e);
		    }
		    setRepaint(true);
		}
	    }
	} catch (Exception e) {
	    IFisSystem.println("Exception in updateChangeTisco");
	    IFisSystem.println(e);
	}
       return updated;
    }
    public void volumeText_KeyPressed(KeyEvent keyEvent) {
		
		// The error label and CanNotInsert are reset on every key press. Only Delete and Insert
		// set CanNotInsert again.
		getErrorLabel().setVisible(false);
		CanNotInsert = false;
		try {
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_ENTER :
				case KeyEvent.VK_RIGHT : {
					setShowprice(getGridCell(col_price).trim());
					
					// The volume did not change, so only the published-volume default is
					// refreshed. The Enter handling below still runs.
					if ((KnFormat.cutComma(getVolumeText().getText())).equalsIgnoreCase(KnFormat.cutComma(getGridCell(col_vol)))) {
						getAOrderEntryControlPanel1().setVolume(KnFormat.cutComma(getVolumeText().getText()));
						state = 2;
						OrdersConfirmT order = getOrderConfirm(getSelectedRow());
						if(order.getMatchVolume() > 0 && order.getPublishVolume() > 0 && 
						order.getVolume() != getAOrderEntryControlPanel1().getVolume()){
							// Published volume default: new volume 1000 and matched 300 give
							// maxpub 700. If unmatched is at least 700 the default is 700;
							// otherwise the current published volume is kept. Exactly one of the
							// two ifs applies.
							long maxpub = getAOrderEntryControlPanel1().getVolume() - order.getMatchVolume();
							long defaultPub = 0L;
							if(order.getUnmatchVolume() >= maxpub)
							defaultPub = maxpub;
							if(order.getUnmatchVolume() < maxpub)
							defaultPub = order.getPublishVolume();	
							getPubTextGrid().setText(defaultPub + "");												
							getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(defaultPub,8));

						}	
						if(order.getVolume() == getAOrderEntryControlPanel1().getVolume()){
							getPubTextGrid().setText(order.getPublishVolume() + "");		
							getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(order.getPublishVolume(),8));									
						}
						setStateComponent();
					} else {
						if (isCanChangePrice()) {
							checkCanChange();
							long newVol=StringUtils.strToLong(KnFormat.cutComma(getVolumeText().getText()));
							OrdersConfirm order = getOrderConfirm(getSelectedRow());
							// The new volume is checked against the already matched volume. On
							// failure the whole text is selected for retyping, and break skips the
							// Enter submission at the bottom.
							int errmsg = OrderControlFunction.checkValidVolume(
								newVol, order.getMatchVolume(), order.getSecSymbol(), order.getOrderPrice(), order.getBoard());
							if (errmsg != OrderErrorMsg.NO_ERR) {
								getVolumeText().setSelectionStart(0);
								getVolumeText().setSelectionEnd(getVolumeText().getText().length());
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(errmsg));
								break;
							} else if (!getAOrderEntryControlPanel1().setVolume(KnFormat.cutComma(getVolumeText().getText()))) {
								getVolumeText().setSelectionStart(0);
								getVolumeText().setSelectionEnd(getVolumeText().getText().length());
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
								break;
							} else {
								getOrderConfirmGrid().setGridCell(getSelectedRow(), col_vol, getVolumeText().getText());
								// The published cell is only cleared when it is a separate column,
								// so the volume just written is not wiped.
								if ((col_pub != col_vol) ) {
									
									getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub,"");
									if(order.getMatchVolume() > 0 && order.getPublishVolume() > 0){
										
										if(order.getVolume() != getAOrderEntryControlPanel1().getVolume()){
											long maxpub = getAOrderEntryControlPanel1().getVolume() - order.getMatchVolume();
											long defaultPub = 0L;
											if(order.getUnmatchVolume() >= maxpub)
											defaultPub = maxpub;
											if(order.getUnmatchVolume() < maxpub)
											defaultPub = order.getPublishVolume();
											getPubTextGrid().setText(defaultPub + "");												
											getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(defaultPub,8));
										}
										else{
											getPubTextGrid().setText(order.getPublishVolume() + "");		
											getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(order.getPublishVolume(),8));										
										}
							
									} 
								}

								// Right arrow moves on to the next field (state 2). Enter does the
								// same only when isEnterSameRight() holds; otherwise it falls
								// through to submission below.
								if (keyEvent.getKeyCode() != KeyEvent.VK_ENTER) {

									state = 2;

									if(order.getMatchVolume() > 0 && order.getPublishVolume() > 0){
										if(order.getVolume() != getAOrderEntryControlPanel1().getVolume()){
											long maxpub = getAOrderEntryControlPanel1().getVolume() - order.getMatchVolume();
											long defaultPub = 0L;
											if(order.getUnmatchVolume() >= maxpub)
											defaultPub = maxpub;
											if(order.getUnmatchVolume() < maxpub)
											defaultPub = order.getPublishVolume();
											getPubTextGrid().setText(defaultPub + "");												
											getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(defaultPub,8));
										}else{
											getPubTextGrid().setText(order.getPublishVolume() + "");		
											getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(order.getPublishVolume(),8));										
										}
									}
									setStateComponent();
								} else if (isEnterSameRight()) {
									if(order.getMatchVolume() > 0 && order.getPublishVolume() > 0){
										if(order.getVolume() != getAOrderEntryControlPanel1().getVolume()){
											long maxpub = getAOrderEntryControlPanel1().getVolume() - order.getMatchVolume();
											long defaultPub = 0L;
											if(order.getUnmatchVolume() >= maxpub)
											defaultPub = maxpub;
											if(order.getUnmatchVolume() < maxpub)
											defaultPub = order.getPublishVolume();
											getPubTextGrid().setText(defaultPub + "");												
											getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(defaultPub,8));
										}else{
											getPubTextGrid().setText(order.getPublishVolume() + "");		
											getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(order.getPublishVolume(),8));										
										}
									}
									state = 2;
									setStateComponent();

								}
							}
						} else {
							// Without the right to change, the row is redrawn from the order,
							// discarding the typed volume.
							displayOrderComfirm(getOrderConfirm(getSelectedRow()), getSelectedRow());
							break;
						}
					}
					
					// Enter submits unless it acts like Right. An unchanged order is refused with
					// state 1. A saved PIN sends at once; otherwise the PIN field is shown first.
					if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && !isEnterSameRight()) {
						checkCanChange();
						if (isNotChange()) {
							state = 1;
							setStateComponent();
							showErrorMessage("  Illegal Not Change ");
						} else {
							getLabelConfirmCancle().requestFocus();
							if(isSavePin()){
								sendMsgChange();	
							}else{
								setVisibleTextChange();
								focusPin(false);
							}
						}
					}
					break;
				}

				case KeyEvent.VK_DOWN :
				case KeyEvent.VK_UP :
					focusOrderConfirmGrid();
					break;

				case KeyEvent.VK_DELETE :  
					CanNotInsert = true;
					break;
				case KeyEvent.VK_INSERT : 
					CanNotInsert = true;
					break;
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : volumeText_KeyPress");
			IFisSystem.println(e);

		}
	}
    public void volumeText_KeyReleased(KeyEvent keyEvent) { 
    	// Left arrow selects the whole volume text on release.
    	if(keyEvent.getKeyCode() == KeyEvent.VK_LEFT ){
    			getVolumeText().setSelectionStart(0);
			getVolumeText().setSelectionEnd(getVolumeText().getText().length());
		}
	}
    public void setDefaultServiceType(String defaultServiceType) {
		this.defaultServiceType = defaultServiceType;
	}
	public String getDefaultServiceType() {
		return defaultServiceType;
	}

	public void setRowSelectGrayColor(boolean rowSelectGrayColor) {
		this.rowSelectGrayColor = rowSelectGrayColor;
	}

	public boolean isRowSelectGrayColor() {
		return rowSelectGrayColor;
	}
	private boolean SaveOrderStatus = false ;
	public void setSaveOrderStatus(boolean SaveOrderStatus) {
		this.SaveOrderStatus = SaveOrderStatus;
	}

	public boolean isSaveOrderStatus() {
		return SaveOrderStatus;
	}

	public void setChangeOrderKeyCode(int changeOrderKeyCode) {
		this.changeOrderKeyCode = changeOrderKeyCode;
	}

	public int getChangeOrderKeyCode() {
		return changeOrderKeyCode;
	}

    /**
     * Any failure, such as no selected row, yields an empty string instead of an exception.
     */
    private String getGridCell(int col){
    	try{
    		return getOrderConfirmGrid().getGridCell(getSelectedRow(), col);
    	}catch(Exception ex){
    		return "";
    	}
    }
    
    /**
     * The reason for a refusal is always kept in chgaccountError, even when displayError is false,
     * so callers can show it later. Investors are always refused. If the symbol is not found, no
     * check applies and the result stays true.
     */
    private boolean checkOrderPTD(String account ,boolean displayError){

	    boolean result = true;

	    if(isINVESTOR()){
	    	chgaccountError = "Customer No Authorize to change ptd order.";
			if (displayError) {
	    	    showErrorMessage(chgaccountError);
			}
            result = false;
		}else{
		    OrdersConfirmT order = getOrderConfirm(getSelectedRow());
		    String status = order.getStatus();
		    Securities sec = SecuritiesTable.getSecBySymbol(
		    	SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
	    	if(sec != null){
	    		if(sec.getMkstatus().isClose()){
	    			chgaccountError = "Not time for change PTD.";
					if (displayError) {
		    	    	showErrorMessage(chgaccountError);
					}
		            result = false;
	    		}else if(order.getServiceType() != 'D'){
	    	    	chgaccountError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE);
					if (displayError) {
		    	    	showErrorMessage(chgaccountError);
					}
		            result = false;
	    		}else{
	    			User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
	    			// The TraderUser cast is reached only when isINVESTOR() is false.
	    			User view_user = (( TraderUser ) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
					if(!trader_user.isCanChgPTD()){
						chgaccountError = "UserID No Authorize to change ptd order.";
			    	    	if (displayError) {
			    	    		showErrorMessage(chgaccountError);
			    	    	}
			    	    	result = false;
					}else{
						// A hot-key entry in slot 2 replaces the typed account. Otherwise the
						// account is padded before comparison.
						String tmpacc = OrderControlFunction.findInHotKey(account, 2);
						if(StringUtils.blank(tmpacc)){
				        	account = OrderControlFunction.accountPadding(account);
				        }else{
				        	account = tmpacc;
				        }
						
						// The account must be the view user's own or accepted by the screen before
						// the account rules are checked.
						if(account.equalsIgnoreCase(view_user.getAccID()) ||
							((BaseOrderScreen)getScreen()).checkValidAccount(account)){
							ConfirmAccount confirm = new ConfirmAccount();
					        confirm.setTrader_user(trader_user);
					        confirm.setView_user(view_user);
					        confirm.setOrd_status(status);
					        confirm.setOrderPutthrough(order.isOrderPutthrough());
					        String err_msg = OrderControlFunction.checkAccount(confirm,this.isCanChgAccNVDR());
					        if(!StringUtils.blank(err_msg)){
					        	chgaccountError = err_msg;
						    	if (displayError) {
						    		showErrorMessage(chgaccountError);
						    	}
						    	result = false;
					        }
						}else{
							chgaccountError = "Invalid Account ID";
							if (displayError) {
					    		showErrorMessage(chgaccountError);
					    	}
					    	result = false;
						}
					}
	    		}
	    	}
	    }

	    return result;
	}
    
	/**
	 * Returns null when there is no screen. The PIN is sent only in encrypted form.
	 */
	private ucp generateUcp() {
	    if (getScreen() == null)
	        return null;
	
	    ucp ucp1 = new ucp(getScreen());
	    PasswordString ps = new PasswordString();
	
	    ucp1.setAccID(MsgManager.getInstance().getCurrentUser().getUserID());
	    ucp1.setFlag('0');
	    String pin = getPinText().getText();
	    ps.setPassword(pin, 10);
	    ucp1.setPin(new String(ps.getPasswordEncrypt()));
	    ucp1.setCliIP(getScreen().getApplet().getClientIPAddress());
	
	    return ucp1;
	}
	public boolean updateCheckPin( Observable msg ){
		boolean updated = false;
		rcp resp = rcp.parse(msg);
		
		if (resp != null) {
			try {
				updated = true;
						
				// Replies for another user ID are ignored but still count as handled.
				if (resp.getAccID().equalsIgnoreCase(MsgManager.getInstance().getCurrentUser().getUserID())) {
					// Return code 0 accepts the PIN. It is stored only when the investor saves
					// PINs, and the pending change is sent right after the PIN panel closes. Any
					// other code shows the server text and refocuses the PIN field.
					if (resp.getReturnCode()==0) {
						InvestorUser iuser = (InvestorUser)MsgManager.getInstance().getCurrentUser();
						if (iuser.isSavePin()) {
							iuser.setPin(getPinText().getText());
						}
						getPinPanel().setVisible(false);
						sendMsgChange();
					} else {
						getPinErrorLabel().setText(resp.getText());
						focusPin(true);
					}
					
				} 
			} catch (Exception e) {
				IFisSystem.println("AOrderConfirmTPanel Exception : updateCheckPin");
				IFisSystem.println(e);
			}
			
		}
		return updated;			
	}
	private void sendMsgChange() {
	
	    try {
	    	// action is reset on every call. 1 means price only. 2 means price with account, or an
	    	// account or TTF change. 3 means a put-through order, sent through generateOht.
	    	action = 0;
	    	if (CanChangePice) {
				if (CanChangeAcc) {
				    action = 2;								
				} else {
				    action = 1;	
				}			  
			}else if (CanChangeAcc || changeTTF){
				// Put-through orders and investor account changes send their own message and
				// return before send(). With nothing to change, action stays 0 and send() still
				// runs.
				if(getOrderConfirm(getSelectedRow()).isOrderPutthrough()){
					action = 3;	
					changeMessage(3, generateOht('0'));
					return;
				}
		        action = 2;	        
		        if(isINVESTOR()){
		            // Investors use generateOut when pre-trade risk is enabled and generateOdt
		            // otherwise.
		            if(IFisScreenParameter.getSelf().isUsePreTradeRisk()){
		            	changeMessage(3, generateOut('0'));
		            	return;
					}else{
						changeMessage(3, generateOdt('0'));
						return;
					}
				}
	        }
			send();						
	    } catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : sendMsgChange");
			IFisSystem.println(e);
		}
	}
	private Label getPinLabel() {
		// Created once on first use. Later calls return the same label.
		if (pinLabel == null) {
			try {
				pinLabel = new Label();
				pinLabel.setName("PinLabel");
				pinLabel.setFont(new Font("dialog", 1, 14));
				pinLabel.setText("PIN");
				pinLabel.setBounds(0, 0, 33, 23);
				pinLabel.setForeground(Color.yellow);
				// This font replaces the one set above.
				pinLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return pinLabel;
	}
	private com.fs.fisweb.base.screen.component.TextFixLength getPinText() {
		
		if (pinText == null) {
			try {
				pinText = new com.fs.fisweb.base.screen.component.TextFixLength();
				pinText.setName("PinText");
				pinText.setBounds(30, 1, 80, 18);
				// Length comes from the screen parameters, and input is echoed as '*'.
				pinText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				pinText.setDot(true);
				pinText.setEchoChar('*');
				pinText.setBackground(Color.white);
				pinText.setForeground(Color.black);
				pinText.setFont(new Font("dialog", 0, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return pinText;
	}
}
