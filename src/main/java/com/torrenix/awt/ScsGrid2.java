/*
 * Turns a grid into an order-entry row editor: every column with a nonzero data type gets a text
 * overlay, and this class listens to that overlay for key presses and text changes. Each key press
 * is first copied and dispatched through InputKey with a when of -1, then handled locally: it
 * moves between selectable columns through moveField or rotates a fixed list of choices. Each text
 * change is normalised by data type (price, volume, condition, order type, side, trustee) and
 * copied into row 0. Column settings strings may carry an extra '|' field that becomes a
 * per-column length limit in valueLength. The flags movePanel and ignoreOrderKey, the suffix
 * concatedVol and the list ttfString are static, so all instances share them.
 */
package com.torrenix.awt;

import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.util.ScsMisc;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;

public class ScsGrid2 extends ScsGrid implements java.awt.event.KeyListener, java.awt.event.TextListener, java.io.Serializable {
    /**
     * Set to true on every text change; nothing else in this class reads it.
     */
    private boolean changeText = true;
    private boolean changeFocus = false;
    /**
     * Step values passed to moveField and getRotateString: -1 goes one column back or one choice
     * back, 0 means no move, and 1 goes forward.
     */
    private static final int _BACK = -1;
    private static final int _STAND = 0;
    private static final int _NEXT = 1;
    /**
     * Rotation list for condition columns (data type 6) when condgtdgtc is false; index 0 is a
     * single blank, so an empty field rotates to "IOC" first.
     */
    private static final String[] conditionString = {" ", "IOC", "FOK", "GTD", "GTC"};
        /**
     * A constant that is used to express no condition.
     */
    private static final int NOCONDITION = 0;

    /**
     * A constant that is used to express IOC condition.
     */
    private static final int IOC = 1;

    /**
     * A constant that is used to express FOK condition
     */
    private static final int FOK = 2;


    /**
     * This array expresses the trust that is displayed in trustee field.
     * Initially, this array is set to
     * { " ", "TTF","NVDR" }
     * and the constructor replaces it with the trustee list of the screen parameters.
     */
    public static String[] ttfString = {" ", "TTF", "NVDR"};

    /**
     * A constant that is used to express no trustee.
     */
    private static final int NOTTF = 0;

    /**
     * A constant that is used to express NVDR trust.
     */
    public static final int NVDR = 2;
    /**
     * Static, so one grid finishing its last cell raises the flag for every ScsGrid2; moveField
     * clears it at the start of each move.
     */
    private static boolean movePanel = false;
    private static boolean ignoreOrderKey = false;
    /**
     * Default pixel widths, applied only to columns whose configured width is 0.
     */
    private static final int SIDE_WIDTH = 38;
    private static final int STOCK_WIDTH = 88;
    private static final int VOLUME_WIDTH = 78;
    private static final int PRICE_WIDTH = 78;
    private static final int ACCOUNT_WIDTH = 88;
    private static final int TTF_WIDTH = 43;
    private static final int TXT_WIDTH = 33;
    private boolean doKeyPress = true;
    private String TextOverlay;
    /**
     * Per-column maximum text length parsed from the settings strings; -1 means no limit, and the
     * array is rebuilt by each setColumnSettings call.
     */
    private int[] valueLength;
    /**
     * Choices that order-type columns (data type 9) rotate through; it is replaced by splitting
     * otString each time otString changes.
     */
    private String[] orderType = {" ", "S", "Z"};
    /**
     * Membership set for the order types typed in directly; textValueChanged blanks any order type
     * not found here.
     */
    private java.util.Hashtable<String, String> otHash = new java.util.Hashtable<String, String>();
    /**
     * Comma-separated source of orderType; "T", "P", "R", "U" and "X" are appended to it or cut
     * from it depending on the order-control settings and the side.
     */
    private String otString = " ,S,Z";
    private static final int O = 1;
    private static final int N = 2;
    private static final int S = 3;
    private static final int Z = 4;
    private static final int K = 5;
    private static final int noOrderType = 0;
    private boolean pressShortcutVolume = false;
    private static final String HUNDRED = "00";
    private static final String THOUSAND = "000";
    /**
     * Static suffix ("000" or "00") chosen by the numpad shortcut key and read by the next volume
     * text change; it is shared by every grid.
     */
    private static String concatedVol = "";
    private boolean canKeyShortcutVolume = true;
    private boolean dispatchKeyRelease;
    private boolean orderEntry;
    private boolean orderTypeInit = false;
    private static final String[] side = {"BUY", "SELL"};
    private static final int BUY = 0;
    private static final int SELL = 1;
    /**
     * Last accepted side text, restored when the side column receives text that is not a buy or
     * sell form.
     */
    private String oldSide;
    private boolean disableKeyUpDown = false;
    private boolean condgtdgtc = false;
    // the good-till panel's own cell texts: DATE (good till the date) and EXP (good till expiry)
    private static final String[] cond_gtdgtc = {"DATE", "EXP"};
    private static final int GTD = 0;
    private static final int GTC = 1;
    /**
     * Number of decimal places passed to setDecimalString when a typed price is formatted.
     */
    private int decInPrice=6;   
/**
 * ScsGrid2 constructor comment.
 */
public ScsGrid2()  {
	// The superclass constructor runs before initialize, which applies the default column settings
	// and so builds the overlays.
	super();
	initialize();
        /*change TrusteeText*/
    ttfString = com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getListTrusteeText();
}


