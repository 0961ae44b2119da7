/*
 * Drives a keyboard-only AWT panel for entering one putthrough deal. The trader steps through
 * side, stock, volume, price, the TTF/NVDR flag, the contra broker ID, the buy and sell accounts
 * and a SET ID. Each key handler checks its field, copies it into a one-row display grid, sets the
 * integer `state` to the next step and calls setStateComponent, which shows and focuses the editor
 * for that state. At the confirm prompt, Enter either sends the order message at once through
 * changeMessage or, when the PUTTHROUGH_CREDIT control is "Y", first queues a credit-check request
 * whose reply reaches update. Fields such as Side, secSymbol, sec and the accounts are shared
 * between handlers, so the earlier steps must run before the later ones read them.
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
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel2;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.ATr;
import com.fs.fisweb.order.msg.order_web.OFt;
import com.fs.fisweb.order.msg.order_web.OGt;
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
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Observable;

/**
 * PUTTHROUGH
 */
@SuppressWarnings("serial")
public class AOrderEntryPutthrougPanelHalf extends BaseOrderPanel {

	/** Order entry grid */
	private ScsGrid ivjOrderEntryGrid = null;

	/** Buy Account */
	private TextAutoPanel ivjBuyAccountText = null;

	/** Buy order type */
	private ChoiceText ivjBuyOTText = null;

	/** C BRK ID */
	private TextFixLength ivjcpmText = null;

	/** Input symbol */
	private TextAutoPanel ivjInstrumentText = null;

	/** Input symbol */
	private TextAutoPanel2 ivjSymbolText = null;

	/** Input price */
	private TextPrice ivjPriceText = null;

	/** Sell Account */
	private TextAutoPanel ivjSellAccountText = null;

	/** TTF flag */
	private ChoiceText ivjTTFText = null;

	/** Sell order type */
	private ChoiceText ivjSellOTText = null;

	/** Input side */
	private TextList ivjsideText = null;

	/** Input volume */
	private TextVolume ivjVolumeText = null;

	/** The Order Type is OPEN or CLOSE */
	private String[] otList = { "OPEN", "CLOSE" };

	/**
	 * Choices for the TTF/NVDR editor. Index 0 is a single space. The message builders turn "TTF"
	 * into "1", "NVDR" into "2" and anything else into a blank trustee flag.
	 */
	public static final String[] ttfList = { " ", "TTF", "NVDR" };

	/**
	 * Column indexes of the order entry grid that also serve as values of `state`.
	 * setStateComponent switches on the literal numbers, so if one of these values changes, its
	 * case label there must change with it.
	 */
	private static int col_si = 0;

	private static int col_stock = 1;

	private static int col_qty = 2;

	private static int col_pri = 3;

	/**
	 * Column 4 has no constant. It holds the deal value, which priceText_KeyPressed writes
	 * directly.
	 */
	private static int col_ttf = 5;

	private static int col_cpm = 6;

	/**
	 * From here on the values are states only. The order entry grid has seven columns (0 to 6);
	 * the account and order type cells live in the separate buyer and seller grids.
	 */
	private static int col_buyA = 7;

	private static int col_buyO = 8;

	private static int col_sellA = 9;

	private static int col_sellO = 10;

	/**
	 * State in which the error label shows the send prompt and keeps focus. errLabel_KeyPressed
	 * acts on Enter, Left and Right only while `state` equals this value.
	 */
	private static int confirm_sentorder = 11;

	/**
	 * Holds the PUTTHROUGH_CREDIT order control, loaded in initScreenVariable. When it is "Y" (any
	 * case), the confirm step sends a credit-check request instead of the order.
	 */
	private String checkPutthroughCredit;

	/**
	 * Current entry step, one of the col_* values or confirm_sentorder. setStateComponent reads
	 * it, and the key handlers set it before calling setStateComponent.
	 */
	private int state = 0;

	/**
	 * Colors are looked up by field name from the applet. The OPEN and CLOSE pairs paint the order
	 * type cell of the buyer and seller grids according to the index chosen in each order type
	 * editor.
	 */
	private Color colorStock;

	private Color colorStopStock;

	private Color colorForeOPEN;

	private Color colorBackOPEN;

	private Color colorForeCLOSE;

	private Color colorBackCLOSE;

	/**
	 * One listener instance is shared by every editor. It dispatches on the event source to the
	 * matching handler.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/** Error label */
	private Label ivjerrLabel = null;

	/**
	 * Header effect style, 3 by default, replaced by the WindowStyle screen parameter in
	 * manageParameters. Only values above zero are applied to the grid headers.
	 */
	private int winstyle = 3;

	private DPCompare compare;

	/**
	 * Error code left by setOTBuy, setOTSell, setSellAccount, setStock and setPrice.
	 * OrderErrorMsg.NO_ERR means the last check passed.
	 */
	private int intErrorMsg = 0;

	/**
	 * Symbol as entered, possibly in its TTF or NVDR form. Most lookups convert it with
	 * TTF_TDR_ToNormalStock before reading SecuritiesTable.
	 */
	private String secSymbol;

	private double Price = 0;

	/** Buy Account Type */
	private char BuyAccountType;

	/**
	 * Reset to null at the start of setBuyAccount and assigned at its end, after the account
	 * checks.
	 */
	private String BuyAccount;

	/** Sell Account Type */
	private char SellAccountType;

	/**
	 * Reset to null at the start of setSellAccount. It is assigned before the symbol and
	 * customer-type checks, so it can be set even when that method returns false.
	 */
	public String SellAccount;

	/** Account Buy Grid */
	private ScsGrid ivjAccBuyGrid = null;

	/** Account Sell Grid */
	private ScsGrid ivjAccSellGrid = null;

	/**
	 * Record which order type step was committed last. For the INT side, confirmText_KeyPressed
	 * uses them to return to the buy or the sell order type.
	 */
	private boolean checkSendBuy = false;

	private boolean checkSendSell = false;

	/**
	 * Side text (BUY, SELL or INT), committed only by sideText_KeyPressed. Later handlers call
	 * methods on it, so the side step must run first.
	 */
	private String Side;

	private long Volume = 0;

	/**
	 * Order type chars. The setters store 'P' for ' ' or 'O' and keep 'C'; the getters map ' ' and
	 * 'O' to 'P' again.
	 */
	private char OTBuy;

	private char OTSell;

	private ChoiceText ivjConfirmText = null;

	/**
	 * NotCheckInternal screen parameter. isCheckBranch returns false only when this is true and
	 * the side is INT.
	 */
	private boolean notCheckInternal = false;

	/**
	 * One-row grid that shows the floor and ceiling of the stock once the symbol passes its
	 * checks.
	 */
	private ScsGrid ivjstockInfoGrid = null;

	/**
	 * Three-cell grid: a label naming the SET ID side, a spacer, and the entered SET ID.
	 */
	private ScsGrid setIDGrid = null;

	private TextFixLength setIDText = null;

	private boolean foreign = false;

	/**
	 * Symbol after hot-key lookup. checkMarketStatus reads it, so symbolText_KeyPressed assigns it
	 * before calling that method.
	 */
	private String tempSecSymbol = null;

	/**
	 * Last code received by update.
	 */
	private int responseCode;

	/**
	 * Yes/no panel that update shows for reply codes 2, 3 and 4. Its Enter handler either sends
	 * the order or clears the screen.
	 */
	private YesNoPanel ivjconfirmApprove = null;

	/**
	 * Side labels, compared case-insensitively throughout. The side editor offers exactly these
	 * three strings.
	 */
	private String tBuy = "BUY";

	private String tSell = "SELL";

	private String tInternal = "INT";

	/**
	 * State for SET ID entry. setStateComponent also has a case for 13, which shows the same
	 * editor.
	 */
	private static int col_sellSetID = 12;

	/**
	 * Mirrors of the contra broker editor and the TTF editor, refreshed on each key press in those
	 * editors.
	 */
	private String cpm = "";
	private String ttf = "";

	private ChoicePanel btText = null;

	private String blockTradeType;

	private boolean showBtText = false;

	/**
	 * When false, setIDText_KeyPressed takes its first branch for a blank SET ID. manageParameters
	 * finally forces it to true.
	 */
	private boolean notEntrySetId = false;

	/**
	 * A SET ID that is not empty but shorter than this is rejected with a format message. For
	 * example, "AB" (2 < 4) fails, while "ABCD" passes.
	 */
	public static final int SET_ID_LEN = 4;

	/**
	 * DefaultConfirm screen parameter, "N" unless set. "Y" preselects choice 0 of the approval
	 * panel; any other value preselects choice 1.
	 */
	private String defaultConfirm;

	// Error Status Code

	private static final int MAX_STATUS_CODE = 56;

	/**
	 * Negative status codes. absolute() turns each one into an index into `st`, so INVALID_PRICE
	 * (-18) reads st[18]. MAX_STATUS_CODE (56) sets the array length.
	 */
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

	/** Error messages, indexed by the absolute error status code */
	private static String[] st = new String[MAX_STATUS_CODE];

	/** Upper bound (exclusive) of a putthrough price */
	private static final int MAX_PUTT_PRICE = 1000000;

	private HashMap<String, String> tradeReportTypeofSec = new HashMap<String, String>();

	private HashMap<String, String[]> specailCtrlforDEList = new HashMap<String, String[]>();

	private static final int POS_UNDERLY = 0;
	private static final int POS_BT_TYPE = 1;
	private static final int POS_SIDE = 2;
	private static final int POS_MKT_STATUS = 3;
	private static final int POS_DEFAULT_PRICE = 4;
	private static final int POS_SAME_ACCOUNT = 5;

	/**
	 * When true, setPrice skips checkBlockTradeCF. clear resets it to false.
	 */
	private boolean skipPrice = false;
	private boolean sameAccount = false;
	private boolean orderDelivery = false;
	/**
	 * Key code and modifier of the log-off hot key that the TTF editor holds back. Both start at
	 * -1 and are not changed in this class.
	 */
	int logOffKeyCode = -1;
	int logOffKeyModifier = -1;
	/**
	 * Flags read by checkVolume and checkPrice to choose the board. Those two methods recompute
	 * oddlot, bigforeign and main_lot; foreign, callmarket and deb_gov are only read there.
	 */
	private boolean oddlot = false;
	private boolean callmarket = false;
	private boolean deb_gov = false;

	private double putPrice;

	/**
	 * Volume saved by checkVolume after a successful parse. checkPrice reads it, so the volume
	 * step must pass before the price step can compute a value.
	 */
	private double putVolume;

	/**
	 * price × putVolume from the last checkPrice that reached the board choice.
	 */
	private double putValue;

	/**
	 * Loaded from the BIG_MIN_VAL, BIG_MIN_VOL and BIG_MAX_VOL order controls on each checkPrice
	 * call.
	 */
	private double min_val;

	private double min_vol;

	private double max_vol;

	private boolean bigforeign = false;

	private boolean main_lot = false;

	/**
	 * Board letter that checkPrice chooses from the odd-lot, foreign and main-lot flags.
	 */
	private char board = ' ';

	/**
	 * Percent bands around the close price used by checkPrice. For example, a close of 20 with 30
	 * percent gives a limit of 6, so prices from 14 to 26 pass.
	 */
	private double pbiglot = 30;

	private double pforeign = 60;

	/**
	 * Volume tested against the board lot when main_lot is set. It changes only through
	 * setAVolume.
	 */
	private long aVolume;

	/**
	 * Security last looked up by a handler. checkPrice takes floor and ceiling from this field,
	 * which is why priceText_KeyPressed refreshes it first.
	 */
	Securities sec = null;

	/**
	 * Matches each event source against the lazily built editors by identity. Focus gain is
	 * ignored; focus loss matters only for the error label.
	 */
	class IvjEventHandler implements FocusListener, KeyListener {
		public void focusGained(FocusEvent e) {
		}

		public void focusLost(FocusEvent e) {
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.geterrLabel())
				connEtoC14(e);
		}

		/**
		 * The checks are separate ifs, not else-ifs, but the sources are distinct objects, so one
		 * handler runs per event. The contra broker editor goes through the KeyEvent overload of
		 * connEtoC14.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getsideText())
				connEtoC1(e);
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getSymbolText())
				connEtoC2(e);
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getVolumeText())
				connEtoC3(e);
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getPriceText())
				connEtoC4(e);
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getTTFText())
				connEtoC5(e);
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getcpmText())
				connEtoC14(e);
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getBuyAccountText())
				connEtoC6(e);
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getSellAccountText())
				connEtoC7(e);
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.geterrLabel())
				connEtoC10(e);
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getConfirmText())
				connEtoC13(e);
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getSetIDText())
				setIDText_KeyPressed(e);
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getconfirmApprove())
				connEtoC15(e);
		}

		/**
		 * Only the side and volume editors react to key release.
		 */
		public void keyReleased(KeyEvent e) {
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getsideText())
				connEtoC11(e);
			if (e.getSource() == AOrderEntryPutthrougPanelHalf.this.getVolumeText())
				connEtoC12(e);
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	/**
	 * CheckKeyOrdZonePT screen parameter, exposed through isCheckKeyOrdZonePT.
	 */
	private boolean CheckKeyOrdZonePT = false;

