package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.AVa;
import com.fs.fisweb.order.msg.order_web.A_6;
import com.fs.fisweb.order.msg.order_web.A_7;
import com.fs.fisweb.order.msg.order_web.A_8;
import com.fs.fisweb.order.msg.order_web.SVa;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Font;
import java.awt.Label;

/**
 * Basket order entry panel that writes order confirmations into grid rows and builds the request
 * messages for the current user. It also implements ColumnSelectable, so the key grid's layout
 * follows the column list.
 */
public class BasketOrderEntryPanel extends BaseOrderPanel implements ColumnSelectable
{
    private Label ivjAvailLabel = null;
    
    /**
     * A single DPCompare is reused for every cell. Each cell therefore sets its compare mode, then
     * its text, then calls displayField, so no state carries over from the previous cell.
     */
    private DPCompare compare = null;
    private int row = 0;

    /**
     * Fills one key-grid row, choosing each cell by the column's type name, matched
     * case-insensitively. A null column entry stops the loop, so later columns stay as they were.
     * Any exception ends the row the same way and is ignored.
     */
    public void displayKeyOrder(int row, OrdersConfirmT orderConfirm)
    {
        ColumnData cd = null;
        try
        {      
            // The symbol is normalised before lookup. The price and match-price cells read
            // decimals and type from this Securities.
            Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.toNormalStock(orderConfirm.getSecSymbol()));
            for(int col = 0;col<getColumnList().size(); col++)
            {
                cd = getColumnList().getColumnData(col);
                if(cd == null)
                    return;
                
                if(cd.getType().equalsIgnoreCase("OrderNumber"))
                {
                    compare.compareM( KNDate.isMorning(orderConfirm.getOrderTime()));
                    compare.setText(String.valueOf(orderConfirm.getOrderNo()));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("PutThroughFlag"))
                {
                    compare.compareD('P');
                    compare.setText(String.valueOf(orderConfirm.getOrderType()));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("Side"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(getBuySell(orderConfirm.getSide()));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("Symbol"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getSecSymbol());
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                
                else if(cd.getType().equalsIgnoreCase("OrderVolume"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(KnFormat.getDtoS(orderConfirm.getVolume(),8));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("OrderPrice"))
                { 
                	
                    // A nonzero volume with a price that parses to zero takes the 'A' compare key.
                    // Otherwise the order's side is used.
                    if(orderConfirm.getVolume()!= 0 && KnFormat.stringToDouble(orderConfirm.getOrderPrice()) == 0)
                    {
                        compare.compareD('A');
                        if(orderConfirm.isOrderPutthrough())
                        {
                        	// A put-through price keeps as many decimals as it was sent with. For
                        	// example, "12.50" splits into "12" and "50", so 12.5 is shown with 2
                        	// decimals. Text that is blank or has no dot is shown trimmed as it
                        	// is.
                        	if((StringUtils.blank(orderConfirm.getOrderPrice().trim()) == false)&&(orderConfirm.getOrderPrice().trim().indexOf(".") != -1)){
                    			String []sp = FieldsList.list(orderConfirm.getOrderPrice().trim(),'.');
                             compare.setText(KnFormat.getDouble(KnFormat.stringToDouble((orderConfirm.getOrderPrice().trim())),sp[1].length()));
                        	}
                             else{
                                compare.setText(orderConfirm.getOrderPrice().trim());
                             }
                        }
                        else{
                        	if(KnFormat.stringToDouble(orderConfirm.getOrderPrice().trim())!=0)
                        		compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getOrderPrice().trim()), sec.getSecType(),sec.getDecInPrice()));
                        	else 
                        		compare.setText(orderConfirm.getOrderPrice().trim());
                        }
                    }
                    else
                    {
                        compare.compareD(orderConfirm.getSide());
                        // A space order type marks a normal trade and shows the order price. Any
                        // other type shows the deal price.
                        if(orderConfirm.getOrderType()!=' ') // not normal trade
                        {
                           
                            if(orderConfirm.isOrderPutthrough())
                            {
                            	if((StringUtils.blank(orderConfirm.getShowDealPrice().trim()) == false)&&(orderConfirm.getShowDealPrice().trim().indexOf(".") != -1)){
                          			String []sp = FieldsList.list(orderConfirm.getShowDealPrice().trim(),'.');
                                   compare.setText(KnFormat.getDouble(KnFormat.stringToDouble((orderConfirm.getShowDealPrice().trim())),sp[1].length()));
                              	}
                                   else{
                                      compare.setText(orderConfirm.getOrderPrice().trim());
                                   }
                            }
                            else 
                            {
                            	// A zero deal price is formatted with the 'S' style, not
                            	// getPriceDR, so it still shows the security's decimals.
                            	if(KnFormat.stringToDouble(orderConfirm.getShowDealPrice())!=0)
                            		compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getShowDealPrice().trim()), sec.getSecType(),sec.getDecInPrice()));
                            	else
                            		compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()), 'S',sec.getDecInPrice()));
                            }
                        }
                        else //normal trade
                        {
                            if(orderConfirm.isOrderPutthrough())
                            {
                            	if((StringUtils.blank(orderConfirm.getOrderPrice().trim()) == false)&&(orderConfirm.getOrderPrice().trim().indexOf(".") != -1)){
                        			String []sp = FieldsList.list(orderConfirm.getOrderPrice().trim(),'.');
                                 compare.setText(KnFormat.getDouble(KnFormat.stringToDouble((orderConfirm.getOrderPrice().trim())),sp[1].length()));
                            	}
                                 else{
                                    compare.setText(orderConfirm.getOrderPrice().trim());
                                 }
                            }
                            else 
                            {
                            	if(KnFormat.stringToDouble(orderConfirm.getOrderPrice())!=0)
                            		compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getOrderPrice().trim()), sec.getSecType(),sec.getDecInPrice()));
                            	else
                            		compare.setText(orderConfirm.getOrderPrice());
                            } 
                        	
                        }
                    }
                    compare.displayField(getbasketOrderEntryGrid(),row,col);	
                }
                else if(cd.getType().equalsIgnoreCase("Status"))
                {
                        // Status code 4 is shown as the translation of "A" rather than the order's
                        // own status, padded with two spaces, under the 'A' compare key.
                        if(orderConfirm.getStatusCode() == 4)
                            compare.compareD('A');
                        else
                            compare.compareD(orderConfirm.getSide());
                        
                        int schema = getScreen().getApplet().getSchema();
                        if(orderConfirm.getStatusCode()==4) // condition status (4)
                            {
                            	String approve =SOrderBrowseViewerPanel.translateStatus(schema,"A",orderConfirm.getQuote());
                        	    compare.setText(approve+"  ");
                            }
                            else
                            {
                                compare.setText(SOrderBrowseViewerPanel.translateStatus(schema,orderConfirm.getStatus(),orderConfirm.getQuote()));
                            }
                        compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("TotalMatch"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(KnFormat.getDtoS(orderConfirm.getMatchVolume(),8));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("Unmatch"))
                {
                    // A nonzero cancel volume replaces the unmatched volume in this cell and uses
                    // the 'C' compare key.
                    if(orderConfirm.getCancelVolume()>0)
                    {
                        compare.compareD('C');
                        compare.setText(KnFormat.getDtoS(orderConfirm.getCancelVolume(),8));
                    }
                    else
                    {
                        compare.compareD(orderConfirm.getSide());
                        compare.setText(KnFormat.getDtoS(orderConfirm.getUnmatchVolume(),8));
                    }
                    
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("PublishVolume"))
                {
                    compare.compareD(orderConfirm.getSide());
                    // A zero publish volume leaves the cell blank instead of showing 0.
                    if(orderConfirm.getPublishVolume()==0)
                        compare.setText("");
                    else
                        compare.setText(KnFormat.getDtoS(orderConfirm.getPublishVolume(),8));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("OrderStatus"))
                {
                    // The order-status text is looked up by status code and is drawn without
                    // comparison.
                    compare.notCompare();
                    compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(orderConfirm.getStatusCode()));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("TTF"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getTrusteeID());
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                
                 else if(cd.getType().equalsIgnoreCase("OrderType")|| cd.getType().equalsIgnoreCase("OrderTypeText"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getSETOrderType());  
                    compare.displayField(getbasketOrderEntryGrid(),row,col);  
                 }
                 else if(cd.getType().equalsIgnoreCase("ServiceType"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getServiceType());    
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                 }
                
                 else if(cd.getType().equalsIgnoreCase("Condition"))
                 {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getCondition());  
                    compare.displayField(getbasketOrderEntryGrid(),row,col);  
                 }
                else if(cd.getType().equalsIgnoreCase("ConditionText"))
                 {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(getCondition(orderConfirm.getCondition()));   
                    compare.displayField(getbasketOrderEntryGrid(),row,col); 
                 }
                
                 else if(cd.getType().equalsIgnoreCase("Entry"))
                 {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getEnterID());    
                    compare.displayField(getbasketOrderEntryGrid(),row,col);  
                 }
                 else if(cd.getType().equalsIgnoreCase("OrderTime"))
                 {
                    compare.compareD(orderConfirm.getSide());
                    compare.setTime(orderConfirm.getOrderTime());
                    compare.displayField(getbasketOrderEntryGrid(),row,col);  
                 }
                 else if(cd.getType().equalsIgnoreCase("Quote"))
                 {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getQuote());
                    compare.displayField(getbasketOrderEntryGrid(),row,col);  
                 }
                 else if(cd.getType().equalsIgnoreCase("MatchPrice"))
                 {
                	
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()),'S',sec.getDecInPrice()));
                    compare.displayField(getbasketOrderEntryGrid(), row, col);
                 }
                 else if(cd.getType().equalsIgnoreCase("BrokerID"))
                 {
                     // The broker number is drawn without comparison. The broker order number that
                     // follows uses the same morning test as the order number.
                     compare.notCompare();
                     compare.setText(KnFormat.getLong(orderConfirm.getBrokerNo(),0));
                     compare.displayField(getbasketOrderEntryGrid(),row,col);
                 }
                 else if(cd.getType().equalsIgnoreCase("BrokerOrderNumber"))
                 {
                     compare.compareM( KNDate.isMorning(orderConfirm.getOrderTime()));
                     compare.setText(KnFormat.getLong(orderConfirm.getBrokerOrderNo(),0));
                     compare.displayField(getbasketOrderEntryGrid(),row,col);
                 }
            }
        }
        
        catch(Exception ex)
        {
            // display errors are ignored
        }
    }

    /**
     * Redraws only when the requested page differs from the current one.
     */
    public void displayPage(int page)
    {
        if(page!=getPage())
        {
            showPage(page);
        }
    }
    
    /**
     * Fills one view-grid row in a fixed column order. Each block writes to column i and then
     * increments it, so blocks must stay in the grid's column order. The column list is not
     * consulted here, and nothing catches an exception.
     */
    public void displayViewOrder(int row, OrdersConfirmT orderConfirm)
    {
        int i = 0;
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.toNormalStock(orderConfirm.getSecSymbol()));
             //Order Number
            compare.compareM(KNDate.isMorning(orderConfirm.getOrderTime()));
            compare.setText(String.valueOf(orderConfirm.getOrderNo()));
            compare.displayField(getviewOrderGrid(),row,i++);
            //PutThrough
            compare.compareD('P');
            compare.setText(String.valueOf(orderConfirm.getOrderType()));
            compare.displayField(getviewOrderGrid(),row,i++);
            //Side
            compare.compareD(orderConfirm.getSide());
            // The side is written as it is here, while the key grid converts it with getBuySell.
            compare.setText(orderConfirm.getSide());
            compare.displayField(getviewOrderGrid(),row,i++);
            //Symbol
            compare.compareD(orderConfirm.getSide());
            compare.setText(orderConfirm.getSecSymbol());
            compare.displayField(getviewOrderGrid(),row,i++);
            //Order Volume
            compare.compareD(orderConfirm.getSide());
            compare.setText(KnFormat.getDtoS(orderConfirm.getVolume(),8));
            compare.displayField(getviewOrderGrid(),row,i++);
            //Order Price
            if(orderConfirm.getVolume()!= 0 && KnFormat.stringToDouble(orderConfirm.getOrderPrice()) == 0)
            {
                compare.compareD('A');
                if(orderConfirm.isOrderPutthrough())
                {
                    compare.setText(orderConfirm.getOrderPrice().trim());
                }
                else{
                	if(KnFormat.stringToDouble(orderConfirm.getOrderPrice().trim())!=0)
                		compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getOrderPrice().trim()), sec.getSecType(),sec.getDecInPrice()));
                	else
                		compare.setText(orderConfirm.getOrderPrice().trim());
                }
            }
            else
            {
                compare.compareD(orderConfirm.getSide());
                if(orderConfirm.getOrderType()!=' ') // not normal trade
                {
                    if(orderConfirm.isOrderPutthrough())
                    {
                        // Put-through deal prices use the put-through decimal count, not the
                        // normal one.
                        compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()),'S',sec.getPtdDecInPrice()));
                    }
                    else {
						if(KnFormat.stringToDouble(orderConfirm.getShowDealPrice())!=0)
							compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()), sec.getSecType(),sec.getDecInPrice()));
						else
							compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()), 'S',sec.getDecInPrice()));
                    }
                }
                else //normal trade
                {
                    if(orderConfirm.isOrderPutthrough())
                    {
                        compare.setText(orderConfirm.getOrderPrice());
                    }
                    else {
						if(KnFormat.stringToDouble(orderConfirm.getOrderPrice())!=0)
							compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getOrderPrice()), sec.getSecType(),sec.getDecInPrice()));
						else 
							compare.setText(orderConfirm.getOrderPrice().trim());
					}
                }
            }
            compare.displayField(getviewOrderGrid(),row,i++);
            //TotalMatch
            compare.compareD(orderConfirm.getSide());
            compare.setText(KnFormat.getDtoS(orderConfirm.getMatchVolume(),8));
            compare.displayField(getviewOrderGrid(),row,i++);
            //Unmatch
            if(orderConfirm.getCancelVolume()>0)
            {
                compare.compareD('C');
                compare.setText(KnFormat.getDtoS(orderConfirm.getCancelVolume(),8));
            }
            else
            {
                compare.compareD(orderConfirm.getSide());
                compare.setText(KnFormat.getDtoS(orderConfirm.getUnmatchVolume(),8));
            }
            compare.displayField(getviewOrderGrid(),row,i++);
            //Publish Volume
            compare.compareD(orderConfirm.getSide());
            if(orderConfirm.getPublishVolume()==0)
                compare.setText("");
            else
                compare.setText(KnFormat.getDtoS(orderConfirm.getPublishVolume(),8));
            compare.displayField(getviewOrderGrid(),row,i++);
            //status
            if(orderConfirm.getStatusCode() == 4)
                compare.compareD('A');
            else
                compare.compareD(orderConfirm.getSide());
            int schema = getScreen().getApplet().getSchema();
            if(orderConfirm.getStatusCode()==4) // condition status
            {
            	String approve =SOrderBrowseViewerPanel.translateStatus(schema,"A",orderConfirm.getQuote());
        	    compare.setText(approve+"  ");
            }
            else
            {
                compare.setText(SOrderBrowseViewerPanel.translateStatus(schema,orderConfirm.getStatus(),orderConfirm.getQuote()));
            }
            compare.displayField(getviewOrderGrid(),row,i++);
            //Order Type
            compare.compareD(orderConfirm.getSide());
            compare.setText(orderConfirm.getSETOrderType());
            compare.displayField(getviewOrderGrid(),row,i++);
            //Quote
            compare.compareD(orderConfirm.getSide());
            compare.setText(orderConfirm.getQuote());
            compare.displayField(getviewOrderGrid(),row,i++);
            //Service Type
            compare.compareD(orderConfirm.getSide());
            compare.setText(orderConfirm.getServiceType());
            compare.displayField(getviewOrderGrid(),row,i++);
            //Entry
            compare.compareD(orderConfirm.getSide());
            compare.setText(orderConfirm.getEnterID());
            compare.displayField(getviewOrderGrid(),row,i++);
            //By Time
            compare.compareD(orderConfirm.getSide());
            compare.setTime(orderConfirm.getOrderTime());
            compare.displayField(getviewOrderGrid(),row,i++);
            // Condition
	        compare.compareD(orderConfirm.getSide());
	        compare.setText(orderConfirm.getCondition());
	        compare.displayField(getviewOrderGrid(), row, i++);
	        //Broker ID
	        compare.notCompare();
	        compare.setText(KnFormat.getLong(orderConfirm.getBrokerNo(),0));
	        compare.displayField(getviewOrderGrid(),row,i++);
	        //Broker Order Number
	        compare.compareM(KNDate.isMorning(orderConfirm.getOrderTime()));
	        compare.setText(KnFormat.getLong(orderConfirm.getBrokerOrderNo(),0));
	        compare.displayField(getviewOrderGrid(),row,i++);
    }
    
    /**
     * Moves focus out of the basket entry at index. The object order is created first if it is
     * missing, so that the value copy, state check and grid update have something to work on.
     */
    public void doTab( int index, int state )
    {
        if (getOrderBasket().getObjectOrder( index ) == null)
        	getOrderBasket().addObjectOrder( index );
        setObjectOrderValue();
        checkStateBeforeGoToOther( index );
        setOrderValueToGrid();  
        // Error messages are set for the panel's row field, not for index.
        setGridCellErrorMsg( row );
        // totals are recalculated only for states 1006 and 1007
        if ( state == 1006 ||
                state == 1007 )
        {
            setTotalAmount();
        }
        // Focus moves to the send button after the text field is hidden.
        hideText();
        getsendButton().requestFocus();
    }
    
    /**
     * Scans as many positions as the grid has columns, reading each from the column list, so both
     * must be the same length. Returns -1 if no type matches.
     */
    public int findColumn(String columnName)
    {
        for(int i=0;i<getbasketOrderEntryGrid().getNumberOfColumns();i++)
        {
            ColumnData cd = getColumnList().getColumnData(i);
            if(cd.getType().equalsIgnoreCase(columnName))
                return i;
        }
        return -1;
    }
    
    /**
     * Pages are numbered from 1 and their index ranges are inclusive at both ends. Returns 0 when
     * the index falls on no page.
     */
    public int findPageFromIndex(int index)
    {
        int start = 0;
        int end = 0;
        for(int i=1;i<=getPageCount();i++)
        {
            start = getStartIndexInPage(i);
            end = getEndIndexInPage(i);
            if(index>=start &&index<=end)
                return i;
        }
        return 0;
    }
   
    private A_6 generateA_6()
    {
        // A_6 carries the current user's ID and user type. The A_7 and A_8 builders below use the
        // user ID as the enter ID.
        User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
        
        A_6 a_6 = new A_6(getScreen());
        a_6.setUserID(user.getUserID());
        a_6.setUserType(user.getUserType());
        a_6.setRequest();
        return a_6;
    }
    
    
      private A_7 generateA_7()
    {
        User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
        A_7 a_7 = new A_7(getScreen());
        a_7.setEnterID(user.getUserID());
        // The basket number is sent as text.
        a_7.setBasketNo(getOrderBasket().getBasketNo()+"");
        a_7.setRequest();
        return a_7;
    }  
    
    
    
      private A_8 generateA_8()
    {
        User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
        A_8 a_8 = new A_8(getScreen());
        a_8.setEnterID(user.getUserID());
        // The customer ID is taken from the entry field with surrounding whitespace removed.
        a_8.setCustID(getcustIDText().getText().trim());
        a_8.setRequest();
        return a_8;
    }
     
  
    
    /**
     * Builds the available-credit request. A single-collateral credit user gets the SVa form, and
     * every other user gets a plain AVa. Both take the trimmed basket account ID.
     */
    private AVa generateAVa()
    {
        User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
      
        AVa ava = null;
        
        if (user.isCreditTypeSingleCollate())   
            ava = new SVa(getScreen());	
        else
            ava = new AVa(getScreen()); 	
        
       
        ava.setAccID(getOrderBasket().getAccountID().trim());
	ava.setRequest();
        return ava;
    }   
    
        /**
     * Return the AvailLabel property value.
     * @return java.awt.Label
     */
    private Label getAvailLabel()
    {
        // Created lazily on first use and reused after that. If creation throws, handleException
        // is called and the field may still be null.
        if (ivjAvailLabel == null) 
        {
            try 
            {
                ivjAvailLabel = new java.awt.Label();
                ivjAvailLabel.setName("AvailLabel");
                // Style 1 is Font.BOLD.
                ivjAvailLabel.setFont(new java.awt.Font("dialog", 1, 12));
                ivjAvailLabel.setText("Available Credit : ");
                ivjAvailLabel.setBounds(30, 50, 110, 20);
            } 
            catch (java.lang.Throwable ivjExc) 
            {
                handleException(ivjExc);
            }
        }
        return ivjAvailLabel;
    } 
    
}
