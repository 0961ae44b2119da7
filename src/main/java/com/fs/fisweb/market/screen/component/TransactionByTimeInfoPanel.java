/*
 * Shows one summary row for the selected security: total traded value and volume from
 * LT_TransactionByTime messages and, when enabled, a broker volume with a bracketed percentage
 * from RTp messages. The grid is built lazily by its getter and used by every other method.
 * initScreenVariable must run before the broker parts work, because it loads the ShowBrokerVolume
 * flag from the screen properties. Choosing a symbol through setSecSymbol or setOtherType may send
 * a broker-data request when the flag is on and the current user has a non-blank ID. update then
 * fills the cells from incoming messages that match that symbol.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.LT_TransactionByTime;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.msg.order_web.ATp;
import com.fs.fisweb.order.msg.order_web.RTp;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

public class TransactionByTimeInfoPanel extends BasePanel {
	/**
	 * Created on the first call to getTransactionByTimeInfoGrid, so always reach it through that
	 * getter.
	 */
	private ScsGrid ivjTransactionByTimeInfoGrid = null;
	/**
	 * Symbol of the security being shown; update looks it up in SecuritiesTable, and it stays null
	 * until a setter runs.
	 */
	private java.lang.String secSymbol;
	/**
	 * Last parsed messages, overwritten on every update call; either is null when the message is
	 * of the other kind.
	 */
	LT_TransactionByTime lt;
	RTp rtp;
	
	/**
	 * Loaded from the ShowBrokerVolume screen property in initScreenVariable. It gates the broker
	 * request, the BROKER VOLUME label and cells 5 and 6.
	 */
	private boolean showBrokerVolume = false;
	/**
	 * Totals cached from the page-1 R1E message, so later pages of the same reply redisplay them
	 * instead of their own figures.
	 */
	private double tempTotalValue;
	private double tempTotalVolume;

/**
 * Builds the grid and adds it to the panel; the LayoutManager constructor below does not call
 * initialize.
 */
