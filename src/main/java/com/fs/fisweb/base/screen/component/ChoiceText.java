/*
 * Shows one entry of a string list in a single text field and lets the keyboard step through it:
 * Space and Down move forward, Up moves back, and a typed character jumps to the next entry whose
 * first letter matches in either case. The field's key and focus events pass through the inner
 * handler to the textField_ methods, which change the position through setIndex so the shown text
 * follows it. After each key press the event is re-sent with this panel as its source through
 * InputKey, and the original is consumed.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.utils.InputKey;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ChoiceText extends Panel {
	private TextField ivjTextField = null;
	/**
	 * Entries that are cycled through; setIndex reads ChoiceList[0] even when the array is empty,
	 * so it needs at least one entry.
	 */
	private java.lang.String [] ChoiceList = new java.lang.String [0];
	private boolean SpaceKeyRolling = true;
	private boolean UpDownEnable = true;
	/**
	 * Position of the entry last shown by setIndex; setChoiceList and setText leave it and the
	 * shown text unchanged.
	 */
	private int index=0;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

/**
 * Checks each event's source so only the inner text field reaches the textField_ handlers, through
 * connEtoC wrappers that print any exception instead of letting it propagate.
 */
class IvjEventHandler implements FocusListener, KeyListener {
		public void focusGained(java.awt.event.FocusEvent e) {
			if (e.getSource() == ChoiceText.this.getTextField()) 
				connEtoC2(e);
		};
		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == ChoiceText.this.getTextField()) 
				connEtoC3(e);
		};
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ChoiceText.this.getTextField()) 
				connEtoC1(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};


public ChoiceText() {
	super();
	initialize();
}

/**
 * Unlike the no-argument constructor this skips initialize, so the text field is neither added to
 * the panel nor given listeners.
 */
