/*
 * Fills newly allocated arrays with bytes from libsodium's random generator, either of a length
 * the caller gives or of the 32-byte default.
 */
package com.fs.fisweb.security.kalium.crypto;

import org.abstractj.kalium.NaCl;

public class Random {

    private static final int DEFAULT_SIZE = 32;

    public static byte[] randomBytes(int keySize) {
        byte[] seed = new byte[keySize];
        NaCl.sodium().randombytes(seed, keySize);
        return seed;
    }

    public static byte[] randomBytes() {
        byte[] seed = new byte[DEFAULT_SIZE];
        NaCl.sodium().randombytes(seed, DEFAULT_SIZE);
        return seed;
    }

}
