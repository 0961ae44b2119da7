/*
 * Stand-in trading server: user session and security requests of the order application (app 'O',
 * always enciphered): login/logout AV0 (investor) and AT0 (trader) answered with RV0/RT0, the qtv
 * tables (rtv), PIN check/change ucp (rcp), password change upv (rpv), two-factor OTP AFA (RFA) and
 * the account checks AV9 (RV9) and AT9 (RT9). Layouts follow the client's order_web reply classes.
 */
package stubserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Answers the order application's session and security requests from the shared State, each
 * handler replying on the requesting Session. A successful login stores a fresh data key and the
 * session on the user record, then binds that user and key to the Session after the reply is sent.
 * The PIN, password, OTP and account handlers read the logged-in user from the Session, so they
 * succeed only after such a login, and logout unbinds both again. User records are changed only
 * inside blocks synchronized on the State.
 */
public class LoginHandlers {

	private static final SecureRandom RANDOM = new SecureRandom();
	/** Records per rtv message. */
	static final int TABLE_PAGE = 200;
	static final int MAX_OTP_TRIES = 3;

	private LoginHandlers() {
	}

	public static void register(Dispatcher d) {
		d.register("OAV0", (s, r) -> login(s, r, 'I'));
		d.register("OAT0", (s, r) -> login(s, r, 'T'));
		d.register("Oqtv", LoginHandlers::table);
		d.register("Oucp", LoginHandlers::pin);
		d.register("Oupv", LoginHandlers::changePassword);
		d.register("OAFA", LoginHandlers::twoFactor);
		d.register("OAV9", LoginHandlers::investorAccount);
		d.register("OAT9", LoginHandlers::traderAccount);
	}

	/** The parts of an AV0/AT0 body: userID:10,flag,pwd\n,rest... */
	static class LoginBody {
		String userID, pwd;
		char flag;
		String[] rest;
	}

	static LoginBody parseLogin(String body) {
		LoginBody b = new LoginBody();
		b.userID = body.substring(0, Math.min(10, body.length())).trim();
		b.flag = body.length() > 11 ? body.charAt(11) : ' ';
		int end = body.indexOf("\n,", 13);
		if (end < 0) end = body.length();
		b.pwd = body.length() > 13 ? body.substring(13, end) : "";
		b.rest = Request.split(end + 2 <= body.length() ? body.substring(end + 2) : "", ',');
		return b;
	}

	private static String normal(Session s, String plain) {
		String p = plain.length() > 10 ? plain.substring(0, 10) : plain;
		return s.getServer().getSettings().allowLowerCasePwd ? p : p.toUpperCase();
	}

	/** True when the encoded password/PIN from the client is the stored one. */
	static boolean matches(Session s, String encoded, String stored) {
		return Wire.decodePwd(encoded).trim().equals(normal(s, stored).trim());
	}

	/** AV0/AT0: flag I logs in, flag O logs out. kind is the user type the message is for. */
	static void login(Session s, Request r, char kind) throws Exception {
		LoginBody b = parseLogin(r.body);
		String type = kind == 'T' ? "RT0" : "RV0";
		State st = s.getState();
		if (b.flag == 'O') {
			logout(s, b, type);
			return;
		}
		if (b.flag != 'I') {
			StubServer.log("ch" + s.getChannelID() + " " + r.key() + " with unknown flag '" + b.flag + "' unanswered");
			return;
		}
		// AV0: chID,cliIP,logCode,groupType,[channelType],autoLogin,sessionKey,fisUrl,pinFlag; AT0 has no groupType/pinFlag
		String sessionKey = b.rest.length >= (kind == 'T' ? 2 : 3) ? b.rest[b.rest.length - (kind == 'T' ? 2 : 3)] : "";
		int code;
		State.User u;
		synchronized (st) {
			u = st.user(b.userID);
			code = checkLogin(s, u, b, kind, sessionKey);
			if (code >= 0 && code != 3) {
				u.failCount = 0;
				u.dataKey = Session.newDataKey();
				u.session = s;
			}
		}
		StubServer.log("ch" + s.getChannelID() + " login " + b.userID + " (" + kind + "): " + code);
		if (code < 0 || code == 3) {
			s.send("O" + type + code + "," + b.userID + ",I");
			return;
		}
		s.send(profile(st, u, new StringBuffer("O").append(type).append(code).append(',').append(b.userID).append(",I,"), kind));
		// the reply went out with the handshake key; from now on order messages use the data key
		s.setUser(u);
		s.setDKey(u.dataKey);
	}

