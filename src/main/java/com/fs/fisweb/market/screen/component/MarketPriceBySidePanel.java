/*
 * Shows one side of a security's best price in a single headerless five-column grid row inherited
 * from Market3PricePanel. setSecSymbol stores the symbol and side, then points message slot 0 at
 * an AO1 request when the inherited price type is 'O' and at an A02 request otherwise. update
 * takes parsed R01, R02 or RO1 messages for that security and writes five cells: a label, a price,
 * a volume, a ceiling or floor label, and the ceiling or floor price. Side 'S' uses bid and
 * ceiling, and any other side uses offer and floor. updateBsctSometimes rewrites only the last
 * column when refreshed security records arrive.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.util.Observable;

/**
 * User Map : item1 B/F item2 PRICE item3 VOLUME item4 F/C item5 F/C Price
 */
public class MarketPriceBySidePanel extends Market3PricePanel {
	/**
	 * Defaults to 'B'. Only 'S' is ever tested, so any other value behaves like 'B'.
	 */
	private char	side		= 'B';

	public MarketPriceBySidePanel() {
		super();
		initialize();
	}

	/**
	 * Builds a dynamic A02 request for the given symbol, or null if the symbol is unknown.
	 */
	private com.fs.fisweb.market.msg.sec_info.A02 generateA02(String secSymbol) {
		// An unknown symbol returns null, and setSecSymbol passes that null straight to
		// changeMessage.
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			com.fs.fisweb.market.msg.sec_info.A02 a02 = new com.fs.fisweb.market.msg.sec_info.A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		}
		return null;
	}

	/**
	 * Builds a dynamic AO1 request for the given symbol, or null if the symbol is unknown.
	 */
	private com.fs.fisweb.market.msg.sec_info.AO1 generateAO1(String secSymbol) {
		// Same lookup as generateA02; an unknown symbol gives null.
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			com.fs.fisweb.market.msg.sec_info.AO1 ao1 = new com.fs.fisweb.market.msg.sec_info.AO1(getScreen());
			ao1.setSecurNo(secNumber);
			ao1.setRequestDynamic();
			return ao1;
		}
		return null;
	}

	private static void getBuilderData() {
	}

	/**
	 * meaning of side : BUY or SELL
	 */
	public char getSide() {
		return side;
	}

	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	private void initialize() {
		try {
			setName("MarketPriceBySidePanel");
			setSize(285, 80);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Sets up the grid columns after the base screen variables are initialized.
	 */
	@Override
	protected void initScreenVariable() {
		// Runs the base setup first, then replaces the grid layout with this panel's five-column,
		// one-row layout.
		super.initScreenVariable();
		refreshMarketGrid();
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			com.fs.fisweb.market.screen.component.MarketPriceBySidePanel aCom_fs_fisweb_market_screen_component_MarketPriceBySidePanel;
			aCom_fs_fisweb_market_screen_component_MarketPriceBySidePanel = new com.fs.fisweb.market.screen.component.MarketPriceBySidePanel();
			frame.add("Center", aCom_fs_fisweb_market_screen_component_MarketPriceBySidePanel);
			frame.setSize(aCom_fs_fisweb_market_screen_component_MarketPriceBySidePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			// The insets are read after the frame is shown, and the size grows by them so the
			// whole 285 by 80 panel area fits inside the borders.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.market.screen.component.MarketPriceBySidePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Sets up the single-row grid columns: B/F, PRICE, VOLUME, F/C, F/C Price.
	 */
	private void refreshMarketGrid() {

		// Each entry is a pipe-separated column spec starting with the title. All five share the
		// same trailing flags and differ only in title, alignment and width.
		String[] MKbySidecolumnSettings = {
				"B/F|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH", "PRICE|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH", "VOLUME|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
				"F/C|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH", "F/C Price|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH"

		};
		getMarket3PriceGrid().setColumnSettings(MKbySidecolumnSettings);
		getMarket3PriceGrid().setShowHeader(false);
		// only one row
		getMarket3PriceGrid().setNumberOfRows(1);
		// after completed set up, requite refresh for grid
		getMarket3PriceGrid().refresh();

	}

	/**
	 * Delegates to the inherited grid with the same row and column indexes.
	 */
	public void setCellBackColor(int row, int col, Color color) {
		getMarket3PriceGrid().setCellBackColor(row, col, color);
	}

	public void setCellForeColor(int row, int col, Color color) {
		getMarket3PriceGrid().setCellForeColor(row, col, color);
	}

	public void setSecSymbol(String secSymbol, char side) {

		super.setSecSymbol(secSymbol);
		setSide(side);
		// Price type 'O' selects the AO1 request, and every other type uses A02; both go into
		// message slot 0.
		switch (getMarket3priceType()) {
		case 'O':
			changeMessage(0, generateAO1(secSymbol));
			break;
		default:
			changeMessage(0, generateA02(secSymbol));
		}

	}

	/**
	 * meaning of side : BUY or SELL
	 */
	public void setSide(char newSide) {
		side = newSide;
	}

	/**
	 * Updates the displayed price, volume and ceiling/floor for the current side.
	 */
	@Override
	public void update(Observable msg) {
		// Messages that do not parse as security data are ignored.
		SecurityData sd = SecurityData.parse(msg);
		if (sd == null) {
			return;
		}
		// && binds tighter than ||, so R01 passes with any subtype while R02 and RO1 pass only
		// with subtype 1, all compared ignoring case. The empty branch lets accepted messages fall
		// through.
		if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R01") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 1 || sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1")
				&& sd.getLastUpdatedMsgSubType() == 1) {

		} else {
			return;
		}
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		// Drops updates for other securities, and drops every update while the current symbol is
		// not in the table.
		if (sec == null || sd.getSecNumber() != sec.getSecNumber()) {
			return;
		}

		compare.setSec(sec);
		MarketStatus mk = sec.getMkstatus();
		// Repaint stays off while the cells are written and is switched back on at the end, even
		// after a caught exception.
		setRepaint(false); // disable repaint when start update

		try {
			// The previous values are read back from the grid text, with column 1 holding the
			// price and column 2 the volume.
			double preBid = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(0, 1));
			double preOffer = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(0, 1));
			double preVolBid = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(0, 2));
			double preVolOffer = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(0, 2));

			// preBid, preOffer, preVolBid, preVolOffer equals 1 if there is no
			// initial value.
			if (preBid == 0) {
				preBid = 1;
			}
			if (preOffer == 0) {
				preOffer = 1;
			}
			// When the price has moved, the old volume cannot be compared, so it resets to 1.
			// Example: cell price 10.5 and new bid 10.6 set preVolBid to 1.
			if (preBid != sd.getTopPrice(0).getBidPrice()) {
				preVolBid = 1;
			}
			if (preOffer != sd.getTopPrice(0).getOfferPrice()) {
				preVolOffer = 1;
			}
			// If the price is unchanged, the cancel flag is set and the new share count is
			// smaller, the value becomes -1, which is passed to compareT. Example: price stays
			// 10.5, cell volume 500, new bid shares 300 with cancel gives -1.
			if (preBid != 1 && sd.getTopPrice(0).getBidCancel() && preBid == sd.getTopPrice(0).getBidPrice() && preVolBid > sd.getTopPrice(0).getBidShares()) {
				preVolBid = -1;
			}
			if (preOffer != 1 && sd.getTopPrice(0).getOfferCancel() && preOffer == sd.getTopPrice(0).getOfferPrice() && preVolOffer > sd.getTopPrice(0).getOfferShares()) {
				preVolOffer = -1;
			}
			if (getSide() == 'S') {
				// title cell for the bid price
				getMarket3PriceGrid().setGridCell(0, 0, "BID");
				// title cell for the ceiling price
				getMarket3PriceGrid().setGridCell(0, 3, "CEILING");
				compare.compareS(sd.getTopPrice(0).getBidPrice(), sec.getClosePrice());
				// A zero price with nonzero shares is shown as the market-condition text for the
				// market status code, not as a number.
				if (sd.getTopPrice(0).getBidPrice() == 0 && sd.getTopPrice(0).getBidShares() != 0) {
					char mktStatus = mk.getScCode();
					compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
				} else {
					compare.setText(KnFormat.getPriceDR(sd.getTopPrice(0).getBidPrice(), sec.getSecType(), sec.getDecInPrice()));
				}
				compare.displayField(getMarket3PriceGrid(), 0, 1);

				// The volume cell is compared against the adjusted previous volume and drawn
				// through dpHighlight. The price cells are instead compared against the close
				// price.
				compare.compareT(sd.getTopPrice(0).getBidShares(), preVolBid);
				compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getBidShares(), 8));
				dpHighlight.displayField(compare, 0, 2);

				// Column 4 shows the ceiling with the security's price decimals, coloured by its
				// comparison with the close price.
				compare.compareS(sec.getCeiling(), sec.getClosePrice());
				compare.setText(KnFormat.getPrice(sec.getCeiling(), sec.getDecInPrice()));
				compare.displayField(getMarket3PriceGrid(), 0, 4);
			} else {
				// Any side other than 'S' fills the same columns with offer and floor.
				getMarket3PriceGrid().setGridCell(0, 0, "OFFER");
				getMarket3PriceGrid().setGridCell(0, 3, "FLOOR");
				compare.compareS(sd.getTopPrice(0).getOfferPrice(), sec.getClosePrice());
				if (sd.getTopPrice(0).getOfferPrice() == 0 && sd.getTopPrice(0).getOfferShares() != 0) {
					char mktStatus = mk.getScCode();
					compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
				} else {
					compare.setText(KnFormat.getPriceDR(sd.getTopPrice(0).getOfferPrice(), sec.getSecType(), sec.getDecInPrice()));
				}
				compare.displayField(getMarket3PriceGrid(), 0, 1);

				compare.compareT(sd.getTopPrice(0).getOfferShares(), preVolOffer);
				compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getOfferShares(), 8));
				dpHighlight.displayField(compare, 0, 2);

				compare.compareS(sec.getFloor(), sec.getClosePrice());
				compare.setText(KnFormat.getPrice(sec.getFloor(), sec.getDecInPrice()));
				compare.displayField(getMarket3PriceGrid(), 0, 4);
			}
		} catch (Exception e) {
			// Errors are only logged, and cells written before the failure keep their new values.
			IFisSystem.println("Catch Exception in update : MarketPriceBySidePanel");
			IFisSystem.println(e);
		}
		setRepaint(true);

	}

	/**
	 * Refreshes the ceiling/floor column when updated securities include the current symbol.
	 */
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

		// A null array or a blank symbol leaves the grid unchanged.
		if (updatedBsctObj == null)
			return;

		if (StringUtils.blank(getSecSymbol()))
			return;

		try {
			for (int i = 0; i < updatedBsctObj.length; i++) {
				Securities sec = Securities.parse(updatedBsctObj[i]);
				// Odd-lot records are skipped, and symbols match after trimming and ignoring case.
				// Every matching record in the array rewrites column 4, so the last match wins.
				if (sec != null && !sec.isOddLot() && sec.getSecSymbol().trim().equalsIgnoreCase(getSecSymbol().trim())) {
					if (getSide() == 'S') {
						compare.compareS(sec.getCeiling(), sec.getClosePrice());
						// Here the price is formatted with getPriceDR from the security type, not
						// with the decimal count used in update.
						compare.setText(KnFormat.getPriceDR(sec.getCeiling(), sec.getSecType()));
						compare.displayField(getMarket3PriceGrid(), 0, 4);
					} else {

						compare.compareS(sec.getFloor(), sec.getClosePrice());
						compare.setText(KnFormat.getPriceDR(sec.getFloor(), sec.getSecType()));
						compare.displayField(getMarket3PriceGrid(), 0, 4);
					}
				}
			}
		} catch (Exception e) {
			// The loop stops at the first failing element, and the exception itself is not logged.
			IFisSystem.println("MarketPriceBySidePanel Exception : updateBsctSometimes");
		}
	}

}
