package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.screen.component.TextSymbol;
import com.fs.fisweb.order.data.ObjectOrderBasket;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextArray;
import fs.awt.TextList;
import fs.awt.TextPrice;
import fs.awt.TextVolume;
import fs.util.UtilString;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;

/**
 * Editor panel for one basket of orders. The basket rows are shown a page at a time, with one set
 * of input fields for the row being edited and a checkbox for each visible row. Pages count from
 * 1.
 */
public class BasketOrderEntryPanel extends BaseOrderPanel implements ColumnSelectable {
	private int winStyle = -1;
	private TextSymbol ivjsymbolText = null;
	private int row = 0;
	private TextVolume ivjvolumeText = null;
	private TextPrice ivjpriceText = null;
	private TextVolume ivjpublishText = null;
	private ObjectOrderBasket orderBasket = null;
	/**
	 * This value is handed to the basket only when getOrderBasket() first creates it.
	 */
	private String typeForLocalCutForeign = "C";
	int Length = 20;

	/**
	 * Loads the order for the current row into the input fields. The stored side must not be
	 * empty, because its first character is read.
	 */
	public void getObjectOrderValue() {
		int index = getIndex(row);
		if (UtilString.blank(getOrderBasket().getSymbol(index)))
			getsymbolText().setText("");
		else
			getsymbolText().setText(getOrderBasket().getSymbol(index));
		// The side is lowercased because sideList selects its entry by the lowercase keys 'b' and
		// 's'.
		getsideList().setText(Character.toLowerCase(getOrderBasket().getSide().charAt(0)));
		// A volume that reads as zero is shown as an empty field rather than "0".
		if (KnFormat.stringToLong(getOrderBasket().getVolume(index)) != 0)
			getvolumeText().setText("" + getOrderBasket().getVolume(index));
		else
			getvolumeText().setText("");
		// Unlike volume and publish, a price that reads as zero keeps its stored text. Text that
		// is not a number can therefore still reach the field.
		if (KnFormat.stringToDouble(getOrderBasket().getPrice(index)) != 0)
			getpriceText().setText("" + getOrderBasket().getPrice(index));
		else
			getpriceText().setText(getOrderBasket().getPrice(index));
		if (KnFormat.stringToLong(getOrderBasket().getPublish(index)) != 0)
			getpublishText().setText("" + getOrderBasket().getPublish(index));
		else
			getpublishText().setText("");
		// A blank condition selects the space entry. Otherwise the lowercased first character
		// selects it, as for side.
		if (UtilString.blank(getOrderBasket().getCondition(index)))
			getconditionList().setText(' ');
		else
			getconditionList().setText(Character.toLowerCase(getOrderBasket().getCondition(index).charAt(0)));
		if (UtilString.blank(getOrderBasket().getOrderType(index)))
			getorderTypeList().setText("");
		else
			getorderTypeList().setText(getOrderBasket().getOrderType(index));
	}

	private TextList ivjsideList = null;

	/**
	 * Errors thrown while any getter below builds its component end here and are discarded. That
	 * getter then returns whatever its field already holds.
	 */
	private void handleException(Throwable exception) {
	}

	private Label ivjTotalAmountLabel = null;

	private Panel ivjviewOrderPanel = null;

	private Label ivjTotalAmountValue = null;

	private java.awt.Label ivjTotalMatchLabel = null;

	private java.awt.Label ivjTotalMatchValue = null;

	private java.awt.Panel ivjokPanel = null;

	private java.awt.Button ivjsendButton = null;

	private java.awt.Button ivjpauseButton = null;

	private java.awt.Button ivjsendOrderButton = null;

	private java.lang.String startATC = "";

	private fs.awt.TextArray ivjtextArray = null;

	private java.awt.Button ivjokButton = null;

	private java.awt.Panel ivjwarningPanel = null;

	private java.awt.Label ivjwarningLabel = null;

	private java.awt.Button ivjwarningButton = null;

	private int page = 1;

	private int pageCount = 1;

	private java.awt.Button ivjremoveButton = null;

	private ScsGrid ivjviewOrderGrid = null;

	private TextList ivjorderTypeList = null;

