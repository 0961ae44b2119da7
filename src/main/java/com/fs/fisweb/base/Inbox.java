/*
 * Incoming-message shared box that registers each added item with the observer given at
 * construction and then notifies the item's INBOX data box, and that can also send a message
 * directly through the message manager singleton.
 */
package com.fs.fisweb.base;

import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.base.component.SharedBox;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observer;

/**
 * SharedBox for Incoming Messages.
 */
public class Inbox extends SharedBox {

    public Inbox() {
        super("Inbox Module");
    }

    public Inbox(String name) {
        super(name);
    }

    /**
     * The other two constructors leave the observer null.
     */
    public Inbox(Observer aObserver) {
        this();
        observ = aObserver;
    }

    /**
     * Notification happens only when a data box is found for the INBOX key.
     */
    public void add(Object data) {
        super.add(data, observ);

        DataBox db = getDataBox(data, "INBOX");
        if (db != null) {
            db.notifyObservers();
        }
    }

    /**
     * sending Message by Pass Request Function
     *
     * @param msg
     */
    public void sendDirect(MessageBase msg) {
        // Cancel messages ('x' and 'C') are never sent; anything else is sent as raw bytes unless
        // the singleton is missing, which is only logged.
        if (!(msg.getRequestType() == MessageBase.CANCEL_LOCAL_MSG) &&
                !(msg.getRequestType() == MessageBase.CANCEL_MSG)) {
            if (MsgManager.getInstance() != null) {
                MsgManager.getInstance().send(msg.getMsg());
            } else {
                IFisSystem.println("MsgManager in Inbox is null");
            }
        }
    }

    private Observer observ;
}
