/*
 * Shows paged administrator or system messages in a two-column grid of time and message text.
 * initScreenVariable applies theme colours and screen properties, then calls setPageNumber(1).
 * setPageNumber builds a page request and passes it to changeMessage: an A43 when the applet
 * version starts with 'I', or an ATu carrying the current user's ID when it starts with 'T'.
 * update parses the matching reply and drops it if it is for another page, or for another trader
 * in the 'T' case. It then stores the reply's last page as pageCount and fills the rows. nextPage
 * and prevPage move the page within 1..pageCount, and each move sends a new request.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.msg.admin.A43;
import com.fs.fisweb.order.msg.order_web.ATu;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * admin panel
 */

public class AdminMessagePanel extends BasePanel {
	/**
	 * Created on the first call to getAdminMessageGrid and reused by every method after that.
	 */
	private com.torrenix.awt.ScsGrid adminMessageGrid = null;
	/**
	 * Stays 0 until initScreenVariable sets page 1; after that it is the page most recently
	 * requested.
	 */
	private int pageNumber = 0;
	/**
	 * Holds the last page from the most recent accepted reply and is 0 until one arrives, so
	 * nextPage does nothing before then (page 1 >= 0).
	 */
	private int pageCount = 0;
	/**
	 * Used both as the items per page in each request and as the grid's row count; setNumberOfRow
	 * keeps the two equal.
	 */
	private int numberOfRow = 25;
	private DPCompare compare;
	/**
	 * Overwritten with the current user ID each time an ATu request is built, and compared against
	 * the trader number in 'T' replies.
	 */
	private String traderNumber = "";

	private Color timeColor, bgColor, systemMsgColor;
	/**
	 * The value -1 leaves the grid header effect as built; only positive values are applied in
	 * initScreenVariable.
	 */
	private int winStyle = -1;

	/**
	 * AdminMessagePanel constructor.
	 */
	public AdminMessagePanel() {
		super();
		initialize();
	}

	/**
	 * AdminMessagePanel constructor.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public AdminMessagePanel(LayoutManager layout) {
		// Unlike the no-argument constructor, this one does not call initialize, so the grid is
		// not added to the panel here.
		super(layout);
	}

	/**
	 * Accepts every cancel message.
	 */
	protected boolean checkCancelMessage(int type, com.fs.fisweb.base.MessageBase msg) {
		return true;
	}

	/**
	 * Accepts every request message.
	 */
	protected boolean checkRequestMessage(int type, com.fs.fisweb.base.MessageBase msg) {
		return true;
	}

