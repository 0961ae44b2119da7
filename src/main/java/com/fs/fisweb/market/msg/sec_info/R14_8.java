/*
 * Decodes an R14 sub-type 8 record, which is one page of per-price traded volume for a security,
 * and feeds it to three kinds of target through updateObjectData. A SecurityData receives the two
 * opening prices. An LT_TradePrice or a GraphPie collects pages under a group ID, resets its
 * buffer when the group changes, and reports success only once the group is complete. For a
 * GraphPie, the last page also makes updatePieData rank the buffered price levels by summed volume
 * into at most six pie slices.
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

public class R14_8 extends MessageBase {
    private long securNo;
    private char subType = '8';               //訊息子類別
    /**
     * Set from field 6 when parsing, and kept equal to the array length by setStockActive.
     */
    private int count = 0;                      //價位筆數
    private StockActive[] stockActive = null;
    private double open1st = 0D;
    private double open2nd = 0D;
    /**
     * Ties pages of one set together; a target holding a different group ID is reset before this
     * page is added.
     */
    private long groupID = 0L;
    private int page = 0;
    private int lastPage = 0;
    
    public R14_8() {
        super();
        setAppID(3);
        setMsgType("R14");
        setSubType('8');
    }
    public R14_8(String msg) {
        this();
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            appID      = fields[0].charAt(0) - 0x30;
            msgType    = fields[0].substring(1,4);
            securNo    = StringUtils.strToLong(fields[0].substring(4));
            subType    = fields[1].charAt(0);
            // Field 2 is skipped; fields 3 to 6 carry the group, the page, the page count and the
            // level count. The group ID is parsed as an int and widened to long.
            groupID= StringUtils.strToInt(fields[3]);
            page = StringUtils.strToInt(fields[4]);         //第幾頁分量訊息
            lastPage = StringUtils.strToInt(fields[5]);     //此主題訊息總頁數
            count = StringUtils.strToInt(fields[6]); //價位筆數
            double div = SecurityFunction.getDecInPriceValue(securNo);
            // Each price level takes seven fields from position 7, and the two opening prices
            // follow. With a count of 2, the levels fill fields 7 to 20, open1st is field 21 and
            // open2nd is field 22. Only prices are divided by the divisor; volumes stay as sent.
            int pos = 7;
            stockActive = new StockActive[count];
            for(int i=0 ; i<count ; i++){ 
                stockActive[i] = new StockActive();
                stockActive[i].setPrice(StringUtils.strToDouble(fields[pos++])/div);
                stockActive[i].setOfferExecute(StringUtils.strToLong(fields[pos++]));
                stockActive[i].setOfferDeal(StringUtils.strToLong(fields[pos++]));
                stockActive[i].setBidExecute(StringUtils.strToLong(fields[pos++]));
                stockActive[i].setBidDeal(StringUtils.strToLong(fields[pos++]));
                stockActive[i].setOpenExecute(StringUtils.strToLong(fields[pos++]));
                stockActive[i].setOpenDeal(StringUtils.strToLong(fields[pos++]));
            }
            open1st = StringUtils.strToDouble(fields[pos++])/div;
            open2nd = StringUtils.strToDouble(fields[pos])/div;
        }catch(Exception e) {
            // A parse failure is only logged; if it happens inside the loop, the later stockActive
            // entries stay null.
            IFisSystem.println("catch exception in R14_8");
            IFisSystem.println(e);
        }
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

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        boolean updated=false;
        SecurityData sd = null;
        LT_TradePrice lt = null;
        GraphPie gp = null;
        if(toObjectData instanceof SecurityData) {
            sd = (SecurityData)toObjectData;
            // On a match open1st is always copied, but open2nd only when the security is in the
            // table and its market status is not call market.
            if(sd.getSecNumber() == getSecurNo()) {
                sd.setOpen1st(getOpen1st());
                Securities sec = SecuritiesTable.getSecByNumber(getSecurNo());
                if (sec != null && !sec.getMkstatus().isCallMarket()) {    //call  market時不接
                    sd.setOpen2nd(getOpen2nd());
                }
                updated=true;
            }
        }else if(toObjectData instanceof LT_TradePrice) {
            // A page with no levels updates nothing and only reports whether the security matches.
            if(getCount()==0) return ((LT_TradePrice)toObjectData).getSecurNumber()==getSecurNo();
            try {
                lt = (LT_TradePrice)toObjectData;
                if(lt.getSecurNumber()==getSecurNo()) {
                    // A new group clears completion and allocates a buffer sized by lastPage
                    // before this page is added, so pages of a fresh group do not mix with the
                    // previous one.
                    if (lt.getGroupID() != getGroupID()) {  //新的群組
                        lt.setComplete(false);
                        lt.setGroupID(getGroupID());
                        lt.createTempLT_TradePrice(getLastPage());
                    }
                    lt.addLT_TradePrice(getStockActive(), getPage());
                    // Only the page that completes the group returns true; earlier pages leave
                    // updated false.
                    if (lt.isComplete()) {
                        updated=true;
                    }
                }
            }catch (Exception e) {
                // After an exception updated stays false.
                IFisSystem.println("R14_8 Exception : updateObjectData(LT_TradePrice)");
            }
        }else if(toObjectData instanceof GraphPie) {
            try{
				gp = (GraphPie) toObjectData;
				// Only pies with group type 2 for this security take the data.
				if (gp.getGroupType() == 2 && gp.getNumber() == getSecurNo()) {
					if (gp.getGroupID() != getGroupID()) {// 新的群組
						gp.setComplete(false);
						gp.setGroupID(getGroupID());
						gp.createTempLT_TradePrice(getLastPage());
					}
					updated = updatePieData(gp);
				}
            }catch (Exception e) {
                IFisSystem.println("R14_8 Exception : updateObjectData(LT_TradePrice)");
            }
        }
        return updated;
    }

    /**
     * @param groupID The groupID to set.
     */
    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }
    /**
     * @return Returns the groupID.
     */
    public long getGroupID() {
        return groupID;
    }
    /**
     * @return 傳回 securNo。
     */
    public long getSecurNo() {
        return securNo;
    }
    /**
     * @param securNo 要設定的 securNo。
     */
    public void setSecurNo(long securNo) {
        this.securNo = securNo;
    }
    /**
     * @return 傳回 subType。
     */
    public char getSubType() {
        return subType;
    }
    /**
     * @param subType 要設定的 subType。
     */
    public void setSubType(char subType) {
        this.subType = subType;
    }
    /**
     * @return 傳回 count。
     */
    public int getCount() {
        return count;
    }
    /**
     * @param count 要設定的 count。
     */
    public void setCount(int count) {
        this.count = count;
    }
    /**
     * @return Returns the stockActive.
     */
    public StockActive[] getStockActive() {
        return stockActive;
    }
    /**
     * @param stockActive The stockActive to set.
     */
    public void setStockActive(StockActive[] stockActive) {
        // Keeps count equal to the array length, or 0 for null, so the empty-page check in
        // updateObjectData matches the array.
        count = stockActive!=null?stockActive.length:0;
        this.stockActive = stockActive;
    }

    /**
     * @return Returns the open1st.
     */
    public double getOpen1st() {
        return open1st;
    }
    /**
     * @param open1st The open1st to set.
     */
    public void setOpen1st(double open1st) {
        this.open1st = open1st;
    }
    /**
     * @return Returns the open2nd.
     */
    public double getOpen2nd() {
        return open2nd;
    }
    /**
     * @param open2nd The open2nd to set.
     */
    public void setOpen2nd(double open2nd) {
        this.open2nd = open2nd;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }
    public int getLastPage() {
        return lastPage;
    }
    public void setPage(int page) {
        this.page = page;
    }
    public int getPage() {
        return page;
    }
    
    /**
     * Adds this page to the pie's page buffer and, once page equals lastPage, rebuilds the pie
     * from every buffered level. Returns false before the last page, on null input or on an
     * exception.
     */
    private boolean updatePieData(GraphPie graphPie){
        if(graphPie==null) return false;
        StockActive[] sa = getStockActive();
        if(sa==null) return false;
        
        graphPie.addLT_TradePrice(sa, getPage());
        if(getPage()!=getLastPage()) return false;  //Wait for  the Last  Page
        
        // From here on, the levels buffered in the pie from every page are used, not just this
        // message's.
        sa = graphPie.getStockActive();
      try{
            Vector v = new Vector();
            double[][] priceVolume = (double[][])null;
            int size=0;
            PieData[] pieD = null;
            /**取量值排名較大的六筆*/
            double otherVol = 0, sumVolume=0, sumBidOffer =0;
            int compareV, pos;
            double value;
            boolean found;
            String name;
            
            for(int i=0 ; i<sa.length ; i++){
                // A level's volume is the sum of its bid, offer and open execute counts.
                sumBidOffer = MathUtils.add(sa[i].getBidExecute(),sa[i].getOfferExecute());
                sumBidOffer = MathUtils.add(sumBidOffer, sa[i].getOpenExecute());
                v.addElement(new Double(sa[i].getPrice()));
                v.addElement(new Double(sumBidOffer));
            }
            // The vector holds price and volume alternately, so half its size is the number of
            // levels.
            size = v.size()/2;
            priceVolume = new double[size][2];
            for(int i=0;i<size;i++){
                priceVolume[i][0] = ((Double)v.elementAt(2*i)).doubleValue();
                priceVolume[i][1] = ((Double)v.elementAt(2*i+1)).doubleValue();
            }
            // There are at most six slots: with more than five levels the sixth later becomes
            // Other, and with five or fewer each level gets its own slot.
            if(size>5) pieD = new PieData[6];
            else pieD = new PieData[size];
            
            for(int i=0 ; i<pieD.length ; i++){
                pieD[i] = new PieData();
            }
            for(int i=0 ; i<size ; i++){
                found = false;
                // Each level takes the first slot where Compare.equals gives case 1 (which the
                // code's comment calls the larger value), or case 0 with a price that is not
                // smaller; empty slots hold volume 0. Example, taking case 1 as a larger new
                // volume: level 10.0 with 5 takes slot 0, then level 10.5 with 8 beats it, so 10.0
                // shifts to slot 1 and 10.5 takes slot 0.
                for(int j=0 ; j<pieD.length && !found ; j++){   //尚未配置
                    compareV = Compare.equals(priceVolume[i][1], pieD[j].getValue());
                    switch(compareV){
                    case 0:   //目前值一樣大，則比較成交價格大小
                        // On equal volume, the slot's price is read back from its name after
                        // removing commas, and a blank name counts as 0. A smaller new price
                        // breaks out of the switch, and the scan moves on to the next slot.
                        name = KnFormat.cutComma(pieD[j].getName());
                        value = 0D;
                        if(!StringUtils.blank(name)){
                            value = new Double(name).doubleValue();
                        }
                        if(Compare.equals(priceVolume[i][0],value)<0){
                            break;
                        }
                        //價格不較小時，與目前值較大相同處理
                    case 1:   //目前值較大
                        found = true;
                        // The shift pushes the last slot's volume out, so that volume is added to
                        // otherVol and is kept in the Other total.
                        otherVol += pieD[pieD.length-1].getValue();
                        for( pos=pieD.length-2 ; pos>=j ; pos--){
                            // Slots with volume 0 are not copied down.
                            if(Compare.equals(pieD[pos].getValue(),0D)!=0){
                                pieD[pos+1].setName(pieD[pos].getName());
                                pieD[pos+1].setValue(pieD[pos].getValue());
                            }
                        }
                        break;
                    default:
                        break;
                    }
                    if(found){
                        // The name stores the formatted price, which the tie check above parses
                        // back, so that format must stay parseable after commas are removed.
                        pieD[j].setName(KnFormat.getPrice(priceVolume[i][0]));
                        pieD[j].setValue(priceVolume[i][1]);
                    }
                }
                // A level that fits no slot counts only toward Other; every level counts toward
                // sumVolume.
                if(!found) otherVol += priceVolume[i][1];
                sumVolume += priceVolume[i][1];
            }
            
            pos = pieD.length-1;
            // With six slots, the last one is renamed Other and holds its own ranked volume plus
            // everything displaced or never placed, so five named prices remain.
            if(pieD.length==6){
                pieD[pos].setName("Other");
                pieD[pos].setValue(MathUtils.add(otherVol,pieD[pos].getValue()));
            }
            //Set percentage
            for(int i=0 ; i<pieD.length ; i++){
                // Each slot's percentage is computed from its volume against the volume of all
                // levels.
                pieD[i].setPercentage(MathUtils.percentage(pieD[i].getValue(), sumVolume));
            }
            graphPie.setGraphPie(pieD);
            graphPie.setSumValue(sumVolume);
        }catch(Exception e){
            IFisSystem.println("R14_8 Exception : updatePieData");
            IFisSystem.println(e);
            return false;
        }
        // After the last page, this returns true once the pie has been built.
        return true;
    }
 }
