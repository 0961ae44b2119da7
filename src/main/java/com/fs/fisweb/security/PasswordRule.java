/*
 * Checks a password against one of five selectable rules and returns an int code, which showResult
 * turns into a user message. checkPassword dispatches on the rule to a private checker. Most
 * checkers first compare the length with getMaxLength, which depends on the current user's type
 * and order-control settings. A failed length check stores its message in a static field, and
 * showResult reads that field back, so showResult should follow the check whose code it formats.
 */
package com.fs.fisweb.security;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.DictionaryTable;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.StringUtils;

public class PasswordRule {

    public static final int LETTER_DIGIT = 0;
    public static final int LETTER_DIGIT_SPECIAL = 1;
    public static final int NORMAL = 2;
    public static final int SPECIAL_CHECK = 3;
    public static final int LETTER_UPPER_LOWER_DIGIS_SPECIAL = 4;

    public static final int LENGTH_6 = 6;
    public static final int MAX_LENGTH = 8;

    /**
     * Policy values that only the NORMAL rule reads, in checkNormal.
     */
    public static final int CHECK_NONE = 0;
    public static final int CHECK_LENGTH = 1;
    public static final int CHECK_LENGTH_ALL_DIGIT = 2;

    /**
     * Result codes returned by the checkers and mapped to text by showResult. NOT_SUCCESS comes
     * from an unknown rule or an unknown policy.
     */
    public static final int NOT_SUCCESS = -1;
    public static final int SUCCESS = 0;
    public static final int LENGTH_MORE_THAN = 1;

    public static final int NOT_LETTER_DIGIT = 2;
    public static final int NOT_LETTER_DIGIT_SPECIAL = 3;
    public static final int NOT_DIGIT_ONLY = 4;
    public static final int ERR_CONTAIN_DIC = 5;
    public static final int ERR_DIGIT = 6;
    public static final int ERR_LETTER = 7;
    public static final int ERR_SPECIAL =8;
    public static final int ERR_REPEAT_CHAR = 9;
    public static final int NOT_LETTER_UPPER_LOWER_DIGIT_SPECIAL = 10;
    
    /**
     * Last length message built by setErrorMsgText. It is null until the first length failure and
     * is shared by all callers because it is static.
     */
    private static String LENGTH_LESS_THAN_X_TEXT;


