package com.fs.fisweb.market.data;

/**
 * One pie slice. percentage is stored as given and is not computed from value.
 */
public class PieData 
{
	private String name = "";
	private double value = 0.0;
	private double percentage = 0.0;

public PieData()
{
}

/**
 * @return name using Method of  name
 */
public String getName() 
{
	return name;
}

/**
 * @return percentage using Method of  percentage
 */
public double getPercentage() 
{
	return percentage;
}

/**
 * @return value using Method of  value
 */
public double getValue() 
{
	return value;
}

/**
 * @param name_ use Method for set varial name 
 */
public void setName(String name_) 
{
	// A null name is stored as an empty string, so getName never returns null.
	this.name = (name_ != null) ? name_ : "";
}

/**
 * @param percentage_ use Method for set varial percentage 
 */
public void setPercentage(double percentage_) 
{
	this.percentage = percentage_;
}

/**
 * @param value_ use Method for set varial value 
 */
public void setValue(double value_) 
{
	this.value = value_;
}
}
