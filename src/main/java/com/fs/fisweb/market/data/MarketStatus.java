/*
 * Tracks one market's trading phase as a single status character plus a session number, and
 * answers phase questions from them. setScCode is the only writer of the status. Most codes
 * replace it and remember the previous one, RESUME restores that remembered code, and both
 * broker-reconcile codes are stored as CLOSE. The is... predicates all read the current code, some
 * also read the session, and isATCTime also consults the "ATCTIME" entry of OrderControlTable.
 * clear resets the code and session so the predicates see the "no status yet" state again.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class MarketStatus {
	/**
	 * Status codes arrive as single characters and are compared case-sensitively, so FULL_HALT 'H'
	 * and HALT 'h' are different codes.
	 */
	public final static char CALL_MARKET = 'A';
	public final static char PREOPEN = 'P';
	public final static char OPEN = 'O';
	public final static char INTERMISSION = 'I';
	public final static char BEGIN_BROKER_RECONCILE = 'T';
	public final static char END_BROKER_RECONCILE = 'U';
	public final static char RESUME = 'R';
	public final static char RUNOFF = 'C';
	public final static char CLOSE = 'K';
	public final static char START = 'S';
	public final static char FREEZE = 'F';
	public final static char SUSPEND = 'D';
	public final static char FULL_HALT = 'H';
	public final static char HALT = 'h';
	public final static char CIRCUIT_BREAKER = 'X';
	public final static char PRICE_BREAK = 'L';
	public final static char EXPIRED = 'E';
	// Level
	public final static int LEVEL_GROUP = 1;
	public final static int LEVEL_SECURITY = 2;
	public final static int LEVEL_FINANCIAL_PRODUCT = 4;

	private int marketType = 0;
	/**
	 * A blank scCode means no status code has been applied yet; isTradingTime treats that as
	 * trading time, and clear restores it.
	 */
	private char scCode = ' ';
	/**
	 * Holds the code that was current before the last change, so that RESUME can return to it; it
	 * is blank when nothing is remembered.
	 */
	private char oldScCode = ' ';
	private String timestamp = "";
	private boolean countdownFlag = false;
	private long no = 0;
	private int level = 0;

	/**
	 * Session 0 means unknown: setSession ignores 0, so a message without a session keeps the last
	 * one, and only clear puts 0 back.
	 */
	private int session = 0;
	private String statusid = "";
	private String statusName = "";

	public MarketStatus() {
		super();
		setMarketType(0);
	}

	/**
	 * Runs the default constructor first so marketType is initialised before level is stored.
	 */
	public MarketStatus(int level) {
		this();
		this.level = level;
	}

	public int getMarketType() {
		return marketType;
	}

	public char getScCode() {
		return scCode;
	}

	/**
	 * Returns the name text stored by setStatusName, which this class does not keep in step with
	 * scCode.
	 */
	public String getScStatus() {
		return getStatusName();
	}

	public String getShowStatus() {
		return getStatusid();
	}

	public String getShowStatus(char scCode) {
		String status = "";
		return status;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public boolean isCountdownFlag() {
		return countdownFlag;
	}

	public void setCountdownFlag(boolean newCountdownFlag) {
		countdownFlag = newCountdownFlag;
	}

	protected void setMarketType(int newMarketType) {
		marketType = newMarketType;
	}

	/**
	 * Codes not listed in any case, such as EXPIRED or an unknown character, leave both scCode and
	 * oldScCode unchanged.
	 */
	public void setScCode(char newScCode) {
		switch (newScCode) {
		case CALL_MARKET:
		case OPEN:
		case PREOPEN:
		case INTERMISSION:
		case RUNOFF:
		case CLOSE:
		case SUSPEND:
		case FULL_HALT:
		case FREEZE:
		case START:
		case CIRCUIT_BREAKER:
		case PRICE_BREAK:
		case HALT:

			// Example: OPEN followed by SUSPEND leaves scCode 'D' and oldScCode 'O', and a later
			// RESUME restores 'O'.
			oldScCode = scCode;
			scCode = newScCode;
			break;
		case RESUME:
			// RESUME uses up the remembered code, so a second RESUME in a row sets scCode to blank
			// because oldScCode was cleared.
			scCode = oldScCode;
			oldScCode = ' ';
			break;
		case BEGIN_BROKER_RECONCILE:
		case END_BROKER_RECONCILE:
			// Both reconcile codes are stored as CLOSE, so isClose and isAfterClose report true
			// during reconcile.
			oldScCode = scCode;
			scCode = CLOSE;
			break;
		}
	}

	public void setTimestamp(String newTimestamp) {
		timestamp = newTimestamp;
	}

	public void setSession(int session) {
		if (session == 0) {
			return;
		}
		this.session = session;
	}

	public int getSession() {
		return session;
	}

	public void setStatusid(String statusid) {
		this.statusid = statusid;
	}

	public String getStatusid() {
		return statusid;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public void setNo(long no) {
		this.no = no;
	}

	public long getNo() {
		return no;
	}

	public boolean isStartMarket() {
		if (getScCode() == MarketStatus.START) {
			return true;
		}
		return false;
	}

	/**
	 * The session checks need both the code and the session, so with session 0 (none received) all
	 * four of them return false.
	 */
	public boolean isOpen1() {
		if (getScCode() == MarketStatus.OPEN && getSession() == 1) {
			return true;
		}
		return false;
	}

	public boolean isPreOpen1() {
		if (getScCode() == MarketStatus.PREOPEN && getSession() == 1) {
			return true;
		}
		return false;
	}

	public boolean isOpen2() {
		if (getScCode() == MarketStatus.OPEN && getSession() == 2) {
			return true;
		}
		return false;
	}

	public boolean isPreOpen2() {
		if (getScCode() == MarketStatus.PREOPEN && getSession() == 2) {
			return true;
		}
		return false;
	}

	public boolean isOpen() {
		char sccode = getScCode();
		if (sccode == MarketStatus.OPEN) {
			return true;
		}
		return false;
	}

	public boolean isPreOpen() {
		if (getScCode() == MarketStatus.PREOPEN) {
			return true;
		}
		return false;
	}

	public boolean isCallMarket() {
		if (getScCode() == MarketStatus.CALL_MARKET) {
			return true;
		}
		return false;
	}

	public boolean isIntermission() {
		if (getScCode() == MarketStatus.INTERMISSION) {
			return true;
		}
		return false;
	}

	public boolean isRunoff() {
		if (getScCode() == MarketStatus.RUNOFF) {
			return true;
		}
		return false;
	}

	public boolean isClose() {
		if (getScCode() == MarketStatus.CLOSE) {
			return true;
		}
		return false;
	}

	public boolean isSuspend() {
		if (getScCode() == MarketStatus.SUSPEND) {
			return true;
		}
		return false;
	}

	/**
	 * Any code other than OPEN and CALL_MARKET counts as ATO time, including blank before any
	 * status arrives and the halt and close codes.
	 */
	public boolean isATOTime() {
		char sccode = getScCode();
		switch (sccode) {
		case MarketStatus.OPEN:
		case MarketStatus.CALL_MARKET:
			return false;
		default:
			return true;
		}
	}

	public boolean isStatusPreOpen() {
		char sccode = getScCode();
		switch (sccode) {
		case MarketStatus.START:
		case MarketStatus.PREOPEN:
		case MarketStatus.INTERMISSION:
		case MarketStatus.CALL_MARKET:
		case MarketStatus.FREEZE:
			return true;
		default:
			return false;
		}
	}

	public boolean isATCTime() {
		char sccode = getScCode();
		// atc holds the configured status codes that count as ATC time, plus lowercase 'o' and 'p'
		// flags for session-two OPEN and PREOPEN.
		String atc = OrderControlTable.getOrderControl("ATCTIME");
		if (isOpen2() && atc.indexOf('o') >= 0) {
			return true;
		}
		if (isPreOpen2() && atc.indexOf('p') >= 0) {
			return true;
		}

		// Example: with atc "Ao", the result is true for CALL_MARKET in any session and for OPEN
		// in session 2, but false for OPEN in session 1, because 'O' is not in the string; with a
		// blank value only CALL_MARKET qualifies.
		if (!StringUtils.blank(atc)) {
			if (atc.indexOf(sccode) >= 0) {
				return true;
			}
		} else {
			if (sccode == MarketStatus.CALL_MARKET) {
				return true;
			}
		}
		return false;
	}

	public boolean isChangeATCTime() {
		char sccode = getScCode();
		if (sccode == MarketStatus.CALL_MARKET) {
			return true;
		}
		return false;
	}

	public boolean isMPTime() {
		char sccode = getScCode();
		switch (sccode) {
		case MarketStatus.OPEN:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Blank (no status yet) also counts as trading time and logs a message on every call.
	 */
	public boolean isTradingTime() {
		char sccode = getScCode();
		switch (sccode) {
		case MarketStatus.START:
		case MarketStatus.PREOPEN:
		case MarketStatus.OPEN:
		case MarketStatus.CALL_MARKET:
		case MarketStatus.FREEZE:
		case MarketStatus.INTERMISSION:
		case MarketStatus.RESUME:
			return true;
		case ' ': // no SC received yet
			IFisSystem.println("Hadn't get SC yet");
			return true;
		default:
			return false;
		}
	}

	public boolean isAfterClose() {
		char sccode = getScCode();
		switch (sccode) {
		case MarketStatus.CLOSE:
		case MarketStatus.BEGIN_BROKER_RECONCILE:
		case MarketStatus.END_BROKER_RECONCILE:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Only the code and session are reset; oldScCode, level, timestamp and the status texts keep
	 * their values, so a RESUME right after clear returns the code remembered before it.
	 */
	public void clear() {
		scCode = ' ';
		session = 0;
	}

}
