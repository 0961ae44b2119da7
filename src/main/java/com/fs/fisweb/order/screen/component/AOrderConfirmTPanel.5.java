package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * <b> ORDER Confirm PANEL</b> (BUY / SELL ) </p>
 * This class displays confirmed orders together with their reason.</p>
 */
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable,
MouseListener, ComponentListener {
/**
 * A single DPCompare is reused for every cell. Each branch sets its colour mode and then its text
 * before displayField writes the cell.
 */
private DPCompare compare;
private boolean ShowExeColorBySellColor;

/**
 * Each connEtoC method forwards one listener event to its handler and routes any Throwable to
 * handleException, so a handler failure does not escape the listener.
 */
private void connEtoC12(KeyEvent event) {
	try {
		orderConfirmGrid_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC13(MouseEvent event) {
	try {
		orderConfirmGrid_MousePressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC14(FocusEvent event) {
	try {
		cancelPageConfirmText_FocusGained(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC15(FocusEvent event) {
	try {
		cancelPageConfirmText_FocusLost(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC16(KeyEvent event) {
	try {
		cancelPageConfirmText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC17(KeyEvent event) {
	try {
		bkOrdNoText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC18(KeyEvent event) {
	try {
		brokerNoText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC19(KeyEvent event) {
	try {
		branchText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(KeyEvent event) {
	try {
		sideText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC20(FocusEvent event) {
	try {
		symbolText_FocusLost(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC21(KeyEvent event) {
	try {
		accountTextGrid_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC22(KeyEvent event) {
	try {
		volumeText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC23(KeyEvent event) {
	try {
		priceTextGrid_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC24(KeyEvent event) {
	try {
		pubTextGrid_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC25(KeyEvent event) {
	try {
		tTFText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC26(KeyEvent event) {
	try {
		confirmText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC27(KeyEvent event) {
	try {
		cLOrderIdText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC28(KeyEvent event) {
	try {
		volumeText_KeyReleased(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC29(KeyEvent event) {
	try {
		accountTextGrid_KeyReleased(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(KeyEvent event) {
	try {
		priceText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC30(KeyEvent event) {
	try {
		ordConfirmChoice_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC31(MouseEvent event) {
	try {
		aExpandOrderPopUpPanel_MouseClicked(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(KeyEvent event) {
	try {
		accountText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(KeyEvent event) {
	try {
		orderNoText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC6(KeyEvent event) {
	try {
		sTText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC7(KeyEvent event) {
	try {
		qTText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC8(KeyEvent event) {
	try {
		entryText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC9(KeyEvent event) {
	try {
		putTroughText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC32(KeyEvent event) {
	try {
		conditionText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

public void createFillter() {
	setBackground(getBackground("ATC1"));
	setBackground(getBackground("BACK1"));		
	getLabelPanel().setVisible(true);
}
/**
 * Only status "R", compared case-insensitively, produces a reason: 'B' gives over-credit and 'S'
 * gives over-short. Any other side or status gives null.
 */
private String decodeReason(char side, String status){
	if ( side == 'B' && Compare.equalsIgnoreCase(status,"R"))
		return "Over Credit";
	else if ( side == 'S' && Compare.equalsIgnoreCase(status,"R"))
		return "Over Short";
	else
		return null;
}

/**
* Passes the selected order to the applet and dispatches the
* "DisapproveConfirm" key as a key-pressed (401) event.
*/
private void disAppActionEvent(){
	// Acts only when the selection is a real row, from 0 up to but not including the row count.
	if  ( getSelectedRow() >=0 && getSelectedRow() < getNumberOfRow()){
		// The order object must be set before the key is dispatched, so that the handler reads
		// this row's order.
		getScreen().getApplet().setOrderObject(getOrderData());
		KeyEvent genEvent = new KeyEvent(this,401,0L,0,getKeyCode("DisapproveConfirm"),' ');
		InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
	}
}

/**
 * Fills one grid row from a confirmed order, one cell per configured column. A null order leaves
 * the row untouched.
 */
public void displayOrderComfirm(OrdersConfirmT orderConfirm, int row) {
	if (orderConfirm == null)
		return;
	long publish_vol = 0;
	ColumnData cd = null;
	// Read once per row and used by both the Status and Quote columns.
	String SBL_style =  OrderControlTable.getOrderControl("SBL_STYLE");
	for (int col = 0; col < getColumnList().size(); col++) {
		// Each column has its own try, so a failure in one cell is logged and the loop moves on to
		// the next column.
		try {
			cd = getColumnList().getColumnData(col);
			// A null column entry ends the whole method, not just this column, so all later
			// columns in the row keep their old contents.
			if ( cd == null)
			    return;
			if (cd.getType().equalsIgnoreCase("OrderNumber") ) {
				// The morning or afternoon colour is set first so that the outside-order
				// foreground below can override it.
				compare.compareM(KNDate.isMorning(orderConfirm.getOrderTime()));
				if ( orderConfirm.isOutsideOrder())
					compare.setForeground(getForeground("FORE7"));
				compare.setText(String.valueOf(orderConfirm.getOrderNo()));
			}
			else
				if (cd.getType().equalsIgnoreCase("PutThroughFlag") ) {
					compare.compareD('P');
					compare.setText(String.valueOf(orderConfirm.getOrderType()));
				}else
					if (cd.getType().equalsIgnoreCase("Side") ) {
						compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
						compare.setText(orderConfirm.getSide());
					}
					else
						if (cd.getType().equalsIgnoreCase("Symbol") ) {
							compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
							compare.setText(orderConfirm.getSecSymbol());
						}
							else
								if (cd.getType().equalsIgnoreCase("OrderVolume") ) {
									compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
									compare.setText(KnFormat.getDtoS(orderConfirm.getVolume(), 8));
								}
								else
									if (cd.getType().equalsIgnoreCase("OrderPrice") ) {
										compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
										// A zero price with a non-zero volume takes the 'A'
										// colour. Put-through orders keep as many decimals as the
										// raw price string has, so "12.50" is shown with 2
										// decimals.
										if (( orderConfirm.getVolume() != 0) && ( KnFormat.stringToDouble(orderConfirm.getOrderPrice()) == 0)) {
											compare.compareD('A');
											if (orderConfirm.isOrderPutthrough()){
												if ( !StringUtils.blank(orderConfirm.getOrderPrice()) &&
													( orderConfirm.getOrderPrice().indexOf(".") != -1 )) {
													String sp[] = FieldsList.list(orderConfirm.getOrderPrice(),'.');
													compare.setText(KnFormat.getDouble(	KnFormat.stringToDouble(orderConfirm.getOrderPrice()),sp[1].length()));
												}
												else
													compare.setText(orderConfirm.getOrderPrice().trim());
											}else{
												if (KnFormat.stringToDouble(orderConfirm.getOrderPrice()) != 0){
													Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(orderConfirm.getSecSymbol()));
													compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice().trim()),sec.getSecType(),sec.getDecInPrice()));
												}else{
													compare.setText(orderConfirm.getOrderPrice().trim());
												}
											}
										}
										else if ( orderConfirm.getOrderType() != ' ' ) {
											if (orderConfirm.isOrderPutthrough()) {
												Securities sec = SecuritiesTable.getSecBySymbol(
													SecurityFunction.TTF_TDR_ToNormalStock(orderConfirm.getSecSymbol()));
												if ( !StringUtils.blank(orderConfirm.getShowDealPrice()) &&
													( orderConfirm.getShowDealPrice().indexOf(".") != -1 )) {
													String sp[] = FieldsList.list(orderConfirm.getShowDealPrice(),'.');
													// The decimal count comes from the text after the
													// '.', so "3.125" is shown with 3 decimals instead
													// of the security's decimal setting.
													compare.setText(KnFormat.getDouble(	KnFormat.stringToDouble(orderConfirm.getShowDealPrice()),sp[1].length()));
												}
												else {
													compare.setText(KnFormat.getPrice(
														KnFormat.stringToDouble(orderConfirm.getShowDealPrice()),'S',
														 sec.getDecInPrice()));
												}
											}
											else{
											Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(orderConfirm.getSecSymbol()));
												if ( KnFormat.stringToDouble(orderConfirm.getShowDealPrice()) != 0){
													compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()),sec.getSecType(),sec.getDecInPrice()));
												}else{
													compare.setText(orderConfirm.getShowDealPrice());
												}
											}
										}else {
											if (orderConfirm.isOrderPutthrough() ) {
												if ( !StringUtils.blank(orderConfirm.getOrderPrice()) &&
													( orderConfirm.getOrderPrice().indexOf(".") != -1 )) {
													String sp[] = FieldsList.list(orderConfirm.getOrderPrice(),'.');
													compare.setText(KnFormat.getDouble(	KnFormat.stringToDouble(orderConfirm.getOrderPrice()),sp[1].length()));
												}
												else
													compare.setText(orderConfirm.getOrderPrice());
											} else {  
												if ( KnFormat.stringToDouble(orderConfirm.getOrderPrice()) != 0){
													Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(orderConfirm.getSecSymbol()));
													compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getOrderPrice()),sec.getSecType(),sec.getDecInPrice()));
												}else{
													compare.setText(orderConfirm.getOrderPrice());
												}
											}
										}
									}
									else
										if (cd.getType().equalsIgnoreCase("TotalMatch") ) {
											compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
											compare.setText(KnFormat.getDtoS(orderConfirm.getMatchVolume(), 8));
										}
										else
											if (cd.getType().equalsIgnoreCase("Unmatch") ) {
												// A cancelled order shows its cancelled volume in
												// the 'C' colour instead of its unmatched volume.
												if ((orderConfirm.getCancelVolume() > 0) )   {
													compare.compareD('C');
													compare.setText(KnFormat.getDtoS(orderConfirm.getCancelVolume(), 8));
												}
												else {
													compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
													compare.setText(KnFormat.getDtoS(orderConfirm.getUnmatchVolume(), 8));
												}
											 }
												else
													if (cd.getType().equalsIgnoreCase("PublishVolume") ) {
														// The offer-publish style replaces the plain publish
														// volume with the offer publish volume.
														publish_vol = orderConfirm.getPublishVolume();
														if ( isOffer_Publish_Style())
														 	publish_vol = orderConfirm.getOfferPublishVol();
														compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
														compare.setText(KnFormat.getDtoS(publish_vol, 8));
													}
													else
														if (cd.getType().equalsIgnoreCase("Account") ) {
															compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
															compare.setText(orderConfirm.getAccID());
														}
														else
															if (cd.getType().equalsIgnoreCase("AcctType") ) {
																compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																compare.setText(orderConfirm.getAccountType());
															}
															else
																if (cd.getType().equalsIgnoreCase("OrderStatus") ) {
																	compare.notCompare();
																	compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(orderConfirm.getStatusCode()));
																}
																else
																	if (cd.getType().equalsIgnoreCase("TTF") ) {
																		compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																		compare.setText(orderConfirm.getTrusteeID());
																	}
																	else
																		if (cd.getType().equalsIgnoreCase("OrderType") ) {
																			compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																			compare.setText(orderConfirm.getSETOrderType());
																		}
																		else
																			if (cd.getType().equalsIgnoreCase("ServiceType") ) {
																				compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																				compare.setText(orderConfirm.getServiceType());
																			}
																			else
																				if (cd.getType().equalsIgnoreCase("Entry") ) {
																					compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																					// Left-pads the entry ID to four characters, so "AB"
																					// becomes "  AB". The pad is sized from the trimmed
																					// ID but the untrimmed ID is appended. A trimmed ID
																					// longer than four characters makes substring throw,
																					// and the catch below then skips drawing this cell.
																					compare.setText("    ".substring(orderConfirm.getEnterID().trim().length())+orderConfirm.getEnterID());
		                                                                        }
																					else
																						if (cd.getType().equalsIgnoreCase("OrderTime") ) {
																							compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																							compare.setTime(orderConfirm.getOrderTime());
																						}
																						else
																							if (cd.getType().equalsIgnoreCase("Status") ){
																								// SBL styles "2", "3" and "4" colour the cell by SBL
																								// status: white for W, gray for R and green for C.
																								// Any other SBL status, and every other style, falls
																								// back to the 'A' colour for status code 4 and to
																								// the side colour otherwise.
																								if ( !StringUtils.blank(SBL_style) &&
																								     (( SBL_style.equalsIgnoreCase("2") ||
																								        SBL_style.equalsIgnoreCase("3") ||
																								        SBL_style.equalsIgnoreCase("4"))) ) {
																									if (orderConfirm.getStatusSBL() == 'W'){
																										compare.setForeground(Color.white);
																									}else if (orderConfirm.getStatusSBL() == 'R'){
																										compare.setForeground(Color.gray);
																									}else if (orderConfirm.getStatusSBL() == 'C'){
																										compare.setForeground(Color.green);
																									} else {
																									if ( orderConfirm.getStatusCode() == 4)
																										compare.compareD('A');
																									else
																										compare.compareD(orderConfirm.getSide());
																								}
																								}else{	
																										if ( orderConfirm.getStatusCode() == 4)
																											compare.compareD('A');
																										else
																											compare.compareD(orderConfirm.getSide());
																								}
																							   // The applet's schema selects the language passed to
																							   // translateStatus.
																							   int Schema = getScreen().getApplet().getSchema();
																								// Status code 4 always shows the translated "A"
																								// status followed by two spaces, whatever the
																								// order's own status letter is.
																								if ( orderConfirm.getStatusCode() == 4){
																									String approve = SOrderBrowseViewerPanel.translateStatus(Schema,"A" ,orderConfirm.getQuote());
																									compare.setText(approve + "  ");
																								}else
																									compare.setText(SOrderBrowseViewerPanel.translateStatus(Schema,orderConfirm.getStatus(),orderConfirm.getQuote()));
																							}
																							else
																								if (cd.getType().equalsIgnoreCase("Quote") ){
																									// Under SBL styles "2", "3" and "4" with an SBL
																									// status other than W, R or C, no colour is set
																									// here, so the cell keeps the colour compare already
																									// held.
																									if ( !StringUtils.blank(SBL_style) &&
																									    ( ( SBL_style.equalsIgnoreCase("2") ||
																									        SBL_style.equalsIgnoreCase("3") ||
																									        SBL_style.equalsIgnoreCase("4"))) ) {
																										if (orderConfirm.getStatusSBL() == 'W'){
																											compare.setForeground(Color.white);
																										}else if (orderConfirm.getStatusSBL() == 'R'){
																											compare.setForeground(Color.gray);
																										}else if (orderConfirm.getStatusSBL() == 'C'){
																											compare.setForeground(Color.green);
																										}
																									} else{
																									       compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																									}
																									compare.setText(orderConfirm.getQuote());
																								}
																								else
																			 						if (cd.getType().equalsIgnoreCase("MatchPrice") ){
																										compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																										compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()),'S'));
																				    				}
																									else
																								if (cd.getType().equalsIgnoreCase("BrokerID") ){
																										compare.notCompare();
																										compare.setText(KnFormat.getLong(orderConfirm.getBrokerNo(),0));
																				    				}
																									else
																								if (cd.getType().equalsIgnoreCase("BrokerOrderNumber") ){
																										compare.compareM(KNDate.isMorning(orderConfirm.getOrderTime()));
																										compare.setText(KnFormat.getLong(orderConfirm.getBrokerOrderNo(),0));
																				    				}
																									else
																								if (cd.getType().equalsIgnoreCase("Reason") ){
																										compare.notCompare();
																										compare.setText(decodeReason(orderConfirm.getSide(),orderConfirm.getStatus()));
																				    				}
																									else
																								if (cd.getType().equalsIgnoreCase("Condition") ){
																										compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																										compare.setText(orderConfirm.getCondition());
																				    				}
																									else
																								if (cd.getType().equalsIgnoreCase("BranchCode") ){
																										compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																										compare.setText(orderConfirm.getBranchCode());
																				    				}
																										else
																								if (cd.getType().equalsIgnoreCase("CLORDERID") ){
																										compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																										compare.setText(orderConfirm.getClOrderID());
																			    				}
																									 else
																								if (cd.getType().equalsIgnoreCase("Offerpublish")){
																										// A zero publish volume falls back to the full order
																										// volume, so publish 0 with volume 1000 shows 1000.
																										publish_vol = orderConfirm.getPublishVolume();
																										if ( publish_vol == 0)
																											publish_vol = orderConfirm.getVolume();

																										compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																										compare.setText(KnFormat.getDtoS(publish_vol, 8));
																			    				}
																										else
																										if (cd.getType().equalsIgnoreCase("MarketOrderNo")) {
																											compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																											compare.setText(orderConfirm.getMktOrderNo());
																										}
																										else
																										if (cd.getType().equalsIgnoreCase("Date") )
																										{
																											compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																											// An expiry date is shown only for conditions 'D'
																											// and 'C'. Every other condition gets a blank cell.
																											if ( (orderConfirm.getCondition() == 'D') || (orderConfirm.getCondition() == 'C'))
																												compare.setText(ConvertDate(orderConfirm.getGtDate()));
																											else
																												compare.setText("");
																										}
																										else
																											if (cd.getType().equalsIgnoreCase("Value") ){
																											compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																											// Decimals come from the string form of the order
																											// value, so "1234.5" is shown with 1 decimal.
																											String sp[] = FieldsList.list(orderConfirm.getOrderValue()+"",'.');
																											compare.setText(KnFormat.getDouble(	KnFormat.stringToDouble(orderConfirm.getOrderValue()),sp[1].length()));

																											}
																											else
																											 if (cd.getType().equalsIgnoreCase("KEY") ){
																												 compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																												 compare.setText(orderConfirm.getCtrlKey());
																											 }

			// This runs for every column, including one whose type matched no branch above. In
			// that case compare still holds the colour and text set for the previous column.
			compare.displayField(getOrderConfirmGrid(), row, col);
		} catch ( Exception e ) {
			IFisSystem.println("Exception at displayOrderComfirm");
			IFisSystem.println(e);
		}	

	}
}
}
