/*
 * A non-modal status window shown while the server connection is switched, with an image at the
 * top and a centred text label and a thin second label below it, all on a dark blue background.
 * Other code sets a one-character server status through setStatusServer, and blink starts a thread
 * that cycles the label's colour every 100 ms until that status becomes 'E' or 'O'. Every
 * constructor runs initialize, which builds the components through lazy getters, registers the
 * window listener and centres the dialog over the applet. Closing the window disposes the dialog
 * and then either hides it and returns focus to the active screen or only hides it, depending on
 * the status.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.fs.fisweb.utils.IFisSystem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class SwitchServerDialog extends BaseDialog implements AutoCloseInterface {
    private Panel ivjContentsPane = null;
    private Label ivjStatusLabel = null;
    /**
     * The one window listener, registered on this dialog in initConnections.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * Replaced by a dark blue in initialize before any label is built.
     */
    private Color BackgroundColor = Color.lightGray;
    private ImageButton ivjconnectStatus = null;
    /**
     * Volatile so the blink thread sees a status written by another thread. It holds the char zero
     * value until setStatusServer is called.
     */
    private volatile char statusServer ;
    private Label ivjStatusLabel2 = null;

    class IvjEventHandler implements WindowListener {
        public void windowActivated(WindowEvent e) {
        };

        public void windowClosed(WindowEvent e) {
        };

        /**
         * One closing event runs both steps: first dispose, then the status-based handling in
         * switchServerDialog_WindowClosing.
         */
        public void windowClosing(WindowEvent e) {
            if (e.getSource() == com.fs.fisweb.base.component.SwitchServerDialog.this)
                connEtoC1(e);
            if (e.getSource() == com.fs.fisweb.base.component.SwitchServerDialog.this)
                connEtoC2(e);
        };

        public void windowDeactivated(WindowEvent e) {
        };

        public void windowDeiconified(WindowEvent e) {
        };

        public void windowIconified(WindowEvent e) {
        };

        public void windowOpened(WindowEvent e) {
        };
    };

    public SwitchServerDialog(Frame parent) {
        super(parent);
        initialize();
    }

    public SwitchServerDialog(Frame owner, String title) {
        super(owner, title);
        initialize();
    }

    public SwitchServerDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        initialize();
    }

    public SwitchServerDialog(Frame owner, boolean modal) {
        super(owner, modal);
        initialize();
    }

    public void blink() {
        Thread t = new Thread("SwitchServerDialog_blink") {
            // The colour starts as yellow, and blue stays 0 throughout.
            int red = 255, green = 255, blue = 0;

            public void run() {
                try {
                    // fade the status label until the server reports error ('E') or completed ('O')
                    while (true){
                        char statusServer = getStatusServer();
                        MsgManager.getInstance().getLoginThread();
                        if (statusServer == 'E') break;
                        statusServer = getStatusServer();
                        MsgManager.getInstance().getLoginThread();
                        if (statusServer == 'O') break;
                        getStatusLabel().setForeground( new Color(red, green, blue));
                        sleep(100);
                        // Red and green fall by 5 on each 100 ms step: 255, 250, and so on down to
                        // 150. The next step gives 145, which resets both to 255, so each fade
                        // shows 22 shades and lasts about 2.2 seconds.
                        red -= 5;
                        green -= 5;
                        if (red < 150 || green < 150) {
                            red = 255;
                            green = 255;
                        }
                    }
                } catch (Exception e) {
                }
            };
        };
        t.start();
    }

    /**
     * Only hides the dialog, so it can be shown again later.
     */
    public void closeDialog() {
        setVisible(false);
        requestFocusToScreen();
    }

    private void connEtoC1(WindowEvent arg1) {
        try {
            this.dispose();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(WindowEvent arg1) {
        try {
            this.switchServerDialog_WindowClosing(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private static void getBuilderData() {
    }

    private ImageButton getconnectStatus() {
        if (ivjconnectStatus == null) {
            try {
                ivjconnectStatus = new ImageButton();
                ivjconnectStatus.setName("connectStatus");
                ivjconnectStatus.setImageStretch(false);
                ivjconnectStatus.setBounds(5, 5, 300, 90);
                ivjconnectStatus.setVisible(true);
                // By this point the field is already assigned, so the getconnectStatus call inside
                // setImageStatus returns it and does not build a second button.
                setImageStatus("statusConnect");
                ivjconnectStatus.setShowHandCursor(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjconnectStatus;
    }


    private Panel getContentsPane() {
        if (ivjContentsPane == null) {
            try {
                ivjContentsPane = new Panel();
                ivjContentsPane.setName("ContentsPane");
                ivjContentsPane.setLayout(null);
                ivjContentsPane.setBackground(Color.lightGray);
                // The field is set by now, so these nested getContentsPane calls return the same
                // panel rather than recursing.
                getContentsPane().add(getconnectStatus(), getconnectStatus().getName());
                getContentsPane().add(getStatusLabel(), getStatusLabel().getName());
                getContentsPane().add(getStatusLabel2(), getStatusLabel2().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjContentsPane;
    }

    private Label getStatusLabel() {
        if (ivjStatusLabel == null) {
            try {
                ivjStatusLabel = new Label();
                ivjStatusLabel.setName("StatusLabel");
                ivjStatusLabel.setText("");
                ivjStatusLabel.setBackground(Color.black);
                ivjStatusLabel.setVisible(true);
                ivjStatusLabel.setForeground(Color.cyan);
                ivjStatusLabel.setFont(new Font("dialog", Font.BOLD, 12));
                // Placed under the image, which spans y 5 to 95.
                ivjStatusLabel.setBounds(0, 92, 318, 27);
				// This overrides the black background set above with the dialog's background
				// colour.
				getStatusLabel().setBackground(BackgroundColor);
				getStatusLabel().setVisible(true);
				getStatusLabel().setAlignment(Label.CENTER);

         } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjStatusLabel;
    }
    private Label getStatusLabel2() {
    	if (ivjStatusLabel2 == null) {
    		try {
    			ivjStatusLabel2 = new Label();
    			ivjStatusLabel2.setName("StatusLabel2");
    			ivjStatusLabel2.setText("");
    			ivjStatusLabel2.setBounds(0, 113, 318, 10);
    			ivjStatusLabel2.setBackground(BackgroundColor);
    		} catch (java.lang.Throwable ivjExc) {
    			handleException(ivjExc);
    		}
    	}
    	return ivjStatusLabel2;
    }
    public char getStatusServer() {
        return statusServer;
    }
	public long getTimeAutoClose() {
      return 0;
	}


    private void handleException(Throwable exception) {
    }

    private void initConnections() throws Exception {
        addWindowListener(ivjEventHandler);
    }


    private void initialize() {
        try {
            // Must be set before getContentsPane runs below, because the labels read
            // BackgroundColor when they are built.
            BackgroundColor = new Color(39,64,139);
            setName("SwitchServerDialog");
            setResizable(false);
            setLayout(new BorderLayout());
            // Non-modal, so showing the dialog does not block its caller.
            setModal(false);
            setSize(318, 120);
            setTitle("iFIS Connection Status");
            add(getContentsPane(), "Center");
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        getContentsPane().setBackground(BackgroundColor);
        // Runs outside the try block and needs MsgManager to hold an applet. It centres the dialog
        // using the 120-pixel height set above.
        setLocationDialog();

        // The height then grows by 25, from 120 to 145, after the dialog has been centred.
        setSize(getSize().width, getSize().height + 25);
		}


    /**
     * Standalone launcher: it shows the dialog modally, exits the JVM when the window closes, and
     * widens and heightens it by its insets.
     */
    public static void main(java.lang.String[] args) {
        try {
            SwitchServerDialog aSwitchServerDialog =
                new SwitchServerDialog(new Frame());
            aSwitchServerDialog.setModal(true);
            aSwitchServerDialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    };
                });
            aSwitchServerDialog.show();
            Insets insets = aSwitchServerDialog.getInsets();
            aSwitchServerDialog.setSize(aSwitchServerDialog.getWidth() +
                                        insets.left + insets.right,
                                        aSwitchServerDialog.getHeight() +
                                        insets.top + insets.bottom);
            aSwitchServerDialog.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of java.awt.Dialog");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Gives focus to the screen named by the active function key's focus request when that name is
     * non-empty, or else to the first screen in the key's list. It does nothing when there is no
     * applet, when the login dialog is showing, or when there is no key description or screen
     * list. Any exception only prints a message.
     */
    public void requestFocusToScreen() {
        try {
            MainApplet applet = MsgManager.getInstance().getApplet();
            if (applet == null)
                return;
            if (applet.getMsgM().getLoginThread().isLoginDialogShow())
                return;
            KeyDescription keyDesc =
                applet.getMappingFuncKey().getKeyDescription(applet.getActiveFuncKey().toString());
            if (keyDesc == null)
                return;
            ScreenDescription[] screenList = keyDesc.getScreenDescList();
            if (screenList != null) {

                BaseScreen screen = null;
                if (keyDesc.getFocusRequest() != null &&
                    !keyDesc.getFocusRequest().equalsIgnoreCase(""))
                    screen =
                            applet.getLoadScreen(keyDesc.getFocusRequest());
                else
                    screen =
                            applet.getLoadScreen(screenList[0].getScreenName());

                if (screen != null)
                    screen.requestFocus();

                return;
            }
        } catch (Exception e) {
            IFisSystem.println("Exception in request focus to screen");
        }
    }
    public void setCompletedConnectColor(){
        getStatusLabel().setForeground(new Color(255,255,255));
    }

    public void setImageStatus(String image){
        getconnectStatus().setImageFile("images/"+image+".gif");
    }


    public void setLocationDialog(){
        // Centres the dialog on the applet: an 800 by 600 applet and a 318 by 120 dialog give a
        // location of (400 - 159, 300 - 60) = (241, 240).
        setLocation(((MsgManager.getInstance().getApplet().getSize().width/2)-(getSize().width/2)),
                          (MsgManager.getInstance().getApplet().getSize().height/2)-(getSize().height/2));

    }

    public void setStatusServer(char newStatusServer) {
        statusServer = newStatusServer;
    }

    public void setTextInfo(String text) {
        getStatusLabel().setText(text);
    }

    /**
     * The title is not used; only the label text changes.
     */
    public void showInfoDialog(String title, String text) {
        setTextInfo(text);

    }

    /**
     * Status 'E' goes through closeDialog, which hides the dialog and refocuses the screen; any
     * other status only hides it.
     */
    public void switchServerDialog_WindowClosing(WindowEvent windowEvent) {
        char statusServer = getStatusServer();
        MsgManager.getInstance().getLoginThread();
        if (statusServer == 'E')
            closeDialog();
        else
            hide();
    }
}
