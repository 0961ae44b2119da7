/*
 * Rescales AWT components from a design-time screen size to the applet's current size.
 * setMultiplierScreen stores width, height and font factors in static fields. setNewBounds walks a
 * component tree, and setNewSize and setNewLocation apply those factors to single components. Each
 * component's unscaled geometry is captured once in a caller-owned Hashtable, keyed as the parent
 * key plus "_" plus the child name, so every rescale starts from the originals instead of
 * compounding earlier results. setMultiplierScreen must run before the resize calls for them to
 * reflect the current size; until it runs, all three factors stay at 1.
 */
package com.fs.fisweb.utils;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.ResizeDescription;
import com.fs.fisweb.base.screen.component.CheckBoxes;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.TextAccount;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.market.screen.component.InputLinePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel2;
import com.torrenix.awt.ScsGrid;
import com.torrenix.awt.ScsGrid2;

import fs.awt.TextArray;

import java.awt.Component;
import java.awt.Font;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.util.Hashtable;

public class ScreenFunction {
	/**
	 * Shared scale factors. mulx and muly are applet width and height over the default screen
	 * size; mulf, used for fonts, is the smaller of the two, damped when above 1. Every method
	 * here reads them, so one call to setMultiplierScreen affects every later resize.
	 */
	private static double mulx = 1;
	private static double muly = 1;
	private static double mulf = 1;
	
	/**
	 * Two nulls count as unchanged, while one null or a length mismatch counts as changed. Entries
	 * compare trimmed and ignoring case, so "A|b " matches "a|B".
	 */
	public static boolean checkHaveChageColumnGrid(String col1[], String col2[]) {
		if (col1 == null && col2 == null)
			return false;
		if (col1 == null || col2 == null)
			return true;
		if (col1.length != col2.length)
			return true;
		for (int i = 0; i < col1.length; i++) {
			if (!col1[i].trim().equalsIgnoreCase(col2[i].trim()))
				return true;
		}
		return false;
	}
	public static double getMultiplierF() {
		return mulf;
	}
	public static double getMultiplierX() {
		return mulx;
	}
	
	public static double getMultiplierY() {
		return muly;
	}

	/**
	 * Assumes the settings are held at base scale (factor 1.0) and scales them to the current
	 * mulx.
	 */
	public static String[] getNewcolumnSettingsGrid(String columnString[]) {
		return getNewcolumnSettingsGrid(columnString, 1.0d, mulx);
	}
	
