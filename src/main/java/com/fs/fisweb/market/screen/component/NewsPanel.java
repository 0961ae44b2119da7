/*
 * Shows market news on one panel in two modes: a grid of headlines, and the story of a chosen
 * headline with title, date, time and source labels above it. Headline pages are requested by
 * passing an A30 built by generateA30 to changeMessage at index 0, and story pages by passing an
 * A31 built by generateA31 at index 1. update parses each reply and fills the grid or the story
 * text area, and it drops any reply whose type, page, symbol, date or news number no longer
 * matches the panel's state. The showNews flag and the grid's visibility decide which pair of page
 * counters reset, nextPage, prevPage and getPageNumber act on, and showInput swaps numberOfRow
 * between hold_numRow and resized_numRow. Printing loads every story page into NewsStoryHistory,
 * writes the pages to a text file and opens that file in notepad.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.NewsHeadline;
import com.fs.fisweb.market.data.NewsHeadlineAll;
import com.fs.fisweb.market.data.NewsStory;
import com.fs.fisweb.market.msg.sec_news.A30;
import com.fs.fisweb.market.msg.sec_news.A31;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.Registry;
import com.fs.fisweb.utils.ScreenFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.Observable;

/**
 * Implements ColumnSelectable by exposing the headline grid through getGridToSetting and the
 * column setting arrays through getDefaultColumnSetting and setDefaultColumnSetting.
 */
public class NewsPanel extends BasePanel implements ColumnSelectable {

  /**
   * Created lazily by getNewsGrid; the getters always go through that method, so this field may
   * still be null before the first call.
   */
  private ScsGrid ivjNewsGrid = null;
  private String secSymbol;
  /**
   * The date and news number of the story being shown. generateA31 sends both, and update rejects
   * any story reply that does not match them.
   */
  private String date;
  private long newsNumber;
  /**
   * Story paging is 1-based. nextPage and prevPage keep pageNumberStory between 1 and
   * pageCountStory, and update sets pageCountStory from the reply's last page.
   */
  private int pageNumberStory = 1;
  private int pageCountStory = 1;
  private int countStory = 0;
  /**
   * Rows per headline page. generateA30 sends it as the item count, generateA31 sends it minus 2,
   * and showInput swaps it between hold_numRow and resized_numRow.
   */
  private int numberOfRow = 20;
  private int pageCount = 1;
  private int pageNumber = 1;
  /**
   * The first comma-separated part of each entry is one of the type names that update's column
   * loop tests (NewsDate, NewsTime, Symbol, NewsSource, NewsTitle).
   */
  private String columnSettings[] = { "NewsDate,60,L", "NewsTime,60,L", "Symbol,80,L", "NewsSource,80,L",
      "NewsTitle,500,L" };
  /**
   * Indexed by grid row and filled by update for each headline shown, so showNewsStory can turn a
   * selected row index into the news number and date to request.
   */
  private long newsNumberArr[];
  private String dateArr[];
  /**
   * Number of headlines on the current page. The Up-arrow and mouse-move wrap uses it to find the
   * last filled row.
   */
  private int count = 0;

  private java.awt.Color newsHeadColor;
  private java.awt.Color timeColor;
  private java.awt.Color highLightColor;
  private java.awt.Color bgColor;
  private java.awt.Color dateColor;
  private java.awt.Color stockColor;
  private java.awt.Color sorceColor;
  private java.awt.Color storyColor;
  private java.awt.Color storyBgColor;
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private java.awt.Color highLightFgColor;
  private java.awt.Color storyHighLightFgColor;
  private java.awt.Color storyHighLightBgColor;
  private java.awt.TextArea ivjNewsStoryTextArea = null;
  private int maxNewsStoryRow = 100;
  private java.awt.Label ivjNewsStoryDateLabel = null;
  private java.awt.Label ivjNewsStorySourceLabel = null;
  private java.awt.Label ivjNewsStoryTimeLabel = null;
  private java.awt.Label ivjNewsStoryTitleLabel = null;
  private java.awt.Label ivjDateTextLabel = null;
  private java.awt.Label ivjSourceTextLabel = null;
  private java.awt.Label ivjTimeTextLabel = null;
  private java.awt.Label ivjTitleTextLabel = null;
  /**
   * Only values above zero are applied as the grid header effect in initScreenVariable, so the
   * default -1 leaves the header as it is.
   */
  private int winStyle = -1;
  private boolean fromStory = false;
  /**
   * True while a story is shown. getPageNumber then returns the story page, and setPageNumber
   * sends an A31 instead of an A30.
   */
  private boolean showNews = false;
  /**
   * Pixel height of one row at a screen Y multiplier of 1. The story area height is (rows - 1) *
   * SizeOfRow * multiplier.
   */
  private double SizeOfRow = 19.565;
  private TextAutoPanel ivjTmpSecSymbolText = null;
  private java.awt.Label ivjTmpSymbolLabel = null;
  /**
   * Row count used while the symbol input is hidden. manageParameters sets it to RowsCount + 1,
   * and hold_numRow keeps the plain RowsCount so showInput(true) can restore it.
   */
  private int resized_numRow;
  private int hold_numRow;
  /**
   * The last parsed headline and story replies. update overwrites both on every message, so a
   * message of one kind sets the other field to whatever the parse returned for it.
   */
  private NewsHeadlineAll news = null;
  private NewsStory news_story = null;
  /**
   * resize falls back to tmpExpandRow instead of the RowsCount parameter only when the row count
   * is 0 and isExpand is true in fisstdx style.
   */
  private boolean isExpand = false;
  private int tmpExpandRow = 10;
  /**
   * Set by manageParameters when NewsStory_BgColor is given. initScreenVariable then colours the
   * story area with storyBgColor instead of a key colour.
   */
  private boolean useBGColorFromScrFile = false;
  /**
   * Row index last read by handleKeyPressed. setSecSymbol deselects that row before it loads a new
   * symbol.
   */
  public int selected_ind;
  private com.fs.fisweb.base.screen.component.ImageButton ivjPrint = null;
  /**
   * True while printing collects story pages. update then passes each story reply to
   * requestUnloadedNewsStoryPage instead of displaying it.
   */
  private boolean StoryLoading;
  /**
   * One slot per story page at index page - 1. update allocates a new array whenever a reply
   * belongs to a different date or news number than slot 0.
   */
  private com.fs.fisweb.market.data.NewsStory NewsStoryHistory[];
  /**
   * The story page shown when printing started. requestUnloadedNewsStoryPage returns to it after
   * the file is written or the write fails.
   */
  private int PageNumberStoryTmp;
  /**
   * Filled by initScreenVariable as an element-by-element copy of columnSettings, so replacing the
   * columnSettings array later does not change it.
   */
  private String columnSettingAll[];
  private String columnSettingDefault[];
  /**
   * When true, only a mouse click with a click count of 2 on the grid opens a story. This comes
   * from the UseDoubleClick screen parameter.
   */
  private boolean UseDoubleClick;

  /**
   * One listener for the three sources wired in initConnections. It routes each event by its
   * source to a connEtoC wrapper that passes any Throwable to handleException.
   */
  class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.MouseListener {
    public void actionPerformed(java.awt.event.ActionEvent e) {
      if (e.getSource() == NewsPanel.this.getPrint())
        connEtoC2(e);
    };

    public void mouseClicked(java.awt.event.MouseEvent e) {
      if (e.getSource() == NewsPanel.this.getNewsGrid())
        connEtoC1(e);
      if (e.getSource() == NewsPanel.this.getNewsStoryTextArea())
        connEtoC3(e);
    };

    public void mouseEntered(java.awt.event.MouseEvent e) {
    };

    public void mouseExited(java.awt.event.MouseEvent e) {
    };

    public void mousePressed(java.awt.event.MouseEvent e) {
    };

    public void mouseReleased(java.awt.event.MouseEvent e) {
    };
  };

  public NewsPanel() {
    super();
    initialize();
  }

  /**
   * Unlike the no-argument constructor, this one does not call initialize, so no child components
   * are added and no listeners are connected.
   */
  public NewsPanel(java.awt.LayoutManager layout) {
    super(layout);
  }

  /**
   * Starts printing: it flags StoryLoading and saves the current story page, then requests the
   * first story page not yet held. The remaining pages arrive through update, which calls
   * requestUnloadedNewsStoryPage again until all pages are held.
   */
  public void ActionPerformed_Print(java.awt.event.ActionEvent actionEvent) {
    StoryLoading = true;
    PageNumberStoryTmp = pageNumberStory;
    requestUnloadedNewsStoryPage();
  }

  @Override
  protected boolean checkCancelMessage(int index, MessageBase msg) {
    // Accepts every index and message. checkRequestMessage below does the same.
    return true;
  }

  @Override
  protected boolean checkRequestMessage(int index, MessageBase msg) {
    return true;
  }

  @Override
  public void clear() {
    // Repainting is suspended while every cell is nulled and turned back on afterwards. setRepaint
    // only reaches the grid while it is visible.
    setRepaint(false);
    try {
      // Clears only the mode on screen: in headline mode every grid cell is nulled; in story mode
      // the screen page is set to the story page and the story text is emptied.
      if (getNewsGrid().isVisible() == true) {
        // news grid is visible.
        for (int row = 0; row < getNewsGrid().getNumberOfRows(); row++) {
          for (int col = 0; col < getNewsGrid().getNumberOfColumns(); col++) {
            getNewsGrid().setGridCell(row, col, null);
          }
        }
      } else {
        // story is visible.
        if (getScreen() != null)
          getScreen().setPage(getPageNumberStory());
        getNewsStoryTextArea().setText("");
      }
    } catch (Exception e) {
      IFisSystem.println("Catch Exception in NewsPanel : clear");
    }
    setRepaint(true);
  }

