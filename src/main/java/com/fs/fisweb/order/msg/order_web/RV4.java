package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrderVolumeByPrice;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Reply to AV4: one account's order volume by price for one stock. It carries the stock's buy
 * and sell volume totals and amounts, the same totals over the whole account (local and foreign
 * boards together), paging state, and one OrderVolumeByPrice per price row.
 * <p>
 * Wire layout (comma separated, rows introduced by '*', as in R_5):
 * <pre>
 * ORV4&lt;acc&gt;,&lt;symbol&gt;,&lt;page&gt;,&lt;Y|N next page&gt;,&lt;count&gt;,
 *   &lt;buy total vol&gt;,&lt;buy exec vol&gt;,&lt;buy unexec vol&gt;,&lt;buy cancel vol&gt;,&lt;buy avg price&gt;,
 *   &lt;sell total vol&gt;,&lt;sell exec vol&gt;,&lt;sell unexec vol&gt;,&lt;sell cancel vol&gt;,&lt;sell avg price&gt;,
 *   &lt;buy order amt&gt;,&lt;buy exec amt&gt;,&lt;buy unexec amt&gt;,&lt;buy cancel amt&gt;,
 *   &lt;sell order amt&gt;,&lt;sell exec amt&gt;,&lt;sell unexec amt&gt;,&lt;sell cancel amt&gt;,
 *   &lt;acc buy vol&gt;,&lt;acc buy exec vol&gt;,&lt;acc buy cancel vol&gt;,&lt;acc buy avg price&gt;,
 *   &lt;acc sell vol&gt;,&lt;acc sell exec vol&gt;,&lt;acc sell cancel vol&gt;,&lt;acc sell avg price&gt;
 *   then per row: *,&lt;price&gt;,&lt;buy order&gt;,&lt;buy exec&gt;,&lt;buy unexec&gt;,&lt;buy cancel&gt;,&lt;buy deal&gt;,
 *                 &lt;sell order&gt;,&lt;sell exec&gt;,&lt;sell unexec&gt;,&lt;sell cancel&gt;,&lt;sell deal&gt;
 * </pre>
 * Row prices arrive as scaled integers and are divided by the stock's price divisor (as RTh
 * does); averages and amounts are kept as sent. The server side of this layout is not in the
 * client sources, so it is an assumption to check against a captured reply.
 */
public class RV4 extends OrderMessageBase {
	private String accID = "";
	private String stockSym = "";
	private int page;
	private boolean flagNextPage;
	private int count;

	private long buyTotalVolume;
	private long buyExecuteVolume;
	private long buyUnExecVol;
	private long buyCancelVolume;
	private double buyAvgPrice;
	private long sellTotalVolume;
	private long sellExecuteVolume;
	private long sellUnExecVol;
	private long sellCancelVolume;
	private double sellAvgPrice;

	private double totalBuyOrderAmt;
	private double totalBuyExecAmt;
	private double totalBuyUnExecAmt;
	private double totalBuyCancelAmt;
	private double totalSellOrderAmt;
	private double totalSellExecAmt;
	private double totalSellUnExecAmt;
	private double totalSellCancelAmt;

	private long totalBuyVolume;
	private long totalBuyExecuteVolume;
	private long totalBuyCancelVolume;
	private double totalBuyAveragePrice;
	private long totalSellVolume;
	private long totalSellExecuteVolume;
	private long totalSellCancelVolume;
	private double totalSellAveragePrice;

	private OrderVolumeByPrice[] orderVolumeByPrice = null;

	/**
	 * A locally built reply (application 31, type "RV4", flow 0); AV4.getMsgData fills in the
	 * account and the symbol so the reply can be matched to its request.
	 */
	public RV4() {
		super();
		setAppID(31);
		setMsgType("RV4");
		setMsgFlow(0);
	}

	public RV4(BaseScreen screen) {
		super(screen);
	}

