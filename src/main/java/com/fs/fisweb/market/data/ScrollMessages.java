/*
 * Holds a fixed ring of up to ten scroll messages and appends new ones at the first empty slot.
 * When every slot is taken, it shifts the older entries down. The constructor fills every slot
 * with a fresh ScrollData, so an "empty" slot is one whose time and text are both empty, not one
 * that is null.
 */
package com.fs.fisweb.market.data;

public class ScrollMessages {
	public ScrollMessages() {
		super();

		for( int i = 0; i < scrollDataTab.length; i++ )
			scrollDataTab[i] = new ScrollData();
	}

    public final static int ST_MARKET = 0;
    public final static int ST_ORDER = 1;
    public final static int ST_TRADER = 2;
    public final static int ST_DEAL = 3;
    public final static int ST_TRADER_2 = 4;
	public final static int MAX_MSG = 10;
	public ScrollData[] scrollDataTab = new ScrollData[MAX_MSG];

/**
 * Counts leading filled slots: stops at the first slot that is null or whose time and text are
 * both empty, so a filled slot after a gap is not counted.
 */
public int getMessageCount() {
	int cnt = 0;

	for( cnt = 0; cnt < scrollDataTab.length; cnt++ )
		if( scrollDataTab[cnt] == null || (scrollDataTab[cnt].getTime().compareTo("") == 0 &&
												   scrollDataTab[cnt].getText().compareTo("") == 0 ))
			break;
	
	return cnt;
}
public ScrollData[] getScrollDataTab() {
	return scrollDataTab;
}
public ScrollData getScrollDataTab(int pos) {
	if( pos < 0 || pos > scrollDataTab.length-1 )
		return null;
	return scrollDataTab[pos];
}
public static ScrollMessages parse(Object msg) {
	if(!(msg instanceof ScrollMessages) )
		return null;
	return (ScrollMessages)msg;
}
public void setScrollData( ScrollData newScrollData ) {
	int cnt = getMessageCount();

	// With all ten slots filled, entries 1..9 move to 0..8, dropping the oldest. The loop leaves
	// cnt at 10, and the decrement makes it 9, so the new entry lands in the last slot.
	if( cnt == scrollDataTab.length ) { // shift
		for( cnt = 1; cnt < scrollDataTab.length; cnt++)
			scrollDataTab[cnt-1] = scrollDataTab[cnt];
		cnt--;
	}

	setScrollData( newScrollData, cnt );
}
public void setScrollData(ScrollData newScrollData, int pos) {
	// An out-of-range position is ignored silently rather than throwing.
	if( pos < 0 || pos > scrollDataTab.length-1 )
		return;

	scrollDataTab[pos] = newScrollData;
	return;
}
public void setScrollDataTab(ScrollData[] newScrollDataTab) {
	scrollDataTab = newScrollDataTab;
}
}
