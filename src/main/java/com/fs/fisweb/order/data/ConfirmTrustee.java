/*
 * Carries one trustee confirmation entry: customer type, flag, side, stock, trustee ID and board.
 * Five of the fields are public, so code may read or write them directly as well as through the
 * accessors. Board is private and can be reached only through its getter and setter. Char fields
 * start as a space and strings start empty.
 */
package com.fs.fisweb.order.data;

public class ConfirmTrustee {
    public char cust_type = ' ';
    public String flag = "";
    public char side = ' ';
    public String stock = "";
    public String trusteeID = "";
    private char board = ' ';

    public char getCust_type() {
        return cust_type;
    }

    public String getFlag() {
        return flag;
    }

    public char getSide() {
        return side;
    }

    public String getStock() {
        return stock;
    }

    public String getTrusteeID() {
        return trusteeID;
    }

    public void setCust_type(char newCust_type) {
        cust_type = newCust_type;
    }

    public void setFlag(String newFlag) {
        flag = newFlag;
    }

    public void setSide(char newSide) {
        side = newSide;
    }

    public void setStock(String newStock) {
        stock = newStock;
    }

    public void setTrusteeID(String newTrusteeID) {
        trusteeID = newTrusteeID;
    }

	/**
	 * @return the board
	 */
	public char getBoard() {
		return board;
	}

	/**
	 * @param board the board to set
	 */
	public void setBoard(char board) {
		this.board = board;
	}

}
