/*
 * Declares the auto-close delay query; BaseDialog starts a close timer only when it is positive.
 */
package com.fs.fisweb.base.component;

public interface AutoCloseInterface {
public long getTimeAutoClose();
}
