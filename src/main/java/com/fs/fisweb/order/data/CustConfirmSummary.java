/*
 * Extends the per-stock confirmation summary with a one-character data type, which starts as the
 * null character.
 */
package com.fs.fisweb.order.data;

public class CustConfirmSummary extends ConfirmationSummaryByStock {

    private char dataType;

    public char getDataType() {
        return dataType;
    }

    public void setDataType() {
    }

    public void setDataType(char newDataType) {
        dataType = newDataType;
    }
}
