/*
 * Lets a user change the price, volume or publish volume of one existing order from a one-row
 * entry strip. showOrderInfo checks that the current user may change the order and that the market
 * and order state allow it, then fills a read-only grid with the order and an editable grid with
 * its price, volume and publish volume. As the cursor leaves a column, cellSelected routes to
 * checkPrice, checkVolume or checkPublish, which validate the cell, store the accepted value in
 * the price, volume and publishVolume fields, and switch visibility among the confirm prompt, the
 * PIN panel and the send prompt. The send button's Enter handler rechecks market state and sends
 * an Oot or Oqt request, or for some investors a ucp PIN message first, and update handles the
 * market data and the Rot, Rqt and rcp replies. Flags such as errorColumn, isBackToKeyMode,
 * showError, IPO_ERROR and FlagSendApprove carry state from one handler to the next.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.MarketPriceBySidePanel;
import com.fs.fisweb.order.data.ChkPriceDataObj;
import com.fs.fisweb.order.data.ChkPublishDataObj;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.fs.fisweb.order.msg.order_web.Oot;
import com.fs.fisweb.order.msg.order_web.Oqt;
import com.fs.fisweb.order.msg.order_web.Rot;
import com.fs.fisweb.order.msg.order_web.Rqt;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.order.msg.order_web.ucp;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.security.PinRule;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.CellEvent;
import com.torrenix.awt.CellListener;
import com.torrenix.awt.ScsGrid;
import com.torrenix.awt.ScsGrid2;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;

public class AChangePricePanel extends BaseOrderPanel {
	private com.torrenix.awt.ScsGrid2 ivjChangePriceEntryGrid = null;
	private ScsGrid ivjChangePriceShowGrid = null;
	private String columnSetting[] = { 
			"OrderNumber,65,L", 
			"Account,250,L", 
			"AcctType,40,C", 
			"Side,38,C", 
			"Symbol,75,L", 
			"OrderStatus,30,C", 
			"MatchVolume,65,R", 
			"Condition,10,C",
			"OrderType,18,C",
			"OrderPrice,65,R", 
			"Volume,65,R", 
			"PublishVolume,70,R", 
	};
	/**
	 * Accepted new price. It is seeded from the order in showOrderInfo, updated by checkPrice and
	 * copied into the outgoing request. It can hold condition text such as "ATO" or "MP" as well
	 * as a formatted number.
	 */
	private String price;
	/**
	 * Accepted new volume, seeded from the order and replaced by checkVolume. Compared with the
	 * order's volume when a halted or suspended stock must not have its volume increased.
	 */
	private long volume;
	/**
	 * Accepted publish volume, seeded from the order and set by checkPublish, or forced to 0 when
	 * the volume step skips the publish column.
	 */
	private long publishVolume;
	/**
	 * Board code of the outgoing request, worked out again in generateOot and generateOqt from the
	 * new volume and the security's board lot.
	 */
	private char board;
	private DPCompare compare;
	private OrdersConfirmT orderInfo;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Column of the check that failed last, or 0 when none is pending. The check methods read it
	 * to skip the pass that follows a failure, and most success paths reset it to 0.
	 */
	private int errorColumn;
	private int cur_col;
	private int old_col;

	/**
	 * Entry-grid column indexes. Column 0 holds the fixed "TO" label cell, so editable cells run
	 * from price at 1 to publish at 3, matching the four column settings in
	 * getChangePriceEntryGrid.
	 */
	private int PUBLISH_COLUMN = 3;
	private int VOLUME_COLUMN = 2;
	private int PRICE_COLUMN = 1;
	private boolean spd_pri;
	private Label ivjErrorMessageLabel = null;
	private Label ivjAcctNameTextLabel = null;
	private ScsGrid ivjAccNameGrid = null;
	private Label ivjAcctTextLabel = null;
	private String acctName;
	private MarketPriceBySidePanel ivjBestPriceBySideGrid = null;
	private SecurityData secdata;
	private Label ivjConfirmChangePriceLabel = null;
	private TextField ivjConfirmChangePriceTextField = null;

	private Label ivjConfirmSendLabel = null;
	private String secSymbol = "";
	private boolean haveErrorField = false;
	private int lastEditColumn;
	private Button ivjConfirmSendButton = null;
	private Button ivjContinueButton = null;
	/**
	 * Header effect style from the WindowStyle parameter; initScreenVariable applies it to both
	 * grids only when it is above 0, so the default -1 leaves the grids as built.
	 */
	private int winStyle = -1;
	/**
	 * 0 or 1, chosen by the owner through setMode. generateBackKey acts on it, and in mode 1
	 * showOrderInfo also revalidates a trader's account before anything else.
	 */
	private int Mode = 0;
	/**
	 * Default answer put into the confirm field before each Y/N prompt, read from the ConfirmKey
	 * parameter with "N" as fallback.
	 */
	private String confirmKey = "N";
	/**
	 * True only after showOrderInfo has filled the grids for an order that passed its checks;
	 * hideAll clears it. While false the three column checks return at once.
	 */
	private boolean ValidOrder;
	/**
	 * Set when a key press in the grid dismisses an error. The next column check then writes the
	 * stored value back into the cell and reselects it instead of validating what was typed.
	 */
	private boolean isBackToKeyMode = false;
	/**
	 * Built by checkPrice for condition prices and kept so checkVolume can rerun the market-price
	 * limit check with a new volume; showOrderInfo drops it for each new order.
	 */
	private ChkPriceDataObj chkPriceObj = null;
	private ChkPublishDataObj chkPublishObj = null;
	private boolean noCheck = false;
	/**
	 * Latest SecurityData received in update; the stabilization and OSS price checks read their
	 * best bid and last sale from it.
	 */
	private SecurityData sd = null;
	/**
	 * Marks that the price-limit warning has already been shown, so a second Y or Enter at the
	 * confirm prompt moves on instead of checking again. checkPrice resets it at each call.
	 */
	private boolean IPO_ERROR = false;

	private boolean vaxStyle = false;
	private int maxLengthPWD = 0;

	/**
	 * From the SkipChangePublish parameter. When set, initScreenVariable installs column settings
	 * whose publish column has no VOLUME format, and leaving the send prompt backwards selects
	 * volume for traders.
	 */
	private boolean SkipChangePublish;
	private Label ivjErrorMessageLong = null;
	/**
	 * Chooses which error label the next message uses: true picks the full-width long label, false
	 * the short one. Every show flips the flag, so callers set it to true just before an error
	 * that must span the width.
	 */
	private boolean showError;
	private boolean CanChgPubForInvestor;
	private Market3PricePanel ivjmarket5pricePanel = null;
	private boolean popup5price;

	/**
	 * Set when a reply asks for approval (response code '2' or '3'); the confirm field then treats
	 * Y, N and Enter as the approval answer instead of the price-warning answer.
	 */
	private boolean FlagSendApprove = false;
	/**
	 * Service type placed in outgoing requests. Taken from MappingFuncKey.serviceType at screen
	 * setup and forced to 'D' for traders.
	 */
	private char ServiceType = 'D';

	/**
	 * True when the order sits on board 'O'. Passed to the security lookup and to the spread,
	 * price-limit and short-sell checks so they use odd-lot data.
	 */
	private boolean oddlot = false;
	private PreTradeRiskControl pretrade = null;
	/**
	 * Baselines that setValueChange compares the new price, volume and publish text against; their
	 * results land in the change flags below.
	 */
	public String tmpPrice = "";
	public String tmpQty = "";
	public String tmpPublish = "";
	public boolean valueChange = false;

	public boolean priceChange = false;
	public boolean qtyChange = false;
	public boolean pubChange = false;
	public boolean canChangeOnlyPub = true;

	public boolean leftKey = false;
	private String limitSecurityType;
	private long limitVolumeOfSecurityType;

	private double limitValueOfSecurityType;

	private String channelName = "";
	/**
	 * Last key event seen by the grid or the send button. checkVolume reads its key code to tell a
	 * forward move from a left arrow, and the rcp reply reuses its source and timing to build a
	 * new key event.
	 */
	private KeyEvent keyEvent = null;
	/**
	 * True when the order was shown with a publish volume of 0. The publish column is then skipped
	 * forward, and every backwards move from a prompt lands on volume instead of publish.
	 */
	private boolean isNoPublish = false;
	private boolean isBackStep = false;

	/**
	 * Single listener for the grid, fields, buttons and labels. Each event is matched against the
	 * source component and passed to one handler through a connEtoC wrapper that catches any
	 * Throwable.
	 */
	class IvjEventHandler implements CellListener, KeyListener, MouseListener {
		@Override
		public void cellChanged(CellEvent evt) {
		}

		@Override
		public void cellSelected(CellEvent evt) {
			if (evt.getSource() == AChangePricePanel.this.getChangePriceEntryGrid())
				connEtoC1(evt);
		}

		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AChangePricePanel.this.getConfirmChangePriceTextField()) {
				connEtoC2(e);
			}
			if (e.getSource() == AChangePricePanel.this.getConfirmSendButton()) {
				connEtoC5(e);
			}
			if (e.getSource() == AChangePricePanel.this.getContinueButton())
				connEtoC3(e);
			if (e.getSource() == AChangePricePanel.this.getErrorMessageLabel()) {
				connEtoC4(e);
			}
			if (e.getSource() == AChangePricePanel.this.getChangePriceEntryGrid())
				connEtoC6(e);
			if (e.getSource() == AChangePricePanel.this.getErrorMessageLabel()) {
				connEtoC7(e);
			}
			if (e.getSource() == AChangePricePanel.this.getPinText())
				connEtoC8(e);
			if (e.getSource() == AChangePricePanel.this.getErrorMessageLong()) {
				errorMessageLong_KeyPressed(e);
			}

		}

		@Override
		public void keyReleased(KeyEvent e) {
		}

		@Override
		public void keyTyped(KeyEvent e) {
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == AChangePricePanel.this.getsaveCheckBox())
				connEtoC9(e);
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}
	};
	private Panel ivjAccountPanel = null;
	private Panel ivjConfirmChangePricePanel = null;
	private Label ivjPinLabel = null;
	private Panel ivjPinPanel = null;
	private TextFixLength ivjPinText = null;
	private Label ivjPinErrorLabel = null;
	/**
	 * Read from the CheckPassword parameter in manageParameters.
	 */
	private boolean scrCheckPassword = true;
	private boolean alreadyAdd;
	private Checkbox ivjsaveCheckBox = null;
	/**
	 * From the InvestorCanKey_ATO_ATC_MP parameter. When false, an investor who types a condition
	 * price gets a specific not-allowed error instead of the full condition-price check.
	 */
	private boolean investorCanKey_ATO_ATC_MP = false;

	public AChangePricePanel() {
		super();
		initialize();
	}

	/**
	 * Turns a condition price into a number from the close price, the open prices and the ceiling.
	 * ATO: a zero close falls back to the second open, then the first, else stays 0; a nonzero
	 * close gives the ceiling for a domestic stock or the close for a foreign one. For an
	 * open-type condition, the best offer (buy) or bid (sell) is replaced by the same fallbacks.
	 * ATC with a zero close uses the second open or 0. Example: ATC, close 0, second open 0, gives
	 * 0.0.
	 */
	public double assignConditionPrice(String secSymbol, String price_st, char side) {
		double price = 0.0D;
		double close_price = 0.0D;

		close_price = SecuritiesTable.getSecBySymbol(secSymbol).getClosePrice();
		if (Compare.equals(price_st, "ATO")) {
			price = close_price;
			if (price == 0.0D) {
				if(secdata.getOpen2nd() > 0.0D){
					price = secdata.getOpen2nd();
				}else if(secdata.getOpen1st() > 0.0D){
					price = secdata.getOpen1st();
				}
			} else if (!SecurityFunction.isForeign(secSymbol)) { // Is Not Foreign
				price = SecuritiesTable.getSecBySymbol(secSymbol).getCeiling();
			}
		}
		else if (OrderControlFunction.isConditionPriceOpen(price_st)) {
			if (side == 'B') {
				price = secdata.getTopPrice(0).getOfferPrice();
			} else if (side == 'S') {
				price = secdata.getTopPrice(0).getBidPrice();
			}
			if(close_price == 0.0D){
				if(secdata.getOpen2nd() > 0.0D){
					price = secdata.getOpen2nd();
				}else if(secdata.getOpen1st() > 0.0D){
					price = secdata.getOpen1st();
				}
			} else if (SecurityFunction.isForeign(secSymbol)) {
				price = close_price;
			} else {
				price = SecuritiesTable.getSecBySymbol(secSymbol).getCeiling();
			}
		}
		else if (Compare.equals(price_st, "ATC")) {
			if(close_price == 0.0D){
				if(secdata.getOpen2nd() > 0.0D){
					price = secdata.getOpen2nd();
				}else{
					price = 0.0D;
				}
			} else if (SecurityFunction.isForeign(secSymbol)) {
				price = close_price;
			} else {
				price = SecuritiesTable.getSecBySymbol(secSymbol).getCeiling();
			}
		}
		return price;
	}

	public void callThreadShowOrderInfo() {
		// showOrderInfo runs later on the event dispatch thread. The caller's setRepaint(true)
		// therefore runs as soon as it is queued, not after the grids are filled.
		Thread t = new Thread("AChangePricePanel_callThreadShowOrderInfo") {
			@Override
			public void run() {
				AChangePricePanel.this.showOrderInfo();
			}
		};
		EventQueue.invokeLater(t);
	}

	/**
	 * Validates the column being left, not the one being entered. Leaving column 0 runs no check.
	 */
	public void changePriceEntryGrid_CellSelected(CellEvent evt) {
		String price_st = null;
		cur_col = evt.getNewColumn();
		old_col = evt.getOldColumn();
		spd_pri = false;
		if (old_col == PRICE_COLUMN) {
			checkPrice(cur_col, old_col);
		}
		else if (old_col == VOLUME_COLUMN) {
			checkVolume(cur_col, old_col);
		}
		else if (old_col == PUBLISH_COLUMN) {
			checkPublish(cur_col, old_col);
		}
	}

	/**
	 * Dismissing a visible error by typing in the grid sets isBackToKeyMode, so the next column
	 * check restores the stored value instead of validating the edited text.
	 */
	public void changePriceEntryGrid_KeyPressed(KeyEvent keyEvent) {
		isBackToKeyMode = false;
		this.keyEvent = keyEvent;

		if ((getErrorMessageLabel().isVisible()) || (getErrorMessageLong().isVisible())) {
			hideErrorMessage();
			isBackToKeyMode = true;
		}
	}

	/**
	 * A null account returns false without a message and a blank one sets an error message.
	 * Otherwise the screen validates the account and the view user's name is stored. A
	 * NullPointerException raised along the way is caught, and control falls through to clearing
	 * the message and returning true.
	 */
	private boolean checkAccount(String acc) {
		try {
			if (acc == null)
				return false;
			else if (acc.trim().length() <= 0) {
				setErrorMessage("Not Input Account ID");
				return false;
			} else {
				((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
				if (!((BaseOrderScreen) getScreen()).checkValidAccount(acc)) {
					setErrorMessage("Invalid Account ID");
					return false;
				}
				setAcctName(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser()
						.getAccName());
			}
		} catch (NullPointerException e) {
		}
		setErrorMessage(null);
		return true;
	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return false;
	}

	/**
	 * Validates a new price as the cursor leaves the price column, in order: pending state,
	 * shortcut normalisation, empty or unchanged input, then either the condition-price branch or
	 * the limit-price branch. On success it stores the price, writes it back to the grid and
	 * usually focuses the Y/N confirm field; on failure it shows an error and keeps price
	 * selected.
	 */
	public void checkPrice(int cur_col, int old_col) {
		setIPO_ERROR(false);
		boolean isStringPrice = false;
		if (noCheck) {
			noCheck = false;
			return;
		}
		String old_val = "", price = "0";
		int ret = 0, err_msg = 0;
		if (this.isBackToKeyMode) {
			this.isBackToKeyMode = false;
			getChangePriceEntryGrid().setGridCell(0, old_col, getPrice());
			getChangePriceEntryGrid().setSelectedCell(0, old_col);
			return;
		}
		if (!ValidOrder) {
			return;
		}
		// A pending error from any column is cleared here and this pass does no validation.
		if (getErrorColumn() > 0) {
			errorColumn = 0;
			return;
		}
		// Moving left out of price, into column 0 or to no column, puts the selection back on
		// price, so the cursor cannot leave the editable cells leftwards.
		if (cur_col < old_col) {
			getChangePriceEntryGrid().setSelectedCell(0, old_col);
			return;
		}
		old_val = getChangePriceEntryGrid().getGridCell(0, old_col).trim();

		// Single-letter shortcuts expand to condition names: m to MP, a to ATO, c to ATC, K to MKT
		// and L to MTL, in any case. Anything else is read as a number, and a value that parses to
		// 0 becomes empty so the blank check below rejects it. Example: typing "a" gives "ATO";
		// typing "0" gives the "Please input new price" error.
		if ((old_val.equalsIgnoreCase("m")) || (old_val.equalsIgnoreCase("M")) || (old_val.equalsIgnoreCase("MP")))
			old_val = "MP";
		else if ((old_val.equalsIgnoreCase("a")) || (old_val.equalsIgnoreCase("A")) || (old_val.equalsIgnoreCase("ATO")))
			old_val = "ATO";
		else if ((old_val.equalsIgnoreCase("c")) || (old_val.equalsIgnoreCase("C")) || (old_val.equalsIgnoreCase("ATC")))
			old_val = "ATC";
		else if ((old_val.equalsIgnoreCase("K")) || (old_val.equalsIgnoreCase("MKT"))) {
			old_val = "MKT";
		} else {
			if ((old_val.equalsIgnoreCase("L")) || (old_val.equalsIgnoreCase("MTL"))) {
				old_val = "MTL";
			} else {
				double d = KnFormat.stringToDouble(old_val);
				if (d == 0.0D)
					old_val = "";
			}
		}
		if (old_val.trim().equalsIgnoreCase("")) {
			showErrorMessage("Please input new price to change");
			errorColumn = PRICE_COLUMN;
			getChangePriceEntryGrid().setSelectedCell(0, old_col);
			return;
		}
		// A price equal to the order's current one, compared case-insensitively, is accepted
		// without any market checks.
		if (old_val.equalsIgnoreCase(orderInfo.getOrderPrice())) {
			setPrice(orderInfo.getOrderPrice());
			return;
		}
		if (OrderControlFunction.isConditionPrice(old_val)) {
			isStringPrice = true;

			// Traders, and investors allowed by the parameter, get the full condition-price check
			// built from best prices, opens and projected close. A stabilization order (type 'Z')
			// is refused any condition price whatever that check returns.
			if ((isInvestorCanKey_ATO_ATC_MP())
					|| (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T'))
			{
				String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol()).trim();
				this.chkPriceObj = new ChkPriceDataObj();
				this.chkPriceObj.setPrice(old_val);
				this.chkPriceObj.setSide(getOrderInfo().getSide());
				this.chkPriceObj.setOrdType(getOrderInfo().getSETOrderType());
				this.chkPriceObj.setVolume(getChangePriceEntryGrid().getGridCell(0, VOLUME_COLUMN));
				this.chkPriceObj.setSymbol(normSymbol);
				this.chkPriceObj.setOfferPrice(secdata.getTopPrice(0).getOfferPrice());
				this.chkPriceObj.setBidPrice(secdata.getTopPrice(0).getBidPrice());
				this.chkPriceObj.setOpen1(secdata.getOpen1st());
				this.chkPriceObj.setOpen2(secdata.getOpen2nd());
				this.chkPriceObj.setProjectClose(secdata.getProjClose());
				this.chkPriceObj.setBoard(getOrderInfo().getBoard());
				this.chkPriceObj.setOldPrice(getOrderInfo().getOrderPrice().trim());

				err_msg = OrderControlFunction.checkPrice_Change__ATO_MP_ATC(this.chkPriceObj);

				if (this.chkPriceObj.getOrdType() == 'Z') {
					err_msg = OrderErrorMsg.STABILIZE_CANNOT_MP_ATO_ATC;
				}
			}
			else
			{
				if (Compare.equals(old_val, "ATO")) {
					err_msg = OrderErrorMsg.NOT_TRADE_ATO_FOR_INVESTOR;
				} else if (Compare.equals(old_val, "ATC")) {
					err_msg = OrderErrorMsg.NOT_TRADE_ATC_FOR_INVESTOR;
				} else if (OrderControlFunction.isConditionPriceOpen(old_val))
					err_msg = OrderErrorMsg.NOT_TRADE_MP_FOR_INVESTOR;
			}
			if (err_msg != 0) {
				setErrorColumn(PRICE_COLUMN);
				showErrorMessage(err_msg);
				getChangePriceEntryGrid().setGridCell(0, old_col, "");
				getChangePriceEntryGrid().setSelectedCell(0, old_col);
				return;
			}
			// Resolves the condition price to a number so the security-type value and volume
			// limits can be checked against it.
			price = KnFormat.getPrice(OrderControlFunction.assignConditionPrice(this.chkPriceObj));
			String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol()).trim();
			Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);

			err_msg = OrderControlFunction.checkLimitMarketPrice(old_val, KnFormat.stringToDouble(price),
					getOrderInfo().getVolume(), sec.getSecType(), getLimitSecurityType(),
					getLimitVolumeOfSecurityType(), getLimitValueOfSecurityType());

			if (err_msg != 0) {
				setErrorColumn(PRICE_COLUMN);
				showError = false;
				showErrorMessage(err_msg);
				getChangePriceEntryGrid().setGridCell(0, old_col, "");
				getChangePriceEntryGrid().setSelectedCell(0, old_col);
				return;
			}
			
			// With the gateway connected, a limit order may move only to an open-type condition
			// price; any other condition price that differs from the order's price is refused
			// here.
			if (
			    (IFisScreenParameter.getSelf().isConnectGateway())
					&& (!old_val.equalsIgnoreCase(orderInfo.getOrderPrice()))
					&& (!OrderControlFunction.isConditionPriceOpen(old_val))) {
				showErrorMessage("Cannot Change Limit price to Condition price ");
				getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);
				return;
			}
			// The condition text, not the resolved number, is what gets stored and written back to
			// the cell.
			getConfirmChangePricePanel().setVisible(false);
			setPrice(old_val);
			getChangePriceEntryGrid().setGridCell(0, PRICE_COLUMN, getPrice(), true);
			getConfirmChangePriceTextField().setText(confirmKey);
			getConfirmChangePriceTextField().setColumns(1);
			getConfirmChangePriceTextField().selectAll();
			getConfirmChangePriceTextField().requestFocus();
			errorColumn = 0;
			return;
		} else {
			// Commas are stripped before parsing and the result is reformatted, so "1,250" becomes
			// a plain formatted price. A limit-branch price is always stored in this formatted
			// form.
			price = KnFormat.getPrice(Double.valueOf(StringUtils.removeChar(old_val, ',')).doubleValue(), 's');
			String normal = SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol());
			Securities sec = SecuritiesTable.getSecBySymbol(normal, this.oddlot);
			MarketStatus mk = sec.getMkstatus();

			// With the gateway connected, an ATO or ATC order cannot be moved to a limit price
			// while the market is in its ATO or ATC session.
			if ((IFisScreenParameter.getSelf().isConnectGateway())
					&& (!old_val.equalsIgnoreCase(orderInfo.getOrderPrice()))
					&& ((orderInfo.getOrderPrice().equalsIgnoreCase("ATO")) || (orderInfo.getOrderPrice().equalsIgnoreCase("ATC")))
					&& ((mk.isATOTime()) || (mk.isATCTime()))) {
				showErrorMessage("Cannot Change Condition price to Limit price ");
				getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);
				return;
			}
			ret = SecurityFunction.checkPriceInRank(KnFormat.stringToDouble(price), getSecSymbol());

			// Orders currently at ATO, ATC or MKT are refused any limit price here, at any
			// session, before the range result computed above is looked at.
			if ((orderInfo.getOrderPrice().equalsIgnoreCase("ATO")) || (orderInfo.getOrderPrice().equalsIgnoreCase("ATC"))
					|| (orderInfo.getOrderPrice().equalsIgnoreCase("MKT"))) {
				showErrorMessage(OrderErrorMsg.NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE);
				getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);
				return;
			}

			// Within range and on a valid spread, the price passes through the stabilization check
			// for type 'Z' orders, then the OSS price limit, then the price-limit warning and the
			// short-sell check.
			if (ret == OrderErrorMsg.NO_ERR) {
				if (SecurityFunction.checkSpread(KnFormat.stringToDouble(price), getSecSymbol(),
						this.oddlot) == OrderErrorMsg.NO_ERR) {
					if (errorColumn == PRICE_COLUMN) {
						getChangePriceEntryGrid().setSelectedCell(0, old_col);
						return;
					}
					ret = 0;
					if (getOrderInfo().getSETOrderType() == 'Z') {
						ret = checkStabilizationPrice(getSecSymbol(), price);
						if (ret != OrderErrorMsg.NO_ERR) {
							setErrorColumn(PRICE_COLUMN);
							showErrorMessage(ret);
							getChangePriceEntryGrid().setGridCell(0, old_col, price);
							getChangePriceEntryGrid().setSelectedCell(0, old_col);
							return;
						}
					}
					ret = SecurityFunction.checkOSSPriceLimit(KnFormat.stringToDouble(price), getSecSymbol(),
							this.sd, this.oddlot);
					if (ret == OrderErrorMsg.NO_ERR) {
						ret = SecurityFunction.checkPriceLimit(KnFormat.stringToDouble(price), getSecdata()
								.getLastSale(), getSecSymbol(), getOrderInfo().getSide(), this.oddlot);
						getConfirmChangePricePanel().setVisible(false);
						// A spread or percent warning disables the grid and shows the warning in
						// the confirm panel. IPO_ERROR is set so the confirm handler does not
						// raise the same warning again.
						if ((ret == OrderErrorMsg.PRICE_WARN_SPREAD) || (ret == OrderErrorMsg.PRICE_WARN_PERCENT)) {
							setIPO_ERROR(true);
							getChangePriceEntryGrid().setEnabled(false);
							getChangePriceEntryGrid().setSelectedCell(0, -1);
							getConfirmChangePriceLabel().setText(OrderErrorMsg.getInstance().getMsg(ret));
							getConfirmChangePricePanel().setVisible(true);
							getAccountPanel().setVisible(false);
						}
						// Short-sell orders on the sell side must be priced at or above a check
						// price derived from the last sale. Example: check price 10.00 and entered
						// 9.90 shows the error with 10.00 appended and keeps price selected.
						if ((ret == OrderErrorMsg.NO_ERR)
								&& (OrderControlFunction.checkOrderTypeShortSell(getOrderInfo().getSETOrderType() + ""))
								&& (getOrderInfo().getSide() == 'S')) {
							double checkLastSale = OrderControlFunction.getCheckPriceShortSell(
									KnFormat.stringToDouble(price), this.secdata.getLastSale(), this.secSymbol,
									this.oddlot);
							if (this.secdata.getLastSale() <= 0.0D) {
								showErrorMessage(OrderErrorMsg.ORDERTYPE_S_NO_LS);
								this.errorColumn = PRICE_COLUMN;
							} else if (KnFormat.stringToDouble(price) < checkLastSale) {

								String dataLastprice = KnFormat.getDtoS_Value(checkLastSale, 10);
								this.showError = false;
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(
										OrderErrorMsg.ORDERTYPE_S_LESS_LS)
										+ dataLastprice);
								String priceDouble = KnFormat.getDtoS_Value(KnFormat.stringToDouble(price), 10);

								IFisSystem
										.println("ChangePrice ["
												+ priceDouble
												+ "] , Error : Price must greater/equal than CheckPrice ["
												+ dataLastprice + "] , ShortSale");
								getChangePriceEntryGrid().setSelectedCell(0, old_col);
								return;
							}
						}
						if (isStringPrice)
							setPrice(old_val);
						else
							setPrice(price);
						getChangePriceEntryGrid().setGridCell(0, PRICE_COLUMN, getPrice(), true);
						getConfirmSendLabel().setVisible(false);
						getConfirmChangePriceTextField().setText(confirmKey);
						getConfirmChangePriceTextField().setColumns(1);
						getConfirmChangePriceTextField().selectAll();
						getConfirmChangePriceTextField().requestFocus();
						errorColumn = 0;
						return;
					}
					if (ret != OrderErrorMsg.NO_ERR) {
						// OSS percent limit is a hard error: the formatted price stays in the cell
						// and the selection stays on price.
						if (ret == OrderErrorMsg.OSS_PERCENT_LIMIT) {
							setErrorColumn(PRICE_COLUMN);
							showErrorMessage(ret);
							getChangePriceEntryGrid().setGridCell(0, old_col, price);
							getChangePriceEntryGrid().setSelectedCell(0, old_col);

							return;
						}
						// OSS spread limit asks for a Y/N answer; the price is stored first, so
						// answering Y keeps it.
						if (ret == OrderErrorMsg.OSS_SPREAD_LIMIT) {
							getChangePriceEntryGrid().setEnabled(false);
							getChangePriceEntryGrid().setSelectedCell(0, -1);
							getConfirmChangePriceLabel().setText(
									OrderErrorMsg.getInstance().getMsg(ret) + ", press [ Y / N ] : ");
							if (isStringPrice)
								setPrice(old_val);
							else
								setPrice(price);
							getChangePriceEntryGrid().setGridCell(0, PRICE_COLUMN, getPrice(), true);
							getAccountPanel().setVisible(false);
							getConfirmChangePricePanel().setVisible(true);
							getConfirmChangePriceTextField().setText(confirmKey);
							getConfirmChangePriceTextField().setColumns(1);
							getConfirmChangePriceTextField().selectAll();
							getConfirmChangePriceTextField().requestFocus();
							errorColumn = 0;
							return;
						}
						// The open-session OSS warning shows the message and waits for Y/N but,
						// unlike the spread case, leaves errorColumn as it is.
						if (ret == OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN) {
							getChangePriceEntryGrid().setEnabled(false);
							getChangePriceEntryGrid().setSelectedCell(0, -1);
							getConfirmChangePriceLabel().setText(OrderErrorMsg.getInstance().getMsg(ret));
							getConfirmChangePricePanel().setVisible(true);
							getAccountPanel().setVisible(false);
							if (isStringPrice)
								setPrice(old_val);
							else
								setPrice(price);
							getChangePriceEntryGrid().setGridCell(0, PRICE_COLUMN, getPrice(), true);
							getConfirmSendLabel().setVisible(false);
							getConfirmChangePriceTextField().setText(confirmKey);
							getConfirmChangePriceTextField().setColumns(1);
							getConfirmChangePriceTextField().selectAll();
							getConfirmChangePriceTextField().requestFocus();
							return;
						}
					}
					// Any other OSS return code is accepted: the price is stored, errors are
					// hidden and no confirm prompt is raised.
					if (isStringPrice)
						setPrice(old_val);
					else
						setPrice(price);
					getChangePriceEntryGrid().setGridCell(0, old_col, getPrice());
					hideErrorMessage();
					errorColumn = 0;
				} else {
					showErrorMessage(OrderErrorMsg.PRICE_INVALID_SPD);
					errorColumn = PRICE_COLUMN;
				}

			} else if ((ret == OrderErrorMsg.PRICE_ABOVE_CEILING) || (ret == OrderErrorMsg.PRICE_LOWER_FLOOR)) {
				showErrorMessage(ret);
				errorColumn = PRICE_COLUMN;
			}
		}
		if (errorColumn == PRICE_COLUMN)
			getChangePriceEntryGrid().setSelectedCell(0, old_col);
	}

	/**
	 * Finds the lowest nonzero of best bid, last sale and IPO price, with temp recording which one
	 * it came from (0, 1 or 2, or 3 when all are zero). A numeric price above that minimum returns
	 * the error for its source. Example: bid 0, last sale 12.0, IPO 10.0 gives minimum 10.0 from
	 * IPO, so 11.0 returns PRICE_OVER_IPO_PRICE, and 10.0 passes. Condition prices are refused
	 * before any comparison.
	 */
	public int checkStabilizationPrice(String secSymbol, String sPrice) {
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
		int intError = OrderErrorMsg.NO_ERR;
		double minimum = 0.0D;
		int temp = 0;

		minimum = this.sd.getTopPrice(0).getBidPrice();
		if (minimum == 0.0D) {
			minimum = this.sd.getLastSale();
			temp = 1;
			if (minimum == 0.0D) {
				minimum = sec.getIPO_Price();
				temp = 2;
			}
		}
		if (minimum != 0.0D) {
			if ((this.sd.getTopPrice(0).getBidPrice() != 0.0D)
					&& (this.sd.getTopPrice(0).getBidPrice() < minimum)) {
				minimum = this.sd.getTopPrice(0).getBidPrice();
				temp = 0;
			}
			if ((this.sd.getLastSale() != 0.0D) && (this.sd.getLastSale() < minimum)) {
				minimum = this.sd.getLastSale();
				temp = 1;
			}
			if ((sec.getIPO_Price() != 0.0D) && (sec.getIPO_Price() < minimum)) {
				minimum = sec.getIPO_Price();
				temp = 2;
			}
		} else {
			temp = 3;
		}
		if (OrderControlFunction.isConditionPrice(sPrice)) {
			return OrderErrorMsg.STABILIZE_CANNOT_MP_ATO_ATC;
		}
		double lPrice = KnFormat.stringToDouble(sPrice);
		if ((lPrice > minimum) && (minimum != 0.0D)) {
			if (temp == 0) {
				intError = OrderErrorMsg.PRICE_OVER_BEST_BID;
			}
			if (temp == 1) {
				intError = OrderErrorMsg.PRICE_OVER_LASE_SALE;
			}
			if (temp == 2) {
				intError = OrderErrorMsg.PRICE_OVER_IPO_PRICE;
			}
			return intError;
		}
		return intError;
	}

	/**
	 * Validates the publish volume as the cursor leaves the publish column. When it is valid and
	 * the move is forward, the panel goes to the send prompt for traders, or to the PIN step for
	 * investors.
	 */
	public void checkPublish(int cur_col, int old_col) {
		if (isBackToKeyMode) {
			this.isBackToKeyMode = false;
			if (getPublishVolume() != 0L) {
				getChangePriceEntryGrid().setGridCell(0, old_col, getPublishVolume() + "");
			}
			getChangePriceEntryGrid().setSelectedCell(0, old_col);
			return;
		}
		if (!ValidOrder) {
			return;
		}

		// Only a pending price or volume error is cleared and skipped here; a pending publish
		// error lets validation run again.
		if ((getErrorColumn() > 0) && (getErrorColumn() < PUBLISH_COLUMN)) {
			errorColumn = 0;
			return;
		}
		long maxpub;
		int err_col;
		String newPublish = getChangePriceEntryGrid().getGridCell(0, old_col);
		String newVolume = getChangePriceEntryGrid().getGridCell(0, VOLUME_COLUMN);
		String newPrice = getChangePriceEntryGrid().getGridCell(0, PRICE_COLUMN);
		long newVol = KnFormat.stringToLong(newVolume);
		long newPub = KnFormat.stringToLong(newPublish);
		// A typed publish is treated as none when the market is neither open nor pre-open and
		// publish equals volume, or when the market is pre-open and the order's condition is 'F'.
		if (!StringUtils.blank(newPublish)) {
			String normal = SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol());
			Securities sec = SecuritiesTable.getSecBySymbol(normal, this.oddlot);
			if ((!sec.getMkstatus().isOpen()) && (!sec.getMkstatus().isStatusPreOpen()) && (newPub == newVol)) {
				newPublish = "";
				newPub = 0L;
			}
			if ((sec.getMkstatus().isStatusPreOpen()) && (getOrderInfo().getCondition() == 'F')) {
				newPublish = "";
				newPub = 0L;
			}

		}

		// Cases accepted without further checks: no publish; price unchanged with volume unchanged
		// and publish equal to the order's offer publish; price unchanged with publish equal to
		// the new volume; price changed with publish equal to volume or between 1000 and the
		// volume. Example: new price, volume 5000, publish 2000 passes; publish 500 goes on to the
		// shared publish check.
		boolean validPublish = false;
		if (newPub == 0L) {
			validPublish = true;
		} else if (newPrice.trim().equals(getOrderInfo().getOrderPrice().trim())) {
			if (newVol == getOrderInfo().getVolume()) {
				if (newPub == getOrderInfo().getOfferPublishVol())
					validPublish = true;
			} else if (newVol == newPub) {
				validPublish = true;
			}
		} else if ((newVol == newPub) || ((newPub > 1000L) && (newPub < newVol))) {
			validPublish = true;
		}

		if (!validPublish) {
			this.chkPublishObj = new ChkPublishDataObj();
			this.chkPublishObj.setCondition(getOrderInfo().getCondition());
			this.chkPublishObj.setPrice(newPrice);
			this.chkPublishObj.setPubVolume(newPub);
			this.chkPublishObj.setSymbol(getOrderInfo().getSecSymbol());
			this.chkPublishObj.setVolume(newVol);

			err_col = OrderControlFunction.checkPublish(this.chkPublishObj);

			if (err_col == OrderErrorMsg.NO_ERR) {
				hideErrorMessage();
				setPublishVolume(newPub);
				validPublish = true;
			} else if (err_col != OrderErrorMsg.PUB_GREATER_VOL) {
				showErrorMessage(err_col);
				errorColumn = PUBLISH_COLUMN;
				getChangePriceEntryGrid().setSelectedCell(0, old_col);
			}
		}

		// Publish may not exceed what is left unmatched under the new volume. Example: volume 5000
		// with 1000 matched allows at most 4000, so 4500 shows PUBLISH_VOLUME_EXCEED.
		maxpub = newVol - getOrderInfo().getMatchVolume();
		if (newPub > maxpub) {
			showErrorMessage(OrderErrorMsg.PUBLISH_VOLUME_EXCEED);
			errorColumn = PUBLISH_COLUMN;
			getChangePriceEntryGrid().setSelectedCell(0, old_col);
			return;
		}
		// Moving from publish back to volume skips the confirm step, so the user can correct the
		// volume first.
		if ((validPublish) && (old_col == PUBLISH_COLUMN) && (cur_col != VOLUME_COLUMN)) {
			getChangePriceEntryGrid().setEnabled(false);
			getBestPriceBySideGrid().setVisible(false);
			setPublishVolume(newPub);
			getmarket5pricePanel().setVisible(false);
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
				getConfirmSendLabel().setVisible(true);
				getConfirmSendButton().setVisible(true);
				getConfirmSendButton().requestFocus();
				errorColumn = 0;
				return;
			}

			if (isCanChgPubForInvestor()) {
				getChangePriceEntryGrid().setSelectedCell(0, -1);
				getChangePriceEntryGrid().setEnabled(false);
				getBestPriceBySideGrid().setVisible(false);
			}
			getAccountPanel().setVisible(false);
			getPinPanel().setVisible(true);

			// The PIN is prefilled and the PIN panel skipped only when the investor has a saved
			// PIN, the screen keeps customer PINs and the user chose to save it; otherwise an
			// empty PIN field gets focus.
			InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
			String pin = user.getPin();
			if ((StringUtils.blank(pin)) || (!IFisScreenParameter.getSelf().isKeepCustPin())
					|| (!user.isSavePin())) {
				getPinText().setText("");
				getPinText().requestFocus();
			} else {
				getPinText().setText(pin);
				getPinErrorLabel().setVisible(false);
				getBestPriceBySideGrid().setVisible(false);
				getPinPanel().setVisible(false);
				getConfirmSendLabel().setVisible(true);
				getConfirmSendButton().setVisible(true);
				getConfirmSendButton().requestFocus();
			}
			errorColumn = 0;
			return;
		}
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Validates a new volume as the cursor leaves the volume column, rechecks condition-price
	 * limits against it, proposes a default publish, and for investors who cannot change publish
	 * goes straight to the PIN step.
	 */
	public void checkVolume(int cur_col, int old_col) {
		if (this.isBackToKeyMode) {
			this.isBackToKeyMode = false;
			getChangePriceEntryGrid().setGridCell(0, old_col, getVolume() + "");
			this.getChangePriceEntryGrid().setSelectedCell(0, old_col);
			return;
		}
		if (!ValidOrder) {
			return;
		}
		// Only a pending price error is cleared and skipped here; a pending volume error lets
		// validation run again.
		if ((getErrorColumn() > 0) && (getErrorColumn() < VOLUME_COLUMN)) {
			errorColumn = 0;
			return;
		}
		String newVolume = getChangePriceEntryGrid().getGridCell(0, old_col);
		long newVol = KnFormat.stringToLong(newVolume);
		long maxpub, defaultPub;
		getOrderInfo().getVolume();
		int errmsg = OrderErrorMsg.NO_ERR;
		errorColumn = 0;
		// Column -1 means the selection was cleared, for example by a confirm step, so the send
		// prompt is shown without further checks.
		if (cur_col == -1) {
			getBestPriceBySideGrid().setVisible(false);
			getConfirmSendLabel().setVisible(true);
			getConfirmSendButton().setVisible(true);
			getConfirmSendButton().requestFocus();
			return;
		}
		if (newVol > 0L) {
			// Full validation runs only when the volume differs from the one stored last. An
			// unchanged volume still gets the condition-price recheck and PIN step for investors,
			// while traders fall through to the no-publish skip at the end.
			if (newVol != this.volume) {
				errmsg = OrderControlFunction.checkValidVolume(newVol, getOrderInfo().getMatchVolume(),
						getSecSymbol(), getChangePriceEntryGrid().getGridCell(0, PRICE_COLUMN), getOrderInfo()
								.getBoard());

				if (errmsg == OrderErrorMsg.NO_ERR) {

					// A condition price checked earlier is checked again with the new volume,
					// since the market-price limit depends on volume. On failure the price cell,
					// one column to the left, is cleared and selected.
					if (this.chkPriceObj != null) {
						String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol())
								.trim();
						Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
						String price = KnFormat.getPrice(OrderControlFunction.assignConditionPrice(this.chkPriceObj));
						String sPrice = "";
						if (OrderControlFunction.isConditionPrice(this.chkPriceObj.getPrice())) {
							sPrice = this.chkPriceObj.getPrice();
						} else {
							sPrice = getPrice();
						}

						errmsg = OrderControlFunction.checkLimitMarketPrice(sPrice, KnFormat.stringToDouble(price),
								newVol, sec.getSecType(), getLimitSecurityType(), getLimitVolumeOfSecurityType(),
								getLimitValueOfSecurityType());
						if (errmsg != 0) {
							setErrorColumn(PRICE_COLUMN);
							showError = false;
							showErrorMessage(errmsg);
							getChangePriceEntryGrid().setGridCell(0, old_col - 1, "");
							getChangePriceEntryGrid().setSelectedCell(0, old_col - 1);
							return;
						}
					}

					setVolume(newVol);
					getChangePriceEntryGrid().setGridCell(0, old_col, newVolume);

					// The publish cell is emptied and refilled only when the order already has
					// both matches and a publish volume.
					getChangePriceEntryGrid().setGridCell(0, PUBLISH_COLUMN, "");
					if ((getOrderInfo().getMatchVolume() > 0L) && (getOrderInfo().getPublishVolume() > 0L)) {
						if (getOrderInfo().getVolume() != newVol) {
							// Default publish when the volume changes: the remaining volume if the
							// unmatched volume can cover it, else the order's old publish.
							// Example: order 10000, matched 4000, unmatched 6000, publish 2000;
							// new volume 5000 gives a remainder of 1000, so default 1000; new
							// volume 20000 gives 16000, more than 6000, so default 2000.
							maxpub = newVol - getOrderInfo().getMatchVolume();

							defaultPub = 0L;
							if (getOrderInfo().getUnmatchVolume() >= maxpub)
								defaultPub = maxpub;
							if (getOrderInfo().getUnmatchVolume() < maxpub)
								defaultPub = getOrderInfo().getPublishVolume();
							getChangePriceEntryGrid().setGridCell(0, PUBLISH_COLUMN, "" + defaultPub);
						} else {
							getChangePriceEntryGrid().setGridCell(0, PUBLISH_COLUMN,
									"" + getOrderInfo().getPublishVolume());
						}
					}
					if ((getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T')
							&& (old_col == VOLUME_COLUMN) && (cur_col != PRICE_COLUMN)) {
						if (!isCanChgPubForInvestor()) {
							getChangePriceEntryGrid().setSelectedCell(0, -1);
							getChangePriceEntryGrid().setEnabled(false);
							getBestPriceBySideGrid().setVisible(false);
							getAccountPanel().setVisible(false);
							getPinPanel().setVisible(true);

							InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
							String pin = user.getPin();
							if ((StringUtils.blank(pin)) || (!IFisScreenParameter.getSelf().isKeepCustPin())
									|| (!user.isSavePin())) {
								getPinText().setText("");
								getPinText().requestFocus();
							} else {
								getPinText().setText(pin);
								getPinErrorLabel().setVisible(false);
								getBestPriceBySideGrid().setVisible(false);
								getPinPanel().setVisible(false);
								getConfirmSendLabel().setVisible(true);
								getConfirmSendButton().setVisible(true);
								getConfirmSendButton().requestFocus();
							}
							errorColumn = 0;
							return;
						}
					}
				} else {
					showErrorMessage(errmsg);
					errorColumn = VOLUME_COLUMN;
					getChangePriceEntryGrid().setSelectedCell(0, old_col);
				}

			} else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
				if (this.chkPriceObj != null) {
					String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol()).trim();
					Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
					String price = KnFormat.getPrice(OrderControlFunction.assignConditionPrice(this.chkPriceObj));
					String sPrice = "";
					if (OrderControlFunction.isConditionPrice(this.chkPriceObj.getPrice())) {
						sPrice = this.chkPriceObj.getPrice();
					} else {
						sPrice = getPrice();
					}

					errmsg = OrderControlFunction.checkLimitMarketPrice(sPrice, KnFormat.stringToDouble(price), newVol,
							sec.getSecType(), getLimitSecurityType(), getLimitVolumeOfSecurityType(),
							getLimitValueOfSecurityType());
					if (errmsg != 0) {
						setErrorColumn(PRICE_COLUMN);
						showError = false;
						showErrorMessage(errmsg);
						getChangePriceEntryGrid().setGridCell(0, old_col - 1, "");
						getChangePriceEntryGrid().setSelectedCell(0, old_col - 1);
						return;
					}
				}

				if ((old_col == VOLUME_COLUMN) && (cur_col != PRICE_COLUMN)) {
					if (!isCanChgPubForInvestor()) {
						getChangePriceEntryGrid().setSelectedCell(0, -1);
						getChangePriceEntryGrid().setEnabled(false);
						getBestPriceBySideGrid().setVisible(false);
						getAccountPanel().setVisible(false);
						getPinPanel().setVisible(true);

						InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
						String pin = user.getPin();
						if ((StringUtils.blank(pin)) || (!IFisScreenParameter.getSelf().isKeepCustPin())
								|| (!user.isSavePin())) {
							getPinText().setText("");
							getPinText().requestFocus();
						} else {
							getPinText().setText(pin);
							getPinErrorLabel().setVisible(false);
							getBestPriceBySideGrid().setVisible(false);
							getPinPanel().setVisible(false);
							getConfirmSendLabel().setVisible(true);
							getConfirmSendButton().setVisible(true);
							getConfirmSendButton().requestFocus();
						}
						errorColumn = 0;
						return;
					}
				}

			}
		} else {
			showErrorMessage("Please input new newVol");
			errorColumn = VOLUME_COLUMN;
			getChangePriceEntryGrid().setSelectedCell(0, old_col);
		}
		// When the order has no publish volume, moving forward from volume skips the publish column
		// and goes straight to confirmation with a publish of 0.
		if ((keyEvent != null) && (this.isNoPublish) && (keyEvent.getKeyCode() != KeyEvent.VK_LEFT) && (old_col == VOLUME_COLUMN)
				&& (cur_col != PRICE_COLUMN)) {
			getChangePriceEntryGrid().setSelectedCell(0, -1);
			getChangePriceEntryGrid().setEnabled(false);
			getBestPriceBySideGrid().setVisible(false);
			setPublishVolume(0L);
			getmarket5pricePanel().setVisible(false);
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
				getConfirmSendLabel().setVisible(true);
				getConfirmSendButton().setVisible(true);
				getConfirmSendButton().requestFocus();
			} else {
				if (isCanChgPubForInvestor()) {
					getChangePriceEntryGrid().setSelectedCell(0, -1);
					getChangePriceEntryGrid().setEnabled(false);
					getBestPriceBySideGrid().setVisible(false);
				}
				getAccountPanel().setVisible(false);
				getPinPanel().setVisible(true);

				InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
				String pin = user.getPin();
				if ((StringUtils.blank(pin)) || (!IFisScreenParameter.getSelf().isKeepCustPin())
						|| (!user.isSavePin())) {
					getPinText().setText("");
					getPinText().requestFocus();
				} else {
					getPinText().setText(pin);
					getPinErrorLabel().setVisible(false);
					getBestPriceBySideGrid().setVisible(false);
					getPinPanel().setVisible(false);
					getConfirmSendLabel().setVisible(true);
					getConfirmSendButton().setVisible(true);
					getConfirmSendButton().requestFocus();
				}
			}
			errorColumn = 0;
			return;
		}
	}

	/**
	 * Empties both grids with repaint suspended. The entry grid is cleared from column 1, so the
	 * "TO" label cell in column 0 stays. showError is reset so the next error uses the short
	 * label.
	 */
	@Override
	public void clear() {
		int max_rows = getChangePriceShowGrid().getNumberOfRows();

		int max_cols = getChangePriceShowGrid().getNumberOfColumns();
		setRepaint(false);
		try {
			for (int rows = 0; rows < max_rows; rows++) {
				for (int cols = 0; cols < max_cols; cols++) {
					getChangePriceShowGrid().setGridCell(rows, cols, null);
				}
			}

			max_rows = getChangePriceEntryGrid().getNumberOfRows();
			max_cols = getChangePriceEntryGrid().getNumberOfColumns();
			for (int rows = 0; rows < max_rows; rows++) {
				for (int cols = 1; cols < max_cols; cols++) {
					getChangePriceEntryGrid().setGridCell(rows, cols, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AChangePricePanel : clear");
		}

		setRepaint(true);
		showError = false;
	}

	public void confirmChangePriceTextField_KeyPressed(KeyEvent keyEvent) {
		if (FlagSendApprove) {
			// In approval mode, Y or N only fills the field. Enter commits the answer: N returns to
			// price editing, and Y resends the change flagged '1' and then leaves the screen.
			if (keyEvent.getKeyCode() == KeyEvent.VK_Y) {
				getConfirmChangePriceTextField().setText("Y");
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_N) {
				getConfirmChangePriceTextField().setText("N");
			}
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				writeErrorFromClient(
						getConfirmChangePriceLabel().getText() + " " + getConfirmChangePriceTextField().getText());
				FlagSendApprove = false;
				// Undoes the 80-pixel widening that update applies to the label for the approval
				// question, and moves the field back next to the label.
				getConfirmChangePriceLabel().setSize(getConfirmChangePriceLabel().getSize().width - 80,
						getConfirmChangePriceLabel().getSize().height);
				getConfirmChangePriceTextField().setLocation(
						getConfirmChangePriceLabel().getLocation().x + getConfirmChangePriceLabel().getSize().width,
						getConfirmChangePriceTextField().getLocation().y);
				if (getConfirmChangePriceTextField().getText().toUpperCase().trim().equalsIgnoreCase("N")) {
					getChangePriceEntryGrid().setEnabled(true);
					getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);
					getConfirmChangePricePanel().setVisible(false);
				} else if (getConfirmChangePriceTextField().getText().toUpperCase().trim().equalsIgnoreCase("Y")) {
					getConfirmChangePricePanel().setVisible(false);
					if (IFisScreenParameter.getSelf().isUsePreTradeRisk())
						changeMessage(0, generateOqt('1'));
					else
						changeMessage(0, generateOot('1'));
					generateBackKey();
				}
			}
			keyEvent.consume();
			return;
		}
		if ((keyEvent.getKeyCode() == KeyEvent.VK_Y) || (keyEvent.getKeyCode() == KeyEvent.VK_N)) {
			// Y or Enter, unless the field reads N, accepts the price and moves to volume. The
			// price-limit check runs only if no warning has been shown yet: a first Y on a warned
			// price shows the warning and waits, and a second Y moves on because IPO_ERROR is now
			// set.
			if (keyEvent.getKeyCode() == KeyEvent.VK_Y) {

				getConfirmChangePriceTextField().setText(confirmKey);
				if (!isIPO_ERROR()) {
					setIPO_ERROR(true);
					int chk = OrderErrorMsg.NO_ERR;
					String price = getChangePriceEntryGrid().getGridCell(0, PRICE_COLUMN);
					chk = SecurityFunction.checkPriceLimit(KnFormat.stringToDouble(price), getSecdata()
							.getLastSale(), getSecSymbol(), getOrderInfo().getSide(), this.oddlot);
					if (((chk != OrderErrorMsg.NO_ERR)
							&& (chk == OrderErrorMsg.PRICE_WARN_SPREAD | chk == OrderErrorMsg.PRICE_WARN_PERCENT))) {
						getChangePriceEntryGrid().setEnabled(false);
						getChangePriceEntryGrid().setSelectedCell(0, -1);
						getConfirmChangePriceLabel().setText(OrderErrorMsg.getInstance().getMsg(chk));
						keyEvent.consume();
						return;
					}
				}
				mngErrLabelNGridInCaseChgPri();
				getConfirmChangePriceTextField().setText(confirmKey);
				getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_N) {
				mngErrLabelNGridInCaseChgPri();
				getConfirmChangePriceTextField().setText(confirmKey);
				getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			writeErrorFromClient(
					getConfirmChangePriceLabel().getText() + " " + getConfirmChangePriceTextField().getText());

			if (getConfirmChangePriceTextField().getText().toUpperCase().trim().equalsIgnoreCase("N")) {
				mngErrLabelNGridInCaseChgPri();
				getConfirmChangePriceTextField().setText(confirmKey);
				getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);
			} else {
				if (!isIPO_ERROR()) {
					setIPO_ERROR(true);
					int chk = OrderErrorMsg.NO_ERR;
					String price = getChangePriceEntryGrid().getGridCell(0, PRICE_COLUMN);
					chk = SecurityFunction.checkPriceLimit(KnFormat.stringToDouble(price), getSecdata()
							.getLastSale(), getSecSymbol(), getOrderInfo().getSide(), this.oddlot);

					if (((chk != OrderErrorMsg.NO_ERR) && (chk == OrderErrorMsg.PRICE_WARN_SPREAD | chk == OrderErrorMsg.PRICE_WARN_PERCENT))) {
						getChangePriceEntryGrid().setEnabled(false);
						getChangePriceEntryGrid().setSelectedCell(0, -1);
						getConfirmChangePriceLabel().setText(OrderErrorMsg.getInstance().getMsg(chk));
						keyEvent.consume();
						return;
					}
				}

				mngErrLabelNGridInCaseChgPri();
				getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
			}
		} else {
			// Any other key only reselects the field's text, so the field keeps its one-character
			// answer.
			getConfirmChangePriceTextField().setSelectionStart(0);
			getConfirmChangePriceTextField().setSelectionEnd(getConfirmChangePriceTextField().getText().length());

			getConfirmChangePriceTextField().requestFocus();
		}
		keyEvent.consume();
	}

	/**
	 * Compares each new value with its baseline, case-insensitively, and sets the matching change
	 * flag. valueChange is true when any of the three differ.
	 */
	public void setValueChange(String newPrice, String newQty, String newPublish) {
		this.valueChange = false;
		if (!this.tmpPrice.equalsIgnoreCase(newPrice)) {
			this.priceChange = true;
			this.valueChange = true;
		} else {
			this.priceChange = false;
		}if (!this.tmpQty.equalsIgnoreCase(newQty)) {
			this.qtyChange = true;
			this.valueChange = true;
		} else {
			this.qtyChange = false;
		}if (!this.tmpPublish.equalsIgnoreCase(newPublish)) {
			this.pubChange = true;
			this.valueChange = true;
		} else {
			this.pubChange = false;
		}
	}

	/**
	 * The order counts as changed when the grid volume differs, when the grid price differs from
	 * the order's show deal price, or when the grid publish differs from a nonzero order publish.
	 * Example: an order with publish 0 and 500 typed in the grid is not a change by this test.
	 */
	public boolean isValueChange() {
		if (orderInfo.getVolume() != KnFormat.stringToLong(getChangePriceEntryGrid().getGridCell(0, VOLUME_COLUMN))) {
			return true;
		}
		if (!orderInfo.getShowDealPrice().trim()
				.equalsIgnoreCase(getChangePriceEntryGrid().getGridCell(0, PRICE_COLUMN))) {
			return true;
		}
		if ((orderInfo.getPublishVolume() != KnFormat.stringToLong(getChangePriceEntryGrid().getGridCell(0, PUBLISH_COLUMN)))
				&& (orderInfo.getPublishVolume() != 0L)) {
			this.pubChange = true;

			return true;
		}
		return false;
	}

	/**
	 * Enter is the last gate before sending: the short-sell price, halt flag, market state code
	 * and circuit or suspend flag are checked again, then the change is sent only if isValueChange
	 * finds a difference. Left or Shift+Tab returns to the grid, and other keys are consumed.
	 */
	public void confirmSendButton_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

			if (OrderControlFunction.checkOrderTypeShortSell(getOrderInfo().getSETOrderType() + "")) {
				if (getOrderInfo().getSide() == 'S') {
					double checkLastSale = OrderControlFunction.getCheckPriceShortSell(
							KnFormat.stringToDouble(price), this.secdata.getLastSale(), this.secSymbol,
							this.oddlot);
					if (KnFormat.stringToDouble(price) < checkLastSale) {
						String dataLastprice = KnFormat.getDtoS_Value(checkLastSale, 10);
						this.showError = false;
						showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDERTYPE_S_LESS_LS)
								+ dataLastprice);
						String priceDouble = KnFormat.getDtoS_Value(KnFormat.stringToDouble(price), 10);
						IFisSystem
								.println("ChangePrice ["
										+ priceDouble
										+ "] , Error : Price must greater/equal than CheckPrice ["
										+ dataLastprice + "] , ShortSale");
						getChangePriceEntryGrid().setEnabled(true);
						getBestPriceBySideGrid().setVisible(true);
						getmarket5pricePanel().setVisible(true);
						this.errorColumn = 0;
						getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);
						return;
					}
				}
			}

			if (getOrderInfo() == null) {
				return;
			}

			// The odd-lot flag is taken again from the order's board, since the market state
			// lookup below depends on it.
			this.oddlot = (getOrderInfo().getBoard() == 'O');

			Securities sec = SecuritiesTable.getSecBySymbol(
					SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol()), this.oddlot);

			char sccode = sec.getMkstatus().getScCode();
			String flag = SecurityFunction.checkCircuit_Suspend_Halt(sec);

			if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
				this.showError = true;
				setErrorMessage("Can't change order. Stock was halt. Press [ENTER] to continue.");
				getChangePriceEntryGrid().setEnabled(true);
				getBestPriceBySideGrid().setVisible(true);
				getmarket5pricePanel().setVisible(true);
				this.errorColumn = 0;
				getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);

				return;
			}

			// Market states C, K and H refuse any change. F refuses unless the order's quote is
			// 'E'.
			if ((sccode == 'C') || (sccode == 'K') || (sccode == 'F') || (sccode == 'H')) {
				this.showError = true;
				if (sccode == 'F') {
					if (getOrderInfo().getQuote() != 'E') {
						setErrorMessage("Can't change order. Stock was Freeze. Press [ENTER] to continue");
						getChangePriceEntryGrid().setEnabled(true);
						getBestPriceBySideGrid().setVisible(true);
						getmarket5pricePanel().setVisible(true);
						this.errorColumn = 0;
						getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);

						return;
					}
				} else {
					setErrorMessage("Current Market [" + sccode
							+ "] can not Change Order Price.   Press [ENTER] to continue.");
					getChangePriceEntryGrid().setEnabled(true);
					getBestPriceBySideGrid().setVisible(true);
					getmarket5pricePanel().setVisible(true);
					this.errorColumn = 0;
					getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);
					return;
				}
			} else {
				// A blank flag means no circuit, suspend or halt restriction. With a flag, a price
				// different from the order's is refused, as is an increase in volume; a volume
				// decrease or a publish change may still go through.
				if ((StringUtils.blank(flag)))
					;
				else if (!getOrderInfo().getOrderPrice().trim().equals(KnFormat.cutComma(price.trim()))) {
					this.showError = true;
					setErrorMessage("Can't change price. Stock was " + flag + ". Press [ENTER] to continue.");
					getChangePriceEntryGrid().setEnabled(true);
					getBestPriceBySideGrid().setVisible(true);
					getmarket5pricePanel().setVisible(true);
					this.errorColumn = 0;
					getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);

					return;
				} else if (getOrderInfo().getVolume() < volume) {
					this.showError = true;
					setErrorMessage("Can't change volume(increase). Stock was " + flag
							+ ". Press [ENTER] to continue.");
					getChangePriceEntryGrid().setEnabled(true);
					getBestPriceBySideGrid().setVisible(true);
					getmarket5pricePanel().setVisible(true);
					this.errorColumn = 0;
					getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);

					return;
				}
			}
			setValueChange(getPrice(), KnFormat.getLong(getVolume()),
					KnFormat.getLong(getPublishVolume()));
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			if (isValueChange()) {
				// Traders send at once with flag '0'. An investor without a kept PIN gets a ucp
				// PIN message first, and the order goes out only when the rcp reply arrives in
				// update. keyEvent is saved for that reply to reuse.
				if (user.getUserType() == 'T') {
					if (IFisScreenParameter.getSelf().isUsePreTradeRisk())
						changeMessage(0, generateOqt('0'));
					else
						changeMessage(0, generateOot('0'));
				} else {
					InvestorUser iuser = (InvestorUser) user;
					String pin = iuser.getPin();
					if ((StringUtils.blank(pin)) || (!IFisScreenParameter.getSelf().isKeepCustPin())
							|| (!iuser.isSavePin())) {
						iuser.setPin(getPinText().getText().trim());
						this.keyEvent = keyEvent;
						changeMessage(0, generateUcp());
					} else {
						// The pre-trade control is cleared before an investor's request goes out
						// when the pre-trade path is enabled.
						if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
							getPreTradeCtrl().clear();
							changeMessage(0, generateOqt('0'));
						} else {
							changeMessage(0, generateOot('0'));
						}
					}
				}

				getConfirmSendLabel().setVisible(false);
				getConfirmSendButton().setVisible(false);
				getBestPriceBySideGrid().setVisible(true);
			} else {
				getConfirmSendLabel().setVisible(false);
				setErrorMessage2("lllegal Not Change");
				getChangePriceEntryGrid().setVisible(true);
				getChangePriceEntryGrid().setEnabled(true);
				getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);
			}

		} else if ((keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
				|| ((keyEvent.getKeyCode() == KeyEvent.VK_TAB) && (keyEvent.getModifiers() == InputEvent.SHIFT_MASK))) {
			hideErrorMessage();
			getConfirmSendLabel().setVisible(false);
			getConfirmSendButton().setVisible(false);
			getBestPriceBySideGrid().setVisible(true);
			getChangePriceEntryGrid().setEnabled(true);
			set5PriceLocation();
			if ((getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')
					&& (!isSkipChangePublish())) {
				if(this.isNoPublish){
					getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
				}else{
					getChangePriceEntryGrid().setSelectedCell(0, PUBLISH_COLUMN);	
				}
				
			} else {
				if (isCanChgPubForInvestor()) {
					if(this.isNoPublish){
						getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
					}else{
						getChangePriceEntryGrid().setSelectedCell(0, PUBLISH_COLUMN);	
					}
				}else{
					getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
				}
			}
		}else{
			keyEvent.consume();
		}

		keyEvent.consume();
	}

	/**
	 * Each connEtoC wrapper calls one handler and prints any Throwable instead of letting it reach
	 * the AWT event thread.
	 */
	private void connEtoC1(CellEvent arg1) {
		try {
			changePriceEntryGrid_CellSelected(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {
		try {
			confirmChangePriceTextField_KeyPressed(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			continueButton_KeyPressed(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
			errorMessageLabel_KeyPressed(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC5(KeyEvent arg1) {
		try {
			confirmSendButton_KeyPressed(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC6(KeyEvent arg1) {
		try {
			changePriceEntryGrid_KeyPressed(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC7(KeyEvent arg1) {
		try {
			errorMessageLabel_KeyPressed(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC8(KeyEvent arg1) {
		try {
			pinText_KeyPressed(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC9(MouseEvent arg1) {
		try {
			saveCheckBox_MouseClicked(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	public void continueButton_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			generateBackKey();
	}

	/**
	 * Enter leaves the screen through generateBackKey. Left or Shift+Tab hides the error and
	 * returns to the last editable column: publish when the user may edit it and the order has
	 * one, otherwise volume.
	 */
	public void errorMessageLabel_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			generateBackKey();
		else if ((keyEvent.getKeyCode() == KeyEvent.VK_LEFT) || ((keyEvent.getKeyCode() == KeyEvent.VK_TAB) && (keyEvent.getModifiers() == InputEvent.SHIFT_MASK))) {
			hideErrorMessage();
			getChangePriceEntryGrid().setEnabled(true);
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
				if(this.isNoPublish){
					getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
				}else{
					getChangePriceEntryGrid().setSelectedCell(0, PUBLISH_COLUMN);	
				}
			} else {
				if (isCanChgPubForInvestor()) {
					if(this.isNoPublish){
						getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
					}else{
						getChangePriceEntryGrid().setSelectedCell(0, PUBLISH_COLUMN);	
					}
				}else{
					getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
				}
			}
		}
	}

	public void errorMessageLong_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			generateBackKey();
		else if ((keyEvent.getKeyCode() == KeyEvent.VK_LEFT) || ((keyEvent.getKeyCode() == KeyEvent.VK_TAB) && (keyEvent.getModifiers() == InputEvent.SHIFT_MASK))) {
			hideErrorMessage();
			getChangePriceEntryGrid().setEnabled(true);
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
				if(this.isNoPublish){
					getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
				}else{
					getChangePriceEntryGrid().setSelectedCell(0, PUBLISH_COLUMN);	
				}
				
			} else {
				if (isCanChgPubForInvestor()) {
					if(this.isNoPublish){
						getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
					}else{
						getChangePriceEntryGrid().setSelectedCell(0, PUBLISH_COLUMN);	
					}
				}else{
					getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
				}
			}
		}
	}

	/**
	 * Mode 0 clears the panel and gives the applet an empty order. Mode 1 marks the order as
	 * expanded and sends the back key as a key-pressed event. Other modes do nothing.
	 */
	private void generateBackKey() {
		if (this.Mode == 0) {
			clear();
			getScreen().getApplet().setOrderObject(new OrdersConfirmT());
		} else if (this.Mode == 1) {
			orderInfo.setIsExpand(true);
			generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());
		}
	}

	/**
	 * Builds the change request. chk_price_vol is '0' on a first send and '1' on a resend after an
	 * approval or a '1' reply. Board: a volume below the board lot gives 'O', an order on 'O' that
	 * is no longer below the lot moves to 'M', else the order's board is kept. Example: board lot
	 * 100, volume 50 gives 'O'; volume 200 on an 'O' order gives 'M'. The lot defaults to 100 when
	 * the symbol is not found.
	 */
	private synchronized Oot generateOot(char chk_price_vol) {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		Oot oot = new Oot(getOrderScreen());
		oot.setTraderID(user.getUserID());
		oot.setCheck_Vol_Price(chk_price_vol);
		oot.setOrderNo(getOrderInfo().getOrderNo());
		oot.setPrice(getPrice());
		oot.setVolume(getVolume());
		oot.setPublish(getPublishVolume());
		Securities sec = SecuritiesTable.getSecBySymbol(getOrderInfo().getSecSymbol());
		int boardlot = 100;
		if (sec != null) {
			boardlot = sec.getBoardLot();
		}
		if (getVolume() < boardlot)
			setBoard('O');
		else if (getOrderInfo().getBoard() == 'O')
			setBoard('M');
		else {
			setBoard(getOrderInfo().getBoard());
		}
		oot.setBoard(getBoard());
		if ((user.getUserType() == 'T') && (MappingFuncKey.serviceType != 'D')) {
			setServiceType('D');
		}
		oot.setServiceType(getServiceType());
		// Traders send a blank ten-character password with the order's account. Investors send the
		// typed PIN encrypted into a ten-character form, which is why a PIN step precedes their
		// sends.
		if (user.getUserType() == 'T') {
			oot.setPassword("          ");
			oot.setAccID(getOrderInfo().getAccID());
			oot.setAccountType(((TraderUser) user).getViewUser().getAccType());
		} else {
			PasswordString pwd = new PasswordString(getPinText().getText(), 10);
			oot.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
			oot.setAccountType(user.getAccType());
		}
		// Only the first character of the trustee ID is sent.
		if (!StringUtils.blank(getOrderInfo().getTrusteeID())) {
			oot.setTrusteeID(getOrderInfo().getTrusteeID().charAt(0) + "");
		}
		oot.setSide(getOrderInfo().getSide());

		oot.setStockSym(getOrderInfo().getSecSymbol());
		oot.setRequest();
		return oot;
	}

	/**
	 * Pre-trade variant of generateOot with the same board, service type and password rules, plus
	 * the show price, the order type and the channel name.
	 */
	private synchronized Oqt generateOqt(char chk_price_vol) {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		Oqt oqt = new Oqt(getOrderScreen());

		oqt.setTraderID(user.getUserID());
		oqt.setCheck_Vol_Price(chk_price_vol);
		oqt.setOrderNo(getOrderInfo().getOrderNo());
		oqt.setPrice(getPrice());
		oqt.setShowPrice(getPrice());
		oqt.setVolume(getVolume());
		oqt.setPublish(getPublishVolume());
		Securities sec = SecuritiesTable.getSecBySymbol(getOrderInfo().getSecSymbol());
		int boardlot = 100;
		if (sec != null) {
			boardlot = sec.getBoardLot();
		}
		if (getVolume() < boardlot)
			setBoard('O');
		else if (getOrderInfo().getBoard() == 'O')
			setBoard('M');
		else {
			setBoard(getOrderInfo().getBoard());
		}
		oqt.setBoard(getBoard());
		if ((user.getUserType() == 'T') && (MappingFuncKey.serviceType != 'D')) {
			setServiceType('D');
		}
		oqt.setServiceType(getServiceType());
		if (user.getUserType() == 'T') {
			oqt.setPassword("          ");
			oqt.setAccID(getOrderInfo().getAccID());
			oqt.setAccountType(((TraderUser) user).getViewUser().getAccType());
		} else {
			PasswordString pwd = new PasswordString(getPinText().getText(), 10);
			oqt.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
			oqt.setAccountType(user.getAccType());
		}
		if (!StringUtils.blank(getOrderInfo().getTrusteeID())) {
			oqt.setTrusteeID(getOrderInfo().getTrusteeID().charAt(0) + "");
		}
		oqt.setStockSym(getOrderInfo().getSecSymbol());
		oqt.setOrderType(getOrderInfo().getSETOrderType());
		oqt.setChannelName(generateChannelName());
		oqt.setSide(getOrderInfo().getSide());
		oqt.setRequest();
		return oqt;
	}

	private String generateChannelName() {
		return IFisScreenParameter.getSelf().getChannelName_Normal();
	}

	/**
	 * Account name strip, built once and hidden. Traders see it again whenever hideErrorMessage
	 * restores the layout.
	 */
	private Panel getAccountPanel() {
		if (ivjAccountPanel == null) {
			try {
				ivjAccountPanel = new java.awt.Panel();
				this.ivjAccountPanel.setName("AccountPanel");
				this.ivjAccountPanel.setLayout(null);

				this.ivjAccountPanel.setBounds(0, 80, 800, 20);
				getAccountPanel().add(getAcctTextLabel(), getAcctTextLabel().getName());

				getAccountPanel().add(getAccNameGrid(), getAccNameGrid().getName());
				this.ivjAccountPanel.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccountPanel;
	}

	public String getAcctName() {
		return this.acctName;
	}

	private Label getAcctNameTextLabel() {
		if (ivjAcctNameTextLabel == null) {
			try {
				ivjAcctNameTextLabel = new java.awt.Label();
				ivjAcctNameTextLabel.setName("AcctNameTextLabel");
				ivjAcctNameTextLabel.setText("AcctNameTextLabel");
				ivjAcctNameTextLabel.setBackground(java.awt.Color.black);
				ivjAcctNameTextLabel.setBounds(75, 0, 300, 20);
				ivjAcctNameTextLabel.setForeground(java.awt.Color.white);
				ivjAcctNameTextLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAcctNameTextLabel;
	}

	private com.torrenix.awt.ScsGrid getAccNameGrid() {
		if (ivjAccNameGrid == null) {
			try {
				ivjAccNameGrid = new com.torrenix.awt.ScsGrid();
				ivjAccNameGrid.setName("AccNameGrid");
				ivjAccNameGrid.setFont(new Font("Arial", Font.BOLD, 12));
				ivjAccNameGrid.setBounds(75, 0, 300, 20);
				ivjAccNameGrid.setFont(new Font("Dialog", Font.BOLD, 12));

				String viewPortGridcolumnSettings[] = { "|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH" };
				ivjAccNameGrid.setColumnSettings(viewPortGridcolumnSettings);
				ivjAccNameGrid.setSelectedBlankRow(false);
				ivjAccNameGrid.setCustomizeGrid(false);
				ivjAccNameGrid.setRowSelectColor(Color.white);
				ivjAccNameGrid.setRowSelectBorder(false);
				ivjAccNameGrid.setNumberOfRows(1);
				ivjAccNameGrid.setShowHeader(false);
				ivjAccNameGrid.setGridTextColor(Color.white);
				ivjAccNameGrid.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return ivjAccNameGrid;

	}

	private Label getAcctTextLabel() {
		if (ivjAcctTextLabel == null) {
			try {
				ivjAcctTextLabel = new java.awt.Label();
				ivjAcctTextLabel.setName("AcctTextLabel");
				ivjAcctTextLabel.setText("ACCOUNT : ");
				ivjAcctTextLabel.setForeground(java.awt.Color.yellow);
				ivjAcctTextLabel.setBounds(5, 0, 65, 20);
				ivjAcctTextLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAcctTextLabel;
	}

	private MarketPriceBySidePanel getBestPriceBySideGrid() {
		if (ivjBestPriceBySideGrid == null) {
			try {

				ivjBestPriceBySideGrid = new MarketPriceBySidePanel();
				ivjBestPriceBySideGrid.setName("BestPriceBySideGrid");
				ivjBestPriceBySideGrid.setBounds(467, 39, 330, 20);
				ivjBestPriceBySideGrid.setForeground(Color.cyan);
				ivjBestPriceBySideGrid.setVisible(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return ivjBestPriceBySideGrid;
	}

	public char getBoard() {
		return this.board;
	}

	/**
	 * Builds the one-row entry grid once. Its four column settings line up with the PRICE_COLUMN,
	 * VOLUME_COLUMN and PUBLISH_COLUMN indexes, and cell (0,0) is set to the green "TO" label that
	 * clear never erases.
	 */
	private com.torrenix.awt.ScsGrid2 getChangePriceEntryGrid() {
		if (ivjChangePriceEntryGrid == null) {
			try {
				ivjChangePriceEntryGrid = new com.torrenix.awt.ScsGrid2();
				ivjChangePriceEntryGrid.setName("ChangePriceEntryGrid");
				ivjChangePriceEntryGrid.setLineColor(Color.lightGray);
				String entryColumnSettings[] = { 
						"CHG|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
						"PRICE|LEFT|LEFT|85|false|true|false|VARIABLEWIDTH|PRICE|14",
						"VOLUME|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH|VOLUME",
						"PUBLISH|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH|VOLUME", };
				ivjChangePriceEntryGrid.setColumnSettings(entryColumnSettings);
				ivjChangePriceEntryGrid.setForceChangeFont(true);
				ivjChangePriceEntryGrid.setBorderEffect(-1);
				ivjChangePriceEntryGrid.setVerticalLines(true);
				ivjChangePriceEntryGrid.setHeaderEffect(-1);
				ivjChangePriceEntryGrid.setBounds(451, 0, 328, 40);
				ivjChangePriceEntryGrid.setHeaderBackground(Color.green);
				ivjChangePriceEntryGrid.setBackground(Color.black);
				ivjChangePriceEntryGrid.setRowSelectBorder(false);
				ivjChangePriceEntryGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjChangePriceEntryGrid.setNumberOfRows(1);
				ivjChangePriceEntryGrid.setColumnGap(5);
				ivjChangePriceEntryGrid.setGridTextColor(Color.orange);
				ivjChangePriceEntryGrid.setCellBackColor(0, 0, Color.green);
				ivjChangePriceEntryGrid.setCellForeColor(0, 0, Color.black);
				ivjChangePriceEntryGrid.setGridCell(0, 0, "TO");
				ivjChangePriceEntryGrid.setColumnSettings(entryColumnSettings);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjChangePriceEntryGrid;
	}

	/**
	 * Read-only one-row grid whose nine columns showOrderInfo fills in this order: order number,
	 * account, side, symbol, status, matched volume, condition, date and order type.
	 */
	private com.torrenix.awt.ScsGrid getChangePriceShowGrid() {
		if (ivjChangePriceShowGrid == null) {
			try {
				ivjChangePriceShowGrid = new com.torrenix.awt.ScsGrid();
				ivjChangePriceShowGrid.setName("ChangePriceShowGrid");
				ivjChangePriceShowGrid.setLineColor(Color.lightGray);
				String showColumnSettings[] = { 
						"ORDER#|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH", 
						"ACCOUNT|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH", 
						"S|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH", 
						"STOCK|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH", 
						"ST|CENTER|CENTER|38|false|true|false|VARIABLEWIDTH",
						"MATCH|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH", 
						"CON|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
						"DATE|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH", 
						"OT|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH", };
				ivjChangePriceShowGrid.setColumnSettings(showColumnSettings);
				ivjChangePriceShowGrid.setForceChangeFont(true);
				ivjChangePriceShowGrid.setHeaderColor(Color.black);
				ivjChangePriceShowGrid.setVerticalLines(true);
				ivjChangePriceShowGrid.setBorderEffect(-1);
				ivjChangePriceShowGrid.setHeaderEffect(-1);
				ivjChangePriceShowGrid.setLocation(0, 0);
				ivjChangePriceShowGrid.setHeaderBackground(Color.green);
				ivjChangePriceShowGrid.setBackground(Color.black);
				ivjChangePriceShowGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjChangePriceShowGrid.setNumberOfRows(1);
				ivjChangePriceShowGrid.setEnabled(false);

			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return ivjChangePriceShowGrid;
	}

	public String[] getColumnSetting() {
		return this.columnSetting;
	}

	public DPCompare getCompare() {
		return this.compare;
	}

	private Label getConfirmChangePriceLabel() {
		if (ivjConfirmChangePriceLabel == null) {
			try {
				ivjConfirmChangePriceLabel = new java.awt.Label();
				ivjConfirmChangePriceLabel.setName("ConfirmChangePriceLabel");
				ivjConfirmChangePriceLabel.setText("");
				ivjConfirmChangePriceLabel.setForeground(Color.orange);
				ivjConfirmChangePriceLabel.setBounds(5, 0, 290, 20);
				ivjConfirmChangePriceLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjConfirmChangePriceLabel;
	}

	private Panel getConfirmChangePricePanel() {
		if (ivjConfirmChangePricePanel == null) {
			try {
				ivjConfirmChangePricePanel = new java.awt.Panel();
				this.ivjConfirmChangePricePanel.setName("ConfirmChangePricePanel");
				this.ivjConfirmChangePricePanel.setLayout(null);

				this.ivjConfirmChangePricePanel.setBounds(0, 100, 800, 20);
				getConfirmChangePricePanel().add(getConfirmChangePriceTextField(), getConfirmChangePriceTextField().getName());

				getConfirmChangePricePanel().add(getConfirmChangePriceLabel(), getConfirmChangePriceLabel().getName());
				this.ivjConfirmChangePricePanel.setVisible(false);

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjConfirmChangePricePanel;
	}

	private TextField getConfirmChangePriceTextField() {
		if (ivjConfirmChangePriceTextField == null) {
			try {
				ivjConfirmChangePriceTextField = new java.awt.TextField();
				ivjConfirmChangePriceTextField.setName("ConfirmChangePriceTextField");
				ivjConfirmChangePriceTextField.setText("N");
				ivjConfirmChangePriceTextField.setBackground(java.awt.Color.white);
				ivjConfirmChangePriceTextField.setForeground(java.awt.Color.black);
				ivjConfirmChangePriceTextField.setBounds(300, 0, 20, 20);
				ivjConfirmChangePriceTextField.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjConfirmChangePriceTextField;
	}

	/**
	 * Placed at a negative x, outside the panel's visible area. It serves as the focus target
	 * whose Enter and arrow keys drive sending, while the visible prompt is the label beside it.
	 */
	private java.awt.Button getConfirmSendButton() {
		if (ivjConfirmSendButton == null) {
			try {
				ivjConfirmSendButton = new java.awt.Button();
				ivjConfirmSendButton.setName("ConfirmSendButton");
				ivjConfirmSendButton.setBounds(-100, 40, 46, 23);
				ivjConfirmSendButton.setEnabled(true);
				ivjConfirmSendButton.setLabel("Send");
				ivjConfirmSendButton.setVisible(false);
				ivjConfirmSendButton.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjConfirmSendButton;
	}

	private Label getConfirmSendLabel() {
		if (ivjConfirmSendLabel == null) {
			try {
				ivjConfirmSendLabel = new java.awt.Label();
				ivjConfirmSendLabel.setName("ConfirmSendLabel");
				ivjConfirmSendLabel.setText("PRESS [ENTER] TO CONFIRM CHANGE THIS ORDER");
				ivjConfirmSendLabel.setBackground(Color.black);
				ivjConfirmSendLabel.setForeground(Color.yellow);
				ivjConfirmSendLabel.setBounds(450, 40, 310, 23);
				ivjConfirmSendLabel.setVisible(false);
				ivjConfirmSendLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjConfirmSendLabel;
	}

	private java.awt.Button getContinueButton() {
		if (ivjContinueButton == null) {
			try {
				ivjContinueButton = new java.awt.Button();
				ivjContinueButton.setName("ContinueButton");
				ivjContinueButton.setBounds(-100, 40, 56, 23);
				ivjContinueButton.setLabel("");
				ivjContinueButton.setVisible(false);
				ivjContinueButton.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjContinueButton;
	}

	public String[] getDefaultColumnSetting() {
		return null;
	}

	public int getErrorColumn() {
		return this.errorColumn;
	}

	private Label getErrorMessageLabel() {
		if (ivjErrorMessageLabel == null) {
			try {
				ivjErrorMessageLabel = new java.awt.Label();
				ivjErrorMessageLabel.setName("ErrorMessageLabel");
				ivjErrorMessageLabel.setText("");
				ivjErrorMessageLabel.setBackground(Color.red);
				ivjErrorMessageLabel.setForeground(java.awt.Color.white);
				ivjErrorMessageLabel.setBounds(0, 40, 470, 22);
				ivjErrorMessageLabel.setVisible(false);
				ivjErrorMessageLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjErrorMessageLabel;
	}

	private java.awt.Label getErrorMessageLong() {
		if (ivjErrorMessageLong == null) {
			try {
				ivjErrorMessageLong = new java.awt.Label();
				ivjErrorMessageLong.setName("ErrorMessageLong");
				ivjErrorMessageLong.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjErrorMessageLong.setText("");
				ivjErrorMessageLong.setBackground(Color.red);
				ivjErrorMessageLong.setBounds(0, 40, 800, 22);
				ivjErrorMessageLong.setForeground(java.awt.Color.white);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjErrorMessageLong;
	}

	public ScsGrid getGridToSetting() {
		return null;
	}

	public int getLastEditColumn() {
		return this.lastEditColumn;
	}

	private Market3PricePanel getmarket5pricePanel() {
		if (ivjmarket5pricePanel == null) {
			try {
				ivjmarket5pricePanel = new Market3PricePanel();
				ivjmarket5pricePanel.setName("market5pricePanel");
				ivjmarket5pricePanel.setLocation(466, 143);
				ivjmarket5pricePanel.setVisible(false);
				ivjmarket5pricePanel.setShowHeader(false);
				ivjmarket5pricePanel.setSendRequestMessage(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjmarket5pricePanel;
	}

	public int getMaxLengthPWD() {
		return this.maxLengthPWD;
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public OrdersConfirmT getOrderInfo() {
		return this.orderInfo;
	}

	private Label getPinErrorLabel() {
		if (ivjPinErrorLabel == null) {
			try {
				ivjPinErrorLabel = new java.awt.Label();
				ivjPinErrorLabel.setName("PinErrorLabel");
				ivjPinErrorLabel.setText(" Please input valid PIN.");
				ivjPinErrorLabel.setBackground(Color.red);
				ivjPinErrorLabel.setBounds(340, 0, 150, 20);
				ivjPinErrorLabel.setForeground(Color.white);
				ivjPinErrorLabel.setVisible(false);
				ivjPinErrorLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPinErrorLabel;
	}

	private Label getPinLabel() {
		if (ivjPinLabel == null) {
			try {
				ivjPinLabel = new java.awt.Label();
				ivjPinLabel.setName("PinLabel");
				ivjPinLabel.setText("Please input PIN :");
				ivjPinLabel.setBounds(5, 0, 110, 20);
				ivjPinLabel.setForeground(java.awt.Color.yellow);
				ivjPinLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPinLabel;
	}

	private Panel getPinPanel() {
		if (ivjPinPanel == null) {
			try {
				ivjPinPanel = new java.awt.Panel();
				this.ivjPinPanel.setName("PinPanel");
				this.ivjPinPanel.setLayout(null);

				this.ivjPinPanel.setBounds(0, 120, 800, 20);
				getPinPanel().add(getPinLabel(), getPinLabel().getName());
				getPinPanel().add(getPinText(), getPinText().getName());
				getPinPanel().add(getPinErrorLabel(), getPinErrorLabel().getName());
				getPinPanel().add(getsaveCheckBox(), getsaveCheckBox().getName());
				this.ivjPinPanel.setVisible(false);
				this.ivjsaveCheckBox.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPinPanel;
	}

	private TextFixLength getPinText() {
		if (ivjPinText == null) {
			try {
				ivjPinText = new TextFixLength();
				ivjPinText.setName("PinText");
				ivjPinText.setEchoChar('*');
				ivjPinText.setBounds(120, 0, 100, 20);
				ivjPinText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPinText;
	}

	public String getPrice() {
		return this.price;
	}

	public long getPublishVolume() {
		return this.publishVolume;
	}

	private java.awt.Checkbox getsaveCheckBox() {
		if (ivjsaveCheckBox == null) {
			try {
				ivjsaveCheckBox = new java.awt.Checkbox();
				ivjsaveCheckBox.setName("saveCheckBox");
				ivjsaveCheckBox.setBounds(240, 0, 85, 20);
				ivjsaveCheckBox.setForeground(java.awt.Color.yellow);
				ivjsaveCheckBox.setLabel(" SAVE PIN");
				ivjsaveCheckBox.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjsaveCheckBox;
	}

	public char getServiceType() {
		return this.ServiceType;
	}

	public void setServiceType(char serviceType) {
		this.ServiceType = serviceType;
	}

	public SecurityData getSecdata() {
		return this.secdata;
	}

	public String getSecSymbol() {
		return this.secSymbol;
	}
	public long getVolume() {
		return this.volume;
	}

	public int getWinStyle() {
		return this.winStyle;
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	public boolean haveBestPrice() {
		return false;
	}

	/**
	 * A buy needs a positive best offer and a sell a positive best bid; any other side returns
	 * false.
	 */
	public boolean haveBestPrice(char side) {
		if ((side == 'B') && (this.secdata.getTopPrice(0).getOfferPrice() > 0.0D))
			return true;
		if ((side == 'S') && (this.secdata.getTopPrice(0).getBidPrice() > 0.0D)) {
			return true;
		}
		return false;
	}

	public boolean haveOpenPrice() {
		if ((this.secdata.getOpen1st() > 0.0D) || (this.secdata.getOpen2nd() > 0.0D)) {
			return true;
		}
		return false;
	}

	/**
	 * Hides every part and clears ValidOrder and the grid selection, so no column check acts until
	 * the next order is shown.
	 */
	public void hideAll() {
		this.ValidOrder = false;

		getAccountPanel().setVisible(false);
		getPinPanel().setVisible(false);
		getConfirmChangePricePanel().setVisible(false);
		getBestPriceBySideGrid().setVisible(false);
		getChangePriceEntryGrid().setVisible(false);
		getChangePriceEntryGrid().setEnabled(false);
		getChangePriceEntryGrid().setSelectedCell(-1, -1);
		getChangePriceShowGrid().setVisible(false);
		getConfirmSendButton().setVisible(false);
		getConfirmSendLabel().setVisible(false);
		getContinueButton().setVisible(false);
		getErrorMessageLabel().setVisible(false);
		getmarket5pricePanel().setVisible(false);
		getErrorMessageLong().setVisible(false);
	}

	/**
	 * Restores the normal editing layout. The account panel comes back only for traders, and all
	 * prompts and error labels are hidden.
	 */
	public void hideErrorMessage() {
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			getAccountPanel().setVisible(true);
		}
		getPinPanel().setVisible(false);
		getConfirmChangePricePanel().setVisible(false);
		getBestPriceBySideGrid().setVisible(true);

		getChangePriceEntryGrid().setVisible(true);
		getChangePriceShowGrid().setVisible(true);
		getConfirmSendButton().setVisible(false);
		getConfirmSendLabel().setVisible(false);
		getContinueButton().setVisible(false);
		getErrorMessageLabel().setVisible(false);
		getErrorMessageLong().setVisible(false);
	}

	private void initConnections() throws Exception {
		getChangePriceEntryGrid().addCellListener(ivjEventHandler);
		getConfirmChangePriceTextField().addKeyListener(ivjEventHandler);
		getConfirmSendButton().addKeyListener(ivjEventHandler);
		getContinueButton().addKeyListener(ivjEventHandler);
		getErrorMessageLabel().addKeyListener(ivjEventHandler);
		getChangePriceEntryGrid().addKeyListener(ivjEventHandler);
		getPinText().addKeyListener(ivjEventHandler);
		getsaveCheckBox().addMouseListener(ivjEventHandler);
		getErrorMessageLong().addKeyListener(ivjEventHandler);
	}

	/**
	 * Adds every part to this panel and wires the listeners. The long error label is left visible
	 * with empty text after setup.
	 */
	private void initialize() {
		try {
			setName("AChangePricePanel");
			setFont(new Font("dialog", Font.BOLD, 12));
			setSize(800, 150);

			add(getChangePriceShowGrid(), getChangePriceShowGrid().getName());
			add(getChangePriceEntryGrid(), getChangePriceEntryGrid().getName());
			add(getErrorMessageLabel(), getErrorMessageLabel().getName());
			add(getErrorMessageLong(), getErrorMessageLong().getName());
			getBestPriceBySideGrid().setParent(this);
			add(getBestPriceBySideGrid(), getBestPriceBySideGrid().getName());
			add(getConfirmSendLabel(), getConfirmSendLabel().getName());
			add(getConfirmSendButton(), getConfirmSendButton().getName());
			add(getContinueButton(), getContinueButton().getName());
			add(getAccountPanel(), getAccountPanel().getName());
			add(getConfirmChangePricePanel(), getConfirmChangePricePanel().getName());
			add(getPinPanel(), getPinPanel().getName());
			getmarket5pricePanel().setParent(this);
			add(getmarket5pricePanel(), getmarket5pricePanel().getName());
			initConnections();
		} catch (Throwable exc) {
			handleException(exc);
		}
		getErrorMessageLabel().setVisible(false);
		getErrorMessageLong().setVisible(true);
	}

	@Override
	protected void initScreenVariable() {
		// manageParameters must run first, since it sets SkipChangePublish, winStyle, vaxStyle and
		// maxLengthPWD, all read below.
		manageParameters();
		if (isSkipChangePublish()) {
			String[] columnSettings = {

					"CHANGE|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH", 
					"PRICE|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH|PRICE", 
					"VOLUME|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH|VOLUME", 
					"PUBLISH|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH" };
			getChangePriceEntryGrid().setColumnSettings(columnSettings);
		}
		setServiceType(MappingFuncKey.serviceType);

		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			if (getServiceType() != 'D') {
				setServiceType('D');
			}

		}
		compare = new DPCompare(getSchema());
		getChangePriceShowGrid().setBackground(getBackground("BASE1"));
		getChangePriceEntryGrid().setBackground(getBackground("BASE1"));
		getChangePriceShowGrid().setHeaderBackground(getBackground("S2"));
		getChangePriceEntryGrid().setHeaderBackground(getBackground("S2"));
		getErrorMessageLong().setBackground(getBackground("S3"));
		getChangePriceEntryGrid().setCellBackColor(0, 0, getBackground("S2"));
		setBackground(getBackground("BASE1"));
		if (getWinStyle() > 0) {
			getChangePriceEntryGrid().setHeaderEffect(getWinStyle());
			getChangePriceEntryGrid().refresh();
			getChangePriceShowGrid().setHeaderEffect(getWinStyle());
			getChangePriceShowGrid().refresh();
		}
		setMessageListSize(1);
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T'){
			getAccountPanel().setVisible(false);
		}
		if (isVaxStyle()) {
			getChangePriceShowGrid().setHeaderBackground(getBackground("TITLE5"));
			getChangePriceEntryGrid().setHeaderBackground(getBackground("TITLE5"));
			getChangePriceEntryGrid().setCellBackColor(0, 0, getBackground("TITLE5"));
		}
		Color textFieldBackColor = getBackground("BACK10");
		getPinText().setBackground(textFieldBackColor);
		if (getMaxLengthPWD() > 0) {
			getPinText().setMaxLength(getMaxLengthPWD());
		}
		if (!IFisScreenParameter.getSelf().isCanKeyShortcutVolume()) {
			getChangePriceEntryGrid().setCanKeyShortcutVolume(
					IFisScreenParameter.getSelf().isCanKeyShortcutVolume());
		}
		// For investors the save-PIN box is hidden when customer PINs are not kept, or when they
		// are kept but IfisSp is in use; the PIN error label moves left into its place.
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
			if (IFisScreenParameter.getSelf().isKeepCustPin()) {
				if (IFisScreenParameter.getSelf().isUseIfisSp()) {
					getsaveCheckBox().setVisible(false);
					getsaveCheckBox().setEnabled(false);
					getPinErrorLabel().setLocation(240, getPinErrorLabel().getLocation().y);
				}
			} else {
				getsaveCheckBox().setVisible(false);
				getsaveCheckBox().setEnabled(false);
				getPinErrorLabel().setLocation(240, getPinErrorLabel().getLocation().y);
			}
		}
	}

	public boolean isAlreadyAdd() {
		return this.alreadyAdd;
	}

	public boolean isCanChgPubForInvestor() {
		return this.CanChgPubForInvestor;
	}

	public boolean isHaveErrorField() {
		return this.haveErrorField;
	}

	public boolean isInvestorCanKey_ATO_ATC_MP() {
		return this.investorCanKey_ATO_ATC_MP;
	}

	public boolean isIPO_ERROR() {
		return this.IPO_ERROR;
	}

	public boolean isNewStock(String secSymbol) {
		if (SecuritiesTable.getSecBySymbol(secSymbol).getClosePrice() == 0.0D) {
			return true;
		}
		return false;
	}

	/**
	 * True only when the grid volume is nonempty and the shared volume check returns VOLUME_ODD
	 * for the order's symbol.
	 */
	public boolean isOddLotVolume() {
		String vol_st = "";
		long vol = 0L;
		vol_st = getChangePriceEntryGrid().getGridCell(0, VOLUME_COLUMN);
		if (!"".equals(vol_st)) {
			vol = StringUtils.strToLong(vol_st);
			if (OrderControlFunction.checkVolume(vol, getOrderInfo().getSecSymbol()) == OrderErrorMsg.VOLUME_ODD)
				return true;
		}
		return false;
	}

	public boolean isPopup5price() {
		return this.popup5price;
	}

	public boolean isSkipChangePublish() {
		return this.SkipChangePublish;
	}

	public boolean isVaxStyle() {
		return this.vaxStyle;
	}

	public static void main(String[] args) {
		try {
			Frame frame = new java.awt.Frame();

			com.fs.fisweb.order.screen.component.AChangePricePanel aChangePricePanel;
			aChangePricePanel = new com.fs.fisweb.order.screen.component.AChangePricePanel();
			frame.add("Center", aChangePricePanel);
			frame.setSize(aChangePricePanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads the screen's parameters. Most keys fall back to the current field value, so a key
	 * missing from the properties leaves its setting unchanged; the two limit amounts fall back to
	 * "0".
	 */
	public void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		this.confirmKey = Parameter.getParameterString(getScreen().getPropertiesScreen(), "ConfirmKey", "N");

		setInvestorCanKey_ATO_ATC_MP(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"InvestorCanKey_ATO_ATC_MP", isInvestorCanKey_ATO_ATC_MP()));
		setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "vaxStyle", false));
		setMaxLengthPWD(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MaxLengthPWD", getMaxLengthPWD()));
		setSkipChangePublish(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"SkipChangePublish", isSkipChangePublish()));
		this.scrCheckPassword = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CheckPassword",
				this.scrCheckPassword);
		setCanChgPubForInvestor(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"CanChgPubForInvestor", isCanChgPubForInvestor()));
		setPopup5price(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Popup5Price",
				isPopup5price()));
		setLimitSecurityType(Parameter.getParameterString(getScreen().getPropertiesScreen(),
				"LimitSecurityType", getLimitSecurityType()));
		setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
		setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
	}

	/**
	 * Leaves the Y/N price prompt: hides it, shows the account strip and lets the grid take input
	 * again.
	 */
	public void mngErrLabelNGridInCaseChgPri() {
		getConfirmChangePricePanel().setVisible(false);
		getAccountPanel().setVisible(true);
		getChangePriceEntryGrid().setEnabled(true);
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	/**
	 * Enter with a nonblank PIN stores it on the investor when PINs are kept, then checks it with
	 * PinRule; only a result of 0 moves on to the send prompt. Enter on a blank PIN does nothing.
	 * Any other key hides the PIN error.
	 */
	public void pinText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			String pin = getPinText().getText();

			if (!StringUtils.blank(pin)) {

				if((MsgManager.getInstance().getCurrentUser().getUserType() != 'T') && IFisScreenParameter.getSelf().isKeepCustPin()){
					((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPinText().getText());
				}
				boolean passCheckPassword = true;
				int result = PinRule.checkPassword(0, getPinText().getText().trim());
				if (result != 0) {
					getPinErrorLabel().setVisible(true);
					passCheckPassword = false;
				}
				if (passCheckPassword) {
					getPinErrorLabel().setVisible(false);
					getBestPriceBySideGrid().setVisible(false);
					getPinPanel().setVisible(false);
					getConfirmSendLabel().setVisible(true);
					getConfirmSendButton().setVisible(true);
					getConfirmSendButton().requestFocus();
				}
			}

		} else {
			getPinErrorLabel().setVisible(false);
			// Left arrow, Tab and right arrow each leave the PIN entry and return to the grid.
			if ((keyEvent.getKeyCode() == KeyEvent.VK_LEFT) || (keyEvent.getKeyCode() == KeyEvent.VK_TAB) || (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)) {
				hideErrorMessage();
				getConfirmSendLabel().setVisible(false);
				getConfirmSendButton().setVisible(false);
				getBestPriceBySideGrid().setVisible(true);
				getChangePriceEntryGrid().setEnabled(true);
				 

				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
					
					if(this.isNoPublish){
						getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
					}else{
						getChangePriceEntryGrid().setSelectedCell(0, PUBLISH_COLUMN);	
					}
				} else {
					if (isCanChgPubForInvestor()) {
						
						if(this.isNoPublish){
							getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
						}else{
							getChangePriceEntryGrid().setSelectedCell(0, PUBLISH_COLUMN);	
						}
					}else{
						getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
					}

				}
			}
		}
	}

	@Override
	public void requestFocus() {
		// When both error labels are visible, the long one ends up with focus because it asks
		// last.
		if (getErrorMessageLabel().isVisible()) {
			getErrorMessageLabel().requestFocus();
		}

		if (getErrorMessageLong().isVisible()) {
			getErrorMessageLong().requestFocus();
		}

	}

	@Override
	public void resetMessage() {
		oddlot = false;
		changeMessage(0, null);
		hideAll();
		getBestPriceBySideGrid().cancelRequest();
	}

	@Override
	public void resize() {
		// Compact layout: the panel shrinks to 65 pixels high and the account, confirm and PIN
		// panels share the row at y 40 under the grids.
		setSize(800, 65);
		getAccountPanel().setLocation(0, 40);
		getAcctTextLabel().setSize(150, getAcctTextLabel().getSize().height);
		getAcctNameTextLabel().setLocation(getAcctTextLabel().getLocation().x + getAcctTextLabel().getSize().width,
				getAcctTextLabel().getLocation().y);

		getAccNameGrid().setLocation(getAcctTextLabel().getLocation().x + getAcctTextLabel().getSize().width,
				getAcctTextLabel().getLocation().y);
		getConfirmChangePricePanel().setLocation(0, 40);
		getPinPanel().setLocation(0, 40);
	}

	public void saveCheckBox_MouseClicked(MouseEvent mouseEvent) {
		User user = MsgManager.getInstance().getCurrentUser();
		if (user.getUserType() == 'I') {
			((InvestorUser) user).setSavePin(getsaveCheckBox().getState());
		}
		getPinText().requestFocus();
	}

	/**
	 * Only used when Popup5price is set. The first call moves the price panel from this panel onto
	 * the applet at index 0, computing x from the entry grid's right edge minus the panel width
	 * and adding each ancestor's offset up to the applet. modifyExtPanel then sizes and places it
	 * again from the applet size.
	 */
	public void set5PriceLocation() {
		if (!isPopup5price()) {
			return;
		}
		if (!isAlreadyAdd()) {
			remove(getmarket5pricePanel());

			Container parent = getParent();
			int x = getChangePriceEntryGrid().getLocation().x + getChangePriceEntryGrid().getSize().width
					- getmarket5pricePanel().getSize().width;
			int y = getLocation().y;

			while (!parent.equals(MsgManager.getInstance().getApplet())) {
				x += parent.getLocation().x;
				y += parent.getLocation().y;
				parent = parent.getParent();
			}

			getmarket5pricePanel().setParent(MsgManager.getInstance().getApplet());
			MsgManager.getInstance().getApplet().add(getmarket5pricePanel(), 0);

			setAlreadyAdd(true);
			getmarket5pricePanel().setParent(getParent());
			getmarket5pricePanel().setBounds(x, y - getmarket5pricePanel().getSize().height,
					getmarket5pricePanel().getBounds().width, getmarket5pricePanel().getSize().height);
		}

		int newWidth = MsgManager.getInstance().getApplet().getWidth();
		int newHeight = MsgManager.getInstance().getApplet().getHeight();
		modifyExtPanel(newWidth, newHeight, true);

		getmarket5pricePanel().setVisible(true);
	}

	@Override
	public void setAccID(String newAccID) {
	}

	public void setAcctName(String newAcctName) {
		this.acctName = newAcctName;
	}

	public void setAlreadyAdd(boolean newAlreadyAdd) {
		this.alreadyAdd = newAlreadyAdd;
	}

	public void setBoard(char newBoard) {
		this.board = newBoard;
	}

	public void setCanChgPubForInvestor(boolean newCanChgPubForInvestor) {
		this.CanChgPubForInvestor = newCanChgPubForInvestor;
	}

	public void setColumnSetting(String[] newColumnSetting) {
		this.columnSetting = newColumnSetting;
	}

	public void setCompare(DPCompare newCompare) {
		this.compare = newCompare;
	}

	public void setErrorColumn(int newErrorColumn) {
		this.errorColumn = newErrorColumn;
	}

	private void setErrorMessage(int err_code) {
		setErrorMessage(OrderErrorMsg.getInstance().getMsg(err_code));
	}

	/**
	 * Unlike showErrorMessage, this hides the grids too, so the message replaces the whole strip
	 * until Enter or a back key is pressed.
	 */
	private void setErrorMessage(String st) {
		getAccountPanel().setVisible(false);
		getPinPanel().setVisible(false);
		getConfirmChangePricePanel().setVisible(false);
		getBestPriceBySideGrid().setVisible(false);
		getChangePriceEntryGrid().setVisible(false);
		getChangePriceShowGrid().setVisible(false);
		getConfirmSendButton().setVisible(false);
		getConfirmSendLabel().setVisible(false);
		getContinueButton().setVisible(false);

		writeErrorFromClient(st);
		if (showError) {
			showError = false;
			getErrorMessageLong().setText(st);
			getErrorMessageLong().setVisible(true);
		} else {
			showError = true;
			getErrorMessageLabel().setText(st);
			getErrorMessageLabel().setVisible(true);
		}
	}

	/**
	 * Same as setErrorMessage but keeps both grids and the best-price grid visible.
	 */
	private void setErrorMessage2(String st) {
		getAccountPanel().setVisible(false);
		getPinPanel().setVisible(false);
		getConfirmChangePricePanel().setVisible(false);
		getBestPriceBySideGrid().setVisible(true);
		getChangePriceEntryGrid().setVisible(true);
		getChangePriceShowGrid().setVisible(true);
		getConfirmSendButton().setVisible(false);
		getConfirmSendLabel().setVisible(false);
		getContinueButton().setVisible(false);
		writeErrorFromClient(st);
		if (showError) {
			showError = false;
			getErrorMessageLong().setText(st);
			getErrorMessageLong().setVisible(true);
		} else {
			showError = true;
			getErrorMessageLabel().setText(st);
			getErrorMessageLabel().setVisible(true);
		}
	}

	/**
	 * Logs the order number, the account from its fifth character on behind "****", the symbol and
	 * the message. Nothing is logged for a null message or an account shorter than four
	 * characters.
	 */
	private void writeErrorFromClient(String msg) {
		if (msg != null) {
			String acc = getOrderInfo().getAccID();
			String symbol = "Symbol: ";
			symbol += getOrderInfo().getSecSymbol();
			if (acc.length() >= 4)
				IFisSystem.printerr(getScreen().getScreenClassName(),
						"getOrderInfo().getOrderNo() = " + getOrderInfo().getOrderNo() + " ****"
								+ acc.substring(4) + " " + symbol + " " + msg);
		}
	}

	public void setHaveErrorField(boolean newHaveErrorField) {
		this.haveErrorField = newHaveErrorField;
	}

	public void setInvestorCanKey_ATO_ATC_MP(boolean newInvestorCanKey_ATO_ATC_MP) {
		this.investorCanKey_ATO_ATC_MP = newInvestorCanKey_ATO_ATC_MP;
	}

	public void setIPO_ERROR(boolean newIPO_ERROR) {
		this.IPO_ERROR = newIPO_ERROR;
	}

	public void setLastEditColumn(int newLastEditColumn) {
		this.lastEditColumn = newLastEditColumn;
	}

	public void setMaxLengthPWD(int newMaxLengthPWD) {
		this.maxLengthPWD = newMaxLengthPWD;
	}

	public void setMode(int newMode) {
		this.Mode = newMode;
	}

	/**
	 * A null order hides errors and the best-price grid. Otherwise the grids are filled later on
	 * the event thread through callThreadShowOrderInfo.
	 */
	public void setOrderInfo(OrdersConfirmT newOrderInfo) {
		this.orderInfo = newOrderInfo;

		if (newOrderInfo != null) {

			setRepaint(false);
			try {
				callThreadShowOrderInfo();
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in AChangePricePanel : setOrderInfo");
			}
			setRepaint(true);

		} else {
			hideErrorMessage();
			getBestPriceBySideGrid().setVisible(false);
		}
	}

	public void setPopup5price(boolean newPopup5price) {
		this.popup5price = newPopup5price;
		// A popup price panel is drawn without a border effect.
		if (this.popup5price) {
			getmarket5pricePanel().setBolderEffect(0);
		}
	}

	public void setPrice(String newPrice) {
		this.price = newPrice;
	}

	public void setPublishVolume(long newPublishVolume) {
		this.publishVolume = newPublishVolume;
	}

	@Override
	public void setRepaint(boolean r) {
		getChangePriceEntryGrid().setRepaint(r);
		getChangePriceShowGrid().setRepaint(r);
	}

	public void setSecdata(SecurityData newSecdata) {
		this.secdata = newSecdata;
	}

	public void setSecSymbol(String newSecSymbol) {
		this.secSymbol = newSecSymbol;
	}

	public void setSkipChangePublish(boolean newSkipChangePublish) {
		this.SkipChangePublish = newSkipChangePublish;
	}

	public void setVaxStyle(boolean newVaxStyle) {
		this.vaxStyle = newVaxStyle;
	}

	public void setVolume(long newVolume) {
		this.volume = newVolume;
	}

	public void setWinStyle(int newWinStyle) {
		this.winStyle = newWinStyle;
	}

	private void showErrorMessage(int err_code) {
		showErrorMessage(OrderErrorMsg.getInstance().getMsg(err_code));
	}

	/**
	 * Keeps both grids and the best-price grid visible while the message shows, so the user can
	 * see what is being corrected.
	 */
	private void showErrorMessage(String st) {
		getAccountPanel().setVisible(false);
		getConfirmChangePricePanel().setVisible(false);
		getPinPanel().setVisible(false);
		getConfirmSendButton().setVisible(false);
		getConfirmSendLabel().setVisible(false);
		getContinueButton().setVisible(false);
		getBestPriceBySideGrid().setVisible(true);
		getChangePriceEntryGrid().setVisible(true);
		getChangePriceShowGrid().setVisible(true);

		writeErrorFromClient(st);
		if (showError) {
			showError = false;
			getErrorMessageLong().setText(st);
			getErrorMessageLong().setVisible(true);
		} else {
			showError = true;
			getErrorMessageLabel().setText(st);
			getErrorMessageLabel().setVisible(true);
		}
	}

	/**
	 * Checks whether the current order may be changed and, if so, fills both grids and selects
	 * price. Any refusal shows a message, and the continue button or the long error label takes
	 * focus so Enter leaves the screen.
	 */
	public void showOrderInfo() {
		int pos = 0, i = 0;
		boolean err = false;
		String ord_status;

		ord_status = getOrderInfo().getStatus();
		
		// With SBL style 2, 3 or 4, orders of type R and orders whose SBL status is W, R or C are
		// refused.
		String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
		if (!StringUtils.blank(SBL_style)&& (SBL_style.equalsIgnoreCase("2") || SBL_style.equalsIgnoreCase("3") || SBL_style.equalsIgnoreCase("4")) 
				&& getOrderInfo() != null) {
			if(getOrderInfo().getSETOrderType() == 'R'){
				showError = true;
				setErrorMessage("  Not allow to change account order type of SBL status R, Press [ENTER] to continue");
				getErrorMessageLong().requestFocus();
				return;
			}
			if (getOrderInfo().getStatusSBL() == 'W' || getOrderInfo().getStatusSBL() == 'R' || getOrderInfo().getStatusSBL() == 'C') {
				showError = true;
				setErrorMessage(" Not allow to change order SBL, Press [ENTER] to continue");
				getErrorMessageLong().requestFocus();
				return;
			}
		}
		

		if (this.chkPriceObj != null) {
			this.chkPriceObj = null;
		}
		User vUser = null;
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		User tmpUser = null;
		// Investors may change only orders on their own account. Traders in mode 1 must pass the
		// account check, and so must a trader changing an order on an account other than the one
		// being viewed.
		switch (user.getUserType()) {
		case 'I':
			tmpUser = user;
			vUser = tmpUser;
			if (!user.getUserID().trim().equals(getOrderInfo().getAccID().trim())) {
				showError = true;
				setErrorMessage("Not allow to change other Account's order.");
				return;
			}
			break;
		case 'T':
			tmpUser = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
			if ((Mode == 1) && (!((BaseOrderScreen) getScreen()).checkValidAccount(getOrderInfo().getAccID()))) {
				setErrorMessage("Invalid Account ID");
				return;
			}
			if (tmpUser != null) {
				if (getOrderInfo() != null) {

					if ((!tmpUser.getAccID().trim()
							.equalsIgnoreCase(getOrderInfo().getAccID().trim()))
							&& (!((BaseOrderScreen) getScreen()).checkValidAccount(getOrderInfo()
									.getAccID()))) {
						setErrorMessage("Invalid Account ID");
						return;
					}
				}
			}
			vUser = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

			break;
		}
		// With RIGHT_AS_TRADER set to Y, the view user's authorization check decides. Otherwise
		// the key order zone does: N refuses, B needs the same branch unless the user's branch is
		// 0, G needs the same group, and P needs a customer of type 'P'.
		String Right_As = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");
		if ((Right_As == null) || (StringUtils.blank(Right_As))) {
			Right_As = "N";
		}
		if (vUser != null) {
			if (Right_As.equalsIgnoreCase("Y")) {
				if (vUser.getCheckValidAuthorizedRightAs() != 0) {
					showError = true;
					setErrorMessage(vUser.getErrorText());
					err = true;
				}
			} else

				switch (user.getKeyOrderZone()) {
				case 'N':
					showError = true;
					setErrorMessage("Your UserID No Authorize to Change Price. Press [ENTER] for continue");
					err = true;
					break;
				case 'B':
					if ((user.getBranchID() != vUser.getBranchID()) && (user.getBranchID() != 0)) {
						showError = true;
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_BRANCH));

						err = true;
					}
					break;
				case 'G':
					if (user.getGroupID() != vUser.getGroupID()) {
						showError = true;
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_GROUP));

						err = true;
					}
					break;
				case 'P':
					if (vUser.getCustType() != 'P') {
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_PORT));

						err = true;
					}
					break;
				}
		}
		if (!err) {
			if (getOrderInfo() == null) {
				return;
			}

			this.oddlot = (getOrderInfo().getBoard() == 'O');

			Securities sec = SecuritiesTable.getSecBySymbol(
					SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol()), this.oddlot);
			char sccode = sec.getMkstatus().getScCode();

			if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
				showError = true;
				setErrorMessage("Can't change order. Stock was halt. Press [ENTER] to continue.");
				err = true;
			} else if ((sccode == 'C') || (sccode == 'K') || (sccode == 'H')) {
				showError = true;
				setErrorMessage("Current Market [" + sccode
						+ "] can not Change Order Price.   Press [ENTER] to continue.");
				err = true;
			} else if ((sccode == 'F') && (getOrderInfo().getQuote() != 'E')) {
				setErrorMessage("Can't change order. Stock was Freeze. Press [ENTER] to continue");
				err = true;
			} else if (getOrderInfo().isOutsideOrder()) {
				setErrorMessage("Cannot Change Outside Order.");
				err = true;
			} else {
				// indexOf returns -1 for each marker not found and at least 0 for one that is, so
				// the sum is -5 only when none of D, R, M, X or PC occurs. Example: status "O"
				// gives -5 and passes; "PC" gives -4 and is refused. A status of exactly "C" is
				// refused as well.
				i = ord_status.indexOf("D") + ord_status.indexOf("R") + ord_status.indexOf("M")
						+ ord_status.indexOf("X") + ord_status.indexOf("PC");
				if ((i != -5) || (ord_status.trim().equals("C"))) {
					showError = true;
					setErrorMessage("Ord# " + getOrderInfo().getOrderNo()
							+ " Can't Change Price Order Status [" + ord_status + "] Press [ENTER] to continue ");

					err = true;
				}
				// The order's service type must be compatible with 'M' for the change to go on.
				if (!OrderControlFunction.checkCrossServiceType('M', getOrderInfo().getServiceType())) {
					showError = true;
					setErrorMessage("Not Matched ServiceType, Can't Change Order.  Press [ENTER] for continue ");

					err = true;
				}
			}
		}
		if (err) {
			getContinueButton().setVisible(true);
			getContinueButton().requestFocus();
			return;
		}
		getChangePriceEntryGrid().setEnabled(true);
		hideErrorMessage();
		clear();
		setPrice(getOrderInfo().getOrderPrice());
		setVolume(getOrderInfo().getVolume());
		setPublishVolume(getOrderInfo().getPublishVolume());
		// An order shown with no publish volume makes later moves skip the publish column.
		if(getOrderInfo().getPublishVolume() == 0L){
			setNoPublish(true);
		}else{
			setNoPublish(false);
		}
		// Sets the show grid's text colour from the order's side.
		this.compare.compareD(getOrderInfo().getSide());
		getChangePriceShowGrid().setGridTextColor(this.compare.getForeground());

		getChangePriceShowGrid().setGridCell(0, pos++, String.valueOf(getOrderInfo().getOrderNo()));

		getChangePriceShowGrid().setGridCell(0, pos++, getOrderInfo().getAccID());
		if (getOrderInfo().getSide() == 'B')
			getChangePriceShowGrid().setGridCell(0, pos++, "B");
		else if (getOrderInfo().getSide() == 'S') {
			getChangePriceShowGrid().setGridCell(0, pos++, "S");
		} else {
			getChangePriceShowGrid().setGridCell(0, pos++, "E");
		}

		// Colours the symbol cell green; pos already points at the symbol column.
		getChangePriceShowGrid().setCellForeColor(0, pos, Color.green);

		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo()
				.getSecSymbol()));

		getChangePriceEntryGrid().setDecInPrice(sec.getDecInPrice());

		getChangePriceShowGrid().setGridCell(0, pos++, getOrderInfo().getSecSymbol());
		getChangePriceShowGrid().setGridCell(0, pos++, getOrderInfo().getStatus());
		getChangePriceShowGrid().setGridCell(0, pos++, KnFormat.getDtoS(getOrderInfo().getMatchVolume(), 10));
		getChangePriceShowGrid().setGridCell(0, pos++, getOrderInfo().getCondition() + "");
		getChangePriceShowGrid().setGridCell(0, pos++, ConvertDate(getOrderInfo().getGtDate()) + "");
		getChangePriceShowGrid().setGridCell(0, pos++, getOrderInfo().getSETOrderType() + "");
		pos = 1;
		getChangePriceEntryGrid().setGridCell(0, pos++, getOrderInfo().getOrderPrice().trim());

		getChangePriceEntryGrid().setGridCell(0, pos++, KnFormat.getDtoS(getOrderInfo().getVolume(), 10));
		if (getOrderInfo().getPublishVolume() > 0L) {
			getChangePriceEntryGrid().setGridCell(0, pos++, KnFormat.getDtoS(getOrderInfo().getPublishVolume(), 10));

			getChangePriceEntryGrid().setCellSelectable(0, PUBLISH_COLUMN, true);
		} else {
			getChangePriceEntryGrid().setGridCell(0, pos++, "");
		}

		// Orders of type E and orders with quote K are refused only after the grids are filled.
		if (getOrderInfo().getSETOrderType() == 'E') {
			showError = true;
			setErrorMessage("Order# " + getOrderInfo().getOrderNo()
					+ " Can't Change Price Order ShortSale flag is 'E'");

			return;
		}
		if (getOrderInfo().getQuote() == 'K') {
			showError = true;
			setErrorMessage("Order# " + getOrderInfo().getOrderNo() + " Can't Change Price Order Quote is 'K'");

			return;
		}

		getAcctTextLabel().setText("ACCOUNT NAME : ");
		getAcctTextLabel().setSize(150, getAcctTextLabel().getSize().height);
		getAcctNameTextLabel().setLocation(
				getAcctTextLabel().getLocation().x + getAcctTextLabel().getSize().width,
				getAcctTextLabel().getLocation().y);

		getAccNameGrid().setLocation(
				getAcctTextLabel().getLocation().x + getAcctTextLabel().getSize().width,
				getAcctTextLabel().getLocation().y);

		getAcctNameTextLabel().setText(vUser != null ? vUser.getAccName() : "");
		getAccNameGrid().setGridCell(0, 0, vUser != null ? vUser.getAccName() : "");
		setSecSymbol(SecurityFunction.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol()));

		// From here the column checks are live. The grid is hidden and this thread sleeps 50 ms
		// before price and volume are written again; since this runs on the event dispatch thread
		// through callThreadShowOrderInfo, input handling pauses for that time.
		this.ValidOrder = true;
		getChangePriceEntryGrid().setEnabled(false);

		getChangePriceEntryGrid().setVisible(false);
		try {
			Thread.sleep(50L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		getChangePriceEntryGrid().setGridCell(0, PRICE_COLUMN, getOrderInfo().getOrderPrice().trim());
		getChangePriceEntryGrid().setGridCell(0, VOLUME_COLUMN,
				KnFormat.getDtoS(getOrderInfo().getVolume(), 10));

		// Selecting volume and then price leaves the cursor on price as the first editable cell.
		getChangePriceEntryGrid().setSelectedCell(0, VOLUME_COLUMN);
		getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);
		getChangePriceEntryGrid().setVisible(true);
		getChangePriceEntryGrid().setEnabled(true);

		getmarket5pricePanel().setSecSymbol(getSecSymbol());

		// The best-price grid's width follows the screen's horizontal scale factor from a base of
		// 330 pixels.
		getBestPriceBySideGrid().setSize(
				(int) (330.0D * ScreenFunction.getMultiplierX()),
				getBestPriceBySideGrid().getSize().height);
		getBestPriceBySideGrid().setSecSymbol(getSecSymbol(), getOrderInfo().getSide());
		getBestPriceBySideGrid().setVisible(true);
		set5PriceLocation();

		hideErrorMessage();
	}

	/**
	 * Reads a ddMMyy string and returns it as dd/MM/yyyy, with the two-digit year resolved by
	 * SimpleDateFormat's century rule. Blank input gives "", and a string that fails to parse
	 * comes back unchanged after its stack trace is printed.
	 */
	private String ConvertDate(String gtdDate) {
		if(StringUtils.blank(gtdDate)){
			return "";
		}
		try {
			
			String day = gtdDate.substring(0, 2);
			String month = gtdDate.substring(2, 4);
			String year = gtdDate.substring(4);
			SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy",Locale.US);

			Date dd = format1.parse(day + "/" + month + "/" + year);
			SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
			String formatDate = format2.format(dd);
			System.out.println("gtdDate = [" + gtdDate + "] Convert to Date =[" + formatDate + "]");
			return formatDate;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return gtdDate;
	}

	@Override
	public void update(Observable msg) {
		// A market-data message replaces the stored security data. Every such message goes to the
		// price panel, but the best-price grid only gets R01, or R02 with sub-type 1.
		SecurityData newSd = SecurityData.parse(msg);
		if (newSd != null)
			this.sd = newSd;
		Rot rot = Rot.parse(msg);
		Rqt rqt = Rqt.parse(msg);

		if (newSd != null) {
			setSecdata(this.sd);
			getmarket5pricePanel().update(msg);
			if ((this.sd.getLastUpdatedMsgType().equalsIgnoreCase("R01"))
					|| ((this.sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) && (this.sd
							.getLastUpdatedMsgSubType() == 1))) {
				getBestPriceBySideGrid().update(msg);
			}
		}

		if (rot != null) {
			// Reply '1' resends the change with flag '1' and leaves the screen; '0' shows the
			// server's message and returns to price; '2' or '3' raises an approval question.
			if (rot.getResponseCode() == '1') {
				changeMessage(0, generateOot('1'));
				getConfirmSendLabel().setVisible(false);
				getConfirmSendButton().setVisible(false);
				getBestPriceBySideGrid().setVisible(true);
				generateBackKey();
			} else {
				if (rot.getResponseCode() == '0') {
					showErrorMessage(rot.getErrMsg());
					getChangePriceEntryGrid().setEnabled(true);
					getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);

				} else if ((rot.getResponseCode() == '2') || (rot.getResponseCode() == '3')) {

					this.FlagSendApprove = true;
					getAccountPanel().setVisible(false);
					getPinPanel().setVisible(false);
					getConfirmSendButton().setVisible(false);
					getConfirmSendLabel().setVisible(false);
					getContinueButton().setVisible(false);
					getConfirmChangePricePanel().setVisible(true);
					if (rot.getResponseCode() == '3')
						getConfirmChangePriceLabel().setText(
								"Do you want to confirm max value per order of this account,Y/N : ");
					else
						getConfirmChangePriceLabel().setText("Do you want to Approve Change This Order [ Y / N ]   :");
					// The label is widened by 80 pixels for the longer question and the field
					// moved to its new right edge; the confirm handler shrinks it back after
					// Enter.
					getConfirmChangePriceLabel().setSize(getConfirmChangePriceLabel().getSize().width + 80,
							getConfirmChangePriceLabel().getSize().height);
					getConfirmChangePriceTextField().setLocation(
							getConfirmChangePriceLabel().getLocation().x
									+ getConfirmChangePriceLabel().getSize().width,
							getConfirmChangePriceTextField().getLocation().y);

					// The default answer is reduced to N or Y: any confirmKey other than N, in any
					// case, becomes Y.
					getConfirmChangePriceTextField().setText(confirmKey);
					if (getConfirmChangePriceTextField().getText().trim().equalsIgnoreCase("N")) {
						getConfirmChangePriceTextField().setText("N");
					} else
						getConfirmChangePriceTextField().setText("Y");
					getConfirmChangePriceTextField().setColumns(1);
					getConfirmChangePriceTextField().selectAll();
					getConfirmChangePriceTextField().requestFocus();
					return;
				}
			}
		} else if (rqt != null) {
			if (rqt.getResponseCode() == '1') {
				changeMessage(0, generateOqt('1'));
				getConfirmSendLabel().setVisible(false);
				getConfirmSendButton().setVisible(false);
				getBestPriceBySideGrid().setVisible(true);
				generateBackKey();

			} else if (rqt.getResponseCode() == '0') {
				showErrorMessage(rqt.getErrMsg());
				getChangePriceEntryGrid().setEnabled(true);
				getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);

			} else if ((rqt.getResponseCode() == '2') || (rqt.getResponseCode() == '3')) {

				this.FlagSendApprove = true;
				getAccountPanel().setVisible(false);
				getPinPanel().setVisible(false);
				getConfirmSendButton().setVisible(false);
				getConfirmSendLabel().setVisible(false);
				getContinueButton().setVisible(false);
				getConfirmChangePricePanel().setVisible(true);
				if (rqt.getResponseCode() == '3')
					getConfirmChangePriceLabel().setText(
							"Do you want to confirm max value per order of this account,Y/N : ");
				else
					getConfirmChangePriceLabel().setText("Do you want to Approve Change This Order [ Y / N ]   :");
				getConfirmChangePriceLabel().setSize(getConfirmChangePriceLabel().getSize().width + 80,
						getConfirmChangePriceLabel().getSize().height);
				getConfirmChangePriceTextField().setLocation(
						getConfirmChangePriceLabel().getLocation().x
								+ getConfirmChangePriceLabel().getSize().width,
						getConfirmChangePriceTextField().getLocation().y);

				getConfirmChangePriceTextField().setText(confirmKey);
				if (getConfirmChangePriceTextField().getText().trim().equalsIgnoreCase("N")) {
					getConfirmChangePriceTextField().setText("N");
				} else
					getConfirmChangePriceTextField().setText("Y");
				getConfirmChangePriceTextField().setColumns(1);
				getConfirmChangePriceTextField().selectAll();
				getConfirmChangePriceTextField().requestFocus();
				return;
			}
		}
		rcp resp = rcp.parse(msg);
		if (resp != null) {
			try {
				// Only replies for the current user's account are handled. Code 0 means the PIN
				// was accepted, so the held change goes out with flag '0'.
				if (resp.getAccID().equalsIgnoreCase(MsgManager.getInstance().getCurrentUser().getUserID())) {
					boolean set = false;
					switch (resp.getReturnCode()) {
					case 0:
						if (IFisScreenParameter.getSelf().isUsePreTradeRisk())
							changeMessage(0, generateOqt('0'));
						else
							changeMessage(0, generateOot('0'));
						return;
					// Codes 10 to 13 fall through into each other, and set makes sure only the
					// first message is shown; 14 shows none. Unlisted codes return here, while the
					// listed ones go on to build a key event and load a screen.
					case 10:
						requestFocus();
						if (!set) {
							showErrorMessage(" Invalid Account");
							set = true;
						}
					case 11:
						requestFocus();
						if (!set) {
							showErrorMessage(" Locked");
							set = true;
						}
					case 12:
					case 31:
						requestFocus();
						if (!set) {
							showErrorMessage(" Invalid Pin");
							set = true;
						}
					case 13:
						requestFocus();
						if (!set) {
							showErrorMessage(" Invalid Pin and Locked");
							set = true;
						}
						break;
					case 14:
						break;
					default:
						return;
					}
					KeyEvent tmpKey = null;
					KeyDescription keyDesc = getScreen().getApplet().getMappingFuncKey()
							.getKeyDescription(getScreen().getScreenClassName());
					for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
						if (keyDesc.getScreenDescList()[i].getScreenName().indexOf(
								getScreen().getScreenClassName()) >= 0) {
							// Rebuilds the key event that led here, using the saved event's source
							// and timing with this screen's mapped key, and stores it as the
							// applet's after-expire event.
							tmpKey = new KeyEvent((Component) keyEvent.getSource(), keyEvent.getID(), keyEvent
									.getWhen(), InputKey.getKeyModifier(getScreen().getScreenClassName()),
									InputKey.getKeyCode(getScreen().getScreenClassName()));
							break;
						}
					}

					getScreen().getApplet().setAfterExpireEvent(tmpKey);
					// Loads the first screen listed under the key description "[11]", and does
					// nothing when that description is missing.
					KeyDescription key = getScreen().getApplet().getMappingFuncKey().getKeyDescription("[11]");
					if (key == null) {
						return;
					}
					ScreenDescription[] screenDesc = key.getScreenDescList();
					if (screenDesc != null) {
						getScreen().getApplet().loadScreen(screenDesc[0]);
					}
				}
			} catch (Exception e) {
				IFisSystem.println("catch exception in AOrderConfirmPanel : update : receive rcp");
				IFisSystem.println(e);
			}
		}
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * Built on first use for this screen with the "CHANGE_ACC" label and reused afterwards;
	 * confirmSendButton_KeyPressed clears it before an investor's pre-trade send.
	 */
	private PreTradeRiskControl getPreTradeCtrl() {
		if (this.pretrade == null)
			this.pretrade = new PreTradeRiskControl(getScreen(), "CHANGE_ACC");
		return this.pretrade;
	}

	private MessageBase generatePreTradeMsg() {
		MessageBase msg = null;
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			getPreTradeCtrl().setTraderID(user.getUserID());
			getPreTradeCtrl().setAccountID(((TraderUser) user).getViewUser().getAccID());
			getPreTradeCtrl().setAcctype(((TraderUser) user).getViewUser().getAccType());
		} else {
			getPreTradeCtrl().setAccountID(user.getAccID());
			getPreTradeCtrl().setAcctype(user.getAccType());
		}

		getPreTradeCtrl().setOrderNo(getOrderInfo().getOrderNo());
		getPreTradeCtrl().setVolume(getVolume());
		getPreTradeCtrl().setPublishVolume(getPublishVolume());
		getPreTradeCtrl().setShowPrice(getPrice());
		// Condition prices go to the pre-trade control as price "0.0", with the condition text
		// kept as the show price.
		if (OrderControlFunction.isConditionPrice(getPrice())) {
			getPreTradeCtrl().setPrice("0.0");
		} else {
			getPreTradeCtrl().setPrice(getPrice());
		}
		getPreTradeCtrl().setTrusteeID(getOrderInfo().getTrusteeID());
		getPreTradeCtrl().setOrderType(getOrderInfo().getSETOrderType());
		msg = getPreTradeCtrl().generateMsg();
		return msg;
	}
	/**
	 * PIN message for investors without a kept PIN: account, flag '0', the typed PIN encrypted
	 * into a ten-character form and the client IP. Returns null when the panel has no screen.
	 */
	private ucp generateUcp() {
		if (getScreen() == null) {
			return null;
		}
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		InvestorUser iuser = (InvestorUser) user;
		ucp changePinMsg = new ucp(getScreen());
		com.fs.fisweb.security.PasswordString ps = new com.fs.fisweb.security.PasswordString();
		changePinMsg.setAccID(iuser.getAccID());
		changePinMsg.setFlag('0');
		ps.setPassword(getPinText().getText().trim(), 10);
		changePinMsg.setPin(new String(ps.getPasswordEncrypt()));
		changePinMsg.setCliIP(getScreen().getApplet().getClientIPAddress());
		return changePinMsg;
	}

	public String getLimitSecurityType() {
		return this.limitSecurityType;
	}
	public void setLimitSecurityType(String limitSecurityType) {
		this.limitSecurityType = limitSecurityType;
	}
	public long getLimitVolumeOfSecurityType() {
		return this.limitVolumeOfSecurityType;
	}
	public void setLimitVolumeOfSecurityType(long limitVolumeOfSecurityType) {
		this.limitVolumeOfSecurityType = limitVolumeOfSecurityType;
	}
	public double getLimitValueOfSecurityType() {
		return this.limitValueOfSecurityType;
	}
	public void setLimitValueOfSecurityType(double limitValueOfSecurityType) {
		this.limitValueOfSecurityType = limitValueOfSecurityType;
	}

	public boolean isNoPublish() {
		return isNoPublish;
	}
	public void setNoPublish(boolean isNoPublish) {
		this.isNoPublish = isNoPublish;
	}

	/**
	 * Sizes the popup price panel from the applet size: width c = width / 2.76 and height d =
	 * height / 6.4, right-aligned to the entry grid, with y scaled by 1 / 1.235. Example: a 1104 x
	 * 640 applet gives 400 x 100, and a summed y of 247 gives 200. Nothing happens unless
	 * Popup5price is set and either chgbounds is true or the panel is visible.
	 */
	public void modifyExtPanel(int width, int height, boolean chgbounds) {
		if (!isPopup5price()) {
			return;
		}
		if ((chgbounds) || (getmarket5pricePanel().isVisible())) {

			int c = (int) (width / 2.76D);

			int d = (int) (height / 6.4D);

			Container parent = getParent();
			int x = getChangePriceEntryGrid().getLocation().x + getChangePriceEntryGrid().getSize().width - c;

			int y = getLocation().y;

			while (!parent.equals(MsgManager.getInstance().getApplet())) {
				x += parent.getLocation().x;
				y += parent.getLocation().y;
				parent = parent.getParent();
			}
			getmarket5pricePanel().setParent(getParent());

			int a = x;
			int b = (int) (y / 1.235D);
			getmarket5pricePanel().setBounds(a, b, c, d);

			getmarket5pricePanel().refresh(c, d, getChangePriceEntryGrid().getGridTextFont());
		}
	}
}
