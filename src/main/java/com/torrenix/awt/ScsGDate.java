/*
 * Grid cell editor for date values. It hosts one ScsDate picker and keeps itself the picker's
 * size. startEdit loads the cell's calendar into the picker. Each picked date is stored as a
 * GregorianCalendar cell object, and its text, built from the current pattern, is written into the
 * visible cell.
 */
package com.torrenix.awt;

import java.awt.Point;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class ScsGDate extends ScsGComponent implements DateListener, Serializable
{
	private ScsDate gdate;

	/**
	 * SimpleDateFormat pattern, read on every setObject call, so a change affects only cells
	 * written afterwards.
	 */
	private String dateformat = "MMM dd, yyyy";

	public ScsGDate()
	{
		setLayout(null);
		gdate = new ScsDate();
		setSize(gdate.getBounds().width, gdate.getBounds().height);
		gdate.setLocation(0, 0);
		add(gdate);
		gdate.addDateListener(this);
		setActionComponent(true);
	}

	public void dateSelected(DateEvent evt)
	{
		if (grid != null)
		{
			GregorianCalendar sdate = evt.getDate();
			if (sdate != null)
			{
				// The date goes to the grid's selected cell, so the selection must still be on the
				// edited cell when the picker fires.
				Point scell = grid.getSelectedCell();
				setObject(scell.x, scell.y, sdate);
			}
			showActionButton();
		}
	}

	public String getDateFormat()
	{
		return dateformat;
	}

	public void setBounds(int x, int y, int width, int height)
	{
		// Requested width and height are ignored, so the editor always matches the picker's size.
		super.setBounds(x, y, gdate.getBounds().width, gdate.getBounds().height);
	}

	public void setDateFormat(String df)
	{
		dateformat = df;
	}

	public void setObject(int row, int col, Object obj)
	{
		// A null object clears both the stored object and the shown text of the cell.
		if (obj == null)
		{
			grid.setCellObject(row, col, null, false);
			grid.setGridCell(row, col, null, false);
		} else
		{
			GregorianCalendar sdate = (GregorianCalendar) obj;
			SimpleDateFormat df = new SimpleDateFormat(dateformat);
			df.setCalendar(sdate);
			grid.setCellObject(row, col, sdate, false);
			grid.setGridCell(row, col, df.format(sdate.getTime()));
		}
	}

	public void startEdit(int row, int col)
	{
		GregorianCalendar cdate;
		Object obj = grid.getCellObject(row, col);
		// A cell holding nothing, or something other than a calendar, starts the picker at the
		// current date and time.
		if (obj != null && obj instanceof GregorianCalendar)
		{
			cdate = (GregorianCalendar) grid.getCellObject(row, col);
		} else
		{
			cdate = new GregorianCalendar();
		}

		gdate.setDate(cdate);
	}
}
