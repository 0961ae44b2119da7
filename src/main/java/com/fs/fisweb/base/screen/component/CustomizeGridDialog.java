/*
 * Two AWT lists are placed at fixed pixel positions and backed by two Vectors of column setting
 * strings. Each button handler changes the Vectors first, then calls refreshLists, which rebuilds
 * both lists from them and restores the selection. Call setColumnSelectTable and then initField
 * before showing the dialog, because only initField reads the table; otherwise the lists keep what
 * the last fill left. OK writes the shown order back through the table's two setters, and Cancel
 * only hides the dialog.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.base.component.BaseDialog;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.utils.Tokenizer;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Lets the user choose and order the columns of a grid. The left list holds the columns the
 * grid can show (getColumnSettingAll) that are not shown, the right list the shown ones
 * (getColumnSettingDefault). OK hands the shown list back to the ColumnSelectable, which
 * rebuilds the grid.
 */
public class CustomizeGridDialog extends BaseDialog implements ActionListener {

	/**
	 * Read by initField and written by OK; while it is null both lists stay empty and OK only
	 * hides the dialog.
	 */
	private ColumnSelectable columnSelectTable;
	/** Column setting strings ("type,width,align,heading,...") behind the two lists. */
	private Vector available = new Vector();
	/**
	 * Kept in display order; this order is the column order OK writes back.
	 */
	private Vector selected = new Vector();

	/**
	 * Both lists allow a single selection, so getSelectedIndex gives one index or -1.
	 */
	private List availableList = new List(12, false);
	private List selectedList = new List(12, false);
	private Button addButton = new Button("Add >>");
	private Button removeButton = new Button("<< Remove");
	private Button upButton = new Button("Up");
	private Button downButton = new Button("Down");
	private Button okButton = new Button("OK");
	private Button cancelButton = new Button("Cancel");

	public CustomizeGridDialog(Frame parent) {
		super(parent, "Customize Column", true);
		initialize();
	}

