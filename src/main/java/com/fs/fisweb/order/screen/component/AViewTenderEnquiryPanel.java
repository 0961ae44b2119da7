/*
 * Shows conditional orders in a paged grid, with a row of filter fields under it, and keeps the
 * grid, the selection and the server request in step. setDataFilter copies the filter text into
 * the orderConF template, and setAccID supplies its account. generateACO turns that template and
 * the paging fields page, requestNo and requestFlag into an ACO request, which changeMessage
 * sends. Each reply comes back through update, which parses an RCO, stores its rows in
 * ordersConfirm and paints them cell by cell through displayOrderComfirm and one shared DPCompare.
 * selectedRow is pushed to the applet's order object on every move, and orderConF and compare
 * exist only after initScreenVariable has run.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.ACO;
import com.fs.fisweb.order.msg.order_web.RCO;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextList;

import java.awt.Color;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Properties;

/**
 * Registers itself with the grid as its ColumnSelectable in initialize, so the grid's column
 * chooser reads and writes the column arrays through the getters and setters below.
 */
public class AViewTenderEnquiryPanel extends BaseOrderPanel implements ColumnSelectable {
	private ScsGrid orderConfirmGrid = null;
	private int selectedRow = 0;
	/**
	 * Rows of the page on display, indexed like the grid rows. It starts as an empty array, not
	 * null, and setPage and setSide replace it with an empty array before a new request, so stale
	 * rows cannot be selected while a reply is pending.
	 */
	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];
	/**
	 * Filter template passed to generateACO for every request. setDataFilter fills it from the
	 * filter fields and setAccID sets its account. It is null until initScreenVariable creates it,
	 * so setAccID and setPage must not run before that.
	 */
	private OrdersConfirmT orderConF = null;
	/**
	 * Gets the same account id as orderConF in setAccID and after an Enter with the panel hidden.
	 * Within this class it is otherwise only reached through its getter and setter.
	 */
	private OrdersConfirmT oldOrderConF = null;
	
	/**
	 * One-based page number. setPage clamps it to at least 1 and sends a request only when it
	 * changes. update and handleKeyPressed assign it directly when no request should be sent.
	 */
	private int page = 1;
	/**
	 * Set from the reply's next request number in update. nextPage compares page against it to
	 * decide whether a further page may be asked for.
	 */
	private int pageCount = 0;
	/**
	 * Flag set to 1 by nextPage and reset to 0 by update. If a page reached by moving forward
	 * comes back empty, update sees the flag and steps back one page.
	 */
	private int nextPage = 0;
	/**
	 * Request number from the last reply. nextPage and prevPage copy it into requestNo before
	 * asking for another page.
	 */
	private int nextRequest = 0;
	/**
	 * Request number placed in the next ACO. update sets it to 0 on page 1 and to prevRequest on
	 * later pages.
	 */
	private int requestNo = 0;
	private int prevRequest = 0;
	/**
	 * Sent in the ACO. prevPage sets it to 1 when moving back to a page above 1, and every other
	 * path here sets it to 0.
	 */
	private int requestFlag = 0;

	/**
	 * Active columns, each "type,number,letter,header". displayOrderComfirm reads the first field
	 * as the column type through ColumnData.getType. The list order decides the column index each
	 * cell is written to.
	 */
	private String[] columnSettings = {
			"TenderNo,70,L,CONDITION#",
			"OrderNo,40,L,ORDER#",
			"Side,35,C,BS",
			"Symbol,80,L,STOCK",
			"OrderVolume,60,R,VOLUME",
			"TotalMatch,60,R,PRICE",
			"Quote,50,L,COND. TYPE",
			"BTQuote,160,L,TRIGGER COND.",
			"Account,70,L,ACCOUNT",
			"Status,56,C,STATUS",
			"RequestSequece,60,C,VALID TIL",
			"EntryDate,60,C,DATE",
			"EntryTime,60,C,TIME"
	};
	/**
	 * Full set of columns offered for selection, returned by getColumnSettingAll. Its entries
	 * match columnSettings, so a new column must be added to both.
	 */
	private String[] columnSettingAll = {
			"TenderNo,70,L,CONDITION#",
			"OrderNo,40,L,ORDER#",
			"Side,35,C,BS",
			"Symbol,80,L,STOCK",
			"OrderVolume,60,R,VOLUME",
			"TotalMatch,60,R,PRICE",
			"Quote,50,L,COND. TYPE",
			"BTQuote,160,L,TRIGGER COND.",
			"Account,70,L,ACCOUNT",
			"Status,56,C,STATUS",
			"RequestSequece,60,C,VALID TIL",
			"EntryDate,60,C,DATE",
			"EntryTime,60,C,TIME"
	};
	/**
	 * Filter fields as "name,label" pairs. The order sets left-to-right placement in
	 * manageFilterSetting and Tab and arrow order in getNextTFName and getPreviousTFName. A field
	 * shows only when its name matches one of the constants below, ignoring case. Every entry
	 * needs a comma, because getFillterName cuts at the first one.
	 */
	private String[] FillterSetttings = {
			"Tender#,CONDITION#",
			"Order#,ORDER#",
			"CondType,COND. TYPE",
			"Symbol,STOCK",
			"Side,SIDE",
			"Status,STATUS",
			"Account,ACCOUNT"
	};
	/**
	 * Snapshot of columnSettings taken at the end of initScreenVariable and replaced by
	 * setColumnSettingDefault.
	 */
	private String[] columnSettingDefault;
	/**
	 * One formatter reused for every cell. Each branch of displayOrderComfirm loads text and
	 * colours into it, then displayField writes it to one grid cell.
	 */
	private DPCompare compare;
	/**
	 * Line count of the last reply. Grid rows from this index down are blank, and the arrow keys
	 * move the selection only while it is above zero.
	 */
	private int dataCount = 0;
	private boolean enableSubKey = false;
	
	private java.awt.Panel labelPanel = null;
	private java.awt.Label labelTenderNo = null;
	private java.awt.Label labelOrderNo = null;
	private java.awt.Label labelSide = null;
	private java.awt.Label labelInstrument = null;
	private java.awt.Label labelAccount = null;
	
	private java.awt.Label labelStatus = null;
	private java.awt.Label labelQuote = null;
	private java.awt.Label labelBtQuote = null;
	private java.awt.Label labelMatchedType = null;
	private java.awt.Label labelCondType = null;
	
	private ChoicePanel condTypeText = null;
	private fs.awt.Text tenderNoText = null;
	private fs.awt.Text orderNoText = null;
	private TextList sideText = null;
	private TextAutoPanel instrumentText = null;
	private TextFixLength accountText = null;
	private ChoiceText statusText = null;
	private TextFixLength quoteText = null;
	private TextFixLength btQuoteText = null;
	private TextFixLength matchedTypeText = null;
	/**
	 * Either " ", "S" or "B". setCondtypeValue sets it from the condition-type choice index, and
	 * setDataFilter copies it into orderConF.
	 */
	private String conditionType =  " ";
	
	/**
	 * Label text per filter name, filled by manageFilterSetting. Lookups use the constants below
	 * as keys, and Properties keys are case-sensitive, so a settings name must match its
	 * constant's case exactly for its label to be found.
	 */
	private Properties FillterData = new Properties();

	/**
	 * Filter names, compared without case against the first field of each FillterSetttings entry.
	 * Quote, BTQuote and MatchedType are not in the default settings, so those fields stay hidden
	 * and unused by setDataFilter unless the settings are changed.
	 */
	private static final String INSTRUMENT = "Symbol";
	private static final String SIDE = "Side";
	private static final String TENDER = "Tender#";
	private static final String ACCOUNT = "Account";
	private static final String STATUS = "Status";
	private static final String QUOTE = "Quote";
	private static final String BTQUOTE = "BTQuote";
	private static final String MATCHEDTYPE = "MatchedType";
	private static final String ORDER = "Order#";
	private static final String CONDITIONTYPE="CondType";
	/**
	 * Set by Enter in the instrument or account field when the account text is not blank. setAccID
	 * then shows the account in the filter instead of blanking it.
	 */
	private boolean accExist = false;

	/**
	 * Current side filter: ' ' for all, 'B' or 'S'. It starts as the char zero value, not ' ', so
	 * the first setDataFilter always passes the change test and runs setSide.
	 */
	private char side;
	/**
	 * Account put on orderConF by setAccID when the applet's order object asks to be expanded.
	 */
	private String tmpAccId ="";

	/**
	 * When true, setAccID shows the label panel first, Enter hides the filters again after
	 * sending, and sendMessage adds two grid rows.
	 */
	private boolean hidePanel=false;
	/**
	 * Passed to sendMessage on Enter. When true the grid shrinks to the filter-visible row count
	 * before the request.
	 */
	public boolean isFirstPage=false;
	/**
	 * Row count to use while the filter row is visible. manageParameters sets it to RowsCount
	 * minus 2. The hidden-filter paths use tmp+2 to get back the full count.
	 */
	private int tmp=0;
	private boolean showFilter=false;
	/**
	 * Set by setDataFilter. Once true, setAccID leaves the account, templates and paging alone and
	 * only reselects the account text.
	 */
	private boolean	flagSendMsg = false;
	/**
	 * Set by setAccID after it has sent a request for an expanded order, cleared by resetMessage.
	 * While false, update selects row 0, and setAccID resets the selection and disables the grid.
	 */
	private boolean expandFlag=false;
	/**
	 * Set by the Insert key. chkPage then keeps the current page instead of going back to page 1.
	 */
	private boolean insertExpanded=false;
	public boolean CanUseOptionHideFilter=false;
	private boolean isInsert = false;

	private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();
	
    /**
     * Header effect for the grid. The WindowStyle screen parameter overrides it, and it is applied
     * only when above 0.
     */
    private int winStyle = 3; 	
	/**
	 * Grid row count, also sent as lines per page in every request. setNumberOfRow keeps it in
	 * 1..30.
	 */
	private int numberOfRow = 7;
	private boolean disablePopupMenuScreen;

	private String[] conditionTypeChoiceList = {
			"ALL",
			"Stop",
			"Bracket"
	};

	/**
	 * Status choices. generateACO maps the chosen text to a status code, and "All" or any other
	 * text maps to ' '.
	 */
	private String[] statuschoiceList = {
			"All",
			"NEW",
			"SENDING",
			"PASS",
			"CANCEL",
			"EXPIRE",
			"REJECT"
	};
	
	/**
	 * One listener shared by all components. initConnections registers it, and only mousePressed
	 * and keyPressed do any work.
	 */
	class EventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener,
			java.awt.event.MouseListener, java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == getOrderConfirmGrid())
				orderConfirmGrid_MousePressed(e);
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
			
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		/**
		 * Checks each source in turn rather than with else-if. Each component is a different
		 * object, so at most one handler runs per event.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == getOrderConfirmGrid())
				orderConfirmGrid_KeyPressed(e);
			if (e.getSource() == getTenderNoText()) {
				tenderNoText_KeyPressed(e);
			}
			if (e.getSource() == getOrderNoText()) {
				orderNoText_KeyPressed(e);
			}
			
			if (e.getSource() == getCondTypeText()) {
				condTypeText_KeyPressed(e);
			}
			
			if (e.getSource() == getInstrumentText()) {
				instrumentText_KeyPressed(e);
			}
			if (e.getSource() == getSideText()) {
				sideText_KeyPressed(e);
			}
			if (e.getSource() == getAccountText()) {
				accountText_KeyPressed(e);
			}
			if (e.getSource() == getStatusText()) {
				statusText_KeyPressed(e);
			}
			if (e.getSource() == getQuoteText()) {
				quoteText_KeyPressed(e);
			}
			if (e.getSource() == getBtQuoteText()) {
				btQuoteText_KeyPressed(e);
			}
			if (e.getSource() == getMatchedTypeText()) {
				matchedTypeText_KeyPressed(e);
			}
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void focusGained(java.awt.event.FocusEvent e) {
		}

		public void focusLost(java.awt.event.FocusEvent e) {
		}
	}

	EventHandler eventHandler = new EventHandler();

	/**
	 * Builds and places the components only. Colours, templates, parameters and the DPCompare come
	 * later in initScreenVariable.
	 */
	public AViewTenderEnquiryPanel() {
		initialize();
	}

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getDefaultColumnSetting() {
		return columnSettings;
	}

	public ScsGrid getGridToSetting() {
		return getOrderConfirmGrid();
	}

	/**
	 * Sets both arrays to the same array, so later changes to the default also change the active
	 * columns.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	/**
	 * Refreshes the column list after the swap so that displayOrderComfirm's getColumnList() sees
	 * the new order on the next repaint.
	 */
	public void setDefaultColumnSetting(String[] columnSetting) {
		columnSettings = columnSetting;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	/**
	 * Puts null into message slot 0, drops the expand state, stops the order-entry sub key and
	 * empties every filter field, so the next request starts from a blank filter.
	 */
	public void resetMessage() {
		changeMessage(0, null);
		setRequestFlag(0);
		setExpandFlag(false);
		getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
		clearTFValue();
	}

	/**
	 * Picks the account for the filter and, when the applet's order object is flagged for
	 * expansion or the hide-filter option is on, sends a request at once and highlights a row. The
	 * applet's own account, when not null, overrides the argument. The flagSendMsg guard makes all
	 * of this a one-time setup: after the user has filtered once, only the account text selection
	 * is reset.
	 */
	public void setAccID(String newAccID) {
		
		OrdersConfirmT orderTmp = getScreen().getApplet().getOrderObject();
		if(hidePanel)
			createFillter();
		if(!flagSendMsg)
		{
	        if( newAccID != null && (!newAccID.trim().equalsIgnoreCase(""))){
	             accID = newAccID; 
	        }
	        else{
	        	accID = "";
	        }
			if(getScreen().getApplet().getAccID() != null)
				accID = getScreen().getApplet().getAccID();	
	        orderConF.setAccID(accID);
	        oldOrderConF.setAccID(accID);
	        
	        if(orderTmp !=null && orderTmp.getIsExpand())
	        	orderConF.setAccID(tmpAccId);
                
			getAccountText().setText(accID);
			
			String tmp_filterAcc = getScreen().getApplet().getAccID();
			// The account field shows the account only after the user entered one earlier;
			// otherwise it is blanked, although orderConF still carries the account.
			if (accExist) {
				
				if(getScreen().getApplet().getAccID() != null)
					tmp_filterAcc = accID;
				else
					tmp_filterAcc = getScreen().getApplet().getAccID();
				getAccountText().setText(tmp_filterAcc);
			} else {
				getAccountText().setText("");
			}
			
			// Shrinks the grid to the filter-visible row count. setNumberOfRow returns at once
			// when the count is unchanged, and otherwise re-lays out and clears the grid.
			setNumberOfRow(getTmp());
        
			// Expansion path: runs when the hide-filter option is on or the applet's order object
			// is flagged to expand.
			if(isCanUseOptionHideFilter() || (orderTmp !=null && orderTmp.getIsExpand()) )
	        	{ 
				// The filters are hidden a few lines below, so the grid takes the two rows they
				// used. Example: tmp 7 gives 9 rows.
				if(!isCanUseOptionHideFilter())
	        		{ setNumberOfRow(getTmp()+2); }
				// prevRequest only grows here, keeping the highest request number seen.
				if(getPrevRequest()<getRequestNo())
	        			{ setPrevRequest(getRequestNo()); }
	        	// requestNo takes the nextPage flag, which is 0 unless nextPage ran since the last
	        	// reply.
	        	setRequestNo(getNextPage());
	        	changeMessage(0, generateACO(orderConF, getPage(), getNumberOfRow()));
	        
	        	if(!isCanUseOptionHideFilter())
	        		{
	        			clearFillter();
	        			// The condition id is looked up in the rows already held, before the reply
	        			// to the request above arrives. An id that is not found gives row 0.
	        			int idx_row= getHighLightIdx((int)orderTmp.getConditionID());
	        			setSelectedRow(idx_row);
	        		}
	        	else 
	        		{ setSelectedRow(0); }  
	        	
	        	setExpandFlag(true);
	        	// Clears the flag on the order object so the next setAccID does not expand again.
	        	if(orderTmp !=null)
	        	{ orderTmp.setIsExpand(false); }
	
	        }
			// setPage with the current page returns without sending, so this path only resets
			// paging and selection, disables the grid and turns off the order-entry sub key.
			if (!isExpandFlag()) {
				setPage(getPage());
				setRequestNo(0);
				setSelectedRow(-1);
				setRequestFlag(0);
				getOrderConfirmGrid().setEnabled(false);
				getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
			}
		}
	    // Selects the first ten characters of the account text so typing replaces it.
	    getAccountText().setSelectionStart(0);
		getAccountText().setSelectionEnd(10);
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
			return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
			return true;
	}

	/**
	 * Any caller resets to page 1 unless Insert has set insertExpanded.
	 */
	public void chkPage() {
		if (insertExpanded == false) {
			page = 1;
		}
	}

	public void clear() {
		clearPanel();
		setDataCount(0);
	}

	/**
	 * Turns off repainting while every cell's colours and text are nulled, so the grid is drawn
	 * once. An exception is printed and repainting is still turned back on.
	 */
	public void clearPanel() {
		setRepaint(false);
		try {

			for (int row = 0; row < getOrderConfirmGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getOrderConfirmGrid()
						.getNumberOfColumns(); col++) {
					getOrderConfirmGrid().setCellBackColor(row, col, null);
					getOrderConfirmGrid().setCellForeColor(row, col, null);
					getOrderConfirmGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			com.fs.fisweb.utils.IFisSystem
					.println("Catch Exception in AViewTenderEnquiryPanel : clearPanel");
		}
		setRepaint(true);
	}

	/**
	 * Linear search of ordersConfirm by condition id. It returns 0 both for a match in the first
	 * row and for no match at all.
	 */
	public int getHighLightIdx(int ordno) {
		for (int i = 0; i < getOrdersConfirm().length; i++) {
			if (ordno == ordersConfirm[i].getConditionID()) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Hides the label panel and every filter field and enables the grid, giving the grid the whole
	 * panel. The black background shows behind it.
	 */
	public void clearFillter() {
		setBackground(Color.black);
		getLabelPanel().setVisible(false);
		getInstrumentText().setVisible(false);
		getSideText().setVisible(false);
		getCondTypeText().setVisible(false);
		getTenderNoText().setVisible(false);
		getOrderNoText().setVisible(false);
		getAccountText().setVisible(false);
		getStatusText().setVisible(false);
		getQuoteText().setVisible(false);
		getBtQuoteText().setVisible(false);
		getMatchedTypeText().setVisible(false);
		getOrderConfirmGrid().setEnabled(true);
	}

	/**
	 * Shows only the label panel. The input fields keep whatever visibility setEnableTextCM gave
	 * them, and of the two background calls the last one, BACK1, is what stays.
	 */
	public void createFillter() {
		setBackground(getBackground("ATC1"));
		setBackground(getBackground("BACK1"));
		getLabelPanel().setVisible(true);
	}
	
	/**
	 * The side field goes back to its first string, "ALL". The status field becomes "", which
	 * generateACO maps to a blank status.
	 */
	public void clearTFValue()
	{
		getInstrumentText().setText("");
		getAccountText().setText("");
		getTenderNoText().setText(""); 
		getOrderNoText().setText("");
		getStatusText().setText("");
		getQuoteText().setText("");
		getBtQuoteText().setText("");
		getSideText().setText(getSideText().getStringList()[0]);
		getMatchedTypeText().setText("");
	}

	/**
	 * Builds the request for one page. The user type picks an enter id and account, then later
	 * lines set account and enter id again, so for both types the request carries the filter
	 * account and the user's id. Paging comes from the arguments, and requestNo and requestFlag
	 * from the fields.
	 */
	private ACO generateACO(OrdersConfirmT ordCon, int page, int count) {
		try {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		ACO aco = null;
		char status = ' ';
		
		switch (user.getUserType()) {
		case 'I':
		{
			aco = new ACO(getScreen());
			aco.setEnterID("0000");
			aco.setAccID(user.getAccID());
			break;
		}
		case 'T':
		{
			aco = new ACO(getScreen());
			aco.setEnterID(user.getUserID());
			aco.setAccID(ordCon.getAccID());
			break;
		}
		// Any other user type leaves aco null. The next setter then throws, the catch prints it,
		// and the method returns null, so changeMessage receives null.
		default:
		}
		aco.setConditionID(com.fs.fisweb.utils.StringUtils.longToStr(ordCon
				.getConditionID()));
		aco.setOrderNo(com.fs.fisweb.utils.StringUtils.longToStr(ordCon
				.getOrderNo()));
		aco.setSide(ordCon.getSide());
		aco.setRequestNo(getRequestNo());
		aco.setPage(page);
		aco.setLinePerPage(count);
		aco.setSymbol(ordCon.getSecSymbol());
		// Status text to code: NEW 'O', SENDING 'S', PASS 'P', CANCEL 'X', EXPIRE 'E', REJECT 'F',
		// any other text ' '. displayOrderComfirm decodes the same letters back to these words.
		if (getStatusText().getText().equalsIgnoreCase("NEW"))
			status = 'O';
		else if (getStatusText().getText().equalsIgnoreCase("SENDING"))
			status = 'S';
		else if (getStatusText().getText().equalsIgnoreCase("PASS"))
			status = 'P';
		else if (getStatusText().getText().equalsIgnoreCase("CANCEL"))
			status = 'X';
		else if (getStatusText().getText().equalsIgnoreCase("EXPIRE"))
			status = 'E';
		else if (getStatusText().getText().equalsIgnoreCase("REJECT"))
			status = 'F';
		aco.setStatus(status);
		aco.setOwnerEnterID("0");
		aco.setConditionType(ordCon.getConditionType());
		aco.setAccID(ordCon.getAccID());		
		aco.setEnterID(user.getUserID());
		aco.setRequestFlag(getRequestFlag());
		aco.setRequestDynamic();
		return aco;
		}
		catch (Exception ex) {
			handleException(ex);
			return null;
		}
		
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * The grid gets key and mouse events, while the seven default filter fields get key events
	 * only.
	 */
	private void initConnections() throws Exception {
		getOrderConfirmGrid().addKeyListener(eventHandler);
		getOrderConfirmGrid().addMouseListener(eventHandler);
		getTenderNoText().addKeyListener(eventHandler);
		getOrderNoText().addKeyListener(eventHandler);
		getCondTypeText().addKeyListener(eventHandler);
		getInstrumentText().addKeyListener(eventHandler);
		getSideText().addKeyListener(eventHandler);
		getStatusText().addKeyListener(eventHandler);
		getAccountText().addKeyListener(eventHandler);
	}

	/**
	 * Fixes the panel at 850 by 185 and adds the seven filter fields, the label panel and the
	 * grid. Any error is printed and the panel is left partly built.
	 */
	private void initialize() {
		try {
			setName("AViewTenderEnquiryPanel");
			setSize(850, 185);
			add(getTenderNoText(), getTenderNoText().getName());
			add(getOrderNoText(), getOrderNoText().getName());
			add(getCondTypeText(), getCondTypeText().getName());
			add(getInstrumentText(), getInstrumentText().getName());		
			add(getSideText(), getSideText().getName());
			add(getStatusText(), getStatusText().getName());
			add(getAccountText(), getAccountText().getName());
		
			add(getLabelPanel(), getLabelPanel().getName());
			
			add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());	
			initConnections();
			// Lets the grid's column chooser call back into this panel through ColumnSelectable.
			getGridToSetting().setColumnSelectTable(this);
	     
		}
		catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Reads WindowStyle and RowsCount from the screen properties, falling back to the current
	 * values. Example: RowsCount 9 gives a 9-row grid and tmp 7, the count used while the two
	 * filter rows are shown.
	 */
	private void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "WindowStyle", getWinStyle()));
		tmp = Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "RowsCount", getNumberOfRow());
		
		setNumberOfRow(getTmp());
		setTmp(getTmp() - 2);
	}

	/**
	 * Screen setup run after construction. It creates the DPCompare and both templates, reads
	 * parameters, applies header effect and theme colours, and sets side and status to "ALL". The
	 * header effect is applied before and after the colour changes, and the active columns are
	 * saved as the default last.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getScreen().getApplet().getSchema());
		Color FORE1 = getForeground("BACK10");
		Color BACK1 = getBackground("BASE1");
		Color BACK2 = getBackground("BACK10");
		orderConF = new OrdersConfirmT();
		oldOrderConF = new OrdersConfirmT();
		manageParameters();
		
		if (getWinStyle() > 0) {
			getOrderConfirmGrid().setHeaderEffect(getWinStyle());
			getOrderConfirmGrid().refresh();
		}
		
		// grid color setting
		
	    if (isFisbrkStyle()==true){
	    	getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
	        getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
	    }else{ 
	    	getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
	        getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
	    }

	    getOrderConfirmGrid().setBackground(BACK1);
		
	    setBackground(BACK1);
	    getOrderConfirmGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		if (getWinStyle() > 0) {
			getOrderConfirmGrid().setHeaderEffect(getWinStyle());
			getOrderConfirmGrid().refresh();
		}

		// Runs this class's requestFocus, which may select row 0 or move focus to a filter field
		// depending on showFilter.
		requestFocus();
		// "ALL" for status is not one of the mapped words, so the first request carries a blank
		// status.
		getSideText().setText("ALL");
		getStatusText().setText("ALL");
		
		Color FILTER21 = getForeground("FILTER2");
		Color BACK21 = getBackground("FILTER2");
		getLabelPanel().setBackground(BACK21);
		getLabelInstrument().setBackground(BACK21);
		getLabelSide().setBackground(BACK21);
		getLabelTenderNo().setBackground(BACK21);
		getLabelOrderNo().setBackground(BACK21);
		getLabelCondType().setBackground(BACK21);
		getLabelAccount().setBackground(BACK21);
		getLabelStatus().setBackground(BACK21);
		getLabelQuote().setBackground(BACK21);
		getLabelBtQuote().setBackground(BACK21);
		getLabelMatchedType().setBackground(BACK21);
		
		getLabelInstrument().setForeground(FILTER21);
		getLabelSide().setForeground(FILTER21);
		getLabelTenderNo().setForeground(FILTER21);
		getLabelOrderNo().setForeground(FILTER21);
		getLabelCondType().setForeground(FILTER21);
		getLabelAccount().setForeground(FILTER21);
		getLabelStatus().setForeground(FILTER21);
		getLabelQuote().setForeground(FILTER21);
		getLabelBtQuote().setForeground(FILTER21);
		getLabelMatchedType().setForeground(FILTER21);
		
		getInstrumentText().setBackground(BACK2);
		getInstrumentText().setForeground(FORE1);
		getCondTypeText().setChoiceBackground(BACK2);
		getCondTypeText().setForeground(FORE1);
		getSideText().setBackground(BACK2);
		getSideText().setForeground(FORE1);
		getSideText().setSelectionStart(0);
		getSideText().setSelectionEnd(0);
		getTenderNoText().setBackground(BACK2);
		getTenderNoText().setForeground(FORE1);
		getOrderNoText().setBackground(BACK2);
		getOrderNoText().setForeground(FORE1);
		getAccountText().setBackground(BACK2);
		getAccountText().setForeground(FORE1);
		getStatusText().setBackground(BACK2);
		getStatusText().setForeground(FORE1);
		getQuoteText().setBackground(BACK2);
		getQuoteText().setForeground(FORE1);
		getBtQuoteText().setBackground(BACK2);
		getBtQuoteText().setForeground(FORE1);
		getMatchedTypeText().setBackground(BACK2);
		getMatchedTypeText().setForeground(FORE1);
		columnSettingDefault = getColumnSettings();
	}

	/**
	 * Puts the caret in the first useful filter. 'I' users go to the instrument field. 'T' users
	 * go to the account field unless it is blank while an instrument is filled in. Other user
	 * types get no focus change.
	 */
	private void getFilter_requestFocus()
	{
		User user = getScreen().getApplet().getMsgM().getCurrentUser();		
		
		switch(user.getUserType())
		{
		
		case 'I':
		{
			getInstrumentText().requestFocus();
			getInstrumentText().setSelectionStart(0);
			getInstrumentText().setSelectionEnd(10);
		 	break;
		}
		case 'T':
		{
			if(getAccountText().getText().equals("") && !(getInstrumentText().getText().equals("")))
			{
				getInstrumentText().requestFocus();
				getInstrumentText().setSelectionStart(0);
				getInstrumentText().setSelectionEnd(10);
				break;
			}
			getAccountText().requestFocus();
			getAccountText().setSelectionStart(0);
			getAccountText().setSelectionEnd(10);
			break;
		}
		}
	}

	/**
	 * Moves forward only while page is below pageCount and rows exist. setPage sends the request
	 * at once, so it carries the requestNo set just before and whatever requestFlag was in effect.
	 * The nextPage flag and the zeroed requestFlag matter to update and to the next request.
	 */
	public void nextPage() {
		if ((getPage() < getPageCount())		
				&& (getOrdersConfirm() != null)){
			setRequestNo(getNextRequest());
			setPage(getPage() + 1);
			setNextPage(1);
			setRequestFlag(0);
		}
	}

	/**
	 * Grid arrow keys move the selection with wrap-around when rows exist. With an empty page they
	 * send focus to a filter field instead.
	 */
	public void orderConfirmGrid_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_UP: {
			if(getDataCount() > 0)
				prevRow();
			else
				getFilter_requestFocus();
			break;
		}
		case java.awt.event.KeyEvent.VK_DOWN: {
			if(getDataCount() > 0)
				nextRow();
			else
				getFilter_requestFocus();
			break;
		}
		}
	}

	/**
	 * Presses on the header row are consumed. A press whose modifiers are exactly the right button
	 * pushes the selected row to the applet unless the popup is disabled; it does not change the
	 * selection itself.
	 */
	public void orderConfirmGrid_MousePressed(MouseEvent mouseEvent) {
		if (mouseEvent.getY() <= getOrderConfirmGrid().getHeaderHeight()) { 
			mouseEvent.consume();
			return;
		}
		if(getOrderConfirmGrid().isEnabled() == false)
		{
		}
		switch (mouseEvent.getModifiers()) {
		case InputEvent.BUTTON3_MASK: {
            if (! isDisablePopupMenuScreen()) {
                OrdersConfirmT ord = getOrderData();
                getScreen().getApplet().setOrderObject(ord);
            }
			break;
		}
		default:
		}
	}

	/**
	 * Turns a click inside the grid body into a row index and selects it. The row is the distance
	 * below the header divided by row height plus gap. Example: grid at y 0, header 20, rows 16
	 * high with gap 2, click at y 56 gives (56-20)/18 = 2, the third row. A row past the data is
	 * clamped to the last data row.
	 */
	public void mousePressed(MouseEvent e) {
		if (e.getY() >= (getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid()
				.getHeaderHeight())
				&& e.getY() <= (getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid()
						.getSize().height)
				&& e.getX() >= getOrderConfirmGrid().getLocation().x
				&& e.getX() <= getOrderConfirmGrid().getSize().width) {
			int y = getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight();
			int rowHeight = getOrderConfirmGrid().getRowHeight()
					+ getOrderConfirmGrid().getRowGap();
			int row = (e.getY() - y) / rowHeight;
			if (getOrdersConfirm() != null) {
				// No data clears the selection to -1. Example: 3 data rows and a click on row 5
				// selects row 2.
				if (dataCount <= 0)
					setSelectedRow(-1);
				else if (dataCount <= row)
					setSelectedRow(dataCount - 1);
				else
					setSelectedRow(row);
				getOrderConfirmGrid().requestFocus();
			}
			e.consume();
			return;
		}
	}

	/**
	 * Steps down through ordersConfirm and wraps to row 0 after its last entry. Example: 3 rows,
	 * row 2 goes to 0. The new row is also pushed to the applet.
	 */
	public int nextRow() {
		if ((getOrdersConfirm() != null)
				&& (getSelectedRow() < getOrdersConfirm().length - 1))
			setSelectedRow(getSelectedRow() + 1);
		else
			setSelectedRow(0);
		getScreen().getApplet().setOrderObject(getOrderConfirm(selectedRow));
		return getSelectedRow();
	}

	/**
	 * Going back to page 1 uses request number 0 and flag 0. Going back to any later page reuses
	 * nextRequest with flag 1. setPage then clears the rows and sends the request.
	 */
	public void prevPage() {
		if (getPage() > 1) {
			if (getPage() - 1 == 1 ) {    
					setRequestNo(0);
					setRequestFlag(0);				
			} else {
				setRequestNo(getNextRequest());
				setRequestFlag(1);
			}
			setPage(getPage() - 1);
		}
	}

	/**
	 * Steps up and wraps from row 0 to the last entry of ordersConfirm. Example: 3 rows, row 0
	 * goes to 2.
	 */
	public int prevRow() {
		if ((getOrdersConfirm() != null) && (getSelectedRow() > 0))
			setSelectedRow(getSelectedRow() - 1);
		else if (getOrdersConfirm() == null)
			setSelectedRow(0);
		else
			setSelectedRow(getOrdersConfirm().length - 1);
		getScreen().getApplet().setOrderObject(getOrderConfirm(selectedRow));
		return getSelectedRow();
	}

	/**
	 * Sizes the panel to the grid height plus 20, adding the label panel's height only while the
	 * filter is shown. The label panel goes 15 pixels under the grid, and then the filter fields
	 * are laid out against it. Example: grid 223 and panel 40 give 283 with the filter shown.
	 */
	public void resize() {
		
		int gridHeight = getOrderConfirmGrid().getSize().height;
		int height = gridHeight;
		if (this.showFilter)
			height += getLabelPanel().getSize().height;
		
		getOrderConfirmGrid().setLocation(0, 0);
		
		this.setSize(getSize().width, height + 20);
		
		getLabelPanel().setLocation(0, gridHeight+15);
		manageFilterSetting(getFillterSetttings());
		
	}
	
	public void setRepaint(boolean r) {
		getOrderConfirmGrid().setRepaint(r);
	}

	public void requestMessage() {
	}

	/**
	 * Handles a reply. An empty reply for a page above 1 steps back a page and returns. Otherwise
	 * it stores paging numbers, rows and line count, paints the rows, blanks the rest and clamps
	 * the selection into the new data.
	 */
	public void update(Observable msg) {
		int row = 0;
		Securities sec = null;
		
		RCO response = RCO.parse(msg);
		
		if(response ==null)
			return;
			
		// When an empty page was reached by nextPage, the reply's request number is kept and
		// setPage(page - 1) asks again. In any other case prevPage picks the request number and
		// flag.
		if ((response.getLineCount() == 0)
				&& (getPage() != 1)) {
			if (getNextPage() == 1) {
				setRequestNo(response.getNextRequestNo());
				setPage(getPage() - 1);
				setRequestFlag(0);
			} else
				prevPage();
			return;
		}
		
		// The sub key is enabled only while the reply has lines.
		if (response.getLineCount() > 0)
			setEnableSubKey(true);
		else
			setEnableSubKey(false);
		setNextPage(0);
			
		// Assigned directly so setPage does not send another request. A reply page of 0 does go
		// through setPage(1), and since page is then 0 it clears the rows and sends a fresh page-1
		// request.
		page = response.getPage();
		if (page == 0)
			setPage(1);

			
		getScreen().setPage(getPage());
		// pageCount, nextRequest and prevRequest all take the same reply number, which nextPage
		// later compares against the page.
		setPageCount(response.getNextRequestNo());
		setOrdersConfirm(response.getOrdersConfirm());	
		
		setDataCount(response.getLineCount());			
		setNextRequest(response.getNextRequestNo());
		setPrevRequest(response.getNextRequestNo());
			
		// Page 1 is always asked for with request number 0, and later pages with the reply's
		// number.
		if (getPage() == 1)
			setRequestNo(0);
		else
			setRequestNo(getPrevRequest());
		
		
		// Keeps ordersConfirm non-null so later length checks work, and clears the selection.
		if (getOrdersConfirm() == null) 
		{
			setOrdersConfirm(new OrdersConfirmT[0]);
			setSelectedRow(-1);
		}	
		
		// While not expanding, each reply starts at row 0. During expansion the row chosen by
		// setAccID is kept.
		if (!isExpandFlag())
		{
			setSelectedRow(0);
		}
		
		// Repainting stays off while the rows are written, so the grid redraws once.
		setRepaint(false);
			
		if (getOrdersConfirm() != null) {
			for ( row = 0; row < getDataCount(); row++) {
				displayOrderComfirm(getOrderConfirm(row), row);
			}
			// blank out the rows left over from a longer previous page
			if (response.getLineCount() < getOrderConfirmGrid().getNumberOfRows()) {
				for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
					for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
						getOrderConfirmGrid().setCellBackColor(r, col, null);
						getOrderConfirmGrid().setCellForeColor(r, col, null);
						getOrderConfirmGrid().setGridCell(r, col, null);
					}
				}
			}
		}
		
		setRepaint(true);
		
		try{
			// Moves a selection past the new data onto the last line. Example: row 5 selected, 3
			// lines back, row 2 is selected.
			if(selectedRow + 1 > response.getLineCount() && response.getLineCount() > 0)
				setSelectedRow(response.getLineCount() - 1);
		}catch(Exception e){
			com.fs.fisweb.utils.IFisSystem.println("Error in update");
		}
		
		 // Applies the selection again so the grid highlight and the applet's order object follow
		 // the new rows.
		 if (selectedRow >= 0) {
		 	if (selectedRow < dataCount) {          
		 	 	setSelectedRow(selectedRow);
		 	} else if ( selectedRow >= dataCount) { 	
		 	 	setSelectedRow(selectedRow - 1);
		 	} else { 	
		 	 	setSelectedRow(dataCount - 1);
		 	}
		 }
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * Writes one order into one grid row, column by column, in the order of the column list. Each
	 * branch sets text and then colours from the side through compareD2. A blank side marks the
	 * row "DE" and uses 'D' colours throughout. Errors are printed and leave the rest of the row
	 * unwritten.
	 */
	public void displayOrderComfirm(OrdersConfirmT OrderConfirm, int row) {
		if (OrderConfirm == null)
			return;
		try {
			ColumnData cd = null;
			boolean isDE = false;
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				// A missing column description ends the row early, so later columns keep their old
				// cells.
				if (cd == null)
					return;
				isDE = false;
				Securities sec = SecuritiesTable.getSecBySymbol(OrderConfirm
						.getSecSymbol().trim());
				// A blank side is shown as "DE" and coloured with 'D' in every column of the row.
				if (OrderConfirm.getSide() == ' ') {
					isDE = true;
				}
				if (cd.getType().equalsIgnoreCase("TenderNo")) {
					compare.compareM(KNDate.isMorning(OrderConfirm.getEntryTime()));
					// Orders flagged as outside orders get the FORE7 foreground in this column.
					if (OrderConfirm.isOutsideOrder())
						compare.setForeground(getForeground("FORE7"));
					compare.setText(String.valueOf(OrderConfirm.getConditionID()));

				} else if (cd.getType().equalsIgnoreCase("OrderNo")) {
					compare.compareM('M');
					
					// An order number of 0 is shown as an empty cell.
					if (OrderConfirm.getOrderNo() == 0)
						compare.setText("");
					else
						compare.setText(OrderConfirm.getOrderNo() + "");
					compare.setForeground(getForeground("FORE9"));
				}else if (cd.getType().equalsIgnoreCase("Side")) {
					compare.compareM('M');
					if (!isDE){
					compare.setText(OrderConfirm.getSide());
					compare.compareD2(OrderConfirm.getSide(), true);

					}
					else
					{
						compare.setText("DE");
						compare.compareD2('D',true);
					}
				}
				else if (cd.getType().equalsIgnoreCase("Symbol")) {
					compare.compareM('M');
					compare.setText(OrderConfirm.getSecSymbol());
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
					compare.compareM('M');
					compare.setText(com.fs.fisweb.utils.KnFormat
							.getDtoS(OrderConfirm.getVolume(), 8));
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				} else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
					compare.compareM('M');
					compare.setText(OrderConfirm.getPrice());					
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				} else if (cd.getType().equalsIgnoreCase("Account")) {
					compare.compareM('M');
					compare.setText(OrderConfirm.getAccID());
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				} else if (cd.getType().equalsIgnoreCase("Status")) {
					compare.compareM('M');
					if (OrderConfirm.getStatus().equalsIgnoreCase("O"))
						compare.setText("NEW");
					else if (OrderConfirm.getStatus().equalsIgnoreCase("S"))
						compare.setText("SENDING");
					else if (OrderConfirm.getStatus().equalsIgnoreCase("P"))
						compare.setText("PASS");
					else if (OrderConfirm.getStatus().equalsIgnoreCase("X"))
						compare.setText("CANCEL");
					else if (OrderConfirm.getStatus().equalsIgnoreCase("E"))
						compare.setText("EXPIRE");
					else if (OrderConfirm.getStatus().equalsIgnoreCase("F"))
						compare.setText("REJECT");
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				} else if (cd.getType().equalsIgnoreCase("Quote")) {
					compare.compareM('M');
					// "S" is shown as Stop, and any other condition type as Bracket.
					if (OrderConfirm.getConditionType().equalsIgnoreCase("S"))
						compare.setText("Stop");
					else
						compare.setText("Bracket");
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
					
					
				} else if (cd.getType().equalsIgnoreCase("BTQuote")) {
					compare.compareM('M');
					
					// Stop orders show the trigger symbol and a comparison chosen by trigger
					// condition "1" to "6". Example: condition "2", symbol ABC, price 10 gives
					// "ABC [Last <= 10]". Any other code leaves the text from the previous cell.
					// Bracket orders show their own symbol with lower and upper trigger prices.
					if (OrderConfirm.getConditionType().equalsIgnoreCase("S")) {
						if (OrderConfirm.getTriggerCondition().equals("1")){
							compare.setText(OrderConfirm.getTriggerSymbol()
								+ " [Last >= " + OrderConfirm.getTriggerPrice() + "]");
						}
						else if (OrderConfirm.getTriggerCondition().equals("2")){
							compare.setText(OrderConfirm.getTriggerSymbol()
								+ " [Last <= " + OrderConfirm.getTriggerPrice() + "]");
						}
						else if (OrderConfirm.getTriggerCondition().equals("3")){
							compare.setText(OrderConfirm.getTriggerSymbol()
								+ " [Bid >= " + OrderConfirm.getTriggerPrice() + "]");
						}
						else if (OrderConfirm.getTriggerCondition().equals("4")){
							compare.setText(OrderConfirm.getTriggerSymbol()
								+ " [Bid <= " + OrderConfirm.getTriggerPrice() + "]");
						}
						else if (OrderConfirm.getTriggerCondition().equals("5")){
							compare.setText(OrderConfirm.getTriggerSymbol()
								+ " [Offer >= " + OrderConfirm.getTriggerPrice() + "]");
						}
						else if (OrderConfirm.getTriggerCondition().equals("6")){
							compare.setText(OrderConfirm.getTriggerSymbol()
								+ " [Offer <= " + OrderConfirm.getTriggerPrice() + "]");
						}
					} else {
						compare.setText(OrderConfirm.getSecSymbol()
								+ " ["+ OrderConfirm.getTriggerLowerPrice() +","+ OrderConfirm.getTriggerUpperPrice()+"]");
					}
					
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
					
				} else if (cd.getType().equalsIgnoreCase("MatchedNo")) {
					compare.compareM('M');
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				} else if (cd.getType().equalsIgnoreCase("MatchedType")) {
					compare.compareM('M');
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				} else if (cd.getType().equalsIgnoreCase("CounterParty")) {
					compare.compareM('M');
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				} else if (cd.getType().equalsIgnoreCase("MatchedWithAccount")) {
					compare.compareM('M');
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				} else if (cd.getType().equalsIgnoreCase("RequestSequece")) {
					compare.compareM('M');
					if(!StringUtils.blank(OrderConfirm.getExpireDate()))
					{
						// The stored date is year, month, day as 4+2+2 digits. It is reordered to
						// day, month, year before KNDate.toDD_MM_YY formats it, so a value shorter
						// than eight characters throws and ends the row.
						String yy = OrderConfirm.getExpireDate().substring(0, 4);
						String mm = OrderConfirm.getExpireDate().substring(4, 6);
						String dd = OrderConfirm.getExpireDate().substring(6, 8);
						
						compare.setText("" +KNDate.toDD_MM_YY((dd+mm+yy)));

						
					}
					else
					{
						compare.setText("");
					}
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				}
				else if (cd.getType().equalsIgnoreCase("EntryDate")) {
					compare.compareM('M');
					if(!StringUtils.blank(OrderConfirm.getEntryDate()))
					{
						String yy = OrderConfirm.getEntryDate().substring(0, 4);
						String mm = OrderConfirm.getEntryDate().substring(4, 6);
						String dd = OrderConfirm.getEntryDate().substring(6, 8);
						
						compare.setText("" +KNDate.toDD_MM_YY((dd+mm+yy)));

						
					}
					else
					{
						compare.setText("");
					}
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				} 
				else if (cd.getType().equalsIgnoreCase("EntryTime")) {
					compare.compareM('M');
					if(!StringUtils.blank(OrderConfirm.getEntryTime()))
					{
						// Time is six digits hhmmss, shown as hh:mm:ss. Example: "093015" becomes
						// "09:30:15".
						String hh = OrderConfirm.getEntryTime().substring(0, 2);
						String mm = OrderConfirm.getEntryTime().substring(2, 4);
						String ss = OrderConfirm.getEntryTime().substring(4, 6);
						
						compare.setText(hh + ":" + mm + ":" +ss );

						
					}
					else
					{
						compare.setText("");
					} 
					
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				}
				else if (cd.getType().equalsIgnoreCase(
						"RequestSeque")) {
					compare.compareM('M');
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				} else if (cd.getType().equalsIgnoreCase("Remark")) {
					compare.compareM('M');
					if (!isDE)
						compare.compareD2(OrderConfirm.getSide(), true);
					else
						compare.compareD2('D', true);
				}
				// Written for every column type, including those whose branch sets only colours.
				compare.displayField(getOrderConfirmGrid(), row, col);
			}
			
		} catch (Throwable exception) {
			com.fs.fisweb.utils.IFisSystem
					.println("displayOrderComfirm Error");
			handleException(exception);
		}
	}

	public int getWinStyle() {
		return winStyle;
	}

	public void setWinStyle(int winStyle) {
		this.winStyle = winStyle;
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * Returns at once on an unchanged count, so the relayout and clearing below happen only on a
	 * real change.
	 */
	public void setNumberOfRow(int numberOfRow) {
		if(this.numberOfRow==numberOfRow)
			return;

		// Clamps to 1..30. Example: 0 gives 1, 45 gives 30. The change then resizes the grid,
		// re-lays out the panel, clears every cell and dataCount, and re-applies filter
		// visibility, so the rows must be loaded again.
		if (numberOfRow <= 0)
            this.numberOfRow = 1;
        else 
            this.numberOfRow = (numberOfRow >30 ? 30: numberOfRow);
		
		getOrderConfirmGrid().setNumberOfRows(this.numberOfRow);
		resize();
		clear();
		setEnableTextCM();
	}

	/**
	 * Creates the grid on first use and returns the same instance afterwards.
	 */
	public ScsGrid getOrderConfirmGrid() {
		if (orderConfirmGrid == null) {
			try {
				
				orderConfirmGrid = new ScsGrid();
				orderConfirmGrid.setName("orderConfirmGrid");
				orderConfirmGrid.setRowGap(2);
				orderConfirmGrid.setLineColor(new Color(0, 0, 0));
				// Header definitions separated by pipes, one per column. Their order must stay in
				// step with columnSettings, whose index displayOrderComfirm writes to.
				String[] gridColumnSettings={
					"TENDER#|LEFT|CENTER|64|false|true|false|VARIABLEWIDTH",
					"ORDER#|LEFT|CENTER|64|false|true|false|VARIABLEWIDTH",
					"BS|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
					"STOCK|CENTER|CENTER|280|false|true|false|VARIABLEWIDTH",
					"VOLUME|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"PRICE|LEFT|CENTER|56|false|true|false|VARIABLEWIDTH",
					"COND_TYPE|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
					"TRIGER_COND|CENTER|CENTER|66|false|true|false|VARIABLEWIDTH",
					"ACCOUNT|CENTER|CENTER|9|false|true|false|VARIABLEWIDTH",
					"STATUS|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
					"VALID_TIL|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
					"DATE|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
					"TIME|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH"
				};
				orderConfirmGrid.setColumnSettings(gridColumnSettings);
				orderConfirmGrid.setSelectedBlankRow(false);				
				orderConfirmGrid.setCustomizeGrid(true);
				orderConfirmGrid.setRowSelectColor(Color.white);
				orderConfirmGrid.setRowSelectBorderColor(new Color(0, 0, 0));
				
				orderConfirmGrid.setBounds(0, 0, 800, 223);
				orderConfirmGrid.setRowSelectBackgroundColor(new Color(0, 0, 0));
				orderConfirmGrid.setRowSelectBorder(false);
				// Starts with 7 rows, the same as numberOfRow's default, until setNumberOfRow
				// changes it.
				orderConfirmGrid.setNumberOfRows(7);
				// Arrow keys do not move the grid's own selection, so orderConfirmGrid_KeyPressed
				// handles them.
				orderConfirmGrid.setKeyMove(false);
				orderConfirmGrid.setColumnGap(6);
				orderConfirmGrid.setCellSelection(false);
				orderConfirmGrid.setGridTextFontAutoResize(true);
				// Disabled until clearFillter or an expand path enables it.
				orderConfirmGrid.setEnabled(false);
				orderConfirmGrid.setGridTextColor(new Color(0, 0, 0));
				orderConfirmGrid.setRealBound(0, 0, 800, 223);
				orderConfirmGrid.setColumnAllowResize(true);
				orderConfirmGrid.setAllowGridMove(true);
				orderConfirmGrid.setRowSelectColor(Color.white);
	 			orderConfirmGrid.setRowSelectBorderColor(new Color(0, 0, 0));
	
	
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return orderConfirmGrid;
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	/**
	 * Stores the index first, then redraws the highlight and pushes the row to the applet. Any
	 * exception from the grid calls is printed, and the applet object then stays as it was.
	 */
	public void setSelectedRow(int selectedRow) {
		this.selectedRow = selectedRow;
		getOrderConfirmGrid().requestFocus();
		
		try {
			getOrderConfirmGrid().deselectAllRows();
					getOrderConfirmGrid().getRow(selectedRow).setSelected(true);
			
			// Only a non-negative selection with data passes this check, so clearing to -1 leaves
			// the applet's order object unchanged.
			if (getOrderData() != null)
			{				
				getScreen().getApplet().setOrderObject(getOrderConfirm(selectedRow));
			}
		} catch (Exception e) {
			com.fs.fisweb.utils.IFisSystem.println("Err: setSelectedRow");
			com.fs.fisweb.utils.IFisSystem.println(e);					
		}
	}

	/**
	 * Null while nothing is selected; otherwise the row from getOrderConfirm.
	 */
	public OrdersConfirmT getOrderData() {
		if (getSelectedRow() < 0)
			return null;
		OrdersConfirmT o = getOrderConfirm(getSelectedRow());
		return o;
	}

	/**
	 * -1, or an index above the row count, falls back to 0. An empty or null array gives null. An
	 * index inside the row count but beyond the data throws, is printed and gives null. Example: 7
	 * rows, 3 orders, index 5 gives null.
	 */
	public OrdersConfirmT getOrderConfirm(int idx) {
		try {
			if(idx ==-1 || idx > getNumberOfRow())		
				idx = 0;

			if (getOrdersConfirm() == null || getOrdersConfirm().length == 0)
				return null;
			return getOrdersConfirm()[idx];
		} catch (Exception e) {
			com.fs.fisweb.utils.IFisSystem
					.println("Exception at getOrderConfirm : AOrderConfirmTPanel");
		}
		return null;
	}

	public OrdersConfirmT[] getOrdersConfirm() {
		return ordersConfirm;
	}

	public void setOrdersConfirm(OrdersConfirmT[] ordersConfirm) {
		this.ordersConfirm = ordersConfirm;
	}

	public int getPage() {
		return page;
	}

	/**
	 * Does nothing when the page is unchanged. Callers rely on this to move paging state without a
	 * new request.
	 */
	public void setPage(int page) {
		if(this.page==page)
			return;

		if (page < 1)
			this.page = 1;
		else
			this.page = page;
		// Old rows are dropped before the request so nothing stale can be selected while the reply
		// is pending.
		setOrdersConfirm(new OrdersConfirmT[0]);
		// Sends the argument as the page, with the current row count as lines per page.
		changeMessage(0, generateACO(orderConF, page,numberOfRow));
		
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * Enter applies the filters and sends a request; Insert is covered by the comment above it.
	 * Every key not returned early is passed on to the base class.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		
		case java.awt.event.KeyEvent.VK_ENTER: {

			// Enter in the instrument field's own text box is left to that component.
			if (e.getSource() instanceof TextField
					&& ((TextField) e.getSource()).getName().equals(
						getInstrumentText().getName()))
				break;

			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			
			String tmpAccId ="";
			
			switch (user.getUserType()) {
			
				case 'T':
					tmpAccId = getAccountText().getText();
					if(tmpAccId != null && !tmpAccId.equals(""))
					{
						// For 'T' users the account is normalised by
						// OrderControlFunction.accountPadding and written back, so the field shows
						// what is sent.
						tmpAccId = OrderControlFunction.accountPadding(tmpAccId);
						getAccountText().setText(tmpAccId);
					}
				break;
			}
			
			setDataFilter();
			
			// A 'T' user whose account field is hidden gets no request. Otherwise page is set
			// directly to 1, so setPage sends nothing extra.
			switch(user.getUserType())
			{
				case 'T':
					if(!(getAccountText().isVisible()))
						return true;
					page =1;
				break;
			}
			
			// Row 0 is selected before the request, and the new reply keeps or clamps it.
			setSelectedRow(0);
			
			// One request for the current page with the new template.
			sendMessage(isFirstPage);
				
			// In hidden-panel mode the filters vanish again after use, the account goes onto both
			// templates and focus returns to a filter field.
			if(hidePanel)
			{
				clearFillter();
				
				orderConF.setAccID(tmpAccId);
				oldOrderConF.setAccID(tmpAccId);
				
				getFilter_requestFocus();
			}
			
			break;
		}

		// Insert is ignored while the filter fields are showing or while there is no first row.
		// insertExpanded then stops chkPage from resetting the page.
		case java.awt.event.KeyEvent.VK_INSERT: {
				if(getInstrumentText().isVisible())
						return true;
				if(getOrderConfirm(0) == null)
						return true;
				insertExpanded = true;
				isInsert  = true;
				break;
			}
		default:
			break;
		}
		return super.handleKeyPressed(e);
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	public void setColumnSettings(String[] columnSettings) {
		this.columnSettings = columnSettings;
	}

	public void setColumnSettingAll(String[] columnSettingAll) {
		this.columnSettingAll = columnSettingAll;
	}

	public int getDataCount() {
		return dataCount;
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}

	public int getNextPage() {
		return nextPage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	public int getNextRequest() {
		return nextRequest;
	}

	public void setNextRequest(int nextRequest) {
		this.nextRequest = nextRequest;
	}

	public int getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(int requestNo) {
		this.requestNo = requestNo;
	}

    public boolean isDisablePopupMenuScreen() {
		return disablePopupMenuScreen;
	}

	public void setDisablePopupMenuScreen(boolean disablePopupMenuScreen) {
		this.disablePopupMenuScreen = disablePopupMenuScreen;
	}

    public int getPrevRequest() {
        return prevRequest;
    }

    public void setPrevRequest(int prevRequest) {
        this.prevRequest = prevRequest;
    }

    public boolean isEnableSubKey() {
        return this.enableSubKey;
    }

    public void setEnableSubKey(boolean enableSubKey) {
       this.enableSubKey = enableSubKey;
    }

	public int getRequestFlag() {
		return requestFlag;
	}

	public void setRequestFlag(int requestFlag) {
		this.requestFlag = requestFlag;
	}

	/**
	 * Created on first use. It has a null layout, so each label keeps its set position. The size
	 * set after the bounds leaves the panel 800 by 40.
	 */
	public java.awt.Panel getLabelPanel() {
		if (labelPanel == null) {
			try {
				labelPanel = new java.awt.Panel();
				labelPanel.setName("labelPanel");
				// manageFilterSetting moves the labels along x to sit above their fields.
				labelPanel.setLayout(null);
				labelPanel.setBounds (0,220,800,20);
				labelPanel.add(getLabelTenderNo(), getLabelTenderNo().getName());
				labelPanel.add(getLabelOrderNo(), getLabelOrderNo().getName());
				labelPanel.add(getLabelCondType(), getLabelCondType().getName());				
				labelPanel.add(getLabelSide(), getLabelSide().getName());
				labelPanel.add(getLabelInstrument(), getLabelInstrument().getName());			
				labelPanel.add(getLabelStatus(), getLabelStatus().getName());
				labelPanel.add(getLabelAccount(), getLabelAccount().getName());

				labelPanel.setSize(800, 40);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return labelPanel;
	}

	public java.awt.Label getLabelTenderNo() {
		if (labelTenderNo == null) {
			try {
				labelTenderNo = new java.awt.Label();
				labelTenderNo.setName("labelTenderNo");
				labelTenderNo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelTenderNo.setText("TENDER#");
				labelTenderNo.setBounds(374, 2, 60, 15);
						
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return labelTenderNo;
	}

	public java.awt.Label getLabelOrderNo() {
		
		if (labelOrderNo == null) {
			try {
				labelOrderNo = new java.awt.Label();
				labelOrderNo.setName("labelOrderNo");
				labelOrderNo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelOrderNo.setText("ORDER#");
				labelOrderNo.setBounds(374, 2, 60, 15);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return labelOrderNo;
		
	}

	public java.awt.Label getLabelSide() {
		if (labelSide == null) {
			try {
				labelSide = new java.awt.Label();
				labelSide.setName("labelSide");
				labelSide.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelSide.setText("SIDE");
				labelSide.setBackground(Color.white);
				labelSide.setBounds(110, 2, 30, 15);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return labelSide;
	}

	public java.awt.Label getLabelInstrument() {
		if (labelInstrument == null) {
			try {
				labelInstrument = new java.awt.Label();
				labelInstrument.setName("labelInstrument");
				labelInstrument.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelInstrument.setText("INSTRUMENT");
				labelInstrument.setBounds(8, 2, 61, 15);
				// The field is already assigned here, so this inner getter call returns it instead
				// of recursing.
				labelInstrument.setSize(80, getLabelInstrument().getSize().height);
						
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return labelInstrument;
	}

	public java.awt.Label getLabelAccount() {
		if (labelAccount == null) {
			try {
				labelAccount = new java.awt.Label();
				labelAccount.setName("labelAccount");
				labelAccount.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelAccount.setText("ACCOUNT");
				labelAccount.setBounds(261, 2, 61, 15);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return labelAccount;
	}

	public java.awt.Label getLabelStatus() {
		if (labelStatus == null) {
			try {
				labelStatus = new java.awt.Label();
				labelStatus.setName("labelStatus");
				labelStatus.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelStatus.setText("Status");
				labelStatus.setBounds(450, 3, 60, 15);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return labelStatus;
	}
	
	public java.awt.Label getLabelCondType() {
		if (labelCondType == null) {
			try {
				labelCondType = new java.awt.Label();
				labelCondType.setName("labelCondType");
				labelCondType.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelCondType.setText("CONDTYPE");
				labelCondType.setBackground(Color.white);
				labelCondType.setBounds(110, 2, 65, 15);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return labelCondType;
	}
	
	
	public java.awt.Label getLabelQuote() {
		if (labelQuote == null) {
			try {
				labelQuote = new java.awt.Label();
				labelQuote.setName("labelQuote");
				labelQuote.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelQuote.setText("Quote");
				labelQuote.setBounds(450, 3, 20, 15);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return labelQuote;
	}

	public java.awt.Label getLabelBtQuote() {
		if (labelBtQuote == null) {
			try {
				labelBtQuote = new java.awt.Label();
				labelBtQuote.setName("labelBtQuote");
				labelBtQuote.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelBtQuote.setText("BTQuote");
				labelBtQuote.setBounds(450, 3, 30, 15);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return labelBtQuote;
	}

	public java.awt.Label getLabelMatchedType() {
		if (labelMatchedType == null) {
			try {
				labelMatchedType = new java.awt.Label();
				labelMatchedType.setName("labelMatchedType");
				labelMatchedType.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				labelMatchedType.setText("MatchedType");
				labelMatchedType.setBounds(450, 3, 60, 15);

			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return labelMatchedType;
	}

	public TextFixLength getMatchedTypeText() {
		if (matchedTypeText == null) {
			try {
				matchedTypeText = new TextFixLength();
				matchedTypeText.setName("matchedTypeText");
				matchedTypeText.setBackground(Color.gray);
				matchedTypeText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				matchedTypeText.setBounds(504, 240, 60, 20);
				matchedTypeText.setTypeText(1);
				matchedTypeText.setMaxLength(1);
				matchedTypeText.setUpperCase(true);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return matchedTypeText;
	}

	/**
	 * A letter replaces the whole text with its upper-case form and selects it, so the field holds
	 * one letter. Space sets a blank. Up and Down are passed on to move the grid selection.
	 */
	public void matchedTypeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		char c = keyEvent.getKeyChar(); 
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) { 
			getMatchedTypeText().setText((c+"").toUpperCase());
			getMatchedTypeText().setSelectionStart(0);
			getMatchedTypeText().setSelectionEnd(1);
		}
		
		switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_TAB:
            if (keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
                requestFocusTF(getNextTFName(MATCHEDTYPE));
            else
                requestFocusTF(getPreviousTFName(MATCHEDTYPE));
			break;
		case KeyEvent.VK_RIGHT: 
			requestFocusTF(getNextTFName(MATCHEDTYPE));
			break;
		case KeyEvent.VK_LEFT: 
			requestFocusTF(getPreviousTFName(MATCHEDTYPE));
			break;

		case java.awt.event.KeyEvent.VK_SPACE:
			
			getMatchedTypeText().setText(" ");
			getMatchedTypeText().setSelectionStart(0);
			getMatchedTypeText().setSelectionEnd(1);
		
		}
		filterCommandKeyPressed(keyEvent);
	
	}

	/**
	 * Ten characters wide. The flags set which character classes may be typed and shown.
	 */
	public fs.awt.Text getTenderNoText() {
		if (tenderNoText == null) {
			try {
				tenderNoText = new fs.awt.Text();
				tenderNoText.setName("tenderNoText");
				tenderNoText.setLowerCase_text(true);
				tenderNoText.setLength(10);
				tenderNoText.setLowerCase_key(true);
				tenderNoText.setNumber_text(true);
				tenderNoText.setColon_key(true);
				tenderNoText.setNumber_key(true);
				tenderNoText.setColon_text(true);
				tenderNoText.setUpperCase_text(true);
				tenderNoText.setBounds(371, 240, 100, 20);
				tenderNoText.setUpperCase_key(true);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return tenderNoText;
	}

	/**
	 * A forward move is any Tab whose modifiers are not exactly Shift. Example: Ctrl+Shift+Tab
	 * moves forward.
	 */
	public void tenderNoText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_TAB:
            if (keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
                requestFocusTF(getNextTFName("TENDER#"));
            else
                requestFocusTF(getPreviousTFName("TENDER#"));
			break;
    	case KeyEvent.VK_RIGHT: 
			requestFocusTF(getNextTFName("TENDER#"));
			break;
		case KeyEvent.VK_LEFT: 
			requestFocusTF(getPreviousTFName("TENDER#"));
			break;
		}
        filterCommandKeyPressed(keyEvent);
	
	}

	public fs.awt.Text getOrderNoText() {
		if (orderNoText == null) {
			try {
				orderNoText = new fs.awt.Text();
				orderNoText.setName("orderNoText");
				orderNoText.setLowerCase_text(true);
				orderNoText.setLength(10);
				orderNoText.setLowerCase_key(true);
				orderNoText.setNumber_text(true);
				orderNoText.setColon_key(true);
				orderNoText.setNumber_key(true);
				orderNoText.setColon_text(true);
				orderNoText.setUpperCase_text(true);
				orderNoText.setBounds(371, 240, 100, 20);
				orderNoText.setUpperCase_key(true);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return orderNoText;
	}

	public void orderNoText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_TAB:
            if (keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
                requestFocusTF(getNextTFName("ORDER#"));
            else
                requestFocusTF(getPreviousTFName("ORDER#"));
			break;
		case KeyEvent.VK_RIGHT: 
			requestFocusTF(getNextTFName("ORDER#"));
			break;
		case KeyEvent.VK_LEFT: 
			requestFocusTF(getPreviousTFName("ORDER#"));
			break;
		}
        filterCommandKeyPressed(keyEvent);
	
	}

	/**
	 * Created on first use with "ALL" shown. clearTFValue resets it to the first string, and
	 * setSide rewrites it from the side char.
	 */
	public fs.awt.TextList getSideText() {
		if (sideText == null) {
			try {
				sideText = new fs.awt.TextList();
				sideText.setName("sideText");
				char[] sideCharList = {
					'a',
					'b',
					's'
				};
				sideText.setCharList(sideCharList);
				sideText.setLength(5);
				sideText.setBackground(Color.white);
				sideText.setForeground(Color.black);
				String[] sideStringList = {
						"ALL",
						"BUY",
						"SELL"
				};
				sideText.setStringList(sideStringList);
				sideText.setUpperCase_text(true);
				sideText.setBounds(110, 240, 45, 20);
				sideText.setText("ALL");
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return sideText;
	}

		
	/**
	 * Tab and arrow keys move between filters; Up and Down go on to the grid.
	 */
	public void sideText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		String text = getSideText().getText();
		switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_TAB:
            if (keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
                requestFocusTF(getNextTFName("SIDE"));
            else
                requestFocusTF(getPreviousTFName("SIDE"));
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("SIDE"));
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("SIDE"));
			break;		
		case KeyEvent.VK_ENTER: {
			char side = ' ';
			if (text != null && text.length() > 0)
				side = text.charAt(0);
			
			break;
		}
		}
		filterCommandKeyPressed(keyEvent);
	}
    
	
	/**
	 * The location set here is replaced by manageFilterSetting. Of the two fonts, the later
	 * IFisScreenParameter font is the one kept.
	 */
	private ChoicePanel getCondTypeText() {
        if (condTypeText == null) {
            try {
              condTypeText = new ChoicePanel();
              condTypeText.setName("condTypeText");
              condTypeText.setSpaceKeyRolling(1);
              String[] condTypeChoiceList = {"ALL", "Stop", "Bracket"};
              condTypeText.setChoiceList(condTypeChoiceList);
              condTypeText.setBackground(Color.gray);
              condTypeText.setEnableKeyArrow(true);
              condTypeText.setFont(new Font("dialog", Font.BOLD, 12));
              condTypeText.setBounds(135, 80, 100, 21);
              condTypeText.setLocation(100, 80);
              condTypeText.setUpDownEnable(true);
              condTypeText.setDisplayedText(" ");
              condTypeText.setFont(IFisScreenParameter.getSelf().getFont(1,12));
            }
            catch (Throwable exception) {
                handleException(exception);
            }
            
        }
        return condTypeText;
	}
	
	
	public void condTypeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		
		switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_TAB:
            if (keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
                requestFocusTF(getNextTFName(CONDITIONTYPE));
			break;
    	case KeyEvent.VK_RIGHT: 
			requestFocusTF(getNextTFName(CONDITIONTYPE));
			break;
		case KeyEvent.VK_LEFT: 
			requestFocusTF(getPreviousTFName(CONDITIONTYPE));
			break;
		}
		// Runs after every key, so the condition type tracks the choice even after arrow or space
		// changes.
		setCondtypeValue();
        filterCommandKeyPressed(keyEvent);
	
	}

	
	/**
	 * Choice index to code in the order ALL, Stop, Bracket: 1 gives "S", 2 gives "B", and anything
	 * else gives " ", which means no filter.
	 */
	public void setCondtypeValue()
	{
		switch(getCondTypeText().getSelectedChoiceIndex())
		{
			case 1:
				setConditionType("S");
				break;
			case 2:
				setConditionType("B");
				break;
			default:
				setConditionType(" ");
		}
		
	}
	
	private void setConditionType(String newConditionType)
	{
		conditionType = newConditionType;
	}
	public String getConditionType()
	{
		return conditionType;
	}
	public TextAutoPanel getInstrumentText() {
        if (instrumentText == null) {
            try {
            	instrumentText = new TextAutoPanel(); 
            	instrumentText.setName("instrumentText");
            	instrumentText.setHotKeyType(1);
            	instrumentText.setEnableKeyArrow(true);
            	instrumentText.setTextNotInvisible(true);
            	instrumentText.setEnableKeyTTF_TDR(true);
            	instrumentText.setBounds(6, 240, 100, 20);
            	instrumentText.setMaxLength(20);
            	instrumentText.setSize(170,getInstrumentText().getSize().height);
            } catch (Exception e) {
                com.fs.fisweb.utils.IFisSystem.println(e);
            }
        }
        return instrumentText;
    }
	
	/**
	 * Tab, Left and Right expand the typed text through the hot-key table before moving on. Enter
	 * records whether an account has been typed.
	 */
	public void instrumentText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		String hk = null; 

        switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_TAB:
			
			// The lookup uses trimmed upper-case text, and the field changes only when a match is
			// found.
			hk = OrderControlFunction.findInHotKey(getInstrumentText().getText().trim().toUpperCase(), 1);
			if(hk!=null)
				getInstrumentText().setText(hk);
			 
            if (keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
                requestFocusTF(getNextTFName(INSTRUMENT));
            else
                requestFocusTF(getPreviousTFName(INSTRUMENT));
			break;
		case KeyEvent.VK_ENTER: {
			accID = getAccountText().getText();
			if(accID != null && !accID.trim().equalsIgnoreCase(""))
				accExist = true;
			else
				accExist = false;
			break;
		}		
		case KeyEvent.VK_LEFT: 
			hk = OrderControlFunction.findInHotKey(getInstrumentText().getText().trim().toUpperCase(), 1);
			if(hk!=null)
				getInstrumentText().setText(hk);
			requestFocusTF(getPreviousTFName(INSTRUMENT));
			break;
    	case KeyEvent.VK_RIGHT: 
			hk = OrderControlFunction.findInHotKey(getInstrumentText().getText().trim().toUpperCase(), 1);
			if(hk!=null)
				getInstrumentText().setText(hk);
			requestFocusTF(getNextTFName(INSTRUMENT));
			break;
		}
		filterCommandKeyPressed(keyEvent);
	}

	public TextFixLength getAccountText() {
        if (accountText == null) {
            try {
            	accountText = new TextFixLength();
            	accountText.setName("accountText");
            	accountText.setHotKeyType(2);
            	accountText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
            	accountText.setBounds(257, 240, 100, 20);
            	accountText.setUpperCase(true);
            	accountText.setEnableLeftRightForHotkey(true);
            } catch (Exception e) {
                com.fs.fisweb.utils.IFisSystem.println(e);
            }
        }
        return accountText;
    }
	

	/**
	 * Enter records whether the account is non-blank for setAccID; the request itself comes from
	 * handleKeyPressed.
	 */
	public void accountText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_TAB:
	            if (keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
	                requestFocusTF(getNextTFName("ACCOUNT"));
	            else
	                requestFocusTF(getPreviousTFName("ACCOUNT"));
					break;
			case KeyEvent.VK_ENTER:{
				accID = getAccountText().getText();
				if(accID != null && !accID.trim().equalsIgnoreCase(""))
					accExist = true;
				else
					accExist = false;					
		    	}break;
			case KeyEvent.VK_LEFT: {
			    requestFocusTF(getPreviousTFName("ACCOUNT"));
				break;
			}
			case KeyEvent.VK_RIGHT: {
			    requestFocusTF(getNextTFName("ACCOUNT"));
				break;
			}
		}
		filterCommandKeyPressed(keyEvent);
	}

	/**
	 * Created on first use, showing "All". Its text, not an index, is what generateACO maps to a
	 * status code.
	 */
	public ChoiceText getStatusText() {
		if (statusText == null) {
			try {
				statusText = new ChoiceText();
				statusText.setName("STText");
				statusText.setText(statuschoiceList[0]);
				statusText.setBackground(Color.white);
				statusText.setForeground(Color.black);
				statusText.setChoiceList(statuschoiceList);
				statusText.setBounds(451, 240, 65, 20);
				statusText.setFont(IFisScreenParameter.getSelf().getFont(1,12));
										
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return statusText;
	}

	public void statusText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_TAB:
            if (keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
                requestFocusTF(getNextTFName("STATUS"));
            else
                requestFocusTF(getPreviousTFName("STATUS"));
			break;
    	case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("STATUS"));
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("STATUS"));
			break;
		}
		filterCommandKeyPressed(keyEvent);
	}

	

	public TextFixLength getQuoteText() {
		if (quoteText == null) {
			try {
				quoteText = new TextFixLength();
				quoteText.setName("quoteText");
				quoteText.setBackground(Color.gray);
				quoteText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				quoteText.setBounds(504, 240, 35, 20);
				quoteText.setTypeText(1);
				quoteText.setMaxLength(1);
				quoteText.setUpperCase(true);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return quoteText;
	}

	 /**
	  * True for Enter, Backspace, Tab, Delete, the arrows, Escape, Shift, paging keys and any
	  * letter. Anything else, such as a digit, returns false.
	  */
	 private boolean checkKeyLetter(java.awt.event.KeyEvent e)
	  {
	    if ((e.getKeyCode() != java.awt.event.KeyEvent.VK_ENTER) && 
			(e.getKeyCode() != java.awt.event.KeyEvent.VK_BACK_SPACE) && 
			(e.getKeyCode() != java.awt.event.KeyEvent.VK_TAB) && 
			(e.getKeyCode() != java.awt.event.KeyEvent.VK_DELETE) && 
			(e.getKeyCode() != java.awt.event.KeyEvent.VK_RIGHT) && 
			(e.getKeyCode() != java.awt.event.KeyEvent.VK_LEFT) && 
			(e.getKeyCode() != java.awt.event.KeyEvent.VK_ESCAPE) && 
			(e.getKeyCode() != java.awt.event.KeyEvent.VK_SHIFT) && 
			(e.getKeyCode() != java.awt.event.KeyEvent.VK_UP) && 
			(e.getKeyCode() != java.awt.event.KeyEvent.VK_DOWN) && 
			(e.getKeyCode() != java.awt.event.KeyEvent.VK_PAGE_DOWN) && 
			(e.getKeyCode() != java.awt.event.KeyEvent.VK_PAGE_UP) && 
			(!Character.isLetter(e.getKeyChar()))) {
	      return false;

	    }

	    return true;
	  }
	 
	
	/**
	 * Selects the text first so a typed letter replaces it. Keys that fail checkKeyLetter beep and
	 * are consumed. Example: typing 5 beeps and leaves the field unchanged.
	 */
	public void quoteText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		getQuoteText().setSelectionStart(0);
		getQuoteText().setSelectionEnd(2);
		if (checkKeyLetter(keyEvent) == true) {
					
			 switch (keyEvent.getKeyCode()) {
				case java.awt.event.KeyEvent.VK_TAB:		
					 if (keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
				           requestFocusTF(getNextTFName(QUOTE));
					 else
					    requestFocusTF(getPreviousTFName(QUOTE));
					
					break;

				case KeyEvent.VK_RIGHT:
					requestFocusTF(getNextTFName(QUOTE));
					break;
				case KeyEvent.VK_LEFT:
					requestFocusTF(getPreviousTFName(QUOTE));
					break;
				case KeyEvent.VK_ENTER:  				
					getQuoteText().setText(getQuoteText().getText().toUpperCase());
					break;
			}
		} else {	
			// The key is consumed, so the field never receives it, but Up and Down handling below
			// still runs for it.
			java.awt.Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();			
		}
		filterCommandKeyPressed(keyEvent);
	}

	
	public TextFixLength getBtQuoteText() {
		if (btQuoteText == null) {
			try {
				btQuoteText = new TextFixLength();
				btQuoteText.setName("btQuoteText");
				btQuoteText.setBackground(Color.gray);
				btQuoteText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				btQuoteText.setBounds(504, 240, 35, 20);
				btQuoteText.setTypeText(1);
				btQuoteText.setMaxLength(1);
				btQuoteText.setUpperCase(true);
			} catch (Exception e) {
				com.fs.fisweb.utils.IFisSystem.println(e);
			}
		}
		return btQuoteText;
	}
	
	/**
	 * Works like quoteText_KeyPressed for the BTQuote field, with Enter upper-casing its text.
	 */
	public void btQuoteText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		getBtQuoteText().setSelectionStart(0);
		getBtQuoteText().setSelectionEnd(2);
			
		if (checkKeyLetter(keyEvent) == true) {
						
			 switch (keyEvent.getKeyCode()) {
				case java.awt.event.KeyEvent.VK_TAB:
					 if (keyEvent.getModifiers() != InputEvent.SHIFT_MASK)
				           requestFocusTF(getNextTFName(BTQUOTE));
					 else
					    requestFocusTF(getPreviousTFName(BTQUOTE));
					break;
				case KeyEvent.VK_RIGHT:
					requestFocusTF(getNextTFName(BTQUOTE));
					break;
				case KeyEvent.VK_LEFT:
					requestFocusTF(getPreviousTFName(BTQUOTE));
					break;
				case KeyEvent.VK_ENTER:  				
					getBtQuoteText().setText(getBtQuoteText().getText().toUpperCase());
					break;
			}
		} else {	
			java.awt.Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();			
		}
		filterCommandKeyPressed(keyEvent);
	}
	
	/**
	 * Places each filter field and its label left to right in settings order, 5 pixels apart after
	 * the first. Example with defaults, grid 223 high: y = 238 + 40 - 22 = 256. Tender# goes at x
	 * 1, Order# at 106 and CondType at 196. Symbol follows at 301, Side at 476, Status at 526 and
	 * Account at 596.
	 */
	private void manageFilterSetting(String[] fillterSettings) {
		int x = 1;
		// Fields sit 22 pixels above the bottom of the label panel, with labels at y 2 inside it.
		int y = getLabelPanel().getLocation().y + getLabelPanel().getSize().height - 22;
		int i, GAP = 0;
		int fillterCount = fillterSettings.length;
		String temp = null;
		String textOne = null;
		String textTwo = null;
		int index;
		
		for (i = 0; i < fillterCount; i++) {
			if (i != 0)
				GAP = 5;
			temp = new String(getFillterSetttings()[i]);			
			index = temp.indexOf(",");
			if (index != -1) {
				textOne = temp.substring(0, index);
				textTwo = temp.substring(index + 1, temp.length());
			}

			// An entry without a comma keeps the previous pair here, but getFillterName below
			// throws on it.
			FillterData.put(textOne, textTwo);
			
			if (Compare.equalsIgnoreCase(getFillterName(i), "Tender#")) {
					getTenderNoText().setLocation(x += (GAP), y);
					// Labels show the second field of the setting, e.g. "CONDITION#" over the
					// tender field.
					getLabelTenderNo().setText((String)FillterData.get(TENDER));
					getLabelTenderNo().setLocation(x, 2);
					x += getTenderNoText().getSize().width;
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Order#")) {
				getOrderNoText().setLocation(x += (GAP), y);
				getLabelOrderNo().setText((String)FillterData.get(ORDER));
				getLabelOrderNo().setLocation(x, 2);
				x += getOrderNoText().getSize().width;
		    }
			
			else if (Compare.equalsIgnoreCase(getFillterName(i), "CondType")) {
				// The choice panel is pulled 15 pixels left and one up. Its label is shifted back
				// 15 so it lines up.
				getCondTypeText().setLocation(x += (GAP-15), y-1);
				getLabelCondType().setText((String) FillterData.get(CONDITIONTYPE));
				getLabelCondType().setLocation(x+15, 2);
				x += getCondTypeText().getSize().width;
		    }
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Symbol")) {
				getInstrumentText().setLocation(x += (GAP), y);
				getLabelInstrument().setText((String)FillterData.get(INSTRUMENT));
				getLabelInstrument().setLocation(x, 2);
				x += getInstrumentText().getSize().width;
		    }
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Side")) {
				getSideText().setLocation(x += (GAP), y);
				getLabelSide().setText((String) FillterData.get(SIDE));
				getLabelSide().setLocation(x, 2);
				x += getSideText().getSize().width;
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Account")) {
				getAccountText().setLocation(x += (GAP), y);
				getLabelAccount().setText((String) FillterData.get(ACCOUNT));
				getLabelAccount().setLocation(x, 2);
				x += getAccountText().getSize().width;
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Status")) {
				getStatusText().setLocation(x += (GAP), y);
				getLabelStatus().setText((String) FillterData.get(STATUS));
				getLabelStatus().setLocation(x, 2);
				x += getStatusText().getSize().width;
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Quote")) {
				getQuoteText().setLocation(x += (GAP), y);
				getLabelQuote().setText((String) FillterData.get(QUOTE));
				getLabelQuote().setLocation(x, 2);
				x += getQuoteText().getSize().width;
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "BTQuote")) {
				getBtQuoteText().setLocation(x += (GAP), y);
				getLabelBtQuote().setText((String) FillterData.get(BTQUOTE));
				getLabelBtQuote().setLocation(x, 2);
				x += getBtQuoteText().getSize().width;
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "MatchedType")) {
				getMatchedTypeText().setLocation(x += (GAP), y);
				getLabelMatchedType().setText((String) FillterData.get(MATCHEDTYPE));
				getLabelMatchedType().setLocation(x, 2);
				x += getMatchedTypeText().getSize().width;
			}
		}
	}

	/**
	 * Focuses the field whose filter name matches, ignoring case. A name that matches none leaves
	 * focus where it is.
	 */
	private void requestFocusTF(String nameTF) {
		if (Compare.equalsIgnoreCase(nameTF, "Tender#")) {
			getTenderNoText().requestFocus();
		}
		
		else if (Compare.equalsIgnoreCase(nameTF, "Order#")) {
			getOrderNoText().requestFocus();
		}
		else if (Compare.equalsIgnoreCase(nameTF, "CondType")) {
			getCondTypeText().requestFocus();
		}
		else if (Compare.equalsIgnoreCase(nameTF, "Symbol")) {
			getInstrumentText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Side")) {
			getSideText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Account")) {
			getAccountText().requestFocus();
		}
		
		else if (Compare.equalsIgnoreCase(nameTF, "Status")) {
			getStatusText().requestFocus();
		}
		else if (Compare.equalsIgnoreCase(nameTF, "Quote")) {
			getQuoteText().requestFocus();
		}
		else if (Compare.equalsIgnoreCase(nameTF, "BTQuote")) {
			getBtQuoteText().requestFocus();
		}
		
		else if (Compare.equalsIgnoreCase(nameTF, "MatchedType")) {
			getMatchedTypeText().requestFocus();
		}
	}

	/**
	 * Text before the first comma of the entry. An entry without a comma makes substring throw.
	 */
	private String getFillterName(int order) {
		return getFillterSetttings()[order].substring(0,
				getFillterSetttings()[order].indexOf(","));
	}

	/**
	 * New settings change which fields exist and their order, so visibility and layout are both
	 * redone.
	 */
	public void setFillterSetttings(String[] fillterSetttings) {
		FillterSetttings = fillterSetttings;
		setEnableTextCM();
		resize();
	}

	/**
	 * With the filter hidden, the seven default fields and the label panel are hidden and
	 * disabled. With it shown, each field and label is enabled and visible only when its name is
	 * in the settings.
	 */
	public void setEnableTextCM() {
		getLabelPanel().setVisible(this.isShowFilter());
		if (!this.isShowFilter()) {
			getInstrumentText().setEnabled(false);
			getInstrumentText().setVisible(false);
			getSideText().setEnabled(false);
			getSideText().setVisible(false);
			getTenderNoText().setEnabled(false);
			getTenderNoText().setVisible(false);
			getOrderNoText().setEnabled(false);
			getOrderNoText().setVisible(false);
			getCondTypeText().setEnabled(false);
			getCondTypeText().setVisible(false);
			getAccountText().setEnabled(false);
			getAccountText().setVisible(false);
			getStatusText().setEnabled(false);
			getStatusText().setVisible(false);
			return;
		}
		getInstrumentText().setEnabled(searchFillterName(INSTRUMENT));
		getInstrumentText().setVisible(searchFillterName(INSTRUMENT));
		getLabelInstrument().setVisible(searchFillterName(INSTRUMENT));
		
		getSideText().setEnabled(searchFillterName(SIDE));
		getSideText().setVisible(searchFillterName(SIDE));
		getLabelSide().setVisible(searchFillterName(SIDE));
		
		getAccountText().setEnabled(searchFillterName(ACCOUNT));	
		getAccountText().setVisible(searchFillterName(ACCOUNT));
		getLabelAccount().setVisible(searchFillterName(ACCOUNT));
		
		getTenderNoText().setEnabled(searchFillterName(TENDER));
		getTenderNoText().setVisible(searchFillterName(TENDER));
		getLabelTenderNo().setVisible(searchFillterName(TENDER));
		
		getOrderNoText().setEnabled(searchFillterName(ORDER));
		getOrderNoText().setVisible(searchFillterName(ORDER));
		getLabelOrderNo().setVisible(searchFillterName(ORDER));
		
		getCondTypeText().setEnabled(searchFillterName(CONDITIONTYPE));
		getCondTypeText().setVisible(searchFillterName(CONDITIONTYPE));
		getLabelCondType().setVisible(searchFillterName(CONDITIONTYPE));
		
		getStatusText().setEnabled(searchFillterName(STATUS));
		getStatusText().setVisible(searchFillterName(STATUS));
		getLabelStatus().setVisible(searchFillterName(STATUS));
		
		getQuoteText().setEnabled(searchFillterName(QUOTE));
		getQuoteText().setVisible(searchFillterName(QUOTE));
		getLabelQuote().setVisible(searchFillterName(QUOTE));
		
		getBtQuoteText().setEnabled(searchFillterName(BTQUOTE));	
		getBtQuoteText().setVisible(searchFillterName(BTQUOTE));
		getLabelBtQuote().setVisible(searchFillterName(BTQUOTE));
		
		 
		getMatchedTypeText().setEnabled(searchFillterName(MATCHEDTYPE));
		getMatchedTypeText().setVisible(searchFillterName(MATCHEDTYPE));
		getLabelMatchedType().setVisible(searchFillterName(MATCHEDTYPE));
		
	}

	public String[] getFillterSetttings() {
		return FillterSetttings;
	}

	/**
	 * Up and Down from any filter field move the grid selection and hand focus to the grid, but
	 * only while there is data.
	 */
	private void filterCommandKeyPressed(java.awt.event.KeyEvent e) {

          switch (e.getKeyCode()) {
		  
		case KeyEvent.VK_UP: {
			if(getDataCount() > 0)
			{
				prevRow();
				getOrderConfirmGrid().requestFocus();
			}
			break;
		  }
		  case KeyEvent.VK_DOWN: {
			if(getDataCount() > 0)
			{
				nextRow();
				getOrderConfirmGrid().requestFocus();
			}
			break;
		  }
		}
	}

	/**
	 * True when any settings entry has this name, compared without case.
	 */
	private boolean searchFillterName(String fillterName) {
		int fillterCount = getFillterSetttings().length;
		for (int i = 0; i < fillterCount; i++) {
			if (Compare.equalsIgnoreCase(fillterName, getFillterName(i)))
				return true;
		}
		return false;
	}

	/**
	 * Name of the next filter in settings order, wrapping from last to first. Example: "ACCOUNT"
	 * is last in the defaults, so it leads to "Tender#". A name not in the settings gives null.
	 */
	private String getNextTFName(String currentTF) {
		int tfCount = getFillterSetttings().length;
		String tmp = null;
		for (int i = 0; i < tfCount; i++) {
			tmp = getFillterName(i);
			if (Compare.equalsIgnoreCase(currentTF, tmp)) {
				if (i >= tfCount - 1)
					return getFillterName(0);
				else
					return getFillterName(i + 1);
			}
		}
		return null;
	}

	/**
	 * Name of the previous filter, wrapping from first to last. Example: "TENDER#" leads to
	 * "Account".
	 */
	private String getPreviousTFName(String currentTF) {
		int tfCount = getFillterSetttings().length;
		String tmp = null;
		for (int i = 0; i < tfCount; i++) {
			tmp = getFillterName(i);
			if (Compare.equalsIgnoreCase(currentTF, tmp)) {
				if (i <= 0)
					return getFillterName(tfCount - 1);
				else
					return getFillterName(i - 1);
			}
		}
		return null;
	}

	/**
	 * Copies each filter in the settings into orderConF and marks that a filter has been sent.
	 * Fields not in the settings leave their previous values on the template.
	 */
	public void setDataFilter() {
		setFlagSendMsg(true);
		for (int i = 0; i < getFillterSetttings().length; i++) {
			if (Compare.equalsIgnoreCase(getFillterName(i), "Symbol")) {
				orderConF.setSecSymbol(getInstrumentText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Side")) {
				// The first letter of the side text is used: "ALL" gives 'A', "BUY" 'B', "SELL"
				// 'S'. setSide turns 'A', and anything else it does not know, into a blank side.
				// A real side change goes back to page 1 here, so setSide sends no request of its own.
				if (getSideText().getText().charAt(0) != side
						&& !(getSideText().getText().charAt(0) == 'A' && side == ' '))
					page = 1;
				// A side text beginning with a blank clears the side; otherwise the first letter
				// goes to setSide.
				if(getSideText().getText().charAt(0)==' ')
					setSide(' ');
				else				
					setSide(getSideText().getText().charAt(0));
				orderConF.setSide(side);
				
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Account")) {
				orderConF.setAccID(getAccountText().getText());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Tender#")) {
				// Blank text, or text with any non-digit, gives condition id 0. Example: "12a"
				// gives 0.
				String cond = getTenderNoText().getText();
				if(!StringUtils.blank(cond))
				{
					boolean digit = true;
					for (int charIndex = 0; charIndex < cond.length(); charIndex++) {
					 	char ch = cond.charAt(charIndex);
					 	if (!Character.isDigit(ch)) 					 		
					 	{	
					 		digit = false;
					 		break;
					 	}
					 }
					if(digit)
						orderConF.setConditionID(StringUtils.strToLong(cond));
					else
						orderConF.setConditionID(0);	
				}
				else
					orderConF.setConditionID(0);			
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Order#")) {
				String order = getOrderNoText().getText();
				 if(!StringUtils.blank(order))
					{
					 boolean digit = true;
					 for (int charIndex = 0; charIndex < order.length(); charIndex++) {
					 	char ch = order.charAt(charIndex);
					 	if (!Character.isDigit(ch)) 					 		
					 	{	
					 		digit = false;
					 		break;
					 	}
					 }
					if(digit)
						orderConF.setOrderNo(StringUtils.strToLong(order));
					else
						orderConF.setOrderNo(0);
					}
				else
					orderConF.setOrderNo(0);
			}
			
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Status")) {
				
				// Stores the raw status text. The request itself maps the field text in
				// generateACO.
				orderConF.setStatus(getStatusText().getText());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Quote")) {
				// A single space means no quote filter; otherwise the first character is used.
				if(Compare.equalsIgnoreCase(getQuoteText().getText()," "))
					orderConF.setQuote(' ');
				else
					orderConF.setQuote(getQuoteText().getText().charAt(0));	
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "BTQuote")) {
				if(Compare.equalsIgnoreCase(getQuoteText().getText()," ")) {
				}
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "MatchedType")) {
				if(Compare.equalsIgnoreCase(getMatchedTypeText().getText()," ")) {
				}
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "CondType")) {
					orderConF.setConditionType(getConditionType());
			}
		}	
		// The template carries the page as it stands after any side reset above.
		orderConF.setPage(getPage());
	}

	

	/**
	 * Changes the side filter and the side text together. A repeated side, or 'A' while already on
	 * all, returns without change.
	 */
	public void setSide(char newSide) {
		if (newSide == side || (newSide == 'A' && side == ' '))
			return;
		switch (newSide) {
		case 'B': {
			getSideText().setText("BUY");
			side = 'B';
			break;
		}
		case 'S': {
			getSideText().setText("SELL");
			side = 'S';
			break;
		}
		default: {
			getSideText().setText("ALL");
			side = ' ';
			
		}
		}
		// Goes back to page 1, which sends a request unless the page is already 1, and drops the
		// current rows.
		setPage(1);
		setOrdersConfirm(new OrdersConfirmT[0]);
	}
	
	public char getSide() {
		return side;
	}
	/**
	 * Sets the row count for the visible or hidden filter layout, then asks for the current page.
	 * A real row-count change also clears the grid first.
	 */
	public void sendMessage(boolean IsFirstPage){
		if (IsFirstPage)
				setNumberOfRow(getTmp());
		else{
			if (hidePanel)
					setNumberOfRow(getTmp()+2);
		}
		
		changeMessage(0, generateACO(orderConF, getPage(), getNumberOfRow()));
	}
	/**
	 * Row count for the filter-visible layout; see manageParameters.
	 */
	public int getTmp() {
		return tmp;
	}

	public void setTmp(int tmp) {
		this.tmp = tmp;
	}

	public OrdersConfirmT getOldOrderConF() {
		return oldOrderConF;
	}

	public void setOldOrderConF(OrdersConfirmT oldOrderConF) {
		this.oldOrderConF = oldOrderConF;
	}

	/**
	 * With the filter hidden, focus goes to the grid and row 0 is selected if nothing is. With it
	 * shown, a grid taller than tmp means the filter rows are in use as grid rows, so the grid
	 * gets focus.
	 */
	public void requestFocus() {
		if(!isShowFilter())
		{
			getOrderConfirmGrid().requestFocus();
			if(selectedRow < 0)
				setSelectedRow(0);
			
			return;
		}
		
					
		// Otherwise an existing selection is kept but clamped to the data, and with no selection
		// the caret goes to a filter field.
		if (getNumberOfRow() > getTmp())
			getOrderConfirmGrid().requestFocus();
		else {
			if (getSelectedRow() != -1) {
				getOrderConfirmGrid().requestFocus();
				// Example: row 4 selected with 3 rows of data selects row 2.
				if (getDataCount() >= getSelectedRow() + 1)
					setSelectedRow(getSelectedRow());
				else
					setSelectedRow(getDataCount() - 1);
			} else
				getFilter_requestFocus();
		}
	}

	

	public boolean isShowFilter() {
		return showFilter;
	}

	public void setShowFilter(boolean showFilter) {
		this.showFilter = showFilter;
	}

	public boolean isHidePanel() {
		return hidePanel;
	}

	public void setHidePanel(boolean hidePanel) {
		this.hidePanel = hidePanel;
	}

	public boolean isFlagSendMsg() {
		return flagSendMsg;
	}

	public void setFlagSendMsg(boolean flagSendMsg) {
		this.flagSendMsg = flagSendMsg;
	}

	public boolean isExpandFlag() {
		return expandFlag;
	}

	public void setExpandFlag(boolean expandFlag) {
		this.expandFlag = expandFlag;
	}
	
	public boolean isCanUseOptionHideFilter()
    {
        return CanUseOptionHideFilter;
    }

    public void setCanUseOptionHideFilter(boolean canUseOptionHideFilter)
    {
		CanUseOptionHideFilter = canUseOptionHideFilter;
    }
	
	public String[][] getClipBoardString() {
		return this.getOrderConfirmGrid().getGridString(true);
	}

}
