/*
 * Answers questions about the current market session by reading the status code from the
 * MsgManager singleton's market status on every call, so each result follows the latest status
 * held there. Each predicate maps a fixed set of single-character codes to true.
 */
package com.fs.fisweb.utils;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.data.MarketStatus;

public class MarketStatusFunction
{

	private static MarketStatus mk = MsgManager.getInstance().getMktStatus();

	public MarketStatusFunction()
	{
	}

	/**
	 * Codes 'C', 'K' and 'A' give "ATC"; every other code, including unknown ones, gives "ATO".
	 */
	public static String getMktConditionPriceATOorATc(char mktStatus)
	{
		switch (mktStatus)
		{
			case 'C':
			case 'K':
			case 'A':
				return "ATC";
			default:
				return "ATO";
		}
	}

	public static char getScCode()
	{
		return MsgManager.getInstance().getMktStatus().getScCode();
	}

	public static String getScStatus()
	{
		return MsgManager.getInstance().getMktStatus().getScStatus();
	}

	public static String getTimestamp()
	{
		return MsgManager.getInstance().getMktStatus().getTimestamp();
	}

	public static boolean isAfterClose()
	{
		switch (MsgManager.getInstance().getMktStatus().getScCode())
		{
			case 'K':
			case 'T':
			case 'U':
				return true;
			default:
				return false;
		}
	}

	public static boolean isATCTime()
	{
		switch (MsgManager.getInstance().getMktStatus().getScCode())
		{
			case 'A':
				return true;
			default:
				return false;
		}
	}

	public static boolean isOpen()
	{
		switch (MsgManager.getInstance().getMktStatus().getScCode())
		{
			case 'O':
				return true;
			default:
				return false;
		}
	}

	public static boolean isPreOpen()
	{
		switch (MsgManager.getInstance().getMktStatus().getScCode())
		{
			case 'P':
				return true;
			default:
				return false;
		}
	}

	/**
	 * A blank code, which the log message reports as no status received yet, is logged and treated
	 * as trading time; the listed codes give true and all others give false.
	 */
	public static boolean isTradingTime()
	{
		switch (MsgManager.getInstance().getMktStatus().getScCode())
		{
			case ' ':
				IFisSystem.println("Hadn't get SC yet");
				break;
			case 'A':
			case 'F':
			case 'I':
			case 'O':
			case 'P':
			case 'R':
			case 'S':
				break;
			default:
				return false;
		}
		return true;
	}

}
