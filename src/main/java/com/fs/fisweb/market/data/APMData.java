/*
 * Pairs two APMBean quotes, local and foreign, with premium and pcPremium values that are only
 * stored here and never computed. The constructor creates both beans, so getLocal and getForeign
 * return non-null objects until a setter replaces them.
 */
package com.fs.fisweb.market.data;

public class APMData {
	private APMBean foreign;
	private APMBean local;
	private double pcPremium;
	private double premium;

	public APMData() {
		local = new APMBean();
		premium = 0;
		pcPremium = 0;
		foreign = new APMBean();
	}

	public APMBean getForeign() {
		return foreign;
	}

	public APMBean getLocal() {
		return local;
	}

	public double getPcPremium() {
		return pcPremium;
	}

	public double getPremium() {
		return premium;
	}
	public void setForeign(APMBean newForeign) {
		foreign = newForeign;
	}

	public void setLocal(APMBean newLocal) {
		local = newLocal;
	}

	public void setPcPremium(double newPcPremium) {
		pcPremium = newPcPremium;
	}

	public void setPremium(double newPremium) {
		premium = newPremium;
	}

}
