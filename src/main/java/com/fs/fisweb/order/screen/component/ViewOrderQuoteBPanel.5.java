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
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows order confirmations in a grid with one row per confirmation. Each cell's content and
 * colour depend on the type name of its column.
 */
public class ViewOrderQuoteBPanel extends BaseOrderPanel 
implements ColumnSelectable, java.awt.event.MouseListener, java.awt.event.ComponentListener {
/**
 * A single painter is reused for every cell. Each column branch sets its colour rule and text,
 * then displayField paints it at the row and column.
 */
private DPCompare compare;
/**
 * Passed to every compareD2 call when colouring by side.
 */
private boolean ShowExeColorBySellColor = false;

	/**
	 * Each connEtoC method forwards one event to its handler and routes any Throwable to
	 * handleException, so a failing handler does not escape into event dispatch.
	 */
	private void connEtoC18(KeyEvent keyEvent) {
		try {
			this.brokerNoText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC19(KeyEvent keyEvent) {
		try {
			this.branchText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

private void connEtoC2(KeyEvent keyEvent) {
	try {
		this.sideText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
			}
}

private void connEtoC20(FocusEvent focusEvent) {
	try {
		this.symbolText_FocusLost(focusEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC21(KeyEvent keyEvent) {
	try {
		this.accountTextGrid_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC22(KeyEvent keyEvent) {
	try {
		this.volumeText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC23(KeyEvent keyEvent) {
	try {
		this.priceTextGrid_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC24(KeyEvent keyEvent) {
	try {
		this.pubTextGrid_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC25(KeyEvent keyEvent) {
	try {
		this.tTFText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC26(KeyEvent keyEvent) {
	try {
		this.confirmText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC27(KeyEvent keyEvent) {
	try {
		this.cLOrderIdText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC28(KeyEvent keyEvent) {
	try {
		this.volumeText_KeyReleased(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC29(KeyEvent keyEvent) {
	try {
		this.accountTextGrid_KeyReleased(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC3(KeyEvent keyEvent) {
	try {
		this.priceText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
			}
}

private void connEtoC30(KeyEvent keyEvent) {
	try {
		this.ordConfirmChoice_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC31(java.awt.event.MouseEvent mouseEvent) {
	try {
		this.aExpandOrderPopUpPanel_MouseClicked(mouseEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC32(KeyEvent keyEvent) {
	try {
		this.conditionText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC4(KeyEvent keyEvent) {
	try {
		this.accountText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
			}
	}
	
	private void connEtoC5(KeyEvent keyEvent) {
	try {
		this.orderNoText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
			}
	}
	private void connEtoC6(KeyEvent keyEvent) {
	try {
		this.sTText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
			}
	}
	private void connEtoC7(KeyEvent keyEvent) {
	try {
		this.qTText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
			}
}
private void connEtoC8(KeyEvent keyEvent) {
	try {
		this.entryText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}
private void connEtoC9(KeyEvent keyEvent) {
	try {
		this.putTroughText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

/**
 * Sets the panel background and shows the label panel.
 */
public void createFillter(){
	this.setBackground(this.getBackground("ATC1"));
	this.setBackground(this.getBackground("BACK1"));
	getLabelPanel().setVisible(true);
}

/**
 * Only status "R" yields a reason, and the side picks its text. Any other side or status returns
 * null, which becomes the cell text.
 */
private String decodeReason(char side,String status) {
	if (side == 'B' && Compare.equalsIgnoreCase(status,"R"))
		return "Over Credit";
	else if (side == 'S' && Compare.equalsIgnoreCase(status,"R"))
		return "Over Short";
	else
		return null;
}

/**
 * Acts only when the selected row is in range. The order is handed to the applet before a
 * synthetic DisapproveConfirm key press is dispatched, so the normal key handling finds it.
 */
private void disAppActionEvent(){
	if(getSelectedRow() >=0 && getSelectedRow() <getNumberOfRow()){			
			getScreen().getApplet().setOrderObject(getOrderData());
			KeyEvent genEvent = new KeyEvent(this,KeyEvent.KEY_PRESSED,0,0,getKeyCode("DisapproveConfirm"),' ');
			InputKey.callDispatchEventKey(getScreen().getApplet(),genEvent);			
	}
}	
 
public void displayOrderComfirm(OrdersConfirmT OrderConfirm, int row ) {

	// A null confirmation leaves the row as it was.
	if (OrderConfirm == null) {
		return ;
	}

	long publish_vol = 0;
	ColumnData cd = null;
	String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
	// Looked up once, before the loop, for every price column. It uses the symbol after
	// TTF_TDR_ToNormalStock rather than the raw symbol, and supplies the security type and price
	// decimals.
	Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(OrderConfirm.getSecSymbol()));
	// Each column has its own try, so one failing column is logged and skipped while the rest of
	// the row still paints. A null column entry ends the whole method and leaves the later columns
	// unpainted.
	for (int col = 0;col< this.getColumnList().size();col++) {
		try{
			cd = this.getColumnList().getColumnData(col);
			if (cd == null)
				return;
			if (cd.getType().equalsIgnoreCase("OrderNumber")) {
				compare.compareM(KNDate.isMorning(OrderConfirm.getOrderTime()));
				// The outside-order colour is set after compareM so that it applies on top of the
				// morning colouring.
				if (OrderConfirm.isOutsideOrder())
					compare.setForeground(this.getForeground("FORE7"));					
				compare.setText(String.valueOf(OrderConfirm.getOrderNo()));
			} else if (cd.getType().equalsIgnoreCase("PutThroughFlag")) {
				compare.compareD('P');
				compare.setText(String.valueOf(OrderConfirm.getOrderType()));
			} else if (cd.getType().equalsIgnoreCase("Side")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getSide());
			} else if (cd.getType().equalsIgnoreCase("Symbol")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getSecSymbol());
			} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(KnFormat.getDtoS(OrderConfirm.getVolume(),8));
			} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				// A non-zero volume with a price that parses to zero is coloured as approved. The
				// price text is then shown without being reformatted as a number.
				if((OrderConfirm.getVolume() != 0) && (KnFormat.stringToDouble(OrderConfirm.getOrderPrice()) == 0) ){										
					compare.compareD('A');
					if (OrderConfirm.isOrderPutthrough() ){
						if (!StringUtils.blank(OrderConfirm.getOrderPrice()) && OrderConfirm.getOrderPrice().indexOf(".") != -1 ){
							String[] sp = FieldsList.list(OrderConfirm.getOrderPrice(),'.');							 
							// Put-through prices keep as many decimals as the raw price text, e.g.
							// "10.125" shows three. This is reached only when the text contains a
							// point, so the split always has a fraction part.
							compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(OrderConfirm.getOrderPrice()),sp[1].length()));
						}else{
							compare.setText(OrderConfirm.getOrderPrice().trim());
						}
					}else{
						if(KnFormat.stringToDouble(OrderConfirm.getOrderPrice()) != 0){
							compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice().trim()),sec.getSecType(),sec.getDecInPrice()));
						}else{
							compare.setText(OrderConfirm.getOrderPrice().trim());
						}
					}
				}else if (OrderConfirm.getOrderType() != ' '){
					if (OrderConfirm.isOrderPutthrough() ){
						if (!StringUtils.blank(OrderConfirm.getShowDealPrice()) && OrderConfirm.getShowDealPrice().indexOf(".") != -1 ){
							String[] sp = FieldsList.list(OrderConfirm.getShowDealPrice(),'.');							 
							compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()),sp[1].length()));
						}else{
							compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()),'S'));
						}
					}else{
						if(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()) != 0){
							compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()),sec.getSecType(),sec.getDecInPrice()));
						}else{
							compare.setText(OrderConfirm.getShowDealPrice());
						}
					}
				}else {					
					if (OrderConfirm.isOrderPutthrough() ){
						if (!StringUtils.blank(OrderConfirm.getOrderPrice()) && OrderConfirm.getOrderPrice().indexOf(".") != -1 ){
							String[] sp = FieldsList.list(OrderConfirm.getOrderPrice(),'.');							 
							compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(OrderConfirm.getOrderPrice()),sp[1].length()));
						}else{
							compare.setText(OrderConfirm.getOrderPrice());
						}
					}
					else {
						if(KnFormat.stringToDouble(OrderConfirm.getOrderPrice()) != 0){
							compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(OrderConfirm.getOrderPrice()),sec.getSecType(),sec.getDecInPrice()));
						}else{
							compare.setText(OrderConfirm.getOrderPrice());
						}
					}
				}
			} else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(KnFormat.getDtoS(OrderConfirm.getMatchVolume(),8));
			} else if (cd.getType().equalsIgnoreCase("Unmatch")) {
				// Any cancelled volume takes the place of the unmatched volume and uses the 'C'
				// colour.
				if (OrderConfirm.getCancelVolume() > 0) {
					compare.compareD('C');
					compare.setText(KnFormat.getDtoS(OrderConfirm.getCancelVolume(),8));
				} else {
					compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
					compare.setText(KnFormat.getDtoS(OrderConfirm.getUnmatchVolume(),8));
				}
			} else if (cd.getType().equalsIgnoreCase("PublishVolume")) {				
				publish_vol	= OrderConfirm.getPublishVolume();
				// Under the offer-publish style, this column shows the offer publish volume
				// instead.
				if (isOffer_Publish_Style())
					publish_vol	= OrderConfirm.getOfferPublishVol();
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(KnFormat.getDtoS(publish_vol,8));
			} else if (cd.getType().equalsIgnoreCase("Account")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getAccID());
			} else if (cd.getType().equalsIgnoreCase("ENTRY_ID")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getEnterID());
			} else if (cd.getType().equalsIgnoreCase("AcctType")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getAccountType());
			} else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
				compare.notCompare();
				compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(OrderConfirm.getStatusCode()));
			} else if (cd.getType().equalsIgnoreCase("TTF")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getTrusteeID());
			} else if (cd.getType().equalsIgnoreCase("OrderType")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getSETOrderType());
			} else if (cd.getType().equalsIgnoreCase("ServiceType")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getServiceType());
			} else if (cd.getType().equalsIgnoreCase("Entry")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				// Left-pads the entry ID to four characters: "AB" has trimmed length 2, so "
				// ".substring(2) gives two spaces and the cell reads "  AB". An ID longer than
				// four characters throws here, and the catch below skips painting this cell.
				compare.setText("    ".substring(OrderConfirm.getEnterID().trim().length()) + OrderConfirm.getEnterID());
			} else if (cd.getType().equalsIgnoreCase("OrderTime")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setTime(OrderConfirm.getOrderTime());
			} else if (cd.getType().equalsIgnoreCase("Status")) {
				
			// For SBL styles 2, 3 and 4 the SBL status comes first: W is white, R gray, C green.
			// Only otherwise does status code 4 or the side choose the colour.
			if (!StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2")||SBL_style.equalsIgnoreCase("3")||SBL_style.equalsIgnoreCase("4"))){
					if(  OrderConfirm.getStatusSBL() == 'W' )
						compare.setForeground( Color.white );

					else if(  OrderConfirm.getStatusSBL() == 'R' )
						compare.setForeground( Color.gray );

					else if(  OrderConfirm.getStatusSBL() == 'C' )
						compare.setForeground( Color.green );

					else if( OrderConfirm.getStatusCode() == 4 ) 
					// status code 4 is coloured as approved
						compare.compareD('A');
					else
					compare.compareD(OrderConfirm.getSide());
						
			}else{
					
						if(OrderConfirm.getStatusCode() == 4  )
								// status code 4 is coloured as approved
							compare.compareD('A');
						else
							compare.compareD(OrderConfirm.getSide());
						}				
					
				// The applet's schema decides how the status text is translated.
				int Schema = this.getScreen().getApplet().getSchema();
				// Status code 4 is translated as "A" and padded with two trailing spaces.
				if (OrderConfirm.getStatusCode() == 4 )
				{
					String approve = SOrderBrowseViewerPanel.translateStatus(Schema,"A",OrderConfirm.getQuote());
					compare.setText(approve+ "  ");					
				}
				else
					compare.setText(SOrderBrowseViewerPanel.translateStatus(Schema,OrderConfirm.getStatus(),OrderConfirm.getQuote()));
			} else if (cd.getType().equalsIgnoreCase("Quote")) {
					
			// Under SBL styles 2 to 4, an SBL status other than W, R or C sets no colour for this
			// cell.
			if (!StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2")||SBL_style.equalsIgnoreCase("3")||SBL_style.equalsIgnoreCase("4"))){
					if(  OrderConfirm.getStatusSBL() == 'W' )
							compare.setForeground( Color.white );
						else if(  OrderConfirm.getStatusSBL() == 'R' )
							compare.setForeground( Color.gray );
						else if(  OrderConfirm.getStatusSBL() == 'C' )
							compare.setForeground( Color.green );	
			}else{
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
			}
					compare.setText(OrderConfirm.getQuote());
					
				
			} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()),'S',sec.getDecInPrice()));
			} else if (cd.getType().equalsIgnoreCase("BrokerID")) {
				compare.notCompare();
				compare.setText(KnFormat.getLong(OrderConfirm.getBrokerNo(),0));
			} else if (cd.getType().equalsIgnoreCase("BrokerOrderNumber")) {
				compare.compareM(KNDate.isMorning(OrderConfirm.getOrderTime()));
				compare.setText(KnFormat.getLong(OrderConfirm.getBrokerOrderNo(),0));
			} else if (cd.getType().equalsIgnoreCase("Reason")) {
				compare.notCompare();
				compare.setText(decodeReason(OrderConfirm.getSide(),OrderConfirm.getStatus()));
			} else if (cd.getType().equalsIgnoreCase("Condition")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getCondition());
			} else if (cd.getType().equalsIgnoreCase("BranchCode")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getBranchCode());
			} else if (cd.getType().equalsIgnoreCase("CLORDERID")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getClOrderID());
			}else if (cd.getType().equalsIgnoreCase("Offerpublish")) {				
				publish_vol	= OrderConfirm.getPublishVolume();
				// A publish volume of zero falls back to the full order volume.
				if(publish_vol == 0)
					publish_vol = OrderConfirm.getVolume();
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(KnFormat.getDtoS(publish_vol,8));
			}else if (cd.getType().equalsIgnoreCase("MarketOrderNo")) {
					compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getMktOrderNo());
			} else if (cd.getType().equalsIgnoreCase("Date")) {
						compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
						// Only conditions D and C carry a GT date; every other condition leaves
						// the cell empty.
						if(OrderConfirm.getCondition() == 'D' || OrderConfirm.getCondition() == 'C') {
					        compare.setText(ConvertDate(OrderConfirm.getGtDate()) );
						} else {
							compare.setText("");
						}
			} else if (cd.getType().equalsIgnoreCase("Value")) {
							compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);							
							String[] sp = FieldsList.list(OrderConfirm.getOrderValue()+"",'.');	
							// The number of digits after the point in the value's text sets the
							// decimals shown, so a value written as "1500.25" keeps two decimals.
							compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(OrderConfirm.getOrderValue()),sp[1].length()));
			}
			// Runs for every column, including a type matched by no branch above.
			compare.displayField(this.getOrderConfirmGrid(),row,col);
		}catch(Exception e){
			IFisSystem.println("Exception at displayOrderComfirm");
			IFisSystem.println(e);
		}
	}//for
}

/**
 * Turns ddMMyy into dd/MM/yyyy, e.g. "150324" becomes "15/03/2024". The two-digit year resolves
 * within 80 years before and 20 after the present, and lenient parsing rolls an out-of-range day
 * over into the next month. Text that fails to parse, including text shorter than four characters,
 * comes back unchanged.
 */
private String ConvertDate(String gtdDate) {
    if (StringUtils.blank(gtdDate))
        return "";

    // ddMMyy is turned into dd/MM/yyyy
    try
    {
        String day = gtdDate.substring(0, 2);
        String month = gtdDate.substring(2, 4);
        String year = gtdDate.substring(4);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);
        Date dd = sdf.parse(day+"/"+month+"/"+year);
        
        sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formatDate = sdf.format(dd);
        System.out.println("gtdDate = ["+gtdDate+"] Convert to Date =[" + formatDate + "]");
        return formatDate;
    }
    catch (Exception e)
    {
        e.printStackTrace();
        return gtdDate;
    }   
    
}

}
