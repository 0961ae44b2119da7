/*
 * Shows stock price panels in tablesCount side-by-side columns of rowsCount rows each, with an
 * optional header grid above and a tailer grid below each column, plus a separate, taller "expand"
 * set of panels that requestFlag selects. Construction reads the screen parameters, which size and
 * lay out the panel, header and tailer arrays, and then asks for the user's saved symbol list.
 * Trader users get it through a ump request whose reply arrives in update; other users get it from
 * a local file. Either way sendSymbolList fills the panels in order. removeMessages writes the
 * current symbols back, through an mps request or the local file, and cancels the panel requests.
 * Most list getters rebuild their arrays lazily to match the current counts, so reading them can
 * add or remove child components.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.IndexSecurityFavorite;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesFavorite;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.FullMarket3PricePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.msg.order_web.mps;
import com.fs.fisweb.order.msg.order_web.rmp;
import com.fs.fisweb.order.msg.order_web.ump;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Observable;

/**
 * Children are placed by absolute coordinates, because initialize sets a null layout;
 * refreshLocation does most of the placing. The single fullMarket3PricePanel field is both the
 * factory slot for new panels and the size template for every panel.
 */
public class AFullMarket3PriceScreen extends BaseMarketScreen
{
  	/**
  	 * Each panel's name is this prefix plus its array index, for example "FullMarket3PricePanel4";
  	 * handleKeyPressed parses the index back out of that suffix.
  	 */
  	private final String FULL_MARKET_3_PRICE_PANEL_NAME = "FullMarket3PricePanel";

  	/**
  	 * Refers to the panel most recently built by getFullMarket3PricePanel. refreshLocation, resize
  	 * and the tailer placement read its size and location, so all panels are treated as one size.
  	 */
  	private FullMarket3PricePanel fullMarket3PricePanel = null;

	/**
	 * These fields are reset to null before each build so that getHeaderGrid and getTailerGrid
	 * return a new grid; after the lists are built they refer to the last grid made.
	 */
	private ScsGrid headerGrid = null;
	private ScsGrid tailerGrid = null;

	private ScsGrid[] headerList = null;
	private ScsGrid[] tailerList = null;

	/**
	 * Separator labels between adjacent columns, tablesCount-1 of them, thrown away and recreated
	 * on every refreshLocation.
	 */
	private Label[] tableGab = null;

  	/**
  	 * Two independent panel sets. getFullMarket3PricePanelList shows the one requestFlag selects
  	 * and hides the other.
  	 */
  	private FullMarket3PricePanel[] defaultFullMarket3PriceList = null;
	private FullMarket3PricePanel[] expandFullMarket3PriceList = null;

  	private ump umpMsg = null;
	private mps mpsMsg = null;
	/**
	 * Any value other than 0 selects the default list.
	 */
	private int requestFlag = -1;           // 0:Expand 1:BackExpand -1:Reset
	/**
	 * Sent as the request reference of the mps save request; an empty string is sent while this is
	 * null.
	 */
	private String referenceRef = null;

	/**
	 * The last comma-separated symbol list taken from the panels or sent to them.
	 */
	private String symbolList = null;
	/**
	 * rowsCount and tablesCount are defaults that manageParameter overrides; the default list
	 * holds rowsCount*tablesCount panels, for example 3*2=6.
	 */
	private int rowsCount = 3 ;
	/**
	 * Stays 0 until manageParameter sets it; its default there is twice rowsCount.
	 */
	private int expandRows = 0 ;
	private int tablesCount = 2 ;
	private boolean investorVersion = false;
	private boolean writeLocalFile = false;
	/**
	 * Cache of the non-trader symbol list. It is null until the local file has been read, and it
	 * is what saveFavoriteInvest writes.
	 */
	private String secList = null;
	/**
	 * File name that is appended, after a backslash, to the default temp path for the non-trader
	 * symbol file.
	 */
	private String saveFavorName = "full.3p";
	/**
	 * -1 means unset, and manageParameter applies the header effect only when the value is not -1;
	 * new header and tailer grids always take this value.
	 */
	private int winStyle = -1;

	private boolean showColorSameDOS = false;

	/**
	 * Gap added between rows and between columns; at 0 the panels touch, apart from the 1-pixel
	 * separators.
	 */
	private static int PANEL_GAP = 0;
	private boolean Header = true;
	private boolean Footer = true;
	private boolean showTailerGrid = true;

    private boolean showTitle = true;
    /**
     * Set true at the end of initialize and false by removeMessages. requestMessage and setSymbol
     * request the favorites again only while it is false.
     */
    private boolean screenShowing = false;

    public AFullMarket3PriceScreen()
    {
        super();
        initialize();
    }

    public AFullMarket3PriceScreen(MainApplet owner)
    {
        super(owner);
        initialize();
    }

    /**
     * Skips initialize, so no children are added and no favorites are requested.
     */
    public AFullMarket3PriceScreen(LayoutManager layout)
    {
        super(layout);
    }

    /**
     * Ignores an index outside the active list; otherwise blanks both the text field and the
     * stored symbol of that panel.
     */
    private void clearFullMarket3PricePanel(int index)
    {
		if (!(index >= 0 && index < getFullMarket3PricePanelList().length))
		return ;

    	getFullMarket3PricePanelList()[index].getSecSymbolText().setText(null) ;
		getFullMarket3PricePanelList()[index].setSecSymbol(null) ;
    }

    /**
     * removeMessages runs before the base teardown, while the panels still exist, so the symbols
     * can be saved and the panel requests cancelled.
     */
    public void destroy()
    {
	    removeMessages();

        super.destroy();
    }

    /**
     * Flag 1 falls into the default branch of getFullMarket3PricePanelList, so the default panels
     * are shown again. setTableGabHeight calls that getter, which switches the visibility, and
     * shrinks the separators to rowsCount panels.
     */
    public void doBackExpand()
    {
		requestFlag = 1 ;

		setTableGabHeight(getRowsCount());

		if (!isFooter())
		return ;

		// The tailers go just below the last active panel. Example: with a title bar (20) and a
		// header (20), three 85-high rows sit at 40, 125 and 210, so the tailers move to y 295.
		// With no panels they go to the bottom of the header, or to 0 without bars, or else to 20.
		int y = (getFullMarket3PricePanelList().length-1) >= 0 ? getFullMarket3PricePanelList()[getFullMarket3PricePanelList().length-1].getLocation().y + getFullMarket3PricePanelList()[getFullMarket3PricePanelList().length-1].getSize().height :
		        isHeader() ? getHeaderGrid().getLocation().y+getHeaderGrid().getSize().height : !isShowPageControlBar() && !isShowTitleBar() ? 0 : 20 ;
		for( int i=0; i < getTailerList().length; i++ )
		{
		  getTailerList()[i].setLocation(getTailerList()[i].getLocation().x,y);
		}

		repaint();
    }

