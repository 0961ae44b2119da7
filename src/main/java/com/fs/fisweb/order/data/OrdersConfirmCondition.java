/*
 * Adds account, basket, page, instruction, original customer, clearing member and order value to
 * an order confirmation, each stored and returned as given. The constructor leaves inherited
 * fields to OrdersConfirm's initialisation. The added String fields start as "", page starts at 0,
 * and the instruction stays null until setInstruction is called.
 */
package com.fs.fisweb.order.data;

public class OrdersConfirmCondition extends OrdersConfirm {
	private String accID = ""; //Account ID
	private String basketNo = "";
	private int page;
	/**
	 * The field shares its type's name; getInstruction returns null until a value is set.
	 */
	private Instruction Instruction;
	private String originalCustID = "";
	private String clearingMember = "";
	private String orderValue = "";

	public String getAccID() {
		return accID;
	}

	public String getBasketNo() {
		return basketNo;
	}

	public Instruction getInstruction() {
		return Instruction;
	}

	public int getPage() {
		return page;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setBasketNo(String newBasketNo) {
		basketNo = newBasketNo;
	}

	public void setInstruction(Instruction newInstruction) {
		Instruction = newInstruction;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	/**
	 * Constructor for OrdersConfirmCondition.
	 */
	public OrdersConfirmCondition() {
		super();
	}

	public String getOriginalCustID() {
		return originalCustID;
	}

	public void setOriginalCustID(String originalCustID) {
		this.originalCustID = originalCustID;
	}

	public String getClearingMember() {
		return clearingMember;
	}

	public void setClearingMember(String clearingMember) {
		this.clearingMember = clearingMember;
	}

	public String getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(String orderValue) {
		this.orderValue = orderValue;
	}
}