public ChoiceText(LayoutManager layout) {
	super(layout);
}
private void connEtoC1(KeyEvent arg1) {
	try {
		this.textField_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(FocusEvent arg1) {
	try {
		this.textField_FocusGained(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(FocusEvent arg1) {
	try {
		this.textField_FocusLost(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public String[] getChoiceList() {
	return ChoiceList;
}
public int getIndex() {
	return index;
}
public java.lang.String getText() {
	return this.getTextField().getText();
}

/**
 * Creates the field on first use; every other method reaches it through here, so it exists even
 * when initialize never ran.
 */
private TextField getTextField() {
	if (ivjTextField == null) {
		try {
			ivjTextField = new TextField();
			ivjTextField.setName("TextField");
			ivjTextField.setBounds(0, 0, 50, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextField;
}

private void handleException(Throwable exception) {
	exception.printStackTrace();
}
private void initConnections() throws Exception {
	this.getTextField().addFocusListener(ivjEventHandler);
	this.getTextField().addKeyListener(ivjEventHandler);

}
private void initialize() {
	try {
		this.setName("ChoiceText");
		this.setLayout(null);
		this.setSize(60, 20);
		this.add(getTextField(), getTextField().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public boolean isSpaceKeyRolling() {
	return SpaceKeyRolling;
}
public boolean isUpDownEnable() {
	return UpDownEnable;
}
public static void main(String[] args) {
	try {
		Frame frame;
			frame = new Frame();
			ChoiceText aChoiceText;
			aChoiceText = new ChoiceText();
			frame.add("Center", aChoiceText);
			frame.setSize(aChoiceText.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {System.exit(0);};
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
public void requestFocus() {
	this.getTextField().requestFocus();
}
/**
 * With a null layout nothing else resizes the inner field, so it is stretched to fill the panel
 * from its origin.
 */
public void setBounds(int x, int y, int w, int h) {
	super.setBounds(x, y, w, h);
	this.getTextField().setBounds(0, 0, w, h);
}
public void setChoiceList(String[] newChoiceList) {
	ChoiceList = newChoiceList;
}
/**
 * Values past either end wrap to the other end: with 3 entries, 3 becomes 0 and -1 becomes 2,
 * which is how Space and Up cycle without stopping.
 */
public void setIndex(int newIndex) {
	int max = ChoiceList.length;
	if (newIndex >= max) newIndex = 0;
	if (newIndex < 0) newIndex = max-1;
	index = newIndex;
	this.getTextField().setText(ChoiceList[index]);
	
}
public void setSelectionEnd(int newSelectionEnd) {
	this.getTextField().setSelectionEnd(newSelectionEnd);
}
public void setSelectionStart(int newSelectionStart) {
	this.getTextField().setSelectionStart(newSelectionStart);
}
public void setSize(int w, int h) {
	super.setSize(w, h);
	this.getTextField().setSize(w, h);
}

public void setSpaceKeyRolling(boolean newSpaceKeyRolling) {
	SpaceKeyRolling = newSpaceKeyRolling;
}

public void setText(java.lang.String newText) {
	this.getTextField().setText(newText);
}
public void setUpDownEnable(boolean newUpDownEnable) {
	UpDownEnable = newUpDownEnable;
}
/**
 * On focus the selection end moves to the end of the text; on focus loss it goes back to 0.
 */
public void textField_FocusGained(java.awt.event.FocusEvent focusEvent) {
	this.setSelectionEnd(this.getTextField().getText().length());
}
public void textField_FocusLost(java.awt.event.FocusEvent focusEvent) {
	this.setSelectionEnd(0);
}
public void textField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// i is set to 1 when a navigation key was handled, which skips the forward letter search
	// below.
	int i=0;
	switch (keyEvent.getKeyCode() ) {
		case KeyEvent.VK_SPACE :
			if ( this.SpaceKeyRolling && ChoiceList.length > 0 ) 
				setIndex(index+1);
			i++;
			break;
		case KeyEvent.VK_UP :
			if ( this.UpDownEnable && ChoiceList.length > 0 ) 
				setIndex(index-1);
			i++;
			break;
		case KeyEvent.VK_DOWN :
			if ( this.UpDownEnable && ChoiceList.length > 0 ) 
				setIndex(index+1);
			i++;
			break;
	}
	int max = ChoiceList.length;
	if ( max > 0 ) {
		char ch = keyEvent.getKeyChar();
		// search forward from the current entry, then wrap around to the start
		if ( i == 0 ) 
			for (i=index+1 ; i < max ; i++ ) {
				if ( ChoiceList[i] == null || ChoiceList[i].length() <=0 ) continue;
				if ( ( ch ==  ChoiceList[i].toLowerCase().charAt(0)) || (ch==ChoiceList[i].toUpperCase().charAt(0) ) ) {
					setIndex(i);
					// Setting i to max lets the loop's increment leave it at max+1, so the
					// wrap-around search runs only when the forward pass found nothing. Example:
					// entries Apple, Banana, Avocado at index 0 and key 'a' select Avocado;
					// pressing 'a' again finds nothing after it, i ends equal to 3, and the second
					// pass selects Apple.
					i = max;
				}
			}
		if ( i == max )
			for (i=0 ; i <= index ; i++ ) {
				if ( ChoiceList[i] == null || ChoiceList[i].length() <=0 ) continue;
				if ( (ch == ChoiceList[i].toLowerCase().charAt(0)) || (ch==ChoiceList[i].toUpperCase().charAt(0) ) ) {
					setIndex(i);
					// The loop's increment then makes i index+1, which ends the loop after the
					// first match.
					i = index;
				}
			}
	}
	// The copy carries this panel as its source before it goes to InputKey.callDispatchEventKey;
	// consuming the original stops the text field's own handling of the key.
	KeyEvent e = new KeyEvent(this,keyEvent.getID(),keyEvent.getWhen(),keyEvent.getModifiers(), keyEvent.getKeyCode(),keyEvent.getKeyChar());
	InputKey.callDispatchEventKey(this, e);
	keyEvent.consume();
}
}