    /**
    * addOverlay.
    *
    * @param col a parameter.
    * @param colno a parameter.
    */
   private void addOverlay(
      final Column col, final int colno) {

      // if the column type is PASSWORD (11), use new class
      if (col.getDataType() == 11) {
            // Password columns echo '*' and get no text listener, so textValueChanged never
            // normalises them.
            ScsGOverlayPasswd pw = new  ScsGOverlayPasswd(); 
            pw.setName(col.getHeading());
            pw.setDataType(col.getDataType());
            pw.setKeyListener(this);
            pw.setFont(getGridTextFont());
            pw.getTextBox().setFont(getGridTextFont());
            pw.getTextBox().setLocation(0, 0);
            pw.getTextBox().setEchoChar('*');
            pw.setForeground(java.awt.Color.black);
            pw.setBackground(java.awt.Color.white);
            // With focus traversal keys off, Tab reaches keyPressed as VK_TAB instead of being
            // taken by AWT focus handling; keyPressed uses it to move to the next column.
            pw.setFocusTraversalKeysEnabled(false);
            pw.getTextBox().setFocusTraversalKeysEnabled(false);
            setColumnEditComponent(colno, pw);
       } else if (col.getDataType() == 7) {
           // Date columns get the two-argument overlay only when their heading is DATE; any other
           // type-7 heading gets a plain overlay.
           String col_name = col.getHeading().trim();
           ScsGOverlayText tmp;
           if (col_name.equalsIgnoreCase("DATE")) {
               tmp = new ScsGOverlayText(col_name, "DATE");
           } else {
               tmp = new ScsGOverlayText();
           }
           tmp.setName(col.getHeading());
           tmp.setDataType(col.getDataType());
           tmp.setKeyListener(this);
           tmp.setFont(getGridTextFont());
           tmp.getTextBox().setFont(getGridTextFont());
           tmp.getTextBox().setLocation(0, 0);
           tmp.setForeground(java.awt.Color.black);
           tmp.setBackground(java.awt.Color.white);
           tmp.setFocusTraversalKeysEnabled(false);
           tmp.getTextBox().setFocusTraversalKeysEnabled(false);
           // Data type 1 columns get a key listener but no text listener, so their typing is not
           // normalised.
           if (col.getDataType() != 1) {
               tmp.setTextListener(this);
           }
           setColumnEditComponent(colno, tmp);
       } else {

         String col_name = col.getHeading().trim();

         ScsGOverlayText tmp;

         // Only a column headed STOCK gets the two-argument overlay; all other columns use the
         // default one.
         if (col_name.equalsIgnoreCase("STOCK")) {
            tmp = new ScsGOverlayText(col_name, "STOCK");
         } else {
            tmp = new ScsGOverlayText();
         }

         tmp.setName(col.getHeading());
         tmp.setDataType(col.getDataType());
         tmp.setKeyListener(this);
         tmp.setFont(getGridTextFont());
         tmp.getTextBox().setFont(getGridTextFont());
         tmp.getTextBox().setLocation(0, 0);
         tmp.setForeground(java.awt.Color.black);
         tmp.setBackground(java.awt.Color.white);
         tmp.setFocusTraversalKeysEnabled(false);
         tmp.getTextBox().setFocusTraversalKeysEnabled(false);

         if (col.getDataType() != 1) {
            tmp.setTextListener(this);
         }
         setColumnEditComponent(colno, tmp);
      }
   }

   /**
    * getBuilderData.
    */
   private static void getBuilderData() {
   }

   /**
    * @return boolean
    * @param col int
    */
   public boolean getColumnSelectable(int col)
   {
      // A column counts as selectable only if every row's cell is; with zero rows the result is
      // true.
      boolean allow = true;

         for (int y = 0 ; y<getNumberOfRows() ; y++)
            if (!getCellSelectable(y,col))
               allow = false;

      return allow;

      }

   /**
    * @return String[]
    */
   public String[] getColumnSettings() {


      // Re-appends each column's length limit so that the strings returned here can be fed back to
      // setColumnSettings, which reads the limit from the piece at index 10.
      String[] temp = super.getColumnSettings();
      for (int i = 0;  i < this.valueLength.length;  i++) {
        if( valueLength[i] != -1 ){
            // When the piece at index 9 is blank, the code counts up to nine '|' separators and
            // appends one separator if nine are found, or two otherwise, before the length.
            if( ScsMisc.Piece(temp[i],"|",9).equals("") ){
                int p = -1;
                for( int j = 0; j < 9; j++){
                    p = temp[i].indexOf("|",p + 1);
                    if( p == -1 ){ break;}
                }
                if( p != -1){
                    temp[i] = temp[i] + "|" + String.valueOf(this.valueLength[i]);
                }else{
                    temp[i] = temp[i] + "||" + String.valueOf(this.valueLength[i]);
                }
            }
            else{
                // Columns with a nonblank piece at index 9 just get the length appended as a
                // further '|' field.
                temp[i] = temp[i] + "|" + String.valueOf(this.valueLength[i]);
            }
        }//end if
      }//end for
      return temp;
	}
  public String getGridCell(int row,int col)
  {

    // if it is not the currently selected cell
    if (getSelectedCell().y!=col) {
	return super.getGridCell(row,col);
     }
    // For the selected column, the value comes from the live overlay text, so typing that has not
    // yet been copied to the cell is included.
    ScsGOverlayText text = (ScsGOverlayText)getColumn(col).getEditComponent();
     if (text != null) {
	return text.getTextBox().getText();
     }
     else {
 
	return super.getGridCell(row,col);
     }


	
  }

  public String getGridCellSelected(int row,int col) {
    // Always reads the stored cell, ignoring any text still in the overlay.
    return super.getGridCell(row,col);
  }


    /**
     * Returns the next or previous choice for a field that rotates through a fixed list.
     *
     * @param  text the field
     * @param  motion the step through the list
     * @return the new choice, or null if the field has no list
     */
    private String getRotateString(final ScsGOverlayText text, int motion) {
	// Only the lists for data types 6, 5, 8 and 9 rotate; any other type returns null before the
	// placeholder array is used.
	String[] str = new String[5];
	String tmp = text.getTextBox().getText();
        switch (text.getDataType()) {
            case 6:
                if(!isCondgtdgtc()){
                    str = conditionString;
                }else{
                    str = cond_gtdgtc;
                }
                break;
            case 5:
                str = side;
                break;
            case 8:
                str = ttfString;
                break;
            case 9:
                str = orderType;
                break;
            default:
                return null;
        }
        
	// if the field is empty, default to the first non-blank choice
	if (tmp == null || tmp.length() == 0) {
		// Returns the second entry, so the blank or first choice is skipped; for example, an empty
		// side field becomes "SELL".
		return str.length > 1 ? str[1] : str[0];
	}

	// find the index of the currently displayed condition word
	int x;
	// If the text matches no entry, x ends at str.length; a forward step then wraps to index 0 and
	// a backward step lands on the last entry.
	for (x = 0; x < str.length; x++) {
	  if (tmp.equals(str[x]))
	    break;
	}
        
	// select the next condition if positive 
	x = x + motion;

	// rotate conditions
	if (x > str.length - 1) {
            // Wraps at both ends: with side {"BUY","SELL"}, a forward step from "SELL" (x 1 to 2)
            // returns "BUY", and a backward step from "BUY" (x 0 to -1) returns "SELL".
            x = 0;
        } else if (x < 0) x = str.length - 1;
        return str[x];
     }

