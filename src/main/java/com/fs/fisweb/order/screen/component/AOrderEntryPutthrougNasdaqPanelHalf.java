/*
 * Runs a keyboard-driven put-through entry form. The trader steps through side, stock, volume,
 * price, trustee flag, contra broker, accounts, control key and SET ID, one AWT editor at a time.
 * The int field state names the active step; setStateComponent shows and focuses that step's
 * editor, while each key handler checks its input, copies it into read-only ScsGrid cells and
 * picks the next state. Price entry sorts the deal into a board and stores board and key, which
 * the message builders later reuse to pick trade report codes. On confirmation the panel sends an
 * OFt for INT or an OGt for BUY or SELL, or first an ATr credit request when PUTTHROUGH_CREDIT is
 * Y. update() then acts on the RTr answer, OPt deal results, capital values and average prices.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.base.screen.component.YesNoPanel;
import com.fs.fisweb.market.data.CapitalUnit;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.TradeReportCtrlTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel2;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.ATr;
import com.fs.fisweb.order.msg.order_web.OFt;
import com.fs.fisweb.order.msg.order_web.OGt;
import com.fs.fisweb.order.msg.order_web.OPt;
import com.fs.fisweb.order.msg.order_web.RTr;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextList;
import fs.awt.TextPrice;
import fs.awt.TextVolume;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Observable;

/**
 * Handlers share plain, unsynchronized fields. Each one assumes that earlier steps already filled
 * Side, secSymbol, sec, board and key, so calling a handler out of step order can meet values that
 * are still unset.
 */
public class AOrderEntryPutthrougNasdaqPanelHalf extends BaseOrderPanel {
	private ScsGrid ivjOrderEntryGrid = null;
	private TextAutoPanel ivjBuyAccountText = null;
	private ChoiceText ivjBuyOTText = null;
	private TextFixLength ivjcpmText = null;
	private TextAutoPanel ivjInstrumentText = null;
	private TextAutoPanel2 ivjSymbolText = null;
	private TextPrice ivjPriceText = null;
	private TextAutoPanel ivjSellAccountText = null;
	private TextList ivjTTFText = null;
	private ChoiceText ivjSellOTText = null;
	private TextList ivjsideText = null;
	private TextVolume ivjVolumeText = null;
	/**
	 * Index 0 is OPEN and index 1 is CLOSE. The order-type handlers and showScreen choose the OPEN
	 * or CLOSE cell colours by testing getIndex() == 0.
	 */
	private String[] otList = { "OPEN", "CLOSE" };
	/**
	 * Read once, when the class loads, from the screen parameter singleton.
	 */
	public static final String[] ttfList = IFisScreenParameter.getSelf().getListTrusteeText();
	/**
	 * The col_ constants do two jobs. Values 0 to 6 are columns of the order entry grid (SIDE,
	 * STOCK, VOLUME, PRICE, VALUE, NVDR, C BRK ID). Every constant is also a value of state that
	 * setStateComponent switches on; values of 7 and above are used only as state codes.
	 */
	private static int col_si = 0;
	private static int col_stock = 1;
	private static int col_qty = 2;
	private static int col_pri = 3;
	private static int col_ttf = 5;
	private static int col_cpm = 6;
	private static int col_buyA = 7;
	/**
	 * States 8 and 10 have no case in setStateComponent, so entering either one leaves the visible
	 * editor as it is.
	 */
	private static int col_buyO = 8;
	private static int col_sellA = 9;
	private static int col_sellO = 10;
	/**
	 * In state 11 all editors are hidden and the error label becomes an orange-on-black prompt
	 * that waits for Enter before sending.
	 */
	private static int confirm_sentorder = 11;
	/**
	 * Holds the PUTTHROUGH_CREDIT order control that initScreenVariable reads. A value of Y routes
	 * confirmation through an ATr credit request instead of sending the order at once. The field
	 * is null until initScreenVariable runs, and errLabel_KeyPressed calls equalsIgnoreCase on it.
	 */
	private String checkPutthroughCredit;
	/**
	 * The current entry step. Handlers set it and then call setStateComponent to show and focus
	 * the matching editor.
	 */
	private int state = 0;
	private Color colorStock;
	private Color colorStopStock;
	private Color colorForeOPEN;
	private Color colorBackOPEN;
	private Color colorForeCLOSE;
	private Color colorBackCLOSE;
	/**
	 * One handler instance is registered on every editor and dispatches each event by its source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjerrLabel = null;
	private int winstyle = 3;
	private DPCompare compare;
	/**
	 * Result code of the last check made by a setter (setOTBuy, setPrice, setSellAccount,
	 * setStock). The key handlers report their errors through the label instead.
	 */
	private int intErrorMsg = 0;
	/**
	 * The symbol as entered, which may be in TTF/NVDR form. Lookups first convert it with
	 * TTF_TDR_ToNormalStock.
	 */
	private String secSymbol;
	private double Price = 0;
	private char BuyAccountType;
	private String BuyAccount;
	private char SellAccountType;
	public String SellAccount;
	private ScsGrid ivjAccBuyGrid = null;
	private ScsGrid ivjAccSellGrid = null;
	private boolean checkSendBuy = false;
	private boolean checkSendSell = false;
	private String Side;
	private long Volume = 0;
	private char OTBuy;
	private char OTSell;
	private ChoiceText ivjConfirmText = null;
	private boolean notCheckInternal = false;
	private ScsGrid ivjstockInfoGrid = null;
	private ScsGrid setIDGrid = null;
	private TextFixLength setIDText = null;
	/**
	 * Set by checkSecSymbol from the security type. checkVolume and checkPrice read it, so the
	 * stock step must come before the volume and price steps.
	 */
	private boolean foreign = false;
	/**
	 * Symbol captured in symbolText_KeyPressed after hot-key lookup. checkMarketStatus reads this
	 * field instead of taking a parameter.
	 */
	private String tempSecSymbol = null;
	private int responseCode;
	private YesNoPanel ivjconfirmApprove = null;
	private String tBuy = "BUY";
	private String tSell = "SELL";
	private String tInternal = "INT";
	/**
	 * State 12 shows the SET ID editor for the contra side.
	 */
	private static int col_sellSetID = 12;
	private String cpm = "";
	private String ttf = "";
	private ChoicePanel btText = null;
	private String blockTradeType;
	private boolean showBtText = false;
	private boolean notEntrySetId = false;
	/**
	 * A non-blank SET ID shorter than this is rejected. For example, ABC fails and ABCD passes.
	 */
	public static final int SET_ID_LEN = 4;
	private String defaultConfirm;
	/**
	 * Size of the static message table st. Error codes -1 to -20 are stored at indexes 1 to 20
	 * through absolute().
	 */
	private static final int MAX_STATUS_CODE = 56;
	private static final int INVALID_SECURITY = -1;
	private static final int MARKET_NOT_OPEN = -2;
	private static final int STOCK_SUSPEND = -3;
	private static final int STOCK_INDEX_OPTION = -4;
	private static final int SDC_STOCK = -5;
	private static final int INVALID_VOLUME = -6;
	private static final int OVER_PRICE = -7;
	private static final int FLOOR_CEILING = -8;
	private static final int NOT_MAIN = -9;
	private static final int TTF_PTDODDLOT = -10;
	private static final int TTF_CUSTTYPE = -11;
	private static final int TTF_SECURTYPE = -12;
	private static final int VOL_MOREZERO = -13;
	private static final int SUMVOL_EXCEED = -14;
	private static final int SUMVOL_LOSS = -15;
	private static final int INVALID_BROKERNO = -16;
	private static final int INVALID_ACCOUNT = -17;
	private static final int INVALID_PRICE = -18;
	private static final int INVALID_MATCH_SELL_TTF = -19;
	private static final int INVALID_MATCH_SELL_NVDR = -20;
	/**
	 * Static, so every panel instance shares this table and rewrites it in initErrorMessage.
	 */
	private static String[] st = new String[MAX_STATUS_CODE];
	/**
	 * checkPrice rejects prices at or above this value. For example, 999999.99 passes and 1000000
	 * fails.
	 */
	private static final int MAX_PUTT_PRICE = 1000000;
	private java.util.HashMap<String, String> tradeReportTypeofSec = new java.util.HashMap<String, String>();
	private java.util.HashMap<String, String[]> specailCtrlforDEList = new java.util.HashMap<String, String[]>();

	private static final int POS_UNDERLY = 0;
	private static final int POS_BT_TYPE = 1;
	private static final int POS_SIDE = 2;
	private static final int POS_MKT_STATUS = 3;
	private static final int POS_DEFAULT_PRICE = 4;
	private static final int POS_SAME_ACCOUNT = 5;
	private boolean skipPrice = false;
	private boolean sameAccount = false;
	private boolean orderDelivery = false;
	int logOffKeyCode = -1;
	int logOffKeyModifier = -1;
	private boolean oddlot = false;
	private boolean callmarket = false;
	private boolean deb_gov = false;
	private double putPrice;
	/**
	 * The volume last accepted by checkVolume. checkPrice multiplies it by the price to get the
	 * deal value.
	 */
	private double putVolume;
	private double putValue;
	/**
	 * Limits taken from the trade report control list for board B and the current key. They are
	 * refreshed on every checkPrice run.
	 */
	private double min_val;
	private double min_vol;
	private double max_vol;
	private boolean bigforeign = false;
	private boolean main_lot = false;
	/**
	 * Board code chosen in checkPrice: O, F, M or B. generateOFt and generateOGt combine it with
	 * key to find the trade report codes.
	 */
	private char board = ' ';
	private double pbiglot = 30.0;
	private double pforeign = 60.0;
	/**
	 * The same volume as putVolume, held as a long. It is used for the percent-of-capital check
	 * and the board-lot multiple test.
	 */
	private long aVolume;
	/**
	 * Percentage taken from the trade report control for the chosen board. checkPrice uses it for
	 * the close-price band.
	 */
	private double pricelimit = 0;
	/**
	 * The market|financialProduct pair of the current security, built in checkPrice.
	 */
	private String key = "";
	/**
	 * The last security looked up by any handler. checkSecSymbol, priceText_KeyPressed,
	 * volumeText_KeyPressed and the error label handlers all overwrite it.
	 */
	Securities sec = null;
	private ScsGrid ctrlKeyGrid = null;
	private TextFixLength controlKeyText = null;
	/**
	 * State 14 shows the two-character control key editor.
	 */
	private static int col_ctrlKey = 14;
	private MarketBestPricePanel marketBestPricePanel = null;
	/**
	 * Capital value from the latest CapitalUnit message. VALUE_PERCENT_LIMIT is applied to this
	 * value.
	 */
	private double capitalValue;

	/**
	 * These flags record that the biglot prompt or the capital prompt was already shown for the
	 * current price, so that confirmApprove_KeyPressed does not ask again after a Yes.
	 */
	private boolean checkbiglot = false;
	private boolean checkCapital = false;

	/**
	 * Sends key and focus events from the shared listener to the per-field handlers. It compares
	 * the event source with each lazily built component.
	 */
	class IvjEventHandler implements FocusListener, KeyListener {
		@Override
		public void focusGained(FocusEvent e) {
		}

