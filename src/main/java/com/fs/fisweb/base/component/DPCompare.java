/*
 * Chooses the foreground, background and optional highlight colors of a display cell by comparing
 * a value, price or one-character side code against a reference, then applies them through the
 * inherited setForeground and setBackground. Each compare method looks up a ColorField by key in a
 * schema Hashtable, stores it in field and highlightField, and finishes with setColorField.
 * Ceiling and floor checks read the Securities object given by setSec or clone. compareRedGreen,
 * the four-argument compareZ, invertColor and compareTDos outside schema 1 build on whatever field
 * and highlightField the previous call left, so the order of calls matters.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.data.Securities;

import java.awt.Color;
import java.util.Hashtable;

/**
 * Side constants are compared against the char argument of the compare methods; the same code can
 * map to different schema keys depending on which method receives it.
 */
public class DPCompare extends DPBase {

	public final static char FS_SELL = 'S';
	public final static char FS_BUY = 'B';
	public final static char FS_NOT_TRADE = 'N';
	public final static char FS_CANCEL = 'C';
	public final static char FS_APPROVE = 'A';
	public final static char FS_ZERO = 'O';
	public final static char FS_SELL_TOO = '1';
	public final static char FS_BUY_TOO = '2';
	public final static char FS_PUTTHRU = 'P';
	public final static char FS_TOTALBUY = 'T';
	public final static char FS_MORNING = 'M';
	public final static char FS_EVENING = 'E';
	public final static char FS_BORROW = '3';
	/**
	 * These are bytes rather than letters, so in compareM they match the char values 10 and 11.
	 */
	private final static byte FS_MORNING_TOO = 10;
	private final static byte FS_EVENING_TOO = 11;
	public final static char FS_NONSIDE = 'I';
	
	private Color ivHighlightBackground;
	private Color ivHighlightForeground;
	private boolean showHighlight = false;
	/**
	 * One-based schema number; 1 selects the alternate branches of compareT, compareTDos,
	 * elevenStep and nineStep.
	 */
	private int noschema;
	/**
	 * Maps upper-case keys such as "D3", "T1" or "BASE1" to ColorField entries.
	 */
	private Hashtable schema;
	/**
	 * Last colors chosen, kept between calls so later methods can reuse or adjust them.
	 */
	private ColorField field, highlightField;

	/**
	 * Must be set before any path that reads the ceiling or floor, otherwise that read fails on
	 * null.
	 */
	private Securities sec;

	/**
	 * Leaves schema null, so color lookups need a schema supplied by clone first.
	 */
	public DPCompare() {
	}

	public DPCompare(int schema) {
		this.noschema = schema;		
		MainApplet applet = MsgManager.getInstance().getApplet();
		// The schema number is one-based, so schema 1 is element 0 of the color vector.
		this.schema =  (Hashtable)applet.getDPColor().getVector().elementAt(this.noschema - 1);;
	}

	public void clone(DPCompare dpCompare) {
		super.clone(dpCompare);
		// The old cloned object may be null
		if (dpCompare.getHighlightBackground() != null)
		{
			Color tmp = dpCompare.getHighlightBackground();
			// Rebuilding from red, green and blue alone yields an opaque color even if the source
			// had alpha.
			setHighlightBackground(new Color(tmp.getRed(), tmp.getGreen(), tmp.getBlue()));
		}
		else
		{
			setHighlightBackground(null);
		}
		// The old cloned object may be null
		if (dpCompare.getHighlightForeground() != null)
		{
			Color tmp = dpCompare.getHighlightForeground();
			setHighlightForeground(new Color(tmp.getRed(), tmp.getGreen(), tmp.getBlue()));
		}
		else
		{
			setHighlightForeground(null);
		}

		this.setShowHighlight(dpCompare.isShowHighlight());
		this.noschema = dpCompare.getSchema();
		// The schema table and security are shared with the source object, not rebuilt.
		this.schema = dpCompare.getSchemaList();
		this.sec = dpCompare.getSecurity();
	}