    /**
     * Flag 0 selects the expand list. The first such read builds its tablesCount*expandRows panels
     * and lays them out.
     */
    public void doExpand()
    {
		requestFlag = 0 ;

		setTableGabHeight(getExpandRows());

		if (!isFooter())
		return ;

	    int y = (getFullMarket3PricePanelList().length-1) >= 0 ? getFullMarket3PricePanelList()[getFullMarket3PricePanelList().length-1].getLocation().y + getFullMarket3PricePanelList()[getFullMarket3PricePanelList().length-1].getSize().height :
		          isHeader() ? getHeaderGrid().getLocation().y+getHeaderGrid().getSize().height : !isShowPageControlBar() && !isShowTitleBar() ? 0 : 20 ;

	    for( int i=0; i < getTailerList().length; i++ )
	    {
          getTailerList()[i].setLocation(getTailerList()[i].getLocation().x,y);
	    }

		repaint();
    }

    public String getAccount()
    {
    	return null ;
    }

    /**
     * Counts only the FullMarket3PricePanel children; the type argument is not read.
     */
    private int getComponentCount(String type)
    {
    	int compCount = 0 ;
    	for(int i=0;i<getComponentCount();i++)
    	{
			if (getComponent(i) instanceof FullMarket3PricePanel)
			{
				compCount++ ;
			}
    	}

    	return compCount ;
    }

    /**
     * Grows or shrinks the default set to tablesCount*rowsCount panels, adding new panels as
     * children or removing the surplus ones, and lays the set out again whenever its size changes.
     */
    public synchronized FullMarket3PricePanel[] getDefaultFullMarket3PriceList()
    {
    	if (defaultFullMarket3PriceList == null)
    	{
 		    // On first use it starts from an empty array. If the expand list does not exist yet
 		    // either, the template panel that initialize added is removed, so it does not stay
 		    // behind as an extra child.
 		    defaultFullMarket3PriceList = new FullMarket3PricePanel[0] ;

			if (expandFullMarket3PriceList == null)
			remove(fullMarket3PricePanel) ;
    	}

    	int allCount = tablesCount * rowsCount ;

    	// When the size already matches, the same array is returned with no layout pass.
    	if (defaultFullMarket3PriceList.length == allCount)
    	{
    	  return defaultFullMarket3PriceList ;
    	}
        else
	    {
	    	FullMarket3PricePanel[] tempPanel = new FullMarket3PricePanel[allCount] ;
    		if (defaultFullMarket3PriceList.length < allCount)
	    	{
	    	    // The old panels are kept only when the last slot is filled; an array with a null
	    	    // tail counts as empty, and every slot is then refilled with new panels.
	    	    int oldCount = (defaultFullMarket3PriceList.length-1) >= 0 && defaultFullMarket3PriceList[defaultFullMarket3PriceList.length-1] != null ?
	    	                       defaultFullMarket3PriceList.length : 0 ;

				System.arraycopy(defaultFullMarket3PriceList,0,tempPanel,0,oldCount) ;

				for(int i=oldCount;i<allCount;i++)
				{
           		 	// Clearing the field makes getFullMarket3PricePanel build a new panel on each
           		 	// pass instead of returning the same one.
           		 	fullMarket3PricePanel = null ;

					tempPanel[i] = getFullMarket3PricePanel() ;
					tempPanel[i].setName(FULL_MARKET_3_PRICE_PANEL_NAME + i) ;
					add(tempPanel[i],tempPanel[i].getName()) ;
				}
	    	}
	    	else
	    	{
	    	   	// When shrinking, the first allCount panels are kept and the surplus is detached.
	    	   	// Example: going from 9 panels to 6 removes panels 6 to 8.
	    	   	System.arraycopy(defaultFullMarket3PriceList,0,tempPanel,0,allCount) ;
                //=============================
                // Remove the rest component
                //=============================
				for(int i=allCount;i<defaultFullMarket3PriceList.length;i++)
				{
				   remove(defaultFullMarket3PriceList[i]) ;

	 	    	   defaultFullMarket3PriceList[i] = null ;
				}
	    	}

	    	defaultFullMarket3PriceList = tempPanel ;

	    	initComponentEvent(this) ;
			// The field is assigned before this call so that the identity check in refreshLocation
			// can tell which list it is placing.
			refreshLocation(defaultFullMarket3PriceList) ;
			return defaultFullMarket3PriceList ;
	    }

    }

    /**
     * Mirror of getDefaultFullMarket3PriceList for the expand set, sized tablesCount*expandRows,
     * for example 2*6=12. An expandRows of 0 gives an empty set.
     */
    public synchronized FullMarket3PricePanel[] getExpandFullMarket3PriceList()
    {
    	if (expandFullMarket3PriceList == null)
    	{
    	    expandFullMarket3PriceList = new FullMarket3PricePanel[0] ;

			if (defaultFullMarket3PriceList == null)
			remove(fullMarket3PricePanel) ;
    	}

    	int allCount = tablesCount * getExpandRows() ;

    	if (expandFullMarket3PriceList.length == allCount)
    	{
    	  return expandFullMarket3PriceList ;
    	}
        else
	    {
	    	FullMarket3PricePanel[] tempPanel = new FullMarket3PricePanel[allCount] ;

	    	if (expandFullMarket3PriceList.length < allCount)
	    	{
	    	    int oldCount = (expandFullMarket3PriceList.length-1) >= 0 && expandFullMarket3PriceList[expandFullMarket3PriceList.length-1] != null ?
	    	                       expandFullMarket3PriceList.length : 0 ;

				System.arraycopy(expandFullMarket3PriceList,0,tempPanel,0,oldCount) ;

				for(int i=oldCount;i<allCount;i++)
				{
           		 	fullMarket3PricePanel = null ;

					tempPanel[i] = getFullMarket3PricePanel() ;
					tempPanel[i].setName(FULL_MARKET_3_PRICE_PANEL_NAME + i) ;
					add(tempPanel[i],tempPanel[i].getName()) ;
				}
	    	}
	    	else
	    	{
	    	   	System.arraycopy(expandFullMarket3PriceList,0,tempPanel,0,allCount) ;
                //=============================
                // Remove the rest component
                //=============================
				for(int i=allCount;i<expandFullMarket3PriceList.length;i++)
				{
				   remove(expandFullMarket3PriceList[i]) ;

	 	    	   expandFullMarket3PriceList[i] = null ;
				}
	    	}

	    	expandFullMarket3PriceList = tempPanel ;

	    	initComponentEvent(this);

			refreshLocation(expandFullMarket3PriceList) ;

			return expandFullMarket3PriceList ;
	    }

    }

