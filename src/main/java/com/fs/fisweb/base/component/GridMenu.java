package com.fs.fisweb.base.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Component;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Turns mouse events on an ScsGrid or a TextField into symbol actions: a right click inside the
 * grid body shows a symbol popup menu, and a left double click selects the symbol and jumps to
 * another screen. Row lookup turns a y coordinate into a row index, and the row's cell in a given
 * column must match an entry in SecuritiesTable. The target screen is read from the CLICK2SCRN
 * parameter by chkGo2Scrn, which stores it in srnKey and srnName2; the getters read those fields
 * only after that call.
 */
public class GridMenu {
	private String srnName1;
	private String srnName2;
	private String srnKey;

	public GridMenu() {
		super();
		srnName1 = "";
		srnName2 = "";
		srnKey = "";
	}

	public boolean chkDoubleClick(MouseEvent mouseEvent, ScsGrid tmpGrid) {
		// getModifiers must equal BUTTON1_MASK exactly, so a double click with Shift or Ctrl held
		// does not count.
		if (chkPosition(mouseEvent, tmpGrid) && mouseEvent.getModifiers() == InputEvent.BUTTON1_MASK && mouseEvent.getClickCount() == 2) {
			return true;
		} else {
			return false;
		}
	}

	public boolean chkGo2Scrn() {

		// Cleared first so a missing or malformed parameter leaves both getters returning empty
		// text.
		srnKey = "";
		srnName2 = "";
		PropertiesScreen tmpProp = MappingScreen.getPropertiesScreen("IFIS");
		if (tmpProp != null) {
			String click;
			click = Parameter.getParameterString(tmpProp, "CLICK2SCRN", "");
			if (click != null) {
				String[] dt = FieldsList.list(click, '|');
				// Only a value with exactly two '|'-separated fields is used: "K|NAME" gives key K
				// and screen NAME, while one or three fields give false.
				if (dt.length == 2) {
					srnKey = dt[0];
					srnName2 = dt[1];
					return true;
				}
			}
		}
		return false;
	}

	public boolean chkPosition(MouseEvent mouseEvent, ScsGrid tmpGrid) {
		// Coordinates are relative to the grid: y must lie from the bottom of the header to the
		// full height, and x from 0 to the width, both ends inclusive.
		if (mouseEvent.getY() >= 0 + tmpGrid.getHeaderHeight() && mouseEvent.getY() <= 0 + tmpGrid.getSize().height && mouseEvent.getX() >= 0 && mouseEvent.getX() <= 0 + tmpGrid.getSize().width) {
			return true;
		} else {
			return false;
		}
	}

	public boolean chkRightClick(MouseEvent mouseEvent, ScsGrid tmpGrid) {
		if (chkPosition(mouseEvent, tmpGrid) && mouseEvent.getModifiers() == InputEvent.BUTTON3_MASK) {
			return true;
		} else {
			return false;
		}
	}

	public String getNewScreenKey() {
		if (srnKey != null) {
			return srnKey;
		} else {
			return "";
		}
	}

	public String getNewScreenName() {
		if (srnName2 != null) {
			return srnName2;
		} else {
			return "";
		}
	}

	public int getRow(int iY, ScsGrid tmpGrid) {

		// Row pitch is row height plus gap, e.g. header 20, height 18, gap 2 and y 65 give
		// (65-20)/20 = 2; integer division drops the remainder.
		int iTempY = ((iY - tmpGrid.getHeaderHeight()) / (tmpGrid.getRowHeight() + tmpGrid.getRowGap()));

		if (tmpGrid.getNumberOfRows() <= 0) {
			return -1;
		} else {
			// A y below the last row is clamped to it, e.g. row 5 of a 3-row grid becomes 2.
			if (tmpGrid.getNumberOfRows() <= iTempY) {
				return tmpGrid.getNumberOfRows() - 1;
			} else {
				return iTempY;
			}
		}
	}

