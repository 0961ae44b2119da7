package com.torrenix.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.component.PropertiesScreen;

/**
 * Fills an ScsGrid shown in a real window (needs a display, e.g. Xvfb), then selects, edits and
 * paints it through mouse and key events dispatched to the grid.
 */
public class ScsGridTest {

	private static final int ROWH = 20;

	private static final int HDRH = 20;

	private static final int GAP = 2;

	private static final int[] WIDTHS = { 80, 60, 60 };

	private Frame frame;

	private ScsGrid grid;

	private final Vector<String> events = new Vector<String>();

	/**
	 * The grid takes its fonts from IFisScreenParameter, built once from the "IFIS" screen
	 * configuration and the applet version. Builds it from an empty configuration (all defaults)
	 * and a bare applet, then puts the globals back.
	 */
	@BeforeClass
	@SuppressWarnings("unchecked")
	public static void screenParameterDefaults() throws Exception {
		Field self = IFisScreenParameter.class.getDeclaredField("gSelf");
		self.setAccessible(true);
		if (self.get(null) != null) {
			return;
		}
		Hashtable oldScreens = MappingScreen.hashT;
		Field msgM = MsgManager.class.getDeclaredField("msgM");
		msgM.setAccessible(true);
		Object oldManager = msgM.get(null);
		try {
			MappingScreen.hashT = new Hashtable();
			MappingScreen.hashT.put(IFisScreenParameter._SCREENFILENAME, new PropertiesScreen(new Vector()));
			Constructor<MsgManager> c = MsgManager.class.getDeclaredConstructor();
			c.setAccessible(true);
			MsgManager manager = c.newInstance();
			MainApplet applet = new MainApplet();
			set(MainApplet.class, applet, "version", "T");
			set(MsgManager.class, manager, "applet", applet);
			msgM.set(null, manager);
			IFisScreenParameter.getSelf();
		} finally {
			msgM.set(null, oldManager);
			MappingScreen.hashT = oldScreens;
		}
	}

