package com.fs.fisweb.market.data;

/**
 * One scrolling message with its time, text and an int source type.
 */
public class ScrollData 
{
	private String time = "";
	private String text = "";
	private int sourceType = 0;

public ScrollData()
{
}

/**
 * @return sourceType using Method of  sourceType
 */
public int getSourceType() 
{
	return sourceType;
}

/**
 * @return text using Method of  text
 */
public String getText() 
{
	return text;
}

/**
 * @return time using Method of  time
 */
public String getTime() 
{
	return time;
}

/**
 * @param sourceType_ use Method for set varial sourceType 
 */
public void setSourceType(int sourceType_) 
{
	this.sourceType = sourceType_;
}

/**
 * @param text_ use Method for set varial text 
 */
public void setText(String text_) 
{
	// The text and time setters store null as given, so their getters can return null despite the
	// empty-string defaults.
	this.text = text_;
}

/**
 * @param time_ use Method for set varial time 
 */
public void setTime(String time_) 
{
	this.time = time_;
}
}