	/**
	 * clear screen data.
	 */
	public void clear() {
		setRepaint(false);

		try {
			// Every cell is reset only while the grid is visible; rows keep their colours and only
			// the text is set to null.
			if (getAdminMessageGrid().isVisible()) {
				for (int r = 0; r < getAdminMessageGrid().getNumberOfRows(); r++)
					for (int c = 0; c < getAdminMessageGrid().getNumberOfColumns(); c++)
						getAdminMessageGrid().setGridCell(r, c, null);
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AdminMessagePanel : clear");
		}

		setRepaint(true);
	}

	private A43 generateA43() {
		// Request used when the applet version starts with 'I'; it holds the current page and the
		// configured rows per page.
		A43 a43 = new A43(getScreen());
		a43.setPageNumber(getPageNumber());
		a43.setItemPerPage(numberOfRow);

		return a43;
	}

	private ATu generateATu() {
		ATu m = new ATu(getScreen());

		m.setPageNumber(getPageNumber());
		m.setItemPerPage(numberOfRow);

		// use the current user as trader
		setTraderNumber(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		// When the user ID is blank, the trader number is left unset on the request.
		if (!StringUtils.blank(getTraderNumber()))
			m.setTraderNumber(getTraderNumber()); // trader

		return m;
	}

	/**
	 * Return the Grid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private com.torrenix.awt.ScsGrid getAdminMessageGrid() {
		if (adminMessageGrid == null) {
			try {
				adminMessageGrid = new com.torrenix.awt.ScsGrid();
				adminMessageGrid.setName("AdminMessageGrid");

				// column setting: title|titleAlign|horizontalAlign|width|numberSeparatable|dataEditable|dataIsNumber|formatNumber
				String[] columnSettings = { "TIME|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH", " SYSTEM   MESSAGE|LEFT|LEFT|725|false|true|false|VARIABLEWIDTH" };
				// Column 0 is the time and column 1 the message, the indices that update writes
				// to.
				adminMessageGrid.setColumnSettings(columnSettings);
				adminMessageGrid.setForceChangeFont(true);
				adminMessageGrid.setHeaderColumnEffect(true);
				adminMessageGrid.setHeaderEffect(-1);
				adminMessageGrid.setBounds(0, 0, 800, 600);
				adminMessageGrid.setRowSelectBorder(false);
				// Matches the default numberOfRow; manageParameters may change it later through
				// setNumberOfRow.
				adminMessageGrid.setNumberOfRows(25);
				adminMessageGrid.setColumnGap(2);
				adminMessageGrid.setCellSelection(false);
				adminMessageGrid.setGridTextFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 15));
				adminMessageGrid.setFont(new java.awt.Font("monospaced", java.awt.Font.PLAIN, 15));
				adminMessageGrid.setRowSelectFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return adminMessageGrid;
	}

	public Color getBgColor() {
		return bgColor;
	}

	private static void getBuilderData() {
	}

	/**
	 * Return the compare property value.
	 * 
	 * @return com.fs.fisweb.base.component.DPCompare
	 */
	public com.fs.fisweb.base.component.DPCompare getCompare() {
		return compare;
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Return the system message color value.
	 * 
	 * @return java.awt.Color
	 */
	public Color getSystemMsgColor() {
		return systemMsgColor;
	}

	/**
	 * Return the time color value.
	 * 
	 * @return java.awt.Color
	 */
	public Color getTimeColor() {
		return timeColor;
	}

	public String getTraderNumber() {
		return traderNumber;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Handle an exception thrown while building the panel; it is ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable the exception thrown
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("AdminMessagePanel");
			setSize(800, 600);
			add(getAdminMessageGrid(), getAdminMessageGrid().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * init color and font data on this screen
	 */
	protected void initScreenVariable() {
		// update calls compare.notCompare, so this must run before any reply is handled.
		compare = new DPCompare(getSchema());

		getAdminMessageGrid().setHeaderBackground(getBackground("TITLE1"));
		getAdminMessageGrid().setHeaderColor(getForeground("TITLE1"));
		// Theme colours are set first; manageParameters replaces them only when a property yields
		// a colour, because these setters ignore null.
		setTimeColor(getForeground("FORE3"));
		setSystemMsgColor(getForeground("FORE4"));

		manageParameters();

		if (getWinStyle() > 0) {
			getAdminMessageGrid().setHeaderEffect(getWinStyle());
			getAdminMessageGrid().refresh();
		}

		setBackground(getBgColor());
		// Runs after manageParameters so the first request already uses the configured RowsCount.
		setPageNumber(1);
	}

	/**
	 * any method/command for test this screen
	 */
	public static void main(String[] args) {
		try {
			/*
			 * Create the frame
			 */
			Frame frm = new Frame();
			AdminMessagePanel comp_this = new AdminMessagePanel();
			frm.add("Center", comp_this);
			frm.setSize(comp_this.getSize());

			// Add a window listener
			frm.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});

			frm.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * read settings from the screen properties
	 */
	private void manageParameters() {
		String tmp_bg_color = "";
		// The current value (25 by default) is the fallback when the RowsCount property is
		// missing; setNumberOfRow also resizes the grid.
		setNumberOfRow(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount",
				getNumberOfRow()));
		setTimeColor(com.fs.fisweb.base.component.DPColor.getColor(com.fs.fisweb.utils.Parameter.getParameterString(
				getScreen().getPropertiesScreen(), "Time_FgColor", null)));
		setSystemMsgColor(com.fs.fisweb.base.component.DPColor.getColor(com.fs.fisweb.utils.Parameter
				.getParameterString(getScreen().getPropertiesScreen(), "SystemMsg_FgColor", null)));
		tmp_bg_color = com.fs.fisweb.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "Bg_Color",
				"DEFAULT");
		// A missing Bg_Color property falls back to "DEFAULT", so either case takes the applet's
		// BASE1 background.
		if (Compare.equals(tmp_bg_color, "DEFAULT"))// use the global color
			setBgColor(getScreen().getApplet().getColorField("BASE1").getBackground());
		else// use the local color
			setBgColor(DPColor.getColor(tmp_bg_color));
		// Falls back to the current winStyle, so a missing WindowStyle keeps -1.
		setWinStyle(com.fs.fisweb.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle",
				getWinStyle()));
	}

	/**
	 * request next page
	 */
	public void nextPage() {
		// For example, with pageCount 3 and page 3 the call returns and no request is sent.
		if (getPageNumber() >= getPageCount())
			return;

		setPageNumber(getPageNumber() + 1);
	}

	/**
	 * request previous page
	 */
	public void prevPage() {
		// Page 1 is the lower bound, so prevPage on page 1 does nothing.
		if (getPageNumber() <= 1)
			return;

		setPageNumber(getPageNumber() - 1);
	}

	/**
	 * resize
	 */
	public void resize() {
		this.setSize(getAdminMessageGrid().getSize().width, getAdminMessageGrid().getSize().height);
	}

	public void setBgColor(Color newBgColor) {
		// A null colour is ignored and the previous background is kept.
		if (newBgColor == null)
			return;
		bgColor = newBgColor;
	}

	/**
	 * Set the compare property value.
	 * 
	 * @param newCompare
	 *            com.fs.fisweb.base.component.DPCompare
	 */
	public void setCompare(DPCompare newCompare) {
		compare = newCompare;
	}

	/**
	 * set the default request type of the message
	 */
	protected void setDefaultRequestType(com.fs.fisweb.base.MessageBase msg) {
		msg.setRequest();
	}

	public void setNumberOfRow(int newNumberOfRow) {
		// Only stores the count and resizes; the new count reaches the server with the next page
		// request.
		this.numberOfRow = newNumberOfRow;
		getAdminMessageGrid().setNumberOfRows(this.numberOfRow);

		resize();
	}

	public void setPageCount(int newPageCount) {
		this.pageCount = newPageCount;
	}

	public void setPageNumber(int newPageNumber) {
		// The screen is given the value of pageNumber from before this call, because the field is
		// assigned afterwards.
		if (getScreen() != null)
			getScreen().setPage(getPageNumber());
		
		this.pageNumber = newPageNumber;

		// update fills only as many rows as the reply has, so the grid is cleared first to stop
		// rows from a fuller page staying under a shorter last page.
		if (newPageNumber == getPageCount())
			clear();

		// The first character of the applet version selects the request type; any character other
		// than 'I' or 'T' sends nothing.
		char type = getScreen().getApplet().getVersion().charAt(0);
		switch (type) {
			case 'I':
				changeMessage(0, generateA43());
				break;

			case 'T':
				changeMessage(0, generateATu());
				break;
		}
	}

	/**
	 * set repaint flag
	 */
	public void setRepaint(boolean r) {
		getAdminMessageGrid().setRepaint(r);
	}

	public void setSystemMsgColor(Color newSystemMsgColor) {
		if (newSystemMsgColor == null)
			return;
		systemMsgColor = newSystemMsgColor;
	}

	/**
	 * Set the time color value.
	 * 
	 * @param newTimeColor
	 *            java.awt.Color
	 */
	public void setTimeColor(Color newTimeColor) {
		if (newTimeColor == null)
			return;
		timeColor = newTimeColor;
	}

	public void setTraderNumber(String newTraderNumber) {
		traderNumber = newTraderNumber;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * update display after receive message.
	 */
	public void update(Observable msg) {
		// Uses the same version character as setPageNumber, so replies are parsed with the format
		// that was requested.
		char type = getScreen().getApplet().getVersion().charAt(0);
		switch (type) {
			case 'I': {
				com.fs.fisweb.market.data.AdminMessage admin = com.fs.fisweb.market.data.AdminMessage.parse(msg);
				if (admin == null)
					return;

				// Only R43 replies update the grid; other admin message types are ignored.
				if (!admin.getLastUpdatedMsgType().equalsIgnoreCase("R43"))
					return;

				// check page number
				if (admin.getPageNumber() != getPageNumber())
					return;

				// Begin set grid data
				pageNumber = admin.getPageNumber();

				// Taking pageCount from the reply is what lets nextPage move past page 1.
				setPageCount(admin.getLastPage());

				// Repainting is turned off while many cells change and is turned back on after the
				// loop, even if the loop fails.
				setRepaint(false);

				try {
					compare.notCompare();

					// The loop stops at the smaller of the grid's row count and the reply's item
					// count; any later rows keep their earlier text unless clear ran.
					for (int i = 0; (i < getAdminMessageGrid().getNumberOfRows()) && (i < admin.getCount()); i++) {

						// ---------
						// time
						// ---------
						getAdminMessageGrid().setCellForeColor(i, 0, getTimeColor());
						// Each text entry holds the time in its first four characters, then one
						// character that is skipped, then the message from index 5 on; "0930 Open"
						// gives "0930" as the time and "Open" as the message.
						getAdminMessageGrid().setGridCell(i, 0, KnFormat.getStringToShortTime(admin.getText()[i]
								.substring(0, 4)));

						// ---------
						// message
						// ---------
						getAdminMessageGrid().setCellForeColor(i, 1, getSystemMsgColor());
						getAdminMessageGrid().setGridCell(i, 1, admin.getText()[i].substring(5));
					}
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in AdminMessagePanel : update");
				}
				// End set grid data

				setRepaint(true);
				break;
			}

			case 'T': {
				// Filled the same way as the 'I' case, but the reply type is checked by the trader
				// number match instead of a message type name.
				com.fs.fisweb.order.msg.order_web.RTu admin = com.fs.fisweb.order.msg.order_web.RTu.parse(msg);
				if (admin == null)
					return;

				// check trader
				if (!admin.getTraderNumber().equalsIgnoreCase(getTraderNumber()))
					return;

				// check page number
				if (admin.getPageNumber() != getPageNumber())
					return;

				// Begin set grid data
				pageNumber = admin.getPageNumber();

				setPageCount(admin.getLastPage());

				setRepaint(false);

				try {
					compare.notCompare();

					for (int i = 0; (i < getAdminMessageGrid().getNumberOfRows()) && (i < admin.getCount()); i++) {

						// ---------
						// time
						// ---------
						getAdminMessageGrid().setCellForeColor(i, 0, getTimeColor());
						getAdminMessageGrid().setGridCell(i, 0, KnFormat.getStringToShortTime(admin.getText()[i]
								.substring(0, 4)));

						// ---------
						// message
						// ---------
						getAdminMessageGrid().setCellForeColor(i, 1, getSystemMsgColor());
						getAdminMessageGrid().setGridCell(i, 1, admin.getText()[i].substring(5));
					}
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in AdminMessagePanel : update");
				}
				// End set grid data

				setRepaint(true);
				break;
			}
		}
	}

	/**
	 * update by time
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * update sometimes
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
