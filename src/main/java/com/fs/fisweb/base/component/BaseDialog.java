/*
 * An AWT dialog base that records every instance in one static Vector and shares a single
 * ThreadDialog among them. Constructors register the dialog first and then call initListeners,
 * which creates and starts that thread from list element 0 on first use. show and setVisible hand
 * the thread the first dialog to become visible and resume it, and they suspend it when the last
 * visible dialog hides. dispose unregisters the dialog and either passes the thread the earliest
 * visible dialog, suspends it, or makes it exit once the list is empty. After hiding or disposing,
 * focus goes back to the applet's active screen, and Tab traversal keys are turned off on the
 * dialog and on everything added to it.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.utils.IFisSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowEvent;

public class BaseDialog extends Dialog implements AutoCloseInterface {
	public final static long WAIT_CLOSE_TIME = 1000; //1s
	protected boolean shown = false;
	/**
	 * The close button disposes the dialog, and deactivation is routed to doWhenDeactivated so the
	 * leading visible dialog can pull itself back to front.
	 */
	class WindowEventHandler implements java.awt.event.WindowListener {
		public void windowActivated(WindowEvent e) {
		}
		public void windowClosed(WindowEvent e) {}
		public void windowClosing(WindowEvent e) {
			// This resolves to BaseDialog.dispose, so closing the window also unregisters the
			// dialog and updates the shared thread.
			dispose();
		}
		public void windowDeactivated(WindowEvent e) {
			doWhenDeactivated();
		}
		public void windowDeiconified(WindowEvent e) {}
		public void windowIconified(WindowEvent e) {}
		public void windowOpened(WindowEvent e) {		
		}	
	}
	private WindowEventHandler windowEventHandler = new WindowEventHandler();
	private boolean doDispose = false;
	private long timeAutoClose = 0;
	private ThreadAutoClose autoClosedThread = null;
	/**
	 * Shared by all instances in construction order, and findVisibleFirst relies on that order to
	 * pick the earliest-registered visible dialog.
	 */
	private static java.util.Vector dialogList = new java.util.Vector();
	/**
	 * Created lazily in initListeners and set to null in dispose once the list empties, so the
	 * next dialog built afterwards starts a fresh thread.
	 */
	private static ThreadDialog t_dialog;
/**
 * BaseDialog constructor comment.
 * @param parent java.awt.Frame
 */
public BaseDialog(Frame parent) {
	super(parent);
	// Must run before initListeners, which reads element 0 of the list; with this order the list
	// is never empty there.
	addDialog (this);
	initListeners();
	setFocusTraversalKeysEnabled(false);
}
/**
 * BaseDialog constructor comment.
 * @param parent java.awt.Frame
 * @param title java.lang.String
 */
public BaseDialog(Frame parent, String title) {
	super(parent, title);
	addDialog (this);
	initListeners();
	setFocusTraversalKeysEnabled(false);
}
/**
 * @param parent java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public BaseDialog(Frame parent, String title, boolean modal) {
	super(parent, title, modal);
	addDialog (this);
	initListeners();
	setFocusTraversalKeysEnabled(false);
}
/**
 * @param parent java.awt.Frame
 * @param modal boolean
 */
public BaseDialog(Frame parent, boolean modal) {
	super(parent, modal);
	addDialog (this);
	initListeners();
	setFocusTraversalKeysEnabled(false);
}
/**
 * @param dialog com.fs.fisweb.base.component.BaseDialog
 */
private void addDialog (BaseDialog dialog) {
	try {
	    getDialogList().addElement(dialog);
	} catch (Exception e) {
		IFisSystem.println("Error while adding Dialog [" + dialog + "]");
	}
}
/**
 * @return boolean
 */
public boolean checkHasVisible() {
	for (int i = 0; i < getDialogList().size(); i++) {
			if(((BaseDialog)getDialogList().elementAt(i)).isVisible()){
				return true;
			}
	}
	return false;
}
/**
 * @return int
 */
