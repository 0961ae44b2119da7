/*
 * Encrypts a fixed pipe-separated sample with Twofish_Algorithm and prints it as hex, then decodes
 * that hex and decrypts it to show the round trip.
 */
package com.fs.fisweb.utils;

import com.fs.fisweb.security.Twofish_Algorithm;

import org.abstractj.kalium.encoders.Hex;

public class ReadString 
{
	public static void main(String[] args) 
	{
		String xxx = "Sample Trader"+"|"+"trader.example"+"|"+"demouser";
		
		byte[] encrypted = Twofish_Algorithm.EncryptStream(xxx);
		System.out.println(Hex.HEX.encode(encrypted));

        System.out.println(Twofish_Algorithm.DecryptStream(Hex.HEX.decode(Hex.HEX.encode(encrypted))));
	}
}
