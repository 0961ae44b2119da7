package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;

import java.awt.LayoutManager;

/**
 * The order volume by price screen under the name it registers in OrderScreen and gives itself
 * ("SOrderVolumeByPriceScreen"). The screen is SOrderVolumeByPriceTraderScreen; this class only
 * lets a function key or menu that asks for the old name load it.
 */
public class SOrderVolumeByPriceScreen extends SOrderVolumeByPriceTraderScreen {

	public SOrderVolumeByPriceScreen() {
		super();
	}

	public SOrderVolumeByPriceScreen(MainApplet owner) {
		super(owner);
	}

	public SOrderVolumeByPriceScreen(LayoutManager manager) {
		super(manager);
	}
}
