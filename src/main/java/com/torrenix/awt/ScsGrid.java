package com.torrenix.awt;

import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.PopupGridMenu;
import com.fs.fisweb.utils.IFisSystem;
import com.torrenix.util.ScsGraphics;
import com.torrenix.util.ScsMisc;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A variety of cool grid features.
 */
@SuppressWarnings("serial")
public class ScsGrid extends Panel implements AdjustmentListener, KeyListener, MouseListener, MouseMotionListener, Serializable, Runnable {

	class KeyPressed {

		/**
		 * frow is the anchor of a Shift selection and stays fixed; trow follows each move.
		 */
		int frow = -1; // From Row
		int trow = -1; // To Row
		KeyEvent event = null; // KeyEvent
		int lastmultrowselect = -1;

		public KeyPressed(int f, int t) {
			frow = f;
			trow = t;
		}

	}

	class MousePressed {

		final int MOUSE_MOTION_DRAG = 100; // mouse dragged
		final int MOUSE_MOTION_PRESSED = 101; // mouse pressed
		int column = -1; // pressed on column
		int columnwidth = -1; // preferred width
		PointerLocation pl = null;
		int maxwidth = -1;
		MouseEvent event = null;
		int mmotion = -1; // Mouse Motion (Dragged or Pressed)
		int lastmultrowselect = -1;

		public MousePressed(PointerLocation pl) {

			this.pl = pl;

			// For gap code 201 the target is the last fully showing column left of the pointer's
			// column.
			if (pl.getArea() == 102 || (pl.getArea() == 101 && pl.getColumnGap() == 200)) {
				column = pl.getColumn();
				if (column != -1) {
					// Width at press time; drag deltas are measured from it.
					columnwidth = getColumn(column).getWidth();
				}
			} else {
				column = pl.getColumnGap() == 201 ? getLastFullColumn(pl.getColumn()) : pl.getColumn();
				if (column != -1) {
					columnwidth = getColumn(column).getWidth();
				}
			}

			int colwidth = 0;
			// Starts at 1 so the pressed column's own gap is counted.
			int visiblecols = 1;

			for (int x = 0; x < column; x++) {
				Column c = getColumn(x);
				if (c.isColShowing()) {
					visiblecols++;
					colwidth += c.getWidth();
				}
			}

			// Widest the column may grow: grid width less the showing columns to its left, both
			// borders, one gap per showing column including this one, and the vertical bar.
			// Example: width 400, showing columns of 100 and 80 on the left, effect 2, gap 2, bar
			// 15: 400 - 180 - 4 - 6 - 15 = 195.
			maxwidth = getSize().width - colwidth - ((getEffectSize() * 2)) - (visiblecols * getColumnGap()) - (scrollbar ? scrollwidth : 0);

		}

	}

	public final static int BOTTOM = 2;
	public final static int CENTER = 1;
	public final static int FILL = 1; // Autoresize
	public final static int INSET = 2; // cell border effect
	public final static int AMBIENT = 3; // setBorderEffect
	public final static int ROUND_TOP3D = 4; // for header
	public final static int ROUND_ALL2D = 5; // for header
	public final static int ROUND_RIGHT3D = 6; // for header
	public final static int INSET_AMBIENT = 7; // for header
	final public static int LEFT = 0;
	final public static int NONE = -1;

	final public static int NORMAL = 1; // setBorderEffect
	final public static int ORIGINAL = 0; // Autoresize
	final public static int RAISED = 0; // cell border effect

	final static public int RIGHT = 2;
	public final static int TOP = 0;
	public final static int FIXEDWIDTH = 0; // WithType
	public final static int ADJUSTGRIDWIDTH = 1;
	public final static int ADJUSTCOLUMNWIDTHS = 2;
	public final static int ADJUSTNUMBEROFROWS = 0;
	public final static int ADJUSTGRIDHEIGHT = 1;
	public final static int ROW_SELECT_SINGLE = 100;
	public final static int ROW_SELECT_MULTIPLE = 101;
	public final static int HORIZONTAL_BAR_ON = 200;
	public final static int HORIZONTAL_BAR_OFF = 201;
	public final static int HORIZONTAL_BAR_OPT = 202;

	private final static int DRAG_UP = 100;
	private final static int DRAG_DOWN = 101;
	private final static int DRAG_NONE = 102;
	private int oldrowclicked, newrowclicked, oldcellclicked, newcellclicked, numberofentries;
	private int rowheight = 20;
	private int numberofrows = 5;
	private int hdrheight = 20;
	private int hdrvalign = CENTER;
	private int hdreffect = NONE;
	private int rowgap = 0;
	private int columngap = 2;
	private int displayfrom = 0;
	private int effect = NONE;
	private int scrollwidth = 15;
	private int compcell = -1;
	/**
	 * Repaint suspension count; refresh paints only while it is 0.
	 */
	private int repaint = 0;
	private int widthadjustment = ADJUSTGRIDWIDTH;
	private int heightadjustment = ADJUSTGRIDHEIGHT;
	private int mincolwidth = 5;
	private int rowselecttype = ROW_SELECT_SINGLE;
	private int horizontalbar = HORIZONTAL_BAR_OFF;
	private Font fbold = new Font("dialog", Font.BOLD, 12);
	private Font fplain = new Font("dialog", Font.BOLD, 14);
	private Font fheader = new Font("dialog", Font.BOLD, 12);
	private Color selectcolor = Color.blue;
	private Color hdrtext = Color.black;
	private Color hdrbackground = Color.yellow;
	private Color gridtextcolor = Color.black;
	private Color selectborder = Color.black;
	private Color selcellbackcolor = null;
	private Color selcellbordercolor = Color.black;
	private Color linecolor = Color.black;
	private Color rowselectbackcolor = null;
	private Image myImage, backimage;
	private Vector cols = new Vector();
	Vector selectedrows = new Vector();

	private Vector rows = new Vector();

	private Vector cells;

	private Vector celllisteners = new Vector();
	private Vector rowlisteners = new Vector();
	private Vector columnlisteners = new Vector();
	private FontMetrics myMetrics;
	private Graphics myGraphics;
	private Scrollbar sb = new Scrollbar(Scrollbar.VERTICAL); // vertical
	// scrollbar
	private Scrollbar hsb = new Scrollbar(Scrollbar.HORIZONTAL); // horizontal
	// scrollbar
	private boolean scrollbar = false;
	private boolean hlines = false, vlines = false;
	private boolean allowcellselect = true;
	private boolean showheader = true;
	private boolean lines = false;

	private boolean selectenabled = true;
	private boolean mousemove = false;
	// Allowed to resize column, default is false
	private boolean allowcolumnresize = false;
	private boolean hbarshowing = false;
	private Cursor width_cursor = new Cursor(Cursor.W_RESIZE_CURSOR);

	private Cursor default_cursor = new Cursor(Cursor.DEFAULT_CURSOR);
	private Object proc = new Object();
	private ScsGComponent prevcomp = null;
	private Point prevcompxy = new Point(-1, -1);
	private Point myPoint = new Point(0, 0);
	private Action actcomp = null;
	private GridListener gridlistener = null;
	private transient MousePressed mpressed = null;
	private transient KeyPressed kpressed = null;
	private volatile int drag = DRAG_NONE;
	private Thread thread = null;

	private int mousedown = -1;

	private boolean keyMove = true;
	public boolean hdColumnEffect = false;
	public int hdArcHeight = 18;
	public int hdArcWidth = 18;
	private boolean disableMouse = false;
	private boolean selectedBlankRow = true;
	private int selectedRow = -1;
	private boolean enable = true;
	private PopupGridMenu popupMenu = null;
	private boolean customizeGrid = false;
	private boolean openToNotepad = false;
	private boolean aForceChangeFont;
	public ColumnSelectable columnSelectTable;
	private int pMouseX;
	private int pMouseY;
	private int pRealX;
	private int pRealY;
	private int pRealW;
	private int pRealH;
	private int pPosX;
	private int pPosY;
	public boolean allowGridMove = false;

	public final static int GRID_MOVE = 10000;

	private boolean GridTextFontAutoResize = true;
	private boolean showGraph = false;
	private boolean enableHeaderEffect;

	/**
	 * Basic constructor.
	 */
	public ScsGrid() {
		// Null layout: scrollbars and edit components are positioned by hand.
		setLayout(null);
		// Must run before setColumn, because it creates the cell vector that setNumberOfColumns
		// rebuilds.
		initGrid();
		actcomp = new Action(this);
		actcomp.setVisible(false);
		add(actcomp);
		// add an initial column
		Column col = new Column();
		col.setHeading("Col1");
		setColumn(col, 0);
		setGridHeight();
		sb.setUnitIncrement(1);
		sb.addAdjustmentListener(this);

		hsb.setUnitIncrement(1);
		hsb.addAdjustmentListener(this);
		// Listen to itself
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		// Set default font
		initFont();
	}

	/**
	 * Adds a listener for cell events/movement.
	 * 
	 * @param ce
	 *            the celllistener to add
	 */
	public void addCellListener(CellListener ce) {
		// Adding the same listener twice has no effect.
		if (celllisteners.indexOf(ce) == -1) {
			celllisteners.addElement(ce);
		}
	}

	/**
	 * Adds a listener for column events.
	 * 
	 * @param cl
	 *            the column listener to add
	 */
	public void addColumnListener(ColumnListener cl) {
		if (columnlisteners.indexOf(cl) == -1) {
			columnlisteners.addElement(cl);
		}
	}

	/**
	 * Adds a grid listener, only if none is set yet.
	 * 
	 * @param gl
	 *            the grid listener to add
	 */
	public void addGridListener(GridListener gl) {
		// A second listener is ignored while one is set.
		if (gridlistener == null) {
			gridlistener = gl;
		}
	}

	void addRow(Row row) {
		rows.addElement(row);
	}

	/**
	 * Adds a listener for row events.
	 * 
	 * @param re
	 *            the row listener to add
	 */
	public void addRowListener(RowListener re) {
		if (rowlisteners.indexOf(re) == -1) {
			rowlisteners.addElement(re);
		}
	}

	/**
	 * Called when the scroll bar moves.
	 * 
	 * @param e
	 *            the adjustment event
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Only events whose value still matches the bar are acted on.
		if (e.getSource() == sb) {
			// If scrollbar
			if (e.getValue() == sb.getValue()) {
				// Move display down
				moveDisplay(sb.getValue(), true, false);
			}
		} else if (e.getSource() == hsb) {
			// If hscrollbar
			if (e.getValue() == hsb.getValue()) {
				// AdjustmentEvent.BLOCK_INCREMENT is 4 and BLOCK_DECREMENT is 3. Paging right
				// brings the last showing column to the first display position.
				if (e.getAdjustmentType() == 4) {
					displayColumn(getLastShowingColumn(-1)); // Force Display the last column
				} else if (e.getAdjustmentType() == 3) {
					setRepaint(false);
					try {
						// Paging left unhides columns on the left one at a time until the column
						// that was first no longer shows. It then steps back once so that column
						// stays on screen. The loop is bounded by the column count.
						int firstcol = getFirstDisplayColumn();
						for (int col = 0; col < cols.size(); col++) {
							scrollLeft();
							// scrollLeft only clears the hidden flag. Showing flags are recomputed
							// only in updateShowing, so it must run before each check.
							updateShowing();
							if (!getColumn(firstcol).isColShowing()) {
								scrollRight();
								break;
							}
						}
					} catch (Exception ex) {
						IFisSystem.println("Catch Exception in ScsGrid : adjustmentValueChanged");
					}
					setRepaint(true);

				} else {
					// Find the scrollable column matching the scrollbar value
					int col;
					// Any other adjustment: the value is an index among visible, non-frozen
					// columns. Example: such columns at indexes 2, 3 and 5 with value 2 select
					// column 5.
					int count = 0;
					for (col = 0; col < cols.size(); col++) {
						if (getColumn(col).getVisible() && !getColumn(col).getFreeze()) {
							if (count++ == hsb.getValue()) {
								break;
							}
						}
					}
					if (col < cols.size()) {
						// Keep moving till the column is inside block
						displayColumn(col);
					}
				}
			}
		}
	}

	private boolean allowRowFocus(int row) {

		// -1, meaning no row, is always allowed. With no grid listener every row is allowed.
		if (row == -1) {
			return true;
		}

		if (gridlistener != null) {
			GridEvent evt = new GridEvent(this, row);
			return gridlistener.allowRowFocus(evt);
		}

		return true;

	}

	/**
	 * Calculates the column from the index position.
	 * 
	 * @param index
	 *            index position
	 */
	private int calCol(int index) {
		if (index == -1) {
			return -1;
		}
		// -1 means no cell and passes through unchanged. Any other index is taken modulo the
		// current column count.
		return index % cols.size();
	}

	/**
	 * Calculates the optimal grid height.
	 */
	private int calGridHeight() {
		// Example: 5 rows of 20 with gap 0, effect size 2 and header 20 give 100 + 4 + 20 = 124.
		// In HORIZONTAL_BAR_OPT mode room for the bar is kept even while it is hidden.
		int gridheight = (numberofrows * rowheight) + (getEffectSize() * 2) + getHeaderHeight() + (numberofrows * rowgap) + ((hbarshowing || horizontalbar == HORIZONTAL_BAR_OPT) ? scrollwidth : 0);
		return gridheight;
	}

	/**
	 * Calculates the optimal grid width.
	 */
	private int calGridWidth() {
		int gridwidth = 0;
		int visiblecount = 0;
		for (int col = 0; col < cols.size(); col++) {
			Column column = getColumn(col);
			if (column == null) {
				continue;
			}
			if (column.getHidden() || !column.getVisible()) {

			} else {
				gridwidth += column.getWidth();
				visiblecount++;
			}
		}
		// One columngap per visible, unhidden column plus both borders. Example: columns of 100
		// and 80, gap 2, effect 2 and a 15-pixel bar give 180 + 4 + 4 + 15 = 203.
		gridwidth += (getEffectSize() * 2) + (visiblecount * columngap);
		if (scrollbar) {
			gridwidth += scrollwidth;
		}
		return gridwidth;
	}

	/**
	 * Calculates the row from the index position.
	 * 
	 * @param index
	 *            index position
	 */
	private int calRow(int index) {
		if (index == -1) {
			return -1;
		}
		// Integer division by the current column count, so a stored index names a different cell
		// once the column count changes.
		return index / cols.size();
	}

	/**
	 * Cell change notification.
	 * 
	 * @param row
	 *            cell row
	 * @param col
	 *            cell column
	 * @param oldvalue
	 *            old value of cell
	 * @param newvalue
	 *            new value of cell
	 */
	private void cellChanged(int row, int col, String oldvalue, String newvalue) {
		CellEvent ce = new CellEvent(this, row, col, oldvalue, newvalue);
		for (int x = 0; x < celllisteners.size(); x++) {
			CellListener el = (CellListener) celllisteners.elementAt(x);
			el.cellChanged(ce);
		}
	}

	/**
	 * Changes cell position into an index.
	 * 
	 * @param row
	 *            the row
	 * @param col
	 *            the column
	 */
	private int cellIndex(int row, int col) {
		// Cells are kept row-major in one Vector. Example: with 4 columns, row 2 column 3 is index
		// 11; calRow(11) = 2 and calCol(11) = 3.
		return (row * cols.size()) + col;
	}

	/**
	 * Cell select notification.
	 * 
	 * @param oldrow
	 *            the old row
	 * @param oldcol
	 *            the old column
	 * @param newrow
	 *            the new row
	 * @param newcol
	 *            the new column
	 */
	private void cellSelected(int oldrow, int oldcol, int newrow, int newcol) {
		CellEvent ce = new CellEvent(this, oldrow, oldcol, newrow, newcol);
		for (int x = 0; x < celllisteners.size(); x++) {
			CellListener el = (CellListener) celllisteners.elementAt(x);
			el.cellSelected(ce);
		}
	}

	/**
	 * Changes the row.
	 * 
	 * @param rown
	 *            the row number
	 * @param sel
	 *            true to notify
	 */
	private void changeRow(int rown, boolean sel) {
		oldrowclicked = newrowclicked;
		newrowclicked = rown;
		if (sel) {
			rowGotFocus(oldrowclicked, newrowclicked);
		}
	}

	/**
	 * Check if the location is valid.
	 * 
	 * @param x
	 *            the x location
	 * @param y
	 *            the y location
	 * @param w
	 *            the width
	 * @param h
	 *            the height
	 * @return true if valid area
	 */
	private boolean checkXY(int x, int y, int w, int h) {
		// Strict inequalities: the rectangle must lie wholly inside the body, clear of the border
		// effect, the header and both scrollbars.
		if (((x + w) < (getBounds().width - getEffectSize() - (scrollbar ? scrollwidth : 0))) && (x > getEffectSize()) && ((y + h) < (getBounds().height - getEffectSize() - (hbarshowing ? scrollwidth : 0))) && (y > getEffectSize() + getHeaderHeight())) {
			return true;
		} else {
			return false;
		}
	}

	public void deleteGridRow(int row) {
		// Index of the row's first cell. A row with no stored cells is rejected here and nothing
		// changes.
		int frm = row * cols.size();
		if (frm >= cells.size() || row < 0) {
			return;
		}
		synchronized (cells) {
			for (int x = 0; x < cols.size(); x++) {
				if (frm >= cells.size()) {
					// Guard, if reached outer bound already, then no more to delete
					break;
				}
				// Removing at the same index again and again takes the whole row, since each
				// removal shifts the next cell into place.
				cells.removeElementAt(frm);
			}
		}
		// Update scrollbar
		numberofentries--;
		updateScrollbarMaximum();
		totalRows(numberofentries);
		if (oldrowclicked == row) {
			oldrowclicked = -1;
			oldcellclicked = -1;
		}
		if (newrowclicked == row) {
			newrowclicked = -1;
			newcellclicked = -1;
		}

		// Focus below the deleted row moves up one row, and its cell index moves back by one row
		// of cells. Example: 3 columns, focus cell 7 on row 2; deleting row 1 leaves focus on row
		// 1, cell 4.
		if (oldrowclicked > row) { // Need to move up 1 row
			oldrowclicked--;
			oldcellclicked -= cols.size();
		}
		if (newrowclicked > row) { // Need to move up 1 row
			newrowclicked--;
			newcellclicked -= cols.size();
		}

		// Selection below the deleted row moves up one row with its data.
		int srows[] = getSelectedRows();
		setRepaint(false);
		deselectAllRows();
		for (int x = 0; x < srows.length; x++) {
			if (srows[x] != row) {
				getRow(srows[x] > row ? srows[x] - 1 : srows[x]).setSelected(true);
			}
		}
		setRepaint(true);

		refresh();
	}

