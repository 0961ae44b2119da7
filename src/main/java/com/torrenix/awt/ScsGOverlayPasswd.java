/*
 * Variant of the text overlay editor with its own key handling. Backspace is not handled, so the
 * text field deletes characters itself. No slash reformatting is done, and Enter calls the
 * parent's doAction directly. startEdit shows an empty field rather than a single space for an
 * empty cell. Key and text listeners are also handed to the parent, so the inherited keyReleased,
 * keyTyped and textValueChanged forward events to them.
 */
package com.torrenix.awt;

import com.fs.fisweb.utils.InputKey;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.Serializable;

public class ScsGOverlayPasswd extends ScsGOverlayText implements KeyListener, FocusListener, TextListener, Serializable
{
	private KeyListener keyListener = null;

	private FocusListener focusListener = null;

	private TextListener textListener = null;

	public void keyPressed(KeyEvent evt)
	{
		if (keyListener != null)
		{
			// The listener gets a copy whose source is this editor; if it consumes the copy, the
			// original is consumed and no built-in handling runs.
			KeyEvent e = new KeyEvent(this, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getKeyCode(), evt.getKeyChar());
			keyListener.keyPressed(e);
			if (e.isConsumed())
			{
				evt.consume();
				return;
			}
		}
		switch (evt.getKeyCode())
		{
		case KeyEvent.VK_ESCAPE:
			// Escape reloads the cell text saved when editing began, discarding typed changes.
			startEdit(row, col);
			break;
		case KeyEvent.VK_TAB:
			grid.requestFocus();
			InputKey.callDispatchEventKey(grid, evt);
			break;
		case KeyEvent.VK_ENTER:
			super.doAction();
			break;
		case KeyEvent.VK_UP:
			// On the first row Up is consumed and ignored; elsewhere the grid gets the key and the
			// field's text is selected again.
			if (row != 0)
			{
				grid.requestFocus();
				grid.keyPressed(evt);
				evt.consume();
				tf.selectAll();
			} else
			{
				evt.consume();
			}
			break;
		case KeyEvent.VK_DOWN:
			// Down is likewise stopped on the last row.
			if (row != grid.getTotalRows() - 1)
			{
				grid.requestFocus();
				grid.keyPressed(evt);
				evt.consume();
				tf.selectAll();
			} else
			{
				evt.consume();
			}
			break;
		}
	}

	public void setKeyListener(KeyListener kl)
	{
		keyListener = kl;
		super.setKeyListener(kl);
	}

	public void setTextListener(TextListener tl)
	{
		textListener = tl;
		super.setTextListener(tl);
	}

	public void startEdit(int row, int col)
	{
		this.row = row;
		this.col = col;
		savetext = grid.getGridCell(row, col);
		if (savetext != null)
		{
			tf.setText(savetext);
		} else
		{
			// A missing cell text becomes an empty field, unlike the parent, which shows a single
			// space.
			tf.setText(new String());
		}
		tf.requestFocus();
		tf.selectAll();
	}

	public void textValueChanged(TextEvent evt)
	{
		super.textValueChanged(evt);
	}
}
