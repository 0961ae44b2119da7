/*
 * Plain holder of four strings, flagName, SETFlag, SETMeaning and ClientShowFlag, each starting
 * empty and stored by its setter exactly as given, with no checks or links between them.
 */
package com.fs.fisweb.market.data;

public class SecuritiesFlag {
	private String flagName = "";
	private String SETFlag = "";
	private String SETMeaning = "";
	private String ClientShowFlag = "";
	
	public String getFlagName() {
		return flagName;
	}
	public void setFlagName(String flagName) {
		this.flagName = flagName;
	}
	public String getSETFlag() {
		return SETFlag;
	}
	public void setSETFlag(String sETFlag) {
		SETFlag = sETFlag;
	}
	public String getSETMeaning() {
		return SETMeaning;
	}
	public void setSETMeaning(String sETMeaning) {
		SETMeaning = sETMeaning;
	}
	public String getClientShowFlag() {
		return ClientShowFlag;
	}
	public void setClientShowFlag(String clientShowFlag) {
		ClientShowFlag = clientShowFlag;
	}
}
