package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
 * Premium value for one security, identified by securNumber.
 */
public class PremiumData extends ObjectDataBase 
{
	private long securNumber = 0;		//security number
	private double premium = 0.0;		//premium

public PremiumData()
{
}

/**
 * Method equals compares by security number
 */
public boolean equals(ObjectDataBase data)
{
	// Equality uses the security number only. Two objects with different premiums but the same
	// security compare equal.
	if( !(data instanceof PremiumData) )
		return false;

	return( getSecurNumber() == ((PremiumData)data).getSecurNumber() );
}
/**
 * @return premium using Method of  premium
 */
public double getPremium()
{
	return premium;
}

/**
 * @return securNumber using Method of  securNumber
 */
public long getSecurNumber()
{
	return securNumber;
}
/**
 * Method parse
 */
public static PremiumData parse(Observable observe)
{
	if( !(observe instanceof DataBox) )
		return null;

	DataBox db = (DataBox) observe;
	// The type check makes parse return null, instead of throwing ClassCastException, when the box
	// holds another kind of data.
	if( !(db.getData() instanceof PremiumData) )
		return null;

	return (PremiumData) ((DataBox) observe).getData();
}

/**
 * @param premium_ use Method for set varial premium 
 */
public void setPremium(double premium_)
{
	this.premium = premium_;
}
/**
 * @param securNumber_ use Method for set varial securNumber 
 */
public void setSecurNumber(long securNumber_)
{
	this.securNumber = securNumber_;
}
}
