/*
 * Shows the applet's scroll messages in a black, monospaced two-column grid: a time column and a
 * message-text column. Screen parameters, read in manageParameters via initScreenVariable, set the
 * colors, row count, message filter and layout. start and updateBsctSometimes both hand a
 * ScrollMessages list to setScrollMessage, which filters it and rewrites rows from the last list
 * index downward. Deal messages are cut from fixed-width text and can be turned into cancel,
 * reject or fill sentences. The grid and scroll pane are built lazily, and bulk edits are wrapped
 * in setRepaint(false) and setRepaint(true).
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.ScrollData;
import com.fs.fisweb.market.data.ScrollMessages;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.ScrollPane;

/**
 * Panel holding one ScsGrid. Depending on fullHorizon, the grid sits directly in the panel or
 * inside a fixed-width ScrollPane.
 */
public class AdminNasdaqPanel extends BasePanel {
	private ScsGrid ivjAdminGrid = null;
	private boolean showHeader = true;
	/**
	 * Upper bound on the rows setScrollMessage fills. setNumberOfRow touches the grid only when
	 * the new value differs from this one.
	 */
	private int numberOfRow = 6;
	/**
	 * Color-field key for the grid body. setBaseColor upper-cases it before looking it up in the
	 * applet.
	 */
	private String baseColor = "BASE2";
	private DPCompare compare;
	private Color timeColor;
	private Color generalMsgColor;
	private Color traderMsgColor;
	private Color orderMsgColor;
	private Color bgColor;
	/**
	 * Only values above 0 are applied, as the grid header effect in initScreenVariable. The
	 * default -1 keeps the effect set in getAdminGrid.
	 */
	private int winStyle = -1;
	
	/**
	 * The first character selects the filter in setScrollMessage: 'B' keeps every message, 'M'
	 * only source type 0, 'O' only non-zero types. Any other letter keeps none. An empty string
	 * throws there and ends that refresh.
	 */
	private String messageType = "B";
	/**
	 * Only with an applet version starting with 'T' does this rewrite deal lines as readable
	 * cancel, reject or fill sentences.
	 */
	private boolean convertMsg = false;
	/**
	 * Used for both columns of source-type-4 rows. A null value falls back to the FORE9 theme
	 * color.
	 */
	private Color cancelMsgColor;
	
	// set style of grad field
	public static final int NVS_STYLE = 2;
	public static final int GENERAL_STYLE = 1;

	//default style
	private int dealMsgStyle = GENERAL_STYLE;
	private ScrollPane ivjScrollPane1 = null;
	/**
	 * When true, the grid is sized to the panel and the scroll pane is hidden. When false, the
	 * grid is moved into the 401-pixel-wide scroll pane.
	 */
	private boolean fullHorizon = true;
	/**
	 * When set, the service-type character is appended to raw deal text for non-converted
	 * messages. manageParameters forces it to true.
	 */
	private boolean showServiceType;
	
