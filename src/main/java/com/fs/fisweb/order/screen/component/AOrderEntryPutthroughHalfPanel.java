/*
 * Runs a one-sided putthrough order entry form in AWT. The user types security, volume and price
 * in a one-row general grid, then the own side's account and trustee ID, then the counterparty's
 * SET trader ID, and each field is checked as focus leaves it. Focus changes arrive in
 * cellSelected, which calls setActiveGrid to record the field just left in OldGrid/OldPoint;
 * calPosition turns that into a step from 0 to 5, whose check runs before the selection moves on.
 * The flags notFlag, doFlag and upFlag keep validation out of programmatic moves, backward moves
 * and the confirm stage. After the last step the panel shows a settlement-day field or the confirm
 * buttons. confirmSend then either sends an ATr credit request, whose RTr reply is handled in
 * update, or passes an OFt or OGt deal message to changeMessage.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ScsPutthroughOverlayText;
import com.fs.fisweb.base.screen.component.YesNoPanel;
import com.fs.fisweb.market.data.CapitalUnit;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.ARG;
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
 * Registers itself as the CellListener of its entry grids and as the key, focus and text listener
 * of their overlay editors. The focus and text callbacks are empty, so keyPressed moves between
 * fields by advancing TabIndex, and cellSelected checks the field being left.
 */
public class AOrderEntryPutthroughHalfPanel extends BaseOrderPanel implements CellListener, FocusListener, KeyListener, TextListener{
		/**
		 * One-row grid for the deal itself: columns 0 to 2 are symbol, volume and price, each
		 * edited through generalEntryOverlay. Column 3 holds the board letter and column 4 the
		 * deal value, both filled by checkPrice. Column 5 has zero width and serves as the parking
		 * cell GENERALENTRYLOST.
		 */
		private ScsGrid ivjgeneralEntryGrid = null;
		private Panel ivjsellPanel = null;
		/**
		 * Own-side layout: on rows 0 to 2, column 2 holds broker, trader and account IDs and
		 * column 5 holds sub-broker, trustee and account type. The "2" variant below carries only
		 * broker and SET trader ID and serves as the counterparty grid.
		 */
		private ScsGrid ivjsellGeneralEntry = null;
		private ScsGrid ivjsellGeneralEntry2 = null;
		private Panel ivjsellDetailPanel = null;
		private Panel ivjbuyDetailPanel = null;
		private ScsGrid ivjbuyGeneralEntry = null;
		private ScsGrid ivjbuyGeneralEntry2 = null;
		private Panel ivjbuyPanel = null;
		/**
		 * Security detail view. It gets the symbol after a successful symbol check, and update
		 * forwards matching security data to it.
		 */
		private SecPutthroughDetail ivjSecPutthroughDetail1 = null;
		/**
		 * Status line that shares one screen strip with the confirm panel and the YES/NO prompt.
		 * Callers hide it while either of those is showing and show it again afterwards.
		 */
		private Label ivjMessagePanel = null;
		
		/**
		 * Editors attached to grid columns and indexed by column number. In the six-slot side-grid
		 * arrays, only the slots whose column gets setColumnEditComponent act as editors; the
		 * other slots are built but never attached.
		 */
		private ScsPutthroughOverlayText[] generalEntryOverlay = null;
		private ScsPutthroughOverlayText[] sellEntryOverlay = null;
		private ScsPutthroughOverlayText[] sellEntryOverlay2 = null;
		private ScsPutthroughOverlayText[] buyEntryOverlay = null;
		private ScsPutthroughOverlayText[] buyEntryOverlay2 = null;
		private ScsPutthroughOverlayText[] sellDetailOverlay = null;
		private ScsPutthroughOverlayText[] buyDetailOverlay = null;
		
		/**
		 * Grid addresses are Point(row, column): setGridCell and getGridCell pass x as the row and
		 * y as the column. SECSYMBOL through VALUE are therefore columns 0 to 4 of the general
		 * grid's only row.
		 */
		private static final Point SECSYMBOL = new Point(0,0);
		private static final Point VOLUME = new Point(0,1);
		private static final Point PRICE		= new Point(0,2);
		private static final Point BOARD		= new Point(0,3); // case Puthrough
		private static final Point VALUE		= new Point(0,4); // case Puthrough
		
		/**
		 * Side-grid addresses: column 2 carries broker, trader and account on rows 0 to 2, and
		 * column 5 carries sub-broker, trustee and account type. BROKERID has the same coordinates
		 * as PRICE, but getGridCell compares with ==, so only the PRICE object itself gets commas
		 * removed.
		 */
		private static final Point BROKERID		= new Point(0,2);
		private static final Point SUBBROKERID	= new Point(0,5);
		private static final Point TRADERID		= new Point(1,2);
		private static final Point TRUSTEEID		= new Point(1,5);
		private static final Point ACCOUNTID		= new Point(2,2);
		private static final Point ACCOUNTTYPE	= new Point(2,5);
		/**
		 * Parking cells in zero-width columns: column 5 of the general grid and column 6 of the
		 * side grids. Moving a grid's selection here takes the visible highlight off its fields
		 * without changing any of them. DETAILLOST is the cell used when confirmAt is not grid2.
		 */
		private static final Point GENERALENTRYLOST = new Point(0,5);
		private static final Point GENERALLOST = new Point(0,6);
		private static final Point DETAILLOST   = new Point(0,2);

		
		/**
		 * Parallel arrays built on the first setActiveGrid call. gridList[i] is parked on
		 * lostList[i] whenever another grid becomes active.
		 */
		private ScsGrid gridList[] = null;
		private Point lostList[] = null;
		
		/**
		 * Entry steps in order. Each number is both an index into putPoint and a value returned by
		 * calPosition, so reordering them changes navigation and also which check cellSelected
		 * runs.
		 */
		private static final int SE_SECSYMBOL      = 0;
		private static final int SE_VOLUME         = 1;
		private static final int SE_PRICE          = 2;
		private static final int SE_ACCOUNTID_1    = 3;
		private static final int SE_TRUSTEEID_1    = 4;
		private static final int SE_TRADERID_2     = 5;
		
		// Error handler
		private static final int MAX_STATUS_CODE = 56;
		/**
		 * Client-side error codes are negative and reach the st table through absolute(); for
		 * example INVALID_ACCOUNT, -17, reads st[17]. New codes must stay within -55..55 to fit
		 * MAX_STATUS_CODE.
		 */
		private static final int INVALID_SECURITY = -1;
		private static final int MARKET_NOT_OPEN = -2;
		private static final int STOCK_SUSPEND = -3 ;
		private static final int STOCK_INDEX_OPTION = -4;
	  	private static final int SDC_STOCK = -5;
	  	private static final int INVALID_VOLUME = -6;
	  	private static final int OVER_PRICE = -7;
	  	private static final int FLOOR_CEILING = -8; // Floor-Ceiling
	  	private static final int NOT_MAIN = -9;  // Main board
	  	private static final int TTF_PTDODDLOT = -10;  // TTF / PTD < Odd lot
	  	private static final int TTF_CUSTTYPE = -11;  // TTF / Cust != FNN / ORG
	  	private static final int TTF_SECURTYPE = -12;  // TTF / invalid Securtype
	  	private static final int VOL_MOREZERO = -13; //Customer type volume must more than zero.
	  	private static final int SUMVOL_EXCEED = -14; //Invalid Volume, Over order volume.
	  	private static final int SUMVOL_LOSS = -15; //Invalid Volume , Loss order volume.
	  	private static final int INVALID_BROKERNO = -16;
		private static final int INVALID_ACCOUNT = -17;
		private static final int INVALID_PRICE = -18;
		private static final int INVALID_MATCH_SELL_TTF = -19;
		private static final int INVALID_MATCH_SELL_NVDR = -20;
	  	
	  	
		/**
		 * Static, so all instances share one message table, and each instance's initErrorMessage
		 * rewrites the same entries.
		 */
		private static String st[] = new String[MAX_STATUS_CODE];
	
		/**
		 * notFlag makes cellSelected ignore events; it is set while the panel moves selections
		 * itself and during the confirm stage. doFlag is a one-shot set by setSelectedCell(int) so
		 * the event that move raises skips validation. upFlag is set by Up or Left so the next
		 * event steps back instead of checking.
		 */
		private boolean notFlag = false;
		private boolean doFlag = false;
		private boolean upFlag = false;
		/**
		 * checkSecSymbol sets foreign and deb_gov from the security type. checkPrice recomputes
		 * oddlot, bigforeign and main_lot, which choose the board letter and the price rule that
		 * applies.
		 */
		private boolean foreign = false;
		private boolean deb_gov = false;
		private boolean oddlot = false;
		private boolean bigforeign = false;
		private boolean main_lot = false;
		/**
		 * Decide which message a confirmed deal becomes: finish_1firm leads to OFt, finish_2firm
		 * to OGt. The trader-ID step sets finish_2firm, and clearToInit and the RTr reset paths
		 * clear both.
		 */
		private boolean finish_1firm = false;
		private boolean finish_2firm = false;
		/**
		 * Exclusive upper bound: checkPrice rejects any price at or above 1000000 with OVER_PRICE.
		 */
		private static final int MAX_PUTT_PRICE = 1000000;
		
		/**
		 * Current step, 0 to 5, used as an index into putPoint. keyPressed moves it, and
		 * getComputeTab resyncs it to the grid cell that is actually selected.
		 */
		private int TabIndex = 0;		
		private static final int NUMPOINT = 7;
		/**
		 * Maps each step to its grid and cell. initGridIndex fills slots 0 to 5 of the seven
		 * allowed by NUMPOINT.
		 */
		private PutthroughPoint[] putPoint = new PutthroughPoint[NUMPOINT];
		/**
		 * Grid and cell the user just left, captured by setActiveGrid. calPosition turns them into
		 * the step whose check cellSelected and confirmApprove_KeyPressed run.
		 */
		private ScsGrid OldGrid = null;
		private Point OldPoint = null;
		/**
		 * Grid whose last field opened the confirm stage. doCancel returns the selection there and
		 * does nothing while this is null.
		 */
		private ScsGrid confirmAt = null;
		/**
		 * Results of the last successful volume and price checks. The generate methods send
		 * putPrice and putVolume, so both must be current before a deal is confirmed.
		 */
		private double putPrice;
		private double putVolume;
		private double putValue;
		/**
		 * Big-lot thresholds, read again from order control on every checkPrice call;
		 * checkSellTrusteeID reuses whatever values were read last.
		 */
		private double min_val; //minimum big lot.
		private double min_vol; //minimum big lot.
		private double max_vol; //maximun big lot.
		
		private Button ivjcancelBtn = null;
		private Button ivjcomfirmBtn = null;
		private Panel ivjconfirmPanel = null;
		private Label ivjLabel1 = null;
		/**
		 * One handler for the confirm and cancel buttons, the YES/NO prompt and the settlement
		 * field; initConnections wires it up.
		 */
		IvjEventHandler ivjEventHandler = new IvjEventHandler();
		private boolean changeText = false;		
		private Label ivjLabel2 = null;

		/**
		 * Passed unchanged into OFt and OGt.
		 */
		public char serviceType = 'D'; // for generate Service Type
		/**
		 * Header style from the WindowStyle property. It stays -1 by default, and
		 * initScreenVariable applies it only when it is positive.
		 */
		private int winStyle = -1;

  		private ScsGrid	ivjbuyHeadGrid = null;
  		private ScsGrid	ivjsellHeadGrid = null;
  		private ScsGrid ivjbuyDetailEntryGrid = null;
		private ScsGrid ivjclientLabelGrid = null;
		private ScsGrid ivjforeignLabel1Grid = null;
		private ScsGrid ivjforeignLabelGrid = null;
		private ScsGrid ivjmutualLabel1Grid = null;
		private ScsGrid ivjmutualLabelGrid = null;
		private ScsGrid ivjportLabel1Grid = null;
		private ScsGrid ivjportLabelGrid = null;
		private ScsGrid ivjsellDetailEntryGrid = null;
		
		private ScsGrid	ivjclientLabel1Grid = null;
		private ScsGrid	ivjgeneralHeaderGrid = null;
		/**
		 * Customer type of the trader's current view user, copied at the account step.
		 */
		private char sellCustType;
		private char buyCustType;
		
		/**
		 * Symbol being validated. It is set before checkMarketStatus, which reads only this field,
		 * and checkSecSymbol rewrites it after hot-key lookup.
		 */
		private String tempSecSymbol = null;  // use with setting and retrieving security symbol
		
		// variable for confirmApprove
		private int responseCode;
		private YesNoPanel ivjconfirmApprove = null;
		/**
		 * A value of "Y" in any case preselects Yes (choice index 0) on every YES/NO prompt; any
		 * other value preselects No (index 1). The prompt code calls equalsIgnoreCase on it, so it
		 * must be non-null; manageParameters defaults it to "N".
		 */
		private String defaultConfirm;
		
		/**
		 * Value of the PUTTHROUGH_CREDIT order control. A value of "Y" sends an ATr credit request
		 * on confirm instead of sending the deal at once.
		 */
		private String checkPutthroughCredit;  // check put through credit
		
		/**
		 * Call-market flag of the current security, from checkSecSymbol. With it set, checkVolume
		 * marks any volume below the board lot as odd lot, whatever the security type.
		 */
		private boolean callmarket = false;

  		private Label ivjsellCTLabel = null;
  		private Label ivjsellCTResLabel = null;
  		private Label ivjbuyCTLabel = null;
  		private Label ivjbuyCTResLabel = null;

  		/**
  		 * Last formatted account from checkAccount or checkAccountKeyOrderZone.
  		 */
  		private String account = null;
  		
  		private ScsGrid ivjFloorCeilingGrid = null;
  		private boolean ShowSettlementDate = false;
  		private boolean setTraderIdActive = false;
  		/**
  		 * Latest capital value from a CapitalUnit message. The value-percent check compares
  		 * aVolume with a share of it.
  		 */
  		private double capitalValue;

