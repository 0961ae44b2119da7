package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable,MouseListener,ComponentListener {
	private InfoDialog errorDialog = null;
	private static final String DefaultOperation[] = {"C","X","P","H","G","I","A","D"};
	public int tmp;
	public int col_vol;
	public int col_price;
	public int col_pub;
	public int col_acc;
	public int col_ttf;
	private boolean CanChangePice = false;
	private boolean CanChangeAcc  = false;
	private boolean changeTTF     = false;
	private boolean CheckAllBeforeSend = false;
	public void changeNVDRButton_ActionEvents() {
		if( getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() ) {
		 	getScreen().getApplet().setOrderObject(getOrderData());
			KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, getKeyCode("ChangeNVDR"), ' ');
			getScreen().getApplet().dispatchEvent(genEvent);
		}
	}
	
	/*+--------------------------------------------------------------+
	  | /Button - ChangePrice                                           |
	*+--------------------------------------------------------------+*/
	public void changePriceButton_ActionEvents() {
		if( getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() ) {
		 	getScreen().getApplet().setOrderObject(getOrderData());
			KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, getKeyCode("ChangePrice"), ' ');
			InputKey.callDispatchEventKey(getScreen().getApplet(),genEvent);
		}
		else {
			InfoDialog.showInfoDialog("Operation Error",showChangePriceErrorText());
			errorDialog.requestFocus();
		}
	}
	private void checkCancelEnable() {
		boolean enable = false;
		MarketStatus mk;
		Securities sec;
		try {
				
			// In this mode cancel depends only on the key order zone: anything but 'N' enables it,
			// and no status or market check runs.
			if(!isDynamic() && isFisbrkStyle()) {
        			if(getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') {
            			setCanCancel(true);
            			return;
        			}
			}
			
			// Only user types 'I' and 'T' are evaluated; every other type leaves cancel disabled.
			switch( getScreen().getApplet().getMsgM().getCurrentUser().getUserType() ) {
				// No permission for Broker and Administrator
				case 'I' :
				case 'T' :
					if( getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length ) {
						OrdersConfirmT order = getOrderConfirm(getSelectedRow());
						boolean oddlot 	= order.getBoard() == 'O';
						sec 			= SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()),oddlot);
						// A halted security disables cancel before the status is looked at.
						if(SecurityFunction.checkHaltFlag(sec,true) != OrderErrorMsg.NO_ERR) {
							enable = false;
							break;
						}
                        String OrderST = order.getStatus();
                        mk = sec.getMkstatus();
                        boolean haveOrderST= false;
                        // In fisbrk style a 'P' anywhere in the status enables cancel at once;
                        // otherwise the last non-blank character decides, with 'M', 'D' and 'R'
                        // disabling. In fisstdx style only the first non-blank character decides,
                        // and 'C' disables.
                        for(int i = 0; i < OrderST.length(); i++) {
                        	char tmp = OrderST.charAt(i);
                        	if(tmp != ' ') {
                        		if(isFisbrkStyle()) {
                        			if(tmp == 'P') {
                        				haveOrderST = true;
                        				break;
                        			}
                        			
                        			if(tmp == 'M'
                        			|| tmp == 'D'
                        			|| tmp == 'R') {
                        				haveOrderST = false;
                        			}
                        			else {
                        				haveOrderST = true;
                        			}
                        		}
                        		else if(isFisstdxStyle()) {
                        			if(tmp == 'C'){
                        				haveOrderST = false;
                        				break;
                        			}
                        			haveOrderST = true;
                        			break;
                        		}
                        	}
                        }
                        // A trimmed status of "MD" always disables cancel, whatever the scan
                        // found.
                        if(OrderST.trim().equalsIgnoreCase("MD")){
                            haveOrderST = false;
                        }
						char sccode = mk.getScCode();
						// The after-close flag enables cancel on its own, ignoring market code,
						// status and zone.
						if( ( sccode != 'C' && sccode != 'K' && sccode != 'H' && haveOrderST && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') || isAfterCloseFlag()) {
							enable = true;
							break;
						}
                        // Non-put-through orders can be cancelled in market codes 'C' and 'K' only
                        // when the screen parameter allows cancelling in the runoff.
                        if( !order.isOrderPutthrough() && ( sccode == 'C' || sccode == 'K')	 && IFisScreenParameter.getSelf().isCancelOrderRunoff()  ) {
		 					enable = true;
							break;
						}
						if( (order.isOrderPutthrough()) && ( sccode == 'C' )) {
		 					enable = true;
							break;
						}	
                        if(sccode == 'F' && order.getQuote() != 'E') {
		 					enable = true;
						}
						break;
				}
				else enable = false;
				break;
			}
			// An exception above skips this call, so the previous cancel state stays in force.
			setCanCancel(enable);	
			if(!getEntryText().isVisible() && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N')
				ShowConfirm("Not have Authorize to cancel order");		
		}catch(Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : checkCancelEnable");
			IFisSystem.println(e);
		}
	}
	
	/**
	 * Every cancel message is accepted.
	 */
	@Override
	protected boolean checkCancelMessage(int index,MessageBase msg) {
		return true;
	}
	
	/**
	 * The first pass compares the grid with the order and sets the three change flags. The second
	 * pass runs only when CheckAllBeforeSend is already true; it pushes the values into the entry
	 * panel, and any failing step sets the flag false and returns.
	 */
	public void checkCanChange() {
		try {
			OrdersConfirmT order    = getOrderConfirm(getSelectedRow());
			boolean tmpPub 			= false;
			String tmpPubInt		= "";
			String tmpPubVal		= "";
			double tmpPrice 		= 0;
			double tmpPrice_grid	= 0;
			String pubText			= KnFormat.cutComma(getPubTextGrid().getText());
			String pubGrid			= KnFormat.cutComma(getGridCell(col_pub));
			String volGrid			= KnFormat.cutComma(getGridCell(col_vol));
			boolean tmp_PriceCondition = false;
			// Put-through orders never allow a price change; only account and trustee are
			// compared, and only when checkOrderPTD accepts the account.
			if(order.isOrderPutthrough()){
				CanChangePice = false;
				CanChangeAcc  = false;
				changeTTF     = false;
				if(checkOrderPTD(getGridCell(col_acc),true)) {//Check Account
					CanChangeAcc  = false;
					if(!getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim())) {
						CanChangeAcc = true;
					}
					changeTTF     = false;
					if(!getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID())) {
						changeTTF = true;
					}
				}	
			}
			else{
				// A publish column index of 0 falls back to the volume column.
				if(col_pub == 0){
					col_pub = col_vol;
				}
			// A blank publish field takes the grid value; the round trip through strToInt
			// normalizes it, so a grid "1,000" becomes "1000".
			if(pubText.equalsIgnoreCase("")){
				tmpPubInt = StringUtils.strToInt(pubGrid)+"";
			}
			else{
				tmpPubInt = StringUtils.strToInt(pubText)+"";
			}
				
			tmpPub = false;
				// tmpPub true means the publish volume counts as unchanged. Statuses with 'X'
				// anywhere or a leading 'M' or 'C' always count as unchanged.
				if(tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))){
					tmpPub = true;
				}
				else if(order.getStatus().indexOf("X") > -1 || (order.getStatus().charAt(0) == 'M') || (order.getStatus().charAt(0) == 'C')){
					tmpPub = true;
				}
				else if(pubText.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))){
				}
				else if(order.getMatchVolume() == 0){
				}
				else if(tmpPubInt.equalsIgnoreCase(pubGrid) && tmpPubInt.equalsIgnoreCase(order.getOfferPublishVol() + "")){
					tmpPub = true;
				}
			// A non-blank order type compares against the shown deal price instead of the order
			// price.
			if(order.getOrderType() != ' ') {
				tmpPrice = StringUtils.strToDouble(order.getShowDealPrice());
				}
			else {
				tmpPrice = StringUtils.strToDouble(order.getOrderPrice());
				}
				String cutCommaBeforeGetPrice = KnFormat.cutComma(getGridCell(col_price));
				tmpPrice_grid = StringUtils.strToDouble(cutCommaBeforeGetPrice);
				
				// Condition prices are compared as text; other prices are compared as numbers, so
				// "10.50" matches "10.5".
				if(OrderControlFunction.isConditionPrice(order.getOrderPrice())){
               	 tmp_PriceCondition = !order.getOrderPrice().equalsIgnoreCase(cutCommaBeforeGetPrice);
				}
				else{
					tmp_PriceCondition = (tmpPrice != tmpPrice_grid);
				}
				
				// A price change is flagged when volume, price or publish volume differs.
				if((!(volGrid.equalsIgnoreCase(order.getVolume()+"") && !tmp_PriceCondition && tmpPub))){
					CanChangePice = true;
				}
				else{
					CanChangePice = false;
				}
				
				CanChangeAcc  = false;
				// Investors can never change the account, so only other users compare it.
				if(!isINVESTOR()) {
					if(!getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim())) {
						CanChangeAcc = true;
					}
				}
				changeTTF     = false;
				if(!getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID())) {
					changeTTF = true;	
				}
				
			}
			if(!CheckAllBeforeSend) {
				return;
			}
			if(!order.isOrderPutthrough()){	
				tmpPub 		= false;
				String convertPub = "";
				// Here a blank publish field means "0", unlike the first pass, which reads the
				// grid.
				if(StringUtils.blank(pubText)){
					convertPub = "0";
				}
				else{
					convertPub = pubText;
				}
				if(convertPub.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))){
					tmpPub = true;
				}
				else if(order.getStatus().indexOf("X") > -1 || (order.getStatus().charAt(0) == 'M') || (order.getStatus().charAt(0) == 'C')){
					tmpPub = true;
				}
				else if(!convertPub.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))){
					if(order.getMatchVolume() != 0){//Have Matched
						if(pubText.equalsIgnoreCase(pubGrid)) {
							if(pubText.equalsIgnoreCase(order.getOfferPublishVol() + "")){
								tmpPub = true;
							}
						}
					}
					else{//haven't Matched
						if(pubGrid.equalsIgnoreCase(order.getPublishVolume()+"")){
							tmpPub = true;
						}
					}
				}
				// An unchanged publish volume is sent as "0", and so is a changed one under 1000;
				// a grid value of "500" is sent as "0".
				if(tmpPub){
					tmpPubVal = "0";
				}
				else if(!tmpPub){		
					tmpPubVal = pubGrid;
					if(StringUtils.strToInt(tmpPubVal) < 1000){
						tmpPubVal = "0";
					}
				}
				if(order.getOrderType() != ' ') {
					tmpPrice = StringUtils.strToDouble(order.getShowDealPrice());
				}
				else {
					tmpPrice = StringUtils.strToDouble(order.getOrderPrice());
					
				}	
				String cutCommaBeforeGetPrice = KnFormat.cutComma(getGridCell(col_price));
				tmpPrice_grid = StringUtils.strToDouble(cutCommaBeforeGetPrice);
				if(OrderControlFunction.isConditionPrice(order.getOrderPrice())){
                			tmp_PriceCondition = !order.getOrderPrice().equalsIgnoreCase(cutCommaBeforeGetPrice);
				}
				else{
					tmp_PriceCondition = (tmpPrice != tmpPrice_grid);
				}
				
				if((!(volGrid.equalsIgnoreCase(order.getVolume()+"") && !tmp_PriceCondition && tmpPub))){
					CanChangePice = true;
				}
				else{
					CanChangePice = false;
				}
			}
			
			CanChangeAcc  = false; 
			if(!isINVESTOR()) {
				if(!getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim())) {
					CanChangeAcc = true;
				}
			}
			changeTTF     = false;
			if(!getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID())) {
				changeTTF = true;	
			}
			// Each entry-panel setter runs in turn: stock, volume, price, publish volume, then the
			// final price check. The first failure logs, leaves CheckAllBeforeSend false and
			// returns.
			if(CanChangePice) {
				if (!getAOrderEntryControlPanel1().setStock(order.getSecSymbol())) {
					CheckAllBeforeSend = false;
         				IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Stock");
					return;
				}
				CheckAllBeforeSend = true;
				
				if(!getAOrderEntryControlPanel1().setVolume(volGrid )) {
					CheckAllBeforeSend = false;
					IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Volume");
					return;
				}
				CheckAllBeforeSend = true;

				if(getAOrderEntryControlPanel1().setPrice(KnFormat.cutComma(getGridCell(col_price)))){
					CheckAllBeforeSend = true;
				}
				else{
					int errorMsg = getAOrderEntryControlPanel1().getErrorMsg();
					// These warning codes from the price setter are accepted as a pass.
					if(errorMsg == OrderErrorMsg.PRICE_WARN_SPREAD  ||
						errorMsg == OrderErrorMsg.PRICE_WARN_PERCENT ||		
						errorMsg == OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN ||
						errorMsg == OrderErrorMsg.WARNNING ||
						errorMsg == OrderErrorMsg.OSS_PERCENT_LIMIT ||
						errorMsg == OrderErrorMsg.OSS_SPREAD_LIMIT 
						){
						CheckAllBeforeSend = true;
					}else {
						Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
						// Only a 'T' user may turn a limit price into a market-type price, and
						// only in market code 'P' or at ATC time, when the screen permits it.
						if(isCanChangeLimitToATOATC()){
							if((MsgManager.getInstance().getCurrentUser().getUserType() == 'T')	&&
								(errorMsg == OrderErrorMsg.NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE) &&
								(sec.getMkstatus().getScCode() == 'P' || sec.getMkstatus().isATCTime())){
								CheckAllBeforeSend = true;
							}else{
								CheckAllBeforeSend = false;
								IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Price");
								return;	
							}
						}else{
								CheckAllBeforeSend = false;
								IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Price");
								return;      
						}
					}
				}
				
				if(!getAOrderEntryControlPanel1().setPubVolume(tmpPubVal)) { 
					CheckAllBeforeSend = false;
					IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error PubVolume");
					return;	
				}
				CheckAllBeforeSend = true;	
				if(!isCanChangePrice()) {
					CheckAllBeforeSend = false;
					IFisSystem.println("Error Final Check Price");
					return;
				}
				CheckAllBeforeSend = true;
			}
			
			if(CanChangeAcc || changeTTF) {
				// Investors skip setting the account, but the trustee is still set and checked.
				if(!isINVESTOR()) {
					if (!getAOrderEntryControlPanel1().setAccount(getGridCell(col_acc))) {
						CheckAllBeforeSend = false;
						IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Account");
						return;
					}
				}
				CheckAllBeforeSend = true;
				if(!getAOrderEntryControlPanel1().setTrustee(getGridCell(col_ttf),true)) {
					CheckAllBeforeSend = false;
            				IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Trustee");
					return;
				}
				CheckAllBeforeSend = true;
				if(!isCanChangeAcc(getGridCell(col_acc),true)) {
					CheckAllBeforeSend = false;
					return;		
				}
				CheckAllBeforeSend = true;
			}
		}catch(Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : checkCanChange");
			IFisSystem.println(e);
		}
	}
	
	/**
	 * With a publish volume of 0, a price or volume change returns true only if the publish volume
	 * is unchanged; a change to the publish volume alone returns false. With a nonzero publish
	 * volume, any difference returns true.
	 */
	public boolean isValueChange(OrdersConfirmT order,String pubVol) {
		String volGrid			= KnFormat.cutComma(getGridCell(col_vol));
		String priceGrid		= KnFormat.cutComma(getGridCell(col_price));
		if (order.getPublishVolume() == 0){
			if(!order.getShowDealPrice().trim().equalsIgnoreCase(priceGrid)) {
				// For example, with a published volume of 0, a new grid price and pubVol "1000",
				// this returns false.
				if(order.getPublishVolume() != KnFormat.stringToLong(pubVol)) {
					return false;
				}
			}
			if(order.getVolume() != KnFormat.stringToLong(volGrid)) {
				if(order.getPublishVolume() != KnFormat.stringToLong(pubVol)) {
					return false;
				}
			}
			
			if(!order.getShowDealPrice().trim().equalsIgnoreCase(priceGrid)) {
					return true;
			}
			if(order.getVolume() != KnFormat.stringToLong(volGrid)) {
					return true;
			}
			if(order.getPublishVolume() != KnFormat.stringToLong(pubVol)) {
					return false;
			}
		}
		else{
			if(!order.getShowDealPrice().trim().equalsIgnoreCase(priceGrid)) {
				return true;
			}
			if(order.getVolume() != KnFormat.stringToLong(volGrid)) {
					return true;
			}
			if(order.getPublishVolume() != KnFormat.stringToLong(pubVol)) {
					return true;
			}
		}
		return false;
	}
	private void checkChangeAccountEnable() {
		boolean enable = false;
		// Non-dynamic fisbrk style and after-close both leave the account state untouched.
		if((!isDynamic() && isFisbrkStyle())|| isAfterCloseFlag()) return;

		switch( getScreen().getApplet().getMsgM().getCurrentUser().getUserType() ) {
			// No permission for Broker and Administrator
			case 'I' :
			case 'T' :	
				if( getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length ) {
					String OrderST = getOrderConfirm(getSelectedRow()).getStatus();
					long OrderVolMach = getOrderConfirm(getSelectedRow()).getMatchVolume();
					boolean haveOrderST= false;
					// An empty status returns before any character is indexed.
					if(OrderST.length() < 1) return;
					if(OrderST.charAt(0) == 'A') {
						return;	
					}
					else if(OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'S') {
						return;
					}
					else if(OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'B')  {
						return;
					}
					else if(OrderST.charAt(0) == 'X' && OrderVolMach == 0) {
						return;
					}
					
					// fisbrk style rejects 'D' and 'R', and fisstdx style rejects 'C' and 'R'; the
					// first rejected character ends the scan.
					for(int i = 0; i < OrderST.length(); i++) {
                        	char tmp = OrderST.charAt(i);
                        	if(tmp != ' ') {
	                    		if(isFisbrkStyle()) {
	                    			if(tmp == 'D'
	                    			|| tmp == 'R') {
	                    				haveOrderST = false;
	                    				break;
	                    			}
	                    			else haveOrderST = true;
	                    		}
	                    		else if(isFisstdxStyle()) {
	                    			if(tmp == 'C'
	                   		    	|| tmp == 'R') {
	                    				haveOrderST = false;
	                    				break;
	                    			}
	                    			else haveOrderST = true;
	                    		}                 			
	                    	}
						}
						if(haveOrderST) {
                       	 	enable = true;
						}
						break;
				}
				else enable = false;
				break;
		}
	}
	
	private void checkChangePriceEnable() {
		boolean enable = false;
		if((!isDynamic() && isFisbrkStyle())|| isAfterCloseFlag()) return;
		
		switch( getScreen().getApplet().getMsgM().getCurrentUser().getUserType() ) {
			// No permission for Broker and Administrator
			case 'I' :
			case 'T' :		
				if( getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length ) {
					OrdersConfirmT order = getOrderConfirm(getSelectedRow());
					Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
					MarketStatus mk = sec.getMkstatus();
					String OrderST = order.getStatus();
					boolean haveOrderST= false;
					for(int i = 0; i < OrderST.length(); i++) {
                       	char tmp = OrderST.charAt(i);
                       	if(tmp != ' ') {
                    		if(isFisbrkStyle()) {
                    			// For a price change, fisbrk style also rejects 'M' and 'X',
                    			// besides 'D' and 'R'.
                    			if(tmp == 'M'
                    			|| tmp == 'X'
                    			|| tmp == 'D'
                    			|| tmp == 'R') {
                    				haveOrderST = false;
                    				break;
                    			}
                    			else haveOrderST = true;
                    		}
                    		else if(isFisstdxStyle()) {
                    			if(tmp == 'C'){
                    				haveOrderST = false;
                    				break;
                    			}
                        		else haveOrderST = true; 
                    		} 
                 		}
					}
					char sccode = mk.getScCode();
					// Market codes 'C', 'K' and 'H' block price changes whatever the status.
					if( sccode != 'C'   && sccode != 'K' && sccode != 'H' && haveOrderST ) {
						enable = true;
					}
				}
				else enable = false;
				break;
		}
	}
	/**
	 * Accepts digits and '.', plus editing and navigation keys; letters are rejected.
	 */
	private boolean checkKeyDigit(KeyEvent e) {
	 	if((e.getKeyCode() == KeyEvent.VK_ENTER) ||
			(e.getKeyCode() == KeyEvent.VK_BACK_SPACE) ||
			(e.getKeyCode() == KeyEvent.VK_TAB) ||
			(e.getKeyCode() == KeyEvent.VK_DELETE) ||
			(e.getKeyCode() == KeyEvent.VK_RIGHT) ||
			(e.getKeyCode() == KeyEvent.VK_LEFT) ||
			(e.getKeyCode() == KeyEvent.VK_ESCAPE) ||
			(e.getKeyChar() == '.') ||
			(e.getKeyCode() == KeyEvent.VK_UP) ||
			(e.getKeyCode() == KeyEvent.VK_DOWN)||
			(e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)||	
			(e.getKeyCode() == KeyEvent.VK_PAGE_UP)||	
			(e.getKeyCode() == KeyEvent.VK_SHIFT)	||	
			(Character.isDigit(e.getKeyChar()))) {	
				return true;
			}
		return false;
	}
	/**
	 * Same as checkKeyDigit but with letters instead of digits, and without '.'.
	 */
	private boolean checkKeyLetter(KeyEvent e) {
	 	if((e.getKeyCode() == KeyEvent.VK_ENTER) ||
			(e.getKeyCode() == KeyEvent.VK_BACK_SPACE) ||
			(e.getKeyCode() == KeyEvent.VK_TAB) ||
			(e.getKeyCode() == KeyEvent.VK_DELETE) ||
			(e.getKeyCode() == KeyEvent.VK_RIGHT) ||
			(e.getKeyCode() == KeyEvent.VK_LEFT) ||
			(e.getKeyCode() == KeyEvent.VK_ESCAPE) ||
			(e.getKeyCode() == KeyEvent.VK_SHIFT) ||
			(e.getKeyCode() == KeyEvent.VK_UP) ||
			(e.getKeyCode() == KeyEvent.VK_DOWN)||
			(e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)||	
			(e.getKeyCode() == KeyEvent.VK_PAGE_UP)||	
			(Character.isLetter(e.getKeyChar()))) {	
				return true;
			}
		return false;
	}
	public void checkMode(boolean showfilter,boolean doOperate) {
		setEnableTextCM(showfilter,doOperate);
		// Invalid operation settings are replaced by DefaultOperation.
		if(!checkValidOperation(getOperationSettings())) {
			setOperationSettings(DefaultOperation);
		}
	}
	private void checkRemoveOrderEnable() {
		Instruction ins = null;
		String OrderST	= "";
		boolean enable	= true;
		// Removal needs OMS mode, a 'T' user, a key order zone other than 'N' and a valid row.
		if(!isModeOMS()) enable = false;
		else if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') enable = false;
		else if(getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') enable = false;
		else if( getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length ) {
			ins = getOrderConfirm(getSelectedRow()).getInstruction();
			// The row's instruction must exist, must not be flagged 'E' or complete, and must have
			// trading place 'S'.
			if(ins == null) enable = false;
			else if(ins.getInstructionFlag() == 'E') enable = false;
			else if(ins.isComplete()) enable = false;
			else if(ins.getTradingPlace() != 'S') enable = false;
			else {
				OrderST = getOrderConfirm(getSelectedRow()).getStatus();
				// A status containing 'R' or 'X' blocks removal.
				if(OrderST.indexOf("R") >= 0)	enable = false;
				else if(OrderST.indexOf("X")  >= 0) enable = false;
			}
		}
		else enable = false;
		setCanRemoveOrder(enable);	
	}
	@Override
	protected boolean checkRequestMessage(int index,MessageBase msg) {
		return true;
	}
	
}
