/*
 * Parses a comma-separated advertisement page message into Advertisement records and applies it to
 * the cached AdvertisementAll for the same page. The string constructor reads a header token
 * holding the application digit, the three-character message type and the page number. It then
 * reads the last page, the record count and the records, and stops quietly at the first missing
 * token. Any exception is only logged, so fields keep whatever was parsed before it.
 * getObjectDatas supplies the holder for a page, and updateObjectData copies page, last page,
 * count and records into it.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Advertisement;
import com.fs.fisweb.market.data.AdvertisementAll;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

public class R19 extends MessageBase {
	/**
	 * Page taken from the header token after the message type; getObjectDatas and updateObjectData
	 * both key on it.
	 */
	private int pageNumber;
	private int lastPage;
	private int count;
	private Advertisement[] adver;

	public R19() {
		super();
		setAppID(3);
		setMsgType("R19");
		setMsgFlow(0);
	}

	public R19(String msg) {
		this();
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		String tmp = null;
		try {
			if (!strTok.hasMoreTokens())    {
				return;
			}
			tmp = strTok.nextToken();
			// Subtracting 48 turns the leading ASCII digit into its value; a header of 3R192 gives
			// appID 3, msgType R19 and page 2.
			appID = tmp.charAt(0)-48;
			msgType = tmp.substring(1, 4);
			setPageNumber(StringUtils.strToInt(tmp.substring(4)));

			if (!strTok.hasMoreTokens())    {
				return;
			}
			setLastPage(StringUtils.strToInt(strTok.nextToken()));
			if (!strTok.hasMoreTokens())    {
				return;
			}
			count = StringUtils.strToInt(strTok.nextToken());
			// every record takes up at least one character of the message
			count = Math.min(count, msg.length());
			adver = new Advertisement[count];
			// A return inside this loop leaves the current record partly filled and every later
			// slot of adver null, while count keeps the full array length.
			for (int i = 0; i < count; ++i) {
				adver[i] = new Advertisement();
				if (!strTok.hasMoreTokens())    {
					return;
				}
				adver[i].setMktAdvertiseID(strTok.nextToken().trim());
				if (!strTok.hasMoreTokens())    {
					return;
				}
				adver[i].setSide(strTok.nextToken().charAt(0));  
				if (!strTok.hasMoreTokens())    {
					return;
				}
				adver[i].setSecurNumber(StringUtils.strToLong(strTok.nextToken()));
				if (!strTok.hasMoreTokens())    {
					return;
				}
				adver[i].setPrice(StringUtils.strToDouble(strTok.nextToken()));
				if (!strTok.hasMoreTokens())    {
					return;
				}
				adver[i].setVolume(StringUtils.strToLong(strTok.nextToken()));
				if (!strTok.hasMoreTokens())    {
					return;
				}
				adver[i].setBrokerNumber(strTok.nextToken().trim());
				if (!strTok.hasMoreTokens())    {
					return;
				}
				adver[i].setTraderNumber(strTok.nextToken().trim());
				if (!strTok.hasMoreTokens())    {
					return;
				}
				adver[i].setStatus(strTok.nextToken().charAt(0));
				if (!strTok.hasMoreTokens())    {
					return;
				}
				adver[i].setTime(strTok.nextToken());
				// The telephone and contact-name fields are tested with '\n' as the delimiter
				// argument, and each is followed by a token fetched under ',' and discarded.
				if (!strTok.hasMoreTokens('\n'))    {
					return;
				}
				adver[i].setTelNumber(strTok.nextToken());
				if (!strTok.hasMoreTokens(",".charAt(0)))   {
					return;
				}
				strTok.nextToken();
				if (!strTok.hasMoreTokens('\n'))    {
					return;
				}
				adver[i].setContactName(strTok.nextToken());
				if (!strTok.hasMoreTokens(",".charAt(0)))   {
					return;
				}
				strTok.nextToken();
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in R19");
			IFisSystem.println(e);
		}
	}
	public Advertisement[] getAdver() {
		return adver;
	}

	public int getCount() {
		return count;
	}

	public int getLastPage() {
		return lastPage;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		AdvertisementAll adverAll = new AdvertisementAll();
		adverAll.setPageNumber(getPageNumber());
		// Request type 'C' or 'x' marks the page holder for deletion.
		if (getRequestType() == 'C' || getRequestType() == 'x') {
			adverAll.setDeleteFlag(true);
		}
		odlist [0] = adverAll;
		return odlist;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setAdver(Advertisement[] adver) {
		this.adver = adver;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof AdvertisementAll)) {
			return false;
		}
		AdvertisementAll adverAll = (AdvertisementAll)toObjectData;
		// Only the holder for the same page is changed; for any other page it is left untouched
		// and false is returned.
		if (adverAll.getPageNumber() != getPageNumber()) {
			return false;
		}
		adverAll.setPageNumber(getPageNumber());
		adverAll.setLastPage(getLastPage());

		adverAll.setCount(getCount());
		// Passes this message's array reference on; it is null if the count token never arrived.
		adverAll.setAdver(getAdver());

		adverAll.setLastUpdatedMsgType(getMsgType());
		return true;
	}
}
