package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import java.awt.TextField;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener  {
	
	private int page = 1;
	
	/**
	 * -1 means no row is selected; cancel mode asks to cancel all only while it is negative.
	 */
	private int selectedRow = -1;
	private OrdersConfirmT orderConF = null;
	private char mode= 'N';
	private OrdersConfirmT oldOrderConF =null;
	private int dataCount = 0;
	
	private boolean hidePanel = false;
	public boolean isFirstPage = false;
	private String accName = null;
	private String tmpAccId=null;
	
	private boolean canReqFocus = false;
	
	private boolean accExist = false;
	private boolean validUpdate;
	
	private boolean pAllowFilter;
	private String Temp = null;
	
	public int col_pub;
	public int col_acc;
	public int col_ttf;
	public int col_stock;
	
	public int state = 0;
	private boolean CanChangePice = false;
	private boolean CanChangeAcc = false;
	public boolean ConfirmSendOrder = false;
	private char forceFlag = 0;
	private boolean CheckAccEnter = false;
	private boolean PageUpDownFlag = false;
	private boolean CanNotInsert = false;
	private int action = 0;
	/**
	 * Symbol field: resolves hot keys on Tab and the arrow keys, records on Enter
	 * whether an account is entered, and keeps the normalized symbol typed so far
	 * (blank when unknown) for the focus-lost handler.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		String hk			= null;
		// Cleared on every key so that symbolText_FocusLost keeps the typed text unless the last
		// key was an ordinary character.
		Temp = null;
		
		switch ( keyEvent.getKeyCode() )  {	
		case KeyEvent.VK_TAB:
			// In cancel mode Tab is ignored unless only cancel-all is allowed.
			if(mode == 'C' && !isCanCancelAllOnly()){
				break;
			}
			hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(),1) ;
			if(hk != null)
			getSymbolText().setText( hk );

			// Only a plain Shift+Tab goes back; Tab with any other modifier mix moves forward.
			if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK){
				requestFocusTF(getNextTFName("Symbol"));
			}else{
				requestFocusTF(getPreviousTFName("Symbol"));
			}
			break;		
		case KeyEvent.VK_LEFT:
			hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(),1) ;
			if(hk != null)
			getSymbolText().setText( hk );
			
			requestFocusTF(getPreviousTFName("Symbol"));
			break;		
		case KeyEvent.VK_RIGHT:
			hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(),1) ;
			if(hk != null)
			getSymbolText().setText( hk );
			
			requestFocusTF(getNextTFName("Symbol"));
			break;
		case KeyEvent.VK_ENTER :
			// Only in mode 'N' does Enter record whether an account has been typed; blank or
			// whitespace counts as none.
			if(getMode()=='N'){
				accID = getAccountText().getText();
				if(accID==null ||accID.trim().equalsIgnoreCase("")){
					accExist = false;
				}else{
					accExist = true;
				}
			}
			break;
		default :
			// Keeps the symbol in its normal form, with TTF/TDR suffixes mapped to the plain
			// stock, or "" when no such security exists; focus-lost then writes this into the
			// field.
			Temp = getSymbolText().getText();
			Temp = SecurityFunction.TTF_TDR_ToNormalStock(Temp);
			Securities sec = SecuritiesTable.getSecBySymbol(Temp);
			if(sec == null){
			 	Temp = "";
			}
					
		}
		filterCommandKeyPressed(keyEvent);
	}

	public void symbolText_FocusLost(FocusEvent focusEvent) {
		if (Temp != null)
			getSymbolText().setText(Temp);
		else			
			getSymbolText().setText(getSymbolText().getText());
		
		Temp = null;
	}
	
	/**
	 * Side field: space cycles Buy / Sell / All, B and S select Buy and Sell,
	 * any other key selects All; Tab and the arrow keys move the focus.
	 */
	public void sideText_KeyPressed(KeyEvent keyEvent) {
		String text = getSideText().getText();
		switch ( keyEvent.getKeyCode() )  {	
		// Buy -> Sell -> All -> Buy; any other text in the field is left unchanged.
		case KeyEvent.VK_SPACE:
			text = getSideText().getText();
			if(text.equalsIgnoreCase("Buy"))
			{
				getSideText().setText("Sell");
			}else if(text.equalsIgnoreCase("Sell"))
			{
				getSideText().setText("All");
			}else if(text.equalsIgnoreCase("All"))
			{
				getSideText().setText("Buy");
			}
			// Consumed so the key does not also type into the field; filterCommandKeyPressed still
			// sees it below.
			keyEvent.consume();
			break;
		case KeyEvent.VK_B:
			getSideText().setText("Buy");
			keyEvent.consume();
			break;
		case KeyEvent.VK_S:
			getSideText().setText("Sell");
			keyEvent.consume();
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("Side"));
			break;		
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Side"));
			break;
		case KeyEvent.VK_ENTER :
			break;	
		case KeyEvent.VK_TAB:
			if(mode == 'C' && !isCanCancelAllOnly()){
				break;
			}
			if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK){
				requestFocusTF(getNextTFName("Side"));
			}else{
				requestFocusTF(getPreviousTFName("Side"));
			}
			break;		
		default:
			// Any unhandled key resets the side filter to All.
			getSideText().setText("All");
			keyEvent.consume();
			break;
		}
		filterCommandKeyPressed(keyEvent);
	}
	
	/**
	 * Status field: Tab and the arrow keys move the focus; Enter applies the
	 * filter and searches, or in cancel mode asks to cancel all orders.
	 */
	public void sTText_KeyPressed(KeyEvent keyEvent) {
		switch ( keyEvent.getKeyCode() )  {	
		case KeyEvent.VK_TAB:
			// In cancel mode Tab stays on the status field.
			if(mode != 'C'){
				if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK){
					requestFocusTF(getNextTFName("Status"));
				}else{
					requestFocusTF(getPreviousTFName("Status"));
				}
			}
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("Status"));
			break;		
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Status"));
			break;
		
		case KeyEvent.VK_ENTER:
			// Enter coming from the symbol field only runs filterCommandKeyPressed; no search is
			// sent.
			if ((keyEvent.getSource() instanceof TextField) && (((TextField)keyEvent.getSource()).getName().equals(getSymbolText().getName()))) {
				break;
			} else if(!pAllowFilter){
				break;
			}
			User user = (getScreen().getApplet().getMsgM()).getCurrentUser();
			switch (user.getUserType()) {
				case 'T':
					tmpAccId=getAccountText().getText();
					// A non-blank trader account is padded and written back, so the same padded
					// value is shown and searched.
					if((tmpAccId!=null) && (!tmpAccId.equals(""))){				// !null, blankSpace
						tmpAccId = OrderControlFunction.accountPadding(tmpAccId);
						getAccountText().setText(tmpAccId);
					}
					break;
			}
			
			if(getMode()!='C'){
				setDataFilter();
				switch (user.getUserType()) {
					case 'T':	
						if(isShowCLOrderID()){
							break;
						}
						
						// A hidden account field returns here, which also skips
						// filterCommandKeyPressed at the end.
						if(!this.getAccountText().isVisible()){
							return;
						}
						
						page = 1;						
						if(tmpAccId == null){ tmpAccId = "";};
						if(tmpAccId.equals("")){
							accName = "";
						}else if(checkValidAccount(tmpAccId)){
							accName = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
						}else{
							accName = "";
							return;
						}

						break;
				}
				
				getTmpAccNameLabel().setText(getAccName());
				getTmpAccNameGrid().setGridCell(0,0,getAccName());
				
				canReqFocus = true;
				setSelectedRow(0);
				
				sendMessage(isFirstPage);
				// clearFillter would also wipe the account, so the account typed for this search
				// is put back into both the current and the old filter.
				if(hidePanel){
					clearFillter();
					orderConF.setAccID(tmpAccId);
					oldOrderConF.setAccID(tmpAccId);
					getFilter_requestFocus();
				}
				initialOldData();
				
			}else if(getMode() == 'C' && selectedRow < 0){
				accName = "";
				
				// store orderConF data (of current row)
				long tmpOrderNo			= orderConF.getOrderNo();
				String tmpAccID 		= orderConF.getAccID();
				String tmpSecSymbol 	= orderConF.getSecSymbol();
				String tmpOrderPrice	= orderConF.getOrderPrice();
				String tmpStatus 		= orderConF.getStatus();
				String tmpEnterID 		= orderConF.getEnterID();
				char tmpQuote			= orderConF.getQuote();
				char tmpPutthrough		= orderConF.getPutTrough();
				char tmpServiceType		= orderConF.getServiceType();
				char tmpSide			= orderConF.getSide();
				long tmpBrkOrdNo		= orderConF.getBrokerOrderNo();
				
				
				
				setDataFilter();
				
				// A service type not listed in getCrossSVT_Cancel is blanked in both the filter
				// and its field before the comparison.
				if(getScreen().getApplet().getCrossSVT_Cancel().indexOf(orderConF.getServiceType()) < 0){
					orderConF.setServiceType(' '); 
					getServiceTypeText().setText("");	
				}
				
				// setDataFilter may have rewritten orderConF; a change in any snapshotted field
				// drops validUpdate, so the Enter runs a fresh search instead of asking to cancel
				// all.
				if(validUpdate && (!orderConF.getAccID().equals(tmpAccID) || !orderConF.getSecSymbol().equals(tmpSecSymbol) || orderConF.getOrderNo() != tmpOrderNo || 
						orderConF.getPutTrough() != tmpPutthrough || orderConF.getServiceType() != tmpServiceType || 
						!orderConF.getOrderPrice().equals(tmpOrderPrice) || !orderConF.getStatus().equals(tmpStatus) || 
						!orderConF.getEnterID().equals(tmpEnterID) || orderConF.getQuote() != tmpQuote || orderConF.getSide() != tmpSide ||
						orderConF.getBrokerOrderNo() != tmpBrkOrdNo)) validUpdate = false;
				switch (user.getUserType()) {
					case 'T':
						if(!validUpdate){
							boolean validAccount = false;
							if(getAccountText().getText().equals("")){
								validAccount = true;
								accName = "";
							}else{
								 accID = orderConF.getAccID();
								 validAccount = checkValidAccount(accID);
								 accName = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();			
							}
							if(validAccount){
								getTmpAccNameLabel().setText(accName);
								getTmpAccNameGrid().setGridCell(0,0,accName);
								
								sendMessage(isFirstPage);
								getFilter_requestFocus();
								break;
							}else{
								 ShowNotice("Invalid Account ID.");
								 break;
							}
						}else if(isCanCancelAllOnly() && dataCount >0){
							if(keyEvent.getSource() instanceof TextField)
							{
								TextField t= (TextField)keyEvent.getSource();
								//two case one for search second for cancell all 
							if(!t.getName().equalsIgnoreCase("ConfirmCancleText")){
								ShowConfirm("Do you want to cancel all (Y/N)");
								setAllCancle(true);
								getConfirmCancleText().requestFocus();
								PageUpDownFlag = false;
							}
							}else if(keyEvent.getSource() instanceof TextAutoPanel){
								TextAutoPanel	tx= (TextAutoPanel)keyEvent.getSource();
								if(tx.getName().equalsIgnoreCase("SymbolText")){
								ShowConfirm("Do you want to cancel all (Y/N)");
								setAllCancle(true);
								getConfirmCancleText().requestFocus();
								PageUpDownFlag = false;
							}
							}	
						}
				}
				getFilter_requestFocus();				
			}
			break;
		}
		filterCommandKeyPressed(keyEvent);
	}
	
	/**
	 * Trustee field: on Enter or the arrow keys validates the new trustee against
	 * the selected order (TTF and NVDR rules, put-through) and starts the change
	 * order; up and down return to the grid.
	 */
	public void tTFText_KeyPressed(KeyEvent keyEvent)
	{
		boolean error = false;
		OrdersConfirmT order = null;
		getErrorLabel().setVisible(false);
		CanNotInsert = false;
		try
		{
		
			switch ( keyEvent.getKeyCode() )  
			{
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_RIGHT :
				checkCanChange();
				order = getOrderConfirm(getSelectedRow());
				
				// Left leaves the trustee cell without validating it. Investors with an open order
				// (no 'X' in the status, first letter not 'M' or 'C') go to state 3 only when the
				// price may change, and otherwise keep their state; closed orders give state 5 and
				// other users state 4.
				if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT){
					if (isINVESTOR()){
						if (order.getStatus().indexOf("X") <= -1 && order.getStatus().charAt(0) != 'M' && order.getStatus().charAt(0) != 'C'){
							if (isCanChangePrice(false)){
								state = 3;
							}
						}else{
							state = 5;
						}
					}else{
						state = 4;
					}
					CheckAccEnter = false;
					setStateComponent();
					break;
				}
				
				state = 5;
				CheckAccEnter = true;
				// && binds tighter than ||, so this reads (investor and same trustee) or (same
				// trustee and same grid account); an unchanged trustee only refreshes the grid
				// cells, and the method then goes on to the Enter/Right handling below.
				if ((isINVESTOR()) && getTTFText().getText().trim().equalsIgnoreCase(order.getTrusteeID().trim()) ||
						getTTFText().getText().trim().equalsIgnoreCase(order.getTrusteeID().trim()) && 
						getAccountTextGrid().getText().trim().equalsIgnoreCase(order.getAccID().trim())){
				
					
					getAOrderEntryControlPanel1().setTrustee(getTTFText().getText(), true);
					getOrderConfirmGrid().setGridCell(getSelectedRow(),col_ttf,getTTFText().getText().trim());
					getOrderConfirmGrid().setGridCell(getSelectedRow(),col_stock,getAOrderEntryControlPanel1().getSecSymbol());
	
					getPubTextGrid().setText(getGridCell(col_pub));
					
					if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT){
						if (isINVESTOR()){
							if (order.getStatus().indexOf("X") <= -1 && order.getStatus().charAt(0) != 'M' && order.getStatus().charAt(0) != 'C'){
								if (isCanChangePrice(false)){
									state = 3;
								}
							}else{
								state = 5;
							}
						}else{
							state = 4;
						}
					}
					setStateComponent();
				}
				else
				{
					if (getTTFText().getText().trim().equals("1"))
					{
						// Change to TTF
						if(order.getMatchVolume() != 0){
							if ((isINVESTOR())&&(((getScreen().getApplet().getMsgM().getCurrentUser()).getCustType() != 'F') ||
													((getScreen().getApplet().getMsgM().getCurrentUser()).getCustType() != 'O')))
							{
								error = true;
								showErrorMessage("Order was Full / Partial Matched. Can't change to TTF.");
							}
							else 
							{
								char custType = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
								if((custType != 'F') && (custType != 'O'))
								{
									error = true;
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_NOT_FOREIGN));
								}
							}
						}
						if (error)
						{
							setStateComponent();
							return ;
						}
					}
					else if (getTTFText().getText().trim().equals("2"))
					{
					  boolean oddlot = false;
					  // Board 'O' is passed as the odd-lot flag of the NVDR short-sell check.
					  oddlot = (order.getBoard() == 'O') ? true : false;
					  Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
					  int err = SecurityFunction.checkAllowShortSellNVDR(getTTFText().getText().trim(), sec.getSecSymbol(), order.getSide(), order.getSETOrderType(), oddlot);
					  if (err != OrderErrorMsg.NO_ERR)
					  {
						  showErrorMessage(OrderErrorMsg.getInstance().getMsg(err));
					      setStateComponent();
					      return ;
					  }
					}
					
					// A put-through order whose trustee is already "1" cannot be moved to another
					// trustee.
					if ((order.isOrderPutthrough()) && (!getTTFText().getText().trim().equals("1")) && (order.getTrusteeID().trim().equals("1")))
					{
						showErrorMessage("  Illegal Not Change ");
						return;
					}
					
					
				// Changing the price is not allowed: validate and send a trustee and account
				// change at once. Investors always use their own user ID as the account, traders
				// the account in the grid. Every branch returns, and nothing is shown when the
				// account may not change.
				if(!CanChangePice){
					if(isCanChangeAcc(getGridCell(col_acc).trim(),true))
					{
						if (isINVESTOR())
						{
							getAOrderEntryControlPanel1().setAccID(MsgManager.getInstance().getCurrentUser().getUserID());
							setNewAcctID(getAOrderEntryControlPanel1().getAccID());
							setNewAcctType(MsgManager.getInstance().getCurrentUser().getAccType());
						}
						else
						{
							getAOrderEntryControlPanel1().setAccID(getGridCell(col_acc).trim());
							setNewAcctID(getGridCell(col_acc).trim());
							setNewAcctType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
						}
						//check for changed TTF
						if (getAOrderEntryControlPanel1().setTrustee(getTTFText().getText(),true))
						{
							getOrderConfirmGrid().setGridCell(getSelectedRow(),col_ttf,getTTFText().getText().trim());
							getOrderConfirmGrid().setGridCell(getSelectedRow(),col_stock,getAOrderEntryControlPanel1().getSecSymbol());
							setNewTrusteeID(getTTFText().getText().trim());
							// Each successful change resets forceFlag to '0' before sending.
							forceFlag = '0';
							
								checkCanChange();
								// With a saved PIN the change is sent immediately, otherwise the
								// PIN field takes the focus and the send happens from there.
								if (isSavePin()){
									sendMsgChange();
									setStateComponent();
									return;
								}
								setVisibleTextChange();
								focusPin(false);
								return;
						}
						else
						{
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
							setStateComponent();
						 }
					}
					return;
				} else if(!getAccountTextGrid().getText().trim().equalsIgnoreCase(order.getAccID().trim())){
					if(isCanChangeAcc(getGridCell(col_acc).trim(),true))
					{
						if (isINVESTOR())
						{
							getAOrderEntryControlPanel1().setAccID(MsgManager.getInstance().getCurrentUser().getUserID());
							setNewAcctID(getAOrderEntryControlPanel1().getAccID());
							setNewAcctType(MsgManager.getInstance().getCurrentUser().getAccType());
						}
						else
						{
							getAOrderEntryControlPanel1().setAccID(getGridCell(col_acc).trim());
							setNewAcctID(getGridCell(col_acc).trim());
							setNewAcctType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
						}
						//check for changed TTF
						if (getAOrderEntryControlPanel1().setTrustee(getTTFText().getText(),true))
						{
							getOrderConfirmGrid().setGridCell(getSelectedRow(),col_ttf,getTTFText().getText().trim());
							getOrderConfirmGrid().setGridCell(getSelectedRow(),col_stock,getAOrderEntryControlPanel1().getSecSymbol());
							setNewTrusteeID(getTTFText().getText().trim());
							forceFlag = '0';
							
								checkCanChange();
								if (isSavePin()){
									sendMsgChange();
									setStateComponent();
									return;
								}
								setVisibleTextChange();
								focusPin(false);
								return;
						}
						else 
						{
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
							setStateComponent();
						 }
					}
					return;
				} else if(!isCanChangePrice()){
					return;
				} else {
					checkCanChange();
					getAOrderEntryControlPanel1().setAccID(getGridCell(col_acc).trim());
					setNewAcctID(getGridCell(col_acc).trim());
					setNewAcctType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
					//check for changed TTF
					if (!getAOrderEntryControlPanel1().setTrustee(getTTFText().getText(),true))
					{
						showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
						setStateComponent();
						return;
					}
					getOrderConfirmGrid().setGridCell(getSelectedRow(),col_ttf,getTTFText().getText().trim());
					getOrderConfirmGrid().setGridCell(getSelectedRow(),col_stock,getAOrderEntryControlPanel1().getSecSymbol());
					setNewTrusteeID(getTTFText().getText().trim());
					setStateComponent();
				}
				}
				// Reached only from the unchanged-trustee branch or the trustee-only change above.
				if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT){
					if(isNotChange()){
						showErrorMessage("  Illegal Not Change ");
						return;	
					}
					getLabelConfirmCancle().requestFocus();
					
						if (isSavePin()){
							// With a saved PIN, the order is sent without a prompt only when the
							// price may change and the account may not; every other case asks for
							// Enter to confirm.
							if(CanChangePice){
								if(CanChangeAcc){
									state = 5;
									ConfirmSendOrder = true;
									showConfirmChange("Press Enter to Confirm Change Order ", 3);
								} else {
									action = 1;
									send();
								}
							}else{
								state = 5;
								ConfirmSendOrder = true;
								showConfirmChange("Press Enter to Confirm Change Order ", 3);
								
							}
						}else{
							setVisibleTextChange();
							focusPin(false);
					}
				}
				break;
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				focusOrderConfirmGrid();
				break;
			case KeyEvent.VK_DELETE :
			// 155 is KeyEvent.VK_INSERT; Delete and Insert set CanNotInsert, which is cleared
			// again at the top of every call.
			case 155 :
				CanNotInsert = true;
				break;
			default :
				break;
			}
		}catch(Exception e){
			IFisSystem.println("AOrderConfirmTPanel Exception : tTFText_KeyPressed");
			IFisSystem.println(e);
			return;
		}
	}
	
	
}