	/** Appends the user profile RV0/RT0 read after the flag for return codes 0, 1, 14 and 15. */
	private static String profile(State st, State.User u, StringBuffer sb, char kind) {
		String now = st.tradeDate() + " " + new SimpleDateFormat("HHmmss").format(new Date());
		sb.append(kind).append(',').append(u.keyOrderZone).append(',').append(u.accessLevel).append(',').append(u.dataKey)
				.append(',').append(u.failMax).append(',').append(u.riscID).append(',').append(u.groupID).append(',')
				.append(u.changeOrderZone).append(',').append(u.branchID).append(',').append(u.canApprove).append(',')
				.append(u.marketID).append(',').append(String.valueOf(u.accType).trim()).append(",,");
		if (kind == 'I') {
			State.Account a = st.account(u.id);
			sb.append(',').append(a != null ? a.aoID : u.aoID);
		}
		sb.append(',').append(now).append(',').append(u.expireDate.length() == 0 ? "000000" : u.expireDate);
		if (kind == 'I') {
			sb.append(',').append(st.marketValue("openMultiOrder", "N")).append(',').append(st.marketValue("stepForward", "N"))
					.append(',').append(st.marketValue("autoSkipSymbol", "N"));
		} else {
			sb.append(',').append(st.marketValue("canChgPTD", "N"));
		}
		return sb.append(',').append(u.can2FA).toString();
	}

	/** Login return code: 0 ok, 1 password expired, 14 PIN expired, 15 both, or a refusal. Call with st locked. */
	private static int checkLogin(Session s, State.User u, LoginBody b, char kind, String sessionKey) {
		if (u == null) return -2;
		if (u.type != kind) return -14;
		if (u.locked) return -4;
		if (!matches(s, b.pwd, u.password)) {
			u.failCount++;
			if (u.failMax > 0 && u.failCount >= u.failMax) {
				u.locked = true;
				StubServer.log("user " + u.id + " locked after " + u.failCount + " wrong passwords");
				return -4;
			}
			return -3;
		}
		if (u.session != null && u.session != s) {
			// a client that lost its connection logs in again with its last data key
			if (sessionKey.length() == 0 || !sessionKey.equals(u.dataKey)) return -1;
		}
		boolean pinExp = kind == 'I' && u.pinExpired;
		if (u.pwdExpired && pinExp) return 15;
		if (u.pwdExpired) return 1;
		if (pinExp) return 14;
		return 0;
	}

	private static void logout(Session s, LoginBody b, String type) throws Exception {
		State.User u = s.getUser();
		int logCode = -1;
		if (b.rest.length > 2) {
			try {
				logCode = Integer.parseInt(b.rest[2].trim());
			} catch (NumberFormatException e) {
				logCode = -1;
			}
		}
		int code;
		if (u == null || !u.id.equalsIgnoreCase(b.userID)) code = -7;
		else if (logCode < 0 || logCode > 3) code = -6;
		else code = 0;
		String reply = "O" + type + code + "," + b.userID + ",O";
		// a successful logout is read like a login: the profile follows the flag
		s.send(code == 0 ? profile(s.getState(), u, new StringBuffer(reply).append(','), type.charAt(1) == 'T' ? 'T' : 'I') : reply);
		StubServer.log("ch" + s.getChannelID() + " logout " + b.userID + ": " + code);
		if (code == 0) {
			synchronized (s.getState()) {
				u.session = null;
				u.dataKey = "";
			}
			s.setUser(null);
			s.setDKey("");
		}
	}

	/** qtv: tableType:5,tableID or userID,startRec → rtv pages of recNo,recIdx,recDat\n, */
	static void table(Session s, Request r) throws Exception {
		String tableType = r.body.substring(0, Math.min(5, r.body.length())).trim();
		String[] f = Request.split(r.body.length() > 6 ? r.body.substring(6) : "", ',');
		String id = f.length > 0 ? f[0].trim() : "";
		int start = 1;
		try {
			start = Math.max(1, Integer.parseInt(f.length > 1 ? f[1].trim() : "1"));
		} catch (NumberFormatException e) {
			start = 1;
		}
		State st = s.getState();
		Vector rows;
		boolean numberedByCode = false;
		if (tableType.equals("err") && id.equals("1")) {
			rows = st.errorCodes;
		} else if (tableType.equals("inf") && id.equals("3")) {
			rows = st.orderControl;
		} else if (tableType.equals("inf") && id.equals("1")) {
			rows = st.orderStatus;
			numberedByCode = true;
		} else if (tableType.equalsIgnoreCase("stk") || tableType.equalsIgnoreCase("acc")) {
			rows = (Vector) st.hotKeys.get(id.toUpperCase() + "|" + tableType.toLowerCase());
			if (rows == null) rows = new Vector();
		} else {
			StubServer.log("ch" + s.getChannelID() + " qtv table " + tableType + "/" + id + " unknown, unanswered");
			return;
		}
		int from = Math.min(start - 1, rows.size());
		int to = Math.min(rows.size(), from + TABLE_PAGE);
		StringBuffer sb = new StringBuffer("Ortv").append(tableType).append(',').append(id).append(',').append(to - from)
				.append(',').append(to < rows.size() ? to + 1 : 0).append(',');
		for (int i = from; i < to; i++) {
			String[] row = (String[]) rows.elementAt(i);
			String no = numberedByCode ? row[0] : String.valueOf(i + 1);
			sb.append(no).append(',').append(row[0]).append(',').append(row[1]).append("\n,");
		}
		s.send(sb.toString());
	}

