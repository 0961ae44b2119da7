package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.HotKey;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.CellEvent;
import com.torrenix.awt.Column;
import com.torrenix.awt.ScsGrid2;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;

public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {
	private ScsGrid2 grid = null;
	/**
	 * Index 0 is the prompt shown after a duplicate count is accepted.
	 */
	private String entryStatus[] = {"Press Enter to Confirm Send Order", "Sending order, waiting....", "Enter # duplicate order", "Press Enter to Send Order", "Enter to Confirm Next", "LOST FOCUS!!! Click here to Activate", "Press Enter to Confirm Fast Dup Order"};

	private String normSymbol = null;
	private double price = 0;

	private String trustee = null;

	private int col_st, col_vo, col_pr, col_ac, col_pv, col_co, col_da, col_ot, col_bk;
	private SecurityData sd = null;
	/**
	 * This stays -1 until a duplicate count has been parsed from the error grid.
	 */
	private long times = -1;
	private DPCompare compare;
	private int checkMouseClick=0;
	private boolean inDup=false;
	private KeyEvent ev;
	private boolean blsVersion=false;
	private boolean backKeyArrow=false;
	private boolean CheckXD=true;
	private Label tagscreenLabel = null;
	private boolean chkWarningBenefit=false;
	private boolean oddlot = false;

	public void entry_grid_CellSelected(CellEvent evt) {
		if (evt.getSource() == getentry_grid()) {

			grid = (ScsGrid2) evt.getSource();
			int oCol = evt.getOldColumn();
			int nCol = evt.getNewColumn();
			if(nCol>-1 && getconfirm().isVisible()) {
				displayError(OrderErrorMsg.NO_ERR);
				getconfirm().setVisible(false);
			}

			// This is 1 only when both the old and new column are -1.
			if(oCol==-1 && nCol==-1)
				checkMouseClick = 1;
			else
				checkMouseClick = 0;

			// The 5-price panel follows the volume and price cells. It stays as it was on the
			// stock column and is hidden on all others.
			if(nCol!=-1 && (nCol==col_vo || nCol==col_pr)){
				set5PriceLocation();
			}
			else if(nCol != col_st){
				getmarket5PricePanel().setVisible(false);
			}

			// On side 'E', the OT column is skipped. Moving back onto price lands one column left
			// of it.
			if(getSide()=='E'){
				if(nCol==col_ot){
					if(isFisbrkStyle()){
						getentry_grid().setSelectedCell(0, col_ac);
					}else{
						getentry_grid().setSelectedCell(0, col_vo);
					}
					return;
				}else if (nCol == col_pr && nCol < oCol) {
					getentry_grid().setSelectedCell(0, col_pr-1);
					return;
				}
			}

			if(getDefaultOrderType()!=' '){
				gettagscreenLabel().setVisible(true);
			}

			if(getSide()=='B'){
				tagscreenLabel.setText("  Buy Cover");
			}else if(getSide()=='S'){
				tagscreenLabel.setText("  Short Sell");
			}

			if (nCol == col_ot && oCol == 7 && !blsVersion && !isMultiOrderEntry())
				return;

			// a jump of more than one column is cancelled when a skipped cell is empty
			if (nCol - oCol > 1 && nCol - oCol < 10) {
				int check = 1;
				for (int col = oCol + 1; col < nCol; col++) {
					if (grid.getGridCell(0, col) == null || grid.getGridCell(0, col) == "") {
						check = 0;
						break;
					}
				}
				if (check == 0 && oCol != -1) {
					grid.setColumnSelectable(nCol, false);
					grid.setSelectedCell(0, oCol);
				}
				return;
			}

			boolean goConfirm = false;
			boolean goPassword = false;

			// Everything after this point needs the last key event. Without one, a cell change
			// only updates the panel state set above.
			if (ev == null)
				return;
			// This is a copy of the stored key event, re-sourced to the entry grid with a time of
			// -1. Only this copy is consumed when an SBL order type is refused.
			KeyEvent k = new KeyEvent(getentry_grid(), ev.getID(), -1, ev.getModifiers(), ev.getKeyCode(), ev.getKeyChar());

			// Staying on the same column stops here. The one exception is the OT column reached by
			// a key other than up or down, which goes on to validation.
			if (oCol == nCol
					&& (oCol != col_ot
					|| k.getKeyCode() == KeyEvent.VK_UP
					|| k.getKeyCode() == KeyEvent.VK_DOWN))
				return;
			// The cell being left is validated only when it is a real column other than 0 and the
			// move is not to cell (0,0).
			if (oCol != -1 && oCol != 0 && !(nCol == 0 && evt.getNewRow() == 0)) {

				// if user click mouse on entrygrid then backflow this condition too.
				if (nCol == -1) {

					if (col_bk == -1) {

						if (col_ot == oCol || col_pr == oCol) {

							if (isINVESTOR()) {

								if (!isMultiOrderEntry() &&
										((isFocusPinFrst() && getPasswordText().getText().trim().length() > 0) || isSavePin()) // password entered and not empty, or saved pin
								) {

									if (setPrice(getentry_grid().getGridCell(0, col_pr)) > OrderErrorMsg.NO_ERR && oCol != col_ot) {
										// if OT select by mouse so not check price.
									} else {
										getPasswordText().setEnabled(false);

										if (oCol == col_ot) {
											goConfirm();

											getentry_grid().setCellSelectable(0, oCol + 1, true);
										}
									}
								}

							} else {
								if (getOrderType() == 'R') {
									if (IFisScreenParameter.getSelf().getAccountTypeForSBL().indexOf(getAccountType()) == -1) {
										k.consume();

										grid.setSelectedCell(0, col_ot);
										return;
									}
									grid.setSelectedCell(0, 0);
								}
								goConfirm(grid);
							}

							return;
						}
					} else {
						if (col_bk == oCol || col_pr == oCol) {
							if (isINVESTOR()) {
								if (isMultiOrderEntry()) {

									getPasswordText().setEnabled(false);
									goConfirm();
								} else {
									if (!isSavePin() && (!isStepForward() || getPasswordText().getText().trim().equals(""))) {
										goPassword(grid);
									} else {
										goConfirm(grid);
									}

								}
							}
							return;
						}
					}
				}

				Column oColumn = grid.getColumn(oCol);
				Column nColumn = nCol != -1 ? grid.getColumn(nCol) : null;

				String value = grid.getGridCell(0, oCol);
				value = value == null ? null : value.trim();

				String hd = oColumn.getHeading().trim();
				int goNext = -1;
				// Moving backward re-checks the cell being left and blanks it when its setter
				// rejects the value. Locking the column to its right, except when leaving column
				// 1, forces the user to pass through it again. This branch never advances.
				if (nCol < oCol && nCol != -1) {
					if (oCol + 1 < grid.getNumberOfColumns() && oCol != 1)
						grid.setColumnSelectable(oCol + 1, false);

					if (isMultiOrderEntry() && hd.equals("STOCK")) {
						int err = setSecSymbol(value);
						if (err == OrderErrorMsg.NO_ERR) {
							for (int p = 0; p < getScreen().getInputType().length; p++) {
								if (getScreen().getInputType()[p] == 3) {
								}
								getScreen().setSymbol(value);
							}
						} else {
							grid.setGridCell(0, oCol, "");
						}
					} else if (hd.equals("ACCOUNT")) {
						if (getAccount() == null || getAccount().length() == 0)
							grid.setGridCell(0, col_ac, "");
					} else if (hd.equals("VOLUME")) {
						if (getVolume() == 0)
							grid.setGridCell(0, col_vo, "");
					} else if (hd.equals("PRICE")) {
						if (getPrice() == 0 && !OrderControlFunction.isConditionPrice(getShowPrice())) {
							grid.setGridCell(0, col_pr, "");
							grid.setCellBackColor(0, col_pr, getBackground("BACK1"));
						}

					} else if (hd.equals("PUBLISH")) {
						int go_back = setPubVolume(value);
						if (go_back != OrderErrorMsg.NO_ERR) {
							displayError(go_back);
							return;
						}
					} else if (hd.equals("CON")) {
						int go_back = setCondition(value);
						if (go_back != OrderErrorMsg.NO_ERR) {
							displayError(go_back);
							return;
						}
					} else if (hd.equals("DATE")) {
						int go_back = setGtDate(value);
						if (go_back != OrderErrorMsg.NO_ERR) {
							getentry_grid().setGridCell(0, col_da, this.getCurrentDate());
							getentry_grid().setCellSelectable(0, col_co, true);
							getentry_grid().setSelectedCell(0, col_co);
						}
					} else if (hd.equals("TTF")) {
						int go_back = setTrustee(value);
						if (go_back != OrderErrorMsg.NO_ERR) {
							displayError(go_back);
							return;
						}
					} else if (hd.equals("OT")) {

						backKeyArrow = true;

						int go_back = setOrderType(value);
						if (go_back != OrderErrorMsg.NO_ERR) {
							grid.setGridCell(0, col_ot, "");
							displayError(go_back);
							return;
						}
					}

					return;
				}

				int nextColumn = -1;

				// Leaving the grid with an empty cell does nothing. Otherwise the value is
				// upper-cased before the per-type setters see it.
				if (nCol == -1 && (value == null || value.trim().length() == 0)) {
					return;
				} else {

					value = value != null ? value.toUpperCase() : null;
					// Each column's data type picks the setter used for it. A result at or below
					// NO_ERR counts as accepted.
					switch (oColumn.getDataType()) {
					case 1:
					case 2:
						if (hd.equals("STOCK")) {
							chkWarningBenefit = true;

							goNext = setSecSymbol(value);

							if (goNext == OrderErrorMsg.NO_ERR || goNext == OrderErrorMsg.WARN_TURNOVER_LIST) {
								set5PriceLocation();
								checkInstruction();
								for (int p = 0; p < getScreen().getInputType().length; p++) {
									if (getScreen().getInputType()[p] == 3) {
									}

									if (!IFisScreenParameter.getSelf().isITradeScreenINV()) {
										getScreen().setSymbol(value);
									}
								}
							}
						} else if (hd.equals("ACCOUNT")) {

							getScreen().getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
							goNext = setAccount(value);

							if (goNext <= OrderErrorMsg.NO_ERR) {

								if(isFISBRK()){
									checkInstruction();
								}
							}

						}
						break;
					case 3:
						if (hd.equals("VOLUME")) {

							goNext = setVolume(value);
							// On side 'E', a valid volume finishes entry. FISBRK goes on to
							// account, everyone else goes to confirmation.
							if (goNext <= OrderErrorMsg.NO_ERR && getSide() == 'E') {
								if (isFISBRK()) {
									nextColumn = col_ac;
								} else
									goConfirm = true;
							}

						} else if (hd.equals("PUBLISH")) {
							goNext = setPubVolume(value);
						}
						break;

					case 4:

						if (getSide() == 'E') {
							goNext = OrderErrorMsg.NO_ERR;
						} else {
							goNext = setPrice(value);
							if (!isINVESTOR())
								grid.setGridCell(evt.getOldRow(), nCol, getAccount()); // get Account again
						}
						break;

					case 5:

						if (value == null || value.trim().length() == 0) {
							goNext = OrderErrorMsg.NO_SIDE;
						} else {
							goNext = OrderErrorMsg.NO_ERR;
							setSide(value);
						}
						break;

					case 6:
						goNext = setCondition(value);
						break;
					case 7:
						goNext = setGtDate(value);
						break;

					case 8:

						goNext = setTrustee(value);

						if (goNext == OrderErrorMsg.NO_ERR)
							checkInstruction();
						if (getDefaultOrderType() != 32)
							goConfirm = true;
						break;

					case 9:

						backKeyArrow = false;

						goNext = setOrderType(value);

						if (goNext <= OrderErrorMsg.NO_ERR) {
							if (isINVESTOR()) {

								if (getPasswordText().getText().trim().length() > 0 || isMultiOrderEntry() || isSavePin()) {
									goConfirm = true;
								} else
									goPassword = true;

							} else {
								goConfirm = true;
							}
						}
						break;

					case 10:
						goNext = checkValidSubBrk(value);
						break;
					}
				}

				// WARN_TURNOVER_LIST is let through like success. Any other positive code keeps
				// the user on the old column and shows the error.
				if (goNext > OrderErrorMsg.NO_ERR && goNext != OrderErrorMsg.WARN_TURNOVER_LIST) {
					if (!isINVESTOR() && oCol == col_ot) {
						getentry_grid().setSelectedCell(0, 0);
						getentry_grid().setSelectedCell(0, col_ot);
					} else {
						getentry_grid().setSelectedCell(0, oCol);
					}
					setWarning(false);
					this.displayError(goNext);
					if (hd.equals("STOCK")) {
						grid.setGridCell(0, oCol, grid.getGridCell(0, col_st));
					}
					return;

				} else {
					if (CheckXD)
						setWarning(true);
					displayError(goNext);

					if (goConfirm) {
						goConfirm(grid);

					} else if (goPassword) {

						geterror_grid().setGridCell(0, 2, "");
						if (isSavePin() || isStepForward() && !getPasswordText().getText().trim().equals("")) {
							goConfirm(grid);
						} else {
							goPassword(grid);
						}
					} else {
						if (oCol == col_pv && !value.trim().equalsIgnoreCase("")) {
							getentry_grid().setCellSelectable(0, col_co, true);
							getentry_grid().setSelectedCell(0, col_co);
						} else if (nextColumn != -1) {
							grid.setColumnSelectable(nextColumn, true);
							grid.setColumnSelectable(nextColumn + 1, true);

							grid.setSelectedCell(0, nextColumn);

						} else if (nCol + 1 <= grid.getNumberOfColumns()) {
							// The next column is unlocked only up to account on FISBRK or price
							// otherwise, and again past col_pv. An investor moving past OT on a
							// single-order screen is sent to confirmation when a pin is saved or
							// typed, otherwise to the password.
							if ((isFISBRK() && nCol <= col_ac) || (!isFISBRK() && nCol <= col_pr)
									|| (nCol > col_pv)) {
								grid.setColumnSelectable(nCol + 1, true);
							} else if (isINVESTOR() && nCol > col_ot && !isMultiOrderEntry()) {
								if (isSavePin() || (isStepForward() && !getPasswordText().getText().trim().equals(""))) {
									goConfirm(grid);
								} else {
									goPassword(grid);
								}
							}

						}
					}
				}
			}
		} else {
			grid = null;
		}
	}
	public void entry_grid_KeyReleased(KeyEvent keyEvent) {

		// Page Up switches the stock cell between its plain and NVDR or TDR forms. Only a valid
		// TDR symbol gets a blank trustee. A rejected trustee leaves the symbol unchanged.
		if(keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP){

			if(!isCanPageUp_NVDR()){
				return;
			}

			int chk;
			String symbol = getentry_grid().getGridCell(0, col_st);
			String ttf = " ";

			if(!StringUtils.blank(symbol)){
			
				if (SecurityFunction.isValidTTF(symbol)) {
					ttf = "NVDR";
				}else if(SecurityFunction.isValidTDR(symbol)){
					ttf = " ";
				}else {
					ttf = "NVDR";
				}
				// check invalid ttf/tdr
				chk = setTrustee(ttf,symbol);
				if(chk != OrderErrorMsg.NO_ERR){
					return;
				}
				
				
				this.setSecSymbol(SecurityFunction.getSecSymbol(symbol,trustee), true);
			}
		}

	}

	public void entry_grid_MousePressed(MouseEvent mouseEvent) {
		this.checkFocusConfirm();
	}

	public void error_grid_KeyPressed(KeyEvent e) {

		int col = geterror_grid().getSelectedCell().y;

		if (col == 1) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				checkMouseClick = 1;
				geterror_grid().setDoKeyPress(false);
				e.consume();
				String dup = geterror_grid().getGridCell(0, col);

				if (isStepForward())
					IFisSystem.println("(0," + col + ") dup str = " + dup);

				if (dup != null && dup.trim().length() > 0) {
					try {
						// times is assigned before the zero test, so a cancelled duplicate leaves
						// it at 0. An unparsable count clears the cell and keeps it selected.
						times = KnFormat.stringToLong(dup);

						if (isStepForward())
							IFisSystem.println("dup convert = " + times);
					}
					catch (Exception ex) {
						geterror_grid().setGridCell(0, col, null);
						geterror_grid().setSelectedCell(0, col);
						return;
					}
					
					
					
					// An entry of 0 leaves duplicate mode without sending anything.
					if (dup.equalsIgnoreCase("0") || dup.trim().equalsIgnoreCase("")) {
						e.consume();
						checkMouseClick = 0;
						inDup=false;
						geterror_grid().setGridCell(0, 1, " ");
						return;
					}
				} else
					return;

				setWarning(true);
				displayError(entryStatus[0],false);
				goConfirm(geterror_grid());
			}
		} else if (col == 3) {
			geterror_grid().setDoKeyPress(false);
			e.consume();
			// Only Y and N keystrokes fill the confirm cell, and any other key clears it. Enter
			// then acts on its first letter.
			switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				String conf = null;

				if (isCanEntryPWDFirst() && !isMultiOrderEntry() && !isSavePin())
					getPasswordText().setEnabled(true);

				conf = geterror_grid().getGridCell(0, 3);
				writeErrorFromClient(geterror_grid().getGridCell(0, 2) + conf);

				if (conf == null || conf.trim().length() == 0) {
					geterror_grid().setDoKeyPress(false);
					geterror_grid().setSelectedCell(0, 3);
					return;
				}
				conf = conf.trim().toUpperCase();
				if (conf.charAt(0) == 'Y') {

					// The price-limit recheck runs once per confirmation. The flag is set before
					// the check, so after a limit error the next Y skips it. Securities of type
					// 'O' are not checked.
					if (!isIPO_ERROR() && !isGT3million_error()) {

						setIPO_ERROR(true);

						if (isDefaultConfirmPrice()){
							geterror_grid().setGridCell(0, 3, "Y");
						}else{
							geterror_grid().setGridCell(0, 3, "N");
						}

						Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);

						if(sec.getSecType()!='O'){
							int chk = OrderErrorMsg.NO_ERR;
							// This local price shadows the field of the same name.
							double price = KnFormat.stringToDouble(getentry_grid().getGridCell(0, col_pr));
							chk = SecurityFunction.checkPriceLimit(price, sd.getLastSale() , normSymbol, getSide(), oddlot);
							if (chk != OrderErrorMsg.NO_ERR) {
								displayError(chk);
								compare.compareS(price, sec.getClosePrice());
								compare.setText(getentry_grid().getGridCell(0, col_pr));
								compare.displayField(getentry_grid(), 0, col_pr);
								return;
							}
						}
					}

					// The order-value check also runs only once. Its flag is set first, so
					// confirming again with Y passes it. A configured max value switches to the
					// min/max variant.
					if (!isGT3million_error()) {
						setGT3million_error(true);
						if (isWarningValueGT3million()) {

							int chk;
							double price;

							price = KnFormat.stringToDouble(getentry_grid().getGridCell(0, col_pr));

							if (isConfigMaxValue(getMaxValue())) {
								chk = SecurityFunction.checkValueGT3Million(getVolume(), price, getMinValue(), getMaxValue());
							} else {
								chk = SecurityFunction.checkValueGT3Million(getVolume(), price);
							}

							if(chk!=OrderErrorMsg.NO_ERR){
								displayError(chk);
								return;
							}
						}
					}

					// This local normSymbol is derived from the stock cell. The price-limit check
					// above uses the field instead.
					String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getentry_grid().getGridCell(0, col_st));
					Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);

					compare.compareS(getPrice(), sec.getClosePrice());
					compare.setText(getentry_grid().getGridCell(0, col_pr));
					compare.displayField(getentry_grid(), 0, col_pr);

					setPrice(getentry_grid().getGridCell(0, col_pr),false);
					if (isFISBRK()) {
						getentry_grid().setColumnSelectable(col_ac, true);
						getentry_grid().setColumnSelectable(col_ac + 1, true);
						getentry_grid().setEnabled(true);
						getentry_grid().requestFocus();
						getentry_grid().setSelectedCell(0, col_ac);
					} else {
						// A non-investor, or an investor with a pin ready, has the grid disabled
						// and goes straight to confirmation. Otherwise focus returns to the grid
						// at col_pv.
						if (!isINVESTOR()) {
							getentry_grid().setSelectedCell(-1, -1);
							getentry_grid().setEnabled(false);
							goConfirm(geterror_grid());
						} else {
							if ((isFocusPinFrst() && getPasswordText().getText().trim().length() > 0) || isMultiOrderEntry() || isSavePin()) {
								getentry_grid().setSelectedCell(-1, -1);
								getentry_grid().setEnabled(false);
								goConfirm(geterror_grid());
							} else {
								getentry_grid().setColumnSelectable(col_pr, true);
								getentry_grid().setColumnSelectable(col_pr + 1, true);
								getentry_grid().setEnabled(true);
								getentry_grid().requestFocus();
								getentry_grid().setSelectedCell(0, col_pv);
							}
						}
					}
				} else if (conf.charAt(0) == 'N') {
					getentry_grid().setEnabled(true);
					getentry_grid().setColumnSelectable(col_pr, true);
					if (isFISBRK())
						getentry_grid().setColumnSelectable(col_pr + 1, true);
					getentry_grid().setSelectedCell(0, col_pr);
				}
				setShowError(0);
				setWarning(true);
				displayError(OrderErrorMsg.NO_ERR);

				break;
			case KeyEvent.VK_N:
				geterror_grid().setGridCell(0, 3, "N");
				break;
			case KeyEvent.VK_Y:
				geterror_grid().setGridCell(0, 3, "Y");
				break;
			default:
				geterror_grid().setGridCell(0, 3, null);
				geterror_grid().setSelectedCell(0, 3);
				break;
			}
			geterror_grid().setDoKeyPress(false);
		}
	}

	public void error_grid_MousePressed(MouseEvent mouseEvent) {
		this.checkFocusConfirm();
	}

	/**
	 * Type 1 looks up the stock cell, and any other type looks up the account cell. Keys match
	 * case-insensitively. The first match in the Hashtable's enumeration order replaces the cell
	 * with its upper-cased value.
	 */
	public boolean findInHotKey(int type) {
		Hashtable hash = HotKey.getInstance().getHotKeys(type);

		Enumeration enumer = null;

		int col = type == 1 ? col_st : col_ac;

		enumer = hash.keys();

		while (enumer.hasMoreElements()) {
			String v = (String) enumer.nextElement();

			if (v.equalsIgnoreCase(getentry_grid().getGridCell(0, col))) {
				getentry_grid().setGridCell(0, col, ((String) hash.get(v)).toUpperCase());
				return true;
			}
		}

		return false;
	}

	/**
	 * A saved pin is refilled from the current user, which must be an InvestorUser. Otherwise the
	 * field is cleared.
	 */
	private void focusPasswordText() {

		if(isSavePin()){
			InvestorUser inv = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
			getPasswordText().setText(inv.getPin());
		}else{
			getPasswordText().setText("");
		}

		getPasswordText().requestFocus();
	}


}