	/**
	 * With a null layout every component needs its own setBounds; the buttons sit in the gap
	 * between the two lists.
	 */
	private void initialize() {
		setLayout(null);
		setResizable(false);
		setSize(420, 330);
		Label left = new Label("Available columns");
		left.setBounds(15, 30, 150, 20);
		Label right = new Label("Shown columns");
		right.setBounds(255, 30, 150, 20);
		availableList.setBounds(15, 55, 150, 220);
		selectedList.setBounds(255, 55, 150, 220);
		addButton.setBounds(175, 80, 70, 25);
		removeButton.setBounds(175, 115, 70, 25);
		upButton.setBounds(175, 170, 70, 25);
		downButton.setBounds(175, 205, 70, 25);
		okButton.setBounds(130, 290, 75, 25);
		cancelButton.setBounds(215, 290, 75, 25);
		add(left);
		add(right);
		add(availableList);
		add(selectedList);
		Button[] buttons = { addButton, removeButton, upButton, downButton, okButton, cancelButton };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(this);
			add(buttons[i]);
		}
	}

	public void setColumnSelectTable(ColumnSelectable newColumnSelectTable) {
		columnSelectTable = newColumnSelectTable;
	}

	/** Fills the two lists from the current column table. */
	public void initField() {
		// Cleared first so that calling initField again does not add entries twice.
		available.removeAllElements();
		selected.removeAllElements();
		if (columnSelectTable != null) {
			String[] shown = columnSelectTable.getColumnSettingDefault();
			String[] all = columnSelectTable.getColumnSettingAll();
			if (shown != null)
				for (int i = 0; i < shown.length; i++)
					if (shown[i] != null)
						selected.addElement(shown[i]);
			// A column goes left only if no shown entry has the same type, compared ignoring case.
			// If "PRICE" is shown, "price" from the full list is not offered.
			if (all != null)
				for (int i = 0; i < all.length; i++)
					if (all[i] != null && indexOfType(selected, typeOf(all[i])) < 0)
						available.addElement(all[i]);
		}
		// -1 for both leaves neither list selected.
		refreshLists(-1, -1);
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == addButton) {
			int i = availableList.getSelectedIndex();
			if (i >= 0) {
				selected.addElement(available.elementAt(i));
				available.removeElementAt(i);
				// The left selection stays at the same position, clamped to the new end. With 3
				// entries and i = 2, 2 remain and index 1 is selected; an emptied list gives -1
				// and no selection.
				refreshLists(Math.min(i, available.size() - 1), selected.size() - 1);
			}
		} else if (source == removeButton) {
			int i = selectedList.getSelectedIndex();
			if (i >= 0) {
				available.addElement(selected.elementAt(i));
				selected.removeElementAt(i);
				// The removed column goes to the end of the left list and is selected there.
				refreshLists(available.size() - 1, Math.min(i, selected.size() - 1));
			}
		} else if (source == upButton) {
			int i = selectedList.getSelectedIndex();
			// The top row cannot move up, and -1 (nothing selected) is rejected too.
			if (i > 0) {
				Object o = selected.elementAt(i);
				selected.removeElementAt(i);
				selected.insertElementAt(o, i - 1);
				refreshLists(availableList.getSelectedIndex(), i - 1);
			}
		} else if (source == downButton) {
			int i = selectedList.getSelectedIndex();
			// The last row cannot move down.
			if (i >= 0 && i < selected.size() - 1) {
				Object o = selected.elementAt(i);
				selected.removeElementAt(i);
				selected.insertElementAt(o, i + 1);
				refreshLists(availableList.getSelectedIndex(), i + 1);
			}
		} else if (source == okButton) {
			// A grid needs at least one column; an empty choice is not applied.
			if (columnSelectTable != null && selected.size() > 0) {
				// The same array, in display order, goes to both setters.
				String[] cols = new String[selected.size()];
				selected.copyInto(cols);
				columnSelectTable.setColumnSettingDefault(cols);
				columnSelectTable.setDefaultColumnSetting(cols);
			}
			// The dialog hides even when the choice was empty and not applied.
			setVisible(false);
		} else if (source == cancelButton) {
			setVisible(false);
		}
	}

	/**
	 * Indexes must be in range for the rebuilt lists; a negative index skips the selection.
	 */
	private void refreshLists(int availableIndex, int selectedIndex) {
		availableList.removeAll();
		for (int i = 0; i < available.size(); i++)
			availableList.add(labelOf((String) available.elementAt(i)));
		selectedList.removeAll();
		for (int i = 0; i < selected.size(); i++)
			selectedList.add(labelOf((String) selected.elementAt(i)));
		if (availableIndex >= 0)
			availableList.select(availableIndex);
		if (selectedIndex >= 0)
			selectedList.select(selectedIndex);
	}

	/** The column type, the first field of a column setting. */
	private static String typeOf(String setting) {
		// The setting is split on the first character of TOKEN_CHAR, and the type is trimmed.
		return new Tokenizer(setting, ColumnData.TOKEN_CHAR.charAt(0)).nextToken().trim();
	}

	/** The heading (4th field) of a column setting, or its type when it has none. */
	private static String labelOf(String setting) {
		// Skips the width and align fields. With fields type, width, align and a blank heading,
		// the label is the type.
		Tokenizer tk = new Tokenizer(setting, ColumnData.TOKEN_CHAR.charAt(0));
		String type = tk.nextToken().trim();
		tk.nextToken();
		tk.nextToken();
		String heading = tk.nextToken().trim();
		return heading.length() > 0 ? heading : type;
	}

	/**
	 * Linear search with the same case-insensitive type match used by initField.
	 */
	private static int indexOfType(Vector settings, String type) {
		for (int i = 0; i < settings.size(); i++)
			if (typeOf((String) settings.elementAt(i)).equalsIgnoreCase(type))
				return i;
		return -1;
	}
}
