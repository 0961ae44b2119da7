/*
 * Transforms a fixed-length password with a reversible character shift keyed by an int modifier,
 * 53 by default. The characters are kept in Password. The encrypt and decrypt getters compute
 * their result from them on the first call and cache it, and setModifier or setPassword mark both
 * caches stale. The encrypt getter reads the stored characters as plain text and the decrypt
 * getter reads them as cipher text.
 */
package com.fs.fisweb.security;

import com.fs.fisweb.base.component.IFisScreenParameter;

public class PasswordString {

    private int Modifier = 53;
    private char[] Password = new char[]{};
    private char[] PasswordEncrypt = new char[]{};
    private char[] PasswordDecrypt = new char[]{};
    private boolean PasswordNotEncrypt = false;
    private boolean PasswordNotDecrypt = false;

    /**
     * Bounds of the wrap range: results stay in 32..127, and each wrap moves a value by 127 - 31 =
     * 96.
     */
    public static final char _MINIMUM_VALUE = (char) 31;
    public static final char _MAXIMUM_VALUE = (char) 127;

    public PasswordString() {
    }

    public PasswordString(char[] newPassword) {
        setPassword(newPassword);
    }

    public PasswordString(char[] newPassword, int newModifier) {
        setModifier(newModifier);
        setPassword(newPassword);
    }

    public PasswordString(int newModifier) {
        setModifier(newModifier);
    }

    public PasswordString(String newPassword, int lenght) {
        setPassword(newPassword, lenght);
    }

    public PasswordString(String newPassword, int lenght, int newModifier) {
        setModifier(newModifier);
        setPassword(newPassword, lenght);
    }

    private void decrypt00() {
        int length = Password.length;
        PasswordDecrypt = new char[length];
        for (int i = 0; i < length; i++) {
            int tmpData = (int) Password[i];
            int tmpValue = tmpData - Modifier;
            if (tmpValue < (int) _MINIMUM_VALUE) {
                tmpValue += (int) _MAXIMUM_VALUE - (int) _MINIMUM_VALUE;
            }
            PasswordDecrypt[i] = (char) tmpValue;
        }
    }

    /**
     * Reverses encrypt01. Each output is the current cipher character minus the previous one
     * (minus the modifier for the first), with 96 added until the value is above 31. With modifier
     * 53, cipher 118 then 88 gives 118 - 53 = 65 'A', then 88 - 118 = -30, plus 96 = 66 'B'.
     */
    private void decrypt01() {
        int length = Password.length;
        PasswordDecrypt = new char[length];
        int tmpValue = Modifier;
        for (int i = 0; i < length; i++) {
            int tmpData = (int) Password[i];
            for (tmpValue = tmpData - tmpValue; tmpValue <= (int) _MINIMUM_VALUE; tmpValue += (int) _MAXIMUM_VALUE - (int) _MINIMUM_VALUE);
            PasswordDecrypt[i] = (char) tmpValue;
            // the next character is chained to the current encrypted one
            tmpValue = tmpData;
        }
    }

    private void encrypt00() {
        int length = Password.length;
        PasswordEncrypt = new char[length];
        for (int i = 0; i < length; i++) {
            int tmpData = (int) Password[i];
            int tmpValue = tmpData + Modifier;
            if (tmpValue > (int) _MAXIMUM_VALUE) {
                tmpValue -= (int) _MAXIMUM_VALUE - (int) _MINIMUM_VALUE;
            }
            PasswordEncrypt[i] = (char) tmpValue;
        }
    }

    /**
     * Chained shift: tmpValue is not reset, so each character is added to the previous encrypted
     * value, starting from the modifier, and 96 is taken off while the result is above 127. With
     * modifier 53, "AB" gives 65 + 53 = 118 'v', then 66 + 118 = 184, minus 96 = 88 'X'.
     */
    private void encrypt01() {
        int length = Password.length;
        PasswordEncrypt = new char[length];
        int tmpValue = Modifier;
        for (int i = 0; i < length; i++) {
            int tmpData = (int) Password[i];
            for (tmpValue = tmpData + tmpValue; tmpValue > (int) _MAXIMUM_VALUE; tmpValue -= (int) _MAXIMUM_VALUE - (int) _MINIMUM_VALUE);
            PasswordEncrypt[i] = (char) tmpValue;
        }
    }

    public char[] getPassword() {
        return Password;
    }

    /**
     * A true flag means the cache is stale. A default-constructed object has both flags false, so
     * it returns the empty arrays.
     */
    public char[] getPasswordDecrypt() {
        if (PasswordNotDecrypt) {
            decrypt01();
            PasswordNotDecrypt = false;
        }
        return PasswordDecrypt;
    }

    public char[] getPasswordEncrypt() {
        if (PasswordNotEncrypt) {
            encrypt01();
            PasswordNotEncrypt = false;
        }
        return PasswordEncrypt;
    }

    public void setModifier(int newModifier) {
        Modifier = newModifier;
        PasswordNotDecrypt = true;
        PasswordNotEncrypt = true;
    }

    private void setPassword(char[] newPassword) {
        Password = newPassword;
        PasswordNotDecrypt = true;
        PasswordNotEncrypt = true;
    }

    /**
     * Pads with spaces or truncates to exactly lenght characters, then upper-cases unless the
     * screen parameter allows lower case. For example, "abc" with 5 becomes "ABC  ".
     */
    public void setPassword(String newPassword, int lenght) {
        if (newPassword.length() < lenght) {
            int blank = lenght - newPassword.length();
            for (int i = 0; i < blank; i++) {
                newPassword += " ";
            }
        } else if (newPassword.length() > lenght) {
            newPassword = newPassword.substring(0, lenght);
        }
		if (IFisScreenParameter.getSelf().isAllowLowerCasePwd() ) {
			setPassword(newPassword.toCharArray());
		}else {
			setPassword(newPassword.toUpperCase().toCharArray());
		}
    }
}
