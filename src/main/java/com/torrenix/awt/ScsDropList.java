package com.torrenix.awt;

import com.torrenix.util.ScsMisc;

/**
 * The list behind ScsGDropList: a header-less grid with one row per list entry. Choosing a row
 * (click or keys) gives the row focus, which the drop list component reports through its row
 * listener.
 * <p>
 * List type 0 puts each string in one column; type 1 splits each string on "|" into columns.
 */
@SuppressWarnings("serial")
public class ScsDropList extends ScsGrid {

	/** One column per string. */
	public final static int LIST_SINGLE = 0;

	/** Strings split on "|" into columns. */
	public final static int LIST_PIECES = 1;

	private static final int MAXROWS = 6;

	private String[] list = new String[0];

	private int listtype = LIST_SINGLE;

	public ScsDropList() {
		super();
		setRepaint(false);
		setShowHeader(false);
		setCellSelection(false);
		setRowSelectType(ROW_SELECT_SINGLE);
		setMouseMove(true);
		setBorderEffect(NORMAL);
		setVerticalScrollbar(true);
		setWidthAdjustment(ADJUSTCOLUMNWIDTHS);
		getColumn(0).setWidthType(1);
		setNumberOfRows(MAXROWS);
		setSize(120, getBounds().height);
		setRepaint(true);
	}

	public String[] getList() {
		return list;
	}

	/**
	 * Fills the list, one row per string, and resizes the list to show up to six rows.
	 */
	public void setList(String[] entries) {
		list = entries == null ? new String[0] : entries;
		setRepaint(false);
		try {
			initGrid();
			deselectAllRows();
			int ncols = 1;
			if (listtype == LIST_PIECES) {
				for (int i = 0; i < list.length; i++) {
					ncols = Math.max(ncols, countPieces(list[i]));
				}
			}
			for (int c = getNumberOfColumns(); c < ncols; c++) {
				Column col = new Column();
				col.setWidthType(1);
				col.setWidth(getColumn(0).getPreferredWidth(), false);
				col.setPreferredWidth(getColumn(0).getPreferredWidth());
				setColumn(col, c);
			}
			for (int i = 0; i < list.length; i++) {
				for (int c = 0; c < ncols; c++) {
					String v = listtype == LIST_PIECES ? ScsMisc.Piece(list[i], "|", c + 1) : list[i];
					setGridCell(i, c, v, false);
				}
			}
			setNumberOfRows(Math.max(1, Math.min(list.length, MAXROWS)));
			moveDisplay(0);
		} finally {
			setRepaint(true);
		}
	}

	private static int countPieces(String s) {
		if (s == null) {
			return 1;
		}
		int n = 1;
		for (int p = s.indexOf('|'); p != -1; p = s.indexOf('|', p + 1)) {
			n++;
		}
		return n;
	}

	public int getListType() {
		return listtype;
	}

	/**
	 * Sets the list type (LIST_SINGLE or LIST_PIECES) and refills the list.
	 */
	public void setListType(int type) {
		if (listtype != type) {
			listtype = type;
			setList(list);
		}
	}

	/**
	 * Sets the width of the list; the columns share it.
	 */
	public void setWidth(int width) {
		setSize(width, getBounds().height);
	}
}
