package com.fs.fisweb.base.component;

import java.awt.Color;
import java.util.Hashtable;

/**
 * The built-in colour schemas, used when no colour file gives them: a table from colour code
 * (for example "BASE1", "TITLE1", "S3") to its ColorField.
 * new DefaultSchema() is schema 1, new DefaultSchema("fisstdx") is schema 2. Both schemas hold
 * every code, so any code a screen or a column setting asks for has a colour.
 * ColorSchema lists what the compare codes (B, C, D, M, S, T, U, V, W, Z) mean.
 */
public class DefaultSchema extends Hashtable {

	public static final Color orange = new Color(255, 153, 0);
	public static final Color brick = new Color(156, 64, 32);
	public static final Color lightCyan = new Color(160, 255, 255);
	public static final Color greenAdjust_fisbrk = new Color(0, 150, 64);

	/** Schema name of the second built-in schema. */
	public static final String FISSTDX = "fisstdx";

	private static final Color up = new Color(0, 255, 0);
	private static final Color down = new Color(255, 64, 64);
	private static final Color same = Color.yellow;
	private static final Color ceiling = Color.cyan;
	private static final Color floor = new Color(255, 90, 255);
	private static final Color buy = new Color(80, 249, 254);
	private static final Color sell = new Color(255, 128, 192);
	private static final Color grey = new Color(160, 160, 160);

	/** Schema 1: light text on black. */
	public DefaultSchema() {
		super();
		fillSchema1();
	}

	/** Schema 2 ("fisstdx"): light text on navy. Any other name gives schema 1 colours. */
	public DefaultSchema(String schemaName) {
		super();
		if (!FISSTDX.equalsIgnoreCase(schemaName)) {
			fillSchema1();
			return;
		}
		fillCommon(new Color(0, 0, 72), new Color(240, 240, 240));
		// Schema 2 meanings of S and T (see ColorSchema).
		code("S1", down);			// < 0
		code("S2", same);			// = compare
		code("S3", up);				// > compare
		code("S4", down);			// < compare
		code("S5", ceiling);		// = ceiling
		code("S6", floor);			// = floor
		code("T1", up);				// compare = 1
		code("T2", down);			// data < 0
		code("T3", down);			// compare = -1
		code("T4", same);			// = compare
		code("T5", up);				// > compare
		code("T6", down);			// < compare
	}

	private void fillSchema1() {
		fillCommon(Color.black, Color.white);
		// Schema 1 meanings of S and T (see ColorSchema).
		code("S1", Color.white);	// = 0
		code("S2", ceiling);		// = ceiling
		code("S3", floor);			// = floor
		code("S4", same);			// = compare
		code("S5", lightCyan);		// > ceiling
		code("S6", sell);			// < floor
		code("T1", same);			// = compare
		code("T2", up);				// > compare
		code("T3", down);			// < compare
		code("T4", Color.white);	// = -1
		code("T5", up);
		code("T6", down);
	}

	/** A compare code: coloured text on the schema background. */
	private void code(String key, Color fg) {
		put(key, new ColorField(fg, base));
	}

	private void put(String key, Color fg, Color bg) {
		put(key, new ColorField(fg, bg));
	}

	private Color base;

