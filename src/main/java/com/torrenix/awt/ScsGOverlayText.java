/*
 * Text field overlay that edits one grid cell in place. startEdit records the row and column,
 * saves the cell text and loads it into the field. Enter, or selecting a different cell, writes
 * the field back through doAction only when the text differs from the saved copy; Escape reloads
 * the saved text. Key, focus and text events from the field are re-sent, with this component as
 * source, to one optional listener each. A listener that consumes a key stops the built-in key
 * handling. A right click on text matching a known security symbol opens a popup menu.
 */
package com.torrenix.awt;

import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;

import java.awt.Color;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.Serializable;
import java.util.StringTokenizer;

public class ScsGOverlayText extends ScsGComponent implements KeyListener, FocusListener, TextListener, Serializable, MouseListener
{
	private KeyListener keyListener = null;

	private FocusListener focusListener = null;

	private TextListener textListener = null;

	/**
	 * The field is the only child; setBounds sizes it to fill this component.
	 */
	protected TextField tf = new TextField();

	/**
	 * Cell text when editing began; doAction compares against it to skip unchanged writes, and
	 * Escape restores it.
	 */
	protected String savetext = null;

	/**
	 * Row and column of the cell being edited, both -1 until startEdit is first called.
	 */
	protected int row = -1;

	protected int col = -1;

	/**
	 * A value of 7 turns on the slash formatting in keyPressed.
	 */
	protected int dataType = 0;

	private int position = 0;

	/**
	 * When true, requestFocus keeps the current selection instead of selecting all text.
	 */
	private boolean textChange = false;

	private final PopupMenuScreen popupMenu = new PopupMenuScreen();

	public ScsGOverlayText()
	{
		setLayout(null);
		setOverlayComponent(true);
		tf.setSize(100, 20);
		tf.setFont(new Font("Times New Roman", Font.PLAIN, 11));
		tf.addKeyListener(this);
		tf.addFocusListener(this);
		tf.addTextListener(this);
		tf.addMouseListener(this);
		setSize(100, 100);
		add(tf);
	}

	public ScsGOverlayText(String col_name, String def_col)
	{
		setLayout(null);
		setOverlayComponent(true);
		// The field takes this component's name as it is now; setName keeps both names in step
		// later.
		tf.setName(getName());
		tf.setSize(100, 20);
		tf.setFont(new Font("Times New Roman", Font.PLAIN, 11));
		tf.addKeyListener(this);
		tf.addFocusListener(this);
		tf.addTextListener(this);
		tf.addMouseListener(this);

		// The popup is attached only when both names are non-blank and equal ignoring case.
		if (col_name != null && col_name.trim().length() > 0 && def_col != null && def_col.trim().length() > 0 && col_name.toUpperCase().equalsIgnoreCase(def_col))
		{
			tf.add(popupMenu);
		}
		setSize(100, 20);
		add(tf);
	}

	public void cellSelected(int oldrow, int oldcol, int newrow, int newcol)
	{
		// Moving to another cell commits the pending text, but only after an edit has started and
		// when there was a previous selection.
		if (newrow != row || newcol != col)
		{
			if (row >= 0)
			{
				if (oldrow != -1)
					doAction();
			}
		}
	}

	private void clearTextInput()
	{
		// With no selection and at least two characters, the last character is dropped wherever
		// the caret is, and the caret goes to the end; "1234" becomes "123". With a selection, or
		// with one character or none, the field is cleared.
		if (tf.getSelectionStart() == tf.getSelectionEnd() && !(tf.getText().length() == 1) && !(tf.getText().length() == 0))
		{
			String tmp = tf.getText().substring(0, tf.getText().length() - 1);
			tf.setText(tmp);
			tf.setSelectionStart(tf.getText().length());
			tf.setSelectionEnd(tf.getText().length());
		} else
		{
			tf.setText("");
			tf.setSelectionStart(0);
			tf.setSelectionEnd(tf.getText().length());
		}
		tf.requestFocus();
	}

	public boolean displayFocus()
	{
		if (this.getTextBox().getSelectionStart() != this.getTextBox().getSelectionEnd())
		{
			return true;
		}
		return false;
	}

