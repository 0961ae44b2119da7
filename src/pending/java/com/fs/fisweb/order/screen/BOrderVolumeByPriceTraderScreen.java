package com.fs.fisweb.order.screen;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.HotKey;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AExecuteVolumePanel;
import com.fs.fisweb.order.screen.component.AHeaderOrderVolumeByPricePanel;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextList;

import java.awt.Font;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

/**
 * AWT order screen built on BaseOrderScreen. Every component field starts null, so code reading
 * one must not assume it has been created.
 */
public class BOrderVolumeByPriceTraderScreen extends BaseOrderScreen {
	private java.awt.Label ivjAccountLabel = null;
	private TextAutoPanel ivjAccountText = null;
	private java.awt.Label ivjSymbolLabel = null;
	private TextAutoPanel ivjSymbolText = null;
	private AExecuteVolumePanel ivjAExecuteVolumePanel1 = null;
	private Market3PricePanel ivjMarket3PricePanel1 = null;
	private ScsGrid ivjHeadingGrid = null;
	private AHeaderOrderVolumeByPricePanel ivjAHeaderOrderVolumeByPricePanel1 = null;
	private ScsGrid ivjspaceGrid = null;
	private int new_y = -1;
	private java.awt.Label ivjConfrimLabel = null;
	private String symbol = null;
	/**
	 * Starts as a blank character, not '\0', so it holds a printable value before one is assigned.
	 */
	private char cancelType = ' ';
	/**
	 * Field initializers run before the constructor body, so this handler already exists when any
	 * constructor code registers listeners.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private BOrderVolumeByPriceTraderPanelHolder.Panel placeholderUnused;
}
