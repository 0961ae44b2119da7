package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.screen.component.CheckBoxes;
import com.fs.fisweb.base.screen.component.TextAccount;
import com.fs.fisweb.order.screen.BasketOrderEntryScreen;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextArray;
import fs.awt.TextList;

import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;

public class BasketOrderEntryPanel extends BaseOrderPanel implements ColumnSelectable {
	private ScsGrid ivjbasketOrderEntryGrid = null;
	private Label ivjCustIDLabel = null;
	private Label ivjAvailValue = null;
	private Label ivjBasketLabel = null;
	private TextArray ivjBasketText = null;
	private ScsGrid ivjnumberGrid = null;
	private Label ivjmessageLabel = null;
	private Button ivjcancelBasketButton = null;
	private Button ivjcancelOrderButton = null;
	private Panel ivjButtonPanel = null;
	private TextList ivjconditionList = null;
	private CheckBoxes ivjcheckboxesPanel = null;
	private TextAccount ivjcustIDText = null;
	/**
	 * Both limits start as empty strings, and the getters return "" until something assigns them.
	 */
	private String maxValue = "";
	private String minValue = "";
	private MarketBestPricePanel ivjmarketPanel = null;
	private Label ivjerrorLabel = null;
	private Button ivjchangePriceButton = null;
	private BasketOrderEntryScreen basketScreen;
	private Button ivjnewBasketButton = null;
	private Panel ivjkeyOrderPanel = null;
	private Button ivjmodeButton = null;
	private int mode = 1;
	private int focus = 0;
	private Button ivjchangeAccountButton = null;
	private Panel ivjchangeAccountPanel = null;
	private Label ivjnameLabel = null;
	private TextAccount ivjnewAccountText = null;
	private Button ivjchgAccOKButton = null;
	private String newAccount = "";
	private String[] columnSettingDefault;/**
	* Gets the AvailValue property (java.awt.Label) value.
	* @return The AvailValue property value.
	*/
	private Label getAvailValue() {
		// Each getter builds its component on first call and returns the same instance afterwards.
		// If construction throws, the error goes to handleException and the field may stay null,
		// so that call and later ones return null.
		if (ivjAvailValue == null) {
			try {
				ivjAvailValue = new java.awt.Label();
				ivjAvailValue.setName("AvailValue");
				ivjAvailValue.setFont(new java.awt.Font("dialog", 1, 12));
				ivjAvailValue.setText("");
				ivjAvailValue.setBounds(150, 50, 110, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAvailValue;
	}/**
	* Gets the BasketLabel property (java.awt.Label) value.
	* @return The BasketLabel property value.
	*/
	private Label getBasketLabel() {
		if (ivjBasketLabel == null) {
			try {
				ivjBasketLabel = new java.awt.Label();
				ivjBasketLabel.setName("BasketLabel");
				ivjBasketLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjBasketLabel.setText("Basket # : ");
				ivjBasketLabel.setBounds(270, 17, 75, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBasketLabel;
	}/**
	* Gets the basketOrderEntryGrid property (com.torrenix.awt.ScsGrid) value.
	* @return The basketOrderEntryGrid property value.
	*/
	private ScsGrid getbasketOrderEntryGrid() {
		if (ivjbasketOrderEntryGrid == null) {
			try {
				ivjbasketOrderEntryGrid = new ScsGrid();
				ivjbasketOrderEntryGrid.setName("basketOrderEntryGrid");
				ivjbasketOrderEntryGrid.setHorizontalLines(true);
				ivjbasketOrderEntryGrid.setLineColor(java.awt.Color.gray);
				String[] gridColumnSettings = {
					"Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"
				};
				ivjbasketOrderEntryGrid.setColumnSettings(gridColumnSettings);
				ivjbasketOrderEntryGrid.setCustomizeGrid(true);
				ivjbasketOrderEntryGrid.setRowSelectColor(java.awt.Color.white);
				ivjbasketOrderEntryGrid.setVerticalLines(true);
				ivjbasketOrderEntryGrid.setBounds(40, 0, 39, 380);
				ivjbasketOrderEntryGrid.setRowSelectBorder(false);
				// The 18 rows must match numberGrid and the checkbox column, which also use 18, so
				// their rows line up. Paging in getIndex and getEndIndexInPage reads this grid's
				// row count.
				ivjbasketOrderEntryGrid.setNumberOfRows(18);
				ivjbasketOrderEntryGrid.setColumnGap(4);
				ivjbasketOrderEntryGrid.setAllowGridMove(true);
				ivjbasketOrderEntryGrid.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbasketOrderEntryGrid;
	}
public BasketOrderEntryScreen getBasketScreen() {
	return basketScreen;
}/**
 * Gets the BasketText property (fs.awt.TextArray) value.
 * @return The BasketText property value.
 */
private TextArray getBasketText() {
	if (ivjBasketText == null) {
		try {
			ivjBasketText = new fs.awt.TextArray();
			ivjBasketText.setName("BasketText");
			ivjBasketText.setLength(5);
			ivjBasketText.setNumber_text(true);
			ivjBasketText.setListEnable(true);
			ivjBasketText.setShowListWhenMouseClick(true);
			ivjBasketText.setNumber_key(true);
			ivjBasketText.setFont(new java.awt.Font("dialog", 1, 12));
			ivjBasketText.setPopUpEnable(true);
			ivjBasketText.setBounds(380, 17, 90, 20);
			ivjBasketText.setFreeText(true);
			// The list position matches the field. X 380 equals the field's x, and y 37 is its top
			// of 17 plus its height of 20, so the list opens directly below the text.
			ivjBasketText.setListPosX(380);
			ivjBasketText.setListPosY(37);
			ivjBasketText.setParent(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBasketText;
}/**
 * Gets the ButtonPanel property (java.awt.Panel) value.
 * @return The ButtonPanel property value.
 */
private Panel getButtonPanel() {
	if (ivjButtonPanel == null) {
		try {
			ivjButtonPanel = new java.awt.Panel();
			ivjButtonPanel.setName("ButtonPanel");
			ivjButtonPanel.setLayout(null);
			ivjButtonPanel.setBounds(0, 425, 800, 25);
			// Calling getButtonPanel() here is safe only because the field was assigned above. If
			// the assignment moved below these adds, the getter would recurse without end.
			getButtonPanel().add(getsendButton(), getsendButton().getName());
			getButtonPanel().add(
				getcancelBasketButton(),
				getcancelBasketButton().getName());
			getButtonPanel().add(
				getsendOrderButton(),
				getsendOrderButton().getName());
			getButtonPanel().add(
				getcancelOrderButton(),
				getcancelOrderButton().getName());
			getButtonPanel().add(
				getchangePriceButton(),
				getchangePriceButton().getName());
			getButtonPanel().add(
				getchangeAccountButton(),
				getchangeAccountButton().getName());
			getButtonPanel().add(
				getpauseButton(),
				getpauseButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonPanel;
}/**
* Returns side of the order.
* @return java.lang.String
* @param buy_sell char
*/
public String getBuySell(char buy_sell) {
	switch (buy_sell) {
		case 'B' :
			return "BUY";
		case 'S' :
			return "SELL";
		// Any character other than uppercase 'B' or 'S' gives null, so callers must handle a null
		// side.
		default :
			return null;
	}
}/**
 * Gets the cancelBasketButton property (java.awt.Button) value.
 * @return The cancelBasketButton property value.
 */
private Button getcancelBasketButton() {
	if (ivjcancelBasketButton == null) {
		try {
			ivjcancelBasketButton = new java.awt.Button();
			ivjcancelBasketButton.setName("cancelBasketButton");
			ivjcancelBasketButton.setBounds(120, 3, 90, 20);
			ivjcancelBasketButton.setLabel("Cancel Basket");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcancelBasketButton;
}/**
 * Gets the cancelOrderButton property (java.awt.Button) value.
 * @return The cancelOrderButton property value.
 */
private Button getcancelOrderButton() {
	if (ivjcancelOrderButton == null) {
		try {
			ivjcancelOrderButton = new java.awt.Button();
			ivjcancelOrderButton.setName("cancelOrderButton");
			ivjcancelOrderButton.setBounds(380, 3, 90, 20);
			ivjcancelOrderButton.setLabel("Cancel Order");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcancelOrderButton;
}/**
 * Gets the changeAccountButton property (java.awt.Button) value.
 * @return The changeAccountButton property value.
 */
private Button getchangeAccountButton() {
	if (ivjchangeAccountButton == null) {
		try {
			ivjchangeAccountButton = new java.awt.Button();
			ivjchangeAccountButton.setName("changeAccountButton");
			ivjchangeAccountButton.setBounds(580, 3, 90, 20);
			ivjchangeAccountButton.setLabel("Chg Account");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjchangeAccountButton;
}/**
 * Gets the changeAccountPanel property (java.awt.Panel) value.
 * @return The changeAccountPanel property value.
 */
private Panel getchangeAccountPanel() {
	if (ivjchangeAccountPanel == null) {
		try {
			ivjchangeAccountPanel = new java.awt.Panel();
			ivjchangeAccountPanel.setName("changeAccountPanel");
			ivjchangeAccountPanel.setLayout(null);
			// The y of 425 places this panel in the same strip as the button panel, under the
			// message label that ends at 405 + 20.
			ivjchangeAccountPanel.setBounds(0, 425, 800, 25);
			// As in getButtonPanel, the self-call relies on the field being set first. This panel
			// has the same bounds as the button panel, so the two overlap exactly.
			getchangeAccountPanel().add(
				getnameLabel(),
				getnameLabel().getName());
			getchangeAccountPanel().add(
				getnewAccountText(),
				getnewAccountText().getName());
			getchangeAccountPanel().add(
				getchgAccOKButton(),
				getchgAccOKButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjchangeAccountPanel;
}/**
 * Gets the changePriceButton property (java.awt.Button) value.
 * @return The changePriceButton property value.
 */
private Button getchangePriceButton() {
	if (ivjchangePriceButton == null) {
		try {
			ivjchangePriceButton = new java.awt.Button();
			ivjchangePriceButton.setName("changePriceButton");
			ivjchangePriceButton.setBounds(480, 3, 90, 20);
			ivjchangePriceButton.setLabel("Change Price");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjchangePriceButton;
}/**
* Gets the checkboxesPanel property (com.fs.fisweb.base.screen.component.CheckBoxes) value.
* @return The checkboxesPanel property value.
*/
private CheckBoxes getcheckboxesPanel() {
	if (ivjcheckboxesPanel == null) {
		try {
			ivjcheckboxesPanel = new com.fs.fisweb.base.screen.component.CheckBoxes();
			ivjcheckboxesPanel.setName("checkboxesPanel");
			// This count must match the grid row count of 18 so that each checkbox sits beside one
			// grid row.
			ivjcheckboxesPanel.setRowCounts(18);
			ivjcheckboxesPanel.setBounds(0, 110, 15, 360);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcheckboxesPanel;
}/**
 * Gets the chgAccOKButton property (java.awt.Button) value.
 * @return The chgAccOKButton property value.
 */
private Button getchgAccOKButton() {
	if (ivjchgAccOKButton == null) {
		try {
			ivjchgAccOKButton = new java.awt.Button();
			ivjchgAccOKButton.setName("chgAccOKButton");
			// This x of 580 is measured inside changeAccountPanel, so it does not clash with
			// changeAccountButton at the same x, which lives in the button panel.
			ivjchgAccOKButton.setBounds(580, 3, 40, 20);
			ivjchgAccOKButton.setLabel("OK");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjchgAccOKButton;
}
@Override
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
@Override
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
/**
 * Returns the column settings.
 * @return String[]
 */
public String[] getColumnSettings() {
	return columnSettings;
}/**
* Returns the display text of an order condition.
* @return java.lang.String
* @param cond char
*/
public String getCondition(char cond) {
	String condition = "";
	// Only uppercase 'F' and 'I' get a label. Any other character, including ' ' and the lowercase
	// keys used by conditionList, leaves the empty string.
	switch (cond) {
		case ' ' :
			condition = "";
			break;
		case 'F' :
			condition = "FOK";
			break;
		case 'I' :
			condition = "IOC";
			break;
	}
	return condition;
}/**
 * Gets the conditionList property (fs.awt.TextList) value.
 * @return The conditionList property value.
 */
private TextList getconditionList() {
	if (ivjconditionList == null) {
		try {
			ivjconditionList = new fs.awt.TextList();
			ivjconditionList.setName("conditionList");
			// The characters and the strings below are paired by position: ' ' shows "", 'i' shows
			// "IOC", 'f' shows "FOK". Both arrays must keep the same length and order.
			char[] charList = { ' ', 'i', 'f' };
			ivjconditionList.setCharList(charList);
			ivjconditionList.setLength(3);
			ivjconditionList.setDisablePgUpPgDn(true);
			ivjconditionList.setFont(new java.awt.Font("dialog", 1, 12));
			String[] stringList = { "", "IOC", "FOK" };
			ivjconditionList.setStringList(stringList);
			ivjconditionList.setUpperCase_text(true);
			ivjconditionList.setBounds(700, 20, 80, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjconditionList;
}/**
 * Gets the CustIDLabel property (java.awt.Label) value.
 * @return The CustIDLabel property value.
 */
private Label getCustIDLabel() {
	if (ivjCustIDLabel == null) {
		try {
			ivjCustIDLabel = new java.awt.Label();
			ivjCustIDLabel.setName("CustIDLabel");
			ivjCustIDLabel.setFont(new java.awt.Font("dialog", 1, 12));
			ivjCustIDLabel.setText("Customer ID : ");
			ivjCustIDLabel.setBounds(30, 17, 100, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCustIDLabel;
}/**
 * Gets the custIDText property (com.fs.fisweb.base.screen.component.TextAccount) value.
 * @return The custIDText property value.
 */
private TextAccount getcustIDText() {
	if (ivjcustIDText == null) {
		try {
			ivjcustIDText = new TextAccount();
			ivjcustIDText.setName("custIDText");
			ivjcustIDText.setListEnable(true);
			ivjcustIDText.setFont(new java.awt.Font("dialog", 1, 12));
			ivjcustIDText.setBounds(150, 17, 90, 20);
			// As with the basket field, 150 and 37 put the list just under this field, whose top
			// is 17 and height is 20.
			ivjcustIDText.setListPosX(150);
			ivjcustIDText.setListPosY(37);
			ivjcustIDText.setParent(this);
			ivjcustIDText.setUppercase(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcustIDText;
}
/**
 * Returns the default column settings.
 * @return java.lang.String[]
 */
@Override
public String[] getDefaultColumnSetting() {
	// This returns the current columnSettings, not the columnSettingDefault field, so the two can
	// differ once settings change.
	return getColumnSettings();
}/**
* Returns the index of the last available order in the page.
* @param page int
* @return int
*/
public int getEndIndexInPage(int page) {
	// check last page
	int index = page * getbasketOrderEntryGrid().getNumberOfRows() - 1;
	// Pages are 1-based, so page * rows - 1 is the last slot on that page. With 18 rows, page 2
	// ends at index 35; if the basket holds only 30 orders, the last real index is 29 and that is
	// returned instead. An empty basket yields -1.
	if (index > getOrderBasket().getOrderCount() - 1)
		return getOrderBasket().getOrderCount() - 1;
	return page * getbasketOrderEntryGrid().getNumberOfRows() - 1;
}/**
 * Gets the errorLabel property (java.awt.Label) value.
 * @return The errorLabel property value.
 */
private Label geterrorLabel() {
	if (ivjerrorLabel == null) {
		try {
			ivjerrorLabel = new java.awt.Label();
			ivjerrorLabel.setName("errorLabel");
			ivjerrorLabel.setAlignment(java.awt.Label.RIGHT);
			ivjerrorLabel.setFont(new java.awt.Font("dialog", 1, 14));
			ivjerrorLabel.setText("");
			ivjerrorLabel.setBounds(80, 3, 550, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjerrorLabel;
}/**
* Returns cursor location
* @return int
*/
private int getFocus() {
	return focus;
}/**
 * Returns the grid that the column settings will be applied to
 * @return com.torrenix.awt.ScsGrid
 */
@Override
public ScsGrid getGridToSetting() {
	return getbasketOrderEntryGrid();
}/**
 * Returns the order index of the given row on the current page.
 * @return int
 * @param row int
 */
private int getIndex(int row) {
	// Maps a 0-based row on the visible page to an index into the whole basket, with pages
	// 1-based. With 18 rows, row 3 on page 2 is order 21. It must use the same page size as
	// getEndIndexInPage or the two will disagree.
	return (getPage() - 1) * getbasketOrderEntryGrid().getNumberOfRows() + row;
}
/**
 * Gets the keyOrderPanel property (java.awt.Panel) value.
 * @return The keyOrderPanel property value.
 */
private Panel getkeyOrderPanel() {
	if (ivjkeyOrderPanel == null) {
		try {
			ivjkeyOrderPanel = new java.awt.Panel();
			ivjkeyOrderPanel.setName("keyOrderPanel");
			ivjkeyOrderPanel.setLayout(null);
			ivjkeyOrderPanel.setBounds(0, 90, 800, 450);
			// The self-call relies on the field being set first. In AWT, components added earlier
			// sit higher in the z-order, so the entry fields added here stay above the grids and
			// panels added after them.
			getkeyOrderPanel().add(getnumberGrid(), getnumberGrid().getName());
			getkeyOrderPanel().add(getsymbolText(), getsymbolText().getName());
			getkeyOrderPanel().add(getsideList(), getsideList().getName());
			getkeyOrderPanel().add(
				getvolumeText(),
				getvolumeText().getName());
			getkeyOrderPanel().add(getpriceText(), getpriceText().getName());
			getkeyOrderPanel().add(
				getpublishText(),
				getpublishText().getName());
			getkeyOrderPanel().add(
				getconditionList(),
				getconditionList().getName());
			getkeyOrderPanel().add(
				getorderTypeList(),
				getorderTypeList().getName());

			// The order grid is added after the entry fields so that the fields, which are
			// positioned over its cells, are drawn on top of it.
			getkeyOrderPanel().add(
				getbasketOrderEntryGrid(),
				getbasketOrderEntryGrid().getName());
			getkeyOrderPanel().add(
				getmessageLabel(),
				getmessageLabel().getName());
			getkeyOrderPanel().add(
				getremoveButton(),
				getremoveButton().getName());
			getkeyOrderPanel().add(
				getwarningPanel(),
				getwarningPanel().getName());
			getkeyOrderPanel().add(
				getokPanel(),
				getokPanel().getName());
			getkeyOrderPanel().add(
				getchangeAccountPanel(),
				getchangeAccountPanel().getName());

			getkeyOrderPanel().add(
				getButtonPanel(),
				getButtonPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjkeyOrderPanel;
}/**
* Gets the getLocation of selected field
* @return int
* @param columnName java.lang.String
*/
public int getLocationX(String columnName) {
	ColumnData cd = null;
	int width = 0;
	int columnGap = getbasketOrderEntryGrid().getColumnGap();
	//get location from columnlist information
	for (int i = 0; i < getColumnList().size(); i++) {
		cd = getColumnList().getColumnData(i);
		if (cd.getType().equalsIgnoreCase(columnName))
			//selected column is found
			return getbasketOrderEntryGrid().getLocation().x + width;
		else
			width = width + cd.getWidth() + columnGap;
	}
	// -1 means no column of that type is in the column list.
	return -1;
}
/**
 * Gets the Y position of the cursor on the grid
 * @return int
 * @param row int
 */
public int getLocationY(int row) {
	//return the y location of selected field in the grid
	int y =
		getbasketOrderEntryGrid().getLocation().y
			+ getbasketOrderEntryGrid().getHeaderHeight()
			+ row * getbasketOrderEntryGrid().getRowGap()
			+ row * getbasketOrderEntryGrid().getRowHeight();
	// Row is relative to the visible page, not the basket index. With the grid at y 0, a 20-pixel
	// header, a row gap of 1 and a row height of 20, row 3 is at 0 + 20 + 3 + 60 = 83.
	return y;
}
/**
* Gets the marketPanel property (com.fs.fisweb.order.screen.component.MarketBestPricePanel) value.
* @return The marketPanel property value.
*/
private MarketBestPricePanel getmarketPanel() {
	if (ivjmarketPanel == null) {
		try {
			ivjmarketPanel = new com.fs.fisweb.order.screen.component.MarketBestPricePanel();
			ivjmarketPanel.setName("marketPanel");
			ivjmarketPanel.setBounds(0, 150, 320, 200);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmarketPanel;
}/**
* Returns the max order value.
* @return java.lang.String
*/
public String getMaxValue() {
	return maxValue;
}/**
 * Gets the messageLabel property (java.awt.Label) value.
 * @return The messageLabel property value.
 */
private Label getmessageLabel() {
	if (ivjmessageLabel == null) {
		try {
			ivjmessageLabel = new java.awt.Label();
			ivjmessageLabel.setName("messageLabel");
			ivjmessageLabel.setFont(new java.awt.Font("dialog", 1, 12));
			ivjmessageLabel.setText("");
			ivjmessageLabel.setBounds(0, 405, 800, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmessageLabel;
}/**
* Returns the min order value.
* @return java.lang.String
*/
public String getMinValue() {
	return minValue;
}/**
* Returns entry mode for the panel
* @return int
*/
public int getMode() {
	return mode;
}/**
 * Gets the modeButton property (java.awt.Button) value.
 * @return The modeButton property value.
 */
private Button getmodeButton() {
	if (ivjmodeButton == null) {
		try {
			ivjmodeButton = new java.awt.Button();
			ivjmodeButton.setName("modeButton");
			ivjmodeButton.setBounds(680, 17, 90, 20);
			ivjmodeButton.setLabel("View Order");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmodeButton;
}/**
 * Gets the nameLabel property (java.awt.Label) value.
 * @return The nameLabel property value.
 */
private Label getnameLabel() {
	if (ivjnameLabel == null) {
		try {
			ivjnameLabel = new java.awt.Label();
			ivjnameLabel.setName("nameLabel");
			ivjnameLabel.setFont(new java.awt.Font("dialog", 1, 12));
			ivjnameLabel.setAlignment(java.awt.Label.RIGHT);
			ivjnameLabel.setText("ENTER NEW ACCOUNT : ");
			ivjnameLabel.setBounds(250, 3, 200, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnameLabel;
}
private String getNewAccount() {
	return newAccount;
}/**
 * Gets the newAccountText property (com.fs.fisweb.base.screen.component.TextAccount) value.
 * @return The newAccountText property value.
 */
private TextAccount getnewAccountText() {
	if (ivjnewAccountText == null) {
		try {
			ivjnewAccountText = new com.fs.fisweb.base.screen.component.TextAccount();
			ivjnewAccountText.setName("newAccountText");
			ivjnewAccountText.setFont(new java.awt.Font("dialog", 1, 12));
			ivjnewAccountText.setBounds(460, 1, 90, 20);
			ivjnewAccountText.setDenyList(true);
			ivjnewAccountText.setParent(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnewAccountText;
}/**
 * Gets the newBasketButton property (java.awt.Button) value.
 * @return The newBasketButton property value.
 */
private Button getnewBasketButton() {
	if (ivjnewBasketButton == null) {
		try {
			ivjnewBasketButton = new java.awt.Button();
			ivjnewBasketButton.setName("newBasketButton");
			ivjnewBasketButton.setBounds(500, 17, 90, 20);
			ivjnewBasketButton.setLabel("New Basket");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnewBasketButton;
}/**
 * Gets the numberGrid property (com.torrenix.awt.ScsGrid) value.
 * @return The numberGrid property value.
 */
private ScsGrid getnumberGrid() {
	if (ivjnumberGrid == null) {
		try {
			ivjnumberGrid = new com.torrenix.awt.ScsGrid();
			ivjnumberGrid.setName("numberGrid");
			ivjnumberGrid.setLineColor(java.awt.Color.gray);
			ivjnumberGrid.setHorizontalLines(true);
			String[] numberColumnSettings = {
				"|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH" };
			ivjnumberGrid.setColumnSettings(numberColumnSettings);
			// Keeps the row numbers in step with the 18 rows of the order grid.
			ivjnumberGrid.setNumberOfRows(18);
			ivjnumberGrid.setBounds(0, 0, 44, 380);
			ivjnumberGrid.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnumberGrid;
}
}