	/**
	 * Return the okPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getokPanel() {
		// Shares bounds (0, 425, 800, 25) with warningPanel, so both occupy the same strip.
		if (ivjokPanel == null) {
			try {
				ivjokPanel = new Panel();
				ivjokPanel.setName("okPanel");
				ivjokPanel.setLayout(null);
				ivjokPanel.setBounds(0, 425, 800, 25);
				// getokPanel() returns the field assigned just above. The field must be set before
				// these calls or they would build the panel again.
				getokPanel().add(gettextArray(), gettextArray().getName());
				getokPanel().add(getokButton(), getokButton().getName());
				getokPanel().add(geterrorLabel(), geterrorLabel().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjokPanel;
	}

	/**
	 * Built once, on first use, from this panel's settings at that moment. Later calls to the
	 * setters behind isLockStockSell(), getStartATC() and the rest do not reach an existing basket
	 * through this method.
	 */
	public ObjectOrderBasket getOrderBasket() {
		if (orderBasket == null) {
			orderBasket = new ObjectOrderBasket();
			orderBasket.setScreen(getScreen());
			orderBasket.setCanCondition(isCanCondition());
			orderBasket.setTypeForLocalCutForeign(getTypeForLocalCutForeign());
			orderBasket.setLockStockSell(isLockStockSell());
			orderBasket.setLockStockBuy(isLockStockBuy());
			orderBasket.setWarningValueGT3million(isWarningValueGT3million());
			orderBasket.setMaxValue(getMaxValue());
			orderBasket.setMinValue(getMinValue());
			orderBasket.setStartATC(getStartATC());
		}
		return orderBasket;
	}

