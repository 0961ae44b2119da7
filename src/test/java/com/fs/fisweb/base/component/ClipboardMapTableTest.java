package com.fs.fisweb.base.component;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClipboardMapTableTest {

	@Test
	public void subTablesAreClippedToTableAndData() {
		ClipboardMapTable t = ClipboardMapTable.allocateTable(3, 3);
		// MainApplet passes the end bounds as counts (one past the end): clipped, no exception.
		t.addSubTable(new String[][] { { "H1", "H2" }, { "a", null } }, 0, 0, 2, 2);
		// Inclusive end bounds stop the copy even when the data is larger.
		t.addSubTable(new String[][] { { "x", "y", "z" }, { "p", "q", "r" } }, 2, 1, 2, 1);
		assertEquals("H1\tH2\t\na\t\t\n\tx\t\n", t.getText());

		ClipboardMapTable small = ClipboardMapTable.allocateTable(1, 1);
		small.addSubTable(new String[][] { { "a", "b" }, { "c", "d" } }, -1, -1, 5, 5);
		small.addSubTable(null, 0, 0, 0, 0);
		assertEquals("d\n", small.getText());
	}
}
