/*
 * Keeps a vector of entered texts and, after each change, copies it in insertion order into an
 * array handed to the inherited setListString. Enter or Right adds the field's trimmed text before
 * the inherited key handling runs.
 */
package fs.awt;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

public class TextHistory extends TextArray 
{  
	Vector vecHistory = new Vector();

	public TextHistory() { super(); }

	public TextHistory(LayoutManager layout) { super(layout); }

	public void addNewTextToList(String newText) 
	{
		// Blank or all-whitespace text is never stored.
		if (newText.trim().equalsIgnoreCase("")) return;
		Enumeration en = vecHistory.elements();
		// Compared case-insensitively, so "abc" is dropped when "ABC" is already stored.
		for (int i = 0; i < vecHistory.size(); i++)
		{
			if (newText.equalsIgnoreCase(en.nextElement().toString()))
				return;
		}
		vecHistory.addElement(newText);
		en = vecHistory.elements();
		String[] sArray = new String[vecHistory.size()];
		for (int i = 0; i < vecHistory.size(); i++)
		{
			sArray[i] = en.nextElement().toString();
		}
		setListString(sArray);
	}

	public void removeTextfromList(String newText) 
	{
		Enumeration en = vecHistory.elements();
		for (int i = 0; i < vecHistory.size(); i++)
		{
			if (newText.trim().equalsIgnoreCase(en.nextElement().toString().trim()))
			{
				vecHistory.removeElementAt(i);
			}
		}
		en = vecHistory.elements();
		String[] sArray = new String[vecHistory.size()];
		for (int i = 0; i < vecHistory.size(); i++)
		{
			sArray[i] = en.nextElement().toString();
		}
		setListString(sArray);
	}

	public void textField_KeyPressed(KeyEvent keyEvent) 
	{
		switch(keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				addNewTextToList(getText().trim());
				break;
		}
		// Runs after the add, so the inherited handler already sees the updated list.
		super.textField_KeyPressed(keyEvent);
	}
}
