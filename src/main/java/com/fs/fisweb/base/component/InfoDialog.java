package com.fs.fisweb.base.component;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.order.screen.AViewOrderConfirmTScreen;
import com.fs.fisweb.utils.IFisSystem;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows a line of text above an OK button in a dialog that can be modal. Components are built
 * lazily by their getters, and initialize puts the text panel in the centre and the button panel
 * in the south before wiring the button to IvjEventHandler. setTextInfo resizes the dialog to the
 * text and centres it around (400, 300). Both dismiss paths, a button action or Enter on the
 * button, reach submitOK, which disposes the dialog and hands focus back to objScreen or to the
 * applet.
 */
public class InfoDialog extends BaseDialog {
	private Panel ivjButtonPanel = null;
	private Button ivjOKButton = null;
	private Label ivjTextLabel = null;
	/**
	 * Single listener shared by the OK button for both action and key events.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private int textWidth = 0;
	private String textInfo = "";
	private Panel ivjPanel1 = null;
	/**
	 * Static, so one value is shared by every dialog; submitOK reads it to decide where focus goes
	 * after closing.
	 */
	public static BaseScreen objScreen = null;

	class IvjEventHandler implements ActionListener, KeyListener {
		/**
		 * Events from other sources are ignored; a button action goes through connEtoM1 to
		 * submitOK.
		 */
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == InfoDialog.this.getOKButton())
				connEtoM1(e);
		};

		/**
		 * A key press on the button goes through connEtoC1, which submits only on Enter.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == InfoDialog.this.getOKButton())
				connEtoC1(e);
		};

		public void keyReleased(KeyEvent e) {
		};

		public void keyTyped(KeyEvent e) {
		};
	};

	public InfoDialog(Frame frame) {
		super(frame);
		initialize();
	}

	public InfoDialog(Frame frame, String strTitle) {
		super(frame, strTitle);
		initialize();
	}

	public InfoDialog(Frame frame, String strTitle, boolean bolIsModel) {
		super(frame, strTitle, bolIsModel);
		initialize();
	}

	public InfoDialog(Frame frame, boolean bolIsModel) {
		super(frame, bolIsModel);
		initialize();
	}

	private void connEtoC1(KeyEvent arg1) {
		try {
			this.oKButton_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoM1(ActionEvent arg1) {
		try {
			this.submitOK();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private static void getBuilderData() {
	}

	private Panel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new Panel();
				ivjButtonPanel.setName("ButtonPanel");
				ivjButtonPanel.setLayout(new FlowLayout());
				// The field is assigned before this nested getter call, so it returns the new
				// panel rather than recursing.
				getButtonPanel().add(getOKButton(), getOKButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}

	private Button getOKButton() {
		if (ivjOKButton == null) {
			try {
				ivjOKButton = new Button();
				ivjOKButton.setName("OKButton");
				ivjOKButton.setLabel("OK");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOKButton;
	}

	private Panel getPanel1() {
		if (ivjPanel1 == null) {
			try {
				ivjPanel1 = new Panel();
				ivjPanel1.setName("Panel1");
				ivjPanel1.setLayout(new BorderLayout());
				getPanel1().add(getTextLabel(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel1;
	}

	public String getTextInfo() {
		return textInfo;
	}

	private Label getTextLabel() {
		if (ivjTextLabel == null) {
			try {
				ivjTextLabel = new Label();
				ivjTextLabel.setName("TextLabel");
				ivjTextLabel.setAlignment(java.awt.Label.CENTER);
				ivjTextLabel.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextLabel;
	}

	private int getTextWidth() {
		return textWidth;
	}

	/**
	 * The body is empty, so any Throwable routed here from the builders or event hooks is dropped
	 * and execution continues.
	 */
	private void handleException(Throwable exception) {
	}

	private void initConnections() throws Exception {
		getOKButton().addActionListener(ivjEventHandler);
		getOKButton().addKeyListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			this.setFont(new Font("Dialog", Font.PLAIN, 12));
			setName("InfoDialog1");
			setLayout(new BorderLayout());
			// This 426x240 size is replaced by setTextInfo whenever text is set.
			setSize(426, 240);
			add(getPanel1(), "Center");
			add(getButtonPanel(), "South");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Standalone launcher that shows an empty modal dialog and ends the JVM when its window is
	 * closed.
	 */
	public static void main(String args[]) {
		try {
			InfoDialog aInfoDialog = new InfoDialog(new Frame());
			aInfoDialog.setModal(true);
			aInfoDialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			aInfoDialog.show();
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.component.BaseDialog");
			exception.printStackTrace(System.out);
		}
	}

	public void oKButton_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			this.submitOK();
		}
	}

	/**
	 * Sends focus to the OK button so that Enter dismisses the dialog at once.
	 */
	public void requestFocus() {
		getOKButton().requestFocus();
	}

	public void setTextInfo(String newTextInfo) {
		textInfo = newTextInfo;
		// Null is stored as "" so that the label and the width measurement always get a string.
		if (textInfo == null)
			textInfo = "";
		getTextLabel().setText(textInfo);
		// Width is the text's pixel width plus 100 and height is fixed at 150; text 226 px wide
		// gives 326x150 placed at (237, 225), centred on (400, 300).
		setTextWidth(this.getFontMetrics(this.getFont()).stringWidth(textInfo) + 100);
		this.setSize(this.getTextWidth(), 150);
		this.setLocation(400 - this.getSize().width / 2, 300 - this.getSize().height / 2);
		this.setResizable(false);
	}

	private void setTextWidth(int newTextWidth) {
		textWidth = newTextWidth;
	}

	public static void showInfoDialog(String strTitle, String strInfoText) {
		// A fresh owner Frame is made for each call and disposed when the dialog closes.
		final Frame ownerFrame = new Frame();
		InfoDialog aInfoDialog = new InfoDialog(ownerFrame, strTitle);
		aInfoDialog.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				ownerFrame.dispose();
			};
		});
		aInfoDialog.setTextInfo(strInfoText);
		aInfoDialog.requestFocus();
		aInfoDialog.show();
	}

	/**
	 * Same as the two-argument form but passes the time to setTimeAutoClose; if setup throws, the
	 * error is printed and the dialog disposed.
	 */
	public static void showInfoDialog(String strTitle, String strInfoText, long newTimeAutoClose) {
		InfoDialog aInfoDialog = null;
		try {
			aInfoDialog = new InfoDialog(new Frame(), strTitle);
			aInfoDialog.setTextInfo(strInfoText);
			aInfoDialog.setTimeAutoClose(newTimeAutoClose);
			aInfoDialog.requestFocus();
			aInfoDialog.show();
		} catch (Exception exception) {
			IFisSystem.println("ERROR in Auto Closed InfoDialog [" + exception + "]");
			aInfoDialog.dispose();
		}
	}

	public void submitOK() {
		// The dialog is disposed before focus moves, so focus goes to the screen or the applet and
		// not back to the dialog.
		this.dispose();
		if (objScreen instanceof AViewOrderConfirmTScreen) {
			((AViewOrderConfirmTScreen) objScreen).requestFocus();
		} else {
			MsgManager.getInstance().getApplet().requestFocus();
		}
	}
}
