/*
 * Runs an AWT order-entry form in which the trader fills in side, stock, volume, price and account
 * one field at a time, with optional condition, order type, trustee, published volume and time
 * count. An integer status picks the single visible input. Each key handler passes the typed text
 * to the AOrderEntryControlPanel, copies an accepted value into the order grid and moves status,
 * and requestFocus then shows and focuses the matching field. Enter moves forward along side,
 * stock, volume, price and account to the message line, and Up from the message line walks back
 * through condition, order type, trustee and published volume. Warnings and approval questions
 * switch to a confirm choice whose answer confirmChoice_KeyPressed acts on, and two Enters on the
 * message line send the order. A background thread counts down the wait for an order response and
 * resets the form on timeout, while update passes market data and order messages to the headers
 * and the confirm table.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.Obc;
import com.fs.fisweb.order.msg.order_web.Obe;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.Obv;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.KeyEvent;

/**
 * Implements Runnable so that getTimeoutThread can run the response timer in run. The panel builds
 * and owns the AOrderEntryControlPanel that validates each field and generates the orders, and
 * passes itself to that panel as its order-entry interface.
 */
public class AOrderEntryFulllPanel extends BaseOrderPanel implements AOrderEntryInterface, Runnable {
	/**
	 * isCheckWarn and isCheckGT record that the extra price-limit check and value check in
	 * confirmChoice_KeyPressed have already run for the current price. priceText_KeyPressed clears
	 * both on Enter or Down, so each check runs at most once per entered price.
	 */
	boolean isCheckWarn = false;
	boolean isCheckGT = false;
	/**
	 * Set when a warned price is confirmed with Y and cleared when it is refused with N. On Up
	 * from the price field it decides whether a rejected edit keeps the colored price cell or
	 * clears it.
	 */
	private boolean flPriceShow = false;
	/**
	 * Arms sending. The first Enter on the message line only sets this flag and the second one
	 * sends. requestFocus clears it whenever the account, condition or confirm field is shown, so
	 * coming back to the message line always needs two Enters again.
	 */
	private boolean ready_to_send = false;
	/**
	 * Written into the grid's Life cell when the grid is first built.
	 */
	private String LIFE = "DAY";
	/**
	 * Account text after hot-key lookup and padding. handleKeyPressed captures it, and
	 * accountText_KeyPressed passes it to setAccount instead of the raw field text.
	 */
	private String acc2 = "";
	/**
	 * Colors the price cell against the close price. It is created in initScreenVariable, so the
	 * price handlers depend on that call having run first.
	 */
	private DPCompare compare;
	private Thread timeoutThread = null;
	/**
	 * Last message code set by showMessage. confirmChoice_KeyPressed reads it to tell a price or
	 * value warning apart from an approval question.
	 */
	private int errorCode = 0;
	/**
	 * Latest market data for the selected stock. update keeps it only when its security number
	 * matches that stock, and it is read for the last-sale header and for the price-limit check.
	 */
	private SecurityData sd = null;
	private String defaultSide = "B";
	/**
	 * Side set from defaultSide in initScreenVariable and published by copyToGlobal. The side key
	 * handler updates the control panel, not this field.
	 */
	private char side = ' ';
	private String defaultColorBuy = "S9";
	private String defaultColorSell = "S8";
	private String defaultColor = null;
	private final char BUY = 'B';
	private final char SELL = 'S';
	/**
	 * Count entered in the time field, 1 when the field is empty. It is handed to the control
	 * panel through setTimes and tested by updateDupVolumn.
	 */
	private int time = 1;
	private ScsGrid ivjOrderEntryGrid = null;
	private com.fs.fisweb.market.screen.component.TextAutoPanel ivjStockText = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private com.fs.fisweb.market.screen.component.TextAutoPanel ivjAccountText = null;
	private fs.awt.TextPrice ivjPriceText = null;
	private com.fs.fisweb.base.screen.component.ChoiceText ivjSideText = null;
	private com.fs.fisweb.base.screen.component.TextFixLength ivjVolumeText = null;
	/**
	 * Current step of the form, read by requestFocus: -1 hides every input, 0 is side, 1 stock, 2
	 * volume, 3 price, 4 account, 5 time, 6 condition, 7 order type, 8 trustee, 9 published
	 * volume, 20 the message line and 21 the confirm choice.
	 */
	private int status = 0;
	/**
	 * When this is 1, getOrderEntryGrid adds the Firm, Firm Acct. and Firm PC labels. It only
	 * takes effect if it is set before the grid is first built.
	 */
	private int option = 0;
	private long orderNumber;
	/**
	 * Running volume total. updateDupVolumn adds to it each time clearStatus runs while time is
	 * positive.
	 */
	private long sumVolume;

	/**
	 * Values for overrideFlag, which tells confirmChoice_KeyPressed how to act on the answer:
	 * approve or reject this order, cancel a duplicate, or apply a foreign decrease. SET_TO_NORMAL
	 * matches none of those three branches.
	 */
	private final int APPROVE_BY_OTHER = 0;
	private final int APPROVE_BY_YOU = 1;
	private final int DECRESE_FOREIGN = 9;
	private final int SET_TO_NORMAL = -1;
	private int overrideFlag = DECRESE_FOREIGN;
	/**
	 * Last approval answer, Y, N or I. goConfirm reads it and getAnsOverride exposes it.
	 */
	private char answerOverride;
	private String[] listConfirm = { "Y", "N" };
	private String[] listConfirm2 = { "Y", "N", "I" };
	private String[] listSide = { "B", "S" };
	private String[] listCondition = { "", "IOC", "FOK" };
	private String[] listOT = { "", "O", "N", "S", "Z" };
	private String[] listTTF = { "", "TTF", "NVDR" };
	private String otString = " ,O,N,S,Z";
	private com.fs.fisweb.base.screen.component.ChoiceText ivjConText = null;
	private com.fs.fisweb.base.screen.component.TextFixLength ivjPubText = null;
	private ScsGrid ivjTTFGrid = null;
	private fs.awt.TextList ivjTTFText = null;
	private java.awt.Label ivjMessageLabel = null;
	private com.fs.fisweb.base.screen.component.TextFixLength ivjTimeText = null;
	/**
	 * The Delete key acts as the time key. In the volume field it stores the volume and opens the
	 * time field, and in the time field it returns to volume.
	 */
	public final int intTimeKey = KeyEvent.VK_DELETE;
	private AOrderEntryControlPanel ivjaOrderEntryControlPanel = null;
	private Market3PricePanel ivjmarket3PricePanel = null;
	private ScsGrid ivjstockInfo_grid = null;
	private ScsGrid ivjStockInfo2 = null;
	private com.fs.fisweb.base.screen.component.ChoiceText ivjOTText = null;
	private ScsGrid ivjAccTypeGrid = null;
	private static final char DELIMETER = ',';
	/**
	 * Mirrors the control panel's after-close flag. While it is set, update parses order messages
	 * with the after-close parsers.
	 */
	private boolean afterCloseFlag = false;
	private boolean canCondition = true;
	private boolean canDupOrder = false;
	private int winStyle = -1;
	/**
	 * StartATC setting as a code: C for RUNOFF, K for CLOSE and blank when unset. isATCPeriod
	 * tests it.
	 */
	private char startATC = ' ';
	private boolean defaultConfirmPrice = false;
	private String typeForLocalCutForeign = "";
	/**
	 * Upper-cased first character of each configured field. It stays null while the setting is
	 * blank.
	 */
	private char[] typeForLocalCutForeignArr;
	/**
	 * Lock settings loaded by manageParameters. warningValueGT3million turns on the value check in
	 * confirmChoice_KeyPressed, and defaultWarningValueGT3million sets the default answer in
	 * setDefaultApprove.
	 */
	private boolean lockStockSell = false;
	private boolean lockStockBuy = false;
	private boolean warningValueGT3million = false;
	private boolean defaultWarningValueGT3million = false;
	/**
	 * Default answer for credit-override questions, expected to be Y, N or I. Any other value
	 * leaves the choice text as it was.
	 */
	private String isDefaultApprove = "Y";
	/**
	 * Raw MaxValue screen setting exposed by getMaxValue. The value warnings in the key handlers
	 * read the control panel's max value instead of this one.
	 */
	private String maxValue = "";
	/**
	 * Prompts read by index. Index 0 is the confirm-send prompt and 1 is the sending prompt; these
	 * are the only two indices this class reads.
	 */
	private String[] entryStatus = { "Press Enter to Confirm Send Order", "Sending order, waiting....", "Enter # duplicate order", "Press Enter to Send Order",
	"Enter to Confirm Next" };
	private ChoiceText ivjConfirmChoice = null;
	private Label ivjApproveLabel = null;
	private AOrderConfirmTPanel ivjAOrderConfirmTPanel1 = null;
	private Label ivjAccNameLabel = null;
	/**
	 * Snapshot of side, stock, price and account taken around a repeated send. checkBeforeSent
	 * compares it with the grid, and clearStatus and timeText_KeyPressed null it so that the next
	 * check takes a fresh snapshot.
	 */
	private String aSide = "";
	private String aStock = "";
	private String aVolume = "";
	private double aPrice = 0.0;
	private String aAccount = "";

	/**
	 * Maximum symbol length given to the stock field.
	 */
	int Length = 20;

	/**
	 * One listener for all inputs. Each key press is sent to the connEtoC wrapper for its source,
	 * except that the message label is handled on key release rather than on key press.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AOrderEntryFulllPanel.this.getAccountText())
				connEtoC4(e);
			if (e.getSource() == AOrderEntryFulllPanel.this.getStockText())
				connEtoC1(e);
			if (e.getSource() == AOrderEntryFulllPanel.this.getSideText())
				connEtoC2(e);
			if (e.getSource() == AOrderEntryFulllPanel.this.getVolumeText())
				connEtoC3(e);
			if (e.getSource() == AOrderEntryFulllPanel.this.getPriceText())
				connEtoC5(e);
			if (e.getSource() == AOrderEntryFulllPanel.this.getPubText())
				connEtoC6(e);
			if (e.getSource() == AOrderEntryFulllPanel.this.getTimeText())
				connEtoC9(e);
			if (e.getSource() == AOrderEntryFulllPanel.this.getConText())
				connEtoC7(e);
			if (e.getSource() == AOrderEntryFulllPanel.this.getTTFText())
				connEtoC10(e);
			if (e.getSource() == AOrderEntryFulllPanel.this.getOTText())
				connEtoC11(e);
			if (e.getSource() == AOrderEntryFulllPanel.this.getConfirmChoice())
				connEtoC12(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == AOrderEntryFulllPanel.this.getMessageLabel())
				connEtoC8(e);
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

	}

	/**
	 * Runs initialize, which creates, lays out and wires every component. initScreenVariable must
	 * run separately to load the parameters, create the comparator and start the timer.
	 */
	public AOrderEntryFulllPanel() {
		super();
		initialize();
	}