	/**
	 * Each entry is a '|'-separated field list whose fourth field (index 3) is a pixel width; only
	 * that field is rescaled, by newMulx/oldMulx, and the fields are joined again with '|'. Null
	 * input or a zero factor gives null, and a ratio of exactly 1 returns the same array.
	 */
	public static String[] getNewcolumnSettingsGrid(String columnString[], double oldMulx, double newMulx) {
    	if (columnString == null)
    		return null;
    	if (oldMulx == 0d || newMulx == 0d)
    		return null;
		double MultiplierX = newMulx/oldMulx;
		if (MultiplierX == 1.0)
			return columnString;
		List collist = new List();
		int defw = 0 ;
		int neww = 0;
		int tempw = 0;
		int i = 0;
		// Widths truncate per column, but the last one is taken from the scaled running total. At
		// ratio 1.5 with widths 101, 101, 101, the first two become 151, the total 303 scales to
		// 454, and the last becomes 454 - 302 = 152. A non-numeric width makes Integer.parseInt
		// throw.
		for (i = 0; i < columnString.length; i++) {
			String []colArr = FieldsList.list(columnString[i],'|'); 
			tempw = Integer.parseInt(colArr[3].trim());
			defw += tempw;
			if (i == columnString.length -1){
				// last column takes the rounding remainder so the total width scales exactly
				tempw = (int)(defw * MultiplierX) - neww;
			}else{
				tempw = (int)(tempw * MultiplierX);
			}
			neww += tempw;
			colArr[3] = "" + tempw;
			String temp = colArr[0];
			for (int j = 1; j < colArr.length; j++) {
				temp += "|" + colArr[j];
			}
			collist.add(temp);
		}
		return collist.getItems();
	}
	
	
	/**
	 * Returns the stored original geometry for htKey, building it on first use from the
	 * component's current location, size, font size and type-specific values. Later calls return
	 * the stored object, so the first call for a key must come before the component is scaled, or
	 * scaled values become the baseline.
	 */
	private static ResizeDescription getResizeDescription(Component cpn, Hashtable<String, ResizeDescription> htResizeDes, String htKey){
		ResizeDescription rsd = null;
		if (htResizeDes.containsKey(htKey)){
			rsd = htResizeDes.get(htKey);
		}else{
			rsd = new ResizeDescription();
			rsd.setLocation(cpn.getLocation());
			rsd.setSize(cpn.getSize());
			if (cpn.getFont() != null){
				rsd.setFontSize(cpn.getFont().getSize());
			}
			
			if (cpn instanceof ScsGrid){
				ScsGrid sg = (ScsGrid) cpn;
				rsd.setSubHeight(sg.getRowHeight());
				rsd.setRowGap(sg.getRowGap());				
				rsd.setColGap(sg.getColumnGap());
				rsd.setHeadHeight(sg.getHeaderHeight());
				rsd.setColumnSettings(sg.getColumnSettings());
				// The tmp copy records the settings last applied to the grid; setNewBounds
				// compares it with the live settings to detect columns changed elsewhere.
				rsd.setTmpColSettings(rsd.getColumnSettings());
				if (sg.isAllowGridMove()){
					rsd.setSubLocation(sg.getRealLocation());
					rsd.setSubSize(sg.getRealSize());
				}
				if (sg.getGridTextFont() != null)
					rsd.setGridTextFontSize(sg.getGridTextFont().getSize());
				if (sg.getHeaderFont() != null)
					rsd.setHeaderFontSize(sg.getHeaderFont().getSize());
				if (sg.getRowSelectFont() != null)
					rsd.setRowSelectFontSize(sg.getRowSelectFont().getSize());
				
			}else if (cpn instanceof CheckBoxes){
				rsd.setSubHeight(((CheckBoxes) cpn).getRowHeight());				
			}else if (cpn instanceof ChoicePanel){
				rsd.setSubWidth(((ChoicePanel) cpn).getChoiceWidth());
			}else if (cpn instanceof TextFieldPanel){				
				rsd.setSubWidth(((TextFieldPanel) cpn).getTextWidth());
			}else if (cpn instanceof TextArray){
				rsd.setSubLocation(new Point(((TextArray) cpn).getListPosX(), ((TextArray) cpn).getListPosY()));
			}else if (cpn instanceof TextAccount){
				rsd.setSubLocation(new Point(((TextAccount) cpn).getListPosX(), ((TextAccount) cpn).getListPosY()));
			}else if (cpn instanceof ColumnSelectable && cpn instanceof BasePanel){
				BasePanel bp = (BasePanel)cpn;
				ColumnData cd = null;
				String []temp = new String[bp.getColumnList().size()];
				for (int i = 0; i < bp.getColumnList().size(); i++) {
					cd = bp.getColumnList().getColumnData(i);
					if (cd != null){
						temp[i] = "" + cd.getWidth();
					}
				}
				rsd.setColumnSettings(temp);
			}
			htResizeDes.put(htKey, rsd);
		}
		return rsd;
	}
	
	/**
	 * Example: an applet of 1280x720 on a 1024x768 default gives mulx 1.25, muly 0.9375 and mulf
	 * 0.9375. At 1536x1152 both factors are 1.5, and mulf becomes 1.5 - 0.05 = 1.45, so fonts grow
	 * by only nine tenths of the excess above 1.
	 */
	public static void setMultiplierScreen(){
		int width = MsgManager.getInstance().getApplet().getMappingFuncKey().getDefaultScreenWidth();
		int height = MsgManager.getInstance().getApplet().getMappingFuncKey().getDefaultScreenHeight();
		mulx = (double) MsgManager.getInstance().getApplet().getSize().width / (double)width;
		muly = (double) MsgManager.getInstance().getApplet().getSize().height / (double)height;
		
		if (mulx > muly)
			mulf = muly;
		else
			mulf = mulx;
		if (mulf > 1){
			mulf -= (mulf-1)/10f;
		}
	}
	
