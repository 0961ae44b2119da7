/*
 * Keeps branch records in a static 100-slot array and in a static hashtable keyed by trimmed,
 * upper-case symbol, both shared by all instances. setToHashTable fills both, and getBranchByName
 * looks up the hashtable.
 */
package com.fs.fisweb.order.data;

import java.util.Hashtable;

public class DotBranchTable {

    private static DotBranchData[] branchTable = new DotBranchData[100];
    private static Hashtable dotBranchHash = new Hashtable();

    public static DotBranchData getBranchByName(String BranchName) {
        if (BranchName == null) {
            return null;
        }
        return (DotBranchData) dotBranchHash.get(BranchName.trim().toUpperCase());
    }

    /**
     * Returns the live static array, not a copy.
     */
    public static DotBranchData[] getDotBranchTable() {
        return branchTable;
    }

    /**
     * Copies each input element into a new object, so later changes to the input do not reach the
     * table. A null element stops the loop and returns false, keeping the entries already copied.
     * Input longer than 100 elements throws ArrayIndexOutOfBoundsException.
     */
    public boolean setToHashTable(DotBranchData[] dotBranchArr) {
        if (dotBranchArr == null) {
            return false;
        } else {
            for (int i = 0; i < dotBranchArr.length; i++) {
                if (dotBranchArr[i] == null) {
                    return false;
                }
                branchTable[i] = new DotBranchData();
                branchTable[i].setBranchSym(dotBranchArr[i].getBranchSym());
                branchTable[i].setIndex0(dotBranchArr[i].getIndex0());
                branchTable[i].setIndex1(dotBranchArr[i].getIndex1());
                dotBranchHash.put(branchTable[i].getBranchSym().trim().toUpperCase(), branchTable[i]);
            }
        }

        return true;
    }
}