    public int getExpandRows()
    {
    	return expandRows ;
    }

    /**
     * Builds a panel only while the field is null. The 400x85 bounds at y 19 are the template size
     * and position that every layout calculation reads.
     */
    private FullMarket3PricePanel getFullMarket3PricePanel()
    {
        if (fullMarket3PricePanel == null)
	    {
	        try
	        {
				fullMarket3PricePanel = new com.fs.fisweb.market.screen.component.FullMarket3PricePanel() ;
				fullMarket3PricePanel.setName(FULL_MARKET_3_PRICE_PANEL_NAME) ;
                fullMarket3PricePanel.setBounds(0, 19, 400, 85);
	        }
	        catch (java.lang.Throwable exception)
	        {
	            handleException(exception);
	        }

	    }

        return fullMarket3PricePanel ;
    }

    /**
     * Returns the active set: the expand list when requestFlag is 0, and the default list
     * otherwise. It hides every panel of the other set and shows every panel of the chosen one.
     * Reading it can build either list. Exceptions are swallowed, and the result is then whatever
     * had been assigned, possibly null.
     */
    public FullMarket3PricePanel[] getFullMarket3PricePanelList()
    {
    	FullMarket3PricePanel[] fullMarket3PricePanelList = null ;

		try
		{
			switch (requestFlag)
			{
				case 0: //Expand
				{
					//disable original component
					if (defaultFullMarket3PriceList != null)
					for(int i=0;i<getDefaultFullMarket3PriceList().length;i++)
					{
						getDefaultFullMarket3PriceList()[i].setVisible(false) ;
					}

					fullMarket3PricePanelList = getExpandFullMarket3PriceList() ;

					break ;
				}
				default:
				{
					//disable original component
					if (expandFullMarket3PriceList != null)
					for(int i=0;i<getExpandFullMarket3PriceList().length;i++)
					{
						getExpandFullMarket3PriceList()[i].setVisible(false) ;
					}

					fullMarket3PricePanelList = getDefaultFullMarket3PriceList() ;

					break ;
				}
			}

			//enable new component
			for(int i=0;i<fullMarket3PricePanelList.length;i++)
			{
				fullMarket3PricePanelList[i].setVisible(true) ;
			}
		}
	   	catch (Exception e)
	   	{
	   	}

    	return fullMarket3PricePanelList ;
    }

    /**
     * Builds a new seven-column header grid whenever the field is null. With zero rows, only its
     * header line is drawn.
     */
    private ScsGrid getHeaderGrid()
    {
        if (headerGrid == null)
	    {
	        try
	        {
				headerGrid = new ScsGrid();
                headerGrid.setName("HeaderGrid");
                headerGrid.setRowGap(2);
                headerGrid.setVerticalScrollbar(false);

				String[] columnSettings = {
                    "|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH",
                    "STOCK|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
                    "|LEFT|CENTER|47|false|true|false|VARIABLEWIDTH",
                    "LAST|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
                    "CHANGE|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
                    "VOLUME|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH",
                    "|LEFT|CENTER|4|false|true|false|VARIABLEWIDTH"};

              headerGrid.setColumnSettings(columnSettings);
              headerGrid.setNumberOfRows(0); // for alignment
              headerGrid.setBorderEffect(-1); // for vertical lines
              headerGrid.setVerticalLines(false); // for vertical lines
              headerGrid.setColumnGap(2); // for vertical lines
              headerGrid.setBounds(0, 0, 375, 20);
			  headerGrid.setHeaderHeight(17);
			}
			catch (java.lang.Throwable exception)
			{
				handleException(exception);
			}
		}

		return headerGrid ;
	}

    /**
     * Returns null while the header is off. Otherwise it resizes the array to one header grid per
     * table, adding new grids as children or removing the surplus ones.
     */
    public ScsGrid[] getHeaderList()
    {
		if (headerList == null)
		{
			// On first use the template header grid that initialize added is removed, and the list
			// starts empty when headers are on.
			if (isHeader())
			{
				headerList = new ScsGrid[0] ;
    		}
			remove(headerGrid) ;
		}

		if (!isHeader())
		return null ;

		if (headerList.length == tablesCount)
		{
			return headerList ;
		}
		else
		{
			ScsGrid[] tempList = new ScsGrid[tablesCount] ;

			if (headerList.length < tablesCount)
			{
				// Same rule as for the panel lists: the old grids are kept only when the last slot
				// is filled.
				int oldCount = (headerList.length-1) >= 0 && headerList[headerList.length-1] != null ?
				                     headerList.length : 0 ;

				System.arraycopy(headerList,0,tempList,0,oldCount) ;

				for(int i=oldCount;i<tablesCount;i++)
				{
					headerGrid = null ;

					// Each new grid takes the current winStyle effect and the colours of the
					// applet's TITLE1 field, and is named with its index, for example
					// "HeaderGrid0".
					getHeaderGrid().setHeaderEffect(getWinStyle()) ;
					tempList[i] = getHeaderGrid() ;
					tempList[i].setName(getHeaderGrid().getName()+i) ;
					tempList[i].setHeaderBackground(getApplet().getColorField("TITLE1").getBackground());
					tempList[i].setHeaderColor(getApplet().getColorField("TITLE1").getForeground());

					add(tempList[i],tempList[i].getName()) ;
				}
			}
			else
			{
				System.arraycopy(headerList,0,tempList,0,tablesCount) ;

				for(int i=tablesCount;i<headerList.length;i++)
				{
				   remove(headerList[i]) ;

				   headerList[i] = null ;
				}
			}

			headerList = tempList ;
		}
		return headerList ;
    }

    /**
     * Created on first use with this screen passed in, then reused for every save.
     */
    public synchronized mps getMps()
  	{
  	  if (mpsMsg == null)
	      mpsMsg = new mps(this) ;

  	  return mpsMsg ;
  	}

    public String getReferenceRef()
    {
    	return referenceRef ;
    }

    public int getRequestFlag()
    {
    	return requestFlag ;
    }

    public int getRowsCount()
    {
    	return rowsCount ;
    }

    public String getSaveFavorName()
    {
    	return saveFavorName ;
    }

    public String getSecSymbol()
    {
    	return null ;
    }

    /**
     * tab and row start at 1. Example: tab 2, row 3 with rowsCount 3 gives panel (2-1)*3+3-1=5,
     * the last panel of the second column.
     */
    public String getSymbol(int tab, int row)
  	{
		if (!(tab-1 < getFullMarket3PricePanelList().length/getRowsCount() && row <= getRowsCount()))
		return null ;

    	int panelNo = (tab-1)*getRowsCount() + row - 1 ;

    	return getFullMarket3PricePanelList()[panelNo].getSecSymbol() ;
  	}

