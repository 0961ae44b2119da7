/*
 * Decodes an inbound "Rno" string, which mixes comma fields with fixed character positions, into a
 * trader ID, instruction number, note flag, trading note and user note. The string constructor
 * reads the header and both notes by character offset, and the instruction number and note flag
 * from the comma list. parse extracts an Rno from a DataBox notification, and equals accepts any
 * non-null Rno.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;

public class Rno extends OrderMessageBase {

    /**
     * Constructor for a new, empty message
     */
    public Rno() {
        super();
        this.setAppID(31);
        this.setMsgType("Rno");
        this.setMsgFlow(0);
    }

    /**
     * Instantiates a new rno.
     *
     * @param screen the screen
     */
    public Rno(BaseScreen screen) {
    	// Does not run the no-argument constructor, so app ID, type and flow keep whatever the
    	// superclass sets.
    	super(screen);
    }
    
    /**
     * Instantiates a new rno.
     *
     * @param msg the msg
     */
    public Rno(String msg) {
        this();
        try {
            int pos = 1;
            String[] field = FieldsList.list(msg,',');  // coz Rno is in Variable form
            // Character 0 minus 48 gives the app ID; for example '3' gives 3.
            this.setAppID(msg.charAt(pos - 1) - 48);
            this.setMsgType(msg.substring(pos, pos + 3));
            pos += 3;
            // The trader ID is the four characters at 4-7, taken from the raw string rather than
            // from the field list.
            this.setTraderID(msg.substring(pos,pos+4));
            this.setInstructionNo(field[1]);
            // Only the first character of field 2 is kept as the note flag; if parsing stops
            // before this line, the flag stays '0'.
            this.setNoteFlag(field[2].charAt(0));
            // Both notes are 120 characters: the trading note at 24-143 and the user note at
            // 145-264, skipping the character at 144. The message needs at least 265 characters,
            // or the user note is left null.
            this.setTradingNote(msg.substring(24, 144));
            this.setUserNote(msg.substring(145, 265));
        } catch (Exception e) {
            // Any failure is printed and ends the parse, and the fields already set keep their
            // values.
            IFisSystem.println(" Exception at Rno ");
            IFisSystem.println(e);
        }
    }

    private String TraderID;
    private String InstructionNo;
    private char NoteFlag = '0'; 
    private String TradingNote;
    private String UserNote;

    public String getInstructionNo() {
        return this.InstructionNo;
    }

    @Override
    public byte[] getMsg() {

        return null;
    }
    

    /* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	@Override
	public MessageBase getMsgData() {
		return null;
	}

    public char getNoteFlag() {
        return this.NoteFlag;
    }

    public String getTradingNote() {
        return this.TradingNote;
    }

    public String getUserNote() {
        return this.UserNote;
    }

    /* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

    public String getTraderID() {
        return this.TraderID;
    }

    /**
     * Not used for this message.
     * 
     * @return always false
     */
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

    /**
     * @param o the observable, expected to be a DataBox
     * @return the Rno held by the DataBox, or null
     */
    public static Rno parse(Observable o) {
        if (!(o instanceof DataBox))
            return null;
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof Rno))
            return null;
        return (Rno)((DataBox)o).getData();
    }

    /* (non-Javadoc)
     * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
     */
    public Object[] updateBroadCast() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.fs.fisweb.base.MessageBase#equals(com.fs.fisweb.base.MessageBase)
     */
    public boolean equals(MessageBase msg) {
        if(msg == null || !(msg instanceof Rno))
            return false;
               
        return true;
    }

    public void setInstructionNo(String newInstructionNo) {
        this.InstructionNo = newInstructionNo;
    }

    public void setNoteFlag(char newNoteFlag) {
        this.NoteFlag = newNoteFlag;
    }

    public void setTraderID(String newTraderID) {
        this.TraderID = newTraderID;
    }
    
    public void setTradingNote(String newTradingNote) {
        this.TradingNote = newTradingNote;
    }

    public void setUserNote(String newUserNote) {
        this.UserNote = newUserNote;
    }
}
