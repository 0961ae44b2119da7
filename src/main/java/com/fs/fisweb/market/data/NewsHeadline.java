/*
 * Plain holder for one news headline: date, news number, security symbol, source, time and
 * headline text. Its string fields start as null rather than empty, so readers must handle null
 * until a setter runs.
 */
package com.fs.fisweb.market.data;

public class NewsHeadline {
	private String date;
	private long newsNo;
	private String secSymbol;
	private String source;
	private String time;
	private String headline;

	public String getDate() {
		return date;
	}
	public String getHeadline() {
		return headline;
	}
	public long getNewsNo() {
		return newsNo;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	public String getSource() {
		return source;
	}
	public String getTime() {
		return time;
	}
	public void setDate(String newDate) {
		date = newDate;
	}
	public void setHeadline(String newHeadline) {
		headline = newHeadline;
	}
	public void setNewsNo(long newNewsNo) {
		newsNo = newNewsNo;
	}
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}
	public void setSource(String newSource) {
		source = newSource;
	}
	public void setTime(String newTime) {
		time = newTime;
	}

}
