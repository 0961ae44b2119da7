/*
 * Shows the most-active foreign stocks in a pageable panel, with an optional total-market label.
 * initialize() builds the panel and label, reads screen properties through manageParameters() and
 * lays them out with resize(). A zoom spans several calls: removeMessages stores the first record
 * of the current page in recNo, then doExpand or doBackExpand change the row count and set
 * requestFlag. requestMessage turns these into the new page and keeps zoomSavePage, so the next
 * toggle returns to the exact earlier page. update() refreshes the page counters and, unless
 * showTotalValue is set, the total-market text.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.screen.component.MostActiveStocksPanel;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;

public class AMostStocksActiveForeignScreen extends BaseMarketScreen
{
	private MostActiveStocksPanel ivjMostActiveStocksPanel1 = null;
	private Label ivjTotalValueLabel = null;
	private int marketType = 0;
	private int defaultRow = 12;
	private int expandRow = 20;
	/**
	 * One-based number of the first record on the page shown when removeMessages last ran, e.g. 12
	 * rows on page 3 gives 25; it is 0 after resetExpand.
	 */
	private int recNo = 0;
	private int zoomSavePage = 0;
	// -1: no pending zoom change, 0: expanded, 1: back to default rows
	private int requestFlag = -1;
	private boolean showControlBar = true;
	private boolean showTitle = true;
	private boolean showTotalValue = false;
	private boolean showCopy = true;

	public AMostStocksActiveForeignScreen()
	{
		initialize();
	}

	public AMostStocksActiveForeignScreen(MainApplet owner)
	{
		super(owner);
		initialize();
	}

	/**
	 * Unlike the other constructors, this one skips initialize(), so no panel or label is added
	 * and no properties are read.
	 */
	public AMostStocksActiveForeignScreen(LayoutManager layout)
	{
		super(layout);
	}

	/**
	 * Sizes the table as the panel's row count plus two, by its column count, and fills all of it
	 * from the panel's clipboard text, starting at the top-left cell.
	 */
	public void copyToClipboard()
	{
		int row = getMostActiveStocksPanel1().getNumberOfRow() + 2;
		int col = getMostActiveStocksPanel1().getColumnSettings().length;

		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);

		mapTable.addSubTable(getMostActiveStocksPanel1().getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();

	}

	/**
	 * Returns the panel to defaultRow rows and flags the next requestMessage to pick the page
	 * holding recNo. removeMessages resets that flag, so this must come after it for the page
	 * mapping to happen.
	 */
	public void doBackExpand()
	{
		requestFlag = 1;
		this.getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
		this.resize();
	}

	public void doExpand()
	{
		requestFlag = 0;
		this.getMostActiveStocksPanel1().setNumberOfRow(expandRow);
		this.resize();
	}

	public String getAccount()
	{
		return null;
	}

	public int getMarketType()
	{
		return marketType;
	}

	/**
	 * Built on first use; since handleException is empty, a failure during creation is swallowed
	 * and this may return null.
	 */
	private MostActiveStocksPanel getMostActiveStocksPanel1()
	{
		if (ivjMostActiveStocksPanel1 == null)
		{
			try
			{
				ivjMostActiveStocksPanel1 = new MostActiveStocksPanel();
				ivjMostActiveStocksPanel1.setName("MostActiveStocksPanel1");
				ivjMostActiveStocksPanel1.setBounds(0, 25, 780, 300);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjMostActiveStocksPanel1;
	}

	public String getSecSymbol()
	{
		return null;
	}

	private Label getTotalValueLabel()
	{
		if (ivjTotalValueLabel == null)
		{
			try
			{
				ivjTotalValueLabel = new Label();
				ivjTotalValueLabel.setName("TotalValueLabel");
				ivjTotalValueLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalValueLabel.setText("TOTAL MARKET:");
				ivjTotalValueLabel.setBounds(270, 1, 280, 19);
				ivjTotalValueLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTotalValueLabel;
	}

	public String getTrader()
	{
		return null;
	}

	private void handleException(java.lang.Throwable exception)
	{

	}

	private void initialize()
	{

		try
		{
			getMostActiveStocksPanel1().setMostActiveType(getMostActiveStocksPanel1().getMostActiveForeignType());
			setName("AMostStocksActiveForeignScreen");
			// These are defaults only: the control-bar, clipboard and title calls after
			// manageParameters() replace them with the configured flags.
			setShowPageControlBar(true);
			setShowCopyClipboard(true);
			setSize(800, 450);
			setShowTitleBar(true);
			setShowAllPage(false);
			add(getMostActiveStocksPanel1(), getMostActiveStocksPanel1().getName());
			add(getTotalValueLabel(), getTotalValueLabel().getName());

		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}

		manageParameters();
		setBackground(this.getBackground("BASE1"));
		setForeground(this.getForeground("BASE1"));
		// Any exception in this block is ignored and the rest of initialize() still runs.
		try
		{
			if (this.isFisstdxStyle())
			{
				setTitle(getApplet().getCurrentFuncKeyText());
				getControlBarPanel().setBackground(this.getBackground("BASE6"));
				getControlBarPanel().setForeground(this.getForeground("BASE6"));

			} else
				this.setTitle("MOST ACTIVE FOREIGN STOCKS");
		} catch (Exception e)
		{

		}
		setShowPageControlBar(isShowControlBar());
		setShowTitleBar(isShowTitle());
		setShowCopyClipboard(isShowCopy());

		// The label is hidden when showTotalValue is true; otherwise it follows the control bar's
		// visibility.
		if (isShowTotalValue())
			this.getTotalValueLabel().setVisible(false);
		else
			this.getTotalValueLabel().setVisible(isShowControlBar());
		getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
		resize();

		getTotalValueLabel().setBackground(getControlBarPanel().getBackground());
		getTotalValueLabel().setForeground(getControlBarPanel().getForeground());
		setMarketType(Parameter.getParameterInt(this.getPropertiesScreen(), "MarketType", 0));

	}

	public boolean isShowControlBar()
	{
		return showControlBar;
	}

	private boolean isShowCopy()
	{
		return showCopy;
	}

	public boolean isShowTitle()
	{
		return showTitle;
	}

	public boolean isShowTotalValue()
	{
		return showTotalValue;
	}

	public static void main(String[] args)
	{
		try
		{

			java.awt.Frame frame = new java.awt.Frame();
			AMostStocksActiveForeignScreen mainscreen = new AMostStocksActiveForeignScreen();

			frame.add("Center", mainscreen);
			frame.setSize(mainscreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{

				public void windowClosing(java.awt.event.WindowEvent e)
				{

					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each key falls back to the field's current value, so absent keys keep 12 and 20 rows, the
	 * control bar, title and clipboard shown, and the total value off.
	 */
	public void manageParameters()
	{
		defaultRow = Parameter.getParameterInt(this.getPropertiesScreen(), "RowsCount", defaultRow);
		expandRow = Parameter.getParameterInt(this.getPropertiesScreen(), "ExpandRowsCount", expandRow);
		setShowControlBar(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowControlBar", isShowControlBar()));
		setShowTitle(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowTitle", isShowTitle()));
		setShowTotalValue(Parameter.getParameterBoolean(this.getPropertiesScreen(), "showTotalValue", isShowTotalValue()));
		setShowCopy(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowClipboard", isShowCopy()));
	}

	public void nextPage()
	{
		getMostActiveStocksPanel1().nextPage();
		setPageLabel();
		// Clearing the saved page makes the next zoom compute its page from recNo instead of
		// jumping back.
		zoomSavePage = 0;
	}

	public void prevPage()
	{
		getMostActiveStocksPanel1().prevPage();
		setPageLabel();
		zoomSavePage = 0;
	}

	public void removeMessages()
	{

		// Uses the row count still in force, so it marks the page being left; e.g. 20 rows on page
		// 2 gives 20*1+1 = 21.
		this.recNo = this.getMostActiveStocksPanel1().getNumberOfRow() * (this.getPage() - 1) + 1;
		super.removeMessages();
		this.getMostActiveStocksPanel1().cancelRequest();
		this.getMostActiveStocksPanel1().clear();
		requestFlag = -1;
	}

	public void requestMessage()
	{
		// No zoom pending: start from page 1 and drop any saved page.
		if (requestFlag == -1)
		{
			this.getMostActiveStocksPanel1().setPageNumber(1);
			zoomSavePage = 0;
			return;
		}

		int page = 0;
		// A page was saved by the previous zoom with no paging since, so it is swapped with the
		// current one; repeated expand and collapse then move between the same two pages.
		if (zoomSavePage != 0)
		{
			int temp = this.getMostActiveStocksPanel1().getPageNumber();
			this.getMostActiveStocksPanel1().setPageNumber(zoomSavePage);
			zoomSavePage = temp;

		} else
		{
			// First zoom since paging: save the current page, then show the page that holds recNo
			// under the new row count.
			zoomSavePage = this.getMostActiveStocksPanel1().getPageNumber();
			switch (requestFlag)
			{
				case 0 :
					// E.g. recNo 25 with 20 rows gives a quotient of 1.25, which rounds up to page
					// 2; the clamp keeps the page at least 1, for instance when recNo is 0 after
					// resetExpand.
					page = (int) Math.ceil(MathUtils.divide(recNo, expandRow));
					if (page <= 0)
						page = 1;
					this.getMostActiveStocksPanel1().setPageNumber(page);
					break;

				case 1 :

					// E.g. recNo 21 with 12 rows gives 1.75, which rounds up to page 2.
					page = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
					if (page <= 0)
						page = 1;
					this.getMostActiveStocksPanel1().setPageNumber(page);
					break;

			}
		}
		// Consumes the zoom, so a later request without a new doExpand or doBackExpand goes to
		// page 1.
		requestFlag = -1;

	}

	/**
	 * Clears all zoom state and restores the default rows, so the next requestMessage starts at
	 * page 1; unlike doBackExpand, it does not call resize().
	 */
	public void resetExpand()
	{
		requestFlag = -1;
		recNo = 0;
		zoomSavePage = 0;
		this.getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
	}

	/**
	 * With a control bar or title shown, the label is pinned to the top edge and the panel is
	 * placed just under the control bar panel, whose position is used even when only the title is
	 * on. The screen then takes the panel's width and bottom edge as its size.
	 */
	public void resize()
	{
		if (isShowControlBar() || isShowTitle())
		{
			getTotalValueLabel().setLocation(getTotalValueLabel().getLocation().x, 0);
			getMostActiveStocksPanel1().setLocation(0, getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height);
		} else
		{
			getMostActiveStocksPanel1().setLocation(0, 0);

		}
		setSize(getMostActiveStocksPanel1().getSize().width, getMostActiveStocksPanel1().getSize().height + getMostActiveStocksPanel1().getLocation().y);
	}

	public void setAccount(String acc)
	{

	}

	/**
	 * Does nothing when there is no market indicator for today. Market type 1 reads the .MAI index
	 * and any other value reads .SET; that index's entry is found in today's table by sector
	 * reference number.
	 */
	public void setMarketIndicatorTitle()
	{
		MarketIndicator mi = this.getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
		if (mi != null)
		{
			Sector sect = null;
			if (this.getMarketType() != 1)
				sect = SectorsTable.getIndexByName(".SET");
			else
				sect = SectorsTable.getIndexByName(".MAI");
			MarketIndicator setMi = (MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());
			getTotalValueLabel().setText("TOTAL MARKET : " + KnFormat.getDtoS2(setMi.getTotalValue(), 18));
		}
	}

	/**
	 * Only 0 and 1 are kept; any other value is logged and replaced by 0 before the panel is told.
	 */
	public void setMarketType(int newMarketType)
	{
		switch (newMarketType)
		{
			case 0 :
			case 1 :
				marketType = newMarketType;
				break;
			default :
				marketType = 0;
				IFisSystem.println("Invalid Market Type [" + newMarketType + "] Use Default instead.");
		}
		getMostActiveStocksPanel1().setMarketType(marketType);
	}

	public void setOrder(Object ord)
	{

	}

	private void setPageLabel()
	{
		setPage(getMostActiveStocksPanel1().getPageNumber());
		setAllPage(getMostActiveStocksPanel1().getPageCount());
	}

	public void setShowControlBar(boolean newShowControlBar)
	{
		showControlBar = newShowControlBar;
	}

	public void setShowCopy(boolean newShowCopy)
	{
		showCopy = newShowCopy;
	}

	public void setShowTitle(boolean newShowTitle)
	{
		showTitle = newShowTitle;
	}

	public void setShowTotalValue(boolean newShowTotalValue)
	{
		showTotalValue = newShowTotalValue;
	}

	public void setSymbol(String s)
	{

	}

	public void setTrader(String t)
	{

	}

	public void update(java.util.Observable o, Object obj)
	{
		super.update(o, obj);
		setPageLabel();

		if (isShowTotalValue())
			this.getTotalValueLabel().setVisible(false);
		else
			setMarketIndicatorTitle();

	}
}
