package com.fs.fisweb.market.data;

import com.fs.fisweb.base.component.BaseSetIndexData;

/**
 * Adds no state; everything comes from BaseSetIndexData.
 */
public class Set50IndexData extends BaseSetIndexData {
public Set50IndexData() {
	super();
}
}
