package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Frame;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

/**
 * Order-confirmation panel. Its filter layout and many display options are driven by screen
 * properties loaded in manageParameters.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
	private boolean showFilter;
	private InfoDialog errorDialog = null;
	private Properties FillterData = new Properties();
	/**
	 * Set by manageParameters to the configured row count minus 2.
	 */
	public int tmp;
	private boolean noAccountFilter = false;
	private boolean useCrossServiceType = false;
	private boolean ServiceTypeFilter;
	private boolean SpecificOrderNumberFilter = true;
	private boolean HideCheckBox;
	private boolean Offer_Publish_Style = false;
	private boolean hasSaveInputTypeValue = false;
	private boolean ShowExeColorBySellColor;
	private boolean pCancelPageByTab;
	private boolean pCancelPageDefault;
	/**
	 * Grid column indexes that isNotChange uses to read the selected row's volume, price,
	 * published volume, account and trustee.
	 */
	public int col_vol;
	public int col_price;
	public int col_pub;
	public int col_acc;
	public int col_ttf;
	public boolean QuickChange = false;
	/**
	 * Returns true when the values shown in the selected grid row still match the order.
	 */
	public boolean isNotChange() {
		String pubText = KnFormat.cutComma(getPubTextGrid().getText());
		String pubGrid = KnFormat.cutComma(getGridCell(col_pub));
		OrdersConfirmT order = getOrderConfirm(getSelectedRow());

		// An empty published-volume field falls back to the grid cell. The value is parsed to int
		// and back to text, so "1,000" is compared as "1000".
		String tmpPubInt = "";
		if (pubText.equalsIgnoreCase("")) {
			tmpPubInt = StringUtils.strToInt(pubGrid) + "";
		} else {
			tmpPubInt = StringUtils.strToInt(pubText) + "";
		}

		boolean tmpPub = false;
		if (tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))) {
			tmpPub = true;
		} else if (order.getStatus().indexOf("X") > -1 || order.getStatus().charAt(0) == 'M' || order.getStatus().charAt(0) == 'C') {
			tmpPub = true;
		} else if (!pubText.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + "")) && order.getMatchVolume() != 0
				&& tmpPubInt.equalsIgnoreCase(pubGrid) && tmpPubInt.equalsIgnoreCase(order.getOfferPublishVol() + "")) {
			tmpPub = true;
		}

		double tmpPrice = 0;
		double tmpPrice_grid = 0;
		// A non-blank order type is checked against the shown deal price, and a blank one against
		// the order price.
		if (order.getOrderType() != ' ') {
			tmpPrice  = StringUtils.strToDouble(order.getShowDealPrice());
		} else {
			tmpPrice  = StringUtils.strToDouble(order.getOrderPrice());
		}			
		tmpPrice_grid = StringUtils.strToDouble(KnFormat.cutComma(getGridCell(col_price)));	
		// The row is unchanged only if volume, price, published volume, account and trustee all
		// match. Investors skip the account check.
		if (KnFormat.cutComma(getGridCell(col_vol)).equalsIgnoreCase(order.getVolume() + "")
				&& tmpPrice == tmpPrice_grid
				&& tmpPub
				&& (isINVESTOR() ||  getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim()))
				&& getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID().trim())) {
			return true;
		} else {
			return false;
		}

	}
	private boolean showCLOrderID;
	private boolean ReviewOrderSBL;
	private boolean showInstrutionNo;
	private boolean popup5price;
	private boolean showUp;
	private boolean UpDownNextPage = false;
	private boolean ShowAtiTradeScreen = false;
	public boolean isOffer_Publish_Style() {
		return Offer_Publish_Style;
	}
	public boolean isPopup5price() {
		return popup5price;
	}
	public boolean isQuickChange() {
		return QuickChange;
	}
	/**
	 * The result is inverted: false means the selected row can be removed, and true means the
	 * removal is blocked after the error dialog has been shown.
	 */
	private boolean isRemoveOrder() {
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() && isCanRemoveOrder()) {
			return false;
		} else { 
			InfoDialog.showInfoDialog("Operation Error", showRemoveOrderErrorText());
			errorDialog.requestFocus();
			return true;
		}
	}
	public boolean isReviewOrderSBL() {
		return ReviewOrderSBL;
	}
	public boolean isShowAtiTradeScreen() {
		return ShowAtiTradeScreen;
	}
	public boolean isShowCLOrderID() {
		return showCLOrderID;
	}
	public boolean isShowFilter() {
		return showFilter;
	}
	public boolean isShowFilterPanel() {
		return getSymbolText().isVisible();
	}
	public boolean isShowInstrutionNo() {
		return showInstrutionNo;
	}
	public boolean isShowUp() {
		return showUp;
	}
	public boolean isUpDownNextPage() {
		return UpDownNextPage;
	}
	/**
	 * Stand-alone launcher that shows the panel in a frame. Closing the window exits the JVM.
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			AOrderConfirmTPanel aOrderConfirmPanel;
			aOrderConfirmPanel = new AOrderConfirmTPanel();
			frame.add("Center", aOrderConfirmPanel);
			// The frame takes the panel's size as it is before the frame has laid it out.
			frame.setSize(aOrderConfirmPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Places the filter fields and their labels from left to right in the configured order.
	 */
	private void manageFilterSetting(String[] fillterSettings) {
		int GAP = 0;
		int fillterCount = fillterSettings.length;
		String textOne = null;
		String textTwo = null;
		int x = 1;
		// Fields sit so their bottom edge is 10 px above the bottom of the label panel. Labels are
		// always placed at y = 2.
		int y = getLabelPanel().getLocation().y+getLabelPanel().getSize().height-getSymbolText().getSize().height-10;
		for (int i = 0; i < fillterCount; i++) {
			// The first field starts at x = 1 with no gap. Each later one follows the previous
			// field's width plus 3, e.g. widths 60 and 40 give x = 1, 64, 107.
			if (i != 0) {
				GAP = 3;
			}
			String temp = new String(getFillterSetttings()[i]);
			// Entries are split at the first comma into a key and a label text. The label is later
			// looked up by the fixed key, e.g. "Symbol".
			int index = temp.indexOf(",");
			if (index != -1) {
				textOne = temp.substring(0, index);
				textTwo = temp.substring(index + 1, temp.length());
			}
			FillterData.put(textOne, textTwo);
			if (Compare.equalsIgnoreCase(getFillterName(i), "Symbol")) {
				getSymbolText().setLocation((x += GAP), y);
				getLabelSymbol().setText(((String) FillterData.get("Symbol")));
				getLabelSymbol().setLocation(x, 2);				
				x += getSymbolText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Side")) {
				getSideText().setLocation((x += GAP), y);
				getLabelSide().setText(((String) FillterData.get("Side")));
				getLabelSide().setLocation(x, 2);
				x += getSideText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Price")) {
				getPriceText().setLocation((x += GAP), y);
				getLabelPrice().setText(((String) FillterData.get("Price")));
				getLabelPrice().setLocation(x, 2);
				x += getPriceText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Account")) {
				getAccountText().setLocation((x += GAP), y);
				getLabelAccount().setText(((String) FillterData.get("Account")));
				getLabelAccount().setLocation(x, 2);
				x += getAccountText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Order#")) {
				getOrderNoText().setLocation((x += GAP), y);
				getLabelOrderNo().setText(((String) FillterData.get("Order#")));
				getLabelOrderNo().setLocation(x, 2);
				x += getOrderNoText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Status")) {
				getSTText().setLocation((x += GAP), y);
				getLabelST().setText(((String) FillterData.get("Status")));
				getLabelST().setLocation(x, 2);
				x += getSTText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Quote")) {
				getQTText().setLocation((x += GAP), y);
				getLabelQT().setText(((String) FillterData.get("Quote")));
				getLabelQT().setLocation(x, 2);
				x += getQTText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Entry")) {
				getEntryText().setLocation((x += GAP), y);
				getLabelEntry().setText(((String) FillterData.get("Entry")));
				getLabelEntry().setLocation(x, 2);
				x += getEntryText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"Puttrough")) {
				// This field moves 20 px left and 1 px up, while its label stays where the field
				// would normally start. With x = 100, the field is at 83 and the label at 103.
				getPutTroughText().setLocation((x += GAP - 20), y - 1);
				getLabelPutTrough().setText(
						((String) FillterData.get("Puttrough")));
				getLabelPutTrough().setLocation(x + 20, 2);
				x += getPutTroughText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"ServiceType")) {
				// When ServiceTypeFilter is off, x does not advance, so the following fields close
				// up. Names that match no branch are skipped the same way.
				if (ServiceTypeFilter) {
					getServiceTypeText().setLocation((x += GAP), y);
					getLabelSV().setText(
							((String) FillterData.get("ServiceType")));
					getLabelSV().setLocation(x, 2);
					x += getServiceTypeText().getSize().width;
				}
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"Condition")) {
				// This uses the same 20 px left shift with the label offset back, as for
				// Puttrough.
				getConditionText().setLocation((x += GAP - 20), y - 1);
				getLabelCondition().setText(
						((String) FillterData.get("Condition")));
				getLabelCondition().setLocation(x + 20, 2);
				x += getConditionText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"BrokerOrderNumber")) {
				getBkOrdNoText().setLocation((x += GAP), y);
				getLabelBrokerOrderNo().setText(
						((String) FillterData.get("BrokerOrderNumber")));
				getLabelBrokerOrderNo().setLocation(x, 2);
				x += getBkOrdNoText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"BrokerNumber")) {
				getBrokerNoText().setLocation((x += GAP), y);
				getLabelBrokerNo().setText(
						((String) FillterData.get("BrokerNumber")));
				getLabelBrokerNo().setLocation(x, 2);
				x += getBrokerNoText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"BranchCode")) {
				getBranchText().setLocation((x += GAP), y);
				getLabelBranchCode().setText(
						((String) FillterData.get("BranchCode")));
				getLabelBranchCode().setLocation(x, 2);
				x += getBranchText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"CLORDERID")) {
				getCLOrderIdText().setLocation((x += GAP), y);
				getLabelCLOrderID().setText(
						((String) FillterData.get("CLORDERID")));
				getLabelCLOrderID().setLocation(x, 2);
				x += getCLOrderIdText().getSize().width;
			}else if (Compare.equalsIgnoreCase(getFillterName(i),
			"OrderType")) {
			getOrderTypeText().setLocation((x += GAP), y);
			getLabelOrderType().setText(
					((String) FillterData.get("OrderType")));
			getLabelOrderType().setLocation(x, 2);
			x += getOrderTypeText().getSize().width;
		}
		}
	}
	public void manageParameters() {

		PropertiesScreen probScr = getScreen().getPropertiesScreen();
		// The configured row count defaults to the current one. tmp keeps that count minus 2.
		tmp = Parameter.getParameterInt(probScr, "RowsCount",getNumberOfRow());
		setNumberOfRow(getTmp());
		setTmp(getTmp() - 2);
		setSecSymbol(Parameter.getParameterString(probScr, "StartSec", getSecSymbol()));
		setSide(Parameter.getParameterString(probScr, "Side",""+getSide()).charAt(0));
		// ConfirmKey is only read in mode 'C'.
		if (getMode() == 'C') {
			setConfirmKey(Parameter.getParameterString(probScr, "ConfirmKey",getConfirmKey()));
		}
		setWinStyle(Parameter.getParameterInt(probScr, "WindowStyle",getWinStyle()));
		noAccountFilter = Parameter.getParameterBoolean(probScr, "NoAccountFilter", false);
		setChgAccPicFile(getScreen().getApplet().getChgAccPicFile());
		setChgPricePicFile(getScreen().getApplet().getChgPricePicFile());
		setCancelPicFile(getScreen().getApplet().getCancelPicFile());
		useCrossServiceType = Parameter.getParameterBoolean(probScr, "UseCrossServiceType",false);
		// manageFilterSetting reads this flag, so it only affects the layout when this method has
		// run first.
		ServiceTypeFilter = Parameter.getParameterBoolean(probScr, "ServiceTypeFilter",	false);
		SpecificOrderNumberFilter = Parameter.getParameterBoolean(probScr, "SpecificOrderNumberFilter",	true);		
		HideCheckBox = Parameter.getParameterBoolean(probScr, "HideCheckBox", false);
		hasSaveInputTypeValue = Parameter.getParameterBoolean(probScr, "SaveInputTypeValue", false);

		ShowExeColorBySellColor = Parameter.getParameterBoolean(probScr,"ShowExeColorBySellColor", false);
		// These two default to their current field values, so an earlier setting survives a
		// missing key.
		pCancelPageByTab = Parameter.getParameterBoolean(probScr, "CancelPageByTab", pCancelPageByTab);
		pCancelPageDefault = Parameter.getParameterBoolean(probScr, "CancelPageDefault", pCancelPageDefault);
		setWaitSendOrder(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WaitSendOrder", getWaitSendOrder()));
		setQuickChange(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"QuickChange", isQuickChange()));
		setTypeForLocalCutForeign(Parameter.getParameterString(getScreen().getPropertiesScreen(),"typeForLocalCutForeign", getTypeForLocalCutForeign()));
		setCanCancelAllOnly(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"CanCancelAllOnly", isCanCancelAllOnly()));
		setDefaultFilterStatus(Parameter.getParameterString(probScr, "DefaultFilterStatus", getDefaultFilterStatus()));
		setCanFilterStatusOpenAll(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"CanFilterStatusOpenAll", isCanFilterStatusOpenAll()));
		setAllowGridMove(Parameter.getParameterBoolean(probScr, "AllowGridMove",isAllowGridMove()));
		setShowCLOrderID(Parameter.getParameterBoolean(probScr, "ShowCLOrderID",isShowCLOrderID()));
		// Only the first character of StockType is kept, upper-cased.
		setStockType(Parameter.getParameterString(probScr, "StockType",""+getStockType()).toUpperCase().charAt(0));
		setReviewOrderSBL(Parameter.getParameterBoolean(probScr, "ReviewOrderSBL",isReviewOrderSBL()));
		setDefaultConfirmReviewOrder(Parameter.getParameterString(probScr, "DefaultConfirmReviewOrder",getDefaultConfirmReviewOrder()));
		setModeOMS(Parameter.getParameterBoolean(probScr, "ModeOMS", isModeOMS()));
		setEnterSameRight(Parameter.getParameterBoolean(probScr, "EnterSameRight", isEnterSameRight()));
		setKeyQuickChange(Parameter.getParameterInt(probScr, "KeyQuickChange",getKeyQuickChange()));
		setPopup5price(Parameter.getParameterBoolean(probScr, "Popup5Price",isPopup5price()));
		setDefaultConfirmPrice(Parameter.getParameterBoolean(probScr, "DefaultConfirmPrice", isDefaultConfirmPrice()));
		setDefaultConfirmChange(Parameter.getParameterBoolean(probScr, "DefaultConfirmChange", isDefaultConfirmChange()));
		setDefaultApprove(Parameter.getParameterBoolean(probScr, "DefaultApprove", isDefaultApprove()));
		setUpDownNextPage(Parameter.getParameterBoolean(probScr, "UpDownNextPage",isUpDownNextPage()));
		setShowAtiTradeScreen(Parameter.getParameterBoolean(probScr, "ShowAtiTradeScreen",isShowAtiTradeScreen()));
		setDefaultServiceType(Parameter.getParameterString(probScr, "DefaultServiceType",getDefaultServiceType()));
		setRowSelectGrayColor(Parameter.getParameterBoolean(probScr, "RowSelectGrayColor",isRowSelectGrayColor()));
		setSaveOrderStatus(Parameter.getParameterBoolean(probScr, "SaveOrderStatus",isSaveOrderStatus()));
		setCanChgAccNVDR(IFisScreenParameter.getSelf().isCanChgAccNvdr());
		setLimitSecurityType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitSecurityType", getLimitSecurityType()));
		// A missing limit volume or value is read as "0".
		setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
		setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
		// These calls copy the limits set just above, so they must stay after the three setLimit
		// calls.
		getAOrderEntryControlPanel1().setLimitSecurityType(getLimitSecurityType());
		getAOrderEntryControlPanel1().setLimitVolumeOfSecurityType(getLimitVolumeOfSecurityType());
		getAOrderEntryControlPanel1().setLimitValueOfSecurityType(getLimitValueOfSecurityType());
		setLargeViewOrder(Parameter.getParameterBoolean(probScr, "LargeViewOrder",isLargeViewOrder()));
		setCanChangeLimitToATOATC(Parameter.getParameterBoolean(probScr,"CanChangeLimitToATOATC", isCanChangeLimitToATOATC()));
	}
	/**
	 * These mouse callbacks do nothing.
	 */
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}


}
