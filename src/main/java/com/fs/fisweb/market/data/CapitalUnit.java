/*
 * Holds one security's capital value keyed by its symbol, and lets observers take it out of a
 * DataBox update. Equality compares symbols only, so two units with the same symbol but different
 * capital values count as equal.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Objects;
import java.util.Observable;

public class CapitalUnit extends ObjectDataBase {
	private double capitalValue = 0;
	private String secSymbol = null;
	public CapitalUnit() {
	}

	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof CapitalUnit)) {
			return false;
		}
		return Objects.equals(this.getSecSymbol(), ((CapitalUnit) data).getSecSymbol());
	}

	public double getCapitalValue() {
		return capitalValue;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Returns null unless o is a DataBox whose data is a CapitalUnit, so a caller can ignore
	 * updates of other kinds.
	 */
	public static CapitalUnit parse(Observable o) {
		if (!(o instanceof DataBox)) {
			return null;
		}

		DataBox db = (DataBox) o;

		if (!(db.getData() instanceof CapitalUnit)) {
			return null;
		}

		return (CapitalUnit) ((DataBox) o).getData();
	}

	public void setCapitalValue(double newCapitalValue) {
		capitalValue = newCapitalValue;
	}

	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}

}