   /**
    * Getter for property TextOverlay.
    *
    * @return Value of property TextOverlay.
    */
   public java.lang.String getTextOverlay() {

      return TextOverlay;
   }

   /**
    * @param exception java.lang.Throwable
    */
   private void handleException(Throwable exception) {

      // Exceptions passed here are dropped, so a failure in initialize leaves the grid partly set
      // up with no report.
      return;
   }

   /**
    * Clears all cells, then sets up column widths and edit overlays.
    */
   private void initGridObj() {

      // Initialize Grid object
      for (int y = 0; y < this.getNumberOfRows(); y++) {

         for (int x = 0; x < this.getNumberOfColumns(); x++) {
            // Every cell in every row is reset to a single space before the overlays are rebuilt.
            this.setGridCell(y,x," ");
         }
      }

      boolean allowResize = getColumnAllowResize();
      // Resizing is turned on for the width changes below, and the caller's setting is restored
      // once the loop ends.
      setColumnAllowResize(true);
      for (int x = 0; x < this.getNumberOfColumns(); x++) {

        Column col = this.getColumn(x);
        String col_name = col.getHeading().trim();
         Column.setSelectable(true);
         if (col.getWidth() == 0) {
            if (col_name.equals("STOCK")) {
               col.setWidth(STOCK_WIDTH);
            }
            else if (col_name.equals("SIDE")) {
               col.setWidth(SIDE_WIDTH);
            }
            else if (col_name.equals("VOLUME") || col_name.equals("PUBLISH")) {
               col.setWidth(VOLUME_WIDTH);
            }
            else if (col_name.equals("PRICE")) {
               col.setWidth(PRICE_WIDTH);
            }
            else if (col_name.equals("ACCOUNT")) {
               col.setWidth(ACCOUNT_WIDTH);
            }
            else if (col_name.equals("NVDR")) {
               col.setWidth(TTF_WIDTH);	
            }
            else if (col_name.equals("CON") || col_name.equals("DATE") || col_name.equals("OT") ||
                         col_name.equals("BD") || col_name.equals("BK_ID")) {
               col.setWidth(TXT_WIDTH);
            }
         }
         // Columns with data type 0 get no overlay and are made non-selectable, so moveField skips
         // over them.
         if (col.getDataType() != 0) {
          this.addOverlay(col,x);
        } else {
          this.setColumnSelectable(x,false);
        }
      }
	this.setColumnAllowResize(allowResize);	
   }
    /**
     * Sets up column widths and edit overlays, keeping the cell contents.
     */
   private void initGridObjNoClearCells() {

      // Same column setup as initGridObj but without blanking the cells; setColumnSettings chooses
      // between the two with its clearCell flag.
      boolean allowResize = getColumnAllowResize();
      setColumnAllowResize(true);
      for (int x = 0; x < this.getNumberOfColumns(); x++) {

        Column col = this.getColumn(x);
        String col_name = col.getHeading().trim();
         Column.setSelectable(true);
         if (col.getWidth() == 0) {
            if (col_name.equals("STOCK")) {
               col.setWidth(STOCK_WIDTH);
            }
            else if (col_name.equals("SIDE")) {
               col.setWidth(SIDE_WIDTH);
            }
            else if (col_name.equals("VOLUME") || col_name.equals("PUBLISH")) {
               col.setWidth(VOLUME_WIDTH);
            }
            else if (col_name.equals("PRICE")) {
               col.setWidth(PRICE_WIDTH);
            }
            else if (col_name.equals("ACCOUNT")) {
               col.setWidth(ACCOUNT_WIDTH);
            }
            else if (col_name.equals("NVDR")) {
               col.setWidth(TTF_WIDTH);	
            }
            else if (col_name.equals("CON") || col_name.equals("DATE") || col_name.equals("OT") ||
                         col_name.equals("BD") || col_name.equals("BK_ID")) {
               col.setWidth(TXT_WIDTH);
            }
         }
         if (col.getDataType() != 0) {
          this.addOverlay(col,x);
        } else {
          this.setColumnSelectable(x,false);
        }
      }
	this.setColumnAllowResize(allowResize);	
   }

   /**
    * initialize.
    */
   private void initialize() {

      try {

          /* Name the grid. */
          setName("ScsGrid2");

          // Ten default columns, each made of nine '|' fields; none carries the extra length
          // field, so every valueLength entry starts at -1.
          String[] ivjLocal54columnSettings = {
            "SIDE|CENTER|CENTER|38|false|true|false|VARIABLEWIDTH|SIDE", "         STOCK|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH|TEXT", "VOLUME        |RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH|VOLUME", "PRICE        |RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH|PRICE", "ACCOUNT|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH|TEXT", "PUBLISH|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH|VOLUME", "CON|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH|CONDITION", "NVDR|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH|NVDR", "OT|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH|ORDERTYPE", "BD|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH|NONE"};

          setColumnSettings(ivjLocal54columnSettings);
          setSize(37, 120);
          // A single row; moveField and textValueChanged both work on row 0 as the row being
          // edited.
          this.setNumberOfRows(1);

      }
      catch (Throwable ivjExc) {
          handleException(ivjExc);
      }

   }
  
