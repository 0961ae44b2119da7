/*
 * Shows one paged position panel, filtered by stock symbol and trader ID, and keeps the screen's
 * page control in step with it. Each doExpand call alternates the panel between defaultRow and
 * expandRow rows and picks the page holding record recNo, which removeMessages sets to the first
 * record of the page being left. zoomSavePage lets the next toggle return to the page shown
 * before. resetExpand uses the first flag so its own doExpand call lands on page 1 without saving
 * a page to return to.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.SViewPortPanel;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;

public class SViewPortScreen extends BaseOrderScreen {
	private SViewPortPanel ivjViewPort1 = null;
	/**
	 * 1 means the next doExpand applies defaultRow and 2 means expandRow; each call flips it.
	 */
	private int nextExpandType = 1;
	private int defaultRow, expandRow;
	private int recNo = 0;
	private int zoomSavePage = 0;
	/**
	 * Set only by resetExpand; stops the next doExpand from saving the current page, then is
	 * cleared.
	 */
	private boolean first = false;
public SViewPortScreen() {
	super();
	initialize();
}
public SViewPortScreen(MainApplet owner) {
	super(owner);
	initialize();
}
public SViewPortScreen(LayoutManager layout) {
	super(layout);
}


/**
 * Forcing type 1 makes this always go back to normal rows, whatever the toggle state.
 */
public void doBackExpand() {
	nextExpandType = 1;
	doExpand();
}
/**
 * Example with 10 normal rows and 40 expanded rows, leaving page 3: recNo is 21, so expanding
 * gives ceil(21/40) = 1 and saves page 3. The next call swaps back to page 3 and saves page 1. The
 * page is still computed, and the toggle still flipped, when a saved page is used instead.
 */
public void doExpand() {
	int page = 0;
	switch (nextExpandType) {
		case 1 :
			getViewPort1().setRowsCount(defaultRow);
			page = (int)Math.ceil(MathUtils.divide(recNo, defaultRow));
			if (page <= 0)
				page = 1;
			nextExpandType = 2;
			break;
		case 2 :
			getViewPort1().setRowsCount(expandRow);
			page = (int)Math.ceil(MathUtils.divide(recNo, expandRow));
			if (page <= 0)
				page = 1;
			nextExpandType = 1;
			break;
	};
	if (zoomSavePage != 0) {
		int temp = getViewPort1().getPageNumber();
		getViewPort1().setPageNumber(zoomSavePage);
		zoomSavePage = temp;
	} else {
		// On the call made by resetExpand, no page is saved, so zoomSavePage stays 0.
		if (!first) {
			zoomSavePage = getViewPort1().getPageNumber();
		} else
			first = false;
		getViewPort1().setPageNumber(page);
	}
	resize();
}
public String getAccount() {
	return null;
}
private static void getBuilderData() {
}
/**
 * @return com.fs.fisweb.order.data.OrdersConfirmT
 */
public OrdersConfirmT getOrder() {
	return null;
}
/**
 * Security Symbol
 * @return java.lang.String
 */
public String getSecSymbol() {
	return getViewPort1().getStockSym();
}
public String getTrader() {
	return getViewPort1().getAo_Id();
}
/**
 * Return the ViewPort1 property value.
 * @return SViewPortPanel
 */
private SViewPortPanel getViewPort1() {
	if (ivjViewPort1 == null) {
		try {
			ivjViewPort1 = new SViewPortPanel();
			ivjViewPort1.setName("ViewPort1");
			ivjViewPort1.setLocation(2, 8);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjViewPort1;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	
}
private void initialize() {
	try {
		setName("SViewPortScreen");
		setShowPageControlBar(true);
		setSize(821, 179);
		setShowTitleBar(true);
		setAuthorizeType('T');
		setShowAllPage(true);
		add(getViewPort1(), getViewPort1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	manageParameters();
	// Screen colours come from the applet's BASE6 colour field.
	setBackground(getApplet().getColorField("BASE6").getBackground());
	setForeground(getApplet().getColorField("BASE6").getForeground());
	// fixed title
	setTitle("POSITION BY SYMBOL");

	setPageLabel();
}
/**
* Starts the application.
* @param args an array of command-line arguments
*/
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new java.awt.Frame();
		SViewPortScreen aSViewPortScreen;
		aSViewPortScreen = new com.fs.fisweb.order.screen.SViewPortScreen();
		frame.add("Center", aSViewPortScreen);
		frame.setSize(aSViewPortScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		// Insets are known only once the frame is shown. The frame then grows by them so its
		// content area matches the screen's size.
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {

	defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getViewPort1().getRowsCount());
	expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getViewPort1().getRowsCount());

}
/**
 * nextPage
 */
public void nextPage() {
	getViewPort1().nextPage();
	zoomSavePage = 0;
	setPageLabel();
}
/**
 * prevPage
 */
public void prevPage() {
	getViewPort1().prevPage();
	zoomSavePage = 0;
	setPageLabel();
}
public void removeMessages() {
	// Keep track of the current record number
	recNo = (getViewPort1().getRowsCount() * (getPage() - 1)) + 1;
	super.removeMessages();
	getViewPort1().setStockSym(null);
	getViewPort1().clear();
}
public void requestFocus() {
	getViewPort1().requestFocus();
}
public void requestMessage() {
}
/**
 * doExpand then applies normal rows on page 1: recNo 0 gives page 0, which is clamped to 1, and
 * first stops a page from being saved. Afterwards nextExpandType is 2.
 */
public void resetExpand() {
	nextExpandType = 1;
	// reset the record number when going back to the original screen size
	recNo = 0;
	zoomSavePage = 0;
	first = true;
	doExpand();
}
/**
 * The panel sits at y 20 when the title or page bar shows, else at 0, and the screen height adds
 * that offset to the panel height.
 */
public void resize() {
	int w = getViewPort1().getSize().width;

	int h = 0;
	if (isShowPageControlBar() || isShowTitleBar())
		h = 20;
	getViewPort1().setLocation(0, h);
	h += getViewPort1().getSize().height;
	setSize(w, h);

}
/**
 * @param acc String
 */
public void setAccount(String acc) {
}
/**
 * @param ord Object
 */
public void setOrder(Object ord) {
}
/**
 * Update Page
 */
private void setPageLabel() {
	setPage(getViewPort1().getPageNumber());
	setAllPage(getViewPort1().getPageCount());

}
/**
 * Security Symbol
 * @param s java.lang.String
 */
public void setSymbol(String s) {
	getViewPort1().setStockSym(s);
}
public void setTrader(String t) {
	getViewPort1().setAo_Id(t);
}
/**
 * After the base handling, the page control is refreshed from the panel on each notification.
 */
public void update(java.util.Observable o, Object obj) {
	super.update(o, obj);
	setPageLabel();
}
}
