/*
 * Parses a comma-separated RT0 reply into the user settings kept by RV0. The head gives app id,
 * type and return code, followed by user id and flag. The user, zone, access, branch, market and
 * time fields are read only when the return code is 0 or 1, while setCrossSVType runs whatever
 * code came back. Errors are logged and the fields set so far stay in place.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class RT0 extends RV0 {
	
	public RT0() {
		super();
		setMsgType("RT0");
	}
	/**
	 * 	@param msg
	 */
	public RT0(String msg) {
		// Unlike the no-argument constructor, this one does not call this(), so the message type
		// comes only from the parsed head.
		String[] f = FieldsList.list(msg,",".charAt(0));
		
		try {
			int cPos = 0;
			
			// first field holds app id, message type and return code
			setAppID(f[cPos].charAt(0) - '0');
			setMsgType(f[cPos].substring(1,4));
			setReturnCode(StringUtils.strToInt(f[cPos].substring(4)));
			cPos++;
			setUserID(f[cPos]);
			cPos++;
			setFlag(f[cPos].charAt(0));
			
			if ((getReturnCode() == 0) || (getReturnCode() == 1) ) {
				
				cPos++;
				setUserType(f[cPos].charAt(0));
				cPos++;
				setKeyOrderZone(f[cPos].charAt(0));
				cPos++;
				setAccessLevel(StringUtils.strToInt(f[cPos]));
				cPos++;
				setDatKey(f[cPos]);
				cPos++;
				setFailCountMax(StringUtils.strToInt(f[cPos]));
				cPos++;
				setRiscID(StringUtils.strToInt(f[cPos]));
				cPos++;
				setGroupID(StringUtils.strToInt(f[cPos]));
				cPos++;
				setChangeOrderZone(f[cPos].charAt(0));
				cPos++;
				setBranchID(StringUtils.strToInt(f[cPos]));
				cPos++;
				setCanApprove(f[cPos].charAt(0));
				cPos++;
				setMarketID(StringUtils.strToInt(f[cPos]));
				cPos++;
				if(f[cPos].equalsIgnoreCase("")){
					setAcc_type(' ');
				} else {
					setAcc_type(f[cPos].charAt(0));
				}
				
				cPos++;
				this.crossSVT_Chg = f[cPos].trim();
				cPos++;
				this.crossSVT_Cancel = f[cPos].trim();
				cPos++;
				// This field needs at least fifteen characters: the first eight become the current
				// date, and characters 9 to 14, after a one-character gap, are parsed into
				// LoginTime.
				String datetime = f[cPos];
				setCurrentDate(datetime.substring(0,8));
				LoginTime = new Long(datetime.substring(9,15));
				cPos++;
				setExpireDate(f[cPos]);
				
				cPos++;
				// canchgPTd
				if(f.length > cPos && !StringUtils.blank(f[cPos])){
					//Can Change PTD Flag 
					if(f[cPos].toUpperCase().charAt(0) == 'Y'){
						this.setCanChgPTD(true);
					}
				}
				cPos++;
				// can2FA
				if(f.length > cPos && f[cPos] != null && f[cPos].trim().length() > 0)
					this.setCan2Fa(f[cPos].trim().toUpperCase().charAt(0));
				
				cPos++;
				// error text
				if(f.length > cPos && (f[cPos] != null))
					this.setErrtxt(f[cPos].trim());
			}
			setCrossSVType();
		}
		
		catch (Exception e) {
			IFisSystem.println("catch exception in RT0");
			IFisSystem.println(e);
		}
	}
	public void setUserType(char newUserType) {
		switch(newUserType) {	
			case 'I' : case 'T':
				userType = newUserType;
				break;
			default :
				userType = ' ';
				IFisSystem.println("Invalid UserType [" + newUserType + "]");
		}
	}
}
