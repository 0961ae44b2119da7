/*
 * Edits one grid cell at a time through an embedded AWT TextField laid over the grid. startEdit
 * loads the cell text into the field and keeps it in savetext, and doAction writes the field back
 * to the grid only when it differs. Enter, or cellSelected moving to another cell, triggers that
 * write. Key, focus and text events from the field are re-raised with this component as source to
 * optional listeners, and a consumed key event skips the local Enter/Escape handling.
 * textValueChanged limits and reformats the typed text per row using lengthList and fieldTypeList,
 * and notFlag marks the event caused by its own rewrite.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGComponent;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.Serializable;

/**
 * The component is both the container of the field and the listener registered on it, so every
 * field event passes through the methods below.
 */
public class ScsPutthroughOverlayText extends ScsGComponent implements KeyListener, FocusListener, TextListener, Serializable {
	private KeyListener keyListener = null;
	private FocusListener focusListener = null;
	private TextListener textListener = null;

	private TextField tf = new TextField();
	/**
	 * Cell text at the last startEdit or write-back; doAction compares against it to avoid
	 * rewriting unchanged text.
	 */
	private String savetext = null;
	/**
	 * row and col stay -1 until startEdit runs; cellSelected tests row >= 0 to tell whether an
	 * edit has begun.
	 */
	private int row = -1;
	private int col = -1;
	/**
	 * Per-row type codes stored in fieldTypeList; TTFFORMAT has no case in the formatting switch
	 * and is checked only in the name-matched block of textValueChanged.
	 */
	public static final int NORMAL = 0;
	public static final int VOLUME = 1;
	public static final int PRICE = 2;
	public static final int GENERALINT = 3;
	public static final int GENERALCHAR = 4;
	public static final int TTFFORMAT = 5;
	public static final int PRICE_FOR_BUYIN = 6;
	public static final int UPPERCASE_CHAR = 7;
	private int fieldType = NORMAL;
	private boolean changeText = false;
	/**
	 * Both arrays are indexed by the selected grid row (selCell.x), not by column.
	 */
	private int[] lengthList;
	private int[] fieldTypeList;
	/**
	 * Set just before each reformatting setText so the next text event only clears it instead of
	 * reformatting again.
	 */
	private boolean notFlag = false;
	/**
	 * Decimal places passed to setDecimalString for PRICE and PRICE_FOR_BUYIN rows.
	 */
	private int deInPrice = 2;
	private BaseScreen requester;

	/**
	 * Constructor
	 */
	public ScsPutthroughOverlayText(BaseScreen requester) {
		setRequester(requester);

		setLayout(null);

		setOverlayComponent(true);

		tf.setName("PutthroughText");
		tf.setSize(100, 20);
		tf.setLocation(0, 0);
		tf.setFont(new Font("Times New Roman", Font.PLAIN, 11));
		tf.addKeyListener(this);
		tf.addFocusListener(this);
		tf.addTextListener(this);
		this.setSize(100, 20);
		this.add(tf);
	}

	// ---------- Component Control ----------
	@Override
	public void cellSelected(int oldrow, int oldcol, int newrow, int newcol) {
		// Writes back only when the selection leaves the edited cell, an edit has started, and the
		// old row is not -1.
		if (newrow != row || newcol != col) {
			if (row >= 0 && oldrow != -1) {
				doAction();
			}
		}
	}

	private void doAction() {
		if (!tf.getText().equals(savetext)) {
			savetext = tf.getText();

			grid.setGridCell(row, col, savetext, false);
		}
	}

	public void focusGained(FocusEvent evt) {

		if (focusListener != null) {
			// Re-created with this component as source so outer listeners never see the inner
			// TextField.
			FocusEvent e = new FocusEvent(this, evt.getID());
			focusListener.focusGained(e);
		}
	}

	public void focusLost(FocusEvent evt) {

		if (focusListener != null) {
			FocusEvent e = new FocusEvent(this, evt.getID());
			focusListener.focusLost(e);
		}
	}

	public boolean getActionComponent() {
		return super.isActionComponent();
	}

