package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.msg.order_web.Oov;
import com.fs.fisweb.order.msg.order_web.ucp;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.KnFormat;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;

/**
 * Panel for confirming, cancelling and changing an order. It holds the change price, volume and
 * publish fields and builds the Oov and ucp messages sent for them.
 */
public class AOrderConfirmPanel2 extends com.fs.fisweb.order.screen.component.BaseOrderPanel implements
		ColumnSelectable  {

	private Button ivjCancelButton = null;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;
	private Button ivjcancelBtn = null;
	private Button ivjconfirmBtn = null;
	private java.awt.Panel ivjconfirmCancelPanel = null;
	private java.awt.Panel ivjchangeTTFPanel = null;
	private com.fs.fisweb.base.screen.component.ChoicePanel ivjChoice1 = null;
	private Button ivjChange = null;
	private java.awt.Label ivjbgLabel = null;
	private java.awt.Label ivjchgPriceLabel = null;
	private fs.awt.TextPrice ivjchgPriceText = null;
	private java.awt.Label ivjchgPublishLabel = null;
	private com.fs.fisweb.base.screen.component.TextFixLength ivjchgPublishText = null;
	private java.awt.Label ivjchgVolumeLabel = null;
	private com.fs.fisweb.base.screen.component.TextFixLength ivjchgVolumeText = null;
	private java.awt.Panel ivjchgPricePanel = null;
	private java.awt.Label ivjchgErrorMsgLabel = null;
	private com.fs.fisweb.base.screen.component.TextFixLength ivjchgConfirmYNText = null;
	private Button ivjchgPriceButton = null;
	private java.awt.Label ivjchgErrorMsgLabel2 = null;
	private OrderInfoObj ordInfoObj;
	/**
	 * Status filter choices. Index 0 is the empty entry that getChoiceST selects by default.
	 */
	private String[] listfilterST_Text = { "", "APPROV", "CANCEL", "CHANGE",
			"MATCH", "OPEN", "PEND", "REJECT" };
	private ChoicePanel ivjChoiceST = null;

	/**
	 * Builds the change-order message from the stored order and the change fields. check_vol_pr is
	 * passed through unchanged. Returns null only when a multi-order confirm finds no stored PIN.
	 */
	public Oov generateOov(char check_vol_pr) {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		Oov oov = new Oov(getOrderScreen());

		oov.setScreenIndex(getPanelID());

		// 'T' users send their own user ID as trader ID. All other users send the applet's account
		// ID.
		if (user.getUserType() == 'T') {
			oov.setTraderID(user.getUserID());
		} else {
			oov.setTraderID(getScreen().getApplet().getAccID());
		}
		oov.setOrderNo(ordInfoObj.getOrderNo());
		// An empty show price means no displayed price was entered, so the order price is sent
		// instead.
		if (getShowPrice().equalsIgnoreCase("")) {
			oov.setPrice(getPrice());

		} else {
			oov.setPrice(getShowPrice());
		}

		// The volume and publish fields are parsed separately from the board-lot check below. Both
		// read the same trimmed text, so they always agree.
		oov.setVolume(KnFormat.stringToLong(getchgVolumeText().getText().trim()));
		oov.setPublish(KnFormat.stringToLong(getchgPublishText().getText().trim()));
		Securities sec = SecuritiesTable.getSecBySymbol(ordInfoObj.getSecSymbol());
		// Falls back to a board lot of 100 when the symbol is not in SecuritiesTable, so the board
		// choice below still works.
		int boardlot = 100;
		if (sec != null) {
			boardlot = sec.getBoardLot();
		}
	
		// Board follows the new volume. With a board lot of 100, a volume of 50 goes to board 'O'.
		// A volume of 200 on an order whose board was 'O' moves to 'M'. Otherwise the order keeps
		// its board.
		if (KnFormat.stringToLong(getchgVolumeText().getText().trim()) < boardlot) {
			oov.setBoard('O');
		} else if (ordInfoObj.getBoard() == 'O') {
			oov.setBoard('M');
		} else {
			oov.setBoard(ordInfoObj.getBoard());
		}
		if (user.getUserType() != 'T') {
			// The password field text is encrypted untrimmed. generateUcp trims the same field, so
			// spaces in the field give different results in the two messages.
			if (!isMultiOrderAndOrderConfirm()) { // password comes from the password text field
				PasswordString pwd = new PasswordString(getpwdText().getText(), 10);
				oov.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
			} else { // multi-order confirm: password comes from the investor's stored PIN
				// The cast assumes every non-'T' user in multi-order confirm is an InvestorUser.
				// Any other User type throws ClassCastException.
				String tpin = ((InvestorUser)user).getPin();
				if(!(tpin != null && tpin.length() > 0 )) return null;
				PasswordString pwd = new PasswordString(tpin, 10);
				oov.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
			}
		} else {
			// Trader users send ten spaces instead of an encrypted password, the same width as the
			// 10 passed to PasswordString. The account ID comes from the panel rather than from
			// the user.
			oov.setPassword("          ");
			oov.setAccID(getAccID());
		}	
		oov.setServiceType(MappingFuncKey.serviceType); 
        oov.setCheck_Vol_PR(check_vol_pr);

		oov.setAccountType(user.getAccType());
		
		// The trustee ID is formatted to a width of 2 before it is set.
		oov.setTrusteeID(KnFormat.toString(ordInfoObj.getTrusteeID(), 2));
		oov.setStockSym(ordInfoObj.getSecSymbol());
		oov.setSide(ordInfoObj.getSide());
		oov.setRequest();

		return oov;

	} // end gennerateOov

	/**
	 * Builds the PIN-check message with flag '0'. Returns null when there is no screen, or when a
	 * multi-order confirm finds a blank stored PIN. The PIN source depends on the mode: the stored
	 * PIN in multi-order confirm, the password field for take operation 3, the pin field for
	 * operation 1. For any other operation no password is set on ps before encryption.
	 */
	private ucp generateUcp() {
		if(getScreen() == null) return null;
		ucp changePinMsg = new ucp(getScreen());
		PasswordString ps = new PasswordString();
		changePinMsg.setAccID(getAccID());
		changePinMsg.setFlag('0');

		if (isMultiOrderAndOrderConfirm()){
			String tpin = ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
			// Unlike generateOov, the stored PIN is trimmed here before the blank check, so a PIN
			// of only spaces returns null.
			if(!(tpin != null && tpin.trim().length() > 0 )) return null;
			ps.setPassword(tpin.trim(), 10);
		}else if (getTakeOperation() == 3) {
			ps.setPassword(getpwdText().getText().trim(), 10);			
		} else if (getTakeOperation() == 1) {
			ps.setPassword(getpinText().getText().trim(), 10);
		}
		changePinMsg.setPin(new String(ps.getPasswordEncrypt()));
		changePinMsg.setCliIP(getScreen().getApplet().getClientIPAddress());

		return changePinMsg;
	}// generateUcp

	private java.awt.Label getbgLabel() {
		// Each getter creates its component once on first call. If setup throws, handleException
		// is called and the field may be returned partly configured.
		if (ivjbgLabel == null) {
			try {
				ivjbgLabel = new java.awt.Label();
				ivjbgLabel.setName("bgLabel");
				ivjbgLabel.setText("");
				ivjbgLabel.setBounds(7, 243, 52, 23);
				ivjbgLabel.setFont(IFisScreenParameter.getSelf().getFont(0, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbgLabel;
	}

	private Button getcancelBtn() {
		if (ivjcancelBtn == null) {
			try {
				ivjcancelBtn = new Button();
				ivjcancelBtn.setName("cancelBtn");
				ivjcancelBtn.setFont(new java.awt.Font("dialog", 1, 12));
				ivjcancelBtn.setBackground(java.awt.Color.orange);
				ivjcancelBtn.setBounds(479, 0, 70, 21);
				ivjcancelBtn.setLabel("UnConfirm");
				
				// This font replaces the "dialog" font set above. The later setFont wins, and the
				// same holds in the other getters that set two fonts.
				ivjcancelBtn.setFont(IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcancelBtn;
	}



	private Button getCancelButton() {
		if (ivjCancelButton == null) {
			try {
				ivjCancelButton = new Button();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setFont(new java.awt.Font("dialog", 1, 12));
				ivjCancelButton.setBackground(java.awt.Color.orange);
				ivjCancelButton.setBounds(4, -1, 87, 21);
				// Created disabled, so it cannot be pressed until enabled elsewhere.
				ivjCancelButton.setEnabled(false);
				ivjCancelButton.setLabel("Cancel Order");

				ivjCancelButton.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelButton;
	}

	private Button getChange() {
		if (ivjChange == null) {
			try {
				ivjChange = new Button();
				ivjChange.setName("Change");
				ivjChange.setBackground(java.awt.Color.orange);
				ivjChange.setForeground(java.awt.Color.black);
				ivjChange.setActionCommand("Change");
				ivjChange.setLabel("Change");

				ivjChange.setFont(new java.awt.Font("dialog", 1, 12));
				ivjChange.setBounds(417, 0, 56, 21);

				ivjChange.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChange;
	}

	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	private java.awt.Panel getchangeTTFPanel() {
		if (ivjchangeTTFPanel == null) {
			try {
				ivjchangeTTFPanel = new java.awt.Panel();
				ivjchangeTTFPanel.setName("changeTTFPanel");
				ivjchangeTTFPanel.setLayout(null);
				ivjchangeTTFPanel.setBounds(362, 218, 563, 21);
				ivjchangeTTFPanel.setEnabled(true);
				ivjchangeTTFPanel.setVisible(true);
				// Calling getchangeTTFPanel() inside its own initializer does not recurse, because
				// the field is already assigned above.
				getchangeTTFPanel()
						.add(getLabelTTF(), getLabelTTF().getName());
				getchangeTTFPanel().add(getconfirmYN(), getconfirmYN().getName());
				getchangeTTFPanel().add(getChoice1(), getChoice1().getName());
				getchangeTTFPanel()
						.add(getUnChange(), getUnChange().getName());
				getchangeTTFPanel().add(getChange(), getChange().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchangeTTFPanel;
	}

	private com.fs.fisweb.base.screen.component.TextFixLength getchgConfirmYNText() {
		if (ivjchgConfirmYNText == null) {
			try {
				ivjchgConfirmYNText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjchgConfirmYNText.setName("chgConfirmYNText");
				ivjchgConfirmYNText.setHotKeyType(1);
				ivjchgConfirmYNText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjchgConfirmYNText.setSelectionEnd(1);
				ivjchgConfirmYNText.setBounds(775, 0, 17, 19);
				ivjchgConfirmYNText.setUpperCase(true);
				// One upper-case character for the y/n answer asked by chgErrorMsgLabel.
				ivjchgConfirmYNText.setMaxLength(1);
				ivjchgConfirmYNText
						.setTypeText(3);
				ivjchgConfirmYNText.setFont(IFisScreenParameter.getSelf()
						.getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgConfirmYNText;
	}

	private java.awt.Label getchgErrorMsgLabel() {
		if (ivjchgErrorMsgLabel == null) {
			try {
				ivjchgErrorMsgLabel = new java.awt.Label();
				ivjchgErrorMsgLabel.setName("chgErrorMsgLabel");
				ivjchgErrorMsgLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjchgErrorMsgLabel
						.setText("Price out of 3 spread, to confirm press  [y/n]");
				ivjchgErrorMsgLabel.setBackground(java.awt.Color.orange);
				ivjchgErrorMsgLabel.setBounds(466, 0, 333, 20);
				ivjchgErrorMsgLabel.setFont(IFisScreenParameter.getSelf()
						.getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgErrorMsgLabel;
	}

	private java.awt.Label getchgErrorMsgLabel2() {
		if (ivjchgErrorMsgLabel2 == null) {
			try {
				ivjchgErrorMsgLabel2 = new java.awt.Label();
				ivjchgErrorMsgLabel2.setName("chgErrorMsgLabel2");
				ivjchgErrorMsgLabel2
						.setFont(new java.awt.Font("dialog", 1, 12));
				ivjchgErrorMsgLabel2.setText("Label1");
				ivjchgErrorMsgLabel2.setBackground(java.awt.Color.red);
				ivjchgErrorMsgLabel2.setBounds(0, 119, 800, 23);
				ivjchgErrorMsgLabel2.setFont(IFisScreenParameter.getSelf()
						.getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgErrorMsgLabel2;
	}

	private Button getchgPriceButton() {
		if (ivjchgPriceButton == null) {
			try {
				ivjchgPriceButton = new Button();
				ivjchgPriceButton.setName("chgPriceButton");
				ivjchgPriceButton.setBounds(804, 253, 45, 18);
				ivjchgPriceButton.setVisible(true);
				ivjchgPriceButton.setLabel("chgP");
				ivjchgPriceButton.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.PLAIN, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPriceButton;
	}

	private java.awt.Label getchgPriceLabel() {
		if (ivjchgPriceLabel == null) {
			try {
				ivjchgPriceLabel = new java.awt.Label();
				ivjchgPriceLabel.setName("chgPriceLabel");
				ivjchgPriceLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjchgPriceLabel.setText("PRICE");
				ivjchgPriceLabel.setBounds(110, 1, 40, 17);
				ivjchgPriceLabel.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPriceLabel;
	}

	private java.awt.Panel getchgPricePanel() {
		if (ivjchgPricePanel == null) {
			try {
				ivjchgPricePanel = new java.awt.Panel();
				ivjchgPricePanel.setName("chgPricePanel");
				ivjchgPricePanel.setLayout(null);
				ivjchgPricePanel.setBackground(java.awt.Color.cyan);
				ivjchgPricePanel.setBounds(0, 262, 799, 20);
				// Safe to call recursively here too, since ivjchgPricePanel is set before the
				// children are added.
				getchgPricePanel().add(getchgPriceLabel(),
						getchgPriceLabel().getName());
				getchgPricePanel().add(getchgPriceText(),
						getchgPriceText().getName());
				getchgPricePanel().add(getchgVolumeLabel(),
						getchgVolumeLabel().getName());
				getchgPricePanel().add(getchgVolumeText(),
						getchgVolumeText().getName());
				getchgPricePanel().add(getchgPublishLabel(),
						getchgPublishLabel().getName());
				getchgPricePanel().add(getchgPublishText(),
						getchgPublishText().getName());
				getchgPricePanel().add(getchgConfirmYNText(),
						getchgConfirmYNText().getName());
				getchgPricePanel().add(getchgErrorMsgLabel(),
						getchgErrorMsgLabel().getName());
				getchgPricePanel()
						.add(getordNoLabel(), getordNoLabel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPricePanel;
	}

	private fs.awt.TextPrice getchgPriceText() {
		if (ivjchgPriceText == null) {
			try {
				ivjchgPriceText = new fs.awt.TextPrice();
				ivjchgPriceText.setName("chgPriceText");
				ivjchgPriceText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjchgPriceText.setBounds(153, 0, 50, 19);
				ivjchgPriceText.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
				//* Add code for Special price type
				ivjchgPriceText.setDisablePgUpPgDn(true);
				ivjchgPriceText.setLenghtInteger(6);
				// choiceList and listChar are parallel. The key at each index selects the special
				// price at the same index, so both arrays must stay the same length and order.
				String[] choiceList = {"ATO","ATC","MP","MKT","MTL"};
				ivjchgPriceText.setListString(choiceList);
				char[] listChar = {'a','c','m','k','l'};
				ivjchgPriceText.setListChar(listChar);
				// Starts as a single space, not an empty string.
				ivjchgPriceText.setText(" ");
				ivjchgPriceText.setBackground(Color.white);
				ivjchgPriceText.setForeground(Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPriceText;
	}

	private java.awt.Label getchgPublishLabel() {
		if (ivjchgPublishLabel == null) {
			try {
				ivjchgPublishLabel = new java.awt.Label();
				ivjchgPublishLabel.setName("chgPublishLabel");
				ivjchgPublishLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjchgPublishLabel.setText("PUBLISH");
				ivjchgPublishLabel.setBounds(340, 1, 55, 17);
				ivjchgPublishLabel.setFont(IFisScreenParameter.getSelf()
						.getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPublishLabel;
	}

	private com.fs.fisweb.base.screen.component.TextFixLength getchgPublishText() {
		if (ivjchgPublishText == null) {
			try {
				ivjchgPublishText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjchgPublishText.setName("chgPublishText");
				ivjchgPublishText
						.setHotKeyType(0);
				ivjchgPublishText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjchgPublishText.setBounds(396, 0, 70, 19);
				ivjchgPublishText.setUpperCase(true);
				ivjchgPublishText.setMaxLength(8);
				ivjchgPublishText
						.setTypeText(2);
				ivjchgPublishText.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPublishText;
	}

	private java.awt.Label getchgVolumeLabel() {
		if (ivjchgVolumeLabel == null) {
			try {
				ivjchgVolumeLabel = new java.awt.Label();
				ivjchgVolumeLabel.setName("chgVolumeLabel");
				ivjchgVolumeLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjchgVolumeLabel.setText("VOLUME");
				ivjchgVolumeLabel.setBounds(210, 1, 52, 17);
				ivjchgVolumeLabel.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgVolumeLabel;
	}

	private com.fs.fisweb.base.screen.component.TextFixLength getchgVolumeText() {
		if (ivjchgVolumeText == null) {
			try {
				ivjchgVolumeText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjchgVolumeText.setName("chgVolumeText");
				ivjchgVolumeText
						.setHotKeyType(0);
				ivjchgVolumeText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjchgVolumeText.setBounds(265, 0, 70, 19);
				ivjchgVolumeText.setUpperCase(true);
				// Up to 9 characters without commas, so the text parses directly with
				// KnFormat.stringToLong in generateOov.
				ivjchgVolumeText.setMaxLength(9);
				ivjchgVolumeText.setComma(false);
				ivjchgVolumeText
						.setTypeText(2);
				ivjchgVolumeText.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgVolumeText;
	}

	private com.fs.fisweb.base.screen.component.ChoicePanel getChoice1() {
		if (ivjChoice1 == null) {
			try {
				ivjChoice1 = new com.fs.fisweb.base.screen.component.ChoicePanel();
				ivjChoice1.setName("Choice1");
				ivjChoice1.setSpaceKeyRolling(1);
				// The first entry is empty, so the panel starts with no TTF/NVDR choice shown.
				String[] choiceList = {"","TTF","NVDR"};
				ivjChoice1.setChoiceList(choiceList);
				ivjChoice1.setEnableKeyArrow(false);
				ivjChoice1.setBackground(java.awt.Color.gray);
				ivjChoice1.setBounds(330, 0, 80, 20);
				ivjChoice1.setUpDownEnable(true);
				ivjChoice1.setDisplayedText("");
				ivjChoice1.setFont(IFisScreenParameter.getSelf().getFont(0, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChoice1;
	}

	private com.fs.fisweb.base.screen.component.ChoicePanel getChoiceST() {
		if (ivjChoiceST == null) {
			try {
				ivjChoiceST = new com.fs.fisweb.base.screen.component.ChoicePanel();
				ivjChoiceST.setName("ChoiceST");
				ivjChoiceST.setSpaceKeyRolling(1);
				// The one-entry list is replaced below by listfilterST_Text. Index 0 stays the
				// empty entry in both lists.
				String[] choiceList = {""};
				ivjChoiceST.setChoiceList(choiceList);
				ivjChoiceST.setEnableKeyArrow(true);
				ivjChoiceST.setChoiceWidth(75);
				ivjChoiceST.setSelectedChoiceIndex(0);
				ivjChoiceST.setBounds(15, 0, 75, 20);
				ivjChoiceST.setUpDownEnable(false);
				ivjChoiceST.setDisplayedText("");
				
				ivjChoiceST.setChoiceList(listfilterST_Text);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChoiceST;
	}

	public String[][] getClipBoardString() {
		return getOrderConfirmGrid().getGridString(true);
	}

	public Button getconfirmBtn() {
		if (ivjconfirmBtn == null) {
			try {
				ivjconfirmBtn = new Button();
				ivjconfirmBtn.setName("confirmBtn");
				ivjconfirmBtn.setFont(new java.awt.Font("dialog", 1, 12));
				ivjconfirmBtn.setBackground(java.awt.Color.orange);
				ivjconfirmBtn.setBounds(400, 0, 70, 21);
				ivjconfirmBtn.setLabel("Confirm");
				ivjconfirmBtn.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmBtn;
	}

	/**
	 * Unlike getconfirmBtn, this never creates the button. It returns null until getconfirmBtn or
	 * getconfirmCancelPanel has run.
	 */
	public Button getConfirmBtn() {
		return ivjconfirmBtn;
	}

	private java.awt.Panel getconfirmCancelPanel() {
		if (ivjconfirmCancelPanel == null) {
			try {
				ivjconfirmCancelPanel = new java.awt.Panel();
				ivjconfirmCancelPanel.setName("confirmCancelPanel");
				ivjconfirmCancelPanel.setLayout(null);
				ivjconfirmCancelPanel.setBackground(java.awt.Color.gray);
				ivjconfirmCancelPanel.setBounds(335, 218, 660, 21);

				// The panel starts hidden. The PIN field and second label are added but hidden
				// after adding, so they are laid out but not shown until made visible.
				ivjconfirmCancelPanel.setVisible(false);
				getconfirmCancelPanel().add(getsavepinCheckbox1(),
						getsavepinCheckbox1().getName());
				getconfirmCancelPanel().add(getconfirmLabel(),
						getconfirmLabel().getName());
				getconfirmCancelPanel().add(getconfirmLabel1(),
						getconfirmLabel1().getName());
				getconfirmCancelPanel().add(getpinText(),
						getpinText().getName());
				getconfirmCancelPanel()
						.add(getconfirmBtn(), getconfirmBtn().getName());
				getconfirmCancelPanel()
						.add(getcancelBtn(), getcancelBtn().getName());
				getconfirmLabel1().setVisible(false);
				getpinText().setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmCancelPanel;
	}

}
