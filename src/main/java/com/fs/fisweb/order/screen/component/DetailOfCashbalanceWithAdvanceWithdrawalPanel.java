/*
 * Shows one account's cash position in three stacked AWT grids (historical, intraday, and balance
 * for withdrawal) above a fixed formula footer. initialize builds every label and grid through its
 * lazy getter and adds each one at a fixed position. setAccID stores the account, sends an ACD or
 * SCD request through changeMessage slot 0, and blanks the grids. When a reply arrives, update
 * parses it as an RCD and writes dates, captions and amounts into columns 1 to 3 through the
 * shared DPCompare, which initScreenVariable must create first. Repaint is switched off around
 * each batch of cell writes and turned back on at the end.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.msg.order_web.ACD;
import com.fs.fisweb.order.msg.order_web.RCD;
import com.fs.fisweb.order.msg.order_web.SCD;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;

/**
 * Implements ColumnSelectable only through stubs that return null or do nothing, so this panel
 * offers no grid for column setup.
 */
public class DetailOfCashbalanceWithAdvanceWithdrawalPanel extends BaseOrderPanel implements ColumnSelectable {
	/**
	 * Lazily created by getHistoricalGrid. Its five rows hold the beginning balance, the T and T+1
	 * settlements and the T and T+1 withdrawals.
	 */
	private com.torrenix.awt.ScsGrid ivjHistoricalGrid = null;
	/**
	 * Created by getIntradayGrid or replaced through setIvjIntradayGrid. Once set, the getter
	 * returns this grid instead of building one.
	 */
	private com.torrenix.awt.ScsGrid ivjIntradayGrid = null;
	private com.torrenix.awt.ScsGrid ivjCashBalanceforwithdrawalGrid = null;
	private com.torrenix.awt.ScsGrid ivjFooterGrid = null;
	/**
	 * ivjLabel2 to ivjLabel4 are one-pixel underlines built by the getUnderline methods. ivjLabel6
	 * is the blue bar across the top.
	 */
	private java.awt.Label ivjLabel2 = null;
	private java.awt.Label ivjLabel3 = null;
	private java.awt.Label ivjLabel4 = null;
	private java.awt.Label ivjLabel6 = null;
	private java.awt.Label Historicallabel = null;
	private java.awt.Label Intradaylabel = null;
	private java.awt.Label Cashbalanceforwithdrawallabel = null;
	/**
	 * Only stored and returned by its accessors; nothing else in this panel reads it.
	 */
	private String secSymbol = null;
	/**
	 * State kept across update calls: the string and value of the last negative T settlement, with
	 * its sign stripped. They stay a single space and 0 until such a value arrives.
	 */
	private String SettlementDateTSubString = " ";
	private double SettlementDateT;
	private String SettlementDateT1SubString = " ";
	private double SettlementDateT1;
	/**
	 * Created in initScreenVariable. update routes every cell write through this object, so it
	 * must exist before the first reply is handled.
	 */
	private com.fs.fisweb.base.component.DPCompare compare;

public DetailOfCashbalanceWithAdvanceWithdrawalPanel() {
	super();
	// Builds and places all child components at once, so the grids exist before setAccID, clear or
	// update touch them.
	initialize();
}

/**
 * Blanks the date column (1) and the amount column (3) in all three grids. Captions in column 0
 * stay, and repaint is off so each grid redraws once at the end.
 */
public void clear() {
	setRepaint(false);

	// Seven iterations match the intraday grid's seven rows. The historical grid has five rows and
	// the withdrawal grid three.
	for (int i=0;i<7;i++){
		getIntradayGrid().setGridCell(i,1,"");
		getIntradayGrid().setGridCell(i,3,"");
		
		getHistoricalGrid().setGridCell(i,1,"");
		getHistoricalGrid().setGridCell(i,3,"");
		
		getCashBalanceforwithdrawalGrid().setGridCell(i,1,"");
		getCashBalanceforwithdrawalGrid().setGridCell(i,3,"");
		
	}

	setRepaint(true);
}
/**
 * @return java.awt.Label
 */
public java.awt.Label getHistoricallabel() {
	// Built on the first call only, and later calls return the same label. This lets initialize
	// call each getter twice (for the component and for its name) without creating two.
	if (Historicallabel == null) {
		try {
			Historicallabel = new java.awt.Label();
			Historicallabel.setName("Historicallabel");
			Historicallabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			// These fixed bounds put the heading just above the historical grid, which sits at y
			// 50.
			Historicallabel.setBounds(12,25,70,20);
			Historicallabel.setText("Historical");
		} catch (Throwable exc) {
			handleException(exc);
		}
	};
	return Historicallabel;
}
/**
 * @return java.awt.Label
 */
public java.awt.Label getIntradaylabel() {
	if (Intradaylabel == null) {
		try {
			Intradaylabel = new java.awt.Label();
			Intradaylabel.setName("Intraday");
			Intradaylabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			// y 169 puts this heading just above the intraday grid at y 185.
			Intradaylabel.setBounds(12,169,70,15);
			Intradaylabel.setText("Intraday");
		} catch (Throwable exc) {
			handleException(exc);
		}
	};
	return Intradaylabel;
}
/**
 * @return java.awt.Label
 */
public java.awt.Label getCashbalanceforwithdrawallabel() {
	if (Cashbalanceforwithdrawallabel == null) {
		try {
			Cashbalanceforwithdrawallabel = new java.awt.Label();
			Cashbalanceforwithdrawallabel.setName("Cash balance for withdrawal");
			Cashbalanceforwithdrawallabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			// Wider than the other headings (200) so the longer text fits. The withdrawal grid
			// follows at y 365.
			Cashbalanceforwithdrawallabel.setBounds(12,345,200,20);
			Cashbalanceforwithdrawallabel.setText("Cash balance for withdrawal");
		} catch (Throwable exc) {
			handleException(exc);
		}
	};
	return Cashbalanceforwithdrawallabel;
}
/**
 * @return com.torrenix.awt.ScsGrid
 */
private com.torrenix.awt.ScsGrid getHistoricalGrid() {
	// Builds the five-row historical grid once, with no header and disabled so it only displays,
	// then writes the fixed captions into column 0.
	if (ivjHistoricalGrid == null) {
		try {
			ivjHistoricalGrid = new com.torrenix.awt.ScsGrid();
			ivjHistoricalGrid.setName("HistoricalGrid");
			ivjHistoricalGrid.setHeaderHeight(0);
			// Five columns in the grid library's settings-string form. update fills column 1
			// (date), column 2 (caption) and column 3 (amount); column 4 is never written in this
			// panel.
			String[] columnSettings = {
				"|LEFT|CENTER|310|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|155|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH", 
				"|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", 
				"|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH"};
			ivjHistoricalGrid.setColumnSettings(columnSettings);
			ivjHistoricalGrid.setBackground(java.awt.Color.black);
			ivjHistoricalGrid.setEnabled(false);
			ivjHistoricalGrid.setNumberOfRows(5);
			ivjHistoricalGrid.setLocation(0,50);
			ivjHistoricalGrid.setHeaderHeight(0);
			ivjHistoricalGrid.setForceChangeFont(true);
			ivjHistoricalGrid.setGridTextFont( new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjHistoricalGrid.setGridTextColor(java.awt.Color.cyan);
			// Calling the getter inside itself does not recurse, because the field is already
			// assigned and the null check returns the grid under construction.
			this.getHistoricalGrid().setGridCell(0,0,"     Beginning Cash Balance");
			this.getHistoricalGrid().setGridCell(1,0,"     Settlement Date (T)");
			this.getHistoricalGrid().setGridCell(2,0,"     Settlement Date (T+1)");
			this.getHistoricalGrid().setGridCell(3,0,"     Withdrawal receive T");
			this.getHistoricalGrid().setGridCell(4,0,"     Withdrawal receive T+1");
			
			this.getHistoricalGrid().setRowGap(2);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjHistoricalGrid;
}
/**
 * @return com.torrenix.awt.ScsGrid
 */
public com.torrenix.awt.ScsGrid getIntradayGrid() {
	if (ivjIntradayGrid == null) {
		try {
			ivjIntradayGrid = new com.torrenix.awt.ScsGrid();
			ivjIntradayGrid.setName("IntradayGrid");
			ivjIntradayGrid.setHeaderHeight(0);
			String[] columnSettings = {
				"|LEFT|CENTER|310|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|155|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH", 
				"|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", 
				"|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH"};
			ivjIntradayGrid.setColumnSettings(columnSettings);
			ivjIntradayGrid.setBackground(java.awt.Color.black);
			// Seven rows, the most of the three grids; clear's loop bound of 7 matches this count.
			ivjIntradayGrid.setNumberOfRows(7);
			ivjIntradayGrid.setEnabled(false);
			ivjIntradayGrid.setLocation(0,185);
			ivjIntradayGrid.setHeaderHeight(0);
			ivjIntradayGrid.setForceChangeFont(true);
			ivjIntradayGrid.setGridTextFont( new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjIntradayGrid.setGridTextColor(java.awt.Color.cyan);
			this.getIntradayGrid().setGridCell(0,0,"     Intraday Deposit and Cancel Withdrawal");
			this.getIntradayGrid().setGridCell(1,0,"     Pending Buy Order");
			this.getIntradayGrid().setGridCell(2,0,"     Today Net Buy");
			this.getIntradayGrid().setGridCell(3,0,"     Today Net Sell");
			this.getIntradayGrid().setGridCell(4,0,"     Intraday withdrawal Amount");
			this.getIntradayGrid().setGridCell(5,0,"     Advance Withdrawal (T+1)");
			this.getIntradayGrid().setGridCell(6,0,"     Advance Withdrawal (T+2)");
			this.getIntradayGrid().setRowGap(2);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjIntradayGrid;
}
/**
 * @return com.torrenix.awt.ScsGrid
 */
private com.torrenix.awt.ScsGrid getCashBalanceforwithdrawalGrid() {
	if (ivjCashBalanceforwithdrawalGrid == null) {
		try {
			ivjCashBalanceforwithdrawalGrid = new com.torrenix.awt.ScsGrid();
			ivjCashBalanceforwithdrawalGrid.setName("CashBalanceforwithdrawalGrid");
			ivjCashBalanceforwithdrawalGrid.setHeaderHeight(0);
			String[] columnSettings = {
				"|LEFT|CENTER|310|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|155|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH", 
				"|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", 
				"|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH"};
			ivjCashBalanceforwithdrawalGrid.setColumnSettings(columnSettings);
			ivjCashBalanceforwithdrawalGrid.setBackground(java.awt.Color.black);
			ivjCashBalanceforwithdrawalGrid.setEnabled(false);
			// Three rows, for the balances at T, T+1 and T+2.
			ivjCashBalanceforwithdrawalGrid.setNumberOfRows(3);
			ivjCashBalanceforwithdrawalGrid.setLocation(0,365);
			ivjCashBalanceforwithdrawalGrid.setHeaderHeight(0);
			ivjCashBalanceforwithdrawalGrid.setForceChangeFont(true);
			ivjCashBalanceforwithdrawalGrid.setGridTextFont( new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjCashBalanceforwithdrawalGrid.setGridTextColor(java.awt.Color.cyan);
			this.getCashBalanceforwithdrawalGrid().setGridCell(0,0,"     Current Balance for withdrawal (T)");
			this.getCashBalanceforwithdrawalGrid().setGridCell(1,0,"     Cash Balance (T+1)");
			this.getCashBalanceforwithdrawalGrid().setGridCell(2,0,"     Cash Balance (T+2)");
			this.getCashBalanceforwithdrawalGrid().setRowGap(2);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjCashBalanceforwithdrawalGrid;
}
/**
 * @return java.awt.Label
 */
private java.awt.Label getUnderlineHistorical() {
	// A one-pixel-high white label placed under the Historical heading, drawn as an underline 43
	// pixels wide.
	if (ivjLabel2 == null) {
		try {
			ivjLabel2 = new java.awt.Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setBackground(java.awt.Color.white);
			ivjLabel2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 1));
			ivjLabel2.setBounds(13,42,43,1);
		} catch (Throwable exc) {
			handleException(exc);
		};
	};
	return ivjLabel2;
}
/**
 * @return java.awt.Label
 */
private java.awt.Label getUnderlineIntraday() {
	// Same one-pixel underline, 36 pixels wide, under the Intraday heading.
	if (ivjLabel3 == null) {
		try {
			ivjLabel3 = new java.awt.Label();
			ivjLabel3.setName("Label3");
			ivjLabel3.setBackground(java.awt.Color.white);
			ivjLabel3.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 1));
			ivjLabel3.setBounds(13,183,36,1);
		} catch (Throwable exc) {
			handleException(exc);
		};
	};
	return ivjLabel3;
}
/**
 * @return java.awt.Label
 */
private java.awt.Label getUnderlineCashblanceWithdraw() {
	// A 128-pixel-wide underline under the cash-balance-for-withdrawal heading.
	if (ivjLabel4 == null) {
		try {
			ivjLabel4 = new java.awt.Label();
			ivjLabel4.setName("Label4");
			ivjLabel4.setBackground(java.awt.Color.white);
			ivjLabel4.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 1));
			ivjLabel4.setBounds(13,361,128,1);
		} catch (Throwable exc) {
			handleException(exc);
		};
	};
	return ivjLabel4;
}
/**
 * @return java.awt.Label
 */
public java.awt.Label getUnderlineCustomerInf() {
	// Two-pixel blue bar 820 wide at y 10, across the top of the panel.
	if (ivjLabel6 == null) {
		try {
			ivjLabel6 = new java.awt.Label();
			ivjLabel6.setName("Label6");
			ivjLabel6.setBackground(java.awt.Color.blue);
			ivjLabel6.setBounds(0,10,820,2);
		} catch (Throwable exc) {
			handleException(exc);
		};
	};
	return ivjLabel6;
}
/**
 * @return com.torrenix.awt.ScsGrid
 */
public ScsGrid getGridToSetting() {
	// Returns null, so ColumnSelectable callers get no grid from this panel.
	return null;
}
/**
 * @return com.fs.fisweb.order.msg.order_web.ACD
 */
private ACD generateACD() {
	// Picks the message type from the logged-in user: a single-collateral credit user gets an SCD
	// and any other user an ACD. SCD must be an ACD subtype for this assignment to compile. Either
	// message carries the current account ID and is marked as a request.
	User user = getScreen().getApplet().getMsgM().getCurrentUser();
	ACD acd = null;
	
	if (user.isCreditTypeSingleCollate()){
		acd = new SCD(getScreen());
	}else{
		acd = new ACD(getScreen());
	}
	acd.setAccID(getAccID());
	acd.setRequest();
	return acd;
}
/**
 * Return number of rows in the screen.
 * @return int number of rows
 */
public int getNumberOfRow(){
	// Returns the historical grid's row count, which is five. It is not a total across the grids.
	return getHistoricalGrid().getNumberOfRows();
}
/**
 * Has no body, so a failure inside any getter's try block is ignored, and that getter returns its
 * field as it stands.
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes the panel's components.
 */
private void initialize() {
	// Sizes the panel to 810 by 750 and adds each component under its own name. Each add calls the
	// lazy getter twice, and the component is created on the first call.
	try {
		setName("DetailofCashbalanceWithAdvanceWithdrawalPanel");
		setSize(810,750);
		add(getUnderlineIntraday(), getUnderlineIntraday().getName());
		add(getUnderlineHistorical(), getUnderlineHistorical().getName());
		add(getUnderlineCashblanceWithdraw(), getUnderlineCashblanceWithdraw().getName());
		add(getUnderlineCustomerInf(), getUnderlineCustomerInf().getName());
		add(getIntradaylabel(), getIntradaylabel().getName());
		add(getHistoricallabel(), getHistoricallabel().getName());
		add(getCashbalanceforwithdrawallabel(), getCashbalanceforwithdrawallabel().getName());
		add(getHistoricalGrid(), getHistoricalGrid().getName());
		add(getIntradayGrid(), getIntradayGrid().getName());
		add(getCashBalanceforwithdrawalGrid(), getCashBalanceforwithdrawalGrid().getName());
		// The footer grid at y 430 carries the balance formulas below the withdrawal grid.
		add(getFooterGrid(), getFooterGrid().getName());
	} catch (Throwable exc) {
		handleException(exc);
	}
}
/* Variable for this screen */
protected void initScreenVariable() {
	// Builds the shared DPCompare from the screen schema. update relies on this object, so this
	// must run before any reply is handled.
	compare = new com.fs.fisweb.base.component.DPCompare(getSchema());
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone harness: shows the panel in a bare Frame and exits the JVM when the window
	// closes.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		DetailOfCashbalanceWithAdvanceWithdrawalPanel aDetailOfCashbalanceWithAdvanceWithdrawalPanel;
		aDetailOfCashbalanceWithAdvanceWithdrawalPanel = new DetailOfCashbalanceWithAdvanceWithdrawalPanel();
		frame.add("Center", aDetailOfCashbalanceWithAdvanceWithdrawalPanel);
		frame.setSize(aDetailOfCashbalanceWithAdvanceWithdrawalPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// Insets are known only after the frame is shown, so the size is then enlarged by the
		// border widths. This keeps the client area equal to the panel's 810 by 750.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurblack in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Empty: logging in or out changes nothing in this panel.
 */
public void onLogin() {
}
public void onLogout() {
}
/**
 * Reset message begin with 0 and send null message. At the same
 * time clear all data from screen.
 */
public void resetMessage(){
	// Putting null into slot 0 drops the pending request. The grids are then blanked so the old
	// figures do not stay visible.
	changeMessage(0,null);
	clear();
}
/**
 * Empty: layout uses fixed bounds and locations, so resizing does nothing here.
 */
public void resize() {
}
/**
 * Sets the account ID, requests its data and clears the screen.
 * @param newAccID java.lang.String
 */
public void setAccID(String newAccID) {
	// accID is the inherited field that generateACD reads through getAccID, so it must be assigned
	// before setMessage builds the request.
	accID = newAccID;
	setMessage();
	// Clearing after sending blanks the previous account's figures until the reply for the new
	// account reaches update.
	clear();
}
private void setMessage(){
	// Slot 0 is the only message slot this panel uses; each call puts a newly built request into
	// it.
	changeMessage(0,generateACD());
}
/**
 * Empty: column settings cannot be changed on this panel.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
}
public void setDefaultColumnSetting(String[] newColumnSetting) {
}
/**
 * Set repaint on/off
 * @param r (boolean)
 * true  Repaint On
 * false Repaint Off
 */
public void setRepaint(boolean r) {
	// The footer grid is not toggled; its content is written only once, when it is created.
	getHistoricalGrid().setRepaint(r);
	getIntradayGrid().setRepaint(r);
	getCashBalanceforwithdrawalGrid().setRepaint(r);
}
	public String getConvertMonth(String month) {	
			// Turns a six-character DDMMYY string into DD-Mon-YY; for example, with MM "03" the
			// middle part becomes "Mar". Characters after the sixth are ignored, and a shorter
			// string makes substring throw.
			String DD = month.substring(0, 2);
			String MM = month.substring(2, 4);
			String YY = month.substring(4, 6);
			String ConvertMonth = "";
			// StringUtils.strToInt parses the two-digit month, so "03" selects case 3.
			int StrMonth = StringUtils.strToInt(MM);

			// A month outside 1 to 12 matches no case and leaves the name empty, so "DD" and "YY"
			// come back joined by two dashes.
			switch (StrMonth) {
				case 1:
					ConvertMonth = "Jan";
			
					break;
				case 2:
					ConvertMonth = "Feb";
			
					break;
				case 3:
					ConvertMonth = "Mar";
				
					break;
				case 4:
					ConvertMonth = "Apr";
			
					break;
				case 5:
					ConvertMonth = "May";
			
					break;
				case 6:
					ConvertMonth = "Jun";

					break;
				case 7:
					ConvertMonth = "Jul";
			
					break;
				case 8:
					ConvertMonth = "Aug";
			
					break;
				case 9:
					ConvertMonth = "Sep";
			
					break;
				case 10:
					ConvertMonth = "Oct";
			
					break;
				case 11:
					ConvertMonth = "Nov";
			
					break;
				case 12:
					ConvertMonth = "Dec";
			
					break;			
			}
			return DD + "-" + ConvertMonth + "-" + YY;
		}	
/**
 * @param msg java.util.Observable
 */
public void update(java.util.Observable msg) {
	// receive message
	RCD rcd = RCD.parse(msg);
	// A message that RCD.parse does not turn into a reply is ignored, leaving both the grids and
	// the repaint state unchanged.
	if (rcd == null)
		return;

	// set repaint off
	setRepaint(false);
	// One try covers every write, so a failure part way is logged and repaint is still turned back
	// on. Cells written before the failure keep their new values.
	try {
		// Reused by the three withdrawal-grid rows below; each negative balance overwrites it
		// before it is used.
		String cashbalanceTSubString =" ";
		double cashbalanceT = 0;		

		// fg1 is the normal text colour from the BACK1 foreground, and fg2 green marks a positive
		// settlement. fg3, from S10, marks withdrawals, net buys, negative settlements and
		// negative balances.
		Color fg1 = getForeground("BACK1");
		Color fg2 = Color.GREEN;
		Color fg3 = getForeground("S10");
		
		// Each cell is written in three steps on the shared compare object: set the colour, set
		// the text, then displayField to the grid cell. The colour is set every time because the
		// object keeps whatever was set last.
		compare.setForeground(fg1);
		// The beginning balance is dated with settlement date T.
		compare.setText(getConvertMonth(rcd.getSetttlementDateT()));
		compare.displayField(getHistoricalGrid(), 0,1);
		
		compare.setForeground(fg1);
		compare.setText(KnFormat.getDouble(rcd.getInitialCashBalance(), 2));
		compare.displayField(getHistoricalGrid(), 0,3);
			
		compare.setForeground(fg1);
		// Column 2 gets a fixed caption. The settlement rows below switch between two captions
		// depending on the sign of the amount.
		compare.setText("ยอดเงินเริ่มต้น");
		compare.displayField(getHistoricalGrid(), 0,2);
		
		//*** Settlement Date (T) ****************************************************************************************************		
		compare.setForeground(fg1);
		compare.setText(getConvertMonth(rcd.getSetttlementDateT()));
		compare.displayField(getHistoricalGrid(), 1,1);
		
		// Three cases on the sign of the T settlement. A positive value is shown in green and zero
		// in the normal colour, both with the same caption; a negative value goes to the else
		// branch.
		if (rcd.getSettleCashT() > 0) {
			compare.setForeground(fg2);
			compare.setText(KnFormat.getDouble(rcd.getSettleCashT(), 2));
			compare.displayField(getHistoricalGrid(), 1,3);
				
			compare.setForeground(fg1);
			compare.setText("ยอดรับสุทธิ");
			compare.displayField(getHistoricalGrid(), 1,2);
		
			} else if (rcd.getSettleCashT() == 0){
			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rcd.getSettleCashT(), 2));
			compare.displayField(getHistoricalGrid(), 1,3);
				
			compare.setForeground(fg1);
			compare.setText("ยอดรับสุทธิ");
			compare.displayField(getHistoricalGrid(), 1,2);	
										
		} else {
			compare.setForeground(fg3);
			// String.valueOf of a negative double starts with '-', so substring(1) drops the sign
			// before the magnitude is parsed back. For example, -2500.0 gives "2500.0", then 2500,
			// which is shown in fg3 with the other caption.
			SettlementDateTSubString = String.valueOf(rcd.getSettleCashT()).substring(1);
			SettlementDateT = StringUtils.strToDouble(SettlementDateTSubString);
			compare.setText(KnFormat.getDouble(SettlementDateT, 2));
			compare.displayField(getHistoricalGrid(), 1,3);
				
			compare.setForeground(fg1);
			compare.setText("ยอดจ่ายสุทธิ");
			compare.displayField(getHistoricalGrid(), 1,2);
		}
		// *** Settlement Date (T+1) ********************************************************************************************************************		
		compare.setForeground(fg1);
		compare.setText(getConvertMonth(rcd.getSetttlementDateT1()));
		compare.displayField(getHistoricalGrid(), 2,1);

		// Same three-way handling for the T+1 settlement, written to row 2 and kept in the
		// SettlementDateT1 fields.
		if (rcd.getSettleCashT1() > 0) {
			compare.setForeground(fg2);
			compare.setText(KnFormat.getDouble(rcd.getSettleCashT1(), 2));
			compare.displayField(getHistoricalGrid(), 2,3);
				
			compare.setForeground(fg1);
			compare.setText("ยอดรับสุทธิ");
			compare.displayField(getHistoricalGrid(), 2,2);
		
			} else if (rcd.getSettleCashT1() == 0){
			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rcd.getSettleCashT1(), 2));
			compare.displayField(getHistoricalGrid(), 2,3);
				
			compare.setForeground(fg1);
			compare.setText("ยอดรับสุทธิ");
			compare.displayField(getHistoricalGrid(), 2,2);	
										
		} else {
			compare.setForeground(fg3);
			SettlementDateT1SubString = String.valueOf(rcd.getSettleCashT1()).substring(1);
			SettlementDateT1 = StringUtils.strToDouble(SettlementDateT1SubString);
			compare.setText(KnFormat.getDouble(SettlementDateT1, 2));
			compare.displayField(getHistoricalGrid(), 2,3);
				
			compare.setForeground(fg1);
			compare.setText("ยอดจ่ายสุทธิ");
			compare.displayField(getHistoricalGrid(), 2,2);
		}
// *** Withdrawal T  *****************************************************************************************************************
		compare.setForeground(fg1);
		compare.setText(getConvertMonth(rcd.getSetttlementDateT()));
		compare.displayField(getHistoricalGrid(), 3,1);
		// Any withdrawal above zero uses fg3, and zero or below uses the normal colour. No caption
		// is written to column 2 for this row.
		if (rcd.getWithdrawalT() > 0) {
			compare.setForeground(fg3);
			compare.setText(KnFormat.getDouble(rcd.getWithdrawalT(), 2));
			compare.displayField(getHistoricalGrid(), 3,3);
		} else {
			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rcd.getWithdrawalT(), 2));
			compare.displayField(getHistoricalGrid(), 3,3);
		}
// *** Withdrawal T+1 *****************************************************************************************************************	
		compare.setForeground(fg1);
		compare.setText(getConvertMonth(rcd.getSetttlementDateT1()));
		compare.displayField(getHistoricalGrid(), 4,1);
		if (rcd.getWithdrawalT1() > 0) {
			compare.setForeground(fg3);
			compare.setText(KnFormat.getDouble(rcd.getWithdrawalT1(), 2));
			compare.displayField(getHistoricalGrid(), 4,3);
		} else {
			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rcd.getWithdrawalT1(), 2));
			compare.displayField(getHistoricalGrid(), 4,3);
		}
