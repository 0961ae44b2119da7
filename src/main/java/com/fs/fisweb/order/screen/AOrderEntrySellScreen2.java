/*
 * Provides a sell order screen built around a lazily created AOrderEntryPanel2. initialize adds
 * the panel. showScreen sets the panel's side to "S", copies global order data into it, shows it
 * and sets MainFrame.OrderEntryActive. setAccount and setSymbol write to the static OrderEntryData
 * store, while the getters for account, symbol, trader and order all return null. removeMessages
 * clears the panel and sets the applet flag and MainFrame.OrderEntryActive to false.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderEntryPanel2;

import java.awt.Frame;

public class AOrderEntrySellScreen2 extends BaseOrderScreen
{
  /**
   * Null until getAOrderEntryPanel2 first builds it.
   */
  private AOrderEntryPanel2 orderEntryPanel2 =null;
/**
 * AOrderEntryBuyScreen2 constructor comment.
 */
public AOrderEntrySellScreen2() {
	super();
	initialize();
}
/**
 * AOrderEntryBuyScreen2 constructor comment.
 * @param layout java.awt.LayoutManager
 */
public AOrderEntrySellScreen2(java.awt.LayoutManager layout) {
	// Does not call initialize, so the panel is never added to this screen, though the getter
	// still builds one on demand.
	super(layout);
}
/**
 * AOrderEntryBuyScreen2 constructor comment.
 * @param applet com.fs.fisweb.applet.MainApplet
 */
public AOrderEntrySellScreen2(com.fs.fisweb.applet.MainApplet applet) {
	super(applet);
	initialize();
}
private void initialize() {
  try {
    setName("AOrderEntryBuyScreen2");
    setForceLoadScreenEverytime(true);
    setSize(806, 352);
    // Unlike the sell screen, no user-type check follows, so every user keeps authorize type 'T'
    // here.
    setAuthorizeType('T');
    add(getAOrderEntryPanel2(), getAOrderEntryPanel2().getName());
  } catch (java.lang.Throwable ivjExc) {
    handleException(ivjExc);
  } 
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * @return com.fs.fisweb.order.screen.component.AOrderEntryPanel2
 */
private AOrderEntryPanel2 getAOrderEntryPanel2() {
	// Returns null if construction throws, and the next call retries.
	if (orderEntryPanel2 == null) {
	  try {
	    orderEntryPanel2 = new AOrderEntryPanel2();
	    orderEntryPanel2.setName("AOrderEntryPanel2");
	    orderEntryPanel2.setLocation(0, 0);
	  } catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	  }
	}
	return orderEntryPanel2;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
    try {
    	Frame frame;
  			frame = new java.awt.Frame();
	  		AOrderEntrySellScreen2 aAOrderEntryBuyScreen;
		  	aAOrderEntryBuyScreen = new com.fs.fisweb.order.screen.AOrderEntrySellScreen2();
		  	frame.add("Center", aAOrderEntryBuyScreen);
			frame.setSize(aAOrderEntryBuyScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
			  public void windowClosing(java.awt.event.WindowEvent e) {
			  	System.exit(0);
			  };
			});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Insets are known only after show() creates the native frame; an 806 by 352 screen with
		// insets of 4, 4, 24 and 4 becomes an 814 by 380 frame.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
      exception.printStackTrace(System.out);
    }
  }
/**
 * @return com.fs.fisweb.order.data.OrdersConfirmT
 */
public OrdersConfirmT getOrder() {
	return null;
}
	public void setOrder(Object ord) {
	}
	/**
	 * Not tracked by this screen; always null.
	 * @return java.lang.String
	 */
	public String getAccount() {
		return null;
	}
	/**
	 * Not tracked by this screen; always null.
	 * @return java.lang.String
	 */
	public String getSecSymbol() {
		return null;
	}
	/**
	 * Not tracked by this screen; always null.
	 * @return java.lang.String
	 */
	public String getTrader() {
		return null;
	}
	public void setAccount(String acc) {
		// Marks order entry active on the applet; removeMessages is the call that sets this flag
		// back to false.
		getApplet().setIsOrdEntryBSActive(true);
		OrderEntryData.setAccount(acc);
	}
	public void removeMessages() {
		getApplet().setIsOrdEntryBSActive(false);
		getAOrderEntryPanel2().clearVolPrice();
		getAOrderEntryPanel2().resetMessage();
		getApplet().setLastVisitedBuySell(MainApplet.INSIDE_BUY_SELL_SCREEN);	
      MainFrame.OrderEntryActive = false;		
	}
  /**
   * Accessor for the symbol property.
   */
  public void setSymbol(String s) {
        // ignore an empty security symbol
        if (s == null || s.trim().length() == 0) {
            return;
        }
	// The store is written first, then the panel; getSecSymbol reads neither back and returns
	// null.
	OrderEntryData.setSecSymbol(s);
   	getAOrderEntryPanel2().setSymbol(s);
  }
  protected void setTrader(String t) {
  }
  public void resize() {
  	this.setSize(getAOrderEntryPanel2().getSize().width,getAOrderEntryPanel2().getSize().height);
  }
public void showScreen() {
	super.showScreen();
	// This panel takes the side as a String, whereas AOrderEntryGTPanel takes a char.
	this.getAOrderEntryPanel2().setSide("S");
	  	this.getAOrderEntryPanel2().copyFromGlobal();
    getAOrderEntryPanel2().showScreen(this.isCanEntry());
      MainFrame.OrderEntryActive = true;
		
}
}
