package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.StringUtils;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class TextFieldPanel extends java.awt.Panel {
    /**
     * Horizontal gap in pixels between the label and the input; resize applies it in both layout
     * modes.
     */
    public final static int GAP = 20;

private java.awt.Label ivjdisplayedText = null;
private TextFixLength ivjinputText = null;
IvjEventHandler ivjEventHandler = new IvjEventHandler();
private int maxLength = -1;
private boolean upperCase = false;
private int typeText = 0;
private boolean Comma = false;
private boolean Dot = false;
/**
 * Non-zero only while the whole text was selected on focus gain or click. It is cleared by the
 * first arrow key or by a click that does not select the whole text.
 */
private int selectText = 0;
class IvjEventHandler implements java.awt.event.ComponentListener, java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void componentHidden(java.awt.event.ComponentEvent e) {};
		public void componentMoved(java.awt.event.ComponentEvent e) {};
		public void componentResized(java.awt.event.ComponentEvent e) {
			// Only resizes of this panel itself trigger a relayout.
			if (e.getSource() == TextFieldPanel.this) 
				connEtoC5(e);
		};
		public void componentShown(java.awt.event.ComponentEvent e) {};
		public void focusGained(java.awt.event.FocusEvent e) {
			if (e.getSource() == TextFieldPanel.this.getinputText()) 
				connEtoC7(e);
		};
		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == TextFieldPanel.this.getinputText()) 
				connEtoC4(e);
		};
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == TextFieldPanel.this.getinputText()) 
				connEtoC3(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == TextFieldPanel.this.getinputText()) 
				connEtoC2(e);
		};
		public void keyTyped(java.awt.event.KeyEvent e) {
			if (e.getSource() == TextFieldPanel.this.getinputText()) 
				connEtoC1(e);
		};
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == TextFieldPanel.this.getinputText()) 
				connEtoC6(e);
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		public void mousePressed(java.awt.event.MouseEvent e) {};
		public void mouseReleased(java.awt.event.MouseEvent e) {};
	};
private int hotKeyType = 0;
private boolean enableLeftRightForHotkey = false;
private int textWidth = 0;
public boolean keyStockToFixlength = false;
public boolean FlagViewSummaryOrderByStock;
/**
 * TextFieldPanel constructor comment.
 */
public TextFieldPanel() {
	super();
	initialize();
}
/**
 * TextFieldPanel constructor comment.
 * @param layout java.awt.LayoutManager
 */
public TextFieldPanel(java.awt.LayoutManager layout) {
	super(layout);
	initialize();
	setLayout(layout);
}
/**
 * addKeyListener method comment.
 */
public void addKeyListener(java.awt.event.KeyListener l) {
	// Registered on both the input and the panel, so the listener hears keys typed in the input as
	// well as events sent to the panel. removeKeyListener must undo both registrations.
	getinputText().addKeyListener(l);
	super.addKeyListener(l);
}
/**
 * Clears the text typed into the input field.
 */

   public void clearText()
    {
        getinputText().setText(null);
    }

/**
 * comment.
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	// Any Throwable from the handler goes to handleException, whose body is empty, so nothing
	// propagates into the AWT event thread.
	try {
		this.inputText_KeyTyped(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * comment.
 */
