package com.fs.fisweb.base.component;

/**
 * Describes what one key does: its key text, the screens it opens, its sub-keys, the input it
 * takes (type, prompt text and value), whether login and an access level are needed, where focus
 * goes, and popup settings. The constructors overlap, each one adding trailing arguments; any
 * field not passed keeps its default (focusRequest null, keepSubKey false, showInputEntry false,
 * defaultInputEntry 0, popupScreen false, popupQuantity 1). activeKey, lastKey and link2OtherSrc
 * are only set through setters. Arrays are stored by reference, so changes made by the caller
 * afterwards show here.
 */
public class KeyDescription {
	private String keyText;
	private ScreenDescription[] screenDescList;
	private String[] subKeyList;
	private int inputType;
	private String inputText;
	private String inputValue;
	private boolean needLogin;
	/**
	 * Null until a constructor or setFocusRequest supplies one.
	 */
	private String focusRequest = null;
	private String accessLevel;
	private boolean keepSubKey;
	private String lastKey;
	private String[] otherSrc;
	private boolean link2OtherSrc = false;
	private String activeKey;
	private boolean showInputEntry = false;
	private int defaultInputEntry;
	private boolean popupScreen = false;
	/**
	 * Defaults to 1 for every constructor except the widest.
	 */
	private int popupQuantity = 1;

	public KeyDescription() {
		super();
	}

	/**
	 * Leaves accessLevel and otherSrc null and keepSubKey false.
	 */
	public KeyDescription(String keyText, String focusRequest, ScreenDescription[] screenDescList, String[] subKeyList, int inputType, String inputText, String inputValue, boolean needLogin) {
		super();
		this.keyText = keyText;
		this.focusRequest = focusRequest;
		this.screenDescList = screenDescList;
		this.subKeyList = subKeyList;
		this.inputText = inputText;
		this.inputType = inputType;
		this.inputValue = inputValue;
		this.needLogin = needLogin;
	}

	/**
	 * Adds access level, keepSubKey and the otherSrc array; input entry and popup settings keep
	 * their defaults.
	 */
	public KeyDescription(String keyText, String accessLevel, String focusRequest, ScreenDescription[] screenDescList, String[] subKeyList, int inputType, String inputText, String inputValue, boolean needLogin, boolean keepSubKey, String[] othersrc) {
		super();
		this.keyText = keyText;
		this.accessLevel = accessLevel;
		this.focusRequest = focusRequest;
		this.screenDescList = screenDescList;
		this.subKeyList = subKeyList;
		this.inputText = inputText;
		this.inputType = inputType;
		this.inputValue = inputValue;
		this.needLogin = needLogin;
		this.keepSubKey = keepSubKey;
		this.otherSrc = othersrc;
	}

	/**
	 * Adds the input-entry flag and default entry; popup settings keep their defaults.
	 */
	public KeyDescription(String keyText, String accessLevel, String focusRequest, ScreenDescription[] screenDescList, String[] subKeyList, int inputType, String inputText, String inputValue, boolean needLogin, boolean keepSubKey, String[] othersrc, boolean showInputEntry, int defaultInputEntry) {
		super();
		this.keyText = keyText;
		this.accessLevel = accessLevel;
		this.focusRequest = focusRequest;
		this.screenDescList = screenDescList;
		this.subKeyList = subKeyList;
		this.inputText = inputText;
		this.inputType = inputType;
		this.inputValue = inputValue;
		this.needLogin = needLogin;
		this.keepSubKey = keepSubKey;
		this.otherSrc = othersrc;
		this.showInputEntry = showInputEntry;
		this.defaultInputEntry = defaultInputEntry;
	}

	/**
	 * Adds the popup flag; popupQuantity stays 1.
	 */
	public KeyDescription(String keyText, String accessLevel, String focusRequest, ScreenDescription[] screenDescList, String[] subKeyList, int inputType, String inputText, String inputValue,
			boolean needLogin, boolean keepSubKey, String[] othersrc, boolean showInputEntry, int defaultInputEntry, boolean popupScreen) {

		super();
		this.keyText = keyText;
		this.accessLevel = accessLevel;
		this.focusRequest = focusRequest;
		this.screenDescList = screenDescList;
		this.subKeyList = subKeyList;
		this.inputText = inputText;
		this.inputType = inputType;
		this.inputValue = inputValue;
		this.needLogin = needLogin;
		this.keepSubKey = keepSubKey;
		this.otherSrc = othersrc;
		this.showInputEntry = showInputEntry;
		this.defaultInputEntry = defaultInputEntry;
		this.popupScreen = popupScreen;
	}