	private boolean displayGrid = true;
/**
 * AdminNasdaqPanel constructor comment.
 */
public AdminNasdaqPanel() {
	super();
	initialize();
}

protected boolean checkCancelMessage(int index, MessageBase msg){
	return true;
}

/**
 * Swaps in the match/unmatch header with a 30-pixel time column. The text column gets the panel
 * width minus 30 minus 308, e.g. 800 − 30 − 308 = 462 for the default panel width.
 */
private void checkColumnSetting() {	
	//fix column width
	final int colTimeWidth = 30;
	
	int width = getSize().width - colTimeWidth - 308;
	
	String firm_colsetting2[]={
			"TIME"+"|CENTER|CENTER|"+colTimeWidth+"|false|true|false|"+"VARIABLEWIDTH",
			"ORDER#  ACCOUNT  PC S STOCK" + "              VOLUME     PRICE        TIME MATCH      UNMATCH   V"+"|LEFT|CENTER|"+width+"|false|true|false|"+"VARIABLEWIDTH",
	};

    ivjAdminGrid.setColumnSettings(firm_colsetting2);
}

protected boolean checkRequestMessage(int index, MessageBase msg){
	return true;
}

/**
 * Resets every cell to the grid's own colors and empties its text. Repaint is off during the loop,
 * so the grid redraws once. An exception is only logged, and repaint is always switched back on
 * afterwards.
 */
public void clear() {
	setRepaint(false);
	try {
	for (int y=0;y<getAdminGrid().getNumberOfRows();y++) {
		for (int x=0;x<getAdminGrid().getNumberOfColumns();x++) {
			getAdminGrid().setCellBackColor(y,x,getAdminGrid().getBackground());
			getAdminGrid().setCellForeColor(y,x,getAdminGrid().getForeground());
			getAdminGrid().setGridCell(y,x,null);
		}
	}
	} catch(Exception e) {
	        IFisSystem.println("Catch Exception in AdminPanel : clear");
	  }
	setRepaint(true);

}
/**
 * Return the AdminGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getAdminGrid() {
	if (ivjAdminGrid == null) {
		try {
			ivjAdminGrid = new com.torrenix.awt.ScsGrid();
			ivjAdminGrid.setName("AdminGrid");
			String[] firm_colsetting={
						"TIME|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"ORDER#   ACCOUNT  PC S STOCK                VOLUME     PRICE         S    B    TIME  CONFIRM UNMATCH|LEFT|CENTER|350|false|true|false|VARIABLEWIDTH"
			};

            ivjAdminGrid.setColumnSettings(firm_colsetting);
			ivjAdminGrid.setForceChangeFont(true);
            
			ivjAdminGrid.setHeaderColumnEffect(true);
			ivjAdminGrid.setHeaderEffect(-1);
			ivjAdminGrid.setBounds(0, 0, 420, 178);
			
			ivjAdminGrid.setColumnGap(5);
			ivjAdminGrid.setEnabled(false);
			ivjAdminGrid.setHeightAdjustment(1);
			ivjAdminGrid.setHeaderHeight(16);
			ivjAdminGrid.setRowHeight(16);

			// A monospaced font keeps the fixed-width deal text aligned under the space-padded
			// header labels.
			Font font = new java.awt.Font("monospaced",java.awt.Font.BOLD, 12);
			ivjAdminGrid.setHeaderFont(font);
			ivjAdminGrid.setGridTextFont(font);//BOLD
			ivjAdminGrid.setFont(font);//BOLD
			ivjAdminGrid.setRowSelectFont(font);

			ivjAdminGrid.setHeaderVerticalAlign(0);
			ivjAdminGrid.setBackground(Color.black);
			ivjAdminGrid.setOpenToNotepad(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAdminGrid;
}
/**
 * Return the BaseColor property value.
 * @return java.lang.String
 */
public String getBaseColor() {
	return baseColor;
}

public Color getBgColor() {
	return bgColor;
}

private static void getBuilderData() {
}
/**
 * Return the CancelMsgColor property value.
 * @return java.awt.Color
 */
public Color getCancelMsgColor() {
	return cancelMsgColor;
}
/**
 * Return the Compare property value.
 * @return com.fs.fisweb.base.component.DPCompare
 */
public DPCompare getCompare() {
	return compare;
}
/**
 * Return the GeneralMsgColor property value.
 * @return java.awt.Color
 */
public Color getGeneralMsgColor() {
	return generalMsgColor;
}

public String getMessageType() {
	return messageType;
}
/**
 * Return the NumberOfRow property value.
 * @return int
 */
public int getNumberOfRow() {
	return numberOfRow;
}
/**
 * Return the OrderMsgColor property value.
 * @return java.awt.Color
 */
public Color getOrderMsgColor() {
	return orderMsgColor;
}
/**
 * Return the ScrollPane1 property value.
 * @return java.awt.ScrollPane
 */
private ScrollPane getScrollPane1() {
	if (ivjScrollPane1 == null) {
		try {
			ivjScrollPane1 = new java.awt.ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
			ivjScrollPane1.setName("ScrollPane1");
			ivjScrollPane1.setBackground(Color.black);
			ivjScrollPane1.setBounds(0, 0, 401, 182);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScrollPane1;
}
/**
 * Return the TimeColor property value.
 * @return java.awt.Color
 */
public Color getTimeColor() {
	return timeColor;
}
/**
 * Return the TraderMsgColor property value.
 * @return java.awt.Color
 */
public Color getTraderMsgColor() {
	return traderMsgColor;
}
/**
 * Return the WinStyle property value.
 * @return int
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * handleException method comment.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	exception.printStackTrace(System.out);
}

public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
	return false;
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("AdminPanel");
		setBackground(Color.white);
		setSize(800, 198);
		add(getAdminGrid(), getAdminGrid().getName());
		add(getScrollPane1(), getScrollPane1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	setBackground(Color.black);
}
/**
 * Theme colors are set first. manageParameters then overrides only those color parameters that
 * resolve to a non-null color, because those setters ignore null.
 */
protected void initScreenVariable() {

	setTimeColor(getForeground("FORE7"));
	setGeneralMsgColor(getForeground("FORE12"));
	setTraderMsgColor(getForeground("FORE10"));
	setOrderMsgColor(getForeground("FORE9"));
	
	manageParameters();
	getAdminGrid().setBackground(getBgColor());
	// Built from the schema. setScrollMessage uses it to color deal rows by their flag character,
	// so it must exist before the first refresh.
	compare = new DPCompare(getSchema());
	
	if (getWinStyle()>0) {
		getAdminGrid().setHeaderEffect(getWinStyle());
		getAdminGrid().refresh();
	}

	// Column settings and the scroll-pane layout change only under this style. Otherwise the
	// defaults from getAdminGrid stay in place.
	if (isFisbrkStyle()) {
	
		if ( isFullHorizon() ) {
			checkColumnSetting();
			getScrollPane1().setVisible(false);
		} else {
			getScrollPane1().setVisible(true);
			
			// Adding the grid to the scroll pane moves it out of the panel, since an AWT component
			// has only one parent.
			getScrollPane1().add(getAdminGrid(), getAdminGrid().getName());
			
			checkColumnSetting();
			
			// validate the scroll pane shortly after the grid was added
			Thread refreshThread = new Thread("AdminPanel_initScreenVariable") {
					public void run() {
						try {
							sleep(5);
						} catch (Exception e) {
							IFisSystem.println("AdminPanel.initScreenVariable");
							IFisSystem.println(e);
						}
						getScrollPane1().validate();
					}//end of run
			};//end of Thread
			refreshThread.start();
		}//end of isFullHorizon
		
	}
}
/**
 * Return the ConvertMsg property value.
 * @return boolean
 */
public boolean isConvertMsg() {
	return convertMsg;
}
/**
 * Return the FullHorizon property value.
 * @return boolean
 */
public boolean isFullHorizon() {
	return fullHorizon;
}
/**
 * Return the ShowHeader property value.
 * @return boolean
 */
public boolean isShowHeader() {
	return showHeader;
}
public boolean isShowServiceType() {
	return showServiceType;
}
/**
 * Main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AdminNasdaqPanel aAdminPanel;
		aAdminPanel = new AdminNasdaqPanel();
		frame.add("Center", aAdminPanel);
		frame.setSize(aAdminPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Reads the screen parameters into the panel properties.
 */
private void manageParameters() {
	
	setFullHorizon(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"FullHorizon",isFullHorizon()));
	
	setShowHeader(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Header", isShowHeader()));//true

    setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	
	setBaseColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"BaseColor",getBaseColor()));//"BASE2"

	setBgColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"Bg_Color",null)));

	setTimeColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"Time_FgColor",null)));
	setGeneralMsgColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"GeneralMsg_FgColor",null)));
	setTraderMsgColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"TraderMsg_FgColor",null)));
	setOrderMsgColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"OrderMsg_FgColor",null)));

	setMessageType(Parameter.getParameterString(getScreen().getPropertiesScreen(),"MessageType",getMessageType()));
	setConvertMsg(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"Convert_Message",isConvertMsg()));//false
	setCancelMsgColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"CancelMsg_FgColor",null)));

	dealMsgStyle = NVS_STYLE;
	setShowServiceType(true);
	setDisplayGrid(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DisplayGrid", isDisplayGrid()));
	
}

