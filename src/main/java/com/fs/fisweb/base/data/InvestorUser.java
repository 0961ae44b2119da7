/*
 * Adds an investor PIN to User, whose keeping is governed by IFisScreenParameter settings. When
 * isKeepCustPin is off, getPin returns null and setPin stores nothing. When isUseIfisSp is on, the
 * PIN is kept only while a PIN flag file and a timestamp file allow it. Otherwise the savePin flag
 * decides. For a current user of type 'T', getPin returns null and setPin is ignored. Changing the
 * user ID drops the PIN.
 */
package com.fs.fisweb.base.data;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;

public class InvestorUser extends User {

	private String pin = null;

	/**
	 * FAIL and PASS are the two results compareDateTime returns.
	 */
	private static final int    FAIL = 0;

	private static final int    PASS = 1;

	private int				   returnCodePin = 0; // reason_code for Validate PIN

	private boolean 		   savePin = true;

	private boolean            pinExpire = false; // Is PIN expired?

	private boolean			   useLocalCutForeign = true;
	
	private boolean            savePCToken = true;

	public InvestorUser() {
		super();
	}

	/**
	 * clear
	 */
	public void clear() {
		super.clear();
	}

	/**
	 * Checks that the timestamp flag file is from today and still within the allowed time.
	 */
	private int compareDateTime() {
		// The timestamp file holds the date as day/month/year without zero padding on its first
		// line and seconds since midnight on its second. PASS is returned only when that date is
		// today and the elapsed milliseconds do not exceed getFlagTimestamp(); every other path
		// returns FAIL.
		final int MILLISEC = 1000;
	   	final int MINUTE = 60;
	   	final int SEC = 60;
		try {
			File f = new File(IFisScreenParameter.getSelf().getFlagFileTimestamp());
			if(!f.exists()) return FAIL;
	 		FileReader fr = new FileReader(IFisScreenParameter.getSelf().getFlagFileTimestamp());
	 		if(fr == null) return FAIL;
	 		BufferedReader br = new BufferedReader(fr);

	 		String date;
	 		long time;
	 		try {
	 			date = br.readLine();
	 			time = StringUtils.strToLong(br.readLine());
	 		} finally {
	 			br.close();
	 		}
	 		// A missing first line leaves date null; the trim then throws and the catch returns
	 		// FAIL.
	 		if(StringUtils.blank(date.trim()) || time == 0) return FAIL;
	 		Calendar cd = Calendar.getInstance();
	 		String curdate = cd.get(Calendar.DAY_OF_MONTH) + "/" + (cd.get(Calendar.MONTH) + 1) + "/" +
	 		    cd.get(Calendar.YEAR);
	 		if(!curdate.equalsIgnoreCase(date)) return FAIL;
			// Current time converted to seconds since midnight so it is comparable with the stored
			// value.
			long cur_hh = cd.get(Calendar.HOUR_OF_DAY) * MINUTE * SEC;
	 		long cur_mm = cd.get(Calendar.MINUTE) * SEC;
	 		long cur_ss = cd.get(Calendar.SECOND);
	 		long cur_time = cur_hh + cur_mm + cur_ss;
	 		// For example, stored 36000 and now 36300 give 300 * 1000 = 300000 ms, which passes
	 		// only if the limit is at least 300000; a stored time later than now gives a negative
	 		// difference, which passes.
	 		long diffTime = (cur_time - time) * MILLISEC;
	 		if(diffTime <= IFisScreenParameter.getSelf().getFlagTimestamp()) return PASS;
       	}catch(Exception e) {
       		IFisSystem.println("exception in compareDateTime() : InvestorUser");
       		IFisSystem.println(e);
       		return FAIL;
       	}
      	return FAIL;
	}

	
	/**
	 * Return the Investor's PIN
	 *
	 * @return java.lang.String
	 */
	public String getPin() {
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') return null;
		
		
		// There are three cases: with PINs not kept, null; under isUseIfisSp, the flag and
		// timestamp checks; otherwise savePin.
		if(!IFisScreenParameter.getSelf().isKeepCustPin()) {
			return null;
		}else if(IFisScreenParameter.getSelf().isUseIfisSp()) {
			// A non-blank PIN is dropped when the flag reads "0" or the timestamp check fails; a
			// blank flag leaves it as is. Since readPinFlagFile returns "0" on any error, an
			// unreadable flag file clears the PIN.
			if(!StringUtils.blank(pin)) {
				String flag = readPinFlagFile();
		    if(!StringUtils.blank(flag)) {
		    	if(flag.equalsIgnoreCase("0")) {
		    		pin = null;
		    	}else {
		    		if(compareDateTime() == FAIL) {
			   		pin = null;
			   	}
		    	}
		     }
		   }
		}else { //not use ifis Security Prog
			if(!isSavePin())
			pin = null;
		}
		return pin;
	}

