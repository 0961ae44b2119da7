/*
 * Holds one broker's row in a ranking: rank, number, name, buy and sell value, buy and sell
 * volume, and total value. brokerTotalValue is stored as given and is not computed from the buy
 * and sell values here. Every field starts at zero, and the name starts as an empty string.
 */
package com.fs.fisweb.market.data;

public class BrokerRank {
	private double brokerBuyValue;
	private double brokerBuyVolume;
	private String brokerName;
	private int brokerNo;
	private int brokerRank;
	private double brokerSellValue;
	private double brokerSellVolume;
	private double brokerTotalValue;

	public BrokerRank() {
		brokerRank = 0;
		brokerNo = 0;
		brokerName = "";
		brokerBuyValue = 0;
		brokerSellValue = 0;
		brokerTotalValue = 0;
		brokerBuyVolume = 0;
		brokerSellVolume = 0;
	}

	public double getBrokerBuyValue() {
		return brokerBuyValue;
	}

	public double getBrokerBuyVolume() {
		return brokerBuyVolume;
	}

	public String getBrokerName() {
		return brokerName;
	}

	/**
	 * The int field is widened to long on return. Because setBrokerNo takes an int, only values in
	 * the int range can be stored.
	 */
	public long getBrokerNo() {
		return brokerNo;
	}

	/**
	 * Works like getBrokerNo: the rank is stored as an int and returned as a long.
	 */
	public long getBrokerRank() {
		return brokerRank;
	}

	public double getBrokerSellValue() {
		return brokerSellValue;
	}

	public double getBrokerSellVolume() {
		return brokerSellVolume;
	}

	public double getBrokerTotalValue() {
		return brokerTotalValue;
	}

	public void setBrokerBuyValue(double newBrokerBuyValue) {
		brokerBuyValue = newBrokerBuyValue;
	}

	public void setBrokerBuyVolume(double newBrokerBuyVolume) {
		brokerBuyVolume = newBrokerBuyVolume;
	}

	public void setBrokerName(String newBrokerName) {
		brokerName = newBrokerName;
	}

	public void setBrokerNo(int newBrokerNo) {
		brokerNo = newBrokerNo;
	}

	public void setBrokerRank(int newBrokerRank) {
		brokerRank = newBrokerRank;
	}

	public void setBrokerSellValue(double newBrokerSellValue) {
		brokerSellValue = newBrokerSellValue;
	}

	public void setBrokerSellVolume(double newBrokerSellVolume) {
		brokerSellVolume = newBrokerSellVolume;
	}

	public void setBrokerTotalValue(double newBrokerTotalValue) {
		brokerTotalValue = newBrokerTotalValue;
	}
}