/**
 * With fullHorizon, the scroll pane and panel take the grid's exact size. Otherwise both are 401
 * pixels wide and 10 pixels taller than the grid. The background color is re-applied in either
 * case.
 */
public void resize() {
	if ( isFullHorizon() )  {		
		getScrollPane1().setBounds(0,0,getAdminGrid().getSize().width,getAdminGrid().getSize().height);
		setSize(getAdminGrid().getSize().width,getAdminGrid().getSize().height);
	} else {
	    getScrollPane1().setBounds(0,0,401,getAdminGrid().getSize().height+10);
	    setSize(401,getAdminGrid().getSize().height+10);
	}
	getAdminGrid().setBackground(getBgColor());
}
/**
 * Sets BaseColor property value.
 * @param newBaseColor java.lang.String
 */
public void setBaseColor(String newBaseColor) {
	// Header colors always come from the TITLE1 field, and body colors from the upper-cased key. A
	// null argument throws here.
	baseColor = newBaseColor.toUpperCase();
	getAdminGrid().setHeaderBackground(getScreen().getApplet().getColorField("TITLE1").getBackground());
	getAdminGrid().setHeaderColor(getScreen().getApplet().getColorField("TITLE1").getForeground());
	getAdminGrid().setBackground(getScreen().getApplet().getColorField(baseColor).getBackground());
	getAdminGrid().setForeground(getScreen().getApplet().getColorField(baseColor).getForeground());
}
/**
 * Sets the BgColor property value.
 * @param newBgColor The new value for the property.
 */
