/*
 * Base AWT panel that holds a fixed-size array of request messages and keeps its screen in step as
 * messages are installed, replaced or removed. Installing a message through setMessage or
 * changeMessage sets its default request type and, when sending is enabled and the subclass's
 * checkRequestMessage agrees, queues it on the screen. Removing a message marks it cancelled and
 * queues it when checkCancelMessage agrees. Until setScreen is called, no message can reach a
 * screen; setScreen and the key handlers pass down to nested BasePanel children. A static table
 * shared by all panels holds one variable per screen.
 */
package com.fs.fisweb.base;

import com.fs.fisweb.base.component.ColumnList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

/**
 * Panel that holds a list of request/cancel messages for its screen.
 */
public abstract class BasePanel extends Panel {

    public static final int SET_MARKET = 0;
    public static final int SME_MARKET = 1;

    /**
     * Uses absolute positioning at 320x200 with one message slot; turning off focus traversal keys
     * lets keys such as Tab arrive as ordinary key events.
     */
    public BasePanel() {
        super();
        setLayout(null);
        setBounds(0, 0, 320, 200);
        // Default
        setMessageListSize(1);

        setFocusTraversalKeysEnabled(false);
    }

    /**
     * @param layout java.awt.LayoutManager
     */
    public BasePanel(LayoutManager layout) {
        // Unlike the no-argument constructor, this leaves the message array unset, so the slot
        // methods return early until setMessageListSize or setMessageList supplies one.
        super(layout);
        setFocusTraversalKeysEnabled(false);
    }

    @Override
    public void add(Component comp, Object con) {
        super.add(comp, con);
    }

    /**
     * Collects the non-null slots, gives each its default request type (normal for ORDER_WEB,
     * dynamic otherwise) and forwards them; note that getMessage() compacts out nulls, so with
     * slots [m0, null, m2] the message m2 is checked with index 1, not 2.
     */
    public void addRequest() {
        if (isSendRequestMessage()) {
            addRequest(setRequestDynamice(getMessage()));
        }
    }

    /**
     * A message is queued only when the subclass's checkRequestMessage approves it; a null vector,
     * a missing screen or disabled sending queues nothing.
     */
    public void addRequest(Vector<MessageBase> msgs) {
        if (msgs == null || getScreen() == null || !isSendRequestMessage()) {
            return;
        }

        for (int i = 0; i < msgs.size(); i++) {
            if (checkRequestMessage(i, msgs.elementAt(i))) {
                getScreen().addRequest(msgs.elementAt(i));
            }
        }
    }

    /**
     * Marks every held message cancelled and routes them through the same checkRequestMessage
     * filter as addRequest, not through checkCancelMessage.
     */
    public void cancelRequest() {
        if (isSendRequestMessage()) {
            addRequest(setRequestCancel(getMessage()));
        }
    }

    /**
     * Replaces a slot in two steps: removeMessage cancels and clears the old message, then
     * setMessage installs and requests the new one; a null newMsg just leaves the slot empty.
     */
    protected void changeMessage(int index, MessageBase newMsg) {
        if (getMessageList() == null || index >= getMessageListSize()) {
            return;
        }
        try {
            removeMessage(index);
            if (newMsg == null) {
                return;
            }
            setMessage(index, newMsg);
        } catch (Exception e) {
            System.out.println("Exception at changeMessage");
            e.printStackTrace();
        }
    }

    /**
     * This function must be overridden
     */
    protected abstract boolean checkCancelMessage(int index, MessageBase msg);

    /**
     * This function must be overridden
     */
    protected abstract boolean checkRequestMessage(int index, MessageBase msg);

    public abstract void clear();

    /**
     * Cancels before clear so the messages are still in their slots when the cancel requests are
     * built.
     */
    public void destroy() {
        cancelRequest();
        clear();
    }

    /**
     * KEY_TYPED events take the code as the key character with VK_UNDEFINED as the key code, which
     * AWT requires for that event type; any other keyType produces no event.
     */
    protected void generateKeyEvent(int keyType, String keyValue) {
        if (keyValue == null) {
            return;
        }

        int modifier = InputKey.getKeyModifier(keyValue);
        int keyCode = InputKey.getKeyCode(keyValue);

        switch (keyType) {
            case KeyEvent.KEY_PRESSED:
            case KeyEvent.KEY_RELEASED:
            case KeyEvent.KEY_TYPED:
                KeyEvent keyEvent = (keyType == KeyEvent.KEY_TYPED)
                        ? new KeyEvent(this, keyType, 1, modifier, KeyEvent.VK_UNDEFINED, (char) keyCode)
                        : new KeyEvent(this, keyType, 1, modifier, keyCode);
                InputKey.callDispatchEventKey(this, keyEvent);
            default:
                break;
        }
    }

    protected Color getBackground(String colorFieldName) {
        // The colour getters and the schema and style checks delegate to the screen, so they need
        // setScreen to have been called first.
        return getScreen().getBackground(colorFieldName);
    }

    protected Color getBackgroundInverse(String colorFieldName) {
        return getScreen().getBackgroundInverse(colorFieldName);
    }

