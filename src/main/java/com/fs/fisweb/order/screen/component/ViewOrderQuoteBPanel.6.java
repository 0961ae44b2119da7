package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.ABV;
import com.fs.fisweb.order.msg.order_web.ACe;
import com.fs.fisweb.order.msg.order_web.ACt;
import com.fs.fisweb.order.msg.order_web.AT1;
import com.fs.fisweb.order.msg.order_web.A_1;
import com.fs.fisweb.order.msg.order_web.A_2;
import com.fs.fisweb.order.msg.order_web.A_3;
import com.fs.fisweb.order.msg.order_web.A_A;
import com.fs.fisweb.order.msg.order_web.Oce;
import com.fs.fisweb.order.msg.order_web.Oct;
import com.fs.fisweb.order.msg.order_web.Oht;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Toolkit;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener
	, ComponentListener
{
	private char mode = 'N';
	private boolean noAccountFilter = false;
	private boolean useCrossServiceType = false;
	private boolean SpecificOrderNumberFilter = true;
	private boolean HideCheckBox;
	public int col_acc;
	public boolean ConfirmSendOrder = false;
	private int CountOrder = 0;
	private long CheckstatusX = 0L;
	private boolean sendMsgCheckChgAccount = false;
	private boolean sendMsgCheckLocalCutForeign = false;

    // ............................................................................
    // functional part
    // ............................................................................

	public void entryText_KeyPressed(KeyEvent e)
	{
       if (checkKeyDigit(e) == true) {
          switch(e.getKeyCode())
          {
             case KeyEvent.VK_LEFT:
                this.requestFocusTF(this.getPreviousTFName("Entry"));
                break;
             case KeyEvent.VK_RIGHT:
                this.requestFocusTF(this.getNextTFName("Entry"));
                break;
             case KeyEvent.VK_TAB:
            	// In mode 'C', Tab does not move focus between entry fields.
            	if(this.mode!='C'){
            		if(e.getModifiers() != KeyEvent.SHIFT_MASK)
            			this.requestFocusTF(this.getNextTFName("Entry"));
            		else
            			this.requestFocusTF(this.getPreviousTFName("Entry"));
            	}
            		break;
             default:
                break;
          }
       } else {
       	// A rejected key beeps and is consumed. Up and Down are still handled below, because
       	// filterCommandKeyPressed runs for every key.
       	Toolkit.getDefaultToolkit().beep();
   		 e.consume();
       }

       filterCommandKeyPressed(e);

	}
	private void filterCommandKeyPressed(KeyEvent e)
	{
		switch(e.getKeyCode())
		{
			case KeyEvent.VK_UP:
				// Up and Down move the grid row only in mode 'C`, with rows present and the check
				// box shown.
				if(this.getMode()=='C' && this.getDataCount()>0 && HideCheckBox == false){
					this.prevRow();
					getOrderConfirmGrid().requestFocus();
				}
				break;
			case KeyEvent.VK_DOWN:
				if(this.getMode()=='C' && this.getDataCount()>0 && HideCheckBox == false){
					this.nextRow();
					getOrderConfirmGrid().requestFocus();
				}
				break;
			default:break;
		}
	}
	private void focusOrderConfirmGrid()
	{
		 	this.getShow3PricePanel().setSecSymbol("");
		 	this.getmarket5PriceInfoPanel().setSecSymbol("");
			this.hideMarket5Price();
			this.setRepaint(false);
	     	this.displayOrderComfirm(this.getOrderConfirm(this.getSelectedRow()), this.getSelectedRow());
	     	this.setRepaint(true);
	        this.setVisibleTextChange();
	        this.getOrderConfirmGrid().requestFocus();
	        // Returning focus to the grid drops any pending send confirmation.
	        ConfirmSendOrder=false;
	}
	public A_1 generateA_1()
	{
        A_1 msg = new A_1(this.getScreen());
        msg.setCustID(this.getGridCell(col_acc).trim());
        msg.setStockSymbol(this.getOrderConfirm(this.getSelectedRow()).getSecSymbol());
        // Set whenever this message is built. Nothing in this method clears it.
        this.sendMsgCheckLocalCutForeign = true;
        return msg;
	}
	public A_2 generateA_2()
	{
		 A_2 msg = new A_2(this.getScreen());
		 OrdersConfirmT ord = MsgManager.getInstance().getApplet().getOrderObject();
		 if(ord!=null && ord.getInstruction()!=null)
		 {
			 // Returns null when there is no order object, no instruction, or a blank instruction
			 // number. Callers must treat null as nothing to send.
			 if (StringUtils.blank(ord.getInstruction().getInstructNo())) return null;

			 msg.setInstructionNo(ord.getInstruction().getInstructNo());

			 User user= this.getScreen().getApplet().getMsgM().getCurrentUser();
		     msg.setTraderID(user.getUserID());
			 msg.setAccountID(ord.getInstruction().getAccount());
		     msg.setSide(ord.getInstruction().getSide());
		     msg.setStock(ord.getInstruction().getStock());
		     msg.setTrustee(ord.getInstruction().getTTF());
		     msg.setRequest();
		     return msg;
		}
		else	return null;

	}
	public A_3 generateA_3()
	{
		A_3 msg = new A_3(this.getScreen());
		msg.setCountOrder(this.CountOrder) ;
		String tmpOrderNo="";
		int i=0;
		for( i=0;i<this.CountOrder;i++){
			// Builds a comma-led list of the first CountOrder order numbers, with the changed
			// order replaced by CheckstatusX. Example: orders 101, 102 and 103, with 102 changed
			// and CheckstatusX 500, give ",101,500,103".
			if(this.getOrderConfirm(i).getOrderNo()==this.getOrderNoChanged()){
				tmpOrderNo +=","+this.CheckstatusX;
			}else{
				tmpOrderNo +=","+this.getOrderConfirm(i).getOrderNo();
			}
		}
		msg.setOrderNoList(tmpOrderNo);
		return msg;
	}
	/**
	 * Builds the order query for one page of `count` rows. After close it is an ACe or ACt,
	 * otherwise an A_A. It returns null for user types other than 'I' and 'T', or when the CL
	 * order ID check below finds nothing to search by.
	 */
	private MessageBase generateAT1(OrdersConfirmT ordCon, int page, int count)
	{
		AT1 at1= null;
		A_A aa= null;
		User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
		// after close the ACe/ACt query is used, otherwise A_A
		switch(user.getUserType())
		{
 				case 'I':
 					if(this.isAfterCloseFlag()== true)
 					{
 						at1= new ACe(this.getScreen());
 						at1.setTraderID(user.getAoID().trim());
 						at1.setAccID(user.getAccID());
 					}
 					else{
 						aa= new A_A(this.getScreen());
 						aa.setTraderID(user.getAoID().trim());
 						aa.setAccID(user.getAccID());
 					}
 				break;
 				case 'T':
 					if(this.isAfterCloseFlag() == true)
 					{
 						at1= new ACt(this.getScreen());
 						at1.setTraderID(user.getUserID().trim());
 					}
 					else
 					{
 						aa= new A_A(this.getScreen());
 						aa.setTraderID(user.getUserID().trim());
 					}
 						if(at1 != null){
							if (this.noAccountFilter)
								at1.setAccID("");
							else
					    		at1.setAccID(ordCon.getAccID());
 						}else{
							if (this.noAccountFilter)
								aa.setAccID("");
							else
					    		aa.setAccID(ordCon.getAccID());
 						}
 				break;
 				default:
 				break;
		}
		if(at1 !=null)
		{
			// A cancelled page with no next request number clears the stored request flag first,
			// so the flag copied below is 0.
			if (this.getPageCancel() == 1 && this.getNextRequestNo() == 0)
    			this.setRequestFlag(0);
			at1.setPage(page);
			// On page 1, a non-zero order number with the specific-order filter off becomes the
			// start request number with flag 1, and the order number is sent as 0. Later pages
			// reuse the stored request number and flag.
			int tmpOrderNo = (int)ordCon.getOrderNo();
			if (tmpOrderNo != 0 && !this.SpecificOrderNumberFilter)
			{
		    	at1.setOrderNo(0);
		    	if(page == 1)
		    	{
		    		at1.setRequestNo(tmpOrderNo);
					at1.setRequestFlag(1);
		    	}
		    	else
		    	{
		    		at1.setRequestNo(this.getRequestNo());
					at1.setRequestFlag(this.getRequestFlag());
		    	}

		   	}
		   	else
		   	{
		   		if(page == 1)
		   		{
		   			at1.setOrderNo(ordCon.getOrderNo());
		   			at1.setRequestNo(0);
		   		}
		   		else
		   		{
		   			at1.setOrderNo(ordCon.getOrderNo());
		   			at1.setRequestNo(this.getRequestNo());
		   		}
		   		at1.setRequestFlag(this.getRequestFlag());
		   	}
			at1.setItemPerPage(count);
			at1.setEnterID(ordCon.getEnterID());
			at1.setStockSym(ordCon.getSecSymbol());
		    // The price is sent in upper case, and getOrderPrice() must not be null.
		    at1.setPrice(ordCon.getOrderPrice().toUpperCase());
		    at1.setSide(ordCon.getSide());
		    if( getMode() == 'B')
		    		at1.setStatus("CAO");
		    else if (this.isDefaultFilterStatus())
			{
				// Under the default filter, a blank status and "All" both send an empty status.
				// Under the open-all filter, a blank status sends "o" instead. getStatus() must
				// not be null here.
				if(ordCon.getStatus().trim().equalsIgnoreCase(""))
					at1.setStatus("");
				else if(ordCon.getStatus().equalsIgnoreCase("All"))
					at1.setStatus("");
				else
					at1.setStatus(ordCon.getStatus());
			}
			else if (this.isCanFilterStatusOpenAll())
			{
				if(ordCon.getStatus().trim().equalsIgnoreCase(""))
					at1.setStatus("o");
				else if(ordCon.getStatus().equalsIgnoreCase("All"))
					at1.setStatus("");
				else
					at1.setStatus(ordCon.getStatus());
			}
			else
		    	at1.setStatus(ordCon.getStatus());
		    // Modes 'C' and 'L' override every status chosen above, so this must stay after the
		    // status chain.
		    if(getMode()=='C' || getMode() == 'L'){
		    	at1.setStatus("CCO");
		    }
		    at1.setQuote(ordCon.getQuote());
		    at1.setPutTrough(ordCon.getPutTrough());

		    char sv = ordCon.getServiceType();
		    // A blank service type sends "D" in mode 'C', unless useCrossServiceType is set, in
		    // which case no service type is set at all. Every other mode sends an empty one.
		    if (sv == ' ')
		    {
		    	 if (this.mode == 'C')
				 {
					if (!this.useCrossServiceType)
						at1.setServiceType("D");
				 }
				 else
					at1.setServiceType("");
		    }
		    else
		    	at1.setServiceType(sv + "");

		    at1.setSubBrk(ordCon.getBrokerOrderNo());
		    at1.setBrokerNo(ordCon.getBrokerNo());
		    at1.setBranchCode(ordCon.getBranchCode());

		    at1.setShowCLOrderID(isShowCLOrderID());

			if(!StringUtils.blank(ordCon.getClOrderID())) {
				at1.setCLOrderID(ordCon.getClOrderID());
			}
			else {
					at1.setCLOrderID("");
			}

			at1.setRequest();

			// With CL order IDs shown and both the CL order ID and the order-number field blank,
			// no message is returned. A filled field with no CL order ID sends "-" as the CL order
			// ID.
			if(isShowCLOrderID()) {
				if(StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
					return null;
				}
				else if(!StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
					at1.setCLOrderID(ordCon.getClOrderID());
					at1.setOrderNo(ordCon.getOrderNo());
				}
				else if(StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
					at1.setCLOrderID("-");
					at1.setOrderNo(ordCon.getOrderNo());
				}
				else if(!StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
					at1.setCLOrderID(ordCon.getClOrderID());
					at1.setOrderNo(ordCon.getOrderNo());
				}
			}

			// Outside OMS mode the instruction number is a single space. In OMS mode it is set
			// only when the order carries an instruction.
			if(isModeOMS()){
				if(ordCon.getInstruction() != null)
					at1.setInstructionNo(ordCon.getInstruction().getInstructNo());
			} else {
				at1.setInstructionNo(" ");
			}
			at1.setOrderType(ordCon.getSETOrderType());
			at1.setConditon(getCondition());
			return at1;
		}
		else if(aa != null)
		{
			if (this.getPageCancel() == 1 && this.getNextRequestNo() == 0)
    			this.setRequestFlag(0);
			aa.setPage(page);
			int tmpOrderNo = (int)ordCon.getOrderNo();
			if (tmpOrderNo != 0 && !this.SpecificOrderNumberFilter)
			{
		    	aa.setOrderNo(0);
		    	if(page == 1)
		    	{
		    		aa.setRequestNo(tmpOrderNo);
					aa.setRequestFlag(1);
		    	}
		    	else
		    	{
		    		aa.setRequestNo(this.getRequestNo());
					aa.setRequestFlag(this.getRequestFlag());
		    	}

		    }
		    else
			{
				if(page == 1)
				{
					aa.setOrderNo(ordCon.getOrderNo());
					aa.setRequestNo(0);
				}
				else
				{
					aa.setOrderNo(ordCon.getOrderNo());
					aa.setRequestNo(this.getRequestNo());
				}
				aa.setRequestFlag(this.getRequestFlag());
			}
			aa.setItemPerPage( count);
			aa.setEnterID(ordCon.getEnterID());
			aa.setStockSym(ordCon.getSecSymbol());
		    aa.setPrice(ordCon.getOrderPrice().toUpperCase());
		    aa.setSide(ordCon.getSide());
		    if( getMode() == 'B')
		    	aa.setStatus("CAO");
		    else if (this.isDefaultFilterStatus())
			{
				if(ordCon.getStatus().trim().equalsIgnoreCase(""))
					aa.setStatus("");
				else if(ordCon.getStatus().equalsIgnoreCase("All"))
					aa.setStatus("");
				else
					aa.setStatus(ordCon.getStatus());
			}
			else if (this.isCanFilterStatusOpenAll())
			{
				if(ordCon.getStatus().trim().equalsIgnoreCase(""))
					aa.setStatus("o");
				else if(ordCon.getStatus().equalsIgnoreCase("All"))
					aa.setStatus("");
				else
					aa.setStatus(ordCon.getStatus());
			}
			else
		    	aa.setStatus(ordCon.getStatus());
		    if(getMode()=='C' || getMode() == 'L'){
		    	aa.setStatus("CCO");
		    }
		    // A_A always sends quote 'B', whatever the filter's quote holds.
		    aa.setQuote('B');
		    aa.setPutTrough(ordCon.getPutTrough());

		    char sv = ordCon.getServiceType();
		    if (sv == ' ')
		    {
		    	 if (this.mode == 'C')
				 {
					if (!this.useCrossServiceType)
						aa.setServiceType("D");
				 }
				 else
					aa.setServiceType("");
		    }
		    else
		    	aa.setServiceType(sv + "");

		    aa.setSubBrk(ordCon.getBrokerOrderNo());
		    aa.setBrokerNo(ordCon.getBrokerNo());
		    aa.setBranchCode(ordCon.getBranchCode());

		    aa.setShowCLOrderID(isShowCLOrderID());

			if(!StringUtils.blank(ordCon.getClOrderID())) {
				aa.setCLOrderID(ordCon.getClOrderID());
			}
			else {
					aa.setCLOrderID("");
			}

			aa.setRequest();

			if(isShowCLOrderID()) {
				if(StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
					return null;
				}
				else if(!StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
					aa.setCLOrderID(ordCon.getClOrderID());
					aa.setOrderNo(ordCon.getOrderNo());
				}
				else if(StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
					aa.setCLOrderID("-");
					aa.setOrderNo(ordCon.getOrderNo());
				}
				else if(!StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
					aa.setCLOrderID(ordCon.getClOrderID());
					aa.setOrderNo(ordCon.getOrderNo());
				}
			}

			if(isModeOMS()){
				if(ordCon.getInstruction() != null)
					aa.setInstructionNo(ordCon.getInstruction().getInstructNo());
			} else {
				aa.setInstructionNo(" ");
			}

			aa.setOrderType(ordCon.getSETOrderType());
			aa.setConditon(getCondition());
			return aa;
		}

		return null;
	}
    /**
     * Same paging, status, service-type and CL order ID rules as generateAT1, but always builds an
     * ABV. It returns null only from the CL order ID check.
     */
    private ABV generateABV(OrdersConfirmT ordCon, int page, int count)
    {
    	User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
    	ABV abv = new ABV(this.getScreen());
    	switch(user.getUserType())
		{
	    	case 'I':
	    		abv.setViewverID(user.getAoID().trim());
	    		abv.setReqAccID(user.getAccID());
	    		break;
	    	case 'T':
	    		abv.setViewverID(user.getUserID().trim());
	    		if (this.noAccountFilter)
	    			abv.setReqAccID("");
	    		else
	    			abv.setReqAccID(ordCon.getAccID());
	    	break;
	    	default:
	    		break;
		}
		if (this.getPageCancel() == 1 && this.getNextRequestNo() == 0)
    		this.setRequestFlag(0);
		abv.setReqPage(page);
		int tmpOrderNo = (int)ordCon.getOrderNo();
		if (tmpOrderNo != 0 && !this.SpecificOrderNumberFilter)
		{
		    abv.setReqOrderNo(0);
		    if(page == 1)
		    {
		    	abv.setRequestNo(tmpOrderNo);
				abv.setRequestFlag(1L);
		    }
		    else
		    {
		    	abv.setRequestNo(this.getRequestNo());
				abv.setRequestFlag(this.getRequestFlag());
		    }
		}
		else
		{
			if(page == 1)
			{
				abv.setReqOrderNo(ordCon.getOrderNo());
				abv.setRequestNo(0);
			}
			else
			{
				abv.setReqOrderNo(ordCon.getOrderNo());
				abv.setRequestNo(this.getRequestNo());
			}
			abv.setRequestFlag(this.getRequestFlag());
		}
		abv.setReqPSize(count);
		abv.setReqEnterID(ordCon.getEnterID());
		abv.setReqSymbol(ordCon.getSecSymbol());
	    abv.setReqPrice(ordCon.getOrderPrice().toUpperCase());
	    abv.setReqSide(ordCon.getSide());
	    if( getMode() == 'B')
	    	abv.setReqStatus("CAO");
	    else if (this.isDefaultFilterStatus())
		{
			if(ordCon.getStatus().trim().equalsIgnoreCase(""))
				abv.setReqStatus("");
			else if(ordCon.getStatus().equalsIgnoreCase("All"))
				abv.setReqStatus("");
			else
				abv.setReqStatus(ordCon.getStatus());
		}
		else if (this.isCanFilterStatusOpenAll())
		{
			if(ordCon.getStatus().trim().equalsIgnoreCase(""))
				abv.setReqStatus("o");
			else if(ordCon.getStatus().equalsIgnoreCase("All"))
				abv.setReqStatus("");
			else
				abv.setReqStatus(ordCon.getStatus());
		}
		else
	    	abv.setReqStatus(ordCon.getStatus());
	    if(getMode()=='C' || getMode() == 'L'){
	    	abv.setReqStatus("CCO");
	    }
	    abv.setReqQuote(ordCon.getQuote());

	    char sv = ordCon.getServiceType();
	    if (sv == ' ')
	    {
	    	 if (this.mode == 'C')
			 {
				if (!this.useCrossServiceType)
					abv.setReqServiceTypeList("D");
			 }
			 else
				abv.setReqServiceTypeList("");
	    }
	    else
	    	abv.setReqServiceTypeList(sv + "");

	    // The broker-order-number field is filled from getBrokerNo(). No sub-broker value is sent.
	    abv.setReqBrokerOrderNo(ordCon.getBrokerNo());
	    abv.setReqBranchCode(ordCon.getBranchCode());

	    if(!StringUtils.blank(ordCon.getClOrderID())) {
			abv.setReqCL_OrderID(ordCon.getClOrderID());
		}
		else {
				abv.setReqCL_OrderID("");
		}

		abv.setRequest();

		if(isShowCLOrderID()) {
			if(StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
				return null;
			}
			else if(!StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
				abv.setReqCL_OrderID(ordCon.getClOrderID());
				abv.setReqOrderNo(ordCon.getOrderNo());
			}
			else if(StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
				abv.setReqCL_OrderID("-");
				abv.setReqOrderNo(ordCon.getOrderNo());
			}
			else if(!StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
				abv.setReqCL_OrderID(ordCon.getClOrderID());
				abv.setReqOrderNo(ordCon.getOrderNo());
			}
		}

		if(isModeOMS()){
			if(ordCon.getInstruction() != null)
				abv.setReqInstructionID(ordCon.getInstruction().getInstructNo());
		} else {
			abv.setReqInstructionID(" ");
		}

		abv.setReqOrderType(ordCon.getSETOrderType()+ "");
		abv.setReqCondition(getCondition());
	    return abv;
    }
	private Oct generateOct(long orderNumber, String password, String accID)
	{
		Oct oct = null;
	    // Oce is built after close and is assigned as an Oct, so every field set below applies to
	    // both.
	    if(this.isAfterCloseFlag() == true){
	    	
	    	oct = new Oce(this.getOrderScreen());		    	
	    }
		else{
			oct = new Oct(this.getOrderScreen());			
		}
	    
    	oct.setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oct.setClientIP(this.getOrderScreen().getApplet().getClientIPAddress());
		oct.setOrderNo(orderNumber);
		oct.setPasswd(password);
		oct.setSendFlag('Y');
		oct.setServiceType(MappingFuncKey.serviceType);
		oct.setAccID(accID);
		oct.setStockSym(this.getOrderConfirm(this.getSelectedRow()).getSecSymbol());
	    oct.setSide(this.getOrderConfirm(this.getSelectedRow()).getSide());
	    oct.setRequest();
	    oct.setCancelQuoteBFlag('Y');
	    return oct;
	}
	private Oht generateOht(char force_send)
    {
	   Oht oht = new Oht(this.getOrderScreen());
	   oht.setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	   oht.setOrderNo(this.getOrderConfirm(this.getSelectedRow()).getOrderNo());
	   oht.setAccountID(this.getNewAcctID());
	   // Only the first character of the new trustee ID is sent, for example "AB" gives 'A'. A
	   // blank ID sends a space.
	   oht.setTrusteeID(StringUtils.blank(this.getNewTrusteeID())? ' ': this.getNewTrusteeID().charAt(0));
	   oht.setForceSend(force_send);
	   oht.setSide(this.getOrderConfirm(this.getSelectedRow()).getSide());
	   oht.setStockSym(this.getOrderConfirm(this.getSelectedRow()).getSecSymbol());
	   oht.setRequest();
	   // The change-account check flag is true only for force_send '0' and is cleared for any
	   // other value.
	   if( force_send == '0')
	   	this.sendMsgCheckChgAccount = true;
	   else
	   	this.sendMsgCheckChgAccount = false;

	    return oht;
    }
}