	/**
	 * Account field, driven by acc2 rather than the raw text. On Enter or Down an accepted account
	 * fills the account, type and A/O cells, rechecks the trustee and moves to the message line.
	 * If that trustee check fails, the form stays on the account and sends the grid's stock and
	 * volume back to the control panel. Up accepts or clears the account and always returns to
	 * price.
	 */
	public void accountText_KeyPressed(KeyEvent keyEvent) {
		// Closes the lookup list before any key is handled.
		getAccountText().setEnableListBox(false);
		getAccountText().setListVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_ENTER:
			if (ivjaOrderEntryControlPanel.setAccount(acc2)) {
				ivjOrderEntryGrid.setGridCell(4, 2, ivjAccountText.getText());
				ivjOrderEntryGrid.setGridCell(1, 7, ivjaOrderEntryControlPanel.getAccountType() + "");
				ivjAccTypeGrid.setGridCell(0, 2, ivjaOrderEntryControlPanel.getAccountType() + "");
				ivjAccTypeGrid.setGridCell(0, 3, ivjaOrderEntryControlPanel.getAccountName());
				// for AO ID
				ivjAccTypeGrid.setGridCell(0, 5, ivjaOrderEntryControlPanel.getAO_ID() + "");
				ivjAccTypeGrid.setGridCell(0, 6, ivjaOrderEntryControlPanel.getAOName() + "");
				status = 20;
				// Rechecks the current trustee against the new account. The result is read through
				// getErrorMsg on the next line.
				getaOrderEntryControlPanel().setTrustee(getaOrderEntryControlPanel().getTrustee(), true);
				if (getaOrderEntryControlPanel().getErrorMsg() != OrderErrorMsg.NO_ERR) {
					showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
					status = 4;
					getaOrderEntryControlPanel().setStock(getOrderEntryGrid().getGridCell(1, 2));
					getaOrderEntryControlPanel().setVolume(getOrderEntryGrid().getGridCell(2, 2));
				} else {
					showMessage(entryStatus[0], 0);
					getAccTypeGrid().setVisible(true);
				}
			} else {
				getAccountText().setText(acc2);
				ivjOrderEntryGrid.setGridCell(4, 2, "");
				showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
			}
			requestFocus();
			break;
		// Space is swallowed so that it cannot become part of the account number.
		case KeyEvent.VK_SPACE:
			keyEvent.consume();
			break;
		case KeyEvent.VK_UP:
			if (ivjaOrderEntryControlPanel.setAccount(acc2)) {
				ivjOrderEntryGrid.setGridCell(4, 2, ivjAccountText.getText());
				ivjOrderEntryGrid.setGridCell(1, 7, ivjaOrderEntryControlPanel.getAccountType() + "");
				ivjAccTypeGrid.setGridCell(0, 2, ivjaOrderEntryControlPanel.getAccountType() + "");
				ivjAccTypeGrid.setGridCell(0, 3, ivjaOrderEntryControlPanel.getAccountName());
				// for AO ID
				ivjAccTypeGrid.setGridCell(0, 5, ivjaOrderEntryControlPanel.getAO_ID() + "");
				ivjAccTypeGrid.setGridCell(0, 6, ivjaOrderEntryControlPanel.getAOName() + "");
				getAccTypeGrid().setVisible(true);
			} else {
				getAccountText().setText("");
				ivjOrderEntryGrid.setGridCell(4, 2, "");
			}
			status = 3;
			showMessage(0);
			requestFocus();
			break;
		}
	}

	/**
	 * Ask Order Approve
	 */
	public void askApprove() {
		overrideFlag = APPROVE_BY_YOU;
		setDefaultApprove(OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE);
		errorCode = OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE;
		showMessage(getaOrderEntryControlPanel().getErrorMsg(), getaOrderEntryControlPanel().getStringArrayErrorMsg());
		status = 21;
		requestFocus();
	}

	/**
	 * Ask Order Cancel for (Duplicate)
	 */
	public void askCancel() {

		// Asks whether to cancel a duplicate order. confirmChoice_KeyPressed then cancels the
		// order by number on Y, or returns to the message line on N.
		overrideFlag = APPROVE_BY_OTHER;
		setDefaultApprove(OrderErrorMsg.ORDER_CONFIRM_APPROVE);
		errorCode = OrderErrorMsg.ORDER_CONFIRM_APPROVE;
		showMessage(getaOrderEntryControlPanel().getErrorMsg(), getaOrderEntryControlPanel().getStringArrayErrorMsg());
		status = 21;
		requestFocus();
	}

	/**
	 * Ask Order Continue
	 */
	public void askContinue() {
		// Shows the control panel's message on the message line, switches the header to the mode
		// the control panel reports, and waits on the message line.
		showMessage(getaOrderEntryControlPanel().getStringErrorMessage(), 0);
		setHeaderInformation(getaOrderEntryControlPanel().getHeaderInterface());
		status = 20;
		requestFocus();
	}

	/**
	 * Ask Order Approve for (Cut Foreign)
	 */
	public void askCutForeign() {
		// Asks about a foreign decrease, with the text on the approve label. setDefaultApprove is
		// not called here, so the choice keeps whatever list and default it last had.
		overrideFlag = DECRESE_FOREIGN;
		showMessage(getaOrderEntryControlPanel().getStringErrorMessage(), 1);
		status = 21;
		requestFocus();
	}

	public void checkAfterSent() {
		// After a send that is part of a repeat, records the control panel's side, stock, price
		// and account so that checkBeforeSent can detect a change before the next send.
		if (getaOrderEntryControlPanel().getTimes() > 1) {
			aSide = getaOrderEntryControlPanel().getSide() + "";
			aStock = getaOrderEntryControlPanel().getSecSymbol();
			aPrice = getaOrderEntryControlPanel().getPrice();
			aAccount = getaOrderEntryControlPanel().getAccount() + "";
		}
	}

	public void checkBeforeSent() {
		// Takes a snapshot from the grid when none is held, which happens after clearStatus or a
		// new time entry. While a count above 1 is active, any change in side, stock, price or
		// account clears the count. For example, after sending at 10.50, a price cell of 10.60
		// compares unequal and clearTimes runs.
		if (aSide == null || aStock == null || aPrice == 0.0 || aAccount == null) {
			aSide = getOrderEntryGrid().getGridCell(0, 2) + "";
			aStock = getOrderEntryGrid().getGridCell(1, 2);
			aPrice = KnFormat.stringToDouble(getOrderEntryGrid().getGridCell(3, 2));
			aAccount = getOrderEntryGrid().getGridCell(4, 2) + "";
		}
		if (getaOrderEntryControlPanel().getTimes() > 1) {
			if (!aSide.equalsIgnoreCase(getOrderEntryGrid().getGridCell(0, 2) + ""))
				getaOrderEntryControlPanel().clearTimes();
			else if (!aStock.equalsIgnoreCase(getOrderEntryGrid().getGridCell(1, 2) + ""))
				getaOrderEntryControlPanel().clearTimes();
			else if (aPrice != KnFormat.stringToDouble(getOrderEntryGrid().getGridCell(3, 2)))
				getaOrderEntryControlPanel().clearTimes();
			else if (!aAccount.equalsIgnoreCase(getOrderEntryGrid().getGridCell(4, 2) + ""))
				getaOrderEntryControlPanel().clearTimes();
		}
	}

	/**
	 * Claims no cancel messages and always returns false.
	 */
	protected boolean checkCancelMessage(int msgtype, MessageBase msg) {

		return false;
	}

	/**
	 * When the whole price text is a single +, -, * or /, selects it so that the next key replaces
	 * it.
	 */
	public void checkPriceAlphabet(String tmpPrice) {
		if (tmpPrice != null && !tmpPrice.equalsIgnoreCase("")) {
			if (tmpPrice.equalsIgnoreCase("+") || tmpPrice.equalsIgnoreCase("-") || tmpPrice.equalsIgnoreCase("*") || tmpPrice.equalsIgnoreCase("/")) {
				getPriceText().setSelectionStart(0);
				getPriceText().setSelectionEnd(getPriceText().getText().length());
			}
		}
	}

	/**
	 * Keeps at most two decimal digits by dropping the last character once per call. For example,
	 * 12.345 becomes 12.34 with the caret at the end.
	 */
	public void checkPriceDecimal(String tmpPrice) {
		if (tmpPrice != null && !tmpPrice.equalsIgnoreCase("")) {
			int no_decimal = 2;
			if (tmpPrice.indexOf(".") != -1) {
				String decimalPart = tmpPrice.substring(tmpPrice.indexOf(".") + 1, tmpPrice.length());
				if (decimalPart.length() > no_decimal) {
					getPriceText().setText(tmpPrice.substring(0, tmpPrice.length() - 1));
					getPriceText().setSelectionStart(getPriceText().getText().length());
					getPriceText().setSelectionEnd(getPriceText().getText().length());
				}
			}
		}
	}

	/**
	 * Adds a leading zero to a price that starts with a dot, so .5 becomes 0.5. A lone dot is left
	 * alone because the trimmed length must be more than 1.
	 */
	public void checkPriceFirstDot(String tmpPrice) {
		if (tmpPrice != null && tmpPrice.trim().length() > 1) {
			if (tmpPrice.substring(0, 1).equalsIgnoreCase(".")) {
				getPriceText().setText("0" + tmpPrice);
			}
		}
	}

	/**
	 * A leading zero not followed by a dot is cut back to just 0 and selected, so 05 becomes 0 and
	 * the next digit replaces it. A value such as 0.5 is kept.
	 */
	public void checkPriceFirstZero(String tmpPrice) {
		if (tmpPrice != null && tmpPrice.length() > 1) {
			if (tmpPrice.substring(0, 1).equalsIgnoreCase("0")) {
				if (tmpPrice.length() >= 2 && !tmpPrice.substring(1, 2).equalsIgnoreCase(".")) {
					getPriceText().setText(tmpPrice.substring(0, 1));
					getPriceText().setSelectionStart(0);
					getPriceText().setSelectionEnd(getPriceText().getText().length());
				}
			}
		}
	}

	/**
	 * Drops a trailing dot, so 12. becomes 12. Because it runs before checkPriceFirstDot, an entry
	 * of .5. ends up as 0.5.
	 */
	public void checkPriceLastDot(String tmpPrice) {
		if (tmpPrice != null && tmpPrice.trim().length() > 1) {
			int len = tmpPrice.length();
			if (tmpPrice.substring(len - 1, len).equalsIgnoreCase(".")) {
				getPriceText().setText(tmpPrice.substring(0, len - 1));
			}
		}
	}

	/**
	 * Claims no request messages and always returns false.
	 */
	protected boolean checkRequestMessage(int msgtype, MessageBase msg) {

		return false;
	}

	/**
	 * Returns true when the account type of the current trader's view user matches one of the
	 * configured characters. It needs the array that setTypeForLocalCutForeign builds only from a
	 * non-blank setting.
	 */
	public boolean checkTypeForLocalCutForeign() {
		for (int count = 0; count < typeForLocalCutForeignArr.length; count++) {
			if (((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType() == typeForLocalCutForeignArr[count])
				return true;
		}
		return false;
	}

	/**
	 * Cancels the confirm table's pending request and empties it, then resets the order fields.
	 */
	public void clear() {
		clearAOrderConfirmTPanel1();
		clearStatus();
	}

	public void clearAOrderConfirmTPanel1() {
		getAOrderConfirmTPanel1().cancelRequest();
		getAOrderConfirmTPanel1().clear();
	}

	/**
	 * Clears the volume, price, published volume, condition, board, time and order-type cells and
	 * inputs, and keeps side, stock and account. It then resets the control panel and the send
	 * snapshot, and finally adds to sumVolume.
	 */
	public void clearStatus() {
		ivjOrderEntryGrid.setGridCell(2, 2, "");
		ivjOrderEntryGrid.setGridCell(3, 2, "");
		getaOrderEntryControlPanel().clearTimes();
		ivjOrderEntryGrid.setGridCell(3, 7, "");
		ivjOrderEntryGrid.setGridCell(4, 7, "");
		ivjOrderEntryGrid.setGridCell(2, 3, "");
		ivjOrderEntryGrid.setGridCell(2, 4, "");
		ivjTTFGrid.setGridCell(1, 1, "");
		ivjOrderEntryGrid.setGridCell(0, 7, "");

		// clear data
		getVolumeText().setText("");
		getPriceText().setText("");
		getPubText().setText("");
		getConText().setIndex(0);
		getOTText().setIndex(0);
		getTTFText().setText("");

		// Resets the price cell background, which price acceptance may have colored.
		getOrderEntryGrid().setCellBackColor(3, 2, Color.black);

		ivjaOrderEntryControlPanel.clear();
		// Nulls the snapshot so that checkBeforeSent reads a fresh one from the grid.
		aSide = null;
		aStock = null;
		aPrice = 0.0;
		aAccount = null;
		updateDupVolumn();
	}

	/**
	 * After a cancel is confirmed, shows the control panel's string message only while a count is
	 * active, then returns to the message line.
	 */
	public void confirmCancelOrder() {
		if (getaOrderEntryControlPanel().getTimes() > 0) {
			showMessage(getaOrderEntryControlPanel().getErrorMsgForString(), 0);
		}
		status = 20;
		requestFocus();
	}

	/**
	 * Acts on the confirm choice. On Enter, a price or value warning is settled: Y keeps the price
	 * and runs any checks not yet run, and N clears the price and goes back to it. Any other
	 * question sends the approval, cancel or foreign-decrease answer that overrideFlag selects.
	 */
	public void confirmChoice_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			// These warning codes come from showMessage and priceText_KeyPressed. Any other
			// errorCode means an approval question.
			if (errorCode == OrderErrorMsg.VALUE_WARN_GT_10_MILLION || errorCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION
					|| errorCode == OrderErrorMsg.VALUE_WARN_GT_3_MILLION || errorCode == OrderErrorMsg.PRICE_WARN_PERCENT
					|| errorCode == OrderErrorMsg.PRICE_WARN_SPREAD || errorCode == OrderErrorMsg.OSS_SPREAD_LIMIT) {

				if (ivjConfirmChoice.getText().equalsIgnoreCase("Y")) {
					// Sets the price as a number and shows it in the price cell, colored by
					// DPCompare against the close price.
					double p = KnFormat.stringToDouble(ivjPriceText.getText());
					ivjaOrderEntryControlPanel.setPrice(p);
					// set Warning for Price -> Invalid
					Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControlPanel().getNormSymbol());
					compare.setSec(sec);
					ivjOrderEntryGrid.setGridCell(3, 2, ivjPriceText.getText());
					compare.compareS(getaOrderEntryControlPanel().getPrice(), getaOrderEntryControlPanel().getClosePrice());
					compare.setText(getOrderEntryGrid().getGridCell(3, 2));
					compare.displayField(getOrderEntryGrid(), 3, 2);
					flPriceShow = true;

					// The price-limit check runs only when neither extra check has run for this
					// price, and it is skipped when the warning being confirmed was itself a price
					// warning.
					if (!isCheckGT && !isCheckWarn) {
						if (errorCode == OrderErrorMsg.PRICE_WARN_PERCENT || errorCode == OrderErrorMsg.PRICE_WARN_SPREAD
								|| errorCode == OrderErrorMsg.PRICE_WARN_PERCENT || errorCode == OrderErrorMsg.PRICE_WARN_SPREAD) {
							// do Nothing if Price Percent / Spread
						} else {

							isCheckWarn = true;
							// Securities of type 'O' skip the price-limit check. It uses sd, the
							// last market data received for this stock, and is skipped until that
							// data has arrived.
							if (sec.getSecType() != 'O' && sd != null && sd.getSecNumber() == sec.getSecNumber()) {
								int chk = OrderErrorMsg.NO_ERR;
								double price = KnFormat.stringToDouble(getPriceText().getText());
								chk = SecurityFunction.checkPriceLimit(price, sd.getLastSale(), getaOrderEntryControlPanel().getNormSymbol(), getaOrderEntryControlPanel().getSide(), false);
								// A price-limit result other than NO_ERR is shown and ends the
								// handler before status moves on to the account.
								if (chk != OrderErrorMsg.NO_ERR) {
									showMessage(chk);
									return;
								}
							}
						}
					}

					// check value warning
					if (!isCheckGT) {
						// The value check is skipped when the warning just confirmed was the
						// 10-million or X-million warning. isCheckGT limits it to one run per
						// price.
						if (errorCode == OrderErrorMsg.VALUE_WARN_GT_10_MILLION || errorCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
							// do Nothing if GT 10M
						} else {
							isCheckGT = true;

							if (isWarningValueGT3million()) {
								double price = KnFormat.stringToDouble(getPriceText().getText());

								int chk = OrderErrorMsg.NO_ERR;
								// With a configured max value the check uses the control panel's
								// min and max; otherwise the two-argument form is used.
								if (getaOrderEntryControlPanel().isConfigMaxValue(getaOrderEntryControlPanel().getMaxValue())) {
									chk = SecurityFunction.checkValueGT3Million(getaOrderEntryControlPanel().getVolume(), price, getaOrderEntryControlPanel().getMinValue(),
											getaOrderEntryControlPanel().getMaxValue());
								} else {
									// Condition Max Value not config
									chk = SecurityFunction.checkValueGT3Million(getaOrderEntryControlPanel().getVolume(), price);
								}
								if (chk != OrderErrorMsg.NO_ERR) {
									// The X-million text shows the max value in millions by
									// cutting commas and the last six digits, so 20,000,000 gives
									// 20. A value too short to cut throws, and the 10-million
									// message is shown instead.
									if (chk == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
										String a[] = null;
										String maxValue = "";
										try {
											maxValue = KnFormat.cutComma(getaOrderEntryControlPanel().getMaxValue());
											maxValue = maxValue.substring(0, maxValue.trim().length() - 6);
										} catch (Exception e) {
											showMessage(OrderErrorMsg.VALUE_WARN_GT_10_MILLION);
											return;
										}
										a = new String[] { maxValue };
										showMessage(chk, a);
									} else {
										showMessage(chk);
									}

									// Only the 3-million warning moves straight to the account
									// field.
									if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION) {
										status = 4;
										requestFocus();
									}

									return;
								}
							}
						}
					}
					// set status
					status = 4;
				} else {
					// Answer N clears the price cell, and the form returns to the price field.
					ivjOrderEntryGrid.setGridCell(3, 2, "");
					getOrderEntryGrid().setCellBackColor(3, 2, Color.black);
					flPriceShow = false;
					status = 3;
				}
				showMessage(0);
			} else {
				// Check if Approve N / Y
				char answerChoice = ' ';
				String a[] = null;
				// Order number for the reply message, padded in front to 8 characters.
				long oNum = getaOrderEntryControlPanel().getOrderNumber();

				if (overrideFlag == APPROVE_BY_YOU) {
					// Approve
					if (getConfirmChoice().getText().equalsIgnoreCase("Y")) {

						a = new String[] { KnFormat.padSpaceBeforeString(StringUtils.longToStr(oNum), 8), getScreen().getApplet().getMsgM().getCurrentUser().getUserID() };
						answerOverride = 'Y';
						answerChoice = Character.toUpperCase('a');
						if (getaOrderEntryControlPanel().getTimes() < 1) {
							showMessage(OrderErrorMsg.ORDER_IS_APPROVED, a);
						}
						ivjaOrderEntryControlPanel.generateApproveOrderOkt(answerChoice);
					}
					// Reject
					else if (getConfirmChoice().getText().equalsIgnoreCase("N")) {

						a = new String[] { KnFormat.padSpaceBeforeString(StringUtils.longToStr(oNum), 8) };
						answerOverride = 'N';
						answerChoice = Character.toUpperCase('d');
						if (getaOrderEntryControlPanel().getTimes() < 1) {
							showMessage(OrderErrorMsg.ORDER_IS_DISAPPROVED, a);
						}
						ivjaOrderEntryControlPanel.generateApproveOrderOkt(answerChoice);
					}
					// Not approved yet
					else if (getConfirmChoice().getText().equalsIgnoreCase("I")) {
						a = new String[] { KnFormat.padSpaceBeforeString(StringUtils.longToStr(oNum), 8) };
						answerOverride = 'I';
						if (getaOrderEntryControlPanel().getTimes() < 1) {
							showMessage(OrderErrorMsg.ORDER_HAS_NOT_APPROVED, a);
						}
					}
				}
				// Cancel Duplicate
				else if (overrideFlag == APPROVE_BY_OTHER) {
					// Approve
					if (getConfirmChoice().getText().equalsIgnoreCase("Y")) {
						// On a duplicate question, Y cancels the order by number.
						answerOverride = 'Y';
						ivjaOrderEntryControlPanel.generateCancelOrder(oNum);
					}
					// Reject
					else if (getConfirmChoice().getText().equalsIgnoreCase("N")) {
						// N returns to the message line. During repeats it also shows the DUP
						// count and the summed volume.
						answerOverride = 'N';
						if (getaOrderEntryControlPanel().getTimes() > 0) {
							// for Duplicate Entry
							showMessage("DUP " + getaOrderEntryControlPanel().getTimes() + "  ," + "Sum Vol. " + getaOrderEntryControlPanel().getStringSumVolume() + ", " + entryStatus[0], 0);
						}
						status = 20;
						ivjApproveLabel.setVisible(false);
						ivjMessageLabel.setVisible(true);
					}
				}
				// Decrease Foreigner
				else if (overrideFlag == DECRESE_FOREIGN) {
					// Approve
					if (getConfirmChoice().getText().equalsIgnoreCase("Y")) {
						// Foreign decrease: Y applies the control panel's local cut-foreign style
						// and any other answer sends N. The order is generated in either case.
						ivjaOrderEntryControlPanel.setDecreaseForeign(getaOrderEntryControlPanel().getLocalCutForeignStyle());
					} else {
						ivjaOrderEntryControlPanel.setDecreaseForeign('N');
					}
					ivjaOrderEntryControlPanel.generateOatOrder();
				}

				// With no count left, the form clears and returns to the stock field; otherwise
				// goConfirm shows the next prompt.
				if (getaOrderEntryControlPanel().getTimes() <= 0) {
					status = 1;
					clearStatus();
					getApproveLabel().setVisible(false);
					getMessageLabel().setVisible(true);
				} else {
					goConfirm();
				}
			}

			requestFocus();
			break;
		default:
			// For other keys, focus moves to the TTF grid and straight back, so the choice keeps
			// focus.
			ivjTTFGrid.requestFocus();
			ivjConfirmChoice.requestFocus();
			break;
		}
	}

	/**
	 * Shows the control panel's error text and returns to the stock field.
	 */
	public void confirmErrorMsg() {
		showMessage(getaOrderEntryControlPanel().getStringErrorMessage(), 0);
		status = 1;
		requestFocus();
	}

	/**
	 * Confirm Order Send
	 */
	public void confirmOrderSent() {
		// Shows the send result and clears the order fields when the control panel asks for it. It
		// then sets the header the control panel reports and returns to the stock field for the
		// next order.
		showMessage(getaOrderEntryControlPanel().getStringErrorMessage(), 0);
		if (getaOrderEntryControlPanel().getClearInterface()) {
			clearStatus();
		}
		setHeaderInformation(getaOrderEntryControlPanel().getHeaderInterface());
		status = 1;
		requestFocus();
	}

	/**
	 * Every handler runs through a connEtoC wrapper. handleException logs any exception in a key
	 * handler, and the key does nothing further.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			stockText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(java.awt.event.KeyEvent arg1) {
		try {
			tTFText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(java.awt.event.KeyEvent arg1) {
		try {
			oTText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12(java.awt.event.KeyEvent arg1) {
		try {
			confirmChoice_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			sideText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			volumeText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			accountText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.KeyEvent arg1) {
		try {
			priceText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			pubText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			conText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(java.awt.event.KeyEvent arg1) {
		try {
			messageLabel_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(java.awt.event.KeyEvent arg1) {
		try {
			timeText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Condition field. Enter or Down with an accepted condition moves to the message line; a
	 * rejected one stays with the text selected. Up stores or clears the condition and moves to
	 * the order-type field, and the control panel's message is shown after either.
	 */
	public void conText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_ENTER:
			if (ivjaOrderEntryControlPanel.setCondition(ivjConText.getText())) {
				status = 20;
				ivjOrderEntryGrid.setGridCell(4, 7, ivjConText.getText());
				showMessage(entryStatus[0], 0);// for Confirm Send
				// After the condition changes, sending needs two more Enters.
				ready_to_send = false;
			} else {
				status = 6;
				showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
				getConText().setSelectionStart(0);
				getConText().setSelectionEnd(getConText().getText().length());
			}
			requestFocus();
			break;
		case KeyEvent.VK_UP:
			if (ivjaOrderEntryControlPanel.setCondition(ivjConText.getText())) {
				status = 7;
				ivjOrderEntryGrid.setGridCell(4, 7, ivjConText.getText());
				showMessage(0);
			} else {
				ivjConText.setText("");
				ivjOrderEntryGrid.setGridCell(4, 7, "");
				status = 7;
			}
			showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
			requestFocus();
			break;
		default:
			// Any other key reselects the text so that the next key replaces the choice.
			getConText().setSelectionStart(0);
			getConText().setSelectionEnd(getConText().getText().length());
			break;
		}
	}

	/**
	 * Loads the stock and account shared through OrderEntryData, applying each one only when the
	 * control panel accepts it.
	 */
	public void copyFromGlobal() {
		// setStock from Applet
		if (OrderEntryData.getSecSymbol() != null && getaOrderEntryControlPanel().setStock(OrderEntryData.getSecSymbol())) {
			getOrderEntryGrid().setGridCell(1, 2, OrderEntryData.getSecSymbol());
			getStockText().setText(OrderEntryData.getSecSymbol());
		}
		// setAccount from Applet
		if (OrderEntryData.getAccount() != null && getaOrderEntryControlPanel().setAccount(OrderEntryData.getAccount())) {
			getOrderEntryGrid().setGridCell(4, 2, OrderEntryData.getAccount());
			getAccountText().setText(OrderEntryData.getAccount());
		}
	}

	/**
	 * Publishes the current order to OrderEntryData. The applet's symbol is set only when the
	 * symbol is not blank.
	 */
	public void copyToGlobal() {

		String sec = getaOrderEntryControlPanel().getSecSymbol();

		OrderEntryData.setAccount(getaOrderEntryControlPanel().getAccount());
		if (getaOrderEntryControlPanel().getSecSymbol() != null && getaOrderEntryControlPanel().getSecSymbol().trim().length() > 0) {
			getScreen().getApplet().setSecSymbol(sec);

		}
		OrderEntryData.setSide(getSide());
		OrderEntryData.setSecSymbol(sec);
		OrderEntryData.setVolume(getOrderEntryGrid().getGridCell(2, 2));
		OrderEntryData.setPrice(getOrderEntryGrid().getGridCell(3, 2));

	}

	public void displayStockInfo(boolean value) {

	}

	/**
	 * Return the AccNameLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getAccNameLabel() {

		// Built lazily. setAccID hands this label to the confirm table.
		if (ivjAccNameLabel == null) {
			try {
				ivjAccNameLabel = new java.awt.Label();
				ivjAccNameLabel.setName("AccNameLabel");
				ivjAccNameLabel.setText("");
				ivjAccNameLabel.setBounds(717, 133, 98, 23);
				ivjAccNameLabel.setVisible(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccNameLabel;
	}

	/**
	 * Return the AccountText property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */
	private com.fs.fisweb.market.screen.component.TextAutoPanel getAccountText() {
		// Starts hidden with its lookup list closed. Of the two setDataType calls, the later value
		// 4 is the one that stays.
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setEnableKeyArrow(true);
				ivjAccountText.setDataType(2);
				ivjAccountText.setLocation(95, 110);
				ivjAccountText.setEnabled(true);
				ivjAccountText.setBounds(95, 110, 100, 20);
				ivjAccountText.setVisible(false);
				ivjAccountText.setHotKeyType(2);
				ivjAccountText.setBackground(Color.white);
				ivjAccountText.setListVisible(false);
				ivjAccountText.setEnableListBox(false);
				ivjAccountText.setDataType(4);
				ivjAccountText.setBackToValidAcc(false);
				ivjAccountText.setTextNotInvisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountText;
	}

	/**
	 * Return the AccTypeGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getAccTypeGrid() {
		// One-row grid with seven columns: a fixed AccType label and colon, then type and name,
		// then an A/O label with id and name. accountText_KeyPressed fills columns 2, 3, 5 and 6
		// and makes the grid visible.
		if (ivjAccTypeGrid == null) {
			try {
				ivjAccTypeGrid = new ScsGrid();
				ivjAccTypeGrid.setName("AccTypeGrid");
				String[] ivjLocal41columnSettings = { "Field1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Field2|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH", // :
						"AccType|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH", // accType
						"AccName|LEFT|CENTER|300|false|true|false|VARIABLEWIDTH", // AccName
						// for AO ID
						"Field1|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH", // A/O label
						"A/O_ID|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH", // Number
						"A/O_Name|LEFT|CENTER|200|false|true|false|VARIABLEWIDTH" }; // AO_Name
				ivjAccTypeGrid.setColumnSettings(ivjLocal41columnSettings);
				ivjAccTypeGrid.setBackground(Color.black);
				ivjAccTypeGrid.setVisible(false);
				ivjAccTypeGrid.setForeground(Color.white);
				ivjAccTypeGrid.setRowSelectBorder(false);
				ivjAccTypeGrid.setNumberOfRows(1);
				ivjAccTypeGrid.setLocation(0, 130);
				ivjAccTypeGrid.setShowHeader(false);
				ivjAccTypeGrid.setGridTextColor(Color.white);
				ivjAccTypeGrid.setGridCell(0, 0, "AccType");
				ivjAccTypeGrid.setGridCell(0, 1, ":");
				//for A/O
				ivjAccTypeGrid.setGridCell(0, 4, "|   A/O");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccTypeGrid;
	}

	public char getAnsOverride() {

		return answerOverride;
	}

	/**
	 * Return the AOrderConfirmTPanel1 property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.AOrderConfirmTPanel
	 */
	private AOrderConfirmTPanel getAOrderConfirmTPanel1() {
		// Order table shown in place of the market header. It has one row, thirteen columns and a
		// spare grid for account names, and initialize disables it after adding it.
		if (ivjAOrderConfirmTPanel1 == null) {
			try {
				ivjAOrderConfirmTPanel1 = new AOrderConfirmTPanel();
				ivjAOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");
				ivjAOrderConfirmTPanel1.setBounds(6, 130, 800, 130);
				String[] ivjLocal50columnSettings = { "OrderNumber,80,L,ORDER#", "Side,20,L,S", "Symbol,88,L", "OrderVolume,80,R", "OrderPrice,100,R", "TotalMatch,80,R", "Account,70,L", "Status,45,C,ST",
				"Quote,10,C", "TTF,10,C,T", "ServiceType,40,C,STYPE", "Entry,40,C,ENTRY", "OrderTime,58,C" };
				ivjAOrderConfirmTPanel1.setColumnSettings(ivjLocal50columnSettings);
				ivjAOrderConfirmTPanel1.setDynamic(true);
				ivjAOrderConfirmTPanel1.setNumberOfRow(1);
				ivjAOrderConfirmTPanel1.setShowHeader(false);
				ivjAOrderConfirmTPanel1.setBackground(Color.gray);
				ivjAOrderConfirmTPanel1.setTmpAccNameGrid(new ScsGrid());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAOrderConfirmTPanel1;
	}

	/**
	 * Return the aOrderEntryControlPanel property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.AOrderEntryControlPanel
	 */
	private AOrderEntryControlPanel getaOrderEntryControlPanel() {
		// Hidden helper that validates every field and generates the orders. It receives this
		// panel through setOrderEntryInterface.
		if (ivjaOrderEntryControlPanel == null) {
			try {
				ivjaOrderEntryControlPanel = new AOrderEntryControlPanel();
				ivjaOrderEntryControlPanel.setName("aOrderEntryControlPanel");
				ivjaOrderEntryControlPanel.setBounds(720, 158, 67, 22);
				ivjaOrderEntryControlPanel.setVisible(false);
				ivjaOrderEntryControlPanel.setOrderEntryInterface(this);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjaOrderEntryControlPanel;
	}

	/**
	 * Return the ApproveLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getApproveLabel() {
		// Also sets the message label's bounds, so ivjMessageLabel must already exist. initialize
		// ensures this by adding the message label first.
		if (ivjApproveLabel == null) {
			try {
				ivjApproveLabel = new java.awt.Label();
				ivjApproveLabel.setName("ApproveLabel");
				ivjApproveLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjApproveLabel.setAlignment(Label.RIGHT);
				ivjApproveLabel.setText("");
				ivjApproveLabel.setBounds(0, 150, 580, 20);
				ivjApproveLabel.setForeground(Color.orange);
				ivjMessageLabel.setBounds(0, 150, 580, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjApproveLabel;
	}

	/**
	 * Return the ConfirmChoice property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.ChoiceText
	 */
	private com.fs.fisweb.base.screen.component.ChoiceText getConfirmChoice() {
		// Y/N input shown at status 21. It also calls setUpDownEnable on ivjConText, which must
		// already exist; initialize adds ConText before ConfirmChoice.
		if (ivjConfirmChoice == null) {
			try {
				ivjConfirmChoice = new com.fs.fisweb.base.screen.component.ChoiceText();
				ivjConfirmChoice.setName("ConfirmChoice");
				ivjConfirmChoice.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjConfirmChoice.setBounds(585, 150, 20, 20);
				ivjConfirmChoice.setVisible(false);
				ivjConfirmChoice.setChoiceList(listConfirm);
				ivjConText.setUpDownEnable(false);
				ivjConfirmChoice.setBackground(Color.white);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmChoice;
	}

	/**
	 * Return the ConText property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.ChoiceText
	 */
	private com.fs.fisweb.base.screen.component.ChoiceText getConText() {
		// Condition choice among blank, IOC and FOK.
		if (ivjConText == null) {
			try {
				ivjConText = new com.fs.fisweb.base.screen.component.ChoiceText();
				ivjConText.setName("ConText");
				ivjConText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjConText.setLocation(470, 110);
				ivjConText.setChoiceList(listCondition);
				ivjConText.setUpDownEnable(false);
				ivjConText.setBackground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConText;
	}

	/**
	 * Gets the defaultColor property (java.lang.String) value.
	 * 
	 * @return The defaultColor property value.
	 * @see #setDefaultColor
	 */
	public String getDefaultColor() {
		return defaultColor;
	}

	/**
	 * Gets the defaultColorBuy property (java.lang.String) value.
	 * 
	 * @return The defaultColorBuy property value.
	 * @see #setDefaultColorBuy
	 */
	public String getDefaultColorBuy() {
		return defaultColorBuy;
	}

	/**
	 * Gets the defaultColorSell property (java.lang.String) value.
	 * 
	 * @return The defaultColorSell property value.
	 * @see #setDefaultColorSell
	 */
	public String getDefaultColorSell() {
		return defaultColorSell;
	}

	/**
	 * Gets the defaultSide property (java.lang.String) value.
	 * 
	 * @return The defaultSide property value.
	 * @see #setDefaultSide
	 */
	public String getDefaultSide() {
		return defaultSide;
	}

	/**
	 * Return the market3PricePanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.Market3PricePanel
	 */
	private Market3PricePanel getmarket3PricePanel() {
		if (ivjmarket3PricePanel == null) {
			try {
				ivjmarket3PricePanel = new com.fs.fisweb.market.screen.component.Market3PricePanel();
				ivjmarket3PricePanel.setName("market3PricePanel");
				ivjmarket3PricePanel.setBounds(0, 9, 286, 80);
				ivjmarket3PricePanel.setShowHeader(false);
				ivjmarket3PricePanel.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmarket3PricePanel;
	}

	public String getMaxValue() {
		return maxValue;
	}

	/**
	 * Return the MessageLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getMessageLabel() {
		// Line for prompts and errors. It takes focus at status 20, so Enter and Up on it control
		// sending.
		if (ivjMessageLabel == null) {
			try {
				ivjMessageLabel = new java.awt.Label();
				ivjMessageLabel.setName("MessageLabel");
				ivjMessageLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjMessageLabel.setText("");
				ivjMessageLabel.setBounds(0, 150, 580, 20);
				ivjMessageLabel.setForeground(Color.orange);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessageLabel;
	}

	/**
	 * Return the OrderEntryGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getOrderEntryGrid() {
		// Main display grid. Rows 0 to 4 hold Side, Stock, Volume, Price and Account in column 2,
		// and Board, PC Flag, Life, Pub Vol and Condition in column 7. Column 3 carries the lot
		// size and the Time label, and column 4 the time count.
		if (ivjOrderEntryGrid == null) {
			try {
				ivjOrderEntryGrid = new ScsGrid();
				ivjOrderEntryGrid.setName("OrderEntryGrid");
				String[] ivjLocal44columnSettings = { "Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH", // col1
						"Col1|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH", // :
						"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH", // text box
						"Col1|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH", // col2
						"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH", // text box
						"Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH", // col3
						"Col1|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH", // :
						"Col1|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH", // text box
						"Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH", // col4
						"Col1|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH", // :
						"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH" }; // text box
				ivjOrderEntryGrid.setColumnSettings(ivjLocal44columnSettings);
				ivjOrderEntryGrid.setRowSelectBorder(false);
				ivjOrderEntryGrid.setForeground(Color.lightGray);
				ivjOrderEntryGrid.setLocation(0, 30);
				ivjOrderEntryGrid.setGridTextColor(Color.lightGray);
				// setScreenColor, called next, colors the labels using the side field and the TTF
				// grid. initialize creates both of those before this grid.
				ivjOrderEntryGrid.setShowHeader(false);
				// initial color
				setScreenColor();

				ivjOrderEntryGrid.setGridCell(0, 0, "Side");
				ivjOrderEntryGrid.setGridCell(0, 1, ":");
				ivjOrderEntryGrid.setGridCell(1, 0, "Stock");
				ivjOrderEntryGrid.setGridCell(1, 1, ":");
				ivjOrderEntryGrid.setGridCell(2, 0, "Volume");
				ivjOrderEntryGrid.setGridCell(2, 1, ":");
				ivjOrderEntryGrid.setGridCell(3, 0, "Price");
				ivjOrderEntryGrid.setGridCell(3, 1, ":");
				ivjOrderEntryGrid.setGridCell(4, 0, "Account");
				ivjOrderEntryGrid.setGridCell(4, 1, ":");
				ivjOrderEntryGrid.setGridCell(0, 5, "Board");
				ivjOrderEntryGrid.setGridCell(0, 6, ":");
				ivjOrderEntryGrid.setGridCell(1, 5, "PC Flag");
				ivjOrderEntryGrid.setGridCell(1, 6, ":");

				ivjOrderEntryGrid.setGridCell(2, 5, "Life");
				ivjOrderEntryGrid.setGridCell(2, 6, ":");

				ivjOrderEntryGrid.setGridCell(3, 5, "Pub Vol");
				ivjOrderEntryGrid.setGridCell(3, 6, ":");

				ivjOrderEntryGrid.setGridCell(4, 5, "Condition");
				ivjOrderEntryGrid.setGridCell(4, 6, ":");
				ivjOrderEntryGrid.setGridCell(2, 7, LIFE);

				// With option 1, a third label column for firm data is added and the time cell
				// starts blank.
				if (option == 1) {
					ivjOrderEntryGrid.setGridCell(2, 3, "");
					ivjOrderEntryGrid.setGridCell(0, 8, "Firm");
					ivjOrderEntryGrid.setGridCell(0, 9, ":");
					ivjOrderEntryGrid.setGridCell(1, 8, "Firm Acct.");
					ivjOrderEntryGrid.setGridCell(1, 9, ":");

					ivjOrderEntryGrid.setGridCell(2, 8, "Firm PC");
					ivjOrderEntryGrid.setGridCell(2, 9, ":");

				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderEntryGrid;
	}

	public long getOrderNumber() {
		return orderNumber;
	}

	/**
	 * Return the OTText property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.ChoiceText
	 */
	private com.fs.fisweb.base.screen.component.ChoiceText getOTText() {
		// Order-type choice. When SBL_STYLE is set, one type is appended: R when
		// isSBLStyleForOrderTypeR is true, otherwise U when the style is 1. otString is extended
		// only on this first build.
		if (ivjOTText == null) {
			try {
				ivjOTText = new com.fs.fisweb.base.screen.component.ChoiceText();
				ivjOTText.setName("OTText");
				ivjOTText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjOTText.setBounds(730, 110, 54, 20);
				// Check OrderType for SBL
				String Text_SBL = OrderControlTable.getOrderControl("SBL_STYLE");
				// Case : SBL config is ON
				if (!StringUtils.blank(Text_SBL)) {
					// OT Type = R
					if (OrderControlFunction.isSBLStyleForOrderTypeR()) {
						otString += ",R";
						// SBL_STYLE is 1 : OT Type = U
					} else if (Text_SBL.equalsIgnoreCase("1")) {
						otString += ",U";
					}
					listOT = com.fs.fisweb.utils.FieldsList.list(otString, ',');
				}
				ivjOTText.setChoiceList(listOT);
				ivjOTText.setUpDownEnable(false);
				ivjOTText.setBackground(Color.white);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOTText;
	}

	/**
	 * Return the PriceText property value.
	 * 
	 * @return fs.awt.TextPrice
	 */
	private fs.awt.TextPrice getPriceText() {
		// Price input. The later setLenghtDecimal(2) replaces the 6, and stockText_KeyPressed
		// later sets the security's own decimal count. priceText_KeyPressed also maps M, A, C, K
		// and L to the same five words.
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new fs.awt.TextPrice();
				ivjPriceText.setName("priceText");
				ivjPriceText.setLenghtDecimal(6);
				char[] ivjLocal39listChar = { 'm', 'a', 'k', 'l', 'c' }; // lowercase
				ivjPriceText.setListChar(ivjLocal39listChar);
				ivjPriceText.setBackground(Color.white);
				ivjPriceText.setForeground(Color.black);
				String[] ivjLocal39listString = { "MP", "ATO", "MKT", "MTL", "ATC" };
				ivjPriceText.setListString(ivjLocal39listString);
				ivjPriceText.setLenghtInteger(5);
				ivjPriceText.setMinus(true);
				ivjPriceText.setBounds(95, 90, 100, 20);
				ivjPriceText.setLenghtDecimal(2);
				ivjPriceText.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjPriceText;
	}

	/**
	 * Return the PubText property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private com.fs.fisweb.base.screen.component.TextFixLength getPubText() {
		// Published-volume input with comma display off.
		if (ivjPubText == null) {
			try {
				ivjPubText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjPubText.setName("PubText");
				ivjPubText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjPubText.setBounds(470, 90, 80, 20);
				ivjPubText.setTypeText(2);
				ivjPubText.setBackground(Color.white);
				ivjPubText.setComma(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPubText;
	}

	public char getSide() {
		return side;
	}

	/**
	 * Return the SideText property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.ChoiceText
	 */
	private com.fs.fisweb.base.screen.component.ChoiceText getSideText() {
		// Side choice of B or S, starting at B. The second setBackground call leaves it white.
		if (ivjSideText == null) {
			try {
				ivjSideText = new com.fs.fisweb.base.screen.component.ChoiceText();
				ivjSideText.setName("SideText");
				ivjSideText.setBackground(Color.black);
				ivjSideText.setForeground(Color.blue);
				ivjSideText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjSideText.setBounds(95, 30, 19, 20);
				ivjSideText.setEnabled(true);
				ivjSideText.setUpDownEnable(false);
				ivjSideText.setChoiceList(listSide);
				ivjSideText.setBackground(Color.white);
				ivjSideText.setText("B");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjSideText;
	}

	public char getStartATC() {

		return startATC;
	}

	/**
	 * Return the stockInfo_grid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getstockInfo_grid() {
		// Floor and ceiling header. The column specs carry sample text, and cells 0 and 2 get the
		// FL: and CE: labels. setStockInfo and updateBsctSometimes fill cells 1 and 3.
		if (ivjstockInfo_grid == null) {
			try {
				ivjstockInfo_grid = new com.torrenix.awt.ScsGrid();
				ivjstockInfo_grid.setName("stockInfo_grid");
				String[] ivjLocal44columnSettings = { "FLOOR:|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH", // floor
						"43.75|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH", // floor value
						"CEIL:|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH", // ceiling
						"43.75|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH", // ceiling value
						"SPD:|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH", // spread
						"0.50|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH" }; // spread value
				ivjstockInfo_grid.setColumnSettings(ivjLocal44columnSettings);
				ivjstockInfo_grid.setBackground(Color.black);
				ivjstockInfo_grid.setForeground(Color.white);
				ivjstockInfo_grid.setNumberOfRows(1);
				ivjstockInfo_grid.setCellSelection(false);
				ivjstockInfo_grid.setLocation(650, 9);
				ivjstockInfo_grid.setGridTextColor(Color.white);
				ivjstockInfo_grid.setShowHeader(false);
				ivjstockInfo_grid.setEnabled(false);
				ivjstockInfo_grid.setGridTextColor(Color.orange);
				ivjstockInfo_grid.setCellForeColor(0, 0, Color.cyan);
				ivjstockInfo_grid.setCellForeColor(0, 2, Color.cyan);
				ivjstockInfo_grid.setGridCell(0, 0, "FL:");
				ivjstockInfo_grid.setGridCell(0, 2, "CE:");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockInfo_grid;
	}

	/**
	 * Return the StockInfo2 property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getStockInfo2() {
		// Last-sale header: a LAST label, then the last sale and the security name, both filled by
		// setStockInfo2.
		if (ivjStockInfo2 == null) {
			try {
				ivjStockInfo2 = new com.torrenix.awt.ScsGrid();
				ivjStockInfo2.setName("StockInfo2");
				String[] ivjLocal40columnSettings = { "col1|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH", // last
						"LastSell|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH", // value
						"StockName|LEFT|CENTER|250|false|true|false|VARIABLEWIDTH" }; // stock name
				ivjStockInfo2.setColumnSettings(ivjLocal40columnSettings);
				ivjStockInfo2.setBackground(Color.black);
				ivjStockInfo2.setRowSelectBorder(false);
				ivjStockInfo2.setNumberOfRows(1);
				ivjStockInfo2.setLocation(286, 9);
				ivjStockInfo2.setShowHeader(false);
				ivjStockInfo2.setCellForeColor(0, 0, Color.cyan);
				ivjStockInfo2.setCellForeColor(0, 1, Color.orange);
				ivjStockInfo2.setCellForeColor(0, 2, Color.cyan);
				ivjStockInfo2.setGridCell(0, 0, "LAST");
			} catch (java.lang.Throwable ivjExc) {
				ivjExc.printStackTrace();
				handleException(ivjExc);
			}
		}
		return ivjStockInfo2;
	}

	/**
	 * Return the StockText property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */
	private com.fs.fisweb.market.screen.component.TextAutoPanel getStockText() {
		// Stock input. The later setBounds width of 100 replaces the first one.
		if (ivjStockText == null) {
			try {
				ivjStockText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
				ivjStockText.setName("StockText");
				ivjStockText.setUpDownSymbol(false);

				ivjStockText.setEnableKeyArrow(true);
				ivjStockText.setBounds(95, 50, 80, 20);
				ivjStockText.setEnabled(true);
				ivjStockText.setEntryType(1);
				ivjStockText.setVisible(false);
				ivjStockText.setBackground(Color.white);
				ivjStockText.setMaxLength(Length);
				ivjStockText.setDataType(2);
				ivjStockText.setBounds(95, 50, 100, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStockText;
	}

	public int getTime() {

		return time;
	}

	/**
	 * Gets the timeoutThread property (java.lang.Thread) value.
	 * 
	 * @return The timeoutThread property value.
	 * @see #setTimeoutThread
	 */
	protected Thread getTimeoutThread() {
		// Built once, on first request, with this panel as its Runnable. initScreenVariable starts
		// it.
		if (timeoutThread == null) {
			timeoutThread = new Thread(this, "AOrderFullPanel_getTimeoutThread");
		}
		return timeoutThread;
	}

	/**
	 * Return the TimeText property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private com.fs.fisweb.base.screen.component.TextFixLength getTimeText() {
		// Time input of up to three characters. It is opened by the Delete key from the volume
		// field and prefilled from the grid's time cell.
		if (ivjTimeText == null) {
			try {
				ivjTimeText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjTimeText.setName("TimeText");
				ivjTimeText.setBounds(280, 70, 50, 20);
				ivjTimeText.setTypeText(2);
				ivjTimeText.setVisible(false);
				ivjTimeText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjTimeText.setBackground(Color.white);
				ivjTimeText.setMaxLength(3);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTimeText;
	}

	/**
	 * Return the TTFGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getTTFGrid() {
		// Two-row side grid: row 0 shows the NVDR trustee text and row 1 the order type.
		// requestFocus reads both cells to reset empty inputs.
		if (ivjTTFGrid == null) {
			try {
				ivjTTFGrid = new com.torrenix.awt.ScsGrid();
				ivjTTFGrid.setName("TTFGrid");
				String[] ivjLocal37columnSettings = { "Col1|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH", // col1
						"Col1|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH" }; // value
				ivjTTFGrid.setColumnSettings(ivjLocal37columnSettings);
				ivjTTFGrid.setRowSelectBorder(false);
				ivjTTFGrid.setForeground(Color.lightGray);
				ivjTTFGrid.setNumberOfRows(2);
				ivjTTFGrid.setLocation(687, 90);
				ivjTTFGrid.setGridTextColor(Color.lightGray);
				ivjTTFGrid.setShowHeader(false);
				ivjTTFGrid.setGridCell(0, 0, "NVDR: ");
				ivjTTFGrid.setGridCell(0, 1, "");
				ivjTTFGrid.setGridCell(1, 0, "OT: ");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTTFGrid;
	}

	/**
	 * Return the TTFText property value.
	 * 
	 * @return fs.awt.TextList
	 */
	private fs.awt.TextList getTTFText() {
		// Trustee input built from the screen parameters' trustee ids and texts, paired by index.
		// It holds four upper-case characters.
		if (ivjTTFText == null) {
			try {
				ivjTTFText = new fs.awt.TextList();
				ivjTTFText.setName("TTFText");
				ivjTTFText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjTTFText.setBounds(730, 90, 54, 20);
				char[] listTTID = IFisScreenParameter.getSelf().getListTrusteeID();
				String[] listTTText = IFisScreenParameter.getSelf().getListTrusteeText();
				char[] ivjLocal37charList = new char[listTTID.length];
				String[] ivjLocal37stringList = new String[listTTID.length];
				for (int i = 0; i < listTTID.length; i++) {
					ivjLocal37charList[i] = listTTID[i];
					ivjLocal37stringList[i] = listTTText[i];
				}

				ivjTTFText.setCharList(listTTID);
				ivjTTFText.setLength(4);
				ivjTTFText.setText("");
				ivjTTFText.setBackground(Color.white);
				ivjTTFText.setBackground(Color.white);
				ivjTTFText.setDisablePgUpPgDn(true);

				ivjTTFText.setStringList(ivjLocal37stringList);
				ivjTTFText.setUpperCase_text(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTTFText;
	}

	public String getTypeForLocalCutForeign() {
		return typeForLocalCutForeign;
	}

	/**
	 * Return the VolumeText property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private com.fs.fisweb.base.screen.component.TextFixLength getVolumeText() {
		// Volume input of up to eleven characters with comma display off.
		if (ivjVolumeText == null) {
			try {
				ivjVolumeText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjVolumeText.setName("VolumeText");
				ivjVolumeText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjVolumeText.setBounds(95, 70, 100, 20);
				ivjVolumeText.setComma(false);
				ivjVolumeText.setTypeText(2);
				ivjVolumeText.setBackground(Color.white);
				ivjVolumeText.setMaxLength(11);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVolumeText;
	}

	public int getWinStyle() {

		return winStyle;
	}

	/**
	 * Show the confirm message
	 */
	public void goConfirm() {
		// check if Sum Volume == 0
		if (getaOrderEntryControlPanel().getSumVolume() == 0) {
			// When the summed volume is zero, only the confirm prompt is shown and status is left
			// as it was.
			String confirm = entryStatus[0];
			showMessage(confirm, 0);
		} else if (getaOrderEntryControlPanel().getTimes() > 0 && overrideFlag == APPROVE_BY_YOU && answerOverride == 'I') {
			showMessage("DUP " + getaOrderEntryControlPanel().getTimes() + "  ," + "Sum Vol. " + getaOrderEntryControlPanel().getStringSumVolume() + ", " + entryStatus[0], 0);
			status = 20;
		}
		requestFocus();
	}

	/**
	 * Every exception caught while building components or handling keys ends up here and is only
	 * printed.
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace();
	}

	/**
	 * Handles keys before the base class does. Tab is swallowed, and Left and Right return false.
	 * For the account field, Enter resolves a hot key and pads the number into acc2, while Up and
	 * Down copy the raw text. Volume and published-volume text is reformatted after each key, and
	 * while an order response is pending the method returns true and skips the base handling.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_TAB:
			e.consume();
			return false;
		case KeyEvent.VK_ENTER:
			if (e.getSource() instanceof java.awt.TextField && ((java.awt.TextField) e.getSource()).getName() == getAccountText().getName()) {
				acc2 = getAccountText().getText();
				// search for Hot Key
				String hk = OrderControlFunction.findInHotKey(acc2, 2);
				// Uses the hot-key match when findInHotKey finds one; otherwise it uses the typed
				// text.
				acc2 = hk != null ? hk : acc2;
				acc2 = OrderControlFunction.accountPadding(acc2);
				getAccountText().setText(acc2);
				// Turns off the invalid-account dialog for the current user while the account is
				// entered here.
				getScreen().getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
			}
			break;
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			return false;

		case KeyEvent.VK_UP:
			if (e.getSource() instanceof java.awt.TextField && ((java.awt.TextField) e.getSource()).getName() == getAccountText().getName()) {
				acc2 = getAccountText().getText();
				getScreen().getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
			}
			break;
		case KeyEvent.VK_DOWN:
			if (e.getSource() instanceof java.awt.TextField && ((java.awt.TextField) e.getSource()).getName() == getAccountText().getName()) {
				acc2 = getAccountText().getText();
				getScreen().getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
			}
			break;
		case KeyEvent.VK_SPACE:
			if (e.getSource() instanceof java.awt.TextField && ((java.awt.TextField) e.getSource()).getName() == getAccountText().getName()) {
				e.consume();
				return false;
			}
		}
		if (e.getSource() == getVolumeText()) {
			// Rewrites the volume text with zero decimals on every key except Enter and Down. The
			// caret moves one place right to follow the inserted character, or stays put on
			// Backspace.
			String v = KnFormat.stringToPriceForm(getVolumeText().getText().trim(), 0, false);
			int caretPosition;
			if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
				caretPosition = getVolumeText().getSelectionStart();
			else
				caretPosition = getVolumeText().getSelectionStart() + 1;
			if (e.getKeyCode() != KeyEvent.VK_ENTER && e.getKeyCode() != KeyEvent.VK_DOWN) {
				getVolumeText().setText(v);
				getVolumeText().setSelectionStart(caretPosition);
			}
		}
		if (e.getSource() == getPubText()) {
			String v = KnFormat.stringToPriceForm(getPubText().getText().trim(), 0, false);
			int caretPosition;
			if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
				caretPosition = getPubText().getSelectionStart();
			else
				caretPosition = getPubText().getSelectionStart() + 1;
			if (e.getKeyCode() != KeyEvent.VK_ENTER && e.getKeyCode() != KeyEvent.VK_DOWN) {
				getPubText().setText(v);
				getPubText().setSelectionStart(caretPosition);
			}
		}
		return getaOrderEntryControlPanel().isWaittingOrderResponse() ? true : super.handleKeyPressed(e);
	}

	/**
	 * Attaches the one listener to every input and to the message label. initialize calls it after
	 * all components exist.
	 */
	private void initConnections() throws java.lang.Exception {
		getAccountText().addKeyListener(ivjEventHandler);
		getStockText().addKeyListener(ivjEventHandler);
		getSideText().addKeyListener(ivjEventHandler);
		getVolumeText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		getPubText().addKeyListener(ivjEventHandler);
		getMessageLabel().addKeyListener(ivjEventHandler);
		getTimeText().addKeyListener(ivjEventHandler);
		getConText().addKeyListener(ivjEventHandler);
		getTTFText().addKeyListener(ivjEventHandler);
		getOTText().addKeyListener(ivjEventHandler);
		getConfirmChoice().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// Creates and adds every component. The order matters: SideText and TTFGrid come before
		// OrderEntryGrid, ConText before ConfirmChoice, and MessageLabel before ApproveLabel,
		// because those getters touch the earlier fields. An exception stops the remaining adds
		// and is printed.
		try {
			setName("AOrderEntryFullPanel");
			setSize(800, 190);
			add(getstockInfo_grid(), getstockInfo_grid().getName());
			add(getSideText(), getSideText().getName());
			add(getStockText(), getStockText().getName());
			add(getVolumeText(), getVolumeText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getAccountText(), getAccountText().getName());
			add(getTimeText(), getTimeText().getName());
			add(getPubText(), getPubText().getName());
			add(getConText(), getConText().getName());
			add(getTTFText(), getTTFText().getName());
			add(getOTText(), getOTText().getName());
			add(getTTFGrid(), getTTFGrid().getName());
			add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
			add(getOrderEntryGrid(), getOrderEntryGrid().getName());
			add(getAccTypeGrid(), getAccTypeGrid().getName());
			add(getConfirmChoice(), getConfirmChoice().getName());
			add(getMessageLabel(), getMessageLabel().getName());
			add(getaOrderEntryControlPanel(), getaOrderEntryControlPanel().getName());
			getmarket3PricePanel().setParent(this);
			add(getmarket3PricePanel(), getmarket3PricePanel().getName());
			add(getStockInfo2(), getStockInfo2().getName());
			add(getApproveLabel(), getApproveLabel().getName());
			add(getAccNameLabel(), getAccNameLabel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The confirm table is disabled once it has been added.
		getAOrderConfirmTPanel1().setEnabled(false);
	}

	/**
	 * Initializes the screen variables
	 */
	protected void initScreenVariable() {

		// Reads the screen parameters, sets side and colors from defaultSide, and creates the
		// price comparator that the price handlers need.
		manageParameters();
		setSide(getDefaultSide().charAt(0));
		setColorPanel(getSide());

		compare = new DPCompare(getSchema());

		showTitleColumn();

		ivjSideText.setVisible(true);
		ivjStockText.setVisible(false);
		ivjVolumeText.setVisible(false);
		ivjPriceText.setVisible(false);
		ivjAccountText.setVisible(false);
		ivjTimeText.setVisible(false);
		ivjPubText.setVisible(false);
		ivjConText.setVisible(false);
		ivjTTFText.setVisible(false);
		// Starts the response timer. A second call would throw IllegalThreadStateException from
		// Thread.start, because getTimeoutThread returns the same thread.
		getTimeoutThread().start();
	}

	public boolean isAfterCloseFlag() {

		return afterCloseFlag;
	}

	/**
	 * True only when StartATC is set, a stock is selected and known, and its market is outside
	 * trading time and either after close or, with StartATC RUNOFF, in runoff. For example,
	 * StartATC CLOSE during runoff gives false.
	 */
	private boolean isATCPeriod() {
		if (StringUtils.blank(ivjaOrderEntryControlPanel.getSecSymbol())) {
			return false;
		}
		Securities sec = SecuritiesTable.getSecBySymbol(ivjaOrderEntryControlPanel.getNormSymbol());
		if (sec == null) {
			return false;
		}

		MarketStatus mk = sec.getMkstatus();
		if (getStartATC() != ' ' && !mk.isTradingTime()) {
			if (mk.isAfterClose())
				return true;
			else if (getStartATC() == 'C') {
				if (mk.isRunoff())
					return true;
			}
			return false;
		}
		return false;
	}

	public boolean isCanCondition() {

		return canCondition;
	}

	public boolean isCanDupOrder() {

		return canDupOrder;
	}

	private boolean isDefaultConfirmPrice() {

		return defaultConfirmPrice;
	}

	public boolean isDefaultWarningValueGT3million() {

		return defaultWarningValueGT3million;
	}

	public boolean isLockStockBuy() {

		return lockStockBuy;
	}

	public boolean isLockStockSell() {

		return lockStockSell;
	}

	public boolean isWarningValueGT3million() {

		return warningValueGT3million;
	}

	/**
	 * Standalone frame for viewing the panel layout. It does not run initScreenVariable.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AOrderEntryFulllPanel aAOrderEntryFullPanel = new AOrderEntryFulllPanel();
			frame.add("Center", aAOrderEntryFullPanel);
			frame.setSize(aAOrderEntryFullPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads each setting from the screen properties, passing the current value as the fallback
	 * argument. StartATC falls back to a blank, which setStartATC maps to no ATC start.
	 */
	public void manageParameters() {

		setCanCondition(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "canCondition", isCanCondition()));
		setCanDupOrder(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "canDupOrder", isCanDupOrder()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setStartATC(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartATC", " "));
		setDefaultConfirmPrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "defaultConfirmPrice", isDefaultConfirmPrice()));
		isDefaultApprove = Parameter.getParameterString(getScreen().getPropertiesScreen(), "defaultApprove", isDefaultApprove);

		setTypeForLocalCutForeign(Parameter.getParameterString(getScreen().getPropertiesScreen(), "typeForLocalCutForeign", getTypeForLocalCutForeign()));
		// get parameter LockStockSell or Buy
		setLockStockSell(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "LockStockSell", isLockStockSell()));
		setLockStockBuy(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "LockStockBuy", isLockStockBuy()));

		setWarningValueGT3million(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningValueGT3million", isWarningValueGT3million()));

		setDefaultWarningValueGT3million(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DefaultWarningValueGT3million",
				isDefaultWarningValueGT3million()));

		// MaxValue
		setMaxValue(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MaxValue", getMaxValue()));
	}

	/**
	 * Send step, run on key release. The first Enter arms ready_to_send. The next one runs
	 * checkBeforeSent, generateOrder and checkAfterSent in that order, so repeat tracking compares
	 * before each send and records after it. Up goes back to the condition field.
	 */
	public void messageLabel_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			if (!ready_to_send) {
				ready_to_send = true;
			} else {
				checkBeforeSent();
				if (ivjaOrderEntryControlPanel.generateOrder()) {
					if (getaOrderEntryControlPanel().getTimes() > 0) {
						// Once a repeated send starts, the approval mode is reset, so no answer
						// branch in confirmChoice_KeyPressed matches until an ask method sets it
						// again.
						overrideFlag = SET_TO_NORMAL;
					}
					// ok
					showMessage(entryStatus[1], 0);
				}
				// error
				else if (!ivjaOrderEntryControlPanel.isWaittingOrderResponse()) {
					// A failure with no response pending returns to the stock field with the
					// cross-fail message. A pending response leaves the form to the timer or the
					// reply.
					status = 1;
					showMessage(OrderErrorMsg.CROSS_FAIL);
				}
				checkAfterSent();
				requestFocus();
			}
			break;
		case KeyEvent.VK_UP:
			ivjMessageLabel.setBackground(Color.black);
			showMessage(0);
			status = 6;
			requestFocus();
			break;
		}
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * Order-type field. Enter or Down with an accepted type stores it in the TTF grid and moves to
	 * the condition field; a rejected type stays selected. Up stores or clears the type and moves
	 * to the trustee field.
	 */
	public void oTText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_ENTER:
			if (ivjaOrderEntryControlPanel.setOrderType(ivjOTText.getText())) {
				getTTFGrid().setGridCell(1, 1, ivjOTText.getText());
				status = 6;
			} else {
				getOTText().setSelectionStart(0);
				getOTText().setSelectionEnd(getOTText().getText().length());
				getTTFGrid().requestFocus();
			}
			showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
			requestFocus();
			break;
		case KeyEvent.VK_UP:
			// Set Order Type
			if (ivjaOrderEntryControlPanel.setOrderType(ivjOTText.getText())) {
				getTTFGrid().setGridCell(1, 1, ivjOTText.getText());
				status = 8;
			} else {
				status = 8;
				ivjOTText.setText("");
				ivjTTFGrid.setGridCell(1, 1, "");
			}
			showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
			requestFocus();
			break;
		default:
			getOTText().setSelectionStart(0);
			getOTText().setSelectionEnd(getOTText().getText().length());
			break;
		}
	}

	public void paintColorPanel(String color) {
	}

	/**
	 * Price field. Enter or Down tidies dots and passes the text to setPrice. On success it colors
	 * the cell and moves to the account field. On failure, warning codes keep the text in the
	 * cell, other errors clear it, and the message shown depends on the code. Up keeps or clears
	 * the price and returns to volume.
	 */
	public void priceText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		Securities sec = null;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_DOWN:
			// A new price makes the once-only checks in confirmChoice_KeyPressed run again.
			isCheckWarn = false;
			isCheckGT = false;
			checkPriceLastDot(getPriceText().getText().trim());
			checkPriceFirstDot(getPriceText().getText().trim());

			if (ivjaOrderEntryControlPanel.setPrice(ivjPriceText.getText())) {
				sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControlPanel().getNormSymbol());
				compare.setSec(sec);
				ivjOrderEntryGrid.setGridCell(3, 2, ivjPriceText.getText());
				compare.compareS(getaOrderEntryControlPanel().getPrice(), getaOrderEntryControlPanel().getClosePrice());
				compare.setText(getOrderEntryGrid().getGridCell(3, 2));
				compare.displayField(getOrderEntryGrid(), 3, 2);
				status = 4;
			} else {
				// OSS Price Warning
				if (ivjaOrderEntryControlPanel.getErrorMsg() == OrderErrorMsg.VALUE_WARN_GT_3_MILLION) {
					// The 3-million warning still moves on to the account field and keeps the
					// price.
					status = 4;
					ivjOrderEntryGrid.setGridCell(3, 2, ivjPriceText.getText());
				}
				else if (ivjaOrderEntryControlPanel.getErrorMsg() == OrderErrorMsg.PRICE_WARN_PERCENT
						|| ivjaOrderEntryControlPanel.getErrorMsg() == OrderErrorMsg.PRICE_WARN_SPREAD
						|| ivjaOrderEntryControlPanel.getErrorMsg() == OrderErrorMsg.OSS_SPREAD_LIMIT
						|| ivjaOrderEntryControlPanel.getErrorMsg() == OrderErrorMsg.VALUE_WARN_GT_10_MILLION
						|| ivjaOrderEntryControlPanel.getErrorMsg() == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
					ivjOrderEntryGrid.setGridCell(3, 2, ivjPriceText.getText());
				}
				else {
					ivjOrderEntryGrid.setGridCell(3, 2, "");
				}
				getPriceText().setSelectionStart(0);
				getPriceText().setSelectionEnd(getPriceText().getText().length());
			}
			String a[] = null;
			// The X-million warning shows the max value in millions, so 20,000,000 gives 20. If
			// cutting fails, the 10-million message is shown instead.
			if (ivjaOrderEntryControlPanel.getErrorMsg() == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
				String maxValue = "";
				try {
					maxValue = KnFormat.cutComma(getaOrderEntryControlPanel().getMaxValue());
					maxValue = maxValue.substring(0, maxValue.trim().length() - 6);
				} catch (Exception e) {
					showMessage(OrderErrorMsg.VALUE_WARN_GT_10_MILLION);
					return;
				}
				a = new String[] { maxValue };
				showMessage(ivjaOrderEntryControlPanel.getErrorMsg(), a);
			} else if (getaOrderEntryControlPanel().getErrorMsg() == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION) {
				// The between warning shows both limits, so a max of 20,000,000 and a min of
				// 5,000,000 give 5 and 20. If either value cannot be cut, the plain message is
				// shown and the form still goes to the account field.
				String minValue = "";
				String maxValue = "";
				try {
					maxValue = KnFormat.cutComma(getaOrderEntryControlPanel().getMaxValue());
					maxValue = maxValue.substring(0, maxValue.trim().length() - 6);
					minValue = KnFormat.cutComma(getaOrderEntryControlPanel().getMinValue());
					minValue = minValue.substring(0, minValue.trim().length() - 6);
				} catch (Exception e) {
					showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
					status = 4;
					requestFocus();
					return;
				}

				a = new String[] { minValue, maxValue };
				showMessage(ivjaOrderEntryControlPanel.getErrorMsg(), a);
			} else if (getaOrderEntryControlPanel().getErrorMsg() == OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE) {
				showMessage(getaOrderEntryControlPanel().getErrorMsg());
			} else if (getaOrderEntryControlPanel().getErrorMsg() == OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO) {
				showMessage(getaOrderEntryControlPanel().getErrorMsg());
			} else {
				showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
			}
			requestFocus();

			break;
		case KeyEvent.VK_UP:
			// Set Price
			if (ivjaOrderEntryControlPanel.setPrice(ivjPriceText.getText())) {
				sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControlPanel().getNormSymbol());
				compare.setSec(sec);
				ivjOrderEntryGrid.setGridCell(3, 2, ivjPriceText.getText());
				compare.compareS(getaOrderEntryControlPanel().getPrice(), getaOrderEntryControlPanel().getClosePrice());
				compare.setText(getOrderEntryGrid().getGridCell(3, 2));
				compare.displayField(getOrderEntryGrid(), 3, 2);
			} else {
				sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControlPanel().getNormSymbol());
				compare.setSec(sec);
				// If a price was confirmed earlier, a floor, ceiling or empty-text failure clears
				// it, and other failures recolor the kept cell. With no confirmed price, the cell
				// and the text are cleared.
				if (flPriceShow) {
					if (getaOrderEntryControlPanel().getErrorMsg() == OrderErrorMsg.PRICE_LOWER_FLOOR
							|| getaOrderEntryControlPanel().getErrorMsg() == OrderErrorMsg.PRICE_ABOVE_CEILING || getPriceText().getText().equalsIgnoreCase("")) {
						getOrderEntryGrid().setCellBackColor(3, 2, Color.black);
						getPriceText().setText("");
					} else {
						compare.compareS(getaOrderEntryControlPanel().getPrice(), getaOrderEntryControlPanel().getClosePrice());
						compare.setText(getOrderEntryGrid().getGridCell(3, 2));
						compare.displayField(getOrderEntryGrid(), 3, 2);
					}
				} else {
					getOrderEntryGrid().setCellBackColor(3, 2, Color.black);
					ivjOrderEntryGrid.setGridCell(3, 2, "");
					getPriceText().setText("");
				}
			}
			status = 2;
			showMessage(0);// for entry status
			requestFocus();
			break;
		// Letter shortcuts replace the text with a word price and select it, so typing another
		// letter switches to a different word.
		case KeyEvent.VK_M:
			ivjPriceText.setText("MP");
			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(getPriceText().getText().length());
			break;
		case KeyEvent.VK_A:
			ivjPriceText.setText("ATO");
			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(getPriceText().getText().length());
			break;
		case KeyEvent.VK_C:
			ivjPriceText.setText("ATC");
			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(getPriceText().getText().length());
			break;
		case KeyEvent.VK_K:
			ivjPriceText.setText("MKT");
			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(getPriceText().getText().length());
			break;
		case KeyEvent.VK_L:
			ivjPriceText.setText("MTL");
			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(getPriceText().getText().length());
			break;
		default:
			{
				// Ordinary keys run the leading-zero, decimal-count and operator checks on the
				// text as it currently stands.
				checkPriceFirstZero(getPriceText().getText().trim());
				checkPriceDecimal(getPriceText().getText().trim());
				checkPriceAlphabet(getPriceText().getText().trim());
				break;
			}
		}
	}

	/**
	 * Published-volume field. Backspace removes the selection or the character before the caret
	 * and reformats. Enter or Down stores an accepted value and moves to the trustee field. Up
	 * stores or clears the value and moves to the account field.
	 */
	public void pubText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_BACK_SPACE:
			if (getPubText().getSelectionStart() != getPubText().getSelectionEnd()) {
				getPubText().setText("");
			} else {
				int caretPosition = getPubText().getCaretPosition();
				// Rebuilds the text without the character left of the caret, cuts commas and
				// reformats with zero decimals, then puts the caret one place left. For example,
				// 1,250 with the caret after the 5 becomes 1,20, which is 120 before formatting.
				String tmpPub = getPubText().getText().substring(0, getPubText().getCaretPosition() - 1) + getPubText().getText().substring(getPubText().getCaretPosition(), getPubText().getText().length());
				String pub_no_comma = KnFormat.cutComma(tmpPub);
				getPubText().setText(KnFormat.getDouble(KnFormat.stringToVolumeForm(pub_no_comma), 0));
				getPubText().setSelectionStart(caretPosition - 1);
				getPubText().setSelectionEnd(caretPosition - 1);
			}
			// The key is consumed because the text has already been edited here.
			keyEvent.consume();
			break;
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_DOWN:
			// Show Pub
			if (ivjaOrderEntryControlPanel.setPubVolume(ivjPubText.getText())) {
				ivjOrderEntryGrid.setGridCell(3, 7, "" + ivjPubText.getText());
				status = 8;
			} else {
				getPubText().setSelectionStart(0);
				getPubText().setSelectionEnd(getPubText().getText().length());
			}
			showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
			requestFocus();
			break;
		case KeyEvent.VK_UP:
			// Set Pub
			if (ivjaOrderEntryControlPanel.setPubVolume(ivjPubText.getText())) {
				ivjOrderEntryGrid.setGridCell(3, 7, "" + ivjPubText.getText());
				status = 4;
			} else {
				ivjOrderEntryGrid.setGridCell(3, 7, "");
				getPubText().setText("");
				status = 4;
			}
			showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
			requestFocus();
			break;
		case KeyEvent.VK_SPACE:
			// Space trims the text and puts the caret at the end, then falls through to default.
			String pub = (getPubText().getText().trim());
			getPubText().setText(pub);
			getPubText().setSelectionStart(pub.length());
		default:
			break;
		}
	}

	/**
	 * Shows the one input that status selects, hides the rest and focuses it. At status 20 the
	 * message label keeps its background and takes focus, and status 21 leaves the price field's
	 * visibility as it was. Afterwards any optional input whose grid cell is empty is reset,
	 * unless it is the field being edited, and the grid is redrawn.
	 */
	public void requestFocus() {
		if (status != 20)
			ivjMessageLabel.setBackground(Color.black);
		switch (status) {
		// idle screen or unauthorized user
		case -1:
			// hide all component
			ivjSideText.setVisible(false);
			ivjStockText.setVisible(false);
			ivjVolumeText.setVisible(false);
			ivjPriceText.setVisible(false);
			ivjAccountText.setVisible(false);

			ivjTimeText.setVisible(false);

			ivjPubText.setVisible(false);
			ivjConText.setVisible(false);
			ivjTTFText.setVisible(false);
			ivjOTText.setVisible(false);
			ivjConfirmChoice.setVisible(false);
			// end hide all component
			break;
		// field side
		case 0:
			ivjSideText.setVisible(true);
			ivjStockText.setVisible(false);
			ivjVolumeText.setVisible(false);
			ivjPriceText.setVisible(false);
			ivjAccountText.setVisible(false);

			ivjTimeText.setVisible(false);

			ivjPubText.setVisible(false);
			ivjConText.setVisible(false);
			ivjTTFText.setVisible(false);
			ivjOTText.setVisible(false);
			ivjConfirmChoice.setVisible(false);
			ivjSideText.requestFocus();
			break;
		// field Stock
		case 1:
			ivjSideText.setVisible(false);
			ivjStockText.setVisible(true);
			ivjVolumeText.setVisible(false);
			ivjPriceText.setVisible(false);
			ivjAccountText.setVisible(false);

			ivjTimeText.setVisible(false);

			ivjPubText.setVisible(false);
			ivjConText.setVisible(false);
			ivjTTFText.setVisible(false);
			ivjOTText.setVisible(false);
			ivjConfirmChoice.setVisible(false);
			ivjStockText.requestFocus();
			break;
		// field Volume
		case 2:
			ivjSideText.setVisible(false);
			ivjStockText.setVisible(false);
			ivjVolumeText.setVisible(true);
			ivjPriceText.setVisible(false);
			ivjAccountText.setVisible(false);

			ivjTimeText.setVisible(false);

			ivjPubText.setVisible(false);
			ivjConText.setVisible(false);
			ivjTTFText.setVisible(false);
			ivjOTText.setVisible(false);
			ivjConfirmChoice.setVisible(false);
			ivjVolumeText.requestFocus();
			getVolumeText().setSelectionStart(0);
			getVolumeText().setSelectionEnd(getVolumeText().getText().length());
			break;
		// field Price
		case 3:
			getOrderEntryGrid().setCellBackColor(3, 2, Color.black);
			ivjSideText.setVisible(false);
			ivjStockText.setVisible(false);
			ivjVolumeText.setVisible(false);
			ivjPriceText.setVisible(true);
			ivjAccountText.setVisible(false);

			ivjTimeText.setVisible(false);

			ivjPubText.setVisible(false);
			ivjConText.setVisible(false);
			ivjTTFText.setVisible(false);
			ivjOTText.setVisible(false);
			ivjConfirmChoice.setVisible(false);
			ivjPriceText.requestFocus();
			break;
		// field Account
		case 4:
			ivjSideText.setVisible(false);
			ivjStockText.setVisible(false);
			ivjVolumeText.setVisible(false);
			ivjPriceText.setVisible(false);
			ivjAccountText.setVisible(true);

			ivjTimeText.setVisible(false);

			ivjPubText.setVisible(false);
			ivjConText.setVisible(false);
			ivjTTFText.setVisible(false);
			ivjOTText.setVisible(false);
			ivjConfirmChoice.setVisible(false);
			// Returning to the account field disarms sending.
			ready_to_send = false;
			ivjAccountText.requestFocus();
			break;
		// enter time
		case 5:
			ivjSideText.setVisible(false);
			ivjStockText.setVisible(false);
			ivjVolumeText.setVisible(false);
			ivjPriceText.setVisible(false);
			ivjAccountText.setVisible(false);
			ivjTimeText.setVisible(true);

			ivjPubText.setVisible(false);
			ivjConText.setVisible(false);
			ivjTTFText.setVisible(false);
			ivjOTText.setVisible(false);

			// The time field starts with the grid's time cell, trimmed.
			ivjTimeText.setText(ivjOrderEntryGrid.getGridCell(2, 4).trim());
			ivjConfirmChoice.setVisible(false);
			ivjTimeText.requestFocus();
			break;
		// condition
		case 6:
			ivjSideText.setVisible(false);
			ivjStockText.setVisible(false);
			ivjVolumeText.setVisible(false);
			ivjPriceText.setVisible(false);
			ivjAccountText.setVisible(false);

			ivjTimeText.setVisible(false);

			ivjPubText.setVisible(false);
			ivjConText.setVisible(true);
			ivjTTFText.setVisible(false);
			ivjOTText.setVisible(false);
			ivjConfirmChoice.setVisible(false);
			ready_to_send = false;
			ivjConText.requestFocus();
			break;
		// OrderType
		case 7:
			ivjSideText.setVisible(false);
			ivjStockText.setVisible(false);
			ivjVolumeText.setVisible(false);
			ivjPriceText.setVisible(false);
			ivjAccountText.setVisible(false);
			ivjTimeText.setVisible(false);

			ivjPubText.setVisible(false);
			ivjConText.setVisible(false);
			ivjTTFText.setVisible(false);
			ivjOTText.setVisible(true);
			ivjConfirmChoice.setVisible(false);
			ivjOTText.requestFocus();
			break;
		case 8:
			ivjSideText.setVisible(false);
			ivjStockText.setVisible(false);
			ivjVolumeText.setVisible(false);
			ivjPriceText.setVisible(false);
			ivjAccountText.setVisible(false);

			ivjTimeText.setVisible(false);

			ivjPubText.setVisible(false);
			ivjConText.setVisible(false);
			ivjTTFText.setVisible(true);
			ivjOTText.setVisible(false);
			ivjConfirmChoice.setVisible(false);
			ivjTTFText.requestFocus();
			break;
		// PubVol
		case 9:
			ivjSideText.setVisible(false);
			ivjStockText.setVisible(false);
			ivjVolumeText.setVisible(false);
			ivjPriceText.setVisible(false);
			ivjAccountText.setVisible(false);
			ivjTimeText.setVisible(false);
			ivjPubText.setVisible(true);
			ivjConText.setVisible(false);
			ivjTTFText.setVisible(false);
			ivjOTText.setVisible(false);
			ivjPubText.requestFocus();
			ivjConfirmChoice.setVisible(false);
			getPubText().setSelectionStart(0);
			getPubText().setSelectionEnd(getPubText().getText().length());

			break;
		// field message show
		case 20:
			ivjSideText.setVisible(false);
			ivjStockText.setVisible(false);
			ivjVolumeText.setVisible(false);
			ivjPriceText.setVisible(false);
			ivjAccountText.setVisible(false);

			ivjTimeText.setVisible(false);

			ivjPubText.setVisible(false);
			ivjConText.setVisible(false);
			ivjTTFText.setVisible(false);
			ivjOTText.setVisible(false);
			ivjConfirmChoice.setVisible(false);
			// The time cell shows the control panel's count, or 1 when the count is zero or below.
			getOrderEntryGrid().setGridCell(2, 3, "Time");
			if (getaOrderEntryControlPanel().getTimes() <= 0) {
				getOrderEntryGrid().setGridCell(2, 4, "  " + 1);
			} else {
				getOrderEntryGrid().setGridCell(2, 4, "  " + getaOrderEntryControlPanel().getTimes());
			}
			ivjMessageLabel.requestFocus();
			break;
		// field Confirm
		case 21:
			ivjSideText.setVisible(false);
			ivjStockText.setVisible(false);
			ivjVolumeText.setVisible(false);
			ivjAccountText.setVisible(false);

			ivjTimeText.setVisible(false);

			ivjPubText.setVisible(false);
			ivjConText.setVisible(false);
			ivjTTFText.setVisible(false);
			ivjOTText.setVisible(false);
			ivjConfirmChoice.setVisible(true);
			ready_to_send = false;
			ivjConfirmChoice.requestFocus();
			break;
		}

		// An empty cell outside its own field resets the input to match the grid. For example,
		// leaving the order-type field with no accepted type sets the choice back to its first
		// entry.
		if (getTTFGrid().getGridCell(1, 1).equalsIgnoreCase("") && status != 7) {
			getOTText().setIndex(0);
		}
		if (getTTFGrid().getGridCell(0, 1).equalsIgnoreCase("") && status != 8) {
			getTTFText().setText("");
		}

		if (getOrderEntryGrid().getGridCell(4, 7).equalsIgnoreCase("") && status != 6) {
			getConText().setIndex(0);
		}
		if (getOrderEntryGrid().getGridCell(3, 7).equalsIgnoreCase("") && status != 9) {
			getPubText().setText("");
		}

		getOrderEntryGrid().refresh();
	}

	/**
	 * Resets the confirm table's messages and republishes the order to OrderEntryData.
	 */
	public void resetMessage() {
		getAOrderConfirmTPanel1().resetMessage();
		copyToGlobal();
	}

	/**
	 * Moves the confirm table to the top of the panel, where the market header sits.
	 */
	public void resize() {
		getAOrderConfirmTPanel1().setLocation(0, 9);
		return;
	}

	/**
	 * Timer loop that ticks once a second and never ends. While a response is pending it counts
	 * the control panel's counter down, and once the counter is below zero it resets the form on
	 * the event thread. With a counter of 3, the ticks give 2, 1, 0 and -1, and the fifth tick
	 * times out.
	 */
	public void run() {
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				IFisSystem.println(e);
			}
			// Timer on screen
			if (ivjaOrderEntryControlPanel.isWaittingOrderResponse()) {
				if (ivjaOrderEntryControlPanel.getWaittingCounter() >= 0) {
					ivjaOrderEntryControlPanel.setWaittingCounter(ivjaOrderEntryControlPanel.getWaittingCounter() - 1);
				} else {
					try {
						// invokeAndWait runs the reset on the AWT event thread and holds this loop
						// until it is done.
						java.awt.EventQueue.invokeAndWait(new Runnable() {
							public void run() {
								// Checks again on the event thread, where a reply may already have
								// cleared the wait.
								if (!ivjaOrderEntryControlPanel.isWaittingOrderResponse())
									return;
								clearStatus();
								ivjaOrderEntryControlPanel.setWaittingOrderResponse(false);
								ivjaOrderEntryControlPanel.clearPreTradeSent();
								status = 1;
								showMessage(OrderErrorMsg.ORDER_NORESP);
								requestFocus();
							}
						});
					} catch (Exception e) {
						IFisSystem.println(e);
					}
				}
			}
		}
	}

	/**
	 * Filters the confirm table to one account, gives it the account-name label and clears its row
	 * selection.
	 */
	public void setAccID(String newAccID) {
		getAOrderConfirmTPanel1().setCanUseOptionHideFilter(true);
		getAOrderConfirmTPanel1().setTmpAccNameLabel(getAccNameLabel());
		getAOrderConfirmTPanel1().setAccID(newAccID);
		getAOrderConfirmTPanel1().setSelectedRow(-1);
	}

	public void setAfterCloseFlag(boolean newAfterCloseFlag) {

		afterCloseFlag = newAfterCloseFlag;
	}

	public void setCanCondition(boolean newCanCondition) {

		canCondition = newCanCondition;
	}

	public void setCanDupOrder(boolean newCanDupOrder) {

		canDupOrder = newCanDupOrder;
	}

	/**
	 * Picks the buy color for B and the sell color for any other side. paintColorPanel has an
	 * empty body in this class.
	 */
	public void setColorPanel(char side) {
		if (side == BUY) {
			setDefaultColor(getDefaultColorBuy());
		} else {
			setDefaultColor(getDefaultColorSell());
		}
		paintColorPanel(getDefaultColor());
	}

	/**
	 * Resets the choice to Y/N, then sets the default by code. Value, spread and approval warnings
	 * follow defaultWarningValueGT3million, PRICE_WARN_PERCENT is then overridden by
	 * defaultConfirmPrice, and credit overrides get Y/N/I with isDefaultApprove. Other codes keep
	 * the current text. For example, PRICE_WARN_PERCENT with the first flag on and the second off
	 * ends on N.
	 */
	public void setDefaultApprove(int msg) {
		ivjConfirmChoice.setChoiceList(listConfirm);
		if (msg == OrderErrorMsg.VALUE_WARN_GT_10_MILLION || msg == OrderErrorMsg.VALUE_WARN_GT_X_MILLION || msg == OrderErrorMsg.ORDER_CONFIRM_APPROVE
				|| msg == OrderErrorMsg.PRICE_WARN_SPREAD || msg == OrderErrorMsg.PRICE_WARN_PERCENT || msg == OrderErrorMsg.OSS_SPREAD_LIMIT) {
			if (isDefaultWarningValueGT3million()) {
				ivjConfirmChoice.setText("Y");
			} else {
				ivjConfirmChoice.setText("N");
			}
		}

		if (msg == OrderErrorMsg.PRICE_WARN_PERCENT) {
			if (isDefaultConfirmPrice()) {
				ivjConfirmChoice.setText("Y");
			} else {
				ivjConfirmChoice.setText("N");
			}
		}
		if (msg == OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE) {

			ivjConfirmChoice.setChoiceList(listConfirm2);

			if (isDefaultApprove.equals("Y")) {
				ivjConfirmChoice.setText("Y");
			} else if (isDefaultApprove.equals("I")) {
				ivjConfirmChoice.setText("I");
			} else if (isDefaultApprove.equals("N")) {
				ivjConfirmChoice.setText("N");
			}
		}
	}

	/**
	 * Sets the defaultColor property (java.lang.String) value.
	 * 
	 * @param newDefaultColor
	 *          The new value for the property.
	 * @see #getDefaultColor
	 */
	public void setDefaultColor(String newDefaultColor) {
		defaultColor = newDefaultColor;
	}

	/**
	 * Sets the defaultColorBuy property (java.lang.String) value.
	 * 
	 * @param newDefaultColorBuy
	 *          The new value for the property.
	 * @see #getDefaultColorBuy
	 */
	public void setDefaultColorBuy(String newDefaultColorBuy) {
		defaultColorBuy = newDefaultColorBuy;
	}

	/**
	 * Sets the defaultColorSell property (java.lang.String) value.
	 * 
	 * @param newDefaultColorSell
	 *          The new value for the property.
	 * @see #getDefaultColorSell
	 */
	public void setDefaultColorSell(String newDefaultColorSell) {
		defaultColorSell = newDefaultColorSell;
	}

	private void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {

		defaultConfirmPrice = newDefaultConfirmPrice;
	}

	/**
	 * Sets the defaultSide property (java.lang.String) value.
	 * 
	 * @param newDefaultSide
	 *          The new value for the property.
	 * @see #getDefaultSide
	 */
	public void setDefaultSide(String newDefaultSide) {
		defaultSide = newDefaultSide;
	}

	public void setDefaultWarningValueGT3million(boolean newDefaultWarningValueGT3million) {

		defaultWarningValueGT3million = newDefaultWarningValueGT3million;
	}

	/**
	 * true shows the market header (the three-price panel and both stock grids) and hides the
	 * order table; false does the reverse.
	 */
	public void setHeaderInformation(boolean value) {
		if (value) {
			// header Confirm
			getmarket3PricePanel().setVisible(true);
			getStockInfo2().setVisible(true);
			getstockInfo_grid().setVisible(true);
			getAOrderConfirmTPanel1().setVisible(false);
		} else {
			// header information
			getmarket3PricePanel().setVisible(false);
			getStockInfo2().setVisible(false);
			getstockInfo_grid().setVisible(false);
			getAOrderConfirmTPanel1().setVisible(true);
		}

	}

	public void setLockStockBuy(boolean newLockStockBuy) {
		lockStockBuy = newLockStockBuy;
	}

	public void setLockStockSell(boolean newLockStockSell) {
		lockStockSell = newLockStockSell;
	}

	public void setMaxValue(String newMaxValue) {
		maxValue = newMaxValue;
	}

	/**
	 * Stores the number and forwards it to the control panel, which must already exist.
	 */
	public void setOrderNumber(long newOrderNumber) {
		orderNumber = newOrderNumber;
		ivjaOrderEntryControlPanel.setOrderNumber(orderNumber);
	}

	public void setRepaint(boolean r) {
	}

	/**
	 * Set label colors by side
	 */
	public void setScreenColor() {
		// Colors the labels and colons green for B and red for S. Any other side text leaves the
		// colors unchanged, and both grids are redrawn either way.
		if (ivjSideText.getText().equals("B")) {
			ivjOrderEntryGrid.setCellForeColor(0, 0, Color.green);
			ivjOrderEntryGrid.setCellForeColor(1, 0, Color.green);
			ivjOrderEntryGrid.setCellForeColor(2, 0, Color.green);
			ivjOrderEntryGrid.setCellForeColor(3, 0, Color.green);
			ivjOrderEntryGrid.setCellForeColor(4, 0, Color.green);

			ivjOrderEntryGrid.setCellForeColor(0, 1, Color.green);
			ivjOrderEntryGrid.setCellForeColor(1, 1, Color.green);
			ivjOrderEntryGrid.setCellForeColor(2, 1, Color.green);
			ivjOrderEntryGrid.setCellForeColor(2, 3, Color.green);
			ivjOrderEntryGrid.setCellForeColor(3, 1, Color.green);
			ivjOrderEntryGrid.setCellForeColor(4, 1, Color.green);

			ivjOrderEntryGrid.setCellForeColor(0, 5, Color.green);
			ivjOrderEntryGrid.setCellForeColor(1, 5, Color.green);
			ivjOrderEntryGrid.setCellForeColor(2, 5, Color.green);
			ivjOrderEntryGrid.setCellForeColor(3, 5, Color.green);
			ivjOrderEntryGrid.setCellForeColor(4, 5, Color.green);

			ivjOrderEntryGrid.setCellForeColor(0, 6, Color.green);
			ivjOrderEntryGrid.setCellForeColor(1, 6, Color.green);
			ivjOrderEntryGrid.setCellForeColor(2, 6, Color.green);
			ivjOrderEntryGrid.setCellForeColor(3, 6, Color.green);
			ivjOrderEntryGrid.setCellForeColor(4, 6, Color.green);

			ivjTTFGrid.setCellForeColor(0, 0, Color.green);
			ivjTTFGrid.setCellForeColor(1, 0, Color.green);

		} else if (ivjSideText.getText().equals("S")) {
			ivjOrderEntryGrid.setCellForeColor(0, 0, Color.red);
			ivjOrderEntryGrid.setCellForeColor(1, 0, Color.red);
			ivjOrderEntryGrid.setCellForeColor(2, 0, Color.red);
			ivjOrderEntryGrid.setCellForeColor(3, 0, Color.red);
			ivjOrderEntryGrid.setCellForeColor(4, 0, Color.red);

			ivjOrderEntryGrid.setCellForeColor(0, 1, Color.red);
			ivjOrderEntryGrid.setCellForeColor(1, 1, Color.red);
			ivjOrderEntryGrid.setCellForeColor(2, 1, Color.red);
			ivjOrderEntryGrid.setCellForeColor(2, 3, Color.red);
			ivjOrderEntryGrid.setCellForeColor(3, 1, Color.red);
			ivjOrderEntryGrid.setCellForeColor(4, 1, Color.red);

			ivjOrderEntryGrid.setCellForeColor(0, 5, Color.red);
			ivjOrderEntryGrid.setCellForeColor(1, 5, Color.red);
			ivjOrderEntryGrid.setCellForeColor(2, 5, Color.red);
			ivjOrderEntryGrid.setCellForeColor(3, 5, Color.red);
			ivjOrderEntryGrid.setCellForeColor(4, 5, Color.red);

			ivjOrderEntryGrid.setCellForeColor(0, 6, Color.red);
			ivjOrderEntryGrid.setCellForeColor(1, 6, Color.red);
			ivjOrderEntryGrid.setCellForeColor(2, 6, Color.red);
			ivjOrderEntryGrid.setCellForeColor(3, 6, Color.red);
			ivjOrderEntryGrid.setCellForeColor(4, 6, Color.red);

			ivjTTFGrid.setCellForeColor(0, 0, Color.red);
			ivjTTFGrid.setCellForeColor(1, 0, Color.red);
		}

		ivjOrderEntryGrid.refresh();
		ivjTTFGrid.refresh();
	}

	public void setSide(char newSide) {

		side = newSide;
	}

	/**
	 * Case-insensitive: RUNOFF gives C, CLOSE gives K and anything else gives a blank.
	 */
	private void setStartATC(String newStartATC) {
		if (newStartATC.equalsIgnoreCase("RUNOFF")) {
			startATC = 'C';
		} else if (newStartATC.equalsIgnoreCase("CLOSE")) {
			startATC = 'K';
		} else {
			startATC = ' ';
		}
	}

	private void setStockInfo(String sym) {
		// Looks up the security and shows its floor and ceiling using its decimal count. A null
		// symbol clears both cells.
		if (sym != null) {
			Securities sec = SecuritiesTable.getSecBySymbol(sym);

			getstockInfo_grid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice()));
			getstockInfo_grid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice()));
		} else {
			getstockInfo_grid().setGridCell(0, 1, null);
			getstockInfo_grid().setGridCell(0, 3, null);
		}
	}

	/**
	 * Needs sd from update; without it the header keeps its old values. The symbol passes through
	 * toNormalStock before the lookup.
	 */
	public void setStockInfo2(String sym) {

		if (sym != null) {
			if (sd != null) {
				Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.toNormalStock(sym));
				getStockInfo2().setGridCell(0, 1, KnFormat.getDouble(sd.getLastSale(), sec.getDecInPrice()));
				getStockInfo2().setGridCell(0, 2, sec.getSecName());

			}
		} else {
			getStockInfo2().setGridCell(0, 1, null);
			getStockInfo2().setGridCell(0, 2, null);
		}
		getStockInfo2().refresh();
	}

	/**
	 * Sets the timeoutThread property (java.lang.Thread) value.
	 * 
	 * @param newTimeoutThread
	 *          The new value for the property.
	 * @see #getTimeoutThread
	 */
	protected void setTimeoutThread(Thread newTimeoutThread) {
		timeoutThread = newTimeoutThread;
	}

	public void setTraderID(String newTraderID) {

		getAOrderConfirmTPanel1().setTraderID(newTraderID);
		getAOrderConfirmTPanel1().setSelectedRow(-1);

	}

	/**
	 * Stores the raw setting and, when it is not blank, splits it on commas and keeps the
	 * upper-cased first character of each field. For example, a,bc gives A and B.
	 */
	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		typeForLocalCutForeign = newTypeForLocalCutForeign;
		if (StringUtils.blank(newTypeForLocalCutForeign))
			return; // no setting (the default ""): no account type, as in AOrderEntryControlPanel
		String[] fields = com.fs.fisweb.utils.FieldsList.list(newTypeForLocalCutForeign.toUpperCase(), DELIMETER);
		int count = 0;
		if (fields.length >= 1) {
			typeForLocalCutForeignArr = new char[fields.length];
		}
		for (; count < fields.length; count++) {
			typeForLocalCutForeignArr[count] = fields[count].charAt(0);
		}
	}

	public void setWarningValueGT3million(boolean newWarningValueGT3million) {

		warningValueGT3million = newWarningValueGT3million;
	}

	public void setWinStyle(int newWinStyle) {

		winStyle = newWinStyle;
	}

	/**
	 * Puts the text on the message line and focuses it for sending.
	 */
	public void showConfirmMessage(String msg) {
		getMessageLabel().setText(msg);
		status = 20;
		requestFocus();
	}

	/**
	 * Show Message field
	 * 
	 * @param msg message ID
	 */
	public void showMessage(int msg) {
		// Price, spread, OSS spread and 10-million warnings move to the approve label and the
		// confirm choice with its default answer at status 21. All other codes go on the message
		// line.
		boolean isApprove = false;
		errorCode = msg;
		ivjApproveLabel.setText("");
		ivjMessageLabel.setText("");

		if (msg == OrderErrorMsg.PRICE_WARN_PERCENT || msg == OrderErrorMsg.PRICE_WARN_SPREAD || msg == OrderErrorMsg.OSS_SPREAD_LIMIT
				|| msg == OrderErrorMsg.VALUE_WARN_GT_10_MILLION) {
			isApprove = true;
			ivjMessageLabel.setVisible(false);
			ivjApproveLabel.setVisible(true);
			setDefaultApprove(msg);
			status = 21;
			// requestFocus runs before the text is set below, so the choice is focused first.
			requestFocus();
		} else {
			ivjMessageLabel.setAlignment(Label.LEFT);
			ivjMessageLabel.setVisible(true);
			ivjApproveLabel.setVisible(false);
		}

		String t = "";
		// The text comes from the message table alone, from the message table filled with the
		// control panel's argument array, or from the control panel's raw string.
		// PRICE_INVALID_SPD adds the spread to the text.
		if (ivjaOrderEntryControlPanel.getStringArrayErrorMsg() == null && ivjaOrderEntryControlPanel.getErrorMsgForString() == null) {
			if (msg == OrderErrorMsg.PRICE_INVALID_SPD) {
				t = "" + OrderErrorMsg.getInstance().getMsg(msg) + "  SPD : " + getaOrderEntryControlPanel().getSpread();
			} else {
				t = "" + OrderErrorMsg.getInstance().getMsg(msg);
			}

		} else if (ivjaOrderEntryControlPanel.getStringArrayErrorMsg() != null) {
			t = "" + OrderErrorMsg.getInstance().getMsg(msg, ivjaOrderEntryControlPanel.getStringArrayErrorMsg());
		} else {
			t = "" + ivjaOrderEntryControlPanel.getErrorMsgForString();
		}
		// The control panel's string message is used once and then cleared.
		ivjaOrderEntryControlPanel.clearStringErrorMsg();
		ivjMessageLabel.setBackground(Color.black);
		if (!isApprove) {
			ivjMessageLabel.setText(t);
		} else {
			ivjApproveLabel.setText(t);
		}
	}

	/**
	 * Show Message field with arguments
	 * 
	 * @param msg message ID
	 */
	public void showMessage(int msg, String[] a) {
		// Approval results go on the message line at status 20. Any other code becomes a question
		// on the approve label at status 21 and is kept in errorCode.
		if (msg == OrderErrorMsg.ORDER_IS_APPROVED || msg == OrderErrorMsg.ORDER_IS_DISAPPROVED || msg == OrderErrorMsg.ORDER_HAS_NOT_APPROVED) {
			// show a message on screen if approve / disapprove
			ivjMessageLabel.setVisible(true);
			ivjApproveLabel.setVisible(false);
			getMessageLabel().setText(OrderErrorMsg.getInstance().getMsg(msg, a));
			status = 20;
		} else {
			errorCode = msg;
			ivjMessageLabel.setVisible(false);
			ivjApproveLabel.setVisible(true);
			ivjApproveLabel.setText(OrderErrorMsg.getInstance().getMsg(msg, a));
			status = 21;
		}

		// The between-X-and-Y warning goes on the message line instead and returns the form to the
		// account field.
		if (msg == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION) {
			ivjMessageLabel.setVisible(true);
			ivjApproveLabel.setVisible(false);
			getMessageLabel().setText(OrderErrorMsg.getInstance().getMsg(msg, a));
			status = 4;
		}

		requestFocus();
	}

	/**
	 * Show Message text; side 0 uses the message label, otherwise the approve label
	 */
	public void showMessage(String msg, int side) {
		if (side == 0) {
			// reset color Background
			ivjMessageLabel.setVisible(true);
			ivjApproveLabel.setVisible(false);
			ivjMessageLabel.setAlignment(Label.LEFT);
			ivjMessageLabel.setBackground(Color.black);
			ivjMessageLabel.setText(msg);
		} else {
			ivjApproveLabel.setVisible(true);
			ivjMessageLabel.setVisible(false);
			ivjApproveLabel.setBackground(Color.black);
			ivjApproveLabel.setText(msg);
		}
	}

	/**
	 * Recomputes the after-close flag. For an unauthorized user it locks the form at status -1 and
	 * hides the grids; otherwise it clears the order fields, shows the order table header and
	 * focuses the side field.
	 */
	public void showScreen(boolean userAuth) {
		if (isATCPeriod()) {
			ivjaOrderEntryControlPanel.setAfterCloseFlag(true);
			setAfterCloseFlag(true);
		} else {
			ivjaOrderEntryControlPanel.setAfterCloseFlag(false);
			setAfterCloseFlag(false);
		}
		status = 0;
		showMessage(0);
		if (!userAuth) {
			// no user auth
			ivjMessageLabel.setText("User not authorize to entry order");
			getOrderEntryGrid().setVisible(false);
			getstockInfo_grid().setVisible(false);
			getStockInfo2().setVisible(false);
			getTTFGrid().setVisible(false);
			status = -1;
			getSideText().setVisible(false);
			repaint();
			ivjMessageLabel.requestFocus();
			return;
		} else {
			clearStatus();
			setHeaderInformation(false); // header Info
			requestFocus();
		}
	}

	public void showTitleColumn() {
	}

	/**
	 * Side field. Enter or Down with an accepted side stores it and moves to the stock field, then
	 * recolors the form and adjusts the order-type list. Buy removes X from the list and clears an
	 * X choice; sell appends X when SBL_STYLE is 1.
	 */
	public void sideText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_DOWN:
			if (ivjaOrderEntryControlPanel.setSide(ivjSideText.getText())) {
				status = 1;
				ivjOrderEntryGrid.setGridCell(0, 2, ivjSideText.getText());
			}
			requestFocus();
			setScreenColor();

			if (getSideText().getText().equalsIgnoreCase("B")) {
				// Clear Order Type X [Sell side]
				if (getOTText().getText().equalsIgnoreCase("X")) {
					getOTText().setText("");
				}
				// To Check List Order Type
				String XString = ",X";
				// Cuts otString at ,X, so " ,O,N,S,Z,X" becomes " ,O,N,S,Z".
				if (otString.indexOf(XString) > 0) {
					otString = otString.substring(0, otString.indexOf(XString));
				}
				listOT = com.fs.fisweb.utils.FieldsList.list(otString, ',');
				getOTText().setChoiceList(listOT);
			} else if (getSideText().getText().equalsIgnoreCase("S")) {
				// Check OrderType for SBL
				java.lang.String Text_SBL = OrderControlTable.getOrderControl("SBL_STYLE");
				if (!StringUtils.blank(Text_SBL)) {
					// 1 : OT Type = X
					if (otString.indexOf("X") > 0) {
						// When X is already listed, break leaves the switch at once and the list
						// is not rebuilt. The selection lines after the switch still run.
						break;
					} else if (Text_SBL.equalsIgnoreCase("1")) {
						otString += ",X";
					}
				}
				listOT = com.fs.fisweb.utils.FieldsList.list(otString, ',');
				getOTText().setChoiceList(listOT);
			}
			break;
		case KeyEvent.VK_B:
		case KeyEvent.VK_S:
			setScreenColor();
			break;
		default:
			setScreenColor();
			break;
		}
		getSideText().setSelectionStart(0);
		getSideText().setSelectionEnd(getSideText().getText().length());
	}

	/**
	 * Stock field. Enter or Down passes the text to setStock. On success it sets the price decimal
	 * count, header data and lot size and moves to volume, and it rechecks the trustee when the
	 * account cell is not null, staying on stock if that check fails. Up stores or clears the
	 * stock and returns to side.
	 */
	public void stockText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		showMessage(0);
		getStockText().setHotKeyType(1);

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_ENTER:
			// The NVDR cell is cleared here and then refilled from the control panel's trustee
			// after setStock.
			ivjTTFGrid.setGridCell(0, 1, "");
			if (ivjaOrderEntryControlPanel.setStock(ivjStockText.getText())) {
				Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ivjaOrderEntryControlPanel.getSecSymbol()));
				getPriceText().setLenghtDecimal(sec.getDecInPrice());
				ivjmarket3PricePanel.setSecSymbol(ivjStockText.getText());
				setStockInfo(ivjaOrderEntryControlPanel.getNormSymbol());

				ivjOrderEntryGrid.setGridCell(0, 3, "<Lot=" + ivjaOrderEntryControlPanel.getBoardLotValue() + ">");
				ivjOrderEntryGrid.setGridCell(1, 2, ivjStockText.getText());
				getStockText().setText(getOrderEntryGrid().getGridCell(1, 2));
				setHeaderInformation(true); // header Confirm
				status = 2;
				if (getOrderEntryGrid().getGridCell(4, 2) != null) {
					getaOrderEntryControlPanel().setTrustee(getaOrderEntryControlPanel().getTrustee(), true);
					if (getaOrderEntryControlPanel().getErrorMsg() != OrderErrorMsg.NO_ERR) {
						status = 1;
					}
				} else {
					status = 2;
				}
			} else {
				getTTFGrid().requestFocus();

				status = 1;
				ivjOrderEntryGrid.setGridCell(0, 3, "");
				ivjVolumeText.setText("");
			}

			showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
			ivjTTFGrid.setGridCell(0, 1, SecurityFunction.getTrusteeTextFromTextID(ivjaOrderEntryControlPanel.getTrustee()));
			requestFocus();
			break;
		case KeyEvent.VK_UP:
			// Set Stock
			if (ivjaOrderEntryControlPanel.setStock(ivjStockText.getText())) {
				ivjmarket3PricePanel.setSecSymbol(ivjStockText.getText());
				setStockInfo(ivjaOrderEntryControlPanel.getNormSymbol());
				ivjOrderEntryGrid.setGridCell(0, 3, "<Lot=" + ivjaOrderEntryControlPanel.getBoardLotValue() + ">");
				ivjOrderEntryGrid.setGridCell(1, 2, ivjStockText.getText());
				getStockText().setText(getOrderEntryGrid().getGridCell(1, 2));
				setHeaderInformation(true); // header Confirm
			} else {
				ivjOrderEntryGrid.setGridCell(1, 2, "");
				getStockText().setText("");
			}
			status = 0;
			requestFocus();
			break;
		default:
			break;
		}
		getTTFText().setText(getTTFGrid().getGridCell(0, 1));
	}

	/**
	 * Time field. Enter, Down or Delete stores the count in the grid, showing 1 when the field is
	 * empty or not positive. Delete returns to volume and the other keys go on to price. The send
	 * snapshot is dropped, and the control panel receives the count here and again after the
	 * switch for every key.
	 */
	public void timeText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_ENTER:
		case intTimeKey:
			keyEvent.consume();
			if (!ivjTimeText.getText().equals("")) {
				if (Integer.parseInt(ivjTimeText.getText().trim()) > 0) {
					ivjOrderEntryGrid.setGridCell(2, 4, "  " + ivjTimeText.getText().trim());
				} else {
					ivjOrderEntryGrid.setGridCell(2, 4, "  " + 1);
				}
			} else {
				ivjOrderEntryGrid.setGridCell(2, 4, "  " + 1);
			}
			if (keyEvent.getKeyCode() == intTimeKey) {
				status = 2;
			} else {
				status = 3;
			}
			if (getTimeText().getText() != null && !getTimeText().getText().equalsIgnoreCase("")) {
				time = Integer.parseInt(ivjTimeText.getText());
			} else {
				time = 1;
			}
			aSide = null;
			aStock = null;
			aPrice = 0.0;
			aAccount = null;
			getaOrderEntryControlPanel().setTimes(time);
			requestFocus();
			break;
		case KeyEvent.VK_UP:
			status = 2;
			requestFocus();
			break;
		default:
			break;
		}
		getaOrderEntryControlPanel().setTimes(time);
	}

	public void tTFText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_ENTER:

			// Set TTF
			if (ivjaOrderEntryControlPanel.setTrustee(ivjTTFText.getText(), true)) {
				getTTFGrid().setGridCell(0, 1, ivjTTFText.getText());
				getTTFText().setText(getTTFGrid().getGridCell(0, 1));
				getOrderEntryGrid().setGridCell(1, 2, ivjaOrderEntryControlPanel.getSecSymbol());
				getStockText().setText(ivjaOrderEntryControlPanel.getSecSymbol());
				status = 7;
			} else {
				getTTFText().requestFocus();
			}
			showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
			requestFocus();
			break;
		case KeyEvent.VK_UP:
			// Set TTF
			if (ivjaOrderEntryControlPanel.setTrustee(ivjTTFText.getText(), true)) {
				getTTFGrid().setGridCell(0, 1, ivjTTFText.getText());
				getTTFText().setText(getTTFGrid().getGridCell(0, 1));
				getOrderEntryGrid().setGridCell(1, 2, ivjaOrderEntryControlPanel.getSecSymbol());
				getStockText().setText(ivjaOrderEntryControlPanel.getSecSymbol());
				status = 9;
			} else {
				ivjTTFText.setText("");
				ivjTTFGrid.setGridCell(0, 1, "");
				getOrderEntryGrid().setGridCell(1, 2, ivjaOrderEntryControlPanel.getNormSymbol());
				getStockText().setText(ivjaOrderEntryControlPanel.getNormSymbol());
				status = 9;
			}
			showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
			requestFocus();
			break;
		default:
			getTTFText().setSelectionStart(0);
			getTTFText().setSelectionEnd(getTTFText().getText().length());
		}

		// Show the condition set by the trustee
		if (getaOrderEntryControlPanel().getCondition() == 'I') {
			getOrderEntryGrid().setGridCell(4, 7, "IOC");
			getConText().setText("IOC");
		} else if (getaOrderEntryControlPanel().getCondition() == 'F') {
			getOrderEntryGrid().setGridCell(4, 7, "FOK");
			getConText().setText("FOK");
		} else {
			getOrderEntryGrid().setGridCell(4, 7, "");
			getConText().setText("");
		}
		getTTFText().setSelectionStart(0);
		getTTFText().setSelectionEnd(getTTFText().getText().length());
	}

	/**
	 * The control panel sees every message first. Market data for the selected security replaces
	 * sd and refreshes the last-sale header, and the RO1 and R02 message types also go to the
	 * three-price panel. Any other message is parsed as an order message, and the order table
	 * receives every message.
	 */
	public void update(java.util.Observable msg) {
		ivjaOrderEntryControlPanel.update(msg);
		com.fs.fisweb.market.data.SecurityData sdtmp = com.fs.fisweb.market.data.SecurityData.parse(msg);
		if (sdtmp != null) {
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ivjaOrderEntryControlPanel.getSecSymbol()));
			if (sec != null) {
				if (sdtmp.getSecNumber() == sec.getSecNumber()) {
					sd = com.fs.fisweb.market.data.SecurityData.parse(msg);
					setStockInfo2(getStockText().getText());// update last sale
					if (sd != null) {
						if (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
							getmarket3PricePanel().update(msg);
						}
					}
				}
			}
		} else {
			Obt od = null;
			// After close, the Obe and Obc parsers are used in place of Obt and Obv.
			if (isAfterCloseFlag()) {
				od = Obe.parse(msg);
			} else {
				od = Obt.parse(msg);
			}
			Obv ov = null;
			if (isAfterCloseFlag()) {
				ov = Obc.parse(msg);
			} else {
				ov = Obv.parse(msg);
			}
			R_1 r1 = null;
			r1 = R_1.parse(msg);
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			}
		}
		ivjAOrderConfirmTPanel1.update(msg);
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * A MarketStatus entry recomputes the after-close flag, and a board-lot Securities entry for
	 * the selected stock refreshes the floor and ceiling. Any exception is logged and the rest of
	 * the array is skipped.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null) {
			return;
		}
		try {
			for (int i = 0; i < updatedBsctObj.length; i++) {
				if (updatedBsctObj[i] instanceof MarketStatus) {
					if (isATCPeriod()) {
						ivjaOrderEntryControlPanel.setAfterCloseFlag(true);
						setAfterCloseFlag(true);
					} else {
						ivjaOrderEntryControlPanel.setAfterCloseFlag(false);
						setAfterCloseFlag(false);
					}
				} else if (updatedBsctObj[i] instanceof Securities) {
					// Check Stock Changed
					Securities sec = Securities.parse(updatedBsctObj[i]);
					if (sec != null && !sec.isOddLot() && sec.getSecSymbol().trim().equalsIgnoreCase(ivjaOrderEntryControlPanel.getNormSymbol())) {
						getstockInfo_grid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice()));
						getstockInfo_grid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice()));
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in updateBsctSometimes : AOrderEntryFullPanel");
			IFisSystem.println(e);
		}
	}

	/**
	 * check if Sum volumn duplicate
	 */
	public void updateDupVolumn() {
		// Adds the control panel's volume to sumVolume while time is positive; otherwise resets it
		// to zero.
		if (time > 0) {
			sumVolume += ivjaOrderEntryControlPanel.getVolume();
		} else {
			sumVolume = 0;
		}

	}

	/**
	 * Volume field. Enter or Down stores an accepted volume, clears the published volume and goes
	 * to price. Up stores or clears the volume and returns to stock. Delete stores it and opens
	 * the time field. The board cell is refreshed after Enter, Down and Delete.
	 */
	public void volumeText_KeyPressed(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_BACK_SPACE:
			if (getVolumeText().getSelectionStart() != getVolumeText().getSelectionEnd()) {
				getVolumeText().setText("");
			} else {
				int caretPosition = getVolumeText().getCaretPosition();
				// Same edit as in the published-volume field: the character left of the caret is
				// removed, commas are cut and the text is reformatted with zero decimals.
				String tmpVol = getVolumeText().getText().substring(0, getVolumeText().getCaretPosition() - 1) + getVolumeText().getText().substring(getVolumeText().getCaretPosition(), getVolumeText().getText().length());
				String vol_no_comma = KnFormat.cutComma(tmpVol);
				getVolumeText().setText(KnFormat.getDouble(KnFormat.stringToVolumeForm(vol_no_comma), 0));
				getVolumeText().setSelectionStart(caretPosition - 1);
				getVolumeText().setSelectionEnd(caretPosition - 1);
			}
			keyEvent.consume();
			break;
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_ENTER:
			// sets the volume
			if (ivjaOrderEntryControlPanel.setVolume(ivjVolumeText.getText())) {
				ivjOrderEntryGrid.setGridCell(2, 2, ivjVolumeText.getText());
				ivjPubText.setText("");// clear PubVol
				ivjOrderEntryGrid.setGridCell(3, 7, "");
				status = 3;// Price
				// requestFocus runs here and again after the message, because showMessage can
				// change status when the code is a warning.
				requestFocus();// focus price

			} else {
				getVolumeText().setSelectionStart(0);
				getVolumeText().setSelectionEnd(getVolumeText().getText().length());
				ivjOrderEntryGrid.setGridCell(2, 2, "");
			}
			showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
			getOrderEntryGrid().setGridCell(0, 7, ivjaOrderEntryControlPanel.getBoard() + "");
			requestFocus();
			break;
		case KeyEvent.VK_UP:
			// sets the volume
			if (ivjaOrderEntryControlPanel.setVolume(ivjVolumeText.getText())) {
				ivjOrderEntryGrid.setGridCell(2, 2, ivjVolumeText.getText());
				ivjPubText.setText("");// clear PubVol
				ivjOrderEntryGrid.setGridCell(3, 7, "");
			} else {
				ivjOrderEntryGrid.setGridCell(2, 2, "");
				getVolumeText().setText("");
			}
			status = 1;// Stock
			requestFocus();// focus Stock
			break;
		case intTimeKey:
			if (ivjaOrderEntryControlPanel.setVolume(ivjVolumeText.getText())) {
				ivjOrderEntryGrid.setGridCell(2, 2, ivjVolumeText.getText());
				ivjOrderEntryGrid.setGridCell(2, 3, "Time");
				ivjPubText.setText("");// clear PubVol
				ivjOrderEntryGrid.setGridCell(3, 7, "");
				status = 5;// TimeText
			} else {
				getVolumeText().setSelectionStart(0);
				getVolumeText().setSelectionEnd(getVolumeText().getText().length());
				ivjOrderEntryGrid.setGridCell(2, 2, "");
				showMessage(ivjaOrderEntryControlPanel.getErrorMsg());
			}
			getOrderEntryGrid().setGridCell(0, 7, ivjaOrderEntryControlPanel.getBoard() + "");
			keyEvent.consume();
			requestFocus();// focus TimeText
			break;
		}
	}
}