	protected void doAction()
	{
		// If the cell was empty, startEdit put a single space in the field, so Enter without
		// typing writes that space back.
		if (!tf.getText().equals(savetext))
		{
			savetext = tf.getText();
			grid.setGridCell(row, col, savetext, false);
		}
	}

	public void focusGained(FocusEvent evt)
	{
		if (focusListener != null)
		{
			// Only the event ID is copied, so the temporary flag and the opposite component of the
			// original event are lost.
			FocusEvent e = new FocusEvent(this, evt.getID());
			focusListener.focusGained(e);
		}
	}

	public void focusLost(FocusEvent evt)
	{
		if (focusListener != null)
		{
			FocusEvent e = new FocusEvent(this, evt.getID());
			focusListener.focusLost(e);
		}
	}

	public boolean getActionComponent()
	{
		return super.isActionComponent();
	}

	public int getDataType()
	{
		return dataType;
	}

	public Color getTextBackColor()
	{
		return tf.getBackground();
	}

	public TextField getTextBox()
	{
		return tf;
	}

	public Color getTextColor()
	{
		return tf.getForeground();
	}

	public Font getTextFont()
	{
		return tf.getFont();
	}

	public boolean isTextChange()
	{
		return textChange;
	}

	public void keyPressed(KeyEvent evt)
	{
		if (keyListener != null)
		{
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
		case KeyEvent.VK_BACK_SPACE:
			{
				clearTextInput();
				evt.consume();
			}
			break;
		case KeyEvent.VK_ESCAPE:
			startEdit(row, col);
			break;
		case KeyEvent.VK_TAB:
			// Tab returns focus to the grid and hands this same key event to InputKey with the
			// grid.
			grid.requestFocus();
			InputKey.callDispatchEventKey(grid, evt);
			break;
		case KeyEvent.VK_ENTER:
			doAction();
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
		// Date columns: keep the text in the form xx/xx/... while typing
		if (this.getDataType() == 7 && evt.getKeyCode() != KeyEvent.VK_BACK_SPACE)
		{
			String temp = "";
			String text_date = "";
			int start = 0;
			int end = 0;
			int out = 0;

			start = tf.getSelectionStart();
			end = tf.getSelectionEnd();

			text_date = tf.getText();

			// When the whole text is selected, the method returns here, so the empty-field reset
			// below is skipped too.
			if (!(start == 0 && end == text_date.length()))
			{
				// Slashes are stripped and then reinserted after the second and fourth characters.
				// Example: "12/345" with the caret at 6 gives digits "12345", one slash before the
				// caret, and the new text "12/34/5".
				StringTokenizer tok = new StringTokenizer(text_date, "/");
				temp = "";
				while (tok.hasMoreTokens())
					temp = temp + tok.nextToken();

				out = 0;
				// out counts the slashes left of the caret in the old text; it is subtracted once
				// the new slashes are counted.
				for (int i = 0; i < start; i++)
					if (text_date.charAt(i) == '/')
						out++;

				text_date = "";
				for (int i = 0; i < temp.length(); i++)
				{
					if (i == 1 || i == 3)
						text_date = text_date + temp.charAt(i) + "/";
					else
						text_date = text_date + temp.charAt(i);
				}
				// start grows inside this loop, so slashes passed while shifting are counted too.
				// In the example start goes 6, 7, 8; minus out 1 gives 7, the end of "12/34/5".
				for (int i = 0; i <= start && i < text_date.length(); i++)
				{
					if (text_date.charAt(i) == '/')
						start++;
				}
				tf.setText(text_date);

				start = start - out;
				end = start;
				tf.setSelectionStart(start);
				tf.setSelectionEnd(end);
			} else
			{
				return;
			}
		}

		// Reset text and caret when the field is empty
		if (tf.getText().equalsIgnoreCase(""))
		{
			tf.setText("");
			tf.setSelectionStart(0);
		}
	}

	public void keyReleased(KeyEvent evt)
	{
		if (keyListener != null)
		{
			KeyEvent e = new KeyEvent(this, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getKeyCode(), evt.getKeyChar());
			keyListener.keyReleased(e);
			if (e.isConsumed())
			{
				evt.consume();
				return;
			}
		}
	}

	public void keyTyped(KeyEvent evt)
	{
		if (keyListener != null)
		{
			KeyEvent e = new KeyEvent(this, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getKeyCode(), evt.getKeyChar());
			keyListener.keyTyped(e);
			if (e.isConsumed())
			{
				evt.consume();
				return;
			}
		}

		if (evt.getKeyChar() == '-' || evt.getKeyChar() == '*')
		{
			// A '-' or '*' typed while all text is selected is dropped, so it cannot replace the
			// whole content.
			if (this.getTextBox().getSelectionStart() == 0 && this.getTextBox().getSelectionEnd() == this.getTextBox().getText().length())
			{
				evt.consume();
			}
		}
	}

	public void mouseClicked(MouseEvent e)
	{
		this.getTextBox().setSelectionStart(0);
		this.getTextBox().setSelectionEnd(this.getTextBox().getText().length());
		this.getTextBox().requestFocus();
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		switch (e.getModifiers())
		{
		// The match needs the modifiers to equal BUTTON3_MASK exactly, so a right press with Shift
		// or Ctrl held falls through to select-all.
		case InputEvent.BUTTON3_MASK:
		{
			// A found symbol shows the popup. Text that matches no security returns without
			// selecting. Blank text, or an exception from the lookup, falls through to select-all.
			if (this.getTextBox().getText() != null && !this.getTextBox().getText().trim().equalsIgnoreCase(""))
			{
				try
				{
					Securities sec = SecuritiesTable.getSecBySymbol(this.getTextBox().getText().trim());
					if (sec != null)
					{
						popupMenu.setSecSymbol(sec.getSecSymbol());
						this.getTextBox().setSelectionStart(0);
						this.getTextBox().setSelectionEnd(this.getTextBox().getText().length());
						popupMenu.show(e.getComponent(), e.getX(), e.getY());
						return;
					}
					return;
				} catch (Exception ev)
				{
					IFisSystem.println("PopupMenu Exception ");
				}
			}
		}
			break;
		}
		this.getTextBox().setSelectionStart(0);
		this.getTextBox().setSelectionEnd(this.getTextBox().getText().length());
		this.getTextBox().requestFocus();
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void requestFocus()
	{
		tf.requestFocus();
		// All text is selected only when it is non-blank and textChange is false.
		if (tf.getText() != null && !isTextChange() && !(tf.getText().trim().length() == 0))
		{
			tf.setSelectionStart(0);
			tf.setSelectionEnd(tf.getText().length());
		}
	}

	public void setActionComponent(boolean a)
	{
		super.setActionComponent(a);
	}

	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		// The field is resized to fill the new bounds and pinned at the origin.
		tf.setSize(width, height);
		tf.setLocation(0, 0);
	}

	public void setDataType(int newDataType)
	{
		dataType = newDataType;
	}

	public void setFocusListener(FocusListener fl)
	{
		focusListener = fl;
	}

	public void setKeyListener(KeyListener kl)
	{
		keyListener = kl;
	}

	public void setName(String newName)
	{
		super.setName(newName);
		tf.setName(newName);
	}

	public void setText(String t)
	{
		tf.setText(t);
	}

	public void setTextBackColor(Color c)
	{
		tf.setBackground(c);
	}

	public void setTextChange(boolean newTextChange)
	{
		textChange = newTextChange;
	}

	public void setTextColor(Color c)
	{
		tf.setForeground(c);
	}

	public void setTextFont(Font f)
	{
		tf.setFont(f);
	}

	public void setTextListener(TextListener tl)
	{
		textListener = tl;
	}

	protected void setValue(int row, int col, String value)
	{
		super.setValue(row, col, value);
		// The value is shown in the field as well as passed to the parent.
		setText(value);
	}

	public void startEdit(int row, int col)
	{
		this.row = row;
		this.col = col;

		savetext = grid.getGridCell(row, col);

		if (savetext != null && savetext.length() != 0)
		{
			tf.setText(savetext);
		} else
		{
			// An empty or missing cell shows a single space, selected, so the first typed key
			// replaces it.
			tf.setText(new String(" "));
		}
		tf.requestFocus();
		tf.selectAll();
	}

	public void textValueChanged(TextEvent evt)
	{
		if (textListener != null)
		{
			TextEvent e = new TextEvent(this, evt.getID());
			textListener.textValueChanged(e);
		}
	}
}
