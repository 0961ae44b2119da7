/*
 * Grid cell editor wrapping an ScsDropList. When a list row gains focus, the text in that row's
 * link column is copied into the grid's selected cell. The wrapper keeps its size equal to the
 * list's by ignoring requested sizes in setBounds and by resizing itself when the list reports a
 * resize. The list settings exposed here are passed straight to the list.
 */
package com.torrenix.awt;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class ScsGDropList extends ScsGComponent implements RowListener, ComponentListener
{
	private ScsDropList drop;

	/**
	 * Column of the list row whose text is copied into the grid; a negative value turns copying
	 * off.
	 */
	private int linkcol = 0;

	public ScsGDropList()
	{
		setLayout(null);
		setDropList(new ScsDropList());
		setActionComponent(true);
	}

	public void componentHidden(ComponentEvent evt)
	{
	}

	public void componentMoved(ComponentEvent evt)
	{
	}

	public void componentResized(ComponentEvent evt)
	{
		// Only resizes of the wrapped list matter; this listener is registered only on that list.
		if (evt.getSource() == getDropList())
		{
			setSize(drop.getBounds().width, drop.getBounds().height);
		}
	}

	public void componentShown(ComponentEvent evt)
	{
	}

	public ScsDropList getDropList()
	{
		return drop;
	}

	public int getLinkColumn()
	{
		return linkcol;
	}

	public String[] getList()
	{
		return drop.getList();
	}

	public int getListType()
	{
		return drop.getListType();
	}

	public boolean getVerticalScrollbar()
	{
		return drop.getVerticalScrollbar();
	}

	public int getWidth()
	{
		return drop.getWidth();
	}

	public void rowGotFocus(RowEvent evt)
	{
		if (evt.getSource() == drop)
		{
			if (grid != null)
			{
				if (linkcol > -1)
				{
					// The target is the grid's current selection, read at the moment the list row
					// changes.
					grid.setGridCell(grid.getSelectedCell().x, grid.getSelectedCell().y, drop.getGridCell(evt.getNewRow(), linkcol));
					showActionButton();
					drop.moveDisplay(0);
				}
			}
		}
	}

	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, drop.getBounds().width, drop.getBounds().height);
	}

	public void setDropList(ScsDropList drop)
	{
		// Setting the same list again does nothing. An old list is removed from this panel and
		// from both listeners before the new one is attached, so its events no longer reach this
		// editor.
		if (this.drop != drop)
		{
			if (this.drop != null)
			{
				remove(this.drop);
				this.drop.removeRowListener(this);
				this.drop.removeComponentListener(this);
			}

			this.drop = drop;

			if (drop != null)
			{
				setSize(drop.getBounds().width, drop.getBounds().height);
				drop.setLocation(0, 0);
				add(drop);
				drop.addRowListener(this);
				drop.addComponentListener(this);
			}
		}
	}

	public void setLinkColumn(int col)
	{
		linkcol = col;
	}

	public void setList(String[] l)
	{
		drop.setList(l);
	}

	public void setListType(int t)
	{
		drop.setListType(t);
	}

	public void setVerticalScrollbar(boolean sb)
	{
		drop.setVerticalScrollbar(sb);
	}

	public void setWidth(int w)
	{
		drop.setWidth(w);
	}

	public void totalRows(RowEvent evt)
	{
	}
}
