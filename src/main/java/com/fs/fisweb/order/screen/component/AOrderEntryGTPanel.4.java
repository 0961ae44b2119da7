package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.Label;

public class AOrderEntryGTPanel	extends BaseOrderPanel implements Runnable{

	/**
	 * Stays null until a symbol is set. copyToGlobal checks for null and blank before using it.
	 */
	private String secSymbol = null;
	private char side = ' ';
	
	private char orderType = ' ';
	
	private int col_st;
	private int col_vo;
	private int col_pr;
	private int col_ac;
	private int col_pv;
	private int col_tt;
	private int col_ot;
	
	//Warning
	private Color defWarningColor;
	private String spread = null;
	private boolean  ready_to_send = true;
	private String maxValue = "";
	private String minValue = "";
	
	/**
	 * -99 matches no column index, so neither short-sale branch in displayError runs until a
	 * column is checked.
	 */
	private int chkCol = -99;
	private boolean backKeyArrow = false;
	private Label tagscreenLabel = null;
	String[] dataLastprice = new String[0];
	private String ClientErr ;

	/**
	 * Each connEto handler sends any Throwable to handleException, so it never reaches the AWT
	 * event thread.
	 */
	private void connEtoC18(java.awt.event.MouseEvent arg1) {
		try{
			approveGrid_MousePressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

		
	private void connEtoC19(java.awt.event.MouseEvent arg1) {
		try{
			passwordPanel_MouseClicked(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC2(com.torrenix.awt.CellEvent  arg1) {
		try{
			entry_grid_CellSelected(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try{
			KeyPressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}
	
	
	private void connEtoC20(java.awt.event.MouseEvent arg1) {
		try{
			passwordLabel_MouseClicked(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC21(java.awt.event.FocusEvent arg1) {
		try{
			confirm_FocusLost(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC22(java.awt.event.KeyEvent arg1) {
		try{
			entry_grid_KeyReleased(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}
	
	private void connEtoC23(java.awt.event.MouseEvent arg1) {
		try{
			saveCheckBox_MouseClicked(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}
	
	
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try{
			passwordGrid_KeyPressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try{
			confirm_KeyPressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}


	private void connEtoC5(java.awt.event.KeyEvent arg1) {
		try{
			warnShortSaleLabel_KeyPressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}


	private void connEtoC6(java.awt.event.MouseEvent arg1) {
		try{
			entry_grid_MousePressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}


	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try{
			error_grid_KeyPressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC8(java.awt.event.KeyEvent arg1) {
		try{
			approveGrid_KeyPressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC9(java.awt.event.KeyEvent arg1) {
		try{
			confirm_KeyReleased(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}
	
	
	
	/**
	 * Only non-null global values overwrite this panel. The side is copied only when both buy and
	 * sell keys are configured and the global side is non-blank.
	 */
	public void copyFromGlobal(){
		if(OrderEntryData.getSecSymbol()!=null){
			setSecSymbol(OrderEntryData.getSecSymbol());
		}

		if(OrderEntryData.getAccount()!=null){
			setAccount(OrderEntryData.getAccount());	
		}

	
		if(OrderEntryData.getVolume()!=null){
			getentry_grid().setGridCell(0,col_vo,OrderEntryData.getVolume());
		}

	
		if(OrderEntryData.getPrice()!=null){
			getentry_grid().setGridCell(0,col_pr,OrderEntryData.getPrice());
		}

		
		if(getKeyBuy()!=-1 && getKeySell()!=-1){
			if( OrderEntryData.getSide()!=' '){
				if(OrderEntryData.getSide() == ' '){
					setSide('B');
				}else{
					setSide(OrderEntryData.getSide());
				}
			}
		}

		// Side 'E' is also written into the order type column of row 0.
		if(getSide()=='E'){
			getentry_grid().setGridCell(0,col_ot,"E");
		}
		
		setValueFromGlobal(true);
	}
	
	/**
	 * Side 'E' is not written back, so the global side keeps the last value set.
	 */
	public void copyToGlobal(){

		//account
		OrderEntryData.setAccount(getAccount());
				
		//security
		if(getSecSymbol()!=null
				&&getSecSymbol().trim().length()>0){

			// In quick entry the applet symbol comes from the quick data entry rather than this
			// panel. The applet is updated only for a non-blank symbol, but OrderEntryData always
			// gets this panel's symbol, null included.
			if(this.getScreen().getApplet().isQuickEntry()
					&& this.getScreen().getApplet().getQuickDataEntry() != null ) {
				String us = this.getScreen().getApplet().getQuickDataEntry().getSecurities();
				this.getScreen().getApplet().setSecSymbol(us);
			} else {
				this.getScreen().getApplet().setSecSymbol(getSecSymbol());
			}
		}

		if(side!='E')
			OrderEntryData.setSide(getSide());

		//security
		OrderEntryData.setSecSymbol(getSecSymbol());
	
				
		//volume
		OrderEntryData.setVolume(getentry_grid().getGridCell(0,col_vo));
		
		//Set Price
		OrderEntryData.setPrice(getentry_grid().getGridCell(0,col_pr));
	}

	/**
	 * Returns false on a blank account type, a non-positive price (unless the shown price is a
	 * condition price), a non-positive volume, a blank board or a comma in the price. A blank side
	 * is let through as true. A null or non-numeric price throws in Double.valueOf and is caught,
	 * so it also yields false.
	 */
	private boolean crossCheck(char side,long vol,char board,String price,char account_type){
		try{			
			if(account_type==' '){
				IFisSystem.println("Account Type is blank");
				return false;
			}
			
			if(side == ' '){
				IFisSystem.println("Side is blank");
				return true;
			}
			
			if(Double.valueOf(price) <= 0 && !OrderControlFunction.isConditionPrice(getShowPrice())){
				IFisSystem.println("Invalid Price ["+price+"]");
				return false;
			}
			if(vol <= 0 || board == ' '){
				IFisSystem.println("Invalid volume ["+vol+"]");
				IFisSystem.println("Invalid board ["+board+"]");
				return false;
			}
			
			if(price.indexOf(',') == -1){
				return true;
			}else{
				IFisSystem.println("Invalid Price Format");
				return false;
			}
		}catch  (Exception e){
			IFisSystem.println("Exception occur in AOrderEntryPanel : crossCheck");
			IFisSystem.println(e);
			return false;
		}
	}
	
	
	
	private void displayError(int errCode ){
	
		// Only real errors are logged and written into the grid. WARNNING and NO_ERR are skipped
		// here but still drive the visibility below.
		if(errCode !=OrderErrorMsg.WARNNING && errCode!=OrderErrorMsg.NO_ERR){
			writeErrorFromClient(OrderErrorMsg.getInstance().getMsg(errCode));	
		
			if(isINVESTOR()
					&& getDefaultOrderType() !=' '){
				gettagscreenLabel().setVisible(false);
			}
			
			if(errCode == OrderErrorMsg.PRICE_INVALID_SPD ) {
				geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode) + "  SPD : " +  this.spread);
			}   else if(errCode == OrderErrorMsg.OSS_SPREAD_LIMIT ) {
				geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode) + ", Confirm : ");
			}   else if(errCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION){
				try{
					String max = KnFormat.cutComma(getMaxValue());
					// Drops the last six digits so the limit reads in millions, e.g. "10000000"
					// has length 8, keeps 2 characters and gives "10". A value shorter than six
					// digits throws here and falls back to the 10-million message.
					max = maxValue.substring(0,max.trim().length()-6);
					String[] msg = new String[1];
					msg[0] = max;
					geterror_grid().setGridCell(0,2,OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_GT_X_MILLION,msg));
				}catch (Exception e ){
					IFisSystem.println("Invalid MaxValue @ Scr File");
					geterror_grid().setGridCell(0,2,OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_GT_10_MILLION));
				}

			}   else if(errCode == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION ) {
				//Cut value
				try{
					String min = KnFormat.cutComma(getMinValue());
					// Same cut as for the maximum, e.g. "3000000" gives "3". Both bounds go into
					// the message as {min, max}.
					min = minValue.substring(0,min.trim().length()-6);
					String max = KnFormat.cutComma(getMaxValue());
					max = maxValue.substring(0,max.trim().length()-6);
					String[] msg = new String[2];
					msg[0] = min;
					msg[1] = max;
					geterror_grid().setGridCell(0,2,OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION,msg));
					writeErrorFromClient(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION,msg));
				}catch (Exception e ){
					IFisSystem.println("Invalid MaxValue @ Scr File");
					geterror_grid().setGridCell(0,2,OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_GT_10_MILLION));
				}
			} 	else if (errCode ==  OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO){
				setWarning(true);
			} else if(errCode == OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE ) {
				String[] data = new String[1];
				data[0] = KnFormat.getDtoS_Value(this.getChecklastsale(),10);
				geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE,data));
				setWarning(false);
			}else {
				geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode));
			}
		}

		// NO_ERR hides the error grid. Any other code, warnings included, shows it.
		if(errCode ==OrderErrorMsg.NO_ERR ){
			geterror_grid().setVisible(false);
		} else {
			if(geterror_grid().isVisible()==false){
				geterror_grid().setVisible(true);
			}
		}
			
		if(errCode==OrderErrorMsg.PRICE_WARN_PERCENT
				||errCode==OrderErrorMsg.PRICE_WARN_SPREAD
				||errCode==OrderErrorMsg.OSS_SPREAD_LIMIT
				||errCode==OrderErrorMsg.VALUE_WARN_GT_10_MILLION
				||errCode==OrderErrorMsg.VALUE_WARN_GT_3_MILLION
				||errCode==OrderErrorMsg.VALUE_WARN_GT_X_MILLION
				||errCode==OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION
				||errCode==OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN
		){
			setWarning(true);

			// Re-opens every column from col_pv onward whose data type is non-zero, so the user
			// can act on the warning while the entry grid itself is disabled below.
			for(int i=col_pv;i<getentry_grid().getNumberOfColumns();i++){
				if(getentry_grid().getColumn(i).getDataType()!=0){
					getentry_grid().setColumnSelectable(i,true);
				}
			}

			if(isINVESTOR()){
				getentry_grid().setCellSelectable(0,-1,true);
				getentry_grid().setSelectedCell(0,-1);
			}else{
				getentry_grid().setCellSelectable(0,0,true);
				getentry_grid().setSelectedCell(0,0);
			}
			
			if(getDefaultOrderType()!=' '){
				gettagscreenLabel().setVisible(false);
			}
			getentry_grid().setEnabled(false);

			// Above the upper value limit the PIN field is disabled for multi-order entry with
			// PIN-first, and error mode 5 is used. The lower value warnings instead let the order
			// go on.
			if(errCode==OrderErrorMsg.VALUE_WARN_GT_10_MILLION||errCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION){
				if(isCanEntryPWDFirst()
						&&isMultiOrderEntry()){
					getPasswordText().setEnabled(false);
				}

				setShowError(5);
			}else if(errCode == OrderErrorMsg.VALUE_WARN_GT_3_MILLION||errCode == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION){
				setShowError(0);
				setPrice(getentry_grid().getGridCell(0,col_pr),false);

				if(!isINVESTOR()){
					getentry_grid().setEnabled(true);
					getentry_grid().setSelectedCell(0,col_ac);
				}else{
					// An investor skips the PIN prompt when a PIN was already typed for a
					// GT3-million error, in multi-order entry, or when the PIN is saved.
					if((isCanEntryPWDFirst()&&!getPassword().trim().equalsIgnoreCase(""))&&isGT3million_error()
							||isMultiOrderEntry()
							|| this.isSavePin()){
						goConfirm();
					} else {
						focusPasswordText();
					}
				}
			}else {
				setShowError(1);
			}

		}else if(errCode == OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO){
			setWarning(true);
			if(chkCol==col_pr){
				for(int i=col_pv;i<getentry_grid().getNumberOfColumns();i++){
					if(getentry_grid().getColumn(i).getDataType()!=0){
						getentry_grid().setColumnSelectable(i,true);
					}
				}

				if(isINVESTOR()){
					getentry_grid().setCellSelectable(0,-1,true);
					getentry_grid().setSelectedCell(0,-1);


					if(getDefaultOrderType()!=' '){
						gettagscreenLabel().setVisible(false);
					}

				}else{
					getentry_grid().setCellSelectable(0,0,true);
					getentry_grid().setSelectedCell(0,0);
				}
				getentry_grid().setEnabled(true);
				geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode));
				setPrice(getentry_grid().getGridCell(0,col_pr),false);
				getentry_grid().setCellSelectable(0,col_ac,true);
				getentry_grid().setSelectedCell(0,col_ac);
				if(isINVESTOR()){
					if(getDefaultOrderType()!=' '){
						gettagscreenLabel().setVisible(false);
					}
				}
			} else if( chkCol == col_ot){

				this.getentry_grid().setGridCell(0,col_ot,orderType + "");

				// When the user arrived by the back arrow, the warning stays in the error grid,
				// focus returns to col_tt and confirmation is skipped. The flag is cleared so it
				// applies once.
				if(backKeyArrow){
					getentry_grid().setCellSelectable(0,col_tt,true);
					getentry_grid().setSelectedCell(0,col_tt);

					geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode));
					backKeyArrow = false;
					return;
				}
				getentry_grid().setCellSelectable(0,0,true);
				getentry_grid().setSelectedCell(0,0);
				getentry_grid().setSelectedCell(-1,-1);

				String msg = OrderErrorMsg.getInstance().getMsg(errCode);



				getwarnShortSaleLabel().setBackground(Color.black);
				getwarnShortSaleLabel().setForeground(defWarningColor);
				getwarnShortSaleLabel().setText(msg);
				getwarnShortSaleLabel().setVisible(true);
				getwarnShortSaleLabel().setEnabled(true);
				getwarnShortSaleLabel().requestFocus();

				// show the warning briefly, then continue to confirmation
				Thread t = new Thread("AOrderEntryPanel_displayerr") {
					public void run(){

						try{
							Thread.sleep(1500);
						}catch(Exception e){}

						getwarnShortSaleLabel().setVisible(false);
						goConfirm();
						ready_to_send = true;
					}
				};
				t.start();
				
				
			}

			return;
			
		}else if(errCode == OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE){

			setWarning(false);
			if(chkCol==col_pr){
				for(int i=col_pv;i<getentry_grid().getNumberOfColumns();i++){
					if(getentry_grid().getColumn(i).getDataType()!=0){
						getentry_grid().setColumnSelectable(i,true);
					}
				}

				if(isINVESTOR()){
					getentry_grid().setCellSelectable(0,-1,true);
					getentry_grid().setSelectedCell(0,-1);

					if(getDefaultOrderType()!=' '){
						gettagscreenLabel().setVisible(false);
					}
				}else{
					getentry_grid().setCellSelectable(0,0,true);
					getentry_grid().setSelectedCell(0,0);
				}
				getentry_grid().setEnabled(true);

		
				String[] data = new String[1];
				data[0] = KnFormat.getDtoS_Value(this.getChecklastsale(),10);
				geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode,data));

	
				setPrice(getentry_grid().getGridCell(0,col_pr),false);


				if(isINVESTOR()){   //AccTyp is Investor

					if(isSavePin() || isFocusPinFrst() ){

						getentry_grid().setCellSelectable(0,col_pv,true);
						getentry_grid().setSelectedCell(0,col_pv);
					} else {
						focusPasswordText();
					}

				} else {
					getentry_grid().setCellSelectable(0,col_pr,true);
					getentry_grid().setSelectedCell(0,col_pr);
				}

				if(isINVESTOR()){
					if(getDefaultOrderType()!=' '){
						gettagscreenLabel().setVisible(false);
					}
				}


			}else if(chkCol==col_ot){

				this.getentry_grid().setGridCell(0,col_ot,orderType + "");

				getentry_grid().setCellSelectable(0,col_pr,true);
				getentry_grid().setSelectedCell(0,col_pr);
				getentry_grid().setGridCell(0,col_pr,"");
			}

			String priceDouble = KnFormat.getDtoS_Value(getPrice(),10);
			String dataLastprice = KnFormat.getDtoS_Value(this.getChecklastsale(),10);
			IFisSystem.println("OrderPrice [" + priceDouble + "] , Error : Price must greater/equal than CheckPrice ["+dataLastprice+"] , ShortSale");


		}else  if(errCode==OrderErrorMsg.WARN_TURNOVER_LIST && isWarningTurnoverlist()){

			setWarning(false);
			geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode));


		}else{
			if(isINVESTOR()
					&&getDefaultOrderType() !=' '){
				// The tag label comes back only once there is no error. The header colour and text
				// follow the side, B or S.
				if(gettagscreenLabel().isVisible()==false && errCode==OrderErrorMsg.NO_ERR){
					gettagscreenLabel().setVisible(true);
				}
				if (getSide() == 'B'){
					getentry_grid().setHeaderBackground(getBackground("BACK9"));
					tagscreenLabel.setText("  Buy Cover");
				}else if (getSide() == 'S'){
					getentry_grid().setHeaderBackground(getBackground("BACK6"));
					tagscreenLabel.setText("  Short Sell");
				}
			}

			setShowError(0);
		}
	}
	
	private void displayError(String msg,boolean hideWarning){
		// Logs a message only when it differs, ignoring case, from the last one logged, so
		// repeated validation does not flood the log. An empty message is still shown but never
		// logged.
		if(msg.length()>0 && !msg.equalsIgnoreCase(this.ClientErr)){
			
			this.ClientErr = msg;
			writeErrorFromClient(msg);
			
		}
		
		geterror_grid().setVisible(true);
		geterror_grid().setGridCell(0,2, msg);
		
		if(hideWarning){
			setShowError(0);	
		}
		
	}
	
	private void writeErrorFromClient(String msg){
		
		if(msg!=null){

			String acc = "";
			if(isINVESTOR()){
				acc = getAccount();
			}else{
				// A null account cell becomes a space, which counts as blank, so the message is
				// logged without an account.
				acc = getentry_grid().getGridCell(0,col_ac)!=null?getentry_grid().getGridCell(0,col_ac):" ";
			}
			
			String symbol = "Symbol: " ;
			symbol += getentry_grid().getGridCell(0,col_st);

			if(msg!=null){
				if(StringUtils.blank(acc)){
					IFisSystem.printerr(getScreen().getScreenClassName(),symbol + " " + msg);
				}else{
					if(acc.length()>= 4){
						// Masks the first four characters of the account, e.g. "12345678" is
						// logged as "****5678". A non-blank account shorter than four characters
						// is not logged at all.
						IFisSystem.printerr(getScreen().getScreenClassName(),"****"+acc.substring(4)+" "+symbol + " " + msg);
					}
				}
			}
		}				
	}
	public void displayKeepPin(boolean display) {

		if(display){
			if(isINVESTOR() ){
				try{
					// Exceptions here are logged and ignored, including a current user that is not
					// an InvestorUser.
					InvestorUser user = (InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser();
					IFisScreenParameter ifis = IFisScreenParameter.getSelf();
					String pin =  user.getPin();
					if(this.isSavePin()){
						setPassword(pin);
						getPasswordText().setText(getPassword());

						// The PIN field stays editable only when the PIN may be entered first and
						// this is not multi-order entry.
						if(!isCanEntryPWDFirst()||isMultiOrderEntry()){
							getPasswordText().setEnabled(false);
						}

						if(!ifis.isUseIfisSp()){
							getsaveCheckBox().setState(user.isSavePin());
						}

					}else{

						if(ifis.isKeepCustPin() && !ifis.isUseIfisSp()){
							getsaveCheckBox().setState(user.isSavePin());
						}
						getPasswordText().setText("");
						if(!isCanEntryPWDFirst()||isMultiOrderEntry()){
							getPasswordText().setEnabled(false);
						}
					}

				}catch(Exception e){
					IFisSystem.println("Catch Exception in AOrderEntryPanel : displayKeepPin");
				}
			}
		} else {
			// Hiding clears both the text field and the stored password.
			getPasswordText().setText("");
			setPassword("");
		}


	}
	
	
}
