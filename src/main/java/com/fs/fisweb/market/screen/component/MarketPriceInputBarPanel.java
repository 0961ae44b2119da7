/*
 * Shows one grid row for the current security symbol: its name, type and flag, plus a margin rate
 * and research flags when those options are on. setSecSymbol looks the symbol up in
 * SecuritiesTable through setDataValue and, when research flags are shown, sends an ARE request
 * built from the security number. update then takes parsed SecurityData: RRE messages append the
 * research flag to the flag cell, and any other type stores and paints the margin rate.
 * updateBsctSometimes rebuilds the row when a matching non-odd-lot security changes. prevFlag and
 * researchFlag carry the flag text shared by these paths.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.ARE;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class MarketPriceInputBarPanel extends BasePanel {

	private ScsGrid ivjSecurityInfoGrid = null;
	private String secSymbol = null;
	private boolean showMgRate = false;
	/**
	 * Five columns, so cells 5 and 6 used for the margin rate exist only under
	 * columnSettings_withMgRate.
	 */
	private String columnSettings_noMgRate[] = {
			"|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
			"|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH" };
	private String columnSettings_withMgRate[] = {
			"|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
			"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
			"|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", };
	private long mgRate = 0;
	private boolean showResearchFlag = false;
	/**
	 * Flag from the last RRE message; setSecSymbol resets it to "" so the old symbol's flag is not
	 * appended to the new one.
	 */
	private String researchFlag = "";
	/**
	 * Text now in the flag cell; setDataValue resets it to the base security flag, and research
	 * flags are appended to it.
	 */
	private String prevFlag = "";
	private String DELIMETER = ", ";

	public MarketPriceInputBarPanel() {
		initialize();
	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Answers the base panel's check with the research-flag setting, whatever the index or
		// message.
		if (isShowResearchFlag()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		if (isShowResearchFlag()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void clear() {
		// Repaint is off while cells change, so the grid redraws once.
		setRepaint(false);

		try {
			// Only the value cells 0, 2 and 4 are emptied; the "TYPE :" and "FLAG :" labels in
			// cells 1 and 3 stay.
			getSecurityInfoGrid().setGridCell(0, 0, null);
			getSecurityInfoGrid().setGridCell(0, 2, null);
			getSecurityInfoGrid().setGridCell(0, 4, null);

		} catch (Exception e) {
			IFisSystem.println("Catch Exception in MarketPriceInputBarPanel : clear");
		}

		setRepaint(true);
	}

	private ARE generateARE() {
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

		// An unknown symbol gives null, and setMessage passes that null on to changeMessage.
		if (sec == null) {
			return null;
		}

		long secNo = sec.getSecNumber();

		ARE are = new ARE(getScreen());
		are.setSec_no(secNo);
		return are;
	}

	private static void getBuilderData() {}

	public long getMgRate() {
		return mgRate;
	}

	public String getSecSymbol() { return secSymbol; }

	/**
	 * Return the SecurityInfoGrid property value.
	 * 
	 * @return ScsGrid
	 */
	private ScsGrid getSecurityInfoGrid() {
		// Built lazily on first use, and every method reaches the grid through here, so call order
		// does not matter. The two labels are written only once, here.
		if (ivjSecurityInfoGrid == null) {
			try {
				ivjSecurityInfoGrid = new com.torrenix.awt.ScsGrid();
				ivjSecurityInfoGrid.setName("SecurityInfoGrid");
				String ivjLocal46columnSettings[] = { "|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjSecurityInfoGrid.setColumnSettings(ivjLocal46columnSettings);
				ivjSecurityInfoGrid.setLocation(0, 0);
				ivjSecurityInfoGrid.setEnabled(false);
				ivjSecurityInfoGrid.setShowHeader(false);
				ivjSecurityInfoGrid.setNumberOfRows(1);
				ivjSecurityInfoGrid.setGridCell(0, 1, "TYPE :");
				ivjSecurityInfoGrid.setGridCell(0, 3, "FLAG :");
			} catch (java.lang.Throwable ivjExc) {
				// On failure the exception is printed and the partly set-up grid is still
				// returned.
				handleException(ivjExc);
			}
		}
		return ivjSecurityInfoGrid;
	}

	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	private void initialize() {
		try {
			this.setName("MarketPriceInputBarPanel");

			this.setSize(320, 200);
			add(getSecurityInfoGrid(), getSecurityInfoGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	@Override
	protected void initScreenVariable() {
		// The parameter must be read before any symbol is set, since setSecSymbol and update test
		// it.
		manageParameters();

		getSecurityInfoGrid().setGridTextColor(getForeground("BASE1"));
		getSecurityInfoGrid().setBackground(getBackground("BASE1"));

	}

	public boolean isShowMgRate() {
		return showMgRate;
	}

	public boolean isShowResearchFlag() {
		return showResearchFlag;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Test harness: shows the panel alone in a frame, and closing the window ends the JVM.
			java.awt.Frame frame = new java.awt.Frame();
			com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel aMarketPriceInputBarPanel;
			aMarketPriceInputBarPanel = new com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel();
			frame.add("Center", aMarketPriceInputBarPanel);
			frame.setSize(aMarketPriceInputBarPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});

			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// Reads the screen property, falling back to the current value (false unless set earlier).
		setShowResearchFlag(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowResearchFlag",
				isShowResearchFlag()));
	}

	public void paintMarginRate() {
		setRepaint(false);

		// Cells 5 and 6 exist only after setShowMgRate(true); when the option is off, this only
		// toggles repaint.
		if (showMgRate) {
			getSecurityInfoGrid().setGridCell(0, 5, "MgR: ");
			getSecurityInfoGrid().setGridCell(0, 6, KnFormat.getDouble(getMgRate(), 0, true));
			setRepaint(true);
		}

		setRepaint(true);
	}

	public void paintResearchFlag(String flag) {
		setRepaint(false);
		try {
			getSecurityInfoGrid().setGridCell(0, 4, "");
			// A null flag throws here and the exception is swallowed, leaving the cell blank.
			getSecurityInfoGrid().setGridCell(0, 4, flag.trim());
		} catch (Exception e) {
		}

		setRepaint(true);
	}

	@Override
	public void resize() {
		setSize(getSecurityInfoGrid().getSize().width, getSecurityInfoGrid().getSize().height);
	}

	@Override
	public void setBounds(int x, int y, int newWidth, int newHeight) {

		int oldWidth = getSize().width;

		super.setBounds(x, y, newWidth, newHeight);

		// Column widths are recomputed only when the width changes; a move or a height change
		// keeps them.
		if (oldWidth == newWidth) {
			return;
		}

		// Set the first column's width to fill up all blank spaces.
		int width = newWidth - getSecurityInfoGrid().getColumnGap();

		// Example: new width 300 and gap 2, with columns 1 to 4 at 40, 10, 40 and 120 wide, gives
		// 300 - 2 - (42 + 12 + 42 + 122) = 80 for column 0.
		for (int i = 1; i < getSecurityInfoGrid().getNumberOfColumns(); i++) {
			width -= getSecurityInfoGrid().getColumn(i).getWidth() + getSecurityInfoGrid().getColumnGap();
		}
		getSecurityInfoGrid().getColumn(0).setWidth(width);

	}

	private void setDataValue() {
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		// The old row is cleared first, so an unknown symbol leaves the value cells blank.
		clear();
		if (sec == null) {
			return;
		}

		setRepaint(false);

		try {
			getSecurityInfoGrid().setGridCell(0, 0, sec.getSecName());

			getSecurityInfoGrid().setGridCell(0, 2, "" + sec.getSecType());
			String flag = "";

			flag = SecurityFunction.getSecurityFlag(getSecSymbol(), false);

			getSecurityInfoGrid().setGridCell(0, 4, flag);
			getSecurityInfoGrid().setCellForeColor(0, 4, getForeground("FORE9"));

			if (showMgRate) {
				getSecurityInfoGrid().setGridCell(0, 5, "MgR: ");
				getSecurityInfoGrid().setGridCell(0, 6, KnFormat.getDouble(getMgRate(), 0, true));
			}

			// The flag is stored only after every cell is written; if an exception occurs first,
			// prevFlag keeps its earlier value.
			prevFlag = flag;
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in MarketPriceInputBarPanel : setDataValue");
		}

		setRepaint(true);

	}

	public void setMessage() {
		setSendRequestMessage(true);
		changeMessage(0, generateARE());
	}

	public void setMgRate(long mgRate) {
		this.mgRate = mgRate;
	}

	@Override
	public void setRepaint(boolean r) {
		getSecurityInfoGrid().setRepaint(r);
	}

	public void setSecSymbol(String newSecurityCode) {
		// Setting the same symbol again does nothing, so no duplicate request is sent.
		if (Compare.symbolEquals(secSymbol, newSecurityCode)) {
			return;
		}

		this.secSymbol = newSecurityCode;
		setDataValue();

		if (isShowResearchFlag()) {
			// Cleared before the request so that a refresh arriving before the reply appends
			// nothing stale.
			researchFlag = "";
			setMessage();
		}
	}

	public void setShowMgRate(boolean showMgRate) {
		this.showMgRate = showMgRate;

		if (this.showMgRate) {
			// Only the layout changes here; cells 5 and 6 are filled by the next setDataValue or
			// paintMarginRate.
			getSecurityInfoGrid().setColumnSettings(columnSettings_withMgRate);
		} else {
			getSecurityInfoGrid().setColumnSettings(columnSettings_noMgRate);
		}
	}

	public void setShowResearchFlag(boolean showResearchFlag) {
		this.showResearchFlag = showResearchFlag;
	}

	@Override
	public void update(Observable msg) {

		SecurityData sd = SecurityData.parse(msg);

		if (sd != null) {
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("RRE")) {
				if (isShowResearchFlag()) {
					// Rebuilding the row first resets prevFlag to the base flag, so repeated RRE
					// messages replace the research part instead of stacking.
					setDataValue();
					researchFlag = sd.getResearch_flag();
					if (!prevFlag.equalsIgnoreCase("") && !researchFlag.equalsIgnoreCase("")) {
						// Example: base flag "A" and research flag "R" give "A" + ", " + " " +
						// "R", that is "A,  R", with two spaces after the comma.
						prevFlag = prevFlag + DELIMETER + " ";
					}
					prevFlag = prevFlag + researchFlag;
					paintResearchFlag(prevFlag.trim());
				}
			} else {
				// Every parsed message that is not RRE is read as a margin-rate update.
				setMgRate(sd.getMargin_rate());
				paintMarginRate();
			}
		}
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

		if (updatedBsctObj == null) {
			return;
		}

		// Without a symbol no entry can match, so the batch is skipped.
		if (StringUtils.blank(getSecSymbol())) {
			return;
		}

		try {

			// Each matching entry in the batch rebuilds the row again, and any exception ends the
			// loop silently.
			for (int i = 0; i < updatedBsctObj.length; i++) {
				Securities sec = Securities.parse(updatedBsctObj[i]);

				if ((sec != null) && Compare.symbolEquals(sec.getSecSymbol(), getSecSymbol())
						&& (sec.isOddLot() == false)) {
					setDataValue();
					if (isShowResearchFlag()) {
						// This reuses researchFlag from the last RRE message, so the research flag
						// stays on screen after a refresh rebuilds the row.
						if (!prevFlag.equalsIgnoreCase("") && !researchFlag.equalsIgnoreCase("")) {
							prevFlag = prevFlag + DELIMETER + " ";
						}
						prevFlag = prevFlag + researchFlag;
						paintResearchFlag(prevFlag.trim());
					}
				}
			}
		} catch (Exception e) {

		}
	}

}
