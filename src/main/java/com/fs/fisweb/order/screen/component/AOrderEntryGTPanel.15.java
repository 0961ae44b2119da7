package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.data.QuickDataEntryObj;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.event.MouseEvent;

/**
 * Order entry panel.
 * This class is for creating order entry panel.
 */

public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {
	///////////////////
	// for order operation
	private String secSymbol = null;
	private String normSymbol = null;
	private long volume = 0;
	private char orderType = ' ';

	///////////////////
	// for ui definition
	private int col_si;
	private int col_st;
	private int col_vo;
	private int col_pr;
	private int col_ac;

	private Color defWarningColor;
	private Color defErrColor;

	///////////////////
	// waiting for order response

	private boolean waittingOrderResponse = false;
	/**
	 * Static, so every panel uses the same timeout value.
	 */
	private static int orderTimeout = 15;
	private int waittingCounter = 0;
	
	///////////////////

	private int winStyle = -1;

	private boolean warning = true;

	private boolean warningValueGT3million = false;
	
	// oms

	private OrdersConfirmT orderOMS = new OrdersConfirmT();

	private boolean warningTSFCPrice_LT_Last;

	// benefit warning state
	private boolean chkBenefit = false;
	private boolean chkWarningBenefit = false;

	private boolean oddlot = false;

	/**
	 * Resets the stored volume first, so every early error return below leaves volume at 0.
	 */
	private int setVolume(String value) {
		volume = 0;

		if (value == null || value.trim().length() == 0)
			return OrderErrorMsg.NO_VOLUME;

		long v = KnFormat.stringToLong(value);

		// A zero volume blanks the grid cell instead of showing "0".
		if (v == 0) {
			getentry_grid().setGridCell(0, col_vo, "");
			return OrderErrorMsg.NO_VOLUME;
		}

		// The checks below need normSymbol, so a stock must be chosen before a volume can be
		// validated.
		if (getSecSymbol() == null) {
			return OrderErrorMsg.NO_STOCK;
		}

		int chk = OrderErrorMsg.NO_ERR;
		// If checkVolume throws, chk stays NO_ERR and the volume is handled as a round lot.
		try {
			chk = OrderControlFunction.checkVolume(v, normSymbol);
		} catch (Exception e) {
			IFisSystem.println("catch exception in OrderControlFunction");
		}
		try {

			// VOLUME_ODD is not a rejection. It goes on to the odd-lot checks, while any other
			// error clears the board unless it is 'F'.
			if (chk != OrderErrorMsg.NO_ERR && chk != OrderErrorMsg.VOLUME_ODD) {
				if (getBoard() != 'F')
					setBoard(' ');
				return chk;
			} else {

				// Board 'M' marks a round lot and 'O' an odd lot. Board 'F' is never overwritten
				// here.
				if (chk == OrderErrorMsg.NO_ERR) {
					if (getBoard() != 'F')
						setBoard('M');
				} else {
					// check stock's status, must be open.
					Securities sec = SecuritiesTable.getSecBySymbol(normSymbol,
							true);
					// A stock with no odd-lot record cannot be traded as an odd lot.
					if (sec == null) {
						// volume odd lot
						return OrderErrorMsg.STOCK_CANNOT_TRADE_ODD;
					}

					MarketStatus mk = sec.getMkstatus();
					if (!mk.isOpen())
						return OrderErrorMsg.VOLUME_ODD_NOT_OPEN;

					// Short-sell order types are refused for odd lots.
					if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "")) {
						return OrderErrorMsg.VOLUME_ODD_SHORT;
					}
					setBoard('O');
				}

				// check suspend and delist flag.

				Securities sec = SecuritiesTable.getSecBySymbol(normSymbol, oddlot);
				if (sec != null) {
					if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR)
						return OrderErrorMsg.STOCK_SUSPEND;

					if (sec.getDelist() == 'X')
						return OrderErrorMsg.STOCK_DELIST;
				
					// When the halt check is deferred until after the account is entered, it is
					// skipped here.
					if (!isHaltCheckAfterAccount()) {
						chk = SecurityFunction.checkSecurityHalteFlag(
								SecurityFunction.getTrusteeID(secSymbol),
								normSymbol, getSide(),false,oddlot);

						if (chk != OrderErrorMsg.NO_ERR)
							return chk;
					}

					chk =SecurityFunction.checkAllowShortSellNVDR(
							SecurityFunction.getTrusteeID(secSymbol),
							normSymbol, getSide(), orderType,oddlot);

					if (chk != OrderErrorMsg.NO_ERR)
						return chk;
					
					// The flag is cleared before the check, so the benefit warning is evaluated at
					// most once each time it is armed.
					if (chkWarningBenefit) {
						chkWarningBenefit = false;
						if(sec != null && sec.getBenefit() != ' ' && isWarningBenefitFirstDate()){
							chkBenefit = false;
							MarketIndicator miSet = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator();
							// No warning when the CA sign list holds "XM" or the benefit date is
							// not today's server date.
							if(sec.getCaSignList().contains("XM") || !sec.getBenefitDate().equals(miSet.getServerDate())){
			                 	
		                	}else{
								displayError(" Warning! This Stock has " + sec.getCaSign()
												+ " Flag ", true);
								chkBenefit = true;
							}
						}
					}
					
					// The turnover-list state is returned as a warning code, but the volume is
					// still accepted.
					if (isWarningTurnoverlist() && sec != null
							&& sec.getTurnoverList() != ' ') {
						chk = OrderErrorMsg.WARN_TURNOVER_LIST;
					}					
				}

			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in setVolume : AOrderEntryPanel");
			IFisSystem.println(e);
		}

		if (v <= 0) {
			IFisSystem.println("volume is 0 in setVolume : AOrderEntryPanel");
			Exception ex = new Exception("Exception volume is 0");
			IFisSystem.println(ex);
		}

		// Reached for warning codes and after swallowed exceptions too, so the caller may get a
		// non-NO_ERR code while the volume stays stored.
		volume = v;
		setPubVolume(null);

		// A pending benefit warning overrides any other code returned.
		if(chkBenefit)
			return OrderErrorMsg.WARNNING;
		else
			return chk;
	}

	private void setWaittingCounter(int newWaittingCounter) {
		waittingCounter = newWaittingCounter;
	}

	/**
	 * Method setWaittingOrderResponse.
	 * 
	 * @param newWaittingOrderResponse
	 */
	protected void setWaittingOrderResponse(boolean newWaittingOrderResponse) {
		// Starting a wait re-arms the counter with orderTimeout. Ending a wait leaves the counter
		// as it is.
		waittingOrderResponse = newWaittingOrderResponse;
		if (waittingOrderResponse) {
			setWaittingCounter(orderTimeout);
		}
	}

	/**
	 * @param newWarning
	 *            The Warning to set.
	 */
	private void setWarning(boolean newWarning) {
		// Colours cell (0, 2) of the error grid. Repaint is paused so the back and fore colours
		// change together.
		warning = newWarning;
		setRepaint(false);

		if (warning) {
			geterror_grid().setCellBackColor(0, 2, Color.black);
			geterror_grid().setCellForeColor(0, 2, defWarningColor);
		} else {
			geterror_grid().setCellBackColor(0, 2, defErrColor);
			geterror_grid().setCellForeColor(0, 2,
					getForeground("FORE10"));
		}
		setRepaint(true);

	}

	// use for dynamic color warning
	private void setWarning(boolean newWarning, Color foreColor, Color backColor) {
		// If either colour is null, this falls back to the default scheme. Otherwise it applies
		// the colours without updating the warning field or pausing repaint.
		if (foreColor == null || backColor == null) {
			setWarning(newWarning);
			return;
		}
		geterror_grid().setCellBackColor(0, 2, backColor);
		geterror_grid().setCellForeColor(0, 2, foreColor);
	}

	/**
	 * @param newWarningTSFCPrice_LT_Last
	 *            The warningTSFCPrice_LT_Last to set.
	 */
	public void setWarningTSFCPrice_LT_Last(boolean newWarningTSFCPrice_LT_Last) {
		warningTSFCPrice_LT_Last = newWarningTSFCPrice_LT_Last;
	}

	/**
	 * @param newWarningValueGT3million
	 *            The warningValueGT3million to set.
	 */
	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		warningValueGT3million = newWarningValueGT3million;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	
	/** Mouse pressed on the price panel.
	 * @param mouseEvent
	 */
	public void showPrice3_MousePressed(MouseEvent mouseEvent) {
		checkFocusConfirm();
	}

	/**
	 * Method showScreen.
	 */
	public void showScreen(boolean userAuth) {

		// Set before the authentication check, so the stock column stays selectable even when
		// showing is refused.
		getentry_grid().setColumnSelectable(col_si, true);
		
		if (!checkAuthen(userAuth))
			return;

		setStepForward(false);
		// Any user type other than 'T' is shown the investor layout. 'T' users get the broker or
		// standard style.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			if (!isINVESTOR())
				setINVESTOR(true);
			if (getScreen().getApplet().getMsgM().getCurrentUser().isStepForward()) {
				setStepForward(true);
			}
		} else {
			if (isFisbrkStyle()) {
				if (!isFISBRK()) {
					setFISBRK(true);
				}
			} else if (isFisstdxStyle()) {
				if (!isFISSTDX()) {
					setFISSTDX(true);
				}
			}
		}
		
		// A pending quick screen is consumed here and cleared on both paths, so it is applied only
		// once.
		if (getScreen().getApplet().getQuickScreen().length() > 0) {
			this.setSecSymbol(this.getSecSymbol());
			getScreen().getApplet().setQuickEntry(true);
			getScreen().getApplet().setQuickScreen("");
		} else {
			getScreen().getApplet().setQuickScreen("");
		}

		if (isINVESTOR()) {
			gettransactionBarPanel().setVisible(false);
			
			if (isAfterCloseFlag()) {
				getshowPrice3().setVisible(true);
			} else {
				if (!IFisScreenParameter.getSelf().isITradeScreenINV()) {
					getshowPrice3().setVisible(true);
					getCustomerDetail().setVisible(false);
				} else {
					if (isShowCustomerDetail()) {
						getshowPrice3().setVisible(false);
						getCustomerDetail().setVisible(true);
						if (!StringUtils.blank(getAccount())) {
							getScreen().addRequest(generateAVa());
						}
					} else { 
						getshowPrice3().setVisible(true);
						getCustomerDetail().setVisible(false);
					}
				}
				getlabelATC1().setVisible(false);
				getlabelATC2().setVisible(false);
			}

			// The PIN field is shown only for single-order entry when the PIN is not saved.
			if (!isMultiOrderEntry() && !isSavePin()) {
				getPasswordPanel().setVisible(true);
				getPasswordText().setEnabled(true);
			}		
			
			if (IFisScreenParameter.getSelf().isKeepCustPin()) {
				this.displayKeepPin(true);
			} else{
				this.displayKeepPin(false);
			}
		} else {
			if (isAfterCloseFlag()) {
				if (!isBlsVersion()) {
					getshowPrice3().setVisible(true);
					gettransactionBarPanel().setVisible(false);
				}
			} else {
				if (isShowLastSale()) {
					getshowPrice3().setVisible(false);
					gettransactionBarPanel().setVisible(true);
				} else {
					getshowPrice3().setVisible(true);
					gettransactionBarPanel().setVisible(false);
				}
				getlabelATC1().setVisible(false);
				getlabelATC2().setVisible(false);
			}
			getPasswordPanel().setVisible(false);
		}
		
		getentry_grid().setVisible(true);
		getstockInfo_grid().setVisible(true);
		// Puts the error area back to warning colours and clears any message before the prefills
		// below.
		setWarning(true);
		displayError(OrderErrorMsg.NO_ERR);
		if(!isMultiOrderEntry())
			requestFocus();
		getentry_grid().setColumnSelectable(col_si, true);
		getentry_grid().setSelectedCell(0, col_si);

		// Quick entry fills in the stock, price and side and moves the selection to the volume, so
		// only the quantity is left to type.
		if (getScreen().getApplet().isQuickEntry()
				&& getScreen().getApplet().getQuickDataEntry() != null) {
			QuickDataEntryObj qdata = getScreen().getApplet()
					.getQuickDataEntry();
			if (qdata.isQuickBuy()) {
				if (!StringUtils.blank(qdata.getBidPrice())
						&& !StringUtils.blank(qdata.getBidPrice())) {
					getentry_grid().setGridCell(0, col_st,
							qdata.getSecurities());
					getentry_grid().setGridCell(0, col_pr,
							qdata.getBidPrice());
					getentry_grid().setSelectedCell(0, col_vo);
					setSide("B");
					setSecSymbol(getSecSymbol());
					setPrice(qdata.getBidPrice());
					if (!StringUtils.blank(getAccID()))
						getentry_grid().setGridCell(0, col_ac, getAccID());
				}
			}
			if (qdata.isQuickSell()) {
				if (!StringUtils.blank(qdata.getOfferPrice())
						&& !StringUtils.blank(qdata.getOfferPrice())) {
					getentry_grid()
							.setGridCell(0, col_st, qdata.getSecurities());
					getentry_grid().setGridCell(0, col_pr,
							qdata.getOfferPrice());
					getentry_grid().setSelectedCell(0, col_vo);
					setSide("S");
					setSecSymbol(qdata.getSecurities());
					setPrice(qdata.getOfferPrice());
					if (!StringUtils.blank(getAccID()))
						getentry_grid().setGridCell(0, col_ac, getAccID());
				}
			}
		}

		// In OMS mode the stored instruction fills the stock, account, side, trustee and price.
		if (isModeOMS()) {
			try {
				getInstructionNoLabel().setVisible(true);
				getInstructionNoLabel().setText("NO INSTRUCTION");
				orderOMS = getScreen().getApplet().getOrderObject();
				if (orderOMS != null && orderOMS.getInstruction() != null) {

					if (!StringUtils.blank(orderOMS.getInstruction()
							.getStock())) {
						getentry_grid().setGridCell(0, col_st,
								orderOMS.getInstruction().getStock());
						setSecSymbol(orderOMS.getInstruction().getStock());
					}

					if (!StringUtils.blank(orderOMS.getInstruction()
							.getAccount())) {
						getentry_grid().setGridCell(0,col_ac,orderOMS.getInstruction().getAccount());
						setAccount(orderOMS.getInstruction().getAccount());
					}

					// A blank instruction side keeps the current side but re-applies it.
					if (orderOMS.getInstruction().getSide() != ' ') {
						setSide(orderOMS.getInstruction().getSide());
					} else {
						setSide(getSide());
					}

					if (!StringUtils.blank(orderOMS.getInstruction()
							.getInstructNo())) {
						getInstructionNoLabel().setText(
								"INST_NO : "
										+ KnFormat.getShortInstructionNo(orderOMS
												.getInstruction().getInstructNo()));
					}

					if (!StringUtils.blank(orderOMS.getInstruction()
							.getStock())) {
						String normSym = SecurityFunction.TTF_TDR_ToNormalStock(orderOMS.getInstruction().getStock());
						// TTF "1" selects the TTF trustee and "2" selects NVDR. Any other value
						// sets no trustee.
						if (orderOMS.getInstruction().getTTF()
								.equalsIgnoreCase("1")) {
							int chk = setTrustee("TTF",
									normSym);
							if (chk != OrderErrorMsg.NO_ERR) 
								displayError(chk);
						} else if (orderOMS.getInstruction().getTTF()
								.equalsIgnoreCase("2")) {
							int chk = setTrustee(
									"NVDR",
											normSym);
							if (chk != OrderErrorMsg.NO_ERR) 
								displayError(chk);
						}
					}

					if (!StringUtils.blank(orderOMS.getInstruction()
							.getReqCondPrice())) {
						String conPrice = orderOMS.getInstruction()
								.getReqCondPrice().trim();
						// MKT becomes the "MP" price and LMT uses the requested price. Other
						// conditions leave the price unchanged.
						if (conPrice.equalsIgnoreCase("MKT")) {
							setPrice("MP",true);
						} else if (conPrice.equalsIgnoreCase("LMT")) {
							setPrice(orderOMS.getInstruction().getReqPrice()
									+ "",true);
						}
					}

					// The symbol is applied again after the trustee and price are set.
					setSecSymbol(orderOMS.getInstruction().getStock());
					requestFocus();
				} else {
					// clear grid
					getentry_grid().setGridCell(0, col_st, "");
					getentry_grid().setSelectedCell(0, col_st);
				}
			} catch (Exception e) {
				IFisSystem
						.println("Exception in showScreen:AOrderEntryPanel modeOMS");
				IFisSystem.println(e);
			}
		}

		repaint();

	}

	/** Mouse pressed on the stock info grid.
	 * @param mouseEvent
	 */
	public void stockInfo_grid_MousePressed(MouseEvent mouseEvent) {
		checkFocusConfirm();
	}
	


}