// *** Second Grid *********************************************************************************************************
		compare.setForeground(fg1);
		// Every intraday row is dated T except the two advance withdrawals, which use T+1 and T+2.
		compare.setText(getConvertMonth(rcd.getSetttlementDateT()));
		compare.displayField(getIntradayGrid(), 0,1);
		
		// Deposit, pending buy and net sell always use the normal colour, whatever their sign.
		compare.setForeground(fg1);
		compare.setText(KnFormat.getDouble(rcd.getIntradayDepositAmt(), 2));
		compare.displayField(getIntradayGrid(), 0,3);
		

		compare.setForeground(fg1);
		compare.setText(getConvertMonth(rcd.getSetttlementDateT()));
		compare.displayField(getIntradayGrid(), 1,1);
		
		compare.setForeground(fg1);
		compare.setText(KnFormat.getDouble(rcd.getPendingBuyOrder(), 2));
		compare.displayField(getIntradayGrid(), 1,3);
		// *** Today Net Buy ***************************************************************************************************************************	
		compare.setForeground(fg1);
		compare.setText(getConvertMonth(rcd.getSetttlementDateT()));
		compare.displayField(getIntradayGrid(), 2,1);
		// A net buy above zero uses fg3, like the withdrawals.
		if (rcd.getTodayNetBuy() > 0) {
			compare.setForeground(fg3);
			compare.setText(KnFormat.getDouble(rcd.getTodayNetBuy(), 2));
			compare.displayField(getIntradayGrid(), 2,3);
		} else {
			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rcd.getTodayNetBuy(), 2));
			compare.displayField(getIntradayGrid(), 2,3);
		}
