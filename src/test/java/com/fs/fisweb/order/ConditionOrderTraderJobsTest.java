package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.Orders;

/**
 * Conditional-order jobs of a trader (TRD01, for the accounts INV01-INV04) from the function keys,
 * against the stand-in server: stop, bracket, trailing-stop and when/till-date conditions typed field
 * by field, the condition list (tender enquiry), one condition's detail, and cancelling one.
 */
public class ConditionOrderTraderJobsTest {

	private OrderEntryKeys k;

	private ConditionKeys c;

	private void keys() throws Exception {
		k = OrderEntryKeys.trader("TRD01", "trade1");
		c = new ConditionKeys(k.p);
	}

	/** Each condition screen places two conditions and refuses one mistake its own checks find. */
	@Test
	public void placeConditionalOrders() throws Exception {
		keys();
		// Trigger pairs for each screen, appended after the order pairs; fill keys values by field
		// name and types whichever field has the focus, so the pair order does not set the typing
		// order.
		String[] stop = { "TStockText", "PTT", "TPriceText", "34" };
		String[] bracket = { "LowerPriceText", "200", "UpperPriceText", "230" };
		String[] trailing = { "TrailingSymbolText", "ADVANC", "TrailingAmountText", "5" };
		// An empty value makes fill press Enter on TillDate without typing, leaving what the
		// screen already holds there.
		String[] till = { "TillDate", "", "TillTime", "15:00:00" };
		Object[][] screens = { { "Shift+F7:7", "AConditionOrderScreen", 'S', stop }, { "Shift+F7:5", "ABracketOrderScreen", 'B', bracket },
				{ "Shift+F7:9", "ATrailingStopOrderScreen", 'T', trailing }, { "Shift+F8:1", "AWhenTillDateOrderScreen", 'G', till } };
		for (int i = 0; i < screens.length; i++) {
			BaseScreen s = k.open((String) screens[i][0], (String) screens[i][1]);
			String[] trigger = (String[]) screens[i][3];
			Orders.ConditionOrder o = c.accepted(s, (Character) screens[i][2], "INV01", 'B', "ADVANC", 100,
					c.fields(trigger, "SideText", "B", "SymbolText", "ADVANC", "VolumeText", "100", "PriceText", "213", "AccountText", "INV01"));
			assertEquals(213, o.order.price, 1e-9);
			s = k.open((String) screens[i][0], (String) screens[i][1]);
			c.accepted(s, (Character) screens[i][2], "INV02", 'S', "PTT", 300,
					c.fields(trigger, "SideText", "S", "SymbolText", "PTT", "VolumeText", "300", "PriceText", "34.25", "AccountText", "INV02"));
			s = k.open((String) screens[i][0], (String) screens[i][1]);
			c.refused(s, "Invalid Stock Symbol", "SideText", "B", "SymbolText", "NOSUCH");
			if (i == 2) { // the trailing-stop screen only warns of a price above the ceiling; the stand-in refuses it
				s = k.open((String) screens[i][0], (String) screens[i][1]);
				c.refused(s, "can not update trigger data", c.fields(trigger, "SideText", "B", "SymbolText", "ADVANC", "VolumeText",
						"100", "PriceText", "300", "AccountText", "INV01"));
			}
			k.shot("trader-" + screens[i][1]);
		}
	}

	/** The list shows the conditions, one condition's detail, cancelling one and cancelling it again. */
	@Test
	public void viewExpandAndCancelConditions() throws Exception {
		keys();
		final Orders orders = Orders.of(k.p.getStub().getState());
		if (orders.conditions.size() < 2) {
			BaseScreen s = k.open("Shift+F7:5", "ABracketOrderScreen");
			c.accepted(s, 'B', "INV03", 'B', "ADVANC", 100, "SideText", "B", "SymbolText", "ADVANC", "VolumeText", "100", "PriceText", "213",
					"AccountText", "INV03", "LowerPriceText", "200", "UpperPriceText", "230");
			s = k.open("Shift+F7:5", "ABracketOrderScreen");
			c.accepted(s, 'B', "INV03", 'S', "PTT", 100, "SideText", "S", "SymbolText", "PTT", "VolumeText", "100", "PriceText", "34",
					"AccountText", "INV03", "LowerPriceText", "33", "UpperPriceText", "35");
		}
		// list steps the grid with the down arrow until the applet's order object carries this
		// condition's number, and asserts it does.
		final Orders.ConditionOrder one = (Orders.ConditionOrder) orders.conditions.elementAt(1);
		BaseScreen list = c.list("Shift+F8:7", "AViewTenderEnquiryScreen", "accountText", one);
		c.waitShown(list, one.conditionNo + "||" + one.order.side + "|" + one.order.symbol + "|" + one.order.volume);
		Orders.ConditionOrder first = (Orders.ConditionOrder) orders.conditions.elementAt(0);
		c.waitShown(list, first.conditionNo + "||" + first.order.side + "|" + first.order.symbol + "|" + first.order.volume);
		k.shot("trader-condition-list");

		BaseScreen expand = k.open("Shift+F8:4", "AExpandOrderConditionScreen");
		c.waitShown(expand, "ENTER_ID|" + one.trader + "|");
		c.waitShown(expand, one.conditionNo + "||" + one.order.side + "|" + one.order.symbol);
		k.shot("trader-condition-expand");

		// The list is opened again so the applet's order object points at one, the condition the
		// cancel screen picks up.
		c.list("Shift+F8:7", "AViewTenderEnquiryScreen", "accountText", one);
		BaseScreen cancel = k.open("Shift+F8:8", "ACancelConditionOrderScreen");
		c.waitShown(cancel, "CANCEL PRESS [ Y / N ]");
		assertTrue(ConditionKeys.inSight(cancel, "ConfirmTextPanel"));
		k.p.type("Y|");
		k.p.waitFor("the cancel", new RunningProgram.Condition() {
			public boolean met() {
				return one.status.equals("X");
			}
		});
		assertEquals("TRD01", one.cancelID);
		// Selecting the cancelled condition again makes the cancel screen below load it and run
		// its own status check.
		list = c.list("Shift+F8:7", "AViewTenderEnquiryScreen", "accountText", one);
		c.waitShown(list, one.order.account + "|CANCEL|");
		k.shot("trader-condition-cancelled");

		// the cancelled one again: the screen's own status check refuses it, nothing is sent
		BaseScreen again = k.open("Shift+F8:8", "ACancelConditionOrderScreen");
		c.waitShown(again, "ConditionNo# " + one.conditionNo + " Account# " + one.order.account + " Can't Cancel Order Status [X]");
		assertEquals("", stubserver.ConditionHandlers.lastCancelRefused);
		k.shot("trader-condition-cancel-again");
	}
}
