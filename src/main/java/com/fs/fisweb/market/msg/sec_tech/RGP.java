/*
 * Builds pie-chart slices from an RGP response and hands them to a GraphPie. The constructor reads
 * today's total value for the .SET index from the market indicator table, parses the slice values,
 * adds an Other slice for any shortfall and computes each slice's percentage of that total.
 * updateObjectData then copies the slice array and sum onto a GraphPie of group type 1.
 */
package com.fs.fisweb.market.msg.sec_tech;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.GraphPie;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.PieData;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.StringUtils;

import java.util.Hashtable;

/**
 * RGP : Response Pie Graph
 */
public class RGP extends MessageBase {
	private int requestDataType = 0;
	private long sectorRefNumber = 0;
	private int count = 0;
	/**
	 * Null until the constructor parses successfully; may hold one more entry than the count read
	 * from the message when an Other slice is added.
	 */
	private PieData pieData[] = null;
	private double sumTotalValue = 0;

	public RGP() {
		super();
		setAppID(15);
		setMsgType("RGP");
		setMsgFlow(0);
	}

	public RGP(String msg) {
		this();
		String fields[] = FieldsList.list(msg,",".charAt(0));
		// These lookups run before the try block, so a failure here, such as a missing .SET index,
		// is not caught by the handler below.
		MsgManager msgM = MsgManager.getInstance();
		SectorsTable sectorT = msgM.getSectorsTable();
		Sector tempIndex = sectorT.getIndexByName(".SET");
		Hashtable todayHash = msgM.getMarketIndicatorTable().getTodayMarketIndicator().getTodayMarketIndicatorHash();
		// With no indicators for today, the constructor stops before parsing, leaving pieData null
		// and every field at its default.
		if ( todayHash.size() == 0 ) return;
		MarketIndicator todayMi = null;
		// The int cast makes the Hashtable key an Integer, so the lookup matches only entries
		// stored under Integer keys.
		todayMi = (MarketIndicator)todayHash.get((int)tempIndex.getSectorRefNumber());
		// A missing indicator gives a market total of 0.
		double todayTotalValue = (todayMi != null)?todayMi.getTotalValue():0;

		try {
			appID = fields[0].charAt(0) - 48;
			msgType = fields[0].substring(1,4);
			requestDataType = StringUtils.strToInt(fields[0].substring(4));
			sectorRefNumber = StringUtils.strToLong(fields[1]);
			// The reference number may name either a sector or an index.
			if ( sectorT.getSectorByNumber(sectorRefNumber) == null && sectorT.getIndexByNumber(sectorRefNumber) == null ) {
				IFisSystem.println("Invalid SectorRefNumber ["+sectorRefNumber+"] in RGP");
				return;
			}
			count = StringUtils.strToInt(fields[2]);
			int pos = 3;
			// After the count, each slice takes two fields: a sector or index number and a value
			// multiplied by 10. The field after the last slice holds the sum, also multiplied by
			// 10.
			PieData tmpPie[] = new PieData[count];
			for (int i=0;i<count;i++ ){
				tmpPie[i] = new PieData();
				long sRefNo = StringUtils.strToLong(fields[pos++]);
				Sector sc = sectorT.getSectorByNumber(sRefNo);
				if ( sc == null ) sc = sectorT.getIndexByNumber(sRefNo);
				// The name falls back from sector to index lookup, then to an empty string.
				if ( sc != null ) tmpPie[i].setName(sc.getSectorShort());
				else tmpPie[i].setName("");
				double totalValue = StringUtils.strToDouble(fields[pos++])*10;
				tmpPie[i].setValue(totalValue);
			}
			sumTotalValue = StringUtils.strToDouble(fields[pos])*10;
			// When the listed slices total less than the market, an Other slice carries the gap: a
			// total of 1000, a sum of 800 and a count of 3 give an Other of 200 and a count of 4.
			if ( sumTotalValue < todayTotalValue ) {
				pieData = new PieData[count + 1];
				System.arraycopy(tmpPie,0,pieData,0,count);
				pieData[count] = new PieData();
				pieData[count].setName("Other");
				pieData[count].setValue(MathUtils.subtract(todayTotalValue, sumTotalValue));
				count++;
			} else pieData = tmpPie;
			// Percentages use the market total, not sumTotalValue, so with the Other slice
			// included they cover the whole market.
			for (int i=0;i<pieData.length;i++) {
				pieData[i].setPercentage(MathUtils.percentage(pieData[i].getValue(), todayTotalValue));
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in RGP");
			IFisSystem.println(e);
		}
	}

	public int getCount() {
		return count;
	}

	/* (non Java-doc)
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		return null;
	}

	/* (non Java-doc)
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/* (non Java-doc)
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getRequestDataType() {
		return requestDataType;
	}

	public long getSectorRefNumber() {
		return sectorRefNumber;
	}

	public double getSumTotalValue() {
		return sumTotalValue;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setRequestDataType(int newRequestDataType) {
		requestDataType = newRequestDataType;
	}

	public void setSectorRefNumber(long newSectorRefNumber) {
		sectorRefNumber = newSectorRefNumber;
	}

	public void setSumTotalValue(double newSumTotalValue) {
		sumTotalValue = newSumTotalValue;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	/* (non Java-doc)
	 * @see com.fs.fisweb.base.MessageBase#updateObjectData(ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if ( !(toObjectData instanceof GraphPie) ) return false;
		GraphPie graphPie = (GraphPie)toObjectData;
		// Only group type 1 pies take this data; any other target is left unchanged and false is
		// returned.
		if ( graphPie.getGroupType() != 1 ) return false;

		graphPie.setGraphPie(pieData);
		graphPie.setSumValue(getSumTotalValue());
		graphPie.setLastUpdatedMsgType(getMsgType());
		return true;
	}
}
