/*
 * Parses a comma separated R28 message into MostActive records and appends them to an
 * LT_MostActive store. The constructor reads a header count. When that count equals the marker
 * vx_ind, it switches to a seven-field record layout that adds an average price. Each price is
 * scaled by a per-security divisor chosen by side. updateObjectData writes the records into the
 * store's fixed slots, shifting out the oldest entries on overflow. It also appends them to a
 * static list capped at 50 entries.
 */
package com.fs.fisweb.market.msg.sec_info;

public class R28 extends com.fs.fisweb.base.MessageBase{
	private int count = 0;
	private com.fs.fisweb.market.data.MostActive mostActive[] = null;
	
	/**
	 * Header count that selects the extended layout; it is compared with the number that follows
	 * the message type in the first field.
	 */
	private int vx_ind = -999 ; 

	public R28(){
		super();
		this.setAppID(3);
		this.setMsgType("R28");
		this.setMsgFlow(0);
	}
	/**
	 * Parses an R28 message. A header count equal to vx_ind means the real
	 * count follows and every record carries an average price.
	 */
	public R28(java.lang.String msg){
		this();
		boolean use_vax = false;
		int parsed = 0;

		String fields[] = com.fs.fisweb.utils.FieldsList.list(msg,',');
		try{
			appID = fields[0].charAt(0)-'0';
			msgType = fields[0].substring(1,4);
			int records = com.fs.fisweb.utils.StringUtils.strToInt(fields[0].substring(4,fields[0].length()));
			
			// Index of the next field to read; it moves to 2 when the real count is taken from
			// fields[1].
			int pos = 1 ;
			
			if(records == vx_ind ) {
				records = com.fs.fisweb.utils.StringUtils.strToInt(fields[pos++]);
				use_vax = true ;
			}
			
			int recordSize = use_vax ? 7 : 6 ;
			// Example: 20 fields in the plain layout allow (20 - 1) / 6 = 3 records; with the
			// marker, pos is 2 and 20 fields allow (20 - 2) / 7 = 2. A failed check throws before
			// count is set, leaving it 0.
			if (records < 0 || records > (fields.length - pos) / recordSize)
				throw new IllegalArgumentException("R28 record count " + records);
			count = records ;
					
			mostActive = new com.fs.fisweb.market.data.MostActive[count];
			double div = 0D ;
			double divPt = 0D ;
			double price = 0D ;
			for(int i=0 ; i<count ; i++){
				this.mostActive[i] = new com.fs.fisweb.market.data.MostActive();
				this.mostActive[i].setSecurNumber(com.fs.fisweb.utils.StringUtils.strToLong(fields[pos++]));
				this.mostActive[i].setVolume(com.fs.fisweb.utils.StringUtils.strToLong(fields[pos++]));
				price = com.fs.fisweb.utils.StringUtils.strToDouble(fields[pos++]);
				char side = fields[pos++].charAt(0);
				// Side 'P' prices use the divisor from getPtDecInPriceValue; any other side uses
				// getDecInPriceValue.
				if( side == 'P' ) {
					divPt = com.fs.fisweb.utils.SecurityFunction.getPtDecInPriceValue(mostActive[i].getSecurNumber());
					this.mostActive[i].setPrice(price/divPt); 
				}
				else {
					div = com.fs.fisweb.utils.SecurityFunction.getDecInPriceValue(mostActive[i].getSecurNumber());
					this.mostActive[i].setPrice(price/div); 
				} // end if 
				this.mostActive[i].setSide(side);
				this.mostActive[i].setTime(fields[pos++]);
				this.mostActive[i].setContraFirm(com.fs.fisweb.utils.StringUtils.strToInt(fields[pos++]));
				if(use_vax)
					this.mostActive[i].setAvgPrice(com.fs.fisweb.utils.StringUtils.strToDouble(fields[pos++])
								/ com.fs.fisweb.utils.SecurityFunction.getAvgDecInPriceValue(mostActive[i].getSecurNumber()));
				parsed = i + 1;
			} //end for
		}catch(Exception e){
			// parsed counts fully built records, so after a failure partway through the loop,
			// count covers only the filled entries and loops bounded by getCount stop before unset
			// slots.
			if (count > parsed) count = parsed;
			com.fs.fisweb.utils.IFisSystem.println("catch exception in R28");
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
		return null;
	}
	public void setCount(int newCount){
		this.count = newCount;
	}
	public java.lang.Object[] updateBroadCast(){
		return null;
	}
	/**
	 * Appends the records to the given LT_MostActive ring and to the shared
	 * list of the last 50 records.
	 */
	public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData){
				
		if ( !(toObjectData instanceof com.fs.fisweb.market.data.LT_MostActive)) return false;
			
		com.fs.fisweb.market.data.LT_MostActive ltm = (com.fs.fisweb.market.data.LT_MostActive) toObjectData ;
		// The record count is set on the store even when the message carries none, before the zero
		// check returns false.
		ltm.setLastUpdatedRecCount(this.getCount());
		
		if(this.getCount() == 0 ) return false ;
		
		com.fs.fisweb.market.data.MostActive ma = null ;
		
		// mark is the number of entries already stored, and ltm.getCount() is the store's
		// capacity.
		int mark = ltm.getDataCount(); 
		int deleteLine = 0;
		// Overflow past capacity: with capacity 10, 8 stored and 4 new, deleteLine is 2. Entries
		// 2..7 move to 0..5 and writing resumes at slot 6.
		deleteLine = ( (mark + this.getCount()) > ltm.getCount() ) ? (mark+this.getCount()) - ltm.getCount() : 0 ;
		
		if ( deleteLine > 0 ) {
			for(int i=deleteLine, j=0 ; i<mark ; i++,j++) {
				ma = ltm.getMostActive(i);
				ltm.setMostActive(ma,j);
			}
			// If the batch alone exceeds capacity, for example capacity 10, none stored and 12
			// new, then deleteLine is 2, nothing is shifted and mark clamps to 0. The wrap below
			// then overwrites slots 0 and 1 with the last two records.
			mark= Math.max(0, mark-deleteLine); // keep the old data store at LT
		}

		// Static list shared through LT_MostActive that keeps the latest 50 records across
		// messages, dropping the oldest first.
		java.util.Vector dma = com.fs.fisweb.market.data.LT_MostActive.getDataLT_MostActive();
		for(int i=0 ; i< this.getCount() ; i++,mark++){
			if ( mark >= ltm.getCount() ) mark = 0 ;
			ltm.setMostActive(this.mostActive[i],mark);
			dma.addElement(this.mostActive[i]);
			if ( dma.size()> 50) dma.removeElementAt(0) ;
		}
		
		com.fs.fisweb.market.data.LT_MostActive.setDataLT_MostActive(dma);//save all data from each message
		ltm.setLastUpdatedMsgType(this.getMsgType());
		return true ;
	}
}
