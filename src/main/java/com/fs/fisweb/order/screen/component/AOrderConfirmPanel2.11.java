package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.order.msg.order_web.RCv;
import com.fs.fisweb.order.msg.order_web.RV1;
import com.fs.fisweb.order.msg.order_web.RVk;
import com.fs.fisweb.order.msg.order_web.Rdv;
import com.fs.fisweb.order.msg.order_web.Rov;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.util.Observable;

/**
 *
 * Class for show order confirm 
 * 
 */

public class AOrderConfirmPanel2  extends BaseOrderPanel implements ColumnSelectable {
	
	/**
	 * -1 means no row is selected; the list refresh then restores the row saved in the temp select
	 * row.
	 */
	private int selectedRow = -1;
	private DPCompare compare;
	
	private boolean isShowAll=true;
	/**
	 * Pre-filled answer for the Y/N prompts, so pressing Enter alone answers "N".
	 */
	private String defaultConfirm="N";
	
	
	private OrderInfoObj ordInfoObj;
	
	private boolean ShowTextStatus = true;
	private boolean ShowExeColorBySellColor=false;
	
	private SecurityData sd = null;
	private Rov rov = null;
	private boolean FlagSendApproveMaxValue = false;


	/**
	 * Handles every incoming message by trying each parser in turn: security data, the TTF change
	 * reply, the order list page, the PIN check reply and the price change reply. One message can
	 * reach several sections, except where a section returns early.
	 */
	@Override
	public void update(Observable msg) {
    		
    	
    	sd = SecurityData.parse(msg);
		if(sd!=null) {
			this.setSecdata(sd);			
			// The market price panel is refreshed only for R01, or for R02 with subtype 1; other
			// security updates only replace the stored security data.
			if(sd.getLastUpdatedMsgType().equalsIgnoreCase("R01")||(sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType()==1)) {
				getMarketPriceBySidePanel1().update(msg);
			}
		}

		
		Rdv rdv = Rdv.parse(msg);
		// Results '0', '1' and '2' return at once, so the order list, PIN and price change
		// handling is skipped for this message. Any other result falls through to them.
		if(rdv!=null && rdv.getScreenIndex()==this.getPanelID() && verifyUser(rdv)) { 
	
			char result =' ';			
			result = rdv.getResult();
			
			switch(result) {
				
				case '0' : {
					getpwdPanel().setVisible(false);
					getLabelTTF().setText(" "+rdv.getTextDetail());
					getChoice1().setVisible(false);
					
					return;
				}
				case '1' : {
					getpwdPanel().setVisible(false);
				
					// The label is stretched to end where the Change button starts. When the
					// status filter is shown the label does not start at x = 0, so its own x is
					// subtracted.
					if(isFilterOrdST()) {
						getLabelTTF().setSize((getChange().getLocation().x-getLabelTTF().getLocation().x), getLabelTTF().getSize().height);
					}else {
						getLabelTTF().setSize(getChange().getLocation().x, getLabelTTF().getSize().height);
					}
					
					getLabelTTF().setText(" Please ENTER to Confirm the Change");
					getCancelButton().setEnabled(false);
					getCancelButton().setVisible(false);
					getControlPanel().setVisible(false);
					getChoice1().setVisible(false);
					
					getChange().setEnabled(true);
					getUnChange().setVisible(true);
					getUnChange().setEnabled(true);
					getChange().setVisible(true);
					
					getChange().requestFocus();
					
					return;						
				}
				case '2' :{ // Approve/Not Approve  
					// Users other than type 'T' only see a notice. Type 'T' users get a Y/N prompt
					// placed at x = 290, right after the 290-wide label.
					if(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserType()!='T'){
						getpwdPanel().setVisible(false);
						getLabelTTF().setText(" Ord# "+rdv.getOrderNo()+" cannot Changed TTF, It will be Approved If You do so.");
						getChoice1().setVisible(false);	
					}else {
						getpwdPanel().setVisible(false);
						getLabelTTF().setText(" Do You Want to Approve Changing This Order [Y/N] :");
						getLabelTTF().setSize(290, 22);
						getChoice1().setVisible(false);		
						getconfirmYN().setVisible(true);
						getconfirmYN().setLocation(290, 0);
						getconfirmYN().setText(defaultConfirm);
						// Selects the pre-filled answer so that typing replaces it.
						getconfirmYN().setSelectionEnd(getconfirmYN().getText().length());
						getconfirmYN().requestFocus();
					}
					
					
					return;				
				}
			}	
		}
		
		ColumnData cd = null;
		Securities sec = null;
		
		
		int itemCount = 0;
		
		boolean updateOrderConfirm = false;
		
		// After close, the RCv page is taken whatever screen it targets. Before close, an RVk page
		// is used only when its screen index matches this panel.
		if(isAfterCloseFlag()) {
			RV1 rv1 = RCv.parse(msg);
			if(rv1!=null) {
				itemCount = rv1.getCount();
				setOrdersConfirm(rv1.getOrdersConfirm());
				setPageCount(rv1.getLastPage());
				updateOrderConfirm = true;
			}

		} else {
			RVk rvk = RVk.parse(msg);
			if(rvk!=null && rvk.getScreenIndex() == getPanelID()) {						
				itemCount = rvk.getCount();
				setOrdersConfirm(rvk.getOrdersConfirm());
				setPageCount(rvk.getLastPage());
				updateOrderConfirm = true;
			}
		}
		
		if(updateOrderConfirm) {	
			if(getOrdersConfirm()!=null) {
				String secsymbol;
			
				// Painting is held off while every cell is rewritten and is turned back on after
				// the leftover rows are cleared.
				setRepaint(false);
				
				// Side of the last order with a nonzero number. The MatchVolume cells of following
				// zero-numbered entries are coloured by it; ' ' until such an order is seen.
				char oldSide = ' ';	
				
				// i walks the received orders, row the grid rows being filled
				int row=0;
				
				for(int i=0;i<itemCount;i++) {		
					
					try {
						if(getOrderConfirm(i).getOrderNo()!=0) {
							secsymbol = SecurityFunction.toNormalStock(getOrderConfirm(i).getSecSymbol());

							sec = SecuritiesTable.getSecBySymbol(secsymbol);
	
							// The grid row is still consumed, so the rows of later orders stay in
							// step with their position in the page.
							if(sec==null) {row++;continue;}
					
							MsgManager.getInstance().checkSendRequest(sec, getScreen());
							
							// compare keeps the row's security, so the colour rules below can use
							// it.
							compare.setSec(sec);
							
							oldSide = getOrderConfirm(i).getSide();
															
							
							for(int col=0;col<getColumnList().size();col++) {
								
								cd=getColumnList().getColumnData(col);
								if(cd!=null) {			
									if(cd.getType().equalsIgnoreCase("OrderNumber")){					
										compare.compareM(KNDate.isMorning(getOrderConfirm(i).getOrderTime()));
										compare.setText(String.valueOf(getOrderConfirm(i).getOrderNo()));
									} else if(cd.getType().equalsIgnoreCase("PutThroughFlag")){		
										compare.compareD('P');									
										compare.setText(getOrderConfirm(i).getOrderType());
									} else if(cd.getType().equalsIgnoreCase("Side")){	
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);									
										compare.setText(getOrderConfirm(i).getSide());
									} else if(cd.getType().equalsIgnoreCase("Symbol")){								
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getSecSymbol());							
									} else if(cd.getType().equalsIgnoreCase("OrderVolume")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);				
										compare.setText(KnFormat.getDtoS(getOrderConfirm(i).getVolume(),7));
									} else if(cd.getType().equalsIgnoreCase("OrderPrice")){		
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);							
												
										if((getOrderConfirm(row).getVolume()!=0) && (KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice()))==0) {
											// an order with volume but no numeric price
											compare.compareD('A');
											if(getOrderConfirm(row).isOrderPutthrough()){
												// A put-through price that formats with a decimal
												// point is shown with as many decimals as the
												// received text. For example, "12.500" gives 3
												// decimals.
												if(!StringUtils.blank(KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice()),'S')) && ((KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S')).indexOf(".")!= -1)) {
													String [] sp = FieldsList.list(getOrderConfirm(row).getOrderPrice(), '.');										
													compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice()), sp[1].length()));
												}else {
													compare.setText(getOrderConfirm(row).getOrderPrice().trim());
												}								
											}else {
												if(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice().trim())!=0) {
													compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice().trim()),sec.getSecType()));
												}else
													compare.setText(getOrderConfirm(row).getOrderPrice().trim());
											}										
										} else if(getOrderConfirm(i).getOrderType()!=' ') {
											if(getOrderConfirm(i).isOrderPutthrough()) {
												if(!StringUtils.blank(KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S')) && ((KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S')).indexOf(".")!= -1)) {
													String [] sp = FieldsList.list(getOrderConfirm(i).getOrderPrice(), '.');										
													compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()), sp[1].length()));
												}else {
													compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S'));
												}
											}else {
												if(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice())!=0) {
													compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice().trim()),sec.getSecType()));
												}else
													compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S'));
											}
										} else if(getOrderConfirm(i).getOrderType()!=' ') {
											if(getOrderConfirm(i).isOrderPutthrough()) {
												if(!StringUtils.blank(KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S')) && ((KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S')).indexOf(".")!= -1)) {
													String [] sp = FieldsList.list(getOrderConfirm(i).getOrderPrice().trim(), '.');										
													compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()), sp[1].length()));
												}else {
													compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S'));
												}
											}else {
												if(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice().trim())!=0) {
													compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice().trim()),sec.getSecType()));
												}else
													compare.setText(getOrderConfirm(i).getOrderPrice().trim());
											}
										}
									} else if(cd.getType().equalsIgnoreCase("TotalMatch")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);						
										compare.setText(KnFormat.getDtoS(getOrderConfirm(i).getSumDealVolume(),7));
									} else if(cd.getType().equalsIgnoreCase("Unmatch")){	
										// A cancelled volume takes the place of the unmatched
										// volume and uses the 'C' colour.
										if((getOrderConfirm(i).getCancelVolume())>0) {
											compare.compareD('C');				
											compare.setText(KnFormat.getDtoS(getOrderConfirm(i).getCancelVolume(),7));
										}else {
											compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
											compare.setText(KnFormat.getDtoS(getOrderConfirm(i).getUnmatchVolume(),7));
										}						
									} else if(cd.getType().equalsIgnoreCase("MatchVolume")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);	
										compare.setText(KnFormat.getDtoS(getOrderConfirm(i).getMatchVolume(),7));
									} else if(cd.getType().equalsIgnoreCase("MatchPrice")){
										compare.compareS(getOrderConfirm(i).getDealPrice(), sec.getClosePrice());
										compare.setText(KnFormat.getPrice(getOrderConfirm(i).getDealPrice(),'s'));
									} else if(cd.getType().equalsIgnoreCase("PublishVolume")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(KnFormat.getDtoS(getOrderConfirm(i).getPublishVolume(),7));	
									} else if(cd.getType().equalsIgnoreCase("OrderStatus")){
										// The raw status coloured by side is shown only to type
										// 'T' users with text status turned off. Everyone else
										// sees the uncoloured status text from the status table.
										if(!ShowTextStatus && getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
											compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
											compare.setText(getOrderConfirm(i).getStatus());
										}else {
											compare.notCompare();
											compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(getOrderConfirm(i).getStatusCode()));
										}
									} else if(cd.getType().equalsIgnoreCase("TTF")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getTrusteeID());							
									} else if(cd.getType().equalsIgnoreCase("OrderType")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getSETOrderType());							
									} else if(cd.getType().equalsIgnoreCase("ServiceType")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getServiceType());							
									} else if(cd.getType().equalsIgnoreCase("Entry")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getEnterID());							
									} else if(cd.getType().equalsIgnoreCase("OrderTime")){		
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setTime(getOrderConfirm(i).getOrderTime());
									} else if(cd.getType().equalsIgnoreCase("Status")){
										// Status code 4 is coloured 'A' instead of by side.
										if(getOrderConfirm(i).getStatusCode()==4) {
											compare.compareD('A');
										}else
											compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getStatus());
									} else if(cd.getType().equalsIgnoreCase("Quote")){				
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getQuote());
									} else if(cd.getType().equalsIgnoreCase("BrokerID")){				
										compare.notCompare();
										compare.setText(KnFormat.getLong(getOrderConfirm(i).getBrokerNo(),0));
									} else if(cd.getType().equalsIgnoreCase("BrokerOrderNumber")){				
										compare.compareM(KNDate.isMorning(getOrderConfirm(i).getOrderTime()));
										compare.setText(KnFormat.getLong(getOrderConfirm(i).getBrokerOrderNo(),0));
									} else if(cd.getType().equalsIgnoreCase("Board")){				
										compare.setText(getOrderConfirm(i).getBoard());		
									} else if(cd.getType().equalsIgnoreCase("Condition")){				
										compare.setText(getOrderConfirm(i).getCondition());
									}													
									compare.displayField(getOrderConfirmGrid(), row, col);								
									
								}
							}		
						}else {
							// An entry with order number 0 clears its order cells. Only the match
							// volume and match price are still drawn.
							for(int col=0;col<getColumnList().size();col++) {			
								cd=getColumnList().getColumnData(col);
								if(cd!=null) {			
									if(cd.getType().equalsIgnoreCase("OrderNumber")){					
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("PutThroughFlag")){		
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("Side")){		
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("Symbol")){								
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("OrderVolume")){				
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("OrderPrice")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("TotalMatch")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("Unmatch")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("PublishVolume")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("OrderStatus")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("TTF")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("OrderType")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("ServiceType")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("Status")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("MatchVolume")){
										compare.compareD(oldSide);				
										compare.setText(KnFormat.getDouble(getOrderConfirm(i).getMatchVolume(),0));
										compare.displayField(getOrderConfirmGrid(), row, col);				
									} else if(cd.getType().equalsIgnoreCase("MatchPrice")){
										compare.compareS(getOrderConfirm(i).getDealPrice(), sec.getClosePrice());	
										compare.setText(KnFormat.getPrice(getOrderConfirm(i).getDealPrice(),'s'));
										compare.displayField(getOrderConfirmGrid(), row, col);				
									} 
								}
							}
						}	
						row++;
					}catch(Exception e) {
						System.out.println("exception occur");
					}
				}
					
				// Rows left over from a longer earlier page are blanked, including their colours,
				// from the first row not filled this time.
				if(itemCount<getOrderConfirmGrid().getNumberOfRows()) {
					for(int i=row;i<getOrderConfirmGrid().getNumberOfRows();i++) {
						for(int col=0;col<getOrderConfirmGrid().getNumberOfColumns();col++) {
							getOrderConfirmGrid().setCellBackColor(i, col,null);
							getOrderConfirmGrid().setCellForeColor(i, col,null);
							getOrderConfirmGrid().setGridCell(i, col,null);
						}
					}
				}
				setRepaint(true);	
			}
				
			if(isEnableFocus()) {
				// An empty page moves focus to the symbol field when it is shown. It returns from
				// update, so PIN and price change replies in the same message are not handled.
				if(itemCount<=0) {	
					if(isShowSymbol()) {
						moveToSymbolField();	
						System.out.println("request symbol");
					}	
					return;	
				}
				
				if(getSelectedRow()==-1) {				
					// Restores the saved row, limited to the last order. For example, saved row 5
					// with 4 orders selects row 3.
					if((getTempSelectRow()+1)>getOrdersConfirm().length){
						setSelectedRow(getOrdersConfirm().length-1);	
					}else {
						setSelectedRow(getTempSelectRow());	
					}
				
				}else if(getSelectedRow()>=getOrdersConfirm().length) {
					selectedRow = getOrdersConfirm().length-1;
					getOrderConfirmGrid().deselectAllRows();
					getOrderConfirmGrid().getRow(selectedRow).setSelected(true);
				}
				
				checkCancelEnable();
				
			}
		}
			
		rcp resp = rcp.parse(msg);	
		// The labelled break leaves this whole block. On return code 0 the panels below are not
		// hidden and the message label is not shown.
		pinResponse:
		if(resp!=null && resp.getAccID().equalsIgnoreCase(this.getAccID())) {
			setWaitPinResponse(false);
			boolean set =false;
			switch(resp.getReturnCode()) {
				case 0:{
					// operation 3 is a price change, operation 1 a cancel
					if(this.getTakeOperation() == 3) {
						getchgPriceButton().setEnabled(false);
						changeMessage(2,generateOov('0'));
						break pinResponse;
					}
					if(this.getTakeOperation() == 1) {
						// The typed PIN is sent in its encrypted form together with the cancel.
						PasswordString ps = new PasswordString(getpinText().getText(), 10);
						// The operation is reset before sending so a repeated reply cannot send
						// the cancel twice. The current row is saved so the refreshed list selects
						// it again.
						setTakeOperation(-1);
						setTempSelectRow(getSelectedRow());
						sendCancelOrder(ordInfoObj.getOrderNo(), new String(ps.getPasswordEncrypt()));
						checkCancelEnable();
						showConfirmPanel(false);
						getOrderConfirmGrid().requestFocus();
					}
					break pinResponse;
				}
				// Cases 10 to 13 fall through on purpose. Only the first case reached sets its
				// text (guarded by set), and the later cases only repeat the focus and background.
				case 10:{
					this.requestFocus();
					getLabelMsgText().setBackground(this.getBackground("BACK5"));
				
					if(!set) {
						getLabelMsgText().setText(" Invalid Account");
						set = true;
					}
				}
				case 11:{
					this.requestFocus();
					getLabelMsgText().setBackground(this.getBackground("BACK5"));
						
					if(!set) {
						getLabelMsgText().setText(" Locked");
						set = true;
					}
				}
				case 12:
				case 31:{
					this.requestFocus();
					getLabelMsgText().setBackground(this.getBackground("BACK5"));
						
					if(!set) {
						getLabelMsgText().setText(" Invalid Pin");
						set = true;
					}
				}
				case 13:{
					this.requestFocus();
					getLabelMsgText().setBackground(this.getBackground("BACK5"));
						
					if(!set) {
						getLabelMsgText().setText(" Invalid Pin and Locked");
						set = true;
					}
					break;
				}
				default:
					break;
			}
			
			// After a rejected PIN the panel of the pending operation is closed and the message
			// label shows the reason.
			if(this.getTakeOperation() == 3) {
				getchgPricePanel().setVisible(false);
	    		getpwdPanel().setVisible(false);
			}else if(this.getTakeOperation()==1) {
				getconfirmCancelPanel().setVisible(false);
			}
			
			getLabelMsgText().setVisible(true);
		}
		
		rov = Rov.parse(msg);			
		if(rov!=null && rov.getScreenIndex()==this.getPanelID()) {
		
			// Code '1' closes the price change and resets its PIN field and pending operation.
			// Code '0' keeps the panel open showing the error text, with focus back on the price.
			if(rov.getResponseCode()=='1') {
				changeMessage(2,generateOov('1'));
				getpwdText().setText("");
				setTakeOperation(-1);
				visibleChgPricePanel(false);
				getchgErrorMsgLabel2().setVisible(false);
				getchgErrorMsgLabel().setBackground(Color.red);
				getchgErrorMsgLabel().setForeground(this.getForeground("BASE5"));
				isShowAll=false;
			}else if(rov.getResponseCode()=='0'){
				
				getpwdPanel().setVisible(false);
				getLabelMsgText().setVisible(false);
				
				getchgErrorMsgLabel2().setVisible(true);
				getchgErrorMsgLabel2().setText(rov.getErrMsg());
				
				getchgPriceText().requestFocus();
			}else if(rov.getResponseCode()=='2') {	
				// Code '2' asks for a max value per order confirmation. The flag records that the
				// Y/N answer belongs to that request, and the answer box sits at x = 391, right
				// after the 390-wide label.
				FlagSendApproveMaxValue = true;
				getpwdPanel().setVisible(false);
				getchangeTTFPanel().setVisible(true);
				getLabelMsgText().setVisible(false);
				getLabelTTF().setVisible(true);
				getLabelTTF().setBackground(Color.gray);
				getLabelTTF().setText("Do you want to confirm max value per order of this account,Y/N : ");					
				getLabelTTF().setSize(390, 22);
				getChoice1().setVisible(false);
				getChange().setVisible(false);
				getUnChange().setVisible(false);
				getconfirmChange().setVisible(false);
				getCancelButton().setEnabled(false);
				getCancelButton().setVisible(false);
				getControlPanel().setVisible(false);	
				
				getconfirmYN().setVisible(true);
				getconfirmYN().setLocation(391, 0);
				getconfirmYN().setText(defaultConfirm);
				getconfirmYN().setSelectionEnd(getconfirmYN().getText().length());
				getconfirmYN().requestFocus();
			}		
		}
	}
		
}
