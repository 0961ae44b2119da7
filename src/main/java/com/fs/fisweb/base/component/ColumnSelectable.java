/*
 * Implemented by panels whose grid columns are configurable, exposing setting string arrays and
 * the grid that receives them.
 */
package com.fs.fisweb.base.component;

import com.torrenix.awt.ScsGrid;

public interface ColumnSelectable {
    public String[] getDefaultColumnSetting();
    public String[] getColumnSettingAll();
    public String[] getColumnSettingDefault();
    public void setColumnSettingDefault(String[] colDatas);
    public void setDefaultColumnSetting(String[] colDatas);
    public ScsGrid getGridToSetting();

}