  /**
   * Clears both the headline grid and the story text, whatever mode is shown.
   */
  public void clearAll()
  {
    setRepaint(false);
    try {
      for (int row = 0; row < getNewsGrid().getNumberOfRows(); row++) {
        for (int col = 0; col < getNewsGrid().getNumberOfColumns(); col++) {
          getNewsGrid().setGridCell(row, col, null);
        }
      }
      getNewsStoryTextArea().setText("");
    } catch (Exception e) {
      IFisSystem.println("Catch Exception in NewsPanel : clearAll");
    }
    setRepaint(true);
  }

  public void clearNews() {
    // With news null, doMouseClick and the Insert key skip setNewsHeader, and the Up, Down and
    // Insert keys return false at once.
    news = null;
  }

  public void clearNewsHeader() {
    getNewsStoryTitleLabel().setText("");
    getNewsStoryDateLabel().setText("");
    getNewsStoryTimeLabel().setText("");
    getNewsStorySourceLabel().setText("");
    return;
  }

  /**
   * Catches every Throwable from the grid click handler and passes it to handleException. The two
   * wrappers below do the same for print and story clicks.
   */
  private void connEtoC1(java.awt.event.MouseEvent arg1) {
    try {
      this.newsGrid_MouseClicked(arg1);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC2(java.awt.event.ActionEvent arg1) {
    try {
      this.ActionPerformed_Print(arg1);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC3(java.awt.event.MouseEvent arg1) {
    try {
      this.newsStoryTextArea_MouseClicked(arg1);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void doMouseClick() {
    // Reads the first selected row. When column 1 (TIME in the default grid layout) is empty, the
    // row holds no headline and the click is ignored.
    int selected_idx = getNewsGrid().getSelectedRows()[0];

    // ignore clicks on empty rows
    if (getNewsGrid().getGridCell(selected_idx, 1) == null)
      return;

    // Acts only in headline mode: it hides the grid, hides the input line and sizes, fills and
    // shows the story area.
    if (selected_idx >= 0 && getNewsGrid().isVisible() == true) {
      getNewsGrid().setVisible(false);
      getScreen().setShowAllPage(false);

      // show news detail text area
      showInput(false);
      // showInput(false) has just hidden the input, so isShowInput is false and the height uses
      // resized_numRow. For example, 21 rows give (21 - 1) * 19.565 = 391.3, which becomes 391
      // pixels at a multiplier of 1.
      int tmpNumRow = getNumberOfRow();
      if (!isShowInput())
        tmpNumRow = getResizedNumber();
      // The story area starts right under the SOURCE label. With that label at y 20 and 20 pixels
      // high, the area starts at y 40 and spans the panel's full width.
      getNewsStoryTextArea().setBounds(0,
          getSourceTextLabel().getLocation().y + getSourceTextLabel().getSize().height, getSize().width,
          (int) (((tmpNumRow - 1) * SizeOfRow) * getScreen().getScreenMulY()));

      getNewsStoryTextArea().setVisible(true);
      getTmpSecSymbolText().setEnableListBox(false);
      if (news != null) {
        setNewsHeader(news.getNewsHeadline()[selected_idx]);
      }
      // showNews is set only after the story request, so the getPageNumber guard in generateA31,
      // reached through showNewsStory, still reads the headline page number here.
      showNewsStory(selected_idx);
      showNews = true;
    }
  }

  /**
   * Builds the headline request. It returns null when pageNumber is 0 or less; otherwise it asks
   * for numberOfRow items of that page, for example page 2 with 20 items.
   */
  private A30 generateA30(String secSymbol) {
    if (pageNumber > 0) {
      A30 a30 = new A30(getScreen());
      // An empty or null symbol selects sub-type 'T' with an empty symbol. Any other value selects
      // 'S' and sends the secSymbol field, not the argument.
      if (secSymbol == null || secSymbol.equalsIgnoreCase("")) {
        a30.setSubType('T');
        a30.setSecSymbol("");
      } else {
        a30.setSubType('S');
        a30.setSecSymbol(getSecSymbol());
      }
      a30.setPageNumber(pageNumber);
      a30.setItemPerPage(numberOfRow);
      a30.setRequestDynamic();
      return a30;
    }
    return null;
  }

  /**
   * Builds the story request for the stored date and news number. The guard reads getPageNumber,
   * which is the story page only while showNews is true.
   */
  private A31 generateA31() {
    if (getPageNumber() > 0) {
      A31 a31 = new A31(getScreen());
      a31.setDate(getDate());
      a31.setNewsNo(getNewsNumber());
      a31.setPageNumber(getPageNumberStory());
      // Story pages hold two items fewer than a headline page: 20 rows ask for 18 story lines.
      a31.setItemPerPage(getNumberOfRow() - 2);
      a31.setRequestDynamic();
      return a31;
    }
    return null;
  }

  /**
   * Gets the bgColor.
   * 
   * @return Returns a java.awt.Color
   */
  public java.awt.Color getBgColor() {
    return bgColor;
  }

  private static void getBuilderData() {
  }

  public String[] getColumnSettingAll() {
    return columnSettingAll;
  }

  public String[] getColumnSettingDefault() {
    return columnSettingDefault;
  }

  /**
   * Gets the columnSettings.
   * 
   * @return Returns a String[]
   */
  public String[] getColumnSettings() {
    return columnSettings;
  }

  /**
   * Gets the count.
   * 
   * @return Returns a int
   */
  public int getCount() {
    return count;
  }

  public int getCountStory() {
    return countStory;
  }

  /**
   * Gets the date.
   * 
   * @return Returns a String
   */
  public String getDate() {
    return date;
  }

  /**
   * Gets the dateArr.
   * 
   * @return Returns a String[]
   */
  public String[] getDateArr() {
    // Allocated lazily with numberOfRow slots. update replaces it with a larger array when the
    // grid has more rows; getNewsNumberArr below does the same.
    if (dateArr == null) {
      dateArr = new String[getNumberOfRow()];
    }
    return dateArr;
  }

  /**
   * Gets the dateColor.
   * 
   * @return Returns a java.awt.Color
   */
  public java.awt.Color getDateColor() {
    return dateColor;
  }

  /**
   * The header rows use fixed pixel positions: the TITLE row at y 0, the SOURCE row at y 20, and
   * the DATE and TIME captions at x 670 with their values at x 735.
   */
  private java.awt.Label getDateTextLabel() {
    if (ivjDateTextLabel == null) {
      try {
        ivjDateTextLabel = new java.awt.Label();
        ivjDateTextLabel.setName("DateTextLabel");
        ivjDateTextLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        ivjDateTextLabel.setAlignment(java.awt.Label.RIGHT);
        ivjDateTextLabel.setText("DATE :  ");
        ivjDateTextLabel.setBounds(670, 0, 65, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjDateTextLabel;
  }

  /**
   * Returns the current columnSettings array itself, not a copy.
   */
  public String[] getDefaultColumnSetting() {
    return getColumnSettings();
  }

  public ScsGrid getGridToSetting() {
    return (getNewsGrid());
  }

  /**
   * Gets the highLightColor.
   * 
   * @return Returns a java.awt.Color
   */
  public java.awt.Color getHighLightColor() {
    return highLightColor;
  }

  /**
   * Gets the highLightFgColor.
   * 
   * @return Returns a java.awt.Color
   */
  public java.awt.Color getHighLightFgColor() {
    return highLightFgColor;
  }

  /**
   * Gets the maxNewsStoryRow.
   * 
   * @return Returns a int
   */
  public int getMaxNewsStoryRow() {
    return maxNewsStoryRow;
  }

  /**
   * Builds the five-column headline grid on first use. Its columns match the order of the default
   * columnSettings types, and it starts with 20 rows; setNumberOfRow and update change that row
   * count later.
   */
  public ScsGrid getNewsGrid() {
    if (ivjNewsGrid == null) {
      try {
        ivjNewsGrid = new ScsGrid();
        ivjNewsGrid.setName("NewsGrid");

        // Each entry is a pipe-separated setting string for ScsGrid. Column 1 is TIME, the column
        // doMouseClick checks to detect an empty row.
        String gridColumnSettings[] = { "DATE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
            "TIME|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
            "STOCK|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
            "SOURCE|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
            "NEWS HEADLINE|LEFT|CENTER|500|false|true|false|VARIABLEWIDTH" };
        ivjNewsGrid.setColumnSettings(gridColumnSettings);
        ivjNewsGrid.setForceChangeFont(true);
        ivjNewsGrid.setCustomizeGrid(true);
        ivjNewsGrid.setNumberOfRows(20);
        // Row movement with the arrow keys is handled by handleKeyPressed, which deselects the
        // current row and selects the next one itself.
        ivjNewsGrid.setKeyMove(false);
        ivjNewsGrid.setBounds(0, 0, 800, 580);
        ivjNewsGrid.setGridTextFont(new Font("monospaced", Font.BOLD, 16));
        ivjNewsGrid.setFont(new Font("monospaced", Font.PLAIN, 14));
        ivjNewsGrid.setRowSelectFont(new Font("monospaced", Font.BOLD, 16));
        ivjNewsGrid.setBackground(getBgColor());
        ivjNewsGrid.setColumnAllowResize(true);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjNewsGrid;
  }

  /**
   * Gets the newsHeadColor.
   * 
   * @return Returns a java.awt.Color
   */
  public java.awt.Color getNewsHeadColor() {
    return newsHeadColor;
  }

  /**
   * Gets the newsNumber.
   * 
   * @return Returns a long
   */
  public long getNewsNumber() {
    return newsNumber;
  }

  /**
   * Gets the newsNumberArr.
   * 
   * @return Returns a long[]
   */
  public long[] getNewsNumberArr() {
    if (newsNumberArr == null) {
      newsNumberArr = new long[getNumberOfRow()];
    }
    return newsNumberArr;
  }

  private java.awt.Label getNewsStoryDateLabel() {
    if (ivjNewsStoryDateLabel == null) {
      try {
        ivjNewsStoryDateLabel = new java.awt.Label();
        ivjNewsStoryDateLabel.setName("NewsStoryDateLabel");
        ivjNewsStoryDateLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        ivjNewsStoryDateLabel.setText("Label1");
        ivjNewsStoryDateLabel.setBounds(735, 0, 64, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjNewsStoryDateLabel;
  }

  private java.awt.Label getNewsStorySourceLabel() {
    if (ivjNewsStorySourceLabel == null) {
      try {
        ivjNewsStorySourceLabel = new java.awt.Label();
        ivjNewsStorySourceLabel.setName("NewsStorySourceLabel");
        ivjNewsStorySourceLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        ivjNewsStorySourceLabel.setText("Label1");
        ivjNewsStorySourceLabel.setBounds(70, 20, 600, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjNewsStorySourceLabel;
  }

  /**
   * Not editable and hidden until a story is opened. Its bounds are replaced by the height formula
   * in doMouseClick, handleKeyPressed, initScreenVariable and setPageNumber.
   */
  private java.awt.TextArea getNewsStoryTextArea() {
    if (ivjNewsStoryTextArea == null) {
      try {
        ivjNewsStoryTextArea = new java.awt.TextArea("", 0, 0, TextArea.SCROLLBARS_HORIZONTAL_ONLY);
        ivjNewsStoryTextArea.setName("NewsStoryTextArea");
        ivjNewsStoryTextArea.setBounds(0, 41, 798, 524);
        ivjNewsStoryTextArea.setEditable(false);
        ivjNewsStoryTextArea.setVisible(false);
        ivjNewsStoryTextArea.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));
        ivjNewsStoryTextArea.setFont(new java.awt.Font("Courier", Font.PLAIN, 15));
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjNewsStoryTextArea;
  }

  private java.awt.Label getNewsStoryTimeLabel() {
    if (ivjNewsStoryTimeLabel == null) {
      try {
        ivjNewsStoryTimeLabel = new java.awt.Label();
        ivjNewsStoryTimeLabel.setName("NewsStoryTimeLabel");
        ivjNewsStoryTimeLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        ivjNewsStoryTimeLabel.setText("Label1");
        ivjNewsStoryTimeLabel.setBounds(735, 20, 64, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjNewsStoryTimeLabel;
  }

  private java.awt.Label getNewsStoryTitleLabel() {
    if (ivjNewsStoryTitleLabel == null) {
      try {
        ivjNewsStoryTitleLabel = new java.awt.Label();
        ivjNewsStoryTitleLabel.setName("NewsStoryTitleLabel");
        ivjNewsStoryTitleLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        ivjNewsStoryTitleLabel.setText("Label1");
        ivjNewsStoryTitleLabel.setBounds(50, 0, 590, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjNewsStoryTitleLabel;
  }

  /**
   * Gets the numberOfRow.
   * 
   * @return Returns a int
   */
  public int getNumberOfRow() {
    return numberOfRow;
  }

  /**
   * Gets the pageCount.
   * 
   * @return Returns a int
   */
  public int getPageCount() {
    return pageCount;
  }

  /**
   * Gets the pageCountStory.
   * 
   * @return Returns a int
   */
  public int getPageCountStory() {
    return pageCountStory;
  }

  /**
   * Gets the pageNumber.
   * 
   * @return Returns a int
   */
  public int getPageNumber() {
    // Returns the page of whichever mode showNews names. generateA31's guard and update's headline
    // page check both go through this method.
    if (showNews == true)
      return pageNumberStory;
    else
      return pageNumber;
  }

  /**
   * Gets the pageNumberStory.
   * 
   * @return Returns a int
   */
  public int getPageNumberStory() {
    return pageNumberStory;
  }

  /**
   * Sits at x 640 to 670, between the end of the title value label (x 50 + 590) and the DATE
   * caption.
   */
  private com.fs.fisweb.base.screen.component.ImageButton getPrint() {
    if (ivjPrint == null) {
      try {
        ivjPrint = new com.fs.fisweb.base.screen.component.ImageButton();
        ivjPrint.setName("Print");
        ivjPrint.setImageStretch(false);
        ivjPrint.setImageFile("images//print.gif");
        ivjPrint.setBounds(640, 0, 30, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPrint;
  }

  /**
   * Gets the resizedNumRow.
   * 
   * @return Returns a int
   */
  public int getResizedNumber() {
    return resized_numRow;
  }

  /**
   * Gets the secSymbol.
   * 
   * @return Returns a String
   */
  public String getSecSymbol() {
    return secSymbol;
  }

  /**
   * Gets the sorceColor.
   * 
   * @return Returns a java.awt.Color
   */
  public java.awt.Color getSorceColor() {
    return sorceColor;
  }

  private java.awt.Label getSourceTextLabel() {
    if (ivjSourceTextLabel == null) {
      try {
        ivjSourceTextLabel = new java.awt.Label();
        ivjSourceTextLabel.setName("SourceTextLabel");
        ivjSourceTextLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        ivjSourceTextLabel.setText(" SOURCE :");
        ivjSourceTextLabel.setBounds(0, 20, 70, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjSourceTextLabel;
  }

  /**
   * Gets the stockColor.
   * 
   * @return Returns a java.awt.Color
   */
  public java.awt.Color getStockColor() {
    return stockColor;
  }

  /**
   * Gets the storyBgColor.
   * 
   * @return Returns a java.awt.Color
   */
  public java.awt.Color getStoryBgColor() {
    return storyBgColor;
  }

  /**
   * Gets the storyColor.
   * 
   * @return Returns a java.awt.Color
   */
  public java.awt.Color getStoryColor() {
    return storyColor;
  }

  /**
   * Gets the storyHighLightBgColor.
   * 
   * @return Returns a java.awt.Color
   */
  public java.awt.Color getStoryHighLightBgColor() {
    return storyHighLightBgColor;
  }

  /**
   * Gets the storyHighLightFgColor.
   * 
   * @return Returns a java.awt.Color
   */
  public java.awt.Color getStoryHighLightFgColor() {
    return storyHighLightFgColor;
  }

  /**
   * Gets the timeColor.
   * 
   * @return Returns a java.awt.Color
   */
  public java.awt.Color getTimeColor() {
    return timeColor;
  }

  private java.awt.Label getTimeTextLabel() {
    if (ivjTimeTextLabel == null) {
      try {
        ivjTimeTextLabel = new java.awt.Label();
        ivjTimeTextLabel.setName("TimeTextLabel");
        ivjTimeTextLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        ivjTimeTextLabel.setAlignment(java.awt.Label.RIGHT);
        ivjTimeTextLabel.setText("TIME :  ");
        ivjTimeTextLabel.setBounds(670, 20, 65, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjTimeTextLabel;
  }

  private java.awt.Label getTitleTextLabel() {
    if (ivjTitleTextLabel == null) {
      try {
        ivjTitleTextLabel = new java.awt.Label();
        ivjTitleTextLabel.setName("TitleTextLabel");
        ivjTitleTextLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        ivjTitleTextLabel.setText(" TITLE :");
        ivjTitleTextLabel.setBounds(0, 0, 50, 20);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjTitleTextLabel;
  }

  /**
   * Gets the tmpSecSymbolText.
   * 
   * @return Returns a TextAutoPanel
   */
  private TextAutoPanel getTmpSecSymbolText() {
    // Hidden at first. isShowInput reads this panel's visibility, so the input section counts as
    // shown only after showInput(true).
    if (ivjTmpSecSymbolText == null) {
      try {
        ivjTmpSecSymbolText = new TextAutoPanel();
        ivjTmpSecSymbolText.setName("TmpSecSymbolText");
        ivjTmpSecSymbolText.setLocation(199, 512);
        ivjTmpSecSymbolText.setVisible(false);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjTmpSecSymbolText;
  }

  /**
   * Gets the tmpSymbolLabel.
   * 
   * @return Returns a java.awt.Label
   */
  private java.awt.Label getTmpSymbolLabel() {
    if (ivjTmpSymbolLabel == null) {
      try {
        ivjTmpSymbolLabel = new java.awt.Label();
        ivjTmpSymbolLabel.setName("TmpSymbolLabel");
        ivjTmpSymbolLabel.setText("Label");
        ivjTmpSymbolLabel.setBounds(6, 512, 52, 23);
        ivjTmpSymbolLabel.setVisible(false);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjTmpSymbolLabel;
  }

  public int getWinStyle() {
    return winStyle;
  }

  private void handleException(java.lang.Throwable exception) {

  }

  /**
   * Closes the stream if it is not null and swallows any exception. The print path calls it in
   * finally, after the streams may already have been closed.
   */
  private static void closeQuietly(java.io.Closeable c) {
    if (c == null)
      return;
    try {
      c.close();
    } catch (Exception e) {
    }
  }

  /**
   * Handles the keys on the headline grid and story. Enter returns from a story to the headlines,
   * Up and Down move the selection with wrap-around, and Insert opens the selected story. The
   * method returns true only for the TextField case and for Up and Down.
   */
  public boolean handleKeyPressed(KeyEvent keyEvent) {
    // Don't move up and down when textbox visible
    if (keyEvent.getSource() instanceof TextField
        && (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) && isShowInput()
        && IFisScreenParameter.getSelf().isDefaultFirstSymbol()) {
      // Arrow keys typed in the symbol field are left alone while the input is shown and the
      // default-first-symbol option is on.
      return true;
    }

    // With nothing selected, the key only selects row 0 and is consumed.
    if (getNewsGrid().getSelectedRows().length == 0) {
      getNewsGrid().setSelectedRow(0);
      keyEvent.consume();
      return false;
    }
    // fromStory is cleared for every key and set again only when Enter returns from a story.
    selected_ind = getNewsGrid().getSelectedRows()[0];
    setFromStory(false);
    switch (keyEvent.getKeyCode()) {
    case (KeyEvent.VK_ENTER): {
      // The story area is re-laid out with the full numberOfRow before the mode is checked. In
      // headline mode Enter does nothing more.
      int tmpNumRow = getNumberOfRow();
      getNewsStoryTextArea()
          .setBounds(0,
              getSourceTextLabel().getLocation().y + getSourceTextLabel().getSize().height,
              getSize().width,
              (int) (((tmpNumRow - 1) * SizeOfRow) * getScreen().getScreenMulY()));
      if (getNewsGrid().isVisible() == true) {
        return false;
      } else {
        // showNews is cleared first so that getPageNumber, used in setPageNumberForce and setPage
        // below, returns the headline page. reset and clear run while the grid is still hidden, so
        // they reset the story counters and empty the story text.
        showNews = false;
        reset();
        clear();
        getScreen().setShowAllPage(false);
        getNewsGrid().setVisible(true);
        showInput(true);
        // Sends a new A30 for the current headline page at index 0, clearing the grid first if
        // that page is the last one.
        setPageNumberForce(getPageNumber());
        getNewsStoryTextArea().setVisible(false);
        getTmpSecSymbolText().setEnableListBox(true);
        getTmpSecSymbolText().setEnabled(true);
        setFromStory(true);
        // showInput(true) has restored the row count and resized the panel, so the symbol input is
        // moved to sit just below the panel again.
        resize_InputTF();
        if (getScreen() != null)
          getScreen().setPage(getPageNumber());
        getScreen().requestFocus();

      }

    }
      break;
    case (KeyEvent.VK_UP): {
      if (getNewsGrid().isVisible() == true) {
        // With no headlines loaded, the key is not consumed and false is returned.
        if (news == null || news.getCount() == 0)
          return false;
        keyEvent.consume();
        getNewsGrid().deselectAllRows();

        // Wraps from the top row to the last filled row: with 7 headlines, Up on row 0 selects row
        // 6.
        if (selected_ind <= 0) {
          getNewsGrid().setSelectedRow(getCount() - 1, true);
        } else {
          getNewsGrid().setSelectedRow(selected_ind - 1, true);
        }
      }
      return true;
    }

    case (KeyEvent.VK_DOWN): {
      if (getNewsGrid().isVisible() == true) {
        if (news == null || news.getCount() == 0)
          return false;
        keyEvent.consume();
        getNewsGrid().deselectAllRows();

        // Moves down unless the next row would pass the page size or the last headline. With
        // numberOfRow 20 and count 20, Down on row 19 wraps to row 0.
        if (selected_ind >= 0 && selected_ind < numberOfRow - 1 && selected_ind < getCount() - 1) {
          getNewsGrid().setSelectedRow(selected_ind + 1, true);
        } else {
          getNewsGrid().setSelectedRow(0, true);
        }
      }
      return true;
    }
    case (KeyEvent.VK_INSERT): {
      // Opens the selected story like doMouseClick. It also sets the screen's page total to 1 and
      // disables the symbol input.
      if (news == null || news.getCount() == 0)
        return false;

      int tmpNumRow = getNumberOfRow();
      // The input is hidden and the story area resized before the mode check, so this happens even
      // when the grid is already hidden and the method then returns false.
      showInput(false);
      if (!isShowInput())
        tmpNumRow = getResizedNumber();
      getNewsStoryTextArea()
          .setBounds(0,
              getSourceTextLabel().getLocation().y + getSourceTextLabel().getSize().height,
              getSize().width,
              (int) (((tmpNumRow - 1) * SizeOfRow) * getScreen().getScreenMulY()));

      if (selected_ind >= 0 && getNewsGrid().isVisible() == true) {
        getNewsGrid().setVisible(false);
        getScreen().setShowAllPage(false);
        getScreen().setAllPage(1);
        getNewsStoryTextArea().setVisible(true);
        getTmpSecSymbolText().setEnableListBox(false);
        getTmpSecSymbolText().setEnabled(false);
        if (news != null) {
          setNewsHeader(news.getNewsHeadline()[selected_ind]);
        }
        showNewsStory(selected_ind);
        showNews = true;
        requestFocus();
      } else {
        return false;
      } // if (selected_ind >= 0 && getNewsGrid().isVisible() == true)
    }
      break;

    default:
      break;

    } // switch
    return false;
  }

  /**
   * Adds the shared handler as mouse listener on the grid and the story area and as action
   * listener on the print button.
   */
  private void initConnections() throws Exception {
    getNewsGrid().addMouseListener(ivjEventHandler);
    getNewsStoryTextArea().addMouseListener(ivjEventHandler);
    getPrint().addActionListener(ivjEventHandler);
  }

  /**
   * Sets an 800 x 600 panel, adds every child component under its own name, then wires the
   * listeners. Any Throwable while building goes to handleException and the steps after the try
   * still run.
   */
  private void initialize() {
    try {
      setName("NewsPanel");
      setSize(800, 600);
      add(getNewsGrid(), getNewsGrid().getName());
      add(getNewsStoryTextArea(), getNewsStoryTextArea().getName());
      add(getNewsStoryTitleLabel(), getNewsStoryTitleLabel().getName());
      add(getNewsStoryDateLabel(), getNewsStoryDateLabel().getName());
      add(getNewsStoryTimeLabel(), getNewsStoryTimeLabel().getName());
      add(getNewsStorySourceLabel(), getNewsStorySourceLabel().getName());
      add(getTitleTextLabel(), getTitleTextLabel().getName());
      add(getTimeTextLabel(), getTimeTextLabel().getName());
      add(getDateTextLabel(), getDateTextLabel().getName());
      add(getSourceTextLabel(), getSourceTextLabel().getName());
      add(getTmpSymbolLabel(), getTmpSymbolLabel().getName());
      add(getTmpSecSymbolText(), getTmpSecSymbolText().getName());
      add(getPrint(), getPrint().getName());
      initConnections();
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    getNewsGrid().setSelectedRow(0, true);
    // Two message slots: index 0 for the headline request and index 1 for the story request.
    setMessageListSize(2);
    // Registers this panel as the grid's column selection table, which is how the ColumnSelectable
    // methods reach the grid.
    getGridToSetting().setColumnSelectTable(this);
  }

  /**
   * First applies colours from screen keys, then lets manageParameters override them from screen
   * properties. Because every colour setter ignores null, a parameter that yields no colour keeps
   * the key colour.
   */
  @Override
  protected void initScreenVariable() {
    // Screen Variable Init.
    getNewsGrid().setHeaderBackground(getBackground("TITLE1"));
    getNewsGrid().setHeaderColor(getForeground("TITLE1"));

    setDateColor(getForeground("FORE3"));
    setTimeColor(getForeground("FORE7"));
    setSorceColor(getForeground("FORE12"));
    setStockColor(getForeground("FORE10"));
    setNewsHeadColor(getForeground("FORE4"));
    setHighLightFgColor(getForeground("FORE8"));
    setStoryHighLightFgColor(getForeground("FORE4"));
    setStoryColor(getForeground("FORE4"));
    manageParameters();
    // useBGColorFromScrFile is only known after manageParameters has run. Without
    // NewsStory_BgColor, fisstdx uses the TITLE1 background and every other version uses BASE7.
    if (useBGColorFromScrFile == true) { // set background color from scr file           
      getNewsStoryTextArea().setBackground(getStoryBgColor());
    } else {
      if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("fisstdx"))
        getNewsStoryTextArea().setBackground(getBackground("TITLE1")); // default bg color in fisstdx is TITLE1

      else
        getNewsStoryTextArea().setBackground(getBackground("BASE7")); // set default color from screen key
    }
    getNewsStoryTextArea().setForeground(getStoryColor());
    getNewsStoryTitleLabel().setBackground(getBackground("BASE4"));
    getNewsStoryTitleLabel().setForeground(getForeground("FORE9"));
    getNewsStoryDateLabel().setBackground(getBackground("BASE4"));
    getNewsStoryDateLabel().setForeground(getForeground("FORE3"));
    getNewsStoryTimeLabel().setBackground(getBackground("BASE4"));
    getNewsStoryTimeLabel().setForeground(getForeground("FORE3"));
    getNewsStorySourceLabel().setBackground(getBackground("BASE4"));
    getNewsStorySourceLabel().setForeground(getForeground("FORE3"));

    getTitleTextLabel().setBackground(getBackground("BASE4"));
    getTitleTextLabel().setForeground(getForeground("TITLE1"));
    getTimeTextLabel().setBackground(getBackground("BASE4"));
    getTimeTextLabel().setForeground(getForeground("TITLE1"));
    getDateTextLabel().setBackground(getBackground("BASE4"));
    getDateTextLabel().setForeground(getForeground("TITLE1"));
    getSourceTextLabel().setBackground(getBackground("BASE4"));
    getSourceTextLabel().setForeground(getForeground("TITLE1"));

    // The header effect and grid refresh are applied only for a positive WindowStyle.
    if (getWinStyle() > 0) {
      getNewsGrid().setHeaderEffect(getWinStyle());
      getNewsGrid().refresh();
    }

    // columnSettingDefault shares the columnSettings array, while columnSettingAll gets its own
    // array holding the same strings.
    columnSettingDefault = getColumnSettings();

    columnSettingAll = new String[getColumnSettings().length];
    for (int i = 0; i < columnSettingAll.length; i++) {
      columnSettingAll[i] = getColumnSettings()[i];
    }

    // Sizes the story area from the row count in use: numberOfRow with the input shown,
    // resized_numRow with it hidden.
    int tmpNumRow = getNumberOfRow();
    if (!isShowInput())
      tmpNumRow = getResizedNumber();
    getNewsStoryTextArea().setBounds(
        0,
        getSourceTextLabel().getLocation().y + getSourceTextLabel().getSize().height,
        getSize().width,
        (int) (((tmpNumRow - 1) * SizeOfRow) * getScreen().getScreenMulY()));

  }

  /**
   * True for a null story and for a header that is null or empty, compared case-insensitively
   * against "".
   */
  public boolean isEmptyHeader(NewsStory chkNewsStory) {
    if (chkNewsStory == null)
      return true;
    else if (chkNewsStory.getNewsHeader() != null && !chkNewsStory.getNewsHeader().equalsIgnoreCase(""))
      return false;
    else
      return true;
  }

  public boolean isFromStory() {
    return fromStory;
  }

  public boolean isNewsDetailVisible() {
    return getNewsStoryTextArea().isVisible();
  }

  /**
   * Gets the show input section.
   * 
   * @return true when shown.
   */
  public boolean isShowInput() {
    // isNewsDetailVisible and isShowNewsDetail below both answer from the story area's visibility,
    // not from showNews.
    return getTmpSecSymbolText().isVisible();
  }

  /**
   * is News Story shown.
   * 
   * @return true when shown.
   */
  public boolean isShowNewsDetail() {
    return getNewsStoryTextArea().isVisible();
  }

  public boolean isUseDoubleClick() {
    return UseDoubleClick;
  }

  /**
   * Opens the panel alone in an AWT frame and exits the JVM when the window closes.
   */
  public static void main(String[] args) {
    try {
      java.awt.Frame frame = new java.awt.Frame();
      NewsPanel aNewsPanel;
      aNewsPanel = new NewsPanel();
      frame.add("Center", aNewsPanel);
      frame.setSize(aNewsPanel.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
        };
      });
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Reads the screen properties. RowsCount goes through setNumberOfRow, which reallocates the row
   * arrays and resizes the panel. Colour parameters default to null, so missing ones leave the
   * current colours, and the three "DEFAULT" background parameters fall back to the BASE1 colour.
   */
  private void manageParameters() {
    String tmp_bg_color = "";

    setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
    // For example, RowsCount 20 gives resized_numRow 21 for the hidden-input mode and hold_numRow
    // 20 for restoring it.
    resized_numRow = getNumberOfRow() + 1;
    hold_numRow = getNumberOfRow();
    setMaxNewsStoryRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
        "NewsStory_MaxRowsCount",
        getMaxNewsStoryRow()));
    setDateColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),
        "Date_FgColor",
        null)));
    setTimeColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),
        "Time_FgColor",
        null)));
    setSorceColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),
        "Sorce_FgColor",
        null)));
    setStockColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),
        "Stock_FgColor",
        null)));
    setNewsHeadColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),
        "NewsHead_FgColor",
        null)));
    setHighLightFgColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),
        "HighLight_FgColor",
        null)));
    setStoryHighLightFgColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),
        "NewsStoryHighLight_FgColor",
        null)));

    // Check HighLight_bg
    tmp_bg_color = Parameter.getParameterString(getScreen().getPropertiesScreen(), "HighLight_BgColor", "DEFAULT");
    // The highlight background uses getBackground("BASE1"), while Bg_Color and NewsStory_BgColor
    // below read BASE1 from the applet's colour field.
    if (Compare.equals(tmp_bg_color, "DEFAULT")) {
      setHighLightColor(getBackground("BASE1"));
    } else {
      setHighLightColor(DPColor.getColor(tmp_bg_color));
    }

    // Check NewsStory_fg
    setStoryColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),
        "NewsStory_FgColor",
        null)));
    tmp_bg_color = Parameter.getParameterString(getScreen().getPropertiesScreen(), "Bg_Color", "DEFAULT");
    if (Compare.equals(tmp_bg_color, "DEFAULT")) {
      setBgColor(getScreen().getApplet().getColorField("BASE1").getBackground());
    } else {
      setBgColor(DPColor.getColor(tmp_bg_color));
    }
    tmp_bg_color = "";
    tmp_bg_color = Parameter
        .getParameterString(getScreen().getPropertiesScreen(), "NewsStory_BgColor", "DEFAULT");
    // Records whether the story background came from the parameter, which initScreenVariable
    // checks right after this method returns.
    if (Compare.equals(tmp_bg_color, "DEFAULT")) {
      setStoryBgColor(getScreen().getApplet().getColorField("BASE1").getBackground());
      useBGColorFromScrFile = false; // not read from screen file
    } else {
      setStoryBgColor(DPColor.getColor(tmp_bg_color));
      useBGColorFromScrFile = true; // read from screen file
    }

    // Check Window Style.
    setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));

    // Select Double CLick or not.
    setUseDoubleClick(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
        "UseDoubleClick",
        isUseDoubleClick()));
  }

  /**
   * With double-click on, single clicks are ignored; with it off, every click, including each
   * click of a double-click, opens the story.
   */
  public void newsGrid_MouseClicked(MouseEvent mouseEvent) {
    if (isUseDoubleClick() == true) {
      if (mouseEvent.getClickCount() == 2) {
        doMouseClick();
      }
    } else {
      doMouseClick();
    }
  }

  /**
   * mouse move
   */
  public void newsGrid_MouseMoved(MouseEvent mouseEvent) {
    int y_pos = 600;
    int cur_y_pos = 0;
    int selected_ind = getNewsGrid().getSelectedRows()[0];
    cur_y_pos = mouseEvent.getY();

    // Above y 600 the selection moves up one row, wrapping to the last filled row; otherwise it
    // moves down, wrapping to row 0. The row selected before the move is then deselected.
    if (cur_y_pos < y_pos) {
      if (getNewsGrid().isVisible() == true) {
        if (selected_ind <= 0) {
          getNewsGrid().setSelectedRow(getCount() - 1, true);
        } else {
          getNewsGrid().setSelectedRow(selected_ind - 1, true);
        }
        if (selected_ind >= 0)
          getNewsGrid().setSelectedRow(selected_ind, false);
      }
    } else { //if down

      if (getNewsGrid().isVisible() == true) {
        if (selected_ind >= 0 && selected_ind < numberOfRow - 1 && selected_ind < getCount() - 1) {
          getNewsGrid().setSelectedRow(selected_ind + 1, true);
        } else {
          getNewsGrid().setSelectedRow(0, true);
        }
        if (selected_ind >= 0)
          getNewsGrid().setSelectedRow(selected_ind, false);
      }
    }

    y_pos = cur_y_pos;
  }

  public void newsStoryTextArea_MouseClicked(MouseEvent mouseEvent) {
    // Clicks in the bottom 20 pixels of the story area are ignored, and so are clicks while the
    // headline grid is showing.
    if (mouseEvent.getY() > getNewsStoryTextArea().getSize().height - 20)
      return;
    if (getNewsGrid().isVisible()) // news grid is visible
      return;

    // Runs while the grid is still hidden, so reset sets the story counters back to 1 and clear
    // empties the story text.
    reset();
    clear();

    if (getScreen() == null)
      return;

    // Returns to headline mode and restores the screen's page number and page total from the
    // headline counters. No new A30 is sent here, unlike the Enter key path.
    showInput(true);
    getScreen().setShowAllPage(false);
    getScreen().setPage(getPageNumber());
    getNewsStoryTextArea().setVisible(false);
    getNewsGrid().setVisible(true);
    getTmpSecSymbolText().setEnableListBox(true);
    showNews = false;

    // News page is pageNumber
    getScreen().setPage(getPageNumber());
    getScreen().setAllPage(getPageCount());

    resize_InputTF();
  }

  /**
   * Moves one page forward within the visible mode's page count. Headline paging goes through
   * setPageNumber and story paging through setPageNumberStory, and each sends its own request.
   */
  public void nextPage() {
    if (getNewsGrid().isVisible() == true) {
      if (getPageNumber() >= getPageCount())
        return;
      setPageNumber(getPageNumber() + 1);
    } else {
      if (getPageNumberStory() >= getPageCountStory())
        return;
      setPageNumberStory(getPageNumberStory() + 1);
    }
  }

  /**
   * Mirror of nextPage: it stops at page 1 in either mode.
   */
  public void prevPage() {
    if (getNewsGrid().isVisible() == true) {
      if (getPageNumber() <= 1)
        return;
      setPageNumber(getPageNumber() - 1);
    } else {
      if (getPageNumberStory() <= 1)
        return;
      setPageNumberStory(getPageNumberStory() - 1);
    }
  }

  @Override
  public void requestFocus() {
    // Set focus on news headline grid when page set focus
    getNewsGrid().requestFocus();
  }

  /**
   * Requests the first story page whose slot is still null and returns; update calls back here
   * when it arrives. When every slot is filled, the pages are written to a file and opened.
   */
  private void requestUnloadedNewsStoryPage() {
    boolean requested = false;
    for (int i = 0; i < NewsStoryHistory.length; i++) {
      if (NewsStoryHistory[i] == null) {
        setPageNumberStory(i + 1);
        requested = true;
        break;
      }
    }
    // All pages are held, so loading stops before the file is written; later story replies display
    // normally.
    if (!requested) {
      String newline = System.getProperty("line.separator");
      StoryLoading = false;
      String NEWS_FILE_NAME_H = "News_";
      String NEWS_FILE_NAME_F = ".txt";
      String defaultpath = IFisScreenParameter.getSelf().getDefaultTempPath();

      IFisScreenParameter.getSelf().checkDefaultPath();
      // The file goes to the default temp path as News_<date>_<news number>.txt, with both values
      // taken from slot 0.
      String fileName = defaultpath + "\\" + NEWS_FILE_NAME_H + NewsStoryHistory[0].getDate() + "_"
          + NewsStoryHistory[0].getNewsNumber() + NEWS_FILE_NAME_F;
      FileOutputStream fos = null;
      BufferedOutputStream bos = null;
      try {
        fos = new FileOutputStream(fileName);
        bos = new BufferedOutputStream(fos);
        bos.write("Title\t: ".getBytes());
        bos.write(NewsStoryHistory[0].getNewsHeader().getBytes());
        bos.write(newline.getBytes());

        bos.write("Date\t: ".getBytes());
        bos.write(NewsStoryHistory[0].getDate().getBytes());
        bos.write(newline.getBytes());

        bos.write("Time\t: ".getBytes());
        bos.write(NewsStoryHistory[0].getNewsTime().getBytes());
        bos.write(newline.getBytes());

        bos.write("Source\t: ".getBytes());
        bos.write(NewsStoryHistory[0].getNewsSource().getBytes());
        bos.write(newline.getBytes());

        bos.write("NewsNo\t: ".getBytes());
        bos.write(("" + NewsStoryHistory[0].getNewsNumber()).getBytes());
        bos.write(newline.getBytes());

        bos.write("Content\t:".getBytes());
        bos.write(newline.getBytes());
        // Writes every page's story lines in page order, one line separator after each line.
        // getBytes uses the platform default charset.
        int lastPage = NewsStoryHistory.length;
        for (int i = 0; i < lastPage; i++) {
          String[] story = NewsStoryHistory[i].getNewsStory();
          int len = story.length;
          for (int j = 0; j < len; j++) {
            bos.write(story[j].getBytes());
            bos.write(newline.getBytes());
          }
        }
        // The streams are closed here on success and closed again by closeQuietly in finally.
        bos.close();
        fos.close();
      } catch (Exception e) {
        // On a write failure the story page is restored and notepad is not started.
        IFisSystem.println("Open file for writing failed.");
        setPageNumberStory(PageNumberStoryTmp);
        return;
      } finally {
        closeQuietly(bos);
        closeQuietly(fos);
      }
      try {
        // Failures of the Registry steps are only printed; notepad is started either way.
        Registry reg = new Registry();
        if (reg.doDirFile()) {
          if (!reg.runRegistryFile()) {
            System.out.println("NewsPanel [requestUnloadedNewsStoryPage] : can't edit registry notepad");
          }
        } else {
          System.out.println("NewsPanel [requestUnloadedNewsStoryPage] : can't create path registry ");
        }
        // pass the file name as a single argument so paths with spaces stay intact
        Runtime.getRuntime().exec(new String[] { "notepad", fileName });
      } catch (Exception e) {
        IFisSystem.println("Running execute failed.");
      }
      // Restoring the saved page sends a new A31 only if the page differs from the last one
      // requested.
      setPageNumberStory(PageNumberStoryTmp);
    }
  }

  /**
   * Resets only the counters of the mode on screen, judged by the grid's visibility at the time of
   * the call.
   */
  private void reset() {
    if (getNewsGrid().isVisible() == true) {
      pageCount = 1;
      pageNumber = 1;
    } else {
      pageCountStory = 1;
      pageNumberStory = 1;
    }

  }

  /**
   * Resets both modes' counters to page 1 and shows the grid, without touching the story area or
   * sending a request.
   */
  public void resetAll() {
    pageCount = 1;
    pageNumber = 1;
    pageCountStory = 1;
    pageNumberStory = 1;

    getNewsGrid().setVisible(true);
    setFromStory(true);
  }

  /**
   * Sets the panel height to the grid header plus one grid row height per row, plus a gap. For
   * example, a 20-pixel header, 20 rows of 20 pixels and a multiplier of 1 give 420 + 10 = 430;
   * fisstdx drops the gap.
   */
  public void resize() {
    try {
      int gab = (int) (10.0 * ScreenFunction.getMultiplierY());
      int tmpNumRow = getNumberOfRow();
      if (getScreen() == null)
        return; // screen not load yet
      if (!isShowInput())
        tmpNumRow = resized_numRow;

      // A row count of 0 is replaced by tmpExpandRow in fisstdx expanded mode, otherwise by
      // RowsCount, which itself defaults to the current numberOfRow.
      if (tmpNumRow == 0) {
        if (isFisstdxStyle() && isExpand) {
          tmpNumRow = tmpExpandRow;
        } else {
          tmpNumRow = Parameter.getParameterInt(
              getScreen().getPropertiesScreen(),
              "RowsCount",
              getNumberOfRow());
        }
      }

      int newsGrid_h = getNewsGrid().getHeaderHeight() + (tmpNumRow * getNewsGrid().getRowHeight());
      if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx")) {
        gab = 0; // adjust the resize gab
      }
      setSize(getNewsGrid().getSize().width, newsGrid_h + gab);
    } catch (Exception e) {
      IFisSystem.println("Error while resizing screen");
    }
  }

