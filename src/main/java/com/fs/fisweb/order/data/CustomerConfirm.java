/*
 * Holds the criteria for paging through customer confirmations: an AO string plus the current
 * page, a row count and an old line position. The ints start at zero and are stored without any
 * range checks.
 */
package com.fs.fisweb.order.data;

public class CustomerConfirm {
    private String AO;

    private int CurPage;
    private int NumberOfRow;
    private int OldLine;

    public String getAO() {
        return AO;
    }

    public int getCurPage() {
        return CurPage;
    }

    public int getNumberOfRow() {
        return NumberOfRow;
    }

    public int getOldLine() {
        return OldLine;
    }

    public void setAO(String newAO) {
        AO = newAO;
    }

    public void setCurPage(int newCurPage) {
        CurPage = newCurPage;
    }

    public void setNumberOfRow(int newNumberOfRow) {
        NumberOfRow = newNumberOfRow;
    }

    public void setOldLine(int newOldLine) {
        OldLine = newOldLine;
    }

}
