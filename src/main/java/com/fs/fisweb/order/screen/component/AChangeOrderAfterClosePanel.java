/*
 * Lets a user edit an existing order on a one-row grid while isATCPeriod holds, then send the
 * change. setOrderInfo starts a thread running showOrderInfo, which checks market phase, account
 * rights and order flags, fills the grid, then opens PIN entry or the ST_SIDE editor. Field
 * editors' key handlers validate their text, mostly through the embedded AOrderEntryControlPanel,
 * store it in the grid column whose index equals their ST_ constant, and move the shared state
 * before setStateComponent shows the next editor. Enter on the send button passes an Oqe, Ooe or
 * PIN-check ucp to changeMessage, and update reacts to incoming Rqe and rcp objects.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.TextAccount;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.fs.fisweb.order.msg.order_web.Ooe;
import com.fs.fisweb.order.msg.order_web.Oqe;
import com.fs.fisweb.order.msg.order_web.Rqe;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.order.msg.order_web.ucp;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.security.PinRule;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextList;
import fs.awt.TextPrice;
import fs.awt.TextVolume;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class AChangeOrderAfterClosePanel extends BaseOrderPanel {
	
	/**
	 * Column specs that initScreenVariable installs over the ones set in getChangeOrderGrid1; each
	 * entry is a pipe-separated heading and layout. The order matters: ORDER# is column 0, CHANGE
	 * 1, SIDE 2 and so on up to OT 9, so the ST_ constants double as column indexes, and the
	 * handlers read and write cells by those indexes.
	 */
	private String[] OrdCol=new String[]{
			  "ORDER#|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH|ORDER"
	          ,"CHANGE|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH"
			  ,"SIDE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH|SIDE"
			  ,"STOCK|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH|TEXT_U|9"
			  ,"VOLUME|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH|VOLUME|10"
			  ,"PRICE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH|PRICE|7"
			  ,"ACCOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH|ACCOUNT|10"
			  ,"PUBLISH|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH|ACCOUNT|10"
			  ,"NVDR|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH|NVDR"
			  ,"OT|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH|ORDERTYPE|1"} ;
  
	/**
	 * Header effect style for the grid, read from the WindowStyle screen parameter in
	 * manageParameters with the current value as default.
	 */
	private int WinStyle ;
	
	private Label ivjAccNameLabel = null;
	private Label ivjAccNameShowLabel = null;
	private java.awt.Button ivjSendOrderBtn = null;
	private java.awt.Label ivjErrorLabel = null;
	private TextList ivjConfirmText = null;
	/**
	 * Selects what generateBackKey does: 0 clears the panel and gives the applet a fresh
	 * OrdersConfirmT, 1 marks orderInfo expanded and posts the screen's back key; any other value
	 * makes it do nothing. Set through setMode.
	 */
	private int Mode = 0;
	/**
	 * ST_SIDE through ST_OT equal the grid column indexes of their fields; ST_PIN has no column
	 * and is set only after an rcp rejection, so that errorLabel_KeyPressed can reopen PIN entry.
	 */
	public final static int ST_SIDE =  2; //Change Side
	public final static int ST_STOCK = 3; //Change Stock
	public final static int ST_VOL =  4; //Change Vol
	public final static int ST_PRICE = 5; //Change Price
	public final static int ST_ACC = 6; 	//Change ACC
	public final static int ST_PUB =7;//Change PUB
	public final static int ST_TTF=8;//Change TTF
	public final static int ST_OT=9;//Change OT
	public final static int ST_PIN=10;//PIN entry
	/**
	 * Order being changed. setOrderInfo replaces it, showOrderInfo reads it, and the side, account
	 * and OT handlers write accepted values back into it. It must be non-null before showOrderInfo
	 * or any field handler runs.
	 */
	public OrdersConfirmT orderInfo = null;
	/**
	 * Renders one grid cell at a time in showOrderInfo and sideText_KeyPressed1; it is created
	 * from the schema in initScreenVariable, which therefore has to run before either of those.
	 */
	private DPCompare compare;	
	private ScsGrid ivjChangeOrderGrid1 = null;
	private TextList ivjSideText = null;
	private TextAutoPanel ivjStockText = null;
	private TextAccount ivjACCText = null;
	private TextVolume ivjPubText = null; 
	private ChoiceText ivjOTText = null;
	private TextPrice ivjPriceText = null;
	private TextList ivjTTFText = null;
	private TextVolume ivjVolumeText = null;
	/**
	 * Current editing step, one of the ST_ values; setStateComponent reads it, and any value
	 * without a case there, such as 0 at start or ST_PIN, hides every editor.
	 */
	private int state = 0;
	

	/**
	 * One handler serves every key and mouse listener added in initConnections and dispatches on
	 * the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private AOrderEntryControlPanel ivjAOrderEntryControlPanel1 = null;

	/**
	 * Picks the showErrorMessage layout: false hides every editor and the grid for a blocking
	 * error, true shows the label beside the editors so the user can correct the field. It is set
	 * right before each showErrorMessage call.
	 */
	private boolean CheckErr=false;
	/**
	 * Start-position code from the StartATC parameter: 'C' for RUNOFF, 'K' for CLOSE, ' '
	 * otherwise. isATCPeriod treats ' ' as never open and accepts a runoff market only with 'C'.
	 */
	public char startATC;
	private Label ivjWarningLabel = null;
	/**
	 * True while the error label waits for Enter; errorLabel_KeyPressed acts only when it is set,
	 * and then clears it.
	 */
	private boolean err = false;
	/**
	 * When true, answering 'y' in the confirm field returns to ST_VOL instead of moving on;
	 * priceText_KeyPressed1 sets it false on Enter or Right.
	 */
	private boolean pricemoveleft=false;
	private boolean defaultConfirmPrice = false;
	/**
	 * Created on first use by getPreTradeCtrl and reused for each pre-trade message.
	 */
	private PreTradeRiskControl pretrade = null;
	private Label ivjPinLabel = null;
	private Panel ivjPinPanel = null;
	private TextFixLength ivjPinText = null;
	
	/**
	 * Limits for one security type, loaded by manageParameters and copied into the
	 * AOrderEntryControlPanel.
	 */
	private String limitSecurityType;
	private long limitVolumeOfSecurityType;
	private double limitValueOfSecurityType;
	private ScsGrid accNameGrid = null;
	/**
	 * Error code from the last CheckPriceATO_LIMIT call, shown by priceText_KeyPressed1 when that
	 * check fails.
	 */
	private int intErrorMsg;
	class IvjEventHandler implements KeyListener, MouseListener { 
		
		/**
		 * Every source test runs in turn, but the components are distinct objects, so at most one
		 * handler is called per event. Each connEtoC wrapper catches Throwable, so an exception in
		 * a field handler is printed and the event goes no further.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) { if (e.getSource() == AChangeOrderAfterClosePanel.this.getSideText()) 
				connEtoC1(e);
				if (e.getSource() == AChangeOrderAfterClosePanel.this.getStockText()) 
				connEtoC2(e);
				if (e.getSource() == AChangeOrderAfterClosePanel.this.getVolumeText()) 
				connEtoC3(e);
				if (e.getSource() == AChangeOrderAfterClosePanel.this.getPriceText()) 
				connEtoC4(e);
				if (e.getSource() == AChangeOrderAfterClosePanel.this.getTTFText()) 
				connEtoC5(e);
				if (e.getSource() == AChangeOrderAfterClosePanel.this.getOTText()) 
				connEtoC6(e);
				if (e.getSource() == AChangeOrderAfterClosePanel.this.getACCText()) 
				connEtoC7(e);
				if (e.getSource() == AChangeOrderAfterClosePanel.this.getConfirmText()) 
				connEtoC8(e);
				if(e.getSource()==AChangeOrderAfterClosePanel.this.getSendOrderBtn())
					connEtoC9(e);
				if(e.getSource()==AChangeOrderAfterClosePanel.this.getPublishText())
					connEtoC10(e);
				if(e.getSource()==AChangeOrderAfterClosePanel.this.getErrorLabel())
					connEtoC11(e);
				// PIN field events go straight to pinText_KeyPressed, without a connEtoC wrapper.
				if(e.getSource()==AChangeOrderAfterClosePanel.this.getPinText())
					pinText_KeyPressed(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
			
		public void mouseClicked(java.awt.event.MouseEvent e) {};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		/**
		 * A press on the grid calls the MouseEvent overload of connEtoC10, which redisplays the
		 * editor for the current state.
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {
		if (e.getSource() == AChangeOrderAfterClosePanel.this.getChangeOrderGrid1()) 
				connEtoC10(e);
		};
			
		public void mouseReleased(java.awt.event.MouseEvent e) {};
	}
public AChangeOrderAfterClosePanel()
{
	// Builds and places every child component; setup that needs the screen waits for
	// initScreenVariable.
	initialize();
}
/**
 * Handles keys in the account editor. Enter or Right asks the control panel to accept the text; on
 * success the ACCOUNT cell shows the text as typed while orderInfo gets the padded form from
 * accountPadding, the name grid shows the view user's account name, and editing moves to ST_PUB.
 * On failure CheckErr keeps the editors visible and the state stays ST_ACC. Left goes back to
 * ST_PRICE.
 */
public void aCCText_KeyPressed1(KeyEvent keyEvent) {
	
	String value= "";
	this.getErrorLabel().setVisible(false);

	// The cast runs on every key, so this handler expects the current user to be a TraderUser; a
	// ClassCastException is caught by connEtoC7.
	User vUser = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
	
	switch(keyEvent.getKeyCode()){
		
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:{
			
			if(getAOrderEntryControlPanel1().setAccount(getACCText().getText()) == true){
				value = OrderControlFunction.accountPadding(getACCText().getText());
				getChangeOrderGrid1().setGridCell(0,ST_ACC,getACCText().getText());
				getAccNameGrid().setGridCell(0, 1, vUser.getAccName());
					orderInfo.setAccID(value);
				state = ST_PUB ;
				setStateComponent();
			}else {
				
				this.CheckErr=true;
				showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
						   		
			}
		}break;
		case KeyEvent.VK_LEFT:{
			state = ST_PRICE ;
			setStateComponent();
		}break;
		default :
			break;
	}
	
}

/**
 * Shows the order information on a separate thread.
 */
public void callThreadShowOrderInfo(){
	 // showOrderInfo runs on this new thread, so setOrderInfo returns before the checks and the
	 // grid filling are done.
	 Thread t = new Thread("AChangeOrderAfterClosePanel_callThreadShowOrderInfo"){
	 	public void run(){
			showOrderInfo();
	 	}
	 };
	 t.start();
 }
/**
 * Re-applies the current state, which reloads the active editor from its grid cell and gives it
 * focus.
 */
public void changeOrderGrid1_MousePressed(MouseEvent mouseEvent) {
	
	setStateComponent();
	return;
}

protected boolean checkCancelMessage(int i, MessageBase m) {
	
	// Returns true for any index and message.
	return true;
}

protected boolean checkRequestMessage(int i, MessageBase m) {

	return true;
}
/**
 * clear.
 */
public void clear()
{
	// Hides all child editors and labels, then blanks the grid row except column 1.
	hideAll();
	
	col_reset();
}
/**
 * col_reset.
 */
public void col_reset()
{
	// Column 1 is skipped so the "TO" label that initScreenVariable writes there survives a reset;
	// the other cells are set to null, and the stock column gets the FORE9 colour again.
	for(int i =0;i<getChangeOrderGrid1().getNumberOfColumns();i++)
	{
		if (i!=1)
		{
			getChangeOrderGrid1().setGridCell(0,i,null);

			getChangeOrderGrid1().getColumn(i).getHeading().trim();
		}
	}
	getChangeOrderGrid1().setCellForeColor(0,3,getForeground("FORE9"));//Stock column color


}

/**
 * Only Enter is acted on, and only an answer of y or n in either case; any other text leaves the
 * field and the state as they are. Both answers first log the prompt with the answer and copy the
 * price editor's text into the PRICE cell.
 */
public void confirmText_KeyPressed(KeyEvent keyEvent) {
	if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER){
		this.writeErrorFromClient(getWarningLabel().getText() + " " + getConfirmText().getText());
		// 'y' continues to ST_VOL when pricemoveleft is set, otherwise to ST_TTF for an 'I' user
		// and to ST_ACC for anyone else; 'n' reopens the price editor.
		if(getConfirmText().getText().equalsIgnoreCase("y")){
			getWarningLabel().setVisible(false);
			getConfirmText().setVisible(false);
			getChangeOrderGrid1().setGridCell(0,ST_PRICE,getPriceText().getText());
			if(pricemoveleft){
				state = ST_VOL;
				setStateComponent();
			}else{
				User user = getScreen().getApplet().getMsgM().getCurrentUser();
				if(user.getUserType() == 'I'){
					state = ST_TTF;
				}else{
					state = ST_ACC;
				}
				setStateComponent();
			}
		}else if(getConfirmText().getText().equalsIgnoreCase("n")){
			getWarningLabel().setVisible(false);
			getConfirmText().setVisible(false);
			getChangeOrderGrid1().setGridCell(0,ST_PRICE,getPriceText().getText());
			state = ST_PRICE;
			setStateComponent();
		}
	}
}

