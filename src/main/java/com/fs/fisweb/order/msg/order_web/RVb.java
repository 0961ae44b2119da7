/*
 * Holds one account's figures, filled from a comma-separated text record. The String constructor
 * reads the fields in a fixed order and keeps each one twice: the raw text goes into a Show* field
 * and the parsed number goes into the matching double field. It then derives the two shortage
 * values and a margin ratio from fields it has already read. A mandatory block of 41 fields is
 * followed by three optional groups, and each group is read only while fields remain. equals
 * matches messages by account ID, and parse takes an RVb out of a DataBox observable.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDecimal;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * The double fields are what calculations read. The Show* String fields keep the record text, or a
 * rescaled or derived text, for display.
 */
public class RVb extends OrderMessageBase {

	/**
	 * Set only by the third optional group, so this stays 0 unless the record carries all 50
	 * fields.
	 */
	public double getMtm_SMV() {
		return mtm_SMV;
	}

	public void setMtm_SMV(double mtm_SMV) {
		this.mtm_SMV = mtm_SMV;
	}

	public double getMtm_BMV() {
		return mtm_BMV;
	}

	public void setMtm_BMV(double mtm_BMV) {
		this.mtm_BMV = mtm_BMV;
	}

	/**
	 * Starts as an empty string rather than null, so getAccID and equals have a value even when
	 * parsing fails before the header is read.
	 */
	private String accID = "";
	private char accType;
	private double asset;
	private double liability;
	private double equity;
	private double cashBalance;
	private double lmv;
	private double collateral;
	private double debt;
	private double smv;
	private double mr;
	private double buyMR;
	private double sellMR;
	private double ee;
	private double pp;
	private double callMargin;
	private double callForce;
	private double brkCallLmv;
	private double brkCallSmv;
	private double brkSellLmv;
	private double brkSellSmv;
	/**
	 * The constructor derives these three values rather than reading them from the record, so they
	 * stay 0 if parsing fails before they are computed.
	 */
	private double shortageCall = 0;
	private double shortageForce = 0;
	private double marginRatio = 0;
	/**
	 * The only field after the header kept as plain text, with no numeric twin.
	 */
	private String action;
	private double buyUnmatch;
	private double sellUnmatch;
	private double ar;
	private double ap;
	private double arT1;
	private double apT1;
	private double arT2;
	private double apT2;
	private double withdraw;

	private double osys_EE;
	private double osys_buycr50;
	private double osys_buycr60;
	private double osys_buycr70;
	private double mtm_EE;
	private double mtm_buycr50;
	private double mtm_buycr60;
	private double mtm_buycr70;
	private double Lmv_haircut;
	private double equity_haircut;
	private double mtm_equity;
	private double mtm_LMV;
	private double percent_call_margin;
	private double mtm_call_margin;
	private double mtm_collaterial;

	private double bmv;
	private double Borrow_MR;

	private double mtm_SMV;
	private double mtm_BMV;

	/**
	 * Sets the defaults 31, "RVb" and flow 0. The String constructor calls this first and then
	 * overwrites app ID and message type from the record header.
	 */
	public RVb() {
		super();
		setAppID(31);
		setMsgType("RVb");
		setMsgFlow(0);
	}

	public String getShowasset() {
		return Showasset;
	}

	public void setShowasset(String showasset) {
		Showasset = showasset;
	}

	public String getShowliability() {
		return Showliability;
	}

	public void setShowliability(String showliability) {
		Showliability = showliability;
	}

	public String getShowequity() {
		return Showequity;
	}

	public void setShowequity(String showequity) {
		Showequity = showequity;
	}

	public String getShowcashBalance() {
		return ShowcashBalance;
	}

	public void setShowcashBalance(String showcashBalance) {
		ShowcashBalance = showcashBalance;
	}

	public String getShowlmv() {
		return Showlmv;
	}

	public void setShowlmv(String showlmv) {
		Showlmv = showlmv;
	}

	public String getShowcollateral() {
		return Showcollateral;
	}

	public void setShowcollateral(String showcollateral) {
		Showcollateral = showcollateral;
	}

	public String getShowdebt() {
		return Showdebt;
	}

	public void setShowdebt(String showdebt) {
		Showdebt = showdebt;
	}

	public String getShowsmv() {
		return Showsmv;
	}

	public void setShowsmv(String showsmv) {
		Showsmv = showsmv;
	}

