package com.fs.fisweb.base.component;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import com.fs.fisweb.utils.IFisSystem;

/**
 * A fixed-size table of cell texts that grids and panels fill piece by piece and then copy to
 * the system clipboard as tab-separated rows (the form spreadsheets paste).
 */
public class ClipboardMapTable {

	private String[][] cells;

	private ClipboardMapTable(int rows, int cols) {
		cells = new String[Math.max(rows, 0)][Math.max(cols, 0)];
	}

	public static ClipboardMapTable allocateTable(int rows, int cols) {
		return new ClipboardMapTable(rows, cols);
	}

	/**
	 * Copies data[i][j] to cell (r0+i, c0+j) for every cell from (r0,c0) up to and including
	 * (r1,c1). Whatever falls outside the table or the data is skipped, so callers that pass
	 * the end bounds as counts (one past the end) work as well.
	 */
	public void addSubTable(String[][] data, int r0, int c0, int r1, int c1) {
		if (data == null)
			return;
		for (int r = Math.max(r0, 0); r <= r1 && r < cells.length; r++) {
			int i = r - r0;
			if (i >= data.length)
				break;
			if (data[i] == null)
				continue;
			for (int c = Math.max(c0, 0); c <= c1 && c < cells[r].length; c++) {
				int j = c - c0;
				if (j >= data[i].length)
					break;
				cells[r][c] = data[i][j];
			}
		}
	}

	/** Cells joined by tabs and rows by newlines; empty cells are "". */
	String getText() {
		StringBuffer sb = new StringBuffer();
		for (int r = 0; r < cells.length; r++) {
			for (int c = 0; c < cells[r].length; c++) {
				if (c > 0)
					sb.append('\t');
				if (cells[r][c] != null)
					sb.append(cells[r][c]);
			}
			sb.append('\n');
		}
		return sb.toString();
	}

	public void copyToClipboard() {
		try {
			StringSelection sel = new StringSelection(getText());
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(sel, sel);
		} catch (HeadlessException e) {
			IFisSystem.println("ClipboardMapTable: no clipboard in a headless environment");
		} catch (IllegalStateException e) {
			IFisSystem.println("ClipboardMapTable: clipboard is busy");
		}
	}
}
