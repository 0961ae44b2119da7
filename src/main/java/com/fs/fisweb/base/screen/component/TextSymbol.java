/*
 * Wraps an fs.awt.TextArray in a null-layout panel for typing a stock symbol, and fills its pop-up
 * suggestion list from the securities and sector tables held by MsgManager. On Tab, Enter, Left or
 * Right, the typed text is first passed through a hotkey lookup, then converted by
 * SecurityFunction and looked up in SecuritiesTable, which sets the valid flag and normalSymbol.
 * The set50 flag narrows both the suggestion list and the validation to securities whose isSet50
 * is true, and setSet50 rebuilds the list. Key presses that are not held back are re-sent as new
 * events with this panel as the source, so listeners on the panel see them.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Vector;

public class TextSymbol extends java.awt.Panel {
	private fs.awt.TextArray ivjtextArray1 = null;
	private Securities[] sec;
	private Vector sect;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	public int listPosX = -1;
	public int listPosY = -1;
	public Font listFont = new Font("Dialog", Font.PLAIN, 12);
	public Color listColor = Color.black;
	/**
	 * Only symbols whose first character is one of these uppercase letters go into the suggestion
	 * list, so a symbol starting with a digit or a lowercase letter is skipped.
	 */
	private char SEC_CHAR[] = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
			'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
			'W', 'X', 'Y', 'Z' };

	/**
	 * Forwards only key presses coming from the inner text field; key releases and typed keys are
	 * dropped here.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == TextSymbol.this.gettextArray1())
				connEtoC1(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};
	};

	public int lenght = 0;
	private boolean valid;
	private String normalSymbol;

	public String text;
	public boolean listVisible;
	public boolean listEnable;

	private boolean set50;
	private boolean disablePgUpPgDn;

	public TextSymbol() {
		super();
		initialize();
	}

	public TextSymbol(LayoutManager layout) {
		super(layout);
	}

	public String checkSymbolHotKey(String hotkey) {
		return OrderControlFunction.findInHotKey(hotkey, 1);
	}

	/**
	 * Sets normalSymbol and valid as side effects and returns valid. An empty converted string
	 * gives false without any lookup. For a symbol found in the table, with set50 true the result
	 * is the security's own isSet50; with set50 false it is true.
	 */
	private boolean checkValidSymbol(String symbol) { // ทดสอบ
														// symbol ว่าเป็น
														// symbol
														// จาก
														// SET
														// หรือไม่
		normalSymbol = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
		if (Compare.equalsIgnoreCase(normalSymbol, ""))
			valid = false;
		else {
			Securities sec = SecuritiesTable.getSecBySymbol(normalSymbol);
			if (sec == null)// symnbol ที่์ input ไม่อยู่ใน SET
				valid = false;
			else {
				if (isSet50()) { // ฟิลด์ set50 = true
					if (sec.isSet50())
						valid = true;
					else
						valid = false;
				} else
					valid = true;
			}
		}
		return valid;
	}

	/**
	 * Any Throwable from the key handler goes to handleException, whose body is empty, so a
	 * failure there is not passed on to the AWT event thread.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			textArray1_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public int getLenght() {
		return lenght;
	}

	public java.awt.Color getListColor() {
		return listColor;
	}

	public java.awt.Font getListFont() {
		return listFont;
	}

	public int getListPosX() {
		return listPosX;
	}

	public int getListPosY() {
		return listPosY;
	}

	public String getNormalSymbol() {
		return normalSymbol;
	}

	/**
	 * Unlike the public getter, this overload recomputes normalSymbol from the given text before
	 * returning it.
	 */
	private String getNormalSymbol(String newNormalSymbol) {
		normalSymbol = SecurityFunction
				.TTF_TDR_ToNormalStock(newNormalSymbol);
		return normalSymbol;
	}

	public String getText() {
		return gettextArray1().getText();
	}

	/**
	 * Builds and configures the field on the first call; every other method reaches the field
	 * through here, so it exists even when the LayoutManager constructor skips initialize. The
	 * length starts at 8 characters, and the list is allowed to show after one typed character.
	 */
	private fs.awt.TextArray gettextArray1() {
		if (ivjtextArray1 == null) {
			try {
				ivjtextArray1 = new fs.awt.TextArray();
				ivjtextArray1.setName("textArray1");
				ivjtextArray1
						.setLength(8);
				ivjtextArray1.setLowerCase_key(true);
				ivjtextArray1.setMultiply_text(true);
				ivjtextArray1.setNumber_key(true);
				ivjtextArray1.setDecimal_key(true);
				ivjtextArray1.setAmpersand_key(true);
				ivjtextArray1.setSubtract_key(true);
				ivjtextArray1.setColon_text(true);
				ivjtextArray1.setBounds(0, 0, 80, 20);
				ivjtextArray1.setAdd_key(true);
				ivjtextArray1.setAdd_text(true);
				ivjtextArray1.setSpace_key(true);
				ivjtextArray1.setMultiply_key(true);
				ivjtextArray1.setPopUpEnable(true);
				ivjtextArray1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjtextArray1.setAmpersand_text(true);
				ivjtextArray1.setSubtract_text(true);
				ivjtextArray1.setUpperCase_text(true);
				ivjtextArray1.setFreeText(true);
				ivjtextArray1.setNumber_text(true);
				ivjtextArray1.setSpace_text(true);
				ivjtextArray1.setShowListWhenMouseClick(true);
				ivjtextArray1.setMinus_key(true);
				ivjtextArray1.setDot_key(true);
				ivjtextArray1.setMinus_text(true);
				ivjtextArray1.setDot_text(true);
				ivjtextArray1.setUpperCase_key(true);
				ivjtextArray1.setDecimal_text(true);
				ivjtextArray1.setColon_key(true);
				ivjtextArray1.setAutoUpperCase(true);
				ivjtextArray1.setListShowMinimumCharCount(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtextArray1;
	}

	private void handleException(Throwable exception) {
	}

	private void initConnections() throws java.lang.Exception {
		gettextArray1().addKeyListener(ivjEventHandler);
	}

	/**
	 * Adds the field before wiring its listener, then builds the suggestion list outside the try,
	 * so the list is still filled if the setup above threw.
	 */
	private void initialize() {
		try {
			setName("TextSymbol");
			setLayout(null);
			setSize(219, 109);
			add(gettextArray1(), gettextArray1().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		setSymbolList();
	}

	public boolean isDisablePgUpPgDn() {
		return disablePgUpPgDn;
	}

	public boolean isListEnable() {
		return listEnable;
	}

	public boolean isListVisible() {
		return gettextArray1().isListVisible();
	}

	public boolean isSet50() {
		return set50;
	}

	public boolean isValidSymbol() {
		return valid;
	}

	/**
	 * Test harness that shows the panel in a frame and enlarges the frame by its insets so the
	 * panel area keeps its 219 by 109 size; closing the window exits the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			TextSymbol aTextSymbol = new TextSymbol();
			frame.add("Center", aTextSymbol);
			frame.setSize(aTextSymbol.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}

	public void requestFocus() {
		gettextArray1().requestFocus();
	}

	/**
	 * Stretches the field to the panel's current size, then sets the panel to whatever size the
	 * field actually took, so the two stay equal.
	 */
	public void resize() {
		gettextArray1().setSize(getSize().width, getSize().height);
		setSize(gettextArray1().getSize().width,
				gettextArray1().getSize().height);
	}

	public void setDisablePgUpPgDn(boolean newDisablePgUpPgDn) {
		disablePgUpPgDn = newDisablePgUpPgDn;
		gettextArray1().setDisablePgUpPgDn(disablePgUpPgDn);
	}

	public void setLenght(int newLenght) {
		lenght = newLenght;
		gettextArray1().setLength(lenght);
	}

	public void setListColor(java.awt.Color newListColor) {
		listColor = newListColor;
		gettextArray1().setListColor(listColor);
	}

	public void setListEnable(boolean newListEnable) {
		listEnable = newListEnable;
		gettextArray1().setListEnable(listEnable);
	}

	public void setListFont(java.awt.Font newListFont) {
		listFont = newListFont;
		gettextArray1().setListFont(listFont);
	}

	public void setListPosX(int newListPosX) {
		listPosX = newListPosX;
		gettextArray1().setListPosX(listPosX);
	}

	public void setListPosY(int newListPosY) {
		listPosY = newListPosY;
		gettextArray1().setListPosY(listPosY);
	}

	public void setListVisible(boolean listVisible) {
		gettextArray1().setListVisible(listVisible);
	}

	/**
	 * Hands the container to the field, pushes the stored list position, and matches the sizes
	 * before placing the list, so placement uses the final position and size.
	 */
	public void setParent(Container param) {
		gettextArray1().setParent(param);
		gettextArray1().setListPosX(getListPosX());
		gettextArray1().setListPosY(getListPosY());
		resize();
		gettextArray1().setListLocation();
	}

	public void setSet50(boolean newSet50) {
		set50 = newSet50;
		setSymbolList();
	}

	/**
	 * The list holds sector short names first (only sectors whose isSET is true, and only when
	 * set50 is false), then qualifying non-odd-lot symbols. Exceptions while fetching the tables
	 * are ignored, and the earlier sec and sect values are kept. If nothing qualifies, the field
	 * keeps its previous list.
	 */
	public void setSymbolList() {
		try {
			sec = MsgManager.getInstance().getSecuritiesTable()
					.getSecuritiesTable();
			sect = MsgManager.getInstance().getSectorsTable().getSectorsTable();
		} catch (Exception e) {
		}
		Vector vec = new Vector();
		if (!isSet50() && sect != null) { // ฟิลด์ set50 = false
			for (int i = 0; i < sect.size(); i++) {
				if (((Sector) sect.elementAt(i)).isSET())
					vec.addElement(((Sector) sect.elementAt(i))
							.getSectorShort());
			}
		}
		if (sec != null && sec.length > 0) {
			int b = 0;
			Vector vec1 = new Vector();
			for (int i = 0; i < sec.length; i++) {
				if (sec[i] != null && sec[i].getSecSymbol() != null
						&& !sec[i].isOddLot()) {
					// The letters are distinct, so at most one of them matches a symbol's first
					// character and each symbol is added at most once.
					for (int j = 0; j < SEC_CHAR.length; j++) // วนลูปเพื่อนำ
																// list
																// ที่ขึ้นต้นด้วย
																// A -
																// Z
						if (SEC_CHAR[j] == sec[i].getSecSymbol().charAt(0)) {
							if (isSet50()) { // ฟิลด์ set50 = true
								if (sec[i].isSet50())
									vec.addElement(sec[i].getSecSymbol());
							} else
								vec.addElement(sec[i].getSecSymbol());
						}
				}
			}
		}

		if (vec != null && vec.size() > 0) {
			String[] list = new String[vec.size()];
			for (int i = 0; i < vec.size(); i++) {
				list[i] = vec.elementAt(i).toString().trim();
			}
			gettextArray1().setListString(list);
		}
	}

	/**
	 * Validates the trimmed text but stores and shows it untrimmed; a null argument throws at trim
	 * before the field is changed.
	 */
	public void setText(String newText) {
		text = newText;
		valid = checkValidSymbol(text.trim());
		gettextArray1().setText(text);
	}

	/**
	 * For the four navigation keys, a hotkey match for the typed text replaces the text through
	 * setText. Validation then runs again on the field's current contents, so valid and
	 * normalSymbol reflect the replacement.
	 */
	public void textArray1_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			String hk = checkSymbolHotKey(gettextArray1().getText().trim());
			if (hk != null)
				setText(hk);
			valid = checkValidSymbol(gettextArray1().getText().trim()); // ทดสอบ
																		// symbol
																		// จาก
																		// SET
																		// หรือไม่
			normalSymbol = getNormalSymbol();
			break;
		}
		// While PgUp and PgDn are disabled, those keys stop here and are never re-sent to the
		// panel's listeners.
		if (isDisablePgUpPgDn()
				&& (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP || keyEvent
						.getKeyCode() == KeyEvent.VK_PAGE_DOWN))
			return;
		// While the suggestion list is showing, Up and Down are not re-sent to the panel's
		// listeners.
		if (gettextArray1().isListVisible()
				&& (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent
						.getKeyCode() == KeyEvent.VK_DOWN))
			return;
		// Builds a new event with this panel as the source, the original modifiers and key code,
		// and a fresh timestamp; processKeyEvent then hands it to the panel's own KeyListeners.
		KeyEvent e = new KeyEvent(this,
				KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				keyEvent.getModifiers(), keyEvent.getKeyCode());
		processKeyEvent(e);
	}
}