private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		this.inputText_KeyReleased(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * comment.
 */
private void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
		this.inputText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * comment.
 */
private void connEtoC4(java.awt.event.FocusEvent arg1) {
	try {
		this.inputText_FocusLost(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * comment.
 */
private void connEtoC5(java.awt.event.ComponentEvent arg1) {
	try {
		this.textFieldPanel_ComponentResized(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * comment.
 */
private void connEtoC6(java.awt.event.MouseEvent arg1) {
	try {
		this.inputText_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * comment.
 */
private void connEtoC7(java.awt.event.ComponentEvent arg1) {
	try {
		this.textFieldPanel_ComponentFocusGained(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Remembers whether the whole input text is selected when the input gains focus.
 * @param componentEvent java.awt.event.ComponentEvent
 */
public void textFieldPanel_ComponentFocusGained(java.awt.event.ComponentEvent componentEvent) {
    // The length is recorded only when the selection covers the entire text. For empty text both
    // lengths are 0, so selectText stays 0.
    if(getinputText().getSelectedText().length() == getinputText().getText().length())
    {
        selectText = getinputText().getSelectedText().length();
    }
}
/**
 * Returns a boolean indicating whether an echo character has been set (setEchoChar())
 *
 * @return boolean - true: echoing, false: no echoing
 *
 * @see #setEchoChar
 */
public boolean echoCharIsSet() {
        return getinputText().echoCharIsSet();
}
private static void getBuilderData() {
}
/**
 * Return the displayedText property value.
 * @return java.awt.Label
 */
private java.awt.Label getdisplayedText() {
	// Created lazily on first access. The bounds set here are replaced by resize once the label
	// text is set or the panel is resized.
	if (ivjdisplayedText == null) {
		try {
			ivjdisplayedText = new java.awt.Label();
			ivjdisplayedText.setName("displayedText");
			ivjdisplayedText.setText("Displayed Text");
			ivjdisplayedText.setBounds(0, 1, 91, 23);
			ivjdisplayedText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.PLAIN,12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjdisplayedText;
}
/**
 * Returns the text shown in the label.
 */
   public String getDisplayedText()
    {
        return getdisplayedText().getText();
    }
    
/**
 * Gets the hotKeyType property value.
 * @return int
 */
public int getHotKeyType() {
	return hotKeyType;
}
/**
 * Return the inputText property value.
 * @return TextFixLength
 */
private TextFixLength getinputText() {
	if (ivjinputText == null) {
		try {
			ivjinputText = new TextFixLength();
			ivjinputText.setName("inputText");
			ivjinputText.setBounds(98, 0, 84, 23);
			ivjinputText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.PLAIN,12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjinputText;
}
/**
 * Returns the data typed into inputText.
 */

  public String getInputText()
    {
        return getinputText().getText();
    }
    
    /**
     * Gets the maxLength property value.
     * @return int
     */
  public int getMaxLength()
    {
        return maxLength;
    }
/**
 * Gets the textWidth property (int) value.
 * @return The textWidth property value.
 * @see #setTextWidth
 */
public int getTextWidth() {
	return textWidth;
}
public int getTypeText()
    {
        return typeText;
    }

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	this.addComponentListener(ivjEventHandler);
	getinputText().addKeyListener(ivjEventHandler);
	getinputText().addFocusListener(ivjEventHandler);
	getinputText().addMouseListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("TextFieldPanel");
		setLayout(null);
		// Matches the initial child bounds: the label spans x 0 to 91 and the input spans x 98 to
		// 182.
		setSize(185, 23);
		add(getdisplayedText(), getdisplayedText().getName());
		add(getinputText(), getinputText().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/** To deal when losing the focus of the inputText component <br>
 * remove the selection
 * 
 * @param focusEvent Focus Event
 */
public void inputText_FocusLost(java.awt.event.FocusEvent focusEvent) {
	
	// Collapses the selection to its end point, so no highlight remains while the field is
	// unfocused.
	int position = getinputText().getSelectionEnd();
	getinputText().setSelectionStart(position);
	getinputText().repaint();
}
/**
 * inputText_KeyPressed method comment.
 */
public void inputText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

	
	manageKeyEvent(keyEvent);
	
}
/**
 * inputText_KeyReleased method comment.
 */
public void inputText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    // This runs manageKeyEvent a second time for the same keystroke, after keyPressed already ran
    // it, but only when symbol highlighting is off and FlagViewSummaryOrderByStock is set. In that
    // mode an arrow key moves the caret and is dispatched twice.
    if( !IFisScreenParameter.getSelf().isHighlightSymbol() && isFlagViewSummaryOrderByStock() ){
       
       manageKeyEvent(keyEvent);
        
    }//if
    }
/**
 * inputText_KeyTyped method comment.
 */
public void inputText_KeyTyped(java.awt.event.KeyEvent keyEvent) {
}
/**
 * inputText_MouseClicked method comment.
 */
public void inputText_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	
	// The click is first routed through this panel's processMouseEvent so that panel mouse
	// listeners receive it, and then the full-selection state is recorded as on focus gain.
	processMouseEvent(mouseEvent);
	selectText = 0;
    if(getinputText().getSelectedText().length() == getinputText().getText().length())
    {
        selectText = getinputText().getSelectedText().length();
    }
}
/**
 * Gets the comma property (boolean) value.
 * @return The comma property value.
 * @see #setComma
 */
public boolean isComma() {
	return Comma;
}
/**
 * Gets the dot property (boolean) value.
 * @return The dot property value.
 * @see #setDot
 */
public boolean isDot() {
	return Dot;
}
/**
 * Gets the enableLeftRightForHotkey property value.
 * @return boolean
 */
public boolean isEnableLeftRightForHotkey() {
	return enableLeftRightForHotkey;
}
/**
 * Gets the FlagViewSummaryOrderByStock property value.
 */

    public boolean isFlagViewSummaryOrderByStock()
        {
            return FlagViewSummaryOrderByStock;
        }
/**
 * Gets the keyStockToFixlength property value.
 * @return boolean
 */
public boolean isKeyStockToFixlength() {
	return keyStockToFixlength;
}
/**
 * Gets the upperCase property (boolean) value.
 * @return The upperCase property value.
 * @see #setUpperCase
 */
public boolean isUpperCase() {
	return upperCase;
}
/**
 * Starts the application.
 *
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		TextFieldPanel aTextFieldPanel;
		aTextFieldPanel = new TextFieldPanel();
		frame.add("Center", aTextFieldPanel);
		frame.setSize(aTextFieldPanel.getSize());
		
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Moves the selection for the arrow keys and dispatches Tab, Enter
 * and arrow keys onto this panel.
 * @param keyEvent
 */
private void manageKeyEvent(java.awt.event.KeyEvent keyEvent)
{
	switch (keyEvent.getKeyCode()) 
	{
		case KeyEvent.VK_LEFT :
		case KeyEvent.VK_UP :
			// Left and Up step the caret back one place and wrap to the end of the text from
			// position 0. For example, with "ABC" and the caret at 0, the caret goes to 3.
			selectText = 0;
			if (getinputText().getSelectionStart() >= 1) 
			{
				getinputText().setSelectionStart(
					getinputText().getSelectionStart() - 1);
				getinputText().setSelectionEnd(
					getinputText().getSelectionStart());
			} 
			else 
			{
				getinputText().setSelectionStart(
					getinputText().getText().length());
				getinputText().setSelectionEnd(
					getinputText().getText().length());
			}
			// The key is forwarded only after the caret has moved, so the receiver sees the new
			// caret position.
			InputKey.callDispatchEventKey(this, keyEvent);
			break;
		case KeyEvent.VK_TAB :
		case KeyEvent.VK_ENTER :
			InputKey.callDispatchEventKey(this, keyEvent);
			break;
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:
		    // If the whole text was selected on focus or click, the first Right or Down only drops
		    // the caret at the end and clears the flag. Later presses step forward one place.
		    // Unlike Left, this branch never wraps.
		    if(selectText > 0)
		    {
		        getinputText().setSelectionStart(getinputText().getText().length());
                selectText = 0;
		    }
		    else
		    {
			    getinputText().setSelectionStart(
			            getinputText().getSelectionStart() + 1);
		        getinputText().setSelectionEnd(
		            getinputText().getSelectionStart());
	        }
			InputKey.callDispatchEventKey(this, keyEvent);
			break;

		default :
			break;
	}
}
/**
 * processKeyEvent method comment.
 */
protected void processKeyEvent(java.awt.event.KeyEvent e) {
	// Re-issues the key event with this panel as its source and consumes the original, so
	// listeners on the panel see the panel rather than the inner TextFixLength as the source.
	KeyEvent genKeyEvent = new KeyEvent( this, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar());
	e.consume(); 
	super.processKeyEvent(genKeyEvent);
	
}
/**
 * processMouseEvent method comment.
 */
public void processMouseEvent(java.awt.event.MouseEvent e) {
	// The copy always reports a click count of 0 and no popup trigger, whatever the original event
	// carried.
	MouseEvent genMouseEvent = new MouseEvent(
		this,
		e.getID(),
		e.getWhen(),
		e.getModifiers(),
		e.getX(),
		e.getY(),
		0,							//click count
		false);				//popup trigger
	e.consume();
	super.processMouseEvent(genMouseEvent);
}
/**
 * removeKeyListener method comment.
 */
public void removeKeyListener(java.awt.event.KeyListener l) {
	getinputText().removeKeyListener(l);
	super.removeKeyListener(l);
}
/**
 * requestFocus method comment.
 */
public void requestFocus() {
	// One-shot: the two TextFixLength flags are set and keyStockToFixlength is reset, so only the
	// next requestFocus applies them.
	if(isKeyStockToFixlength())
	{
		getinputText().setkeyStockDos(true);
		getinputText().setFillStockDos(true);
		setKeyStockToFixlength(false);
	}
	getinputText().requestFocus();
	// Selects all text after focusing, so the next typed key replaces the content.
	getinputText().setSelectionStart(0);
	getinputText().setSelectionEnd(getinputText().getText().length());
}
/**
 * resize method comment.
 */
private void resize() {
	// With no fixed textWidth, the label is sized to its text and the input takes the rest. For
	// example, a 185-wide panel with a 60-pixel label gives an input 105 wide at x=80.
	if (getTextWidth() <= 0) {
		int width =
			StringUtils.getWidthInPixel(
					getdisplayedText(),
				getdisplayedText().getFont(),
				getDisplayedText());
		getdisplayedText().setSize(width, getdisplayedText().getSize().height);
		width = getSize().width - getdisplayedText().getSize().width - GAP;
		getinputText().setSize(width, getinputText().getSize().height);
	} else {
		// With a fixed textWidth, the input keeps that width and the label takes the rest. For
		// example, a textWidth of 84 on a 185-wide panel gives a label 81 wide and an input at
		// x=101.
		getinputText().setSize(getTextWidth(), getinputText().getSize().height);
		getdisplayedText().setSize(
			getSize().width - (getinputText().getSize().width + GAP),
			getdisplayedText().getSize().height);
	}
	// The input keeps its own y, so only horizontal placement changes here.
	getdisplayedText().setLocation(0, 0);
	getinputText().setLocation(
		getdisplayedText().getSize().width + GAP,
		getinputText().getLocation().y);
}
    public void selectall()
    {
        getinputText().selectAll();
    }

/**
 * setBackground method comment.
 */
public void setBackground(java.awt.Color c) {
	// Applied to both children and the panel, so the gap area between them matches.
	getdisplayedText().setBackground(c);
	getinputText().setBackground(c);
	super.setBackground(c);
}
/**
 * Sets the comma property (boolean) value.
 * @param newComma The new value for the property.
 * @see #isComma
 */
public void setComma(boolean newComma) {
	Comma = newComma;
	getinputText().setComma(Comma);
}
/**
 * setDisplayedText method comment.
 */
public void setDisplayedText(String newDisplayedText) {
	
	// A null argument leaves the label unchanged and skips the relayout.
	if (newDisplayedText == null) {
		return;
	}
	getdisplayedText().setText(newDisplayedText);
	// The label width depends on its text when textWidth is 0 or less, so changing the text
	// requires a relayout.
	resize();
}
/**
 * Sets the dot property (boolean) value.
 * @param newDot The new value for the property.
 * @see #isDot
 */
public void setDot(boolean newDot) {
	Dot = newDot;
	getinputText().setDot(Dot);
}
/**
 * Set echo character for password use
 *
 * @param c - the echoed character
 */
public void setEchoChar(char c) {
        getinputText().setEchoChar(c);
}
/**
 * Sets the enableLeftRightForHotkey property value.
 * @param newEnableLeftRightForHotkey boolean
 */
public void setEnableLeftRightForHotkey(boolean newEnableLeftRightForHotkey) {
	enableLeftRightForHotkey = newEnableLeftRightForHotkey;
	getinputText().setEnableLeftRightForHotkey(enableLeftRightForHotkey);
}

    public void setFlagViewSummaryOrderByStock(boolean newFlagViewSummaryOrderByStock)
    {
        FlagViewSummaryOrderByStock = newFlagViewSummaryOrderByStock;
    }


/**
 * setFont method comment.
 */
public void setFont(java.awt.Font f) {
	getdisplayedText().setFont(f);
	getinputText().setFont(f);
	super.setFont(f);
}
/**
 * setForeground method comment.
 */
public void setForeground(java.awt.Color c) {
	getdisplayedText().setForeground(c);
	getinputText().setForeground(c);
	super.setForeground(c);
}
/**
 * setHightLight method comment.
 */
public void setHightLight(int begin, int end) {
	// Start is set before end.
	getinputText().setSelectionStart(begin);
	getinputText().setSelectionEnd(end);
}
/**
 * Sets the hotKeyType property value.
 * @param newHotKeyType int
 */
public void setHotKeyType(int newHotKeyType) {
	hotKeyType = newHotKeyType;
	getinputText().setHotKeyType(hotKeyType);
}
/**
 * setInputBackground method comment.
 */
public void setInputBackground(java.awt.Color c) {
	
	getinputText().setBackground(c);
}
/**
 * setInputForeground method comment.
 */
public void setInputForeground(java.awt.Color c) {
	
	getinputText().setForeground(c);
}
/**
 * setInputText method comment.
 */
public void setInputText(String newInputText) {
	// Unlike setText and clearText, a null argument here keeps the current text.
	if (newInputText == null) {
		return;
	}
	getinputText().setText(newInputText);
}
/**
 * setInputWidth method comment.
 */
public void setInputWidth(int width) {
	getinputText().setSize(width, getinputText().getSize().height);
}
/**
 * Sets the keyStockToFixlength property value.
 * @param newKeyStockToFixlength boolean
 */
public void setKeyStockToFixlength(boolean newKeyStockToFixlength) {
	keyStockToFixlength = newKeyStockToFixlength;
}
/**
 * setLabelBackground method comment.
 */
public void setLabelBackground(java.awt.Color c) {
	getdisplayedText().setBackground(c);
}
/**
 * setLabelForeground method comment.
 */
public void setLabelForeground(java.awt.Color c) {
	getdisplayedText().setForeground(c);
}
/**
 * Sets the maxLength property (int) value.
 * @param newMaxLength The new value for the property.
 * @see #getMaxLength
 */
public void setMaxLength(int newMaxLength) {
	// The default of -1 is also passed through unchanged to TextFixLength.
	maxLength = newMaxLength;
	getinputText().setMaxLength(newMaxLength);
}
/**
 * setSelectedEnd method comment.
 */
public void setSelectedEnd(int end) {
	getinputText().setSelectionEnd(end);
}
/**
 * setSelectedStart method comment.
 */
public void setSelectedStart(int start) {
	getinputText().setSelectionStart(start);
}
/**
 * setText method comment.
 */
public void setText(String str) {
	getinputText().setText(str);
}
/**
 * Sets the textWidth property (int) value.
 * @param newTextWidth The new value for the property.
 * @see #getTextWidth
 */
public void setTextWidth(int newTextWidth) {
	// Relayout happens immediately; a value of 0 or less switches back to sizing by label text.
	textWidth = newTextWidth;
	resize();
}
/**
 * Sets the typeText property (int) value.
 * @param newTypeText The new value for the property.
 * @see #getTypeText
 */
public void setTypeText(int newTypeText) {
	typeText = newTypeText;
	getinputText().setTypeText(typeText);
}

/**
 * Sets the upperCase property (boolean) value.
 * @param newUpperCase The new value for the property.
 * @see #isUpperCase
 */
public void setUpperCase(boolean newUpperCase) {
	
	upperCase = newUpperCase;
	getinputText().setUpperCase(newUpperCase);

}
/**
 * textFieldPanel_ComponentResized method comment.
 */
public void textFieldPanel_ComponentResized(java.awt.event.ComponentEvent componentEvent) {
	resize();
}
}