public void setBgColor(Color newBgColor) {
	if (newBgColor == null) return;
	bgColor = newBgColor;
}
/**
 * Sets the CancelMsgColor property value.
 * @param newCancelMsgColor The new value for the property.
 */
public void setCancelMsgColor(Color newCancelMsgColor) {
	if (newCancelMsgColor==null)
		cancelMsgColor = getForeground("FORE9");
	else cancelMsgColor = newCancelMsgColor;
}
/**
 * Sets the Compare property value.
 * @param newCompare The new value for the property.
 */
public void setCompare(DPCompare newCompare) {
	compare = newCompare;
}
/**
 * Sets the ConvertMsg property value.
 * @param newConvertMsg The new value for the property.
 */
public void setConvertMsg(boolean newConvertMsg) {
	convertMsg = newConvertMsg;
}
/**
 * Sets the FullHorizon property value.
 * @param newFullHorizon The new value for the property.
 */
public void setFullHorizon(boolean newFullHorizon) {
	fullHorizon = newFullHorizon;
}
/**
 * Sets the GeneralMsgColor property value.
 * @param newGeneralMsgColor The new value for the property.
 */
public void setGeneralMsgColor(Color newGeneralMsgColor) {
	if (newGeneralMsgColor == null) return;
	generalMsgColor = newGeneralMsgColor;
}

public void setMessageType(String newMessageType) {
	messageType = newMessageType;
}

/**
 * Sets the NumberOfRow property value.
 * @param newNumberOfRow The new value for the property.
 */
public void setNumberOfRow(int newNumberOfRow) {
	// Changing the row count clears all cells and resizes the panel, so the next refresh starts
	// from empty rows.
	if (numberOfRow == newNumberOfRow) return;
	numberOfRow = newNumberOfRow;
	getAdminGrid().setNumberOfRows(newNumberOfRow);
	clear();
	resize();
}

/**
 * Sets the OrderMsgColor property value.
 * @param newOrderMsgColor The new value for the property.
 */
public void setOrderMsgColor(Color newOrderMsgColor) {
	if (newOrderMsgColor == null) return;
	orderMsgColor = newOrderMsgColor;
}

