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
     * Both fields are static, so every constructor call replaces the pair that all KeyPair
     * instances return.
     */
    public static byte[] publicKey;
    public static byte[] secretKey;

    public KeyPair() {
        IFisSystem.println("Init KeyPair");
        secretKey = Random.randomBytes(32);
        publicKey = Random.randomBytes(32);
        // The keypair call overwrites both arrays. The random fill before it only gives them their
        // 32-byte size.
        NaCl.sodium().crypto_box_curve25519xsalsa20poly1305_keypair(publicKey, secretKey);
    }

    public KeyPair(byte[] secretKey){
        KeyPair.secretKey = secretKey;
        Util.checkLength(KeyPair.secretKey, 32);
        Point point = new Point();
        // Derives the public key from the secret key by Curve25519 multiplication with the base
        // point.
        KeyPair.publicKey = point.mult(secretKey).toBytes();
    }

    public KeyPair(String secretKey, Encoder encoder){
        this(encoder.decode(secretKey));
    }

    public PublicKey getPublicKey() {
        return new PublicKey(publicKey);
    }

    public PrivateKey getPrivateKey() {
        return new PrivateKey(secretKey);
    }

    /**
     * The checks use JUnit assertions, so a failed check throws AssertionError instead of
     * returning.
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