    /**
     * Every panel adds its symbol, or nothing if it has none, followed by a comma; panels AAA,
     * empty, BBB give "AAA,,BBB,".
     */
    public String getSymbolList()
    {
		String ss = "";
		String temp = null ;
    	for(int i=0;i<getFullMarket3PricePanelList().length;i++)
    	{
			temp = getFullMarket3PricePanelList()[i].getSecSymbol()!= null ? getFullMarket3PricePanelList()[i].getSecSymbol() : "" ;
			ss += temp;
			ss += ",";
		}

		return ss;
    }

    public int getTablesCount()
    {
    	return tablesCount ;
    }

    /**
     * Builds a new six-column tailer grid whenever the field is null. Its default y of 104 is the
     * template panel's y 19 plus its height 85.
     */
    private ScsGrid getTailerGrid()
    {
        if (tailerGrid == null)
	    {
	        try
	        {
				tailerGrid = new ScsGrid();
                tailerGrid.setName("TailerGrid");
                tailerGrid.setRowGap(2);
                tailerGrid.setVerticalScrollbar(false);

				String[] columnSettings = {
					"|RIGHT|CENTER|37|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
					"BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
					"OFFER|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|79|false|true|false|VARIABLEWIDTH"};

                tailerGrid.setColumnSettings(columnSettings);
                tailerGrid.setNumberOfRows(0); // for alignment
                tailerGrid.setBorderEffect(-1); // for vertical lines
                tailerGrid.setVerticalLines(false); // for vertical lines
                tailerGrid.setColumnGap(2); // for vertical lines
                tailerGrid.setBounds(0, 104, 390, 20);
	        }
	        catch (java.lang.Throwable exception)
	        {
	            handleException(exception);
	        }
	    }

	    return tailerGrid ;
    }

    /**
     * Same lazy rebuild as getHeaderList, one tailer per table, keyed on isFooter; returns null
     * while the footer is off.
     */
    public ScsGrid[] getTailerList()
    {
		if (tailerList == null)
		{
			if (isFooter())
			{
				tailerList = new ScsGrid[0] ;
    		}
			remove(tailerGrid) ;
		}

		if (!isFooter())
		return null ;

		if (tailerList.length == tablesCount)
		{
			return tailerList ;
		}
		else
		{
			ScsGrid[] tempList = new ScsGrid[tablesCount] ;

			if (tailerList.length < tablesCount)
			{
				int oldCount = (tailerList.length-1) >= 0 && tailerList[tailerList.length-1] != null ?
				                     tailerList.length : 0 ;

				System.arraycopy(tailerList,0,tempList,0,oldCount) ;

				for(int i=oldCount;i<tablesCount;i++)
				{
					tailerGrid = null ;
					getTailerGrid().setHeaderEffect(getWinStyle()) ;
					tempList[i] = getTailerGrid() ;

					tempList[i].setName(getTailerGrid().getName()+i) ;
					tempList[i].setHeaderBackground(getApplet().getColorField("TITLE1").getBackground());
					tempList[i].setHeaderColor(getApplet().getColorField("TITLE1").getForeground());

					add(tempList[i],tempList[i].getName()) ;
				}
			}
			else
			{
				System.arraycopy(tailerList,0,tempList,0,tablesCount) ;

				for(int i=tablesCount;i<tailerList.length;i++)
				{
				   remove(tailerList[i]) ;

				   tailerList[i] = null ;
				}
			}

			tailerList = tempList ;
		}

		return tailerList ;
    }

    public String getTrader()
    {
    	return null ;
    }

    public synchronized ump getUmp()
  	{
  	  if (umpMsg == null)
	      umpMsg = new ump(this) ;

  	  return umpMsg ;
  	}

  	public int getWinStyle()
    {
    	return winStyle ;
    }

    private void handleException(java.lang.Throwable exception)
    {
    }

    /**
     * The base class handles the key first. Only arrow keys and Enter are considered, and every
     * other key returns false even if the base consumed it. Focus moves only when the base did not
     * consume the key and the source is a TextField inside a TextAutoPanel inside one of these
     * panels; the method then returns the base result, which is false.
     */
    protected boolean handleKeyPressed(KeyEvent e)
    {
        boolean isConsume = super.handleKeyPressed(e);

		if (!(e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN ||
			  e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT ||
			  e.getKeyCode() == KeyEvent.VK_ENTER))
		return false ;

		if (!isConsume)
		{
			if (!(e.getSource() instanceof TextField))
			return isConsume ;

			TextField currTF = (TextField)e.getSource() ;
			if (!(currTF.getParent() instanceof TextAutoPanel))
			return isConsume ;

			TextAutoPanel currTAuto = (TextAutoPanel)currTF.getParent() ;

			if (!(currTAuto.getParent() instanceof FullMarket3PricePanel))
			return isConsume ;

   		    FullMarket3PricePanel currPanel = (FullMarket3PricePanel)currTAuto.getParent() ;

   		    boolean continueSetting = true ;
			// The panel index comes from its name suffix: "FullMarket3PricePanel4" gives 4.
			int index = StringUtils.strToInt(currPanel.getName().substring(FULL_MARKET_3_PRICE_PANEL_NAME.length())) ;

			// Leaving a panel whose text is empty also clears its stored symbol.
			if (Compare.equals(currPanel.getSecSymbolText().getText(),""))
			clearFullMarket3PricePanel(index) ;

			try
			{
				 switch (e.getKeyCode())
				 {
					 // Enter and Down go to the next panel and wrap from the last panel back to 0;
					 // Up goes to the previous one and wraps to the last.
					 case KeyEvent.VK_ENTER: case KeyEvent.VK_DOWN:
					 {
					 	index++ ;

					  	if (index >= getFullMarket3PricePanelList().length)
					  	index = 0 ;
					  	break;
					 }
					 // Left and Right move by one column, length/tablesCount panels, and wrap
					 // around. Example: with 6 panels in 2 tables the step is 3, so Right from 4
					 // gives 7, which wraps to 1.
					 case KeyEvent.VK_LEFT:
					 {
					 	index -= (getFullMarket3PricePanelList().length/tablesCount) ;
					    if (index < 0)
					    index += getFullMarket3PricePanelList().length;
					 	break;
					 }
					 case KeyEvent.VK_UP:
					 {
					 	index-- ;
					    if (index < 0)
					    index = getFullMarket3PricePanelList().length-1 ;
					  	break;
					 }
					 case KeyEvent.VK_RIGHT:
					 {
					 	index += (getFullMarket3PricePanelList().length/tablesCount) ;
			    	    if (index >= getFullMarket3PricePanelList().length)
			    	    index -= getFullMarket3PricePanelList().length;
	   			        break;
					 }
					 default:
					 {
	   				 	continueSetting = false ;
	   				 	break;
					 }
				}

	       	    // Focus is requested only for the four navigation cases.
	       	    if (continueSetting)
	       	    getFullMarket3PricePanelList()[index].requestFocus();
	       	 }
	        catch(Exception e1)
	        {
	     	}
		}

    	return isConsume ;
    }

