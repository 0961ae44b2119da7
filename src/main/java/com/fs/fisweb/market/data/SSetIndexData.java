/*
 * Adds nothing to BaseSetIndexData; it only gives the data a type of its own.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.component.BaseSetIndexData;

public class SSetIndexData extends BaseSetIndexData 
{
}
