/*
 * Splits one large buy or sell order into smaller orders, sends them one at a time and shows each
 * result in a paged grid. calLot waits for the account credit reply and checks the order's value,
 * with commission and VAT, against the credit. It then works out the volume per full order, the
 * count of full orders and the remainder from the MAIN_MAX_VOL control and the user's maximum
 * value per order. splitOrder builds the ObjectOrder list from those figures and starts sendOrder
 * on its own thread; sendOrder checks orders from indexOrd on and sends the first that passes, and
 * updateMsgOrder records the reply, moves indexOrd on and starts the next send. Each sent order
 * has a timer thread that marks it timed out unless a reply clears its flag first, and nextPage
 * and prevPage only act once indexOrd has reached the end of the list.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.ObjectKeyOrder;
import com.fs.fisweb.order.data.ObjectOrder;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.fs.fisweb.order.data.ProfitLoss;
import com.fs.fisweb.order.msg.order_web.AV3;
import com.fs.fisweb.order.msg.order_web.AVa;
import com.fs.fisweb.order.msg.order_web.Obe;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.Obv;
import com.fs.fisweb.order.msg.order_web.RV3;
import com.fs.fisweb.order.msg.order_web.RVa;
import com.fs.fisweb.order.msg.order_web.Rie;
import com.fs.fisweb.order.msg.order_web.Rit;
import com.fs.fisweb.order.msg.order_web.Riv;
import com.fs.fisweb.order.screen.AOrderEntrySplitBuyScreen;
import com.fs.fisweb.order.screen.AOrderEntrySplitSellScreen;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextList;

import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileReader;
import java.util.Observable;
import java.util.Vector;

/**
 * Order entry panel that splits one order into several orders and sends them one by one.
 */
public class AOrderEntrySplitPanel extends BaseOrderPanel implements ColumnSelectable{
	/**
	 * The embedded entry panel, created in split mode on first use; update passes every message on
	 * to it, and initScreenVariable gives it a back reference to this panel.
	 */
	private AOrderEntryGTPanel aOrderEntryPanel1 = null;
	/**
	 * One row: fixed labels in columns 1, 3 and 5, the available volume in column 2 from
	 * showAvaiVolume, and the shown credit limit in column 4 and buy credit in column 6 from
	 * update.
	 */
	private ScsGrid creditAvaiGrid = null;
	/**
	 * Three rows of volume, count and value written by calLot: row 0 the full-size orders, row 1
	 * the remainder order, row 2 the totals.
	 */
	private ScsGrid splitInfoGrid = null;
	/**
	 * One row per split order and Rowcount rows per page; setShowValue and setRowValue write at
	 * row TempRow.
	 */
	private ScsGrid splitOrderGrid = null;
	private Label splitLabel = null;
	private SecurityData sd = null;
	private MarketBestPricePanel marketBestPricePanel1 = null;
	private Label ivjConfirmLabel = null;
	/**
	 * The split orders in sending order, built by splitOrder; vecLine holds each order's line
	 * number at the same index, and splitOrder adds to both together.
	 */
	private Vector<ObjectOrder> vec;
	private Vector<Integer> vecLine;
	private String[] fields;
	/**
	 * Index in vec of the order last sent or the next to check; it equals vec.size() once sending
	 * has finished or timed out, and nextPage and prevPage only act in that state.
	 */
	private int indexOrd = 0;
	private ObjectKeyOrder ordkey;
	private String [] columnSettingDefault;
	private String [] columnSettingAll;
	/**
	 * The first part of each entry is the column type that setShowValue and setRowValue match,
	 * ignoring case, to choose which order field goes in the cell.
	 */
	public String[] columnSettings = {"LineNumber,25,R,LINE", "OrderNumber,70,L,ORDER#",
			"Side,24,C,BS", "Symbol,75,L,STOCK", "OrderVolume,72,R,VOLUME",
			"OrderPrice,56,R,PRICE", "Account,70,C,ACCOUNT", "PublishVolume,72,R,PUBLISH",
			"Condition,40,C,COND", "TTF,20,R,TTF", "OrderType,20,C,OT", 
			"ErrorMsg,310,L,ERROR"};
	private TextList ivjConfirmText = null;
	/**
	 * Rows per page; manageParameters fixes it at 10, and clearGrid, resize, the page maths in
	 * splitOrder and paintPage all use it.
	 */
	private int Rowcount;
	private Label ivjLabelMsgText = null;
	/**
	 * PageCount is worked out in splitOrder from the order count; Page is the page now drawn and
	 * starts at 1.
	 */
	public  int   PageCount = 1;
	public  int   Page = 1;
	public  int   DataCount = 0;
	private DPCompare compare;
	private boolean canCondition = true;
	/**
	 * Default values; manageParameters may replace typeForLocalCutForeign from the screen
	 * properties, and initScreenVariable replaces the style from the SELL_LOCAL_CUT_FOREIGN order
	 * control.
	 */
	private String  typeForLocalCutForeign = "C";
	private char    localCutForeignStyle = 'N';
	
	/**
	 * Static, so a change through the static setters applies to every panel at once.
	 */
	private static char localCutForeign_Standart      = '1';
	private static char localCutForeign_Partial       = '2';
	private static char localCutForeign_AuthenApprove = '3';

	private boolean LockStockSell;
	private boolean WarningValueGT3million;
	private boolean LockStockBuy;
	private String  MaxValue;
	private String  MinValue;
	private String  StartATC="";
	/**
	 * Taken from the waitSendOrder parameter; manageParameters puts back 6 when the value read is
	 * negative.
	 */
	private int waitSendOrder = 6;
	/**
	 * The timer thread reads this when it starts sleeping, so a change through setTimeout affects
	 * orders sent after the change.
	 */
	private int Timeout = 10; //time out : seconds
	/**
	 * Next free row of the current page; once it passes Rowcount-1 the row writers clear the grid,
	 * move to the next page and start again at row 0.
	 */
	private int TempRow = 0;
	private Label ivjLabelForHide = null;
	private Label ivjLabelStatus = null;
	private Integer Objcount;
	/**
	 * Next line number handed out by splitOrder; clear and the end of splitOrder set it back to 1.
	 */
	private int CountLine = 1;
	/**
	 * Raised by setRowValue after it draws a timed-out order; while raised, setRowValue draws
	 * nothing. The timer thread, clear, nextPage, prevPage and splitOrder lower it.
	 */
	private boolean OrderTimeOutBoo = false;
	private Label ivjLabelError = null;
	private Button ivjBrowseBtn = null;
	private Label ivjLableFile = null;
	private TextField ivjTextFile = null;
	private FileDialog ivjFileDialog = null;
	private FileReader fr = null;
	private Label ivjFileLabel = null;
	private boolean r_1IsUpdated = false;
	private boolean afterCloseFlag = false;
	/**
	 * When set, setRowValue reports every error cell as a pre-trade risk error.
	 */
	private boolean pretradeRiskFail = false;
	/**
	 * Tells paintPage which writer to use: true after setShowValue has drawn a row, false after
	 * splitOrder.
	 */
	private boolean showData = false;
	private boolean warningTSFCPrice_LT_Last;
	private Label labelPage = null;
	private boolean validateImportOrder = false;
	/**
	 * Static, so it is shared by every panel; setShowValue sets it to false whenever it draws an
	 * order error.
	 */
	private static boolean errflag = true;
	
	/**
	 * Key and mouse listener whose handlers all do nothing.
	 */
	class IvjEventHandler implements KeyListener, MouseListener {
		public void keyPressed(KeyEvent e) {;}
		public void keyReleased(KeyEvent e) {;}
		public void keyTyped(KeyEvent e) {;}
	 	
	 	public void mouseClicked(MouseEvent e) {};
		public void mouseEntered(MouseEvent e) {};
		public void mouseExited(MouseEvent e) {};
		public void mousePressed(MouseEvent e) {};
		public void mouseReleased(MouseEvent e) {};	
	}

	/**
	 * Only builds and places the child components; colours, parameters and the column defaults are
	 * set later in initScreenVariable.
	 */
	public AOrderEntrySplitPanel() {
		initialize();
	}

	public void onLogin(){}
	
	public void onLogout(){}
	
	/**
	 * Sets the inherited account ID that generateAVa, generateAV3 and splitOrder read through
	 * getAccID.
	 */
	public void setAccID(String newAccID){
		this.accID = newAccID;
	}
	
	public void resetMessage(){}
	/**
	 * Both checks accept every message in every slot.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg){return true;}
	
	protected boolean checkRequestMessage(int index, MessageBase msg){
		return true;
	}
	
	/**
	 * Clears the order grid and resets the split state and paging.
	 */	
	public void clear(){
		clearGrid();
		
		// With vec null, nextPage and prevPage do nothing until splitOrder builds a new list.
		vec = null;
		vecLine = null;
		indexOrd = 0;
		
		PageCount = 1;
		Page = 1;
		DataCount = 0;
		TempRow = 0;
		CountLine = 1;
		OrderTimeOutBoo = false;
		// Both this panel and the screen go back to page 1 so their page labels agree.
		setPage( Page );
		setPageLabel();	
		getScreen().setPage( Page );
	}

	/**
	 * Clears the split state, the order fields, the entry panel's volume, price and messages, and
	 * all three message slots, then drops an investor PIN that is not to be saved.
	 */
	public void clearAll(){
		clear();
		clearField();
		getAOrderEntryPanel1().clearVolPrice();
		getAOrderEntryPanel1().resetMessage();
		changeMessage(0, null);
		changeMessage(1, null);
		changeMessage(2, null);
		resetText();
	}
	
	/**
	 * Clears the order grid, and the split info grid when not in show info mode.
	 */
	public void clearGrid(){
		// Repaint is off while the first Rowcount rows lose their text and background, so the grid
		// is drawn once at the end.
		setRepaint( false );
		for(int r = 0; r < Rowcount; r++){
			for(int c = 0; c < getSplitOrderGrid().getNumberOfColumns(); c++){
				getSplitOrderGrid().setGridCell(r, c, null);
				getSplitOrderGrid().setCellBackColor(r, c, null);
			}
		}
		setRepaint( true );
		
		// In show info mode the split info grid keeps what calLot wrote; splitOrder, nextPage and
		// prevPage turn that mode on.
		if( !isShowInfoMode() ){
			getSplitInfoGrid().setRepaint( false );
			for(int r = 0; r < 3; r++){
				for(int c = 0; c < 3; c++){
					getSplitInfoGrid().setGridCell(r, c, "");
				}
			}
			getSplitInfoGrid().setRepaint( true );
		}
	}
	
	/**
	 * Resets the order fields.
	 */
	public void clearField(){
		// setSecSymbol also looks up the security again for the empty symbol, so sec changes along
		// with it.
		setSide(' ');
		setSecSymbol("");
		setVolume(0);
		setPrice(0);
		setShowPrice("");
		setAccID("");
		setPublish(0);
		setCond(' ');
		setTrustee("");
		setOrdType(' ');
	}
	

