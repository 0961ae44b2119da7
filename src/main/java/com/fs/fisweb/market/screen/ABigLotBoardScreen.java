/*
 * Shows per-symbol volume, value, deal and average price columns in a single paged table panel,
 * placed below an optional title and page bar. The panel switches between a default and an
 * expanded row count read from the screen properties. doExpand chooses the new page either from
 * recNo or by swapping back to the page held in zoomSavePage. Page moves and incoming updates
 * refresh the page number and page count shown by the base screen.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.BigLotBoardPanel;
import com.fs.fisweb.market.screen.component.InputLinePanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class ABigLotBoardScreen extends BaseMarketScreen {
	private BigLotBoardPanel bigLotBoardPanel1 = null;
	/**
	 * nextExpandType is 1 or 2 once set. It starts at 0, and for that value doExpand changes no
	 * row count and computes page 0.
	 */
	private int nextExpandType, defaultRow, expandRow;
	private int recNo = 0;
	/**
	 * Page to return to on the next toggle; 0 means none is saved.
	 */
	private int zoomSavePage = 0;
	private InputLinePanel tmpInputLinePanel = null;

public ABigLotBoardScreen() {
	initialize();
}
/**
 * @param owner com.fs.fisweb.applet.MainApplet
 */
public ABigLotBoardScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public ABigLotBoardScreen(LayoutManager layout) {
	super(layout);
}

public void doBackExpand() {
	nextExpandType= 1;
	doExpand();
}
/**
 * Toggles between the default and the expanded number of rows.
 */
public void doExpand() {
	int page = 0;
	switch (nextExpandType) {
		case 1:
			getBigLotBoardPanel1().setNumberOfRow(defaultRow);
			// Page holding record recNo at the new row count, at least 1. With recNo 21 and 10
			// rows this is page 3, provided divide returns the exact quotient.
			page = (int)Math.ceil(MathUtils.divide(recNo,defaultRow));
			if (page <= 0) page = 1;
			nextExpandType = 2;
			break;
		case 2:
			getBigLotBoardPanel1().setNumberOfRow(expandRow);
			page = (int)Math.ceil(MathUtils.divide(recNo,expandRow));
			if (page <= 0) page = 1;
			nextExpandType = 1;
			break;
	}
	// Toggles swap pages. On page 4, the first toggle saves 4 and jumps to the computed page; the
	// next toggle restores 4 and saves the page being left. nextPage and prevPage reset this to 0,
	// so a later toggle recomputes the page.
	if (zoomSavePage != 0) {
		int temp = getBigLotBoardPanel1().getPageNumber();
		getBigLotBoardPanel1().setPageNumber(zoomSavePage);
		zoomSavePage = temp;	
	} else {
		zoomSavePage = getBigLotBoardPanel1().getPageNumber();
		getBigLotBoardPanel1().setPageNumber(page);
	}
	resize();
}

public java.lang.String getAccount() {
	return null;
}
/**
 * Return the BigLotBoardPanel1 property value.
 * @return com.fs.fisweb.market.screen.component.BigLotBoardPanel
 *
 */
