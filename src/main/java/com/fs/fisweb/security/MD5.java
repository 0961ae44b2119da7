/*
 * Hashes a string with the JDK MD5 MessageDigest and returns the digest as lowercase hex, or null
 * if MD5 is not available.
 */
package com.fs.fisweb.security;

import com.fs.fisweb.utils.IFisSystem;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	/**
	 *     Generate MD5 
	 * */
	public static String generateMD5(String strKey) {
		String sMD5 = null;
        try {

            MessageDigest alg = MessageDigest.getInstance("MD5");

            alg.reset();

            alg.update(strKey.getBytes());

            byte[] bMD5 = alg.digest();

            StringBuffer sbMD5 = new StringBuffer();
            String tmp = "";
            for (int i = 0; i < bMD5.length; i++) {
                // Masking with 0xFF stops negative bytes from sign-extending, and a lone digit
                // gets a leading zero, so the 16-byte digest always becomes 32 characters; for
                // example, byte 0x0A becomes "0a".
                tmp = Integer.toHexString(0xFF &  bMD5[i]);
                if(tmp.length() == 1) sbMD5.append("0");
                sbMD5.append(tmp);
            }
            sMD5 = sbMD5.toString();
        } catch (NoSuchAlgorithmException ex) {
             IFisSystem.println("No Algorithm");
        }
        return sMD5;
	}


}
