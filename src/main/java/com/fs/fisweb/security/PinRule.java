/*
 * Validates a PIN by length only and returns an int code, which showResult or showShortResult
 * turns into text starting with a space.
 */
package com.fs.fisweb.security;

public class PinRule {

    public static final int STANDARD = 0;


    public static final int LENGTH_4 = 4;
    public static final int MAX_LENGTH = 10;


    public static final int SUCCESS = 0;
    public static final int LENGTH_LESS_THAN_4 = 1;
    public static final int LENGTH_MORE_THAN = 2;
    public static final int NOT_LETTER_DIGIT = 3;
   
    private static final String BOTH_LETTER_DIGIT_TEXT = " Pin must contain both letter and digit.";
    private static final String LENGTH_MORE_THAN_TEXT = " Pin must not have more than " + MAX_LENGTH + " characters.";
    private static final String LENGTH_LESS_THAN_4_TEXT = " Pin must not have less than " + LENGTH_4 + " characters.";
   


    /**
     * Only STANDARD is recognised. Any other rule returns -1, which both message methods map to an
     * empty string.
     */
    public static int checkPassword(int rule, String pwd) {
        switch (rule) {
            case STANDARD:
                return checkStandard(pwd);
            default:
                return -1;
        }
    }

    /**
     * Accepts 4 to 10 characters inclusive, and the characters themselves are not examined. "123"
     * gives LENGTH_LESS_THAN_4, "1234" and a 10-character PIN succeed, and 11 characters give
     * LENGTH_MORE_THAN.
     */
    private static int checkStandard(String pwd) {
    	
        if (pwd.length() < LENGTH_4) {
        	
            return LENGTH_LESS_THAN_4;
        } else if (pwd.length() > MAX_LENGTH) {
            return LENGTH_MORE_THAN;
        }
        return SUCCESS;
    }

    public static String showResult(int code) {
        switch (code) {
            case SUCCESS:
                return "";
            case LENGTH_LESS_THAN_4:
                return LENGTH_LESS_THAN_4_TEXT;
            case LENGTH_MORE_THAN:
                return LENGTH_MORE_THAN_TEXT;
            case NOT_LETTER_DIGIT:
                return BOTH_LETTER_DIGIT_TEXT;
           
            default:
                return "";
        }
    }
    /**
     * Same codes as showResult with shorter wording. Its length texts spell out 4 and 10 instead
     * of using the constants.
     */
    public static String showShortResult(int code) {
        switch (code) {
            case SUCCESS:
                return "";
            case LENGTH_LESS_THAN_4:
                return " Pin must not < 4 characters.";
            case LENGTH_MORE_THAN:
                return " Pin must not > 10 characters.";
            case NOT_LETTER_DIGIT:
                return BOTH_LETTER_DIGIT_TEXT;
           
            default:
                return "";
        }
    }
}
