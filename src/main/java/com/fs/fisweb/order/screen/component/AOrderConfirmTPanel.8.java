package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.OrderControlFunction;
import com.torrenix.awt.ScsGrid;

import fs.awt.Text;
import fs.awt.TextList;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.util.Properties;
import java.util.Vector;

/**
 * Order confirmation panel. It shows a grid of OrdersConfirmT rows with an optional check box
 * column and filter fields, and it holds the key codes looked up for each order operation.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener
		, ComponentListener {
	private Label ivjCancelPageConfirmLabel = null;
	private Panel ivjCancelPageConfirmPanel = null;
	private TextField ivjCancelPageConfirmText = null;
	
	/**
	 * This starts empty rather than null, so loops over it run zero times before data is loaded.
	 */
	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];

	private String[] columnSettingDefault;

	private TextFixLength ivjAccountText = null;
	private Label ivjLabelAccount = null;
	private TextFixLength ivjEntryText = null;
	private CheckBoxPanel[] CheckBox;

	private Panel ivjCheckBoxHeader = null;
	private Panel ivjCheckBoxGrid = null;
	private TextField ivjConfirmCancleText = null;
	private int dataCount = 0;

	private InfoDialog errorDialog = null;

	/**
	 * Each entry is "display name,column code"; getFillterName depends on the comma.
	 */
	private String[] FillterSetttings = {"Symbol,STOCK","Side,SIDE","Price,PRICE","Account,ACCOUNT",
								  "Order#,ORDER#","Status,ST","Quote,QT","Entry,ENTRY","Puttrough,VT","ServiceType,SV"};

	private Properties FillterData = new Properties();
	private String FocusedText = "";
	private boolean doFirstTime = false;
	private static final String[] DefaultOperation = {"C","X","P","H","G","I","A","D"};

	private int CancelKeyCode = 0;
	private int ChangePriceKeyCode = 0;
	private int ChangeAccKeyCode = 0;
	private int ChangeNVDRKeyCode = 0;
	private int cancelSameAccKeyCode = 0;
	private int cancelSameSecKeyCode = 0;
	private int ChangeATCkeyCode = 0;
	private int approveKeyCode = 0;
	private int disApproveKeyCode = 0;
	private int inquireKeyCode = 0;

	public int tmp;
	public boolean CanUseOptionHideFilter = false;
	private boolean canCancel = false;
	private String ConfirmKey = null;
	private boolean HideCheckBox;

	private boolean pAllowFilter;
	private Text ivjBkOrdNoText = null;
	private Text ivjBrokerNoText = null;
	private Text ivjBranchText = null;

	private Label ivjErrorLabel = null;

	private AOrderEntryControlPanel ivjAOrderEntryControlPanel1 = null;
	private TextList ivjConfirmText = null;

	private Button ivjConfirmSendorderbtn = null;

	private Text ivjCLOrderIdText = null;
	private Label ivjCLOrderIDLabel = null;
	private String DefaultConfirmReviewOrder = "N";
	private Label ivjInstNoLabel = null;
	private int KeyQuickChange = 127;
	
	private AOrderEntryControlPanel getAOrderEntryControlPanel1() {
		if (ivjAOrderEntryControlPanel1 == null) {
			try {
				ivjAOrderEntryControlPanel1 = new AOrderEntryControlPanel();
				ivjAOrderEntryControlPanel1.setName("AOrderEntryControlPanel1");
				ivjAOrderEntryControlPanel1.setBounds(28, 252, 318, 23);
				// The field is already assigned, so the getter returns the same instance and does
				// not recurse.
				getAOrderEntryControlPanel1().setCheckOrderForChange(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAOrderEntryControlPanel1;
	}
	public int getApproveKeyCode() {
		return approveKeyCode;
	}
	private Text getBkOrdNoText() {
		if (ivjBkOrdNoText == null) {
			try {
				ivjBkOrdNoText = new Text();
				ivjBkOrdNoText.setName("BkOrdNoText");
				ivjBkOrdNoText.setNumber_key(true);
				ivjBkOrdNoText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjBkOrdNoText.setLength(10);
				ivjBkOrdNoText.setNumber_text(true);
				ivjBkOrdNoText.setBounds(784, 240, 90, 20);
				ivjAccountText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBkOrdNoText;
	}
	private Text getBranchText() {
		if (ivjBranchText == null) {
			try {
				ivjBranchText = new Text();
				ivjBranchText.setName("BranchText");
				ivjBranchText.setNumber_key(true);
				ivjBranchText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjBranchText.setLength(2);
				ivjBranchText.setBounds(784, 240, 30, 20);
				ivjBranchText.setNumber_text(true);
				// This replaces the dialog font set above, since the last setFont call wins.
				ivjBranchText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBranchText;
	}
	private Text getBrokerNoText() {
		if (ivjBrokerNoText == null) {
			try {
				ivjBrokerNoText = new Text();
				ivjBrokerNoText.setName("BrokerNoText");
				ivjBrokerNoText.setNumber_key(true);
				ivjBrokerNoText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjBrokerNoText.setLength(2);
				ivjBrokerNoText.setBounds(784, 240, 30, 20);
				ivjBrokerNoText.setNumber_text(true);
				ivjBrokerNoText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBrokerNoText;
	}
	public boolean getCanCancel() {
		return canCancel;
	}
	public int getCancelKeyCode() {
		return CancelKeyCode;
	}
	private Label getCancelPageConfirmLabel() {
		if (ivjCancelPageConfirmLabel == null){
			try{
				ivjCancelPageConfirmLabel = new java.awt.Label();
				ivjCancelPageConfirmLabel.setName("CancelPageConfirmLabel");
				ivjCancelPageConfirmLabel.setText("Confirm cancel [Y/N]");
				ivjCancelPageConfirmLabel.setBounds(0, 0, 130, 17);
				ivjCancelPageConfirmLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjCancelPageConfirmLabel;
	}
	private Panel getCancelPageConfirmPanel() {
		if (ivjCancelPageConfirmPanel == null) {
			try {
				ivjCancelPageConfirmPanel = new Panel();
				ivjCancelPageConfirmPanel.setName("CancelPageConfirmPanel");
				ivjCancelPageConfirmPanel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjCancelPageConfirmPanel.setLayout(null);
				ivjCancelPageConfirmPanel.setBounds(0, 400, 150, 17);
				// The getter returns the field assigned above, so no second panel is made. The
				// label spans x 0 to 130 and the text field sits at 130 with width 17, inside the
				// 150-wide panel.
				getCancelPageConfirmPanel().add(getCancelPageConfirmLabel(), getCancelPageConfirmLabel().getName());
				getCancelPageConfirmPanel().add(getCancelPageConfirmText(), getCancelPageConfirmText().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelPageConfirmPanel;
	}
	private TextField getCancelPageConfirmText() {
		if (ivjCancelPageConfirmText == null) {
			try {
				ivjCancelPageConfirmText = new TextField();
				ivjCancelPageConfirmText.setName("CancelPageConfirmText");
				ivjCancelPageConfirmText.setBounds(130, 0, 17, 17);
				ivjCancelPageConfirmText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelPageConfirmText;
	}
	public int getCancelSameAccKeyCode() {
		return cancelSameAccKeyCode;
	}
	public int getCancelSameSecKeyCode() {
		return cancelSameSecKeyCode;
	}
	public boolean getCanUseOptionHideFilter() {
		return CanUseOptionHideFilter;
	}
	public int getChangeAccKeyCode() {
		return ChangeAccKeyCode;
	}
	private int getChangeATCkeyCode() {
		return ChangeATCkeyCode;
	}
	public int getChangePriceKeyCode() {
		return ChangePriceKeyCode;
	}
	
	public int getChangeNVDRKeyCode() {
		return ChangeNVDRKeyCode;
	}
	public CheckBoxPanel[] getCheckBox() {
		return CheckBox;
	}
	public Panel getCheckBoxGrid() {
		if (ivjCheckBoxGrid == null) {
			try {
				ivjCheckBoxGrid = new java.awt.Panel();
				ivjCheckBoxGrid.setName("CheckBoxGrid");
				ivjCheckBoxGrid.setLayout(null);
				ivjCheckBoxGrid.setBackground(java.awt.Color.yellow);
				ivjCheckBoxGrid.setBounds(0, 20, 20, 20);
				// GridLayout(5,1) replaces the null layout set above.
				ivjCheckBoxGrid.setLayout(new GridLayout(5,1));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxGrid;
	}
	private Panel getCheckBoxHeader() {
		if (ivjCheckBoxHeader == null) {
			try {
				ivjCheckBoxHeader = new java.awt.Panel();
				ivjCheckBoxHeader.setName("CheckBoxHeader");
				ivjCheckBoxHeader.setLayout(null);
				ivjCheckBoxHeader.setBackground(java.awt.Color.yellow);
				ivjCheckBoxHeader.setBounds(0, 0, 20, 20);
				// The second setBounds wins, giving width 30, from which getCheckBoxItem and
				// resizeCheckbox derive a box width of 25.
				ivjCheckBoxHeader.setBounds(0, 0, 30, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxHeader;
	}
	/**
	 * Builds one check box per order row, unless the user's key order zone is 'N'
	 * or check boxes are hidden; in that case the check box array is left null.
	 */
	private void getCheckBoxItem() {
		CheckBoxPanel tmp[] = null;
		boolean show = true;
		if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N' || HideCheckBox)
			show = false;
		if (show) {
			tmp = new CheckBoxPanel[getDataCount()];
			int y = 0;
			// The header is 30 wide, so each box is 25 wide.
			int w = getCheckBoxHeader().getSize().width - 5;
			// Each box spans one grid row plus its gap. With row height 18 and gap 2, boxes sit at
			// y 0, 20, 40.
			int h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
			// ordersConfirm must hold at least dataCount entries, since row i reads
			// ordersConfirm[i]. A dataCount of 0 gives an empty array, not null.
			for (int i = 0; i < getDataCount(); i++) {
				tmp[i] = new CheckBoxPanel();
				tmp[i].setName("checkBoxOC" + i);
				tmp[i].setBounds(2, y, w, h);
				tmp[i].setEnabled(true);
				// setVisible(true) is called only for rows that pass the cross service type check
				// with 'C'. Other rows keep the visibility CheckBoxPanel starts with.
				if (OrderControlFunction.checkCrossServiceType('C', ordersConfirm[i].getServiceType()))
					tmp[i].setVisible(true);
				tmp[i].setState(false);
				getCheckBoxGrid().add(tmp[i], tmp[i].getName());
				y += h;
			}
		}
		CheckBox = tmp;
	}
	private void resizeCheckbox() {
		int w = getCheckBoxHeader().getSize().width - 5;
		int h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
		int y = 0;
		// Call only after getCheckBoxItem has built the boxes. CheckBox is null when the key order
		// zone is 'N' or boxes are hidden, and it must hold at least dataCount entries.
		for (int i = 0; i < getDataCount(); i++){
			getCheckBox()[i].setBounds(2, y, w, h);
			y += getCheckBox()[i].getCheck().getSize().height - 3;
		}
	}
	public String[][] getClipBoardString() {
		return getOrderConfirmGrid().getGridString(true);
	}
	private Label getCLOrderIDLabel() {
		if (ivjCLOrderIDLabel == null){
			try{
				ivjCLOrderIDLabel = new java.awt.Label();
				ivjCLOrderIDLabel.setName("CLOrderIDLabel");
				ivjCLOrderIDLabel.setFont(new java.awt.Font("dialog", 1, 14));
				ivjCLOrderIDLabel.setText("");
				ivjCLOrderIDLabel.setBackground(java.awt.Color.black);
				ivjCLOrderIDLabel.setBounds(0, 50, 800, 23);
				ivjCLOrderIDLabel.setForeground(java.awt.Color.orange);
			} catch (java.lang.Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjCLOrderIDLabel;
	}
	private Text getCLOrderIdText() {
		if (ivjCLOrderIdText == null) {
			try {
				ivjCLOrderIdText = new Text();
				ivjCLOrderIdText.setName("CLOrderIdText");
				ivjCLOrderIdText.setLowerCase_text(true);
				ivjCLOrderIdText.setLength(40);
				ivjCLOrderIdText.setLess_than_key(false);
				ivjCLOrderIdText.setNumber_text(true);
				ivjCLOrderIdText.setLowerCase_key(true);
				ivjCLOrderIdText.setDisablePgUpPgDn(true);
				ivjCLOrderIdText.setNumber_key(true);
				ivjCLOrderIdText.setUpperCase_text(true);
				ivjCLOrderIdText.setBounds(784, 240, 335, 20);
				ivjCLOrderIdText.setUpperCase_key(true);
				ivjCLOrderIdText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCLOrderIdText;
	}
	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	@Override
	public String[] getColumnSettingDefault(){
		return columnSettingDefault;
	}
	public String[] getColumnSettings() {
		return columnSettings;
	}
	private TextField getConfirmCancleText() {
		if (ivjConfirmCancleText == null) {
			try {
				ivjConfirmCancleText = new java.awt.TextField();
				ivjConfirmCancleText.setName("ConfirmCancleText");
				ivjConfirmCancleText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjConfirmCancleText.setText("N");
				ivjConfirmCancleText.setBackground(java.awt.Color.gray);
				ivjConfirmCancleText.setBounds(612, 186, 21, 20);
				ivjConfirmCancleText.setVisible(true);
				// The field ends hidden. getFilter_requestFocus checks this visibility to decide
				// where focus goes.
				ivjConfirmCancleText.setVisible(false);
				ivjConfirmCancleText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmCancleText;
	}
	public String getConfirmKey() {
		return ConfirmKey;
	}
	private Button getConfirmSendorderbtn() {
		if (ivjConfirmSendorderbtn == null) {
			try {
				ivjConfirmSendorderbtn = new java.awt.Button();
				ivjConfirmSendorderbtn.setName("ConfirmSendorderbtn");
				ivjConfirmSendorderbtn.setBounds(86, 194, 56, 20);
				ivjConfirmSendorderbtn.setVisible(false);
				ivjConfirmSendorderbtn.setLabel("Confirm");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmSendorderbtn;
	}
	private TextList getConfirmText() {
		if (ivjConfirmText == null) {
			try {
				ivjConfirmText = new TextList();
				ivjConfirmText.setName("ConfirmText");
				char ivjLocal41charList[] = { 'y', 'n'};
				ivjConfirmText.setCharList(ivjLocal41charList);
				ivjConfirmText.setLength(1);
				ivjConfirmText.setBackground(java.awt.Color.white);
				ivjConfirmText.setText("");
				ivjConfirmText.setDisablePgUpPgDn(true);
				String ivjLocal41stringList[] = { "Y", "N"};
				ivjConfirmText.setStringList(ivjLocal41stringList);
				ivjConfirmText.setBounds(641, 189, 20, 20);
				// The field starts as 'N'; this call replaces the empty text set above.
				ivjConfirmText.setText('N');
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmText;
	}
	public int getDataCount() {
		return dataCount;
	}
	@Override
	public  String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}
	public String getDefaultConfirmReviewOrder() {
		return DefaultConfirmReviewOrder;
	}
	/**
	 * This returns the shared static array itself, so a change made by any caller affects every
	 * panel.
	 */
	public static final String[] getDefaultOperation() {
		return DefaultOperation;
	}
	public int getDisApproveKeyCode() {
		return disApproveKeyCode;
	}
	private TextFixLength getEntryText() {
		if (ivjEntryText == null){
			try{
				ivjEntryText = new TextFixLength();
				ivjEntryText.setName("EntryText");
				ivjEntryText.setText("");
				ivjEntryText.setBackground(Color.gray);
				ivjEntryText.setFont(new Font("dialog", 1, 12));
				ivjEntryText.setBounds(558, 240, 55, 20);
				ivjEntryText.setTypeText(4);
				ivjEntryText.setMaxLength(10);
				ivjEntryText.setUpperCase(true);
				ivjEntryText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjEntryText;
	}
	public InfoDialog getErrorDialog()	{
		return errorDialog;
	}
	private Label getErrorLabel() {
		if (ivjErrorLabel == null){
			try{
				ivjErrorLabel = new java.awt.Label();
				ivjErrorLabel.setName("ErrorLabel");
				ivjErrorLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBackground(new java.awt.Color(230, 17, 18));
				ivjErrorLabel.setBounds(1, 180, 800, 20);
				ivjErrorLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}
	public Properties getFillterData() {
		return FillterData;
	}
	/**
	 * @return the display name part (before the comma) of the filter setting at the given position
	 */
	private String getFillterName(int order) {
		// "Symbol,STOCK" gives "Symbol". An entry without a comma makes indexOf return -1, and
		// substring then throws.
		return getFillterSetttings()[order].substring(0, getFillterSetttings()[order].indexOf(","));
	}
	public String[] getFillterSetttings() {
		return FillterSetttings;
	}
	/**
	 * Moves the focus to the filter field that fits the current user type,
	 * or to the remembered field on the first call.
	 */
	private void getFilter_requestFocus() {
		pAllowFilter = true;
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		// The remembered field is used only when a field name was stored and doFirstTime is set;
		// clearing the flag sends every later call to the user-type rules below.
		if (!FocusedText.equals("") && doFirstTime) {
			requestFocusTF(FocusedText);
			doFirstTime = false;
		} else {
			switch (user.getUserType()) {
				case 'I' :
					getSymbolText().requestFocus();
					// Selecting 0 to 10 highlights up to the first ten characters, so typing
					// replaces the old value.
					getSymbolText().setSelectionStart(0);
					getSymbolText().setSelectionEnd(10);
	
					break;
				case 'T' :
					
					// For 'T' users the client order ID field comes first. When the confirm-cancel
					// field is showing and only cancel-all is allowed, focus is left where it is.
					if (isShowCLOrderID()) {
						getCLOrderIdText().requestFocus();
						getCLOrderIdText().setSelectionStart(0);
						getCLOrderIdText().setSelectionEnd(10);
						break;
					} else if (getConfirmCancleText().isVisible()) {
						if (isCanCancelAllOnly()) {
							break;
						}
					} 	
					// Focus goes to the symbol only when the account is empty and a symbol is
					// typed; otherwise it goes to the account.
					if (getAccountText().getText().equals("") && !getSymbolText().getText().equals("")) {
						getSymbolText().requestFocus();
						getSymbolText().setSelectionStart(0);
						getSymbolText().setSelectionEnd(10);
					} else {
						getAccountText().requestFocus();
						getAccountText().setSelectionStart(0);
						getAccountText().setSelectionEnd(10);
					}
					break;
					
				// Other user types leave focus unchanged.
				default :
					break;
			}
	
		}
	}
	@Override
	public ScsGrid getGridToSetting() {
		return getOrderConfirmGrid();
	}
	public int getHighLightIdx(int ordno) {
		for (int i = 0; i < getOrdersConfirm().length; i++) {
			if (ordno == ordersConfirm[i].getOrderNo()) {
				return i;
			}
		}
		// 0 is returned both for a match in the first row and for no match. While ordersConfirm is
		// still empty, the result is always 0.
		return 0;
	}
	public int getInquireKeyCode() {
		return inquireKeyCode;
	}
	private Label getInstNoLabel() {
		if (ivjInstNoLabel == null) {
			try {
				ivjInstNoLabel = new java.awt.Label();
				ivjInstNoLabel.setName("InstNoLabel");
				ivjInstNoLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjInstNoLabel.setText("INSTRUCT NO. : ");
				ivjInstNoLabel.setBackground(java.awt.Color.black);
				ivjInstNoLabel.setBounds(595, 415, 169, 23);
				ivjInstNoLabel.setForeground(java.awt.Color.cyan);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInstNoLabel;
	}
	/**
	 * Looks up the input key mapped, under the active function key, to a screen
	 * whose name contains the given text.
	 * @return the key code, 0 if none is found, -1 if the lookup fails
	 */
	private int getKeyCode(String text) {
		String ActFK = null;
		Vector ValidKey = new Vector();
		String key = null;
		com.fs.fisweb.base.component.KeyDescription KeyDes = new KeyDescription();
		String[] keySend = null;
		int keyCode = 0;
		String ActFKtemp = null;
		ActFKtemp = getScreen().getApplet().getActiveFuncKey().toString();
		ActFK = ActFKtemp;
		ValidKey = getScreen().getApplet().getValidInputKey();
		// A missing key list counts as no match (0), not as a failure (-1).
		if (ValidKey == null) return 0;
		try{
		// Only the last entry of the valid key list is searched. An empty list makes lastElement
		// throw NoSuchElementException, which the catch below turns into -1.
		keySend = (String[]) ValidKey.lastElement();
			for (int i = 0; i < keySend.length; i++) {
				// Lookup keys join the active function key and the input key with a colon, as
				// "A:K".
				key = ActFK + ":" + keySend[i];
				KeyDes = getScreen().getApplet().getMappingFuncKey().getKeyDescription(key);
				ScreenDescription[] ScreenDes = KeyDes.getScreenDescList();
				for (int j = 0; j < ScreenDes.length; j++) {
					// This is a substring test, so text matches any screen name that contains it.
					if (ScreenDes[j].getScreenName().indexOf(text) >= 0) {
						// There is no break, so when several keys lead to a matching screen, the
						// last one found wins.
						keyCode = InputKey.getKeyCode(keySend[i]);
					}
				}
			}
		} catch (Exception e) {
			keyCode = -1;
		}
		return keyCode;
	}
	public int getKeyQuickChange() {
		return KeyQuickChange;
	}
	private Label getLabelAccount() {
		if (ivjLabelAccount == null) {
			try {
				ivjLabelAccount = new java.awt.Label();
				ivjLabelAccount.setName("LabelAccount");
				ivjLabelAccount.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelAccount.setText("ACCOUNT");
				ivjLabelAccount.setBounds(261, 2, 61, 15);
				ivjLabelAccount.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAccount;
	}

}
