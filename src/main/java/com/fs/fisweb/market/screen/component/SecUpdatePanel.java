/*
 * Turns a security list into a request message, choosing the message by the type field. Type 0
 * (BEST_PRICE) builds an A34 and type 1 (LAST_SALE) builds an A42, and setSecList passes the
 * result to changeMessage on slot 0. cancelRequest passes null to the same slot. Call setType
 * before setSecList, because setSecList reads type at call time. Most other overrides are empty.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.market.data.SecListData;
import com.fs.fisweb.market.msg.sec_info.A34;
import com.fs.fisweb.market.msg.sec_info.A42;

import java.awt.LayoutManager;
import java.util.Observable;

public class SecUpdatePanel extends BasePanel {
    /**
     * Compared against BEST_PRICE and LAST_SALE in setSecList; any other value makes setSecList
     * send nothing.
     */
    private int type = 0;
    
    private int BEST_PRICE = 0;
    private int LAST_SALE  = 1;

public SecUpdatePanel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public SecUpdatePanel(LayoutManager layout) {
	super(layout);
	
}

protected boolean checkCancelMessage(int ix, MessageBase msg) {
	return true;
}

protected boolean checkRequestMessage(int ix, MessageBase msg) {
	return true;
}

public void cancelRequest() {
    changeMessage(0, null);
}

public void clear() {
    
}

/**
 * Returns null when count_ is zero or negative, so setSecList then hands null to changeMessage, as
 * cancelRequest does. With count_ = 3 it returns an A34 with flag 1, count 3, the given list and
 * dynamic request 1.
 */
public A34 generateA34(int count_, SecListData[] secList_) {
    if (count_ > 0) {
        A34 msg = new A34(getScreen());
        msg.setFlag(1);
        msg.setCount(count_);
        msg.setSecList(secList_);
        msg.setRequestDynamic(1);
        return msg;
    }
    return null;
}

/**
 * Builds the same way as generateA34 but sets no flag; a count_ of zero or below again yields
 * null.
 */
public A42 generateA42(int count_, SecListData[] secList_) {
    if (count_ > 0) {
        A42 msg = new A42(getScreen());
        msg.setCount(count_);
        msg.setSecList(secList_);
        msg.setRequestDynamic(1);
        return msg;
    }
    return null;
}

private static void getBuilderData() {
}
/**
 * @return int
 */
public int getType() {
    return type;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) { 
}

private void initialize() {
	// Any Throwable thrown during setup goes to handleException, whose body is empty, so
	// construction still completes.
	try {
		setName("SecUpdatePanel");
     setSize(320, 200);

      setVisible(true);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {
}
/**
 * Main entrypoint - starts the part when it is run as an application.
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
    try {
        java.awt.Frame frame = new java.awt.Frame();
	
        SecUpdatePanel aSecUpdatePanel;
        aSecUpdatePanel = new SecUpdatePanel();
        frame.add("Center", aSecUpdatePanel);
        frame.setSize(aSecUpdatePanel.getSize());
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                System.exit(0);
            };
        });
        frame.show();
        // The frame is enlarged by its insets after show(), when they are known, so the panel
        // keeps its full 320x200 content area inside the borders.
        java.awt.Insets insets = frame.getInsets();
        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
        frame.setVisible(true);
    } catch (Throwable exception) {
        System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
        exception.printStackTrace(System.out);
    }
}

public void resize() {
    
}

public void setRepaint(boolean r) {
    
}

/**
 * A type of 0 sends an A34 request and a type of 1 sends an A42 request, both on message slot 0.
 */
public void setSecList(int count_, SecListData[] secList_) {
    if (getType() == this.BEST_PRICE) {
        changeMessage(0, generateA34(count_, secList_));
    } else if (getType() == this.LAST_SALE) {
        changeMessage(0, generateA42(count_, secList_));
    }
}
/**
 * @param newType int
 */
public void setType(int newType) {
    type = newType;
}
/**
 * @param msg java.util.Observable
 */
public void update(Observable msg) {
    
}
public void updateBsctByTime(Object[] o) {
}
public void updateBsctSometimes(Object[] o) {
}
}
