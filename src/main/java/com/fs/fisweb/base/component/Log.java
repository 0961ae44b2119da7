/*
 * Appends a LogObject's text as one line to a daily file in an iFISTmp folder under user.dir,
 * named with the current date in yyyy-MM-dd form. It only writes while SAVE_LOG_LOCAL is true, and
 * the method is synchronized so calls in this JVM do not interleave.
 */
package com.fs.fisweb.base.component;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Log {

	public static boolean SAVE_LOG_LOCAL = false;

	public synchronized static void save(LogObject logObj) {
		if (!SAVE_LOG_LOCAL)
			return;

		GregorianCalendar g = new GregorianCalendar();
		Date date = g.getTime();
		SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String formatDate = sp.format(date);

		String path = System.getProperty("user.dir") + "/iFISTmp";
		File f = new File(path);
		if (!f.exists()) {
			// mkdir makes only this last folder level; if it fails, opening the file fails and the
			// error is printed.
			f.mkdir();
		}

		path += "/iFIS_Msg_" + formatDate + ".log";

		FileOutputStream fos = null;
		try {

			// The second argument opens the file in append mode, so each call adds a line to that
			// day's file.
			fos = new FileOutputStream(path, true);
			DataOutputStream dos = new DataOutputStream(fos);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos));
			bw.write(logObj.getText());
			bw.newLine();
			bw.flush();
			bw.close();
			dos.close();
			fos.close();

		} catch (Exception ex) {
			System.out.println("exception in save");
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
