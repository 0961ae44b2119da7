package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.Ott;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;
import com.torrenix.awt.ScsGrid2;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;

public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {
	private String normSymbol = null;
	private String account = null;
	private long volume = 0;
	private double price = 0;
	private long pubVolume = 0;
	private char condition = ' ';
	private char orderType = ' ';
	private char board = 'M';
	private int brokerID;
	private String password = null;

	private int col_vo;
	private int col_bk;

	private ScsGrid2 ivjentry_grid = null;
	private ScsGrid2 ivjerror_grid = null;

	private Button ivjconfirm = null;
	private String entryType = "FISBRK";

	private Panel ivjPasswordPanel = null;
	/**
	 * Static, so the timeout is shared by every panel instance.
	 */
	private static int orderTimeout = 15;
	private Label ivjlabelATC1 = null;
	private Label ivjlabelATC2 = null;
	private Label ivjlabelGT = null;
	private char previousVersion = ' ';
	private TextFixLength ivjPasswordText = null;
	private Label ivjPasswordLabel = null;
	private int keyBuy;
	private int keySell;

	public String[] menuList = null;
	public int[] fnKey;

	private char AccountType;
	private int errGridDecrease_more = 0;

	private ScsGrid2 ivjapproveGrid = null;
	private long orderNumber;
	private char decreaseForeign = 'N';
	private String autoBack = "";
	private String PWDText = "";
	private int maxLengthPWD = 0;
	private String maxValue = "";
	private String minValue = "";
	private char localCutForeignStyle = 'N';
	private Label ivjInstructionNoLabel = null;
	private OrdersConfirmT orderOMS = new OrdersConfirmT();
	private Market3PricePanel ivjmarket5PricePanel = null;
	private ScsGrid ivjCustomerDetail = null;
	private Color noAuthorizeBackColor = null;
	private Color noAuthorizeForeColor = null;
	private char DefaultOrderType = ' ';
	private String DefaultConfirmMaxValueBySide = "N";
	/**
	 * Static counter shared by every panel instance.
	 */
	private static int countPanelID = 0;

	/**
	 * Builds the order request from the panel fields and the entry grid. Returns null when
	 * crossCheck rejects it; in that case the request is logged and the waiting-for-response flag
	 * is cleared, so callers must handle null.
	 */
	private Ott generateOtt() {
		Ott ott = new Ott(getScreen());
		ott.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ott.setAccID(getAccount());
		ott.setStockSym(getSecSymbol());
		ott.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
		if (orderOMS != null && orderOMS.getInstruction() != null) {
			if (!StringUtils.blank(orderOMS.getInstruction().getInstructNo())) {
				ott.setInstructionNo(orderOMS.getInstruction().getInstructNo());
			} else {
				ott.setInstructionNo("");
			}
		}
		if (getSide() != 'E') {
			ott.setSide(getSide());
			ott.setBoard(getBoard());
			// A blank show price is filled from the numeric price, but only when the price is
			// above zero. For example, a price of 12.5 becomes "12.5" after KnFormat.cutComma, and
			// that text is kept in the panel.
			if (StringUtils.blank(getShowPrice()) && getPrice() > 0) {
				String price = getPrice() + "";
				price = KnFormat.cutComma(price);
				setShowPrice(price);
			}

			ott.setShowprice(getShowPrice());
			// For a condition price the text goes in show price and the numeric price is sent as
			// "0.0".
			if (OrderControlFunction.isConditionPrice(getShowPrice())) {
				ott.setPrice("0.0");
			} else {
				ott.setPrice(KnFormat.getPrice(getPrice(), 's'));
			}
			ott.setTrusteeID(getTrustee());
			ott.setOrdType(getOrderType());
			Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
			MarketStatus mk = sec.getMkstatus();
			// The board test comes first, so board 'O' always sends condition 'O'. This applies
			// even for trustee "1" buys while the market is open, which would otherwise get 'I'.
			if (getBoard() == 'O') {
				ott.setCondition('O');
			} else if (getTrustee().equals("1") && mk.isOpen() && getSide() == 'B') {
				ott.setCondition('I');
			} else {
				ott.setCondition(getCondition());
			}
		} else {
			ott.setSide(' ');
			ott.setBoard(' ');
			ott.setShowprice("0");
			ott.setPrice("0");
			ott.setTrusteeID("  ");
			ott.setOrdType('E');
			ott.setCondition(' ');
		}
		// fall back to the volume typed into the entry grid
		String vol = getentry_grid().getGridCell(0, col_vo);
		// The entry grid volume is used only when the stored volume is zero or negative and the
		// cell is neither blank nor "0". The parsed value is written back into the volume field,
		// so it persists after this call.
		if (getVolume() <= 0 && !StringUtils.blank(vol) && !vol.trim().equalsIgnoreCase("0")) {
			String value = getentry_grid().getGridCell(0, col_vo);
			value = KnFormat.cutComma(value);
			volume = KnFormat.stringToLong(value);
		}
		ott.setVolume(getVolume());
		ott.setPublish(getPubVolume());
		ott.setServiceType('S');
		ott.setSendFlag('Y');
		ott.setClientIP(getScreen().getApplet().getClientIPAddress());
		ott.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());

		// An instruction with case 'F' forces '2' whatever the panel flag holds. Without an
		// instruction, the panel flag is sent as is.
		if (orderOMS != null && orderOMS.getInstruction() != null) {
			if (orderOMS.getInstruction().getCase() == 'F') {
				ott.setDecreaseForeign('2');
			} else {
				ott.setDecreaseForeign(getDecreaseForeign());
			}
		} else {
			ott.setDecreaseForeign(getDecreaseForeign());
		}

		// Only a subbroker sends a broker ID, and it is read from the entry grid's broker column
		// rather than the brokerID field.
		if (this.isSubbroker()) {
			ott.setBrokerID(KnFormat.stringToLong(getentry_grid().getGridCell(0, col_bk)));
		}
		ott.setRequest();

		// The decrease-foreign flag lasts for one order only. It is reset to 'N' after being
		// copied into the request and before crossCheck runs, so a rejected order still uses it
		// up.
		if (getDecreaseForeign() != 'N') {
			setDecreaseForeign('N');
		}
		// crossCheck sees the values placed in the request, not the panel fields. It therefore
		// checks the substituted values, such as price "0.0" for a condition price or a blank side
		// for 'E'.
		boolean chk = crossCheck(ott.getSide(), ott.getVolume(), ott.getBoard(), ott.getPrice(), ott.getAccType());
		if (!chk) {
			logMsg(ott);
			setWaittingOrderResponse(false);
			return null;
		} else {
			return ott;
		}
	}

	public String getAccount() {
		return account;
	}

	public char getAccountType() {
		return AccountType;
	}

	/**
	 * Each lazy getter catches any Throwable and passes it to handleException. It may then return
	 * null, or a component only partly configured, depending on where the failure occurred.
	 */
	private ScsGrid2 getapproveGrid() {
		if (ivjapproveGrid == null) {
			try {
				ivjapproveGrid = new ScsGrid2();
				ivjapproveGrid.setName("approveGrid");
				String[] approveGridColumnSettings = {
						"Col1|LEFT|CENTER|500|false|true|false|VARIABLEWIDTH|",
						"Confirm|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH|TEXT_U|1",};
				ivjapproveGrid.setColumnSettings(approveGridColumnSettings);
				ivjapproveGrid.setWidthAdjustment(1);
				ivjapproveGrid.setIgnoreOrderKey(false);
				ivjapproveGrid.setWidthAutoResize(true);
				ivjapproveGrid.setBounds(296, 137, 366, 20);
				ivjapproveGrid.setBackground(Color.black);
				ivjapproveGrid.setRowSelectBorder(false);
				ivjapproveGrid.setGridTextFont(new java.awt.Font("dialog",1,14));
				ivjapproveGrid.setNumberOfRows(1);
				ivjapproveGrid.setColumnAllowResize(true);
				ivjapproveGrid.setGridTextColor(java.awt.Color.white);
				ivjapproveGrid.setRowHeight(20);
				ivjapproveGrid.setShowHeader(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjapproveGrid;
	}

	public String getAutoBack() {
		return autoBack;
	}

	public char getBoard() {
		return board;
	}

	public int getBrokerID() {
		return brokerID;
	}

	public char getDefaultOrderType() {
		return DefaultOrderType;
	}

	public void setDefaultOrderType(char defaultOrderType) {
		DefaultOrderType = defaultOrderType;
	}

	/**
	 * Expects "r,g,b", for example "255,0,0". A blank string gives null. Any exception, such as
	 * too few fields or a component outside 0 to 255, is logged and also gives null, so callers
	 * must accept a null color.
	 */
	private Color getColor(String colorstring) {
		Color color = null;
		try {
			if (!StringUtils.blank(colorstring)) {
				String[] field = FieldsList.list(colorstring, ',');
				int r = StringUtils.strToInt(field[0]);
				int g = StringUtils.strToInt(field[1]);
				int b = StringUtils.strToInt(field[2]);
				color = new Color(r, g, b);
			}
		} catch (Exception e) {
			IFisSystem.println("getColor Exception in AOrderEntryPanel");
			IFisSystem.println(e);
		}
		return color;
	}

	public char getCondition() {
		return condition;
	}

	private Button getconfirm() {
		if (ivjconfirm == null) {
			try {
				ivjconfirm = new Button();
				ivjconfirm.setName("confirm");
				ivjconfirm.setBounds(704, 138, 56, 23);
				// The Confirm button starts disabled and must be enabled elsewhere before it can
				// be used.
				ivjconfirm.setEnabled(false);
				ivjconfirm.setVisible(true);
				ivjconfirm.setLabel("Button1");
				ivjconfirm.setLabel("Confirm");
				ivjconfirm.setForeground(SystemColor.control);
				ivjconfirm.setFont(IFisScreenParameter.getSelf().getFont(Font.PLAIN, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjconfirm;
	}

	public static int getCountPanelID() {
		return countPanelID;
	}

	/**
	 * Brackets the name and cuts it to its first 20 characters. For example, a 25-character name
	 * keeps 20 characters, giving "[" + 20 chars + "] ". custName must not be null.
	 */
	public String getCustName(String custName) {

		int limit = 20;

		if (custName.length() > limit)
			return "[" + custName.substring(0, limit) + "] ";
		else
			return "[" + custName + "] ";

	}

	private ScsGrid getCustomerDetail() {
		if (ivjCustomerDetail == null) {
			try {
				ivjCustomerDetail = new ScsGrid();
				ivjCustomerDetail.setName("CustomerDetail");
				String[] customerDetailColumnSettings = {
						"Col1|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH", "Col2|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
						"Col3|RIGHT|RIGHT|100|false|true|false|VARIABLEWIDTH",};
				ivjCustomerDetail.setColumnSettings(customerDetailColumnSettings);
				ivjCustomerDetail.setGridTextFont(new java.awt.Font("dialog",1,5));
				ivjCustomerDetail.setNumberOfRows(3);
				ivjCustomerDetail.setLocation(599, 89);
				ivjCustomerDetail.setRowHeight(13);
				ivjCustomerDetail.setShowHeader(false);
				// Calling the getter here reuses the instance assigned above; the field is already
				// non-null.
				getCustomerDetail().setEnabled(false);
				getCustomerDetail().setGridTextFontAutoResize(true);
				getCustomerDetail().setForceChangeFont(true);
				getCustomerDetail().setGridTextColor(Color.yellow);
				getCustomerDetail().setGridCell(0, 0, "Customer ");
				getCustomerDetail().setGridCell(1, 0, "Credit Line ");
				getCustomerDetail().setGridCell(2, 0, "Buy Limit ");
				getCustomerDetail().setGridCell(0, 1, " : ");
				getCustomerDetail().setGridCell(1, 1, " : ");
				getCustomerDetail().setGridCell(2, 1, " : ");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjCustomerDetail;
	}

	public char getDecreaseForeign() {
		return decreaseForeign;
	}

	public String getDefaultConfirmMaxValueBySide() {
		return DefaultConfirmMaxValueBySide;
	}

	/**
	 * 'V' for an investor, 'D' for everyone else.
	 */
	public char getDefaultServiceType() {
		if (isINVESTOR())
			return 'V';
		else {
			return 'D';
		}
	}

	private ScsGrid2 getentry_grid() {
		if (ivjentry_grid == null) {
			try {
				ivjentry_grid = new ScsGrid2();
				ivjentry_grid.setName("entry_grid");
				ivjentry_grid.setLineColor(Color.lightGray);
				ivjentry_grid.setBackground(Color.black);
				ivjentry_grid.setRowSelectBorder(false);
				ivjentry_grid.setGridTextFont(new java.awt.Font("dialog",1,14));
				ivjentry_grid.setForceChangeFont(true);
				ivjentry_grid.setOrderEntry(true);
				ivjentry_grid.setNumberOfRows(1);
				ivjentry_grid.setVerticalLines(true);
				ivjentry_grid.setIgnoreOrderKey(true);
				ivjentry_grid.setLocation(1, 2);
				ivjentry_grid.setGridTextFont(new Font("Dialog", 1, 14));
				ivjentry_grid.setOrderEntry(true);
				ivjentry_grid.setCondgtdgtc(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjentry_grid;
	}

	public String getEntryType() {
		return entryType;
	}

	/**
	 * User types 'A' and 'I' map to "INVESTER", spelled as the code has it. Other users get
	 * "FISSTRDX" or "FISBRK" depending on style.
	 */
	public String getEntryTypeFromUser() {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (user.getUserType() == 'A' || user.getUserType() == 'I') {
			return "INVESTER";
		} else {
			if (isFisstdxStyle()) {
				return "FISSTRDX";
			} else {
				return "FISBRK";
			}
		}
	}

	/**
	 * The width is the base of 310, or 160 for an investor, less errGridDecrease_more. For
	 * example, an extra of 10 gives 300 or 150.
	 */
	private int getErrGridDecrease() {
		if (!isINVESTOR()) {
			return 310 - errGridDecrease_more;
		} else {
			return 160 - errGridDecrease_more;
		}
	}

	private ScsGrid2 geterror_grid() {
		if (ivjerror_grid == null) {
			try {
				ivjerror_grid = new ScsGrid2();
				ivjerror_grid.setName("error_grid");
				String[] errorGridColumnSettings = {
						"DUP|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH|", "|LEFT|CENTER|37|false|true|false|VARIABLEWIDTH|VOLUME|3",
						"Col1|LEFT|CENTER|310|false|true|false|VARIABLEWIDTH|",
						"Confirm|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|TEXT_U|",};
				ivjerror_grid.setColumnSettings(errorGridColumnSettings);
				ivjerror_grid.setWidthAdjustment(0);
				ivjerror_grid.setIgnoreOrderKey(false);
				ivjerror_grid.setWidthAutoResize(false);
				ivjerror_grid.setBounds(418, 67, 366, 20);
				ivjerror_grid.setBackground(Color.black);
				ivjerror_grid.setRowSelectBorder(false);
				ivjerror_grid.setGridTextFont(new java.awt.Font("dialog",1,14));
				ivjerror_grid.setNumberOfRows(1);
				ivjerror_grid.setColumnAllowResize(true);
				ivjerror_grid.setGridTextColor(java.awt.Color.white);
				ivjerror_grid.setRowHeight(20);
				ivjerror_grid.setShowHeader(false);
				ivjerror_grid.setGridCell(0, 0, "DUP");

			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjerror_grid;
	}

	public int[] getFnKey() {
		return fnKey;
	}

	private Label getInstructionNoLabel() {
		if (ivjInstructionNoLabel == null) {
			try {
				ivjInstructionNoLabel = new Label();
				ivjInstructionNoLabel.setName("InstructionNoLabel");
				ivjInstructionNoLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjInstructionNoLabel.setText("INST_NO : ");
				ivjInstructionNoLabel.setBackground(Color.black);
				ivjInstructionNoLabel.setBounds(612, 41, 160, 20);
				ivjInstructionNoLabel.setForeground(Color.cyan);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjInstructionNoLabel;
	}

	public int getKeyBuy() {
		return keyBuy;
	}

	public int getKeySell() {
		return keySell;
	}

	private Label getlabelATC1() {
		if (ivjlabelATC1 == null) {
			try {
				ivjlabelATC1 = new Label();
				ivjlabelATC1.setName("labelATC1");
				ivjlabelATC1.setText("NOW AVAILABLE FOR");
				ivjlabelATC1.setBackground(Color.blue);
				ivjlabelATC1.setForeground(java.awt.Color.white);
				ivjlabelATC1.setAlignment(Label.CENTER);
				ivjlabelATC1.setFont(new java.awt.Font("dialog",1,12));
				ivjlabelATC1.setBounds(604, 1, 200, 20);
				// This later setFont replaces the dialog font set above, so the screen parameter
				// font is the one shown.
				ivjlabelATC1.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjlabelATC1;
	}

	private Label getlabelATC2() {
		if (ivjlabelATC2 == null) {
			try {
				ivjlabelATC2 = new Label();
				ivjlabelATC2.setName("labelATC2");
				ivjlabelATC2.setText("AFTER CLOSE ORDER ONLY");
				ivjlabelATC2.setBackground(Color.blue);
				ivjlabelATC2.setForeground(java.awt.Color.white);
				ivjlabelATC2.setAlignment(Label.CENTER);
				ivjlabelATC2.setFont(new java.awt.Font("dialog",1,12));
				ivjlabelATC2.setBounds(600, 22, 200, 19);
				ivjlabelATC2.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjlabelATC2;
	}

	private Label getlabelGT() {
		if (ivjlabelGT == null) {
			try {
				ivjlabelGT = new Label();
				ivjlabelGT.setName("labelGT");
				ivjlabelGT.setText("ORDER GOOD TILL DATE/GOOD TILL CANCEL");
				ivjlabelGT.setBackground(Color.blue);
				ivjlabelGT.setForeground(java.awt.Color.white);
				ivjlabelGT.setAlignment(Label.CENTER);
				ivjlabelGT.setFont(new java.awt.Font("dialog",1,12));
				ivjlabelGT.setBounds(560, 22, 250, 19);
				ivjlabelGT.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjlabelGT;
	}

	public char getLocalCutForeignStyle() {
		return localCutForeignStyle;
	}

	private Market3PricePanel getmarket5PricePanel() {
		if (ivjmarket5PricePanel == null) {
			try {
				ivjmarket5PricePanel = new Market3PricePanel();
				ivjmarket5PricePanel.setName("market5PricePanel");
				ivjmarket5PricePanel.setLocation(759, 182);
				ivjmarket5PricePanel.setVisible(false);
				ivjmarket5PricePanel.setShowHeader(false);
				ivjmarket5PricePanel.setSendRequestMessage(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjmarket5PricePanel;
	}

	public int getMaxLengthPWD() {
		return maxLengthPWD;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public String[] getMenuList() {
		return menuList;
	}

	public String getMinValue() {
		return minValue;
	}

	public Color getNoAuthorizeBackColor() {
		return noAuthorizeBackColor;
	}

	public Color getNoAuthorizeForeColor() {
		return noAuthorizeForeColor;
	}

	public long getOrderNumber() {
		return orderNumber;
	}

	protected static final int getOrderTimeout() {
		return orderTimeout;
	}

	public char getOrderType() {
		return orderType;
	}

	public String getPassword() {
		return password;
	}

	private Label getPasswordLabel() {
		if (ivjPasswordLabel == null) {
			try {
				ivjPasswordLabel = new Label();
				ivjPasswordLabel.setName("PasswordLabel");
				ivjPasswordLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjPasswordLabel.setText("PIN");
				ivjPasswordLabel.setBounds(74, 0, 33, 23);
				ivjPasswordLabel.setForeground(java.awt.Color.yellow);
				ivjPasswordLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPasswordLabel;
	}

	private Panel getPasswordPanel() {
		if (ivjPasswordPanel == null) {
			try {
				ivjPasswordPanel = new Panel();
				ivjPasswordPanel.setName("PasswordPanel");
				ivjPasswordPanel.setLayout(null);
				ivjPasswordPanel.setBackground(Color.black);
				ivjPasswordPanel.setBounds(121, 96, 210, 21);
				ivjPasswordPanel.setForeground(Color.white);
				// Calling getPasswordPanel() here does not recurse, because the field was assigned
				// above and is already non-null.
				getPasswordPanel().add(
						getsaveCheckBox(),
						getsaveCheckBox().getName());
				getPasswordPanel().add(
						getsaveLabel(),
						getsaveLabel().getName());
				getPasswordPanel().add(
						getPasswordText(),
						getPasswordText().getName());
				getPasswordPanel().add(
						getPasswordLabel(),
						getPasswordLabel().getName());
				// This size is overwritten by the fixed 110 by 21 set at the end, so the fixed
				// size is what takes effect.
				getPasswordPanel().setSize(
						getsaveCheckBox().getSize().width
								+ getsaveLabel().getSize().width
								+ getPasswordLabel().getSize().width
								+ getPasswordText().getSize().width, getPasswordPanel().getSize().height);
				getPasswordLabel().setVisible(true);
				getPasswordText().setVisible(false);
				getsaveCheckBox().setVisible(false);
				getsaveLabel().setVisible(false);
				getPasswordLabel().setLocation(0, 0);
				getPasswordText().setLocation(40, 2);
				ivjPasswordPanel.setSize(110, 21);

			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPasswordPanel;
	}

	private TextFixLength getPasswordText() {
		if (ivjPasswordText == null) {
			try {
				ivjPasswordText = new TextFixLength();
				ivjPasswordText.setName("PasswordText");
				ivjPasswordText.setBounds(109, 1, 80, 18);
				ivjPasswordText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				ivjPasswordText.setDot(true);
				ivjPasswordText.setEchoChar('*');
				ivjPasswordText.setBackground(Color.white);
				ivjPasswordText.setForeground(Color.black);
				ivjPasswordText.setFont(new java.awt.Font("dialog", 0, 12));
				// The PIN field starts disabled and hidden inside the password panel; only the PIN
				// label shows at first.
				ivjPasswordText.setEnabled(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPasswordText;
	}

	private char getPreviousVersion() {
		return previousVersion;
	}

	public double getPrice() {
		return price;
	}

	public long getPubVolume() {
		return pubVolume;
	}

	public String getPWDText() {
		return PWDText;
	}
}
