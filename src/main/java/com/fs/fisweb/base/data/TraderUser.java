/*
 * A User for trader sessions that adds a sub-account code, a customer level, an authorization
 * code, a customer-ID check flag and a second User held as the viewed account.
 */
package com.fs.fisweb.base.data;

public class TraderUser extends User
{
	private char subAcc;
	private int custLevel;
	private User viewUser;
	private boolean validCustomerID;
	private int accAuthorCode;
	public TraderUser()
	{
		super();
		subAcc = ' ';
		custLevel = 0;
		viewUser = new User();
		validCustomerID = false;
	}
	/**
	 * Resets the base fields, subAcc and custLevel, and clears viewUser in place; validCustomerID
	 * and accAuthorCode keep their values.
	 */
	public void clear()
	{
		super.clear();
		subAcc = ' ';
		custLevel = 0;
		viewUser.clear();
	}
	public int getAccAuthorCode()
	{
		return accAuthorCode;
	}
	public int getCustLevel()
	{
		return custLevel;
	}
	public char getSubAcc()
	{
		return subAcc;
	}
	public User getViewUser()
	{
		return viewUser;
	}
	public boolean isValidCustomerID()
	{
		return validCustomerID;
	}
	public void setAccAuthorCode(int newAccAuthorCode)
	{
		accAuthorCode = newAccAuthorCode;
	}
	public void setCustLevel(int newCustLevel)
	{
		custLevel = newCustLevel;
	}
	public void setSubAcc(char newSubAcc)
	{
		subAcc = newSubAcc;
	}
	public void setValidCustomerID(boolean newValidCustomerID)
	{
		validCustomerID = newValidCustomerID;
	}
	public void setViewUser(User newViewUser)
	{
		viewUser = newViewUser;
	}
}
