/*
 * Applet that shows a legend of compare-type codes. init fills the static color_detail with
 * description text for each code. It also builds color_codelist, the sorted keys of a
 * DefaultSchema, and paint lays out one coloured pair of labels per code. The Schema parameter
 * picks which S and T descriptions are loaded and which DefaultSchema is built: the no-argument
 * one for 1, "fisstdx" otherwise. paint reads both static collections, so init must run first, and
 * because they are static a later init on any instance replaces them for all instances.
 */
package com.fs.fisweb.applet;

import com.fs.fisweb.base.component.ColorField;
import com.fs.fisweb.base.component.DefaultSchema;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class ColorSchema extends Applet {
	/**
	 * Code-to-description text shown beside each code; rebuilt on every init and read by paint,
	 * which substitutes a placeholder when a code has no entry.
	 */
	public static Properties color_detail;
	/**
	 * Keys of the chosen DefaultSchema as strings, kept in ascending String order so paint lists
	 * them in that order.
	 */
	public static Vector color_codelist;
	/**
	 * Selects both the description set and the DefaultSchema variant; assigned from the applet
	 * parameter in init.
	 */
	private int schema = 1;

	public ColorSchema() {
		super();
	}

	public String getAppletInfo() {
		return "ColorSchema\n\n"
			+ "Insert the type's description here.\n"
			+ "Creation date: (29/6/02 13:56:03)\n"
			+ "@author: developer\n";
	}

	public int getSchema() {
		return schema;
	}

	public void init() {
		DefaultSchema dd = null;
		// The Schema applet parameter defaults to 1; only 1 and 2 add S and T descriptions. Any
		// schema other than 1 uses the fisstdx DefaultSchema.
		setSchema(Parameter.getParameterInt(this, "Schema", 1));
		IFisSystem.println("Use Schema No = " + getSchema());

		// New objects on each call, so entries from an earlier init or another instance do not
		// carry over.
		color_detail = new Properties();
		color_codelist = new Vector();
		color_detail.put("B1", "Data < 0");
		color_detail.put("B2", "Data = Compare Data");
		color_detail.put("B3", "Data > Compare Data");
		color_detail.put("B4", "Data < Compare Data");
		color_detail.put("B5", "Data = 0");
		color_detail.put("B6", "Data = 0");

		color_detail.put("C1", "Data = Compare Data");
		color_detail.put("C2", "Data = 0");
		color_detail.put("C3", "Data = 0");
		color_detail.put("C4", "Data > Compare Data");
		color_detail.put("C5", "Data < Compare Data");

		color_detail.put("D1", "Data= FS_ZERO");
		color_detail.put("D2", "Data= FS_BUY");
		color_detail.put("D3", "Data= FS_SELL");
		color_detail.put("D4", "Data= FS_BUY_TOO");
		color_detail.put("D5", "Data= FS_SELL_TOO");
		color_detail.put("D6", "Data= FS_CANCEL");
		color_detail.put("D7", "Data= FS_APPROVE");
		color_detail.put("D8", "Data= FS_PUTTHRU");
		color_detail.put("D9", "Other value");

		color_detail.put("M1", "Data= FS_MORNING");
		color_detail.put("M2", "Data= FS_EVENING");
		color_detail.put("M3", "Data= FS_MORNING_TOO");
		color_detail.put("M4", "Data= FS_EVENING_TOO");
		
		// Schemas 1 and 2 give S and T codes different meanings, and schema 2 adds T5 and T6; any
		// other schema leaves S and T codes without text.
		if (getSchema() == 1) {
			color_detail.put("S1", "Data = 0");
			color_detail.put("S2", "Data = get Ceiling");
			color_detail.put("S3", "Data = get Floor");
			color_detail.put("S4", "Data = Compare Data");
			color_detail.put("S5", "Data > get Ceiling");
			color_detail.put("S6", "Data < get Floor");
			color_detail.put("S7", "CmpD < Data <= 10%CE");
			color_detail.put("S8", "10%FL=< Data < CmpD");
			color_detail.put("S9", "10%FL < Data <= 20%CE");
			color_detail.put("S10", "20%FL=< Data < 10%FL");
			color_detail.put("S11", "Data > 20%Ceiling");
			color_detail.put("S12", "Data < 20%Floor");
			color_detail.put("T1", "Data = Compare Data");
			color_detail.put("T2", "Data > Compare Data");
			color_detail.put("T3", "Data < Compare Data");
			color_detail.put("T4", "Data = -1");
		} else if (getSchema() == 2) {
			color_detail.put("S1", "Data < 0");
			color_detail.put("S2", "Data = Compare Data");
			color_detail.put("S3", "Data > Compare Data");
			color_detail.put("S4", "Data < Compare Data");
			color_detail.put("S5", "Data = get Ceiling");
			color_detail.put("S6", "Data = get Floor");
			color_detail.put("T1", "Compare Data= 1");
			color_detail.put("T2", "Data< 0");
			color_detail.put("T3", "Compare Data= -1");
			color_detail.put("T4", "Data = Compare Data");
			color_detail.put("T5", "Data > Compare Data");
			color_detail.put("T6", "Data < Compare Data");
		}

		color_detail.put("U1", "Data = 0");
		color_detail.put("U2", "Data = Compare Data");
		color_detail.put("U3", "Data > Compare Data");
		color_detail.put("U4", "Data < Compare Data");

		color_detail.put("V1", "Data= FS_ZERO");
		color_detail.put("V2", "Data= FS_BUY");
		color_detail.put("V3", "Other value");

		color_detail.put("W1", "Data= FS_ZERO");
		color_detail.put("W2", "Data= FS_BUY");
		color_detail.put("W3", "Data= FS_SELL");
		color_detail.put("W4", "Data= FS_BUY_TOO");
		color_detail.put("W5", "Data= FS_SELL_TOO");
		color_detail.put("W6", "Data= FS_NOT_TRADE");
		color_detail.put("W7", "Other value");

		color_detail.put("Z1", "Data= Compare Data");
		color_detail.put("Z2", "Data> Compare Data");
		color_detail.put("Z3", "Data< Compare Data");
		color_detail.put("Z4", "Data = 0");

		// The applet font is what the heading drawString in paint uses, since AWT hands paint a
		// Graphics set to the component font.
		setFont(new Font("courier", Font.BOLD, 14));
		if (getSchema() == 1) {
			dd = new DefaultSchema();
		} else {
			dd = new DefaultSchema("fisstdx");
		}

		// The enumeration is consumed by the sorting loop below.
		Enumeration e1 = dd.keys();
		int i = 1;
		// insert each key into the list in sorted order
        for (;e1.hasMoreElements();) {
            String s = e1.nextElement().toString();
            if (color_codelist.size() > 0) {
                int j=0;
                for (; j < color_codelist.size(); j++) {
                    // Linear insertion sort: the new key goes before the first element it is less
                    // than or equal to. With list [B1, C1] and s = B2, j stops at 1 and the list
                    // becomes [B1, B2, C1]. Ordering is plain String order, so S10 sorts before
                    // S2.
                    if (s.compareTo(color_codelist.elementAt(j).toString()) <= 0) {
                        break;
                    }
                }
                // j equal to the size means s is greater than every element, so it is appended.
                if (j < color_codelist.size()) {
                    color_codelist.insertElementAt(s, j);
                } else {
                    color_codelist.addElement(s);
                }
            } else {
                color_codelist.addElement(s);
            }
        }
		// Logs the final sorted order with each index.
		for (i=0; i < color_codelist.size(); i++) {
			IFisSystem.println("["+i+"] Compare Type = " + color_codelist.elementAt(i));
		}

		for (; e1.hasMoreElements();) {
			String s = e1.nextElement().toString();
			i = i + 1;
		}
	}

	/**
	 * Builds its own DefaultSchema of the same variant as init, so every code in color_codelist
	 * resolves to a ColorField carrying its colours.
	 */
	public void paint(java.awt.Graphics g) {
		DefaultSchema dd = null;
		if (getSchema() == 1) {
			dd = new DefaultSchema();
		} else {
			dd = new DefaultSchema("fisstdx");
		}

		int i = 0;
		int j = 0;
		Dimension ds = getSize();
		g.drawString(
			"TypeCompare    Example         TypeCompare        Example     TypeCompare      Example       TypeCompare      Example",
			1,
			20);
		// The heading is redrawn on every paint, but once the labels exist the applet has children
		// and later repaints stop here, so labels are never added twice.
		if (getComponentCount() > 0) {
			return;
		}
		for (int o = 0; o < color_codelist.size(); o++) {
			// Background of the BASE1 entry, used when a code's own ColorField has no background.
			Color bg = ((ColorField) dd.get("BASE1")).getBackground();
			String s = color_codelist.elementAt(o).toString();

			ColorField col = (ColorField) dd.get(s);
			Label code = new Label(s);
			String ex_text = color_detail.getProperty(s);
			Label detail;
			// Codes without description text, such as S and T codes under schemas other than 1 and
			// 2, get this placeholder.
			if (ex_text == null) {
				detail = new Label("Example Text");
			} else {
				detail = new Label(ex_text);
			}
			detail.setFont(new Font("courier", Font.BOLD, 14));
			if (col.getBackground() == null) {
				detail.setBackground(bg);
			} else {
				detail.setBackground(col.getBackground());
			}
			detail.setForeground(col.getForeground());
			// Each entry is a code label at x j+5, 70 wide, and a detail label at x j+80, 170
			// wide, both 20 high at y 30+i; columns are 250 apart.
			detail.setBounds(j + 80, 30 + i, 170, 20);
			code.setFont(new Font("courier", Font.BOLD, 14));
			code.setForeground(Color.black);
			code.setBounds(j + 5, 30 + i, 70, 20);
			add(code);

			add(detail);
			i = i + 20;
			// wrap to the next column when the applet height is used up
			if (i + 30 > ds.height - 20) {
				// With a height of 400, wrapping happens once i reaches 360 (360+30 > 380), so
				// rows sit at i = 0 to 340, 18 per column, before j moves 250 to the right.
				i = 0;
				j = j + 250;
			}
		};

	}
	public void setSchema(int newSchema) {
		schema = newSchema;
	}
}
