/*
 * Common contract for key types that hand out their raw key bytes.
 */
package com.fs.fisweb.security.kalium.keys;

public interface Key {
    byte[] toBytes();
}