	/** Positional fields of ucp/upv: acc:10,x,secret1\n,secret2\n,rest (x is the ucp flag, absent in upv). */
	static String[] secrets(String body, boolean withFlag) {
		int p = withFlag ? 13 : 11;
		int e1 = body.indexOf("\n,", p);
		if (e1 < 0) return null;
		int e2 = body.indexOf("\n,", e1 + 2);
		if (e2 < 0) return null;
		String[] tail = Request.split(body.substring(e2 + 2), ',');
		return new String[] { body.substring(0, Math.min(10, body.length())).trim(), withFlag ? body.substring(11, 12) : "",
				body.substring(p, e1), body.substring(e1 + 2, e2), tail.length > 0 ? tail[0] : "",
				tail.length > 1 ? tail[1].trim() : "" };
	}

	/** ucp: flag 0 checks the PIN, flag 1 changes it → rcp code,acc (0 ok, 10 account, 11 locked, 12 PIN, 13 PIN+locked, 14 expired, 31 old PIN). */
	static void pin(Session s, Request r) throws Exception {
		String[] p = secrets(r.body, true);
		if (p == null) {
			StubServer.log("ch" + s.getChannelID() + " malformed ucp unanswered");
			return;
		}
		String acc = p[0];
		State.User u = s.getUser();
		int code;
		synchronized (s.getState()) {
			if (u == null || u.type != 'I' || !u.id.equalsIgnoreCase(acc)) {
				code = 10;
			} else if (u.pinLocked) {
				code = 11;
			} else if (p[1].equals("1")) {
				boolean forced = p[5].equals("1") && u.pinExpired && p[2].trim().length() == 0;
				if (!forced && !matches(s, p[2], u.pin)) {
					code = 31;
				} else if (Wire.decodePwd(p[3]).trim().length() == 0) {
					code = 12;
				} else {
					u.pin = Wire.decodePwd(p[3]).trim();
					u.pinExpired = false;
					u.pinFailCount = 0;
					code = 0;
				}
			} else if (!matches(s, p[2], u.pin)) {
				u.pinFailCount++;
				if (u.failMax > 0 && u.pinFailCount >= u.failMax) {
					u.pinLocked = true;
					code = 13;
				} else {
					code = 12;
				}
			} else {
				u.pinFailCount = 0;
				code = u.pinExpired ? 14 : 0;
			}
		}
		StubServer.log("ch" + s.getChannelID() + " ucp flag " + p[1] + " for " + acc + ": " + code);
		s.send("Orcp" + code + "," + acc);
	}

	/** upv: acc:10,old\n,new\n,cliIP,flag → rpv code,acc (0 ok, -1 locked, -2 old wrong, -3 reused, -4 invalid, -5 not active, -6 not found). */
	static void changePassword(Session s, Request r) throws Exception {
		String[] p = secrets(r.body, false);
		if (p == null) {
			StubServer.log("ch" + s.getChannelID() + " malformed upv unanswered");
			return;
		}
		String acc = p[0];
		int code;
		synchronized (s.getState()) {
			State.User u = s.getState().user(acc);
			String next = Wire.decodePwd(p[3]).trim();
			if (u == null) code = -6;
			else if (u.locked) code = -1;
			else if (s.getUser() != u) code = -5;
			else if (!matches(s, p[2], u.password)) code = -2;
			else if (next.length() == 0) code = -4;
			else if (next.equals(normal(s, u.password).trim()) || u.oldPasswords.contains(next)) code = -3;
			else {
				u.oldPasswords.addElement(normal(s, u.password).trim());
				u.password = next;
				u.pwdExpired = false;
				code = 0;
			}
		}
		StubServer.log("ch" + s.getChannelID() + " upv for " + acc + ": " + code);
		s.send("Orpv" + code + "," + acc);
	}

