/*
 * Builds an AWT panel that shows an account's cash balance in two grids. The historical grid holds
 * the beginning balance, three settlement days and the balance after pending settlement. The
 * intraday grid holds deposits, withdrawals, pending buys, net paid and the real-time withdrawable
 * cash, with Thai caption grids beside both grids and a footer stating the formulas. Every grid
 * and label is built lazily by its getter, and initialize, called from the constructor, adds them
 * to the panel. Setting an account id installs an AVm request and blanks the value cells; a reply
 * reaches update, which parses it as RVm and writes dates and amounts through one shared DPCompare
 * created in initScreenVariable.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.msg.order_web.AVm;
import com.fs.fisweb.order.msg.order_web.RVm;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class DetailofCashbalancePanel extends BaseOrderPanel implements ColumnSelectable {

	/**
	 * Each component field stays null until its getter first runs, and the getters are the only
	 * place components are built, so other code should go through the getters rather than the
	 * fields.
	 */
	private ScsGrid ivjHistoricalGrid = null;
	private ScsGrid ivjIntradayGrid = null;
	private ScsGrid ivjFooterGrid = null;
	private ScsGrid ivjThHistoricalGrid = null;
	private ScsGrid ivjThIntradayGrid = null;
	private ScsGrid ivjThIntraday2Grid = null;
	private Label ivjLabel1 = null;
	private Label ivjLabel2 = null;
	private Label ivjLabel3 = null;
	private Label ivjLabel4 = null;
	private Label ivjLabel5 = null;
	private Label ivjLabel6 = null;
	private Label Historicallabel = null;
	private Label Intradaylabel = null;
	private String traderId = " ";
	private String secSymbol = null;
	/**
	 * Created in initScreenVariable from the panel's schema and null until then. update reuses
	 * this single object for every cell, setting colour and text before each displayField, so a
	 * step that skips a setter inherits the previous value.
	 */
	private DPCompare compare;
	public String getTraderId()
	{
		return traderId;
	}
	public void setTraderId(String traderId)
	{
		this.traderId = traderId;
	}

	public DetailofCashbalancePanel() {
		initialize();
	}

	/**
	 * Blanks only value cells and keeps every caption: rows 1–3 of the Thai historical grid (row 0
	 * stays fixed), columns 1 and 3 of all seven intraday rows, and columns 1, 3 and 4 of the
	 * historical rows. The row-count check stops the historical writes after row 4, because that
	 * grid has 5 rows while the loop runs to index 6. Intraday column 2, which holds the E-Payment
	 * caption, is left alone, as are both Thai intraday grids.
	 */
	public void clear() {
		setRepaint(false);
		for (int j = 1; j < 4; j++)
			getThHistoricalGrid().setGridCell(j, 0, "");
		for (int i = 0; i < 7; i++) {
			getIntradayGrid().setGridCell(i, 1, "");
			getIntradayGrid().setGridCell(i, 3, "");
			if (i < getHistoricalGrid().getNumberOfRows()) {
				getHistoricalGrid().setGridCell(i, 1, "");
				getHistoricalGrid().setGridCell(i, 3, "");
				getHistoricalGrid().setGridCell(i, 4, "");
			}
		}
		setRepaint(true);
	}

	/**
	 * Title above the historical grid; its colour is not set here but from the "FORE4" scheme
	 * entry in initScreenVariable.
	 */
	public Label getHistoricallabel() {
		if (Historicallabel == null) {
			try {

				Historicallabel = new Label();
				Historicallabel.setName("Historicallabel");
				Historicallabel.setFont(new Font("dialog", Font.BOLD, 14));
				Historicallabel.setBounds(15, 25, 70, 20);
				Historicallabel.setText("Historical");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return Historicallabel;
	}

	public Label getIntradaylabel() {
		if (Intradaylabel == null) {
			try {

				Intradaylabel = new Label();
				Intradaylabel.setName("Intraday");
				Intradaylabel.setFont(new Font("dialog", Font.BOLD, 14));
				Intradaylabel.setBounds(15, 172, 70, 20);
				Intradaylabel.setText("Intraday");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return Intradaylabel;
	}

	/**
	 * Five rows: 0 is the beginning balance, 1–3 are the settlement days T to T+2, and 4 is the
	 * balance after pending settlement. Column 0 holds fixed captions, column 1 a date from
	 * getConvertMonth and column 3 an amount. Column 4 is written only for a positive T+2 amount,
	 * and update and clear never touch column 2.
	 */
	private ScsGrid getHistoricalGrid() {
		if (ivjHistoricalGrid == null) {
			try {
				// The field is assigned before configuration, so the getHistoricalGrid() calls
				// below return this same instance instead of starting a second construction; the
				// other getters rely on the same order.
				ivjHistoricalGrid = new ScsGrid();
				ivjHistoricalGrid.setName("HistoricalGrid");
				ivjHistoricalGrid.setHeaderHeight(0);
				String[] ivjLocal40columnSettings = { "|LEFT|CENTER|310|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|155|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH" };
				ivjHistoricalGrid.setColumnSettings(ivjLocal40columnSettings);
				ivjHistoricalGrid.setBackground(Color.black);
				ivjHistoricalGrid.setEnabled(false);
				ivjHistoricalGrid.setNumberOfRows(5);
				ivjHistoricalGrid.setLocation(0, 50);
				ivjHistoricalGrid.setHeaderHeight(0);
				ivjHistoricalGrid.setForceChangeFont(true);
				ivjHistoricalGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjHistoricalGrid.setGridTextColor(Color.white);
				getHistoricalGrid().setGridCell(0, 0, "     Beginning Cash Balance");
				getHistoricalGrid().setGridCell(1, 0, "     Settlement Date ( T )");
				getHistoricalGrid().setGridCell(2, 0, "     Settlement Date ( T+1 )");
				getHistoricalGrid().setGridCell(3, 0, "     Settlement Date ( T+2 )");
				getHistoricalGrid().setGridCell(4, 0, "     Cash Balance after pending settlement");
				getHistoricalGrid().setRowGap(2);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHistoricalGrid;
	}

	/**
	 * Single-column grid at x 405 holding Thai captions for the historical rows. Row 0 is fixed
	 * here; rows 1–3 are rewritten by update with one of two captions chosen by the sign of each
	 * settlement amount, and blanked by clear.
	 */
	public ScsGrid getThHistoricalGrid() {
		if (ivjThHistoricalGrid == null) {
			try {
				ivjThHistoricalGrid = new ScsGrid();
				ivjThHistoricalGrid.setName("ThHistoricalGrid");
				ivjThHistoricalGrid.setHeaderHeight(0);
				String[] ivjLocal40columnSettings = { "|LEFT|CENTER|115|false|true|false|VARIABLEWIDTH" };
				ivjThHistoricalGrid.setColumnSettings(ivjLocal40columnSettings);
				ivjThHistoricalGrid.setBackground(Color.black);
				ivjThHistoricalGrid.setEnabled(false);
				ivjThHistoricalGrid.setNumberOfRows(5);
				ivjThHistoricalGrid.setLocation(405, 50);
				ivjThHistoricalGrid.setHeaderHeight(0);
				ivjThHistoricalGrid.setForceChangeFont(true);
				ivjThHistoricalGrid.setGridTextFont(new Font("dialog", Font.BOLD, 15));
				ivjThHistoricalGrid.setGridTextColor(Color.white);
				getThHistoricalGrid().setGridCell(0, 0, "ยอดเงินเริ่มต้น");
				getThHistoricalGrid().setRowGap(2);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjThHistoricalGrid;
	}

	/**
	 * Seven rows; row 0 has no caption, is never written by update and is only blanked by clear.
	 * Rows 1 and 3–6 carry captions in column 0, while row 2 has its caption in column 2 and its
	 * amount (the ODD e-payment) in column 3. Column 1 gets dates and column 3 amounts.
	 */
	public ScsGrid getIntradayGrid() {
		if (ivjIntradayGrid == null) {
			try {
				ivjIntradayGrid = new ScsGrid();
				ivjIntradayGrid.setName("IntradayGrid");
				ivjIntradayGrid.setHeaderHeight(0);
				String[] ivjLocal40columnSettings = { "|LEFT|CENTER|310|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|142|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjIntradayGrid.setColumnSettings(ivjLocal40columnSettings);
				ivjIntradayGrid.setBackground(Color.black);
				ivjIntradayGrid.setNumberOfRows(7);
				ivjIntradayGrid.setEnabled(false);
				ivjIntradayGrid.setLocation(0, 175);
				ivjIntradayGrid.setHeaderHeight(0);
				ivjIntradayGrid.setForceChangeFont(true);
				ivjIntradayGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjIntradayGrid.setGridTextColor(Color.white);

				getIntradayGrid().setGridCell(1, 0, "     Intraday Deposit Amount");
				getIntradayGrid().setGridCell(2, 2, "E-Payment(ODD)");
				getIntradayGrid().setGridCell(3, 0, "     Intraday withdrawal Amount");
				getIntradayGrid().setGridCell(4, 0, "     Pending Buy Order");
				getIntradayGrid().setGridCell(5, 0, "     Today Net Paid");
				getIntradayGrid().setGridCell(6, 0, "     Real-time Cash Balance for Withdrawal");

				getIntradayGrid().setRowGap(2);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIntradayGrid;
	}

	/**
	 * Three fixed Thai captions in rows 0–2 at y 239, leaving the fourth row empty; neither update
	 * nor clear writes to this grid.
	 */
	public ScsGrid getThIntradayGrid() {
		if (ivjThIntradayGrid == null) {
			try {
				ivjThIntradayGrid = new ScsGrid();
				ivjThIntradayGrid.setName("ThIntradayGrid");
				ivjThIntradayGrid.setHeaderHeight(0);
				String[] ivjLocal40columnSettings = { "|LEFT|CENTER|142|false|true|false|VARIABLEWIDTH" };
				ivjThIntradayGrid.setColumnSettings(ivjLocal40columnSettings);
				ivjThIntradayGrid.setBackground(Color.black);
				ivjThIntradayGrid.setEnabled(false);
				ivjThIntradayGrid.setNumberOfRows(4);
				ivjThIntradayGrid.setLocation(405, 239);
				ivjThIntradayGrid.setHeaderHeight(0);
				ivjThIntradayGrid.setForceChangeFont(true);
				ivjThIntradayGrid.setGridTextFont(new Font("dialog", Font.BOLD, 15));
				ivjThIntradayGrid.setGridTextColor(Color.white);
				getThIntradayGrid().setGridCell(0, 0, "ถอนเงินระหว่างวัน");
				getThIntradayGrid().setGridCell(1, 0, "รายการตั้งรอซื้อหุ้น");
				getThIntradayGrid().setGridCell(2, 0, "ยอดชำระสุทธิวันนี้");
				getThIntradayGrid().setRowGap(2);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjThIntradayGrid;
	}

	/**
	 * One fixed Thai caption at y 195, set once here and never changed afterwards.
	 */
	public ScsGrid getThIntraday2Grid() {
		if (ivjThIntraday2Grid == null) {
			try {
				ivjThIntraday2Grid = new ScsGrid();
				ivjThIntraday2Grid.setName("ThIntraday2Grid");
				ivjThIntraday2Grid.setHeaderHeight(0);
				String[] ivjLocal40columnSettings = { "|LEFT|CENTER|142|false|true|false|VARIABLEWIDTH" };
				ivjThIntraday2Grid.setColumnSettings(ivjLocal40columnSettings);
				ivjThIntraday2Grid.setBackground(Color.black);
				ivjThIntraday2Grid.setEnabled(false);
				ivjThIntraday2Grid.setNumberOfRows(1);
				ivjThIntraday2Grid.setLocation(405, 195);
				ivjThIntraday2Grid.setHeaderHeight(0);
				ivjThIntraday2Grid.setForceChangeFont(true);
				ivjThIntraday2Grid.setGridTextFont(new Font("dialog", Font.BOLD, 15));
				ivjThIntraday2Grid.setGridTextColor(Color.white);
				getThIntraday2Grid().setGridCell(0, 0, "ฝากเงินระหว่างวัน");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjThIntraday2Grid;
	}

	private Label getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new Label();
				ivjLabel1.setName("Label1");
				ivjLabel1.setBackground(Color.white);
				ivjLabel1.setFont(new Font("dialog", Font.BOLD, 1));
				ivjLabel1.setBounds(13, 381, 37, 1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}

	/**
	 * Label2 to Label5 are white strips one pixel high that draw rule lines. Their bounds are
	 * fixed pixel positions, so they do not follow a grid that is moved.
	 */
	private Label getLabel2() {
		if (ivjLabel2 == null) {
			try {
				ivjLabel2 = new Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setBackground(Color.white);
				ivjLabel2.setFont(new Font("dialog", Font.BOLD, 1));
				ivjLabel2.setBounds(550, 306, 120, 1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel2;
	}

	private Label getLabel3() {
		if (ivjLabel3 == null) {
			try {
				ivjLabel3 = new Label();
				ivjLabel3.setName("Label3");
				ivjLabel3.setBackground(Color.white);
				ivjLabel3.setFont(new Font("dialog", Font.BOLD, 1));
				ivjLabel3.setBounds(550, 328, 120, 1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel3;
	}

	private Label getLabel4() {
		if (ivjLabel4 == null) {
			try {
				ivjLabel4 = new Label();
				ivjLabel4.setName("Label4");
				ivjLabel4.setBackground(Color.white);
				ivjLabel4.setFont(new Font("dialog", Font.BOLD, 1));
				ivjLabel4.setBounds(550, 330, 120, 1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel4;
	}

	private Label getLabel5() {
		if (ivjLabel5 == null) {
			try {
				ivjLabel5 = new Label();
				ivjLabel5.setName("Label5");
				ivjLabel5.setBackground(Color.white);
				ivjLabel5.setFont(new Font("dialog", Font.BOLD, 1));
				ivjLabel5.setBounds(530, 136, 142, 1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel5;
	}

	/**
	 * Blue bar two pixels high and 820 wide across the top of the panel.
	 */
	public Label getLabel6() {
		if (ivjLabel6 == null) {
			try {
				ivjLabel6 = new Label();
				ivjLabel6.setName("Label6");
				ivjLabel6.setBackground(Color.blue);
				ivjLabel6.setBounds(0, 10, 820, 2);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel6;
	}

	/**
	 * Returns null: this panel offers no grid to ColumnSelectable callers.
	 */
	public ScsGrid getGridToSetting() {
		return null;
	}

	/**
	 * Builds the request for the current account, taking the user from the screen's message
	 * manager. A user of type 'I' is identified by their AO id and everyone else by their own user
	 * id. setRequest runs last, after the account and trader ids are filled.
	 */
	private AVm generateAVm() {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		AVm avm = new AVm(getScreen());
		avm.setAccID(getAccID());
		if (user.getUserType() == 'I') {
			avm.setTraderID(user.getAoID());
		} else
			avm.setTraderID(user.getUserID());
		avm.setRequest();

		return avm;
	}

	/**
	 * Reports the historical grid's row count, which is 5 as configured in getHistoricalGrid.
	 */
	public int getNumberOfRow() {
		return getHistoricalGrid().getNumberOfRows();
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Called once from the constructor. The getters build each component on first call and every
	 * component is added under its own name, so all grids exist before update or clear can reach
	 * them.
	 */
	private void initialize() {
		try {
			setName("DetailofCashbalancePanel");
			setSize(810, 450);
			add(getLabel2(), getLabel2().getName());
			add(getLabel3(), getLabel3().getName());
			add(getLabel4(), getLabel4().getName());
			add(getLabel5(), getLabel5().getName());
			add(getLabel6(), getLabel6().getName());
			add(getIntradaylabel(), getIntradaylabel().getName());
			add(getHistoricallabel(), getHistoricallabel().getName());
			add(getThIntradayGrid(), getThIntradayGrid().getName());
			add(getThIntraday2Grid(), getThIntraday2Grid().getName());
			add(getThHistoricalGrid(), getThHistoricalGrid().getName());
			add(getHistoricalGrid(), getHistoricalGrid().getName());
			add(getIntradayGrid(), getIntradayGrid().getName());
			add(getFooterGrid(), getFooterGrid().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Creates the DPCompare that update depends on. If update runs before this, the null compare
	 * throws inside update's try, the exception is logged there, and no cells are written.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		getHistoricallabel().setForeground(getForeground("FORE4"));
		getIntradaylabel().setForeground(getForeground("FORE4"));
	}

	/**
	 * Standalone launcher that shows the panel in a bare frame and exits the JVM when the window
	 * closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();

			DetailofCashbalancePanel aDetailofCashbalancePanel;
			aDetailofCashbalancePanel = new DetailofCashbalancePanel();
			frame.add("Center", aDetailofCashbalancePanel);
			frame.setSize(aDetailofCashbalancePanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are read after show() because the frame's border sizes are known only once it
			// is displayed. The frame is then enlarged by them so the panel keeps its full 810 by
			// 450 area.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurblack in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void onLogin() {

	}

	public void onLogout() {

	}

	/**
	 * Passes null for slot 0 to drop the request, then blanks the value cells so no figures from
	 * the old account remain.
	 */
	public void resetMessage() {
		changeMessage(0, null);
		clear();
	}

	public void resize() {
	}

	/**
	 * Stores the id before setMessage, whose AVm takes its account from getAccID. clear then
	 * blanks the old figures until the reply reaches update.
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
		setMessage();
		clear();
	}

	private void setMessage() {
		changeMessage(0, generateAVm());
	}

	/**
	 * Accepts every request message for any index.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Accepts every cancel message for any index.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	public void setColumnSettingDefault(String[] newColumnSetting) {
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
	}

	/**
	 * Covers the historical, intraday and Thai historical grids, the three that clear and update
	 * write to. The Thai intraday and footer grids are static and left out.
	 */
	public void setRepaint(boolean repaint) {
		getHistoricalGrid().setRepaint(repaint);
		getIntradayGrid().setRepaint(repaint);
		getThHistoricalGrid().setRepaint(repaint);
	}

	/**
	 * Expects at least six characters: day, month and year in two characters each. Shorter input
	 * makes substring throw StringIndexOutOfBoundsException, and null input throws
	 * NullPointerException. Characters 2–3 go through StringUtils.strToInt and are mapped to an
	 * English month abbreviation, so "aa11bb" gives "aa Nov bb".
	 */
	public String getConvertMonth(String month) {
		String DD = month.substring(0, 2);
		String MM = month.substring(2, 4);
		String YY = month.substring(4, 6);
		String ConvertMonth = "";
		int StrMonth = StringUtils.strToInt(MM);
		switch (StrMonth) {
		case 1: {
			ConvertMonth = "Jan";
			break;
		}
		case 2: {
			ConvertMonth = "Feb";
			break;
		}
		case 3: {
			ConvertMonth = "Mar";
			break;
		}
		case 4: {
			ConvertMonth = "Apr";
			break;
		}
		case 5: {
			ConvertMonth = "May";
			break;
		}
		case 6: {
			ConvertMonth = "Jun";
			break;
		}
		case 7: {
			ConvertMonth = "Jul";
			break;
		}
		case 8: {
			ConvertMonth = "Aug";
			break;
		}
		case 9: {
			ConvertMonth = "Sep";
			break;
		}
		case 10: {
			ConvertMonth = "Oct";
			break;
		}
		case 11: {
			ConvertMonth = "Nov";
			break;
		}
		case 12: {
			ConvertMonth = "Dec";
			break;
		}
		// A month value outside 1 to 12 leaves the middle part empty, so the result is the day and
		// year separated by two spaces.
		default: {

			break;
		}
		}
		return DD + " " + ConvertMonth + " " + YY;
	}

	/**
	 * Returns early, before repaint is switched off, when RVm.parse yields null. Otherwise each
	 * cell is written the same way: set colour, set text, then displayField at a row and column.
	 * fg1, fg2 and fg3 come from the scheme entries "BACK1", "S9" and "S10". An exception is
	 * logged and leaves the later cells unwritten, but setRepaint(true) still runs because it sits
	 * outside the try.
	 */
	public void update(Observable msg) {
		RVm rvm = RVm.parse(msg);
		if (rvm == null)
			return;
		setRepaint(false);

		try {
			Color fg1 = getForeground("BACK1");
			Color fg2 = getForeground("S9");
			Color fg3 = getForeground("S10");
			compare.setForeground(fg1);
			compare.setText(getConvertMonth(rvm.getT_Date()));
			compare.displayField(getHistoricalGrid(), 0, 1);

			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rvm.getBegin_Cash_Balance(), 2));
			compare.displayField(getHistoricalGrid(), 0, 3);

			compare.setForeground(fg1);
			compare.setText(getConvertMonth(rvm.getT()));
			compare.displayField(getHistoricalGrid(), 1, 1);

			// A positive T amount is shown in fg2 with the first Thai caption; zero or negative is
			// shown in fg3 with the second caption, so -2500 gives fg3 and the second caption in
			// Thai row 1. Each branch only loads the caption into compare, and the displayField
			// after the if writes it, so both branches must leave it there.
			if (rvm.getSettlement_Date_T() > 0) {
				compare.setForeground(fg2);
				compare.setText(KnFormat.getDouble(rvm.getSettlement_Date_T(), 2));
				compare.displayField(getHistoricalGrid(), 1, 3);

				compare.setForeground(fg1);
				compare.setText("ยอดรับสุทธิ");
			} else {
				compare.setForeground(fg3);
				compare.setText(KnFormat.getDouble(rvm.getSettlement_Date_T(), 2));
				compare.displayField(getHistoricalGrid(), 1, 3);

				compare.setForeground(fg1);
				compare.setText("ยอดชำระสุทธิ");
			}

			compare.displayField(getThHistoricalGrid(), 1, 0);

			compare.setForeground(fg1);
			compare.setText(getConvertMonth(rvm.getT_1()));
			compare.displayField(getHistoricalGrid(), 2, 1);

			if (rvm.getSettlement_Date_T_1() > 0) {
				compare.setForeground(fg2);
				compare.setText(KnFormat.getDouble(rvm.getSettlement_Date_T_1(), 2));
				compare.displayField(getHistoricalGrid(), 2, 3);
				compare.setForeground(fg1);
				compare.setText("ยอดรับสุทธิ");
			} else {
				compare.setForeground(fg3);
				compare.setText(KnFormat.getDouble(rvm.getSettlement_Date_T_1(), 2));
				compare.displayField(getHistoricalGrid(), 2, 3);
				compare.setForeground(fg1);
				compare.setText("ยอดชำระสุทธิ");
			}

			compare.displayField(getThHistoricalGrid(), 2, 0);

			compare.setForeground(fg1);
			compare.setText(getConvertMonth(rvm.getT_2()));
			compare.displayField(getHistoricalGrid(), 3, 1);

			// For a positive T+2 amount, column 3 shows the words Pending Settlement and column 4
			// the formatted amount in parentheses, both in fg1. Otherwise column 3 holds the
			// amount in fg3 and column 4 is not written, so it keeps its earlier value, which is
			// blank after clear.
			if (rvm.getSettlement_Date_T_2() > 0) {
				compare.setForeground(fg1);
				compare.setText("Pending Settlement");
				compare.displayField(getHistoricalGrid(), 3, 3);
				
				compare.setText("(" + KnFormat.getDouble(rvm.getSettlement_Date_T_2(), 2) + ")");
				compare.displayField(getHistoricalGrid(), 3, 4);
				compare.setForeground(fg1);
				compare.setText("ยอดรับสุทธิ");
			} else {
				compare.setForeground(fg3);
				compare.setText(KnFormat.getDouble(rvm.getSettlement_Date_T_2(), 2));
				compare.displayField(getHistoricalGrid(), 3, 3);
				compare.setForeground(fg1);
				compare.setText("ยอดชำระสุทธิ");
			}

			compare.displayField(getThHistoricalGrid(), 3, 0);

			compare.setForeground(fg1);
			compare.setText(getConvertMonth(rvm.getCurrentDate()));
			compare.displayField(getHistoricalGrid(), 4, 1);

			// Uses fg1 only when strictly positive; zero, like a negative balance, is shown in
			// fg3.
			if (rvm.getCash_after_Pending() > 0) {
				compare.setForeground(fg1);
			} else {
				compare.setForeground(fg3);
			}
			compare.setText(KnFormat.getDouble(rvm.getCash_after_Pending(), 2));
			compare.displayField(getHistoricalGrid(), 4, 3);

			compare.setForeground(fg1);
			compare.setText(getConvertMonth(rvm.getCurrentDate()));
			compare.displayField(getHistoricalGrid(), 4, 1);

			// Intraday outflows use the opposite rule: zero is shown in fg1 and any nonzero amount
			// in fg3, so a withdrawal of 0 stays neutral and 150 is highlighted. The pending buy
			// and net paid rows below follow the same rule.
			if (rvm.getWithdrawal_Intraday() == 0) {
				compare.setForeground(fg1);
			} else {
				compare.setForeground(fg3);
			}

			compare.setText(KnFormat.getDouble(rvm.getWithdrawal_Intraday(), 2));
			compare.displayField(getIntradayGrid(), 3, 3);

			compare.setForeground(fg1);
			compare.setText(getConvertMonth(rvm.getCurrentDate()));
			compare.displayField(getIntradayGrid(), 3, 1);

			if (rvm.getPending_buy_Order() == 0) {
				compare.setForeground(fg1);
			} else
				compare.setForeground(fg3);

			compare.setText(KnFormat.getDouble(rvm.getPending_buy_Order(), 2));
			compare.displayField(getIntradayGrid(), 4, 3);

			compare.setForeground(fg1);
			compare.setText(getConvertMonth(rvm.getCurrentDate()));
			compare.displayField(getIntradayGrid(), 4, 1);
			
			if (rvm.getToday_Net_Paid() == 0) {
				compare.setForeground(fg1);
			} else {
				compare.setForeground(fg3);
			}
			compare.setText(KnFormat.getDouble(rvm.getToday_Net_Paid(), 2));
			compare.displayField(getIntradayGrid(), 5, 3);

			compare.setForeground(fg1);
			compare.setText(getConvertMonth(rvm.getCurrentDate()));
			compare.displayField(getIntradayGrid(), 5, 1);

			// Real-time withdrawable cash goes back to the sign rule: fg1 only when above zero,
			// fg3 for zero or less.
			if (rvm.getRealtime_cash_withdrawal() > 0) {
				compare.setForeground(fg1);
			} else {
				compare.setForeground(fg3);
			}
			compare.setText(KnFormat.getDouble(rvm.getRealtime_cash_withdrawal(), 2));
			compare.displayField(getIntradayGrid(), 6, 3);

			compare.setForeground(fg1);
			compare.setText(getConvertMonth(rvm.getCurrentDate()));
			compare.displayField(getIntradayGrid(), 6, 1);

			// Both deposit amounts always use fg1. The ODD e-payment goes to row 2, column 3 and
			// gets no date, while the intraday e-payment goes to row 1, column 3 beside the
			// current date.
			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rvm.getE_Payment_ODD(), 2));
			compare.displayField(getIntradayGrid(), 2, 3);

			compare.setForeground(fg1);
			compare.setText(getConvertMonth(rvm.getCurrentDate()));
			compare.displayField(getIntradayGrid(), 1, 1);

			compare.setForeground(fg1);
			compare.setText(KnFormat.getDouble(rvm.getE_Payment_Intraday(), 2));
			compare.displayField(getIntradayGrid(), 1, 3);

		} catch (Exception e) {
			IFisSystem.println("DetailofCashbalancePanel Exception : update");
			IFisSystem.println(e);
		}

		setRepaint(true);
	}

	/**
	 * Empty: this panel does not react to these updates.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

	/**
	 * Replaces the grid that clear, setRepaint and update write to. A non-null grid passed here is
	 * returned by getIntradayGrid as given, without the configuration in that getter, and this
	 * setter does not add it to the panel.
	 */
	public void setIvjIntradayGrid(ScsGrid ivjIntradayGrid) {
		this.ivjIntradayGrid = ivjIntradayGrid;
	}

	public void setSecSymbol(String secSymbol) {
		this.secSymbol = secSymbol;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * A non-null grid set here is returned by getFooterGrid as given, without the formula text
	 * that getter writes.
	 */
	public void setIvjFooterGrid(ScsGrid ivjFooterGrid) {
		this.ivjFooterGrid = ivjFooterGrid;
	}

	/**
	 * Four fixed rows stating in words how the balance after pending settlement and the real-time
	 * withdrawable cash are made up; the panel computes neither and only shows RVm's figures. Row
	 * 0 is the yellow heading, and the 9-point font with a row height of 14 keeps the long formula
	 * lines compact.
	 */
	public ScsGrid getFooterGrid() {
		if (ivjFooterGrid == null) {
			try {
				ivjFooterGrid = new ScsGrid();
				ivjFooterGrid.setName("FooterGrid");
				ivjFooterGrid.setHeaderHeight(0);
				String[] ivjLocal40columnSettings = { "|LEFT|CENTER|810|false|true|false|VARIABLEWIDTH" };
				ivjFooterGrid.setColumnSettings(ivjLocal40columnSettings);
				ivjFooterGrid.setBackground(Color.black);
				ivjFooterGrid.setEnabled(false);
				ivjFooterGrid.setNumberOfRows(4);
				ivjFooterGrid.setLocation(11, 363);
				ivjFooterGrid.setHeaderHeight(0);
				ivjFooterGrid.setForceChangeFont(true);
				ivjFooterGrid.setGridTextFont(new Font("dialog", Font.BOLD, 9));
				ivjFooterGrid.setGridTextColor(Color.white);

				getFooterGrid().setGridCell(0, 0, "*** Formula ***");
				getFooterGrid().setCellForeColor(0, 0, Color.yellow);
				getFooterGrid().setGridCell(1, 0,
						"Cash balance after pending settlement = Begin Cash Balance + Settlement (T) + Settlement (T+1) + Settlement (T+2)");
				getFooterGrid().setGridCell(2, 0, "Realtime cash balance for withdrawal");
				getFooterGrid().setGridCell(3, 0,
						"                      = Cash balance after pending settlement + Intraday Deposit Amount – Intraday Withdrawal Amount– Pending Buy Order – Today net paid ");

				getFooterGrid().setRowHeight(14);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFooterGrid;
	}

	/**
	 * Null until initScreenVariable has run.
	 */
	public DPCompare getCompare() {
		return compare;
	}

	public String[] getColumnSettingAll() {
		return null;
	}

	public String[] getColumnSettingDefault() {
		return null;
	}

	public String[] getDefaultColumnSetting() {
		return null;
	}

}
