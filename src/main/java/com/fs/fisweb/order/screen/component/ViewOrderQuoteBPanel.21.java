package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.RBV;
import com.fs.fisweb.order.msg.order_web.RCe;
import com.fs.fisweb.order.msg.order_web.RCt;
import com.fs.fisweb.order.msg.order_web.RT1;
import com.fs.fisweb.order.msg.order_web.RVe;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.order.msg.order_web.R_2;
import com.fs.fisweb.order.msg.order_web.R_A;
import com.fs.fisweb.order.msg.order_web.Rdt;
import com.fs.fisweb.order.msg.order_web.Rht;
import com.fs.fisweb.order.msg.order_web.Rut;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.SecurityFunction;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.Observable;
import java.util.Vector;

/**
 * This panel lists confirmed orders page by page from several reply types. It also runs the
 * account and local-cut-foreign checks that come before a change order is sent.
 */
public class ViewOrderQuoteBPanel
   extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
	private int page=1;
	private int selectedRow=-1;
	private int dataCount = 0;
	private boolean changePageFlag = false;		//Chang Page Flag
	private boolean validUpdate;
	private KeyEvent pLastWaitSubKey;
	public int state = 0;
	public boolean ConfirmSendOrder = false;
	/**
	 * These are compared with getLocalCutForeignStyle() to pick which volume test applies.
	 */
	private static char localCutForeign_Standart = '1';
	private static char localCutForeign_Partial = '2';
	private static char localCutForeign_AuthenApprove = '3';
	private char forceFlag = '\0';
	private char decreaseForeign = 'N';
	private String textApprove = "Do you want to Approve Change This Order [ Y / N ]   :";
	private char result = '0';
	private int CountOrder = 0;
	private boolean PriceShipLeft = false;
	private boolean PriceShipRight = false;
	private boolean ShowAtiTradeScreen = false;
	private boolean sendMsgCheckChgAccount = false;
	private boolean sendMsgCheckLocalCutForeign = false;
	/**
	 * This collects R_A order chunks until the chunk whose counter is "E" arrives. It is emptied
	 * after that chunk is handled.
	 */
	private Vector listRA_OrderConfirm = new Vector();
	
	/**
	 * This routes each incoming message. Securities updates refresh the price panels. Order
	 * replies refill the grid, and other replies go to the change checks.
	 */
	public void update(Observable msg) {
		SecurityData sd = SecurityData.parse(msg);
		
		if (ShowAtiTradeScreen)getAExpandOrderPopUpPanel().update(msg);
			
		if (sd != null) {
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
				getmarket5PriceInfoPanel().update(msg);
				
				// Subtype 3 of an R02 update also refreshes the order entry controls.
				if (sd.getLastUpdatedMsgSubType() == 3) {
					getAOrderEntryControlPanel1().update(msg);
				}
			}
		} else {
			Securities sec = null;
			// While a cancel is selected on a non-dynamic panel, every non-securities message is
			// ignored.
			if (selectedCancle() && !isDynamic()) {
				return;
			}
			
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			RT1 rt1=null;
			R_2	r_2=null;	
			R_A	ra=null;
				
			r_2 = R_2.parse(msg);
			RBV rbv = RBV.parse(msg);
			ra = R_A.parse(msg);
				
			// Only user types 'T' and 'I' produce an rt1. The after-close flag picks RCt or RCe
			// instead of RT1 or RVe. Any other user type leaves rt1 null.
			switch (user.getUserType()) {
				case 'T':
					if (isAfterCloseFlag()) {
						rt1 = RCt.parse(msg);
					} else {
						rt1 = RT1.parse(msg);
					}
					break;
				case 'I':
					if (isAfterCloseFlag()) {	
						rt1 = RCe.parse(msg);
					} else {
						rt1 = RVe.parse(msg);
					}
					break;				
			}
				
			if (ra != null) {
				OrdersConfirmT[] ov=null;
				ov=ra.getOrdersConfirm();
				
				// A chunk with no orders clears the panel and returns before the stored chunks are
				// merged.
				if( ov != null ) {
					listRA_OrderConfirm.addElement(ov);
				} else {	
					clearCheckBox();
					clearStateCheckBox();
					setSelectedRow( -1 );
					this.clear();
					return;
				}
			}
			// R_A replies arrive in chunks that pile up in listRA_OrderConfirm across calls. They
			// are merged only when the counter is "E". For example, chunks of 3 and 2 orders
			// become one array of 5, copied at offsets 0 and 3.
			if( ra != null && ra.getCounter().equalsIgnoreCase("E")) {
				int sizeOfOrder = 0;
				for(int i=0;i<listRA_OrderConfirm.size();i++) {
					OrdersConfirmT[] ovSum = (OrdersConfirmT[]) listRA_OrderConfirm.elementAt(i);
					sizeOfOrder = sizeOfOrder + ovSum.length ;
				} 
				
				if( sizeOfOrder > 0 ) {
					int count = 0;
					OrdersConfirmT[] ovStock = new OrdersConfirmT[sizeOfOrder];
					for(int i=0;i<listRA_OrderConfirm.size();i++) {
						OrdersConfirmT[] ovSum = (OrdersConfirmT[]) listRA_OrderConfirm.elementAt(i);
						System.arraycopy(ovSum,0,ovStock,count,ovSum.length);
						count = count + ovSum.length;
					}		
					
					CountOrder = ovStock.length;
											
					// An empty reply on a page other than the first steps back a page instead of
					// showing an empty grid. With a pending next-page request it re-requests from
					// the previous request number. Otherwise it goes to prevPage().
					if( CountOrder == 0 && this.getPage() != 1 ) {
						this.setEnableSubKey( false );
						if( this.getNextPage() == 1 ) {
							clearStateCheckBox();
							this.setRequestNo(this.getPrevRequestNo());
							this.setRequestFlag(1);
							this.setPage(this.getPage()-1);
							this.changePageFlag = true;
							return;
						} else {
							this.prevPage();
							return;
						}
					}
					
					if( CountOrder > 0 ) {
						this.setEnableSubKey( true );
					} else {
						this.setEnableSubKey( false );
					}
		
					this.setNextPage(0);
					this.setDataCount(ovStock.length);			
					page = ra.getPage();
					// A page number of 0 in the reply is treated as page 1.
					if(page == 0)
						page = 1;
					getScreen().setPage(this.getPage());
					this.setPageCount(ra.getLastPage());
					this.setNextRequestNo(ra.getNextRequestNo());
		
					// Page 1 always requests from 0. Other pages request from the previous request
					// number.
					if(this.getPage() == 1)
						this.setRequestNo(0);
					else
						this.setRequestNo(this.getPrevRequestNo());
		
					this.setRequestFlag(1);
					this.setOrdersConfirm(ovStock);
		
					if ( this.getOrdersConfirm() == null ) {
						this.setOrdersConfirm( new OrdersConfirmT[0] );
						this.setSelectedRow( -1 );
					}
					
					// Repaint is held off while rows are filled and is turned back on after the
					// try block, even when filling fails.
					this.setRepaint(false);
					
					if( this.getMode() != 'C' ) {
						this.getLabelPanel().setVisible( false );
					}
					
					try {							
						clearCheckBox();
						int row = 0;
						if( this.getOrdersConfirm() != null ) {
							for( row = 0; row < this.getDataCount(); row++ ) {
								// Skipped rows still advance the row index, so each order stays on
								// the grid row matching its array position.
								if ( this.getOrderConfirm(row) == null || this.getOrderConfirm(row).getOrderNo() == 0 )
									continue;
								
								String secsymbol = SecurityFunction.TTF_TDR_ToNormalStock( this.getOrderConfirm(row).getSecSymbol() );
								sec = SecuritiesTable.getSecBySymbol(secsymbol);
								
								if (sec != null) {
									MsgManager.getInstance().checkSendRequest(sec,this.getScreen());
								}
					
								// On this path the previous and current request numbers come from
								// the first order's number, not from the reply.
								if (row == 0) {
									this.setPrevRequestNo((int)this.getOrderConfirm(row).getOrderNo());
									this.setRequestNo((int)this.getOrderConfirm(row).getOrderNo());
								}
								
								this.displayOrderComfirm(this.getOrderConfirm(row),row);
								
								if (isShowCLOrderID()) {
									this.getCLOrderIDLabel().setVisible(true);
									this.getCLOrderIDLabel().setLocation(0,60);
									this.getCLOrderIDLabel().setText("CL Order ID : "+this.getOrderConfirm(row).getClOrderID());
									
								}
					
							}
							
							// After the loop, row equals the data count, so leftover rows from the
							// old page are blanked. For example, 3 orders on a 10-row grid clear
							// rows 3 to 9.
							if (ovStock.length < this.getOrderConfirmGrid().getNumberOfRows()) {
								int r = row;
								
								for ( ; r < this.getOrderConfirmGrid().getNumberOfRows(); r++) {	
									for (int col = 0; col < this.getOrderConfirmGrid().getNumberOfColumns(); col++) {
										this.getOrderConfirmGrid().setCellBackColor(r,col,null);
										this.getOrderConfirmGrid().setCellForeColor(r,col,null);
										this.getOrderConfirmGrid().setGridCell(r, col,null);							
									}
								}
							}
							
							try {
								// This keeps the selection inside the new data. For example,
								// selected row 7 with 5 orders becomes row 4.
								if( selectedRow+1>ovStock.length && ovStock.length > 0 )
									this.setSelectedRow(ovStock.length-1);
								
								if( this.getDataCount() > 0 ) {
									if( getMode() == 'C'  || getMode() == 'L' )
										if( !isCanCancelAllOnly() ) {
											this.getCheckBoxItem();                                                                                           
										}
								} else  {
									if( isCanCancelAllOnly()) {
										this.setSelectedRow( -1 );
										this.hideConfirm();
										this.requestFocus();
									}
								}
							} catch (Exception e) {
								IFisSystem.println("Error in update");
							}
							
							if( selectedRow  >= 0 ) {
								changePageFlag = false;
								if( selectedRow < dataCount ) { 
									this.setSelectedRow(selectedRow);
								} else if( selectedRow >= dataCount ) {
									this.setSelectedRow(selectedRow-1);
								} else { 
									this.setSelectedRow(dataCount-1);
								}
							}
							
							validUpdate = true;
							this.generateSound();
						}
							
					}catch(Exception e) {
						IFisSystem.println("Catch Exception in AOrderConfirmTPanel : update");
					}
					
					this.setRepaint(true);
				}
				listRA_OrderConfirm.removeAllElements();
			} 
			
			if (rt1 != null) {
				CountOrder = rt1.getCount();
										
				if( rt1.getCount() == 0 && this.getPage() != 1 ) {
					this.setEnableSubKey( false );
					if( this.getNextPage() == 1 ) {
						clearStateCheckBox();
						this.setRequestNo(this.getPrevRequestNo());
						this.setRequestFlag(1);
						this.setPage(this.getPage()-1);
						this.changePageFlag = true;
						return;
					} else {
						this.prevPage();
						return;
					}
				}
					
				if( rt1.getCount() > 0 ) {
					this.setEnableSubKey( true );
				} else {
					this.setEnableSubKey( false );
				}
					
				this.setNextPage(0);
				this.setDataCount(rt1.getCount());			
				page = rt1.getPage();
				if(page == 0)
					page = 1;
				
				getScreen().setPage(this.getPage());
				this.setPageCount(rt1.getLastPage());
				this.setNextRequestNo(rt1.getNextRequestNo());
				this.setPrevRequestNo(rt1.getPrevRequestNo());

				if(this.getPage() == 1)
					this.setRequestNo(0);
				else
					this.setRequestNo(this.getPrevRequestNo());
					
				this.setRequestFlag(1);
				this.setOrdersConfirm(rt1.getOrdersConfirm());
					
				if ( this.getOrdersConfirm() == null ) {
					this.setOrdersConfirm( new OrdersConfirmT[0] );
					this.setSelectedRow( -1 );
				}
					
				this.setRepaint(false);
					
				try {							
					clearCheckBox();
					int row = 0;
					if( this.getOrdersConfirm() != null ) {
						for( row = 0; row < this.getDataCount(); row++ ) {
							if ( this.getOrderConfirm(row) == null || this.getOrderConfirm(row).getOrderNo() == 0 )
								continue;
								
							String secsymbol = SecurityFunction.TTF_TDR_ToNormalStock( this.getOrderConfirm(row).getSecSymbol() );
							sec = SecuritiesTable.getSecBySymbol(secsymbol);
								
							if (sec != null) {
								MsgManager.getInstance().checkSendRequest(sec,this.getScreen());
							}
					
							this.displayOrderComfirm(this.getOrderConfirm(row),row);
							
							if (isShowCLOrderID()) {
								this.getCLOrderIDLabel().setVisible(true);
								this.getCLOrderIDLabel().setLocation(0,60);
								this.getCLOrderIDLabel().setText("CL Order ID : "+this.getOrderConfirm(row).getClOrderID());
							}
							
						}
							
						if (rt1.getCount() < this.getOrderConfirmGrid().getNumberOfRows()) {
							int r = row;
							
							for ( ; r < this.getOrderConfirmGrid().getNumberOfRows(); r++) {	
								for (int col = 0; col < this.getOrderConfirmGrid().getNumberOfColumns(); col++) {
									this.getOrderConfirmGrid().setCellBackColor(r,col,null);
									this.getOrderConfirmGrid().setCellForeColor(r,col,null);						
									this.getOrderConfirmGrid().setGridCell(r, col,null);								
								}
							}
						}
		
						try {
							if( selectedRow+1>rt1.getCount() && rt1.getCount() > 0 )
								this.setSelectedRow(rt1.getCount()-1);
		
							if( this.getDataCount() > 0 ) {
								if( getMode() == 'C'  || getMode() == 'L' )
									if( !isCanCancelAllOnly() ) {
										this.getCheckBoxItem();
									}
							} else  {
								if( isCanCancelAllOnly()) {
									this.setSelectedRow( -1 );
									this.hideConfirm();
									this.requestFocus();
								}
							}
						} catch (Exception e) {
							IFisSystem.println("Error in update");
						}
						
						if( selectedRow  >= 0 ) {
							changePageFlag = false;
							if( selectedRow < dataCount ) { 
									this.setSelectedRow(selectedRow);
							} else if( selectedRow >= dataCount ) {
									this.setSelectedRow(selectedRow-1);
							} else { 
									this.setSelectedRow(dataCount-1);
							}
						}
	
						validUpdate = true;
						this.generateSound();
					}
				}catch(Exception e) {
					IFisSystem.println("Catch Exception in AOrderConfirmTPanel : update");
				}
				
				this.setRepaint(true);
				
			} else if (r_2 != null)  {
				this.setOrdInstruction(r_2.getInstruction());
				this.setSelectedRow( getSelectedRow() );
				
			} else if(!updateAccount(msg) && !updateChangeTisco(msg) && !updateChangePrice(msg) && !updateCheckPin(msg) && rbv != null ) {
				CountOrder = rbv.getOrderCount();
										
				if( rbv.getOrderCount() == 0 && this.getPage() != 1 ) {
					this.setEnableSubKey( false );
					if( this.getNextPage() == 1 ) {
						clearStateCheckBox();
						this.setRequestNo(this.getPrevRequestNo());
						this.setRequestFlag(1);
						this.setPage(this.getPage()-1);
						this.changePageFlag = true;
						return;
					} else {
						this.prevPage();
						return;
					}
				}
					
				if( rbv.getOrderCount() > 0 ) {
					this.setEnableSubKey( true );
				} else {
					this.setEnableSubKey( false );
				}
					
				this.setNextPage(0);
				this.setDataCount(rbv.getOrderCount());			
				page = rbv.getPageNo();
				if(page == 0)
					page = 1;
				
				getScreen().setPage(this.getPage());
				this.setPageCount(rbv.getnPage());
				this.setNextRequestNo(rbv.getNextRequestNo());
				this.setPrevRequestNo(rbv.getPrevRequestNo());
	
				if(this.getPage() == 1)
					this.setRequestNo(0);
				else
					this.setRequestNo(this.getPrevRequestNo());
					
				this.setRequestFlag(1);
				this.setOrdersConfirm(rbv.getOrdersConfirm());
					
				if ( this.getOrdersConfirm() == null ) {
					this.setOrdersConfirm( new OrdersConfirmT[0] );
					this.setSelectedRow( -1 ); 
				}
					
				this.setRepaint(false);
					
				try {							
					clearCheckBox();
					int row = 0;
					if ( this.getOrdersConfirm() == null ) {
						this.setOrdersConfirm( new OrdersConfirmT[0] );
						this.setSelectedRow( -1 ); 
					}
							
					if( this.getOrdersConfirm() != null ) {
						for( row = 0; row < this.getDataCount(); row++ ) {
							if ( this.getOrderConfirm(row) == null || this.getOrderConfirm(row).getOrderNo() == 0 )
								continue;
								
							String secsymbol = SecurityFunction.TTF_TDR_ToNormalStock( this.getOrderConfirm(row).getSecSymbol() );
							sec = SecuritiesTable.getSecBySymbol(secsymbol);
								
							if (sec != null) {
								MsgManager.getInstance().checkSendRequest(sec,this.getScreen());
							}
								
							this.displayOrderComfirm(this.getOrderConfirm(row),row);
							
							if (isShowCLOrderID()) {
								this.getCLOrderIDLabel().setVisible(true);
								this.getCLOrderIDLabel().setLocation(0,60);
								this.getCLOrderIDLabel().setText("CL Order ID : "+this.getOrderConfirm(row).getClOrderID());
							}
						}
							
						if ( rbv.getOrderCount() < this.getOrderConfirmGrid().getNumberOfRows()) {
							int r = row;
								
							for ( ; r < this.getOrderConfirmGrid().getNumberOfRows(); r++) {	
								for (int col = 0; col < this.getOrderConfirmGrid().getNumberOfColumns(); col++) {
									this.getOrderConfirmGrid().setCellBackColor(r,col,null);
									this.getOrderConfirmGrid().setCellForeColor(r,col,null);							
									this.getOrderConfirmGrid().setGridCell(r, col,null);							
								}
							}
						}
					} 											
					
				} catch (Exception e) {
					IFisSystem.println("Error in update RBV");
				}
				
				this.setRepaint(true);
				
			}
			
			// A sub key held while waiting for the reply is replayed once as a new KEY_PRESSED
			// event with the same key code and modifiers. It is not replayed when an early return
			// above is taken.
			if( pLastWaitSubKey != null ) {
				KeyEvent subKey = new KeyEvent(this,java.awt.event.KeyEvent.KEY_PRESSED,System.currentTimeMillis(),pLastWaitSubKey.getModifiers(),pLastWaitSubKey.getKeyCode());
				InputKey.callDispatchEventKey(this,subKey);
				pLastWaitSubKey = null;
			}
		}
	}
	
	// Handles replies to the change-account and local-cut-foreign checks; returns true when the message was consumed.
	public boolean updateAccount(Observable msg) {
		boolean updated = false;
		try {
			String users = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
			Rdt rdt = Rdt.parse(msg);
			R_1 r1 = R_1.parse(msg);
			Rht rht = Rht.parse(msg);
			Rut rut = Rut.parse(msg);
			String traderid = "";
			long orderno = 0L;
			String textdetail = "";
			int result = 0;
			
			if (rdt != null) {
				traderid = rdt.getTraderID();
				orderno = rdt.getOrderNo();
				result = rdt.getResult();
				textdetail = rdt.getTextDetail();
			} else if (rht != null) {
				traderid = rht.getTraderID();
				orderno = rht.getOrderNo();
				result = rht.getResult();
				textdetail = rht.getTextDetail();
			} else if (rut != null) {
				traderid = rut.getTraderID();
				orderno = rut.getOrderNo();
				result = rut.getResult();
				textdetail = rut.getTextDetail();
			}
			
			if (rdt == null && rht == null && rut == null) {
				// An R_1 reply is used only while a local-cut-foreign check is pending. The flag
				// is cleared first, so a later R_1 is not taken as a second answer.
				if (r1 != null && sendMsgCheckLocalCutForeign) {
					updated = true;
					sendMsgCheckLocalCutForeign = false;
					// Java binds && tighter than ||, so the prompt shows in two cases. Style '1'
					// needs no local available volume and enough foreign available volume for the
					// selected order. Styles '2' and '3' need local available volume below the
					// order volume and some foreign available volume. For example, style '2' with
					// local 100, order 300 and foreign 50 prompts.
					if (getLocalCutForeignStyle() == localCutForeign_Standart && r1.getAvail_Vol() <= 0.0
							&& r1.getForeign_Avail_Vol() >= this.getOrderConfirm(getSelectedRow()).getVolume()
							|| (getLocalCutForeignStyle() == localCutForeign_Partial
							|| getLocalCutForeignStyle() == localCutForeign_AuthenApprove)
							&& r1.getAvail_Vol() < this.getOrderConfirm(getSelectedRow()).getVolume()
							&& r1.getForeign_Avail_Vol() > 0.0) {
						this.setCaseLocalCutForeign(true);
						ConfirmSendOrder = false;
						PriceShipRight = false;
						PriceShipLeft = false;
						this.showConfirmChange("Decrease Foreign Volume Instead [ Y/N ] : ", 2);
					} else {
						// Without the foreign prompt the change is sent at once as message 3.
						// generateOut is used when pre-trade risk is on, and generateOdt
						// otherwise.
						decreaseForeign = 'N';
						if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
							this.changeMessage(3, generateOut(forceFlag));
						} else {
							this.changeMessage(3, generateOdt(forceFlag));
						}
					}
				}
			} else if (sendMsgCheckChgAccount) {
				updated = true;
				sendMsgCheckChgAccount = false;
				// An investor needs only the order number to match. Anyone else also needs the
				// trader ID to equal the current user ID.
				if (isINVESTOR() && this.getOrderConfirm(getSelectedRow()).getOrderNo() == orderno
						|| Compare.equals(users, traderid) && this.getOrderConfirm(getSelectedRow()).getOrderNo() == orderno) {
					// Result 0 shows the error and drops the pending send. Results 1 to 3 mark the
					// order as ready to send behind a confirmation. Results 2 and 3 also set state
					// 4 and ask Y/N.
					switch (result) {
						case 0:
							this.showErrorMessage(textdetail);
							ConfirmSendOrder = false;
							this.setStateComponent();
							break;
						case 1:
							this.setVisibleTextChange();
							ConfirmSendOrder = true;
							this.showConfirmChange("Press Enter to Confirm Change Order ", 3);
							break;
						case 2:
							ConfirmSendOrder = true;
							PriceShipRight = false;
							PriceShipLeft = false;
							state = 4;
							this.showConfirmChange(textApprove, 2);
							break;
						case 3:
							ConfirmSendOrder = true;
							PriceShipRight = false;
							PriceShipLeft = false;
							state = 4;
							this.showConfirmChange("Do you want to confirm max value per order,Y/N : ", 2);
							break;
						default:
							break;
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Exception in updateAccount");
			IFisSystem.println(e);
		}
		// This is true when a pending check was answered, even if handling it later threw.
		return updated;
	}
	
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}
	
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}
			
	
}