	/** The codes whose meaning is the same in both schemas, on background bg with text fg. */
	private void fillCommon(Color bg, Color fg) {
		base = bg;
		boolean dark = bg.equals(Color.black);
		Color panel = dark ? new Color(32, 32, 32) : new Color(16, 16, 96);
		Color header = dark ? new Color(0, 0, 129) : new Color(0, 64, 128);

		// Base colours of screens and labels.
		put("BASE1", fg, bg);
		put("BASE2", Color.yellow, bg);
		put("BASE3", Color.cyan, bg);
		put("BASE4", Color.white, header);
		put("BASE5", Color.yellow, Color.gray);	// control strips: yellow labels, boxes with BASE6 text
		put("BASE6", Color.black, Color.lightGray);
		put("BASE7", Color.white, Color.darkGray);
		put("BASE8", orange, bg);

		// Backgrounds of labels, grid headers, blinking cells and input fields.
		put("BACK1", Color.white, new Color(0, 0, 96));
		put("BACK2", Color.black, Color.yellow);
		put("BACK3", Color.white, Color.gray);
		put("BACK4", Color.white, new Color(96, 96, 144));
		put("BACK5", Color.white, new Color(0, 64, 128));
		put("BACK6", Color.white, new Color(64, 64, 64));
		put("BACK7", Color.white, new Color(0, 96, 0));
		put("BACK8", bg, bg);	// invisible text: the background of BASE1
		put("BACK9", Color.white, new Color(0, 0, 129));
		put("BACK10", Color.black, Color.white);
		put("BACK11", Color.white, new Color(0, 128, 128));
		put("BACK12", Color.white, new Color(255, 176, 0));
		put("BACK13", Color.yellow, new Color(128, 0, 0));

		// Text colours.
		put("FORE1", new Color(64, 96, 255), bg);	// mid blue: typed in white fields, on bg, on light and dark headers
		put("FORE2", Color.black, bg);	// on the BACK12 title bar
		put("FORE3", Color.cyan, bg);
		put("FORE4", up, bg);
		put("FORE5", Color.red, Color.white);
		put("FORE6", Color.yellow, bg);
		put("FORE7", orange, bg);
		put("FORE8", new Color(128, 128, 255), bg);
		put("FORE9", Color.yellow, bg);
		put("FORE10", Color.white, Color.blue);	// highlight
		put("FORE11", Color.black, Color.white);	// text on a light background
		put("FORE12", fg, bg);						// plain, not compared

		// Grid titles and headers.
		put("TITLE1", Color.white, header);
		put("TITLE2", Color.black, new Color(192, 192, 192));
		put("TITLE3", Color.white, new Color(64, 64, 96));
		put("TITLE4", Color.yellow, new Color(0, 64, 64));
		put("TITLE5", Color.white, new Color(96, 96, 144));
		put("TITLE6", Color.white, new Color(128, 0, 0));

		// Totals, confirmations, filters, row selection and panels.
		put("TOTAL1", Color.white, new Color(48, 48, 48));
		put("TOTAL2", Color.yellow, new Color(0, 0, 96));
		put("TOTAL3", Color.cyan, new Color(0, 48, 0));
		put("CONFIRM1", Color.yellow, new Color(0, 0, 96));
		put("CONFIRM2", Color.white, new Color(0, 128, 0));
		put("FILTER1", Color.white, new Color(0, 96, 0));
		put("FILTER2", Color.yellow, new Color(96, 0, 0));
		put("HL1", Color.white, new Color(0, 0, 160));
		put("ATC1", Color.white, panel);

		// Compare codes.
		code("B1", down); code("B2", same); code("B3", up);
		code("B4", down); code("B5", Color.white); code("B6", grey);

		code("C1", same); code("C2", Color.white); code("C3", grey);
		code("C4", up); code("C5", down);

		code("D1", Color.white);	// zero
		code("D2", buy);			// buy
		code("D3", sell);			// sell
		code("D4", lightCyan);		// buy too
		code("D5", new Color(255, 175, 175));	// sell too
		code("D6", grey);			// cancel
		code("D7", orange);			// approve, borrow
		code("D8", Color.yellow);	// put-through
		code("D9", Color.white);	// other

		code("EQ_CL", ceiling);
		code("EQ_FR", floor);
		code("EQ_PR", same);
		code("GT_PR", up);
		code("LT_PR", down);

		code("M1", Color.yellow);	// morning
		code("M2", Color.cyan);		// evening
		code("M3", orange);			// morning too
		put("M4", Color.white, new Color(0, 64, 128));	// evening too

		// Price bands around the compare price (sevenStep), in both schemas.
		code("S7", up);							// compare < data <= 10% ceiling
		code("S8", down);						// 10% floor <= data < compare
		code("S9", new Color(128, 255, 128));	// 10% to 20% up
		code("S10", new Color(255, 128, 128));	// 10% to 20% down
		code("S11", new Color(0, 192, 96));		// over 20% up
		code("S12", new Color(192, 0, 64));		// over 20% down

		code("U1", Color.white); code("U2", same); code("U3", up);
		code("U4", down); code("U5", grey);

		code("V1", Color.white); code("V2", buy); code("V3", Color.white);

		code("W1", Color.white);	// zero
		code("W2", buy);			// buy
		code("W3", sell);			// sell
		code("W4", lightCyan);		// buy too
		code("W5", new Color(255, 175, 175));	// sell too
		code("W6", grey);			// not traded
		code("W7", Color.white);	// other

		code("Z1", same); code("Z2", up); code("Z3", down); code("Z4", Color.white);
	}
}
