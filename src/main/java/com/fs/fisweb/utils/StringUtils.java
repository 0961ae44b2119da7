/*
 * Static string helpers for blank and change tests, lenient number parsing, zero padding, sorting,
 * price formatting and decoding. Parsing and validation catch every exception, so bad or null
 * input yields 0 or false rather than an error. The decoder treats each char of its input as one
 * UTF-8 byte.
 */
package com.fs.fisweb.utils;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

public class StringUtils {
	private StringUtils() {
	}
	
	public static boolean blank (String  s ) {			
		if(s==null || s.trim().length() <= 0) 
			return true;
		else
		 	return false;
	}
	/**
	 * Blank values, null or whitespace only, count as equal to each other; otherwise the strings
	 * must match exactly. (null, "  ") gives false, while ("a", "a ") gives true.
	 */
	public static boolean change(String sOld, String sNew) {
		boolean blankOld = blank(sOld);
		boolean blankNew = blank(sNew);	
		if (blankOld) {
			if (blankNew || sNew.length() <= 0)
				return false;
		} else if (sOld.length() <= 0) {
				if (blankNew || sNew.length() <= 0)
					return false;
		} else if (sOld.equals(sNew)) {
			return false;			
		}
		return true;		
	}

	public static int countChar (String str, char ch) {
		int count = 0;					
		char[] chars = str.toCharArray();
		for (int i = chars.length - 1; i >= 0; i--){
			if (chars[i] == ch)
				count++;		
		}
		return count;
	}

    /**
     * Get the length of String in pixels
     * 
     * @param src The Component
     * @param font The Font
     * @param text The String
     * @return Width of the String
     */
    public static int getWidthInPixel(Component src, Font font, String text) {
        if (src == null || font == null || text == null) {
            return 0;
        } else {
            FontMetrics fontMetrics = src.getFontMetrics(font);
            return fontMetrics.stringWidth(text);
        }
    }
	