/**
 * The text column takes whatever width the time column and two column gaps leave. For example,
 * width 800, time column 30 and gap 5 give 800 − 30 − 10 = 760. Nothing changes if the grid
 * already has the new width.
 */
public void setPanelBounds(int x, int y, int newWidth, int newHeight) {
	super.setBounds(x, y, newWidth, newHeight);
	if (getAdminGrid().getSize().width == newWidth) return;
	int width = newWidth - getAdminGrid().getColumn(0).getWidth() - getAdminGrid().getColumnGap()*2;
	getAdminGrid().getColumn(1).setWidth(width);
	
}
/**
 * Sets the Repaint property value.
 * @param repaint The new value for the property.
 */
public void setRepaint(boolean repaint) {
	getAdminGrid().setRepaint(repaint);
}
/**
 * Works in two passes. First it copies the messages that pass the type filter into sm_t, stopping
 * at the first null entry. Then it fills rows from sm_t's last index downward: with 10 kept
 * messages and 6 rows, rows 0–5 show indices 9 down to 4.
 */
private void setScrollMessage(ScrollMessages sm) {
	ScrollMessages sm_t = new ScrollMessages();
	if (sm==null) return;
	setRepaint(false);
	try {
	getAdminGrid().setBackground(getBgColor());
	for(int i=0;i<sm.getMessageCount(); i++) {
		ScrollData sd = sm.getScrollDataTab(i);
		if (sd==null) break;
		switch(getMessageType().charAt(0)) {
			case 'B': sm_t.setScrollData(sd); break;
			case 'M':
				//only message
				if (sd.getSourceType()==0) sm_t.setScrollData(sd);
				break;
			case 'O' :
				//only deal
				if (sd.getSourceType()!=0) sm_t.setScrollData(sd);
				break;
		}
	}

	for(int row=0; row<getNumberOfRow(); row++) {
		getAdminGrid().setCellBackColor(row,0,getBgColor());
		getAdminGrid().setCellBackColor(row,1,getBgColor());
		// With fewer messages than rows, the loop stops here. This row's background is already
		// reset, and later rows keep their earlier text and colors.
		if ((sm_t.getMessageCount()-1-row)<0) break;
		ScrollData sd = sm_t.getScrollDataTab(sm_t.getMessageCount()-1-row);
		if (sd==null) break;

		getAdminGrid().setCellForeColor(row,0,getTimeColor());//cell 1
	
		// Empty text empties only column 1. Column 0 keeps its old text and just takes the time
		// color.
		if (!sd.getText().equals("")) {
				switch(sd.getSourceType()) {
					case 0:
						getAdminGrid().setGridCell(row,0,sd.getTime());//cell 1
						getAdminGrid().setCellForeColor(row,1,getGeneralMsgColor());
						getAdminGrid().setGridCell(row,1,sd.getText());//cell 2
						break;
					case 1:
						getAdminGrid().setGridCell(row,0,sd.getTime());//cell 1
						getAdminGrid().setCellForeColor(row,1,getOrderMsgColor());

						getAdminGrid().setGridCell(row,1,sd.getText());//cell 2
						break;
					case 2:
						getAdminGrid().setCellForeColor(row,0,getTraderMsgColor());
						getAdminGrid().setCellForeColor(row,1,getTraderMsgColor());
						getAdminGrid().setGridCell(row,0,sd.getTime());//cell 1
						getAdminGrid().setGridCell(row,1,sd.getText());
				        break;
					case 3:
						String ord_num = new String("");
						String acc_id = new String("");
						String acc_type = new String("");
						String side = new String("");
						String symbol = new String("");
						String volume = new String("");
						String price = new String("");
						String sell_brk = new String("");
						String buy_brk = new String("");
						String time = new String("");
						String confirmno = new String("");
						String remain = new String("");

						String reject_code = new String("");
						String flag = new String("");
						String order_vol = new String("");
						String total_match_vol = new String("");
						String remain_vol = new String("");
						char serviceType = ' ';
						// Deal rows carry their own time inside the text, so the time cell is
						// blanked unless the flag marks a cancel.
						getAdminGrid().setGridCell(row,0,"");

						// fields[0] is the fixed-width deal text and fields[1] its flag. Later
						// fields hold the service type or, for 'T' versions in the non-NVS layout,
						// the order and matched volumes. A line without a comma fails at fields[1]
						// and ends the whole refresh.
						String fields[] = FieldsList.list(sd.getText(),',');
						
						// Under the Fisstdx mapping version, every deal uses FORE1. Otherwise the
						// flag character sets the color through compare, and an 'X' also writes
						// "Cancel" in the time column.
						if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx")) { 
		                	getAdminGrid().setCellForeColor(row,1,getForeground("FORE1"));
						} else {
							compare.compareD(fields[1].charAt(0));
							getAdminGrid().setCellForeColor(row,1,compare.getForeground());
	
							if (fields[1].charAt(0)=='X') {
								getAdminGrid().setCellForeColor(row,0,compare.getForeground());
	                     		getAdminGrid().setGridCell(row,0,"Cancel");
							}
						}

						String txt = sd.getText();
						
						// fixed-width deal text; a malformed line leaves the remaining fields empty
						try {
						
						// NVS layout, by absolute column: order 0–7, account 9–18, account type
						// 19, side 21, symbol 23–42, volume 44–54, price 56–69, time 71–75,
						// matched volume 77–87, remaining volume 89–99. remain and remain_vol read
						// the same slice, one raw and one reformatted.
						if (dealMsgStyle==NVS_STYLE) {//VERSION NVS
							ord_num = txt.substring(0,8).trim();
                            txt = txt.substring(9);//position
							acc_id = txt.substring(0,10).trim();
                            txt = txt.substring(10);
                            acc_type = txt.substring(0,1).trim();
                             txt = txt.substring(2);
                            side = txt.substring(0,1).trim();
		                    if (side.equalsIgnoreCase("B"))
        					  side = "BUY";
	          				else if (side.equalsIgnoreCase("S"))
		          			  side = "SELL";
                            txt = txt.substring(2);
							symbol = txt.substring(0,20).trim();
                            txt = txt.substring(21);
							// The volume is parsed as a double and formatted by KnFormat.getDouble
							// with argument 0. Non-numeric text throws and leaves every later
							// field empty.
							volume = KnFormat.getDouble(Double.valueOf(txt.substring(0,11).trim()).doubleValue(),0);
                            txt = txt.substring(12);
							price = txt.substring(0,14).trim();
                            txt = txt.substring(15);
                    	    time = txt.substring(0,5).trim();
                            txt = txt.substring(6);
							total_match_vol = KnFormat.getDouble(Double.valueOf(txt.substring(0,11).trim()).doubleValue(),0);
                            txt = txt.substring(12);
                            remain = txt.substring(0,11).trim();
                            remain_vol = KnFormat.getDouble(Double.valueOf(txt.substring(0,11).trim()).doubleValue(),0);
                            txt = txt.substring(12);

							flag = fields[1].trim();
							if ( fields.length > 2 )
								 serviceType = fields[2].charAt(0);
						} else {
							//NVS Normal
							ord_num = txt.substring(0,8).trim();
                            txt = txt.substring(9);//position
							acc_id = txt.substring(0,10).trim();
                            txt = txt.substring(10);
                            acc_type = txt.substring(0,1).trim();
                             txt = txt.substring(2);
                            side = txt.substring(0,1).trim();
		                    if (side.equalsIgnoreCase("B"))
        					  side = "BUY";
	          				else if (side.equalsIgnoreCase("S"))
		          			  side = "SELL";
                            txt = txt.substring(2);
							symbol = txt.substring(0,20).trim();
                            txt = txt.substring(21);
							volume = KnFormat.getDouble(Double.valueOf(txt.substring(0,10).trim()).doubleValue(),0);
                            txt = txt.substring(11);
							price = txt.substring(0,13).trim();
                            txt = txt.substring(14);
                            sell_brk = txt.substring(0,4).trim();
                            txt = txt.substring(5);
                            buy_brk = txt.substring(0,4).trim();
                            txt = txt.substring(5);
                            time = txt.substring(0,5).trim();
                            txt = txt.substring(6);
                            confirmno = txt.substring(0,7).trim();
                            txt = txt.substring(8);
                            remain = txt.substring(0,8).trim();

							flag = fields[1].trim();

							//Nasdaq
							if (getScreen().getApplet().getVersion().charAt(0)=='T') {
								order_vol = KnFormat.getDouble(Double.valueOf(fields[2].trim()).doubleValue(),0);
								total_match_vol = KnFormat.getDouble(Double.valueOf(fields[3].trim()).doubleValue(),0);
		
								if ( fields.length > 4 )
									 serviceType = fields[4].charAt(0);
							}
						}//end of version
						} catch (Exception e) {}//end of try

						// Readable sentences replace the raw text only for 'T' versions with
						// convertMsg set.
						if ((getScreen().getApplet().getVersion().charAt(0)=='T') && isConvertMsg()) {//Nasdaq
	  			          if (flag.equalsIgnoreCase("X")) {
	           				String re_msg = time + "  #" + ord_num + " A/C " + acc_id + "  " + side + "  " + symbol + "  " + volume + "  " + price + "  *Cancel Requested*";
                             getAdminGrid().setGridCell(row,1,re_msg);
                           }
					    else if (flag.equalsIgnoreCase("R")) {
						     reject_code = remain;
						     // The error table is looked up with "R0" plus the remain field. If
						     // the lookup returns "", the raw code is shown as "reject code=…".
						     String re_msg = ErrorCodeTable.getErrorCode("R0"+reject_code).equals("")?"reject code="+reject_code:ErrorCodeTable.getErrorCode("R0"+reject_code);
			        	     getAdminGrid().setGridCell(row,1,"Reject ord# " + ord_num.trim() + " (" + symbol.trim() + "," + volume.trim() + "," + price.trim() + ") " + time + " [" + re_msg + "]");
           	    		   } else {
							String re_msg;
							// A fill counts as full only when the deal volume equals the order
							// volume, or, in the NVS layout, when no volume remains.
							String leaves = (dealMsgStyle==NVS_STYLE) ? remain_vol : remain;
							// Example for the non-NVS layout: a deal volume of 500 against an
							// order volume of 1,000 counts as partial and prints "leaves" followed
							// by the raw remain field. With equal volumes, the row prints FULLY
							// EXEC.
							boolean fullExec = (dealMsgStyle==NVS_STYLE) ? KnFormat.stringToVolumeForm(remain_vol)==KnFormat.stringToVolumeForm("0") : KnFormat.stringToVolumeForm(volume)==KnFormat.stringToVolumeForm(order_vol);
							if (fullExec) {
							  re_msg = time + "  #" + ord_num + " FULLY EXEC(" + acc_id + "  " + side + "  " + symbol + "  " + volume + "  " + price + ")";
							} else {
							  re_msg = time + "  #" + ord_num + " PARTIAL EXEC(" + acc_id + "  " + side + "  " + symbol + "  " + volume + "  " + price + ") leaves " + leaves;
							}
                             getAdminGrid().setGridCell(row,1,re_msg);
					       }
						  
						} else {//Other Exchange
							// Non-reject lines show the text before the first comma. Because
							// showServiceType is forced on, a line without a service type gets a
							// trailing blank.
							if (!flag.equalsIgnoreCase("R")) {
								if (isShowServiceType())
									getAdminGrid().setGridCell(row,1,fields[0]+serviceType);//Full message deal
								else
									getAdminGrid().setGridCell(row,1,fields[0]);//Full message deal
							} else  {
			        	         // Users of type 'I' see the third comma field as the reject text.
			        	         // When that field is absent, column 1 keeps its previous content.
			        	         if (MsgManager.getInstance().getCurrentUser().getUserType()=='I') {
									if (fields.length>2)
                             			getAdminGrid().setGridCell(row,1,fields[2].trim());
			        	         } else 
		        	         {
									reject_code = remain;
									String re_msg = ErrorCodeTable.getErrorCode("R0"+reject_code).equals("")?"reject code="+reject_code:ErrorCodeTable.getErrorCode("R0"+reject_code);

	        	         	     getAdminGrid().setGridCell(row,1,"Reject ord# " + ord_num.trim() + " (" + symbol.trim() + "," + volume.trim() + "," + price.trim() + ") " + time + " [" + re_msg + "]");
	        	         	 }
							}
						}
				        break;
					// Cancel messages use the cancel color in both columns. The dark-gray
					// background is added only for Fisstdx mapping with a 'T' version.
					case 4:

						getAdminGrid().setCellForeColor(row,0,getCancelMsgColor());
						getAdminGrid().setCellForeColor(row,1,getCancelMsgColor());

						//change cancel color
						if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx")) {//It's FisStdx
							if (getScreen().getApplet().getVersion().charAt(0)=='T') {//It's Nasdaq
								getAdminGrid().setCellBackColor(row,0,Color.darkGray);
								getAdminGrid().setCellBackColor(row,1,Color.darkGray);
							}//end of version
						}//end of fisstdx
						getAdminGrid().setGridCell(row,0,sd.getTime());
						getAdminGrid().setGridCell(row,1,sd.getText());
						
						break;
				}//switch
			} else getAdminGrid().setGridCell(row,1,null);//cell 2
		}//for
	} catch(Exception e) {
	        IFisSystem.println("Catch Exception in AdminPanel : setScrollMessage");
	  }
	setRepaint(true);
}
/**
 * Sets the ShowHeader property value.
 * @param newShowHeader The new value for the property.
 */