	/**
	 * Return the orderTypeList property value.
	 * 
	 * @return fs.awt.TextList
	 */
	private TextList getorderTypeList() {
		if (ivjorderTypeList == null) {
			try {
				ivjorderTypeList = new TextList();
				ivjorderTypeList.setName("orderTypeList");
				// charList and stringList are parallel and must keep the same length and order.
				// For example, key 'o' shows "O" and the space key shows an empty string.
				char[] charList = { ' ', 'o', 'n', 's', 'z' };
				ivjorderTypeList.setCharList(charList);
				ivjorderTypeList.setLength(1);
				ivjorderTypeList.setDisablePgUpPgDn(true);
				ivjorderTypeList.setFont(new java.awt.Font("dialog", 1, 12));
				java.lang.String[] stringList = { "", "O", "N", "S", "Z" };
				ivjorderTypeList.setStringList(stringList);
				ivjorderTypeList.setUpperCase_text(true);
				ivjorderTypeList.setBounds(800, 20, 20, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjorderTypeList;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	/**
	 * Return the pauseButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getpauseButton() {
		if (ivjpauseButton == null) {
			try {
				ivjpauseButton = new java.awt.Button();
				ivjpauseButton.setName("pauseButton");
				ivjpauseButton.setBounds(700, 3, 60, 20);
				ivjpauseButton.setLabel("Pause");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpauseButton;
	}

	/**
	 * Return the priceText property value.
	 * 
	 * @return fs.awt.TextPrice
	 */
	private TextPrice getpriceText() {
		if (ivjpriceText == null) {
			try {
				ivjpriceText = new TextPrice();
				ivjpriceText.setName("priceText");
				ivjpriceText.setLenghtDecimal(2);
				// listString and listChar are parallel, so 'a' enters "ATO" and 'c' enters "ATC".
				java.lang.String[] listString = { "ATO", "ATC" };
				ivjpriceText.setListString(listString);
				// Four integer digits and two decimals allow prices up to 9999.99.
				ivjpriceText.setLenghtInteger(4);
				char[] listChar = { 'a', 'c' };
				ivjpriceText.setListChar(listChar);
				ivjpriceText.setDisablePgUpPgDn(true);
				ivjpriceText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjpriceText.setBounds(500, 20, 80, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpriceText;
	}

	/**
	 * Return the publishText property value.
	 * 
	 * @return fs.awt.TextVolume
	 */
	private TextVolume getpublishText() {
		if (ivjpublishText == null) {
			try {
				ivjpublishText = new TextVolume();
				ivjpublishText.setName("publishText");
				ivjpublishText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjpublishText.setBounds(600, 20, 80, 20);
				ivjpublishText.setLenght(6);
				ivjpublishText.setDisablePgUpPgDn(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpublishText;
	}

	/**
	 * Return the removeButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getremoveButton() {
		if (ivjremoveButton == null) {
			try {
				ivjremoveButton = new java.awt.Button();
				ivjremoveButton.setName("removeButton");
				ivjremoveButton.setBounds(0, 385, 80, 20);
				ivjremoveButton.setLabel("Remove");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjremoveButton;
	}

	/**
	 * @return int
	 */
	private int getRow(int index) {
		// Maps a basket index to its row on the current page. With 10 rows per page, index 23 maps
		// to row 3. A grid with zero rows makes this throw ArithmeticException.
		return index % getbasketOrderEntryGrid().getNumberOfRows();
	}

	/**
	 * Return the sendButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getsendButton() {
		if (ivjsendButton == null) {
			try {
				ivjsendButton = new java.awt.Button();
				ivjsendButton.setName("sendButton");
				ivjsendButton.setBounds(20, 3, 90, 20);
				ivjsendButton.setLabel("Send Basket");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsendButton;
	}

	/**
	 * Return the sendOrderButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getsendOrderButton() {
		if (ivjsendOrderButton == null) {
			try {
				ivjsendOrderButton = new java.awt.Button();
				ivjsendOrderButton.setName("sendOrderButton");
				ivjsendOrderButton.setBounds(280, 3, 90, 20);
				ivjsendOrderButton.setLabel("Send Order");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsendOrderButton;
	}

	/**
	 * Return the sideList property value.
	 * 
	 * @return fs.awt.TextList
	 */
	private TextList getsideList() {
		if (ivjsideList == null) {
			try {
				ivjsideList = new TextList();
				ivjsideList.setName("sideList");
				// Parallel to stringList: 'b' shows "BUY" and 's' shows "SELL". A length of 4 fits
				// "SELL".
				char[] charList = { 'b', 's' };
				ivjsideList.setCharList(charList);
				ivjsideList.setLength(4);
				ivjsideList.setDisablePgUpPgDn(true);
				java.lang.String[] stringList = { "BUY", "SELL" };
				ivjsideList.setStringList(stringList);
				ivjsideList.setFont(new java.awt.Font("dialog", 1, 12));
				ivjsideList.setUpperCase_text(true);
				ivjsideList.setBounds(350, 20, 40, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsideList;
	}

	/**
	 * Returns the width of the column whose type matches columnName, ignoring case, plus the
	 * grid's column gap. A width of 80 with gap 4 gives 84. The result is 0 when no column among
	 * the grid's columns matches.
	 */
	public int getSizeText(String columnName) {

		ColumnData cd = null;
		int columnGap = getbasketOrderEntryGrid().getColumnGap();
		for (int i = 0; i < getbasketOrderEntryGrid().getNumberOfColumns(); i++) {
			cd = getColumnList().getColumnData(i);
			if (cd.getType().equalsIgnoreCase(columnName))
				return (cd.getWidth() + columnGap);
		}
		return 0;
	}

	public String getStartATC() {
		return startATC;
	}

	/**
	 * Returns the first basket index shown on the given page, or -1 when the
	 * page starts beyond the last order.
	 */
	public int getStartIndexInPage(int page) {
		// With 10 rows per page, page 3 starts at index 20. If the basket holds only 20 orders,
		// the result is -1.
		int index = (page - 1) * getbasketOrderEntryGrid().getNumberOfRows();
		if (index <= getOrderBasket().getOrderCount() - 1)
			return index;
		return -1;
	}

	/**
	 * Copies the check states of the current page's orders into the checkboxes
	 * and clears the checkboxes of the unused rows.
	 */
	public void getStateCheckBoxFromBasket() {
		int startIndex = getStartIndexInPage(getPage());
		int endIndex = getEndIndexInPage(getPage());
		// The end index is inclusive. A page showing indices 20 to 24 gives end = 4, so checkboxes
		// 0 to 4 are set from the basket.
		int end = endIndex - startIndex;
		for (int i = 0; i <= end; i++) {
			getcheckboxesPanel().setState(i, getOrderBasket().getState(startIndex));
			startIndex++;
		}
		// Rows below the last order on the page are cleared so that checkbox states from the
		// previous page do not remain.
		if (end < getbasketOrderEntryGrid().getNumberOfRows() - 1) {
			for (int i = end + 1; i < getbasketOrderEntryGrid().getNumberOfRows(); i++) {
				getcheckboxesPanel().setState(i, false);
			}
		}
	}

	/**
	 * @return String []
	 */
	public java.lang.String[] getSymbolList() {
		// The list has one entry per basket order, in basket order. An empty basket gives an empty
		// array.
		String[] temp = new String[getOrderBasket().getOrderCount()];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = getOrderBasket().getSymbol(i);
		}
		return temp;
	}

	/**
	 * Return the symbolText property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.TextSymbol
	 */
	private TextSymbol getsymbolText() {
		if (ivjsymbolText == null) {
			try {
				ivjsymbolText = new TextSymbol();
				ivjsymbolText.setName("symbolText");
				ivjsymbolText.setListEnable(true);
				// Length is read only when the field is first built. Changing it afterwards does
				// not resize an existing symbolText.
				ivjsymbolText.setLenght(Length);
				ivjsymbolText.setDisablePgUpPgDn(true);
				ivjsymbolText.setSet50(true);
				ivjsymbolText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjsymbolText.setBounds(191, 20, 90, 20);
				ivjsymbolText.setParent(this);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsymbolText;
	}

	public java.lang.String getTempVolume() {
		return getOrderBasket().getTempVolume();
	}

	/**
	 * Return the textArray property value.
	 * 
	 * @return fs.awt.TextArray
	 */

	private fs.awt.TextArray gettextArray() {
		if (ivjtextArray == null) {
			try {
				ivjtextArray = new fs.awt.TextArray();
				ivjtextArray.setName("textArray");
				// Lowercase keys are accepted and the entry is shown in uppercase.
				java.lang.String[] listString = { "Y", "N", "I" };
				ivjtextArray.setListString(listString);
				ivjtextArray.setLowerCase_key(true);
				ivjtextArray.setListEnable(true);
				ivjtextArray.setShowListWhenMouseClick(true);
				ivjtextArray.setPopUpEnable(true);
				ivjtextArray.setAutoUpperCase(true);
				ivjtextArray.setUpperCase_text(true);
				ivjtextArray.setBounds(650, 3, 40, 20);
				ivjtextArray.setUpperCase_key(true);
				ivjtextArray.setParent(this);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtextArray;
	}

	/**
	 * Return the TotalAmountLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getTotalAmountLabel() {
		if (ivjTotalAmountLabel == null) {
			try {
				ivjTotalAmountLabel = new java.awt.Label();
				ivjTotalAmountLabel.setName("TotalAmountLabel");
				ivjTotalAmountLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjTotalAmountLabel.setText("Total Amount : ");
				ivjTotalAmountLabel.setBounds(270, 50, 100, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalAmountLabel;
	}

	/**
	 * Return the TotalAmountValue property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getTotalAmountValue() {
		if (ivjTotalAmountValue == null) {
			try {
				ivjTotalAmountValue = new java.awt.Label();
				ivjTotalAmountValue.setName("TotalAmountValue");
				ivjTotalAmountValue.setFont(new java.awt.Font("dialog", 1, 12));
				ivjTotalAmountValue.setText("");
				ivjTotalAmountValue.setBounds(380, 50, 110, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalAmountValue;
	}

	/**
	 * Return the TotalMatchLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getTotalMatchLabel() {
		if (ivjTotalMatchLabel == null) {
			try {
				ivjTotalMatchLabel = new java.awt.Label();
				ivjTotalMatchLabel.setName("TotalMatchLabel");
				ivjTotalMatchLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjTotalMatchLabel.setText("Total Match : ");
				ivjTotalMatchLabel.setBounds(510, 50, 95, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalMatchLabel;
	}

	/**
	 * Return the TotalMatchValue property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getTotalMatchValue() {
		if (ivjTotalMatchValue == null) {
			try {
				ivjTotalMatchValue = new java.awt.Label();
				ivjTotalMatchValue.setName("TotalMatchValue");
				ivjTotalMatchValue.setFont(new java.awt.Font("dialog", 1, 12));
				ivjTotalMatchValue.setText("");
				ivjTotalMatchValue.setBounds(605, 50, 110, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalMatchValue;
	}

	/**
	 * get typeForLocalCutForeign value
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getTypeForLocalCutForeign() {
		return typeForLocalCutForeign;
	}

	/**
	 * Copies volume, price and publish volume from the confirmation at this index into both the
	 * input fields and the grid row at getRow(index).
	 */
	public void getValueFromOrdConfirmToText(int index) {
		OrdersConfirmT o = getOrderBasket().getOrderConfirm(index);
		getvolumeText().setText(o.getVolume() + "");
		getpriceText().setText(o.getOrderPrice());
		String publish = o.getPublishVolume() + "";
		// A publish volume of "0" is shown blank, matching how getObjectOrderValue shows it.
		if (UtilString.blank(publish) || publish.equalsIgnoreCase("0"))
			publish = "";
		getpublishText().setText(publish);

		// Repainting is held off while the three grid cells change. setRepaint(true) follows the
		// catch, so it still runs when a cell write throws an Exception.
		setRepaint(false);
		try {
			getbasketOrderEntryGrid().setGridCell(getRow(index), findColumn("VolumeText"), o.getVolume() + "");
			getbasketOrderEntryGrid().setGridCell(getRow(index), findColumn("PriceText"), o.getOrderPrice());
			getbasketOrderEntryGrid().setGridCell(getRow(index), findColumn("PublishText"), publish);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BasketOrderEntry : getValueFromOrdConfirmToText");
		}
		setRepaint(true);
	}

	/**
	 * Return the viewOrderGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getviewOrderGrid() {
		if (ivjviewOrderGrid == null) {
			try {
				ivjviewOrderGrid = new ScsGrid();
				ivjviewOrderGrid.setName("viewOrderGrid");
				ivjviewOrderGrid.setHorizontalLines(true);
				ivjviewOrderGrid.setLineColor(java.awt.Color.gray);
				java.lang.String[] columnSettings = { "Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH" };
				ivjviewOrderGrid.setColumnSettings(columnSettings);
				ivjviewOrderGrid.setNumberOfRows(18);
				ivjviewOrderGrid.setVerticalLines(true);
				ivjviewOrderGrid.setColumnGap(4);
				ivjviewOrderGrid.setLocation(0, 0);
				ivjviewOrderGrid.setAllowGridMove(true);
				ivjviewOrderGrid.setEnabled(false);
				// Uses the grid's height at this moment, after the row count has been set above.
				ivjviewOrderGrid.setRealBound(0, 0, 800, ivjviewOrderGrid.getSize().height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjviewOrderGrid;
	}

	/**
	 * Return the viewOrderPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getviewOrderPanel() {
		if (ivjviewOrderPanel == null) {
			try {
				ivjviewOrderPanel = new Panel();
				ivjviewOrderPanel.setName("viewOrderPanel");
				ivjviewOrderPanel.setLayout(null);
				// getviewOrderPanel() below returns the field just assigned, as in getokPanel.
				ivjviewOrderPanel.setBounds(0, 610, 800, 450);
				getviewOrderPanel().add(getviewOrderGrid(), getviewOrderGrid().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjviewOrderPanel;
	}

	/**
	 * Return the volumeText property value.
	 * 
	 * @return fs.awt.TextVolume
	 */
	private TextVolume getvolumeText() {
		if (ivjvolumeText == null) {
			try {
				ivjvolumeText = new TextVolume();
				ivjvolumeText.setName("volumeText");
				ivjvolumeText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjvolumeText.setBounds(400, 20, 80, 20);
				ivjvolumeText.setLenght(6);
				ivjvolumeText.setDisablePgUpPgDn(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjvolumeText;
	}

	/**
	 * Return the warningButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getwarningButton() {
		if (ivjwarningButton == null) {
			try {
				ivjwarningButton = new java.awt.Button();
				ivjwarningButton.setName("warningButton");
				ivjwarningButton.setBounds(700, 3, 40, 20);
				ivjwarningButton.setLabel("OK");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjwarningButton;
	}

	/**
	 * Return the warningLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getwarningLabel() {
		if (ivjwarningLabel == null) {
			try {
				ivjwarningLabel = new java.awt.Label();
				ivjwarningLabel.setName("warningLabel");
				ivjwarningLabel.setAlignment(2);
				ivjwarningLabel.setFont(new java.awt.Font("dialog", 1, 14));
				ivjwarningLabel.setText("");
				ivjwarningLabel.setBounds(80, 3, 550, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjwarningLabel;
	}

	/**
	 * Return the warningPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getwarningPanel() {
		if (ivjwarningPanel == null) {
			try {
				ivjwarningPanel = new java.awt.Panel();
				ivjwarningPanel.setName("warningPanel");
				ivjwarningPanel.setLayout(null);
				ivjwarningPanel.setBounds(0, 425, 800, 25);
				// As in getokPanel, the field must be assigned before these self-calls.
				getwarningPanel().add(getwarningLabel(), getwarningLabel().getName());
				getwarningPanel().add(getwarningButton(), getwarningButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjwarningPanel;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * @return boolean
	 */
	public boolean haveCheck() {
		// Returns true as soon as one order is checked. An empty basket gives false.
		for (int i = 0; i < getOrderBasket().getOrderCount(); i++) {
			if (getOrderBasket().getState(i) == true)
				return true;
		}
		return false;

	}

	/**
	 * Hides all seven input fields. Their contents are left as they are.
	 */
	public void hideText() {
		getsymbolText().setVisible(false);
		getsideList().setVisible(false);
		getvolumeText().setVisible(false);
		getpriceText().setVisible(false);
		getpublishText().setVisible(false);
		getconditionList().setVisible(false);
		getorderTypeList().setVisible(false);

	}

	/**
	 * Return the okButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getokButton() {
		if (ivjokButton == null) {
			try {
				ivjokButton = new java.awt.Button();
				ivjokButton.setName("okButton");
				// Same position as warningButton, which sits in warningPanel at the same bounds as
				// okPanel.
				ivjokButton.setBounds(700, 3, 40, 20);
				ivjokButton.setLabel("OK");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjokButton;
	}
}
