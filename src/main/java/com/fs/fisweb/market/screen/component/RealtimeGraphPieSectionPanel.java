/*
 * Requests graph-pie data for either a security or a sector/index and shows it as a layered pie
 * above a seven-row detail grid. setSecSymbol picks the request: symbols starting with "." get an
 * AGP request and sector headings, other symbols get an A14 request and price/volume headings, and
 * changeMessage(0, ...) puts it in request slot 0. update turns each accepted message into a
 * GraphPie, writes one grid row per slice, then stores the GraphPie and repaints. paint draws the
 * pie into an offscreen image, and the inner PiePanel copies that image to the screen. GP is kept
 * null while the symbol changes or rows are rebuilt, so paintPie draws only the background then.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.data.GraphPie;
import com.fs.fisweb.market.data.PieData;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A14;
import com.fs.fisweb.market.msg.sec_tech.AGP;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.event.KeyEvent;

public class RealtimeGraphPieSectionPanel extends BasePanel {

	// Panel that shows the offscreen pie image
	class PiePanel extends java.awt.Panel {

		public PiePanel() {
			super();
			setName("PiePanel");
			setLayout(null);
			// Fixed bounds place the pie area above the grid: it ends at y 115, and the grid
			// starts at y 121.
			setBounds(10, 5, 200, 110);
			setVisible(true);
		}

		/**
		 * Paints this component.
		 */
		public void paint(java.awt.Graphics g) {

			// Copies whatever the outer panel's paint last drew into the shared buffer; the pie is
			// never drawn here directly.
			g.drawImage(getScreenBuffer(), 0, 0, null);

		}
	}

	//******** Module Variables *******
	private String secSymbol = null;
	/**
	 * Last accepted GraphPie; paintPie draws slices only while this is non-null.
	 */
	private GraphPie GP = null;
	/**
	 * Slice i in the pie and grid row i+1 both use colorList[i], so the six entries limit both to
	 * six slices.
	 */
	Color[] colorList = null;

	// ******** Offscreen paint ********
	private java.awt.Image screenBuffer = null;

	// ******** UI Components **********
	private ScsGrid detailGrid = null;

	//******** Inner Class ********
	private PiePanel piePanel = new PiePanel();

	//******** Screen Buffer Size Change **********
	private int old_width = 0;
	/**
	 * Size of the current buffer, compared against the pie panel size so a resize forces a new
	 * image.
	 */
	private int old_height = 0;

	public RealtimeGraphPieSectionPanel() {
		super();
		initialize();
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	public void clear() {

		// Grid repainting stays off during the cell-by-cell wipe and is turned back on at the end,
		// even when an exception is caught.
		setRepaint(false);
		// detailGrid clear
		try {
			// Row 0 holds the headings and is wiped too; setSecSymbol writes new headings after
			// calling clear.
			for (int row = 0; row < getDetailGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getDetailGrid().getNumberOfColumns(); col++) {
					getDetailGrid().setGridCell(row, col, null);
				}
			}
		}
		catch (Exception e) {
			IFisSystem.println("Catch Exception in RealtimeGraphPieSectionPanel : clear");
		}
		setRepaint(true);
		repaint();
	}

	/**
	 * Returns null when the symbol is not in SecuritiesTable, and that null is what changeMessage
	 * receives.
	 */
	private A14 generateA14(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);

		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A14 a14 = new A14(getScreen());
			a14.setSecurNo(secNumber);
			a14.setRequestDynamic();

			return a14;
		}
		return null;
	}

	/**
	 * Returns null unless the trimmed symbol starts with ".". It first tries the index table
	 * (request type 1), then the sub-sector table (request type 2), and also returns null when
	 * neither matches or the sectors table is null.
	 */
	private AGP generateAGP(String secSymbol) {

		if (secSymbol.trim().substring(0, 1).equals(".") != true) {
			return null;
		}

		MsgManager.getInstance().getSectorsTable();

		if (SectorsTable.getIndexByName(secSymbol) != null) {
			MsgManager.getInstance().getSectorsTable();
			String symbol = secSymbol;
			Sector tempIndex = SectorsTable.getIndexByName(symbol);
			AGP agp = new AGP(getScreen(), 60);
			agp.setRequestDataType(1);
			// query by SectorRefNumber
			agp.setSectorRefNumber(tempIndex.getSectorRefNumber());
			agp.setRequestDynamic();
			return agp;
		}
		else if (
			getScreen().getApplet().getMsgM().getSectorsTable() == null) {

			return null;
		}
		else
			//for SubSector
			{
			Sector sector = SectorsTable.getSectorByName(secSymbol);
			if (sector != null) {
				AGP agp = new AGP(getScreen(), 60);
				agp.setRequestDataType(2);
				agp.setSectorRefNumber(sector.getSectorRefNumber());
				agp.setRequestDynamic();
				return agp;
			}
			else {
				return null;
			}
		}
	}

	private static void getBuilderData() {
	}

	/**
	 * Creates the grid on first use. It has three columns of width 58/78/68 and seven rows: a
	 * heading row plus one row for each of at most six slices. The header strip is hidden, so row
	 * 0 serves as the heading.
	 */
	private ScsGrid getDetailGrid() {
		if (detailGrid == null) {
			try {
				detailGrid = new ScsGrid();
				detailGrid.setName("DetailGrid");
				detailGrid.setRowGap(0);
				detailGrid.setHorizontalLines(false);
				detailGrid.setHeaderVerticalAlign(1);
				detailGrid.setRowSelectType(100);
				String[] columnSettings = {
					"|LEFT|CENTER|58|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH" };
				detailGrid.setColumnSettings(columnSettings);
				detailGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				detailGrid.setBorderEffect(-1);
				detailGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				detailGrid.setWidthAutoResize(true);
				detailGrid.setMouseMove(false);
				detailGrid.setBounds(0, 121, 210, 140);
				detailGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				detailGrid.setHeaderHeight(0);
				detailGrid.setRowSelectBorder(true);
				detailGrid.setNumberOfRows(7);
				detailGrid.setRowSelectFont(
					new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				detailGrid.setCellSelection(true);
				detailGrid.setEnabled(false);
				detailGrid.setHeightAdjustment(1);
				detailGrid.setShowHeader(false);
				detailGrid.setLineColor(new java.awt.Color(0, 0, 0));
				detailGrid.setWidthAdjustment(1);
				detailGrid.setVerticalLines(false);
				detailGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				detailGrid.setHeaderEffect(-1);
				detailGrid.setHeaderBackground(
					new java.awt.Color(255, 255, 0));
				detailGrid.setHorizontalBar(201);
				detailGrid.setVerticalScrollbar(false);
				detailGrid.setHeaderFont(
					new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				detailGrid.setColumnAllowResize(false);
				detailGrid.setKeyMove(true);
				detailGrid.setColumnGap(2);
				detailGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				detailGrid.setRowHeight(20);
				detailGrid.setRowFocus(-1);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return detailGrid;
	}

	private GraphPie getGP() {
		return GP;
	}

	// Recreates the offscreen buffer whenever the pie panel size changes
	private synchronized java.awt.Image getScreenBuffer() {

		// Rebuilds the image on first use or when the pie panel's size differs from the last one.
		// A new image starts blank, so the next paint must redraw it.
		if (screenBuffer == null
			|| piePanel.getSize().width != old_width
			|| piePanel.getSize().height != old_height) {
			screenBuffer =
				getScreen().getApplet().createImage(
					piePanel.getSize().width,
					piePanel.getSize().height);
			old_width = piePanel.getSize().width;
			old_height = piePanel.getSize().height;
		}

		return screenBuffer;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	public boolean handleKeyPressed(KeyEvent e) {
		return false;
	}

	/**
	 * The grid is added inside the try, and the pie panel is added after it, so the pie panel is
	 * still added if grid setup throws.
	 */
	private void initialize() {
		try {
			setName("RealtimeGraphPieSectionPanel");
			setLayout(null);
			setSize(223, 263);
			add(getDetailGrid(), getDetailGrid().getName());
		}
		catch (java.lang.Throwable exc) {
			handleException(exc);
		}

		add(piePanel, piePanel.getName());

		colorList = new Color[6];
		colorList[0] = Color.green;
		colorList[1] = Color.cyan;
		colorList[2] = Color.red;
		colorList[3] = Color.magenta;
		colorList[4] = Color.yellow;
		colorList[5] = Color.lightGray;

	}

	/* User components foreground/background color depend on screen foreground/background color */
	protected void initScreenVariable() {
		setBackground(getBackground("BASE1"));
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			RealtimeGraphPieSectionPanel aRealtimeGraphPieSectionPanel;

			aRealtimeGraphPieSectionPanel = new RealtimeGraphPieSectionPanel();

			frame.add("Center", aRealtimeGraphPieSectionPanel);
			frame.setSize(aRealtimeGraphPieSectionPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		}
		catch (java.lang.Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Returns without drawing until a screen and a buffer exist. The pie is drawn into the buffer,
	 * the buffer's Graphics is disposed in finally, and piePanel.repaint then copies the result to
	 * the screen.
	 */
	public synchronized void paint(java.awt.Graphics g) {

		if (getScreen() == null || getScreenBuffer() == null) {
			return;
		}

		java.awt.Graphics bufferGraphics = getScreenBuffer().getGraphics();
		try {
			paintPie(bufferGraphics);
		}
		finally {
			bufferGraphics.dispose();
		}

		piePanel.repaint();

	}

	/**
	 * Sizes come from the detail grid, not from the pie panel, and use integer division. For a
	 * 210x140 grid: p_width = 21*7 = 147, p_height = 20*4 = 80, p_x = (210-147)/2 = 31, p_y =
	 * (140-80)/5 = 12.
	 */
	private synchronized void paintPie(java.awt.Graphics g) {

		int g_width = getDetailGrid().getSize().width;
		int g_height = getDetailGrid().getSize().height;

		int p_width = g_width / 10 * 7;
		int p_height = g_height / 7 * 4;
		int p_x = (g_width - p_width) / 2;
		int p_y = (g_height - p_height) / 5;

		g.setColor(
			getScreen().getApplet().getColorField("BASE1").getBackground());

		// Clears the buffer to the BASE1 background first, so an empty or null GP leaves a blank
		// area instead of the previous pie.
		g.fillRect(0, 0, g_width, g_height);

		if (getGP() == null) {
			return;
		}

		PieData[] pd = getGP().getGraphPie();
		int a_start, a_len, a_all;

		ScreenFunction sf = new ScreenFunction();
		// stacked arcs give the pie its 3D depth; the top layer (y == 0) uses the plain color
		for (int y = (int) (15 * sf.getMultiplierY()); y >= 0; y--) {
			a_start = 0;
			a_all = 360;
			for (int i = 0; i < pd.length; i++) {
				if (i < 6) { // only the first six slices are drawn
					// Every slice except the last takes its percentage of 360 degrees, truncated.
					// The last slice takes whatever is left in a_all, so truncation does not leave
					// a gap.
					if (i < pd.length - 1) {
						a_len = (int) (pd[i].getPercentage() / 100 * 360);
					}
					else {
						a_len = a_all;
					}

					java.awt.Color eColor;
					if (y != 0)
						{ eColor = colorList[i].darker();
					}
					else
						{ eColor = colorList[i];
					}

					g.setColor(eColor);
					g.fillArc(p_x, p_y + y, p_width, p_height, a_start, a_len);

					// The next slice starts where this one ended, and a_all keeps the degrees
					// still unused.
					a_start += a_len;
					a_all -= a_len;
				}
			}
		}

	}

	public void resize() {

	}

	private void setGP(GraphPie newGP) {
		GP = newGP;
	}

	public void setRepaint(boolean repaintEnabled) {
		getDetailGrid().setRepaint(repaintEnabled);
	}

	public void setSecSymbol(String newSecSymbol) {

		// The same symbol is ignored, so no new request is sent.
		if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
			return;
		}
		// GP and the grid are emptied before the new request, so the old security's pie is not
		// shown in the meantime.
		setGP(null);
		clear();

		secSymbol = newSecSymbol;

		// The length check means a lone "." goes to the A14 path, and the "." test must agree with
		// the one in generateAGP.
		if (secSymbol != null
			&& secSymbol.length() > 1
			&& secSymbol.trim().substring(0, 1).equals(".")) {
			changeMessage(0, generateAGP(secSymbol));
			setSectorHeader();
		}
		else {
			changeMessage(0, generateA14(secSymbol));
			setSymbolHeader();
		}
	}

	private void setSectorHeader() {
		java.awt.Color head = getForeground("BASE1");

		getDetailGrid().setCellForeColor(0, 0, head);
		getDetailGrid().setGridCell(0, 0, "SECTOR");
		getDetailGrid().setCellForeColor(0, 1, head);
		getDetailGrid().setGridCell(0, 1, "VALUE");
		getDetailGrid().setCellForeColor(0, 2, head);
		getDetailGrid().setGridCell(0, 2, "%VALUE");

	}

	private void setSymbolHeader() {
		java.awt.Color head = getForeground("BASE1");

		getDetailGrid().setCellForeColor(0, 0, head);
		getDetailGrid().setGridCell(0, 0, "PRICE");
		getDetailGrid().setCellForeColor(0, 1, head);
		getDetailGrid().setGridCell(0, 1, "VOLUME");
		getDetailGrid().setCellForeColor(0, 2, head);
		getDetailGrid().setGridCell(0, 2, "%VOL");

	}

	public void update(java.util.Observable msg) {

		try {

			GraphPie gp = GraphPie.parse(msg);
			if (gp == null) {
				return;
			}

			String msgType = gp.getLastUpdatedMsgType();
			int subType = gp.getLastUpdatedMsgSubType();

			// Accepts any RGP message, or an R14 message with subtype 2, or an R14 message with
			// subtype 8 only once the GraphPie reports complete. Since && binds tighter than ||,
			// the completeness test applies only to subtype 8.
			if (msgType.equalsIgnoreCase("RGP")
				|| (
					msgType.equalsIgnoreCase("R14")
						&& (subType == 2
							|| subType == 8 && gp.isComplete()))) {

				PieData[] pd = gp.getGraphPie();
				if (pd == null) {
					return;
				}

				// The inner catch means the grid's repaint is always turned back on after this
				// point.
				setRepaint(false);

				try {
					// A frame with no slices, or with a first value of 0, is skipped and the
					// previous rows and pie stay on screen.
					if (pd.length != 0 && pd[0].getValue() != 0) {

						setGP(null);

						// At most colorList.length (six) slices fill grid rows 1 to 6.
						for (int i = 0; i < pd.length && i < colorList.length; i++) {
							if (i == pd.length - 1) {

								if (gp.getGroupType() == 2) {
								}
							}

							// When the pie's number matches a security, a slice name that parses
							// to a number above 0 is shown as a price using that security's
							// decimal places. Otherwise the name is shown as upper-case text.
							Securities sec = SecuritiesTable.getSecByNumber(gp.getNumber());

							getDetailGrid().setCellForeColor(i+1, 0, colorList[i]);
							if (sec != null) {
								if (StringUtils.strToDouble(pd[i].getName().toUpperCase()) <= 0)
									getDetailGrid().setGridCell(i+1, 0, pd[i].getName().toUpperCase());
								else
									getDetailGrid().setGridCell(i+1, 0,
										KnFormat.getDouble(
											StringUtils.strToDouble(pd[i].getName().toUpperCase()),
											sec.getDecInPrice(),
											true));
							}
							else {
								getDetailGrid().setCellForeColor(i+1, 0, colorList[i]);
								getDetailGrid().setGridCell(i+1, 0, pd[i].getName().toUpperCase());
							}

							getDetailGrid().setCellForeColor(i+1, 1, colorList[i]);
							getDetailGrid().setGridCell(i+1, 1,
								KnFormat.getDtoS2(pd[i].getValue(), 8));

							getDetailGrid().setCellForeColor(i+1, 2, colorList[i]);
							getDetailGrid().setGridCell(i+1, 2,
								KnFormat.getDouble(pd[i].getPercentage(), 2) + "%");
						}

						//Cleanup
						for (int row = pd.length + 1;
							row < getDetailGrid().getNumberOfRows();
							row++) {
							// Blanks rows left over from a larger earlier pie. With 4 slices, rows
							// 1 to 4 are filled and rows 5 and 6 are cleared. With 6 or more
							// slices, row starts at 7 and nothing is cleared.
							for (int col = 0;
								col < getDetailGrid().getNumberOfColumns();
								col++) {
								getDetailGrid().setGridCell(row, col, null);
							}
						}
						// GP is stored only after the rows are written, so the pie and the grid
						// show the same data when repaint runs paint.
						setGP(gp);
						repaint();
					}
				}
				catch (Exception ex) {
					IFisSystem.println("RealtimeGraphPieSectionPanel Exception : update 1");
					IFisSystem.println(ex);
				}
				
				setRepaint(true);

			}
		}
		catch (Exception e) {
			IFisSystem.println("RealtimeGraphPieSectionPanel Exception : update 2");
			IFisSystem.println(e);
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}
}