    /**
     * Created lazily on first use, bound to this panel.
     */
    public ColumnList getColumnList() {
        if (columnList == null) {
            columnList = new ColumnList(this);
        }
        return columnList;
    }

    protected Color getForeground(String colorFieldName) {
        return getScreen().getForeground(colorFieldName);
    }

    protected Color getForegroundInverse(String colorFieldName) {
        return getScreen().getForegroundInverse(colorFieldName);
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public ScsGrid[] getListGridToSetting() {
        return null;
    }

    /**
     * Returns null when there is no array, otherwise a new vector of the non-null slots in slot
     * order, possibly empty.
     */
    protected Vector<MessageBase> getMessage() {
        Vector<MessageBase> vtmp = new Vector<MessageBase>();
        if (getMessageList() == null) {
            return null;
        }
        for (int i = 0; i < getMessageListSize(); i++) {
            if (getMessage(i) != null) {
                vtmp.addElement(getMessage(i));
            }
        }
        return vtmp;
    }

    /**
     * Out-of-range indices (index at or above the array length) and a missing array both give null
     * rather than an exception.
     */
    protected MessageBase getMessage(int index) {
        if (getMessageList() == null || index >= getMessageListSize()) {
            return null;
        }
        return messageList[index];
    }

    protected MessageBase[] getMessageList() {
        return messageList;
    }

    protected int getMessageListSize() {
        return messageList.length;
    }

    public int getSchema() {
        return getScreen().getSchema();
    }

    public BaseScreen getScreen() {
        return screen;
    }

    protected Object getScreenVariable() {
        // The key is the current screen, so every panel on the same screen sees the same value.
        return screenVariable.get(getScreen());
    }

    /**
     * Offers the event to each direct child that is a BasePanel in component order, stopping at
     * the first that consumes it; returns false when none does or there are no such children.
     */
    public boolean handleKeyPressed(KeyEvent e) {
        boolean consume = false;
        for (int i = 0; i < getComponentCount() && !consume; i++) {
            Component c = getComponent(i);
            if (c instanceof BasePanel) {
                consume = ((BasePanel) c).handleKeyPressed(e);
            }
        }
        return consume;
    }

    public boolean handleKeyReleased(KeyEvent e) {
        boolean consume = false;
        for (int i = 0; i < getComponentCount() && !consume; i++) {
            Component c = getComponent(i);
            if (c instanceof BasePanel) {
                consume = ((BasePanel) c).handleKeyReleased(e);
            }
        }
        return consume;
    }

    protected abstract void initScreenVariable();

    /**
     * True only for the two dynamic request types, 'D' and 'F'.
     */
    protected boolean isDynamicMsg(MessageBase msg) {
        if (msg == null) {
            return false;
        }

        if ((msg.getRequestType() == MessageBase.DYNAMIC_MSG) ||
                (msg.getRequestType() == MessageBase.DYNAMIC_TIME_MSG)) {
            return true;
        }

        return false;
    }

    protected boolean isFisbrkStyle() {
        return getScreen().isFisbrkStyle();
    }

    protected boolean isFisstdxStyle() {
        return getScreen().isFisstdxStyle();
    }

    public boolean isSendRequestMessage() {
        return sendRequestMessage;
    }

    /**
     * With sending enabled, marks the message cancelled, queues it if checkCancelMessage approves,
     * then cancels every ASO message held by the screen by sending it straight through the
     * applet's message manager and empties that map.
     */
    protected void removeMessage(int index) {
        if (getMessageList() == null || index >= getMessageListSize()) {
            return;
        }

        try {
            if (getMessage(index) != null) {
                if (isSendRequestMessage()) {
                    // Set CANCEL Message, for Dynamic will be cancelled to FIS
                    getMessage(index).setRequestCancel();
                    if (checkCancelMessage(index, getMessage(index))) {
                        if (getScreen() != null) {
                            getScreen().addRequest(getMessage(index));
                        }
                    }

                    // support MessageASO when cancel screen
                    if (getScreen() != null && getScreen().getMessageListASO().size() > 0) {
                        IFisSystem.println(getScreen().getScreenName() + " getScreen().getMessageListASO().size() = " + getScreen().getMessageListASO().size());
                        for (String keyAso : getScreen().getMessageListASO().keySet()) {
                            MessageBase tmpMsg = getScreen().getMessageListASO().get(keyAso);
                            tmpMsg.setRequestCancel();
                            getScreen().getApplet().getMsgM().send(tmpMsg.getMsg());
                        }
                        getScreen().getMessageListASO().clear();
                    }
                }

                // Set nullable
                setMessage(index, null);
            }
        } catch (Exception e) {
            // Send Request Cancel Msg error
            IFisSystem.println("Exception at removeMessage");
            IFisSystem.println(e);
        }
    }

    /**
     * Drops this screen's shared variable so the next setScreenVariable call can store a fresh
     * one.
     */
    public void resetScreenVariable() {
        if (getScreen() == null) {
            return;
        }
        Object old = getScreenVariable();
        if (old != null) {
            screenVariable.remove(getScreen());
        }
    }

    public abstract void resize();

    public void setColumnList(ColumnList newColumnList) {
        columnList = newColumnList;
    }

    /**
     * ORDER_WEB (31) messages become normal requests via setRequest, which subclasses may
     * override; all other applications become dynamic ('D').
     */
    protected void setDefaultRequestType(MessageBase msg) {
        if (msg.getAppID() == MessageBase.ORDER_WEB) {
            msg.setRequest();
        } else {
            msg.setRequestDynamic();
        }
    }

    /**
     * The slot is written before anything is sent, so even if the request step throws, the message
     * stays stored.
     */
    protected void setMessage(int index, MessageBase msg) {
        if (getMessageList() == null || index >= getMessageListSize()) {
            return;
        }

        messageList[index] = msg;

        if (msg == null) {
            return;
        }

        try {
            if (isSendRequestMessage()) {
                setDefaultRequestType(messageList[index]);
                if (checkRequestMessage(index, messageList[index])) {
                    if (getScreen() != null) {
                        getScreen().addRequest(messageList[index]);
                    }
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Exception at setMessage");
            IFisSystem.println(e);
        }
    }

    public void setMessageList(MessageBase[] newMessageList) {
        messageList = newMessageList;
    }

    /**
     * Keeps the leading slots: growing 3 to 5 copies all three into the front, while shrinking 5
     * to 2 keeps slots 0 and 1 and drops the rest without cancelling them.
     */
    protected void setMessageListSize(int size) {
        if (messageList == null) {
            messageList = new MessageBase[size];
        } else {
            MessageBase[] tmp = new MessageBase[size];
            if (size > messageList.length) {
                System.arraycopy(messageList, 0, tmp, 0, messageList.length);
            } else {
                System.arraycopy(messageList, 0, tmp, 0, size);
            }
            messageList = tmp;
        }
    }

    public void setPanelChangeSize() {
    }

    public abstract void setRepaint(boolean repaint);

    /**
     * Marks each message cancelled in place and returns the same vector; null stays null.
     */
    protected Vector<MessageBase> setRequestCancel(Vector<MessageBase> msgs) {
        if (msgs != null) {
            for (int i = 0; i < msgs.size(); i++) {
                msgs.elementAt(i).setRequestCancel();
            }
        }
        return msgs;
    }

    /**
     * Applies setDefaultRequestType to each message in place and returns the same vector.
     */
    protected Vector<MessageBase> setRequestDynamice(Vector<MessageBase> msgs) {
        if (msgs != null) {
            for (int i = 0; i < msgs.size(); i++) {
                setDefaultRequestType(msgs.elementAt(i));
            }
        }
        return msgs;
    }

    public void setScreen(BaseScreen newScreen) {
        // The screen is assigned first so the later calls that read getScreen see the new one,
        // then held messages take it as requester, then child BasePanels receive it.
        screen = newScreen;

        // initScreen Variable
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
        initScreenVariable();

        for (int i = 0; messageList != null && i < messageList.length; i++) {
            if (messageList[i] != null) {
                messageList[i].setRequester(newScreen);
            }
        }
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponent(i);
            if (c instanceof BasePanel) {
                ((BasePanel) c).setScreen(screen);
            }
        }
    }

    /**
     * Stores only when this screen has no value yet and returns whatever value is now stored; with
     * no screen it stores nothing and returns null.
     */
    protected Object setScreenVariable(Object o) {
        if (getScreen() == null) {
            return null;
        }
        Object old = getScreenVariable();
        if (old == null) {
            screenVariable.put(getScreen(), o);
            return o;
        }
        return old;
    }

    public void setSendRequestMessage(boolean newSendRequestMessage) {
        sendRequestMessage = newSendRequestMessage;
    }

    /**
     * setTrader, start and setPanelChangeSize do nothing unless overridden.
     */
    public void setTrader(String trader) {
    }

    public void start() {
    }

    public abstract void update(Observable o);

    public abstract void updateBsctByTime(Object[] objs);

    public abstract void updateBsctSometimes(Object[] objs);

    /**
     * Sends each slot again: removeMessage marks the message cancelled ('D' to 'C'), then
     * setMessage restores its default type ('C' back to 'D') and requests it anew; empty slots
     * stay empty.
     */
    public void resendMessage() {
        // generate message request to resend
        int size = this.getMessageListSize();
        for (int i = 0; i < size; i++) {
            changeMessage(i, this.getMessageList()[i]);
        }
    }

    public void setDisableScrColumn(boolean newDisableScrColumn) {
        // Uses the field directly rather than the lazy getter.
        columnList.setDisableScrColumn(newDisableScrColumn);
    }

    // Member Variables
    private BaseScreen screen = null;

    private MessageBase[] messageList = null;

    private boolean sendRequestMessage = true;

    /**
     * Static, so the table is shared across all panels and keyed by screen.
     */
    private static Hashtable screenVariable = new Hashtable();
    private ColumnList columnList = null;
}
