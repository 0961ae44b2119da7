/*
 * Stand-in trading server: writes the data files the client loads from its DatPath after connecting
 * (cur_date.cnf, vip_sec.gz, vip_index.gz, vip_dict.gz, instrument_info.gz, report_client.gz,
 * trade_report_type_e.gz, ticksize_tab.gz, spread_tab.gz) from the server's state, in the layouts
 * the client's SecuritiesTable, SectorsTable, DictionaryTable, InstrumentInfoTable,
 * ReportClientTable, TradeReportCtrlTable, TickSizeTable and SpreadTable parse.
 */
package stubserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

public class DatFiles {

	private DatFiles() {
	}

	public static void writeAll(State st, File dir) throws IOException {
		if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
		String date = "[" + st.tradeDate() + "]";
		write(new File(dir, "cur_date.cnf"), false, date + "\n");

		StringBuffer sb = new StringBuffer(date).append('\n');
		int n = 0;
		for (int i = 0; i < st.securityOrder.size(); i++) {
			State.Security s = (State.Security) st.securityOrder.elementAt(i);
			if (s.listedToday) continue;
			sb.append(secRow(s)).append('\n');
			n++;
		}
		sb.append("0|").append(n).append('\n');
		write(new File(dir, "vip_sec.gz"), true, sb.toString());

		sb = new StringBuffer(date).append('\n');
		for (int i = 0; i < st.indices.size(); i++) {
			State.Index x = (State.Index) st.indices.elementAt(i);
			sb.append(x.ref).append('|').append(x.shortName).append('|').append(x.name).append('|').append(x.groupType)
					.append('|').append(x.childFlag).append('|').append(x.set ? 'Y' : 'N').append('|').append(x.dec).append('\n');
		}
		write(new File(dir, "vip_index.gz"), true, sb.toString());

		write(new File(dir, "vip_dict.gz"), true, lines(st.dictionary, null));
		write(new File(dir, "instrument_info.gz"), true, lines(st.instrumentInfo, null));
		write(new File(dir, "report_client.gz"), true, lines(st.reportClient, "[KEY|" + st.reportBrowsers + "]"));
		write(new File(dir, "trade_report_type_e.gz"), true, lines(st.tradeReportTypes, null));
		write(new File(dir, "ticksize_tab.gz"), true, lines(st.tickSizes, null));
		write(new File(dir, "spread_tab.gz"), true, lines(st.spreads, null));
		// sessions a when/till-date order may name, per security group: group|schedule|codes|names
		StringBuffer grp = new StringBuffer();
		Vector groups = new Vector();
		for (int i = 0; i < st.securityOrder.size(); i++) {
			Long g = new Long(((State.Security) st.securityOrder.elementAt(i)).groupNo);
			if (groups.contains(g)) continue;
			groups.addElement(g);
			grp.append(g).append("|1|S,P1,O1,B1,P2,O2,PC|Startup,Pre-Open1,Open1,Intermission,Pre-Open2,Open2,Pre-Close\n"); // the names the when/till-date panels list (sessionTextList)
		}
		write(new File(dir, "grp_status_transition.dat"), false, grp.toString());
		StubServer.log("data files written to " + dir.getAbsolutePath() + " (" + n + " securities)");
	}

	/** One vip_sec.gz row: the 44 fields SecuritiesTable.loadFile reads. */
	static String secRow(State.Security s) {
		Object[] f = new Object[] { new Long(s.secNo), s.symbol, ch(s.secType), new Long(s.sectorRef),
				new Long(Math.round(s.par * 100)), num(s.close), num(s.ceiling), num(s.floor),
				ch(s.flag("designated")), ch(s.flag("suspend")), ch(s.flag("delist")), ch(s.flag("halt")),
				ch(s.flag("split")), ch(s.flag("benefit")), ch(s.flag("meeting")), ch(s.flag("notice")),
				ch(s.flag("clientID")), ch(s.flag("sdc")), ch(s.flag("haltExercise")), ch(s.flag("npg")),
				ch(s.flag("unNetMargin")), ch(s.flag("brokerDS")), ch(s.flag("turnover")), new Long(s.groupNo),
				ch(s.flag("allowNVDR")), ch(s.flag("allowTTF")), yn(s, "nonCompliance"), yn(s, "stabilization"),
				yn(s, "allowShortSell"), yn(s, "allowShortSellNVDR"), s.oddLot ? "1" : "0", s.name,
				yn(s, "nonIntermission"), new Integer(s.dec), new Integer(s.avgDec), new Integer(s.ptdDec),
				s.financialProduct, s.market, new Integer(s.tickSizeIndex), ch(s.status), new Integer(s.boardLot),
				" ", " ", " " };
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < f.length; i++) {
			if (i > 0) sb.append('|');
			sb.append(f[i]);
		}
		return sb.toString();
	}

	private static String ch(char c) {
		return String.valueOf(c);
	}

	private static String yn(State.Security s, String name) {
		return s.flag(name) == 'Y' ? "Y" : "N";
	}

	static String num(double d) {
		if (d == Math.rint(d)) return String.valueOf((long) d);
		return String.valueOf(d);
	}

	private static String lines(Vector rows, String header) {
		StringBuffer sb = new StringBuffer();
		if (header != null) sb.append(header).append('\n');
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			for (int k = 0; k < r.length; k++) {
				if (k > 0) sb.append('|');
				sb.append(r[k]);
			}
			sb.append('\n');
		}
		return sb.toString();
	}

	private static void write(File f, boolean gzip, String text) throws IOException {
		File tmp = new File(f.getPath() + ".tmp");
		OutputStream os = new FileOutputStream(tmp);
		if (gzip) os = new GZIPOutputStream(os);
		Writer w = new OutputStreamWriter(os, "UTF-8");
		try {
			w.write(text);
		} finally {
			w.close();
		}
		if (f.exists() && !f.delete()) throw new IOException("cannot replace " + f);
		if (!tmp.renameTo(f)) throw new IOException("cannot write " + f);
	}
}
