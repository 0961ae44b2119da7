/*
 * An InfoDialog that reports how it ended through MsgManager's submit-reconnect flag: SUBMIT_OK
 * when submitOK runs and CLOSE_DIALOG whenever it is disposed. showMyInfoDialog builds a modal
 * instance owned by one shared hidden Frame, puts the text in it and shows it.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.utils.IFisSystem;

import java.awt.Frame;

public class SubmitReconnectDialog extends InfoDialog {
    public static final int CLOSE_DIALOG = 0;
    public static final int SUBMIT_OK = 1;
    public SubmitReconnectDialog(Frame parent, boolean modal) {
        super(parent, modal);
    }
    public SubmitReconnectDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
    }
    public SubmitReconnectDialog(Frame parent, String title) {
        super(parent, title);
    }
    public SubmitReconnectDialog(Frame parent) {
        super(parent);
    }

    public void submitOK() {
        super.submitOK();
        MsgManager.getInstance().setFlagSubmitReconnect(SUBMIT_OK);

    }


    /**
     * Sets CLOSE_DIALOG after every dispose, so whichever of submitOK and dispose runs last
     * decides the flag's final value.
     */
    public void dispose() {
        super.dispose();
        MsgManager.getInstance().setFlagSubmitReconnect(CLOSE_DIALOG);
    }


    private static Frame ownerFrame;

    /**
     * Creates one Frame lazily and shares it as the owner of every dialog; synchronized so that
     * two callers cannot each create their own.
     */
    private static synchronized Frame getOwnerFrame() {
        if (ownerFrame == null) {
            ownerFrame = new Frame();
        }
        return ownerFrame;
    }

    public static void showMyInfoDialog(String title,String text) {
        SubmitReconnectDialog submitDialog =
            new SubmitReconnectDialog(getOwnerFrame(), title, true);

        submitDialog.setTextInfo(text);
        submitDialog.requestFocus();
        // The dialog is modal, so show blocks until it closes and the message below prints only
        // afterwards.
        submitDialog.show();

          IFisSystem.println("Show SubmitDialog");

    }

}
