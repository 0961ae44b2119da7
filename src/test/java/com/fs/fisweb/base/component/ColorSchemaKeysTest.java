/*
 * Scans the client source for the colour codes it asks for and checks that both built-in schemas
 * define a ColorField for each of them, with a non-null foreground and background. Codes come from
 * upper-case string literals found inside calls to the colour getters and setters and from
 * get("...") on schema-like receivers, plus B1 to B6 and C1 to C5, which are added by hand. A
 * second test writes a small INI-style colour file and checks how ColorFile reads it: section and
 * key lookups by name, the "name;#hex" and "r,g,b" colour forms, an unreadable entry dropped, and
 * defaults kept for codes the file leaves out.
 */
package com.fs.fisweb.base.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

public class ColorSchemaKeysTest {

	/** Colour codes named as literals in the client code, plus the codes ColorSchema describes. */
	private static Set<String> codesAskedFor() throws Exception {
		// The argument text is taken up to the first closing parenthesis and never across a
		// semicolon; each upper-case literal in it is then a code, so setColor(g, "HL1") adds HL1.
		Pattern call = Pattern.compile("\\b(?:getColorField|getBackground|getForeground|getBackgroundInverse"
			+ "|getForegroundInverse|setColor|invertColor|setBgColor|setFgColor|compareZ)\\(([^;]*?)\\)");
		// Here the whole quoted key is taken, whatever its case.
		Pattern schemaGet = Pattern.compile("\\b(?:ds|dd|schem|schema)\\.get\\(\"([^\"]+)\"\\)");
		// Only literals that start with a capital and hold capitals, digits or underscores count,
		// so lower-case strings in the same call are skipped.
		Pattern literal = Pattern.compile("\"([A-Z][A-Z0-9_]*)\"");
		Set<String> codes = new TreeSet<String>();
		// The path is relative, so the test must run from the project root.
		Path root = Paths.get("src/main/java/com/fs/fisweb");
		try (Stream<Path> files = Files.walk(root)) {
			// The cast turns the stream's iterator into an Iterable for the for-each loop;
			// try-with-resources closes the file walk.
			for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
				String src = new String(Files.readAllBytes(p), "UTF-8");
				Matcher m = call.matcher(src);
				while (m.find()) {
					Matcher l = literal.matcher(m.group(1));
					while (l.find())
						codes.add(l.group(1));
				}
				m = schemaGet.matcher(src);
				while (m.find())
					codes.add(m.group(1));
			}
		}
		for (int i = 1; i <= 6; i++)
			codes.add("B" + i);
		for (int i = 1; i <= 5; i++)
			codes.add("C" + i);
		return codes;
	}

	@Test
	public void everyCodeHasColoursInBothSchemas() throws Exception {
		Set<String> codes = codesAskedFor();
		// A broken scan would find no codes and pass the loop below with nothing checked; these
		// known codes and the size floor stop that.
		assertTrue("source scan found the codes: " + codes, codes.contains("BASE1") && codes.contains("Z4")
			&& codes.contains("HL1") && codes.contains("EQ_CL") && codes.size() > 90);
		Hashtable[] schemas = { new DefaultSchema(), new DefaultSchema("fisstdx") };
		for (int s = 0; s < schemas.length; s++) {
			for (String code : codes) {
				ColorField cf = (ColorField) schemas[s].get(code);
				assertNotNull("schema " + (s + 1) + " lacks " + code, cf);
				assertNotNull(code, cf.getForeground());
				assertNotNull(code, cf.getBackground());
			}
			// BACK8 paints text invisible on the base background
			assertEquals(((ColorField) schemas[s].get("BASE1")).getBackground(),
				((ColorField) schemas[s].get("BACK8")).getBackground());
		}
		// The second schema must not simply copy the first.
		assertFalse(((ColorField) schemas[0].get("BASE1")).getBackground()
			.equals(((ColorField) schemas[1].get("BASE1")).getBackground()));
	}

	@Test
	public void colorFileOverridesDefaults() throws Exception {
		File f = File.createTempFile("colors", ".ini");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		// The file has a ';' comment line, a [StepPrice] section, and a lower-case [schema2]
		// section with a hex pair, an RGB triple and an entry that is not a colour.
		w.write("; colours\n[StepPrice]\nstep = 5\n[schema2]\nbase1=red;#000010\nt1 = 0,128,0\nX9=nocolour\n");
		w.close();
		ColorFile cf = new ColorFile(f.getPath());
		assertTrue(cf.exist());
		// The key is written as "step" but read as "STEP".
		assertEquals("5", cf.readValue("StepPrice", "STEP"));
		assertNull(cf.readSectionInHash("Schema1"));
		Hashtable ht = cf.readSectionInHash("Schema2");
		assertEquals(Color.red, ((ColorField) ht.get("BASE1")).getForeground());
		// The hex #000010 gives red 0, green 0 and blue 16.
		assertEquals(new Color(0, 0, 16), ((ColorField) ht.get("BASE1")).getBackground());
		assertEquals(new Color(0, 128, 0), ((ColorField) ht.get("T1")).getForeground());
		assertNull("no background: BASE1's is used later", ((ColorField) ht.get("T1")).getBackground());
		assertNull(ht.get("X9"));
		assertEquals("codes the file leaves out keep the defaults",
			((ColorField) new DefaultSchema("fisstdx").get("HL1")).getBackground(),
			((ColorField) ht.get("HL1")).getBackground());
		// Both a missing path and a null path report that no file exists.
		assertFalse(new ColorFile(f.getPath() + ".missing").exist());
		assertFalse(new ColorFile(null).exist());
	}
}