	/**
	 * Deselects all rows.
	 */
	public void deselectAllRows() {
		setRepaint(false);
		try {
			// Works on a snapshot array, so changes to selectedrows during the loop do not affect
			// it.
			int srows[] = getSelectedRows();
			for (int x = 0; x < srows.length; x++) {
				getRow(srows[x]).setSelected(false);
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in ScsGrid : deselectAllRow");
		}
		setRepaint(true);
	}

	/**
	 * Display column till its really showing.
	 * 
	 * @param dcol
	 *            the coulmn number
	 */
	private void displayColumn(int dcol) {
		setRepaint(false);
		try {
			boolean right = false;
			// The direction is chosen once. The loop makes at most one step per column, so an
			// unreachable target ends the loop instead of spinning.
			int fcol = getFirstDisplayColumn(); // Where it is now
			if (fcol < dcol) { // If given index is greater then right this time
				right = true;
			}
			// Keep moving till the column is inside block
			for (int col = 0; col < cols.size(); col++) {
				if (getFirstDisplayColumn() == dcol) {
					break;
				}
				if (right) {
					scrollRight();
				} else {
					scrollLeft();
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in ScsGrid : displayColumn");
		}
		setRepaint(true);
	}

	/**
	 * Paints image into cell centered.
	 * 
	 * @param row
	 *            cell row
	 * @param col
	 *            cell column
	 * @param img
	 *            the image to paint
	 * @param x
	 *            start x
	 * @param y
	 *            start y
	 * @param width
	 *            the width
	 * @param height
	 *            the height
	 * @param colhalign
	 *            horizontal align
	 * @param colvalign
	 *            vertical align
	 */
	private void drawCellImage(int row, int col, Image img, int x, int y, int width, int height, int colhalign, int colvalign) {
		int locx = x;
		int locy = y;

		int streach = getCellImageStreach(row, col);

		int ih = img.getHeight(this);
		int iw = img.getWidth(this);

		// getWidth and getHeight return -1 while the image size is not yet known, and nothing is
		// drawn then.
		if (iw < 1 || ih < 1) {
			return;
		}

		// FILL stretches the image over the whole cell and ignores alignment.
		if (streach == FILL) {
			myGraphics.drawImage(img, locx, locy, width, height, this);
			return;
		}

		switch (colhalign) {
		case (CENTER):
			locx = (locx + ((width / 2) - (iw / 2)));
			break;
		case (RIGHT):
			locx = (locx + (width - (iw)));
			break;
		}

		switch (colvalign) {
		case (CENTER):
			locy = (locy + ((height / 2) - (ih / 2)));
			break;
		case (BOTTOM):
			locy = (locy + (height - (ih)));
			break;
		}

		// Aligned positions are clamped to 0 when the image is larger than the cell. The image is
		// drawn 1 pixel in.
		locx = locx < 0 ? 0 : locx;
		locy = locy < 0 ? 0 : locy;

		myGraphics.drawImage(img, locx + 1, locy + 1, this);
	}

	/**
	 * Paints the string into cell centered.
	 * 
	 * @param rownumber
	 *            the row number (not offset position for display)
	 * @param col
	 *            the column
	 * @param colwidth
	 *            the column width
	 * @param leftxy
	 *            top left x-coordinate
	 * @param rowTop
	 *            the row top
	 * @param colhalign
	 *            the horizontal align
	 * @param colvalign
	 *            the vertical align
	 * @param wrap
	 *            true to wrap text
	 * @param fclr
	 *            the text color, or null for the grid text color
	 */
	private void drawCellText(int rownumber, int col, int colwidth, int leftxy, int rowTop, int colhalign, int colvalign, boolean wrap, Color fclr) {
		String celltext;
		// Data type 11, written as PASSWD in the column settings, shows one asterisk per
		// character.
		if (getColumn(col).getDataType() == 11) { // Password column, show asterisk instead
			String temp = "";
			if (getGridCell(rownumber, col) != null) {
				for (int i = 0; i < getGridCell(rownumber, col).length(); i++) {
					temp = temp + "*";
				}
			}
			celltext = temp;
		} else {
			celltext = getGridCell(rownumber, col);
		}

		// Handle paint cell
		String out = paintCell(rownumber, col, celltext);

		// With no grid listener the text passes through unchanged. A null result, whether from the
		// listener or from a missing cell, paints nothing.
		if (out == null) {
			return;
		}
		// Selected row
		if (isRowSelected(rownumber) && selectenabled) {
			// Selected rows use the row-select font and color only while the row-select border is
			// enabled.
			myMetrics = myGraphics.getFontMetrics(fbold);
			myGraphics.setColor(selectcolor);
			myGraphics.setFont(fbold);
		} else {
			myMetrics = myGraphics.getFontMetrics(fplain);
			myGraphics.setColor(fclr == null ? gridtextcolor : fclr);
			myGraphics.setFont(fplain);
		}

		boolean split = false;

		if (isGridTextFontAutoResize()) {
			// Handle auto resize the font size
			int textwidth = myMetrics.stringWidth(out);
			if (textwidth > colwidth && out.length() > 1) {
				Font f = myMetrics.getFont();
				// Shrinks the font one point at a time and stops at 10 points. Example: a 14-point
				// font tries 13, 12, 11 and 10.
				int j = myMetrics.getFont().getSize() - 1;
				// Resize the font
				while (textwidth > colwidth && j > 9) {
					myMetrics = myGraphics.getFontMetrics(new Font(f.getName(), f.getStyle(), j));
					textwidth = myMetrics.stringWidth(out);
					j--;
				}
				// Set the resized font
				myGraphics.setFont(myMetrics.getFont());
				// Check if the string can be written in full
				if (textwidth > colwidth) {
					// Append '»' to mark the truncated string
					split = true;
				} // end if
			} // end if
		} // end if

		/* out is actual output */
		try {
			if (!wrap) {
				if (!split) {
					out = ScsGraphics.textalign(out, colwidth, rowheight, colvalign, colhalign, myMetrics, 0, 0, 0, 0, myPoint);
					myGraphics.drawString(out, myPoint.x + leftxy, myPoint.y + rowTop);
				} else {
					out = ScsGraphics.textalign(out, colwidth, rowheight, colvalign, colhalign, myMetrics, 0, 0, 0, 0, myPoint);
					// When even 10 points is too wide, the last character of the aligned text is
					// replaced by '»'.
					out = out.substring(0, out.length() - 1) + '»';
					myGraphics.drawString(out, myPoint.x + leftxy, myPoint.y + rowTop);
				}
			} else {
				myPoint.x = leftxy;
				myPoint.y = rowTop;
				ScsGraphics.paintText(myGraphics, out, colwidth, rowheight, colvalign, colhalign, myMetrics, 0, 0, 0, 0, myPoint);
			}
		} catch (Exception t) {
			IFisSystem.println(myGraphics.getFont());
			t.printStackTrace();
		}
	}

	/**
	 * Draws the grid header.
	 * 
	 * @param rowleft
	 *            the left most position
	 * @param rowright
	 *            the right most position
	 */
	private void drawHeader(int rowleft, int rowright) {
		int leftxy = getEffectSize() + (columngap / 2);
		int topxy = getEffectSize();
		int height = getHeaderHeight(), width = 0, locxy = 0;
		int arc_width = getHeaderArcWidth();
		int arc_height = getHeaderArcHeight();
		// Get fontmetrics
		myMetrics = myGraphics.getFontMetrics(fheader);
		// Set font and color
		myGraphics.setFont(fheader);
		myGraphics.setColor(hdrbackground);
		int he = getHeaderEffect();
		switch (he) {
		case AMBIENT:
			// Draw background
			myGraphics.fillRect(rowleft, getEffectSize(), getBounds().width - getEffectSize(), hdrheight);
			ScsGraphics.Ambient(myGraphics, getBounds().width, hdrheight, 0, 0);
			break;
		case ROUND_TOP3D:
			myGraphics.fillRoundRect(rowleft, getEffectSize(), getBounds().width - getEffectSize(), hdrheight, arc_width, arc_height);
			myGraphics.fillRect(rowleft, getEffectSize() + (arc_height / 2) + 2, getBounds().width - getEffectSize(), arc_height / 2);
			ScsGraphics.Round(myGraphics, getBounds().width, hdrheight, 0, 0, arc_width, arc_height);
			break;
		case ROUND_ALL2D:
			myGraphics.fillRoundRect(rowleft, getEffectSize(), getBounds().width - getEffectSize(), hdrheight, arc_width, arc_height);
			break;
		case ROUND_RIGHT3D:
			myGraphics.fillRoundRect(rowleft, getEffectSize(), getBounds().width - getEffectSize(), hdrheight, arc_width, arc_height);
			myGraphics.fillRect(rowleft, getEffectSize(), getBounds().width - arc_width, hdrheight);
			ScsGraphics.RoundRight(myGraphics, getBounds().width, hdrheight, 0, 0, arc_width, arc_height);
			break;
		case INSET_AMBIENT:
			// Draw background
			myGraphics.fillRect(rowleft, getEffectSize(), getBounds().width - getEffectSize(), hdrheight);
			ScsGraphics.InsetAmbient(myGraphics, getBounds().width, hdrheight, 0, 0);
			break;
		default:
			myGraphics.fillRect(rowleft, getEffectSize(), getBounds().width - getEffectSize(), hdrheight);
			break;

		}
		myGraphics.setColor(hdrtext);

		// The loop runs until leftxy passes the grid width or the filler cell is drawn. After the last
		// column, one filler cell covers the rest of the header so the effect reaches the edge.
		for (int x = 0; leftxy <= getBounds().width && x <= cols.size(); x++) {
			if (x < cols.size()) {
				// Get columns names
				if (!getColumn(x).isColShowing()) {
					continue;
				}
				Column column = getColumn(x);
				myPoint.x = leftxy;
				myPoint.y = topxy;
				if (column.getHeading() != null) {
					if (!column.getWrap()) {
						String out = ScsGraphics.textalign(column.getHeading(), column.getWidth(), getHeaderHeight(), hdrvalign, column.getHorizontalAlign(), myMetrics, 0, 0, 0, 0, myPoint);
						myGraphics.drawString(out, myPoint.x + leftxy, myPoint.y);

					} else {
						ScsGraphics.paintText(myGraphics, column.getHeading(), column.getWidth(), getHeaderHeight(), hdrvalign, column.getHorizontalAlign(), myMetrics, 0, 0, 0, 0, myPoint);
					}
				}
				width = column.getWidth() + columngap;
				locxy = leftxy - columngap / 2;
				// The pressed column is drawn INSET while the mouse is down on it.
				// isHeaderButtonEffect needs a RAISED header and at least one column listener.
				if (isHeaderButtonEffect() && x == mousedown) {
					he = INSET;
				} else {
					he = getHeaderEffect();
				}
			} else {
				locxy = leftxy - columngap / 2;
				width = getBounds().width - locxy - getEffectSize();
				he = getHeaderEffect();
			}

			switch (he) {
			case RAISED:
				ScsGraphics.Raised(myGraphics, width, height, locxy, topxy);
				break;
			case NORMAL:
				ScsGraphics.Normal(myGraphics, width, height, Color.black, locxy, topxy);
				break;
			case INSET:
				ScsGraphics.Inset(myGraphics, width, height, locxy, topxy);
				break;
			case AMBIENT:
				if (getHeaderColumnEffect()) {
					myGraphics.setColor(hdrbackground);
					ScsGraphics.Ambient(myGraphics, width, height, locxy, topxy);
					myGraphics.setColor(hdrtext);
				}
				break;
			case ROUND_TOP3D:
				if (getHeaderColumnEffect()) {
					myGraphics.setColor(hdrbackground);
					ScsGraphics.Round(myGraphics, width, height, locxy, topxy, arc_width, arc_height);
					myGraphics.setColor(hdrtext);
				}
				break;
			case ROUND_RIGHT3D:
				if (getHeaderColumnEffect()) {
					myGraphics.setColor(hdrbackground);
					ScsGraphics.RoundRight(myGraphics, width, height, locxy, topxy, arc_width, arc_height);
					myGraphics.setColor(hdrtext);
				}
				break;
			case INSET_AMBIENT:
				if (getHeaderColumnEffect()) {
					myGraphics.setColor(hdrbackground);
					ScsGraphics.InsetAmbient(myGraphics, width, height, locxy, topxy);
					myGraphics.setColor(hdrtext);
				}
				break;
			}
			leftxy = leftxy + width;
		}
	}

	/**
	 * Returns the background image.
	 * 
	 * @return the image
	 */
	public Image getBackImage() {
		return backimage;
	}

	/**
	 * Returns the border effect.
	 * 
	 * @return border effect
	 * @see #setBorderEffect for help
	 */
	public int getBorderEffect() {
		return effect;
	}

	/**
	 * Returns a specific cell in the grid.
	 * 
	 * @param index
	 *            the index position
	 */
	private Cell getCell(int index) {
		int row = calRow(index);
		int col = calCol(index);
		return getCell(row, col);
	}

	/**
	 * Returns a specific cell in the grid.
	 * 
	 * @param row
	 *            the row
	 * @param col
	 *            the column
	 */
	public Cell getCell(int row, int col) {
		int cellindex = cellIndex(row, col);
		synchronized (cells) {
			if (cellindex >= cells.size()) {
				return null;
			} else if (cellindex < 0) {
				return null;
			} else {
				if (cells.elementAt(cellindex) == null) {
					return null;
				}
				return ((Cell) cells.elementAt(cellindex));
			}
		}
	}

	/**
	 * Returns the current background color of the specified cell.
	 * 
	 * @param row
	 *            the row
	 * @param col
	 *            the column
	 */
	public Color getCellBackColor(int row, int col) {
		Cell cell = getCell(row, col);
		if (cell == null) {
			return null;
		} else {
			return cell.getBackColor();
		}
	}

	/**
	 * Returns the current forecolor color of the specified cell.
	 * 
	 * @param row
	 *            the row
	 * @param col
	 *            the column
	 */
	public Color getCellForeColor(int row, int col) {
		Cell cell = getCell(row, col);
		if (cell == null) {
			return null;
		} else {
			return cell.getForeColor();
		}
	}

	/**
	 * Returns the current image of the specified cell.
	 * 
	 * @param row
	 *            the row
	 * @param col
	 *            the column
	 */
	public Image getCellImage(int row, int col) {
		Cell cell = getCell(row, col);
		if (cell != null) {
			return cell.getImage();
		} else {
			return null;
		}
	}

	/**
	 * Returns the current image streach setting for the specified cell.
	 * 
	 * @param row
	 *            the row
	 * @param col
	 *            the column
	 */
	private int getCellImageStreach(int row, int col) {
		Cell cell = getCell(row, col);
		if (cell == null) {
			// A missing cell defaults to FILL, the same default setCellImage uses.
			return ScsGrid.FILL;
		} else {
			return cell.getImageStreach();
		}
	}

	/**
	 * Returns the object associated to the specified cell.
	 * 
	 * @param row
	 *            the row
	 * @param col
	 *            the column
	 */
	public Object getCellObject(int row, int col) {
		Cell cell = getCell(row, col);
		if (cell != null) {
			return cell.getObject();
		} else {
			return null;
		}
	}

	/**
	 * Returns the cell select status for the specified cell.
	 * 
	 * @param row
	 *            the row
	 * @param col
	 *            the column
	 */
	public boolean getCellSelectable(int row, int col) {
		Cell cell = getCell(row, col);
		if (cell != null) {
			return cell.getAllowEdit();
		} else {
			return false;
		}
	}

	/**
	 * Returns the selected cell background color.
	 * 
	 * @see #setCellSelectBack
	 */
	public Color getCellSelectBack() {
		return selcellbackcolor;
	}

	/**
	 * Returns the cell selected border color.
	 * 
	 * @see #setCellSelectBorder
	 */
	public Color getCellSelectBorder() {
		return selcellbordercolor;
	}

	/**
	 * Returns the cell selection status.
	 * 
	 * @see #setCellSelection
	 */
	public boolean getCellSelection() {
		return allowcellselect;
	}

	/**
	 * Returns column position for a coordinate x.
	 * 
	 * @param index
	 *            the column number
	 * @return x position
	 */
	public int getColPositionX(int index) {
		// Sums width plus gap of every column before index, hidden ones included. index equal to
		// the column count gives the full width. Example: widths 100 and 80 with gap 2 give 184
		// for index 2.
		if (index > cols.size()) {
			return -1;
		}
		int pos = 0;
		for (int i = 0; i < index; i++) {
			pos = pos + ((Column) cols.elementAt(i)).getWidth() + getColumnGap();
		}
		return pos;
	}

	/**
	 * Returns the collumn information object of the given column.
	 * 
	 * @param col
	 *            column to return
	 */
	public Column getColumn(int col) {
		synchronized (cols) {
			if (col >= cols.size()) {
				return null;
			} else if (col < 0) {
				return null;
			} else {
				if (cols.elementAt(col) == null) {
					return null;
				}
				return ((Column) cols.elementAt(col));
			}
		}
	}

	/**
	 * Returns column resize option.
	 * 
	 * @see #setColumnAllowResize
	 */
	public boolean getColumnAllowResize() {
		return allowcolumnresize;
	}

	/**
	 * Returns the size of the gap between columns.
	 */
	public int getColumnGap() {
		return columngap;
	}

	/**
	 * Method to get the column selected from coord.
	 * 
	 * @param x
	 *            the x coord
	 */
	int getColumnSelected(int x) {
		PointerLocation pl = new PointerLocation(this, x, getEffectSize() + getHeaderHeight() - 1);
		return pl.getColumn();
	}

	/**
	 * Returns the Column Select Table class
	 */
	public ColumnSelectable getColumnSelectTable() {
		return columnSelectTable;
	}

	/**
	 * Returns a string array of all column settings.
	 * 
	 * @return string array of settings
	 */
	public String[] getColumnSettings() {
		// Inverse of setColumnSettings. Data type 0 or an unknown type writes no ninth piece.
		String[] columns = new String[cols.size()];
		String temps = null;
		for (int col = 0; col < cols.size(); col++) {
			Column column = getColumn(col);
			columns[col] = column.getHeading();
			int tempi = column.getHorizontalAlign();
			if (tempi == 0) {
				temps = "LEFT";
			} else if (tempi == 1) {
				temps = "CENTER";
			} else if (tempi == 2) {
				temps = "RIGHT";
			} else {
				temps = "";
			}
			columns[col] += ("|" + temps);
			tempi = column.getVerticalAlign();
			if (tempi == 0) {
				temps = "TOP";
			} else if (tempi == 1) {
				temps = "CENTER";
			} else if (tempi == 2) {
				temps = "BOTTOM";
			} else {
				temps = "";
			}
			columns[col] += ("|" + temps);
			columns[col] += ("|" + column.getWidth());
			if (column.getWrap()) {
				temps = "true";
			} else {
				temps = "false";
			}
			columns[col] += ("|" + temps);
			if (column.getVisible()) {
				temps = "true";
			} else {
				temps = "false";
			}
			columns[col] += ("|" + temps);

			if (column.getFreeze()) {
				temps = "true";
			} else {
				temps = "false";
			}
			columns[col] += ("|" + temps);

			// Any width type other than 0 is written as VARIABLEWIDTH.
			if (column.getWidthType() == 0) {
				temps = "FIXEDWIDTH";
			} else {
				temps = "VARIABLEWIDTH";
			}
			columns[col] += ("|" + temps);

			switch (column.getDataType()) {
			case 1:
				columns[col] += ("|TEXT");
				break;
			case 2:
				columns[col] += ("|TEXT_U");
				break;
			case 3:
				columns[col] += ("|VOLUME");
				break;
			case 4:
				columns[col] += ("|PRICE");
				break;
			case 5:
				columns[col] += ("|SIDE");
				break;
			case 6:
				columns[col] += ("|CONDITION");
				break;
			case 7:
				columns[col] += ("|DATE");
				break;
			case 8:
				columns[col] += ("|NVDR");
				break;
			case 9:
				columns[col] += ("|ORDERTYPE");
				break;
			case 10:
				columns[col] += ("|SUBBRK");
				break;
			case 11:
				columns[col] += ("|PASSWD");
				break;
			}
		}
		return columns;
	}

	/**
	 * Returns the optimal component location for a current cell location.
	 * 
	 * @param comp
	 *            the component
	 */
	private Point getCompXY(int row, int col, ScsGComponent comp) {
		Cell cell = getCell(row, col);
		// Position stored by the last paintRow, so placement follows what was last painted.
		Point newpt = cell.getXYPoint();
		int x = newpt.x;
		int y = newpt.y;

		// Overlay components sit inside the cell, sized to the column width and rowheight - 2.
		if (comp.isOverlayComponent()) {
			// Region within the cell
			newpt.x += columngap / 2;
			newpt.y = newpt.y + (rowgap / 2) + 2;
			if (comp.getBounds().width != getColumn(col).getWidth() || comp.getBounds().height != (rowheight - 2)) {
				comp.setSize(getColumn(col).getWidth(), rowheight - 2);
			}
			return newpt;
		}

		// Check bottom right
		int colw = getColumn(col).getWidth();
		int compw = comp.getBounds().width;
		int comph = comp.getBounds().height;

		// Other components are tried around the cell in a fixed order: below right, below left,
		// above right, above left, then beside the cell and at the body edges. The first spot
		// checkXY accepts is used.
		newpt.x = (x + colw + columngap) - compw - 1;
		newpt.y = y + rowheight + rowgap + 1;

		if (checkXY(newpt.x, newpt.y, compw, comph)) {
			return newpt;
		}
		// Check bottom left
		newpt.x = x + 1;
		newpt.y = y + rowheight + rowgap + 1;

		if (checkXY(newpt.x, newpt.y, compw, comph)) {
			return newpt;
		}

		// Check top right
		newpt.x = (x + colw + columngap) - compw - 1;
		newpt.y = y - comph - 1;
		if (checkXY(newpt.x, newpt.y, compw, comph)) {
			return newpt;
		}

		// Check top left
		newpt.x = x + 1;
		newpt.y = y - comph - 1;
		if (checkXY(newpt.x, newpt.y, compw, comph)) {
			return newpt;
		}
		// Check top extreme left
		newpt.x = x - compw - 1;
		newpt.y = y - 1;
		if (checkXY(newpt.x, newpt.y, compw, comph)) {
			return newpt;
		}
		// Check bottom extreme left
		newpt.x = x - compw - 1;
		newpt.y = y - comph + rowheight + rowgap - 1;
		if (checkXY(newpt.x, newpt.y, compw, comph)) {
			return newpt;
		}
		// Check top extreme right

		newpt.x = x + colw + columngap + 1;
		newpt.y = y + 1;
		if (checkXY(newpt.x, newpt.y, compw, comph)) {
			return newpt;
		}
		// Check bottom extreme right
		newpt.x = x + colw + columngap + 1;
		newpt.y = y - comph + rowheight + rowgap - 1;
		if (checkXY(newpt.x, newpt.y, compw, comph)) {
			return newpt;
		}
		// Check Extreme Upper Left
		newpt.x = x - compw - 1;
		newpt.y = getEffectSize() + getHeaderHeight() + 1;
		if (checkXY(newpt.x, newpt.y, compw, comph)) {
			return newpt;
		}
		// Check Extreme Upper Right
		newpt.x = x + colw + columngap + 1;
		newpt.y = getEffectSize() + getHeaderHeight() + 1;
		if (checkXY(newpt.x, newpt.y, compw, comph)) {
			return newpt;
		}
		// Check Extreme Lower Left
		newpt.x = getEffectSize() + 1;
		newpt.y = y + rowheight + rowgap + 1;
		if (checkXY(newpt.x, newpt.y, compw, comph)) {
			return newpt;
		}

		// worst case, top left of the grid body
		newpt.x = getEffectSize() + 1;
		// If no spot fits, the component goes to the top left of the body even if it covers the
		// cell.
		newpt.y = getEffectSize() + getHeaderHeight() + 1;

		return newpt;
	}

	public boolean getCustomizeGrid() {
		return customizeGrid;
	}

	/**
	 * Returns first displayed row.
	 */
	public int getDisplayFirstRow() {
		return displayfrom;
	}

	/**
	 * Returns last displayed row.
	 */
	public int getDisplayLastRow() {
		// Example: display from row 10, 5 rows and 12 entries: 14 is cut back to 11. With no
		// entries the result is -1, which mousePressed treats as an empty grid.
		int row = (displayfrom + numberofrows) - 1;
		if (row >= numberofentries) {
			row = numberofentries - 1;
		}
		return row;
	}

	/**
	 * Function to get the effect size (edge needed for the raised and insect effect).
	 */
	int getEffectSize() {
		// Border width by effect: NONE 0, NORMAL 1, any other effect 2. Layout math subtracts it
		// on both sides.
		switch (effect) {
		case NONE:
			return 0;
		case NORMAL:
			return 1;
		default:
			return 2;
		}
	}

	/**
	 * Finds the first display column (not the first visible column).
	 */
	private int getFirstDisplayColumn() {
		for (int col = 0; col < cols.size(); col++) {
			if (getColumn(col).isColShowing() && !getColumn(col).getFreeze()) {
				return col;
			}
		}
		return -1;
	}

	/**
	 * Returns the first visible column.
	 */
	private int getFirstVisibleColumn() {
		for (int col = 0; col < cols.size(); col++) {
			if (getColumn(col).getVisible()) {
				return col;
			}
		}
		return -1;
	}

	/**
	 * Returns the cell text of the current cell selected.
	 * 
	 * @return sting of the grid cell
	 */
	public String getGridCell() {
		Point scell = getSelectedCell();
		return getGridCell(scell.x, scell.y);
	}

	/**
	 * Returns the cell text of the specified cell.
	 * 
	 * @param row
	 *            the row
	 * @param col
	 *            the column
	 * @return sting of the grid cell
	 */
	public String getGridCell(int row, int col) {
		Cell cell = getCell(row, col);
		if (cell == null) {
			return null;
		} else {
			return cell.getCellText();
		}
	}

	/**
	 * Returns the contents of the grid in a 2D string array.
	 * 
	 * @param includeHeader
	 *            true to include header and beware that setShowHeader has to be true to show the headers
	 * @return 2D string array
	 */
	public String[][] getGridString(boolean includeHeader) {
		String[][] strGrid = (String[][]) null;
		int idx;
		// Include the headers if true is input
		if (includeHeader && showheader) {
			// The header row needs showheader as well. Rows come from getNumberOfRows, the count
			// shown at once. Missing cells and null text become "".
			int maxrow = this.getNumberOfRows() + 1;
			strGrid = new String[maxrow][this.getNumberOfColumns()];
			for (int i = 0; i < this.getNumberOfColumns(); i++) {
				Column col = this.getColumn(i);
				strGrid[0][i] = col.getHeading().trim();
			}
			idx = 1;
		} else {
			int maxrow = this.getNumberOfRows();
			strGrid = new String[maxrow][this.getNumberOfColumns()];
			idx = 0;
		}

		// Fill in the cell texts
		for (int i = 0; i < this.getNumberOfRows(); i++) {
			for (int j = 0; j < this.getNumberOfColumns(); j++) {
				Cell cell = this.getCell(i, j);
				if (cell != null && cell.getCellText() != null) {
					strGrid[idx][j] = cell.getCellText();
				} else {
					strGrid[idx][j] = "";
				}
			}
			idx++;
		}
		return strGrid;
	}

	/**
	 * Returns the grid text color setting.
	 * 
	 * @see #setGridTextColor
	 */
	public Color getGridTextColor() {
		return gridtextcolor;
	}

	/**
	 * Returns the grid text font setting.
	 * 
	 * @see #setGridTextFont
	 */
	public Font getGridTextFont() {
		return fplain;
	}

	public int getHeaderArcHeight() {
		return hdArcHeight;
	}

	public int getHeaderArcWidth() {
		return hdArcWidth;
	}

	/**
	 * Returns the header background color setting.
	 * 
	 * @see #setHeaderBackground
	 */
	public Color getHeaderBackground() {
		return hdrbackground;
	}

	/**
	 * Returns the header text color setting.
	 * 
	 * @see #setHeaderColor
	 */
	public Color getHeaderColor() {
		return hdrtext;
	}

	public boolean getHeaderColumnEffect() {
		return hdColumnEffect;
	}

	/**
	 * Returns the header border effect.
	 * 
	 * @see #setHeaderEffect
	 */
	public int getHeaderEffect() {
		return hdreffect;
	}

	/**
	 * Returns the header font setting.
	 * 
	 * @see #setHeaderFont
	 */
	public Font getHeaderFont() {
		return fheader;
	}

	/**
	 * Returns the header height setting.
	 * 
	 * @see #setHeaderHeight
	 */
	public int getHeaderHeight() {
		if (getShowHeader()) {
			return hdrheight;
		}
		return 0;
	}

	/**
	 * Returns the header vertical align.
	 * 
	 * @see #setHeaderVerticalAlign
	 */
	public int getHeaderVerticalAlign() {
		return hdrvalign;
	}

	/**
	 * Returns height adjustment option.
	 * 
	 * @see #setHeightAdjustment
	 */
	public int getHeightAdjustment() {
		return heightadjustment;
	}

	/**
	 * Returns horizontal bar option.
	 * 
	 * @see #setHorizontalBar
	 */
	public int getHorizontalBar() {
		return horizontalbar;
	}

	/**
	 * Returns the horizontal line.
	 * 
	 * @see #setHorizontalLines
	 */
	public boolean getHorizontalLines() {
		return hlines;
	}

	/**
	 * Get the last column that is full.
	 */
	private int getLastFullColumn(int column) {
		int lastcol = -1;
		// Stops before 'column'. Returns -1 when no showing, non-partial column lies before it.
		for (int col = 0; col < cols.size() && col != column; col++) {
			if (getColumn(col).isColShowing() && !getColumn(col).getPartial()) {
				lastcol = col;
			}
		}
		return lastcol;
	}

	/**
	 * Get the last column that is showing, not just the last column.
	 */
	private int getLastShowingColumn(int column) {
		int lastcol = -1;
		for (int col = 0; col < cols.size() && col != column; col++) {
			if (getColumn(col).isColShowing()) {
				lastcol = col;
			}
		}
		return lastcol;
	}

	/**
	 * Returns the last visible column.
	 */
	private int getLastVisibleColumn() {
		int lv = -1;
		for (int col = 0; col < cols.size(); col++) {
			if (getColumn(col).getVisible()) {
				lv = col;
			}
		}
		return lv;
	}

	/**
	 * Returns the line color setting.
	 * 
	 * @see #setLineColor
	 */
	public Color getLineColor() {
		return linecolor;
	}

	/**
	 * Returns the minimum column width.
	 */
	private int getMinimumColWidth() {
		return mincolwidth;
	}

	/**
	 * Returns mouse move option.
	 * 
	 * @see #setMouseMove
	 */
	public boolean getMouseMove() {
		return mousemove;
	}

	private Cell getNewCell(int row, int col) {
		int cellnumber = cellIndex(row, col);
		// Writing past the last entry extends the row count, updates the scrollbar and reports the
		// new total to row listeners.
		if ((row + 1) > numberofentries) {
			numberofentries = row + 1;
			updateScrollbarMaximum();
			totalRows(numberofentries);
		}
		Cell cell;
		synchronized (cells) {
			int currSize = cells.size();
			int newSize = cellnumber + 1;
			if (currSize < newSize) {
				// setSize fills the new slots with null, and getCell reports those slots as
				// missing cells.
				cells.setSize(newSize);
			}
			// create new cell
			if (cells.elementAt(cellnumber) == null) {
				cell = new Cell();
				cells.setElementAt(cell, cellnumber);
			} else {
				cell = (Cell) cells.elementAt(cellnumber);
			}
		}
		return cell;
	}

	/**
	 * Returns the total number of columns.
	 */
	public int getNumberOfColumns() {
		return cols.size();
	}

	/**
	 * Returns the total number of rows inserted
	 */
	public int getNumberOfEntries() {
		return numberofentries;
	}

	/**
	 * Returns the total number of rows displayed.
	 */
	public int getNumberOfRows() {
		return numberofrows;
	}

	/**
	 * Returns the current popup menu for this grid.
	 */
	public PopupGridMenu getPopupMenu() {
		// Created once and added as a child, so later calls reuse it.
		if (popupMenu == null) {
			popupMenu = new PopupGridMenu();
			this.add(getPopupMenu());
			getPopupMenu().setGrid(this);
		}
		return popupMenu;
	}

	/**
	 * Gets the Openning to notepad option.
	 * 
	 * @return open to notepad option
	 */
	public boolean getOpenToNotepad() {
		return openToNotepad;
	}

	/**
	 * Gets the real location of the grid
	 * 
	 * @return location of the grid
	 */
	public Point getRealLocation() {
		return new Point(pRealX, pRealY);
	}

	/**
	 * Gets the real size of the grid
	 * 
	 * @return size of the grid
	 */
	public Dimension getRealSize() {
		return new Dimension(pRealW, pRealH);
	}

	/**
	 * Returns the repaint suspension count; 0 means repainting is on.
	 */
	public int getRepaint() {
		return repaint;
	}

	/**
	 * Returns a row information object from a specific position.
	 * 
	 * @param rown
	 *            the row to return
	 */
	public Row getRow(int rown) {
		Row row = getRowIfExist(rown);
		// Never null: when no Row is stored for the number, a new one is built.
		if (row == null) {
			return new Row(rown, this);
		} else {
			return row;
		}
	}

	/**
	 * Returns the row at focus.
	 */
	public int getRowFocus() {
		return newrowclicked;
	}

	/**
	 * Returns the row gap setting.
	 */
	public int getRowGap() {
		return rowgap;
	}

	/**
	 * Returns the row height.
	 * 
	 * @return height
	 */
	public int getRowHeight() {
		return rowheight;
	}

	/**
	 * Returns a row or null if none.
	 * 
	 * @param rown
	 *            the row to return
	 */
	public Row getRowIfExist(int rown) {
		if (rown > getTotalRows()) {
			return null;
		}
		Enumeration e = rows.elements();
		while (e.hasMoreElements()) {
			Row row = (Row) e.nextElement();
			if (row.getRowNumber() == rown) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Returns the row selection background color setting.
	 * 
	 * @see #setRowSelectBackgroundColor
	 */
	public Color getRowSelectBackgroundColor() {
		return rowselectbackcolor;
	}

	/**
	 * Returns whether the row selection border is enabled.
	 * 
	 * @see #setRowSelectBorder
	 */
	public boolean getRowSelectBorder() {
		return selectenabled;
	}

	/**
	 * Returns the row selection border color setting.
	 * 
	 * @see #setRowSelectBorderColor
	 */
	public Color getRowSelectBorderColor() {
		return selectborder;
	}

	/**
	 * Returns the row selection color.
	 * 
	 * @see #setRowSelectColor
	 */
	public Color getRowSelectColor() {
		return selectcolor;
	}

	/**
	 * Returns the row selection font.
	 * 
	 * @see #setRowSelectFont
	 */
	public Font getRowSelectFont() {
		return fbold;
	}

	/**
	 * Returns row selection type.
	 */
	public int getRowSelectType() {
		return rowselecttype;
	}

	/**
	 * Returns the scroll bar width.
	 */
	public int getScrollbarWidth() {
		return scrollwidth;
	}

	/**
	 * Returns the cell at focus.
	 */
	public Point getSelectedCell() {
		Point pt = new Point(0, 0);
		pt.x = calRow(newcellclicked);
		pt.y = calCol(newcellclicked);
		return pt;
	}

	/**
	 * Gets the Selected Row in Row Select Mode
	 * 
	 * @return the row number of the selected row in Row Select Mode
	 */
	public int getSelectedRow() {
		return selectedRow;
	}

	/**
	 * Returns the list of selected rows
	 * 
	 * @return an empty array if non exists
	 */
	public int[] getSelectedRows() {
		int size = selectedrows.size();
		int rows[] = new int[size];
		int count = 0;
		Enumeration e = selectedrows.elements();
		while (e.hasMoreElements()) {
			rows[count++] = ((Row) e.nextElement()).getRowNumber();
		}
		return rows;
	}

	/**
	 * Returns the header showing status.
	 * 
	 * @see #setShowHeader
	 */
	public boolean getShowHeader() {
		return showheader;
	}

	/**
	 * Returns the total number of rows.
	 */
	public int getTotalRows() {
		return numberofentries;
	}

	/**
	 * Gets a cell and checks if its valid for highlighting.
	 * 
	 * @param from
	 *            from this index number
	 * @param to
	 *            to plus this number of indexes
	 */
	private int getValidCell(int from, int to) {
		// Steps from 'from' in units of 'to' cells and returns the first cell that is editable and
		// whose row may take focus. It returns 'from' when nothing qualifies. A step of -1 or 1 is
		// a left or right move that must stay in its row; larger steps are whole rows.
		for (int x = (from + to); x >= 0; x += to) {
			// Check if the cell on the left wrapped to the previous row
			if (to == -1 && calCol(x) == cols.size() - 1) {
				return from;
			}
			if (to == 1 && calRow(from) != calRow(x)) {
				return from;
			}
			Cell cell = getCell(x);
			if (cell == null) {
				// A missing cell below the last stored row is refused. A missing cell inside the
				// stored rows is filled through setGridCell with null and accepted without the
				// edit checks.
				if (calRow(x) > calRow(cells.size() - 1)) {
					return from; // trying to set to far down
				}
				setGridCell(calRow(x), calCol(x), null);
				return x;
			}
			if (cell.getAllowEdit() && allowRowFocus(calRow(x))) {
				return x;
			}
		}
		return from; // still in previus cell
	}

	/**
	 * Returns vertical gird lines option.
	 * 
	 * @see #setVerticalLines
	 */
	public boolean getVerticalLines() {
		return vlines;
	}

	/**
	 * Returns scrolling option.
	 * 
	 * @see #setVerticalScrollbar
	 */
	public boolean getVerticalScrollbar() {
		return scrollbar;
	}

	/**
	 * Returns width adjustment.
	 * 
	 * @see #setWidthAdjustment
	 */
	public int getWidthAdjustment() {
		return widthadjustment;
	}

	/**
	 * Returns the auto width resize status.
	 * 
	 * @see #setWidthAutoResize
	 */
	public boolean getWidthAutoResize() {
		if (getWidthAdjustment() == ADJUSTGRIDWIDTH) {
			return true;
		}
		return false;
	}

	/**
	 * The function to handle exception from the Grid Component.
	 * 
	 * @param exception
	 *            the given exception to be handle
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Called when image changes during processing.
	 * 
	 * @param img
	 *            image object
	 * @param infoflags
	 *            image info
	 * @param x
	 *            top x position
	 * @param y
	 *            top y position
	 * @param width
	 *            width of image
	 * @param height
	 *            height of image
	 */
	public boolean imageUpdate(java.awt.Image img, int infoflags, int x, int y, int width, int height) {
		if ((infoflags == ALLBITS) | (infoflags == ERROR) | (infoflags == ABORT)) {
			repaint();
		}
		return true;
	}

	/**
	 * initializes the font settings for grid.
	 */
	public void initFont() {
		try {
			fplain = IFisScreenParameter.getSelf().getFont();
			fheader = IFisScreenParameter.getSelf().getFont(Font.BOLD, 12);
			fbold = IFisScreenParameter.getSelf().getFont();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method for initializing the grid and laying out the components on the grid.
	 */
	public void initGrid() {
		// Display values
		numberofentries = 0;
		// Drops all cells and focus. Columns and their settings are kept.
		cells = new Vector();
		sb.setValues(0, 1, 0, 0);
		hsb.setValues(0, 1, 0, 0);
		displayfrom = 0;
		oldrowclicked = -1;
		newrowclicked = -1;
		oldcellclicked = -1;
		newcellclicked = -1;
		compcell = -1;
		prevcomp = null;
		prevcompxy.setLocation(-1, -1);
	}

	/**
	 * Initializes the grid.
	 */
	private void initialize() {
		try {
			setName("ScsGrid");
			setLayout(null);
			setSize(426, 240);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Inserts a row before a specific entry.
	 * 
	 * @param row
	 *            the position to insert to
	 */
	public void insertGridRow(int row) {
		int frm = row * cols.size();
		// Insert new column
		if (frm > cells.size() || row < 0) {
			return;
		}
		Cell cell;
		synchronized (cells) {
			for (int x = 0; x < cols.size(); x++) {
				// Guard, if reached outer bound already, then no more to insert
				if (frm >= cells.size()) {
					break;
				}
				cell = new Cell();
				// Every insertion goes to the same index and pushes the previous new cell right,
				// so cols.size() blank cells end up starting at frm.
				cells.insertElementAt(cell, frm);
			}
		}

		numberofentries++;
		updateScrollbarMaximum();
		totalRows(numberofentries);
		// Focus on or below the inserted row moves down one row with its data.
		if (oldrowclicked >= row) {
			oldrowclicked++;
			if (oldcellclicked != -1) {
				oldcellclicked += cols.size();
			}
		}
		if (newrowclicked >= row) {
			newrowclicked++;
			if (newcellclicked != -1) {
				newcellclicked += cols.size();
			}
		}
		refresh();
	}

	/**
	 * Inserts a row before a specific entry.
	 * 
	 * @param rown
	 *            the position to insert to
	 * @param row
	 *            copy row information from
	 */
	public void insertGridRow(int rown, Row row) {
		int frm = rown * cols.size();
		// Insert new column
		if (frm > cells.size() || rown < 0) {
			return;
		}

		if (row == null) {
			insertGridRow(rown);
		} else {
			Cell ncell;
			synchronized (cells) {
				Vector c = row.getObjectCells(); // Get object cells
				for (int x = 0; x < cols.size(); x++) {
					// Copies one cell per column from the given row. Its object cells must hold at
					// least cols.size() entries, or elementAt throws.
					ncell = new Cell((Cell) c.elementAt(x));
					cells.insertElementAt(ncell, frm + x);
				}
			}

			numberofentries++;
			updateScrollbarMaximum();
			totalRows(numberofentries);
			refresh();
		}
	}

	public boolean isAllowGridMove() {
		return allowGridMove;
	}

	private boolean isBlankRow(int r) {
		if (r < 0) {
			return true;
		}
		for (int i = 0; i < this.getNumberOfColumns(); i++) {
			if (this.getGridCell(r, i) != null && !this.getGridCell(r, i).equals("")) {
				return false;
			}
		}
		return true;
	}

	public boolean isDisableMouse() {
		return disableMouse;
	}

	public boolean isForceChangeFont() {
		return aForceChangeFont;
	}

	public boolean isGridTextFontAutoResize() {
		return GridTextFontAutoResize;
	}

	public boolean isHdColumnEffect() {
		return hdColumnEffect;
	}

	public boolean isHeaderButtonEffect() {
		if (getHeaderEffect() == RAISED && columnlisteners.size() > 0) {
			return true;
		}
		return false;
	}

	public boolean isKeyMove() {
		return keyMove;
	}

	public boolean isRowDisplayed(int row) {
		if (row == -1 || row > getDisplayLastRow()) {
			return false;
		}
		return row >= getDisplayFirstRow() && row <= getDisplayLastRow();
	}

	/**
	 * Checks if the row is selected.
	 * 
	 * @param rown
	 *            the row to check
	 * @return true if the row is selected
	 */
	public boolean isRowSelected(int rown) {
		int srows[] = getSelectedRows();
		for (int x = 0; x < srows.length; x++) {
			if (srows[x] == rown) {
				return true;
			}
		}
		return false;
	}

	public boolean isScrollbarShowing() {
		return scrollbar;
	}

	public boolean isSelectedBlankRow() {
		return selectedBlankRow;
	}

	public boolean isShowGraph() {
		return showGraph;
	}

	/**
	 * Moves the cell up and down.
	 * 
	 * @param evt
	 *            the key event
	 */
	private void keyCell(KeyEvent evt) {
		int movecell;

		int validcell = newcellclicked;
		int key = evt.getKeyCode();
		if (key == KeyEvent.VK_LEFT || (key == KeyEvent.VK_TAB && evt.isShiftDown())) {
			validcell = getValidCell(newcellclicked, -1);
			showColumn(calCol(validcell), false);
			evt.consume();
		} else if (key == KeyEvent.VK_RIGHT || key == KeyEvent.VK_TAB) {
			validcell = getValidCell(newcellclicked, 1);
			showColumn(calCol(validcell), false);
			evt.consume();
		} else if (key == KeyEvent.VK_DOWN) {
			if (!selectenabled && getColumn(calCol(validcell)).getEditComponent() == null) {
				// Without the row-select border and without an edit component, Down jumps past the
				// last displayed row. Example: 3 columns, rows 10 to 14 shown, focus on row 12:
				// diffrow is 3, the step is 9 cells and the target is row 15.
				int diffrow = getDisplayLastRow() - calRow(validcell) + 1;
				movecell = cols.size() * diffrow;
			} else {
				movecell = cols.size();
			}
			validcell = getValidCell(newcellclicked, movecell);
		} else if (key == KeyEvent.VK_UP) {
			if (!selectenabled && getColumn(calCol(validcell)).getEditComponent() == null) {
				// The same jump upward, to the row above the display. Example: display from row
				// 10, focus on row 12: diffrow is 3 and the target is row 9.
				int diffrow = calRow(validcell) - displayfrom + 1;
				movecell = -cols.size() * diffrow;
			} else {
				movecell = -cols.size();
			}
			validcell = getValidCell(newcellclicked, movecell);
		}

		// Check for new cell
		if (validcell == newcellclicked) {
			return;
		}

		int moverow = calRow(validcell);

		// Check for the first mover in a selection
		if (kpressed == null) {
			// The first key move records the focus row as a fixed anchor. Later moves only update
			// the target, so a Shift selection grows from the anchor.
			kpressed = new KeyPressed(getRowFocus(), moverow);
		} else {
			kpressed.trow = moverow;
		}

		// Store the properties
		kpressed.event = evt;

		// Key and mouse selection state exclude each other. updateSelectedRows checks mpressed
		// first.
		mpressed = null; // clear
		// Check for row change
		if (moverow != getRowFocus()) {
			// Scrolls only as far as needed: the target becomes the top row when it is above the
			// display, or the bottom row when it is below.
			if (moverow < displayfrom) {
				moveDisplay(moverow, false, true);
			} else if (moverow > getDisplayLastRow()) {
				moveDisplay(moverow - numberofrows + 1, false, true);
			}
			changeRow(moverow, true);
			// Plain moves, and every move in single-select mode, replace the selection. Shift in
			// multiple-select mode keeps it.
			if (!evt.isShiftDown() || getRowSelectType() == ROW_SELECT_SINGLE) {
				deselectAllRows();
			}
			getRow(moverow).setSelected(true);
		}

		// Move cells and update rows
		moveCell(newcellclicked, validcell);
		updateSelectedRows();
	}

	/**
	 * Called when key pressed.
	 * 
	 * @param e
	 *            the key event
	 */
	public void keyPressed(KeyEvent e) {
		if (!isKeyMove()) {
			return;
		}

		setRepaint(false); // turn off repainting
		// Cell focus takes precedence over row focus. With neither, keys do nothing.
		if (newcellclicked != -1) {
			keyCell(e);
		} else if (newrowclicked != -1) {
			keyRow(e);
		}
		setRepaint(true); // turn repainting on
	}

	/**
	 * Called when key released.
	 * 
	 * @param e
	 *            the key event
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Moves the row up and down.
	 * 
	 * @param evt
	 *            the key event
	 */
	private void keyRow(KeyEvent evt) {
		int newrow = getRowFocus();
		int moverow;
		if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
			moverow = 1;
		} else if (evt.getKeyCode() == KeyEvent.VK_UP) {
			moverow = -1;
		} else {
			return;
		}

		// Handle mover validation
		for (int x = newrow + moverow; x >= 0 && x < numberofentries; x += moverow) {
			if (allowRowFocus(x)) {
				newrow = x;
				break;
			}
		}

		// Check for the first mover in a selection
		if (kpressed == null) {
			kpressed = new KeyPressed(getRowFocus(), newrow);
		} else {
			kpressed.trow = newrow;
		}
		// Store the properties
		kpressed.event = evt;
		mpressed = null; // clear
		if (selectenabled) {

			if (newrow != getRowFocus()) {
				if (newrow < displayfrom) {
					moveDisplay(newrow, false, true);
				} else if (newrow > getDisplayLastRow()) {
					moveDisplay(newrow - numberofrows + 1, false, true);
				}
				changeRow(newrow, true);
			}

		} else {
			// Without the row-select border the keys scroll the display by one row and focus
			// follows the top row. Scrolling down stops once the last entry sits on the bottom
			// row.
			newrow = displayfrom + moverow;
			// New row is befor the first
			if (moverow < 0 && newrow >= 0) {
				moveDisplay(newrow, false, true);
			} else if (moverow > 0 && newrow + numberofrows <= numberofentries) {
				moveDisplay(newrow, false, true);
			} else {
				newrow = displayfrom; // cancel
			}
			changeRow(newrow, true);
		}

		updateSelectedRows();
	}

	/**
	 * Called when key typed.
	 * 
	 * @param e
	 *            the key event
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Called when mouse clicked.
	 * 
	 * @param e
	 *            the mouse event
	 */
	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * Called when the mouse dragges (moved during pressed).
	 * 
	 * @param e
	 *            the mouse event
	 */
	public void mouseDragged(MouseEvent e) {
		try {
			PointerLocation pls = new PointerLocation(this, e);
			if (!isSelectedBlankRow()) {
				if (pls.getRow() >= 0 && isBlankRow(pls.getRow())) {
					return;
				}
			}

			if (mpressed == null) {
				// Move the grid when dragged with the left button
				if (isAllowGridMove() && (e.getModifiers() & MouseEvent.BUTTON1_MASK) > 0) {
					// pMouseX below zero means no grid move is in progress, since mouseReleased
					// sets -1. The first drag event only records the start point.
					if (pMouseX < 0) {
						pMouseX = e.getX();
						pMouseY = e.getY();
						return;
					}
					if (pMouseX != e.getX()) {
						int delta = e.getX() - pMouseX;
						MoveXBy(delta);
					}
				}
				return;
			}
			mpressed.mmotion = mpressed.MOUSE_MOTION_DRAG;
			mpressed.event = e;

			// Check if column resize is allowed and pressed in the resize area
			if (getColumnAllowResize() && mpressed.pl.isColumnResizeArea() && mpressed.column != -1) {

				// Need to know the difference b/n grid and
				// initial pressed area
				PointerLocation pl = new PointerLocation(this, e);

				// Get difference in width
				int columnwidth = mpressed.columnwidth - (mpressed.pl.getPoint().x - pl.getPoint().x);

				// Keep the width within bounds
				if (columnwidth < getMinimumColWidth()) {
					columnwidth = getMinimumColWidth();
				} else if (columnwidth > mpressed.maxwidth) {
					columnwidth = mpressed.maxwidth;
				}

				// The width follows the pointer from the press: start width minus the distance
				// moved left. Example: width 80, pressed at x 200 and dragged to x 230, gives 110
				// before the bounds check.
				getColumn(mpressed.column).setWidth(columnwidth);
			} else if (isAllowGridMove() && (e.getModifiers() & MouseEvent.BUTTON1_MASK) > 0) {
				if (pMouseX < 0) {
					pMouseX = e.getX();
					pMouseY = e.getY();
				} else {
					if (pMouseX != e.getX()) {
						int delta = e.getX() - pMouseX;
						MoveXBy(delta);
					}
				}
			} else if (isHeaderButtonEffect() && mousedown != -1) {
				PointerLocation pl = new PointerLocation(this, e);
				// The pressed header look is dropped once the pointer leaves the pressed column or
				// its click area.
				if (pl.getColumn() != mousedown || (getColumnAllowResize() && !pl.isColumnClickArea()) || (!getColumnAllowResize() && !pl.isColumnClickArea() && !pl.isColumnResizeArea())) {
					mousedown = -1;
					refresh();
				}
			} else if (mpressed.pl.isRowClickArea()) {
				updateSelectedRows();
			} else {
				int width = pls.getPoint().x - getColPositionX(mpressed.column);

				if (width < 0 || width > mpressed.columnwidth) {
				}

			}
		} catch (Exception ex) {
			IFisSystem.println("ScsGrid Exception : mouseDragged");
			IFisSystem.println(ex);
		}
	}

	/**
	 * Called when the mouse enters the grid area.
	 * 
	 * @param e
	 *            the mouse event
	 */
	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * Called when the mouse exits the grid area.
	 * 
	 * @param e
	 *            the mouse event
	 */
	public void mouseExited(MouseEvent e) {
	}

	/**
	 * Called when the mouse moves WITHOUT anything pressed. Does nothing unless column resize or mouse move is enabled.
	 * 
	 * @param e
	 *            the mouse event
	 */
	public void mouseMoved(MouseEvent e) {
		if (!getColumnAllowResize() && !getMouseMove()) { // Check if show mouse move is set
			return;
		}
		PointerLocation pl = new PointerLocation(this, e);
		if (!isSelectedBlankRow()) {
			if (pl.getRow() >= 0 && isBlankRow(pl.getRow())) {
				return;
			}
		}
		// The resize cursor is offered only for non-partial columns.
		int column = pl.getColumnGap() == 201 ? getLastFullColumn(pl.getColumn()) : pl.getColumn();
		if (column > -1 && getColumn(column).getPartial()) {
			column = -1;
		}
		if (getColumnAllowResize()) {
			if (pl.isColumnResizeArea()) {
				if (column != -1) {
					setCursor(width_cursor);
				}
			} else {
				setCursor(default_cursor);
			}
		}

		if (!allowcellselect && getMouseMove() == true) {

			int x = e.getX();
			int y = e.getY();
			// Row under the pointer is (y - effect - header) / (rowheight + rowgap) + displayfrom.
			// Example: effect 2, header 20, rows of 20, gap 0, y 65, display from row 10: 43 / 20
			// = 2, so row 12.
			int calculaterow = -1;

			// Check dimensions of mouse again
			if (y < getEffectSize() + getHeaderHeight() || y > getBounds().height - getEffectSize() || x <= getEffectSize() || x > getBounds().width - getEffectSize() - (scrollbar ? scrollwidth : 0)) {
				return;
			}
			// Get row
			calculaterow = ((y - getEffectSize() - getHeaderHeight()) / (rowheight + rowgap)) + displayfrom;

			// Make sure within bounds
			if (calculaterow != getRowFocus() && calculaterow >= displayfrom && calculaterow != -1 && calculaterow <= getDisplayLastRow() && allowRowFocus(calculaterow)) {
				if (newcellclicked >= 0) {
					moveCell(newcellclicked, -1);
				}
				// Hover moves focus without notifying row listeners, and clears cell focus first.
				changeRow(calculaterow, false);
				refresh();
			}
		}
	}

	/**
	 * Called when the mouse is pressed.
	 * 
	 * @param e
	 *            the mouse event
	 */
	public void mousePressed(MouseEvent e) {

		if (isDisableMouse()) {
			return;
		}

		// Remember the start position for moving the grid
		if (isAllowGridMove() && (e.getModifiers() & MouseEvent.BUTTON1_MASK) > 0) {
			// Start point and grid location for a left-button grid move.
			pMouseX = e.getX();
			pMouseY = e.getY();
			pPosX = getLocation().x;
			pPosY = getLocation().y;
		}

		// Exact comparison, so a right press with a modifier key held shows no popup.
		if (e.getModifiers() == MouseEvent.BUTTON3_MASK) {
			if (showheader && e.getY() < getHeaderHeight()) {
				try {
					if (getCustomizeGrid()) {
						getPopupMenu().setColumnSelectTable(getColumnSelectTable());
					}
					getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
				} catch (Exception ev) {
					IFisSystem.println("PopupMenu Exception");
				}
			}
		}
		// A disabled grid still takes header presses.
		if (!enable && e.getY() > getHeaderHeight()) {
			e.consume();
			return;
		}

		if (getDisplayLastRow() == -1) {
			// No actual rows of data
			return;
		}

		// Check for the first mover in a selection

		if (mpressed == null && getRowFocus() != -1) {
			// With no earlier press, a Shift press anchors on the focused row. Without Shift the
			// anchor is replaced below by the pressed position.
			PointerLocation pls = new PointerLocation(this, getRowFocus(), -1, -1);
			mpressed = new MousePressed(pls);
		}

		if (((e.isShiftDown() && mpressed == null) || !e.isShiftDown())) {
			PointerLocation pls = new PointerLocation(this, e);
			mpressed = new MousePressed(pls);
		}

		kpressed = null; // Clear key
		// Store the properties
		mpressed.event = e;
		mpressed.mmotion = mpressed.MOUSE_MOTION_PRESSED;

		if (!isSelectedBlankRow()) {
			if (mpressed.pl.getRow() >= 0 && isBlankRow(mpressed.pl.getRow())) {
				return;
			}
		}

		requestFocus();
		setRepaint(false);

		try {
			// Check for normal press, which should always be
			if (mpressed.column != -1) {
				// Has to be in the area of the column click
				if (mpressed.pl.isColumnResizeArea() && getColumnAllowResize()) {
					if (getColumnAllowResize()) {
						// Update preferred width so that it can be resized
						for (int x = 0; x < getNumberOfColumns(); x++) {
							Column c1 = getColumn(x);
							if (c1.isColShowing()) {
								// Preferred widths are set to the current widths before resizing,
								// so updateColumnWidths distributes from what is on screen.
								c1.setPreferredWidth(c1.getWidth());
							}
						}
					}
				} else if (mpressed.pl.isColumnClickArea() || mpressed.pl.isColumnResizeArea()) {
					if (isHeaderButtonEffect()) {
						mousedown = mpressed.pl.getColumn();
					}

					// Notify selection to column listeners
					ColumnEvent ce = new ColumnEvent(this, mpressed.pl.getColumn());
					for (int i = 0; i < columnlisteners.size(); i++) {

						ColumnListener el = (ColumnListener) columnlisteners.elementAt(i);
						el.columnSelected(ce);

					}
				} else if (mpressed.pl.isRowClickArea()) {

					// Check if a change in current row
					if ((mpressed.pl.getRow() != getRowFocus() || mousemove) && (mpressed.pl.getRow() >= getDisplayFirstRow() && mpressed.pl.getRow() != -1) && mpressed.pl.getRow() <= getDisplayLastRow() && allowRowFocus(mpressed.pl.getRow())) {
						// Focus changes only for a different row, or always with mouse move on,
						// and only for a displayed row the listener allows.
						changeRow(mpressed.pl.getRow(), true);
					}
					if (mpressed.pl.getRow() >= getDisplayFirstRow() && mpressed.pl.getRow() <= getDisplayLastRow() && allowRowFocus(mpressed.pl.getRow())) {
						// No refresh here; the setRepaint(true) below paints.
						setSelectedCell(mpressed.pl.getRow(), mpressed.pl.getColumn(), false); // NO REFRESH
					}
				}
			}
			updateSelectedRows();
		} catch (Exception ex) {
			IFisSystem.println("Catch Exception in ScsGrid : mousePressed");
		}

		setRepaint(true);
	}

	/**
	 * Called when the mouse is released.
	 * 
	 * @param e
	 *            the mouse event
	 */
	public void mouseReleased(MouseEvent e) {
		if (isDisableMouse()) {
			return;
		}

		// -1 marks the end of a grid move for mouseDragged.
		pMouseX = -1;
		pMouseY = -1;
		// Leaving drag mode ends the selection thread after its current cycle.
		setDrag(DRAG_NONE);

		if (!enable) {
			// When disabled, releases on a shown header are still handled.
			if (!showheader || e.getY() >= getHeaderHeight()) {
				e.consume();
				return;
			}
		}

		PointerLocation pls = new PointerLocation(this, e);
		if (!isSelectedBlankRow()) {
			if (pls.getRow() >= 0 && isBlankRow(pls.getRow())) {
				return;
			}
		}
		// Leaving drag mode ends the selection thread after its current cycle.
		setDrag(DRAG_NONE);
		if (isHeaderButtonEffect()) {
			mousedown = -1;
			refresh();
		}
	}

	/**
	 * Moves the cell focus.
	 * 
	 * @param oc
	 *            old cell
	 * @param nc
	 *            new cell
	 */
	private void moveCell(int oc, int nc) {
		oldcellclicked = oc;
		newcellclicked = nc;
		ScsGComponent ec = null;
		actcomp.setStatus(true);

		// The old column's edit component is told only when the column changes.
		if (calCol(oc) != calCol(nc) && oc != -1 && getColumn(calCol(oc)).getEditComponent() != null) {
			getColumn(calCol(oc)).getEditComponent().cellSelected(calRow(oc), calCol(oc), calRow(nc), calCol(nc));
		}

		if (nc != -1) {
			// Notify selection to edit component
			ec = getColumn(calCol(nc)).getEditComponent();
		}
		if (ec != null) {
			ec.cellSelected(calRow(oc), calCol(oc), calRow(nc), calCol(nc));
		}
		// Focusing a frozen column unhides every visible column.
		if (nc >= 0 && getColumn(calCol(nc)).getFreeze()) {
			resetCell();
		}
		// Cell listeners hear last, after the edit components. A listener that selects the same
		// cell again (to keep the user in a refused cell) is told once; a same-cell move made
		// while a same-cell move is being told is not told again, or it would recurse.
		boolean outer = notifyingCell;
		if (outer && oc == nc) {
			return;
		}
		notifyingCell = outer || oc == nc;
		try {
			cellSelected(calRow(oc), calCol(oc), calRow(nc), calCol(nc));
		} finally {
			notifyingCell = outer;
		}
	}

	/** True while the cell listeners hear of a same-cell move (see moveCell). */
	private boolean notifyingCell = false;

	/**
	 * Moves the display to a specific row, moves the scrollbar.
	 * 
	 * @param row
	 *            the row number
	 */
	public void moveDisplay(int row) {
		moveDisplay(row, true, true);
	}

	/**
	 * Moves the display to a specific row.
	 * 
	 * @param row
	 *            the row number
	 * @param repaint
	 *            true to repaint
	 * @param setsb
	 *            true to move scrollbar
	 */
	private void moveDisplay(int row, boolean repaint, boolean setsb) {
		// Handle display update
		if (row < 0) {
			// The top row is clamped to 0 through numberofentries - 1, so the last entry can end
			// up alone at the top.
			displayfrom = 0;
		} else if (row >= numberofentries) {
			displayfrom = numberofentries > 0 ? numberofentries - 1 : 0;
		} else {
			displayfrom = row;
		}
		// Move scrollbar
		if (setsb) {
			if (sb.getValue() != displayfrom) {
				sb.setValue(displayfrom);
			}
		}
		refresh();
	}

	private boolean MoveXBy(int x) {
		// Clamps x between pRealX - calGridWidth() + pRealW and pRealX, so the grid slides within
		// its real bounds. Example: pRealX 10, pRealW 300 and grid width 500 give the range -190
		// to 10. The lower bound is applied last, so it wins when the grid is narrower than
		// pRealW.
		int posX = this.getLocation().x + x;
		int minX = pRealX - calGridWidth() + pRealW;
		if (posX > pRealX) {
			posX = pRealX;
		}
		if (posX < minX) {
			posX = minX;
		}
		if (pPosX != posX) {
			setRepaint(false);
			this.setLocation(posX, this.getLocation().y);
			pPosX = posX;
			setRepaint(true);
			// Send GRID_MOVE event manually
			KeyEvent e = new KeyEvent(this, KeyEvent.KEY_FIRST + 1, System.currentTimeMillis(), 0, GRID_MOVE);
			processKeyEvent(e);
			return true;
		}
		return false;
	}

	/**
	 * This method activates the anti-aliasing on the Graphics object, and applies it to the reminder of the rendering
	 * 
	 * @param g
	 *            The graphics object to manipulate
	 */
	static void activateAntiAliasing(Graphics g) {
		// Works only when the screen parameters enable smooth edges. A Graphics that is not a
		// Graphics2D is left as it is.
		boolean enableSmoothEdge = IFisScreenParameter.getSelf().isEnableSmoothEdge();
		if (!enableSmoothEdge) {
			return;
		}
		try {
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

		} // try
		catch (java.lang.ClassCastException e) {
			// Not a Graphics2D, leave the rendering hints unset
		}
	}

	/**
	 * Main paint routine.
	 * 
	 * @param g
	 *            the grraphics object
	 */
	public synchronized void paint(Graphics g) {
		int height = getBounds().height;
		int width = getBounds().width;
		if (g == null || width < 1 || height < 1) {
			return;
		}

		// The back buffer is rebuilt only when the grid size changes; the old Graphics is disposed
		// first.
		if (myImage == null || width != myImage.getWidth(this) || height != myImage.getHeight(this)) {
			if (myImage != null) {
				myGraphics.dispose();
			}
			try {
				Image bufferIm = createImage(width, height);
				myImage = bufferIm;
			} catch (Exception e) {
				IFisSystem.println("ScsGrid : createImage Exception");
				IFisSystem.println(e);
			}

			if (myImage == null) {
				IFisSystem.println("image = null");
				return;
			} else {
				myGraphics = myImage.getGraphics();
				activateAntiAliasing(myGraphics);
			}
		}
		// Graphics
		activateAntiAliasing(myGraphics);

		// Clear graphics
		myGraphics.clearRect(0, 0, getBounds().width, getBounds().height);
		// Update show / show columns
		updateShowing();

		// image paint borders
		int rowleft = getEffectSize(), rowright = 0;
		for (int col = 0; col < cols.size(); col++) {
			if (getColumn(col).isColShowing()) {
				rowright += getColumn(col).getWidth() + getColumnGap();
			}
		}

		// Rows are painted first, then the header, lines and border on top. paintRow also stores
		// each cell's position, which getCompXY below relies on.
		for (int cEntry = displayfrom; (cEntry < numberofentries) && (cEntry < (displayfrom + numberofrows)); cEntry++) {
			// Display row

			paintRow(cEntry, rowleft, rowright);
		}
		// Draw header
		if (showheader) {
			drawHeader(rowleft, rowright);
		}
		// image paint lines
		paintLines();

		// Image paint draw borders
		switch (effect) {
		case RAISED:
			ScsGraphics.Raised(this, myGraphics);
			break;
		case INSET:
			ScsGraphics.Inset(this, myGraphics);
			break;
		case NONE:
			break;
		case AMBIENT:
			ScsGraphics.Ambient(this, myGraphics);
			break;
		default:
			ScsGraphics.Normal(this, myGraphics, Color.black);
			break;
		}
		// Check for component movement
		ScsGComponent newcomp = null;
		Point newxy = null;

		int row = calRow(newcellclicked);
		int col = calCol(newcellclicked);

		// The previous edit component stays visible only if it is again the current one at the
		// same position. Every other path below sets prevVisible to false.
		boolean prevVisible = (prevcomp != null) ? prevcomp.isVisible() : false;

		if (newcellclicked != -1 && getColumn(col).isColShowing()) {
			newcomp = getColumn(col).getEditComponent();

			if (newcomp != null) {
				// While actcomp's status is set, an action component is replaced by actcomp.
				if (newcomp.isActionComponent() && actcomp.getStatus()) {
					// See if need to use action
					newcomp = actcomp;
				}
			}

			if (newcomp != null && getCell(newcellclicked) != null && getCell(newcellclicked).getAllowEdit()) {

				newxy = getCompXY(row, col, newcomp);
				if (prevcomp != null) {
					// Check if component moved
					if (prevcomp.isVisible() && (prevcomp != newcomp || newxy.x != prevcompxy.x || newxy.y != prevcompxy.y)) {
						prevVisible = false;
					}
				}
			} else if (prevcomp != null) {
				prevVisible = false;
			}
		} else if (prevcomp != null) {
			prevVisible = false;
		}

		// The buffer is drawn before edit components are moved, so they are placed over a finished
		// image.
		g.drawImage(myImage, 0, 0, null);

		// startEdit runs once per focused cell, because compcell remembers the cell it last ran
		// for. actcomp never gets it.
		if (newcomp != null && newcomp != actcomp && compcell != newcellclicked && newcellclicked != -1) {
			compcell = newcellclicked;
			newcomp.startEdit(calRow(newcellclicked), calCol(newcellclicked));
		}

		// Show component in position
		if (newcomp != null) {
			// The edit component is shown only while its cell is editable and its row is on
			// screen.
			if (getCell(row, col) != null && getCell(row, col).getAllowEdit() && (row >= displayfrom && row <= getDisplayLastRow())) {
				// Only show the edit component if it is a visible component
				if (newcomp.isVisibleComponent()) {
					newcomp.setLocation(newxy.x, newxy.y);
					newcomp.setVisible(true);
					newcomp.requestFocus();
				}
			}
		}

		if (prevcomp != null) {
			if (prevcomp.isVisible() != prevVisible) {
				boolean focus_prevcomp = false;
				Component kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

				// Walks up from the focus owner to learn whether focus is in the previous edit
				// component or inside it.
				while (kfm != null) {
					if (prevcomp == kfm) {
						focus_prevcomp = true;
						break;
					}
					kfm = kfm.getParent();
				}

				if (focus_prevcomp) {
					try {
						// The focus manager's private focusOwner field is cleared by reflection
						// before the component is hidden. If reflection fails, the trace is
						// printed and hiding still goes ahead.
						Field f = KeyboardFocusManager.class.getDeclaredField("focusOwner");
						f.setAccessible(true);
						f.set(KeyboardFocusManager.getCurrentKeyboardFocusManager(), null);
					} catch (Exception exc) {
						exc.printStackTrace();
					}
				}

				// A component that is still the current one is not hidden here.
				if (newcomp == null || !newcomp.equals(prevcomp)) {
					prevcomp.setVisible(prevVisible);
				}
			}
		}

		prevcomp = newcomp;

		if (newxy != null) {
			prevcompxy.x = newxy.x;
			prevcompxy.y = newxy.y;
		}
	}

	private String paintCell(int row, int col, String content) {
		if (gridlistener != null) {
			GridEvent evt = new GridEvent(this, row, col, content);
			content = gridlistener.paintCell(evt);
		}
		return content;
	}

	/**
	 * Paints the grid lines.
	 */
	private void paintLines() {
		myGraphics.setColor(linecolor);
		if (hlines) {
			int rowTop = getEffectSize() + getHeaderHeight();
			int width = getBounds().width - getEffectSize() - (scrollbar ? scrollwidth : 0);

			// The top line is drawn only without a header.
			if (!getShowHeader()) {
				myGraphics.drawLine(getEffectSize(), rowTop, width, rowTop);
			}

			// One line on the bottom pixel of every display slot, drawn even for slots with no
			// entry.
			for (int cEntry = 0; (cEntry < numberofrows); cEntry++) {
				rowTop = rowTop + rowheight + rowgap;
				myGraphics.drawLine(getEffectSize(), rowTop - 1, width, rowTop - 1);
			}
		}
		if (vlines) {
			int leftxy = getEffectSize() - 1;
			for (int col = 0; col < cols.size(); col++) {
				if (getColumn(col).isColShowing()) {
					// One line on the right edge of each showing column.
					leftxy += getColumn(col).getWidth() + columngap;
					myGraphics.drawLine(leftxy, getEffectSize() + getHeaderHeight() + 1, leftxy, getBounds().height - 1 - getEffectSize() - (hbarshowing ? scrollwidth : 0));
				}
			}
		}
	}

	/**
	 * Paints a particular row.
	 * 
	 * @param rownumber
	 *            the row number
	 * @param rowleft
	 *            most left position
	 * @param rowright
	 *            most right position
	 */
	private void paintRow(int rownumber, int rowleft, int rowright) {

		int row = rownumber - displayfrom;
		// Slot top comes from the display offset, not the row number. Example: display from row
		// 10, row 12, effect 2, header 20, rows of 20, gap 0: 2 + 20 + 40 = 62.
		int rowTop = getEffectSize() + getHeaderHeight() + (row * rowheight + row * rowgap);
		int leftxy = rowleft;
		Point xypoint = new Point(0, 0);

		try {

			if (isRowSelected(rownumber) && getRowSelectBackgroundColor() != null) {
				myGraphics.setColor(getRowSelectBackgroundColor());
				myGraphics.fillRect(rowleft, rowTop, rowright, getRowHeight() + getRowGap());
			} else if ((getRowIfExist(rownumber) != null) && (getRow(rownumber).getBackgroundColor() != null)) {
				myGraphics.setColor(getRow(rownumber).getBackgroundColor());
				myGraphics.fillRect(rowleft, rowTop, rowright, getRowHeight() + getRowGap());
			}

			// Fill in with columns information
			for (int col = 0; col < cols.size(); col++) {
				// Parameter to set background color of a cell to other than the color
				// of default background
				Color bclr = null;
				Column column = getColumn(col);
				if (column.isColShowing()) {
					Cell cell = getCell(rownumber, col);

					if (cell == null) {
						// A missing cell leaves its slot blank but still advances x.
						leftxy += column.getWidth() + columngap;
						continue;
					}

					xypoint.setLocation(leftxy, rowTop);
					// Read back by getCompXY to place the edit component.
					cell.setXYPoint(xypoint.x, xypoint.y);

					if (getCellBackColor(rownumber, col) != null) {
						bclr = getCellBackColor(rownumber, col);
					}

					if (cellIndex(rownumber, col) == newcellclicked) {
						bclr = selcellbackcolor;
					}

					if (bclr != null) {
						// Cell colors, the selected-cell color included, are not painted over a
						// row-select background.
						if (!isRowSelected(rownumber) || getRowSelectBackgroundColor() == null) {
							myGraphics.setColor(bclr);
							myGraphics.fillRect(xypoint.x, xypoint.y, column.getWidth() + columngap, rowheight + rowgap);
						}
					}

					// Paint the cell image if it is loaded, otherwise the text
					Image img = cell.getImage();

					if (img != null) {
						prepareImage(img, column.getWidth(), rowheight - 1, this);
						int status = this.checkImage(img, column.getWidth(), rowheight - 1, this);
						if (status >= 47 && status < 64) {
							drawCellImage(rownumber, col, img, leftxy + columngap / 2, rowTop + rowgap / 2, column.getWidth(), rowheight - 1, column.getHorizontalAlign(), column.getVerticalAlign());
						} else {
							Color fclr = getCellForeColor(rownumber, col);
							drawCellText(rownumber, col, column.getWidth(), leftxy + columngap / 2, rowTop + rowgap / 2, column.getHorizontalAlign(), column.getVerticalAlign(), column.getWrap(), fclr);
						}
					} else {
						Color fclr = getCellForeColor(rownumber, col);
						drawCellText(rownumber, col, column.getWidth(), leftxy + columngap / 2, rowTop + rowgap / 2, column.getHorizontalAlign(), column.getVerticalAlign(), column.getWrap(), fclr);
					}
					// Check if cell is selected
					if (cellIndex(rownumber, col) == newcellclicked) {
						// check for cell border
						if (selcellbordercolor != null && selectenabled) {
							// Add or remove one pixel to prevent overlapping of borders
							myGraphics.setColor(selcellbordercolor);
							// The border is inset 1 pixel, except at the row's left edge and where
							// it meets the right edge, so it does not overlap the row focus
							// border.
							myGraphics.drawRect(xypoint.x + (xypoint.x == rowleft ? (selectenabled ? 1 : 0) : 1), xypoint.y + (selectenabled ? 2 : 1), column.getWidth() + columngap
									- (xypoint.x == rowleft ? (selectenabled ? 2 : 1) : 2) - (rowright == xypoint.x + column.getWidth() + columngap - 1 ? (selectenabled ? 1 : 0) : 0),
									rowheight + rowgap - (selectenabled ? 4 : 2));
						}
					}

					leftxy += column.getWidth() + columngap;
				}
			}

			// Check for row show
			if (newrowclicked == rownumber && selectenabled) {
				// The focus row is outlined only while the row-select border is enabled.
				myGraphics.setColor(selectborder);
				myGraphics.drawRect(rowleft, rowTop + 1, rowright - 1, getRowHeight() + getRowGap() - 2);
			}
		} catch (Exception e) {
			IFisSystem.println("Exception at Scsgrid : paintRow");
			IFisSystem.println(e);
		}
	}

	private void pause(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Processes the multiple row selectionns.
	 * 
	 * @param lrowselect
	 *            last selected row
	 * @param frow
	 *            from row
	 * @param trow
	 *            to row
	 */
	private int processRowSelects(int lrowselect, int frow, int trow) {
		// Extends a range selection from anchor frow to trow and returns trow as the new last row.
		// Rows reached earlier in the other direction are deselected first. Example: anchor 5,
		// last 9, new target 7: rows 9 and 8 are deselected, then rows 5 to 7 are selected and 7
		// is returned.
		int mod;
		mod = frow > trow ? -1 : 1;

		if (lrowselect != -1) {
			// Clear previous rows in diffent direction
			if (lrowselect > frow && trow < lrowselect) {
				for (int x = lrowselect; x > frow && x != trow; x--) {
					getRow(x).setSelected(false);
				}
			} else if (lrowselect < frow && trow > lrowselect) {
				for (int x = lrowselect; x < frow && x != trow; x++) {
					getRow(x).setSelected(false);
				}
			}
		}

		// Set current transition rows
		for (int crow = frow; crow != trow + mod; crow += mod) {
			// The walk includes trow in either direction. Rows refused by allowRowFocus are left
			// as they are.
			if (allowRowFocus(crow)) {
				getRow(crow).setSelected(true);
			}
		}

		return trow;

	}

	/**
	 * Refreshes the grid. Repaints only when repainting is not suspended. Normally used to refresh a grid from non paint methods.
	 */
	public void refresh() {
		if (repaint == 0) {
			// Update
			repaint();
		}
	}

	/**
	 * Removes listener for cell events/movement.
	 * 
	 * @param ce
	 *            the cell listener
	 */
	public void removeCellListener(CellListener ce) {
		int index = celllisteners.indexOf(ce);
		if (index > -1) {
			celllisteners.removeElementAt(index);
		}
	}

	/**
	 * Removes listener for column events.
	 * 
	 * @param cl
	 *            the column listener
	 */
	public void removeColumnListener(ColumnListener cl) {
		int index = columnlisteners.indexOf(cl);
		if (index > -1) {
			columnlisteners.removeElementAt(index);
		}
	}

	/**
	 * Removes the grid listener previously added.
	 * 
	 * @param gl
	 *            the grid listener
	 */
	public void removeGridListener(GridListener gl) {
		if (gl == gridlistener) {
			gridlistener = null;
		}
	}

	/**
	 * Releases the buffer image and removes all child components.
	 */
	public void removeImage() {
		// A null myImage makes the next paint build a new buffer.
		if (myImage != null) {
			myGraphics.dispose();
			myImage.flush();
			myGraphics = null;
			myImage = null;
		}
		removeAll();
	}

	/**
	 * Releases the buffer image and removes all child components of the given grid.
	 */
	public void removeImage(Component cpn) {
		if (cpn == null) {
			return;
		}
		ScsGrid sg = (ScsGrid) cpn;
		if (sg.myImage != null) {
			sg.myGraphics.dispose();
			sg.myImage = null;
		}
		sg.removeAll();

	}

	/**
	 * Removes listener for row events.
	 * 
	 * @param re
	 *            the row listener
	 */
	public void removeRowListener(RowListener re) {
		int index = rowlisteners.indexOf(re);
		if (index > -1) {
			rowlisteners.removeElementAt(index);
		}
	}

	/**
	 * Repaints the grid.
	 */
	public void repaint() {
		// Paints at once on the caller's thread instead of scheduling an AWT repaint. paint
		// returns immediately when getGraphics gives null.
		paint(getGraphics());
	}

	/**
	 * Unhides all visible columns.
	 */
	private void resetCell() {
		for (int x = 0; x < cols.size(); x++) {
			if (getColumn(x).getVisible()) {
				getColumn(x).setHidden(false);
			}
		}
	}

	/**
	 * Row focus notification.
	 * 
	 * @param oldrowclicked
	 *            the old row clicked
	 * @param newrowclicked
	 *            the new row clicked
	 */
	private void rowGotFocus(int oldrowclicked, int newrowclicked) {
		RowEvent re = new RowEvent(this, oldrowclicked, newrowclicked);
		for (int x = 0; x < rowlisteners.size(); x++) {
			RowListener el = (RowListener) rowlisteners.elementAt(x);
			el.rowGotFocus(re);
		}
	}

	/**
	 * Threaded run method.
	 */
	public void run() {
		// While a drag lasts, selection is refreshed every 500 ms, so it keeps growing as the
		// display scrolls. The loop ends after the first cycle with DRAG_NONE and clears thread so
		// setDrag can start another.
		while (true) {
			java.awt.EventQueue.invokeLater(() -> updateSelectedRows());
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			if (drag == DRAG_NONE) {
				break;
			}
		}
		thread = null;
	}

	/**
	 * Scrolls the grid left.
	 */
	public void scrollLeft() {
		// Finds the last hidden column before the showing ones
		int newcol = -1;
		// Finds the last visible column that is off screen before the first showing one, and
		// unhides it.
		for (int x = 0; x < cols.size(); x++) {
			if (getColumn(x).getVisible() && !getColumn(x).isColShowing()) {
				newcol = x;
			}
			if (newcol > -1 && getColumn(x).isColShowing()) {
				break;
			}
		}
		// If it exist turn it from hidden column to visible
		if (newcol != -1) {
			// Set hidden column to visible
			getColumn(newcol).setHidden(false);
			refresh();
		}
	}

	/**
	 * Scrolls the grid right.
	 */
	public void scrollRight() {
		// Hides the first showing, non-frozen column and clears its showing flag at once, so
		// getFirstDisplayColumn sees the change while repainting is suspended.
		for (int x = 0; x < cols.size(); x++) {
			if (getColumn(x).getVisible() && !getColumn(x).getFreeze() && getColumn(x).isColShowing()) {
				getColumn(x).setHidden(true);
				getColumn(x).setColShowing(false);
				refresh();
				break;
			}
		}
	}

	public void setAllowGridMove(boolean newAllowGridMove) {
		allowGridMove = newAllowGridMove;
	}

	/**
	 * Sets the background image to any size.
	 * 
	 * @param backimage
	 *            the image
	 */
	public void setBackImage(Image backimage) {
		this.backimage = backimage;
		if (backimage != null)
			this.prepareImage(backimage, getBounds().width - (getEffectSize() * 2), getBounds().height - getEffectSize() * 2 - getHeaderHeight() - (hbarshowing ? scrollwidth : 0),
					this);
		refresh();
	}

	/**
	 * Sets the border effect.
	 * 
	 * @param effect
	 *            border effect
	 * @see #NONE
	 * @see #NORMAL
	 * @see #RAISED
	 * @see #INSET
	 * @see #AMBIENT
	 */
	public void setBorderEffect(int effect) {
		this.effect = effect;
		setGridWidth();
		setGridHeight();
	}

	/**
	 * Override of the non contructor set bounds class.
	 * 
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 * @param width
	 *            width
	 * @param height
	 *            height
	 */
	@Override
	public void setBounds(int x, int y, int width, int height) {
		// Handle width adjustment
		if (getWidthAdjustment() == ADJUSTGRIDWIDTH) {
			// In ADJUSTGRIDWIDTH mode the width argument is replaced by the computed width. In
			// ADJUSTCOLUMNWIDTHS mode the columns are refit to it before the bounds change. Height
			// follows the same pattern.
			width = calGridWidth();
		} else if (getWidthAdjustment() == ADJUSTCOLUMNWIDTHS) {
			updateColumnWidths(width, true);
		}
		// Handle height adjustment
		if (getHeightAdjustment() == ADJUSTGRIDHEIGHT) {
			height = calGridHeight();
		} else if (getHeightAdjustment() == ADJUSTNUMBEROFROWS) {
			updateNumberOfRows(height);
		}
		super.setBounds(x, y, width, height);

		// Scrollbars are placed after the new size takes effect, since their positions come from
		// getBounds.
		updateScrollBar();

	}

	/**
	 * For setting background colors for a specific cell.
	 * 
	 * @param row
	 *            row number
	 * @param col
	 *            column number
	 * @param bclr
	 *            background color
	 */
	public void setCellBackColor(int row, int col, Color bclr) {
		Cell cell = getNewCell(row, col);
		if (null != cell) {
			cell.setBackColor(bclr);
		}
	}

	/**
	 * to set the color of text in individual cell
	 * 
	 * @param row
	 * @param col
	 * @param fclr
	 */
	public void setCellForeColor(int row, int col, Color fclr) {
		if (col < 0) {
			return;
		}

		Cell cell = getNewCell(row, col);
		if (cell != null) {
			cell.setForeColor(fclr);
		}
	}

	/**
	 * to set image by given row and column number
	 * 
	 * @param row
	 * @param col
	 * @param img
	 */
	public void setCellImage(int row, int col, Image img) {
		setCellImage(row, col, img, FILL);
	}

	/**
	 * to set image by given row, column, streach type
	 * 
	 * @param row
	 * @param col
	 * @param img
	 * @param imgstreach
	 */
	public void setCellImage(int row, int col, Image img, int imgstreach) {
		Cell cell = getCell(row, col);
		if (cell == null) {
			cell = getNewCell(row, col);
		}
		if (cell != null) {
			cell.setImageStreach(imgstreach);
			cell.setImage(img);
		}
	}

	public void setCellObject(int row, int col, Object obj) {
		// If related cell, set object to related field
		setCellObject(row, col, obj, true);
	}

	/**
	 * For setting different objects to associate to a specific cell
	 * 
	 * @param row
	 *            row number
	 * @param col
	 *            column number
	 * @param obj
	 *            the object to associate
	 * @param notify
	 *            true to notify for text change
	 */
	public void setCellObject(int row, int col, Object obj, boolean notify) {
		// notify hands the object to the column's edit component and stores nothing.
		if (notify) {
			// If related cell, set text to related field
			if (col < cols.size() && getColumn(col).getEditComponent() != null) {
				getColumn(col).getEditComponent().setObject(row, col, obj);
				return;
			}
		}

		Cell cell = getNewCell(row, col);
		if (cell != null) {
			cell.setObject(obj);
		}
	}

	/**
	 * Method for setting and overriding cell select for individual cells.
	 * 
	 * @param row
	 *            row number
	 * @param col
	 *            column number
	 * @param allow
	 *            true if allow select
	 */
	public void setCellSelectable(int row, int col, boolean allow) {
		Cell cell = getCell(row, col);
		int index = cellIndex(row, col);
		if (cell != null && cell.getAllowEdit() != allow) {
			cell.setAllowEdit(allow);
			// Check if current cell then refresh
			if (index == newcellclicked) {
				refresh();
			}
		}
	}

	/**
	 * Sets the background color for cells that are selected.
	 * 
	 * @param back
	 *            selected cell back color
	 * @see #getCellSelectBack
	 */
	public void setCellSelectBack(Color back) {
		selcellbackcolor = back;
	}

	/**
	 * Sets the border color for cells that are selected.
	 * 
	 * @param border
	 *            selected border color
	 * @see #getCellSelectBorder
	 */
	public void setCellSelectBorder(Color border) {
		selcellbordercolor = border;
	}

	/**
	 * To allow selection of cells.
	 * 
	 * @param c
	 *            true if allow cell selection
	 * @see #getCellSelection
	 */
	public void setCellSelection(boolean c) {
		allowcellselect = c;
		// Turning selection off also drops the current cell focus.
		if (!c && newcellclicked != -1) {
			moveCell(newcellclicked, -1);
			refresh();
		}
	}

	/**
	 * Sets the column information.
	 * 
	 * @param col
	 *            the column information to set
	 * @param num
	 *            column number
	 */
	public void setColumn(Column col, int num) {
		// Grows the column list to include num but never shrinks it.
		setNumberOfColumns(Math.max(num + 1, cols.size()));
		cols.setElementAt(col, num);
		col.setParent(this);
		// May unfreeze this or a later column if the leading frozen run is broken.
		updateFreeze(); // Update freeze columns
		// The column's edit component is added as a hidden child of the grid.
		if (col.getEditComponent() != null) {
			setColumnEditComponent(col.getEditComponent());
		}
		setGridWidth(); // Update column widths
		refresh();
	}

	/**
	 * Sets the column resize option.
	 * 
	 * @param resize
	 *            true to allow resize options
	 * @see #getColumnAllowResize
	 */
	public void setColumnAllowResize(boolean resize) {
		allowcolumnresize = resize;
	}

	/**
	 * Associate a edit component to its column.
	 * 
	 * @param col
	 *            the column number
	 * @param edt
	 *            the edit component
	 */
	public void setColumnEditComponent(int col, ScsGComponent edt) {
		Column column = getColumn(col);
		if (column != null) {
			column.setEditComponent(edt);
		}
	}

	/**
	 * Attaches an edit component to the grid, initially hidden.
	 * 
	 * @param ec
	 *            the edit component
	 */
	void setColumnEditComponent(ScsGComponent ec) {
		if (ec != null) {
			ec.setParent(this);
			ec.setVisible(false);
			add(ec);
		}
	}

	/**
	 * Sets the number of pixels to gap between columns.
	 * 
	 * @param columngap
	 *            the column gap
	 * @see #getColumnGap
	 */
	public void setColumnGap(int columngap) {
		this.columngap = columngap;
		setGridWidth();
	}

	/**
	 * Sets the column select table to a personalized table
	 * 
	 */
	public void setColumnSelectTable(ColumnSelectable newColumnSelectTable) {
		columnSelectTable = newColumnSelectTable;
	}

	/**
	 * Sets column settings (headings, stringlengths, etc.)
	 * 
	 * @param h
	 *            string array of column settings.
	 * @see #getColumnSettings
	 */
	public void setColumnSettings(String h[]) {
		// Each string holds pieces separated by "|" in the order getColumnSettings writes them:
		// heading, horizontal align, vertical align, width, wrap, visible, freeze, width type and
		// data type. Example: "Price|RIGHT|CENTER|80|false|true|false|FIXEDWIDTH|PRICE". An
		// unknown word leaves that setting as it was.
		String val = null;
		setRepaint(false);
		try {
			// A different count resizes the columns first, keeping the cells of the remaining
			// columns.
			if (h.length != getNumberOfColumns()) {
				setNumberOfColumns(h.length);
				setGridWidth();
			}
			for (int col = 0; col < h.length; col++) {
				Column column = getColumn(col);
				for (int param = 1; param < 9; param++) {
					val = ScsMisc.Piece(h[col], "|", param); // VAL OF THE PARAMETER
					if (val != null) {
						switch (param) {
						case 1:
							column.setHeading(val);
							break;
						case 2:
							if (val.equals("LEFT")) {
								column.setHorizontalAlign(0);
							} else if (val.equals("CENTER")) {
								column.setHorizontalAlign(1);
							} else if (val.equals("RIGHT")) {
								column.setHorizontalAlign(2);
							}
							break;
						case 3:
							if (val.equals("TOP")) {
								column.setVerticalAlign(0);
							} else if (val.equals("CENTER")) {
								column.setVerticalAlign(1);
							} else if (val.equals("BOTTOM")) {
								column.setVerticalAlign(2);
							}
							break;
						case 4:
							try {
								int cwidth = Integer.parseInt(val);
								column.setWidth(cwidth);
							} catch (java.lang.NumberFormatException ae) {
								// A width that is not a number is skipped, and so is the data type
								// step for that piece.
								continue;
							}
							break;
						case 5:
							if (val.equals("true")) {
								column.setWrap(true);
							} else if (val.equals("false")) {
								column.setWrap(false);
							}
							break;
						case 6:
							if (val.equals("true")) {
								column.setVisible(true);
							} else if (val.equals("false")) {
								column.setVisible(false);
							}
							break;
						case 7:
							if (val.equals("true")) {
								column.setFreeze(true);
							} else if (val.equals("false")) {
								column.setFreeze(false);
							}
							break;
						case 8:
							if (val.equals("FIXEDWIDTH")) {
								column.setWidthType(0);
							} else if (val.equals("VARIABLEWIDTH")) {
								column.setWidthType(1);
							}
							break;
						} // END SWITCH STATEMENT
						// Test for valid column data type
						val = ScsMisc.Piece(h[col], "|", 9); // VAL OF THE PARAMETER
						// The data type piece is read again after every parameter. A missing or
						// unknown name sets type 0.
						if (val != null) {
							if (val.equals("VOLUME")) {
								column.setDataType(3);
							} else if (val.equals("PRICE")) {
								column.setDataType(4);
							} else if (val.equals("SIDE")) {
								column.setDataType(5);
							} else if (val.equals("TEXT")) {
								column.setDataType(1);
							} else if (val.equals("TEXT_U")) {
								column.setDataType(2);
							} else if (val.equals("CONDITION")) {
								column.setDataType(6);
							} else if (val.equals("DATE")) {
								column.setDataType(7);
							} else if (val.equals("TTF")) {
								// TTF is taken as another name for type 8, which reads back as
								// NVDR.
								column.setDataType(8);
							} else if (val.equals("NVDR")) {
								column.setDataType(8);
							} else if (val.equals("ORDERTYPE")) {
								column.setDataType(9);
							} else if (val.equals("SUBBRK")) {
								column.setDataType(10);
							} else if (val.equals("PASSWD")) {
								column.setDataType(11);
							} else {
								column.setDataType(0);
							}
						} else {
							column.setDataType(0);
						}
					}
				}
			}
			// Re-clamps the grid location after column widths may have changed.
			MoveXBy(0);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in ScsGrid : setColumnSettings");
		}
		setRepaint(true);
	}

	public void setCustomizeGrid(boolean customize) {
		customizeGrid = customize;
	}

	public void setDisableMouse(boolean newDisableMouse) {
		disableMouse = newDisableMouse;
	}

	/**
	 * Sets the drag state, starting the selection update thread when dragging begins.
	 * 
	 * @param drag
	 *            the drag direction
	 */
	synchronized private void setDrag(int drag) {
		// Only one selection thread runs. It starts on the first state other than DRAG_NONE.
		if (thread == null && drag != DRAG_NONE) {
			thread = new Thread(this, "ScsGrid_setDrag");
			thread.start();
		}
		this.drag = drag;
	}

	@Override
	public void setEnabled(boolean enable) {
		// The flag gates mouse handling in this class. The AWT enabled state changes only for
		// ScsGrid2 instances.
		this.enable = enable;
		if (this instanceof ScsGrid2 && java.awt.EventQueue.isDispatchThread()) {
			super.setEnabled(enable);
		} else if (this instanceof ScsGrid2) {
			// The program also calls this from its message thread. Enabling the peers of the edit
			// fields there deadlocks with the event thread on X11, so the event thread applies the
			// latest flag (waited for briefly, so that a focus request that follows finds it).
			final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
			java.awt.EventQueue.invokeLater(() -> {
				super.setEnabled(this.enable);
				done.countDown();
			});
			try {
				done.await(2, java.util.concurrent.TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public void setForceChangeFont(boolean newForceChangeFont) {
		aForceChangeFont = newForceChangeFont;
	}

	/**
	 * Sets a cell in the grid.
	 * 
	 * @param row
	 *            row number
	 * @param col
	 *            column number
	 * @param value
	 *            string to set
	 */
	public void setGridCell(int row, int col, String value) {
		setGridCell(row, col, value, true);
	}

	/**
	 * Sets a cell in the grid.
	 * 
	 * @param row
	 *            row number
	 * @param col
	 *            column number
	 * @param tedit
	 *            true to pass the value to the column edit component, if any
	 * @param value
	 *            string to set
	 */
	public void setGridCell(int row, int col, String value, boolean tedit) {
		if (col < 0) {
			return;
		}
		if (getColumn(col) == null) {
			return;
		}
		// With an edit component on the column, the value goes to the component and nothing is
		// stored or reported here.
		if (tedit) {
			if (getColumn(col).getEditComponent() != null) {
				// Check for component
				getColumn(col).getEditComponent().setValue(row, col, value);
				return;
			}
		}

		// Creates the cell on demand, which can raise numberofentries. Listeners get both the old
		// and the new text.
		Cell cell = getNewCell(row, col);
		String oldvalue = cell.getCellText();
		cell.setCellText(value);
		cellChanged(row, col, oldvalue, value);
		refresh();

	}

	/**
	 * Sets the grid, header and row height appropriate to the grid size.
	 */
	void setGridHeight() {
		setSize(getBounds().width, calGridHeight());
	}

	/**
	 * Sets the grid text color for the rows.
	 * 
	 * @param gridtextcolor
	 *            grid text color
	 * @see #getGridTextColor
	 */
	public void setGridTextColor(Color gridtextcolor) {
		this.gridtextcolor = gridtextcolor;
		refresh();
	}

	/**
	 * Sets the grid text font for rows.
	 * 
	 * @param fPlain
	 *            grid font
	 * @see #getGridTextFont
	 */
	public void setGridTextFont(Font fPlain) {
		// References are compared, not font values. Unless aForceChangeFont is set, the argument
		// is ignored and the screen parameter font is used, so setForceChangeFont must come first.
		if (fplain != fPlain) {
			if (aForceChangeFont) {
				this.fplain = fPlain;
			} else {
				this.fplain = IFisScreenParameter.getSelf().getFont();
			}
		}
		refresh();
	}

	public void setGridTextFontAutoResize(boolean newGridTextFontAutoResize) {
		GridTextFontAutoResize = newGridTextFontAutoResize;
	}

	/**
	 * Sets the grid width and adjust components appropriate for the grid size.
	 */
	void setGridWidth() {
		int wa = getWidthAdjustment();
		if (wa == ADJUSTCOLUMNWIDTHS) {
			updateColumnWidths(getBounds().width, false);
		} else if (wa == ADJUSTGRIDWIDTH) {
			setSize(calGridWidth(), getBounds().height);
		} else if (wa == ORIGINAL) {
			refresh();
		}
	}

	public void setHeaderArcHeight(int newHdArcHeight) {
		hdArcHeight = newHdArcHeight;
	}

	public void setHeaderArcWidth(int newHdArcWidth) {
		hdArcWidth = newHdArcWidth;
	}

	/**
	 * Sets the grid header background color.
	 * 
	 * @param hdrbackground
	 *            header background color
	 */
	public void setHeaderBackground(Color hdrbackground) {
		this.hdrbackground = hdrbackground;
		refresh();
	}

	/**
	 * Sets the grid header text color.
	 * 
	 * @param hdrtext
	 *            header text color
	 * @see #getHeaderColor
	 */
	public void setHeaderColor(Color hdrtext) {
		this.hdrtext = hdrtext;
		refresh();
	}

	public void setHeaderColumnEffect(boolean newHdColumnEffect) {
		hdColumnEffect = newHdColumnEffect;
	}

	/**
	 * Sets the header effect.
	 * 
	 * @param hdreffect
	 *            header effect
	 * @see #AMBIENT
	 * @see #RAISED
	 * @see #INSET
	 * @see #setBorderEffect
	 * @see #getHeaderEffect
	 */
	public void setHeaderEffect(int hdreffect) {
		// Without enableHeaderEffect the effect is forced to NONE (-1) whatever is passed, so
		// setEnableHeaderEffect must be called first.
		if (isEnableHeaderEffect()) {
			this.hdreffect = hdreffect;
		} else {
			this.hdreffect = -1;
		}
		refresh();
	}

	/**
	 * Sets the grid header font.
	 * 
	 * @param fheader
	 *            header font
	 * @see #getHeaderFont
	 */
	public void setHeaderFont(Font fheader) {
		if (this.fheader != fheader) {
			if (aForceChangeFont) {
				this.fheader = fheader;
			} else {
				// Without the force flag, only the style and size of the argument are kept.
				this.fheader = IFisScreenParameter.getSelf().getFont(fheader.getStyle(), fheader.getSize());
			}
		}
		refresh();
	}

	/**
	 * Sets the height of the header.
	 * 
	 * @param hdrheight
	 *            header height size
	 */
	public void setHeaderHeight(int hdrheight) {
		this.hdrheight = hdrheight;
		setGridHeight();
	}

	/**
	 * Sets the header vertical alignment.
	 * 
	 * @param hdrvalign
	 *            the new header vertical alignment
	 */
	public void setHeaderVerticalAlign(int hdrvalign) {
		this.hdrvalign = hdrvalign;
		refresh();
	}

	/**
	 * Sets the height adjustment mode.
	 * 
	 * @param ha
	 *            the height adjustment mode
	 */
	public void setHeightAdjustment(int ha) {
		if (ha == getHeightAdjustment()) {
			return;
		}
		heightadjustment = ha;
		if (ha == ADJUSTGRIDHEIGHT) {
			setGridHeight();
		} else if (ha == ADJUSTNUMBEROFROWS) {
			updateNumberOfRows(getBounds().height);
		}
	}

	/**
	 * Sets the horizontal bar mode.
	 * 
	 * @param horizontalbar
	 *            HORIZONTAL_BAR_ON, HORIZONTAL_BAR_OFF or HORIZONTAL_BAR_OPT
	 */
	public void setHorizontalBar(int horizontalbar) {
		this.horizontalbar = horizontalbar;
		if (horizontalbar == HORIZONTAL_BAR_ON) {
			hbarshowing = true;
			add(hsb);
		} else if (horizontalbar == HORIZONTAL_BAR_OPT) {
			// In optional mode updateShowing decides whether the bar is added.
			updateShowing();
		} else {
			hbarshowing = false;
			remove(hsb);
		}
		setGridHeight();
	}

	/**
	 * Sets whether horizontal line show or not.
	 * 
	 * @param hlines
	 *            true to show lines
	 * @see #getHorizontalLines
	 */
	public void setHorizontalLines(boolean hlines) {
		if (this.hlines == hlines) {
			return;
		}
		this.hlines = hlines;
		refresh();
	}

	/**
	 * Sets whether the grid handles key navigation itself.
	 * 
	 * @param newKeyMove
	 *            The keyMove to set.
	 */
	public void setKeyMove(boolean newKeyMove) {
		keyMove = newKeyMove;
	}

	/**
	 * Sets the grid line color.
	 * 
	 * @param linecolor
	 *            text line color
	 * @see #getLineColor
	 */
	public void setLineColor(Color linecolor) {
		this.linecolor = linecolor;
		if (hlines | vlines) {
			refresh();
		}
	}

	/**
	 * Allows moving the mouse over cells for update.
	 */
	public void setMouseMove(boolean mv) {
		mousemove = mv;
	}

	/**
	 * Sets the number of columns. If the same size passed then the method quits.
	 * 
	 * @param nc
	 *            number of columns
	 */
	private void setNumberOfColumns(int nc) {
		// Rebuilds the flat row-major cell vector for a new column count. Every cell index depends
		// on cols.size(), so the cells are moved together with the change in column count.
		int oc = cols.size();
		if (nc == oc) {
			return;
		}
		Vector newcells = new Vector();
		if (nc > oc) {
			// Calculate the diff changes
			int row;
			int diff = nc - oc;
			if (cells.size() > 0) {
				// Sized for one row more than calRow(cells.size()) gives, so a partly filled last
				// row still fits. Example: 4 cells in 2 columns growing to 3 gives calRow(4) = 2
				// and 9 slots.
				newcells.setSize((calRow(cells.size()) + 1) * nc);
			}
			// Spread the entries in to the new column sizes
			for (int c = 0; c < cells.size(); c++) {
				// calRow still divides by the old column count here, because the new Column
				// objects are only added after this loop. Moving the loop below that point would
				// misplace cells.
				row = calRow(c);
				// Each earlier row gains diff empty slots. Example: growing from 2 to 3 columns,
				// old index 3 (row 1, column 1) moves to 1 * 1 + 3 = 4, which is row 1, column 1
				// in the 3-column layout.
				newcells.setElementAt(cells.elementAt(c), (diff * row) + c);
			}
			// Increase number of cols
			Column column;
			for (int x = oc; x < nc; x++) {
				column = new Column();
				column.setParent(this);
				cols.addElement(column);
			}
			cells = newcells;
		} else {
			for (int c = 0; c < cells.size(); c++) {
				// calCol still uses the old column count until cols.setSize runs below, which is
				// why the column list is cut last.
				int col = calCol(c);
				if (col < nc) {
					newcells.addElement(cells.elementAt(c));
				}
			}
			cells = newcells;
			cols.setSize(nc);
		}
	}

	/**
	 * Sets the number of rows displayed at any given time.
	 * 
	 * @param numberofrows
	 *            number of actual rows to display
	 * @see #getNumberOfRows
	 */
	public void setNumberOfRows(int numberofrows) {
		this.numberofrows = numberofrows;
		// One block step of the vertical bar is one page of rows.
		sb.setBlockIncrement(numberofrows);
		if (getHeightAdjustment() == ADJUSTGRIDHEIGHT) {
			setGridHeight();
		}
	}

	/**
	 * Sets the option for opening files in notepad.
	 * 
	 * @param newOpenToNotepad
	 *            whether to open in notepad or not .
	 */
	public void setOpenToNotepad(boolean newOpenToNotepad) {
		openToNotepad = newOpenToNotepad;
	}

	/*
	 * Method to set real bounds of the grid
	 * 
	 * @param x
	 * 
	 * @param y
	 * 
	 * @param width
	 * 
	 * @param height
	 */
	public void setRealBound(int x, int y, int width, int height) {
		pRealX = x;
		pRealW = width;
		pRealY = y;
		pRealH = height;
	}

	/**
	 * Suspends or resumes repainting; repaints once all suspensions are resumed.
	 * 
	 * @param r
	 *            true to set repaint back on
	 */
	public void setRepaint(boolean r) {
		// Suspensions nest as a counter. Each setRepaint(false) must be matched by
		// setRepaint(true), and only the call that brings the count back to 0 paints. Extra true
		// calls never push it below 0, but they still paint.
		if (!r) {
			repaint++;
		} else {
			if (repaint > 0) {
				repaint--;
			}
			if (repaint == 0) {
				repaint();
			}
		}
	}

	/**
	 * Sets the row to the row focus position.
	 * 
	 * @param rown
	 *            the row number to focus
	 */
	public void setRowFocus(int rown) {
		// Row -1 passes the range check and allowRowFocus, but only while entries exist.
		if (numberofentries > 0 && rown >= -1 && rown < numberofentries && allowRowFocus(rown)) {
			setRepaint(false);
			try {
				moveCell(newcellclicked, -1);
				changeRow(rown, true);
				deselectAllRows();
				getRow(rown).setSelected(true);
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in ScsGrid : setRowFocus");
			}
			setRepaint(true);
		}
	}

	/**
	 * Sets the number of pixels to gap between rows.
	 * 
	 * @param rowgap
	 *            number of pixels
	 * @see #getRowGap
	 */
	public void setRowGap(int rowgap) {
		this.rowgap = rowgap;
		setGridHeight();
	}

	/**
	 * Sets the height of the rows.
	 * 
	 * @param rowheight
	 *            row height size
	 * @see #getRowHeight
	 */
	public void setRowHeight(int rowheight) {
		this.rowheight = rowheight;
		setGridHeight();
	}

	/**
	 * Sets the row background select color.
	 * 
	 * @param color
	 *            row background color
	 * @see #getRowSelectBackgroundColor
	 */
	public void setRowSelectBackgroundColor(Color color) {
		rowselectbackcolor = color;
		refresh();
	}

	/**
	 * Sets the row selection border.
	 * 
	 * @param selectenabled
	 *            true to enable selection
	 * @see #getRowSelectBorder
	 */
	public void setRowSelectBorder(boolean selectenabled) {
		this.selectenabled = selectenabled;
		refresh();
	}

	/**
	 * Sets the row selection border color.
	 * 
	 * @param selectborder
	 *            color of border
	 * @see #getRowSelectBorderColor
	 */
	public void setRowSelectBorderColor(Color selectborder) {
		this.selectborder = selectborder;
		refresh();
	}

	/**
	 * Sets the row selected text color.
	 * 
	 * @param selectcolor
	 *            color of text
	 * @see #getRowSelectColor
	 */
	public void setRowSelectColor(Color selectcolor) {
		this.selectcolor = selectcolor;
		refresh();
	}

	/**
	 * Sets the grid text font for selected rows.
	 * 
	 * @param fBold
	 *            grid font
	 * @see #getRowSelectFont
	 */
	public void setRowSelectFont(Font fBold) {
		// Same rule as setGridTextFont: without the force flag, the screen parameter font replaces
		// the argument.
		if (fbold != fBold) {
			if (aForceChangeFont) {
				this.fbold = fBold;
			} else {
				this.fbold = IFisScreenParameter.getSelf().getFont();
			}
		}
		refresh();
	}

	/**
	 * Sets the row select type.
	 * 
	 * @param type
	 *            select type
	 */
	public void setRowSelectType(int type) {
		if (rowselecttype != type) {
			rowselecttype = type;
			// Switching to single selection collapses the selection to the focused row.
			if (type == ROW_SELECT_SINGLE && newrowclicked > -1) {
				setRowFocus(getRowFocus());
			}
		}
	}

	/**
	 * Sets the show selected blank row option.
	 * 
	 * @param newSelectedBlankRow
	 *            the flag to set
	 */
	public void setSelectedBlankRow(boolean newSelectedBlankRow) {
		selectedBlankRow = newSelectedBlankRow;
	}

	/**
	 * Sets the position of the cursor absolute position of the grid.
	 * 
	 * @param row
	 *            row number
	 * @param col
	 *            column number
	 */
	public void setSelectedCell(int row, int col) {
		setSelectedCell(row, col, true);
	}

	/**
	 * Sets the position of the cursor absolute position of the grid.
	 * 
	 * @param row
	 *            row number
	 * @param col
	 *            column number
	 * @param repaint
	 *            true to repaint
	 */
	private void setSelectedCell(int row, int col, boolean repaint) {
		if (!allowcellselect) {
			return;
		}
		// A negative row or column clears focus instead.
		if (row < 0 || col < 0) {
			setRowFocus(-1);
			return;
		}
		int cellnumber = cellIndex(row, col);
		Cell cell = getCell(cellnumber);
		// A missing cell inside the stored rows is created before the move.
		if (cell == null && calRow(cellnumber) <= calRow(cells.size() - 1)) {
			setGridCell(calRow(cellnumber), calCol(cellnumber), null);
		}
		// Non-editable cells refuse focus, while a missing cell is accepted. Changing row replaces
		// the selection with the new row.
		if (cell == null || cell.getAllowEdit()) {
			if (calRow(cellnumber) != newrowclicked) {
				// Change current row
				changeRow(calRow(cellnumber), true);
				deselectAllRows();
				getRow(calRow(cellnumber)).setSelected(true);
			}
			moveCell(newcellclicked, cellnumber);
			if (repaint) {
				refresh();
			}
		}
	}

	/**
	 * Sets the Selected Row in the Row Select Mode
	 * 
	 * @param newSelectedRow
	 *            The selectedRow to set.
	 */
	public void setSelectedRow(int newSelectedRow) {
		selectedRow = newSelectedRow;
	}

	/**
	 * Sets the selected status of a row.
	 * 
	 * @param row
	 *            the row number
	 * @param selected
	 *            true to select the row
	 */
	public void setSelectedRow(int row, boolean selected) {
		Row rw = getRow(row);
		if (rw != null) {
			rw.setSelected(selected);
		}
	}

	/**
	 * Hides the previous edit component and switches to the action component.
	 */
	void setShowActComp() {
		if (prevcomp != null) {
			prevcomp.setVisible(false);
		}
		if (actcomp != null) {
			actcomp.setStatus(true);
		}
		refresh();
	}

	public void setShowGraph(boolean newShowGraph) {
		showGraph = newShowGraph;
	}

	/**
	 * Determines if the header is shown.
	 * 
	 * @param showheader
	 *            true to show header
	 */
	public void setShowHeader(boolean showheader) {
		if (this.showheader != showheader) {
			this.showheader = showheader;
			setGridHeight();
		}
	}

	public void setTextChange(int col, boolean textChange) {
		ScsGComponent newcomp = null;
		ScsGOverlayText text = null;
		Column column = null;
		column = getColumn(col);

		if (column == null) {
			return;
		}

		newcomp = getColumn(col).getEditComponent();

		if (newcomp == null) {
			return;
		}

		if (newcomp instanceof ScsGOverlayText) {
			text = (ScsGOverlayText) newcomp;
			text.setTextChange(textChange);
		}

	}

	/**
	 * Sets whether vertical line show or not.
	 * 
	 * @param vlines
	 *            true to show lines
	 * @see #getVerticalLines
	 */
	public void setVerticalLines(boolean vlines) {
		if (this.vlines == vlines) {
			return;
		}
		this.vlines = vlines;
		refresh();
	}

	/**
	 * Sets scroll bar option.
	 * 
	 * @param scrollbar
	 *            true to enable scrolling
	 * @see #getVerticalScrollbar
	 */
	public void setVerticalScrollbar(boolean scrollbar) {
		this.scrollbar = scrollbar;
		if (scrollbar) {
			add(sb);
		} else {
			remove(sb);
		}
		setGridWidth();
	}

	public void setWidthAdjustment(int wa) {
		if (wa == widthadjustment) {
			return;
		}
		widthadjustment = wa;
		if (widthadjustment != ORIGINAL) {
			resetCell();
			setGridWidth();
		}
	}

	/**
	 * Sets whether the grid is auto width resized.
	 * 
	 * @param autowidth
	 *            auto resize flag
	 */
	public void setWidthAutoResize(boolean autowidth) {
		if (getWidthAutoResize() != autowidth) {
			if (autowidth) {
				// FILL and ADJUSTGRIDWIDTH are both 1, and ORIGINAL is 0.
				widthadjustment = ScsGrid.FILL;
			} else {
				widthadjustment = ScsGrid.ORIGINAL;
			}
			if (widthadjustment != ORIGINAL) {
				resetCell();
				setGridWidth();
			}
		}
	}

	/**
	 * Ensures/Updates the column is visible.
	 * 
	 * @param scol
	 *            the column to be shown
	 */
	public void showColumn(int scol) {
		showColumn(scol, true);
	}

	/**
	 * Ensures the column is visible.
	 * 
	 * @param scol
	 *            the column to figure and show
	 * @param repaint
	 *            true to repaint
	 */
	private void showColumn(int scol, boolean repaint) {
		// Make sure it's not already showing
		if (getColumn(scol).isColShowing()) {
			return;
		}
		int pwidth = 0;
		int col;
		int lastcol = -1;
		// Width available inside the borders and the vertical bar.
		int mwidth = getBounds().width - ((getEffectSize() * 2)) - (scrollbar ? scrollwidth : 0);
		for (col = 0; col < cols.size(); col++) {
			// Show all leading freeze (or invisible) columns
			if (getColumn(col).getFreeze() || !getColumn(col).getVisible()) {
				lastcol = col;
				pwidth += (getColumn(col).getWidth() + columngap);
				getColumn(col).setHidden(false);
			} else {
				break;
			}
		}
		// See if there is even enough area to update column (make sure freeze columns show)
		if (pwidth > mwidth) {
			return;
		}

		// Walks left from the target, adding widths. Columns that still fit are unhidden and the
		// rest hidden. The leading frozen or invisible columns end the walk.
		for (col = scol; col > -1; col--) {
			if (col <= lastcol) {
				// Dont do the rest of the columns
				break;
			}
			if (getColumn(col).getVisible()) {
				pwidth += (getColumn(col).getWidth() + columngap);
				if (pwidth < mwidth) {
					// Update the show
					getColumn(col).setHidden(false);
				} else {
					getColumn(col).setHidden(true);
				}
			}
		}
		// Then fills to the right while room is left. The last column unhidden may run past the
		// edge and show partially.
		for (col = scol + 1; col < cols.size(); col++) {
			if (getColumn(col).getVisible()) {
				if (pwidth < mwidth) {
					pwidth += (getColumn(col).getWidth() + columngap);
					getColumn(col).setHidden(false);
				} else {
					break;
				}
			}
		}
		if (repaint) {
			refresh();
		}
	}

	/**
	 * Called when the total number of rows changed.
	 * 
	 * @param numberofentries
	 *            total number of entries
	 */
	private void totalRows(int numberofentries) {
		RowEvent re = new RowEvent(this, numberofentries);
		for (int x = 0; x < rowlisteners.size(); x++) {
			RowListener el = (RowListener) rowlisteners.elementAt(x);
			el.totalRows(re);
		}
	}

	/**
	 * Updates column widths whenever changed.
	 * 
	 * @param width
	 *            the width size
	 * @param resize
	 *            set new width
	 */
	private void updateColumnWidths(int width, boolean resize) {
		// Columns up to the one being resized by the mouse are treated as fixed
		int ffixed = (!resize && mpressed != null) ? mpressed.column : -1;
		// Add all the fixed width columns
		int totalcols = getNumberOfColumns();
		int tvarcols = 0; // Number of variable width columns
		float tvarwidth = 0; // Total preferred width of variable columns
		int tfixedwidth = 0; // Total fixed width columns
		// Get available width
		int avlwidth = width - (getEffectSize() * 2) - (scrollbar ? scrollwidth : 0);
		// Go through all the columns and add the fixed and total the variable
		for (int col = 0; col < totalcols; col++) {
			Column c = getColumn(col);
			if (!c.getVisible()) {
				continue;
			}
			// Fixed columns count with their preferred width plus one gap. Their width is never
			// changed here; only their hidden flag is cleared below.
			if (c.getWidthType() == 0 || (ffixed != -1 && col <= ffixed)) {
				tfixedwidth += (c.getPreferredWidth() + getColumnGap());
			} else if (c.getWidthType() == 1) {
				tvarcols++;
				tvarwidth += c.getPreferredWidth();
			}
		}
		// Remaining width for the variable columns
		int varwidth = avlwidth - tfixedwidth - (tvarcols * getColumnGap());
		// Example: avlwidth 400, one fixed column with preferred width 100 and gap 2, and two
		// variable columns with preferred widths 60 and 140. varwidth is 400 - 102 - 4 = 294.
		int varwidthc = varwidth;
		int tvarcolsc = tvarcols;
		// If the variable columns cannot all get the minimum width, every variable column is
		// hidden rather than squeezed.
		boolean showvar = (varwidth - (tvarcols * getMinimumColWidth())) > -1;
		// Update width
		for (int col = 0; col < totalcols; col++) {
			Column c = getColumn(col);
			if (!c.getVisible()) {
				continue;
			}
			if (c.getWidthType() == 0 || (ffixed != -1 && col <= ffixed)) {
				// Set to initial show mode, definitely show
				c.setHidden(false);
			} else if (c.getWidthType() == 1 && !showvar) {
				// Hide this variable column from displaying. There is not enough room
				c.setHidden(true);
			} else {
				float cwidth;
				// Check if only one column
				if (tvarcolsc == 1) {
					// The last variable column takes whatever width is left, so rounding losses
					// end up in it. In the example the first column gets (int)(60 / 200 * 294) =
					// 88 and the last gets 294 - 88 = 206.
					cwidth = varwidthc;
				} else {
					// Update the width
					cwidth = (c.getPreferredWidth() / tvarwidth) * varwidth;
					if (cwidth < getMinimumColWidth()) {
						cwidth = getMinimumColWidth();
					}
				}
				int cw = (int) cwidth;
				varwidthc -= cw;
				tvarcolsc--;
				c.setWidth(cw, false);
				c.setHidden(false);
			}
		}
	}

	/**
	 * Updates the freeze columns.
	 */
	void updateFreeze() {
		// Freezing holds only for a leading run of columns. A frozen column after an unfrozen one
		// is unfrozen. Example: T, F, T becomes T, F, F.
		for (int col = 1; col < cols.size(); col++) {
			if (getColumn(col).getFreeze() && !getColumn(col - 1).getFreeze()) {
				getColumn(col).setFreeze(false);
			}
		}
	}

	/**
	 * Updates the number of rows.
	 * 
	 * @param ht
	 *            height of grid
	 */
	void updateNumberOfRows(int ht) {
		// Get remaining space
		ht = ht - (getEffectSize() * 2) - getHeaderHeight() - (hbarshowing ? scrollwidth : 0);
		// Calculate maximum number of rows that can be displayed
		setNumberOfRows(ht / (getRowHeight() + getRowGap()));
	}

	/**
	 * Updates and sets the scroll bar position.
	 */
	private void updateScrollBar() {
		// The vertical bar runs below the header at the right edge. The horizontal bar runs along
		// the bottom and stops short of the vertical bar.
		sb.setSize(scrollwidth, getBounds().height - getHeaderHeight() - (getEffectSize() * 2) - (hbarshowing ? scrollwidth : 0));
		sb.setLocation(getBounds().width - getEffectSize() - sb.getBounds().width + 1, getEffectSize() + getHeaderHeight() + 1);

		hsb.setSize(getBounds().width - (getEffectSize() * 2) - (scrollbar ? scrollwidth : 0), scrollwidth);
		hsb.setLocation(getEffectSize(), getBounds().height - scrollwidth - 1);
	}

	/**
	 * Updates the scroll bar full range (of lower and upper).
	 */
	private void updateScrollbarMaximum() {
		// With the visible amount of 1 set in initGrid, the value reaches maximum - 1. Example: 12
		// entries and 5 rows give maximum 8 and values 0 to 7; value 7 shows rows 7 to 11. Fewer
		// entries than rows gives maximum 0.
		int maxSB = numberofentries - numberofrows + 1;
		if (maxSB > 0) {
			sb.setMaximum(maxSB);
		} else {
			sb.setMaximum(0);
		}
	}

	/**
	 * Updates the select rows when mouse or keys pressed.
	 */
	private void updateSelectedRows() {
		setRepaint(false);
		try {

			PointerLocation pl = null;
			if (mpressed != null) {
				pl = new PointerLocation(this, mpressed.event);

				Row row = getRow(mpressed.pl.getRow());
				if (getRowSelectType() == ROW_SELECT_MULTIPLE) {

					// A plain press changes selection only for a row inside the display.
					if (mpressed.mmotion == mpressed.MOUSE_MOTION_PRESSED && pl.getRow() >= getDisplayFirstRow() && pl.getRow() <= getDisplayLastRow()) {
						// Ctrl toggles the pressed row. Shift extends from the anchor row to the
						// row under the pointer.
						if (mpressed.event.isControlDown()) {
							if (allowRowFocus(row.getRowNumber())) {
								row.setSelected(!row.isSelected());
							}
						} else if (mpressed.event.isShiftDown() && mpressed.pl.getRow() != -1) {
							mpressed.lastmultrowselect = processRowSelects(mpressed.lastmultrowselect, mpressed.pl.getRow(), pl.getRow());
						} else if (mpressed.pl.getArea() == 102) {
							// Check row focus
							if (allowRowFocus(row.getRowNumber())) {
								deselectAllRows();
								row.setSelected(true);
							}
						}
					} else if (mpressed.mmotion == mpressed.MOUSE_MOTION_DRAG) {
						int frow = mpressed.pl.getRow();

						int trow = pl.getRow();
						// Handle row change
						if (frow != trow) {
							switch (pl.getArea()) {
							case 101:
							case 104:
								// On these areas the drag counts as upward: the target becomes the
								// row above the display, and the display follows it.
								setDrag(DRAG_UP);
								trow = getDisplayFirstRow() - 1;
								if (!isRowDisplayed(trow)) {
									moveDisplay(trow);
								}
								break;
							case 103:
							case 112:
								// Downward counterpart: the target is the row below the display,
								// scrolled in as the new bottom row while such a row exists.
								setDrag(DRAG_DOWN);
								trow = getDisplayLastRow() + 1;
								if (trow <= getTotalRows() - 1 && !isRowDisplayed(trow)) {
									moveDisplay(trow - getNumberOfRows() + 1, false, true);
								}
								break;
							}
							if (trow != -1) {
								if (pl.getArea() != 106 && pl.getArea() != 105) {
									mpressed.lastmultrowselect = processRowSelects(mpressed.lastmultrowselect, frow, trow);
								}
							}
						} else {
							// Handle unselect mode
							if (mpressed.lastmultrowselect != -1) {
								// With the pointer back on the anchor row, rows selected toward
								// the last target are cleared and the anchor stays selected.
								int mod = mpressed.lastmultrowselect > frow ? -1 : 1;
								for (int x = mpressed.lastmultrowselect; x != frow; x += mod) {
									getRow(x).setSelected(false);
								}
							}
						}

					}
				} // END MULTIPLE ROW SELECT
				else if (getRowSelectType() == ROW_SELECT_SINGLE) {
					if (allowRowFocus(row.getRowNumber())) {
						deselectAllRows();
						row.setSelected(true);
					}
				} // END SINGLE ROW SELECT
			} else if (kpressed != null) {
				Row row = getRow(kpressed.trow);

				if (getRowSelectType() == ROW_SELECT_SINGLE || !kpressed.event.isShiftDown()) {
					// Check row focus
					if (allowRowFocus(row.getRowNumber())) {
						deselectAllRows();
						row.setSelected(true);
						// Single-select key moves drop the anchor, so the next Shift move starts
						// from the new row.
						kpressed = null; // No longer needed, reset it up
					}
				} else if (getRowSelectType() == ROW_SELECT_MULTIPLE) {
					kpressed.lastmultrowselect = processRowSelects(kpressed.lastmultrowselect, kpressed.frow, kpressed.trow);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in ScsGrid : updateSelectdRow");
		}
		setRepaint(true);

	}

	/**
	 * The method responsible for making sure the display of the columns are as they should.
	 */
	private void updateShowing() {

		// Lays columns out from the left. The first visible, unhidden column that does not fit is
		// marked showing but partial, and every later column is marked not showing.
		int leftxy = getEffectSize();
		for (int col = 0; col < cols.size(); col++) {
			if (!getColumn(col).getHidden() && getColumn(col).getVisible()) {
				// Check if room to write column
				if ((leftxy) + getColumn(col).getWidth() + (scrollbar ? scrollwidth : 0) + getEffectSize() + columngap > getBounds().width) {
					getColumn(col).setColShowing(true);
					getColumn(col).setPartial(true);
					for (int x = col + 1; x < cols.size(); x++) {
						getColumn(x).setColShowing(false);
					}
					break;
				}
				getColumn(col).setColShowing(true);
				getColumn(col).setPartial(false);
				leftxy += getColumn(col).getWidth() + columngap;
			} else {
				getColumn(col).setColShowing(false);
			}
		}

		// Update scrollbar for hsb
		int farleft = -1;
		int value = 0;
		int count = 0;

		// Counts the columns the horizontal bar can reach: visible ones that are either off screen
		// or showing and not frozen. farleft is that count at the first showing, non-frozen column
		// and becomes the bar value.
		for (int col = 0; col < cols.size(); col++) {
			if (getColumn(col).getVisible()) {
				if (!getColumn(col).isColShowing()) {
					value++;
					count++;
				} else if (!getColumn(col).getFreeze()) {
					farleft = (farleft == -1 ? count : farleft);
					value++;
					count++;
				}
			}
		}

		hsb.setEnabled(value != 0);
		// The listener is detached while range and value are set, so these changes do not come
		// back through adjustmentValueChanged and scroll the columns.
		hsb.removeAdjustmentListener(this);
		hsb.setMaximum(value);
		hsb.setValue(farleft);

		hsb.addAdjustmentListener(this);

		if (getHorizontalBar() == HORIZONTAL_BAR_OPT) {
			// In optional mode the bar appears and disappears with the need to scroll. The row
			// count and both bar positions are recomputed for the changed body height.
			if (value == 0 && hbarshowing) {
				remove(hsb);
				hbarshowing = false;
				updateNumberOfRows(getBounds().height);
				updateScrollBar();
			} else if (value > 0 && !hbarshowing) {
				add(hsb);
				hbarshowing = true;
				updateNumberOfRows(getBounds().height);
				updateScrollBar();
			}
		}
	}

	public boolean isEnableHeaderEffect() {
		return enableHeaderEffect;
	}

	public void setEnableHeaderEffect(boolean enableHeaderEffect) {
		this.enableHeaderEffect = enableHeaderEffect;
	}
}
