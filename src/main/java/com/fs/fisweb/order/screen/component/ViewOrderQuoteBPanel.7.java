package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.AlertNeedApprove;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextAccount;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.Odt;
import com.fs.fisweb.order.msg.order_web.Oet;
import com.fs.fisweb.order.msg.order_web.Oot;
import com.fs.fisweb.order.msg.order_web.Oqt;
import com.fs.fisweb.order.msg.order_web.Ord;
import com.fs.fisweb.order.msg.order_web.Ort;
import com.fs.fisweb.order.msg.order_web.Out;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;

import fs.awt.Text;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;

public class ViewOrderQuoteBPanel extends BaseOrderPanel
	implements ColumnSelectable,MouseListener,ComponentListener
{
	private Label ivjCancelPageConfirmLabel	= null;
	private Panel ivjCancelPageConfirmPanel	= null;
	private TextFixLength ivjAccountText		= null;
	private OrdersConfirmT orderConF		= null;
	private char mode						= 'N';
	private int CancelKeyCode				= 0;
	private int approveKeyCode				= 0;
	private String accName					= null;
	private boolean canCancel				= false;
	private boolean useCrossServiceType		= false;
	private boolean AlertApproved;
	private Text ivjBkOrdNoText				= null;
	private Text ivjBrokerNoText				= null;		
	private Text ivjBranchText					= null;
	//grid cells
	public int col_vol;
	public int col_price;
	public int col_pub;
	public int col_ttf;
	private TextAccount ivjAccountTextGrid = null;
	private AOrderEntryControlPanel ivjAOrderEntryControlPanel1 = null;
	
	private char decreaseForeign = 'N';
	private boolean CheckOrderChage = false;
	private AExpandOrderPopUpPanel ivjAExpandOrderPopUpPanel = null;
	private boolean sendMsgCheckChgPrice = false;
	private boolean sendMsgCheckChgAccount = false;
	
	private Odt generateOdt(char force)
	{

		Odt odt = new Odt(this.getOrderScreen() );

		//if Inv Mode(graph)
		if(isINVESTOR()){
			odt.setTraderID("0");
			odt.setAccID(MsgManager.getInstance().getCurrentUser().getAccID());
			odt.setAccType(MsgManager.getInstance().getCurrentUser().getAccType());
		}else{
			odt.setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID() );
			odt.setAccID(getNewAcctID());
				odt.setAccType(getNewAcctType());
		}
		// Order number, symbol and side all come from the selected row, so a row holding an order
		// must be selected before calling.
		odt.setOrderNo(this.getOrderConfirm(this.getSelectedRow()).getOrderNo() );

        odt.setTrusteeID(this.getNewTrusteeID() );
        odt.setStockSym(this.getOrderConfirm(this.getSelectedRow()).getSecSymbol() );
        odt.setSide(this.getOrderConfirm(this.getSelectedRow()).getSide() );
        odt.setPrice(this.getShowprice() );

		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		odt.setVolume(vol);

		// Set Publish
		if(odt.getVolume() == vol)
		{// case : Vol = Show
			if (pub != vol)
				odt.setPublishVolume(pub);
			else
				odt.setPublishVolume(0);
		}
		else
		{	// case : Vol = Hide
			if (pub == 0) // Hide all
				odt.setPublishVolume(0);
			else
				odt.setPublishVolume(pub);
		}
		odt.setSubBrkAccID("          ");
		odt.setForceSend(force);

        // OMS mode always sends service type 'S', ignoring MappingFuncKey.serviceType.
        if(this.isModeOMS() )
            odt.setServiceType('S');
        else
            odt.setServiceType(MappingFuncKey.serviceType);

        // buy orders never decrease foreign
        if (this.getOrderConfirm(this.getSelectedRow()).getSide() == 'B')
        	odt.setDecreaseForeign('N');
        else
        	odt.setDecreaseForeign(decreaseForeign);
        
		// The account-change flag is true only for force '0' and is cleared for any other value;
		// each Odt or Out build overwrites it.
		if (force == '0'){
			sendMsgCheckChgAccount=true;
		}else{
			sendMsgCheckChgAccount=false;
		}

		odt.setRequest();
		return odt;
	}
	private Out generateOut(char force)
	{

		OrdersConfirmT ord = this.getOrderConfirm(this.getSelectedRow());
		Out out = new Out(getOrderScreen() );
		//if Inv Mode(graph)
		if(isINVESTOR()){
			out.setTraderID("0");
			out.setAccID(MsgManager.getInstance().getCurrentUser().getAccID());
			out.setAccType(MsgManager.getInstance().getCurrentUser().getAccType());
		}else{
			out.setTraderID(this.getScreen().getApplet ().getMsgM ().getCurrentUser ().getUserID () );
			out.setAccID(getNewAcctID());
				out.setAccType(getNewAcctType());
		}

		out.setOrderNo(getOrderConfirm(this.getSelectedRow()).getOrderNo() );

        out.setTrusteeID(this.getNewTrusteeID() );
        out.setStockSym(getOrderConfirm(this.getSelectedRow()).getSecSymbol() );
        out.setSide(getOrderConfirm(this.getSelectedRow()).getSide() );
        out.setPrice(getShowprice() );

		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		out.setVolume(vol);

		// Set Publish
		if(out.getVolume() == vol)
		{// case : Vol = Show
			if (pub != vol)
				out.setPublishVolume(pub);
			else
				out.setPublishVolume(0);
		}
		else
		{	// case : Vol = Hide
			if (pub == 0) // Hide all
				out.setPublishVolume(0);
			else
				out.setPublishVolume(pub);
		}
		out.setSubBrkAccID("          ");
		out.setForceSend(force);

        if(this.isModeOMS() )
            out.setServiceType('S');
        else
            out.setServiceType(MappingFuncKey.serviceType);

        // buy orders never decrease foreign
        if (this.getOrderConfirm(this.getSelectedRow()).getSide() == 'B')
        	out.setDecreaseForeign('N');
        else
        	out.setDecreaseForeign(decreaseForeign);
        
        // This replaces the price set from getShowprice above. The grid text still goes out as the
        // show price, while a condition price is sent as "0.0".
        String price = getGridCell(col_price);
		out.setShowPrice(price);
        if(OrderControlFunction.isConditionPrice(price) ){
        	// a condition price is sent as 0.0
        	out.setPrice("0.0");
        }else{
        	out.setPrice(price);
        }
        out.setOrderType(ord.getSETOrderType());
        out.setChannelName(generateChannelName());
		if (force == '0'){
			sendMsgCheckChgAccount=true;
		}else{
			sendMsgCheckChgAccount=false;
		}
        
		out.setRequest();
		return out;
	}
	private Oet generateOet(OrdersConfirmT OO)
	{
		Oet oet = new Oet(getOrderScreen() );

		oet.setTraderID(getScreen().getApplet ().getMsgM ().getCurrentUser().getUserID () );

		oet.setAccID(OO.getAccID());
        oet.setStockSym(OO.getSecSymbol());

        oet.setPrice(OO.getOrderPrice());

        oet.setSide(OO.getSide());
		char sv = OO.getServiceType();

		//SetServiceType : default = "" or "D"
        if (sv==' '){
        	if (mode == 'C'){
        		// left blank for cross
        		if(!useCrossServiceType)
        			oet.setServiceType("D");
        	}else
        		oet.setServiceType("");
        }else{
        	oet.setServiceType(sv + "");
        }

        // Entry ID and the cancel flag are set after setRequest, unlike the fields above.
        oet.setRequest();

		oet.setEntryID(OO.getEnterID());
		
		oet.setCancelQuoteBFlag('Y');

        return oet;
	}
	private Oot generateOot(char chk)
	{
		OrdersConfirmT ord = getOrderConfirm(this.getSelectedRow());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		Oot oot = new Oot(getOrderScreen() );		
		oot.setTraderID(user.getUserID() );
		oot.setOrderNo(ord.getOrderNo() );
        oot.setPrice(this.getShowprice() );
  		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		oot.setVolume(vol);
		// set Publish
		if(ord.getVolume() == vol)
		{// case : Vol = Show
			if (pub != vol)
				oot.setPublish(pub);
			else
				oot.setPublish(0);
		}
		else
		{	// case : Vol = Hide
			if (pub == 0) // Hide all
				oot.setPublish(0);
			else
				oot.setPublish(pub);
		}
		
		Securities sec = SecuritiesTable.getSecBySymbol(ord.getSecSymbol());
		// A board lot of 100 applies when the symbol is not in SecuritiesTable.
		int mBoardlot = 100;
		if (sec != null)
			mBoardlot = sec.getBoardLot();
		// Volume below the security's board lot goes to the odd-lot board 'O'. A full-lot volume
		// on an order that was on 'O' moves to 'M'. Otherwise the order keeps its board. With a
		// board lot of 100, volume 50 gives 'O', and volume 200 on an 'O' order gives 'M'.
		if(vol < mBoardlot)	//odd lot
			oot.setBoard('O');
		else if(ord.getBoard() == 'O')
			oot.setBoard('M');//mainboard
		else
			oot.setBoard(ord.getBoard() );

        if(this.isModeOMS() )
            oot.setServiceType('S');
        else
            oot.setServiceType(MappingFuncKey.serviceType);

		String ttf = getGridCell(col_ttf);
		
		// Only the first character of the trustee cell is sent; a blank cell sends an empty
		// trustee ID.
		if(!StringUtils.blank(ttf))
			oot.setTrusteeID(ttf.charAt(0)+"");
		else
			oot.setTrusteeID("");

		oot.setCheck_Vol_Price(chk); 
		
		// A 'T' user must be a TraderUser, or this cast throws ClassCastException. Traders send a
		// ten-space password and the order's own account. Other users send their encrypted PIN and
		// their own account type.
		if (user.getUserType()=='T'){
			oot.setPassword("          ");
		    oot.setAccID(ord.getAccID());
		    oot.setAccountType(((TraderUser)user).getViewUser().getAccType ());
	  	}else{
    		PasswordString pwd = new PasswordString(getPinText().getText(),10);
	    	oot.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
     		oot.setAccountType(user.getAccType());
	  	}
		oot.setSide(ord.getSide());
        oot.setStockSym(ord.getSecSymbol());
        oot.setRequest();
        CheckOrderChage = true;
        hideMarket5Price();
		// The price-change flag is true only when chk is '0', and any other value clears it, so
		// the last request built decides its value.
		if (chk == '0'){
			sendMsgCheckChgPrice=true;
		}else{
			sendMsgCheckChgPrice=false;
		}
		
		return oot;
	}
	/**
	 * Only this generator is synchronized, so concurrent Oqt builds on one panel run one at a
	 * time.
	 */
	private synchronized Oqt generateOqt(char chk_price_vol)
	{
		OrdersConfirmT ord = getOrderConfirm(this.getSelectedRow());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		Oqt oqt = new Oqt(getOrderScreen() );		
		oqt.setTraderID(user.getUserID() );
		oqt.setOrderNo(ord.getOrderNo() );
        oqt.setPrice(this.getShowprice() );
  		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		oqt.setVolume(vol);
		// set Publish
		if(ord.getVolume() == vol)
		{// case : Vol = Show
			if (pub != vol)
				oqt.setPublish(pub);
			else
				oqt.setPublish(0);
		}
		else
		{	// case : Vol = Hide
			if (pub == 0) // Hide all
				oqt.setPublish(0);
			else
				oqt.setPublish(pub);
		}
		 
		Securities sec = SecuritiesTable.getSecBySymbol(ord.getSecSymbol());
		int mBoardlot = 100;
		if (sec != null)
			mBoardlot = sec.getBoardLot();
		// Same board rule as in generateOot: below the board lot means 'O', a full lot leaving 'O'
		// means 'M', and otherwise the order's own board is kept.
		if(vol < mBoardlot)	//odd lot
			oqt.setBoard('O');
		else if(ord.getBoard() == 'O')
			oqt.setBoard('M');//mainboard
		else
			oqt.setBoard(ord.getBoard() );

        if(this.isModeOMS() )
        	oqt.setServiceType('S');
        else
        	oqt.setServiceType(MappingFuncKey.serviceType);

		String ttf = getGridCell(col_ttf);
		
		// Same trustee rule: first character only, empty when the cell is blank.
		if(!StringUtils.blank(ttf))
			oqt.setTrusteeID(ttf.charAt(0)+"");
		else
			oqt.setTrusteeID("");

		oqt.setCheck_Vol_Price(chk_price_vol); 
		
		// Same user split as in generateOot; every 'T' user must be a TraderUser for the cast to
		// succeed.
		if (user.getUserType()=='T'){
			oqt.setPassword("          ");
		    oqt.setAccID(ord.getAccID());
		    oqt.setAccountType(((TraderUser)user).getViewUser().getAccType ());
	  	}else{
    		PasswordString pwd = new PasswordString(getPinText().getText(),10);
	    	oqt.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
     		oqt.setAccountType(user.getAccType());
	  	}
		oqt.setStockSym(ord.getSecSymbol());
        oqt.setSide(ord.getSide());
        
        // Overrides the price set from getShowprice at the start of this method; the typed text
        // survives only in the show price.
        String price = this.getGridCell(col_price);
        oqt.setShowPrice(price);
        if(OrderControlFunction.isConditionPrice(price) ){
        	// a condition price is sent as 0.0
        	oqt.setPrice("0.0");
        }
        else{
        	oqt.setPrice(price);
        }

        oqt.setOrderType(ord.getSETOrderType());
        
		oqt.setChannelName(generateChannelName());
		
		oqt.setRequest();
        CheckOrderChage = true;
        hideMarket5Price();
		// Same flag rule as generateOot: only '0' sets it, and every build overwrites it.
		if (chk_price_vol == '0'){
			sendMsgCheckChgPrice=true;
		}else{
			sendMsgCheckChgPrice=false;
		}
		
		return oqt;
	}
	 /*
     *  Channel name depends on whether the after-close session is active.
     */
    private String generateChannelName(){
    	String chname = "";
    	// The after-close flag selects the ATC channel name; otherwise the normal channel name is
    	// used.
    	if(isAfterCloseFlag())
    		chname = IFisScreenParameter.getSelf().getChannelName_ATC();
    	else
    		chname = IFisScreenParameter.getSelf().getChannelName_Normal();
    	IFisSystem.println("ChannelName = " + chname);
    	return chname;
    }
	
    public Ord generateOrd()
	{
		Ord ord = new Ord(getOrderScreen() );
		// The order number comes from getOrderNoChanged, not from the selected row.
		ord.setOrderNo(getOrderNoChanged() );
		return ord;

	}

	public Ort generateOrt()
	{
		OrdersConfirmT ord = getOrderConfirm(this.getSelectedRow());
		Ort ort = new Ort(this.getOrderScreen() );
		ort.setTraderID(this.getScreen().getApplet ().getMsgM ().getCurrentUser().getUserID () );
		ort.setOrderNo(ord.getOrderNo() );
        ort.setRequest();
		return ort;
	}
	public void generateSound() {
		// With no orders the method returns before comparing, so an alert already on stays on.
		if ((getOrdersConfirm() == null) || (getOrdersConfirm().length == 0))
			return;
		boolean alertApprove = false;
		try{
			for (int i = 0; i < getOrdersConfirm().length; i++) {
				// Only an order whose trimmed status is exactly "A" raises the alert; null entries
				// and null statuses are skipped.
				if ((getOrdersConfirm()[i] != null) && (getOrdersConfirm()[i].getStatus() != null)
					&& (getOrdersConfirm()[i].getStatus().trim().equals("A"))) {
						alertApprove = true;
						break;
				}
			}
			// setAlert is called only when the result differs from the last one sent, so the alert
			// changes once per transition and not on every refresh.
			if (alertApprove != AlertApproved) {
				AlertNeedApprove.getInstance().setAlert(alertApprove);
				AlertApproved = alertApprove;
			}
		}catch(Exception e){
			// On any exception the previous alert state is kept.
			IFisSystem.println("Exception at generateSound");
			return;
		}		
	}

	public String getAccName()
	{
		return accName;
	}

	public String getAccountID()
	{
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		String acc = null;
		switch (user.getUserType()) {
			//Investor
			case 'I':
				acc = user.getAccID();
				break;
			//TraderInv
			case 'T':
			    // An empty account ID on the order becomes null, and user types other than 'I' and
			    // 'T' also get null. For 'T', orderConF must be set or this throws
			    // NullPointerException.
			    acc = orderConF.getAccID().equals("") ? null : orderConF.getAccID();
			    break;
			default:
			    break;
		}
		return acc;
	}

	private TextFixLength getAccountText()
	{
		// Built on first call and reused afterwards. A failure goes to handleException, and the
		// second setFont replaces the first.
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextFixLength();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setHotKeyType(2);
				ivjAccountText.setText("");
				ivjAccountText.setFont(new Font("dialog", 1, 12));
				ivjAccountText.setBounds(257, 240, 90, 20);
				ivjAccountText.setUpperCase(true);
				ivjAccountText.setMaxLength(10);
				ivjAccountText.setEnableLeftRightForHotkey(true);
				ivjAccountText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12) );
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccountText;
	}

	private TextAccount getAccountTextGrid()
	{
		if (ivjAccountTextGrid == null) {
			try {
				ivjAccountTextGrid = new TextAccount();
				ivjAccountTextGrid.setName("AccountTextGrid");
				ivjAccountTextGrid.setText("");
				ivjAccountTextGrid.setBackground(Color.white);
				ivjAccountTextGrid.setBounds(0, 0, 92, 20);
				ivjAccountTextGrid.setForeground(Color.black);
				ivjAccountTextGrid.setDisablePgUpPgDn(true);
				ivjAccountTextGrid.setUppercase(true);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccountTextGrid;
	}

	private AExpandOrderPopUpPanel getAExpandOrderPopUpPanel() {
		if (ivjAExpandOrderPopUpPanel == null) {
			try {
				ivjAExpandOrderPopUpPanel = new AExpandOrderPopUpPanel();
				ivjAExpandOrderPopUpPanel.setName("AExpandOrderPopUpPanel");
				ivjAExpandOrderPopUpPanel.setLocation(12, 266);
				ivjAExpandOrderPopUpPanel.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAExpandOrderPopUpPanel;
	}
	private AOrderEntryControlPanel getAOrderEntryControlPanel1() {
		if (ivjAOrderEntryControlPanel1 == null) {
			try {
				ivjAOrderEntryControlPanel1 = new AOrderEntryControlPanel();
				ivjAOrderEntryControlPanel1.setName("AOrderEntryControlPanel1");
				ivjAOrderEntryControlPanel1.setBounds(28, 252, 318, 23);
				// The field is already assigned at this point, so this getter call returns the new
				// instance rather than building another one.
				getAOrderEntryControlPanel1().setCheckOrderForChange(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAOrderEntryControlPanel1;
	}
	public int getApproveKeyCode() {
		return approveKeyCode;
	}

	private Text getBkOrdNoText(){
		// Same lazy build; the later setFont replaces the "dialog" font.
		if (ivjBkOrdNoText == null) {
			try {
				ivjBkOrdNoText = new Text();
				ivjBkOrdNoText.setName("BkOrdNoText");
				ivjBkOrdNoText.setNumber_key(true);
				ivjBkOrdNoText.setFont(new Font("dialog", 1, 12));
				ivjBkOrdNoText.setLength(10);
				ivjBkOrdNoText.setNumber_text(true);
				ivjBkOrdNoText.setBounds(784, 240, 90, 20);
				ivjBkOrdNoText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12) );
			}
				catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjBkOrdNoText;
	}
	
	private Text getBranchText(){
		if (ivjBranchText == null) {
			try {
				ivjBranchText = new Text();
				ivjBranchText.setName("BranchText");
				ivjBranchText.setNumber_key(true);
				ivjBranchText.setFont(new Font("dialog", 1, 12));
				ivjBranchText.setLength(2);
				ivjBranchText.setBounds(784, 240, 30, 20);
				ivjBranchText.setNumber_text(true);
				ivjBranchText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12) );
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjBranchText;
	}
	
	private Text getBrokerNoText(){
		if (ivjBrokerNoText == null) {
			try {
				ivjBrokerNoText = new Text();
				ivjBrokerNoText.setName("BrokerNoText");
				ivjBrokerNoText.setNumber_key(true);
				ivjBrokerNoText.setFont(new Font("dialog", 1, 12));
				ivjBrokerNoText.setLength(2);
				ivjBrokerNoText.setBounds(784, 240, 30, 20);
				ivjBrokerNoText.setNumber_text(true);
				ivjBrokerNoText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12) );
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjBrokerNoText;
	}
	
	public boolean getCanCancel() {
		return canCancel;
	}
	public int getCancelKeyCode() {
		return CancelKeyCode;
	}
	private Label getCancelPageConfirmLabel()
	{
		if(ivjCancelPageConfirmLabel == null){
			try {
				ivjCancelPageConfirmLabel = new Label();
				ivjCancelPageConfirmLabel.setName("CancelPageConfirmLabel");
				ivjCancelPageConfirmLabel.setText("Confirm cancel [Y/N]");
				ivjCancelPageConfirmLabel.setBounds(0, 0, 130, 17);								
				ivjCancelPageConfirmLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12) );
				
			}
			catch (java.lang.Throwable exc){
				handleException(exc);
			}
		}
		return ivjCancelPageConfirmLabel;
	}
	private Panel getCancelPageConfirmPanel()
	{
		if (ivjCancelPageConfirmPanel == null){
			try {
				ivjCancelPageConfirmPanel = new Panel();
				ivjCancelPageConfirmPanel.setName("CancelPageConfirmPanel");
				ivjCancelPageConfirmPanel.setFont(new Font("dialog", 1, 12));
				ivjCancelPageConfirmPanel.setLayout(null);
				ivjCancelPageConfirmPanel.setBounds(0, 400, 150, 17);
				// The field is already set, so these getter calls add to the panel just created;
				// the label and text are built on first use here.
				getCancelPageConfirmPanel().add(getCancelPageConfirmLabel(), getCancelPageConfirmLabel().getName()	);
				getCancelPageConfirmPanel().add(getCancelPageConfirmText(), getCancelPageConfirmText().getName());
				
			}
			catch (java.lang.Throwable exc){
				handleException(exc);
			}
		}
		return ivjCancelPageConfirmPanel;
	}
}