	/**
	 * Double.valueOf accepts surrounding whitespace and forms like "1e3" or "NaN", while the
	 * Integer and Long checks reject any whitespace; null gives false in all three.
	 */
	public static boolean isValidDouble(String value) {
		try {
			Double.valueOf(value).doubleValue();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public static boolean isValidInteger(String value) {
		try {
			Integer.valueOf(value).intValue();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public static boolean isValidLong(String value) {
		try {
			Long.valueOf(value).longValue();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public static String longToStr(long longValue) {
		try {
			return String.valueOf(longValue);
		} catch (Exception e) {
			return "0";
		}
	}
	
	/**
	 * Left-pads with zeros to len characters and leaves longer values alone, so 42 with len 5
	 * gives "00042" and 123456 with len 3 gives "123456".
	 */
	public static String longToStr(long longValue, int len) {
		try {
			String tmp = String.valueOf(longValue);
			for(int i = len - tmp.length(); i > 0; i--){
				tmp = "0" + tmp;
			}
			return tmp;
		} catch (Exception e) {			
			return "0";
		}
	}
	
	/**
	 * Concatenates the pieces split off at ch, dropping every ch.
	 */
	public static String removeChar(String str, char ch){
		String[] token = FieldsList.list(str, ch);
		if (token.length < 1)
			return str;
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < token.length; i++) {
			result.append(token[i]);
		}
		return result.toString();
	}
	
	/**
	 * In-place selection sort in ascending compareTo order from startIndex. Each call swaps the
	 * smallest remaining string into startIndex and recurses on the next index, so ["b","c","a"]
	 * becomes ["a","c","b"], then ["a","b","c"].
	 */
	public static String[] sortedString(String[] list, int startIndex) {
		int len = list.length;
		if (startIndex < len - 1) {
			String mostString;
			int mostIndex;
			mostIndex = startIndex;
			mostString = list[startIndex];
			for(int i = startIndex + 1; i < len; i++)
			if(mostString.compareTo(list[i]) > 0){
				mostIndex = i;
				mostString = list[i];
			}
			list[mostIndex] = list[startIndex];
			list[startIndex] = mostString;
			list = sortedString(list, startIndex + 1);
		}
		return list;
	}

	/**
	 * The strTo methods trim before parsing; null, out-of-range or unparseable text yields 0.
	 */
	public static byte strToByte(String ByteValue) {
		try {
			return Byte.valueOf(ByteValue.trim()).byteValue();
		} catch (Exception e) {			
			return 0;
		}
	}
		
	public static double strToDouble(String DoubleValue) {
		try {
			return (new Double(DoubleValue.trim())).doubleValue();
		} catch (Exception e) {			
			return 0.0;
		}
	}
		
	public static int strToInt(String IntValue) {
		try {
			return Integer.valueOf(IntValue.trim()).intValue();
		} catch (Exception e) {			
			return 0;
		}
	} 
	
	public static long strToLong(String LongValue) {
		try {
			return Long.valueOf(LongValue.trim()).longValue();
		} catch (Exception e) {			
			return 0L;
		}
	} 		
	
	/**
	 *  ตกแต่ง string ให้เป็น ราคา แบบ 
	 *  ถ้าฟิลด์ เป็น empty  ให้แสดงค่าเป็น  0.00
	 *  12.5   ->   12.50
	 *  .1       ->   0.10
	 *  .115	 ->   0.115
	 *  2		->   2
	 */
	public static String toPrice(String val) {	 
		val = val.trim();
		if(val.equals("")) return "0.00";		
	
		int i = val.indexOf(".");	
		if(i<0) return val;	//ถ้าไม่มีจุดทศนิยม				 
						
		//ถ้าจุดมาเกินกว่า 2จะเอาไม่ใส่ ทศนิยม ยกเว้นหน้าจุดเป็น 0
		int j = val.length() - i -1;	
		// i is the index of the point and j the number of digits after it. Two or more decimals
		// with a digit before the point return unchanged, with no commas added.
		if(j >=2 && i > 0)  return val;		
						
		StringBuffer sbuf;
		// A leading point gains a 0 in front, but i stays 0, so no commas are added.
		if(i == 0){		//ถ้าเป็น .XXX
			sbuf = new StringBuffer("0"+ val);
		}else{
			sbuf = new StringBuffer(val);
		}				
		// One decimal gains a 0 and none gains "00", so "12.5" gives "12.50" and "12." gives
		// "12.00".
		if(j == 1) 
			sbuf.append("0");				
		else if (j == 0){	//ถ้าเป็น XXX.
			sbuf.append("00");
		}
			
		//add comma;		
		while(i > (sbuf.charAt(0) == '-' ? 4 : 3)){			 
			i = i-3;
			sbuf.insert(i,',');
		}
		return sbuf.toString();		
	}
	
	/**
	 *  ตกแต่ง string ให้เป็น ราคา แบบ 6 ตัด
	 *  ถ้าฟิลด์ เป็น empty  ให้แสดงค่าเป็น  ค่าเดิม
	 *  12.5   ->   12.50
	 *  .1       ->   0.10
	 *  2		->   2.00
	 *  0.012345  -> 0.0123 
	 *  -12.98439 -> -12.98
	 *  
	 */	
	public static String toPrice6(final String val) {
		if(val.equals("")) return val;
		
		// The value is passed through KnFormat.stringToDouble and Double's text form, padded to
		// two decimals if it has one, and cut to six characters. A value of -12.98439 becomes
		// "-12.98".
		String tmpVal	= "" + KnFormat.stringToDouble(val.trim());
		
		int i = tmpVal.indexOf(".");
		int k = tmpVal.length();
		int j = k - i - 1;		
		if(j == 1) 
			tmpVal = tmpVal + "0";				
					
		if(tmpVal.length() > 5)
			tmpVal = tmpVal.substring(0,6);		
		if (val.equals(tmpVal)) return val;
		return tmpVal;		
	}
	
	/**
	 *  Trims the trader id and converts it to upper case.
	 */
	public static String toSetTraderId(String traderId){
		traderId = traderId.trim();
		return traderId.toUpperCase();
	}
	
	/**
	 * Each char is taken as one byte. A lead byte keeps its payload bits in sumb and sets how many
	 * continuation bytes follow; each continuation shifts in six more bits, and the char is
	 * emitted when that count reaches zero. Chars 0xC3, 0xA9 give sumb 0x03, then (0x03 << 6) |
	 * 0x29 = 0xE9.
	 */
	public static String decodeUTF8(String s) { 
        int l=s.length(); 
        int sumb=0, more=-1, b; 
        StringBuffer sbuf=new StringBuffer(l); 
        for(int i=0; i<l; i++) { 
            b=s.charAt(i); 
            if ((b&0xC0)==0x80) { 
                // continuation byte
                sumb=(sumb<<6)|(b&0x3F); 
                --more; 
                if (more==0) 
                    sbuf.append((char)sumb); 
            } else if ((b&0x80)==0) { 
                sbuf.append((char)b); 
            } else if ((b&0xE0)==0xC0) { 
                sumb=b&0x1F; 
                more=1; 
            } else if ((b&0xF0)==0xE0) { 
                sumb=b&0x0F; 
                more=2; 
            } else if ((b&0xF8)==0xF0) { 
                sumb=b&0x07; 
                more=3; 
            } else if ((b&0xFC)==0xF8) { 
                sumb=b&0x03; 
                more=4; 
            } else { 
                sumb=b&0x01; 
                more=5; 
            } 
        } 
        return sbuf.toString(); 
    } 
   
}
