/*
 * Decodes a comma-delimited inbound "Rin" string into instruction flag, instruction number,
 * symbol, result and detail, and exposes them through getters and setters. The string constructor
 * first runs the no-argument constructor for the defaults. It then reads the app ID, type and flag
 * from fixed character positions and the other values from the comma fields. parse pulls a Rin out
 * of a DataBox notification for observers, and the outbound and broadcast hooks return null or
 * false.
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

public class Rin extends OrderMessageBase {

    /**
     * Constructor for a new, empty message
     */
    public Rin() {
        super();
        this.setAppID(31);
        this.setMsgType("Rin");
        this.setMsgFlow(0);
    }

    /**
     * Instantiates a new rin.
     *
     * @param screen the screen
     */
    public Rin(BaseScreen screen) {
        // Skips the no-argument constructor, so app ID 31, type "Rin" and flow 0 are not set here.
        super(screen);
    }

    /**
     * Instantiates a new rin.
     *
     * @param msg the msg
     */
    public Rin(String msg) {
        this();
        try {
            // pos starts at 1 and serves twice: first as the character offset just past the app ID
            // digit, then as the index of the first data field, so field 0 is never read.
            int pos = 1;
            String[] field = FieldsList.list(msg,',');  // coz Rin is in Variable form
            // The leading digit becomes the app ID by subtracting 48, the code of '0'; for example
            // '3' (51) gives 3.
            this.setAppID(msg.charAt(pos - 1) - 48);
            this.setMsgType(msg.substring(pos, pos + 3));
            this.setInstructionFlag(msg.substring(pos + 3, pos + 4).charAt(0));
            // Post-increment reads fields 1 to 4 in order, leaving pos at 5. If the message has
            // fewer fields, the exception is caught below and the later properties stay null.
            this.setInstructionNo(field[pos++]);
            this.setSymbol(field[pos++].trim());
            this.setResult(field[pos++]);
            this.setDetail(field[pos++]);
        } catch (Exception e) {
            IFisSystem.println(" Exception at Rin ");
            IFisSystem.println(e);
        }
    }
    private String result;
    
    private char InstructionFlag;
    private String InstructionNo;
    private String Symbol;
    private String Detail;

    public String getDetail() {
        return this.Detail;
    }

    public char getInstructionFlag() {
        return this.InstructionFlag;
    }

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
	

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

    public String getResult() {
        return this.result;
    }

    public String getSymbol() {
        return this.Symbol;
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
     * @return the Rin held by the DataBox, or null
     */
    public static Rin parse(Observable o) {
        if (!(o instanceof DataBox))
            return null;
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof Rin))
            return null;
        return (Rin)((DataBox)o).getData();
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
        // Any non-null Rin matches any other Rin, whatever its field values.
        if(msg == null || !(msg instanceof Rin))
            return false;        
        return true;
    }

    public void setDetail(String newDetail) {
        this.Detail = newDetail;
    }

    public void setInstructionFlag(char newInstructionFlag) {
        this.InstructionFlag = newInstructionFlag;
    }

    public void setInstructionNo(String newInstructionNo) {
        this.InstructionNo = newInstructionNo;
    }

    public void setResult(String newResult) {
        this.result = newResult;
    }

    public void setSymbol(String newSymbol) {
        this.Symbol = newSymbol;
    }

}
