/*
 * Describes one screen by a name, a position string, an array of bound strings, a file name and
 * two flags, ignore and popup. Each constructor fills more of these in order, and any field not
 * passed stays null or false. getScreenClassName derives a class name from the screen name by
 * cutting it at its first underscore, and every other method simply reads or writes one field.
 */
package com.fs.fisweb.base.component;

public class ScreenDescription {
    private String screenName;
    private String screenPosition;
    /**
     * Kept as the caller's array, not copied, by both the constructors and setScreenBound.
     */
    private String[] screenBound;
    
    private String screenFile;
    
    /**
     * Both flags stay false for the constructors that do not take them.
     */
    private boolean screenIgnore = false;
    private boolean popupScreen = false;

    /**
     * Leaves every string null; getScreenClassName throws a NullPointerException until
     * setScreenName gives a name.
     */
    public ScreenDescription() {
    }

    public ScreenDescription(String screenName, 
                             String screenPosition, String[] screenBound) {
        this.screenName = screenName;
        this.screenPosition = screenPosition;
        this.screenBound = screenBound;
    }

    public ScreenDescription(String screenName, 
                             String screenPosition, String[] screenBound,
                             String screenFile) {
        this.screenName = screenName;
        this.screenPosition = screenPosition;
        this.screenBound = screenBound;
        this.screenFile = screenFile;
    }
    
    
    public ScreenDescription(String screenName, 
                             String screenPosition, String[] screenBound,
                             String screenFile, boolean screenIgnore) {
        this.screenName = screenName;
        this.screenPosition = screenPosition;
        this.screenBound = screenBound;
        this.screenFile = screenFile;
        this.screenIgnore = screenIgnore;
    }
    
    public ScreenDescription(String screenName, 
                             String screenPosition, String[] screenBound,
                             String screenFile, boolean screenIgnore, boolean popupScreen) {
        this.screenName = screenName;
        this.screenPosition = screenPosition;
        this.screenBound = screenBound;
        this.screenFile = screenFile;
        this.screenIgnore = screenIgnore;
        this.popupScreen = popupScreen;
    }

    public String[] getScreenBound() {
        return screenBound;
    }
    
    /**
     * Keeps the text before the first underscore, or the whole name when there is none: "Order_2"
     * gives "Order", "A_B_C" gives "A", "Main" gives "Main", and "_x" gives an empty string.
     */
    public String getScreenClassName() {
        String screenClassName = 
            screenName.indexOf("_") == -1 ? screenName : screenName.substring(0, screenName.indexOf("_"));
        return screenClassName;
    }
    
    public String getScreenFile() {
        return screenFile;
    }

    public String getScreenName() {
        return screenName;
    }
    
    public String getScreenPosition() {
        return screenPosition;
    }
    
    public boolean isPopupScreen() {
        return popupScreen;
    }

    public boolean isScreenIgnore() {
        return screenIgnore;
    }


    public void setPopupScreen(boolean newPopupScreen) {
        popupScreen = newPopupScreen;
    }

    public void setScreenBound(String[] screenBound) {
        this.screenBound = screenBound;
    }

    public void setScreenFile(String newScreenFile) {
        screenFile = newScreenFile;
    }

    public void setScreenIgnore(boolean newScreenIgnore) {
        screenIgnore = newScreenIgnore;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setScreenPosition(String screenPosition) {
        this.screenPosition = screenPosition;
    }
}
