/*
 * Abstract market screen that only forwards each constructor to BaseScreen and supplies an empty
 * resize().
 */
package com.fs.fisweb.base;

import com.fs.fisweb.applet.MainApplet;

import java.awt.LayoutManager;

public abstract class BaseMarketScreen extends BaseScreen
{
    public BaseMarketScreen()
    {
        super();
    }
    
    public BaseMarketScreen(MainApplet fisweb)
    {
        super(fisweb);
    }
    
    public BaseMarketScreen(LayoutManager layout)
    {
        super(layout);
    }
    
    public void resize()
    {};
    
}
