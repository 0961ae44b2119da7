/*
 * Grid cell editor made of "+" and "-" buttons that step the integer text of the grid's selected
 * cell by a fixed increment within a minimum and maximum. Button clicks, and '+' or '-' released
 * on the grid, both go through doAction. doAction parses the cell, applies the step and writes the
 * result only if it stays in range. The key path needs assignedParent to register this spinner on
 * the grid, and acts only when the selected column's edit component is this spinner.
 */
package com.torrenix.awt;

import java.awt.Button;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ScsGSpinner extends ScsGComponent implements ActionListener, KeyListener
{
	private Button addbutt = new Button("+");

	private Button subbutt = new Button("-");

	/**
	 * Bounds are inclusive; when min equals max, no range check is made at all.
	 */
	private int inc = 1;

	private int min = 0;

	private int max = 10;

	public ScsGSpinner()
	{
		setLayout(null);
		setSize(40, 17);
		addbutt.setSize(20, 17);
		addbutt.setFont(new Font("Times New Roman", Font.PLAIN, 10));
		addbutt.setLocation(0, 0);
		addbutt.addActionListener(this);
		subbutt.setSize(20, 17);
		subbutt.setFont(new Font("Times New Roman", Font.PLAIN, 10));
		subbutt.setLocation(20, 0);
		subbutt.addActionListener(this);
		add(addbutt);
		add(subbutt);
	}

	public ScsGSpinner(int min, int max, int inc)
	{
		this();
		// this() builds and places the buttons first, then the range and step replace the defaults
		// 0, 10 and 1.
		setValues(min, max, inc);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Any source other than the add button counts as a decrement.
		if (e.getSource() == addbutt)
		{
			doAction("+");
		} else
		{
			doAction("-");
		}
	}

	public void assignedParent(ScsGrid grid)
	{
		grid.addKeyListener(this);
	}

	private void doAction(String action)
	{
		Point rowcol = grid.getSelectedCell();
		doAction(action, rowcol.x, rowcol.y);
	}

	private void doAction(String action, int row, int col)
	{
		// Nothing happens with no valid cell, a null action, a null cell text or text that does
		// not parse as an integer.
		if (row < 0 || col < 0)
		{
			return;
		}

		if (action == null)
		{
			return;
		}

		String strval = grid.getGridCell(row, col);

		if (strval == null)
		{
			return;
		}

		int fval;

		try
		{
			// Text with spaces or a decimal point fails to parse and leaves the cell unchanged.
			fval = new Integer(strval).intValue();
		} catch (Exception e)
		{
			return;
		}

		if (action.equals("+"))
		{
			fval = fval + inc;
			// Out-of-range results are dropped, not clamped: with max 10 and step 3, "9" plus 3
			// gives 12, so the cell stays "9".
			if (min != max && fval > max)
			{
				return;
			}
			grid.setGridCell(row, col, Integer.toString(fval));
		} else if (action.equals("-"))
		{
			fval = fval - inc;
			if (min != max && fval < min)
			{
				return;
			}
			grid.setGridCell(row, col, Integer.toString(fval));
		}

	}

	public int getIncrement()
	{
		return inc;
	}

	public int getMaximum()
	{
		return max;
	}

	public int getMinimum()
	{
		return min;
	}

	public boolean getVisibleComponent()
	{
		return super.isVisibleComponent();
	}

	public void keyPressed(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
		int col = grid.getSelectedCell().y;

		if (col == -1)
		{
			return;
		}

		ScsColumn colobj = grid.getColumn(col);

		// Keys released while the selected column uses another editor are ignored.
		if (colobj.getEditComponent() != this)
		{
			return;
		}

		if (e.getKeyChar() == '+')
		{
			doAction("+");
		} else
		{
			if (e.getKeyChar() == '-')
			{
				doAction("-");
			} else
			{
				return;
			}
		}
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void setBounds(int x, int y, int width, int height)
	{
		// The size is always 40 by 17, matching the two 20-pixel buttons.
		super.setBounds(x, y, 40, 17);
	}

	public void setIncrement(int inc)
	{
		this.inc = inc;
	}

	public void setMaximum(int max)
	{
		this.max = max;
	}

	public void setMinimum(int min)
	{
		this.min = min;
	}

	public void setValues(int min, int max, int inc)
	{
		this.min = min;
		this.max = max;
		this.inc = inc;
	}

	public void setVisibleComponent(boolean v)
	{
		super.setVisibleComponent(v);
	}
}
