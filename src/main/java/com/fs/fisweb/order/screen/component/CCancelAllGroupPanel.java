package com.fs.fisweb.order.screen.component;

/**
 * Cancel-all-by-group panel of CCancelAllGroupScreen. The screen is a copy of
 * AOrderConfirmTScreen run in cancel mode ('C'), so the panel is the order confirm panel with
 * the check-box column; it adds resizeCheckBoxGrid, which the screen calls on its first
 * display, and shows only the filter fields the screen's list names.
 */
public class CCancelAllGroupPanel extends AOrderConfirmTPanel {

	public CCancelAllGroupPanel() {
		super();
	}

	/**
	 * The screen gives its filter list from its settings file after the panel is built: the
	 * filter fields then follow that list, and the ones it leaves out are hidden (the confirm
	 * question sits right of the last one shown).
	 */
	public void setFillterSetttings(String[] newFillterSetttings) {
		super.setFillterSetttings(newFillterSetttings);
		setEnableTextCM(true, isDoOperation());
	}

	/**
	 * Fits the check-box header and the check-box column to the order grid again. The screen
	 * calls it when it is first shown, once the grid has its final fonts and row count. Only the
	 * cancel mode 'C' lays out a check-box column; other modes are left as they are.
	 */
	public void resizeCheckBoxGrid() {
		if (getMode() != 'C')
			return;
		resize();
		getCheckBoxGrid().validate();
		getCheckBoxGrid().repaint();
	}
}