	/**
	 * Grids, CheckBoxes and other panels each get their own branch, and non-panels get their font
	 * and size scaled. Nothing happens for a null component or table, or when all factors are 1
	 * and the size still matches the stored original.
	 */
	public static void setNewBounds(Component cpn, Hashtable<String, ResizeDescription> htResizeDes, String htKey){	
		if (cpn == null || htResizeDes == null)
			return;
		ResizeDescription rsd = getResizeDescription(cpn, htResizeDes, htKey);
		if (mulx == 1 && muly == 1 && mulf == 1 && rsd.getSize().width == cpn.getSize().width && rsd.getSize().height == cpn.getSize().height)
			return;
		if (cpn instanceof Panel){
			if (cpn instanceof ScsGrid){
				ScsGrid sg = (ScsGrid) cpn;
				// Repaint is suspended while many grid properties change and is re-enabled at the
				// end; width auto-resize is forced on meanwhile and restored afterwards.
				sg.setRepaint(false);					
				boolean wtemp = sg.getWidthAutoResize();
				sg.setWidthAutoResize(true);
				sg.setRowHeight((int)(rsd.getSubHeight() * muly));
				sg.setRowGap((int)(rsd.getRowGap() * muly));
				// The gap never drops below 2 pixels: a stored gap of 1 at mulx 1.25 truncates to
				// 1 and is raised to 2.
				int colGap = (int)(rsd.getColGap() * mulx); 					
				if (colGap >= 2)
					sg.setColumnGap(colGap);
				else
					sg.setColumnGap(2);
				sg.setHeaderHeight((int)(rsd.getHeadHeight() * muly));
				// Live columns that differ from those last applied were changed elsewhere. They
				// are scaled back to base using the factor saved at the last apply and become the
				// new base; a width of 200 set while tmpMulx was 2.0 becomes a base of 100.
				if (checkHaveChageColumnGrid(rsd.getTmpColSettings() ,sg.getColumnSettings())){
					rsd.setColumnSettings(getNewcolumnSettingsGrid(sg.getColumnSettings(), rsd.getTmpMulx(), 1.0));
				}
				// The scaled settings are applied and saved together with the factors used, so the
				// next call can tell whether the grid changed in between.
				String []newColSG = getNewcolumnSettingsGrid(rsd.getColumnSettings());
				rsd.setTmpColSettings(newColSG);	
				rsd.setTmpMulx(mulx);
				rsd.setTmpMuly(muly);
				rsd.setTmpMulf(mulf);
				if (cpn instanceof ScsGrid2){
					ScsGrid2 sg2 = (ScsGrid2) cpn;
					sg2.setColumnSettings(newColSG, false);
				}else
					sg.setColumnSettings(newColSG);
				sg.refresh();
				Component[] childCpn = sg.getComponents();
				if(childCpn != null){
					for (int i = 0; i < childCpn.length; i++) {
						setNewBounds(childCpn[i], htResizeDes, htKey +"_"+childCpn[i].getName());
					}
				}
				if (sg.isAllowGridMove()){					
					sg.setRealBound((int)(rsd.getSubLocation().x *mulx), (int)(rsd.getSubLocation().y *muly), (int)(rsd.getSubSize().width * mulx), (int)(rsd.getSubSize().height * muly));
				}
				// Font sizes are the stored originals times mulf, truncated, so 12 at 0.9375 gives
				// 11; the force flag is set only around these changes.
				boolean ftemp = sg.isForceChangeFont();
				sg.setForceChangeFont(true);
				if (sg.getGridTextFont() != null){
					Font f = new Font(sg.getGridTextFont().getName(), sg.getGridTextFont().getStyle(), (int)(rsd.getGridTextFontSize() * mulf));
					sg.setGridTextFont(f);
				}
				if (sg.getHeaderFont() != null){
					Font f = new Font(sg.getHeaderFont().getName(), sg.getHeaderFont().getStyle(), (int)(rsd.getHeaderFontSize() * mulf));
					sg.setHeaderFont(f);
				}
				if (sg.getRowSelectFont() != null){
					Font f = new Font(sg.getRowSelectFont().getName(), sg.getRowSelectFont().getStyle(), (int)(rsd.getRowSelectFontSize() * mulf));
					sg.setRowSelectFont(f);
				}	
				sg.setForceChangeFont(ftemp);
				sg.setWidthAutoResize(wtemp);
				// With auto-resize off, the grid's own size is scaled explicitly.
				if (!wtemp){
					setNewSize(cpn, htResizeDes, htKey);
				}
				sg.setRepaint(true);
			}else if (cpn instanceof CheckBoxes){
				// Here only the row height and the children's sizes change, and the children are
				// not moved; the CheckBoxes panel itself is only relocated at the end.
				CheckBoxes cb = (CheckBoxes) cpn;
				cb.setRowHeight((int)(rsd.getSubHeight() * muly));
				Component[] childCpn = cb.getComponents();
				if(childCpn != null){
					for (int i = 0; i < childCpn.length; i++) {
						setNewSize(childCpn[i], htResizeDes, htKey +"_"+childCpn[i].getName());
					}
				}
			}else{
				// Children are rescaled first, then the panel's own size, then any type-specific
				// inner width, list position, font or column widths.
				Component[] childCpn = ((Panel)cpn).getComponents();
				if(childCpn != null){
					for (int i = 0; i < childCpn.length; i++) {
						setNewBounds(childCpn[i], htResizeDes, htKey +"_"+childCpn[i].getName());
					}
				}			
				setNewSize(cpn, htResizeDes, htKey);
				if  (cpn instanceof ChoicePanel){				
					((ChoicePanel)cpn).setChoiceWidth((int)(rsd.getSubWidth()*mulx));
				}else if (cpn instanceof TextFieldPanel){				
					((TextFieldPanel)cpn).setTextWidth((int)(rsd.getSubWidth()*mulx));
				}else if (cpn instanceof TextArray){
					TextArray tarr = (TextArray)cpn;
					tarr.setListPosX((int)(rsd.getSubLocation().x * mulx));
					tarr.setListPosY((int)(rsd.getSubLocation().y * muly));
				}else if (cpn instanceof TextAccount){
					TextAccount tacc = (TextAccount)cpn;
					tacc.setListPosX((int)(rsd.getSubLocation().x * mulx));
					tacc.setListPosY((int)(rsd.getSubLocation().y * muly));				
				}else if (cpn instanceof BasePanel){				
					if (cpn instanceof InputLinePanel){
						((InputLinePanel)cpn).resize();
					}else if (cpn instanceof TextAutoPanel || cpn instanceof TextAutoPanel2){
						Font f = new Font(cpn.getFont().getName(), cpn.getFont().getStyle(), (int)(rsd.getFontSize() * mulf));
						cpn.setFont(f);
					}
					if (cpn instanceof ColumnSelectable){
						BasePanel bp = (BasePanel)cpn;
						ColumnData cd = null;
						String []temp = rsd.getColumnSettings();
						for (int i = 0; i < bp.getColumnList().size(); i++) {
							cd = bp.getColumnList().getColumnData(i);
							if (cd != null){
								// strToInt turns a missing or unparseable stored width into 0.
								cd.setWidth((int)(StringUtils.strToInt(temp[i]) * mulx));
							}
						}
					}
					((BasePanel)cpn).setPanelChangeSize();	
				}
			}
		}else{
			if (cpn.getFont() != null){
				Font f = new Font(cpn.getFont().getName(), cpn.getFont().getStyle(), (int)(rsd.getFontSize() * mulf));
				cpn.setFont(f);
			}
			setNewSize(cpn, htResizeDes, htKey);	
		}
		setNewLocation(cpn, htResizeDes, htKey);
	}
	
