/*
 * Parses an R34 message that lists security numbers with their index counters and hands the whole
 * list to a SecListAll. The first field holds the record count after the message type, followed by
 * one pair of fields per record. updateObjectData replaces the target's count and list without any
 * page or key check.
 */
package com.fs.fisweb.market.msg.sec_info;

public class R34 extends com.fs.fisweb.base.MessageBase{
	private int count = 0 ;
	private com.fs.fisweb.market.data.SecListData secListData[] ;
	

	public R34(){
		super();
		this.setAppID(3);
		this.setMsgType("R34");
		this.setMsgFlow(0);
	}
	public R34(java.lang.String msg){
		this();
		String fields[] = com.fs.fisweb.utils.FieldsList.list(msg,',');
		try{
			appID = fields[0].charAt(0)-'0';
			msgType = fields[0].substring(1,4);
			int records = com.fs.fisweb.utils.StringUtils.strToInt(fields[0].substring(4));
			// Each record takes two fields after the header, so 7 fields allow (7 - 1) / 2 = 3
			// records. A bad count throws before count is set, leaving it 0 and secListData null.
			if (records < 0 || records > (fields.length - 1) / 2)
				throw new IllegalArgumentException("R34 record count " + records);
			count = records;
			
			this.secListData = new com.fs.fisweb.market.data.SecListData[count];
			
			// Record i reads fields 1 + 2i and 2 + 2i.
			for(int i=0 , pos = 1 ; i<count ; i++){
				this.secListData[i] = new com.fs.fisweb.market.data.SecListData();
				this.secListData[i].setSec_no(com.fs.fisweb.utils.StringUtils.strToInt(fields[pos++]));
				this.secListData[i].setIndexCounter(com.fs.fisweb.utils.StringUtils.strToInt(fields[pos++])); // indexCounter
			} //end for
		}catch(Exception e){
			com.fs.fisweb.utils.IFisSystem.println("Catch Exception in R34");
			com.fs.fisweb.utils.IFisSystem.println(e);
		}
	}
	public int getCount(){
		return this.count ;
	}
	public byte[] getMsg(){
		return null;
	}
	public com.fs.fisweb.base.MessageBase getMsgData(){
		return null;
	}
	public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas(){
		return null ;
	}
	public com.fs.fisweb.market.data.SecListData[] getSecListData(){
		return this.secListData;
	}
	public void setCount(int newCount){
		this.count= newCount ;
	}
	public void setSecListData(com.fs.fisweb.market.data.SecListData[] newSecListData){
		this.secListData = newSecListData;
	}
	public java.lang.Object[] updateBroadCast(){
		return null ;
	}
	public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData){
		// Any other object type is left untouched and false is returned.
		if ( !(toObjectData instanceof com.fs.fisweb.market.data.SecListAll )) return false ;
		
		com.fs.fisweb.market.data.SecListAll secAll = (com.fs.fisweb.market.data.SecListAll) toObjectData ;
		
		// Every SecListAll is updated and true is returned; the count and array are passed as they
		// are, including 0 and null after a failed parse.
		secAll.setCount(this.getCount());
		secAll.setSecListData(this.getSecListData());
		secAll.setLastUpdatedMsgType(this.getMsgType());
		return true ;
	}
}