	private static void set(Class<?> cls, Object target, String name, Object value) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}

	@Before
	public void setUp() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		grid = new ScsGrid();
		grid.setColumnSettings(new String[] { "Sym|LEFT|CENTER|80|false|true|false|FIXEDWIDTH", "Price|RIGHT|CENTER|60|false|true|false|FIXEDWIDTH",
				"Vol|RIGHT|CENTER|60|false|true|false|FIXEDWIDTH" });
		grid.setColumnGap(GAP);
		grid.setRowHeight(ROWH);
		grid.setHeaderHeight(HDRH);
		grid.setNumberOfRows(4);
		grid.setBackground(Color.white);
		grid.setGridTextColor(Color.black);
		grid.setCellSelectBack(Color.green);
		String[][] data = { { "AAA", "10.5", "100" }, { "BBB", "11.0", "200" }, { "CCC", "12.5", "300" }, { "DDD", "9.25", "400" }, { "EEE", "8.00", "500" } };
		for (int r = 0; r < data.length; r++) {
			for (int c = 0; c < 3; c++) {
				grid.setGridCell(r, c, data[r][c]);
			}
		}
		grid.addCellListener(new CellListener() {
			public void cellChanged(CellEvent e) {
				events.add("changed " + e.getNewRow() + "," + e.getNewColumn() + " " + e.getOldValue() + "->" + e.getNewValue());
			}

			public void cellSelected(CellEvent e) {
				events.add("cell " + e.getOldRow() + "," + e.getOldColumn() + "->" + e.getNewRow() + "," + e.getNewColumn());
			}
		});
		grid.addRowListener(new RowListener() {
			public void rowGotFocus(RowEvent e) {
				events.add("row " + e.getOldRow() + "->" + e.getNewRow());
			}

			public void totalRows(RowEvent e) {
				events.add("total " + e.getTotalRows());
			}
		});
		frame = new Frame("ScsGridTest");
		frame.setLayout(null);
		frame.add(grid);
		grid.setLocation(20, 40);
		frame.setSize(400, 260);
		frame.setVisible(true);
		for (int i = 0; i < 100 && !grid.isShowing(); i++) {
			Thread.sleep(20);
		}
		assertTrue(grid.isShowing());
	}

	@After
	public void tearDown() {
		if (frame != null) {
			frame.dispose();
		}
	}

	/** Left pixel of a column: no border (effect NONE), then width + gap per column. */
	private static int colX(int col) {
		int x = 0;
		for (int c = 0; c < col; c++) {
			x += WIDTHS[c] + GAP;
		}
		return x;
	}

	/** Top pixel of a displayed row slot. */
	private static int rowY(int slot) {
		return HDRH + slot * ROWH;
	}

	private void press(int x, int y, int modifiers) {
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), modifiers | InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), modifiers, x, y, 1, false, MouseEvent.BUTTON1));
	}

	private void key(java.awt.Component target, int code) {
		target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	private BufferedImage snapshot() {
		BufferedImage img = new BufferedImage(grid.getWidth(), grid.getHeight(), BufferedImage.TYPE_INT_RGB);
		grid.paint(img.getGraphics());
		return img;
	}

	private static int darkPixels(BufferedImage img, int x, int y, int w, int h) {
		int n = 0;
		for (int i = x; i < x + w; i++) {
			for (int j = y; j < y + h; j++) {
				Color c = new Color(img.getRGB(i, j));
				if (c.getRed() < 100 && c.getGreen() < 100 && c.getBlue() < 100) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void paintsHeaderAndFilledRowsOnly() throws Exception {
		// Width follows the columns: 3 columns + 3 gaps.
		assertEquals(80 + 60 + 60 + 3 * GAP, grid.getWidth());
		grid.setNumberOfRows(6);
		BufferedImage img = snapshot();
		assertEquals(Color.yellow.getRGB(), img.getRGB(colX(1) + 2, 3));
		for (int slot = 0; slot < 5; slot++) {
			assertTrue("text in row " + slot, darkPixels(img, colX(0) + 2, rowY(slot) + 2, WIDTHS[0] - 4, ROWH - 4) > 5);
		}
		assertEquals("row slot 5 has no entry", 0, darkPixels(img, 2, rowY(5) + 1, grid.getWidth() - 4, ROWH - 2));
	}

	@Test
	public void hitTestingFollowsThePaintedLayout() throws Exception {
		grid.setNumberOfRows(6);
		snapshot();
		PointerLocation pl = new PointerLocation(grid, colX(1) + 10, rowY(2) + 5);
		assertTrue(pl.isRowClickArea());
		assertEquals(2, pl.getRow());
		assertEquals(1, pl.getColumn());
		pl = new PointerLocation(grid, colX(2) + 20, 10);
		assertTrue(pl.isColumnClickArea());
		assertEquals(2, pl.getColumn());
		// Right edge of column 0 and left edge of column 1 are resize zones.
		pl = new PointerLocation(grid, colX(1) - 1, 10);
		assertTrue(pl.isColumnResizeArea());
		assertEquals(200, pl.getColumnGap());
		assertEquals(0, pl.getColumn());
		pl = new PointerLocation(grid, colX(1), 10);
		assertEquals(201, pl.getColumnGap());
		assertEquals(1, pl.getColumn());
		// Below the 5 filled rows, above and below the grid.
		pl = new PointerLocation(grid, 10, rowY(5) + 5);
		assertEquals(103, pl.getArea());
		assertEquals(-1, pl.getRow());
		assertEquals(104, new PointerLocation(grid, 10, -5).getArea());
		assertEquals(112, new PointerLocation(grid, 10, grid.getHeight() + 5).getArea());
		// After scrolling by two rows the same slot holds row 4.
		grid.moveDisplay(2);
		assertEquals(4, new PointerLocation(grid, colX(0) + 5, rowY(2) + 5).getRow());
	}

	@Test
	public void mouseAndKeysMoveCellAndRowFocus() throws Exception {
		snapshot();
		events.clear();
		press(colX(1) + 5, rowY(2) + 5, 0);
		assertEquals(new java.awt.Point(2, 1), grid.getSelectedCell());
		assertEquals(2, grid.getRowFocus());
		assertEquals(1, grid.getSelectedRows().length);
		assertEquals(2, grid.getSelectedRows()[0]);
		assertTrue(events.contains("row -1->2"));
		assertTrue(events.contains("cell -1,-1->2,1"));
		// The focused cell is painted with the select color where the mouse hit it.
		BufferedImage img = snapshot();
		assertEquals(Color.green.getRGB(), img.getRGB(colX(1) + 3, rowY(2) + 4));
		assertTrue(Color.green.getRGB() != img.getRGB(colX(1) + 3, rowY(1) + 4));

		events.clear();
		key(grid, KeyEvent.VK_DOWN);
		key(grid, KeyEvent.VK_RIGHT);
		assertEquals(new java.awt.Point(3, 2), grid.getSelectedCell());
		assertEquals(3, grid.getRowFocus());
		assertTrue(grid.getRow(3).isSelected());
		assertFalse(grid.getRow(2).isSelected());
		assertEquals("[row 2->3, cell 2,1->3,1, cell 3,1->3,2]", events.toString());

		// Down past the fourth displayed row scrolls the display.
		key(grid, KeyEvent.VK_DOWN);
		assertEquals(4, grid.getRowFocus());
		assertEquals(1, grid.getDisplayFirstRow());
		// The last row stops Down; Left jumps over a non-editable cell.
		key(grid, KeyEvent.VK_DOWN);
		assertEquals(4, grid.getRowFocus());
		grid.setCellSelectable(4, 1, false);
		key(grid, KeyEvent.VK_LEFT);
		assertEquals(new java.awt.Point(4, 0), grid.getSelectedCell());

		// Multiple selection: Ctrl+click adds the clicked row.
		grid.setRowSelectType(ScsGrid.ROW_SELECT_MULTIPLE);
		press(colX(0) + 5, rowY(0) + 5, InputEvent.CTRL_DOWN_MASK);
		assertTrue(grid.isRowSelected(1));
		assertTrue(grid.isRowSelected(4));
		assertEquals(2, grid.getSelectedRows().length);
	}

	@Test
	public void editsCellThroughColumnEditor() throws Exception {
		ScsGText editor = new ScsGText();
		grid.setColumnEditComponent(0, editor);
		assertTrue(editor.getParent() == grid);
		assertFalse(editor.isVisible());
		snapshot();
		press(colX(0) + 5, rowY(1) + 5, 0);
		// Focusing the cell shows the editor loaded with the cell text.
		assertTrue(editor.isVisible());
		assertEquals("BBB", editor.getTextBox().getText());
		events.clear();
		editor.getTextBox().setText("XYZ");
		key(editor.getTextBox(), KeyEvent.VK_ENTER);
		assertEquals("XYZ", grid.getGridCell(1, 0));
		assertEquals("[changed 1,0 BBB->XYZ]", events.toString());

		// A program write to an edited column goes through the editor and is stored.
		events.clear();
		grid.setGridCell(3, 0, "QQQ");
		assertEquals("QQQ", grid.getGridCell(3, 0));
		assertEquals("[changed 3,0 DDD->QQQ]", events.toString());

		// Leaving the row commits a pending edit.
		editor.getTextBox().setText("LAST");
		press(colX(2) + 5, rowY(2) + 5, 0);
		assertEquals("LAST", grid.getGridCell(1, 0));
		assertNull(grid.getGridCell(7, 0));
	}

	@Test
	public void deletingARowKeepsTheSelectionOnItsData() throws Exception {
		grid.getRow(3).setSelected(true);
		grid.deleteGridRow(1);
		// DDD moved up from row 3 to row 2, and its selection with it.
		assertEquals("DDD", grid.getGridCell(2, 0));
		assertTrue(grid.isRowSelected(2));
		assertFalse(grid.isRowSelected(3));
	}
}