	public static void setNewLocation(Component cpn, Hashtable<String, ResizeDescription> htResizeDes, String htKey){
		if (cpn == null || htResizeDes == null)
			return;
		ResizeDescription rsd = getResizeDescription(cpn, htResizeDes, htKey);
		// Skipped when unscaled and still at the original location; mulf is not considered here.
		if (mulx == 1 && muly == 1 && rsd.getLocation().x == cpn.getLocation().x && rsd.getLocation().y == cpn.getLocation().y)
			return;
		// Positions truncate after scaling: an x of 101 at mulx 1.25 gives 126.
		int x = (int)(rsd.getLocation().x * mulx);
		int y = (int)(rsd.getLocation().y * muly);
		cpn.setLocation(x, y);
	}
	
	public static void setNewSize(Component cpn, Hashtable<String, ResizeDescription> htResizeDes, String htKey){	
		if (cpn == null || htResizeDes == null)
			return;
		ResizeDescription rsd = getResizeDescription(cpn, htResizeDes, htKey);
		if (mulx == 1 && muly == 1 && rsd.getSize().width == cpn.getSize().width && rsd.getSize().height == cpn.getSize().height)
			return;
		// Sizes truncate too: 200x30 at 1.25 and 0.9375 gives 250x28.
		int w = (int)(rsd.getSize().width * mulx);
		int h = (int)(rsd.getSize().height * muly);
		cpn.setSize(w, h);
	}
}