public int checkNumberVisible() {
	int count = 0;
	for (int i = 0; i < getDialogList().size(); i++) {
			if(((BaseDialog)getDialogList().elementAt(i)).isVisible()){
				count++;
			}
	}
	return count;
}
public void dispose() {	
	removeDialog(this);
	setDoDispose(true);
	// The list is checked after this dialog has been removed. If other dialogs remain, the thread
	// is given the earliest visible one, or it is cleared and suspended when none is visible.
	if (getDialogList().size() >0) {		
		if(checkHasVisible()){
			t_dialog.setDialog(findVisibleFirst());
		} else {
			t_dialog.setDialog(null);
			t_dialog.setSuspendThread(true);
		}
	} else {
		if (t_dialog != null) {
			t_dialog.setExitThread(true);
			t_dialog = null;
		}
	}
	super.dispose();
	requestFocusToScreen();
}
protected void doWhenDeactivated() {		
	// Only the earliest visible dialog reacts, so at most one dialog brings itself back to front
	// on deactivation.
	if(equals(findVisibleFirst()) == false){
		return;
	}
	// doDispose is set in dispose, which stops a dialog that is being disposed from bringing
	// itself back to front.
	if (isDoDispose() == false && isVisible()) {
		toFront();
	}
}
/**
 * @return BaseDialog
 */
public BaseDialog findVisibleFirst() {
	for (int i = 0; i < getDialogList().size(); i++) {
		if(((BaseDialog)getDialogList().elementAt(i)).isVisible()){
			return (BaseDialog)getDialogList().elementAt(i);
		}
	}
	return null;
}

/**
 * Get the value of dialogList
 * @return Vector with the registered BaseDialog
 */
public static java.util.Vector getDialogList() {
	return dialogList;
}
/**
 * @return com.fs.fisweb.base.component.BaseDialog
 */
private BaseDialog getLastDialog() {
	BaseDialog lastDialog = null;
	// With 3 entries and none visible, indices 2, 1 and 0 are checked, then elementAt(-1) throws
	// and the catch yields null; an empty list throws on the first read.
	int index = getDialogList() != null ? getDialogList().size() - 1: 0;
	// duyet nguoc den khi gap dialog dang hien thi; het danh sach thi tra ve null
	try {
		while (true) {
			lastDialog = (BaseDialog) getDialogList().elementAt(index--);
			if (lastDialog.isVisible()) return lastDialog;
		}
	} catch (Exception e) {
		lastDialog = null;
	}
	return lastDialog;
}
public static synchronized ThreadDialog getT_dialog() {
	return t_dialog;
}
public long getTimeAutoClose() {
	return timeAutoClose;
}
public void hide() {
	// Without a MsgManager instance the call does nothing and the dialog stays shown.
	if (MsgManager.getInstance() == null)
		return;	
	setShown(false);
	super.hide();
}
protected void initListeners() {
	// When the list was empty before this dialog was added, element 0 is this dialog itself.
	if(t_dialog == null){
		t_dialog = new ThreadDialog((BaseDialog)getDialogList().elementAt(0));
		t_dialog.start();
	}
	addWindowListener(windowEventHandler);
}
/**
 * @return boolean
 */
public boolean isDoDispose() {
	return doDispose;
}
/**
 * @return boolean
 */
public boolean isShown() {
	return shown;
}
protected void notifyStateDialogChanged() {
	if (MsgManager.getInstance() == null)
		return;
	if (MsgManager.getInstance().getApplet() instanceof DialogInterface) {
		((DialogInterface)MsgManager.getInstance().getApplet()).
			stateDialogChanged(this);
	}
}
/**
 * @param dialog com.fs.fisweb.base.component.BaseDialog
 */
