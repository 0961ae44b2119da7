package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.CellEvent;
import com.torrenix.awt.ScsGOverlayText;
import com.torrenix.awt.ScsGrid2;
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {
	/**
	 * Indexes are used directly: 1 while sending and 5 on lost focus.
	 */
	private String[] entryStatus = { "Press Enter to Confirm Send Order",
			"Sending order, waiting....", "Enter # duplicate order",
			"Press Enter to Send Order", "Enter to Confirm Next",
			"LOST FOCUS!!! Click here to Activate",
			"Press Enter to Confirm Fast Dup Order" };

	private String trustee = null;
	private char orderType = ' ';

	private char board = 'M';

	// entry grid column indexes, resolved from the headings in col_reset()
	private int col_si;
	private int col_st;
	private int col_vo;
	private int col_pr;
	private int col_ac;
	private int col_act;

	private int col_cn;
	private int col_pv;
	private int col_co;
	private int col_da;
	private int col_tt;
	private int col_ot;
	private int col_bd;
	private int col_bk;

	// investor or trader
	private boolean INVESTOR = true;
	private SecurityData sd = null;

	private long times = -1;

	public int[] fnKey;
	private int checkMouseClick = 0;
	private boolean inDup = false;
	private int overrideFlag = 9;
	private boolean ready_to_send = true;

	private boolean operating_dup_or_approve = false;

	private int backColumn;

	private String[] canNotEntryField = { "PUBLISH", "CON" };
	private boolean backKeyArrow = false;

	private static int STOCK_LEN = 20; //Stock Text Length

	private OrdersConfirmT orderOMS = new OrdersConfirmT();

	private boolean mouseclick = false;

	private boolean CheckXD = true;

	private boolean oddlot = false;

	/**
	 * The ceiling is the smallest non-zero of best bid, last sale and IPO price, and temp records
	 * which one set it. For example, with bid 10.5, last sale 10.2 and IPO 0, the ceiling is 10.2
	 * and temp is 1, so a price of 10.3 gives PRICE_OVER_LASE_SALE. When all three are zero, temp
	 * is 3 and no ceiling is checked.
	 */
	public int checkStabilizationPrice(String secSymbol, String sPrice) {
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
		int intError = OrderErrorMsg.NO_ERR;
		double minimum = 0;
		int temp = 0;
		minimum = sd.getTopPrice(0).getBidPrice(); // BEST BID price
		if (minimum == 0) {
			minimum = sd.getLastSale(); // LAST SALE
			if (minimum == 0) {
				minimum = sec.getIPO_Price(); // IPO PRICE
			}
		}
		if (minimum != 0) {
			// check if best bid smaller
			if (sd.getTopPrice(0).getBidPrice() != 0 && sd.getTopPrice(0).getBidPrice() < minimum) {
				minimum = sd.getTopPrice(0).getBidPrice();
				temp = 0;
			}
			// check if lase sale smaller
			if (sd.getLastSale() != 0 && sd.getLastSale() < minimum) {
				minimum = sd.getLastSale();
				temp = 1;
			}
			// check if IPO Price smaller
			if (sec.getIPO_Price() != 0 && sec.getIPO_Price() < minimum) {
				minimum = sec.getIPO_Price();
				temp = 2;
			}
		} else
			temp = 3;
		// MP/ATO/ATC prices are rejected before the numeric parse, whatever the ceiling is.
		if (OrderControlFunction.isConditionPrice(sPrice))
			return OrderErrorMsg.STABILIZE_CANNOT_MP_ATO_ATC;
		double lPrice = KnFormat.stringToDouble(sPrice);
		if ((lPrice > minimum) && (minimum != 0)) {
			if (temp == 0)
				intError = OrderErrorMsg.PRICE_OVER_BEST_BID;
			if (temp == 1)
				intError = OrderErrorMsg.PRICE_OVER_LASE_SALE;
			if (temp == 2)
				intError = OrderErrorMsg.PRICE_OVER_IPO_PRICE;
		}
		return intError;
	}

	/**
	 * Any non-zero publish volume is refused under stabilization.
	 */
	public int checkStabilizationPublic(long publicValue) {

		if (publicValue != 0)
			return OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC;
		else
			return OrderErrorMsg.NO_ERR;
	}

	public boolean checkSubKey(KeyEvent e) {
		int check = 0;
		if (fnKey != null) {
			for (int i = 0; i < fnKey.length; i++) {
				if (fnKey[i] == e.getKeyCode()) {
					check = 1;
					// Setting i to the length ends the loop, so check stays 1 once a match is
					// found. A null fnKey always gives false.
					i = fnKey.length;
				}
				else
					check = 2;
			}
		}
		if (check == 1)
			return true;
		else
			return false;
	}

	/**
	 * Odd-lot board 'O' always returns PRICE_CON_ODD.
	 */
	private int checkValidPrice_more() {
		if (board == 'O')
			return OrderErrorMsg.PRICE_CON_ODD;
		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Applies only in OMS mode. A MKT instruction needs a condition price. A LMT instruction needs
	 * exactly the instructed price, unless SET_LMT_TO_LOB is "Y".
	 */
	private int checkValidPriceOMS(String value) {
		if (!isModeOMS())
			return OrderErrorMsg.NO_ERR;
		if (orderOMS != null && orderOMS.getInstruction() != null) {
			Instruction ins = orderOMS.getInstruction();
			try {
				if (!StringUtils.blank(ins.getReqCondPrice())) {
					if (ins.getReqCondPrice().equalsIgnoreCase("MKT")) {
						if (!OrderControlFunction.isConditionPriceOpen(value.trim()))
							return OrderErrorMsg.OMS_ORDER_MP_PRICE;
					} else if (ins.getReqCondPrice().equalsIgnoreCase("LMT")) {
						String chk = OrderControlTable.getOrderControl("SET_LMT_TO_LOB");
						if (!StringUtils.blank(chk) && chk.equalsIgnoreCase("Y"))
							return OrderErrorMsg.NO_ERR;
						double dValue = StringUtils.strToDouble(value);
						if (ins.getReqPrice() != dValue)
							return OrderErrorMsg.OMS_ORDER_LIMIT_PRICE;
					}
				}
			} catch (Exception e) {
				IFisSystem
						.println("Exception at CheckValidPriceOMS");
				System.out.println("Type = " + ins.getReqCondPrice() + "Price = " + ins.getReqPrice());
			}
		}
		// Reached also after an exception, which is only logged.
		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * The length is checked on the raw input before the hot key lookup.
	 */
	private int checkValidStock(String secSymbol) {
		//can not order stock over 20 characters
		if (!StringUtils.blank(secSymbol) && secSymbol.length() > STOCK_LEN ) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		String hk = OrderControlFunction.findInHotKey(secSymbol, 1);
		if (hk != null)
			secSymbol = hk.trim();
		else
			secSymbol = secSymbol.trim();
		
		// The resolved symbol is written into the grid before validation, so the cell shows it
		// even when it is invalid.
		getentry_grid().setGridCell(0, col_st, secSymbol);
		
		if (!SecurityFunction.isValidStock(secSymbol)) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		
		String symbol_no_ttf = SecurityFunction.getSecSymbol(secSymbol, "")
				.trim();
		if (SecurityFunction.isDebentureStock(symbol_no_ttf))
			return OrderErrorMsg.STOCK_INVALID_SECTYPE;
		if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "") && !SecurityFunction.isNormalStock(symbol_no_ttf))
			return OrderErrorMsg.STOCK_SHORT_INVALID_SECTYPE;
		if (SecurityFunction.isValidTrusteeSymbol(secSymbol)) {
			getentry_grid().setGridCell(0, col_tt, SecurityFunction.getTrusteeText(secSymbol));
			trustee = SecurityFunction.getTrusteeID(secSymbol);
		} else if (!secSymbol.equals(symbol_no_ttf)){
			return OrderErrorMsg.TTF_INVALID_SECTYPE;
		}

		if (getSide() == 'E' && !SecurityFunction.isCanExeStock(symbol_no_ttf))
			return OrderErrorMsg.STOCK_CANNOT_EXE;

		// Symbols with '+' are allowed for investors only when the customer type is 'F' or 'O'.
		if ((secSymbol.trim().lastIndexOf("+") != -1) && isINVESTOR()
				&& getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F'
				&& getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'O')
			return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;

		if (SecurityFunction.isForeign(symbol_no_ttf))
			setBoard('F');
		else
			setBoard(' ');

		// The volume is set again after the stock changes.
		setVolume(getentry_grid().getGridCell(0, col_vo));
		return OrderErrorMsg.NO_ERR;
	}

	private int checkValidSubBrk(String value) {
		return -1;
	}

	/**
	 * An empty NVDR value means no NVDR and passes. A missing stock fails first.
	 */
	private int checkValidTTF(String value, String secSymbol) {
		if (secSymbol == null || secSymbol.trim().length() == 0)
			return OrderErrorMsg.NO_STOCK;
		if (value == null || value.trim().length() == 0) {
			return OrderErrorMsg.NO_ERR;
		} else {
			if (!SecurityFunction.isTrusteeStock(secSymbol))
				return OrderErrorMsg.TTF_INVALID_SECTYPE;
			int chk = SecurityFunction.checkSecurityHalteFlag(value, secSymbol, getSide(), false, oddlot);
			if (chk != OrderErrorMsg.NO_ERR)
				return chk;
			chk = SecurityFunction.checkAllowShortSellNVDR(value, secSymbol, getSide(), orderType, oddlot);
			if (chk != OrderErrorMsg.NO_ERR)
				return chk;

			// TTF needs a foreign customer type 'F' or 'O'. A trader must also be viewing the same
			// account as the order.
			if (value.equals("TTF") || value.equals("1")) {
				if (!isINVESTOR()) {
					if (getAccount() == null || !((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim()
							.equalsIgnoreCase(getAccount().trim())) {
						return OrderErrorMsg.NO_ACCOUNT;
					}
				}
				char custType = isINVESTOR() ? getScreen().getApplet().getMsgM().getCurrentUser().getCustType()
						: ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
				if (custType != 'F' && custType != 'O') {
					return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
				}
			}
			return OrderErrorMsg.NO_ERR;
		}
	}

	/**
	 * Investors who may not key PUBLISH/CON skip over those columns. The outer loop checks again
	 * after each move, because neighbouring columns can both be blocked. Going forward past col_ot
	 * returns -1.
	 */
	public int chkNotEntryField(int col, boolean backward, ScsGrid2 grid) {
		if (INVESTOR && !isInvestorCanKey_pub_con()) {
			int i = 0;
			boolean mapped = true;
			String heading = "";
			while (mapped) {
				mapped = false;
				i = 0;
				while (i < canNotEntryField.length) {
					heading = grid.getColumn(col).getHeading();
					if (!heading.equalsIgnoreCase(canNotEntryField[i])) {
						i++;
					} else {
						// Setting i past the array length ends the inner scan once a heading
						// matches.
						i = canNotEntryField.length + 1;
						mapped = true;
						if (backward) {
							if (col > 0) {
								col--;
							}
						} else {
							if (col < col_ot) {
								col++;
							} else {
								mapped = false;
								col = -1;
							}
						}
					}
				}
			}
		}
		return col;
	}

	private void CheckXD(boolean newCheckXD) {
		CheckXD = newCheckXD;
	}

	@Override
	public void clear() {

		times = -1;

		setRepaint(false);
		try {
			clearEntry();
			updateDupVolumn();
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AOrderEntryPanel : clear");
		}

		setRepaint(true);
	}

	/**
	 * Starts at column 1, so column 0 is never cleared. Stock, account, customer name, PC and BK
	 * are kept, and OT is kept too when a default order type exists.
	 */
	public void clearEntry() {
		for (int x = 1; x < getentry_grid().getNumberOfColumns(); x++) {
			if (x != col_st && x != col_ac && x != col_cn && x != col_act && x != col_bk && (getDefaultOrderType() == ' ' || x != col_ot)) {
				// the NVDR column is only cleared when symbols switch automatically
				if (x != col_tt || isAutoSwitchSymbol())
				{
					getentry_grid().setGridCell(0, x, " ");
					getentry_grid().setColumnSelectable(x, false);
				}
				// CON and DATE are cleared whenever any non-kept column is processed.
				getentry_grid().setGridCell(0, col_co, " ");
				getentry_grid().setGridCell(0, col_da, " ");
				// Columns from 3 on become unselectable even when their content is kept, as with
				// NVDR.
				if (x >= 3) {
					getentry_grid().setColumnSelectable(x, false);
				}
			}
		}

		getentry_grid().setCellBackColor(0, col_pr, getentry_grid().getBackground());

		try {
			ScsGOverlayText cText = (ScsGOverlayText) getentry_grid().getColumn(1).getEditComponent();
			cText.getTextBox().setSelectionStart(0);
		} catch (Exception e) {
		}

		if (isINVESTOR()) {
			displayKeepPin(true);
		}
		setShowError(0);
		setWarning(true);
		displayError(OrderErrorMsg.NO_ERR);
		geterror_grid().setGridCell(0, 1, null);
		geterror_grid().setGridCell(0, 3, null);
		getapproveGrid().setGridCell(0, 1, null);
				
		getentry_grid().setSelectedCell(0, 0); // reset to clear default focus

		resetData();
		// On the ATI trade screen, an investor gets focus only when the applet is not checking the
		// clear key.
		if (isINVESTOR() && isShowAtiTradeScreen()) {
			if (!MsgManager.getInstance().getApplet().isCheckClearKeyOrderScreen()) {
				requestFocus();
			}
		} else {
			requestFocus();
		}

		mouseclick = false;

		operating_dup_or_approve = false;
	}

	private void clearOrderOMS() {
		if (orderOMS != null && orderOMS.getInstruction() != null) {
			Instruction ins = orderOMS.getInstruction();
			ins.setStock("");
			ins.setAccount("");
			ins.setSide(' ');
			ins.setInstructNo("");
			ins.setReqCondPrice("");
		}
	}

	public void clearVolPrice() {
		getentry_grid().setGridCell(0, col_vo, "");
		getentry_grid().setGridCell(0, col_pr, "");
		getapproveGrid().setVisible(false);
		getapproveGrid().setEnabled(false);
	}

	/**
	 * Every index is reset to -1 first, so a heading absent from the grid stays -1. Callers test
	 * this, as with col_bk.
	 */
	private void col_reset() {
		col_ac = -1;
		col_pr = -1;
		col_vo = -1;
		col_st = -1;
		col_si = -1;

		col_bk = -1;
		col_bd = -1;
		col_ot = -1;
		col_tt = -1;

		col_da = -1;
		col_co = -1;
		col_pv = -1;
		col_cn = -1;
		col_act = -1;

		for (int i = 0; i < getentry_grid().getNumberOfColumns(); i++) {

			// Column 4 alone uses the BASE1 colour.
			if (i == 4) {
				getentry_grid().setCellForeColor(0, i, getForeground("BASE1"));
			}else{
				getentry_grid().setCellForeColor(0, i, getForeground("FORE12"));
			}
			String col_head = getentry_grid().getColumn(i).getHeading().trim();

			if (col_head.equals("SIDE"))
				col_si = i;
			else if (col_head.equals("STOCK"))
				col_st = i;
			else if (col_head.equals("VOLUME"))
				col_vo = i;
			else if (col_head.equals("PRICE"))
				col_pr = i;
			else if (col_head.equals("ACCOUNT"))
				col_ac = i;
			else if (col_head.equals("PC"))
				col_act = i;
			else if (col_head.equals("PUBLISH"))
				col_pv = i;
			else if (col_head.equals("CON"))
				col_co = i;
			else if (col_head.equals("DATE"))
				col_da = i;
			else if (col_head.equals("NVDR"))
				col_tt = i;
			else if (col_head.equals("OT"))
				col_ot = i;
			else if (col_head.equals("BD"))
				col_bd = i;
			else if (col_head.equals("BK"))
				col_bk = i;
			else if (col_head.equals("CUSTOMER NAME"))
				col_cn = i;
		}

		// Runs after the loop so that the stock column colour overrides FORE12.
		getentry_grid().setCellForeColor(0, col_st, getForeground("FORE9"));
	}

	public void confirm_FocusLost(FocusEvent focusEvent) {

		// The lost-focus warning shows only after a mouse click set the flag, and never in
		// multi-order entry.
		if (checkMouseClick == 1 && !isMultiOrderEntry()) {

			Color red = getForeground("FORE5");
			Color white = getForeground("BACK5");

			geterror_grid().setCellBackColor(0, 2, red);
			geterror_grid().setCellForeColor(0, 2, white);

			displayError(entryStatus[5], true);

		}
	}

	public void confirmEvent(KeyEvent e, boolean fastDup) {

		// The release that follows an Insert dup is swallowed once here, so it does not also act
		// as a confirm.
		if (operating_dup_or_approve) {
			operating_dup_or_approve = false;
			return;
		}
		// When not ready and times is not positive, this event only arms ready_to_send, so a
		// second key release is needed to send.
		if (ready_to_send || times > 0) {

			switch (e.getKeyCode()) {
			// Enter leaves the switch and goes on to send. Every other key either returns or is
			// consumed.
			case KeyEvent.VK_ENTER: {
				break;
			}
			// Left/Up returns to editing. An investor goes to BD then OT, or to the password
			// field. A trader goes to BK, or to backColumn when there is no BK.
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP: {
				checkMouseClick = 0;
				getconfirm().setVisible(false);
				getconfirm().setEnabled(false);

				if (isINVESTOR()) {
					if (isFocusPinFrst() || isMultiOrderEntry() || isSavePin()) {
						getentry_grid().setEnabled(true);
						getentry_grid().setColumnSelectable(col_bd, true);
						getentry_grid().setSelectedCell(0, col_bd);

						getentry_grid().setColumnSelectable(col_ot, true);
						// The column after OT is also made selectable.
						getentry_grid().setColumnSelectable(col_ot + 1, true);
						getentry_grid().setSelectedCell(0, col_ot);
					} else {
						getPasswordText().setEnabled(true);
						getPasswordText().selectAll();
						focusPasswordText();
					}
				}
				// trader
				else {
					getentry_grid().setEnabled(true);
					if (col_bk != -1) {
						getentry_grid().setGridCell(0, col_bk, getentry_grid().getGridCell(0, col_bk));
						getentry_grid().setSelectedCell(0, col_bk);
					}
					else {
						backKeyArrow = true;
						getentry_grid().setColumnSelectable(backColumn, true);
						getentry_grid().setSelectedCell(0, backColumn);
					}
				}
				displayError(OrderErrorMsg.NO_ERR);
				e.consume();
				return;
			}
			case KeyEvent.VK_A:
			case KeyEvent.VK_C:
			case KeyEvent.VK_K:
			case KeyEvent.VK_L:
			case KeyEvent.VK_M: {
				// These letters reach the send path only for an investor in step-forward mode.
				// Otherwise they are consumed and do nothing.
				if (!isStepForward() || !isINVESTOR()) {
					e.consume();
					return;
				}
				break;
			}
			case KeyEvent.VK_INSERT: {
				inDup = true;
				geterror_grid().setGridCell(0, 0, "DUP");
				checkMouseClick = 0;
				// Dup mode is entered only when duplicating is allowed, and never for side 'E'.
				if (isCanDupOrder() && getSide() != 'E') {
					getconfirm().setVisible(false);
					getconfirm().setEnabled(false);

					setShowError(2);

					operating_dup_or_approve = true;
				}

				e.consume();
				return;
			}
			default: {
				e.consume();
				return;
			}
			}

			// With the max-value-per-order check on, a request is queued instead of generating the
			// order directly.
			if (isCheckMaxValuePerOrderBySide()) {
				getScreen().addRequest(generateO7l());
			} else {
				checkMouseClick = 0;
				if (generateOrder()) {
					getconfirm().setVisible(false);
					getconfirm().setEnabled(false);
					// times above 0 marks a repeated send, and the override flag is then cleared
					// to -1.
					if (!isUnKeepEnterConfirm() || times > 1) { //in case of Unkeep (times = 1 only) - do not show Resend button
						
						getBreakDupButton().setEnabled(true);
						getBreakDupButton().requestFocus();
						if (times > 0) {
							overrideFlag = -1;
						}
						if (!fastDup) {

							setWarning(true);
							displayError(entryStatus[1], false);
							geterror_grid().setVisible(true);
						}
					}
				} else {
					// A failed generate that is not waiting on a response resets the entry and
					// shows CROSS_FAIL. If it is waiting, only the flag is cleared.
					if (!isWaittingOrderResponse()) {
						getentry_grid().setEnabled(true);
						if (isINVESTOR() && !isMultiOrderEntry() && !isSavePin()) {
							getPasswordText().setEnabled(true);
						}
						clearEntry();

						requestFocus();
						getconfirm().setVisible(false);
						getconfirm().setEnabled(false);

						setWaittingOrderResponse(false);
						setWarning(true);
						displayError(OrderErrorMsg.CROSS_FAIL);
					} else {
						setWaittingOrderResponse(false);
					}
				}
				if (isCanEntryPWDFirst() && !isMultiOrderEntry() && !isSavePin()) {
					getPasswordText().setEnabled(true);
				}
			}
		} else {
			ready_to_send = true;
		}
		e.consume();
	}

	public void confirm_KeyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_INSERT) {
			inDup = true;
		}
	}

	public void confirm_KeyReleased(KeyEvent e) {
		confirmEvent(e, false);
	}

	public void confirm_MousePressed(MouseEvent mouseEvent) {
		if (isMultiOrderEntry() && mouseEvent.getModifiers() == InputEvent.BUTTON1_MASK){
			getScreen().doMouseClick(mouseEvent);
		}
	}
	
	public void confirm_MouseReleased(MouseEvent mouseEvent) {
		if (isMultiOrderEntry() && mouseEvent.getModifiers() == InputEvent.BUTTON1_MASK){
			// In multi-order entry, releasing a plain left click on the confirm area acts as an
			// Enter release. The modifiers must equal BUTTON1_MASK exactly.
			KeyEvent ke = new KeyEvent(mouseEvent.getComponent(), KeyEvent.KEY_RELEASED, mouseEvent.getWhen(), 0, KeyEvent.VK_ENTER);
			confirm_KeyReleased(ke);
			getScreen().doMouseClick(mouseEvent);
		}
	}	
	public void confirmCutForeign_KeyReleased(KeyEvent keyEvent) {
	}


	/**
	 * The connEtoC wrappers send any Throwable from a listener to handleException instead of
	 * letting it propagate.
	 */
	private void connEtoC1(CellEvent cellEvent) {
		try {
			entry_grid_CellSelected(cellEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	private void connEtoC1(KeyEvent keyEvent) {
		try {
			KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			ivjExc.printStackTrace();
			handleException(ivjExc);
		}

	}

	private void connEtoC10(MouseEvent mouseEvent) {

		try {
			passwordText_MouseClicked(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	private void connEtoC11(MouseEvent mouseEvent) {
		try {
			error_grid_MousePressed(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	private void connEtoC12(MouseEvent mouseEvent) {
		try {
			aOrderEntryPanel_MouseClicked(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	private void connEtoC13(MouseEvent mouseEvent) {
		try {
			warnShortSaleLabel_MouseClicked(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	private void connEtoC14(MouseEvent mouseEvent) {
		try {
			labelATC1_MouseClicked(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(MouseEvent mouseEvent) {
		try {
			labelATC2_MouseClicked(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC16(MouseEvent mouseEvent) {
		try {
			showPrice3_MousePressed(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17(MouseEvent mouseEvent) {
		try {
			stockInfo_grid_MousePressed(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
}
