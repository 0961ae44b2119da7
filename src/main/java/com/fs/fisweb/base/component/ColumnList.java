/*
 * Builds a list of ColumnData from column setting strings and pushes it back to the panel's grids.
 * The strings come from the screen properties Col0, Col1, and so on when present, otherwise from
 * the panel's default column setting. Each string is parsed by tokenSetting into one ColumnData.
 * refreshColumnDataList, called by the constructor, fills the list, and setColumnParameter later
 * writes each entry's string form to the grids and resizes the panel.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Vector;

/**
 * 處理 Column Data List
 */

public class ColumnList {
	/**
	 * Stays null until a refresh assigns it, and may be set to null when the panel's default
	 * setting is empty.
	 */
	private Vector columnList = null;
	private BasePanel panel = null;
	/**
	 * Once true, screen Col properties are skipped and refreshes fall back to the panel's default
	 * setting.
	 */
	private boolean disableScrColumn;
	private boolean useSCRColumn = false;
	private String[] screenColumnSettings;

	public ColumnList(BasePanel newPanel) {
		panel = newPanel;
		refreshColumnDataList();
	}
	/**
	 * Gives null when there is no list or the index is past the end.
	 */
	public ColumnData getColumnData(int index) {
		if ( (getColumnList() != null) && (index < getColumnList().size()))
			return (ColumnData) getColumnList().elementAt(index);
		else
			return null;
	}
	private Vector getColumnDataList() {
		Vector out = new Vector();
		if (panel instanceof ColumnSelectable) {
			String[] cols = ( (ColumnSelectable) panel).getDefaultColumnSetting();
			// An empty or missing default yields null rather than an empty Vector; size() then
			// reports zero.
			if ( (cols == null) || (cols.length == 0))
				return null;
			for (int i = 0; i < cols.length; i++) {
				out.addElement(tokenSetting(cols[i]));
			}
		}
		return out;
	}
	private Vector getColumnDataList(BaseScreen screen) {
		Vector out = new Vector();
		Vector v = new Vector();
		int cnt = 0;
		if (!disableScrColumn) {
			//先取item為col0的資料
			String val;
			// Keys are read in sequence and stop at the first missing one, so Col0 and Col2
			// without Col1 keep only Col0.
			while ( (val =Parameter.getParameterString(screen.getPropertiesScreen(),
					 "Col" + cnt, null))!= null) {
				out.addElement(tokenSetting(val));
				v.addElement(val);
				cnt++;
			}
			if (v.size() != 0) {
				screenColumnSettings = new String[cnt];
				for (int i = 0; i < cnt; i++)
					screenColumnSettings[i] = (String) v.elementAt(i);
				useSCRColumn = true;
			}
		}
		// 沒有 screen 的 Col 設定時改用預設欄位設定
		if (cnt == 0) {
			useSCRColumn = false;
			return getColumnDataList();
		}
		else
			return out;
	}
	private Vector getColumnList() {
		return columnList;
	}
	public boolean isDisableScrColumn() {
		return disableScrColumn;
	}
	public void refreshColumnDataList() {
		if ( (this.panel != null) && (panel instanceof ColumnSelectable)) {
			if (panel.getScreen() != null) {
				setColumnList(this.getColumnDataList(panel.getScreen()));
				// The screen strings become the panel's column setting default, and screen reading
				// is turned off for later refreshes.
				if (this.useSCRColumn && (panel instanceof ColumnSelectable)) {
					((ColumnSelectable) panel).setColumnSettingDefault(this.screenColumnSettings);
					this.setDisableScrColumn(true);
				}
			}
			else
				setColumnList(this.getColumnDataList());
		}
	}
	public void setColumnList(Vector newColumnList) {
		columnList = newColumnList;
	}
	public void setColumnParameter() {
		if ( (panel != null) && (panel instanceof ColumnSelectable) && (this.size() != 0)) {
			// A null ColumnData leaves a null slot in this array.
			String[] column = new String[getColumnList().size()];
			for (int i = 0; i < getColumnList().size(); i++) {
				ColumnData cd = this.getColumnData(i);
				if (cd != null)
					column[i] = cd.toString();
			}
			// A single grid takes precedence, otherwise every grid in the list gets the same
			// settings, and with neither the panel is not resized.
			if ( ( (ColumnSelectable) panel).getGridToSetting() != null) {
				( ( ColumnSelectable) panel).getGridToSetting().setColumnSettings(column);
			}
			else if (panel.getListGridToSetting() == null) {
				return;
			}
			else {
				for (int i = 0; i < panel.getListGridToSetting().length; i++) {
					panel.getListGridToSetting()[i].setColumnSettings(column);
				}
			}
			panel.resize();
		}
	}
	public void setDisableScrColumn(boolean newDisableScrColumn) {
		disableScrColumn = newDisableScrColumn;
	}
	public int size() {
		if (getColumnList() == null)
			return 0;
		else
			return getColumnList().size();
	}
	private ColumnData tokenSetting(String val) {
		Tokenizer st = null;
		// Fields are split on the first character of TOKEN_CHAR in this order: name, width,
		// alignment, text, background and foreground colour; absent trailing fields are simply not
		// set.
		st = new Tokenizer(val, ColumnData.TOKEN_CHAR.charAt(0));

		if (st.hasMoreTokens()) {
			String tmp = st.nextToken().trim();
			ColumnData cd = new ColumnData(tmp);
			if (st.hasMoreTokens()) {
				try {
					// A width that is not a number is ignored and the column keeps its existing
					// width.
					cd.setWidth(Integer.parseInt( st.nextToken().trim()));
				}
				catch (Exception e) {}
			}
			if (st.hasMoreTokens()) {
				tmp = st.nextToken().trim();
				// For example "r" or "Right" gives RIGHT, while any unrecognised token gives LEFT.
				if (tmp.equalsIgnoreCase("C") || tmp.equalsIgnoreCase("CENTER"))
					cd.setAlign(ColumnData.CENTER);
				else if (tmp.equalsIgnoreCase("R") || tmp.equalsIgnoreCase("RIGHT"))
					cd.setAlign(ColumnData.RIGHT);
				else
					cd.setAlign(ColumnData.LEFT);
			}
			if (st.hasMoreTokens())
				cd.setText( st.nextToken().trim());
			if (st.hasMoreTokens())
				cd.setBgColor( st.nextToken().trim());
			if (st.hasMoreTokens())
				cd.setFgColor( st.nextToken().trim());
			return cd;
		}
		else {
			// A string with no tokens gives null, which later leaves a null entry in the list.
			return null;
		}

	}
}
