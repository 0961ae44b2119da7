package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import fs.awt.TextList;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;

public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {

	public int col_vol;
	public int col_price;
	public int col_pub;
	public int col_ttf;

	private char decreaseForeign = 'N'; 

	public boolean CanDefaultStatus;
	private String DefaultFilterStatus;

	private PreTradeRiskControl pretrade = null;

	private int action = 0;

	private TextList orderTypeText = null;
	private Label labelOrderType = null;
	private String[] orderType = {"", "O", "N","S","Z"};
	private char[] orderTypeChar;
	private String orderTypeString = " ,O,N,S,Z";

	private boolean canChgAccNVDR = true;
	private String limitSecurityType;
	private long limitVolumeOfSecurityType;
	private double limitValueOfSecurityType;
	private char condition;

	private boolean viewOrderByValue = false;
	private boolean largeViewOrder = false;

	/**
	 * Runs on its own thread so the symbol requests do not block the caller. getDataCount is read
	 * again on every pass, so rows added or removed meanwhile change the bound.
	 */
	private void callThreadCheckSendRequest() {
		Thread t = new Thread("AOrderConfirmTPanel_callThreadCheckSendRequest") {
			public void run() {
				try {
					for (int row = 0; row < getDataCount(); row++) {
						// Rows without an order number have nothing to request and are skipped.
						if (getOrderConfirm(row) != null && getOrderConfirm(row).getOrderNo() != 0) {
							String secsymbol =
								SecurityFunction.TTF_TDR_ToNormalStock(getOrderConfirm(row).getSecSymbol());
							Securities sec = SecuritiesTable.getSecBySymbol(secsymbol);
							if (sec != null) {
								MsgManager.getInstance().checkSendRequest(sec, getScreen());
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
	 * Created lazily and reused, so every field is overwritten on each generatePreTradeMsg call.
	 */
	private PreTradeRiskControl getPreTradeCtrl() {
		if (pretrade == null) {
			pretrade = new PreTradeRiskControl(this.getScreen(), "CHANGE_ACC");
		}
		return pretrade;
	}

	/**
	 * Builds the change-account pre-trade request from the selected row, which must hold an order.
	 */
	private MessageBase generatePreTradeMsg() {
		MessageBase msg = null;
		OrdersConfirmT order = getOrderConfirm(getSelectedRow());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		// A trader (user type 'T') acts for the viewed account, so account ID and type come from
		// the view user, and the user is cast to TraderUser.
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			getPreTradeCtrl().setTraderID(user.getUserID());
			getPreTradeCtrl().setAccountID(((TraderUser) user).getViewUser().getAccID());
			getPreTradeCtrl().setAcctype(((TraderUser) user).getViewUser().getAccType());
		} else {
			getPreTradeCtrl().setAccountID(user.getAccID());
			getPreTradeCtrl().setAcctype(user.getAccType());
		}

		getPreTradeCtrl().setOrderNo(order.getOrderNo());
		// Grid volumes carry thousands separators, so "1,000" is cut to "1000" and parsed as 1000.
		getPreTradeCtrl().setVolume(StringUtils.strToLong(KnFormat.cutComma(getGridCell(col_vol))));
		getPreTradeCtrl().setPublishVolume(StringUtils.strToLong(KnFormat.cutComma(getGridCell(col_pub))));
		String price = getGridCell(col_price);
		getPreTradeCtrl().setShowPrice(price);
		// condition prices are sent with a zero numeric price
		if (OrderControlFunction.isConditionPrice(price)) {
			getPreTradeCtrl().setPrice("0.0");
		} else {
			getPreTradeCtrl().setPrice(price);
		}
		getPreTradeCtrl().setTrusteeID(this.getGridCell(col_ttf));
		getPreTradeCtrl().setOrderType(order.getSETOrderType());

		msg = getPreTradeCtrl().generateMsg();
		return msg;

	}

	private void send() {
		try {
			// Action 1 sends message 2 and action 2 sends message 3. The pre-trade risk setting
			// picks the builder, and any other action sends nothing.
			switch (action) {
					case 1 :
						if (IFisScreenParameter.getSelf().isUsePreTradeRisk())
							changeMessage(2, generateOqt('0'));
						else
							changeMessage(2, generateOot('0'));
						break;
					case 2 :
						// When sellLocalCutForeign returns true, message 3 is not sent here and
						// decreaseForeign keeps its value.
						if (!sellLocalCutForeign()) 
						{
							decreaseForeign = 'N';
							if (IFisScreenParameter.getSelf().isUsePreTradeRisk())
								changeMessage(3, generateOut('0')); 
							else
								changeMessage(3, generateOdt('0'));
						}

						break;
					default :
						break;
			}
		} catch (Exception e) {
		IFisSystem.println("AOrderConfirmTPanel Exception : send");
		IFisSystem.println(e);
		}
	}


	/**
	 * Return the OrderTypeText property value.
	 * @return TextList
	 */
	public TextList getOrderTypeText() {
		// Built once from orderTypeChar and orderType as they stand at the first call, so
		// setInitOrderType should run before it.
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

				orderTypeText.setBounds(760,240,30,20);
				orderTypeText.setEnabled(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return orderTypeText;
	}

	/**
	 * Set the OrderTypeText property value.
	 * @param orderTypeText
	 */
	public void setOrderTypeText(TextList orderTypeText) {
		this.orderTypeText = orderTypeText;
	}
	/**
	 * Return the LabelOrderType property value.
	 * @return Label
	 */
	public Label getLabelOrderType() {
		if (labelOrderType == null) {
			try {
				labelOrderType = new Label();
				labelOrderType.setName("LabelOrderType");
				labelOrderType.setFont(new Font("dialog", 1, 12));
				labelOrderType.setText("OT"); 
				labelOrderType.setBackground(Color.white);
				
				labelOrderType.setBounds(763,2, 30, 15);
				labelOrderType.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelOrderType;
	}
	/**
	 * Set the LabelOrderType property value.
	 * @param orderTypeLabel
	 */
	public void setLabelOrderType(Label orderTypeLabel) {
		labelOrderType = orderTypeLabel;
	}

	/* Adds the optional order types enabled by order control flags. */
	private void setInitOrderType() {
		// Each flag check looks for the letter first, so repeated calls never add a type twice,
		// and R stays single even when both SBL branches apply.
		String flagTSFC = OrderControlTable.getOrderControl("TSFC");
		if (flagTSFC != "") {
			if (flagTSFC.equalsIgnoreCase("Y") && orderTypeString.indexOf("T")==-1)
				orderTypeString += ",T";
		}
		
		String flagSPMS = OrderControlTable.getOrderControl("SELL_PLEDGE_MARGINABLE_STOCK");
		if (flagSPMS != "") {
			if (flagSPMS.equalsIgnoreCase("Y") && orderTypeString.indexOf("P")==-1)
				orderTypeString += ",P";
		}
		
		String flagSBL = OrderControlTable.getOrderControl("SBL_STYLE");
		
		if (flagSBL != "") {
			if (OrderControlFunction.isSBLStyleForOrderTypeR() && orderTypeString.indexOf("R")==-1)
				orderTypeString += ",R";
			
			if (flagSBL.equalsIgnoreCase("1")) {
				if (orderTypeString.indexOf("U")==-1)
					orderTypeString += ",U";
				if (orderTypeString.indexOf("X")==-1)
					orderTypeString += ",X";
			} 
			else if (flagSBL.equalsIgnoreCase("2")) {
				if (orderTypeString.indexOf("R")==-1)
					orderTypeString += ",R";
			}
		}

		// Each entry's first character becomes its key in orderTypeChar, so an entry must not be
		// empty or charAt(0) throws.
		orderType = FieldsList.list(orderTypeString, ',');
		
		orderTypeChar = new char[orderType.length];
		for (int i = 0; i < orderType.length; i++) {
			orderTypeChar[i] = orderType[i].charAt(0);
		}
	}
	public boolean isCanChgAccNVDR() {
		return canChgAccNVDR;
	}

	public void setCanChgAccNVDR(boolean b) {
		canChgAccNVDR = b;
	}

	public String getLimitSecurityType() {
		return limitSecurityType;
	}

	public long getLimitVolumeOfSecurityType() {
		return limitVolumeOfSecurityType;
	}

	public void setLimitSecurityType(String string) {
		limitSecurityType = string;
	}

	public void setLimitVolumeOfSecurityType(long l) {
		limitVolumeOfSecurityType = l;
	}

	public double getLimitValueOfSecurityType() {
		return limitValueOfSecurityType;
	}

	public void setLimitValueOfSecurityType(double d) {
		limitValueOfSecurityType = d;
	}

	public char getCondition() {
		return condition;
	}

	public void setCondition(char c) {
		condition = c;
	}

	public boolean isViewOrderByValue() {
		return viewOrderByValue;
	}

	public void setViewOrderByValue(boolean b) {
		viewOrderByValue = b;
	}

	public boolean isLargeViewOrder() {
		return largeViewOrder;
	}


	public void componentResized(ComponentEvent e) {
	}
	

	public void setLargeViewOrder(boolean b) {
		largeViewOrder = b;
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

	public void setDefaultFilterStatus(String defaultFilterStatus) {
		// A blank status is stored as given and turns default filtering off. Otherwise it is
		// stored in upper case and turns default filtering on.
		if (StringUtils.blank(defaultFilterStatus)) {
			DefaultFilterStatus = defaultFilterStatus;
			CanDefaultStatus = false;
		} else {
			DefaultFilterStatus = defaultFilterStatus.toUpperCase();
			CanDefaultStatus = true;
		}
	}
	


}
