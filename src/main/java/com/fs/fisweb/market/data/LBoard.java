/*
 * Holds five long counters, one each for the main, odd-lot, big-lot and foreign boards plus a
 * total, and each starts at zero.
 */
package com.fs.fisweb.market.data;

public class LBoard {
    private long mainBoard = 0;
    private long oddLotBoard = 0;
    private long bigLotBoard = 0;
    private long foreignBoard = 0;
    private long totalBoard = 0;

public LBoard() {
	super();
}

public long getBigLotBoard() {
	return bigLotBoard;
}

public long getForeignBoard() {
    return foreignBoard;
}

public long getMainBoard() {
    return mainBoard;
}

public long getOddLotBoard() {
    return oddLotBoard;
}

public long getTotalBoard() {
    return totalBoard;
}

public void setBigLotBoard(long newBigLotBoard) {
	bigLotBoard = newBigLotBoard;
}

public void setForeignBoard(long newForeignBoard) {
    foreignBoard = newForeignBoard;
}

public void setMainBoard(long newMainBoard) {
    mainBoard = newMainBoard;
}

public void setOddLotBoard(long newOddLotBoard) {
    oddLotBoard = newOddLotBoard;
}

/**
 * The total is stored as set and is never summed from the four board counters, so callers must
 * keep it consistent with them.
 */
public void setTotalBoard(long newTotalBoard) {
    totalBoard = newTotalBoard;
}
}
