/*
 * Carries one connection's host name, IP address, status text, sign-in flag and screen offsets to
 * ConnectionStatusDialog. The dialog shows these values and adds the offsets to the applet origin.
 */
package com.fs.fisweb.base.component;

public class ConnectionStatusObj {
	private String hostName;
	private String ipAddress;
	private String connectedStatus;
	private int location_x;
	private int location_y;
	private boolean signed_in = false;
	public String getConnectedStatus() {
		return connectedStatus;
	}
	public String getHostName() {
		return hostName;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public int getLocation_x() {
		return location_x;
	}
	public int getLocation_y() {
		return location_y;
	}
	public boolean isSigned_in() {
		return signed_in;
	}
	public void setConnectedStatus(String newConnectedStatus) {
		connectedStatus = newConnectedStatus;
	}
	public void setHostName(String newHostName) {
		hostName = newHostName;
		// Capitalizes the first letter and cuts to the trimmed length: "alpha " gives "A" + "lpha"
		// = "Alpha".
		if (hostName != null && hostName.trim().length() > 0)
			hostName = hostName.substring(0, 1).toUpperCase() + hostName.substring(1, hostName.trim().length());
	}
	public void setIpAddress(String newIpAddress) {
		ipAddress = newIpAddress;
	}
	public void setLocation_x(int newLocation_x) {
		location_x = newLocation_x;
	}
	public void setLocation_y(int newLocation_y) {
		location_y = newLocation_y;
	}
	public void setSigned_in(boolean newSigned_in) {
		signed_in = newSigned_in;
	}
}
