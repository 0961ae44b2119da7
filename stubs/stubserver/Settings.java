/*
 * Stand-in trading server: its settings, read from a properties file (stubs/server.properties).
 */
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Settings {

	/** Address the server listens on. */
	public String host = "127.0.0.1";
	/** TCP port; 0 picks a free one (tests). */
	public int port = 18500;
	/** Firm number sent in the L01 reply; 256 makes the FuncConfig.xml byte shift zero. */
	public int firm = 256;
	/** Folder of the seed files. */
	public File seedDir = new File("stubs/seed");
	/** Folder the client's data files (DatPath) are written to at start. */
	public File dataDir = new File("target/stubdata");
	/** First letters of the client version accepted by L01 (I investor, T trader, V VIP). */
	public String versionLetters = "ITV";
	/** Y when the client sends passwords as typed (its AllowLowerCasePwd); else they are upper-cased. */
	public boolean allowLowerCasePwd = false;
	/** Port of the web service (history graph, HistoryHttp): -1 none, 0 a free one (tests). */
	public int httpPort = -1;

	public static Settings load(File f) throws IOException {
		Properties p = new Properties();
		InputStream in = new FileInputStream(f);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		Settings s = new Settings();
		File base = f.getAbsoluteFile().getParentFile().getParentFile();
		s.host = p.getProperty("host", s.host).trim();
		s.port = Integer.parseInt(p.getProperty("port", "" + s.port).trim());
		s.firm = Integer.parseInt(p.getProperty("firm", "" + s.firm).trim());
		s.seedDir = resolve(base, p.getProperty("seedDir"), s.seedDir);
		s.dataDir = resolve(base, p.getProperty("dataDir"), s.dataDir);
		s.versionLetters = p.getProperty("versionLetters", s.versionLetters).trim();
		s.allowLowerCasePwd = p.getProperty("allowLowerCasePwd", "N").trim().toUpperCase().startsWith("Y");
		s.httpPort = Integer.parseInt(p.getProperty("httpPort", "" + s.httpPort).trim());
		return s;
	}

	/** Relative paths are taken from the working directory if they exist there, else from the project root. */
	private static File resolve(File base, String v, File def) {
		if (v == null || v.trim().length() == 0) return def;
		File f = new File(v.trim());
		if (f.isAbsolute() || f.exists() || base == null) return f;
		return new File(base, v.trim());
	}
}
