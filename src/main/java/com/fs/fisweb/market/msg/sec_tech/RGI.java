/*
 * Parses one comma-separated RGI response into graph points and summary values, then pushes them
 * into a SET, sector or security graph object. The constructor splits the message and reads the
 * app id, type and request data type from the first field. It then dispatches to one of three
 * private parsers, which fill the fields and either indexGraph (types 1 and 2) or priceGraph (type
 * 3). updateObjectData later reads those fields, picks a branch by the target's runtime class and
 * appends the buffered points, so it has points to give only after the constructor's matching
 * parser has run.
 */
package com.fs.fisweb.market.msg.sec_tech;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.IndexGraph;
import com.fs.fisweb.market.data.PriceGraph;
import com.fs.fisweb.market.data.SETGraph;
import com.fs.fisweb.market.data.SectorGraph;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityGraph;
import com.fs.fisweb.market.screen.component.RealtimeGraphPriceSectionPanel;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Vector;

/**
 * RGI : Response Indexes Data
 */
public class RGI extends MessageBase {
	/**
	 * 1 selects the SET layout, 2 the sector layout and 3 the security layout; any other value is
	 * logged and nothing is parsed.
	 */
	private int requestDataType = 0;
	private double maxIndex = 0;
	private double minIndex = 0;
	private int count = 0;
	private char flag = ' ';
	private int recNumber = 0;
	/**
	 * Emptied and refilled by the SET and sector parsers; each element is an IndexGraph.
	 */
	private Vector indexGraph = null;
	/**
	 * Emptied and refilled by the security parser; each element is a PriceGraph that
	 * updateObjectData may patch in place before adding it.
	 */
	private Vector priceGraph = null;
	private double cTotalValue = 0;
	private double cTotalVolume = 0;
	private long responseNumber = 0;
	private double high = 0;
	private double low = 0;
	private double currentBuyShares = 0;
	private double currentSellShares = 0;
	private double bidPrice0 = 0;
	private long bidShares0 = 0;
	private double offerPrice0 = 0;
	private long offerShares0 = 0;
	private double open1 = 0, open2 = 0;
	/**
	 * Recomputed inside each update loop from recNumber alone, so within one call it has the same
	 * value for every point.
	 */
	private boolean breakTime = false;

	public RGI() {
		super();
		setAppID(15);
		setMsgType("RGI");
		setMsgFlow(0);
	}

	/**
	 * Expects msg to be comma-separated with the head in field 0; the layout of the remaining
	 * fields depends on the request data type.
	 */
	public RGI(String msg) {
		this();
		String fields[] = FieldsList.list(msg,",".charAt(0));
		try {
			// Subtracting 48 turns the ASCII digit in the first character into its int value; the
			// next three characters are the type and the rest the request data type, so a head
			// field like 5RGI2 gives app id 5 and type 2.
			appID = fields[0].charAt(0) - 48;
			msgType = fields[0].substring(1,4);
			requestDataType = StringUtils.strToInt(fields[0].substring(4));

			if ( requestDataType == 1 ) setSETFieldsData(fields);
			else if ( requestDataType == 2 ) setSectorFieldsData(fields);
			else if ( requestDataType == 3 ) setSecurityFieldsData(fields);
			else IFisSystem.println("Invalid Request Data Type in RGI");
		} catch (Exception e) {
			// Any parse failure, such as a field index past the end of a short message, lands
			// here; fields set before the failure keep their values.
			IFisSystem.println("Catch Exception in RGI");
			IFisSystem.println(e);
		}
	}

	public double getBidPrice0() {
		return bidPrice0;
	}

	public long getBidShares0() {
		return bidShares0;
	}

	public int getCount() {
		return count;
	}

	public double getCTotalValue() {
		return cTotalValue;
	}

	public double getCTotalVolume() {
		return cTotalVolume;
	}

	public double getCurrentBuyShares() {
		return currentBuyShares;
	}

	public double getCurrentSellShares() {
		return currentSellShares;
	}

	public char getFlag() {
		return flag;
	}

	public double getHigh() {
		return high;
	}

	public Vector getIndexGraph() {
		return indexGraph;
	}

	public double getLow() {
		return low;
	}

	public double getMaxIndex() {
		return maxIndex;
	}

