package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

public class SHelpMenuScreen extends BaseMarketScreen {
	private Label label1 = null;
	private ScsGrid functionGrid = null;
	private ImageButton headerLineLabel = null;
	private ImageButton footLabel = null;
	private ImageButton functionKeyLabel = null;

/**
	<code>SHelpMenuScreen</code> constructor.
 */
public SHelpMenuScreen() {
	super();
	initialize();
}


/**
	Constructor setting the parent applet.
	@param main com.fs.fisweb.applet.MainApplet -
 */
public SHelpMenuScreen(MainApplet main) {
	super(main);
	initialize();
}


/**
	Constructor with a layout manager; the components are not initialized.
	@param layout java.awt.LayoutManager -
 */
public SHelpMenuScreen(LayoutManager layout){
	super(layout);
}

/**
	Return the Account property value.
	@return always null
 */
@Override
public String getAccount() {
	return null;
}


private static void getBuilderData() {
}

/**
	footLabel - Method
	@return ImageButton
 */
private ImageButton getfootLabel() {
	// The field is assigned before it is configured. A failure partway through therefore keeps a
	// partly set up button, which is returned on every later call.
	if (footLabel == null){
		try {
			footLabel = new ImageButton();
			footLabel.setName("footLabel");
			footLabel.setImageStretch(false);
			footLabel.setShowHandCursor(false);
			footLabel.setBackground(java.awt.Color.black);
			footLabel.setBounds(1, 350, 800, 25);
			footLabel.setBackColor(Color.black);
			footLabel.setBackColor(getBackground("BASE1"));
			footLabel.setImageFile(getApplet().getDefaultPicPath() + "colorline.gif");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return footLabel;
}


/**
	functionGrid - Method
	@return com.torrenix.awt.ScsGrid
 */
private ScsGrid getfunctionGrid() {
	if (functionGrid == null){
		try {
			functionGrid = new ScsGrid();
			functionGrid.setName("functionGrid");
			functionGrid.setLineColor(java.awt.Color.cyan);
			functionGrid.setHorizontalLines(false);
			// Column widths are 196 + 3 × 198 = 790, which fits the 800-wide screen with the grid
			// placed at x = 2.
			String cs[] = {"FUNCTION|LEFT|CENTER|196|false|true|false|VARIABLEWIDTH","SHIFT|LEFT|CENTER|198|false|true|false|VARIABLEWIDTH","CTRL|LEFT|CENTER|198|false|true|false|VARIABLEWIDTH","ALT|LEFT|CENTER|198|false|true|false|VARIABLEWIDTH"};
			functionGrid.setColumnSettings(cs);
			functionGrid.setBorderEffect(-1);
			functionGrid.setRowSelectBorderColor(java.awt.Color.black);
			functionGrid.setVerticalLines(true);
			functionGrid.setLocation(2, 111);
			functionGrid.setHeaderBackground(java.awt.Color.cyan);
			functionGrid.setCellSelectBorder(java.awt.Color.cyan);
			functionGrid.setRowSelectBorder(false);
			functionGrid.setForeground(java.awt.Color.white);
			// This row count sets how many keys setScreenLabels reads.
			functionGrid.setNumberOfRows(12);
			functionGrid.setGridTextColor(java.awt.Color.white);
			functionGrid.setShowHeader(false);
			functionGrid.setRowFocus(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return functionGrid;
}


/**
	functionKeyLabel - Method
	@return ImageButton
 */
private ImageButton getfunctionKeyLabel() {
	if (functionKeyLabel == null){
		try {
			functionKeyLabel = new ImageButton();
			functionKeyLabel.setName("functionKeyLabel");
			functionKeyLabel.setImageFile("functionkey.gif");
			functionKeyLabel.setBounds(322, 26, 160, 38);
			functionKeyLabel.setEnabled(false);
			functionKeyLabel.setImageFile(getApplet().getDefaultPicPath() + "functionkey.gif");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return functionKeyLabel;
}


/**
	headerLineLabel - Method
	@return ImageButton
 */
private ImageButton getheaderLineLabel() {
	if (headerLineLabel == null){
		try {
			headerLineLabel = new ImageButton();
			headerLineLabel.setName("headerLineLabel");
			headerLineLabel.setImageStretch(false);
			headerLineLabel.setShowHandCursor(false);
			headerLineLabel.setBackground(java.awt.Color.black);
			// The header line ends at y = 113, just below where the grid starts at y = 111.
			headerLineLabel.setBounds(1, 88, 800, 25);
			headerLineLabel.setBackColor(Color.black);
			headerLineLabel.setBackColor(getBackground("BASE1"));
			headerLineLabel.setImageFile(getApplet().getDefaultPicPath() + "headerline.gif");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return headerLineLabel;
}


/**
	Label1 - Method
	@return Label
 */
private Label getLabel1() {
	if (label1 == null){
		try {
			label1 = new Label();
			label1.setName("Label1");
			label1.setFont(new Font("dialog", Font.BOLD, 14));
			label1.setText("<<< Use function key to select item >>>");
			// Sits at 450 + 23 = 473, inside the 480-high screen.
			label1.setBounds(265, 450, 297, 23);
			label1.setForeground(java.awt.Color.yellow);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return label1;
}

/**
	Return the SecSymbol property value.
	@return String
 */
@Override
public String getSecSymbol() {
	return null;
}

/**
	Return the Trader property value.
	@return String
 */
@Override
public String getTrader() {
	return null;
}


/**
	Method for exceptions of beans; exceptions are ignored.
	@param exception java.lang.Throwable -
 */
private void handleException(java.lang.Throwable exception) {
}


/**
	Initialization of the screen and its components.
 */
private void initialize() {
	// Any exception is swallowed. If a getter returned null, add() throws, and the components
	// after it are silently not added.
	try {
		setName("SHelpMenuScreen");
		setBackground(java.awt.Color.black);
		setSize(800, 480);
		add(getLabel1(), getLabel1().getName());
		add(getfunctionGrid(), getfunctionGrid().getName());
		add(getheaderLineLabel(), getheaderLineLabel().getName());
		add(getfootLabel(), getfootLabel().getName());
		add(getfunctionKeyLabel(), getfunctionKeyLabel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


/**
	Method for testing of singular beans
 */
public static void main(String args[]) {
	try {
		Frame frame = new Frame();
		com.fs.fisweb.market.screen.SHelpMenuScreen aSHelpMenuScreen;
		aSHelpMenuScreen = new com.fs.fisweb.market.screen.SHelpMenuScreen();
		frame.add("Center", aSHelpMenuScreen);
		// Uses the 800 × 480 size that initialize() sets in the constructor.
		frame.setSize(aSHelpMenuScreen.getSize());
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}

@Override
public void removeMessages() {
}

/**
	Passes the focus to the function grid.
 */
@Override
public void requestFocus() {
	// Focus goes to the grid rather than the panel, so key presses reach the grid, which starts
	// focused on row 0.
	getfunctionGrid().requestFocus();
}

@Override
public void resize() {
}

/**
	Set the Account property value; ignored on this screen.
	@param acc java.lang.String - 
 */
@Override
public void setAccount(String acc) {
}

/**
	Set the order data; ignored on this screen.
	@param ord java.lang.Object - 
 */
public void setOrder(Object ord) {
}


// Hides and shows the grid again to force a repaint.
public void setRepaint(){
	getfunctionGrid().setVisible(false);
	getfunctionGrid().setVisible(true);
}

/**
	setScreenLabels - Method
	Fills each row with the labels stored under the keys "F1", "F2", ...
	@param hashT java.util.Hashtable - 
 */
@Override
public void setScreenLabels(Hashtable hashT) {
	// A null table leaves the grid contents unchanged.
	if(hashT == null) return;

		// Repaint stays off while the 48 cells are filled, so the grid draws once at the end
		// instead of once per cell.
		getfunctionGrid().setRepaint(false);

		// The row count comes from the grid, which is set to 12 rows, so keys "F1" to "F12" are
		// read.
		for(int k=0;k<getfunctionGrid().getNumberOfRows();k++){
	   		String  funcKey = "F" + (k+1);

			// Pads the key so the label text lines up: "F9" gets four spaces and "F10" gets three,
			// so both prefixes are six characters long.
			if((k+1)>9)
				funcKey = funcKey + "   ";
			else
				funcKey = funcKey + "    ";

			// Each column has a fixed color: function white, shift yellow, ctrl green, alt red.
			getfunctionGrid().setCellForeColor(k,0,Color.white);
			getfunctionGrid().setCellForeColor(k,1,Color.yellow);
			getfunctionGrid().setCellForeColor(k,2,Color.green);
			getfunctionGrid().setCellForeColor(k,3,Color.red);

	   		// Every key "F1" to "F" + row count must map to a String[] of at least four entries,
	   		// one per column. A missing key throws NullPointerException, a shorter array throws
	   		// ArrayIndexOutOfBoundsException, and either way the grid is left with repaint
	   		// switched off.
	   		getfunctionGrid().setGridCell(k,0,funcKey + ((String[])hashT.get("F" + (k+1)))[0]);
	   		getfunctionGrid().setGridCell(k,1,funcKey + ((String[])hashT.get("F" + (k+1)))[1]);
	   		getfunctionGrid().setGridCell(k,2,funcKey + ((String[])hashT.get("F" + (k+1)))[2]);
	   		getfunctionGrid().setGridCell(k,3,funcKey + ((String[])hashT.get("F" + (k+1)))[3]);
    	}

		getfunctionGrid().setRepaint(true);
}

/**
	Set the symbol; ignored on this screen.
	@param s java.lang.String - 
 */
@Override
public void setSymbol(String s) {
}

/**
	Set the Trader property value; ignored on this screen.
	@param t String 
 */
@Override
protected void setTrader(String t){
}
}
