/*
 * Abstract record for one data item carried by a message, holding a delete flag and the type and
 * sub-type of the message that last updated it. The abstract equals takes an ObjectDataBase, so it
 * overloads rather than overrides Object.equals.
 */
package com.fs.fisweb.base;

public abstract class ObjectDataBase {

    public abstract boolean equals(ObjectDataBase obj);

    public int getLastUpdatedMsgSubType() {
        return lastUpdatedMsgSubType;
    }

    public String getLastUpdatedMsgType() {
        return lastUpdatedMsgType;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean newDeleteFlag) {
        this.deleteFlag = newDeleteFlag;
    }

    public void setLastUpdatedMsgSubType(int newLastUpdatedMsgSubType) {
        this.lastUpdatedMsgSubType = newLastUpdatedMsgSubType;
    }

    public void setLastUpdatedMsgType(String newLastUpdatedMsgType) {
        this.lastUpdatedMsgType = newLastUpdatedMsgType;
    }

    protected boolean deleteFlag = false;
    /**
     * Empty string and zero until a setter is called.
     */
    private String lastUpdatedMsgType = "";

    private int lastUpdatedMsgSubType = 0;
}
