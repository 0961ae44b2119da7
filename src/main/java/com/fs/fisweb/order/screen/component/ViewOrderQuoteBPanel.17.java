package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Container;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

public class ViewOrderQuoteBPanel extends BaseOrderPanel implements
		ColumnSelectable, MouseListener, ComponentListener {

	private char side = ' ';

	private int page = 1;

	private OrdersConfirmT orderConF = null;

	private CheckBoxPanel[] CheckBox;

	private boolean allCancle = false;

	private boolean flagSendMsg = false;

	private char mode = 'N';

	private OrdersConfirmT oldOrderConF = null;

	private int CancelKeyCode = 0;

	private int ChangeAccKeyCode = 0;

	private int ChangeNVDRKeyCode = 0;
	
	private int cancelSameAccKeyCode = 0;

	private int cancelSameSecKeyCode = 0;

	private int approveKeyCode = 0;

	private int disApproveKeyCode = 0;

	private boolean afterCloseFlag = false;

	private boolean hidePanel = false;

	private String tmpAccId = null;

	private boolean canCancel = false;

	private boolean xpand_flag = false;

	private boolean caseLocalCutForeign;

	public boolean CanUseOptionHideFilter = false;

	private boolean validUpdate;

	private boolean hasSaveInputTypeValue = false;

	private boolean canRemoveOrder;

	private boolean alreadyAdd;

	private boolean defaultConfirmPrice;

	private boolean defaultConfirmChange;

	private boolean defaultApprove;

	private String ConfirmKey = null;

	private boolean useCrossServiceType = false;

	public boolean CanFilterStatusOpenAll;

	private boolean PageUpDownFlag = false;

	private String DefaultConfirmReviewOrder = "N";

	/**
	 * Requests the order list for the current page.
	 * @param IsFirstPage
	 */
	public void sendMessage(boolean IsFirstPage) {

		// The row count must be set before the request is built, because the request carries it.
		// Later pages with a hidden filter panel get two extra rows.
		if (IsFirstPage) {
			setNumberOfRow(getTmp());
		} else {
			if (hidePanel)
				setNumberOfRow(getTmp() + 2);
		}

		if (isViewOrderByValue()) {
			changeMessage(0, generateABV(orderConF, getPage(), getNumberOfRow()));
		} else {
			changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));
		}
		if (getMode() == 'O' || getMode() == 'B') {
			getScreen().setAccount(orderConF.getAccID());
		}

		// The cancel-all prompt appears only when the request is not caused by paging.
		if (this.isCanCancelAllOnly() && !PageUpDownFlag) {
			ShowConfirm("Do you want to cancel all (Y/N)");
			setAllCancle(true);
			getConfirmCancleText().requestFocus();
			PageUpDownFlag = false;
		}
	}

	public void sendMessageLoseConnection() {

		// Resends only in mode 'C' or while the label panel is hidden.
		if ((getMode() == 'C') || (!getLabelPanel().isVisible())) {

			if (isViewOrderByValue()) {
				changeMessage(0, generateABV(orderConF, orderConF.getPage(), getNumberOfRow()));
			} else {
				changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));
			}
			if (getMode() == 'O' || getMode() == 'B') {
				getScreen().setAccount(orderConF.getAccID());
			}
		}
	}

	public void sendMessageReviewOrder() {
		changeMessage(2, generateOrt());
	}

	public void sendSymbol(String newSecSymbol) {

		// "ALL", in any case, clears the symbol filter instead of filtering on that text.
		if (newSecSymbol.equalsIgnoreCase("ALL")) {
			setSecSymbol("");
			getSymbolText().setText("");
		} else {
			setSecSymbol(newSecSymbol);
			getSymbolText().setText(newSecSymbol);
		}
	}

	public void serviceTypeText_KeyPressed(KeyEvent e) {

		char keyChar = e.getKeyChar();

		// A letter replaces the whole field with its upper-case form and stays selected, so the
		// next key overwrites it and the field holds one character.
		if (((keyChar >= 'a') && (keyChar <= 'z'))
				|| ((keyChar >= 'A') && (keyChar <= 'Z'))) {
			getServiceTypeText().setText((keyChar + "").toUpperCase());
			getServiceTypeText().setSelectionStart(0);
			getServiceTypeText().setSelectionEnd(1);
		}

		switch (e.getKeyCode()) {

		case KeyEvent.VK_TAB:
			// In mode 'C', Tab leaves focus where it is unless only cancel-all is allowed.
			if (mode == 'C' && !isCanCancelAllOnly()) {
				break;
			}
			// Only plain Shift+Tab moves back; Shift combined with another modifier moves forward.
			if (e.getModifiers() != KeyEvent.SHIFT_MASK) {
				requestFocusTF(getNextTFName("ServiceType"));
			} else {
				requestFocusTF(getPreviousTFName("ServiceType"));
			}
			break;

		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("ServiceType"));
			break;

		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("ServiceType"));
			break;

		case KeyEvent.VK_SPACE:
			// In mode 'C', Space can blank the service type only when the cross service type is in
			// use.
			if (mode == 'C' && !useCrossServiceType) {
				break;
			}
			getServiceTypeText().setText(" ");
			getServiceTypeText().setSelectionStart(0);
			getServiceTypeText().setSelectionEnd(1);
			break;
		}
		// Filter command keys are handled after the field-specific keys, for every key.
		filterCommandKeyPressed(e);
	}

	public void set5PriceLocation() {

		if (isPopup5price() == false) {
			return;
		}
		if (getmarket5PriceInfoPanel().isVisible()) {
			return;
		}
		// The popup is moved to the applet only once, at index 0, so it paints over the other
		// applet components and is not clipped by this panel.
		if (!isAlreadyAdd()) {
			remove(getmarket5PriceInfoPanel());
			MsgManager.getInstance().getApplet().add(
					getmarket5PriceInfoPanel(), 0);
			setAlreadyAdd(true);
		}
		Container container = getParent();
		int x = (int) (getVolumeText().getLocation().x);
		int y = (int) (getVolumeText().getLocation().y + getLocation().y);

		// Converts the volume field's position into applet coordinates by adding each ancestor's
		// offset. This panel must sit inside the applet's hierarchy, since the loop only stops
		// there. For example, a field at y=40 in this panel at y=100, inside a container at y=30,
		// gives y=170.
		while (!(container.equals(MsgManager.getInstance().getApplet()))) {
			x += (int) container.getLocation().x;
			y += (int) container.getLocation().y;
			container = container.getParent();
		}
		getErrorLabel().setLocation(0, getOrderConfirmGrid().getSize().height);
		// If the popup would reach past the error label when placed below the volume field, it
		// opens above instead. If opening above would go past the applet's top (y < 0), it opens
		// below anyway.
		if ((int) (getVolumeText().getLocation().y
				+ getVolumeText().getSize().height + getmarket5PriceInfoPanel()
				.getSize().height) > getErrorLabel().getLocation().y) {
			if ((int) (y - getmarket5PriceInfoPanel().getSize().height) < 0) {
				setShowUp(false);
				getmarket5PriceInfoPanel().setBounds(
						x,
						y + getVolumeText().getSize().height,
						getmarket5PriceInfoPanel().getBounds().width,
						getmarket5PriceInfoPanel().getSize().height);
			} else {
				setShowUp(true);
				getmarket5PriceInfoPanel().setBounds(
						x,
						y - getmarket5PriceInfoPanel().getSize().height,
						getmarket5PriceInfoPanel().getBounds().width,
						getmarket5PriceInfoPanel().getSize().height);
			}
		} else {
			setShowUp(false);
			getmarket5PriceInfoPanel().setBounds(x,
					y + getVolumeText().getSize().height,
					getmarket5PriceInfoPanel().getBounds().width,
					getmarket5PriceInfoPanel().getSize().height);
		}
		getmarket5PriceInfoPanel().setVisible(true);
	}

	private boolean accExist = false;

	@Override
	public void setAccID(String newAccID) {
		OrdersConfirmT orderTmp = getScreen().getApplet().getOrderObject();
		if (getMode() == 'N' && getPutTrough() != '3') {
			// Can Open CFM
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);

			int tmp_row = Parameter.getParameterInt(getScreen().getPropertiesScreen(),
					"RowsCount", getNumberOfRow());
			setNumberOfRow(tmp_row);
		}
		if ((orderTmp == null || !orderTmp.getIsExpand())) {
			getTmpAccNameLabel().setText(""); 
			getTmpAccNameGrid().setGridCell(0, 0, "");
		}
		if (hidePanel) {
			createFillter();
		}
		// setDataFilter sets flagSendMsg, and while it is set, account changes leave the filter
		// and fields untouched.
		if (!flagSendMsg) {

			if ((newAccID == null) || (accID.trim().equalsIgnoreCase(""))) {
				accID = "";
			} else {
				accID = newAccID;
			}
			// An account held by the applet overrides the one passed in.
			if (getScreen().getApplet().getAccID() != null) {
				accID = getScreen().getApplet().getAccID();
			}
			orderConF.setAccID(accID);
			oldOrderConF.setAccID(accID);
			// While an order is expanded, only the live filter takes the temporary account;
			// oldOrderConF keeps accID.
			if (orderTmp != null && orderTmp.getIsExpand()) {
				orderConF.setAccID(tmpAccId);
			}
			// orderTmp is read without a null check in this mode, so the applet must already hold
			// an order object.
			if (isFisstdxStyle() && getMode() == 'C') {
				orderConF.setSecSymbol(orderTmp.getSecSymbol());
				orderConF.setSide(orderTmp.getSide());
				orderConF.setOrderPrice(orderTmp.getOrderPrice());
				setSide(orderConF.getSide());
				getPriceText().setText(orderConF.getOrderPrice());
			} else if (isFisstdxStyle() && getMode() == 'L') {
				// With no account entered, this mode falls back to the account of the applet's
				// order.
				if (Compare.equalsIgnoreCase("", accID)) {
					orderConF.setAccID(orderTmp.getAccID());
					accID = orderTmp.getAccID();
					getAccountText().setText(orderConF.getAccID());
				} else {
					orderConF.setAccID(accID);
					getAccountText().setText(orderConF.getAccID());
				}
			} else if (isModeOMS()) {
				setinitialDataOMS(orderTmp);
				if (!xpand_flag) {
					page = 1;
					getScreen().setPage(1);
				}

				orderConF.setSide(orderTmp.getInstruction().getSide());
				orderConF.setServiceType(orderTmp.getServiceType());
				orderConF.setSecSymbol(orderTmp.getInstruction().getStock());
				orderConF.setInstruction(orderTmp.getInstruction());
				orderConF.setPage(getPage());
				setOrdInstruction(orderTmp.getInstruction());
			} else {
				getAccountText().setText(accID);
			}

			// This screen resets the filter, order number and request number, sends at once and
			// returns, so the expand and row-reset steps below never run for it.
			if (IFisScreenParameter.getSelf().isITradeScreenINV()
					&& isShowAtiTradeScreen()) {
				clearFillter();
				orderConF.setAccID(accID);
				orderConF.setOrderNo(0L);
				setRequestNo(0);

				if (getSelectedRow() < 0) {
					getScreen().getApplet()
							.setCanOpenOrderEntrySubKey(false);
				}

				if (isViewOrderByValue()) {
					changeMessage(0, generateABV(orderConF, getPage(), getNumberOfRow()));
				} else {
					changeMessage(0,
							generateAT1(orderConF, getPage(), getNumberOfRow()));
				}
				return;
			}

			String tmp_filterAcc = getScreen().getApplet().getAccID();

			if (accExist) {
				if (getScreen().getApplet().getAccID() != null) {
					tmp_filterAcc = accID;
				} else {
					tmp_filterAcc = getScreen().getApplet().getAccID();
				}
				getAccountText().setText(tmp_filterAcc);

			} else if (hasSaveInputTypeValue) {
				getAccountText().setText(newAccID);
			} else {
				getAccountText().setText("");
			}

			if (!(getMode() == 'N' && getPutTrough() == '3'))
				setNumberOfRow(getTmp());
			if (getMode() == 'N' && getPutTrough() == '3')
				orderConF.setPutTrough(getPutTrough());

			if (getCanUseOptionHideFilter() || (orderTmp != null && orderTmp.getIsExpand())) {
				if (!getCanUseOptionHideFilter())
					setNumberOfRow(getTmp() + 2);

				// The request number never moves backward: it becomes the larger of the previous
				// and current numbers. Previous 5 and current 3 both become 5; previous 2 and
				// current 7 both become 7.
				if (getPrevRequestNo() < getRequestNo()) {
					setPrevRequestNo(getRequestNo());
				}
				setRequestNo(getPrevRequestNo());

				if (isModeOMS()) {
					changeMessage(4, generateA_2());
				}

				if (isViewOrderByValue()) {
					changeMessage(0, generateABV(orderConF, getPage(), getNumberOfRow()));
				} else {
					changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));
				}

				if (!getCanUseOptionHideFilter()) {
					clearFillter();
					int idx_row = getHighLightIdx((int) orderTmp
							.getOrderNo());
					setSelectedRow(idx_row);
				} else {
					setSelectedRow(0);
				}
				setExpandFlag(true);
				if (orderTmp != null) {
					// Clearing the expand mark on the shared order object stops the next call from
					// expanding the same order again.
					orderTmp.setIsExpand(false);
				}
			}

			// Without an expanded row, the selection is cleared and the grid disabled until data
			// arrives.
			if (isExpandFlag() == false) {
				setPage(getPage());
				setRequestNo(0);
				setSelectedRow(-1);

				getOrderConfirmGrid().setEnabled(false);
				getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
			}

		}
	}

	public void setAccID_Old(String newAccID) {
		validUpdate = false;
		if (!flagSendMsg) {
			accID = newAccID;
			orderConF.setAccID(newAccID);
			oldOrderConF.setAccID(newAccID);
			getAccountText().setText(newAccID);
			setNumberOfRow(getTmp());

			getTmpAccNameLabel().setText("");
			getTmpAccNameGrid().setGridCell(0, 0, "");
			clear();
			// An empty array clears the rows shown for the previous account.
			setOrdersConfirm(new OrdersConfirmT[0]);
			setSelectedRow(-1);
		}
		getFilter_requestFocus();
	}

	public void setAfterCloseFlag(boolean newAfterCloseFlag) {
		afterCloseFlag = newAfterCloseFlag;
	}

	public void setAllCancle(boolean newAllCancle) {
		allCancle = newAllCancle;
	}

	private boolean allowGridMove;

	public void setAllowGridMove(boolean newAllowGridMove) {
		allowGridMove = newAllowGridMove;
	}

	public void setAlreadyAdd(boolean newAlreadyAdd) {
		alreadyAdd = newAlreadyAdd;
	}

	public void setApproveKeyCode(int newApproveKeyCode) {
		approveKeyCode = newApproveKeyCode;
	}

	/**
	 * @param newConfirmKey The ConfirmKey to set.
	 */
	public void setConfirmKey(String newConfirmKey) {
		ConfirmKey = newConfirmKey;
	}

	/**
	 * @param newCanCancel The canCancel to set.
	 */
	public void setCanCancel(boolean newCanCancel) {
		canCancel = newCanCancel;
	}

	private boolean CanCancelAllOnly;

	public void setCanCancelAllOnly(boolean newCanCancelAllOnly) {
		CanCancelAllOnly = newCanCancelAllOnly;
		// Only turns mouse input off; clearing the flag later does not turn it back on.
		if (CanCancelAllOnly && mode == 'C') {
			getOrderConfirmGrid().setDisableMouse(true);
		}
	}

	public void setCancelKeyCode(int newCancelKeyCode) {
		CancelKeyCode = newCancelKeyCode;
	}

	private void setCancelPicFile(String picFile) {
	}

	public void setCancelSameAccKeyCode(int newCancelSameAccKeyCode) {
		cancelSameAccKeyCode = newCancelSameAccKeyCode;
	}

	public void setCancelSameSecKeyCode(int newCancelSameSecKeyCode) {
		cancelSameSecKeyCode = newCancelSameSecKeyCode;
	}

	public void setCanFilterStatusOpenAll(boolean newCanFilterStatusOpenAll) {
		CanFilterStatusOpenAll = newCanFilterStatusOpenAll;

		if (CanFilterStatusOpenAll) {
			getSTText().setFilterStatusOpenAll(true);

			// With no default status, the status filter shows "All" when open-all filtering is
			// allowed.
			if (StringUtils.blank(getDefaultFilterStatus())) {
				getSTText().setText("All");
			} else {
				getSTText().setText(getDefaultFilterStatus());
			}
		} else if (!StringUtils.blank(getDefaultFilterStatus())) {
			getSTText().setText(getDefaultFilterStatus());
		}

	}

	public void setCanRemoveOrder(boolean newCanRemoveOrder) {
		canRemoveOrder = newCanRemoveOrder;
	}

	public void setCanUseOptionHideFilter(boolean newCanUseOptionHideFilter) {
		CanUseOptionHideFilter = newCanUseOptionHideFilter;
	}

	public void setCaseLocalCutForeign(boolean newCaseLocalCutForeign) {
		caseLocalCutForeign = newCaseLocalCutForeign;
	}

	public void setChangeAccKeyCode(int newChangeAccKeyCode) {
		ChangeAccKeyCode = newChangeAccKeyCode;
	}

	private int ChangeATCkeyCode = 0;

	private void setChangeATCkeyCode(int newChangeATCkeyCode) {
		ChangeATCkeyCode = newChangeATCkeyCode;
	}

	private int ChangePriceKeyCode = 0;

	public void setChangePriceKeyCode(int newChangePriceKeyCode) {
		ChangePriceKeyCode = newChangePriceKeyCode;
	}

	public void setChangeNVDRKeyCode(int newChangeNVDRKeyCode) {
		ChangeNVDRKeyCode = newChangeNVDRKeyCode;
	}

	public void setCheckBox(CheckBoxPanel[] newCheckBox) {
		CheckBox = newCheckBox;
	}

	private void setChgAccPicFile(String picFile) {
	}

	private void setChgPricePicFile(String picFile) {
	}

	private String[] columnSettingDefault;

	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		// Only sets the current settings; unlike setColumnSettings, the column list is not
		// refreshed.
		columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	private int dataCount = 0;

	public void setDataCount(int newDataCount) {
		dataCount = newDataCount;
	}

	public void setDataFilter() {
		// Set first so account changes made while the filter is being read do not overwrite it.
		setFlagSendMsg(true);

		// A hot key typed in the symbol field is replaced by its symbol before being copied into
		// the filter.
		String hk = OrderControlFunction.findInHotKey(getSymbolText().getText()
				.trim().toUpperCase(), 1);
		if (hk != null) {
			getSymbolText().setText(hk);
		}

		// Only the filters named in the filter settings are copied, and each in the order of those
		// settings.
		for (int i = 0; i < getFillterSetttings().length; i++) {

			if (Compare.equalsIgnoreCase(getFillterName(i), "Symbol")) {
				orderConF.setSecSymbol(getSymbolText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Side")) {
				// The side field must not be empty, since its first character is read.
				setSide(getSideText().getText().charAt(0));
				orderConF.setSide(side);
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "PRICE")) {
				{
					String tmpPrice = getPriceText().getText().trim();

					// Condition prices are kept as typed. Other prices are normalized without
					// commas.
					if (!OrderControlFunction.isConditionPrice(tmpPrice)) {
						String tmpPrice2 = StringUtils
								.toPrice6(KnFormat.cutComma(tmpPrice));
						// A trailing ".00" is dropped only when it ends the text, so "12.00"
						// becomes "12" and "12.50" stays.
						if (tmpPrice2.length() == (tmpPrice2.indexOf(".00") + 3))
							tmpPrice2 = tmpPrice2.substring(0, tmpPrice2
									.indexOf(".00"));
						// The field is rewritten only when normalizing changed the text.
						if (!tmpPrice.equals(tmpPrice2)) {
							tmpPrice = tmpPrice2;
							getPriceText().setText(tmpPrice);
						}
					}
					orderConF.setOrderPrice(tmpPrice);
				}
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Account")) {
				orderConF.setAccID(getAccountText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Order#")) {
				orderConF
						.setOrderNo(StringUtils.strToLong(getOrderNoText()
								.getText()));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Status")) {
				orderConF.setStatus(getSTText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "ENTRY")) {
				orderConF.setEnterID(getEntryText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Quote")) {

				// A single space means no quote filter. Otherwise the first character is used.
				if (Compare.equalsIgnoreCase(getQTText().getText(), " ")) {
					orderConF.setQuote(' ');
				} else {
					orderConF.setQuote(getQTText().getText().charAt(0));
				}

			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Puttrough")) {
				setPutTroughValue();
				orderConF.setPutTrough(getPutTrough());
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"ServiceType")) {
				if (Compare.equalsIgnoreCase(getServiceTypeText().getText(), " ")) {
					orderConF.setServiceType(' ');
				} else {
					orderConF.setServiceType(getServiceTypeText().getText()
							.charAt(0));
				}
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"BrokerOrderNumber")) {
				orderConF.setBrokerOrderNo(StringUtils.strToLong(getBkOrdNoText()
						.getText()));
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"BrokerNumber")) {
				orderConF.setBrokerNo(StringUtils.strToInt(getBrokerNoText().getText()));
			} else if (Compare
					.equalsIgnoreCase(getFillterName(i), "BranchCode")) {
				orderConF.setBranchCode(getBranchText().getText());
			} else if (Compare
					.equalsIgnoreCase(getFillterName(i), "CLORDERID")) {
				orderConF.setClOrderID(getCLOrderIdText().getText());
			} else if (Compare
					.equalsIgnoreCase(getFillterName(i), "OrderType")) {
				if (Compare.equalsIgnoreCase(getOrderTypeText().getText(),
						" ")) {
					orderConF.setSETOrderType(' ');
				} else {
					orderConF.setSETOrderType(getOrderTypeText().getText()
							.charAt(0));
				}

			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"Condition")) {
				orderConF.setCondition(getCondition());
			}
		}
		// The page is set after all fields, so the filter always requests the current page.
		orderConF.setPage(getPage());
	}

	public void setDefaultApprove(boolean newDefaultApprove) {
		defaultApprove = newDefaultApprove;
	}

	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	public void setDefaultConfirmChange(boolean newDefaultConfirmChange) {
		defaultConfirmChange = newDefaultConfirmChange;
	}

	public void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {
		defaultConfirmPrice = newDefaultConfirmPrice;
	}

	public void setDefaultConfirmReviewOrder(
			String newDefaultConfirmReviewOrder) {
		DefaultConfirmReviewOrder = newDefaultConfirmReviewOrder;
	}

	public void setDisApproveKeyCode(int newDisApproveKeyCode) {
		disApproveKeyCode = newDisApproveKeyCode;
	}

	private boolean doFirstTime = false;

	public void setDoFirstTime(boolean newDoFirstTime) {
		doFirstTime = newDoFirstTime;
	}

}
