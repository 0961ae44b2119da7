/*
 * Builds an 800 by 554 AWT help panel that lists keyboard shortcuts and turns mouse clicks on that
 * list into synthetic key presses. Every widget is created lazily by its own getter, and
 * initialize adds them, wires one shared IvjEventHandler to them and fills the F1 to F12 row
 * names. setScreenLabels later writes the descriptions taken from a Hashtable. A click on a grid
 * cell or on a shortcut label builds a KEY_PRESSED KeyEvent and passes it to
 * InputKey.callDispatchEventKey. Separate handlers close or minimize the browser, start an
 * external program, open a configuration page, or open a market web page signed with an MD5
 * session key.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.fs.fisweb.utils.InputKey;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Hashtable;


/**
 * Extends BaseMarketScreen and uses the members it inherits from there: getForeground and
 * getBackground for theme keys such as "FORE4" and "BASE1", getApplet for the host applet, and
 * showScreen for display.
 */
public class BHelpMenuScreen extends BaseMarketScreen{

	/**
	 * Each widget field starts null and is assigned only inside its own getter, on the first call.
	 * Every later call returns that same instance, so the event handler can compare event sources
	 * with the getters by identity.
	 */
	private java.awt.Label ivjendLabel = null;
	private java.awt.Label ivjendTextScreen = null;
	/**
	 * The shortcut table, 12 rows by five columns, that MouseClicked_FunctionGrid maps back to a
	 * key and modifier from the click position.
	 */
	private ScsGrid ivjfunctionGrid = null;
	private java.awt.Label ivjhomeLabel = null;
	private java.awt.Label ivjhomeTextScreen = null;
	private java.awt.Label ivjminusLabel = null;
	private java.awt.Label ivjminusTextScreen = null;
	private java.awt.Label ivjnumLockLabel = null;
	private java.awt.Label ivjnumLockTextScreen = null;
	private java.awt.Label ivjprintScrLabel = null;
	private java.awt.Label ivjprintScrTextScreen = null;
	private java.awt.Label ivjscrollLockLabel = null;
	private java.awt.Label ivjscrollLockTextScreen = null;
	private java.awt.Label ivjslashLabel = null;
	private java.awt.Label ivjslashTextScreen = null;
	private java.awt.Label ivjstarLabel = null;
	private java.awt.Label ivjstarTextScreen = null;
	/**
	 * ImageButton used here only as a disabled picture holder that shows a gif from the applet's
	 * default picture path.
	 */
	private ImageButton ivjfunctionKeyLabel = null;
	private ImageButton ivjheaderLineLabel = null;
	/**
	 * A grid with zero rows and a visible header, used as the column title bar above functionGrid,
	 * whose own header is hidden.
	 */
	private ScsGrid ivjheaderLineGrid = null;
	private ScsGrid ivjcolorLineGrid = null;
	private ImageButton ivjcolorLineLabel = null;
	/**
	 * The "Enter Function Key" prompt at the bottom of the panel, set in a 16-point font unlike
	 * the 14-point shortcut labels.
	 */
	private java.awt.Label ivjendLabel1 = null;
	private com.fs.fisweb.base.screen.component.ImageButton ivjcloseButton = null;
	/**
	 * A single listener instance shared by every wired component. It is created by the field
	 * initializer, which runs after super() and before initialize(), so initConnections can
	 * register it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private com.fs.fisweb.base.screen.component.ImageButton ivjminimizeButton = null;
	/**
	 * ivjifismanagericon and ivjifismanagericon1 sit at the same bounds, and hovering swaps which
	 * of the two is visible. ivjifismanagericon2 sits beside them and opens the configuration
	 * page.
	 */
	private ImageButton ivjifismanagericon = null;
	private ImageButton ivjifismanagericon1 = null;
	private ImageButton ivjifismanagericon2 = null;
	private java.awt.Label ivjalterLabel = null;
	private java.awt.Label ivjalterTextScreen = null;
	private java.awt.Label ivjctrlLabel = null;
	private java.awt.Label ivjctrlTextScreen = null;
	private java.awt.Label ivjctrlALabel = null;
	private java.awt.Label ivjctrlATextScreen = null;

	/**
	 * Label in the top right corner whose text, bounds and visibility initialize sets from
	 * IFisScreenParameter and the current user's type.
	 */
	private java.awt.Label ivjlbOutbound = null;

	private InfoDialog errorDialog = null;
	private java.awt.Label ivjAltBLabel = null;
	private java.awt.Label ivjAltBTextScreen = null;
	private java.awt.Label ivjAltSLabel = null;
	private java.awt.Label ivjAltSTextscreen = null;
	private java.awt.Label ivjCtrlStarLabel = null;
	private java.awt.Label ivjCtrlStarTextScreen = null;

	/**
	 * Font shared by most labels, computed once in initialize from a 14-point bold Courier base.
	 * It must be assigned before the first label getter runs, because each getter copies whatever
	 * value this field holds at that moment.
	 */
	private Font font = null;
	private java.awt.Label ivjAltCLabel = null;
	private java.awt.Label ivjAltCTextScreen = null;
	private java.awt.Label ivjCtrlTLabel = null;
	private java.awt.Label ivjCtrlTTextScreen = null;
	private java.awt.Label ivjCtrlVLabel = null;
	private java.awt.Label ivjCtrlVTextScreen = null;

	/**
	 * Routes AWT action and mouse events from the wired components to the screen's handler methods
	 * by comparing e.getSource() with each getter.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.MouseListener {
		/**
		 * The close and minimize buttons are the only components registered for action events, so
		 * only these two sources are checked here.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == BHelpMenuScreen.this.getcloseButton())
				connEtoC1(e);
			if (e.getSource() == BHelpMenuScreen.this.getminimizeButton())
				connEtoC2(e);
		}
		/**
		 * The source is tested with separate if statements, not else-if. Each getter returns a
		 * distinct component, so one click reaches at most one handler. A shortcut's key label and
		 * its description label send the same key, so the whole label area is clickable.
		 */
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == BHelpMenuScreen.this.getifismanagericon2())
				connEtoC5(e);
			if (e.getSource() == BHelpMenuScreen.this.getfunctionGrid())
				connEtoC6(e);
			if (e.getSource() == BHelpMenuScreen.this.getprintScrLabel())
				connEtoC7(e);
			if (e.getSource() == BHelpMenuScreen.this.getscrollLockLabel())
				connEtoC8(e);
			if (e.getSource() == BHelpMenuScreen.this.gethomeLabel())
				connEtoC9(e);
			if (e.getSource() == BHelpMenuScreen.this.getendLabel())
				connEtoC10(e);
			if (e.getSource() == BHelpMenuScreen.this.getprintScrTextScreen())
				connEtoC11(e);
			if (e.getSource() == BHelpMenuScreen.this.getscrollLockTextScreen())
				connEtoC12(e);
			if (e.getSource() == BHelpMenuScreen.this.gethomeTextScreen())
				connEtoC13(e);
			if (e.getSource() == BHelpMenuScreen.this.getendTextScreen())
				connEtoC14(e);
			if (e.getSource() == BHelpMenuScreen.this.getnumLockLabel())
				connEtoC15(e);
			if (e.getSource() == BHelpMenuScreen.this.getminusLabel())
				connEtoC16(e);
			if (e.getSource() == BHelpMenuScreen.this.getslashLabel())
				connEtoC17(e);
			if (e.getSource() == BHelpMenuScreen.this.getstarLabel())
				connEtoC18(e);
			if (e.getSource() == BHelpMenuScreen.this.getnumLockTextScreen())
				connEtoC19(e);
			if (e.getSource() == BHelpMenuScreen.this.getminusTextScreen())
				connEtoC20(e);
			if (e.getSource() == BHelpMenuScreen.this.getslashTextScreen())
				connEtoC21(e);
			if (e.getSource() == BHelpMenuScreen.this.getstarTextScreen())
				connEtoC22(e);
			if (e.getSource() == BHelpMenuScreen.this.getifismanagericon())
				connEtoC23(e);
			if (e.getSource() == BHelpMenuScreen.this.getifismanagericon1())
				connEtoC24(e);
			if (e.getSource() == BHelpMenuScreen.this.getalterLabel())
				connEtoC25(e);
			if (e.getSource() == BHelpMenuScreen.this.getalterTextScreen())
				connEtoC26(e);
			if (e.getSource() == BHelpMenuScreen.this.getctrlLabel())
				connEtoC27(e);
			if (e.getSource() == BHelpMenuScreen.this.getctrlTextScreen())
				connEtoC28(e);
			if (e.getSource() == BHelpMenuScreen.this.getctrlALabel())
				connEtoC29(e);
			if (e.getSource() == BHelpMenuScreen.this.getctrlATextScreen())
				connEtoC30(e);
			if (e.getSource() == BHelpMenuScreen.this.getlbOutbound())
				connEtoC31(e);
			if (e.getSource() == BHelpMenuScreen.this.getAltBLabel())
				connEtoC32(e);
			if (e.getSource() == BHelpMenuScreen.this.getAltBTextScreen())
				connEtoC33(e);
			if (e.getSource() == BHelpMenuScreen.this.getAltSLabel())
				connEtoC34(e);
			if (e.getSource() == BHelpMenuScreen.this.getAltSTextscreen())
				connEtoC35(e);
			// The Ctrl+*, Alt+C, Ctrl+T and Ctrl+V handlers are called directly, without a
			// connEtoC wrapper. An exception they throw therefore reaches the AWT dispatch thread
			// instead of handleException.
			if (e.getSource() == BHelpMenuScreen.this.getCtrlStarLabel())
				ctrlStar_MouseClicked();
			if (e.getSource() == BHelpMenuScreen.this.getCtrlStarTextScreen())
				ctrlStar_MouseClicked();
			if (e.getSource() == BHelpMenuScreen.this.getAltCTextScreen())
				altC_MouseClicked();
			if (e.getSource() == BHelpMenuScreen.this.getCtrlTTextScreen())
				ctrlT_MouseClicked();
			if (e.getSource() == BHelpMenuScreen.this.getCtrlVTextScreen())
				ctrlV_MouseClicked();
			if (e.getSource() == BHelpMenuScreen.this.getAltCLabel())
				altC_MouseClicked();
			if (e.getSource() == BHelpMenuScreen.this.getCtrlTLabel())
				ctrlT_MouseClicked();
			if (e.getSource() == BHelpMenuScreen.this.getCtrlVLabel())
				ctrlV_MouseClicked();
		}
		/**
		 * Hover only works on the normal icon: entering it swaps in ivjifismanagericon1 through
		 * connEtoC3.
		 */
		public void mouseEntered(java.awt.event.MouseEvent e) {
			if (e.getSource() == BHelpMenuScreen.this.getifismanagericon())
				connEtoC3(e);
		}
		/**
		 * Leaving the swapped-in icon restores the normal one, which completes the hover toggle
		 * begun in mouseEntered.
		 */
		public void mouseExited(java.awt.event.MouseEvent e) {
			if (e.getSource() == BHelpMenuScreen.this.getifismanagericon1())
				connEtoC4(e);
		}
		/**
		 * Press and release events are received but cause no action; only complete clicks are
		 * handled.
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {}
		public void mouseReleased(java.awt.event.MouseEvent e) {}
	};
/**
 * Builds the full screen with no applet. In this case getApplet() may not be available to
 * initialize, for example in the user-type check for the outbound label.
 */