public void setShowHeader(boolean newShowHeader) {
	// The header changes the grid's height, so the panel is resized to match.
	showHeader = newShowHeader;
	getAdminGrid().setShowHeader(newShowHeader);
	resize();
}
public void setShowServiceType(boolean newShowServiceType) {
	showServiceType = newShowServiceType;
}
/**
 * Sets the TimeColor property value.
 * @param newTimeColor The new value for the property.
 */
public void setTimeColor(Color newTimeColor) {
	if (newTimeColor == null) return;
	timeColor = newTimeColor;
}
/**
 * Sets the TraderMsgColor property value.
 * @param newTraderMsgColor The new value for the property.
 */
public void setTraderMsgColor(Color newTraderMsgColor) {
	if (newTraderMsgColor == null) return;
	traderMsgColor = newTraderMsgColor;
}
/**
 * Sets the WinStyle property value.
 * @param newWinStyle int
 */
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}

/**
 * Fills the grid from the message manager's current list, using the same filter and row rules as
 * live updates.
 */
public void start() {
	setScrollMessage(getScreen().getApplet().getMsgM().getScrollMessages());
}

public void update(java.util.Observable observable) {
}

public void updateBsctByTime(Object updatedBsctObj[]) {
	return;
}

/**
 * Every entry that parses to a non-null list triggers a full refresh. The grid ends with the last
 * one's rows, apart from rows a shorter list does not reach.
 */
public void updateBsctSometimes(Object updatedBsctObj[]) {
	if (updatedBsctObj ==null) return;

	for(int i=0; i < updatedBsctObj.length; i++) {
    	ScrollMessages sm = ScrollMessages.parse(updatedBsctObj[i]);
    	if (sm !=null) {
			setScrollMessage(sm);
    	}
    }//for
	
}

/**
 * Hiding the grid adds a 2-pixel dark-gray strip across the top at the current width. Each call
 * with false adds one more strip.
 */
public void setDisplayGrid(boolean displayGrid) {
	this.displayGrid = displayGrid;
	
	getAdminGrid().setVisible(displayGrid);
	
	if (!displayGrid) {
		java.awt.Label l = new java.awt.Label();
		add(l);
		l.setSize(getSize().width,2);
		l.setLocation(0,0);
		l.setBackground(Color.darkGray);
	}
}

public boolean isDisplayGrid() {
	return displayGrid;
}
}
