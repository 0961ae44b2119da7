/*
 * Declares an empty subclass, so it inherits all state and behavior from BaseSetIndexData.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.component.BaseSetIndexData;

public class SetIndexData extends BaseSetIndexData {
}
