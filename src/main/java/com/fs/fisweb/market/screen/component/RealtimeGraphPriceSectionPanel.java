/*
 * Draws an intraday line chart of a security's price or an index's level, with bars of traded
 * volume or value underneath, for one symbol at a time. setSecSymbol chooses the time-axis layout,
 * with or without a midday break, and sends graph requests on message slot 0 (plus a sector
 * request on slot 1). update() keeps incoming data only when it matches the current symbol,
 * storing it in GD or SD, and then repaints. paint draws the frame and time ticks with paintLine
 * into an offscreen buffer, then calls the paint*Graph methods; each checks GD's type and symbol,
 * works out a price range and hands off to paintGraph. Mouse presses, drags and arrow keys move
 * posTime, the selected time slot, which paintGraph marks with crosshair lines and labels. The
 * layout style is a static field, so it is shared by every instance.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.IndexGraph;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.PriceGraph;
import com.fs.fisweb.market.data.SETGraph;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorData;
import com.fs.fisweb.market.data.SectorGraph;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityGraph;
import com.fs.fisweb.market.msg.sec_mas.ASI;
import com.fs.fisweb.market.msg.sec_tech.AGI;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Observable;

public class RealtimeGraphPriceSectionPanel extends BasePanel {
	/**
	 * Slot counts for the layout with a break: slots 0 to 155 are the first session and 156 onward
	 * the second, giving GRAPH_ITEM_MAX = 327 slots in all.
	 */
	private static int GRAPH_FIRST_MAX = 156;
	public static int START_MARKET_INDEX = 5;
	private static int GRAPH_SECOND_MAX = 171;
	private static int GRAPH_ITEM_MAX = GRAPH_FIRST_MAX + GRAPH_SECOND_MAX;
	/**
	 * Total horizontal slots when the graph is drawn without a midday break.
	 */
	private static int GRAPH_ITEM_MAX2 = 430;
	/**
	 * Index of the last first-session slot; computeX and computeTime insert the break gap right
	 * after it.
	 */
	private static int GRAPH_FIRST_BREAK = GRAPH_FIRST_MAX - 1;
	public static int GRAPH_SECOND_START = GRAPH_FIRST_MAX;
	/**
	 * Number of empty slot widths drawn between the two sessions in the default style, so the
	 * horizontal scale spans 327 + 5 = 332 slot widths.
	 */
	private static int GRAPH_BREAK_SPACE = 5;
	/**
	 * Paired index by index with TIME_POSITION: each position is a slot number passed through
	 * computeX, and a null text draws a short unlabelled tick.
	 */
	private static String[] TIME_TEXT = {"09:55", null, "11:00", null,
			"12:00", "14:00", null, "15:00", null, "16:00", null, "16:45" };
	private static int[] TIME_POSITION = {0, 35, 65, 95, 125, 161, 191, 221,
			251, 281, 311, 326 };
	/**
	 * Labels and slot positions for the no-break layout; labelled entries are 60 slots apart,
	 * matching the one-minute-per-slot clock that paintGraph uses for the selected time.
	 */
	private static String[] TIME_TEXT2 = {"09:55", null, "11:00", null,
			"12:00", null, "13:00", null, "14:00", null, "15:00", null,
			"16:00", null, "17:00" };
	private static int[] TIME_POSITION2 = {0, 35, 65, 95, 125, 155, 185, 215,
			245, 275, 305, 335, 365, 395, 425 };

	/**
	 * paintGraph stops plotting points after this slot in the no-break style.
	 */
	private static int TRADE_TIME2 = 410;

	/**
	 * Current symbol; a leading "." marks an index or sector throughout the request and painting
	 * code.
	 */
	private String secSymbol = null;
	/**
	 * Latest graph data, a SecurityGraph, SectorGraph or SETGraph; its runtime type decides which
	 * paint method draws it. It is set by update and reset to null on a symbol change.
	 */
	private ObjectDataBase GD = null;
	/**
	 * Number of price-label steps above and below the middle price; the keys keep it between 1 and
	 * 7, and it also scales how far the price range widens.
	 */
	private int priceStep = 7;
	/**
	 * Offscreen image that all drawing goes to; it is recreated whenever the panel size changes.
	 */
	private Image screenBuffer = null;
	/**
	 * Sector data from an RSI message; paintSectorGraph takes the previous index value from it as
	 * the centre of the price range.
	 */
	private SectorData SD = null;
	/**
	 * Selected time slot, or -1 for none; paintGraph clamps it to the data length.
	 */
	public int posTime = -1;
	/**
	 * Point count of the last painted graph, used as the wrap limit for the left and right arrow
	 * keys.
	 */
	private int graphPointCount = 0;
	/**
	 * Set while paintGraph runs so that a nested call returns at once.
	 */
	private boolean painting = false;
	/**
	 * Plot rectangle recorded by paintLine and used to hit-test mouse presses.
	 */
	private Rectangle graphBound = null;

	/**
	 * Routes mouse press, release and drag events on this panel to the connEtoC methods.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * True from a mouse press until its release, so a drag keeps moving the selection.
	 */
	private boolean mouseClicked = false;
	/**
	 * Static, so a style set by setSecSymbol on one panel applies to every panel of this class.
	 */
	public static int grapStyle = 0;
	public static int GRAPH_DEFAULT_STYLE = 0;
	public static int GRAPH_NON_INTERMISSION_STYLE = 1;

	class IvjEventHandler implements
			MouseListener,
			MouseMotionListener {

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseDragged(MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSectionPanel.this)
				connEtoC4(e);
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mouseMoved(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSectionPanel.this)
				connEtoC2(e);
		}

		public void mouseReleased(MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSectionPanel.this)
				connEtoC1(e);
		}
	}

	/**
	 * Only 0 or 1; 1 makes the SET50/SET100/SETHD/SSET paints read the SME market indicator table.
	 */
	private int marketType = 0;
	/**
	 * Sent as the time-scale flag with every AGI request built by generateAGI.
	 */
	private char expandTImeScale = 'F';
	private final int expandScale = 15;

	/**
	 * Constructor
	 */
	public RealtimeGraphPriceSectionPanel() {
		super();

		// initialize registers the mouse listeners and reserves two message slots.
		initialize();
	}

	/**
	 * Accepts every cancel, whatever the slot or message.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Accepts every request, whatever the slot or message.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	public void clear() {

	}

	/**
	 * Converts an x offset inside the graph into a time item, or -1 inside the
	 * session break.
	 */
	private int computeTime(int x, int item_count, int width) {
		int item;
		// In the default style the scale is 332 widths. For example, at width 664 an x of 320
		// gives item 160, which falls in the gap and returns -1, while x 330 gives 165 and returns
		// slot 160.
		int count = item_count
				+ (getGrapStyle() == GRAPH_NON_INTERMISSION_STYLE ? 0
						: GRAPH_BREAK_SPACE);

		// The cast truncates, so every pixel inside one slot width maps to the same item.
		item = (int) ((double) x / (double) width * (double) count);
		if (getGrapStyle() == GRAPH_NON_INTERMISSION_STYLE) {
			return item;
		}
		// Items 0 to 155 map straight through, 156 to 160 are the gap, and anything above 160
		// moves back five slots to undo the gap.
		if (item <= GRAPH_FIRST_BREAK)
			return item;
		else if (item > GRAPH_FIRST_BREAK + GRAPH_BREAK_SPACE)
			return item - GRAPH_BREAK_SPACE;
		else
			return -1;
	}

	/**
	 * Converts a time item into an x offset inside the graph.
	 */
	private int computeX(int item_pos, int item_count, int canvas_width) {
		// Inverse of computeTime. At width 332 in the default style, slot 155 lands at x 155 and
		// slot 156 at x 161, leaving the five-slot gap between the sessions.
		int count = 0;
		if (getGrapStyle() == GRAPH_NON_INTERMISSION_STYLE) {
			count = item_count;

			return (int) ((double) item_pos / (double) count * (double) canvas_width);
		} else {
			count = item_count + GRAPH_BREAK_SPACE;
			if (item_pos <= GRAPH_FIRST_BREAK)
				return (int) ((double) item_pos / (double) count * (double) canvas_width);
			else
				return (int) ((double) (item_pos + GRAPH_BREAK_SPACE)
						/ (double) count * (double) canvas_width);
		}
	}

	/**
	 * connEtoC1: (RealtimeGraphPriceSectionPanel.mouse. mouseReleased(java.awt.event.MouseEvent) -->
	 * RealtimeGraphPriceSectionPanel.realtimeGraphPriceSectionPanel_MouseReleased(
	 * java.awt.event.MouseEvent)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC1(java.awt.event.MouseEvent arg1) {
		// Any Throwable from the handler is printed rather than passed out of the AWT event
		// listener.
		try {
			this.realtimeGraphPriceSectionPanel_MouseReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (RealtimeGraphPriceSectionPanel.mouse. mousePressed(java.awt.event.MouseEvent) -->
	 * RealtimeGraphPriceSectionPanel.realtimeGraphPriceSectionPanel_MousePressed(java.awt.event.
	 * MouseEvent)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC2(java.awt.event.MouseEvent arg1) {
		try {
			this.realtimeGraphPriceSectionPanel_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (RealtimeGraphPriceSectionPanel.mouseMotion. mouseDragged(java.awt.event.MouseEvent)
	 * --> RealtimeGraphPriceSectionPanel.realtimeGraphPriceSectionPanel_MouseDragged(java.awt.event.
	 * MouseEvent)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC4(java.awt.event.MouseEvent arg1) {
		try {
			this.realtimeGraphPriceSectionPanel_MouseDragged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds the graph request for a symbol: type 3 with the security number for a plain symbol,
	 * type 1 with the reference number for a main index, and type 2 with the reference number for
	 * a sector. It returns null for a null or unknown symbol, which clears message slot 0.
	 */
	private AGI generateAGI(String secSymbol) {

		if (secSymbol == null) {
			return null;
		}

		// ถ้าไม่ใช่ index ให้ใช้หลักการเดิม
		if (!secSymbol.trim().substring(0, 1).equals(".")) {
			Securities sec = com.fs.fisweb.market.data.SecuritiesTable
					.getSecBySymbol(secSymbol);
			if (sec != null) {
				// generate AGI message
				com.fs.fisweb.market.msg.sec_tech.AGI agi = new com.fs.fisweb.market.msg.sec_tech.AGI(
						getScreen(), 60);
				agi.setRequestDataType(3);
				agi.setRequestNumber(sec.getSecNumber());
				agi.setExpandTImeScale(this.expandTImeScale);
				agi.setRequestDynamic();
				return agi;
			}
		}
		// เป็น index ให้ใช้ Refer number แทน
		else {

			// ถ้าเป็น index หลัก
			MsgManager.getInstance().getSectorsTable();
			// The main-index table is tried before the sector table, so a name found in both is
			// requested as type 1.
			if (SectorsTable.getIndexByName(secSymbol) != null) {
				Sector tempIndex;
				MsgManager.getInstance().getSectorsTable();
				tempIndex = SectorsTable.getIndexByName(secSymbol);
				// generate AGI message
				com.fs.fisweb.market.msg.sec_tech.AGI agi = new com.fs.fisweb.market.msg.sec_tech.AGI(
						getScreen(), 60);
				agi.setRequestDataType(1);
				agi.setRequestNumber(tempIndex.getSectorRefNumber());
				agi.setExpandTImeScale(this.expandTImeScale);
				agi.setRequestDynamic();
				return agi;
			}

			// This null check on the applet's sectors table comes after the main-index lookup and
			// guards only the sector lookup.
			if (this.getScreen().getApplet().getMsgM().getSectorsTable() == null) {
				return null;
			}

			// ถ้าเป็น index อื่นๆ
			Sector sector = SectorsTable.getSectorByName(secSymbol);
			if (sector != null) {
				// generate AGI message
				com.fs.fisweb.market.msg.sec_tech.AGI agi = new com.fs.fisweb.market.msg.sec_tech.AGI(
						getScreen(), 60);
				agi.setRequestDataType(2);
				agi.setRequestNumber(sector.getSectorRefNumber());
				agi.setExpandTImeScale(this.expandTImeScale);
				agi.setRequestDynamic();
				return agi;
			}
		}
		return null;
	}

	/**
	 * Builds the sector-info request with type character '0'; a name that is not a sector returns
	 * null, which clears slot 1.
	 */
	private ASI generateASI(String sectorSymbol) {
		Sector sector = SectorsTable.getSectorByName(sectorSymbol);
		if (sector != null) {
			// generate ASI message
			com.fs.fisweb.market.msg.sec_mas.ASI asi = new com.fs.fisweb.market.msg.sec_mas.ASI(
					getScreen(),
					'0',
					sector.getSectorRefNumber());
			asi.setRequestDynamic();
			return asi;
		}
		return null;
	}

	private ObjectDataBase getGD() {
		return GD;
	}

	/**
	 * Created lazily as (-1, -1, 0, 0). Until the first paintLine, the mouse test needs y < -1
	 * while also needing y >= -1, so no press can select a time.
	 */
	private Rectangle getGraphBound() {
		if (graphBound == null) {
			graphBound = new Rectangle(-1, -1, 0, 0);
		}

		return graphBound;
	}

	private int getGraphPointCount() {
		return graphPointCount;
	}

	public int getMarketType() {
		return marketType;
	}

	private int getPosTime() {
		return posTime;
	}

	/**
	 * Takes the price from the price array first and falls back to the index array at the same
	 * slot. It returns 0 when neither has an entry, and also when an exception such as an
	 * out-of-range slot occurs; paintGraph treats 0 as "no price" and carries the previous level.
	 */
	private double getPrice(PriceGraph[] pgs, IndexGraph[] igs, int pos) {
		try {
			if (pgs != null) {
				if (pgs[pos] != null) {
					return pgs[pos].getPrice();
				} else {
					if (igs != null) {
						if (igs[pos] != null) {
							return igs[pos].getIndex();
						}
					}
					return 0;
				}

			} else {
				if (igs != null) {
					if (igs[pos] != null) {
						return igs[pos].getIndex();
					}
				}
				return 0;

			}
		} catch (Exception ex) {
			IFisSystem.println(ex);
			return 0;
		}
	}

	public int getPriceStep() {
		return priceStep;
	}

	/**
	 * Comparing the buffer size with the panel size on every call makes a resize produce a new
	 * image of the new size.
	 */
	private java.awt.Image getScreenBuffer() {
		if (screenBuffer == null
				|| getSize().width != screenBuffer.getWidth(null)
				|| getSize().height != screenBuffer.getHeight(null)) {
			screenBuffer = getScreen().getApplet().createImage(getSize().width,
					getSize().height);
		}
		return screenBuffer;
	}

	private com.fs.fisweb.market.data.SectorData getSD() {
		return SD;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * instanceof yields null for a different type, so a paint method returns early unless GD holds
	 * the kind it draws.
	 */
	private com.fs.fisweb.market.data.SectorGraph getSectorGraphData() {
		return (getGD() instanceof SectorGraph) ? (SectorGraph) getGD() : null;
	}

	private com.fs.fisweb.market.data.SecurityGraph getSecurityGraphData() {
		return (getGD() instanceof SecurityGraph) ? (SecurityGraph) getGD()
				: null;
	}

	private com.fs.fisweb.market.data.SETGraph getSetGraphData() {
		return (getGD() instanceof SETGraph) ? (SETGraph) getGD() : null;
	}

	/**
	 * Returns cumulative totals: total volume for securities and total value for indices.
	 * paintGraph subtracts neighbouring totals to get each slot's amount.
	 */
	private double getVolume(PriceGraph[] pgs, IndexGraph[] igs, int pos) {
		if (pgs != null) {
			return pgs[pos].getTotalVolume();
		} else {
			if (igs != null) {
				return igs[pos].getTotalValue();
			} else
				return 0;
		}
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * 
	 * @return boolean
	 * @param e
	 *            java.awt.event.KeyEvent
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		// '[' widens the scale by adding a price step, up to 7, and ']' removes one, down to 1.
		// Both are reported as handled even when already at the limit.
		switch (e.getKeyChar()) {
		case '[':
			if (getPriceStep() < 7)
				setPriceStep(getPriceStep() + 1);

			return true;
		case ']':
			if (getPriceStep() > 1)
				setPriceStep(getPriceStep() - 1);

			return true;
		}

		// Up and Down are consumed with no effect. Left and Right step the selection and wrap, so
		// Left from 0 or -1 jumps to the last point and Right from -1 or the last point goes to 0.
		switch (e.getKeyCode()) {
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			e.consume();
			return true;
		case KeyEvent.VK_LEFT:
			if (getPosTime() > 0)
				setPosTime(getPosTime() - 1);
			else
				setPosTime(getGraphPointCount() - 1);
			e.consume();
			return true;

		case KeyEvent.VK_RIGHT:
			if (getPosTime() < getGraphPointCount() - 1)
				setPosTime(getPosTime() + 1);
			else
				setPosTime(0);
			e.consume();
			return true;
		}

		// False tells the caller that the key was not used here.
		return false;
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		this.addMouseListener(ivjEventHandler);
		this.addMouseMotionListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("RealtimeGraphPriceSectionPanel");
			setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			setSize(320, 200);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Called outside the try so it runs even if setup threw; slot 0 holds the graph request
		// and slot 1 the sector request.
		setMessageListSize(2);
	}

	protected void initScreenVariable() {

	}

	private boolean isMouseClicked() {
		return mouseClicked;
	}

	private boolean isPainting() {
		return painting;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame of its default 320x200 size, and exits the JVM when the
		// window closes.
		try {
			Frame frame = new Frame();
			com.fs.fisweb.market.screen.component.RealtimeGraphPriceSectionPanel aRealtimeGraphPriceSectionPanel = new com.fs.fisweb.market.screen.component.RealtimeGraphPriceSectionPanel();
			frame.add("Center", aRealtimeGraphPriceSectionPanel);
			frame.setSize(aRealtimeGraphPriceSectionPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads "MarketType" from the screen properties, defaulting to the current value;
	 * setMarketType folds anything other than 0 or 1 to 0.
	 */
	private void manageParameters() {
		setMarketType(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"MarketType", getMarketType()));
	}

	/**
	 * paint method comment.
	 */
	public void paint(Graphics g) {

		// Everything is drawn on the offscreen buffer first and copied to the screen in one
		// drawImage, so a half-drawn frame never appears.
		Graphics graphic = getScreenBuffer().getGraphics();

		graphic.setFont(new Font(g.getFont().getFontName(),
				g.getFont().getStyle(),
				(int) (g.getFont().getSize() * ScreenFunction.getMultiplierF())));

		paintLine(graphic);

		// Called in a fixed order, and each returns unless GD has the type it expects and the
		// symbol matches.
		if (getGD() != null) {

			paintSecurityGraph(graphic); // for security cotd. market
			paintSectorGraph(graphic); // for security index
			paintSetGraph(graphic); // for SET index
		}

		g.drawImage(getScreenBuffer(), 0, 0, null);
	}

	/**
	 * paintGraph method comment.
	 */
	private void paintGraph(Graphics g, double p_max, double p_min,
			double v_max, PriceGraph[] pgs, IndexGraph[] igs, int count,
			char flag, int oldRec) {
		// With no volume movement nothing is plotted, and the check also keeps the bar heights
		// from dividing by zero.
		if (v_max == 0) {
			return;
		}
		// The flag is reset on every exit path below, so a later paint can draw again.
		if (isPainting()) {
			return;
		}
		setPainting(true);
		// With flag 'Y' and a nonzero old record count, drawing is skipped and the graph request
		// is resent unless the array grew by exactly one. For example, with oldRec 100, 101 points
		// are drawn, while 100 or 103 trigger a re-request. Exceptions here are swallowed and
		// drawing continues.
		if (flag == 'Y') {
			try {
				if (igs != null) {

					if (oldRec != 0 && igs.length != 0
							&& (Math.abs(igs.length - oldRec) > 1 || Math
									.abs(igs.length - oldRec) == 0)) {
						// generate AGI message
						changeMessage(0, generateAGI(getSecSymbol()));
						setPainting(false);
						return;
					}
				} else if (pgs != null) {

					if (oldRec != 0 && pgs.length != 0
							&& (Math.abs(pgs.length - oldRec) > 1 || Math
									.abs(pgs.length - oldRec) == 0)) {
						// generate AGI message
						changeMessage(0, generateAGI(getSecSymbol()));
						setPainting(false);
						return;
					}
				}
			} catch (Exception e) {
			}
		}

		FontMetrics fm = g.getFontMetrics();
		NumberFormat nf = NumberFormat.getInstance();

		Color cBackground = getScreen().getApplet().getColorField("BASE1")
				.getBackground();
		Color cGain = Color.green;
		Color cLoss = Color.red;
		Color cSame = Color.yellow;
		Color cGrid = Color.gray;
		Color cBorder = getScreen().getApplet().getColorField("BASE1")
				.getForeground();
		Color cVolumeText = Color.cyan;
		Color cTimeText = getScreen().getApplet().getColorField("BASE1")
				.getForeground();

		int text_height = (fm.getHeight() - fm.getDescent());

		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(0);

		// The left margin fits a "XXX.XX"-wide price label and the right margin fits a
		// "XX,XXXM"-wide amount label. The same formulas in paintLine fill graphBound, so the two
		// must stay in step or clicks will map to the wrong slots.
		int g_x = (int) (20 * ScreenFunction.getMultiplierX())
				+ fm.stringWidth("XXX.XX");
		int g_y = (int) (10 * ScreenFunction.getMultiplierY()) + fm.getHeight();
		int g_width = getSize().width
				- g_x
				- (int) (20 * ScreenFunction.getMultiplierX())
				- fm.stringWidth("XX,XXXM");
		int g_height = getSize().height
				- g_y
				- (int) (5 * ScreenFunction.getMultiplierY())
				- fm.getHeight();

		// The bottom 2/7 of the plot, after integer division, holds the bars; for example, a
		// height of 140 gives 40 for bars and 100 for prices.
		int v_height = g_height / 7 * 2;
		int p_x = g_x;
		int p_y = g_y;
		int p_width = g_width;
		int p_height = g_height - v_height;
		int v_y = p_y + g_height - v_height;
		// Horizontal slot count for the current style: 327 with the break, 430 without.
		int t_count = GRAPH_ITEM_MAX;
		if (getGrapStyle() == GRAPH_NON_INTERMISSION_STYLE) {
			t_count = GRAPH_ITEM_MAX2;
		}

		// -1 means no point has been drawn yet; the previous bar top starts at the bottom of the
		// bar strip.
		int ox = -1;
		int oy = -1;
		int x = -1;
		int y = -1;

		int ovy = v_y + v_height;
		int vy = 0;

		double ov = 0;

		g.setColor(cVolumeText);
		// A non-null index array means an index or sector: the maximum is shown divided by 10 with
		// "M", and the axes are titled Index and Amount instead of Price and Volume.
		boolean showSectorValue = igs != null;
		if (showSectorValue) {// Sector
			g.drawString(KnFormat.getDouble(v_max / 10) + "M", 10
					+ p_x
					+ p_width + 10, p_y + p_height + 5);
			g.setColor(cTimeText);
			g.drawString("Index", g_x - fm.stringWidth("Ind"), g_y - 10);
			g.drawString("Amount", 5 + g_x + g_width - fm.stringWidth("Amo"),
					g_y - 10);
		} else {// Security
			g.drawString(KnFormat.getDtoS(v_max, 6), 10
					+ p_x
					+ p_width + 10, p_y + p_height + 5);
			g.setColor(cTimeText);
			g.drawString("Price", g_x - fm.stringWidth("Pri"), g_y - 10);
			g.drawString("Volume", (g_x + g_width) - fm.stringWidth("Vol"),
					g_y - 10);
		}

		// priceStep*2+1 labels run from p_max down to p_min. With priceStep 7 and a range of 90 to
		// 110, the step is 20/14 ≈ 1.43: labels 0 to 6 are green, label 7 is the yellow middle
		// with a gray grid line, and labels 8 to 14 are red.
		double c_price = p_max;
		double p_step = (p_max - p_min) / (getPriceStep() * 2);

		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);
		// Decimals come from the security's or main index's price precision; other indices keep
		// the two set just above.
		if (!secSymbol.trim().substring(0, 1).equals(".")) {
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if (sec != null) {
				nf.setMinimumFractionDigits(sec.getDecInPrice());
				nf.setMaximumFractionDigits(sec.getDecInPrice());
			}
		} else {
			MsgManager.getInstance().getSectorsTable();
			if(SectorsTable.getIndexByName(getSecSymbol()) != null){
				// find index to use in decimal format
				Sector sector = null;
				MsgManager.getInstance().getSectorsTable();
				sector = SectorsTable.getIndexByName(getSecSymbol()); 
				
				
				if (sector != null) {
					nf.setMinimumFractionDigits(sector.getDecInPrice());
					nf.setMaximumFractionDigits(sector.getDecInPrice());
				}
			}
			
		}

		for (int i = 0; i < getPriceStep() * 2 + 1; i++) {
			if (i > getPriceStep()) {
				g.setColor(cLoss);
			} else if (i < getPriceStep()) {
				g.setColor(cGain);
			} else {
				g.setColor(cSame);
			}

			String text = null;
			if (pgs != null || i == 0 || i == getPriceStep()
					|| i == getPriceStep() * 2) {
				text = nf.format(c_price);
			} else {
				double diff = c_price - (p_max + p_min) / 2;
				text = nf.format(c_price);
			}
			x = p_x - 5 - fm.stringWidth(text);
			// Maps p_min to the bottom row and p_max to one row above the top. For example, with
			// p_height 100 and a range of 90 to 110, a price of 100 lands at p_y + 49.
			y = p_y + p_height - 1
					- (int) ((c_price - p_min) / (p_max - p_min) * p_height);
			g.drawString(text, x, y + text_height / 2);

			g.setColor(cBorder);
			g.drawLine(g_x - 5, y, g_x - 1, y);

			if (i == getPriceStep()) {
				g.setColor(cGrid);
				g.drawLine(g_x, y, g_x + p_width + 15 - 1, y);
			}
			c_price = c_price - p_step;
		}

		y = -1;
		// Only the first count points are plotted; in the no-break style plotting also stops after
		// slot 410.
		for (int pos = 0; pos < count; pos++) {

			if (getGrapStyle() == GRAPH_NON_INTERMISSION_STYLE) {
				if (pos > TRADE_TIME2) {
					break;
				}
			}

			double price = getPrice(pgs, igs, pos);
			double totalV = getVolume(pgs, igs, pos);
			x = p_x + computeX(pos, t_count, p_width);

			// Moving the previous x to the first second-session slot makes the join a vertical
			// step at that slot, so no line crosses the break gap.
			if (pos == GRAPH_SECOND_START
					&& getGrapStyle() != GRAPH_NON_INTERMISSION_STYLE) { // second
																			// Session
				ox = x;
			}

			// A price of 0 reuses the previous y, giving a flat line; before the first priced
			// point y stays -1 and nothing is drawn.
			if (price > 0) {
				y = p_y + p_height - 1
						- (int) ((price - p_min) / (p_max - p_min) * p_height);
			} else {
				y = oy;
			}
			// The bar top comes from the rise in the cumulative total since the last drawn point,
			// scaled so that v_max fills the strip.
			vy = v_y + v_height - 1
					- (int) ((totalV - ov) / (v_max) * v_height);

			// The first drawn point is a single yellow pixel. Each later segment is red when y
			// grew, meaning the price fell, green when it rose and yellow when flat.
			if (y != -1) {
				if (oy == -1) {
					g.setColor(cSame);
					g.drawLine(x, y, x, y);
				} else {
					if (y > oy)
						g.setColor(cLoss);
					else if (y < oy)
						g.setColor(cGain);
					else
						g.setColor(cSame);
					g.drawLine(ox, oy, x, y);
				}

				// A bar is drawn only when the cumulative total rose; its colour compares its top
				// with the previous bar's top.
				if (totalV > ov) { // Any vol must graph
					if (vy > ovy)
						g.setColor(cLoss);
					else if (vy < ovy)
						g.setColor(cGain);
					else
						g.setColor(cSame);
					g.drawLine(x, vy, x, v_y + v_height - 1);
				}

				// The previous values change only for drawn points, so ov stays the cumulative
				// total at the last drawn point.
				ox = x;
				oy = y;
				ovy = vy;
				ov = totalV;
			}
		}

		// draw selected time
		if (getPosTime() >= 0) {
			// Clamps a selection past the end of the data to the last slot; setPosTime also queues
			// a repaint.
			if (pgs != null && getPosTime() >= pgs.length) {
				setPosTime(pgs.length - 1);
			}

			if (igs != null && getPosTime() >= igs.length) {
				setPosTime(igs.length - 1);
			}

			double price = getPrice(pgs, igs, getPosTime());
			// The selected slot's amount is its cumulative total minus the previous slot's, or the
			// whole total at slot 0.
			if (getPosTime() > 0) {
				ov = getVolume(pgs, igs, getPosTime() - 1);
			} else {
				ov = 0;
			}
			double totalV = getVolume(pgs, igs, getPosTime());
			int px = p_x + computeX(getPosTime(), t_count, p_width);

			// When the selected slot had no new volume or value, the vertical line starts at the
			// top of the graph and no price label is drawn.
			if (totalV != ov) {
				y = p_y + p_height - 1
						- (int) ((price - p_min) / (p_max - p_min) * p_height);
			} else {
				y = g_y;
			}

			vy = v_y + v_height - 1 - (int) ((totalV - ov) / (v_max) * v_height);

			// draw selection position line
			g.setColor(cGrid);
			// Crosshair: a horizontal line from the selected x to the right edge at the bar top,
			// and a vertical line from the price level down to the bar top.
			g.drawLine(px, vy, g_x + g_width + 15, vy);
			g.drawLine(px, y, px, vy);

			// draw selection price
			if (totalV != ov) {

				g.drawLine(g_x, y, px, y);
				g.setColor(cBorder);

				// The label is placed left of the axis over a background-filled box, so it hides
				// the axis label underneath.
				String text = nf.format(price);
				x = p_x - 10 - fm.stringWidth(text);

				g.setColor(cBackground);
				g.fillRect(x, y - text_height / 2, fm.stringWidth(text),
						text_height);
				g.setColor(cBorder);
				g.drawString(text, x, y + text_height / 2);

			}

			// draw selection Total Value
			nf.setMinimumFractionDigits(0);
			nf.setMaximumFractionDigits(0);
			String text = null;
			// For indices the amount is divided by 10 with "M" added. If the formatted text parses
			// to 0, or does not parse at all, the label is left empty.
			if (showSectorValue){
				text = KnFormat.getDouble((totalV - ov) / 10);
				double tempText = 0;
				try {
					tempText = Double.valueOf(text);
				} catch (Exception e2) {
				}
				text = tempText == 0 ? "" : text + "M";
			}
			else
				text = KnFormat.getDtoS(totalV - ov, 6);

			g.setColor(cBackground);
			g.fillRect(10 + p_x + p_width + 10, vy - text_height / 2,
					fm.stringWidth(text), text_height);

			g.setColor(cBorder);
			g.drawString(text, 10 + p_x + p_width + 10, vy + text_height / 2);

			// draw selection time
			int min, hour;
			// Each slot is one minute from 09:55. In the no-break style, slot 4 gives 09:59, slot
			// 5 gives 10:00 and slot 65 gives 11:00. In the default style, second-session slot 156
			// gives 13:55 and slot 161 gives 14:00, matching the "14:00" tick at position 161.
			if (getGrapStyle() == GRAPH_NON_INTERMISSION_STYLE) {
				min = 55 + getPosTime() % 60;
				min = (min >= 60) ? min - 60 : min;
				if (getPosTime() >= 0 && getPosTime() < 5) {
					hour = 9;
				} else {
					int pTime = (getPosTime() <= 5) ? getPosTime()
							: getPosTime() - 5;
					hour = 10 + pTime / 60;
				}
			} else {
				if (getPosTime() <= GRAPH_FIRST_BREAK) {
					min = 55 + getPosTime() % 60;
					min = (min >= 60) ? min - 60 : min;
					if (getPosTime() >= 0 && getPosTime() < 5) {
						hour = 9;
					} else {
						int pTime = (getPosTime() <= 5) ? getPosTime()
								: getPosTime() - 5;
						hour = 10 + pTime / 60;
					}
				} else {
					min = (55 + getPosTime() - GRAPH_FIRST_BREAK - 1) % 60;
					hour = 13 + (55 + getPosTime() - GRAPH_FIRST_BREAK - 1)
							/ 60;
				}
			}

			// Two integer digits pad hours and minutes, so 9 prints as "09"; the fraction digits
			// were already set to 0 above.
			nf.setMinimumIntegerDigits(2);
			nf.setMaximumIntegerDigits(2);

			text = nf.format(hour) + ":" + nf.format(min);

			g.setColor(cBackground);

			g.fillRect(px - fm.stringWidth(text) / 2, g_y + g_height + 5, fm
					.stringWidth(text), text_height);
			g.setColor(cVolumeText);
			g.drawString(text, px - fm.stringWidth(text) / 2, g_y + g_height
					+ 5 + text_height);
		} // draw selection time
		setPainting(false);
	}

	/**
	 * Clears the whole buffer with the background colour, draws the plot frame, session-break
	 * lines and time ticks, and records the plot rectangle in graphBound. It sets the 12-point
	 * bold dialog font on the graphics, and paintGraph later measures with that same font.
	 */
	public void paintLine(Graphics g) {
		g.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		FontMetrics fm = g.getFontMetrics();
		NumberFormat nf = NumberFormat.getInstance();

		Color cBackground = getScreen().getApplet().getColorField("BASE1")
				.getBackground();
		Color cGain = Color.green;
		Color cLoss = Color.red;
		Color cSame = Color.yellow;
		Color cGrid = Color.gray;
		Color cBorder = getScreen().getApplet().getColorField("BASE1")
				.getForeground();
		Color cVolumeText = Color.cyan;
		Color cTimeText = getScreen().getApplet().getColorField("BASE1")
				.getForeground();

		int text_height = (fm.getHeight() - fm.getDescent());

		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(0);

		int g_x = (int) (20 * ScreenFunction.getMultiplierX())
				+ fm.stringWidth("XXX.XX");
		int g_y = (int) (10 * ScreenFunction.getMultiplierY()) + fm.getHeight();
		int g_width = getSize().width
				- g_x
				- (int) (20 * ScreenFunction.getMultiplierX())
				- fm.stringWidth("XX,XXXM");
		int g_height = getSize().height
				- g_y
				- (int) (5 * ScreenFunction.getMultiplierY())
				- fm.getHeight();

		// These bounds are the only link between mouse coordinates and slots, so presses before
		// the first paint find no graph.
		getGraphBound().x = g_x;
		getGraphBound().y = g_y;
		getGraphBound().width = g_width;
		getGraphBound().height = g_height;

		int v_height = g_height / 7 * 2;
		int p_x = g_x;
		int p_y = g_y;
		int p_width = g_width;
		int p_height = g_height - v_height;
		int t_count = GRAPH_ITEM_MAX;
		if (getGrapStyle() == GRAPH_NON_INTERMISSION_STYLE) {
			t_count = GRAPH_ITEM_MAX2;
		}

		int x = -1;

		// draw line
		g.setColor(cBackground);
		g.fillRect(0, 0, getSize().width, getSize().height);

		g.setColor(cBorder);
		g.drawLine(g_x - 1, g_y - 1, g_x - 1, g_y + g_height);
		g.drawLine(g_x - 1, g_y + g_height, g_x + g_width + 15 + 3, g_y
				+ g_height);
		g.drawLine(g_x + g_width + 15 + 3, g_y + g_height, g_x + g_width + 15
				+ 3, g_y - 1);

		// draw session break lines
		if (getGrapStyle() != GRAPH_NON_INTERMISSION_STYLE) {
			// Gray lines at slots 155 and 156, which computeX places on either side of the
			// five-slot gap.
			g.setColor(cGrid);
			x = p_x + computeX(GRAPH_FIRST_BREAK, t_count, p_width);
			g.drawLine(x, p_y, x, p_y + p_height + v_height - 1);

			x = p_x + computeX(GRAPH_SECOND_START, t_count, p_width);
			g.drawLine(x, p_y, x, p_y + p_height + v_height - 1);
		}

		g.setColor(cBorder);
		// Short tick on the right edge where the price area meets the bar strip.
		g.drawLine(p_x + p_width + 15 + 1, p_y + p_height, p_x + p_width + 15
				+ 5, p_y + p_height);

		g.drawString("Time", g_x + g_width + 15 + 10, g_y + g_height);

		// draw time ex. 12.00 , 13.00
		if (getGrapStyle() == GRAPH_NON_INTERMISSION_STYLE) {
			// Labelled ticks are 5 pixels long with centred text; unlabelled ones are 3 pixels.
			for (int i = 0; i < TIME_POSITION2.length; i++) {
				x = p_x + computeX(TIME_POSITION2[i], t_count, p_width);
				if (TIME_TEXT2[i] != null) {
					g.setColor(cBorder);
					g.drawLine(x, g_y + g_height + 1, x, g_y + g_height + 5);
					g.setColor(cTimeText);
					g.drawString(TIME_TEXT2[i], x
							- fm.stringWidth(TIME_TEXT2[i]) / 2, g_y
							+ g_height + 5 + text_height);
				} else {
					g.setColor(cBorder);
					g.drawLine(x, g_y + g_height + 1, x, g_y + g_height + 3);
				}
			}
		} else {
			for (int i = 0; i < TIME_POSITION.length; i++) {
				x = p_x + computeX(RealtimeGraphPriceSectionPanel.TIME_POSITION[i],
						t_count, p_width);
				if (RealtimeGraphPriceSectionPanel.TIME_TEXT[i] != null) {
					g.setColor(cBorder);
					g.drawLine(x, g_y + g_height + 1, x, g_y + g_height + 5);
					g.setColor(cTimeText);
					g.drawString(TIME_TEXT[i], x
							- fm.stringWidth(TIME_TEXT[i]) / 2, g_y
							+ g_height + 5 + text_height);
				} else {
					g.setColor(cBorder);
					g.drawLine(x, g_y + g_height + 1, x, g_y + g_height + 3);
				}
			}
		}
	}

	/**
	 * Needs both a SectorGraph in GD and SectorData in SD, and draws only when either one's
	 * reference number matches the current sector.
	 */
	private void paintSectorGraph(Graphics g) {
		com.fs.fisweb.market.data.SectorGraph sg = getSectorGraphData();
		com.fs.fisweb.market.data.SectorData sd = getSD();

		if (sg == null || sd == null)
			return;

		com.fs.fisweb.market.data.Sector sec = com.fs.fisweb.market.data.SectorsTable
				.getSectorByName(getSecSymbol());
		if (sec == null)
			return;

		if (sg.getSectorRefNumber() != sec.getSectorRefNumber()
				&& sd.getSectorRefNumber() != sec.getSectorRefNumber())
			return;

		// find p_max , p_min
		double spread = SecurityFunction.getSpreadSector(sd.getOldIndexValue(),
				' ');
		// The range starts at the previous index ± spread × priceStep and widens by that same
		// amount on both sides until every nonzero point fits. For example, with old 100, spread
		// 0.5 and step 7, the range 96.5 to 103.5 becomes 93 to 107 once a point of 104 is seen.
		double p_max = sd.getOldIndexValue() + spread * getPriceStep();
		double p_min = sd.getOldIndexValue() - spread * getPriceStep();
		double v_max = 0;
		double last_v = 0;

		for (int i = 0; i < sg.getPoints().length; i++) {
			if (sg.getPoint(i).getIndex() != 0) {
				while (sg.getPoint(i).getIndex() > p_max
						|| sg.getPoint(i).getIndex() < p_min) {
					p_max += spread * getPriceStep();
					p_min -= spread * getPriceStep();
				}
			}

			// v_max is the largest rise between consecutive cumulative totals; for totals of 10,
			// 25 and 30 it is 15.
			if (sg.getPoint(i).getTotalValue() - last_v > v_max) {
				v_max = sg.getPoint(i).getTotalValue() - last_v;
			}
			last_v = sg.getPoint(i).getTotalValue();
		}

		setGraphPointCount(sg.getCount());
		paintGraph(g, p_max, p_min, v_max, null, sg.getPoints(), sg.getCount(),
				sg.getFlag(), sg.getOldRecNo());
	}

	/**
	 * Draws only when GD is a SecurityGraph for the same security number as the current symbol.
	 */
	private void paintSecurityGraph(Graphics g) {
		com.fs.fisweb.market.data.SecurityGraph sg = getSecurityGraphData();
		if (sg == null)
			return;

		com.fs.fisweb.market.data.Securities sec = com.fs.fisweb.market.data.SecuritiesTable
				.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return;

		if (sg.getSecurNumber() != sec.getSecNumber())
			return;

		// find p_max , p_min
		double spread;
		double p_max;
		double p_min;

		// Without a close price, the range is centred on the first nonzero point. If every point
		// is zero, point 0 is used.
		if (sec.getClosePrice() == 0) {
			int j = 0;
			for (j = 0; j < sg.getPoints().length; j++) {
				if (sg.getPoint(j).getPrice() != 0) {
					break;
				}
			}

			if (j >= sg.getPoints().length) {
				j = 0;
			}
			spread = SecurityFunction.getSpread(sg.getPoint(j).getPrice(),
					sec.getSecType(), sec.getTickSizeIndex());
			p_max = sg.getPoint(j).getPrice() + spread * getPriceStep();

			p_min = sg.getPoint(j).getPrice() - spread * getPriceStep();
		} else {
			spread = SecurityFunction.getSpread(sec.getClosePrice(),
					sec.getSecType(), sec.getTickSizeIndex());
			p_max = sec.getClosePrice() + spread * getPriceStep();
			p_min = sec.getClosePrice() - spread * getPriceStep();
		}
		double v_max = 0;
		double last_v = 0;

		// Same widening and v_max scan as the sector graph, using prices and total volumes.
		for (int i = 0; i < sg.getPoints().length; i++) {
			if (sg.getPoint(i).getPrice() != 0) {
				while (sg.getPoint(i).getPrice() > p_max
						|| sg.getPoint(i).getPrice() < p_min) {
					p_max += spread * getPriceStep();
					p_min -= spread * getPriceStep();
				}
			}
			if (sg.getPoint(i).getTotalVolume() - last_v > v_max) {
				v_max = sg.getPoint(i).getTotalVolume() - last_v;
			}
			last_v = sg.getPoint(i).getTotalVolume();
		}

		setGraphPointCount(sg.getCount());
		paintGraph(g, p_max, p_min, v_max, sg.getPoints(), null,
				sg.getCount(), sg.getFlag(), sg.getOldRecNo());
	}

	/**
	 * Draws a SETGraph only for ".SET100", centring the range on the previous SET100 value from
	 * the main table, or from the SME table when marketType is 1.
	 */
	private void paintSet100Graph(Graphics g) {
		com.fs.fisweb.market.data.SETGraph sg = getSetGraphData();
		if (sg == null)
			return;

		if (!Compare.symbolEquals(getSecSymbol(),
				".SET100"))
			return;

		double oldIndex;
		if (getMarketType() != 1) {
			oldIndex = getScreen().getApplet().getMsgM()
					.getMarketIndicatorTable().getPrevMarketIndicator()
					.getSET100IndexValue();
		} else {
			oldIndex = getScreen().getApplet().getMsgM()
					.getSMEMarketIndicatorTable().getPrevMarketIndicator()
					.getSET100IndexValue();
		}

		// find p_max , p_min
		double spread = SecurityFunction.getSpreadSector(oldIndex, ' ');
		double p_max = oldIndex + spread * getPriceStep();
		double p_min = oldIndex - spread * getPriceStep();
		double v_max = 0;
		double last_v = 0;

		for (int i = 0; i < sg.getPoints().length; i++) {
			if (sg.getPoint(i).getIndex() != 0) {
				while (sg.getPoint(i).getIndex() > p_max
						|| sg.getPoint(i).getIndex() < p_min) {
					p_max += spread * getPriceStep();
					p_min -= spread * getPriceStep();
				}
			}

			if (sg.getPoint(i).getTotalValue() - last_v > v_max) {
				v_max = sg.getPoint(i).getTotalValue() - last_v;
			}
			last_v = sg.getPoint(i).getTotalValue();
		}

		setGraphPointCount(sg.getCount());
		paintGraph(g, p_max, p_min, v_max, null, sg.getPoints(), sg.getCount(),
				sg.getFlag(), sg.getOldRecNo());
	}

	/**
	 * Same as paintSet100Graph, using ".SET50" and the previous SET50 value.
	 */
	private void paintSet50Graph(Graphics g) {
		com.fs.fisweb.market.data.SETGraph sg = getSetGraphData();
		if (sg == null)
			return;

		if (!Compare.symbolEquals(getSecSymbol(),
				".SET50"))
			return;

		double oldIndex;
		if (getMarketType() != 1) {
			oldIndex = getScreen().getApplet().getMsgM()
					.getMarketIndicatorTable().getPrevMarketIndicator()
					.getSET50IndexValue();
		} else {
			oldIndex = getScreen().getApplet().getMsgM()
					.getSMEMarketIndicatorTable().getPrevMarketIndicator()
					.getSET50IndexValue();
		}

		// find p_max , p_min
		double spread = SecurityFunction.getSpreadSector(oldIndex, ' ');
		double p_max = oldIndex + spread * getPriceStep();
		double p_min = oldIndex - spread * getPriceStep();
		double v_max = 0;
		double last_v = 0;

		for (int i = 0; i < sg.getPoints().length; i++) {
			if (sg.getPoint(i).getIndex() != 0) {
				while (sg.getPoint(i).getIndex() > p_max
						|| sg.getPoint(i).getIndex() < p_min) {
					p_max += spread * getPriceStep();
					p_min -= spread * getPriceStep();
				}
			}

			if (sg.getPoint(i).getTotalValue() - last_v > v_max) {
				v_max = sg.getPoint(i).getTotalValue() - last_v;
			}
			last_v = sg.getPoint(i).getTotalValue();
		}

		setGraphPointCount(sg.getCount());
		paintGraph(g, p_max, p_min, v_max, null, sg.getPoints(), sg.getCount(),
				sg.getFlag(), sg.getOldRecNo());
	}

	/**
	 * Same as paintSet100Graph, using ".SETHD" and the previous SETHD value.
	 */
	private void paintSetHDGraph(Graphics g) {
		com.fs.fisweb.market.data.SETGraph sg = getSetGraphData();
		if (sg == null)
			return;

		if (!Compare.symbolEquals(getSecSymbol(),
				".SETHD"))
			return;

		double oldIndex;
		if (getMarketType() != 1) {
			oldIndex = getScreen().getApplet().getMsgM()
					.getMarketIndicatorTable().getPrevMarketIndicator()
					.getSETHDIndexValue();
		} else {
			oldIndex = getScreen().getApplet().getMsgM()
					.getSMEMarketIndicatorTable().getPrevMarketIndicator()
					.getSETHDIndexValue();
		}

		// find p_max , p_min
		double spread = SecurityFunction.getSpreadSector(oldIndex, ' ');
		double p_max = oldIndex + spread * getPriceStep();
		double p_min = oldIndex - spread * getPriceStep();
		double v_max = 0;
		double last_v = 0;

		for (int i = 0; i < sg.getPoints().length; i++) {
			if (sg.getPoint(i).getIndex() != 0) {
				while (sg.getPoint(i).getIndex() > p_max
						|| sg.getPoint(i).getIndex() < p_min) {
					p_max += spread * getPriceStep();
					p_min -= spread * getPriceStep();
				}
			}

			if (sg.getPoint(i).getTotalValue() - last_v > v_max) {
				v_max = sg.getPoint(i).getTotalValue() - last_v;
			}
			last_v = sg.getPoint(i).getTotalValue();
		}

		setGraphPointCount(sg.getCount());
		paintGraph(g, p_max, p_min, v_max, null, sg.getPoints(), sg.getCount(),
				sg.getFlag(), sg.getOldRecNo());
	}

	/**
	 * Same as paintSet100Graph, using ".SSET" and the previous SSET value.
	 */
	private void paintSSetGraph(Graphics g) {
		com.fs.fisweb.market.data.SETGraph sg = getSetGraphData();
		if (sg == null)
			return;

		if (!Compare.symbolEquals(getSecSymbol(),
				".SSET"))
			return;

		double oldIndex;
		if (getMarketType() != 1) {
			oldIndex = getScreen().getApplet().getMsgM()
					.getMarketIndicatorTable().getPrevMarketIndicator()
					.getSSETIndexValue();
		} else {
			oldIndex = getScreen().getApplet().getMsgM()
					.getSMEMarketIndicatorTable().getPrevMarketIndicator()
					.getSSETIndexValue();
		}

		// find p_max , p_min
		double spread = SecurityFunction.getSpreadSector(oldIndex, ' ');
		double p_max = oldIndex + spread * getPriceStep();
		double p_min = oldIndex - spread * getPriceStep();
		double v_max = 0;
		double last_v = 0;

		for (int i = 0; i < sg.getPoints().length; i++) {
			if (sg.getPoint(i).getIndex() != 0) {
				while (sg.getPoint(i).getIndex() > p_max
						|| sg.getPoint(i).getIndex() < p_min) {
					p_max += spread * getPriceStep();
					p_min -= spread * getPriceStep();
				}
			}
			if (sg.getPoint(i).getTotalValue() - last_v > v_max) {
				v_max = sg.getPoint(i).getTotalValue() - last_v;
			}
			last_v = sg.getPoint(i).getTotalValue();
		}

		setGraphPointCount(sg.getCount());
		paintGraph(g, p_max, p_min, v_max, null, sg.getPoints(), sg.getCount(),
				sg.getFlag(), sg.getOldRecNo());
	}

	/**
	 * Draws a SETGraph for any symbol listed as a main index; the previous value always comes from
	 * the main market indicator table, whatever marketType is.
	 */
	private void paintSetGraph(Graphics g) {
		com.fs.fisweb.market.data.SETGraph sg = getSetGraphData();
		if (sg == null)
			return;

		Sector tempIndex;
		MsgManager.getInstance().getSectorsTable();
		if (SectorsTable.getIndexByName(getSecSymbol()) != null) {
			MsgManager.getInstance().getSectorsTable();
			tempIndex = SectorsTable.getIndexByName(getSecSymbol()); 
		}
		else {
			return;
		}

		double oldIndex;
		Hashtable prevHash = getScreen().getApplet().getMsgM()
				.getMarketIndicatorTable().getPrevMarketIndicator()
				.getPrevMarketIndicatorHash();
		// Nothing is drawn until previous market indicators have arrived.
		if (prevHash.size() == 0) {
			return;
		}
		// The hash is keyed by the index's reference number cast to int.
		MarketIndicator miPrev = (MarketIndicator) prevHash.get((int) tempIndex
				.getSectorRefNumber());
		oldIndex = miPrev.getIndexValue();

		// find p_max , p_min
		double spread = SecurityFunction.getSpreadSector(oldIndex, ' ');
		double p_max = oldIndex + spread * getPriceStep();
		double p_min = oldIndex - spread * getPriceStep();
		double v_max = 0;
		double last_v = 0;

		for (int i = 0; i < sg.getPoints().length; i++) {
			if (sg.getPoint(i).getIndex() != 0) {
				while (sg.getPoint(i).getIndex() > p_max
						|| sg.getPoint(i).getIndex() < p_min) {
					p_max += spread * getPriceStep();
					p_min -= spread * getPriceStep();
				}
			}

			if (sg.getPoint(i).getTotalValue() - last_v > v_max) {
				v_max = sg.getPoint(i).getTotalValue() - last_v;
			}
			last_v = sg.getPoint(i).getTotalValue();
		}

		setGraphPointCount(sg.getCount());
		paintGraph(g, p_max, p_min, v_max, null, sg.getPoints(), sg.getCount(),
				sg.getFlag(), sg.getOldRecNo());
	}

	/**
	 * While the button is held, a drag repeats the press logic so the selection follows the
	 * pointer.
	 */
	public void realtimeGraphPriceSectionPanel_MouseDragged(
			java.awt.event.MouseEvent mouseEvent) {
		if (isMouseClicked())
			realtimeGraphPriceSectionPanel_MousePressed(mouseEvent);

	}

	public void realtimeGraphPriceSectionPanel_MousePressed(
			java.awt.event.MouseEvent mouseEvent) {
		// The hit area reaches 18 pixels past the plot width, to the right-hand frame line, and
		// stops just above the bottom edge.
		if (mouseEvent.getX() >= getGraphBound().x
				&& mouseEvent.getY() >= getGraphBound().y
				&& mouseEvent.getX() <= getGraphBound().x
						+ getGraphBound().width + 15 + 3
				&& mouseEvent.getY() < getGraphBound().y
						+ getGraphBound().height) {
			int t_count = GRAPH_ITEM_MAX;
			if (getGrapStyle() == GRAPH_NON_INTERMISSION_STYLE) {
				t_count = GRAPH_ITEM_MAX2;
			}
			int item = computeTime(mouseEvent.getX() - getGraphBound().x,
					t_count, getGraphBound().width);

			// A press inside the session-break gap gives -1 and leaves the selection unchanged.
			if (item != -1) {
				setPosTime(item);
				repaint();
			}
		}
		// Set even when the press is outside the plot, so dragging into the plot starts selecting.
		setMouseClicked(true);
	}

	public void realtimeGraphPriceSectionPanel_MouseReleased(
			java.awt.event.MouseEvent mouseEvent) {
		setMouseClicked(false);
	}

	public void resize() {

	}

	private void setGD(ObjectDataBase newGD) {
		GD = newGD;

	}

	private void setGraphPointCount(int newGraphPointCount) {
		graphPointCount = newGraphPointCount;
	}

	/**
	 * Values other than 0 and 1 are logged and stored as 0.
	 */
	public void setMarketType(int newMarketType) {

		switch (newMarketType) {
		case 0:
		case 1:
			marketType = newMarketType;
			break;
		default:
			marketType = 0;
			IFisSystem
					.println("Invalid Market Type [" + newMarketType + "]");
		}

	}

	private void setMouseClicked(boolean newMouseClicked) {
		mouseClicked = newMouseClicked;
	}

	private void setPainting(boolean newPainting) {
		painting = newPainting;
	}

	/**
	 * Every change repaints, including the clamping done inside paintGraph.
	 */
	private void setPosTime(int newPosTime) {
		posTime = newPosTime;
		repaint();
	}

	public void setPriceStep(int newPriceStep) {
		priceStep = newPriceStep;
		repaint();
	}

	public void setRepaint(boolean r) {

	}

	private void setSD(com.fs.fisweb.market.data.SectorData newSD) {
		SD = newSD;
	}

	public void setSecSymbol(String newSecSymbol) {

		// Setting the same symbol, as judged by Compare.symbolEquals, is a no-op and sends no new
		// requests.
		if (Compare.symbolEquals(secSymbol,
				newSecSymbol)) {
			return;
		}
		clear();

		secSymbol = newSecSymbol;
		// GD stays null until update brings data for the new symbol; SD is not reset here.
		setGD(null);

		// The shared style goes back to default unless the symbol is a security marked
		// non-intermission, so index symbols always get the layout with a break.
		setGrapStyle(GRAPH_DEFAULT_STYLE);
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			if (sec.isNonIntermission()) {
				setGrapStyle(GRAPH_NON_INTERMISSION_STYLE);
			}
		}

		// generate AGI message
		if (secSymbol != null
				&& secSymbol.length() > 1
				&& secSymbol.trim().substring(0, 1).equals(".")
				&& !Compare.symbolEquals(secSymbol,
						".SET")) {

			// Symbols starting with ".", longer than one character and not ".SET" also get a
			// sector request in slot 1; all others clear slot 1.
			changeMessage(0, generateAGI(secSymbol));
			changeMessage(1, generateASI(secSymbol));
		} else {
			// generate AGI message
			changeMessage(0, generateAGI(secSymbol));
			changeMessage(1, null);
		}
		// Any selection from the previous symbol is cleared.
		setPosTime(-1);
	}

	/**
	 * Parses the message as each of the four data kinds. If any parsed kind was last updated by a
	 * message other than RGI (RSI for SectorData), the whole message is ignored. Otherwise the
	 * first non-null kind, in the order shown, is stored when it matches the current symbol.
	 */
	public void update(Observable msg) {
		try {
			com.fs.fisweb.market.data.SecurityGraph sg = SecurityGraph.parse(msg);
			com.fs.fisweb.market.data.SectorGraph stg = SectorGraph.parse(msg);
			com.fs.fisweb.market.data.SETGraph setg = SETGraph.parse(msg);
			com.fs.fisweb.market.data.SectorData std = SectorData.parse(msg);
			
			if (sg == null && stg == null && setg == null && std == null)
				return;

			if ((sg != null && !sg.getLastUpdatedMsgType().equalsIgnoreCase(
					"RGI"))
					|| (stg != null && !stg.getLastUpdatedMsgType()
							.equalsIgnoreCase("RGI"))
					|| (setg != null && !setg.getLastUpdatedMsgType()
							.equalsIgnoreCase("RGI"))
					|| (std != null && !std.getLastUpdatedMsgType()
							.equalsIgnoreCase("RSI")))
				return;

			if (sg != null) {
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				if (sec != null && sg.getSecurNumber() == sec.getSecNumber()) {
					setGD(sg);
				} else
					return;
			} else if (stg != null) {
				Sector sector = SectorsTable.getSectorByName(getSecSymbol());
				if (sector != null
						&& stg.getSectorRefNumber() == sector
								.getSectorRefNumber()) {
					setGD(stg);
				} else
					return;
			} else if (setg != null) {
				// A SETGraph is accepted for any main-index symbol without comparing numbers;
				// paintSetGraph draws it for whichever main index is current.
				MsgManager.getInstance().getSectorsTable();
				if (SectorsTable.getIndexByName(getSecSymbol()) != null) {
					setGD(setg);	
				} else
					return;
					
			} else if (std != null) {
				Sector sector = SectorsTable.getSectorByName(getSecSymbol());
				if (sector != null
						&& std.getSectorRefNumber() == sector
								.getSectorRefNumber()) {
					setSD(std);
				} else
					return;
			}

			// No graphics context means the panel is not displayable yet, so the repaint is
			// skipped.
			if (getGraphics() == null)
				return;
			repaint();
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in update : RealtimeGraphPriceSectionPanel");
			IFisSystem.println(e);
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

	/**
	 * Static accessor, so computeX, computeTime and the painting code all see the style last set
	 * on any panel.
	 */
	public static int getGrapStyle() {
		return grapStyle;
	}

	public static void setGrapStyle(int grapStyle) {
		RealtimeGraphPriceSectionPanel.grapStyle = grapStyle;
	}
}
