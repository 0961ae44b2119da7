package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Vector;

/**
 * 
 * This class for maintain Error Code (Message) Table. 
 * Error Code get from Server Query.  
 */
public class ErrorCodeTable {

    /**
     * Singleton; destroy() clears this field, so the next getErrorCodeTable() builds a new, empty
     * table.
     */
    private static ErrorCodeTable errorCodeTab = null;
    private Vector errorCodeVector = null;

    private ErrorCodeTable() {
        errorCodeVector = new Vector();
    }

    /**
     * This method to add error code to Vector
     * @param errorCode the errorcode
     */
    public void addErrorCode(QueryTable[] errorCode) {
        if (errorCode == null) {
            return;
        }
        try {
            for (int i = 0; i < errorCode.length; i++) {
                // Records with recNo 0 are skipped. A null element throws, which is caught:
                // earlier entries are kept and later ones are dropped.
                if (errorCode[i].getRecNo() != 0) {
                    errorCodeVector.addElement(errorCode[i]);
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Invalid Data in Error Code");
            IFisSystem.println(e);
        }
    }

    /**
     * Records with recNo 0 are ignored, like in the array overload.
     */
    public void addErrorCode(QueryTable errorCode) {
        if (errorCode == null) {
            return;
        }
        if (errorCode.getRecNo() != 0) {
            errorCodeVector.addElement(errorCode);
        }
    }

    /**
     * Empties the vector and drops the singleton. A reference held from before now fails on size()
     * or add.
     */
    private void clear() {
        errorCodeVector.removeAllElements();
        errorCodeVector = null;
        errorCodeTab = null;
    }

    public static void destroy() {
        getErrorCodeTable().clear();
    }

    /**
     * Linear search where the first matching recIdx wins, so with duplicates the earliest added is
     * used. Returns "" when there is no match.
     */
    public static String getErrorCode(String errorCode) {
        String error = "";
        QueryTable qTab = null;
        boolean found = false;
        for (int i = 0; !found && (i < getErrorCodeTable().getErrorCodeVector().size()); i++) {
            qTab = (QueryTable) getErrorCodeTable().getErrorCodeVector().elementAt(i);
            if (Compare.equals(qTab.getRecIdx(), errorCode)) {
                found = true;
                error = qTab.getRecDat();
            }
        }
        return error;
    }

    /**
     * This method to get singleton instance of ErrorCodeTable
     * @return com.fs.fisweb.order.data.ErrorCodeTable
     */
    public static synchronized ErrorCodeTable getErrorCodeTable() {
        if (errorCodeTab == null) {
            errorCodeTab = new ErrorCodeTable();
        }
        return errorCodeTab;
    }

    private Vector getErrorCodeVector() {
        return errorCodeVector;
    }

    /**
     * This method to get size of error table
     * @return int size of error table
     */
    public int size() {
        return errorCodeVector.size();
    }
}
