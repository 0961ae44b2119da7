/*
 * Shows one security's best bid and offer in a two-row grid inherited from Market3PricePanel and
 * refreshes it from observed market messages. The constructor names and sizes the panel, then sets
 * three grid columns. update parses each message and drops it unless its type and security number
 * match this panel. It reads the old grid values first to decide how each cell is highlighted. It
 * then writes prices to row 0 and share volumes to row 1, with repainting turned off while it
 * writes.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;

import java.util.Observable;

public class Market1PricePanel
    extends Market3PricePanel {
  private static void getBuilderData() {
  }

  /**
   * Ignores exceptions raised while initialising the panel.
   * @param exception the exception that was raised
   */
  private void handleException(Throwable exception) {
  }

  public Market1PricePanel() {
    super();
    initialize();
  }

  /**
   * Initialises the instance variables and lays out graphical components.
   */
  private void initialize() {
    try {
      setName("Market1PricePanel");
      this.setSize(285, 80);

    }
    catch (Throwable exception) {
      handleException(exception);
    }

    // This runs outside the try block, so the grid still gets its columns and rows even if naming
    // or sizing throws.
    refreshMarketGrid();
  }

  private void refreshMarketGrid() {
    // Holds one pipe-delimited setting string per column: bid, offer, and a narrow unlabeled third
    // column.
    String[] MK1columnSettings = {
        "BID|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
        "OFFER|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
        "|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH"};

    this.getMarket3PriceGrid().setColumnSettings(MK1columnSettings);
    // Row 0 holds the bid and offer prices and row 1 holds their share volumes, which is how
    // update addresses the cells.
    this.getMarket3PriceGrid().setNumberOfRows(2);
    this.getMarket3PriceGrid().refresh();
  }

  /**
   * Refreshes the top bid and offer when a matching price message arrives.
   * @param msg the updated market data
   */
  public void update(Observable msg) {
    SecurityData sd = SecurityData.parse(msg);

    if (sd == null) {
      return;
    }

    // Accepts R01 with any subtype, and R02 or RO1 only with subtype 1; every other message is
    // ignored.
    if (! (sd.getLastUpdatedMsgType().equalsIgnoreCase("R01") ||
           (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") &&
            (sd.getLastUpdatedMsgSubType() == 1)) ||
           (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") &&
            (sd.getLastUpdatedMsgSubType() == 1)))
        ) {
      return;
    }

    Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
    // Matching is by security number against the entry looked up from this panel's symbol.
    if (sec == null || sd.getSecNumber() != sec.getSecNumber()) {
      return;
    }
    compare.setSec(sec);

    this.setRepaint(false);
    try {
//compare price
      double preBid = KnFormat.stringToDouble(this.
                                              getMarket3PriceGrid().getGridCell(0,
          0));
      // The old cell values must be read before any cell is overwritten, because they drive the
      // highlight comparisons below.
      double preOffer = KnFormat.stringToDouble(this.getMarket3PriceGrid().
                                                getGridCell(0, 1));
      double preVolBid = KnFormat.stringToDouble(this.getMarket3PriceGrid().
                                                 getGridCell(1, 0));
      double preVolOffer = KnFormat.stringToDouble(this.getMarket3PriceGrid().
          getGridCell(1, 1));

      // A blank or zero old price becomes 1, and the checks below treat 1 as "no previous price",
      // so a fresh grid skips the cancel logic.
      if (preBid == 0) {
        preBid = 1;
      }
      if (preOffer == 0) {
        preOffer = 1;
      }

      // When the price level has moved, the old volume is reset to 1, so the new volume is not
      // compared with volume from a different price.
      if (preBid != sd.getTopPrice(0).getBidPrice()) {
        preVolBid = 1;
      }
      if (preOffer != sd.getTopPrice(0).getOfferPrice()) {
        preVolOffer = 1;
      }
      // At an unchanged price, a cancel flag with a shrinking volume marks the old volume -1; for
      // example, 500 shares falling to 300 on a bid cancel.
      if (preBid != 1) {
        if (sd.getTopPrice(0).getBidCancel() == true) {

          if (preBid == sd.getTopPrice(0).getBidPrice()) {
            if (preVolBid > sd.getTopPrice(0).getBidShares()) {
              preVolBid = -1;
            }
          }
        }
      }

      if (preOffer != 1) {
        if (sd.getTopPrice(0).getOfferCancel() == true) {
          if (preOffer == sd.getTopPrice(0).getOfferPrice()) {
            if (preVolOffer > sd.getTopPrice(0).getOfferShares()) {
              preVolOffer = -1;
            }
          }
        }
      }

//Bid Share
      compare.compareT(sd.getTopPrice(0).getBidShares(), preVolBid);

      // The bid volume text goes to row 1, column 0 through dpHighlight, after compareT has
      // compared new against old volume.
      compare.setText(KnFormat.getDtoS(sd.getTopPrice(0).getBidShares(), 7));
      dpHighlight.displayField(compare, 1, 0);
//Bid price
      compare.compareS(sd.getTopPrice(0).getBidPrice(),
                       sec.getClosePrice());

      // Prices of 1000 or more are redisplayed through getDouble with 2 places; a zero price sets
      // null text; anything else shows getPrice's text.
      if (KnFormat.stringToDouble(KnFormat.getPrice(sd.getTopPrice(0).
                                                    getBidPrice())) >= 1000) {
        compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(KnFormat.
            getPrice(sd.getTopPrice(0).getBidPrice())), 2));
      }
      else if (KnFormat.stringToDouble(KnFormat.getPrice(sd.getTopPrice(0).
          getBidPrice())) == 0) {
        compare.setText(null);
      }
      else {
        compare.setText(KnFormat.getPrice(sd.getTopPrice(0).getBidPrice()));
      }
      // Before this, the bid colouring was set by comparing it with the security's close price.
      compare.displayField(this.getMarket3PriceGrid(), 0, 0);

//Offer
      compare.compareS(sd.getTopPrice(0).getOfferPrice(),
                       sec.getClosePrice());

      if (KnFormat.stringToDouble(KnFormat.getPrice(sd.getTopPrice(0).
                                                    getOfferPrice())) >= 1000) {
        compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(KnFormat.
            getPrice(sd.getTopPrice(0).getOfferPrice())), 2));
      }
      else if (KnFormat.stringToDouble(KnFormat.getPrice(sd.getTopPrice(0).
          getOfferPrice())) == 0) {
        compare.setText(null);
      }
      else {
        compare.setText(KnFormat.getPrice(sd.getTopPrice(0).getOfferPrice()));
      }
      // The offer follows the same close-price comparison and formatting rules, placed in column
      // 1.
      compare.displayField(this.getMarket3PriceGrid(), 0, 1);

//offer Share
      compare.compareT(sd.getTopPrice(0).getOfferShares(), preVolOffer);

      compare.setText(KnFormat.getDtoS(sd.getTopPrice(0).getOfferShares(), 7));
      dpHighlight.displayField(compare, 1, 1);

    }
    catch (Exception e) {
      // The error is logged and not rethrown, so the setRepaint(true) call below still runs.
      IFisSystem.println("Catch Exception in update : Market1PricePanel");
      IFisSystem.println(e);
    }

    this.setRepaint(true);
  }
}
