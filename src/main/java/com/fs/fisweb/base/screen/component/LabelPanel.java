package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;

/**
 * A component that add position more easy than the label.
 * <br>public LabelPanel()
 * <br>public void setTitleText(String newTitleText)
 * <br>public void setValueText(String newValueText)
 */
public class LabelPanel extends java.awt.Panel {
	/**
	 * Horizontal pixels between the right edge of the title label and the value label.
	 */
	public static final int GAP = 20;
	private Label ivjtitleLabel = null;
	private Label ivjvalueLabel = null;

/**
 * LabelPanel constructor comment.
 */
public LabelPanel() {
	super();
	initialize();
}
/**
 * LabelPanel constructor comment.
 * @param layout java.awt.LayoutManager
 */
public LabelPanel(java.awt.LayoutManager layout) {
	super(layout);
	initialize();
}
private static void getBuilderData() {
}
/**
 * Return the titleLabel property value.
 * @return java.awt.Label
 */
private Label gettitleLabel() {
	// Created lazily. initialize adds it to the panel, so later calls return the same label.
	if (ivjtitleLabel == null) {
		try {
			ivjtitleLabel = new java.awt.Label();
			ivjtitleLabel.setName("titleLabel");
			ivjtitleLabel.setText("Title");
			ivjtitleLabel.setBounds(1, 1, 52, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtitleLabel;
}
/**
 * Return the TitleText property value.
 * @return java.lang.String
 */
public String getTitleText() {
	return gettitleLabel().getText();
}
/**
 * Return the valueLabel property value.
 * @return java.awt.Label
 */
private Label getvalueLabel() {
	if (ivjvalueLabel == null) {
		try {
			ivjvalueLabel = new java.awt.Label();
			ivjvalueLabel.setName("valueLabel");
			ivjvalueLabel.setText("");
			ivjvalueLabel.setBounds(66, 2, 52, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjvalueLabel;
}
/**
 * Return the ValueText property value.
 * @return java.lang.String
 */
public String getValueText() {
	return getvalueLabel().getText();
}
/**
 * Exceptions are ignored.
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("LabelPanel");
		// With no layout manager, the labels keep the bounds set here. setTitleText and
		// setValueText move and resize them.
		setLayout(null);
		setSize(138, 31);
		add(gettitleLabel(), gettitleLabel().getName());
		add(getvalueLabel(), getvalueLabel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Starts the panel in a test frame.
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new java.awt.Frame();
		LabelPanel aLabelPanel;
		aLabelPanel = new LabelPanel();
		frame.add("Center", aLabelPanel);
		frame.setSize(aLabelPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Private method to that change the label panel size when any setting was changed.
 */
private void resize() {
	// The panel only grows. For example, a 60-pixel title and an 80-pixel value need 160, but a
	// panel 200 wide stays 200. The height follows the title label.
	int width = gettitleLabel().getSize().width + GAP + getvalueLabel().getSize().width;
	width = getSize().width > width ? getSize().width : width;
	setSize(width, gettitleLabel().getSize().height);
}
/**
 * Sets the background of the panel and both labels.
 * @param c java.awt.Color
 */
public void setBackground(Color c) {
	// Passed down to both labels, because each label otherwise keeps its own color.
	gettitleLabel().setBackground(c);
	getvalueLabel().setBackground(c);
	super.setBackground(c);
}
/**
 * Sets the font of the panel and both labels.
 * @param f java.awt.Font
 */
public void setFont(Font f) {
	gettitleLabel().setFont(f);
	getvalueLabel().setFont(f);
	super.setFont(f);
}
/**
 * Sets the foreground of the panel and both labels.
 * @param c java.awt.Color
 */
public void setForeground(Color c) {
	gettitleLabel().setForeground(c);
	getvalueLabel().setForeground(c);
	super.setForeground(c);
}
/**
 * Set the TitleText property value.
 * @param newTitleText java.lang.String
 */
public void setTitleText(String newTitleText) {
	// Null leaves the text unchanged. An empty string is accepted.
	if (newTitleText == null) return;		
	gettitleLabel().setText(newTitleText);
	int width = StringUtils.getWidthInPixel(this.gettitleLabel(), gettitleLabel().getFont(), newTitleText);
	gettitleLabel().setSize(width, gettitleLabel().getSize().height);
	// Moves the value label after the title width changes, keeping the GAP spacing and the current
	// y.
	getvalueLabel().setLocation(gettitleLabel().getSize().width + GAP, getvalueLabel().getLocation().y);
	resize();
}
/**
 * Set the ValueText property value.
 * @param newValueText java.lang.String
 */
public void setValueText(String newValueText) {
	if (newValueText == null) return;
	getvalueLabel().setText(newValueText);
	int width = StringUtils.getWidthInPixel(this.getvalueLabel(), getvalueLabel().getFont(), newValueText);
	// Adds 30 pixels of slack beyond the measured text width.
	getvalueLabel().setSize(width + 30, getvalueLabel().getSize().height);
	resize();
}
}
