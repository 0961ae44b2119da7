package com.fs.fisweb.base.component;

import com.torrenix.awt.ScsGrid;

import java.awt.Color;

public class DPBase 
{
	private String		ivText;
	private Color		ivBackground;
	private Color		ivForeground;
	
	/**
	 * Clone an instance of this dpBase
	 */
	public void clone(DPBase dpBase)
	{
		// must do deep copy
		if (dpBase.getText() != null)
			setText(new String(dpBase.getText()));
		else
			setText(null);
			
		if (dpBase.getBackground() != null)
		{
			Color tmp=dpBase.getBackground();
			setBackground(new Color(tmp.getRed(), 
								tmp.getGreen(), 
								tmp.getBlue()));
		}
		else
			setBackground(null);
		
		
		if (dpBase.getForeground() != null)
		{
			Color tmp=dpBase.getForeground();
			setForeground(new Color(tmp.getRed(), 
								tmp.getGreen(), 
								tmp.getBlue()));
		}
		else
			setForeground(null);

	}
	
	
	/**
	 * update text/color of this field to grid
	 *
	 * scsGrid:		grid that this will be displayed
	 * y, x:		y,x position in grid						
	 */
	public void displayField(ScsGrid scsGrid, int y, int x)
	{
		displayField(scsGrid, y, x, getForeground(), getBackground());
	}


	/**
	 * update text/color of this field to grid
	 *
	 * scsGrid:		grid that this will be displayed
	 * y, x:		y,x position in grid
	 * foreground, background     color						
	 */
	public void displayField(ScsGrid scsGrid, int y, int x, Color foreground, Color background)
	{
		if (scsGrid == null)
			return;
			
		scsGrid.setCellBackColor(y, x, background);
		scsGrid.setCellForeColor(y, x, foreground);
		scsGrid.setGridCell(y, x, getText());
	}


	/**
	 * get Background
	 *
	 */
	public Color getBackground() {
		return ivBackground;
	}


	/**
	 * get Foreground
	 *
	 */
	public Color getForeground() {
		return ivForeground;
	}


	/**
	 * get Text
	 *
	 */
	public String getText() {

			return ivText;

	}


	/**
	 * Set background
	 *
	 */
	public void setBackground(Color newBackground) {
		ivBackground = newBackground;
	}


	/**
	 * Set date
	 *
	 */
	public void setDate(String date) {
		setDate(date, 'l', '/');
	}


	/**
	 * Set date
	 *
	 */
	public void setDate(String date, char format) {
		setDate(date, format, '/');
	}


	/**
	 * Set date
	 *
	 */
	public void setDate(String date, char format, char delimeter) {
		
		date = date.trim();
		
		if (date.length() == 0)
			return;
		
		String day = date.substring(0, 2);
		String month = date.substring(2, 4);
		String year = date.substring(4, 6);
		
		if (format == 'S' || format == 's')
			setText(day + delimeter + month);
		else
			setText(day + delimeter + month + delimeter + year);
	}


	/**
	 * Set foreground
	 *
	 */
	public void setForeground(Color newForeground) {
		ivForeground = newForeground;
	}


	/**
	 * Set text
	 *
	 */
	public void setText(char newText) {
		 ivText = newText + "";
	}


	/**
	 * Set text
	 *
	 */
	public void setText(String newText) {
		ivText = newText;
	}


	/**
	 * Set time
	 *
	 */
	public void setTime(String time) {
		setTime(time, 'l');
	}


	/**
	 * Set time
	 *
	 */
	public void setTime(String time, char format) {

		time = time.trim();
		if ((time.length() == 0) || (time.equals("0"))){
			setText("");
			return;
		}

		if (time.length() == 5)
			time = "0" + time;
		
		String hour = time.substring(0, 2);
		String second = time.substring(2, 4);
		String misec = time.substring(4);

		if (format == 'S' || format == 's')
			setText(hour + ":" + second);
		else if (format == 'T') {  
			setText(hour + ":" + second + ":");
		} else
			setText(hour + ":" + second + ":" + misec);

	}


	/**
	 * Set text / color
	 *
	 */
	public void displayTextField
			(ScsGrid scsGrid, String text, int y, int x, Color foreground, Color background) 
	{
		if (scsGrid == null)
			return;
			
		setText(text);
		scsGrid.setCellBackColor(y, x, background);
		scsGrid.setCellForeColor(y, x, foreground);
		scsGrid.setGridCell(y, x, getText());
	}
}
