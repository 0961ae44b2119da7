/*
 * Shows a toggle as either an AWT Checkbox or a red "X" label at the same 15 by 25 spot, with only
 * one visible after each setState. Pressing the visible checkbox switches to the label, and
 * pressing the label switches back. setState keeps label visibility and checkbox state equal, so
 * getState reports whether the X is showing. One inner handler receives mouse and item events from
 * both components and routes them through connEtoC methods, whose errors are discarded.
 */
package com.fs.fisweb.order.screen.component;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CheckBoxPanel extends Panel implements MouseListener, ItemListener {
	private Checkbox ivjCheck = null;
	private Label ivjLabel = null;

	/**
	 * Both mouseClicked and mousePressed on the same component reach the same handler, so one
	 * click can call setState twice. This has no extra effect, because setState with a given value
	 * always leaves the same result.
	 */
	class IvjEventHandler implements MouseListener, ItemListener {
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == CheckBoxPanel.this.getCheck())
				connEtoC1(e);
			if (e.getSource() == CheckBoxPanel.this.getLabel())
				connEtoC2(e);
		};

		public void mouseEntered(MouseEvent e) {
		};

		public void mouseExited(MouseEvent e) {
		};

		public void mousePressed(MouseEvent e) {
			if (e.getSource() == CheckBoxPanel.this.getCheck())
				connEtoC1(e);
			if (e.getSource() == CheckBoxPanel.this.getLabel())
				connEtoC2(e);
		};

		public void mouseReleased(MouseEvent e) {
		};

		public void itemStateChanged(ItemEvent e) {
			if (e.getSource() == CheckBoxPanel.this.getCheck())
				connEtoC3(e);
		};
	};

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	public CheckBoxPanel() {
		super();
		initialize();
	}

	/**
	 * Skips initialize, so the checkbox and label are neither added to this panel nor connected to
	 * the handler.
	 */
	public CheckBoxPanel(LayoutManager layout) {
		super(layout);
	}

	/**
	 * A press on the checkbox always turns the X on, whatever the checkbox state was, and consumes
	 * the event.
	 */
	public void check_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		setState(true);
		mouseEvent.consume();
	}

	private void connEtoC1(MouseEvent arg1) {
		try {
			this.check_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(MouseEvent arg1) {
		try {
			this.label_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(ItemEvent arg1) {
		try {
			this.check_ItemEvent(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private static void getBuilderData() {

	}

	public Checkbox getCheck() {
		if (ivjCheck == null) {
			try {
				ivjCheck = new Checkbox();
				ivjCheck.setName("Check");
				ivjCheck.setBounds(0, 0, 15, 25);
				ivjCheck.setLabel("");
				ivjCheck.setState(false);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheck;
	}

	private Label getLabel() {
		if (ivjLabel == null) {
			try {
				ivjLabel = new Label();
				ivjLabel.setName("Label");
				ivjLabel.setFont(new Font("dialog", Font.BOLD, 14));
				// Starts hidden so the checkbox is what shows first; setSelectedForeGroundColor
				// and setSelectedBackGroundColor restyle this label.
				ivjLabel.setText("X");
				ivjLabel.setBounds(0, 0, 15, 25);
				ivjLabel.setForeground(Color.red);
				ivjLabel.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel;
	}

	/**
	 * Matches isGetLabelVisible after any setState call, since setState sets both together.
	 */
	public boolean getState() {
		return getCheck().getState();
	}

	private void handleException(Throwable exception) {
	}

	private void initConnections() throws Exception {
		getCheck().addMouseListener(ivjEventHandler);
		getCheck().addItemListener(ivjEventHandler);
		getLabel().addMouseListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("CheckBoxPanel");
			setLayout(null);
			setSize(426, 240);
			add(getCheck(), getCheck().getName());
			add(getLabel(), getLabel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// The panel's own MouseListener methods are empty, so this registration triggers nothing;
		// all behaviour comes from ivjEventHandler.
		addMouseListener(this);

	}

	public void label_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		setState(false);
		mouseEvent.consume();
	}

	/**
	 * Inverts the item change. A SELECTED event resets the checkbox to visible and unchecked,
	 * while DESELECTED shows the X and hides the checkbox with its state set true.
	 */
	public void check_ItemEvent(java.awt.event.ItemEvent event) {
		if (event.getStateChange() == ItemEvent.DESELECTED)
			setState(true);
		else
			setState(false);
	}

	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();

			CheckBoxPanel aCheckBoxPanel;
			aCheckBoxPanel = new CheckBoxPanel();
			frame.add("Center", aCheckBoxPanel);
			frame.setSize(aCheckBoxPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void setSelectedBackGroundColor(Color color) {
		getLabel().setBackground(color);
	}

	public void setSelectedForeGroundColor(Color color) {
		getLabel().setForeground(color);
	}

	/**
	 * True shows the X, hides the checkbox and marks it checked, and false does the reverse; both
	 * branches make the same three calls with the given value.
	 */
	public void setState(boolean state) {
		if (state) {
			getLabel().setVisible(state);
			getCheck().setVisible(!state);
			getCheck().setState(state);
		} else {
			getLabel().setVisible(state);
			getCheck().setVisible(!state);
			getCheck().setState(state);
		}
	}

	public void itemStateChanged(ItemEvent e) {
	}

	public boolean isGetLabelVisible() {
		return getLabel().isVisible();
	}

}
