/*
 * Parses a total-transactions-by-period message for one security into per-board shares, values and
 * derived average prices, for both the previous and the current period. The results are copied
 * into a matching LT_TotalTransactionByPeriod holder. The constructor reads fields at fixed
 * indices: header, start and end time, last sale, then normal-board pairs and foreign-board pairs
 * in two separate runs. Values and last sale are divided by the security's price divisor, while
 * shares are not. Any exception is logged and sets parseFailed, which makes updateObjectData
 * refuse to apply the message.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.DBoard;
import com.fs.fisweb.market.data.LT_TotalTransactionByPeriod;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;

public class R1B extends MessageBase {          // total tran. by period

    private int subType = 1;
    private long securNumber = (long)0;
    private String startTime = "";
    private String endTIme = "";
    private double lastSale = (double)0;

    private DBoard p_totalShares = new DBoard();	//previous value : closing value day before
    private DBoard p_totalValues = new DBoard();	//previous value : closing value day before
    /**
     * Filled only by the constructor's calculation step and never read from the message, like
     * avgPrices.
     */
    private DBoard p_avgPrices   = new DBoard();

    private DBoard totalShares = new DBoard();
    private DBoard totalValues = new DBoard();
    private DBoard avgPrices = new DBoard();

    /**
     * Scratch value reused for each board average; after a full parse it holds the current
     * total-board average.
     */
    private double avgPrice = 0.0d;
    /**
     * Set only in the constructor's catch block; once true, updateObjectData returns false
     * whatever the target.
     */
    private boolean parseFailed = false;

    public R1B() {
        super();
        setAppID(3);
        setMsgType("R1B");
        setSubType(1);
        setMsgFlow(0);
    }

    public R1B(String msg) {
        this();    // init
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        int numNor = 1;
        try {
            appID = fields[0].charAt(0)-48;
            msgType = fields[0].substring(1, 4);
            // The security number is parsed with Long.parseLong, so a non-numeric header throws
            // and marks the parse as failed.
            securNumber = Long.parseLong(fields[0].substring(4));
            startTime = fields[numNor++];
            endTIme = fields[numNor++];

            double div = SecurityFunction.getDecInPriceValue(securNumber);

            // new Double throws on an empty or non-numeric field, which likewise lands in the
            // catch block with parseFailed set.
            lastSale = new Double(fields[numNor++]).doubleValue()/div;
            // numNor is already 4 here, so normal-board pairs start at index 4, while
            // foreign-board pairs start separately at index 18.
            numNor = 4;
            int numFor = 18;
            // previous
            p_totalShares.setMainBoard(new Double(fields[numNor++]).doubleValue());
            // Each board contributes a shares field followed by a values field: 4-5 main, 6-7 big
            // lot, 8-9 odd lot, 10-11 total and 18-19 foreign.
            p_totalValues.setMainBoard(new Double(fields[numNor++]).doubleValue()/div);
            p_totalShares.setBigLotBoard(new Double(fields[numNor++]).doubleValue());
            p_totalValues.setBigLotBoard(new Double(fields[numNor++]).doubleValue()/div);

            p_totalShares.setOddLotBoard(new Double(fields[numNor++]).doubleValue());
            p_totalValues.setOddLotBoard(new Double(fields[numNor++]).doubleValue()/div);

            p_totalShares.setTotalBoard(new Double(fields[numNor++]).doubleValue());
            p_totalValues.setTotalBoard(new Double(fields[numNor++]).doubleValue()/div);

            p_totalShares.setForeignBoard(new Double(fields[numFor++]).doubleValue());
            p_totalValues.setForeignBoard(new Double(fields[numFor++]).doubleValue()/div);

            // current
            numNor += 8;
            // After the previous block numNor is 12 and numFor is 20, so these steps start the
            // current block at 20 for normal boards and at 34 for foreign; indices 12-17 and 28-33
            // are not read.
            numFor += 14;
            totalShares.setMainBoard(new Double(fields[numNor++]).doubleValue());
            totalValues.setMainBoard(new Double(fields[numNor++]).doubleValue()/div);

            totalShares.setBigLotBoard(new Double(fields[numNor++]).doubleValue());
            totalValues.setBigLotBoard(new Double(fields[numNor++]).doubleValue()/div);

            totalShares.setOddLotBoard(new Double(fields[numNor++]).doubleValue());
            totalValues.setOddLotBoard(new Double(fields[numNor++]).doubleValue()/div);

            totalShares.setTotalBoard(new Double(fields[numNor++]).doubleValue());
            totalValues.setTotalBoard(new Double(fields[numNor++]).doubleValue()/div);

            totalShares.setForeignBoard(new Double(fields[numFor++]).doubleValue());
            totalValues.setForeignBoard(new Double(fields[numFor++]).doubleValue()/div);

            // calculating
            avgPrice = p_totalShares.getMainBoard() != 0.0d?p_totalValues.getMainBoard()/p_totalShares.getMainBoard():0.0d;
            // Each average is values divided by shares for that board, or 0 when shares are 0;
            // with main-board values 1500 and shares 300 the average is 5.
            p_avgPrices.setMainBoard(avgPrice);

            avgPrice = p_totalShares.getBigLotBoard() != 0.0d?p_totalValues.getBigLotBoard()/p_totalShares.getBigLotBoard():0.0d;
            p_avgPrices.setBigLotBoard(avgPrice);

            avgPrice = p_totalShares.getOddLotBoard() != 0.0d?p_totalValues.getOddLotBoard()/p_totalShares.getOddLotBoard():0.0d;
            p_avgPrices.setOddLotBoard(avgPrice);

            avgPrice = p_totalShares.getForeignBoard() != 0.0d?p_totalValues.getForeignBoard()/p_totalShares.getForeignBoard():0.0d;
            p_avgPrices.setForeignBoard(avgPrice);

            avgPrice = p_totalShares.getTotalBoard() != 0.0d?p_totalValues.getTotalBoard()/p_totalShares.getTotalBoard():0.0d;
            // The total-board average uses the total fields themselves, not a sum over the other
            // boards.
            p_avgPrices.setTotalBoard(avgPrice);

            // The current period repeats the same five calculations on totalShares and
            // totalValues.
            avgPrice = totalShares.getMainBoard() != 0.0d?totalValues.getMainBoard()/totalShares.getMainBoard():0.0d;
            avgPrices.setMainBoard(avgPrice);

            avgPrice = totalShares.getBigLotBoard() != 0.0d?totalValues.getBigLotBoard()/totalShares.getBigLotBoard():0.0d;
            avgPrices.setBigLotBoard(avgPrice);

            avgPrice = totalShares.getOddLotBoard() != 0.0d?totalValues.getOddLotBoard()/totalShares.getOddLotBoard():0.0d;
            avgPrices.setOddLotBoard(avgPrice);

            avgPrice = totalShares.getForeignBoard() != 0.0d?totalValues.getForeignBoard()/totalShares.getForeignBoard():0.0d;
            avgPrices.setForeignBoard(avgPrice);

            avgPrice = totalShares.getTotalBoard() != 0.0d?totalValues.getTotalBoard()/totalShares.getTotalBoard():0.0d;
            avgPrices.setTotalBoard(avgPrice);

        } catch (Exception e) {
            IFisSystem.println("Catch Exception in R1B");
            IFisSystem.println(e);
            parseFailed = true;
        }
    }

    public DBoard getAvgPrices() {
        return avgPrices;
    }

    public String getEndTIme() {
        return endTIme;
    }

    public double getLastSale() {
        return lastSale;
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

    public DBoard getP_avgPrices() {
        return p_avgPrices;
    }

    public DBoard getP_totalShares() {
        return p_totalShares;
    }

    public DBoard getP_totalValues() {
        return p_totalValues;
    }

    public long getSecurNumber() {
        return securNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getSubType() {
        return subType;
    }

    public DBoard getTotalShares() {
        return totalShares;
    }

    public DBoard getTotalValues() {
        return totalValues;
    }

    public void setAvgPrices(DBoard avgPrices) {
        this.avgPrices = avgPrices;
    }

    public void setEndTIme(String endTIme) {
        this.endTIme = endTIme;
    }

    public void setLastSale(double lastSale) {
        this.lastSale = lastSale;
    }

    public void setP_avgPrices(DBoard avgPrices) {
        p_avgPrices = avgPrices;
    }

    public void setP_totalShares(DBoard shares) {
        p_totalShares = shares;
    }

    public void setP_totalValues(DBoard values) {
        p_totalValues = values;
    }

    public void setSecurNumber(long securNumber) {
        this.securNumber = securNumber;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTotalShares(DBoard shares) {
        totalShares = shares;
    }

    public void setTotalValues(DBoard values) {
        totalValues = values;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        if (parseFailed || !(toObjectData instanceof LT_TotalTransactionByPeriod)) {
            return false;
        }
        LT_TotalTransactionByPeriod ltp = (LT_TotalTransactionByPeriod) toObjectData;
        // Only the holder for the same security is updated; start and end times are not compared.
        if (ltp.getSecurNumber() != getSecurNumber())   {
            return false;
        }

        ltp.setLastUpdatedMsgType(getMsgType());
        ltp.setLastUpdatedMsgSubType(getSubType());

        ltp.setSecurNumber(getSecurNumber());
        ltp.setStartTime(getStartTime());
        ltp.setEnd_time(getEndTIme());
        ltp.setLastSale(getLastSale());
        ltp.setP_totalShares(getP_totalShares());
        ltp.setP_totalValues(getP_totalValues());
        ltp.setP_avgPrices(getP_avgPrices());
        ltp.setTotalShares(getTotalShares());
        ltp.setTotalValues(getTotalValues());
        ltp.setAvgPrices(getAvgPrices());
        return true;

    }
}
