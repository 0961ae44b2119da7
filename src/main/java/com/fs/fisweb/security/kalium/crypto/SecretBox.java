/*
 * Seals and opens messages with libsodium's XSalsa20-Poly1305 secret box under one 32-byte key.
 * Every call takes a 24-byte nonce, which genNonce draws at random, and decrypt must get the same
 * nonce that encrypt used.
 */
package com.fs.fisweb.security.kalium.crypto;

import org.abstractj.kalium.NaCl;

import org.abstractj.kalium.crypto.Util;
import org.abstractj.kalium.encoders.Encoder;

public class SecretBox {
    private byte[] key;

    public SecretBox(byte[] key) {
        this.key = key;
        Util.checkLength(key, 32);
    }

    public SecretBox(String key, Encoder encoder) {
        this(encoder.decode(key));
    }

    public byte[] encrypt(byte[] nonce, byte[] message) {
        Util.checkLength(nonce, 24);
        // The call wants 32 zero bytes before the message, and its output begins with 16 zero
        // bytes that are dropped. So a 10-byte message becomes a 42-byte buffer and a 26-byte
        // result.
        byte[] msg = Util.prependZeros(32, message);
        byte[] ct = Util.zeros(msg.length);
        Util.isValid(NaCl.sodium().crypto_secretbox_xsalsa20poly1305(ct, msg,
                msg.length, nonce, key), "Encryption failed");
        return Util.removeZeros(16, ct);
    }

    public byte[] decrypt(byte[] nonce, byte[] ciphertext) {
        Util.checkLength(nonce, 24);
        // Puts back the 16 leading zero bytes the open call expects, then strips the 32 leading
        // zeros from the opened output.
        byte[] ct = Util.prependZeros(16, ciphertext);
        byte[] message = Util.zeros(ct.length);
        Util.isValid(NaCl.sodium().crypto_secretbox_xsalsa20poly1305_open(message,
                ct, ct.length, nonce, key), "Decryption failed. Ciphertext failed verification");
        return Util.removeZeros(32, message);
    }

    public static byte[] genNonce() {
        byte[] nounce = null;
        try {
            // If random generation throws, the stack trace is printed and null is returned.
            nounce = Random.randomBytes(24);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nounce;
    }
}
