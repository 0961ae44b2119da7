/*
 * Follows one security for a chart. It subscribes to A14 and A40 messages for it, keeps the latest
 * SecurityData and LT_TradePrice that reach update, and pushes them to a GraphJChartScreen. A
 * keyed scriptRequestMsg opens a subscription only after generateKeyAndGarbage has stored a key.
 * The caller must then send back a 128-character string in which 32 characters match
 * MD5.generateMD5 of that key. tSecNumer filters incoming updates, and msgA14/msgA40 hold the live
 * subscriptions that scriptRequestMsgClose cancels. createStringMsg merges bid, offer and trade
 * levels into one comma-separated summary line.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.market.data.LT_TradePrice;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A14;
import com.fs.fisweb.market.msg.sec_info.A40;
import com.fs.fisweb.security.MD5;
import com.fs.fisweb.utils.IFisSystem;

import java.awt.LayoutManager;
import java.security.SecureRandom;
import java.util.Observable;

public class ScriptGraphTradingScreen extends BaseScreen {
	
	/**
	 * Shared by all instances; used only by generateKeyAndGarbage to pick each of its 128
	 * characters.
	 */
	private static final SecureRandom KEY_RANDOM = new SecureRandom();
	
	/**
	 * Length of the string generateKeyAndGarbage returns and the exact length checkKeyMD5 requires
	 * of a submitted key string.
	 */
	private final int maxLengthGB = 128;
	
	/**
	 * Latest snapshots accepted by update; createStringMsg reads them inside synchronized (this),
	 * and sendMsgToScript passes them to the graph.
	 */
	private SecurityData tSD = null;
	private LT_TradePrice tLT = null;
	/**
	 * Security number being followed; 0 means none. update drops data for any other number, and
	 * the close path and clear reset it to 0.
	 */
	private long tSecNumer = 0;
	private String tRefName = null;
	
	/**
	 * Non-null while a dynamic request is active; scriptRequestMsgClose sends a cancel on it and
	 * sets it to null.
	 */
	private A14 msgA14 = null;
	private A40 msgA40 = null;
	
	private String oldSendMsgToScrip = null;
	
	/**
	 * Set by generateKeyAndGarbage, needed to open a keyed request, and cleared by clear.
	 */
	private String keyForScript = null;
	/**
	 * Copy of keyForScript taken when a keyed request opens; it is the key the close request is
	 * checked against.
	 */
	private String keyForScriptClose = null;
	
	/**
	 * Assigned only by the constructor that takes a GraphJChartScreen; sendMsgToScript calls it on
	 * every update.
	 */
	GraphJChartScreen screenGraph = null;
	
	/**
	 * ScriptGraphTradingScreen constructor comment.
	 */
	public ScriptGraphTradingScreen() {
		super();
	}
	/**
	 * ScriptGraphTradingScreen constructor comment.
	 */
	public ScriptGraphTradingScreen(MainApplet owner) {
		super(owner);

	}
	/**
	 * ScriptGraphTradingScreen constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public ScriptGraphTradingScreen(LayoutManager layout) {
		super(layout);
	}
	
	
	/**
	 * ScriptGraphTradingScreen constructor comment.
	 */
	public ScriptGraphTradingScreen(MainApplet owner, GraphJChartScreen screenGraph) {
		super(owner);
		
		this.screenGraph = screenGraph;
	}
	
	/** ---------------------------------------------------------------------
	 * สำหรับให้ sub-class นำไปเขียน code
	 */
	public void callOpen() {		
		try {
			if (getApplet().getSecSymbol() == null || getApplet().getSecSymbol().trim().equalsIgnoreCase("")) {
				return;
			}
			
			Securities sec = SecuritiesTable.getSecBySymbol(getApplet().getSecSymbol());
			
			// Returns when the applet's symbol is unknown or is the security already being
			// followed.
			if (sec == null || sec.getSecNumber() == tSecNumer) {
				return;
			}
			
			
		} catch (java.lang.Throwable ex) {
			IFisSystem.println(ex);
		}
		
		
		
	}
	
	
	/**
	 * 
	 * @param keyGraph
	 * @param keyScript
	 * @return
	 * 
	 * เป็น function สำหรั่บการ check key_md5
	 */
	private boolean checkKeyMD5(String keyGraph, String keyScript) {
		
		// Succeeds only for a non-blank string of exactly 128 characters whose 32 selected
		// characters equal, ignoring case, MD5.generateMD5 of keyScript.
		if (keyGraph == null || keyGraph.equalsIgnoreCase("")) {
			return false;
		}
		
		if (keyGraph.length() != maxLengthGB) {
			return false;
		}
		
		StringBuffer sb = new StringBuffer();
		// ระบุตำแหน่ง idx
		int startP = (keyGraph.charAt(0) > '9') ? (keyGraph.charAt(0) - 'A' + 11) : (keyGraph.charAt(0) - '0' + 1);
		// The last character read is at startP+62, so startP must lie between 0 and 65 to stay
		// inside the 128 characters.
		if (startP < 0 || startP + 62 >= maxLengthGB) {
			return false;
		}
		
		// Reads every second character. With startP 4, this takes indices 4, 6, … 66.
		for (int i = 0; i < 32; i++) {
			sb.append(keyGraph.charAt(startP + (i * 2)));
		}
		
		// ริ่มทำ MD5
		String keyMD5 = MD5.generateMD5(keyScript);
		
		return (keyMD5.equalsIgnoreCase(sb.toString()));
	}
	/**
	 * 
	 * clear
	 */
	public void clear() {
		// Cancels any subscriptions and forgets the key, so a new keyed request needs a new
		// generateKeyAndGarbage call.
		scriptRequestMsgClose();
		
		// message ที่ request การ clear ทุกอรย่าง
		
		tSecNumer = 0;
		keyForScript = null;
		
	}
	
	/**
	 * Create String SD & LT
	 */
	public String createStringMsg() {
		synchronized (this) {
			
			// Needs both snapshots for the same, known security; otherwise it returns an empty
			// string rather than a partial line.
			if (tLT == null || tSD == null) {
				return "";
			}
			
			SecurityData sd = tSD;
			LT_TradePrice lt = tLT;
			
			if (lt.getSecurNumber() != sd.getSecNumber()) {
				return "";
			}
			
			Securities sec = SecuritiesTable.getSecByNumber(lt.getSecurNumber());
			
			if (sec == null) {
				return "";
			}
			
			int bid_idx = 0, off_idx = 0, lt_idx = 0;
			
			int sd_len = sd.getTopPrice().length;
			int lt_len = (lt.getStockActive() != null) ? lt.getStockActive().length : 0;
			
			double bid_value = 0, lt_value = 0, max_value = 0;
			int count_idx = 0;
			
			// Offers are walked from the last level with a positive offer price downward, while
			// bids and trades are walked upward from index 0.
			off_idx = sd.getTopPrice().length - 1;
			while (off_idx >= 0) {
				if (sd.getTopPrice(off_idx).getOfferPrice() > 0) {
					break;
				}
				off_idx--;
			}
			
			/**
			 * bid{exe,deal} offer{exe,deal} bid_flag,off_flag sd_bid_cancel,
			 * sd_offer_cancel
			 */
			int totalLen = (sd_len * 2) + (lt_len);
			// Row columns: 0 bid execute, 1 bid deal, 2 bid shares, 3 price, 4 offer shares, 5
			// offer execute, 6 offer deal, 7 bid cancel flag, 8 offer cancel flag.
			double arrExePrice[][] = new double[totalLen][9];
			
			try {
				// A source that has run out contributes -1, so it never wins the maximum while
				// another source still has a positive value.
				while (count_idx < totalLen) {
					if (bid_idx >= sd_len) {
						bid_value = -1;
					}
					else {
						bid_value = sd.getTopPrice(bid_idx).getBidPrice();
					}
					
					double off_value;
					if (off_idx < 0) {
						off_value = -1;
					}
					else {
						off_value = sd.getTopPrice(off_idx).getOfferPrice();
					}
					
					if (lt_idx == lt_len) {
						lt_value = -1;
					}
					else {
						lt_value = lt.getStockActive(lt_idx).getPrice();
					}
					
					if ((bid_idx >= sd_len) && (off_idx >= sd_len) && (lt_idx >= lt_len)) {
						break;
					}
					
					// Each row takes the largest of the current bid, offer and trade prices; -1
					// means all three are exhausted.
					max_value = findMaxValue(bid_value, off_value, lt_value);
					
					if (max_value == -1) {
						break;
					}
					
					// A level with a zero bid or zero offer price only advances that side's index
					// and produces no row.
					if ((bid_value != 0) && (off_value != 0)) {
						arrExePrice[count_idx][3] = max_value;
					}
					
					if (bid_value == 0) {
						bid_idx++;
					}
					else if (off_value == 0) {
						off_idx--;
					}
					else {
						
						// Every source whose price equals the maximum fills its columns and
						// advances. With bid 10.2, offer 10.3 and trade 10.3, the offer and the
						// trade share one row at 10.3, and the bid waits for the next row.
						if (bid_value == max_value) {
							arrExePrice[count_idx][2] = sd.getTopPrice(bid_idx).getBidShares();
							arrExePrice[count_idx][7] = (sd.getTopPrice(bid_idx).getBidCancel() == true) ? (-1) : 0;
							bid_idx++;
						}
						
						if (off_value == max_value) {
							arrExePrice[count_idx][4] = sd.getTopPrice(off_idx).getOfferShares();
							arrExePrice[count_idx][8] = (sd.getTopPrice(off_idx).getOfferCancel() == true) ? (-1) : 0;
							off_idx--;
						}
						
						if (lt_value == max_value) {
							arrExePrice[count_idx][0] = lt.getStockActive(lt_idx).getBidExecute();
							arrExePrice[count_idx][1] = lt.getStockActive(lt_idx).getBidDeal();
							arrExePrice[count_idx][5] = lt.getStockActive(lt_idx).getOfferExecute();
							arrExePrice[count_idx][6] = lt.getStockActive(lt_idx).getOfferDeal();
							lt_idx++;
						}
					}
					
					if ((bid_value != 0) && (off_value != 0)) {
						count_idx++;
					}
				}
			}
			catch (Exception e) {
				// Any exception stops the merge; the rows already filled are still written below.
				IFisSystem.println("Exception [" + totalLen + ":" + count_idx + ":" + bid_idx + ":" + off_idx + ":" + lt_idx + "/" + lt_len + "]");
			}
			
			StringBuffer sb = new StringBuffer();
			sb.append(sec.getSecSymbol().trim()); // 0
			sb.append(",");
			sb.append(sec.getFloor()); // 1
			sb.append(",");
			sb.append(sec.getCeiling()); // 2
			sb.append(",");
			sb.append(sec.getClosePrice()); // 3
			sb.append(",");
			sb.append(sd.getLastSale()); // 4
			sb.append(",");
			sb.append(sd.getPercentOpen()); // 5
			sb.append(",");
			sb.append(sd.getPercentBuy()); // 6
			sb.append(",");
			sb.append(sd.getPercentSell()); // 7
			
			// The eight header fields come first, then one ",*,"-led group of seven values per
			// row. Output stops at the first row whose price is not positive.
			for (int i = 0; i < arrExePrice.length; i++) {
				if (arrExePrice[i][3] > 0) {
					sb.append(",*,");
					
					sb.append(arrExePrice[i][3]); // 8 price
					sb.append(",");
					sb.append(arrExePrice[i][2]); // 9 shares Bid
					sb.append(",");
					sb.append(arrExePrice[i][1]); // 10 deal Bid
					sb.append(",");
					sb.append(arrExePrice[i][0]); // 11 execute Bid
					sb.append(",");
					sb.append(arrExePrice[i][4]); // 12 shares Offer
					sb.append(",");
					sb.append(arrExePrice[i][6]); // 13 deal Offer
					sb.append(",");
					sb.append(arrExePrice[i][5]); // 14 execute Offer
				}
				else {
					break;
				}
				
			}
			
			return sb.toString();
		}
	}
	
	/**
	 * On ties, the first matching argument is returned in the order bid, offer, trade; the result
	 * is -1 only when all three are -1.
	 */
	private double findMaxValue(double bidValue, double offerValue, double ltValue) {
		
		if (bidValue >= offerValue && bidValue >= ltValue) {
			return bidValue;
		}
		if (offerValue >= bidValue && offerValue >= ltValue) {
			return offerValue;
		}
		if (ltValue >= bidValue && ltValue >= offerValue) {
			return ltValue;
		}
		
		return 0;
	}
	
	/**
	 * ========================================================
	 * gen key_md5
	 * maxLength = 128
	 * 
	 */
	public String generateKeyAndGarbage() {
		
		StringBuffer sbGb = new StringBuffer();
		StringBuffer sbKey = new StringBuffer();
		int pKey = 1;
		int itmp = 0;
		char ctmp = ' ';
		
		for (int i = 1; i <= maxLengthGB; i++) {
			// nextDouble is in [0,1), so itmp is 0 to 35, mapped to '0'–'9' and then 'A'–'Z'. For
			// example, 12 becomes 'C'.
			itmp = (int) (36 * KEY_RANDOM.nextDouble());
			if (itmp == 36) {
				itmp = itmp - 1;
			}
			if (itmp < 10) {
				ctmp = (char) (itmp + '0');
			}
			else {
				ctmp = (char) (itmp + 'A' - 10);
			}
			
			// key characters sit at positions 1, 2, 4, 8, ...
			if (i == pKey) {
				sbKey.append(ctmp);
				pKey = pKey << 1;
			}
			
			sbGb.append(ctmp);
		}
		
		// pKey doubles from 1 to 128, so the key has 8 characters, taken from 1-based positions 1,
		// 2, 4, … 128 of the returned string.
		keyForScript = sbKey.toString();
		
		return sbGb.toString();
	}
	
	/**
	 * @return java.lang.String
	 */
	public String getAccount() {
		return null;
	}
	/**
	 * @return java.lang.String
	 */
	public String getSecSymbol() {
		return null;
	}
	/**
	 * @return java.lang.String
	 */
	public String getTrader() {
		return null;
	}
	public void resize() {
		
	}
	/** ---------------------------------------------------------------------
	 * retransData สำหรับส่ง request ซ้ำ
	 */
	public void retransData() {
		
		// Re-adds whichever requests are still active; after scriptRequestMsgClose both are null
		// and nothing is sent.
		if (msgA14 != null) {
			addRequest(msgA14);
		}
		if (msgA40 != null) {
			addRequest(msgA40);
		}
		
	}
	/**
	 * 
	 * @param flagRequest
	 * @param secSymbol
	 * @param refName
	 * @param keyGB
	 * 
	 * ใช้สำหรับ start การแสดงของ client
	 */
	public synchronized void scriptRequestMsg(boolean flagRequest, String secSymbol, String refName, String keyGB) {
		
		if (flagRequest) {
			
			// The open path needs a key stored by generateKeyAndGarbage, a matching key string, a
			// non-blank refName and symbol, and a known security.
			if (keyForScript == null) {
				return;
			}
			if (!checkKeyMD5(keyGB, keyForScript)) {
				return; // not match key ???
			}
			if (refName == null || refName.trim().equalsIgnoreCase("")) {
				return;
			}
			if (secSymbol == null || secSymbol.trim().equalsIgnoreCase("")) {
				return;
			}
			
			Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
			
			if (sec == null) {
				return;
			}
			
			long secNumber = sec.getSecNumber();
			tSecNumer = sec.getSecNumber();
			
			// Old subscriptions are cancelled before new ones are made. scriptRequestMsgClose also
			// clears tRefName and keyForScriptClose, which is why both are assigned after this
			// call.
			if (msgA14 != null || msgA40 != null) {
				scriptRequestMsgClose();
			}
			
			tRefName = refName.trim();
			
			msgA14 = new A14(this);
			msgA14.setSecurNo(secNumber);
			msgA14.setRequestDynamic();
			addRequest(msgA14);
			
			msgA40 = new A40(this);
			msgA40.setSecurNo(secNumber);
			msgA40.setRequestDynamic();
			addRequest(msgA40);
			
			keyForScriptClose = keyForScript;
			
		}
		else {
			
			// The close path checks the submitted string against the key of the request that was
			// opened, not against the current keyForScript.
			if (keyForScriptClose == null) {
				return;
			}
			if (!checkKeyMD5(keyGB, keyForScriptClose)) {
				return; // not match key ???
			}
			
			// When no newer key has been generated since the open, the key and the followed
			// security are dropped as well.
			if (keyForScriptClose.equalsIgnoreCase(keyForScript)) {
				keyForScript = null;
				tSecNumer = 0;
			}
			
			scriptRequestMsgClose();
		}
		
	}
	
	public synchronized void scriptRequestMsg(boolean flagRequest, String secSymbol) {
		
		if (flagRequest) {
			
			// Same subscription flow as the keyed overload, but with no key or refName checks.
			if (secSymbol == null || secSymbol.trim().equalsIgnoreCase("")) {
				return;
			}
			
			Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
			
			if (sec == null) {
				return;
			}
			
			long secNumber = sec.getSecNumber();
			tSecNumer = sec.getSecNumber();
			
			if (msgA14 != null || msgA40 != null) {
				scriptRequestMsgClose();
			}
			
			msgA14 = new A14(this);
			msgA14.setSecurNo(secNumber);
			msgA14.setRequestDynamic();
			addRequest(msgA14);
			
			msgA40 = new A40(this);
			msgA40.setSecurNo(secNumber);
			msgA40.setRequestDynamic();
			addRequest(msgA40);
			
		}
		else {
			scriptRequestMsgClose();
		}
		
	}
	/**
	 * 
	 * ปิดการทำงาน
	 */
	public void scriptRequestMsgClose() {
		
		// Each cancel is sent once and the message is then set to null, so repeated calls send
		// nothing more.
		if (msgA14 != null) {
			msgA14.setRequestCancel();
			addRequest(msgA14);
			msgA14 = null;
		}
		if (msgA40 != null) {
			msgA40.setRequestCancel();
			addRequest(msgA40);
			msgA40 = null;
		}
		
		tRefName = null;
		oldSendMsgToScrip = null;
		keyForScriptClose = null;
		
	}
	/**
	 * 
	 */
	public void sendMsgToScript() {
		
		// Passes the stored snapshots as they are, including null before any data has been
		// accepted.
		screenGraph.updateData(tSD, tLT);
		
	}
	
	/**
	 * @param accountValue
	 *            java.lang.String
	 */
	public void setAccount(String accountValue) {
	}
	/**
	 * @param symbolValue
	 *            java.lang.String
	 */
	public void setSymbol(String symbolValue) {
	}
	/**
	 * @param traderValue
	 *            java.lang.String
	 */
	protected void setTrader(String traderValue) {
	}
	/**
	 * @param o
	 *            java.util.Observable
	 * @param arg
	 *            java.lang.Object
	 */
	public void update(Observable o, Object arg) {
		
		// SecurityData is kept only for the followed security and only from an R14 subtype 4 or
		// R40 update. A rejected SecurityData returns early, skipping trade handling and the graph
		// push.
		SecurityData sd = SecurityData.parse(o);
		LT_TradePrice lt = LT_TradePrice.parse(o);
		
		if (sd != null) {
			if (sd.getSecNumber() != tSecNumer) {
				return;
			}
			if (!(sd.getLastUpdatedMsgType().trim().equalsIgnoreCase("R14") && sd.getLastUpdatedMsgSubType() == 4)
					&& !sd.getLastUpdatedMsgType().trim().equalsIgnoreCase("R40")) {
				return;
			}
			
			tSD = sd;
		}
		
		if (lt != null) {
			if (lt.getSecurNumber() != tSecNumer) {
				return;
			}
			// Trade data is kept only from R14 subtype 2, or from subtype 8 once isComplete
			// reports true.
			if (lt.getLastUpdatedMsgType().equalsIgnoreCase("R14")
					&& (lt.getLastUpdatedMsgSubType() == 2 || (lt.getLastUpdatedMsgSubType() == 8 && lt.isComplete()))) {
				tLT = lt;
			}
		}
		
		// pass the latest data to the graph
		sendMsgToScript();
		
	}
	
}