  /**
   * Places the symbol label and field just below this panel in parent coordinates: a panel at y 0
   * that is 430 high puts them at y 435, or at y 432 in fisstdx.
   */
  public void resize_InputTF() {
    int gab = 5;
    if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx")) {
      gab = 2; // adjust the resize gab
    }
    getTmpSymbolLabel().setLocation(getTmpSymbolLabel().getLocation().x,
        getSize().height + getLocation().y + gab);
    getTmpSecSymbolText().setLocation(getTmpSecSymbolText().getLocation().x,
        getSize().height + getLocation().y + gab);
  }

  /**
   * Sets the bgColor.
   * 
   * @param newBgColor The bgColor to set
   */
  public void setBgColor(java.awt.Color newBgColor) {
    // Null is ignored, so a colour once set is kept. Every colour setter below follows the same
    // rule.
    if (newBgColor == null)
      return;
    bgColor = newBgColor;
  }

  /**
   * Replaces both arrays without refreshing the column list, unlike setColumnSettings.
   */
  public void setColumnSettingDefault(String[] newColumnSetting) {
    columnSettingDefault = newColumnSetting;
    columnSettings = newColumnSetting;
  }

  /**
   * Sets the columnSettings.
   * 
   * @param newColumnSettings The columnSettings to set
   */
  public void setColumnSettings(String[] newColumnSettings) {
    // Refreshes the column list after the swap, so update's column loop uses the new types.
    columnSettings = newColumnSettings;
    getColumnList().refreshColumnDataList();
    getColumnList().setColumnParameter();
  }

  /**
   * Sets the count.
   * 
   * @param newCount The count to set
   */
  public void setCount(int newCount) {
    count = newCount;
  }

  public void setCountStory(int newCountStory) {
    countStory = newCountStory;
  }

  /**
   * Sets the date.
   * 
   * @param newDate The date to set
   */
  public void setDate(String newDate) {
    date = newDate;
  }

  /**
   * Sets the dateArr.
   * 
   * @param newDateArr The dateArr to set
   */
  public void setDateArr(String[] newDateArr) {
    dateArr = newDateArr;
  }

  /**
   * Sets the dateColor.
   * 
   * @param newDateColor The dateColor to set
   */
  public void setDateColor(java.awt.Color newDateColor) {
    if (newDateColor == null)
      return;
    dateColor = newDateColor;
  }

  public void setDefaultColumnSetting(String[] newColumnSetting) {
    setColumnSettings(newColumnSetting);
  }

  @Override
  protected void setDefaultRequestType(MessageBase msg) {
    msg.setRequest();
  }

  public void setExpand(boolean isNewExpand) {
    isExpand = isNewExpand;
  }

  public void setFromStory(boolean newFromStory) {
    fromStory = newFromStory;
  }

  /**
   * Sets the highLightColor.
   * 
   * @param newHighLightColor The highLightColor to set
   */
  public void setHighLightColor(java.awt.Color newHighLightColor) {
    if (newHighLightColor == null)
      return;
    highLightColor = newHighLightColor;
  }

  /**
   * Sets the highLightFgColor.
   * 
   * @param newHighLightFgColor The highLightFgColor to set
   */
  public void setHighLightFgColor(java.awt.Color newHighLightFgColor) {
    if (newHighLightFgColor == null)
      return;
    highLightFgColor = newHighLightFgColor;
  }

  /**
   * Sets the hold_numRow.
   * 
   * @param newHoldNumRow The hold_numRow to set
   */
  public void setHoldNumRow(int newHoldNumRow) {
    hold_numRow = newHoldNumRow;
  }

  /**
   * Sets the maxNewsStoryRow.
   * 
   * @param newMaxNewsStoryRow The maxNewsStoryRow to set
   */
  public void setMaxNewsStoryRow(int newMaxNewsStoryRow) {
    maxNewsStoryRow = newMaxNewsStoryRow;
  }

  /**
   * Sets the newsHeadColor.
   * 
   * @param newNewsHeadColor The newsHeadColor to set
   */
  public void setNewsHeadColor(java.awt.Color newNewsHeadColor) {
    if (newNewsHeadColor == null)
      return;
    newsHeadColor = newNewsHeadColor;
  }

  /**
   * A null headline clears all four header labels. Otherwise the date and time strings are
   * formatted by KnFormat before display.
   */
  public void setNewsHeader(NewsHeadline HLData) {
    if (HLData == null) {
      clearNewsHeader();
      return;
    }
    getNewsStoryTitleLabel().setText(HLData.getHeadline());
    getNewsStoryDateLabel().setText(KnFormat.getStringToDate(HLData.getDate()));
    getNewsStoryTimeLabel().setText(KnFormat.getStringToTime(HLData.getTime()));
    getNewsStorySourceLabel().setText(HLData.getSource());
  }

  /**
   * Sets the newsNumber.
   * 
   * @param newNewsNumber The newsNumber to set
   */
  public void setNewsNumber(long newNewsNumber) {
    newsNumber = newNewsNumber;
  }

  /**
   * Sets the newsNumberArr.
   * 
   * @param newNewsNumberArr The newsNumberArr to set
   */
  public void setNewsNumberArr(long[] newNewsNumberArr) {
    newsNumberArr = newNewsNumberArr;
  }

  /**
   * Sets the numberOfRow.
   * 
   * @param newNumberOfRow The numberOfRow to set
   */
  public void setNumberOfRow(int newNumberOfRow) {
    // Keeps the grid's row count and both row arrays the same length. The arrays are replaced, so
    // stored news numbers and dates are lost, and the panel is resized.
    numberOfRow = newNumberOfRow;
    getNewsGrid().setNumberOfRows(numberOfRow);
    setNewsNumberArr(new long[numberOfRow]);
    setDateArr(new String[numberOfRow]);
    resize();
  }

  /**
   * Changes only the row count and the grid; the row arrays and the panel size stay as they are.
   */
  public void setOnlyNumOfRow(int newNumOfRow) {
    numberOfRow = newNumOfRow;
    getNewsGrid().setNumberOfRows(numberOfRow);
  }

  /**
   * Sets the pageCount.
   * 
   * @param newPageCount The pageCount to set
   */
  public void setPageCount(int newPageCount) {
    pageCount = newPageCount;

  }

  /**
   * Sets the pageCountStory.
   * 
   * @param newPageCountStory The pageCountStory to set
   */
  public void setPageCountStory(int newPageCountStory) {
    pageCountStory = newPageCountStory;
  }

  /**
   * Sets the pageNumber.
   * 
   * @param newPageNumber The pageNumber to set
   */
  public void setPageNumber(int newPageNumber) {
    // Always shows the grid and sets fromStory first, then chooses the mode by showNews: headlines
    // send a new A30 at index 0, stories hide the grid again and send an A31 at index 1.
    pageNumber = newPageNumber;
    getNewsGrid().setVisible(true);
    setFromStory(true);
    if (showNews == false) {
      // requester news
      getNewsStoryTextArea().setVisible(false);
      getNewsGrid().setVisible(true);
      getTmpSecSymbolText().setEnableListBox(true);
      changeMessage(0, generateA30(getSecSymbol()));
    } else {
      // requester news story
      getNewsGrid().setVisible(false);
      getNewsStoryTextArea().setVisible(true);
      getTmpSecSymbolText().setEnableListBox(false);
      changeMessage(1, generateA31());
    }
    // Re-lays out the story area for the row count of the current input state.
    int tmpNumRow = getNumberOfRow();
    if (!isShowInput())
      tmpNumRow = getResizedNumber();
    getNewsStoryTextArea().setBounds(
        0,
        getSourceTextLabel().getLocation().y + getSourceTextLabel().getSize().height,
        getSize().width,
        (int) (((tmpNumRow - 1) * SizeOfRow) * getScreen().getScreenMulY()));

  }

  /**
   * Sets the pageNumber.
   * 
   * @param newPageNumber The pageNumber to set
   */
  public void setPageNumberForce(int newPageNumber) {
    // Unlike setPageNumber, it changes no visibility and always sends the A30. It clears the grid
    // first when the target is the last page.
    pageNumber = newPageNumber;
    if (newPageNumber == getPageCount()) {
      clear();
    }
    changeMessage(0, generateA30(getSecSymbol()));
  }

  /**
   * Sets the pageNumberStory.
   * 
   * @param newPageNumberStory The pageNumberStory to set
   */
  public void setPageNumberStory(int newPageNumberStory) {
    // An unchanged page sends nothing, which is why showNewsStory sends its own A31 after setting
    // page 1.
    if (pageNumberStory == newPageNumberStory)
      return;
    pageNumberStory = newPageNumberStory;
    changeMessage(1, generateA31());
  }

  public void setRepaint(boolean r) {
    // Has no effect while the grid is hidden, so story-mode updates are not wrapped in grid
    // repaint suspension.
    if (getNewsGrid().isVisible() == true) {
      getNewsGrid().setRepaint(r);
    }
  }

  /**
   * Sets the resizedNumRow.
   * 
   * @param newResizeNumRow The resizedNumRow to set
   */
  public void setResizeNumRow(int newResizeNumRow) {
    resized_numRow = newResizeNumRow;
  }

  /**
   * Sets the secSymbol.
   * 
   * @param newSecSymbol The secSymbol to set
   */
  public void setSecSymbol(String newSecSymbol) {
    // Null becomes "" and the value is trimmed, so an empty or blank symbol makes generateA30
    // request sub-type 'T'.
    if (newSecSymbol == null) {
      newSecSymbol = "";
    }

    // set row selected of new stock to false.
    getNewsGrid().setSelectedRow(selected_ind, false);

    secSymbol = newSecSymbol.trim();

    // Puts both modes back on page 1 and shows the grid before the new A30 for page 1 is sent.
    resetAll();

    changeMessage(0, generateA30(secSymbol));

    getNewsGrid().setSelectedRow(0, true);
  }

  /**
   * Stores the trimmed symbol without clearing pages or sending a request.
   */
  public void setSecSymbol_NoReqMsg(String newSecSymbol) {
    if (newSecSymbol == null) {
      newSecSymbol = "";
    }
    secSymbol = newSecSymbol.trim();
  }

  /**
   * Sets the showNews.
   * 
   * @param newShowNews The showNews to set
   */
  public void setShowNews(boolean newShowNews) {
    showNews = newShowNews;
  }

  /**
   * Show news detail
   * @param isShow true to show the detail area
   */
  public void setShowNewsDetailArea(boolean isShow) {
    getNewsStoryTextArea().setVisible(isShow);
  }

  /**
   * Sets the sorceColor.
   * 
   * @param newSorceColor The sorceColor to set
   */
  public void setSorceColor(java.awt.Color newSorceColor) {
    if (newSorceColor == null)
      return;
    sorceColor = newSorceColor;
  }

  /**
   * Sets the stockColor.
   * 
   * @param newStockColor The stockColor to set
   */
  public void setStockColor(java.awt.Color newStockColor) {
    if (newStockColor == null)
      return;
    stockColor = newStockColor;
  }

  /**
   * Sets the storyBgColor.
   * 
   * @param newStoryBgColor The storyBgColor to set
   */
  public void setStoryBgColor(java.awt.Color newStoryBgColor) {
    if (newStoryBgColor == null)
      return;
    storyBgColor = newStoryBgColor;
  }

  /**
   * Sets the storyColor.
   * 
   * @param newStoryColor The storyColor to set
   */
  public void setStoryColor(java.awt.Color newStoryColor) {
    if (newStoryColor == null)
      return;
    storyColor = newStoryColor;
  }

  /**
   * Sets the storyHighLightBgColor.
   * 
   * @param newStoryHighLightBgColor The storyHighLightBgColor to set
   */
  public void setStoryHighLightBgColor(java.awt.Color newStoryHighLightBgColor) {
    if (newStoryHighLightBgColor == null)
      return;
    storyHighLightBgColor = newStoryHighLightBgColor;
  }

  /**
   * Sets the storyHighLightFgColor.
   * 
   * @param newStoryHighLightFgColor The storyHighLightFgColor to set
   */
  public void setStoryHighLightFgColor(java.awt.Color newStoryHighLightFgColor) {
    if (newStoryHighLightFgColor == null)
      return;
    storyHighLightFgColor = newStoryHighLightFgColor;
  }

  /**
   * Sets the timeColor.
   * 
   * @param newTimeColor The timeColor to set
   */
  public void setTimeColor(java.awt.Color newTimeColor) {
    if (newTimeColor == null)
      return;
    timeColor = newTimeColor;
  }

  public void setTmpExpandRow(int newExpandRow) {
    tmpExpandRow = newExpandRow;

  }

  /**
   * Sets the tmpSymbolLabel.
   * 
   * @param newLabel The tmpSymbolLabel to set
   */
  public void setTmpSecSymbolLabel(java.awt.Label newLabel) {
    // Only swaps the reference the getter returns; nothing is added to or removed from the panel
    // here.
    ivjTmpSymbolLabel = newLabel;

  }

  /**
   * Sets the tmpSecSymbolText.
   * 
   * @param newTAutoPanel The tmpSecSymbolText to set
   */
  public void setTmpSecSymbolTextAutoPanel(TextAutoPanel newTAutoPanel) {
    ivjTmpSecSymbolText = newTAutoPanel;

  }

  public void setUseDoubleClick(boolean newUseDoubleClick) {
    UseDoubleClick = newUseDoubleClick;
  }

  /**
   * Sets the winStyle.
   * 
   * @param newWinStyle The winStyle to set
   */
  public void setWinStyle(int newWinStyle) {
    winStyle = newWinStyle;
  }

  /**
   * Show input section.
   */
  public void showInput(boolean isShow) {
    // The input line and the story area are never visible together. numberOfRow is assigned
    // directly, so newsNumberArr and dateArr keep their length; setNumberOfRow reallocates them
    // and update grows them to the grid's row count.
    getNewsStoryTextArea().setVisible(!isShow);
    getTmpSecSymbolText().setVisible(isShow);
    getTmpSymbolLabel().setVisible(isShow);
    getTmpSecSymbolText().setEnabled(isShow);
    getTmpSecSymbolText().setEnableListBox(isShow);

    // For example, with RowsCount 20, hiding the input sets numberOfRow to 21 and showing it sets
    // 20; resize then fits the panel to the new count.
    if (!isShow) {
      numberOfRow = resized_numRow;
    } else {
      numberOfRow = hold_numRow;
    }
    resize();
  }

  /**
   * Show news story
   * @param ind the index of the selected row
   */
  public void showNewsStory(int ind) {
    // Expects the grid to be hidden already, so reset and clear act on the story. reset sets
    // pageNumberStory to 1, which makes setPageNumberStory(1) a no-op, so the A31 is sent
    // explicitly on the next lines.
    reset();
    clear();
    setNewsNumber(newsNumberArr[ind]);
    setDate(dateArr[ind]);
    setPageNumberStory(1);
    changeMessage(1, generateA31());

  }

  /**
   * Enter in the symbol field hides the input section, which swaps numberOfRow to resized_numRow
   * and resizes the panel.
   */
  public void tmpSecSymbolText_KeyPressed(java.awt.event.KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      showInput(false);
    }
  }

  /**
   * Parses each message both as a headline page and as a story page. Only replies of type R30 or
   * R31 that match the current page, symbol, date or news number reach the grid or the story area;
   * the rest return without any change.
   */
  public void update(Observable msg) {
    String olddate = "";
    String news_story_list = "";

    news = NewsHeadlineAll.parse(msg);
    news_story = NewsStory.parse(msg);
    if (news == null && news_story == null)
      return;
    // A headline parse is needed while the grid shows, and a story parse while it is hidden;
    // otherwise the message is dropped.
    if (news == null && getNewsGrid().isVisible() == true)
      return;
    if (news_story == null && getNewsGrid().isVisible() == false)
      return;

    if (news != null) {
      // Only a headline reply whose last updated type is R30 is used, and only for the page
      // getPageNumber reports.
      if (news.getLastUpdatedMsgType().equalsIgnoreCase("R30") == false)
        return;
      if (news.getPageNumber() != getPageNumber())
        return;
      // For sub-type 'S', the reply's symbol must equal the panel's symbol, ignoring case.
      if (news.getSubType() == 'S' && !news.getSecSymbol().equalsIgnoreCase(getSecSymbol()))
        return;

      setRepaint(false);
      try {
        clear();

        ColumnData cd = null;
        pageNumber = news.getPageNumber();
        setPageCount(news.getLastPage());
        setCount(news.getCount());
        // A page with no headlines leaves the grid cleared and turns repainting back on before
        // returning.
        if (getCount() <= 0) {
          setRepaint(true);
          return;
        }

        // The last page shrinks the grid to the headline count, for example 7 rows when 7
        // headlines remain; other pages use numberOfRow.
        if (getPageNumber() == getPageCount()) {
          getNewsGrid().setNumberOfRows(getCount());
          getNewsStoryTextArea().setVisible(false);
        } else {
          getNewsGrid().setNumberOfRows(getNumberOfRow());
        }

        getNewsGrid().setRowSelectBackgroundColor(getHighLightColor());
        getNewsGrid().setRowSelectColor(getHighLightFgColor());
        // The row arrays only grow, so they always have at least as many slots as the grid has
        // rows.
        if (getNewsNumberArr().length < getNewsGrid().getNumberOfRows())
          setNewsNumberArr(new long[getNewsGrid().getNumberOfRows()]);
        if (getDateArr().length < getNewsGrid().getNumberOfRows())
          setDateArr(new String[getNewsGrid().getNumberOfRows()]);

        // Fills at most as many rows as both the grid and the reply hold, colouring and filling
        // each cell by its column type.
        for (int i = 0; i < getNewsGrid().getNumberOfRows() && i < news.getCount(); i++) {
          for (int col = 0; col < getColumnList().size(); col++) {
            cd = getColumnList().getColumnData(col);
            if (cd != null) {
              // A null headline ends the column loop for that row, and the arrays are not updated
              // for it.
              if (news.getNewsHeadline(i) == null)
                break;
              if (cd.getType().equalsIgnoreCase("NewsDate")) {
                getNewsGrid().setCellForeColor(i, col, getDateColor());
                getNewsGrid().setCellBackColor(i, col, getBgColor());
                // A date is shown only on the first row of each run of equal dates: dates A, A, B
                // show as A, blank, B. A null date is shown blank too.
                if (Compare.equals(olddate, news.getNewsHeadline(i).getDate())
                    || news.getNewsHeadline(i).getDate() == null)
                  getNewsGrid().setGridCell(i, col, "");
                else {
                  getNewsGrid().setGridCell(i, col, KnFormat.getStringToDate(news.getNewsHeadline(i).getDate()));
                  olddate = news.getNewsHeadline(i).getDate();
                }
              } else if (cd.getType().equalsIgnoreCase("NewsTime")) {
                getNewsGrid().setCellForeColor(i, col, getTimeColor());
                getNewsGrid().setCellBackColor(i, col, getBgColor());
                if (news.getNewsHeadline(i).getTime() == null)
                  getNewsGrid().setGridCell(i, col, "");
                else {
                  getNewsGrid().setGridCell(i, col, KnFormat.getStringToShortTime(news.getNewsHeadline(i).getTime()));
                }
              } else if (cd.getType().equalsIgnoreCase("Symbol")) {
                getNewsGrid().setCellForeColor(i, col, getStockColor());
                getNewsGrid().setCellBackColor(i, col, getBgColor());
                getNewsGrid().setGridCell(i, col, news.getNewsHeadline(i).getSecSymbol());
              } else if (cd.getType().equalsIgnoreCase("NewsSource")) {
                getNewsGrid().setCellForeColor(i, col, getSorceColor());
                getNewsGrid().setCellBackColor(i, col, getBgColor());
                getNewsGrid().setGridCell(i, col, news.getNewsHeadline(i).getSource());
              } else if (cd.getType().equalsIgnoreCase("NewsTitle")) {
                getNewsGrid().setCellForeColor(i, col, getNewsHeadColor());
                getNewsGrid().setCellBackColor(i, col, getBgColor());
                getNewsGrid().setGridCell(i, col, news.getNewsHeadline(i).getHeadline());
              }
            }
          }
          // Stores the news number and date under the same row index that doMouseClick and the
          // Insert key pass to showNewsStory.
          if (news.getNewsHeadline(i) != null) {

            getNewsNumberArr()[i] = news.getNewsHeadline(i).getNewsNo();
            getDateArr()[i] = news.getNewsHeadline(i).getDate();
          }
        }

      } catch (Exception e) {
        IFisSystem.println("Catch Exception in NewsPanel : update");
        IFisSystem.println(e);
      }
      setRepaint(true);

    } else { // news is null but news_story is not null
      // Only a story reply of type R31 for the shown page, date and news number is used.
      if (news_story.getLastUpdatedMsgType().equalsIgnoreCase("R31") == false)
        return;
      if (news_story.getPageNumber() != getPageNumberStory())
        return;
      if (news_story.getDate().equalsIgnoreCase(getDate()) == false)
        return;
      if (news_story.getNewsNumber() != getNewsNumber())
        return;

      setRepaint(false);
      try {
        clear();
        // A reply for another story starts a new history sized to its last page. When that first
        // reply is not page 1, slot 0 holds it as well, so the identity check and the print header
        // can read slot 0.
        if (NewsStoryHistory == null || NewsStoryHistory[0] == null
            || !NewsStoryHistory[0].getDate().equals(news_story.getDate())
            || NewsStoryHistory[0].getNewsNumber() != news_story.getNewsNumber()) {
          NewsStoryHistory = new NewsStory[news_story.getLastPage()];
          int pageTmp = news_story.getPageNumber() - 1;
          NewsStoryHistory[pageTmp] = news_story;
          if (pageTmp != 0)
            NewsStoryHistory[0] = news_story;
        } else
          NewsStoryHistory[news_story.getPageNumber() - 1] = news_story;
        // While printing, the reply only fills its history slot, and the next missing page is
        // requested instead of being displayed.
        if (StoryLoading)
          requestUnloadedNewsStoryPage();
        else {
          setPageNumberStory(news_story.getPageNumber());
          setPageCountStory(news_story.getLastPage());
          setCountStory(news_story.getCount());
          getNewsStoryTitleLabel().setText(news_story.getNewsHeader());
          getNewsStoryDateLabel().setText(
              KnFormat.getStringToDate(news_story.getDate()));
          getNewsStoryTimeLabel().setText(KnFormat.getStringToTime(news_story.getNewsTime()));
          getNewsStorySourceLabel().setText(news_story.getNewsSource());

          // Joins the reply's story lines with "\n" and shows them; the four header labels are
          // refreshed from the same reply.
          for (int i = 0; i < news_story.getCount(); i++) {
            news_story_list = news_story_list + news_story.getNewsStory()[i] + "\n";
          }
          getNewsStoryTextArea().setText(news_story_list);
        }

      } catch (Exception e) {
        IFisSystem.println("Catch Exception in NewsPanel : update");
        IFisSystem.println(e);
      }

      setRepaint(true);
    }
  }

  @Override
  public void updateBsctByTime(Object[] updatedBsctObj) {
  }

  @Override
  public void updateBsctSometimes(Object[] updatedBsctObj) {
  }
}