	/**
	 * Marks the current order as timed out when no reply arrives within Timeout seconds.
	 */	
	public void callThreadOrderTimeOut(){
		
		// The order is taken before the thread starts, so the check after Timeout seconds looks at
		// the order that was sent even if indexOrd has moved on. With Timeout 10 the sleep
		// is 10000 ms.
		final ObjectOrder ord = vec.elementAt( indexOrd );
		// The wait happens on a separate thread, so callThreadOrderTimeOut returns right after
		// starting it; each sent order gets its own timer.
		Thread t = new Thread("AOrderEntrySplitPanel_callThreadOrderTimeOut") {
			public void run() {
			try{
				Thread.sleep( Timeout * 1000 );
				// A reply clears the time-out flag in updateMsgOrder. If the flag is still set,
				// the order is shown as timed out and indexOrd jumps to vec.size(). That stops
				// further sending and lets nextPage and prevPage work again. This runs under the
				// same lock as updateMsgOrder.
				synchronized(AOrderEntrySplitPanel.this){
				if(ord.isOrderTimeOut()){
					setRowValue( indexOrd );
					
					// setRowValue has already logged the line and symbol of the timed-out order;
					// this adds a general log line.
					writeErrorFromClient( "Order is Time out..." );
					OrderTimeOutBoo = false;
					indexOrd = vec.size();
					requestFocus();
					IFisSystem.println("--------Time out-----------");
				}
				}
			}catch(Exception e){
				// An interrupt during the sleep ends the timer here, and the order is then never
				// checked for a time-out.
				IFisSystem.println("Catch Exception in callThreadOrderTimeOut : AOrderEntrySplitPanel");
				IFisSystem.println(e);
			}
			}
		};
		t.start(); // spawn thread
	}
	
	/**
	 * Runs sendOrder in a new thread.
	 */	
	public void callThreadsendOrder(){
		
		// sendOrder runs on a new thread, so the caller returns at once; when the caller is
		// updateMsgOrder, the new thread does not hold the panel lock that updateMsgOrder holds.
		Thread t = new Thread("AOrderEntrySplitPanel_callThreadesendOrder") {
			public void run() {
			try{
				
				sendOrder();
			}catch(Exception e){
				IFisSystem.println("Catch Exception in callThreadsendOrder : AOrderEntrySplitPanel");
				IFisSystem.println(e);
			}
			}
		};
		
		t.start(); // spawn  thread
	}
	
	/**
	 * reqUpdateAva : requests the account credit
	 */	
	public void reqUpdateAva() {
		// Uses message slot 0; queryPortInfo and sendOrder put the credit request in slot 1
		// instead.
		changeMessage(0, generateAVa());
	}

	/**
	 * reqUpdateAv3 : requests the portfolio of the account
	 * param symbol
	 */		
	public void reqUpdateAv3(String symbol) {
		// Slot 0 is also where sendOrder puts each order message.
		changeMessage(0, generateAV3(symbol));
	}
	
	/**
	 * generateAVa : builds the account credit request
	 */	
	private AVa generateAVa(){
		AVa ava = new AVa(getScreen());
		ava.setAccID(getAccID()); // as the reply gives it back (getMsg pads it)
		ava.setRequest();
		return ava;
	}
	
	/**
	 * generateAV3 : builds the portfolio request
	 */	
	private AV3 generateAV3(String symbol){
		AV3 av3 = new AV3(getOrderScreen());
		av3.setAccID(getAccID()); // as the reply gives it back (getMsg pads it)
		// Asks for page 1 with 10 items per page; a null symbol leaves the request's symbol unset.
		av3.setPage(1);
		av3.setItemPerPage(10);
		if(symbol != null)
		av3.setSecSymbol(symbol);
		av3.setShowAllStockFlag(0);
		av3.setRequest();
		return av3;
	}
	
	private void handleException(Throwable exception) {
		// Prints the exception to standard output; the caller carries on after it.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	private void initialize() {
		try {
			setName("AOrderEntrySplitPanel");
			setSize(800, 400);
			// Components are added at their start positions; resize places them once Rowcount is
			// known.
			add(getCreditAvaiGrid(), getCreditAvaiGrid().getName());
			add(getSplitInfoGrid(), getSplitInfoGrid().getName());
			add(getAOrderEntryPanel1(), getAOrderEntryPanel1().getName());
			add(getSplitLabel(), getSplitLabel().getName());
			add(getLabelPage(), getLabelPage().getName());
			add(getSplitOrderGrid(), getSplitOrderGrid().getName());

		} catch (Throwable ivjExc) {
			// A failure while adding is printed, and the message slots and best-price link below
			// are still set up.
			handleException(ivjExc);
		}

		// Three message slots; this panel sends requests in slots 0 and 1, and clearAll empties
		// all three.
		setMessageListSize(3);
		// The best-price panel gets a back reference to this panel; updateMsgOrder calls its
		// cancelRequest after each reply.
		getMarketBestPricePanel1().setaOrderEntrySplitPanel(this);
	}	
	
	protected void initScreenVariable()  {
		// compare is built here from the screen schema; setShowValue and setRowValue use it for
		// every cell, so they can only draw after this method has run.
		compare = new DPCompare( getSchema() );	
		// Parameters are read before resize, which sizes the order grid by the Rowcount that
		// manageParameters sets.
		manageParameters();
		setBackground(getBackground("FORE1"));
		setForeground(getForeground("FORE1"));
		getSplitOrderGrid().setHeaderBackground(getBackground("TITLE1"));
		getSplitOrderGrid().setHeaderColor(getForeground("BACK1"));
		getSplitOrderGrid().setBackground(getBackground("FORE3"));
		getSplitOrderGrid().setForeground(getForeground("FORE10"));
		getSplitOrderGrid().setGridTextColor(getForeground("FORE10"));
		getSplitOrderGrid().setHeaderEffect(3);
		getSplitOrderGrid().refresh();
		getLabelPage().setBackground(getBackground("TITLE1"));
		getLabelPage().setForeground(getForeground("FORE1"));
		setPage(1);
		setPageLabel();
		
		resize();
		resetText();
		
		// The column settings in force now become the default returned by getColumnSettingDefault.
		columnSettingDefault = getColumnSettings();
		
		// Only the first character of the trimmed SELL_LOCAL_CUT_FOREIGN control is kept; a
		// missing or empty value leaves the style at 'N'.
		String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
		if(sell_cut!=null && sell_cut.length()>=1)
		{
			setLocalCutForeignStyle( sell_cut.trim().charAt(0) );
		}
		
		getSplitInfoGrid().setHeaderBackground(getBackground("TITLE1"));
		getSplitInfoGrid().setHeaderColor(getForeground("BACK1"));		
		getSplitInfoGrid().setBackground(getBackground("FORE3"));
		getSplitInfoGrid().setForeground(getForeground("FORE10"));
		getSplitInfoGrid().setGridTextColor(getForeground("FORE10"));
		getSplitInfoGrid().setHeaderEffect(3);
		
		// Row 2 is the totals row that calLot writes, drawn in the FORE9 colour.
		getSplitInfoGrid().setCellForeColor(2, 0, getForeground("FORE9"));
		getSplitInfoGrid().setCellForeColor(2, 1, getForeground("FORE9"));
		getSplitInfoGrid().setCellForeColor(2, 2, getForeground("FORE9"));
		getSplitInfoGrid().refresh();
		
		getCreditAvaiGrid().setBackground(getBackground("FORE3"));
		getCreditAvaiGrid().setForeground(getForeground("FORE10"));
		getCreditAvaiGrid().setGridTextColor(getForeground("FORE10"));
		// Labels go in columns 1, 3 and 5; the value cells next to them are filled by update and
		// showAvaiVolume.
		getCreditAvaiGrid().setGridCell(0, 1, "PORT:");
		getCreditAvaiGrid().setCellForeColor(0, 1, getForeground("FORE9"));
		getCreditAvaiGrid().setGridCell(0, 3, " CREDIT LIMIT:");
		getCreditAvaiGrid().setCellForeColor(0, 3, getForeground("FORE9"));
		getCreditAvaiGrid().setGridCell(0, 5, " CREDIT AVAI:");
		getCreditAvaiGrid().setCellForeColor(0, 5, getForeground("FORE9"));
		getCreditAvaiGrid().refresh();
		
		getSplitLabel().setForeground( getForeground("FORE10") );
		
		// Gives the entry panel a back reference to this panel and places it.
		getAOrderEntryPanel1().setTmpAOrderEntrySplitPanel(this);
		getAOrderEntryPanel1().setPositionXY(5.000, 1.811);
	}
	
