/*
 * Drives an AWT entry screen for a two-sided buy-in deal. It holds a one-row stock grid (symbol,
 * volume, price, board, value), seller and buyer grids (broker, trader, account, trustee, account
 * type), an optional settlement-day field, a Confirm/Cancel panel and a Y/N approve panel that
 * share one strip at the bottom. Cell-selection events go to cellSelected, which checks the
 * position just left and moves along the six putPoint positions, or jumps back to the one that
 * failed. Once the buyer account passes, the grids freeze and the settlement field or confirm
 * panel takes focus. Confirming queues an ATr credit request when PUTTHROUGH_CREDIT is Y, or sends
 * an OFt at once; update handles the RTr and OPt replies. The flags notFlag, doFlag and upFlag,
 * with OldGrid and OldPoint, keep programmatic selection moves from being checked as if the user
 * had left a cell.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ScsPutthroughOverlayText;
import com.fs.fisweb.base.screen.component.YesNoPanel;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.screen.component.SecPutthroughDetail;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.ATr;
import com.fs.fisweb.order.msg.order_web.OFt;
import com.fs.fisweb.order.msg.order_web.OGt;
import com.fs.fisweb.order.msg.order_web.OPt;
import com.fs.fisweb.order.msg.order_web.RTr;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.PutthroughPoint;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.CellEvent;
import com.torrenix.awt.CellListener;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextList;
import fs.util.UtilString;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * buyin panel
 */
public class AOrderEntryBuyInPanel extends BaseOrderPanel implements CellListener, FocusListener, KeyListener, TextListener  {
	/**
	 * Overlay text editors for the grids' editable columns. The seller and buyer arrays get six
	 * editors, one per column index up to 5, but only columns 2 and 5 are registered as edit
	 * components.
	 */
	private ScsGrid generalEntryGrid = null;
	private ScsPutthroughOverlayText [] generalEntryOverlay = null;
	private ScsPutthroughOverlayText [] sellEntryOverlay = null; 
	private ScsPutthroughOverlayText [] buyEntryOverlay = null;
	private ScsPutthroughOverlayText [] sellDetailOverlay = null;
	private ScsPutthroughOverlayText [] buyDetailOverlay = null;
	//Field Location
	private final static Point SECSYMBOL = new Point(0, 0); 
	/**
	 * Points are (row, column): setGridCell and setSelectedCell pass x as the row and y as the
	 * column, so VOLUME is row 0, column 1 of the stock grid.
	 */
	private final static Point VOLUME = new Point(0, 1);
	private final static Point PRICE = new Point(0, 2);
	private final static Point BOARD = new Point(0, 3);
	private final static Point VALUE = new Point(0, 4);
	/**
	 * From here the points address the seller and buyer grids, whose values sit in columns 2 and
	 * 5. BROKERID has the same coordinates as PRICE, which is why getGridCell checks for PRICE by
	 * reference rather than by value.
	 */
	private final static Point BROKERID = new Point(0, 2);
	private final static Point SUBBROKERID = new Point(0, 5);
	private final static Point TRADERID = new Point(1, 2);
	private final static Point TRUSTEEID = new Point(1, 5);
	private final static Point ACCOUNTID = new Point(2, 2);
	private final static Point ACCOUNTTYPE = new Point(2, 5);
	//Lost Grid Location
	private final static Point GENERALENTRYLOST = new Point(0, 5);
	/**
	 * Parking cells that take selection off a grid. GENERALENTRYLOST is the stock grid's last
	 * column (5) and GENERALLOST the seller and buyer grids' last column (6), both set to width 0
	 * in their column settings.
	 */
	private final static Point GENERALLOST = new Point(0, 6);
	/**
	 * The detail grids' width-0 column 2. showConfirmPanel and showSettlement park selection here
	 * when the grid that opened the step is not the buyer grid.
	 */
	private final static Point DETAILLOST = new Point(0, 2);	
	//List of Grids
	private ScsGrid[] gridList = null;
	/**
	 * Both arrays are built lazily by setActiveGrid and run in parallel: gridList holds the stock,
	 * seller and buyer grids, and lostList holds the parking cell at the same index.
	 */
	private Point[] lostList = null;
	//Error Flag
	private static final int SE_SECSYMBOL = 0;
	/**
	 * SE_ values are indexes into putPoint for setSelectedCell(int): 0 symbol, 1 volume, 2 price,
	 * 3 seller account, 4 buyer account, 5 buyer account type.
	 */
	private static final int SE_VOLUME = 1;
	private static final int SE_PRICE = 2;
	private static final int SE_SELLACCOUNTID = 3;
	private static final int SE_BUYACCOUNTID = 4;
	private static final int SE_BUYACCOUNTTYPE = 5;	
	// status error code
	private static final int MAX_STATUS_CODE=56;
	private static final int INVALID_SECURITY=-1;
	private static final int MARKET_NOT_OPEN=-2;
	private static final int STOCK_SUSPEND=-3;
	private static final int STOCK_INDEX_OPTION=-4;
	private static final int SDC_STOCK=-5;
	private static final int INVALID_VOLUME=-6;
	private static final int OVER_PRICE=-7;
	private static final int FLOOR_CEILING=-8;
	private static final int NOT_MAIN=-9;
	private static final int TTF_PTDODDLOT=-10;
	private static final int TTF_CUSTTYPE=-11;
	private static final int TTF_SECURTYPE=-12;
 	private static final int VOL_MOREZERO=-13;
	private static final int SUMVOL_EXCEED=-14;
	private static final int SUMVOL_LOSS=-15;
	private static final int INVALID_BROKERNO=-16;
	private static final int INVALID_ACCOUNT=-17;
	private static final int INVALID_PRICE=-18;
	/**
	 * Static, so every instance shares it. Each constructor refills it through initErrorMessage,
	 * and slots with no message stay null.
	 */
	private static String [] st = new String[MAX_STATUS_CODE];
	
	//Checking Flag for Check-Volume ( sell volume , buy volume )
	private static final int CHECK_SUM_EQUAL = 0;
	private static final int CHECK_SUM_EXCEED = 1;
	private static final int CHECK_SUM_LOSS = 2;

	//Selection State Flag
	// notFlag is false , means : sell,buy grid can selection
	//                    true  : sell,buy grid can't selection
	private boolean notFlag = false;
	/**
	 * Set by setSelectedCell(int) so that the selection event caused by that jump is not checked.
	 * cellSelected clears it on that next event.
	 */
	private boolean doFlag = false;
	/**
	 * Set by keyPressed on LEFT or UP. cellSelected clears it and skips the check of the cell
	 * being left, so moving backward never validates.
	 */
	private boolean upFlag = false;
	private boolean selFlag = false;
	/**
	 * foreign and deb_gov are recomputed from the security type letter on each symbol check.
	 * bigforeign and main_lot are cleared on each price check.
	 */
	private boolean foreign = false;
	private boolean deb_gov = false;
	private boolean bigforeign = false;
	private boolean main_lot = false;
	private boolean finish_1firm = false;
	private boolean finish_2firm = false;
	/**
	 * Exclusive upper bound for the price accepted by checkPrice; a price of 1,000,000 or more is
	 * rejected.
	 */
	private static final int MAX_PUTT_PRICE = 1000000;
	/**
	 * Highest broker number checkBrkNumber accepts; valid numbers run from 1 to 50.
	 */
	private static final int NUM_BROKER = 50;
	/**
	 * Current position in putPoint, from 0 to NUMPOINT-1. keyPressed moves it, and getComputeTab
	 * resynchronises it to the cell the user lands on.
	 */
	private int TabIndex = 0;
	private static final int NUMPOINT = 6;
	/**
	 * Tab order of the six entry cells, filled by initTabIndex. clearToInit empties exactly these
	 * cells, and setSelectedCell(int) jumps among them.
	 */
	private PutthroughPoint [] putPoint = new PutthroughPoint[NUMPOINT];
	/**
	 * Grid and cell the user just left, recorded by setActiveGrid. cellSelected maps them to a
	 * check through calPosition.
	 */
	private ScsGrid OldGrid = null;
	private Point OldPoint = null;
	/**
	 * Grid that opened the settlement or confirm step, stored by showSettlement or
	 * showConfirmPanel. doCancel returns selection to its account cell.
	 */
	private ScsGrid confirmAt = null;
	//To determine the putthrough price
	private double putPrice;
	/**
	 * putVolume is stored by checkVolume, and putPrice and putValue by checkPrice. The message
	 * builders use putVolume and putPrice instead of re-reading the grid, so both checks must pass
	 * before a send.
	 */
	private double putVolume;
	private double putValue;
	/**
	 * Big-lot limits loaded from the order control table in checkPrice and compared in
	 * checkSellTrusteeID. They stay 0 until checkPrice has run.
	 */
	private double min_val;
	private double min_vol;
	private double max_vol;
	private boolean changeText = false;
	/**
	 * Copied into each OFt and OGt as the service type. It stays 'D' unless setServiceType changes
	 * it.
	 */
	public char serviceType = 'D';
	//Used for manage window display style properties
 	private int winStyle = -1;
	private int lastPos = -1;
	private char sellCustType;
	private char buyCustType ;
	/**
	 * Normalised account from the last checkAccount call. cellSelected writes it back into the
	 * account cell after a pass, replacing what was typed.
	 */
	private String tempAccount = null;
	/**
	 * Normal-stock symbol saved by the last successful checkSecSymbol. checkMarketStatus looks up
	 * its market status, and cellSelected writes it into the symbol cell.
	 */
	private String tempSecSymbol = null;
	private int responseCode;
	/**
	 * DefaultConfirm parameter. Y or y makes Yes the approve panel's starting choice; anything
	 * else starts on No.
	 */
	private String defaultConfirm;
	/**
	 * PUTTHROUGH_CREDIT order-control value. Y in any case routes confirmation through an ATr
	 * credit request.
	 */
	private String checkPutthroughCredit;
	private boolean callmarket = false;
	private String account = null;
    private Panel sellPanel = null;
	private ScsGrid sellGeneralEntry = null;
    private Panel sellDetailPanel = null;
	private ScsGrid portLabelGrid = null;
	private ScsGrid sellDetailEntryGrid = null;
	private ScsGrid clientLabelGrid = null;
	private ScsGrid mutualLabelGrid = null;
	private ScsGrid foreignLabelGrid = null;
	private ScsGrid sellHeadGrid = null;
	private Label sellCTLabel = null;
	private Label sellCTResLabel = null;
	private Panel buyPanel = null;
	private ScsGrid buyGeneralEntry = null;
 	private Panel buyDetailPanel = null;
	private ScsGrid portLabel1Grid = null;
	private ScsGrid buyDetailEntryGrid = null;
	private ScsGrid clientLabel1Grid = null;
	private ScsGrid mutualLabel1Grid = null;
	private ScsGrid foreignLabel1Grid = null;
	private ScsGrid buyHeadGrid = null;
	private Label buyCTLabel = null;
	private Label buyCTResLabel = null;
	private SecPutthroughDetail secPutthroughDetail1 = null;
	private Label messagePanel = null;
	private Panel confirmPanel = null;
	private Button comfirmBtn = null;
	private Button cancelBtn = null;
	private Label label1 = null;
	private Label label2 = null;
	private ScsGrid generalHeaderGrid = null;
	private YesNoPanel confirmApprove = null;
	/**
	 * One listener for the Confirm and Cancel buttons, the approve panel and the settlement field,
	 * registered in initConnections.
	 */
	EventHandler eventHandler = new EventHandler();
	/**
	 * Maximum length of the symbol overlay field.
	 */
	int Length = 20;//Security field length
	private Label settlementLabel = null;
	private TextList settlementText = null;
	/**
	 * Settlement day sent when the settlement field is hidden, and the text the field is reset to.
	 * The DefaultSetlementDate parameter overrides it.
	 */
	private String defaultSettlementDate = "0";
	/**
	 * Comma-separated settlement choices as last set. setListSettlement derives the field's choice
	 * list and key characters from it.
	 */
	private String listSettlement = "0";
	private boolean showSettlementText = false;
	
	/**
	 * Routes each event by its source component, so one listener serves several components. The
	 * button and approve-panel paths go through the connEtoC wrappers, which log any Throwable
	 * instead of letting it escape the listener.
	 */
	class EventHandler implements ActionListener, KeyListener {

		public void actionPerformed(ActionEvent e) {
		    if (e.getSource() == AOrderEntryBuyInPanel.this.getcomfirmBtn()) 
				connEtoC1(e);
			if (e.getSource() == AOrderEntryBuyInPanel.this.getcancelBtn()) 
				connEtoC2(e);
			};
		public void keyReleased(KeyEvent e){};
		public void keyTyped(KeyEvent e) {};
		/**
		 * Enter and arrow handling for both buttons and the approve panel, plus settlement-field
		 * keys, which are passed straight to settlementText_KeyPressed without a wrapper.
		 */
		public void keyPressed(KeyEvent e) { 
			if (e.getSource() == AOrderEntryBuyInPanel.this.getcancelBtn()) 
				connEtoC3(e);
			if (e.getSource() == AOrderEntryBuyInPanel.this.getcomfirmBtn()) 
				connEtoC4(e);
			if (e.getSource() == AOrderEntryBuyInPanel.this.getconfirmApprove())
				connEtoC5(e);	
			if (e.getSource() == AOrderEntryBuyInPanel.this.getSettlementText())
				settlementText_KeyPressed(e);
		}
	};

    /**
     * Builds the components, listeners, error table and tab order at once. Colours and screen
     * parameters are applied later by initScreenVariable.
     */
    public AOrderEntryBuyInPanel() {
        initialize();
    }
    
    
	/**
	 * Turns a negative error code into its st index; for example INVALID_ACCOUNT (-17) gives 17.
	 * Non-negative values pass through unchanged.
	 */
	private int absolute(int err_code) {
		return err_code<0?err_code*-1:err_code;
	}