	public double getMinIndex() {
		return minIndex;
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

	public double getOfferPrice0() {
		return offerPrice0;
	}

	public long getOfferShares0() {
		return offerShares0;
	}

	public Vector getPriceGraph() {
		return priceGraph;
	}

	public int getRecNumber() {
		return recNumber;
	}

	public int getRequestDataType() {
		return requestDataType;
	}

	public long getResponseNumber() {
		return responseNumber;
	}

	public double getOpen1() {
		return open1;
	}

	public double getOpen2() {
		return open2;
	}

	public void setBidPrice0(double newBidPrice0) {
		bidPrice0 = newBidPrice0;
	}

	public void setBidShares0(long newBidShares0) {
		bidShares0 = newBidShares0;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setCTotalValue(double newCTotalValue) {
		cTotalValue = newCTotalValue;
	}

	public void setCTotalVolume(double newCTotalVolume) {
		cTotalVolume = newCTotalVolume;
	}

	public void setCurrentBuyShares(double newCurrentBuyShares) {
		currentBuyShares = newCurrentBuyShares;
	}

	public void setCurrentSellShares(double newCurrentSellShares) {
		currentSellShares = newCurrentSellShares;
	}

	public void setFlag(char newFlag) {
		flag = newFlag;
	}

	public void setHigh(double newHigh) {
		high = newHigh;
	}

	public void setLow(double newLow) {
		low = newLow;
	}

	public void setMaxIndex(double newMaxIndex) {
		maxIndex = newMaxIndex;
	}

	public void setMinIndex(double newMinIndex) {
		minIndex = newMinIndex;
	}

	public void setOfferPrice0(double newOfferPrice0) {
		offerPrice0 = newOfferPrice0;
	}

	public void setOfferShares0(long newOfferShares0) {
		offerShares0 = newOfferShares0;
	}

	public void setRecNumber(int newRecNumber) {
		recNumber = newRecNumber;
	}

	public void setRequestDataType(int newRequestDataType) {
		requestDataType = newRequestDataType;
	}

	public void setResponseNumber(long newResponseNumber) {
		responseNumber = newResponseNumber;
	}

	public void setOpen1(double newOpen1) {
		open1 = newOpen1;
	}

	public void setOpen2(double newOpen2) {
		open2 = newOpen2;
	}

	/**
	 * Sector layout: fields 1 to 8 hold the sector number, total value, volume, max, min, point
	 * count, flag and record number, followed by index/value pairs and an optional open1/open2
	 * pair.
	 */
	private void setSectorFieldsData(String fields[]) {
		if ( fields == null ) return;
		double index = 0;
		double totalValue = 0;
		double prevIndex = 0;
		double prevTotalValue = 0;
		double div;
		int pos = 1;
		if ( indexGraph == null ) indexGraph = new Vector();
		indexGraph.removeAllElements();
		responseNumber = StringUtils.strToLong(fields[pos++]);
		// An unknown sector stops parsing with indexGraph already emptied, so a later update adds
		// no points.
		if ( SectorsTable.getSectorByNumber(responseNumber) == null ) {
			IFisSystem.println("Invalid SectorRefNumber in RGI ["+responseNumber+"]");
			return;
		}
		// Every index-like value below is divided by the sector's price divisor, while the two
		// totals are scaled up by fixed factors of 10 and 1000.
		div = SecurityFunction.getSectorDecInPriceValue(responseNumber);
		cTotalValue = StringUtils.strToDouble(fields[pos++]) * 10;
		cTotalVolume = StringUtils.strToDouble(fields[pos++]) * 1000;
		maxIndex = StringUtils.strToDouble(fields[pos++])/div;
		minIndex = StringUtils.strToDouble(fields[pos++])/div;
		count = StringUtils.strToInt(fields[pos++]);
		// With no points, the flag, record number and open values are not read and keep their
		// earlier values.
		if ( count <= 0 ) return;
		flag = fields[pos++].charAt(0);
		recNumber = StringUtils.strToInt(fields[pos++]);

		for (int i=0;i<count;i++) {
			index = StringUtils.strToDouble(fields[pos++])/div;
			totalValue = StringUtils.strToDouble(fields[pos++])/div;
			// In the default graph style, only record numbers up to 7 other than 3 keep points,
			// and record 2 keeps just its first 75; e.g. recNumber 2 with count 80 stores 75
			// points, while recNumber 3 or 8 stores none. Other styles keep every point.
			if ( RealtimeGraphPriceSectionPanel.grapStyle == RealtimeGraphPriceSectionPanel.GRAPH_DEFAULT_STYLE ) {
				if ( (recNumber != 2 || i < 75) &&
					recNumber != 3 &&
					recNumber <= 7 ) {
					indexGraph.addElement(new IndexGraph(index, totalValue));
				}
			} else {
				indexGraph.addElement(new IndexGraph(index, totalValue));
			}
		}
		// Open values are present only when fields remain after the last point pair.
		if ( pos < fields.length ) {
			open1 = StringUtils.strToDouble(fields[pos++])/div;
			open2 = StringUtils.strToDouble(fields[pos++])/div;
		}
	}

	/**
	 * @param fields String[]
	 */
	private void setSecurityFieldsData(String[] fields) {
		if ( fields == null) return;
		// Security layout: fields 1 to 11 hold the security number, high, low, buy and sell
		// shares, best bid price and shares, best offer price and shares, count and flag; prices
		// are divided by the security's divisor, share counts are stored as read.
		int pos = 1;
		double div;
		double price = 0;
		long totalVolume = 0;
		double prevPrice = 0;
		long prevTotalVolume = 0;
		if ( priceGraph == null ) priceGraph = new Vector();
		priceGraph.removeAllElements();
		responseNumber = StringUtils.strToLong(fields[pos++]);
		if ( SecuritiesTable.getSecByNumber(responseNumber) == null ) {
			IFisSystem.println("Invalid Security Number in RGI ["+responseNumber+"]");
			return;
		}
		div = SecurityFunction.getDecInPriceValue(responseNumber);
		high = StringUtils.strToDouble(fields[pos++])/div;
		low = StringUtils.strToDouble(fields[pos++])/div;
		currentBuyShares = StringUtils.strToDouble(fields[pos++]);
		currentSellShares = StringUtils.strToDouble(fields[pos++]);
		bidPrice0 = StringUtils.strToDouble(fields[pos++])/div;
		bidShares0 = StringUtils.strToLong(fields[pos++]);
		offerPrice0 = StringUtils.strToDouble(fields[pos++])/div;
		offerShares0 = StringUtils.strToLong(fields[pos++]);
		count = StringUtils.strToInt(fields[pos++]);
		flag = fields[pos++].charAt(0);
		// The record number field exists only when there are points, so with count 0 the parse
		// ends after the flag.
		if ( count > 0 ) recNumber = StringUtils.strToInt(fields[pos++]);

		for (int i=0;i<count;i++) {
			price = StringUtils.strToDouble(fields[pos++])/div;
			totalVolume = StringUtils.strToLong(fields[pos++]);

			// Same record-number filter as the sector parser.
			if ( RealtimeGraphPriceSectionPanel.grapStyle == RealtimeGraphPriceSectionPanel.GRAPH_DEFAULT_STYLE ) {
				if ( (recNumber != 2 || i < 75) &&
					recNumber != 3 &&
					recNumber <= 7 ) {
					priceGraph.addElement(new PriceGraph(price, totalVolume));
				}
			} else {
				priceGraph.addElement(new PriceGraph(price, totalVolume));
			}

		}
	}

	/**
	 * setSETFieldsData
	 * @param fields String[]
	 */
	private void setSETFieldsData(String[] fields) {
		if ( fields == null ) return;
		double index = 0;
		double totalValue = 0;
		double prevIndex = 0;
		double prevTotalValue = 0;
		double div;
		// SET layout: fields 1 to 6 hold the index number, max, min, count, flag and record
		// number, followed by the points and an optional open1/open2 pair.
		int pos = 1;
		if ( indexGraph == null ) indexGraph = new Vector();
		indexGraph.removeAllElements();
		responseNumber = StringUtils.strToLong(fields[pos++]);
		// The record number sits at fixed position 6, so it is read directly here and skipped by
		// pos further down.
		recNumber = StringUtils.strToInt(fields[6]);
		div = SecurityFunction.getSectorDecInPriceValue(responseNumber);
		maxIndex = StringUtils.strToDouble(fields[pos++])/div;
		minIndex = StringUtils.strToDouble(fields[pos++])/div;
		count = StringUtils.strToInt(fields[pos++]);
		flag = fields[pos++].charAt(0);
		pos++;			// record number, already read above

		for (int i=0;i<count;i++) {
			index = StringUtils.strToDouble(fields[pos++])/div;
			totalValue = StringUtils.strToDouble(fields[pos++])/div;
			// The flag sets the stride. With 'Y', each point takes four fields (current and
			// previous index/value) and bypasses the record-number filter; otherwise each takes
			// two. A wrong flag would shift every later field.
			if ( flag == 'Y' ) {
				prevIndex = StringUtils.strToDouble(fields[pos++])/div;
				prevTotalValue = StringUtils.strToDouble(fields[pos++])/div;
				indexGraph.addElement(new IndexGraph(index, totalValue, prevIndex, prevTotalValue));
			} else {
				if ( RealtimeGraphPriceSectionPanel.grapStyle == RealtimeGraphPriceSectionPanel.GRAPH_DEFAULT_STYLE ) {
					if ( (recNumber != 2 || i < 75) &&
						recNumber != 3 &&
						recNumber <= 7 ) {
						indexGraph.addElement(new IndexGraph(index, totalValue));
					}
				} else {
					indexGraph.addElement(new IndexGraph(index, totalValue));
				}
			}
		}
		if ( pos < fields.length ) {
			open1 = StringUtils.strToDouble(fields[pos++])/div;
			open2 = StringUtils.strToDouble(fields[pos++])/div;
		}
	}

	public Object[] updateBroadCast() {
		return null;
	}

	/*
	 * @see MessageBase#updateObjectData(ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Returns true only when the target is one of the three graph types and, for sector and
		// security targets, its number matches the parsed responseNumber; only then is the last
		// updated message type stamped.
		SETGraph setG = null;
		SectorGraph sectorG = null;
		SecurityGraph securityG = null;
		PriceGraph beforePriceG = null,
			currPriceG = null;
		if ( toObjectData instanceof SETGraph ) {
			setG = (SETGraph)toObjectData;
			setG.setMaxIndex(getMaxIndex());
			setG.setMinIndex(getMinIndex());
			setG.setFlag(flag);
			// The graph's count before this batch is saved as its old record number, ahead of any
			// points being added.
			setG.setOldRecNo(setG.getCount());
			// Record 1 with flag 'N' starts a fresh series, so existing points are dropped first.
			if ( recNumber == 1 && flag == 'N' ) setG.clearPoints();

			for (int i=0;i<indexGraph.size();i++) {
				// Record numbers 156 to 239 add no points to the SET graph, though the scalar
				// values above are still set.
				if ( recNumber > 155 && recNumber < 240 ) breakTime = true;
				else breakTime = false;
				if ( !breakTime) setG.addPoint((IndexGraph)indexGraph.elementAt(i));
			}
			setG.setOpen1(getOpen1());
			setG.setOpen2(getOpen2());
		} else if ( toObjectData instanceof SectorGraph ) {
			sectorG = (SectorGraph)toObjectData;
			// A sector graph for a different number is left untouched.
			if ( sectorG.getSectorRefNumber() != getResponseNumber() ) return false;
			sectorG.setSumTotalValue(getCTotalValue());
			sectorG.setSumTotalVolume(getCTotalVolume());
			sectorG.setMaxIndex(getMaxIndex());
			sectorG.setMinIndex(getMinIndex());
			sectorG.setFlag(flag);
			sectorG.setOldRecNo(sectorG.getCount());
			for (int i=0;i<indexGraph.size();i++) {
				// For a sector, only record 155 is skipped.
				if ( recNumber == 155 ) breakTime = true;
				else breakTime = false;
				if ( !breakTime) sectorG.addPoint((IndexGraph)indexGraph.elementAt(i));
			}
			sectorG.setOpen1(getOpen1());
			sectorG.setOpen2(getOpen2());
		} else if ( toObjectData instanceof SecurityGraph ) {
			securityG = (SecurityGraph)toObjectData;
			if ( securityG.getSecurNumber() != getResponseNumber() ) return false;
			securityG.setHigh(getHigh());
			securityG.setLow(getLow());
			securityG.setBuyShares(getCurrentBuyShares());
			securityG.setSellShares(getCurrentSellShares());
			securityG.setBidPrice0(getBidPrice0());
			securityG.setBidShares0(getBidShares0());
			securityG.setOfferPrice0(getOfferPrice0());
			securityG.setOfferShares0(getOfferShares0());
			securityG.setFlag(flag);
			securityG.setOldRecNo(securityG.getCount());

			// Points are appended for flag 'N', or for 'Y' only when the batch follows on
			// directly: a graph holding 41 points takes record 42 but not 45. When skipped, the
			// scalar fields above are still updated and true is returned.
			if ( flag == 'N' || (flag == 'Y' && securityG.getCount() == recNumber-1) ) {

			for (int i=0;i<priceGraph.size();i++) {
				currPriceG = (PriceGraph)priceGraph.elementAt(i);
				// fill missing price / volume from the last existing point
				if ( currPriceG.getPrice() == 0 ) {
					// The replacement value comes from the graph's last stored point; if getPoint
					// returns null the zero stays.
					beforePriceG = securityG.getPoint(securityG.getPoints().length-1);
					if ( beforePriceG != null )
						currPriceG.setPrice(beforePriceG.getPrice());
				}
				if ( currPriceG.getTotalVolume() == 0 ) {
					beforePriceG = securityG.getPoint(securityG.getPoints().length-1);
					if ( beforePriceG != null )
						currPriceG.setTotalVolume(beforePriceG.getTotalVolume());
				}
				// The element added is the same object just patched, so the filled price and
				// volume go into the graph.
				securityG.addPoint((PriceGraph)priceGraph.elementAt(i));
			}
			}
		} else return false;
		toObjectData.setLastUpdatedMsgType(getMsgType());
		return true;
	}
}