	/**
	 * Maps a side code to a "D" key and clears any highlight; unknown codes fall to "D9".
	 */
	public void compareD(char data) {

		switch (data) {
			case FS_SELL_TOO : { field = getColorField("D5"); }
			break;

			case FS_BUY_TOO : { field = getColorField("D4"); }
		        break;

			case FS_BORROW : { field = getColorField("D7"); }
			break;

			// Approve shares "D7" with borrow, so both codes render alike.
			case FS_APPROVE : { field = getColorField("D7"); }
			break;

			case FS_BUY : { field = getColorField("D2"); }
			break;

			case FS_CANCEL : { field = getColorField("D6"); }
			break;

			case FS_ZERO : { field = getColorField("D1"); }
			break;

			case FS_PUTTHRU : { field = getColorField("D8"); }
			break;

			case FS_NONSIDE : 
			{
				// Setting the text color to the "BACK8" background makes the text blend into that
				// background.
				field = getColorField("D8"); 
				
				// If the color is I, then use invisible color.
				field.setForeground(
					getColorField("BACK8").getBackground());
			}
			break;

			case FS_SELL : { field = getColorField("D3"); }
			break;

			default : { field = getColorField("D9"); }
			break;

		}
		highlightField = null;
		setColorField(field, highlightField);		
	}

	/**
	 * Same mapping as compareD, except borrow has no case of its own and reaches "D9", and a blank
	 * side depends on showExerciseAsSell.
	 */
	public void compareD2(char data, boolean showExerciseAsSell) {

		switch (data) {
			case FS_SELL_TOO : { field = getColorField("D5"); }
			break;

			case FS_BUY_TOO : { field = getColorField("D4"); }
			break;

			case FS_BUY : { field = getColorField("D2"); }
			break;

			case FS_APPROVE : { field = getColorField("D7"); }
			break;

			case FS_CANCEL : { field = getColorField("D6"); }
			break;

			case FS_ZERO : { field = getColorField("D1"); }
			break;

			case FS_PUTTHRU : { field = getColorField("D8"); }
			break;

			case FS_NONSIDE : 
			{
				field = getColorField("D8"); 
				
				// If the color is I, then use invisible color.
				field.setForeground(
					getColorField("BACK8").getBackground());
			}
			break;

			// A blank side is shown as sell only when requested
			case ' ': {
				// When showExerciseAsSell is true, control falls through into the FS_SELL case and
				// the blank side gets "D3".
				if (!showExerciseAsSell) 
				{
					field = getColorField("D9");
					break;
				}
			}

			case FS_SELL: { 
				field = getColorField("D3");
			}
			break;

			default : { field = getColorField("D9"); }
			break;
		}
		highlightField = null;
		setColorField(field, highlightField);		
	}

	/**
	 * Only sets highlight state; the next setColorField call overwrites it.
	 */
	public void compareHighlight(Color HBg, Color HFg) {

		setShowHighlight(true);
		setHighlightBackground(HBg);
		setHighlightForeground(HFg);

	}

	/**
	 * If data matches none of the four codes, field keeps the color from the previous call.
	 */
	public void compareM(char data) {

		if (data == FS_MORNING)
			field = getColorField("M1");
		else if (data == FS_EVENING)
			field = getColorField("M2");
		else if (data == FS_MORNING_TOO)
			field = getColorField("M3");
		else if (data == FS_EVENING_TOO)
			field = getColorField("M4");

		highlightField = null;
		setColorField(field, highlightField);
	}

	/**
	 * Zero stays "T1"; otherwise "T2" when at or above compare, "T3" below. highlightField is left
	 * as the previous call set it.
	 */
	public void compareRedGreen(double data, double compare) {

		field = getColorField("T1");

		if (data != 0d) {
			if (data >= compare)
				field = getColorField("T2");

			else if (data < compare)
				field = getColorField("T3");
		}

		setColorField(field, highlightField);
		
	}

	public void compareS(double data, double compareData) {
		// The static DPColor.stepPrice picks the banding: 9 and 11 have their own methods, and any
		// other value uses sevenStep.
		switch (DPColor.stepPrice) {
			case 9 : {
				nineStep(data, compareData);
			}

			break;

			case 11 : {
				elevenStep(data, compareData);
			}

			break;

			default : {
				sevenStep(data, compareData);
			}

		}
	}

