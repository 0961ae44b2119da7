package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.utils.InputKey;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class YesNoPanel extends ChoicePanel{

/**
 * Constructor method
 *
 * 
 */
public YesNoPanel()
{
	super();
	initialize();
}

/**
 * Constructor method
 *
 * 
 */
public YesNoPanel(LayoutManager layoutManager)
{
	// initialize() sets the choice list, name and size; the given layout manager is then applied.
	super(layoutManager);
	initialize();
	setLayout(layoutManager);
}

/**
 * Handles key presses on the choice.
 * @param keyEvent java.awt.event.KeyEvent
 */
public void choice_KeyPressed(KeyEvent keyEvent) {
	// RIGHT, LEFT and SPACE are passed to InputKey with this panel as the origin. All other keys
	// go to ChoicePanel's handling.
	if (keyEvent.getKeyCode()==KeyEvent.VK_RIGHT||keyEvent.getKeyCode()==KeyEvent.VK_LEFT||
		keyEvent.getKeyCode()==KeyEvent.VK_SPACE)
		InputKey.callDispatchEventKey(this,keyEvent);
	else
		super.choice_KeyPressed(keyEvent);
}
private static void getBuilderData() {
}
/**
 * Get index of last selected item(2)
 */
public int getLastSelectedChoiceIDX()
{
	return super.getLastSelectedChoiceIDX();
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initialize the class
 *
 * 
 */
private void initialize() {
	try {
		setName("YesNoPanel");
		setLayout(null);
		// The order of the entries fixes their indexes: "Y - Yes" comes first and "N - No" second.
		String str[]={"Y - Yes","N - No"};
		setChoiceList(str);
		// Fixed size, because the layout manager is null.
		setSize(167, 24);
		
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}
/**
 * Starts the application.
 * @param args An array of command-line arguments.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		com.fs.fisweb.base.screen.component.YesNoPanel aYesNoPanel;
		aYesNoPanel = new com.fs.fisweb.base.screen.component.YesNoPanel();
		frame.add("Center", aYesNoPanel);
		frame.setSize(aYesNoPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		}); 
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
}
