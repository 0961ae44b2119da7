/*
 * Runs a short-sell order screen over a lazily built AOrderEntryGTPanel that has
 * setINVShortBuyCover(true), forwarding most calls to that panel. initialize adds the panel and
 * sets authorize type 'T', which is lowered to 'V' for user type 'I'. Account and symbol go to the
 * static OrderEntryData store. showScreen forces side 'S', handles the keep-PIN option for users
 * whose type is not 'T', and shows the panel. removeMessages clears the panel and sets the applet
 * flag and MainFrame.OrderEntryActive to false, while showScreen in this class never sets
 * MainFrame.OrderEntryActive to true.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderEntryGTPanel;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

/**
 * Order screen.
 */

public class AOrderEntryShortSellScreen extends BaseOrderScreen 
{
  /**
   * Null until the getter first builds it; it stays null after a failed build.
   */
  private AOrderEntryGTPanel orderEntryPanel1 = null;
	/**
   * OrderEntryScreen constructor comment.
   */
  public AOrderEntryShortSellScreen() 
  {
    super();
    initialize();
  }
  /**
   * OrderEntryScreen constructor comment.
   * @param applet com.fs.fisweb.applet.MainApplet
   */
  public AOrderEntryShortSellScreen(com.fs.fisweb.applet.MainApplet applet) {
    super(applet);
    initialize();
  }
  /**
   * OrderEntryScreen constructor comment.
   * @param layout java.awt.LayoutManager
   */
  public AOrderEntryShortSellScreen(LayoutManager layout) {
    // Skips initialize, so the panel is never added and the user-type check does not run.
    super(layout);
  }
	public String getAccount() {
		return getAOrderEntryPanel1().getAccount();
	}
  
  private AOrderEntryGTPanel getAOrderEntryPanel1() {
	if (orderEntryPanel1 == null) {
	  try {
	    orderEntryPanel1 = new AOrderEntryGTPanel();
	    orderEntryPanel1.setName("AOrderEntryPanel1");
	    // The one set-up step beyond the sell screen's panel; it is applied before the panel is
	    // placed or added.
	    orderEntryPanel1.setINVShortBuyCover(true);
	    orderEntryPanel1.setLocation(0, 0);
	  } catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	  }
	}
	return orderEntryPanel1;
  }
  private static void getBuilderData() {
  }
	public OrdersConfirmT getOrder() {
		return null;
	}
	public String getSecSymbol() {
		return getAOrderEntryPanel1().getSecSymbol();
	}
	public String getTrader() {
		return null;
	}
  /**
   * handleException method comment.
   */
  private void handleException(Throwable exception) {
  }
  protected boolean handleKeyPressed(KeyEvent e) {
  	// the Insert key is swallowed on this screen
  	if (e.getKeyCode()==KeyEvent.VK_INSERT) 
		  return true;
  	// Any key other than Insert falls through to the base screen's handling.
  	return super.handleKeyPressed(e);
  }
  /**
   * initialize method comment.
   */
  private void initialize() {
    try {
      setName("AOrderEntryShortSellScreen");
      setForceLoadScreenEverytime(true);
      setSize(797, 264);
      // Set inside the try block, but the check for user type 'I' below is outside it, so the
      // downgrade to 'V' still happens if adding the panel throws.
      setAuthorizeType('T');
      add(getAOrderEntryPanel1(), getAOrderEntryPanel1().getName());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    // investors only get viewer rights on this screen
    if (this.getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
        this.setAuthorizeType('V');
    
    }	  
  }
  public boolean loadedBuySellScreen() {
	return true;
  }
  /**
   * Starts the application.
   * @param args an array of command-line arguments
   */
  public static void main(java.lang.String[] args) {
    try {
    	Frame frame;
  			frame = new java.awt.Frame();
	  	AOrderEntryShortSellScreen aAOrderEntryShortSellScreen;
		  aAOrderEntryShortSellScreen = new com.fs.fisweb.order.screen.AOrderEntryShortSellScreen();
		  frame.add("Center", aAOrderEntryShortSellScreen);
			frame.setSize(aAOrderEntryShortSellScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
			  public void windowClosing(java.awt.event.WindowEvent e) {
			  	System.exit(0);
			  };
			});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// The frame is grown after show() because its insets are known only then; a 797 by 264
		// screen with insets of 8, 8, 30 and 8 ends as an 813 by 302 frame.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
      exception.printStackTrace(System.out);
    }
  }
   public void removeMessages() {
		getApplet().setIsOrdEntryBSActive(false);
		getAOrderEntryPanel1().clearVolPrice();
        getAOrderEntryPanel1().resetMessage();
        getApplet().setLastVisitedBuySell(MainApplet.INSIDE_BUY_SELL_SCREEN);	
        MainFrame.OrderEntryActive = false;		
	}

  public void resize() {
    this.setSize(getAOrderEntryPanel1().getSize().width, getAOrderEntryPanel1().getSize().height);
  }
	public void setAccount(String acc) {
		// Pairs with removeMessages, which sets the same applet flag back to false.
		getApplet().setIsOrdEntryBSActive(true);
		OrderEntryData.setAccount(acc);
	}
	public void setOrder(Object ord) {
	}
  /**
   * Accessor for the symbol property.
   */
  public void setSymbol(String s) {
        // ignore an empty security symbol
        if (s == null || s.trim().length() == 0) {
            return;
        }
	// getSecSymbol reads the symbol back from the panel rather than from OrderEntryData.
	OrderEntryData.setSecSymbol(s);
    getAOrderEntryPanel1().setSymbol(s);
  }
	public void setTrader(String t) {}
  public void showScreen() {
  	super.showScreen();
    // Any user type other than 'T' is cast to InvestorUser; without the keep-PIN parameter, the
    // PIN is replaced with an empty string and the keep-PIN option is shown as off.
    if (this.getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
		if (IFisScreenParameter.getSelf().isKeepCustPin()) {
        	this.getAOrderEntryPanel1().displayKeepPin(true);
		} else {
			 ((InvestorUser)this.getApplet().getMsgM().getCurrentUser()).setPin("");
        	 this.getAOrderEntryPanel1().displayKeepPin(false);
		}
    } 
    
    //Always want buysellorder = SELL in this panel
    this.getAOrderEntryPanel1().setSide('S');
    //set rest of screen
    this.getAOrderEntryPanel1().copyFromGlobal();
    this.getAOrderEntryPanel1().showScreen(this.isCanEntry());
	}
	public void modifyExtPanel(int w,int h){
	  // Forwards the width and height to the panel, with false fixed as the third argument.
	  this.getAOrderEntryPanel1().modifyExtPanel(w,h,false);	
	}
}
