/*
 * Turns color strings into Color objects and loads per-schema field colors from a file. getColor
 * accepts a '#'-prefixed hex value, a name from ColorTab matched ignoring case, or an "R,G,B"
 * triple. loadColor runs once per instance, guarded by loadDP: it reads StepPrice and the Schema1
 * and Schema2 sections, or falls back to DefaultSchema objects, and then gives fields without a
 * background the background of BASE1.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.utils.IFisSystem;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class DPColor 
{
	/**
	 * loadColor casts each element to Hashtable keyed by field name with ColorField values.
	 */
	public Vector vector = null;
	
	private boolean loadDP = false ;
	
	/**
	 * Static, so it is shared by all instances; it defaults to 7 and is replaced by the file's
	 * StepPrice step value when that value parses as a byte.
	 */
	public static byte stepPrice = 7;

	/**
	* whether the colors are already loaded
	*/
	public boolean alreadyLoad()
	{
		return loadDP;
	}
	
	/**
	* table of known color names
	*/
	static private DPColorName ColorTab[] = new DPColorName [] {
		new DPColorName ("black", Color.black),
		new DPColorName ("blue", Color.blue),
		new DPColorName ("blueCyan", new Color(80,249,254)),
		new DPColorName ("brightMagenta", new Color(254,90,255)),
		new DPColorName ("cyan", Color.cyan),
		new DPColorName ("gray", Color.gray),
		new DPColorName ("green", Color.green),
		new DPColorName ("lightGray", Color.lightGray),
		new DPColorName ("magenta", Color.magenta),
		new DPColorName ("orange", Color.orange),
		new DPColorName ("pink", Color.pink),
		new DPColorName ("purple", new Color(128, 128, 255)),
		new DPColorName ("red", Color.red),
		new DPColorName ("white", Color.white),
		new DPColorName ("yellow", Color.yellow),
		new DPColorName ("lightBlue", new Color(51, 77, 255)),
		new DPColorName ("lightCyan", (Color.cyan).brighter()),
		new DPColorName ("lightGreen", ((new Color(0, 255, 0))).brighter()),
		new DPColorName ("lightMagenta", (Color.magenta).brighter()),
		new DPColorName ("lightRed", ((new Color(255, 0, 0))).brighter()),
		new DPColorName ("darkBlue", new Color(0, 0, 129)),
		new DPColorName ("darkBluePurple", new Color(96, 96, 144)),
		new DPColorName ("darkCyan", new Color(0, 185, 196)),
		new DPColorName ("darkGray", Color.darkGray),
		new DPColorName ("darkMargenta", new Color(128,0,128))
	};
			
						
	/**
	* Get color from string 
	*/
	public static Color getColor(String sColor)
	{
		try{
			if (sColor==null || sColor.length()==0) 
				return null;
			
			// Decoded as a hex RGB value, so "#FF0000" gives red.
			if (sColor.charAt(0)=='#')
				return Color.decode(sColor);
				
			// try with the color table
			for (int i=0; i<ColorTab.length; i++)
				if (sColor.equalsIgnoreCase(ColorTab[i].getColorName()))
					return ColorTab[i].getColor();
			
			// no color found in color table ==> string could be RGB, in the form R,G,B					
			int[] Tcolor = new int[3];
			// "255,0" gives Color(255,0,0) because unset slots stay zero. A fourth token, a
			// non-number or a component above 255 throws, which is caught and leads to null.
			StringTokenizer st = new StringTokenizer(sColor);
			for (int i = 0; st.hasMoreTokens(); i++)
				Tcolor[i] = Integer.parseInt(st.nextToken(","));	
			return new Color(Tcolor[0], Tcolor[1], Tcolor[2]);
		}catch(Throwable e){
			IFisSystem.println("can't find color "+ sColor);
		}
		return null;
	}

	public Vector getVector() {
		if (vector == null) {
			vector = new Vector();
		}
		return vector;
	}
	
	public void loadColor(String fileName) {
		
		if(!loadDP) {
			boolean setDefault = true;
			ColorFile colorFile = new ColorFile(fileName);			
				if (colorFile.exist()) {
				try {
					// A missing or unparsable value keeps the previous stepPrice.
					stepPrice = Byte.parseByte(colorFile.readValue("StepPrice", "step"));
				} catch (Exception e) {
				}
					
				IFisSystem.println("step : " + stepPrice);
			
				// Loads Schema1 and Schema2, adding a DefaultSchema for any section that yields
				// null.
				for(int i = 1; i<3; i++ ) {
					Hashtable ht = colorFile.readSectionInHash("Schema"+i);
					if (ht != null) {
						getVector().addElement(ht);
					} else {
						getVector().addElement(new DefaultSchema());
					}
				}			
			} else {
				getVector().addElement(new DefaultSchema());
				getVector().addElement(new DefaultSchema("fisstdx"));
			}

			// fields without a background take the BASE1 background
			ColorField tmp = new ColorField();
			for (int i = 0; i<getVector().size();i++ ) {
				Hashtable schem = (Hashtable)getVector().elementAt(i);
				Enumeration cList = schem.keys();
				// Each schema's BASE1 entry supplies the fill background for its other fields.
				Color bg = ((ColorField)schem.get("BASE1")).getBackground();
				while (cList.hasMoreElements()) {
					String ck = cList.nextElement().toString();
					tmp = (ColorField) schem.get(ck);
					if (tmp.getBackground() == null) {
						tmp.setBackground(bg);
						schem.put(ck, tmp);					
					}
				}
			}			
			// Set only after all schemas are filled, so a second call only logs.
			loadDP = true;
		} else {
			IFisSystem.println("DPColor is loaded already");
		}
	}
	
}