	/**
	 * Builds and adds the components and registers the listener. Setup that needs the screen waits
	 * for initScreenVariable.
	 */
	public AOrderEntryPutthrougPanelHalf() {
		super();
		initialize();
	}

	/**
	 * Tab, Enter and Right commit the buy account. Left returns to the contra broker field. Any
	 * other key only hides the error label.
	 */
	public void buyAccountText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			// isTradingTime returns true while no symbol is set, so this check blocks only after a
			// symbol is known.
			if (!isTradingTime()) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(" " + OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			}
			// A failed account check keeps focus on the buy account. Otherwise BUY goes to the SET
			// ID field and INT goes on to the seller account.
			if (!setBuyAccount(getBuyAccountText().getText())) {
				state = col_buyA;
			} else {
				if (getSide().equalsIgnoreCase(tBuy))
					state = col_sellSetID;
				else
					state = col_sellA;
			}
			// The typed text is copied into the buyer grid whether or not it passed, so the entry
			// stays visible after the editor is hidden.
			getAccBuyGrid().setGridCell(0, 0, getBuyAccountText().getText());
			setStateComponent();
			break;
		case KeyEvent.VK_LEFT:
			getAccBuyGrid().setGridCell(0, 0, getBuyAccountText().getText());
			state = col_cpm;
			setStateComponent();
			break;
		default:
			break;
		}
		// writeErrorFromClient logs only when the label is visible and has text. After a
		// successful step that hid the label, this call does nothing.
		writeErrorFromClient(geterrLabel().getText());
	}

	public void buyOTText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		// No break here: C selects CLOSE and then falls into the Enter branch, so one key both
		// selects and commits. O only selects OPEN.
		case KeyEvent.VK_C:
			getBuyOTText().setIndex(1);
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (!isTradingTime()) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(" " + OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			}
			// put buy ot
			if (getSide().equalsIgnoreCase(tInternal)) {
				getSellAccountText().setText(getAccSellGrid().getGridCell(0, 0));
				state = col_sellA;
			} else {
				getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());
				state = col_sellSetID;
			}
			// Only the first character is used: "OPEN" gives 'O', which is stored as 'P'; "CLOSE"
			// gives 'C'. On failure the method returns before setStateComponent, so the editor
			// shown does not change.
			if (!setOTBuy(getBuyOTText().getText().charAt(0))) {
				state = col_buyO;
				geterrLabel().setVisible(true);
				geterrLabel().setText(" Invalid long order type ");
				return;
			}
			setStateComponent();
			checkSendBuy = true;
			checkSendSell = false;
			if (getSide().trim().equalsIgnoreCase(tInternal))
				;
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
			state = col_buyA;
			getBuyAccountText().setText(getAccBuyGrid().getGridCell(0, 0));
			setStateComponent();
			break;
		case KeyEvent.VK_O:
			getBuyOTText().setIndex(0);
			break;
		default:
			break;
		}

		getAccBuyGrid().setCellForeColor(1, 1, null);
		getAccBuyGrid().setCellBackColor(1, 1, null);
		// Runs for every key, so the cell color follows O and C presses. Index 0 (OPEN) uses the
		// OPEN pair, index 1 (CLOSE) the CLOSE pair.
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
	 * Every cancel message is accepted as is.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Every request message is accepted as is.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Blanks every editor and grid, sets the side to BUY and both order types to OPEN, resets the
	 * flags and sets `state` to col_si. It does not call setStateComponent, so callers do that
	 * when focus must move.
	 */
	public void clear() {
		clearEntryGrid();
		setVisibleText(false);
		getsideText().setText(tBuy);
		getSymbolText().setText("");
		getVolumeText().setText("");
		getPriceText().setText("");
		getVolumeText().setText("");
		getTTFText().setText("");
		getcpmText().setText("");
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
		// The colors are read again on each clear, so the current applet color fields apply to the
		// order type cells.
		colorForeOPEN = getScreen().getApplet().getColorField("FILTER2").getForeground();
		colorBackOPEN = getScreen().getApplet().getColorField("FILTER1").getBackground();
		colorForeCLOSE = getScreen().getApplet().getColorField("M4").getForeground();
		colorBackCLOSE = getScreen().getApplet().getColorField("M4").getBackground();
		// Repaint is paused around the cell color changes so the grids redraw once.
		setRepaint(false);
		getAccBuyGrid().setCellForeColor(0, 1, colorForeOPEN);
		getAccBuyGrid().setCellBackColor(0, 1, colorBackOPEN);
		getAccSellGrid().setCellForeColor(0, 1, colorForeOPEN);
		getAccSellGrid().setCellBackColor(0, 1, colorBackOPEN);

		// defaultConfirm must already be set, so manageParameters has to run before clear. "Y"
		// gives choice 0, anything else choice 1.
		int index = 1;
		if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y")) {
			// Default=Y for confirm order and approving confirm order
			index = 0;
		}
		getconfirmApprove().setSelectedChoiceIndex(index);
		getconfirmApprove().setVisible(false);
		getconfirmApprove().setEnabled(false);
		setRepaint(true);

	}

	/**
	 * Sets to null every entry grid cell, both cells and background colors of the buyer and seller
	 * grids, and each SET ID grid cell, all within one repaint pause.
	 */
	public void clearEntryGrid() {
		setRepaint(false);
		for (int c = 0; c < getOrderEntryGrid().getNumberOfColumns(); c++)
			getOrderEntryGrid().setGridCell(0, c, null);
		getAccBuyGrid().setGridCell(0, 0, null);
		getAccBuyGrid().setGridCell(0, 1, null);
		getAccBuyGrid().setCellBackColor(0, 0, null);
		getAccBuyGrid().setCellBackColor(0, 1, null);
		getAccSellGrid().setGridCell(0, 0, null);
		getAccSellGrid().setGridCell(0, 1, null);
		getAccSellGrid().setCellBackColor(0, 0, null);
		getAccSellGrid().setCellBackColor(0, 1, null);
		for (int i = 0; i < getSetIDGrid().getNumberOfColumns(); i++) {
			getSetIDGrid().setGridCell(0, i, null);
		}
		setRepaint(true);
	}

	/**
	 * On Enter a blank choice is ignored. "Y" moves on: INT returns to the order type step
	 * recorded by checkSendBuy or checkSendSell, and other sides go to the send prompt. "N" hides
	 * the prompt and shows the current state again.
	 */
	public void confirmText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (StringUtils.blank(getConfirmText().getText()))
				return;
			if (getConfirmText().getText().trim().equalsIgnoreCase("Y")) {
				getConfirmText().setVisible(false);
				geterrLabel().setVisible(false);
				if (getSide().equalsIgnoreCase(tInternal)) {
					if (checkSendBuy)
						state = col_buyO;
					else if (checkSendSell)
						state = col_sellO;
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
	 * Each connEtoC wrapper calls one handler and passes any Throwable to handleException. An
	 * error inside a handler then prints a stack trace and does not reach the AWT event thread.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			sideText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(KeyEvent arg1) {
		try {
			errLabel_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(KeyEvent arg1) {
		try {
			sideText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12(KeyEvent arg1) {
		try {
			volumeText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(KeyEvent arg1) {
		try {
			confirmText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * FocusEvent overload. It shares its name with the KeyEvent overload below, which serves the
	 * contra broker editor.
	 */
	private void connEtoC14(FocusEvent arg1) {
		try {
			errLabel_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {
		try {
			symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			volumeText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
			priceText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(KeyEvent arg1) {
		try {
			ttfText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(KeyEvent arg1) {
		try {
			buyAccountText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(KeyEvent arg1) {
		try {
			sellAccountText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(KeyEvent arg1) {
		try {
			buyOTText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(KeyEvent arg1) {
		try {
			sellOTText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC14(KeyEvent arg1) {
		try {
			cpmText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(KeyEvent arg1) {
		try {
			confirmApprove_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void confirmApprove_KeyPressed(KeyEvent keyEvent) {

		// Both limits are parsed on every key, before the Enter test, with a blank control read as
		// "0". A non-numeric control value makes Integer.valueOf throw, and connEtoC15 catches
		// that.
		int bigLotLimit = Integer.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT")) ? "0" : OrderControlTable.getOrderControl("BIGLOT_PERCENT_LIMIT"));
		int valueLimit = Integer.valueOf(StringUtils.blank(OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT")) ? "0" : OrderControlTable.getOrderControl("VALUE_PERCENT_LIMIT"));

		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// Only the first character of the selected choice is compared. "Y" sends the order;
			// any other choice clears the screen and restarts at the side field.
			String confirm = getconfirmApprove().getSelectedChoice();
			confirm = confirm.substring(0, 1);
			if (confirm.equalsIgnoreCase("Y") || confirm.equalsIgnoreCase("y")) {
				sendPutthroughMsg();
			} else {
				clear();
				state = col_si;
				setStateComponent();
			}
		}

	}

	/**
	 * Tab, Enter and Right accept any non-empty contra broker ID, pad it with brokerIdPadding and
	 * write it to the grid and the editor. INT and BUY go to the buy account, SELL to the sell
	 * account. An empty ID returns early and skips setCpm.
	 */
	public void cpmText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:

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
		// Left also pads and stores the ID before stepping back to the TTF field.
		case KeyEvent.VK_LEFT:

			String firm = getcpmText().getText().trim();
			firm = OrderControlFunction.brokerIdPadding(firm);
			getOrderEntryGrid().setGridCell(0, col_cpm, firm);
			getcpmText().setText(firm);

			state = col_ttf;
			setStateComponent();
			break;
		default:
			break;
		}

		setCpm(getcpmText().getText().trim());
		writeErrorFromClient(geterrLabel().getText());

	}

	/**
	 * While the send prompt is up, the label asks for focus back whenever it loses it, so Enter
	 * reaches errLabel_KeyPressed. The security lookup refreshes the shared `sec` field.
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
	 * Acts only in the confirm state; in any other state it re-applies setStateComponent to move
	 * focus back to the current editor.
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

				// INT builds the message from both account grids. BUY and SELL build a one-sided
				// message from the matching account editor. When the credit flag is "Y", only the
				// request is queued, and update later decides whether to send.
				if (getSide().trim().equalsIgnoreCase(tInternal)) {
					if ("Y".equalsIgnoreCase(getCheckPutthroughCredit()))
						getScreen().addRequest(generateATr(getBuyAccount().trim(), tInternal));
					else {
						// The direct path resets the screen after sending. initScreenVariable also
						// reloads the parameters and the credit flag.
						changeMessage(0, generateOFt('1', '1', getBuyAccount().trim(), getBuyAccountType(), 'B', getOTBuy(), ""));
						clear();
						initScreenVariable();
					}
				} else if (getSide().trim().equalsIgnoreCase(tBuy)) {
					if ("Y".equalsIgnoreCase(getCheckPutthroughCredit()))
						getScreen().addRequest(generateATr(getBuyAccount().trim(), tBuy));
					else {
						changeMessage(0, generateOGt(getBuyAccountText().getText().trim(), 'B'));
						clear();
						initScreenVariable();
					}
				} else if (getSide().trim().equalsIgnoreCase(tSell)) {
					if ("Y".equalsIgnoreCase(getCheckPutthroughCredit()))
						getScreen().addRequest(generateATr(getSellAccount().trim(), tSell));
					else {
						changeMessage(0, generateOGt(getSellAccountText().getText().trim(), 'S'));
						clear();
						initScreenVariable();
					}
				}

			}
			// Left or Right leave the prompt: INT returns to the seller account, while BUY and
			// SELL return to the SET ID field.
			if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
				if (getSide().trim().equalsIgnoreCase(tInternal)) {
					state = col_sellA;
				} else if (getSide().trim().equalsIgnoreCase(tBuy)) {
					state = col_sellSetID;
				} else if (getSide().trim().equalsIgnoreCase(tSell)) {
					state = col_sellSetID;
				}
				geterrLabel().setVisible(false);
				setStateComponent();
			}
		} else
			setStateComponent();
	}

	/**
	 * Builds the two-sided INT message from the grids. Accounts come from the buyer and seller
	 * grid cells, the stock and price from the entry grid, and the volume from the volume editor.
	 * The buyer type is fixed at "C", the seller type at "B".
	 */
	private OFt generateOFt(char blockTradeType, char forceSend, String acc, char accType, char side, char ot, String setID) {

		String traderID = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();

		String buyAcc = getAccBuyGrid().getGridCell(0, 0).toString();
		String buyAccType = "C";
		String sellAcc = getAccSellGrid().getGridCell(0, 0).toString();
		String sellAccType = "B";
		String stockSym = getOrderEntryGrid().getGridCell(0, col_stock).toString();
		TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
		char acctype = user.getViewUser().getAccType();

		String ttf = getOrderEntryGrid().getGridCell(0, col_ttf);

		// Commas are removed, the price is parsed as a double and passed to KnFormat.getDouble
		// with 6 as the decimal argument, and commas are removed again. For example, "1,234.5" is
		// parsed as 1234.5.
		String price = getVolString(getOrderEntryGrid().getGridCell(0, col_pri).toString());
		double price_d = Double.valueOf(price);
		price = getVolString(KnFormat.getDouble(price_d, 6));

		// Comparing from the literal side means a null grid cell falls to the blank flag instead
		// of throwing.
		if ("NVDR".equals(ttf))
			ttf = "2";
		else if ("TTF".equals(ttf))
			ttf = "1";
		else
			ttf = " ";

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

		// cutComma removes separators before Long.parseLong. A non-numeric volume throws
		// NumberFormatException out to the caller's wrapper.
		oft.setVolume(Long.parseLong(KnFormat.cutComma(getVolumeText().getText().trim())));
		oft.setPrice(price);
		oft.setShowPrice(price);
		oft.setBoard('B');
		oft.setBuyerSubID(buySubID);
		oft.setBuyerTrustID(ttf);
		oft.setSellerSubID(sellSubID);
		oft.setSellerTrustID(ttf);
		oft.setServiceType('D');
		oft.setSettlementDay(2);

		return oft;
	}

	/**
	 * Builds the one-sided message for BUY or SELL. The contra broker comes from the C BRK ID cell
	 * and the contra trader from the SET ID editor. The account type is the view user's, and the
	 * `side` argument ('B' or 'S') sets the side.
	 */
	private OGt generateOGt(String acc, char side) {

		String traderID = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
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

		if ("NVDR".equals(ttf))
			ttf = "2";
		else if ("TTF".equals(ttf))
			ttf = "1";
		else
			ttf = " ";

		OGt ogt = new OGt(getOrderScreen());
		ogt.setTraderID(traderID);
		ogt.setAccountID(accountID);
		ogt.setAccountType(acctype);
		ogt.setContraBrkID(contraBrkID);
		ogt.setContraTraderID(contraTraderID);
		ogt.setStockSym(stockSym);
		ogt.setSide(side);
		ogt.setVolume(Long.parseLong(KnFormat.cutComma(getVolumeText().getText())));
		ogt.setOrderPrice(price);
		ogt.setShowPrice(price);
		ogt.setBoard(('B'));
		ogt.setTrusteeID(ttf);
		ogt.setServiceType('D');
		ogt.setSettlementDay(2);

		return ogt;
	}

	/**
	 * Builds the credit-check request. Both sides start as the given account; INT takes them from
	 * the two grids. SELL clears the buyer fields and BUY clears the seller fields, and in both of
	 * these cases contra is set to the fixed "0000".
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
			contra = "0000";
		} else if (side.equalsIgnoreCase(tBuy)) {
			buyCustID = account;
			buyAcctype = Character.toString(user.getViewUser().getAccType());
			sellCustID = "";
			sellAcctype = "";
			contra = "0000";
		}

		String ttf = getOrderEntryGrid().getGridCell(0, col_ttf);

		if ("NVDR".equals(ttf))
			ttf = "2";
		else if ("TTF".equals(ttf))
			ttf = "1";
		else
			ttf = " ";

		// Uses the same comma handling and price formatting as the two order builders, so the
		// checked values match the values later sent.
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
	 * Return the AccBuyGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getAccBuyGrid() {
		// Each ivj getter builds its component on the first call and returns the same instance
		// afterwards. A Throwable during setup is passed to handleException, and whatever was
		// assigned is returned.
		if (ivjAccBuyGrid == null) {
			try {
				ivjAccBuyGrid = new com.torrenix.awt.ScsGrid();
				ivjAccBuyGrid.setName("AccBuyGrid");
				ivjAccBuyGrid.setHorizontalLines(false);
				String[] columnSettings = { "BUYER|CENTER|LEFT|147|false|true|false|VARIABLEWIDTH" };
				ivjAccBuyGrid.setColumnSettings(columnSettings);
				ivjAccBuyGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjAccBuyGrid.setNumberOfRows(1);
				ivjAccBuyGrid.setVerticalLines(true);
				// Placed to the right of the order entry grid. It is disabled, so input goes to
				// the editors placed over it.
				ivjAccBuyGrid.setLocation(501, 0);
				ivjAccBuyGrid.setEnabled(false);
				ivjAccBuyGrid.setLineColor(Color.lightGray);
				ivjAccBuyGrid.setGridTextColor(Color.lightGray);
				ivjAccBuyGrid.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccBuyGrid;
	}

	/**
	 * Return the AccSellGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getAccSellGrid() {
		if (ivjAccSellGrid == null) {
			try {
				ivjAccSellGrid = new com.torrenix.awt.ScsGrid();
				ivjAccSellGrid.setName("AccSellGrid");
				String[] columnSettings = { "SELLER|CENTER|LEFT|148|false|true|false|VARIABLEWIDTH" };
				ivjAccSellGrid.setColumnSettings(columnSettings);
				ivjAccSellGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjAccSellGrid.setNumberOfRows(1);
				ivjAccSellGrid.setVerticalLines(true);
				ivjAccSellGrid.setLocation(650, 0);
				ivjAccSellGrid.setEnabled(false);
				ivjAccSellGrid.setLineColor(Color.lightGray);
				ivjAccSellGrid.setGridTextColor(Color.lightGray);
				ivjAccSellGrid.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccSellGrid;
	}

	/**
	 * Null until setBuyAccount has run, and null again after a call that fails its first checks.
	 */
	public String getBuyAccount() {
		return BuyAccount;
	}

	/**
	 * Return the BuyAccountText property value.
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
				ivjBuyAccountText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjBuyAccountText.setBounds(530, 20, 145, 20);
				ivjBuyAccountText.setMaxLength(10);
				// Hot key type 2 is the same type setBuyAccount passes to findInHotKey.
				getBuyAccountText().setHotKeyType(2);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBuyAccountText;
	}

	public char getBuyAccountType() {
		return BuyAccountType;
	}

	/**
	 * Return the BuyOTText property value.
	 */
	private ChoiceText getBuyOTText() {
		if (ivjBuyOTText == null) {
			try {
				ivjBuyOTText = new ChoiceText();
				ivjBuyOTText.setName("BuyOTText");
				String[] choiceList = {};
				ivjBuyOTText.setChoiceList(choiceList);
				ivjBuyOTText.setBackground(java.awt.Color.white);
				ivjBuyOTText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjBuyOTText.setBounds(590, 20, 60, 20);
				ivjBuyOTText.setUpDownEnable(false);
				// The empty list set above is replaced here by OPEN and CLOSE, with index 0 (OPEN)
				// selected.
				ivjBuyOTText.setChoiceList(otList);
				ivjBuyOTText.setIndex(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBuyOTText;
	}

	/**
	 * Return the ConfirmText property value.
	 */
	private ChoiceText getConfirmText() {
		// Y/N editor for confirmText_KeyPressed, placed at the right end of the error label row.
		if (ivjConfirmText == null) {
			try {
				ivjConfirmText = new ChoiceText();
				ivjConfirmText.setName("ConfirmText");
				String[] choiceList = { "Y", "N" };
				ivjConfirmText.setChoiceList(choiceList);
				ivjConfirmText.setBackground(java.awt.Color.white);
				ivjConfirmText.setForeground(java.awt.Color.black);
				ivjConfirmText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjConfirmText.setBounds(470, 40, 20, 20);
				ivjConfirmText.setUpDownEnable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmText;
	}

	/**
	 * Return the cpmText property value.
	 */
	private TextFixLength getcpmText() {
		if (ivjcpmText == null) {
			try {
				ivjcpmText = new TextFixLength();
				ivjcpmText.setName("cpmText");
				ivjcpmText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjcpmText.setBackground(java.awt.Color.white);
				ivjcpmText.setBounds(464, 20, 66, 20);
				ivjcpmText.setForeground(java.awt.Color.black);
				// Contra broker ID: at most 4 characters, upper case.
				ivjcpmText.setMaxLength(4);
				ivjcpmText.setUpperCase(true);
				ivjcpmText.setTypeText(2);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcpmText;
	}

	/**
	 * Return the errLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label geterrLabel() {
		// Besides errors, the label carries the send prompt in confirm_sentorder and holds focus
		// there. setStateComponent restores the white on red colors.
		if (ivjerrLabel == null) {
			try {
				ivjerrLabel = new java.awt.Label();
				ivjerrLabel.setName("errLabel");
				ivjerrLabel.setFont(new Font("dialog", Font.BOLD, 14));
				ivjerrLabel.setText("");
				ivjerrLabel.setBackground(java.awt.Color.red);
				ivjerrLabel.setBounds(0, 41, 465, 20);
				ivjerrLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjerrLabel;
	}

	/**
	 * Return the SymbolText property value.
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
				// Hidden at first; setStateComponent shows it in the stock state.
				ivjSymbolText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	/**
	 * Return the OrderEntryGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getOrderEntryGrid() {
		if (ivjOrderEntryGrid == null) {
			try {
				ivjOrderEntryGrid = new com.torrenix.awt.ScsGrid();
				ivjOrderEntryGrid.setName("OrderEntryGrid");
				ivjOrderEntryGrid.setHorizontalLines(false);
				ivjOrderEntryGrid.setVerticalScrollbar(false);
				// The seven columns follow col_si to col_cpm, with VALUE at index 4 between price
				// and NVDR.
				String[] columnSettings = { "SIDE|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
						"STOCK|LEFT|LEFT|150|false|true|false|VARIABLEWIDTH", "VOLUME|RIGHT|RIGHT|76|false|true|false|VARIABLEWIDTH",
						"PRICE  |RIGHT|RIGHT|76|false|true|false|VARIABLEWIDTH", "VALUE  |RIGHT|RIGHT|76|false|true|false|VARIABLEWIDTH",
						"NVDR|CENTERT|CENTER|30|false|true|false|VARIABLEWIDTH", "C BRK ID|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH" };
				ivjOrderEntryGrid.setColumnSettings(columnSettings);
				ivjOrderEntryGrid.setNumberOfRows(1);
				ivjOrderEntryGrid.setVerticalLines(true);
				ivjOrderEntryGrid.setLocation(0, 0);
				ivjOrderEntryGrid.setEnabled(false);
				ivjOrderEntryGrid.setShowHeader(true);
				getOrderEntryGrid().setLineColor(Color.lightGray);
				ivjOrderEntryGrid.setGridTextColor(java.awt.Color.lightGray);
				ivjOrderEntryGrid.setCellForeColor(0, col_qty, colorStock);
				ivjOrderEntryGrid.setGridTextFontAutoResize(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderEntryGrid;
	}

	/**
	 * Fills in 'P' when the stored type is ' ' or 'O', so callers get 'P' or 'C' once a type has
	 * been chosen.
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
	 * Return the PriceText property value.
	 */
	private TextPrice getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				// Starts at 6 decimals and 5 integer digits. checkSecSymbol later sets the
				// decimals to the stock's putthrough precision.
				ivjPriceText.setLenghtDecimal(6);
				ivjPriceText.setLenghtInteger(5);
				ivjPriceText.setBackground(java.awt.Color.white);
				ivjPriceText.setForeground(java.awt.Color.black);
				ivjPriceText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjPriceText.setBounds(277, 20, 75, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Null until setSellAccount stores a value.
	 */
	public String getSellAccount() {
		return SellAccount;
	}

	/**
	 * Return the SellAccountText property value.
	 */
	private TextAutoPanel getSellAccountText() {
		if (ivjSellAccountText == null) {
			try {
				ivjSellAccountText = new TextAutoPanel();
				ivjSellAccountText.setName("SellAccountText");
				ivjSellAccountText.setEnableListBox(false);
				ivjSellAccountText.setEnableKeyArrow(true);
				ivjSellAccountText.setBackground(java.awt.Color.white);
				ivjSellAccountText.setForeground(java.awt.Color.black);
				ivjSellAccountText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjSellAccountText.setBounds(650, 20, 149, 20);
				ivjSellAccountText.setMaxLength(10);
				getSellAccountText().setHotKeyType(2);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSellAccountText;
	}

	public char getSellAccountType() {
		return SellAccountType;
	}

	/**
	 * Return the SellOTText property value.
	 */
	private ChoiceText getSellOTText() {
		if (ivjSellOTText == null) {
			try {
				ivjSellOTText = new ChoiceText();
				ivjSellOTText.setName("SellOTText");
				String[] choiceList = {};
				ivjSellOTText.setChoiceList(choiceList);
				ivjSellOTText.setBackground(java.awt.Color.white);
				ivjSellOTText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjSellOTText.setBounds(739, 20, 61, 20);
				ivjSellOTText.setUpDownEnable(false);
				ivjSellOTText.setChoiceList(otList);
				ivjSellOTText.setIndex(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSellOTText;
	}

	public String getSide() {
		return Side;
	}

	/**
	 * Return the sideText property value.
	 */
	private TextList getsideText() {
		if (ivjsideText == null) {
			try {
				ivjsideText = new TextList();
				ivjsideText.setName("sideText");
				char[] charList = new char[] { 'B', 'S', 'I' };
				ivjsideText.setCharList(charList);
				ivjsideText.setLength(4);
				ivjsideText.setBackground(Color.white);
				ivjsideText.setForeground(Color.black);
				String[] stringList = new String[] { tBuy, tSell, tInternal };
				ivjsideText.setStringList(stringList);
				ivjsideText.setBounds(1, 20, 44, 20);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsideText;
	}

	/**
	 * Return the TTFText property value.
	 */
	private ChoiceText getTTFText() {
		if (ivjTTFText == null) {
			try {
				// Anonymous subclass so the TTF editor can hold back the log-off hot key.
				ivjTTFText = new ChoiceText() {
					public void textField_KeyPressed(KeyEvent e) {
						// swallow the log-off hot key unless it is disabled
						if (IFisScreenParameter.getSelf().isDisableLogOutKey() || !(e.getKeyCode() == logOffKeyCode && e.getModifiers() == logOffKeyModifier)) {
							super.textField_KeyPressed(e);
						}
					}
				};
				ivjTTFText.setName("TTFText");
				ivjTTFText.setBackground(java.awt.Color.white);
				ivjTTFText.setForeground(java.awt.Color.black);
				ivjTTFText.setChoiceList(ttfList);
				ivjTTFText.setBounds(432, 20, 29, 20);
				ivjTTFText.setFont(IFisScreenParameter.getSelf().getFont());
				ivjTTFText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);

			}
		}
		return ivjTTFText;
	}

	/**
	 * Return the btText property value.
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
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return btText;
	}

	private ScsGrid getstockInfoGrid() {
		// FL and CE labels sit in columns 0 and 2. symbolText_KeyPressed writes the floor and
		// ceiling into columns 1 and 3.
		if (ivjstockInfoGrid == null) {
			try {
				ivjstockInfoGrid = new com.torrenix.awt.ScsGrid();
				ivjstockInfoGrid.setName("stockInfoGrid");
				String[] columnSettings = { "Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH" };
				ivjstockInfoGrid.setColumnSettings(columnSettings);
				ivjstockInfoGrid.setRowSelectBorder(false);
				ivjstockInfoGrid.setNumberOfRows(1);
				ivjstockInfoGrid.setVerticalLines(true);
				ivjstockInfoGrid.setGridTextFontAutoResize(true);
				ivjstockInfoGrid.setShowHeader(false);
				ivjstockInfoGrid.setLocation(0, 40);
				ivjstockInfoGrid.setGridTextFontAutoResize(true);
				ivjstockInfoGrid.setCellForeColor(0, 0, Color.cyan);
				ivjstockInfoGrid.setCellForeColor(0, 2, Color.cyan);
				ivjstockInfoGrid.setCellForeColor(0, 1, Color.orange);
				ivjstockInfoGrid.setCellForeColor(0, 3, Color.orange);
				ivjstockInfoGrid.setGridCell(0, 0, "FL :");
				ivjstockInfoGrid.setGridCell(0, 2, "CE :");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockInfoGrid;
	}

	public long getVolume() {
		return Volume;
	}

	/** Return the VolumeText property value. */
	private TextVolume getVolumeText() {
		if (ivjVolumeText == null) {
			try {
				ivjVolumeText = new TextVolume();
				ivjVolumeText.setName("VolumeText");
				ivjVolumeText.setBackground(java.awt.Color.white);
				ivjVolumeText.setShortCutDotHundread(true);
				// Volume editor limited to 8 characters.
				ivjVolumeText.setLenght(8);
				ivjVolumeText.setForeground(java.awt.Color.black);
				ivjVolumeText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjVolumeText.setBounds(200, 20, 75, 21);
				ivjVolumeText.setShortCutAddThousand(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVolumeText;
	}

	private TextVolume getValueText() {
		// Shares the ivjVolumeText field with getVolumeText. Whichever runs first builds the
		// component, and both then return it, which is why initConnections compares them before
		// adding a second listener.
		if (ivjVolumeText == null) {
			try {
				ivjVolumeText = new TextVolume();
				ivjVolumeText.setName("VolumeText");
				ivjVolumeText.setBackground(java.awt.Color.white);
				ivjVolumeText.setShortCutDotHundread(true);

				ivjVolumeText.setLenght(8);
				ivjVolumeText.setForeground(java.awt.Color.black);
				ivjVolumeText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjVolumeText.setBounds(301, 20, 50, 21);
				ivjVolumeText.setShortCutAddThousand(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVolumeText;
	}

	public int getWinstyle() {
		return winstyle;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Prints the stack trace to standard output; nothing is rethrown.
		exception.printStackTrace(System.out);
	}

	/**
	 * initConnections method comment.
	 */
	private void initConnections() throws java.lang.Exception {
		System.out.println("initail ==========");
		getsideText().addKeyListener(ivjEventHandler);
		getSymbolText().addKeyListener(ivjEventHandler);
		getVolumeText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		// Adding the listener twice to the same component would deliver each key event twice, so
		// this only happens when the two getters return different objects.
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
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			// Adds each component to the panel and then registers the listener. Any Throwable
			// stops the sequence at that point and is printed.
			setName("AOrderEntryPutthrougPanelHalf");
			setSize(811, 199);
			add(getSetIDGrid(), getSetIDGrid().getName());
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
			add(getBuyAccountText(), getBuyAccountText().getName());
			add(getBuyOTText(), getBuyOTText().getName());
			add(getAccBuyGrid(), getAccBuyGrid().getName());
			add(getSetIDText(), getSetIDText().getName());
			add(getSetIDGrid(), getSetIDGrid().getName());
			add(geterrLabel(), geterrLabel().getName());
			add(getConfirmText(), getConfirmText().getName());
			add(getstockInfoGrid(), getstockInfoGrid().getName());
			add(getconfirmApprove(), getconfirmApprove().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	protected void initScreenVariable() {
		// Must run after the panel is attached to a screen. manageParameters runs first because
		// the confirm default and window style read below depend on it.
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

		// Grid foreground and background are taken crosswise from the BACK10 field: its background
		// becomes the text color and its foreground the fill.
		Color fgBase1 = this.getForeground("BACK10");
		Color bgBase2 = this.getBackground("BACK10");

		getOrderEntryGrid().setForeground(bgBase2);
		getOrderEntryGrid().setBackground(fgBase1);
		getAccBuyGrid().setForeground(bgBase2);
		getAccBuyGrid().setBackground(fgBase1);
		getAccSellGrid().setForeground(bgBase2);
		getAccSellGrid().setBackground(fgBase1);
		getSetIDGrid().setForeground(bgBase2);
		getSetIDGrid().setBackground(fgBase1);
		// One message slot; the send paths use index 0 with changeMessage.
		setMessageListSize(1);
		getAccBuyGrid().setHeaderBackground(this.getBackground("TITLE5"));
		getAccBuyGrid().setHeaderColor(this.getForeground("TITLE5"));
		getAccSellGrid().setHeaderBackground(this.getBackground("BACK6"));
		getAccSellGrid().setHeaderColor(this.getForeground("TITLE5"));
		if (getWinstyle() > 0) {
			getOrderEntryGrid().setHeaderEffect(getWinstyle());
			getOrderEntryGrid().refresh();
			getAccBuyGrid().setHeaderEffect(getWinstyle());
			getAccBuyGrid().refresh();
			getAccSellGrid().setHeaderEffect(getWinstyle());
			getAccSellGrid().refresh();
		}

		getconfirmApprove().setForeground(this.getForeground("CONFIRM1"));
		getconfirmApprove().setBackground(this.getBackground("CONFIRM1"));
		getconfirmApprove().setChoiceForeground(this.getForeground("BACK10"));
		getconfirmApprove().setChoiceBackground(this.getBackground("BACK10"));
		getconfirmApprove().setDisplayedText(null);
		getconfirmApprove().setEnabled(false);
		getconfirmApprove().setVisible(false);
		int index = 1;
		if (getDefaultConfirm().equalsIgnoreCase("Y") || getDefaultConfirm().equalsIgnoreCase("y")) {
			// Default=Y for confirm order and approving confirm order
			index = 0;
		}
		getconfirmApprove().setSelectedChoiceIndex(index);
		// Read on each call, so a change to the control takes effect after the next send or reset.
		setCheckPutthroughCredit(OrderControlTable.getOrderControl("PUTTHROUGH_CREDIT"));
	}

	/**
	 * Tab, Enter and Right resolve a hot key, record tempSecSymbol for checkMarketStatus, pause 50
	 * ms, then check market status and the symbol. On success, floor and ceiling are shown and
	 * entry moves to volume; otherwise it stays on the stock.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			String secSym = getSymbolText().getText();
			String hk = OrderControlFunction.findInHotKey(secSym, 1);
			secSym = (hk != null) ? hk : secSym;

			tempSecSymbol = secSym;
			setSecSymbol(getSymbolText().getText());
			try {
				Thread.sleep(50);
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
			if (checkMarketStatus()) {
				if (!checkSecSymbol(secSym)) {
					state = col_stock;
					setStateComponent();
				} else {
					getstockInfoGrid().setVisible(true);
					// `sec` is the field assigned inside checkSecSymbol, so it matches the symbol
					// just accepted.
					ivjstockInfoGrid.setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), false));
					ivjstockInfoGrid.setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), false));
					state = col_qty;
					getOrderEntryGrid().setGridCell(0, col_stock, getSymbolText().getText());
					setStateComponent();
				}

			} else {
				state = col_stock;
				setStateComponent();
			}

			// checkSecSymbol has set the TTF editor to the trustee kind of the symbol, so the
			// stored flag follows the symbol.
			setTTF(getTTFText().getText());
			getOrderEntryGrid().setGridCell(0, col_stock, getSymbolText().getText());

			setStateComponent();

			break;
		case KeyEvent.VK_LEFT:
			getOrderEntryGrid().setGridCell(0, col_stock, getSymbolText().getText());
			state = col_si;
			setStateComponent();
			break;
		default:
			break;
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	public boolean isCheckKeyOrdZonePT() {
		return CheckKeyOrdZonePT;
	}

	/**
	 * Return true if security is in trading time
	 */
	public boolean isTradingTime() {
		// Returns true while no symbol is set. Otherwise it looks up the security for the symbol
		// editor's text in its normal form and accepts market status codes 'O', 'C' and 'A'.
		MarketStatus mkStatus = null;
		if (StringUtils.blank(getSecSymbol()))
			return true;
		String symbol = SecurityFunction.TTF_TDR_ToNormalStock(getSymbolText().getText());
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		mkStatus = sec.getMkstatus();

		if (mkStatus.getScCode() == 'O' || mkStatus.getScCode() == 'C' || mkStatus.getScCode() == 'A')
			return true;

		else
			return false;
	}

	/**
	 * Returns true only when no symbol is set. With a symbol it looks up the security and returns
	 * false.
	 */
	public boolean isBlockTradeDeliveryTime() {
		MarketStatus mkStatus = null;
		if (StringUtils.blank(getSecSymbol()))
			return true;
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		mkStatus = sec.getMkstatus();

		return false;
	}

	/** Entry point for testing the panel standalone. */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();

			AOrderEntryPutthrougPanelHalf aAOrderEntryBlockTradePanel;
			aAOrderEntryBlockTradePanel = new AOrderEntryPutthrougPanelHalf();
			frame.add("Center", aAOrderEntryBlockTradePanel);
			frame.setSize(aAOrderEntryBlockTradePanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Frame insets are only known once the frame is shown, so the size is enlarged
			// afterwards to keep the panel's full area inside the borders.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// Each parameter falls back to its current value when it is absent from the screen
		// properties.
		setWinstyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinstyle()));
		setCheckKeyOrdZonePT(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CheckKeyOrdZonePT", isCheckKeyOrdZonePT()));
		setNotCheckInternal(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "notCheckInternal", isNotCheckInternal()));
		setNotEntrySetId(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "NotEntrySetId", isNotEntrySetId()));

		// Overrides the parameter just read, so notEntrySetId ends up true whatever the screen
		// properties hold.
		setNotEntrySetId(true);

		setDefaultConfirm(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultConfirm", "N"));
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * Tab, Enter and Right store the price, refresh `sec` and compute the deal value into column 4
	 * whether or not the price passes. A failing price stays on the price editor, and a passing
	 * one moves to the TTF field. Left returns to volume.
	 */
	public void priceText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:

			getOrderEntryGrid().setGridCell(0, col_pri, getPriceText().getText());
			String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol());
			sec = SecuritiesTable.getSecBySymbol(normalSec);
			// column 4 shows the deal value (volume * price)
			if (!checkPrice(getPriceText().getText())) {
				// BigDecimal multiplies the comma-stripped texts exactly before converting to
				// double. For example, "1,000" × "12.50" gives 12500.00. An empty volume text
				// makes the constructor throw, and the connEtoC4 wrapper catches it.
				BigDecimal volume = new BigDecimal(getVolumeText().getText().trim().replace(",", ""));
				BigDecimal price = new BigDecimal(getPriceText().getText().trim().replace(",", ""));
				getOrderEntryGrid().setGridCell(0, 4, KnFormat.getPriceDR((volume.multiply(price)).doubleValue(), sec.getSecType(), sec.getPtdDecInPrice()));
				state = col_pri;
			} else {
				BigDecimal volume = new BigDecimal(getVolumeText().getText().trim().replace(",", ""));
				BigDecimal price = new BigDecimal(getPriceText().getText().trim().replace(",", ""));
				getOrderEntryGrid().setGridCell(0, 4, KnFormat.getPriceDR((volume.multiply(price)).doubleValue(), sec.getSecType(), sec.getPtdDecInPrice()));
				state = col_ttf;
			}
			setStateComponent();

			break;
		case KeyEvent.VK_LEFT:
			getOrderEntryGrid().setGridCell(0, col_pri, getPriceText().getText());

			state = col_qty;
			setStateComponent();
			break;
		default:
			break;
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	/**
	 * input focus.
	 */
	public void requestFocus() {
		// Outside trading time the focus request is ignored. Otherwise entry restarts at the side
		// field.
		if (!isTradingTime())
			return;
			
		state = col_si;
		
		setStateComponent();
	}

	public void resetMessage() {
		// The symbol goes to the applet before clear, because clear blanks secSymbol.
		copyToGlobal();
		clear();
	}

	public void resize() {
		// Width is the sum of the three header grids. Height reaches the bottom of the stock info
		// grid, which is then fixed at y=40 along with the SET ID grid.
		setSize(getOrderEntryGrid().getSize().width + getAccBuyGrid().getSize().width + getAccSellGrid().getSize().width, getstockInfoGrid().getLocation().y + getstockInfoGrid().getSize().height);
		getstockInfoGrid().setLocation(0, 40);
		getSetIDGrid().setLocation(560, 40);
	}

	/**
	 * Tab, Enter and Right check trading time and the account. When the stored trustee is TTF, the
	 * seller type must be 'O' or 'F'. INT then goes to the send prompt and other sides go to SET
	 * ID. Left and Up go back to the buy account (INT) or the contra broker.
	 */
	public void sellAccountText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (!isTradingTime()) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(" " + OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			}
			// setSellAccount also returns false when no symbol is set, or when a symbol containing
			// "+" meets a customer type other than 'F' or 'O'.
			if (setSellAccount(getSellAccountText().getText().trim())) {

				String ttf = getOrderEntryGrid().getGridCell(0, col_ttf);
				if ("TTF".equals(ttf)) {
					if ((getSellAccountType() != 'O') && (getSellAccountType() != 'F')) {
						state = col_sellA;
						geterrLabel().setVisible(true);
						geterrLabel().setText("Customer Type must be foreign for TTF.");
					} else if (getSide().equalsIgnoreCase(tInternal)) {
						state = confirm_sentorder;
					} else {
						state = col_sellSetID;
					}
					// The seller grid cell is written here and again after the branch, so it
					// always shows the typed text.
					getAccSellGrid().setGridCell(0, 0, getSellAccountText().getText());
				} else if (getSide().equalsIgnoreCase(tInternal)) {
					state = confirm_sentorder;
				} else {
					state = col_sellSetID;
				}
			} else
				state = col_sellA;

			getAccSellGrid().setGridCell(0, 0, getSellAccountText().getText());
			setStateComponent();

			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
			if (getSide().equalsIgnoreCase(tInternal)) {
				state = col_buyA;
				getAccSellGrid().setGridCell(0, 0, getSellAccountText().getText());
			} else {
				state = col_cpm;
				getAccSellGrid().setGridCell(0, 0, getSellAccountText().getText());
			}
			setStateComponent();
			break;
		default:
			break;
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	public void sellOTText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		// As on the buy side, C falls through to commit CLOSE and O only selects OPEN.
		case KeyEvent.VK_C:
			getSellOTText().setIndex(1);
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (!isTradingTime()) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(" " + OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			}

			getAccSellGrid().setGridCell(0, 1, getSellOTText().getText());
			if (!setOTSell(getSellOTText().getText().charAt(0))) {
				state = col_sellO;
				geterrLabel().setVisible(true);
				geterrLabel().setText(" Invalid short order type ");
				writeErrorFromClient(geterrLabel().getText());
				return;
			}
			// For INT a passing type leaves the state as it is and does not call
			// setStateComponent. Other sides move on to SET ID.
			checkSendBuy = false;
			checkSendSell = true;
			if (getSide().equalsIgnoreCase(tInternal)) {
				if (getSide().trim().equalsIgnoreCase(tInternal))
					;
			} else {
				state = col_sellSetID;
				setStateComponent();
			}
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
			state = col_sellA;
			getSellAccountText().setText(getAccSellGrid().getGridCell(0, 0));
			setStateComponent();
			break;
		case KeyEvent.VK_O:
			getSellOTText().setIndex(0);
			break;
		default:
			break;
		}
		// Recolors the sell order type cell after every key, using the same OPEN/CLOSE rule as the
		// buy side.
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

	/**
	 * Set Acc ID
	 */
	public void setAccID(String newAccID) {
	}

	/**
	 * Rejects an empty account with a message. A hot key of type 2 is replaced by its value. An
	 * account other than the view user's is checked with checkValidAccount, with the
	 * invalid-account dialog turned off; a miss selects the whole text for retyping. The account
	 * type is then read from the view user.
	 */
	public boolean setBuyAccount(String newAccount) {
		BuyAccount = null;
		// check account.
		if (newAccount == null || newAccount.trim().length() == 0) {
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
			if (viewUser != null) {
				viewAccount = viewUser.getAccID();
			}

			// An account equal to the view user's account is taken without calling
			// checkValidAccount.
			if (!newAccount.equals(viewAccount)) {
				user.setNotShowInvalidAccDlg(true);

				if (!((BaseOrderScreen) getScreen()).checkValidAccount(newAccount)) {
					geterrLabel().setVisible(true);
					geterrLabel().setText("Account Not Found in System.");
					writeErrorFromClient(geterrLabel().getText());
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
	 * Examples: ' ' or 'O' store 'P' and return true; 'C' is stored as is; 'X' sets
	 * ORDERTYPE_INVALID and returns false, leaving OTBuy unchanged.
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
	 * Stores the price and, unless skipPrice is set, runs checkBlockTradeCF. The result is left in
	 * intErrorMsg, and both early returns end the method the same way.
	 */
	public void setPrice(double newPrice) {

		Price = newPrice;
		if (!isSkipPrice()) {
			// check control function price.
			intErrorMsg = checkBlockTradeCF(Price, getSecSymbol());
			if (intErrorMsg != OrderErrorMsg.NO_ERR)
				return;

	
			if (intErrorMsg != OrderErrorMsg.NO_ERR)
				return;

		}
	}
	
	/**
	 * Returns STOCK_INVALID when no security exists for the symbol in its normal form, and NO_ERR
	 * otherwise. The price argument is not read.
	 */
	private int checkBlockTradeCF(double price, String secSymbol) {
		String normalsec = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol);
		Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
		if (sc == null)
			return OrderErrorMsg.STOCK_INVALID;

		return OrderErrorMsg.NO_ERR;
	}


	/**
	 * setRepaint method comment.
	 */
	public void setRepaint(boolean r) {
		getOrderEntryGrid().setRepaint(r);
		getAccBuyGrid().setRepaint(r);
		getAccSellGrid().setRepaint(r);
	}

	/**
	 * A non-blank symbol is also passed to the applet through MsgManager. A blank symbol is stored
	 * here only.
	 */
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
		if (!StringUtils.blank(secSymbol)) {
			MsgManager.getInstance().getApplet().setSecSymbol(secSymbol);
		}
	}

	/**
	 * Same account checks as setBuyAccount, but the stored type is the view user's customer type.
	 * After storing the account it also requires a symbol, and for symbols containing "+" both the
	 * current user and the view user must have customer type 'F' or 'O'.
	 */
	public boolean setSellAccount(String newSellAccount) {
		SellAccount = null;
		// check account.
		if (newSellAccount == null || newSellAccount.trim().length() == 0) {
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
			if (viewUser != null) {
				viewAccount = viewUser.getAccID();
			}

			if (!newSellAccount.equals(viewAccount)) {
				user.setNotShowInvalidAccDlg(true);

				if (!((BaseOrderScreen) getScreen()).checkValidAccount(newSellAccount)) {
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
			setSellAccountType(view_user.getCustType());

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		SellAccount = newSellAccount;

		// These failures set intErrorMsg but leave the error label as it is; the caller shows no
		// text for them.
		if ((getSecSymbol() == null) || getSecSymbol().trim().length() == 0) {
			intErrorMsg = OrderErrorMsg.NO_STOCK;
			return false;
		}

		if ((getSecSymbol() != null) && !getSecSymbol().equalsIgnoreCase("") && getSecSymbol().trim().lastIndexOf("+") != -1) {
			if (getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F' && getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'O') {
				intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
				return false;
			}
			if (newSellAccount != null && newSellAccount.trim().length() != 0) {
				char custType = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
				if ((custType != 'F') && (custType != 'O')) {
					intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
					return false;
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

	/** Set the order entry component */
	public void setStateComponent() {
		// Label colors are reset first because the confirm state recolors the label orange on
		// black. Each case hides editors that would overlap, clears the grid cell being edited and
		// focuses its editor. States 4, 8 and 10 have no case, so only the colors change for them.
		geterrLabel().setForeground(Color.white);
		geterrLabel().setBackground(Color.red);
		switch (state) {
		case 0:// si
			getcpmText().setVisible(false);
			getTTFText().setVisible(false);
			getSymbolText().setVisible(false);
			getsideText().setVisible(true);
			// A blank side defaults to BUY when entry restarts.
			if (StringUtils.blank(getsideText().getText())) {
				getsideText().setText(tBuy);
			}
			getOrderEntryGrid().setGridCell(0, 0, null);
			getsideText().requestFocus();

			break;
		case 1:// stock
			getsideText().setVisible(false);
			getcpmText().setVisible(false);
			getVolumeText().setVisible(false);
			getTTFText().setVisible(false);
			getSymbolText().setVisible(true);
			getOrderEntryGrid().setGridCell(0, 1, null);
			getSymbolText().requestFocus();
			break;
		case 2:// volume
			getPriceText().setVisible(false);
			getSymbolText().setVisible(false);
			getTTFText().setVisible(false);
			getVolumeText().setVisible(true);
			getOrderEntryGrid().setGridCell(0, 2, null);
			getVolumeText().requestFocus();
			break;
		case 3: // price
			getBuyAccountText().setVisible(false);
			getSymbolText().setVisible(false);
			getSellAccountText().setVisible(false);
			getVolumeText().setVisible(false);
			getPriceText().setVisible(true);
			getTTFText().setVisible(false);
			getOrderEntryGrid().setGridCell(0, 3, null);
			getPriceText().requestFocus();
			break;
		case 5: // ttf
			getBuyAccountText().setVisible(false);
			getSellAccountText().setVisible(false);
			getcpmText().setVisible(false);
			getSymbolText().setVisible(false);
			getVolumeText().setVisible(false);
			getPriceText().setVisible(false);
			getTTFText().setVisible(true);
			getOrderEntryGrid().setGridCell(0, 5, null);
			getTTFText().requestFocus();
			break;
		case 6: // cpm
			getBuyAccountText().setVisible(false);
			getSellAccountText().setVisible(false);
			getVolumeText().setVisible(false);
			getPriceText().setVisible(false);
			getTTFText().setVisible(false);
			getcpmText().setVisible(true);
			getOrderEntryGrid().setGridCell(0, 6, null);
			getcpmText().requestFocus();
			break;
		case 7: // buy account
			getBuyOTText().setVisible(false);
			getPriceText().setVisible(false);
			getTTFText().setVisible(false);
			getcpmText().setVisible(false);
			getSellAccountText().setVisible(false);
			getSetIDText().setVisible(false);

			getBuyAccountText().setVisible(true);
			getAccBuyGrid().setGridCell(0, 0, null);
			getBuyAccountText().requestFocus();
			break;
		case 9: // col_sellA
			getBuyAccountText().setVisible(false);
			getPriceText().setVisible(false);
			getSellAccountText().setVisible(true);
			getcpmText().setVisible(false);
			getSetIDText().setVisible(false);
			getAccSellGrid().setGridCell(0, 0, null);
			getSellAccountText().requestFocus();
			break;
		case 11: // confirm_sentorder
			// All editors are hidden, so the label is the only focus target and shows the send
			// prompt.
			setVisibleText(false);
			geterrLabel().setVisible(true);
			geterrLabel().setForeground(Color.orange);
			geterrLabel().setBackground(Color.black);
			geterrLabel().setText(" Press Enter to Confirm send Order... ");
			geterrLabel().requestFocus();
			break;
		case 12:// col_sellSetID
			getSellAccountText().setVisible(false);
			getBuyAccountText().setVisible(false);
			getSetIDText().setVisible(true);
			getSetIDGrid().setGridCell(0, 2, null);
			getSetIDText().requestFocus();
			break;
		case 13:// col_sellSetID + 1
			getSellAccountText().setVisible(false);
			getSetIDText().setVisible(true);
			getSetIDGrid().setGridCell(0, 2, null);
			getSetIDText().requestFocus();
			break;
		default:
			break;
		}
	}

	/**
	 * Validates a symbol for callers outside the key flow. An empty symbol gives NO_STOCK and an
	 * invalid one STOCK_INVALID. A status other than 'A' passes the status name (Delisted, Issued,
	 * Suspended) to setErrorMessage. The result is true unless reading today's market indicator
	 * throws.
	 */
	public boolean setStock(String symbol) {
		String hk = OrderControlFunction.findInHotKey(symbol, 1);
		secSymbol = (hk != null) ? hk.trim() : secSymbol.trim();

		if ((symbol == null) || (symbol.trim().length() == 0)) {
			intErrorMsg = OrderErrorMsg.NO_STOCK;
			return false;
		}

		if (!SecurityFunction.isValidStock(symbol)) {
			intErrorMsg = OrderErrorMsg.STOCK_INVALID;
			return false;
		} else {
			String normSymbol = symbol;
			Securities sc = SecuritiesTable.getSecBySymbol(symbol);
			if (sc != null && sc.getStatus() != 'A') {
				String[] strArr = new String[1];
				switch (sc.getStatus()) {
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
				default:
					break;
				}
				String errMsg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.STOCK_STATUS, strArr);
				setErrorMessage(errMsg);
				return false;
			}

			try {
				MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
				sc.getMkstatus();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				sc.getMkstatus();
				return false;
			}
		}

	}

	/**
	 * Switches all twelve editors together; the grids and the approval panel are not affected.
	 */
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
	 * Show Screen
	 */
	public void showScreen() {
		// Recolors both order type cells, sets the side to BUY and starts entry at the stock
		// field, not the side field. setStateComponent runs again after the try, so focus is set
		// even if a color lookup throws.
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
		setStateComponent();
	}

	/**
	 * Tab, Enter and Right commit a non-blank side. INT shows both account cells and hides the SET
	 * ID grid. BUY greys the seller cells and labels the SET ID as the seller's; SELL does the
	 * reverse. Each side then moves to the stock field.
	 */
	public void sideText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (!StringUtils.blank(getsideText().getText().trim())) {
				if (getsideText().getText().trim().equalsIgnoreCase(tInternal)) {
					setRepaint(false);
					getOrderEntryGrid().setGridCell(0, col_si, getsideText().getText());
					// Puts the stored stock back into the symbol editor so INT entry can continue
					// from an earlier symbol.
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
				// Side is stored after the state change, so handlers that run later see the new
				// side.
				setSide(getsideText().getText().trim());
			}
			break;
		default:
			break;
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	public void sideText_KeyReleased(KeyEvent keyEvent) {
		// Any text other than BUY, SELL or INT reverts to the side stored in the grid, or to BUY
		// when none is stored.
		if (!StringUtils.blank(getsideText().getText())) {
			if (!getsideText().getText().trim().equalsIgnoreCase(tBuy) && !getsideText().getText().trim().equalsIgnoreCase(tSell) && !getsideText().getText().trim().equalsIgnoreCase(tInternal)) {
				if (StringUtils.blank(getOrderEntryGrid().getGridCell(0, col_si)))
					getsideText().setText(tBuy);
				else
					getsideText().setText(getOrderEntryGrid().getGridCell(0, col_si));
			}
		}
	}

	/**
	 * Handles the server reply to a putthrough credit check.
	 */
	public void update(Observable msg) {
		// Code 1 sends the order. Codes 2, 3 and 4 ask for approval of the seller, buyer or both,
		// and the answer is handled in confirmApprove_KeyPressed. Codes 0 and 6 to 24 show an
		// error and return to the stock field. Any other code, including 5, shows the time-out
		// text.
		RTr rtr = RTr.parse(msg);
		try {
			if (rtr == null || rtr == null) {
				return;
			}
			responseCode = rtr.getCode();
			switch (responseCode) {
			// Code 0 shows the server's error text as is.
			case 0:
				geterrLabel().setVisible(true);
				geterrLabel().setText(rtr.getErrorText());
				state = col_stock;
				setStateComponent();
				break;
			case 1:
				sendPutthroughMsg();
				break;
			case 2:
				geterrLabel().setVisible(false);
				getconfirmApprove().setDisplayedText("Do you want to approve SELLER(Y/N) :");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().setEnabled(true);
				getconfirmApprove().requestFocus();
				break;
			case 3:
				geterrLabel().setVisible(false);
				getconfirmApprove().setDisplayedText("Do you want to approve BUYER(Y/N) :");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().setEnabled(true);
				getconfirmApprove().requestFocus();
				break;
			case 4:
				geterrLabel().setVisible(false);
				getconfirmApprove().setDisplayedText("Do you want to approve BOTH(Y/N) :       ");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().setEnabled(true);
				getconfirmApprove().requestFocus();
				break;
			case 6:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Please check SELLER stock before ordering");
				state = col_stock;
				setStateComponent();
				break;
			case 7:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Please check BUYER stock before ordering");
				state = col_stock;
				setStateComponent();
				break;
			case 8:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Please check BOTH Credit before ordering");
				state = col_stock;
				setStateComponent();
				break;
			case 9:
				// Code 9 prefers the server's text and falls back to a fixed margin message when
				// that text is blank.
				geterrLabel().setVisible(true);
				if (!StringUtils.blank(rtr.getErrorText()))
					geterrLabel().setText(rtr.getErrorText());
				else
					geterrLabel().setText("SELLER account margin can't short sell");
				state = col_stock;
				setStateComponent();
				break;
			case 10:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Stock can't trade NVDR order");
				state = col_stock;
				setStateComponent();
				break;
			case 11:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Trader can't buy PTD: Over Max Order Value");
				state = col_stock;
				setStateComponent();
				break;
			case 12:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Trader can't sell PTD: Over Max Order Value");
				state = col_stock;
				setStateComponent();
				break;
			case 13:
				geterrLabel().setVisible(true);
				geterrLabel().setText(" Service type can't buy PTD");
				state = col_stock;
				setStateComponent();
				break;
			case 14:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Service type can't sell PTD");
				state = col_stock;
				setStateComponent();
				break;
			case 15:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Account can't buy PTD");
				state = col_stock;
				setStateComponent();
				break;
			case 16:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Account can't sell PTD");
				state = col_stock;
				setStateComponent();
				break;
			case 17:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Account type can't buy PTD");
				state = col_stock;
				setStateComponent();
				break;
			case 18:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Account type can't sell PTD");
				state = col_stock;
				setStateComponent();
				break;
			case 19:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Can't new order , Order Volume Exceed Control Volume");
				state = col_stock;
				setStateComponent();
				break;
			case 20:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Can't new order , Order Price Exceed Control Price");
				state = col_stock;
				setStateComponent();
				break;
			case 21:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Service type can't over credit so can't send putthrough");
				state = col_stock;
				setStateComponent();
				break;
			case 22:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Account can't over credit so can't send putthrough");
				state = col_stock;
				setStateComponent();
				break;
			case 23:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Service type can't short value so can't send putthrough");
				state = col_stock;
				setStateComponent();
				break;
			case 24:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Account can't short value so can't send putthrough");
				state = col_stock;
				setStateComponent();
				break;
			default:
				geterrLabel().setVisible(true);
				geterrLabel().setText("Time out!,server not response");
				state = col_stock;
				setStateComponent();
			}
		} catch (Exception e) {
			IFisSystem.println("Exception at Update AOrderEntryBlockTradePanel");
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {

		// Returns at the first Securities entry whose symbol differs from the current one, so
		// later entries in the array are not examined.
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
	 * Tab, Enter and Right check the volume against the stock in the grid. A pass goes to price, a
	 * failure stays on volume, and the typed text is stored either way. Left re-applies the
	 * trustee check, which can rewrite the symbol, and returns to the stock field.
	 */
	public void volumeText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			// Check Volume
			sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

			if (!checkVolume(KnFormat.cutComma(getVolumeText().getText()))) {
				state = col_qty;
			} else
				state = col_pri;

			getOrderEntryGrid().setGridCell(0, col_qty, getVolumeText().getText());
			setStateComponent();
			break;
		case KeyEvent.VK_LEFT:

			getOrderEntryGrid().setGridCell(0, col_stock, getSymbolText().getText());
			getOrderEntryGrid().setGridCell(0, col_qty, getVolumeText().getText());
			String ttf = getTTFText().getText();
			checkTrusteeID('B', ttf, true);
			state = col_stock;
			setStateComponent();

			break;
		default:
			break;
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	public void volumeText_KeyReleased(KeyEvent keyEvent) {
		// Re-applies the current state after the key is released, so focus ends on the editor
		// chosen by the press handler.
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			setStateComponent();
			break;
		default:
			break;
		}
	}

	/**
	 * Keys 1 and 2 (main row or keypad) choose TTF and NVDR. Enter stores flag and stock, runs the
	 * trustee check (which may rewrite the symbol into its TTF or NVDR form) and goes to the
	 * contra broker field whatever the check returns. Left goes back to price.
	 */
	public void ttfText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			String secSym = getSymbolText().getText();
			setSecSymbol(secSym);
			getOrderEntryGrid().setGridCell(0, col_ttf, getTTFText().getText());
			getOrderEntryGrid().setGridCell(0, col_stock, getSymbolText().getText());

			checkTrusteeID('B', getTTFText().getText(), true);
			state = col_cpm;
			setStateComponent();
			break;
		case KeyEvent.VK_LEFT:
			getOrderEntryGrid().setGridCell(0, col_stock, getSymbolText().getText());
			getOrderEntryGrid().setGridCell(0, col_ttf, getTTFText().getText());
			checkTrusteeID('B', getTTFText().getText(), true);
			state = col_pri;
			setStateComponent();
			break;
		case KeyEvent.VK_1:
		case KeyEvent.VK_NUMPAD1:
			getTTFText().setText("TTF");
			break;
		case KeyEvent.VK_2:
		case KeyEvent.VK_NUMPAD2:
			getTTFText().setText("NVDR");
			break;
		default:
			break;
		}
		// Runs for every key, so the stored flag follows the editor even when the step is not
		// committed.
		setTTF(getTTFText().getText().trim());
		writeErrorFromClient(geterrLabel().getText());
	}

	public void ttfText_KeyReleased(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			setStateComponent();
			break;
		default:
			break;
		}
	}

	public boolean isNotCheckInternal() {
		return notCheckInternal;
	}

	public void setNotCheckInternal(boolean notCheckInternal) {
		this.notCheckInternal = notCheckInternal;
	}

	public boolean isCheckBranch() {
		// Returns false only when notCheckInternal is true and the side is INT. Every other
		// combination returns true.
		if (!isNotCheckInternal() || !getSide().trim().equalsIgnoreCase(tInternal))
			return true;
		else
			return false;

	}

	private ScsGrid getSetIDGrid() {
		if (setIDGrid == null) {
			try {
				setIDGrid = new com.torrenix.awt.ScsGrid();
				setIDGrid.setName("setIDGrid");
				// The first cell holds the side label, which sideText_KeyPressed switches between
				// SELLER and BUYER.
				String[] columnSettings = { "SB|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", "Col1|LEFT|CENTER|2|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH" };
				setIDGrid.setColumnSettings(columnSettings);
				setIDGrid.setRowSelectBorder(false);
				setIDGrid.setNumberOfRows(1);
				setIDGrid.setVerticalLines(true);
				setIDGrid.setShowHeader(false);
				setIDGrid.setLocation(600, 40);
				setIDGrid.setCellForeColor(0, 0, Color.white);
				setIDGrid.setCellForeColor(0, 1, Color.white);
				setIDGrid.setCellForeColor(0, 2, Color.white);
				setIDGrid.setForeground(Color.white);
				setIDGrid.setGridCell(0, 0, "SET ID [ SELLER ] :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return setIDGrid;
	}

	private TextFixLength getSetIDText() {
		if (setIDText == null) {
			try {
				setIDText = new TextFixLength();
				setIDText.setName("sellSetID");
				setIDText.setFont(new Font("dialog", Font.BOLD, 14));
				setIDText.setBackground(java.awt.Color.white);
				setIDText.setBounds(710, 42, 80, 20);
				setIDText.setForeground(java.awt.Color.black);
				// SET ID: at most 10 characters, upper case.
				setIDText.setMaxLength(10);
				setIDText.setUpperCase(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return setIDText;
	}

	public String getCpm() {
		return cpm;
	}

	public void setCpm(String string) {
		cpm = string;
	}

	public void setTTF(String string) {
		ttf = string;
	}

	/**
	 * Enter and Right require a non-empty SET ID. One of 1 to 3 characters gets a format message
	 * and stays on the field; 4 or more goes to the send prompt. Left returns to the buy account
	 * (INT, BUY) or sell account (SELL), and Up only re-applies the state.
	 */
	public void setIDText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			// Check SETID
			if (checkSETID(getSetIDText().getText())) {
				// Taken only for a blank SET ID while notEntrySetId is false. It stays on the
				// field in both of its sub-branches.
				if (StringUtils.blank(getSetIDText().getText()) && !isNotEntrySetId()) {
					if (getSetIDText().getText().trim().length() > 0 && getSetIDText().getText().trim().length() < SET_ID_LEN) {
						geterrLabel().setVisible(true);
						geterrLabel().setText(
								getSide().trim().equalsIgnoreCase(tBuy) ? "Please enter valid format in SET ID Seller field" : "Please enter valid format in SET ID Buyer field");
						getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());
						state = col_sellSetID;
						setStateComponent();
					} else {
						geterrLabel().setVisible(true);
						geterrLabel().setText(getSide().trim().equalsIgnoreCase(tBuy) ? "Please enter SET ID Seller field" : "Please enter SET ID Buyer field");
						getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());
						state = col_sellSetID;
						setStateComponent();
					}
				} else {
					if (getSetIDText().getText().trim().length() > 0 && getSetIDText().getText().trim().length() < SET_ID_LEN) {
						geterrLabel().setVisible(true);
						geterrLabel().setText(
								getSide().trim().equalsIgnoreCase(tBuy) ? "Please enter valid format in SET ID Seller field" : "Please enter valid format in SET ID Buyer field");
						getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());
						state = col_sellSetID;
						setStateComponent();
						writeErrorFromClient(geterrLabel().getText());
						return;
					}
					getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());
					state = confirm_sentorder;
					setStateComponent();
				}
			}
			break;
		case KeyEvent.VK_LEFT:
			if (getSide().trim().equalsIgnoreCase(tInternal) || getSide().trim().equalsIgnoreCase(tBuy)) {
				state = col_buyA;
			} else {
				state = col_sellA;
			}
			getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());
			setStateComponent();
			break;
		case KeyEvent.VK_UP:
			getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());
			setStateComponent();
			break;
		default:
			break;
		}
		writeErrorFromClient(geterrLabel().getText());
	}

	/**
	 * Logs only a non-empty message while the label is visible. The account prefixes are longer
	 * than 4 characters, so substring(4) drops the first four: buy text "A123", sell "B1" and
	 * symbol "XYZ" log "****Account: A123 **** Account: B1 Symbol: XYZ" followed by the message.
	 */
	private void writeErrorFromClient(String msg) {
		if ((msg == null || msg.length() == 0) || !geterrLabel().isVisible())
			return;
		String acc1 = "Buy Account: " + getBuyAccountText().getText();
		String acc2 = "Sell Account: " + getSellAccountText().getText();
		String symbol = "Symbol: ";
		symbol += (getSymbolText().getText());
		if (StringUtils.blank(acc1) || StringUtils.blank(acc2))
			IFisSystem.printerr(getScreen().getScreenClassName(), symbol + " " + msg);
		else if (acc1.length() >= 4 || acc2.length() >= 4) {
			IFisSystem.printerr(getScreen().getScreenClassName(), "****" + acc1.substring(4) + " " + "****" + acc2.substring(4) + " " + symbol + " " + msg);
		}
	}

	public void logMsg(OrderMessageBase msg) {
	}

	/**
	 * Checks in order: hot-key lookup, non-empty, valid stock, not suspended, not an index option,
	 * then the NVDR sector and type rules for TDR symbols or the type rule for TTF symbols, then
	 * the halt flag. On success it stores the trustee kind in the grid and TTF editor and sets the
	 * price editor to the stock's putthrough decimals.
	 */
	private boolean checkSecSymbol(String symbol) {
		String hk = OrderControlFunction.findInHotKey(symbol, 1);
		symbol = (hk != null) ? hk : symbol;

		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
		// The shared `sec` field is assigned before the emptiness check, and the later checks read
		// it.
		sec = SecuritiesTable.getSecBySymbol(normalSec);
		// check symbol is valid.
		if (symbol.length() <= 0) {
			geterrLabel().setVisible(true);
			geterrLabel().setText("Please enter stock");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

		if (!SecurityFunction.isValidStock(symbol)) {
			geterrLabel().setVisible(true);
			geterrLabel().setText("Invalid Stock Symbol.");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

		// check suspend flag
		if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR) {
			geterrLabel().setVisible(true);
			geterrLabel().setText("Security was suspended, Please re enter.");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

		// check Index option
		if (sec.getSecType() == 'O') {
			geterrLabel().setVisible(true);
			geterrLabel().setText("Index option can not Putthrough");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}
		String trusteeid = "";
		if (SecurityFunction.isValidTDRsymbol(symbol)) {
			int ch = SecurityFunction.checkNVDROrderSector(normalSec);
			if (ch != OrderErrorMsg.NO_ERR) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(ch));
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}
			if (!checkValidSecType(symbol)) {
				geterrLabel().setVisible(true);
				geterrLabel().setText("Can send order only 'common' or 'prefered' stock in TTF/TDR");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

			trusteeid = "NVDR";
		}

		else if (SecurityFunction.isValidTTFsymbol(symbol)) {
			if (!checkValidSecType(symbol)) {
				geterrLabel().setVisible(true);
				geterrLabel().setText("Can send order only 'common' or 'prefered' stock in TTF/TDR");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

			trusteeid = "TTF";
		}

		// check securityHalte
		int chk = SecurityFunction.checkSecurityHalteFlag(trusteeid, normalSec, 'S', false, false);

		if (chk != OrderErrorMsg.NO_ERR) {
			geterrLabel().setVisible(true);
			geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(chk));
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}
		getOrderEntryGrid().setGridCell(0, col_ttf, trusteeid);
		getTTFText().setText(trusteeid);

		getPriceText().setLenghtDecimal(sec.getPtdDecInPrice());

		tempSecSymbol = symbol;
		return true;
	}

	private void initErrorMessage() {
		// Each message is stored at the absolute value of its code, so the indexes run from 1 to
		// 20.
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
		st[absolute(TTF_SECURTYPE)] = "Can send order only 'common' or 'prefered' stock in TTF/TDR";
		st[absolute(VOL_MOREZERO)] = "Customer type volume must more than zero.";
		st[absolute(SUMVOL_EXCEED)] = "Invalid Volume, Over order volume.";
		st[absolute(SUMVOL_LOSS)] = "Invalid Volume, Loss order volume.";
		st[absolute(INVALID_BROKERNO)] = "Invalid Broker number.";
		st[absolute(INVALID_ACCOUNT)] = "Invalid Account ID, Please re enter.";
		st[absolute(INVALID_PRICE)] = "Invalid Price value.";
		st[absolute(INVALID_MATCH_SELL_TTF)] = "Sell TTF can use with Buy TTF only.";
		st[absolute(INVALID_MATCH_SELL_NVDR)] = "Cannot Match NVDR with TTF.";
	}

	private int absolute(int errCode) {
		// Examples: -7 becomes 7; zero and positive codes are returned unchanged.
		return (errCode < 0) ? (errCode * -1) : errCode;
	}

	private void setErrorMessage(int errCode) {
		// Looks up the message by absolute code and logs it through writeErrorFromClient; the
		// label text is not changed.
		writeErrorFromClient(st[absolute(errCode)]);
	}

	public void setErrorMessage(String errMsg) {
		writeErrorFromClient(errMsg);
	}

	/**
	 * Accepts security types 'S', 'P', 'W' and 'R'. Any other type, or a symbol with no security,
	 * returns false.
	 */
	private boolean checkValidSecType(String sec_s) {
		String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(sec_s);
		Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
		if (sec == null)
			return false;
		char secType = sec.getSecType();
		if (secType != 'S')
		{
			if (secType != 'P' && secType != 'W' && secType != 'R')
				return false;
		}
		return true;
	}

	private boolean checkMarketStatus() {
		// Reads tempSecSymbol, so callers must set it first. The market counts as open when
		// isOpen() is true or scCode is 'A' or 'C'. An unknown symbol is reported as an invalid
		// stock symbol.
		String secSym = this.tempSecSymbol;
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSym));
		if (sec == null) {
			geterrLabel().setVisible(true);
			geterrLabel().setText("Invalid Stock Symbol.");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}
		MarketStatus mk = sec.getMkstatus();

		char sccode = mk.getScCode();

		System.out.println("pt : " + sccode);

		if (mk.isOpen() || sccode == 'A' || sccode == 'C') {

			return true;
		} else {
			geterrLabel().setVisible(true);
			geterrLabel().setText("Market is " + mk.getStatusName() + ", Enter other function key");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}
	}

	private boolean checkVolume(String s_vol) {
		// oddlot is cleared first, so a failed check leaves it false. A non-positive or unparsable
		// volume goes to the catch and gets "Invalid amount of Volume". An unknown stock in the
		// grid returns false without a message.
		oddlot = false;
		try {
			if (s_vol.length() <= 0) {
				geterrLabel().setVisible(true);
				geterrLabel().setText("Please enter volume");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

			String vol_str = getVolString(s_vol);

			long volume = Long.parseLong(vol_str);
			if (volume <= 0)
				throw new Exception();

			// Reads the stock from the grid cell rather than the editor, so the stock step must
			// have written that cell.
			String sec_s = SecurityFunction.TTF_TDR_ToNormalStock(getOrderEntryGrid().getGridCell(0, col_stock).toString());
			Securities sec = SecuritiesTable.getSecBySymbol(sec_s);
			if (sec == null)
				return false;

			// Below the board lot, callmarket marks odd lot directly. Otherwise a volume that is
			// not foreign and not deb_gov is refused when SDC is 'Y' and marked odd lot when it is
			// not. For example, 50 with a board lot of 100 and SDC 'N' sets oddlot.
			if (volume < sec.getBoardLot() && callmarket)
				oddlot = true;
			else if (volume < sec.getBoardLot() && !foreign && !deb_gov) {
				if (sec.getSDC() == 'Y') {
					geterrLabel().setVisible(true);
					geterrLabel().setText("SDC Flag, Odd lot board not allow.");
					writeErrorFromClient(geterrLabel().getText());
					return false;
				} else
					oddlot = true;
			}

			setPutVolume(volume);

			return true;
		} catch (Exception e) {
			geterrLabel().setVisible(true);
			geterrLabel().setText("Invalid amount of Volume");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

	}

	private boolean checkCBRKID(String s_cbrkid) {
		try {
			// Any non-empty text passes. A null argument throws from length(), and the catch
			// reports "Invalid C BRK ID".
			if (s_cbrkid.length() > 0) {
				return true;
			}
			geterrLabel().setVisible(true);
			geterrLabel().setText("Please enter C BRK ID");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		} catch (Exception e) {
			geterrLabel().setVisible(true);
			geterrLabel().setText("Invalid C BRK ID");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

	}

	private boolean checkSETID(String s_setid) {
		try {
			// Any non-empty text passes here; the length rule is applied by setIDText_KeyPressed.
			// The missing-field message names the other side: SELLER for BUY entry, BUYER
			// otherwise.
			if (s_setid.length() > 0) {
				return true;
			}
			geterrLabel().setVisible(true);
			if (getsideText().getText().trim().equalsIgnoreCase(tBuy))
				geterrLabel().setText("Please enter SET ID SELLER");
			else
				geterrLabel().setText("Please enter SET ID BUYER");
			getSetIDGrid().setGridCell(0, 2, getSetIDText().getText());
			writeErrorFromClient(geterrLabel().getText());
			return false;
		} catch (Exception e) {
			geterrLabel().setVisible(true);
			geterrLabel().setText("Invalid SET ID ");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}

	}

	/**
	 * Checks emptiness, positivity, the upper bound, and floor and ceiling from the shared `sec`.
	 * It then requires a volume text, reads the BIG_* controls, chooses the board, and applies the
	 * close-price band or the board-lot rule. Some false returns, such as a missing control or an
	 * out-of-band price, leave the label as it is.
	 */
	private boolean checkPrice(String s_price) {
		try {
			if (s_price.length() <= 0) {
				geterrLabel().setVisible(true);
				geterrLabel().setText("Please enter Price");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

			String price_str = getVolString(s_price);

			double price = Double.valueOf(price_str);
			if (price <= 0) {
				geterrLabel().setVisible(true);
				geterrLabel().setText("Invalid Price");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

			// MAX_PUTT_PRICE is exclusive: 999999.99 passes this test, while 1000000 is refused.
			if (price >= MAX_PUTT_PRICE) {
				geterrLabel().setVisible(true);
				geterrLabel().setText("Invalid Price, Over maximum price.");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

			if (price < this.sec.getFloor()) {
				geterrLabel().setVisible(true);
				geterrLabel().setText("Price is Lower Floor.");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

			if (price > this.sec.getCeiling()) {
				geterrLabel().setVisible(true);
				geterrLabel().setText("Price is Upper Ceilling.");
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

			if (getVolumeText().getText() == null || getVolumeText().getText().equalsIgnoreCase(""))
				return false;

			double totalValue = 0;

			double volume = getPutVolume();

			String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(getSymbolText().getText());

			Securities sec = SecuritiesTable.getSecBySymbol(normalSec);

			totalValue = price * volume;

			// If any of the three controls is missing, the price is refused with no message.
			if (OrderControlTable.getOrderControl("BIG_MIN_VAL") == null || OrderControlTable.getOrderControl("BIG_MIN_VOL") == null || OrderControlTable.getOrderControl("BIG_MAX_VOL") == null)
				return false;

			min_val = Double.valueOf(OrderControlTable.getOrderControl("BIG_MIN_VAL")).doubleValue();
			min_vol = Double.valueOf(OrderControlTable.getOrderControl("BIG_MIN_VOL")).doubleValue();
			max_vol = Double.valueOf(OrderControlTable.getOrderControl("BIG_MAX_VOL")).doubleValue();

			oddlot = false;
			bigforeign = false;
			main_lot = false;
			if (deb_gov) {
				if (totalValue < min_val && volume < min_vol)
					oddlot = true;
			}

			if (oddlot) {
				if (!deb_gov && (!(price >= sec.getFloor()) || !(price <= sec.getCeiling()))) {
					geterrLabel().setVisible(true);
					geterrLabel().setText("Price out of Floor-Ceiling range");
					writeErrorFromClient(geterrLabel().getText());
					return false;
				}
			}

			else {
				// Example with BIG_MIN_VAL 1000000 and BIG_MIN_VOL 10000: 5000 × 250 = 1250000
				// meets the value, so bigforeign is set. 5000 × 10 = 50000 meets neither, so it
				// needs status 'C' to become main lot, unless foreign is set. A volume above
				// BIG_MAX_VOL sets neither flag and ends on board 'B' with no band check.
				if (volume <= max_vol) {
					if (totalValue >= min_val || volume >= min_vol) {
						bigforeign = true;
					} else {
						if (!foreign) {
							char sccode = sec.getMkstatus().getScCode();
							if (sccode == 'C') {
								main_lot = true;
							} else {
								geterrLabel().setVisible(true);
								geterrLabel().setText("Main board not allow.");
								writeErrorFromClient(geterrLabel().getText());
								return false;
							}
						}
					}
				}
			}

			// The odd-lot flag takes precedence, then foreign without bigforeign, then main lot;
			// board 'B' is used otherwise.
			if (oddlot)
				setBoard('O');
			else if (foreign && !bigforeign)
				setBoard('F');
			else if (main_lot)
				setBoard('M');
			else
				setBoard('B');

			setPutValue(totalValue);

			double max = 0.0d;
			double min = 0.0d;
			double limit = 0.0d;
			// The band is measured from the close price of the normal stock. Example with close 20
			// and pbiglot 30: limit 6, so 13.9 or 26.1 return false.
			if (bigforeign) {
				String local = SecurityFunction.toNormalStock(normalSec);
				Securities localSec = SecuritiesTable.getSecBySymbol(local);
				double closeprice = localSec.getClosePrice();
				limit = (closeprice * pbiglot) / 100;
				max = closeprice + limit;
				min = closeprice - limit;
				if (price > max || price < min) {
					return false;
				}
			}

			else if (foreign) {
				String local = SecurityFunction.toNormalStock(normalSec);
				Securities localSec = SecuritiesTable.getSecBySymbol(local);
				double closeprice = localSec.getClosePrice();
				limit = (closeprice * pforeign) / 100;
				max = closeprice + limit;
				min = closeprice - limit;
				if (price > max || price < min) {
					return false;
				}
			}

			// main board volume must be a multiple of the board lot
			else if (main_lot) {
				// The main board volume comes from aVolume, not from the typed volume. For
				// example, 250 with a board lot of 100 leaves 50 and is refused.
				long vol = getAVolume();
				if (vol % sec.getBoardLot() != 0) {
					geterrLabel().setVisible(true);
					geterrLabel().setText("Invalid amount of Volume");
					writeErrorFromClient(geterrLabel().getText());
					return false;
				}

			}
		} catch (Exception e) {
			// Any exception, including a price that cannot be parsed or a missing security, is
			// logged as INVALID_PRICE and refused.
			setErrorMessage(INVALID_PRICE);
			IFisSystem.println(e);
			return false;
		}
		// A null message makes writeErrorFromClient return at once, so success logs nothing.
		setErrorMessage(null);
		return true;
	}

	// --- Added to remove separator to volume
	public String getVolString(String vol_s) {
		// Keeps every character except ','; for example, "1,234,567" becomes "1234567". No other
		// checks are made, so non-numeric text passes through to the caller's parser.
		String vol_i = "";
		char ch;
		for (int i = 0; i < vol_s.length(); i++) {
			ch = vol_s.charAt(i);
			if (ch != (char) 0x2C) // ','
			{
				vol_i += String.valueOf(ch);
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

	private boolean checkTrusteeID(char side, String flag, boolean left) {
		// Every side, including the 'B' passed by the callers, is checked by checkBuyTrusteeID.
		switch (side) {
		default:
			return checkBuyTrusteeID(flag, left);
		}
	}

	/**
	 * Maps the flag text to 1 (TTF), 2 (NVDR) or its integer value. TTF requires view user
	 * customer type 'F' or 'O'. The halt flag is checked with side 'B', and NVDR also passes the
	 * sector check. The symbol is rewritten to its TTF or NVDR form and stored in the grid,
	 * secSymbol and the editor; any exception gives "Invalid TrusteeID".
	 */
	private boolean checkBuyTrusteeID(String flag, boolean left) {
		try {

			String secTtfTdr = "";
			String symbol = SecurityFunction.TTF_TDR_ToNormalStock(getSymbolText().getText());

			int ttfFlag = "TTF".equalsIgnoreCase(flag) ? 1 : ("NVDR".equalsIgnoreCase(flag) ? 2 : StringUtils.strToInt(flag));
			char custType = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();

			// When `left` is true the pairing check in checkValidTrustee is skipped.
			if (!left && (!this.checkValidTrustee()))
				return false;
			if (ttfFlag == 1) {
				secTtfTdr = SecurityFunction.getSecSymbol(symbol, "1");

				if (custType != 'F' && custType != 'O') {
					geterrLabel().setVisible(true);
					geterrLabel().setText("Customer Type must be foreign for TTF");
					writeErrorFromClient(geterrLabel().getText());

					return false;
				}
			}

			// check securityHalte
			int chk = SecurityFunction.checkSecurityHalteFlag(flag, symbol, 'B', false, false);

			if (chk != OrderErrorMsg.NO_ERR) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(chk));
				writeErrorFromClient(geterrLabel().getText());
				return false;
			}

			if (flag.equalsIgnoreCase("NVDR") || flag.equals("2")) {
				int ch = SecurityFunction.checkNVDROrderSector(symbol);
				if (ch != OrderErrorMsg.NO_ERR) {
					geterrLabel().setVisible(true);
					geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(ch));
					writeErrorFromClient(geterrLabel().getText());

					return false;
				}
				secTtfTdr = SecurityFunction.getSecSymbol(symbol, "2");
			}
			// Without a TTF or NVDR form, the normal symbol is used, so the stored symbol loses
			// any earlier suffix.
			if (StringUtils.blank(secTtfTdr))
				secTtfTdr = symbol;

			getOrderEntryGrid().setGridCell(0, col_stock, secTtfTdr);
			setSecSymbol(secTtfTdr);
			getSymbolText().setText(secTtfTdr);
		} catch (Exception e) {
			geterrLabel().setVisible(true);
			geterrLabel().setText("Invalid TrusteeID");
			writeErrorFromClient(geterrLabel().getText());
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	private boolean checkValidTrustee() {
		try {
			// Both flags are read from the one TTF editor and parsed with strToInt.
			String buy = getTTFText().getText();
			String sell = getTTFText().getText();
			int buyFlag = StringUtils.strToInt(buy.trim());
			int sellFlag = StringUtils.strToInt(sell.trim());

			int NORMAL = 0;
			int TTF = 1;
			int NVDR = 2;

			// sell side: 1 = TTF, 2 = NVDR
			switch (sellFlag) {
			case 1:
				if (buyFlag != 1) {
					geterrLabel().setVisible(true);
					geterrLabel().setText("Sell TTF can use with Buy TTF only.");
					writeErrorFromClient(geterrLabel().getText());
					return false;
				}
				return true;
			case 2:
				if (buyFlag == 1) {
					geterrLabel().setVisible(true);
					geterrLabel().setText("Cannot Match NVDR with TTF.");
					writeErrorFromClient(geterrLabel().getText());
					break;
				}
				return true;
			default:
				return true;
			}
			return false;
		} catch (Exception e) {
			IFisSystem.println("OrderEntryPutthrough Exception : checkValidTrustee");
			IFisSystem.println(e);
			return false;
		}
	}

	public void copyFromGlobal() {
		// Only logs the global symbol and, in quick entry mode, the quick entry symbol; the
		// panel's own state does not change.
		IFisSystem.println("WRB GET OrderEntryData.getSecSymbol : " + OrderEntryData.getSecSymbol());
		if (getScreen().getApplet().isQuickEntry()) {
			if (getScreen().getApplet().getQuickDataEntry() != null) {
				String secSymbol = getScreen().getApplet().getQuickDataEntry().getSecurities();
				IFisSystem.println("WRB GET secSymbol : " + secSymbol);
			}
		}
	}

	public void copyToGlobal() {
		// With a non-blank symbol, the applet receives the quick entry symbol in quick entry mode
		// and this panel's symbol otherwise.
		if (getSecSymbol() != null && getSecSymbol().trim().length() > 0) {
			if (getScreen().getApplet().isQuickEntry() && getScreen().getApplet().getQuickDataEntry() != null) {
				String secSymbol = getScreen().getApplet().getQuickDataEntry().getSecurities();
				getScreen().getApplet().setSecSymbol(secSymbol);
			} else {
				getScreen().getApplet().setSecSymbol(getSecSymbol());
			}
		}
	}

	private void sendPutthroughMsg() {
		// Uses the same builders as the direct path in errLabel_KeyPressed. A side that matches
		// none of the three sends nothing, but the screen is still cleared and reinitialised.
		if (getSide().trim().equalsIgnoreCase(tInternal)) {
			changeMessage(0, generateOFt('1', '1', getBuyAccount().trim(), getBuyAccountType(), 'B', getOTBuy(), ""));
		} else if (getSide().trim().equalsIgnoreCase(tBuy)) {
			changeMessage(0, generateOGt(getBuyAccountText().getText().trim(), 'B'));
		} else if (getSide().trim().equalsIgnoreCase(tSell)) {
			changeMessage(0, generateOGt(getSellAccountText().getText().trim(), 'S'));
		}
		clear();
		initScreenVariable();
	}

	/**
	 * Return the confirmApprove property value.
	 */
	private YesNoPanel getconfirmApprove() {
		if (ivjconfirmApprove == null) {
			try {
				ivjconfirmApprove = new YesNoPanel();
				ivjconfirmApprove.setName("confirmApprove");
				ivjconfirmApprove.setSpaceKeyRolling(1);
				ivjconfirmApprove.setForeground(Color.black);
				ivjconfirmApprove.setChoiceWidth(80);
				ivjconfirmApprove.setBounds(250, 40, 250, 24);
				ivjconfirmApprove.setUpDownEnable(true);
				// update replaces this text for each reply code before showing the panel.
				ivjconfirmApprove.setDisplayedText("Do you want to approve SELLER(Y/N) :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmApprove;
	}

	/**
	 * Null until manageParameters has run, then "N" unless the DefaultConfirm parameter is set.
	 */
	public String getDefaultConfirm() {
		return defaultConfirm;
	}

	public void setDefaultConfirm(String newDefaultConfirm) {
		this.defaultConfirm = newDefaultConfirm;
	}

	public boolean isNotEntrySetId() {
		return notEntrySetId;
	}

	public void setNotEntrySetId(boolean notEntrySetId) {
		this.notEntrySetId = notEntrySetId;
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

}
