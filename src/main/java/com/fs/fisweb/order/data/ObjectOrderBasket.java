/*
 * Holds a basket of stock orders as rows keyed by index, with a parallel map of per-row checkbox
 * flags, and validates each row through an ObjectKeyBasket. Editing calls set fields on one
 * ObjectOrder row, while basket-wide side, account and limits are pushed to every row or to the
 * ObjectKeyBasket. Incoming OrdersConfirmT records enter through setOrderConfirmT, are attached to
 * rows with the same order number, and the rest are appended as new rows unless a basket send is
 * in progress. Both maps expect keys running from 0 to count minus one, which remove preserves by
 * shifting rows down.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import fs.util.UtilString;

import java.util.Enumeration;
import java.util.Hashtable;

public class ObjectOrderBasket {


	/**
	 * Rows keyed by Integer index; the per-index accessors check only the index against size, so
	 * keys are expected to be contiguous from zero.
	 */
	private Hashtable objectOrderHash;
	/**
	 * Checkbox flag per row under the same Integer keys as objectOrderHash; remove uses it to
	 * choose rows.
	 */
	private Hashtable checkBoxHash;
	private ObjectKeyBasket objKeyBasket;
	private BaseScreen baseScreen;
	private String accountID;
	private String side;
	private long basketNo;
	private boolean sendingBasket;
	/**
	 * Confirmations not yet attached to a row, keyed by the decimal string of their order number,
	 * so a newer confirmation for the same number replaces the older one.
	 */
	private Hashtable pendingOrdConfirmT;
	private int basketPercentLimit;
	private int basketMinStock;
	private double basketMinAmount;
	/**
	 * Last non-blank, changed volume passed to setVolume, used to prefill rows created by
	 * addObjectOrder.
	 */
	private String tempVolume;
	private boolean authorize;

	public ObjectOrderBasket() {
		objectOrderHash = new Hashtable();
		checkBoxHash = new Hashtable();
		objKeyBasket = new ObjectKeyBasket();
		accountID = "";
		side = " ";
		sendingBasket = false;
		pendingOrdConfirmT = new Hashtable();
		basketPercentLimit = 2;
		basketMinStock = 10;
		basketMinAmount = 1.5E07;
		tempVolume = "";
		// These setters run unconditionally, so the literal defaults above are replaced by
		// whatever the order control values parse to.
		setBasketPercentLimit(StringUtils.strToInt(OrderControlTable.getOrderControl("BASKET_PERCENT_LIMIT")));
		setBasketMinStock(StringUtils.strToInt(OrderControlTable.getOrderControl("BASKET_MINIMUM_STOCK")));
		setBasketMinAmount(KnFormat.stringToDouble(OrderControlTable.getOrderControl("BASKET_MINIMUM_AMOUNT")));
		objKeyBasket.setKeyOrderType(1);
		objKeyBasket.setBasketOnlySet50(true);
		// Runs after the control table has set basketPercentLimit, so the key basket receives the
		// configured limit rather than the default 2.
		objKeyBasket.setPercentBasketPriceLimit(getBasketPercentLimit());
	}

	/**
	 * New row inherits the basket's current side and account, plus tempVolume when it is not
	 * blank, and starts unchecked; an idx already in use is overwritten, so callers append with
	 * getOrderCount().
	 */
	public void addObjectOrder(int idx) {
		ObjectOrder objOrder = new ObjectOrder();
		Boolean bool = new Boolean(false);
		objOrder.setSide(getSide());
		objOrder.setAccount(getAccountID());
		if (!UtilString.blank(getTempVolume()))
			objOrder.setVolume(getTempVolume());
		objectOrderHash.put(new Integer(idx), objOrder);
		checkBoxHash.put(new Integer(idx), bool);
	}

	/**
	 * Sorts the pending confirmations by order number and, when no basket is being sent, attaches
	 * each to the row with the same number or appends a new row for it, then empties the pending
	 * map.
	 */
	private void addOrdersConfirmToObjectOrder() {
		Object obj[] = new Object[pendingOrdConfirmT.size()];
		int x = 0;
		for (Enumeration enumer = pendingOrdConfirmT.elements(); enumer.hasMoreElements();) {
			obj[x] = enumer.nextElement();
			x++;
		}

		if (obj.length > 0) {
			long result[] = new long[obj.length];
			int took[] = new int[obj.length];
			for (int i = 0; i < result.length; i++) {
				result[i] = 0L;
				took[i] = -1;
			}
			int count = 0;
			long tmp = -1L;
			int reg = -1;

			// order the pending confirmations by descending order number
			for (; count < obj.length; count++) {
				for (int i = 0; i < obj.length; i++) {
					boolean hasTook = false;
					for (int j = 0; j < took.length; j++)
						if (took[j] == i) {
							hasTook = true;
							break;
						}

					OrdersConfirmT tmpOrdConT = (OrdersConfirmT) obj[i];
					if (tmpOrdConT.getOrderNo() <= tmp || hasTook)
						continue;
					took[count] = i;
					tmp = tmpOrdConT.getOrderNo();
					reg = i;
				}

				result[count] = tmp;
				tmp = -1L;
			}

			obj = new Object[result.length];
			for (int i = 0; i < result.length; i++)
				obj[i] = pendingOrdConfirmT.get(result[i] + "".trim());

		}
		// While a basket is being sent, confirmations stay pending in pendingOrdConfirmT.
		// setSendingBasket runs this method again, so they are merged once sending is switched
		// off.
		if (!isSendingBasket()) {
			boolean addNewOrder = true;
			for (int i = 0; i < obj.length; i++) {
				OrdersConfirmT ordCon = (OrdersConfirmT) obj[i];
				int k = 0;
				do {
					// With no rows yet the loop exits at once and the confirmation becomes a new
					// row.
					if (k >= objectOrderHash.size())
						break;
					if (ordCon.getOrderNo() == getObjectOrder(k).getOrderNo()) {
						addNewOrder = false;
						getObjectOrder(k).setOrdConfirmT(ordCon);
						checkState(k);
						break;
					}
					addNewOrder = true;
					k++;
				} while (true);
				if (addNewOrder) {
					// Appended rows copy type, condition and symbol from the confirmation but
					// leave price, volume and publish empty; setSide changes the side of every
					// row, and the account is taken only while the basket has none.
					addObjectOrder(getOrderCount());
					getObjectOrder(getOrderCount() - 1).setOrdConfirmT(ordCon);
					setSide(ordCon.getSide() + "");
					getObjectOrder(getOrderCount() - 1).setSendOrderMsg(true);
					getObjectOrder(getOrderCount() - 1).setOrderType(ordCon.getSETOrderType() + "");
					getObjectOrder(getOrderCount() - 1).setCondition(ordCon.getCondition() + "");
					getObjectOrder(getOrderCount() - 1).setSymbol(ordCon.getSecSymbol().trim());
					getObjectOrder(getOrderCount() - 1).setPrice("");
					getObjectOrder(getOrderCount() - 1).setVolume("");
					getObjectOrder(getOrderCount() - 1).setPublish("");
					if (getAccountID().equalsIgnoreCase(""))
						setAccountID(ordCon.getAccID());
					checkState(getOrderCount() - 1);
				}
			}
			pendingOrdConfirmT.clear();
		}
	}

	/**
	 * All three checks must pass: every row valid, at least basketMinStock distinct symbols, and
	 * total value at least basketMinAmount.
	 */
	public boolean allowSendBasket() {
		if (checkAllOrderIsValid() && countSymbol() >= getBasketMinStock() && getTotalAmount() >= getBasketMinAmount())
			return true;
		else
			return false;
	}

	/**
	 * True as soon as any row already has an order number; otherwise every row must count as
	 * confirmed, which an empty basket satisfies since 0 equals 0.
	 */
	public boolean checkAllOrderIsValid() {
		if (haveOrderNoInBasket())
			return true;
		if (countConfirm() == getOrderCount())
			return true;
		else
			return false;
	}

	public int checkCancelOrder(int index) {
		if (index >= objectOrderHash.size())
			return -1;
		else
		 return objKeyBasket.checkCancelOrder(getObjectOrder(index));
	}

	/**
	 * Stops at the first row whose state after checkChangeAccount is not 1402; an empty basket
	 * returns true.
	 */
	public boolean checkCanChangeAccount(String newAccount) {
		for (int i = 0; i < getOrderCount(); i++) {
			checkChangeAccount(i, newAccount);
			if (getOrderState(i) != 1402)
				return false;
		}

		return true;
	}

	public int checkCanChangePrice(int index) {
		if (index >= objectOrderHash.size())
			return -1;
		else
			return objKeyBasket.checkCanChangePrice(getObjectOrder(index));
	}

	public int checkChangeAccount(int index, String newAccount) {
		if (index >= objectOrderHash.size())
			return -1;
		else
			return objKeyBasket.checkChangeAccount(getObjectOrder(index), newAccount);
	}

	public int checkChangePriceOrder(int index) {
		if (index >= objectOrderHash.size())
			return -1;
		else
			return objKeyBasket.checkChangePriceOrder(getObjectOrder(index));
	}

	public int checkState(int index) {
		if (index >= objectOrderHash.size())
			return -1;
		else
			return objKeyBasket.checkKeyOrder(getObjectOrder(index));
	}

	/**
	 * Resets account, side, rows and authorization; checkBoxHash and pendingOrdConfirmT are left
	 * as they are.
	 */
	public void clear() {
		accountID = "";
		side = "";
		objectOrderHash.clear();
		setAuthorize(false);
	}

	public int countCanCancel() {
		int count = 0;
		for (int i = 0; i < objectOrderHash.size(); i++) {
			// The return value is discarded; only the stored row state read next is counted.
			checkCancelOrder(i);
			if (getOrderState(i) == 1019)
				++count;
		}

		return count;
	}

	public int countConfirm() {
		int count = 0;
		for (int i = 0; i < objectOrderHash.size(); i++) {
			// States 1013 and 1017 both count as confirmed for checkAllOrderIsValid.
			checkState(i);
			switch (getOrderState(i)) {
			case 1013:
			case 1017:
				count++;
				break;
			default:
				break;
			}
		}

		return count;
	}

	/**
	 * Counts distinct non-blank symbols ignoring case by keeping a comma-joined list of those
	 * seen; rows "PTT", "ptt" and "SCB" give 2.
	 */
	public int countSymbol() {
		int count = 0;
		String tmpSymbol = "";
		for (int i = 0; i < objectOrderHash.size(); i++) {
			ObjectOrder objOrd = (ObjectOrder) objectOrderHash.get(new Integer(i));
			String sym = objOrd.getSymbol().trim();
			if (!UtilString.blank(sym)) {
				String field[] = FieldsList.list(tmpSymbol, ',');
				boolean equal = false;
				for (int j = 0; j < field.length; j++)
					if (sym.equalsIgnoreCase(field[j]))
						equal = true;

				if (!equal) {
					tmpSymbol = tmpSymbol + sym + ",";
					count++;
				}
			}
		}

		return count;
	}

	public String getAccountID() {
		return accountID;
	}

	public double getBasketMinAmount() {
		return basketMinAmount;
	}

	public int getBasketMinStock() {
		return basketMinStock;
	}

	public long getBasketNo() {
		return basketNo;
	}

	public int getBasketPercentLimit() {
		return basketPercentLimit;
	}

	public String getCondition(int index) {
		if (index >= objectOrderHash.size())
			return null;
		else {
			ObjectOrder o = getObjectOrder(index);
			return o.getCondition();
		}
	}

	public String getErrorString(int index) {
		if (index >= objectOrderHash.size())
			return null;
		else
			return getObjectOrder(index).getErrorString();
	}

	public String getMaxValue() {
		return objKeyBasket.getMaxValue();
	}

	public String getMinValue() {
		return objKeyBasket.getMinValue();
	}

	public ObjectOrder getObjectOrder(int index) {
		if (index >= objectOrderHash.size())
			return null;
		else
			return (ObjectOrder) objectOrderHash.get(new Integer(index));
	}

	public OrdersConfirmT getOrderConfirm(int index) {
		if (index >= objectOrderHash.size())
			return null;
		else
			return getObjectOrder(index).getOrdConfirmT();
	}

	/**
	 * Both branches return the map size.
	 */
	public int getOrderCount() {
		if (objectOrderHash.isEmpty())
			return 0;
		else
			return objectOrderHash.size();
	}

	public MessageBase getOrderMessage(int index) {
		if (index >= objectOrderHash.size())
			return null;
		else
			return getObjectOrder(index).getMessageOrder();
	}

	public long getOrderNo(int index) {
		if (index >= objectOrderHash.size())
			return -1L;
		else
			return getObjectOrder(index).getOrderNo();
	}

	public int getOrderState(int index) {
		if (index >= objectOrderHash.size())
			return 0;
		else
			return getObjectOrder(index).getState();
	}

	public String getOrderType(int index) {
		if (index >= objectOrderHash.size())
			return null;
		else
			return getObjectOrder(index).getOrderType();
	}

	public String getPrice(int index) {
		if (index >= objectOrderHash.size())
			return null;
		else
			return getObjectOrder(index).getPrice();
	}

	public String getPublish(int index) {
		if (index >= objectOrderHash.size())
			return null;
		else
			return getObjectOrder(index).getPublish();
	}

	public SecurityData getSecurityData(int index) {
		if (index >= objectOrderHash.size())
			return null;
		else {
			ObjectOrder o = getObjectOrder(index);
			return o.getSecurityData();
		}
	}

	/**
	 * Returns the first row's data whose symbol matches ignoring case and whose data is set, or
	 * null when none does.
	 */
	public SecurityData getSecurityData(String symbol) {
		for (int i = 0; i < getOrderCount(); i++) {
			ObjectOrder o = getObjectOrder(i);
			if (symbol.equalsIgnoreCase(o.getSymbol()) && o.getSecurityData() != null)
				return o.getSecurityData();
		}

		return null;
	}

	public String getSide() {
		return side;
	}

	public boolean getState(int index) {
		if (index >= checkBoxHash.size())
			return false;
		else
			return ((Boolean) checkBoxHash.get(new Integer(index))).booleanValue();
	}

	public String getSymbol(int index) {
		if (index >= objectOrderHash.size())
			return null;
		else
			return getObjectOrder(index).getSymbol();
	}

	public String getTempVolume() {
		return tempVolume;
	}

	/**
	 * Sums volume times basket price per row, skipping rows whose confirmation status contains
	 * "X"; price stays 0 when the row has no security data.
	 */
	public double getTotalAmount() {
		double total = 0.0D;
		String Ordstatus = "";
		for (int i = 0; i < objectOrderHash.size(); i++) {
			Ordstatus = "";
			ObjectOrder o = getObjectOrder(i);
			long vol = 0L;
			double price = 0.0D;
			// Unsent rows count only in state 1013 or 1008 and use the typed volume and price;
			// sent rows use the confirmation's volume and order price instead.
			if (o.getOrderNo() == -1L) {
				if (getOrderState(i) == 1013 || getOrderState(i) == 1008) {
					vol = KnFormat.stringToLong(o.getVolume());
					if (getSecurityData(i) != null)
						price = SecurityFunction.checkPriceAtBasket(o.getSymbol(), getSecurityData(i), o.getPrice());
				}
			} else {
				OrdersConfirmT ordCon = o.getOrdConfirmT();
				if (ordCon != null) {
					Ordstatus = ordCon.getStatus();
					vol = ordCon.getVolume();
					if (getSecurityData(i) != null)
						price = SecurityFunction.checkPriceAtBasket(ordCon.getSecSymbol(), getSecurityData(i), ordCon.getOrderPrice());
				}
			}
			// For example 1000 shares at 25.5 adds 25500 to the total.
			double tmp = (double) vol * price;
			if (Ordstatus.indexOf("X") < 0)
				total += tmp;
		}

		return total;
	}

	/**
	 * Values matched volume at the basket price for every row with a confirmation, with no status
	 * filter.
	 */
	public double getTotalMatchAmount() {
		double matchTotal = 0.0D;
		for (int i = 0; i < objectOrderHash.size(); i++) {
			OrdersConfirmT ord = getObjectOrder(i).getOrdConfirmT();
			if (ord != null) {
				long mVol = ord.getMatchVolume();
				double ordPrice = 0.0D;
				SecurityData sd = getSecurityData(i);
				if (sd != null)
					ordPrice = SecurityFunction.checkPriceAtBasket(ord.getSecSymbol(), sd, ord.getOrderPrice());
				double tmp = (double) mVol * ordPrice;
				matchTotal += tmp;
			}
		}

		return matchTotal;
	}

	public String getTypeForLocalCutForeign() {
		return objKeyBasket.getTypeForLocalCutForeign();
	}

	public String getVolume(int index) {
		if (index >= objectOrderHash.size())
			return null;
		else
			return getObjectOrder(index).getVolume();
	}

	/**
	 * An order number other than -1 marks a row that has been sent.
	 */
	public boolean haveOrderNoInBasket() {
		for (int i = 0; i < objectOrderHash.size(); i++)
			if (getOrderNo(i) != -1L)
				return true;

		return false;
	}

	public boolean isApproveByOther(int index) {
		if (index >= objectOrderHash.size())
			return false;
		else
			return getObjectOrder(index).isApproveByOther();
	}

	public boolean isApproveByYou(int index) {
		if (index >= objectOrderHash.size())
			return false;
		else
			return getObjectOrder(index).isApproveByYou();
	}

	public boolean isApproveDecreaseForeign(int index) {
		if (index >= objectOrderHash.size())
			return false;
		else
			return getObjectOrder(index).isApproveDecreaseForeign();
	}

	public boolean isAuthorize() {
		return authorize;
	}

	public boolean isCanCondition() {
		return objKeyBasket.isCanCondition();
	}

	public boolean isError(int index) {
		if (index >= objectOrderHash.size())
			return false;
		else
			return getObjectOrder(index).isError();
	}

	public boolean isLockStockBuy() {
		return objKeyBasket.isLockStockBuy();
	}

	public boolean isLockStockSell() {
		return objKeyBasket.isLockStockSell();
	}

	public boolean isSendingBasket() {
		return sendingBasket;
	}

	public boolean isWarningValueGT3million() {
		return objKeyBasket.isWarningValueGT3million();
	}

	/**
	 * Walks checked rows from last to first so shifting later rows down never moves a row not yet
	 * visited; only unsent rows (order number -1) or rows with order number 0 in state 1030 are
	 * removed.
	 */
	public void remove() {
		for (int i = getOrderCount() - 1; i >= 0; i--)
			if (getState(i)) {
				boolean exceed = false;
				if (getOrderNo(i) == 0L && getOrderState(i) == 1030)
					exceed = true;
				if (getOrderNo(i) == -1L || exceed)
					if (i == getOrderCount() - 1) {
						objectOrderHash.remove(new Integer(i));
						checkBoxHash.remove(new Integer(i));
					} else {
						// Moves each later row down one key, then drops the now-duplicate last
						// key; getOrderCount is already one smaller when the checkbox key is
						// removed, so that removes the old last checkbox.
						for (int j = i; j < getOrderCount() - 1; j++)
							objectOrderHash.put(new Integer(j), getObjectOrder(j + 1));

						objectOrderHash.remove(new Integer(getOrderCount() - 1));
						checkBoxHash.remove(new Integer(getOrderCount()));
					}
			}

		// Checkbox values are not shifted along with rows, so every box is cleared afterwards.
		for (int i = 0; i < getOrderCount(); i++)
			setState(i, false);

	}

	/**
	 * Pushes the new account into every row and re-runs the key-order check for each.
	 */
	public void setAccountID(String newAccountID) {
		accountID = newAccountID;
		for (int i = 0; i < objectOrderHash.size(); i++) {
			getObjectOrder(i).setAccount(newAccountID);
			checkState(i);
		}

	}

	public void setAnsApproveByOther(int index, char approveByOther) {
		if (index >= objectOrderHash.size())
			return;
		else
			getObjectOrder(index).setAnsApproveByOther(approveByOther);
	}

	public void setAnsApproveByYou(int index, char approveByYou) {
		if (index >= objectOrderHash.size())
			return;
		else
			getObjectOrder(index).setAnsApproveByYou(approveByYou);
	}

	public void setAnsDecreaseForeign(int index, char decreaseForeign) {
		if (index >= objectOrderHash.size())
			return;
		else
			getObjectOrder(index).setAnsDecreaseForeign(decreaseForeign);
	}

	public void setApproveGT3Million(int index, char approveValueGTX) {
		if (index >= objectOrderHash.size())
			return;
		else
			getObjectOrder(index).setAnsApproveValueGTX(approveValueGTX);
	}

	public void setApproveOSS(int index, char approveOSS) {
		if (index >= objectOrderHash.size())
			return;
		else
			getObjectOrder(index).setAnsApproveOSS(approveOSS);
	}

	public void setApprovePriceLimit(int index, char approvePriceLimit) {
		if (index >= objectOrderHash.size())
			return;
		else
			getObjectOrder(index).setAnsApprovePriceLimit(approvePriceLimit);
	}

	public void setApproveShortSale(int index, boolean approveShortSale) {
		if (index >= objectOrderHash.size())
			return;
		else
			getObjectOrder(index).setApproveShortSale(approveShortSale);
	}

	public void setApproveValueBetweenXY(int index, boolean approveValueBetweenXY) {
		if (index >= objectOrderHash.size())
			return;
		else
			getObjectOrder(index).setApproveValueBetweenXY(approveValueBetweenXY);
	}

	public void setAuthorize(boolean newAuthorize) {
		authorize = newAuthorize;
	}

	public void setBasketMinAmount(double newBasketMinAmount) {
		basketMinAmount = newBasketMinAmount;
	}

	public void setBasketMinStock(int newBasketMinStock) {
		basketMinStock = newBasketMinStock;
	}

	public void setBasketNo(long newBasketNo) {
		basketNo = newBasketNo;
		objKeyBasket.setBasketNo(basketNo);
	}

	public void setBasketPercentLimit(int newBasketPercentLimit) {
		basketPercentLimit = newBasketPercentLimit;
	}

	public void setCanCondition(boolean newCanCondition) {
		objKeyBasket.setCanCondition(newCanCondition);
	}

	public void setCondition(int index, String cond) {
		if (index >= objectOrderHash.size())
			return;
		// Compares references, so an equal but distinct String is still passed on.
		if (getObjectOrder(index).getCondition() != cond)
			getObjectOrder(index).setCondition(cond);
	}

	public void setConfirm(int index, boolean confirm) {
		if (index >= objectOrderHash.size())
			return;
		else
			getObjectOrder(index).setConfirm(confirm);
	}

	public void setLockStockBuy(boolean newLockStockBuy) {
		objKeyBasket.setLockStockBuy(newLockStockBuy);
	}

	public void setLockStockSell(boolean newLockStockSell) {
		objKeyBasket.setLockStockSell(newLockStockSell);
	}

	public void setMaxValue(String newMaxValue) {
		objKeyBasket.setMaxValue(newMaxValue);
	}

	public void setMinValue(String newMinValue) {
		objKeyBasket.setMinValue(newMinValue);
	}

	/**
	 * Adds or replaces each confirmation in the pending map, attaches pending entries to rows with
	 * the same order number and drops those from the map, then hands the remainder to
	 * addOrdersConfirmToObjectOrder.
	 */
	public void setOrderConfirmT(OrdersConfirmT orderConfirm[]) {
		for (int i = 0; i < orderConfirm.length; i++)
			if (pendingOrdConfirmT.get(orderConfirm[i].getOrderNo() + "".trim()) != null) {
				pendingOrdConfirmT.remove(orderConfirm[i].getOrderNo() + "".trim());
				pendingOrdConfirmT.put(orderConfirm[i].getOrderNo() + "".trim(), orderConfirm[i]);
			} else {
				pendingOrdConfirmT.put(orderConfirm[i].getOrderNo() + "".trim(), orderConfirm[i]);
			}

		Object obj[] = new Object[pendingOrdConfirmT.size()];
		int x = 0;
		for (Enumeration enumer = pendingOrdConfirmT.elements(); enumer.hasMoreElements();) {
			obj[x] = enumer.nextElement();
			x++;
		}

		// obj is a snapshot, so removing matched entries from pendingOrdConfirmT inside the loop is
		// allowed.
		for (int i = 0; i < objectOrderHash.size(); i++) {
			for (int j = 0; j < obj.length; j++) {
				OrdersConfirmT ordCon = (OrdersConfirmT) obj[j];
				if (getObjectOrder(i).getOrderNo() == ordCon.getOrderNo()) {
					getObjectOrder(i).setOrdConfirmT(ordCon);
					checkState(i);
					pendingOrdConfirmT.remove(ordCon.getOrderNo() + "".trim());
				}
			}

		}

		addOrdersConfirmToObjectOrder();
	}

	public void setOrderIsCanceled(int index, boolean isCancel) {
		if (index >= objectOrderHash.size())
			return;
		ObjectOrder o = getObjectOrder(index);
		o.setOrderIsCanceled(isCancel);
	}

	public void setOrderType(int index, String orderType) {
		if (index >= objectOrderHash.size())
			return;
		ObjectOrder o = getObjectOrder(index);
		o.setOrderType(orderType);
	}

	public void setPrice(int index, String value) {
		if (index >= objectOrderHash.size())
			return;
		ObjectOrder o = getObjectOrder(index);
		o.setPrice(value);
	}

	public void setPublish(int index, String publish) {
		if (index >= objectOrderHash.size())
			return;
		ObjectOrder o = getObjectOrder(index);
		o.setPublish(publish);
	}

	public void setScreen(BaseScreen screen) {
		baseScreen = screen;
		objKeyBasket.setBaseScreen(screen);
	}

	public void setSecurityData(int index, SecurityData sd) {
		if (index >= objectOrderHash.size())
			return;
		ObjectOrder o = getObjectOrder(index);
		o.setSecurityData(sd);
	}

	/**
	 * Setting the flag also re-runs the merge, so confirmations held during a send are attached
	 * when it is set to false.
	 */
	public void setSendingBasket(boolean newSendingBasket) {
		sendingBasket = newSendingBasket;
		addOrdersConfirmToObjectOrder();
	}

	/**
	 * Unlike setAccountID, rows are not re-checked after the side changes.
	 */
	public void setSide(String newSide) {
		side = newSide;
		for (int i = 0; i < objectOrderHash.size(); i++)
			getObjectOrder(i).setSide(side);

	}

	public void setStartATC(String startATC) {
		objKeyBasket.setStartATC(startATC);
	}

	/**
	 * Indexes at or beyond the checkbox count are ignored rather than added.
	 */
	public void setState(int index, boolean state) {
		if (index >= checkBoxHash.size())
			return;
		else
			checkBoxHash.put(new Integer(index), new Boolean(state));
	}

	public void setSymbol(int index, String symbol) {
		if (index >= objectOrderHash.size())
			return;
		ObjectOrder o = getObjectOrder(index);
		o.setSymbol(symbol);
		// A blank symbol also clears the row's security data, so getTotalAmount prices that row at
		// 0.
		if (symbol.equalsIgnoreCase(""))
			o.setSecurityData(null);
	}

	public void setTempVolume(String newTempVolume) {
		tempVolume = newTempVolume;
	}

	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		objKeyBasket.setTypeForLocalCutForeign(newTypeForLocalCutForeign);
	}

	public void setUpdateMsg(MessageBase msg, int index) {
		if (index >= objectOrderHash.size())
			return;
		else
			getObjectOrder(index).setUpdateMsg(msg);
	}

	/**
	 * Remembers a non-blank volume as tempVolume when it differs from the row's current one or the
	 * row had none; changing "100" to "500" makes later new rows start with "500".
	 */
	public void setVolume(int index, String volume) {
		if (index >= objectOrderHash.size())
			return;
		ObjectOrder o = getObjectOrder(index);
		String orderVolume = o.getVolume();
		if (orderVolume == null) {
			if (!UtilString.blank(volume))
				setTempVolume(volume);
		} else if (!UtilString.blank(volume) && !orderVolume.equalsIgnoreCase(volume))
			setTempVolume(volume);
		o.setVolume(volume);
	}

	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		objKeyBasket.setWarningValueGT3million(newWarningValueGT3million);
	}
}
