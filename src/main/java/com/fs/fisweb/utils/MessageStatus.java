/*
 * Maps numeric error codes to fixed English messages held in statusList, and getStatus builds a
 * MessageStatus for a given code.
 */
package com.fs.fisweb.utils;

public class MessageStatus extends Status
{

	public MessageStatus()
	{
	}

	public MessageStatus(int code, String mesg)
	{
		super(code, mesg);
	}

	/**
	 * Scans statusList in order and returns a new MessageStatus with the first matching entry's
	 * code and message, or null when the code is not listed: getStatus(5) carries "Invalid Request
	 * Number. Use default instead.", and getStatus(7) gives null.
	 */
	public static Status getStatus(int code)
	{
		Status status = null;

		if (statusList != null)
		{
			for (int i = 0; i < statusList.length; i++)
			{
				if (code == statusList[i].getStatusCode())
				{
					status =
							new MessageStatus(statusList[i].getStatusCode(), statusList[i]
									.getStatusMesg());
					break;
				}
			}
		}
		return status;
	}

	public static final int			INVALID_REQUEST			= 0;
	public static final int			INVALID_SECTOR_NO		= 1;
	public static final int			INVALID_SECTOR_SHORT	= 2;
	public static final int			INVALID_SECURITY_NO		= 3;
	public static final int			INVALID_SECURITY_SYMBOL	= 4;
	public static final int			INVALID_NUMBER			= 5;
	public static final int			INVALID_DATA			= 6;
	public static final int			NOT_SET_SECTOR			= 100;

	/**
	 * Entries are matched by code value, not array position, which is why NOT_SET_SECTOR can be
	 * 100.
	 */
	protected static StatusNameList statusList[]			= {
			new StatusNameList(INVALID_REQUEST, "Invalid Request Message"),

			new StatusNameList(INVALID_SECTOR_NO, "Invalid Sector Number"),

			new StatusNameList(INVALID_SECTOR_SHORT, "Invalid Sector Short Name"),

			new StatusNameList(INVALID_SECURITY_NO, "Invalid Security Number"),

			new StatusNameList(INVALID_SECURITY_SYMBOL, "Invalid Security Symbol"),

			new StatusNameList(INVALID_NUMBER, "Invalid Request Number. Use default instead."),

			new StatusNameList(INVALID_DATA, "Invalid Data"),

			new StatusNameList(NOT_SET_SECTOR, "Sector Unknown in SET") };
}