	/**
	 * Maps a grid cell to its putPoint position so cellSelected can pick the check. In the stock
	 * grid the column is the position, so PRICE at column 2 gives 2. Any row in column 2 gives 3
	 * for the seller grid and 4 for the buyer grid. Other seller or buyer columns give -1, and a
	 * grid not listed gives 0.
	 */
	public int calPosition(ScsGrid grid,Point point) {
		int pos=0;
		if(grid.equals(getgeneralEntryGrid())) pos=point.y;
		else if(grid.equals(getsellGeneralEntry())) {
				if(point.y!=2) return -1;
					else pos=3*1;
			 }
		else if(grid.equals(getbuyGeneralEntry())) {
				if(point.y!=2) return -1;
					else pos=4*1;
		}		
		return pos;
	}
	
//User want to Cancel BUYIN Order
private void doCancel(){
	// Puts selection back on the account cell of the grid that opened the confirm step and
	// re-enables input. notFlag must be cleared, or later selections would still be ignored. Focus
	// ends on the buyer account editor.
	setSelectedCell(confirmAt,ACCOUNTID);
	notFlag = false;
	getMessagePanel().setVisible(true);
	getconfirmPanel().setVisible(false);
	setGridEnabled(true);
	confirmAt.requestFocus();
	buyEntryOverlay[2].requestFocus();
}
//User unlikes Deal
public void cancelBtn_ActionPerformed(ActionEvent actionEvent) {
	// With the settlement field shown, Cancel only hides the confirm panel and returns focus to
	// the field, so the day can be changed before stepping back further.
	if (isShowSettlementText()) {
		getconfirmPanel().setVisible(false);
		getSettlementText().requestFocus();
	}
	else {
		doCancel();
	}
}

//User unlikes Deal
public void cancelBtn_KeyPressed(KeyEvent keyEvent) {
	// Enter acts like a click. LEFT moves focus to the Confirm button, which sits to the left of
	// Cancel.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		if (isShowSettlementText()) {
			getconfirmPanel().setVisible(false);
			getSettlementText().requestFocus();

		}
		else {
			doCancel();
		}
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) 	 
	  getcomfirmBtn().requestFocus();
}

/**
 * Content changes need no handling, because all checks run on selection changes.
 */
public void cellChanged(CellEvent evt) {}
/**
 * Will be called when a new cell is selected
 */
public void cellSelected(CellEvent evt) {
	int state = 0;
	String hk = "";
	// Ignored while notFlag is set, which covers the programmatic moves inside setActiveGrid and
	// the frozen confirm step. Otherwise setActiveGrid runs first so that OldGrid and OldPoint
	// name the cell just left. That cell is then checked, unless the move came from
	// setSelectedCell(int) (doFlag) or from a backward key (upFlag).
	if(!notFlag){
		setActiveGrid((ScsGrid)evt.getSource(), evt);
		setOverlayText(evt); 
		if(!doFlag){
			if(!upFlag){
				 // Each failing check jumps back to its own position through setSelectedCell(int).
				 // The doFlag set there stops the resulting event from running another check.
				 int position = calPosition(OldGrid,OldPoint);
					switch(position){
						//0:generalEntryGrid secsym
						case 0:{//to check security
								// Symbol: both the symbol check and the open-market check must
								// pass. The normalised symbol then replaces what was typed, such
								// as a hot key, and the detail panel is refreshed for it.
								String secSym = getGridCell(getgeneralEntryGrid(),SECSYMBOL).trim();
								if(checkSecSymbol(secSym)){
									if(checkMarketStatus()){
										secSym=tempSecSymbol;
										setGridCell(getgeneralEntryGrid(),SECSYMBOL,secSym);
										getSecPutthroughDetail1().update(secSym);
										
										setGridCell(getgeneralEntryGrid(),SECSYMBOL,secSym.toUpperCase());
										
										// The price editor takes its decimal places for putthrough
										// prices from the normal stock's record, looked up from
										// the symbol just written.
										Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSym));
										generalEntryOverlay[2].setDeInPrice(sec.getPtdDecInPrice());
										}else{
												setSelectedCell(SE_SECSYMBOL);
												return;
												}
									}else{
											setSelectedCell(SE_SECSYMBOL);
											return;
											} 
								break; 		
							}
						case 1://to check Volume					
							// Volume must be a positive multiple of the board lot. checkVolume
							// also stores it in putVolume, which the price check that follows
							// needs.
							if(!checkVolume(getGridCell(getgeneralEntryGrid(),VOLUME))){
								setSelectedCell(SE_VOLUME);
								return;
								}
							 break;								
						case 2://to check Price
							// The price check multiplies by the stored volume and fills the board
							// and value cells. It fails without a new message if the volume cell
							// is empty.
							if(!checkPrice(getGridCell(getgeneralEntryGrid(),PRICE))){
								setSelectedCell(SE_PRICE);
								return;
								}							
							// Once price passes, both sides are prefilled with the firm's broker
							// ID from the FIRM control value and the current user as trader.
							// Selection then jumps straight to the seller account, skipping the
							// broker and trader cells.
							String firmNo = OrderControlTable.getOrderControl("FIRM");
							if(firmNo != null) {
								firmNo = OrderControlFunction.brokerIdPadding(firmNo);
								boolean isLetter = false;
								for(int i = 0;i<firmNo.length();i++){
									if(Character.isLetter(firmNo.charAt(i))) {
										isLetter = true;
										break;
										}								  
								}
							//If broker id not character, Set broker id default length
							if(!isLetter){
								// An all-digit firm number is left-padded with zeros to four
								// characters. For example "13" becomes "0013", because
								// "0000".substring(2) is "00".
								String temp = "0000";
								firmNo = temp.substring(firmNo.length()) + firmNo; 
								}
							setGridCell(getsellGeneralEntry(),BROKERID,firmNo);
							setGridCell(getbuyGeneralEntry(),BROKERID,firmNo);
							}
							setGridCell(getsellGeneralEntry(),TRADERID,getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
							setGridCell(getbuyGeneralEntry(),TRADERID,getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
							// A blank buyer account cell is reset to an empty string before the
							// user reaches it.
							if(UtilString.blank(getGridCell(getbuyGeneralEntry(),ACCOUNTID))){
								setGridCell(getbuyGeneralEntry(),ACCOUNTID,"");
								}
							setSelectedCell(SE_SELLACCOUNTID);														
							break; 
						case 3://to check sell accountID 								  								
							// Seller account: on success the normalised account is written back.
							// Account type and customer type are read from the current user's view
							// user, the type shown in the CT label, and selection moves on to the
							// buyer account.
							if(!checkAccount(getsellGeneralEntry())){  								
								setSelectedCell(SE_SELLACCOUNTID);
								return;
								}							  
							setGridCell(getsellGeneralEntry(),ACCOUNTID,tempAccount);
							char pc = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType();
							sellCustType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();						 								 
							setGridCell(getsellGeneralEntry(),ACCOUNTTYPE,String.valueOf(pc));
							getsellCTResLabel().setText(sellCustType + "");
							setSelectedCell(SE_BUYACCOUNTID);
							break; 
						case 4://to check buy accountID 
								  								  
							// Buyer account: handled as on the seller side. Then the grids freeze
							// and either the settlement field or the confirm panel is shown,
							// depending on ShowSettlementText.
							if(!checkAccount(getbuyGeneralEntry())){
								setSelectedCell(SE_BUYACCOUNTID);
								return;
								}
							setGridCell(getbuyGeneralEntry(),ACCOUNTID,tempAccount);
							char pcc = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType();
							buyCustType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();  
							getbuyCTResLabel().setText(buyCustType+ "");
							setGridCell(getbuyGeneralEntry(),ACCOUNTTYPE,String.valueOf(pcc));
							if(isShowSettlementText()){
								showSettlement(getbuyGeneralEntry(),SE_BUYACCOUNTID * 1);
							} else {
								showConfirmPanel(getbuyGeneralEntry(),SE_BUYACCOUNTID * 1);
								}
							break;
						// Position 5 (buyer account type) and -1 (non-account seller or buyer
						// columns) run no check.
						case 5:  																								  									  
							break; 							
						default: 								
							break;
						}
				}else{					     
						// Moving backward skips the check. Leaving the buyer account (position 4)
						// re-selects the seller account through setSelectedCell(int), so going
						// back from the buyer side always lands there.
						upFlag = false;
						int position = calPosition(OldGrid,OldPoint);
						switch(position){
							case 4://buyACC
								setSelectedCell(SE_SELLACCOUNTID);  
								break;
							default:
								break;
									}
				}
			}else{ 					
					// Consumes the single event caused by setSelectedCell(int).
					doFlag = false;
			}	    
	}
	}
 /**
  * Blank input fails with a message. Otherwise a kind-2 hot key is resolved, or else the
  * configured account padding is applied. The result goes into both account and tempAccount, and
  * the method returns true only when every test below passes.
  */
 private boolean checkAccount(ScsGrid grid) {
	String acc = getGridCell(grid,ACCOUNTID);
	
	if(StringUtils.blank(acc)) {		
		setErrorMessage("Please enter account");
		return false;
	}
	acc = acc.trim();
	String hk = OrderControlFunction.findInHotKey(acc, 2);
	if(hk != null) {
		acc = hk;
	}else{
		acc = OrderControlFunction.accountPadding(acc);
	}
	account = acc.trim();
	// Backup Account
	tempAccount = account;
	TraderUser user = (TraderUser)getScreen().getApplet().getMsgM().getCurrentUser();
	User viewUser = user.getViewUser();
	String viewAccount = "";
	if (viewUser != null) viewAccount = viewUser.getAccID();
	
		// The screen lookup runs only when the account differs from the current view user's
		// account; a matching account passes without a lookup. When the seller grid's trustee cell
		// holds 1, the customer type must also be O or F.
		if (!account.equals(viewAccount)) {	
			// Sets the user's flag for not showing the invalid-account dialog before the lookup. A
			// failure is reported through this panel's message line.
			user.setNotShowInvalidAccDlg(true);
			if (!((BaseOrderScreen)getScreen()).checkValidAccount(acc) ) {
				setErrorMessage(INVALID_ACCOUNT);
				return false;
			}
			else {
				if ( getGridCell(getsellGeneralEntry(), TRUSTEEID).trim()
					.equalsIgnoreCase("1"))  {
						if(user.getViewUser().getCustType() != 'O' && 
							user.getViewUser().getCustType() != 'F') {
							setErrorMessage(TTF_CUSTTYPE);
							return false;
						} 
				}
			}
		 }
	setErrorMessage(null);
	return true;
 }

/**
 * Returns 0 for an empty or invalid entry, 1 when the number equals the seller's broker number,
 * and 2 for any other broker. On 1, the seller's trader ID is copied to the buyer. For example
 * "07" parses to 7 and matches a seller broker cell of "0007". A non-numeric seller broker cell
 * also ends in the invalid-broker message.
 */
private int checkBrkNumber(String brokerNo_s) {
	//check if user enter back space on empty BrokerID_s
	if (brokerNo_s.trim().length() == 0) {
		return 0;
	}
	
	int brokerNo;
	
	try {
		brokerNo = Integer.parseInt(brokerNo_s);
		if (brokerNo <= 0 || brokerNo > NUM_BROKER) throw new Exception();
	
		int s_brkNo = Integer.parseInt(getGridCell(getsellGeneralEntry(), BROKERID));
		String traderId = getGridCell(getsellGeneralEntry(), TRADERID);      
		if (s_brkNo == brokerNo) {
			setGridCell(getbuyGeneralEntry(), TRADERID, traderId);
			setErrorMessage(null);
			return 1;
		}
		else{
			setErrorMessage(null);
			return 2;
		}
	}catch(Exception e){
		setErrorMessage(INVALID_BROKERNO);
		return 0;
	}
}

/**
 * Accepts empty or blank input, or a single digit; 1 is accepted only for customer types F and O.
 * Longer input, a non-digit, or a null flag (its length call throws) all end in the catch with
 * "Invalid TrusteeID".
 */
private boolean checkBuyTrusteeID(String flag) {
	try {
		if (flag.length() > 1) throw new Exception();
		
		//check if user enter back space on empty flag
		if (flag != null && flag.trim().equalsIgnoreCase("")) {
			setErrorMessage(null);
			return true;
		}

		int ttfFlag = Integer.parseInt(flag);
		char custType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
		if(ttfFlag == 1 && custType != 'F' && custType != 'O') {
			setErrorMessage(TTF_CUSTTYPE);
			return false;
		} 
	}catch(Exception e){
		setErrorMessage("Invalid TrusteeID");
		return false;
	}
	setErrorMessage(null);
	return true;
}

protected boolean checkCancelMessage(int index , MessageBase msg) {return true;}

/**
 * The market counts as open only with status code O in session 1, for the normal stock behind
 * tempSecSymbol. This relies on checkSecSymbol having set tempSecSymbol, and confirmSend repeats
 * the check just before sending.
 */
private boolean checkMarketStatus() {
	String secSym = tempSecSymbol;
	String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(secSym);
	Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
	MarketStatus status = sec.getMkstatus();
	if (status.getScCode() == 'O' && status.getSession() == 1) {
		return true;
	}
	else {
		setErrorMessage(MARKET_NOT_OPEN);
		return false;				 
	}
}

/**
 * Strips commas, parses the price and requires 0 < price < MAX_PUTT_PRICE. The deal value is price
 * times putVolume, so checkVolume must have run first. For example 12.5 x 10,000 gives 125000,
 * which is stored in putValue and shown in the value cell with no decimals. The board cell is set
 * to B.
 */
