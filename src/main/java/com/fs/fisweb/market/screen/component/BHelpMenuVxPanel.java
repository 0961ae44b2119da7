/*
 * Shows a paged list of numbered menu items in a grid split into two side-by-side tables, and
 * turns a click on a row into a synthetic key press. Each row gives the item number, a screen name
 * and the key that opens that screen. Two hashtables keyed by the item number as a string hold the
 * key text and the screen name. setPage checks the requested page against their size and calls
 * loadMenuItem to fill the grid from them. A click on the grid reaches menuGrid_MouseClicked,
 * which maps the click position back to an item number, derives a key code and modifier mask from
 * the key text, and dispatches a KEY_PRESSED event through InputKey.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Observable;

public class BHelpMenuVxPanel extends com.fs.fisweb.base.BasePanel {
		
	    /**
	     * Number of function keys in one modifier group; getMode splits item numbers into groups
	     * of this size, and the four groups below are numbered 0 to 3.
	     */
	    public static final int MAX_FN = 12;
	    public static final int NORMAL_FN = 0;
	    public static final int SHIFT_FN = 1;
	    public static final int CTRL_FN = 2;
	    public static final int ALT_FN = 3;
	    public static final int NON_FN = 4;
	    	
	    public static final int STARTCOL_TAB1 = 0;
	    /**
	     * First grid column of each table; loadMenuItem never writes column 3 between them, and it
	     * has no header, so it acts as a gap.
	     */
	    public static final int STARTCOL_TAB2 = 4;
	    	    	        
	    private ScsGrid ivjMenuGrid = null;
	    
	    private int WindowStyle = 3;
	    
	    /**
	     * Maps an item number as a string, such as "5", to its key text: either a plain name like
	     * "F5" or "HOME", or a modifier and key joined by "+", like "SHIFT+F3". Its size also
	     * bounds item numbers and the page count.
	     */
	    private java.util.Hashtable tmpFnHT;
	    /**
	     * Maps the same item-number strings to the screen name shown in the middle column of each
	     * table.
	     */
	    private java.util.Hashtable tmpScrnameHT;

	 	
	 	/**
	 	 * Current page, counting from 1; 0 means no page has been loaded yet, and only setPage
	 	 * changes it.
	 	 */
	 	private int page = 0;
	 	
	 	private java.awt.TextField ivjTmpFKInputTF = null;

	 		 	
	    /**
	     * Key names without "+" that getKeyCode maps to fixed codes instead of parsing an F
	     * number.
	     */
	    private String[] nonFK = {"END", "HOME", "-", "NUMLOCK", "PRINTSCREEN", "SCROLLLOCK", "/", "*"};
	    
	    /**
	     * Colour names for getColorByRow, indexed by modes 0 to 3, with index 4 used for any other
	     * mode.
	     */
	    private String[] colorMode = null;
	    
	    /**
	     * Colour names for the number, screen and key columns at indexes 0 to 2; loadMenuItem
	     * reads them, so they must be set before any page loads.
	     */
	    private String[] colorColMode = null;
	    
	    private String[] colorJava = {"blue",  "cyan", "darkGray", "gray", "green", "lightGray", "magenta", "pink", "red", "white", "yellow"};
	    
	    /**
	     * Scheme colour names that getColorJava falls back to, indexed by column, when a name is
	     * not in colorJava.
	     */
	    private String[] defaultSchemaColor = {"FORE10", "FORE4", "FORE7", "FORE8"};
	    /**
	     * Forwards only clicks on the menu grid; the other mouse events are ignored.
	     */
	    class IvjEventHandler implements java.awt.event.MouseListener {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				if (e.getSource() == BHelpMenuVxPanel.this.getMenuGrid())
					connEtoC1(e);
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
		
		IvjEventHandler ivjEventHandler = new IvjEventHandler();


	  public BHelpMenuVxPanel() {
	    super();
	    initialize();
	  }


	  /**
	   * Leaves out initialize, so an instance built this way has no grid, hidden field or scroll
	   * pane added and no click listener.
	   */
	  public BHelpMenuVxPanel(java.awt.LayoutManager p0) {
	    super(p0);
	  }


	  protected boolean checkCancelMessage(int sourceType, MessageBase msg) {
	    return false;
	  }


	  protected boolean checkRequestMessage(int sourceType, MessageBase msg) {
	    return false;
	  }


	  /**
	   * Empties every cell, with repaint off during the loop so the grid redraws once at the end;
	   * an exception is logged and repaint is still turned back on.
	   */
	  public void clear() {
	    setRepaint(false);
	    try {
	      for (int row = 0; row < getMenuGrid().getNumberOfRows(); row++) {
	        for (int col = 0; col < getMenuGrid().getNumberOfColumns(); col++) {
	          getMenuGrid().setGridCell(row, col, null);
	        }
	      }
	    } catch (Exception e) {
	      IFisSystem.println("Catch Exception in BHelpMenuVxPanel : clear");
	    }
	    setRepaint(true);
	  }
	  
	  /**
	   * Wraps the click handler so any Throwable ends in handleException, whose body is empty.
	   */
	  private void connEtoC1(java.awt.event.MouseEvent arg1) {
		  try {
			  this.menuGrid_MouseClicked(arg1);
		  } catch (java.lang.Throwable ivjExc) {
			  handleException(ivjExc);
		  }
	  }

	  
	  /**
	   * Modes 0 to 3 use the colorMode entry of the same index and any other mode uses entry 4,
	   * resolved through the base panel's getForeground. A missing entry or unknown name falls
	   * back to the panel's own foreground, and an unset colorMode gives null.
	   */
	  public Color getColorByRow(int mode){
		  if(getColorMode() == null){
			  IFisSystem.println("[getColorByColumn]: Color is null");
			  return null;
		  }
		  
		  Color tmpc = null;
		  String color_mode = null;
		  try {
			  switch (mode){
			  case 0:					  	
				  color_mode = getColorMode()[0];
				  tmpc = this.getForeground(getColorMode()[0]);
				  break;   
			  case 1:
				  color_mode = getColorMode()[1];
				  tmpc = this.getForeground(colorMode[1]);
				  break;
			  case 2:
				  color_mode = getColorMode()[2];
				  tmpc = this.getForeground(colorMode[2]);
				  break;
			  case 3:
				  color_mode = getColorMode()[3];
				  tmpc = this.getForeground(colorMode[3]);
				  break;
			  default:
				  color_mode = getColorMode()[4];
				  tmpc = this.getForeground(colorMode[4]);
				  break;
			  }			  
		  } catch (Exception e) {
			  IFisSystem.println("[getColorByColumn]: Incorrect color setting in scr file: " + color_mode );
			  tmpc = this.getForeground();			  
		  }
		
		return tmpc;		
	  }	  
	  
	  public String[] getColorColMode(){
		  if(colorColMode == null){
			  IFisSystem.println("ColorSetting's not xist");
			  
		  }
		  
		  return colorColMode;
	  }
	  
	  /**
	   * Returns the AWT colour constant whose name matches case-insensitively, so "Red" gives
	   * Color.red. Otherwise it uses the scheme colour for the column: atCol 1 to 3 pick their own
	   * slot and anything else picks slot 0. A null name gives null.
	   */
	  public Color getColorJava(String colorname, int atCol){
		  if(colorname == null){ 
			  IFisSystem.println("[getColorJava]: colorname's null");
			  return null;
		  }
		  
		  for(int i=0; i<colorJava.length; i++){
			  if(colorname.equalsIgnoreCase(colorJava[i])){
				switch (i) {
				case 0:
					return Color.blue;					
				case 1:
					return Color.cyan ;
				case 2:
					return Color.darkGray;
				case 3:
					return Color.gray;
				case 4:
					return Color.green;
				case 5:
					return Color.lightGray;
				case 6:
					return Color.magenta;
				case 7:
					return Color.pink;
				case 8:
					return Color.red;
				case 9:
					return Color.white;
				case 10:
					return Color.yellow;
				default:
					break;
				}
			  }
		  }
		  
		 Color cc = null;
		 // Holds a first scheme colour in case the lookup below throws.
		 cc = getForeground("FORE10"); 
		 int col = (atCol > 0 && atCol < 4) ? atCol : 0;
		 try {
			cc = getForeground(defaultSchemaColor[col]);
		 } catch (Exception e) {
			e.printStackTrace();
			IFisSystem.println("iFIS can't find colorname, " + colorname + " in defaultSchema");  
		 }
		
		return cc;
		
	  }
	  
	  public String[] getColorMode(){
		  return colorMode;  
	  }

	  /**
	   * Turns an item's key text into a key code. Text with "+" hands the part after it to
	   * InputKey, so "CTRL+F2" looks up "F2". A name in nonFK gets its fixed code. Otherwise the
	   * digits after the first "F" are parsed: F1 to F11 give 111 plus the number, so "F5" gives
	   * 116, and any other number gives 123. A parse failure gives 112.
	   */
	  public int getKeyCode(int row){
	  		int kCode = 0;
	  		
	  		// An out-of-range item falls back to item 1 rather than failing.
	  		if( row < 0 || row > getTmpFnHT().size()) {
	  			IFisSystem.println("[getKeyCode] Out of index: " + row);
	  			row = 1;
	  		}
	  		
	  		String FK = (String)getTmpFnHT().get(row + "");
	  		
	  		String xx = null;
	  		try {
	  			
	  		if(FK.indexOf("+")== -1){
	  		
	  			
	  			if(isNonFK(FK)){
	  				if(FK.equalsIgnoreCase("/"))
		  				kCode = 111;
	  				else if(FK.equalsIgnoreCase("SCROLLLOCK"))
		  				kCode = 145;
		  			else if(FK.equalsIgnoreCase("END"))
		  				kCode = 35;
		  			else if(FK.equalsIgnoreCase("HOME"))
		  				kCode = 36;
		  			else if(FK.equalsIgnoreCase("-"))
		  				kCode = 109;  			
		  			else if(FK.equalsIgnoreCase("NUMLOCK"))
		  				kCode = 144;
		  			else if(FK.equalsIgnoreCase("PRINTSCREEN"))
		  				kCode = 154;
		  			else if(FK.equalsIgnoreCase("*"))
		  				kCode = 106;
		  			else
		  				IFisSystem.println("Can find keyCode of NonFK: " + FK);
	  			}else{
	  			
		  			xx = FK.substring(FK.indexOf("F") + 1).trim();
		  			switch (Integer.parseInt(xx)) { 
		  				case 1:		  					
		  					kCode = 112;
		  					break;
		  				case 2:  		  				
		  					kCode = 113;
		  					break;
		  				case 3:
		  					kCode = 114;
		  					break;
		  				case 4:		  				
		  					kCode = 115;
		  					break;			
		  				case 5:
		  					kCode = 116;
		  					break;
		  				case 6:		  			
		  					kCode = 117;	    						
		  					break;
		  				case 7:		  					
		  					kCode = 118;	    					
		  					break;		    			
		  				case 8:		  				
		  					kCode = 119;	    					
		  					break;
		  				case 9: 
		  					kCode = 120;	    					
		  					break;
		  				case 10:
		  					kCode = 121;	    					
		  					break;		    			
		  				case 11:
		  					kCode = 122;				
		  					break;
		  				default:
		  					kCode = 123;	    					
		  					break;
		  			}
	  			}
	  		}else{
	  			xx = FK.substring(FK.indexOf("+")+1).trim();
	  			kCode = InputKey.getKeyCode(xx);
	  		}
	  		
	  		} catch (Exception e) {
	  			IFisSystem.println("Can't not get KeyCode when key's " + FK.trim());
	  			kCode = 112;
			}
	  		
			return kCode;

	  }
	  
	  	
	  /**
	   * Builds the grid on first use with seven columns. Columns 0 to 2 and 4 to 6 form the two
	   * tables, and column 3 is a narrow unnamed gap. The grid has 20 rows and the component is
	   * set disabled.
	   */
	  private ScsGrid getMenuGrid() {
	    if (ivjMenuGrid == null) {
	      try {
	        ivjMenuGrid = new ScsGrid();
	        ivjMenuGrid.setName("MenuGrid");
	        ivjMenuGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));

	        String[] columnSettings = { "NO.|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
	                                    "SCREEN|LEFT|LEFT|205|false|true|false|VARIABLEWIDTH",
	                                    "FK|LEFT|LEFT|105|false|true|false|VARIABLEWIDTH",
	                                    "|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
	                                    "NO.|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
	                                    "SCREEN|LEFT|LEFT|205|false|true|false|VARIABLEWIDTH",
	                                    "FK|LEFT|LEFT|105|false|true|false|VARIABLEWIDTH"
	  		                           };
	        ivjMenuGrid.setColumnSettings(columnSettings);
	  	                  
	        ivjMenuGrid.setLocation(0,0);
	        ivjMenuGrid.setEnabled(false);
	        ivjMenuGrid.setNumberOfRows(20);
	      } catch (java.lang.Throwable ivjExc) {
	        handleException(ivjExc);
	      }
	    }
	    return ivjMenuGrid;
	  }

		/**
		 * Maps an item number to its group of twelve: 1 to 12 give NORMAL_FN, 13 to 24 SHIFT_FN,
		 * 25 to 36 CTRL_FN and 37 to 48 ALT_FN. For example, 24 gives 24/12 - 1 = 1. Numbers below
		 * 0, above 48 or above the table size give NORMAL_FN, and 0 computes -1, which is clamped
		 * back to NORMAL_FN.
		 */
		public int getMode( int no){
			int mode = NORMAL_FN;
			
			if(no < 0 || no > getTmpFnHT().size() || no > (MAX_FN * 4))	{			
				IFisSystem.println("[getMode]: mode out of boundary: " + no);
				return mode;
			}		
			
			mode = (no % MAX_FN) == 0 ? no / MAX_FN - 1 : no / MAX_FN;			
			
			if(mode > ALT_FN || mode < NORMAL_FN){
				mode = NORMAL_FN;				
			}
					
			return mode;
		}
	  
	/**
	 * Reads the part of the key text before "+", trimmed and case-insensitive, and gives the
	 * KeyEvent mask for SHIFT, CTRL or ALT. Text without "+" or with any other prefix gives 0,
	 * meaning no modifier.
	 */
	public int getModifiers(int row){
		int kMod = 0;
		
		if( row < 0 || row > getTmpFnHT().size()) {
  			IFisSystem.println("[getModifiers]: Out of row 's index: " + row);
  			row = 1;			
  		}
		
		String FK = (String)getTmpFnHT().get(row + "");
		if(FK.indexOf("+")== -1){
			return kMod;		
		}else {
			FK = FK.substring(0, FK.indexOf("+")).toUpperCase().trim();
			if (FK.equalsIgnoreCase("SHIFT"))
				kMod = KeyEvent.SHIFT_MASK;
			else if(FK.equalsIgnoreCase("CTRL"))
				kMod = KeyEvent.CTRL_MASK;
			else if(FK.equalsIgnoreCase("ALT"))
				kMod = KeyEvent.ALT_MASK;
		}
		return kMod;		
	}
  
	public int getPage(){
		return page;
	}
		
	  /**
	   * Finds the 1-based grid row containing vertical position x, with rows starting 25 pixels
	   * plus the header height from the top. With a header of 20 and rows of 18, row 1 covers 45
	   * to 63 and row 2 covers 64 to 81, so 70 gives 2. A position outside every row gives 1.
	   */
	  public int getRowNo(int x){
	  	int start_gridY = 25 + getMenuGrid().getHeaderHeight();
	  	
		int row = 1;
		int lower_bound = start_gridY + (row - 1) * getMenuGrid().getRowHeight();
		int upper_bound = start_gridY + getMenuGrid().getRowHeight();
		int count = getMenuGrid().getNumberOfRows();
	  	while(count > 0){
			if( x < lower_bound || x > upper_bound){
			  	row++;
			  	count--;
			  	lower_bound = start_gridY + (row - 1) * getMenuGrid().getRowHeight() + 1;
			  	upper_bound += getMenuGrid().getRowHeight();
			}else{
			  	return row;
			}
	  	}
	  	
	  	return 1;
	  }
	  

	private ScrollPane ivjScrollPane1 = null;
	  
	private ScrollPane getScrollPane1() {
		if (ivjScrollPane1 == null) {
			try {
				ivjScrollPane1 = new java.awt.ScrollPane();
				ivjScrollPane1.setName("ScrollPane1");
				ivjScrollPane1.setLocation(398, 144);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjScrollPane1;
	}
	 /**
	  * Hidden text field, created on first use, that requestFocus ends on.
	  */
	 public TextField getTmpFKInputTF() {
		if (ivjTmpFKInputTF == null) {
			try {
				ivjTmpFKInputTF = new java.awt.TextField();
				ivjTmpFKInputTF.setName("TmpFKInputTF");
				ivjTmpFKInputTF.setBounds(203, 422, 30, 14);
				
				ivjTmpFKInputTF.setVisible(false);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTmpFKInputTF;
	}
	
    /**
     * Creates an empty table on first access so callers never get null; setTmpFnHT can replace it.
     */
    public Hashtable getTmpFnHT() {
      	if(tmpFnHT == null)
      		tmpFnHT = new Hashtable();
        return tmpFnHT;
    }
    
    public Hashtable getTmpScrnameHT() {
    	if(tmpScrnameHT == null)
    		tmpScrnameHT = new Hashtable();
        return tmpScrnameHT;
    }
	  
	private void handleException(Throwable exception) {
	}
	private void initConnections() throws java.lang.Exception {
		getMenuGrid().addMouseListener(ivjEventHandler);
	}
	/**
	 * Sets the panel size, adds the grid, hidden field and scroll pane, then wires the click
	 * listener; a failure at any step skips the rest.
	 */
	private void initialize() {
		try {
			setName("BHelpMenuVxPanel");
			setSize(785, 439);
			
			add(getMenuGrid(), getMenuGrid().getName());		
			
			add(getTmpFKInputTF(), getTmpFKInputTF().getName());
			
			add(getScrollPane1(), getScrollPane1().getName());
			
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	  /**
	   * Applies the base scheme colours to the panel, and the title colours and style 3 effect to
	   * the grid header.
	   */
	  protected void initScreenVariable() {
	    setBackground(getBackground("BASE1"));
	    setForeground(getForeground("BASE1"));
	    getMenuGrid().setHeaderBackground(getBackground("TITLE1"));
	    getMenuGrid().setHeaderColor(getForeground("TITLE1"));
	    getMenuGrid().setHeaderEffect(WindowStyle);    
	    
	  }


	  /**
	   * Matches case-insensitively after trimming both sides; null input gives false.
	   */
	  public boolean isNonFK(String chkFK)	{			
			if(nonFK == null || chkFK == null){
				IFisSystem.println("[isNonFK]: Non FK is null");				
				return false;
			}
			
			for(int i = 0; i < nonFK.length; i++){
				if(chkFK.trim().equalsIgnoreCase(nonFK[i].trim()))
					return true;
			}		
			return false;
		}

	  /**
	   * Shows the panel alone in a frame sized to it, enlarged by the frame insets once shown, and
	   * exits on close.
	   */
	  public static void main(java.lang.String[] args) {
	    try {
	      java.awt.Frame frame = new java.awt.Frame();

	      BHelpMenuVxPanel aBHelpMenuVxPanel;
	      aBHelpMenuVxPanel = new BHelpMenuVxPanel();
	      frame.add("Center", aBHelpMenuVxPanel);
	      frame.setSize(aBHelpMenuVxPanel.getSize());
	      frame.addWindowListener(new java.awt.event.WindowAdapter() {

	        public void windowClosing(java.awt.event.WindowEvent e) {
	          System.exit(0);
	        }
	      });
	      frame.show();
	      java.awt.Insets insets = frame.getInsets();
	      frame.setSize(
	                frame.getWidth() + insets.left + insets.right,
	                frame.getHeight() + insets.top + insets.bottom);
	      frame.setVisible(true);
	    } catch (Throwable exception) {
	      System.err.println(
	                "Exception occurred in main() of com.fs.fisweb.base.BasePanel");
	      exception.printStackTrace(System.out);
	    }
	  }

	/**
	 * Maps a click to an item and fires its key. The y position is shifted by 25 scaled pixels
	 * before the row lookup. A click right of 425 scaled pixels lands in the right table and adds
	 * the row count. With 20 rows, 40 items fit a page, so row 3 of the right table on page 2
	 * gives 40 + 3 + 20 = 63. Needs a page of at least 1, as set by setPage.
	 */
	public void menuGrid_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		int posX = mouseEvent.getPoint().x;
		int posY = mouseEvent.getPoint().y + (int)(25 * com.fs.fisweb.utils.ScreenFunction.getMultiplierY());
		
		int itemPerPage = getMenuGrid().getNumberOfRows() * 2;
		int no = ((getPage() - 1) * itemPerPage) + getRowNo(posY);
		
		if(posX > (int)(425 * com.fs.fisweb.utils.ScreenFunction.getMultiplierX())){
			no = getMenuGrid().getNumberOfRows() + no;		
		}
	 
		// Clicks below the last item do nothing.
		if(no > getTmpFnHT().size())
			return;
		
		int kMod = getModifiers(no);
		int kCode = getKeyCode(no);
		
		// Builds a KEY_PRESSED event sourced from this panel, with a space as key char, and passes
		// it to InputKey for dispatch.
		KeyEvent keyEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), kMod, kCode, ' ');
        InputKey.callDispatchEventKey(this, keyEvent);
	}

	  
	/**
	 * Both page moves go through setPage, so stepping below 1 or past the last page changes
	 * nothing.
	 */
	public void nextPage(){
		setPage(getPage() + 1);
	}

	  public void prevPage(){
		setPage(getPage() - 1);  
	  }
	  

	  /**
	   * Focuses the grid first, then the hidden text field, so the field receives the last focus
	   * request.
	   */
	  public void requestFocus() {
	    getMenuGrid().requestFocus();
	    getTmpFKInputTF().requestFocus();
	    
	  }


	  /**
	   * Fits the panel to the grid, with 5 extra pixels of height.
	   */
	  public void resize() {
		this.setSize(getMenuGrid().getSize().width, getMenuGrid().getSize().height + 5);

      }

	  
	  public void setColorColMode(String[] newColorColMode) {
		colorColMode = newColorColMode;
	  }

	  public void setColorMode(String[] newColorMode) {
		colorMode = newColorMode;
	  }

	  public void setModifiers(int row){
		}
	
	  /**
	   * Changes page only for a different page from 1 up to the page count, which is the item
	   * count divided by items per page and rounded up; 45 items at 40 per page give 2. Each
	   * change reloads the grid, and an empty table leaves no valid page.
	   */
	  public void setPage(int newPage){
		if(page != newPage && newPage > 0){
			int itemPerPage = getMenuGrid().getNumberOfRows() * 2;
			int over_pg = getTmpFnHT().size() % itemPerPage == 0 ? 0 : 1;
			int total_pg = (getTmpFnHT().size() / itemPerPage) + over_pg;
			if(newPage <= total_pg){
				page = newPage;
				
				IFisSystem.println("MenuVxLoading...");
				loadMenuItem();
			}
		}
	}


	  public void setRepaint(boolean r) {
	    getMenuGrid().setRepaint(r);
	  }

	  public void setTmpFKInputTF(TextField newTmpFKInputTF) {
		ivjTmpFKInputTF = newTmpFKInputTF;
	  }

	  public void setTmpFnHT(java.util.Hashtable newTmpFnHT) {
		tmpFnHT = newTmpFnHT;
	  }

	  public void setTmpScrnameHT(java.util.Hashtable newTmpScrnameHT) {
		tmpScrnameHT = newTmpScrnameHT;
	  }


	  public void update(Observable msg) {
	  }

	  public void updateBsctByTime(Object[] updatedBsctObj) {
	  }


	  public void updateBsctSometimes(Object[] updatedBsctObj) {
	  }

	  /**
	   * Fills the grid for the current page, left table first and then right, starting at item
	   * (page - 1) * 40 + 1 across 20 rows per table. Every row's three cells get the colours
	   * named in colorColMode.
	   */
	  private void loadMenuItem() {
		  int no = 0;
		  Object key = null;
		  String vGrid = null;
		  
		  clear();
		  setRepaint(false);
		  
		  if (getTmpFnHT() == null || getTmpScrnameHT() == null) {
			  IFisSystem.println("DataHT can't be loaded");
			  return;
		  }
		  
		  int itemPerPg = getMenuGrid().getNumberOfRows() * 2;
		  no = ((getPage() - 1) * itemPerPg) + 1;
		  
		  int col = 0;
		  
		  for( int table = 0; table < 2; table++){
			  col = table == 0 ? STARTCOL_TAB1 : STARTCOL_TAB2;
			  for( int row = 0; row < getMenuGrid().getNumberOfRows(); row++) {
				getMenuGrid().setCellForeColor(row, col, getColorJava(getColorColMode()[0], 0));
				getMenuGrid().setCellForeColor(row, col + 1, getColorJava(getColorColMode()[1], 1));
				getMenuGrid().setCellForeColor(row, col + 2, getColorJava(getColorColMode()[2], 2));
							
				// Fetched again for each row and compared with the current item's screen name; a
				// match advances the item number but leaves the row blank.
				com.fs.fisweb.base.component.KeyDescription keys = com.fs.fisweb.base.MsgManager.getInstance().getApplet().getMappingFuncKey().getKeyDescription("[6]");
				// Items whose screen name matches key [6] are skipped
				if (keys != null && keys.getKeyText().equalsIgnoreCase((String)getTmpScrnameHT().get(no + ""))) {
					no++;
				} else if (no < getTmpFnHT().size()) {
					vGrid = no + ".";
					getMenuGrid().setGridCell(row, col, vGrid);
					
					vGrid = (String)getTmpScrnameHT().get(no + "");
					getMenuGrid().setGridCell(row, col + 1, vGrid);
					
					key = no + "";
					vGrid = (String)getTmpFnHT().get(key);
					getMenuGrid().setGridCell(row, col + 2, vGrid);
					no++;	
				}
			  }
		  }

		  setRepaint(true);
		}
		
}
