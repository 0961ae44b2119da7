package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirm;
import com.fs.fisweb.order.msg.order_web.Rdt;
import com.fs.fisweb.order.msg.order_web.Rdv;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;

public class AOrderConfirmPanel2 extends BaseOrderPanel implements ColumnSelectable {
    private OrderInfoObj ordInfoObj;
        
    /**
     * Keywords verify_ATO_MP_ATC accepts as a price.
     */
    private String stringPrice[] = {"MP","ATC","ATO","MKT","MTL"};
    
    private String limitSecurityType;
    private long limitVolumeOfSecurityType;
    private double limitValueOfSecurityType;
    @Override
    public void updateBsctByTime(Object[] updatedBsctObj) {
    	//This panel does not need this method.
    }
    @Override
    public void updateBsctSometimes(Object[] updatedBsctObj) {
    	//This panel does not need this method.
    }
    // Check Price is can Send or can't send. If price is not in stringPrice, It return false
    public boolean verify_ATO_MP_ATC(String price){
        // An empty string returns false without looping. Matching ignores case and surrounding
        // spaces, so " ato" is accepted. A null price throws.
        if (!price.equalsIgnoreCase("")){
          for (int count=0;count<stringPrice.length;count++){
            if (price.toUpperCase().trim().equalsIgnoreCase(stringPrice[count])) return true;
          }
        }
        return false;
    }
    