	/**
	 * Routes events by comparing each event's source with each component, then calls the matching
	 * connEtoC wrapper or settlementText_KeyPressed.
	 */
	class IvjEventHandler implements ActionListener, KeyListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == AOrderEntryPutthroughHalfPanel.this.getcomfirmBtn())
				connEtoC1(e);
			if (e.getSource() == AOrderEntryPutthroughHalfPanel.this.getcancelBtn())
				connEtoC2(e);
		}
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AOrderEntryPutthroughHalfPanel.this.getcancelBtn())
				connEtoC3(e);
			if (e.getSource() == AOrderEntryPutthroughHalfPanel.this.getcomfirmBtn())
				connEtoC4(e);
			if (e.getSource() == AOrderEntryPutthroughHalfPanel.this.getconfirmApprove())
				connEtoC5(e);
			if (e.getSource() == AOrderEntryPutthroughHalfPanel.this.getSettlementText())
				settlementText_KeyPressed(e);
		}
		public void keyReleased(KeyEvent e) {}
		public void keyTyped(KeyEvent e) {}
	}

  		/**
  		 * checkbiglot and checkCapital record which warning prompts were already raised for the
  		 * current price, so confirmApprove_KeyPressed asks each one at most once per pass.
  		 */
  		private boolean checkbiglot = false;
  		/**
  		 * Volume as parsed by checkVolume. The board-lot multiple check and the capital-percent
  		 * checks use it.
  		 */
  		private long aVolume;
  		private boolean checkCapital = false;
  		public 	String secSymbol = null;
  		private boolean checkKeyOrdZonePT = false;
	  	/**
	  	 * Side codes. side decides which panel is the own side, and the Side property overrides it
	  	 * in manageParameters.
	  	 */
	  	private final char SELL = 'S';
	  	private final char BUY  = 'B';
	  	private char side = SELL;

	  	/**
	  	 * Own-side full grid (grid1) and counterparty grid (grid2), assigned by initGridIndex
	  	 * according to side. Most checks and message builders read through these instead of the
	  	 * sell and buy getters.
	  	 */
	  	private ScsGrid grid1 = null;
	  	private ScsGrid grid2 = null;
	  	
	  	/**
	  	 * CT result labels for the own side and the counterparty. label1 shows the customer type
	  	 * after the account step.
	  	 */
	  	private Label label1 = null;
	  	private Label label2 = null;
		/**
		 * Overlay arrays that match grid1 and grid2; doCancel focuses editors from entryOverlay2.
		 */
		private ScsPutthroughOverlayText[] entryOverlay1  = null;
		private ScsPutthroughOverlayText[] entryOverlay2 = null;
		
	  	/**
	  	 * Optional settlement-day field, shown between the last step and the confirm buttons when
	  	 * ShowSettlementDate is true.
	  	 */
	  	private Label settlementLabel = null;
	  	private TextList settlementText = null;
	  	/**
	  	 * Defaults used until manageParameters reads DefaultSetlementDate and ListSettlement.
	  	 */
	  	private String defaultSettlementDate = "2";
  		private String listSettlement = "1,2,3";
  		/**
  		 * Percent bands around the close price that checkPrice applies to big-lot and foreign
  		 * deals. initScreenVariable replaces them with order-control values when those are
  		 * present.
  		 */
  		private double pbiglot=30.0;
  		private double pforeign=60.0;
	  	
		/**
		 * Builds the components only. putPoint entries, grid1, grid2 and the side-specific layout
		 * stay unset until initScreenVariable runs, so entry must not start before that.
		 */
		public AOrderEntryPutthroughHalfPanel() {
			initialize();
		}
		/**
		 * Maps negative error codes to array indexes: -8 becomes 8, and non-negative values pass
		 * through unchanged.
		 */
		private int absolute(int errCode){
			return errCode >= 0 ? errCode : errCode*-1;
		}
		/**
		 * Turns a grid and cell into a step number. In the general grid the column is the step, so
		 * PRICE in column 2 gives 2. In grid1, column 2 gives 3 and column 5 gives 3 plus the row,
		 * so TRUSTEEID at (1,5) gives 4; other grid1 columns return -1, which matches no case. In
		 * grid2, column 2 gives 5.
		 */
		public int calPosition(ScsGrid grid , Point point){
			int pos = 0;
			if(grid.equals(getgeneralEntryGrid())){
				pos = point.y;
			} else if(grid.equals(grid1)){
				if(point.y==BROKERID.y)
					pos = 3; // broker id
				else if(point.y==5){
					pos = 3+point.x;
				}
				else 
					return -1;
			} else if(grid.equals(grid2)){
				int i=0;
				if(point.y==BROKERID.y)
					pos = 5; // broker id
			}
			
			// Any other grid, or a grid2 cell outside column 2, falls through with 0, which is the
			// symbol step.
			return pos;
		}
		/**
		 * Leaves the confirm stage and reopens the grids at the last field. It selects TRADERID of
		 * confirmAt when TabIndex is 5, otherwise TRUSTEEID, then focuses the matching editor in
		 * entryOverlay2. Entered values are kept.
		 */
		private void doCancel(){
			  try{
			  		//set cellenable to proper cell and stop any event
			  		if(confirmAt==null)return;
			  		
			  		// When called from the cancel button, notFlag is still true from
			  		// showSettlement, so cellSelected ignores this move; settlementText_KeyPressed
			  		// clears notFlag before calling here.
			  		if(getTabIndex()==5)
			  			setSelectedCell(confirmAt,TRADERID);
			  		else setSelectedCell(confirmAt,TRUSTEEID);
			  		
			  					  			
			  		notFlag = false;

			  		
			  		getMessagePanel().setVisible(true);
					getconfirmPanel().setVisible(false);
					
					// showSettlement disabled the grids, so they are enabled again before the
					// focus requests below.
					setGridEnabled(true);
					confirmAt.requestFocus();
					
					if(getTabIndex()==5)
						entryOverlay2[2].requestFocus();
					else entryOverlay2[5].requestFocus();
					
					
		  		}
		  		catch(Exception e){
		  			// Any failure is logged, and the panel stays in whatever state it had reached.
		  			IFisSystem.println("AOrderEntryPutthroughPanel Exception : doCancel") ;
					IFisSystem.println(e);
		  		}
		}
	 /**
	  * cancelBtn_ActionPerformed
	  * 
	  * @param actionEvent java.awt.event.ActionEvent <BR>
	  */
	public void cancelBtn_ActionPerformed(ActionEvent actionEvent) {
 		// Mouse cancel hides the confirm panel and, with no settlement field, returns to the
 		// grids through doCancel. Unlike Enter on the button, it keeps the entered fields.
 		getconfirmPanel().setVisible(false);
 		if(isShowSettlementDate())
 			getSettlementText().requestFocus();
 		else doCancel();
		
		return;
	}
 
	/**
	 * Keyboard cancel. Enter goes back to the settlement field when it is shown, and otherwise
	 * clears the deal; Left moves focus to the Confirm button.
	 */
	public void cancelBtn_KeyPressed (KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
	 		
			getconfirmPanel().setVisible(false);
			
			if(isShowSettlementDate())
				getSettlementText().requestFocus();
 			else {
 			
				getgeneralEntryGrid().requestFocus();
	 			// clearToInit clears the entry fields, selects the symbol cell and refills broker
	 			// and trader IDs. The line after next then selects the cell of whatever step
	 			// TabIndex still points at.
	 			clearToInit();
				setSelectedCell(SE_SECSYMBOL);
				getgeneralEntryGrid().setCellSelection( true );
				putPoint[TabIndex].getSelectedGrid().setSelectedCell(putPoint[TabIndex].getSelectedPoint().x ,putPoint[TabIndex].getSelectedPoint().y);
				
	 		}
 		} else if(keyEvent.getKeyCode() == KeyEvent.VK_LEFT){
 			getcomfirmBtn().requestFocus();
 		}
		
		return;
	}
  
		public void cellChanged(CellEvent evt) {}
		/**
		 * Core of the entry flow, run on every selection change in the listened grids. It records
		 * the field just left through setActiveGrid and loads the new cell's text into its editor.
		 * It then skips (notFlag, doFlag), steps back (upFlag), or runs the left field's check and
		 * moves on. A failed check puts the selection back on that field.
		 */
		public void cellSelected(CellEvent evt) {
			// Blank order-control values count as 0, which turns the matching percent check off. A
			// non-numeric value throws here before anything else runs.
			int biglotpercentlimit = Integer.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT"))?"0":OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT")).intValue();
			int valuepercentlimit = Integer.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT"))?"0":OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT")).intValue();
			if(notFlag){
				return;
			}
			else {
				// Must run before calPosition below, because it sets OldGrid and OldPoint to the
				// field being left and parks the other grids.
				setActiveGrid((ScsGrid)evt.getSource(), evt); // for lost cellselected
				setOverlayText(evt);
				// A move made by setSelectedCell(int) is not the user leaving a field, so it is
				// used up here once without validation.
				if(!doFlag){
					if(!upFlag){
						int position = calPosition(OldGrid,OldPoint);
						
						switch(position){
							case SE_SECSYMBOL:{
								// Symbol step: look up a hot key, check market status and the
								// security, then load the detail view, price decimals and
								// floor/ceiling. On success the selection stays where keyPressed
								// moved it.
								String secSym = getGridCell(getgeneralEntryGrid(),SECSYMBOL);
								if(secSym == null)return;
								secSym = secSym.trim();
								
								String hk = OrderControlFunction.findInHotKey(secSym,1);
								if(hk != null)
									secSym = hk;
									
								tempSecSymbol = secSym;
								// checkMarketStatus reads tempSecSymbol rather than an argument,
								// so the field is set just before this call.
								if(checkMarketStatus() && checkSecSymbol(secSym)) {
									setGridCell(getgeneralEntryGrid(),SECSYMBOL, secSym);
									// The symbol is written twice: as typed, for the detail
									// update, and then upper-cased for display.
									getSecPutthroughDetail1().update(secSym);
									setGridCell(getgeneralEntryGrid(),SECSYMBOL, secSym.toUpperCase());
									// The price editor's decimals follow the security's putthrough
									// price precision. TTF/TDR symbols are looked up through their
									// normal stock.
									Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSym));
									generalEntryOverlay[SE_PRICE].setDeInPrice(sec.getPtdDecInPrice());
								   
								   	// A new symbol starts a fresh cycle for the big-lot warning
								   	// prompts.
								   	setCheckbiglot(false);
								   	setSecSymbol(secSym);
									// Requests security information (ARG) for the normal stock of
									// the entered symbol.
									changeMessage(0,generateARG());
									// shown once the security is updated; otherwise updateBsctSometimes fills them
									if (sec.isUpdated()) {
										// Floor and ceiling use getDecInPrice for their decimals,
										// not the putthrough precision used for the editor.
										getFloorCeilingGrid().setGridCell(0 , 1 , KnFormat.getDouble(sec.getFloor(),sec.getDecInPrice()));
										getFloorCeilingGrid().setGridCell(0 , 3 , KnFormat.getDouble(sec.getCeiling(),sec.getDecInPrice()));
									}
									
								} else {
									setSelectedCell(SE_SECSYMBOL);
									return;
								}
							}break;
							case SE_VOLUME:{
								// Volume step. checkVolume also sets aVolume, putVolume and
								// oddlot, and a failure keeps the user on the volume cell.
								if(!checkVolume(getGridCell(getgeneralEntryGrid(),VOLUME)))
									{
									setSelectedCell(SE_VOLUME);
									return;
								}
								
							}break;
							case SE_PRICE:{
								// Price step, with three checks in turn: checkPrice (limits,
								// board, value, price band), then the big-lot percent limit, then
								// the capital percent limit. A band breach or a limit hit raises
								// the YES/NO prompt and waits; confirmApprove_KeyPressed handles
								// the answer.
								if(!checkPrice(getGridCell(getgeneralEntryGrid(),PRICE))){
									setSelectedCell(SE_PRICE);
									// checkPrice makes the prompt visible when the price leaves
									// the pbiglot or pforeign band around the close price. In that
									// case the prompt's text and default choice are filled in
									// here.
									if(getconfirmApprove().isVisible()) {
										setSelectedCell(SE_PRICE);
										getgeneralEntryGrid().setCellSelection(false);
										getMessagePanel().setVisible(false);
										getconfirmPanel().setVisible(false);
										if(bigforeign){
											// bigforeign, set by checkPrice for this same price,
											// decides which band the text names.
											getconfirmApprove().setDisplayedText("PT Biglot Price is out of "+ pbiglot +"% of Close Price, Please inform SET. Confirm Y/N :");
										}
										else
											getconfirmApprove().setDisplayedText("PT Foreign Price is out of "+ pforeign +"% of Close Price, Please inform SET. Confirm Y/N :");
											
										int index = 1;
										if(getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
											index = 0;
										getconfirmApprove().setSelectedChoiceIndex(index);
										
										getconfirmApprove().setEnabled(true);
										getconfirmApprove().requestFocus();
										// The wider 550 size fits the longer band text;
										// confirmApprove_KeyPressed sets the size back to 310 when
										// the prompt closes.
										getconfirmApprove().setSize(550,24);
									}
									return;
							
								}else if( biglotpercentlimit != 0 && SecurityFunction.checkBiglotPercentLimit(Double.valueOf(getGridCell(getgeneralEntryGrid(),PRICE)).doubleValue(),getGridCell(getgeneralEntryGrid(),SECSYMBOL)) == OrderErrorMsg.OSS_PERCENT_LIMIT){					
									setSelectedCell(SE_PRICE);
									getgeneralEntryGrid().setCellSelection( false );
									getMessagePanel().setVisible(false);
									getconfirmPanel().setVisible(false);
									getconfirmApprove().setDisplayedText("Price out of " + biglotpercentlimit + "% of Close Price, Please inform SET. Confirm Y/N :");
									getconfirmApprove().setVisible(true);
									getconfirmApprove().setEnabled(true);
									int index =1;
									if(getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
										index =0;
									getconfirmApprove().setSelectedChoiceIndex(index);
									getconfirmApprove().requestFocus();
									getconfirmApprove().setSize(510,24);
									
									setCheckbiglot(true);
								return;
							}else if(valuepercentlimit != 0){
								// The capital check compares volume, not value, with a share of
								// capitalValue. With capital 2,000,000 and a limit of 5, maxlimit
								// is 100,000.0, so 150,000 shares raise the prompt and 80,000
								// pass.
								double maxlimit = getCapitalValue() * (valuepercentlimit / 100.0);
								if(getAVolume() > maxlimit){
									setSelectedCell(SE_PRICE);
									setCheckbiglot(false);
									getgeneralEntryGrid().setCellSelection( false );
									getMessagePanel().setVisible(false);
									getconfirmPanel().setVisible(false);
									getconfirmApprove().setDisplayedText("Volume out of " + valuepercentlimit + "% of Capital, Please inform SET. Confirm Y/N :");
									getconfirmApprove().setVisible(true);
									getconfirmApprove().setEnabled(true);
									int index =1;
									if(getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
										index =0;
									getconfirmApprove().setSelectedChoiceIndex(index);
									getconfirmApprove().requestFocus();
									getconfirmApprove().setSize(510,24);

									// Both flags are set, so a Yes answer ends the chain instead
									// of asking either check again.
									setCheckbiglot(true);
									setCheckCapital(true);
									return;
								}
							}
							// All price checks passed, so the selection moves straight to the own
							// account.
							setSelectedCell(SE_ACCOUNTID_1);
							
						}break;
						case SE_ACCOUNTID_1:{
							// Account step. left=true skips the TTF customer-type test inside
							// checkAccount. On success, ACCOUNTTYPE and the CT label are filled
							// from the trader's current view user.
							if(!checkAccount(grid1 ,true)){
								setSelectedCell(SE_ACCOUNTID_1);
								return;
							} else {
								// set account type
								TraderUser user = (TraderUser)getScreen().getApplet().getMsgM().getCurrentUser();
								char pc = user.getViewUser().getAccType();
								sellCustType = user.getViewUser().getCustType();
								setGridCell(grid1,ACCOUNTTYPE,String.valueOf(pc));
								// set customer type
								label1.setText(sellCustType+"");
							}
							setSelectedCell(SE_TRUSTEEID_1);
						}break;
						case SE_TRUSTEEID_1:{
							// Trustee step, checked for this panel's side with left=true, which
							// writes any TTF or NVDR form of the symbol back to the general grid.
							// The counterparty trader ID is then cleared so the last step starts
							// empty.
							if(!checkTrusteeID(getSide(),getGridCell(grid1,TRUSTEEID),true)){
								setSelectedCell(SE_TRUSTEEID_1);
								return;
							}
							setGridCell(grid2,TRADERID,"");
							setSelectedCell(SE_TRADERID_2);
						}break;
						case SE_TRADERID_2:{
							// Last step: any non-blank SET trader ID marks a two-firm deal and
							// opens the settlement or confirm stage.
							int result = checkSetTraderId(getGridCell(grid2,TRADERID));
							if(result==0){
								setSelectedCell(SE_TRADERID_2);
								return;
							}
							else {
								finish_2firm = true;
								showSettlement(grid2 , SE_TRADERID_2);
							}
						}break;
						}
					}else{
						// Backward move: upFlag is used up, and the selection goes to the step
						// before the one just left, with no check. Steps 0 to 2 have no case here,
						// so the selection stays where the key put it.
						upFlag = false; // reset back upFlag
						int position = calPosition(OldGrid,OldPoint);
						switch(position){
							case SE_ACCOUNTID_1:{
								setSelectedCell(SE_PRICE);
							}break;
							case SE_TRUSTEEID_1:{
								setSelectedCell(SE_ACCOUNTID_1);
							}break;
							case SE_TRADERID_2:{
								setSelectedCell(grid1,TRUSTEEID);
							}break;
						}
					}
				}else{ 
					// Clears the one-shot flag, so the next user move is validated again.
					doFlag = false;
					return;
				}
			}
		}
		
	/**
	 * Validates and formats the account entered in the given grid.
	 * @return <B>false</B> if the account is blank or invalid.</P>
	 */
	private boolean checkAccount(ScsGrid grid , boolean left){
	  	// Rejects a blank account, then looks up an account hot key or pads the number and writes
	  	// the formatted value back to the grid. It checks the account with the screen only when it
	  	// differs from the view user's account. The TTF customer-type test runs only when left is
	  	// false.
	  	String acc = getGridCell(grid,ACCOUNTID);
	  	if(StringUtils.blank(acc)){
	  		setErrorMessage("Please enter account");
	  		return false;
	  	}
		acc = acc.trim();
		   
	  	// format acc
	  	String hk = OrderControlFunction.findInHotKey(acc,2);
		if(hk != null)
			acc = hk;
		else 
			acc = OrderControlFunction.accountPadding(acc); // else call padding
		
		account = acc.trim();
		setGridCell(grid,ACCOUNTID,account); //set new account format to gui
		TraderUser user = (TraderUser)getScreen().getApplet().getMsgM().getCurrentUser();
		User viewUser = user.getViewUser();
		String viewAccount = "";
		if(viewUser != null)
			viewAccount = viewUser.getAccID();
		if(!account.equals(viewAccount)) {
			((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
			if(!((BaseOrderScreen)getScreen()).checkValidAccount( acc )){
				setErrorMessage( INVALID_ACCOUNT );
				return false;
			}
		}
		
		// TTF rule: on the sell side with trustee 1, the view user's customer type must be 'O' or
		// 'F', otherwise TTF_CUSTTYPE.
		if(!left && getSide()== 'S' && getGridCell(getsellGeneralEntry(),TRUSTEEID).trim().equalsIgnoreCase("1") && ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType()!= 'O' && ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType()!= 'F' ){
			setErrorMessage(TTF_CUSTTYPE);
			return false;
	  	}

	  	setErrorMessage(null);
	  	return true;
  	}
	
	/**
	 * Validates the account and checks it against the user's key order zone.
	 * @return <B>false</B> if account can't pass Branch , Group,Port</P>
	 */
	private boolean checkAccountKeyOrderZone(String acc){
	  	// Formats the account like checkAccount but does not write it to the grid. It then checks
	  	// the trader's key order zone against the view user: 'B' needs the same branch unless the
	  	// trader's branch is 0, 'G' the same group, and 'P' customer type 'P'. Any other zone code
	  	// passes.
	  	if(StringUtils.blank(acc)){
	  		setErrorMessage("Please enter account");
	  		return false;
	  	}

		acc = acc.trim();

	  	// format acc
	  	String hk = OrderControlFunction.findInHotKey(acc,2);
		if(hk != null)
			acc = hk;
		else
			acc = OrderControlFunction.accountPadding(acc); // else call padding
		
		account = acc.trim();
		TraderUser user = (TraderUser)getScreen().getApplet().getMsgM().getCurrentUser();
		User viewUser = user.getViewUser();
		String viewAccount = "";
		if(viewUser != null)
			viewAccount = viewUser.getAccID();
		if(!account.equals(viewAccount)) {
			((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
			if(!((BaseOrderScreen)getScreen()).checkValidAccount( acc )){
				setErrorMessage( INVALID_ACCOUNT );
				return false;
			} //validate account
			// check input account for TTF/TDR if put sell then must be ORG/FNN
		if(getGridCell(getsellGeneralEntry(),TRUSTEEID).trim().equalsIgnoreCase("1") && ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType()!= 'O' && ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType()!= 'F' ){
			setErrorMessage(TTF_CUSTTYPE);
			return false;
		  	}
			
		}
		
			User view_user = user.getViewUser();
			if(view_user != null){
				switch (user.getKeyOrderZone()) {
				case 'B' : {
					if(user.getBranchID() != view_user.getBranchID() && user.getBranchID()!=0){
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_BRANCH));
						return false;
					}
				}break;
				case 'G' : {
					if(user.getGroupID() != view_user.getGroupID()){
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_GROUP));
						return false;
					}
				}break;
				case 'P' : {
					if(view_user.getCustType() != 'P'){
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_PORT));
						return false;
					}
				}break;
			};
		}

	  	setErrorMessage(null);
	  	return true;
  	}
	/**
	 * Returns 1 for any non-blank ID, and 0 with a prompt for a blank one; nothing else about the
	 * ID is checked here.
	 */
	private int checkSetTraderId(String setid){
		if(StringUtils.blank(setid)){
			setErrorMessage("Please enter SET TRADER ID");
			return 0;
		}else{
			return 1;
		}
	}
	/**
	 * checkBrkNumber
	 * brokerNo String INPUT
	 * brokerNo int MUST BE MORE THEN 0
	 * @param brokerNo_s java.lang.String<br></P>
	 * @return <B>0</B> if brokerNo is invalid, <B>1</B> if it is the own broker, <B>2</B> otherwise.</P>
	 */
	private int checkBrkNumber(String brokerNo_s){
		// Checks a contra broker. A value containing letters is compared as text with grid1's
		// broker. A numeric value must be positive; it is zero-padded to four digits into grid2
		// and compared as a number. A match copies grid1's trader ID into grid2 and returns 1, a
		// mismatch returns 2, and any parse or padding failure returns 0 with INVALID_BROKERNO.
		if (brokerNo_s.trim().length() == 0) return 0;
		try {
			boolean isLetter = false;
			for (int i = 0; i < brokerNo_s.length(); i++)
				if (Character.isLetter(brokerNo_s.charAt(i))) isLetter = true;
			String traderId = getGridCell(grid1,TRADERID); 
			
			if (isLetter){
				String brokerid1 = getGridCell(grid1,BROKERID);
				if (brokerid1.equalsIgnoreCase(brokerNo_s)){
					setGridCell(grid2 ,TRADERID,traderId);
					setErrorMessage(null);
					return 1;
				}else{
					setErrorMessage(null);
					return 2;
				}
			}else{ 	
				int brokerNo = Integer.parseInt(brokerNo_s);
				if (brokerNo <= 0) throw new Exception();
				int s_brkNo =  Integer.parseInt(getGridCell(grid1,BROKERID));
				String temp = "0000";
				// Left-pads to four digits: "12" gives "0000".substring(2) + "12" = "0012". More
				// than four characters makes substring throw, and the catch reports an invalid
				// broker.
				String brkstring = temp.substring((brokerNo_s+"").length()) + brokerNo_s;
				setGridCell(grid2 ,BROKERID,brkstring);
				if(s_brkNo == brokerNo){
					setGridCell(grid2 ,TRADERID,traderId);
					setErrorMessage(null);
					return 1;
				}else {
					setErrorMessage(null);
					return 2;
				}
				
			}
		} catch (Exception e) {
			setErrorMessage(INVALID_BROKERNO);
			return 0;
		} 
	}
	/**
	 * Opposite side code: 'S' gives 'B', and any other value gives 'S'.
	 */
	private char convertSide(char side){
		return side == SELL ? BUY : SELL;
	}
	
	/**
	 * Dispatches on side: 'S' goes to the sell rules and every other value to the buy rules.
	 */
	private boolean checkTrusteeID(char side , String flag,boolean left){
		switch(side){
			case SELL:return checkSellTrusteeID(flag,left);
			default : return checkBuyTrusteeID(flag,left);
		}
	}
	/**
	  * Check value of Buy Input.
	  * @param flag java.lang.String<br></P>
	  * @return <B>false</B> if have one of this 
	  * <BR>(1)value of Trustee ID is more than one charactor</BR>
	  * <BR>(1)value of Trustee ID(TTF or TDR) can't buy.</BR>
	  * <BR>(1)Get secsymbol by ttf tdr can't valid.</BR>
	  */
	private boolean checkBuyTrusteeID(String flag ,boolean left){
		// Buy-side trustee check. A flag longer than one character fails as "Invalid TrusteeID",
		// and with left false the sell/buy pairing is checked first. Flag 1 needs customer type
		// 'F' or 'O' and uses the TTF symbol. Flag 2 needs an allowed NVDR sector and uses the
		// NVDR symbol. With left true, the chosen symbol, or the normal stock when none applies,
		// is written to the general grid.
		try{
			
			// check trusteeID
			if(flag.length() > 1)
				throw new Exception();
			
			String secTtfTdr = "";
			String symbol = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(),SECSYMBOL));
			
			int ttfFlag = StringUtils.strToInt(flag);
			char custType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
			if(!left && !checkValidTrustee())return false;
			
			if(ttfFlag==1){
				// get ttf symbol
				secTtfTdr = SecurityFunction.getSecSymbol(symbol,"1");
				if(custType != 'F' && custType != 'O'){
					setErrorMessage(TTF_CUSTTYPE);
					return false;
				}
			}
			
			// check stock status
			
			int chk = SecurityFunction.checkSecurityHalteFlag(flag,symbol,'B',false,false);
			if(chk != OrderErrorMsg.NO_ERR){
				setErrorMessage(OrderErrorMsg.getInstance().getMsg(chk));
				return false;
			}
			
			if(flag.equalsIgnoreCase("NVDR") || flag.equals("2")){
			int ch = SecurityFunction.checkNVDROrderSector(symbol);
						
				if(ch != OrderErrorMsg.NO_ERR){
					setErrorMessage(OrderErrorMsg.getInstance().getMsg(ch));
					return false;
				}	
			
				secTtfTdr = SecurityFunction.getSecSymbol(symbol,"2");
			
			}
			if(StringUtils.blank(secTtfTdr)) secTtfTdr = symbol;
			if(left){
				setGridCell(getgeneralEntryGrid(),SECSYMBOL, secTtfTdr);
			}
			}catch(Exception e){
				setErrorMessage("Invalid TrusteeID");
				return false;
			}		
		setErrorMessage(null);
		return true;
	}
	/**
	 * Accepts every cancel message; this panel adds no filtering.
	 */
	protected boolean checkCancelMessage(int requestNo, MessageBase message) {
		return true;
	}
	/**
	 * Looks up tempSecSymbol through its normal stock and reports an unknown security as
	 * INVALID_SECURITY. The market counts as open when isOpen() is true or the status code is 'A'
	 * or 'C'.
	 */
	private boolean checkMarketStatus() {
		String secSym = tempSecSymbol;
  		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSym));
  		if(sec == null){
  			setErrorMessage(INVALID_SECURITY);
  			return false;
  		}
  		MarketStatus mk = sec.getMkstatus();
  		char sccode	= mk.getScCode();
  		System.out.println("pt : "+sccode);
  		if(mk.isOpen() || sccode=='A' || sccode=='C'){ // success
  			// continue
  		} else {
  			setErrorMessage(MARKET_NOT_OPEN);
  			return false;
  		}
  		return true;
  	}
	/**
	 * checkPrice
	 * price flag for price input
	 * <BR>(1)Price of order exceed maximum.</BR>
	 * <BR>(1)Price of order out of floor-ceiling.</BR>
	 * @param s_price java.lang.String<br></P>
	 * @return <B>false</B> if have one of this .</P>
	 */
	private boolean checkPrice(String s_price) {

		try {
			
			// Price check. It removes commas and requires 0 < price < MAX_PUTT_PRICE. It also
			// needs a volume already entered and all three BIG_* order controls, and otherwise
			// returns false without a new message. It then classifies the deal, writes board and
			// value, and applies the price band or the board-lot rule.
			String price_str = getVolString(s_price);
			
		 	double price = Double.valueOf(price_str).doubleValue();
		 	if(price <= 0){
		 		setErrorMessage("Price Must Exceed ZERO"); 
		 		return false;
		 	} else if(price >= MAX_PUTT_PRICE){
				setErrorMessage(OVER_PRICE);
				return false;
			}
			
			// cal value of deal
			if(getGridCell(getgeneralEntryGrid(),VOLUME)==null || getGridCell(getgeneralEntryGrid(),VOLUME).equalsIgnoreCase("")){
				return false;
			}
			double totalValue = 0;
			// Uses the volume stored by checkVolume, not the cell text.
			double volume = getPutVolume();
			
			String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(),SECSYMBOL));
			Securities sec =SecuritiesTable.getSecBySymbol(normalSec);
			
			totalValue = price * volume;
			
			if(OrderControlTable.getOrderControl("BIG_MIN_VAL") == null ||OrderControlTable.getOrderControl("BIG_MIN_VOL") == null ||OrderControlTable.getOrderControl("BIG_MAX_VOL") == null) 
				return false;
			
			min_val = Double.valueOf(OrderControlTable.getOrderControl("BIG_MIN_VAL")).doubleValue();
			min_vol = Double.valueOf(OrderControlTable.getOrderControl("BIG_MIN_VOL")).doubleValue();
			max_vol = Double.valueOf(OrderControlTable.getOrderControl("BIG_MAX_VOL")).doubleValue();
			
			
			// The classification is recomputed from scratch for every price.
			oddlot=false;
			bigforeign = false;
			main_lot=false;
			//setting bordlot
			if(deb_gov && totalValue<min_val && volume<min_vol){
				oddlot=true;
			}
			//end of setting boardLot
			
			//process newboard
			if(oddlot){
				if(deb_gov || (price >= sec.getFloor() && price <= sec.getCeiling())){}
					else {
						setErrorMessage(FLOOR_CEILING); //Price out of Floor-Ceiling range 
				 		return false;
					}
			}	
			else if(volume<=max_vol){
						
						// Up to max_vol, a deal that reaches either minimum is big lot
						// (bigforeign). Below both, a non-foreign type needs scCode 'C' and
						// becomes main board, and a foreign type stays on the foreign board.
						// Example with the figures above: 20,000 at 60 (value 1,200,000) is big
						// lot. Above max_vol neither flag is set.
						if(totalValue >= min_val || volume >= min_vol){
							bigforeign = true;
						}
						else if(!foreign){
							char sccode = sec.getMkstatus().getScCode();
							if(sccode != 'C'){
								setErrorMessage(NOT_MAIN); //Main board not allow.
					 			return false;
							}
							main_lot = true;
						}
						
			}
			//end of process newboard
			
			if(oddlot)setGridCell(getgeneralEntryGrid(),BOARD, "O");
			else if( foreign && !bigforeign)setGridCell(getgeneralEntryGrid(),BOARD, "F"); //foreign
			else if(main_lot)setGridCell(getgeneralEntryGrid(),BOARD, "M");
			else setGridCell(getgeneralEntryGrid(),BOARD, "B"); //bigforeign
			// The board cell above reads O for odd lot, F for a foreign deal that is not big lot,
			// M for main board and B for every other deal, including volumes over max_vol.
			setPutPrice(price);
			setPutValue(totalValue);
			
			// Value is shown with no decimals.
			setGridCell(getgeneralEntryGrid(),VALUE,KnFormat.getDouble(totalValue,0));	

			double max = 0;
			double min=0;
			double limit = 0;
			
			// Price band is the local stock's close price plus or minus pbiglot percent for big
			// lot, or pforeign percent for other foreign deals. Close 10.00 with pbiglot 30 gives
			// a limit of 3.00 and a band of 7.00 to 13.00. A price of 13.50 makes the YES/NO
			// prompt visible and returns false, so cellSelected fills in its text.
			if(bigforeign){ // case BigLot PT
				String local = SecurityFunction.toNormalStock(normalSec);
				Securities localSec = SecuritiesTable.getSecBySymbol(local);
				double closeprice = localSec.getClosePrice();
 				limit = (closeprice*pbiglot)/100;
				max = closeprice+limit;
				min = closeprice-limit;
				if(price > max || price < min){
					getconfirmApprove().setVisible(true);
					return false;
				}
				
			}else if(foreign){// case PT foreign
				String local = SecurityFunction.toNormalStock(normalSec);
				Securities localSec = SecuritiesTable.getSecBySymbol(local);
				double closeprice = localSec.getClosePrice();
 				limit = (closeprice*pforeign)/100;
				max = closeprice + limit;
				min = closeprice - limit;
				if(price > max || price< min){
					getconfirmApprove().setVisible(true);
							return false;
				}
			}else if(main_lot){
					// A main-board volume must be a whole number of board lots: with a board lot
					// of 100, 250 units leaves 50 over and fails with INVALID_VOLUME.
					long vol = getAVolume();
					// volume must be a multiple of the board lot
					if (vol % sec.getBoardLot() != 0) {
						setErrorMessage(INVALID_VOLUME);
						return false;
					}
					
			}	
		}
		catch ( Exception e ) {
			// Any parse failure, or a lookup that throws, ends here as INVALID_PRICE.
			setErrorMessage(INVALID_PRICE);
			IFisSystem.println( e );
			return false;
		}
		setErrorMessage(null);
		return true;
	}
	/**
	 * Accepts every request message unchanged.
	 */
	protected boolean checkRequestMessage(int requestNo, MessageBase message) {
		return true;
	}
	/**
	 * checkSecSymbol
	 * The secSymbol for input
	 * <BR>(1)Invalid security</BR>
	 * <BR>(1)When security symbol not valid then show message invalid security.</BR>
	 * <BR>(1)When security was suspended. </BR>
	 * <BR>(1)Index option can not putthrough.</HR>
	 * @param symbol java.lang.String<br></P>
	 * @return <B>false</B> if have one of this.</P>
	 */
	private boolean checkSecSymbol(String symbol) {
		
		// check Hot key
		String hk = OrderControlFunction.findInHotKey(symbol,1);
		// Looks up the hot key again, so a symbol the caller already resolved passes through
		// unchanged unless it is itself a hot key.
		symbol = hk != null ? hk : symbol;
		
		
		// check common stock
		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
		Securities sec =SecuritiesTable.getSecBySymbol(normalSec);
		// Validity is tested on the symbol as entered, while status, suspension and type are read
		// from its normal stock.
		if(!SecurityFunction.isValidStock(symbol)) {
			setErrorMessage(INVALID_SECURITY);
			return false;
		}
		
		// A non-active status builds a message naming it through OrderErrorMsg.STOCK_STATUS; a
		// status code not listed below leaves the name null.
		if(sec != null && sec.getStatus() != 'A'){  // check status  A:Avtive, D:Delisted, I:Issused, S:Suspended
			
			String[] strArr = new String[1];
			switch(sec.getStatus()){
				case 'A':strArr[0] = "Active";
				break;
				case 'D':strArr[0] = "Delisted";
				break;
				case 'I':strArr[0] = "Issued";
				break;
				case 'S':strArr[0] = "Suspended";
				break;
			}
			String errMsg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.STOCK_STATUS,strArr);
			setErrorMessage(errMsg);
			return false;
		}
		
		// check SuspendFlag
		if(SecurityFunction.checkSuspendFlag(sec,false) != OrderErrorMsg.NO_ERR){  // if common check suspend 
			setErrorMessage(STOCK_SUSPEND);
			return false;
		}
		
		//check sectype not index option
		if(sec.getSecType() == 'O') {
			setErrorMessage(STOCK_INDEX_OPTION);
			return false;
		}
		String trusteeid="";
		 // A TDR-form symbol must pass the NVDR sector check and be of type S, P, W or R, and it
		 // implies trustee 2. A TTF-form symbol needs the same type rule and implies trustee 1.
		 // Other symbols leave the trustee blank.
		 if(SecurityFunction.isValidTDRsymbol(symbol)){
			
			int ch = SecurityFunction.checkNVDROrderSector(normalSec);
			if(ch != OrderErrorMsg.NO_ERR){
				setErrorMessage(OrderErrorMsg.getInstance().getMsg(ch));
				return false;
			}
			
			if(!checkValidSecType(symbol)){
				setErrorMessage(TTF_SECURTYPE);
				return false;
			}
			trusteeid="2";
		 }else if(SecurityFunction.isValidTTFsymbol(symbol)){
		 
		
			if(!checkValidSecType(symbol)){
				setErrorMessage(TTF_SECURTYPE);
				return false;
			}
			
		trusteeid="1";
		 }
		 
			// check stock status
			
			int chk = SecurityFunction.checkSecurityHalteFlag(trusteeid,normalSec,'S',false,false);
			// The halt check is made for the sell side with the implied trustee.
			if(chk != OrderErrorMsg.NO_ERR){
				setErrorMessage(OrderErrorMsg.getInstance().getMsg(chk));
				return false;
			}
		// Fills in the own side's trustee from the symbol form; the trustee step checks it later.
		setGridCell(grid1,TRUSTEEID, trusteeid);
		  		// Security types E, F, Y, H, Q, B, K, T and N set foreign. In checkPrice that
		  		// selects the F board and the pforeign band. In checkVolume, foreign types below
		  		// the board lot are neither rejected for SDC nor marked odd lot unless the
		  		// security is in call market.
		  		switch(sec.getSecType()){
  			case 'E':
  			case 'F':
			case 'Y':
			case 'H':
			case 'Q':
			case 'B':
			case 'K':
			case 'T':
			case 'N':{
				foreign = true;
				}break;
			default: {
				foreign = false;
			}
		}
	
		// Types C, J, G and D set deb_gov, which lets checkPrice treat a deal below both minimums
		// as odd lot.
		switch(sec.getSecType()){
			case 'C':
			case 'J':
			case 'G':
			case 'D':{
				deb_gov = true;
				}break;
			default: {
				deb_gov = false;
			}
		}
		
		// Stored for checkVolume's odd-lot rule; tempSecSymbol keeps the resolved symbol.
		callmarket = sec.isCallMarket();
		 tempSecSymbol = symbol;
		setErrorMessage(null);
		return true;
	}
	/**
	  * Check value of Sell Input.
	  * @param flag java.lang.String<br></P>
	  * @return <B>false</B> if have one of this 
	  * <BR>(1)value of Trustee ID is more than one charactor</BR>
	  * <BR>(1)value of Trustee ID(TTF or TDR) can't buy.</BR>
	  * <BR>(1)Get secsymbol by ttf tdr can't valid.</BR>
	  */
	private boolean checkSellTrusteeID(String flag , boolean left){
		// Sell-side trustee check. A flag over one character fails without a message. A blank flag
		// means a normal deal; it writes the normal stock when left is true and passes. Otherwise
		// the flag must parse as an integer, pass the halt and NVDR checks and meet the
		// customer-type rule for 1. The deal must also reach big-lot size unless the market is in
		// runoff, and the security must be of type S, P, W or R.
		try{
			// check trusteeID
			if(flag.length() > 1)
				return false;
			String symbol = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(),SECSYMBOL));
			Securities sec = SecuritiesTable.getSecBySymbol(symbol);
			if(flag != null && flag.trim().equalsIgnoreCase("")){
				setErrorMessage(null);
				if(left)setGridCell(getgeneralEntryGrid(),SECSYMBOL, symbol);
				return true;
			}
			
			
			if(!left && !checkValidTrustee())return false;
			
			
			// A non-numeric flag throws here and ends as "Invalid TrusteeID".
			int ttfFlag = Integer.parseInt(flag);
			String secTtfTdr = null;
			char custType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
			
			int chk = SecurityFunction.checkSecurityHalteFlag(flag,symbol,'S',false,false);
			if(chk != OrderErrorMsg.NO_ERR){
				setErrorMessage(OrderErrorMsg.getInstance().getMsg(chk));
				return false;
			}
			
			if(flag.equalsIgnoreCase("NVDR") || flag.equals("2")){
			int ch = SecurityFunction.checkNVDROrderSector(symbol);
						
				if(ch != OrderErrorMsg.NO_ERR){
					setErrorMessage(OrderErrorMsg.getInstance().getMsg(ch));
					return false;
				}	
			
			}
			// Flag 1 uses the TTF symbol, flag 2 the NVDR symbol, and any other integer the normal
			// stock.
			if(ttfFlag==1){
				// get ttf symbol
				secTtfTdr = SecurityFunction.getSecSymbol(symbol,"1");
				if(custType != 'F' && custType != 'O'){
					setErrorMessage(TTF_CUSTTYPE);
					return false;
				}
			}else if(ttfFlag==2){
				// get tdi symbol
				secTtfTdr = SecurityFunction.getSecSymbol(symbol,"2");
			}else
				secTtfTdr = symbol;
				
			if(left)
				setGridCell(getgeneralEntryGrid(),SECSYMBOL, secTtfTdr);
			
			// Uses putValue and putVolume with the thresholds from the last checkPrice. With
			// min_val 1,000,000 and min_vol 100,000, a deal of value 500,000 and 50,000 units
			// fails unless isRunoff() is true.
			if(getPutValue()<min_val && getPutVolume()<min_vol && !sec.getMkstatus().isRunoff()){
				setErrorMessage(TTF_PTDODDLOT);
				return false;
			}
			if(!checkValidSecType(symbol)){
				setErrorMessage(TTF_SECURTYPE);
				return false;
			}
				
			}
			catch(Exception e){
				setErrorMessage("Invalid TrusteeID");
				return false;
			}
		setErrorMessage(null);
		return true;
	}
	/**
	 * checkValidSecType
	 * put string of symbol for check except sec_type only "S" , "P" , "W" , "R"
	 *
	 * @param sec_s java.lang.String<br></P>
	 * @return <B>false</B> sec_type ONLY S , P , W , R</P>
	 */
	private boolean checkValidSecType(String sec_s){
		// Accepts only security types S, P, W and R, judged on the normal stock; an unknown symbol
		// fails.
		sec_s = SecurityFunction.TTF_TDR_ToNormalStock(sec_s);
		Securities sec = SecuritiesTable.getSecBySymbol(sec_s);
		if(sec==null)return false;
		char secType = sec.getSecType();
		if((secType!='S') && (secType!='P') && (secType!='W') && (secType!='R'))
				return false;
	
		return true;
	}
	/**
	 * check number of volume.
	 * condition 
 	 * <BR>(1)volume is more than 1. </BR>
 	 *
	 * @param s_vol java.lang.String<br></P>
	 * @return <B>false</B> if volume less than 1. </P>
	 */
	private boolean checkVolume(String s_vol){
			// Volume check: the text must be non-empty and, with commas removed, a positive long.
			// Below the board lot, the deal becomes odd lot in call market. Otherwise, for types
			// that are neither foreign nor deb_gov, it becomes odd lot unless the SDC flag is 'Y',
			// which rejects it. Depends on foreign, deb_gov and callmarket from the symbol step.
			oddlot = false;
			try{	
					if(s_vol.length()<=0){ // if the input is empty
						setErrorMessage("Please enter volume"); 
						return false;
					}
					String vol_str = getVolString(s_vol);
					// Text like "1,500" parses as 1500; "1.5", or a value beyond the long range,
					// throws and ends as INVALID_VOLUME.
					long volume = Long.parseLong(vol_str);
					if (volume <= 0)
						throw new Exception();
					String sec_s = SecurityFunction.TTF_TDR_ToNormalStock(getGridCell(getgeneralEntryGrid(),SECSYMBOL));
					Securities sec = SecuritiesTable.getSecBySymbol(sec_s);
					// Returns false with no message when the symbol has no security.
					if(sec==null)return false;
					
					if(volume <sec.getBoardLot() && callmarket){
						oddlot = true;
					}else if(volume <sec.getBoardLot() && !foreign && !deb_gov){
						if(sec.getSDC()=='Y'){
							setErrorMessage(SDC_STOCK); // if SDC make order in odd lot
							return false;
						}
						oddlot = true;
					}
					// Both stored copies are updated only when the check succeeds.
					setAVolume(volume);
					setPutVolume(volume);
				}
				catch(Exception e){
					setErrorMessage(INVALID_VOLUME);
					return false;
				}
			setErrorMessage(null);
			return true;
	}
	public void clear(){}
	/**
	 * Blanks every cell, including the label cells.
	 */
	public void clearGridCell(ScsGrid grid) {
		for(int row=0;row<grid.getNumberOfRows();row++) {
			for(int col=0;col<grid.getNumberOfColumns();col++) {
				grid.setGridCell(row,col,"");
			}
		}
	}
	/**
	 * Resets the deal: flags, prompt and panels go back to the entry state and the grids are
	 * enabled. The six step fields, board, value, both counterparty trader IDs, the CT labels, the
	 * detail view and floor/ceiling are cleared. It then refocuses the symbol cell, writes the
	 * stored secSymbol back and refills broker and trader IDs.
	 */
	public void clearToInit() {
			finish_1firm = false;
			finish_2firm = false;
		notFlag = false;
		getMessagePanel().setVisible(true);
		getconfirmPanel().setVisible(false);
		int index = 1;
		if(getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
			index = 0;
		getconfirmApprove().setSelectedChoiceIndex(index);
		getconfirmApprove().setVisible(false);
		getconfirmApprove().setEnabled(false);
		
		setGridEnabled(true);
		// Painting is held off while many cells change and turned back on afterwards, even if the
		// clearing throws.
		setRepaint(false);
		try{
			// Covers steps 0 to SE_TRADERID_2 only, and needs initGridIndex to have filled
			// putPoint.
			for(int i=0;i<=SE_TRADERID_2;i++){
				putPoint[i].getSelectedGrid().setGridCell(putPoint[i].getSelectedPoint().x , putPoint[i].getSelectedPoint().y,"");
			}
			setGridCell(getgeneralEntryGrid() , BOARD , "");
			setGridCell(getgeneralEntryGrid() , VALUE , "");
			setGridCell(getsellGeneralEntry2(),TRADERID,"");
			setGridCell(getbuyGeneralEntry2(),TRADERID,"");
			getsellCTResLabel().setText("");
			getbuyCTResLabel().setText("");
			getSecPutthroughDetail1().clear();
			getFloorCeilingGrid().setGridCell(0,1,""); //Floor
			getFloorCeilingGrid().setGridCell(0,3,""); // Ceiling
			setErrorMessage(null);
			
		}
		catch(Exception e){
			IFisSystem.println("Catch Exception in AOrderEntryPutthroughPanel : clearToInit") ;
		}
		setRepaint(true);
		
		getgeneralEntryGrid().requestFocus();
		getgeneralEntryGrid().setCellSelection( true );
		setSelectedCell(SE_SECSYMBOL);
		
		// Puts the last symbol set by setSecSymbol back in the symbol cell, so the symbol survives
		// a clear.
		setSecSymbol(getSecSymbol());
		setFirmNo(); 
	}
	/**
	 * Sends the confirmed deal. With credit checking on ("Y"), an ATr request goes out and the
	 * deal waits for the RTr reply in update. Otherwise the OFt or OGt message goes to
	 * changeMessage and the panel resets. With neither finish flag set, it shows an error and
	 * returns to the trustee cell of confirmAt.
	 */
	private void confirmSend(){
		notFlag = false;
		if(finish_1firm){
			if("Y".equalsIgnoreCase(getCheckPutthroughCredit())) {
				getScreen().addRequest( generateATr() );
			} else {
				changeMessage(0,generateOFt());
				finish_1firm = false;
				clearToInit();
				setSelectedCell(SE_SECSYMBOL);
			}
		}else{
			if(finish_2firm){
				if("Y".equalsIgnoreCase(getCheckPutthroughCredit())) {
					getScreen().addRequest( generateATr() );
				} else { 
					changeMessage(0,generateOGt());
					finish_2firm = false;
					clearToInit();
					setSelectedCell(SE_SECSYMBOL);
				}
			}else{
			
				getMessagePanel().setVisible(true);
				getconfirmPanel().setVisible(false);
				setErrorMessage("Error in process then can't send order");
				setSelectedCell(confirmAt,TRUSTEEID);
					setGridEnabled(true);
			}
		}
	}
 /**
  * comfirmBtn_ActionPerformed
  * @param actionEvent java.awt.event.ActionEvent <BR>
  */
public void comfirmBtn_ActionPerformed(ActionEvent actionEvent) {
		confirmSend();
		return;
		
	}
/**
  * comfirmBtn_KeyPressed
  * Enter sends the order, right arrow moves to the cancel button.
  * @param keyEvent KeyEvent <BR>
  */
public void comfirmBtn_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			confirmSend();
		}else if(keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)	{
			getcancelBtn().requestFocus();
		}
		return;
	}
 
	/**
	 * Handles Enter on the YES/NO prompt. If the field left was the price, the prompt is a price
	 * or volume warning: No returns to the price. Yes raises the next warning not yet shown
	 * (big-lot percent, then capital percent), or, when none remain, clears both flags and moves
	 * to the account. Any other position means a credit approval prompt from update: Yes sends the
	 * deal and No resets.
	 */
	public void confirmApprove_KeyPressed(KeyEvent keyEvent) {
		int biglotpercentlimit = Integer.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT"))?"0":OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT")).intValue();
		int valuepercentlimit = Integer.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT"))?"0":OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT")).intValue();
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			
			int position = calPosition(OldGrid,OldPoint);
			if(position == SE_PRICE){
				
	 			String confirm = getconfirmApprove().getSelectedChoice();
				// Only the first letter of the chosen text counts.
				confirm = confirm.substring(0, 1);
				if(confirm.equalsIgnoreCase("N") || confirm.equalsIgnoreCase("n")) {
					getgeneralEntryGrid().setCellSelection(true);
					setSelectedCell(SE_PRICE);
					setCheckbiglot(false);
					setCheckCapital(false);
				} else {
					
					
					// Reached after a band prompt while checkbiglot is still false, so the big-lot
					// percent prompt comes next if it applies.
					if( biglotpercentlimit != 0 && !isCheckbiglot() && SecurityFunction.checkBiglotPercentLimit(Double.valueOf(getGridCell(getgeneralEntryGrid(),PRICE)).doubleValue(),getGridCell(getgeneralEntryGrid(),SECSYMBOL)) == OrderErrorMsg.OSS_PERCENT_LIMIT){
									getMessagePanel().setVisible(false);
									getconfirmPanel().setVisible(false);
									getconfirmApprove().setDisplayedText("Price out of " + biglotpercentlimit + "% of Close Price, Please inform SET. Confirm Y/N :");
									getconfirmApprove().setVisible(true);
									getconfirmApprove().setEnabled(true);
									int index =1;
									if(getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
										index =0;
									getconfirmApprove().setSelectedChoiceIndex(index);
									getconfirmApprove().requestFocus();
									getconfirmApprove().setSize(510,24);
									
									setCheckbiglot(true);
								return;
					}else if(!isCheckCapital() && valuepercentlimit != 0){
								double maxlimit = getCapitalValue() * (valuepercentlimit / 100.0);
								if(getAVolume() > maxlimit){
									getMessagePanel().setVisible(false);
									getconfirmPanel().setVisible(false);
									getconfirmApprove().setDisplayedText("Volume out of " + valuepercentlimit + "% of Capital, Please inform SET. Confirm Y/N :");
									getconfirmApprove().setVisible(true);
									getconfirmApprove().setEnabled(true);
									int index =1;
									if(getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
										index =0;
									getconfirmApprove().setSelectedChoiceIndex(index);
									getconfirmApprove().requestFocus();
									getconfirmApprove().setSize(510,24);

									setCheckbiglot(true);
									setCheckCapital(true);
									return;
								}
							}
					setCheckbiglot(false);
					setCheckCapital(false);		
					// Rewrites the broker and own trader IDs before moving to the account step.
					setFirmNo();
					getgeneralEntryGrid().setCellSelection(true);
					setSelectedCell(SE_ACCOUNTID_1);
		
				}
				// Common exit for both answers at the price position: hide the prompt and set its
				// width back to 310.
				getconfirmApprove().setVisible(false);
				getconfirmApprove().setEnabled(false);
				getMessagePanel().setVisible(true);
				getconfirmApprove().setSize(310,24);

			} else{
				String confirm = getconfirmApprove().getSelectedChoice();
				confirm = confirm.substring(0, 1);
				if(confirm.equalsIgnoreCase("Y") || confirm.equalsIgnoreCase("y")) {
					sendPutthroughMsg();
				} else {
					clearToInit();
					setSelectedCell(SE_SECSYMBOL);
				}
			}
		}
	}
	/**
	 * connEtoC1:  (comfirmBtn.action.actionPerformed(java.awt.event.ActionEvent) --> comfirmBtn_ActionPerformed)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC1
	(ActionEvent arg1) {
		// Each connEtoC wrapper calls one handler and passes any Throwable it throws to
		// handleException.
		try {
			this.comfirmBtn_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC2:  (cancelBtn.action.actionPerformed(java.awt.event.ActionEvent) --> AOrderEntryPutthroughPanel.cancelBtn_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC2(ActionEvent arg1) {
		try {
			this.cancelBtn_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC3:  (cancelBtn.key.keyPressed(java.awt.event.KeyEvent) --> AOrderEntryPutthroughPanel.cancelBtn_KeyPressed(Ljava.awt.event.KeyEvent;)V.
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC3(KeyEvent arg1) {
		try {
			this.cancelBtn_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC4:  (comfirmBtn.key.keyPressed(java.awt.event.KeyEvent) --> AOrderEntryPutthroughPanel.comfirmBtn_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC4(KeyEvent arg1) {
		try {
			this.comfirmBtn_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Connects key presses on the YES/NO prompt to confirmApprove_KeyPressed.
	 */
	private void connEtoC5(KeyEvent arg1) {
		try {
			this.confirmApprove_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Focus callbacks required by FocusListener; validation is driven by cellSelected instead.
	 */
	public void focusGained(FocusEvent e) {
	}
	public void focusLost(FocusEvent e) {
	}
	/**
	 * Builds the security-info request for the normal stock of the symbol cell; it throws if the
	 * symbol has no security.
	 */
	private ARG generateARG(){
		ARG arg = new ARG(getScreen()); 
		String _secSym = getGridCell(getgeneralEntryGrid(),SECSYMBOL);
			_secSym = _secSym.trim();
		Securities sec =SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(_secSym));
		arg.setSecSymbol(sec.getSecSymbol());
		return arg;
	}
	/**
	 * Builds the credit-check request for the deal. Only the own side's customer ID, account type
	 * and trustee are filled, the other side's stay empty, and the contra is sent as "0000".
	 */
	private ATr generateATr() {
		
		String enterID = getGridCell(grid1, TRADERID);
		String buyTrader = getGridCell(grid2, TRADERID);
		String contra = getGridCell(grid2, BROKERID);
		
		String buyCustID = "";
		String buyAcctype = "";
		String sellCustID = "";
		String sellAcctype = "";							
		String StockSymbol = getGridCell(getgeneralEntryGrid(), SECSYMBOL);
		if(getSide()==BUY){
			buyCustID=getGridCell(getbuyGeneralEntry(), ACCOUNTID);
			buyAcctype=getGridCell(getbuyGeneralEntry(), ACCOUNTTYPE);
		}else{
			sellCustID=getGridCell(getsellGeneralEntry(), ACCOUNTID);
			sellAcctype=getGridCell(getsellGeneralEntry(), ACCOUNTTYPE);
		}
		
		// Volume is truncated to a whole number, and the price is putPrice at six decimals with
		// any commas removed by getVolString.
		long volume = (long)putVolume;
		String zero = "0000000000000";
	    
		// remove commas
		String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
					
		String showDealPrice = tmpPrice;
	    String showPrice = tmpPrice;
		
		
		String buyTrusteeID = "";
		String sellTrusteeID = "";
		
		if(getSide()==BUY){
			buyTrusteeID = getGridCell(getbuyGeneralEntry(), TRUSTEEID);
		}else{
			sellTrusteeID = getGridCell(getsellGeneralEntry(), TRUSTEEID);
		}
		
		ATr atr = new ATr(getOrderScreen());
		atr.setEnterID(enterID);
		atr.setBuyTrader(buyTrader);
		atr.setContra("0000");
		atr.setBuyCustID(buyCustID);
		atr.setBuyAccType(buyAcctype);
		atr.setSellCustID(sellCustID);
		atr.setSellAccType(sellAcctype);
		atr.setStockSymbol(StockSymbol);
		atr.setVolume(volume);
		atr.setShowDealPrice(showDealPrice);
		atr.setShowPrice(showPrice);
						
		atr.setBuyTrusteeID(buyTrusteeID);
		atr.setSellTrusteeID(sellTrusteeID);
	
		return atr;
	
	} 
	/**
	 * One-firm message: reads the sell and buy entry grids directly, takes the trader from the
	 * sell grid, and adds board, service type and settlement day. The board and both account-type
	 * cells must be non-empty, because their first characters are taken.
	 */
	private OFt generateOFt() {
		
		String traderID = getGridCell(getsellGeneralEntry(), TRADERID);
		String buyAcc = getGridCell(getbuyGeneralEntry(), ACCOUNTID);
		String buyAccType = getGridCell(getbuyGeneralEntry(), ACCOUNTTYPE);
		String sellAcc = getGridCell(getsellGeneralEntry(), ACCOUNTID);
		String sellAccType = getGridCell(getsellGeneralEntry(), ACCOUNTTYPE);
		
		String stockSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL);
		
		long volume = (long)putVolume;
		String zero = "0000000000000";

		// remove commas
		String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
					
		String orderPrice = tmpPrice;
	    String showPrice = tmpPrice;

		
		char board = getGridCell(getgeneralEntryGrid(),BOARD).charAt(0); 
		String buySubID = getGridCell(getbuyGeneralEntry(), SUBBROKERID);
		String buyTrust = getGridCell(getbuyGeneralEntry(), TRUSTEEID);
		String sellSubID = getGridCell(getsellGeneralEntry(), SUBBROKERID);
		String sellTrust = getGridCell(getsellGeneralEntry(), TRUSTEEID);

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
		oft.setBuyerTrustID(buyTrust);
		oft.setSellerSubID(sellSubID);
		oft.setSellerTrustID(sellTrust);
		oft.setServiceType(getServiceType());
		// Settlement day is parsed from the settlement field, which initGridIndex fills with the
		// default even when the field is hidden.
		oft.setSettlementDay(StringUtils.strToInt(getSettlementText().getText()));
		
		return oft;
	}
	
	/**
	 * Two-firm message: own side from grid1, contra broker and trader from grid2, plus the panel's
	 * side, the board letter, service type and settlement day. The board and account-type cells
	 * must be non-empty.
	 */
	private OGt generateOGt() {
		String traderID = getGridCell(grid1, TRADERID);
		String accountID = getGridCell(grid1, ACCOUNTID);
		String accountType = getGridCell(grid1, ACCOUNTTYPE);
		String contraBrkID = getGridCell(grid2, BROKERID);
		String contraTraderID = getGridCell(grid2, TRADERID);
		String stockSym = getGridCell(getgeneralEntryGrid(), SECSYMBOL);
		
		long volume = (long)putVolume;
		String zero = "0000000000000";
	
		// remove commas
		String tmpPrice = getVolString(KnFormat.getDouble(putPrice, 6));
					
		String orderPrice = tmpPrice;
	    String showPrice = tmpPrice;
			
		char board = getGridCell(getgeneralEntryGrid(),BOARD).charAt(0); 
		
		String subBrkID = getGridCell(grid1, SUBBROKERID);
		String trusteeID = getGridCell(grid1, TRUSTEEID);
		OGt ogt = new OGt(getOrderScreen());
		ogt.setTraderID(traderID);
		ogt.setAccountID(accountID);
		ogt.setAccountType(accountType.charAt(0));
		ogt.setContraBrkID(contraBrkID);
		ogt.setContraTraderID(contraTraderID);
		ogt.setStockSym(stockSym);
		ogt.setSide(getSide());
		ogt.setVolume(volume);
		ogt.setOrderPrice(orderPrice);
		ogt.setShowPrice(showPrice);
		ogt.setBoard(board);
		ogt.setSubBrkID(subBrkID);
		ogt.setTrusteeID(trusteeID);
		ogt.setServiceType(getServiceType());
		ogt.setSettlementDay( StringUtils.strToInt(getSettlementText().getText()));
		
		return ogt;
	}
	/**
	 * getAccount
	 * @return java.lang.String
	 */
	public String getAccount() {
		return account;
	}
	/**
	 * getAVolume
	 * @return long
	 */
	public long getAVolume() {
		return aVolume;
	}
	
	/**
	 * Settlement label, built hidden; initScreenVariable shows it when ShowSettlementDate is set.
	 */
	private Label getSettlementLabel()
	{
		if( settlementLabel == null )
		{
			try
			{
				settlementLabel = new Label();
				settlementLabel.setName("settlementLabel");
				settlementLabel.setFont(new Font("dialog", Font.BOLD, 12));
				settlementLabel.setText(" SETTLEMENT DAY : T + ");
				settlementLabel.setBounds(5, 180, 160, 20);
				settlementLabel.setForeground(Color.yellow);
				settlementLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				settlementLabel.setVisible(false);
				
			} catch (Exception e) {
			}
			
		}
		return settlementLabel;
	}
	
	/**
	 * return the settlement day input.
	 * @return TextList
	 */
	public TextList getSettlementText() {
		
		// One-character choice field for the settlement day. The 1/2 lists set here are replaced
		// by setListSettlement, which manageParameters calls.
		if ( settlementText == null ){
			settlementText = new TextList();
			settlementText.setName("settlementText");
			char[] charList = { '1', '2' };
			settlementText.setCharList( charList );
			settlementText.setLength( 1 );
			settlementText.setBackground(Color.white);
			settlementText.setForeground(Color.black);
	
			settlementText.setDisablePgUpPgDn( true );
			String[] stringList = {"1","2"};
			settlementText.setStringList( stringList );
			settlementText.setUpperCase_text( true );
			settlementText.setBounds(170, 180,20,20);
			settlementText.setText(" ");
			settlementText.setVisible(false);
			
		}

		return settlementText;
	}
	
	 /**
	  * Caption next to the CT result label; the second setBounds call sets the final width.
	  */
	 private Label getbuyCTLabel() {
	  	if (ivjbuyCTLabel == null) {
	  		try {
	  			ivjbuyCTLabel = new Label();
	  			ivjbuyCTLabel.setName("buyCTLabel");
	  			ivjbuyCTLabel.setFont(new Font("dialog", Font.BOLD, 12));
	  			ivjbuyCTLabel.setText(" CT : ");
	  			ivjbuyCTLabel.setBounds(340, 80, 25, 20);
	  			ivjbuyCTLabel.setForeground(Color.white);
	  			ivjbuyCTLabel.setBounds(340, 80, 30, 20);
	  			ivjbuyCTLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
	  		} catch (java.lang.Throwable ivjExc) {
	  			handleException(ivjExc);
	  		}
	  	}
	  	return ivjbuyCTLabel;
	  }
	  private Label getbuyCTResLabel() {
	  	if (ivjbuyCTResLabel == null) {
	  		try {
	  			ivjbuyCTResLabel = new Label();
	  			ivjbuyCTResLabel.setName("buyCTResLabel");
	  			ivjbuyCTResLabel.setFont(new Font("dialog", Font.BOLD, 12));
	  			ivjbuyCTResLabel.setText("");
	  			ivjbuyCTResLabel.setBounds(370, 80, 25, 20);
	  			ivjbuyCTResLabel.setForeground(Color.white);
	  			ivjbuyCTResLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
	  		} catch (java.lang.Throwable ivjExc) {
	  			handleException(ivjExc);
	  		}
	  	}
	  	return ivjbuyCTResLabel;
	  }
		/**
		 * Four-row broker/sub-broker grid. Only its first two columns get editors, although the
		 * overlay array has four slots.
		 */
		private ScsGrid getbuyDetailEntryGrid() {
			if (ivjbuyDetailEntryGrid == null) {
				try {
					ivjbuyDetailEntryGrid = new ScsGrid();
					ivjbuyDetailEntryGrid.setName("buyDetailEntryGrid");
					ivjbuyDetailEntryGrid.setLineColor(Color.white);
					ivjbuyDetailEntryGrid.setHorizontalLines(false);
					String[] columnSettings = {
					"BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
					"SUB-BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|0|false|false|false|VARIABLEWIDTH"
					};
					ivjbuyDetailEntryGrid.setColumnSettings(columnSettings);
					ivjbuyDetailEntryGrid.setForceChangeFont(true);
					ivjbuyDetailEntryGrid.setRowSelectColor(Color.white);
					ivjbuyDetailEntryGrid.setHeaderColumnEffect(true);
					ivjbuyDetailEntryGrid.setHeaderColor(Color.yellow);
					ivjbuyDetailEntryGrid.setVerticalLines(true);
					ivjbuyDetailEntryGrid.setBorderEffect(-1);
					ivjbuyDetailEntryGrid.setHeaderEffect(-1);
					ivjbuyDetailEntryGrid.setBounds(   125,   3,   264,  120);
					ivjbuyDetailEntryGrid.setHeaderBackground( new Color( 49,  48, 156 ) );
					ivjbuyDetailEntryGrid.setDisableMouse(true);
					ivjbuyDetailEntryGrid.setVisible(true);
					ivjbuyDetailEntryGrid.setGridTextFont(new Font("Arial", Font.BOLD, 12));
					ivjbuyDetailEntryGrid.setNumberOfRows(4);
					ivjbuyDetailEntryGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
					ivjbuyDetailEntryGrid.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
					//Regis listener for this component.
					ivjbuyDetailEntryGrid.addCellListener(this);
					buyDetailOverlay = new ScsPutthroughOverlayText[4];
					for(int col=0;col<2;col++){
						buyDetailOverlay[col] = new ScsPutthroughOverlayText(getScreen());
						buyDetailOverlay[col].setName("buyDetailText"+col);
						buyDetailOverlay[col].setKeyListener(this);
						buyDetailOverlay[col].setFocusListener(this);
						buyDetailOverlay[col].setTextListener(this);
						buyDetailOverlay[col].setForeground(Color.black);
						buyDetailOverlay[col].setBackground(Color.white);
						buyDetailOverlay[col].setTextFont(ivjbuyDetailEntryGrid.getGridTextFont());
						for(int row=0;row<4;row++){
							ivjbuyDetailEntryGrid.setGridCell(row,col,null);
						}
						ivjbuyDetailEntryGrid.setColumnEditComponent(col,buyDetailOverlay[col]);
						ivjbuyDetailEntryGrid.setCellForeColor(0,col,Color.white);
					}

					int volFieldType[] = { 1,1,1,1 };
					buyDetailOverlay[0].setFieldTypeList(volFieldType);
					buyDetailOverlay[1].setFieldTypeList(volFieldType);

					int volLength[] = { 10,10,10,10 };
					buyDetailOverlay[0].setLengthList(volLength);
					buyDetailOverlay[1].setLengthList(volLength);
				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjbuyDetailEntryGrid;
		}
		
	  
	  private Panel getbuyDetailPanel() {
		if (ivjbuyDetailPanel == null) {
			try {
				ivjbuyDetailPanel = new Panel();
				ivjbuyDetailPanel.setName("buyDetailPanel");
				ivjbuyDetailPanel.setLayout(null);
				ivjbuyDetailPanel.setBackground( new Color( 00,   0,  00) );
				ivjbuyDetailPanel.setBounds(4, 101, 393, 107);
				getbuyDetailPanel().add(getportLabel1Grid(), getportLabel1Grid().getName());
				getbuyDetailPanel().add(getbuyDetailEntryGrid(), getbuyDetailEntryGrid().getName());
				getbuyDetailPanel().add(getclientLabel1Grid(), getclientLabel1Grid().getName());
				getbuyDetailPanel().add(getmutualLabel1Grid(), getmutualLabel1Grid().getName());
				getbuyDetailPanel().add(getforeignLabel1Grid(), getforeignLabel1Grid().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbuyDetailPanel;
	}
	
	
	/**
	 * Own-side grid for a buy panel: labels in columns 0 and 3, colons in 1 and 4, editors on
	 * columns 2 and 5, and parking column 6.
	 */
	private ScsGrid getbuyGeneralEntry() {
		if (ivjbuyGeneralEntry == null) {
			try {
				ivjbuyGeneralEntry = new ScsGrid();
				ivjbuyGeneralEntry.setName("buyGeneralEntry");
				ivjbuyGeneralEntry.setLineColor(Color.white);
				String[] columnSettings = {
					"|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|96|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|0|false|false|false|VARIABLEWIDTH"
					};
				ivjbuyGeneralEntry.setColumnSettings(columnSettings);
				ivjbuyGeneralEntry.setForceChangeFont(true);
				ivjbuyGeneralEntry.setRowSelectColor(Color.white);
				ivjbuyGeneralEntry.setVerticalLines(false);
				ivjbuyGeneralEntry.setLocation(   4,   38);
				ivjbuyGeneralEntry.setDisableMouse(true);
				ivjbuyGeneralEntry.setHeaderHeight(0);
				ivjbuyGeneralEntry.setForeground( Color.white );
				ivjbuyGeneralEntry.setGridTextFont(new Font("Arial", Font.BOLD, 12));
				ivjbuyGeneralEntry.setNumberOfRows(3);
				ivjbuyGeneralEntry.setFont(new Font("dialog", Font.PLAIN, 12));
				
				ivjbuyGeneralEntry.setGridCell(0,0,"BROKER ID");
				ivjbuyGeneralEntry.setGridCell(1,0,"TRADER ID");
				ivjbuyGeneralEntry.setGridCell(2,0,"ACCOUNT ID");
				ivjbuyGeneralEntry.setGridCell(1,3,"TRUSTEE ID");
				ivjbuyGeneralEntry.setGridCell(2,3,"ACCOUNT TYPE");
				ivjbuyGeneralEntry.addCellListener(this);
				ivjbuyGeneralEntry.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				ivjbuyGeneralEntry.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				buyEntryOverlay = new ScsPutthroughOverlayText[6];
				for(int col=0;col<6;col++){
					buyEntryOverlay[col] = new ScsPutthroughOverlayText(getScreen());
					buyEntryOverlay[col].setName("buyEntryText"+col);
					buyEntryOverlay[col].setKeyListener(this);
					buyEntryOverlay[col].setFocusListener(this);
					buyEntryOverlay[col].setTextListener(this);
					buyEntryOverlay[col].setForeground(Color.black);
					buyEntryOverlay[col].setBackground(Color.white);
					buyEntryOverlay[col].setTextFont(ivjbuyGeneralEntry.getGridTextFont());
					// Editable columns start as null so the editor opens empty; rows 0 to 3 are
					// cleared.
					if(col==2 || col==5){
						for(int row=0;row<4;row++){
							ivjbuyGeneralEntry.setGridCell(row,col,null);
						}
						ivjbuyGeneralEntry.setColumnEditComponent(col,buyEntryOverlay[col]);	
					}
					if(col==1 || col==4){
						for(int row=0;row<4;row++){
							ivjbuyGeneralEntry.setGridCell(row,col,":");
						}	
					}
					// Row 0 has no column-3 label, so its colon is removed.
					ivjbuyGeneralEntry.setGridCell(0,4,"");
				}
				
				// Per-row field types and lengths for the editors. Column 2 holds broker, trader
				// and account, with the broker length taken from IFisScreenParameter. Column 5
				// holds sub-broker, trustee and account type, with lengths 2, 1 and 1.
				int col2Type[] = { 7,0,7 };
				int col5Type[] = { 3,5,4 };
				buyEntryOverlay[2].setFieldTypeList(col2Type);
				buyEntryOverlay[5].setFieldTypeList(col5Type);
				int col2Length[] = { IFisScreenParameter.getSelf().getLenBrokerId(),10,10 };
				int col5Length[] = { 2,1,1 };
				buyEntryOverlay[2].setLengthList(col2Length);
				buyEntryOverlay[5].setLengthList(col5Length);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbuyGeneralEntry;
	}
	
	/**
	 * Counterparty layout: rows 0 and 1 show broker ID and SET trader ID, with an editor on column
	 * 2 only.
	 */
	private ScsGrid getbuyGeneralEntry2() {
		if (ivjbuyGeneralEntry2 == null) {
			try {
				ivjbuyGeneralEntry2 = new ScsGrid();
				ivjbuyGeneralEntry2.setName("buyGeneralEntry2");
				ivjbuyGeneralEntry2.setLineColor(Color.white);
				String[] columnSettings = {
					"|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|96|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|0|false|false|false|VARIABLEWIDTH"
					};
				ivjbuyGeneralEntry2.setColumnSettings(columnSettings);
				ivjbuyGeneralEntry2.setForceChangeFont(true);
				ivjbuyGeneralEntry2.setRowSelectColor(Color.white);
				ivjbuyGeneralEntry2.setVerticalLines(false);
				ivjbuyGeneralEntry2.setLocation(   4,   38);
				ivjbuyGeneralEntry2.setDisableMouse(true);
				ivjbuyGeneralEntry2.setHeaderHeight(0);
				ivjbuyGeneralEntry2.setForeground( Color.white );
				ivjbuyGeneralEntry2.setGridTextFont(new Font("Arial", Font.BOLD, 12));
				ivjbuyGeneralEntry2.setNumberOfRows(3);
				ivjbuyGeneralEntry2.setFont(new Font("dialog", Font.PLAIN, 12));
				
				ivjbuyGeneralEntry2.setGridCell(0,0,"BROKER ID");
				ivjbuyGeneralEntry2.setGridCell(1,0,"SET TRADER ID");
				ivjbuyGeneralEntry2.addCellListener(this);
				ivjbuyGeneralEntry2.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				ivjbuyGeneralEntry2.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				buyEntryOverlay2 = new ScsPutthroughOverlayText[6];
				for(int col=0;col<6;col++){
					buyEntryOverlay2[col] = new ScsPutthroughOverlayText(getScreen());
					buyEntryOverlay2[col].setName("buyEntryText2"+col);
					buyEntryOverlay2[col].setKeyListener(this);
					buyEntryOverlay2[col].setFocusListener(this);
					buyEntryOverlay2[col].setTextListener(this);
					buyEntryOverlay2[col].setForeground(Color.black);
					buyEntryOverlay2[col].setBackground(Color.white);
					buyEntryOverlay2[col].setTextFont(ivjbuyGeneralEntry2.getGridTextFont());
					if(col==2){
						for(int row=0;row<2;row++){
							ivjbuyGeneralEntry2.setGridCell(row,col,null);
						}
						ivjbuyGeneralEntry2.setColumnEditComponent(col,buyEntryOverlay2[col]);	
					}
					if(col==1 ){
						for(int row=0;row<2;row++){
							ivjbuyGeneralEntry2.setGridCell(row,col,":");
						}	
					}
					
					ivjbuyGeneralEntry2.setGridCell(0,4,"");
				}
				
				int col2Type[] = { 7,7 };
				int col5Type[] = { 3,5,4 };
				buyEntryOverlay2[2].setFieldTypeList(col2Type);
				// Row 0 (broker) has length 0 and row 1 (trader) length 10.
				int col2Length[] = { 0,10 };
				buyEntryOverlay2[2].setLengthList(col2Length);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbuyGeneralEntry2;
	}
	  private ScsGrid getbuyHeadGrid() {
		if (ivjbuyHeadGrid == null) {
			try {
				ivjbuyHeadGrid = new ScsGrid();
				ivjbuyHeadGrid.setName("buyHeadGrid");
				String[] columnSettings = { "  BUYER|LEFT|CENTER|397|false|true|false|VARIABLEWIDTH" };
				ivjbuyHeadGrid.setColumnSettings(columnSettings);
				ivjbuyHeadGrid.setBounds(   0,    8,  402,   20);
				ivjbuyHeadGrid.setEnabled(false);
				ivjbuyHeadGrid.setNumberOfRows(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbuyHeadGrid;
	}
	/**
	 * Buy-side container; initGridIndex may move it to the sell panel's position.
	 */
	private Panel getbuyPanel() {
  	if (ivjbuyPanel == null) {
  		try {
  			ivjbuyPanel = new Panel();
  			ivjbuyPanel.setName("buyPanel");
  			ivjbuyPanel.setLayout(null);
  			ivjbuyPanel.setBounds(401, 59, 400, 120);
			getbuyPanel().add(getbuyGeneralEntry(), getbuyGeneralEntry().getName());
			getbuyPanel().add(getbuyHeadGrid(), getbuyHeadGrid().getName());
			getbuyPanel().add(getbuyCTLabel(), getbuyCTLabel().getName());
  			getbuyPanel().add(getbuyCTResLabel(), getbuyCTResLabel().getName());
  		} catch (java.lang.Throwable ivjExc) {
  			handleException(ivjExc);
  		}
  	}
  	return ivjbuyPanel;
  }
	/**
	 * Return the cancelBtn property value.
	 * @return java.awt.Button
	 */
	private Button getcancelBtn() {
		if (ivjcancelBtn == null) {
			try {
				ivjcancelBtn = new Button();
				ivjcancelBtn.setName("cancelBtn");
				ivjcancelBtn.setBackground(java.awt.Color.lightGray);
				ivjcancelBtn.setBounds(   333,    1,   56,   23);
				ivjcancelBtn.setForeground(java.awt.Color.black);

				ivjcancelBtn.setLabel("Cancel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcancelBtn;
	}
	/**
	 * getCapitalValue
	 * @return double
	 */
	public double getCapitalValue() {
		return capitalValue;
	}
	/**
	 * getCheckPutthroughCredit
	 * @return java.lang.String
	 */
	public String getCheckPutthroughCredit() {
		return checkPutthroughCredit;
	}
	private ScsGrid getclientLabel1Grid() {
		if (ivjclientLabel1Grid == null) {
			try {
				ivjclientLabel1Grid = new ScsGrid();
				ivjclientLabel1Grid.setName("clientLabel1Grid");
				String[] columnSettings = { "  Client|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjclientLabel1Grid.setColumnSettings(columnSettings);
				ivjclientLabel1Grid.setNumberOfRows(0);
				ivjclientLabel1Grid.setHeaderColor(Color.yellow);
				ivjclientLabel1Grid.setHeaderEffect(-1);
				ivjclientLabel1Grid.setBounds(    3,   42,  102,   20);
				ivjclientLabel1Grid.setHeaderBackground( new Color(  49,  48, 156) );
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjclientLabel1Grid;
	}
	private ScsGrid getclientLabelGrid() {
		if (ivjclientLabelGrid == null) {
			try {
				ivjclientLabelGrid = new ScsGrid();
				ivjclientLabelGrid.setName("clientLabelGrid");
				String[] columnSettings = { "  Client|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjclientLabelGrid.setColumnSettings(columnSettings);
				ivjclientLabelGrid.setHeaderHeight(20);
				ivjclientLabelGrid.setNumberOfRows(0);
				ivjclientLabelGrid.setHeaderColor(Color.yellow);
				ivjclientLabelGrid.setHeaderEffect(-1);
				ivjclientLabelGrid.setBounds(    3,   42,  102,   20);
				ivjclientLabelGrid.setHeaderBackground( new Color(  49,  48, 156) );
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjclientLabelGrid;
	}
	/**
	 * Return the comfirmBtn property value.
	 * @return java.awt.Button
	 */
	private Button getcomfirmBtn() {
		if (ivjcomfirmBtn == null) {
			try {
				ivjcomfirmBtn = new Button();
				ivjcomfirmBtn.setName("comfirmBtn");
				ivjcomfirmBtn.setBounds(   265,    1,   56,   23);
				ivjcomfirmBtn.setForeground(java.awt.Color.black);

				ivjcomfirmBtn.setLabel("Confirm");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcomfirmBtn;
	}
	  /**
	   * Sets TabIndex to the first step whose grid and cell equal the given ones.
	   */
	  private void getComputeTab (ScsGrid grid ,Point point) {
		for(int i=0;i<NUMPOINT;i++){
				  if(putPoint[i].getSelectedGrid().equals(grid) && putPoint[i].getSelectedPoint().equals(point)){
					TabIndex = i;
					
					break;
				} 
		}

		return;
	}
	/**
	 * Shared YES/NO prompt for price warnings and credit approvals; between uses only its text,
	 * width and selected choice change.
	 */
	private YesNoPanel getconfirmApprove() {
		if (ivjconfirmApprove == null) {
			try {
				ivjconfirmApprove = new YesNoPanel();
				ivjconfirmApprove.setName("confirmApprove");
				ivjconfirmApprove.setSpaceKeyRolling(1);
				ivjconfirmApprove.setForeground(java.awt.Color.black);
				ivjconfirmApprove.setChoiceWidth(80);
				// Sits on the same strip as the message label and the confirm panel, which is why
				// callers toggle their visibility together.
				ivjconfirmApprove.setBounds(    7,  272,  310,   24);
				ivjconfirmApprove.setUpDownEnable(true);

				ivjconfirmApprove.setDisplayedText("Do you want to approve SELLER(Y/N) :");
		}catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmApprove;
	}
	/**
	 * Return the confirmPanel property value.
	 * @return Panel
	 */
	private Panel getconfirmPanel() {
		// Hidden container for the Confirm and Cancel buttons and their instruction label.
		if (ivjconfirmPanel == null) {
			try {
				ivjconfirmPanel = new Panel();
				ivjconfirmPanel.setName("confirmPanel");
				ivjconfirmPanel.setLayout(null);
				ivjconfirmPanel.setBounds(   7,   273,  399,   25);
				ivjconfirmPanel.setVisible(false);
				getconfirmPanel().add(getcomfirmBtn(), getcomfirmBtn().getName());
				getconfirmPanel().add(getcancelBtn(), getcancelBtn().getName());
				getconfirmPanel().add(getLabel1(), getLabel1().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmPanel;
	}
	/**
	 * getDefaultConfirm
	 * @return java.lang.String
	 */
	public String getDefaultConfirm() {
		return defaultConfirm;
	}
	/**
	 * Read-only strip showing "FL." and "CE.", with the floor and ceiling values in columns 1 and
	 * 3.
	 */
	private ScsGrid getFloorCeilingGrid() {
		if (ivjFloorCeilingGrid == null) {
			try {
				ivjFloorCeilingGrid = new ScsGrid();
				ivjFloorCeilingGrid.setName("FloorCeilingGrid");
				ivjFloorCeilingGrid.setHeaderVerticalAlign(0);
				String[] columnSettings = {
					"|CENTER|CENTER|47|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|47|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH"
					};
				ivjFloorCeilingGrid.setColumnSettings(columnSettings);
				ivjFloorCeilingGrid.setForceChangeFont(true);
				ivjFloorCeilingGrid.setSelectedBlankRow(false);
				ivjFloorCeilingGrid.setBounds(  402,   47,  102,   20);
				ivjFloorCeilingGrid.setHeaderHeight(0);
				ivjFloorCeilingGrid.setRowSelectBorder(false);
				ivjFloorCeilingGrid.setNumberOfRows(1);
				ivjFloorCeilingGrid.setKeyMove(false);
				ivjFloorCeilingGrid.setEnabled(false);
				ivjFloorCeilingGrid.setHeightAdjustment(0);
				ivjFloorCeilingGrid.setShowHeader(false);
				ivjFloorCeilingGrid.setGridTextFont(new Font("Arial", Font.BOLD, 12));
				ivjFloorCeilingGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				ivjFloorCeilingGrid.setGridCell(0,0,"FL. ",true);
				ivjFloorCeilingGrid.setGridCell(0,2,"CE. ",true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFloorCeilingGrid;
	}
	private ScsGrid getforeignLabel1Grid() {
		if (ivjforeignLabel1Grid == null) {
			try {
				ivjforeignLabel1Grid = new ScsGrid();
				ivjforeignLabel1Grid.setName("foreignLabel1Grid");
				String[] columnSettings = { "  Foreign|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjforeignLabel1Grid.setColumnSettings(columnSettings);
				ivjforeignLabel1Grid.setNumberOfRows(0);
				ivjforeignLabel1Grid.setHeaderColor(Color.yellow);
				ivjforeignLabel1Grid.setHeaderEffect(-1);
				ivjforeignLabel1Grid.setBounds(    3,   82,  102,   20);
				ivjforeignLabel1Grid.setHeaderBackground( new Color(  49,  48, 156) );
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjforeignLabel1Grid;
	}
	private ScsGrid getforeignLabelGrid() {
		if (ivjforeignLabelGrid == null) {
			try {
				ivjforeignLabelGrid = new ScsGrid();
				ivjforeignLabelGrid.setName("foreignLabelGrid");
				String[] columnSettings = { "  Foreign|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjforeignLabelGrid.setColumnSettings(columnSettings);
				ivjforeignLabelGrid.setHeaderHeight(20);
				ivjforeignLabelGrid.setNumberOfRows(0);
				ivjforeignLabelGrid.setHeaderColor(Color.yellow);
				ivjforeignLabelGrid.setHeaderEffect(-1);
				ivjforeignLabelGrid.setBounds(    3,   82,  102,   20);
				ivjforeignLabelGrid.setHeaderBackground( new Color(  49,  48, 156) );
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjforeignLabelGrid;
	}
	/**
	 * Builds the general grid and its three editors (symbol, volume, price), with field-type lists
	 * and lengths 20, 10 and 14.
	 */
	public ScsGrid getgeneralEntryGrid() {
		if (ivjgeneralEntryGrid == null) {
			try {
				ivjgeneralEntryGrid = new ScsGrid();
				ivjgeneralEntryGrid.setName("generalEntryGrid");
				ivjgeneralEntryGrid.setLineColor(Color.white);
				String[] columnSettings = {
					" STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
					"PRICE |RIGHT|CENTER|102|false|true|false|VARIABLEWIDTH",
					"BD|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"VALUE |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|0|false|false|false|0"};
				ivjgeneralEntryGrid.setColumnSettings(columnSettings);
				ivjgeneralEntryGrid.setForceChangeFont(true);
				ivjgeneralEntryGrid.setRowSelectColor(Color.white);
				ivjgeneralEntryGrid.setHeaderColumnEffect(false);
				ivjgeneralEntryGrid.setBorderEffect(-1);
				ivjgeneralEntryGrid.setVerticalLines(true);
				ivjgeneralEntryGrid.setBounds(    1,   29,  410,   45);
				ivjgeneralEntryGrid.setDisableMouse(true);
				ivjgeneralEntryGrid.setBackground( Color.black );
				ivjgeneralEntryGrid.setGridTextFont(new Font("Arial", Font.BOLD, 12));
				ivjgeneralEntryGrid.setNumberOfRows(1);
				ivjgeneralEntryGrid.setColumnGap(2);
				ivjgeneralEntryGrid.setRowHeight(25);
				ivjgeneralEntryGrid.setEnabled(true);
				ivjgeneralEntryGrid.setShowHeader(false);
				ivjgeneralEntryGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				ivjgeneralEntryGrid.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				
				ivjgeneralEntryGrid.addCellListener(this);
				generalEntryOverlay = new ScsPutthroughOverlayText[3];
				for(int col=0;col<3;col++){
					generalEntryOverlay[col] = new ScsPutthroughOverlayText(getScreen());
					generalEntryOverlay[col].setName("generalText"+col);
					generalEntryOverlay[col].setKeyListener(this);
					generalEntryOverlay[col].setFocusListener(this);
					generalEntryOverlay[col].setTextListener(this);
					generalEntryOverlay[col].setBackground(Color.white);
					generalEntryOverlay[col].setForeground(Color.black);
					generalEntryOverlay[col].setTextFont(ivjgeneralEntryGrid.getGridTextFont());
					ivjgeneralEntryGrid.setGridCell(0,col,null);
					ivjgeneralEntryGrid.setColumnEditComponent(col,generalEntryOverlay[col]);
					ivjgeneralEntryGrid.setCellForeColor(0,col,Color.white);
				}
				
				int secFieldType[] = { 0 };
				int volFieldType[] = { 1 };
				int priFieldType[] = { 2 };
				
				generalEntryOverlay[0].setFieldTypeList(secFieldType);
				generalEntryOverlay[1].setFieldTypeList(volFieldType);
				generalEntryOverlay[2].setFieldTypeList(priFieldType);
				
				int secLengthList[] = { 20 };
				int volLengthList[] = { 10 };
				int priLengthList[] = { 14 };
				
				generalEntryOverlay[0].setLengthList(secLengthList);
				generalEntryOverlay[1].setLengthList(volLengthList);
				generalEntryOverlay[2].setLengthList(priLengthList);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjgeneralEntryGrid;
	}
	
		/**
		 * Header-only copy of the general grid's column layout, since the entry grid hides its own
		 * header.
		 */
		private ScsGrid getgeneralHeaderGrid() {
			if (ivjgeneralHeaderGrid == null) {
				try {
					ivjgeneralHeaderGrid = new ScsGrid();
					ivjgeneralHeaderGrid.setName("generalHeaderGrid");
					String[] columnSettings = {
						" STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
						"PRICE |RIGHT|CENTER|102|false|true|false|VARIABLEWIDTH",
						"BD|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"VALUE |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|0|false|true|false|0"};
					ivjgeneralHeaderGrid.setColumnSettings(columnSettings);
					ivjgeneralHeaderGrid.setLocation(   1,   11);
					ivjgeneralHeaderGrid.setEnabled(false);
					ivjgeneralHeaderGrid.setNumberOfRows(0);
				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjgeneralHeaderGrid;
		}
	
	/**
	 * Reads a cell by Point(row, column). Commas are cut only for the PRICE constant, compared by
	 * reference, so price text "1,250.50" reads as "1250.50".
	 */
	public String getGridCell(ScsGrid grid , Point pos){	
			return pos == PRICE ? KnFormat.cutComma(grid.getGridCell(pos.x,pos.y)) : grid.getGridCell(pos.x,pos.y);
	}
	/**
	 * Return the Label1 property value.
	 * @return java.awt.Label
	 */
	private Label getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new Label();
				ivjLabel1.setName("Label1");
				ivjLabel1.setFont(new Font("Arial", Font.BOLD, 12));
				ivjLabel1.setText("PRESS BUTTON TO CONFIRM OR CANCEL");
				ivjLabel1.setBounds(   4,    1,  248,   23);
				ivjLabel1.setForeground(java.awt.Color.yellow);
				ivjLabel1.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}
	
	/**
	 * Return the Label2 property value.
	 * @return java.awt.Label
	 */
	private Label getLabel2() {
		// Two-pixel white rule across the panel.
		if (ivjLabel2 == null) {
			try {
				ivjLabel2 = new Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setText("");
				ivjLabel2.setBackground(java.awt.Color.white);
				ivjLabel2.setBounds(   0,    5,   800,    2);
				ivjLabel2.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel2;
	}
	/**
	 * Return the MessagePanel property value.
	 * @return java.awt.Label
	 */
	private Label getMessagePanel() {
		// Status line written by setErrorMessage.
		if (ivjMessagePanel == null) {
			try {
				ivjMessagePanel = new Label();
				ivjMessagePanel.setName("MessagePanel");
				ivjMessagePanel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjMessagePanel.setText("");
				ivjMessagePanel.setBackground(java.awt.Color.black);
				ivjMessagePanel.setBounds(    7,  272,  791,   23);
				ivjMessagePanel.setForeground(java.awt.Color.yellow);
				ivjMessagePanel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessagePanel;
	}
	private ScsGrid getmutualLabel1Grid() {
		if (ivjmutualLabel1Grid == null) {
			try {
				ivjmutualLabel1Grid = new ScsGrid();
				ivjmutualLabel1Grid.setName("mutualLabel1Grid");
				String[] columnSettings = { "  Mutual Fund|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjmutualLabel1Grid.setColumnSettings(columnSettings);
				ivjmutualLabel1Grid.setNumberOfRows(0);
				ivjmutualLabel1Grid.setHeaderColor(Color.yellow);
				ivjmutualLabel1Grid.setHeaderEffect(-1);
				ivjmutualLabel1Grid.setBounds(    3,   62,  102,   20);
				ivjmutualLabel1Grid.setHeaderBackground( new Color(  49,  48, 156) );

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmutualLabel1Grid;
	}
	
	private ScsGrid getmutualLabelGrid() {
		if (ivjmutualLabelGrid == null) {
			try {
				ivjmutualLabelGrid = new ScsGrid();
				ivjmutualLabelGrid.setName("mutualLabelGrid");
				String[] columnSettings = { "  Mutual Fund|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjmutualLabelGrid.setColumnSettings(columnSettings);
				ivjmutualLabelGrid.setHeaderHeight(20);
				ivjmutualLabelGrid.setNumberOfRows(0);
				ivjmutualLabelGrid.setHeaderColor(Color.yellow);
				ivjmutualLabelGrid.setHeaderEffect(-1);
				ivjmutualLabelGrid.setBounds(    3,   62,  102,   20);
				ivjmutualLabelGrid.setHeaderBackground( new Color(  49,  48, 156) );

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmutualLabelGrid;
	}
	private ScsGrid getportLabel1Grid() {
		if (ivjportLabel1Grid == null) {
			try {
				ivjportLabel1Grid = new ScsGrid();
				ivjportLabel1Grid.setName("portLabel1Grid");
				String[] columnSettings = { "  Portfolio|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjportLabel1Grid.setColumnSettings(columnSettings);
				ivjportLabel1Grid.setNumberOfRows(0);
				ivjportLabel1Grid.setHeaderColor(Color.yellow);
				ivjportLabel1Grid.setHeaderEffect(-1);
				ivjportLabel1Grid.setBounds(    3,   22,  102,   20);
				ivjportLabel1Grid.setHeaderBackground( new Color(  49,  48, 156) );

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjportLabel1Grid;
	}
	
	private ScsGrid getportLabelGrid() {
		if (ivjportLabelGrid == null) {
			try {
				ivjportLabelGrid = new ScsGrid();
				ivjportLabelGrid.setName("portLabelGrid");
				String[] columnSettings = { "  Portfolio|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjportLabelGrid.setColumnSettings(columnSettings);
				ivjportLabelGrid.setHeaderHeight(20);
				ivjportLabelGrid.setNumberOfRows(0);
				ivjportLabelGrid.setHeaderColor(Color.yellow);
				ivjportLabelGrid.setHeaderEffect(-1);
				ivjportLabelGrid.setBounds(    3,   22,  102,   20);
				ivjportLabelGrid.setHeaderBackground( new Color(  49,  48, 156) );

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjportLabelGrid;
	}
	/**
	 * getPutPrice
	 * @return double
	 */
	public double getPutPrice() {
		return putPrice;
	}
	/**
	 * getPutValue
	 * @return double
	 */
	public double getPutValue() {
		return putValue;
	}
	/**
	 * getPutVolume
	 * @return double
	 */
	public double getPutVolume() {
		return putVolume;
	}
	/**
	 * Return the SecPutthroughDetail1 property value.
	 * @return SecPutthroughDetail
	 */
	private SecPutthroughDetail getSecPutthroughDetail1() {
		if (ivjSecPutthroughDetail1 == null) {
			try {
				ivjSecPutthroughDetail1 = new SecPutthroughDetail();
				ivjSecPutthroughDetail1.setName("SecPutthroughDetail1");
				ivjSecPutthroughDetail1.setLocation( 400,  8);
				ivjSecPutthroughDetail1.setSendRequestMessage(true);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecPutthroughDetail1;
	}
	
	public String getSecSymbol(){
  		return secSymbol;
  	}
	private Label getsellCTLabel() {
		if (ivjsellCTLabel == null) {
			try {
				ivjsellCTLabel = new Label();
				ivjsellCTLabel.setName("sellCTLabel");
				ivjsellCTLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjsellCTLabel.setText(" CT : ");
				ivjsellCTLabel.setBounds(340, 80, 25, 20);
				ivjsellCTLabel.setForeground(Color.white);
				ivjsellCTLabel.setBounds(340, 80, 30, 20);
				ivjsellCTLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsellCTLabel;
	}
	private Label getsellCTResLabel() {
		if (ivjsellCTResLabel == null) {
			try {
				ivjsellCTResLabel = new Label();
				ivjsellCTResLabel.setName("sellCTResLabel");
				ivjsellCTResLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjsellCTResLabel.setText("");
				ivjsellCTResLabel.setBounds(370, 80, 25, 20);
				ivjsellCTResLabel.setForeground(Color.white);
				ivjsellCTResLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsellCTResLabel;
	}
	/**
	 * Sell counterpart of the buy detail grid, with explicit 20-pixel header and row heights.
	 */
	private ScsGrid getsellDetailEntryGrid() {
		if (ivjsellDetailEntryGrid == null) {
			try {
				ivjsellDetailEntryGrid = new ScsGrid();
				ivjsellDetailEntryGrid.setName("sellDetailEntryGrid");
				ivjsellDetailEntryGrid.setLineColor(Color.white);
				ivjsellDetailEntryGrid.setHorizontalLines(false);
				String[] columnSettings = {
					"BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
					"SUB-BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|0|false|false|false"
					};
				ivjsellDetailEntryGrid.setColumnSettings(columnSettings);
				ivjsellDetailEntryGrid.setForceChangeFont(true);
				ivjsellDetailEntryGrid.setRowSelectColor(Color.white);
				ivjsellDetailEntryGrid.setHeaderColumnEffect(true);
				ivjsellDetailEntryGrid.setHeaderColor(Color.yellow);
				ivjsellDetailEntryGrid.setVerticalLines(true);
				ivjsellDetailEntryGrid.setBorderEffect(-1);
				ivjsellDetailEntryGrid.setHeaderEffect(-1);
				ivjsellDetailEntryGrid.setBounds(   125,    3,  264,  120);
				ivjsellDetailEntryGrid.setHeaderBackground( new Color(  49,  48, 156) );
				ivjsellDetailEntryGrid.setDisableMouse(true);
				ivjsellDetailEntryGrid.setHeaderHeight(20);
				ivjsellDetailEntryGrid.setVisible(true);
				ivjsellDetailEntryGrid.setGridTextFont(new Font("Arial", Font.BOLD, 12));
				ivjsellDetailEntryGrid.setNumberOfRows(4);
				ivjsellDetailEntryGrid.setRowHeight(20);
				ivjsellDetailEntryGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				ivjsellDetailEntryGrid.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				ivjsellDetailEntryGrid.addCellListener(this);
				sellDetailOverlay = new ScsPutthroughOverlayText[2];
				for(int col=0;col<2;col++){
					sellDetailOverlay[col] = new ScsPutthroughOverlayText(getScreen());
					sellDetailOverlay[col].setName("sellDetailText"+col);
					sellDetailOverlay[col].setKeyListener(this);
					sellDetailOverlay[col].setFocusListener(this);
					sellDetailOverlay[col].setTextListener(this);
					sellDetailOverlay[col].setForeground(Color.black);
					sellDetailOverlay[col].setBackground(Color.white);
					sellDetailOverlay[col].setTextFont(ivjsellDetailEntryGrid.getGridTextFont());
					for(int row=0;row<4;row++){
						ivjsellDetailEntryGrid.setGridCell(row,col,null);
					}
					ivjsellDetailEntryGrid.setColumnEditComponent(col,sellDetailOverlay[col]);
					ivjsellDetailEntryGrid.setCellForeColor(0,col,Color.white);
				}

				int volFieldType[] = { 1,1,1,1 };
				sellDetailOverlay[0].setFieldTypeList(volFieldType);
				sellDetailOverlay[1].setFieldTypeList(volFieldType);

				int volLength[] = { 10,10,10,10 };
				sellDetailOverlay[0].setLengthList(volLength);
				sellDetailOverlay[1].setLengthList(volLength);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsellDetailEntryGrid;
	}
	private Panel getsellDetailPanel() {
		if (ivjsellDetailPanel == null) {
			try {
				ivjsellDetailPanel = new Panel();
				ivjsellDetailPanel.setName("sellDetailPanel");
				ivjsellDetailPanel.setLayout(null);
				ivjsellDetailPanel.setBackground( new Color( 00,   0,  00) );
				ivjsellDetailPanel.setBounds(4, 101, 393, 107);
				getsellDetailPanel().add(getportLabelGrid(), getportLabelGrid().getName());
				getsellDetailPanel().add(getsellDetailEntryGrid(), getsellDetailEntryGrid().getName());
				getsellDetailPanel().add(getclientLabelGrid(), getclientLabelGrid().getName());
				getsellDetailPanel().add(getmutualLabelGrid(), getmutualLabelGrid().getName());
				getsellDetailPanel().add(getforeignLabelGrid(), getforeignLabelGrid().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsellDetailPanel;
	}
	/**
	 * Own-side grid for a sell panel, laid out like the buy version; after initGridIndex it is
	 * grid1 when side is SELL.
	 */
	private ScsGrid getsellGeneralEntry() {
		if (ivjsellGeneralEntry == null) {
			try {
				ivjsellGeneralEntry = new ScsGrid();
				ivjsellGeneralEntry.setName("sellGeneralEntry");
				ivjsellGeneralEntry.setLineColor(Color.white);
				String[] columnSettings = {
					"|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|96|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|0|false|false|false|VARIABLEWIDTH"
					};
				ivjsellGeneralEntry.setColumnSettings(columnSettings);
				ivjsellGeneralEntry.setForceChangeFont(true);
				ivjsellGeneralEntry.setRowSelectColor(Color.white);
				ivjsellGeneralEntry.setVerticalLines(false);
				ivjsellGeneralEntry.setLocation(   4,   38);
				ivjsellGeneralEntry.setDisableMouse(true);
				ivjsellGeneralEntry.setHeaderHeight(0);
				ivjsellGeneralEntry.setForeground( Color.white );
				ivjsellGeneralEntry.setGridTextFont(new Font("Arial", Font.BOLD, 12));
				ivjsellGeneralEntry.setNumberOfRows(3);
				ivjsellGeneralEntry.setFont(new Font("dialog", Font.PLAIN, 12));
				ivjsellGeneralEntry.setRowHeight(20);
				ivjsellGeneralEntry.setEnabled(true);
				ivjsellGeneralEntry.setShowHeader(true);
				//Label heading
				ivjsellGeneralEntry.setGridCell(0,0,"BROKER ID");
				ivjsellGeneralEntry.setGridCell(1,0,"TRADER ID");
				ivjsellGeneralEntry.setGridCell(2,0,"ACCOUNT ID");
				ivjsellGeneralEntry.setGridCell(1,3,"TRUSTEE ID");
				ivjsellGeneralEntry.setGridCell(2,3,"ACCOUNT TYPE");
				ivjsellGeneralEntry.addCellListener(this);
				ivjsellGeneralEntry.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				ivjsellGeneralEntry.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				
				sellEntryOverlay = new ScsPutthroughOverlayText[6];
				for(int col=0;col<6;col++){
					sellEntryOverlay[col] = new ScsPutthroughOverlayText(getScreen());
					sellEntryOverlay[col].setName("sellEntryText"+col);
					sellEntryOverlay[col].setKeyListener(this);
					sellEntryOverlay[col].setFocusListener(this);
					sellEntryOverlay[col].setTextListener(this);
					sellEntryOverlay[col].setForeground(Color.black);
					sellEntryOverlay[col].setBackground(Color.white);
					sellEntryOverlay[col].setTextFont(ivjsellGeneralEntry.getGridTextFont());
					if(col==2 || col==5){
						for(int row=0;row<4;row++){
							ivjsellGeneralEntry.setGridCell(row,col,null);
						}
						ivjsellGeneralEntry.setColumnEditComponent(col,sellEntryOverlay[col]);	
					}
					if(col==1 || col==4){
						for(int row=0;row<4;row++){
							ivjsellGeneralEntry.setGridCell(row,col,":");
						}	
					}
					ivjsellGeneralEntry.setGridCell(0,4,"");
				}
				int col2Type[] = { 7,0,7 };
				int col5Type[] = { 3,5,4 };
				sellEntryOverlay[2].setFieldTypeList(col2Type);
				sellEntryOverlay[5].setFieldTypeList(col5Type);
				int col2Length[] = { IFisScreenParameter.getSelf().getLenBrokerId(),10,10 };
				int col5Length[] = { 2,1,1 };
				sellEntryOverlay[2].setLengthList(col2Length);
				sellEntryOverlay[5].setLengthList(col5Length);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsellGeneralEntry;
	}
	/**
	 * Counterparty grid for the sell side; it becomes grid2 when side is BUY.
	 */
	private ScsGrid getsellGeneralEntry2() {
		if (ivjsellGeneralEntry2 == null) {
			try {
				ivjsellGeneralEntry2 = new ScsGrid();
				ivjsellGeneralEntry2.setName("sellGeneralEntry2");
				ivjsellGeneralEntry2.setLineColor(Color.white);
				String[] columnSettings = {
					"|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|96|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|0|false|false|false|VARIABLEWIDTH"
					};
				ivjsellGeneralEntry2.setColumnSettings(columnSettings);
				ivjsellGeneralEntry2.setForceChangeFont(true);
				ivjsellGeneralEntry2.setRowSelectColor(Color.white);
				ivjsellGeneralEntry2.setVerticalLines(false);
				ivjsellGeneralEntry2.setLocation(   4,   38);
				ivjsellGeneralEntry2.setDisableMouse(true);
				ivjsellGeneralEntry2.setHeaderHeight(0);
				ivjsellGeneralEntry2.setForeground( Color.white );
				ivjsellGeneralEntry2.setGridTextFont(new Font("Arial", Font.BOLD, 12));
				ivjsellGeneralEntry2.setNumberOfRows(3);
				ivjsellGeneralEntry2.setFont(new Font("dialog", Font.PLAIN, 12));
				ivjsellGeneralEntry2.setRowHeight(20);
				ivjsellGeneralEntry2.setEnabled(true);
				ivjsellGeneralEntry2.setShowHeader(true);
				
				ivjsellGeneralEntry2.setGridCell(0,0,"BROKER ID");
				ivjsellGeneralEntry2.setGridCell(1,0,"SET TRADER ID");
				
				ivjsellGeneralEntry2.addCellListener(this);
				ivjsellGeneralEntry2.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				ivjsellGeneralEntry2.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
				
				sellEntryOverlay2 = new ScsPutthroughOverlayText[6];
				for(int col=0;col<6;col++){
					sellEntryOverlay2[col] = new ScsPutthroughOverlayText(getScreen());
					sellEntryOverlay2[col].setName("sellEntryText2"+col);
					sellEntryOverlay2[col].setKeyListener(this);
					sellEntryOverlay2[col].setFocusListener(this);
					sellEntryOverlay2[col].setTextListener(this);
					sellEntryOverlay2[col].setForeground(Color.black);
					sellEntryOverlay2[col].setBackground(Color.white);
					sellEntryOverlay2[col].setTextFont(ivjsellGeneralEntry2.getGridTextFont());
					if(col==2){
						for(int row=0;row<2;row++){
							ivjsellGeneralEntry2.setGridCell(row,col,null);
						}
						ivjsellGeneralEntry2.setColumnEditComponent(col,sellEntryOverlay2[col]);	
					}
					if(col==1){
						for(int row=0;row<2;row++){
							ivjsellGeneralEntry2.setGridCell(row,col,":");
						}	
					}
					ivjsellGeneralEntry2.setGridCell(0,4,"");
				}
				int col2Type[] = { 7,7 };
				int col5Type[] = { 3,5,4 };
				sellEntryOverlay2[2].setFieldTypeList(col2Type);
				int col2Length[] = {0,10};
				sellEntryOverlay2[2].setLengthList(col2Length);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsellGeneralEntry2;
		
	}
	private ScsGrid getsellHeadGrid() {
  	if (ivjsellHeadGrid == null) {
  		try {
  			ivjsellHeadGrid = new ScsGrid();
  			ivjsellHeadGrid.setName("sellHeadGrid");
  			String[] columnSettings = { "  SELLER|LEFT|CENTER|398|false|true|false|VARIABLEWIDTH" };
  			ivjsellHeadGrid.setColumnSettings(columnSettings);
  			ivjsellHeadGrid.setBounds(    1,    8,  402,   20);
  			ivjsellHeadGrid.setEnabled(false);
  			ivjsellHeadGrid.setNumberOfRows(0);
  			} catch (java.lang.Throwable ivjExc) {
  			handleException(ivjExc);
  		}
  	}
  	return ivjsellHeadGrid;
  }
	/**
	 * Sell-side container on the left; for a BUY panel, initGridIndex moves it to the buy panel's
	 * position.
	 */
	private Panel getsellPanel() {
		if (ivjsellPanel == null) {
			try {
				ivjsellPanel = new Panel();
				ivjsellPanel.setName("sellPanel");
				ivjsellPanel.setLayout(null);
				ivjsellPanel.setBounds(   0,   59,  400,  120);
				getsellPanel().add(getsellGeneralEntry(), getsellGeneralEntry().getName());
				
				getsellPanel().add(getsellHeadGrid(), getsellHeadGrid().getName());
				getsellPanel().add(getsellCTLabel(), getsellCTLabel().getName());
				getsellPanel().add(getsellCTResLabel(), getsellCTResLabel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsellPanel;
	}
	/**
	 * getServiceType
	 * @return char
	 */
	public char getServiceType() {
		return serviceType;
	}
		/**
	 * getTabIndex
	 * @return int
	 */
	public int getTabIndex() {
		return TabIndex;
	}

	/**
	 * Drops every comma, so "1,234,500" gives "1234500"; used for both volume and price text.
	 */
	public String getVolString(String vol_s){
	  	String vol_i = "";
	  	for(int i=0;i < vol_s.length(); i++){
	  		char c = vol_s.charAt(i);
	  		if(c!=',')
	  			vol_i += String.valueOf(c);
	  	}

	  	return vol_i;

	  }
	/**
	 * getWinStyle
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Marks Enter as consumed and reports whether the event has been consumed.
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			keyEvent.consume();
		return keyEvent.isConsumed();
	}
	
  /**
   * Applies the FORE10 color to every cell of the six side and detail grids. The loops use the
   * sell grids' dimensions for the buy grids too.
   */
  public void initColorField(){
    int i, j;
    for (i = 0; i < getsellGeneralEntry().getNumberOfColumns(); i++) {
      for (j = 0; j < getsellGeneralEntry().getNumberOfRows(); j++) {
		getsellGeneralEntry().setCellForeColor( j, i, getForeground("FORE10") );
		getbuyGeneralEntry().setCellForeColor( j, i, getForeground("FORE10") );
     }
    }
    for (i = 0; i < getsellGeneralEntry2().getNumberOfColumns(); i++) {
      for (j = 0; j < getsellGeneralEntry2().getNumberOfRows(); j++) {
		getsellGeneralEntry2().setCellForeColor( j, i, getForeground("FORE10") );
		getbuyGeneralEntry2().setCellForeColor( j, i, getForeground("FORE10") );
     }
    }
    for (i = 0; i < getsellDetailEntryGrid().getNumberOfColumns(); i++) {
      for (j = 0; j < getsellDetailEntryGrid().getNumberOfRows(); j++) {
		getsellDetailEntryGrid().setCellForeColor( j, i, getForeground("FORE10") );
		getbuyDetailEntryGrid().setCellForeColor( j, i, getForeground("FORE10") );
     }
   }
  } 
  
  
	/**
	 * Wires the shared IvjEventHandler. It is called at the end of initialize's try, so a failure
	 * while building components skips it.
	 */
	private void initConnections() throws Exception {
		getcomfirmBtn().addActionListener(ivjEventHandler);
		
  		getcancelBtn().addActionListener(ivjEventHandler);
  		getcancelBtn().addKeyListener(ivjEventHandler);
  		getcomfirmBtn().addKeyListener(ivjEventHandler);
  		getconfirmApprove().addKeyListener(ivjEventHandler);
  		getSettlementText().addKeyListener( ivjEventHandler );
  		return;
	}
	/**
	 * Fills the message table. It runs after the try in initialize, so the messages exist even
	 * when building components fails.
	 */
	private void initErrorMessage(){
		//set value st object for error message
		st[absolute(INVALID_SECURITY)] = "Invalid Security, Please re enter.";
		st[absolute(MARKET_NOT_OPEN)] = "Market is not open, Enter other function key";
		st[absolute(STOCK_SUSPEND)] = "Security was suspended, Please re enter.";
		st[absolute(STOCK_INDEX_OPTION)] = "Index option can not Putthrough";
		st[absolute(SDC_STOCK)] = "SDC Flag, Odd lot board not allow." ;
		st[absolute(INVALID_VOLUME)] = "Invalid amount of Volume";
		st[absolute(OVER_PRICE)] = "Invalid Price, Over maximum price." ;
		st[absolute(FLOOR_CEILING)] = "Price out of Floor-Ceiling range";
		st[absolute(NOT_MAIN)] = "Main board not allow." ;
		st[absolute(TTF_PTDODDLOT)] = "TTF/TDR value by putthrough deal must not less than big lot." ;
		st[absolute(TTF_CUSTTYPE)] = "Customer Type must be foreign for TTF" ;
		st[absolute(TTF_SECURTYPE)] = "Can send order only 'common' or 'prefered' stock in TTF/TDR" ;
		st[absolute(VOL_MOREZERO)] = "Customer type volume must more than zero." ;
		st[absolute(SUMVOL_EXCEED)] = "Invalid Volume, Over order volume." ;
		st[absolute(SUMVOL_LOSS)] = "Invalid Volume, Loss order volume." ;
		st[absolute(INVALID_BROKERNO)] = "Invalid Broker number.";
		st[absolute(INVALID_ACCOUNT)] = "Invalid Account ID, Please re enter.";
		st[absolute(INVALID_PRICE)] = "Invalid Price value.";
		st[absolute(INVALID_MATCH_SELL_TTF)] = "Sell TTF can use with Buy TTF only.";
		st[absolute(INVALID_MATCH_SELL_NVDR)] = "Cannot Match NVDR with TTF.";
	}
	/**
	 * Builds and adds every component once; side-specific placement is left to initScreenVariable.
	 */
	private void initialize() {
		try {
			setName("AOrderEntryPutthroughPanel");
			setBackground(java.awt.Color.black);
			setSize(800, 327);
			add(getgeneralEntryGrid(), getgeneralEntryGrid().getName());
			add(getFloorCeilingGrid(), getFloorCeilingGrid().getName());
			
			add(getsellPanel(), getsellPanel().getName());
			add(getbuyPanel(), getbuyPanel().getName());
			
			add(getSecPutthroughDetail1(), getSecPutthroughDetail1().getName());
			
			add(getconfirmPanel(), getconfirmPanel().getName());
			add(getMessagePanel(), getMessagePanel().getName());
			add(getLabel2(), getLabel2().getName());
			add(getgeneralHeaderGrid(), getgeneralHeaderGrid().getName());
			add(getconfirmApprove(), getconfirmApprove().getName());

			add(getSettlementLabel(), getSettlementLabel().getName());
			add( getSettlementText(), getSettlementText().getName() );
	
		initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		initErrorMessage();
		
	}
	
	/**
	 * Screen-time setup, in this order: read the parameters (including side, which the rest
	 * depends on), attach the counterparty grid to the opposite panel and hide that panel's own
	 * grid, and map the steps. It then applies colors and limits, resets the prompt, reads
	 * PUTTHROUGH_CREDIT, selects the symbol cell and fills broker and trader IDs. setFirmNo needs
	 * grid1 and grid2, so it must follow initGridIndex.
	 */
	protected void initScreenVariable(){
		manageParameters();
		generalEntryOverlay[0].setRequester(getScreen());
		
		if(getSide()==BUY){
			getsellPanel().add(getsellGeneralEntry2());
			setGridCell(getsellGeneralEntry2(),TRADERID,"");
			getsellGeneralEntry().setVisible(false);
			getsellCTLabel().setVisible(false);
		}else{
			getbuyPanel().add(getbuyGeneralEntry2());
			getbuyGeneralEntry().setVisible(false);
			setGridCell(getbuyGeneralEntry2(),TRADERID,"");
			getbuyCTLabel().setVisible(false);
			
		}
		
		initGridIndex();

		initColorField();
		// Order-control percentages replace the 30 and 60 defaults only when they are present and
		// non-blank.
		String biglot = OrderControlTable.getOrderControl("PT_BIGLOT_PERCENT_LIMIT_SET");
		if(! StringUtils.blank(biglot)){
			pbiglot = StringUtils.strToDouble( biglot );
		}
		
		String foreignlimit = OrderControlTable.getOrderControl("PT_FOREIGN_PERCENT_LIMIT_SET");
		if(! StringUtils.blank(foreignlimit)){
			pforeign = StringUtils.strToDouble( foreignlimit);
		}
		
		getbuyHeadGrid().setHeaderBackground(getForeground("D2"));
		getsellHeadGrid().setHeaderBackground(getForeground("D3"));
		getgeneralHeaderGrid().setHeaderColor(getForegroundInverse("TITLE2"));
		Color c = null;
		if(getSide()==SELL)
			c = getsellHeadGrid().getHeaderBackground();
		else
			c = getbuyHeadGrid().getHeaderBackground();
		getgeneralHeaderGrid().setHeaderBackground(c);
			if(isShowSettlementDate()){
				getSettlementLabel().setVisible(true);
				getSettlementText().setVisible(true);	
		    }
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
		if(getWinStyle()>0){
			getgeneralHeaderGrid().setHeaderEffect(getWinStyle());
      		getgeneralHeaderGrid().refresh();
      		getsellHeadGrid().setHeaderEffect(getWinStyle());
      		getsellHeadGrid().refresh();
			getbuyHeadGrid().setHeaderEffect(getWinStyle());
			getbuyHeadGrid().refresh();
		}
		getFloorCeilingGrid().setCellForeColor(0,0,getForeground("FORE9"));
		getFloorCeilingGrid().setCellForeColor(0,1,Color.white);
		getFloorCeilingGrid().setCellForeColor(0,2,getForeground("FORE9"));
		getFloorCeilingGrid().setCellForeColor(0,3,Color.white);
		int index = 1;
		if(getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y"))
			index = 0;
		getconfirmApprove().setSelectedChoiceIndex(index);
		//check error from server
		setCheckPutthroughCredit(OrderControlTable.getOrderControl("PUTTHROUGH_CREDIT"));
		setSelectedCell(getgeneralEntryGrid(),SECSYMBOL);
		
		setFirmNo(); 
	}
	/**
	 * Chooses the own side (grid1 with its panel, label and overlays) and the counterparty (grid2)
	 * from side, and swaps panel positions so the own side sits where the sell panel was. It sets
	 * the default settlement day and builds putPoint: steps 0 to 2 in the general grid, 3 and 4 in
	 * grid1, and 5 in grid2.
	 */
	public void initGridIndex(){
	
		Panel panel1 = null;
		Panel panel2 = null;
		ScsGrid gList[] = new ScsGrid[NUMPOINT];
		Point p1 = getsellPanel().getLocation();
		Point p2 = getbuyPanel().getLocation();
		if(getSide()==SELL){
			grid1 = getsellGeneralEntry();
			grid2 = getbuyGeneralEntry2();
			panel1 = getsellPanel();
			panel2 = getbuyPanel();
			label1 = getsellCTResLabel();
			label2 = getbuyCTResLabel();
			entryOverlay1 = sellEntryOverlay;
			entryOverlay2 = buyEntryOverlay2;
		}else{
			
			grid1 = getbuyGeneralEntry();
			grid2 = getsellGeneralEntry2();
			panel1 = getbuyPanel();
			panel2 = getsellPanel(); 
			label1 = getbuyCTResLabel();
			label2 = getsellCTResLabel();
			entryOverlay1 = buyEntryOverlay;
			entryOverlay2 = sellEntryOverlay2;
		}	
		// For BUY, the buy panel takes the left position and the sell panel the right.
		panel1.setLocation(p1);
		panel2.setLocation(p2);
		
			// Places the caret at the end of the default settlement text.
			getSettlementText().setText(getDefaultSettlementDate());
			getSettlementText().setSelectionStart( getSettlementText().getText().length() );
		
		for(int i=0;i<3;i++)
			gList[i] = getgeneralEntryGrid();
		for(int i=3;i<5;i++)
			gList[i] = grid1;
		
		gList[5]=grid2; 
		Point pList[] = new Point[NUMPOINT];
		pList[0] = SECSYMBOL;
		pList[1] = VOLUME;
		pList[2] = PRICE;
		pList[3] = ACCOUNTID;
		pList[4] = TRUSTEEID;
		pList[5] = TRADERID;
		for(int i=0;i<NUMPOINT;i++){
			putPoint[i] = new PutthroughPoint();
			putPoint[i].setSelectedPoint(pList[i]);
			putPoint[i].setSelectedGrid(gList[i]);	
		}
		// The own trustee starts blank.
		if(getSide()==BUY){
			setGridCell(getbuyGeneralEntry(),TRUSTEEID,"");
		}else{
			setGridCell(getsellGeneralEntry(),TRUSTEEID,"");
		}

	} 
	
	/**
	 * Rebuilds putPoint from side the same way initGridIndex does, without touching grid1, grid2
	 * or the panel positions.
	 */
	public void initTabIndex(){
	
		ScsGrid gList[] = new ScsGrid[NUMPOINT];
		
		for(int i=0;i<3;i++)
			gList[i] = getgeneralEntryGrid();
		for(int i=3;i<5;i++){
			if(getSide()==BUY)
				gList[i] = getbuyGeneralEntry();
			else
				gList[i] = getsellGeneralEntry();
			}
			
		if(getSide()==BUY)
			gList[5]=getsellGeneralEntry2();
		else
			gList[5]=getbuyGeneralEntry2(); 
			
		Point pList[] = new Point[NUMPOINT];
		pList[0] = SECSYMBOL;
		pList[1] = VOLUME;
		pList[2] = PRICE;
		pList[3] = ACCOUNTID;
		pList[4] = TRUSTEEID;
		pList[5] = TRADERID;
		for(int i=0;i<NUMPOINT;i++){
			putPoint[i] = new PutthroughPoint();
			putPoint[i].setSelectedPoint(pList[i]);
			putPoint[i].setSelectedGrid(gList[i]);	
		}

	} 
	/**
	 * isChangeText
	 * @return boolean
	 */
	public boolean isChangeText() {
		return changeText;
	}
	/**
	 * isCheckbiglot
	 * @return boolean
	 */
	public boolean isCheckbiglot() {
		return checkbiglot;
	}
	public boolean isCheckCapital() {
		return checkCapital;
	}
	
	/*-- Check whether an account has been entered --*/
	public boolean isReqFromAccTF(){
		// True when the own side's account cell holds non-blank text; the other side's value stays
		// empty.
		String sell_traderId = "";
		String buy_traderId = "";
		if(getSide()==BUY){
			buy_traderId = getGridCell(getbuyGeneralEntry(),ACCOUNTID);
		}else{
			sell_traderId = getGridCell(getsellGeneralEntry(),ACCOUNTID);
		}
		if((sell_traderId!=null && !(sell_traderId.trim().equalsIgnoreCase("")))
		   ||
		   (buy_traderId!=null && !(buy_traderId.trim().equalsIgnoreCase("")))){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Navigation keys on the editors. Down, Tab, Enter and Right advance TabIndex; Up and Left
	 * step back and set upFlag. The cell of the new step is then selected, which raises
	 * cellSelected to check the field just left.
	 */
	public void keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER
		|| e.getKeyCode() == KeyEvent.VK_DOWN
		|| e.getKeyCode() == KeyEvent.VK_TAB 
		|| e.getKeyCode() == KeyEvent.VK_UP 
		|| e.getKeyCode() == KeyEvent.VK_LEFT
		|| e.getKeyCode() == KeyEvent.VK_RIGHT){
		
				switch ( e.getKeyCode() ) {
				case KeyEvent.VK_DOWN:
				case KeyEvent.VK_TAB:
				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_RIGHT: {
					// Capped at 5: from step 5, Enter moves to 6, is pulled back to 5 and selects
					// the trader cell again.
					if ( getTabIndex() < 5+1 )
						TabIndex++;
					}
					break;
				case KeyEvent.VK_UP:
				case KeyEvent.VK_LEFT: {
					if ( getTabIndex() > 0 ) {
						upFlag = true;
						TabIndex--;
					}
					}
					break;
					}
				if (TabIndex > 5 ) TabIndex--;
				putPoint[TabIndex].getSelectedGrid().setSelectedCell(putPoint[TabIndex].getSelectedPoint().x ,putPoint[TabIndex].getSelectedPoint().y);
			}
		}
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {	}
	/**
	 * Standalone test entry point.
	 */
	public static void main(java.lang.String[] args) {
		// Standalone frame that shows the panel; closing the window ends the JVM.
		try {
			Frame frame = new Frame();
			AOrderEntryPutthroughHalfPanel aAOrderEntryPutthroughPanel;
			aAOrderEntryPutthroughPanel = new AOrderEntryPutthroughHalfPanel();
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
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads the screen properties, each defaulting to the current value; Side takes the first
	 * character of its value. setListSettlement also updates the settlement choices.
	 */
	public void manageParameters() {

		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
			"WindowStyle",
			getWinStyle()));
		setDefaultConfirm(Parameter.getParameterString(getScreen().getPropertiesScreen(),
		"DefaultConfirm", "N"));
		setCheckKeyOrdZonePT(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
		"CheckKeyOrdZonePT",
		isCheckKeyOrdZonePT()));
		setSide(Parameter.getParameterString(getScreen().getPropertiesScreen(),
		"Side",
		getSide()+"").charAt(0));
		setListSettlement(Parameter.getParameterString(getScreen().getPropertiesScreen(),
		"ListSettlement",
		getListSettlement()));
		
		setDefaultSettlementDate(Parameter.getParameterString(getScreen().getPropertiesScreen(),
		"DefaultSetlementDate",
		getDefaultSettlementDate()));
		
		setShowSettlementDate(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
		"ShowSettlementDate",
		isShowSettlementDate()));

	} 
	public void mouseClicked(MouseEvent e) { }
	public void mouseEntered(MouseEvent e) {  }
	public void mouseExited(MouseEvent e) {  }
	public void mousePressed(MouseEvent e) {  }
	public void mouseReleased(MouseEvent e) { }
	public void onLogin() {	}
	public void onLogout() { }
	public void resetMessage() { }
	public void resize() {
		setSize(getSize().width,getSize().height); 
	}
	/**
	 * Sends the deal without a credit check; RTr code 1 and a Yes on an approval prompt both call
	 * it. With neither finish flag set, nothing is sent.
	 */
	private void sendPutthroughMsg(){
		if(finish_1firm){
			changeMessage(0,generateOFt());
			finish_1firm = false;
			clearToInit();
			setSelectedCell(SE_SECSYMBOL);
  		} else if(finish_2firm){
  			changeMessage(0,generateOGt());
  			finish_2firm = false;
			clearToInit();
			setSelectedCell(SE_SECSYMBOL);
  		}
	}
	/**
	 * setAccID
	 * @param newAccID java.lang.String
	 */
	public void setAccID(String newAccID) {}
	/**
	 * On the first call, builds gridList in side order with their parking cells. Then, with
	 * notFlag raised so its own selection changes are ignored, it resyncs TabIndex and walks the
	 * listed grids. Each inactive grid not yet parked is recorded as OldGrid/OldPoint and parked.
	 * An already parked inactive grid, or the active grid when nothing was parked before it in the
	 * loop, records the active grid with the event's old cell. The last assignment in gridList
	 * order wins.
	 */
	public synchronized void setActiveGrid(ScsGrid activeGrid, CellEvent evt) {
	  	if(gridList==null){
	  			gridList = new ScsGrid[3];
				gridList[0] = getgeneralEntryGrid();
				if(getSide()==BUY){
					gridList[1] = getsellGeneralEntry();
					gridList[2] = getbuyGeneralEntry();	
				}else{
					gridList[2] = getsellGeneralEntry();
					gridList[1] = getbuyGeneralEntry();
				}
				lostList = new Point[3];
				lostList[0] = GENERALENTRYLOST;
				lostList[1] = GENERALLOST;
				lostList[2] = GENERALLOST;
		}
		notFlag = true;	
		boolean ss = false;
		getComputeTab(activeGrid,activeGrid.getSelectedCell());
		for(int i=0;i<gridList.length;i++){
			if(!(activeGrid.equals(gridList[i]))){
				if(!(gridList[i].getSelectedCell().equals(lostList[i]))){
					OldGrid = gridList[i];
					OldPoint = gridList[i].getSelectedCell();
					
					gridList[i].setSelectedCell(lostList[i].x,lostList[i].y);
					ss = true;
				}
				else{
					OldGrid = activeGrid;
					Point point = new Point(evt.getOldRow(),evt.getOldColumn());
					OldPoint = point;	
				}
			}
			else{
				if(!ss){
					OldGrid = activeGrid;
					Point point = new Point(evt.getOldRow(),evt.getOldColumn());
					OldPoint = point;	
				}
			}
		}
		notFlag = false;
	}

	public void setAVolume(long newAVolume) {
		aVolume = newAVolume;
	}
	/**
	 * setCapitalValue
	 * @param newCapitalValue double
	 */
	public void setCapitalValue(double newCapitalValue) {
		capitalValue = newCapitalValue;
	}
	/**
	 * setChangeText
	 * @param newChangeText boolean
	 */
	public void setChangeText(boolean newChangeText) {
		changeText = newChangeText;
	}
	/**
	 * setCheckbiglot
	 * @param newCheckbiglot boolean
	 */
	public void setCheckbiglot(boolean newCheckbiglot) {
		checkbiglot = newCheckbiglot;
	}
	/**
	 * setCheckCapital
	 * @param newCheckCapital boolean
	 */
	public void setCheckCapital(boolean newCheckCapital) {
		checkCapital = newCheckCapital;
	}
	/**
	 * setCheckPutthroughCredit
	 * @param newCheckPutthroughCredit java.lang.String
	 */
	public void setCheckPutthroughCredit(String newCheckPutthroughCredit) {
		checkPutthroughCredit = newCheckPutthroughCredit;
	}
	/**
	 * setDefaultConfirm
	 * @param newDefaultConfirm java.lang.String
	 */
	public void setDefaultConfirm(String newDefaultConfirm) {
		defaultConfirm = newDefaultConfirm;
	}
	/**
	 * Shows and logs the table message for an error code.
	 */
	private void setErrorMessage(int errCode){
		getMessagePanel().setText(st[absolute(errCode)]);
		writeErrorFromClient(st[absolute(errCode)]);
	}
	/**
	 * A null message clears the status line without logging.
	 */
	public void setErrorMessage(String errMsg){
		getMessagePanel().setText(errMsg);
		 writeErrorFromClient(errMsg);
	}
	public void setGridCell(ScsGrid grid, Point pos,String text) {
		grid.setGridCell(pos.x,pos.y , text);
	}
	/**
	 * Enables or disables the general grid and all six side and detail grids at once; the confirm
	 * stage disables them.
	 */
	private void setGridEnabled(boolean r){
		getgeneralEntryGrid().setEnabled(r);
		getsellGeneralEntry().setEnabled(r);
		getsellGeneralEntry2().setEnabled(r);
		getsellDetailEntryGrid().setEnabled(r);
		getbuyGeneralEntry().setEnabled(r);
		getbuyGeneralEntry2().setEnabled(r);
		getbuyDetailEntryGrid().setEnabled(r);
	}
	/**
	 * Copies the newly selected cell's text into that column's editor for the four side entry
	 * grids, so editing starts from the stored value. The general grid is not handled here.
	 */
	private void setOverlayText(CellEvent evt){
	   	ScsGrid scsgrid = (ScsGrid)evt.getSource();
		Point point = new Point(evt.getNewRow(),evt.getNewColumn());
		if(scsgrid.equals(getsellGeneralEntry()))
			sellEntryOverlay[evt.getNewColumn()].setText(getGridCell(getsellGeneralEntry(),point));
		else if(scsgrid.equals(getbuyGeneralEntry()))
			buyEntryOverlay[evt.getNewColumn()].setText(getGridCell(getbuyGeneralEntry(),point));
		else if(scsgrid.equals(getsellGeneralEntry2()))
			sellEntryOverlay2[evt.getNewColumn()].setText(getGridCell(getsellGeneralEntry2(),point));
		else if(scsgrid.equals(getbuyGeneralEntry2()))
			buyEntryOverlay2[evt.getNewColumn()].setText(getGridCell(getbuyGeneralEntry2(),point));
	}
	
	/**
	 * setPutPrice
	 * @param newPutPrice double
	 */
	public void setPutPrice(double newPutPrice) {
		putPrice = newPutPrice;
	}
	/**
	 * setPutValue
	 * @param newPutValue double
	 */
	public void setPutValue(double newPutValue) {
		putValue = newPutValue;
	}
	/**
	 * setPutVolume
	 * @param newPutVolume double
	 */
	public void setPutVolume(double newPutVolume) {
		putVolume = newPutVolume;
	}
	/**
	 * setRepaint
	 * @param r boolean
	 */
	public void setRepaint(boolean r){
		getgeneralEntryGrid().setRepaint(r);
		getsellGeneralEntry().setRepaint(r);
		getsellGeneralEntry2().setRepaint(r);
		getsellDetailEntryGrid().setRepaint(r);
		getbuyGeneralEntry().setRepaint(r);
		getbuyGeneralEntry2().setRepaint(r);
		getbuyDetailEntryGrid().setRepaint(r);
	}
	/**
	 * Stores and displays the symbol and sets the price editor's decimals from the security. An
	 * unknown symbol is logged and leaves the decimals unchanged.
	 */
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
		try{
			setGridCell(getgeneralEntryGrid(),SECSYMBOL,secSymbol);
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol));
			generalEntryOverlay[2].setDeInPrice(sec.getPtdDecInPrice());

		} catch (Exception e) {
			IFisSystem.println("Catch Exception in setSecSymbol : AOrderEntryPutthroughPanel") ;
			IFisSystem.println(e);
		}
	}
	
	
  	public void setSelectedCell ( int pos ){
  		// One-shot flag, so the cellSelected event raised by this move returns without validation.
  		doFlag = true;
		putPoint[pos].getSelectedGrid().setSelectedCell( putPoint[pos].getSelectedPoint().x, putPoint[pos].getSelectedPoint().y );
	}
	/**
	 * setSelectedCell
	 */
	public void setSelectedCell(ScsGrid grid,Point pos) {
		if(grid==null)
			return;
		grid.setSelectedCell(pos.x,pos.y);
	}
	/**
	 * setServiceType
	 * @param newServiceType char
	 */
	public void setServiceType(char newServiceType) {
		serviceType = newServiceType;
	}
	/**
	 * setTabIndex
	 * @param newTabIndex int
	 */
	public void setTabIndex(int newTabIndex) {
		TabIndex = newTabIndex;
	}
	/**
	 * setWinStyle
	 * @param newWinStyle int
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	/**
	 * Enters the confirm stage after the last step. It selects that step, disables the grids,
	 * parks confirmAt's selection, raises notFlag and keeps confirmAt for cancel. With the
	 * settlement field shown, that field gets focus first; otherwise the Confirm button does.
	 */
	private void showSettlement(ScsGrid confirmAt , int confirmPoint){
		setSelectedCell(confirmPoint);
		setGridEnabled(false);
		
		confirmAt.deselectAllRows();
		
		notFlag = true;
  		if(confirmAt.equals(grid2))
  			setSelectedCell(confirmAt,GENERALLOST);
  		else setSelectedCell(confirmAt,DETAILLOST);
  		
  		this.confirmAt = confirmAt;
 		getMessagePanel().setVisible(false);
 		
 		if(isShowSettlementDate()) {
 			
 			getSettlementText().setText(getDefaultSettlementDate());
 			getSettlementText().requestFocus();
 		}
 		else {
 			getconfirmPanel().setVisible(true);
 			getconfirmPanel().requestFocus();
			getcomfirmBtn().requestFocus(); 
 		}
		
	}
	
	/**
	 * Same as showSettlement, but goes straight to the Confirm button.
	 */
	private void showConfirmPanel(ScsGrid confirmAt , int confirmPoint){
		setSelectedCell(confirmPoint);
		setGridEnabled(false);
		
		confirmAt.deselectAllRows();
		
		notFlag = true;
  		if(confirmAt.equals(grid2))
  			setSelectedCell(confirmAt,GENERALLOST);
  		else setSelectedCell(confirmAt,DETAILLOST);
  		this.confirmAt = confirmAt;
 		getMessagePanel().setVisible(false);
		getconfirmPanel().setVisible(true);
					
		getconfirmPanel().requestFocus();
		getcomfirmBtn().requestFocus();	
	}
	public void textValueChanged(TextEvent e) {
	}
	/**
	 * update
	 * @param msg java.util.Observable
	 */
	public void update(Observable msg) {
		// Dispatches an incoming message; each parse returns non-null only for its own type. A
		// CapitalUnit updates capitalValue. Security data of type R02, subtype 3, goes to the
		// detail view while a symbol is entered. An RTr credit reply is handled by its code, and
		// an OPt reply means the deal was accepted.
		SecurityData secData = SecurityData.parse(msg);
		RTr rtr = null;
		rtr = RTr.parse(msg);
		OPt opt = null;
		opt = OPt.parse(msg);
		CapitalUnit cu = null;
		cu = CapitalUnit.parse(msg);
		if(cu != null)
		{
			setCapitalValue(cu.getCapitalValue());
		}
		if(secData != null && secData.getLastUpdatedMsgType().equalsIgnoreCase("R02") && secData.getLastUpdatedMsgSubType()==3
		&& getGridCell(getgeneralEntryGrid() , SECSYMBOL) != null && !getGridCell(getgeneralEntryGrid() , SECSYMBOL).trim().equalsIgnoreCase("")){
			getSecPutthroughDetail1().update(msg);
		}	
			if(rtr!=null){
					// Code 0 shows the server's text and 1 sends the deal. Codes 2, 3 and 4 ask
					// for seller, buyer or both approval through the YES/NO prompt. Codes 6 to 24
					// reset and show fixed reasons (9 prefers the server's text when present), and
					// any other code is reported as a timeout. The reset paths clear both finish
					// flags after clearToInit.
					responseCode = rtr.getCode();
					switch(responseCode){
						case 0:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage(rtr.getErrorText());
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 1:{
						//call send msg
						sendPutthroughMsg();
						}break;
						// The answer is handled in confirmApprove_KeyPressed, where Yes sends the
						// deal unless the last field left was the price.
						case 2:{
						
	  					getconfirmPanel().setVisible(false);
	  					getconfirmApprove().setDisplayedText("Do you want to approve SELLER(Y/N) :");
		  				getconfirmApprove().setVisible(true);
		  				getconfirmApprove().setEnabled(true);
		  				getconfirmApprove().requestFocus();
						}break;
		  				case 3:{
		  				getconfirmPanel().setVisible(false);
	  					getconfirmApprove().setDisplayedText("Do you want to approve BUYER(Y/N) :");
		  				getconfirmApprove().setVisible(true);
		  				getconfirmApprove().setEnabled(true);
		  				getconfirmApprove().requestFocus();
				
						}break;
						case 4:{
		  				getconfirmPanel().setVisible(false);
	  					getconfirmApprove().setDisplayedText("Do you want to approve BOTH(Y/N) :       ");
		  				getconfirmApprove().setVisible(true);
		  				getconfirmApprove().setEnabled(true);
		  				getconfirmApprove().requestFocus();
						}break;
						
						case 6:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Please check SELLER stock before ordering");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 7:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Please check BUYER stock before ordering");
		  				finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 8:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Please check BOTH Credit before ordering");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 9:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					if ( !StringUtils.blank( rtr.getErrorText() ) ) {
	  						setErrorMessage( rtr.getErrorText() );
	  					} else {
	  						setErrorMessage("SELLER account margin can't short sell");
	  					}
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 10:{
						clearToInit();	
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Stock can't trade NVDR order");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 11:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Trader can't buy PTD: Over Max Order Value");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 12:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Trader can't sell PTD: Over Max Order Value");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 13:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage(" Service type can't buy PTD");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 14:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Service type can't sell PTD");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 15:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Account can't buy PTD");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 16:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Account can't sell PTD");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 17:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Account type can't buy PTD");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 18:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Account type can't sell PTD");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 19:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Can't new order , Order Volume Exceed Control Volume");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 20:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Can't new order , Order Price Exceed Control Price");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 21:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Service type can't over credit so can't send putthrough");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 22:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Account can't over credit so can't send putthrough");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 23:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Service type can't short value so can't send putthrough");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						case 24:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Account can't short value so can't send putthrough");
						finish_1firm = false;
		  				finish_2firm = false;
						}break;
						default:{
						clearToInit();
						setSelectedCell(SE_SECSYMBOL);
	  					setErrorMessage("Time out!,server not response");
						finish_1firm = false;
		  				finish_2firm = false;
						}
					}
				}
				// After resetting, a success shows the deal number and the sell order number.
				if(opt != null){//success
					clearToInit();
					setSelectedCell(SE_SECSYMBOL);
					setErrorMessage("Deal No : " + opt.getDealNo() + ", Order No : " + opt.getOrdSellNo());
				}
			}
	/**
	 * updateBsctByTime
	 * @param updatedBsctObj java.lang.Object[]
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {}
	/**
	 * updateBsctSometimes
	 * @param updatedBsctObj java.lang.Object[]
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		
		// Refreshes floor and ceiling from board-lot updates whose symbol matches the symbol cell,
		// ignoring case; a null array is ignored.
		if(updatedBsctObj == null){
			return;
		}
		for(int i=0 ; i < updatedBsctObj.length ; i++) {
			Securities se = Securities.parse(updatedBsctObj[i]);
			if(se != null && ! se.isOddLot()) {
				String symbol = getGridCell(getgeneralEntryGrid(),SECSYMBOL).trim().toUpperCase();
				if(se.getSecSymbol().trim().toUpperCase().equalsIgnoreCase(symbol)) {
					getFloorCeilingGrid().setGridCell(0 , 1 , KnFormat.getDouble(se.getFloor(),se.getDecInPrice()));
					getFloorCeilingGrid().setGridCell(0 , 3 , KnFormat.getDouble( se.getCeiling(),se.getDecInPrice()));
				}
			}
		}
	}
	
	/**
	 * setCheckKeyOrdZonePT
	 * @param checkKeyOrdZonePT boolean
	 */
	public void setCheckKeyOrdZonePT(boolean checkKeyOrdZonePT) {
		this.checkKeyOrdZonePT = checkKeyOrdZonePT;
	}

	/**
	 * isCheckKeyOrdZonePT
	 * @return boolean
	 */
	public boolean isCheckKeyOrdZonePT() {
		return checkKeyOrdZonePT;
	}

	
	/**
	 * setSide
	 * @param side SELL or BUY
	 */
	public void setSide(char side) {
		this.side = side;
	}
	
	/**
	 * getSide
	 * @return char
	 */
	public char getSide() {
		return side;
	}

	/**
	 * setDefaultSettlementDate
	 * @param defaultSettlementDate String
	 */
	public void setDefaultSettlementDate(String defaultSettlementDate) {
		this.defaultSettlementDate = defaultSettlementDate;
	}

	/**
	 * getDefaultSettlementDate
	 * @return String
	 */
	public String getDefaultSettlementDate() {
		return defaultSettlementDate;
	}
	
	
	public void settlementText_KeyPressed (KeyEvent keyEvent)
	{
 		// Enter accepts the settlement day and opens the confirm buttons; Left or Up cancels back
 		// to the grids.
 		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		{
 			getconfirmPanel().setVisible(true);
 			getconfirmPanel().requestFocus();
			getcomfirmBtn().requestFocus(); 
			
 		}
 		else 
 			if(keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP  )
			{ 			 			
 				notFlag = false;
 				doCancel();
			}
	}
	
	/**
	 * setListSettlement
	 * @param listSettlement String
	 */
	public void setListSettlement(String listSettlement) {
		
		// Stores the raw string, strips one trailing comma and splits the rest: "1,2,3," gives the
		// choices "1", "2" and "3" with the keys '1', '2' and '3'. Each item's first character is
		// its key, so items must be non-empty, and an empty string fails at charAt.
		this.listSettlement = listSettlement;
		
		if (listSettlement.charAt(listSettlement.length() - 1) == ',')
	  		listSettlement = listSettlement.substring(0, listSettlement.length() - 1);
	  	
	  	String[] list = FieldsList.list(listSettlement, ',');
	  	char[] clist = new char[list.length];
	  	
	  	for (int i = 0; i < list.length; i++) {
	    	clist[i] = list[i].charAt(0);
	  	}
	  	
	  	getSettlementText().setStringList( list );
	  	getSettlementText().setCharList( clist );
	}

	/**
	 * getListSettlement
	 * @return String
	 */
	public String getListSettlement() {
		return listSettlement;
	}

	/**
	 * Writes the firm number as the broker ID on both grids, padded to four digits and then passed
	 * through brokerIdPadding. It blanks the counterparty trader and sets the own trader ID to the
	 * user ID. "13" becomes "0013" before brokerIdPadding; a FIRM value longer than four
	 * characters makes substring throw.
	 */
	private void setFirmNo(){
		String firmNo = OrderControlTable.getOrderControl("FIRM");
		IFisSystem.println("firmNo = "+firmNo);
		if(firmNo != null) {
			String temp ="0000";
			String brkstring = temp.substring(firmNo.length()) + firmNo;
			brkstring = OrderControlFunction.brokerIdPadding(brkstring);
			setGridCell(grid1,BROKERID,brkstring);
			setGridCell(grid2,BROKERID,brkstring);
			setGridCell(grid2,TRADERID,"");
		}
		
		setGridCell(grid1,TRADERID,getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		
	}
	
	// check at Trusteeid
	private boolean checkValidTrustee(){
		// Checks the trustee pairing: a sell flag of 1 needs a buy flag of 1, and a sell flag of 2
		// rules out a buy flag of 1. Only this panel's own side is read from the grid, the other
		// side's text stays empty, and any exception fails the check.
		try{
			String buy = "";
			String sell = "";
			if(getSide()==BUY)
				buy = getGridCell(getbuyGeneralEntry(),TRUSTEEID);
			else
				sell =   getGridCell(getsellGeneralEntry(),TRUSTEEID);
			int buyFlag = StringUtils.strToInt(buy.trim());
			int sellFlag = StringUtils.strToInt(sell.trim());
			
			final int NORMAL = 0;
			final int TTF = 1;
			final int NVDR = 2;
			
			switch(sellFlag){
				case TTF:{
					if(buyFlag!=TTF){
						setErrorMessage(INVALID_MATCH_SELL_TTF);
						return false;
					}
				}
				break;
				case NVDR:{
					if(buyFlag == TTF){
						setErrorMessage(INVALID_MATCH_SELL_NVDR);
						return false;
					}
				}
			}
		}catch(Exception e){
			IFisSystem.println("OrderEntryPutthrough Exception : checkValidTrustee");
			IFisSystem.println(e);
			return false;
		}
		
		return true;
	}
	public ScsPutthroughOverlayText[] getGeneralEntryOverlay() {
		return generalEntryOverlay;
	}
	/**
	 * @return whether the settlement day input is shown
	 */
	public boolean isShowSettlementDate() {
		return ShowSettlementDate;
	}

	/**
	 * @param b whether the settlement day input is shown
	 */
	public void setShowSettlementDate(boolean b) {
		ShowSettlementDate = b;
	}
	// writes the error to the client log
	private void writeErrorFromClient(String msg){
		// Logs client-side errors with the current symbol under the screen's class name.
		String stockSym = "Symbol: "+getGridCell(getgeneralEntryGrid() , SECSYMBOL );
		if(msg != null)
			IFisSystem.printerr(getScreen().getScreenClassName(),stockSym+" "+msg);
	}
	
	
}