	public int getFieldType() {
		return fieldType;
	}

	public int[] getFieldTypeList() {
		return fieldTypeList;
	}

	/**
	 * @return Returns the lengthList.
	 */
	public int[] getLengthList() {
		return lengthList;
	}

	public Color getTextBackColor() {
		return tf.getBackground();
	}

	public TextField getTextBox() {
		return tf;
	}

	public Color getTextColor() {
		return tf.getForeground();
	}

	public Font getTextFont() {
		return tf.getFont();
	}

	public boolean isChangeText() {
		return changeText;
	}

	public void keyPressed(KeyEvent evt) {
		if (keyListener != null) {
			// Commit keys write the field into the selected cell before the listener runs; this
			// requires fieldTypeList to cover the selected row.
			if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT
					|| evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_TAB) {
				Point selCell = grid.getSelectedCell();
				grid.setGridCell(selCell.x, selCell.y, tf.getText());
				if (getFieldTypeList()[selCell.x] == NORMAL) {
					String text = tf.getText();

					if (StringUtils.blank(savetext) || !savetext.equalsIgnoreCase(text)) {
						// A hotkey match replaces the text when findInHotKey returns one, and the
						// result passes through TTF_TDR_ToNormalStock before the symbol lookup.
						String hk = OrderControlFunction.findInHotKey(text, 1);
						text = (hk != null ? hk : text);
						text = SecurityFunction.TTF_TDR_ToNormalStock(text);
						Securities sec = SecuritiesTable.getSecBySymbol(text);
						
						if (sec != null) {
							// request the security and wait until its data has been updated
							MsgManager.getInstance().checkSendRequest(sec, getRequester());
							// Polls every 10 ms for at most 2 seconds: a missing or late reply must
							// not hold the event thread (a late one reaches the screen through
							// updateBsctSometimes). An interrupt ends the wait and is kept.
							long waitEnd = System.currentTimeMillis() + 2000;
							while (!sec.isUpdated() && System.currentTimeMillis() < waitEnd) {
								IFisSystem.println("ScsPutthroughOverlayText wait sec update");
								try {
									Thread.sleep(10);
								} catch (InterruptedException ex) {
									Thread.currentThread().interrupt();
									break;
								}
							}
							// update market status
							MsgManager.getInstance().changeMarketStatus(text);
						}
					}
				}
			}
			// If the listener consumes the copy, the original is consumed too and the Enter/Escape
			// handling below is skipped.
			KeyEvent e;
			e = new KeyEvent(this, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getKeyCode(), evt.getKeyChar());
			keyListener.keyPressed(e);
			if (e.isConsumed()) {
				evt.consume();
				return;
			}
		}

