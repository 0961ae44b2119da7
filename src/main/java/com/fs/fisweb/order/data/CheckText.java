package com.fs.fisweb.order.data;

/**
 *  this class for checking input text
 *  
 */
public class CheckText {

    /**
     * Holder for one text check. Nothing here parses value or fills showText, so the caller keeps
     * value, showText and errorMsg consistent with complete.
     */
    private String value; // input text
    /**
     * Starts false, so a check that never ran reads as incomplete.
     */
    private boolean complete = false; // complete checking or not ?
    private String errorMsg; // error message
    private String showText; // completed text (with format)
    /**
     * extra and errorMsg stay null until set.
     */
    private String extra;

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * @return Returns the extra.
     */
    public String getExtra() {
        return extra;
    }

    /**
     * @return Returns the showText.
     */
    public String getShowText() {
        return showText;
    }

    /**
     * @return Returns the value.
     */
    public String getValue() {
        return value;
    }

    /**
     * @return Returns the complete.
     */
    public boolean isComplete() {
        return complete;
    }

    /**
     * @param newComplete The complete to set.
     */
    public void setComplete(boolean newComplete) {
        complete = newComplete;
    }

    /**
     * @param newErrorMsg The errorMsg to set.
     */
    public void setErrorMsg(String newErrorMsg) {
        errorMsg = newErrorMsg;
    }

    /**
     * @param newExtra The extra to set.
     */
    public void setExtra(String newExtra) {
        extra = newExtra;
    }

    /**
     * @param newShowText The showText to set.
     */
    public void setShowText(String newShowText) {
        showText = newShowText;
    }

    /**
     * @param newValue The value to set.
     */
    public void setValue(String newValue) {
        value = newValue;
    }
}
