/*
 * Shows a two-factor authentication panel and lets QRCODE, OTP and image buttons switch the
 * panel's 2FA mode. The no-argument and MainApplet constructors run initialize, which copies
 * screen properties into the panel, adds the panel and connects one shared handler to all three
 * buttons. Each click goes through doButtonEvent, which enables and disables buttons and calls
 * setMode2fa. showScreen resets the image button and stops the panel's countdown threads.
 * requestFocus then fills in the current user's error text according to getCan2FA.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Parameter;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Observable;

import javax.imageio.ImageIO;

public class BTwoFactorAuthenScreen extends BaseOrderScreen {

	/**
	 * Created lazily by getAuthenPanel; every setter call made through the getter goes to this one
	 * instance.
	 */
	private com.fs.fisweb.order.screen.component.BTwoFactorAuthenPanel ivjAuthenPanel = null;
	/**
	 * One instance serves every button; only actionPerformed does work, and the key callbacks are
	 * empty.
	 */
	private ButtonEventHandler buttonEventHandler = new ButtonEventHandler();
	private Panel ivjLabelPanel = null;
	private Label ivjLabel1 = null;
	private Button ivjButton1 = null;
	private Button ivjButton2 = null;
	private java.awt.Image image_qrcode = null;
	private java.awt.Image image_gray_qrcode = null;
	/**
	 * Stays null until getOTPImageButton reads ./images/otp.png; showScreen and an image-button
	 * click put it on the button.
	 */
	private java.awt.Image image_otp = null;
	private java.awt.Image image_gray_otp = null;
	private ImageButton ivjqrcodeImageButton = null;

	private ImageButton ivjOTPImageButton = null;

	private int defaultMode2FA = 1;
	/**
	 * Read only when the OTP image button is first built, so changing it afterwards does not move
	 * an existing button.
	 */
	private boolean displayQRCODE = true;
	