public BHelpMenuScreen() {
	super();
	initialize();
}
/**
 * The usual constructor: the base class keeps the applet, and initialize then reads user and theme
 * data through getApplet().
 */
public BHelpMenuScreen(MainApplet app) {
	super(app);
	initialize();
}
/**
 * Unlike the other two constructors, this one does not call initialize, so no widgets are created,
 * added or wired.
 */
public BHelpMenuScreen(LayoutManager layout) {
	super(layout);
}

/**
 * Sends Alt+B. It is reached through connEtoC32 from the "Alt + B" key label, and
 * altBTextScreen_MouseClicked does the same for the description label beside it.
 */
public void altBLabel_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.ALT_MASK,
		KeyEvent.VK_B, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}

public void altBTextScreen_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.ALT_MASK,
		KeyEvent.VK_B, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}

/**
 * Sends Alt with the numeric keypad multiply key (VK_MULTIPLY), matching the "ALT + *" caption on
 * this label.
 */
public void alterLabel_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.ALT_MASK,
		KeyEvent.VK_MULTIPLY, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}

public void alterTextScreen_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.ALT_MASK,
		KeyEvent.VK_MULTIPLY, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}

/**
 * Sends Alt+S for the "Alt + S" row. altSTextscreen_MouseClicked sends the same key for the
 * description label.
 */
public void altSLabel_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.ALT_MASK,
		KeyEvent.VK_S, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}

public void altSTextscreen_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.ALT_MASK,
		KeyEvent.VK_S, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}

/**
 * Unless IFisScreenParameter reports that the screen was opened from a link, the login thread is
 * logged out first. After that the browser is closed in both cases, so a link-opened session keeps
 * its login.
 */
public void closeButton_ActionPerformed(ActionEvent event) {
	if (!IFisScreenParameter.getSelf().isOpenIFISbyLink()) {
		MsgManager.getInstance().getLoginThread().doLogout(0, false);
	}
	getApplet().closeBrowser();
}
/**
 * Every connEtoC method follows this pattern: it calls one handler inside a try that catches any
 * Throwable and passes it to handleException, so a failing handler does not propagate out of the
 * listener.
 */