	public String getShowmr() {
		return Showmr;
	}

	public void setShowmr(String showmr) {
		Showmr = showmr;
	}

	public String getShowbuyMR() {
		return ShowbuyMR;
	}

	public void setShowbuyMR(String showbuyMR) {
		ShowbuyMR = showbuyMR;
	}

	public String getShowsellMR() {
		return ShowsellMR;
	}

	public void setShowsellMR(String showsellMR) {
		ShowsellMR = showsellMR;
	}

	public String getShowee() {
		return Showee;
	}

	public void setShowee(String showee) {
		Showee = showee;
	}

	public String getShowpp() {
		return Showpp;
	}

	public void setShowpp(String showpp) {
		Showpp = showpp;
	}

	public String getShowcallMargin() {
		return ShowcallMargin;
	}

	public void setShowcallMargin(String showcallMargin) {
		ShowcallMargin = showcallMargin;
	}

	public String getShowcallForce() {
		return ShowcallForce;
	}

	public void setShowcallForce(String showcallForce) {
		ShowcallForce = showcallForce;
	}

	public String getShowbrkCallLmv() {
		return ShowbrkCallLmv;
	}

	public void setShowbrkCallLmv(String showbrkCallLmv) {
		ShowbrkCallLmv = showbrkCallLmv;
	}

	public String getShowbrkCallSmv() {
		return ShowbrkCallSmv;
	}

	public void setShowbrkCallSmv(String showbrkCallSmv) {
		ShowbrkCallSmv = showbrkCallSmv;
	}

	public String getShowbrkSellLmv() {
		return ShowbrkSellLmv;
	}

	public void setShowbrkSellLmv(String showbrkSellLmv) {
		ShowbrkSellLmv = showbrkSellLmv;
	}

	public String getShowbrkSellSmv() {
		return ShowbrkSellSmv;
	}

	public void setShowbrkSellSmv(String showbrkSellSmv) {
		ShowbrkSellSmv = showbrkSellSmv;
	}

	public String getShowshortageCall() {
		return ShowshortageCall;
	}

	public void setShowshortageCall(String showshortageCall) {
		ShowshortageCall = showshortageCall;
	}

	public String getShowshortageForce() {
		return ShowshortageForce;
	}

	public void setShowshortageForce(String showshortageForce) {
		ShowshortageForce = showshortageForce;
	}

	public String getShowmarginRatio() {
		return ShowmarginRatio;
	}

	public void setShowmarginRatio(String showmarginRatio) {
		ShowmarginRatio = showmarginRatio;
	}

	public String getShowbuyUnmatch() {
		return ShowbuyUnmatch;
	}

	public void setShowbuyUnmatch(String showbuyUnmatch) {
		ShowbuyUnmatch = showbuyUnmatch;
	}

	public String getShowsellUnmatch() {
		return ShowsellUnmatch;
	}

	public void setShowsellUnmatch(String showsellUnmatch) {
		ShowsellUnmatch = showsellUnmatch;
	}

	public String getShowar() {
		return Showar;
	}

	public void setShowar(String showar) {
		Showar = showar;
	}

	public String getShowap() {
		return Showap;
	}

	public void setShowap(String showap) {
		Showap = showap;
	}

	public String getShowarT1() {
		return ShowarT1;
	}

	public void setShowarT1(String showarT1) {
		ShowarT1 = showarT1;
	}

	public String getShowapT1() {
		return ShowapT1;
	}

	public void setShowapT1(String showapT1) {
		ShowapT1 = showapT1;
	}

	public String getShowarT2() {
		return ShowarT2;
	}

	public void setShowarT2(String showarT2) {
		ShowarT2 = showarT2;
	}

	public String getShowapT2() {
		return ShowapT2;
	}

	public void setShowapT2(String showapT2) {
		ShowapT2 = showapT2;
	}

	public String getShowwithdraw() {
		return Showwithdraw;
	}

	public void setShowwithdraw(String showwithdraw) {
		Showwithdraw = showwithdraw;
	}

	public String getShowosys_EE() {
		return Showosys_EE;
	}

	public void setShowosys_EE(String showosys_EE) {
		Showosys_EE = showosys_EE;
	}

	public String getShowosys_buycr50() {
		return Showosys_buycr50;
	}