    /**
     * Checks run in a fixed order and stop at the first failure, so the label shows only that one
     * reason. True means every check passed.
     */
    public boolean verifyChangingPrice(){
        boolean err = false;
        int i=0;
        OrdersConfirm ordObj = getOrderConfirm(getSelectedRow());
        if (!err){
          boolean oddlot=ordObj.getBoard()=='O';
          // Odd-lot orders (board 'O') look up the odd-lot entry, using the symbol after
          // TTF_TDR_ToNormalStock.
          Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ordObj.getSecSymbol()), oddlot);
          char sccode = sec.getMkstatus().getScCode();
          if (SecurityFunction.checkHaltFlag(sec, true)!=OrderErrorMsg.NO_ERR) {
              getchgErrorMsgLabel2().setText("Can't Change Order. Stock was halt.");
              err = true;
              return false;
          }
          else if (SecurityFunction.checkSuspendFlag(sec, true)!=OrderErrorMsg.NO_ERR) {
              getchgErrorMsgLabel2().setText("Can't Change Order. Stock was suspend.");
              err = true;
              return false;
          }
          else if (sccode=='I' || sccode=='C' || sccode=='K' || sccode=='D' || sccode=='X' || sccode=='H') {
              getchgErrorMsgLabel2().setText("Current Market [" + sccode + "] cannot Change Order Price.");
              err = true;
              return false;
          }
          else{
            // Each indexOf gives -1 when its letter is absent, so the sum is -4 only when none of
            // D, R, M or X is in the status. Example: status "O" gives -4 and passes; "M" at index
            // 0 gives -1-1+0-1 = -3, which blocks the change.
            i=ordObj.getStatus().indexOf("D") + ordObj.getStatus().indexOf("R") + ordObj.getStatus().indexOf("M")+ordObj.getStatus().indexOf("X");
            if (i!=-4){
              getchgErrorMsgLabel2().setText("Ord# "+ ordObj.getOrderNo() + " Cannot Change Price Order Status [" + ordObj.getStatus().trim() + "].");
              err = true;
              return false;
            }
            else if(!OrderControlFunction.checkCrossServiceType('M',ordObj.getServiceType())){
              getchgErrorMsgLabel2().setText("Not Matched ServiceType, Cannot Change Price This Order.");
              err = true;
              return false;
            }
          }
        }
        // Reached only after the halt, suspend, market-code, status and service type checks pass.
        if (ordObj.getSETOrderType()=='E'){
          getchgErrorMsgLabel2().setText("Order# "+ ordObj.getOrderNo() + " Cannot Chage Price Order ; ShortSale Flag was 'E'");
          err = true;
          return false;
        }
        else if (ordObj.getQuote()=='K'){
          getchgErrorMsgLabel2().setText("Order# "+ ordObj.getOrderNo() + " Cannot Chage Price Order ; Quote was 'E'");
          err = true;
          return false;
        }
        
        return true;
      }
    
    // Moves the row down (1) or up (2), wrapping around, until a row passes checkRowStatus
    public int verifySelectedRow(int row,int operation){
        // At most one pass over all rows; setting i to count+1 stops at the first row that passes
        // checkRowStatus. If none passes, row ends back where it started. An empty list, or an
        // operation other than 1 or 2, returns row unchanged. Example: 3 rows, row 2, operation 1
        // tries 0, then 1, then 2.
        int count=getOrdersConfirm().length-1;
        for (int i=0;i<=count;i++){
            if (operation==1){
                if (row==getOrdersConfirm().length-1){ row=0; }
                else row++;
            }
            else if (operation==2){
                if (row==0){ row=getOrdersConfirm().length-1; }
                else row--;
            }
            if (checkRowStatus(row)) i=count+1;
        }
        return row;           
    }
    
    public boolean verifyUser(Rdt rdt) {
        // Non-'T' users match on order number alone. 'T' users must also have the same trader ID
        // as the message.
        char user = getScreen().getApplet().getMsgM().getCurrentUser().getUserType();
        if (user != 'T') {
            if (ordInfoObj.getOrderNo() == rdt.getOrderNo()) 
                return true;
            else return false;
        } else {
            String traderID = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
            if (Compare.equals(traderID, rdt.getTraderID()) && (ordInfoObj.getOrderNo() == rdt.getOrderNo())) 
                return true;
            else return false;
        }
    }
    
    /**
     * Same rule as the Rdt version, applied to an Rdv message.
     */
    public boolean verifyUser(Rdv rdv) {
        char user = getScreen().getApplet().getMsgM().getCurrentUser().getUserType();
        if (user != 'T') {
            if (ordInfoObj.getOrderNo() == rdv.getOrderNo()) 
                return true;
            else return false;
        } else {
            String traderID = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
            if (Compare.equals(traderID, rdv.getTraderID()) && (ordInfoObj.getOrderNo() == rdv.getOrderNo())) 
                return true;
            else return false;
        }
    }
    
    public void visibleChgPricePanel(boolean b){
                getordNoLabel().setVisible(b);
                getchgPricePanel().setVisible(b);
                
                getchgPriceLabel().setVisible(b);
                getchgPriceText().setVisible(b);
                getchgVolumeLabel().setVisible(b);
                getchgVolumeText().setVisible(b);                        
                // Publish fields change only for 'T' users. With the skip flag they stay hidden
                // even when b is true. Other users' publish fields are left as they are.
                if (getUserType()=='T' && !isSkipChangePublish()) {
                    getchgPublishLabel().setVisible(b);
                    getchgPublishText().setVisible(b);
                } else if(getUserType()=='T' && isSkipChangePublish()) {
                    getchgPublishLabel().setVisible(false);
                    getchgPublishText().setVisible(false);
                }                    
                getMarketPriceBySidePanel1().setVisible(b);

                gethideLabel().setVisible(b);
                getchgConfirmYNText().setVisible(b);
    }
    
    public String getLimitSecurityType() {
        return limitSecurityType;
    }
    public void setLimitSecurityType(String limitSecurityType) {
        this.limitSecurityType = limitSecurityType;
    }
    public long getLimitVolumeOfSecurityType() {
        return limitVolumeOfSecurityType;
    }
    public void setLimitVolumeOfSecurityType(long limitVolumeOfSecurityType) {
        this.limitVolumeOfSecurityType = limitVolumeOfSecurityType;
    }
    public double getLimitValueOfSecurityType() {
        return limitValueOfSecurityType;
    }
    public void setLimitValueOfSecurityType(double limitValueOfSecurityType) {
        this.limitValueOfSecurityType = limitValueOfSecurityType;
    }
}