	public String getSymbol(int iY, int nCel, ScsGrid tmpGrid) {

		String sSym = "";
		int iTemp = getRow(iY, tmpGrid);
		// -1 means the grid has no rows.
		if (iTemp < 0) {
			return "";
		}

		try {
			sSym = tmpGrid.getGridCell(iTemp, nCel);
			// The cell text is returned only when SecuritiesTable knows it; any Throwable, such as
			// a bad column, is printed and yields "".
			return SecuritiesTable.getSecBySymbol(sSym) == null ? "" : sSym;
		} catch (Throwable t) {
			t.printStackTrace(System.out);
			return "";
		}
	}

	public void setScreenName(String sOldScreenName) {
		srnName1 = sOldScreenName;
	}

	public void showSymPopMenu(MouseEvent mouseEvent, int nCel, ScsGrid tmpGrid, PopupMenuScreen pPopupMenu, Component parent) {

		if (chkRightClick(mouseEvent, tmpGrid)) {
			String sSym = getSymbol(mouseEvent.getY(), nCel, tmpGrid);
			// An empty symbol means the click hit no known security, so no menu is shown.
			if (sSym == "") {
				return;
			} else {
				pPopupMenu.setMenuType("MI_SYMBOL");
				pPopupMenu.setSecSymbol(sSym);
				pPopupMenu.show(parent, mouseEvent.getX(), mouseEvent.getY());
			}
		}
	}

	public void sht2Scrn(MouseEvent mouseEvent, int nCel, ScsGrid tmpGrid, MainApplet MAIN_APPLET, Component parent) {
		if (chkDoubleClick(mouseEvent, tmpGrid)) {
			String sSym = getSymbol(mouseEvent.getY(), nCel, tmpGrid);
			if (sSym == "") {
				return;
			}
			// The applet symbol is set before the screen mapping is checked, so it changes even
			// when no target screen is configured.
			MAIN_APPLET.setSecSymbol(sSym);

			BaseScreen screen = null;
			String keyText = "";
			String scrText = "";
			if (!chkGo2Scrn()) {
				return;
			}
			keyText = this.getNewScreenKey();
			scrText = this.getNewScreenName();

			// Builds a synthetic KEY_PRESSED from the configured key text, using it as the key
			// char when it is one character long and a space otherwise; getLoadScreen is only
			// called after this event is dispatched to the parent.
			KeyEvent kEvent = new KeyEvent(parent, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputKey.getKeyModifier(keyText), InputKey.getKeyCode(keyText), keyText.length() == 1 ? keyText.charAt(0) : ' ');
			InputKey.callDispatchEventKey(parent, kEvent);

			screen = MAIN_APPLET.getLoadScreen(scrText);
			screen.setSymbol(sSym);
		}
	}

	public void sht2Scrn(MouseEvent mouseEvent, TextField tmpText, MainApplet MAIN_APPLET, Component parent) {
		// Unlike the grid variant there is no position check, but the field text must still match
		// a SecuritiesTable entry.
		if (mouseEvent.getModifiers() == InputEvent.BUTTON1_MASK && mouseEvent.getClickCount() == 2) {
			String sSym = tmpText.getText();
			if (sSym == "") {
				return;
			}
			if (SecuritiesTable.getSecBySymbol(sSym) == null) {
				return;
			}


			MAIN_APPLET.setSecSymbol(sSym);
			BaseScreen screen = null;
			String keyText = "";
			String scrText = "";
			if (!chkGo2Scrn()) {
				return;
			}
			keyText = this.getNewScreenKey();
			scrText = this.getNewScreenName();

			KeyEvent kEvent = new KeyEvent(parent, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputKey.getKeyModifier(keyText), InputKey.getKeyCode(keyText), keyText.length() == 1 ? keyText.charAt(0) : ' ');
			InputKey.callDispatchEventKey(parent, kEvent);

			screen = MAIN_APPLET.getLoadScreen(scrText);

			screen.setSymbol(sSym);
		}
	}
}
