/*
 * Builds a grid's right-click menu from the "IFIS" screen parameters and runs the chosen grid
 * function. setGrid stores the grid and then builds the items, because building reads the grid's
 * customize and notepad flags. Each parameter entry i fills slot i of two parallel arrays, the
 * item and its function code. A click is matched back to its slot by identity, and the slot's code
 * picks clipboard copy, the column dialog or the notepad action.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A popup menu for a grid, built from the "FNGRID" screen parameters.
 */
public class PopupGridMenu extends PopupMenu implements ActionListener{

  /* Constants */
  public static final int COPY_CB = 1;
  /**
   * Function codes, matched against the number after the '|' in each MI_FNGRID entry.
   */
  public static final int CUSTOM_GRID = 2;
  public static final int OPEN_NOTEPAD = 3;

  /* Components */
  private MenuItem[] menuItemList = null;
  /**
   * Slot i of both arrays belongs to entry MI_FNGRID_i; separators and skipped entries leave a
   * null item and code 0.
   */
  private int menuItemCount = 0;
  private int[] menuFunc = null;

  /* Data Components */
  private ScsGrid scsGrid = null;
  public ColumnSelectable columnSelectTable; // columnSelectTable needed by Customize Grid
  private CustomizeGridDialog customizeDialog = null;

  /**
   * PopupGridMenu constructor comment.
   */
  public PopupGridMenu() {
  	super();
  }


  /**
   * PopupGridMenu constructor comment.
   */
  public PopupGridMenu(String label) {
  	super(label);
  }


  /**
   * Method ActionPerform
   *
   * @param e
   *
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    for(int i=0;i<menuItemCount;i++) {
      // Identity match, so null slots never fire; code 0 matches no case.
      if(source == menuItemList[i]) {
        switch(menuFunc[i]) {
          case COPY_CB:
            MsgManager.getInstance().getApplet().performCopyCB(scsGrid);
            break;
          case CUSTOM_GRID:
            // The current column table is handed over on each open, so the reused dialog sees
            // later changes.
            getCustomizeDialog().setColumnSelectTable( getColumnSelectTable() );
            getCustomizeDialog().initField();
            getCustomizeDialog().show();
            break;
          case OPEN_NOTEPAD:
            MsgManager.getInstance().getApplet().performOpenNotepad(scsGrid);
            break;
        }
      }
    }
  }


  /**
   *
   * @return columnSelectTable
   *
   */
  public ColumnSelectable getColumnSelectTable() {
    return columnSelectTable;
  }


  /**
   * Method getCustomizeDialog
   *
   * @return customizeDialog, created on first use
   *
   */
  public CustomizeGridDialog getCustomizeDialog() {
    if( customizeDialog == null ) {
      // Created once with a new parent Frame and then reused.
      customizeDialog = new CustomizeGridDialog(new Frame());
    }
    return customizeDialog;
  }


  /**
   *
   * @param function
   * @return itemtxt
   *
   */
  public String getDefaultItem(int function) {
    // Any code other than the three constants yields "None".
    String itemtxt = "None";
    switch(function) {
      case COPY_CB:
        itemtxt = "Copy to Clipboard";
        break;
      case CUSTOM_GRID:
        itemtxt = "Customize Column";
        break;
      case OPEN_NOTEPAD:
        itemtxt = "Open to Notepad";
        break;
    }
    return itemtxt;
  }


  /**
   * Builds the menu items from the screen parameters.
   */
  public void initialize() {
    try {
      PropertiesScreen propertiesScreen = MappingScreen.getPropertiesScreen("IFIS");
      if(propertiesScreen == null) return ;
      // A missing count defaults to 0, giving arrays of length 0 and an empty menu.
      this.menuItemCount = Parameter.getParameterInt(propertiesScreen,"FNGRID_COUNT",0);
      this.menuItemList  = new MenuItem[this.menuItemCount];
      this.menuFunc      = new int[this.menuItemCount];

      for(int i=0;i<this.menuItemCount;i++) {
        String value = Parameter.getParameterString(propertiesScreen,"MI_FNGRID_"+i,"");
        if( value == null) continue;
        if( value.trim().equalsIgnoreCase("SEPARATOR") ) {
          addSeparator();
          continue;
        }
        String[] list = FieldsList.list(value,'|');
        // "Copy|1" gives label "Copy" and code 1, and "|2" falls back to "Customize Column". A
        // non-numeric code throws into the outer catch, so no further items are added.
        if( list != null && !list[1].trim().equalsIgnoreCase("") ) {
          int custom_func = Integer.parseInt(list[1].trim());
           // Functions that the grid does not enable get no item.
           if( !scsGrid.getCustomizeGrid() && custom_func == CUSTOM_GRID ) continue;
           if( !scsGrid.getOpenToNotepad() && custom_func == OPEN_NOTEPAD ) continue;
          this.menuFunc[i] = custom_func;
          // A non-blank label is used without trimming.
          String item = list[0].trim().equalsIgnoreCase("")? getDefaultItem(custom_func):list[0];
          menuItemList[i] = new MenuItem(item);
          menuItemList[i].setFont(new Font("dialog",Font.BOLD,12));
          menuItemList[i].addActionListener(this);
          add(menuItemList[i]);
        }
      }
    } catch (Exception e) { IFisSystem.println("Exception @ initPopupMenu"); }
  }


  /**
   *
   * @param newColumnSelectTable
   *
   */
  public void setColumnSelectTable( ColumnSelectable newColumnSelectTable ) {
    columnSelectTable = newColumnSelectTable;
  }


  /**
   *
   * @param grid
   *
   */
  public void setGrid( ScsGrid grid ) {
    scsGrid = grid;
    // Builds the menu at once, so the grid must be set before any item exists.
    initialize();
  }


}