// *** Today Net Sell *****************************************************************************************************************
		compare.setForeground(fg1);
		compare.setText(getConvertMonth(rcd.getSetttlementDateT()));
		compare.displayField(getIntradayGrid(), 3,1);
		
		compare.setForeground(fg1);
		compare.setText(KnFormat.getDouble(rcd.getTodayNetSell(), 2));
		compare.displayField(getIntradayGrid(), 3,3);

// *** Intraday withdrawal Amount *****************************************************************************
		compare.setForeground(fg1);
		compare.setText(getConvertMonth(rcd.getSetttlementDateT()));
		compare.displayField(getIntradayGrid(), 4,1);
		if (rcd.getIntradayWithdrawalAmt() > 0) {
			compare.setForeground(fg3);
			compare.setText(KnFormat.getDouble(rcd.getIntradayWithdrawalAmt(), 2));
			compare.displayField(getIntradayGrid(), 4,3);
		} else {
			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rcd.getIntradayWithdrawalAmt(), 2));
			compare.displayField(getIntradayGrid(), 4,3);
		}
		// *** Advance withdrawal Amount T+1 *****************************************************************************
		compare.setForeground(fg1);
		compare.setText(getConvertMonth(rcd.getSetttlementDateT1()));
		compare.displayField(getIntradayGrid(), 5,1);
		if (rcd.getAdvwithdrawT1() > 0) {
			compare.setForeground(fg3);
			compare.setText(KnFormat.getDouble(rcd.getAdvwithdrawT1(), 2));
			compare.displayField(getIntradayGrid(), 5,3);
		} else {
			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rcd.getAdvwithdrawT1(), 2));
			compare.displayField(getIntradayGrid(), 5,3);
		}
