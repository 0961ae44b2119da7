package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.fs.fisweb.security.PinRule;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import fs.awt.TextList;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {

	public int col_vol;
	public int col_price;
	public int col_pub;
	public int col_ttf;
	public int col_side;
	public int col_ot;
	public int state = 0;
	private char decreaseForeign = 'N';

	private char result = '0';

	public boolean CanDefaultStatus;
	private String DefaultFilterStatus;

	private Panel pinPanel = null;
	private Label pinErrorLabel = null;

	private PreTradeRiskControl pretrade = null;
	private int action = 0;

	private Label getPinErrorLabel() {
		if (pinErrorLabel == null) {
			try {
				pinErrorLabel = new Label();
				pinErrorLabel.setName("PinErrorLabel");
				pinErrorLabel.setFont(new Font("dialog", Font.BOLD, 14));
				pinErrorLabel.setText("");
				pinErrorLabel.setBounds(120, 0, 500, 23);
				pinErrorLabel.setForeground(Color.white);
				pinErrorLabel.setBackground(Color.red);
				// This screen font replaces the bold dialog font set above.
				pinErrorLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return pinErrorLabel;
	}

	private Panel getPinPanel() {
		if (pinPanel == null) {
			try {
				pinPanel = new Panel();
				pinPanel.setName("PinPanel");
				pinPanel.setLayout(null);
				pinPanel.setBackground(Color.black);
				// The layout is null, so children depend on their setBounds. The panel starts
				// hidden until focusPin shows it.
				pinPanel.setBounds(0, 96, 800, 21);
				pinPanel.setForeground(Color.white);
				pinPanel.add(getPinLabel(), getPinLabel().getName());
				pinPanel.add(getPinText(), getPinText().getName());
				pinPanel.add(getPinErrorLabel(), getPinErrorLabel().getName());
				pinPanel.setVisible(false);
			} catch (Exception e) {
			}
		}
		return pinPanel;
	}

	/**
	 * Non-investors always get true. Investors get true only when a stored PIN is non-blank,
	 * keep-PIN is on and the user chose to save it. In that case the PIN field is also filled.
	 */
	private boolean isSavePin() {
		if (!isINVESTOR())
			return true;

		boolean savePin = false;
		InvestorUser user = (InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser();
		String pin = user.getPin();
		if (!StringUtils.blank(pin)) {
			if (IFisScreenParameter.getSelf().isKeepCustPin() && user.isSavePin()) {

				getPinText().setText(pin);
				savePin = true;
			}

		}
		return savePin;
	}

	/**
	 * Enter with a blank field does nothing. A non-blank PIN is checked with
	 * PinRule.checkPassword. A non-zero result shows its text and clears the field. Zero sends the
	 * UCP message as step 2. Up arrow hides the PIN bar and restores the component state.
	 */
	public void pinText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (!StringUtils.blank(getPinText().getText())) {
				int result = PinRule.checkPassword(0, getPinText().getText().trim());
				if (result != 0) {
					getPinErrorLabel().setText(PinRule.showResult(result));
					focusPin(true);
				} else {
					this.changeMessage(2, generateUcp());
				}
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			getPinPanel().setVisible(false);
			setStateComponent();
		}
	}

	/**
	 * The field is cleared every time, on error too, so a rejected PIN must be typed again.
	 */
	private void focusPin(boolean error) {
		getPinPanel().setVisible(true);
		if (error)
			getPinErrorLabel().setVisible(true);
		else
			getPinErrorLabel().setVisible(false);
		getPinText().setText("");
		getPinText().requestFocus();

	}

	/**
	 * Runs on its own thread so the lookups do not hold the caller. Rows with no confirm or with
	 * order number 0 are skipped. TTF and TDR symbols become the normal stock symbol before
	 * lookup, and unknown symbols are skipped. An exception stops all remaining rows and is only
	 * logged.
	 */
	private void callThreadCheckSendRequest() {
		Thread t = new Thread("AOrderConfirmTPanel_callThreadCheckSendRequest") {
			public void run() {
				try {

					for (int row = 0; row < getDataCount(); row++) {
						if (getOrderConfirm(row) != null) {
							if (getOrderConfirm(row).getOrderNo() != 0) {
								String secsymbol = SecurityFunction.TTF_TDR_ToNormalStock(getOrderConfirm(row).getSecSymbol());
								Securities sec = SecuritiesTable.getSecBySymbol(secsymbol);
								if (sec != null) {
									MsgManager.getInstance().checkSendRequest(sec, getScreen());
								}
							}

						}
					}

				} catch (Exception e) {
					IFisSystem.println("AOrderConfirmTPanel Exception : callThreadCheckSendRequest");
					IFisSystem.println(e);
				}

			}
		};
		t.start();

	}

	/**
	 * One instance is created on first use and reused. A field not set in a later call keeps its
	 * earlier value.
	 */
	private PreTradeRiskControl getPreTradeCtrl() {
		if (pretrade == null) {
			pretrade = new PreTradeRiskControl(getScreen(), "CHANGE_ACC");
		}
		return pretrade;
	}

	/**
	 * Builds the message from the selected row's grid cells. Trader users take account ID and type
	 * from the viewed user, other users from themselves.
	 */
	private MessageBase generatePreTradeMsg() {
		MessageBase msg = null;
		OrdersConfirmT order = getOrderConfirm(getSelectedRow());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			getPreTradeCtrl().setTraderID(user.getUserID());
			getPreTradeCtrl().setAccountID(((TraderUser) (TraderUser) user).getViewUser().getAccID());
			getPreTradeCtrl().setAcctype(((TraderUser) (TraderUser) user).getViewUser().getAccType());
		} else {
			getPreTradeCtrl().setAccountID(user.getAccID());
			getPreTradeCtrl().setAcctype(user.getAccType());
		}

		getPreTradeCtrl().setOrderNo(order.getOrderNo());
		getPreTradeCtrl().setVolume(StringUtils.strToLong(KnFormat.cutComma(getGridCell(col_vol))));
		getPreTradeCtrl().setPublishVolume(StringUtils.strToLong(KnFormat.cutComma(getGridCell(col_pub))));

		String price = KnFormat.cutComma(getGridCell(col_price));
		getPreTradeCtrl().setShowPrice(price);

		// For a condition price the price goes out as "0.0", while the show price keeps the text
		// from the grid.
		if (OrderControlFunction.isConditionPrice(price)) {
			getPreTradeCtrl().setPrice("0.0");
		} else {
			getPreTradeCtrl().setPrice(price);
		}

		getPreTradeCtrl().setTrusteeID(getGridCell(col_ttf));
		getPreTradeCtrl().setOrderType(order.getSETOrderType());

		msg = getPreTradeCtrl().generateMsg();
		return msg;
	}

	/**
	 * Sends the step chosen by action. 1 submits the changed price as message step 2. 2 submits
	 * message step 3 unless sellLocalCutForeign() returns true. Any other action value sends
	 * nothing. Exceptions are only logged.
	 */
	private void send() {
		try {
			switch (action) {
			case 1:
				// Commas are cut before parsing, so a cell of "1,234.50" reaches the parser as
				// "1234.50". The same cut text is pushed to the entry panel.
				String cutCommaBeforeGetPrice = KnFormat.cutComma(getGridCell(col_price));
				double price = StringUtils.strToDouble(cutCommaBeforeGetPrice);
				getAOrderEntryControlPanel1().setPrice(cutCommaBeforeGetPrice);
				// check ShortSale Flag from ORDER-CONTROL
				if (OrderControlFunction.checkOrderTypeShortSell(getGridCell(col_ot)) && getGridCell(col_side).equalsIgnoreCase("S")) {

					// check short sale price
					double ShortSale_checkpri = OrderControlFunction.getCheckPriceShortSell(price, getAOrderEntryControlPanel1().getLastSale(),
							getAOrderEntryControlPanel1().getNormSymbol(), getOrderConfirm(getSelectedRow()).getBoard() == 'O');

					// A short sell priced below the check price is refused here. The error is
					// shown, state is set to 2, and this break leaves the switch, so no change
					// message goes out.
					if (price < ShortSale_checkpri) {

						String[] data = { KnFormat.getDtoS_Value(ShortSale_checkpri, 10) };
						showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE, data));

						String priceDouble = KnFormat.getDtoS_Value(getAOrderEntryControlPanel1().getPrice(), 10);
						String dataLastprice = KnFormat.getDtoS_Value(ShortSale_checkpri, 10);
						IFisSystem.println("ChangePrice [" + priceDouble + "] , Error : Price must greater/equal than CheckPrice [" + dataLastprice
								+ "] , ShortSale");

						state = 2;
						setStateComponent();
						break;
					}

				}
				// With pre-trade risk on, the change is built by generateOqt instead of
				// generateOot. Both are sent as step 2.
				if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {

					changeMessage(2, generateOqt('0'));

				} else {
					changeMessage(2, generateOot('0'));
				}
				break;
			case 2:
				// A true result stops the request here. Otherwise decreaseForeign is reset to 'N'
				// before the step 3 message is built.
				if (!sellLocalCutForeign()) {
					decreaseForeign = 'N';
					if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
						changeMessage(3, generateOut('0'));
					} else {
						changeMessage(3, generateOdt('0'));
					}
				}
				break;
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : send");
			IFisSystem.println(e);
		}

	}

	private TextList orderTypeText = null;
	private Label labelOrderType = null;
	private String[] orderType = { "", "O", "N", "S", "Z" };
	private char[] orderTypeChar;
	private String orderTypeString = " ,O,N,S,Z";

	/**
	 * The text list takes orderTypeChar and orderType only when first built. setInitOrderType()
	 * must run before the first call, because until then orderTypeChar is null.
	 */
	public TextList getOrderTypeText() {
		if (orderTypeText == null) {
			try {
				orderTypeText = new TextList();
				orderTypeText.setName("OrderTypeText");
				orderTypeText.setCharList(orderTypeChar);
				orderTypeText.setLength(4);
				orderTypeText.setDisablePgUpPgDn(true);
				orderTypeText.setStringList(orderType);
				orderTypeText.setUpperCase_text(true);
				orderTypeText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				orderTypeText.setBounds(760, 240, 30, 20);
				orderTypeText.setEnabled(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return orderTypeText;
	}

	public void setOrderTypeText(TextList orderTypeText) {
		this.orderTypeText = orderTypeText;
	}

	public Label getLabelOrderType() {
		if (labelOrderType == null) {
			try {
				labelOrderType = new Label();
				labelOrderType.setName("LabelOrderType");
				labelOrderType.setFont(new java.awt.Font("dialog", 1, 12));
				labelOrderType.setText("OT");
				labelOrderType.setBackground(Color.white);
				labelOrderType.setBounds(763, 2, 30, 15);
				labelOrderType.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelOrderType;
	}

	public void setLabelOrderType(Label orderTypeLabel) {
		labelOrderType = orderTypeLabel;
	}

	/**
	 * Appends extra order type codes to orderTypeString according to order-control flags. It then
	 * rebuilds orderType and orderTypeChar from that string.
	 */
	private void setInitOrderType() {
		String str = "";

		// Set TSFC Flag

		str = OrderControlTable.getOrderControl("TSFC");
		// The indexOf guards keep a code from being appended twice when this runs again. R can be
		// reached through both isSBLStyleForOrderTypeR() and SBL_STYLE 2.
		if (str != "" && str.equalsIgnoreCase("Y") && orderTypeString.indexOf("T") == -1) {
			orderTypeString = orderTypeString + ",T";
		}

		// Set sell pledge marginable stock flag

		str = OrderControlTable.getOrderControl("SELL_PLEDGE_MARGINABLE_STOCK");

		if (str != "" && str.equalsIgnoreCase("Y") && orderTypeString.indexOf("P") == -1) {
			orderTypeString = orderTypeString + ",P";
		}

		// Set SBL Style

		str = OrderControlTable.getOrderControl("SBL_STYLE");

		if (str != "") {
			if (OrderControlFunction.isSBLStyleForOrderTypeR() && orderTypeString.indexOf("R") == -1) {
				orderTypeString = orderTypeString + ",R";
			}

			// SBL_STYLE equal 1, can add U and X
			if (str.equalsIgnoreCase("1")) {
				if (orderTypeString.indexOf("U") == -1) {
					orderTypeString = orderTypeString + ",U";
				}
				if (orderTypeString.indexOf("X") == -1) {
					orderTypeString = orderTypeString + ",X";
				}

				// SBL_STYLE equal 2, can add R
			} else if (str.equalsIgnoreCase("2")) {
				if (orderTypeString.indexOf("R") == -1) {
					orderTypeString = orderTypeString + ",R";
				}
			}
		}

		// For example, " ,O,N,S,Z" with TSFC set to Y becomes " ,O,N,S,Z,T". Split on commas, that
		// is six entries.
		orderType = FieldsList.list(orderTypeString, ',');

		// orderTypeChar stays index-aligned with orderType and holds the first character of each
		// entry. The leading blank entry is a space, so its char is ' '.
		orderTypeChar = new char[orderType.length];

		for (int i = 0; i < orderType.length; i++) {
			orderTypeChar[i] = orderType[i].charAt(0);
		}
	}

	private boolean canChgAccNVDR = true;
	private String limitSecurityType;
	private long limitVolumeOfSecurityType;
	private double limitValueOfSecurityType;
	private char condition;

	/**
	 * @return the canChgAccNVDR
	 */
	public boolean isCanChgAccNVDR() {
		return canChgAccNVDR;
	}

	/**
	 * @param canChgAccNVDR
	 *            the canChgAccNVDR to set
	 */
	public void setCanChgAccNVDR(boolean canChgAccNVDR) {
		this.canChgAccNVDR = canChgAccNVDR;
	}

	/**
	 * @return the limitSecurityType
	 */
	public String getLimitSecurityType() {
		return limitSecurityType;
	}

	/**
	 * @param limitSecurityType
	 *            the limitSecurityType to set
	 */
	public void setLimitSecurityType(String limitSecurityType) {
		this.limitSecurityType = limitSecurityType;
	}

	/**
	 * @return the limitVolumeOfSecurityType
	 */
	public long getLimitVolumeOfSecurityType() {
		return limitVolumeOfSecurityType;
	}

	/**
	 * @param limitVolumeOfSecurityType
	 *            the limitVolumeOfSecurityType to set
	 */
	public void setLimitVolumeOfSecurityType(long limitVolumeOfSecurityType) {
		this.limitVolumeOfSecurityType = limitVolumeOfSecurityType;
	}

	/**
	 * @return the limitValueOfSecurityType
	 */
	public double getLimitValueOfSecurityType() {
		return limitValueOfSecurityType;
	}

	/**
	 * @param limitValueOfSecurityType
	 *            the limitValueOfSecurityType to set
	 */
	public void setLimitValueOfSecurityType(double limitValueOfSecurityType) {
		this.limitValueOfSecurityType = limitValueOfSecurityType;
	}

	/**
	 * @return the condition
	 */
	public char getCondition() {
		return condition;
	}

	/**
	 * @param condition
	 *            the condition to set
	 */
	public void setCondition(char condition) {
		this.condition = condition;
	}

	private boolean viewOrderByValue = false;
	private boolean largeViewOrder = false;

	/**
	 * @return the viewOrderByValue
	 */
	public boolean isViewOrderByValue() {
		return viewOrderByValue;
	}

	/**
	 * @param viewOrderByValue
	 *            the viewOrderByValue to set
	 */
	public void setViewOrderByValue(boolean viewOrderByValue) {
		this.viewOrderByValue = viewOrderByValue;
	}

	/**
	 * @return the largeViewOrder
	 */
	public boolean isLargeViewOrder() {
		return largeViewOrder;
	}

	/**
	 * @param largeViewOrder
	 *            the largeViewOrder to set
	 */
	public void setLargeViewOrder(boolean largeViewOrder) {
		this.largeViewOrder = largeViewOrder;
	}

	public void componentResized(ComponentEvent e) {

	}

	public void componentMoved(ComponentEvent e) {

	}

	public void componentShown(ComponentEvent e) {

	}

	public void componentHidden(ComponentEvent e) {

	}

	public String getDefaultFilterStatus() {
		return DefaultFilterStatus;
	}

	/**
	 * A blank value is stored as given and turns default filtering off. Anything else is stored
	 * upper-cased, so "open" becomes "OPEN".
	 */
	public void setDefaultFilterStatus(String defaultFilterStatus) {
		if (StringUtils.blank(defaultFilterStatus)) {
			DefaultFilterStatus = defaultFilterStatus;
			CanDefaultStatus = false;
		} else {
			DefaultFilterStatus = defaultFilterStatus.toUpperCase();
			CanDefaultStatus = true;
		}
	}

	/**
	 * Places the five-price popup below or above the volume field. It does nothing unless the
	 * popup is enabled. Without chgBounds it only moves a popup that is already visible.
	 */
	public void modifyExtPanel(int width, int height, boolean chgBounds) {
		if (!isPopup5price())
			return;
		if (!chgBounds && !getmarket5PriceInfoPanel().isVisible())
			return;
		Container container = this.getParent();
		int x = getVolumeText().getLocation().x;
		int y = getVolumeText().getLocation().y + this.getLocation().y;
		// add up the offsets of all parents up to the applet
		while (!container.equals(MsgManager.getInstance().getApplet())) {
			x += container.getLocation().x;
			y += container.getLocation().y;
			container = container.getParent();
		}

		getErrorLabel().setLocation(0, getOrderConfirmGrid().getSize().height);
		// The popup is half the width and a third of the height, so 800 by 600 gives 400 by 200.
		int c = width / 2;
		int d = height / 3;
		getmarket5PriceInfoPanel().setSize(c, d);
		// If the popup would reach past the error label when placed below the field, it goes above
		// instead. The exception is when its top would then fall below zero, and it stays below.
		// setShowUp records the side chosen.
		if (getVolumeText().getLocation().y + getVolumeText().getSize().height + getmarket5PriceInfoPanel().getSize().height > getErrorLabel().getLocation().y) {
			if (y - getmarket5PriceInfoPanel().getSize().height < 0) {
				setShowUp(false);
				getmarket5PriceInfoPanel().setBounds(x, y + getVolumeText().getSize().height, getmarket5PriceInfoPanel().getBounds().width,
						getmarket5PriceInfoPanel().getSize().height);
			} else {
				setShowUp(true);
				getmarket5PriceInfoPanel().setBounds(x, y - getmarket5PriceInfoPanel().getSize().height, getmarket5PriceInfoPanel().getBounds().width,
						getmarket5PriceInfoPanel().getSize().height);
			}
		} else {
			setShowUp(false);
			getmarket5PriceInfoPanel().setBounds(x, y + getVolumeText().getSize().height, getmarket5PriceInfoPanel().getBounds().width,
					getmarket5PriceInfoPanel().getSize().height);
		}
		getmarket5PriceInfoPanel().setParent(getParent());
		getmarket5PriceInfoPanel().refresh(c, d, getSymbolText().getFont());
	}

	private boolean canChangeLimitToATOATC = false;

	public boolean isCanChangeLimitToATOATC() {
		return canChangeLimitToATOATC;
	}

	public void setCanChangeLimitToATOATC(boolean canChangeLimitToATOATC) {
		this.canChangeLimitToATOATC = canChangeLimitToATOATC;
	}

}
