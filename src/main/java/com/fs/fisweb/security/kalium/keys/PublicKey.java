/*
 * Wraps a public key given as raw bytes or as hex. Only the byte constructor calls checkLength for
 * 32 bytes, and toString renders the key as hex.
 */
package com.fs.fisweb.security.kalium.keys;

import org.abstractj.kalium.crypto.Util;

import org.abstractj.kalium.encoders.Encoder;

public class PublicKey implements Key {
    private final byte[] publicKey;

    public PublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
        Util.checkLength(publicKey, 32);
    }

    public PublicKey(String publicKey) {
        this.publicKey = Encoder.HEX.decode(publicKey);
    }

    @Override
    public byte[] toBytes() {
        return publicKey;
    }

    @Override
    public String toString() {
        return Encoder.HEX.encode(publicKey);
    }
}