	public void setShowosys_buycr50(String showosys_buycr50) {
		Showosys_buycr50 = showosys_buycr50;
	}

	public String getShowosys_buycr60() {
		return Showosys_buycr60;
	}

	public void setShowosys_buycr60(String showosys_buycr60) {
		Showosys_buycr60 = showosys_buycr60;
	}

	public String getShowosys_buycr70() {
		return Showosys_buycr70;
	}

	public void setShowosys_buycr70(String showosys_buycr70) {
		Showosys_buycr70 = showosys_buycr70;
	}

	public String getShowmtm_EE() {
		return Showmtm_EE;
	}

	public void setShowmtm_EE(String showmtm_EE) {
		Showmtm_EE = showmtm_EE;
	}

	public String getShowmtm_buycr50() {
		return Showmtm_buycr50;
	}

	public void setShowmtm_buycr50(String showmtm_buycr50) {
		Showmtm_buycr50 = showmtm_buycr50;
	}

	public String getShowmtm_buycr60() {
		return Showmtm_buycr60;
	}

	public void setShowmtm_buycr60(String showmtm_buycr60) {
		Showmtm_buycr60 = showmtm_buycr60;
	}

	public String getShowmtm_buycr70() {
		return Showmtm_buycr70;
	}

	public void setShowmtm_buycr70(String showmtm_buycr70) {
		Showmtm_buycr70 = showmtm_buycr70;
	}

	/**
	 * Each of these is null until its field is parsed. Fields in optional groups missing from the
	 * record stay null.
	 */
	private String Showasset;
	private String Showliability;
	private String Showequity;
	private String ShowcashBalance;
	private String Showlmv;
	private String Showcollateral;
	private String Showdebt;
	private String Showsmv;
	private String Showmr;
	private String ShowbuyMR;
	private String ShowsellMR;
	private String Showee;
	private String Showpp;
	private String ShowcallMargin;
	private String ShowcallForce;
	private String ShowbrkCallLmv;
	private String ShowbrkCallSmv;
	private String ShowbrkSellLmv;
	private String ShowbrkSellSmv;
	private String ShowshortageCall;
	private String ShowshortageForce;
	private String ShowmarginRatio;
	private String ShowbuyUnmatch;
	private String ShowsellUnmatch;
	private String Showar;
	private String Showap;
	private String ShowarT1;
	private String ShowapT1;
	private String ShowarT2;
	private String ShowapT2;
	private String Showwithdraw;
	private String Showosys_EE;
	private String Showosys_buycr50;
	private String Showosys_buycr60;
	private String Showosys_buycr70;
	private String Showmtm_EE;
	private String Showmtm_buycr50;
	private String Showmtm_buycr60;
	private String Showmtm_buycr70;
	private String ShowLmv_haircut;
	private String Showequity_haircut;
	private String Showmtm_equity;
	private String Showmtm_LMV;
	private String Showpercent_call_margin;
	private String Showmtm_call_margin;

	private String Showmtm_collaterial;

	public String getShowLmv_haircut() {
		return ShowLmv_haircut;
	}

	public void setShowLmv_haircut(String showLmv_haircut) {
		ShowLmv_haircut = showLmv_haircut;
	}

	public String getShowequity_haircut() {
		return Showequity_haircut;
	}

	public void setShowequity_haircut(String showequity_haircut) {
		Showequity_haircut = showequity_haircut;
	}

	public String getShowmtm_equity() {
		return Showmtm_equity;
	}

	public void setShowmtm_equity(String showmtm_equity) {
		Showmtm_equity = showmtm_equity;
	}

	public String getShowmtm_LMV() {
		return Showmtm_LMV;
	}

	public void setShowmtm_LMV(String showmtm_LMV) {
		Showmtm_LMV = showmtm_LMV;
	}

	public String getShowpercent_call_margin() {
		return Showpercent_call_margin;
	}

	public void setShowpercent_call_margin(String showpercent_call_margin) {
		Showpercent_call_margin = showpercent_call_margin;
	}

	public String getShowmtm_call_margin() {
		return Showmtm_call_margin;
	}

	public void setShowmtm_call_margin(String showmtm_call_margin) {
		Showmtm_call_margin = showmtm_call_margin;
	}

	public String getShowmtm_collaterial() {
		return Showmtm_collaterial;
	}

	public void setShowmtm_collaterial(String showmtm_collaterial) {
		Showmtm_collaterial = showmtm_collaterial;
	}