public TransactionByTimeInfoPanel() {
	super();
	initialize();
}
public TransactionByTimeInfoPanel(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * Accepts every cancel message, whatever its code.
 */
@Override
protected boolean checkCancelMessage(int msgCode, com.fs.fisweb.base.MessageBase msg) {
	return true;
}
/**
 * Accepts every request message, whatever its code.
 */
@Override
protected boolean checkRequestMessage(int msgCode, com.fs.fisweb.base.MessageBase msg) {
	return true;
}
@Override
public void clear() {
	setRepaint(false);
	try {
		getTransactionByTimeInfoGrid().setGridCell(0, 1, "");
		getTransactionByTimeInfoGrid().setGridCell(0, 3, "");
		getTransactionByTimeInfoGrid().setGridCell(0, 5, "");
		getTransactionByTimeInfoGrid().setGridCell(0, 6, "");
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in TransactionByTimeInfoPanel : clear");
	}
	setRepaint(true);
}
/**
 * Builds a broker-data request for the symbol, with the current user's ID as trader, and marks it
 * with setRequestDynamic. It returns null for a null or blank symbol such as "  ".
 */
private ATp generateATp(String secSymbol) {

	if (secSymbol == null || secSymbol.trim().length() <= 0) {
		return null;
	}

	ATp atp = new ATp(getScreen());
	atp.setStockSym(secSymbol);

	atp.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

	atp.setRequestDynamic();

	return atp;
}
private static void getBuilderData() {

}
public java.lang.String[][] getClipboardString() {

	return getTransactionByTimeInfoGrid().getGridString(false);
}
/**
 * Equals the number of column settings, which is 7 with the layout built in the getter.
 */
public int getNumberOfColumns() {
	return getTransactionByTimeInfoGrid().getColumnSettings().length;
}
public java.lang.String getSecSymbol() {
	return secSymbol;
}
/**
 * Lays out one row of seven columns with no header: cells 0, 2 and 4 hold labels, 1 and 3 the
 * totals, 5 the broker volume and 6 the bracketed percentage. The bold dialog text font set first
 * is replaced by the screen parameter font at the end.
 */
public ScsGrid getTransactionByTimeInfoGrid() {
	if (ivjTransactionByTimeInfoGrid == null) {
		try {
			ivjTransactionByTimeInfoGrid = new ScsGrid();
			ivjTransactionByTimeInfoGrid.setName("TransactionByTimeInfoGrid");
			String[] ivjLocal55columnSettings = {"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH","Col1|CENTER|CENTER|108|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|148|false|true|false|VARIABLEWIDTH"};
			ivjTransactionByTimeInfoGrid.setColumnSettings(ivjLocal55columnSettings);
			ivjTransactionByTimeInfoGrid.setForceChangeFont(true);
			ivjTransactionByTimeInfoGrid.setRowSelectBorder(false);
			ivjTransactionByTimeInfoGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjTransactionByTimeInfoGrid.setNumberOfRows(1);
			ivjTransactionByTimeInfoGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjTransactionByTimeInfoGrid.setCellSelection(false);
			ivjTransactionByTimeInfoGrid.setLocation(0, 0);
			ivjTransactionByTimeInfoGrid.setShowHeader(false);
			// Cell 4's label is added later, and only when broker volume is shown.
			ivjTransactionByTimeInfoGrid.setGridCell(0, 0, "TOTAL VALUE ");
			ivjTransactionByTimeInfoGrid.setGridCell(0, 2, "TOTAL VOLUME");
			
			ivjTransactionByTimeInfoGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTransactionByTimeInfoGrid;
}
private void handleException(java.lang.Throwable exception) {
}
/**
 * Fixes the panel at 800 by 85 and adds the grid with its own name as the layout constraint.
 */
private void initialize() {
		try {
			setName("TransactionByTimeInfoPanel");
			setSize(800, 85);
			add(getTransactionByTimeInfoGrid(), getTransactionByTimeInfoGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
@Override
protected void initScreenVariable() {
	// Gives every cell the same text colour, then reads the properties; the BROKER VOLUME label
	// depends on manageParameters having run first.
	getTransactionByTimeInfoGrid().setBackground(getBackgroundInverse("BASE2"));
	getTransactionByTimeInfoGrid().setCellForeColor(0, 1, getBackground("BASE1"));
	getTransactionByTimeInfoGrid().setCellForeColor(0, 3, getBackground("BASE1"));
	getTransactionByTimeInfoGrid().setCellForeColor(0, 5, getBackground("BASE1"));
	getTransactionByTimeInfoGrid().setCellForeColor(0, 6, getBackground("BASE1"));
	getTransactionByTimeInfoGrid().setCellForeColor(0, 0, getBackground("BASE1"));
	getTransactionByTimeInfoGrid().setCellForeColor(0, 2, getBackground("BASE1"));
	getTransactionByTimeInfoGrid().setCellForeColor(0, 4, getBackground("BASE1"));
	
	manageParameters();

	if (isShowBrokerVolume()) {
		getTransactionByTimeInfoGrid().setGridCell(0, 4, "BROKER VOLUME");
	}
}
public boolean isShowBrokerVolume() {
	return showBrokerVolume;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		TransactionByTimeInfoPanel aTransactionByTimeInfoPanel;
		aTransactionByTimeInfoPanel = new TransactionByTimeInfoPanel();
		frame.add("Center", aTransactionByTimeInfoPanel);
		frame.setSize(aTransactionByTimeInfoPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		// Frame insets are known only once the frame is shown, so the frame is then enlarged by
		// them to keep the panel's full size inside the borders.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {
	// false is passed as the default for the ShowBrokerVolume property.
	setShowBrokerVolume(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowBrokerVolume", false));
}
@Override
public void resize() {

	// Matches the panel to the grid's current size.
	setSize(getTransactionByTimeInfoGrid().getSize().width, getTransactionByTimeInfoGrid().getSize().height);
}
@Override
protected void setDefaultRequestType(MessageBase msg) {
	msg.setRequest();
}
public void setOtherType(java.lang.String otherType) {

	// Expects exactly three '|'-separated fields and uses only the first as the symbol; for
	// example "ABC|x|y" selects ABC. Any other count leaves the state unchanged, and unlike
	// setSecSymbol the row is not cleared first.
	String[] msgFields = FieldsList.list(otherType, '|');
	if (msgFields.length != 3) {
		return;
	}

	secSymbol = msgFields[0];
	if (MsgManager.getInstance().getCurrentUser().getUserID() != null &&
		MsgManager.getInstance().getCurrentUser().getUserID().trim().length() > 0 &&
		isShowBrokerVolume()) {
			changeMessage(0, generateATp(secSymbol));
	}

}
@Override
public void setRepaint(boolean r) {
	getTransactionByTimeInfoGrid().setRepaint(r);
}
public void setSecSymbol(java.lang.String newSecSymbol) {

	// Old values are cleared before the switch. Broker data is then requested under the same user
	// and flag conditions as in setOtherType.
	clear();

	secSymbol = newSecSymbol;
	if (MsgManager.getInstance().getCurrentUser().getUserID() != null &&
		MsgManager.getInstance().getCurrentUser().getUserID().trim().length() > 0 &&
		isShowBrokerVolume()) {
			changeMessage(0, generateATp(secSymbol));
	}
}
public void setShowBrokerVolume(boolean newShowBrokerVolume) {
	showBrokerVolume = newShowBrokerVolume;
}
@Override
public void update(java.util.Observable msg) {

	// One message may parse as either kind. A symbol missing from SecuritiesTable ends the call
	// before either part runs.
	lt = LT_TransactionByTime.parse(msg);
	rtp = RTp.parse(msg);

	// Nothing to do
	if (lt == null && rtp == null) {
		return;
	}

	// get SecSymbol
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

	// not found
	if (sec == null) {
		return;
	}

	if (lt != null && lt.getSecurNumber() == sec.getSecNumber()) {
		// Only R08 messages with subtype 1 and R1E messages pass. Returning here also skips the
		// broker part below for that message.
		if (!((lt.getLastUpdatedMsgType()).equalsIgnoreCase("R08") &&
			lt.getLastUpdatedMsgSubType() == 1) &&
			!lt.getLastUpdatedMsgType().equalsIgnoreCase("R1E")) {
			return;
		}

		setRepaint(false);

		try {
			if (lt.getLastUpdatedMsgType().equalsIgnoreCase("R1E")) {
				// R1E totals are cached from page 1 only and reused for later pages. For example,
				// page 1 with value 500 followed by page 2 with value 0 shows 500 both times.
				if (lt.getPageNumber() == 1) {
					tempTotalValue = lt.getTotalValue();
					tempTotalVolume = lt.getTotalVolume();
				}
				getTransactionByTimeInfoGrid().setGridCell(0, 1, KnFormat.getDtoS2(tempTotalValue, 12));
				getTransactionByTimeInfoGrid().setGridCell(0, 3, KnFormat.getDtoS2(tempTotalVolume, 12));
			}
			else {
				// Other accepted messages write their total market value and volume directly and
				// leave the cache unchanged.
				getTransactionByTimeInfoGrid().setGridCell(0, 1, KnFormat.getDtoS2(lt.getTotalMarketValue(), 12));
				getTransactionByTimeInfoGrid().setGridCell(0, 3, KnFormat.getDtoS2(lt.getTotalMarketVolume(), 12));
			}

		} catch (Exception e) {
			IFisSystem.println("Catch Exception in TransactionByTimeInfoPanel : update");
		}

		setRepaint(true);
	}

	// Broker cells change only when the flag is on and the RTp symbol matches the shown security
	// by Compare.symbolEquals.
	if (isShowBrokerVolume() &&
		rtp != null && Compare.symbolEquals(rtp.getStockSym(), sec.getSecSymbol()) ) {
			
		getTransactionByTimeInfoGrid().setGridCell(0, 5, KnFormat.getDtoS2(rtp.getBrokerStockTotalVolume(), 12));
		
		// Skipped when either volume is 0, which avoids dividing by zero. In that case cell 6
		// is emptied. Example: broker volume 1,000 and stock volume 10,000 give 1,000
		// * 50 / 10,000 = 5, shown with two decimals and a percent sign in brackets.
		if (rtp.getStockTotalVolume() != 0.0d && rtp.getBrokerStockTotalVolume() != 0.0d) {
			getTransactionByTimeInfoGrid().setGridCell(0, 6, "(" + KnFormat.getDouble(rtp.getBrokerStockTotalVolume() * 50.0 / rtp.getStockTotalVolume(), 2, false, true) + "%)");
		} else {
			getTransactionByTimeInfoGrid().setGridCell(0, 6, "");
		}
	}

}
/**
 * Empty; cells 1, 3, 5 and 6 change only through update and clear.
 */
@Override
public void updateBsctByTime(Object[] updatedBsctObj) {

}
/**
 * Also empty.
 */
@Override
public void updateBsctSometimes(Object[] updatedBsctObj) {

}
}
