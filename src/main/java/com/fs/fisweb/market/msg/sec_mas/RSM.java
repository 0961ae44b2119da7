/*
 * Parses an RSM message listing security numbers. In updateBroadCast, each known security is
 * marked with market ID 'S' and the header code is stored on the shared SMEMarketStatus, which is
 * returned as the only broadcast object.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.SMEMarketIndicatorTable;
import com.fs.fisweb.market.data.SMEMarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class RSM extends RLM{
    private int count = 0;
    private long[] secNumber = null;

    /**
     * Inherits the RLM defaults, then replaces the type with RSM and sets flow 3.
     */
    public RSM () {
        super();
        setMsgType("RSM");
        setMsgFlow(3);
    }
    public RSM (String msg) {
        this();
        getTodayMarketIndicator().getSumTotalTrades();
        getTodayMarketIndicator().getSumTotalShares();
        getTodayMarketIndicator().getSumTotalValue();
        
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try{
            appID = fields[0].charAt(0)-48;
            msgType = fields[0].substring(1,4).trim();
            // The code is the first non-blank character after the four header characters.
            setScCode(fields[0].substring(4).trim().charAt(0));
            int pos = 1;
            // Field 1 holds the count, and the next count fields are security numbers. A short
            // list throws into the catch and leaves the remaining entries 0.
            count = StringUtils.strToInt(fields[pos++]);
            secNumber = new long[count];
            for(int i = 0; i<count; i++){
                secNumber[i] = StringUtils.strToLong(fields[pos++]);
            }  
        }catch(Exception e){
            IFisSystem.println("catch exception in RSM");
            IFisSystem.println(e);
        }
    }
    public int getCount() {
        return count;
    }   
    public long[] getSecNumber() {
        return secNumber;
    }

    public void setCount(int newCount) {
        count = newCount;
    }
    public void setSecNumber(long[] newSecNumber) {
        secNumber = newSecNumber;
    }
    public Object[] updateBroadCast(){
        Securities sc = null;
        SMEMarketStatus ms = null;
        SMEMarketIndicatorTable miTab = null;
        MarketIndicator prevMi = null;

        Object[] updatedBcstList = new Object[1];
        
        // Unknown numbers are only logged; they neither stop the loop nor change the result.
        for(int i = 0; i < getCount(); i++) {
            sc = SecuritiesTable.getSecByNumber(secNumber[i]);
            if (sc == null){
                IFisSystem.println("Invalid Security Number ["+ secNumber[i]+"] in RSM");
            } else {
                sc.setMarketID('S');
            }
        }
        ms = MsgManager.getInstance().getSMEMarketStatus();
        // The first RSM creates the status and registers it with MsgManager; later messages reuse
        // that object.
        if (ms == null) {
            ms = new SMEMarketStatus();
            MsgManager.getInstance().addToBcstList(ms);
        }
        ms.setScCode(getScCode());

        // A one-element array is returned even when none of the listed securities was found.
        updatedBcstList[0] = ms;

        return updatedBcstList;
    }
}
