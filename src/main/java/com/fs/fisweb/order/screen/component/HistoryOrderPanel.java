/*
 * Shows one order and a paged history of its changes: the order goes into a one-row confirm panel
 * at the top, and its history rows fill a grid below a caption. setOrderObj displays the order,
 * blanks the grid and sends an A_4 request built from the order number, current user, page and
 * page size. update then takes the R_4 reply, stores page, page count and rows, and writes each
 * row into the grid cell by cell through a DPCompare. nextPage and prevPage keep page within
 * 1..PageCount and send the request again. update needs the DPCompare that initScreenVariable
 * creates.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.A_4;
import com.fs.fisweb.order.msg.order_web.R_4;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;

public class HistoryOrderPanel extends BaseOrderPanel implements ColumnSelectable, KeyListener, MouseListener {

	/**
	 * Grid of history rows; its row count, 4 as built, also becomes the page size sent in each
	 * request (see initScreenVariable).
	 */
	private ScsGrid orderGrid1 = null;

	private String[] columnSettingDefault;
	private String[] columnSettings;
	private String[] columnSettingAll;
	/**
	 * Disabled panel showing only the selected order itself, always at its row 0, above the
	 * history grid.
	 */
	private AOrderConfirmTPanel aOrderConfirmTPanel1 = null;

	/**
	 * Order whose history is shown; set through setOrderObj, which ignores null.
	 */
	public OrdersConfirmT orderObj = null;
	/**
	 * Page number starting at 1, sent in A_4 and replaced by the page reported in each R_4 reply.
	 */
	public int page = 1;
	/**
	 * Items per page sent in A_4; initScreenVariable overwrites it with the grid's row count.
	 */
	public int NumberOfRow = 4;
	public int WinStyle;
	private Label label1 = null;
	/**
	 * Total pages from the last R_4 reply; nextPage never moves past this value.
	 */
	public int PageCount;
	private DPCompare compare;

	/**
	 * Rows of the last R_4 reply, read by grid row index in update.
	 */
	private OrdersConfirmT[] orderConfirm = null;

	public HistoryOrderPanel() {
		super();
		initialize();

	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	@Override
	public void clear() {
		// Grid painting is held off while every cell, with its colours, is blanked, so a shorter
		// page leaves nothing from the previous one.
		setRepaint(false);
		try {
			for (int row = 0; row < getOrderGrid1().getNumberOfRows(); row++) {
				for (int col = 0; col < getOrderGrid1().getNumberOfColumns(); col++) {
					getOrderGrid1().setCellBackColor(row, col, null);
					getOrderGrid1().setCellForeColor(row, col, null);
					getOrderGrid1().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in HistoryOrderPanel : clear");
		}
		setRepaint(true);

	}/* clear() */

	/**
	 * Builds the history request for orderObj; returns null when there is no order screen or no
	 * order, and callers pass the result as it is to changeMessage(0, ...).
	 */
	private A_4 generateA_4() {
		if (getOrderScreen() == null) {
			return null;
		}

		if (getOrderObj() == null)
			return null;

		A_4 a_4 = new A_4(getOrderScreen());
		a_4.setOrderNo((int) getOrderObj().getOrderNo());
		a_4.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

		// The request carries the panel's current page and page size, so callers set page before
		// building it.
		a_4.setPage(page);
		a_4.setItemPerPage(NumberOfRow);
		return a_4;
	}/* generateA_4() */

	/**
	 * Return the AOrderConfirmTPanel1 property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.AOrderConfirmTPanel
	 */
	private AOrderConfirmTPanel getAOrderConfirmTPanel1() {
		if (aOrderConfirmTPanel1 == null) {
			try {
				aOrderConfirmTPanel1 = new com.fs.fisweb.order.screen.component.AOrderConfirmTPanel();
				aOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");

				// Each entry starts with a field name followed by comma-separated settings; the
				// list becomes the top panel's default column layout.
				String[] defaultColumnSetting = { "OrderNumber,72,L,ORDER#", "PutThroughFlag,6", "Side,10,L,S",
						"Symbol,75,L", "OrderVolume,72,R", "OrderPrice,56,L", "TotalMatch,72,R", "Unmatch,72,R",
						"PublishVolume,72,R", "Account,70,L", "AcctType,10,L,PC", "Status,45,L,ST", "Quote,10,C",
						"TTF,10,C,NV", "OrderType,10,C,O", "ServiceType,10,C,S", "Entry,40,C,ENTRY", "OrderTime,60,C",
						"MatchPrice,56,L", "BrokerID,40,C,BK#", "BrokerOrderNumber,60,C,BK.ORD#", "Reason,85,C,REASON"
				};
				aOrderConfirmTPanel1.setDefaultColumnSetting(defaultColumnSetting);
				aOrderConfirmTPanel1.setBackground(Color.black);
				aOrderConfirmTPanel1.setBounds(0, 0, 800, 47);
				aOrderConfirmTPanel1.setEnabled(false);
				aOrderConfirmTPanel1.setNumberOfRow(1);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return aOrderConfirmTPanel1;
	}/* getAOrderConfirmTPanel1() */

	@Override
	public String[] getColumnSettingAll() {
		return this.columnSettingAll;
	}

	@Override
	public String[] getColumnSettingDefault() {
		return this.columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return this.columnSettings;
	}

	@Override
	public String[] getDefaultColumnSetting() {
		// Reads the current column settings of the top confirm panel, not this class's
		// columnSettingDefault field.
		return getAOrderConfirmTPanel1().getColumnSettings();
	}

	@Override
	public ScsGrid getGridToSetting() {
		return null;
	}

	/**
	 * Return the Label1 property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel1() {
		if (label1 == null) {
			try {
				label1 = new java.awt.Label();
				label1.setName("Label1");
				label1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				label1.setText("History of Change ::");
				label1.setBackground(java.awt.Color.black);
				label1.setBounds(5, 43, 137, 23);
				label1.setForeground(java.awt.Color.white);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return label1;
	}/* getLabel1() */

	public int getNumberOfRow() {
		return NumberOfRow;
	}

	public OrdersConfirmT[] getOrderConfirm() {
		return orderConfirm;
	}

	/**
	 * Return the OrderGrid1 property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getOrderGrid1() {
		if (orderGrid1 == null) {
			try {
				orderGrid1 = new com.torrenix.awt.ScsGrid();
				orderGrid1.setName("OrderGrid1");
				orderGrid1.setLineColor(java.awt.Color.lightGray);

				// update fills each column by comparing its heading text, ignoring case, with
				// TIME, TRADER, ACCOUNT, VOLUME, PRICE, PUBLISH, NVDR FLAG, ORDER TOKEN, ORIGINAL
				// and MEMBER; a heading that matches none is written blank, so renaming an entry
				// here changes what update puts in it.
				String gridColumnSettings[] = { "TIME|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH|TIME",
						"TRADER|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH|TRADER ID",
						"ACCOUNT|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH|ACCOUNT",
						"VOLUME|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|VOLUME",
						"PRICE|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH|PRICE",
						"PUBLISH|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|PUBLISH",
						"NVDR FLAG|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH|",
						"ORDER TOKEN|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
						"ORIGINAL|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
						"MEMBER|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH" };
				orderGrid1.setColumnSettings(gridColumnSettings);
				// Four rows; initScreenVariable copies this count into NumberOfRow, making it the
				// page size too.
				orderGrid1.setNumberOfRows(4);
				orderGrid1.setVerticalLines(true);
				orderGrid1.setLocation(0, 70);
				orderGrid1.setEnabled(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return orderGrid1;
	}/* getOrderGrid1() */

	public OrdersConfirmT getOrderObj() {
		return orderObj;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return PageCount;
	}

	public int getWinStyle() {
		return WinStyle;
	}

	/**
	 * Exceptions raised while building the components are ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes the panel and adds its components.
	 */
	private void initialize() {
		try {
			setName("HistoryOrderPanel");
			setSize(800, 200);
			add(getLabel1(), getLabel1().getName());
			add(getOrderGrid1(), getOrderGrid1().getName());
			add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
		} catch (Throwable exc) {
			handleException(exc);
		}
	}/* initialize() */

	@Override
	protected void initScreenVariable() {
		// Parameters are read first so WindowStyle is known for the header effect below.
		this.manageParameters();

		// compare is built from the applet schema here; update writes every cell through it.
		this.compare = new DPCompare(this.getScreen().getApplet().getSchema());
		getAOrderConfirmTPanel1().setBackground(Color.black);
		getOrderGrid1().setHeaderBackground(getBackground("BACK8"));
		this.getOrderGrid1().setHeaderColor(getForeground("BACK10"));

		getOrderGrid1().setBackground(getBackground("FORE3"));
		getOrderGrid1().setForeground(getForeground("FORE10"));
		getOrderGrid1().setGridTextColor(getForeground("FORE10"));

		// A positive WindowStyle turns on the grid's header effect; 0 or less keeps the plain
		// header.
		if (this.getWinStyle() > 0) {
			getOrderGrid1().setHeaderEffect(this.getWinStyle());
			getOrderGrid1().refresh();
		}
		// Starts at the first page and sets the page size to the grid's row count, replacing any
		// RowsCount value read by manageParameters.
		setPage(1);
		setNumberOfRow(getOrderGrid1().getNumberOfRows());
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Enter marks the shown order as expanded; needs orderObj to be set first.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			getOrderObj().setIsExpand(true);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	/**
	 * Starts the application.
	 * 
	 */

	static public void main(String args[]) {
		try {
			// Standalone harness: shows the panel alone in a frame and ends the JVM when the
			// window closes.
			java.awt.Frame frame = new java.awt.Frame();
			HistoryOrderPanel aHistoryOrderPanel;
			aHistoryOrderPanel = new com.fs.fisweb.order.screen.component.HistoryOrderPanel();
			frame.add("Center", aHistoryOrderPanel);
			frame.setSize(aHistoryOrderPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are known only once the frame is shown, so the frame is then enlarged by them
			// to give the panel its full size as content area.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}/* main() */

	public void manageParameters() {

		// The current field values are passed as the defaults for WindowStyle and RowsCount.
		this.setWinStyle(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "WindowStyle", this.getWinStyle()));
		this.setNumberOfRow(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "RowsCount", this.getNumberOfRow()));
	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	public void nextPage() {

		// Moves only when a later page exists, e.g. on page 3 with PageCount 3 nothing happens;
		// the grid is blanked before the new request.
		if (getPage() < getPageCount()) {
			clear();
			setPage(getPage() + 1);
			changeMessage(0, generateA_4());
		}
	}

	@Override
	public void onLogin() {

	}

	@Override
	public void onLogout() {

	}

	public void prevPage() {
		// Stops at page 1; otherwise steps back and requests the page in the same way as nextPage.
		if (getPage() > 1) {
			clear();
			setPage(getPage() - 1);
			changeMessage(0, generateA_4());
		}
	}

	@Override
	public void requestFocus() {
		getOrderGrid1().requestFocus();
	}

	@Override
	public void resetMessage() {

		// Clears slot 0, the only message slot this panel's history requests use.
		changeMessage(0, null);
	}

	@Override
	public void resize() {
	}

	@Override
	public void setAccID(String newAccID) {
	}

	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		// Both default and current settings get the same array, without the column list refresh
		// that setColumnSettings does.
		this.columnSettingDefault = newColumnSetting;
		this.columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings) {
		this.columnSettings = newColumnSettings;

		// Reset Column Grid
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	@Override
	public void setDefaultColumnSetting(String[] columnSetting) {
		this.setColumnSettings(columnSetting);
	}

	public void setNumberOfRow(int newNumberOfRow) {
		NumberOfRow = newNumberOfRow;
	}

	public void setOrderConfirm(OrdersConfirmT[] newOrderConfirm) {
		orderConfirm = newOrderConfirm;
	}

	public void setOrderObj(OrdersConfirmT newOrderObj) {
		// A null order is ignored and the previous order stays shown.
		if (newOrderObj == null)
			return;
		orderObj = newOrderObj;
		// setRepaint here only switches the history grid, not the confirm panel written below.
		setRepaint(false);
		try {
			getAOrderConfirmTPanel1().displayOrderComfirm(getOrderObj(), 0);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in HistoryOrderPanel : setOrderObj");
		}
		setRepaint(true);

		getAOrderConfirmTPanel1().setSelectedRow(-1);
		getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
		// Blanks the grid and requests the page currently held in page, which this method does not
		// reset to 1.
		clear();
		changeMessage(0, generateA_4());
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setPageCount(int newPageCount) {
		PageCount = newPageCount;
	}

	@Override
	public void setRepaint(boolean r) {
		// Only the history grid is switched; each caller pairs false with a later true.
		getOrderGrid1().setRepaint(r);
	}

	public void setWinStyle(int newWinStyle) {
		WinStyle = newWinStyle;
	}

	@Override
	public void update(Observable msg) {
		getAOrderConfirmTPanel1().setBackground(Color.black);
		// The confirm panel is redrawn with orderObj on every update, before the reply is even
		// checked.
		getAOrderConfirmTPanel1().displayOrderComfirm(getOrderObj(), 0);
		// Anything that does not parse as an R_4 reply ends here, after the confirm panel redraw.
		R_4 r_4 = R_4.parse(msg);
		if (r_4 == null)
			return;
		setRepaint(false);
		try {
			setPage(r_4.getPage());
			setPageCount(r_4.getTotalPage());
			setOrderConfirm(r_4.getOrderscomfirm());
			// One grid row per reply row, from 0 up to r_4.getCount(), each taken from the reply's
			// order array at the same index.
			for (int r = 0; r < r_4.getCount(); r++) {

				OrdersConfirmT order = getOrderConfirm()[r];
				// Two price decimals apply when the symbol is not in the securities table;
				// otherwise the security's own price decimals are used.
				int dec = 2;
				int decPt = 2;
				Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.toNormalStock(order.getSecSymbol()));
				if (sec != null) {
					dec = sec.getDecInPrice();
					decPt = sec.getPtdDecInPrice();
				}

				for (int col = 0; col < getOrderGrid1().getNumberOfColumns(); col++) {
					String colname = getOrderGrid1().getColumn(col).getHeading();
					if (colname.equalsIgnoreCase("Time"))
						compare.setTime(String.valueOf(order.getOrderTime()));
					else if (colname.equalsIgnoreCase("Trader"))
						compare.setText(String.valueOf(order.getEnterID()));
					else if (colname.equalsIgnoreCase("Account"))
						compare.setText(order.getCustAO());
					else if (colname.equalsIgnoreCase("Volume")) {
						compare.setText(KnFormat.getDtoS(order.getVolume(), 8));
					} else if (colname.equalsIgnoreCase("Price")) {
						// This test looks at the displayed order, not at this history row. A
						// put-through price keeps as many decimals as its text has, e.g. "12.500"
						// splits into "12" and "500", giving 3 decimals; text without a dot is
						// shown unchanged.
						if (getOrderObj().isOrderPutthrough()) {
							if (!StringUtils.blank(getOrderConfirm()[r].getOrderPrice())
									&& getOrderConfirm()[r].getOrderPrice().indexOf(".") != -1) {
								String[] sp = FieldsList.list(getOrderConfirm()[r].getOrderPrice(), '.');
								compare.setText(KnFormat.getDouble(
										KnFormat.stringToDouble(getOrderConfirm()[r].getOrderPrice()), sp[1].length()));
							} else {
								compare.setText(getOrderConfirm()[r].getOrderPrice());
							}
						} else {
							// Other prices are formatted with the security's dec decimals; a price
							// that parses to 0 is shown as its raw text instead.
							if (KnFormat.stringToDouble(getOrderConfirm()[r].getOrderPrice()) != 0)
								compare.setText(
										KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm()[r].getOrderPrice()), dec));
							else
								compare.setText(getOrderConfirm()[r].getOrderPrice());
						}
					} else if (colname.equalsIgnoreCase("Publish")) {
						compare.setText(KnFormat.getDtoS(order.getPublishVolume(), 8));
					} else if (colname.equalsIgnoreCase("NVDR FLAG")) {
						// Trustee code 1 shows TTF and 2 shows NVDR; any other or empty code gives
						// a blank cell. The length test uses the untrimmed value, the comparison
						// the trimmed one.
						String trustee = order.getTrusteeID().trim();
						String ttfFlag = "";
						if (order.getTrusteeID().length() > 0) {
							if (trustee.equalsIgnoreCase("1")) {
								ttfFlag = "TTF";
							} else if (trustee.equalsIgnoreCase("2")) {
								ttfFlag = "NVDR";
							}
						}
						compare.setText(ttfFlag);
					}

					else if (colname.equalsIgnoreCase("ORDER TOKEN"))
						compare.setText(order.getOrderToken());
					else if (colname.equalsIgnoreCase("ORIGINAL"))
						compare.setText(order.getOriginalCustID());
					else if (colname.equalsIgnoreCase("MEMBER"))
						compare.setText(order.getClearingMember());
					else
						compare.setText("");

					// Every column gets a value, blank when unmatched, so no cell keeps text from
					// an earlier page.
					compare.displayField(getOrderGrid1(), r, col);
				}
			}
		} catch (Exception e) {
			// Any exception stops filling the remaining cells and is logged; repainting is
			// switched back on below either way.
			IFisSystem.println("Catch Exception in HistoryOrderPanel : update");
			IFisSystem.println(e);
		}

		setRepaint(true);

	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

}
