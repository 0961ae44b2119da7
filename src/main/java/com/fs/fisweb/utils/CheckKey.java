/*
 * Accepts a key event only when its key code appears in keyMap and its whole modifier mask equals
 * one entry of modifier. Codes are stored as strings and parsed again on every check.
 */
package com.fs.fisweb.utils;

import java.awt.event.KeyEvent;

public class CheckKey {

	public static final String[][] keyMap = {
		{"F1", "112" },
		{"F2", "113" },
		{"F3", "114" },
		{"F4", "115" },
		{"F5", "116" },
		{"F6", "117" },
		{"F7", "118" },
		{"F8", "119" },
		{"F9", "120" },
		{"F10", "121"},
		{"F11", "122"},
		{"F12", "123"},
		{"INSERT", "155"},
		{"HOME", "36"},
		{"P_UP", "33"},
		{"P_DOWN", "34"},
		{"DEL", "127"},
		{"END", "35"},
		{"SCOL", "145"},
		{"PAUSE", "19"},
		{"NUM", "144"},
		{"/", "111"},
		{"*", "106"},
		{"-", "109"},
		{"+", "107"},
		{"ESC"	, "27"},
	};

	public static final String[][] modifier = {
		{ "", "0"},
		{ "CTRL", "2"},
		{ "ALT", "8"},
	};

	public static boolean isValidKey(KeyEvent e) {
		boolean key = false;
		boolean mod = false;

		for (int i=0; i<keyMap.length; i++) {
			if (e.getKeyCode() == Integer.parseInt(keyMap[i][1])) {
				key = true;
				break;
			}
		}

		for (int i=0; i<modifier.length; i++) {
			// The mask must match exactly: CTRL alone is 2 and passes, but CTRL with ALT is 10 and
			// fails, and so does SHIFT at 1.
			if (e.getModifiers() == Integer.parseInt(modifier[i][1])) {
				mod = true;
				break;
			}
		}

		return (key && mod);
	}
}
