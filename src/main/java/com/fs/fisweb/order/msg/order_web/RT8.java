/*
 * Parses a paged list of trading instructions: a comma-separated header with the trader ID, paging
 * numbers and a count, followed by '*'-separated blocks with one Instruction per block. The header
 * comes from the comma split of the whole message, while each instruction comes from its own
 * block, split again on commas. A failure inside one block drops only that instruction, but a
 * failure in the header or in fetching a block stops everything after it. parse unwraps an
 * instance from a DataBox, and equals compares trader IDs.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RT8 extends OrderMessageBase {
	private String traderID; // TraderID;
	private int page; // Page;
	private int totalPage; // TotalPages;
	private int count; // count;
	/**
	 * One entry per '*' block, with a null slot for each block that threw while its fields were
	 * read.
	 */
	private Instruction[] instruction;
	private int NextRequestNo;
	private int PrevRequestNo;

	public RT8() {
		setAppID(31);
		setMsgType("RT8");
		setMsgFlow(0);
	}

	public RT8(String msg) {
		this();
		try {
			String[] field = FieldsList.list(msg, ",".charAt(0));
			// The first field holds AppID as a digit, then three type characters, then the trader
			// ID, which is trimmed.
			setAppID(((int) field[0].charAt(0) - '0')); // AppID
			setMsgType(field[0].substring(1, 4)); // MsgType
			setTraderID(field[0].substring(4).trim()); // TraderID
			setPage(StringUtils.strToInt(field[1])); // Page
			setTotalPage(StringUtils.strToInt(field[2]));// TotalPages
			setNextRequestNo(StringUtils.strToInt(field[3]));// NextRequestNo
			setPrevRequestNo(StringUtils.strToInt(field[4]));// PrevRequestNo
			setCount(StringUtils.strToInt(field[5]));// count

			// With no instructions the '*' blocks are never read, and instruction stays null.
			if (getCount() <= 0)
				return;

			// block[0] is the header, so instruction i comes from block[i + 1]; fewer blocks than
			// the count throws out to the outer catch and ends the loop.
			String[] block = FieldsList.list(msg, '*');

			instruction = new Instruction[getCount()];

			for (int i = 0; i < getCount(); i++) {
				Instruction ins = new Instruction();
				String[] data = FieldsList.list(block[i + 1], ",".charAt(0));
				// Indexing starts at 1, so the first comma field of each block is skipped.
				int pos = 1;
				try {
					ins.setInstructNo(data[pos++].trim()); // InstrNo
					// InstructionFlag is the first character of the trimmed instruction number, so
					// an empty number throws and drops this instruction.
					ins.setInstructionFlag(ins.getInstructNo().charAt(0)); // first char of InstrNo
					ins.setAccount(data[pos++].trim()); // Account
					ins.setSide(data[pos++].charAt(0)); // Side
					ins.setStock(data[pos++].trim()); // Stock
					ins.setTTF(data[pos++].trim()); // TTF
					ins.setReqVolume(StringUtils.strToLong(data[pos++])); // ReqVolume
					ins.setCloseInstruction(data[pos++].charAt(0)); // Close Instruction			
					ins.setReqCondPrice(data[pos++].trim()); // ReqCondPrice
					ins.setReqPrice(StringUtils.strToDouble(data[pos++])); // ReqPrice
					ins.setDue_Date(data[pos++].trim()); // Due_Date
					ins.setCase(data[pos++].charAt(0)); // Case
					ins.setAvgPrice(StringUtils.strToDouble(data[pos++])); // AvgPrice
					ins.setLockVolume(StringUtils.strToLong(data[pos++])); // LockVolume
					ins.setMatch(StringUtils.strToLong(data[pos++])); // Match
					ins.setUnMatch(StringUtils.strToLong(data[pos++])); // UnMatch
					ins.setAccMatch(StringUtils.strToLong(data[pos++])); // AccMatch
					ins.setEnter_ID(data[pos++].trim()); // Enter_ID

					// Each of the three permission flags is set only on 'Y'; any other character
					// leaves the Instruction's default.
					if (data[pos++].charAt(0) == 'Y') {
						ins.setEdit(true);
					}

					if (data[pos++].charAt(0) == 'Y') {
						ins.setChangeAccount(true);
					}

					if (data[pos++].charAt(0) == 'Y') {
						ins.setRenew(true);
					}

					// An instruction is marked complete when it is fully matched or closed with
					// 'F' or 'T'. The 'O' branch is reachable only through the full-match case:
					// ReqVolume 500 with AccMatch 500 and close 'O' gives not complete, while
					// close 'F' gives complete even at AccMatch 0. In every other case setComplete
					// is not called.
					if (ins.getReqVolume() == ins.getAccMatch() 
						|| ins.getCloseInstruction() == 'F'
						|| ins.getCloseInstruction() == 'T') {
						
						if(ins.getCloseInstruction() == 'O'){
							ins.setComplete(false);
						}else{
							ins.setComplete(true);
						}
					}

					ins.setInstructionPlace(data[pos++].charAt(0)); // Instruction Place
					ins.setTradingPlace(data[pos++].charAt(0)); // Trading Place					
					ins.setChangeBoard(data[pos++].charAt(0)); // Is change Board
					
					/** get Note Flag */
					ins.setNoteFlag(data[pos++].charAt(0));									
					
					// pos + 1 <= data.length means data[pos] exists, so a block that ends at the
					// note flag is accepted without note text.
					if(pos + 1 <= data.length)	{
						/** note text is optional **/				
						ins.setTradingNoteText(data[pos].trim());
					} //end inner if
					
					// Stored only after every required field has parsed.
					instruction[i] = ins;	
				} catch (Exception e) {
					IFisSystem.println("Exception in RT8 list instruction");
					IFisSystem.println(e);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Exception in RT8");
			IFisSystem.println(e);
		}
	}

	/**
	 * Compares trader IDs through Compare.equals; page and instructions are ignored.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RT8) {
			return Compare.equals(getTraderID(), ((RT8) msg).getTraderID());
		} else
			return false;
	}

	public int getCount() {
		return count;
	}

	public Instruction[] getInstruction() {
		return instruction;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public int getNextRequestNo() {
		return NextRequestNo;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPage() {
		return page;
	}

	public int getPrevRequestNo() {
		return PrevRequestNo;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public String getTraderID() {
		return traderID;
	}

	/**
	 * Returns null unless the Observable is a DataBox holding an RT8.
	 */
	public static RT8 parse(Observable o) {
		if (!(o instanceof DataBox)) {
			return null;
		} else {
			DataBox db = (DataBox) o;
			if (!(db.getData() instanceof RT8))
				return null;

		}
		return (RT8) ((DataBox) o).getData();
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setInstruction(Instruction[] newInstruction) {
		instruction = newInstruction;
	}

	public void setNextRequestNo(int newNextRequestNo) {
		NextRequestNo = newNextRequestNo;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setPrevRequestNo(int newPrevRequestNo) {
		PrevRequestNo = newPrevRequestNo;
	}

	public void setTotalPage(int newTotalPage) {
		totalPage = newTotalPage;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