	/**
	 * The base color is always "T1"; the comparison only decides the highlight, and the key set
	 * differs by schema.
	 */
	public void compareT(double data, double compareData) {

		if (noschema == 1) {

			field = getColorField("T1");

			// A compareData of exactly 1 skips highlighting; -1 gets "T4" unless data equals it.
			if (data != 0d && compareData != 1d) {
				if (data == compareData) {
					highlightField = getColorField("T1");
				}
				else if (compareData == -1){
					highlightField = getColorField("T4");
				}
				else if (data > compareData) {
					highlightField = getColorField("T2");
				}
				else if (data < compareData) {
					highlightField = getColorField("T3");
				}
			}else {
	
				highlightField = null;

				// A zero value gets text in the background color, so the cell looks empty.
				if (data == 0d)
					field = getZeroField();
				
			}
			
		} else {

			// Here a negative data value takes "T2" before any comparison, and the equal, above
			// and below cases shift to "T4" through "T6".
			field = getColorField("T1");
			if (data != 0d && compareData != 1d) {
				if (data < 0)
					highlightField = getColorField("T2");
				else if (compareData == -1)
					highlightField = getColorField("T3");
				else if (data == compareData) {
					highlightField = getColorField("T4");
				}
				else if (data > compareData) {
					highlightField = getColorField("T5");
				}
				else if (data < compareData) {
					highlightField = getColorField("T6");
				}
				
			} else {
			
				highlightField = null;
			
				if (data == 0d)
					field = getZeroField();
				
			}
		}

		setColorField(field, highlightField);
		
	}

	/**
	 * Outside schema 1, only the current field and highlight are reapplied. Example in schema 1:
	 * data 500 vs 400 with prices 10.5 vs 10 gives "U3" from compareUDos and highlight "Z2".
	 */
	public void compareTDos(double data, double compareData, double DataPrice, double compareDataPrice) {

		if (noschema == 1) {

			// A nonzero data value with zero price is forced to "U4"; otherwise the prices set
			// field.
			if (data != 0d && DataPrice == 0d) {
				setColor("U4");
			} 
			
			else{
				compareUDos(DataPrice,compareDataPrice,false);
			}
			
			// As in compareT, a compareData of 1 means no highlight.
			if (data != 0d && compareData != 1d) {
				if (compareData == -1d){
					highlightField = getColorField("Z4");
				}
				else if (data > compareData) {
					highlightField = getColorField("Z2");
				}
				else if (data < compareData) {
					highlightField = getColorField("Z3");
				}

			}
			else {
				highlightField = null;
				if (data == 0d)
					field = getZeroField();
				
			}
			
		} 
		
		// The earlier calls applied field without a highlight; this call applies it again with the
		// chosen highlight.
		setColorField(field, highlightField);
	}

	/**
	 * Exact ceiling and floor win over the reference comparison; hlFlag adds the "FORE10"
	 * highlight.
	 */
	public void compareTVax(double data, double compareData, boolean hlFlag) {

		field = getColorField("T1");

		if (data != 0d) {
			
			if (data == sec.getCeiling())
				field = getColorField("S2");
			
			else if (data == sec.getFloor())
				field = getColorField("S3");
			
			else if (data == compareData)
				field = getColorField("T1");

			else if (data > compareData) {
				field = getColorField("T2");
			}
			else if (data < compareData) {
				field = getColorField("T3");
			}	
		}
		
		if (hlFlag) // highlight
			highlightField = getColorField("FORE10");
		else 
			highlightField = null;
		
		setColorField(field, highlightField);
	}
	
	public void compareAUCTION(double data, double compareData, boolean hlFlag) {

		field = getColorField("T1");

		// Keys come from a new DefaultSchema rather than the selected schema table, so these
		// colors do not change with the schema number.
		DefaultSchema ds = new DefaultSchema(); 

		if (data != 0d) {
			
			if (data == sec.getCeiling())
				field = (ColorField) ds.get("EQ_CL");
			
			else if (data == sec.getFloor())
				field = (ColorField) ds.get("EQ_FR");
			
			else if (data == compareData)
				field = (ColorField) ds.get("T1");

			else if (data > compareData) {
				field = (ColorField) ds.get("GT_PR");
			}
			else if (data < compareData) {
				field = (ColorField) ds.get("LT_PR");
			}	
		}
		
		if (hlFlag) // highlight
			highlightField = getColorField("FORE10");
		else 
			highlightField = null;
		
		setColorField(field, highlightField);
	}
	
	public void compareAUCTIONVax(double data, double compareData, boolean hlFlag) {

		// Reads no ceiling or floor, so it works without setSec.
		field = getColorField("EQ_PR");
		DefaultSchema ds = new DefaultSchema(); 

		if (data != 0d) {
			
			if (data == compareData)
				field = getColorField("EQ_PR");

			else if (data > compareData) {
				field = getColorField("T2");
			}
			else if (data < compareData) {
				field = getColorField("T3");
			}	
		}
		
		if (hlFlag) // highlight
			highlightField = getColorField("FORE10");
		else 
			highlightField = null;
		
		setColorField(field, highlightField);
	}