	public boolean isSavePin() {
		return savePin;
	}
	
	/**
	 * read the PIN flag from the flag file
	 * @return java.lang.String
	 */
	private String readPinFlagFile() {
		try {
			FileReader 	fr = new FileReader(IFisScreenParameter.getSelf().getPinFlagFile());
			if(fr == null) return "0";
	 		BufferedReader br = new BufferedReader(fr);
	 		try {
	    // Returns only the first line, which is null for an empty file.
	    return br.readLine();
	 		} finally {
	 			br.close();
	 		}
		}catch(Exception e) {
			// Any failure, including a missing file, is reported as "0", which getPin and setPin
			// treat as no PIN saved.
			IFisSystem.println("exception in readPinFlagFile() : InvestorUser");
			e.printStackTrace();
			return "0";
		}
		
	}
	/**
	 * Assign the value to Investor's PIN
	 *
	 * @param newPwd java.lang.String
	 */
	public void setPin(String newPwd) {
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') return;
		

	  if(IFisScreenParameter.getSelf().isKeepCustPin()) {
	  	if(IFisScreenParameter.getSelf().isUseIfisSp()) {
			// A failed timestamp check discards the PIN whatever newPwd is.
			if(compareDateTime() == FAIL) {
				pin = null;
			}else {
				String flag = readPinFlagFile();
				// With flag "0", the first PIN is stored and the flag file rewritten to "1"; a
				// second call while a PIN is held clears it instead. Any other flag value stores
				// newPwd directly.
				if("0".equalsIgnoreCase(flag)) {
					if(StringUtils.blank(pin)){
						pin = newPwd;
						writePinFlagFile();
					}else{
						pin = null;
					}
				}else {
					pin = newPwd;
				}
			}
		}else {
			pin = newPwd;
		}
	  }
	}

	public void setSavePin(boolean newSavePin) {
		savePin = newSavePin;
		if(!isSavePin()) {
			// Turning saving off empties the PIN to "" rather than null.
			pin = "";
		}
	}

	/**
	 * Assign the value to Investor ID
	 *
	 * @param newUserID java.lang.String
	 */
  	public void setUserID(String newUserID) {
  	   	//new customer
  	   	if(StringUtils.change(getUserID(), newUserID)) {
  	   		
	  		// Reached only when StringUtils.change reports a different ID; the previous investor's
	  		// PIN is dropped and, with PINs kept, saving is switched back on for the new one.
	  		super.setUserID(newUserID);
	  		
	  		pin = null;
	  		
	  		if(IFisScreenParameter.getSelf().isKeepCustPin()) {
	  			setSavePin(true);
	  		}
	  	}
  	}

  	/**
  	 * write "1" to the PIN flag file, creating missing parent directories
  	 */
  	private void writePinFlagFile() {
  		// Splits the path on '/', creating each missing directory level from the second segment
  		// onward, then writes "1" and a newline to the last segment; for "a/b/flag" it creates
  		// "a/b" and writes "a/b/flag".
  		String temp = IFisScreenParameter.getSelf().getPinFlagFile();
  		Tokenizer tok = new Tokenizer(temp, '/');
  		String tempPath =tok.nextToken();
  		while(tok.hasMoreTokens()) {
  			tempPath += "/" + tok.nextToken();
  			if(tok.hasMoreTokens()) {
  				File f = new File(tempPath);
  				if(!f.exists()) {
  					// The result of mkdir is not checked; if the directory is still missing,
  					// opening the file throws and the catch logs it.
  					f.mkdir();
  				}
  		    }else {
  		    	try {
   				FileOutputStream fos = new FileOutputStream(tempPath);
   				DataOutputStream dos = new DataOutputStream(fos);
   				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos));
   				bw.write("1");
   				bw.newLine();
   				bw.flush();
   				bw.close();
   				dos.close();
   				fos.close();
   			}catch(Exception ex) {
   				IFisSystem.println("exception in writePinFlagFile() : InvestorUser");
   				ex.printStackTrace();
   			}
   		}
   	}
  }

  	public void setReturnCodePin(int returnCodePin) {
  		this.returnCodePin = returnCodePin;
  	}

  	public int getReturnCodePin() {
  		return returnCodePin;
  	}

  	public boolean isPinExpire() {
  		return pinExpire;
  	}

  	public void setPinExpire(boolean pinExpire) {
  		this.pinExpire = pinExpire;
  	}


  	public boolean isUseLocalCutForeign() {
  		return useLocalCutForeign;
  	}

  	public void setUseLocalCutForeign(boolean newUseLocalCutForeign) {
  		useLocalCutForeign = newUseLocalCutForeign;
  	}

   public boolean isSavePCToken() {
        return savePCToken;
   }

   public void setSavePCToken(boolean newSavePCToken) {
        savePCToken = newSavePCToken;
   }
}