    /**
     * Sets up the null layout and the template children, then applies colours and the title,
     * decides the trader or investor mode, reads the parameters (which build the lists) and
     * requests the symbol list. manageParameter has to run before the request because the
     * request's page size and the panel count come from it.
     */
    private void initialize()
    {
        try
        {
            setName("FullMarket3PriceScreen");
            setLayout(null);
            setSize(800, 531);

            setShowTitleBar(true);

            // These template children are removed again when the header, tailer and panel lists
            // are first built.
            add(getHeaderGrid(), getHeaderGrid().getName());
    	    add(getFullMarket3PricePanel(), getFullMarket3PricePanel().getName());
	    	add(getTailerGrid(), getTailerGrid().getName());
        }
        catch (java.lang.Throwable exception)
        {
            handleException(exception);
        }

          setBackground(getBackground("BASE1"));
          setForeground(getForeground("BASE1"));

          // The fisstdx style takes its title from the applet's current function key and recolours
          // the control bar with BASE6; other styles use a fixed title. Exceptions here are
          // ignored.
          try {
          	if (isFisstdxStyle()) {
                  setTitle(getApplet().getCurrentFuncKeyText());

                  getControlBarPanel().setBackground(getBackground("BASE6"));
                  getControlBarPanel().setForeground(getForeground("BASE6"));
          	} else {
                  setTitle("FULL SCREEN STOCKS PRICE");
          	}
          } catch (Exception e) {	}

          // every user type other than trader ('T') gets the investor version
          if (getApplet().getMsgM().getCurrentUser().getUserType()!='T')
          setInvestorVersion(true) ;
          else
          setInvestorVersion(false) ;

          manageParameter() ;

          if (!isInvestorVersion())
          requestSecuritiesFavorite(null) ;
          else
          requestSecuritiesFavorInvest();

          // The template tailer and every tailer in the list follow the ShowTailer parameter.
          getTailerGrid().setVisible(isShowTailerGrid());
          if (getTailerList() != null)
          for(int i=0;i<getTailerList().length;i++)
          getTailerList()[i].setVisible(isShowTailerGrid());

          // After this, requestMessage and setSymbol do nothing until removeMessages clears the
          // flag.
          screenShowing=true;
    }

    public boolean isFooter()
    {
        return Footer;
    }

    public boolean isHeader()
    {
        return Header;
    }

    public boolean isInvestorVersion()
    {
    	return investorVersion ;
    }

    public boolean isShowColorSameDOS()
    {
    	return showColorSameDOS ;
    }

    public boolean isShowTailerGrid()
    {
    	return showTailerGrid ;
    }

    public boolean isShowTitle()
    {
    	return showTitle ;
    }

    public boolean isWriteLocalFile()
    {
    	return writeLocalFile ;
    }

    /**
     * Runs the screen on its own in a Frame sized to the screen, and exits the process when the
     * window closes.
     */
    public static void main(String[] args)
    {
        try
        {
            Frame frame = new Frame();

		AFullMarket3PriceScreen aFullMarket3PriceScreen = new AFullMarket3PriceScreen();
		frame.add("Center", aFullMarket3PriceScreen);
		frame.setSize(aFullMarket3PriceScreen.getSize());
		frame.addWindowListener(new WindowAdapter() {
		    public void windowClosing(WindowEvent e) {
		        System.exit(0);
		    }
		});
          //----------------------
          // Show frame
          //----------------------
            frame.setVisible(true);
        }
        catch (java.lang.Throwable exception)
        {
		    System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseScreen");
		    exception.printStackTrace(System.out);
        }
    }