	/** AFA ,mode,broker,user,session,requestId,otpRef,otp,loginMode: R issues an OTP, C checks it → RFA. */
	static void twoFactor(Session s, Request r) throws Exception {
		String[] f = r.fields();
		if (f.length < 9) {
			StubServer.log("ch" + s.getChannelID() + " malformed AFA unanswered");
			return;
		}
		String mode = f[1].trim(), userID = f[3].trim(), ref = f[6].trim(), otp = f[7].trim(), loginMode = f[8].trim();
		State.User u = s.getUser();
		String result = "N", reason = "", outRef = "";
		synchronized (s.getState()) {
			if (u == null || !u.id.equalsIgnoreCase(userID)) {
				reason = "User is not logged in";
			} else if (u.can2FA == 'N') {
				reason = "Two-factor authentication is not enabled";
			} else if (mode.equals("R")) {
				u.otpRef = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ", 4);
				u.otp = randomText("0123456789", 6);
				u.otpTries = 0;
				result = "Y";
				outRef = u.otpRef;
				// stands for the text message the real server sends
				StubServer.log("OTP for " + u.id + ": ref " + u.otpRef + " code " + u.otp);
			} else if (mode.equals("C")) {
				outRef = ref;
				if (u.otp.length() == 0 || !ref.equals(u.otpRef)) {
					reason = "No OTP requested for this reference";
				} else if (!otp.equals(u.otp)) {
					u.otpTries++;
					reason = "Invalid OTP";
					if (u.otpTries >= MAX_OTP_TRIES) {
						u.otp = "";
						reason = "Invalid OTP. Please request a new OTP";
					}
				} else {
					u.otp = "";
					result = "Y";
				}
			} else {
				reason = "Unknown mode";
			}
		}
		StubServer.log("ch" + s.getChannelID() + " AFA " + mode + " for " + userID + ": " + result + " " + reason);
		s.send("ORFA," + mode + "," + userID + "," + result + "," + reason + "," + outRef + "," + loginMode);
	}

	private static String randomText(String alphabet, int n) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < n; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
		return sb.toString();
	}

	/** True when the logged-in user may work on the account. */
	static boolean mayUse(State.User u, State.Account a) {
		if (u == null || a == null) return false;
		if (u.type == 'I') return u.id.equalsIgnoreCase(a.id);
		return u.accounts.contains(a.id) || (a.aoID.length() > 0 && a.aoID.equalsIgnoreCase(u.aoID.length() > 0 ? u.aoID : u.id));
	}

	/** AV9 viewer:10,acc:10 → RV9 result,acc,name\n,ao,aoName\n,accType,custType,canEntry,accessLevel,groupID,creditType. */
	static void investorAccount(Session s, Request r) throws Exception {
		String acc = r.body.length() > 11 ? r.body.substring(11).trim() : "";
		State.Account a = s.getState().account(acc);
		if (a == null) {
			s.send("ORV92," + acc);
			return;
		}
		int result = mayUse(s.getUser(), a) ? 0 : 1;
		s.send("ORV9" + result + "," + a.id + "," + a.name + "\n," + a.aoID + "," + a.aoName + "\n," + a.accType + ","
				+ a.custType + "," + a.canEntry + "," + a.accessLevel + "," + a.groupID + "," + a.creditType);
	}

	/** AT9 acc:10,trader:10 → RT9 result(1 valid, 0 invalid),authCode,acc,name\n,branch,subAcc,custType,accType,ao,custLevel,aoName\n,groupID,rightAs,errText,maxValue,creditType. */
	static void traderAccount(Session s, Request r) throws Exception {
		String acc = r.body.substring(0, Math.min(10, r.body.length())).trim();
		State.Account a = s.getState().account(acc);
		if (a == null) {
			s.send("ORT90,0," + acc);
			return;
		}
		boolean ok = mayUse(s.getUser(), a);
		s.send("ORT91," + (ok ? 1 : 0) + "," + a.id + "," + a.name + "\n," + a.branchID + "," + a.subAcc + "," + a.custType
				+ "," + a.accType + "," + a.aoID + "," + a.custLevel + "," + a.aoName + "\n," + a.groupID + "," + (ok ? 0 : 1)
				+ "," + (ok ? "" : "Not authorized for this account") + "," + DatFiles.num(a.maxValuePerOrder) + ","
				+ a.creditType);
	}
}
