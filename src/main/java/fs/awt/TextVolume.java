/*
 * Wraps one TextPrice set to zero decimals as a whole-number entry panel. The key events the inner
 * panel re-dispatches reach this class's handlers, so on release the text has already been
 * reformatted. Optional shortcuts then append "00" for the dot key or "000" for the plus key and
 * format again. Both handlers re-dispatch a copy with this panel as source.
 */
package fs.awt;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;

public class TextVolume extends Panel 
{
	private TextPrice ivjtextField = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	/**
	 * When true, releasing the period or decimal key appends two zeros.
	 */
	public boolean shortCutDotHundread;
	/**
	 * When true, releasing plus or add appends three zeros.
	 */
	public boolean shortCutAddThousand;
	
	private boolean disablePgUpPgDn = false;
	
	class IvjEventHandler implements java.awt.event.KeyListener 
	{
		public void keyPressed(java.awt.event.KeyEvent e) 
		{
			if (e.getSource() == TextVolume.this.gettextField()) 
				connEtoC1(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) 
		{
			if (e.getSource() == TextVolume.this.gettextField()) 
				connEtoC2(e);
		};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	}

public TextVolume() 
{
	super();
	initialize();
}

public TextVolume(LayoutManager l) 
{
	super(l);
}

public String addDoubleZero(String newText) 
{
	// An empty string comes back unchanged, so the shortcut cannot turn an empty field into "00";
	// "12" becomes "1200".
	if (!newText.equalsIgnoreCase(""))
	{
		newText += "00";
	}
	return newText;
}

public String addTripleZero(String newText) 
{
	// Same rule as addDoubleZero: "5" becomes "5000", "" stays empty.
	if (!newText.equalsIgnoreCase(""))
	{
		newText += "000";
	}
	return newText;
}

private void connEtoC1(KeyEvent arg1) 
{
	try 
	{
		// Exceptions from the handler go to the empty handleException, which drops them.
		textField_KeyPressed(arg1);
	} 
	catch (Throwable exception) 
	{
		handleException(exception);
	}
}

private void connEtoC2(KeyEvent arg1) 
{
	try 
	{
		textField_KeyReleased(arg1);
	} 
	catch (Throwable exception) 
	{
		handleException(exception);
	}
}

private static void getBuilderData() 
{
}

public int getLenght() 
{
	// The integer digit count stored on the inner TextPrice, not a field length.
	return gettextField().getLenghtInteger();
}

public int getSelectionEnd() 
{
	return gettextField().getSelectionEnd();
}

public int getSelectionStart() 
{
	return gettextField().getSelectionStart();
}

public String getText() 
{
	return gettextField().getText().trim();
}
/**
 * Return the textField property value.
 * @return fs.awt.TextPrice
 */
private TextPrice gettextField() 
{
	if (ivjtextField == null) 
	{
		try 
		{
			ivjtextField = new TextPrice();
			ivjtextField.setName("textField");
			// Zero decimals turn off the dot and decimal flags on the inner field.
			ivjtextField.setLenghtDecimal(0);
			ivjtextField.setBounds(0, 0, 90, 20);
		} 
		catch (Throwable exception) 
		{
			handleException(exception);
		}
	};
	return ivjtextField;
}
/**
 * Handle an exception raised by invocation of an event-handling method.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) 
{
}

public void highlighText() 
{
	gettextField().setSelectionStart(0);
	// Selects from 0 to the untrimmed text length.
	gettextField().setSelectionEnd(gettextField().getText().length());
}
/**
 * Initializes connections.
 */
private void initConnections() throws Exception 
{
	// Registered on the inner TextPrice, so the events it re-dispatches with itself as source come
	// here.
	gettextField().addKeyListener(ivjEventHandler);
}

private void initialize() 
{
	try {
		setName("TextVolume");
		setLayout(null);
		setSize(426, 240);
		add(gettextField(), gettextField().getName());
		initConnections();
	} catch (Throwable exception) {
		handleException(exception);
	}
	
	// Outside the try, so sizing still happens if setup failed.
	resize();
}

public boolean isDisablePgUpPgDn() 
{
	return disablePgUpPgDn;
}

public boolean isMinus() 
{
	return gettextField().isMinus();
}

public boolean isShortCutAddThousand() 
{
	return shortCutAddThousand;
}

public boolean isShortCutDotHundread() 
{
	return shortCutDotHundread;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) 
{

	try {
		/* Create Frame */
		Frame frame;
		{
			frame = new java.awt.Frame();
		{
			TextVolume aTextVolume;
			aTextVolume = new TextVolume ();
			frame.add("Center", aTextVolume);
			frame.setSize(aTextVolume.getSize());
		}
		frame.addWindowListener(new java.awt.event.WindowAdapter() 
		{
			public void windowClosing(java.awt.event.WindowEvent e) 
			{
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// After show, the frame grows by its insets so the content area keeps the panel size.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	} catch (Throwable exception) 
	{
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}

public void requestFocus() 
{
	gettextField().requestFocus();
	gettextField().highlighText();
}

public void resize() 
{
	gettextField().setSize(getSize().width,getSize().height);
}

public void setBounds(int x, int y, int width, int height) 
{
	gettextField().setSize(width, height);
	super.setBounds(x, y, width, height);
}

public void setDisablePgUpPgDn(boolean newDisablePgUpPgDn) 
{
	disablePgUpPgDn = newDisablePgUpPgDn;
	gettextField().setDisablePgUpPgDn(newDisablePgUpPgDn);
}

public void setLenght(int newLenght) 
{
	// Passes through to setLenghtInteger, so 7 gives a field length of 9.
	gettextField().setLenghtInteger(newLenght);
}

public void setMinus(boolean newMinus) 
{
	gettextField().setMinus(newMinus);
}

public void setSelectionEnd(int newSelectionEnd) 
{
	gettextField().setSelectionEnd(newSelectionEnd);
}

public void setSelectionStart(int newSelectionStart) 
{
	gettextField().setSelectionStart(newSelectionStart);
}

public void setShortCutAddThousand(boolean newShortCutAddThousand) 
{
	shortCutAddThousand = newShortCutAddThousand;
}

public void setShortCutDotHundread(boolean newShortCutDotHundread) 
{
	shortCutDotHundread = newShortCutDotHundread;
}

public void setText(String newText) 
{
	// TextPrice's public setText formats as for a command key, so "1234" shows as "1,234".
	gettextField().setText(newText);
}

public void textField_KeyPressed(KeyEvent keyEvent) 
{

	// setDisablePgUpPgDn passes the same flag to the inner TextPrice, so both levels drop these
	// keys.
	if (isDisablePgUpPgDn() && ((keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN) || (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP))) 
	{
		return;
	}
	
	KeyEvent e = new KeyEvent
	(this,KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(), keyEvent.getKeyCode());
	processKeyEvent(e);
}

public void textField_KeyReleased(KeyEvent keyEvent) 
{

	if (isDisablePgUpPgDn() && ((keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN) || (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP))) 
	{
		return;
	}
	
	// Read after TextPrice has reformatted on release, so it may hold separators such as "1,234".
	String text = gettextField().getText().trim();

	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_PERIOD:
		case KeyEvent.VK_DECIMAL:
			if (isShortCutDotHundread())
			{
				text = addDoubleZero(text);
				// Written back through TextPrice.setText, whose comma removal and regrouping turn
				// "1,234" plus "00" into "123,400".
				gettextField().setText(text);
			}
			break;
		case KeyEvent.VK_PLUS:
		case KeyEvent.VK_ADD:		
			if (isShortCutAddThousand())
			{
				text = addTripleZero(text);
				// Same path: "1,234" plus "000" becomes "1,234,000".
				gettextField().setText(text);
			}
			break;
	}
	
	// The released copy is dispatched even when no shortcut applied.
	KeyEvent e = new KeyEvent(this,KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 
	keyEvent.getModifiers(), keyEvent.getKeyCode());
	processKeyEvent(e);
}
}