   /**
    * initOrderType.
    */
   private void initOrderType() {

      // Seeds the set with the base choices " ", "S" and "Z" before the optional ones are added.
      for (int i = 0; i < this.orderType.length; i++) {
	otHash.put(this.orderType[i],this.orderType[i]);
      }

      // Add T to orderType List, if "TSFC" == "Y"
      String Text_TSFC = OrderControlTable.getOrderControl("TSFC");
      // Each optional type is added to both otHash and otString so that typed entry (otHash) and
      // up/down rotation (orderType) stay in step.
      if (!StringUtils.blank(Text_TSFC)) {
	if (Text_TSFC.equalsIgnoreCase("Y")) {
	  otHash.put("T","T");
	  otString = otString + ",T";
        }

      }

      // Add "P" if "SELL_PLEDGE_MARGINABLE_STOCK" == "Y"
      String Text_Pledge = OrderControlTable.getOrderControl("SELL_PLEDGE_MARGINABLE_STOCK");
      if (!StringUtils.blank(Text_Pledge)) {
        if (Text_Pledge.equalsIgnoreCase("Y")) {
	  otHash.put("P","P");
	  otString = otString + ",P";
        }
      }

	// If "SBL_STYLE" is set:
	// Add "R" if the SBL style allows it and "SELL_LOCAL_CUT_LENDING" is not "Y", "1" or "2"
	// Add "U" if "SBL_STYLE" == "1"
	String Text_SBL = OrderControlTable.getOrderControl("SBL_STYLE");
	if(!StringUtils.blank(Text_SBL)){
	   String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
	   // R also needs SELL_LOCAL_CUT_LENDING to be present; a null value leaves R out.
	   if( sellCutLen!=null && OrderControlFunction.isSBLStyleForOrderTypeR() && !sellCutLen.equals("Y") && !sellCutLen.equals("1") && !sellCutLen.equals("2") ){
		   otHash.put("R","R");
		   otString = otString + ",R";
	   }
	   if(Text_SBL.equalsIgnoreCase("1") ){
		   otHash.put("U","U");
		   otString = otString + ",U";
	   }
	}
	// For example, with TSFC "Y" and SBL_STYLE "1" but no R, otString becomes " ,S,Z,T,U", and
	// that is split into the rotation list.
	orderType = FieldsList.list(otString,',');

   }

   /**
    * Returns the boolean value of CanKeyShortcutVolume.
    * @return boolean java.lang.boolean
    */
   public boolean isCanKeyShortcutVolume() {

      return canKeyShortcutVolume;
   }

   /**
    * Returns the boolean value of ChangeFocus.
    * @return boolean java.lang.boolean
    */
   public boolean isChangeFocus() {

      return changeFocus;
   }

   /**
    * Returns the boolean value of ChangeText.
    * @return boolean java.lang.boolean
    */
   public boolean isChangeText() {

      return changeText;
   }

   public boolean isDisableKeyUpDown() {

      return this.disableKeyUpDown;
   }

   public boolean isDispatchKeyRelease() {

      return this.dispatchKeyRelease;
   }

   /**
    * Returns the boolean value of DoKeyPress.
    * @return boolean java.lang.boolean
    */
   public boolean isDoKeyPress() {

      return doKeyPress;
   }

   /**
    * Getter for property IgnoreOrderKey.
    *
    * @return Value of property IgnoreOrderKey.
    */
   public boolean isIgnoreOrderKey() {

      // Reads the static flag, so the value is the same on every instance.
      return ScsGrid2.ignoreOrderKey;
   }

   /**
    * @return true if the focus left the grid past its last cell.
    */
   public static boolean isMovePanel() {

      return ScsGrid2.movePanel;
   }

   /**
    * isOrderEntry.
    *
    * @return true if order entry.
    */
   public boolean isOrderEntry() {

      return this.orderEntry;
   }

   /**
    * Returns the boolean value of PressShortcutVolume.
    * @return boolean java.lang.boolean
    */
   public boolean isPressShortcutVolume() {

      return pressShortcutVolume;
   }