		@Override
		public void focusLost(FocusEvent e) {
			// This call goes to the FocusEvent overload of connEtoC14. The KeyEvent overload with
			// the same name handles the contra broker field.
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.geterrLabel())
				connEtoC14(e);
		}

		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getsideText())
				connEtoC1(e);
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getSymbolText())
				connEtoC2(e);
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getVolumeText())
				connEtoC3(e);
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getPriceText())
				connEtoC4(e);
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getTTFText())
				connEtoC5(e);
			// The KeyEvent overload of connEtoC14 goes to cpmText_KeyPressed.
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getcpmText())
				connEtoC14(e);
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getBuyAccountText())
				connEtoC6(e);
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getSellAccountText())
				connEtoC7(e);
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.geterrLabel())
				connEtoC10(e);
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getConfirmText())
				connEtoC13(e);
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getSetIDText())
				setIDText_KeyPressed(e);

			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getconfirmApprove())
				connEtoC15(e);
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getControlKeyText())
				controlKeyText_KeyPressed(e);
		}

		/**
		 * Only the side and volume fields react to key release.
		 */
		@Override
		public void keyReleased(KeyEvent e) {
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getsideText())
				connEtoC11(e);
			if (e.getSource() == AOrderEntryPutthrougNasdaqPanelHalf.this.getVolumeText())
				connEtoC12(e);
		}

		@Override
		public void keyTyped(KeyEvent e) {
		}
	}

	private boolean CheckKeyOrdZonePT = false;

	/**
	 * Builds the components and wires their listeners. Colours, parameters and the first state
	 * come later from initScreenVariable, which needs getScreen().
	 */
	public AOrderEntryPutthrougNasdaqPanelHalf() {
		super();
		initialize();
	}

	/**
	 * Checks the buyer account and moves on: BUY goes to the control key step and INT goes to the
	 * seller account. A failed check keeps the buyer account step. Outside trading hours it shows
	 * the market message and leaves state unchanged.
	 */
	public void buyAccountText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_TAB: {
			// isTradingTime returns true when no symbol is set or the symbol is unknown. This
			// guard therefore blocks only a known security whose market status is not O, C or A.
			if (!isTradingTime()) {
				setWarning(false);
				geterrLabel()
						.setVisible(true);
				geterrLabel().setText(
						" "
						+ OrderErrorMsg.getInstance().getMsg(
								OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			}

			// On failure, setBuyAccount shows its own error message and leaves BuyAccount null.
			if (!setBuyAccount(getBuyAccountText().getText())) {
				state = col_buyA;

			} else {
				if (getSide().equalsIgnoreCase(tBuy)) {
					state = col_ctrlKey;
				} else
					state = col_sellA;
			}

			// The grid keeps whatever was typed, even after a failed check.
			getAccBuyGrid().setGridCell(0, 0, getBuyAccountText().getText());
			setStateComponent();

			break;
		}
		// Left returns to the contra broker step.
		case KeyEvent.VK_LEFT: {
			getAccBuyGrid().setGridCell(0, 0, getBuyAccountText().getText());
			state = col_cpm;
			setStateComponent();
			break;
		}
		}
		// Logs the label text only if a branch above left the label visible.
		writeErrorFromClient(geterrLabel().getText());
	}

	/**
	 * Handles the buyer OPEN/CLOSE choice. O and C pick the entry; Enter or Right checks it and
	 * moves on.
	 */
	public void buyOTText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		// There is no break, so C selects CLOSE and then runs the Enter branch below.
		case KeyEvent.VK_C: {
			getBuyOTText().setIndex(1);// select close
		}
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			if (!isTradingTime()) {
				setWarning(false);
				geterrLabel()
						.setVisible(true);
				geterrLabel().setText(
						" "
						+ OrderErrorMsg.getInstance().getMsg(
								OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			}
			// INT refills the seller field from its grid cell before moving to it. The other sides
			// move to SET ID.
			if (getSide().equalsIgnoreCase(tInternal)) {
				getSellAccountText().setText(getAccSellGrid().getGridCell(0, 0));
				state = col_sellA;
			} else {
				getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());
				state = col_sellSetID;
			}

			// An invalid type keeps this step. setOTBuy maps O to P and keeps C as it is.
			if (!setOTBuy(getBuyOTText().getText().charAt(0))) {
				state = col_buyO;
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText(" Invalid long order type ");
				return;
			}

			setStateComponent();
			// Marks the buyer side as the last one confirmed. confirmText_KeyPressed uses these
			// two flags to pick the order-type step for INT.
			checkSendBuy = true;
			checkSendSell = false;
			if (getSide().trim().equalsIgnoreCase(tInternal)) {

			}
			break;
		}
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_UP: {
			state = col_buyA;
			getBuyAccountText().setText(getAccBuyGrid().getGridCell(0, 0));
			setStateComponent();
			break;
		}
		// O only selects OPEN; the cell colours below still update.
		case KeyEvent.VK_O: {
			getBuyOTText().setIndex(0);// select open
			break;
		}
		}
		getAccBuyGrid().setCellForeColor(1, 1, null);
		getAccBuyGrid().setCellBackColor(1, 1, null);
		// Recolours the order type cell: OPEN colours for index 0, CLOSE colours otherwise.
		if (getBuyOTText().getIndex() == 0) {
			getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());
			getAccBuyGrid().setCellForeColor(0, 1, colorForeOPEN);
			getAccBuyGrid().setCellBackColor(0, 1, colorBackOPEN);
		} else {
			getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());
			getAccBuyGrid().setCellForeColor(0, 1, colorForeCLOSE);
			getAccBuyGrid().setCellBackColor(0, 1, colorBackCLOSE);
		}

		writeErrorFromClient(geterrLabel().getText());
	}

	/**
	 * Accepts every message at any index.
	 */
	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Resets every editor, grid cell and per-order flag, and puts the side back to BUY. It sets
	 * state to the side step without calling setStateComponent, so focus does not move here. The
	 * Yes/No panel default follows DefaultConfirm: Y selects index 0 and anything else selects
	 * index 1.
	 */
	public void clear() {
		clearEntryGrid();

		setVisibleText(false);
		getsideText().setText(tBuy);
		getOrderEntryGrid().setGridCell(0, 0, tBuy);
		getSymbolText().setText("");
		getVolumeText().setText("");
		getPriceText().setText("");
		getVolumeText().setText("");
		getTTFText().setText("");
		getcpmText().setText("");
		getControlKeyText().setText("");
		getBuyAccountText().setText("");
		getBuyOTText().setText("OPEN");
		getSellAccountText().setText("");
		getSellOTText().setText("OPEN");
		getAccSellGrid().setGridCell(0, 1, "OPEN");
		getAccBuyGrid().setGridCell(0, 1, "OPEN");
		getSetIDText().setText("");
		geterrLabel().setVisible(false);
		getConfirmText().setVisible(false);
		setSkipPrice(false);
		setSameAccount(false);
		setOrderDelivery(false);
		state = col_si;
		setSecSymbol("");
		// Here the OPEN foreground comes from the FILTER2 colour field and the OPEN background
		// from FILTER1.
		colorForeOPEN = getScreen().getApplet().getColorField("FILTER2").getForeground();
		colorBackOPEN = getScreen().getApplet().getColorField("FILTER1").getBackground();
		colorForeCLOSE = getScreen().getApplet().getColorField("M4").getForeground();
		colorBackCLOSE = getScreen().getApplet().getColorField("M4").getBackground();
		// Repaint is turned off while the grid cells are recoloured, so they repaint only once.
		setRepaint(false);
		getAccBuyGrid().setCellForeColor(0, 1, colorForeOPEN);
		getAccBuyGrid().setCellBackColor(0, 1, colorBackOPEN);
		getAccSellGrid().setCellForeColor(0, 1, colorForeOPEN);
		getAccSellGrid().setCellBackColor(0, 1, colorBackOPEN);
		int index = 1;
		// getDefaultConfirm must not be null here. manageParameters sets it, with N as the
		// fallback value.
		if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y")) {
			index = 0;
		}
		getconfirmApprove().setSelectedChoiceIndex(index);
		getconfirmApprove().setVisible(false);
		getconfirmApprove().setEnabled(false);
		setRepaint(true);
	}

	/**
	 * Blanks every order grid cell, the control key cell, both account cells with their background
	 * colours, and the SET ID row, all under a single repaint.
	 */
	public void clearEntryGrid() {
		setRepaint(false);
		for (int c = 0; c < getOrderEntryGrid().getNumberOfColumns(); c++) {
			getOrderEntryGrid().setGridCell(0, c, null);
		}
		getCtrlKeyGrid().setGridCell(0, 0, null);
		getAccBuyGrid().setGridCell(0, 0, null);
		getAccBuyGrid().setGridCell(0, 1, null);
		getAccBuyGrid().setCellBackColor(0, 0, null);
		getAccBuyGrid().setCellBackColor(0, 1, null);
		getAccSellGrid().setGridCell(0, 0, null);
		getAccSellGrid().setGridCell(0, 1, null);
		getAccSellGrid().setCellBackColor(0, 0, null);
		getAccSellGrid().setCellBackColor(0, 1, null);
		for (int i = 0; i < getSetIDGrid().getNumberOfColumns(); i++)
			getSetIDGrid().setGridCell(0, i, null);

		setRepaint(true);
	}

	/**
	 * Handles the Y/N text field. Blank input does nothing. For INT, Y goes to the order-type step
	 * chosen by checkSendBuy/checkSendSell; for BUY and SELL, Y goes to the send prompt. N only
	 * hides the field and shows the current step again.
	 */
	public void confirmText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (StringUtils.blank(getConfirmText().getText())) {
				return;
			} else if (getConfirmText().getText().trim().equalsIgnoreCase("Y")) {

				getConfirmText().setVisible(false);
				geterrLabel().setVisible(false);
				if (getSide().equalsIgnoreCase(tInternal)) {
					if (checkSendBuy) {
						state = col_buyO;
					} else if (checkSendSell) {
						state = col_sellO;
					}
				} else {

					state = confirm_sentorder;

				}
				setStateComponent();
			} else if (getConfirmText().getText().trim().equalsIgnoreCase("N")) {
				getConfirmText().setVisible(false);
				geterrLabel().setVisible(false);
				setStateComponent();
			}
			geterrLabel().setAlignment(Label.LEFT);
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	/**
	 * Each connEtoC wrapper calls one handler and prints any Throwable. A handler that throws
	 * therefore leaves state and fields as they were at the moment of the throw.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			sideText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC10(KeyEvent arg1) {
		try {
			errLabel_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC11(KeyEvent arg1) {
		try {
			sideText_KeyReleased(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC12(KeyEvent arg1) {
		try {
			volumeText_KeyReleased(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC13(KeyEvent arg1) {
		try {
			confirmText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC14(FocusEvent arg1) {
		try {
			errLabel_FocusLost(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {
		try {
			symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			volumeText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
			priceText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC5(KeyEvent arg1) {
		try {
			ttfText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC6(KeyEvent arg1) {
		try {
			buyAccountText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC7(KeyEvent arg1) {
		try {
			sellAccountText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC8(java.awt.event.KeyEvent arg1) {
		try {
			buyOTText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC9(java.awt.event.KeyEvent arg1) {
		try {
			sellOTText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC14(KeyEvent arg1) {
		try {
			cpmText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC15(KeyEvent arg1) {
		try {
			confirmApprove_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Handles Enter on the Yes/No panel in two modes. In the price step (state col_pri) it answers
	 * a price or capital warning: No returns to price entry, and Yes runs any warning not yet
	 * shown and then moves to the trustee step. In any other state it answers a send approval: Yes
	 * sends the order and No clears the form.
	 */
	public void confirmApprove_KeyPressed(KeyEvent keyEvent) {
		// A blank control counts as 0, which turns that check off. A non-numeric value throws
		// NumberFormatException, which connEtoC15 prints.
		int biglotpercentlimit = Integer.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT")) ? "0"
				: OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT"));
		int valuepercentlimit = Integer.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT")) ? "0"
				: OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT"));
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

			if (state == col_pri) {
				String confirm = getconfirmApprove().getSelectedChoice();
				// Only the first letter of the selected choice is tested.
				confirm = confirm.substring(0, 1);
				if (confirm.equalsIgnoreCase("N") || confirm.equalsIgnoreCase("n")) {
					state = col_pri;
					setStateComponent();
					setCheckbiglot(false);
					setCheckCapital(false);
				} else {
					// The biglot check runs once per price: checkbiglot is set before returning,
					// so the next Yes skips it and goes on to the capital check.
					if (biglotpercentlimit != 0 &&
							!isCheckbiglot()
							&& SecurityFunction.checkBiglotPercentLimit(getPrice(), getSecSymbol()) == OrderErrorMsg.OSS_PERCENT_LIMIT) {
						geterrLabel().setVisible(false);
						getconfirmApprove().setDisplayedText(
								"Price out of " + biglotpercentlimit + "% of Close Price, Please inform SET. Confirm Y/N :");
						getconfirmApprove().setVisible(true);
						getconfirmApprove().setEnabled(true);
						int index = 1;
						if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y")) {
							index = 0;
						}
						getconfirmApprove().setSelectedChoiceIndex(index);
						getconfirmApprove().requestFocus();
						setCheckbiglot(true);
						return;
					}

					if (!isCheckCapital() && valuepercentlimit != 0) {
						// For example, a capital of 2,000,000 with VALUE_PERCENT_LIMIT 5 gives a
						// limit of 100,000. An accepted volume of 150,000 then triggers the
						// prompt.
						double maxlimit = getCapitalValue() * (valuepercentlimit / 100.0);
						if (getAVolume() > maxlimit) {
							geterrLabel().setVisible(false);
							getconfirmApprove().setDisplayedText(
									"Volume out of " + valuepercentlimit + "% of Capital, Please inform SET. Confirm Y/N :");
							getconfirmApprove().setVisible(true);
							getconfirmApprove().setEnabled(true);
							int index = 1;
							if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y")) {
								index = 0;
							}
							getconfirmApprove().setSelectedChoiceIndex(index);
							getconfirmApprove().requestFocus();
							setCheckbiglot(true);
							setCheckCapital(true);

							return;
						}
					}
					// Both flags are reset so that the next price entry is checked from scratch.
					setCheckbiglot(false);
					setCheckCapital(false);
					state = col_ttf;
					setStateComponent();
				}
				getconfirmApprove().setVisible(false);
				getconfirmApprove().setEnabled(false);

			} else {
				// Outside the price step, the panel was opened by an RTr approval code, so Yes
				// sends the message built from the current fields.
				String confirm = getconfirmApprove().getSelectedChoice();
				confirm = confirm.substring(0, 1);
				if (confirm.equalsIgnoreCase("Y") || confirm.equalsIgnoreCase("y")) {
					sendPutthroughMsg();
					setStateComponent();
				} else {
					// clear() already sets the side step. Setting state again and calling
					// setStateComponent moves focus there.
					clear();
					state = col_si;
					setStateComponent();
				}
			}
		}
	}

	/**
	 * Requires a non-empty contra broker ID and pads it with brokerIdPadding. It stores the result
	 * in the grid and the field, then moves to the buyer account for BUY and INT, or to the seller
	 * account for SELL.
	 */
	public void cpmText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_TAB: {
			// checkCBRKID only tests for non-empty text; the padding below shapes the value.
			if (checkCBRKID(getcpmText().getText())) {
				String firm = getcpmText().getText().trim();
				firm = OrderControlFunction.brokerIdPadding(firm);
				if (getSide().trim().equalsIgnoreCase(tInternal) || getSide().trim().equalsIgnoreCase(tBuy))
					state = col_buyA;
				else
					state = col_sellA;
				getOrderEntryGrid().setGridCell(0, col_cpm, firm);
				getcpmText().setText(firm);
				setStateComponent();
			} else
				return;
			break;
		}
		// Left also pads and stores the value, then returns to the trustee step.
		case KeyEvent.VK_LEFT: {
			String firm = getcpmText().getText().trim();
			firm = OrderControlFunction.brokerIdPadding(firm);
			getOrderEntryGrid().setGridCell(0, col_cpm, firm);
			getcpmText().setText(firm);
			state = col_ttf;
			setStateComponent();
			break;
		}
		}
		// Runs for every key, so cpm follows the field text even when no navigation key was
		// pressed.
		setCpm(getcpmText().getText().trim());
		writeErrorFromClient(geterrLabel().getText());
	}

	/**
	 * While the send prompt is up, focus lost by the label is requested back, so the Enter
	 * confirmation stays reachable.
	 */
	public void errLabel_FocusLost(FocusEvent focusEvent) {
		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol());
		sec = SecuritiesTable.getSecBySymbol(normalSec);
		if (sec != null) {

		}
		if (state == confirm_sentorder) {
			geterrLabel().requestFocus();
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	/**
	 * Acts as the final send step when state is the send prompt. With PUTTHROUGH_CREDIT set to Y,
	 * Enter queues an ATr credit request whose RTr answer arrives in update(). Otherwise Enter
	 * sends the OFt or OGt at once and resets the form. Left or Right return to the seller account
	 * for INT, or to SET ID for BUY and SELL. In any other state, a key just shows the current
	 * step again.
	 */
	public void errLabel_KeyPressed(KeyEvent keyEvent) {
		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol());
		sec = SecuritiesTable.getSecBySymbol(normalSec);
		geterrLabel().setVisible(false);
		if (state == confirm_sentorder) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				geterrLabel().setVisible(false);
				geterrLabel().setBackground(Color.red);
				geterrLabel().setForeground(Color.white);
				// INT sends an internal cross (OFt) carrying both accounts; BUY and SELL send a
				// one-sided OGt.
				if (getSide().trim().equalsIgnoreCase(tInternal)) {
					if (getCheckPutthroughCredit().equalsIgnoreCase("Y")) {
						getScreen().addRequest(generateATr(getBuyAccount().trim(), tInternal));
					} else {
						changeMessage(0, generateOFt('1', '1', getBuyAccount().trim(), getBuyAccountType(), 'B',
								getOTBuy(), ""));
						// clear followed by initScreenVariable re-reads parameters and colours,
						// then focuses the side step for the next order.
						clear();
						initScreenVariable();
					}
				} else if (getSide().trim().equalsIgnoreCase(tBuy)) {
					if (getCheckPutthroughCredit().equalsIgnoreCase("Y")) {
						getScreen().addRequest(generateATr(getBuyAccount().trim(), tBuy));
					} else {
						changeMessage(0, generateOGt(getBuyAccount().trim(), 'B'));
						clear();
						initScreenVariable();
					}
				} else if (getSide().trim().equalsIgnoreCase(tSell)) {
					if (getCheckPutthroughCredit().equalsIgnoreCase("Y")) {
						getScreen().addRequest(generateATr(getSellAccount().trim(), tSell));
					} else {
						changeMessage(0, generateOGt(getSellAccount().trim(), 'S'));
						clear();
						initScreenVariable();
					}
				}
			}
			if ((keyEvent.getKeyCode() == KeyEvent.VK_LEFT) || (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)) {
				if (getSide().trim().equalsIgnoreCase(tInternal)) {
					state = col_sellA;
				} else if (getSide().trim().equalsIgnoreCase(tBuy))
					state = col_sellSetID;
				else if (getSide().trim().equalsIgnoreCase(tSell))
					state = col_sellSetID;
				geterrLabel().setVisible(false);
				setStateComponent();
			}
		} else {
			setStateComponent();
		}
	}

	/**
	 * Builds the internal cross message from grid cells and fields. The buyer type is fixed at C
	 * and the seller type at B. Both trustee IDs get the same code: NVDR becomes 2, TTF becomes 1
	 * and anything else a space. The price is stripped of commas, parsed, formatted by
	 * KnFormat.getDouble with 6 decimals and stripped of commas again.
	 */
	private OFt generateOFt(char blockTradeType, char forceSend, String acc, char accType, char side, char ot,
			String setID) {

		String traderID = getScreen().getApplet().getMsgM().getCurrentUser().getUserID(); // userID
		String buyAcc = getAccBuyGrid().getGridCell(0, 0).toString();
		String buyAccType = "C";
		String sellAcc = getAccSellGrid().getGridCell(0, 0).toString();
		String sellAccType = "B";
		// toString() on these cells needs them to be filled, so the account and stock steps must
		// have been completed.
		String stockSym = getOrderEntryGrid().getGridCell(0, col_stock).toString();
		TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
		user.getViewUser().getAccType();
		String ttf = getOrderEntryGrid().getGridCell(0, col_ttf);
		String price = getVolString(getOrderEntryGrid().getGridCell(0, col_pri).toString());
		double price_d = Double.valueOf(price);
		price = getVolString(KnFormat.getDouble(price_d, 6));
		String ctrlKey = getControlKeyText().getText();

		if ("NVDR".equals(ttf)) {
			ttf = "2";
		} else if ("TTF".equals(ttf)) {
			ttf = "1";
		} else {
			ttf = " ";
		}

		String zero = "0000000000000";

		String buySubID = "";
		String buyTrust = "";
		String sellSubID = "";
		String sellTrust = "";

		OFt oft = new OFt(getOrderScreen());
		oft.setTraderID(traderID);
		oft.setBuyerAccID(buyAcc);
		oft.setBuyerAccType(buyAccType.charAt(0));
		oft.setSellerAccID(sellAcc);
		oft.setSellerAccType(sellAccType.charAt(0));
		oft.setStockSym(stockSym);

		oft.setVolume(Long.parseLong(KnFormat.cutComma(getVolumeText().getText().trim())));

		oft.setPrice(price);
		oft.setShowPrice(price);

		oft.setBoard(board);
		oft.setBuyerSubID(buySubID);

		oft.setBuyerTrustID(ttf);
		oft.setSellerSubID(sellSubID);

		oft.setSellerTrustID(ttf);
		// Service type D and settlement day 2 are fixed in both OFt and OGt.
		oft.setServiceType('D');
		oft.setSettlementDay(2);

		// A blank control key is sent as a single space.
		oft.setControlKey(StringUtils.blank(ctrlKey) ? " " : ctrlKey);

		TradeReportCtrlTable.getInstance();
		Hashtable tReportTable = TradeReportCtrlTable.getTReportTable();

		TradeReportCtrlTable.getInstance();
		// The control list is found by the board and key that checkPrice stored, so price entry
		// must already have run for this symbol.
		ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrl = ((ArrayList<TradeReportCtrlTable.TradeReportCtrl>) tReportTable.get(TradeReportCtrlTable
				.getTReportType(board, key)));

		// Each entry overwrites the code, so the last entry in the list is the one that is sent.
		for (int i = 0; i < tctrl.size(); i++) {
			oft.setTradeReportTypeCode(tctrl.get(i).getTradeReportCode() + "");
		}
		return oft;
	}

	/**
	 * Builds a one-sided put-through. It carries the given account and side, the view user's
	 * account type, the padded contra broker from the grid and the SET ID text as contra trader.
	 * Trustee, price, control key and trade report code follow the same rules as generateOFt.
	 */
	private OGt generateOGt(String acc, char side) {

		String traderID = getScreen().getApplet().getMsgM().getCurrentUser().getUserID(); // userID
		String accountID = acc;
		String contraBrkID = getOrderEntryGrid().getGridCell(0, col_cpm).toString();
		String contraTraderID = getSetIDText().getText().trim();
		String stockSym = getOrderEntryGrid().getGridCell(0, col_stock).toString();
		TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
		char acctype = user.getViewUser().getAccType();
		String ttf = getOrderEntryGrid().getGridCell(0, col_ttf);
		String price = getVolString(getOrderEntryGrid().getGridCell(0, col_pri).toString());
		double price_d = Double.valueOf(price);
		price = getVolString(KnFormat.getDouble(price_d, 6));
		String ctrlKey = getControlKeyText().getText();

		if ("NVDR".equals(ttf)) {
			ttf = "2";
		} else if ("TTF".equals(ttf)) {
			ttf = "1";
		} else {
			ttf = " ";
		}

		OGt ogt = new OGt(getOrderScreen());
		ogt.setTraderID(traderID);
		ogt.setAccountID(accountID);
		ogt.setAccountType(acctype);
		ogt.setContraBrkID(contraBrkID);
		ogt.setContraTraderID(contraTraderID);
		ogt.setStockSym(stockSym);

		ogt.setSide(side);

		// Volume comes from the field text with commas removed; for example, 1,000,000 becomes
		// 1000000.
		ogt.setVolume(Long.parseLong(KnFormat.cutComma(getVolumeText().getText())));
		ogt.setOrderPrice(price);
		ogt.setShowPrice(price);

		ogt.setBoard(board);
		ogt.setTrusteeID(ttf);
		ogt.setServiceType('D');
		ogt.setSettlementDay(2);

		ogt.setControlKey(StringUtils.blank(ctrlKey) ? " " : ctrlKey);

		TradeReportCtrlTable.getInstance();
		Hashtable tReportTable = TradeReportCtrlTable.getTReportTable();

		TradeReportCtrlTable.getInstance();
		ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrl = ((ArrayList<TradeReportCtrlTable.TradeReportCtrl>) tReportTable.get(TradeReportCtrlTable
				.getTReportType(board, key)));

		for (int i = 0; i < tctrl.size(); i++) {
			ogt.setTradeReportTypeCode(tctrl.get(i).getTradeReportCode() + "");
		}

		return ogt;
	}

	/**
	 * Builds the credit approval request that is sent before the order when PUTTHROUGH_CREDIT is
	 * Y. Every side takes the view user's account type on the filled side, and both sides get the
	 * same trustee code. The price is formatted as in generateOFt.
	 */
	private ATr generateATr(String account, String side) {
		String enterID = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
		String buyTrader = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
		String contra = getOrderEntryGrid().getGridCell(0, col_cpm).toString();
		TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
		String buyCustID = account;
		String buyAcctype = Character.toString(user.getViewUser().getAccType());
		String sellCustID = account;
		String sellAcctype = Character.toString(user.getViewUser().getAccType());
		String StockSymbol = getOrderEntryGrid().getGridCell(0, col_stock).toString();

		// INT fills both sides from the account grids. SELL leaves the buyer side blank and BUY
		// leaves the seller side blank.
		if (side.equalsIgnoreCase(tInternal)) {
			buyCustID = getAccBuyGrid().getGridCell(0, 0).toString();
			buyAcctype = Character.toString(user.getViewUser().getAccType());
			sellCustID = getAccSellGrid().getGridCell(0, 0).toString();
			sellAcctype = Character.toString(user.getViewUser().getAccType());
		} else if (side.equalsIgnoreCase(tSell)) {
			buyCustID = "";
			buyAcctype = "";
			sellCustID = account;
			sellAcctype = Character.toString(user.getViewUser().getAccType());
			// A one-sided request always carries contra 0000 instead of the entered broker.
			contra = "0000";
		} else if (side.equalsIgnoreCase(tBuy)) {
			buyCustID = account;
			buyAcctype = Character.toString(user.getViewUser().getAccType());
			sellCustID = "";
			sellAcctype = "";
			contra = "0000";
		}
		String ttf = getOrderEntryGrid().getGridCell(0, col_ttf);
		if ("NVDR".equals(ttf)) {
			ttf = "2";
		} else if ("TTF".equals(ttf)) {
			ttf = "1";
		} else {
			ttf = " ";
		}

		long volume = Long.parseLong(KnFormat.cutComma(getVolumeText().getText().trim()));
		String zero = "0000000000000";
		String tmpPrice = getVolString(getOrderEntryGrid().getGridCell(0, col_pri).toString());
		double price = Double.valueOf(tmpPrice);
		tmpPrice = getVolString(KnFormat.getDouble(price, 6));
		String showDealPrice = tmpPrice;
		String showPrice = tmpPrice;
		ATr atr = new ATr(getOrderScreen());
		atr.setEnterID(enterID);
		atr.setBuyTrader(buyTrader);
		atr.setContra(contra);
		atr.setBuyCustID(buyCustID);
		atr.setBuyAccType(buyAcctype);
		atr.setSellCustID(sellCustID);
		atr.setSellAccType(sellAcctype);
		atr.setStockSymbol(StockSymbol);
		atr.setVolume(volume);
		atr.setShowDealPrice(showDealPrice);
		atr.setShowPrice(showPrice);
		atr.setBuyTrusteeID(ttf);
		atr.setSellTrusteeID(ttf);
		return atr;
	}

	/**
	 * Lazily builds the one-row, disabled BUYER grid that mirrors the buyer account and order
	 * type. Input goes only through the text fields laid over it.
	 */
	private ScsGrid getAccBuyGrid() {
		if (ivjAccBuyGrid == null) {
			try {
				ivjAccBuyGrid = new ScsGrid();
				ivjAccBuyGrid.setName("AccBuyGrid");
				ivjAccBuyGrid.setHorizontalLines(false);
				String[] accBuyColumns = { "BUYER|CENTER|LEFT|90|false|true|false|VARIABLEWIDTH", };
				ivjAccBuyGrid.setColumnSettings(accBuyColumns);
				ivjAccBuyGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjAccBuyGrid.setNumberOfRows(1);
				ivjAccBuyGrid.setVerticalLines(true);
				ivjAccBuyGrid.setLocation(521, 0);
				ivjAccBuyGrid.setEnabled(false);
				ivjAccBuyGrid.setLineColor(java.awt.Color.lightGray);
				ivjAccBuyGrid.setGridTextColor(java.awt.Color.lightGray);
				ivjAccBuyGrid.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccBuyGrid;
	}

	/**
	 * Lazily builds the matching one-row, disabled SELLER grid, placed to the right of the buyer
	 * grid.
	 */
	private ScsGrid getAccSellGrid() {
		if (ivjAccSellGrid == null) {
			try {
				ivjAccSellGrid = new ScsGrid();
				ivjAccSellGrid.setName("AccSellGrid");
				String[] accSellColumns = { "SELLER|CENTER|LEFT|90|false|true|false|VARIABLEWIDTH", };
				ivjAccSellGrid.setColumnSettings(accSellColumns);
				ivjAccSellGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjAccSellGrid.setNumberOfRows(1);
				ivjAccSellGrid.setVerticalLines(true);
				ivjAccSellGrid.setLocation(613, 0);
				ivjAccSellGrid.setEnabled(false);
				ivjAccSellGrid.setLineColor(java.awt.Color.lightGray);
				ivjAccSellGrid.setGridTextColor(java.awt.Color.lightGray);
				ivjAccSellGrid.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccSellGrid;
	}

	public String getBuyAccount() {
		return BuyAccount;
	}

	/**
	 * Account field with a 10-character limit and hot key type 2, the same type that setBuyAccount
	 * uses to resolve hot keys.
	 */
	private TextAutoPanel getBuyAccountText() {
		if (ivjBuyAccountText == null) {

			try {
				ivjBuyAccountText = new TextAutoPanel();
				ivjBuyAccountText.setName("BuyAccountText");
				ivjBuyAccountText.setEnableKeyArrow(true);
				ivjBuyAccountText.setEnableListBox(false);
				ivjBuyAccountText.setBackground(java.awt.Color.white);
				ivjBuyAccountText.setForeground(java.awt.Color.black);
				ivjBuyAccountText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjBuyAccountText.setBounds(530, 20, 82, 20);
				ivjBuyAccountText.setMaxLength(10);
				// The field is already assigned at this point, so this getter call returns the new
				// instance instead of building another.
				getBuyAccountText().setHotKeyType(2);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjBuyAccountText;
	}

	public char getBuyAccountType() {
		return BuyAccountType;
	}

	/**
	 * OPEN/CLOSE picker that starts at OPEN. The empty list set first is replaced by otList.
	 */
	private ChoiceText getBuyOTText() {
		if (ivjBuyOTText == null) {

			try {
				ivjBuyOTText = new ChoiceText();
				ivjBuyOTText.setName("BuyOTText");
				String[] buyOTChoices = {};
				ivjBuyOTText.setChoiceList(buyOTChoices);
				ivjBuyOTText.setBackground(java.awt.Color.white);
				ivjBuyOTText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjBuyOTText.setBounds(590, 20, 60, 20);
				ivjBuyOTText.setUpDownEnable(false);
				ivjBuyOTText.setChoiceList(otList);
				ivjBuyOTText.setIndex(0);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjBuyOTText;
	}

	/**
	 * Y/N text read by confirmText_KeyPressed.
	 */
	private ChoiceText getConfirmText() {
		if (ivjConfirmText == null) {
			try {
				ivjConfirmText = new ChoiceText();
				ivjConfirmText.setName("ConfirmText");
				String[] confirmChoices = { "Y", "N" };
				ivjConfirmText.setChoiceList(confirmChoices);
				ivjConfirmText.setBackground(java.awt.Color.white);
				ivjConfirmText.setForeground(java.awt.Color.black);
				ivjConfirmText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjConfirmText.setBounds(470, 40, 20, 20);
				ivjConfirmText.setUpDownEnable(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjConfirmText;
	}

	/**
	 * Contra broker field: up to 6 upper-case characters.
	 */
	private TextFixLength getcpmText() {
		if (ivjcpmText == null) {
			try {
				ivjcpmText = new TextFixLength();
				ivjcpmText.setName("cpmText");
				ivjcpmText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjcpmText.setBackground(java.awt.Color.white);
				ivjcpmText.setBounds(464, 20, 66, 20);
				ivjcpmText.setForeground(java.awt.Color.black);
				ivjcpmText.setMaxLength(6);
				ivjcpmText.setUpperCase(true);
				ivjcpmText.setTypeText(4);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjcpmText;
	}

	/**
	 * Shared message line for errors, information and the send prompt. In the send state it also
	 * takes focus and receives keys.
	 */
	private Label geterrLabel() {
		if (ivjerrLabel == null) {
			try {
				ivjerrLabel = new Label();
				ivjerrLabel.setName("errLabel");
				ivjerrLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjerrLabel.setText("");
				ivjerrLabel.setBackground(java.awt.Color.red);
				ivjerrLabel.setBounds(0, 41, 465, 20);
				ivjerrLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjerrLabel;
	}

	/**
	 * Symbol editor with hot key type 1, matching the lookup in symbolText_KeyPressed and
	 * checkSecSymbol. It accepts TTF/TDR symbols of up to 20 characters and starts hidden.
	 */
	private TextAutoPanel2 getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel2();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setEnableKeyArrow(true);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText.setTextNotInvisible(true);
				ivjSymbolText.setDataType(2);
				ivjSymbolText.setCanInvalidSec(true);
				ivjSymbolText.setEnableKeyTTF_TDR(true);
				ivjSymbolText.setBounds(48, 20, 148, 20);
				ivjSymbolText.setBackToValidSec(true);
				ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjSymbolText.setMaxLength(20);
				ivjSymbolText.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjSymbolText;
	}

	/**
	 * Header texts follow the col_ indexes 0 to 6. Column 4 (VALUE) is filled only by checkPrice,
	 * with the deal value.
	 */
	private ScsGrid getOrderEntryGrid() {
		if (ivjOrderEntryGrid == null) {
			try {
				ivjOrderEntryGrid = new ScsGrid();
				ivjOrderEntryGrid.setName("OrderEntryGrid");
				ivjOrderEntryGrid.setHorizontalLines(false);
				ivjOrderEntryGrid.setVerticalScrollbar(false);
				String[] orderEntryColumns = { "SIDE|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
						"STOCK|LEFT|LEFT|150|false|true|false|VARIABLEWIDTH", "VOLUME|RIGHT|RIGHT|76|false|true|false|VARIABLEWIDTH",
						"PRICE  |RIGHT|RIGHT|76|false|true|false|VARIABLEWIDTH",
						"VALUE  |RIGHT|RIGHT|76|false|true|false|VARIABLEWIDTH",
						"NVDR|CENTERT|CENTER|30|false|true|false|VARIABLEWIDTH",
						"C BRK ID|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",

				};
				ivjOrderEntryGrid.setColumnSettings(orderEntryColumns);
				ivjOrderEntryGrid.setNumberOfRows(1);
				ivjOrderEntryGrid.setVerticalLines(true);
				ivjOrderEntryGrid.setLocation(0, 0);
				ivjOrderEntryGrid.setEnabled(false);
				ivjOrderEntryGrid.setShowHeader(true);
				getOrderEntryGrid().setLineColor(java.awt.Color.lightGray);
				ivjOrderEntryGrid.setGridTextColor(java.awt.Color.lightGray);
				ivjOrderEntryGrid.setCellForeColor(0, col_qty, colorStock);
				ivjOrderEntryGrid.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjOrderEntryGrid;
	}

	/**
	 * Maps a blank or O order type to P when read, so callers never see O. For example, after
	 * setOTBuy('O') this returns P.
	 */
	public char getOTBuy() {
		if (OTBuy == ' ' || OTBuy == 'O') {
			OTBuy = 'P';
		}
		return OTBuy;
	}

	public char getOTSell() {
		if (OTSell == ' ' || OTSell == 'O') {
			OTSell = 'P';
		}
		return OTSell;
	}

	public double getPrice() {
		return Price;
	}

	/**
	 * Starts with 5 integer digits and 6 decimal digits. checkSecSymbol later sets the decimals to
	 * the security's put-through decimal count.
	 */
	private TextPrice getPriceText() {
		if (ivjPriceText == null) {

			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setLenghtDecimal(6);
				ivjPriceText.setLenghtInteger(5);
				ivjPriceText.setBackground(java.awt.Color.white);
				ivjPriceText.setForeground(java.awt.Color.black);
				ivjPriceText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjPriceText.setBounds(277, 20, 75, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPriceText;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public String getSellAccount() {
		return SellAccount;
	}

	private TextAutoPanel getSellAccountText() {
		if (ivjSellAccountText == null) {

			try {
				ivjSellAccountText = new TextAutoPanel();
				ivjSellAccountText.setName("SellAccountText");
				ivjSellAccountText.setEnableListBox(false);
				ivjSellAccountText.setEnableKeyArrow(true);
				ivjSellAccountText.setBackground(java.awt.Color.white);
				ivjSellAccountText.setForeground(java.awt.Color.black);
				ivjSellAccountText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjSellAccountText.setBounds(613, 20, 90, 20);
				ivjSellAccountText.setMaxLength(10);
				getSellAccountText().setHotKeyType(2);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjSellAccountText;
	}

	public char getSellAccountType() {
		return SellAccountType;
	}

	private ChoiceText getSellOTText() {
		if (ivjSellOTText == null) {
			try {
				ivjSellOTText = new ChoiceText();
				ivjSellOTText.setName("SellOTText");
				String[] sellOTChoices = {};
				ivjSellOTText.setChoiceList(sellOTChoices);
				ivjSellOTText.setBackground(java.awt.Color.white);
				ivjSellOTText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjSellOTText.setBounds(739, 20, 61, 20);
				ivjSellOTText.setUpDownEnable(false);
				ivjSellOTText.setChoiceList(otList);
				ivjSellOTText.setIndex(0);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjSellOTText;
	}

	public String getSide() {
		return Side;
	}

	private TextList getsideText() {
		if (ivjsideText == null) {

			try {
				ivjsideText = new TextList();
				ivjsideText.setName("sideText");
				char[] sideChars = { 'B', 'S', 'I' };
				ivjsideText.setCharList(sideChars);
				ivjsideText.setLength(4);
				ivjsideText.setBackground(java.awt.Color.white);
				ivjsideText.setForeground(java.awt.Color.black);
				String[] sideStrings = { tBuy, tSell, tInternal };
				ivjsideText.setStringList(sideStrings);
				ivjsideText.setBounds(1, 20, 44, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjsideText;
	}

	/**
	 * Builds matching char and text lists from the screen parameters. If the text list is shorter
	 * than the ID list, the copy throws and handleException prints the error.
	 */
	private TextList getTTFText() {
		if (ivjTTFText == null) {

			try {
				ivjTTFText = new TextList();
				ivjTTFText.setName("TTFText");
				char[] listTTID = IFisScreenParameter.getSelf().getListTrusteeID();
				String[] listTTText = IFisScreenParameter.getSelf().getListTrusteeText();
				char[] ttfChars = new char[listTTID.length];
				String[] ttfStrings = new String[listTTID.length];
				for (int i = 0; i < listTTID.length; i++) {
					ttfChars[i] = listTTID[i];
					ttfStrings[i] = listTTText[i];
				}
				ivjTTFText.setCharList(ttfChars);
				ivjTTFText.setLength(4);
				ivjTTFText.setText("");
				ivjTTFText.setBackground(java.awt.Color.white);
				ivjTTFText.setForeground(java.awt.Color.black);
				ivjTTFText.setDisablePgUpPgDn(true);
				ivjTTFText.setStringList(ttfStrings);
				ivjTTFText.setUpperCase_text(true);
				ivjTTFText.setBounds(432, 20, 29, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjTTFText;
	}

	/**
	 * Lazily builds a choice panel; initialize does not add this panel.
	 */
	private ChoicePanel getBtText() {
		if (btText == null) {
			try {
				btText = new ChoicePanel();
				btText.setName("btText");
				btText.setBackground(java.awt.Color.black);
				btText.setSpaceKeyRolling(1);
				btText.setBounds(240, 21, 140, 20);
				btText.setEnableKeyArrow(true);
				btText.getchoice().setSize(140, 25);
				btText.setUpDownEnable(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return btText;
	}

	/**
	 * A headerless row of label/value pairs. Columns 0 and 1 hold FL and the floor, 2 and 3 hold
	 * CE and the ceiling, and 4 and 5 hold AVG and the average price. Labels are cyan and values
	 * orange.
	 */
	private ScsGrid getstockInfoGrid() {
		if (ivjstockInfoGrid == null) {
			try {
				ivjstockInfoGrid = new ScsGrid();
				ivjstockInfoGrid.setName("stockInfoGrid");
				String[] stockInfoColumns = { "Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", // floor label
						"Col1|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH", // floor price
						"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", // ceiling label
						"Col1|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH", // ceiling price
						"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", // average label
						"Col1|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH", // average price
				};
				ivjstockInfoGrid.setColumnSettings(stockInfoColumns);
				ivjstockInfoGrid.setRowSelectBorder(false);
				ivjstockInfoGrid.setNumberOfRows(1);
				ivjstockInfoGrid.setVerticalLines(true);
				ivjstockInfoGrid.setGridTextFontAutoResize(true);
				ivjstockInfoGrid.setShowHeader(false);
				ivjstockInfoGrid.setLocation(0, 40);
				ivjstockInfoGrid.setGridTextFontAutoResize(true);
				ivjstockInfoGrid.setCellForeColor(0, 0, java.awt.Color.cyan);
				ivjstockInfoGrid.setCellForeColor(0, 2, java.awt.Color.cyan);
				ivjstockInfoGrid.setCellForeColor(0, 4, java.awt.Color.cyan);
				ivjstockInfoGrid.setCellForeColor(0, 1, java.awt.Color.orange);
				ivjstockInfoGrid.setCellForeColor(0, 3, java.awt.Color.orange);
				ivjstockInfoGrid.setCellForeColor(0, 5, java.awt.Color.orange);
				ivjstockInfoGrid.setGridCell(0, 0, "FL :");
				ivjstockInfoGrid.setGridCell(0, 2, "CE :");
				ivjstockInfoGrid.setGridCell(0, 4, "AVG:");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjstockInfoGrid;
	}

	public long getVolume() {
		return Volume;
	}

	private TextVolume getVolumeText() {
		if (ivjVolumeText == null) {

			try {
				ivjVolumeText = new TextVolume();
				ivjVolumeText.setName("VolumeText");
				ivjVolumeText.setBackground(java.awt.Color.white);
				ivjVolumeText.setShortCutDotHundread(true);
				ivjVolumeText.setLenght(11);
				ivjVolumeText.setForeground(java.awt.Color.black);
				ivjVolumeText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjVolumeText.setBounds(200, 20, 75, 21);
				ivjVolumeText.setShortCutAddThousand(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjVolumeText;
	}

	/**
	 * Shares the ivjVolumeText field with getVolumeText. Once getVolumeText has run, this returns
	 * the same TextVolume and its own length and bounds are never applied.
	 */
	private TextVolume getValueText() {
		if (ivjVolumeText == null) {

			try {
				ivjVolumeText = new TextVolume();
				ivjVolumeText.setName("VolumeText");
				ivjVolumeText.setBackground(java.awt.Color.white);
				ivjVolumeText.setShortCutDotHundread(true);
				ivjVolumeText.setLenght(8);
				ivjVolumeText.setForeground(java.awt.Color.black);
				ivjVolumeText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjVolumeText.setBounds(301, 20, 50, 21);
				ivjVolumeText.setShortCutAddThousand(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjVolumeText;
	}

	public int getWinstyle() {
		return winstyle;
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Registers the shared handler on each editor, and on the error label for both keys and focus.
	 */
	private void initConnections() throws Exception {
		System.out.println("initail ==========");
		getsideText().addKeyListener(ivjEventHandler);
		getSymbolText().addKeyListener(ivjEventHandler);
		getVolumeText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		// The test is false when both getters return the one shared field, so the handler is not
		// added twice.
		if (getValueText() != getVolumeText())
			getValueText().addKeyListener(ivjEventHandler);
		getTTFText().addKeyListener(ivjEventHandler);
		getcpmText().addKeyListener(ivjEventHandler);
		getBuyAccountText().addKeyListener(ivjEventHandler);
		getSellAccountText().addKeyListener(ivjEventHandler);
		geterrLabel().addKeyListener(ivjEventHandler);
		getConfirmText().addKeyListener(ivjEventHandler);
		geterrLabel().addFocusListener(ivjEventHandler);
		getSetIDText().addKeyListener(ivjEventHandler);

		getconfirmApprove().addKeyListener(ivjEventHandler);
		getControlKeyText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Adds every component by name, fills the static message table and wires the listeners. Any
	 * failure is printed and the remaining steps are skipped.
	 */
	private void initialize() {
		try {
			setName("AOrderEntryPutthrougPanelHalf");
			setSize(811, 199);
			add(getconfirmApprove(), getconfirmApprove().getName());
			add(getBuyAccountText(), getBuyAccountText().getName());
			add(getsideText(), getsideText().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getVolumeText(), getVolumeText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getValueText(), getValueText().getName());
			add(getTTFText(), getTTFText().getName());
			add(getcpmText(), getcpmText().getName());
			add(getSellAccountText(), getSellAccountText().getName());
			add(getAccSellGrid(), getAccSellGrid().getName());
			add(getOrderEntryGrid(), getOrderEntryGrid().getName());
			add(getBuyOTText(), getBuyOTText().getName());
			add(getAccBuyGrid(), getAccBuyGrid().getName());
			add(getSetIDText(), getSetIDText().getName());
			add(geterrLabel(), geterrLabel().getName());
			add(getConfirmText(), getConfirmText().getName());
			add(getstockInfoGrid(), getstockInfoGrid().getName());
			add(getControlKeyText(), getControlKeyText().getName());
			add(getCtrlKeyGrid(), getCtrlKeyGrid().getName());
			add(getSetIDGrid(), getSetIDGrid().getName());
			initErrorMessage();
			initConnections();
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Screen-dependent setup, run after construction and after each send. It reads the screen
	 * parameters, resets to the side step, loads colours and header styles, sets the Yes/No
	 * default and reads PUTTHROUGH_CREDIT.
	 */
	@Override
	protected void initScreenVariable() {
		compare = new DPCompare(getScreen().getApplet().getSchema());
		manageParameters();

		setVisibleText(false);
		state = col_si;
		setStateComponent();
		geterrLabel().setVisible(false);
		colorStock = getScreen().getApplet().getColorField("D4").getForeground();
		colorStopStock = getScreen().getApplet().getColorField("FORE4").getForeground();
		colorForeOPEN = getScreen().getApplet().getColorField("FILTER1").getForeground();
		colorBackOPEN = getScreen().getApplet().getColorField("FILTER1").getBackground();
		colorForeCLOSE = getScreen().getApplet().getColorField("M4").getForeground();
		colorBackCLOSE = getScreen().getApplet().getColorField("M4").getBackground();
		Color fgBase1 = getForeground("BACK10");
		Color bgBase2 = getBackground("BACK10");
		getOrderEntryGrid().setForeground(bgBase2);
		getOrderEntryGrid().setBackground(fgBase1);
		getAccBuyGrid().setForeground(bgBase2);
		getAccBuyGrid().setBackground(fgBase1);
		getAccSellGrid().setForeground(bgBase2);
		getAccSellGrid().setBackground(fgBase1);
		getSetIDGrid().setForeground(bgBase2);
		getSetIDGrid().setBackground(fgBase1);
		getCtrlKeyGrid().setHeaderBackground(getBackground("TITLE1"));
		// One message slot; the send paths always replace slot 0 through changeMessage.
		setMessageListSize(1);
		getAccBuyGrid().setHeaderBackground(getBackground("TITLE5"));
		getAccBuyGrid().setHeaderColor(getForeground("TITLE5"));
		getAccSellGrid().setHeaderBackground(getBackground("BACK6"));
		getAccSellGrid().setHeaderColor(getForeground("TITLE5"));
		// A WindowStyle above 0 is passed to the grids as their header effect; 0 or below leaves
		// them as built.
		if (getWinstyle() > 0) {
			getOrderEntryGrid().setHeaderEffect(getWinstyle());
			getOrderEntryGrid().refresh();
			getAccBuyGrid().setHeaderEffect(getWinstyle());
			getAccBuyGrid().refresh();
			getAccSellGrid().setHeaderEffect(getWinstyle());
			getAccSellGrid().refresh();
		}
		getconfirmApprove().setForeground(getForeground("CONFIRM1"));
		getconfirmApprove().setBackground(getBackground("CONFIRM1"));
		getconfirmApprove().setChoiceForeground(getForeground("BACK10"));
		getconfirmApprove().setChoiceBackground(getBackground("BACK10"));
		getconfirmApprove().setDisplayedText(null);
		getconfirmApprove().setEnabled(false);
		getconfirmApprove().setVisible(false);
		int index = 1;
		if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y")) {
			index = 0;
		}

		getconfirmApprove().setSelectedChoiceIndex(index);
		// Must be set before any send confirmation, because errLabel_KeyPressed compares this
		// value with Y.
		setCheckPutthroughCredit(OrderControlTable.getOrderControl("PUTTHROUGH_CREDIT"));

	}

	/**
	 * Stores the typed symbol. On Enter, Right or Tab it resolves hot keys and runs the symbol,
	 * market status and security checks. On success it shows floor and ceiling and moves to
	 * volume; otherwise it stays on the stock step. Left returns to the side step.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		setSecSymbol(getSymbolText().getText());

		try {
			// Blocks the event thread for 50 ms before the key is handled.
			Thread.sleep(50);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_TAB: {
			String secSym = getSymbolText().getText();
			String hk = OrderControlFunction.findInHotKey(secSym, 1);
			secSym = (hk != null) ? hk : secSym;

			// Must be set before checkMarketStatus runs, because that method reads tempSecSymbol
			// instead of taking an argument.
			tempSecSymbol = secSym;
			// A new symbol clears the biglot prompt flag.
			setCheckbiglot(false);

			if (!SecurityFunction.isValidStock(secSym)) {
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText("Invalid Stock Symbol.");

				writeErrorFromClient(geterrLabel().getText());
				state = col_stock;
				setStateComponent();
			} else if (!checkMarketStatus() || !checkSecSymbol(secSym)) {
				state = col_stock;
				setStateComponent();
			} else {
				getMarketBestPricePanel().setScreen(getScreen());
				getMarketBestPricePanel().setSecSymbol(secSym);
				getstockInfoGrid().setVisible(true);
				// sec was set here by checkSecSymbol. Prices are formatted with the security's
				// price decimal count.
				this.ivjstockInfoGrid.setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), false));
				this.ivjstockInfoGrid.setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), false));

				state = col_qty;
				getOrderEntryGrid().setGridCell(0, col_stock, getSymbolText().getText());
				setStateComponent();
			}
			// These lines run for every outcome, so the stock cell shows the typed text even after
			// a failed check.
			setTTF(getTTFText().getText());

			getOrderEntryGrid().setGridCell(0, col_stock, getSymbolText().getText());
			setStateComponent();
			break;
		}
		case KeyEvent.VK_LEFT: {
			setCheckbiglot(false);
			getOrderEntryGrid().setGridCell(0, col_stock, getSymbolText().getText());
			state = col_si;
			setStateComponent();
			break;
		}
		}

		writeErrorFromClient(geterrLabel().getText());
	}

	public boolean isCheckKeyOrdZonePT() {
		return CheckKeyOrdZonePT;
	}

	/**
	 * Returns true when no symbol is set or the symbol is unknown, so callers block only for a
	 * known security. The blank test uses secSymbol, but the lookup uses the symbol field text.
	 */
	public boolean isTradingTime() {
		MarketStatus mkStatus = null;
		if (StringUtils.blank(getSecSymbol()) == true)
			return true;
		String symbol = SecurityFunction.TTF_TDR_ToNormalStock(getSymbolText().getText());
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		if (sec == null)
			return true;
		mkStatus = sec.getMkstatus();
		// trading is allowed in status O, C or A
		if (mkStatus.getScCode() == 'O' || mkStatus.getScCode() == 'C'
				|| mkStatus.getScCode() == 'A')
			return true;
		else
			return false;
	}

	/**
	 * Returns true only when no symbol is set; otherwise it reads the market status and returns
	 * false.
	 */
	public boolean isBlockTradeDeliveryTime() {
		MarketStatus mkStatus = null;
		if (StringUtils.blank(getSecSymbol()) == true)
			return true;
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		mkStatus = sec.getMkstatus();
		return false;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			com.fs.fisweb.order.screen.component.AOrderEntryPutthrougNasdaqPanelHalf aAOrderEntryBlockTradePanel;
			aAOrderEntryBlockTradePanel = new com.fs.fisweb.order.screen.component.AOrderEntryPutthrougNasdaqPanelHalf();
			frame.add("Center", aAOrderEntryBlockTradePanel);
			frame.setSize(aAOrderEntryBlockTradePanel.getSize());

			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads WindowStyle, CheckKeyOrdZonePT, notCheckInternal, NotEntrySetId and DefaultConfirm
	 * from the screen properties. Each falls back to the current value, except DefaultConfirm,
	 * which falls back to N.
	 */
	public void manageParameters() {
		setWinstyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinstyle()));
		setCheckKeyOrdZonePT(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CheckKeyOrdZonePT",
				isCheckKeyOrdZonePT()));
		setNotCheckInternal(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "notCheckInternal",
				isNotCheckInternal()));
		setNotEntrySetId(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "NotEntrySetId",
				isNotEntrySetId()));

		// Overrides the NotEntrySetId property. The blank-SET-ID branch in setIDText_KeyPressed is
		// therefore always skipped, and an empty SET ID is accepted.
		setNotEntrySetId(true);

		setDefaultConfirm(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultConfirm", "N"));
	}

	public void onLogin() {

	}

	public void onLogout() {

	}

	/**
	 * Checks the price and derives the board through checkPrice, then applies the two
	 * percent-limit prompts before moving to the trustee step. Every prompt leaves state at the
	 * price step, so confirmApprove_KeyPressed answers it in price mode.
	 */
	public void priceText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_TAB: {
			getOrderEntryGrid().setGridCell(0, col_pri, getPriceText().getText());

			// Read from the order control table on every key press. Blank means 0, which turns the
			// check off.
			int biglotpercentlimit = Integer
					.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT")) ? "0"
							: OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT"));
			int valuepercentlimit = Integer
					.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT")) ? "0"
							: OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT"));

			String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol());
			sec = SecuritiesTable.getSecBySymbol(normalSec);
			// checkPrice makes the Yes/No panel visible only when the price falls outside the
			// close-price band. Other failures leave the panel hidden and only show the error
			// label.
			if (!checkPrice(getPriceText().getText())) {
				state = col_pri;
				if (getconfirmApprove().isVisible()) {

					// The message wording depends on the case: DWF for a big-lot deal on a type V
					// security, Biglot for other big-lot deals, and Foreign when the band came
					// from the foreign check.
					if (this.bigforeign && sec.getSecType() == 'V') {
						getconfirmApprove()
								.setDisplayedText(
										"PT DWF Price is out of " + this.pricelimit + "% of Close Price, Please inform SET. Confirm Y/N :");
					} else if (this.bigforeign) {
						getconfirmApprove()
								.setDisplayedText(
										"PT Biglot Price is out of " + this.pricelimit + "% of Close Price, Please inform SET. Confirm Y/N :");
					} else {
						getconfirmApprove()
								.setDisplayedText(
										"PT Foreign Price is out of " + this.pricelimit + "% of Close Price, Please inform SET. Confirm Y/N :");
					}
					int index = 1;
					if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y")) {
						index = 0;
					}
					getconfirmApprove().setSelectedChoiceIndex(index);
					getconfirmApprove().setEnabled(true);
					getconfirmApprove().requestFocus();
				}
				// Returns without calling setStateComponent, so the price editor keeps its
				// content.
				return;
			}
			// Commas are removed before BigDecimal parses the text; for example, 1,250.50 becomes
			// 1250.50.
			BigDecimal price = new BigDecimal(getPriceText().getText().trim().replace(",", ""));
			if (biglotpercentlimit != 0 && SecurityFunction.checkBiglotPercentLimit(price.doubleValue(), sec.getSecSymbol()) == OrderErrorMsg.OSS_PERCENT_LIMIT) {
				state = col_pri;
				getconfirmApprove()
						.setDisplayedText("Price out of " + biglotpercentlimit + "% of Close Price, Please inform SET. Confirm Y/N :");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().setEnabled(true);
				int index = 1;
				if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y")) {
					index = 0;
				}
				getconfirmApprove().setSelectedChoiceIndex(index);
				getconfirmApprove().requestFocus();
				setCheckbiglot(true);
				return;
			}

			// state is parked at the price step while testing and is replaced by the trustee step
			// below when the volume fits.
			if (valuepercentlimit != 0) {
				state = col_pri;
				double maxlimit = getCapitalValue() * (valuepercentlimit / 100.0);
				// Compares the accepted volume with a percentage of capital. For example, a
				// capital of 1,000,000 with a limit of 10 allows 100,000, so 120,000 opens the
				// prompt.
				if (getAVolume() > maxlimit) {
					setCheckbiglot(false);
					getconfirmApprove()
							.setDisplayedText("Volume out of " + valuepercentlimit + "% of Capital, Please inform SET. Confirm Y/N :");
					getconfirmApprove().setVisible(true);
					getconfirmApprove().setEnabled(true);
					int index = 1;
					if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y")) {
						index = 0;
					}
					getconfirmApprove().setSelectedChoiceIndex(index);
					getconfirmApprove().requestFocus();
					setCheckbiglot(true);
					setCheckCapital(true);
					return;
				}
			}

			state = col_ttf;
			setStateComponent();
			break;
		}

		case KeyEvent.VK_LEFT: {
			getOrderEntryGrid().setGridCell(0, col_pri, getPriceText().getText());
			state = col_qty;
			setStateComponent();
			break;
		}

		}
		writeErrorFromClient(geterrLabel().getText());
	}

	/**
	 * Overrides focus requests: outside trading hours nothing happens, and otherwise the form
	 * restarts at the side step.
	 */
	public void requestFocus() {
		if (!isTradingTime()) {
			return;
		}
		state = col_si;
		setStateComponent();
	}

	/**
	 * copyToGlobal must run before clear, because clear empties secSymbol.
	 */
	public void resetMessage() {
		copyToGlobal();
		clear();
	}

	/**
	 * Lays out the buyer, seller and control key grids from left to right after the order grid.
	 * The panel width becomes the sum of the four widths and its height reaches the bottom of the
	 * stock info grid. For example, widths 498, 92, 88 and 96 give 774.
	 */
	@SuppressWarnings("deprecation")
	public void resize() {
		int wd = getOrderEntryGrid().getSize().width;
		getAccBuyGrid().setLocation(wd, getAccBuyGrid().getLocation().y);
		getAccSellGrid().setLocation(wd + getAccBuyGrid().getSize().width, getAccSellGrid().getLocation().y);
		getCtrlKeyGrid().setLocation(wd + getAccBuyGrid().getSize().width + getAccSellGrid().getSize().width,
				getCtrlKeyGrid().getLocation().y);
		setSize(getOrderEntryGrid().getSize().width + getAccBuyGrid().getSize().width + getAccSellGrid().getSize().width
				+ getCtrlKeyGrid().getSize().width, getstockInfoGrid().getLocation().y + getstockInfoGrid().getSize().height);
		getstockInfoGrid().setLocation(0, 40);
		getSetIDGrid().setLocation(560, 40);
	}

	/**
	 * Checks the seller account. For a TTF deal the seller's type must be O or F, otherwise the
	 * step repeats with a message. Success moves to the control key step. Left or Up goes back to
	 * the buyer account for INT, or to the contra broker for the other sides.
	 */
	public void sellAccountText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_TAB: {
			if (!isTradingTime()) {
				setWarning(false);
				geterrLabel()
						.setVisible(true);
				geterrLabel().setText(
						" "
						+ OrderErrorMsg.getInstance().getMsg(
								OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			}
			// setSellAccount also fails when no symbol is set, or when the symbol contains + and
			// the customer type is not F or O.
			if (setSellAccount(getSellAccountText().getText().trim())) {
				String ttf = getOrderEntryGrid().getGridCell(0, col_ttf);
				if ("TTF".equals(ttf)) {
					if (getSellAccountType() == 'O'
							|| getSellAccountType() == 'F') {
						state = col_ctrlKey;
					} else {
						state = col_sellA;
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Customer Type must be foreign for TTF.");
					}
					getAccSellGrid().setGridCell(0, 0, getSellAccountText().getText());
				} else {
					state = col_ctrlKey;
				}
			} else {
				state = col_sellA;
			}
			getAccSellGrid().setGridCell(0, 0, getSellAccountText().getText());
			setStateComponent();
			break;
		}
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_UP: {
			if (getSide().equalsIgnoreCase(tInternal)) {
				state = col_buyA;
				getAccSellGrid().setGridCell(0, 0, getSellAccountText().getText());
			} else {
				state = col_cpm;
				getAccSellGrid().setGridCell(0, 0, getSellAccountText().getText());
			}
			setStateComponent();
			break;
		}
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	/**
	 * Handles the seller OPEN/CLOSE choice in the same way as buyOTText_KeyPressed. Enter or Right
	 * checks it and moves to SET ID, except for INT.
	 */
	public void sellOTText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		// There is no break, so C selects CLOSE and then runs the Enter branch.
		case KeyEvent.VK_C: {
			getSellOTText().setIndex(1);// select close
		}
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			if (!isTradingTime()) {
				setWarning(false);
				geterrLabel()
						.setVisible(true);
				geterrLabel().setText(
						" "
						+ OrderErrorMsg.getInstance().getMsg(
								OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			}
			getAccSellGrid().setGridCell(0, 1, getSellOTText().getText());
			if (!setOTSell(getSellOTText().getText().charAt(0))) {
				state = col_sellO;
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText(" Invalid short order type ");
				writeErrorFromClient(geterrLabel().getText());
				return;
			}
			// Marks the seller side as the last one confirmed, the reverse of buyOTText.
			checkSendBuy = false;
			checkSendSell = true;

			// INT leaves state unchanged here.
			if (getSide().equalsIgnoreCase(tInternal)) {

				if (getSide().trim().equalsIgnoreCase(tInternal))
				{

				}
			} else {
				state = col_sellSetID;
				setStateComponent();
			}

			break;
		}
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_UP: {
			state = col_sellA;
			getSellAccountText().setText(getAccSellGrid().getGridCell(0, 0));
			setStateComponent();
			break;
		}
		case KeyEvent.VK_O: {
			getSellOTText().setIndex(0);// select open
			break;
		}
		}
		getAccSellGrid().setCellForeColor(0, 1, null);
		getAccSellGrid().setCellBackColor(0, 1, null);
		if (getSellOTText().getIndex() == 0) {
			getAccSellGrid().setGridCell(0, 1, getSellOTText().getText());
			getAccSellGrid().setCellForeColor(0, 1, colorForeOPEN);
			getAccSellGrid().setCellBackColor(0, 1, colorBackOPEN);
		} else {
			getAccSellGrid().setGridCell(0, 1, getSellOTText().getText());
			getAccSellGrid().setCellForeColor(0, 1, colorForeCLOSE);
			getAccSellGrid().setCellBackColor(0, 1, colorBackCLOSE);
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	public void setAccID(String newAccID) {
	}

	/**
	 * Resolves a hot key and checks the account with the screen, unless it is the account already
	 * in view. It then stores the account with the view user's account type. BuyAccount is cleared
	 * first, so any failure leaves it null.
	 */
	public boolean setBuyAccount(String newAccount) {
		BuyAccount = null;
		if (newAccount == null || newAccount.trim().length() == 0) { // empty
																		// String
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText("Please enter account");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

		String hk = OrderControlFunction.findInHotKey(newAccount, 2);
		newAccount = (hk != null) ? hk : newAccount;

		try {
			TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
			User viewUser = user.getViewUser();
			String viewAccount = "";
			if (viewUser != null)
				viewAccount = viewUser.getAccID();
			if (!newAccount.equals(viewAccount)) {
				// Suppresses the user's invalid-account dialog before checkValidAccount; the error
				// label reports the failure instead.
				user.setNotShowInvalidAccDlg(true);
				if (!((BaseOrderScreen) getScreen()).checkValidAccount(newAccount)) {
					setWarning(false);
					geterrLabel().setVisible(true);
					geterrLabel().setText("Account Not Found in System.");

					writeErrorFromClient(geterrLabel().getText());
					// Puts the resolved account back into the field and selects all of it, so
					// retyping replaces it.
					getBuyAccountText().setText(newAccount);
					getBuyAccountText().setSelectionStart(0);
					getBuyAccountText().setSelectionEnd(newAccount.length());
					return false;
				}
			}
			getScreen().getApplet().getMsgM().getCurrentUser();
			User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
			setBuyAccountType(view_user.getAccType());
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		BuyAccount = newAccount;
		return true;
	}

	public void setBuyAccountType(char newAccountType) {
		BuyAccountType = newAccountType;
	}

	public void setCheckKeyOrdZonePT(boolean newCheckKeyOrdZone) {
		CheckKeyOrdZonePT = newCheckKeyOrdZone;
	}

	/**
	 * Accepts blank or O, stored as P, and accepts C. Any other char sets ORDERTYPE_INVALID and
	 * leaves OTBuy unchanged.
	 */
	public boolean setOTBuy(char newOTBuy) {
		char ot = newOTBuy;
		intErrorMsg = OrderErrorMsg.NO_ERR;

		if (ot == ' ' || ot == 'O') {
			OTBuy = 'P';
		} else if (ot == 'C') {
			OTBuy = ot;
		} else {
			intErrorMsg = OrderErrorMsg.ORDERTYPE_INVALID;
			return false;
		}
		return true;
	}

	public boolean setOTSell(char newOTSell) {
		char ot = newOTSell;
		intErrorMsg = OrderErrorMsg.NO_ERR;

		if (ot == ' ' || ot == 'O') {
			OTSell = 'P';
		} else if (ot == 'C') {
			OTSell = ot;
		} else {
			intErrorMsg = OrderErrorMsg.ORDERTYPE_INVALID;
			return false;
		}
		return true;
	}

	/**
	 * Stores the price. Unless skipPrice is set, it records in intErrorMsg whether the symbol
	 * resolves to a known security.
	 */
	public void setPrice(double newPrice) {
		Price = newPrice;
		if (!isSkipPrice()) {
			intErrorMsg = checkBlockTradeCF(Price, getSecSymbol());
			if (intErrorMsg != OrderErrorMsg.NO_ERR)
				return;

			if (intErrorMsg != OrderErrorMsg.NO_ERR)
				return;
		}
	}

	/**
	 * Returns STOCK_INVALID when the normalized symbol is unknown and NO_ERR otherwise; the price
	 * is not examined.
	 */
	private int checkBlockTradeCF(double price, String secSymbol) {
		String normalsec = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol);
		Securities sc = SecuritiesTable.getSecBySymbol(normalsec);

		if (sc == null) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		return OrderErrorMsg.NO_ERR;
	}

	public void setRepaint(boolean r) {
		getOrderEntryGrid().setRepaint(r);
		getAccBuyGrid().setRepaint(r);
		getAccSellGrid().setRepaint(r);
	}

	/**
	 * Also publishes a non-blank symbol to the applet; blank values are stored but not published.
	 */
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
		if (!StringUtils.blank(secSymbol)) {
			MsgManager.getInstance().getApplet().setSecSymbol(secSymbol);
		}
	}

	/**
	 * Resolves and checks the seller account in the same way as setBuyAccount, then adds the
	 * symbol and foreign-customer rules for TTF symbols.
	 */
	public boolean setSellAccount(String newSellAccount) {
		SellAccount = null;
		if (newSellAccount == null || newSellAccount.trim().length() == 0) { // empty
																				// String
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText("Please enter account");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

		String hk = OrderControlFunction.findInHotKey(newSellAccount, 2);
		newSellAccount = (hk != null) ? hk : newSellAccount;

		try {
			TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
			User viewUser = user.getViewUser();
			String viewAccount = "";
			if (viewUser != null)
				viewAccount = viewUser.getAccID();
			if (!newSellAccount.equals(viewAccount)) {
				user.setNotShowInvalidAccDlg(true);
				if (!((BaseOrderScreen) getScreen()).checkValidAccount(newSellAccount)) {
					setWarning(false);
					geterrLabel().setVisible(true);
					geterrLabel().setText("Account Not Found in System.");

					writeErrorFromClient(geterrLabel().getText());
					getSellAccountText().setText(newSellAccount);
					getSellAccountText().setSelectionStart(0);
					getSellAccountText().setSelectionEnd(newSellAccount.length());
					return false;
				}
			}
			getScreen().getApplet().getMsgM().getCurrentUser();
			User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
			// Stores the view user's customer type, not the account type.
			// sellAccountText_KeyPressed compares it with O and F for TTF.
			setSellAccountType(view_user.getCustType());
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		SellAccount = newSellAccount;

		// SellAccount is already stored when this check fails, so a false result can still leave
		// it set.
		if (getSecSymbol() == null || getSecSymbol().trim().length() == 0) {
			intErrorMsg = OrderErrorMsg.NO_STOCK;
			return false;
		}
		if (getSecSymbol() != null && !getSecSymbol().equalsIgnoreCase("")) {
			// A + in the symbol marks the TTF form. Both the logged-in user and the viewed
			// customer must then be of type F or O.
			if (getSecSymbol().trim().lastIndexOf("+") != -1)// is TTF
			{
				if (getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F'
						&& getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'O') {
					intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
					return false;
				}

				if (newSellAccount != null && newSellAccount.trim().length() != 0) {
					char custType = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser()
							.getCustType();
					if (custType != 'F' && custType != 'O') {
						intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
						return false;
					}
				}
			}
		}
		intErrorMsg = OrderErrorMsg.NO_ERR;
		return true;
	}

	public void setSellAccountType(char newSellAccountType) {
		SellAccountType = newSellAccountType;
	}

	public void setSide(String newSide) {
		Side = newSide;
	}

	/**
	 * Shows and focuses the editor for state and blanks its grid cell, so the editor is not drawn
	 * over old text. Each case hides the editors that might still be showing from neighbouring
	 * steps. Values without a case, such as 8 and 10, only reset the label colours.
	 */
	public void setStateComponent() {
		geterrLabel().setForeground(java.awt.Color.white);
		geterrLabel().setBackground(java.awt.Color.red);

		switch (state) {
		case 0: {
			getControlKeyText().setVisible(false);
			getcpmText().setVisible(false);
			getTTFText().setVisible(false);
			getSymbolText().setVisible(false);
			getconfirmApprove().setVisible(false);
			getsideText().setVisible(true);
			// An empty side defaults to BUY.
			if (StringUtils.blank(getsideText().getText())) {
				getsideText().setText(tBuy);
			}
			// Clearing the side cell leaves the editor alone in that column.
			getOrderEntryGrid().setGridCell(0, 0, null); // side
			getsideText().requestFocus();
			break;
		}
		case 1: {
			getControlKeyText().setVisible(false);
			getsideText().setVisible(false);
			getcpmText().setVisible(false);
			getVolumeText().setVisible(false);
			getTTFText().setVisible(false);
			getconfirmApprove().setVisible(false);
			getSymbolText().setVisible(true);
			getOrderEntryGrid().setGridCell(0, 1, null); // stock
			getSymbolText().requestFocus();
			break;
		}
		case 2: {
			getControlKeyText().setVisible(false);
			getPriceText().setVisible(false);
			getSymbolText().setVisible(false);
			getTTFText().setVisible(false);
			getconfirmApprove().setVisible(false);
			getVolumeText().setVisible(true);
			getOrderEntryGrid().setGridCell(0, 2, null); // qty
			getVolumeText().requestFocus();
			break;
		}
		case 3: {
			getControlKeyText().setVisible(false);
			getBuyAccountText().setVisible(false);
			getSymbolText().setVisible(false);
			getSellAccountText().setVisible(false);
			getVolumeText().setVisible(false);
			getPriceText().setVisible(true);
			getTTFText().setVisible(false);
			getconfirmApprove().setVisible(false);
			getOrderEntryGrid().setGridCell(0, 3, null); // price
			getPriceText().requestFocus();
			break;
		}
		case 5: {
			getControlKeyText().setVisible(false);
			getBuyAccountText().setVisible(false);
			getSellAccountText().setVisible(false);
			getcpmText().setVisible(false);
			getSymbolText().setVisible(false);
			getVolumeText().setVisible(false);
			getPriceText().setVisible(false);
			getconfirmApprove().setVisible(false);
			getTTFText().setVisible(true);
			getOrderEntryGrid().setGridCell(0, 5, null); // trustee
			getTTFText().requestFocus();
			break;
		}
		case 6: {
			getControlKeyText().setVisible(false);
			getBuyAccountText().setVisible(false);
			getSellAccountText().setVisible(false);
			getVolumeText().setVisible(false);
			getPriceText().setVisible(false);
			getTTFText().setVisible(false);
			getconfirmApprove().setVisible(false);
			getcpmText().setVisible(true);
			getOrderEntryGrid().setGridCell(0, 6, null); // cpm
			getcpmText().requestFocus();
			break;
		}
		case 7: {
			getControlKeyText().setVisible(false);
			getBuyOTText().setVisible(false);
			getPriceText().setVisible(false);
			getTTFText().setVisible(false);
			getcpmText().setVisible(false);
			getSellAccountText().setVisible(false);
			getSetIDText().setVisible(false);
			getconfirmApprove().setVisible(false);
			getBuyAccountText().setVisible(true);
			getAccBuyGrid().setGridCell(0, 0, null); // buy A/C
			getBuyAccountText().requestFocus();
			break;

		}
		case 9: {
			getControlKeyText().setVisible(false);
			getBuyAccountText().setVisible(false);
			getPriceText().setVisible(false);
			getSellAccountText().setVisible(true);
			getcpmText().setVisible(false);
			getSetIDText().setVisible(false);
			getconfirmApprove().setVisible(false);
			getAccSellGrid().setGridCell(0, 0, null); // sell A/C
			getSellAccountText().requestFocus();
			break;
		}
		// Send prompt: hides every editor and turns the label into an orange-on-black prompt.
		// errLabel_KeyPressed handles the Enter.
		case 11: {
			setVisibleText(false);
			getconfirmApprove().setVisible(false);
			geterrLabel().setVisible(true);
			geterrLabel().setForeground(java.awt.Color.orange);
			geterrLabel().setBackground(java.awt.Color.black);

			geterrLabel().setText(" Press Enter to Confirm send Order... ");
			geterrLabel().requestFocus();
			break;
		}
		case 12: { // sellSetID
			getControlKeyText().setVisible(false);
			getSellAccountText().setVisible(false);
			getBuyAccountText().setVisible(false);
			getconfirmApprove().setVisible(false);
			getSetIDText().setVisible(true);
			getSetIDGrid().setGridCell(0, 2, null);
			getSetIDText().requestFocus();
			break;
		}
		// State 13 has no col_ constant. It acts like 12, except that the buyer field stays
		// visible.
		case 13: {
			getControlKeyText().setVisible(false);
			getSellAccountText().setVisible(false);
			getconfirmApprove().setVisible(false);
			getSetIDText().setVisible(true);
			getSetIDGrid().setGridCell(0, 2, null);
			getSetIDText().requestFocus();
			break;

		}
		case 14: {// controlkey
			getControlKeyText().setVisible(true);
			getControlKeyText().requestFocus();
			getSellAccountText().setVisible(false);
			getSetIDText().setVisible(false);
			getconfirmApprove().setVisible(false);
			getControlKeyText().setVisible(true);
			getCtrlKeyGrid().setGridCell(0, 0, null);

			break;
		}

		}
	}

	/**
	 * Resolves a hot key into secSymbol, or otherwise trims the current secSymbol. It then sets
	 * NO_STOCK or STOCK_INVALID for blank or invalid symbols. Every path returns false.
	 */
	public boolean setStock(String symbol) {
		String hk = OrderControlFunction.findInHotKey(symbol, 1);
		secSymbol = (hk != null) ? hk.trim() : secSymbol.trim();

		if (symbol == null || symbol.trim().length() == 0) // empty String
		{
			intErrorMsg = OrderErrorMsg.NO_STOCK;
			return false;
		}

		if (!SecurityFunction.isValidStock(symbol)) {
			intErrorMsg = OrderErrorMsg.STOCK_INVALID;
			return false;
		}

		String normSymbol = symbol;
		Securities sc = SecuritiesTable.getSecBySymbol(symbol);
		try {
			MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
			sc.getMkstatus();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			sc.getMkstatus();
			return false;
		}
	}

	public void setVisibleText(boolean b) {
		getsideText().setVisible(b);
		getSymbolText().setVisible(b);
		getcpmText().setVisible(b);
		getTTFText().setVisible(b);
		getVolumeText().setVisible(b);
		getPriceText().setVisible(b);
		getBuyAccountText().setVisible(b);
		getBuyOTText().setVisible(b);
		getSellAccountText().setVisible(b);
		getSellOTText().setVisible(b);
		getConfirmText().setVisible(b);
		getSetIDText().setVisible(b);
	}

	public void setVolume(long newVolume) {
		Volume = newVolume;
	}

	public void setWinstyle(int newWinstyle) {
		winstyle = newWinstyle;
	}

	/**
	 * Repaints both order type cells in OPEN or CLOSE colours, sets the side text to BUY and
	 * starts at the stock step.
	 */
	public void showScreen() {
		try {
			colorForeOPEN = getScreen().getApplet().getColorField("FILTER2").getForeground();
			colorBackOPEN = getScreen().getApplet().getColorField("FILTER1").getBackground();
			colorForeCLOSE = getScreen().getApplet().getColorField("M4").getForeground();
			colorBackCLOSE = getScreen().getApplet().getColorField("M4").getBackground();
			setRepaint(false);
			if (getBuyOTText().getIndex() == 0) {
				getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());
				getAccBuyGrid().setCellForeColor(0, 1, colorForeOPEN);
				getAccBuyGrid().setCellBackColor(0, 1, colorBackOPEN);
			} else {
				getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());
				getAccBuyGrid().setCellForeColor(0, 1, colorForeCLOSE);
				getAccBuyGrid().setCellBackColor(0, 1, colorBackCLOSE);
			}
			if (getSellOTText().getIndex() == 0) {
				getAccSellGrid().setGridCell(0, 1, getSellOTText().getText());
				getAccSellGrid().setCellForeColor(0, 1, colorForeOPEN);
				getAccSellGrid().setCellBackColor(0, 1, colorBackOPEN);
			} else {
				getAccSellGrid().setGridCell(0, 1, getSellOTText().getText());
				getAccSellGrid().setCellForeColor(0, 1, colorForeCLOSE);
				getAccSellGrid().setCellBackColor(0, 1, colorBackCLOSE);
			}
			setRepaint(true);
			getsideText().setText(tBuy);
			state = col_stock;
			setStateComponent();

		} catch (Exception e) {
			e.printStackTrace();
			IFisSystem.println("Exception at show screen AOrderEntryBlockTradePanel");
		}
		// Runs again after the try, so the step's editor is shown even when an exception skipped
		// part of the block.
		setStateComponent();
	}

	/**
	 * On Enter, Right or Tab with a non-blank side: INT darkens both account cells and hides the
	 * SET ID row. BUY greys the seller cells and labels the SET ID as the seller's; SELL does the
	 * reverse. All three then move to the stock step and store Side.
	 */
	public void sideText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_TAB: {
			if (!StringUtils.blank(getsideText().getText().trim())) {
				if (getsideText().getText().trim().equalsIgnoreCase(tInternal)) {
					setRepaint(false);

					getOrderEntryGrid().setGridCell(0, col_si, getsideText().getText());
					// INT reloads the symbol field from the grid cell, so an earlier symbol is
					// kept.
					getSymbolText().setText(getOrderEntryGrid().getGridCell(0, col_stock));
					getAccBuyGrid().setCellBackColor(0, 0, Color.black);
					getAccSellGrid().setCellBackColor(0, 0, Color.black);

					getSetIDGrid().setGridCell(0, 2, "");
					getSetIDGrid().setVisible(false);
					setRepaint(true);
					state = col_stock;
					setStateComponent();

				} else {
					setRepaint(false);
					if (getsideText().getText().trim().equalsIgnoreCase(tBuy)) {
						getAccSellGrid().setCellBackColor(0, 0, Color.lightGray);
						getAccSellGrid().setCellBackColor(0, 1, Color.lightGray);
						getAccBuyGrid().setCellBackColor(0, 0, Color.black);

						getSetIDGrid().setVisible(true);
						getSetIDGrid().setGridCell(0, 0, "SET ID [ SELLER ] :");
						getSetIDGrid().setGridCell(0, 2, getSetIDText().getText().trim());

					} else if (getsideText().getText().trim().equalsIgnoreCase(tSell)) {
						getAccBuyGrid().setCellBackColor(0, 0, Color.lightGray);
						getAccBuyGrid().setCellBackColor(0, 1, Color.lightGray);
						getAccSellGrid().setCellBackColor(0, 0, Color.black);
						getSetIDGrid().setVisible(true);
						getSetIDGrid().setGridCell(0, 0, "SET ID [ BUYER ] :");
						getSetIDGrid().setGridCell(0, 2, getSetIDText().getText().trim());
					}
					setRepaint(true);

					getOrderEntryGrid().setGridCell(0, col_si, getsideText().getText());
					state = col_stock;
					setStateComponent();
				}
				// Side is stored after the state change; setStateComponent does not read Side.
				setSide(getsideText().getText().trim());
			}
			break;
		}
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	/**
	 * If the text is not BUY, SELL or INT, it restores the side last written to the grid, or BUY
	 * when that cell is blank.
	 */
	public void sideText_KeyReleased(KeyEvent keyEvent) {
		if (!StringUtils.blank(getsideText().getText()) && !getsideText().getText().trim().equalsIgnoreCase(tBuy)
				&& !getsideText().getText().trim().equalsIgnoreCase(tSell)
				&& !getsideText().getText().trim().equalsIgnoreCase(tInternal))
			if (StringUtils.blank(getOrderEntryGrid().getGridCell(0, col_si))) {
				getsideText().setText(tBuy);
			} else {
				getsideText().setText(getOrderEntryGrid().getGridCell(0, col_si));
			}
	}

	/**
	 * Tries each parser on the message and acts on those that return an object: capital, average
	 * price, the RTr answer to an ATr, and OPt deal results.
	 */
	public void update(Observable msg) {
		RTr rtr = RTr.parse(msg);
		OPt opt = null;
		opt = OPt.parse(msg);
		CapitalUnit cu = null;
		cu = CapitalUnit.parse(msg);

		if (cu != null) {
			// Feeds the VALUE_PERCENT_LIMIT check in priceText_KeyPressed and
			// confirmApprove_KeyPressed.
			setCapitalValue(cu.getCapitalValue());
		}

		SecurityData sd = SecurityData.parse(msg);

		// Only R02 updates with sub-type 1 or 3 that match the entered security's number refresh
		// the AVG cell.
		if (sd != null && sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")
				&& (sd.getLastUpdatedMsgSubType() == 1 || sd.getLastUpdatedMsgSubType() == 3)) {

			Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);

			if (sec != null && sec.getSecNumber() == sd.getSecNumber()) {
				getstockInfoGrid().setGridCell(0, 5,
						KnFormat.getDouble(sd.getSETAvgPrice(), true, KnFormat.getAvgDecInPriceShrink(sd.getSETAvgPrice(), sec.getSecNumber())));
			}
		}

		try {
			// The RTr code decides what happens after an ATr. Code 1 sends the order. Codes 2 to 4
			// ask for approval on the Yes/No panel. Codes 0 and 6 to 24 show a reason and return
			// to the stock step. Any other code, 5 included, shows a time-out message.
			if (rtr != null) {
				if (rtr != null) {
					responseCode = rtr.getCode();
					switch (responseCode) {
					case 0: // reject
					{
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText(rtr.getErrorText());
						state = col_stock;
						setStateComponent();
						break;
					}
					case 1: // approve ok send order
					{
						sendPutthroughMsg();
						break;
					}
					// state stays at the send prompt, so a Yes in confirmApprove_KeyPressed sends
					// the order.
					case 2: // require approve seller account
					{
						geterrLabel().setVisible(false);
						getconfirmApprove().setDisplayedText("Do you want to approve SELLER(Y/N) :");
						getconfirmApprove().setVisible(true);
						getconfirmApprove().setEnabled(true);
						getconfirmApprove().requestFocus();

						break;
					}
					case 3: // require approve buyer account
					{
						geterrLabel().setVisible(false);
						getconfirmApprove().setDisplayedText("Do you want to approve BUYER(Y/N) :");
						getconfirmApprove().setVisible(true);
						getconfirmApprove().setEnabled(true);
						getconfirmApprove().requestFocus();
						break;
					}

					case 4: // approve both
					{
						geterrLabel().setVisible(false);
						getconfirmApprove().setDisplayedText("Do you want to approve BOTH(Y/N) :       ");
						getconfirmApprove().setVisible(true);
						getconfirmApprove().setEnabled(true);
						getconfirmApprove().requestFocus();

						break;
					}
					case 6: // seller stock check
					{
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Please check SELLER stock before ordering");
						state = col_stock;
						setStateComponent();
						break;
					}
					case 7: // buyer stock check
					{
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Please check BUYER stock before ordering");
						state = col_stock;
						setStateComponent();
						break;
					}
					case 8: // credit check on both accounts
					{
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Please check BOTH Credit before ordering");
						state = col_stock;
						setStateComponent();
						break;
					}
					case 9: {// margin can't short sell
						setWarning(false);
						geterrLabel().setVisible(true);
						if (!(StringUtils.blank(rtr.getErrorText()))) {
							geterrLabel().setText(rtr.getErrorText());
						} else {
							geterrLabel().setText("SELLER account margin can't short sell");
						}
						state = col_stock;
						setStateComponent();

						break;
					}

					case 10: {// NVDR order not allowed
						setWarning(false);
						geterrLabel().setVisible(true);

						geterrLabel().setText("Stock can't trade NVDR order");

						state = col_stock;
						setStateComponent();

						break;
					}

					case 11: {// CODE CHECK PTD BUY
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Trader can't buy PTD: Over Max Order Value");
						state = col_stock;
						setStateComponent();
						break;
					}

					case 12: {// CODE CHECK PTD SELL
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Trader can't sell PTD: Over Max Order Value");
						state = col_stock;
						setStateComponent();
						break;
					}

					case 13: {// CODE CHECK PTD BUY
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText(" Service type can't buy PTD");
						state = col_stock;
						setStateComponent();
						break;
					}

					case 14: { // CODE CHECK PTD SELL
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Service type can't sell PTD");
						state = col_stock;
						setStateComponent();
						break;
					}

					case 15: {// CODE CHECK PTD BUY
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Account can't buy PTD");
						state = col_stock;
						setStateComponent();
						break;
					}

					case 16: {// CODE CHECK PTD SELL
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Account can't sell PTD");
						state = col_stock;
						setStateComponent();
						break;
					}

					case 17: {// CODE CHECK PTD BUY
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Account type can't buy PTD");
						state = col_stock;
						setStateComponent();
						break;
					}

					case 18: {// CODE CHECK PTD SELL
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Account type can't sell PTD");
						state = col_stock;
						setStateComponent();
						break;
					}
					case 19: { // over Control Volume
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Can't new order , Order Volume Exceed Control Volume");
						state = col_stock;
						setStateComponent();
						break;
					}
					case 20: { // over Control Price
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Can't new order , Order Price Exceed Control Price");
						state = col_stock;
						setStateComponent();
						break;
					}
					case 21: { // service type over credit
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Service type can't over credit so can't send putthrough");
						state = col_stock;
						setStateComponent();
						break;
					}

					case 22: { // account over credit
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Account can't over credit so can't send putthrough");
						state = col_stock;
						setStateComponent();
						break;
					}

					case 23: { // service type short value
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Service type can't short value so can't send putthrough");
						state = col_stock;
						setStateComponent();
						break;
					}

					case 24: { // account short value
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Account can't short value so can't send putthrough");
						state = col_stock;
						setStateComponent();
						break;
					}

					default: {
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Time out!,server not response");
						state = col_stock;
						setStateComponent();
						break;
					}
					}

				}
				writeErrorFromClient(geterrLabel().getText());
			}
			// An OPt result clears the form and shows the deal number and sell order number in the
			// black information style.
			if (opt != null) {
				clear();
				state = col_si;
				setStateComponent();
				setWarning(true);
				geterrLabel().setVisible(true);
				geterrLabel().setText("Deal No : " + opt.getDealNo() + ", Order No : " + opt.getOrdSellNo());
				writeErrorFromClient(geterrLabel().getText());
			}

		} catch (Exception e) {
			// Exceptions from the handling above are logged and not rethrown.
			IFisSystem.println("Exception at Update AOrderEntryBlockTradePanel");
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * Stops at the first Securities element whose symbol differs from the entered one, so later
	 * elements are not looked at. A match only toggles repainting.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		for (int i = 0; i < updatedBsctObj.length; i++) {
			if (updatedBsctObj[i] instanceof Securities) {
				Securities sec = (Securities) updatedBsctObj[i];
				if (!sec.getSecSymbol().equalsIgnoreCase(getSecSymbol())) {
					return;
				}
				setRepaint(false);

				setRepaint(true);
			}
		}
	}

	/**
	 * Checks the volume with checkVolume and moves to price, or stays on volume on failure; the
	 * grid receives the text with its commas. Left returns to the stock step after running the
	 * trustee check again, which rewrites the symbol.
	 */
	public void volumeText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_TAB: {

			// Refreshes sec from the entered symbol. checkVolume itself looks up the security from
			// the grid's stock cell.
			sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if (!checkVolume(KnFormat.cutComma(getVolumeText().getText()))) {
				state = col_qty;
			} else {
				state = col_pri;
			}
			getOrderEntryGrid().setGridCell(0, col_qty, getVolumeText().getText());
			setStateComponent();
			break;
		}
		case KeyEvent.VK_LEFT: {
			getOrderEntryGrid().setGridCell(0, col_stock, getSymbolText().getText());
			getOrderEntryGrid().setGridCell(0, col_qty, getVolumeText().getText());
			checkTrusteeID('B', getTTFText().getText(), true);
			state = col_stock;
			setStateComponent();
			break;
		}
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	public void volumeText_KeyReleased(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			setStateComponent();
			break;
		}
		}
	}

	/**
	 * Re-reads the symbol. On Enter, Tab or Right it copies the trustee text and the symbol into
	 * the grid, and moves to the contra broker step if checkTrusteeID passes. Left returns to
	 * price.
	 */
	public void ttfText_KeyPressed(KeyEvent keyEvent) {
		String secSym = getSymbolText().getText();
		setSecSymbol(secSym);
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_RIGHT: {
			getOrderEntryGrid().setGridCell(0, col_ttf, getTTFText().getText());

			getOrderEntryGrid().setGridCell(0, col_stock, getSymbolText().getText());

			// left=true skips checkValidTrustee. On success, the symbol cell and field are
			// rewritten to the trustee form of the stock.
			if (checkTrusteeID('B', getTTFText().getText(), true))
				state = col_cpm;
			else
				state = col_ttf;

			setStateComponent();
			break;
		}
		case KeyEvent.VK_LEFT: {
			getOrderEntryGrid().setGridCell(0, col_stock, getSymbolText().getText());

			getOrderEntryGrid().setGridCell(0, col_ttf, getTTFText().getText());
			checkTrusteeID('B', getTTFText().getText(), true);
			state = col_pri;
			setStateComponent();
			break;
		}
		}
		setTTF(getTTFText().getText().trim());

		writeErrorFromClient(geterrLabel().getText());
	}

	/**
	 * Shows the current step again when Enter or Right is released.
	 */
	public void ttfText_KeyReleased(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			setStateComponent();
			break;
		}
		}
	}

	public boolean isNotCheckInternal() {
		return notCheckInternal;
	}

	public void setNotCheckInternal(boolean notCheckInternal) {
		this.notCheckInternal = notCheckInternal;
	}

	/**
	 * Returns false only when notCheckInternal is set and the side is INT.
	 */
	public boolean isCheckBranch() {
		if (isNotCheckInternal() && getSide().trim().equalsIgnoreCase(tInternal)) {
			return false;
		} else
			return true;
	}

	/**
	 * Three headerless columns: a label, a spacer, and the SET ID value in column 2, which the SET
	 * ID handlers fill.
	 */
	private ScsGrid getSetIDGrid() {
		if (setIDGrid == null) {
			try {
				setIDGrid = new ScsGrid();
				setIDGrid.setName("setIDGrid");
				String[] setIDColumns = { "SB|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|2|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",

				};
				setIDGrid.setColumnSettings(setIDColumns);
				setIDGrid.setRowSelectBorder(false);
				setIDGrid.setNumberOfRows(1);
				setIDGrid.setVerticalLines(true);
				setIDGrid.setShowHeader(false);
				setIDGrid.setLocation(600, 40);
				setIDGrid.setCellForeColor(0, 0, java.awt.Color.white);
				setIDGrid.setCellForeColor(0, 1, java.awt.Color.white);
				setIDGrid.setCellForeColor(0, 2, java.awt.Color.white);
				setIDGrid.setForeground(java.awt.Color.white);

				setIDGrid.setGridCell(0, 0, "SET ID [ SELLER ] :");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return setIDGrid;
	}

	/**
	 * SET ID field: upper case, up to 10 characters.
	 */
	private TextFixLength getSetIDText() {
		if (setIDText == null) {
			try {
				setIDText = new TextFixLength();
				setIDText.setName("sellSetID");
				setIDText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				setIDText.setBackground(java.awt.Color.white);
				setIDText.setBounds(710, 42, 80, 20);
				setIDText.setForeground(java.awt.Color.black);
				setIDText.setMaxLength(10);
				setIDText.setUpperCase(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return setIDText;
	}

	public String getCpm() {
		return cpm;
	}

	public void setCpm(String cpm) {
		this.cpm = cpm;
	}

	public void setTTF(String ttf) {
		this.ttf = ttf;
	}

	/**
	 * Enter or Right accept a SET ID that is empty (while notEntrySetId is set) or at least
	 * SET_ID_LEN characters long, and go to the send prompt. 1 to 3 characters show a format error
	 * and keep the step. Left returns to the control key, and Up shows the step again.
	 */
	public void setIDText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			// Skipped while notEntrySetId is true, which manageParameters always sets.
			if (StringUtils.blank(getSetIDText().getText()) && !isNotEntrySetId()) {
				if (getSetIDText().getText().trim().length() > 0 && getSetIDText().getText().trim().length() < SET_ID_LEN) {
					setWarning(false);
					geterrLabel().setVisible(true);
					geterrLabel().setText(
							(getSide().trim().equalsIgnoreCase(tBuy)) ? "Please enter valid format in SET ID Seller field"
									: "Please enter valid format in SET ID Buyer field");
					getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());

					state = col_sellSetID;
					setStateComponent();
					break;
				}
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText(
						(getSide().trim().equalsIgnoreCase(tBuy)) ? "Please enter SET ID Seller field"
								: "Please enter SET ID Buyer field");
				getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());
				state = col_sellSetID;
				setStateComponent();
				break;
			}
			// For example, AB (2 characters) fails here, while ABCD or an empty field goes on to
			// the send prompt.
			if (getSetIDText().getText().trim().length() > 0 && getSetIDText().getText().trim().length() < SET_ID_LEN) {
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText(
						(getSide().trim().equalsIgnoreCase(tBuy)) ? "Please enter valid format in SET ID Seller field"
								: "Please enter valid format in SET ID Buyer field");
				getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());

				state = col_sellSetID;
				setStateComponent();

				writeErrorFromClient(geterrLabel().getText());
				return;
			}
			getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());
			state = confirm_sentorder;
			setStateComponent();
			break;
		case KeyEvent.VK_LEFT: {
			state = col_ctrlKey;
			getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());
			setStateComponent();
			break;
		}
		case KeyEvent.VK_UP: {
			getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());
			setStateComponent();
			break;
		}
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	public String getBlockTradeType() {
		return blockTradeType;
	}

	public void setBlockTradeType(String blockTradeType) {
		this.blockTradeType = blockTradeType;
	}

	public boolean isShowBtText() {
		return showBtText;
	}

	public void setShowBtText(boolean showBtText) {
		this.showBtText = showBtText;
	}

	public boolean isNotEntrySetId() {
		return notEntrySetId;
	}

	public void setNotEntrySetId(boolean notEntrySetId) {
		this.notEntrySetId = notEntrySetId;
	}

	public HashMap<String, String> getTradeReportTypeofSec() {
		return tradeReportTypeofSec;
	}

	public void setTradeReportTypeofSec(HashMap<String, String> tradeReportTypeofSec) {
		this.tradeReportTypeofSec = tradeReportTypeofSec;
	}

	public HashMap<String, String[]> getSpecailCtrlforDEList() {
		return specailCtrlforDEList;
	}

	public void setSpecailCtrlforDEList(HashMap<String, String[]> specailCtrlforDEList) {
		this.specailCtrlforDEList = specailCtrlforDEList;
	}

	public boolean isSkipPrice() {
		return skipPrice;
	}

	public void setSkipPrice(boolean skipPrice) {
		this.skipPrice = skipPrice;
	}

	public boolean isSameAccount() {
		return sameAccount;
	}

	public void setSameAccount(boolean sameAccount) {
		this.sameAccount = sameAccount;
	}

	public boolean isOrderDelivery() {
		return orderDelivery;
	}

	public void setOrderDelivery(boolean orderDelivery) {
		this.orderDelivery = orderDelivery;
	}

	/**
	 * Logs only a non-empty message, and only while the label is visible. Both account strings
	 * carry a fixed prefix, so the first branch runs, and substring(4) drops the first four
	 * characters. For example, buyer 123 and seller 456 log as ****Account: 123 **** Account: 456,
	 * followed by the symbol and the message.
	 */
	private void writeErrorFromClient(String msg) {
		if (msg == null || msg.length() == 0 || !geterrLabel().isVisible())
			return;

		String acc1 = "Buy Account: " + getBuyAccountText().getText();
		String acc2 = "Sell Account: " + getSellAccountText().getText();
		String symbol = "Symbol: ";
		symbol += getSymbolText().getText();

		if (!StringUtils.blank(acc1) && !StringUtils.blank(acc2)) {
			if (acc1.length() >= 4 || acc2.length() >= 4) {
				IFisSystem.printerr(getScreen().getScreenClassName(), "****" + acc1.substring(4) + " ****"
						+ acc2.substring(4) + " " + symbol + " " + msg);
			}
		} else {
			IFisSystem.printerr(getScreen().getScreenClassName(), symbol + " " + msg);
		}
	}

	public void logMsg(OrderMessageBase msg) {
	}

	/**
	 * Runs the stock checks in order and stops at the first failure, showing its message: empty,
	 * unknown symbol, inactive status, suspension, index option (type O), NVDR restriction, then
	 * the sell-side halt flag. On success it fills the trustee cell and field, sets foreign from
	 * the security type and sets the price decimals.
	 */
	private boolean checkSecSymbol(String symbol) {
		String hk = OrderControlFunction.findInHotKey(symbol, 1);
		symbol = (hk != null) ? hk : symbol;

		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
		sec = SecuritiesTable.getSecBySymbol(normalSec);
		if (symbol.length() <= 0) {
			setWarning(false);
			geterrLabel().setVisible(true);

			geterrLabel().setText("Please enter stock");

			writeErrorFromClient(geterrLabel().getText());
			return false;
		}
		// check valid stock
		if (!SecurityFunction.isValidStock(symbol)) {
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText("Invalid Stock Symbol.");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

		// security must be active
		if (sec != null && sec.getStatus() != 'A') {
			String[] strArr = new String[1];
			switch (sec.getStatus()) {
			case 'A':
				strArr[0] = "Active";
				break;
			case 'D':
				strArr[0] = "Delisted";
				break;
			case 'I':
				strArr[0] = "Issued";
				break;
			case 'S':
				strArr[0] = "Suspended";
				break;
			}
			String errMsg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.STOCK_STATUS, strArr);
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText(errMsg);
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

		if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR) {
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText("Security was suspended, Please re enter.");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

		if (sec.getSecType() == 'O') {
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText("Index option can not Putthrough");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

		String trusteeid = SecurityFunction.getTrusteeID(symbol);
		// A symbol with a trustee ID must pass isValidTrusteeSymbol; otherwise the
		// common-or-preferred message is shown.
		if (!trusteeid.isEmpty() && !SecurityFunction.isValidTrusteeSymbol(symbol)) {
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText("Can send order only 'common' or 'prefered' stock in NVDR");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}
		// Halt flags are checked here for side S; checkBuyTrusteeID repeats the check for side B.
		int chk = SecurityFunction.checkSecurityHalteFlag(trusteeid, normalSec, 'S', false, false);
		if (chk != OrderErrorMsg.NO_ERR) {
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(chk));
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

		// The symbol's trustee text goes into both the grid and the field, so the trustee step
		// starts with it.
		getOrderEntryGrid().setGridCell(0, col_ttf, SecurityFunction.getTrusteeText(symbol));
		getTTFText().setText(SecurityFunction.getTrusteeText(symbol));

		// Types B, E, F, H, K, N, Q, T and Y count as foreign for the board choice in checkPrice.
		switch (sec.getSecType()) {
		case 'B':
		case 'E':
		case 'F':
		case 'H':
		case 'K':
		case 'N':
		case 'Q':
		case 'T':
		case 'Y':
			foreign = true;
			break;
		default:
			foreign = false;
			break;
		}

		// The switch has only a default branch, so every security that passes ends here.
		switch (sec.getSecType()) {
		default:
			getPriceText().setLenghtDecimal(sec.getPtdDecInPrice());
			tempSecSymbol = symbol;
			return true;
		}
	}

	/**
	 * Fills the static table with the messages for codes -1 to -20 at their absolute indexes.
	 */
	private void initErrorMessage() {
		st[absolute(INVALID_SECURITY)] = "Invalid Security, Please re enter.";
		st[absolute(MARKET_NOT_OPEN)] = "Market is not open, Enter other function key";
		st[absolute(STOCK_SUSPEND)] = "Security was suspended, Please re enter.";
		st[absolute(STOCK_INDEX_OPTION)] = "Index option can not Putthrough";
		st[absolute(SDC_STOCK)] = "SDC Flag, Odd lot board not allow.";
		st[absolute(INVALID_VOLUME)] = "Invalid amount of Volume";
		st[absolute(OVER_PRICE)] = "Invalid Price, Over maximum price.";
		st[absolute(FLOOR_CEILING)] = "Price out of Floor-Ceiling range";
		st[absolute(NOT_MAIN)] = "Main board not allow.";
		st[absolute(TTF_PTDODDLOT)] = "TTF/TDR value by putthrough deal must not less than big lot.";
		st[absolute(TTF_CUSTTYPE)] = "Customer Type must be foreign for TTF";
		st[absolute(TTF_SECURTYPE)] = "Can send order only 'common' or 'prefered' stock in NVDR";
		st[absolute(VOL_MOREZERO)] = "Customer type volume must more than zero.";
		st[absolute(SUMVOL_EXCEED)] = "Invalid Volume, Over order volume.";
		st[absolute(SUMVOL_LOSS)] = "Invalid Volume, Loss order volume.";
		st[absolute(INVALID_BROKERNO)] = "Invalid Broker number.";
		st[absolute(INVALID_ACCOUNT)] = "Invalid Account ID, Please re enter.";
		st[absolute(INVALID_PRICE)] = "Invalid Price value.";
		st[absolute(INVALID_MATCH_SELL_TTF)] = "Sell TTF can use with Buy TTF only.";
		st[absolute(INVALID_MATCH_SELL_NVDR)] = "Cannot Match NVDR with TTF.";
	}

	/**
	 * For example, INVALID_PRICE (-18) maps to 18; non-negative codes pass through unchanged.
	 */
	private int absolute(int errCode) {
		return (errCode < 0) ? errCode * -1 : errCode;
	}

	/**
	 * Only logs the table message; the caller sets the label text.
	 */
	private void setErrorMessage(int errCode) {
		writeErrorFromClient(st[absolute(errCode)]);
	}

	/**
	 * writeErrorFromClient ignores a null message, so setErrorMessage(null) logs nothing.
	 */
	public void setErrorMessage(String errMsg) {
		writeErrorFromClient(errMsg);
	}

	/**
	 * True only for a known security of type S, P, W or R.
	 */
	private boolean checkValidSecType(String sec_s) {
		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(sec_s);
		Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
		if (sec == null) {
			return false;
		}
		char secType = sec.getSecType();
		if (secType != 'S' && secType != 'P' && secType != 'W' && secType != 'R') {
			return false;
		}
		return true;
	}

	/**
	 * Passes when the market is open or its status code is A or C; otherwise it shows the status
	 * name. It reads tempSecSymbol.
	 */
	private boolean checkMarketStatus() {
		String secSym = tempSecSymbol;
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSym));
		MarketStatus mk = sec.getMkstatus();
		char sccode = mk.getScCode();
		System.out.println("pt : " + sccode);
		if (!mk.isOpen() && sccode != 'A' && sccode != 'C') {
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText("Market is " + mk.getStatusName() + ", Enter other function key");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}
		return true;
	}

	/**
	 * Parses the comma-free volume and rejects empty, non-numeric or non-positive input. A volume
	 * that passes is stored in both putVolume and aVolume. Below the board lot, a call market
	 * marks the order odd lot. Otherwise a non-foreign SDC security is rejected and any other
	 * security is marked odd lot.
	 */
	private boolean checkVolume(String s_vol) {
		// volume must be more than zero; odd lot is rejected for SDC stocks
		oddlot = false;
		try {
			if (s_vol.length() <= 0) {
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText("Please enter volume");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}
			String vol_str = getVolString(s_vol);
			long volume = Long.parseLong(vol_str);
			if (volume <= 0) {
				// Thrown only to reach the shared Invalid amount message in the catch.
				throw new Exception();
			}

			// Uses the grid's stock cell, filled in symbolText_KeyPressed, instead of secSymbol.
			String sec_s = SecurityFunction.TTF_TDR_ToNormalStock(getOrderEntryGrid().getGridCell(0, col_stock).toString());
			Securities sec = SecuritiesTable.getSecBySymbol(sec_s);
			if (sec == null)
			{
				return false;
			}

			// For example, with a board lot of 100 and a volume of 50: the order is odd lot when
			// callmarket is set, and is rejected for an SDC Y security.
			if (volume < sec.getBoardLot() && callmarket == true)
			{
				oddlot = true;
			} else if (volume < sec.getBoardLot() && !foreign && !deb_gov)
			{
				if (sec.getSDC() == 'Y') {
					setWarning(false);
					geterrLabel().setVisible(true);
					geterrLabel().setText("SDC Flag, Odd lot board not allow.");
					writeErrorFromClient(geterrLabel().getText());
					return false;
				} else {
					oddlot = true;
				}
			}
			setPutVolume(volume);
			setAVolume(volume);
		} catch (Exception e) {
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText("Invalid amount of Volume");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

		return true;
	}

	/**
	 * Accepts any non-empty text. Empty text gets Please enter; a null value ends in the catch
	 * with Invalid C BRK ID.
	 */
	private boolean checkCBRKID(String s_cbrkid) {
		try {
			if (s_cbrkid.length() > 0) {

			} else {
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText("Please enter C BRK ID");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

		} catch (Exception e) {
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText("Invalid C BRK ID");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

		return true;
	}

	/**
	 * Requires a non-empty SET ID and names the missing side from the side field.
	 */
	private boolean checkSETID(String s_setid) {
		try {
			if (s_setid.length() > 0) {

			} else {
				setWarning(false);
				geterrLabel().setVisible(true);
				if (getsideText().getText().trim().equalsIgnoreCase(tBuy))
					geterrLabel().setText("Please enter SET ID SELLER");
				else
					geterrLabel().setText("Please enter SET ID BUYER");

				getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

		} catch (Exception e) {
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText("Invalid SET ID ");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}
		return true;
	}

	/**
	 * Checks the price and classifies the deal. It rejects empty, non-positive or too-large prices
	 * and computes value = price × putVolume. It reads the minimum value and the minimum and
	 * maximum quantity from the board B control list for key, chooses the board and writes the
	 * value into grid column 4. Finally it applies the close-price band or board-lot rule for that
	 * board. A band failure only makes the Yes/No panel visible; the caller words the prompt.
	 */
	private boolean checkPrice(String s_price)
	{
		try {
			if (s_price.length() <= 0) {
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText("Please enter Price");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}
			String price_str = getVolString(s_price);
			double price = Double.valueOf(price_str);
			if (price <= 0) {
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText("Invalid Price");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

			if (price >= MAX_PUTT_PRICE) {
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText("Invalid Price, Over maximum price.");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}
			// With no volume text there is no value to compute, so it returns false without a
			// message.
			if (getVolumeText().getText() == null || getVolumeText().getText().equalsIgnoreCase("")) {
				return false;
			}
			double totalValue = 0;
			double volume = getPutVolume();
			String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(getSymbolText().getText());
			Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
			// For example, price 12.50 and volume 400,000 give a value of 5,000,000.
			totalValue = price * volume;
			// trade report key is market|financial product
			String market = "";
			String financialProduct = "";
			market = sec.getMarket();
			financialProduct = sec.getFinancialProduct();
			// For example, market M1 and product P1 give the key M1|P1.
			key = market + "|" + financialProduct;

			TradeReportCtrlTable.getInstance();
			Hashtable tReportTable = TradeReportCtrlTable.getTReportTable();
			TradeReportCtrlTable.getInstance();
			ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrl = ((ArrayList<TradeReportCtrlTable.TradeReportCtrl>) tReportTable.get(TradeReportCtrlTable
					.getTReportType('B', key)));
			if (tctrl == null) {
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText("TradeReportCtrl: Invalid key[" + key + "] board[" + 'B' + "]");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}
			// When the list has several entries, the last one wins.
			for (int i = 0; i < tctrl.size(); i++) {
				min_val = tctrl.get(i).getMinimumValue();
				min_vol = tctrl.get(i).getMinimumQty();
				max_vol = tctrl.get(i).getMaximumQty();
			}

			// These three flags are reset here, so the odd-lot mark from checkVolume does not
			// carry into the board choice.
			oddlot = false;
			bigforeign = false;
			main_lot = false;
			if (deb_gov == true && (totalValue < min_val) && (volume < min_vol))
			{
				oddlot = true;
			}

			if (oddlot)
			{
				if (deb_gov == false) {
					if (!(price >= sec.getFloor()) || !(price <= sec.getCeiling())) {
						setWarning(false);
						geterrLabel().setVisible(true);
						geterrLabel().setText("Price out of Floor-Ceiling range");
						writeErrorFromClient(geterrLabel().getText());
						return false;
					}
				}
			} else if (volume <= max_vol)
			{
				// Below both minimums, a non-foreign deal may use the main board only while the
				// market status code is C. Meeting either minimum makes it a big-lot deal. Volumes
				// above max_vol set no flag. For example, with both minimums at 1,000,000, price 2
				// and volume 600,000 give a value of 1,200,000, which is a big lot.
				if (!(totalValue >= min_val) && !(volume >= min_vol)) {
					if (!foreign)
					{
						char sccode = sec.getMkstatus().getScCode();
						if (sccode == 'C') {
							main_lot = true;
						} else {
							setWarning(false);
							geterrLabel().setVisible(true);
							geterrLabel().setText("Main board not allow.");
							writeErrorFromClient(geterrLabel().getText());
							return false;
						}
					}
				} else
				{
					bigforeign = true;
				}
			}
			// For example, a foreign deal with no big-lot flag gets F, any big-lot deal gets B and
			// main_lot gets M.
			if (oddlot) {
				setBoard('O');
			} else if (foreign && !bigforeign) {
				setBoard('F');
			} else if (main_lot) {
				setBoard('M');
			} else {
				setBoard('B');
			}
			setPutValue(totalValue);
			getOrderEntryGrid().setGridCell(0, 4, KnFormat.getDouble(totalValue, 0));

			// price limit is checked against the close price
			double max = 0;
			double min = 0;
			double limit = 0;
			char board = getBoard();
			System.out.println("Board For Key " + board);

			TradeReportCtrlTable.getInstance();
			Hashtable tReportTable1 = TradeReportCtrlTable.getTReportTable();
			TradeReportCtrlTable.getInstance();
			ArrayList<TradeReportCtrlTable.TradeReportCtrl> tctrlPricelimit = ((ArrayList<TradeReportCtrlTable.TradeReportCtrl>) tReportTable1.get(TradeReportCtrlTable
					.getTReportType(board, key)));
			if (tctrlPricelimit == null) {
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText("TradeReportCtrl: Invalid key[" + key + "] board[" + board + "]");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}
			for (int i = 0; i < tctrlPricelimit.size(); i++) {
				pricelimit = StringUtils.strToDouble(tctrlPricelimit.get(i).getPricelimits());
			}
			// For a big-lot deal on a type V security, the cap is pricelimit percent of the local
			// close itself. For example, a close of 20.00 and a limit of 10 give a max of 2.00.
			if (bigforeign == true && sec.getSecType() == 'V') {
				String local = SecurityFunction.toNormalStock(normalSec);
				Securities localSec = SecuritiesTable.getSecBySymbol(local);
				double closeprice = localSec.getClosePrice();
				max = closeprice * (pricelimit) / 100.0;
				if (price > max) {
					getconfirmApprove().setVisible(true);
					return false;
				}
			} else if (bigforeign == true || foreign == true) {
				String local = SecurityFunction.toNormalStock(normalSec);
				Securities localSec = SecuritiesTable.getSecBySymbol(local);
				double closeprice = localSec.getClosePrice();
				limit = closeprice * (pricelimit) / 100.0;
				max = closeprice + limit;
				min = closeprice - limit;
				if ((price > max) || (price < min)) {
					getconfirmApprove().setVisible(true);
					return false;
				}
			}

			else if (main_lot == true) {
				// For example, with a board lot of 100, a volume of 1,500 passes and 1,550 fails.
				long vol = getAVolume();

				// volume must be a multiple of the board lot
				if (vol % sec.getBoardLot() != 0) {
					setWarning(false);
					geterrLabel().setVisible(true);
					geterrLabel().setText("Invalid amount of Volume");
					writeErrorFromClient(geterrLabel().getText());
					return false;
				}
			}

		}

		catch (Exception e) {
			// Parse failures and other exceptions end here with the table's Invalid Price value
			// message, which is also logged.
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText(st[absolute(INVALID_PRICE)]);
			setErrorMessage(INVALID_PRICE);
			IFisSystem.println(e);
			return false;
		}

		setErrorMessage(null);
		return true;
	}


	/**
	 * Removes every comma; for example, 1,234,500 becomes 1234500. It is used for prices as well
	 * as volumes.
	 */
	public String getVolString(String vol_s) {
		String vol_i = "";
		for (int i = 0; i < vol_s.length(); i++) {
			char a = vol_s.charAt(i);
			if (a != ',') {
				vol_i = vol_i + String.valueOf(a);
			}
		}
		return vol_i;
	}

	public double getPutValue() {
		return putValue;
	}

	public void setCheckPutthroughCredit(String newCheckPutthroughCredit) {
		checkPutthroughCredit = newCheckPutthroughCredit;
	}

	public String getCheckPutthroughCredit() {
		return checkPutthroughCredit;
	}

	public double getPutVolume() {
		return putVolume;
	}

	public void setPutValue(double newPutValue) {
		putValue = newPutValue;
	}

	public void setPutVolume(double newPutVolume) {
		putVolume = newPutVolume;
	}

	public void setBoard(char newBoard) {
		board = newBoard;
	}

	public char getBoard() {
		return board;
	}

	public long getAVolume() {
		return aVolume;
	}

	public void setAVolume(long newAVolume) {
		aVolume = newAVolume;
	}

	/**
	 * Every side reaches checkBuyTrusteeID through the only branch.
	 */
	private boolean checkTrusteeID(char side, String flag, boolean left) {
		switch (side) {
		default:
			return checkBuyTrusteeID(flag, left);
		}
	}

	/**
	 * Checks the trustee flag for the entered stock and rewrites the symbol to its trustee form.
	 * TTF (or 1) needs customer type F or O, and NVDR (or 2) must pass the NVDR sector check. Any
	 * exception gives Invalid TrusteeID.
	 */
	private boolean checkBuyTrusteeID(String flag, boolean left) {
		try {
			String secTtfTdr = "";
			String symbol = SecurityFunction.TTF_TDR_ToNormalStock(getSymbolText().getText());
			// For example, TTF gives 1 and 2 gives 2; other text goes through strToInt.
			int ttfFlag = "TTF".equalsIgnoreCase(flag.trim()) ? 1 : StringUtils.strToInt(flag);
			char custType = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();

			if (!left && !checkValidTrustee())
				return false;

			if ((ttfFlag == 1)
					&& (custType != 'F' && custType != 'O')) {
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText("Customer Type must be foreign for TTF");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}
			// check security trustee
			int chk = SecurityFunction.checkSecurityHalteFlag(flag, symbol, 'B', false, false);
			if (chk != OrderErrorMsg.NO_ERR) {
				setWarning(false);
				geterrLabel().setVisible(true);
				geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(chk));
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

			// check nvdr sector
			if (flag.equalsIgnoreCase("NVDR") || flag.equals("2")) {
				int ch = SecurityFunction.checkNVDROrderSector(symbol);
				if (ch != OrderErrorMsg.NO_ERR) {
					setWarning(false);
					geterrLabel().setVisible(true);
					geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(ch));
					writeErrorFromClient(geterrLabel().getText());
					return false;
				}
			}

			// A valid trustee text is turned into its ID and the trustee symbol. When no trustee
			// symbol results, the plain stock symbol is used.
			if (SecurityFunction.isValidTrustee(flag)) {
				flag = SecurityFunction.getTrusteeIDFromText(flag) + "";
				secTtfTdr = SecurityFunction.getSecSymbol(symbol, flag);
			}
			if (StringUtils.blank(secTtfTdr)) {
				secTtfTdr = symbol;
			}

			getOrderEntryGrid().setGridCell(0, col_stock, secTtfTdr);
			setSecSymbol(secTtfTdr);
			getSymbolText().setText(secTtfTdr);

		} catch (Exception e) {
			setWarning(false);
			geterrLabel().setVisible(true);
			geterrLabel().setText("Invalid TrusteeID");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	/**
	 * Both flags are read from the one TTF field, so buyFlag equals sellFlag here. TTF and NVDR
	 * flags pass, and any other flag returns true through the default branch.
	 */
	private boolean checkValidTrustee() {
		try {

			final int NORMAL = 0;
			final int TTF = 1;
			final int NVDR = 2;
			String buy = getTTFText().getText();
			String sell = getTTFText().getText();

			int buyFlag = StringUtils.strToInt(buy.trim());
			int sellFlag = StringUtils.strToInt(sell.trim());

			switch (sellFlag) {

			case TTF: {
				if (buyFlag != TTF) {
					setWarning(false);
					geterrLabel().setVisible(true);
					geterrLabel().setText("Sell TTF can use with Buy TTF only.");
					writeErrorFromClient(geterrLabel().getText());
					return false;
				}
				return true;
			}

			case NVDR: {
				if (buyFlag == TTF) {
					setWarning(false);
					geterrLabel().setVisible(true);
					geterrLabel().setText("Cannot Match NVDR with TTF.");
					writeErrorFromClient(geterrLabel().getText());
					break;
				}
				return true;
			}
			default: {
				return true;
			}
			}
			return false;

		} catch (Exception e) {
			IFisSystem.println("OrderEntryPutthrough Exception : checkValidTrustee");
			IFisSystem.println(e);
			return false;
		}
	}

	/**
	 * Only logs the stored symbol and the quick-entry symbol; nothing is copied into the panel.
	 */
	public void copyFromGlobal() {
		IFisSystem.println("WRB GET OrderEntryData.getSecSymbol : " + OrderEntryData.getSecSymbol());
		if (getScreen().getApplet().isQuickEntry() && getScreen().getApplet().getQuickDataEntry() != null) {
			String secSymbol = getScreen().getApplet().getQuickDataEntry().getSecurities();
			IFisSystem.println("WRB GET secSymbol : " + secSymbol);
		}
	}

	/**
	 * Pushes a non-blank symbol to the applet. When quick entry is active with data, the
	 * quick-entry symbol is sent instead.
	 */
	public void copyToGlobal() {
		if (getSecSymbol() != null && getSecSymbol().trim().length() > 0) {

			// quick entry takes its symbol from the quick data entry
			if (getScreen().getApplet().isQuickEntry() && getScreen().getApplet().getQuickDataEntry() != null) {
				String secSymbol = getScreen().getApplet().getQuickDataEntry().getSecurities();
				getScreen().getApplet().setSecSymbol(secSymbol);
			} else {
				getScreen().getApplet().setSecSymbol(getSecSymbol());
			}
		}

	}

	/**
	 * Puts the OFt or OGt for the current side into message slot 0, then clears the form and runs
	 * initScreenVariable again. Called from update() for RTr code 1 and from
	 * confirmApprove_KeyPressed after a Yes.
	 */
	private void sendPutthroughMsg() {
		if (getSide().trim().equalsIgnoreCase(tInternal))
		{
			changeMessage(0, generateOFt('1', '1',
					getBuyAccount().trim(), getBuyAccountType(), 'B', getOTBuy(), ""));
		}

		else if (getSide().trim().equalsIgnoreCase(tBuy)) {
			changeMessage(0, generateOGt(getBuyAccount().trim(), 'B'));
		} else if (getSide().trim().equalsIgnoreCase(tSell)) {
			changeMessage(0, generateOGt(getSellAccount().trim(), 'S'));
		}
		clear();
		initScreenVariable();

	}

	/**
	 * Yes/No panel shared by the price warnings and the RTr approvals; its text is replaced before
	 * each use.
	 */
	private YesNoPanel getconfirmApprove() {
		if (ivjconfirmApprove == null) {
			try {
				ivjconfirmApprove = new YesNoPanel();
				ivjconfirmApprove.setName("confirmApprove");
				ivjconfirmApprove.setSpaceKeyRolling(1);
				ivjconfirmApprove.setForeground(java.awt.Color.black);
				ivjconfirmApprove.setChoiceWidth(80);
				ivjconfirmApprove.setBounds(0, 45, 520, 25);
				ivjconfirmApprove.setUpDownEnable(true);
				ivjconfirmApprove.setDisplayedText("Do you want to approve SELLER(Y/N) :");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjconfirmApprove;
	}

	public String getDefaultConfirm() {
		return defaultConfirm;
	}

	public void setDefaultConfirm(String newDefaultConfirm) {
		defaultConfirm = newDefaultConfirm;
	}

	/**************************************************/
	/*********************** CtrlKey **********************/
	/**************************************************/

	private ScsGrid getCtrlKeyGrid() {
		// Lazily builds the one-row, disabled KEY grid that mirrors the control key text.
		if (ctrlKeyGrid == null) {
			try {
				ctrlKeyGrid = new ScsGrid();
				ctrlKeyGrid.setName("ctrlKeyGrid");
				String[] ctrlKeyColumns = { "KEY|CENTER|LEFT|96|false|true|false|VARIABLEWIDTH", };
				ctrlKeyGrid.setColumnSettings(ctrlKeyColumns);
				ctrlKeyGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 14));
				ctrlKeyGrid.setNumberOfRows(1);
				ctrlKeyGrid.setVerticalLines(true);
				ctrlKeyGrid.setLocation(701, 0);
				ctrlKeyGrid.setEnabled(false);
				ctrlKeyGrid.setLineColor(java.awt.Color.lightGray);
				ctrlKeyGrid.setGridTextColor(java.awt.Color.lightGray);
				ctrlKeyGrid.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ctrlKeyGrid;
	}

	private TextFixLength getControlKeyText() {
		if (controlKeyText == null) {
			try {
				controlKeyText = new TextFixLength();
				controlKeyText.setName("ControlKeyText");
				controlKeyText.setBackground(java.awt.Color.white);
				controlKeyText.setForeground(java.awt.Color.black);
				controlKeyText.setFont(IFisScreenParameter.getSelf().getFont(1, 14));
				controlKeyText.setBounds(706, 20, 92, 20);
				controlKeyText.setMaxLength(2);
				controlKeyText.setUpperCase(true);
				controlKeyText.setTypeText(4);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return controlKeyText;
	}

	/**
	 * Stores the control key in its grid. Enter, Right or Tab go to the send prompt for INT, or to
	 * SET ID otherwise, and are blocked outside trading hours. Up or Left go back to the seller
	 * account for INT and SELL, or to the buyer account for BUY.
	 */
	public void controlKeyText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {

		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_TAB: {
			getCtrlKeyGrid().setGridCell(0, 0, getControlKeyText().getText());
			if (!isTradingTime()) {
				setWarning(false);
				geterrLabel()
						.setVisible(true);
				geterrLabel().setText(
						" "
						+ OrderErrorMsg.getInstance().getMsg(
								OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			}
			if (getSide().equalsIgnoreCase(tInternal))
				state = confirm_sentorder;
			else
				state = col_sellSetID;
			setStateComponent();
			break;
		}

		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT: {
			getCtrlKeyGrid().setGridCell(0, 0, getControlKeyText().getText());
			if (getSide().equalsIgnoreCase(tInternal))
				state = col_sellA;
			else if (getSide().equalsIgnoreCase(tSell))
				state = col_sellA;
			else
				state = col_buyA;

			setStateComponent();
			break;
		}
		}

		writeErrorFromClient(geterrLabel().getText());
	}

	/**
	 * Lazily built and hidden. symbolText_KeyPressed passes it the screen and symbol; initialize
	 * does not add it to this panel.
	 */
	public MarketBestPricePanel getMarketBestPricePanel() {
		if (marketBestPricePanel == null) {
			try {
				marketBestPricePanel = new MarketBestPricePanel();
				marketBestPricePanel.setName("MarketBestPricePanel1");
				marketBestPricePanel.setLocation(46, 23);
				marketBestPricePanel.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return marketBestPricePanel;
	}

	public double getCapitalValue() {
		return capitalValue;
	}

	public void setCapitalValue(double capitalValue) {
		this.capitalValue = capitalValue;
	}

	public boolean isCheckbiglot() {
		return checkbiglot;
	}

	public void setCheckbiglot(boolean checkbiglot) {
		this.checkbiglot = checkbiglot;
	}

	public boolean isCheckCapital() {
		return checkCapital;
	}

	public void setCheckCapital(boolean checkCapital) {
		this.checkCapital = checkCapital;
	}

	/**
	 * true gives a black background with the M2 colour, used for information such as deal results;
	 * false gives white on red for errors.
	 */
	public void setWarning(boolean isWarning) {

		if (isWarning) {
			this.geterrLabel().setBackground(Color.black);
			this.geterrLabel().setForeground(this.getForeground("M2"));
		} else {
			this.geterrLabel().setBackground(Color.red);
			this.geterrLabel().setForeground(Color.white);
		}

	}

}