	/**
	 * Reads the screen parameters.
	 */
	public void manageParameters(){
		// Rows per page are fixed at 10 rather than read from the screen properties.
		setRowcount( 10 );
		// Each parameter is read with the current value as its default, so a missing key keeps the
		// field as it is.
		setCanCondition( Parameter.getParameterBoolean( getScreen().getPropertiesScreen(), "canCondition", isCanCondition()) );
		setTypeForLocalCutForeign( Parameter.getParameterString( getScreen().getPropertiesScreen(), "typeForLocalCutForeign", getTypeForLocalCutForeign()) );
		setLockStockSell( Parameter.getParameterBoolean( getScreen().getPropertiesScreen(), "LockStockSell", isLockStockSell()) );
		setLockStockBuy( Parameter.getParameterBoolean( getScreen().getPropertiesScreen(), "LockStockBuy", isLockStockBuy()) );
		setWarningValueGT3million( Parameter.getParameterBoolean( getScreen().getPropertiesScreen(), "WarningValueGT3million", isWarningValueGT3million()) );
		setMaxValue( Parameter.getParameterString( getScreen().getPropertiesScreen(), "MaxValue", getMaxValue()) );
		setMinValue( Parameter.getParameterString( getScreen().getPropertiesScreen(), "MinValue", getMinValue()) );		
		setStartATC( Parameter.getParameterString( getScreen().getPropertiesScreen(), "StartATC", getStartATC()) );
		setWaitSendOrder(Parameter.getParameterInt( getScreen().getPropertiesScreen(), "waitSendOrder",getWaitSendOrder()));
		
		// A negative wait falls back to 6.
		if(getWaitSendOrder() < 0)
			waitSendOrder = 6;
		// If the checker does not exist yet, this call builds it and copies the settings read
		// above, which is why they are read first; later changes to them do not reach a checker
		// that already exists.
		getObjectKeyOrder().setLimitSecurityType(Parameter.getParameterString( getScreen().getPropertiesScreen(), "LimitSecurityType", getObjectKeyOrder().getLimitSecurityType()));
		// A missing limit becomes 0 through the "0" default.
		getObjectKeyOrder().setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString( getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
		getObjectKeyOrder().setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString( getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
		setWarningTSFCPrice_LT_Last( Parameter.getParameterBoolean( getScreen().getPropertiesScreen(), "WarningTSFCPriceLTLast", isWarningTSFCPrice_LT_Last()) );		
		setValidateImportOrder( Parameter.getParameterBoolean( getScreen().getPropertiesScreen(), "ValidateImportOrder", isValidateImportOrder()) );
	}
	
	/**
	 * getObjectKeyOrder : creates the order checker on first use
	 * return ordkey
	 */
	public ObjectKeyOrder getObjectKeyOrder(){
		// Built once; the settings copied here are not updated later, except the TSFC warning
		// flag, which sendOrder sets before each check.
		if( ordkey == null ){
			ordkey = new ObjectKeyOrder();
			ordkey.setBaseScreen( getScreen() );
			ordkey.setModeSplitOrd( true );
			
			ordkey.setCanCondition( isCanCondition() );
			ordkey.setTypeForLocalCutForeign( getTypeForLocalCutForeign() );
			
			ordkey.setLockStockSell( isLockStockSell());
			ordkey.setLockStockBuy( isLockStockBuy());
			ordkey.setWarningValueGT3million( isWarningValueGT3million());
			ordkey.setStartATC(getStartATC());
			ordkey.setSkipWarning(true);

			// A blank maximum or minimum value is passed on as an empty string.
			if(!StringUtils.blank(MaxValue))
				ordkey.setMaxValue( getMaxValue() );
			else
				ordkey.setMaxValue( "" );
			if(!StringUtils.blank(MinValue))
				ordkey.setMinValue( getMinValue() );
			else
				ordkey.setMinValue( "" );
			// key type for the duplicate order check of split orders
			ordkey.setKeyOrderType( 2 );
		}
		return ordkey;
	}
	
	/**
	 * Clears the investor PIN unless it is to be saved.
	 */
	public void resetText(){
		// Acts only when the current user type is 'I', which the InvestorUser casts below rely on.
		if(MsgManager.getInstance().getCurrentUser().getUserType() == 'I')
		{
			InvestorUser userP = (InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser();
			
			String pin = userP.getPin();
			// A blank PIN, or one the user chose to keep, stays unchanged.
			if( !StringUtils.blank(pin) ){
				if( !userP.isSavePin() ){
					((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
				}
			}
		}
	}
	
	/**
	 * Requests the portfolio and the account credit.
	 */
	public void queryPortInfo(String symbol) {		
		// Clearing the flag first makes calLot wait for the credit reply to this request.
		creditReceived = false;
		// The portfolio request goes in slot 0 and the credit request in slot 1.
		changeMessage(0, generateAV3(symbol));
		changeMessage(1, generateAVa());
	}
	
	/**
	 * Checks the orders from indexOrd on and sends the first that passes;
	 * the next one is sent when its reply arrives.
	 */
	public void sendOrder() {
		try{
			
			// Starting at indexOrd means that after a reply the checks resume at the order after
			// the one just answered.
			int i = indexOrd;
			while(i < vec.size()) {
				
				ObjectOrder ord = vec.elementAt(i);
				ord.setSecurityData(getSd());
				// The TSFC warning flag is copied on each pass because the checker took its other
				// settings only when it was built.
				getObjectKeyOrder().setWarningTSFCPrice_LT_Last(isWarningTSFCPrice_LT_Last());
				// The code from checkKeyOrder picks the path: 1023 leads through the price-limit
				// approval answer and two more checks, while any other code must be 1013 before
				// the confirm check.
				int err = getObjectKeyOrder().checkKeyOrder(ord);
				
				if(err == 1023)
				{
					// The order is checked again with the approval answer set to 'Y'; only 1013
					// goes on to the confirm step.
					ord.setAnsApprovePriceLimit('Y');
					err = getObjectKeyOrder().checkKeyOrder(ord);
					// not ready to send: check the same order again
					if(err != 1013)
						continue;
					// With confirm set, only 1018 or 2311 lets this branch send the order.
					ord.setConfirm(true);
		  			err = getObjectKeyOrder().checkKeyOrder(ord);
		  			if(err != 1018 && err != 2311)
		  				continue;
	  				// Before it is sent (a quick reply must find them set), the order's index goes
	  				// in indexOrd, it is flagged as timed out until a reply clears the flag, and
	  				// the timeout watch starts; sending puts it in message slot 0. The break then
	  				// ends the loop, and the reply handler calls this method again for the next order.
		  			indexOrd = i;
		  			ord.setOrderTimeOut(true);
		  			callThreadOrderTimeOut();
	  				changeMessage(0, ord.getMessageOrder());
				}
				else{
					// Any code other than 1013 draws the order with its result and moves on to the
					// next order.
					if(err != 1013){
						setRowValue(i);
						i++;
						continue;
					}
					ord.setConfirm(true);
					err = getObjectKeyOrder().checkKeyOrder(ord);
					
		  			// With confirm set, these eight codes count as sendable here, and the order is
		  			// sent the same way as in the branch above.
		  			if(err == 1018 || err == 1015 || err == 2311 || err == 2308
		  					|| err == 1017 || err == 1016 || err == 2309 || err == 2310){
			  			indexOrd = i;
			  			ord.setOrderTimeOut(true);
			  			callThreadOrderTimeOut();
		  				changeMessage(0, ord.getMessageOrder());
		  			}
		  			else
		  				continue;
				}
				// Reached only after an order was sent, which leaves i below vec.size(), so the
				// finishing step below is skipped.
				break;
			}
			// Reached when every order from indexOrd on was skipped, or when the last reply has
			// moved indexOrd to the end; the portfolio and credit are asked for again and the
			// entry panel shows the split as complete.
			if(i == vec.size()){
				indexOrd = vec.size();
				changeMessage(0, generateAV3(getSecSymbol()));
				changeMessage(1, generateAVa());
				getAOrderEntryPanel1().showSplitComplete();
			}
		
		}catch(Exception e){
				// An exception ends this pass with only a log line, so nothing more is sent until
				// sendOrder is called again.
				IFisSystem.println("**********Error send Order ************");
				IFisSystem.println(e);
		}
	}
	
	public void resize() {
		// Layout stacks from the top: the entry panel at height 60, then the credit grid, the
		// split label and the order grid.
		getAOrderEntryPanel1().setLocation(0, 0);
		getAOrderEntryPanel1().setSize(getAOrderEntryPanel1().getSize().width, 60);
		
		int h = getAOrderEntryPanel1().getSize().height;
		int w = getAOrderEntryPanel1().getSize().width;
		
		getCreditAvaiGrid().setLocation(0, h);
		// The split info grid sits at the top, 283 pixels left of the entry panel's right edge.
		getSplitInfoGrid().setLocation(w-283, 0);

		h += getCreditAvaiGrid().getSize().height;
		getSplitLabel().setLocation(0, h);
		
		h += getSplitLabel().getSize().height;
		getSplitOrderGrid().setLocation(0, h);
		
		// The order grid shows Rowcount rows, and the panel height follows from it: grid height
		// plus the space above it plus 20 pixels.
		getSplitOrderGrid().setNumberOfRows( Rowcount );
		setSize(800, getSplitOrderGrid().getSize().height + h + 20);
		

		// The page label is right-aligned on the panel, level with the top of the order grid.
		getLabelPage().setLocation( getSize().width - getLabelPage().getSize().width, h );
	}
	
	public void setRepaint( boolean r ){
		// Turns repaint of the order grid on or off, so several cell writes are drawn at once.
		getSplitOrderGrid().setRepaint( r );
	}
	
	/**
	 * Shows an order in the next grid row, moving to a new page when the grid is full.
	 * 
	 * @param Row - 
	 * 		  index of the order in vec
	 */	
	public void setShowValue(int Row){
		
		// A full page is cleared, the page number goes up and the call repeats, so the row lands
		// at the top of the new page; with Rowcount 10 the eleventh order finds TempRow 10 and
		// opens page 2.
		if(TempRow > Rowcount-1) {	
			clearGrid();
			TempRow = 0;
			setPage(++Page);
			
			// The screen is cast by side: the split buy screen for side 'B', the split sell screen
			// for any other side.
			if(getSide()=='B'){
				((AOrderEntrySplitBuyScreen)getScreen()).setPageLabel();
			}else{
				((AOrderEntrySplitSellScreen)getScreen()).setPageLabel();
			}
			setPageLabel();
			setShowValue(Row);
			return;
		}
		
		setRepaint( false );
		try{
			ObjectOrder ord = vec.elementAt(Row);
			Integer objInt = vecLine.elementAt(Row);
			int col;
			// Columns are filled left to right and stop at the first column with no data or no
			// type.
			for( col = 0; col < getSplitOrderGrid().getNumberOfColumns(); col++ ) {
				ColumnData cd = getColumnList().getColumnData( col );
				if( cd == null || cd.getType() == null )
					break;
				
				// An order with a number has compare set up from its side; an order without one is
				// drawn with no comparison.
				if(ord.getOrderNo() > 0)
					compare.compareD2(ord.getSide().charAt(0), true);
				else
					compare.notCompare();
				
				if( cd.getType().equalsIgnoreCase( "LineNumber" ) ){
					// The line number is always drawn without comparison.
					compare.notCompare();
					compare.setText( objInt.intValue() + "" );
				}else if( cd.getType().equalsIgnoreCase( "OrderNumber" ) ){
					if(ord.getOrderNo() > 0)
						compare.setText(ord.getOrderNo() + "");
					else
						compare.setText("");
				}else if( cd.getType().equalsIgnoreCase( "Side" ) ){
					compare.setText( ord.getSide() + "");		
				}else if( cd.getType().equalsIgnoreCase( "Symbol" ) ){
					compare.setText( ord.getSymbol() );
				}else if( cd.getType().equalsIgnoreCase( "OrderVolume" ) ){
					compare.setText( ord.getVolume() );
				}else if( cd.getType().equalsIgnoreCase( "OrderPrice" ) ){
					compare.setText( ord.getPrice() );
				}else if( cd.getType().equalsIgnoreCase( "Account" ) ){
					compare.setText( ord.getAccount() );
				}else if( cd.getType().equalsIgnoreCase( "PublishVolume" ) ){
					compare.setText( ord.getPublish() );
				}else if( cd.getType().equalsIgnoreCase( "Condition" ) ){
					compare.setText( ord.getCondition() );
				}else if( cd.getType().equalsIgnoreCase( "TTF" ) ){
					compare.setText( ord.getTrusteeFlag() );		
				}else if( cd.getType().equalsIgnoreCase( "OrderType" ) ){
					compare.setText( ord.getOrderType() );
				}else if( cd.getType().equalsIgnoreCase( "ErrorMsg" ) ){
					// An order with no error leaves its error cell as it is.
					if(!ord.isError())
						continue;
					compare.setText(ord.getErrorString());
					
					// The error text is drawn on red, and the static errflag is cleared.
					compare.setBackground( Color.red );
					errflag = false;
				}
				
				compare.displayField(getSplitOrderGrid(), TempRow, col);
					
			}
			// Only a row that was drawn without an exception moves TempRow on.
			TempRow++;
		}catch(Exception e){
			IFisSystem.println("Catch Exception in setShowValue : AOrderEntrySplitPanel");
			IFisSystem.println(e);
		}
		setRepaint( true );
		// From now on paintPage redraws rows with setShowValue.
		showData = true;
	}
	
	/**
	 * Shows an order with its result in the next grid row, moving to a new page when the grid is full.
	 * 
	 * @param Row - 
	 * 		  index of the order in vec
	 */	
	public void setRowValue(int Row) {
	
		// Same page change as in setShowValue: clear, next page, labels, and the call repeats at
		// row 0.
		if( TempRow > Rowcount-1 ){	
			clearGrid();
			TempRow = 0;
			setPage(++Page);
			
			if(getSide()=='B'){
				((AOrderEntrySplitBuyScreen)getScreen()).setPageLabel();
			}else{
				((AOrderEntrySplitSellScreen)getScreen()).setPageLabel();
			}
			setPageLabel();
			setRowValue(Row);
			return;
		}
		
		setRepaint( false );
		try{
			ObjectOrder ord = vec.elementAt(Row);
			Integer objInt = vecLine.elementAt(Row);
			// While OrderTimeOutBoo is raised nothing is drawn and TempRow stays where it is.
			if(!OrderTimeOutBoo){
				int col;
				for( col = 0; col < getSplitOrderGrid().getNumberOfColumns(); col++ ) {
					ColumnData cd = getColumnList().getColumnData( col );
					if( cd == null || cd.getType() == null )
						break;
					
					if(ord.getOrderNo() > 0)
						compare.compareD2(ord.getSide().charAt(0), true);
					else
						compare.notCompare();
					
					if( cd.getType().equalsIgnoreCase( "LineNumber" ) ){
						compare.notCompare();
						compare.setText( objInt.intValue() + "" );
					}else if( cd.getType().equalsIgnoreCase( "OrderNumber" ) ){
						if(ord.getOrderNo() > 0)
							compare.setText(ord.getOrderNo() + "");
						else
							compare.setText("");
					}else if( cd.getType().equalsIgnoreCase( "Side" ) ){
						compare.setText( ord.getSide() + "");		
					}else if( cd.getType().equalsIgnoreCase( "Symbol" ) ){
						compare.setText( ord.getSymbol() );
					}else if( cd.getType().equalsIgnoreCase( "OrderVolume" ) ){
						compare.setText( ord.getVolume() );
					}else if( cd.getType().equalsIgnoreCase( "OrderPrice" ) ){
						compare.setText( ord.getPrice() );
					}else if( cd.getType().equalsIgnoreCase( "Account" ) ){
						compare.setText( ord.getAccount() );
					}else if( cd.getType().equalsIgnoreCase( "PublishVolume" ) ){
						compare.setText( ord.getPublish() );
					}else if( cd.getType().equalsIgnoreCase( "Condition" ) ){
						compare.setText( ord.getCondition() );
					}else if( cd.getType().equalsIgnoreCase( "TTF" ) ){
						compare.setText( ord.getTrusteeFlag() );	
					}else if( cd.getType().equalsIgnoreCase( "OrderType" ) ){
						compare.setText( ord.getOrderType() );
					}else if( cd.getType().equalsIgnoreCase( "ErrorMsg" ) ){
						// The error text is chosen in this order: time-out, then a pre-trade risk
						// error, then the order's own error string; every case is also logged with
						// the symbol and line number.
						if(ord.isOrderTimeOut()){
							compare.setText( "Order is Time out " );
							writeErrorFromClient( ord.getSymbol(), objInt.intValue(), "Order is Time out " );
						}else{
							if(isPretradeRiskFail() || ord.getErrorPreTradeRisk()!= null){
								compare.setText( "Error PretradeRisk : " + ord.getErrorPreTradeRisk() );
								writeErrorFromClient( ord.getSymbol(), objInt.intValue(), "Error PretradeRisk : " + ord.getErrorPreTradeRisk() );
							}else{
								// This one fixed string is replaced by the LOCKED_STOCK message
								// filled with the order's symbol and account.
								if(ord.getErrorString().equalsIgnoreCase("Symbol: $$ has locked by Account#: $$")){
									String[] data = {ord.getSymbol(), ord.getAccount()};
									compare.setText( OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.LOCKED_STOCK, data ));
									writeErrorFromClient( ord.getSymbol(), objInt.intValue(), OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.LOCKED_STOCK, data ) );
								}else{
									compare.setText( ord.getErrorString() );
									writeErrorFromClient( ord.getSymbol(), objInt.intValue(), ord.getErrorString() );
								}	
							}
						}
						
						IFisSystem.println("ord.getOrderNo() = " + ord.getOrderNo());
						// Without an order number the error cell uses FORE10 on red; a numbered
						// order's error cell is drawn like the other cells.
						if(ord.getOrderNo() <= 0)
							compare.displayField(getSplitOrderGrid(), TempRow, col, getForeground("FORE10"), Color.red);
						else
							compare.displayField(getSplitOrderGrid(), TempRow, col);
						// Skips the shared draw below, since this cell has already been drawn.
						continue;
					}
					
					compare.displayField(getSplitOrderGrid(), TempRow, col);
						
				}
				TempRow++;
			} // if(!OrderTimeOutBoo)
			// After a timed-out order is drawn the flag is raised, so later rows are skipped until
			// it is lowered again.
			if(ord.isOrderTimeOut()){
				OrderTimeOutBoo = true;
			}
		}catch(Exception e){
				IFisSystem.println("Catch Exception in setRowValue : AOrderEntrySplitPanel");
				IFisSystem.println(e);
		}
		setRepaint( true );
	}
	
	/**
	 * showScreen
	 * 
	 * @param userAuth - 
	 * 		  boolean showScreen
	 */
	public void showScreen( boolean userAuth, char side ){
		// Passes the authorisation and side to the entry panel, then has it run copyFromGlobal.
		getAOrderEntryPanel1().showScreen( userAuth );		
		getAOrderEntryPanel1().setSide( side );
		getAOrderEntryPanel1().copyFromGlobal();
	}
	
	/**
	 * Logs an order error.
	 * 
	 * @param Symbol - 
	 *        String symbol of the order
	 * @param lineNo - 
	 *        int line number of the order
	 * @param msg - 
	 *        String error message
	 */	
	private void writeErrorFromClient( String Symbol, int lineNo, String msg ){
		// A null message is not logged; this form adds the line number and symbol to the message.
		if( msg != null )
			IFisSystem.printerr( getScreen().getScreenClassName(), "Line No: " + lineNo + " Symbol: " + Symbol + " " + msg );
	}
	
	/**
	 * Logs an error.
	 * 
	 * @param msg - 
	 * 			  String error message
	 */	
	private void writeErrorFromClient( String msg ){
		if( msg != null )
			IFisSystem.printerr( getScreen().getScreenClassName(), msg );
	}
	
	/**
	 * Shows the available volume that fits the order type and side.
	 */
	public void showAvaiVolume(){
		if( getProfit() == null || getProfit().length == 0 )
			return;
		// The cell is emptied first, so it stays empty when no row matches or the side has no
		// case.
		getCreditAvaiGrid().setGridCell(0, 2, "");
		
		// Type 'R' on a sell shows the first row of stock type 'r'; type 'S' shows type 'B' on a
		// sell and 'S' on a buy; any other type shows the row of type ' '. For example, type 'S'
		// on a buy shows "(S)" and then that row's volume, while the plain row has no prefix.
		switch( getOrdType() ){
			case 'R':
				if(getSide() == 'S'){
					for(ProfitLoss pf : getProfit()){
						if(pf.getStockType() == 'r'){
							setShowAvaiVolume(pf.getShowAvailVolume());
							getCreditAvaiGrid().setGridCell(0, 2, "(r)" + KnFormat.getStringDecimal(getShowAvaiVolume(), 9));
							getCreditAvaiGrid().setRepaint( true );
								
							break;
						}
					}
				}
				break;
				
			case 'S':
				if(getSide() == 'S'){
					for(ProfitLoss pf : getProfit()){
						if(pf.getStockType() == 'B'){
							setShowAvaiVolume(pf.getShowAvailVolume());
							getCreditAvaiGrid().setGridCell(0, 2, "(B)" + KnFormat.getStringDecimal(getShowAvaiVolume(), 9));
							getCreditAvaiGrid().setRepaint( true );
								
							break;
						}
					}
				}else if(getSide() == 'B'){
					for(ProfitLoss pf : getProfit()){
						if(pf.getStockType() == 'S'){
							setShowAvaiVolume(pf.getShowAvailVolume());
							getCreditAvaiGrid().setGridCell(0, 2, "(S)" + KnFormat.getStringDecimal(getShowAvaiVolume(), 9));
							getCreditAvaiGrid().setRepaint( true );
								
							break;
						}
					}
				}
				break;

			default:
				for(ProfitLoss pf : getProfit()){
					if(pf.getStockType() == ' '){
						setShowAvaiVolume(pf.getShowAvailVolume());
						getCreditAvaiGrid().setGridCell(0, 2, KnFormat.getStringDecimal(getShowAvaiVolume(), 9));
						getCreditAvaiGrid().setRepaint( true );
							
						break;
					}
				}
		}	
	}
	
	/**
	 * update
	 * 
	 * @param msg - 
	 *        Observable update
	 */	
	public void update(Observable msg) {
		try{
			// Each parse result is checked for null, so one message may update several parts.
			SecurityData secd = SecurityData.parse( msg );
			if( secd != null )
			{
				setSd( secd );
			}
			getCreditAvaiGrid().setRepaint( false );
			RVa rva = RVa.parse( msg );
			if( rva != null )
			{
				// Column 4 shows the credit limit and column 6 the buy credit as sent; calLot uses
				// the buy credit, the total short value as sell credit, and the credit type.
				getCreditAvaiGrid().setGridCell(0, 4, KnFormat.getKNDecimal(rva.getShow_credit_limit()));
				setCreditAvai(rva.getBuy_credit());
				creditReceived = true;
				setSellCredit(rva.getTotal_short_value());
				setCreditType(rva.getCredit_type());
				getCreditAvaiGrid().setGridCell(0, 6, KnFormat.getKNDecimal(rva.getShow_buy_credit()));
			}
			getCreditAvaiGrid().setRepaint( true );
			RV3 rv3 = RV3.parse(msg);
			// An empty portfolio blanks the available-volume cell and stores the list without
			// redrawing.
			if( rv3 != null && rv3.getCount() == 0 ){
				getCreditAvaiGrid().setGridCell(0, 2, "");			
				setProfit(rv3.getProfitLoss());
			}
			// Each row is logged, then the list is stored and shown through showAvaiVolume.
			if( rv3 != null && rv3.getCount() > 0 ){
				for(ProfitLoss ff: rv3.getProfitLoss()){
					System.out.println("SecSymbol = " + ff.getSecSymbol() + " popose = " + ff.getStockType() + " Volume = " + KnFormat.getStringDecimal(ff.getShowAvailVolume(), 9));
				}			
				
				setProfit(rv3.getProfitLoss());

				showAvaiVolume();
			}
			// Every message also reaches updateMsgOrder, which takes the panel lock, and then the
			// entry panel.
			updateMsgOrder(msg);	
			getAOrderEntryPanel1().update(msg);
		}catch(Exception e){
			IFisSystem.println("catch exception in update : AOrderEntrySplitPanel");
			IFisSystem.println(e);
		}
	}
	
	/**
	 * updateBsctByTime
	 * 
	 * @param updatedBsctObj - 
	 * 		  Object[] updateBsctByTime
	 */	
	public void updateBsctByTime( Object[] updatedBsctObj ){
	}
	
	/**
	 * updateBsctSometimes
	 * 
	 * @param updatedBsctObj - 
	 * 		  Object[] updateBsctSometimes
	 */	
	public void updateBsctSometimes( Object[] updatedBsctObj ){
	}
	
	/**
	 * Handles an order reply: updates the current order and sends the next one.
	 * 
	 * @param msg - 
	 * 		  Observable updateMsgOrder
	 */	
	public synchronized void updateMsgOrder(Observable msg){
		Obt od = null;
		Obv ov = null;
		Rit rt = null;
		Riv rv = null;
		
		// isATCPeriod chooses the parsers: Obe and Rie during after-close or runoff outside
		// trading time, Obt and Rit otherwise.
		if( isATCPeriod() )
		{
			od = Obe.parse( msg );
			rt = Rie.parse( msg );
		}
		else
		{
			od = Obt.parse( msg );
			rt = Rit.parse(msg);
		}
	
		// A message of none of these kinds leaves the split state as it is.
		if(od == null && ov == null && rt == null && rv == null) return;
		
		// The reply is matched to vec[indexOrd], the order sendOrder last sent; clearing its
		// time-out flag here is what keeps the timer thread from marking it.
		if(od != null && vec != null){			
			try{
				ObjectOrder ord = vec.elementAt( indexOrd );
				ord.setOrderTimeOut(false);
				ord.setUpdateMsg(od);
				if(od.getOrderNo() > 0)
					ord.setOrderNo(od.getOrderNo());
				
				// The order is checked again with the reply stored; the code returned is not used.
				getObjectKeyOrder().checkKeyOrder(ord);

				// The row is drawn before indexOrd moves on, so it shows the order just answered.
				setRowValue(indexOrd);
				indexOrd++;
				getMarketBestPricePanel1().cancelRequest();
				// Waits 100 ms, still holding the panel lock, before the next send starts on its
				// own thread.
				Thread.sleep(100);
				
				callThreadsendOrder();
			}
			catch(Exception e){
				IFisSystem.println("ImportExcel : Waiting Send Order fail");
				e.printStackTrace();
			}
		}
		else if(rt != null){			
			try{
				// Same steps for an Rit or Rie reply.
				ObjectOrder ord = vec.elementAt( indexOrd );
				ord.setOrderTimeOut(false);
				ord.setUpdateMsg(rt);
				if(rt.getOrderNo() > 0)
					ord.setOrderNo(rt.getOrderNo());
				
				getObjectKeyOrder().checkKeyOrder(ord);
				setRowValue(indexOrd);
				indexOrd++;
				getMarketBestPricePanel1().cancelRequest();
				Thread.sleep(100);
				callThreadsendOrder();
			}
			catch(Exception e){
					IFisSystem.println("ImportExcel : Waiting Send Order fail");
					e.printStackTrace();
			}
		}
		else if(ov != null){			
			try{
				ObjectOrder ord = vec.elementAt( indexOrd );
				ord.setOrderTimeOut(false);
				ord.setUpdateMsg(ov);
				if(ov.getOrderNo() > 0)
					ord.setOrderNo(ov.getOrderNo());
				getObjectKeyOrder().checkKeyOrder(ord);
				setRowValue(indexOrd);
				indexOrd++;
				getMarketBestPricePanel1().cancelRequest();
				Thread.sleep(100);
				callThreadsendOrder();
			}
			catch(Exception e){
					IFisSystem.println("ImportExcel : Waiting Send Order fail");
					e.printStackTrace();
			}
		}
		else if(rv != null){			
			try{
				ObjectOrder ord = vec.elementAt( indexOrd );
				ord.setOrderTimeOut(false);
				ord.setUpdateMsg(rv);
				if(rv.getOrderNo() > 0)
					ord.setOrderNo(rv.getOrderNo());
				getObjectKeyOrder().checkKeyOrder(ord);
				setRowValue(indexOrd);
				indexOrd++;
				getMarketBestPricePanel1().cancelRequest();
				Thread.sleep(100);
				callThreadsendOrder();
			}
			catch(Exception e){
					IFisSystem.println("ImportExcel : Waiting Send Order fail");
					e.printStackTrace();
			}
		}
	}
	
	/**
	 * Built on first use for NEW_ORDER and then reused, so each call of generatePreTradeMsg
	 * overwrites what the last call set.
	 */
	private PreTradeRiskControl pretrade = null;
	private PreTradeRiskControl getPreTradeCtrl(){
		if(pretrade == null){
			pretrade = new PreTradeRiskControl(getScreen(), "NEW_ORDER");
		}
		return pretrade;
	}
	private MessageBase generatePreTradeMsg(ObjectOrder ord){
		// Stays null when anything fails while the control is filled.
		MessageBase msg = null;
		try{
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			
			// A trader sends its own user ID with the order's account and the account type of the
			// user it views; other users send their own account and type.
			if(MsgManager.getInstance().getCurrentUser().getUserType() == 'T')
			{
				getPreTradeCtrl().setTraderID( user.getUserID() );
				getPreTradeCtrl().setAccountID( ord.getAccount() );
				getPreTradeCtrl().setAcctype( ((TraderUser)user).getViewUser().getAccType() );
			}
			else
			{
					getPreTradeCtrl().setAccountID( user.getAccID() );
					getPreTradeCtrl().setAcctype( user.getAccType() );
			}
		
			Securities sec = SecuritiesTable.getSecBySymbol( ord.getSymbol() );
			MarketStatus mk = sec.getMkstatus();
			
			getPreTradeCtrl().setAfterClose( isATCPeriod() );
			getPreTradeCtrl().setSymbol( ord.getSymbol() );
			
			long volume = 0;
			long vol = KnFormat.stringToLong( ord.getVolume() );	
			// A volume that parses to zero or less but is not blank or "0" is parsed again after
			// cutComma, so a value that failed only because of its commas still counts.
			if( vol <= 0 && !StringUtils.blank( ord.getVolume() ) && !ord.getVolume().trim().equalsIgnoreCase( "0" ) ){
				String value = KnFormat.cutComma( ord.getVolume() );
				vol = KnFormat.stringToLong( value );
			}
			
			getPreTradeCtrl().setVolume( vol );
			long publishVol = KnFormat.stringToLong( ord.getPublish() );
			getPreTradeCtrl().setPublishVolume( publishVol );
			
			// Side 'E' sends an empty side, zero prices, a blank condition, trustee and board, and
			// order type 'E'; any other side copies the order's own fields.
			if( ord.getSide().charAt(0) != 'E' ){
				getPreTradeCtrl().setSide( ord.getSide().charAt(0) );
				getPreTradeCtrl().setShowPrice( ord.getPrice() );
				// A condition price, as OrderControlFunction judges it, goes as 0.0; otherwise the
				// price is formatted by KnFormat.getPrice with 's'.
				if( OrderControlFunction.isConditionPrice( ord.getPrice() )) {	
					getPreTradeCtrl().setPrice( "0.0" );
				} else {
					getPreTradeCtrl().setPrice( KnFormat.getPrice( KnFormat.stringToDouble( ord.getPrice() ), 's' ) );
				}
				
				// Trustee flag "1" on a buy while the market is open forces condition 'I';
				// otherwise the first character of the order's condition is used, or a space when
				// it is blank.
				if( ord.getTrusteeFlag().equals("1") && mk.isOpen() && ord.getSide().charAt(0) == 'B' ){
					getPreTradeCtrl().setCondition( 'I' );
				}
				else if( !StringUtils.blank( ord.getCondition() ) && ord.getCondition().length() >=1 ){
					
					getPreTradeCtrl().setCondition( ord.getCondition().charAt(0) );
				}
				else{
					getPreTradeCtrl().setCondition( ' ' );
				}
				
				// Unlike initScreenVariable, the control value is not trimmed here, and a missing
				// one gives 'N'.
				String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
				if(sell_cut!=null && sell_cut.length()>=1)
				{
					getPreTradeCtrl().setLocal_cut_foreign_style( sell_cut.charAt(0) );
				}
				else
				{
					getPreTradeCtrl().setLocal_cut_foreign_style( 'N' );
				}
				
				getPreTradeCtrl().setTrusteeID( ord.getTrusteeFlag() );
				if( !StringUtils.blank( ord.getOrderType() ) && ord.getOrderType().length() >=1 ){
					getPreTradeCtrl().setOrderType( ord.getOrderType().charAt(0) );
				}
				else{
					getPreTradeCtrl().setOrderType( ' ' );
				}
				// Board is 'M' for every side except 'E'.
				getPreTradeCtrl().setBoard( 'M' );
			}
			else{
				getPreTradeCtrl().setSide( ' ' );
				getPreTradeCtrl().setShowPrice( "0" );
				getPreTradeCtrl().setPrice( "0" );
				getPreTradeCtrl().setCondition( ' ' );
				getPreTradeCtrl().setTrusteeID( "  " );
				getPreTradeCtrl().setOrderType( 'E' );
				getPreTradeCtrl().setBoard( ' ');
			}	
			
			msg = getPreTradeCtrl().generateMsg();
			
		}catch(Exception e){
			// On failure only a line is logged and msg stays null.
			IFisSystem.println("Error Exception : ImportExcel : generatePreTradeRisk");
		}
		
		return msg;
	}

	public AOrderEntryGTPanel getAOrderEntryPanel1() {
		// Created once in split mode; the other component getters below follow the same
		// build-on-first-use pattern and print any failure.
		if(aOrderEntryPanel1 == null) {
			try {
				aOrderEntryPanel1 = new AOrderEntryGTPanel();
				aOrderEntryPanel1.setName("AOrderEntryPanel1");
				aOrderEntryPanel1.setLocation(0,0);
				aOrderEntryPanel1.setModeSplitOrd( true ); 
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aOrderEntryPanel1;
	}

	public ScsGrid getCreditAvaiGrid() {
		if (creditAvaiGrid == null) {
			try {
				creditAvaiGrid = new ScsGrid();
				creditAvaiGrid.setName("creditAvaiGrid");
				// Column 0 is a narrow spacer; columns 1 to 6 hold the label and value pairs that
				// initScreenVariable, update and showAvaiVolume write.
				String[] creditAvaiGridcolumnSettings = { "|LEFT|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH" };
				creditAvaiGrid.setColumnSettings(creditAvaiGridcolumnSettings);
				creditAvaiGrid.setFont(IFisScreenParameter.getSelf().getFont( 1, 10));
				creditAvaiGrid.setGridTextFontAutoResize(true);
				creditAvaiGrid.setNumberOfRows(1);
				creditAvaiGrid.setShowHeader(false);
				creditAvaiGrid.setCellSelection(false);
				creditAvaiGrid.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return creditAvaiGrid;
	}

	public ScsGrid getSplitInfoGrid() {
		if (splitInfoGrid == null) {
			try {
				splitInfoGrid = new ScsGrid();
				splitInfoGrid.setName("splitInfoGrid");
				// Three columns, VOLUME, LOT and VALUE, for the three figures calLot writes in
				// each row.
				String[] creditAvaiGridcolumnSettings = { "VOLUME|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
					"LOT|RIGHT|CENTER|63|false|true|false|VARIABLEWIDTH",
					"VALUE|RIGHT|CENTER|115|false|true|false|VARIABLEWIDTH" };
				splitInfoGrid.setColumnSettings(creditAvaiGridcolumnSettings);
				splitInfoGrid.setFont(IFisScreenParameter.getSelf().getFont( 1, 11));
				splitInfoGrid.setGridTextFontAutoResize(false);
				splitInfoGrid.setNumberOfRows(3);
				splitInfoGrid.setCellSelection(false);
				splitInfoGrid.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return splitInfoGrid;
	}
	
	public ScsGrid getSplitOrderGrid() {
		if (splitOrderGrid == null) {
			try {
				splitOrderGrid = new ScsGrid();
				splitOrderGrid.setName("splitOrderGrid");
				splitOrderGrid.setRowGap(2);
				splitOrderGrid.setHorizontalLines(true);
				splitOrderGrid.setLineColor(Color.gray);
				// Starts with a single column; setColumnSettings refreshes the column list from
				// columnSettings.
				String[] splitOrderColumnSettings = { "Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH" };
				splitOrderGrid.setColumnSettings(splitOrderColumnSettings);
				splitOrderGrid.setRowSelectBorder(false);
				splitOrderGrid.setRowSelectColor(Color.white);
				// 16 rows here; resize later sets Rowcount rows.
				splitOrderGrid.setNumberOfRows(16);
				splitOrderGrid.setVerticalLines(true);
				splitOrderGrid.setCellSelection(false);
				
				splitOrderGrid.setBounds(0, 30, 434, 58);
			    splitOrderGrid.setAllowGridMove(true);
			    splitOrderGrid.setRealBound(0, 0, 800, 360);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return splitOrderGrid;
	}
	
	
	public String [] getDefaultColumnSetting() {
		// Returns the current settings, not columnSettingDefault.
		return getColumnSettings();
	}
	
	public ScsGrid getGridToSetting() {
		return getSplitOrderGrid();
	}
	
	public String [] getColumnSettingAll() {
		return columnSettingAll;
	}
	
	public String [] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	
	public String [] getColumnSettings() {
		return columnSettings;
	}	
	
	public void setColumnSettingDefault(String [] newColumnSetting) {
		// Replaces both the default and the current settings without refreshing the column list,
		// unlike setColumnSettings.
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}
	
	public void setColumnSettings(String [] newColumnSettings) {
		columnSettings = newColumnSettings;
		// The column list is refreshed so the grid takes up the new columns and their parameters.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}
	
	public void setDefaultColumnSetting(String [] columnSetting) {
		setColumnSettings(columnSetting);
	}
	
	public Label getSplitLabel() {
		if ( splitLabel == null ) {
			try {
				splitLabel = new Label();
				splitLabel.setName("splitLabel");
				splitLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				splitLabel.setText("SPLIT ORDER");
				splitLabel.setSize( 100 , 23 );
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return splitLabel;
	}
	
	public boolean isATCPeriod()
	{
		// Uses the symbol held by the order checker, mapped to its normal stock: false with no
		// symbol, no security or during trading time; true in after-close or runoff; false
		// otherwise.
		if( StringUtils.blank( getObjectKeyOrder().getSymbol() ) ){
			return false;
		}

		String normal = SecurityFunction.TTF_TDR_ToNormalStock(getObjectKeyOrder().getSymbol());

		Securities sec = SecuritiesTable.getSecBySymbol(normal);
		if( sec == null )
		{
			return false;	
		}
		MarketStatus mk = sec.getMkstatus();
		
		if( mk.isTradingTime() ){
			return false;
		}
		if( mk.isAfterClose() ){
			return true;
		}		
		if( mk.isRunoff() ){
			return true;
		}
		return false;
	}
	
	public SecurityData getSd() {
   	    return sd;
    }
	
	public MarketBestPricePanel getMarketBestPricePanel1() {
		if(marketBestPricePanel1 == null) {
			try {
				marketBestPricePanel1 = new MarketBestPricePanel();
				marketBestPricePanel1.setName("MarketBestPricePanel1");
				marketBestPricePanel1.setLocation(46, 23);
				marketBestPricePanel1.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marketBestPricePanel1;
	}
	
	public Label getIvjConfirmLabel() {
		return ivjConfirmLabel;
	}
	
	public Vector<ObjectOrder> getVec() {
		return vec;
	}
	
	public Vector<Integer> getVecLine() {
		return vecLine;
	}
	
	public String[] getFields() {
		return fields;
	}
	
	public int getIndexOrd() {
		return indexOrd;
	}
	
	public ObjectKeyOrder getOrdkey() {
		return ordkey;
	}
	
	public TextList getIvjConfirmText() {
		return ivjConfirmText;
	}
	
	public int getRowcount() {
		return Rowcount;
	}
	
	public void setCreditAvaiGrid(ScsGrid creditAvaiGrid) {
		this.creditAvaiGrid = creditAvaiGrid;
	}
	
	public void setSplitInfoGrid(ScsGrid splitInfoGrid) {
		this.splitInfoGrid = splitInfoGrid;
	}
	
	public void setSplitOrderGrid(ScsGrid splitOrderGrid) {
		this.splitOrderGrid = splitOrderGrid;
	}
	
	public void setSplitLabel(Label splitLabel) {
		this.splitLabel = splitLabel;
	}
	public Label getIvjLabelMsgText() {
		return ivjLabelMsgText;
	}
	
	public int getPageCount() {
		return PageCount;
	}
	
	public int getPage() {
		return Page;
	}
	
	public int getDataCount() {
		return DataCount;
	}
	
	public DPCompare getCompare() {
		return compare;
	}
	
	public boolean isCanCondition() {
		return canCondition;
	}
	
	public String getTypeForLocalCutForeign() {
		return typeForLocalCutForeign;
	}
	
	public char getLocalCutForeignStyle() {
		return localCutForeignStyle;
	}
	
	public static char getLocalCutForeign_Standart() {
		return localCutForeign_Standart;
	}
	
	public static char getLocalCutForeign_Partial() {
		return localCutForeign_Partial;
	}
	
	public static char getLocalCutForeign_AuthenApprove() {
		return localCutForeign_AuthenApprove;
	}
	
	public boolean isLockStockSell() {
		return LockStockSell;
	}
	
	public boolean isWarningValueGT3million() {
		return WarningValueGT3million;
	}
	
	public boolean isLockStockBuy() {
		return LockStockBuy;
	}
	
	public String getMaxValue() {
		return MaxValue;
	}
	
	public String getMinValue() {
		return MinValue;
	}
	
	public String getStartATC() {
		return StartATC;
	}
	
	public int getWaitSendOrder() {
		return waitSendOrder;
	}
	
	public int getTimeout() {
		return Timeout;
	}

	public int getTempRow() {
		return TempRow;
	}
	
	public void setSd(SecurityData sd) {
		this.sd = sd;
	}
	
	public void setVec(Vector<ObjectOrder> vec) {
		this.vec = vec;
	}
	
	public void setVecLine(Vector<Integer> vecLine) {
		this.vecLine = vecLine;
	}
	
	public void setFields(String[] fields) {
		this.fields = fields;
	}
	
	public void setIndexOrd(int indexOrd) {
		this.indexOrd = indexOrd;
	}
	
	public void setOrdkey(ObjectKeyOrder ordkey) {
		this.ordkey = ordkey;
	}
	
	public void setRowcount(int rowcount) {
		Rowcount = rowcount;
	}
	
	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	public void setPage(int page) {
		Page = page;
	}
	
	public void setDataCount(int dataCount) {
		DataCount = dataCount;
	}
	
	public void setCompare(DPCompare compare) {
		this.compare = compare;
	}

	public void setCanCondition(boolean canCondition) {
		this.canCondition = canCondition;
	}

	public void setTypeForLocalCutForeign(String typeForLocalCutForeign) {
		this.typeForLocalCutForeign = typeForLocalCutForeign;
	}

	public void setLocalCutForeignStyle(char localCutForeignStyle) {
		this.localCutForeignStyle = localCutForeignStyle;
	}

	public static void setLocalCutForeign_Standart(char localCutForeign_Standart) {
		AOrderEntrySplitPanel.localCutForeign_Standart = localCutForeign_Standart;
	}
	
	public static void setLocalCutForeign_Partial(char localCutForeign_Partial) {
		AOrderEntrySplitPanel.localCutForeign_Partial = localCutForeign_Partial;
	}
	
	public static void setLocalCutForeign_AuthenApprove(char localCutForeign_AuthenApprove) {
		AOrderEntrySplitPanel.localCutForeign_AuthenApprove = localCutForeign_AuthenApprove;
	}
	
	public void setLockStockSell(boolean lockStockSell) {
		LockStockSell = lockStockSell;
	}
	
	public void setWarningValueGT3million(boolean warningValueGT3million) {
		WarningValueGT3million = warningValueGT3million;
	}
	
	public void setLockStockBuy(boolean lockStockBuy) {
		LockStockBuy = lockStockBuy;
	}
	
	public void setMaxValue(String maxValue) {
		MaxValue = maxValue;
	}
	
	public void setMinValue(String minValue) {
		MinValue = minValue;
	}
	
	public void setStartATC(String startATC) {
		StartATC = startATC;
	}

	public void setWaitSendOrder(int waitSendOrder) {
		this.waitSendOrder = waitSendOrder;
	}
	
	public void setTimeout(int timeout) {
		Timeout = timeout;
	}
	
	public void setTempRow(int tempRow) {
		TempRow = tempRow;
	}
	
	public Label getIvjLabelForHide() {
		return ivjLabelForHide;
	}
	
	public Label getIvjLabelStatus() {
		return ivjLabelStatus;
	}
	
	public Integer getObjcount() {
		return Objcount;
	}
	
	public int getCountLine() {
		return CountLine;
	}
	
	public boolean isOrderTimeOutBoo() {
		return OrderTimeOutBoo;
	}

	public void setObjcount(Integer objcount) {
		Objcount = objcount;
	}

	public void setCountLine(int countLine) {
		CountLine = countLine;
	}

	public void setOrderTimeOutBoo(boolean orderTimeOutBoo) {
		OrderTimeOutBoo = orderTimeOutBoo;
	}
	
	public Label getIvjLabelError() {
		return ivjLabelError;
	}
	
	public Button getIvjBrowseBtn() {
		return ivjBrowseBtn;
	}
	
	public Label getIvjLableFile() {
		return ivjLableFile;
	}
	
	public TextField getIvjTextFile() {
		return ivjTextFile;
	}
	
	public FileDialog getIvjFileDialog() {
		return ivjFileDialog;
	}
	
	public FileReader getFr() {
		return fr;
	}
	
	public Label getIvjFileLabel() {
		return ivjFileLabel;
	}
	
	public PreTradeRiskControl getPretrade() {
		return pretrade;
	}
	
	public boolean isR_1IsUpdated() {
		return r_1IsUpdated;
	}
	
	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}
	
	public boolean isPretradeRiskFail() {
		return pretradeRiskFail;
	}
	
	public boolean isShowData() {
		return showData;
	}
	
	public boolean isWarningTSFCPrice_LT_Last() {
		return warningTSFCPrice_LT_Last;
	}
	
	public boolean isValidateImportOrder() {
		return validateImportOrder;
	}
	
	public static boolean isErrflag() {
		return errflag;
	}
	
	public void setIvjFileDialog(FileDialog ivjFileDialog) {
		this.ivjFileDialog = ivjFileDialog;
	}
	
	public void setFr(FileReader fr) {
		this.fr = fr;
	}
	
	public void setPretrade(PreTradeRiskControl pretrade) {
		this.pretrade = pretrade;
	}
	
	public void setR_1IsUpdated(boolean r_1IsUpdated) {
		this.r_1IsUpdated = r_1IsUpdated;
	}
	
	public void setAfterCloseFlag(boolean afterCloseFlag) {
		this.afterCloseFlag = afterCloseFlag;
	}
	
	public void setPretradeRiskFail(boolean pretradeRiskFail) {
		this.pretradeRiskFail = pretradeRiskFail;
	}
	
	public void setShowData(boolean showData) {
		this.showData = showData;
	}

	public void setWarningTSFCPrice_LT_Last(boolean warningTSFCPrice_LT_Last) {
		this.warningTSFCPrice_LT_Last = warningTSFCPrice_LT_Last;
	}

	public void setValidateImportOrder(boolean validateImportOrder) {
		this.validateImportOrder = validateImportOrder;
	}

	public static void setErrflag(boolean errflag) {
		AOrderEntrySplitPanel.errflag = errflag;
	}
	
	/**
	 * Both volatile, so a thread waiting in calLot sees the values that update writes.
	 */
	private volatile double creditAvai;
	private volatile boolean creditReceived = false;
	private double avaiVolume;
	private String showAvaiVolume = "";
	/**
	 * The order to split, set through the setters before calLot and splitOrder run.
	 */
	private String secSymbol;
	/**
	 * Set by setSecSymbol; calLot reads its board lot and returns 3 when it is null.
	 */
	private Securities sec = null ;
	private long publish ;
	private char cond ;
	private String trustee ;
	private char ordType;
	private char side;
	private double price;
	private String showPrice;
	private long volume;
	
	/**
	 * The split result from calLot: volume per full order, count of full orders and the remaining
	 * volume.
	 */
	private long sendVol;
	private long sendLot;
	private long sendRemainVol;
	
	/**
	 * Credit type and sell credit come from the credit reply in update; calLot uses them for
	 * sells.
	 */
	private char creditType = ' ';
	private double sellCredit;
	
	/**
	 * Index 0 means no error; calLot sets 1, 3 and 4 through retErrMsg.
	 */
	private String [] errMsg = {"",
								 "Can not Split Order : Exceed Account Available Credit.",
								 "Can not Spilt Order : This customer can not short sale.",
								 "Can not Split Order : invalid sec",
								 "Can not Split Order : Max value per order is below one board lot."
	};
	private String retErrMsg = errMsg[0];
	
	/**
	 * True when calLot found that one order is enough.
	 */
	private boolean singleOrder;
	
	private ProfitLoss [] profit;
	/**
	 * Once on, clearGrid no longer blanks the split info grid.
	 */
	private boolean showInfoMode = false;
	
	/**
	 * Works out how the order is split and shows the result in the split info grid.
	 * 
	 * @return 0 when one order is enough, 1 when the credit is exceeded or one board lot
	 *         exceeds the maximum value per order,
	 *         3 when the security is invalid, -1 when the order is split
	 */
	public int calLot(){
		// With no security for the symbol given to setSecSymbol, it returns 3 before any waiting.
		if( sec == null )
		{
			setRetErrMsg( errMsg[3] );			
			return 3;
		}
		
		// wait until the account credit has arrived
		while(!creditReceived){
			// The loop ends once update has stored the credit from the RVa reply that
			// queryPortInfo asked for. The calling thread is blocked until then.
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// clear resets the order grid and paging; the split info grid is only blanked when show
		// info mode is off.
		clear();		
		setRetErrMsg( errMsg[0] );		
		setSingleOrder( false );
		setSendVol( 0 );
		setSendLot( 0 );
		setSendRemainVol( 0 );
		
		// The maximum volume per order, the commission and fee rate and the VAT percent all come
		// from order controls.
		String min_max = OrderControlTable.getOrderControl("MAIN_MAX_VOL");
		IFisSystem.println("MAIN_MAX_VOL = " + min_max);
		
		String strfee = OrderControlTable.getOrderControl("SPLIT_COMM_AND_FEE");
		IFisSystem.println("SPLIT_COMM_AND_FEE = " + strfee);
		
		String strvat = OrderControlTable.getOrderControl("SPLIT_VAT");
		IFisSystem.println("SPLIT_VAT = " + strvat);
		
		// The fee is a fraction of the value and the VAT a percent of the fee. Example: value
		// 1,000,000 with fee 0.0025 and VAT 7 gives 2,500 fee, 175 VAT and total credit 1,002,675.
		long mxVol = StringUtils.strToLong ( min_max );
		double fee = StringUtils.strToDouble( strfee );
		double vat = StringUtils.strToDouble(strvat) / 100;
		// A trader's limit is the one of the account it works on; an investor's is its own.
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		double maxValuePerOrder = (user instanceof TraderUser ? ((TraderUser)user).getViewUser() : user).getMaxValuePerOrder();
		IFisSystem.println("maxValuePerOrder by Acc = " + maxValuePerOrder);
		
		double calvalue = getVolume() * getPrice();
		double calcommfee = calvalue * fee;
		double calvat = calcommfee * vat;
		double totalCredit = calvalue + calcommfee + calvat;
		
		int boardlot = sec.getBoardLot();
		// A buy must fit the available credit; a sell is checked against it only for credit type
		// '4', against the sell credit for '6', and not at all for other types.
		if(getSide() == 'B'){
			if(totalCredit > getCreditAvai()){
				setRetErrMsg( errMsg[1] );	
				return 1;
			}
		}else{
			if(getCreditType() == '4'){
				if(totalCredit > getCreditAvai()){
					setRetErrMsg( errMsg[1] );	
					return 1;
				}
			}else if(getCreditType() == '6'){
				if(totalCredit > getSellCredit()){
					setRetErrMsg( errMsg[1] );	
					return 1;
				}
			}
		}
		
		// One order is enough when the volume is within MAIN_MAX_VOL and the total within the
		// maximum value per order; the split figures then stay 0.
		if( (getVolume() <= mxVol) && (totalCredit <= maxValuePerOrder) )
		{
			setSingleOrder( true );
			setRetErrMsg( errMsg[0] );
			return 0;
		}
		
		// The total credit of one order of mxVol shares, with fee and VAT, decides which of the
		// two splits below is used.
		double calttMxcredit = (mxVol * getPrice()) + (mxVol * getPrice() * fee) + (mxVol * getPrice() * fee * vat);
		  
		if(calttMxcredit <= maxValuePerOrder)
		{
			// split by the maximum volume per order
		    long lot = (getVolume() / mxVol);
		    long vol = ((mxVol * lot)); 
			long remainVol = getVolume() - vol;
			double value = vol * getPrice();
			double remainVal = remainVol * getPrice();
			double ttval = value + remainVal;
			getSplitInfoGrid().setRepaint( false );
			getSplitInfoGrid().setGridCell(0,0,KnFormat.getDtoS2(mxVol,8));
			getSplitInfoGrid().setGridCell(0,1,KnFormat.getDtoS2(lot,8));
			getSplitInfoGrid().setGridCell(0,2,KnFormat.getDtoS_Value(value,11));
			if(remainVol > 0){
				getSplitInfoGrid().setGridCell(1,0,KnFormat.getDtoS2(remainVol,8));
				getSplitInfoGrid().setGridCell(1,1,"1");
				getSplitInfoGrid().setGridCell(1,2,KnFormat.getDtoS_Value(remainVal,11));
			}
			getSplitInfoGrid().setGridCell(2,0,KnFormat.getDtoS2(vol + remainVol,8));
			getSplitInfoGrid().setGridCell(2,1,KnFormat.getDtoS2((remainVol > 0) ? lot + 1: lot,8));
			getSplitInfoGrid().setGridCell(2,2,KnFormat.getDtoS_Value(ttval,12));
			getSplitInfoGrid().setRepaint( true );
			
			setSendVol( mxVol );
			setSendLot( lot );
			setSendRemainVol( remainVol );
		}else{
			// split by the volume, in board lots, that fits the maximum value per order
			long volOflot = (long)( maxValuePerOrder / getPrice()) - ((long)( maxValuePerOrder / getPrice()) % boardlot);
			// Example: maximum value 1,000,000 at price 33 gives 30,303 shares, cut to 30,300 with
			// board lot 100; a price above the maximum value gives 0 and error message 4.
			if(volOflot <= 0){
				setRetErrMsg( errMsg[4] );
				return 1;
			}
			// The count of full orders comes from the value without fee: volume 100,000 at 33 is
			// 3,300,000 over 999,900 per order, so 3 orders of 30,300 and a remainder of 9,100.
			long lot = 	(long)(calvalue / (volOflot * getPrice()));
            long vol =  (volOflot * lot);
            long remainVol = (getVolume() - vol);
            double value = vol * getPrice();
            double remainVal = remainVol * getPrice();
			double ttval = value + remainVal;
              
            getSplitInfoGrid().setRepaint( false );
            getSplitInfoGrid().setGridCell(0,0,KnFormat.getDtoS2(volOflot,8));
            getSplitInfoGrid().setGridCell(0,1,KnFormat.getDtoS2(lot,8));
            getSplitInfoGrid().setGridCell(0,2,KnFormat.getDtoS_Value(value,11));
            if(remainVol > 0){
            	getSplitInfoGrid().setGridCell(1,0,KnFormat.getDtoS2(remainVol,8));
            	getSplitInfoGrid().setGridCell(1,1,"1");
            	getSplitInfoGrid().setGridCell(1,2,KnFormat.getDtoS_Value(remainVal,11));
            }
            getSplitInfoGrid().setGridCell(2,0,KnFormat.getDtoS2(vol + remainVol,8));
            getSplitInfoGrid().setGridCell(2,1,KnFormat.getDtoS2((remainVol > 0) ? (lot + 1): lot,8));
            getSplitInfoGrid().setGridCell(2,2,KnFormat.getDtoS_Value(ttval, 12));
            getSplitInfoGrid().setRepaint( true );
			// splitOrder reads these three figures to build the orders.
			setSendVol( volOflot );
			setSendLot( lot );
			setSendRemainVol( remainVol );
		}
		// -1 tells the caller the order is split and the split info grid is filled.
		return -1;
    }
	
	/**
	 * Builds the split orders and starts sending them.
	 */
	public void splitOrder(){
		try{
			setShowInfoMode( true );//set for upper shown order details
			
			// New lists replace the old ones, so getVec and getVecLine hand out the new lists from
			// now on.
			vec = new Vector<ObjectOrder>();
			vecLine = new Vector<Integer>();
			
			// Condition 'I' becomes "IOC", 'F' becomes "FOK", and anything else a single space.
			String condtmp = " ";
			if(getCond() == 'I'){
				condtmp = "IOC";				
			}else if(getCond() == 'F'){
				condtmp = "FOK";
			}
			
			if(getSendLot() > 0){
				// sendLot orders of sendVol each.
				for(int i = 0; i < getSendLot(); i++){
					ObjectOrder ord = new ObjectOrder();
					ord.setSide( getSide() + "" );
					ord.setSymbol( getSecSymbol() );
					ord.setVolume( getSendVol()+"");
					ord.setPrice( StringUtils.blank(getShowPrice()) ? getPrice() + "" : getShowPrice() );
					ord.setAccount( getAccID() );
					// A publish volume above the order volume is lowered to it; the publish field
					// itself changes, so the lower value carries on to the remaining orders.
					if(getPublish() > 0 && getPublish() > getSendVol())
						setPublish( getSendVol() );
					
					// A zero publish volume is sent as an empty string.
					ord.setPublish( (getPublish() == 0) ? "" : getPublish()+"" );
					ord.setCondition( condtmp );
					ord.setTrusteeFlag( getTrustee() );
					ord.setOrderType( getOrdType() + "" );
					String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
					ord.setSellLocalCutLending(sellCutLen);
					ord.setOrdBasket(true);
					vec.addElement(ord);	
					
					// Line numbers start from CountLine, which calLot's call to clear set to 1.
					Objcount = new Integer(CountLine++);
					vecLine.addElement(Objcount);
					
				}
			}
			
			// One more order for the remaining volume, built the same way.
			if(getSendRemainVol() > 0 ){
				ObjectOrder ord = new ObjectOrder();
				ord.setSide( getSide() + "" );
				ord.setSymbol( getSecSymbol() );
				ord.setVolume( getSendRemainVol()+"" );
				ord.setPrice( StringUtils.blank(getShowPrice()) ? getPrice() + "" : getShowPrice() );				
				ord.setAccount( getAccID() );
				if(getPublish() > 0 && getPublish() > getSendRemainVol())
					setPublish( getSendRemainVol() );
				
				ord.setPublish( (getPublish() == 0) ? "" : getPublish()+"" );
				ord.setCondition( condtmp );
				ord.setTrusteeFlag( getTrustee() );
				ord.setOrderType( getOrdType() + "" );
				String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
				ord.setSellLocalCutLending(sellCutLen);
				ord.setOrdBasket(true);
				vec.addElement(ord);
								
				Objcount = new Integer(CountLine++);
				vecLine.addElement(Objcount);
			}
		
			// Example: 23 orders with Rowcount 10 give PageCount 3, 20 orders give 2, and 10 or
			// fewer give 1.
			DataCount = vec.size(); 
			
			if(DataCount > Rowcount){
				if(DataCount % Rowcount == 0){
					PageCount = DataCount / Rowcount;
				}else{
					PageCount = DataCount / Rowcount + 1;
				}
			}else{
				PageCount = 1;
			}
			Page = 1;

			setPage( Page );
			
			if(getSide()=='B'){
				((AOrderEntrySplitBuyScreen)getScreen()).setPageLabel();
			}else{
				((AOrderEntrySplitSellScreen)getScreen()).setPageLabel();
			}
			setPageLabel();
			
			indexOrd = vec.size();				
			setPage( 1 );			
			if(getSide()=='B'){
				((AOrderEntrySplitBuyScreen)getScreen()).setPageLabel();
			}else{
				((AOrderEntrySplitSellScreen)getScreen()).setPageLabel();
			}
			setPageLabel();
			
			// The sending state goes back to the start: first order, page 1, first row, and
			// CountLine 1 now that the lines are numbered.
			indexOrd = 0;
			Page = 1;
			DataCount = 0;
			TempRow = 0;
			CountLine = 1;
			
			OrderTimeOutBoo = false;
			setShowData( false );
			// Sending starts on its own thread, so splitOrder returns before any order goes out.
			callThreadsendOrder();
		}catch(Exception e){
			IFisSystem.println("Catch Exception in splitOrder : AOrderentrySplitPanel");
			IFisSystem.println(e);
		}
	}
	
	public double getCreditAvai() {
		return creditAvai;
	}
	
	public double getAvaiVolume() {
		return avaiVolume;
	}
	
	public void setCreditAvai(double creditAvai) {
		this.creditAvai = creditAvai;
		
	}
	
	public void setAvaiVolume(double avaiVolume) {
		this.avaiVolume = avaiVolume;
	}
	
	public String getSecSymbol() {
		return secSymbol;
	}
	
	public void setSecSymbol( String secSymbol ){
		// The security is looked up by the normal stock symbol, while the symbol as given is kept
		// for the orders.
		String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock( secSymbol );
		sec = SecuritiesTable.getSecBySymbol( normSymbol ); 
		this.secSymbol = secSymbol;
	}
	
	public long getPublish() {
		return publish;
	}
	
	public char getCond() {
		return cond;
	}
	
	public String getTrustee() {
		return trustee;
	}
	
	public char getOrdType() {
		return ordType;
	}
	
	public void setPublish(long publish) {
		this.publish = publish;
	}
	
	public void setCond(char cond) {
		this.cond = cond;
	}
	
	public void setTrustee(String trustee) {
		this.trustee = trustee;
	}
	
	public void setOrdType(char ordType) {
		this.ordType = ordType;
	}
	
	public char getSide() {
		return side;
	}
	
	public double getPrice() {
		return price;
	}
	
	public String getShowPrice(){
		return showPrice;
	}
	
	public void setSide(char side) {
		this.side = side;
	}
	
	public void setPrice(double price) {
		this.price = price;
	}
	
	public void setShowPrice( String showPrice ){
		this.showPrice = showPrice;
	}
	
	public long getVolume() {
		return volume;
	}
	
	public void setVolume(long volume) {
		this.volume = volume;
	}
	
	public Label getLabelPage() {
		if ( labelPage == null ) {
			try {
				labelPage = new Label();
				labelPage.setName("labelPage");
				labelPage.setFont(IFisScreenParameter.getSelf().getFont( 1, 12));
				labelPage.setSize( 50, 20 );
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelPage;
	}

	public void paintPage()
	{
		// Redraws the rows of Page from vec: page 2 with Rowcount 10 covers indices 10 to 19, and
		// the last page runs to vec.size().
		int indexShowData = (Page-1)*Rowcount;
		TempRow = 0;
		int CountShow = 0;
		if(Page == PageCount){
			CountShow = vec.size();
		}else{
			CountShow = indexShowData+Rowcount;
		}			
		setRepaint( false );
		for(int i = indexShowData; i < CountShow; i++)
		{
			// showData picks which writer draws the rows.
			if(showData){
				setShowValue(i);
			}else{
				setRowValue(i);
			}
		}		
		setRepaint( true );	
	}
	
	public void nextPage(){
		setShowInfoMode( true );//set for upper shown order details
		// Paging acts only once sending has stopped at the end of vec and there is more than one
		// page.
		if(vec != null && indexOrd == vec.size()){
			if(PageCount == 1){
				return;
			}
			if(Page < PageCount){
				clearGrid();
				Page += 1;
				setPage(Page);				
				if(getSide()=='B'){
					((AOrderEntrySplitBuyScreen)getScreen()).setPageLabel();
				}else{
					((AOrderEntrySplitSellScreen)getScreen()).setPageLabel();
				}
				setPageLabel();
				paintPage();				
				OrderTimeOutBoo = false;
			}
		}
	}
	
	public void prevPage(){
		setShowInfoMode( true );//set for upper shown order details
		// Same conditions as nextPage; page 1 has no page before it.
		if(vec != null && indexOrd == vec.size()){
			if(PageCount == 1){
				return;
			}
			if(Page > 1 && Page <= PageCount){
				clearGrid();
				Page += -1;
				setPage(Page);
				if(getSide()=='B'){
					((AOrderEntrySplitBuyScreen)getScreen()).setPageLabel();
				}else{
					((AOrderEntrySplitSellScreen)getScreen()).setPageLabel();
				}
				setPageLabel();
				paintPage();
				OrderTimeOutBoo = false;
			}
		}
	}

	private void setPageLabel()
	{
		// Shows "Page" followed by the current page number.
		getLabelPage().setText("Page " + getPage());
	}
	
	public String getRetErrMsg() {
		return retErrMsg;
	}
	
	public void setRetErrMsg(String retErrMsg) {
		this.retErrMsg = retErrMsg;
	}
	
	public boolean isSingleOrder() {
		return singleOrder;
	}
	
	public void setSingleOrder(boolean singleOrder) {
		this.singleOrder = singleOrder;
	}
	
	public long getSendVol() {
		return sendVol;
	}
	
	public long getSendLot() {
		return sendLot;
	}
	
	public long getSendRemainVol() {
		return sendRemainVol;
	}

	public void setSendVol(long sendVol) {
		this.sendVol = sendVol;
	}

	public void setSendLot(long sendLot) {
		this.sendLot = sendLot;
	}

	public void setSendRemainVol(long sendRemainVol) {
		this.sendRemainVol = sendRemainVol;
	}
	
	public char getCreditType() {
		return creditType;
	}

	public void setCreditType(char creditType) {
		this.creditType = creditType;
	}
	
	public double getSellCredit() {
		return sellCredit;
	}

	public void setSellCredit(double sellCredit) {
		this.sellCredit = sellCredit;
	}
	
	public ProfitLoss [] getProfit() {
		return profit;
	}

	public void setProfit(ProfitLoss [] profit) {
		this.profit = profit;
	}
	
	public boolean isShowInfoMode() {
		return showInfoMode;
	}

	public void setShowInfoMode( boolean showInfoMode ) {
		this.showInfoMode = showInfoMode;
	}
	
	public String getShowAvaiVolume() {
		return showAvaiVolume;
	}

	public void setShowAvaiVolume( String showAvaiVolume ) {
		this.showAvaiVolume = showAvaiVolume;
	}
	
	public void modifyExtPanel(int width, int height)
	{
		// Passes the size on to the entry panel with false as its third argument.
		getAOrderEntryPanel1().modifyExtPanel(width, height, false);
	}
}
