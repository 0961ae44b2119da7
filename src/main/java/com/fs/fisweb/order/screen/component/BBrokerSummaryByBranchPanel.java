/*
 * Shows today's and the previous day's trading totals for one branch, or for the whole broker when
 * the branch is blank, in two AWT grids and a footer with an input field. Pressing Enter in the
 * branch field stores the branch, sends an ATf request through changeMessage and echoes the text
 * back into the field. The RTf reply arrives in update, which clears the grids and then either
 * shows an error text or fills the today, previous and percent columns and the customer-type grid.
 * The six total fields are written by update and read later by setPercentValueToGrid, which
 * updateBsctByTime also calls. initScreenVariable must run before update, because it creates the
 * compare helper and the colours that update uses.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.msg.order_web.RTf;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.util.Observable;

/**
 * All child components use absolute bounds, and each one is built lazily by its getter, so any
 * method may call a getter first. The panel is 800 by 225: the broker grid takes y 0 to 200 and
 * the footer takes y 200 to 224.
 */
public class BBrokerSummaryByBranchPanel extends BaseOrderPanel
{
	private com.torrenix.awt.ScsGrid ivjBrokerSumGrid = null;
	private String branchNo = "";
	private DPCompare compare;
	private com.torrenix.awt.ScsGrid ivjCustTypeInfoGrid = null;
	private java.lang.String todayDate = null;
	private int marketType = 0;
	private com.fs.fisweb.base.screen.component.TextFieldPanel ivjBranchTextField = null;
	/**
	 * Totals are the buy plus sell sums from the last successful reply. They are kept as fields so
	 * the percent column can be rebuilt later without a new reply.
	 */
	private long todayTotalValue;
	private long prevTotalValue;
	private long todayTotalVolume;
	private long prevTotalVolume;
	private long todayTotalTrade;
	private long prevTotalTrade;

	/**
	 * Only key presses that come from the branch field are passed on. Key releases and typed keys
	 * are ignored.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener
	{
		public void keyPressed(java.awt.event.KeyEvent e)
		{
			if (e.getSource() == BBrokerSummaryByBranchPanel.this.getBranchTextField())
				connEtoC1(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {}

		public void keyTyped(java.awt.event.KeyEvent e) {}
	}

	/**
	 * This handler is attached to the branch field in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private java.awt.Label ivjFooterLabel = null;
	private java.awt.Panel ivjFooterPanel = null;
	private MarketIndicator mi = null;
	/**
	 * The default of -1 keeps initScreenVariable from applying a header effect unless the
	 * WindowStyle parameter gives a positive value.
	 */
	private int winStyle = -1;
	private Label ivjErrorMsgLabel = null;

	public BBrokerSummaryByBranchPanel()
	{
		super();
		initialize();
	}

