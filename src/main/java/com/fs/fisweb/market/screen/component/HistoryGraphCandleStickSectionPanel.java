/*
 * Draws a candlestick price chart for a window of HistoryData records, with a volume bar section
 * under it, month labels along the bottom, optional moving-average lines and a crosshair on one
 * selected day. Drawing is double-buffered: update(Graphics) paints into an offscreen image sized
 * to the panel and then copies that image to the screen. paint lays out the areas and calls
 * computeValueBound, which sets the shared min/max price and max volume for the visible window. It
 * then draws the axis labels and, for each record, its month grid, moving-average segments, candle
 * and volume bar. The setters for data, window, selected day and moving-average flags request a
 * repaint; the step setters do not.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPGraphColor;
import com.fs.fisweb.market.data.HistoryData;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.Observable;

/**
 * Panel drawing a candlestick price graph with a volume section.
 */
public class HistoryGraphCandleStickSectionPanel extends BasePanel {
	/**
	 * Created lazily and overwritten on every paint with the graph frame, so callers of
	 * getGraphBound see the layout of the last paint.
	 */
	private Rectangle graphBound = null;

	/**
	 * Offscreen image reused between paints and recreated whenever the panel size differs from the
	 * image size.
	 */
	private Image screenBuffer = null;
	/**
	 * Price and volume bounds are set by computeValueBound during paint and used to scale every y
	 * coordinate.
	 */
	private double maxPrice = 0.0;
	private double minPrice = 0.0;
	private double maxVolume = 0.0;
	/**
	 * Indexed by month number minus one, so month 1 maps to the first entry.
	 */
	private static String[] monthName = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV",
			"DEC" };

	/**
	 * Number of intervals on the price axis; 9 gives ten labels, for i from 0 to 9 inclusive.
	 */
	private int priceStep = 9;
	private int volumeStep = 5;

	/**
	 * Stored as given and modified during paint, which fills missing open/close and high/low
	 * values in place.
	 */
	private HistoryData[] historyData = null;
	/**
	 * The visible window covers absolute indexes visibleStart to visibleStart + visibleCount - 1;
	 * indexes below zero or past the array end are skipped.
	 */
	private int visibleCount = 60;
	private int visibleStart = 0;

	/**
	 * Absolute index of the crosshair day; -1 means no crosshair.
	 */
	private int posDay = -1;

	private boolean showMA5 = false;
	private boolean showMA10 = false;
	private boolean showMA25 = false;
	private boolean showMA75 = false;
	private static final DPGraphColor gColor = new DPGraphColor();
	/**
	 * x of the last column that got a month name; used to keep month labels at least candleSpace
	 * pixels apart.
	 */
	private int oldColX = 0;
	private final int candleSpace = 30;

	/**
	 * A symbol starting with "." is looked up as a sector, and any other symbol as a security, to
	 * choose the number of price decimals.
	 */
	private String secSymbol = "";

	public HistoryGraphCandleStickSectionPanel() {
		initialize();
	}

	/**
	 * @see com.fs.fisweb.base.BasePanel#checkCancelMessage(int,
	 *      com.fs.fisweb.base.MessageBase)
	 */
	protected boolean checkCancelMessage(int type, MessageBase msgObj) {
		boolean result = false;

		return result;
	}

	/**
	 * @see com.fs.fisweb.base.BasePanel#checkRequestMessage(int,
	 *      com.fs.fisweb.base.MessageBase)
	 */
	protected boolean checkRequestMessage(int messageType, MessageBase msgObj) {
		boolean result = false;

		return result;
	}

	/**
	 * Method clear.
	 */
	public void clear() {
	}

	/**
	 * Resetting is needed to lower the volume scale, because computeValueBound only ever raises
	 * maxVolume.
	 */
	public void clearMaxPoint() {
		setMaxPrice(0.0);
		setMinPrice(0.0);
		setMaxVolume(0.0);
	}

	/**
	 * Maps a pixel offset inside the graph to an absolute record index; for example, x=150,
	 * width=300 and 60 items give 30 + visibleStart.
	 */
	private int computeDay(int x, int item_count, int width) {
		int item = ((int) (((double) x / (double) width) * item_count)) + getVisibleStart();

		return item;
	}

	/**
	 * min starts high and max starts at -1, so the first real values replace them. Zero prices are
	 * ignored for the minimum but not for the maximum, and the volume maximum is never reset here.
	 * It stops at the array end and skips negative indexes.
	 */
	private void computeValueBound(int start, int size) {
		setMinPrice(9999999.0);
		setMaxPrice(-1.0);

		for (int i = start; i < start + size && i < getHistoryData().length; i++) {
			if (i >= 0) {
				HistoryData hd = getHistoryData()[i];

				if (getMinPrice() > hd.high && hd.high > 0.0) {
					setMinPrice(hd.high);
				}

				if (getMinPrice() > hd.low && hd.low > 0.0) {
					setMinPrice(hd.low);
				}

				if (getMinPrice() > hd.open && hd.open > 0.0) {
					setMinPrice(hd.open);
				}

				if (getMinPrice() > hd.close && hd.close > 0.0) {
					setMinPrice(hd.close);
				}

				if (getMaxPrice() < hd.high) {
					setMaxPrice(hd.high);
				}

				if (getMaxPrice() < hd.low) {
					setMaxPrice(hd.low);
				}

				if (getMaxPrice() < hd.open) {
					setMaxPrice(hd.open);
				}

				if (getMaxPrice() < hd.close) {
					setMaxPrice(hd.close);
				}

				if (getMaxVolume() < hd.volume) {
					setMaxVolume(hd.volume);
				}
			}
		}
	}

	/**
	 * Returns the centre of the item's slot: slot offset plus half a slot width. For example, pos
	 * - start = 3, count 60 and width 600 give 30 + 5 = 35.
	 */
	private int computeX(int item_pos, int item_count, int canvas_width) {
		return ((int) (((double) (item_pos - getVisibleStart()) / item_count) * canvas_width))
				+ ((int) (((double) canvas_width / ((double) item_count * 2.0))));
	}

	/**
	 * @return Rectangle
	 */
	public Rectangle getGraphBound() {
		if (graphBound == null) {
			graphBound = new Rectangle(-1, -1, 0, 0);
		}

		return graphBound;
	}

	private HistoryData[] getHistoryData() {
		return historyData;
	}

	public double getMaxPrice() {
		return maxPrice;
	}

	public double getMaxVolume() {
		return maxVolume;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public int getPosDay() {
		return posDay;
	}

	public int getPriceStep() {
		return priceStep;
	}

	/**
	 * @return Image
	 */
	private Image getScreenBuffer() {
		// Recreating the image on a size change keeps the buffer exactly as large as the panel
		// that update copies it onto.
		if ((screenBuffer == null) || (getSize().width != screenBuffer.getWidth(null))
				|| (getSize().height != screenBuffer.getHeight(null))) {
			screenBuffer = createImage(getSize().width, getSize().height);
		}

		return screenBuffer;
	}

	public int getVisibleCount() {
		return visibleCount;
	}

	public int getVisibleStart() {
		return visibleStart;
	}

	public int getVolumeStep() {
		return volumeStep;
	}

	/**
	 * Method handleException.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes the panel.
	 *
	 */
	private void initialize() {
		try {
			setName("HistoryGraphCandleStickSectionPanel");
			setFont(new Font("dialog", Font.BOLD, 12));
			// This default size is also the frame size used by main.
			setSize(320, 200);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}

	/**
	 * @see com.fs.fisweb.base.BasePanel#initScreenVariable()
	 */
	protected void initScreenVariable() {

	}

	/**
	 * Returns the showMA10.
	 * 
	 * @return boolean
	 */
	public boolean isShowMA10() {
		return showMA10;
	}

	/**
	 * Returns the showMA25.
	 * 
	 * @return boolean
	 */
	public boolean isShowMA25() {
		return showMA25;
	}

	/**
	 * Returns the showMA5.
	 * 
	 * @return boolean
	 */
	public boolean isShowMA5() {
		return showMA5;
	}

	/**
	 * Returns the showMA75.
	 * 
	 * @return boolean
	 */
	public boolean isShowMA75() {
		return showMA75;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public void setSecSymbol(String secSymbol) {
		this.secSymbol = secSymbol;
	}

	/**
	 * Creates a test frame showing this panel.
	 */
	public static void main(String[] args) {
		// Stand-alone test window that shows an empty panel and exits the process when the window
		// closes.
		try {
			Frame frame = new Frame();
			HistoryGraphCandleStickSectionPanel aHistoryGraphCandleStickSectionPanel;
			aHistoryGraphCandleStickSectionPanel = new HistoryGraphCandleStickSectionPanel();
			frame.add("Center", aHistoryGraphCandleStickSectionPanel);
			frame.setSize(aHistoryGraphCandleStickSectionPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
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

	/**
	 * Method paint.
	 */
	public void paint(java.awt.Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		NumberFormat nf = NumberFormat.getInstance();
		// Background and border colours come from the applet's "BASE1" colour field, so the panel
		// must be attached to a screen before it is painted.
		Color cBackground = getScreen().getApplet().getColorField("BASE1").getBackground();
		Color cBorder = getScreen().getApplet().getColorField("BASE1").getForeground();
		// Ascent plus leading, halved later to centre label text vertically on its tick.
		int text_height = fm.getHeight() - fm.getDescent();

		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);

		// The left margin is sized for a price label as wide as "XXX.XX" and the right margin for
		// a volume label as wide as "XX,XXXM". The bottom margin leaves one text line for month
		// names.
		int g_x = 20 + fm.stringWidth("XXX.XX");
		int g_y = 10;
		int g_width = getSize().width - g_x - 20 - fm.stringWidth("XX,XXXM");
		int g_height = getSize().height - g_y - 5 - fm.getHeight();

		getGraphBound().x = g_x;
		getGraphBound().y = g_y;
		getGraphBound().width = g_width;
		getGraphBound().height = g_height;

		// The volume section takes 2/7 of the graph height, with the division done first; for
		// example, g_height 175 gives 25*2 = 50 for volume and 125 for price.
		int v_height = ((g_height / 7) * 2);
		int p_x = g_x;
		int p_y = g_y;
		int p_width = g_width;
		int p_height = g_height - v_height;
		int v_y = (p_y + g_height - v_height);
		int x = -1;
		int ovy = v_y + v_height;
		int vy = 0;
		// Volume of the previous drawn record, starting at 0, so the first volume bar compares
		// against zero.
		double ov = 0.0;

		g.setColor(cBackground);
		g.fillRect(0, 0, getSize().width, getSize().height);

		g.setColor(cBorder);
		// The left, bottom and right edges are drawn; the top edge is left open.
		g.drawLine(g_x - 1, g_y - 1, g_x - 1, g_y + g_height);
		g.drawLine(g_x - 1, g_y + g_height, g_x + g_width, g_y + g_height);
		g.drawLine(g_x + g_width, g_y + g_height, g_x + g_width, g_y - 1);

		// With no data, only the background and frame are drawn.
		if (getHistoryData() == null) {
			return;
		}

		if (getHistoryData().length == 0) {
			return;
		}

		computeValueBound(getVisibleStart(), getVisibleCount());
		{
			nf.setMinimumFractionDigits(2);
			nf.setMaximumFractionDigits(2);
			// Decimals default to 2 and are replaced by the security's or sector's own setting
			// when the lookup finds one.
			if (!getSecSymbol().trim().startsWith(".")) {
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				if (sec != null) {
					nf.setMinimumFractionDigits(sec.getDecInPrice());
					nf.setMaximumFractionDigits(sec.getDecInPrice());
				}
			} else {
				MsgManager.getInstance().getSectorsTable();
				if (SectorsTable.getIndexByName(getSecSymbol()) != null) {
					MsgManager.getInstance().getSectorsTable();
					Sector sector = SectorsTable.getIndexByName(getSecSymbol());
					if (sector != null) {
						nf.setMinimumFractionDigits(sector.getDecInPrice());
						nf.setMaximumFractionDigits(sector.getDecInPrice());
					}
				}
			}

			// When max equals min, only the i=0 label is drawn, so the same price is not repeated.
			// With min 10, max 19 and step 9, the labels run 10 to 19 in steps of 1, with i=0 at
			// the bottom.
			for (int i = 0; i <= getPriceStep(); i++) {
				if ((getMaxPrice() != getMinPrice())
						|| (((getMaxPrice() == getMinPrice()) && (i == 0)))) {
					double price = getMinPrice() + ((getMaxPrice() - getMinPrice()) * (i) / getPriceStep());
					int s_y = p_y + ((p_height) * (getPriceStep() - i) / (getPriceStep()));
					String txt = nf.format(price);

					g.setColor(cBorder);
					g.drawLine(p_x - 3, s_y, p_x, s_y);
					g.setColor(gColor.getCPriceText());
					g.drawString(txt, p_x - fm.stringWidth(txt) - 5, s_y + text_height / 2);
				}
			}

			// Volume labels run from zero at the bottom of the volume section to maxVolume at its
			// top.
			for (int i = 0; i <= getVolumeStep(); i++) {
				double volume = (getMaxVolume() * (i) / getVolumeStep());
				int s_y = v_y + ((v_height) * (getVolumeStep() - i) / (getVolumeStep()));
				String txt = KnFormat.getDtoS(volume, 6);

				g.setColor(cBorder);
				g.drawLine(p_x + p_width, s_y, p_x + p_width + 3, s_y);
				g.setColor(gColor.getCVolumeText());
				g.drawString(txt, p_x + p_width + 5, s_y + text_height / 2);
			}

			// ox is the x of the previous drawn candle, and 0 means none yet, so it gates the
			// moving-average segments. oldMonth starts at 0, so the first valid month always draws
			// a grid line.
			int ox = 0;
			int oldMonth = 0;
			// Starting at -candleSpace lets the first month name at any x >= 0 pass the spacing
			// test.
			oldColX = -candleSpace;
			for (int pos = getVisibleStart(); (pos < getVisibleStart() + getVisibleCount())
					&& (getHistoryData().length > pos); pos++) {
				if (pos >= 0) {
					// fill a missing open/close or high/low from its counterpart
					if ((getHistoryData()[pos].open == 0.0) && (getHistoryData()[pos].close != 0.0)) {
						getHistoryData()[pos].open = getHistoryData()[pos].close;
					} else if ((getHistoryData()[pos].close == 0.0) && (getHistoryData()[pos].open != 0.0)) {
						getHistoryData()[pos].close = getHistoryData()[pos].open;
					}

					if ((getHistoryData()[pos].high == 0.0) && (getHistoryData()[pos].low != 0.0)) {
						getHistoryData()[pos].high = getHistoryData()[pos].low;
					} else if ((getHistoryData()[pos].low == 0.0) && (getHistoryData()[pos].high != 0.0)) {
						getHistoryData()[pos].low = getHistoryData()[pos].high;
					}

					x = p_x + computeX(pos, getVisibleCount(), p_width);

					// Maps a price to a pixel row where min lands on p_y + p_height - 1 and higher
					// prices move up. For example, min 10, max 20, p_y 10 and p_height 100 put
					// price 15 at 10 + 99 - 50 = 59.
					int y_h = p_y + p_height - 1 - ((int) (((getHistoryData()[pos].high - getMinPrice())
							/ (getMaxPrice() - getMinPrice())) * p_height));

					int y_l = p_y + p_height - 1 - ((int) (((getHistoryData()[pos].low - getMinPrice())
							/ (getMaxPrice() - getMinPrice())) * p_height));

					int y_o = p_y + p_height - 1 - ((int) (((getHistoryData()[pos].open - getMinPrice())
							/ (getMaxPrice() - getMinPrice())) * p_height));

					int y_c = p_y + p_height - 1 - ((int) (((getHistoryData()[pos].close - getMinPrice())
							/ (getMaxPrice() - getMinPrice())) * p_height));

					double totalV = getHistoryData()[pos].volume;
					// The volume bar runs from this row down to the bottom of the volume section,
					// scaled against maxVolume.
					vy = v_y + v_height - 1 - (int) (totalV / getMaxVolume() * v_height);

					// The month is parsed from characters 2 and 3 of the date string. A parse
					// failure is logged and skips only the month drawing for that record.
					if (getHistoryData()[pos].date.length() > 5) {
						try {
							int currMonth = Integer.parseInt(getHistoryData()[pos].date.substring(2, 4));
							if (oldMonth != currMonth) {
								if (currMonth >= 1 && currMonth <= 12) {
									String mon = monthName[currMonth - 1];

									g.setColor(gColor.getCGrid());
									// A grid line is drawn on every month change, even when the
									// name is suppressed for spacing.
									g.drawLine(x, g_y - 1, x, g_y + g_height - 1);

									g.setColor(gColor.getCMonthText());

									// oldColX is reset at the start of each pass. A
									// month name is drawn only when the column is at least
									// candleSpace pixels from the last labelled one, while the
									// grid line is drawn on every month change.
									if (Math.abs(x - oldColX) >= candleSpace) {
										oldColX = x;
										g.drawString(mon, x - fm.stringWidth(mon) / 2,
												g_y + g_height + fm.getHeight());
										g.fillRect(x - 1, g_height + 8, 2, 5);
									}

									// The month is recorded even when its label was skipped, so
									// the same month is not retried on later records.
									oldMonth = currMonth;
								}
							}
						} catch (Exception e) {
							IFisSystem.println(
									"HistoryGraphCandleStickSectionPanel Exception : paint month draw");
							IFisSystem.println(e);
						}
					}

					// Each moving average is drawn as a segment from the previous record's point
					// to this one. It needs a previous candle (ox != 0, so index pos - 1 was
					// drawn) and a positive previous value; the colours use info indexes 10 to 13.
					if (isShowMA5()) {
						g.setColor(gColor.getInfoColor(10));
						if (ox != 0) {
							if (getHistoryData()[pos - 1].ema5 > 0) {
								int ma0 = p_y + p_height - 1 - ((int) (((getHistoryData()[pos - 1].ema5
										- getMinPrice()) / (getMaxPrice() - getMinPrice())) * p_height));
								int ma1 = p_y + p_height - 1 - ((int) (((getHistoryData()[pos].ema5 - getMinPrice())
										/ (getMaxPrice() - getMinPrice())) * p_height));

								g.drawLine(ox, ma0, x, ma1);
							}
						}
					}

					if (isShowMA10()) {
						g.setColor(gColor.getInfoColor(11));
						if (ox != 0) {
							if (getHistoryData()[pos - 1].ema10 > 0) {
								int ma0 = p_y + p_height - 1 - ((int) (((getHistoryData()[pos - 1].ema10
										- getMinPrice()) / (getMaxPrice() - getMinPrice())) * p_height));
								int ma1 = p_y + p_height - 1 - ((int) (((getHistoryData()[pos].ema10
										- getMinPrice()) / (getMaxPrice() - getMinPrice())) * p_height));

								g.drawLine(ox, ma0, x, ma1);
							}
						}
					}

					if (isShowMA25()) {
						g.setColor(gColor.getInfoColor(12));
						if (ox != 0) {
							if (getHistoryData()[pos - 1].ema25 > 0) {
								int ma0 = p_y + p_height - 1 - ((int) (((getHistoryData()[pos - 1].ema25
										- getMinPrice()) / (getMaxPrice() - getMinPrice())) * p_height));
								int ma1 = p_y + p_height - 1 - ((int) (((getHistoryData()[pos].ema25
										- getMinPrice()) / (getMaxPrice() - getMinPrice())) * p_height));

								g.drawLine(ox, ma0, x, ma1);
							}
						}
					}

					if (isShowMA75()) {
						g.setColor(gColor.getInfoColor(13));
						if (ox != 0) {
							if (getHistoryData()[pos - 1].ema75 > 0) {
								int ma0 = p_y + p_height - 1 - ((int) (((getHistoryData()[pos - 1].ema75
										- getMinPrice()) / (getMaxPrice() - getMinPrice())) * p_height));
								int ma1 = p_y + p_height - 1 - ((int) (((getHistoryData()[pos].ema75
										- getMinPrice()) / (getMaxPrice() - getMinPrice())) * p_height));

								g.drawLine(ox, ma0, x, ma1);
							}
						}
					}

					try {
						// Body height is taken before y_c may be changed, so it spans both open
						// and close. For a loss, open is the higher price and so has the smaller
						// y, which makes y_o the body's top.
						int b_h = (Math.abs(y_o - y_c) + 1);

						if (getHistoryData()[pos].open > getHistoryData()[pos].close) {
							g.setColor(DPGraphColor.getCLoss());
							y_c = y_o;
						} else if (getHistoryData()[pos].open < getHistoryData()[pos].close) {
							g.setColor(DPGraphColor.getCGain());
						} else if (getHistoryData()[pos].open == getHistoryData()[pos].close) {
							g.setColor(DPGraphColor.getCSame());
						}

						// The wick is drawn only when both high and low are non-zero, and the body
						// only when both open and close are non-zero.
						if (getHistoryData()[pos].high != 0.0 && getHistoryData()[pos].low != 0.0) {
							g.drawLine(x, y_h, x, y_l);
						}

						if (getHistoryData()[pos].open != 0.0 && getHistoryData()[pos].close != 0.0) {
							g.fillRect(x - 1, y_c, 3, b_h);
						}

						// The volume bar's colour compares this record's volume with the previous
						// record's volume, not with price.
						if (ov > totalV) {
							g.setColor(DPGraphColor.getCLoss());
						} else if (ov < totalV) {
							g.setColor(DPGraphColor.getCGain());
						} else {
							g.setColor(DPGraphColor.getCSame());
						}

						g.drawLine(x, vy, x, v_y + v_height - 1);

						// These carry this record forward for the next iteration; after an
						// exception in this block, they keep the older record's values.
						ovy = vy;
						ov = totalV;
						ox = x;
					} catch (Exception e) {
						IFisSystem.println("HistoryGraphCandleStickSectionPanel Exception : paint price graph");
						IFisSystem.println(e);
					}
				}
			}

			// The crosshair is drawn only when posDay is inside both the visible window and the
			// array. It draws a horizontal line at the day's volume level to the right edge and a
			// vertical line from the close down to the volume.
			if (getPosDay() >= 0) {
				if (getPosDay() >= getVisibleStart()
						&& getPosDay() < getVisibleStart() + getVisibleCount()
						&& getPosDay() < getHistoryData().length) {
					double price = getHistoryData()[getPosDay()].close;
					double totalV = getHistoryData()[getPosDay()].volume;
					int px = p_x + computeX(getPosDay(), getVisibleCount(), p_width);
					int y_c;

					if (price > 0.0) {
						y_c = p_y + p_height - 1 - ((int) (((price - getMinPrice())
								/ (getMaxPrice() - getMinPrice())) * p_height));
					} else {
						// A non-positive close uses p_y as a marker, which suppresses the
						// horizontal line to the close below.
						y_c = p_y;
					}

					vy = v_y + v_height - 1 - (int) (totalV / getMaxVolume() * v_height);

					g.setColor(gColor.getCGrid());

					g.drawLine(px, vy, g_x + g_width, vy);
					g.drawLine(px, y_c, px, vy);

					if (y_c != p_y) {
						g.drawLine(p_x, y_c, px, y_c);
					}
				}
			}
		}
	}

	/**
	 * @see com.fs.fisweb.base.BasePanel#resize()
	 */
	public void resize() {
	}

	/**
	 * The array reference is kept, not copied, so the in-place fills done by paint change the
	 * caller's records.
	 */
	public void setHistoryData(HistoryData[] newHistoryData) {
		historyData = newHistoryData;
		repaint();
	}

	public void setMaxPrice(double newMaxPrice) {
		maxPrice = newMaxPrice;
	}

	public void setMaxVolume(double newMaxVolume) {
		maxVolume = newMaxVolume;
	}

	public void setMinPrice(double newMinPrice) {
		minPrice = newMinPrice;
	}

	public void setPosDay(int newPosDay) {
		posDay = newPosDay;
		repaint();
	}

	/**
	 * The new step takes effect on the next paint, because no repaint is requested here.
	 */
	public void setPriceStep(int newPriceStep) {
		priceStep = newPriceStep;
	}

	/**
	 * Method setRepaint.
	 * 
	 * @param isRepaint
	 */
	public void setRepaint(boolean isRepaint) {
	}

	/**
	 * Sets the showMA10.
	 * 
	 * @param showMA10
	 *          The showMA10 to set
	 */
	public void setShowMA10(boolean showMA10) {
		this.showMA10 = showMA10;
		repaint();
	}

	/**
	 * Sets the showMA25.
	 * 
	 * @param showMA25
	 *          The showMA25 to set
	 */
	public void setShowMA25(boolean showMA25) {
		this.showMA25 = showMA25;
		repaint();
	}

	/**
	 * Sets the showMA5.
	 * 
	 * @param showMA5
	 *          The showMA5 to set
	 */
	public void setShowMA5(boolean showMA5) {
		this.showMA5 = showMA5;
		repaint();
	}

	/**
	 * Sets the showMA75.
	 * 
	 * @param showMA75
	 *          The showMA75 to set
	 */
	public void setShowMA75(boolean showMA75) {
		this.showMA75 = showMA75;
		repaint();
	}

	public void setVisibleCount(int newVisibleCount) {
		this.visibleCount = newVisibleCount;
		repaint();
	}

	public void setVisibleStart(int newVisibleStart) {
		visibleStart = newVisibleStart;
		repaint();
	}

	public void setVolumeStep(int newVolumeStep) {
		volumeStep = newVolumeStep;
	}

	/**
	 * Method update.
	 * 
	 * @param g
	 */
	public void update(Graphics g) {
		// Overriding update paints into the offscreen buffer and copies it in one drawImage,
		// instead of the default update that clears the component first. The buffer Graphics is
		// disposed even if paint throws.
		Graphics bufferGraphics = getScreenBuffer().getGraphics();
		try {
			paint(bufferGraphics);
		} finally {
			bufferGraphics.dispose();
		}
		g.drawImage(getScreenBuffer(), 0, 0, null);

		return;
	}

	/**
	 * Method update.
	 * 
	 * @param ob
	 */
	public void update(Observable ob) {
	}

	/**
	 * Method updateBsctByTime.
	 * 
	 * @param bsctObjs
	 */
	public void updateBsctByTime(Object[] bsctObjs) {
	}

	/**
	 * Method updateBsctSometimes.
	 * 
	 * @param bsctObjs
	 */
	public void updateBsctSometimes(Object[] bsctObjs) {
	}

	public void viewMA(int type) {
	}
}
