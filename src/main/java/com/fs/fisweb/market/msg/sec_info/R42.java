/*
 * Reuses R34's layout and parsing under message type R42.
 */
package com.fs.fisweb.market.msg.sec_info;

public class R42 extends R34{

    public R42() {
        setAppID(3);
        setMsgType("R42");
        setMsgFlow(0);
    }

    public R42(String msg) {
        super(msg);
    }
}