private void connEtoC1(ActionEvent arg1) {
	try {
		this.closeButton_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC10(MouseEvent arg1) {
	try {
		this.MouseClicked_EndLabel(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC11(MouseEvent arg1) {
	try {
		this.MouseClicked_PrintScrTextScreen(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC12(MouseEvent arg1) {
	try {
		this.MouseClicked_ScrollLockTextScreen(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC13(MouseEvent arg1) {
	try {
		this.MouseClicked_HomeTextScreen(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC14(MouseEvent arg1) {
	try {
		this.MouseClicked_EndTextScreen(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC15(MouseEvent arg1) {
	try {
		this.MouseClicked_NumLockLabel(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC16(MouseEvent arg1) {
	try {
		this.MouseClicked_MinusLabel(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC17(MouseEvent arg1) {
	try {
		this.MouseClicked_SlashLabel(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC18(MouseEvent arg1) {
	try {
		this.MouseClicked_StarLabel(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC19(MouseEvent arg1) {
	try {
		this.MouseClicked_NumLockTextScreen(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(ActionEvent arg1) {
	try {
		this.minimizeButton_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC20(MouseEvent arg1) {
	try {
		this.MouseClicked_MinusTextScreen(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC21(MouseEvent arg1) {
	try {
		this.MouseClicked_SlashTextScreen(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC22(MouseEvent arg1) {
	try {
		this.MouseClicked_StarTextScreen(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC23(MouseEvent arg1) {
	try {
		this.ifismanagericon_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC24(MouseEvent arg1) {
	try {
		this.ifismanagericon1_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC25(MouseEvent arg1) {
	try {
		this.alterLabel_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC26(MouseEvent arg1) {
	try {
		this.alterTextScreen_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC27(MouseEvent arg1) {
	try {
		this.ctrlLabel_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC28(MouseEvent arg1) {
	try {
		this.ctrlTextScreen_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC29(MouseEvent arg1) {
	try {
		this.ctrlALabel_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Hover entry on the normal icon, wired from mouseEntered.
 */
private void connEtoC3(MouseEvent arg1) {
	try {
		this.ifismanagericon_MouseEntered1(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC30(MouseEvent arg1) {
	try {
		this.ctrlATextScreen_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC31(MouseEvent arg1) {
	try {
		this.lbOutbound_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC32(MouseEvent arg1) {
	try {
		this.altBLabel_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC33(MouseEvent arg1) {
	try {
		this.altBTextScreen_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC34(MouseEvent arg1) {
	try {
		this.altSLabel_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC35(MouseEvent arg1) {
	try {
		this.altSTextscreen_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Hover exit from the swapped-in icon, wired from mouseExited.
 */
private void connEtoC4(MouseEvent arg1) {
	try {
		this.ifismanagericon1_MouseExited(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(MouseEvent arg1) {
	try {
		this.ifismanagericon2_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * The grid click goes through here to MouseClicked_FunctionGrid, which works out the key from the
 * click coordinates.
 */
private void connEtoC6(MouseEvent arg1) {
	try {
		this.MouseClicked_FunctionGrid(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC7(MouseEvent arg1) {
	try {
		this.MouseClicked_PrintScrLabel(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC8(MouseEvent arg1) {
	try {
		this.MouseClicked_ScrollLockLabel(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC9(MouseEvent arg1) {
	try {
		this.MouseClicked_HomeLabel(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

// Lower-case hex string, high nibble first for each byte.
public String convertToHex(byte[] data) {
	// Each input byte produces exactly two characters, so a 16-byte digest gives a 32-character
	// string. An empty array gives an empty string.
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < data.length; i++) {
		// The byte is widened to a sign-extended int before the shift, so the mask is needed. For
		// example, byte 0xA3 is -93, and (-93 >>> 4) & 0x0F gives 10, which becomes 'a'. Without
		// the mask the high bits of a negative byte would remain.
		int halfbyte = (data[i] >>> 4) & 0x0F;
		// The do-while runs exactly twice per byte, for two_halfs values 0 and 1: first with the
		// high nibble, then with the low nibble that is loaded at the end of the first pass.
		int two_halfs = 0;
		do {
			// Nibbles 0 to 9 map to '0' to '9' and nibbles 10 to 15 map to 'a' to 'f'. Continuing
			// the example, the low nibble 3 of 0xA3 adds '3', giving "a3".
			if ((0 <= halfbyte) && (halfbyte <= 9))
				buf.append((char) ('0' + halfbyte));
			else
				buf.append((char) ('a' + (halfbyte - 10)));
			halfbyte = data[i] & 0x0F;
		} while (two_halfs++ < 1);
	}
	return buf.toString();
}

/**
 * Sends Ctrl+A for the "Ctrl + A" row. ctrlATextScreen_MouseClicked sends the same key for the
 * description label.
 */
public void ctrlALabel_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.CTRL_MASK,
		KeyEvent.VK_A, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}

public void ctrlATextScreen_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.CTRL_MASK,
		KeyEvent.VK_A, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}

/**
 * The field name says ctrl, but the key sent is Ctrl+K, which matches the "Ctrl + K" caption set
 * in getctrlLabel.
 */
public void ctrlLabel_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.CTRL_MASK,
		KeyEvent.VK_K, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}

public void ctrlTextScreen_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.CTRL_MASK,
		KeyEvent.VK_K, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}

/**
 * Always returns null, so callers get no account from this screen.
 */
public String getAccount() {
	return null;
}

/**
 * Every label getter here follows the same pattern. The font and foreground are each set twice,
 * and only the last call counts: the shared font field and the theme colour from getForeground
 * replace the literal Dialog font and AWT colour set first. Any failure during setup goes to
 * handleException and the partly configured label is still returned.
 */
private java.awt.Label getAltBLabel() {
	if (ivjAltBLabel == null) {
		try {
			ivjAltBLabel = new java.awt.Label();
			ivjAltBLabel.setName("AltBLabel");
			ivjAltBLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjAltBLabel.setText("Alt + B     :");
			// The shortcut rows use three column pairs: key labels at x 30, 320 and 580, with
			// descriptions at x 135, 400 and 650. Rows start at y 365 and step by 27 pixels down
			// to y 500.
			ivjAltBLabel.setBounds(580, 445, 120, 23);
			ivjAltBLabel.setForeground(java.awt.Color.cyan);
			// The third column (Alt+C, Ctrl+V, Ctrl+T, Alt+B, Alt+S) uses the "FORE4" theme
			// colour. The first column uses "FORE5" and the middle column uses "FORE6".
			ivjAltBLabel.setForeground(getForeground("FORE4"));
			
			ivjAltBLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAltBLabel;
}

private java.awt.Label getAltBTextScreen() {
	if (ivjAltBTextScreen == null) {
		try {
			ivjAltBTextScreen = new java.awt.Label();
			ivjAltBTextScreen.setName("AltBTextScreen");
			ivjAltBTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjAltBTextScreen.setText("");
			ivjAltBTextScreen.setBounds(650, 445, 180, 23);
			ivjAltBTextScreen.setForeground(java.awt.Color.cyan);
			ivjAltBTextScreen.setForeground(getForeground("FORE4"));
			
			ivjAltBTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAltBTextScreen;
}

/**
 * The middle column row at y 446, captioned "ALT + *". Clicks on it go through connEtoC25 to
 * alterLabel_MouseClicked.
 */
private java.awt.Label getalterLabel() {
	if (ivjalterLabel == null) {
		try {
			ivjalterLabel = new java.awt.Label();
			ivjalterLabel.setName("alterLabel");
			ivjalterLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjalterLabel.setText("ALT + *     :");
			ivjalterLabel.setBounds(320, 446, 120, 23);
			ivjalterLabel.setForeground(java.awt.Color.red);
			ivjalterLabel.setForeground(getForeground("FORE6"));
			
			ivjalterLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjalterLabel;
}

private java.awt.Label getalterTextScreen() {
	if (ivjalterTextScreen == null) {
		try {
			ivjalterTextScreen = new java.awt.Label();
			ivjalterTextScreen.setName("alterTextScreen");
			ivjalterTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjalterTextScreen.setText("");
			ivjalterTextScreen.setBounds(400, 446, 180, 23);
			ivjalterTextScreen.setForeground(java.awt.Color.red);
			ivjalterTextScreen.setForeground(getForeground("FORE6"));
			
			ivjalterTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjalterTextScreen;
}

private java.awt.Label getAltSLabel() {
	if (ivjAltSLabel == null) {
		try {
			ivjAltSLabel = new java.awt.Label();
			ivjAltSLabel.setName("AltSLabel");
			ivjAltSLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjAltSLabel.setText("Alt + S     :");
			ivjAltSLabel.setBounds(580, 473, 120, 23);
			ivjAltSLabel.setForeground(java.awt.Color.cyan);
			ivjAltSLabel.setForeground(getForeground("FORE4"));
			
			ivjAltSLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAltSLabel;
}

private java.awt.Label getAltSTextscreen() {
	if (ivjAltSTextscreen == null) {
		try {
			ivjAltSTextscreen = new java.awt.Label();
			ivjAltSTextscreen.setName("AltSTextscreen");
			ivjAltSTextscreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjAltSTextscreen.setText("");
			ivjAltSTextscreen.setBounds(650, 473, 180, 23);
			ivjAltSTextscreen.setForeground(java.awt.Color.cyan);
			ivjAltSTextscreen.setForeground(getForeground("FORE4"));
			
			ivjAltSTextscreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAltSTextscreen;
}

/**
 * Top right close button, 16 by 16 at x 779. Its action event reaches closeButton_ActionPerformed
 * through connEtoC1.
 */
private ImageButton getcloseButton() {
	if (ivjcloseButton == null) {
		try {
			ivjcloseButton = new com.fs.fisweb.base.screen.component.ImageButton();
			ivjcloseButton.setName("closeButton");
			ivjcloseButton.setImageStretch(false);
			ivjcloseButton.setBackground(java.awt.Color.black);
			ivjcloseButton.setBounds(779, 1, 16, 16);
			ivjcloseButton.setImageFile("images/close.gif");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcloseButton;
}

/**
 * The image file is set twice, and the second path, prefixed with the applet's default picture
 * path, is the one kept. The background is likewise replaced by the "BASE1" theme colour.
 */
private ImageButton getcolorLineLabel() {
	if (ivjcolorLineLabel == null) {
		try {
			ivjcolorLineLabel = new com.fs.fisweb.base.screen.component.ImageButton();
			ivjcolorLineLabel.setName("colorLineLabel");
			ivjcolorLineLabel.setImageFile("colorline.gif");
			ivjcolorLineLabel.setBackground(java.awt.Color.black);
			ivjcolorLineLabel.setBounds(-1, 332, 802, 25);
			ivjcolorLineLabel.setEnabled(false);
			ivjcolorLineLabel.setBackground(getBackground("BASE1"));
			ivjcolorLineLabel.setImageFile(getApplet().getDefaultPicPath()+"colorline.gif");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcolorLineLabel;
}

/**
 * A header-only strip just below functionGrid, with zero rows and one 802-pixel column. It draws a
 * coloured separator in the "TITLE5" theme colours.
 */
private ScsGrid getcolorLineGrid() {
	if (ivjcolorLineGrid == null) {
		try {
			ivjcolorLineGrid = new ScsGrid();
			ivjcolorLineGrid.setName("ivjcolorLineGrid");
			ivjcolorLineGrid.setBounds(-1, 331, 802, 25);
			String[] columnSettings = {"|CENTER|CENTER|802|false|true|false|VARIABLEWIDTH"};
			ivjcolorLineGrid.setColumnSettings(columnSettings);
			ivjcolorLineGrid.setEnabled(false);
			ivjcolorLineGrid.setShowHeader(true);
			ivjcolorLineGrid.setNumberOfRows(0);
			ivjcolorLineGrid.setHeaderBackground(getBackground("TITLE5"));
			ivjcolorLineGrid.setHeaderColor(getForeground("TITLE5"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcolorLineGrid;
}

/**
 * The text is set twice, and the second value, "Ctrl + A  :", is the caption shown.
 */
private java.awt.Label getctrlALabel() {
	if (ivjctrlALabel == null) {
		try {
			ivjctrlALabel = new java.awt.Label();
			ivjctrlALabel.setName("ctrlALabel");
			ivjctrlALabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjctrlALabel.setText("Ctrl + A :");
			ivjctrlALabel.setBounds(320, 500, 120, 23);
			ivjctrlALabel.setForeground(java.awt.Color.magenta);
			ivjctrlALabel.setText("Ctrl + A  :");
			ivjctrlALabel.setForeground(getForeground("FORE6"));
			
			ivjctrlALabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjctrlALabel;
}

private java.awt.Label getctrlATextScreen() {
	if (ivjctrlATextScreen == null) {
		try {
			ivjctrlATextScreen = new java.awt.Label();
			ivjctrlATextScreen.setName("ctrlATextScreen");
			ivjctrlATextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjctrlATextScreen.setText("");
			ivjctrlATextScreen.setBounds(400, 500, 180, 23);
			ivjctrlATextScreen.setForeground(java.awt.Color.magenta);
			ivjctrlATextScreen.setForeground(getForeground("FORE6"));
			
			ivjctrlATextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjctrlATextScreen;
}

/**
 * The middle column row at y 473. Its caption says Ctrl + K, and both this label and its
 * description send Ctrl+K.
 */
private java.awt.Label getctrlLabel() {
	if (ivjctrlLabel == null) {
		try {
			ivjctrlLabel = new java.awt.Label();
			ivjctrlLabel.setName("ctrlLabel");
			ivjctrlLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjctrlLabel.setText("Ctrl + K  :");
			ivjctrlLabel.setBounds(320, 473, 120, 23);
			ivjctrlLabel.setForeground(java.awt.Color.magenta);
			ivjctrlLabel.setForeground(getForeground("FORE6"));
			
			ivjctrlLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjctrlLabel;
}

private java.awt.Label getctrlTextScreen() {
	if (ivjctrlTextScreen == null) {
		try {
			ivjctrlTextScreen = new java.awt.Label();
			ivjctrlTextScreen.setName("ctrlTextScreen");
			ivjctrlTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjctrlTextScreen.setText("");
			ivjctrlTextScreen.setBounds(400, 473, 180, 23);
			ivjctrlTextScreen.setForeground(java.awt.Color.magenta);
			ivjctrlTextScreen.setForeground(getForeground("FORE6"));
			
			ivjctrlTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjctrlTextScreen;
}

private java.awt.Label getendLabel() {
	if (ivjendLabel == null) {
		try {
			ivjendLabel = new java.awt.Label();
			ivjendLabel.setName("endLabel");
			ivjendLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjendLabel.setText("End                :");
			ivjendLabel.setBounds(30, 446, 150, 23);
			ivjendLabel.setForeground(java.awt.Color.red);
			ivjendLabel.setForeground(getForeground("FORE5"));
			ivjendLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjendLabel;
}

/**
 * The local variable font here hides the shared field, so this prompt gets a 16-point bold Courier
 * font through IFisScreenParameter instead of the 14-point shared font.
 */
private java.awt.Label getendLabel1() {
	if (ivjendLabel1 == null) {
		try {
			ivjendLabel1 = new java.awt.Label();
			ivjendLabel1.setName("endLabel1");
			ivjendLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjendLabel1.setText("Enter Function Key :");
			ivjendLabel1.setBounds(20, 528, 200, 23);
			ivjendLabel1.setForeground(java.awt.Color.orange);
			Font font = IFisScreenParameter.getSelf().getFont(new Font("Courier", Font.BOLD, 16));
			ivjendLabel1.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjendLabel1;
}

/**
 * This description label starts empty. setScreenLabels later fills it from the "END" entry.
 */
private java.awt.Label getendTextScreen() {
	if (ivjendTextScreen == null) {
		try {
			ivjendTextScreen = new java.awt.Label();
			ivjendTextScreen.setName("endTextScreen");
			ivjendTextScreen.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjendTextScreen.setText("");
			ivjendTextScreen.setBounds(135, 446, 182, 23);
			ivjendTextScreen.setForeground(java.awt.Color.red);
			ivjendTextScreen.setForeground(getForeground("FORE5"));
			
			ivjendTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjendTextScreen;
}

/**
 * The grid is 800 by 260 at y 94. Its column widths and gap also drive the click-position
 * arithmetic in MouseClicked_FunctionGrid, so changing them changes which modifier a click sends.
 */
private ScsGrid getfunctionGrid() {
	
	if (ivjfunctionGrid == null) {
		try {
			ivjfunctionGrid = new ScsGrid();
			ivjfunctionGrid.setName("functionGrid");
			ivjfunctionGrid.setLineColor(java.awt.Color.cyan);
			// Columns are the key name (F1 to F12), then the descriptions for the plain key,
			// Shift, Ctrl and Alt. Their numeric widths are 40, 160, 196, 196 and 196.
			String[] columnSettings = {
					"|LEFT|LEFT|40|false|true|false|VARIABLEWIDTH", 
					"FUNCTION|LEFT|CENTER|160|false|true|false|VARIABLEWIDTH", 
					"SHIFT|LEFT|CENTER|196|false|true|false|VARIABLEWIDTH", 
					"CTRL|LEFT|CENTER|196|false|true|false|VARIABLEWIDTH", 
					"ALT|LEFT|CENTER|196|false|true|false|VARIABLEWIDTH"};
			ivjfunctionGrid.setColumnSettings(columnSettings);
			ivjfunctionGrid.setHeaderColor(java.awt.Color.magenta);
			ivjfunctionGrid.setVerticalLines(true);
			ivjfunctionGrid.setBounds(0, 94, 800, 260);
			ivjfunctionGrid.setHeaderBackground(java.awt.Color.cyan);
			ivjfunctionGrid.setCellSelectBorder(java.awt.Color.cyan);
			ivjfunctionGrid.setBackground(java.awt.Color.darkGray);
			ivjfunctionGrid.setRowSelectBorder(false);
			ivjfunctionGrid.setForeground(java.awt.Color.white);
			// Twelve rows, one per function key. Both the F-name loop in initialize and the loop
			// in setScreenLabels iterate getNumberOfRows(), so they follow this value.
			ivjfunctionGrid.setNumberOfRows(12);
			ivjfunctionGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjfunctionGrid.setColumnGap(2);
			ivjfunctionGrid.setCellSelection(false);
			ivjfunctionGrid.setGridTextColor(java.awt.Color.white);
			ivjfunctionGrid.setRowFocus(0);
			// The built-in header is hidden because headerLineGrid draws the visible column titles
			// above the grid instead.
			ivjfunctionGrid.setShowHeader(false);
			ivjfunctionGrid.setFont(new Font("Courier", Font.BOLD, 16));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjfunctionGrid;
}

/**
 * Disabled picture at the top centre that shows functionkey.gif from the applet's default picture
 * path.
 */
private ImageButton getfunctionKeyLabel() {
	if (ivjfunctionKeyLabel == null) {
		try {
			ivjfunctionKeyLabel = new com.fs.fisweb.base.screen.component.ImageButton();
			ivjfunctionKeyLabel.setName("functionKeyLabel");
			ivjfunctionKeyLabel.setImageFile("functionkey.gif");
			ivjfunctionKeyLabel.setBounds(323, 19, 160, 38);
			ivjfunctionKeyLabel.setEnabled(false);
			ivjfunctionKeyLabel.setImageFile(getApplet().getDefaultPicPath()+"functionkey.gif");
			ivjfunctionKeyLabel.setBackColor(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjfunctionKeyLabel;
}

private ImageButton getheaderLineLabel() {
	if (ivjheaderLineLabel == null) {
		try {
			ivjheaderLineLabel = new com.fs.fisweb.base.screen.component.ImageButton();
			ivjheaderLineLabel.setName("headerLineLabel");
			ivjheaderLineLabel.setImageFile("headerline.gif");
			ivjheaderLineLabel.setBackground(java.awt.Color.black);
			ivjheaderLineLabel.setBounds(-1, 70, 802, 25);
			ivjheaderLineLabel.setEnabled(false);
			ivjheaderLineLabel.setBackColor(getBackground("BASE1"));
			ivjheaderLineLabel.setImageFile(getApplet().getDefaultPicPath()+"headerline.gif");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjheaderLineLabel;
}

/**
 * The four titled columns of 200 pixels each add up to 800, spanning the panel above functionGrid.
 * The grid is disabled and shows only its header, in the "TITLE5" theme colours.
 */
private ScsGrid getheaderLineGrid() {
	if (ivjheaderLineGrid == null) {
		try {
			ivjheaderLineGrid = new ScsGrid();
			ivjheaderLineGrid.setName("ivjheaderLineGrid");
			String[] columnSettings = {
				"      Function|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH", 
				"Shift|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH", 
				"Ctrl|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH", 
				"Alt|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH"};
			ivjheaderLineGrid.setColumnSettings(columnSettings);
			ivjheaderLineGrid.setBounds(-1, 73, 802, 25);
			ivjheaderLineGrid.setEnabled(false);
			ivjheaderLineGrid.setShowHeader(true);
			ivjheaderLineGrid.setNumberOfRows(0);
			ivjheaderLineGrid.setHeaderBackground(getBackground("TITLE5"));
			ivjheaderLineGrid.setHeaderColor(getForeground("TITLE5"));
			ivjheaderLineGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjheaderLineGrid;
}

private java.awt.Label gethomeLabel() {
	if (ivjhomeLabel == null) {
		try {
			ivjhomeLabel = new java.awt.Label();
			ivjhomeLabel.setName("homeLabel");
			ivjhomeLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjhomeLabel.setText("Home             :");
			ivjhomeLabel.setBounds(30, 419, 150, 23);
			ivjhomeLabel.setForeground(java.awt.Color.red);
			ivjhomeLabel.setForeground(getForeground("FORE5"));
			
			ivjhomeLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjhomeLabel;
}

private java.awt.Label gethomeTextScreen() {
	if (ivjhomeTextScreen == null) {
		try {
			ivjhomeTextScreen = new java.awt.Label();
			ivjhomeTextScreen.setName("homeTextScreen");
			ivjhomeTextScreen.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjhomeTextScreen.setText("");
			ivjhomeTextScreen.setBounds(135, 419, 182, 23);
			ivjhomeTextScreen.setForeground(java.awt.Color.red);
			ivjhomeTextScreen.setForeground(getForeground("FORE5"));
			
			ivjhomeTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjhomeTextScreen;
}

/**
 * The normal icon at (3, 0), visible at start. The MouseEntered handler hides it and shows
 * ivjifismanagericon1 in its place.
 */
private ImageButton getifismanagericon() {
	if (ivjifismanagericon == null) {
		try {
			ivjifismanagericon = new com.fs.fisweb.base.screen.component.ImageButton();
			ivjifismanagericon.setName("ifismanagericon");
			ivjifismanagericon.setImageStretch(false);
			ivjifismanagericon.setImageFile("");
			ivjifismanagericon.setBackground(java.awt.Color.black);
			ivjifismanagericon.setBounds(3, 0, 27, 27);
			ivjifismanagericon.setImageFile("images/ifismanager_icon.gif");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjifismanagericon;
}

/**
 * Created hidden at the same bounds as ivjifismanagericon. It becomes visible only while hovered,
 * and its click is the one that starts the external program.
 */
private ImageButton getifismanagericon1() {
	if (ivjifismanagericon1 == null) {
		try {
			ivjifismanagericon1 = new com.fs.fisweb.base.screen.component.ImageButton();
			ivjifismanagericon1.setName("ifismanagericon1");
			ivjifismanagericon1.setImageStretch(false);
			ivjifismanagericon1.setBackground(java.awt.Color.black);
			ivjifismanagericon1.setVisible(false);
			ivjifismanagericon1.setImageFile("");

			ivjifismanagericon1.setBounds(3, 0, 27, 27);
			ivjifismanagericon1.setImageFile("images/ifismanager_icon_click.gif");

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjifismanagericon1;
}

/**
 * The icon to the right of the hover pair. A click opens the configuration page through
 * ifismanagericon2_MouseClicked.
 */
private ImageButton getifismanagericon2() {
	if (ivjifismanagericon2 == null) {
		try {
			ivjifismanagericon2 = new com.fs.fisweb.base.screen.component.ImageButton();
			ivjifismanagericon2.setName("ifismanagericon2");
			ivjifismanagericon2.setImageStretch(false);
			ivjifismanagericon2.setImageFile("");
			ivjifismanagericon2.setBackground(java.awt.Color.black);
			ivjifismanagericon2.setBounds(30, 4, 21, 20);
			ivjifismanagericon2.setImageFile("images/setdefaultLayout.gif");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjifismanagericon2;
}

/**
 * Carries a hand cursor and a default caption. initialize may later change its text, bounds and
 * visibility depending on IFisScreenParameter and the user type.
 */
private java.awt.Label getlbOutbound() {
	if (ivjlbOutbound == null) {
		try {
			ivjlbOutbound = new java.awt.Label();
			ivjlbOutbound.setName("lbOutbound");
			ivjlbOutbound.setText("Goto Crossing Market ");
			ivjlbOutbound.setBackground(Color.black);
			ivjlbOutbound.setForeground(Color.orange);
			ivjlbOutbound.setAlignment(Label.CENTER);
			ivjlbOutbound.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjlbOutbound.setBounds(658, 44, 140, 26);
			Cursor cs = new Cursor(Cursor.HAND_CURSOR);
			ivjlbOutbound.setCursor(cs);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlbOutbound;
}

/**
 * The minimize button, just left of the close button at x 759. The second setImageFile call
 * overrides the first, so images/minimize.gif is shown.
 */
private ImageButton getminimizeButton() {
	if (ivjminimizeButton == null) {
		try {
			ivjminimizeButton = new com.fs.fisweb.base.screen.component.ImageButton();
			ivjminimizeButton.setName("minimizeButton");
			ivjminimizeButton.setShowHandCursor(true);
			ivjminimizeButton.setImageStretch(false);
			ivjminimizeButton.setImageFile("minimize.gif");
			ivjminimizeButton.setBackground(java.awt.Color.black);
			ivjminimizeButton.setBounds(759, 1, 16, 16);
			ivjminimizeButton.setImageFile("images/minimize.gif");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjminimizeButton;
}

/**
 * The middle column row at y 392. A click sends the numeric keypad subtract key.
 */
private java.awt.Label getminusLabel() {
	if (ivjminusLabel == null) {
		try {
			ivjminusLabel = new java.awt.Label();
			ivjminusLabel.setName("minusLabel");
			ivjminusLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjminusLabel.setText("Minus (-)  :");
			ivjminusLabel.setBounds(320, 392, 120, 23);
			ivjminusLabel.setForeground(java.awt.Color.magenta);
			ivjminusLabel.setForeground(getForeground("FORE6"));
			
			ivjminusLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjminusLabel;
}

private java.awt.Label getminusTextScreen() {
	if (ivjminusTextScreen == null) {
		try {
			ivjminusTextScreen = new java.awt.Label();
			ivjminusTextScreen.setName("minusTextScreen");
			ivjminusTextScreen.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjminusTextScreen.setText("");
			ivjminusTextScreen.setBounds(400, 392, 180, 23);
			ivjminusTextScreen.setForeground(java.awt.Color.magenta);
			ivjminusTextScreen.setForeground(getForeground("FORE6"));
			
			ivjminusTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjminusTextScreen;
}

/**
 * The middle column row at y 365. A click sends VK_NUM_LOCK with no modifiers.
 */
private java.awt.Label getnumLockLabel() {
	if (ivjnumLockLabel == null) {
		try {
			ivjnumLockLabel = new java.awt.Label();
			ivjnumLockLabel.setName("numLockLabel");
			ivjnumLockLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjnumLockLabel.setText("Num Lock  :");
			ivjnumLockLabel.setBounds(320, 365, 120, 23);
			ivjnumLockLabel.setForeground(java.awt.Color.magenta);
			ivjnumLockLabel.setForeground(getForeground("FORE6"));
			
			ivjnumLockLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnumLockLabel;
}

private java.awt.Label getnumLockTextScreen() {
	if (ivjnumLockTextScreen == null) {
		try {
			ivjnumLockTextScreen = new java.awt.Label();
			ivjnumLockTextScreen.setName("numLockTextScreen");
			ivjnumLockTextScreen.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjnumLockTextScreen.setText("");
			ivjnumLockTextScreen.setBounds(400, 365, 180, 23);
			ivjnumLockTextScreen.setForeground(java.awt.Color.magenta);
			ivjnumLockTextScreen.setForeground(getForeground("FORE6"));
			
			ivjnumLockTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnumLockTextScreen;
}

/**
 * The first column row at y 365. Unlike its neighbours, it sets a black background explicitly.
 */
private java.awt.Label getprintScrLabel() {
	if (ivjprintScrLabel == null) {
		try {
			ivjprintScrLabel = new java.awt.Label();
			ivjprintScrLabel.setName("printScrLabel");
			ivjprintScrLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjprintScrLabel.setText("Print Screen  :");
			ivjprintScrLabel.setBackground(java.awt.Color.black);
			ivjprintScrLabel.setBounds(30, 365, 150, 23);
			ivjprintScrLabel.setForeground(java.awt.Color.red);
			ivjprintScrLabel.setForeground(getForeground("FORE5"));
			
			ivjprintScrLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjprintScrLabel;
}

private java.awt.Label getprintScrTextScreen() {
	if (ivjprintScrTextScreen == null) {
		try {
			ivjprintScrTextScreen = new java.awt.Label();
			ivjprintScrTextScreen.setName("printScrTextScreen");
			ivjprintScrTextScreen.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjprintScrTextScreen.setText("");
			ivjprintScrTextScreen.setBounds(135, 365, 182, 23);
			ivjprintScrTextScreen.setForeground(java.awt.Color.red);
			ivjprintScrTextScreen.setForeground(getForeground("FORE5"));
			
			ivjprintScrTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjprintScrTextScreen;
}

private java.awt.Label getscrollLockLabel() {
	if (ivjscrollLockLabel == null) {
		try {
			ivjscrollLockLabel = new java.awt.Label();
			ivjscrollLockLabel.setName("scrollLockLabel");
			ivjscrollLockLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjscrollLockLabel.setText("Scroll Lock    :");
			ivjscrollLockLabel.setBounds(30, 392, 150, 23);
			ivjscrollLockLabel.setForeground(java.awt.Color.red);
			ivjscrollLockLabel.setForeground(getForeground("FORE5"));
			
			ivjscrollLockLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjscrollLockLabel;
}

private java.awt.Label getscrollLockTextScreen() {
	if (ivjscrollLockTextScreen == null) {
		try {
			ivjscrollLockTextScreen = new java.awt.Label();
			ivjscrollLockTextScreen.setName("scrollLockTextScreen");
			ivjscrollLockTextScreen.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjscrollLockTextScreen.setText("");
			ivjscrollLockTextScreen.setBounds(135, 392, 182, 23);
			ivjscrollLockTextScreen.setForeground(java.awt.Color.red);
			ivjscrollLockTextScreen.setForeground(getForeground("FORE5"));
			
			ivjscrollLockTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjscrollLockTextScreen;
}

/**
 * Always returns null; the screen holds no security symbol.
 */
public String getSecSymbol() {
	return null;
}

private java.awt.Label getslashLabel() {
	if (ivjslashLabel == null) {
		try {
			ivjslashLabel = new java.awt.Label();
			ivjslashLabel.setName("slashLabel");
			ivjslashLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjslashLabel.setText("Slash (/)   :");
			ivjslashLabel.setBounds(320, 419, 120, 23);
			ivjslashLabel.setForeground(java.awt.Color.magenta);
			ivjslashLabel.setForeground(getForeground("FORE6"));
			
			ivjslashLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjslashLabel;
}

private java.awt.Label getslashTextScreen() {
	if (ivjslashTextScreen == null) {
		try {
			ivjslashTextScreen = new java.awt.Label();
			ivjslashTextScreen.setName("slashTextScreen");
			ivjslashTextScreen.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjslashTextScreen.setText("");
			ivjslashTextScreen.setBounds(400, 419, 180, 23);
			ivjslashTextScreen.setForeground(java.awt.Color.magenta);
			ivjslashTextScreen.setForeground(getForeground("FORE6"));
			
			ivjslashTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjslashTextScreen;
}

/**
 * The first column row at y 473. The literal magenta colour is replaced by the "FORE5" theme
 * colour, the same as the other first column entries.
 */
private java.awt.Label getstarLabel() {
	if (ivjstarLabel == null) {
		try {
			ivjstarLabel = new java.awt.Label();
			ivjstarLabel.setName("starLabel");
			ivjstarLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjstarLabel.setText("Star  (*)          :");
			ivjstarLabel.setBounds(30, 473, 160, 23);
			ivjstarLabel.setForeground(java.awt.Color.magenta);
			ivjstarLabel.setForeground(getForeground("FORE5"));
			
			ivjstarLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstarLabel;
}

private java.awt.Label getstarTextScreen() {
	if (ivjstarTextScreen == null) {
		try {
			ivjstarTextScreen = new java.awt.Label();
			ivjstarTextScreen.setName("starTextScreen");
			ivjstarTextScreen.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjstarTextScreen.setText("");
			ivjstarTextScreen.setBounds(135, 473, 182, 23);
			ivjstarTextScreen.setForeground(java.awt.Color.magenta);
			ivjstarTextScreen.setForeground(getForeground("FORE5"));
			
			ivjstarTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstarTextScreen;
}

/**
 * The third column row at y 365. Its description label at x 650 is 190 pixels wide, wider than
 * those in the middle column.
 */
private java.awt.Label getAltCLabel() {
	if (ivjAltCLabel == null) {
		try {
			ivjAltCLabel = new java.awt.Label();
			ivjAltCLabel.setName("altCLabel");
			ivjAltCLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjAltCLabel.setText("Alt + C :");
			ivjAltCLabel.setBounds(580, 365, 120, 23);
			ivjAltCLabel.setForeground(java.awt.Color.cyan);
			ivjAltCLabel.setForeground(getForeground("FORE4"));
			
			ivjAltCLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAltCLabel;
}

private java.awt.Label getAltCTextScreen() {
	if (ivjAltCTextScreen == null) {
		try {
			ivjAltCTextScreen = new java.awt.Label();
			ivjAltCTextScreen.setName("altCTextScreen");
			ivjAltCTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjAltCTextScreen.setText("");
			ivjAltCTextScreen.setBounds(650, 365, 190, 23);
			ivjAltCTextScreen.setForeground(java.awt.Color.cyan);
			ivjAltCTextScreen.setForeground(getForeground("FORE4"));
			
			ivjAltCTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAltCTextScreen;
}

/**
 * The text is set twice, and the caption shown is "Ctrl + T  :". A click on either this label or
 * its description calls ctrlT_MouseClicked.
 */
private java.awt.Label getCtrlTLabel() {
	if (ivjCtrlTLabel == null) {
		try {
			ivjCtrlTLabel = new java.awt.Label();
			ivjCtrlTLabel.setName("ctrlTLabel");
			ivjCtrlTLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjCtrlTLabel.setText("Ctrl + T :");
			ivjCtrlTLabel.setBounds(580, 419, 120, 23);
			ivjCtrlTLabel.setForeground(java.awt.Color.cyan);
			ivjCtrlTLabel.setText("Ctrl + T  :");
			ivjCtrlTLabel.setForeground(getForeground("FORE4"));
			
			ivjCtrlTLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCtrlTLabel;
}

private java.awt.Label getCtrlTTextScreen() {
	if (ivjCtrlTTextScreen == null) {
		try {
			ivjCtrlTTextScreen = new java.awt.Label();
			ivjCtrlTTextScreen.setName("ctrlTTextScreen");
			ivjCtrlTTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjCtrlTTextScreen.setText("");
			ivjCtrlTTextScreen.setBounds(650, 419, 190, 23);
			ivjCtrlTTextScreen.setForeground(java.awt.Color.cyan);
			ivjCtrlTTextScreen.setForeground(getForeground("FORE4"));
			
			ivjCtrlTTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCtrlTTextScreen;
}

/**
 * The third column row at y 392. The second setText call sets the caption shown.
 */
private java.awt.Label getCtrlVLabel() {
	if (ivjCtrlVLabel == null) {
		try {
			ivjCtrlVLabel = new java.awt.Label();
			ivjCtrlVLabel.setName("ctrlVLabel");
			ivjCtrlVLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjCtrlVLabel.setText("Ctrl + V :");
			ivjCtrlVLabel.setBounds(580, 392, 120, 23);
			ivjCtrlVLabel.setForeground(java.awt.Color.cyan);
			ivjCtrlVLabel.setText("Ctrl + V  :");
			ivjCtrlVLabel.setForeground(getForeground("FORE4"));
			
			ivjCtrlVLabel.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCtrlVLabel;
}

private java.awt.Label getCtrlVTextScreen() {
	if (ivjCtrlVTextScreen == null) {
		try {
			ivjCtrlVTextScreen = new java.awt.Label();
			ivjCtrlVTextScreen.setName("ctrlVTextScreen");
			ivjCtrlVTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjCtrlVTextScreen.setText("");
			ivjCtrlVTextScreen.setBounds(650, 392, 190, 23);
			ivjCtrlVTextScreen.setForeground(java.awt.Color.cyan);
			ivjCtrlVTextScreen.setForeground(getForeground("FORE4"));
			
			ivjCtrlVTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCtrlVTextScreen;
}

/**
 * Always returns null; the screen holds no trader.
 */
public String getTrader() {
	return null;
}

/**
 * The body is empty, so every Throwable passed in from the connEtoC wrappers, the getters or
 * initialize ends here with no logging and no rethrow.
 */
private void handleException(java.lang.Throwable exception) {

}

/**
 * Empty body. Clicks on the normal icon reach this method through connEtoC23, but nothing happens.
 */
public void ifismanagericon_MouseClicked(java.awt.event.MouseEvent me){
}

/**
 * Hides the normal icon and shows the click-state icon at the same position. The mouse then sits
 * over ivjifismanagericon1, whose exit event reverses the swap.
 */
public void ifismanagericon_MouseEntered1(MouseEvent event) {
	getifismanagericon().setVisible(false);
	getifismanagericon1().setVisible(true);
	
}

/**
 * If both the trader ID and the account ID are null, the method treats the user as not logged in,
 * shows a warning and returns without starting anything.
 */
public void ifismanagericon1_MouseClicked(MouseEvent event) {
	if (getApplet().getTraderID() == null && getApplet().getAccID() == null) {
		InfoDialog.showInfoDialog("Warning", "Please login before entering iFISXT");
		return;
	}
	try {
		// The run version is compared ignoring case. "TRADER" gives 'T', "INVESTOR_VIP" gives 'V',
		// and every other value, including any unrecognised one, gives 'I'.
		char usertype = ' ';
		if (getApplet().getRunVersion().equalsIgnoreCase("TRADER")){
			usertype = 'T';
		}else if (getApplet().getRunVersion().equalsIgnoreCase("INVESTOR_VIP")){
			usertype = 'V';
		}else{
			usertype = 'I';
		}		
		// The command is the executable path, then the user ID with the type letter appended, a
		// space, and the firm number. For example, user U1 running as TRADER with firm 001 gives
		// "...IFISXT U1T 001".
		String str = "c:\\iFISXT\\IFISXT "+getApplet().getMsgM().getCurrentUser().getUserID()+usertype+ " "+MsgManager.getInstance().getFirmNo();
		Runtime.getRuntime().exec(str);
	}
	catch (Exception e) {
		e.printStackTrace();
		InfoDialog.showInfoDialog("Warning", "Unable to start the external program");
	}
	
}

/**
 * Restores the normal icon when the pointer leaves the swapped-in one, ending the hover state.
 */
public void ifismanagericon1_MouseExited(MouseEvent event) {
	getifismanagericon1().setVisible(false);
	getifismanagericon().setVisible(true);
}

/**
 * Uses the same login check as the external program launcher: if both IDs are null, a warning is
 * shown and the applet is not asked to open the configuration page.
 */
public void ifismanagericon2_MouseClicked(MouseEvent event) {
	if (getApplet().getTraderID() == null && getApplet().getAccID() == null) {
		InfoDialog.showInfoDialog("Warning", "Please login before entering iFIS Config");
		return;
	}
	
	getApplet().openFuncConfAdmin_Browser();
}

/**
 * Action listeners go on the two window buttons, and mouse listeners go on the grid, the icons,
 * the outbound label and each shortcut key and description label. Calling each getter here also
 * creates any widget that was not built yet.
 */
private void initConnections() throws java.lang.Exception {
	
	getcloseButton().addActionListener(ivjEventHandler);
	getminimizeButton().addActionListener(ivjEventHandler);
	getifismanagericon1().addMouseListener(ivjEventHandler);
	getifismanagericon2().addMouseListener(ivjEventHandler);
	getfunctionGrid().addMouseListener(ivjEventHandler);
	getprintScrLabel().addMouseListener(ivjEventHandler);
	getscrollLockLabel().addMouseListener(ivjEventHandler);
	gethomeLabel().addMouseListener(ivjEventHandler);
	getendLabel().addMouseListener(ivjEventHandler);
	getprintScrTextScreen().addMouseListener(ivjEventHandler);
	getscrollLockTextScreen().addMouseListener(ivjEventHandler);
	gethomeTextScreen().addMouseListener(ivjEventHandler);
	getendTextScreen().addMouseListener(ivjEventHandler);
	getnumLockLabel().addMouseListener(ivjEventHandler);
	getminusLabel().addMouseListener(ivjEventHandler);
	getslashLabel().addMouseListener(ivjEventHandler);
	getstarLabel().addMouseListener(ivjEventHandler);
	getnumLockTextScreen().addMouseListener(ivjEventHandler);
	getminusTextScreen().addMouseListener(ivjEventHandler);
	getslashTextScreen().addMouseListener(ivjEventHandler);
	getstarTextScreen().addMouseListener(ivjEventHandler);
	getifismanagericon().addMouseListener(ivjEventHandler);
	getalterLabel().addMouseListener(ivjEventHandler);
	getalterTextScreen().addMouseListener(ivjEventHandler);
	getctrlLabel().addMouseListener(ivjEventHandler);
	getctrlTextScreen().addMouseListener(ivjEventHandler);
	getctrlALabel().addMouseListener(ivjEventHandler);
	getctrlATextScreen().addMouseListener(ivjEventHandler);
	getlbOutbound().addMouseListener(ivjEventHandler);
	getAltBLabel().addMouseListener(ivjEventHandler);
	getAltBTextScreen().addMouseListener(ivjEventHandler);
	getAltSLabel().addMouseListener(ivjEventHandler);
	getAltSTextscreen().addMouseListener(ivjEventHandler);
	getCtrlStarLabel().addMouseListener(ivjEventHandler);
	getCtrlStarTextScreen().addMouseListener(ivjEventHandler);
	
	getAltCLabel().addMouseListener(ivjEventHandler);
	getAltCTextScreen().addMouseListener(ivjEventHandler);
	getCtrlTLabel().addMouseListener(ivjEventHandler);
	getCtrlTTextScreen().addMouseListener(ivjEventHandler);
	getCtrlVLabel().addMouseListener(ivjEventHandler);
	getCtrlVTextScreen().addMouseListener(ivjEventHandler);
}

/**
 * Everything inside the try runs in sequence. If one step throws, handleException receives it and
 * the remaining adds and wiring are skipped, but the theme, grid and cursor setup after the catch
 * still runs.
 */
private  void initialize() {
	try {
		setName("BHelpMenuScreen");		
		setBackground(java.awt.Color.black);
		setSize(800, 554);
		// Must come before the first getter call below, because each label getter copies this
		// field's current value into its font.
		font = IFisScreenParameter.getSelf().getFont(new Font("Courier", Font.BOLD, 14));
		// Each widget is added with its name as the layout constraint, through
		// Container.add(Component, Object). The layout manager chosen by the base class decides
		// what that name means.
		add(getfunctionGrid(), getfunctionGrid().getName());
		add(getprintScrTextScreen(), getprintScrTextScreen().getName());
		add(getscrollLockTextScreen(), getscrollLockTextScreen().getName());
		add(gethomeTextScreen(), gethomeTextScreen().getName());
		add(getendTextScreen(), getendTextScreen().getName());
		add(getnumLockTextScreen(), getnumLockTextScreen().getName());
		add(getminusTextScreen(), getminusTextScreen().getName());
		add(getslashTextScreen(), getslashTextScreen().getName());
		add(getstarTextScreen(), getstarTextScreen().getName());
		add(getalterTextScreen(), getalterTextScreen().getName());
		add(getctrlTextScreen(), getctrlTextScreen().getName());
		add(getctrlATextScreen(), getctrlATextScreen().getName());
		add(getAltBTextScreen(), getAltBTextScreen().getName());
		add(getCtrlStarTextScreen(), getCtrlStarTextScreen().getName());
		add(getAltSTextscreen(), getAltSTextscreen().getName());
		add(getprintScrLabel(), getprintScrLabel().getName());
		add(getscrollLockLabel(), getscrollLockLabel().getName());
		add(gethomeLabel(), gethomeLabel().getName());
		add(getendLabel(), getendLabel().getName());
		add(getnumLockLabel(), getnumLockLabel().getName());
		add(getminusLabel(), getminusLabel().getName());
		add(getslashLabel(), getslashLabel().getName());
		add(getstarLabel(), getstarLabel().getName());
		add(getfunctionKeyLabel(), getfunctionKeyLabel().getName());
		add(getheaderLineGrid(), getheaderLineGrid().getName());
		add(getcolorLineGrid(), getcolorLineGrid().getName());		
		add(getendLabel1(), getendLabel1().getName());
		add(getcloseButton(), getcloseButton().getName());
		add(getminimizeButton(), getminimizeButton().getName());
		add(getifismanagericon1(), getifismanagericon1().getName());
		add(getifismanagericon(), getifismanagericon().getName());
		add(getifismanagericon2(), getifismanagericon2().getName());
		add(getalterLabel(), getalterLabel().getName());
		add(getctrlLabel(), getctrlLabel().getName());
		add(getctrlALabel(), getctrlALabel().getName());
		add(getlbOutbound(), getlbOutbound().getName());
		add(getAltBLabel(), getAltBLabel().getName());
		add(getAltSLabel(), getAltSLabel().getName());
		add(getCtrlStarLabel(), getCtrlStarLabel().getName());
		add(getAltCTextScreen(), getAltCTextScreen().getName());
		add(getAltCLabel(), getAltCLabel().getName());
		add(getCtrlTTextScreen(), getCtrlTTextScreen().getName());
		add(getCtrlTLabel(), getCtrlTLabel().getName());
		add(getCtrlVTextScreen(), getCtrlVTextScreen().getName());
		add(getCtrlVLabel(), getCtrlVLabel().getName());
		// Runs only after every widget has been added, so the listeners attach to the same
		// instances that are on screen.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// The theme background is applied after the try block, so it replaces the black background
	// even if setup failed part way.
	setBackground(getBackground("BASE1"));
	getfunctionKeyLabel().setShowHandCursor(false);
	getheaderLineLabel().setShowHandCursor(false);
	getcolorLineLabel().setShowHandCursor(false);
	
	// Repaint is turned off while the 12 cells are written and turned back on once afterwards, so
	// the grid redraws once instead of once per cell.
	getfunctionGrid().setRepaint(false);
	for (int i = 0; i < getfunctionGrid().getNumberOfRows(); i++) {
		getfunctionGrid().setCellForeColor(i, 0, java.awt.Color.cyan);
		// Row index i gets the label "F" + (i + 1): row 0 shows F1 and row 11 shows F12, in cyan
		// in column 0.
		getfunctionGrid().setGridCell(i, 0, "F" + (i + 1));
	}
	getfunctionGrid().setRepaint(true);
	
	// Hand cursors mark the clickable grid and shortcut labels. The header strips and pictures
	// keep the default cursor.
	getfunctionGrid().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getendLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getendTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	gethomeLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	gethomeTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getminusLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getminusTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getnumLockLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getnumLockTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getprintScrLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getprintScrTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getscrollLockLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getscrollLockTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getslashLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getslashTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getstarLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getstarTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getalterLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getalterTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getCtrlStarLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getCtrlStarTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	
	getAltCLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getAltCTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getCtrlTLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getCtrlTTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getCtrlVLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getCtrlVTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	
	getAltBLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getAltBTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getAltSLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getAltSTextscreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getctrlLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getctrlTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getctrlALabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
	getctrlATextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	
	// The outbound mode is checked first. When it is on, only users of type 'T' see the label,
	// with the "Goto Crossing Market" caption at its default bounds.
	if(IFisScreenParameter.getSelf().isShowOutbound()){
		char userType = getApplet().getMsgM().getCurrentUser().getUserType();
		getApplet().getMsgM().getCurrentUser();
		if (userType != 'T') {
			getlbOutbound().setVisible(false);
		} else {
			getlbOutbound().setVisible(true);
			getlbOutbound().setText("Goto Crossing Market");
			getlbOutbound().setBounds(658, 44, 140, 26);
		}	
	}else if(IFisScreenParameter.getSelf().isShowMonitor()){
		char userType = getApplet().getMsgM().getCurrentUser().getUserType();
		getApplet().getMsgM().getCurrentUser();
		if (userType != 'T') {
			getlbOutbound().setVisible(false);
		} else {
			getlbOutbound().setVisible(true);
			getlbOutbound().setText("House Broker Monitoring");
			getlbOutbound().setBounds(638, 44, 170, 26);
		
		}
	}else{
		getlbOutbound().setVisible(false);	
	}
	
	
}


/**
 * In outbound mode the click opens a web page in a browser. In monitor mode it only prints the
 * configured path and trader ID. With neither mode on, nothing happens.
 */
public void lbOutbound_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		
	if (IFisScreenParameter.getSelf().isShowOutbound()){
		// The pattern keeps only year, month, day and the 24-hour hour, so the derived key is the
		// same for every click within one hour and changes when the hour changes.
		SimpleDateFormat curDate = new SimpleDateFormat("yyyyMMddHH");
		String date = curDate.format(new java.util.Date());
		String userId = getApplet().getMsgM().getCurrentUser().getUserID();
		// The session key is the 32-character lowercase hex MD5 of the hour string followed
		// directly by the user ID. It is null if hashing fails.
		String accountKey = MD5(date + userId);
		
		String xmTraderURL = IFisScreenParameter.getSelf().getUrlXmTrader();
		// An empty trader URL stops the click after a console message. The URL must not be null,
		// because equals is called on it.
		if (xmTraderURL.equals("")){
			System.out.println("Find not found XmURL(T)");	
			return;
		}
		// The page address is the MainFrame protocol prefix and the host IP, then callxm.html,
		// with the trader URL, user ID and session key as query parameters joined as they are.
		String sUrl = MainFrame.PROTOCAL+getApplet().getMainFrame().getIpAddress()+"/callxm.html?xmurl="+xmTraderURL+"&account="+userId+"&sessionkey="+accountKey;
		
		
		Process p = null;
		
		// Chrome is tried first, then Firefox, each started through cmd.exe start with the URL
		// quoted. An IOException from exec is only printed, and no other browser is tried after
		// it.
		if (MainApplet.getIsChromeInstalled()){
			String startChrome = "cmd.exe /c start chrome \"" + sUrl + "\""; 
			
			try {
				p = Runtime.getRuntime().exec(startChrome);
			} catch (IOException e1) {
				e1.printStackTrace(); 
			}	
					
		}else if (MainApplet.getIsFirefoxInstalled()){
			String startFirefox = "cmd.exe /c start firefox \"" + sUrl + "\""; 
			
			try {
				p = Runtime.getRuntime().exec(startFirefox);
			} catch (IOException e1) {
				e1.printStackTrace(); 
			}	
					
		}else{
			// When neither browser is reported as installed, the main frame is asked to open the
			// URL itself.
			getApplet().getMainFrame().openBrowser(sUrl);
		}
		
		
		
	}else if (IFisScreenParameter.getSelf().isShowMonitor()){
		String monitorpath = IFisScreenParameter.getSelf().getMonitoringPath();
		String traderId = getApplet().getTraderID();
		System.out.println("MonitroPath["+monitorpath+"]");
		System.out.println("Trader Id["+traderId+"]");
		
		if (monitorpath == null || monitorpath.equals("")) {}
	}
	

}

	/**
	 * Shows the screen on its own in a Frame, using the no-applet constructor. Closing the window
	 * ends the JVM through System.exit(0).
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			BHelpMenuScreen aBHelpMenuScreen;
			aBHelpMenuScreen = new BHelpMenuScreen();
			frame.add("Center", aBHelpMenuScreen);
			frame.setSize(aBHelpMenuScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Returns the lowercase hex MD5 of text, or null if anything in the try throws. This includes
	 * a null text, because the NullPointerException from getBytes is caught here.
	 */
	public String MD5(String text) {
		
		byte[] md5hash = new byte[32];

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// ISO-8859-1 encodes every char as exactly one byte, so text.length() equals the
			// length of the byte array and the whole string is hashed.
			md.update(text.getBytes("iso-8859-1"), 0, text.length());
			md5hash = md.digest();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

		// An MD5 digest is 16 bytes, so the returned string always has 32 hex characters.
		return convertToHex(md5hash);
	}

/**
 * Forwards the minimize button's action, through connEtoC2, to the applet's minimizeBrowser.
 */
public void minimizeButton_ActionPerformed(ActionEvent e) {
	getApplet().minimizeBrowser();
}
/**
 * Sends the End key with no modifiers. MouseClicked_EndTextScreen sends the same key for the
 * description label.
 */
public void MouseClicked_EndLabel(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_END, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
public void MouseClicked_EndTextScreen(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_END, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
// The clicked column selects the modifier, the clicked row selects F1..F12.
public void MouseClicked_FunctionGrid(java.awt.event.MouseEvent mouseEvent) {
	int kCode;
	int kMod;
	int posX = mouseEvent.getPoint().x;
	int posY = mouseEvent.getPoint().y;
	// Each boundary adds one more column width plus the gap. If the widths are the configured 40,
	// 160, 196 and 196 and the gap is 2, the boundaries are 42, 204, 402 and 600.
	int pnamef = getfunctionGrid().getColumn(0).getWidth() + getfunctionGrid().getColumnGap();
	int pnomal = pnamef + getfunctionGrid().getColumn(1).getWidth() + getfunctionGrid().getColumnGap();
	int pshift = pnomal + getfunctionGrid().getColumn(2).getWidth() + getfunctionGrid().getColumnGap();
	int pctrl = pshift + getfunctionGrid().getColumn(3).getWidth() + getfunctionGrid().getColumnGap();
	// Clicks on the key name column and on the plain description column both send the key without
	// modifiers. With those boundaries, x 450 falls between 402 and 600 and sends Ctrl, and any x
	// from 600 upward sends Alt.
	if (posX < pnamef) {
		kMod = 0;
	} else if (posX < pnomal) {
		kMod = 0;
	} else if (posX < pshift) {
		kMod = java.awt.event.KeyEvent.SHIFT_MASK;
	} else if (posX < pctrl) {
		kMod = java.awt.event.KeyEvent.CTRL_MASK;
	} else {
		kMod = java.awt.event.KeyEvent.ALT_MASK;
	}
	// The row is posY divided by the row height. With a 20-pixel row height, y 65 gives row 3 and
	// sends F4. Any row index of 11 or more falls to the default case and sends F12.
	switch (posY / getfunctionGrid().getRowHeight()) {
		case 0 :
			kCode = KeyEvent.VK_F1;
			break;
		case 1 :
			kCode = KeyEvent.VK_F2;
			break;
		case 2 :
			kCode = KeyEvent.VK_F3;
			break;
		case 3 :
			kCode = KeyEvent.VK_F4;
			break;
		case 4 :
			kCode = KeyEvent.VK_F5;
			break;
		case 5 :
			kCode = KeyEvent.VK_F6;
			break;
		case 6 :
			kCode = KeyEvent.VK_F7;
			break;
		case 7 :
			kCode = KeyEvent.VK_F8;
			break;
		case 8 :
			kCode = KeyEvent.VK_F9;
			break;
		case 9 :
			kCode = KeyEvent.VK_F10;
			break;
		case 10 :
			kCode = KeyEvent.VK_F11;
			break;
		default :
			kCode = KeyEvent.VK_F12;
			break;
	}
	// Builds a KEY_PRESSED event with this screen as its source and a blank key char, then passes
	// it to InputKey.callDispatchEventKey. The other key-sending handlers do the same.
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
			KeyEvent.KEY_PRESSED, System.currentTimeMillis(), kMod,
		kCode, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
/**
 * Sends Home with no modifiers, from either the "Home" key label or its description label.
 */
public void MouseClicked_HomeLabel(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_HOME, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
public void MouseClicked_HomeTextScreen(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_HOME, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
/**
 * VK_SUBTRACT is the numeric keypad minus, not the main keyboard hyphen key.
 */
public void MouseClicked_MinusLabel(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_SUBTRACT, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
public void MouseClicked_MinusTextScreen(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_SUBTRACT, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
/**
 * Sends VK_NUM_LOCK as a pressed key event with no modifiers, from either the label or its
 * description.
 */
public void MouseClicked_NumLockLabel(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_NUM_LOCK, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
public void MouseClicked_NumLockTextScreen(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_NUM_LOCK, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
/**
 * Sends VK_PRINTSCREEN, from either the "Print Screen" label or its description.
 */
public void MouseClicked_PrintScrLabel(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_PRINTSCREEN, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
public void MouseClicked_PrintScrTextScreen(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_PRINTSCREEN, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
/**
 * Sends VK_SCROLL_LOCK, from either the "Scroll Lock" label or its description.
 */
public void MouseClicked_ScrollLockLabel(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_SCROLL_LOCK, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
public void MouseClicked_ScrollLockTextScreen(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_SCROLL_LOCK, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
/**
 * VK_DIVIDE is the numeric keypad slash, which matches the "Slash (/)" caption.
 */
public void MouseClicked_SlashLabel(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_DIVIDE, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
public void MouseClicked_SlashTextScreen(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		KeyEvent.VK_DIVIDE, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
/**
 * VK_MULTIPLY with no modifiers is the keypad star. The Alt and Ctrl variants are sent by
 * alterLabel_MouseClicked and ctrlStar_MouseClicked.
 */
public void MouseClicked_StarLabel(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		java.awt.event.KeyEvent.VK_MULTIPLY, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}
public void MouseClicked_StarTextScreen(java.awt.event.MouseEvent mouseEvent) {
	java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
		java.awt.event.KeyEvent.VK_MULTIPLY, ' ');
	InputKey.callDispatchEventKey(this, keyEvent);
}

/**
 * These overrides do nothing; this screen keeps no messages, account, order, symbol or trader
 * state.
 */
public void removeMessages() {
}
/**
 * Focus goes to the function grid instead of the panel, so showScreen leaves the grid focused.
 */
public void requestFocus() {
		getfunctionGrid().requestFocus();
	}
public void resize() {}

public void setAccount(String acc) {}

public void setOrder(Object ord) {
}
/**
 * Hides the grid and shows it again, which makes AWT lay out and redraw it.
 */
public void setRepaint() {
	getfunctionGrid().setVisible(false);
	getfunctionGrid().setVisible(true);
}
/**
 * A null table leaves every label unchanged. Otherwise the grid description columns are recoloured
 * and all texts are replaced, with grid repaint held off until the end.
 */
public void setScreenLabels(Hashtable hashT) {
	if (hashT == null) return;
	getfunctionGrid().setRepaint(false);
	for (int i = 0; i < getfunctionGrid().getNumberOfRows(); i++) {
		// Columns 1 to 4 (plain, Shift, Ctrl, Alt) take theme colours "FORE10", "FORE9", "FORE3"
		// and "FORE8" in that order.
		getfunctionGrid().setCellForeColor(i, 1, getForeground("FORE10"));
		getfunctionGrid().setCellForeColor(i, 2, getForeground("FORE9"));
		getfunctionGrid().setCellForeColor(i, 3, getForeground("FORE3"));
		getfunctionGrid().setCellForeColor(i, 4, getForeground("FORE8"));
	    // Keys "F1" to "F12" must each map to a String[] of at least four entries, for plain,
	    // Shift, Ctrl and Alt. A missing key gives a NullPointerException, and a shorter array
	    // gives an ArrayIndexOutOfBoundsException.
	    getfunctionGrid().setGridCell(i, 1, ((String[])hashT.get("F"+(i+1)))[0]);
	    getfunctionGrid().setGridCell(i, 2, ((String[])hashT.get("F"+(i+1)))[1]);
	    getfunctionGrid().setGridCell(i, 3, ((String[])hashT.get("F"+(i+1)))[2]);
	    getfunctionGrid().setGridCell(i, 4, ((String[])hashT.get("F"+(i+1)))[3]);
	}
	// Each single-key entry uses only element 0 of its String[], and every key read here must be
	// present in the table, or a NullPointerException stops the update part way.
	getendTextScreen().setText(((String[])hashT.get("END"))[0]);
	gethomeTextScreen().setText(((String[])hashT.get("HOME"))[0]);
	getminusTextScreen().setText(((String[])hashT.get("-"))[0]);
	getnumLockTextScreen().setText(((String[])hashT.get("NUMLOCK"))[0]);
	getprintScrTextScreen().setText(((String[])hashT.get("PRINTSCREEN"))[0]);
	getscrollLockTextScreen().setText(((String[])hashT.get("SCROLLLOCK"))[0]);
	getslashTextScreen().setText(((String[])hashT.get("/"))[0]);
	getstarTextScreen().setText(((String[])hashT.get("*"))[0]);
	
	getendTextScreen().setText(((String[])hashT.get("END"))[0]);
	// Combination keys are looked up by strings such as "ALT+*" and "CTRL+K", written in upper
	// case with no spaces, unlike the on-screen captions.
	getalterTextScreen().setText(((String[])hashT.get("ALT+*"))[0]);
	getCtrlStarTextScreen().setText(((String[])hashT.get("CTRL+*"))[0]);
	
	getAltBTextScreen().setText(((String[])hashT.get("ALT+B"))[0]);
	getAltSTextscreen().setText(((String[])hashT.get("ALT+S"))[0]);
	getctrlTextScreen().setText(((String[])hashT.get("CTRL+K"))[0]);
	getctrlATextScreen().setText(((String[])hashT.get("CTRL+A"))[0]);
	
	getAltCTextScreen().setText(((String[])hashT.get("ALT+C"))[0]);
	getCtrlTTextScreen().setText(((String[])hashT.get("CTRL+T"))[0]);
	getCtrlVTextScreen().setText(((String[])hashT.get("CTRL+V"))[0]);
	
	
	getfunctionGrid().setRepaint(true);
}
public void setSymbol(String s) {
}

public void setTrader(String t) {
}
	/**
	 * The first column row at y 500. Its key label and description both call ctrlStar_MouseClicked
	 * directly from the event handler.
	 */
	private java.awt.Label getCtrlStarLabel() {
		if (ivjCtrlStarLabel == null) {
			try {
				ivjCtrlStarLabel = new java.awt.Label();
				ivjCtrlStarLabel.setName("CtrlStarLabel");
				ivjCtrlStarLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
				ivjCtrlStarLabel.setText("Ctrl + *           :");
				ivjCtrlStarLabel.setBounds(30, 500, 160, 23);
				ivjCtrlStarLabel.setForeground(java.awt.Color.magenta);
				ivjCtrlStarLabel.setForeground(getForeground("FORE5"));
				ivjCtrlStarLabel.setFont(font);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCtrlStarLabel;
	}
  /**
   * The description for Ctrl+*, filled from the "CTRL+*" entry in setScreenLabels.
   */
  private java.awt.Label getCtrlStarTextScreen() {
	if (ivjCtrlStarTextScreen == null) {
		try {
			ivjCtrlStarTextScreen = new java.awt.Label();
			ivjCtrlStarTextScreen.setName("CtrlStarTextScreen");
			ivjCtrlStarTextScreen.setFont(
			    new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			ivjCtrlStarTextScreen.setText("");
			ivjCtrlStarTextScreen.setBounds(135, 500, 182, 23);
			ivjCtrlStarTextScreen.setForeground(java.awt.Color.magenta);
			ivjCtrlStarTextScreen.setForeground(getForeground("FORE5"));
			ivjCtrlStarTextScreen.setFont(font);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCtrlStarTextScreen;
  } 
	
	/**
	 * Sends Ctrl with the keypad multiply key. Unlike the MouseEvent handlers it takes no
	 * argument, because the listener calls it directly.
	 */
	public void ctrlStar_MouseClicked(){
		java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), java.awt.event.KeyEvent.CTRL_MASK,
		java.awt.event.KeyEvent.VK_MULTIPLY, ' ');
		InputKey.callDispatchEventKey(this, keyEvent);
	}
	
	/**
	 * Sends Alt+C, from either the "Alt + C" label or its description.
	 */
	public void altC_MouseClicked(){
		java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), java.awt.event.KeyEvent.ALT_MASK,
		java.awt.event.KeyEvent.VK_C, ' ');
		InputKey.callDispatchEventKey(this, keyEvent);
	}
	
	/**
	 * Sends Ctrl+T, from the "Ctrl + T" row in the third column.
	 */
	public void ctrlT_MouseClicked(){
		java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), java.awt.event.KeyEvent.CTRL_MASK,
		java.awt.event.KeyEvent.VK_T, ' ');
		InputKey.callDispatchEventKey(this, keyEvent);
	}
	
	/**
	 * Sends Ctrl+V, from the "Ctrl + V" row in the third column.
	 */
	public void ctrlV_MouseClicked(){
		java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), java.awt.event.KeyEvent.CTRL_MASK,
		java.awt.event.KeyEvent.VK_V, ' ');
		InputKey.callDispatchEventKey(this, keyEvent);
	}
	
	/**
	 * Sends Alt+N in the same way as the other key handlers. None of the event handler branches in
	 * this class call it.
	 */
	public void altN_MouseClicked(){
		java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), java.awt.event.KeyEvent.ALT_MASK,
		java.awt.event.KeyEvent.VK_N, ' ');
		InputKey.callDispatchEventKey(this, keyEvent);
	}
	
	/**
	 * Sends Alt+A. Like altN_MouseClicked, no event handler branch in this class calls it.
	 */
	public void altA_MouseClicked(){
		java.awt.event.KeyEvent keyEvent = new KeyEvent(this, 
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), java.awt.event.KeyEvent.ALT_MASK,
		java.awt.event.KeyEvent.VK_A, ' ');
		InputKey.callDispatchEventKey(this, keyEvent);
	}
	
	/**
	 * Focus moves to the function grid before the base class shows the screen. The method is
	 * synchronized on this screen, so two calls cannot run at the same time.
	 */
	public synchronized void showScreen() {
			requestFocus();
		super.showScreen();
	}
}
