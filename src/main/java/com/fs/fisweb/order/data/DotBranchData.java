/*
 * Holds one branch symbol with two integer indexes, filled through the setters and stored by
 * DotBranchTable.
 */
package com.fs.fisweb.order.data;

public class DotBranchData {
    private String branch_sym;
    private int index0;
    private int index1;

    public DotBranchData() {

    }

    public String getBranchSym() {
        return branch_sym;
    }

    public int getIndex0() {
        return index0;
    }

    public int getIndex1() {
        return index1;
    }

    /**
     * Returns the same object cast to DotBranchData, without copying it; any other type, including
     * null, gives null.
     */
    public static DotBranchData parse(Object msg) {
        if (!(msg instanceof DotBranchData)) {
            return null;
        }

        return (DotBranchData) msg;
    }

    public void setBranchSym(String newBranchSym) {
        branch_sym = newBranchSym;
    }

    public void setIndex0(int newIndex0) {
        index0 = newIndex0;
    }

    public void setIndex1(int newIndex1) {
        index1 = newIndex1;
    }
}
