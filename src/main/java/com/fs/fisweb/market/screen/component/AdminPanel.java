/*
 * Shows a scrolling message log in a two-column grid, with a time column and a text column.
 * Messages reach the grid through start(), which reads the applet's current scroll messages, and
 * through updateBsctSometimes(), which parses each pushed object. setScrollMessage() then filters
 * the messages, lays them out newest first, picks colours by source type and rewrites deal
 * messages from their fixed-width text. initScreenVariable() reads the screen properties through
 * manageParameters() and sets up colours, header effect and column layout. Every method works on
 * the single grid that getAdminGrid() creates lazily.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.ScrollMessages;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.ScrollPane;
import java.awt.event.KeyEvent;

public class AdminPanel extends BasePanel {
	/**
	 * Created on first call to getAdminGrid(). checkColumnSetting() reads this field directly, but
	 * only after calling the getter.
	 */
	private ScsGrid adminGrid = null;
	private boolean showHeader = true;
	/**
	 * Number of grid rows that setScrollMessage() fills. setNumberOfRow() keeps the grid's row
	 * count in step with it.
	 */
	private int numberOfRow = 5;
	/**
	 * Name of an applet colour field that supplies the grid body colours. setBaseColor() stores it
	 * upper-cased.
	 */
	private String baseColor = "BASE2";
	private DPCompare compare;
	private java.awt.Color timeColor;
	private java.awt.Color generalMsgColor;
	private java.awt.Color traderMsgColor;
	private java.awt.Color orderMsgColor;
	private java.awt.Color bgColor;
	/**
	 * At -1 the header effect stays at the -1 set in getAdminGrid(). initScreenVariable() applies
	 * only values above 0.
	 */
	private int winStyle = -1;
	/**
	 * The first character selects the filter in setScrollMessage(): 'B' keeps every message, 'M'
	 * keeps only source type 0 and 'O' keeps every other source type. Any other letter keeps
	 * nothing. An empty string throws inside the try, so the grid is left unchanged.
	 */
	private String messageType = "B";
	/**
	 * Matters only when the applet version starts with 'T'. Deal messages are then rewritten into
	 * sentences instead of being shown raw.
	 */
	private boolean convertMsg = false;
	private java.awt.Color cancelMsgColor;
	public static final int NVS_STYLE = 2;
	public static final int GENERAL_STYLE = 1;
	/**
	 * Chooses which fixed-width layout deal text is parsed with. manageParameters() always sets
	 * NVS_STYLE.
	 */
	private int dealMsgStyle = GENERAL_STYLE;
	private ScrollPane scrollPane1 = null;
	/**
	 * When true the grid sits directly on the panel and the scroll pane is hidden. When false the
	 * grid is placed inside the 401-pixel-wide scroll pane.
	 */
	private boolean fullHorizon = true;
	/**
	 * When true the service type character from a deal message is appended to its raw text.
	 * manageParameters() always turns it on.
	 */
	private boolean showServiceType;
	
	private boolean displayGrid = true;
	public AdminPanel() {
		super();
		initialize();
	}
	/**
	 * Always returns true here. It is protected, so subclasses can override it.
	 */
	protected boolean checkCancelMessage(int index, com.fs.fisweb.base.MessageBase msg) {
		return true;
	}
	private void checkColumnSetting() {
		// Width left for the text column after a 60-pixel allowance and a column gap on each side.
		// For example, an 800-wide panel with gap 10 gives 800 - 60 - 20 = 720, and the setting
		// below then receives 770.
		int width = getSize().width - 60 - getAdminGrid().getColumnGap() * 2;
		String[] firm_colsetting2 = new String[2];
		firm_colsetting2[0] = "TIME|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH";
		// Only the fourth pipe-separated field is computed. The other fields match the layout
		// built in getAdminGrid(), apart from the header text and a narrower time column.
		firm_colsetting2[1] = "ORDER#   ACCOUNT   PC S STOCK                VOLUME      PRICE         TIME  MATCH       UNMATCH    V|LEFT|CENTER|"+ (width+50)+ "|false|true|false|VARIABLEWIDTH" ;
		adminGrid.setColumnSettings(firm_colsetting2);
	}
	protected boolean checkRequestMessage(int index, com.fs.fisweb.base.MessageBase msg) {
		return true;
	}
	/**
	 * Resets every cell to the grid's default colours and empties its content. Repainting is
	 * switched off for the loop so the grid redraws once. A failure is logged and repainting is
	 * still re-enabled.
	 */
	public void clear() {
		setRepaint(false);
		try {
			for (int y = 0; y < this.getAdminGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < this.getAdminGrid().getNumberOfColumns(); x++) {
					this.getAdminGrid().setCellBackColor(y, x, this.getAdminGrid().getBackground());
					this.getAdminGrid().setCellForeColor(y, x, this.getAdminGrid().getForeground());
					this.getAdminGrid().setGridCell(y, x, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AdminPanel : clear");
		}
		setRepaint(true);
	}
	/**
	 * Builds and configures the grid once and returns the same instance afterwards. If
	 * configuration throws, the stack trace is printed and the partly configured grid is still
	 * kept and returned.
	 */
	private ScsGrid getAdminGrid() {
		if (adminGrid == null) {
			try {
				adminGrid = new ScsGrid();
				adminGrid.setName("AdminGrid");
				String[] columnSettings = new String[2];
				columnSettings[0] = "TIME|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "ORDER#   ACCOUNT  PC S STOCK                VOLUME     PRICE         S    B    TIME  CONFIRM UNMATCH|LEFT|CENTER|350|false|true|false|VARIABLEWIDTH";
				adminGrid.setColumnSettings(columnSettings);
				adminGrid.setForceChangeFont(true);
				adminGrid.setHeaderColumnEffect(true);
				adminGrid.setHeaderEffect(-1);
				adminGrid.setBounds(0, 0, 420, 178);
				adminGrid.setColumnGap(10);
				// The grid is disabled, so it takes no user input and only displays rows.
				adminGrid.setEnabled(false);
				adminGrid.setHeightAdjustment(1);
				adminGrid.setHeaderFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
				adminGrid.setGridTextFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
				adminGrid.setFont(new Font("monospaced", Font.BOLD, 12));
				adminGrid.setRowSelectFont(new Font("monospaced", Font.BOLD, 12));
				adminGrid.setHeaderVerticalAlign(0);
				adminGrid.setBackground(Color.black);
				adminGrid.setOpenToNotepad(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return adminGrid;
	}
	public String getBaseColor() {
		return baseColor;
	}
	public Color getBgColor() {
		return bgColor;
	}
	private static void getBuilderData() {

	}
	public java.awt.Color getCancelMsgColor() {
		return cancelMsgColor;
	}
	public DPCompare getCompare() {
		return compare;
	}
	public Color getGeneralMsgColor() {
		return generalMsgColor;
	}
	public String getMessageType() {
		return messageType;
	}
	public int getNumberOfRow() {
		return numberOfRow;
	}
	public Color getOrderMsgColor() {
		return orderMsgColor;
	}
	/**
	 * Created lazily like the grid. It only holds the grid when fullHorizon is false.
	 */
	private ScrollPane getScrollPane1() {
		if (scrollPane1 == null) {
			try {
				scrollPane1 = new ScrollPane(java.awt.ScrollPane.SCROLLBARS_AS_NEEDED);
				scrollPane1.setName("ScrollPane1");
				scrollPane1.setBackground(java.awt.Color.black);
				scrollPane1.setBounds(0, 0, 401, 182);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return scrollPane1;
	}
	public Color getTimeColor() {
		return timeColor;
	}
	public Color getTraderMsgColor() {
		return traderMsgColor;
	}
	public int getWinStyle() {
		return winStyle;
	}



	private void handleException(java.lang.Throwable exception) {

		 exception.printStackTrace(System.out);
	}
	public boolean handleKeyPressed(KeyEvent e) {
		return false;
	}
	/**
	 * The grid and the scroll pane are first added side by side to the panel. initScreenVariable()
	 * may later move the grid into the scroll pane.
	 */
	private void initialize() {
		try {
			setName("AdminPanel");
			setBackground(java.awt.Color.white);
			setSize(800, 198);
			add(getAdminGrid(), getAdminGrid().getName());
			add(getScrollPane1(), getScrollPane1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs after the try, so the panel ends up black even if adding the components failed.
		this.setBackground(Color.black);
	}
	/**
	 * Default colours come from the FORE colour fields first. manageParameters() then replaces a
	 * colour only where the configured value converts to a non-null colour, because those setters
	 * ignore null. The comparer is created here, so deal messages that use it should be rendered
	 * only after this method has run.
	 */
	protected void initScreenVariable() {
		this.setTimeColor(this.getForeground("FORE7"));
		this.setGeneralMsgColor(this.getForeground("FORE12"));
		this.setTraderMsgColor(this.getForeground("FORE10"));
		this.setOrderMsgColor(this.getForeground("FORE9"));
		manageParameters();
		this.getAdminGrid().setBackground(getBgColor());
		compare = new DPCompare(this.getSchema());
		// winStyle is not read from properties, so a header effect appears only if setWinStyle()
		// was called before this method.
		if (getWinStyle() > 0) {
			getAdminGrid().setHeaderEffect(getWinStyle());
			getAdminGrid().refresh();
		}
		if (isFisbrkStyle()) {
			if (isFullHorizon()) {
				checkColumnSetting();
				getScrollPane1().setVisible(false);
			} else {
				getScrollPane1().setVisible(true);
				// AWT moves a component when it is added to a new container, so this takes the
				// grid off the panel and puts it in the scroll pane.
				getScrollPane1().add(getAdminGrid(),getAdminGrid().getName());
		
				checkColumnSetting();
				// After a 5 ms pause a separate thread revalidates the scroll pane, so the new
				// child is laid out outside the current call.
				Thread thread = new Thread("AdminPanel_initScreenVariable") {
					public void run() {
						try {
							sleep(5);
						}
						catch (Exception e) {
							IFisSystem.println("AdminPanel.initScreenVariable");
							IFisSystem.println(e);
						}
						getScrollPane1().validate();
					}
				};
				thread.start();
			}
		}
	}
	public boolean isConvertMsg() {
		return convertMsg;
	}
	public boolean isFullHorizon() {
		return fullHorizon;
	}
	public boolean isShowHeader() {
		return showHeader;
	}
	
	public boolean isShowServiceType() {
		return showServiceType;
	}
	/**
	 * Standalone test harness that shows an unconfigured panel in a frame. Closing the frame exits
	 * the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AdminPanel aAdminPanel;
			aAdminPanel = new AdminPanel();
			frame.add("Center", aAdminPanel);
			frame.setSize(aAdminPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Each property is read with the current value as its default. Colour properties default to
	 * null, and the setters keep their old colour for a null result. FullHorizon is read first
	 * because setShowHeader() and setNumberOfRow() call resize(), which depends on it.
	 */
	private void manageParameters() {
		this.setFullHorizon(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"FullHorizon", isFullHorizon()));
		this.setShowHeader(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"Header", isShowHeader()));
		this.setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"RowsCount", getNumberOfRow()));
		// setBaseColor() upper-cases the name before looking up the applet colour field.
		this.setBaseColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"BaseColor", getBaseColor()));
		this.setBgColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"Bg_Color", null)));
		this.setTimeColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"Time_FgColor", null)));
		this.setGeneralMsgColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"GeneralMsg_FgColor", null)));
		this.setTraderMsgColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"TraderMsg_FgColor", null)));
		this.setOrderMsgColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"OrderMsg_FgColor", null)));
		this.setMessageType(Parameter.getParameterString(getScreen().getPropertiesScreen(),"MessageType", getMessageType()));
		this.setConvertMsg(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"Convert_Message", isConvertMsg()));
		// Unlike the other colour setters, this one falls back to FORE9 instead of keeping the old
		// value when the result is null.
		this.setCancelMsgColor(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(),"CancelMsg_FgColor", null)));
		dealMsgStyle = NVS_STYLE;
		this.setShowServiceType(true);
		this.setDisplayGrid(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"DisplayGrid", isDisplayGrid()));
	}
	/**
	 * With full horizon the panel and scroll pane take the grid's size. Otherwise the width is
	 * fixed at 401 and the height is the grid height plus 10, for example 178 becomes 188. The
	 * background colour is re-applied on each call.
	 */
	public void resize() {
		if (isFullHorizon()) {
			getScrollPane1().setBounds(0, 0, getAdminGrid().getSize().width, getAdminGrid().getSize().height);
			setSize(getAdminGrid().getSize().width, getAdminGrid().getSize().height);
		} else {
			getScrollPane1().setBounds(0, 0, 401, getAdminGrid().getSize().height + 10);
			setSize(401, getAdminGrid().getSize().height + 10);
		}
		getAdminGrid().setBackground(getBgColor());
	}
	/**
	 * Header colours always come from the TITLE1 field, and body colours come from the named base
	 * colour field.
	 */
	public void setBaseColor(String newBaseColor) {
		baseColor = newBaseColor.toUpperCase();
		this.getAdminGrid().setHeaderBackground(this.getScreen().getApplet().getColorField("TITLE1").getBackground());
		this.getAdminGrid().setHeaderColor(this.getScreen().getApplet().getColorField("TITLE1").getForeground());
		this.getAdminGrid().setBackground(this.getScreen().getApplet().getColorField(baseColor).getBackground());
		this.getAdminGrid().setForeground(this.getScreen().getApplet().getColorField(baseColor).getForeground());
	}
	public void setBgColor(Color newBgColor) {
		if (newBgColor == null)
			return;
		bgColor = newBgColor;
	}
	/**
	 * A null argument selects the FORE9 foreground rather than leaving the colour unchanged.
	 */
	public void setCancelMsgColor(java.awt.Color newCancelMsgColor) {
		if (newCancelMsgColor == null)
			cancelMsgColor = getForeground("FORE9");
		else
			cancelMsgColor = newCancelMsgColor;
	}
	public void setCompare(DPCompare newCompare) {
		compare = newCompare;
	}
	public void setConvertMsg(boolean newConvertMsg) {
		convertMsg = newConvertMsg;
	}
	public void setFullHorizon(boolean newFullHorizon) {
		fullHorizon = newFullHorizon;
	}
   public void setGeneralMsgColor(Color newGeneralMsgColor) {
       if (newGeneralMsgColor == null)
           return;
       generalMsgColor = newGeneralMsgColor;
   }
	public void setMessageType(String newMessageType) {
		messageType = newMessageType;
	}
	/**
	 * An unchanged count returns early, so the visible rows are not wiped. Otherwise the grid gets
	 * the new row count, every cell is blanked and the panel is resized.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if (numberOfRow == newNumberOfRow)
			return;
		numberOfRow = newNumberOfRow;
		this.getAdminGrid().setNumberOfRows(newNumberOfRow);
		this.clear();
		resize();
	}
	public void setOrderMsgColor(Color newOrderMsgColor) {
		if (newOrderMsgColor == null)
			return;
		orderMsgColor = newOrderMsgColor;
	}
	/**
	 * The text column takes whatever width the time column and the two gaps leave. For example,
	 * newWidth 800, a time column of 60 and gap 10 give 800 - 60 - 20 = 720. Nothing changes if
	 * the grid is already that wide.
	 */
	public void setPanelBounds(int x, int y, int newWidth, int newHeight) {
		super.setBounds(x, y, newWidth, newHeight);
		if (getAdminGrid().getSize().width == newWidth)
			return;
		int width = newWidth - getAdminGrid().getColumn(0).getWidth() - getAdminGrid().getColumnGap() * 2;
		getAdminGrid().getColumn(1).setWidth(width);
	}
	public void setRepaint(boolean r) {
		this.getAdminGrid().setRepaint(r);
	}
	/**
	 * Works in two passes. The first copies the messages that pass the messageType filter into
	 * sm_t, keeping their order. The second fills the grid from the newest message down. Rows
	 * beyond the available messages are left as they were, not cleared.
	 */
	private void setScrollMessage(ScrollMessages sm) {
		com.fs.fisweb.market.data.ScrollMessages sm_t = new com.fs.fisweb.market.data.ScrollMessages();
		if (sm == null)
			return;
		setRepaint(false);
		try {
			getAdminGrid().setBackground(getBgColor());
			for (int i = 0; i < sm.getMessageCount(); i++) {
				com.fs.fisweb.market.data.ScrollData sd = sm.getScrollDataTab(i);
				// A null entry ends the copy, so messages after it are never shown.
				if (sd == null)
					break;
				switch (this.getMessageType().charAt(0)) {
					case 'B' :
						{
							sm_t.setScrollData(sd);
							break;
						}
					case 'M' :
						{
							if (sd.getSourceType() == 0)
								sm_t.setScrollData(sd);
							break;
						}
					case 'O' :
						{
							if (sd.getSourceType() != 0)
								sm_t.setScrollData(sd);
							break;
						}
				}
			}
			for (int row = 0; row < this.getNumberOfRow(); row++) {
				getAdminGrid().setCellBackColor(row, 0, this.getBgColor());
				getAdminGrid().setCellBackColor(row, 1, this.getBgColor());
				// Row r shows filtered entry count-1-r. For example, with 7 messages and 5 rows,
				// row 0 gets index 6 and row 4 gets index 2. Fewer messages than rows stops the
				// loop early.
				if (sm_t.getMessageCount() - 1 - row < 0)
					break;
				com.fs.fisweb.market.data.ScrollData sd = sm_t.getScrollDataTab(sm_t.getMessageCount() - 1 - row);
				if (sd == null)
					break;
				getAdminGrid().setCellForeColor(row, 0, this.getTimeColor());
				// Empty text clears only the text column. The time column keeps whatever it held.
				if (!sd.getText().equals("")) {
					// Source types 0 and 1 colour only the text, using the general or order
					// colour. Type 2 uses the trader colour for both columns. Type 3 is a deal
					// record and type 4 is a cancel message. Other types leave the row's content
					// untouched.
					switch (sd.getSourceType()) {
						case 0 :
							getAdminGrid().setGridCell(row, 0, sd.getTime());
							getAdminGrid().setCellForeColor(row, 1, this.getGeneralMsgColor());
							getAdminGrid().setGridCell(row, 1, sd.getText());
							break;
						case 1 :
							getAdminGrid().setGridCell(row, 0, sd.getTime());
							getAdminGrid().setCellForeColor(row, 1, this.getOrderMsgColor());
							getAdminGrid().setGridCell(row, 1, sd.getText());
							break;
						case 2 :
							getAdminGrid().setCellForeColor(row, 0, this.getTraderMsgColor());
							getAdminGrid().setCellForeColor(row, 1, this.getTraderMsgColor());
							getAdminGrid().setGridCell(row, 0, sd.getTime());
							getAdminGrid().setGridCell(row, 1, sd.getText());
							break;
						case 3 :
							{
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
								getAdminGrid().setGridCell(row, 0, "");
								// Comma-separated view of the same text. fields[0] is the raw
								// display text and fields[1] is the flag, whose first character
								// drives colour and wording. Later fields depend on the layout and
								// the applet version.
								String[] fields = FieldsList.list(sd.getText(), ',');
								// With the "Fisstdx" mapping the text is always FORE1. Otherwise
								// the comparer picks a colour from the flag character, and flag
								// 'X' also writes "Cancel" in the time column.
								if (this.getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx")) {
									getAdminGrid().setCellForeColor(row, 1, this.getForeground("FORE1"));
								} else {
									compare.compareD(fields[1].charAt(0));
									getAdminGrid().setCellForeColor(row, 1, compare.getForeground());
									if (fields[1].charAt(0) == 'X') {
										getAdminGrid().setCellForeColor(row, 0, compare.getForeground());
										getAdminGrid().setGridCell(row, 0, "Cancel");
									}
								}
								// deal message text is a fixed-width record
								String txt = sd.getText();
								try {
									// Each field is cut from the front, and txt then skips the
									// field plus one separator, except after the account. Offsets
									// from the start of the text: order 0-7, account 9-18, type
									// 19, side 21, symbol 23-42, volume 44-54, price 56-69, time
									// 71-75, matched 77-87, remaining 89-99.
									if (dealMsgStyle == NVS_STYLE) {
										ord_num = txt.substring(0, 8).trim();
										txt = txt.substring(9);
										acc_id = txt.substring(0, 10).trim();
										txt = txt.substring(10);
										acc_type = txt.substring(0, 1).trim();
										txt = txt.substring(2);
										side = txt.substring(0, 1).trim();
										if (side.equalsIgnoreCase("B"))
											side = "BUY";
										else if (side.equalsIgnoreCase("S"))
											side = "SELL";
										txt = txt.substring(2);
										symbol = txt.substring(0, 20).trim();
										txt = txt.substring(21);
										volume = KnFormat.getDouble(Double.valueOf(txt.substring(0, 11).trim()).doubleValue(), 0);
										txt = txt.substring(12);
										price = txt.substring(0, 14).trim();
										txt = txt.substring(15);
										time = txt.substring(0, 5).trim();
										txt = txt.substring(6);
										total_match_vol = KnFormat.getDouble(Double.valueOf(txt.substring(0, 11).trim()).doubleValue(), 0);
										txt = txt.substring(12);
										remain = txt.substring(0, 11).trim();
										// The same slice feeds remain, which holds a reject code
										// for flag R, and remain_vol, which is the formatted
										// leaves volume.
										remain_vol = KnFormat.getDouble(Double.valueOf(txt.substring(0, 11).trim()).doubleValue(), 0);
										txt = txt.substring(12);
										flag = fields[1].trim();
										if (fields.length > 2)
											serviceType = fields[2].charAt(0);
									} else {
										// Offsets for this layout: order 0-7, account 9-18, type
										// 19, side 21, symbol 23-42, volume 44-53, price 55-67,
										// sell broker 69-72, buy broker 74-77, time 79-83, confirm
										// 85-91, remaining 93-100.
										ord_num = txt.substring(0, 8).trim();
										txt = txt.substring(9);
										acc_id = txt.substring(0, 10).trim();
										txt = txt.substring(10);
										acc_type = txt.substring(0, 1).trim();
										txt = txt.substring(2);
										side = txt.substring(0, 1).trim();
										if (side.equalsIgnoreCase("B"))
											side = "BUY";
										else if (side.equalsIgnoreCase("S"))
											side = "SELL";
										txt = txt.substring(2);
										symbol = txt.substring(0, 20).trim();
										txt = txt.substring(21);
										volume = KnFormat.getDouble(Double.valueOf(txt.substring(0, 10).trim()).doubleValue(), 0);
										txt = txt.substring(11);
										price = txt.substring(0, 13).trim();
										txt = txt.substring(14);
										sell_brk = txt.substring(0, 4).trim();
										txt = txt.substring(5);
										buy_brk = txt.substring(0, 4).trim();
										txt = txt.substring(5);
										time = txt.substring(0, 5).trim();
										txt = txt.substring(6);
										confirmno = txt.substring(0, 7).trim();
										txt = txt.substring(8);
										remain = txt.substring(0, 8).trim();
										flag = fields[1].trim();
										// Only for 'T' versions are the order volume, the matched
										// volume and the service type taken from comma fields 2 to
										// 4.
										if (this.getScreen().getApplet().getVersion().charAt(0) == 'T') {
											order_vol = KnFormat.getDouble(Double.valueOf(fields[2].trim()).doubleValue(), 0);
											total_match_vol = KnFormat.getDouble(Double.valueOf(fields[3].trim()).doubleValue(), 0);
											if (fields.length > 4)
												serviceType = fields[4].charAt(0);
										}
									}
								} catch (Exception e) {
								};
								// Raw text is shown unless the version starts with 'T' and
								// conversion is enabled. The default service type is a space, so
								// it appends a space when the message carries none.
								if (!(this.getScreen().getApplet().getVersion().charAt(0) == 'T' && isConvertMsg())) {
									if (!flag.equalsIgnoreCase("R")) {
										if (isShowServiceType()) {
											getAdminGrid().setGridCell(row, 1, fields[0] + serviceType);
										} else
											getAdminGrid().setGridCell(row, 1, fields[0]);
									} else {
										// Users of type 'I' see comma field 2 as the reject text.
										// Everyone else sees a built reject line.
										if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
											if (fields.length > 2)
												getAdminGrid().setGridCell(row, 1, fields[2].trim());
										} else {
											reject_code = remain;
											// The error table key is "R0" plus the code from the
											// remaining slice, so code 12 looks up "R012". An
											// empty lookup result falls back to "reject code=12".
											String re_msg = ErrorCodeTable.getErrorCode("R0" + reject_code).equals("") ? "reject code=" + reject_code : ErrorCodeTable.getErrorCode("R0" + reject_code);
											getAdminGrid().setGridCell(row, 1, "Reject ord# " + ord_num.trim() + " (" + symbol.trim() + "," + volume.trim() + "," + price.trim() + ") " + time + " [" + re_msg + "]");
										}
									}
								} else {
									// The converted wording depends on the flag: X means a cancel
									// request, R means a reject, and any other flag is an
									// execution.
									if (flag.equalsIgnoreCase("X")) {
										String re_msg = time + "  #" + ord_num + " A/C " + acc_id + "  " + side + "  " + symbol + "  " + volume + "  " + price + "  *Cancel Requested*";
										getAdminGrid().setGridCell(row, 1, re_msg);
									} else {
										if (flag.equalsIgnoreCase("R")) {
											reject_code = remain;
											String re_msg = ErrorCodeTable.getErrorCode("R0" + reject_code).equals("") ? "reject code=" + reject_code : ErrorCodeTable.getErrorCode("R0" + reject_code);
											getAdminGrid().setGridCell(row, 1, "Reject ord# " + ord_num.trim() + " (" + symbol.trim() + "," + volume.trim() + "," + price.trim() + ") " + time + " [" + re_msg + "]");
										} else {
											String re_msg = "";
											// The full or partial wording depends on the executed
											// volume equalling order_vol, or, in the NVS layout, on
											// no volume remaining.
											String leaves = (dealMsgStyle == NVS_STYLE) ? remain_vol : remain;
											// For example, outside NVS an executed volume of 1000
											// against an order volume of 5000 is partial and ends
											// with the remaining slice. In NVS a leaves volume
											// equal to "0" counts as fully executed.
											boolean fullExec = (dealMsgStyle == NVS_STYLE) ? KnFormat.stringToVolumeForm(remain_vol) == KnFormat.stringToVolumeForm("0") : KnFormat.stringToVolumeForm(volume) == KnFormat.stringToVolumeForm(order_vol);
											if (fullExec)
												re_msg = time + "  #" + ord_num + " FULLY EXEC(" + acc_id + "  " + side + "  " + symbol + "  " + volume + "  " + price + ")";
											else
												re_msg = time + "  #" + ord_num + " PARTIAL EXEC(" + acc_id + "  " + side + "  " + symbol + "  " + volume + "  " + price + ") leaves " + leaves;
											getAdminGrid().setGridCell(row, 1, re_msg);
										}
									}
								}
							}
							break;
						case 4 :
							getAdminGrid().setCellForeColor(row, 0, this.getCancelMsgColor());
							getAdminGrid().setCellForeColor(row, 1, this.getCancelMsgColor());
							// Only when both the Fisstdx mapping and a 'T' version apply is the
							// cancel row shaded dark grey.
							if (this.getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx") && this.getScreen().getApplet().getVersion().charAt(0) == 'T') {
								getAdminGrid().setCellBackColor(row, 0, Color.darkGray);
								getAdminGrid().setCellBackColor(row, 1, Color.darkGray);
							}
							getAdminGrid().setGridCell(row, 0, sd.getTime());
							getAdminGrid().setGridCell(row, 1, sd.getText());
							break;
						default :
							break;
					}
				} else {
					getAdminGrid().setGridCell(row, 1, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AdminPanel : setScrollMessage");
		}
		setRepaint(true);
	}
	public void setShowHeader(boolean newShowHeader) {
		showHeader = newShowHeader;
		getAdminGrid().setShowHeader(newShowHeader);
		resize();
	}
	public void setShowServiceType(boolean newShowServiceType) {
		showServiceType = newShowServiceType;
	}
	public void setTimeColor(Color newTimeColor) {
		if (newTimeColor == null)
			return;
		timeColor = newTimeColor;
	}
	public void setTraderMsgColor(Color newTraderMsgColor) {
		if (newTraderMsgColor == null)
			return;
		traderMsgColor = newTraderMsgColor;
	}
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	/**
	 * Renders the applet's current message set once, through the same path that pushed updates
	 * use.
	 */
	public void start() {
		this.setScrollMessage(this.getScreen().getApplet().getMsgM().getScrollMessages());
	}
	/**
	 * Does nothing, so Observable notifications do not change the grid.
	 */
	public void update(java.util.Observable OMsg) {
	}
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	/**
	 * Objects that do not parse are skipped. Each parsed set repaints the whole grid, so when
	 * several arrive, the last one decides what is visible.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null)
			return;
		for (int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++) {
			com.fs.fisweb.market.data.ScrollMessages sm = ScrollMessages.parse(updatedBsctObj[objIndex]);
			if (sm != null) {
				setScrollMessage(sm);
			}
		}
	}
	/**
	 * Hiding the grid adds a 2-pixel dark grey label across the panel's current width. Each call
	 * with false adds another such label, and showing the grid again does not remove them.
	 */
	public void setDisplayGrid(boolean displayGrid) {
		this.displayGrid = displayGrid;
		getAdminGrid().setVisible(displayGrid);
		if (!displayGrid) {
			Label label = new Label();
			add(label);
			label.setSize(getSize().width,2);
			label.setLocation(0,0);
			label.setBackground(Color.darkGray);
		}
	}
	public boolean isDisplayGrid() {
		return displayGrid;
	}
}