// *** Advance withdrawal Amount T+2 *****************************************************************************
		compare.setForeground(fg1);
		// The T+2 rows read the reply's third settlement date.
		compare.setText(getConvertMonth(rcd.getSetttlementDateT2()));
		compare.displayField(getIntradayGrid(), 6,1);
		if (rcd.getAdvwithdrawT2() > 0) {
			compare.setForeground(fg3);
			compare.setText(KnFormat.getDouble(rcd.getAdvwithdrawT2(), 2));
			compare.displayField(getIntradayGrid(), 6,3);
		} else {
			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rcd.getAdvwithdrawT2(), 2));
			compare.displayField(getIntradayGrid(), 6,3);
		}

		
		// ***  Cash Balance for withdrawal Amount T  *****************************************************************************
		compare.setForeground(fg1);
		compare.setText(getConvertMonth(rcd.getSetttlementDateT()));
		compare.displayField(getCashBalanceforwithdrawalGrid(), 0,1);
		// Balances reverse the test: only a negative value gets fg3, shown without its minus sign
		// by the same substring step (for example, -120.5 shows as 120.5). Zero and positive
		// values are shown as they are in fg1.
		if (rcd.getCashbalanceWithdraw() < 0) {
			compare.setForeground(fg3);
			cashbalanceTSubString = String.valueOf(rcd.getCashbalanceWithdraw()).substring(1);
			cashbalanceT = StringUtils.strToDouble(cashbalanceTSubString);
			compare.setText(KnFormat.getDouble(cashbalanceT, 2));
			compare.displayField(getCashBalanceforwithdrawalGrid(), 0,3);
		} else {
			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rcd.getCashbalanceWithdraw(), 2));
			compare.displayField(getCashBalanceforwithdrawalGrid(), 0,3);
		}

		// ***  Cash Balance for withdrawal Amount T+1 ****************************************************************************
		compare.setForeground(fg1);
		compare.setText(getConvertMonth(rcd.getSetttlementDateT1()));
		compare.displayField(getCashBalanceforwithdrawalGrid(), 1,1);
		// Same sign handling for the T+1 balance, reusing the local string and value.
		if (rcd.getCashbalanceT1() < 0) {
			compare.setForeground(fg3);
			cashbalanceTSubString = String.valueOf(rcd.getCashbalanceT1()).substring(1);
			cashbalanceT = StringUtils.strToDouble(cashbalanceTSubString);
			compare.setText(KnFormat.getDouble(cashbalanceT, 2));
			compare.displayField(getCashBalanceforwithdrawalGrid(), 1,3);
		} else {
			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rcd.getCashbalanceT1(), 2));
			compare.displayField(getCashBalanceforwithdrawalGrid(), 1,3);
		}

		// ***  Cash Balance for withdrawal Amount T+2 *****************************************************************************
		compare.setForeground(fg1);
		compare.setText(getConvertMonth(rcd.getSetttlementDateT2()));
		compare.displayField(getCashBalanceforwithdrawalGrid(), 2,1);
		if (rcd.getCashbalanceT2() < 0) {
			// Same handling for the T+2 balance. The colour is set after parsing here, which
			// changes nothing because no cell is written between those steps.
			cashbalanceTSubString = String.valueOf(rcd.getCashbalanceT2()).substring(1);
			cashbalanceT = StringUtils.strToDouble(cashbalanceTSubString);
			compare.setForeground(fg3);
			compare.setText(KnFormat.getDouble(cashbalanceT, 2));
			compare.displayField(getCashBalanceforwithdrawalGrid(), 2,3);
		} else {
			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rcd.getCashbalanceT2(), 2));
			compare.displayField(getCashBalanceforwithdrawalGrid(), 2,3);
		}
	} catch (Exception e) {
		// Logs and swallows the exception; repaint is re-enabled below in either case.
		IFisSystem.println("DetailofCashbalanceWithAdvanceWithdrawalPanel Exception : update");
		IFisSystem.println(e);
	}
	// set repaint on
	setRepaint(true);
}
/**
 * Empty: the panel takes no pushed data of this kind and changes only through update.
 */