private BigLotBoardPanel getBigLotBoardPanel1() {
	if (bigLotBoardPanel1 == null) {
		try {
			bigLotBoardPanel1 = new com.fs.fisweb.market.screen.component.BigLotBoardPanel();
			bigLotBoardPanel1.setName("BigLotBoardPanel1");
			// Each entry is one comma-separated column setting; the same array is stored as both
			// the current and the default settings.
			String[] columnSettings = {
				"Blank,2,L",
				"Symbol,80,L",
				"Volume,110,R",
				"Value,110,R",
				"AveragePR,80,R",
				"Deal,70,R",
				"MatchVolume,120,R,MAIN VOLUME",
				"MatchValue,120,R,MAIN VALUE",
				"Average,85,R,MAIN AVG.PR",
				"Blank,3,C"
			};
			bigLotBoardPanel1.setColumnSettings(columnSettings);
			bigLotBoardPanel1.setColumnSettingDefault(columnSettings);
			bigLotBoardPanel1.setLocation(0, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return bigLotBoardPanel1;
}

private static void getBuilderData() {
}

public String getSecSymbol() {
	return null;
}

public String getTrader() {
	return null;
}
/**
 * 
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * 
 * @param e java.awt.event.KeyEvent
 */
protected boolean handleKeyPressed(KeyEvent e) {
	boolean isConsume = super.handleKeyPressed(e);

	// Keys 1 to 3 are copied into the applet's temporary input line if one exists, and the key is
	// then reported as not consumed, whatever super returned.
	switch (e.getKeyChar()) {
		case '1' :
		case '2' :
		case '3' :
			tmpInputLinePanel = getApplet().getTmpInputScr();
			if (tmpInputLinePanel != null) tmpInputLinePanel.setInputEntry(e.getKeyChar()+"");
			isConsume = false;
			break;
		default :
			break;
	}
	return isConsume;
}

private void initialize() {

	try {
		setName("ABigLotBoardScreen");
		setShowPageControlBar(true);
		setSize(780, 200);
		setShowTitleBar(true);
		setShowAllPage(false);
		add(getBigLotBoardPanel1(), getBigLotBoardPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// Must run after the panel exists, because both parameters fall back to the panel's current
	// row count.
	manageParameters();
	
	setBackground(this.getBackground("BASE1"));
	setForeground(this.getForeground("BASE1"));
	
	try {
		if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(),"Fisstdx")) {
			getControlBarPanel().setBackground(getBackground("BASE6"));
			getControlBarPanel().setForeground(getForeground("BASE6"));
		}
		setTitle("BIG LOT BOARD");
	} catch (Exception e) { }
	
	resize();
}
/**
 * Starts the application.
 *
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new java.awt.Frame();
		ABigLotBoardScreen aBigLotBoardScreen;
		aBigLotBoardScreen = new ABigLotBoardScreen();

		frame.add("Center", aBigLotBoardScreen);
		frame.setSize(aBigLotBoardScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);

	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * Reads the default and expanded row counts from the screen properties.
 */
private void manageParameters() {
	defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getBigLotBoardPanel1().getNumberOfRow());
	expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getBigLotBoardPanel1().getNumberOfRow());
}

public void nextPage() {
	getBigLotBoardPanel1().nextPage();
	zoomSavePage = 0;
	setPageLabel();
}

public void prevPage() {
	getBigLotBoardPanel1().prevPage();
	zoomSavePage = 0;
	setPageLabel();
}

public void removeMessages() {
	// recNo becomes the 1-based number of the first record on the current page. For example, 10
	// rows on page 3 gives 21, which doExpand uses to pick the page after a change in row count.
	recNo = (getBigLotBoardPanel1().getNumberOfRow()*(getPage()-1)+1);
	super.removeMessages();
	getBigLotBoardPanel1().cancelRequest();
	getBigLotBoardPanel1().clear();
}

public void requestMessage () {
	if (isFisbrkStyle()) {
		// In fisbrk style each request starts again from the first page.
		getBigLotBoardPanel1().setPageNumber(1);
	}
	getTmpButton().requestFocus();
}

public void resetExpand() {
	nextExpandType = 1; 
	recNo = 0;	
	doExpand();
}

public void resize() {
	getBigLotBoardPanel1().resize();
	int y = 0;
	// A title or page bar takes the top 20 pixels, and the screen is sized to fit the panel below
	// it.
	if (isShowPageControlBar() || isShowTitleBar()) y = 20;
	getBigLotBoardPanel1().setLocation(0,y);
	setSize(getBigLotBoardPanel1().getSize().width , y + getBigLotBoardPanel1().getSize().height);
}

public void setAccount(String acc) { }

public void setOrder(Object ord) {}

private void setPageLabel() {
	setPage(getBigLotBoardPanel1().getPageNumber());
	setAllPage(getBigLotBoardPanel1().getPageCount());
}

public void setSymbol(String s) { }

public void setTrader(String t) {}
/**
 * 
 * @param o java.util.Observable
 * @param obj java.lang.Object
 */
public void update(Observable o, Object obj) {
	super.update(o, obj);
	// Refreshes the shown page number and page count after the base screen has handled the update.
	setPageLabel(); 
}
}
