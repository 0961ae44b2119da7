/*
 * Holds a Curve25519 key pair, either generated by libsodium or derived from a given 32-byte
 * secret key, and wraps its own arrays in PublicKey and PrivateKey on request. Every constructor
 * also copies its pair into the shared static fields while holding the class lock, so those fields
 * hold whichever instance was built last.
 */
package com.fs.fisweb.security.kalium.keys;

import org.abstractj.kalium.NaCl;
import com.fs.fisweb.security.kalium.crypto.Random;
import com.fs.fisweb.utils.IFisSystem;

import org.abstractj.kalium.crypto.Point;
import org.abstractj.kalium.crypto.Util;
import org.abstractj.kalium.encoders.Encoder;
import org.junit.Assert;

public class KeyPair {
    /**
     * Both fields are static and hold the most recently constructed pair; each instance
     * returns its own pair.
     */
    public static byte[] publicKey;
    public static byte[] secretKey;

    private final byte[] pairPublicKey;
    private final byte[] pairSecretKey;

    public KeyPair() {
        IFisSystem.println("Init KeyPair");
        byte[] sk = Random.randomBytes(32);
        byte[] pk = Random.randomBytes(32);
        // The keypair call writes the new public and secret keys into pk and sk in place.
        NaCl.sodium().crypto_box_curve25519xsalsa20poly1305_keypair(pk, sk);
        pairPublicKey = pk;
        pairSecretKey = sk;
        synchronized (KeyPair.class) {
            KeyPair.publicKey = pk;
            KeyPair.secretKey = sk;
        }
    }

    public KeyPair(byte[] secretKey){
        Util.checkLength(secretKey, 32);
        Point point = new Point();
        // Derives the matching public key from the secret key through Point.mult, so the pair
        // needs no random input.
        byte[] pk = point.mult(secretKey).toBytes();
        pairPublicKey = pk;
        pairSecretKey = secretKey;
        synchronized (KeyPair.class) {
            KeyPair.publicKey = pk;
            KeyPair.secretKey = secretKey;
        }
    }

    public KeyPair(String secretKey, Encoder encoder){
        this(encoder.decode(secretKey));
    }

    public PublicKey getPublicKey() {
        return new PublicKey(pairPublicKey);
    }

    public PrivateKey getPrivateKey() {
        return new PrivateKey(pairSecretKey);
    }

    /**
     * Builds a newly generated pair and uses JUnit assertions to check that both getters return
     * non-null keys before returning it.
     */
    public static KeyPair GenerateKeyPair() {
        KeyPair key = new KeyPair();
        try {
            Assert.assertTrue(key.getPrivateKey() != null);
            Assert.assertTrue(key.getPublicKey() != null);
        } catch (Exception e) {
            Assert.fail("Should return a valid key size");
        }

        return key;
    }

}
