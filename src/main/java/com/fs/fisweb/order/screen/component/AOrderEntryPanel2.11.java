package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.LockStock;
import com.fs.fisweb.order.data.LockStockList;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;

public class AOrderEntryPanel2
	extends BaseOrderPanel
	implements Runnable {

	private String showPrice = null;
	private int col_vo;
	private int col_pr;
	private int col_ac;
	private int col_act;
	private int col_cn;
	private boolean chkBenefit = false;
	private boolean oddlot = false;
	private String secSymbol = null;
	private String normSymbol = null;
	private String account = null;
	private LockStock lockStock;
	private Color noAuthorizeBackColor = null;
	private Color noAuthorizeForeColor = null;
	private long volume = 0L;
	private double price = 0.0;
	private String trustee = null;
	private char orderType = ' ';

	public int setAccount(String newAccount) {
		// The account is cleared first, so any early return leaves no account set. It is stored
		// again only after the lock, account and zone checks pass.
		this.account = null;
		if (newAccount == null || newAccount.trim().length() == 0) {
			this.getentryGrid().setGridCell(0, col_ac, null);
			return OrderErrorMsg.NO_ACCOUNT;
		}
		this.getaccountText().setText(newAccount);
		// A hot key match replaces the typed account, and the result is then padded. Every later
		// comparison uses this padded form.
		String hk = OrderControlFunction.findInHotKey(newAccount, 2);
		newAccount = hk != null ? hk : newAccount;
        newAccount = OrderControlFunction.accountPadding(newAccount);

		// The lock stock check runs on the hot-key-mapped, padded account and applies to investors
		// and traders alike, before any trader account checks.
		if (!verifyLockStock(this.getSide(), newAccount, this.getSecSymbol())) {
			String[] data = { this.getSecSymbol(), newAccount };
			this.displayError(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.LOCKED_STOCK, data), true);
			return OrderErrorMsg.WARNNING;
		}
		if (!this.isINVESTOR()) {
			try {
				((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
				// The account of the current view user needs no further check
				if (!((TraderUser) this
					.getScreen()
					.getApplet()
					.getMsgM()
					.getCurrentUser())
					.getViewUser()
					.getAccID()
					.trim()
					.equalsIgnoreCase(newAccount)
					&& !((BaseOrderScreen) this.getScreen()).checkValidAccount(newAccount)) {
					this.setAccountType(' ');
					this.getentryGrid().setGridCell(0, col_act, null);
					return OrderErrorMsg.ACCOUNT_NOTEXIST;
				}

				// Account type comes from the view user
				User trader_user =
					this.getScreen().getApplet().getMsgM().getCurrentUser();
				User view_user =
					((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

				this.setAccountType(view_user.getAccType());
				// Right AS
				String Right_AS =
					com.fs.fisweb.order.data.OrderControlTable.getOrderControl("RIGHT_AS_TRADER");
				if (StringUtils.blank(Right_AS))
					Right_AS = "N";

				if(view_user != null){
					if (Right_AS.equalsIgnoreCase("Y")) {
						if( view_user.getCheckValidAuthorizedRightAs() != 0)
						return OrderErrorMsg.ERR_RIGHT_AS;
					} else {
						// Zone 'B' needs the same branch, unless the trader's branch is 0, which
						// matches any branch. Zone 'G' needs the same group, and zone 'P' needs a
						// view user of cust type 'P'. Any other zone is not checked.
						switch (trader_user.getKeyOrderZone()) {
							case 'B' :
							if (trader_user.getBranchID()
								!= view_user.getBranchID() && trader_user.getBranchID() != 0)
								return OrderErrorMsg.INVALID_BRANCH;
							break;
							case 'G' :
							if (trader_user.getGroupID() != view_user.getGroupID())
								return OrderErrorMsg.INVALID_GROUP;
							break;
							case 'P' :
							if (view_user.getCustType() != 'P')
								return OrderErrorMsg.INVALID_PORT;
							break;

						}
					}
					this.getentryGrid().setGridCell(0, col_act, this.getAccountType() + "");
					this.getentryGrid().setGridCell(0, col_ac, view_user.getAccID().trim());
					this.getentryGrid().setCellForeColor(0, col_cn, this.getForeground("BASE1"));
					this.getentryGrid().setGridCell(0, col_cn, view_user.getAccName());

				}else {
					this.getentryGrid().setGridCell(0, col_act, "");
					this.getentryGrid().setGridCell(0, col_cn, "");
				}

			} catch (NullPointerException ex) {
				IFisSystem.println("Catch Exception in setAccount : AOrderEntryPanel");
				IFisSystem.println(ex);
			}
		}

		// From here on the account stays set, even when a later check returns an error.
		account = newAccount;

		int chk = this.checkValidTTF(this.trustee, this.normSymbol);
		if (chk != OrderErrorMsg.NO_ERR) {
			return chk;
		}

		// Applying the default order type may give a short sale price warning, which does not stop
		// the account from being accepted. Any other error is returned.
		if (getDefaultOrderType() != ' ') {
			chk = setOrderType(getDefaultOrderType() + "");
			if (chk != OrderErrorMsg.NO_ERR &&
				chk != OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO &&
				chk != OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE &&
				chk != OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE) {
				return chk;
			}
		}

		// Only in FISSTDX mode may the account be set before a symbol.
		if (!isFISSTDX()
			&& (getSecSymbol() == null || getSecSymbol().trim().length() == 0)) {
			return OrderErrorMsg.NO_STOCK;
		}

		// Foreign board symbols ("+") need a foreign account
		if (getSecSymbol() != null
			&& !getSecSymbol().equalsIgnoreCase("")
			&& getSecSymbol().trim().lastIndexOf("+") != -1) {
			if (isINVESTOR()
				&& (this
					.getScreen()
					.getApplet()
					.getMsgM()
					.getCurrentUser()
					.getCustType()
					!= 'F'
					&& this
						.getScreen()
						.getApplet()
						.getMsgM()
						.getCurrentUser()
						.getCustType()
						!= 'O'))
				return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
			if (newAccount == null || newAccount.trim().length() == 0) {
				if (isFISSTDX())
					return OrderErrorMsg.NO_ACCOUNT;
			} else {
				char custType =
					((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser())
						.getViewUser()
						.getCustType();

				if (custType != 'F' && custType != 'O') {
					// Under FISBRK a non-foreign account is only a warning. Otherwise it is
					// rejected.
					if (isFISBRK()) {
						this.setWarning(true);
						this.displayError("WARNNING : ACCOUNT is not FOREIGN", true);
						return OrderErrorMsg.WARNNING;
					} else
						return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
				}
			}
		}

		// The halt check runs either here or in setVolume, depending on isHaltCheckAfterAccount,
		// never in both.
		if (isHaltCheckAfterAccount() ) {
			String symbol_no_ttf = SecurityFunction.getSecSymbol(this.getSecSymbol(), "").trim();
			SecuritiesTable.getSecBySymbol(symbol_no_ttf, oddlot);
			chk =
				SecurityFunction.checkSecurityHalteFlag(
                    SecurityFunction.getTrusteeID(this.secSymbol),
					symbol_no_ttf,
					this.getSide(),
					false,
					oddlot);
			if (chk != OrderErrorMsg.NO_ERR)
				return chk;
		}
		// This overwrites the view user's account shown earlier with the padded account.
		this.getentryGrid().setGridCell(0, col_ac, account);

		return OrderErrorMsg.NO_ERR;
	}

	/*
	 * Returns false when the lock stock list blocks the account from
	 * trading the symbol on the given side.
	 */
	public boolean verifyLockStock(char side, String acc, String symbol) {
		// A blank symbol, a side other than 'B' or 'S', a disabled lock check or no lock entry all
		// allow the order. Only a flag of 'N' blocks it. The entry found is kept in lockStock.
		if (StringUtils.blank(symbol))
			return true;
		switch (side) {
			case 'B' :
				if (this.isLockStockBuy()) {
					this.lockStock = LockStockList.getInstance().get(acc, symbol);
					if (this.lockStock != null) {
						if (this.lockStock.getBuyFlag() == 'N') {
							return false;
						} else {
							return true;
						}
					} else {
						return true;
					}
				} else {
					return true;
				}
			case 'S' :
				if (this.isLockStockSell()) {
					this.lockStock = LockStockList.getInstance().get(acc, symbol);
					if (this.lockStock != null) {
						if (this.lockStock.getSellFlag() == 'N') {
							return false;
						} else {
							return true;
						}
					} else {
						return true;
					}
				} else {
					return true;
				}
		}
		return true;
	}

	private int checkValidTTF(String value, String secSymbol) {
		// A missing symbol is an error even when no trustee is given. A blank trustee with a
		// symbol always passes.
		if (secSymbol == null || secSymbol.trim().length() == 0)
			return OrderErrorMsg.NO_STOCK;
		if (value == null || value.trim().length() == 0)
			return OrderErrorMsg.NO_ERR;

		// Only trustee stocks may be given a trustee
		if (!SecurityFunction.isTrusteeStock(secSymbol))
			return OrderErrorMsg.TTF_INVALID_SECTYPE;

		int chk =
			SecurityFunction.checkSecurityHalteFlag(value, secSymbol, this.getSide(), false, oddlot);
		if (chk != OrderErrorMsg.NO_ERR)
			return chk;

        chk = SecurityFunction.checkAllowShortSellNVDR(value, secSymbol, getSide(), orderType, oddlot);
        if (chk != OrderErrorMsg.NO_ERR)
            return chk;

		// Trustee "TTF" or "1" needs a foreign customer, cust type 'F' or 'O'. A trader must also
		// have the view user's account entered.
		if (value.equals("TTF") || value.equals("1")) {
			char custType;
			if (!this
				.isINVESTOR()) {
				if (this.getAccount() == null
					|| !((TraderUser) this
						.getScreen()
						.getApplet()
						.getMsgM()
						.getCurrentUser())
						.getViewUser()
						.getAccID()
						.trim()
						.equalsIgnoreCase(this.getAccount().trim()))
					return OrderErrorMsg.NO_ACCOUNT;
			}
			custType = this.isINVESTOR()
				? this.getScreen().getApplet().getMsgM().getCurrentUser().getCustType()
				: ((
					(
						TraderUser) this
							.getScreen()
							.getApplet()
							.getMsgM()
							.getCurrentUser())
					.getViewUser()
					.getCustType());
			if (custType != 'F' && custType != 'O')
				return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
		}
		return OrderErrorMsg.NO_ERR;
	}

	private void setStockInfo(String sym) {
		Securities sec = null;
		if (sym != null) {
			sec = SecuritiesTable.getSecBySymbol(sym);
			// Column 1 shows the floor price and column 3 the ceiling, both with the security's
			// decimal places. A null symbol clears both.
			getstockInfo_grid().setGridCell(
				0,
				1,
				KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice()));
			getstockInfo_grid().setGridCell(
				0,
				3,
				KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice()));
		} else {
			getstockInfo_grid().setGridCell(0, 1, null);
			getstockInfo_grid().setGridCell(0, 3, null);
		}
	}

	private boolean chkWarningBenefit = false;

	// Does nothing
	public void setSymbol(String symbol) {
	}

	private boolean checkAuthen(boolean authen) {
		// The ATC flag is updated whether or not the user is authorized.
		if (isATCPeriod()) {
			setAfterCloseFlag(true);
		} else {
			setAfterCloseFlag(false);
		}
		// An unauthorized user sees only the error grid, which takes the focus. The entry grid,
		// price, transaction bar and stock info are hidden.
		if (!authen) {

			this.setWarning(false, getNoAuthorizeForeColor(), getNoAuthorizeBackColor());
			this.displayError("User not authorize to entry order", true);
			getentryGrid().setVisible(false);
			geterror_grid().setVisible(true);
			getshowPrice3().setVisible(false);
			gettransactionBarPanel().setVisible(false);
			getstockInfo_grid().setVisible(false);
			geterror_grid().setEnabled(true);

			geterror_grid().requestFocus();

			this.repaint();
			return false;

		}
		return true;

	}

	/**
	 * This parses an "r,g,b" string, so "255,0,0" gives red. A blank or unparsable string gives
	 * null.
	 */
	private Color getColor(String colorstring) {
		Color color = null;
		try {
			if (!StringUtils.blank(colorstring)) {
				String[] field = FieldsList.list(colorstring, ',');
				int r = StringUtils.strToInt(field[0]);
				int g = StringUtils.strToInt(field[1]);
				int b = StringUtils.strToInt(field[2]);
				color = new Color(r, g, b);
			}
		} catch (Exception e) {
			IFisSystem.println("getColor Exception in AOrderEntryPanel");
			IFisSystem.println(e);
		}
		return color;
	}

	private void setLabelATCBackground(Color newBG) {
		// A null color leaves the ATC labels unchanged.
		if(newBG == null) return;
		getlabelATC1().setBackground(newBG);
		getlabelATC2().setBackground(newBG);
	}

	private void setLabelATCForeground(Color newFG) {
		if(newFG == null) return;
		getlabelATC1().setForeground(newFG);
		getlabelATC2().setForeground(newFG);
	}

	// Show customer name
	private boolean showCustomerDetail;
	/**
	 * Returns the showCustomerDetail.
	 * @return boolean
	 */
	public boolean isShowCustomerDetail() {
		return showCustomerDetail;
	}

	/**
	 * Sets the showCustomerDetail.
	 * @param showCustomerDetail The showCustomerDetail to set
	 */
	public void setShowCustomerDetail(boolean showCustomerDetail) {
		this.showCustomerDetail = showCustomerDetail;
	}
    /**
     * Returns the ShowAtiTradeScreen.
     * @return boolean
     */
    public boolean isShowAtiTradeScreen() {
        return ShowAtiTradeScreen;
    }

    private boolean ShowAtiTradeScreen = false;

    /**
     * Sets the ShowAtiTradeScreen and the showCustomerDetail.
     * @param newShowAtiTradeScreen The ShowAtiTradeScreen to set
     */
    public void setShowAtiTradeScreen(boolean newShowAtiTradeScreen) {
        ShowAtiTradeScreen = newShowAtiTradeScreen;
        // Showing the ATI trade screen also sets customer detail display to the same value.
        setShowCustomerDetail(newShowAtiTradeScreen);
    }
	/**
	 * Returns the noAuthorizeBackColor.
	 * @return Color
	 */
	public Color getNoAuthorizeBackColor() {
		return noAuthorizeBackColor;
	}

	/**
	 * Returns the noAuthorizeForeColor.
	 * @return Color
	 */
	public Color getNoAuthorizeForeColor() {
		return noAuthorizeForeColor;
	}

	/**
	 * Sets the noAuthorizeBackColor.
	 * @param noAuthorizeBackColor The noAuthorizeBackColor to set
	 */
	public void setNoAuthorizeBackColor(Color noAuthorizeBackColor) {
		this.noAuthorizeBackColor = noAuthorizeBackColor;
	}

	/**
	 * Sets the noAuthorizeForeColor.
	 * @param noAuthorizeForeColor The noAuthorizeForeColor to set
	 */
	public void setNoAuthorizeForeColor(Color noAuthorizeForeColor) {
		this.noAuthorizeForeColor = noAuthorizeForeColor;
	}

	/**
	 * Returns the volume.
	 * @return long
	 */
	public long getVolume() {
		return volume;
	}

	/**
	 * Sets the volume.
	 * @param volume The volume to set
	 */
	public void setVolume(long volume) {
		this.volume = volume;
	}

	private int setVolume(String value) {
		// The volume is reset first, so every early return leaves it at 0.
		volume = 0;
		int chk = OrderErrorMsg.NO_ERR;
		if (value == null || value.trim().length() == 0) {
			return OrderErrorMsg.NO_VOLUME;
		}
		long v = KnFormat.stringToLong(value);
		// A zero volume also clears the volume cell.
		if (v == 0) {
			getentryGrid().setGridCell(0, col_vo, "");
			return OrderErrorMsg.NO_VOLUME;
		}
		if (getSecSymbol() == null)
			return OrderErrorMsg.NO_STOCK;
		try {
			chk = OrderControlFunction.checkVolume(v, normSymbol);
		} catch (Exception e) {
			IFisSystem.println("catch exception in OrderControlFunction");
		}
		try {
			if (chk == OrderErrorMsg.NO_ERR || chk == OrderErrorMsg.VOLUME_ODD) {
				// A round lot puts the order on board 'M' and an odd lot on board 'O'. Board 'F'
				// is never replaced in either case.
				if (chk == OrderErrorMsg.NO_ERR) {
					if (getBoard() != 'F')
						setBoard('M');
				} else { // check stock tradable in odd lot
					// An odd lot needs an odd-lot security that is open and an order type that is
					// not a short sell.
					Securities sec = SecuritiesTable.getSecBySymbol(normSymbol, true);
					if (sec == null)
						return OrderErrorMsg.STOCK_CANNOT_TRADE_ODD;
					MarketStatus mk = sec.getMkstatus();
					if (!mk.isOpen())
						return OrderErrorMsg.VOLUME_ODD_NOT_OPEN;
					if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + ""))
						return OrderErrorMsg.VOLUME_ODD_SHORT;
					setBoard('O');

				}
				Securities sec = SecuritiesTable.getSecBySymbol(normSymbol,oddlot);
				if (sec != null) {
					if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR)
						return OrderErrorMsg.STOCK_SUSPEND;
					if (sec.getDelist() == 'X')
						return OrderErrorMsg.STOCK_DELIST;
					if(!isHaltCheckAfterAccount())
					{
					   chk =
							        SecurityFunction.checkSecurityHalteFlag(
										SecurityFunction.getTrusteeID(this.secSymbol),
										normSymbol,
										this.getSide(),
										false,
										oddlot);
							if (chk != OrderErrorMsg.NO_ERR) 
							return chk;
					}

					//Check Short Sell And NVDR
					chk =
						SecurityFunction.checkAllowShortSellNVDR(
							SecurityFunction.getTrusteeID(this.secSymbol),
							normSymbol,
							this.getSide(),
							orderType,
							oddlot);
					if (chk != OrderErrorMsg.NO_ERR)
						return chk;

					// The benefit warning is checked once and then turned off until
					// chkWarningBenefit is set again.
					if (chkWarningBenefit) {
						chkWarningBenefit = false;
						// Warn on the benefit first date
						if (sec != null && sec.getBenefit() != ' ' && this.isWarningBenefitFirstDate()) {
							chkBenefit = false;
							MarketIndicator miSet =
								MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator();
							// The warning shows only when the benefit date equals today's server
							// date and the CA signs do not include "XM".
							if (!sec.getCaSignList().contains("XM")
								&& sec.getBenefitDate().equals(miSet.getServerDate())) {
								this.displayError(
									" Warning! This Stock has "
										+ sec.getCaSign()
										+ " Flag ",
									true);
								chkBenefit = true;
							}
						}

					}
					// The turnover list warning replaces the result of the earlier checks.
					if (this.isWarningTurnoverlist())
						if (sec != null && sec.getTurnoverList() != ' ')
							chk = OrderErrorMsg.WARN_TURNOVER_LIST;

				}
			} else {
				if (getBoard() != 'F')
					setBoard(' ');
				return chk;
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
		this.volume = v;
		this.setPubVolume(null);

		// A benefit warning takes priority over any other result returned here.
		if (chkBenefit)
			return OrderErrorMsg.WARNNING;
		return chk;
	}

	/**
	 * Returns the price.
	 * @return double
	 */
	public double getPrice() {
		return price;
	}
	/**
	 * Sets the price.
	 * @param price The price to set
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	private int setPrice(String value) {
		int position = value != null ? value.length() - 1 : -1;

		try {
			// Blank input or a lone "." means no price. It clears the stored price, the shown
			// price, the cell and the warning.
			if (value == null || value.trim().length() == 0 || value.trim().equals(".")) {
				setPrice(0);
				showPrice = "";
				getentryGrid().setGridCell(0, col_pr, null);
				this.setWarning(false);
				return OrderErrorMsg.NO_PRICE;
			}
			// A trailing '.' is dropped from the price
			if (value.charAt(position) == '.') {
				this.setPrice(value.substring(0, position - 1), true);
				value = value.substring(0, position);
				getentryGrid().setGridCell(0, col_pr, value.substring(0, position));
			}
		} catch (Exception e) {
			setPrice(0);
			showPrice = "";
			getentryGrid().setGridCell(0, col_pr, null);
			this.setWarning(false);
			return OrderErrorMsg.NO_PRICE;
		}
		// Commas are removed before the price is parsed, so "1,234.50" becomes "1234.50".
		value = KnFormat.cutComma(value); // unformatted price for the calculation
		getentryGrid().setGridCell(0, col_pr, value);

		return this.setPrice(value, true);
	}

}
