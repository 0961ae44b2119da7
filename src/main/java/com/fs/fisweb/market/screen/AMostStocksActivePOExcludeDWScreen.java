/*
 * Shows a most-active stocks list, in the mode the panel reports through
 * getMostAcctivePOExcludeDWType(), with an optional total-market label and no clipboard copy.
 * initialize() builds the panel and label, applies screen properties from manageParameters() and
 * lays them out with resize(). A zoom needs removeMessages to record recNo before doExpand or
 * doBackExpand set requestFlag, because removeMessages clears that flag. requestMessage then
 * derives the new page and keeps zoomSavePage, so toggling back returns to the earlier page.
 * update() refreshes the page counters and, unless showTotalValue is set, the total-market text.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.screen.component.MostActiveStocksPanel;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;

public class AMostStocksActivePOExcludeDWScreen extends BaseMarketScreen
{
	private MostActiveStocksPanel ivjMostActiveStocksPanel1 = null;
	private Label ivjTotalValueLabel = null;
	private int marketType = 0;
	private int defaultRow = 12;
	private int expandRow = 20;
	/**
	 * First record, counting from 1, of the page shown at the last removeMessages; e.g. 12 rows on
	 * page 2 gives 13.
	 */
	private int recNo = 0;
	/**
	 * Page saved by the last zoom request; paging, resetExpand or a request with no zoom pending
	 * set it back to 0.
	 */
	private int zoomSavePage = 0;
	// -1: no pending zoom change, 0: expanded, 1: back to default rows
	private int requestFlag = -1;
	private boolean showControlBar = true;
	private boolean showTitle = true;
	private boolean showTotalValue = false;

	public AMostStocksActivePOExcludeDWScreen()
	{
		initialize();
	}

	public AMostStocksActivePOExcludeDWScreen(MainApplet owner)
	{
		super(owner);
		initialize();
	}

	/**
	 * Skips initialize(), so a screen built this way has no panel or label added and reads no
	 * properties.
	 */
	public AMostStocksActivePOExcludeDWScreen(LayoutManager layout)
	{
		super(layout);
	}

	/**
	 * Switches back to defaultRow rows. The flag set here lasts only until the next
	 * removeMessages, so this must be called after it.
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
	 * Built lazily; because handleException is empty, a creation failure is swallowed and null may
	 * be returned.
	 */
	private MostActiveStocksPanel getMostActiveStocksPanel1()
	{
		if (ivjMostActiveStocksPanel1 == null)
		{
			try
			{
				ivjMostActiveStocksPanel1 = new MostActiveStocksPanel();
				ivjMostActiveStocksPanel1.setName("MostActiveStocksPanel1");
				ivjMostActiveStocksPanel1.setBounds(0, 31, 799, 569);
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
				ivjTotalValueLabel.setBounds(276, 6, 244, 23);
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
			getMostActiveStocksPanel1().setMostActiveType(getMostActiveStocksPanel1().getMostAcctivePOExcludeDWType());
			setName("AMostStocksActivePOExcludeDWScreen");
			setSize(800, 600);
			add(getMostActiveStocksPanel1(), getMostActiveStocksPanel1().getName());
			add(getTotalValueLabel(), getTotalValueLabel().getName());

		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}

		// Properties are read once the components exist and before the show flags below are
		// applied.
		manageParameters();
		setBackground(this.getBackground("BASE1"));
		setForeground(this.getForeground("BASE1"));
		// Exceptions here are swallowed, and initialization continues with the title possibly
		// unset.
		try
		{
			if (this.isFisstdxStyle())
			{
				setTitle(getApplet().getCurrentFuncKeyText());
				getControlBarPanel().setBackground(this.getBackground("BASE6"));
				getControlBarPanel().setForeground(this.getForeground("BASE6"));

			} else
				this.setTitle("MOST ACTIVE PO LOCAL STOCK");
		} catch (Exception e)
		{

		}
		setShowPageControlBar(isShowControlBar());
		setShowTitleBar(isShowTitle());

		// Hidden when showTotalValue is true; otherwise shown together with the control bar.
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
			AMostStocksActivePOExcludeDWScreen mainscreen = new AMostStocksActivePOExcludeDWScreen();

			frame.add("Center", mainscreen);
			frame.setSize(mainscreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{

				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				}
			});
			// The frame is shown first because AWT reports its insets only once it is displayed;
			// it is then grown by them so the content area matches the screen's size.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);

			frame.setVisible(true);

		} catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Absent keys keep the fields' current values: 12 rows, 20 expanded rows, control bar and
	 * title on, total value off.
	 */
	private void manageParameters()
	{
		defaultRow = Parameter.getParameterInt(this.getPropertiesScreen(), "RowsCount", defaultRow);
		expandRow = Parameter.getParameterInt(this.getPropertiesScreen(), "ExpandRowsCount", expandRow);
		setShowControlBar(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowControlBar", isShowControlBar()));
		setShowTitle(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowTitle", isShowTitle()));
		setShowTotalValue(Parameter.getParameterBoolean(this.getPropertiesScreen(), "showTotalValue", isShowTotalValue()));
	}

	public void nextPage()
	{
		getMostActiveStocksPanel1().nextPage();
		setPageLabel();
		// Paging drops the saved zoom page, so the next zoom recomputes its page from recNo.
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

		// Computed with the row count that was in force before any zoom change; e.g. 12 rows on
		// page 2 gives 13.
		this.recNo = this.getMostActiveStocksPanel1().getNumberOfRow() * (this.getPage() - 1) + 1;
		super.removeMessages();
		this.getMostActiveStocksPanel1().cancelRequest();
		this.getMostActiveStocksPanel1().clear();
		requestFlag = -1;
	}

	public void requestMessage()
	{
		// Nothing pending: go back to page 1.
		if (requestFlag == -1)
		{
			this.getMostActiveStocksPanel1().setPageNumber(1);
			zoomSavePage = 0;
			return;
		}

		int page = 0;
		// Swaps with the saved page, so an expand followed by a collapse, with no paging between,
		// lands on the original page.
		if (zoomSavePage != 0)
		{
			int temp = this.getMostActiveStocksPanel1().getPageNumber();
			this.getMostActiveStocksPanel1().setPageNumber(zoomSavePage);
			zoomSavePage = temp;

		} else
		{
			zoomSavePage = this.getMostActiveStocksPanel1().getPageNumber();
			switch (requestFlag)
			{
				case 0 :
					// E.g. recNo 13 with 20 rows gives 0.65, which rounds up to page 1.
					page = (int) Math.ceil(MathUtils.divide(recNo, expandRow));
					// Keeps the page at least 1, for instance when recNo is 0 after resetExpand.
					if (page <= 0)
						page = 1;
					this.getMostActiveStocksPanel1().setPageNumber(page);
					break;

				case 1 :

					// E.g. recNo 41 with 12 rows gives about 3.42, which rounds up to page 4.
					page = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
					if (page <= 0)
						page = 1;
					this.getMostActiveStocksPanel1().setPageNumber(page);
					break;

			}
		}
		requestFlag = -1;

	}

	/**
	 * Clears the zoom state and restores the default rows without resizing; the next
	 * requestMessage starts at page 1.
	 */
	public void resetExpand()
	{
		requestFlag = -1;
		recNo = 0;
		zoomSavePage = 0;
		this.getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
	}

	/**
	 * The panel sits under the control bar panel whenever a bar or title is shown, and at the top
	 * otherwise; the screen then fits the panel's width and bottom edge.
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
	 * Skipped when today has no market indicator. Type 1 uses the .MAI index and any other value
	 * uses .SET; that index's total value fills the label.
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
	 * Values other than 0 and 1 are printed to standard output and replaced by 0.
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
				System.out.println("Invalid Market Type [" + newMarketType + "] Use Default instead.");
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

	protected void setTrader(String t)
	{

	}

	/**
	 * Hides the label when showTotalValue is true; otherwise recomputes its text from today's
	 * indicator.
	 */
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
