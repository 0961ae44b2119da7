package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.Label;

/**
 * Order entry panel. secSymbol holds the symbol as entered, possibly with a trustee suffix, and
 * normSymbol holds its normal-stock form from TTF_TDR_ToNormalStock, which price panels and
 * lookups use.
 */
public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {
	private String[] entryStatus = { "Press Enter to Confirm Send Order",
			"Sending order, waiting....", "Enter # duplicate order",
			"Press Enter to Send Order", "Enter to Confirm Next",
			"LOST FOCUS!!! Click here to Activate",
			"Press Enter to Confirm Fast Dup Order" };

	private boolean subbroker = false;
	private String secSymbol = null;
	private String normSymbol = null;
	private char side = ' ';
	private long pubVolume = 0;
	private String trustee = null;
	private int col_si;
	private int col_st;
	private int col_pr;
	private int col_pv;
	private int col_co;
	private int col_tt;
	private int col_ot;
	private int col_bk;
	private char serviceType = ' ';
	private String showPrice = null;
	private long times = -1;
	private Color defBg;
	private int oldShowType = -99;
	private boolean valueFromGlobal = false;
	private Thread timeoutThread = null;
	// for ATC
	private char startATC = ' ';
	private String typeForLocalCutForeign = "C";
	private char[] typeForLocalCutForeignArr;
	private String PWDText = "";
	private boolean sendAfterCloseOrder = true;
	private String subBrkList, subBrkArr[];
	private boolean subBrkVersion;
	private static int STOCK_LEN = 20;
	private OrdersConfirmT orderOMS = new OrdersConfirmT();

	// validates the public volume against the entered order
	private int setPubVolume(String value) {
		// Cleared first so that any rejected or empty input leaves pubVolume at 0; it is stored
		// only on NO_ERR.
		pubVolume = 0;
		setCondition(getentry_grid().getGridCell(0, col_co).trim().length() > 0 ? getentry_grid()
				.getGridCell(0, col_co) : "");
		// Empty, null or exactly "0" means no public volume and is not an error; the cell is
		// cleared to null rather than "".
		if (value == null || value.trim().length() == 0 || value.equals("0")) {
			getentry_grid().setGridCell(0, col_pv, null);
			return OrderErrorMsg.NO_ERR;
		}
		Securities sec = SecuritiesTable.getSecBySymbol(normSymbol, oddlot);
		sec.getMkstatus();
		int ret = OrderErrorMsg.NO_ERR;
		long pv = KnFormat.stringToLong(value);

		// Checks run in order and the first failure wins; checkValidPubVolume runs only when
		// stock, volume, board lot and price all pass.
		if (getSecSymbol() == null || getSecSymbol().trim().length() == 0)
			ret = OrderErrorMsg.NO_STOCK;
		else if (getVolume() <= 0)
			ret = OrderErrorMsg.NO_VOLUME;
		else if (oddlot)
			ret = OrderErrorMsg.PUB_ODD;
		else if (getPrice() < 0)
			ret = OrderErrorMsg.PRICE_CON_PUBVOL;
		else {
			int chk = OrderControlFunction.checkValidPubVolume(pv, getVolume(),
					normSymbol);
			if (chk != OrderErrorMsg.NO_ERR)
				ret = chk;
		}
		// For side 'B' with order type 'Z' the stabilization check replaces ret, including any
		// error found above.
		if (getSide() == 'B' && getOrderType() == 'Z') {
			ret = checkStabilizationPublic(pv);
		}
		if (ret == OrderErrorMsg.NO_ERR)
			pubVolume = pv;
		else
			getentry_grid().setGridCell(0, col_pv, "");
		return ret;
	}

	public void setPWDText(String newPWDText) {
		PWDText = newPWDText;
	}

	@Override
	public void setRepaint(boolean r) {
		geterror_grid().setRepaint(r);
	}

	/**
	 * A blank symbol clears the grid cell, sets normSymbol to "" (not null) and returns NO_STOCK.
	 * Otherwise this always ends by delegating to setSecSymbol(newSecSymbol, false).
	 */
	public int setSecSymbol(String newSecSymbol) {
		if (newSecSymbol == null || newSecSymbol.trim().length() == 0) {
			this.secSymbol = null;
			getentry_grid().setGridCell(0, col_st, null);
			this.normSymbol = "";
			return OrderErrorMsg.NO_STOCK;
		}
		boolean check=false;
		String symbol= SecurityFunction
					.TTF_TDR_ToNormalStock(newSecSymbol);
		Securities sc = SecuritiesTable.getSecBySymbol(symbol);
		// The stored symbol is compared case-insensitively with the raw new text, so a request is
		// sent only for a changed symbol that SecuritiesTable knows.
		if ((StringUtils.blank(this.secSymbol) || !this.secSymbol.equalsIgnoreCase(newSecSymbol))
				&& sc != null) {
			MsgManager.getInstance().checkSendRequest(sc, getScreen());
			check=true;
		}

		if (sc != null){
			getentry_grid().setDecInPrice(sc.getDecInPrice());
		}
		
		if(IFisScreenParameter.getSelf().isITradeScreenINV()){
			if(MsgManager.getInstance().getApplet().isCheckClearKeyOrderScreen()){
				clear();
				MsgManager.getInstance().getApplet().setCheckClearKeyOrderScreen(false);
				mouseclick = true ;
			}

		}

		getentry_grid().setCellForeColor(0, col_pr, getForeground("FORE12"));
		getentry_grid().setCellBackColor(0, col_pr, defBg);
		
		if (check){
			try {
				// Pauses the calling thread 100 ms after the request before the panels are
				// switched; an interruption is only printed.
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Holds the normalized symbol only until the two-argument call below overwrites it.
			this.secSymbol=symbol;
			
			// add for LastSale and Market 3Price
					if (isATCPeriod())
						setAfterCloseFlag(true);
					else
						setAfterCloseFlag(false);
					// Investors see the 3-price panel in the after-close period. Otherwise the
					// ITrade INV screen swaps it for customer detail when that is enabled.
					// Non-investors see the last-sale bar instead when it is enabled, and after
					// close, outside the BLS version, see the 3-price panel.
					if (isINVESTOR()) {
						if (isAfterCloseFlag())
							getshowPrice3().setVisible(true);
						else {
							if(IFisScreenParameter.getSelf().isITradeScreenINV()){
							if (isShowCustomerDetail()){
								getshowPrice3().setVisible(false);
								getCustomerDetail().setVisible(true);
							}else{
								getshowPrice3().setVisible(true);
								getCustomerDetail().setVisible(false);
							}
							}else{
							getshowPrice3().setVisible(true);
							getCustomerDetail().setVisible(false);
							}
							getlabelATC1().setVisible(false);
							getlabelATC2().setVisible(false);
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
					}
					
		}
		
		return setSecSymbol(newSecSymbol, false);
	}
	
	
	/**
	 * With ignoreCheck, only symbols longer than STOCK_LEN (20) are validated. Shorter ones are
	 * trimmed and accepted as they are.
	 */
	public int setSecSymbol(String newSecSymbol, boolean ignoreCheck) {
		if (ignoreCheck) {
			if (!StringUtils.blank(newSecSymbol)
					&& newSecSymbol.length() > STOCK_LEN) {
				int goNext = OrderErrorMsg.NO_ERR;
				goNext = checkValidStock(newSecSymbol);
				// Error codes are positive, so anything above NO_ERR is a failure.
				if (goNext > OrderErrorMsg.NO_ERR) {

					getentry_grid().setGridCell(0, col_st, newSecSymbol);
					getentry_grid().setSelectedCell(0, col_st);
					setWarning(false);
					displayError(goNext);
				}
				return goNext;
			} else {
				secSymbol = newSecSymbol.trim();
				getentry_grid().setGridCell(0, col_st, secSymbol);
				normSymbol = SecurityFunction
						.TTF_TDR_ToNormalStock(secSymbol).trim();
				return OrderErrorMsg.NO_ERR;
			}
		} else {
			if (SecurityFunction.isNormalStock(newSecSymbol))
				setTrustee("");
			if (!StringUtils.blank(newSecSymbol)
					&& newSecSymbol.length() > STOCK_LEN)
				secSymbol = newSecSymbol;
			// After this line trustee is always "". setTrustee("") calls back into
			// setSecSymbol(..., true), which does not reach setTrustee, so the recursion stops
			// there.
			if (getTrustee() == null || !getTrustee().toString().equals(""))
				setTrustee("");

			if (getBoard() != ' ' && isValueFromGlobal())
				setValueFromGlobal(false);
			// On failure both symbol fields become null, and floor/ceiling and the 5-price panel
			// are cleared.
			int chk = checkValidStock(newSecSymbol);
			if (chk > OrderErrorMsg.NO_ERR) {
				setStockInfo(null);
				secSymbol = null;
				normSymbol = null;
				getmarket5PricePanel().setVisible(false);
				return chk;
			} else {
				// The symbol is read back from the grid cell rather than the argument, so whatever
				// the grid holds after validation becomes secSymbol.
				secSymbol = getentry_grid().getGridCell(0, col_st);
				normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol)
						.trim();
				getentry_grid().setGridCell(0, col_st, secSymbol.toUpperCase());
				if (isPopup5price())
					getmarket5PricePanel().setSecSymbol(normSymbol);
				getshowPrice3().setSecSymbol(normSymbol);
				if (isShowLastSale())
					gettransactionBarPanel().setSecSymbol(normSymbol);

				setStockInfo(normSymbol);
			}

			return chk;
		}
	}

	public void setSendAfterCloseOrder(boolean newSendAfterCloseOrder) {
		sendAfterCloseOrder = newSendAfterCloseOrder;
	}

	public void setServiceType(char newServiceType) {
		if (newServiceType == ' ')
			return;
		serviceType = newServiceType;
	}

	private boolean showLastSale;
	private boolean showCustomerDetail;
	private boolean ShowAtiTradeScreen = false;// for ati trade screen
	private boolean mouseclick = false;
	private Label tagscreenLabel = null;
	private boolean oddlot = false;

	public void setShowAtiTradeScreen(boolean newShowAtiTradeScreen) {
		ShowAtiTradeScreen = newShowAtiTradeScreen;
		setShowCustomerDetail(ShowAtiTradeScreen);
	}

	public void setShowCustomerDetail(boolean newShowCustomerDetail) {
		showCustomerDetail = newShowCustomerDetail;
	}

	private void setShowError(int showType) {
		// A repeated type 0 is skipped. Every other type re-lays out the grid on each call, and
		// oldShowType is recorded even for unknown types.
		if (oldShowType == showType && showType == 0)
			return;
		oldShowType = showType;
		int errGridWidth = geterror_grid().getSize().width;
		switch (showType) {
		case 0:
			geterror_grid().getColumn(2).setWidth(errGridWidth);
			geterror_grid().getColumn(0).setVisible(false);
			geterror_grid().getColumn(1).setVisible(false);
			geterror_grid().getColumn(3).setVisible(false);
			geterror_grid().setEnabled(false);

			break;
		case 1:
			geterror_grid().getColumn(2).setWidth(
					errGridWidth - (int) (getErrGridDecrease() * ScreenFunction.getMultiplierX()));
			geterror_grid().getColumn(0).setVisible(false);
			geterror_grid().getColumn(1).setVisible(false);
			geterror_grid().getColumn(3).setVisible(true);
			geterror_grid().setEnabled(true);

			/** Default confirm price Y/N **/
			if (isDefaultConfirmPrice())
				geterror_grid().setGridCell(0, 3, "Y");
			else
				geterror_grid().setGridCell(0, 3, "N");
			geterror_grid().setSelectedCell(0, 3);
			break;
		case 2:
			// The multiplier is truncated to int before scaling, so 1.5 gives 50 pixels rather
			// than 75.
			geterror_grid().getColumn(2).setWidth(errGridWidth - 50 * (int) ScreenFunction.getMultiplierX());
			geterror_grid().getColumn(0).setVisible(true);
			geterror_grid().getColumn(1).setVisible(true);
			geterror_grid().getColumn(3).setVisible(false);
			geterror_grid().setEnabled(true);
			geterror_grid().setGridCell(0, 1, null);
			geterror_grid().setSelectedCell(0, 1);
			setWarning(true);
			displayError(entryStatus[2], false);
			// Resets the duplicate-order counter whenever the duplicate-count entry is shown.
			times = -1;
			break;
		case 3:

			geterror_grid().getColumn(2).setWidth(errGridWidth - 50 * (int) ScreenFunction.getMultiplierX());
			geterror_grid().getColumn(0).setVisible(true);
			geterror_grid().getColumn(1).setVisible(true);

			break;
		case 4:
			geterror_grid().getColumn(0).setVisible(false);
			geterror_grid().getColumn(1).setVisible(false);
			geterror_grid().getColumn(3).setVisible(false);
			geterror_grid().setEnabled(true);

			break;
		case 5:
			geterror_grid().getColumn(2).setWidth(445 * (int) ScreenFunction.getMultiplierX());
			geterror_grid().getColumn(0).setVisible(false);
			geterror_grid().getColumn(1).setVisible(false);
			geterror_grid().getColumn(3).setVisible(true);
			geterror_grid().setEnabled(true);
			/** Default Warning Y/N **/
			if (isDefaultWarningValueGT3million())
				geterror_grid().setGridCell(0, 3, "Y");
			else
				geterror_grid().setGridCell(0, 3, "N");
			geterror_grid().setSelectedCell(0, 3);

			break;

		default:
			// Unknown types return without refreshing the grid.
			return;
		}
		geterror_grid().refresh();

	}

	public void setShowLastSale(boolean newShowLastSale) {
		showLastSale = newShowLastSale;
	}

	private void setShowPrice(String newShowPrice) {
		// Normalizes the display price, e.g. "1,234.00" to "1234", "12.0" to "12", "12.5" to
		// "12.50"; "12.345" is kept.
		newShowPrice = KnFormat.cutComma(newShowPrice);
		if (newShowPrice.indexOf(".") != -1) {
			if (newShowPrice.substring(newShowPrice.indexOf(".")).equals(".0")
					|| newShowPrice.substring(newShowPrice.indexOf("."))
							.equals(".00"))
				showPrice = newShowPrice.substring(0,
						newShowPrice.indexOf("."));
			else if (newShowPrice.indexOf(".") + 2 == newShowPrice.length())
				showPrice = newShowPrice + "0";
			else
				showPrice = newShowPrice;
		} else
			showPrice = newShowPrice;
	}

	public void setSide(char newSide) {
		side = newSide;
		// In OMS mode a non-blank side from the pending order instruction overrides the side
		// passed in.
		if (isModeOMS()) {
			orderOMS = getScreen().getApplet().getOrderObject();
			if (orderOMS != null) {
				if (orderOMS.getInstruction() != null) {
					if (orderOMS.getInstruction().getSide() != ' ') {
						if (side != orderOMS.getInstruction().getSide()) {
							side = orderOMS.getInstruction().getSide();
						}
					}
				}
			}
		}
		String SBL_Style = OrderControlTable.getOrderControl("SBL_STYLE");
		// Side 'E' uses the same D3 header colour as a sell.
		if (side == 'E') {
			if (isMultiOrderEntry())
				getentry_grid().setCellForeColor(0, col_si,
						getScreen().getApplet().getColorField("D3")
								.getForeground());
			getentry_grid().setHeaderBackground(
					getScreen().getApplet().getColorField("D3")
							.getForeground());
		} else if (side == 'S') {
			getentry_grid().setCellForeColor(0, col_si,
					getScreen().getApplet().getColorField("D3")
							.getForeground());
			getentry_grid().setHeaderBackground(
					getScreen().getApplet().getColorField("D3")
							.getForeground());
			if (!(StringUtils.blank(SBL_Style)))
				if (!(SBL_Style.equalsIgnoreCase("0"))) {
					// SBL order type is set only when SBL_STYLE is present and not "0", and never
					// during the ATC period.
					if (!isATCPeriod())
						getentry_grid().setOrderTypeForSBL('S');
				}
		} else {
			getentry_grid().setCellForeColor(0, col_si,
					getScreen().getApplet().getColorField("FORE10")
							.getForeground());
			getentry_grid().setHeaderBackground(
					getScreen().getApplet().getColorField("D2")
							.getForeground());

			if (!(StringUtils.blank(SBL_Style)))
				if (!(SBL_Style.equalsIgnoreCase("0"))) {
					if (!isATCPeriod())
						getentry_grid().setOrderTypeForSBL('B');
				}
		}
		getentry_grid().setGridCell(0, col_si, side + "");

		if (getDefaultOrderType() != ' ') {
			gettagscreenLabel().setVisible(true);
			gettagscreenLabel().setBackground(Color.yellow);
			gettagscreenLabel().setForeground(Color.black);
			getentry_grid().setGridCell(0, col_ot, getDefaultOrderType() + "");
			if (getSide() == 'B') {
				getentry_grid().setHeaderBackground(this.getBackground("BACK9"));
				tagscreenLabel.setText("  Buy Cover");
			} else if (getSide() == 'S') {
				getentry_grid().setHeaderBackground(this.getBackground("BACK6"));
				tagscreenLabel.setText("  Short Sell");
			}

			gettagscreenLabel().setText(" " +getScreenLabel());
		} else {
			gettagscreenLabel().setVisible(false);
		}

	}

	/**
	 * A blank string is ignored and only the first character is used.
	 */
	public void setSide(String newSide) {
		if (newSide.trim().length() != 0)
			setSide(newSide.charAt(0));
	}

	private void setStartATC(String newStartATC) {
		// Case-insensitive: "RUNOFF" gives 'C', "CLOSE" gives 'K', and anything else gives ' '.
		if (newStartATC.equalsIgnoreCase("RUNOFF"))
			startATC = 'C';
		else if (newStartATC.equalsIgnoreCase("CLOSE"))
			startATC = 'K';
		else
			startATC = ' ';
	}

	private void setStockInfo(String sym) {
		if (sym != null) {
			Securities sec = SecuritiesTable.getSecBySymbol(sym);
			// Columns 1 and 3 hold floor and ceiling, formatted with the security's price
			// decimals.
			getstockInfo_grid().setGridCell(0, 1,
					KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice()));
			getstockInfo_grid().setGridCell(0, 3,
					KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice()));
		} else {
			getstockInfo_grid().setGridCell(0, 1, null);
			getstockInfo_grid().setGridCell(0, 3, null);
		}
	}

	/**
	 * @param newSubBrkArr
	 *            The subBrkArr to set.
	 */
	public void setSubBrkArr(String[] newSubBrkArr) {
		subBrkArr = newSubBrkArr;
	}

	/**
	 * @param newSubBrkList
	 *            The subBrkList to set.
	 */
	public void setSubBrkList(String newSubBrkList) {
		subBrkList = newSubBrkList;
		// A null or empty list leaves subBrkArr unchanged. The first entry is preselected in the
		// broker column only on a sub-broker screen.
		if (subBrkList != null && subBrkList.length() > 0) {
			subBrkArr = FieldsList.list(subBrkList, ",".charAt(0));
			if (IFisScreenParameter.getSelf().isSubBrk()) {
				setSubbroker(true);
				getentry_grid().setGridCell(0, col_bk, subBrkArr[0]);
			}
		}
	}

	/**
	 * @param newSubBrkVersion
	 *            The subBrkVersion to set.
	 */
	public void setSubBrkVersion(boolean newSubBrkVersion) {
		subBrkVersion = newSubBrkVersion;
	}

	public void setSubbroker(boolean newSubbroker) {
		if (subbroker == newSubbroker) {
			return;
		}
		subbroker = newSubbroker;
	}

	public void setSymbol(String symbol) {
		if (isINVESTOR() && isShowAtiTradeScreen()) {
			// Read before setSecSymbol, which may reset this applet flag on the ITrade INV screen.
			boolean check = MsgManager.getInstance().getApplet().isCheckClearKeyOrderScreen() ;
			if(!StringUtils.blank(symbol)){
				String normalSymbol = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
				String secsym = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol);
			    if ( !secsym.equalsIgnoreCase(normalSymbol))
			    	setSecSymbol(symbol);
			}
			if (check == true )
				nofocus();
			
				checkAuthen(((BaseOrderScreen)getScreen()).isCanEntry());

		}
	}

	protected void setTimeoutThread(Thread newTimeoutThread) {
		timeoutThread = newTimeoutThread;
	}

	private int setTrustee(String newTrustee) {
		// Blank input writes " " to the cell and stores "" as trustee.
		if ((newTrustee == null || newTrustee.trim().length() == 0 || newTrustee
				.equals(""))) {
			getentry_grid().setGridCell(0, col_tt, " ");
			trustee = "";
		} else {
			newTrustee = newTrustee.trim();
			newTrustee = SecurityFunction
					.getTrusteeTextFromTextID(newTrustee);

			// Text IDs "1" and "2" map to TTF and NVDR before validation.
			if (newTrustee.equals("1"))
				newTrustee = "TTF";
			else if (newTrustee.equals("2"))
				newTrustee = "NVDR";
			int chk = setTrustee(newTrustee, normSymbol);
			if (chk != OrderErrorMsg.NO_ERR) {
				return chk;
			}
		}
		int goNext = OrderErrorMsg.NO_ERR;
		// Symbols longer than STOCK_LEN are kept as they are; shorter ones are rebuilt from
		// secSymbol and the new trustee.
		if (!StringUtils.blank(getSecSymbol())
				&& getSecSymbol().length() > STOCK_LEN) { 
			goNext = setSecSymbol(getSecSymbol(),true);
		} else {
			goNext = setSecSymbol(
					SecurityFunction.getSecSymbol(getSecSymbol(), trustee),true);
		}
		return goNext;
	}

	private int setTrustee(String newTrustee, String symbol) {
		int chk = checkValidTTF(newTrustee, symbol);
		if (chk != OrderErrorMsg.NO_ERR) {
			getentry_grid().setGridCell(0, col_tt, "");
			// A rejected trustee is stored as a single space, unlike the "" used for blank input.
			this.trustee = " ";
			return chk;
		}
		// Stores the trustee ID as a string, not its text.
		trustee = SecurityFunction.getTrusteeIDFromText(newTrustee) + "";
		return OrderErrorMsg.NO_ERR;

	}

	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		typeForLocalCutForeign = newTypeForLocalCutForeign;
		String temp[] = FieldsList.list(newTypeForLocalCutForeign
				.toUpperCase(), ',');
		int count = 0;
		if (temp.length >= 1) {
			typeForLocalCutForeignArr = new char[temp.length];
		}
		// Keeps the first character of each comma field, e.g. "c,f" gives ['C','F']. If the list
		// is empty, the earlier array stays.
		for (; count < temp.length; count++) {
			typeForLocalCutForeignArr[count] = temp[count].charAt(0);
		}
	}

	public void setValueFromGlobal(boolean newValueFromGlobal) {
		valueFromGlobal = newValueFromGlobal;
	}

	public void setVisibleBtnConfirm(boolean visible) {
		getconfirm().setVisible(visible);
	}

}
