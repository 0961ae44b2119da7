/*
 * Drives the fs.awt text fields and two screen panels inside a real AWT frame. Each test
 * dispatches synthetic key and focus events to the inner TextField of a wrapper and then reads the
 * result back. Component setup, event dispatch and text reads run on the event dispatch thread
 * through invokeAndWait, so each step has finished before the next assertion. setUp creates one
 * frame per test, show adds a component to it, innerField finds the field to type into, and key
 * and type turn characters into pressed, typed and released events. Every test is skipped when no
 * display is available.
 */
package fs.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.base.screen.component.TextTimePanel;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Types into the real fields by dispatching key events to their inner AWT TextField (needs a
 * display, e.g. Xvfb).
 */
public class TextFieldTypingTest {

    /**
     * This frame is the shared parent of the component under test, and tearDown disposes of it.
     */
    private Frame frame;

    @Before
    public void setUp() throws Exception {
        // Assume makes JUnit skip the test instead of failing it on a headless machine, where a
        // Frame cannot be created.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        EventQueue.invokeAndWait(() -> {
            frame = new Frame();
            // With a null layout nothing is sized automatically, so show gives every component
            // explicit bounds.
            frame.setLayout(null);
            frame.setSize(400, 300);
        });
    }

    @After
    public void tearDown() throws Exception {
        if (frame != null)
            EventQueue.invokeAndWait(() -> frame.dispose());
    }

    private void show(Component c, int x, int y) throws Exception {
        EventQueue.invokeAndWait(() -> {
            frame.add(c);
            c.setBounds(x, y, 150, 22);
            frame.setVisible(true);
        });
    }

    /**
     * Follows first children down until it reaches an AWT TextField. This needs the first child at
     * each level to be either the field or a Container that leads to it.
     */
    private static TextField innerField(Container c) {
        Component inner = c.getComponent(0);
        return inner instanceof TextField ? (TextField) inner : innerField((Container) inner);
    }

    /** One key stroke: pressed, typed (for characters) and released, as the toolkit sends them. */
    private static void key(TextField tf, int code, char ch) throws Exception {
        EventQueue.invokeAndWait(() -> {
            long t = System.currentTimeMillis();
            tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_PRESSED, t, 0, code, ch));
            // KEY_TYPED carries the character and is sent only for printable keys, so arrow keys
            // produce just a press and a release.
            if (ch != KeyEvent.CHAR_UNDEFINED)
                tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_TYPED, t, 0, KeyEvent.VK_UNDEFINED, ch));
            tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_RELEASED, t, 0, code, ch));
        });
    }

    private static void type(TextField tf, String s) throws Exception {
        // getExtendedKeyCodeForChar gives each character its key code, so listeners that check key
        // codes see the values real typing would give.
        for (char ch : s.toCharArray())
            key(tf, KeyEvent.getExtendedKeyCodeForChar(ch), ch);
    }

    private static String text(Text t) throws Exception {
        // A one-element array carries the result out of the lambda, which can capture only
        // effectively final locals.
        String[] r = new String[1];
        EventQueue.invokeAndWait(() -> r[0] = t.getText());
        return r[0];
    }

    @Test
    public void priceAcceptsDigitsFormatsCommasRefusesLettersAndHoldsLength() throws Exception {
        TextPrice price = new TextPrice();
        price.setLenghtInteger(4); // 4 digits: "9,999" is the longest, 5 characters
        show(price, 10, 40);
        TextField tf = innerField(price);

        type(tf, "1234");
        assertEquals("digits accepted, thousands comma written back", "1,234", price.getText());

        type(tf, "x");
        assertEquals("a letter is refused", "1,234", price.getText());

        // A fifth digit would go past setLenghtInteger(4), so the text stays 1,234.
        type(tf, "5");
        assertEquals("the length limit holds", "1,234", price.getText());

        // The minus is typed with the caret at the end, yet it is expected at the front.
        type(tf, "-");
        assertEquals("-1,234", price.getText());
        type(tf, "-");
        assertEquals("a second minus is refused", "-1,234", price.getText());
    }

    @Test
    public void priceRefusesADotOverASelectionWithoutTheDot() throws Exception {
        TextPrice price = new TextPrice();
        price.setLenghtInteger(4);
        price.setLenghtDecimal(2);
        show(price, 10, 40);
        TextField tf = innerField(price);

        type(tf, "12.5");
        // Selecting the first two characters, 12, leaves the existing dot outside the selection,
        // so typing a dot over the selection would make a second one.
        EventQueue.invokeAndWait(() -> tf.select(0, 2));
        type(tf, ".");
        assertEquals("a second dot is refused, the digits stay", "12.5", price.getText());
    }

    @Test
    public void plainTextRefusesUnflaggedKeysAndPassesKeysOnWithItselfAsSource() throws Exception {
        Text text = new Text();
        // Only digits are flagged as allowed keys, so the letter and the minus are refused.
        text.setNumber_key(true);
        text.setLength(3);
        Vector sources = new Vector();
        text.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                sources.addElement(e.getSource());
                if (e.getKeyChar() == '7')
                    e.consume(); // a listener refusing the key stops its character too
            }
        });
        show(text, 10, 40);
        TextField tf = innerField(text);

        // Of 1a7-2 only 1 and 2 remain: a and - are not flagged, and the listener consumes 7. The
        // listener still receives all five presses.
        type(tf, "1a7-2");
        assertEquals("12", text(text));
        assertEquals(5, sources.size());
        // Listeners see the Text wrapper as the event source, not the inner TextField.
        assertSame(text, sources.elementAt(0));

        // Length 3 admits only the 3, which gives 123.
        type(tf, "34");
        assertEquals("typed text stops at the length", "123", text(text));
        // The key flags do not carry over to setText: with number_key set, 9x8 still gives an
        // empty text.
        EventQueue.invokeAndWait(() -> text.setText("9x8"));
        assertEquals("setText keeps only characters allowed as text", "", text(text));
    }

    @Test
    public void panelRightUndoesOneLeftOnAFullySelectedText() throws Exception {
        TextFieldPanel panel = new TextFieldPanel();
        show(panel, 10, 40);
        TextField tf = (TextField) panel.getComponent(1); // 0 is the label
        // Text, full selection and focus gain are set in one event-thread step, so no other event
        // runs between them.
        EventQueue.invokeAndWait(() -> {
            tf.setText("ABCDEFGH");
            tf.select(0, 8);
            tf.dispatchEvent(new FocusEvent(tf, FocusEvent.FOCUS_GAINED));
        });
        // The array holds the selection start after Left, Left and Right. Right must return to
        // caret[0], not jump to the end at 8.
        int[] caret = new int[3];
        key(tf, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        EventQueue.invokeAndWait(() -> caret[0] = tf.getSelectionStart());
        key(tf, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        EventQueue.invokeAndWait(() -> caret[1] = tf.getSelectionStart());
        key(tf, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
        EventQueue.invokeAndWait(() -> caret[2] = tf.getSelectionStart());
        assertTrue("Left moves the caret back", caret[1] < caret[0] && caret[0] < 8);
        assertEquals("Right steps back, it does not jump to the end", caret[0], caret[2]);
    }

    @Test
    public void timePanelPadsASingleDigitLeftByMouse() throws Exception {
        TextTimePanel time = new TextTimePanel();
        show(time, 10, 40);
        String[] r = new String[1];
        EventQueue.invokeAndWait(() -> {
            time.getSecondFixLength().setText("5"); // typed, then left by a click: no Tab padding
            r[0] = time.getTimeText(false);
        });
        // The single seconds digit becomes 05 and the other parts are zero, which gives six
        // digits.
        assertEquals("000005", r[0]);
    }

    @Test
    public void historyOffersEarlierEntriesAndEnterTakesTheChosenOne() throws Exception {
        TextHistory history = new TextHistory();
        // These flags enable the list and popup and free entry, and allow digits and upper case
        // both as keys and as text.
        history.setListEnable(true);
        history.setPopUpEnable(true);
        history.setFreeText(true);
        history.setNumber_key(true);
        history.setUpperCase_key(true);
        history.setNumber_text(true);
        history.setUpperCase_text(true);
        Vector keys = new Vector();
        history.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Filtering on the source keeps only events that report the TextHistory itself as
                // their source.
                if (e.getSource() == history)
                    keys.addElement(Integer.valueOf(e.getKeyCode()));
            }
        });
        show(history, 10, 40);
        TextField tf = innerField(history);

        // Enter records what was typed.
        for (String entry : new String[] { "AB1", "AC2", "XY" }) {
            // Clearing before each entry makes each Enter record one whole entry.
            EventQueue.invokeAndWait(() -> history.setText(""));
            type(tf, entry);
            key(tf, KeyEvent.VK_ENTER, '\n');
        }
        // The field is emptied again so that the A typed next starts a fresh prefix.
        EventQueue.invokeAndWait(() -> history.setText(""));

        type(tf, "A");
        assertTrue("typing opens the list", history.isListVisible());
        // The list is searched among the frame's children because it sits on the parent, not
        // inside the field.
        List list = null;
        for (Component c : frame.getComponents())
            if (c instanceof List)
                list = (List) c;
        assertSame("the list sits on top of the parent", list, frame.getComponent(0));
        // Only AB1 and AC2 start with A, so XY is left out.
        assertEquals(2, list.getItemCount());
        assertEquals("AB1", list.getItem(0));
        assertEquals("AC2", list.getItem(1));

        // Down, Down, Up ends on the first item, AB1, and the field already shows it before Enter.
        key(tf, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        key(tf, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        key(tf, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
        assertEquals("AB1", text(history));
        key(tf, KeyEvent.VK_ENTER, '\n');
        assertFalse("Enter closes the list", history.isListVisible());
        assertEquals("the earlier entry is chosen", "AB1", text(history));
        // Enter still reaches key listeners after it closes the list.
        assertEquals(Integer.valueOf(KeyEvent.VK_ENTER), keys.lastElement());

        // Nothing starts with "Q": no list.
        EventQueue.invokeAndWait(() -> history.setText(""));
        // No earlier entry starts with Q, so no list opens.
        type(tf, "Q");
        assertFalse(history.isListVisible());
    }
}