	/**
	 * A negative reference takes "U5" before the equal, above and below checks.
	 */
	public void compareU(double data, double compareData) {

		if (data == 0d)
			field = getColorField("U1");
		else if (compareData < 0)
			field = getColorField("U5");
		else if (data == compareData)
			field = getColorField("U2");
		else if (data > compareData)
			field = getColorField("U3");
		else if (data < compareData)
			field = getColorField("U4");

		highlightField = null;
		setColorField(field, highlightField);
	}

	/**
	 * Equal to the reference uses "U1", the same as zero.
	 */
	public void compareUDos(double data, double compareData, boolean compareCF) {

		if (data == 0d)
			field = getColorField("U1");
		else if (data == sec.getCeiling() && compareCF)
			field = getColorField("S2");
		else if (data == sec.getFloor() && compareCF)
			field = getColorField("S3");
		else if (data == compareData) {
			field = getColorField("U1");
		}
		else if (data > compareData)
			field = getColorField("U3");
		else if (data < compareData)
			field = getColorField("U4");
		
		highlightField = null;
		setColorField(field, highlightField);
	}

	/**
	 * Only "O" and "B" have their own colors; every other code gets "V3".
	 */
	public void compareV(char data) {

		if (data == FS_ZERO)
			field = getColorField("V1");
		else if (data == FS_BUY)
			field = getColorField("V2");
		else
			field = getColorField("V3");

		highlightField = null;
		setColorField(field, highlightField);
	}

	/**
	 * Like compareD, but with "W" keys and a separate not-traded color "W6".
	 */
	public void compareW(char data) {

		switch (data) {
			case FS_SELL_TOO : {
				field = getColorField("W5");
			}
			break;

			case FS_BUY_TOO : {
				field = getColorField("W4");
			}
			break;

			case FS_BUY :
				field = getColorField("W2");
				break;

			case FS_SELL : {
				field = getColorField("W3");
			}
			break;

			case FS_NOT_TRADE : { 
				field = getColorField("W6");
			}
			break;

			case FS_ZERO : {
				field = getColorField("W1");
			}
			break;

			case FS_NONSIDE : 
			{
				field = getColorField("W1"); 
				
				// If the color is I, then use invisible color.
				field.setForeground(
					getColorField("BACK8").getBackground());
			}
			break;


			default : {
				field = getColorField("W7");
			}
		}

		highlightField = null;
		setColorField(field, highlightField);
	}

	/**
	 * With useBuySellColor true, buy and sell take their colors from the screen parameters instead
	 * of the schema.
	 */
	public void compareW(char data, boolean useBuySellColor) {
		if(useBuySellColor)
		{
			switch (data) {
				case FS_SELL_TOO : {
					field = getColorField("W5");
				}
				break;
	
				case FS_BUY_TOO : {
					field = getColorField("W4");
				}
				break;
	
				case FS_BUY :
					// The color is built as a new ColorField from the shared screen-parameter
					// field rather than using that object directly.
					field = new ColorField(IFisScreenParameter.getSelf().getBuyColorField());
					break;
	
				case FS_SELL : {
					field = new ColorField(IFisScreenParameter.getSelf().getSellColorField());
				}
				break;
	
				case FS_NOT_TRADE : { 
					field = getColorField("W6");
				}
				break;
	
				case FS_ZERO : {
					field = getColorField("W1");
				}
				break;
	
				case FS_NONSIDE : 
				{
					field = getColorField("W1"); 
					
					// If the color is I, then use invisible color.
					field.setForeground(
						getColorField("BACK8").getBackground());
				}
				break;
	
	
				default : {
					field = getColorField("W7");
				}
			}
	
			highlightField = null;
			setColorField(field, highlightField);

		}
		else
		{
			// Without screen colors, the result is exactly that of compareW(char).
			compareW(data);
		}
	}