	private String Showbmv;
	private String ShowBorrow_MR;

	private String Showmtm_SMV;
	private String Showmtm_BMV;

	public String getShowbmv() {
		return Showbmv;
	}

	public void setShowbmv(String showbmv) {
		Showbmv = showbmv;
	}

	public String getShowBorrow_MR() {
		return ShowBorrow_MR;
	}

	public void setShowBorrow_MR(String showBorrow_MR) {
		ShowBorrow_MR = showBorrow_MR;
	}

	public String getShowmtm_SMV() {
		return Showmtm_SMV;
	}

	public void setShowmtm_SMV(String showmtm_SMV) {
		Showmtm_SMV = showmtm_SMV;
	}

	public String getShowmtm_BMV() {
		return Showmtm_BMV;
	}

	public void setShowmtm_BMV(String showmtm_BMV) {
		Showmtm_BMV = showmtm_BMV;
	}

	/**
	 * Fields are consumed strictly in order through pos. Moving, adding or removing a read shifts
	 * every later field onto the wrong setter. The mandatory block ends at index 40, so pos is 41
	 * after the MTM buy values.
	 */
	public RVb(String msg) {
		this();
		// Splits on the comma character. A comma inside a value would therefore shift every later
		// field.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			// Both decimals are built before any field is read. divb is the divisor that rescales
			// the percentage-like fields.
			KNDecimal tmpb = new KNDecimal("10000000000");
			KNDecimal divb = new KNDecimal("100");

			// Converts the first header character to a digit by subtracting '0'. For example,
			// header "1RVbA123" gives app ID 1, and a non-digit such as 'A' gives 17 without any
			// error.
			setAppID(fields[0].charAt(0) - '0');
			// Characters 1 to 3 of the header. For "1RVbA123" this gives "RVb", and a header
			// shorter than four characters throws here.
			setMsgType(fields[0].substring(1, 4));// 2 ~ 4
			// Everything after the fourth header character is the account ID, so "1RVbA123" yields
			// "A123".
			setAccID(fields[0].substring(4));

			// Index 0 is the header, so the payload starts at 1.
			int pos = 1;
			setAccType(fields[pos++].charAt(0));

			setShowasset(fields[pos++]);
			setAsset(StringUtils.strToDouble(getShowasset()));

			setShowliability(fields[pos++]);
			setLiability(StringUtils.strToDouble(getShowliability()));

			setShowequity(fields[pos++]);
			setEquity(StringUtils.strToDouble(getShowequity()));

			setShowcashBalance(fields[pos++]);
			setCashBalance(StringUtils.strToDouble(getShowcashBalance()));

			setShowlmv(fields[pos++]);
			setLmv(StringUtils.strToDouble(getShowlmv()));

			setShowcollateral(fields[pos++]);
			setCollateral(StringUtils.strToDouble(getShowcollateral()));

			setShowdebt(fields[pos++]);
			setDebt(StringUtils.strToDouble(getShowdebt()));

			setShowsmv(fields[pos++]);
			setSmv(StringUtils.strToDouble(getShowsmv()));

			setShowmr(fields[pos++]);
			setMr(StringUtils.strToDouble(getShowmr()));

			setShowbuyMR(fields[pos++]);
			setBuyMR(StringUtils.strToDouble(getShowbuyMR()));

			setShowsellMR(fields[pos++]);
			setSellMR(StringUtils.strToDouble(getShowsellMR()));

			setShowee(fields[pos++]);
			setEe(StringUtils.strToDouble(getShowee()));

			setShowpp(fields[pos++]);
			setPp(StringUtils.strToDouble(getShowpp()));

			setShowcallMargin(fields[pos++]);
			setCallMargin(StringUtils.strToDouble(getShowcallMargin()));

			setShowcallForce(fields[pos++]);
			setCallForce(StringUtils.strToDouble(getShowcallForce()));

			setShowbrkCallLmv(fields[pos++]);
			// The record sends this value scaled by 100. The double is divided by 100.00, so raw
			// "12345" is stored as 123.45.
			setBrkCallLmv(StringUtils.strToDouble(getShowbrkCallLmv()) / 100.00);
			// The display text is rebuilt with a decimal division by divb from the same raw text,
			// replacing the raw value in the Show field. Any caller reading the Show field sees
			// the rescaled text, not the record text.
			tmpb = new KNDecimal(getShowbrkCallLmv());
			setShowbrkCallLmv(KnFormat.cutComma(tmpb.divide(divb).toString()));

			setShowbrkCallSmv(fields[pos++]);
			setBrkCallSmv(StringUtils.strToDouble(getShowbrkCallSmv()) / 100.00);
			tmpb = new KNDecimal(getShowbrkCallSmv());
			setShowbrkCallSmv(KnFormat.cutComma(tmpb.divide(divb).toString()));

			setShowbrkSellLmv(fields[pos++]);
			setBrkSellLmv(StringUtils.strToDouble(getShowbrkSellLmv()) / 100.00);
			tmpb = new KNDecimal(getShowbrkSellLmv());
			setShowbrkSellLmv(KnFormat.cutComma(tmpb.divide(divb).toString()));

			setShowbrkSellSmv(fields[pos++]);
			setBrkSellSmv(StringUtils.strToDouble(getShowbrkSellSmv()) / 100.00);
			tmpb = new KNDecimal(getShowbrkSellSmv());
			setShowbrkSellSmv(KnFormat.cutComma(tmpb.divide(divb).toString()));

			setAction(fields[pos++]);

			setShowbuyUnmatch(fields[pos++]);
			setBuyUnmatch(StringUtils.strToDouble(getShowbuyUnmatch()));

			setShowsellUnmatch(fields[pos++]);
			setSellUnmatch(StringUtils.strToDouble(getShowsellUnmatch()));

			setShowar(fields[pos++]);
			setAr(StringUtils.strToDouble(getShowar()));

			setShowap(fields[pos++]);
			setAp(StringUtils.strToDouble(getShowap()));

			setShowarT1(fields[pos++]);
			setArT1(StringUtils.strToDouble(getShowarT1()));

			setShowapT1(fields[pos++]);
			setApT1(StringUtils.strToDouble(getShowapT1()));

			setShowarT2(fields[pos++]);
			setArT2(StringUtils.strToDouble(getShowarT2()));

			setShowapT2(fields[pos++]);
			setApT2(StringUtils.strToDouble(getShowapT2()));

			setShowwithdraw(fields[pos++]);
			setWithdraw(StringUtils.strToDouble(getShowwithdraw()));

			// 折減後證券市值(Lmv haircut)
			setShowLmv_haircut(fields[pos++]);
			setLmv_haircut(StringUtils.strToDouble(getShowLmv_haircut()));
			// 折減後權益總值(equity haircut)
			setShowequity_haircut(fields[pos++]);
			setEquity_haircut(StringUtils.strToDouble(getShowequity_haircut()));
			// 補追繳還差數(維持)
			shortageCall = equity_haircut - callMargin;
			setShowshortageCall(shortageCall + "");

			// Same subtraction against callForce. With equity_haircut 800 and callForce 600 the
			// result is 200.
			shortageForce = equity_haircut - callForce;
			setShowshortageForce(shortageForce + "");

			// First margin ratio, haircut equity over cash plus haircut LMV plus collateral. For
			// example, 500 / (100 + 300 + 100) = 1.0. The second optional group may replace it.
			marginRatio = MathUtils.divide(equity_haircut, cashBalance + Lmv_haircut + collateral);

			// 自有市值昨日收盤追繳、OSYS_EE
			setShowosys_EE(fields[pos++]);
			setOsys_EE(StringUtils.strToDouble(getShowosys_EE()));
			// 自有市值昨日收盤追繳、OSYS_buycr50
			setShowosys_buycr50(fields[pos++]);
			setOsys_buycr50(StringUtils.strToDouble(getShowosys_buycr50()));
			// 自有市值昨日收盤追繳、OSYS_buycr60
			setShowosys_buycr60(fields[pos++]);
			setOsys_buycr60(StringUtils.strToDouble(getShowosys_buycr60()));
			// 自有市值昨日收盤追繳、OSYS_buycr70
			setShowosys_buycr70(fields[pos++]);
			setOsys_buycr70(StringUtils.strToDouble(getShowosys_buycr70()));

			// MTM
			setShowmtm_EE(fields[pos++]);
			setMtm_EE(StringUtils.strToDouble(getShowmtm_EE()));

			setShowmtm_buycr50(fields[pos++]);
			setMtm_buycr50(StringUtils.strToDouble(getShowmtm_buycr50()));

			setShowmtm_buycr60(fields[pos++]);
			setMtm_buycr60(StringUtils.strToDouble(getShowmtm_buycr60()));

			setShowmtm_buycr70(fields[pos++]);
			setMtm_buycr70(StringUtils.strToDouble(getShowmtm_buycr70()));

			// First optional group of five fields, indices 41 to 45. Only its start is checked: a
			// record that ends partway through the group throws inside it, and the catch below
			// leaves the remaining fields unset.
			if (pos < fields.length) {
				// 市價估算權益總值
				setShowmtm_equity(fields[pos++]);
				setMtm_equity(StringUtils.strToDouble(getShowmtm_equity()));
				// 市價估算權益證券市值
				setShowmtm_LMV(fields[pos++]);
				setMtm_LMV(StringUtils.strToDouble(getShowmtm_LMV()));
				// 維持擔保品比率
				setShowpercent_call_margin(fields[pos++]);
				setPercent_call_margin(StringUtils.strToDouble(getShowpercent_call_margin()));

				// 自有市值昨日收盤追繳、mtm_call_margin
				setShowmtm_call_margin(fields[pos++]);
				// Scaled by 100 like the brk fields, and its Show text is rescaled the same way on
				// the next lines.
				setMtm_call_margin(StringUtils.strToDouble(getShowmtm_call_margin()) / 100.00);
				tmpb = new KNDecimal(getShowmtm_call_margin());
				setShowmtm_call_margin(KnFormat.cutComma(tmpb.divide(divb).toString()));
				//市價估算擔保品
				setShowmtm_collaterial(fields[pos++]);
				setMtm_collaterial(StringUtils.strToDouble(getShowmtm_collaterial()));
			}

			// Second optional group of two fields, indices 46 and 47. Reaching it needs the whole
			// first group, since pos only advances by reading.
			if (pos < fields.length) {
				// 折差後證券庫存市值（BMV Haircut）
				setShowbmv(fields[pos++]);
				setBmv(StringUtils.strToDouble(getShowbmv()));
				// 折差後出借庫存市值(Borrow MR)
				setShowBorrow_MR(fields[pos++]);
				setBorrow_MR(StringUtils.strToDouble(getShowBorrow_MR()));
				//折價後擔保維持率(Margin Ratio)
				if( IFisScreenParameter.getSelf().isMarginRatioByBMV()){
					double div = lmv + smv + bmv;
					// A zero or negative denominator is replaced by 1, so the ratio becomes equity
					// itself and the cap below then applies. For example, equity 50 with div 0
					// gives 50, which is capped to 1.0.
					if( div <= 0 )
						div = 1;
					marginRatio = MathUtils.divide(equity, div);
					// Capped at 1.0. For example, equity 900 over 400 + 0 + 200 gives 1.5, which
					// is reported as 1.0.
					if( marginRatio > 1.0)
						marginRatio = 1.0;
				}
			}
			
			// Third optional group, indices 48 and 49, so a complete record has 50 fields.
			if (pos < fields.length) {
				//SMV市價試算庫存 
				setShowmtm_SMV(fields[pos++]);
				setMtm_SMV(StringUtils.strToDouble(getShowmtm_SMV()));
				//BMV市價試算庫存
				setShowmtm_BMV(fields[pos++]);
				setMtm_BMV(StringUtils.strToDouble(getShowmtm_BMV()));
			}
		} catch (Throwable e) {
			// Any failure, such as a short record, a bad header or an unparseable number, is only
			// logged. The constructor still returns an object holding every value set before the
			// failure and defaults for the rest.
			IFisSystem.println("catch exception in RVb");
			IFisSystem.println(e);
		}
	}

	/**
	 * Two RVb messages are equal when their account IDs match, whatever their balances. Any other
	 * message type, or null, is never equal.
	 */
	@Override
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RVb)
			return Compare.equals(getAccID(), ((RVb) msg).getAccID());
		return false;
	}

	public String getAccID() {
		return accID;
	}

	public char getAccType() {
		return accType;
	}

	public String getAction() {
		return action;
	}

	public double getAp() {
		return ap;
	}

	public double getApT1() {
		return apT1;
	}

	public double getApT2() {
		return apT2;
	}

	public double getAr() {
		return ar;
	}

	public double getArT1() {
		return arT1;
	}

	public double getArT2() {
		return arT2;
	}

	public double getAsset() {
		return asset;
	}

	public double getBmv() {
		return bmv;
	}

	public double getBorrow_MR() {
		return Borrow_MR;
	}

	public double getBrkCallLmv() {
		return brkCallLmv;
	}

	public double getBrkCallSmv() {
		return brkCallSmv;
	}

	public double getBrkSellLmv() {
		return brkSellLmv;
	}

	public double getBrkSellSmv() {
		return brkSellSmv;
	}

	public double getBuyMR() {
		return buyMR;
	}

	public double getBuyUnmatch() {
		return buyUnmatch;
	}

	public double getCallForce() {
		return callForce;
	}

	public double getCallMargin() {
		return callMargin;
	}

	public double getCashBalance() {
		return cashBalance;
	}

	public double getCollateral() {
		return collateral;
	}

	public double getDebt() {
		return debt;
	}

	public double getEe() {
		return ee;
	}

	public double getEquity() {
		return equity;
	}

	public double getEquity_haircut() {
		return equity_haircut;
	}

	public double getLiability() {
		return liability;
	}

	public double getLmv() {
		return lmv;
	}

	public double getLmv_haircut() {
		return Lmv_haircut;
	}

	/**
	 * Holds whichever formula ran last: the haircut ratio, or the capped BMV-based ratio when the
	 * second group was present and the screen parameter is on. It stays 0 if parsing stopped
	 * before the first formula.
	 */
	public double getMarginRatio() {
		return marginRatio;
	}

	public double getMr() {
		return mr;
	}

	/**
	 * Returns null. This type produces no byte form, so callers going through the base API must
	 * handle null.
	 */
	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	public double getMtm_buycr50() {
		return mtm_buycr50;
	}

	public double getMtm_buycr60() {
		return mtm_buycr60;
	}

	public double getMtm_buycr70() {
		return mtm_buycr70;
	}

	public double getMtm_call_margin() {
		return mtm_call_margin;
	}

	public double getMtm_collaterial() {
		return mtm_collaterial;
	}

	public double getMtm_EE() {
		return mtm_EE;
	}

	public double getMtm_equity() {
		return mtm_equity;
	}

	public double getMtm_LMV() {
		return mtm_LMV;
	}

	/**
	 * Returns null, so this message exposes no object data to the base API.
	 */
	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public double getOsys_buycr50() {
		return osys_buycr50;
	}

	public double getOsys_buycr60() {
		return osys_buycr60;
	}

	public double getOsys_buycr70() {
		return osys_buycr70;
	}

	public double getOsys_EE() {
		return osys_EE;
	}

	public double getPercent_call_margin() {
		return percent_call_margin;
	}

	public double getPp() {
		return pp;
	}

	public double getSellMR() {
		return sellMR;
	}

	public double getSellUnmatch() {
		return sellUnmatch;
	}

	/**
	 * Derived in the constructor as equity_haircut minus callMargin. A negative value means the
	 * haircut equity is below callMargin.
	 */
	public double getShortageCall() {
		return shortageCall;
	}

	public double getShortageForce() {
		return shortageForce;
	}

	public double getSmv() {
		return smv;
	}

	public double getWithdraw() {
		return withdraw;
	}

	/**
	 * Returns null in both failure cases, either when the observable is not a DataBox or when its
	 * data is not an RVb, so callers must null-check.
	 */
	public static RVb parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		// Checking the payload type before the cast avoids a ClassCastException when the same
		// DataBox carries another message type.
		if (!(db.getData() instanceof RVb))
			return null;
		return (RVb) ((DataBox) o).getData();
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	public void setAction(String newAction) {
		action = newAction;
	}

	public void setAp(double newAp) {
		ap = newAp;
	}

	public void setApT1(double newApT1) {
		apT1 = newApT1;
	}

	public void setApT2(double newApT2) {
		apT2 = newApT2;
	}

	public void setAr(double newAr) {
		ar = newAr;
	}

	public void setArT1(double newArT1) {
		arT1 = newArT1;
	}

	public void setArT2(double newArT2) {
		arT2 = newArT2;
	}

	public void setAsset(double newAsset) {
		asset = newAsset;
	}

	public void setBmv(double newBmv) {
		bmv = newBmv;
	}

	public void setBorrow_MR(double newBorrow_MR) {
		Borrow_MR = newBorrow_MR;
	}

	public void setBrkCallLmv(double newBrkCallLmv) {
		brkCallLmv = newBrkCallLmv;
	}

	public void setBrkCallSmv(double newBrkCallSmv) {
		brkCallSmv = newBrkCallSmv;
	}

	public void setBrkSellLmv(double newBrkSellLmv) {
		brkSellLmv = newBrkSellLmv;
	}

	public void setBrkSellSmv(double newBrkSellSmv) {
		brkSellSmv = newBrkSellSmv;
	}

	public void setBuyMR(double newBuyMR) {
		buyMR = newBuyMR;
	}

	public void setBuyUnmatch(double newBuyUnmatch) {
		buyUnmatch = newBuyUnmatch;
	}

	public void setCallForce(double newCallForce) {
		callForce = newCallForce;
	}

	public void setCallMargin(double newCallMargin) {
		callMargin = newCallMargin;
	}

	public void setCashBalance(double newCashBalance) {
		cashBalance = newCashBalance;
	}

	public void setCollateral(double newCollateral) {
		collateral = newCollateral;
	}

	public void setDebt(double newDebt) {
		debt = newDebt;
	}

	public void setEe(double newEe) {
		ee = newEe;
	}

	public void setEquity(double newEquity) {
		equity = newEquity;
	}

	public void setEquity_haircut(double newEquity_haircut) {
		equity_haircut = newEquity_haircut;
	}

	public void setLiability(double newLiability) {
		liability = newLiability;
	}

	public void setLmv(double newLmv) {
		lmv = newLmv;
	}

	public void setLmv_haircut(double newLmv_haircut) {
		Lmv_haircut = newLmv_haircut;
	}

	public void setMr(double newMr) {
		mr = newMr;
	}

	public void setMtm_buycr50(double newMtm_buycr50) {
		mtm_buycr50 = newMtm_buycr50;
	}

	public void setMtm_buycr60(double newMtm_buycr60) {
		mtm_buycr60 = newMtm_buycr60;
	}

	public void setMtm_buycr70(double newMtm_buycr70) {
		mtm_buycr70 = newMtm_buycr70;
	}

	public void setMtm_call_margin(double newMtm_call_margin) {
		mtm_call_margin = newMtm_call_margin;
	}

	public void setMtm_collaterial(double newMtm_collaterial) {
		mtm_collaterial = newMtm_collaterial;
	}

	public void setMtm_EE(double newMtm_EE) {
		mtm_EE = newMtm_EE;
	}

	public void setMtm_equity(double newMtm_equity) {
		mtm_equity = newMtm_equity;
	}

	public void setMtm_LMV(double newMtm_LMV) {
		mtm_LMV = newMtm_LMV;
	}

	public void setOsys_buycr50(double newOsys_buycr50) {
		osys_buycr50 = newOsys_buycr50;
	}

	public void setOsys_buycr60(double newOsys_buycr60) {
		osys_buycr60 = newOsys_buycr60;
	}

	public void setOsys_buycr70(double newOsys_buycr70) {
		osys_buycr70 = newOsys_buycr70;
	}

	public void setOsys_EE(double newOsys_EE) {
		osys_EE = newOsys_EE;
	}

	public void setPercent_call_margin(double newPercent_call_margin) {
		percent_call_margin = newPercent_call_margin;
	}

	public void setPp(double newPp) {
		pp = newPp;
	}

	public void setSellMR(double newSellMR) {
		sellMR = newSellMR;
	}

	public void setSellUnmatch(double newSellUnmatch) {
		sellUnmatch = newSellUnmatch;
	}

	public void setSmv(double newSmv) {
		smv = newSmv;
	}

	public void setWithdraw(double newWithdraw) {
		withdraw = newWithdraw;
	}

	/**
	 * Int overload of the setter. An int argument binds here instead of widening to the double
	 * version, but both store the same number.
	 */
	public void setWithdraw(int newWithdraw) {
		withdraw = newWithdraw;
	}

	public void setShortageCall(double newShortageCall) {
		shortageCall = newShortageCall;
	}

	public void setShortageForce(double newShortageForce) {
		shortageForce = newShortageForce;
	}

	/**
	 * Returns null. This message supplies no broadcast update objects.
	 */
	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Always reports false without touching the given object.
	 */
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