public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
}
public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
}
public void setIvjIntradayGrid(ScsGrid ivjIntradayGrid) {
	// Only the field changes, and the new grid is not added to the panel. Later writes from clear
	// and update go to the grid set here.
	this.ivjIntradayGrid = ivjIntradayGrid;
}
public void setSecSymbol(String secSymbol) {
	// Stores the symbol for getSecSymbol; nothing else in this panel reads it.
	this.secSymbol = secSymbol;
}
public String getSecSymbol() {
	return secSymbol;
}
protected boolean checkCancelMessage(int index, MessageBase msg) {
	// Accepts every cancel for any slot index.
	return true;
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	// Accepts every request for any slot index.
	return true;
}
/**
 * @return java.lang.String[]
 */
public String[] getColumnSettingAll() {
	// No column settings are exposed, so this returns null; the two getters below do the same.
	return null;
}
/**
 * @return java.lang.String[]
 */
public String[] getColumnSettingDefault() {
	return null;
}
/**
 * @return java.lang.String[]
 */
public String[] getDefaultColumnSetting() {
	return null;
}

/**
 * @param newIvjFooterGrid com.torrenix.awt.ScsGrid
 */
public void setIvjFooterGrid(com.torrenix.awt.ScsGrid newIvjFooterGrid) {
	// Replaces the footer field only. initialize has already added the original footer to the
	// panel.
	ivjFooterGrid = newIvjFooterGrid;
}
/**
 * @return com.torrenix.awt.ScsGrid
 */