	//-- data = value of type
	//-- compareData = value to compare with from data
	//-- typeColor = schema key of the background color
	public void compareZ(double data, double compareData, String typeColor) {
		ColorField tmpField = null;
		if (typeColor != null && typeColor.trim().length() != 0)
		{
			tmpField = getColorField(typeColor.trim().toUpperCase());
		}
		// getColorField always returns a new object, so this fallback applies only when typeColor
		// is null or blank.
		if (tmpField == null)
			tmpField = getColorField("BASE1");
		if (data == compareData)
			field = getColorField("Z1");
		else if (data > compareData)
			field = getColorField("Z2");
		else if (data < compareData)
			field = getColorField("Z3");

		field.setBackground(tmpField.getBackground());
		// Keep the text visible when it would match the background
		if (field.getBackground().equals(field.getForeground())) {
			if (!field.getForeground().equals(
				getColorField("FORE11").getForeground())) {
				field.setForeground(
					getColorField("FORE11").getForeground());
			} else {
				field.setForeground(
				getColorField("FORE10").getForeground());
			}
		}

		highlightField = null;
		setColorField(field, highlightField);
	}

	//-- data = value of type
	//-- compareData = value to compare with from data
	//-- bgColor = schema key of the background color
	//-- fgColor = schema key of the foreground color
	public void compareZ(double data, double compareData, String bgColor, String fgColor) {
		// When fgColor is given, data and compareData are ignored and the current field is
		// recolored in place, so an earlier call must have set field.
		if (fgColor != null && fgColor.length() != 0) {

			field.setForeground(
				getColorField(fgColor.toUpperCase()).getForeground());
				
			if (bgColor != null && bgColor.length() != 0) {

				field.setBackground(
					getColorField(bgColor.toUpperCase()).getBackground());

			} else {

				field.setBackground(
					getColorField("BASE1").getBackground());
			}

			highlightField = null;
			setColorField(field, highlightField);
			
		} else {
			// If fgColor is not supplied			
			compareZ(data, compareData, bgColor);
		}
	}

	/**
	 * With compareData 100, the bands are 90 to 110 and 80 to 120. In schema 1, 105 gives "S7", 95
	 * "S8", 115 "S9", 85 "S10", 125 "S11" and 75 "S12", unless a ceiling or floor check matched
	 * first.
	 */
	public void elevenStep(double data, double compareData) {

		double c10 = compareData + (compareData * 0.10);
		double f10 = compareData - (compareData * 0.10);
		double c20 = compareData + (compareData * 0.20);
		double f20 = compareData - (compareData * 0.20);

		if (noschema == 1) {
			if (data == 0d)
				field = getColorField("S1");
			else if (data == sec.getCeiling())
				field = getColorField("S2");
			else if (data == sec.getFloor())
				field = getColorField("S3");
			else if (data == compareData)
				field = getColorField("S4");
			else if (data > sec.getCeiling())
				field = getColorField("S5");
			else if (data < sec.getFloor())
				field = getColorField("S6");
			else if ((compareData < data) && (data <= c10))
				field = getColorField("S7");
			else if ((f10 <= data) && (data < compareData))
				field = getColorField("S8");
			else if ((c10 < data) && (data <= c20))
				field = getColorField("S9");
			else if ((f20 <= data) && (data < f10))
				field = getColorField("S10");
			else if (data > c20)
				field = getColorField("S11");
			else if (data < f20)
				field = getColorField("S12");
		} else {

			// Other schemas look only at sign and direction: a negative value takes "S1", then
			// equal, above and below take "S2" to "S4".
			if (data < 0d)
				field = getColorField("S1");
			else if (data == compareData)
				field = getColorField("S2");
			else if (data > compareData)
				field = getColorField("S3");
			else if (data < compareData)
				field = getColorField("S4");
			else if (data == sec.getCeiling())
				field = getColorField("S5");
			else if (data == sec.getFloor())
				field = getColorField("S6");
		}

		highlightField = null;
		setColorField(field, highlightField);
	}

	/**
	 * Upper-cases the key and wraps the schema entry in a new ColorField, so callers can change
	 * colors without touching the table's own instance.
	 */
	private ColorField getColorField(String type) {
		return new ColorField((ColorField) this.schema.get(type.toUpperCase()));
	}

	public Color getHighlightBackground() {
		return ivHighlightBackground;
	}
	
	public Color getHighlightForeground() {
		return ivHighlightForeground;
	}

	public int getSchema() {
		return this.noschema;
	}

	public Hashtable getSchemaList() {
		return this.schema;
	}

	public Securities getSecurity() {
		return this.sec;
	}

	/**
	 * Text and background are the same color, which hides the value.
	 */
	private ColorField getZeroField() {
		ColorField tmpField = new ColorField((ColorField) this.schema.get("BASE1"));
		tmpField.setForeground(tmpField.getBackground());
		return tmpField;
	}

	/**
	 * Applies the current field's colors swapped without modifying field; the highlight state is
	 * untouched.
	 */
	public void invertColor() {
		// Invert 
		setForeground(field.getBackground());
		setBackground(field.getForeground());
	}

