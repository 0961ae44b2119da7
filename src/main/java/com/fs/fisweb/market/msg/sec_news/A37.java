/*
 * Extends A35 with a second, common symbol. getMsg sends the inherited symbol, then the common
 * one, then page and page size, with no trailing fixed field. getObjectDatas is inherited, so the
 * record is keyed only by the inherited symbol and page. setCommonSecSymbol must be called before
 * getMsg, because commonSecSymbol has no default and a null value throws at indexOf.
 */
package com.fs.fisweb.market.msg.sec_news;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class A37 extends A35 {

    private String commonSecSymbol;

    public A37() {
        super();
        setAppID(4);
        setMsgType("A37");
        setMsgFlow(1);
    }

    public A37(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    public String getCommonSecSymbol() {
        return commonSecSymbol;
    }

    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        if (getRequestType() == 'F')
            msg.append(this.getIntervalTime()).append(",");
        // symbols containing both '.' and '-' are sent with the part after '-' in lower case
        String[] strTmp;
        //Sec2
        if((this.getSecSymbol().indexOf('.') > -1) && (this.getSecSymbol().indexOf('-') > -1)){
        	strTmp = FieldsList.list(this.getSecSymbol(), '-');
        	msg.append(strTmp[0]+"-"+strTmp[1].toLowerCase());
        }else{
        	msg.append(this.getSecSymbol());
        }
        msg.append(",");
        //Common
        if((this.getCommonSecSymbol().indexOf('.') > -1) && (this.getCommonSecSymbol().indexOf('-') > -1)){
        	strTmp = FieldsList.list(this.getCommonSecSymbol(), '-');
        	msg.append(strTmp[0]+"-"+ strTmp[1].toLowerCase());
        }else{
        	msg.append(this.getCommonSecSymbol());
        }
        msg.append(",")
            .append(getPageNumber()).append(",")
            .append(getItemPerPage());
        return msg.toString().getBytes();
    }

    public void setCommonSecSymbol(String newCommonSecSymbol) {
	    // If toNormalStock leaves the trimmed input unchanged, the foreign form of the input is
	    // stored, otherwise its normal form. A blank result falls back to the input as given, and
	    // a null input throws at trim.
	    String secTemp="";
		secTemp=SecurityFunction.toNormalStock(newCommonSecSymbol.trim());
		secTemp=secTemp.trim();
		if(secTemp.equals(newCommonSecSymbol.trim())){
			secTemp=SecurityFunction.toForeignStock(newCommonSecSymbol);
		}else{
			secTemp=SecurityFunction.toNormalStock(newCommonSecSymbol);
		}
		if(!StringUtils.blank(secTemp)){
			this.commonSecSymbol = secTemp;
		}else{
			this.commonSecSymbol = newCommonSecSymbol;
		}
    }

}
