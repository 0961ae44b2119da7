/*
 * A context popup menu whose items are built from entries in the "IFIS" properties screen,
 * starting from the entry named by the menu type. The first successful show builds the items
 * recursively through loadMenuItem. Each show then repaints the applet's active screens, fills the
 * header labels from the account, symbol and order, and displays the popup. Values passed to
 * setAccount, setSecSymbol or setOrder before a show override what the applet holds; the flags
 * that record them are cleared once the labels are filled. A click pushes the values the item
 * names into the applet, runs its function key and passes the same values to the screen the item
 * names.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Component;
import java.awt.Font;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

public class PopupMenuScreen extends PopupMenu implements ActionListener {
	/**
	 * Name passed to MappingScreen.getPropertiesScreen; every menu entry is read from the
	 * properties it returns.
	 */
	private static final String _SCREEN_FILE_IFIS = "IFIS";
	//MenuType
	public static final String _POPUPMENU_ITEM_ACCOUNT = "MI_ACCOUNT";
	public static final String _POPUPMENU_ITEM_ORDER = "MI_ORDER";
	public static final String _POPUPMENU_ITEM_SYMBOL = "MI_SYMBOL";
	public static final String _POPUPMENU_ITEM_CONDITION_ORDER = "MI_CONDITION";
	//ItemType
	private static final String _POPUPMENU_ITEMTYPE_HEAD = "HEAD";
	private static final String _POPUPMENU_ITEMTYPE_ITEM = "ITEM";
	private static final String _POPUPMENU_ITEMTYPE_MENU = "MENU";
	private static final String _POPUPMENU_ITEMTYPE_SEPARATOR = "SEPARATOR";
	//HeaderType
	private static final String _POPUPMENU_HEADERTYPE_ACCOUNT = "ACCOUNT"; 
	private static final String _POPUPMENU_HEADERTYPE_SYMBOL = "STOCK";
	private static final String _POPUPMENU_HEADERTYPE_ORDER = "ORDER";
	private static final String _POPUPMENU_HEADERTYPE_CONDITION = "CONDITION";
	//DataCount
	private static final int _POPUPMENU_ITEMTYPE_HEAD_DATACOUNT = 2;
	private static final int _POPUPMENU_ITEMTYPE_ITEM_DATACOUNT = 5;
	private static final int _POPUPMENU_ITEMTYPE_MENU_DATACOUNT = 4;
	private static final int _POPUPMENU_ITEMTYPE_SEPARATOR_DATACOUNT = 1;
	//DataIndex
	private static final int _POPUPMENU_ITEMDATAINDEX_TYPE = 0;
	private static final int _POPUPMENU_ITEMDATAINDEX_HEADERTYPE = 1;
	private static final int _POPUPMENU_ITEMDATAINDEX_SHOWTEXT = 1;
	private static final int _POPUPMENU_ITEMDATAINDEX_KEYTEXT = 2;
	private static final int _POPUPMENU_ITEMDATAINDEX_LISTMENUNAME = 2;
	private static final int _POPUPMENU_ITEMDATAINDEX_SCREENNAME = 3;
	private static final int _POPUPMENU_ITEMDATAINDEX_MENUCOUNT = 3;
	private static final int _POPUPMENU_ITEMDATAINDEX_INVALUE = 4;
	//InitState
	private static final int _POPUPMENU_INITSTATE_NOT_INIT = 0;
	private static final int _POPUPMENU_INITSTATE_SUCCESS = 1;
	private static final int _POPUPMENU_INITSTATE_ZEROITEM = 2;
	//Call back
	private static MainApplet MAIN_APPLET = null;
	
	
	private String aAccount = "",aSecSymbol = "";
	private OrdersConfirmT aOrder;
	private OrdersConfirmT aConditionOrder;
	private String sMenuType = "";
	private int pInitState;
	/**
	 * Set by the public setters so that setHeaderValueInit does not overwrite explicit values with
	 * the applet's; setHeaderValueClear resets them after each label pass.
	 */
	private boolean pSetValueAccount,pSetValueSecSymbol,pSetValueOrder,
                             pSetValueConditionOrder;
	private String aHeaderShowText;
	
	public PopupMenuScreen() {
		super();
		// Default root entry when no type is given.
		setMenuType(_POPUPMENU_ITEM_SYMBOL);
	}
    public PopupMenuScreen(String newMenuType) {
		// The type string also becomes the PopupMenu label.
		super(newMenuType);
		setMenuType(newMenuType);
    }
	/**คลิกเมนูย่อยๆ ใน popup*/
	public void actionPerformed(ActionEvent e) {
	 	Object source = e.getSource();
		if (source instanceof MenuItem) {
			MenuItem mi = (MenuItem) source;
			// The action command is the whole entry line, so dt follows the ITEM layout.
			String[] dt = FieldsList.list(mi.getActionCommand(), '|');
			
			/*
			 * 2.setField
			 */
			String[] inVal = FieldsList.list(dt[_POPUPMENU_ITEMDATAINDEX_INVALUE], ',');
			// Pushes each named value into the applet before the function runs; blank account or
			// symbol and null orders are skipped. The loop runs backwards, so for
			// "ORDER,CONDITION" CONDITION is set first and ORDER, set last, is the one left in the
			// applet.
			for (int i=inVal.length-1; i>=0; i--) {
				if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_SYMBOL)) {
					if (aSecSymbol != null && !aSecSymbol.trim().equalsIgnoreCase("")) 
						MAIN_APPLET.setSecSymbol(aSecSymbol);
				}else if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_ACCOUNT)) {
					if (aAccount != null && !aAccount.trim().equalsIgnoreCase(""))
						MAIN_APPLET.setAccID(aAccount);
				}else if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_ORDER)) {
					if (aOrder != null)
						MAIN_APPLET.setOrderObject(aOrder);
				}else if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_CONDITION)) {
					if (aConditionOrder != null)
						MAIN_APPLET.setOrderObject(aConditionOrder);
				}
			}//for (int i=inVal.length-1; i>=0; i--) {
			/*
			 * 3.tracfunction key
			 */
			BaseScreen screen = null;
			boolean loadFunction = true;
            boolean generateKey = false;
			// The applet's active function key, compared with the item's upper-cased key text.
			String function = MAIN_APPLET.getActiveFuncKey().toString();
			String func = dt[_POPUPMENU_ITEMDATAINDEX_KEYTEXT].toUpperCase();
            String keyText = func;
          
			// Compares the item's key text with the active function key. If they are equal,
			// nothing is loaded and no key is sent. If the text is the active key plus a
			// ':' separator and a rest with no further ':', only that rest is sent as a
			// key: active "F1" and "F1:F5" gives key "F5".
			if (func.indexOf(function) == 0) {
				if (func.length() == function.length()) {
					loadFunction = false;
                    generateKey = false;
				}else if ((func.length() > function.length()) && (func.charAt(function.length()) == ':')
						&& (func.indexOf(":", function.length()+1) < 0)) {
					loadFunction = false;
                    generateKey = true;
                    keyText = func.substring(function.length() + 1);
				}
			}
			// Key text with a ':' that the check above did not consume goes to loadFuncKeyEx in
			// its original case; text without ':' is sent as a key press. With active "F1", item
			// "F2:F5" loads "F2:F5", while item "F3" sends F3.
			if (loadFunction && (func.indexOf(":") >= 0))
			    MAIN_APPLET.loadFuncKeyEx(dt[_POPUPMENU_ITEMDATAINDEX_KEYTEXT]);
			if ((loadFunction && (func.indexOf(":") < 0)) || generateKey) {
			    // The popup's parent is the event source; the key char is the text itself only for
			    // one-character text such as "A", otherwise a space.
			    KeyEvent ke = new KeyEvent((Component)getParent(),
			                               KeyEvent.KEY_PRESSED,
			                               System.currentTimeMillis(),
			                               InputKey.getKeyModifier(keyText),
			                               InputKey.getKeyCode(keyText),
			                               (keyText.length() == 1) ? keyText.charAt(0) : ' ');
				InputKey.callDispatchEventKey((Component)getParent(), ke);
            }
			/*
			 * 4.setField screen
			 */
			screen = MAIN_APPLET.getLoadScreen(dt[_POPUPMENU_ITEMDATAINDEX_SCREENNAME]);
			if (screen != null) {
				for (int i=inVal.length-1; i>=0; i--) {
					if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_SYMBOL)) {
						if ((aSecSymbol != null && !aSecSymbol.trim().equalsIgnoreCase("")) && 
							!screen.isInputType(3)) 
								screen.setSymbol(aSecSymbol);
					}else if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_ACCOUNT)) {
						if ((aAccount != null && !aAccount.trim().equalsIgnoreCase("")) && 
							!screen.isInputType(1)) 
								screen.setAccount(aAccount);
					}else if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_ORDER)) {
						if ((aOrder != null) && (screen instanceof BaseOrderScreen) && 
							!screen.isInputType(5)) 
								((BaseOrderScreen) screen).setOrder(aOrder);
					}else if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_CONDITION)) {
						if (((aOrder != null) && (screen instanceof BaseOrderScreen) && 
							!screen.isInputType(5))) 
								((BaseOrderScreen) screen).setOrder(aOrder);
					}
				}//for (int i=inVal.length-1; i>=0; i--) {
			}//if (screen != null) {
		}//if (source instanceof MenuItem) {
	}
	public String getAccount() {
		return aAccount;
	}
	public String getHeaderShowText() {
		return aHeaderShowText;
	}
	public OrdersConfirmT getOrder() {
		return aOrder;
	}
	public String getSecSymbol() {
		return aSecSymbol;
	}
	public OrdersConfirmT getConditionOrder() {
		return aConditionOrder;
	}
    
    /**สร้าง MenuItem
     * 1. getParameter จาก Text
     * 2-1. ถ้า type เป็น "ITEM" ให้สร้าง MenuItem
     *         ->setFont
     *         ->add ActionListener
     *         ->setActionCommand
     *         ->returnObject
     * 2-2. Type เป็น "SEPARATOR" return null
     * 2-3. Type เป็น "MENU" ให้สร้าง Menu
     *         ->setFont
     *         ->add ActionListener
     *         ->setActionCommand
     *         ->repeat Process loadMenuItem ของ sub item
     *         ->returnObject
     * 2-4. Type เป็น "HEAD" ให้สร้าง MenuItem
     *         ->setFont
     *         ->add ActionListener
     *         ->setActionCommand
     *         ->setEnabled(false)
     *         ->returnObject
     */
    private MenuItem loadMenuItem(String MenuName) {
		// No properties, no entry, an unknown type or too few fields all end in the failure item
		// at the bottom.
		PropertiesScreen propertiesScreen = MappingScreen.getPropertiesScreen(_SCREEN_FILE_IFIS); 
		if (propertiesScreen != null) {
			String data = Parameter.getParameterString(propertiesScreen,MenuName,"");///Load
			if (data != null) {
				String[] dt = FieldsList.list(data, '|'); ///Tokenize
				if (dt[_POPUPMENU_ITEMDATAINDEX_TYPE].equalsIgnoreCase(_POPUPMENU_ITEMTYPE_ITEM)) {
					if (dt.length >= _POPUPMENU_ITEMTYPE_ITEM_DATACOUNT) {
						MenuItem mi = new MenuItem(dt[_POPUPMENU_ITEMDATAINDEX_SHOWTEXT]);
						mi.setFont(new Font("Dialog", Font.BOLD, 12));
						mi.addActionListener(this);
						// The full line is kept as the command so actionPerformed and
						// setHeaderValueRecursive can split it again.
						mi.setActionCommand(data);
						return mi;
					}
				}else if (dt[_POPUPMENU_ITEMDATAINDEX_TYPE].equalsIgnoreCase(_POPUPMENU_ITEMTYPE_SEPARATOR)) {
					// Null tells the caller to add a separator instead of an item.
					return null;
				}else if (dt[_POPUPMENU_ITEMDATAINDEX_TYPE].equalsIgnoreCase(_POPUPMENU_ITEMTYPE_MENU)) {
					if (dt.length >= _POPUPMENU_ITEMTYPE_MENU_DATACOUNT) {
						Menu m = new Menu(dt[_POPUPMENU_ITEMDATAINDEX_SHOWTEXT]);
						m.setFont(new Font("Dialog", Font.BOLD, 12));
						m.addActionListener(this);
						m.setActionCommand(data);
						// Sub-entries are named listName_1 to listName_count: listName "MI_SUB"
						// with count 3 loads MI_SUB_1, MI_SUB_2 and MI_SUB_3, each of which may
						// itself be a MENU; a count of zero or less gives an empty menu.
						int count = (int) StringUtils.strToLong(dt[_POPUPMENU_ITEMDATAINDEX_MENUCOUNT]);
						for (int i=1; i<=count; i++) {
							MenuItem mi = loadMenuItem(dt[_POPUPMENU_ITEMDATAINDEX_LISTMENUNAME] + "_" + i);
							if (mi == null)
								m.addSeparator();
							else
								m.add(mi);
						}
						return m;
					}
				}else if (dt[_POPUPMENU_ITEMDATAINDEX_TYPE].equalsIgnoreCase(_POPUPMENU_ITEMTYPE_HEAD)) {
					if (dt.length >= _POPUPMENU_ITEMTYPE_HEAD_DATACOUNT) {
						// Headers get no label here; setHeaderValueRecursive sets it on every
						// show. Disabled, so a header cannot be clicked.
						MenuItem mi = new MenuItem();
						mi.setFont(new Font("Dialog", Font.BOLD, 12));
						mi.addActionListener(this);
						mi.setActionCommand(data);
						mi.setEnabled(false);
						return mi;
					}
				}
			}//if (data != null) {
		}//if (propertiesScreen != null) {
		// Failure marker: an empty label with a Caps Lock shortcut. show spots it at the root by
		// the empty label; inside a submenu it is added as a blank item.
		return new MenuItem("", new MenuShortcut(KeyEvent.VK_CAPS_LOCK));///fail
    }
    
    /**
     * Recurses into BasePanel children only, switching repaint off around each subtree and back on
     * after it; an exception on one component is logged and the loop goes on.
     */
    public void repaintComponent(Component[] comp ) {
		if( comp ==null ) return;
		for(int j=0;j<comp.length;j++) {
			try {
			   if( comp[j] instanceof com.fs.fisweb.base.BasePanel  ) {
				   com.fs.fisweb.base.BasePanel panel = (com.fs.fisweb.base.BasePanel) comp[j];
				   panel.setRepaint(false);
				   repaintComponent( panel.getComponents() );
				   panel.setRepaint(true);
			   }
			}
			catch(Exception e ) {
				IFisSystem.println( "Catch Exception in PopupMenuScreen : repaintComponent") ;
				e.printStackTrace();
			}
		}
    }
    public void setAccount(String newAccount) {
		// Ignored after setOrder, because the order already supplied the account; newAccount must
		// not be null since it is trimmed.
		if (pSetValueOrder)
			return;
		pSetValueAccount = true;
		aAccount = newAccount.trim();
	}
	public void setHeaderShowText(String newHeaderShowText) {
		aHeaderShowText = newHeaderShowText;
	}
	/**Set ค่า Label ให้ฝ่าย Head
	 * 1.setValue HeadScreen
	 * 2.setCallBack variable
	 */
    private void setHeaderValue(MenuItem m) {
		// Order matters: load values from the applet, write the labels, then clear the flags so
		// the next show reloads any value not set again.
		setHeaderValueInit();
		setHeaderValueRecursive(m);
		setHeaderValueClear();
    }
    private void setHeaderValueClear() {
		pSetValueAccount = false;
		pSetValueOrder = false;
		pSetValueSecSymbol = false;
		pSetValueConditionOrder = false;
    }
    private void setHeaderValueInit() {//CallBack variable
		// After setOrder every value is kept. Otherwise both orders are taken from the applet's
		// order object, and account and symbol come from it only if not set explicitly.
		if (!pSetValueOrder) {
			aOrder = MAIN_APPLET.getOrderObject();
			aConditionOrder = MAIN_APPLET.getOrderObject();
			if (!pSetValueAccount) 
				aAccount = MAIN_APPLET.getAccID();
			if (!pSetValueSecSymbol) 
				aSecSymbol = MAIN_APPLET.getSecSymbol();
		}
    }
    /**Process Recursive ให้ทั้ง Menu และ MenuItem
     * 1. ถ้า MenuItem instanceof Menu ให้ repeat ทั้งหมดจนเจอ MenuItem
     * 2. ถ้า MenuItem instanceof MenuItem
     *    จะ split ข้อมูลเก็บไว้ในตัวแปร dt
     * 3. ถ้า dt[0] เป็น "HEAD" ให้ process ต่อ
     *    โดยดูว่า dt[1] เป็น "ACCOUNT" return MenuItem.setLabel("Account : "+aAccount); 
     *    dt[1] เป็น "ORDER" return MenuItem.setLabel("Order No : "+aOrder.getOrderNo()); 
     *    dt[1] เป็น "STOCK" return MenuItem.setLabel("Stock : "+aSecSymbol); 
     *    dt[1] เป็น "CONDITION" return MenuItem.setLabel("Condition Order No : "+aOrder.getOrderNo()); 
     *    อื่นๆ  return MenuItem.setLabel(aHeaderShowText); 
     */
    private void setHeaderValueRecursive(MenuItem m) {
		if (m instanceof Menu) {//walk in all Item of the menu.
			// Walks the items in reverse; only HEAD leaves are changed.
			for (int i=((Menu) m).getItemCount()-1; i>=0; i--) {
				setHeaderValueRecursive(((Menu) m).getItem(i));
			}
		}else if (m instanceof MenuItem) {
			String[] dt = FieldsList.list(m.getActionCommand(), '|');
			if (dt[_POPUPMENU_ITEMDATAINDEX_TYPE].equalsIgnoreCase(_POPUPMENU_ITEMTYPE_HEAD)) {
				if (dt[_POPUPMENU_ITEMDATAINDEX_HEADERTYPE].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_ACCOUNT)) {
					m.setLabel("Account : "+aAccount); 
				}else if (dt[_POPUPMENU_ITEMDATAINDEX_HEADERTYPE].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_ORDER)) {
					// A null order leaves the label as "Order No : " with nothing after it.
					String orderNo = "";
					if (aOrder != null)
						orderNo = orderNo + aOrder.getOrderNo();
					m.setLabel("Order No : "+orderNo);
				}else if (dt[_POPUPMENU_ITEMDATAINDEX_HEADERTYPE].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_SYMBOL)) {
					m.setLabel("Stock : "+aSecSymbol); 
				}else if (dt[_POPUPMENU_ITEMDATAINDEX_HEADERTYPE].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_CONDITION)) {
					String conditionOrderNo = "";
					if (aOrder != null)
						conditionOrderNo = conditionOrderNo + aOrder.getOrderNo();
					m.setLabel("Condition Order No : "+conditionOrderNo); 
				}else
					m.setLabel(aHeaderShowText); 
			}
		}//end if
    }   
    public void setMenuType(String newMenuType) {
		// The same type, compared case-insensitively, keeps the built items; a new type clears
		// them and forces a rebuild on the next show.
		if (sMenuType.equalsIgnoreCase(newMenuType))
			return;
		removeAll();
		sMenuType = newMenuType;
		pInitState = _POPUPMENU_INITSTATE_NOT_INIT;
    }
	public void setOrder(OrdersConfirmT newOrder) {
		// Takes account and symbol from the order and blocks setAccount, setSecSymbol and the
		// applet reload until the next label pass clears the flags; newOrder must not be null.
		pSetValueOrder = true;
		pSetValueAccount = true;
		pSetValueSecSymbol = true;
		pSetValueConditionOrder = true;
		aOrder = newOrder;
		aAccount = newOrder.getAccID();
		aSecSymbol = newOrder.getSecSymbol();
	}
	public void setSecSymbol(String newSecSymbol) {
		if (pSetValueOrder)
			return;
		pSetValueSecSymbol = true;
		aSecSymbol = newSecSymbol.trim();
	}
	public void show(Component parent, int x, int y) {
        try {
				// Build runs only while NOT_INIT, refreshing MAIN_APPLET first.
				if (pInitState == _POPUPMENU_INITSTATE_NOT_INIT) {
					MAIN_APPLET = MsgManager.getInstance().getApplet();
					MenuItem  mi = loadMenuItem(sMenuType);
					// A MENU root is flattened: its children move into the popup itself rather
					// than into a nested submenu.
					if (mi instanceof Menu) {
						Menu m = (Menu) mi;
						MenuItem mitem = null;
						for (int i =0, count = m.getItemCount(); i<count; i++) {
							// adding an item moves it out of m, so the next one is always at index 0
							mitem = m.getItem(0);
							if (mitem == null)
								addSeparator();
							else
								add(mitem);
						}
						pInitState = _POPUPMENU_INITSTATE_SUCCESS;
					}else if ((mi instanceof MenuItem) &&
						(mi.getLabel().equals(""))) {
						pInitState = _POPUPMENU_INITSTATE_ZEROITEM;
					}else {//สร้างMenuItemได้
						// A single ITEM or HEAD root becomes the only entry.
						add(mi);
						pInitState = _POPUPMENU_INITSTATE_SUCCESS;
					}
				}
				if (pInitState == _POPUPMENU_INITSTATE_SUCCESS) {
					// Before display, every loaded active screen has its panels walked by
					// repaintComponent and is then repainted.
					ScreenDescription[] des = MsgManager.getInstance().getApplet().getActiveScreen();
					if( des != null ) {
						for(int i=0;i<des.length;i++) {
							if( des[i] != null ) {
								BaseScreen screen =
									MsgManager.getInstance().getApplet().getLoadScreen(des[i].getScreenName());
								if( screen != null ) {
									Component[] comp = screen.getComponents();
									repaintComponent(comp);
									screen.repaint();
								}
							}
						}
					}
					// Header labels are refreshed on every show, not only at build.
					setHeaderValue(this);
					super.show(parent, x, y);
				}
        }
        catch(Exception e  ) {
			// Any exception is logged by message only and the popup is not shown.
			IFisSystem.println("Exception in PopupMenuScreen.Show()");
        }
    }
}