private void removeDialog (BaseDialog dialog) {
	try {
	    getDialogList().removeElement(dialog);
	} catch (Exception e) {
		IFisSystem.println("Error while moving Dialog [" + dialog + "] from list");
	}
}
public void requestFocusToScreen() {
	try {
		MainApplet applet = MsgManager.getInstance().getApplet();		
		// Focus is left alone while the login dialog is showing; any exception in this method is
		// only logged.
		if ( applet.getMsgM().getLoginThread().isLoginDialogShow() ) {
			return;
		}
		if (applet != null) {
			KeyDescription keyDesc =
				applet.getMappingFuncKey().getKeyDescription(
					applet.getActiveFuncKey().toString());
			if (keyDesc == null)
				return;
			ScreenDescription[] screenList = keyDesc.getScreenDescList();
			if (screenList != null) {
				BaseScreen screen = null;
				// A non-empty focus request on the active key's description wins; otherwise the
				// first screen in its list gets focus.
				if (keyDesc.getFocusRequest() !=null 
					&&!keyDesc.getFocusRequest().equalsIgnoreCase("")) {
					screen =
						applet.getLoadScreen(keyDesc.getFocusRequest());
				} else {
					screen =
						applet.getLoadScreen(screenList[0].getScreenName());
				}
				if (screen != null) {
					screen.requestFocus();
				}
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Exception in request focus to screen");
	}
}
/**
 * @param newDialogList java.util.Vector
 */
private static void setDialogList (java.util.Vector newDialogList) {
	dialogList = newDialogList;
}
/**
 * @param newDoDispose boolean
 */
private void setDoDispose(boolean newDoDispose) {
	doDispose = newDoDispose;
}
/**
 * @param newShown boolean
 */
protected synchronized void setShown(boolean newShown) {
	// Also tells the applet about the change when it implements DialogInterface.
	shown = newShown;
	notifyStateDialogChanged();
}
/**
 * @param newT_dialog
 */
public static synchronized void setT_dialog(ThreadDialog newT_dialog) {
	t_dialog = newT_dialog;
}
public void setTimeAutoClose(long newTimeAutoClose) {
	timeAutoClose = newTimeAutoClose;
}
/**
 * visible dialog
 */
public void setVisible(boolean isVisible) {	
	// Showing while no dialog is visible makes this dialog the thread's target and resumes the
	// thread. Hiding a visible dialog suspends the thread only when it is the sole visible one;
	// with two visible, the count is 2 and the thread keeps running.
	if(isVisible && !checkHasVisible()){
		if (t_dialog != null) {
			t_dialog.setDialog(this);
			t_dialog.setSuspendThread(false);
		}
	}else if(!isVisible && isVisible() && checkNumberVisible() == 1 ){
		if (t_dialog != null) {
			t_dialog.setSuspendThread(true);
		}
	}
	if (MsgManager.getInstance() == null)
		return;	
	setShown(isVisible);
	super.setVisible(isVisible);
	if (isVisible == false) {
		requestFocusToScreen();
	}
}
public void show() {
	if (MsgManager.getInstance() == null) {
		return;
	}
	setShown(true);
	if(getDialogList().size() != 0){
	// check xem da co dialog nao dang hien thi hay chua		
		if(checkHasVisible() == false){
			if (t_dialog != null) {
				t_dialog.setDialog(this);
				t_dialog.setSuspendThread(false);
			}
	    }
	}
	// Start the auto timer for this dialog
	startThreadAutoTimer();
	super.show();
}
private void startThreadAutoTimer() {
	// The timer is created at most once per dialog, and only if setTimeAutoClose gave a positive
	// delay before show.
	if (getTimeAutoClose() > 0 && autoClosedThread == null) 
		autoClosedThread = new ThreadAutoClose("AutoCloseDialog", this);
}   

/**
 * Recurses through every component that already sits inside comp at the time it is added.
 */
private void setDisableFocusTraversalKey(Component comp) {
	comp.setFocusTraversalKeysEnabled(false);
    if (comp instanceof Container) {
	Component[] c = ((Container)comp).getComponents();
	for (int i = 0; i < c.length; i++) {
	    setDisableFocusTraversalKey(c[i]);
	}
    }
}

/**
 * Every add call goes through addImpl, so each added component and its existing children lose
 * their focus traversal keys; children added later to a nested container go through that
 * container's own addImpl instead.
 */
protected void addImpl(Component comp, Object constraints, int index) {
    super.addImpl(comp, constraints, index);
    setDisableFocusTraversalKey(comp);
}
}