private boolean checkPrice(String s_price) {
	try {
		double price;
		String price_str = getVolString(s_price);
		price = Double.valueOf(price_str).doubleValue();
		if (price<=0) {
			setErrorMessage("Price Must Exceed ZERO");
			return false;
			}
		else if (price >= MAX_PUTT_PRICE) {
					setErrorMessage(OVER_PRICE);
					return false;
					}
			 else {				    	
					if ((getGridCell(getgeneralEntryGrid(),VOLUME) == null) || (getGridCell(getgeneralEntryGrid(),VOLUME).equalsIgnoreCase(""))) return false;
					double totalValue = 0;
					double volume = getPutVolume();
					Securities sec = SecuritiesTable.getSecBySymbol(getGridCell(getgeneralEntryGrid(),SECSYMBOL));
					totalValue = price * volume;
					// All three big-lot limits must exist in the order control table. If one is
					// missing, the check fails without a new message.
					if (OrderControlTable.getOrderControl("BIG_MIN_VAL") == null || OrderControlTable.getOrderControl("BIG_MIN_VOL") == null || OrderControlTable.getOrderControl("BIG_MAX_VOL") == null) return false;
					min_val = Double.valueOf(OrderControlTable.getOrderControl("BIG_MIN_VAL")).doubleValue();
					min_vol = Double.valueOf(OrderControlTable.getOrderControl("BIG_MIN_VOL")).doubleValue();
					max_vol = Double.valueOf(OrderControlTable.getOrderControl("BIG_MAX_VOL")).doubleValue();
					bigforeign = false;
					main_lot = false;
					setGridCell(getgeneralEntryGrid(),BOARD,"B");
					
					setPutPrice(price);
					setPutValue(totalValue);
					setGridCell(getgeneralEntryGrid(), VALUE, KnFormat.getDouble(totalValue, 0));
				}
	} catch (Exception e){
		  // A non-numeric price, or a big-lot limit that does not parse, ends here with
		  // INVALID_PRICE.
		  setErrorMessage(INVALID_PRICE);
		  return false;
		  }
	setErrorMessage(null);
	return true;
}

	/**
	 * Accepts every request message for this panel; checkCancelMessage likewise accepts every
	 * cancel message.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * Resolves a kind-1 hot key and validates the symbol as typed. The normal stock's record must
	 * then have status A, no suspend flag, and a security type other than O. On success both
	 * trustee cells are set to 3, and foreign, deb_gov and callmarket are taken from the record.
	 * tempSecSymbol keeps the normal symbol for later steps.
	 */
	private boolean checkSecSymbol(String symbol) {
		String hk = OrderControlFunction.findInHotKey(symbol, 1);
		symbol = hk != null?hk:symbol;
                String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
		Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
		if(!SecurityFunction.isValidStock(symbol)) {
			setErrorMessage (INVALID_SECURITY );
			return false ;
		}
	
		// A non-active stock's status letter is turned into a word for the shared status message.
		// A letter not listed leaves that slot null.
		if (sec != null && sec.getStatus() != 'A') {
			String [] strArr = new String[1];
			switch(sec.getStatus()){
				case 'A' :
					strArr[0] = "Active"; break;
				case 'D' :
					strArr[0] = "Delisted"; break;
				case 'I' :
					strArr[0] = "Issued"; break;
				case 'S' :
					strArr[0] = "Suspended"; break;
				default :
					break;
				}
			String errMsg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.STOCK_STATUS, strArr);
			setErrorMessage (errMsg);
			return false;
		}
		if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR) {
			setErrorMessage (STOCK_SUSPEND );
			return false;
		}
		if (sec.getSecType() == 'O')   {
			setErrorMessage (STOCK_INDEX_OPTION );
			return false;
		}
		String trusteeid = "3";
		setGridCell(getsellGeneralEntry(), TRUSTEEID, trusteeid);
		setGridCell(getbuyGeneralEntry(), TRUSTEEID, trusteeid);
		// Type letters B, E, F, H, K, N, Q, T and Y set foreign; C, D, G and J set deb_gov; other
		// letters clear the flag.
		switch (sec.getSecType()) {
			case 'B':
			case 'E':
			case 'F':
			case 'H':
			case 'K':
			case 'N':
			case 'Q':
			case 'T':
			case 'Y':
				 foreign = true; break;
			default :
				 foreign = false;  
			break;
		}

		switch (sec.getSecType()) {

		case 'C':
		case 'D':
		case 'G':
		case 'J':
			 deb_gov = true; break;
		default :
			 deb_gov = false; break;
		}
		 callmarket=sec.isCallMarket();
		 tempSecSymbol = normalSec;
		 setErrorMessage (null);
		 return true;	 	
	}

/**
 * Input longer than one character fails without a message, unlike the buyer check; empty input
 * passes. Flag 1, allowed only for customer types F and O, and flag 2 swap the symbol cell to that
 * variant of the normal stock; other digits restore the normal symbol. Any digit must also pass
 * the odd-lot and security-type tests below.
 */
private boolean checkSellTrusteeID(String flag) {
	try {
		if (flag.length() > 1) return false;
		
		//check if user enter back space on empty flag
		if (flag != null && flag.trim().equalsIgnoreCase("")) {
			setErrorMessage(null);
			return true;
		}
		
		int ttfFlag = Integer.parseInt(flag);
		String secTtfTdr;
		String sec = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(), SECSYMBOL));
		char custType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
		if (ttfFlag == 1) {
			secTtfTdr = SecurityFunction.getSecSymbol(sec, "1");
			if(custType != 'F' && custType != 'O') {
				setErrorMessage(TTF_CUSTTYPE);
				return false;
			}
		}
		else if (ttfFlag == 2) {
			secTtfTdr = SecurityFunction.getSecSymbol(sec, "2");
		}else {
				secTtfTdr = sec;
		}

		setGridCell(getgeneralEntryGrid(), SECSYMBOL, secTtfTdr);

		Securities secur = SecuritiesTable.getSecBySymbol(sec);
		MarketStatus mk = secur.getMkstatus();
		//check if PutPrice < min_val
		if (getPutValue() < min_val && getPutVolume() < min_vol && !mk.isRunoff()) {
			setErrorMessage(TTF_PTDODDLOT);
			return false;
		}
		if(!checkValidSecType(sec)) {
			setErrorMessage(TTF_SECURTYPE);
			return false;
		}
	}catch (Exception e) {
		setErrorMessage("Invalid TrusteeID");
		return false;
	}
	setErrorMessage(null);
	return true;
}

/**
 * Looks up the normal stock and accepts only types S, P, W and R. A symbol with no record fails.
 */
private boolean checkValidSecType(String sec_s) {
	
	String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(sec_s);
	Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
	if (sec == null) {
		return false;
	}
	
	char secType = sec.getSecType();
	if (secType == 'S' || 
		secType == 'P' || 
		secType == 'W' || 
		secType == 'R') {
		return true;
	}
	
	return false;
}

/**
 * Empty input gets its own message. Otherwise commas are stripped and the rest is parsed as a
 * whole number, which must be positive and a multiple of the stock's board lot. With a lot of 100,
 * 1,250 leaves a remainder of 50 and fails, while 1,200 passes and becomes putVolume. Parse
 * errors, an unknown symbol or a zero lot all reach the catch and give INVALID_VOLUME.
 */
private boolean checkVolume(String s_vol) {
	try{
		if(s_vol.length()<=0){		    	
			setErrorMessage("Please enter volume");
			return false;
		}
		long volume;
		String vol_str = getVolString(s_vol);						
		volume = Long.parseLong(vol_str);					    
		if (volume<=0) throw new Exception();//volume=0
		String symbol = getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim();
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		int boardLot = sec.getBoardLot();
		if (volume % boardLot != 0) {
			setErrorMessage(INVALID_VOLUME);
			return false;
		}
	setPutVolume(volume);
	} catch (Exception e){
			setErrorMessage(INVALID_VOLUME);
			return false;
		}
		setErrorMessage(null);
		return true;
	}
	    
public void clear() {
}
    
/**
 * Blanks every cell, label cells included.
 */
public void clearGridCell(ScsGrid grid) {
	for(int i=0;i<grid.getNumberOfRows();i++){
		for(int j=0;j<grid.getNumberOfColumns();j++){
			grid.setGridCell(i,j,"");
		}
	}
}
//After Send Message to server,
//Buy in panel will be inited.
public void clearToInit(){
     // Returns the panel to symbol entry after a send or a final server reply. It hides the
     // confirm and approve panels, enables the grids, and clears the six putPoint cells, the board
     // and value cells, the seller broker and trader, and both CT labels. Repaint is suspended
     // during the clear and restored even if a step throws. Because the message line is cleared
     // here, callers set any new message afterwards.
     finish_1firm = false;
     finish_2firm = false;
     notFlag = false;
	 getMessagePanel().setVisible(true);
	 getconfirmPanel().setVisible(false);
	 getconfirmApprove().setVisible(false);
	 getconfirmApprove().setEnabled(false);
	 setGridEnabled(true);
	 setRepaint(false);
	try{
		for(int i=0;i<putPoint.length;i++){
			putPoint[i].getSelectedGrid().setGridCell(putPoint[i].getSelectedPoint().x,putPoint[i].getSelectedPoint().y,"");
		}
		setGridCell(getgeneralEntryGrid(),BOARD,"");
		setGridCell(getgeneralEntryGrid(),VALUE,"");
	    setGridCell(getsellGeneralEntry(), BROKERID, "");
	    setGridCell(getsellGeneralEntry(), TRADERID, "");
		getsellCTResLabel().setText("");
		getbuyCTResLabel().setText("");						
		getSecPutthroughDetail1().clear();		
		setErrorMessage(null);
	} catch(Exception e){IFisSystem.println("Catch Exception in AOrderEntryBuyInPanel : clearToInit");}
	
	setRepaint(true);
	setSelectedCell( SE_SECSYMBOL);
}
//User Confirm BUYIN Order
private void confirmSend() {
	// notFlag is cleared first so the grid moves below are handled again. The market is checked
	// again at send time; if it has closed, the confirm step is undone and the user goes back to
	// the symbol.
	notFlag = false;
	if(!checkMarketStatus()){
		getMessagePanel().setVisible(true);
		getconfirmPanel().setVisible(false);    	
		setErrorMessage(MARKET_NOT_OPEN);
		setSelectedCell(SE_SECSYMBOL);
		setGridEnabled(true);
		return;  
	}
	// Y in any case queues an ATr request whose reply arrives in update. Any other value,
	// including none, sends the OFt at once.
	if ( "Y".equalsIgnoreCase(getCheckPutthroughCredit())) {
		getScreen().addRequest(generateATr());
	}else{
		sendPutthroughMsg();		
	}
}
public void comfirmBtn_ActionPerformed(ActionEvent actionEvent) {
	confirmSend();
}
//User Choose To confirm BUYIN Order
public void comfirmBtn_KeyPressed(KeyEvent keyEvent) {
	// Enter confirms. RIGHT moves focus to the Cancel button.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		confirmSend();
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) 	 
	  getcancelBtn().requestFocus();	
}
//Request Confirm Approve For BUYIN
public void confirmApprove_KeyPressed(KeyEvent keyEvent) {
	// Only Enter acts. The first letter of the chosen entry ("Y - Yes" gives Y) decides between
	// sending the OFt and resetting the screen without sending.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {   
		String confirm = getconfirmApprove().getSelectedChoice();
		confirm = confirm.substring(0,1);
		if (confirm.equalsIgnoreCase("Y") || confirm.equalsIgnoreCase("y") ){
			sendPutthroughMsg();
		} else {
					clearToInit();
			}
	}
}
	/**
	 * Each connEtoC wrapper runs one handler and passes any Throwable to handleException, so a
	 * failing handler never propagates out of the listener.
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {
		   comfirmBtn_ActionPerformed(arg1);
		} 
		catch (Throwable exc) {
		   handleException(exc);
		}
	}
	
	private void connEtoC2(ActionEvent arg1) {
		try {
		   cancelBtn_ActionPerformed(arg1);
		} 
		catch (Throwable exc) {
		   handleException(exc);
		}
	}	
	
	private void connEtoC3(KeyEvent arg1) {
		try {
		   cancelBtn_KeyPressed(arg1);
		} 
		catch (Throwable exc) {
		   handleException(exc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
		   comfirmBtn_KeyPressed(arg1);
		} 
		catch (Throwable exc) {
		   handleException(exc);
		}
	}

	private void connEtoC5(KeyEvent arg1) {
		try {
		   confirmApprove_KeyPressed(arg1);
		} 
		catch (Throwable exc) {
		   handleException(exc);
		}
	}

	/**
	 * Focus changes on the overlay editors need no handling.
	 */
	public void focusGained(FocusEvent e) {
	}
	public void focusLost(FocusEvent e) { }

	/**
	 * Builds the credit-check request from the grids. It uses the seller's trader as entering
	 * trader, the buyer's broker as contra, both accounts and account types, and the symbol cell
	 * as it stands. Volume is putVolume cut to a whole number. Both prices are putPrice formatted
	 * by KnFormat to six decimals with commas removed, and both trustee IDs are sent as 3.
	 */
	private ATr generateATr() {
		String enterID, buyTrader, contra, buyCustID, buyAcctype, sellCustID, sellAcctype, StockSymbol, showDealPrice, showPrice, zero = "0000000000000";
		long volume;
		enterID = getGridCell(getsellGeneralEntry(), TRADERID);
		buyTrader = getGridCell(getbuyGeneralEntry(), TRADERID);
		contra = getGridCell(getbuyGeneralEntry(), BROKERID);
		buyCustID = getGridCell(getbuyGeneralEntry(), ACCOUNTID);
		buyAcctype = getGridCell(getbuyGeneralEntry(), ACCOUNTTYPE);
		sellCustID = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		sellAcctype = getGridCell(getsellGeneralEntry(), ACCOUNTTYPE);
		StockSymbol = getGridCell(getgeneralEntryGrid(), SECSYMBOL);  // Symbol may be changed
		volume = (long)putVolume;
		String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
		showDealPrice = tmpPrice;
		showPrice = tmpPrice;
		ATr atr = new ATr(getOrderScreen());
		atr.setEnterID(enterID);
		atr.setBuyTrader(buyTrader);
		atr.setContra(contra);
		atr.setBuyCustID(buyCustID);
		atr.setBuyAccType(buyAcctype);
		atr.setSellCustID(sellCustID);
		atr.setSellAccType(sellAcctype);
		atr.setStockSymbol(StockSymbol);
		atr.setVolume(volume);
		atr.setShowDealPrice(showDealPrice);
		atr.setShowPrice(showPrice);
		atr.setBuyTrusteeID("3");
		atr.setSellTrusteeID("3");

		return atr;
		}
	
	
		/**
		 * Builds the order sent on confirmation, on an approving Y, or on an RTr code 1. Account
		 * types and board go as single characters, so those cells must be non-empty. Volume and
		 * price are derived as in generateATr.
		 */
		private OFt generateOFt() {
			String traderID, buyAcc, buyAccType, sellAcc, sellAccType, stockSym, orderPrice, showPrice, zero = "0000000000000";
			long volume;
			char board;
			String buySubID, buyTrustID, sellSubID, sellTrustID; 
			// all of the above get data from grid
			traderID = getGridCell(getsellGeneralEntry(), TRADERID);
			buyAcc = getGridCell(getbuyGeneralEntry(), ACCOUNTID);
			buyAccType = getGridCell(getbuyGeneralEntry(), ACCOUNTTYPE);
			sellAcc = getGridCell(getsellGeneralEntry(), ACCOUNTID);
			sellAccType = getGridCell(getsellGeneralEntry(), ACCOUNTTYPE);
			stockSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL);  // Symbol may be changed
			volume = (long)putVolume;
			String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
			orderPrice = tmpPrice;
			showPrice = tmpPrice;
			// The board cell must be filled, which checkPrice does by setting it to B.
			board = getGridCell(getgeneralEntryGrid(), BOARD).charAt(0);
			
			buySubID = getGridCell(getbuyGeneralEntry(), SUBBROKERID);
			buyTrustID = getGridCell(getbuyGeneralEntry(), TRUSTEEID);
			sellSubID = getGridCell(getsellGeneralEntry(), SUBBROKERID);
			sellTrustID = getGridCell(getsellGeneralEntry(), TRUSTEEID);
			OFt oft = new OFt(getOrderScreen());
			oft.setTraderID(traderID);
			oft.setBuyerAccID(buyAcc);
			oft.setBuyerAccType(buyAccType.charAt(0));
			oft.setSellerAccID(sellAcc);
			oft.setSellerAccType(sellAccType.charAt(0));
			oft.setStockSym(stockSym);
			oft.setVolume(volume);
			oft.setPrice(orderPrice);
			oft.setShowPrice(showPrice);
			oft.setBoard(board);
			oft.setBuyerSubID(buySubID);
			oft.setBuyerTrustID("3");
			oft.setSellerSubID(sellSubID);
			oft.setSellerTrustID("3");
			oft.setServiceType(getServiceType());
				   
			String settlement = "";
			// The settlement day comes from the field when it is shown, and otherwise from the
			// default setting; either way strToInt converts it.
			if (isShowSettlementText()) {
				settlement = getSettlementText().getText();
			}
			else {
				settlement = getDefaultSettlementDate();
			}
			
			oft.setSettlementDay(StringUtils.strToInt(settlement));
	
			return oft;
	}
	

	/**
	 * Builds a one-sided order for the seller, with the buyer's broker and trader as contra and
	 * trustee ID 3. Unlike generateOFt, it always takes the settlement day from the settlement
	 * field, whether or not the field is shown.
	 */
	private OGt generateOGt() {
		String traderID, accountID, accountType, contraBrkID, contraTraderID, stockSym, orderPrice, showPrice, zero = "0000000000000";
		long volume;
		char board;
		String subBrkID, trusteeID;		
		
		traderID = getGridCell(getsellGeneralEntry(), TRADERID);
		accountID = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		accountType = getGridCell(getsellGeneralEntry(), ACCOUNTTYPE);
		contraBrkID = getGridCell(getbuyGeneralEntry(), BROKERID);
		contraTraderID = getGridCell(getbuyGeneralEntry(), TRADERID);
		stockSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL);  // Symbol may be changed
		volume = (long)putVolume;
		String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
		orderPrice = tmpPrice;
		showPrice = tmpPrice;
		board = getGridCell(getgeneralEntryGrid(), BOARD).charAt(0);
		subBrkID = getGridCell(getsellGeneralEntry(), SUBBROKERID);
		trusteeID = "3";
		
		OGt ogt = new OGt(getOrderScreen());
		ogt.setTraderID(traderID);
		ogt.setAccountID(accountID);
		ogt.setAccountType(accountType.charAt(0));
		ogt.setContraBrkID(contraBrkID);
		ogt.setContraTraderID(contraTraderID);
		ogt.setStockSym(stockSym);
		ogt.setVolume(volume);
		ogt.setOrderPrice(orderPrice);
		ogt.setShowPrice(showPrice);
		ogt.setBoard(board);
		ogt.setSubBrkID(subBrkID);
		ogt.setTrusteeID(trusteeID);
		ogt.setServiceType(getServiceType());
		

		ogt.setSettlementDay(StringUtils.strToInt(getSettlementText().getText()));
		return ogt;
	}