		// Enter commits through doAction; Escape calls startEdit on the same cell, reloading the
		// grid value and discarding what was typed.
		switch (evt.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			doAction();
			break;

		case KeyEvent.VK_ESCAPE:
			startEdit(row, col);
			break;
		}
	}

	/**
	 * Forwards only; no local key handling happens on release or typing.
	 */
	public void keyReleased(KeyEvent evt) {
		if (keyListener != null) {
			KeyEvent e;
			e = new KeyEvent(this, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getKeyCode(), evt.getKeyChar());
			keyListener.keyReleased(e);
			if (e.isConsumed()) {
				evt.consume();
				return;
			}
		}
	}

	public void keyTyped(KeyEvent evt) {
		if (keyListener != null) {
			KeyEvent e;
			e = new KeyEvent(this, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getKeyCode(), evt.getKeyChar());
			keyListener.keyTyped(e);
			if (e.isConsumed()) {
				evt.consume();
				return;
			}
		}
	}

	/**
	 * Selecting all text lets the next keystroke replace the whole value.
	 */
	public void requestFocus() {
		tf.requestFocus();
		
		if (tf.getText() != null) {
			tf.setSelectionStart(0);
			tf.setSelectionEnd(tf.getText().length());
		}
	}

	public void setActionComponent(boolean b) {
		super.setActionComponent(b);
	}

	/**
	 * Keeps the field filling the component whenever it is moved or resized.
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		tf.setSize(width, height);
		tf.setLocation(0, 0);
	}

	public void setChangeText(boolean newChangeText) {
		changeText = newChangeText;
	}

	/**
	 * Keeps the leading run of digits, '.' and ','; with more than one '.', cuts at the last one,
	 * so "12.5.3x" becomes "12.5.3" and then "12.5" before KnFormat.stringToPriceForm applies
	 * fragment decimals.
	 */
	private String setDecimalString(String value, int fragment) {
		char x;
		for (int idx = 0; idx < value.length(); idx++) {
			x = value.charAt(idx);
			if ((x < '0' || x > '9') && (x != '.') && (x != ',')) {
				value = value.substring(0, idx);
				break;
			}
		}

		if (value.indexOf('.') != value.lastIndexOf('.')) {
			value = value.substring(0, value.lastIndexOf('.'));
		}
		return KnFormat.stringToPriceForm(value, fragment, true);
	}

	public void setFieldType(int newFieldType) {
		fieldType = newFieldType;
	}

	public void setFieldTypeList(int newFieldTypeList[]) {
		fieldTypeList = newFieldTypeList;
	}

	public void setFocusListener(FocusListener fl) {
		focusListener = fl;
	}

	/**
	 * Keeps the leading run of ASCII letters and digits: "AB-1" gives "AB", "-AB" gives null, and
	 * an empty string is returned unchanged.
	 */
	private String setGeneralCharString(String value) {
		char x;
		int idx = 0;

		while (idx < value.length()) {
			x = value.charAt(idx);
			if ((x >= '0') && (x <= '9') || (x >= 'a') && (x <= 'z') || (x >= 'A') && (x <= 'Z')) {
				idx++;
				continue;
			} else {
				value = value.substring(0, idx);
				if (idx == 0) {
					return null;
				} else {
					break;
				}
			}
		}
		return value;
	}

	/**
	 * Digits-only version of the same cut: "12a3" gives "12", "a12" gives null.
	 */
	private String setIntString(String value) {
		char x;
		int idx = 0;
		while (idx < value.length()) {
			x = value.charAt(idx);
			if ((x >= '0') && (x <= '9')) {
				idx++;
				continue;
			} else {
				value = value.substring(0, idx);
				if (idx == 0) {
					return null;
				} else {
					break;
				}
			}
		}
		return value;
	}

	public void setKeyListener(KeyListener kl) {
		keyListener = kl;
	}

	public void setLengthList(int[] newLengthList) {
		lengthList = newLengthList;
	}

	public void setText(String t) {
		tf.setText(t);
	}

	public void setTextBackColor(Color c) {
		tf.setBackground(c);
	}

	public void setTextColor(Color c) {
		tf.setForeground(c);
	}

	public void setTextFont(Font f) {
		tf.setFont(f);
	}

	public void setTextListener(TextListener tl) {
		textListener = tl;
	}

	/**
	 * Upper-casing first means lowercase letters survive the filter: "ab-c" gives "AB".
	 */
	private String setUpperCaselCharString(String value) {
		value = value.toUpperCase();
		return setGeneralCharString(value);
	}

	@Override
	protected void setValue(int row, int col, String value) {
		super.setValue(row, col, value);
		// Keeps the visible field in step with a value pushed through the superclass.
		setText(value);
	}

	public void startEdit(int row, int col) {
		this.row = row;
		this.col = col;

		// A null cell shows as empty, but savetext stays null, so a later doAction writes "" back
		// because "".equals(null) is false.
		savetext = grid.getGridCell(row, col);
		if (savetext != null) {
			tf.setText(savetext);
		} else {
			tf.setText(new String());
		}

		tf.requestFocus();
		tf.selectAll();
	}

	public void textValueChanged(TextEvent evt) {
		if (!notFlag) {
			// Nothing is done unless a text listener or a field type list is set.
			if (textListener != null || fieldTypeList != null) {
				TextEvent e = new TextEvent(this, evt.getID());
				if (textListener != null) {
					textListener.textValueChanged(e);
				}
				boolean truncated = false;
				String value = this.getTextBox().getText();

				// A leading '*' is removed only from the working copy; the field still shows it
				// until a rewrite below.
				if (!StringUtils.blank(value) && value.charAt(0) == '*') {
					value = value.substring(1, value.length());
				}

				if (value == null || value.length() == 0) {
					return;
				}

				Point selCell = grid.getSelectedCell();

				// the last character of the component name is matched against the selected column
				int length = ((ScsPutthroughOverlayText) e.getSource()).getName().length();
				String lastchar = ((ScsPutthroughOverlayText) e.getSource()).getName().charAt(length - 1) + "";
				lastchar = lastchar.trim();

				if (lastchar.equalsIgnoreCase(String.valueOf(selCell.y).trim())) {

					if (this.getLengthList() != null && lengthList.length > selCell.x) {
						// Cuts only the last character, so a limit of 4 turns "12345" into "1234";
						// truncated then skips type formatting for this change.
						if (value.length() > lengthList[selCell.x]) {
							// Removes only the last character. With a limit of 4, "12345" becomes
							// "1234". Setting truncated skips type formatting for this change.
							this.getTextBox().setText(value.substring(0, value.length() - 1));
							truncated = true;
						}

						// The first character must appear in the trustee ID list and must not be
						// '0'; otherwise the field is cleared.
						if (fieldTypeList[selCell.x] == TTFFORMAT) {
							char[] listTrusteeID = IFisScreenParameter.getSelf().getListTrusteeID();
							boolean found = false;

							for (int i = 0; i < listTrusteeID.length; i++) {
								if (value.charAt(0) == listTrusteeID[i]) {
									// not set new value
									found = true;
									break;
								}
							}

							if (!found || value.charAt(0) == '0') {
								this.getTextBox().setText("");
							}
						}

					}
				}

				// A negative selected row returns before any formatting; each case sets notFlag
				// before its setText.
				if (!truncated && fieldTypeList != null && fieldTypeList.length > selCell.x) {
					if (selCell.x < 0) {
						return;
					}

					// With deInPrice 2, a PRICE row holding "12.3a" hands "12.3" and 2 to
					// stringToPriceForm.
					switch (fieldTypeList[selCell.x]) {
					case NORMAL:
						notFlag = true;
						this.getTextBox().setText(value.toUpperCase());
						break;
					case VOLUME:
						notFlag = true;
						this.getTextBox().setText(setDecimalString(value, 0));
						break;
					case PRICE:
						notFlag = true;
						this.getTextBox().setText(setDecimalString(value, getDeInPrice()));
						break;
					case GENERALINT:
						notFlag = true;
						this.getTextBox().setText(setIntString(value));
						break;
					case GENERALCHAR:
						notFlag = true;
						this.getTextBox().setText(setGeneralCharString(value));
						break;
					case PRICE_FOR_BUYIN:
						notFlag = true;
						this.getTextBox().setText(setDecimalString(value, getDeInPrice()));
						break;
					case UPPERCASE_CHAR:
						notFlag = true;
						this.getTextBox().setText(setUpperCaselCharString(value));
					}
				}
				// Rewriting the text moves the caret, so it is put back at the end for continued
				// typing.
				int len = this.getTextBox().getText().length();
				this.getTextBox().setSelectionStart(len);
				this.getTextBox().setSelectionEnd(len);
			}
		} else {
			// This event is the echo of the reformatting setText above, so it only resets the
			// flag.
			notFlag = false;
		}

	}

	/**
	 * @return Returns the deInPrice.
	 */
	public int getDeInPrice() {
		return deInPrice;
	}

	/**
	 * @param deInPrice
	 *            The deInPrice to set.
	 */
	public void setDeInPrice(int deInPrice) {
		this.deInPrice = deInPrice;
	}

	public BaseScreen getRequester() {
		return requester;
	}

	public void setRequester(BaseScreen requester) {
		this.requester = requester;
	}
}
