/*
 * Maps numeric reason codes to error text for display. Codes 0 to 3 return fixed messages, 99 and
 * -999 return an empty string, and any other code prints a notice and also returns an empty
 * string. The two-argument form differs only for 99, where a count of zero gives the no-data
 * message instead.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.IFisSystem;

public class OrderErrReasonCode {

	public static final int NO_DATA = 0;
	public static final int INVALID_TRADER = 1;
	public static final int INVALID_HIERARCHY = 2;
	public static final int NO_AUTHORIZE = 3;
	public static final int NOT_FOUND_ERROR = 99;
	public static final int GET_MESSAGE_ERR = -999;
	
	public static String getErrorMsg(int reasonCode) {
		String err_msg = "";
		switch(reasonCode) {
			case NO_DATA: err_msg = "No data match in criteria"; 
							break;
			case INVALID_TRADER: err_msg = "Invalid Trader"; 
								 break;
			case INVALID_HIERARCHY: err_msg = "Invalid Hierarchy"; 
									break;
			case NO_AUTHORIZE: err_msg = "No Authorize to view this"; 
							   break;
			case NOT_FOUND_ERROR: err_msg = "";
			 					  break;
			case GET_MESSAGE_ERR: err_msg = ""; 
			 					  break;
			// err_msg is still "" here, so callers cannot tell an unknown code from 99 or -999 by
			// the returned text.
			default:   IFisSystem.println("Invalid Reason Code"); 
		}
		return err_msg;
	}
	
	public static String getErrorMsg(int reasonCode, int count) {
		String err_msg = "";
		switch(reasonCode) {
			case NO_DATA: err_msg = "No data match in criteria"; 
							break;
			case INVALID_TRADER: err_msg = "Invalid Trader"; 
								 break;
			case INVALID_HIERARCHY: err_msg = "Invalid Hierarchy"; 
									break;
			case NO_AUTHORIZE: err_msg = "No Authorize to view this"; 
							   break;
			case NOT_FOUND_ERROR: err_msg = "";
			 					  // Example: getErrorMsg(99, 0) returns the no-data message, while
			 					  // getErrorMsg(99, 5) returns "".
			 					  if(count == 0) {
			 						  err_msg = "No data match in criteria";
			 					  }
			 					  break;
			case GET_MESSAGE_ERR: err_msg = ""; 
			 					  break;
			default:   IFisSystem.println("Invalid Reason Code"); 
		}
		return err_msg;
	}
}
