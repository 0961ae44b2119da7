package com.fs.fisweb.order.msg.order_web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrderVolumeByPrice;
import java.lang.reflect.Field;
import java.util.Observable;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The AV4 reply: parsing the header totals and the price rows, paging, matching to its request
 * and a short reply.
 */
public class RV4Test {

	// header: type+acc, symbol, page, next, count, 10 stock volumes/avgs, 8 amounts, 8 account totals
	private static final String HEAD = "ORV41234567,PTT,1,Y,2,"
			+ "3000,1000,1500,500,35.25,"
			+ "2000,800,1200,0,36.5,"
			+ "105750,35250,52875,17625,73000,29200,43800,0,"
			+ "9000,4000,700,20.5,8000,3000,100,21.75";
	private static final String ROW1 = ",*,35,1000,400,500,100,400,0,0,0,0,0";
	private static final String ROW2 = ",*,36,2000,600,1000,400,600,2000,800,1200,0,800";

	@BeforeClass
	public static void noTrusteeSymbols() throws Exception {
		// The price lookup strips trustee suffixes listed in the client settings, which are read
		// through the applet. Without an applet, install settings that list no suffixes.
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		IFisScreenParameter p = (IFisScreenParameter) unsafe.getClass()
				.getMethod("allocateInstance", Class.class).invoke(unsafe, IFisScreenParameter.class);
		p.setListTrusteeSymbol(new String[0]);
		Field self = IFisScreenParameter.class.getDeclaredField("gSelf");
		self.setAccessible(true);
		self.set(null, p);
	}

	@Test
	public void parsesTotalsRowsAndPaging() {
		RV4 r = new RV4(HEAD + ROW1 + ROW2);
		assertEquals("RV4", r.getMsgType());
		assertEquals("1234567", r.getAccID());
		assertEquals("PTT", r.getStockSym());
		assertTrue(r.isFlagNextPage());
		assertEquals(2, r.getCount());
		assertEquals(3000, r.getBuyTotalVolume());
		assertEquals(1500, r.getBuyUnExecVol());
		assertEquals(500, r.getBuyCancelVolume());
		assertEquals(36.5, r.getSellAvgPrice(), 1e-9);
		assertEquals(105750, r.getTotalBuyOrderAmt(), 1e-9);
		assertEquals(0, r.getTotalSellCancelAmt(), 1e-9);
		assertEquals(9000, r.getTotalBuyVolume());
		assertEquals(100, r.getTotalSellCancelVolume());
		assertEquals(21.75, r.getTotalSellAveragePrice(), 1e-9);

		OrderVolumeByPrice[] rows = r.getOrderVolumeByPrice();
		assertEquals(2, rows.length);
		assertEquals(35.0, rows[0].getPrice(), 1e-9);
		assertEquals(100, rows[0].getBuyCancelVolume());
		assertEquals(400, rows[0].getBuyDealVolume());
		assertEquals(2000, rows[1].getSellOrderVolume());
		assertEquals(800, rows[1].getSellDealVolume());

		RV4 last = new RV4(HEAD.replace(",1,Y,2,", ",2,N,0,"));
		assertFalse(last.isFlagNextPage());
		assertEquals(0, last.getOrderVolumeByPrice().length);
	}

	@Test
	public void matchesItsRequestByAccountAndIsFoundInTheDataBox() {
		AV4 req = new AV4();
		req.setAccID("1234567");
		req.setStockSym("PTT");
		RV4 reply = new RV4(HEAD + ROW1 + ROW2);
		assertTrue(req.equals(reply));
		assertTrue(reply.equals(req.getMsgData()));
		req.setAccID("7654321");
		assertFalse(req.equals(reply));

		assertSame(reply, RV4.parse(new DataBox(reply)));
		assertNull(RV4.parse(new DataBox("text")));
		assertNull(RV4.parse(new Observable()));
	}

	@Test
	public void shortReplyKeepsWhatWasRead() {
		// count says two rows but only one arrived: no exception, header kept, second row missing
		RV4 r = new RV4(HEAD + ROW1);
		assertEquals(2, r.getCount());
		assertEquals(3000, r.getBuyTotalVolume());
		assertEquals(1000, r.getOrderVolumeByPrice()[0].getBuyOrderVolume());
		assertNull(r.getOrderVolumeByPrice()[1]);
		// a reply cut inside the totals leaves the rows null
		assertNull(new RV4("ORV41234567,PTT,1,N,1,3000").getOrderVolumeByPrice());
	}
}
