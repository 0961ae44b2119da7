/*
 * Builds a clickable menu panel from an array of "key.text" entries. Each entry becomes a bold
 * label placed in one or more columns under a centred header and above an "ENTER OPTION" input
 * field. A label looks up sub-entries through the applet's function-key mapping: with sub-entries
 * a left click shows a popup, and without them the click loads the screens mapped to the label's
 * function key. Every layout setter that calls setMenuList rebuilds all labels, which recomputes
 * maxHeight, and then resize() sizes the panel around the rows and the input field. Pressing Enter
 * in the field turns the typed text into a synthetic key event. An orange link label opens an
 * external page in a browser with an MD5 session key built from the current hour and the user id.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.order.msg.order_web.AV9;
import com.fs.fisweb.order.screen.BInvestorMenuScreen;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Vector;

/**
 * Listens for keys on the input field only; initialize registers this panel as that field's
 * KeyListener.
 */
public class AMenuPanel
		extends BaseOrderPanel
		implements java.awt.event.KeyListener {
	private static final int LA_GAP = 10;
	/**
	 * Raw entries in "key.text" form. Null means no labels are built, and the array length drives
	 * the column arithmetic in getX and getY.
	 */
	private String[] menuList = null;
	/**
	 * Labels currently added to the panel, kept so removeLabel can take them all off and
	 * componentResized can re-measure them.
	 */
	private Vector menuLabelVector = new Vector();
	private Label headerLabel = null;
	/**
	 * Subtracted from the panel width, together with the left margin, before that width is split
	 * into equal columns.
	 */
	private int verticalRightMargin = 20;
	/**
	 * X position of the first column, and of every label when there is one column.
	 */
	private int verticalLeftMargin = 20;
	/**
	 * Vertical space between menu rows. initialize also copies it into headerGap, so both start at
	 * 20.
	 */
	private int lineGap = 20;
	/**
	 * Y of the first menu row. initialize sets it to the header height plus twice the header gap,
	 * so 23 + 2 * 20 = 63 by default.
	 */
	private int startY = 0;
	/**
	 * Kept at 1 or more by setNumberOfColumn, so the divisions in getX and getY never divide by
	 * zero.
	 */
	private int numberOfColumn = 1;
	/**
	 * Largest label y produced since the last setMenuList. resize uses it to place the input field
	 * just below the last row.
	 */
	private int maxHeight = 0;
	private boolean showInputMenu = true;
	private TextFieldPanel inputMenu = null;
	private int headerGap = 20;

	private ScsGrid AONameGrid = null;
	private Label AONameLabel = null;
	private Label cusNameLabel = null;
	private String accID = "";
	private boolean showCusInfo = false;
	private Label AOLabel = null;
	private Label AOIdLabel = null;
	private Label cusLabel = null;
	private Label cusIdLabel = null;
	public int num_choice = 0;

	/**
	 * Text preloaded into the input field by requestFocus. When it is non-blank, Enter leaves the
	 * typed text in place instead of clearing it.
	 */
	private String scrDefaultMenu;
	private int labelHeight = 23;
	/**
	 * Extra pixels added to each measured text width so labels are not cut tight to their text.
	 */
	private int widthAdjustLabel = 20;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjlbOutbound = null;
	private Label ivjstatusLabel = null;
	private ScsGrid ivjAccNameGrid = null;



	/**
	 * Handles resize of the panel itself and clicks on the outbound link label, the only component
	 * initConnections registers it with.
	 */
	class IvjEventHandler
			implements ComponentListener, MouseListener {
		public void componentHidden(ComponentEvent e) {
		}

		public void componentMoved(ComponentEvent e) {
		}

		/**
		 * Recomputes each menu label's width from its current font and text plus widthAdjustLabel,
		 * keeping the height unchanged.
		 */
		public void componentResized(ComponentEvent e) {
			Object obj = null;
			for (java.util.Enumeration enumeration = menuLabelVector.elements();
					enumeration.hasMoreElements(); ) {
				obj = enumeration.nextElement();
				if (obj instanceof Label) {
					Label label = (Label) obj;
					label.setSize(StringUtils.getWidthInPixel(label,
							label.getFont(), label.getText()) + getWidthAdjustLabel(),
							label.getHeight());
				}
			}
		}

		public void componentShown(ComponentEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
			// Only the outbound label is wired to this listener, but the source is still checked
			// before opening the browser.
			if (e.getSource() == AMenuPanel.this.getlbOutbound()) {
				connEtoC1(e);
			}
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}
	}

	public AMenuPanel() {
		super();
		initialize();
	}

	/**
	 * generateLabel returns null for entries without a dot, and this skips them. Their index still
	 * counts in the layout, so they leave an empty slot.
	 */
	private void addLabel(Label newLabel) {
		if (newLabel == null) {
			return;
		}

		add(newLabel, newLabel.getName());
		menuLabelVector.addElement(newLabel);
	}

	/**
	 * Back navigation is allowed only while the input field is empty or holds only whitespace.
	 */
	public boolean allowBackKey() {
		if (StringUtils.blank(getInputMenu().getInputText().trim())) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Accepts every message; this panel sends none of its own.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	public void clear() {
		removeLabel();
	}

	/**
	 * Routes the click to the handler and prints any Throwable, so nothing propagates into the AWT
	 * event thread.
	 */
	private void connEtoC1(java.awt.event.MouseEvent arg1) {
		try {
			lbOutbound_MouseClicked(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Writes each byte as two lowercase hex digits, high nibble first. The do-while runs twice per
	 * byte, as two_halfs goes 0 then 1. For example, byte 0x3A gives "3a", and byte -1 gives "ff"
	 * because >>> 4 and the 0x0F mask drop the sign bits. The output is always twice as long as
	 * the input, and an empty array gives "".
	 */
	public String convertToHex(byte[] data) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			int halfbyte = (data[i] >>> 4) & 0x0F;
			int two_halfs = 0;
			do {
				if ( (0 <= halfbyte) && (halfbyte <= 9)) {
					buf.append( (char) ('0' + halfbyte));
				}
				else {
					buf.append( (char) ('a' + (halfbyte - 10)));
				}
				halfbyte = data[i] & 0x0F;
			}
			while (two_halfs++ < 1);
		}
		return buf.toString();
	}

	/**
	 * Builds a request message that uses the same account as both account id and viewer id.
	 */
	public AV9 generateAV9(String accID) {
		AV9 av9 = new AV9();
		av9.setAccID(accID);
		av9.setViewerID(accID);
		av9.setRequest();
		return av9;
	}

	/**
	 * Creates, styles, wires and positions one menu label, or returns null when the entry or any
	 * of its sub-entries lacks a dot.
	 */
	private Label generateLabel(String text, int index) {
		Label label = null;
		// A null entry becomes empty text, which has no dot and therefore yields null below.
		if (text == null) {
			text = "";
		}
		label = new Label(text);
		label.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		label.setCursor(new Cursor(Cursor.HAND_CURSOR));
		label.setSize(StringUtils.getWidthInPixel(label, label.getFont(), text) +
				getWidthAdjustLabel(),
				getLabelHeight());

		// The label was already built and sized, but it is dropped when the entry is not in
		// "key.text" form.
		if (text.indexOf(".") == -1) {
			return null;
		}

		// The key is the part before the first dot; for example, "3.Portfolio" gives "3".
		String key_ind = text.substring(0, text.indexOf("."));
		final String cur_activefunc = getScreen().getApplet().getActiveFuncKey().
				toString();

		// Appends the entry key to the active function key. An active key of MAIN and entry key 3
		// give "MAIN:3".
		final String activefunc = cur_activefunc
				+ ":"
				+
				key_ind;
		// A null result means the entry has no sub-menu, and a click loads its screens directly.
		String[] subText = getScreen().getApplet().getMappingFuncKey().
				getSubKeyTextMenu(activefunc);
		final PopupMenu popupMenu = new PopupMenu();
		String test = "";
		MenuItem menuItem[] = null;
		if (subText != null) {

			menuItem = new MenuItem[subText.length];
			// The popup opens with a disabled, larger-font item showing the entry's text after the
			// dot, followed by a separator.
			String headtxt = text.substring(text.indexOf(".") + 1);
			MenuItem header = new MenuItem(headtxt);
			header.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			header.setEnabled(false);
			popupMenu.add(header);

			popupMenu.addSeparator();
			for (int i = 0; i < subText.length; i++) {
				menuItem[i] = new MenuItem(subText[i]);
				menuItem[i].setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				// One malformed sub-entry discards the whole main label, not just that item.
				if (subText[i].indexOf(".") == -1) {
					return null;
				}
				// For sub-entry "2.Detail" under key 3, the item is named "3_2" and later loads
				// function key "MAIN:3:2".
				final String sub_ind = subText[i].substring(0, subText[i].indexOf("."));
				menuItem[i].setName(key_ind + "_" + sub_ind);
				menuItem[i].addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {

						String newFunckey = activefunc + ":" + sub_ind;
						KeyDescription keyDesc = getScreen().getApplet().getMappingFuncKey().getKeyDescription(newFunckey);
						if (keyDesc != null) {
							// Calls loadFuncKeyEx once for each screen description of the sub-key,
							// except the cash-balance withdrawal screen, which is skipped unless
							// the current account type is 'H'.
							for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
								if ( (keyDesc.getScreenDescList()[i].getScreenName().
										indexOf("DetailOfCashbalanceWithAdvanceWithdrawalScreen") >= 0) &&
										getScreen().getApplet().getMsgM().getCurrentUser().getAccType() != 'H') {
									continue;
								}
								// Passes the last element that FieldsList.list returns for the
								// current active key split on ':'.
								String[] token = FieldsList.list(cur_activefunc, ':');
								getScreen().getApplet().loadFuncKeyEx(newFunckey, token[token.length - 1]);
							}
						}
					}
				});

				popupMenu.add(menuItem[i]);

			}
		}

		label.add(popupMenu);
		label.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(java.awt.event.MouseEvent e) {
				// The modifiers must equal BUTTON1_MASK exactly, so a left click with a modifier
				// key held, or any other button, matches no case and does nothing.
				switch (e.getModifiers()) {
					case MouseEvent.BUTTON1_MASK:
						if (subText != null) {
							popupMenu.show(e.getComponent(), e.getX(), e.getY());

						}
						else {
							// No sub-menu: loads every screen mapped to the entry's own key,
							// applying the same account-type filters.
							String[] token = FieldsList.list(cur_activefunc, ':');
							KeyDescription keyDesc = getScreen().getApplet().getMappingFuncKey().
									getKeyDescription(activefunc);
							if (keyDesc != null) {
								for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
									if (keyDesc.getScreenDescList()[i].getScreenName().
											indexOf("BCreditBalancePurchasingScreen") >= 0) {
										// The credit-balance purchasing screen needs account type
										// 'B' or 'T'. Otherwise a message is shown in the status
										// label and that screen is skipped. The cast requires the
										// owning screen to be a BInvestorMenuScreen.
										if (getScreen().getApplet().getMsgM().getCurrentUser().getAccType() !=
												'B' && getScreen().getApplet().getMsgM().getCurrentUser().getAccType() !=
												'T') {
											((BInvestorMenuScreen) AMenuPanel.this.getScreen()).getstatusLabel().setText(
													"This Customer is not Credit Balance.");
											continue;
										}
									}
									if (keyDesc.getScreenDescList()[i].getScreenName().
											indexOf("DetailOfCashbalanceWithAdvanceWithdrawalScreen")
											>= 0
											&&
											getScreen().getApplet().getMsgM().getCurrentUser().getAccType() !=
											'H') {
										continue;
									}
									getScreen().getApplet().loadFuncKeyEx(activefunc, token[token.length - 1]);
								}
							}
						}
				}

			}
		});

		// Uses the applet's BASE1 colours when a screen and applet are attached, and black on
		// white text otherwise.
		if (getScreen() != null && getScreen().getApplet() != null) {
			label.setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
			label.setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
		}
		else {
			label.setBackground(java.awt.Color.black);
			label.setForeground(java.awt.Color.white);
		}
		// Position comes from the entry index. maxHeight records the lowest row so resize can put
		// the input field beneath it.
		int y = getY(index);
		label.setLocation(getX(index), y);
		if (y > getMaxHeight()) {
			setMaxHeight(y);
		}
		return label;
	}


	/**
	 * Return the AOIdLabel property value.
	 * @return java.awt.Label
	 */
	public Label getAOIdLabel() {
		if (AOIdLabel == null) {
			AOIdLabel = new Label("");
			AOIdLabel.setLocation(0, getHeaderGap());
			AOIdLabel.setForeground(java.awt.Color.yellow);
			AOIdLabel.setBackground(java.awt.Color.black);
			AOIdLabel.setSize(StringUtils.getWidthInPixel(AOIdLabel, AOIdLabel.getFont(),
					AOIdLabel.getText()), 23);
			AOIdLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		}
		return AOIdLabel;
	}

	/**
	 * Return the AOLabel property value.
	 * @return java.awt.Label
	 */
	public Label getAOLabel() {
		if (AOLabel == null) {
			AOLabel = new Label("A/O :");
			AOLabel.setLocation(0, getHeaderGap());
			AOLabel.setForeground(java.awt.Color.white);
			AOLabel.setBackground(java.awt.Color.black);
			AOLabel.setSize(StringUtils.getWidthInPixel(AOLabel, AOLabel.getFont(),
					AOLabel.getText()), 23);
			AOLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		}
		return AOLabel;
	}

	/**
	 * Return the AONameLabel property value.
	 * @return java.awt.Label
	 */
	public Label getAONameLabel() {
		if (AONameLabel == null) {
			AONameLabel = new Label("");
			AONameLabel.setLocation(0, getHeaderGap());
			int width = StringUtils.getWidthInPixel(AONameLabel, AONameLabel.getFont(),
					AONameLabel.getText()) + getWidthAdjustLabel();
			AONameLabel.setSize(width, 23);
			AONameLabel.setBackground(java.awt.Color.black);
			AONameLabel.setForeground(java.awt.Color.cyan);
			AONameLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		}
		return AONameLabel;
	}

	public ScsGrid getAONameGrid() {
		if (AONameGrid == null) {
			AONameGrid = new ScsGrid();
			AONameGrid.setName("AoNameGrid");
			String[] viewPortGridcolumnSettings = {
					"A/O :|LEFT|CENTER|45|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH"};
			AONameGrid.setColumnSettings(viewPortGridcolumnSettings);
			AONameGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			AONameGrid.setLocation(0, getHeaderGap());
			AONameGrid.setSelectedBlankRow(false);
			AONameGrid.setRowSelectColor(java.awt.Color.white);
			AONameGrid.setRowSelectBorder(false);
			AONameGrid.setNumberOfRows(1);
			AONameGrid.setShowHeader(false);
			AONameGrid.setBackground(java.awt.Color.black);
			AONameGrid.setForeground(java.awt.Color.cyan);
			AONameGrid.setGridTextFontAutoResize(false);
			AONameGrid.setVerticalLines(true);
			AONameGrid.setHorizontalLines(true);
		}
		return AONameGrid;
	}

	/**
	 * Return the cusIdLabel property value.
	 * @return java.awt.Label
	 */
	public Label getCusIdLabel() {
		if (cusIdLabel == null) {
			cusIdLabel = new Label("");
			cusIdLabel.setLocation(0, getHeaderGap());
			cusIdLabel.setForeground(java.awt.Color.yellow);
			cusIdLabel.setBackground(java.awt.Color.black);
			cusIdLabel.setSize(StringUtils.getWidthInPixel(cusIdLabel, cusIdLabel.getFont(),
					cusIdLabel.getText()), 23);
			cusIdLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		}
		return cusIdLabel;
	}

	/**
	 * Return the cusLabel property value.
	 * @return java.awt.Label
	 */
	public Label getCusLabel() {
		if (cusLabel == null) {
			cusLabel = new Label();
			cusLabel.setLocation(0, getHeaderGap());
			cusLabel.setForeground(java.awt.Color.white);
			cusLabel.setBackground(java.awt.Color.black);
			cusLabel.setText("ACC :");
			cusLabel.setSize(StringUtils.getWidthInPixel(cusLabel, cusLabel.getFont(),
					cusLabel.getText()), 23);
			cusLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		}
		return cusLabel;
	}

	/**
	 * Return the cusNameLabel property value.
	 * @return java.awt.Label
	 */
	public Label getCusNameLabel() {
		if (cusNameLabel == null) {
			cusNameLabel = new Label("");
			cusNameLabel.setLocation(0, getHeaderGap());
			int width = StringUtils.getWidthInPixel(cusNameLabel, cusNameLabel.getFont(),
					cusNameLabel.getText()) + getWidthAdjustLabel();
			cusNameLabel.setSize(width, 23);
			cusNameLabel.setBackground(java.awt.Color.black);
			cusNameLabel.setForeground(java.awt.Color.cyan);
			cusNameLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		}
		return cusNameLabel;
	}

	/**
	 * Return the AccNameGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getAccNameGrid() {
		if (ivjAccNameGrid == null) {
			try {
				ivjAccNameGrid = new ScsGrid();
				ivjAccNameGrid.setName("AccNameGrid");
				String[] viewPortGridcolumnSettings = {
						"ACC :|LEFT|CENTER|45|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|180|false|true|false|VARIABLEWIDTH"};
				ivjAccNameGrid.setColumnSettings(viewPortGridcolumnSettings);
				ivjAccNameGrid.setSelectedBlankRow(false);
				ivjAccNameGrid.setRowSelectColor(java.awt.Color.white);
				ivjAccNameGrid.setRowSelectBorder(false);
				ivjAccNameGrid.setNumberOfRows(1);
				ivjAccNameGrid.setShowHeader(false);
				ivjAccNameGrid.setLocation(0, getHeaderGap());
				ivjAccNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
				ivjAccNameGrid.setLocation(0, getHeaderGap());
				ivjAccNameGrid.setBackground(java.awt.Color.black);
				ivjAccNameGrid.setGridTextColor(java.awt.Color.cyan);
				ivjAccNameGrid.setGridTextFontAutoResize(false);
				ivjAccNameGrid.setVerticalLines(true);
				ivjAccNameGrid.setHorizontalLines(true);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);

			}

		}
		return ivjAccNameGrid;
	}

	/**
	 * @return Returns the headerGap.
	 */
	public int getHeaderGap() {
		return headerGap;
	}

	private Label getHeaderLabel() {
		if (headerLabel == null) {
			headerLabel = new Label("MENU");
			headerLabel.setLocation(0, getHeaderGap());
			int width = StringUtils.getWidthInPixel(headerLabel, headerLabel.getFont(),
					headerLabel.getText()) + getWidthAdjustLabel();
			headerLabel.setSize(width, 23);
			headerLabel.setBackground(java.awt.Color.black);
			headerLabel.setForeground(java.awt.Color.white);
			headerLabel.setAlignment(Label.CENTER);
			headerLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		}
		return headerLabel;
	}

	public String getHeaderMenu() {
		return getHeaderLabel().getText();
	}

	private TextFieldPanel getInputMenu() {
		if (inputMenu == null) {
			inputMenu = new TextFieldPanel();
			inputMenu.setDisplayedText("ENTER OPTION : ");
			inputMenu.setLocation(0, startY);

			inputMenu.setBackground(java.awt.Color.black);
			inputMenu.setForeground(java.awt.Color.white);
			inputMenu.setMaxLength(2);
			inputMenu.setTypeText(2);
			inputMenu.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		}
		return inputMenu;
	}

	/**
	 * @return Returns the labelHeight.
	 */
	public int getLabelHeight() {
		return labelHeight;
	}

	private java.awt.Label getlbOutbound() {
		if (ivjlbOutbound == null) {
			try {
				ivjlbOutbound = new java.awt.Label();
				ivjlbOutbound.setName("lbOutbound");
				ivjlbOutbound.setAlignment(Label.CENTER);
				ivjlbOutbound.setText("Goto Crossing Market ");
				ivjlbOutbound.setBackground(java.awt.Color.black);
				ivjlbOutbound.setBounds(159, 39, 145, 23);
				ivjlbOutbound.setForeground(java.awt.Color.orange);
				Cursor cs = new Cursor(Cursor.HAND_CURSOR);
				ivjlbOutbound.setCursor(cs);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbOutbound;
	}

	/**
	 * @return Returns the lineGap.
	 */
	public int getLineGap() {
		return lineGap;
	}

	/**
	 * @return Returns the maxHeight.
	 */
	private int getMaxHeight() {
		return maxHeight;
	}

	/**
	 * @return Returns the menuLabelVector.
	 */
	private java.util.Vector getMenuLabelVector() {
		return menuLabelVector;
	}

	/**
	 * @return Returns the menuList.
	 */
	public String[] getMenuList() {
		return menuList;
	}

	/**
	 * @return Returns the numberOfColumn.
	 */
	public int getNumberOfColumn() {
		return numberOfColumn;
	}

	/**
	 * @return Returns the startY.
	 */
	public int getStartY() {
		return startY;
	}

	/**
	 * @return Returns the verticalLeftMargin.
	 */
	public int getVerticalLeftMargin() {
		return verticalLeftMargin;
	}

	/**
	 * @return Returns the verticalRightMargin.
	 */
	public int getVerticalRightMargin() {
		return verticalRightMargin;
	}

	/**
	 * @return Returns the widthAdjustLabel.
	 */
	public int getWidthAdjustLabel() {
		return widthAdjustLabel;
	}

	/**
	 * In a multi-column layout, entries fill a column top to bottom before moving right. With 7
	 * entries and 2 columns, itemPerCol is ceil(3.5) = 4. With width 320 and margins 20 and 20,
	 * each column is (320 - 40) / 2 = 140 wide. Index 5 then lands in column 2 at x = 20 + 140 =
	 * 160.
	 */
	private int getX(int index) {
		if (getNumberOfColumn() > 1) {
			int col = 1;
			int itemPerCol = (int) Math.ceil(getMenuList().length /
					(double) getNumberOfColumn());
			int eachColWidth = (this.getSize().width - getVerticalRightMargin() -
					getVerticalLeftMargin()) / getNumberOfColumn();

			while (index >= col * itemPerCol) {
				col++;
			}
			// Caps the column at the last one, so no index can be placed past the configured
			// columns.
			if (col > getNumberOfColumn()) {
				col = getNumberOfColumn();
			}
			return getVerticalLeftMargin() + (col - 1) * eachColWidth;
		}
		else {
			return getVerticalLeftMargin();
		}
	}

	/**
	 * Converts the index to a row within its column. With 4 entries per column, index 5 is row 1,
	 * giving y = 63 + 1 * (23 + 20) = 106 with default values. With one column, the row is the
	 * index itself.
	 */
	private int getY(int index) {
		if (getNumberOfColumn() > 1) {
			int col = 1;
			int itemPerCol = (int) Math.ceil(getMenuList().length /
					(double) getNumberOfColumn());
			while (index >= col * itemPerCol) {
				col++;
			}
			if (col > getNumberOfColumn()) {
				col = getNumberOfColumn();
			}
			index = index - ( (col - 1) * itemPerCol);
		}
		return getStartY() + index * (getLabelHeight() + getLineGap());
	}

	/**
	 * Prints the stack trace only; callers carry on after the failure.
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace();

	}


	private void initConnections() throws java.lang.Exception {
		getlbOutbound().addMouseListener(ivjEventHandler);
		this.addComponentListener(ivjEventHandler);
	}

	/**
	 * Sets up the panel with absolute positioning. The order of the steps matters: headerGap must
	 * be set before startY is computed from it, and the child components are added last.
	 */
	private void initialize() {
		try {
			setName("AMenuPanel");
			setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			setLayout(null);
			setSize(320, 200);
			add(getlbOutbound(), getlbOutbound().getName());
			initConnections();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Copies lineGap (20) into headerGap before startY is derived from it, giving 23 + 40 =
		// 63.
		this.headerGap = lineGap;
		this.startY = getHeaderLabel().getSize().height + 2 * getHeaderGap();
		this.add(getHeaderLabel(), getHeaderLabel().getName());
		getInputMenu().addKeyListener(this);
		this.add(getInputMenu(), getInputMenu().getName());
		this.add(getAONameGrid(), getAONameGrid().getName());
		this.add(getAccNameGrid(), getAccNameGrid().getName());
		// Calls the overridden requestFocus, which focuses the input field and fills it with
		// scrDefaultMenu (still null at this point).
		requestFocus();
	}

	/**
	 * Applies the screen's named colour keys to each child. It then reads layout parameters, which
	 * can rebuild the menu, and finally sets visibility from the customer-info flag and the
	 * outbound option.
	 */
	protected void initScreenVariable() {
		java.awt.Color bgColor = getBackground("BASE1");
		setBackground(getBackground("BASE1"));

//header
		getHeaderLabel().setBackground(getBackground("BASE4"));
		getHeaderLabel().setForeground(getForeground("BASE4"));

		getInputMenu().setBackground(bgColor);
		getInputMenu().setForeground(getForeground("BASE1"));
		getInputMenu().setInputBackground(getBackground("BACK10"));
		getInputMenu().setInputForeground(getForeground("BACK10"));

		getAONameGrid().setBackground(bgColor);
		// Column 0 of each info grid holds a fixed caption. Columns 1 and 2 are filled later by
		// setAccAOName with the id and the name.
		getAONameGrid().setGridCell(0, 0, "A/O :");
		getAONameGrid().setCellForeColor(0, 0, getForeground("FORE10"));
		getAONameGrid().setCellForeColor(0, 1, getForeground("FORE9"));
		getAONameGrid().setCellForeColor(0, 2, getForeground("FORE4"));

		getCusNameLabel().setBackground(bgColor);
		getCusNameLabel().setForeground(getForeground("FORE4"));

		getCusLabel().setBackground(bgColor);
		getCusLabel().setForeground(getForeground("FORE10"));

		getAccNameGrid().setBackground(bgColor);
		getAccNameGrid().setGridCell(0, 0, "ACC :");
		getAccNameGrid().setCellForeColor(0, 0, getForeground("FORE10"));
		getAccNameGrid().setCellForeColor(0, 1, getForeground("FORE9"));
		getAccNameGrid().setCellForeColor(0, 2, getForeground("FORE4"));

		getAOIdLabel().setBackground(bgColor);
		getAOIdLabel().setForeground(getForeground("FORE9"));

		getCusIdLabel().setBackground(bgColor);
		getCusIdLabel().setForeground(getForeground("FORE9"));

		// Several setters called inside this method each rebuild the whole label set, so the menu
		// may be laid out more than once here.
		manageParameters();

		if (!isShowCusInfo()) {
			getAONameGrid().setVisible(false);
			getCusNameLabel().setVisible(false);
			getAOIdLabel().setVisible(false);
			getCusIdLabel().setVisible(false);
			getCusLabel().setVisible(false);
			getHeaderLabel().setVisible(false);
			getAccNameGrid().setVisible(false);
		}

		if (IFisScreenParameter.getSelf().isShowOutbound()) {
			getlbOutbound().setVisible(true);
		}
		else {
			getlbOutbound().setVisible(false);
		}
	}

	public boolean isShowCusInfo() {
		return showCusInfo;
	}

	public boolean isShowInputMenu() {
		return showInputMenu;
	}

	/**
	 * On Enter with non-blank text, builds a KEY_PRESSED event whose modifiers and key code come
	 * from InputKey for that text, with the first character as the key char. It dispatches that
	 * event through InputKey and consumes the original.
	 */
	public void keyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			String keyText = getInputMenu().getInputText().trim();
			if (!StringUtils.blank(keyText)) {
				KeyEvent ke = new KeyEvent(this ,
						KeyEvent.KEY_PRESSED,
						System.currentTimeMillis() ,
						InputKey.getKeyModifier(keyText) ,
						InputKey.getKeyCode(keyText) ,
						keyText.charAt(0));
				InputKey.callDispatchEventKey(this, ke);
				keyEvent.consume();

			}
		}

		// The field is cleared on every Enter when no default menu is configured, whether or not
		// anything was dispatched.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && StringUtils.blank(scrDefaultMenu)) {
			getInputMenu().setText("");
		}

	}

	/**
	 * Invoked when a key has been released.  Does nothing.
	 */
	public void keyReleased(java.awt.event.KeyEvent keyEvent) {
	}

	/**
	 * Invoked when a key has been typed.  Does nothing.
	 */
	public void keyTyped(java.awt.event.KeyEvent keyEvent) {
	}

	/**
	 * Opens the crossing market page in a browser, signed with a key
	 * derived from the current hour and the user id.
	 *
	 * @param mouseEvent MouseEvent
	 */
	public void lbOutbound_MouseClicked(MouseEvent mouseEvent) {
		// The hour-resolution timestamp is joined to the user id before hashing, so the session
		// key changes every hour.
		SimpleDateFormat curDate = new SimpleDateFormat("yyyyMMddHH");
		String date = curDate.format(new Date());
		String userId = "";
		String xmURL = "";
		char userType = this.getScreen().getApplet().getMsgM().getCurrentUser().getUserType();
		User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
		// Users of type 'I' are identified by user id and sent to the investor URL; all other
		// users are identified by account id and sent to the trader URL.
		if (userType == 'I') {
			userId = this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
			xmURL = IFisScreenParameter.getSelf().getUrlXmInvestor();
		}
		else {
			userId = this.getScreen().getApplet().getMsgM().getCurrentUser().getAccID();
			xmURL = IFisScreenParameter.getSelf().getUrlXmTrader();
		}

		// An empty configured URL stops here with a console message, and no browser is opened.
		if (xmURL.equals("")) {
			IFisSystem.println("Find not found XmURL(I/T)");
			return;
		}
		String accountKey = MD5(date + userId);

		// The page on the main frame's host receives the target URL, the account and the hashed
		// key as query parameters.
		String sUrl = MainFrame.PROTOCAL + this.getScreen().getApplet().getMainFrame().getIpAddress() +
				"/callxm.html?xmurl=" + xmURL + "&account=" + userId + "&sessionkey=" + accountKey;
		Process p = null;
		// Tries Chrome, then Firefox, each through cmd.exe's start command, and otherwise falls
		// back to the main frame's own openBrowser. A failed launch is only printed.
		if (MainApplet.getIsChromeInstalled()) {
			String startChrome = "cmd.exe /c start chrome " + "\"" + sUrl + "\"";
			try {
				p = Runtime.getRuntime().exec(startChrome);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		else if (MainApplet.getIsFirefoxInstalled()) {
			String startFirefox = "cmd.exe /c start firefox " + "\"" + sUrl + "\"";
			try {
				p = Runtime.getRuntime().exec(startFirefox);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		else {
			this.getScreen().getApplet().getMainFrame().openBrowser(sUrl);
		}
	}

	/**
	 * Shows the panel alone in a frame. The frame is enlarged after show() because insets are
	 * known only once it is displayed.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AMenuPanel aAMenuPanel = new AMenuPanel();
			frame.add("Center", aAMenuPanel);
			frame.setSize(aAMenuPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception) {
			System.err.println(
					"Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads each layout value from the screen's properties, using the current value as the default
	 * (DefaultMenu defaults to null). Most setters rebuild the menu, but LabelHeight and
	 * WidthAdjustLabel are applied after the last rebuild, so they affect labels only at the next
	 * setMenuList.
	 */
	private void manageParameters() {
		if (getScreen() == null) {
			return;
		}
		setNumberOfColumn(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"NumberOfColumn", getNumberOfColumn()));
		setHeaderMenu(Parameter.getParameterString(getScreen().getPropertiesScreen(),
				"MenuTitle", getHeaderMenu()));
		setVerticalLeftMargin(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"LeftMargin", getVerticalLeftMargin()));
		setVerticalRightMargin(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"RightMargin", getVerticalRightMargin()));
		setLineGap(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"LineGap", getLineGap()));

		setHeaderGap(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"HeaderGap", getHeaderGap()));
		setStartY(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"StartYMenuList", getStartY()));
		scrDefaultMenu = Parameter.getParameterString(getScreen().getPropertiesScreen(),
				"DefaultMenu", null);
		setLabelHeight(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"LabelHeight", getLabelHeight()));

		setWidthAdjustLabel(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"WidthAdjustLabel", getWidthAdjustLabel()));

	}

	/**
	 * Centres the header horizontally. With width 320 and text width 60, the header goes to x =
	 * 130. When customer info is shown, it puts the A/O grid at the left and the account grid 20
	 * pixels in from the right edge.
	 */
	private void manageTitleSize() {
		int labelHeight = 23;
		int textWidth = StringUtils.getWidthInPixel(getHeaderLabel(), getHeaderLabel().getFont(),
				getHeaderMenu()) +
				getWidthAdjustLabel();
		getHeaderLabel().setLocation(getSize().width / 2 - textWidth / 2, getHeaderGap());
		getHeaderLabel().setSize(textWidth, getHeaderLabel().getSize().height);

		if (isShowCusInfo()) {
			getAONameGrid().setLocation(5, getHeaderGap());
			getAccNameGrid().setLocation(this.getSize().width - (getAccNameGrid().getWidth() + 10) - 10,
					getHeaderGap());
		}
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the text encoded as ISO-8859-1, or null if
	 * hashing fails. That charset uses one byte per character, so text.length() matches the byte
	 * count.
	 */
	public String MD5(String text) {
		byte[] md5hash = new byte[32];
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(text.getBytes("iso-8859-1"), 0, text.length());
			md5hash = md.digest();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return convertToHex(md5hash);
	}

	public void onLogin() {

	}

	public void onLogout() {

	}

	/**
	 * Takes every tracked label off the panel, then empties the list so the next build starts
	 * fresh.
	 */
	private void removeLabel() {
		for (int i = 0; i < menuLabelVector.size(); i++) {
			remove( (Label) menuLabelVector.elementAt(i));
		}
		menuLabelVector.removeAllElements();
	}
	/**
	 * Besides focusing the input field, this resets its text to the configured default menu, or to
	 * null when none is set.
	 */
	public void requestFocus() {
		getInputMenu().requestFocus();
		getInputMenu().setInputText(scrDefaultMenu);
	}

	public void resetMessage() {
		this.changeMessage(0, null);
	}

	/**
	 * With the input field shown, it is placed below the last row. For example, maxHeight 106
	 * gives y = 106 + 23 + 20 = 149, and the panel height becomes 149 + 23 + 20 = 192. The
	 * outbound link then sits 5 pixels from the right edge and 27 from the bottom. Without the
	 * field, the height is startY + maxHeight.
	 */
	public void resize() {
		manageTitleSize();
		if (isShowInputMenu()) {
			int height = getStartY();
			// With no entries, the input field sits at startY instead of below the rows.
			if (menuList != null && menuList.length > 0) {
				height = getMaxHeight() + getLabelHeight() + getHeaderGap();
			}
			getInputMenu().setSize(135, 23);
			getInputMenu().setLocation(getSize().width / 2 - getInputMenu().getSize().width / 2,
					height);
			getInputMenu().setVisible(true);
			height = height + getInputMenu().getSize().height + getHeaderGap();
			setSize(getSize().width, height);
			getlbOutbound().setLocation(getSize().width - (getlbOutbound().getSize().width + 5),
					getSize().height - 27);
		}
		else {
			getInputMenu().setVisible(false);
			setSize(getSize().width,
					getStartY() + getMaxHeight());
		}
	}

	/**
	 * Copies the current user's A/O and account ids and names into both the labels and the grid
	 * cells in columns 1 and 2, then re-runs the header layout.
	 */
	public void setAccAOName() {
		User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
		getAOIdLabel().setText(user.getAoID());
		getAONameGrid().setGridCell(0, 1, user.getAoID());
		getAONameLabel().setText(user.getAoName());
		getAONameGrid().setGridCell(0, 2, user.getAoName());
		getCusIdLabel().setText(user.getAccID());
		getAccNameGrid().setGridCell(0, 1, user.getAccID());
		getCusNameLabel().setText(user.getAccName());
		getAccNameGrid().setGridCell(0, 2, user.getAccName());
		manageTitleSize();
	}
	/**
	 * The customer details are refreshed only while customer info is shown.
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
		if (isShowCusInfo()) {
			setAccAOName();
		}
	}


	/**
	 * Set the AOIdLabel property value.
	 * @param newAOIdLabel java.awt.Label
	 */
	public void setAOIdLabel(Label newAOIdLabel) {
		AOIdLabel = newAOIdLabel;
	}

	/**
	 * Set the AOLabel property value.
	 * @param newAOLabel java.awt.Label
	 */
	public void setAOLabel(Label newAOLabel) {
		AOLabel = newAOLabel;
	}
	/**
	 * Set the AONameGrid property value.
	 * @param newAONameLabel com.torrenix.awt.ScsGrid
	 */
	public void setAONameGrid(ScsGrid newAONameLabel) {
		AONameGrid = newAONameLabel;
	}

	/**
	 * Set the cusIdLabel property value.
	 * @param newCusIdLabel java.awt.Label
	 */
	public void setCusIdLabel(Label newCusIdLabel) {
		cusIdLabel = newCusIdLabel;
	}

	/**
	 * Set the cusLabel property value.
	 * @param newCusLabel java.awt.Label
	 */
	public void setCusLabel(Label newCusLabel) {
		cusLabel = newCusLabel;
	}

	/**
	 * Set the cusNameLabel property value.
	 * @param newCusNameLabel java.awt.Label
	 */
	public void setCusNameLabel(Label newCusNameLabel) {
		cusNameLabel = newCusNameLabel;
	}

	/**
	 * @param newHeaderGap The headerGap to set.
	 */
	public void setHeaderGap(int newHeaderGap) {
		// Rebuilds the menu, but startY keeps its earlier value and is not recomputed from the new
		// gap.
		headerGap = newHeaderGap;
		setMenuList(getMenuList());
	}

	/**
	 * @param newHeaderMenu The headerMenu to set.
	 */
	public void setHeaderMenu(String newHeaderMenu) {
		if (newHeaderMenu != null) {
			getHeaderLabel().setText(newHeaderMenu);
		}
		else {
			getHeaderLabel().setText("");
		}
		manageTitleSize();
	}

	/**
	 * @param newLabelHeight The labelHeight to set.
	 */
	public void setLabelHeight(int newLabelHeight) {
		labelHeight = newLabelHeight;
	}

	/**
	 * @param newLineGap The lineGap to set.
	 */
	public void setLineGap(int newLineGap) {
		lineGap = newLineGap;
		setMenuList(getMenuList());
	}

	/**
	 * @param newMaxHeight The maxHeight to set.
	 */
	private void setMaxHeight(int newMaxHeight) {
		maxHeight = newMaxHeight;
	}

	/**
	 * @param newMenuLabelVector The menuLabelVector to set.
	 */
	private void setMenuLabelVector(java.util.Vector newMenuLabelVector) {
		menuLabelVector = newMenuLabelVector;
	}

	/**
	 * @param newMenuList The menuList to set.
	 */
	public void setMenuList(String[] newMenuList) {
		// maxHeight is reset before rebuilding so it reflects only the new entries. A null list
		// removes all labels and skips resize.
		maxHeight = 0;
		menuList = newMenuList;
		removeLabel();
		if (menuList == null) {
			return;
		}

		for (int i = 0; i < menuList.length; i++) {
			addLabel(generateLabel(menuList[i], i));
		}
		resize();
	}

	/**
	 * @param newNumberOfColumn The numberOfColumn to set.
	 */
	public void setNumberOfColumn(int newNumberOfColumn) {
		// Zero or negative counts fall back to one column.
		if (newNumberOfColumn > 0) {
			this.numberOfColumn = newNumberOfColumn;
		}
		else {
			this.numberOfColumn = 1;
		}
		setMenuList(getMenuList());
	}

	public void setRepaint(boolean r) {
	}

	/**
	 * Turning info off hides every info component and the header. Turning it on shows only the
	 * header again, and the other components keep their current visibility.
	 */
	public void setShowCusInfo(boolean newShowCusInfo) {
		showCusInfo = newShowCusInfo;
		if (!isShowCusInfo()) {
			getAONameGrid().setVisible(false);
			getCusNameLabel().setVisible(false);
			getAccNameGrid().setVisible(false);
			getAOIdLabel().setVisible(false);
			getCusIdLabel().setVisible(false);
			getAOLabel().setVisible(false);
			getCusLabel().setVisible(false);
			getHeaderLabel().setVisible(false);
		}
		else {
			getHeaderLabel().setVisible(true);
		}
	}

	/**
	 * @param newShowInputMenu The showInputMenu to set.
	 */
	public void setShowInputMenu(boolean newShowInputMenu) {
		// Focuses the field when it is enabled, then re-lays out so the panel grows or shrinks to
		// match.
		showInputMenu = newShowInputMenu;
		if (isShowInputMenu()) {
			getInputMenu().requestFocus();
		}
		resize();
	}

	/**
	 * @param newStartY The startY to set.
	 */
	public void setStartY(int newStartY) {
		// Negative values are ignored and zero is accepted; any accepted value rebuilds the menu.
		if (newStartY < 0) {
			return;
		}

		startY = newStartY;
		setMenuList(getMenuList());
	}

	/**
	 * @param newVerticalLeftMargin The verticalLeftMargin to set.
	 */
	public void setVerticalLeftMargin(int newVerticalLeftMargin) {
		verticalLeftMargin = newVerticalLeftMargin;
		setMenuList(getMenuList());
	}

	/**
	 * @param newVerticalRightMargin The verticalRightMargin to set.
	 */
	public void setVerticalRightMargin(int newVerticalRightMargin) {
		verticalRightMargin = newVerticalRightMargin;
		setMenuList(getMenuList());
	}

	/**
	 * @param newWidthAdjustLabel The widthAdjustLabel to set.
	 */
	public void setWidthAdjustLabel(int newWidthAdjustLabel) {
		// Does not rebuild, so existing labels keep their widths until the next setMenuList or
		// panel resize.
		widthAdjustLabel = newWidthAdjustLabel;
	}
	public void update(Observable msg) {
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

}