	public KeyDescription(String keyText, String accessLevel, String focusRequest, ScreenDescription[] screenDescList, String[] subKeyList, int inputType, String inputText, String inputValue,
			boolean needLogin, boolean keepSubKey, String[] othersrc, boolean showInputEntry, int defaultInputEntry, boolean popupScreen, int popupQuantity) {

		super();
		this.keyText = keyText;
		this.accessLevel = accessLevel;
		this.focusRequest = focusRequest;
		this.screenDescList = screenDescList;
		this.subKeyList = subKeyList;
		this.inputText = inputText;
		this.inputType = inputType;
		this.inputValue = inputValue;
		this.needLogin = needLogin;
		this.keepSubKey = keepSubKey;
		this.otherSrc = othersrc;
		this.showInputEntry = showInputEntry;
		this.defaultInputEntry = defaultInputEntry;
		this.popupScreen = popupScreen;
		this.popupQuantity = popupQuantity;
	}

	public String getAccessLevel() {
		return accessLevel;
	}

	public String getActiveKey() {
		return activeKey;
	}

	public int getDefaultInputEntry() {
		// Falls back to 1 when there is no sub-key list or the stored entry exceeds its length;
		// with 3 sub-keys, 2 gives 2 and 5 gives 1. Only the upper bound is checked, so 0 or a
		// negative value with a list present is returned as is.
		return (this.getSubKeyList() != null && defaultInputEntry <= this.getSubKeyList().length) ? defaultInputEntry : 1;
	}

	public String getFocusRequest() {
		return focusRequest;
	}

	public String getInputText() {
		return inputText;
	}

	public int getInputType() {
		return inputType;
	}

	public String getInputValue() {
		return inputValue;
	}

	public String getKeyText() {
		return keyText;
	}

	public String getLastKey() {
		return lastKey;
	}

	public String[] getOtherSrc() {
		return otherSrc;
	}

	public int getPopupQuantity() {
		return popupQuantity;
	}

	public ScreenDescription[] getScreenDescList() {
		return screenDescList;
	}

	public String[] getSubKeyList() {
		return subKeyList;
	}

	public boolean hasLink2OtherSrc() {
		return link2OtherSrc;
	}

	public boolean hasScreen() {
		// Dereferences the array, so screenDescList must be non-null; an empty array gives false.
		return screenDescList.length != 0;
	}

	public boolean hasSubKey() {
		// Same rule for subKeyList: it must be non-null, and an empty array gives false.
		return subKeyList.length != 0;
	}

	public boolean isKeepSubKey() {
		return keepSubKey;
	}

	public boolean isNeedLogin() {
		return needLogin;
	}

	public boolean isPopupScreen() {
		return popupScreen;
	}

	public boolean isShowInputEntry() {
		return showInputEntry;
	}

	public void setAccessLevel(String newAccessLevel) {
		accessLevel = newAccessLevel;
	}

	public void setActiveKey(String newActiveKey) {
		activeKey = newActiveKey;
	}

	public void setDefaultInputEntry(int defaultInputEntry) {
		this.defaultInputEntry = defaultInputEntry;
	}

	public void setFocusRequest(String newFocusRequest) {
		focusRequest = newFocusRequest;
	}

	public void setKeepSubKey(boolean newKeepSubKey) {
		keepSubKey = newKeepSubKey;
	}

	public void setLastKey(String newLastKey) {
		lastKey = newLastKey;
	}

	/**
	 * link2OtherSrc is false until set here; the constructors never touch it.
	 */
	public void setLink2OtherSrc(boolean newLinkScr) {
		link2OtherSrc = newLinkScr;
	}

	public void setPopupQuantity(int newPopupQuantity) {
		popupQuantity = newPopupQuantity;
	}

	public void setPopupScreen(boolean newPopupScreen) {
		popupScreen = newPopupScreen;
	}

	public void setShowInputEntry(boolean showInputEntry) {
		this.showInputEntry = showInputEntry;
	}
}
