/*
 * Shows a security's opening volume and its opening percentage in a single-row, headerless grid.
 * Column 0 holds a fixed OPENVOL label written once when the screen variables are set up. Columns
 * 1 and 2 are refilled by update from R40 messages for the current symbol. setSecSymbol clears
 * those two cells and registers an A40 dynamic request in message slot 0. initScreenVariable must
 * run before update, because it creates the DPCompare used to write the cells.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A40;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.torrenix.awt.ScsGrid;

import java.awt.LayoutManager;
import java.util.Observable;

@SuppressWarnings("serial")
public class OpenVolumePanel extends BasePanel {

	private ScsGrid openVolumeGrid = null;
	private DPCompare compare;
	/**
	 * Assigning this field directly skips the clearing and the new request that setSecSymbol
	 * performs.
	 */
	public String secSymbol;

	public OpenVolumePanel() {
		super();
		initialize();
	}

	/**
	 * Unlike the no-argument constructor, this one does not call initialize, so the grid is not
	 * added here.
	 */
	public OpenVolumePanel(LayoutManager layout) {
		super(layout);
	}

	protected boolean checkCancelMessage(int size, MessageBase msgBase) {
		return true;
	}

	protected boolean checkRequestMessage(int size, MessageBase msgBase) {
		return true;
	}

	/**
	 * Only columns 1 and 2 are emptied, so the OPENVOL label in column 0 stays across symbol
	 * changes.
	 */
	public void clear() {
		setRepaint(false);

		try {
			getOpenVolumeGrid().setGridCell(0, 1, null);
			getOpenVolumeGrid().setGridCell(0, 2, null);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in OpenVolumePanel : clear");

		}

		setRepaint(true);
	}

	/**
	 * Returns null when the symbol is unknown to SecuritiesTable, and setSecSymbol hands that null
	 * to changeMessage unchanged.
	 */
	private A40 generateA40(String secSymbol) {
		A40 a40;
		Securities s = SecuritiesTable.getSecBySymbol(secSymbol);

		if (s != null) {
			long secNumber = s.getSecNumber();

			a40 = new A40(getScreen());
			a40.setSecurNo(secNumber);
			a40.setRequestDynamic();

			return a40;
		}

		return null;
	}

	/**
	 * Built once and then reused. The grid is disabled, has no header and has one row, so it acts
	 * as a fixed label row rather than a selectable table.
	 */
	private ScsGrid getOpenVolumeGrid() {
		if (openVolumeGrid == null) {
			try {
				openVolumeGrid = new ScsGrid();
				openVolumeGrid.setName("OpenVolumeGrid");
				String[] s = { "Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col2|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col3|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH" };
				openVolumeGrid.setColumnSettings(s);
				openVolumeGrid.setBounds(0, 0, 150, 20);
				openVolumeGrid.setEnabled(false);
				openVolumeGrid.setShowHeader(false);
				openVolumeGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return openVolumeGrid;
	}

	public java.lang.String getSecSymbol() {
		return secSymbol;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initialize() {
		try {
			setName("OpenVolumePanel");
			setSize(265, 163);

			add(getOpenVolumeGrid(), getOpenVolumeGrid().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		java.awt.Color fg = getForeground("BASE2");
		java.awt.Color bg = getBackground("BASE2");
		// Writes the label with the BASE2 colours into cell 0,0, the one cell clear never touches.
		compare.displayTextField(getOpenVolumeGrid(), "OPENVOL", 0, 0, fg, bg);
	}

	/**
	 * Test harness: the frame is sized to the panel, then enlarged by its insets so the border
	 * does not cut into the panel.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame maTestFrame = new java.awt.Frame();
			OpenVolumePanel aOpenVolumePanel;
			aOpenVolumePanel = new OpenVolumePanel();
			maTestFrame.add("Center", aOpenVolumePanel);
			maTestFrame.setSize(aOpenVolumePanel.getSize());
			maTestFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			maTestFrame.show();
			java.awt.Insets insets = maTestFrame.getInsets();
			maTestFrame.setSize(maTestFrame.getWidth() + insets.left + insets.right,
					maTestFrame.getHeight() + insets.top + insets.bottom);
			maTestFrame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	public void resize() {
		getOpenVolumeGrid();
		getOpenVolumeGrid();
		setSize(1, 2);
	}

	public void setRepaint(boolean r) {
	}

	/**
	 * A symbol equal to the current one, by Compare.symbolEquals, leaves both the display and the
	 * request unchanged.
	 */
	public void setSecSymbol(java.lang.String newSecSymbol) {
		if (Compare.symbolEquals(secSymbol, newSecSymbol))
			return;

		clear();

		secSymbol = newSecSymbol;
		changeMessage(0, generateA40(secSymbol));
	}

	@Override
	public void update(Observable msg) {
		SecurityData sd = SecurityData.parse(msg);

		if (sd == null)
			return;

		// Unlike MarketPriceSummaryPanel2, no subtype is checked, so every R40 message is
		// considered.
		if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R40"))
			return;

		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null || sd.getSecNumber() != sec.getSecNumber())
			return;

		// The security is set on compare only after the message has been accepted.
		compare.setSec(sec);

		setRepaint(false);

		try {
			// notCompare is called before each cell, so both values go through the same path
			// before being written.
			compare.notCompare();
			// Opening share count formatted with width argument 8, shown in column 1.
			compare.setText(KnFormat.getDtoS2(sd.getOpenShare(), 8));
			compare.displayField(getOpenVolumeGrid(), 0, 1);

			compare.notCompare();
			compare.setText(KnFormat.getPercent(sd.getPercentOpen()));
			compare.displayField(getOpenVolumeGrid(), 0, 2);

		} catch (Exception e) {
			IFisSystem.println("Catch Exception in OpenVolumePanel : update");
		}

		setRepaint(true);
	}

	public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
	}

}