	/**
	 * Only Enter acts on the field. The trimmed text becomes the branch, and setBranchNo sends the
	 * request right away. Focus then goes back to the branch field through requestFocus.
	 */
	public void branchTextField_KeyPressed(java.awt.event.KeyEvent keyEvent)
	{
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)
		{
			setBranchNo(getBranchTextField().getInputText().trim());
			requestFocus();
		}
	}

	protected boolean checkCancelMessage(int key, MessageBase msg)
	{
		return true;
	}

	protected boolean checkRequestMessage(int key, MessageBase msg)
	{
		return true;
	}

	/**
	 * Blanks every cell from column 1 onward and resets its colours to null. Column 0 holds the
	 * fixed row labels, so the loops start at 1 to keep them. Repainting is held off during the
	 * loops and switched back on even if an exception is logged.
	 */
	public void clear()
	{

		setRepaint(false);
		int i = 0;
		try
		{
			for (i = 0; i < getBrokerSumGrid().getNumberOfRows(); i++)
			{
				for (int j = 1; j < getBrokerSumGrid().getNumberOfColumns(); j++)
				{
					getBrokerSumGrid().setCellBackColor(i, j, null);
					getBrokerSumGrid().setCellForeColor(i, j, null);
					getBrokerSumGrid().setGridCell(i, j, null);
				}
			}
			for (i = 0; i < getCustTypeInfoGrid().getNumberOfRows(); i++)
			{
				for (int j = 1; j < getCustTypeInfoGrid().getNumberOfColumns(); j++)
				{
					getCustTypeInfoGrid().setCellBackColor(i, j, null);
					getCustTypeInfoGrid().setCellForeColor(i, j, null);
					getCustTypeInfoGrid().setGridCell(i, j, null);
				}
			}
		}
		catch (Exception e)
		{
			IFisSystem.println("Catch Exception in BBrokerSummaryByBranchPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Forwards key presses of the branch field to branchTextField_KeyPressed.
	 * 
	 * @param arg1
	 *           java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1)
	{
		try
		{
			this.branchTextField_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * Builds the request for the current branch, or returns null when there is no order screen.
	 * Since setBranchNo passes the result straight to changeMessage, a null can reach it from
	 * there. The date comes from getTodayDate, so it falls back to the market server date when no
	 * date was set.
	 */
	private com.fs.fisweb.order.msg.order_web.ATf generateATf()
	{
		if (this.getOrderScreen() == null)
			return null;
		com.fs.fisweb.order.msg.order_web.ATf atf = new com.fs.fisweb.order.msg.order_web.ATf(getOrderScreen());
		atf.setMktFlag('S');
		atf.setDate(getTodayDate());
		atf.setBranchNo(branchNo);
		atf.setTraderID(this.getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		atf.setRequest();
		return atf;
	}

	public java.lang.String getBranchNo()
	{
		return branchNo;
	}

	private com.fs.fisweb.base.screen.component.TextFieldPanel getBranchTextField()
	{
		if (ivjBranchTextField == null)
		{
			try
			{
				ivjBranchTextField = new com.fs.fisweb.base.screen.component.TextFieldPanel();
				ivjBranchTextField.setName("BranchTextField");
				ivjBranchTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));

				// The field's 175-pixel width spans the displayed prompt and the input. Input is
				// capped at two characters.
				ivjBranchTextField.setBounds(1, 0, 175, 23);
				ivjBranchTextField.setTypeText(2);
				ivjBranchTextField.setMaxLength(2);
				ivjBranchTextField.setDisplayedText("SELECT BRANCH ");
				// This font replaces the dialog font set just above.
				ivjBranchTextField.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBranchTextField;
	}

	private com.torrenix.awt.ScsGrid getBrokerSumGrid()
	{
		if (ivjBrokerSumGrid == null)
		{
			try
			{
				ivjBrokerSumGrid = new com.torrenix.awt.ScsGrid();
				ivjBrokerSumGrid.setName("BrokerSumGrid");
				// There are six columns. Column 1 holds today's figures, column 2 the previous
				// figures, and column 4 the percent text for rows 0 and 1. The columns with blank
				// headings get no text from this class.
				String[] ivjLocal43columnSettings =
				{
					"BRANCH|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
					"TODAY BRK|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH",
					"PREV BRK / TODAY BRCH|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH",
					"%MARKET / %BRANCH|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|200|false|true|false|VARIABLEWIDTH" };
				ivjBrokerSumGrid.setColumnSettings(ivjLocal43columnSettings);
                ivjBrokerSumGrid.setBounds(0, 0, 800, 200);
				ivjBrokerSumGrid.setEnabled(false);
				// The nine rows match the nine labels below and the nine-slot comparison array in
				// update, in the same order: total, then buy, then sell, each as value, volume and
				// trade.
				ivjBrokerSumGrid.setNumberOfRows(9);
				String[] TextLabel =
				{
					"Total Value",
					"Total Volume",
					"Total Trade",
					"Buy Value",
					"Buy Volume",
					"Buy Trade",
					"Sell Value",
					"Sell Volume",
					"Sell Trade" };
				for (int i = 0; i < 9; i++)
				{
					ivjBrokerSumGrid.setGridCell(i, 0, TextLabel[i]);
				}
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjBrokerSumGrid;
	}

	private static void getBuilderData()
	{
	}

	/**
	 * Return the CustTypeInfoGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private com.torrenix.awt.ScsGrid getCustTypeInfoGrid()
	{
		if (ivjCustTypeInfoGrid == null)
		{
			try
			{
				ivjCustTypeInfoGrid = new com.torrenix.awt.ScsGrid();
				ivjCustTypeInfoGrid.setName("CustTypeInfoGrid");
				String[] ivjLocal46columnSettings =
				{
					"|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
					"BUY|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
					"SELL|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
					"TOTAL|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH" };
				ivjCustTypeInfoGrid.setColumnSettings(ivjLocal46columnSettings);
				ivjCustTypeInfoGrid.setForeground(java.awt.Color.darkGray);
				ivjCustTypeInfoGrid.setHeaderColor(Color.cyan);
				ivjCustTypeInfoGrid.setLocation(446, 80);
				ivjCustTypeInfoGrid.setEnabled(false);
				ivjCustTypeInfoGrid.setHeaderBackground(Color.black);

				// These five labels line up with the five rows that update fills, in order:
				// foreign, investor, port, mutual and sub broker. The columns hold buy, sell and
				// their sum.
				String[] TextLabel =
				{
					"Foreign",
					"Investor",
					"Port",
					"Mutual",
					"Sub brk." };
				for (int i = 0; i < 5; i++)
					ivjCustTypeInfoGrid.setGridCell(i, 0, TextLabel[i]);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCustTypeInfoGrid;
	}

	private Label getErrorMsgLabel()
	{
		if (ivjErrorMsgLabel == null)
		{
			try
			{
				ivjErrorMsgLabel = new Label();
				ivjErrorMsgLabel.setName("ErrorMsgLabel");
				ivjErrorMsgLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjErrorMsgLabel.setText("");
				ivjErrorMsgLabel.setBounds(490, 1, 300, 23);
				ivjErrorMsgLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjErrorMsgLabel;
	}

	/**
	 * Return the FooterLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getFooterLabel()
	{
		if (ivjFooterLabel == null)
		{
			try
			{
				ivjFooterLabel = new java.awt.Label();
				ivjFooterLabel.setName("FooterLabel");
				ivjFooterLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));

				// The text tells the user that a blank branch selects the broker-wide summary.
				// That matches the blank-branch checks in update and setPercentValueToGrid.
				ivjFooterLabel.setText("(Select Branch = ' ' for Broker)");

				ivjFooterLabel.setBounds(221, 3, 258, 20);
				ivjFooterLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjFooterLabel;
	}

	/**
	 * Return the FooterPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getFooterPanel()
	{
		if (ivjFooterPanel == null)
		{
			try
			{
				ivjFooterPanel = new java.awt.Panel();
				ivjFooterPanel.setName("FooterPanel");
				// The footer uses a null layout, so the label, field and error label keep their
				// set bounds at x 221, 1 and 490 inside it.
				ivjFooterPanel.setLayout(null);
				ivjFooterPanel.setBounds(0, 200, 800, 24);
				getFooterPanel().add(getFooterLabel(), getFooterLabel().getName());
				getFooterPanel().add(getBranchTextField(), getBranchTextField().getName());
				getFooterPanel().add(getErrorMsgLabel(), getErrorMsgLabel().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjFooterPanel;
	}

	public int getMarketType()
	{
		return marketType;
	}

	/**
	 * Fetches today's market indicator from the message manager once and caches it. setMi can
	 * replace it. This needs getScreen to be available at the first call.
	 */
	public MarketIndicator getMi()
	{

		if (mi == null)
		{
			mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
		}
		return mi;
	}
	
	/**
	 * An empty or null date is treated as unset. In that case the server date from the market
	 * indicator is loaded and cached, so later calls reuse it.
	 */
	public java.lang.String getTodayDate()
	{
		if (todayDate == null || todayDate.equalsIgnoreCase(""))
			todayDate = getMi().getServerDate();
		return todayDate;
	}

	public int getWinStyle()
	{
		return winStyle;
	}

	private void handleException(java.lang.Throwable exception)
	{

	}

	/**
	 * Digit keys return true here and never reach the base handler, so they stay free for typing a
	 * branch number. All other keys go to the base handler.
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent)
	{
		if ((keyEvent.getKeyChar() >= '0' && keyEvent.getKeyChar() <= '9'))
		{
			return true;
		}

		return super.handleKeyPressed(keyEvent);
	}

	/**
	 * Method to handle events for the initConnections method.
	 */
	private void initConnections() throws java.lang.Exception
	{
		getBranchTextField().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize()
	{
		// The grids are added before the footer panel. The key listener is attached last, after
		// the branch field exists.
		try
		{
			setName("BBrokerSummaryByBranchPanel");
			setSize(800, 225);
			add(getCustTypeInfoGrid(), getCustTypeInfoGrid().getName());
			add(getBrokerSumGrid(), getBrokerSumGrid().getName());
			add(getFooterPanel(), getFooterPanel().getName());
			initConnections();

		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	protected void initScreenVariable()
	{
		// update depends on compare, so this must run before the first reply is shown.
		compare = new DPCompare(getSchema());
		setBackground(getBackground("BASE1"));
		getBrokerSumGrid().setHeaderBackground(getBackground("TITLE1"));
		getBrokerSumGrid().setHeaderColor(getForeground("TITLE1"));
		getCustTypeInfoGrid().setHeaderBackground(getBackground("TITLE3"));
		getCustTypeInfoGrid().setHeaderColor(getForeground("TITLE3"));
		getCustTypeInfoGrid().setBackground((getBackground("TITLE3")));
		getCustTypeInfoGrid().setForeground((getForeground("TITLE3")));
		getFooterPanel().setBackground(getBackground("BASE5"));
		getFooterPanel().setForeground(getForeground("FILTER2"));
		getBranchTextField().setInputBackground(getBackground("BACK10"));
		getBranchTextField().setInputForeground(getForeground("BACK10"));

		// Column 0 gets the label colours. Column 3 gets only a foreground colour, and clear does
		// not touch these settings, because column 3 is not written either.
		for (int i = 0; i < getBrokerSumGrid().getNumberOfRows(); i++)
		{
			getBrokerSumGrid().setCellBackColor(i, 0, getBackground("BASE2"));
			getBrokerSumGrid().setCellForeColor(i, 0, getForeground("BASE2"));
			getBrokerSumGrid().setCellForeColor(i, 3, getForeground("FORE12"));

		}
		for (int i = 0; i < getCustTypeInfoGrid().getNumberOfRows(); i++)
		{
			getCustTypeInfoGrid().setCellBackColor(i, 0, getBackground("TITLE3"));
			getCustTypeInfoGrid().setCellForeColor(i, 0, getForeground("TITLE3"));
		}

		// The window style has to be read here, before the check below that decides whether to
		// apply a header effect.
		manageParameters();

		if (getWinStyle() > 0)
		{
			getBrokerSumGrid().setHeaderEffect(getWinStyle());
			getBrokerSumGrid().refresh();
		}
		getBranchTextField().setInputText("");

		getErrorMsgLabel().setText("");
		getErrorMsgLabel().setForeground(getForeground("FORE9"));
		getErrorMsgLabel().setBackground(getBackground("FILTER2"));
		// The error label stays hidden until update gets a reply whose return code is not 99.
		getErrorMsgLabel().setVisible(false);
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *           an array of command-line arguments
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			/* Create Frame */
			java.awt.Frame frame = new java.awt.Frame();

			/* Create Panel */
			BBrokerSummaryByBranchPanel aBBrokerSummaryByBranchPanel;
			aBBrokerSummaryByBranchPanel = new BBrokerSummaryByBranchPanel();
			frame.add("Center", aBBrokerSummaryByBranchPanel);
			frame.setSize(aBBrokerSummaryByBranchPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});

			frame.show();
			java.awt.Insets insets = frame.getInsets();

			// The frame is first sized to the panel and then grown by its insets. This way the
			// content area, not the outer frame, keeps the panel's 800 by 225 size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters()
	{
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));

	}

	public void onLogin()
	{
	}

	public void onLogout()
	{
	}

	public void requestFocus()
	{
		getBranchTextField().requestFocus();
	}

	public void resetMessage()
	{
        // Sends a null message in the same slot 0 that setBranchNo uses.
        changeMessage(0, null);
        
        
	}

	public void resize()
	{
	}

	public void setAccID(String newAccID)
	{
	}

	/**
	 * The new branch is stored before the request is built, because generateATf reads the branchNo
	 * field. Writing the text back into the field shows the trimmed value the user entered.
	 */
	public void setBranchNo(java.lang.String newBranchNo)
	{
		branchNo = newBranchNo;
        changeMessage(0, generateATf());
        getBranchTextField().setInputText(branchNo);

	}

	public void setMarketType(int newMarketType)
	{
		marketType = newMarketType;
	}

	public void setMi(MarketIndicator newMi)
	{
		mi = newMi;
	}

	private void setPercentValueToGrid()
	{
		try
		{

			final int THOUSAND = 1000;

			int row = 0;
			int col = 4;

			double percentValue 		= 0;
			double percentShare 		= 0;		
			String valueStr 			= "";
			String shareStr 			= "";

			// The market-wide figures are looked up by the ".SET" sector's reference number in
			// today's indicator hash. If the sector or its entry is missing, the exception is
			// caught and logged, and the percent cells keep their previous text.
			Sector sect 				= SectorsTable.getIndexByName(".SET");

			MarketIndicator setMi 		= (MarketIndicator) getMi().getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());

			double sumValue 			= setMi.getTotalValue();
			double sumVolumn 			= setMi.getTotalShares();		

			// This case uses the panel's own branchNo, not the branch echoed in the reply. A blank
			// branch compares today's broker totals with the market totals and halves the result.
			// Each division is guarded, so a zero market total gives 0.
			if (branchNo.trim().equalsIgnoreCase(""))
			{
				percentValue = (sumValue != 0) ? 0.5 * MathUtils.percentage(todayTotalValue, sumValue) : 0;
				percentShare = (setMi.getTotalShares() != 0) ? 0.5 * MathUtils.percentage(todayTotalVolume, sumVolumn) : 0;

				valueStr = KnFormat.getPercent(percentValue, false, true);
				shareStr = KnFormat.getPercent(percentShare, false, true);

				// In the blank-branch case, a zero percentage gets an explicit "+" in front of the
				// formatted text. The other case passes different flags to getPercent and adds no
				// prefix.
				if (percentValue == 0)
					valueStr = "+" + valueStr;

				if (percentShare == 0)
					shareStr = "+" + shareStr;

			}
			else
			{
				// When a branch is set, the previous totals are measured against today's totals.
				// The percentage is 0 when today's total is zero, which avoids a division by zero.
				percentValue 	= (todayTotalValue != 0) ? 
						MathUtils.percentage(prevTotalValue, todayTotalValue) : 0;
				percentShare 	= (todayTotalVolume != 0) ? 
						MathUtils.percentage(prevTotalVolume, todayTotalVolume) : 0;
				valueStr 		= KnFormat.getPercent(percentValue, true, true);
				shareStr 		= KnFormat.getPercent(percentShare, true, true);
			}			

			// Only rows 0 and 1 of column 4 are written: value first, then volume. Trade gets no
			// percentage.
			getBrokerSumGrid().setCellForeColor(row, col, getForeground("FORE12"));
			getBrokerSumGrid().setGridCell(row++, col, valueStr);
			getBrokerSumGrid().setCellForeColor(row, col, getForeground("FORE12"));
			getBrokerSumGrid().setGridCell(row++, col, shareStr);
		}
		catch (Exception e)
		{
			IFisSystem.println("catch exception in setPercentValueToGrid : BBrokerSummaryByBranchPanel");
			IFisSystem.println(e);
		}
	}

	public void setRepaint(boolean r)
	{
		getBrokerSumGrid().setRepaint(r);
		getCustTypeInfoGrid().setRepaint(r);
	}

	public void setTodayDate(java.lang.String newTodayDate)
	{
		todayDate = newTodayDate;
	}

	public void setWinStyle(int newWinStyle)
	{
		winStyle = newWinStyle;
	}

	public void update(Observable msg)
	{
		// A message that does not parse into an RTf is ignored, and the grids stay as they are.
		RTf rtf = RTf.parse(msg);
		if (rtf == null)
			return;

		boolean branch_null = false;
		// The grids are cleared before the return code is checked. That way an error reply leaves
		// blank grids next to the error text.
		clear();
		// Only return code 99 counts as success. Any other code is looked up as "OE-0" plus the
		// code, so code 5 becomes "OE-05" and code 12 becomes "OE-012".
		if (rtf.getReturnCode() != 99)
		{
			getErrorMsgLabel().setVisible(true);
			getErrorMsgLabel().setText(
					ErrorCodeTable.getErrorCode("OE-0" + rtf.getReturnCode()));
			setRepaint(true);
			return;
		}
		else
		{
			getErrorMsgLabel().setVisible(false);
			getErrorMsgLabel().setText("");
		}
		setRepaint(false);

		try
		{

			// The heading shows the panel's branchNo, while the comparison below checks the branch
			// in the reply. So the heading and the comparison can follow different branch values.
			getBrokerSumGrid().getColumn(0).setHeading("BRANCH    " + branchNo);

			todayTotalValue 	= rtf.getTodayBuyValue() + rtf.getTodaySellValue();
			prevTotalValue 		= rtf.getPrevBuyValue() + rtf.getPrevSellValue();
			todayTotalVolume 	= rtf.getTodayBuyShare() + rtf.getTodaySellShare();
			prevTotalVolume 	= rtf.getPrevBuyShare() + rtf.getPrevSellShare();
			todayTotalTrade 	= rtf.getTodayBuyTrade() + rtf.getTodaySellTrade();
			prevTotalTrade 		= rtf.getPrevBuyTrade() + rtf.getPrevSellTrade();

			// comp stays all zero unless the reply's branch is blank. branch_null is set only when
			// that is so and the previous total value is nonzero. Only then is compareU called
			// with today's value and comp[row]; row indexes both the grid and comp, so each pairs
			// with the matching previous figure.
			long[] comp = new long[9];
			if (rtf.getBranchNo().trim().equals(""))
			{
				comp[0] = prevTotalValue;
				comp[1] = prevTotalVolume;
				comp[2] = prevTotalTrade;
				comp[3] = rtf.getPrevBuyValue();
				comp[4] = rtf.getPrevBuyShare();
				comp[5] = rtf.getPrevBuyTrade();
				comp[6] = rtf.getPrevSellValue();
				comp[7] = rtf.getPrevSellShare();
				comp[8] = rtf.getPrevSellTrade();
				if (comp[0] != 0)
					branch_null = true;
			}
			int row = 0;

			// Column 1 is drawn with the BASE1 colours. Value and volume rows are formatted with
			// getDtoS2 at width 17, and trade rows with getLong.
			compare.setBackground(getBackground("BASE1"));
			compare.setForeground(getForeground("BASE1"));
			//Today Total
			if (branch_null) compare.compareU(todayTotalValue, comp[row]);
			compare.setText(KnFormat.getDtoS2(todayTotalValue, 17));
			compare.displayField(getBrokerSumGrid(), row++, 1);

			if (branch_null) compare.compareU(todayTotalVolume, comp[row]);
			compare.setText(KnFormat.getDtoS2(todayTotalVolume, 17));
			compare.displayField(getBrokerSumGrid(), row++, 1);

			if (branch_null) compare.compareU(todayTotalTrade, comp[row]);
			compare.setText(KnFormat
					.getLong(todayTotalTrade, true));
			compare.displayField(getBrokerSumGrid(), row++, 1);
			//Today Buy
			if (branch_null) compare.compareU(rtf.getTodayBuyValue(), comp[row]);
			compare.setText(KnFormat.getDtoS2(rtf.getTodayBuyValue(), 17));
			compare.displayField(getBrokerSumGrid(), row++, 1);

			if (branch_null) compare.compareU(rtf.getTodayBuyShare(), comp[row]);
			compare.setText(KnFormat.getDtoS2(rtf.getTodayBuyShare(), 17));
			compare.displayField(getBrokerSumGrid(), row++, 1);

			if (branch_null) compare.compareU(rtf.getTodayBuyTrade(), comp[row]);
			compare.setText(KnFormat.getLong(rtf.getTodayBuyTrade(),
					true));
			compare.displayField(getBrokerSumGrid(), row++, 1);
			//Today Sell
			if (branch_null) compare.compareU(rtf.getTodaySellValue(), comp[row]);
			compare.setText(KnFormat.getDtoS2(rtf.getTodaySellValue(),
					17));
			compare.displayField(getBrokerSumGrid(), row++, 1);

			if (branch_null) compare.compareU(rtf.getTodaySellShare(), comp[row]);
			compare.setText(KnFormat.getDtoS2(rtf.getTodaySellShare(), 17));
			compare.displayField(getBrokerSumGrid(), row++, 1);

			if (branch_null) compare.compareU(rtf.getTodaySellTrade(), comp[row]);
			compare.setText(KnFormat.getLong(rtf.getTodaySellTrade(), true));
			compare.displayField(getBrokerSumGrid(), row++, 1);

			// row is reset so column 2 fills the same nine rows. No compareU calls are made here:
			// the previous figures are only formatted and drawn with the FORE12 colours.
			row = 0;
			// Prev Total
			compare.setBackground(getBackground("FORE12"));
			compare.setForeground(getForeground("FORE12"));

			compare.setText(KnFormat.getDtoS2(prevTotalValue, 17));
			compare.displayField(getBrokerSumGrid(), row++, 2);

			compare.setText(KnFormat.getDtoS2(prevTotalVolume, 17));
			compare.displayField(getBrokerSumGrid(), row++, 2);

			compare.setText(KnFormat.getLong(prevTotalTrade, true));
			compare.displayField(getBrokerSumGrid(), row++, 2);
			// Prev Buy
			compare.setText(KnFormat.getDtoS2(rtf.getPrevBuyValue(), 17));
			compare.displayField(getBrokerSumGrid(), row++, 2);

			compare.setText(KnFormat.getDtoS2(rtf.getPrevBuyShare(), 17));
			compare.displayField(getBrokerSumGrid(), row++, 2);

			compare.setText(KnFormat.getLong(rtf.getPrevBuyTrade(), true));
			compare.displayField(getBrokerSumGrid(), row++, 2);
			// Prev Sell
			compare.setText(KnFormat.getDtoS2(rtf.getPrevSellValue(), 17));
			compare.displayField(getBrokerSumGrid(), row++, 2);

			compare.setText(KnFormat.getDtoS2(rtf.getPrevSellShare(), 17));
			compare.displayField(getBrokerSumGrid(), row++, 2);

			compare.setText(KnFormat.getLong(rtf.getPrevSellTrade(), true));
			compare.displayField(getBrokerSumGrid(), row++, 2);

			// This runs only after the six total fields have been updated above, so the percent
			// column uses this reply's totals.
			setPercentValueToGrid();

			row = 0;

			int col = 1;

			// In each customer-type row, col goes 1, 2, 3 for buy, sell and their sum. row
			// advances only on the sum cell, and col is reset to 1 before the next row. The values
			// are formatted at width 10.
			getCustTypeInfoGrid().setGridTextColor(getForeground("FORE12"));

			getCustTypeInfoGrid().setGridCell(row, col++, KnFormat.getDtoS2(rtf.getForeignBuy(), 10));
			getCustTypeInfoGrid().setGridCell(row, col++, KnFormat.getDtoS2(rtf.getForeignSell(), 10));
			getCustTypeInfoGrid().setGridCell(row++, col, KnFormat.getDtoS2((rtf.getForeignBuy() + rtf.getForeignSell()), 10));
			col = 1;
			getCustTypeInfoGrid().setGridCell(row, col++,KnFormat.getDtoS2(rtf.getInvestBuy(), 10));
			getCustTypeInfoGrid().setGridCell(row, col++,KnFormat.getDtoS2(rtf.getInvestSell(), 10));
			getCustTypeInfoGrid().setGridCell(row++, col,KnFormat.getDtoS2((rtf.getInvestBuy() + rtf.getInvestSell()), 10));
			col = 1;
			getCustTypeInfoGrid().setGridCell(row, col++, KnFormat.getDtoS2(rtf.getPortBuy(), 10));
			getCustTypeInfoGrid().setGridCell(row, col++, KnFormat.getDtoS2(rtf.getPortSell(), 10));
			getCustTypeInfoGrid().setGridCell(row++, col, KnFormat.getDtoS2(rtf.getPortBuy() + rtf.getPortSell(), 10));
			col = 1;
			getCustTypeInfoGrid().setGridCell(row, col++, KnFormat.getDtoS2(rtf.getMutualBuy(), 10));
			getCustTypeInfoGrid().setGridCell(row, col++, KnFormat.getDtoS2(rtf.getMutualSell(), 10));
			getCustTypeInfoGrid().setGridCell(row++, col, KnFormat.getDtoS2(rtf.getMutualBuy() + rtf.getMutualSell(), 10));
			col = 1;
			getCustTypeInfoGrid().setGridCell(row, col++, KnFormat.getDtoS2(rtf.getSubBrkBuy(), 10));
			getCustTypeInfoGrid().setGridCell(row, col++, KnFormat.getDtoS2(rtf.getSubBrkSell(), 10));
			getCustTypeInfoGrid().setGridCell(row++, col,KnFormat.getDtoS2(rtf.getSubBrkBuy() + rtf.getSubBrkSell(), 10));
		}
		catch (Exception e)
		{
			IFisSystem.println("Catch Exception in BBrokerSummaryByBranchPanel : update");
			IFisSystem.println(e);
		}
		// Repainting is switched back on even when the try block logs an exception, so the grids
		// never stay frozen after clear.
		setRepaint(true);
		
		
	}

	/**
	 * Recomputes only the percent column, from the totals of the last reply and the current market
	 * figures. The updated objects passed in are not read.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj)
	{
		setPercentValueToGrid();	
	}
	
	public void updateBsctSometimes(Object[] updatedBsctObj)
	{

	}
}
