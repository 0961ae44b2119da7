/*
 * Parses sub type 2 of R14: a variable number of price levels for one security, each with offer,
 * bid and open execute and deal quantities, followed by two opening prices. updateObjectData
 * routes by target type: a SecurityData receives the opening prices, an LT_TradePrice receives the
 * level array, and a GraphPie of group type 2 is rebuilt by updatePieData from the executed volume
 * summed per price.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.GraphPie;
import com.fs.fisweb.market.data.LT_TradePrice;
import com.fs.fisweb.market.data.PieData;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.StockActive;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Vector;

public class R14_2 extends MessageBase {
    private long securNo;
    private char subType = '2';
    private int count = 0;
    /**
     * Stays null if parsing fails before the count is read; getStockActive(int) and the pie
     * builder check for that.
     */
    private StockActive stockActive[] = null;
    private double open1st = 0;
    private double open2nd = 0;

    public R14_2() {
        this.setAppID(3);
        this.setMsgType("R14");
        this.setSubType('2');
    }

    public R14_2(String msg) {
        this();
        String as[] = FieldsList.list(msg, ",".charAt(0));
        try {
            appID = as[0].charAt(0) - '0';
            msgType = as[0].substring(1, 4);

            securNo = StringUtils.strToLong(as[0].substring(4));
            setSubType(as[1].charAt(0));
            // as[2] is not read; as[3] gives the level count, which sizes the array, and the
            // levels start at index 4.
            count = StringUtils.strToInt(as[3]);
            double div = SecurityFunction.getDecInPriceValue(securNo);
            int pos = 4;
            stockActive = new StockActive[count];
            // Each level takes seven fields, so with count 2 the levels fill as[4] to as[17], and
            // open1st and open2nd follow at as[18] and as[19].
            for (int i1 = 0; i1 < count; i1++) {
                stockActive[i1] = new StockActive();
                // Only the price is scaled by the security's divisor; the six quantities are
                // stored as read.
                stockActive[i1].setPrice(StringUtils.strToDouble(as[pos++])
                        / div);
                stockActive[i1].setOfferExecute(StringUtils
                        .strToLong(as[pos++]));
                stockActive[i1]
                        .setOfferDeal(StringUtils.strToLong(as[pos++]));
                stockActive[i1].setBidExecute(StringUtils
                        .strToLong(as[pos++]));
                stockActive[i1].setBidDeal(StringUtils.strToLong(as[pos++]));
                stockActive[i1]
                        .setOpenExecute(StringUtils.strToLong(as[pos++]));
                stockActive[i1].setOpenDeal(StringUtils.strToLong(as[pos++]));
            }
            open1st = StringUtils.strToDouble(as[pos++]) / div;
            open2nd = StringUtils.strToDouble(as[pos]) / div;
        } catch (Exception e) {
            // On a short message the level being parsed keeps partial values, later array entries
            // stay null, and count keeps its parsed value.
            IFisSystem.println("catch exception in R14_2");
            IFisSystem.println(e);
        }
    }

    public int getCount() {
        return count;
    }

    public byte[] getMsg() {
        return null;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public double getOpen1st() {
        return open1st;
    }

    public double getOpen2nd() {
        return open2nd;
    }

    public long getSecurNo() {
        return securNo;
    }

    public StockActive[] getStockActive() {
        return stockActive;
    }

    public StockActive getStockActive(int pos) {
        StockActive[] sa = this.getStockActive();
        if (sa == null)
            return null;
        return ((pos >= 0) && (pos < sa.length)) ? sa[pos] : null;
    }

    public char getSubType() {
        return subType;
    }

    public void setCount(int newCount) {
        count = newCount;
    }

    public void setOpen1st(double newOpen1st) {
        open1st = newOpen1st;
    }

    public void setOpen2nd(double newOpen2nd) {
        open2nd = newOpen2nd;
    }

    public void setSecurNo(int newSecurNo) {
        securNo = newSecurNo;
    }

    public void setStockActive(StockActive[] newStockActive) {
        count = (newStockActive != null) ? newStockActive.length : 0;
        stockActive = newStockActive;
    }

    public void setSubType(char newSubType) {
        subType = newSubType;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObject) {
        boolean updated = false;
        SecurityData sd = null;
        LT_TradePrice lt = null;
        GraphPie gp = null;

        if (toObject instanceof SecurityData) {
            sd = (SecurityData) toObject;
            if (sd.getSecNumber() == getSecurNo()) {
                sd.setOpen1st(getOpen1st());
                Securities sec = SecuritiesTable.getSecByNumber(getSecurNo());
                // open1st is written for any matching number, but open2nd only when the security
                // is found in SecuritiesTable and its market status is not a call market.
                if (sec != null && !sec.getMkstatus().isCallMarket()) {
                    sd.setOpen2nd(getOpen2nd());
                }
                updated = true;
            }
        } else if (toObject instanceof LT_TradePrice) {
            lt = (LT_TradePrice) toObject;
            if (lt.getSecurNumber() == getSecurNo()) {
                // A message with no levels counts as handled for an LT_TradePrice of this
                // security and leaves it untouched.
                if (this.getCount() == 0)
                    return true;
                // A target holding fewer levels than this message is cleared before the new array
                // is set.
                if (lt.getCount() < getCount()) {
                    lt.clearStockActive();
                }
                lt.setStockActive(getStockActive());
                updated = true;
            }
        } else if (toObject instanceof GraphPie) {
            gp = (GraphPie) toObject;
            // Only a group type 2 pie keyed by this security number is rebuilt; any other target
            // leaves updated false.
            if (gp.getGroupType() == 2) {
                if (gp.getNumber() == getSecurNo()) {
                    updated = this.updatePieData(gp);
                }
            }
        }
        return updated;
    }

    // keeps the five largest volumes by price, the rest goes to "Other"
    private boolean updatePieData(GraphPie graphPie) {
        if (graphPie == null)
            return false;

        StockActive[] sa = getStockActive();
        if (sa == null)
            return false;

        try {
            Vector v = new Vector();
            double priceVolume[][] = null;
            int size = 0;
            PieData[] pieD = null;
            double otherVol = 0;
            double sumVolume = 0;
            for (int i = 0; i < sa.length; i++) {
                // The volume for a price is bid execute plus offer execute plus open execute; the
                // deal quantities are not counted.
                double sumBidOffer = MathUtils.add(sa[i].getBidExecute(), sa[i]
                        .getOfferExecute());
                sumBidOffer = MathUtils.add(sumBidOffer, sa[i].getOpenExecute());
                v.addElement(new Double(sa[i].getPrice()));
                v.addElement(new Double(sumBidOffer));
            }

            // The vector holds price and volume pairs, so half its size is the level count, copied
            // into rows of price and volume.
            size = v.size() / 2;
            priceVolume = new double[size][2];
            for (int i = 0; i < size; i++) {
                priceVolume[i][0] = ((Double) v.elementAt(2 * i)).doubleValue();
                priceVolume[i][1] = ((Double) v.elementAt(2 * i + 1))
                        .doubleValue();
            }

            // Up to five levels get one slot each; six or more get six slots, the last of which is
            // turned into Other at the end.
            if (size > 5) {
                pieD = new PieData[6];
            } else {
                pieD = new PieData[size];
            }
            for (int i = 0; i < pieD.length; i++) {
                pieD[i] = new PieData();
            }

            // Insertion into a ranked list: each level scans the slots from the top and stops at
            // the first it takes. On a comparison result of 1 against a slot's volume it takes
            // that slot; on 0 (equal volume) it takes it only if its price compares at least equal
            // to the slot's price. Taking a slot adds the last slot's value to otherVol and shifts
            // the non-empty slots from j down by one.
            for (int i = 0; i < size; i++) {
                boolean found = false;
                for (int j = 0; (j < pieD.length) && (!found); j++) {
                    int compareV = Compare
                            .equals(priceVolume[i][1], pieD[j].getValue());
                    switch (compareV) {
                    case 1:
                        found = true;
                        otherVol += pieD[pieD.length - 1].getValue();
                        for (int k = pieD.length - 2; k >= j; k--) {
                            // Slots with a zero value are still empty and are not copied down.
                            if (Compare.equals(pieD[k].getValue(), (double) 0) != 0) {
                                pieD[k + 1].setName(pieD[k].getName());
                                pieD[k + 1].setValue(pieD[k].getValue());
                            }
                        }
                        break;
                    case 0:
                        String name = pieD[j].getName();
                        // The slot name holds a formatted price, so commas are cut before parsing
                        // it back; a blank name, as in an empty slot, counts as price 0.
                        name = KnFormat.cutComma(name);
                        double value = 0;
                        if (!StringUtils.blank(name)) {
                            value = new Double(name).doubleValue();
                        }
                        if (Compare.equals(priceVolume[i][0], value) >= 0) {
                            found = true;
                            otherVol += pieD[pieD.length - 1].getValue();
                            for (int k = pieD.length - 2; k >= j; k--) {
                                if (Compare.equals(pieD[k].getValue(),
                                        (double) 0) != 0) {
                                    pieD[k + 1].setName(pieD[k].getName());
                                    pieD[k + 1].setValue(pieD[k].getValue());
                                }
                            }
                        }
                        break;
                    default:
                        break;
                    }
                    if (found) {
                        pieD[j].setName(KnFormat
                                .getPrice(priceVolume[i][0]));
                        pieD[j].setValue(priceVolume[i][1]);
                    }
                }
                // A level that takes no slot goes straight to otherVol, while every level's volume
                // is added to sumVolume.
                if (!found) {
                    otherVol += priceVolume[i][1];
                }
                    sumVolume += priceVolume[i][1];
            }
            int pos = pieD.length - 1;
            // With six slots, Other combines the volume dropped during insertion with the
            // sixth-ranked volume still held in the last slot.
            if (pieD.length == 6) {
                pieD[pos].setName("Other");
                pieD[pos].setValue(MathUtils.add(otherVol, 
                                pieD[pos].getValue()));
            }
            // Shares are taken against the total of all levels; reading a result of 1 as the first
            // volume being larger, volumes 100, 300 and 200 at three prices end as slots 300, 200
            // and 100, each measured against a sumVolume of 600.
            for (int i = 0; i < pieD.length; i++) {
                pieD[i].setPercentage(MathUtils.percentage(pieD[i].getValue(),sumVolume));
            }
            // With no levels the pie gets an empty slot array and a sum of 0.
            graphPie.setGraphPie(pieD);
            graphPie.setSumValue(sumVolume);
        } catch (Exception e) {
            IFisSystem.println("catch exception in R14_2 : updatePieData");
            IFisSystem.println(e);
            return false;
        }
        // This returns true once the pie has been built.
        return true;
    }
}
