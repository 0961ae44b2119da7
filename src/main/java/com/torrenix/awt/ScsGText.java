package com.torrenix.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.KeyEvent;

/**
 * A grid component that lets the user type free form text into a cell of the
 * grid. It consists of a clear button, an enter button and a text box.
 */
public class ScsGText extends ScsGComponent implements java.awt.event.ActionListener,
        java.awt.event.KeyListener, java.io.Serializable {
    /**
     * Clears the cell being edited and reloads its stored value into the text box.
     */
    private Button clearbutt = new Button("X");
    private Button enterbutt = new Button(">");
    private TextField tf = new TextField();
    /**
     * The cell value read by startEdit, or null. doAction compares the text box against it, so it
     * only writes text that has changed.
     */
    private String savetext = null;
    /**
     * -1 in row and col means no cell is being edited yet. cellSelected does nothing while row is
     * negative.
     */
    private int row = -1;
    private int col = -1;

    /**
     * Creates a new ScsGText with no grid reference. The grid has to be set
     * afterwards in order for this to be able to place the text into the
     * correct cell.
     */
    public ScsGText() {
        super();
        // With no layout manager, the children keep the fixed positions given here and in
        // setBounds.
        setLayout(null);
        clearbutt.setSize(20, 20);
        clearbutt.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        clearbutt.setLocation(0, 0);
        clearbutt.addActionListener(this);
        enterbutt.setSize(20, 20);
        enterbutt.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        enterbutt.setLocation(20, 0);
        enterbutt.addActionListener(this);
        tf.setSize(60, 20);
        tf.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        tf.addKeyListener(this);
        // 100 is the two 20-pixel buttons plus the 60-pixel text box.
        this.setSize(100, 20);
        this.add(enterbutt);
        this.add(clearbutt);
        this.add(tf);
    }

    /**
     * The clear button restarts the edit of the current cell, the enter button
     * writes the text back into the grid.
     *
     * @param e
     *            java.awt.event.ActionEvent
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Any other source is the enter button, since only the two buttons register this listener.
        if (e.getSource() == clearbutt)
            startEdit(row, col);
        else
            doAction();
    }

    /**
     * This notifies us that the user has selected a cell. If it's not the
     * one currently being edited, the value is recorded back into the grid.
     *
     * @param oldrow
     *            int
     * @param oldcol
     *            int
     * @param newrow
     *            int
     * @param newcol
     *            int
     * @see ScsGComponent
     */
    public void cellSelected(int oldrow, int oldcol, int newrow, int newcol) {
        // Writes the edit back only when the selection moves to another cell, an edit is active
        // and there was a previous selection.
        if ((newrow != row || newcol != col) && row >= 0 && oldrow != -1) {
            doAction();
        }
    }

    /**
     * User has pressed enter or clicked on the > so write a changed text into
     * the grid
     */
    private void doAction() {
        // savetext is updated before the write, so pressing enter again without typing writes
        // nothing. getText never returns null, so a null savetext always counts as a change.
        if (!tf.getText().equals(savetext)) {
            savetext = tf.getText();
            this.grid.setGridCell(row, col, savetext, false);
        }
    }

    /**
     * Returns whether this is an action component.
     *
     * @return boolean
     */
    public boolean getActionComponent() {
        return super.isActionComponent();
    }

    /**
     * Get the background color of the text box
     *
     * @return Color
     */
    public Color getTextBackColor() {
        return tf.getBackground();
    }

    /**
     * Get the TextField used by the control.
     *
     * @return TextField
     * @see TextField
     */
    public TextField getTextBox() {
        return tf;
    }

    /**
     * Get the current color of the text in the box, separate from the
     * foreground color of the component
     */
    public Color getTextColor() {
        return tf.getForeground();
    }

    /**
     * Get the font that the text box is using
     *
     * @return Font
     */
    public Font getTextFont() {
        return tf.getFont();
    }

    /**
     * Key events for the text box. Tab and the up and down arrows are passed
     * on to the grid, enter records the text and escape restarts the edit.
     *
     * @param evt
     *            java.awt.event.KeyEvent
     */
    public void keyPressed(java.awt.event.KeyEvent evt) {
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_TAB:
                // The grid gets focus before the tab is dispatched, so the grid handles it as its
                // own key.
                grid.requestFocus();
                com.fs.fisweb.utils.InputKey.callDispatchEventKey(grid, evt);
                break;

            case KeyEvent.VK_ESCAPE:
                startEdit(row, col);
                break;

            case KeyEvent.VK_UP:
                // On the first row the key is consumed without moving, so the text field does not
                // act on it either.
                if (row != 0) {
                    this.grid.requestFocus();
                    grid.keyPressed(evt);
                    evt.consume();
                    // Selects the text so that typing replaces it.
                    tf.selectAll();
                } else {
                    evt.consume();
                }
                break;

            case KeyEvent.VK_DOWN:
                // The last row is getTotalRows() - 1. There the key is consumed without moving.
                if (row != grid.getTotalRows() - 1) {
                    this.grid.requestFocus();
                    grid.keyPressed(evt);
                    evt.consume();
                    tf.selectAll();
                } else {
                    evt.consume();
                }
                break;

            case KeyEvent.VK_ENTER:
                doAction();
                break;

            default:
        }
    }

    /**
     * Don't respond to key released
     *
     * @param evt
     *            java.awt.event.KeyEvent
     */
    public void keyReleased(java.awt.event.KeyEvent evt) {
    }

    /**
     * Don't respond to key typed
     *
     * @param evt
     *            java.awt.event.KeyEvent
     */
    public void keyTyped(java.awt.event.KeyEvent evt) {
    }

    /**
     * Sets whether this is an action component.
     *
     * @param newActionComponent
     *            boolean
     */
    public void setActionComponent(boolean newActionComponent) {
        super.setActionComponent(newActionComponent);
    }

    /**
     * Set the bounds of this. The height is always 20; the buttons are placed
     * at the left and the text box takes the rest of the width.
     *
     * @param x
     *            int
     * @param y
     *            int
     * @param width
     *            int
     * @param height
     *            int
     */
    public void setBounds(int x, int y, int width, int height) {
        // The height is forced to 20 whatever is passed.
        super.setBounds(x, y, width, 20);
        clearbutt.setLocation(0, 0);
        enterbutt.setLocation(20, 0);
        // Width 100 gives a 60-pixel text box at x = 40. The width must be at least 40 to keep the
        // text box width non-negative.
        tf.setSize(width - 40, 20);
        tf.setLocation(40, 0);
    }

    /**
     * Set the background color of the text box
     *
     * @param newTextBackColor
     *            java.awt.Color
     */
    public void setTextBackColor(java.awt.Color newTextBackColor) {
        tf.setBackground(newTextBackColor);
    }

    /**
     * Set the color of the text in the text box
     *
     * @param newTextColor
     *            java.awt.Color
     */
    public void setTextColor(java.awt.Color newTextColor) {
        tf.setForeground(newTextColor);
    }

    /**
     * Set the font for the text box
     *
     * @param newTextFont
     *            java.awt.Font
     */
    public void setTextFont(java.awt.Font newTextFont) {
        tf.setFont(newTextFont);
    }

    /**
     * The Grid calls this to indicate that we should start editing the given
     * cell. We will stick the current value of the cell into the text box and
     * select it.
     *
     * @param row
     *            int
     * @param col
     *            int
     * @see ScsGComponent
     */
    public void startEdit(int row, int col) {
        this.row = row;
        this.col = col;
        // A null cell shows as empty text but leaves savetext null, so the next enter writes the
        // empty string into the cell.
        savetext = this.grid.getGridCell(row, col);
        if (savetext != null)
            tf.setText(savetext);
        else
            tf.setText(new String());
        tf.requestFocus();
        tf.selectAll();
    }
}
