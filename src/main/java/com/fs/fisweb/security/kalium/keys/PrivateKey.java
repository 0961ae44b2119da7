/*
 * Wraps a 32-byte secret key given as raw bytes or as hex. toBytes returns the held array itself,
 * and toString renders it as hex.
 */
package com.fs.fisweb.security.kalium.keys;

import org.abstractj.kalium.crypto.Util;

import org.abstractj.kalium.encoders.Encoder;

public class PrivateKey implements Key {
    private final byte[] secretKey;

    public PrivateKey(byte[] secretKey) {
        this.secretKey = secretKey;
        // checkLength rejects any array whose length is not 32.
        Util.checkLength(secretKey, 32);
    }

    public PrivateKey(String secretKey) {
        this.secretKey = Encoder.HEX.decode(secretKey);
        Util.checkLength(this.secretKey, 32);
    }

    @Override
    public byte[] toBytes() {
        return secretKey;
    }

    @Override
    public String toString() {
        return Encoder.HEX.encode(secretKey);
    }
}