public com.torrenix.awt.ScsGrid getFooterGrid() {
	// A single 810-wide column with four rows: a heading and three formula lines. The text is
	// fixed and is never touched by update or clear.
	if (ivjFooterGrid == null) {
		try {
			ivjFooterGrid = new com.torrenix.awt.ScsGrid();
			ivjFooterGrid.setName("FooterGrid");
			ivjFooterGrid.setHeaderHeight(0);
			String[] columnSettings = {
				"|LEFT|CENTER|810|false|true|false|VARIABLEWIDTH" };
			ivjFooterGrid.setColumnSettings(columnSettings);
			ivjFooterGrid.setBackground(java.awt.Color.black);
			ivjFooterGrid.setEnabled(false);
			ivjFooterGrid.setNumberOfRows(4);
			ivjFooterGrid.setLocation(11,430);
			ivjFooterGrid.setHeaderHeight(0);
			ivjFooterGrid.setForceChangeFont(true);
			ivjFooterGrid.setGridTextFont( new java.awt.Font("dialog", java.awt.Font.BOLD, 10));
			ivjFooterGrid.setGridTextColor(java.awt.Color.white);
			this.getFooterGrid().setGridCell(0,0,"*** Formula ***");
			// Only the heading cell is recoloured yellow; the formula lines keep the white grid
			// text colour.
			this.getFooterGrid().setCellForeColor(0,0, java.awt.Color.yellow);
			
			this.getFooterGrid().setGridCell(1,0,"Current Cash Balance (T) = Beginning Cash Balance + Intraday Deposit - Intraday withdrawal - Pending Buy Order - Today Net Buy - Advance Withdrawal (T+1) - Advance Withdrawal (T+2) - Withdrawal receive (T) - Withdrawal receive (T+1)");
			this.getFooterGrid().setGridCell(2,0,"Cash Balance (T+1) = Current Cash Balance (T) + Settlement (T+1) ยอดรับ");
			this.getFooterGrid().setGridCell(3,0,"Cash Balance (T+2) = Cash Balance (T+1) + Today Net Sell ");	
			
			// Rows are set to a fixed height of 14 for the 10-point text, whereas the other grids
			// set only a row gap.
			this.getFooterGrid().setRowHeight(14);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjFooterGrid;
}
/**
 * @return com.fs.fisweb.base.component.DPCompare
 */
public DPCompare getCompare() {
	// Returns the shared DPCompare, which is null until initScreenVariable has run.
	return compare;
}
}