class ButtonEventHandler implements java.awt.event.KeyListener, java.awt.event.ActionListener {
	public void keyTyped(java.awt.event.KeyEvent e) {}
	public void keyPressed(java.awt.event.KeyEvent e) {}
	public void keyReleased (java.awt.event.KeyEvent e) {
}
	/**
	 * The event source is cast to Component and handed to doButtonEvent, which matches it by name.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		doButtonEvent((Component)e.getSource());
	}
}

public BTwoFactorAuthenScreen() {
	super();
	initialize();
}

public BTwoFactorAuthenScreen(MainApplet owner) {
	super(owner);
	initialize();
}

/**
 * Unlike the other constructors this skips initialize, so no panel is added and no listeners are
 * attached.
 */
public BTwoFactorAuthenScreen(LayoutManager layout) {
	super(layout);
}
	
/**
 * The branch is picked by comparing the source's name with each button's name ("Button1",
 * "Button2", "qrcodeImage"). QRCODE disables itself, enables OTP and sets mode 1. OTP does the
 * reverse and sets mode 2. The image button disables itself, sets mode 2 and redraws with
 * image_otp. A source with any other name changes nothing.
 */
private void doButtonEvent(Component comp) {
	if (comp == null) {
		return;
	}
	if(comp.getName() == getQRCODEButton().getName()) {
		getQRCODEButton().setEnabled(false);
		getOTPButton().setEnabled(true);
		getAuthenPanel().setMode2fa(1);
	} else	if(comp.getName() == getOTPButton().getName()) {
		 getQRCODEButton().setEnabled(true);
  		getOTPButton().setEnabled(false);	
  		
		 getAuthenPanel().setMode2fa(2);
	}else if(comp.getName() ==  getOTPImageButton().getName()){
		getOTPImageButton().setEnabled(false);
		getAuthenPanel().setMode2fa(2);
		getOTPImageButton().setImage(image_otp);
		getOTPImageButton().repaint();
	}
}
	
/**
 * Builds the screen and wires the button listeners.
 */
private void initialize() {
	try {
		setName("BTwoFactorAuthenScreen");
		setSize(800, 560);
		setShowTitleBar(true);
		
		setAuthorizeType('V');
		// Runs before the add, so the panel, created here by the getter, already holds its
		// parameters when added.
		manageParameters();
		add(getAuthenPanel(), getAuthenPanel().getName());		
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// The getters create the buttons here if needed, so listeners are attached even though
	// initialize adds only the panel.
	initEventConnections();
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
	getAuthenPanel().resize();
}
	
private void initEventConnections() {
	getQRCODEButton().addKeyListener(buttonEventHandler);
	getQRCODEButton().addActionListener(buttonEventHandler);
	getOTPButton().addKeyListener(buttonEventHandler);
	getOTPButton().addActionListener(buttonEventHandler);
	getOTPImageButton().addKeyListener(buttonEventHandler);
	getOTPImageButton().addActionListener(buttonEventHandler);
}

/**
 * Prints exceptions raised while building components.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	exception.printStackTrace();
   }
	
/**
* handleKeyPressed
 */
public boolean handleKeyPressed(java.awt.event.KeyEvent e) {

	// Any key first stops the panel's focus thread. When the panel's doAfterCom flag is set, the
	// flag is cleared and this one key goes to the base class unfiltered.
	getAuthenPanel().stopFocusThread();
	if (getAuthenPanel().isDoAfterCom()) {
		getAuthenPanel().setDoAfterCom(false);
		boolean f = super.handleKeyPressed(e); 
		return f;
	}
	// function, lock and modifier keys are consumed here
	if (e.getKeyCode() == KeyEvent.VK_NUM_LOCK || e.getKeyCode() == KeyEvent.VK_F1 || e.getKeyCode() == KeyEvent.VK_F2
		|| e.getKeyCode() == KeyEvent.VK_F3 || e.getKeyCode() == KeyEvent.VK_F4 || e.getKeyCode() == KeyEvent.VK_F5
		|| e.getKeyCode() == KeyEvent.VK_F6 || e.getKeyCode() == KeyEvent.VK_F7 || e.getKeyCode() == KeyEvent.VK_F8
		|| e.getKeyCode() == KeyEvent.VK_F9 || e.getKeyCode() == KeyEvent.VK_F10 || e.getKeyCode() == KeyEvent.VK_F11
		|| e.getKeyCode() == KeyEvent.VK_F12 || e.getKeyCode() == KeyEvent.VK_SHIFT || e.getKeyCode() == KeyEvent.VK_CONTROL
		|| e.getKeyCode() == KeyEvent.VK_INSERT || e.getKeyCode() == KeyEvent.VK_SCROLL_LOCK || e.getKeyCode() == KeyEvent.VK_PAUSE
		|| e.getKeyCode() == KeyEvent.VK_PRINTSCREEN
		|| e.getKeyCode() == KeyEvent.VK_CAPS_LOCK || e.getKeyCode() == KeyEvent.VK_ESCAPE) {
		// Returning true without calling super keeps these keys from reaching the base screen's
		// handling.
		return true;
	}
	
	boolean f = super.handleKeyPressed( e );
	return f;
}
/**
 * Return the AuthenPanel property value.
 * @return com.fs.fisweb.order.screen.component.BTwoFactorAuthenPanel
 */
private com.fs.fisweb.order.screen.component.BTwoFactorAuthenPanel getAuthenPanel() {
	// If construction throws, the exception is printed and null is returned; the next call tries
	// again.
	if (ivjAuthenPanel == null) {
		try {
			ivjAuthenPanel = new com.fs.fisweb.order.screen.component.BTwoFactorAuthenPanel();
			ivjAuthenPanel.setName("authenPanel");
			ivjAuthenPanel.setBounds(170, 100, 460, 320);
			ivjAuthenPanel.setBackground(new Color(255,255,255));  
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAuthenPanel;
}



private java.awt.Panel getLabelPanel() {
	if (ivjLabelPanel == null) {
		try {
			ivjLabelPanel = new java.awt.Panel();
			ivjLabelPanel.setName("LabelPanel");
			ivjLabelPanel.setBackground(new java.awt.Color(200,200,200));
			ivjLabelPanel.setBounds(20, 40, 760, 470);
			add(getLabel1(), getLabel1().getName());
			add(getOTPImageButton(), getOTPImageButton().getName());
			add(getAuthenPanel(), getAuthenPanel().getName());		
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPanel;
}



private java.awt.Label getLabel1() {
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new java.awt.Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setText("2 Factor Authentication");
			ivjLabel1.setFont(IFisScreenParameter.getSelf().getFont(1,18));
			ivjLabel1.setAlignment(java.awt.Label.CENTER);
			ivjLabel1.setBackground(java.awt.Color.blue);
			ivjLabel1.setBounds(20, 80, 760, 50);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel1;
}



public java.awt.Button getQRCODEButton() {
	if (ivjButton1 == null) {
		try {
			ivjButton1 = new java.awt.Button();
			ivjButton1.setName("Button1");
			ivjButton1.setLabel("QRCODE");
			ivjButton1.setBackground(java.awt.Color.gray);
			ivjButton1.setForeground(java.awt.Color.black);
			ivjButton1.setBounds(240, 150, 150, 50);
			ivjButton1.setFont(IFisScreenParameter.getSelf().getFont(1,18));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton1;
}


	
/**
 * Its bounds (420,150,150,50) match the OTP image button's bounds when the QR code is displayed.
 */
public java.awt.Button getOTPButton() {
	if (ivjButton2 == null) {
		try {
			ivjButton2 = new java.awt.Button();
			ivjButton2.setName("Button2");
			ivjButton2.setLabel("OTP");
			ivjButton2.setBackground(java.awt.Color.gray);
			ivjButton2.setForeground(java.awt.Color.black);
			ivjButton2.setBounds(420, 150, 150, 50);
			ivjButton2.setFont(IFisScreenParameter.getSelf().getFont(1,18));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton2;
}

/**
	 * Returns the OTP image button, loading its images on first use.
	 * @return com.fs.fisweb.base.screen.component.ImageButton
	 */
	private ImageButton getOTPImageButton() {
		if(ivjOTPImageButton == null){
			try{
				ivjOTPImageButton = new ImageButton();
				// doButtonEvent matches this name to recognise clicks on the image button.
				ivjOTPImageButton.setName("qrcodeImage");
				ivjOTPImageButton.setBackColor(new Color(104, 104, 104));
				ivjOTPImageButton.setBackground(new Color(104, 104, 104));				
				// shifted left when the QR code is not displayed
				if(getDisplayQRCODE()){
				ivjOTPImageButton.setBounds(420, 150, 150, 50);
				}else {
				ivjOTPImageButton.setBounds(320, 150, 150, 50);				
				}
				// Paths resolve against the working directory. If a read throws, the exception is
				// printed, the later steps including setFocusable are skipped, and the image
				// fields keep their earlier values.
				File imageFile_otp=new File("./images/otp.png");  
				image_otp=ImageIO.read(imageFile_otp);
				File imageFile_gray_otp = new File("./images/gray_otp.png");
				image_gray_otp=ImageIO.read(imageFile_gray_otp);
				ivjOTPImageButton.setFocusable(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
		}
	}
	return ivjOTPImageButton;

}

public void resize() {
}


	
/**
 * Focus goes to the panel first. If getCan2FA is 'E', the user's error text goes into the error
 * label's cell (0,0), OTP requests are disabled and exit is enabled. Otherwise the same text is
 * written to the OTP grid's cell (0,1), but only when ShowMoblieno is true.
 */
public void requestFocus() {
  getAuthenPanel().requestFocus();
  if (getApplet().getMsgM().getCurrentUser().getCan2FA() == 'E' ) {
	  getAuthenPanel().getErrorLabel().setGridCell(0,0,getApplet().getMsgM().getCurrentUser().getErrtxt());
	  getAuthenPanel().enableRequestOTP(false);
	  getAuthenPanel().enableExit();
  } else if (getApplet().getMsgM().getCurrentUser().getCan2FA() != 'E' ){
    if (getAuthenPanel().isShowMoblieno()) {
      getAuthenPanel().getOTPGrid2().setGridCell(0, 1, getApplet().getMsgM().getCurrentUser().getErrtxt());
    }
  } 
}

public void showScreen() {
	super.showScreen();
	
	try {
		// Any exception in these steps is printed and the steps after it are skipped. The image
		// button is hidden, shows image_otp and is disabled. Both panel countdowns are stopped, so
		// none keeps running from an earlier display.
		getApplet().setState2FA(true);
		getOTPImageButton().setVisible(false);
		getOTPImageButton().setImage(image_otp);
		getOTPImageButton().setEnabled(false);
		getAuthenPanel().stopCountdownOTPThread();
		getAuthenPanel().stopCountdownThread();		
	} catch (Exception e) {
		e.printStackTrace();
	}
}
	
/**
 * Defaults apply when a property is missing: SFA011_2FA "", TimeReqOTP 90, TimeOutExpire 300,
 * ShowMoblieno false. The numbers pass through unchanged.
 */
public void manageParameters() {
  getAuthenPanel().setSFA011_2FA(Parameter.getParameterString(getPropertiesScreen(), "SFA011_2FA", ""));
  getAuthenPanel().setTimeReqOTP(Parameter.getParameterInt(getPropertiesScreen(), "TimeReqOTP", 90));
  getAuthenPanel().setTimeOutExpire(Parameter.getParameterInt(getPropertiesScreen(), "TimeOutExpire", 300));
  getAuthenPanel().setShowMoblieno(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowMoblieno", false));
}


public int getDefaultMode2FA() {
	return defaultMode2FA;
}

public void setDefaultMode2FA(int i) {
	
	defaultMode2FA = i;
}

public boolean getDisplayQRCODE() {
	return displayQRCODE;
}


public void setDisplayQRCODE(boolean b) {
	
	displayQRCODE = b;
}

/**
 * The order, account, symbol and trader members only satisfy the base type; they hold no data and
 * return null.
 */
public void setOrder(Object ord) {

}

public OrdersConfirmT getOrder() {
	return null;
}

public String getAccount() {
	return null;
}

public String getSecSymbol() {
	return null;
}

public String getTrader() {
	return null;
}

public void setRepaint() {
}

public void setAccount(String acc) {
}

public void setSymbol(String s) {
}

protected void setTrader(String s) {
}

/**
 * Only delegates; this screen adds nothing to observer updates.
 */
public void update(Observable o, Object r) {
	super.update(o, r);

}

}
