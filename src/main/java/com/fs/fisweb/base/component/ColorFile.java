package com.fs.fisweb.base.component;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import com.fs.fisweb.utils.IFisSystem;

/**
 * A colour file in INI form (a file path or a URL). It may be absent; exist() tells.
 *
 * <pre>
 * [StepPrice]
 * step=7
 * [Schema1]
 * BASE1=white;black
 * S3=#FF5AFF
 * </pre>
 *
 * A colour entry is "foreground[;background]", each part a colour name, "#rrggbb" or "r,g,b"
 * as DPColor.getColor reads them. An entry without a background leaves it to BASE1.
 * Section and key names are matched without regard to case; lines starting with ';' or '#' are
 * comments.
 */
public class ColorFile {

	/** Upper-cased section name to a Hashtable of upper-cased key to raw value. */
	private Hashtable sections = new Hashtable();
	private boolean exist = false;

	public ColorFile(String fileName) {
		if (fileName == null || fileName.trim().length() == 0)
			return;
		InputStream in = null;
		try {
			String name = fileName.trim();
			if (name.indexOf("://") > 0 || name.startsWith("file:")) {
				in = new URL(name).openStream();
			} else {
				File f = new File(name);
				if (!f.isFile())
					return;
				in = new FileInputStream(f);
			}
			read(new BufferedReader(new InputStreamReader(in, "UTF-8")));
			exist = true;
		} catch (Exception e) {
			IFisSystem.println("can't read color file " + fileName + " : " + e);
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
	}

	private void read(BufferedReader reader) throws java.io.IOException {
		Hashtable current = null;
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.charAt(0) == ';' || line.charAt(0) == '#')
				continue;
			if (line.charAt(0) == '[') {
				int end = line.indexOf(']');
				String section = (end < 0 ? line.substring(1) : line.substring(1, end)).trim().toUpperCase();
				current = (Hashtable) sections.get(section);
				if (current == null) {
					current = new Hashtable();
					sections.put(section, current);
				}
				continue;
			}
			int eq = line.indexOf('=');
			if (current == null || eq <= 0)
				continue;
			current.put(line.substring(0, eq).trim().toUpperCase(), line.substring(eq + 1).trim());
		}
	}

	public boolean exist() {
		return exist;
	}

	/** The raw value of key in section, or null when either is absent. */
	public String readValue(String section, String key) {
		if (section == null || key == null)
			return null;
		Hashtable ht = (Hashtable) sections.get(section.trim().toUpperCase());
		return (ht == null) ? null : (String) ht.get(key.trim().toUpperCase());
	}

	/**
	 * The colour codes of a schema section, upper-cased code to ColorField, or null when the
	 * section is absent. The file entries override the built-in schema of the same number
	 * ("Schema2" is the fisstdx schema), so codes the file leaves out, BASE1 included, keep
	 * their default colours. Entries whose foreground can't be read are ignored.
	 */
	public Hashtable readSectionInHash(String section) {
		if (section == null)
			return null;
		Hashtable ht = (Hashtable) sections.get(section.trim().toUpperCase());
		if (ht == null)
			return null;
		Hashtable result = "SCHEMA2".equalsIgnoreCase(section.trim())
			? new DefaultSchema(DefaultSchema.FISSTDX) : new DefaultSchema();
		for (Enumeration e = ht.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			String value = (String) ht.get(key);
			int semi = value.indexOf(';');
			String fg = (semi < 0) ? value : value.substring(0, semi);
			String bg = (semi < 0) ? null : value.substring(semi + 1);
			ColorField cf = new ColorField(DPColor.getColor(fg.trim()),
				(bg == null) ? null : DPColor.getColor(bg.trim()));
			if (cf.getForeground() != null)
				result.put(key, cf);
		}
		return result;
	}
}