/**
 * connEtoC1: SideText key pressed --> sideText_KeyPressed1.
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	// Runs the handler and prints any Throwable through handleException, so it does not propagate
	// to the AWT event dispatcher.
	try {
		sideText_KeyPressed1(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC10: ChangeOrderGrid1 mouse pressed --> changeOrderGrid1_MousePressed.
 */
private void connEtoC10(java.awt.event.MouseEvent arg1) {
	try {
		changeOrderGrid1_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC11: ErrorLabel key pressed --> errorLabel_KeyPressed.
 */
private void connEtoC11(java.awt.event.KeyEvent arg1) {
	try {
		errorLabel_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2: StockText key pressed --> stockText_KeyPressed1.
 */
private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		stockText_KeyPressed1(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC3: VolumeText key pressed --> volumeText_KeyPressed1.
 */
private void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
		volumeText_KeyPressed1(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4: PriceText key pressed --> priceText_KeyPressed1.
 */
private void connEtoC4(java.awt.event.KeyEvent arg1) {
	try {
		priceText_KeyPressed1(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5: TTFText key pressed --> tTFText_KeyPressed1.
 */
private void connEtoC5(java.awt.event.KeyEvent arg1) {
	try {
		tTFText_KeyPressed1(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC6: OTText key pressed --> oTText_KeyPressed1.
 */
private void connEtoC6(java.awt.event.KeyEvent arg1) {
	try {
		oTText_KeyPressed1(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC7: ACCText key pressed --> aCCText_KeyPressed1.
 */
private void connEtoC7(java.awt.event.KeyEvent arg1) {
	try {
		 aCCText_KeyPressed1(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC8: ConfirmText key pressed --> confirmText_KeyPressed.
 */
private void connEtoC8(java.awt.event.KeyEvent arg1) {
	try {
		confirmText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


/**
 * Send button key presses; Enter there sends the change.
 */
private void connEtoC9(java.awt.event.KeyEvent arg1) {
	try {
		sendOrderBtn_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC10: PublishText key pressed --> publishText_KeyPressed.
 */
private void connEtoC10(java.awt.event.KeyEvent arg1) {
	// Shares its name with the MouseEvent overload above; this one takes key presses from the
	// publish-volume field.
	try {
		 publishText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Runs only while err is set. After a ST_PIN error for an 'I' user it reopens the PIN panel with
 * an empty field and focus; generateBackKey then runs in every case and err is cleared, so later
 * keys on the label do nothing until another error sets it.
 */
public void errorLabel_KeyPressed(KeyEvent keyEvent) {
	
		if(this.err==true){
			if(state == ST_PIN){
				User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
				
				if(user.getUserType() == 'I'){
		
					this.getErrorLabel().setVisible(false);
					this.getPinPanel().setVisible(true);
					this.getPinText().setText("");
					this.getPinText().setBackground(Color.white);
					this.getPinText().setForeground(Color.black);
					this.getPinText().requestFocus();
				}
			}
			generateBackKey();
			this.err=false;
		}
}

/**
 * generateA02.
 */
private A02 generateA02(){
	
	// Converts the STOCK cell with TTF_TDR_ToNormalStock before the lookup so the table is
	// searched by the normal symbol. Returns null when the symbol is unknown, and
	// stockText_KeyPressed1 passes that null on to changeMessage as it is.
	String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getChangeOrderGrid1().getGridCell(0,ST_STOCK));
	
	Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
	if(sec != null){
		long secNumber = sec.getSecNumber();
		
		A02 a02 = new A02(getScreen());
		
		a02.setSecurNo(secNumber);	//set Stock
		a02.setRequestDynamic();	
		
		return a02;
	}else
		return null;
}

/**
 * Leaves the change screen. Mode 0 clears the panel and gives the applet a new empty
 * OrdersConfirmT; Mode 1 flags orderInfo as expanded and synthesizes a KEY_PRESSED event with the
 * screen's back key. Any other Mode does nothing.
 */
public void generateBackKey(){
	if(Mode == 0){// unsplit screen
		this.clear();
		getScreen().getApplet().setOrderObject(new OrdersConfirmT());
	}else if(Mode == 1){
		orderInfo.setIsExpand(true);
		generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());
	}
}

/**
 * Normalises a price for the outgoing message: commas are removed, a zero fraction of one or two
 * digits is dropped and a one-digit fraction is padded. For example "1,234.00" gives "1234",
 * "12.5" gives "12.50", "12.25" stays, and "ATO" or "12" pass through unchanged because they have
 * no point.
 */
private String chkShowPrice(String price){
	String sPrice =  cutComma(price);
	String tmpPrice = "";
	if(sPrice.indexOf(".") != -1){
		if(sPrice.substring(sPrice.indexOf(".")).equals(".0") ||
				sPrice.substring(sPrice.indexOf(".")).equals(".00"))
			tmpPrice = sPrice.substring(0,sPrice.indexOf("."));
		else if(sPrice.indexOf(".")+2==sPrice.length()){
			tmpPrice = sPrice+"0";	
		}else{
			tmpPrice = sPrice;	
		}
		return tmpPrice;
	}
	tmpPrice = sPrice;
	return tmpPrice;
}

/**
 * Deletes every comma, scanning from the end so each removal leaves the indexes still to visit in
 * place; "1,234,567" becomes "1234567". A null value throws inside the try and yields an empty
 * string after logging.
 */
private String cutComma(String value){
 	try{
		if(value.indexOf(',') !=-1)	
		{
				for(int point = value.length()-1; point >= 0; point--)
				{
					if(value.charAt(point)== ',')
					{
							value = value.substring(0,point)+value.substring(point+1,value.length());
					}
				}
		}
		return value;
 	}catch(Exception e){
		IFisSystem.println("Catch Exception in cutComma : AOrderEntryControlPanel");
		IFisSystem.println(e);
		return "";
 	}
}
/**
 * generateOoe.
 */
private Ooe generateOoe()
{
	
	// Builds the order-change message from three sources: orderInfo for the account and order
	// number, the control panel for the values it validated (symbol, volume, publish volume,
	// trustee, order type, board, service type), and the SIDE cell and price editor for side and
	// price. setRequest is called only after all fields are set.
	Ooe ooe = new Ooe(getScreen());
	
	ooe.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	ooe.setAccID(orderInfo.getAccID());
	ooe.setOrderNo(orderInfo.getOrderNo());//set orderNo
	ooe.setSecSymbol(getAOrderEntryControlPanel1().getSecSymbol());
	// Takes the first character of the SIDE cell, so for "SELL" the side is 'S'; the cell must be
	// non-empty, and showOrderInfo and sideText_KeyPressed1 fill it.
	ooe.setSide(getChangeOrderGrid1().getGridCell(0,ST_SIDE).charAt(0));
	ooe.setVolume(getAOrderEntryControlPanel1().getVolume());
	ooe.setPublishVolume(getAOrderEntryControlPanel1().getPubVolume());
	ooe.setPrice(chkShowPrice(getPriceText().getText()));
	ooe.setTrusteeID(getAOrderEntryControlPanel1().getTrustee());
	ooe.setOrdType(getAOrderEntryControlPanel1().getOrderType());
	ooe.setBoard(getAOrderEntryControlPanel1().getBoard());
	ooe.setServiceType(getAOrderEntryControlPanel1().getServiceType());
	ooe.setRequest();

	return ooe;
}

/**
 * Builds the Oqe sent when pre-trade risk control is on. Unlike generateOoe it takes the account
 * from the user, not from orderInfo: a 'T' user sends its view user's account and type, anyone
 * else its own. It also carries the publish volume, a show price and the ATC channel name from
 * IFisScreenParameter.
 */
private Oqe generateOqe()
{
	User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
	Oqe oqe = new Oqe(getScreen());
	oqe.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	
	oqe.setOrderNo(orderInfo.getOrderNo());//set orderNo
	
	oqe.setSecSymbol(getAOrderEntryControlPanel1().getSecSymbol());
	oqe.setSide(getChangeOrderGrid1().getGridCell(0,ST_SIDE).charAt(0));
	oqe.setVolume(getAOrderEntryControlPanel1().getVolume());
	oqe.setPrice(chkShowPrice(getPriceText().getText()));
	oqe.setTrusteeID(getAOrderEntryControlPanel1().getTrustee());
	oqe.setOrdType(getAOrderEntryControlPanel1().getOrderType());
	oqe.setBoard(getAOrderEntryControlPanel1().getBoard());
	oqe.setServiceType(getAOrderEntryControlPanel1().getServiceType());
	
	// The price set above is replaced here: the show price keeps the comma-free text, and the
	// price becomes "0.0" for a condition price or the comma-free text otherwise. For "1,250.5"
	// both end as "1250.5", not the "1250.50" that chkShowPrice produced.
	String price = KnFormat.cutComma(getPriceText().getText());
	oqe.setShowPrice(price);
	if(OrderControlFunction.isConditionPrice(price))
		oqe.setPrice("0.0");
	else
		oqe.setPrice(price);
	
	oqe.setOrdType(getAOrderEntryControlPanel1().getOrderType());
	oqe.setPublish(getAOrderEntryControlPanel1().getPubVolume());
	if(MsgManager.getInstance().getCurrentUser().getUserType() == 'T'){
		oqe.setAccID(((TraderUser)user).getViewUser().getAccID());
		oqe.setAccountType(((TraderUser)user).getViewUser().getAccType());
	}else{
		oqe.setAccID(user.getAccID());
		oqe.setAccountType(user.getAccType());
	}
	oqe.setChannelName(IFisScreenParameter.getSelf().getChannelName_ATC());
	oqe.setRequest();
	return oqe;
	
}
/**
 * getAccNameLabel.
 */
private Label getAccNameLabel()
{
	// Lazily built label at (0,44) with a yellow caption; resize moves it down to the grid's
	// height.
	if (ivjAccNameLabel == null) {
		try {
			ivjAccNameLabel = new Label();
			ivjAccNameLabel.setName("AccNameLabel");
			ivjAccNameLabel.setText("ACCOUNT NAME :");
			ivjAccNameLabel.setBackground(java.awt.Color.black);
			ivjAccNameLabel.setVisible(true);
			ivjAccNameLabel.setForeground(java.awt.Color.yellow);
			ivjAccNameLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
			ivjAccNameLabel.setBounds(0, 44, 116, 20);
			} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccNameLabel;
}
/**
 * getAccNameShowLabel.
 */
private Label getAccNameShowLabel()
{
	if (ivjAccNameShowLabel == null) {
		try {
			ivjAccNameShowLabel = new Label();
			ivjAccNameShowLabel.setName("AccNameShowLabel");
			ivjAccNameShowLabel.setText("current Account Name ");
			ivjAccNameShowLabel.setBackground(java.awt.Color.black);
			ivjAccNameShowLabel.setVisible(true);
			ivjAccNameShowLabel.setForeground(java.awt.Color.white);
			ivjAccNameShowLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
			ivjAccNameShowLabel.setBounds(116, 44, 182, 20);
			} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccNameShowLabel;
}

/**
 * Account editor; its text is forced to upper case, and the accepted value is padded later by
 * accountPadding.
 */
private TextAccount getACCText()
{
	if (ivjACCText == null) {
		try {
			ivjACCText = new TextAccount();
			ivjACCText.setName("ACCText");
			ivjACCText.setBackground(java.awt.Color.white);
			ivjACCText.setBounds(491, 20, 100, 20);
			ivjACCText.setForeground(java.awt.Color.black);
			ivjACCText.setUppercase(true);
			} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjACCText;
}
/**
 * getPublishText.
 */
private  TextVolume getPublishText()
{
	// Publish-volume editor limited to 8 characters, with the TextVolume thousand and dot-hundred
	// shortcuts switched on.
	if (ivjPubText == null) {
		try {
			ivjPubText = new TextVolume();
			ivjPubText.setName("PubText");
			ivjPubText.setBackground(java.awt.Color.white);
			ivjPubText.setLenght(8);
			ivjPubText.setForeground(java.awt.Color.black);
			ivjPubText.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,14));
			ivjPubText.setBounds(592, 20, 100, 20);
			ivjPubText.setShortCutAddThousand(true);
			ivjPubText.setShortCutDotHundread(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPubText;
}
/**
 * getAOrderEntryControlPanel1.
 */
private AOrderEntryControlPanel getAOrderEntryControlPanel1() {
	// Holds the validated values of the order being edited: each field handler calls one of its
	// set methods, and the message builders read the accepted values back from it.
	if (ivjAOrderEntryControlPanel1 == null) {
		try {
			ivjAOrderEntryControlPanel1 = new AOrderEntryControlPanel();
			ivjAOrderEntryControlPanel1.setName("AOrderEntryControlPanel1");
			ivjAOrderEntryControlPanel1.setBounds(31, 96, 453, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAOrderEntryControlPanel1;
}

/**
 * getChangeOrderGrid1.
 */
private ScsGrid  getChangeOrderGrid1()
{
	// One-row grid with the column specs below; initScreenVariable later replaces them with
	// OrdCol, which heads column 1 "CHANGE" instead of a blank and narrows STOCK to 70. Cell
	// selection and the row select border are off.
	if (ivjChangeOrderGrid1 == null) {
		try {
			ivjChangeOrderGrid1 = new ScsGrid();
			ivjChangeOrderGrid1.setName("ChangeOrderGrid1");
			ivjChangeOrderGrid1.setLineColor(java.awt.Color.lightGray);
			ivjChangeOrderGrid1.setHorizontalLines(false);
			String[] s ={"ORDER#|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH|ORDER"//column
						  ," |CENTER|CENTER|50|false|true|false|VARIABLEWIDTH|"					   			                 			   	
						  ,"SIDE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH|SIDE"//column
					 	  ,"STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH|TEXT_U|9"
					 	  ,"VOLUME|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH|VOLUME|10"//column
						  ,"PRICE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH|PRICE|7"//column	
						  ,"ACCOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH|ACCOUNT|10"
						  ,"PUBLISH|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH|ACCOUNT|10"
						  ,"NVDR|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH|NVDR"						  
						  ,"OT|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH|ORDERTYPE|1"};					
			ivjChangeOrderGrid1.setColumnSettings(s);
			ivjChangeOrderGrid1.setBackground(java.awt.Color.black);
			ivjChangeOrderGrid1.setRowSelectBorder(false);
			ivjChangeOrderGrid1.setNumberOfRows(1);			
			ivjChangeOrderGrid1.setVerticalLines(true);
			ivjChangeOrderGrid1.setCellSelection(false);
			ivjChangeOrderGrid1.setBounds(0,0,37,21);
			ivjChangeOrderGrid1.setEnabled(true);		
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChangeOrderGrid1;
}


/**
 * Confirm editor limited to one character, y or n, shown as Y or N, and starting as a single
 * space.
 */
private TextList getConfirmText()
{
	if (ivjConfirmText == null) {
		try {
			ivjConfirmText = new TextList();
			ivjConfirmText.setName("ConfirmText");
			char[] charList ={'y','n'};
			ivjConfirmText.setCharList(charList);
			ivjConfirmText.setLength(1);
			ivjConfirmText.setBackground(java.awt.Color.white);
			ivjConfirmText.setVisible(true);
			ivjConfirmText.setForeground(java.awt.Color.black);
			ivjConfirmText.setDisablePgUpPgDn(true);
			String[] stringList ={"Y","N"};
			ivjConfirmText.setStringList(stringList);
			
			ivjConfirmText.setBounds(580, 44, 21, 20);
			ivjConfirmText.setText(" ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConfirmText;
}

/**
 * Error label; it also takes key focus, so Enter on it reaches errorLabel_KeyPressed through the
 * key listener added in initConnections.
 */
private Label getErrorLabel()
{
	if (ivjErrorLabel == null) {
		try {
			ivjErrorLabel = new java.awt.Label();
			ivjErrorLabel.setName("ErrorLabel");
			ivjErrorLabel.setText("");
			ivjErrorLabel.setBackground(new java.awt.Color(230,17,18));
			ivjErrorLabel.setVisible(true);
			ivjErrorLabel.setForeground(java.awt.Color.white);
			ivjErrorLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
			ivjErrorLabel.setBounds(300, 44, 520, 20);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjErrorLabel;
}
/**
 * getOrderInfo.
 * @return com.fs.fisweb.order.data.OrdersConfirmT
 */
public OrdersConfirmT getOrderInfo() {
	return orderInfo;
}

/**
 * Order-type editor whose choice list is blank, O, N, S or Z; the chosen text is validated by
 * setOrderType.
 */
private ChoiceText getOTText()
{
	if (ivjOTText == null) {
		try {
			ivjOTText = new ChoiceText();
			ivjOTText.setName("OTText");
			ivjOTText.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));

			 {
				String[] s = {" ","O","N","S","Z"};	 
				ivjOTText.setChoiceList(s);
			}		
			ivjOTText.setBackground(java.awt.Color.white);
			ivjOTText.setBounds(746, 20, 52, 20);
			ivjOTText.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOTText;
}


/**
 * Price editor starting with 6 integer and 6 decimal places; the decimal count is replaced by the
 * security's getDecInPrice when a stock is shown or accepted. It also offers the listed value
 * "ATO", which CheckPriceATO_LIMIT and setPrice treat apart from numbers.
 */
private TextPrice getPriceText()
{


	if (ivjPriceText == null) {

		
		try {
			
			ivjPriceText = new TextPrice();
			ivjPriceText.setName("PriceText");
			ivjPriceText.setLenghtDecimal(6);			
			ivjPriceText.setListString(new String[]{"ATO"});
			ivjPriceText.setLenghtInteger(6);
			char[] c={'a','c'};
			ivjPriceText.setListChar(c);
			ivjPriceText.setBackground(java.awt.Color.white);
			ivjPriceText.setForeground(java.awt.Color.black);
			
			ivjPriceText.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
			ivjPriceText.setBounds(389, 20, 101, 20);
		
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPriceText;
}



/**
 * Send button driven by key presses, not action events: Enter on it sends the change, and Left or
 * Shift+Tab goes back.
 */
private Button getSendOrderBtn()
{
	if (ivjSendOrderBtn == null) {
		try {
			ivjSendOrderBtn = new java.awt.Button();
			ivjSendOrderBtn.setName("SendOrderBtn");
			ivjSendOrderBtn.setBounds(281, 44, 92, 15);
			ivjSendOrderBtn.setVisible(true);
			ivjSendOrderBtn.setLabel("SEND ORDER");
			ivjSendOrderBtn.setFont(IFisScreenParameter.getSelf().getFont(Font.PLAIN, 12));
		
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSendOrderBtn;
}


/**
 * getSideText.
 */
private TextList getSideText()
{
	// Side editor: 'b' and 's' pick BUY and SELL, the text is upper-cased and at most 4 characters
	// long, so the SIDE cell ends up holding BUY or SELL.
	if (ivjSideText == null) {
		try {
			ivjSideText = new fs.awt.TextList();
			ivjSideText.setName("SideText");
			{
				 char[] charList = {'b','s'};
				 ivjSideText.setCharList(charList);
				 ivjSideText.setLength(4);			
				 ivjSideText.setBackground(java.awt.Color.white);
				ivjSideText.setForeground(java.awt.Color.black);
				ivjSideText.setDisablePgUpPgDn(true);
				String[] stringList ={"BUY","SELL"};
				ivjSideText.setStringList(stringList);
				ivjSideText.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
				ivjSideText.setUpperCase_text(true);
			}
			
			
			ivjSideText.setBounds(154, 20, 62, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	return ivjSideText;
}

private char getStartATC() {
	return startATC;
}
/**
 * getState.
 * @return int
 */
private int getState() {
	return state;
}

/**
 * getStockText.
 */

private TextAutoPanel  getStockText()
{
	// Stock editor with arrow keys enabled. The getStockText call inside this setup returns the
	// field just assigned, so it does not recurse.
	if (ivjStockText == null) {
		try {
			ivjStockText = new TextAutoPanel ();
			ivjStockText.setName("StockText");
			 { 
				 ivjStockText.setEnableKeyArrow(true);
			} 
			ivjStockText.setBackground(java.awt.Color.white);
			ivjStockText.setBounds(216, 20, 70, 20);
			ivjStockText.setForeground(java.awt.Color.black);
			 getStockText().setHotKeyType(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStockText;
}

/**
 * getTTFText.
 */
private TextList getTTFText()
{
	if (ivjTTFText == null) {
		try {
			ivjTTFText = new TextList();
			ivjTTFText.setName("TTFText");
		 
		{	
			 // Builds parallel key and text lists from the trustee parameters; the ID '0' becomes
			 // a space so the blank key picks that entry. With IDs {'0','1'} the keys are {'
			 // ','1'}. listTTText needs at least as many entries as listTTID.
			 char[] listTTID = IFisScreenParameter.getSelf().getListTrusteeID();
			 String[] listTTText = IFisScreenParameter.getSelf().getListTrusteeText();
			 
			// build charList[] and stringList[] from the trustee IDs and texts
			 char[] charList = new char[listTTID.length]; 
			 String[] stringList = new String[listTTID.length];
			 
			 for(int i=0;i<listTTID.length ;i++)	{
				 	charList[i] = listTTID[i];
					if (charList[i] == '0')				{
						charList[i] = ' ';
					}
					stringList[i] = listTTText[i];
			 }

			 
			 ivjTTFText.setCharList(charList);
			 ivjTTFText.setLength(4);

			ivjTTFText.setBackground(java.awt.Color.white);
			
			ivjTTFText.setForeground(java.awt.Color.black);
			ivjTTFText.setDisablePgUpPgDn(true);
			ivjTTFText.setStringList(stringList);
			ivjTTFText.setUpperCase_text(true);
			ivjTTFText.setBounds(695, 20, 50, 20);
			ivjTTFText.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
		}
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTTFText;
}
/**
 * getVolumeText.
 */
private TextVolume getVolumeText()
{
	// Volume editor limited to 8 characters, with the thousand and dot-hundred shortcuts switched
	// on.
	if (ivjVolumeText == null) {
		try {
			ivjVolumeText = new TextVolume();
			ivjVolumeText.setName("VolumeText");
			ivjVolumeText.setBackground(java.awt.Color.white);
			 
			
			{
				ivjVolumeText.setShortCutDotHundread(true);
				ivjVolumeText.setLenght(8);
			}
			ivjVolumeText.setForeground(java.awt.Color.black);
			ivjVolumeText.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,14));
			ivjVolumeText.setBounds(287, 20, 102, 20);
			ivjVolumeText.setShortCutAddThousand(true);
		
		} catch (java.lang.Throwable ivjExc) {
			
			handleException(ivjExc);
		}
	}
	
	return ivjVolumeText;
}



/**
 * Right-aligned prompt line; oTText_KeyPressed1 puts the send prompt there, and the send paths
 * hide it again.
 */
private Label getWarningLabel()
{
	if (ivjWarningLabel == null) {
		try {
			ivjWarningLabel = new java.awt.Label();
			ivjWarningLabel.setName("WarningLabel");
			ivjWarningLabel.setText("");
			ivjWarningLabel.setBackground(java.awt.Color.black);
			ivjWarningLabel.setForeground(java.awt.Color.yellow);
			ivjWarningLabel.setFont(new java.awt.Font("dialog",Font.BOLD,12));
			ivjWarningLabel.setAlignment(Label.RIGHT);
			ivjWarningLabel.setBounds(290, 44, 294, 20);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWarningLabel;
}
/**
 * getWinStyle.
 * @return int
 */
public int getWinStyle() {
	return WinStyle;
}
/**
 * handleException.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	// Prints the stack trace to standard output; every lazy getter and connEtoC wrapper reports
	// through here and carries on.
	exception.printStackTrace(System.out);
}

/**
 * Hides the editors, labels, send button and account-name grid; the change grid and the PIN panel
 * keep their visibility.
 */
public void hideAll(){
	getAccNameLabel().setVisible(false);
	getAccNameShowLabel().setVisible(false);
	getErrorLabel().setVisible(false);
	getSendOrderBtn().setVisible(false);
	getConfirmText().setVisible(false);
	getSideText().setVisible(false);
	getStockText().setVisible(false);
	getVolumeText().setVisible(false);
	getPriceText().setVisible(false);
	getTTFText().setVisible(false);
	getOTText().setVisible(false);
	getACCText().setVisible(false);
	getPublishText().setVisible(false);
	getWarningLabel().setVisible(false);
	getAccNameGrid().setVisible(false);
}
/**
 * initConnections.
 */
private void initConnections() throws java.lang.Exception {
	// The grid gets a mouse listener and every other child a key listener, all the same handler;
	// the error label and send button are included because they take focus during errors and
	// confirmation.
	getSideText().addKeyListener(ivjEventHandler);
	getStockText().addKeyListener(ivjEventHandler);
	getVolumeText().addKeyListener(ivjEventHandler);
	getPriceText().addKeyListener(ivjEventHandler);
	getTTFText().addKeyListener(ivjEventHandler);
	getOTText().addKeyListener(ivjEventHandler);
	getACCText().addKeyListener(ivjEventHandler);
	getPublishText().addKeyListener(ivjEventHandler);
	getConfirmText().addKeyListener(ivjEventHandler);
	getSendOrderBtn().addKeyListener(ivjEventHandler);
	
	getChangeOrderGrid1().addMouseListener(ivjEventHandler);
	getErrorLabel().addKeyListener(ivjEventHandler);
	getPinText().addKeyListener(ivjEventHandler); 
}
/**
 * initialize.
 */
private void initialize() {
	// Adds the children to this panel; getPinPanel builds the PIN label and field inside its own
	// panel. initConnections runs after every component has been added.
	try {
		setName("AChangeOrderAfterClosePanel");
		setSize(800, 250);
		add(getAccNameGrid(), getAccNameGrid().getName());
		
		add(getSideText(), getSideText().getName());
		add(getStockText(), getStockText().getName());
		add(getVolumeText(), getVolumeText().getName());
		add(getPriceText(), getPriceText().getName());
		add(getTTFText(), getTTFText().getName());
		add(getOTText(), getOTText().getName());
		add(getACCText(), getACCText().getName());
		add(getPublishText(), getPublishText().getName());
		add(getConfirmText(), getConfirmText().getName());
		add(getErrorLabel(), getErrorLabel().getName());
	
		add(getChangeOrderGrid1(), getChangeOrderGrid1().getName());
		

		add(getPinPanel(), getPinPanel().getName());
		add(getAOrderEntryControlPanel1(), getAOrderEntryControlPanel1().getName());
		add(getWarningLabel(), getWarningLabel().getName());
		add(getSendOrderBtn(), getSendOrderBtn().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
   		handleException(ivjExc);
	}
}
/**
 * initScreenVariable.
 */
protected void initScreenVariable(){
	// Must run after the screen is set. manageParameters comes first so WinStyle is known before
	// setHeaderEffect, then compare is built from the schema that showOrderInfo will use. OrdCol
	// replaces the column specs before column 1 gets its "TO" label, and col_reset and resize then
	// blank the row and hide every editor.
	manageParameters();
	
	compare = new DPCompare(getSchema());
	
	getChangeOrderGrid1().setGridTextColor(getForeground("D1"));
	getChangeOrderGrid1().setCellBackColor(0,1,Color.getHSBColor(13,240,150));
	// Set effect Display
	getChangeOrderGrid1().setHeaderEffect(getWinStyle());
	getChangeOrderGrid1().refresh();
	getChangeOrderGrid1().setHeaderBackground(getForeground("FORE8"));
	getChangeOrderGrid1().setHeaderBackground(Color.getHSBColor(13,240,150));
	getErrorLabel().setBackground(getBackground("S3"));
	
	getChangeOrderGrid1().setColumnSettings(OrdCol);			
	// With OrdCol column 1 is headed CHANGE, so this branch writes "TO" between the order number
	// and the side.
	if(getChangeOrderGrid1().getColumn(1).getHeading().trim().equalsIgnoreCase("CHANGE")){
		getChangeOrderGrid1().setCellForeColor(0,1, getForeground("BACK10"));
		getChangeOrderGrid1().setGridCell(0,1, "TO");
	}
	getAccNameGrid().setGridCell(0, 0, "ACCOUNT NAME : ");
	getAccNameGrid().setCellForeColor(0, 0, Color.YELLOW);	
	getAccNameGrid().setGridCell(0, 1, "");
	getAccNameGrid().setCellForeColor(0, 1, Color.YELLOW);
	
	getChangeOrderGrid1().setVisible(true);
	col_reset();
	resize();
}
/**
 * isATCPeriod.
 * @return boolean
 */
public boolean isATCPeriod()
{
	// Returns false for a blank or unknown symbol. Otherwise startATC ' ' or a market in trading
	// time gives false, an after-close market gives true, and a runoff market gives true only for
	// startATC 'C'. So with StartATC CLOSE ('K') a runoff market is rejected while an after-close
	// one is accepted.
	if(StringUtils.blank(this.getOrderInfo().getSecSymbol() ))
		return false;
	String normal = SecurityFunction.TTF_TDR_ToNormalStock(this.getOrderInfo().getSecSymbol());
	
	Securities sec = SecuritiesTable.getSecBySymbol(normal);
	
	if(sec == null) return false;
	MarketStatus mk = sec.getMkstatus();
	
	if (getStartATC() == ' '  || mk.isTradingTime())
	{
		return false;
	}else if( mk.isAfterClose())
	{
		return true;
	}else if (getStartATC() == 'C' && mk.isRunoff())
	{
		return true;
	}
			
	
	return false;
}

/**
 * main.
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	// Opens the panel alone in a frame: the frame is sized to the panel, shown, then grown by its
	// insets so the content area matches the panel size.
	try {
		Frame frame = new Frame();

		AChangeOrderAfterClosePanel aAChangeOrderAfterClosePanel;
		aAChangeOrderAfterClosePanel = new AChangeOrderAfterClosePanel();
		frame.add("Center", aAChangeOrderAfterClosePanel);
		frame.setSize(aAChangeOrderAfterClosePanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * manageParameters.
 */
public void manageParameters() {

	// Loads screen parameters. WindowStyle, DefaultConfirmPrice and LimitSecurityType default to
	// the current values, StartATC to a blank, and the two limits to "0", which converts to 0.
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));
	
	setStartATC(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartATC", " "));//Start Position
	defaultConfirmPrice=  Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DefaultConfirmPrice", isDefaultConfirmPrice());
	
	//limit security type and limit volume for this type
	this.setLimitSecurityType(Parameter.getParameterString(this.getScreen().getPropertiesScreen(),
			"LimitSecurityType", this.getLimitSecurityType()));
	this.setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), 
			"LimitVolumeOfSecurityType", "0")));
	this.setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
	
	// The control panel receives its own copies of the limits here.
	this.getAOrderEntryControlPanel1().setLimitSecurityType(this.getLimitSecurityType());
	this.getAOrderEntryControlPanel1().setLimitVolumeOfSecurityType(this.getLimitVolumeOfSecurityType());
	this.getAOrderEntryControlPanel1().setLimitValueOfSecurityType(this.getLimitValueOfSecurityType());
	
}
/**
 * onLogin.
 */
public void onLogin() {
}
/**
 * onLogout.
 */
public void onLogout() {

	
}
/**
 * oTText_KeyPressed1.
 */
public void oTText_KeyPressed1(java.awt.event.KeyEvent keyEvent) {
	getErrorLabel().setVisible(false);//clear error after key press
	switch(keyEvent.getKeyCode()){
		
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:{
			// Accepted order type: a non-blank account text is copied into orderInfo padded, and the
			// send button gets focus; Enter there sends.
			if(getAOrderEntryControlPanel1().setOrderType(getOTText().getText()) == true){
				// On failure the message appears beside the editor and the state stays ST_OT, so
				// the user can pick another order type.
				getChangeOrderGrid1().setGridCell(0,ST_OT,getOTText().getText());
				if(!StringUtils.blank(getACCText().getText()))
					orderInfo.setAccID(OrderControlFunction.accountPadding(getACCText().getText()));
				getOTText().setVisible(false);
				this.getWarningLabel().setVisible(true);
				// The prompt is logged with the order number and masked account before it is
				// shown.
				this.writeErrorFromClient("Press Enter to Comfirm Change Order ATC");
				this.getWarningLabel().setText("Press Enter to Comfirm Change Order ATC");
				getSendOrderBtn().setVisible(true);
				getSendOrderBtn().requestFocus();
			}else{
			
				this.CheckErr=true;
				showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
			}
		}break;
		case KeyEvent.VK_LEFT:{
			state = ST_TTF;
			setStateComponent();
		}break;
		default :
			break;
	}	
}
/**
 * priceText_KeyPressed1.
 */
public void priceText_KeyPressed1(java.awt.event.KeyEvent keyEvent) {
	getErrorLabel().setVisible(false);//clear error after key press

	// Enter or Right first checks that the price does not switch between a limit price and ATO. On
	// success setPrice reformats the editor, that text goes into the PRICE cell, and an 'I' user
	// moves to ST_PUB while others move to ST_ACC. On failure the text is selected for retyping
	// and the error from intErrorMsg is shown beside the editors.
	switch(keyEvent.getKeyCode()){

		
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:{
			pricemoveleft=false;

			if (CheckPriceATO_LIMIT(KnFormat.cutComma(getPriceText().getText()))==true){
				
				//new Price
				setPrice(KnFormat.cutComma(getPriceText().getText()));
				
				User user = getScreen().getApplet().getMsgM().getCurrentUser();
				getChangeOrderGrid1().setGridCell(0,ST_PRICE,getPriceText().getText());
				if(user.getUserType() == 'I'){
					state = ST_PUB;
				}else{
						state = ST_ACC;
				}
			
				setStateComponent();
			}else{
				this.getPriceText().setSelectionStart(0);
				this.getPriceText().setSelectionEnd(this.getPriceText().getText().length());
				this.CheckErr=true;
				showErrorMessage(OrderErrorMsg.getInstance().getMsg(this.intErrorMsg));
			}
		}break;
		case KeyEvent.VK_LEFT:{
			state = ST_VOL;
			setStateComponent();
		}break;
		default :
			break;
	}
}
/**
 * A price may not change between a limit price and ATO.
 */
public boolean  CheckPriceATO_LIMIT(String valueChange){
	// Compares against the PRICE column, index 5, as it stands before this change. Old "12.50" to
	// new "ATO" fails unless "12.50" counts as a condition price; old "ATO" to new "13" fails
	// unless "13" does; "12.50" to "13" passes. intErrorMsg is reset first so a pass never leaves
	// an old code behind.
	String Oldprice=getChangeOrderGrid1().getGridCell(0,5).trim();
	this.intErrorMsg=OrderErrorMsg.NO_ERR;
	if(valueChange.equalsIgnoreCase("ATO")){
		if(!OrderControlFunction.isConditionPrice(Oldprice)){
			this.intErrorMsg=OrderErrorMsg.NOT_CHANGE_BETWEEN_LIMIT_AND_MARKET;
			return false;
		}
	}else if(Oldprice.equalsIgnoreCase("ATO") && !OrderControlFunction.isConditionPrice(valueChange)){
		this.intErrorMsg=OrderErrorMsg.NOT_CHANGE_BETWEEN_LIMIT_AND_MARKET;
		return false;
	}
	return true;
}

/**
 * requestFocus.
 * no need because no change component
 */
public void requestFocus() {
	// Ignores focus requests on the panel itself, so the requestFocus calls in update do nothing.
	return;
}
/**
 * resetMessage.
 */
public void resetMessage() {
	// Clears the current message slot with changeMessage(0, null), then hides the editors.
	changeMessage(0, null);
	hideAll();
}
/**
* resize.
*/
public void resize()
{
	// Moves the name labels, name grid and confirm field to just under the grid, and the error
	// label, send button and warning label 2 pixels lower; x positions stay, except for the
	// confirm field and the PIN panel, which goes to x 0.
	getAccNameLabel().setLocation(getAccNameLabel().getLocation().x , getChangeOrderGrid1().getSize().height);
	getAccNameShowLabel().setLocation(getAccNameShowLabel().getLocation().x , getChangeOrderGrid1().getSize().height);
	
	getAccNameGrid().setLocation(getAccNameLabel().getLocation().x , getChangeOrderGrid1().getSize().height);
	

	getErrorLabel().setLocation(getErrorLabel().getLocation().x , getChangeOrderGrid1().getSize().height + 2);
	getSendOrderBtn().setLocation(getSendOrderBtn().getLocation().x , getChangeOrderGrid1().getSize().height + 2);
	getConfirmText().setLocation(getConfirmText().getLocation().x , getChangeOrderGrid1().getSize().height);
	getWarningLabel().setLocation(getWarningLabel().getLocation().x , getChangeOrderGrid1().getSize().height + 2);
	// The confirm field sits after the two name labels and the warning label; with their setup
	// widths 116 + 182 + 294 it lands at x 592.
	getConfirmText().setLocation(getAccNameLabel().getSize().width + getAccNameShowLabel().getSize().width+ getWarningLabel().getSize().width , getConfirmText().getLocation().y);
	getPinPanel().setLocation(0, getConfirmText().getLocation().y);
	// Ends with hideAll, so calling resize also hides every editor.
	hideAll();
}


/**
 * sendOrderBtn_KeyPressed.
 */
public void sendOrderBtn_KeyPressed(java.awt.event.KeyEvent keyEvent){
	// Enter hides the editors and sends. An 'I' user with a non-blank stored PIN, KeepCustPin on
	// and isSavePin set sends the change at once; otherwise the typed PIN is stored on the user
	// and only a ucp is sent, and the change follows when update gets rcp code 0. Other users send
	// at once. With pre-trade risk on the change is an Oqe, otherwise an Ooe, and generateBackKey
	// then leaves the screen.
	if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER){
		hideAll();

		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if(user.getUserType() == 'I'){// individual
			InvestorUser iuser = (InvestorUser)user;
			String pin = iuser.getPin();
			if(!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && iuser.isSavePin()){
				if(IFisScreenParameter.getSelf().isUsePreTradeRisk()){
					this.changeMessage(0, generateOqe());
					getWarningLabel().setVisible(false);
					generateBackKey();
				}else{
					changeMessage(0,generateOoe());
					getWarningLabel().setVisible(false);		
					generateBackKey();	
				}
			}else{// verify the entered pin first
				iuser.setPin(getPinText().getText().trim());
				changeMessage(0, generateUcp());
			}
		}
		else{
			if(IFisScreenParameter.getSelf().isUsePreTradeRisk()){
				this.changeMessage(0, generateOqe());
				getWarningLabel().setVisible(false);
				generateBackKey();
			}else{
				changeMessage(0,generateOoe());
				getWarningLabel().setVisible(false);		
				generateBackKey();	
			}
		}
	}else if(keyEvent.getKeyCode()==KeyEvent.VK_LEFT || (keyEvent.getKeyCode()==KeyEvent.VK_TAB && keyEvent.getModifiers()==KeyEvent.SHIFT_MASK))
	{// jump back
		// Going back lands an 'I' user in the price editor and other users in the account editor.
		getWarningLabel().setVisible(false);
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if(user.getUserType() == 'I'){
			state = ST_PRICE;
		}else{
			state = ST_ACC;       
		}
		setStateComponent();
	}else{
		// Any other key is consumed, so the button ignores it.
		keyEvent.consume();
	}
	
}
/**
 * setAccID.
 * @param newAccID java.lang.String
 */
public void setAccID(String newAccID) {
	
}
/**
 * setMode.
 * @param newMode int
 */
public void setMode(int newMode) {
	Mode = newMode;
}
/**
 * setOrderInfo.
 * @param newOrderInfo com.fs.fisweb.order.data.OrdersConfirmT
 */
public void setOrderInfo(OrdersConfirmT newOrderInfo) { 
	// Shows the grid, then for a non-null order starts showOrderInfo on its own thread; the catch
	// covers only starting the thread, since errors in showOrderInfo happen on that thread. A null
	// order just hides the error label.
	orderInfo = newOrderInfo;
	getChangeOrderGrid1().setVisible(true);
	if(newOrderInfo != null) {
		this.setRepaint(false);
		try {
			callThreadShowOrderInfo();
		} catch(Exception e) {
			IFisSystem.println("Catch Exception in AChangeOrderAfterClosePanel : setOrderInfo");
		}
		this.setRepaint(true);
	}else
		getErrorLabel().setVisible(false);
}

/**
 * setPrice.
 * @param text java.lang.String
 */
private void setPrice(String text)
{
	
	// Reformats the price editor. Blank text or a lone "." clears the PRICE cell and stops; a
	// trailing point is dropped, so "12." becomes "12"; any other value except ATO is parsed and
	// rewritten by KnFormat.getPrice; ATO is left as typed. Exceptions are swallowed, leaving the
	// editor unchanged.
	int lg = text.length()-1;
	try {
			if(text == null || text.trim().length() == 0 || text.trim().equals(".")){
				getChangeOrderGrid1().setGridCell(0, ST_PRICE, null);
				return;
			}
				
			if(text.charAt(lg) == '.')
				getPriceText().setText(text.substring(0,lg));
			else if(!text.equalsIgnoreCase("ATO")){
				getPriceText().setText(KnFormat.getPrice( StringUtils.strToDouble(text)));
			}
	}catch(Exception e) {
			}
}
/**
 * setRepaint.
 * @param r boolean
 */
public void setRepaint(boolean r) {
}
/**
 * setStartATC.
 * @param newStartATC java.lang.String
 */
private void setStartATC(String newStartATC)
{	if(newStartATC.equalsIgnoreCase("RUNOFF"))
		startATC = 'C';
	else if(newStartATC.equalsIgnoreCase("CLOSE"))
		startATC = 'K';
	else
		startATC = ' ';//no startATC
}
/**
 * setState.
 * @param newState int
 */
private void setState(int newState) {
	state = newState;
}
/**
 * setStateComponent.
 */
public void setStateComponent() {
	// Shows the single editor for state, loads it from the grid column with the same index and
	// gives it focus; the other editors and the send button are hidden. ST_OT leaves the send
	// button as it was. Any other state, such as 0 or ST_PIN, hides every editor.
	boolean notInState =false;
	
	switch(state){
		case ST_SIDE:{
			this.getVolumeText().setVisible(false);
			this.getPriceText().setVisible(false);
			this.getTTFText().setVisible(false);
			this.getOTText().setVisible(false);
			
			getSideText().setVisible(true);
			this.getStockText().setVisible(false);
			this.getACCText().setVisible(false);
			this.getPublishText().setVisible(false);
			getSendOrderBtn().setVisible(false);
			
			getSideText().setText(" ");
			getSideText().setText(getChangeOrderGrid1().getGridCell(0,ST_SIDE).trim());
			this.getSideText().requestFocus();
		
		}break;
		case ST_STOCK:{
			this.getVolumeText().setVisible(false);
			this.getPriceText().setVisible(false);
			this.getTTFText().setVisible(false);
			this.getOTText().setVisible(false);
					
			getSideText().setVisible(false);
			this.getStockText().setVisible(true);
			this.getACCText().setVisible(false);
			this.getPublishText().setVisible(false);
			getSendOrderBtn().setVisible(false);
			
			getStockText().setText(getChangeOrderGrid1().getGridCell(0,ST_STOCK).trim());
			this.getStockText().requestFocus();
		
		}break;
		case ST_VOL:{
			this.getVolumeText().setVisible(true);
			this.getPriceText().setVisible(false);
			this.getTTFText().setVisible(false);
			this.getOTText().setVisible(false);
					
			getSideText().setVisible(false);
			this.getStockText().setVisible(false);
			this.getACCText().setVisible(false);
			this.getPublishText().setVisible(false);
			getSendOrderBtn().setVisible(false);
			
			getVolumeText().setText(getChangeOrderGrid1().getGridCell(0,ST_VOL).trim());
			this.getVolumeText().requestFocus();
	
		}break;
		case ST_PRICE:{
			
			this.getVolumeText().setVisible(false);
			this.getPriceText().setVisible(true);
			this.getTTFText().setVisible(false);
			this.getOTText().setVisible(false);
					
			getSideText().setVisible(false);
			this.getStockText().setVisible(false);
			this.getACCText().setVisible(false);
			this.getPublishText().setVisible(false);
			getSendOrderBtn().setVisible(false);
			
			
			getPriceText().setText(getChangeOrderGrid1().getGridCell(0,ST_PRICE).trim()); //Price for case back
			this.getPriceText().requestFocus();
		
		}break;
		
		case ST_ACC:{
			this.getVolumeText().setVisible(false);
			this.getPriceText().setVisible(false);
			this.getTTFText().setVisible(false);
			this.getOTText().setVisible(false);
					
			getSideText().setVisible(false);
			this.getStockText().setVisible(false);
			this.getACCText().setVisible(true);
			this.getPublishText().setVisible(false);
			getSendOrderBtn().setVisible(false);
			getACCText().setText(getChangeOrderGrid1().getGridCell(0,ST_ACC).trim()); //Account for case back
			this.getACCText().requestFocus();	
		}break;
		
		case ST_PUB:{
			this.getVolumeText().setVisible(false);
			this.getPriceText().setVisible(false);
			this.getTTFText().setVisible(false);
			this.getOTText().setVisible(false);
					
			getSideText().setVisible(false);
			this.getStockText().setVisible(false);
			this.getACCText().setVisible(false);
			this.getPublishText().setVisible(true);
			getSendOrderBtn().setVisible(false);
			getPublishText().setText(getChangeOrderGrid1().getGridCell(0,ST_PUB).trim());
			this.getPublishText().requestFocus();
		}break;
		
		case ST_TTF:{
			this.getVolumeText().setVisible(false);
			this.getPriceText().setVisible(false);
			this.getTTFText().setVisible(true);
			this.getOTText().setVisible(false);
					
			getSideText().setVisible(false);
			this.getStockText().setVisible(false);
			this.getACCText().setVisible(false);
			this.getPublishText().setVisible(false);
			getSendOrderBtn().setVisible(false);
			
			getTTFText().setText(getChangeOrderGrid1().getGridCell(0,ST_TTF).trim());
			this.getTTFText().requestFocus();			
		
		}break;		
		
		case ST_OT:{
			this.getVolumeText().setVisible(false);
			this.getPriceText().setVisible(false);
			this.getTTFText().setVisible(false);
			this.getOTText().setVisible(true);
					
			getSideText().setVisible(false);
			this.getStockText().setVisible(false);
			this.getACCText().setVisible(false);
			this.getPublishText().setVisible(false);
			getOTText().setText(getChangeOrderGrid1().getGridCell(0,ST_OT).trim());
			this.getOTText().requestFocus();
		
		}break;
		
		default:{
			
			notInState = true;
			this.getVolumeText().setVisible(false);
			this.getPriceText().setVisible(false);
			this.getTTFText().setVisible(false);
			this.getOTText().setVisible(false);
					
			getSideText().setVisible(false);
			this.getStockText().setVisible(false);
			this.getACCText().setVisible(false);
			this.getPublishText().setVisible(false);
			getSendOrderBtn().setVisible(false);
		}break;
		
	}

}
/**
 * setWinStyle.
 * @param newWinStyle int
 */
public void setWinStyle(int newWinStyle) {
	WinStyle = newWinStyle;
}
/**
 * showErrorMessage.
 */
public void showErrorMessage(String strEer)
{
	// Logs the text, then lays out by CheckErr: false hides every editor, the grid and the PIN
	// panel and puts the label at the left edge; true leaves the editors and puts the label at x
	// 300. Positions scale with the ScreenFunction multipliers, so with 1.5 on both axes the true
	// case lands at (450, 66).
	writeErrorFromClient(strEer);
	if(this.CheckErr == false){
		getAccNameLabel().setVisible(false);
		getAccNameShowLabel().setVisible(false);
		this.getAccNameGrid().setVisible(false);
		getSendOrderBtn().setVisible(false);
		getConfirmText().setVisible(false);
		getSideText().setVisible(false);
		getStockText().setVisible(false);
		getVolumeText().setVisible(false);
		getPriceText().setVisible(false);
		getTTFText().setVisible(false);
		getOTText().setVisible(false);
		getACCText().setVisible(false);
		getPublishText().setVisible(false);
		this.getChangeOrderGrid1().setVisible(false);
		this.getPinPanel().setVisible(false);
		this.getErrorLabel().setVisible(true);
		this.getErrorLabel().setLocation(0, (int)(44 * ScreenFunction.getMultiplierY()));
		getErrorLabel().setText(strEer);
	}else
	{
		getErrorLabel().setVisible(true);
		getErrorLabel().setLocation((int)(300 * ScreenFunction.getMultiplierX()), (int)(44 * ScreenFunction.getMultiplierY()));

		getErrorLabel().setText(strEer);
		
	}
}

private void writeErrorFromClient(String msg){
	// Logs msg with the order number and symbol, and a null msg logs nothing. A blank account logs
	// without it, an account like "12345678" logs as "****5678", and a non-blank account shorter
	// than 4 characters logs nothing. getOrderInfo must be non-null.
	if(msg != null){
		String acc = this.getOrderInfo().getAccID();
		String symbol="Symbol: ";
		symbol=symbol+this.getOrderInfo().getSecSymbol();
		if(StringUtils.blank(acc)){	
			IFisSystem.printerr(getScreen().getScreenClassName(), "getOrderInfo().getOrderNo() = " + this.getOrderInfo().getOrderNo() + " "+symbol+" "+msg);
		}else if(acc.length() >= 4){
			// the first four characters of the account are masked
			IFisSystem.printerr(getScreen().getScreenClassName(), "getOrderInfo().getOrderNo() = " + this.getOrderInfo().getOrderNo() +" ****" + acc.substring(4)+" "+symbol+" "+msg);
		}	

	}
	
}

/**
 * Runs the gate checks in order and stops at a blocking one, which shows a full-width error and
 * sets err: market phase, account ownership, the RIGHT_AS_TRADER or key-order-zone rule, then
 * order status, service type, SET order type 'E' and quote 'K'. When all pass it fills the grid
 * and opens PIN entry or the side editor.
 */
public void showOrderInfo() {
	// The after-close flag is set on the control panel for the steps that follow and cleared again
	// if the phase check fails.
	getAOrderEntryControlPanel1().setAfterCloseFlag(true);
	
	if(isATCPeriod() == false)
	{
		getAOrderEntryControlPanel1().setAfterCloseFlag(false);
		this.CheckErr = false;
		showErrorMessage("Current Market is not ATC Period. Press [ENTER] to continue.");
		this.err = true;
		this.getErrorLabel().requestFocus();
		return;
	}else{
		err = false;
	}
	int i =0;
	String ord_status= getOrderInfo().getStatus();
	
	String TrusteeText ="";
	User user = getScreen().getApplet().getMsgM().getCurrentUser();	
	User vUser = null ; 
	
	String Right_As = "";
	
	switch(user.getUserType()){
		case 'I':{

			vUser = user;
			
			// An 'I' user may change only orders whose account ID equals its user ID.
			if(user.getUserID().trim().equals(getOrderInfo().getAccID().trim())){
				}else{
					 CheckErr=false;
					 showErrorMessage("Not allow to change other Account's order.");
					 this.err = true;
					 this.getErrorLabel().requestFocus();
					 
					 return ;
				}
			}break;
		case 'T':{

			vUser = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
			
			// In split mode the account is checked first; after that it must either be the view
			// user's account or pass checkValidAccount.
			if(this.Mode == 1){// split mode
				if (!((BaseOrderScreen)this.getScreen()).checkValidAccount( getOrderInfo().getAccID()) )  {
					this.CheckErr=false;
					showErrorMessage("Invalid Account ID");
					this.err = true;
					this.getErrorLabel().requestFocus();
					return ;
				}
			}
			
			if (vUser.getAccID().trim().equalsIgnoreCase(getOrderInfo().getAccID().trim())) {			
			}
			else if(((BaseOrderScreen)getScreen()).checkValidAccount( getOrderInfo().getAccID())){
				
			}
			else{
				this.CheckErr=false;
				showErrorMessage("Invalid Account ID");
				this.err = true;
				this.getErrorLabel().requestFocus();
				return ;
			}
			vUser = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
			
			}break;
		default :
			
			break;
		}
	// A blank RIGHT_AS_TRADER setting counts as "N", which selects the key-order-zone checks
	// below.
	Right_As = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");
	if(StringUtils.blank(Right_As)){
		Right_As = "N";
	}
	if(vUser!= null){		
		if(Right_As.equalsIgnoreCase("Y")){
			int result = vUser.getCheckValidAuthorizedRightAs();
			if(result != 0){
				this.CheckErr = false;//CheckErr = error means not orderConfirm
				this.err = true;
				showErrorMessage(vUser.getErrorText() );
			}	
		}else{					
			// Zone checks: 'B' needs the same branch as the view user, 'G' the same group, 'P' a
			// view user of customer type 'P', and 'N' always refuses. They set err without
			// returning, so the grid is left unfilled and the final else puts focus on the error
			// label.
			switch(user.getKeyOrderZone()){
				case 'B':
					// current user branch 0 may key for any branch
					if(user.getBranchID() != vUser.getBranchID() && (user.getBranchID() != 0)){
						this.CheckErr = false;//CheckErr = error means not orderConfirm
						this.err = true;
						showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_BRANCH));
					}
					break;
				case 'G':
					if(user.getGroupID() != vUser.getGroupID()){
						this.CheckErr = false;//CheckErr = error means not orderConfirm
						this.err = true;
						showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_GROUP));
					}
					break;
				case 'N':
					this.CheckErr = false;//CheckErr = error means not orderConfirm
					this.err = true;
					showErrorMessage("Your UserID No Authorize to Change Order After Close. Press [ENTER] for continue");
					break;
				case 'P':
					if(vUser.getCustType() != 'P'){
						this.CheckErr = false;//CheckErr = error means not orderConfirm
						this.err = true;
						showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_PORT));
					}
					break;	
				default :
						break;
			}
		}
	}
	if(this.err == false){
		// any of D, R, M or X in the status blocks the change
		i = ord_status.indexOf("D")+ord_status.indexOf("R")+ord_status.indexOf("M")+ord_status.indexOf("X");
			// indexOf gives -1 for each absent letter, so the sum is -4 only when none of D, R, M,
			// X occurs: status "O" gives -4 and passes, while "D" gives 0-1-1-1 = -3 and blocks.
			if(i!=-4){
				this.CheckErr = false;//CheckErr = error means not orderConfirm
				
				showErrorMessage("Ord# "+ getOrderInfo().getOrderNo() + " Can't Change Order Status ["+ord_status+"] Press [ENTER] to continue ");
				this.err = true;
				this.getErrorLabel().requestFocus();
				return;
			}
		
				// The order's service type has to pass checkCrossServiceType against 'M'.
				if(!OrderControlFunction.checkCrossServiceType('M', this.getOrderInfo().getServiceType() ) ){
					this.CheckErr = false;//CheckErr = error means not orderConfirm
					showErrorMessage("Not Matched ServiceType, Can't Change Order.  Press [ENTER] for continue ");
					this.err = true;
					this.getErrorLabel().requestFocus();
					return;
				}
	
		if(this.getOrderInfo().getSETOrderType() =='E'){
			this.CheckErr = false;//CheckErr = error means not orderConfirm
			showErrorMessage("Order# "+ getOrderInfo().getOrderNo() + " Can't Change Order ShortSale flag is 'E'");
			this.err = true;
			this.getErrorLabel().requestFocus();
			return;
		}
	
		if(this.getOrderInfo().getQuote() =='K'){
			this.CheckErr = false;//CheckErr = error means not orderConfirm
			showErrorMessage("Order# "+ getOrderInfo().getOrderNo() + " Can't Change Order Quote is 'K'");
			this.err = true;
			this.getErrorLabel().requestFocus();
			return;
		}
	
		Securities sec;
		// Fills each column except 1 from orderInfo: compare is set to compare against the order's
		// side when the order number is positive, or to no comparison, then given the column text
		// and drawn into the cell. The STOCK column also sets the price editor's decimal count
		// from the security.
		for(int k =0;k<getChangeOrderGrid1().getNumberOfColumns();k++)
		{
			if (k!=1)
			{
			String col_head = getChangeOrderGrid1().getColumn(k).getHeading().trim();//getTitle of Column
			
			if(orderInfo.getOrderNo() >0){
					compare.compareD2(getOrderInfo().getSide(),true);
			}
			else{
				compare.notCompare();	
			}			
			if (col_head.equals("SIDE"))
			{
				if (getOrderInfo().getSide() =='S')
					{	
						compare.setText("SELL");
					}
					else if (getOrderInfo().getSide() =='B')
					{
						compare.setText("BUY");
					}		
				
			}else if (col_head.equals("STOCK"))
			{
				compare.setText(getOrderInfo().getSecSymbol());
				sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(this.getOrderInfo().getSecSymbol()));
				getPriceText().setLenghtDecimal(sec.getDecInPrice());
			}else if (col_head.equals("VOLUME"))
			{	
				compare.setText(getOrderInfo().getVolume()+"");
			}else if (col_head.equals("PRICE"))
			{
				compare.setText(getOrderInfo().getOrderPrice());
			}else if (col_head.equals("ACCOUNT"))
			{
			compare.setText(orderInfo.getAccID());
			
			}else if (col_head.equals("PUBLISH")){
				if (getOrderInfo().getPublishVolume() != 0)
				{
					compare.setText(getOrderInfo().getPublishVolume()+"");
				}		
				else {
					compare.setText("");
				}
		
			}else if (col_head.equals("NVDR")){
				TrusteeText = SecurityFunction.getTrusteeTextFromID(getOrderInfo().getTrusteeID());
				compare.setText(TrusteeText);
				
			}else if (col_head.equals("OT"))
			{

					compare.setText(this.getOrderInfo().getSETOrderType());
				
			}
			else if (col_head.equals("ORDER#")){				
				compare.setText(getOrderInfo().getOrderNo()+"");			
			}
			compare.displayField(getChangeOrderGrid1(),0,k);
			
			}
		}
		// An 'I' user with a kept PIN skips the PIN panel, has the stored PIN put in the field and
		// starts at ST_SIDE; otherwise the PIN panel waits for pinText_KeyPressed. Other users
		// start at ST_SIDE with the view user's account name shown.
		if(user.getUserType() == 'I'){
			InvestorUser iuser = (InvestorUser)user;
			String pin = iuser.getPin();
			if(!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && iuser.isSavePin()){
				this.getPinPanel().setVisible(false);
				this.getPinText().setText(pin);
				this.getAccNameGrid().setVisible(true);
				this.getAccNameGrid().setGridCell(0, 1, iuser.getAccName());
				state = ST_SIDE ;
				setStateComponent();
			}else{
				this.getPinPanel().setVisible(true);
				this.getPinText().setText("");
				this.getPinText().setBackground(Color.white);
				this.getPinText().setForeground(Color.black);
				this.getPinText().requestFocus();
			}
		}
		else {
			this.getPinPanel().setVisible(false);
			this.getAccNameGrid().setVisible(true);
			this.getAccNameGrid().setGridCell(0, 1, vUser.getAccName());
			state = ST_SIDE;
			setStateComponent();
		}
	}else{
		this.getErrorLabel().requestFocus();
	}
}
public void showScreen(boolean userAuth){
}
/**
 * sideText_KeyPressed1.
 */
public void sideText_KeyPressed1(KeyEvent keyEvent){
	// Enter or Right sends the text to setSide. When it is accepted the SIDE cell and the
	// orderInfo side are updated, every column except 1 is redrawn from the grid cells with the
	// comparison keyed on the new side, and editing moves to ST_STOCK. A rejected side changes
	// nothing and shows no message.
	getErrorLabel().setVisible(false);
	
	String TrusteeText ="";
	switch(keyEvent.getKeyCode()){
		
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:{

			
			if(getAOrderEntryControlPanel1().setSide(getSideText().getText()) == true){
				getChangeOrderGrid1().setGridCell(0,ST_SIDE,getSideText().getText());
				orderInfo.setSide(getSideText().getText().trim().charAt(0));
				 for(int k =0;k<getChangeOrderGrid1().getNumberOfColumns();k++)
					{
					 if (k!=1)
						{						
						
							 String col_head = getChangeOrderGrid1().getColumn(k).getHeading().trim();//getTitle of Column
						
							 	if(orderInfo.getOrderNo() >0){
									compare.compareD2(getChangeOrderGrid1().getGridCell(0,ST_SIDE).charAt(0),true);
					}else{
							compare.notCompare();	
						}
					if (col_head.equals("SIDE"))
					{
						if (this.orderInfo.getSide() =='S')
							{	
									compare.setText("SELL");
							}
							else if (this.orderInfo.getSide() =='B')
							{
									compare.setText("BUY");
							}		
						
					}else if (col_head.equals("STOCK"))
					{
						
						compare.setText(getChangeOrderGrid1().getGridCell(0,ST_STOCK));
						
					}else if (col_head.equals("VOLUME"))
					{	
						compare.setText(getChangeOrderGrid1().getGridCell(0,ST_VOL));
					}
						else if (col_head.equals("PRICE"))
					{
							compare.setText(getChangeOrderGrid1().getGridCell(0,ST_PRICE));
					}else if (col_head.equals("ACCOUNT"))
					{
							compare.setText(getChangeOrderGrid1().getGridCell(0,ST_ACC));
					}else if (col_head.equals("PUBLISH")){
						compare.setText(getChangeOrderGrid1().getGridCell(0,ST_PUB));
					}
			
					else if (col_head.equals("NVDR")){
						TrusteeText = SecurityFunction.getTrusteeTextFromTextID(getChangeOrderGrid1().getGridCell(0,ST_TTF));
					
						compare.setText(TrusteeText);
						
					}
					else if (col_head.equals("OT"))
					{
						compare.setText(getChangeOrderGrid1().getGridCell(0,ST_OT));
						
					}
					else if (col_head.equals("ORDER#")){				
						compare.setText(getChangeOrderGrid1().getGridCell(0,0));
					}
					
					compare.displayField(getChangeOrderGrid1(),0,k);
				}
			}	
			state = ST_STOCK;
			setStateComponent();
		}
		}break;
		
		// Left is handled for an 'I' user only: with a kept PIN the name grid is shown and the
		// side editor stays open; without one the side editor and the name display are hidden and
		// the PIN panel is reopened empty.
		case KeyEvent.VK_LEFT:{
			
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			if(user.getUserType() == 'I'){
				InvestorUser iuser = (InvestorUser)user;
				String pin = iuser.getPin();
				if(!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && iuser.isSavePin()){
					this.getPinPanel().setVisible(false);
					this.getPinText().setText(pin);
					this.getAccNameGrid().setVisible(true);
					this.getAccNameGrid().setGridCell(0, 1, iuser.getAccName());
				}else{
					this.getSideText().setVisible(false);
					this.getAccNameLabel().setVisible(false);
					this.getAccNameShowLabel().setVisible(false);
					this.getAccNameGrid().setVisible(false);
					this.getPinPanel().setVisible(true);
					this.getPinText().setText("");
					this.getPinText().setBackground(Color.white);
					this.getPinText().setForeground(Color.black);
					this.getPinText().requestFocus();
				}
			}
		}break;
		default :
			break;
	}

}

/**
 * stockText_KeyPressed1.
 */
public void stockText_KeyPressed1(java.awt.event.KeyEvent keyEvent) {
	
	// Enter or Right asks setStock to accept the symbol. On success the price decimal count
	// follows the security, the STOCK cell keeps the text as typed, the NVDR cell shows the text
	// for the control panel's trustee or a blank, an A02 for the security goes to changeMessage,
	// and editing moves to ST_VOL. On failure setStateComponent reloads the last accepted symbol
	// from the grid.
	getErrorLabel().setVisible(false);
	Securities sec;
	
	switch(keyEvent.getKeyCode()){
		case KeyEvent.VK_RIGHT:		
		case KeyEvent.VK_ENTER:{
			
			if(getAOrderEntryControlPanel1().setStock(getStockText().getText()) ==true ){
				
				sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getAOrderEntryControlPanel1().getSecSymbol()));
				
				getPriceText().setLenghtDecimal(sec.getDecInPrice());//Setting scale decimal
				
				getChangeOrderGrid1().setGridCell(0,ST_STOCK,getStockText().getText());//because user can uppercase text
				String ttf = getAOrderEntryControlPanel1().getTrustee();
				if(!StringUtils.blank(ttf))
					getChangeOrderGrid1().setGridCell(0,ST_TTF,SecurityFunction.getTrusteeTextFromTextID(ttf));
				else
					getChangeOrderGrid1().setGridCell(0,ST_TTF,"");
				
				changeMessage(0, generateA02());
				
					state = ST_VOL ;
					setStateComponent();	
			}else { 
				this.CheckErr = true;
				showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
				state = ST_STOCK;
				setStateComponent();	 
			}
		}break;
		case KeyEvent.VK_LEFT:{
			state = ST_SIDE;
			setStateComponent();
		}break;
		default :
			break;
	}
}
/**
 * tTFText_KeyPressed1.
 */
public void tTFText_KeyPressed1(KeyEvent keyEvent)
{

	// Enter or Right passes the trustee text to setTrustee with true; on success the NVDR cell
	// takes the text, the STOCK cell is rewritten with the control panel's current symbol, and
	// editing moves to ST_OT. Left goes back to ST_PUB.
	getErrorLabel().setVisible(false);
	
	switch(keyEvent.getKeyCode()){
		
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:{
			if(getAOrderEntryControlPanel1().setTrustee(getTTFText().getText(), true) == true){
				getChangeOrderGrid1().setGridCell(0,ST_TTF,getTTFText().getText());
				getChangeOrderGrid1().setGridCell(0,ST_STOCK,getAOrderEntryControlPanel1().getSecSymbol());
				state =ST_OT ;
				setStateComponent();
			}else {
				this.CheckErr=true;
				showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
			}
		}break;
		case KeyEvent.VK_LEFT:{
			state =ST_PUB;
			setStateComponent();
		}break;
		default :
			break;
	}
}
/**
 * update.
 * @param obs Observable
 */
public void update(Observable obs){
	// Handles three kinds of observed data, each parse yielding null when obs is not that kind. A
	// SecurityData update of type R02 subtype 3 is passed on to the control panel. An Rqe with
	// result '1' leaves the screen; any other result shows its detail beside the editors and
	// restarts at ST_SIDE.
	SecurityData sd = SecurityData.parse(obs);
	Rqe rqe = Rqe.parse(obs);
	if(sd != null){
		if(sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 3){
			getAOrderEntryControlPanel1().update(obs);	
		}	
	}
	if(rqe != null){
		if(rqe.getResult() == '1'){// success
				this.getWarningLabel().setVisible(false);
				generateBackKey();		
		}else{
			this.CheckErr=true;
			showErrorMessage(rqe.getTextDetail() );
			state =ST_SIDE ;
			setStateComponent();
		}
	}
	// An rcp counts only when its account ID matches the current user ID; code 0 sends the change
	// the same way the send button does and returns.
	rcp resp = rcp.parse(obs);
	if( resp != null){
		boolean set=false;
		try{
			if( resp.getAccID().equalsIgnoreCase(MsgManager.getInstance().getCurrentUser().getUserID())){
				// error codes fall through; only the first one sets the message
				switch( resp.getReturnCode()){
					case 0:
						if(IFisScreenParameter.getSelf().isUsePreTradeRisk()){
							changeMessage(0, generateOqe());
							getWarningLabel().setVisible(false);
							generateBackKey();	
						}else{
							changeMessage(0, generateOoe());
							this.getWarningLabel().setVisible(false);
							generateBackKey();	
						}
						return ;
					// Codes 10, 11, 12 and 31 fall through to case 13, so each of them also sets
					// err and the BACK5 background; with state ST_PIN, Enter on the label then
					// reopens the PIN panel for an 'I' user before generateBackKey runs.
					case 10:{
						 this.requestFocus();
							this.getErrorLabel().setBackground(getBackground("BACK5"));
							if(!set){
								this.getErrorLabel().setText(" Invalid Account");
								state =ST_PIN ;
								set=true;
							}
					}case 11:{
						 this.requestFocus();
							this.getErrorLabel().setBackground(getBackground("BACK5"));
							if(!set){
								this.getErrorLabel().setText(" Locked");
								state =ST_PIN ;
								set=true;
							}
					}case 12:
					case 31:{
						 this.requestFocus();
							this.getErrorLabel().setBackground(getBackground("BACK5"));
							if(!set){
								this.getErrorLabel().setText(" Invalid Pin");
								 state =ST_PIN ;
								 set=true;
							}
					}case 13:{//PIN & AccID Both
					 this.requestFocus();
					 this.err = true;
						this.getErrorLabel().setBackground(getBackground("BACK5"));
						if(!set){
							this.getErrorLabel().setText(" Invalid Pin and Locked");
							state =ST_PIN ;
							set=true;
						}
					}break;
					default:
						break;
				}
				// Any code other than 0 makes the label visible, but it gets focus only when one
				// of the listed codes set its text.
				this.getErrorLabel().setVisible(true);
				if(set)
					this.getErrorLabel().requestFocus();
			}
		}catch(Exception e){
			IFisSystem.println("catch exception in AOrderConfirmPanel : update : receive rcp");
			IFisSystem.println(e);
		}
	}
}

public void updateBsctByTime(Object[] bsctObj) {
}
public void updateBsctSometimes(Object[] bsctObj) {

}
/**
* volumeText_KeyPressed1.
*/
public void volumeText_KeyPressed1(java.awt.event.KeyEvent keyEvent) {
	// Enter or Right asks setVolume to accept the text; on success it goes into the VOLUME cell
	// and editing moves to ST_PRICE, otherwise the text is selected for retyping and the error
	// shows beside the editors. Left goes back to ST_STOCK.
	getErrorLabel().setVisible(false);

	switch(keyEvent.getKeyCode()){
		
		case KeyEvent.VK_RIGHT:
		
		case KeyEvent.VK_ENTER:{
			if(getAOrderEntryControlPanel1().setVolume(getVolumeText().getText()) == true){
				getChangeOrderGrid1().setGridCell(0,ST_VOL,getVolumeText().getText());
				
				state = ST_PRICE;
				setStateComponent();
			}else{
				this.getVolumeText().setSelectionStart(0);
				this.getVolumeText().setSelectionEnd(this.getVolumeText().getText().length());
				this.CheckErr=true;
				showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
				
			}
		}break;
		case KeyEvent.VK_LEFT:{
				state =ST_STOCK;
				setStateComponent();
		}break;
		default :
			break;
	}

}
public void publishText_KeyPressed(KeyEvent keyEvent) {
	// Enter or Right asks setPubVolume to accept the text; on success it goes into the PUBLISH
	// cell and editing moves to ST_TTF, otherwise the text is selected and the error shown beside
	// the editors. Left goes back to the price editor for an 'I' user and to the account editor
	// for others.
	getErrorLabel().setVisible(false);

	switch(keyEvent.getKeyCode()){
		
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:{
			if(getAOrderEntryControlPanel1().setPubVolume(getPublishText().getText()) == true){
		
				
				getChangeOrderGrid1().setGridCell(0,ST_PUB,getPublishText().getText());
				
				state = ST_TTF;
				
				setStateComponent();
			}else{
				this.getPublishText().setSelectionStart(0);
				this.getPublishText().setSelectionEnd(this.getPublishText().getText().length());
				this.CheckErr=true;
				showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
			}
		}break;
		
		case KeyEvent.VK_LEFT:{
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			if(user.getUserType() == 'I'){
				state = ST_PRICE;
			}else{
				state =ST_ACC;
			}
			setStateComponent();
		}break;
		default :
			break;
	}
}


public void setDefaultConfirmPrice(boolean defaultConfirmPrice) {
	this.defaultConfirmPrice = defaultConfirmPrice;
}

public boolean isDefaultConfirmPrice() {
	return defaultConfirmPrice;
}

private PreTradeRiskControl getPreTradeCtrl(){
	// Created once with the key "CHANGE_ACC" and reused afterwards.
	if(pretrade == null){
		pretrade = new PreTradeRiskControl(getScreen(),"CHANGE_ACC");
	}
	return pretrade;
}
private MessageBase generatePreTradeMsg(){
	// Fills the shared PreTradeRiskControl the way generateOqe fills an Oqe: a 'T' user adds its
	// trader ID and its view user's account, others their own account; the price is "0.0" for a
	// condition price and the comma-free text otherwise, with the text kept as the show price. The
	// after-close flag is set before the message is generated.
	MessageBase msg = null;
	User user = getScreen().getApplet().getMsgM().getCurrentUser();
	if(MsgManager.getInstance().getCurrentUser().getUserType() == 'T'){
		getPreTradeCtrl().setTraderID(user.getUserID());
		getPreTradeCtrl().setAccountID(((TraderUser)user).getViewUser().getAccID());
		getPreTradeCtrl().setAcctype(((TraderUser)user).getViewUser().getAccType());
	}else{
		getPreTradeCtrl().setAccountID(user.getAccID());
		getPreTradeCtrl().setAcctype(user.getAccType());
	}	
	getPreTradeCtrl().setOrderNo(this.getOrderInfo().getOrderNo());
	getPreTradeCtrl().setVolume(getAOrderEntryControlPanel1().getVolume());
	String price = KnFormat.cutComma(this.getPriceText().getText());
	getPreTradeCtrl().setShowPrice(price);
	if(OrderControlFunction.isConditionPrice(price))
		getPreTradeCtrl().setPrice("0.0");
	else
		getPreTradeCtrl().setPrice(price);
	
	getPreTradeCtrl().setTrusteeID(getAOrderEntryControlPanel1().getTrustee());
	getPreTradeCtrl().setOrderType(getAOrderEntryControlPanel1().getOrderType());
	getPreTradeCtrl().setSymbol(getAOrderEntryControlPanel1().getSecSymbol());
	getPreTradeCtrl().setSide(getChangeOrderGrid1().getGridCell(0, ST_SIDE).charAt(0));
	
	getPreTradeCtrl().setAfterClose(true);
	
	msg = getPreTradeCtrl().generateMsg();
	
	return msg;
}

private Label getPinLabel() {
	if (ivjPinLabel == null) {
		try {
			ivjPinLabel = new java.awt.Label();
			ivjPinLabel.setName("PinLabel");
			ivjPinLabel.setText("Please input PIN :");
			ivjPinLabel.setBounds(5, 0, 110, 20);
			ivjPinLabel.setForeground(java.awt.Color.yellow);
			ivjPinLabel.setBackground(java.awt.Color.black);
			ivjPinLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPinLabel;
} 
/**
 * Return the PinPanel property value.
 * @return java.awt.Panel
 */
private Panel getPinPanel() {
	// PIN entry row, hidden at first; showOrderInfo, pinText_KeyPressed, sideText_KeyPressed1,
	// errorLabel_KeyPressed and showErrorMessage change its visibility, and resize moves it to x 0
	// under the grid.
	if (ivjPinPanel == null) {
		try {
			ivjPinPanel = new java.awt.Panel();
			ivjPinPanel.setName("PinPanel");
			ivjPinPanel.setLayout(null);
			ivjPinPanel.setBackground(java.awt.Color.black);
			ivjPinPanel.setBounds(0, 100, 600,20);
			ivjPinPanel.setForeground(java.awt.Color.white);
			ivjPinPanel.add(getPinText(), getPinText().getName());
			ivjPinPanel.add(getPinLabel(), getPinLabel().getName());
			ivjPinPanel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPinPanel;
}
/**
 * Return the PinText property value.
 * @return com.fs.fisweb.base.screen.component.TextFixLength
 */
private TextFixLength getPinText() {
	// PIN field echoing '*', with its maximum length taken from the screen parameters.
	if (ivjPinText == null) {
		try {
			ivjPinText = new TextFixLength();
			ivjPinText.setName("PinText");
			ivjPinText.setBounds(120, 2, 100, 20);

			ivjPinText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
			ivjPinText.setDot(true);	
			ivjPinText.setEchoChar('*');	
				
			ivjPinText.setBackground(java.awt.Color.white);
			ivjPinText.setForeground(java.awt.Color.black);
			ivjPinText.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPinText;
}

public void pinText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Acts on Enter only, and a blank PIN just keeps focus. With KeepCustPin the text is stored on
	// the user. PinRule.checkPassword is given 0 as the success code; a failure shows its message
	// beside the field, and success hides the PIN panel, shows the account name and opens the side
	// editor. When no saved PIN is used, the send button later sends this PIN in a ucp.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		 if (StringUtils.blank(this.getPinText().getText()) ) {
			this.getPinText().requestFocus();
		 }
		 else{
			 User user = getScreen().getApplet().getMsgM().getCurrentUser();
			 InvestorUser iuser = (InvestorUser)user;
			 if(IFisScreenParameter.getSelf().isKeepCustPin())
				 iuser.setPin(getPinText().getText());
			 
			int SUCCESS = 0;
			int result = PinRule.checkPassword(SUCCESS, getPinText().getText().trim());
			if (result!=SUCCESS) {
				this.CheckErr=true;
				showErrorMessage(PinRule.showResult(result));
				
			}else {
				this.getPinPanel().setVisible(false);
				this.getAccNameGrid().setVisible(true);
				this.getAccNameGrid().setGridCell(0, 1, iuser.getAccName());
				state = ST_SIDE;
				setStateComponent();
			}
		 }
	}
}
private ucp generateUcp(){
	// Returns null without a screen. Otherwise builds a ucp with the investor's account, flag '0',
	// the PIN encrypted by PasswordString and the client IP; the current user must be an
	// InvestorUser.
	if(getScreen() == null) return null;
	User user = getScreen().getApplet().getMsgM().getCurrentUser();
	InvestorUser iuser = (InvestorUser)user;
	
	ucp changePinMsg = new ucp(getScreen());	
	PasswordString ps = new PasswordString();	
	
	changePinMsg.setAccID(iuser.getAccID());
	changePinMsg.setFlag('0');
	ps.setPassword(this.getPinText().getText().trim(), 10);
	changePinMsg.setPin(new String(ps.getPasswordEncrypt()));	
	changePinMsg.setCliIP(getScreen().getApplet().getClientIPAddress());
	return changePinMsg;
}
/**
 * Plain accessors for the security-type limits that manageParameters loads.
 */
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
public ScsGrid getAccNameGrid() {
	// Two-column grid at (0,44) without a header: column 0 holds the "ACCOUNT NAME : " caption and
	// column 1 the account name, with widths 116 and 182 matching the name labels.
	if (accNameGrid == null) {
		try {
			accNameGrid = new com.torrenix.awt.ScsGrid();
			accNameGrid.setName("accNameGrid");
			accNameGrid.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
			accNameGrid.setBackground(java.awt.Color.black);
			accNameGrid.setForeground(java.awt.Color.yellow);
			
			String[] s = {"|LEFT|CENTER|116|false|true|false|VARIABLEWIDTH|"
					  , "|RIGHT|CENTER|182|false|true|false|VARIABLEWIDTH|"
					 	};
			accNameGrid.setColumnSettings(s);
			accNameGrid.setShowHeader(false);
			accNameGrid.setLocation(0, 44);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return accNameGrid;
}

}