    private static int checkLetterDigis(String pwd) {
        // An empty password skips the length check and then fails below with NOT_LETTER_DIGIT,
        // since it has no digit or letter. The getMaxLength value acts as a minimum: with 8, a
        // 7-character password returns LENGTH_MORE_THAN.
        if (!Compare.equals(pwd, "")) {
            int maxLength = getMaxLength();
            if (pwd.length() < maxLength) {
                setErrorMsgText(maxLength);
                return LENGTH_MORE_THAN;
            }
        }
        boolean digitText = false;
        boolean charText = false;
        char[] ch = pwd.toCharArray();
        // Each flag is set once and then stays true. A digit never reaches the letter branch, so
        // the else-if chain misses nothing; for example, "abc12345" sets both flags and passes.
        for (int i = 0; i < ch.length; i++) {
            if (!digitText && Character.isDigit(ch[i])) {
                digitText = true;
            } else if (!charText && Character.isLetter(ch[i])) {
                charText = true;
            }
        }
        if (digitText && charText) {
            return SUCCESS;
        }
        return NOT_LETTER_DIGIT;
    }
    private static int checkLetterDigisSpecail(String pwd) {
        if (!Compare.equals(pwd, "")) {
            int maxLength = getMaxLength();
            if (pwd.length() < maxLength) {
                setErrorMsgText(maxLength);
                return LENGTH_MORE_THAN;
            }
        }
        boolean digitText = false;
        boolean charText = false;
        boolean specialText = false;
        char[] ch = pwd.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            if (!digitText && Character.isDigit(ch[i])) {
                digitText = true;
            } else if (!charText && Character.isLetter(ch[i])) {
                charText = true;
            }  else if (!Character.isDigit(ch[i]) && !Character.isLetter(ch[i])) {
                specialText = true;
            }
            if (digitText && charText && specialText) {
                return SUCCESS;
            }
        }
        return NOT_LETTER_DIGIT_SPECIAL;
    }

    /**
     * With CHECK_NONE, any password passes, even an empty one, and its length is never compared.
     */
    private static int checkNormal(String pwd,int pwdPolicy) {
        int max = getMaxLength();
        switch (pwdPolicy) {
            case PasswordRule.CHECK_NONE:
                return SUCCESS;
            case PasswordRule.CHECK_LENGTH:
                if (pwd.length() < max) {
                    setErrorMsgText(max);
                    return LENGTH_MORE_THAN;
                }
                return SUCCESS;
            // The length is checked first, then every character must be a digit. With a minimum of
            // 6, "12345a" gives NOT_DIGIT_ONLY and "12345" gives LENGTH_MORE_THAN.
            case PasswordRule.CHECK_LENGTH_ALL_DIGIT: {
                if (pwd.length() < max) {
                    setErrorMsgText(max);
                    return LENGTH_MORE_THAN;
                }
                char[] ch = pwd.toCharArray();
                for (int i = 0; i < ch.length; i++) {
                    if (!Character.isDigit(ch[i])) {
                        return NOT_DIGIT_ONLY;
                    }
                }
                return SUCCESS;
            }
            default:
                setErrorMsgText(max);
                return NOT_SUCCESS;
        }
    }
    /**
     * The pwdpolicy argument is passed on only for NORMAL. An unknown rule returns NOT_SUCCESS
     * without touching the stored message text.
     */
    public static int checkPassword(int rule, String pwd, int pwdpolicy) {
        switch (rule) {

            case LETTER_DIGIT:
                return checkLetterDigis(pwd);
            case LETTER_DIGIT_SPECIAL:
                return checkLetterDigisSpecail(pwd);
            case NORMAL:
                return checkNormal(pwd,pwdpolicy);
            case SPECIAL_CHECK:
                return checkSpecial(pwd);
            case LETTER_UPPER_LOWER_DIGIS_SPECIAL:
                return checkLetterUpperLowerDigisSpeceial(pwd);
            default:
                return NOT_SUCCESS;
        }
    }

    /**
     * Strictest rule: minimum length, then a dictionary lookup, then a scan for runs of repeated
     * characters, then minimum counts per kind from IFisScreenParameter. The first step that fails
     * decides the code.
     */
    private static int checkSpecial(String pwd) {
        if (!Compare.equals(pwd, "")) {
            int maxLength = getMaxLength();
            if (pwd.length() < maxLength) {
                setErrorMsgText(maxLength);
                return LENGTH_MORE_THAN;
            }
        }
        if (DictionaryTable.getSelf().contain(pwd)) {
            return ERR_CONTAIN_DIC;
        }
        int digitText = 0;
        int charText = 0;
        int specialText = 0;
        char[] ch = pwd.toCharArray();
        // tempChar holds the previous character. Because it starts as ' ', a leading space already
        // counts as the second character of a run.
        char tempChar = ' ';
        int count=1;
        // Half the length, with integer division, is the run limit. For an 8-character password, a
        // run of 4 equal consecutive characters fails, as in "aaaa1234". For 1 to 3 characters the
        // limit is 0 or 1, so the first character already fails.
        int length = pwd.length() / 2;
        for (int i=0;i < ch.length;i++) {
            char passChar = ch[i];
            if(passChar == tempChar){
                count++;
            } else {
                count = 1;
            }
            if(count >= length) {
                return ERR_REPEAT_CHAR;
            }
            if (Character.isDigit(passChar)) {
                digitText++;
            } else if (Character.isLetter(passChar)) {
                charText++;
            }  else if (!Character.isDigit(passChar) && !Character.isLetter(passChar)) {
                specialText++;
            }
            tempChar = passChar;
        }
        // Counts are compared in the order digit, letter, special, and only the first shortfall is
        // reported. With minimums of 2, 2 and 1, "abcdef1!" returns ERR_DIGIT.
        if(digitText < IFisScreenParameter.getSelf().getMinDigit()){
            return ERR_DIGIT;
        } else if(charText < IFisScreenParameter.getSelf().getMinChar()){
            return ERR_LETTER;
        } else if( specialText < IFisScreenParameter.getSelf().getMinSpecial() ){
            return ERR_SPECIAL;
        }
        return SUCCESS;
    }


    /**
     * Requires a digit, a letter, an upper-case letter, a lower-case letter and some other
     * character. The checks are separate ifs, so one character can set several flags; 'A' sets
     * both charText and upper.
     */
    private static int checkLetterUpperLowerDigisSpeceial(String pwd) {
        if (!Compare.equals(pwd, "")) {
            int maxLength = getMaxLength();
            if (pwd.length() < maxLength) {
                setErrorMsgText(maxLength);
                return LENGTH_MORE_THAN;
            }
        }
        boolean digitText = false;
        boolean charText = false;
        boolean specialText = false;
        boolean upper = false;
        boolean lower = false;
        char[] ch = pwd.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            if (!digitText && Character.isDigit(ch[i])) {
                digitText = true;
            }
            if (!charText && Character.isLetter(ch[i])) {
                charText = true;
            }
            if (Character.isUpperCase(ch[i])) {
                upper = true;
            }
            if (Character.isLowerCase(ch[i])) {
                lower = true;
            }
            if (!Character.isDigit(ch[i]) && !Character.isLetter(ch[i])) {
                specialText = true;
            }
            if (digitText && charText && specialText && upper && lower) {
                return SUCCESS;
            }
        }
        Character.isLowerCase(' ');
        Character.isUpperCase(' ');
        return NOT_LETTER_UPPER_LOWER_DIGIT_SPECIAL;
    }

    /**
     * Minimum password length for the current user. Type 'T' reads PASSWD_LENGTH, type 'I' reads
     * PASSWD_LENGTH_INV, and any other type keeps 6.
     */
    public static int getMaxLength() {
        User user = MsgManager.getInstance().getCurrentUser();
        int max = LENGTH_6;
        if (user.getUserType() == 'T') {
            max = StringUtils.strToInt(OrderControlTable.getOrderControl("PASSWD_LENGTH"));
        } else if (user.getUserType() == 'I') {
            max = StringUtils.strToInt(OrderControlTable.getOrderControl("PASSWD_LENGTH_INV"));
        }
        // Clamps the setting to 1..8: a configured 12 becomes 8, and 0 or a negative value becomes
        // 6.
        if (max > MAX_LENGTH) {
            max = MAX_LENGTH;
        } else if (max <= 0) {
            max = LENGTH_6;
        }
        return max;
    }
    
    /**
     * Stores and returns the length message. The checkers ignore the return value and rely on the
     * stored field. Because getMaxLength never returns 0 or less, the calls in this class always
     * take the first branch.
     */
    public static String setErrorMsgText(int max){
    	
    	if (max > 0) {
    		LENGTH_LESS_THAN_X_TEXT = "Password must not have less than " + max + " characters.";
			return LENGTH_LESS_THAN_X_TEXT;
		}else {			
			LENGTH_LESS_THAN_X_TEXT = "Error ";
			return LENGTH_LESS_THAN_X_TEXT;
			
		}

    }
    
    /**
     * SUCCESS, NOT_SUCCESS and any unknown code give an empty string.
     */
    public static String showResult(int code) {
        switch (code) {
        	
            case SUCCESS:
                return "";
            // Returns whatever setErrorMsgText stored last. That text may come from an earlier
            // check, or be null if no length text was ever built.
            case LENGTH_MORE_THAN:
                return LENGTH_LESS_THAN_X_TEXT;
            case NOT_LETTER_DIGIT:
                return "Password must contain both letter and digit.";
            case NOT_LETTER_DIGIT_SPECIAL:
                return "Password must contain  letter, digit and special charecter.";
            case NOT_DIGIT_ONLY:
                return "Password must contain only digits.";
            case ERR_CONTAIN_DIC :
            	return "Password must not exist in the dictionary";
            case ERR_DIGIT :
            	// Minimum counts are read again at display time, so the text follows the current
            	// screen parameters.
            	return "Password must contain Numberic not less than " + IFisScreenParameter.getSelf().getMinDigit() + " characters.";
            case ERR_LETTER :
            	return "Password must contain Letter not less than " + IFisScreenParameter.getSelf().getMinChar() + " characters.";
            case ERR_SPECIAL :
            	return "Password must contain Special Character not less than " + IFisScreenParameter.getSelf().getMinSpecial() + " characters.";
            case ERR_REPEAT_CHAR :
            	return "Password must not contains repeating characters";
            case NOT_LETTER_UPPER_LOWER_DIGIT_SPECIAL:
                return "Password must contain mixed upper and lowercase characters and digits and special charecter.";
            default:
                return "";
        }
    }
}