   	/**
   	 * The order matters: Header and Footer, rowsCount and expandRows are read before TablesCount,
   	 * because setTablesCount builds the header, tailer and panel lists from those values.
   	 */
   	private void manageParameter()
   	{
	    setHeader(Parameter.getParameterBoolean(this.getPropertiesScreen(), "Header", true));

	    setFooter(Parameter.getParameterBoolean(this.getPropertiesScreen(), "Footer", true));

        rowsCount = Parameter.getParameterInt(this.getPropertiesScreen(),"RowsCount",this.getRowsCount()) ;

        setShowTitle(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowTitle", this.isShowTitle()));

        setShowTitleBar(isShowTitle());

		// ExpandRowsCount defaults to twice rowsCount, for example 6 when rowsCount is 3.
		expandRows = Parameter.getParameterInt(this.getPropertiesScreen(),"ExpandRowsCount",getRowsCount()*2) ;

		if (getWinStyle() != -1)
		{
			 getHeaderGrid().setHeaderEffect(getWinStyle()) ;
			 getTailerGrid().setHeaderEffect(getWinStyle()) ;
		}

		// This call resizes all three lists and lays out the active panels.
		setTablesCount(Parameter.getParameterInt(this.getPropertiesScreen(),"TablesCount",this.getTablesCount())) ;

  		setSaveFavorName(Parameter.getParameterString(getPropertiesScreen(), "SaveFavorName", this.getSaveFavorName()));

  		setWriteLocalFile(Parameter.getParameterBoolean(getPropertiesScreen(), "WriteLocalFile", this.isWriteLocalFile()));

  		setShowTailerGrid(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTailer", this.isShowTailerGrid()));

  		// The setter passes the flag straight on to every active panel.
  		setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowColorSameDOS", this.isShowColorSameDOS()));
   	}

    /**
     * Lays out one panel set column by column: header, panels, then tailer, with a separator label
     * between columns. It then grows the screen if the layout extends past its current size. A
     * null list is ignored.
     */
    private void refreshLocation(FullMarket3PricePanel[] currPanelList)
    {
    	if (currPanelList == null)
		return ;

    	int count = 0 ;
    	// Array equals is reference identity, so only the expand array itself counts as expand and
    	// takes expandRows for the separator height.
    	if (currPanelList.equals(expandFullMarket3PriceList))
    	{
	    	count = getExpandRows() ;
    	}
    	else
    	{
	    	count = getRowsCount() ;
    	}

    	int x = -1 ;
    	int y = getSize().height ;

    	// Panels per column; with 6 panels and 2 tables, panels 0 to 2 fill column 0 and panels 3
    	// to 5 fill column 1.
    	int rowCnt = currPanelList.length/tablesCount ;

    	if (tableGab != null)
    	for(int i=0;i<tableGab.length;i++)
    		remove(tableGab[i]) ;

    	tableGab = new java.awt.Label[tablesCount-1]  ;

    	for(int i=0;i<tablesCount-1;i++)
    	{
	    	tableGab[i] = new java.awt.Label();
	    	tableGab[i].setName("gab"+i);
	    	tableGab[i].setText(null);
	    	tableGab[i].setBackground(getBackground("TITLE5")) ;
	    	tableGab[i].setVisible(true);
    	}

	    // z is the width of a separator and is added between columns.
	    int z = 1 ;

    	int headerHeight = 0 ;

        try
        {
	        for(int i=0;i<tablesCount;i++)
	        {
	        	if (i != tablesCount -1)
   	    		{
		        	tableGab[i].setSize(z,getFullMarket3PricePanel().getSize().height * count);
		    		add(tableGab[i],tableGab[i].getName());
	    		}

		        // The first column starts at the template panel's x, and each later one starts at
		        // x + width + PANEL_GAP + 1. Example: x 0 and width 400 put the second column at
		        // 401.
		        if (x == -1)
		        x = getFullMarket3PricePanel().getLocation().x ;
		        else
		        x =   x + getFullMarket3PricePanel().getSize().width + PANEL_GAP + z;

				headerHeight = 0 ;
				if (isHeader())
				{
		        	// Headers sit at y 20 under a title bar and at y 3 otherwise.
		        	showHeader(i,x,isShowTitleBar() ? 20 : 3) ;
					headerHeight = getHeaderGrid().getSize().height  ;
				}

				if (isShowTitle())
				headerHeight = headerHeight + 20  ;

	        	// Each separator sits at the right edge of its column and starts below the header
	        	// and title area.
	        	if (i != tablesCount -1)
	        	tableGab[i].setLocation(x+getFullMarket3PricePanel().getSize().width,headerHeight);

		        y = -1 ;

		        for(int j=i*rowCnt;j<(i+1)*rowCnt;j++)
		        {
		        	// The first row starts under the title bar (20) and the header height; each
		        	// later row adds a panel height plus PANEL_GAP.
		        	if (y == -1)
		        	{
		        		y = isShowTitleBar() ? 20 : 0 ;
		        		y = isHeader() ? y + getHeaderGrid().getSize().height : y ;
		            }
		            else
		            {
		            	y = y + getFullMarket3PricePanel().getSize().height + PANEL_GAP;
		            }

			        currPanelList[j].setLocation(x,y) ;
		        }

		        y = y + getFullMarket3PricePanel().getSize().height ;

				if (isFooter())
			    {
		        	// The tailer goes 5 pixels below the last row, and y then tracks its bottom
		        	// for the height check.
		        	showTailer(i,x,y+5) ;
	    	    	y = y + getTailerGrid().getSize().height  ;
		        }

	        }

    	 	// x becomes the right edge of the last column; the checks below only ever enlarge the
    	 	// screen.
    	 	if (tablesCount > 0)
    	 	x += getFullMarket3PricePanel().getSize().width ;

                //===================
                // Check window width
                //===================
			if (getSize().width < x)
			setSize(x,getSize().height) ;
                //===================
                // Check window height
                //===================

		    if (getSize().height < y)
		    setSize(getSize().width,y) ;
        }
	   	 catch(Exception e)
	   	 {
	   	 }

		repaint() ;
    }

    /**
     * Captures the symbols currently in the panels. Trader users save them through mps and cancel
     * the ump request; other users write them to the local file. Then every panel request is
     * cancelled and screenShowing is cleared.
     */
    public void removeMessages()
    {
   		 if (getFullMarket3PricePanelList() == null)
		 return ;

		 symbolList = getSymbolList();

		 if (!isInvestorVersion())
		 {
			saveFavorite();

	     	if (umpMsg != null)
	     	{
	        	// The cancel is sent on the same ump object, and the field is then cleared so that
	        	// the next getUmp creates a new one.
	        	getUmp().setRequestCancel();
	        	addRequest(getUmp());
	     		umpMsg = null;
	     	}
		 }
		 else
		 {
            // The current symbols become the cache that saveFavoriteInvest writes and that the
            // next requestSecuritiesFavorInvest uses without reading the file.
            secList = symbolList ;
        	saveFavoriteInvest();
		 }


        for (int i=0; i<getFullMarket3PricePanelList().length; i++) {
            getFullMarket3PricePanelList()[i].cancelRequest();
        }
        screenShowing=false;
    }


    /**
     * Sets the first panel's symbol again to itself before giving it focus.
     */
    public void requestFocus()
    {
		if (getFullMarket3PricePanelList() != null && getFullMarket3PricePanelList().length >0)
		{
		 getFullMarket3PricePanelList()[0].setSecSymbol(getFullMarket3PricePanelList()[0].getSecSymbol());
		 getFullMarket3PricePanelList()[0].requestFocus();
		}
    }

    public void requestMessage()
    {
        if (isScreenShowing()) return;

		if (!isInvestorVersion())
		requestSecuritiesFavorite(null) ;
		else
		requestSecuritiesFavorInvest();
    }

    /**
     * When local files are on and nothing is cached, it reads the symbol file and keeps only the
     * last line. The cached list then replaces symbolList before the panels are filled. With local
     * files off it sends symbolList as it stands; when that is null, sendSymbolList only moves
     * focus.
     */
    private void requestSecuritiesFavorInvest()
    {
          if (isWriteLocalFile() )
          {
			  if (secList == null)
			  {
				FileReader f_re = null;
				try
				{
					String filename = IFisScreenParameter.getSelf().getDefaultTempPath();
                    String full5pName = "\\" + getSaveFavorName();
					f_re = new FileReader(filename+full5pName);

					if (f_re != null)
					{
						BufferedReader b_re = new BufferedReader(f_re);
						String s;
						secList = new String();
						while ((s = b_re.readLine())!= null)
						{
						 secList = s;
						}

						b_re.close();
					}
				}
                catch (Exception e)
                {
                    if (f_re != null)
                    {
                        try
                        {
                            f_re.close();
                        }
                        catch (java.io.IOException ex)
                        {
                        }
                    }
                    // When the read fails, the cache becomes empty, so later calls do not read the
                    // file again, and the previous symbolList is sent instead.
                    secList = new String();
                    IFisSystem.println("File IO Exception");

                    sendSymbolList(symbolList);

                    return;
                }
              }

        	symbolList = secList ;
          }

          sendSymbolList(symbolList);
    }

    /**
     * Fills the ump request with the current user's type, ID and client IP, asks for page 1 with
     * one item per panel, and queues it. The reply is handled in update.
     */
    private void requestSecuritiesFavorite(String requestRef)
    {
		if (getApplet() == null || getApplet().getMsgM() == null)
		return ;

        getUmp().setUserType(getApplet().getMsgM().getCurrentUser().getUserType());
        getUmp().setUserID(getApplet().getMsgM().getCurrentUser().getUserID());
        getUmp().setIpAddress(getApplet().getClientIPAddress());
		if (requestRef != null)
		getUmp().setRequestRef(requestRef) ;
		else
        getUmp().setRequestRef("") ;

        getUmp().setPageNo(1) ;
    	// One item per panel, for example 3 rows * 2 tables = 6.
    	getUmp().setItemPerPage(getRowsCount()*getTablesCount()) ;

        addRequest(getUmp()) ;
    }

    /**
     * Flag -1 selects the default list; the tailers are then placed under its last panel, as in
     * doExpand.
     */
    public void resetExpand()
    {
		requestFlag = -1 ;

    	setTableGabHeight(getRowsCount());

		if (!isFooter())
		return ;

		// Same tailer placement, measured against the default list.
		int y = (getFullMarket3PricePanelList().length-1) >= 0 ? getFullMarket3PricePanelList()[getFullMarket3PricePanelList().length-1].getLocation().y + getFullMarket3PricePanelList()[getFullMarket3PricePanelList().length-1].getSize().height :
		          isHeader() ? getHeaderGrid().getLocation().y+getHeaderGrid().getSize().height : !isShowPageControlBar() && !isShowTitleBar() ? 0 : 20 ;

		for( int i=0; i < getTailerList().length; i++ )
		{
		  getTailerList()[i].setLocation(getTailerList()[i].getLocation().x,y);
		}

		repaint() ;
    }

    /**
     * Sizes the screen to the default layout. Example: 2 tables, 400x85 panels, 3 rows, title bar,
     * header and footer give width (400+1)*2+3=805 and height 85*3+(20+20+20+15)-5=325.
     */
    public void resize()
    {
        if (!isShowTitle())
        getHeaderGrid().setLocation(0,3) ;

        int y = !isShowTitleBar() && !isShowPageControlBar() ? 0 : 20 ;

		if (isHeader())
		y = y + getHeaderGrid().getSize().height  ;

	    if (isFooter())
	    y = y + getTailerGrid().getSize().height + 15 ;

		int width = (getFullMarket3PricePanel().getSize().width+1)*getTablesCount() ;

    	setSize(width+3,(getFullMarket3PricePanel().getSize().height +
    	                                 PANEL_GAP)*rowsCount + y - 5);
    }

    /**
     * Sends one favorite entry per active panel through mps with the user's details and
     * referenceRef. It also passes the same comma list to the applet's top price list. Failures
     * are printed and not rethrown.
     */
    private void saveFavorite()
    {
		if (getApplet() == null || getApplet().getMsgM() == null)
		return ;

        getMps().setUserType(getApplet().getMsgM().getCurrentUser().getUserType());
        getMps().setUserID(getApplet().getMsgM().getCurrentUser().getUserID());
        getMps().setIpAddress(getApplet().getClientIPAddress());

        if (referenceRef != null)
        getMps().setRequestRef(referenceRef);
        else
        getMps().setRequestRef("");

        getMps().setPageNo(1);

    	int count = getFullMarket3PricePanelList().length;

        try
        {
 		    // Clear flag 'A' is sent only when there are exactly 2 tables, and 'N' otherwise.
 		    if (getTablesCount() == 2)
	        getMps().setClearFlag('A') ;
	        else
	        getMps().setClearFlag('N');

     	    getMps().setStartIdx(0);
			getMps().setCount(count);
			IndexSecurityFavorite[] favoriteList = new IndexSecurityFavorite[count];
			Securities sc = null;
			String temp = null;
			StringBuffer stockList = new StringBuffer();
            for(int i=0;i<getFullMarket3PricePanelList().length;i++)
            {
          	   favoriteList[i] = new IndexSecurityFavorite();
          	   // Entry indexes start at 1. A symbol that SecuritiesTable does not know, including
          	   // an empty one, gets security number 0.
          	   favoriteList[i].setIndex(i+1);
               temp = getFullMarket3PricePanelList()[i].getSecSymbol()!= null ? getFullMarket3PricePanelList()[i].getSecSymbol() : "" ;

               sc = SecuritiesTable.getSecBySymbol(temp);

               int securNo = (int) ( (sc!=null) ? (sc.getSecNumber()) : (0)) ;
               favoriteList[i].setSecurNo(securNo);

			   favoriteList[i].setSecName(temp);

			   stockList.append(temp);
			   stockList.append(',');
		   }


		   symbolList = stockList.toString();
           getApplet().setTopPriceList(symbolList);

           getMps().setFavoriteList(favoriteList);

           addRequest(getMps());
        }
        catch (Exception e)
        {
		   IFisSystem.println(e);
        }
    }

    /**
     * Writes the cached list as one line to the temp-path file, after checkDefaultPath. FileWriter
     * truncates the file, so a null cache leaves it empty. Errors are printed, and the writer is
     * closed in every case.
     */
    private void saveFavoriteInvest()
    {
          if (isWriteLocalFile())
          {
             BufferedWriter b_wr = null;
             try
             {
				String filename = IFisScreenParameter.getSelf().getDefaultTempPath();
				String full5pName = "\\" + getSaveFavorName();
				IFisScreenParameter.getSelf().checkDefaultPath();
				FileWriter f_wr = new FileWriter(filename+full5pName);
				b_wr = new BufferedWriter(f_wr);

				if (secList != null)
				{
					b_wr.write(secList);
					b_wr.write('\n');
				}
             }
             catch (Exception e)
             {
                e.printStackTrace();
             }
             finally
             {
                if (b_wr != null)
                {
                   try
                   {
                      b_wr.close();
                   }
                   catch (java.io.IOException e)
                   {
                      e.printStackTrace();
                   }
                }
             }
          }
    }

    /**
     * Splits the list on commas and gives each trimmed symbol to the next panel in order, stopping
     * when the panels run out. Extra symbols are dropped, and panels beyond the list keep their
     * old symbol. Focus then goes to the first panel.
     */
    private void sendSymbolList(String symbols)
    {
		if (symbols != null)
		{
			Tokenizer token = new Tokenizer(symbols, ',');

			int index = 0;
			while (true)
			{
		     	if (!token.hasMoreTokens())
		     	break;

				getFullMarket3PricePanelList()[index].setSecSymbolNotCheckEqual(token.nextToken().trim());

				index++;
				if (index >= getFullMarket3PricePanelList().length)
				break;
			}
		}

		requestFocus();
    }

    public void setAccount(String acc)
    {
    }

    private void setDefaultFullMarket3PriceList(FullMarket3PricePanel[] newDefaultFullMarket3PriceList)
    {
    	defaultFullMarket3PriceList = newDefaultFullMarket3PriceList ;
    }

    private void setExpandFullMarket3PriceList(FullMarket3PricePanel[] newExpandFullMarket3PriceList)
    {
    	expandFullMarket3PriceList = newExpandFullMarket3PriceList ;
    }

    /**
     * Rebuilds the expand list right away to the new size.
     */
    public void setExpandRows(int newExpandRows)
    {
    	expandRows = newExpandRows ;
    	getExpandFullMarket3PriceList() ;
    }

    public void setFooter(boolean newFooter)
    {
        Footer = newFooter;
    }

    /**
     * Detaches every panel of the active list and stores the given array in its place, without
     * adding the new panels as children or laying them out.
     */
    public void setFullMarket3PricePanelList(FullMarket3PricePanel[] newFullMarket3PricePanelList)
    {
   		FullMarket3PricePanel[] currPanel = null ;

   		switch (requestFlag)
   		{
   			case 0: //Expand
   			{
				currPanel = getExpandFullMarket3PriceList() ;

				//remove original component
				for(int i=0;i<currPanel.length;i++)
				{
					remove(currPanel[i]) ;
				}

				setExpandFullMarket3PriceList(newFullMarket3PricePanelList) ;

   				break ;
   			}
   			default:
   			{
				currPanel = getDefaultFullMarket3PriceList() ;

				//remove original component
				for(int i=0;i<currPanel.length;i++)
				{
					remove(currPanel[i]) ;
				}

				setDefaultFullMarket3PriceList(newFullMarket3PricePanelList) ;

   				break ;
   			}
   		}
    }

    public void setHeader(boolean newHeader)
    {
        Header = newHeader;
    }

    private void setHeaderList(ScsGrid[] newHeaderList)
    {
    	headerList = newHeaderList ;
    }

    public void setInvestorVersion(boolean newInvestorVersion)
    {
    	investorVersion = newInvestorVersion ;
    }

	private void setMps(mps newMps)
	{
	   	mpsMsg = newMps;
	}

    public void setOrder(Object ord)
    {
    }

    public void setReferenceRef(String newReferenceRef)
    {
    	referenceRef = newReferenceRef ;
    }

   	public void setRequestFlag(int newRequestFlag)
   	{
    	requestFlag = newRequestFlag;
   	}

    /**
     * Rebuilds the default list right away to the new size.
     */
    public void setRowsCount(int newRowsCount)
    {
    	rowsCount = newRowsCount ;
    	getDefaultFullMarket3PriceList() ;
    }

    public void setSaveFavorName(String newSaveFavorName)
    {
    	saveFavorName = newSaveFavorName ;
    }

    public void setShowColorSameDOS(boolean newShowColorSameDOS)
    {
    	showColorSameDOS = newShowColorSameDOS ;

    	for( int i=0; i < getFullMarket3PricePanelList().length; i++)
    	{
    		getFullMarket3PricePanelList()[i].setShowColorSameDOS(showColorSameDOS);
    	}
    }

    public void setShowTailerGrid(boolean newShowTailerGrid)
    {
    	showTailerGrid = newShowTailerGrid ;
    }


    public void setShowTitle(boolean newShowTitle)
    {
    	showTitle = newShowTitle ;
    }

     /**
      * The argument is not used; the symbol list is requested again, but only while the screen is
      * not showing.
      */
     public void setSymbol(String s)
     {
         if (isScreenShowing()) return;
		 if (!isInvestorVersion())
		 requestSecuritiesFavorite(null) ;
		 else
		 requestSecuritiesFavorInvest();
  	}

    private void setSymbolList(String newSymbolList)
    {
    	symbolList = newSymbolList ;
    }

    /**
     * Sets every separator to 1 pixel wide and rowCount times the first active panel's height
     * high. Reading the active list here also switches panel visibility.
     */
    public void setTableGabHeight(int rowCount)
    {
      if (tableGab == null)
      return ;

      int height = getFullMarket3PricePanelList()[0].getSize().height ;

  	  for(int i=0;i<tableGab.length;i++)
  		  tableGab[i].setSize(1,height*rowCount) ;
    }

   	/**
   	 * Resizes the header, tailer and active panel lists to the new table count, in that order.
   	 */
   	public void setTablesCount(int newTablesCount)
    {
    	tablesCount = newTablesCount ;
    	getHeaderList() ;
    	getTailerList() ;
    	getFullMarket3PricePanelList() ;
    }

    private void setTailerList(ScsGrid[] newTailerList)
    {
    	tailerList = newTailerList ;
    }

    public void setTrader(String t)
    {
    }

    private void setUmp(ump newUmp)
  	{
  	   umpMsg = newUmp;
  	}

    public void setWinStyle(int newWinStyle)
    {
    	winStyle = newWinStyle;
    }

    public void setWriteLocalFile(boolean newWriteLocalFile)
    {
    	writeLocalFile = newWriteLocalFile ;
    }

    /**
     * Moves header grid index to (x, y) when the header is on and the index is within the list;
     * showTailer does the same for tailers.
     */
    private void showHeader(int index,int x, int y)
    {
        if (!isHeader())
        return ;

        if (getHeaderList() != null && index >=0 && index < getHeaderList().length) {
        	getHeaderList()[index].setLocation(x,y) ;
        }
    }

    private void showTailer(int index,int x, int y)
    {
        if (!isFooter())
		return ;

        if (getTailerList() != null && index >=0 && index < getTailerList().length) {
        	getTailerList()[index].setLocation(x,y) ;
        }
    }

	/**
	 * An rmp reply rebuilds the symbol list from the returned favorites and sends it to the
	 * panels. Every other observable goes to the base class.
	 */
	public void update(Observable o, Object obj)
  	{
		rmp r = rmp.parse(o);

  		if (r != null)
  		{
			try
			{
				SecuritiesFavorite secFab = r.getSecuritiesFavorite();
				if (secFab != null)
				{
                    StringBuffer temp = new StringBuffer();
                    for(int i = 0; i<secFab.getFavoriteCount(); i++)
                    {
                       // The list stops at the first missing entry.
                       if (secFab.getIndexSecuriyFavorite(i) != null) {
						 temp.append(secFab.getIndexSecuriyFavorite(i).getSecName());

					   } else {
							break;
					   }


					   // The comma goes between entries only, with none after the last one, unlike
					   // getSymbolList.
					   if (i!=secFab.getFavoriteCount()-1)
					   {
						  temp.append(',');
					   }
                    }


                    symbolList = temp.toString();
					sendSymbolList(symbolList);
				}
			}
			catch (Exception e)
			{
				IFisSystem.println("catch exception in update : AFullMarket3PriceScreen");
				IFisSystem.println(e);
			}

			// An rmp reply is handled only here and is not passed on to the base update.
			return ;
  	   }

       super.update(o, obj);
  	}

     public void setScreenShowing(boolean screenShowing)
     {
         this.screenShowing=screenShowing;
     }

     public boolean isScreenShowing()
     {
         return screenShowing;
     }


}
