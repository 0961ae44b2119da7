package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.OrderStatusPanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;
import fs.awt.TextPrice;
import fs.awt.TextVolume;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;

/**
 * Order panel that lists order confirmations in a grid, with filter and entry fields below it, and
 * keeps the page, selected row and request numbers for that list.
 */
public class ViewOrderQuoteBPanel extends BaseOrderPanel
	implements ColumnSelectable, MouseListener, ComponentListener {

	private ScsGrid ivjOrderConfirmGrid = null;
	private char side = ' ';
	/**
	 * Starts at page 1, with a page count of 0.
	 */
	private int page = 1;
	private int pageCount = 0;
	/**
	 * -1 means no row is selected.
	 */
	private int selectedRow = -1;
	/**
	 * Starts as an empty array rather than null.
	 */
	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];
	private TextAutoPanel ivjSymbolText = null;
	private TextFixLength ivjQTText = null;
	private TextPrice ivjPriceText = null;
	private TextField ivjSideText = null;
	private TextFixLength ivjOrderNoText = null;
	private OrderStatusPanel ivjSTText = null;
	private OrdersConfirmT orderConF = null;
	private ChoicePanel ivjPutTroughText = null;
	private char putTrough = ' ';
	private int requestNo = 0;
	private int requestFlag = 1;
	private int prevRequestNo = 0;
	private int removeKeyCode = 0;
	private int pageCancel = 0;
	private TextFixLength ivjServiceTypeText = null;
	/**
	 * When false, stepping back from the service type field skips one more filter.
	 */
	private boolean ServiceTypeFilter;
	private TextPrice ivjPriceTextGrid = null;
	private TextVolume ivjPubTextGrid = null;
	public long OrderNoChanged;
	public String showprice;
	private char stockType = ' ';
	private Instruction OrdInstruction = new Instruction();
	private Market3PricePanel ivjShow3PricePanel = null;
	int Length = 20;
	private ChoicePanel conditionText = null;

	/**
	 * Each field getter builds its component once, on first call. If a step throws,
	 * handleException takes it and whatever was already assigned is returned as is and never
	 * configured again; if the constructor throws, the field stays null.
	 */
	private ScsGrid getOrderConfirmGrid() {
		if (ivjOrderConfirmGrid == null) {
			try {
				ivjOrderConfirmGrid = new ScsGrid();
				ivjOrderConfirmGrid.setName("OrderConfirmGrid");
				ivjOrderConfirmGrid.setRowGap(2);
				ivjOrderConfirmGrid.setHorizontalLines(false);
				ivjOrderConfirmGrid.setHeaderVerticalAlign(1);
				ivjOrderConfirmGrid.setRowSelectType(100);
				// One entry per column, pipe-separated with the header text first; the order of
				// the entries fixes the column order, 22 columns in all.
				String columnSettings[] =
					{
						"ORDER#|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH",
						"S|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
						"STOCK|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
						"VOLUME|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
						"PRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
						"MATCHED|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"UMATCH|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
						"PUBLISH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"ACCOUNT|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"ENTRY_ID|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"ST|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
						"Q|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"N|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"O|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"STYPE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"TIME|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"MATCHPRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
						"BK#|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"BK.ORD#|CENTER|CENTER|72|false|true|false|VARIABLEWIDTH",
						"REASON|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH" };
				ivjOrderConfirmGrid.setColumnSettings(columnSettings);
				ivjOrderConfirmGrid.setSelectedBlankRow(false);
				ivjOrderConfirmGrid.setRowSelectColor(Color.white);
				ivjOrderConfirmGrid.setBorderEffect(-1);
				ivjOrderConfirmGrid.setRowSelectBorderColor(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setWidthAutoResize(true);
				ivjOrderConfirmGrid.setMouseMove(false);
				ivjOrderConfirmGrid.setBounds(0, 0, 800, 223);
				ivjOrderConfirmGrid.setRowSelectBackgroundColor(Color.blue);
				ivjOrderConfirmGrid.setCellSelectBorder(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setHeaderHeight(20);
				ivjOrderConfirmGrid.setRowSelectBorder(false);
				ivjOrderConfirmGrid.setNumberOfRows(15);
				ivjOrderConfirmGrid.setFont(new Font("Dialog", 0, 12));
				ivjOrderConfirmGrid.setRowSelectFont(new Font("Dialog", 1, 12));
				ivjOrderConfirmGrid.setCellSelection(false);
				ivjOrderConfirmGrid.setEnabled(false);
				ivjOrderConfirmGrid.setHeightAdjustment(1);
				ivjOrderConfirmGrid.setShowHeader(true);
				ivjOrderConfirmGrid.setLineColor(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setWidthAdjustment(1);
				ivjOrderConfirmGrid.setVerticalLines(false);
				// This later call overrides the 800 by 223 bounds set above, so the grid ends up
				// 1030 by 218.
				ivjOrderConfirmGrid.setBounds(new Rectangle(0, 0, 1030, 218));
				ivjOrderConfirmGrid.setHeaderColor(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setHeaderEffect(-1);
				ivjOrderConfirmGrid.setHeaderBackground(new Color(255, 255, 0));
				ivjOrderConfirmGrid.setVerticalScrollbar(false);
				ivjOrderConfirmGrid.setHorizontalBar(201);
				ivjOrderConfirmGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjOrderConfirmGrid.setHeaderFont(new Font("Dialog", 1, 12));
				ivjOrderConfirmGrid.setColumnAllowResize(false);
				ivjOrderConfirmGrid.setKeyMove(false);
				ivjOrderConfirmGrid.setColumnGap(6);
				ivjOrderConfirmGrid.setRowHeight(20);
				ivjOrderConfirmGrid.setGridTextColor(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setRowFocus(-1);
				// The last call wins over the false set earlier, so the columns end up resizable.
				ivjOrderConfirmGrid.setColumnAllowResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderConfirmGrid;
	}

	/**
	 * Returns null while no row is selected. In OMS mode the panel's current instruction is set on
	 * the chosen order before it is returned.
	 */
	public OrdersConfirmT getOrderData() {
		if (getSelectedRow() >= 0) {
			OrdersConfirmT o = getOrderConfirm(getSelectedRow());
			if(this.isModeOMS()==true){
				o.setInstruction(getOrdInstruction());
			}
			return o;
		} else {
			return null;
		}
	}

	public long getOrderNoChanged() {
		return OrderNoChanged;
	}

	private TextFixLength getOrderNoText() {
		if (ivjOrderNoText == null) {
			try {
				ivjOrderNoText = new TextFixLength();
				ivjOrderNoText.setName("OrderNoText");
				ivjOrderNoText.setText("");
				ivjOrderNoText.setBackground(Color.gray);
				ivjOrderNoText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjOrderNoText.setBounds(371, 240, 65, 20);
				ivjOrderNoText.setEnabled(true);
				ivjOrderNoText.setTypeText(2);
				ivjOrderNoText.setMaxLength(10);
				// Replaces the font set above with the screen-wide bold 12 font; the same override
				// follows in the other field getters.
				ivjOrderNoText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderNoText;
	}

	private OrdersConfirmT[] getOrdersConfirm() {
		return ordersConfirm;
	}

	public Instruction getOrdInstruction() {
		return OrdInstruction;
	}

	public static final String getOVER_CREDIT() {
		return "Over Credit";
	}

	public static final String getOVER_SHORT() {
		return "Over Short";
	}

	public int getPage() {
		return page;
	}

	public int getPageCancel() {
		return pageCancel;
	}

	public int getPageCount() {
		return pageCount;
	}
	/**
	 * This method will return the Previous TextField Name
	 * @param currentTF String
	 * @return String
	 */
	private String getPreviousTFName(String currentTF) {
		int tfCount = this.getFillterSetttings().length;

		String tmp = null;
		for (int i = 0; i < tfCount; i++) {
			tmp = getFillterName(i);
			if (Compare.equalsIgnoreCase(currentTF, tmp)) {
				// without the service type filter, step back one more field
				if (currentTF == "ServiceType") {
					if (ServiceTypeFilter == false) {
						i -= 1;
					}
				}
				// An index of 0, or -1 after the service type step, wraps to the last filter; with
				// 5 filters, the first field's previous is filter 4.
				if (i <= 0) {
					return getFillterName(tfCount - 1);
				} else
					return getFillterName(i - 1);
			}

		}
		// Null means currentTF matched no filter name.
		return null;

	}

	public int getPrevRequestNo() {
		return prevRequestNo;
	}

	private TextPrice getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setLenghtDecimal(6);
				// listString and listChar are paired by index ("MP" with 'm', "ATO" with 'a', and
				// so on); keep both arrays the same length and in step when editing either.
				String[] listString = { "MP", "ATO", "ATC", "MKT", "MTL" };
				ivjPriceText.setListString(listString);
				ivjPriceText.setLenghtInteger(6);
				char[] listChar = { 'm', 'a', 'c', 'k', 'l' };
				ivjPriceText.setListChar(listChar);
				ivjPriceText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjPriceText.setBounds(158, 239, 96, 20);
				ivjPriceText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}

	private TextPrice getPriceTextGrid() {
		if (ivjPriceTextGrid == null) {
			try {
				ivjPriceTextGrid = new TextPrice();
				ivjPriceTextGrid.setName("PriceTextGrid");
				ivjPriceTextGrid.setLenghtDecimal(6);
				// Same pairs as the entry price field in a different order; the index pairing
				// still has to hold.
				String[] listString = { "ATO", "ATC", "MP", "MKT", "MTL" };
				ivjPriceTextGrid.setListString(listString);
				ivjPriceTextGrid.setLenghtInteger(6);
				char[] listChar = { 'a', 'c', 'm', 'k', 'l' };
				ivjPriceTextGrid.setListChar(listChar);
				ivjPriceTextGrid.setText(" ");
				ivjPriceTextGrid.setBackground(Color.white);
				ivjPriceTextGrid.setForeground(Color.black);
				ivjPriceTextGrid.setDisablePgUpPgDn(true);
				ivjPriceTextGrid.setBounds(0, 0, 83, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceTextGrid;
	}

	private TextVolume getPubTextGrid() {
		if (ivjPubTextGrid == null) {
			try {
				ivjPubTextGrid = new TextVolume();
				ivjPubTextGrid.setName("PubTextGrid");
				ivjPubTextGrid.setText("");
				ivjPubTextGrid.setBackground(Color.white);
				ivjPubTextGrid.setShortCutDotHundread(true);
				ivjPubTextGrid.setLenght(8);
				ivjPubTextGrid.setForeground(Color.black);
				ivjPubTextGrid.setDisablePgUpPgDn(true);
				ivjPubTextGrid.setSelectionEnd(7);
				ivjPubTextGrid.setBounds(0, 0, 85, 20);
				ivjPubTextGrid.setShortCutAddThousand(true);
				ivjPubTextGrid.setSelectionStart(7);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPubTextGrid;
	}

	public char getPutTrough() {
		return putTrough;
	}

	private ChoicePanel getPutTroughText() {
		if (ivjPutTroughText == null) {
			try {
				ivjPutTroughText = new ChoicePanel();
				ivjPutTroughText.setName("PutTroughText");
				ivjPutTroughText.setSpaceKeyRolling(1);
				String[] choiceList =
					{ " ", "Normal", "1 Firm", "2 Firm", "Put through" };
				ivjPutTroughText.setChoiceList(choiceList);
				ivjPutTroughText.setBackground(Color.gray);
				ivjPutTroughText.setEnableKeyArrow(true);
				ivjPutTroughText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjPutTroughText.setBounds(600, 240, 100, 21);
				ivjPutTroughText.setUpDownEnable(true);
				ivjPutTroughText.setDisplayedText("");
				ivjPutTroughText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPutTroughText;
	}

	private ChoicePanel getConditionText() {
		if (conditionText == null) {
			try {
				conditionText = new ChoicePanel();
				conditionText.setName("ConditionText");
				conditionText.setSpaceKeyRolling(1);
				String[] choiceList = { " ", "FOK", "IOC", "GTD", "GTC", "ODDLOT" };
				conditionText.setChoiceList(choiceList);
				conditionText.setBackground(Color.gray);
				conditionText.setEnableKeyArrow(true);
				conditionText.setFont(new Font("dialog", Font.BOLD, 12));
				conditionText.setBounds(600, 240, 100, 21);
				conditionText.setUpDownEnable(true);
				conditionText.setDisplayedText("");
				conditionText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return conditionText;
	}

	private TextFixLength getQTText() {
		if (ivjQTText == null) {
			try {
				ivjQTText = new TextFixLength();
				ivjQTText.setName("QTText");
				ivjQTText.setText("");
				ivjQTText.setBackground(Color.gray);
				ivjQTText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjQTText.setBounds(504, 240, 35, 20);
				ivjQTText.setTypeText(1);
				ivjQTText.setMaxLength(1);
				ivjQTText.setUpperCase(true);
				ivjQTText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQTText;
	}

	public int getRemoveKeyCode() {
		return removeKeyCode;
	}

	public int getRequestFlag() {
		return requestFlag;
	}

	public int getRequestNo() {
		return requestNo;
	}

	/**
	 * Needs orderConF to be set first; it starts as null.
	 */
	public String getSecSymbol() {
		return orderConF.getSecSymbol();
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	private TextFixLength getServiceTypeText() {
		if (ivjServiceTypeText == null) {
			try {
				ivjServiceTypeText = new TextFixLength();
				ivjServiceTypeText.setName("ServiceTypeText");
				ivjServiceTypeText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjServiceTypeText.setBackground(Color.gray);
				ivjServiceTypeText.setBounds(735, 240, 35, 20);
				ivjServiceTypeText.setMaxLength(1);
				ivjServiceTypeText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjServiceTypeText;
	}

	private Market3PricePanel getShow3PricePanel() {
		if (ivjShow3PricePanel == null) {
			try {
				ivjShow3PricePanel = new Market3PricePanel();
				ivjShow3PricePanel.setName("Show3PricePanel");
				ivjShow3PricePanel.setLocation(686, 173);
				ivjShow3PricePanel.setVisible(false);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjShow3PricePanel;
	}

	/**
	 * Returns the shown price, dropping a trailing ".0" from whole numeric prices.
	 * @return String
	 */
	public String getShowprice() {
		// Condition prices are returned as they are; only numeric prices go through the double
		// round trip.
		if (OrderControlFunction.isConditionPrice(showprice) == false) {
			// A whole price comes back from the double as text ending in ".0", e.g. "25" becomes
			// 25.0 and "25.0", which is cut to "25"; "25.50" gives "25.5", does not end in ".0",
			// and the original "25.50" is returned.
			double BeforeSet = StringUtils.strToDouble(showprice);
			String ForSubString = BeforeSet + "";
			ForSubString.substring(ForSubString.length() - 2, ForSubString.length());
			if (!ForSubString.substring(ForSubString.length() - 2, ForSubString.length()).equals(".0")) {
				return showprice;
			} else {
				// This also overwrites the showprice field, so later calls see the shortened text.
				showprice = ForSubString.substring(0, ForSubString.length() - 2);
			}
		}
		return showprice;
	}

	public char getSide() {
		return side;
	}

	private TextField getSideText() {
		if (ivjSideText == null) {
			try {
				ivjSideText = new TextField();
				ivjSideText.setName("SideText");
				ivjSideText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjSideText.setText("All");
				ivjSideText.setBackground(Color.gray);
				ivjSideText.setBounds(110, 240, 45, 20);
				ivjSideText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideText;
	}

	public char getStockType() {
		return stockType;
	}

	public static final String getSTR_APPROVE() {
		return "ApproveConfirm";
	}

	public static final String getSTR_CANCEL() {
		return "CancelOrder";
	}

	public static final String getSTR_CANCEL_SAMEACC() {
		return "CancelSameAcc";
	}

	public static final String getSTR_CANCEL_SAMESEC() {
		return "OrderConfirmT";
	}

	public static final String getSTR_CHGACC() {
		return "ChangeAcc";
	}

	private static final String getSTR_CHGATC() {
		return "ChangeOrderAfterClose";
	}

	private static final String getSTR_CHGNVDR() {
		return "ChangeNVDR";
	}

	public static final String getSTR_CHGPRICE() {
		return "ChangePrice";
	}

	public static final String getSTR_DISAPPROVE() {
		return "DisapproveConfirm";
	}

	public static final String getSTR_INQUIRE() {
		return "ApproveInfo";
	}

	private OrderStatusPanel getSTText() {
		if (ivjSTText == null) {
			try {
				ivjSTText = new OrderStatusPanel();
				ivjSTText.setName("STText");
				ivjSTText.setBounds(451, 240, 40, 20);
				ivjSTText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSTText;
	}

	private TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setEnableKeyArrow(true);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText.setTextNotInvisible(true);
				ivjSymbolText.setDataType(4);
				ivjSymbolText.setEnableKeyTTF_TDR(true);
				ivjSymbolText.setBounds(6, 240, 100, 20);
				// The symbol length limit comes from the Length field, 20 by default.
				ivjSymbolText.setMaxLength(Length);
				ivjSymbolText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	/**
	 *This method will return Next TextField Name
	 *@param currentText String
	 *@return String
	 */
	private String getTextLabelNext(String currentText) {
		int count = this.getOperationSettings().length;
		// Empty or null input starts at the first operation setting, so that array must not be
		// empty here.
		if (Compare.equalsIgnoreCase(currentText, "")
			|| Compare.equalsIgnoreCase(currentText, null))
			return this.getOperationSettings()[0];
		for (int i = 0; i < count; i++) {
			if (Compare.equalsIgnoreCase(
				currentText,
				this.getOperationSettings()[i])) {
				if (i == count - 1) {
					// The last setting has no next one, and a single space, not null, is returned;
					// an unmatched name gets the same.
					return " ";
				} else {
					return this.getOperationSettings()[i + 1];
				}
			}
		}
		return " ";
	}

}
