/*
 * Wraps one page of trade confirmations delivered through a DataBox, together with the page
 * number, the page total and the record count for this page. Rows are created lazily up to count,
 * and indexed access returns null outside 0 to count-1.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class AViewConfirmAll extends ObjectDataBase {
	private int Page; /* Current page number */
	private int nPage; /* Total number of pages */
	private int count; /* SendCount: count of records on this page */

	private AViewConfirm[] viewConfirm;

	public AViewConfirmAll() {
		super();
	}
	public AViewConfirmAll(int count) {
		super();
		if (count > 0) {
			setCount(count);
			viewConfirm = new AViewConfirm[count];
			for (int i = 0; i < count; i++)
				viewConfirm[i] = new AViewConfirm();
		}
	}
	/**
	 * Pages compare equal on page number alone.
	 */
	@Override
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof AViewConfirmAll))
			return false;
		AViewConfirmAll obj = (AViewConfirmAll) data;
		return getPage() == obj.getPage();
	}
	/**
	 * count is stored as an int and widened to long; getNPage and getPage widen their ints the
	 * same way.
	 */
	public long getCount() {
		return count;
	}
	public long getNPage() {
		return nPage;
	}
	public long getPage() {
		return Page;
	}
	public AViewConfirm[] getViewConfirm() {
		if (viewConfirm == null && count > 0) {
			viewConfirm = new AViewConfirm[count];
			for (int i = 0; i < count; i++)
				viewConfirm[i] = new AViewConfirm();
		}

		return viewConfirm;
	}
	/**
	 * Example: count 2 gives rows at 0 and 1, and pos 2 returns null.
	 */
	public AViewConfirm getViewConfirm(int pos) {
		if (pos < 0 || pos >= count)
			return null;
		return getViewConfirm() != null ? viewConfirm[pos] : null;
	}
	/**
	 * Null unless the observable is a DataBox holding an AViewConfirmAll.
	 */
	public static AViewConfirmAll parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		Object obj = ((DataBox) o).getData();

		if (obj instanceof AViewConfirmAll)
			return (AViewConfirmAll) obj;

		return null;
	}
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setNPage(int newNPage) {
		nPage = newNPage;
	}
	public void setPage(int newPage) {
		Page = newPage;
	}
	public void setViewConfirm(AViewConfirm[] newViewConfirm) {
		viewConfirm = newViewConfirm;
	}
}
