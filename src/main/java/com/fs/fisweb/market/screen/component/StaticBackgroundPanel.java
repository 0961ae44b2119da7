/*
 * Forwards the last sale price of one chosen background symbol to ViewAndSetConditionMSQ.
 * setBgSymbol keeps an A00 request for that symbol in message slot 0. update turns each R00
 * SecurityData for that symbol into a "STOCK" message whose body is the symbol, a bar and the last
 * sale, such as "ABC|12.5".
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ViewAndSetConditionMSQ;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A00;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class StaticBackgroundPanel extends BasePanel {

	/** シンボル名 */
	private String bgSymbol;

	public StaticBackgroundPanel() {
		super();
		initialize();
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Drops the slot 0 request and forgets the symbol, so later R00 data matches nothing.
	 */
	public void clear() {
		changeMessage(0, null);
		this.bgSymbol = null;
	}

	private A00 generateA00(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A00 a00 = new A00(getScreen());
			a00.setSecurNo(secNumber);
			a00.setRequestDynamic();
			return a00;
		} else
			return null;
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);

	}

	private void initialize() {
		try {
			setName("StaticBackgroundPanel");
			// The panel is sized 1x1 and draws nothing of its own.
			setSize(1, 1);
			setVisible(true);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	protected void initScreenVariable() {
	}

	public void resize() {
	}

	public void setRepaint(boolean r) {
	}

	public void update(Observable msg) {
		SecurityData sd = SecurityData.parse(msg);
		try {
			if (sd == null) {
				return;
			}

			if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R00")) {
				return;
			}

			// The security is looked up by the message's number and compared by symbol with
			// bgSymbol, so data for any other security is dropped.
			Securities sec = SecuritiesTable.getSecByNumber(sd.getSecNumber());
			if (sec != null) {
				if (Compare.equals(sec.getSecSymbol(), this.getBgSymbol())) {
					String bodyMsg = sec.getSecSymbol() + "|" + sd.getLastSale();

					ViewAndSetConditionMSQ.getInstance().sendMsg("STOCK", bodyMsg);
				}

			}

		} catch (Exception e) {
			IFisSystem.println("Catch Exception in StaticBackgroundPanel : update");
			e.printStackTrace();
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * @return the bgSymbol
	 */
	public String getBgSymbol() {
		return bgSymbol;
	}

	/**
	 * @param bgSecSymbol
	 *            the bgSymbol to set
	 */
	public void setBgSymbol(String bgSecSymbol) {
		// A blank value is stored without touching message slot 0. A known symbol is requested
		// when none is held, or replaces the old request when it differs. An unknown symbol, or
		// the same symbol again, changes nothing.
		if (!StringUtils.blank(bgSecSymbol)) {
			Securities sec = SecuritiesTable.getSecBySymbol(bgSecSymbol);

			if (sec != null && StringUtils.blank(this.bgSymbol)) {
				this.bgSymbol = bgSecSymbol;
				changeMessage(0, generateA00(bgSymbol));

			} else if (sec != null && !this.bgSymbol.equals(bgSecSymbol)) {
				changeMessage(0, null);
				this.bgSymbol = bgSecSymbol;
				changeMessage(0, generateA00(bgSymbol));
			}

		} else {
			this.bgSymbol = bgSecSymbol;
		}
	}
}