	/**
	 * Parses a reply in the layout described on the class. A short or malformed reply is only
	 * logged: the fields read so far are kept and the row array may be null.
	 */
	public RV4(String cmd) {
		this();
		String[] fields = FieldsList.list(cmd, ',');
		try {
			int pos = 0;
			// "ORV4A1" gives appID 'O' - '0' = 31, type "RV4" and account "A1".
			setAppID(fields[pos].charAt(0) - '0');
			setMsgType(fields[pos].substring(1, 4));
			setAccID(fields[pos++].substring(4).trim());
			setStockSym(fields[pos++].trim());
			page = StringUtils.strToInt(fields[pos++].trim());
			flagNextPage = fields[pos++].trim().equalsIgnoreCase("Y");
			count = StringUtils.strToInt(fields[pos++].trim());

			buyTotalVolume = StringUtils.strToLong(fields[pos++].trim());
			buyExecuteVolume = StringUtils.strToLong(fields[pos++].trim());
			buyUnExecVol = StringUtils.strToLong(fields[pos++].trim());
			buyCancelVolume = StringUtils.strToLong(fields[pos++].trim());
			buyAvgPrice = StringUtils.strToDouble(fields[pos++].trim());
			sellTotalVolume = StringUtils.strToLong(fields[pos++].trim());
			sellExecuteVolume = StringUtils.strToLong(fields[pos++].trim());
			sellUnExecVol = StringUtils.strToLong(fields[pos++].trim());
			sellCancelVolume = StringUtils.strToLong(fields[pos++].trim());
			sellAvgPrice = StringUtils.strToDouble(fields[pos++].trim());

			totalBuyOrderAmt = StringUtils.strToDouble(fields[pos++].trim());
			totalBuyExecAmt = StringUtils.strToDouble(fields[pos++].trim());
			totalBuyUnExecAmt = StringUtils.strToDouble(fields[pos++].trim());
			totalBuyCancelAmt = StringUtils.strToDouble(fields[pos++].trim());
			totalSellOrderAmt = StringUtils.strToDouble(fields[pos++].trim());
			totalSellExecAmt = StringUtils.strToDouble(fields[pos++].trim());
			totalSellUnExecAmt = StringUtils.strToDouble(fields[pos++].trim());
			totalSellCancelAmt = StringUtils.strToDouble(fields[pos++].trim());

			totalBuyVolume = StringUtils.strToLong(fields[pos++].trim());
			totalBuyExecuteVolume = StringUtils.strToLong(fields[pos++].trim());
			totalBuyCancelVolume = StringUtils.strToLong(fields[pos++].trim());
			totalBuyAveragePrice = StringUtils.strToDouble(fields[pos++].trim());
			totalSellVolume = StringUtils.strToLong(fields[pos++].trim());
			totalSellExecuteVolume = StringUtils.strToLong(fields[pos++].trim());
			totalSellCancelVolume = StringUtils.strToLong(fields[pos++].trim());
			totalSellAveragePrice = StringUtils.strToDouble(fields[pos++].trim());

			// Splitting on '*' leaves the header in data[0]; row i is data[i + 1], whose field 0
			// is the empty piece before its first comma.
			double div = SecurityFunction.getDecInPriceValue(getStockSym());
			if (div <= 0)
				div = 1;
			String[] data = FieldsList.list(cmd, '*');
			orderVolumeByPrice = new OrderVolumeByPrice[count];
			for (int i = 0; i < count; i++) {
				String[] row = FieldsList.list(data[i + 1], ',');
				int p = 1;
				OrderVolumeByPrice ov = new OrderVolumeByPrice();
				ov.setPrice(StringUtils.strToLong(row[p++].trim()) / div);
				ov.setBuyOrderVolume(StringUtils.strToLong(row[p++].trim()));
				ov.setBuyExecuteVolume(StringUtils.strToLong(row[p++].trim()));
				ov.setBuyUnExecuteVolume(StringUtils.strToLong(row[p++].trim()));
				ov.setBuyCancelVolume(StringUtils.strToLong(row[p++].trim()));
				ov.setBuyDealVolume(StringUtils.strToLong(row[p++].trim()));
				ov.setSellOrderVolume(StringUtils.strToLong(row[p++].trim()));
				ov.setSellExecuteVolume(StringUtils.strToLong(row[p++].trim()));
				ov.setSellUnExecuteVolume(StringUtils.strToLong(row[p++].trim()));
				ov.setSellCancelVolume(StringUtils.strToLong(row[p++].trim()));
				ov.setSellDealVolume(StringUtils.strToLong(row[p++].trim()));
				orderVolumeByPrice[i] = ov;
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in RV4");
			IFisSystem.println(e);
		}
	}

	/**
	 * Replies match on the account alone, as AV4.equals does.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && (msg instanceof RV4)) {
			return Compare.equals(getAccID(), ((RV4) msg).getAccID());
		}
		return false;
	}

	public static RV4 parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RV4))
			return null;
		return (RV4) db.getData();
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public String getAccID() {
		return accID;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public String getStockSym() {
		return stockSym;
	}

	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}

	/** Rows in this page; getOrderVolumeByPrice holds this many entries. */
	public int getCount() {
		return count;
	}

	public boolean isFlagNextPage() {
		return flagNextPage;
	}

	public OrderVolumeByPrice[] getOrderVolumeByPrice() {
		return orderVolumeByPrice;
	}

	public long getBuyTotalVolume() {
		return buyTotalVolume;
	}

	public long getBuyExecuteVolume() {
		return buyExecuteVolume;
	}

	public long getBuyUnExecVol() {
		return buyUnExecVol;
	}

	public long getBuyCancelVolume() {
		return buyCancelVolume;
	}

	public double getBuyAvgPrice() {
		return buyAvgPrice;
	}

	public long getSellTotalVolume() {
		return sellTotalVolume;
	}

	public long getSellExecuteVolume() {
		return sellExecuteVolume;
	}

	public long getSellUnExecVol() {
		return sellUnExecVol;
	}

	public long getSellCancelVolume() {
		return sellCancelVolume;
	}

	public double getSellAvgPrice() {
		return sellAvgPrice;
	}

	public double getTotalBuyOrderAmt() {
		return totalBuyOrderAmt;
	}

	public double getTotalBuyExecAmt() {
		return totalBuyExecAmt;
	}

	public double getTotalBuyUnExecAmt() {
		return totalBuyUnExecAmt;
	}

	public double getTotalBuyCancelAmt() {
		return totalBuyCancelAmt;
	}

	public double getTotalSellOrderAmt() {
		return totalSellOrderAmt;
	}

	public double getTotalSellExecAmt() {
		return totalSellExecAmt;
	}

	public double getTotalSellUnExecAmt() {
		return totalSellUnExecAmt;
	}

	public double getTotalSellCancelAmt() {
		return totalSellCancelAmt;
	}

	public long getTotalBuyVolume() {
		return totalBuyVolume;
	}

	public long getTotalBuyExecuteVolume() {
		return totalBuyExecuteVolume;
	}

	public long getTotalBuyCancelVolume() {
		return totalBuyCancelVolume;
	}

	public double getTotalBuyAveragePrice() {
		return totalBuyAveragePrice;
	}

	public long getTotalSellVolume() {
		return totalSellVolume;
	}

	public long getTotalSellExecuteVolume() {
		return totalSellExecuteVolume;
	}

	public long getTotalSellCancelVolume() {
		return totalSellCancelVolume;
	}

	public double getTotalSellAveragePrice() {
		return totalSellAveragePrice;
	}
}
