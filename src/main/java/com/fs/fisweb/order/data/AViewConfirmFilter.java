/*
 * Holds filter criteria (account, stock, order number, price and a view number), set and read
 * through plain accessors without any checks.
 */
package com.fs.fisweb.order.data;

public class AViewConfirmFilter {

	private String Account;
	private String Stock;
	/**
	 * Price and View start at 0, while the string fields start null.
	 */
	private double Price = 0;
	private String OrderNo;
	private int View = 0;

	public String getAccount()
	{
		return Account;
	}

	public String getOrderNo()
	{
		return OrderNo;
	}
	public double getPrice()
	{
		return Price;
	}

	public String getStock()
	{
		return Stock;
	}

	public int getView()
	{
		return View;
	}

	public void setAccount(String newAccount) {
		Account = newAccount;
	}
	public void setOrderNo(String newOrderNo) {
		OrderNo = newOrderNo;
	}
	public void setPrice(double newPrice) {
		Price = newPrice;
	}
	public void setStock(String newStock) {
		Stock = newStock;
	}
	public void setView(int newView) {
		View = newView;
	}
}
