/*
 * A one-line input bar screen that wraps a single InputLinePanel and forwards setup, focus,
 * resizing and values to it. setValue configures the panel from a KeyDescription: its type, label,
 * sub-key count and starting value, which falls back to the applet's security symbol. It then
 * registers the panel with the applet. setInputType can also set the panel type, but only when
 * exactly one input type is given. The getters read the panel's value back only when the panel
 * type matches the value asked for, and hiding the screen clears the panel.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.market.screen.component.InputLinePanel;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class BInputScreen extends BaseScreen {
	private InputLinePanel ivjInputLinePanel1 = null;
	/**
	 * Sub-key count taken from the last non-null KeyDescription given to setValue, 0 when that
	 * description has no sub-key list; it is stored here and passed on to the panel.
	 */
	private int subkey_len = 0;

public BInputScreen() {
	super();
	initialize();
}

public BInputScreen(MainApplet applet) {
	super(applet);
	initialize();
}

/**
 * This constructor skips initialize, so the panel is not added and the theme colours are not
 * applied; the panel is only created lazily when a method first asks for it.
 */
public BInputScreen(LayoutManager arg1) {
	super(arg1);
}

public String getAccount() {
	// Returns the typed value only while the panel type is 1; for every other type it returns
	// null, so callers must handle null.
	return getInputLinePanel1().getType() == 1 ? getInputLinePanel1().getInputValue() : null;
}
/**
 * Return the InputLinePanel1 property value.
 * @return com.fs.fisweb.market.screen.component.InputLinePanel
 */
private InputLinePanel getInputLinePanel1() {
	// Created once on first use, so every method works on the same panel; if construction throws,
	// the exception is swallowed, the field stays null and creation is tried again on the next
	// call.
	if (ivjInputLinePanel1 == null) {
		try {
			ivjInputLinePanel1 = new com.fs.fisweb.market.screen.component.InputLinePanel();
			ivjInputLinePanel1.setName("InputLinePanel1");
			ivjInputLinePanel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			ivjInputLinePanel1.setBounds(0, 0, 321, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjInputLinePanel1;
}

public String getSecSymbol() {
	return getInputLinePanel1().getType() == 3 ? getInputLinePanel1().getInputValue() : null;
}

public String getTrader() {
	return getInputLinePanel1().getType() == 4 ? getInputLinePanel1().getInputValue() : null;
}
/**
 * Called whenever a part of the screen throws an exception; exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}

protected boolean handleKeyPressed(KeyEvent e) {
	// The back key is checked first, and a key it takes never reaches the base class handler.
	if (checkBackKey(e)) return true;
	else return super.handleKeyPressed(e);
}
/**
 * Page up / page down are passed on to the applet.
 */
protected boolean handleKeyReleased(KeyEvent e) {
	boolean isConsume = false;
	switch (e.getKeyCode()) {
		case KeyEvent.VK_PAGE_DOWN:
		case KeyEvent.VK_PAGE_UP:
			// Page up and page down are broadcast to the whole applet rather than handled here;
			// any other released key returns false and is left unconsumed.
			getApplet().broadcastKeyEvent(e);
			isConsume = true;
			break;	
	}
	return isConsume;
}
/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("BInputScreen");
		setBackground(java.awt.Color.black);
		setSize(800, 23);
		setForeground(java.awt.Color.yellow);
		add(getInputLinePanel1(), getInputLinePanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// These lines run after the try block, so the BASE1 and FORE9 theme colours replace the
	// hard-coded black and yellow even if the setup above failed.
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("FORE9"));
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BInputScreen aBInputScreen;
		aBInputScreen = new BInputScreen();
		frame.add("Center", aBInputScreen);
		frame.setSize(aBInputScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseScreen");
		exception.printStackTrace(System.out);
	}
}

public void requestFocus() {
	getInputLinePanel1().requestFocus();
}

public void resize() {
	getInputLinePanel1().resize();
}

public void setAccount(String acc) {
}

protected void setInputType(String newInputText) {
	super.setInputType(newInputText);
	// A single input type is mapped straight onto the panel; with none or with several, the panel
	// type is left unchanged.
	if (getInputType().length == 1) getInputLinePanel1().setType(getInputType()[0]);
}

public void setOrder(Object ord) {
}

public void setSymbol(String s) {
	// change market status when the active key takes a symbol
	String activeFK = getApplet().getActiveFuncKey().toString();
	// Looks up the KeyDescription of the active function key. The market status changes only when
	// its input type is 3 or 8, but the panel value is set in every case.
	KeyDescription keyDesc = getApplet().getMappingFuncKey().getKeyDescription(activeFK);		
	if(keyDesc.getInputType()==3 || keyDesc.getInputType()==8 )
		MsgManager.getInstance().changeMarketStatus(s);
	getInputLinePanel1().setInputValue(s);	
}

private void setTextValue(String value) {
	getInputLinePanel1().setTextLabel(value);
	// Resizes after the label text changes, so the panel lays itself out again for the new label
	// width.
	resize();
}

public void setTrader(String t) {
}

public void setValue(KeyDescription keyDesc) {
	if (keyDesc != null) {
		getInputLinePanel1().setType(keyDesc.getInputType());
		getInputLinePanel1().setShowInputEntry(keyDesc.isShowInputEntry());
		setTextValue(keyDesc.getInputText());
		// For example, a sub-key list of 3 entries gives 3, and a null list gives 0.
		subkey_len = keyDesc.getSubKeyList() == null ? 0:keyDesc.getSubKeyList().length;
		getInputLinePanel1().setSubkeyLen(subkey_len);
		String inputValue = keyDesc.getInputValue();
		// A null or empty input value, for example "", falls back to the applet's current security
		// symbol.
		if (inputValue == null || inputValue.equalsIgnoreCase("")) {
			inputValue = getApplet().getSecSymbol();
		}
		getInputLinePanel1().setInputValue(inputValue);
		
		if (keyDesc.isShowInputEntry()) {
			getInputLinePanel1().setDefaultInput(keyDesc.getDefaultInputEntry());
			getInputLinePanel1().showInputEntryTF();
		}
		
		// Hands this panel to the applet as its temporary input screen.
		getApplet().setTmpInputScr(getInputLinePanel1());
	} else {
		// A null description blanks the label and hides the filter text and the entry field; the
		// stored sub-key length and the input value are left as they were.
		setTextValue("");
		getInputLinePanel1().setFilterTextVisible(false);
		getInputLinePanel1().hideInputEntryTF();
	}		
}
/**
 * @param newVisible boolean
 */
public void setVisible(boolean newVisible) {
	if (!newVisible) {
		// Clears the entries before hiding, so the next time the screen is shown it starts empty.
		getInputLinePanel1().clear();
	}
	super.setVisible(newVisible);
}
}