/**
 * Getter for property account.
 * @return Value of property account.
 */
public String getAccount() {
    return account;
}

private static void getBuilderData(){        
}

/**
 * Each component getter builds its component on the first call and returns the same one
 * afterwards. An error is logged by handleException and can leave the field null. Where a font or
 * bounds are set twice, the later call wins: here the screen font and a width of 30.
 */
private Label getbuyCTLabel() {
	if (buyCTLabel == null) {
		try {
			buyCTLabel = new Label();
			buyCTLabel.setName("buyCTLabel");
			buyCTLabel.setFont(new Font("dialog", Font.BOLD, 12));
			buyCTLabel.setText(" CT : ");
			buyCTLabel.setBounds(340, 80, 25, 20);
			buyCTLabel.setForeground(Color.white);
			buyCTLabel.setBounds(340, 80, 30, 20);
			buyCTLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return buyCTLabel;
}


private Label getbuyCTResLabel() {
	if (buyCTResLabel == null) {
		try {
			buyCTResLabel = new Label();
			buyCTResLabel.setName("buyCTResLabel");
			buyCTResLabel.setFont(new Font("dialog", Font.BOLD, 12));
			buyCTResLabel.setText("");
			buyCTResLabel.setBounds(370, 80, 25, 20);
			buyCTResLabel.setForeground(Color.white);
			buyCTResLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return buyCTResLabel;
}


/**
 * Four rows of broker and sub-broker values, plus the width-0 column 2 used as the DETAILLOST
 * parking cell. The grid starts hidden and ignores the mouse. Only its first two columns get
 * overlay editors, each holding four fields of up to ten characters.
 */
private ScsGrid getbuyDetailEntryGrid() {
	if (buyDetailEntryGrid == null) {
		try {
			buyDetailEntryGrid = new ScsGrid();
			buyDetailEntryGrid.setName("buyDetailEntryGrid");
			buyDetailEntryGrid.setLineColor(Color.white);
			String[] columnSettings = { "BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
				"SUB-BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|0|false|false|false|VARIABLEWIDTH"};
			buyDetailEntryGrid.setColumnSettings(columnSettings);
			buyDetailEntryGrid.setForceChangeFont(true);
			buyDetailEntryGrid.setRowSelectColor(Color.white);
			buyDetailEntryGrid.setHeaderColumnEffect(true);
			buyDetailEntryGrid.setHeaderColor(Color.yellow);
			buyDetailEntryGrid.setVerticalLines(true);
			buyDetailEntryGrid.setBounds(125, 3, 264, 120);
			buyDetailEntryGrid.setHeaderBackground(new Color(49,48,156)); // Navy
			buyDetailEntryGrid.setDisableMouse(true);
			buyDetailEntryGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			buyDetailEntryGrid.setNumberOfRows(4);
			buyDetailEntryGrid.setVisible(false);
			buyDetailEntryGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			buyDetailEntryGrid.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			buyDetailEntryGrid.addCellListener(this);
			buyDetailOverlay = new ScsPutthroughOverlayText[4];
			for (int col=0; col<2; col++) {
				buyDetailOverlay[col] = new ScsPutthroughOverlayText(getScreen());
				buyDetailOverlay[col].setName("buyDetailText" + col);
				buyDetailOverlay[col].setKeyListener(this);
				buyDetailOverlay[col].setFocusListener(this);
				buyDetailOverlay[col].setTextListener(this);
				buyDetailOverlay[col].setForeground(Color.black);
				buyDetailOverlay[col].setBackground(Color.white);
				buyDetailOverlay[col].setTextFont(buyDetailEntryGrid.getGridTextFont());
				for (int row=0; row<4; row++) {
					buyDetailEntryGrid.setGridCell(row, col, null);	
				}
				buyDetailEntryGrid.setColumnEditComponent(col, buyDetailOverlay[col]);
				buyDetailEntryGrid.setCellForeColor(0, col, Color.white);
			}
			int[] volFieldType = {1,1,1,1};
			buyDetailOverlay[0].setFieldTypeList(volFieldType);
			buyDetailOverlay[1].setFieldTypeList(volFieldType);
			int[] volLength = {10,10,10,10};
			buyDetailOverlay[0].setLengthList(volLength);
			buyDetailOverlay[1].setLengthList(volLength);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return buyDetailEntryGrid;
}


/**
 * Stacks the portfolio, client, mutual fund and foreign label grids at fixed positions beside the
 * buyer detail grid.
 */
private Panel getbuyDetailPanel() {
	if (buyDetailPanel == null) {
		try {
			buyDetailPanel = new Panel();
			buyDetailPanel.setName("buyDetailPanel");
			buyDetailPanel.setLayout(null);
			buyDetailPanel.setBounds(4, 101, 393, 107);
	        getbuyDetailPanel().add(getportLabel1Grid(), getportLabel1Grid().getName());
			getbuyDetailPanel().add(getbuyDetailEntryGrid(), getbuyDetailEntryGrid().getName());
			getbuyDetailPanel().add(getclientLabel1Grid(), getclientLabel1Grid().getName());
			getbuyDetailPanel().add(getmutualLabel1Grid(), getmutualLabel1Grid().getName());
			getbuyDetailPanel().add(getforeignLabel1Grid(), getforeignLabel1Grid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return buyDetailPanel;
}


/**
 * Seven columns: label, colon, value, label, colon, value, and the width-0 column 6 that serves as
 * the GENERALLOST parking cell. Only columns 2 and 5 take input, through their overlay editors.
 */
private ScsGrid getbuyGeneralEntry() {
	if (buyGeneralEntry == null) {
		try {
			buyGeneralEntry = new ScsGrid();
			buyGeneralEntry.setName("buyGeneralEntry");
			buyGeneralEntry.setLineColor(Color.white);
			
			String[] columnSettings = { "|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
			"|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH",
			"|LEFT|CENTER|96|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
			"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
			"|LEFT|CENTER|0|false|false|false|VARIABLEWIDTH"};
			
			buyGeneralEntry.setColumnSettings(columnSettings);
			buyGeneralEntry.setForceChangeFont(true);
			buyGeneralEntry.setHeaderHeight(0);
			buyGeneralEntry.setForeground(Color.white);
			buyGeneralEntry.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			buyGeneralEntry.setRowSelectColor(Color.white);
			buyGeneralEntry.setNumberOfRows(3);
			buyGeneralEntry.setLocation(4, 38);
			buyGeneralEntry.setDisableMouse(true);
			
			buyGeneralEntry.setGridCell(0, 0, "BROKER ID");
			buyGeneralEntry.setGridCell(1, 0, "TRADER ID");
			buyGeneralEntry.setGridCell(2, 0, "ACCOUNT ID");
			buyGeneralEntry.setGridCell(1, 3, "TRUSTEE ID");
			buyGeneralEntry.setGridCell(2, 3, "ACCOUNT TYPE");
			
			buyGeneralEntry.addCellListener(this);
			buyGeneralEntry.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			buyGeneralEntry.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			buyEntryOverlay = new ScsPutthroughOverlayText[6];
			for (int col=0; col<6; col++) {
				buyEntryOverlay[col] = new ScsPutthroughOverlayText(getScreen());
				buyEntryOverlay[col].setName("buyEntryText" + col);
				buyEntryOverlay[col].setKeyListener(this);
				buyEntryOverlay[col].setFocusListener(this);
				buyEntryOverlay[col].setTextListener(this);
				buyEntryOverlay[col].setForeground(Color.black);
				buyEntryOverlay[col].setBackground(Color.white);
				buyEntryOverlay[col].setTextFont(buyGeneralEntry.getGridTextFont());
				if(col==2 || col==5){
				for (int row=0; row<4; row++) 
					buyGeneralEntry.setGridCell(row, col, null);	
				buyGeneralEntry.setColumnEditComponent(col, buyEntryOverlay[col]);
				}
				if(col==1 || col==4){				
				for(int row=0;row<4;row++) 
				buyGeneralEntry.setGridCell(row,col,":");				
				}
				// Runs on every pass of the loop, leaving row 0 of column 4 blank, so the
				// sub-broker row shows no colon.
				buyGeneralEntry.setGridCell(0, 4, "");
			}
			int[] col2Type = {7,7,7};
			int[] col5Type = {3,5,4};
			buyEntryOverlay[2].setFieldTypeList(col2Type);
			buyEntryOverlay[5].setFieldTypeList(col5Type);			
			// Length lists are per row. In column 2 the broker row takes the screen's broker ID
			// length, and the trader and account rows take 10. In column 5 the sub-broker row
			// takes 2, and the trustee and account type rows take 1.
			int[] col2Length = {IFisScreenParameter.getSelf().getLenBrokerId(),10,10};	
			int[] col5Length = {2,1,1};
			buyEntryOverlay[2].setLengthList(col2Length);
			buyEntryOverlay[5].setLengthList(col5Length);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return buyGeneralEntry;
}


/**
 * Disabled grid with no rows that shows the BUYER title bar.
 */
private ScsGrid getbuyHeadGrid() {
	if (buyHeadGrid == null) {
		try {
			buyHeadGrid = new ScsGrid();
			buyHeadGrid.setName("buyHeadGrid");
			String[] columnSettings = { "  BUYER|LEFT|CENTER|397|false|true|false|VARIABLEWIDTH"};
			buyHeadGrid.setColumnSettings(columnSettings);
			buyHeadGrid.setBounds(0, 8, 402, 20);
			buyHeadGrid.setEnabled(false);
			buyHeadGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return buyHeadGrid;
}


/**
 * The buyer panel sits at x 401, beside the seller panel at x 0, and both are 400 wide.
 */
private Panel getbuyPanel() {
	if (buyPanel == null) {
		try {
			buyPanel = new Panel();
			buyPanel.setName("buyPanel");
			buyPanel.setLayout(null);
			buyPanel.setBounds(401, 54, 400, 120);
			getbuyPanel().add(getbuyGeneralEntry(), getbuyGeneralEntry().getName());
			getbuyPanel().add(getbuyHeadGrid(), getbuyHeadGrid().getName());
			getbuyPanel().add(getbuyCTLabel(), getbuyCTLabel().getName());
			getbuyPanel().add(getbuyCTResLabel(), getbuyCTResLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return buyPanel;
}


private Button getcancelBtn() {
	if (cancelBtn == null) {
		try {
			cancelBtn = new Button();
			cancelBtn.setName("cancelBtn");
			cancelBtn.setBounds(333, 1, 56, 23);
			cancelBtn.setLabel("Cancel");
			cancelBtn.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return cancelBtn;
}


/**
 * Getter for property checkPutthroughCredit.
 * @return Value of property checkPutthroughCredit.
 */
public String getCheckPutthroughCredit() {
	return checkPutthroughCredit;
}


private ScsGrid getclientLabel1Grid() {
	if (clientLabel1Grid == null) {
		try {
			clientLabel1Grid = new ScsGrid();
			clientLabel1Grid.setName("clientLabel1Grid");
			clientLabel1Grid.setHeaderColor(Color.yellow);
			
			String[] columnSettings = { "  Client|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			clientLabel1Grid.setColumnSettings(columnSettings);
			clientLabel1Grid.setBounds(3, 42, 102, 20);
			clientLabel1Grid.setHeaderBackground(new Color(49,48,156));
			clientLabel1Grid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return clientLabel1Grid;
}


private ScsGrid getclientLabelGrid() {
	if (clientLabelGrid == null) {
		try {
			clientLabelGrid = new ScsGrid();
			clientLabelGrid.setName("clientLabelGrid");
			clientLabelGrid.setHeaderColor(Color.yellow);
			
			String[] columnSettings = { "  Client|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			clientLabelGrid.setColumnSettings(columnSettings);
			clientLabelGrid.setBounds(3, 42, 102, 20);
			clientLabelGrid.setHeaderBackground(new Color(49,48,156)); // Navy
			clientLabelGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return clientLabelGrid;
}


/**
 * Confirm and Cancel sit side by side in the confirm panel, matching the LEFT and RIGHT focus
 * moves in their key handlers.
 */
private Button getcomfirmBtn() {
	if (comfirmBtn == null) {
		try {
			comfirmBtn = new Button();
			comfirmBtn.setName("comfirmBtn");
			comfirmBtn.setBounds(265, 1, 56, 23);
			comfirmBtn.setLabel("Confirm");
			comfirmBtn.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return comfirmBtn;
}


/**
 * Sets TabIndex to the entry position matching the given grid cell.
 */
private void getComputeTab(ScsGrid grid,Point point) {
	// Grid and point are compared by value. If no position matches, TabIndex keeps its old value.
	for(int i=0;i<NUMPOINT;i++){
		if (putPoint[i].getSelectedGrid().equals(grid) && putPoint[i].getSelectedPoint().equals(point)){
				TabIndex = i;
				break;
		}
	}											
}


/**
 * Occupies the same bottom strip as the message label and the confirm panel, and the code switches
 * between them by visibility. update replaces the prompt set here for each approval code.
 */
private YesNoPanel getconfirmApprove() {
	if (confirmApprove == null) {
		try {
			confirmApprove = new YesNoPanel();
			confirmApprove.setName("confirmApprove");
			confirmApprove.setSpaceKeyRolling(1);
			String [] choiceList = { "Y - Yes", "N - No"};
			confirmApprove.setChoiceList(choiceList);
			confirmApprove.setBounds(7, 267, 310, 24);
			confirmApprove.setUpDownEnable(true);
			confirmApprove.setDisplayedText("Do you want to approve SELLER(Y/N) :");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return confirmApprove;
}


/**
 * Starts hidden. showConfirmPanel and settlementText_KeyPressed reveal it; cancel, confirmSend,
 * clearToInit and update hide it again.
 */
private Panel getconfirmPanel() {
	if (confirmPanel == null) {
		try {
			confirmPanel = new Panel();
			confirmPanel.setName("confirmPanel");
			confirmPanel.setLayout(null);
			confirmPanel.setBounds(7, 268, 399, 25);
			confirmPanel.setVisible(false);
			getconfirmPanel().add(getcomfirmBtn(), getcomfirmBtn().getName());
			getconfirmPanel().add(getcancelBtn(), getcancelBtn().getName());
			getconfirmPanel().add(getLabel1(), getLabel1().getName());
		} catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
	   }
	}
	return confirmPanel;
}
public String getDefaultConfirm() {
	return defaultConfirm;
}


private ScsGrid getforeignLabel1Grid() {
	if (foreignLabel1Grid == null) {
		try {
			foreignLabel1Grid = new ScsGrid();
			foreignLabel1Grid.setName("foreignLabel1Grid");
			foreignLabel1Grid.setHeaderColor(Color.yellow);
			String[] columnSettings = { "  Foreign|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			foreignLabel1Grid.setColumnSettings(columnSettings);
			foreignLabel1Grid.setBounds(3, 82, 102, 20);
			foreignLabel1Grid.setHeaderBackground(new Color(49,48,156)); // Navy
			foreignLabel1Grid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return foreignLabel1Grid;
}


private ScsGrid getforeignLabelGrid() {
	if (foreignLabelGrid == null) {
		try {
			foreignLabelGrid = new ScsGrid();
			foreignLabelGrid.setName("foreignLabelGrid");
			foreignLabelGrid.setHeaderColor(Color.yellow);
			String[] columnSettings = { "  Foreign|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			foreignLabelGrid.setColumnSettings(columnSettings);
			foreignLabelGrid.setBounds(3, 82, 102, 20);
			foreignLabelGrid.setHeaderBackground(new Color(49,48,156)); // Navy
			foreignLabelGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return foreignLabelGrid;
}


/**
 * One-row stock grid whose header is hidden; the separate header grid shows the titles. Symbol,
 * volume and price get overlay editors of length Length, 10 and 14. Board and value are filled by
 * checkPrice, and the width-0 column 5 is the GENERALENTRYLOST parking cell.
 */
public ScsGrid getgeneralEntryGrid() {
	if (generalEntryGrid == null) {
		try {
			generalEntryGrid = new ScsGrid();
			generalEntryGrid.setName("generalEntryGrid");
			generalEntryGrid.setLineColor(Color.white);
			String[] columnSettings = { " STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
			"VOLUME|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
			"PRICE |RIGHT|CENTER|102|false|true|false|VARIABLEWIDTH",
			"BD|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
			"VALUE |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
			"|RIGHT|CENTER|0|false|false|false|0"};

			generalEntryGrid.setColumnSettings(columnSettings);
			generalEntryGrid.setForceChangeFont(true);
			generalEntryGrid.setRowSelectColor(Color.white);
			generalEntryGrid.setVerticalLines(true);
			generalEntryGrid.setBounds(1, 29, 410, 45);
			generalEntryGrid.setDisableMouse(true);
			generalEntryGrid.setHeaderHeight(0);
			generalEntryGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			generalEntryGrid.setNumberOfRows(1);
			generalEntryGrid.setRowHeight(25);
			generalEntryGrid.setShowHeader(false);
			generalEntryGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			generalEntryGrid.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			generalEntryGrid.addCellListener(this);
			generalEntryOverlay = new ScsPutthroughOverlayText[3];
			for (int col=0; col<3; col++) {
				generalEntryOverlay[col] = new ScsPutthroughOverlayText(getScreen());
				generalEntryOverlay[col].setName("generalText" + col);
				generalEntryOverlay[col].setKeyListener(this);
				generalEntryOverlay[col].setFocusListener(this);
				generalEntryOverlay[col].setTextListener(this);
				generalEntryOverlay[col].setBackground(Color.white);
				generalEntryOverlay[col].setForeground(Color.black);
				generalEntryOverlay[col].setTextFont(generalEntryGrid.getGridTextFont());
				generalEntryGrid.setGridCell(0, col, null);
				generalEntryGrid.setColumnEditComponent(col, generalEntryOverlay[col]);
				generalEntryGrid.setCellForeColor(0, col, Color.white);
			}
			int[] secFieldType = {0};
			int[] volFieldType = {1};
			int[] priFieldType = {2};
			generalEntryOverlay[0].setFieldTypeList(secFieldType);
			generalEntryOverlay[1].setFieldTypeList(volFieldType);
			generalEntryOverlay[2].setFieldTypeList(priFieldType);
			int[] secLengthList = {Length};
			int[] volLengthList = {10};
			int[] priLengthList = {14};
			generalEntryOverlay[0].setLengthList(secLengthList);
			generalEntryOverlay[1].setLengthList(volLengthList);
			generalEntryOverlay[2].setLengthList(priLengthList);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return generalEntryGrid;
}


/**
 * Carries the column titles for the stock grid, with the same widths as that grid's column
 * settings so the titles line up.
 */
private ScsGrid getgeneralHeaderGrid() {
	if (generalHeaderGrid == null) {
		try {
			generalHeaderGrid = new ScsGrid();
			generalHeaderGrid.setName("generalHeaderGrid");
			
			String[] columnSettings = { " STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
			"VOLUME|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
			"PRICE |RIGHT|CENTER|102|false|true|false|VARIABLEWIDTH",
			"BD|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
			"VALUE |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
			"|RIGHT|CENTER|0|false|true|false|0"};

			generalHeaderGrid.setColumnSettings(columnSettings);
			generalHeaderGrid.setLocation(1, 11);
			generalHeaderGrid.setEnabled(false);
			generalHeaderGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return generalHeaderGrid;
}


/*
 * Price cells are returned without thousands separators.
 */
public String getGridCell(ScsGrid grid,Point pos) {
	// Commas are removed only when pos is the PRICE constant itself; for example "1,234.50"
	// becomes "1234.50". BROKERID has the same coordinates but is returned as stored.
	return (pos == PRICE)?KnFormat.cutComma(grid.getGridCell(pos.x,pos.y)) : grid.getGridCell(pos.x,pos.y);
}


/**
 * Reads the cell at a putPoint position as a number. Null or empty text counts as 0, commas are
 * stripped, and other non-numeric text throws NumberFormatException.
 */
private double getGridValue(int Seq_of_Field_in_Grid) {
	String vol_s = null;
	vol_s = (putPoint[Seq_of_Field_in_Grid].getSelectedGrid().getGridCell(putPoint[Seq_of_Field_in_Grid].getSelectedPoint().x,putPoint[Seq_of_Field_in_Grid].getSelectedPoint().y));
	if ((vol_s == null || vol_s.equalsIgnoreCase(""))) vol_s = "0";
	return Double.valueOf(getVolString(vol_s)).doubleValue();
}

private Label getLabel1() {
	if (label1 == null) {
		try {
			label1 = new Label();
			label1.setName("Label1");
			label1.setFont(new Font("dialog", Font.BOLD, 12));
			label1.setText("PRESS BUTTON TO CONFIRM OR CANCEL");
			label1.setBounds(4, 1, 248, 23);
			label1.setForeground(Color.yellow);
			label1.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return label1;
}


private Label getLabel2() {
	if (label2 == null) {
		try {
			label2 = new Label();
			label2.setName("Label2");
			label2.setText("");
			label2.setBounds(0, 5, 800, 2);
			label2.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return label2;
}


/**
 * Status line written by setErrorMessage. It is hidden during the settlement and confirm steps and
 * shown again by doCancel and clearToInit.
 */
private Label getMessagePanel() {
	if (messagePanel == null) {
		try {
			messagePanel = new Label();
			messagePanel.setName("MessagePanel");
			messagePanel.setFont(new Font("dialog", Font.BOLD, 12));
			messagePanel.setText("");
			messagePanel.setBounds(7, 267, 791, 23);
			messagePanel.setForeground(Color.yellow);
			messagePanel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return messagePanel;
}


private ScsGrid getmutualLabel1Grid() {
	if (mutualLabel1Grid == null) {
		try {
			mutualLabel1Grid = new ScsGrid();
			mutualLabel1Grid.setName("mutualLabel1Grid");
			mutualLabel1Grid.setHeaderColor(Color.yellow);
			String[] columnSettings = { "  Mutual Fund|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			mutualLabel1Grid.setColumnSettings(columnSettings);
			mutualLabel1Grid.setBounds(3, 62, 102, 20);
			mutualLabel1Grid.setHeaderBackground(new Color(49,48,156)); // Navy
			mutualLabel1Grid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return mutualLabel1Grid;
}


private ScsGrid getmutualLabelGrid() {
	if (mutualLabelGrid == null) {
		try {
			mutualLabelGrid = new ScsGrid();
			mutualLabelGrid.setName("mutualLabelGrid");
			mutualLabelGrid.setHeaderColor(Color.yellow);
			String[] columnSettings = { "  Mutual Fund|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			mutualLabelGrid.setColumnSettings(columnSettings);
			mutualLabelGrid.setBounds(3, 62, 102, 20);
			mutualLabelGrid.setHeaderBackground(new Color(49,48,156)); // Navy
			mutualLabelGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return mutualLabelGrid;
}


private ScsGrid getportLabel1Grid() {
	if (portLabel1Grid == null) {
		try {
			portLabel1Grid = new ScsGrid();
			portLabel1Grid.setName("portLabel1Grid");
			portLabel1Grid.setHeaderColor(Color.yellow);
			String[] columnSettings = { "  Portfolio|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			portLabel1Grid.setColumnSettings(columnSettings);
			portLabel1Grid.setBounds(3, 22, 102, 20);
			portLabel1Grid.setHeaderBackground(new Color(49,48,156)); // Navy
			portLabel1Grid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return portLabel1Grid;
}


private ScsGrid getportLabelGrid() {
	if (portLabelGrid == null) {
		try {
			portLabelGrid = new ScsGrid();
			portLabelGrid.setName("portLabelGrid");
			portLabelGrid.setHeaderColor(Color.yellow);
			String[] columnSettings = { "  Portfolio|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"};
			portLabelGrid.setColumnSettings(columnSettings);
			portLabelGrid.setBounds(3, 22, 102, 20);
			portLabelGrid.setHeaderBackground(new Color(49,48,156)); // Navy
			portLabelGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return portLabelGrid;
}


/**
 * Getter for property putPrice.
 * @return Value of property putPrice.
 */
public double getPutPrice() {
	return putPrice;
}


/**
 * Getter for property putValue.
 * @return Value of property putValue.
 */
public double getPutValue() {
    return putValue;
}


/**
 * Getter for property putVolume.
 * @return Value of property putVolume.
 */
public double getPutVolume() {
    return putVolume;
}


/**
 * Security detail panel beside the stock grid. It is refreshed when a symbol passes and by R02
 * updates in update.
 */
private SecPutthroughDetail getSecPutthroughDetail1() {
	if (secPutthroughDetail1 == null) {
		try {
			secPutthroughDetail1 = new SecPutthroughDetail();
			secPutthroughDetail1.setName("SecPutthroughDetail1");
			secPutthroughDetail1.setLocation(400, 8);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return secPutthroughDetail1;
}


private Label getsellCTLabel() {
	if (sellCTLabel == null) {
		try {
			sellCTLabel = new Label();
			sellCTLabel.setName("sellCTLabel");
			sellCTLabel.setFont(new Font("dialog", Font.BOLD, 12));
			sellCTLabel.setText(" CT : ");
			sellCTLabel.setBounds(340, 80, 25, 20);
			sellCTLabel.setForeground(Color.white);
			sellCTLabel.setBounds(340, 80, 30, 20);
			sellCTLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return sellCTLabel;
}


private Label getsellCTResLabel() {
	if (sellCTResLabel == null) {
		try {
			sellCTResLabel = new Label();
			sellCTResLabel.setName("sellCTResLabel");
			sellCTResLabel.setFont(new Font("dialog", Font.BOLD, 12));
			sellCTResLabel.setText("");
			sellCTResLabel.setBounds(370, 80, 25, 20);
			sellCTResLabel.setForeground(Color.white);
			sellCTResLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return sellCTResLabel;
}


/**
 * Same layout as the buyer detail grid but visible from the start, with a two-slot overlay array.
 */
private ScsGrid getsellDetailEntryGrid() {
	if (sellDetailEntryGrid == null) {
		try {
			sellDetailEntryGrid = new ScsGrid();
			sellDetailEntryGrid.setName("sellDetailEntryGrid");
			sellDetailEntryGrid.setLineColor(Color.white);
			String[] columnSettings = { "BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
			"SUB-BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|0|false|false|false"};
			
			sellDetailEntryGrid.setColumnSettings(columnSettings);
			sellDetailEntryGrid.setForceChangeFont(true);
			sellDetailEntryGrid.setRowSelectColor(Color.white);
			sellDetailEntryGrid.setHeaderColumnEffect(true);
			sellDetailEntryGrid.setHeaderColor(Color.yellow);
			sellDetailEntryGrid.setVerticalLines(true);
			sellDetailEntryGrid.setBounds(125, 3, 264, 120);
			sellDetailEntryGrid.setHeaderBackground(new Color(49,48,156)); // Navy
			sellDetailEntryGrid.setDisableMouse(true);
			sellDetailEntryGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			sellDetailEntryGrid.setNumberOfRows(4);
			sellDetailEntryGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			sellDetailEntryGrid.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			sellDetailEntryGrid.addCellListener(this);
			sellDetailOverlay = new ScsPutthroughOverlayText[2];
			for (int col=0; col<2; col++) {
				sellDetailOverlay[col] = new ScsPutthroughOverlayText(getScreen());
				sellDetailOverlay[col].setName("sellDetailText" + col);
				sellDetailOverlay[col].setKeyListener(this);
				sellDetailOverlay[col].setFocusListener(this);
				sellDetailOverlay[col].setTextListener(this);
				sellDetailOverlay[col].setForeground(Color.black);
				sellDetailOverlay[col].setBackground(Color.white);
				sellDetailOverlay[col].setTextFont(sellDetailEntryGrid.getGridTextFont());
				for (int row=0; row<4; row++) {
					sellDetailEntryGrid.setGridCell(row, col, null);	
				}
				sellDetailEntryGrid.setColumnEditComponent(col, sellDetailOverlay[col]);
				sellDetailEntryGrid.setCellForeColor(0, col, Color.white);
			}
			int[] volFieldType = {1,1,1,1};
			sellDetailOverlay[0].setFieldTypeList(volFieldType);
			sellDetailOverlay[1].setFieldTypeList(volFieldType);
			int[] volLength = {10,10,10,10};
			sellDetailOverlay[0].setLengthList(volLength);
			sellDetailOverlay[1].setLengthList(volLength);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return sellDetailEntryGrid;
}


private Panel getsellDetailPanel() {
	if (sellDetailPanel == null) {
		try {
			sellDetailPanel = new Panel();
			sellDetailPanel.setName("sellDetailPanel");
			sellDetailPanel.setLayout(null);
			sellDetailPanel.setBounds(4, 101, 393, 107);
	        getsellDetailPanel().add(getportLabelGrid(), getportLabelGrid().getName());
			getsellDetailPanel().add(getsellDetailEntryGrid(), getsellDetailEntryGrid().getName());
			getsellDetailPanel().add(getclientLabelGrid(), getclientLabelGrid().getName());
			getsellDetailPanel().add(getmutualLabelGrid(), getmutualLabelGrid().getName());
			getsellDetailPanel().add(getforeignLabelGrid(), getforeignLabelGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return sellDetailPanel;
}


/**
 * Same layout, editors and length lists as the buyer grid. It hides its header with
 * setShowHeader(false), where the buyer grid uses a header height of 0.
 */
private ScsGrid getsellGeneralEntry() {
	if (sellGeneralEntry == null) {
		try {
			sellGeneralEntry = new ScsGrid();
			sellGeneralEntry.setName("sellGeneralEntry");
			sellGeneralEntry.setLineColor(Color.white);
			
			String[] columnSettings = { "|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
			"|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH",
			"|LEFT|CENTER|96|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
			"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
			"|LEFT|CENTER|0|false|false|false|VARIABLEWIDTH"};
			
			sellGeneralEntry.setColumnSettings(columnSettings);
			sellGeneralEntry.setForceChangeFont(true);
			sellGeneralEntry.setForeground(Color.white);
			sellGeneralEntry.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			sellGeneralEntry.setRowSelectColor(Color.white);
			sellGeneralEntry.setNumberOfRows(3);
			sellGeneralEntry.setLocation(4, 38);
			sellGeneralEntry.setShowHeader(false);
			sellGeneralEntry.setDisableMouse(true);
			sellGeneralEntry.setGridCell(0, 0, "BROKER ID");
			sellGeneralEntry.setGridCell(1, 0, "TRADER ID");
			sellGeneralEntry.setGridCell(2, 0, "ACCOUNT ID");
			sellGeneralEntry.setGridCell(1, 3, "TRUSTEE ID");
			sellGeneralEntry.setGridCell(2, 3, "ACCOUNT TYPE");
			sellGeneralEntry.addCellListener(this);
			sellGeneralEntry.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			sellGeneralEntry.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			sellEntryOverlay = new ScsPutthroughOverlayText[6];
			for (int col=0; col<6; col++) {
				sellEntryOverlay[col] = new ScsPutthroughOverlayText(getScreen());
				sellEntryOverlay[col].setName("sellEntryText" + col);
				sellEntryOverlay[col].setKeyListener(this);
				sellEntryOverlay[col].setFocusListener(this);
				sellEntryOverlay[col].setTextListener(this);
				sellEntryOverlay[col].setForeground(Color.black);
				sellEntryOverlay[col].setBackground(Color.white);
				sellEntryOverlay[col].setTextFont(sellGeneralEntry.getGridTextFont());
				if(col==2 || col==5){
				for (int row=0; row<4; row++) 
					sellGeneralEntry.setGridCell(row, col, null);	
				sellGeneralEntry.setColumnEditComponent(col, sellEntryOverlay[col]);
				}
				if(col==1 || col==4){
				for(int row=0;row<4;row++) 
				sellGeneralEntry.setGridCell(row,col,":");				
				}
				sellGeneralEntry.setGridCell(0, 4, "");
			}
			int[] col2Type = {7,7,7};
			int[] col5Type = {3,5,4};
			sellEntryOverlay[2].setFieldTypeList(col2Type);
			sellEntryOverlay[5].setFieldTypeList(col5Type);
			
			int[] col2Length = {IFisScreenParameter.getSelf().getLenBrokerId(),10,10};
			int[] col5Length = {2,1,1};
			sellEntryOverlay[2].setLengthList(col2Length);
			sellEntryOverlay[5].setLengthList(col5Length);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return sellGeneralEntry;
}


private ScsGrid getsellHeadGrid() {
	if (sellHeadGrid == null) {
		try {
			sellHeadGrid = new ScsGrid();
			sellHeadGrid.setName("sellHeadGrid");
			String[] columnSettings = { "  SELLER|LEFT|CENTER|398|false|true|false|VARIABLEWIDTH"};
			sellHeadGrid.setColumnSettings(columnSettings);
			sellHeadGrid.setBounds(1, 8, 402, 20);
			sellHeadGrid.setEnabled(false);
			sellHeadGrid.setNumberOfRows(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return sellHeadGrid;
}


private Panel getsellPanel() {
	if (sellPanel == null) {
		try {
			sellPanel = new Panel();
			sellPanel.setName("sellPanel");
			sellPanel.setLayout(null);
			sellPanel.setBounds(0, 54, 400, 120);
			getsellPanel().add(getsellGeneralEntry(), getsellGeneralEntry().getName());
			getsellPanel().add(getsellHeadGrid(), getsellHeadGrid().getName());
			getsellPanel().add(getsellCTLabel(), getsellCTLabel().getName());
			getsellPanel().add(getsellCTResLabel(), getsellCTResLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return sellPanel;
}


/**
 * Getter for property serviceType.
 * @return Value of property serviceType.
 */
public char getServiceType() {
        return serviceType;
}


public int getTabIndex() {
	return TabIndex;
}


/**
 * Returns the given text with all commas removed.
 */
public String getVolString(String vol_s) {
	// Builds the result one character at a time, skipping every comma; for example "1,000,000"
	// gives "1000000". A null argument throws NullPointerException.
	String vol_i = "";

	for (int i=0;i<vol_s.length();i++) {
		char a = vol_s.charAt(i);
		if (a != ',') vol_i = vol_i + String.valueOf(a);
	}
		return vol_i;
}

/**
 * Getter for property winStyle.
 * @return Value of property winStyle.
 */
public int getWinStyle() {
	return winStyle;
}

/**
 * Prints the exception and its stack trace to standard output, then lets the caller go on.
 */
private void handleException(Throwable exception) {
	IFisSystem.println("Catch Exception in AOrderEntryBuyInPanel : " + exception);
	exception.printStackTrace(System.out);
}


/**
 * Consumes Enter and returns true for it. Other keys return whatever consumed state they already
 * had.
 */
public boolean handleKeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		keyEvent.consume();
	}
	return keyEvent.isConsumed();
}

/**
 * Uses the seller grids' row and column counts for the buyer grids too, which relies on each pair
 * having the same shape. Every cell of the four grids gets the FORE10 colour.
 */
public void initColorField() {
	for (int i=0; i < getsellGeneralEntry().getNumberOfColumns(); i++) {
		for (int j=0; j<getsellGeneralEntry().getNumberOfRows(); j++) {
			getsellGeneralEntry().setCellForeColor(j, i, getForeground("FORE10"));
			getbuyGeneralEntry().setCellForeColor(j, i, getForeground("FORE10"));
		}
	}
	for (int i=0; i < getsellDetailEntryGrid().getNumberOfColumns(); i++) {
		for (int j=0; j<getsellDetailEntryGrid().getNumberOfRows(); j++) {
			getsellDetailEntryGrid().setCellForeColor(j, i, getForeground("FORE10"));
			getbuyDetailEntryGrid().setCellForeColor(j, i, getForeground("FORE10"));
		}
	}
}
/**
 * Registers the event handler on the buttons, the approve panel and the settlement field.
 */
private void initConnections() throws Exception {
	getcomfirmBtn().addActionListener(eventHandler);
	getcancelBtn().addActionListener(eventHandler);
	getcancelBtn().addKeyListener(eventHandler);
	getcomfirmBtn().addKeyListener(eventHandler);
	getconfirmApprove().addKeyListener(eventHandler);
	getSettlementText().addKeyListener(eventHandler);
}
/**
 * Fills st at each code's absolute value; for example INVALID_PRICE (-18) goes to st[18]. Slot 0
 * and every slot past 18 stay null.
 */
private void initErrorMessage() {
		       st[absolute(INVALID_SECURITY)]="Invalid Security, Please re enter.";
			   st[absolute(MARKET_NOT_OPEN)]="Market is not open 1 buyin, Enter other function key";
			   st[absolute(STOCK_SUSPEND)]="Security was suspended, Please re enter.";
			   st[absolute(STOCK_INDEX_OPTION)]="Index option can not Putthrough";
			   st[absolute(SDC_STOCK)]="SDC Flag, Odd lot board not allow.";
			   st[absolute(INVALID_VOLUME)]="Invalid amount of Volume";
			   st[absolute(OVER_PRICE)]="Invalid Price, Over maximum price.";
			   st[absolute(FLOOR_CEILING)]="Price out of Floor-Ceiling range";
			   st[absolute(NOT_MAIN)]="Main board not allow.";
			   st[absolute(TTF_PTDODDLOT)]="TTF/TDR value by putthrough deal must not less than big lot.";
			   st[absolute(TTF_CUSTTYPE)]="Customer Type must be foreign for TTF";
			   st[absolute(TTF_SECURTYPE)]="Can send order only 'common' or 'prefered' stock in TTF/TDR";
			   st[absolute(VOL_MOREZERO)]="Customer type volume must more than zero.";
			   st[absolute(SUMVOL_EXCEED)]="Invalid Volume, Over order volume.";
			   st[absolute(SUMVOL_LOSS)]="Invalid Volume, Loss order volume.";
			   st[absolute(INVALID_BROKERNO)]="Invalid Broker number.";
			   st[absolute(INVALID_ACCOUNT)]="Invalid Account ID, Please re enter.";
			   st[absolute(INVALID_PRICE)]="Invalid Price value.";
	}
		
/**
 * Components are added first, then the listeners. The error table, the tab order and the first
 * symbol selection run outside the try, so they run even if building a component failed.
 * initTabIndex must run before any setSelectedCell(int) or keyPressed, since both index putPoint.
 */
private void initialize() {

	try {
		setName("AOrderEntryBuyInPanel");
		setBackground(Color.black);
		setSize(800, 327);
		add(getgeneralEntryGrid(), getgeneralEntryGrid().getName());
		add(getsellPanel(), getsellPanel().getName());
		add(getbuyPanel(), getbuyPanel().getName());
		add(getSecPutthroughDetail1(), getSecPutthroughDetail1().getName());
		add(getMessagePanel(), getMessagePanel().getName());
		add(getconfirmPanel(), getconfirmPanel().getName());
		add(getLabel2(), getLabel2().getName());
		add(getgeneralHeaderGrid(), getgeneralHeaderGrid().getName());
		add(getconfirmApprove(), getconfirmApprove().getName());
		add(getSettlementLabel(), getSettlementLabel().getName());
		add(getSettlementText(), getSettlementText().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	initErrorMessage();
	initTabIndex();
	setSelectedCell(getgeneralEntryGrid(),SECSYMBOL);
}

/**
 * Applies the theme colours and hides the approve panel, then reads the screen parameters through
 * manageParameters. The approve choice index below depends on the DefaultConfirm value read there:
 * 0 for Y, 1 otherwise. Header effects apply only when WindowStyle is above 0, and the credit
 * setting is read last, from the order control table.
 */
protected void initScreenVariable() {
	initColorField();
	getbuyHeadGrid().setHeaderBackground(getForeground("D2"));
	getsellHeadGrid().setHeaderBackground(getForeground("D3"));

	getgeneralHeaderGrid().setHeaderBackground(getBackgroundInverse("TITLE2"));
	getgeneralHeaderGrid().setHeaderColor(getForegroundInverse("TITLE2"));
	
	getMessagePanel().setForeground(getForeground("CONFIRM1"));
	
	getLabel1().setForeground(getForegroundInverse("CONFIRM1"));		
	getLabel1().setBackground(getBackgroundInverse("CONFIRM1"));

	getconfirmApprove().setForeground(getForeground("CONFIRM1"));
	getconfirmApprove().setBackground(getBackground("CONFIRM1"));
	getconfirmApprove().setChoiceForeground(getForeground("BACK10"));
	getconfirmApprove().setChoiceBackground(getBackground("BACK10"));
	getconfirmApprove().setDisplayedText(null);
	getconfirmApprove().setEnabled(false);
	getconfirmApprove().setVisible(false);
	
	manageParameters();
	generalEntryOverlay[0].setRequester(getScreen());
	if (getWinStyle() > 0) {
		getgeneralHeaderGrid().setHeaderEffect(getWinStyle());
		getgeneralHeaderGrid().refresh();		
		getsellHeadGrid().setHeaderEffect(getWinStyle());
		getsellHeadGrid().refresh();		
		
		getbuyHeadGrid().setHeaderEffect(getWinStyle());
		getbuyHeadGrid().refresh();
	}
	int index = 1;
	if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y")) {
		index = 0;
	}
	getconfirmApprove().setSelectedChoiceIndex(index);
	setCheckPutthroughCredit(OrderControlTable.getOrderControl("PUTTHROUGH_CREDIT"));
}
/**
 * Defines the tab order: stock grid symbol, volume and price, then seller account, buyer account
 * and buyer account type. It also puts the default settlement day in the settlement field, with
 * the caret at its end.
 */
public void initTabIndex(){
	ScsGrid [] gList = new ScsGrid[NUMPOINT];
	for(int i=0;i<3;i++){
		gList[i]=getgeneralEntryGrid();
	}
	  gList[3] =  getsellGeneralEntry(); 
	  gList[4] =  getbuyGeneralEntry();
	  gList[5] =  getbuyGeneralEntry();
	Point [] pList = new Point[NUMPOINT];
      pList[0] = SECSYMBOL;
      pList[1] = VOLUME;
      pList[2] = PRICE;
      pList[3] = ACCOUNTID;
      pList[4] = ACCOUNTID;
      pList[5] = ACCOUNTTYPE;
	  for(int i=0;i<NUMPOINT;i++){
		putPoint[i] = new PutthroughPoint();
		putPoint[i].setSelectedPoint(pList[i]);
		putPoint[i].setSelectedGrid(gList[i]);
	  }
	
	getSettlementText().setText(getDefaultSettlementDate());
	getSettlementText().setSelectionStart(getSettlementText().getText().length());

}
public boolean isChangeText() {
	return changeText;
}
/**
 * True when either account cell holds non-blank text.
 */
public boolean isReqFromAccTF() {
	String sell_traderId = getGridCell(getsellGeneralEntry(), ACCOUNTID);
	String buy_traderId = getGridCell(getbuyGeneralEntry(), ACCOUNTID);
	if ( (sell_traderId != null && !sell_traderId.trim().equalsIgnoreCase("")) ||
		 (buy_traderId != null && !buy_traderId.trim().equalsIgnoreCase("")) ) {
		return true;
	}
	else {
		return false;
	}
}
/**
 * Only Tab, Enter and the arrow keys move selection. Tab, Enter, DOWN and RIGHT raise TabIndex up
 * to 5; LEFT and UP lower it down to 0 and set upFlag so the move is not checked. For example,
 * Enter on the price (2) selects the seller account (3), and the selection event that follows runs
 * the price check.
 */
public void keyPressed(KeyEvent e) { 
		if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DOWN || 
			e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_UP ||
			e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_RIGHT:
				if (getTabIndex() < 5) {
					TabIndex++;
					}
				break;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
				if (getTabIndex() > 0) {
					upFlag = true;
					TabIndex--;
					}
				break;
			default:
				break;
			}
			selFlag = true;
			// The grid fires cellSelected for this move, where setActiveGrid records the cell just
			// left.
			putPoint[TabIndex].getSelectedGrid().setSelectedCell(putPoint[TabIndex].getSelectedPoint().x, putPoint[TabIndex].getSelectedPoint().y);
			}	
	}
	
	public void keyReleased(KeyEvent e) { }
	
	public void keyTyped(KeyEvent e) { }
    
	/**
	 * main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel on its own in a frame, then widens the frame by its insets so the whole
		// panel is visible. Closing the window exits the JVM.
		try {
			Frame frame = new Frame();
			AOrderEntryBuyInPanel aAOrderEntryPutthroughPanel;
			aAOrderEntryPutthroughPanel = new AOrderEntryBuyInPanel();
			frame.add("Center", aAOrderEntryPutthroughPanel);
			frame.setSize(aAOrderEntryPutthroughPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			System.exit(0);
			};
		});
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);	
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Each parameter falls back to the current value, except DefaultConfirm, which falls back to
	 * N. The settlement-list setter rebuilds the field's choices, and the settlement-date key is
	 * spelled DefaultSetlementDate.
	 */
	public void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setDefaultConfirm(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultConfirm", "N"));
		setListSettlement(Parameter.getParameterString(getScreen().getPropertiesScreen(), "ListSettlement", getListSettlement()));
		setDefaultSettlementDate(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultSetlementDate", getDefaultSettlementDate()));
		setShowSettlementText(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowSettlementText", isShowSettlementText()));
	}
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void onLogin() {			
	}
	public void onLogout() {			
	}
	public void resetMessage() {}
	public void resize() {}
	/**
	 * Hands the OFt to the inherited changeMessage with index 0, then resets the screen for the
	 * next deal.
	 */
	private void sendPutthroughMsg() {
		changeMessage(0, generateOFt());
		finish_1firm=false;
		clearToInit();
	}

	public void setAccID(String newAccID) { }
	/**
	 * Keeps selection in one grid. Each other grid whose selection is off its parking cell is
	 * moved there, and its old cell becomes OldGrid and OldPoint. If no grid ahead of the active
	 * one in the loop had to move, the active grid's previous cell from the event is recorded
	 * instead. notFlag stays true during the moves so the events they cause are ignored, and
	 * TabIndex is resynchronised first.
	 */
	public synchronized void setActiveGrid(ScsGrid activeGrid, CellEvent evt) {			
		if (gridList == null) {
			gridList = new ScsGrid[3];
			gridList[0] = getgeneralEntryGrid();
			gridList[1] = getsellGeneralEntry();
			gridList[2] = getbuyGeneralEntry();
			lostList = new Point[3];
			lostList[0] = GENERALENTRYLOST;
			lostList[1] = GENERALLOST;
			lostList[2] = GENERALLOST;
			}
		
		notFlag=true;
		boolean ss=false;//false:remeber data,true:don't 
		getComputeTab(activeGrid,activeGrid.getSelectedCell());
		for (int i=0; i<gridList.length; i++) {
			if (!activeGrid.equals(gridList[i])) {
				if (!gridList[i].getSelectedCell().equals(lostList[i])) {
					OldGrid = gridList[i];
					OldPoint = gridList[i].getSelectedCell();
					gridList[i].setSelectedCell(lostList[i].x, lostList[i].y);
					ss=true;
					}
				}
				else {
					if (ss==false) {
						OldGrid = activeGrid;
						OldPoint = new Point(evt.getOldRow(),evt.getOldColumn());
					}
				}
			}
			notFlag=false;
		}
	
	/**
	 * Setter for property changeText.
	 * @param newChangeText New value of property changeText.
	 */
	public void setChangeText(boolean newChangeText) {
		changeText = newChangeText;
	}
	/**
	 * Setter for property CheckPutthroughCredit.
	 * @param newCheckPutthroughCredit New value of property CheckPutthroughCredit.
	 */
	public void setCheckPutthroughCredit(String newCheckPutthroughCredit) {
		checkPutthroughCredit = newCheckPutthroughCredit;
	}
	/**
	 * Setter for property defaultConfirm.
	 * @param newDefaultConfirm New value of property defaultConfirm.
	 */
	public void setDefaultConfirm(String newDefaultConfirm) {
		defaultConfirm = newDefaultConfirm;
	}
	/**
	 * Looks up the text by the code's absolute value. A code without text passes null on, which
	 * writeErrorFromClient does not log.
	 */
	private void setErrorMessage(int errCode) {
			getMessagePanel().setText(st[absolute(errCode)]);
		writeErrorFromClient(st[absolute(errCode)]);
	}
	/**
	 * Null clears the message line without logging anything.
	 */
	public void setErrorMessage(String errMsg) {
		getMessagePanel().setText(errMsg);
		writeErrorFromClient(errMsg);
	}
	
	public void setGridCell(ScsGrid grid,Point pos,String text) {
		grid.setGridCell(pos.x,pos.y,text);
	}
    
	/**
	 * Enables or disables all five entry grids together, the hidden detail grids included.
	 */
	private void setGridEnabled(boolean r) {
			getgeneralEntryGrid().setEnabled(r);
			getsellGeneralEntry().setEnabled(r);
			getsellDetailEntryGrid().setEnabled(r);
			getbuyGeneralEntry().setEnabled(r);
	    	getbuyDetailEntryGrid().setEnabled(r);
   	}  
   	/**
   	 * Loads the seller or buyer overlay for the newly selected column with that cell's current
   	 * text, so editing starts from the stored value. Selections in the stock grid are left alone
   	 * here.
   	 */
   	private void setOverlayText(CellEvent evt) {
		ScsGrid scsgrid = (ScsGrid) evt.getSource();
		Point point  = new Point(evt.getNewRow(),evt.getNewColumn());
   		if (scsgrid.equals(getsellGeneralEntry())) {
			sellEntryOverlay[evt.getNewColumn()].setText(getGridCell(this.getsellGeneralEntry(), point));
		} else if (scsgrid.equals(getbuyGeneralEntry())) {
			buyEntryOverlay[evt.getNewColumn()].setText(getGridCell(this.getbuyGeneralEntry(), point));
		}
	}
	/**
	 * Setter for property putPrice.
	 * @param newPutPrice New value of property putPrice.
	 */
	public void setPutPrice(double newPutPrice) {
		putPrice = newPutPrice;
	}
	/**
	 * Setter for property putValue.
	 * @param newPutValue New value of property putValue.
	 */
	public void setPutValue(double newPutValue) {
		putValue = newPutValue;
	}
	/**
	 * Setter for property putVolume.
	 * @param newPutVolume New value of property putVolume.
	 */
	public void setPutVolume(double newPutVolume) {
		putVolume = newPutVolume;
	}
	public void setRepaint(boolean r) {
		getgeneralEntryGrid().setRepaint(r);
		getsellGeneralEntry().setRepaint(r);
		getsellDetailEntryGrid().setRepaint(r);
		getbuyGeneralEntry().setRepaint(r);
		getbuyDetailEntryGrid().setRepaint(r);
	}
   	/**
   	 * Sets doFlag so that cellSelected does not treat this jump as leaving a cell.
   	 */
   	private void setSelectedCell(int pos) {
   	   doFlag=true;
   	   selFlag = true;
   	   putPoint[pos].getSelectedGrid().setSelectedCell(putPoint[pos].getSelectedPoint().x, putPoint[pos].getSelectedPoint().y);
   	}
	public void setSelectedCell(ScsGrid grid,Point pos) {
		grid.setSelectedCell(pos.x,pos.y);
	}
	
	/**
	 * Setter for property serviceType.
	 * @param newServiceType New value of property serviceType.
	 */
	public void setServiceType(char newServiceType) {
	    serviceType = newServiceType;
	}
	public void setTabIndex(int newTabIndex) {
		TabIndex = newTabIndex;
	}
	/**
	 * Setter for property winStyle.
	 * @param newWinStyle New value of property winStyle.
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}  
	/**
	 * Selects the buyer account position first; the doFlag set there absorbs that event. It then
	 * disables the grids and sets notFlag before parking selection on the grid's hidden cell, so
	 * the parking move is ignored. confirmAt is kept for doCancel, and focus goes to the
	 * settlement field, reset to the default day.
	 */
	private void showSettlement(ScsGrid confirmAt,int confirmPoint){	
		setSelectedCell(confirmPoint);
		setGridEnabled(false);
		confirmAt.deselectAllRows();
		notFlag = true;
		if(confirmAt.equals(getbuyGeneralEntry())){
			setSelectedCell(confirmAt,GENERALLOST);
		} else {
			setSelectedCell(confirmAt,DETAILLOST);
			}
		this.confirmAt = confirmAt;
		getMessagePanel().setVisible(false);
		getSettlementText().setText(getDefaultSettlementDate());		
		getSettlementText().requestFocus();
	 }
	/**
	 * Uses the same freeze sequence as showSettlement, then shows the confirm panel and puts focus
	 * on the Confirm button.
	 */
	private void showConfirmPanel(ScsGrid confirmAt,int confirmPoint){	
		setSelectedCell(confirmPoint);
		setGridEnabled(false);
		confirmAt.deselectAllRows();
		notFlag = true;
		if(confirmAt.equals(getbuyGeneralEntry())){
			setSelectedCell(confirmAt,GENERALLOST);
		} else {
			setSelectedCell(confirmAt,DETAILLOST);
			}
		this.confirmAt = confirmAt;
		getMessagePanel().setVisible(false);
		getconfirmPanel().setVisible(true);
		getconfirmPanel().requestFocus();
		getcomfirmBtn().requestFocus();
	 }
	public void textValueChanged(TextEvent e) {

	}
	/**
	 * Parses the same notification as security data, an RTr reply and an OPt reply, and acts on
	 * each one that comes back non-null. Security data of type R02, subtype 3, refreshes the
	 * detail panel once a symbol has been entered.
	 */
	public void update(Observable msg) {
		
		SecurityData secData = SecurityData.parse(msg);
		RTr rtr =null;
		rtr= RTr.parse(msg);
		OPt opt= null;
		opt= OPt.parse(msg);
		if (secData != null && secData.getLastUpdatedMsgType().equalsIgnoreCase("R02") && 
			secData.getLastUpdatedMsgSubType() == 3&&
			!getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim().equalsIgnoreCase("")) {
				getSecPutthroughDetail1().update(msg);
			}
		if(rtr!=null)
		{
			// RTr codes: 0 resets and shows the server text, and 1 sends the OFt. 2 to 4 replace
			// the confirm panel with the Y/N approve panel and the matching prompt. 6 to 24 reset
			// the screen and report a rejection. Any other code, 5 included, is reported as a
			// timeout.
			responseCode = rtr.getCode(); 
		switch (responseCode) {
        case 0:
        		clearToInit();
				setErrorMessage(rtr.getErrorText());
				finish_1firm = false;
				finish_2firm = false;
				break;
		case 1:
				// The credit request passed, so the order goes out at once and the screen resets.
				sendPutthroughMsg();
				break;
		case 2: // approval of SELLER required
				// The approve panel takes the confirm panel's place. Enter there either sends the
				// OFt or resets the screen, through confirmApprove_KeyPressed.
				getconfirmPanel().setVisible(false);
            	getconfirmApprove().setDisplayedText("Do you want to approve SELLER(Y/N) :");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().setEnabled(true);
        		getconfirmApprove().requestFocus();
				break;
        case 3: // approval of BUYER required
        		getconfirmPanel().setVisible(false);
            	getconfirmApprove().setDisplayedText("Do you want to approve BUYER(Y/N) :");
       			getconfirmApprove().setVisible(true);
      			getconfirmApprove().setEnabled(true);
          		getconfirmApprove().requestFocus();				
           		break;
		case 4: // approval of BOTH required
           		getconfirmPanel().setVisible(false);
            	getconfirmApprove().setDisplayedText("Do you want to approve BOTH(Y/N) :       ");
      			getconfirmApprove().setVisible(true);
      			getconfirmApprove().setEnabled(true);
          		getconfirmApprove().requestFocus();            	            	
            	break;
		case 6: // SELLER stock check failed
   				// clearToInit clears the message line, so each rejection message is set after it.
   				clearToInit();
				setErrorMessage("Please check SELLER stock before ordering");
				finish_1firm = false;
				finish_2firm = false;
            	break;
		case 7: // BUYER stock check failed
	   			clearToInit();
				setErrorMessage("Please check BUYER stock before ordering");
				finish_1firm = false;
				finish_2firm = false;
            	break;
		case 8: // Both of customers Credit Excess Credit Line
	   			clearToInit();
				setErrorMessage("Please check BOTH Credit before ordering");
				finish_1firm = false;
				finish_2firm = false;
            	break;
		case 9: // SELLER can't short sell
   				clearToInit();
				// Codes 9 to 24 show the server's error text and fall back to a fixed message when
				// it is blank. From 10 on, the symbol cell is selected again as well.
				if(!StringUtils.blank(rtr.getErrorText().trim())) {
						setErrorMessage(rtr.getErrorText());
				} else {
						setErrorMessage("SELLER account margin can't short sell");
					}
				finish_1firm = false;
				finish_2firm = false;
				break;
		case 10: // can't trad NVDR security
	   			clearToInit();
	   			setSelectedCell(0);
				if(!StringUtils.blank(rtr.getErrorText().trim())) {
						setErrorMessage(rtr.getErrorText());
				} else {
						setErrorMessage("Stock can't trade NVDR order");
					}
				finish_1firm = false;
				finish_2firm = false;				
            	break;     
		case 11: // Buyer over the PTD value limit.
   				clearToInit();
   				setSelectedCell(0);
				if(!StringUtils.blank(rtr.getErrorText().trim())) {
						setErrorMessage(rtr.getErrorText());
				} else {
						setErrorMessage("Trader can't buy PTD: Over Max Order Value");
					}
				finish_1firm = false;
				finish_2firm = false;				
            	break;

		case 12: //Seller over the PTD value limit.
   				clearToInit();
   				setSelectedCell(0);
				if(!StringUtils.blank(rtr.getErrorText().trim())) {
						setErrorMessage(rtr.getErrorText());
				} else {
						setErrorMessage("Trader can't sell PTD: Over Max Order Value");
					}
				finish_1firm = false;
				finish_2firm = false;				
            	break;
		case 13: //Service type can't buy Putthrough
   				clearToInit();
   				setSelectedCell(0);
				if(!StringUtils.blank(rtr.getErrorText().trim())) {
						setErrorMessage(rtr.getErrorText());
				} else {
						setErrorMessage("Service type can't buy PTD");
					}
				finish_1firm = false;
				finish_2firm = false;				
            	break;
		case 14: //Service type can't Sell Put.
   				clearToInit();
   				setSelectedCell(0);
				if(!StringUtils.blank(rtr.getErrorText().trim())) {
						setErrorMessage(rtr.getErrorText());
				} else {
						setErrorMessage("Service type can't sell PTD");
					}
				finish_1firm = false;
				finish_2firm = false;				
            	break;
		case 15: //Account can't buy Putthrough.
			clearToInit();
			setSelectedCell(0);
			if (!StringUtils.blank(rtr.getErrorText().trim())) {
				setErrorMessage(rtr.getErrorText());
			} else {
				setErrorMessage("Account can't buy PTD");
			}
			finish_1firm = false;
			finish_2firm = false;
			break;			
		case 16: //Account can't Sell Put.
            clearToInit();
            setSelectedCell(0);
            if(!StringUtils.blank(rtr.getErrorText().trim())) {
                setErrorMessage(rtr.getErrorText());
            } else {
                setErrorMessage("Account can't sell PTD");
            }
            finish_1firm = false;
            finish_2firm = false;
			break;
     	case 17: //Account type can't buy Putthrough.			
			clearToInit();
			setSelectedCell(0);
			if (!StringUtils.blank(rtr.getErrorText().trim())) {
				setErrorMessage(rtr.getErrorText());
			} else {
				setErrorMessage("Account type can't buy PTD");
			}
			finish_1firm = false;
			finish_2firm = false;
			break;	
		case 18: //Account type can't Sell Put.	
            clearToInit();
            setSelectedCell(0);
            if(!StringUtils.blank(rtr.getErrorText().trim())) {
                setErrorMessage(rtr.getErrorText());
            } else {
                setErrorMessage("Account type can't sell PTD");
            }
            finish_1firm = false;
            finish_2firm = false;
         	break;                
		case 19: //Over Control Volume Limit.
            clearToInit();
            setSelectedCell(0);
            if(!StringUtils.blank(rtr.getErrorText().trim())) {
                setErrorMessage(rtr.getErrorText());
            } else {
                setErrorMessage("Can't new order , Order Volume Exceed Control Volume");
            }
             finish_1firm = false;
             finish_2firm = false;
          	break;
		case 20:  // Over Control Price Limit.
            clearToInit();
            setSelectedCell(0);
            if(!StringUtils.blank(rtr.getErrorText().trim())) {
                setErrorMessage(rtr.getErrorText());
            } else {
                setErrorMessage("Can't new order , Order Price Exceed Control Price");
            }            
             finish_1firm = false;
             finish_2firm = false;
           	break;
		case 21:  // Service type can't over Credit Limit.
	            clearToInit();
	            setSelectedCell(0);
	            if(!StringUtils.blank(rtr.getErrorText().trim())) {
	                setErrorMessage(rtr.getErrorText());
	            } else {
	                setErrorMessage("Service type can't over credit so can't send putthrough");
	            }            
	             finish_1firm = false;
	             finish_2firm = false;
	           	break;
		case 22:  // Account can't over Credit Limit.
	            clearToInit();
	            setSelectedCell(0);
	            if(!StringUtils.blank(rtr.getErrorText().trim())) {
	                setErrorMessage(rtr.getErrorText());
	            } else {
	                setErrorMessage("Account can't over credit so can't send putthrough");
	            }            
	             finish_1firm = false;
	             finish_2firm = false;
	           	break;
		case 23:  // Service type can't over Short Value.
	            clearToInit();
	            setSelectedCell(0);
	            if(!StringUtils.blank(rtr.getErrorText().trim())) {
	                setErrorMessage(rtr.getErrorText());
	            } else {
	                setErrorMessage("Service type can't short value so can't send putthrough");
	            }            
	             finish_1firm = false;
	             finish_2firm = false;
	           	break;
		case 24:  // Account can't over Short Value.
	            clearToInit();
	            setSelectedCell(0);
	            if(!StringUtils.blank(rtr.getErrorText().trim())) {
	                setErrorMessage(rtr.getErrorText());
	            } else {
	                setErrorMessage("Account can't short value so can't send putthrough");
	            }            
	             finish_1firm = false;
	             finish_2firm = false;
	           	break;    
		default:
	   			clearToInit();
				setErrorMessage("Time out!,server not response");
				finish_1firm = false;
				finish_2firm = false;
            	break; 
		}
	}
	// A deal reply resets the screen and reports the deal number and both order numbers.
	if(opt!=null){
						clearToInit();
						setErrorMessage("Deal No : " + opt.getDealNo() + " , Order Buy No : " + opt.getOrdBuyNo()+ " , Order Sell No : " + opt.getOrdSellNo());
	}
}
	public void updateBsctByTime(Object[] updatedBsctObj) {}
	public void updateBsctSometimes(Object[] updatedBsctObj) {}
	
	/**
	 * Keeps the raw value, then drops one trailing comma from a working copy, so "1,2,3," is
	 * handed to FieldsList as "1,2,3". Each resulting entry's first character becomes its key
	 * character in the settlement field. An empty value makes the charAt call throw.
	 */
	public void setListSettlement(String listSettlement) {
		this.listSettlement = listSettlement;
		if( listSettlement.charAt(listSettlement.length()-1) == ',' ) {
			listSettlement = listSettlement.substring(0,listSettlement.length()-1);
		}
		
		String [] list = FieldsList.list(listSettlement,',');
		char[] charList = new char[list.length];
		for(int i = 0;i<list.length;i++){
			charList[i] = list[i].charAt(0);
		}
		getSettlementText().setStringList(list);
		getSettlementText().setCharList(charList);
	}
	public String getListSettlement(){
		return listSettlement;
	}
	
	/**
	 * An error while building the label is ignored here rather than logged.
	 */
	private Label getSettlementLabel(){
		if(settlementLabel == null)	{
			try {
				settlementLabel = new Label();
				settlementLabel.setName("settlementLabel");
				settlementLabel.setFont(new Font("dialog", Font.BOLD, 12));
				settlementLabel.setText("SETTLEMENT DATE : T + ");
				settlementLabel.setBounds(5, 180, 160, 20);
				settlementLabel.setForeground(Color.yellow);
				settlementLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			}catch (Exception e){
			}
		}
		return settlementLabel;
	}
	/**
	 * Single-character field limited to 1, 2 or 3 until setListSettlement replaces the choices.
	 * Unlike the other getters, it is built without a try block.
	 */
	public TextList getSettlementText(){
		if(settlementText == null)	{
			settlementText = new TextList();
			settlementText.setName("settlementText");
			char[] charList = {'1','2','3'};
			settlementText.setCharList(charList);
			settlementText.setLength(1);
			settlementText.setBackground(Color.white);
			settlementText.setForeground(Color.black);
			settlementText.setDisablePgUpPgDn(true);
			String[] stringList = {"1","2","3"};
			settlementText.setStringList(stringList);
			settlementText.setUpperCase_text(true);

			settlementText.setBounds(170, 180, 20, 20);
			settlementText.setText(" ");
		}
		return settlementText;
	}
	public void setDefaultSettlementDate(String defaultSettlementDate) {
		this.defaultSettlementDate = defaultSettlementDate;
	}
	public String getDefaultSettlementDate() {
		return defaultSettlementDate;
	}
	/**
	 * Enter moves on to the confirm panel with focus on Confirm. LEFT or UP leaves the step
	 * through doCancel.
	 */
	public void settlementText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) { 
			getconfirmPanel().setVisible(true);
			getconfirmPanel().requestFocus();
			getcomfirmBtn().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			doCancel();
		}
	}
	/**
	 * False hides the label and the field; true leaves their visibility as it is.
	 */
	public void setShowSettlementText(boolean showSettlementText) {
		this.showSettlementText = showSettlementText;
		if (!this.showSettlementText) {
			getSettlementLabel().setVisible(false);
			getSettlementText().setVisible(false);
		}
	}
	public boolean isShowSettlementText() {
		return showSettlementText;
	}
	
	/**
	 * Getter for property generalEntryOverlay.
	 * @return Value of property generalEntryOverlay.
	 */
	public ScsPutthroughOverlayText[] getGeneralEntryOverlay() {
		return generalEntryOverlay;
	}
	/**
	 * Logs non-null messages under the screen's class name, prefixed with the symbol currently in
	 * the stock grid.
	 */
	private void writeErrorFromClient(String msg){
		if(msg!=null){
			String secSym = ("Symbol: " + (getGridCell(getgeneralEntryGrid(), SECSYMBOL)!=null?getGridCell(getgeneralEntryGrid(), SECSYMBOL).trim():""));
			IFisSystem.printerr(this.getScreen().getScreenClassName(), secSym + " " + msg);
		}
	}
}
