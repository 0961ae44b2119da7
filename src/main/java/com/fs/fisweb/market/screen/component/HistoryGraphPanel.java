/*
 * Displays the price history of one security, which is selected by setSecSymbol. That call fetches
 * fixed-width text records over HTTP, parses each line into a HistoryData, adds 5, 10, 25 and 75
 * record averages of the close, and hands the resulting array to the candlestick,
 * technical-analysis and information child panels. The panel keeps the shared view state: the data
 * array, the first visible index, the visible count and the cursor day. Every setter for these
 * fields pushes the new value to the child panels so that all of them stay in step. Arrow keys,
 * page keys and mouse presses on either graph move the window or the cursor. The screen must be
 * set before a symbol is set, because loading returns early without one.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.data.HistoryData;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Observable;
import java.util.Vector;

public class HistoryGraphPanel extends BasePanel {
	/**
	 * Reversed from the line order of the server response, so the last line read becomes index 0;
	 * null until a load runs, and an empty array after a failed load.
	 */
	private HistoryData[] historyData = null;
	private HistoryGraphCandleStickSectionPanel ivjCandleStickPanel = null;
	/**
	 * Number of records shown at once; the arrow keys change it in steps of 30 and never take it
	 * below 60.
	 */
	private int visibleCount = 60;
	/**
	 * Index in historyData of the first shown record; it goes negative when there are fewer
	 * records than visibleCount.
	 */
	private int visibleStart = 0;
	private HistoryGraphTechnicalAnalysisSectionPanel ivjTechnicalAnalysisPanel = null;
	/**
	 * Selected record index; -1 means no explicit selection, which getPosDay reports as the last
	 * record.
	 */
	private int posDay = -1;
	private HistoryGraphInformationPanel ivjInformationPanel = null;
	private String secSymbol = "";
	private boolean showInfo = true;
	/**
	 * True between a press and a release, so a drag only moves the cursor after a press on one of
	 * the graphs.
	 */
	private boolean mouseClicked = false;
	private String dataFromDate = null;
	private String dataToDate = null;
	/**
	 * Sent as the Items query value and used as the upper limit when the up arrow widens the
	 * window.
	 */
	private int items = 300;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Both graph children share this listener; it routes by event source, and both sources reach
	 * the same press, drag and release logic.
	 */
	class IvjEventHandler implements MouseListener, MouseMotionListener {
		@Override
		public void mouseClicked(MouseEvent e) {
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			if (e.getSource() == HistoryGraphPanel.this.getTechnicalAnalysisPanel()) {
				HistoryGraphPanel.this.connEtoC1(e);
			}
			if (e.getSource() == HistoryGraphPanel.this.getCandleStickPanel()) {
				HistoryGraphPanel.this.connEtoC4(e);
			}
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		@Override
		public void mouseMoved(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == HistoryGraphPanel.this.getTechnicalAnalysisPanel()) {
				HistoryGraphPanel.this.connEtoC2(e);
			}
			if (e.getSource() == HistoryGraphPanel.this.getCandleStickPanel()) {
				HistoryGraphPanel.this.connEtoC5(e);
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (e.getSource() == HistoryGraphPanel.this.getTechnicalAnalysisPanel()) {
				HistoryGraphPanel.this.connEtoC3(e);
			}
			if (e.getSource() == HistoryGraphPanel.this.getCandleStickPanel()) {
				HistoryGraphPanel.this.connEtoC6(e);
			}
		}
	}

	public HistoryGraphPanel() {
		super();
		initialize();
	}

	@Override
	public void cancelRequest() {
		getInformationPanel().cancelRequest();

	}

	@Override
	protected boolean checkCancelMessage(int message_id, MessageBase msg) {
		return false;

	}

	@Override
	protected boolean checkRequestMessage(int message_id, MessageBase msg) {

		return false;
	}

	@Override
	public void clear() {

	}

	/**
	 * Maps a pixel offset to a record index in proportion to the graph width, then shifts it by
	 * visibleStart; for example, x=290, width=580, count=60 and start=240 give 0.5*60+240 = 270.
	 */
	private int computeDay(int x, int item_count, int width) {
		return (int) ((double) x / width * item_count) + getVisibleStart();

	}

	private void connEtoC1(MouseEvent arg1) {
		try {
			this.historyGraphPanel_MouseDragged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(MouseEvent arg1) {
		try {
			this.historyGraphPanel_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(MouseEvent arg1) {
		try {
			this.historyGraphPanel_MouseReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(MouseEvent arg1) {
		try {
			this.historyGraphPanel_MouseDragged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(MouseEvent arg1) {
		try {
			this.historyGraphPanel_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(MouseEvent arg1) {
		try {
			this.historyGraphPanel_MouseReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns 0 for blank, unparsable or null text; a null input throws inside the try and the
	 * catch turns it into 0.
	 */
	private double doubleValue(String in) {
		try {
			return new Double(in.trim()).doubleValue();
		} catch (Exception e) {
			return 0;
		}
	}

	private static void getBuilderData() {

	}

	/**
	 * Created on first use; the bounds set here are overwritten by resize once the panel is given
	 * its own bounds.
	 */
	private HistoryGraphCandleStickSectionPanel getCandleStickPanel() {
		if (ivjCandleStickPanel == null) {
			try {
				ivjCandleStickPanel = new HistoryGraphCandleStickSectionPanel();
				ivjCandleStickPanel.setName("CandleStickPanel");
				ivjCandleStickPanel.setBounds(3, 98, 580, 280);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCandleStickPanel;
	}

	public String getDataFromDate() {
		if (dataFromDate == null) {
			return "";
		} else {
			return dataFromDate;
		}
	}

	/**
	 * Computed once from the current date and then cached, so later calls return the same text
	 * until setDataToDate replaces it.
	 */
	public String getDataToDate() {
		if (dataToDate == null) {
			dataToDate = KNDate.toDD_MM_YY(new Date(), 1);
		}
		return dataToDate;
	}

	private HistoryGraphInformationPanel getInformationPanel() {
		if (ivjInformationPanel == null) {
			try {
				ivjInformationPanel = new HistoryGraphInformationPanel();
				ivjInformationPanel.setName("InformationPanel");
				ivjInformationPanel.setBounds(563, 10, 175, 320);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInformationPanel;
	}

	public int getItems() {
		return items;
	}

	/**
	 * With data loaded, a negative posDay resolves to the last index; with an empty array this
	 * gives length - 1 = -1, and with no array at all it gives 0.
	 */
	public int getPosDay() {
		if (historyData != null) {
			if (posDay < 0) {
				return historyData.length - 1;
			}
			return posDay;
		} else {
			return 0;
		}
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	private HistoryGraphTechnicalAnalysisSectionPanel getTechnicalAnalysisPanel() {
		if (ivjTechnicalAnalysisPanel == null) {
			try {
				ivjTechnicalAnalysisPanel = new HistoryGraphTechnicalAnalysisSectionPanel();
				ivjTechnicalAnalysisPanel.setName("TechnicalAnalysisPanel");
				ivjTechnicalAnalysisPanel.setBounds(5, 9, 580, 91);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTechnicalAnalysisPanel;
	}

	public int getVisibleCount() {
		return visibleCount;
	}

	private int getVisibleStart() {
		return visibleStart;
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	@Override
	public boolean handleKeyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_UP:
				// Widening by 30 is allowed only up to both items and the record count; moving the
				// start back by 30 keeps the last shown record fixed, for example count 60 and
				// start 240 become count 90 and start 210.
				int nCount = getVisibleCount() + 30;
				if (historyData != null && nCount <= getItems() && nCount <= historyData.length) {
					setVisibleCount(nCount);
					if ((getVisibleStart() - 30) >= 0) {
						setVisibleStart(getVisibleStart() - 30);
					}
				}
				e.consume();
				return true;
			case KeyEvent.VK_DOWN:
				// Narrowing reverses the up arrow: count 90 and start 210 become count 60 and
				// start 240, so the right edge stays where it was.
				if (getVisibleCount() > 60) {
					setVisibleCount(getVisibleCount() - 30);

					if (getVisibleStart() < getItems()) {
						setVisibleStart(getVisibleStart() + 30);
					}
				}
				e.consume();
				return true;
			case KeyEvent.VK_LEFT:
				// Steps one record back; at the window start or at record 0 it wraps to the last
				// visible index.
				if (getPosDay() > 0 && (getPosDay() > getVisibleStart())) {
					setPosDay(getPosDay() - 1);
				} else {
					setPosDay(getVisibleStart() + getVisibleCount() - 1);
				}
				e.consume();
				return true;
			case KeyEvent.VK_RIGHT:
				// Only reachable with an empty array; setPosDay forces -1 in that case anyway.
				if (getPosDay() < 0) {
					if (getVisibleStart() < 0) {
						setPosDay(0);
					} else {
						setPosDay(getVisibleStart());
					}
				} else if (historyData != null && (getPosDay() < historyData.length - 1)
						&& (getPosDay() < (getVisibleStart() + getVisibleCount() - 1))) {
					setPosDay(getPosDay() + 1);
				} else if (getVisibleStart() < 0) {
					setPosDay(0);
				} else {
					setPosDay(getVisibleStart());
				}
				e.consume();
				return true;
		}
		return false;
	}

	public void historyGraphPanel_MouseDragged(MouseEvent mouseEvent) {
		if (isMouseClicked()) {
			this.historyGraphPanel_MousePressed(mouseEvent);
		}
	}

	public void historyGraphPanel_MousePressed(MouseEvent mouseEvent) {
		// The hit test accepts a point inside the graph bounds of either child. The index is then
		// always computed from the candlestick graph's x offset and width, which assumes both
		// graphs share the same horizontal layout.
		if (((mouseEvent.getX() >= getCandleStickPanel().getGraphBound().x && mouseEvent.getY() >= getCandleStickPanel()
				.getGraphBound().y)
				&& (mouseEvent.getX() < getCandleStickPanel().getGraphBound().x
						+ getCandleStickPanel().getGraphBound().width && mouseEvent.getY() < getCandleStickPanel()
						.getGraphBound().y
						+ getCandleStickPanel().getGraphBound().height))
				|| ((mouseEvent.getX() >= getTechnicalAnalysisPanel().getGraphBound().x && mouseEvent.getY() >= getTechnicalAnalysisPanel()
						.getGraphBound().y) && (mouseEvent.getX() < getTechnicalAnalysisPanel().getGraphBound().x
						+ getTechnicalAnalysisPanel().getGraphBound().width && mouseEvent.getY() < getTechnicalAnalysisPanel()
						.getGraphBound().y
						+ getTechnicalAnalysisPanel().getGraphBound().height))) {
			int item = computeDay(mouseEvent.getX() - getCandleStickPanel().getGraphBound().x, getVisibleCount(),
					getCandleStickPanel().getGraphBound().width);
			if (item != -1) {
				setPosDay(item);
				repaint();
			}
		}
		// Set even when the press falls outside both graphs, so a later drag into a graph still
		// moves the cursor.
		setMouseClicked(true);
	}

	public void historyGraphPanel_MouseReleased(MouseEvent mouseEvent) {
		setMouseClicked(false);
	}

	/**
	 * Both children get the same handler for clicks and motion, so dragging works on either graph.
	 */
	private void initConnections() throws Exception {
		getTechnicalAnalysisPanel().addMouseMotionListener(ivjEventHandler);
		getTechnicalAnalysisPanel().addMouseListener(ivjEventHandler);
		getCandleStickPanel().addMouseMotionListener(ivjEventHandler);
		getCandleStickPanel().addMouseListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("HistoryGraphPanel");
			setSize(800, 425);
			add(getInformationPanel(), getInformationPanel().getName());
			add(getCandleStickPanel(), getCandleStickPanel().getName());
			add(getTechnicalAnalysisPanel(), getTechnicalAnalysisPanel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	@Override
	protected void initScreenVariable() {
		// Children receive the screen before manageParameters runs, because setting the symbol
		// there starts a load that needs getScreen to be non-null.
		setBackground(getBackground("BASE1"));
		getCandleStickPanel().setScreen(getScreen());
		getTechnicalAnalysisPanel().setScreen(getScreen());
		getInformationPanel().setScreen(getScreen());
		manageParameters();
	}

	private boolean isMouseClicked() {
		return mouseClicked;
	}

	public boolean isShowInfo() {
		return showInfo;
	}

	private void loadHistoryData() {
		String tmp = null;
		HistoryData hd = null;
		Vector hdList = null;
		double sum5 = 0;
		double sum10 = 0;
		double sum25 = 0;
		double sum75 = 0;
		int pos;
		try {
			// An empty symbol returns before substring(0, 1) is reached below, so that call never
			// sees an empty string.
			if (getScreen() == null || getSecSymbol() == null || getSecSymbol().length() == 0) {
				return;
			}
			String url_text = MainFrame.PROTOCAL;
			String serverName = MsgManager.getInstance().getApplet().getServerName();

			// The applet's server name is used when it is not blank; otherwise the screen applet's
			// IP address is used as the host.
			if (!StringUtils.blank(serverName)) {
				url_text += serverName;
			} else {
				url_text += getScreen().getApplet().getIpAddress();
			}
			url_text += "/cgi-bin/general.final/history.cgi?HasAuth=OK&FromDate="
					+ getDataFromDate() + "&ToDate="
					+ getDataToDate() + "&Page=1"
					+ "&Items=" + getItems()
					+ "&TA=T"
					+ "&BrokerNo="
					+ getScreen().getApplet().getBrokerNo();
			// ".SET" in any letter case requests Type=Set with no symbol; any other symbol that
			// starts with a dot is sent as a sector, and everything else is sent as a stock.
			if (getSecSymbol().equalsIgnoreCase(".SET")) {
				url_text += "&Type=Set";
			} else {
				if (getSecSymbol().substring(0, 1).equals(".")) {
					url_text += "&Type=Sector&Symbol=" + URLEncoder.encode(getSecSymbol(), "UTF-8");
				} else {
					url_text += "&Type=Stock&Symbol=" + URLEncoder.encode(getSecSymbol(), "UTF-8");
				}
			}
			URL url = new URL(url_text);
			// The finally block below closes the reader even when parsing throws, and the outer
			// catch then still runs.
			BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
			try {
			tmp = null;
			hd = null;
			hdList = new Vector();
			SecurityFunction.getAvgDecInPriceValue(getSecSymbol());
			while ((tmp = br.readLine()) != null) {
				// Lines shorter than 235 characters, such as headers or blank lines, are dropped
				// silently.
				if (tmp.length() < 235) {
					// too short for a full fixed-width record; skip it
				} else {
					System.out.println(tmp);
					hd = new HistoryData();
					// Takes characters 0-1, 3-4 and 6-9, dropping the separators at positions 2
					// and 5, so the stored date has 8 characters and no separators.
					hd.date = tmp.substring(0, 2) + tmp.substring(3, 5) + tmp.substring(6, 10);
					hd.high = doubleValue(tmp.substring(10, 21));
					hd.low = doubleValue(tmp.substring(21, 32));
					hd.open = doubleValue(tmp.substring(32, 43));
					hd.close = doubleValue(tmp.substring(43, 54));
					hd.volume = doubleValue(tmp.substring(54, 66));
					hd.value = doubleValue(tmp.substring(66, 78));
					hd.prior = doubleValue(tmp.substring(78, 89));
					hd.macd = doubleValue(tmp.substring(89, 97));
					hd.sline = doubleValue(tmp.substring(97, 105));
					hd.rsi = doubleValue(tmp.substring(105, 113));
					hd.sd = doubleValue(tmp.substring(113, 121));
					hd.ssd = doubleValue(tmp.substring(121, 129));
					hd.bigVolume = doubleValue(tmp.substring(129, 141));
					hd.bigValue = doubleValue(tmp.substring(141, 154));
					hd.buyValue = doubleValue(tmp.substring(154, 167));
					hd.sellValue = doubleValue(tmp.substring(167, 180));
					hd.avgPrice = doubleValue(tmp.substring(180, 191));
					hd.percentBuy = doubleValue(tmp.substring(191, 202));
					hd.percentSell = doubleValue(tmp.substring(202, 213));
					hd.change = doubleValue(tmp.substring(213, 224));
					hd.percentChange = doubleValue(tmp.substring(224, 235));
					hdList.addElement(hd);
				}
			}
			} finally {
				br.close();
			}
			int dataCount = hdList.size();
			// Walks backward and keeps a running sum per window; once a window is full, the
			// element that falls outside it is subtracted. With 7 records, positions 6 down to 3
			// get 0 for the 5-record average, position 2 gets the average of closes 2..6, and
			// position 1 gets the average of closes 1..5.
			for (pos = dataCount - 1; pos >= 0; pos--) {
				hd = (HistoryData) (hdList.elementAt(pos));
				sum5 += hd.close;
				// Each average gives equal weight to its records; records without a full window
				// get 0, which later puts zeros at the start of the reversed array.
				if (pos <= (dataCount - 5)) {
					if (pos < (dataCount - 5)) {
						sum5 -= ((HistoryData) (hdList.elementAt(pos + 5))).close;
					}
					hd.ema5 = sum5 / 5;
				} else {
					hd.ema5 = 0;
				}

				sum10 += hd.close;
				if (pos <= (dataCount - 10)) {
					if (pos < (dataCount - 10)) {
						sum10 -= ((HistoryData) (hdList.elementAt(pos + 10))).close;
					}
					hd.ema10 = sum10 / 10;
				} else {
					hd.ema10 = 0;
				}

				sum25 += hd.close;
				if (pos <= (dataCount - 25)) {
					if (pos < (dataCount - 25)) {
						sum25 -= ((HistoryData) (hdList.elementAt(pos + 25))).close;
					}
					hd.ema25 = sum25 / 25;
				} else {
					hd.ema25 = 0;
				}

				sum75 += hd.close;
				if (pos <= (dataCount - 75)) {
					if (pos < (dataCount - 75)) {
						sum75 -= ((HistoryData) (hdList.elementAt(pos + 75))).close;
					}
					hd.ema75 = sum75 / 75;
				} else {
					hd.ema75 = 0;
				}
			}

			historyData = new HistoryData[hdList.size()];
			// Reversal: hdList index i becomes historyData index size-1-i, so each average covers
			// its own record and the ones just before it in the array.
			for (int i = hdList.size() - 1; i >= 0; --i) {
				historyData[hdList.size() - i - 1] = (HistoryData) hdList.elementAt(i);
			}
			hdList = null;
			// Shows the last visibleCount entries, for example start 240 for 300 records and a
			// count of 60, or -20 for 40 records.
			setVisibleStart(historyData.length - getVisibleCount());
			refresh();
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in loadHistoryData : HistoryGraphPanel");
			IFisSystem.println(e);
			// On any failure the children receive an empty array rather than keeping the previous
			// data; visibleStart and posDay are left unchanged.
			historyData = new HistoryData[0];
			refresh();
		}
	}

	/**
	 * Runs the panel alone in an AWT frame sized to the panel; closing the window ends the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame;
			HistoryGraphPanel aHistoryGraphPanel;
			frame = new Frame();
			aHistoryGraphPanel = new HistoryGraphPanel();
			frame.add("Center", aHistoryGraphPanel);
			frame.setSize(aHistoryGraphPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}

	}

	private void manageParameters() {
		// The symbol is set first, so the load it triggers runs with the dates held at that
		// moment, before FromDate and ToDate are read here; an empty parameter leaves a date as it
		// was.
		setSecSymbol(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartSec", getSecSymbol()));
		setDataFromDate(Parameter.getParameterString(getScreen().getPropertiesScreen(), "FromDate", ""));
		setDataToDate(Parameter.getParameterString(getScreen().getPropertiesScreen(), "ToDate", ""));
	}

	/**
	 * Moves the window forward by one full page and clears the cursor; nothing happens when the
	 * page would start past the end of the data.
	 */
	public void pageDownAction() {
		if (getVisibleStart() + getVisibleCount() < historyData.length) {
			setPosDay(-1);
			setVisibleStart(getVisibleStart() + getVisibleCount());
		}
	}

	/**
	 * Moves back by one full page; the start can become negative when the current start is less
	 * than visibleCount.
	 */
	public void pageUpAction() {
		if (getVisibleStart() > 0) {
			setPosDay(-1);
			setVisibleStart(getVisibleStart() - getVisibleCount());
		}
	}

	/**
	 * All three children receive the same array reference.
	 */
	private void refresh() {
		getCandleStickPanel().setHistoryData(historyData);
		getTechnicalAnalysisPanel().setHistoryData(historyData);
		getInformationPanel().setHistoryData(historyData);
	}

	@Override
	public void resize() {
		int ta_width = 0;
		// For the default 800x425 size, the graph height is (int)(850/7.0) = 121, the candlestick
		// panel starts at y=121 with a height of 309, and with a 175-wide info panel the graphs
		// are 675 wide.
		int ta_height = (int) (getSize().height * 2 / 7.0);
		if (isShowInfo()) {
			// The +50 lets the graphs extend under the information panel, which is placed 60
			// pixels left of the graphs' right edge.
			ta_width = getSize().width - getInformationPanel().getSize().width + 50;
			getInformationPanel().setLocation(ta_width - 60, ta_height / 7);
		} else {
			ta_width = getSize().width;
			// When info is hidden, the information panel is moved just past the right edge instead
			// of being removed.
			getInformationPanel().setLocation(getSize().width, 0);
		}
		getTechnicalAnalysisPanel().setBounds(0, 0, ta_width, ta_height);
		getCandleStickPanel().setBounds(0, ta_height, ta_width, getSize().height - ta_height + 5);
	}

	@Override
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		resize();
	}

	/**
	 * An empty string is ignored, so the previous value or the default stays in place; a null
	 * argument throws NullPointerException.
	 */
	public void setDataFromDate(String newDataFromDate) {
		if (!newDataFromDate.equalsIgnoreCase(""))
			dataFromDate = newDataFromDate;
	}

	public void setDataToDate(String newDataToDate) {
		if (!newDataToDate.equalsIgnoreCase(""))
			dataToDate = newDataToDate;
	}

	public void setItems(int newItems) {
		items = newItems;
	}

	private void setMouseClicked(boolean newMouseClicked) {
		mouseClicked = newMouseClicked;
	}

	public void setPosDay(int newPosDay) {
		posDay = newPosDay;
		// Without data the cursor is always forced to -1 before it is passed to the children.
		if (historyData == null || historyData.length == 0) {
			posDay = -1;
		}
		getCandleStickPanel().setPosDay(posDay);
		getTechnicalAnalysisPanel().setPosDay(posDay);
		getInformationPanel().setPosDay(posDay);
	}

	@Override
	public void setRepaint(boolean r) {
	}

	public void setSecSymbol(String newSecSymbol) {
		// The symbol is upper-cased before use; a null symbol is stored but starts no load.
		secSymbol = (newSecSymbol != null) ? newSecSymbol.toUpperCase() : null;
		if (secSymbol != null) {
			getInformationPanel().setSecSymbol(secSymbol);
			getCandleStickPanel().setSecSymbol(secSymbol);
			loadHistoryData();
			// Turns a -1 cursor into an explicit last index after the reload and pushes it to the
			// children; a cursor that was already non-negative is kept as it was.
			setPosDay(getPosDay());
			getCandleStickPanel().clearMaxPoint();
		}
	}

	public void setShowInfo(boolean newShowInfo) {
		showInfo = newShowInfo;
		resize();
	}

	public void setShowMA(int MAtype, boolean isShow) {
		// Types 1 to 4 select the 5, 10, 25 and 75 record averages; any other value is ignored.
		switch (MAtype) {
			case 1:
				getCandleStickPanel().setShowMA5(isShow);
				break;
			case 2:
				getCandleStickPanel().setShowMA10(isShow);
				break;
			case 3:
				getCandleStickPanel().setShowMA25(isShow);
				break;
			case 4:
				getCandleStickPanel().setShowMA75(isShow);
				break;
		}
	}

	public void setTAview(int viewType) {
		getTechnicalAnalysisPanel().setViewType(viewType);
		getInformationPanel().setTAViewType(viewType);
	}

	/**
	 * The information panel is not told about the count; only the two graph panels receive it.
	 */
	public void setVisibleCount(int newVisibleCount) {
		visibleCount = newVisibleCount;
		getCandleStickPanel().setVisibleCount(visibleCount);
		getTechnicalAnalysisPanel().setVisibleCount(visibleCount);
	}

	private void setVisibleStart(int newVisibleStart) {
		visibleStart = newVisibleStart;
		getCandleStickPanel().setVisibleStart(visibleStart);
		getTechnicalAnalysisPanel().setVisibleStart(visibleStart);
	}

	/**
	 * Same paging as pageUpAction and pageDownAction, keyed by the page keys, with a null check on
	 * the data when paging down.
	 */
	public void shiftPage(KeyEvent e) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_PAGE_UP:
				if (getVisibleStart() > 0) {
					setPosDay(-1);
					setVisibleStart(getVisibleStart() - getVisibleCount());
				}
				break;
			case KeyEvent.VK_PAGE_DOWN:
				if (historyData != null && getVisibleStart() + getVisibleCount() < historyData.length) {
					setPosDay(-1);
					setVisibleStart(getVisibleStart() + getVisibleCount());
				}
				break;
		}
	}

	@Override
	public void update(Observable msg) {
		SecurityData sd = SecurityData.parse(msg);
		if (sd != null) {
			// Only messages of type R02, subtype 3, whose security number matches the current
			// symbol's entry in SecuritiesTable reach the information panel; an unknown symbol
			// drops every message.
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 3) {
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				if (sec != null) {
					if (sd.getSecNumber() == sec.getSecNumber()) {
						getInformationPanel().update(msg);
					}
				}
			}
		}

	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}
}
