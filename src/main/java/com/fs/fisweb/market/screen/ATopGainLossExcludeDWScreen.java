/*
 * Shows a top gain/loss panel of type 'X' in a market screen. It adds clipboard copy,
 * property-driven visibility of the title, control bar and copy button, and switching between a
 * default and an expanded row count. initialize builds the lazily created panel, sets colours and
 * title, reads screen properties through manageParameter, then applies the flags and sizes the
 * screen. Expanding takes three calls: removeMessages records the first shown record and clears
 * requestFlag, doExpand or doBackExpand sets requestFlag and the new row count, and requestMessage
 * picks the page that still holds that record. zoomSavePage lets a repeated expand toggle straight
 * back to the previous page.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.screen.component.TopGainLossPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.Observable;

public class ATopGainLossExcludeDWScreen extends BaseMarketScreen {
	private TopGainLossPanel ivjTopGainLossPanel1 = null;

	/**
	 * Row counts for the normal and the expanded view, read from RowsCount and ExpandRowsCount;
	 * both fall back to the panel's starting row count.
	 */
	private int defaultRow;
	private int expandRow;
	/**
	 * Pending resize request: -1 means none, 0 means expand and 1 means expand back.
	 * requestMessage acts on it once and then resets it to -1.
	 */
	private int requestFlag = -1;
	/**
	 * 1-based index of the first record on the page that was shown when removeMessages last ran.
	 */
	private int recNo = 0;
	/**
	 * Page shown before the last expand or expand back, or 0 when no page is saved; page turns
	 * reset it to 0.
	 */
	private int zoomSavePage = 0;

	private boolean displayPageControlBar = true;
	private boolean showControlBar = true;
	private boolean showTitle = true;
	private boolean showCopy = true;
	private String  titleText = null;

	public ATopGainLossExcludeDWScreen() {
		super();
		initialize();
	}

	public ATopGainLossExcludeDWScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	public ATopGainLossExcludeDWScreen(LayoutManager layout) {
		super(layout);
	}

	public void copyToClipboard() {

		// Two table rows per panel row plus two more, e.g. 10 panel rows give 22. The column count
		// follows the panel's column settings.
		int row = getTopGainLossPanel1().getNumberOfRow()*2 + 2;
		int col = getTopGainLossPanel1().getColumnSettings().length;

		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row,col);
		mapTable.addSubTable(getTopGainLossPanel1().getClipBoardString(),0,0,row,col);
		mapTable.copyToClipboard();

	}

	public void doBackExpand() {

	    // Must run after removeMessages, which resets requestFlag to -1, and before
	    // requestMessage, or the page will not be recomputed.
	    requestFlag = 1;
		getTopGainLossPanel1().setNumberOfRow(defaultRow);
		resize();

	}

	public void doExpand() {

		requestFlag = 0;
		getTopGainLossPanel1().setNumberOfRow(expandRow);
		resize();

	}

	public String getAccount() {
		return null;

	}

    public Dimension getScreenSize() {
        return getSize();
    }

	public String getSecSymbol() {
		return null;
	}

	/**
	 * Returns the titleText.
	 * @return String
	 */
	public String getTitleText() {
		return titleText;
	}

	/**
	 * Return the TopGainLossPanel1 property value.
	 * @return com.fs.fisweb.market.screen.component.TopGainLossPanel
	 */
	private TopGainLossPanel getTopGainLossPanel1() {
		if (ivjTopGainLossPanel1 == null) {
			try {
                ivjTopGainLossPanel1 = new TopGainLossPanel();
				ivjTopGainLossPanel1.setName("TopGainLossPanel1");
				ivjTopGainLossPanel1.setGainLossType('X');
				ivjTopGainLossPanel1.setBounds(0, 25, 762, 417);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTopGainLossPanel1;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(java.lang.Throwable exception) {

	}

	private void initialize() {
		try {
			setName("ATopGainLossExcludeDWScreen");
			setShowPageControlBar(true);
			setShowCopyClipboard(true);
			setSize(780, 450);
			setShowTitleBar(true);
			setShowAllPage(false);
			add(getTopGainLossPanel1(), getTopGainLossPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));

		try {
            // The title comes from the applet's current function key text. When the mapping
            // version is not Fisstdx (case ignored), the fixed title replaces it.
            setTitle(getApplet().getCurrentFuncKeyText());
            if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(),"Fisstdx")) {
                getControlBarPanel().setBackground(getBackground("BASE6"));
                getControlBarPanel().setForeground(getForeground("BASE6"));
            } else {
                setTitle("TOP GAIN / LOSS LOCAL STOCK");
            }
		} catch (Exception e) {}
		// Reads the properties using the current field values as fallbacks for any absent key.
		manageParameter();		
		if (isDisplayPageControlBar() == false) {
			setShowPageControlBar(false);
			setShowCopyClipboard(false);
		}	
		if (getTitleText() != null)
			setTitle(getTitleText());
			setShowPageControlBar(isShowControlBar());
			setShowTitleBar(isShowTitle());
			setShowPageControlBar(isShowControlBar());
			setShowTitleBar(isShowTitle());
			setShowCopyClipboard(isShowCopy());		
			// Runs last so that the panel position and the screen height reflect the final
			// visibility flags.
			resize();
	}
	/**
	 * Returns the displayPageControlBar.
	 * @return boolean
	 */
	public boolean isDisplayPageControlBar() {
		return displayPageControlBar;
	}

	/**
	 * Returns the showControlBar.
	 * @return boolean
	 */
	public boolean isShowControlBar() {
		return showControlBar;
	}

	/**
	 * Returns the showCopy.
	 * @return boolean
	 */
	public boolean isShowCopy() {
		return showCopy;
	}

	/**
	 * Returns the showTitle.
	 * @return boolean
	 */
	public boolean isShowTitle() {
		return showTitle;
	}

	public static void main(java.lang.String[] args) {

		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			ATopGainLossExcludeDWScreen aATopGainLossScreen;
			aATopGainLossScreen = new ATopGainLossExcludeDWScreen();
			frame.add("Center", aATopGainLossScreen);
			frame.setSize(aATopGainLossScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {

		setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
		// The panel's current row count is the fallback for both counts, so without these keys
		// expand and expand back keep the same size.
		defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getTopGainLossPanel1().getNumberOfRow());
		expandRow  = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getTopGainLossPanel1().getNumberOfRow());
		setDisplayPageControlBar(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowPageControl",isDisplayPageControlBar()));
		setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowControlBar",isShowControlBar()));
		setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowTitle",isShowTitle()));
		setShowCopy(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowClipboard",isShowCopy()));
		setTitleText(Parameter.getParameterString(getPropertiesScreen(),"TitleText",getTitleText()));


	}

	public void nextPage() {

	    getTopGainLossPanel1().nextPage();
		setPageLabel();
        // Clears the saved page so the next expand computes its page from recNo instead of
        // swapping back.
        zoomSavePage = 0;

	}

	public void prevPage() {
		getTopGainLossPanel1().prevPage();
		setPageLabel();
        zoomSavePage = 0;

	}

	public void removeMessages() {

        // remember the first record shown so the page can be kept after expanding
        recNo = getTopGainLossPanel1().getNumberOfRow() * (getPage()-1) + 1;

		// recNo from the step above: with 20 rows on page 3 it is 20 * 2 + 1 = 41.
		super.removeMessages();

		getTopGainLossPanel1().cancelRequest();
		getTopGainLossPanel1().clear();

		// Drops any earlier request; doExpand or doBackExpand must set it again before
		// requestMessage runs.
		requestFlag = -1;

	}

	public void requestMessage() {

        // With no expand pending, a plain refresh starts at page 1 and forgets the saved page.
        if (requestFlag == -1) {
           getTopGainLossPanel1().setPageNumber(1);
           zoomSavePage = 0;
           return;
        }

        int page = 0;

        // toggle back to the page saved before the last expand / expand back
        if (zoomSavePage != 0) {
              // Swaps the current and saved pages, so repeated expand and expand back alternate
              // between two pages without recomputing.
              int temp = getTopGainLossPanel1().getPageNumber();
              getTopGainLossPanel1().setPageNumber(zoomSavePage);
              zoomSavePage = temp;
        } else {
            // Saves the current page, then finds the page that holds recNo under the new row
            // count. With recNo 41, expanding to 50 rows gives ceil(41/50) = 1, and returning to
            // 20 rows gives ceil(41/20) = 3.
            zoomSavePage = getTopGainLossPanel1().getPageNumber();
            switch (requestFlag) {
             case 0 :  //expand
                page = (int) Math.ceil(MathUtils.divide(recNo, expandRow));
                // recNo 0, as left by resetExpand, would give page 0, so the page is raised to at
                // least 1.
                if (page <= 0) page = 1;
                getTopGainLossPanel1().setPageNumber(page);
                break;
             case 1 : //expand back
                page = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
                if (page <= 0) page = 1;
                getTopGainLossPanel1().setPageNumber(page);
                break;
             default :
            }
        }

        requestFlag = -1;

	}

	public void resetExpand() {

        // Returns to the default row count on page 1 and forgets any saved page or record
        // position.
        requestFlag = -1;
        recNo = 0;
        zoomSavePage = 0;
        getTopGainLossPanel1().setNumberOfRow(defaultRow);
        getTopGainLossPanel1().setPageNumber(1);

	}

	public void resize() {

		getTopGainLossPanel1().resize();
		// The panel sits at y 0 when the title, control bar and copy button are all hidden,
		// otherwise at y 20. The screen takes the panel width, and its height is the panel height
		// plus that y minus 10, e.g. 417 + 20 - 10 = 427.
		if (!isShowControlBar() && !isShowTitle() && !isShowCopy())
			getTopGainLossPanel1().setLocation(0,0);
		else
			getTopGainLossPanel1().setLocation(0,20);			
        setSize(getTopGainLossPanel1().getSize().width, getTopGainLossPanel1().getSize().height+getTopGainLossPanel1().getLocation().y-10);

	}

	public void setAccount(String acc) {

	}

	public void setDisplayPageControlBar(boolean newDisplayPageControlBar) {
		displayPageControlBar = newDisplayPageControlBar;

	}

	public void setOrder(Object ord) {

	}

	private void setPageLabel() {

		setPage(getTopGainLossPanel1().getPageNumber());
	}
	/**
	 * Sets the showControlBar.
	 * @param showControlBar The showControlBar to set
	 */
	public void setShowControlBar(boolean showControlBar) {
		this.showControlBar = showControlBar;
	}

	/**
	 * Sets the showCopy.
	 * @param showCopy The showCopy to set
	 */
	public void setShowCopy(boolean showCopy) {
		this.showCopy = showCopy;
	}

	/**
	 * Sets the showTitle.
	 * @param showTitle The showTitle to set
	 */
	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public void setSymbol(String s) {

	}
	/**
	 * Sets the titleText.
	 * @param titleText The titleText to set
	 */
	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	protected void setTrader(String t) {

	}

	public void update(Observable o, Object obj) {

	    super.update(o, obj);
	    setPageLabel();

	}

	public void updateScreen() {

		setPageLabel();

	}
}
