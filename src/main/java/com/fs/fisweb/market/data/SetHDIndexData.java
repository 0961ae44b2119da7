/*
 * Adds no members to BaseSetIndexData; its constructor only calls the superclass constructor.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.component.BaseSetIndexData;

public class SetHDIndexData extends BaseSetIndexData{
public SetHDIndexData() {
	super();
}
}
