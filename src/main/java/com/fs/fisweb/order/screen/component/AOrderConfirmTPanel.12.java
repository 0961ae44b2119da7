package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

/**
 * This panel lists confirmed orders and handles cancel, change, approve and inquire actions on the
 * selected row.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel 
    implements ColumnSelectable, MouseListener, ComponentListener {
    
    private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();

    /**
     * A blank means no side has been chosen yet.
     */
    private char side = ' ';

    private DPCompare compare;	
	
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	private String[]   columnSettingDefault;
		
    /**
     * Stays null until initScreenVariable runs.
     */
    private OrdersConfirmT orderConF= null;

    private boolean allCancle = false;
    private OrdersConfirmT oldOrderConF = null;
    
    private InfoDialog errorDialog = null;
	private boolean afterCloseFlag = false;
	private boolean allowGridMove;
	private boolean CanCancelAllOnly;
	private boolean alreadyAdd;

    /**
     * A single handler serves every field. The symbol field and the cancel-page confirm field also
     * get focus events.
     */
    private void initConnections() throws Exception {
		getSymbolText().addKeyListener(ivjEventHandler);   
		getSideText().addKeyListener(ivjEventHandler);   
		getAccountText().addKeyListener(ivjEventHandler);   
		getOrderNoText().addKeyListener(ivjEventHandler);   
		getSTText().addKeyListener(ivjEventHandler);   
		getQTText().addKeyListener(ivjEventHandler);   
		getEntryText().addKeyListener(ivjEventHandler);   
		getPutTroughText().addKeyListener(ivjEventHandler);   
		getServiceTypeText().addKeyListener(ivjEventHandler);   
		getConfirmCancleText().addKeyListener(ivjEventHandler); 
		getOrderConfirmGrid().addKeyListener(ivjEventHandler);  
		getOrderConfirmGrid().addMouseListener(ivjEventHandler);  
		getCancelPageConfirmText().addFocusListener(ivjEventHandler);  
		getCancelPageConfirmText().addKeyListener(ivjEventHandler);  
		getBkOrdNoText().addKeyListener(ivjEventHandler);  
		getPriceText().addKeyListener(ivjEventHandler);  
		getBrokerNoText().addKeyListener(ivjEventHandler);  
		getBranchText().addKeyListener(ivjEventHandler);  
		getSymbolText().addFocusListener(ivjEventHandler);  
		getAccountTextGrid().addKeyListener(ivjEventHandler);  
		getVolumeText().addKeyListener(ivjEventHandler);  
		getPriceTextGrid().addKeyListener(ivjEventHandler);  
		getPubTextGrid().addKeyListener(ivjEventHandler);  
		getTTFText().addKeyListener(ivjEventHandler);
		getConfirmText().addKeyListener(ivjEventHandler);
		getCLOrderIdText().addKeyListener(ivjEventHandler);
		getOrdConfirmChoice().addKeyListener(ivjEventHandler);
		getAExpandOrderPopUpPanel().addMouseListener(ivjEventHandler);
		getPinText().addKeyListener(ivjEventHandler);
		getOrderTypeText().addKeyListener(ivjEventHandler);
		getConditionText().addKeyListener(ivjEventHandler);
	}
	
	private void initialize() {
		try {
			setName("OrderConfirmPanel");
			setBackground(Color.white);
			setSize(850, 279);
			setForeground(Color.black);
			add(getSymbolText(), getSymbolText().getName());
			add(getSideText(), getSideText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getAccountText(), getAccountText().getName());
			add(getOrderNoText(), getOrderNoText().getName());
			add(getSTText(), getSTText().getName());
			add(getQTText(), getQTText().getName());
			add(getEntryText(), getEntryText().getName());
			add(getPutTroughText(), getPutTroughText().getName());
            // The order type must be initialised before its field is added to the panel.
            setInitOrderType();
			add(getOrderTypeText(), getOrderTypeText().getName());
			add(getLabelConfirmCancle(), getLabelConfirmCancle().getName());
			add(getConfirmCancleText(), getConfirmCancleText().getName());
			add(getServiceTypeText(), getServiceTypeText().getName());
			add(getConditionText(), getConditionText().getName());	
			add(getBkOrdNoText(), getBkOrdNoText().getName());	
			add(getBrokerNoText(), getBrokerNoText().getName());	
			add(getBranchText(), getBranchText().getName());	
			add(getCLOrderIdText(), getCLOrderIdText().getName());
			add(getVolumeText(), getVolumeText().getName());
			add(getPubTextGrid(), getPubTextGrid().getName());
			add(getPriceTextGrid(), getPriceTextGrid().getName());
			add(getTTFText(), getTTFText().getName());	
			add(getAccountTextGrid(), getAccountTextGrid().getName());	
			// The PIN panel is added only for user type 'I'.
			if(MsgManager.getInstance().getCurrentUser().getUserType() == 'I')
			add(getPinPanel(), getPinPanel().getName());	
			add(getCLOrderIDLabel(), getCLOrderIDLabel().getName());
			add(getConfirmText(), getConfirmText().getName());	
			add(getConfirmSendorderbtn(), getConfirmSendorderbtn().getName());	
			add(getErrorLabel(), getErrorLabel().getName());
			add(getLabelPanel(), getLabelPanel().getName());
			add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());
			add(getCheckBoxHeader(), getCheckBoxHeader().getName());
			add(getCheckBoxGrid(), getCheckBoxGrid().getName());
			add(getAOrderEntryControlPanel1(), getAOrderEntryControlPanel1().getName());
			add(getShow3PricePanel(), getShow3PricePanel().getName());
			add(getmarket5PriceInfoPanel(), getmarket5PriceInfoPanel().getName());
			add(getAExpandOrderPopUpPanel(), getAExpandOrderPopUpPanel().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			// A failure while building the layout is reported here. Column selection is still
			// registered afterwards, because that call sits outside the try.
			handleException(ivjExc);
		}
		getGridToSetting().setColumnSelectTable(this);
	}
	
	private void initialOldData(){
	    // Only the filters named in the filter settings are copied from their text fields. Each
	    // name is matched without regard to case.
	    for (int j=0; j<getFillterSetttings().length; j++){
			if (Compare.equalsIgnoreCase(getFillterName(j),"Symbol"))
				oldOrderConF.setSecSymbol(getSymbolText().getText());
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Side")){
				// Only the first character of the side text is kept. An empty side field would
				// make charAt(0) throw.
				setSide(getSideText().getText().charAt(0));
				oldOrderConF.setSide(side);	 
			}else if (Compare.equalsIgnoreCase(getFillterName(j),"Price"))
				oldOrderConF.setOrderPrice(getPriceText().getText());	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Account"))
				oldOrderConF.setAccID(getAccountText().getText());	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Order#"))
				oldOrderConF.setOrderNo(StringUtils.strToLong(getOrderNoText().getText()));	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Status"))
				oldOrderConF.setStatus(getSTText().getText());	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Entry"))
				oldOrderConF.setEnterID(getEntryText().getText());	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Quote")){
			    // A single blank quote is stored as ' '. Any other text keeps only its first
			    // character.
			    if (Compare.equalsIgnoreCase(getQTText().getText()," ")){
					oldOrderConF.setQuote(' ');						        	
				}else{
					oldOrderConF.setQuote(getQTText().getText().charAt(0));
				}
			}else if (Compare.equalsIgnoreCase(getFillterName(j),"Puttrough"))
				oldOrderConF.setPutTrough(getPutTrough());	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"BrokerOrderNumber"))
				oldOrderConF.setBrokerOrderNo(StringUtils.strToLong(getBkOrdNoText().getText()));	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"BrokerNumber"))
				oldOrderConF.setBrokerNo(StringUtils.strToInt(getBrokerNoText().getText()));	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"BranchCode"))
				oldOrderConF.setBranchCode(getBranchText().getText());	
			else if (Compare.equalsIgnoreCase(getFillterName(j),"OrderType")){
			    if (Compare.equalsIgnoreCase(getOrderTypeText().getText()," ")){
					orderConF.setSETOrderType(' ');						        	
				}else{
					orderConF.setSETOrderType(getOrderTypeText().getText().charAt(0));
				}
			}
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Condition")){
				oldOrderConF.setCondition(getCondition());
			}
		}
	}
	@Override
	protected void initScreenVariable(){
	    compare  = new DPCompare(getScreen().getApplet().getSchema());
		// Both order objects must exist before initialOldData runs. It writes into oldOrderConF,
		// and its OrderType branch writes into orderConF.
		orderConF = new OrdersConfirmT();
		oldOrderConF = new OrdersConfirmT();
		// The dialog is modal and owned by a new hidden Frame.
		errorDialog = new InfoDialog(new Frame(),true);
		initialOldData();
		Color fgc1 = getForeground("BACK10");
		Color bgc1 = getBackground("BASE1");
		Color bgc2 = getBackground("BACK10");		
		getForeground("FILTER1");
		getBackground("FILTER1");
		getForegroundInverse("FORE3");
		getBackgroundInverse("FORE3");
		getForegroundInverse("FORE5");
		getBackgroundInverse("FORE5");
		getForegroundInverse("FORE8");
		getBackgroundInverse("FORE8");
		getForegroundInverse("FORE9");
		getBackgroundInverse("FORE9");
		
		Color fgcolor3 = getForeground("FILTER2");
		Color bgcolor5 = getBackground("FILTER2");
		
		
		getLabelPanel().setBackground(bgcolor5);
		getLabelSymbol().setBackground(bgcolor5);
		getLabelSide().setBackground(bgcolor5);
		getLabelPrice().setBackground(bgcolor5);
		getLabelAccount().setBackground(bgcolor5);
		getLabelOrderNo().setBackground(bgcolor5);
		getLabelST().setBackground(bgcolor5);
		getLabelQT().setBackground(bgcolor5);
		getLabelEntry().setBackground(bgcolor5);
		getLabelPutTrough().setBackground(bgcolor5);
		getLabelSV().setBackground(bgcolor5);
		getLabelCondition().setBackground(bgcolor5);
		getLabelBrokerOrderNo().setBackground(bgcolor5);
		getLabelBrokerNo().setBackground(bgcolor5);
		getLabelBranchCode().setBackground(bgcolor5);
		getLabelCLOrderID().setBackground(bgcolor5);
			
		getLabelSymbol().setForeground(fgcolor3);
		getLabelSide().setForeground(fgcolor3);
		getLabelPrice().setForeground(fgcolor3);
		getLabelAccount().setForeground(fgcolor3);
		getLabelOrderNo().setForeground(fgcolor3);
		getLabelST().setForeground(fgcolor3);
		getLabelQT().setForeground(fgcolor3);
		getLabelEntry().setForeground(fgcolor3);
		getLabelPutTrough().setForeground(fgcolor3);
		getLabelSV().setForeground(fgcolor3);
		getLabelCondition().setForeground(fgcolor3);
		getLabelBrokerOrderNo().setForeground(fgcolor3);
		getLabelBrokerNo().setForeground(fgcolor3);
		getLabelBranchCode().setForeground(fgcolor3);
		getLabelCLOrderID().setForeground(fgcolor3);
			
		getSymbolText().setBackground(bgc2);
		getSymbolText().setForeground(fgc1);
		getSideText().setBackground(bgc2);
		getSideText().setForeground(fgc1);
		getPriceText().setBackground(bgc2);
		getPriceText().setForeground(fgc1);
		getAccountText().setBackground(bgc2);
		getAccountText().setForeground(fgc1);
		getOrderNoText().setBackground(bgc2);
		getOrderNoText().setForeground(fgc1);
		getSTText().setBackground(bgc2);
		getSTText().setForeground(fgc1);
		getQTText().setBackground(bgc2);
		getQTText().setForeground(fgc1);
		getEntryText().setBackground(bgc2);
		getEntryText().setForeground(fgc1);
		getPutTroughText().setChoiceBackground(bgc2);
		getPutTroughText().setChoiceForeground(fgc1);
		getConditionText().setChoiceBackground(bgc2);
		getConditionText().setChoiceForeground(fgc1);
		getServiceTypeText().setBackground(bgc2);
		getServiceTypeText().setForeground(fgc1);
		getBkOrdNoText().setBackground(bgc2);
		getBkOrdNoText().setForeground(fgc1);
		getBrokerNoText().setBackground(bgc2);
		getBrokerNoText().setForeground(fgc1);
		getBranchText().setBackground(bgc2);
		getBranchText().setForeground(fgc1);
		getCLOrderIdText().setBackground(bgc2);
		getCLOrderIdText().setForeground(fgc1);	
		getOrderTypeText().setBackground(bgc2);
		getOrderTypeText().setForeground(fgc1);	
		getLabelOrderType().setBackground(bgcolor5);
		getLabelOrderType().setForeground(fgcolor3);	
	
		getCheckBoxGrid().setBackground(getBackground("BASE1"));
		getCheckBoxHeader().setBackground(getBackground("TITLE1"));
		if(isFisbrkStyle()){
		  // The after-close style uses TITLE6 for the grid header and the check-box header. Every
		  // other case uses TITLE1.
		  if(isAfterCloseFlag()){
            getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE6"));
            getOrderConfirmGrid().setHeaderColor(getForeground("TITLE6"));
            getCheckBoxHeader().setBackground(getBackground("TITLE6"));

		  }else{
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
			getCheckBoxHeader().setBackground(getBackground("TITLE1"));
		  }
		}else{
		  getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
		  getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
		  getCheckBoxHeader().setBackground(getBackground("TITLE1"));
		}getOrderConfirmGrid().setBackground(bgc1);
		setBackground(bgc1);
		// HL1 is the default row highlight. The gray override further down only works because it
		// runs after this line.
		getOrderConfirmGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		
		getLabelConfirmCancle().setForeground(fgcolor3);
		getLabelConfirmCancle().setBackground(bgcolor5);
		getConfirmCancleText().setForeground(fgc1);
		getConfirmCancleText().setBackground(bgc2);
		manageParameters();

		if (getWinStyle() > 0){
			getOrderConfirmGrid().setHeaderEffect(getWinStyle());
			// The refresh repaints the header after the new effect is applied.
			getOrderConfirmGrid().refresh();
		}

		if(isRowSelectGrayColor())
			getOrderConfirmGrid().setRowSelectBackgroundColor(Color.gray);
		
		
		// Header column effects are turned off only when the panel is disabled and grid moves are
		// not allowed.
		if(!isEnabled() && !isAllowGridMove())
			getOrderConfirmGrid().setHeaderColumnEffect(false);
		// Confirmation is hidden before focus is requested, so the panel takes focus instead of
		// the confirm field.
		hideConfirm();

		requestFocus();
		setChangeATCkeyCode(getKeyCode("ChangeOrderAfterClose"));
		setCancelKeyCode(getKeyCode("CancelOrder")) ;
		setChangePriceKeyCode(getKeyCode("ChangePrice")) ;
	    setChangeAccKeyCode(getKeyCode("ChangeAcc")) ;
		setCancelSameAccKeyCode(getKeyCode("CancelSameAcc")) ;
		setCancelSameSecKeyCode(getKeyCode("OrderConfirmT")) ;
	    setApproveKeyCode(getKeyCode("ApproveConfirm")) ;
	    setDisApproveKeyCode(getKeyCode("DisapproveConfirm")) ;
	    setInquireKeyCode(getKeyCode("ApproveInfo")) ;
	    setRemoveKeyCode(getKeyCode("RemoveOrder")) ;  
	    setChangeOrderKeyCode(getKeyCode("ChangeOrderScreen"));
	    setChangeNVDRKeyCode(getKeyCode("ChangeNVDR"));
	    
	    addMouseListener(this);
	    setMessageListSize(5);
	    add(pPopupMenuScreen);
	    getCancelPageConfirmText().setForeground(fgc1);
		getCancelPageConfirmText().setBackground(bgc2);
		getCancelPageConfirmLabel().setForeground(getForeground("CONFIRM1"));
		getCancelPageConfirmPanel().setBounds(400,2,150,17);
		getCancelPageConfirmPanel().setVisible(false);
		// Index 0 places the panel at the front of the screen's z-order, so it paints over the
		// other components.
		getScreen().add(getCancelPageConfirmPanel(),0);

		getOrdConfirmLabel().setForeground(getForeground("CONFIRM1"));
		getOrdConfirmChoice().setBackground(bgc2);
		// default order confirmation state
		if ( getDefaultConfirmReviewOrder().equalsIgnoreCase("N"))
			getOrdConfirmChoice().setIndex(1);
		else
			getOrdConfirmChoice().setIndex(0);
		getOrdConfirmPanel().setBounds(300,0, 280,20);
		getOrdConfirmPanel().setVisible(false);
		getScreen().add(getOrdConfirmPanel(),0);

		getInstNoLabel().setBounds(170,0,190,20);
		getInstNoLabel().setVisible(false);
		getScreen().add(getInstNoLabel(),0);

		// This keeps the column settings in effect after manageParameters, so they can be restored
		// later.
		columnSettingDefault = getColumnSettings();

		getCLOrderIDLabel().setVisible(false);

		// The new account and trustee values start empty each time the screen variables are
		// initialised.
		setNewAcctID("");
		setNewTrusteeID("");	
		
		char userTyp = getScreen().getApplet().getMsgM().getCurrentUser().getUserType();
		
		// 'T' marks a trustee user
		if(userTyp == 'T')
			setINVESTOR(false); 	
		else
		    setINVESTOR(true); 	
			
		// Only the first character of the control value is used. A null or empty value leaves the
		// current style unchanged.
		String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
	    if (sell_cut != null  &&  sell_cut.length() >= 1){
	       setLocalCutForeignStyle(sell_cut.trim().charAt(0));
	    }
        // Columns are reset before component states are set, because the state setup reads the
        // final layout.
        col_reset();
        setStateComponent();
	}

	private void inquireActionEvent(){
		// The call does nothing unless the selected row lies in 0..getNumberOfRow()-1.
		if ( (getSelectedRow() < 0) || (getSelectedRow() >= getNumberOfRow()) )
			return;

		getScreen().getApplet().setOrderObject(getOrderData());
		// This builds a KEY_PRESSED event carrying the ApproveInfo key code, so the inquiry runs
		// through the same key dispatch as a real key press. The order is stored on the applet
		// first so that handler can read it.
		KeyEvent genEvent = new KeyEvent(this,KeyEvent.KEY_PRESSED,0,0,getKeyCode("ApproveInfo"),' ' );
		InputKey.callDispatchEventKey(getScreen().getApplet(),genEvent);
	}

	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}

	public boolean isAllCancle() {
		return allCancle;
	}

	public boolean isAllowGridMove() {
		return allowGridMove;
	}

	/**
	 * Only the lower-case quotes 'e', 'k', 'b' and 'y' are accepted. Any other character,
	 * including the upper-case forms, is rejected.
	 */
	public boolean isAllowQuote(char newQuote) {
		if(newQuote != 'e' && newQuote != 'k'
				&& newQuote != 'b' && newQuote != 'y')
			return false;
		return true;
	}

	public boolean isAlreadyAdd() {
		return alreadyAdd;
	}

	public boolean isCanCancelAllOnly() {
		return CanCancelAllOnly;
	}

	// Returns true when cancelling the selected order is refused and an error has been shown.
	private boolean isCancel(){
	try{
	    setSelectedRow(getSelectedRow());
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		// The symbol goes through TTF_TDR_ToNormalStock before the lookup, so the market status is
		// read from the security that this call maps it to.
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()));
		MarketStatus mk = sec.getMkstatus();
		char sccode = mk.getScCode();
		// When the runoff-cancel parameter is on, an order that is not a put-through may be
		// cancelled while the market status code is 'C' or 'K'. This check comes before the mode
		// and row checks, so it overrides them.
		if(IFisScreenParameter.getSelf().isCancelOrderRunoff() && !ord.isOrderPutthrough() && (sccode == 'C' || sccode == 'K')){
			return false;
		}
		// In mode 'C' cancelling is never refused, whatever row is selected.
		if ((getMode() == 'C')) 
			return false;
		 // Outside those cases, cancelling needs a selected row inside 0..getNumberOfRow()-1 and
		 // getCanCancel() to be true. Anything else shows the error dialog and returns true.
		 if ( (getSelectedRow() >= 0) && (getSelectedRow() < getNumberOfRow()) && getCanCancel()){
		    return false;
		 }
         InfoDialog.showInfoDialog("Operation Error",showCancelErrorText());
         errorDialog.requestFocus();
         return true;
	}catch(Exception e){
	 IFisSystem.println("AOrderConfirmTPanel Exception : isCancel");
	 IFisSystem.println(e);
		return false;
	  }
	 }

}
