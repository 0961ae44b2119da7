/*
 * Shows buy and sell limit rows in two grids, with an input row under each where the user enters a
 * security symbol, a maximum volume and a price. Pressing Enter in a symbol field sends an AVi
 * numbered '2' and shows the floor and ceiling. update hands the RVi reply to Manage_RVi_2, which
 * keeps it in rvi_2 and fills the volume. Enter in a price field checks the input against rvi_2
 * and securities before an Omt goes out through message slot 0. The page buttons send an AVj
 * numbered '3' through slot 1, and each RVj reply refills one grid.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.msg.order_web.AVi;
import com.fs.fisweb.order.msg.order_web.AVj;
import com.fs.fisweb.order.msg.order_web.Omt;
import com.fs.fisweb.order.msg.order_web.RVi;
import com.fs.fisweb.order.msg.order_web.RVj;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Label;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.Observable;

public class AVolPriceLimitPanel extends BaseOrderPanel {
	private Securities[] sec;
	private Label ivjErrorLabel = null;
	private static final int GAP = 2;
	private java.awt.Label ivjbreakLine = null;
	/**
	 * Window style read from the WindowStyle screen parameter in manageParameters, with the
	 * current value, -1 at first, passed as the default for that lookup.
	 */
	private int winStyle = -1;
	private final static int MAXKEY = 132;
	private String[] AccountList;
	private String[] SymbolList;
	public final static int _VALID = 1;
	public final static int _INVALID_KEY = -1;
	public final static int _INVALID_VALUE = -2;
	private int scrKeyLength = 2;
	private com.torrenix.awt.ScsGrid ivjBuyLimitGrid = null;
	private com.torrenix.awt.ScsGrid ivjSellLimitGrid = null;
	/**
	 * Price and volume inputs for both sides: the _B fields sit in the buy row left of the break
	 * line at x 398, and the _S fields sit in the sell row right of it.
	 */
	private com.fs.fisweb.base.screen.component.TextFixLength ivjtxtPr_B = null;
	private com.fs.fisweb.base.screen.component.TextFixLength ivjtxtPr_S = null;
	private com.fs.fisweb.base.screen.component.TextFixLength ivjtxtVol_B = null;
	private com.fs.fisweb.base.screen.component.TextFixLength ivjtxtVol_S = null;
	/**
	 * Symbol inputs for the two sides. Pressing Enter in one of them starts a lookup, and giving
	 * one of them focus clears the other side's row.
	 */
	private com.fs.fisweb.market.screen.component.TextAutoPanel ivjStock_Buy = null;
	private com.fs.fisweb.market.screen.component.TextAutoPanel ivjStock_Sell = null;
	private java.awt.Label ivjinputLabel_B = null;
	private java.awt.Label ivjinputLabel_S = null;
	/**
	 * A single handler instance serves every key, mouse and focus listener registered in
	 * initConnections, and it routes each event by comparing the source with the lazily built
	 * components.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private ImageButton ivjbtnNext = null;
	private ImageButton ivjbtnPrevious = null;
	private java.awt.Label ivjlblPage = null;
	/**
	 * Rows per grid and records per page. The default of 9 can be replaced by the RowsCount
	 * parameter and is sent as the record count in every AVj page request.
	 */
	private int numberOfRow = 9;
	/**
	 * Current page, counting from 1. It is changed only through setCur_Page, so the screen page
	 * and the page label stay equal to it.
	 */
	private int Cur_Page = 1;
	/**
	 * Last next_page values from RVj replies for each side. NextPage and Manage_RVj_3 treat the
	 * larger of the two as the highest page number.
	 */
	private int NextPage_BUY = 0;
	private int NextPage_SELL = 0;
	/**
	 * Most recent RVi reply numbered '2', set by Manage_RVi_2. It is dropped when the input row of
	 * its own side is cleared, so the checks never compare against a reply from a row the user has
	 * left.
	 */
	RVi rvi_2 = null;
	RVj rvj_3 = null;
	/**
	 * Security found by the last Enter in either symbol field. CheckPrice reads its floor and
	 * ceiling, and the value is shared by both sides rather than kept per side.
	 */
	private Securities securities = null;
	private java.awt.Label ivjlblCeil_FE_B = null;
	private java.awt.Label ivjlblCeil_FE_S = null;
	/**
	 * Maximum length given to both symbol fields when they are built.
	 */
	int Length = 20;

	class IvjEventHandler
		implements
			java.awt.event.FocusListener,
			java.awt.event.KeyListener,
			java.awt.event.MouseListener {
		public void focusGained(java.awt.event.FocusEvent e) {
			// Focus on any sell input clears the buy row, and focus on any buy input clears the
			// sell row. The if statements are not chained with else, but a single source can match
			// only one of them.
			if (e.getSource() == AVolPriceLimitPanel.this.getStock_Sell())
				connEtoC12(e);
			if (e.getSource() == AVolPriceLimitPanel.this.gettxtVol_S())
				connEtoC13(e);
			if (e.getSource() == AVolPriceLimitPanel.this.gettxtPr_S())
				connEtoC14(e);
			if (e.getSource() == AVolPriceLimitPanel.this.getStock_Buy())
				connEtoC15(e);
			if (e.getSource() == AVolPriceLimitPanel.this.gettxtVol_B())
				connEtoC16(e);
			if (e.getSource() == AVolPriceLimitPanel.this.gettxtPr_B())
				connEtoC17(e);
		};
		public void focusLost(java.awt.event.FocusEvent e) {
		};
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AVolPriceLimitPanel.this.gettxtVol_B())
				connEtoC1(e);
			if (e.getSource() == AVolPriceLimitPanel.this.gettxtPr_B())
				connEtoC3(e);
			if (e.getSource() == AVolPriceLimitPanel.this.gettxtVol_S())
				connEtoC5(e);
			if (e.getSource() == AVolPriceLimitPanel.this.gettxtPr_S())
				connEtoC6(e);
			if (e.getSource() == AVolPriceLimitPanel.this.getStock_Buy())
				connEtoC7(e);
			if (e.getSource() == AVolPriceLimitPanel.this.getStock_Sell())
				connEtoC8(e);
			// Key events on the panel itself reach an empty handler, so only the six input
			// components react to keys.
			if (e.getSource() == AVolPriceLimitPanel.this)
				connEtoC11(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {
			// Key releases are watched only on the two volume fields, where Tab is handled a
			// second time after the press.
			if (e.getSource() == AVolPriceLimitPanel.this.gettxtVol_B())
				connEtoC2(e);
			if (e.getSource() == AVolPriceLimitPanel.this.gettxtVol_S())
				connEtoC4(e);
		};
		public void keyTyped(java.awt.event.KeyEvent e) {
		};
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == AVolPriceLimitPanel.this.getbtnPrevious())
				connEtoC9(e);
			if (e.getSource() == AVolPriceLimitPanel.this.getbtnNext())
				connEtoC10(e);
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {
		};
		public void mouseExited(java.awt.event.MouseEvent e) {
		};
		public void mousePressed(java.awt.event.MouseEvent e) {
		};
		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
	}
	public AVolPriceLimitPanel() {
		// initialize builds and wires the components here. Button images, parameters and the
		// message list size wait for initScreenVariable, because they need the screen.
		super();
		initialize();
	}
	public void aVolPriceLimitPanel_KeyPressed(KeyEvent keyEvent) {
	}
	public void btnNext_MouseClicked(MouseEvent mouseEvent) {
		NextPage();
		return;
	}
	public void btnPrevious_MouseClicked(MouseEvent mouseEvent) {
		PreviousPage();
		return;
	}
	public void btnRefresh_KeyPressed(KeyEvent keyEvent) {

		// Requests the current page again, without changing Cur_Page.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			SendAVi_3(true, true, this.getCur_Page());
		}
		return;
	}
	public void btnRefresh_MouseClicked(MouseEvent mouseEvent) {
		SendAVi_3(true, true, this.getCur_Page());
		return;
	}
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Accepts cancel messages for every index.
		return true;
	}
	/**
	 * Checks the price against the floor and ceiling of the selected security.
	 * @return true when the price is out of range
	 */
	private boolean CheckPrice(String SecSym, double Price, char Side) {
		// bErr is true when a range error was found, so callers stop when this returns true.
		boolean bErr = false;
		// No range check happens until a symbol has been looked up and an RVi reply is stored;
		// without both, the price passes.
		if (securities != null) {
			if (rvi_2 == null) {
				return bErr;
			}
			// The range check is skipped only when the price equals the stored max price and both
			// are nonzero. With a stored 10.5, entering 10.5 passes unchecked, while 10.6, or a 0
			// on either side, is checked.
			if (rvi_2.getMax_price() != Price
				|| (Price == 0
					|| rvi_2.getMax_price() == 0)) {
				// With floor 9.0 and ceiling 11.0, a price of 11.5 shows the ceiling message and
				// 8.0 shows the floor message. A price of 0 fails whenever the floor is above 0.
				if (Price > securities.getCeiling()) {
					showErrorMessage("Maxprice must less than ceiling");
					bErr = true;
				} else if (Price < securities.getFloor()) {
					showErrorMessage("Maxprice must more than floor");
					bErr = true;
				}
				// The focus returns to the price field of the side that failed and its text is
				// selected, so the next keystroke replaces the bad value.
				if (bErr) {
					if (Side == 'B') {
						gettxtPr_B().requestFocus();
						Hilight_TextFixLength(gettxtPr_B(), true);
					}
					if (Side == 'S') {
						gettxtPr_S().requestFocus();
						Hilight_TextFixLength(gettxtPr_S(), true);
					}
				}
			}
		}
		return bErr;
	}
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * Returns false only when both the volume and the price equal the values in rvi_2, so an
	 * unchanged limit is not sent again. Without a reply stored by Manage_RVi_2 the limit is sent.
	 */
	public boolean CheckSend(long NewVol, double NewPrice) {
		if (rvi_2 == null) {
			return true;
		}
		long OldVol = 0;
		OldVol = rvi_2.getMax_vol();
		double OldPrice = 0;
		OldPrice = rvi_2.getMax_price();
		// Both values are compared exactly. An old 1000 at 10.5 against a new 1000 at 10.5 returns
		// false, and a new 1000 at 10.55 returns true.
		if (NewVol == OldVol && NewPrice == OldPrice) {
			return false;
		}
		return true;
	}

	public boolean CheckVol(char Side, long Vol) {
		if (rvi_2 != null) {
			// The check runs only when the volume differs from the stored max. Re-entering the
			// same max volume passes even if more has since been matched or is pending.
			if (rvi_2.getMax_vol() != Vol) {
				long match = 0;
				match = rvi_2.getMatch_vol();
				long unmatch = 0;
				unmatch = rvi_2.getUnmatch_vol();
				// Example: match 300 plus unmatch 200 gives 500. A new max volume of 400 is
				// rejected and 500 or more is accepted.
				long sum = match + unmatch;
				if (Vol < sum) {
					showErrorMessage("Max Volume must greater Current Volume");
					if (Side == 'B') {
						gettxtVol_B().requestFocus();
						Hilight_TextFixLength(gettxtVol_B(), true);
					} else if (Side == 'S') {
						gettxtVol_S().requestFocus();
						Hilight_TextFixLength(gettxtVol_S(), true);
					}
					return false;
				}
			}
		}
		// On success this method also moves focus to the price field of that side. Callers on the
		// volume field rely on this to advance the cursor.
		clearErrorMessage();
		if (Side == 'B') {
			gettxtPr_B().requestFocus();
		} else if (Side == 'S') {
			gettxtPr_S().requestFocus();
		}
		return true;
	}

	public void clear() {
		// Repainting of both grids is turned off while the fields are emptied and turned back on
		// afterwards. A failure inside is only logged, so the repaint is still restored.
		setRepaint(false);
		try {
			// Clearing both rows also drops rvi_2 whichever side it belongs to.
			clearInputKey_Buy(true);
			clearInputKey_Sell(true);
			clearErrorMessage();
		} catch (Exception e) {
			IFisSystem.println("AVolPriceLimitPanel Exception : clear()");
			IFisSystem.println(e);
		}
		setRepaint(true);
	}
	public void clearErrorMessage() {
		getErrorLabel().setText("");
	}
	public void ClearGrid(boolean Buy_G, boolean Sell_G) {
		if (Buy_G) {
			// Only the first numberOfRow rows are blanked, which matches the row count the grids
			// were given.
			for (int r = 0; r < numberOfRow; r++) {
				for (int c = 0; c < getBuyLimitGrid().getNumberOfColumns();
					c++) {
					getBuyLimitGrid().setGridCell(r, c, "");
				}
			}
		}
		if (Sell_G) {
			for (int r = 0; r < numberOfRow; r++) {
				for (int c = 0; c < getSellLimitGrid().getNumberOfColumns();
					c++) {
					getSellLimitGrid().setGridCell(r, c, "");
				}
			}
		}
	}
	public void clearInputKey_Buy(boolean Clear) {
		// Clear is false when a new symbol was just entered: the symbol stays, and the rest of the
		// row and the old reply are reset for the new lookup.
		if (Clear)
			getStock_Buy().setText("");
		gettxtVol_B().setText("");
		gettxtPr_B().setText("");
		getlblCeil_FE_B().setText("");
		// rvi_2 is nulled only when it holds a reply for this side, so clearing the buy row keeps
		// a sell reply.
		if (rvi_2 != null) {
			if (rvi_2.getSide() == 'B')
				rvi_2 = null;
		}
	}
	public void clearInputKey_Sell(boolean Clear) {
		if (Clear)
			getStock_Sell().setText("");
		gettxtVol_S().setText("");
		gettxtPr_S().setText("");
		getlblCeil_FE_S().setText("");
		if (rvi_2 != null) {
			if (rvi_2.getSide() == 'S')
				rvi_2 = null;
		}
	}
	private void commandKey_KeyPressed(KeyEvent e) {
	}
	/**
	 * connEtoC1:  (txtVol_B.keyPressed(java.awt.event.KeyEvent) --> AVolPriceLimitPanel.txtVol_B_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		// Every connEtoC wrapper passes any Throwable to handleException. Its body is empty, so
		// the exception stops there and the event dispatch continues.
		try {
			txtVol_B_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC10:  (btnNext.mouseClicked(java.awt.event.MouseEvent) --> AVolPriceLimitPanel.btnNext_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 */
	private void connEtoC10(java.awt.event.MouseEvent arg1) {
		try {
			btnNext_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC11:  (AVolPriceLimitPanel.keyPressed(java.awt.event.KeyEvent) --> AVolPriceLimitPanel.aVolPriceLimitPanel_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 */
	private void connEtoC11(java.awt.event.KeyEvent arg1) {
		try {
			aVolPriceLimitPanel_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC12:  (Stock_Sell.focus.focusGained(java.awt.event.FocusEvent) --> AVolPriceLimitPanel.stock_Sell_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 */
	private void connEtoC12(java.awt.event.FocusEvent arg1) {
		try {
			stock_Sell_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC13:  (txtVol_S.focus.focusGained(java.awt.event.FocusEvent) --> AVolPriceLimitPanel.txtVol_S_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 */
	private void connEtoC13(java.awt.event.FocusEvent arg1) {
		try {
			txtVol_S_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC14:  (txtPr_S.focus.focusGained(java.awt.event.FocusEvent) --> AVolPriceLimitPanel.txtPr_S_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 */
	private void connEtoC14(java.awt.event.FocusEvent arg1) {
		try {
			txtPr_S_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC15:  (Stock_Buy.focus.focusGained(java.awt.event.FocusEvent) --> AVolPriceLimitPanel.stock_Buy_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 */
	private void connEtoC15(java.awt.event.FocusEvent arg1) {
		try {
			stock_Buy_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC16:  (txtVol_B.focus.focusGained(java.awt.event.FocusEvent) --> AVolPriceLimitPanel.txtVol_B_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 */
	private void connEtoC16(java.awt.event.FocusEvent arg1) {
		try {
			txtVol_B_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC17:  (txtPr_B.focus.focusGained(java.awt.event.FocusEvent) --> AVolPriceLimitPanel.txtPr_B_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 */
	private void connEtoC17(java.awt.event.FocusEvent arg1) {
		try {
			txtPr_B_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC2:  (txtVol_B.keyReleased(java.awt.event.KeyEvent) --> AVolPriceLimitPanel.txtVol_B_KeyReleased(Ljava.awt.event.KeyEvent;)V)
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			txtVol_B_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC3:  (txtPr_B.keyPressed(java.awt.event.KeyEvent) --> AVolPriceLimitPanel.txtPr_B_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 */
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			txtPr_B_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC4:  (txtVol_S.keyReleased(java.awt.event.KeyEvent) --> AVolPriceLimitPanel.txtVol_S_KeyReleased(Ljava.awt.event.KeyEvent;)V)
	 */
	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			txtVol_S_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC5:  (txtVol_S.keyPressed(java.awt.event.KeyEvent) --> AVolPriceLimitPanel.txtVol_S_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 */
	private void connEtoC5(java.awt.event.KeyEvent arg1) {
		try {
			txtVol_S_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC6:  (txtPr_S.keyPressed(java.awt.event.KeyEvent) --> AVolPriceLimitPanel.txtPr_S_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 */
	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			txtPr_S_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC7:  (Stock_Buy.keyPressed(java.awt.event.KeyEvent) --> AVolPriceLimitPanel.stock_Buy_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 */
	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			stock_Buy_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC8:  (Stock_Sell.keyPressed(java.awt.event.KeyEvent) --> AVolPriceLimitPanel.stock_Sell_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 */
	private void connEtoC8(java.awt.event.KeyEvent arg1) {
		try {
			stock_Sell_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC9:  (btnPrevious.mouseClicked(java.awt.event.MouseEvent) --> AVolPriceLimitPanel.btnPrevious_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 */
	private void connEtoC9(java.awt.event.MouseEvent arg1) {
		try {
			btnPrevious_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public AVi generate_Avi(
		char sMsgNo,
		char Side,
		String SecSym,
		int page,
		int Rec_count) {
		// The customer ID comes from the current user in MsgManager. The symbol lookups pass page
		// 0 and record count 0.
		AVi Avi = new AVi(getOrderScreen());
		Avi.setMsgNo(sMsgNo);
		Avi.setCustID(MsgManager.getInstance().getCurrentUser().getUserID());
		Avi.setSide(Side);
		Avi.setSecSymbol(SecSym);
		Avi.setPage(page);
		Avi.setRec_Count(Rec_count);
		
		return Avi;
	}
	public AVj generate_Avj(
		char sMsgNo,
		char Side,
		String SecSym,
		int page,
		int Rec_count) {
		// The side argument is not written into the AVj. Only the message number, customer,
		// symbol, page and record count are set.
		AVj Avj = new AVj(getOrderScreen());
		Avj.setMsgNo(sMsgNo);
		Avj.setCustID(MsgManager.getInstance().getCurrentUser().getUserID());
		Avj.setSecSymbol(SecSym);
		Avj.setPage(page);
		Avj.setRec_Count(Rec_count);
		
		return Avj;
	}
	public Omt generate_Omt(
		char side,
		String SecSymbol,
		long Max_vol,
		double Max_Price) {
		Omt Omt1 = new Omt(getOrderScreen());
		Omt1.setCustID(MsgManager.getInstance().getCurrentUser().getUserID());
		Omt1.setSide(side);
		Omt1.setSecSymbol(SecSymbol);
		Omt1.setMax_Vol(Max_vol);
		// The flag is set to 'Y' for every Omt built here.
		Omt1.setFlag('Y');
		Omt1.setMax_Price(Max_Price);
		return Omt1;
	}
	/**
	 * Return the breakLine property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getbreakLine() {
		if (ivjbreakLine == null) {
			try {
				ivjbreakLine = new java.awt.Label();
				ivjbreakLine.setName("breakLine");
				ivjbreakLine.setText("");
				ivjbreakLine.setBackground(java.awt.Color.white);
				// A one-pixel white vertical strip at x 398 separates the buy half from the sell
				// half. resize later sets its size from the buy grid height.
				ivjbreakLine.setBounds(398, 0, 1, 469);
				ivjbreakLine.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbreakLine;
	}
	/**
	 * Return the btnNext property value.
	 * @return com.fs.fisweb.base.screen.component.ImageButton
	 */
	private com.fs.fisweb.base.screen.component.ImageButton getbtnNext() {
		if (ivjbtnNext == null) {
			try {
				ivjbtnNext = new com.fs.fisweb.base.screen.component.ImageButton();
				ivjbtnNext.setName("btnNext");
				ivjbtnNext.setBackground(java.awt.Color.black);
				// The Next and Previous buttons get their image files in initScreenVariable. The
				// bounds here are replaced by resize.
				ivjbtnNext.setBounds(700, 500, 25, 20);
				ivjbtnNext.setForeground(java.awt.Color.red);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnNext;
	}
	/**
	 * Return the btnPrevious property value.
	 * @return com.fs.fisweb.base.screen.component.ImageButton
	 */
	private com.fs.fisweb.base.screen.component.ImageButton getbtnPrevious() {
		if (ivjbtnPrevious == null) {
			try {
				ivjbtnPrevious =
					new com.fs.fisweb.base.screen.component.ImageButton();
				ivjbtnPrevious.setName("btnPrevious");
				ivjbtnPrevious.setBackground(java.awt.Color.black);
				ivjbtnPrevious.setBounds(670, 500, 25, 20);
				ivjbtnPrevious.setForeground(java.awt.Color.red);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnPrevious;
	}
	/**
	 * Return the BuyLimitGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private com.torrenix.awt.ScsGrid getBuyLimitGrid() {
		if (ivjBuyLimitGrid == null) {
			try {
				ivjBuyLimitGrid = new com.torrenix.awt.ScsGrid();
				ivjBuyLimitGrid.setName("BuyLimitGrid");
				ivjBuyLimitGrid.setRowGap(0);
				ivjBuyLimitGrid.setLineColor(java.awt.Color.white);
				// There are six columns in the order Manage_RVj_3 writes them, index 0 to 5. The
				// third header reads MAX PR here and MIN PR on the sell grid.
				String[] buyColumnSettings =
					new String[] {
						"STOCK|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"MAX VOL|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"MAX PR|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
						"AVG.|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"MATCH|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
						"UNMATCH|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH" };
				ivjBuyLimitGrid.setColumnSettings(buyColumnSettings);
				ivjBuyLimitGrid.setForceChangeFont(true);

				ivjBuyLimitGrid.setBorderEffect(-1);
				ivjBuyLimitGrid.setVerticalLines(false);
				// The buy grid is built 420 pixels high. resize takes this height as the y of both
				// input rows' labels and of the buy-side fields.
				ivjBuyLimitGrid.setBounds(
					0,
					0,
					800,
					420);
				ivjBuyLimitGrid.setHeaderBackground(java.awt.Color.cyan);
				ivjBuyLimitGrid.setGridTextFont(
					new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjBuyLimitGrid.setCellSelection(false);
				ivjBuyLimitGrid.setGridTextColor(java.awt.Color.white);

				// The row count at creation is the numberOfRow in effect then. setNumberOfRow
				// updates both grids later.
				ivjBuyLimitGrid.setNumberOfRows(numberOfRow);
				ivjBuyLimitGrid.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBuyLimitGrid;
	}
	public int getCur_Page() {
		return Cur_Page;
	}
	/**
	 * Return the ErrorLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getErrorLabel() {
		if (ivjErrorLabel == null) {
			try {
				ivjErrorLabel = new java.awt.Label();
				ivjErrorLabel.setName("ErrorLabel");
				// The later setFont with the screen parameter font replaces this one.
				ivjErrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));

				ivjErrorLabel.setText("");
				ivjErrorLabel.setBackground(java.awt.Color.black);
				ivjErrorLabel.setBounds(0, 500, 661, 20);
				ivjErrorLabel.setForeground(java.awt.Color.yellow);
				ivjErrorLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}
	/**
	 * Return the inputLabel_B property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getinputLabel_B() {
		if (ivjinputLabel_B == null) {
			try {
				ivjinputLabel_B = new java.awt.Label();
				ivjinputLabel_B.setName("inputLabel_B");
				ivjinputLabel_B.setText("");
				ivjinputLabel_B.setBackground(java.awt.Color.cyan);
				ivjinputLabel_B.setBounds(0, 480, 398, 20);
				ivjinputLabel_B.setFont(
					IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjinputLabel_B;
	}
	/**
	 * Return the inputLabel_S property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getinputLabel_S() {
		if (ivjinputLabel_S == null) {
			try {
				ivjinputLabel_S = new java.awt.Label();
				ivjinputLabel_S.setName("inputLabel_S");
				ivjinputLabel_S.setText("");
				ivjinputLabel_S.setBackground(java.awt.Color.magenta);
				ivjinputLabel_S.setBounds(398, 480, 402, 20);
				ivjinputLabel_S.setFont(
					IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjinputLabel_S;
	}
	/**
	 * Return the lblCeil_FE_B property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlblCeil_FE_B() {
		if (ivjlblCeil_FE_B == null) {
			try {
				ivjlblCeil_FE_B = new java.awt.Label();
				ivjlblCeil_FE_B.setName("lblCeil_FE_B");
				// This placeholder text is replaced by an empty string at the end of initialize
				// and by the real floor and ceiling after a symbol lookup.
				ivjlblCeil_FE_B.setText("FE : XX    CL : YY");
				ivjlblCeil_FE_B.setBackground(java.awt.Color.cyan);
				ivjlblCeil_FE_B.setBounds(217, 480, 193, 18);
				ivjlblCeil_FE_B.setFont(
					IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblCeil_FE_B;
	}
	/**
	 * Return the lblCeil_FE_S property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlblCeil_FE_S() {
		if (ivjlblCeil_FE_S == null) {
			try {
				ivjlblCeil_FE_S = new java.awt.Label();
				ivjlblCeil_FE_S.setName("lblCeil_FE_S");
				ivjlblCeil_FE_S.setText("FE : XX    CL : YY");
				ivjlblCeil_FE_S.setBackground(java.awt.Color.magenta);
				ivjlblCeil_FE_S.setBounds(615, 482, 200, 18);
				ivjlblCeil_FE_S.setFont(
					IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblCeil_FE_S;
	}
	/**
	 * Return the lblPage property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlblPage() {
		if (ivjlblPage == null) {
			try {
				ivjlblPage = new java.awt.Label();
				ivjlblPage.setName("lblPage");
				// Matches the starting Cur_Page of 1 until setCur_Page rewrites it.
				ivjlblPage.setText("Page 1");
				ivjlblPage.setBackground(java.awt.Color.black);
				ivjlblPage.setForeground(java.awt.Color.white);
				ivjlblPage.setAlignment(java.awt.Label.RIGHT);
				ivjlblPage.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjlblPage.setBounds(661, 500, 137, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblPage;
	}
	public int getNumberOfRow() {
		return numberOfRow;
	}
	/**
	 * Return the SellLimitGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private com.torrenix.awt.ScsGrid getSellLimitGrid() {
		if (ivjSellLimitGrid == null) {
			try {
				ivjSellLimitGrid = new com.torrenix.awt.ScsGrid();
				ivjSellLimitGrid.setName("SellLimitGrid");
				ivjSellLimitGrid.setRowGap(0);
				ivjSellLimitGrid.setLineColor(java.awt.Color.white);
				String[] sellColumnSettings =
					new String[] {
						"STOCK|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"MAX VOL|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"MIN PR|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
						"AVG.|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"MATCH|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
						"UNMATCH|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH" };
				ivjSellLimitGrid.setColumnSettings(sellColumnSettings);
				ivjSellLimitGrid.setForceChangeFont(true);
				ivjSellLimitGrid.setCustomizeGrid(false);
				ivjSellLimitGrid.setBorderEffect(-1);
				ivjSellLimitGrid.setVerticalLines(false);
				ivjSellLimitGrid.setBounds(400, 0, 397, 120);
				ivjSellLimitGrid.setHeaderBackground(java.awt.Color.magenta);
				ivjSellLimitGrid.setGridTextFont(
					new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSellLimitGrid.setCellSelection(false);
				ivjSellLimitGrid.setGridTextColor(java.awt.Color.white);

				ivjSellLimitGrid.setNumberOfRows(numberOfRow);
				ivjSellLimitGrid.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSellLimitGrid;
	}
	/**
	 * Return the Stock_Buy property value.
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */
	private com.fs.fisweb.market.screen.component.TextAutoPanel getStock_Buy() {
		if (ivjStock_Buy == null) {
			try {
				ivjStock_Buy =
					new com.fs.fisweb.market.screen.component.TextAutoPanel();
				ivjStock_Buy.setName("Stock_Buy");
				ivjStock_Buy.setHotKeyType(1);
				ivjStock_Buy.setEnableKeyArrow(false);
				ivjStock_Buy.setNextFocus(true);
				ivjStock_Buy.setDisableDisPatchKeyEvent(false);
				ivjStock_Buy.setEnableKeyTTF_TDR(true);
				ivjStock_Buy.setBounds(3, 481, 75, 18);
				ivjStock_Buy.setTextNotBlank(false);
				ivjStock_Buy.setBackground(java.awt.Color.white);
				ivjStock_Buy.setForeground(java.awt.Color.black);
				ivjStock_Buy.setPopupDirection(1);
				ivjStock_Buy.setTextNotInvisible(false);
				ivjStock_Buy.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				// Limited to Length characters, 20 unless the field is changed before this getter
				// first runs.
				ivjStock_Buy.setMaxLength(Length);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStock_Buy;
	}
	/**
	 * Return the Stock_Sell property value.
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */
	private com.fs.fisweb.market.screen.component.TextAutoPanel getStock_Sell() {
		if (ivjStock_Sell == null) {
			try {
				ivjStock_Sell =
					new com.fs.fisweb.market.screen.component.TextAutoPanel();
				ivjStock_Sell.setName("Stock_Sell");
				ivjStock_Sell.setHotKeyType(1);
				ivjStock_Sell.setBackground(java.awt.Color.white);
				ivjStock_Sell.setForeground(java.awt.Color.black);
				ivjStock_Sell.setNextFocus(true);
				ivjStock_Sell.setPopupDirection(1);
				ivjStock_Sell.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjStock_Sell.setEnableKeyTTF_TDR(true);
				ivjStock_Sell.setBounds(402, 481, 75, 18);
				ivjStock_Sell.setMaxLength(Length);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStock_Sell;
	}
	/**
	 * Return the txtPr_B property value.
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private com.fs.fisweb.base.screen.component.TextFixLength gettxtPr_B() {
		if (ivjtxtPr_B == null) {
			try {
				ivjtxtPr_B =
					new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjtxtPr_B.setName("txtPr_B");
				ivjtxtPr_B.setText("");
				ivjtxtPr_B.setBackground(java.awt.Color.white);
				// Price fields enable setDot and volume fields disable it, and both kinds share
				// type 2 and a maximum length of 8.
				ivjtxtPr_B.setDot(true);
				ivjtxtPr_B.setBounds(159, 481, 56, 18);
				ivjtxtPr_B.setTypeText(2);
				ivjtxtPr_B.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtPr_B;
	}
	/**
	 * Return the txtPr_S property value.
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private com.fs.fisweb.base.screen.component.TextFixLength gettxtPr_S() {
		if (ivjtxtPr_S == null) {
			try {
				ivjtxtPr_S =
					new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjtxtPr_S.setName("txtPr_S");
				ivjtxtPr_S.setBackground(java.awt.Color.white);
				ivjtxtPr_S.setBounds(558, 481, 56, 18);
				ivjtxtPr_S.setTypeText(2);
				ivjtxtPr_S.setMaxLength(8);
				ivjtxtPr_S.setDot(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtPr_S;
	}
	/**
	 * Return the txtVol_B property value.
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private com.fs.fisweb.base.screen.component.TextFixLength gettxtVol_B() {
		if (ivjtxtVol_B == null) {
			try {
				ivjtxtVol_B =
					new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjtxtVol_B.setName("txtVol_B");
				ivjtxtVol_B.setText("");
				ivjtxtVol_B.setBackground(java.awt.Color.white);
				ivjtxtVol_B.setDot(false);
				ivjtxtVol_B.setBounds(84, 481, 63, 18);
				ivjtxtVol_B.setTypeText(2);
				ivjtxtVol_B.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtVol_B;
	}
	/**
	 * Return the txtVol_S property value.
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private com.fs.fisweb.base.screen.component.TextFixLength gettxtVol_S() {
		if (ivjtxtVol_S == null) {
			try {
				ivjtxtVol_S =
					new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjtxtVol_S.setName("txtVol_S");
				ivjtxtVol_S.setBackground(java.awt.Color.white);
				ivjtxtVol_S.setBounds(484, 481, 63, 18);
				ivjtxtVol_S.setTypeText(2);
				ivjtxtVol_S.setMaxLength(8);
				ivjtxtVol_S.setDot(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtVol_S;
	}
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	public boolean handleKeyPressed(KeyEvent e) {
		// Digit keys return true before the superclass sees them, so a '5' typed into a field is
		// left to that field. All other keys go to BaseOrderPanel.
		if (e.getKeyChar() >= '0' && e.getKeyChar() <= '9') {
			return true;
		}
		return super.handleKeyPressed(e);
	}
	public void Hilight_TextFixLength(TextFixLength txtFix, boolean Hilight) {
		if (Hilight) {
			// Selecting the whole text lets the next keystroke overwrite it. The false branch
			// collapses the selection to position 0.
			txtFix.setSelectionStart(0);
			txtFix.setSelectionEnd(txtFix.getText().length());
		} else {
			txtFix.setSelectionStart(0);
			txtFix.setSelectionEnd(0);
		}
	}
	/**
	 * Registers the event handler on the input components.
	 */
	private void initConnections() throws java.lang.Exception {
		// Key listeners go on the six inputs and the panel itself, mouse listeners only on the two
		// page buttons, and focus listeners only on the six inputs.
		this.gettxtVol_B().addKeyListener(ivjEventHandler);
		this.gettxtPr_B().addKeyListener(ivjEventHandler);
		this.gettxtVol_S().addKeyListener(ivjEventHandler);
		this.gettxtPr_S().addKeyListener(ivjEventHandler);
		this.getStock_Buy().addKeyListener(ivjEventHandler);
		this.getStock_Sell().addKeyListener(ivjEventHandler);
		this.getbtnPrevious().addMouseListener(ivjEventHandler);
		this.getbtnNext().addMouseListener(ivjEventHandler);
		this.addKeyListener(ivjEventHandler);

		this.getStock_Sell().addFocusListener(ivjEventHandler);
		this.gettxtVol_S().addFocusListener(ivjEventHandler);
		this.gettxtPr_S().addFocusListener(ivjEventHandler);
		this.getStock_Buy().addFocusListener(ivjEventHandler);
		this.gettxtVol_B().addFocusListener(ivjEventHandler);
		this.gettxtPr_B().addFocusListener(ivjEventHandler);

	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			// The panel is 800 by 520. Each component is added under its own name, and the getters
			// create them on first use.
			setName("AVolPriceLimitPanel");
			setSize(800, 520);
			add(getbreakLine(), getbreakLine().getName());
			add(getStock_Buy(), getStock_Buy().getName());
			add(gettxtVol_B(), gettxtVol_B().getName());
			add(gettxtPr_B(), gettxtPr_B().getName());
			add(getlblCeil_FE_B(), getlblCeil_FE_B().getName());
			add(getinputLabel_B(), getinputLabel_B().getName());
			add(getStock_Sell(), getStock_Sell().getName());
			add(gettxtVol_S(), gettxtVol_S().getName());
			add(gettxtPr_S(), gettxtPr_S().getName());
			add(getlblCeil_FE_S(), getlblCeil_FE_S().getName());
			add(getinputLabel_S(), getinputLabel_S().getName());
			add(getErrorLabel(), getErrorLabel().getName());
			add(getBuyLimitGrid(), getBuyLimitGrid().getName());
			add(getSellLimitGrid(), getSellLimitGrid().getName());
			add(getbtnPrevious(), getbtnPrevious().getName());
			add(getbtnNext(), getbtnNext().getName());
			add(getlblPage(), getlblPage().getName());
			// Listeners are attached only after every component has been added, so no handler runs
			// against a partly built panel.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Clears the placeholder text of the floor and ceiling labels until a symbol is looked up.
		getlblCeil_FE_B().setText("");
		getlblCeil_FE_S().setText("");
		if (!IFisScreenParameter
				.getSelf()
				.isHighlightSymbol()) {
		}
	}
	protected void initScreenVariable() {
        // The order matters. Images need the screen's applet, and manageParameters can change the
        // row count and call resize before the final resize places everything.
        getbtnNext().setImageFile( this.getScreen().getApplet().getNextPicFile());
		getbtnPrevious().setImageFile(this.getScreen().getApplet().getPrevPicFile());
		manageParameters();
		// Three message slots are reserved. This class uses slot 0 for AVi and Omt messages and
		// slot 1 for AVj page requests.
		setMessageListSize(3);
		resize();
	}
	public static void main(String[] args) {

		try {
			java.awt.Frame frame = new java.awt.Frame();
			com.fs.fisweb.order.screen.component.AVolPriceLimitPanel aAVolPriceLimitPanel;
			aAVolPriceLimitPanel =
				new com.fs.fisweb.order.screen.component.AVolPriceLimitPanel();
			frame.add("Center", aAVolPriceLimitPanel);
			frame.setSize(aAVolPriceLimitPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// After show the frame's insets are known, so the frame is enlarged by them and the
			// content area keeps the panel's 800 by 520.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System
				.err
				.println(
					"Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	private void Manage_RVi_2(RVi theRvi) {
		
		// The reply is kept for CheckPrice, CheckVol and CheckSend, and later clearing of this
		// side's row drops it.
		rvi_2 = theRvi;
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(0);
		nf.setGroupingUsed(false);
		// Formats the volume with no fraction digits and no grouping, so a max volume of 1500
		// appears as 1500 rather than 1,500.
		NumberFormat nfL = NumberFormat.getInstance();
		nfL.setMaximumFractionDigits(0);

		nfL.setMinimumFractionDigits(0);
		nfL.setGroupingUsed(false);

		if (rvi_2.getSide() == 'B') {
			// A zero max volume leaves the field as clearInputKey emptied it. A nonzero one is
			// filled in and selected so typing replaces it.
			if (rvi_2.getMax_vol() != 0) {
				gettxtVol_B().setText(nfL.format(rvi_2.getMax_vol()));
				Hilight_TextFixLength(gettxtVol_B(), true);
			}
			if (rvi_2.getMax_price() != 0) {
			}
		} else if (rvi_2.getSide() == 'S') {
			if (rvi_2.getMax_vol() != 0) {
				gettxtVol_S().setText(nfL.format(rvi_2.getMax_vol()));
				Hilight_TextFixLength(gettxtVol_S(), true);
			}
			if (rvi_2.getMax_price() != 0) {
			}
		}

	}
	private void Manage_RVj_3(RVj theRvj) {
		rvj_3 = theRvj;

		int index = 0;
		int row = 0;
		Securities sec;
		// A next_page of 0 blanks that side's grid and returns before Cur_Page or the stored page
		// counts change.
		if (rvj_3.getNext_page() == 0) {
			if (rvj_3.getSide() == 'B') {
				getBuyLimitGrid().setRepaint(false);
				ClearGrid(true, false);
				getBuyLimitGrid().setRepaint(true);
			} else if (rvj_3.getSide() == 'S') {
				getSellLimitGrid().setRepaint(false);
				ClearGrid(false, true);
				getSellLimitGrid().setRepaint(true);
			}
			return;
		}
		// The requested page comes back as text and becomes the current page, so the label follows
		// the reply, not only the button press.
		setCur_Page(StringUtils.strToInt(rvj_3.getReq_page()));
		if (rvj_3.getSide() == 'B') {
			// Stored for this side only. The other side keeps its last value, and the larger one
			// bounds paging.
			NextPage_BUY = rvj_3.getNext_page();
			getBuyLimitGrid().setRepaint(false);
			// Rows are rewritten from 0 after the grid is blanked, so rows left over from a longer
			// earlier page do not remain.
			ClearGrid(true, false);
			for (int i = 0; i < rvj_3.getCount_Data(); i++) {
				// The decimal setting for the max price comes from the security of the row.
				sec =
					SecuritiesTable.getSecBySymbol(
						rvj_3.getVol_Price_data()[i].getSecsymbol());
				getBuyLimitGrid().setCellForeColor(
					row,
					index,
					getForeground("FORE4"));
				getBuyLimitGrid().setGridCell(
					row,
					index,
					rvj_3.getVol_Price_data()[i].getSecsymbol());
				getBuyLimitGrid().setCellForeColor(
					row,
					index + 1,
					getForeground("FORE4"));

				// A zero in any numeric column is shown as an empty cell rather than 0.
				if (rvj_3.getVol_Price_data()[i].getMax_vol() == 0) {
					getBuyLimitGrid().setGridCell(row, index + 1, "");
				} else {

					getBuyLimitGrid().setGridCell(
						row,
						index + 1,
						KnFormat.getLong(
							rvj_3.getVol_Price_data()[i].getMax_vol()));

				}

				getBuyLimitGrid().setCellForeColor(
					row,
					index + 2,
					getForeground("FORE4"));
				if (rvj_3.getVol_Price_data()[i].getMax_price() == 0) {
					getBuyLimitGrid().setGridCell(row, index + 2, "");
				} else {

					getBuyLimitGrid().setGridCell(
						row,
						index + 2,
						KnFormat.getDouble(
							rvj_3.getVol_Price_data()[i].getMax_price(),
							true,
							true,
							sec.getDecInPrice()));

				}

				getBuyLimitGrid().setCellForeColor(
					row,
					index + 3,
					getForeground("FORE4"));
				// The average price uses the fixed KnFormat arguments 4 and true, not the
				// security's own price decimals.
				if (rvj_3
					.getVol_Price_data()[i]
					.getMatch_avg_price()
					== 0) {
					getBuyLimitGrid().setGridCell(row, index + 3, "");
				} else {

					getBuyLimitGrid().setGridCell(
						row,
						index + 3,
						KnFormat.getDouble(
							rvj_3
								.getVol_Price_data()[i]
								.getMatch_avg_price(),
							4,
							true));

				}

				getBuyLimitGrid().setCellForeColor(
					row,
					index + 4,
					getForeground("FORE4"));

				if (rvj_3.getVol_Price_data()[i].getMatch_vol() == 0) {
					getBuyLimitGrid().setGridCell(row, index + 4, "");
				} else {

					getBuyLimitGrid().setGridCell(
						row,
						index + 4,
						KnFormat.getLong(
							rvj_3.getVol_Price_data()[i].getMatch_vol()));

				}

				getBuyLimitGrid().setCellForeColor(
					row,
					index + 5,
					getForeground("FORE4"));
				if (rvj_3.getVol_Price_data()[i].getUnmatch_vol() == 0) {
					getBuyLimitGrid().setGridCell(row, index + 5, "");
				} else {

					getBuyLimitGrid().setGridCell(
						row,
						index + 5,
						KnFormat.getLong(
							rvj_3.getVol_Price_data()[i].getUnmatch_vol()));

				}

				// row and i advance together, so data entry i lands on grid row i.
				row++;
			}
			getBuyLimitGrid().setRepaint(true);

		} else if (rvj_3.getSide() == 'S') {
			NextPage_SELL = rvj_3.getNext_page();
			getSellLimitGrid().setRepaint(false);
			ClearGrid(false, true);
			for (int i = 0; i < rvj_3.getCount_Data(); i++) {
				sec =
					SecuritiesTable.getSecBySymbol(
						rvj_3.getVol_Price_data()[i].getSecsymbol());

				getSellLimitGrid().setCellForeColor(
					row,
					index,
					getForeground("FORE6"));
				getSellLimitGrid().setGridCell(
					row,
					index,
					rvj_3.getVol_Price_data()[i].getSecsymbol());
				getSellLimitGrid().setCellForeColor(
					row,
					index + 1,
					getForeground("FORE6"));
				if (rvj_3.getVol_Price_data()[i].getMax_vol() == 0) {
					getSellLimitGrid().setGridCell(row, index + 1, "");
				} else {

					getSellLimitGrid().setGridCell(
						row,
						index + 1,
						KnFormat.getLong(
							rvj_3.getVol_Price_data()[i].getMax_vol()));

				}

				getSellLimitGrid().setCellForeColor(
					row,
					index + 2,
					getForeground("FORE6"));
				if (rvj_3.getVol_Price_data()[i].getMax_price() == 0) {
					getSellLimitGrid().setGridCell(row, index + 2, "");
				} else {
					getSellLimitGrid().setGridCell(
						row,
						index + 2,
						KnFormat.getDouble(
							rvj_3.getVol_Price_data()[i].getMax_price(),
							true,
							true,
							sec.getDecInPrice()));

				}
				getSellLimitGrid().setCellForeColor(
					row,
					index + 3,
					getForeground("FORE6"));
				if (rvj_3
					.getVol_Price_data()[i]
					.getMatch_avg_price()
					== 0) {
					getSellLimitGrid().setGridCell(row, index + 3, "");
				} else {

					getSellLimitGrid().setGridCell(
						row,
						index + 3,
						KnFormat.getDouble(
							rvj_3
								.getVol_Price_data()[i]
								.getMatch_avg_price(),
							4,
							true));

				}

				getSellLimitGrid().setCellForeColor(
					row,
					index + 4,
					getForeground("FORE6"));
				if (rvj_3.getVol_Price_data()[i].getMatch_vol() == 0) {
					getSellLimitGrid().setGridCell(row, index + 4, "");
				} else {

					getSellLimitGrid().setGridCell(
						row,
						index + 4,
						KnFormat.getLong(
							rvj_3.getVol_Price_data()[i].getMatch_vol()));

				}

				getSellLimitGrid().setCellForeColor(
					row,
					index + 5,
					getForeground("FORE6"));
				if (rvj_3.getVol_Price_data()[i].getUnmatch_vol() == 0) {
					getSellLimitGrid().setGridCell(row, index + 5, "");
				} else {

					getSellLimitGrid().setGridCell(
						row,
						index + 5,
						KnFormat.getLong(
							rvj_3.getVol_Price_data()[i].getUnmatch_vol()));
				}

				row++;
			}
			getSellLimitGrid().setRepaint(true);
		}
		// Example: a buy next_page of 3 and a sell next_page of 2 give 3 pages to the screen.
		int Maxpage = -1;
		if (NextPage_BUY >= NextPage_SELL) {
			Maxpage = NextPage_BUY;
		} else {
			Maxpage = NextPage_SELL;
		}
		getScreen().setAllPage(Maxpage);
	}

	public void manageParameters() {
		// Each parameter falls back to the current value. setNumberOfRow does nothing when the row
		// count is unchanged.
		setNumberOfRow(
			Parameter
				.getParameterInt(
					getScreen().getPropertiesScreen(),
					"RowsCount",
					getNumberOfRow()));
		setWinStyle(
			Parameter
				.getParameterInt(
					getScreen().getPropertiesScreen(),
					"WindowStyle",
					getWinStyle()));
	}
	public void NextPage() {
		int Maxpage = -1;
		if (NextPage_BUY >= NextPage_SELL) {
			Maxpage = NextPage_BUY;
		} else {
			Maxpage = NextPage_SELL;
		}
		// Example: with a highest page of 3, pressing Next from page 2 requests page 3 and
		// pressing it from page 3 does nothing.
		if (this.getCur_Page() + 1 > Maxpage) {
			return;
		}
		// The page is set before the request goes out, and the reply's requested page sets it
		// again.
		setCur_Page(this.getCur_Page() + 1);
		SendAVi_3(true, true, this.getCur_Page());
	}
	public void onLogin() {
	}
	public void onLogout() {
	}
	public void PreviousPage() {
		// Pages start at 1, so pressing Previous on page 1 sends nothing.
		if (this.getCur_Page() - 1 < 1) {
			return;
		} 
		setCur_Page(this.getCur_Page() - 1);
		SendAVi_3(true, true, this.getCur_Page());
	}
	public void requestFocus() {
		// text field get focused.
		getStock_Buy().requestFocus();
	}
	public void resetMessage() {
		clear();
	}
	/**
	 * Places the input row and the page controls below the grids.
	 */
	public void resize() {
		// Inputs are laid out from the grid heights. Each buy field sits 2 pixels right of the one
		// before it, so with a 420-pixel grid the symbol is at x 2, the volume at 79, the price at
		// 144 and the floor/ceiling label at 202, all at y 421.
		getbreakLine().setSize(getbreakLine().getLocation().y, getBuyLimitGrid().getSize().height);
		getinputLabel_B().setLocation(0, getBuyLimitGrid().getSize().height);
		getStock_Buy().setLocation(
			getinputLabel_B().getLocation().x + 2,
			getBuyLimitGrid().getSize().height + 1);
		gettxtVol_B().setLocation(
			getStock_Buy().getLocation().x + getStock_Buy().getSize().width + 2,
			getBuyLimitGrid().getSize().height + 1);
		gettxtPr_B().setLocation(
			gettxtVol_B().getLocation().x + gettxtVol_B().getSize().width + 2,
			getBuyLimitGrid().getSize().height + 1);
		getlblCeil_FE_B().setLocation(
			gettxtPr_B().getLocation().x + gettxtPr_B().getSize().width + 2,
			getBuyLimitGrid().getSize().height + 1);

		// The sell row starts at the sell grid's x and uses the sell grid's height for its y.
		getinputLabel_S().setLocation(
			getSellLimitGrid().getLocation().x,
			getSellLimitGrid().getSize().height);
		getStock_Sell().setLocation(
			getinputLabel_S().getLocation().x + 2,
			getSellLimitGrid().getSize().height + 1);

		gettxtVol_S().setLocation(
			getStock_Sell().getLocation().x + getStock_Sell().getSize().width + 2,
			getSellLimitGrid().getSize().height + 1);
		gettxtPr_S().setLocation(
			gettxtVol_S().getLocation().x + gettxtVol_S().getSize().width + 2,
			getSellLimitGrid().getSize().height + 1);
		getlblCeil_FE_S().setLocation(
			gettxtPr_S().getLocation().x + gettxtPr_S().getSize().width + 2,
			getBuyLimitGrid().getSize().height + 1);

		// The error label, page label and buttons share one row just below the buy symbol field: y
		// 439 with an 18-pixel field at 421.
		getErrorLabel().setLocation(
			0,
			getStock_Buy().getLocation().y + getStock_Buy().getSize().height);
		getlblPage().setLocation(
			getErrorLabel().getSize().width + 1,
			getStock_Buy().getLocation().y + getStock_Buy().getSize().height);
		// The buttons are offset 35 and 55 pixels from the error label's right edge, and lblPage
		// starts at its edge plus 1.
		getbtnPrevious().setLocation(
			getErrorLabel().getSize().width + 35,
			getStock_Buy().getLocation().y + getStock_Buy().getSize().height);
		getbtnNext().setLocation(
			getErrorLabel().getSize().width + 55,
			getStock_Buy().getLocation().y + getStock_Buy().getSize().height);
	}
	public void SendAVi_3(boolean side_B, boolean side_S, int page) {
		// One AVj with a blank side and empty symbol asks for a page of numberOfRow records. The
		// two side flags are not read, and each RVj reply carries its own side.
		AVj avj =
			this.generate_Avj('3', ' ', "", page, this.getNumberOfRow());
		changeMessage(1, avj);
	}
	public void setAccID(String newAccID) {
	}
	public void setCur_Page(int newCur_Page) {
		Cur_Page = newCur_Page;
		// Keeps the field, the screen's page and the label text equal.
		this.getScreen().setPage(Cur_Page);
		this.getlblPage().setText("Page " + Cur_Page);
	}
	public void setNumberOfRow(int newNumberOfRow) {
		// Returns early on an unchanged value, which avoids resizing both grids and laying the
		// panel out again.
		if (newNumberOfRow == numberOfRow) {
			return;
		}
		numberOfRow = newNumberOfRow;
		getBuyLimitGrid().setNumberOfRows(numberOfRow);
		getSellLimitGrid().setNumberOfRows(numberOfRow);
		resize();
	}

	public void setRepaint(boolean r) {
		// Applies to both grids. The three-argument form below picks them one by one.
		getBuyLimitGrid().setRepaint(r);
		getSellLimitGrid().setRepaint(r);
	}
	public void setRepaint(boolean r, boolean Buy, boolean Sell ) {
		if (Buy)
			getBuyLimitGrid().setRepaint(r);
		if (Sell)
			getSellLimitGrid().setRepaint(r);
	}
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	public void showErrorMessage(String err) {
		getErrorLabel().setText(err);
	}
	public void ShowInputZone(boolean Show) {
		// Hides only the six inputs. The labels and grids stay visible, so the error message set
		// before the call remains readable.
		getStock_Buy().setVisible(Show);
		getStock_Sell().setVisible(Show);
		gettxtVol_B().setVisible(Show);
		gettxtVol_S().setVisible(Show);
		gettxtPr_B().setVisible(Show);
		gettxtPr_S().setVisible(Show);
	}
	/**
	 * Sorts the keys in place, ignoring case.
	 * @param arrKey java.lang.String[]
	 */
	public void sortArrKey(String[] arrKey) {
		// A bubble sort comparing upper-cased strings, swapping only on a strictly greater result.
		// ["b","A","c"] becomes ["A","b","c"], entries that differ only in case keep their order,
		// and an empty array is left as is.
		for (int i = 0; i < arrKey.length; i++)
			for (int j = 0; j < arrKey.length - i - 1; j++) {
				if (arrKey[j].toUpperCase().compareTo(
					arrKey[j + 1].toUpperCase())
					> 0) {
					String tmp = arrKey[j];
					arrKey[j] = arrKey[j + 1];
					arrKey[j + 1] = tmp;
				}
			}
	}
	public void stock_Buy_FocusGained(FocusEvent focusEvent) {
		
		// Focusing the buy symbol clears the sell row and any sell-side rvi_2.
		clearInputKey_Sell(true);
	}
	public void stock_Buy_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter on an empty symbol keeps the focus there and sends nothing.
			if (getStock_Buy().getText() == null
				|| getStock_Buy().getText().equals("")) {
				getStock_Buy().requestFocus();

				return;
			}
			clearErrorMessage();
			// Empties volume, price and label but keeps the typed symbol, and drops a buy-side
			// rvi_2 before the new request.
			clearInputKey_Buy(false);
			// The AVi goes out before the local lookup. Its RVi reply arrives later through update
			// and fills the volume.
			AVi avi = generate_Avi('2', 'B', getStock_Buy().getText(), 0, 0);

			changeMessage(0, avi);
			securities =
				SecuritiesTable.getSecBySymbol(getStock_Buy().getText());

			getlblCeil_FE_B().setText(
				" FL : "
					+ KnFormat.getDouble(securities.getFloor(), 2)
					+ "  CE : "
					+ KnFormat.getDouble(securities.getCeiling(), 2));

			// The buy price field starts at the ceiling, formatted with 2 decimals, while the sell
			// side starts at the floor.
			gettxtPr_B().setText(KnFormat.getDouble(securities.getCeiling(), 2)+"");

		}
		return;
	}
	public void stock_Sell_FocusGained(FocusEvent focusEvent) {
		
		clearInputKey_Buy(true);
	}
	public void stock_Sell_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (getStock_Sell().getText() == null
				|| getStock_Sell().getText().equals("")) {
				getStock_Sell().requestFocus();
				return;
			}
			clearErrorMessage();
			clearInputKey_Sell(false);
			AVi avi = generate_Avi('2', 'S', getStock_Sell().getText(), 0, 0);
			changeMessage(0, avi);

			securities =
				SecuritiesTable.getSecBySymbol(getStock_Sell().getText());

			getlblCeil_FE_S().setText(
				" FL : "
					+ KnFormat.getDouble(securities.getFloor(), 2)
					+ "  CE : "
					+ KnFormat.getDouble(securities.getCeiling(), 2));
			// The sell price field starts at the floor, formatted with 2 decimals.
			gettxtPr_S().setText(KnFormat.getDouble(securities.getFloor(), 2)+"");

		}
		return;
	}
	public void txtPr_B_FocusGained(java.awt.event.FocusEvent focusEvent) {
		// Focusing the buy price clears the sell row.
		clearInputKey_Sell(true);
	}
	public void txtPr_B_KeyPressed(KeyEvent keyEvent) {
		// Tab jumps to the sell symbol and empties the buy row. consume stops the usual focus
		// traversal from moving the cursor elsewhere.
		if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			getStock_Sell().requestFocus();
			clearInputKey_Buy(true);
			keyEvent.consume();
			return;
		}
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			gettxtVol_B().requestFocus();
			return;
		}
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// CheckPrice returns true on a range error. It has already shown the message and
			// selected the price, so the handler just stops.
			if (CheckPrice(
				getStock_Buy().getText(),
				KnFormat.stringToDouble(gettxtPr_B().getText()),
				'B')) {
				return;
			}

			// CheckVol returns false when the new max volume is below match plus unmatch. On
			// success it moves focus to this price field.
			if (!CheckVol('B', KnFormat.stringToLong(gettxtVol_B().getText())))
				return;

			if (getStock_Buy().getText() == null
				|| getStock_Buy().getText().equals("")) {
				getStock_Buy().requestFocus();
				return;
			}
			// One of the two may be zero. Only a row with both volume and price at 0 is refused.
			if (KnFormat.stringToDouble(gettxtPr_B().getText()) == 0
				&& KnFormat.stringToLong(gettxtVol_B().getText()) == 0) {
				showErrorMessage("Please Insert Max Volume or Max Price");
				gettxtVol_B().requestFocus();
				return;
			}
			// An unchanged volume and price against rvi_2 sends nothing, but the row is still
			// cleared below.
			if (CheckSend(
				StringUtils.strToLong(gettxtVol_B().getText()),
				StringUtils.strToDouble(gettxtPr_B().getText()))) {
				Omt Omt =
					generate_Omt(
						'B',
						getStock_Buy().getText(),
						StringUtils.strToLong(gettxtVol_B().getText()),
						StringUtils.strToDouble(gettxtPr_B().getText()));
				changeMessage(0, Omt);
			}
			// Clearing the row also drops the buy-side rvi_2. The next limit therefore needs a new
			// symbol lookup before the stored checks apply again.
			clearInputKey_Buy(true);
			getStock_Buy().requestFocus();

			return;
		}
	}
	public void txtPr_S_FocusGained(FocusEvent focusEvent) {
		clearInputKey_Buy(true);
	}
	public void txtPr_S_KeyPressed(KeyEvent keyEvent) {
		// Tab from the sell price jumps to the buy symbol and empties the sell row. consume stops
		// the usual focus traversal.
		if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			getStock_Buy().requestFocus();
			clearInputKey_Sell(true);
			keyEvent.consume();
			return;
		}
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			gettxtVol_S().requestFocus();
			return;
		}
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// The sell price goes through the same floor and ceiling check as the buy price.
			if (CheckPrice(
				getStock_Sell().getText(),
				KnFormat.stringToDouble(gettxtPr_S().getText()),
				'S')) {
				return;
			}
			if (!CheckVol('S', KnFormat.stringToLong(gettxtVol_S().getText())))
				return;
			if (getStock_Sell().getText() == null
				|| getStock_Sell().getText().equals("")) {
				getStock_Sell().requestFocus();
				return;
			}
			// As on the buy side, a sell row is refused only when both volume and price are 0.
			if (KnFormat.stringToDouble(gettxtPr_S().getText()) == 0
				&& KnFormat.stringToLong(gettxtVol_S().getText()) == 0) {
				showErrorMessage("Please Insert Max Volume or Min Price");
				gettxtVol_S().requestFocus();
				return;
			}
			if (CheckSend(
				StringUtils.strToLong(gettxtVol_S().getText()),
				StringUtils.strToDouble(gettxtPr_S().getText()))) {
				Omt Omt =
					generate_Omt(
						'S',
						getStock_Sell().getText(),
						StringUtils.strToLong(gettxtVol_S().getText()),
						StringUtils.strToDouble(gettxtPr_S().getText()));
				changeMessage(0, Omt);
			}
			// The sell row is cleared and focus returns to the sell symbol, whether or not an Omt
			// was sent.
			clearInputKey_Sell(true);
			getStock_Sell().requestFocus();
			return;
		}
	}
	public void txtVol_B_FocusGained(FocusEvent focusEvent) {
		// Focusing the buy volume clears the sell row.
		clearInputKey_Sell(true);
	}
	public void txtVol_B_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			getStock_Sell().requestFocus();
			clearInputKey_Buy(true);
			keyEvent.consume();
			return;
		}
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			getStock_Buy().requestFocus();
			return;
		}
		// Right or Enter with a nonzero volume runs CheckVol, which either moves focus to the
		// price field or keeps the volume selected. A zero volume moves straight to the price
		// field.
		if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
			|| keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (KnFormat.stringToLong(gettxtVol_B().getText()) != 0) {
				CheckVol(
					'B',
					KnFormat.stringToLong(gettxtVol_B().getText()));
			} else {
				gettxtPr_B().requestFocus();
				clearErrorMessage();
			}
		}
	}
	public void txtVol_B_KeyReleased(KeyEvent keyEvent) {
		// Repeats the Tab handling of the press on release: focus moves to the sell symbol and the
		// buy row is cleared again.
		if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			getStock_Sell().requestFocus();
			clearInputKey_Buy(true);

			return;
		}

	}
	public void txtVol_S_FocusGained(java.awt.event.FocusEvent focusEvent) {
		// Focusing the sell volume clears the buy row.
		clearInputKey_Buy(true);
	}
	public void txtVol_S_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			getStock_Buy().requestFocus();
			clearInputKey_Sell(true);
			keyEvent.consume();
			return;
		}
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			getStock_Sell().requestFocus();
			return;
		}
		// Same Right/Enter flow as the buy volume, checked against the sell side and moving to the
		// sell price.
		if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
			|| keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (KnFormat.stringToLong(gettxtVol_S().getText()) != 0) {
				CheckVol(
					'S',
					KnFormat.stringToLong(gettxtVol_S().getText()));
			} else {
				gettxtPr_S().requestFocus();
				clearErrorMessage();
			}
		}
	}
	public void txtVol_S_KeyReleased(KeyEvent keyEvent) {
		// Repeats the Tab handling of the press on release: focus moves to the buy symbol and the
		// sell row is cleared again.
		if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			getStock_Buy().requestFocus();
			clearInputKey_Sell(true);

		}
	}
	/**
	 * Handles an incoming RVi or RVj reply message.
	 * @param msg the <tt>Observable</tt> message
	 */
	public void update(Observable msg) {
		long ResCode = 0;
		RVi rvi;
		RVj rvj;
		// Both parsers are tried on every message. If RVi parsing succeeds, the RVi result is used
		// even when RVj parsing also succeeds.
		rvi = RVi.parse(msg);
		rvj = RVj.parse(msg);
		if (rvi != null) {
			ResCode = rvi.getRespondCode();
		} else if (rvj != null) {
			ResCode = rvj.getRespondCode();
		}

		// Codes -1 and -2 show a message and hide the inputs. Any other negative code returns
		// without a message, and in every negative case nothing is passed on.
		if (ResCode < 0) {
			switch ((int) ResCode) {
				case -1 :
					showErrorMessage(
						"Invalid hierarchy for Trader ID");
					ShowInputZone(false);
					break;
				case -2 :
					showErrorMessage("Can't read CUST_ID");
					ShowInputZone(false);
					break;
			}
			return;
		}
		// Only RVi number '2' and RVj number '3' are handled. Other numbers are ignored, and a
		// message neither parser accepts keeps code 0 and does nothing.
		if (rvi != null) {
			if (rvi.getMsgNo() == '2') {
				Manage_RVi_2(rvi);
			}
		} else if (rvj != null) {
			if (rvj.getMsgNo() == '3') {
				Manage_RVj_3(rvj);

			}
		}
	}
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

}
