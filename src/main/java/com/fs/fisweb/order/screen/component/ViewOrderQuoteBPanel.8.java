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

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.util.Properties;
import java.util.Vector;

/**
 * Order confirmation panel: a grid of orders with an optional column of checkboxes beside it,
 * filter fields and confirm inputs. It implements ColumnSelectable, so the grid's columns can be
 * picked by the user.
 */
public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
	private java.awt.TextField ivjCancelPageConfirmText = null;

	/**
	 * Starts as an empty array, not null, so loops over the orders (as in getHighLightIdx) simply
	 * do nothing before any data is loaded.
	 */
	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];
	private String[] columnSettingDefault;
	private java.awt.Label ivjLabelAccount = null;
	private java.awt.Label ivjLabelEntryID = null;
	private TextFixLength ivjEntryText = null;
	private CheckBoxPanel[] CheckBox;
	private java.awt.Panel ivjCheckBoxHeader = null;
	private java.awt.Panel ivjCheckBoxGrid = null;
	private java.awt.TextField ivjConfirmCancleText = null;
	private int dataCount = 0;
	private InfoDialog errorDialog = null;
	/**
	 * Each entry is "label,key" and must contain a comma. For example, getFillterName returns
	 * "Order#" for "Order#,ORDER#".
	 */
	private String[] FillterSetttings = { "Symbol,STOCK", "Side,SIDE", "Price,PRICE", "Account,ACCOUNT",
			"Order#,ORDER#", "Status,ST", "Quote,QT", "ENTRY,ENTRY_ID", "Puttrough,VT", "ServiceType,SV" };

	private Properties FillterData = new Properties();
	private String FocusedText = "";
	private boolean doFirstTime = false;

	/**
	 * The getter returns this same static array, so a change made through it affects every panel.
	 */
	private static final String[] DefaultOperation = { "C", "X", "P", "H", "G", "I", "A", "D" };
	private int ChangePriceKeyCode = 0;
	private int ChangeAccKeyCode = 0;
	private int ChangeNVDRKeyCode = 0;
	private int cancelSameAccKeyCode = 0;
	private int cancelSameSecKeyCode = 0;
	private int ChangeATCkeyCode = 0;
	private int disApproveKeyCode = 0;
	private int inquireKeyCode = 0;
	public int tmp;
	public boolean CanUseOptionHideFilter = false;
	private String ConfirmKey = null;
	private boolean HideCheckBox;

	private boolean pAllowFilter;

	private java.awt.Label ivjLabelBrokerOrderNo = null;
	private java.awt.Label ivjLabelBrokerNo = null;
	private java.awt.Label ivjLabelBranchCode = null;
	private java.awt.Label ivjErrorLabel = null;
	private fs.awt.TextList ivjConfirmText = null;
	private java.awt.Button ivjConfirmSendorderbtn = null;
	private fs.awt.Text ivjCLOrderIdText = null;
	private java.awt.Label ivjLabelCLOrderID = null;
	private java.awt.Label ivjCLOrderIDLabel = null;
	private String DefaultConfirmReviewOrder = "N";
	private Label ivjInstNoLabel = null;
	private int KeyQuickChange = 127;

	/**
	 * Like the other lazy getters, this builds the component once on first call. If construction
	 * fails, handleException is called and the getter may return null.
	 */
	private java.awt.TextField getCancelPageConfirmText() {
		if (ivjCancelPageConfirmText == null) {
			try {
				ivjCancelPageConfirmText = new java.awt.TextField();
				ivjCancelPageConfirmText.setName("CancelPageConfirmText");
				ivjCancelPageConfirmText.setBounds(130, 0, 17, 17);
				ivjCancelPageConfirmText.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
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

	public java.awt.Panel getCheckBoxGrid() {
		if (ivjCheckBoxGrid == null) {
			try {
				ivjCheckBoxGrid = new java.awt.Panel();
				ivjCheckBoxGrid.setName("CheckBoxGrid");
				ivjCheckBoxGrid.setLayout(null);
				ivjCheckBoxGrid.setBackground(Color.yellow);
				ivjCheckBoxGrid.setBounds(0, 20, 20, 20);
				// The GridLayout set last replaces the null layout above. It arranges the children
				// in 15 rows of one column.
				ivjCheckBoxGrid.setLayout(new java.awt.GridLayout(15, 1));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxGrid;
	}

	private java.awt.Panel getCheckBoxHeader() {
		if (ivjCheckBoxHeader == null) {
			try {
				ivjCheckBoxHeader = new java.awt.Panel();
				ivjCheckBoxHeader.setName("CheckBoxHeader");
				ivjCheckBoxHeader.setLayout(null);
				ivjCheckBoxHeader.setBackground(Color.yellow);
				ivjCheckBoxHeader.setBounds(0, 0, 20, 20);
				// This width replaces the 20 set on the line above. getCheckBoxItem and
				// resizeCheckbox derive the checkbox width from it: 30 - 5 = 25.
				ivjCheckBoxHeader.setBounds(0, 0, 30, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxHeader;
	}

	/**
	 * Builds one checkbox per order row. If the user's key order zone is 'N' or HideCheckBox is
	 * set, CheckBox ends up null, so callers of getCheckBox must allow for null. ordersConfirm
	 * must hold at least getDataCount() entries.
	 */
	private void getCheckBoxItem() {
		CheckBoxPanel[] tmp = null;
		boolean show = true;
		if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') {
			show = false;
		}
		if (HideCheckBox) {
			show = false;
		}
		if (show) {
			tmp = new CheckBoxPanel[getDataCount()];
			int y = 0;
			int w = getCheckBoxHeader().getSize().width - 5;
			// Each box is one grid row tall, row height plus gap, so the boxes line up with the
			// rows. For example, height 18 and gap 2 give boxes 20 high at y = 0, 20, 40.
			int h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
			// Old boxes are removed first so a rebuild does not stack new boxes over the old ones.
			getCheckBoxGrid().removeAll();
			for (int i = 0; i < getDataCount(); i++) {
				tmp[i] = new CheckBoxPanel();
				tmp[i].setName("checkBoxOC" + i);
				tmp[i].setBounds(2, y, w, h);
				tmp[i].setEnabled(true);

				if (OrderControlFunction.checkCrossServiceType('C', ordersConfirm[i].getServiceType()))
					tmp[i].setVisible(true);
				// Every rebuild starts with all boxes unchecked.
				tmp[i].setState(false);
				getCheckBoxGrid().add(tmp[i], tmp[i].getName());
				y += h;
			}
		}
		CheckBox = tmp;
	}

	/**
	 * Needs CheckBox built by getCheckBoxItem with at least getDataCount() entries; otherwise this
	 * throws. The step down is the check's own height minus 3, not the row height. For example, a
	 * check 20 high places boxes at y = 0, 17, 34.
	 */
	private void resizeCheckbox() {
		int w = getCheckBoxHeader().getSize().width - 5;
		int h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
		int y = 0;
		for (int i = 0; i < getDataCount(); i++) {
			getCheckBox()[i].setBounds(2, y, w, h);
			y += getCheckBox()[i].getCheck().getSize().height - 3;
		}

	}

	public String[][] getClipBoardString() {
		return getOrderConfirmGrid().getGridString(true);
	}

	private Label getCLOrderIDLabel() {
		if (ivjCLOrderIDLabel == null) {
			try {
				ivjCLOrderIDLabel = new java.awt.Label();
				ivjCLOrderIDLabel.setName("CLOrderIDLabel");
				ivjCLOrderIDLabel.setFont(new java.awt.Font("dialog", 1, 14));
				ivjCLOrderIDLabel.setText("");
				ivjCLOrderIDLabel.setBackground(Color.black);
				ivjCLOrderIDLabel.setBounds(0, 50, 800, 23);
				ivjCLOrderIDLabel.setForeground(Color.orange);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCLOrderIDLabel;
	}

	private fs.awt.Text getCLOrderIdText() {
		if (ivjCLOrderIdText == null) {
			try {
				ivjCLOrderIdText = new fs.awt.Text();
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
				ivjCLOrderIdText.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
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
	public String[] getColumnSettingDefault() {
		return this.columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	private java.awt.TextField getConfirmCancleText() {
		if (ivjConfirmCancleText == null) {
			try {
				ivjConfirmCancleText = new java.awt.TextField();
				ivjConfirmCancleText.setName("ConfirmCancleText");
				ivjConfirmCancleText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjConfirmCancleText.setText("N");
				ivjConfirmCancleText.setBackground(Color.gray);
				ivjConfirmCancleText.setBounds(612, 186, 21, 20);
				ivjConfirmCancleText.setVisible(true);
				// The field ends hidden. getFilter_requestFocus reads its visibility to decide
				// whether cancel-all-only mode keeps the focus.
				ivjConfirmCancleText.setVisible(false);
				ivjConfirmCancleText.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmCancleText;
	}

	public String getConfirmKey() {
		return ConfirmKey;
	}

	private java.awt.Button getConfirmSendorderbtn() {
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

	private fs.awt.TextList getConfirmText() {
		if (ivjConfirmText == null) {
			try {
				ivjConfirmText = new fs.awt.TextList();
				ivjConfirmText.setName("ConfirmText");
				// Single-character y/n entry. The string list holds the uppercase forms, and the
				// text is left at 'N' by the last setter.
				char[] ivjLocal41charList = { 'y', 'n' };
				ivjConfirmText.setCharList(ivjLocal41charList);
				ivjConfirmText.setLength(1);
				ivjConfirmText.setBackground(Color.white);
				ivjConfirmText.setText("");
				ivjConfirmText.setDisablePgUpPgDn(true);
				String[] ivjLocal41stringList = { "Y", "N" };
				ivjConfirmText.setStringList(ivjLocal41stringList);

				ivjConfirmText.setBounds(641, 189, 20, 20);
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
	public String[] getDefaultColumnSetting() {
		return this.getColumnSettings();
	}

	public String getDefaultConfirmReviewOrder() {
		return DefaultConfirmReviewOrder;
	}

	public static final String[] getDefaultOperation() {
		return DefaultOperation;
	}

	public int getDisApproveKeyCode() {
		return disApproveKeyCode;
	}

	private TextFixLength getEntryText() {
		if (ivjEntryText == null) {
			try {
				ivjEntryText = new TextFixLength();
				ivjEntryText.setName("EntryText");
				ivjEntryText.setText("");
				ivjEntryText.setBackground(Color.gray);
				ivjEntryText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjEntryText.setBounds(558, 240, 55, 20);
				ivjEntryText.setTypeText(4);
				ivjEntryText.setMaxLength(4);
				ivjEntryText.setUpperCase(true);
				ivjEntryText.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEntryText;
	}

	public InfoDialog getErrorDialog() {
		return errorDialog;
	}

	private java.awt.Label getErrorLabel() {
		if (ivjErrorLabel == null) {
			try {
				ivjErrorLabel = new Label();
				ivjErrorLabel.setName("ErrorLabel");
				ivjErrorLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBackground(new Color(230, 17, 18));
				ivjErrorLabel.setBounds(1, 180, 800, 20);
				ivjErrorLabel.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}

	public Properties getFillterData() {
		return FillterData;
	}

	/**
	 * Returns the label part of a filter entry, the text before its first comma. An entry without
	 * a comma throws StringIndexOutOfBoundsException.
	 */
	private String getFillterName(int order) {
		return getFillterSetttings()[order].substring(0, getFillterSetttings()[order].indexOf(","));
	}

	public String[] getFillterSetttings() {
		return FillterSetttings;
	}

	/**
	 * Enables filtering, then places the focus. A saved field is restored only once, on the first
	 * call after doFirstTime is set. Otherwise the focus depends on user type: 'I' goes to the
	 * symbol field, 'T' follows the rules below, and other types leave the focus unchanged. The
	 * selection covers the first ten characters.
	 */
	private void getFilter_requestFocus() {
		pAllowFilter = true;
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (!FocusedText.equals("") && doFirstTime) {
			requestFocusTF(FocusedText);
			// Cleared so later calls fall back to the user-type rules.
			doFirstTime = false;
		} else {
			switch (user.getUserType()) {
			case 'I':
				getSymbolText().requestFocus();
				getSymbolText().setSelectionStart(0);
				getSymbolText().setSelectionEnd(10);
				break;
			case 'T':
				if (isShowCLOrderID()) {
					getCLOrderIdText().requestFocus();
					getCLOrderIdText().setSelectionStart(0);
					getCLOrderIdText().setSelectionEnd(10);
				} else if (getConfirmCancleText().isVisible() && isCanCancelAllOnly()) {
					// cancel-all-only mode: leave the focus where it is
				} else {
					// The symbol field gets focus only when no account is entered but a symbol is.
					// In every other case the focus goes to the account field.
					if (getAccountText().getText().equals("") && !getSymbolText().getText().equals("")) {
						getSymbolText().requestFocus();
						getSymbolText().setSelectionStart(0);
						getSymbolText().setSelectionEnd(10);
					} else {
						getAccountText().requestFocus();
						getAccountText().setSelectionStart(0);
						getAccountText().setSelectionEnd(10);
					}
				}
				break;
			}
		}
	}

	@Override
	public ScsGrid getGridToSetting() {
		return getOrderConfirmGrid();
	}

	/**
	 * Returns the row of the first order whose number matches. Returns 0 when nothing matches or
	 * the list is empty, which looks the same as a match on the first row.
	 */
	public int getHighLightIdx(int ordno) {
		int i;
		for (i = 0; i < getOrdersConfirm().length; i++) {

			if (ordno == ordersConfirm[i].getOrderNo()) {

				return i;
			}

		}
		return 0;

	}

	public int getInquireKeyCode() {
		return inquireKeyCode;
	}

	private java.awt.Label getInstNoLabel() {
		if (ivjInstNoLabel == null) {
			try {
				ivjInstNoLabel = new java.awt.Label();
				ivjInstNoLabel.setName("InstNoLabel");
				ivjInstNoLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjInstNoLabel.setText("INSTRUCT NO. : ");
				ivjInstNoLabel.setBackground(Color.black);
				ivjInstNoLabel.setBounds(595, 415, 169, 23);
				ivjInstNoLabel.setForeground(Color.cyan);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInstNoLabel;
	}

	/**
	 * Finds the input key bound to a screen whose name contains text. Only the last element of the
	 * applet's valid-key vector is searched, and each key is looked up as "activeFuncKey:key", for
	 * example "F5:A". If several keys match, the last one wins. Returns 0 when there is no vector
	 * or no match, and -1 on any exception, such as an empty vector, a non-String[] element or a
	 * missing description.
	 */
	private int getKeyCode(String text) {
		String ActFK = null;
		Vector ValidKey = new Vector();
		String key = null;
		KeyDescription KeyDes = new KeyDescription();
		String[] keySend = null;
		int keyCode = 0;
		String ActFKtemp = null;
		ActFKtemp = getScreen().getApplet().getActiveFuncKey().toString();
		ActFK = ActFKtemp;
		ValidKey = getScreen().getApplet().getValidInputKey();
		if (ValidKey == null)
			return 0;
		try {
			keySend = (String[]) ValidKey.lastElement();
			for (int i = 0; i < keySend.length; i++) {
				key = ActFK + ":" + keySend[i];
				KeyDes = getScreen().getApplet().getMappingFuncKey().getKeyDescription(key);
				ScreenDescription[] ScreenDes = KeyDes.getScreenDescList();
				for (int j = 0; j < ScreenDes.length; j++) {

					// This is a substring match, so text also matches longer screen names that
					// contain it.
					if (ScreenDes[j].getScreenName().indexOf(text) >= 0) {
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

	private java.awt.Label getLabelAccount() {
		if (ivjLabelAccount == null) {
			try {
				ivjLabelAccount = new java.awt.Label();
				ivjLabelAccount.setName("LabelAccount");
				ivjLabelAccount.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelAccount.setText("ACCOUNT");
				// Same bounds as LabelEntryID, so both labels sit in the same place.
				ivjLabelAccount.setBounds(261, 2, 61, 15);
				// This font replaces the one set earlier; the screen-parameter font is the one
				// used.
				ivjLabelAccount.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAccount;
	}

	private java.awt.Label getLabelEntryID() {
		if (ivjLabelEntryID == null) {
			try {
				ivjLabelEntryID = new java.awt.Label();
				ivjLabelEntryID.setName("LabelEntryID");
				ivjLabelEntryID.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelEntryID.setText("Entry_ID");
				ivjLabelEntryID.setBounds(261, 2, 61, 15);
				ivjLabelEntryID.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelEntryID;
	}

	private java.awt.Label getLabelBranchCode() {
		if (ivjLabelBranchCode == null) {
			try {
				ivjLabelBranchCode = new java.awt.Label();
				ivjLabelBranchCode.setName("LabelBranchCode");
				ivjLabelBranchCode.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelBranchCode.setText("BC");
				ivjLabelBranchCode.setBounds(763, 2, 30, 15);
				ivjLabelBranchCode.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelBranchCode;
	}

	private java.awt.Label getLabelBrokerNo() {
		if (ivjLabelBrokerNo == null) {
			try {
				ivjLabelBrokerNo = new java.awt.Label();
				ivjLabelBrokerNo.setName("LabelBrokerNo");
				ivjLabelBrokerNo.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelBrokerNo.setText("BK#");
				// Same bounds as LabelBranchCode, so both labels sit in the same place.
				ivjLabelBrokerNo.setBounds(763, 2, 30, 15);
				ivjLabelBrokerNo.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelBrokerNo;
	}

	private java.awt.Label getLabelBrokerOrderNo() {
		if (ivjLabelBrokerOrderNo == null) {
			try {
				ivjLabelBrokerOrderNo = new java.awt.Label();
				ivjLabelBrokerOrderNo.setName("LabelBrokerOrderNo");
				ivjLabelBrokerOrderNo.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelBrokerOrderNo.setText("BK.ORD#");
				ivjLabelBrokerOrderNo.setBounds(763, 2, 65, 15);
				ivjLabelBrokerOrderNo.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelBrokerOrderNo;
	}

	private java.awt.Label getLabelCLOrderID() {
		if (ivjLabelCLOrderID == null) {
			try {
				ivjLabelCLOrderID = new java.awt.Label();
				ivjLabelCLOrderID.setName("LabelCLOrderID");
				ivjLabelCLOrderID.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelCLOrderID.setText("CLORDERID");
				ivjLabelCLOrderID.setBounds(763, 2, 80, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCLOrderID;
	}

}