   /**
    * @param e java.awt.event.KeyEvent
    */
      public void keyPressed(java.awt.event.KeyEvent e) {
          
          // Skip events re-dispatched by this grid, which are marked with when == -1
          if(e.getWhen() == -1){
              // Copies this method creates are stamped with when -1 below; skipping them prevents
              // a re-dispatched copy that reaches this listener from being dispatched again.
              return;
          }
                    
          int move = _STAND;
          ScsGOverlayText text = null;
          ScsGrid2 grid = null;
          
          Component acomp = (Component)e.getSource();
          if (acomp instanceof ScsGOverlayText) {
              
              text = (ScsGOverlayText)acomp; 
              
              if (text.getParent() instanceof ScsGrid2) {
                  
                  grid = (ScsGrid2)text.getParent();
                  // Reset before dispatch; setDoKeyPress is public, so code run during the
                  // dispatch can clear the flag and stop the local handling below.
                  setDoKeyPress(true);
                
                // dispatch the key event to the parent, except for function and some numpad keys
                       if(e.getKeyCode() >= KeyEvent.VK_F1 && e.getKeyCode() <= KeyEvent.VK_F12 || 
                       e.getKeyCode()==KeyEvent.VK_ESCAPE||e.getKeyCode()==KeyEvent.VK_SUBTRACT||
                       e.getKeyCode()==KeyEvent.VK_MULTIPLY||e.getKeyCode()==KeyEvent.VK_DIVIDE||
                       e.getKeyCode()==KeyEvent.VK_NUM_LOCK){
                    ;
                }else{
                    // The copy's source is the grid, not the overlay, and its when of -1 marks it
                    // for the guard at the top of this method.
                    KeyEvent ev = new KeyEvent(grid,e.getID(),-1,e.getModifiers(),e.getKeyCode(),e.getKeyChar());
                    InputKey.callDispatchEventKey(this, ev);
                }
                
                // When the flag was cleared during dispatch, the key is consumed so that the
                // overlay does not act on it either.
                if (!isDoKeyPress()) {
                    e.consume();
                    return;
                }                
                text.setTextChange(true);
                    switch (e.getKeyCode()) {
        
                        case KeyEvent.VK_BACK_SPACE :
                            // Backspace is swallowed for data type 10, so that column's text
                            // cannot be deleted with it.
                            if (text.getDataType() == 10) {
                                e.consume();
                            }
                            break;

                        case KeyEvent.VK_RIGHT :
                        case KeyEvent.VK_ENTER :
                        case KeyEvent.VK_TAB :
                            move = _NEXT;
                            text.setTextChange(false);
                            break;
        
                        case KeyEvent.VK_LEFT :
                            move = _BACK;
                            text.setTextChange(false);
                            break;
        
                        case KeyEvent.VK_UP :
                            if (!isDisableKeyUpDown()) {
                                if (text.getDataType()==6 ||text.getDataType()==8 || text.getDataType()==9 || text.getDataType()==5){
                                    // Up steps forward and Down steps back through the rotation
                                    // list; both are consumed even when rotation is turned off, so
                                    // the caret never moves.
                                    text.getTextBox().setText(this.getRotateString(text, _NEXT));                                    
                                }
                            }
                            e.consume();
                            text.setTextChange(false);
                            break;
        
                        case KeyEvent.VK_DOWN :
                            if (!isDisableKeyUpDown()) {
                                if (text.getDataType()==6 || text.getDataType()==8 ||  text.getDataType()==9 || text.getDataType()==5){
                                    text.getTextBox().setText(this.getRotateString(text, _BACK));                                    
                                }
                            }
                            e.consume();
                            text.setTextChange(false);
                            break;
        
                        case KeyEvent.VK_SPACE :
                            if (text.getDataType()==6 || text.getDataType()==8 || text.getDataType()==9 || text.getDataType()==5){
                                // Space rotates choice fields forward and keeps the whole text
                                // selected so that the next letter replaces it.
                                text.getTextBox().setText(this.getRotateString(text, _NEXT));                                 
                                text.getTextBox().selectAll(); // for keep selected cell
                                
                                }
                                
                                else if(text.getDataType()==2){
                                // For data type 2 the space is added by hand at the end of the
                                // text and the caret is moved there, because the event is consumed
                                // just below.
                                text.getTextBox().setText(text.getTextBox().getText()+e.getKeyChar() );
                                
                                text.getTextBox().setCaretPosition(text.getTextBox().getText().length());
                            }
                                
                                e.consume();
                                text.setTextChange(false);
                                break;

                        case KeyEvent.VK_ADD :
                            // Numpad '+' arms the volume shortcut with "000"; the following text
                            // change strips the typed character and pads the volume.
                            if (text.getDataType() == 3 && isCanKeyShortcutVolume()) {
                                this.concatedVol = ScsGrid2.THOUSAND;
                                this.setPressShortcutVolume(true);
                            }
                            break;
        
                        case KeyEvent.VK_DECIMAL :
                            if (text.getDataType() == 3 && isCanKeyShortcutVolume()) {
                                // The numpad decimal key arms the same shortcut with "00".
                                this.concatedVol = ScsGrid2.HUNDRED;
                                this.setPressShortcutVolume(true);
                            }
                            break;

                        default :
                            text.setTextChange(true);
              
        
                    }
                if (move != _STAND) {
                    // Right, Enter and Tab move forward and Left moves back; the key is consumed
                    // so the overlay does not also act on it.
                    this.moveField(move);
                    e.consume();
                }
            }
        }
    }
        
        //For dispatch event out-side this class
        public void keyReleased(java.awt.event.KeyEvent e) {
            ScsGOverlayText text = null;
            ScsGrid2 grid = null;     
            Component acomp = (Component)e.getSource();
            if (acomp instanceof ScsGOverlayText) {
                text = (ScsGOverlayText)acomp; 
                if (text.getParent() instanceof ScsGrid2) {                    
                    grid = (ScsGrid2)text.getParent();
                    if (isDispatchKeyRelease()){
                        // Unlike keyPressed, the copy keeps the original when value, and it is
                        // sent only while dispatchKeyRelease is on.
                        KeyEvent ev = new KeyEvent(grid,e.getID(),e.getWhen(),e.getModifiers(),e.getKeyCode(),e.getKeyChar());
                        InputKey.callDispatchEventKey(this, ev);
                    }
                }
            }
        }

