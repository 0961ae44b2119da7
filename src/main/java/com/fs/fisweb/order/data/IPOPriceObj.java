/*
 * Plain value holder for one set of prices (price, tested price, agent, up and down price) plus a
 * one-character version, with no logic beyond the agent setter.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.KnFormat;

public class IPOPriceObj {
  private double price = 0.0;
  private double testedPrice = 0.0;
  private char version = ' ';
  private double agent = 0.0;
  private double upPrice = 0.0;
  private double downPrice = 0.0;

  public double getAgent() {
    return agent;
  }

  public double getDownPrice() {
    return downPrice;
  }

  public double getPrice() {
    return price;
  }

  public double getTestedPrice() {
    return testedPrice;
  }

  public double getUpPrice() {
    return upPrice;
  }

  public char getVersion() {
    return version;
  }

  public void setAgent(double newAgent) {
    // The agent is turned into its string form, for example "12.5", and parsed back with
    // KnFormat.stringToDouble, so the stored value is whatever that parser returns.
    newAgent = KnFormat.stringToDouble(newAgent + "");
    agent = newAgent;
  }

  public void setDownPrice(double newDownPrice) {
    downPrice = newDownPrice;
  }

  public void setPrice(double newPrice) {
    price = newPrice;
  }

  public void setTestedPrice(double newTestedPrice) {
    testedPrice = newTestedPrice;
  }

  public void setUpPrice(double newUpPrice) {
    upPrice = newUpPrice;
  }

  public void setVersion(char newVersion) {
    version = newVersion;
  }
}