	//-- typeColor = schema key of the color to invert
	public void invertColor(String typeColor) {
		// A null typeColor inverts the current field in place; "BASE1" is used only if no field
		// exists yet.
		if (typeColor != null) field = getColorField(typeColor.toUpperCase());
		if (field == null) field = getColorField("BASE1");
		
		Color color = field.getBackground();
		field.setBackground(field.getForeground());
		field.setForeground(color);
		
		highlightField = null;
		setColorField(field, highlightField);
	}

	public boolean isShowHighlight()
	{
		return showHighlight;
	}

	/**
	 * With compareData 100 the band is 85 to 115. In schema 1, 110 gives "S7", 90 "S8", 120 "S9"
	 * and 80 "S10".
	 */
	public void nineStep(double data, double compareData) {
		double c15 = compareData + (compareData * 0.15);
		double f15 = compareData - (compareData * 0.15);

		if (noschema == 1) {
			if (data == 0d) {
				field = getColorField("S1");
			} else if (data == sec.getCeiling()) {
				field = getColorField("S2");
			} else if (data == sec.getFloor()) {
				field = getColorField("S3");
			} else if (data == compareData) {
				field = getColorField("S4");
			} else if (data > sec.getCeiling()) {
				field = getColorField("S5");
			} else if (data < sec.getFloor()) {
				field = getColorField("S6");
			} else if ((compareData < data) && (data <= c15)) {
				field = getColorField("S7");
			} else if ((f15 <= data) && (data <= compareData)) {
				field = getColorField("S8");
			} else if (data > c15) {
				field = getColorField("S9");
			} else if (data < f15) {
				field = getColorField("S10");
			}
		} else {

			if (data < 0d) {
				field = getColorField("S1");
			} else if (data == compareData) {
				field = getColorField("S2");
			} else if (data > compareData) {
				field = getColorField("S3");
			} else if (data < compareData) {
				field = getColorField("S4");
			} else if (data == sec.getCeiling()) {
				field = getColorField("S5");
			} else if (data == sec.getFloor()) {
				field = getColorField("S6");
			}

		}

		highlightField = null;
		setColorField(field, highlightField);
	}

	/**
	 * Applies the neutral "FORE12" color and removes any highlight.
	 */
	public void notCompare() {
		field = getColorField("FORE12");
		highlightField = null;
		setColorField(field, highlightField);
	}

	//-- s = schema key of the color to retrieve
	public void setColor(String s) {
		field = getColorField(s.toUpperCase());
		highlightField = null;
		setColorField(field, highlightField);
	}

	private void setColorField(ColorField standby, ColorField highlight) {
		setForeground(standby.getForeground());
		setBackground(standby.getBackground());

		// This tests the field rather than the parameter; every caller passes highlightField, so
		// the two agree.
		if (highlightField != null) {
			setHighlightForeground(highlight.getForeground());
			setHighlightBackground(highlight.getBackground());

			setShowHighlight(true);

		} else {
			setHighlightForeground(null);
			setHighlightBackground(null);
			setShowHighlight(false);
		}
	}

	public void setHighlightBackground(Color c) {
		this.ivHighlightBackground = c;
	}

	public void setHighlightForeground(Color c) {
		this.ivHighlightForeground = c;
	}

	public void setSec(Securities sec) {
		this.sec = sec;
	}

	// Whether to show highlight
	private void setShowHighlight(boolean newShowHighlight)
	{
		showHighlight = newShowHighlight;
	}	

	/**
	 * Example with ceiling 110, floor 90 and reference 100: 105 gives "S7", 95 "S8", 111 "S5" and
	 * 110 "S2".
	 */
	public void sevenStep(double data, double compareData) {

		double diffPrice = data - compareData;

		if (data == 0d) {
			field = getColorField("S1");
		} else if (data == sec.getCeiling()) {
			field = getColorField("S2");
		} else if (data == sec.getFloor()) {
			field = getColorField("S3");
		} else if (data == compareData) {
			field = getColorField("S4");
		} else if (data > sec.getCeiling()) {
			field = getColorField("S5");
		} else if (data < sec.getFloor()) {
			field = getColorField("S6");
		} else if (diffPrice > 0d) {
			field = getColorField("S7");
		} else if (diffPrice < 0d) {
			field = getColorField("S8");
		}

		highlightField = null;
		setColorField(field, highlightField);

	}


}
