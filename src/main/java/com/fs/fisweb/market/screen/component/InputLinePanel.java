/*
 * Builds a one-line input bar from a label, an auto-complete filter field and a small choice
 * entry, laid out left to right. The type value picks what Enter does: type 1 dispatches a
 * synthetic key code, type 2 turns typed text into a key code, type 3 checks a stock symbol
 * against the securities table, and type 4 only keeps the focus. Components are created lazily by
 * their getters, added in initialize, and then configured by setType, showInputEntryTF and resize.
 * The screen property flags are read only when initScreenVariable calls manageParameters.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.TextField;
import java.awt.event.KeyEvent;

public class InputLinePanel extends com.fs.fisweb.base.BasePanel {
	private java.awt.Label ivjtextLabel = null;
	/**
	 * Label text restored after a valid type 3 entry replaces the error text; setTextLabel updates
	 * it together with the visible label.
	 */
	private String defaultTextLabel = "";
	/**
	 * Zero after clear, which sends Enter to the default branch that does nothing; values 1 to 4
	 * select the Enter behaviour in handleKeyPressed.
	 */
	private int type = 0;
	/**
	 * Registered on the filter field by initConnections and reacts only to key presses from that
	 * field.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private TextAutoPanel ivjfilterTextField = null;
	/**
	 * Pixels added after the label text width in resize, scaled by the screen Y multiplier.
	 */
	private static final int GAP = 15;
	private boolean showSubMenuField = false;
	private boolean showAccountField = true;
	private boolean showInputEntry = false;
	private java.awt.TextField ivjInputEntry = null;
	/**
	 * String form of the int given to setDefaultInput; showInputEntryTF copies it into both the
	 * entry and the filter field.
	 */
	private String defaultInput;
	private boolean saveNVDR_TTF = false;
	/**
	 * Raw filter text captured on a type 3 Enter before the field rewrites it; getInputValue can
	 * return it in place of the shown symbol.
	 */
	private String nvdr_stock = null;
	/**
	 * Upper bound for digit keys: only a digit not above this value is copied into the choice
	 * entry.
	 */
	private int subkey_len = 0;
	/**
	 * Maximum length of the filter field, applied only when the field is first created.
	 */
	int Length = 20;

	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == InputLinePanel.this.getfilterTextField())
				connEtoC2(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}

	public InputLinePanel() {
		super();
		initialize();
	}

	/**
	 * @param layout java.awt.LayoutManager
	 */
	public InputLinePanel(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * @param index int
	 * @param msg com.fs.fisweb.base.MessageBase
	 */
	protected boolean checkCancelMessage(int index, com.fs.fisweb.base.MessageBase msg) {
		return false;
	}

	/**
	 * @param index int
	 * @param msg com.fs.fisweb.base.MessageBase
	 */
	protected boolean checkRequestMessage(int index, com.fs.fisweb.base.MessageBase msg) {
		return false;
	}

	public void clear() {
		type = 0;
		defaultTextLabel = "";
		this.gettextLabel().setText("");
		this.getfilterTextField().setText("");
		this.getInputEntry().setVisible(false);
	}

	/**
	 * connEtoC2:  (filterTextField.keyAction.keyPressed(java.awt.event.KeyEvent) --> InputLinePanel.filterTextField_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 *
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		// Any Throwable from the handler goes to handleException instead of propagating into AWT
		// event dispatch.
		try {
			filterTextField_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * @param keyEvent java.awt.event.KeyEvent
	 */
	public void filterTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	}

	private static void getBuilderData() {
	}

	public String getDefaultTextLabel() {
		return defaultTextLabel;
	}

	/**
	 * Return the filterTextField property value.
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getfilterTextField() {
		// The first call creates and configures the field; later calls return the same instance.
		if (ivjfilterTextField == null) {
			try {
				ivjfilterTextField = new TextAutoPanel();
				ivjfilterTextField.setName("filterTextField");
				ivjfilterTextField.setEnableListBox(true);
				ivjfilterTextField.setBackground(java.awt.Color.black);
				ivjfilterTextField.setEnableKeyArrow(false);
				ivjfilterTextField.setForeground(java.awt.Color.yellow);

				ivjfilterTextField.setNextFocus(false);
				ivjfilterTextField.setPopupDirection(1);
				ivjfilterTextField.setTextNotInvisible(true);
				ivjfilterTextField.setDisableDisPatchKeyEvent(true);

				ivjfilterTextField.setBounds(67, 0, 98, 23);
				// Overrides the width from setBounds, so the field starts at x=67 with a size of
				// 140 by 23 until resize moves it.
				ivjfilterTextField.setSize(140, 23);
				ivjfilterTextField.setMaxLength(Length);
				ivjfilterTextField.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjfilterTextField;
	}

	/**
	 * Return the InputEntry property value.
	 * @return java.awt.TextField
	 */
	private java.awt.TextField getInputEntry() {
		if (ivjInputEntry == null) {
			try {
				// Starts with the text "1" at x=297, 27 pixels wide, and is hidden again by
				// setType and clear.
				ivjInputEntry = new java.awt.TextField();
				ivjInputEntry.setName("InputEntry");
				ivjInputEntry.setText("1");
				ivjInputEntry.setBounds(297, 0, 27, 23);
				ivjInputEntry.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInputEntry;
	}

	public String getInputValue() {
		String symbol = getfilterTextField().getText();

		// With the flag on, when nvdr_stock normalises to a known security, the text the user
		// typed (kept in nvdr_stock) is returned rather than the canonical symbol the field now
		// shows.
		if (isSaveNVDR_TTF()) {
			com.fs.fisweb.market.data.Securities sec = com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(nvdr_stock));
			if (sec != null)
				symbol = nvdr_stock;
		}

		return symbol;
	}

	/**
	 * Return the textLabel property value.
	 * @return Label
	 */
	private java.awt.Label gettextLabel() {
		if (ivjtextLabel == null) {
			try {
				ivjtextLabel = new java.awt.Label();
				ivjtextLabel.setName("textLabel");
				ivjtextLabel.setText("");
				ivjtextLabel.setBounds(0, 0, 62, 23);
				ivjtextLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtextLabel;
	}

	/**
	 * @return java.lang.String
	 */
	public String getTextLabel() {
		return gettextLabel().getText();
	}

	/**
	 * @return int
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * @return boolean
	 * @param e java.awt.event.KeyEvent
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		// Starts from the superclass result; only events whose source is an AWT TextField get the
		// handling below.
		boolean consume = super.handleKeyPressed(e);
		int choice = -1;
		KeyEvent kEvent = null;
		KeyEvent keyEvent = null;

		if (!(e.getSource() instanceof TextField)) {
			return consume;
		}

		switch (e.getKeyCode()) {

			case KeyEvent.VK_ENTER:

				switch (getType()) {

					case 1 :
						try {
							// Type 1 dispatches a synthetic KEY_PRESSED with key code 9999 from
							// this panel, and a NullPointerException during dispatch is ignored.
							kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), 0, 9999);
							InputKey.callDispatchEventKey(this, kEvent);
						} catch (NullPointerException e1) {
						}

						break;

					case 2 :
						// Type 2 with non-empty filter text maps that text to a key code and
						// dispatches it; the break means the choice entry is not consulted.
						if (!Compare.equalsIgnoreCase(getfilterTextField().getText(), "")) {
							try {
								keyEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), 0, InputKey.getKeyCode(getfilterTextField().getText()));
								InputKey.callDispatchEventKey(this, keyEvent);
							} catch (Throwable ex) {
								IFisSystem.println("Error Generating KeyEvent [" + ex + "]");
							}

							break;
						}

						// no symbol typed: fall back to the sub-menu choice entry
						if (showInputEntry) {
							try {
								keyEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), 0, InputKey.getKeyCode(getInputEntry().getText()));
								InputKey.callDispatchEventKey(this, keyEvent);
							} catch (Throwable ex) {
								IFisSystem.println("Error Generating KeyEvent [" + ex + "]");
							}
						}

						break;

					case 3 :
						// The original event is consumed and the raw text is saved before the
						// filter field handles the key, because that handling may change the text.
						e.consume();
						if (isSaveNVDR_TTF()) {
							nvdr_stock = getfilterTextField().getText();
						}

						consume = getfilterTextField().handleKeyPressed(e);

						String secSymbol = getfilterTextField().getText();

						// Empty text returns true at once, so the focus handling at the end of
						// this case is skipped.
						if (Compare.equalsIgnoreCase(secSymbol, "")) {
							return true;
						}

						SecuritiesTable scTab = MsgManager.getInstance().getSecuritiesTable();
						// Without a loaded securities table there is no validation, but the focus
						// is still requested.
						if (scTab != null) {

							Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
							if (sec != null) {
								// For a known symbol the field is set to its trimmed canonical
								// form; if the label is showing error text, it is restored and the
								// bar is laid out again because the label width changes.
								if (!Compare.equalsIgnoreCase(gettextLabel().getText(), getDefaultTextLabel())) {
									gettextLabel().setText(getDefaultTextLabel());
									getfilterTextField().setText(sec.getSecSymbol().trim());
									this.resize();
								} else {
									getfilterTextField().setText(sec.getSecSymbol().trim());
								}
							} else {
								// For an unknown symbol the label shows an error, the layout is
								// updated for the longer label, and the field goes back to the
								// applet's current symbol.
								gettextLabel().setText("INVALID STOCK, PLEASE REENTER : ");
								this.resize();
								getfilterTextField().setText(MsgManager.getInstance().getApplet().getSecSymbol());
							}
						}

						requestFocus();

						break;

					case 4 :
						// Type 4 reports the key as handled and moves the focus back to the filter
						// field or the entry.
						consume = true;
						requestFocus();

						break;

					default :

						break;

				}

				break;

			case KeyEvent.VK_RIGHT :

				// When the selection ends at the end of the text, its start is moved there too,
				// leaving only the caret at the end.
				if (getfilterTextField().getSelecttionEnd() == getfilterTextField().getText().length()) {
					getfilterTextField().setSelectionStart(getfilterTextField().getText().length());
				}
				break;

			case KeyEvent.VK_1 :
			case KeyEvent.VK_2 :
			case KeyEvent.VK_3 :
			case KeyEvent.VK_4 :
			case KeyEvent.VK_5 :
			case KeyEvent.VK_6 :
			case KeyEvent.VK_7 :
			case KeyEvent.VK_8 :
			case KeyEvent.VK_9 :
			case KeyEvent.VK_0 :
				
			case KeyEvent.VK_NUMPAD1 :
			case KeyEvent.VK_NUMPAD2 :
			case KeyEvent.VK_NUMPAD3 :
			case KeyEvent.VK_NUMPAD4 :
			case KeyEvent.VK_NUMPAD5 :
			case KeyEvent.VK_NUMPAD6 :
			case KeyEvent.VK_NUMPAD7 :
			case KeyEvent.VK_NUMPAD8 :
			case KeyEvent.VK_NUMPAD9 :
			case KeyEvent.VK_NUMPAD0 :

				// Shifted digits are ignored; in type 2 digits are not consumed, so they still
				// reach the filter text. For example, with subkey_len 3, key 2 is copied into the
				// entry and key 5 is not.
				if (!e.isShiftDown()) {
					consume = (this.getType() != 2);
					choice = Integer.parseInt((e.getKeyChar() + ""));
					if (choice <= this.subkey_len) {
						this.getInputEntry().setText(e.getKeyChar() + "");
					}
				}

		}
		
				// The digit cases have no break, but they are the last cases, so control simply
				// leaves the switch.
				return consume;
	}

	public void hideInputEntryTF() {
		// Hides the choice entry and lays out again so the bar width no longer includes it.
		getInputEntry().setVisible(false);
		this.resize();
	}

	/**
	 * Registers the key listener on the filter text field.
	 */
	private void initConnections() throws java.lang.Exception {
		getfilterTextField().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("InputLinePanel");
			// The starting size of 333 by 23 fits the default bounds of the three components,
			// which are added in left-to-right order under their names.
			setSize(333, 23);
			add(gettextLabel(), gettextLabel().getName());
			add(getfilterTextField(), getfilterTextField().getName());
			add(getInputEntry(), getInputEntry().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	protected void initScreenVariable() {
		// Colours come from the applet's BASE1 and BACK10 colour fields; the parameters are read
		// afterwards, so setType calls before this point see the default flags.
		this.setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());

		getInputEntry().setBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
		getInputEntry().setForeground(getScreen().getApplet().getColorField("BACK10").getForeground());
		getfilterTextField().setBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
		getfilterTextField().setForeground(getScreen().getApplet().getColorField("BACK10").getForeground());

		manageParameters();
	}

	public boolean isSaveNVDR_TTF() {
		return saveNVDR_TTF;
	}

	public boolean isShowAccountField() {
		return showAccountField;
	}

	public boolean isShowSubMenuField() {
		return showSubMenuField;
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Opens the panel in a standalone frame sized to the panel, and closing the window exits
		// the JVM.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			InputLinePanel aInputLinePanel;
			aInputLinePanel = new InputLinePanel();
			frame.add("Center", aInputLinePanel);
			frame.setSize(aInputLinePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {

		// Each parameter falls back to the current field value when the screen properties do not
		// set it.
		setShowSubMenuField(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "ShowSubMenuField", isShowSubMenuField()));
		setShowAccountField(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "ShowAccountField", isShowAccountField()));
		saveNVDR_TTF = Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "SaveNVDR_TTF", isSaveNVDR_TTF());

	}

	/**
	 * Focus goes to the first visible component of filter field, entry and label; when
	 * highlighting is on the whole text is selected, otherwise the caret is placed at the end.
	 */
	public void requestFocus() {
		if (getfilterTextField().isVisible()) {
			if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
				getfilterTextField().setSelectionStart(getfilterTextField().getText().length());
				getfilterTextField().setSelectionEnd(getfilterTextField().getText().length());
			} else {
				getfilterTextField().setSelectionStart(0);
				getfilterTextField().setSelectionEnd(getfilterTextField().getText().length());
			}
			getfilterTextField().requestFocus();
		} else if (getInputEntry().isVisible()) {
			if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
				getInputEntry().setSelectionStart(getInputEntry().getText().length());
				getInputEntry().setSelectionEnd(getInputEntry().getText().length());
			} else {
				getInputEntry().setSelectionStart(0);
				getInputEntry().setSelectionEnd(getInputEntry().getText().length());
			}
			getInputEntry().requestFocus();
		} else if (gettextLabel().isVisible()) {
			gettextLabel().requestFocus();
		}
	}

	public void resize() { //SET Location + SET SIZE
		gettextLabel().setLocation(0, 0);
		// Label width is its text width plus the scaled gap. For example, 80 pixels of text with
		// multiplier 1 gives 95, so the filter starts at x=95, w=95+140=235 and h=23+20=43, and a
		// shown entry adds 27 to give 262.
		int width = com.fs.fisweb.utils.StringUtils.getWidthInPixel(gettextLabel(), gettextLabel().getFont(), getTextLabel()) + (int) (GAP * ScreenFunction.getMultiplierY());
		gettextLabel().setSize(width, gettextLabel().getSize().height);

		getfilterTextField().setLocation(width, 0);
		int w = width + getfilterTextField().getSize().width;
		int h = getfilterTextField().getSize().height + (int) (20 * ScreenFunction.getMultiplierY());

		if (showInputEntry) {
			// The input entry is placed right after the filter field, and the filter's list
			// box is disabled and closed while the entry is shown.
			getInputEntry().setLocation(w, 0);
			w = w + getInputEntry().getSize().width;

			// While the entry is shown the filter's list box is disabled and any open list is
			// closed; otherwise the list box is enabled again.
			getfilterTextField().setEnableListBox(false);
			if(getfilterTextField().isListVisible()) getfilterTextField().setListVisible(false);
		} 
		else {
			getfilterTextField().setEnableListBox(true);
		}

		setSize(w, h);

	}

	public void setDefaultInput(int newDefaultInput) {
		// Stored as text; for example, 2 becomes "2".
		this.defaultInput = newDefaultInput + "";
	}

	/**
	 * @param newDefaultTextLabel java.lang.String
	 */
	public void setDefaultTextLabel(String newDefaultTextLabel) {
		defaultTextLabel = newDefaultTextLabel;
	}

	/**
	 * @param bol boolean
	 */
	public void setFilterTextVisible(boolean bol) {
		getfilterTextField().setVisible(bol);
	}

	public void setInputEntry(String newChoice) {
		getInputEntry().setText(newChoice);
	}

	/**
	 * @param newInputValue java.lang.String
	 */
	public void setInputValue(String newInputValue) {

		// For type 3 a non-null value is upper-cased and normalised by TTF_TDR_ToNormalStock
		// before it is shown, and null clears the field. Other types show the value as given, with
		// null as empty text.
		if (getType() == 3) {

			if (newInputValue != null) {

				if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {

					// setKeyStockDos(true) is called only on this non-highlight path, where the
					// caret is placed at the end.
					getfilterTextField().setKeyStockDos(true);

					getfilterTextField().setText(SecurityFunction.TTF_TDR_ToNormalStock(newInputValue.toUpperCase()));
					getfilterTextField().setSelectionStart(getfilterTextField().getText().length());
					getfilterTextField().setSelectionEnd(getfilterTextField().getText().length());
				} else {
					getfilterTextField().setText(SecurityFunction.TTF_TDR_ToNormalStock(newInputValue.toUpperCase()));
					getfilterTextField().setSelectionStart(0);
					getfilterTextField().setSelectionEnd(getfilterTextField().getText().length());
				}
			} else {
				getfilterTextField().setText("");
			}
		} else {
			getfilterTextField().setText((newInputValue == null) ? "" : newInputValue);
		}
	}

	/**
	 * @param b boolean
	 */
	public void setRepaint(boolean b) {
	}

	public void setShowAccountField(boolean newShowAccountField) {
		showAccountField = newShowAccountField;
	}

	public void setShowInputEntry(boolean newShowInputEntry) {
		showInputEntry = newShowInputEntry;
	}

	public void setShowSubMenuField(boolean newShowSubMenuField) {
		showSubMenuField = newShowSubMenuField;
	}

	public void setSubkeyLen(int newSubKeyLen) {
		this.subkey_len = newSubKeyLen;
	}

	/**
	 * @param newTextLabel java.lang.String
	 */
	public void setTextLabel(String newTextLabel) {
		// A null value leaves the label unchanged; otherwise the text also becomes the default
		// that a valid type 3 Enter restores.
		if (newTextLabel == null)
			return;

		gettextLabel().setText(newTextLabel);
		defaultTextLabel = newTextLabel;
	}

	/**
	 * @param newType int
	 */
	public void setType(int newType) {
		type = newType;
		// Each call first shows the filter field and hides the entry, so showInputEntryTF must
		// come after setType for the entry to appear.
		getfilterTextField().setVisible(true);
		getInputEntry().setVisible(false);

		// Type 2 without the sub-menu field, or type 1 without the account field, hides the filter
		// field, disables its list box and returns before any hot key type is set.
		if (type == 2 && !isShowSubMenuField()) {
			getfilterTextField().setVisible(false);
			getfilterTextField().setEnableListBox(false);
			return;
		}

		if (type == 1 && !isShowAccountField()) {
			getfilterTextField().setVisible(false);
			getfilterTextField().setEnableListBox(false);
			return;
		}

		//--> add for quotation item : focus the Stock symbol
		if (type == 3) {
			// Type 3 uses hot key type 1 and type 1 uses hot key type 2, and both keep the list
			// box enabled.
			getfilterTextField().setHotKeyType(1);
			getfilterTextField().setEnableListBox(true);
		}

		if (type == 1) {
			getfilterTextField().setHotKeyType(2);
			getfilterTextField().setEnableListBox(true);
		}

	}

	public void showInputEntryTF() {
		// setDefaultInput must have been called first, since defaultInput has no value until then;
		// the entry text is fully selected before the bar is laid out again with the entry shown.
		getInputEntry().setText(defaultInput.trim());
		getInputEntry().setSelectionStart(0);
		getInputEntry().setSelectionEnd(getInputEntry().getText().length());
		getInputEntry().setVisible(true);
		getfilterTextField().setText(defaultInput.trim());
		this.resize();
	}

	/**
	 * Empty update handlers, so observer and timed updates do not change this panel.
	 */
	public void update(java.util.Observable arg1) {
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

}