   /**
    * The main entry point for the applet when it is run
    * as an application.
    * @param args java.lang.String[]
    */
    public static void main(String[] args) {
        try {
            Frame frame = new Frame();
            ScsGrid2 aScsGrid2;
            aScsGrid2 = new ScsGrid2();
            frame.add("Center",aScsGrid2);
            frame.setSize(aScsGrid2.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            // Insets are read after the frame is shown because AWT reports real insets only once
            // the native window exists; the size is then enlarged to fit them.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                          frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.torrenix.awt.ScsGrid2");
            exception.printStackTrace(System.out);
        }
    }
    

   /**
    * move cursor.
    *
    * @param	move	direction.
    */
    public void moveField(int move) {

        // In this grid's selected-cell point, y holds the column and x holds the row.
        int acol = this.getSelectedCell().y;
        int arow = this.getSelectedCell().x;

        // reset flag
        movePanel = false;

        // Records whether the move starts from the bottom-right cell; only then can leaving the
        // grid raise movePanel.
        boolean endGrid = (acol == this.getNumberOfColumns() - 1 &&
                           arow == this.getNumberOfRows() - 1);

        // Walks in the move direction past non-selectable columns and stops at the first
        // selectable one or just outside the column range.
        for (acol  = (acol + move);
                     (acol >= 0 && acol < this.getNumberOfColumns() &&
                     !this.getColumnSelectable(acol));acol  = (acol + move)) {}

        // Running past the last column becomes -1; running before column 0 also ends at -1 through
        // the loop condition.
        acol = (acol == this.getNumberOfColumns()) ? - 1 : acol;
        // The row becomes -1 only on the last row, so on a one-row grid leaving either end
        // deselects the whole cell, e.g. from column 9 of 10 going forward gives (-1,-1).
        arow = (arow == this.getNumberOfRows() - 1 && acol == - 1) ? - 1 : arow;

        this.setSelectedCell(arow,acol);

        if (endGrid && arow == - 1 && acol == - 1) {
            // Raised only after a forward exit from the last cell; a backward exit from column 0
            // does not raise it unless column 0 is also the last column.
            ScsGrid2.setMovePanel(true);    // set flag
        }
    }

    /**
     * removeColumn.
     *
     * @param	col line.
     */
    public void removeColumn(int col) {

        if (col >= this.getNumberOfColumns()) {
            return;
        }

// Code for moving column up on screen
        String[] colSetting = getColumnSettings();
        // Shifts later settings one place left and nulls the last slot; the array keeps its length
        // and is reapplied with the cells cleared.
        int x;
        for (x = col; x < this.getNumberOfColumns() - 1; x++) {
            colSetting[x] = colSetting[x + 1];
        }
        colSetting[x] = null;
        setColumnSettings(colSetting);
    }

    /**
     * setCanKeyShortcutVolume.
     *
     * @param	newCanKeyShortcutVolume a parameter.
     */
    public void setCanKeyShortcutVolume(boolean newCanKeyShortcutVolume) {

        canKeyShortcutVolume = newCanKeyShortcutVolume;
    }

    /**
     * Sets the changeFocus attribute of the ScsGrid2 object.
     *
     * @param newChangeFocus The new changeFocus value
     */
    public void setChangeFocus(boolean newChangeFocus) {

        changeFocus = newChangeFocus;
    }

    /**
     * Sets the ChangeText property.
     * @param newChangeText the new value
     */
    public void setChangeText(boolean newChangeText) {

        changeText = newChangeText;
    }

    /**
     * setColumnSelectable.
     *
     * @param	col line.
     * @param	allow a parameter.
     */
    public void setColumnSelectable(final int col, final boolean allow) {

        // Marks the column's cell in every row; moveField later reads this through
        // getColumnSelectable.
        for (int y = 0; y < this.getNumberOfRows(); y++)
            this.setCellSelectable(y, col, allow); 
    }

    /**
    * setColumnSettings.
    *
    * @param	String[] values.
    */
    public void setColumnSettings(final String[] hs) {


        // Defaults to clearing every cell when settings change.
        this.setColumnSettings(hs, true);

    }

    /**
    * setColumnSettings.
    *
    * @param	String[] values.
    * @param	clear board mode.
    */
    public void setColumnSettings(final String[] hs, final boolean clearCell) {

        // Allocated first so that valueLength always has one slot per settings string, even for
        // strings without a length field.
        this.valueLength = new int[hs.length];
        // Removes the previous overlays from the container before the new columns build their own.
        removeAll();
        for (int i = 0; i < hs.length; i++) {
            if (!ScsMisc.Piece(hs[i], "|", 10).equalsIgnoreCase("")) {
                // A nonblank piece at index 10 that is not an integer throws NumberFormatException
                // here, before the grid is rebuilt.
                valueLength[i] = Integer.parseInt(ScsMisc.Piece(hs[i], "|", 10));
            } else {
                valueLength[i] =  - 1;
            }
        }
        super.setColumnSettings(hs);
        if(clearCell){
            this.initGridObj();
        }else{
            this.initGridObjNoClearCells();
        }
    }

   /**
    * setDecimalString.
    *
    * @param value a parameter.
    * @param fragment a parameter.
    *
    * @return a value.
    */
   private String setDecimalString(String value, int fragment) {

      int idx = 0;
      while (idx < value.length()) {
         char x = value.charAt(idx);
         // Keeps the leading run of digits, '.' and ','; "1a2" becomes "1", and a first character
         // outside that set returns a single space.
         if ((x >= '0' && x <= '9') || (x == '.') || (x == ',')) {
            idx++;
         } else {
            value = value.substring(0, idx);
            if (idx == 0) {
               return " ";
            }
            break;
         }
      }
      // With more than one '.', everything from the last '.' is dropped, so "12.5.3" becomes
      // "12.5" before formatting.
      if (value.indexOf('.') != value.lastIndexOf('.')) {
         value = value.substring(0, value.lastIndexOf('.'));
      }
      return KnFormat.stringToPriceForm(value, fragment, true);
   }

   public void setDispatchKeyRelease(boolean newDispatchKeyRelease) {

      this.dispatchKeyRelease = newDispatchKeyRelease;
   }

   public void setDisableKeyUpDown(boolean newDisableKeyUpDown) {

      this.disableKeyUpDown = newDisableKeyUpDown;
   }

   /**
    * setDoKeyPress.
    *
    * @param	newDoKeyPress a parameter.
    */
   public void setDoKeyPress(boolean newDoKeyPress) {

      this.doKeyPress = newDoKeyPress;
   }

   /**
    * Setter for property IgnoreOrderKey.
    *
    * @param newIgnoreOrderKey New value of property IgnoreOrderKey.
    */
   public void setIgnoreOrderKey(boolean newIgnoreOrderKey) {

      // The field is static, so setting it through one grid changes it for all.
      this.ignoreOrderKey = newIgnoreOrderKey;
   }

   /**
    *
    * @param newMovePanel java.lang.boolean
    */
   public static void setMovePanel(boolean newMovePanel) {

      // Static, so the setting is visible to all instances; moveField clears it at the start of
      // every move.
      ScsGrid2.movePanel = newMovePanel;
   }

   /**
    * setOrderEntry.
    *
    * @param newOrderEntry new order entry.
    */
   public void setOrderEntry(boolean newOrderEntry) {

      // initOrderType runs only on the first change to true.
      if (orderEntry != newOrderEntry) {
	// The order-type list is built only on the first switch to true; later toggles just store the
	// flag, so settings changed afterwards are not picked up.
	orderEntry = newOrderEntry;
	if (orderEntry && !orderTypeInit) {
	  orderTypeInit = true;
	  initOrderType();
        }
      }
   }
   /**
    * setOrderTypeForSBL.
    *
    * @param	side of stock.
    */
    public void setOrderTypeForSBL(char side) {  
  
      String Text_SBL = OrderControlTable.getOrderControl("SBL_STYLE");
      // Under SBL style "1", X is offered only for sells: 'S' adds it once, and 'B' removes it
      // from the set and cuts otString at ",X".
      if ("1".equalsIgnoreCase(Text_SBL)) {
	    if (side=='S') {
	      if(!otHash.containsKey("X")) {
		    otHash.put("X","X");
		    otString = otString + ",X";
	      }
	    } else if (side=='B') {
	      otHash.remove("X");
	      String XString = ",X";
		  int idxX = otString.indexOf(XString);
		  if (idxX > 0) {
		    // The cut drops ",X" and anything appended after it; otString starts with a blank
		    // entry, so ",X" is never at index 0.
		    otString = otString.substring(0,otString.indexOf(XString));
		  }
	    }
      } else if ("2".equalsIgnoreCase(Text_SBL)) {
	    if (side=='S') {
		   String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
	       // Under style "2", R is the type that follows the side, under the same
	       // SELL_LOCAL_CUT_LENDING rule as in initOrderType.
	       if(sellCutLen!=null && !otHash.containsKey("R") && !sellCutLen.equals("Y") && !sellCutLen.equals("1") && !sellCutLen.equals("2") ) {
		    otHash.put("R","R");
		    otString = otString + ",R";
	       }
	    } else if (side=='B') {
	      otHash.remove("R");
	      String XString = ",R";
		  int idxX = otString.indexOf(XString);
		  if (idxX > 0) {
		    otString = otString.substring(0,otString.indexOf(XString));
		  }
	    }
      }
      // Always rebuilt, so a side other than 'S' or 'B' still refreshes the rotation list from
      // otString.
      orderType = com.fs.fisweb.utils.FieldsList.list(otString,',');
    }

   /**
    * Sets the boolean value of PressShortcutVolume.
    * @param newPressShortcutVolume the new value
    */
   public void setPressShortcutVolume(boolean newPressShortcutVolume) {

      pressShortcutVolume = newPressShortcutVolume;
   }

   /**
    * Setter for property TextOverlay.
    *
    * @param newTextOverlay New value of property TextOverlay.
    */
   public void setTextOverlay(java.lang.String newTextOverlay) {

      TextOverlay = newTextOverlay;
   }

   /**
     * @param e java.awt.event.TextEvent
     */
    public void textValueChanged(TextEvent e) {
        
        setChangeFocus(false);
        setChangeText(true);
        
        Object src = e.getSource();
        boolean finish = false;
        ScsGrid2 grid =null;
        ScsGOverlayText text=null;
        
        if (src instanceof ScsGOverlayText) {
            
            text = (ScsGOverlayText)src;
            
            if (text.getParent() instanceof ScsGrid2) {
                
                grid = (ScsGrid2)text.getParent();
                
                // check which column active
                int col = -1;
                String value1 = "";
                
                // Finds the column whose edit component is this overlay; if none matches, col
                // stays -1 and the length check below is skipped.
                for (int i = 0; i < this.getColumnSettings().length; i++){
                    
                    if (this.getColumn(i).getEditComponent()!=null && text == this.getColumn(i).getEditComponent() ) {
                        
                        col = i;
                        break;
                    }
                }
                
                value1 = text.getTextBox().getText();
                if (this.getCell(0,col) != null) {
                    
                    // The raw typed text is stored in row 0 before any normalisation.
                    this.getCell(0,col).setCellText(value1);
                }
                if(value1 != null && value1.length() != 0) {
                    
                    if (col != - 1 && valueLength[col] != -1) {
                        
                        // Text longer than the limit loses its last character; with a limit of 6,
                        // typing "1234567" leaves "123456".
                        if (text.getTextBox().getText().length() > (valueLength[col])) {
                            text.getTextBox().setText(value1.substring(0,text.getTextBox().getText().length() - 1));
                        }
                    }

                    String value = null;
                    int dataType = text.getDataType();
                    value = text.getTextBox().getText();

                    if (value != null && value.length() != 0) {                        
                        switch (dataType) {                        
                            case 4 : // price
                                // Letter shortcuts keep finish true, so after becoming ATO, ATC,
                                // MKT or MTL the cursor moves to the next column; a formatted
                                // number stays in place.
                                finish = true;
                                if (OrderControlFunction.isConditionPrice(value)){                                    
                                    // Text already accepted as a condition price is left exactly
                                    // as typed, with no rewrite, selection change or move.
                                    return;
                                }
                                if( value.trim().equalsIgnoreCase("A") || value.trim().equalsIgnoreCase("a") ){
                                    value = "ATO";    
                                }else if( value.trim().equalsIgnoreCase("C") || value.trim().equalsIgnoreCase("c") ){
                                    value = "ATC";    
                                }else if(value.trim().toUpperCase().equals("K")){
                                    value = "MKT";
                                }else if(value.trim().toUpperCase().equals("L")){
                                    value = "MTL";                                
                                } else{
                                    value = setDecimalString(value.trim(), getDecInPrice());  
                                  
                                  IFisSystem.println("issue#356 ScsGrid2.textValueChanged(PRICE) = " + value);
                                   finish =  false;							   
                                   
                                }                    
                                break;
                                
                            case 3 : // volume
                                if (isPressShortcutVolume()) {
                                    setPressShortcutVolume(false);
                                    // Drops the last character, which is the '+' or '.' typed to
                                    // trigger the shortcut, then pads the rest with the stored
                                    // suffix.
                                    value = value.substring(0,value.length()-1);
                                    
                                    // value is volume user input
                                    // concatedVol is 000 or 00
                                    value = SecurityFunction.padShortcutVolume(value,this.concatedVol);
                                }
                                // Volumes are formatted with zero decimal places after any
                                // padding.
                                value = setDecimalString(value.trim(), 0);
                                break;

                            case 6 : // condition
                                if(value.trim().equalsIgnoreCase("") ){
                                    // no condition on the good-till grid too: its panel takes DATE as good till a date
                                    value = conditionString[NOCONDITION];
                                } else if( value.trim().equalsIgnoreCase("I") && !isCondgtdgtc()){
                                    value = conditionString[IOC];
                                } else if( value.trim().equalsIgnoreCase("F") && !isCondgtdgtc()){
                                    value = conditionString[FOK];
                                }else if( value.trim().equalsIgnoreCase("D")){
                                    // D maps to DATE, and C or E map to EXP, whether or not
                                    // condgtdgtc is on.
                                    value = cond_gtdgtc[GTD];
                                }else if(value.trim().equalsIgnoreCase("C") || value.trim().equalsIgnoreCase("E")){
                                    value = cond_gtdgtc[GTC];
                                }else if( value.trim().equals(ScsGrid2.conditionString[IOC]) ||
                                          value.trim().equals(ScsGrid2.conditionString[FOK]) ||
                                          value.trim().equals(ScsGrid2.cond_gtdgtc[GTD]) ||
                                          value.trim().equals(ScsGrid2.cond_gtdgtc[GTC]) ){
                                    // nothing
                                } else{
                                    // Any other condition text is replaced by null instead of
                                    // being kept.
                                    value = null;
                                }
                                break;

                            case 9 : // order type
                                value = value.toUpperCase();
                                if(!otHash.containsKey(value)){
                                    // Unknown order types are blanked; for example, "t" becomes
                                    // "T" and survives only when TSFC enabled it.
                                    value = "";
                                }                       
                                break;

                            case 5 : // side
                                if( !value.equalsIgnoreCase("buy") && !value.equalsIgnoreCase("sell") ){
                                    if(value.equalsIgnoreCase("b")){
                                        value = side[BUY];
                                    }else if(value.equalsIgnoreCase("s")){
                                        value = side[SELL];
                                    }else{
                                        // Unrecognised text falls back to the previous side, so
                                        // typing "x" over "BUY" leaves "BUY"; before any side has
                                        // been accepted, oldSide is null.
                                        value = oldSide;
                                    }
                                }
                                oldSide = value;
                                break;

                            case 8 : // trustee
                                // "3" and "B-IN" are taken directly; other input goes through
                                // SecurityFunction's trustee check and is replaced by its text, or
                                // by null when invalid.
                                if( value.trim().equalsIgnoreCase("3") || value.trim().equalsIgnoreCase("B-IN") ){
                                    value =  "B-IN";        
                                }else if(com.fs.fisweb.utils.SecurityFunction.isValidTrustee(value)){
                                    value = com.fs.fisweb.utils.SecurityFunction.getTrusteeTextFromTextID(value);
                                }else{
                                    value = null;
                                }
                                break;
                                
                            case 2 : 
                                value = value.toUpperCase();
                                checkFontText(value, text);
                                break;
                                
                            case 7 : // date
                                // Empty dates and dates already 10 characters long skip the font
                                // check; for other lengths the font may shrink to fit.
                                if (StringUtils.blank(value) || value.length() == 10) {
                                    break;
                                }
                                checkFontText(value, text);
                                break;  
                                
                        }//end switch
                        
                        // The text is written back only when normalisation changed it; if it is
                        // unchanged and the overlay's text-change flag is off, the method returns
                        // before touching selection or moving.
                        if(!text.getTextBox().getText().equals(value)){
                            text.getTextBox().setText(value);
                        }else{
                            if(!text.isTextChange() ){
                                return;
                            }
                        } 
                        
                        int len = text.getTextBox().getText().length();
                        text.getTextBox().setSelectionEnd(len);
                        // keep rotating fields fully selected
                        if (dataType == 6 || 
                            dataType == 8 || 
                            dataType == 9 || 
                            dataType == 5) {
                            
                            // Choice fields stay fully selected so that the next letter replaces
                            // the whole value; other fields put the caret at the end.
                            text.getTextBox().setSelectionStart(0);
                        } else {
                            text.getTextBox().setSelectionStart(len);
                        }
                        if (finish) {                            
                            this.moveField(ScsGrid2._NEXT);
                        }
                        
                        // Cleared after handling, so a repeat event with unchanged text takes the
                        // early return above.
                        text.setTextChange(false);
                    }
                    
                }//end if(value1 != null && value1.length() != 0

            }// end texevent if grid
        }// end texevent if
    
   }
   /**
    * check font type if text . doesn't fit in column
    * @param text
    */
   private void checkFontText(String text ,ScsGOverlayText textbox){
       Font f;
       if (!StringUtils.blank(text)) {
           // A single character restores the grid's normal font, undoing any earlier shrink in
           // this overlay.
           if (text.length() == 1) {
               textbox.getTextBox().setFont(getGridTextFont());
           }
           if (text.length() > 8) {
               int textwidth = StringUtils.getWidthInPixel(this, textbox.getTextBox().getFont(), text);
               if (textwidth > textbox.getTextBox().getSize().width
                   && text.length() > 1) {
                   f = textbox.getTextBox().getFont();
                   // Shrinks one point at a time, starting one below the grid's font size, until
                   // the text fits or the size reaches 10; for example, a 12-point grid tries 11
                   // and then 10.
                   for (int j = getFont().getSize() - 1; (textwidth >
                          textbox.getTextBox().getSize().width) && j>9; j--,textwidth = StringUtils.getWidthInPixel(this, textbox.getTextBox().getFont(), text)) {
                       // Each smaller font keeps the name and style of the overlay's font at
                       // entry.
                       Font newfont = new Font(f.getName(),f.getStyle(),j);
                       textbox.getTextBox().setFont(newfont);
                   }

               }
           }          
       }
   }
    public boolean isCondgtdgtc() {
        return condgtdgtc;
    }
    public void setCondgtdgtc(boolean condgtdgtc) {
        this.condgtdgtc = condgtdgtc;
    }
    public int getDecInPrice() {
        return decInPrice;
    }
    public void setDecInPrice(int decInPrice) {
        this.decInPrice = decInPrice;
    }

}
