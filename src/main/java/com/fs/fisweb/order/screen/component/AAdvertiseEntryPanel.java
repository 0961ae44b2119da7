/*
 * Builds an AWT entry form for advertisement orders and sends each entry as an Oad message. The
 * form holds a BUY/SELL side, a stock symbol, a volume, a price, a contact name and a telephone
 * number. One shared key listener routes key presses by source to per-field handlers. These
 * handlers move focus around a fixed ring, check a field when it is left forward, and show errors
 * in a shared footer label. Enter on the telephone field shows a confirm prompt, and Enter on the
 * footer calls submitData. submitData stores the field values, builds the Oad from them and clears
 * the form.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.msg.order_web.Oad;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;

import fs.awt.TextPrice;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Several inherited hooks (login, logout, update and similar) are left empty, so the panel reacts
 * only to key presses and to submission.
 */
public class AAdvertiseEntryPanel extends BaseOrderPanel {

	private TextFieldPanel ivjPriceText = null;

	private TextAutoPanel ivjSymbolText = null;

	private TextFieldPanel ivjTelText = null;

	private TextFieldPanel ivjConTactNameText = null;

	private TextFieldPanel ivjVolumeText = null;

	private TextFixLength volumeText = null;

	private Label labelVolume = null;

	private Label labelcontactName = null;

	private TextFixLength contactNameText = null;

	private Label labelTel = null;

	private TextFixLength telText = null;

	private Label labelSide = null;

	/**
	 * Side code sent in the Oad. It is blank until the first submit, then holds the first letter
	 * of the chosen side: 'B' for BUY and 'S' for SELL.
	 */
	private char side = ' ';

	/**
	 * secSymbol, volume, price, telNo and contactName hold the values from the last submit.
	 * submitData sets them from the fields just before generateOad reads them, so between submits
	 * they lag behind what is on screen.
	 */
	private String secSymbol;

	private long volume = 0;

	private String price;

	private String telNo;

	private String contactName;

	/**
	 * One handler is shared by every listened component and tells them apart by comparing the
	 * event source with each getter's instance. This only works because each getter builds its
	 * component once and then keeps returning that same object.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private ChoicePanel ivjBoardChoice = null;

	private ChoicePanel ivjSideChoice = null;

	/**
	 * manageParameters reads this back from the screen's LineGap property, with 2 as the fallback.
	 * resize does not use it; it spaces rows with its own local 5-pixel gap.
	 */
	private int lineGap = 2;

	/**
	 * Shared status line for both error texts and the confirm prompt. It also takes focus during
	 * confirmation, so its own key presses drive the final submit.
	 */
	private Label ivjFooterLabel = null;

	private Label ivjSymbolLabel = null;

	private String defaultBoard;

	private int M = 0;

	private int B = 1;

	private int O = 2;

	private int F = 3;

	/**
	 * initScreenVariable sets this true after its own call to clear. Any later clear sets it back
	 * to false.
	 */
	private boolean firstTime = false;

	/**
	 * Maximum length given to the symbol field when getSymbolText first builds it. Changing it
	 * afterwards does not reach a field that is already built.
	 */
	int Length = 20;

	private Label ivjLabelPrice = null;

	/**
	 * This price field is the one added to the form and read by submitData. Its text is only
	 * checked for being blank and is never parsed as a number in this class.
	 */
	private TextPrice ivjPriceText2 = null;

	class IvjEventHandler implements KeyListener {

		/**
		 * Every branch is tested, but the sources are distinct components, so at most one handler
		 * runs per event. Most handlers go through connEtoC wrappers that pass any Throwable to
		 * the empty handleException, so a failing handler does not break key dispatch.
		 */
		public void keyPressed(KeyEvent e) {

			if (e.getSource() == AAdvertiseEntryPanel.this.getVolumeText()) {
				connEtoC3(e);
			}

			if (e.getSource() == AAdvertiseEntryPanel.this.getPriceText()) {
				connEtoC4(e);
			}

			if (e.getSource() == AAdvertiseEntryPanel.this.getTelText()) {
				connEtoC5(e);
			}

			if (e.getSource() == AAdvertiseEntryPanel.this.getSymbolText()) {
				connEtoC10(e);
			}

			if (e.getSource() == AAdvertiseEntryPanel.this.getFooterLabel()) {
				connEtoC13(e);
			}

			if (e.getSource() == AAdvertiseEntryPanel.this.getSideChoice()) {
				connEtoC1(e);
			}

			// This handler is called directly rather than through a wrapper, so an exception
			// thrown here propagates out of the listener.
			if (e.getSource() == AAdvertiseEntryPanel.this.getPriceText2()) {
				priceText2_KeyPressed(e);
			}
			if (e.getSource() == AAdvertiseEntryPanel.this
					.getContactName_Text()) {
				connEtoC7(e);
			}

		}

		public void keyReleased(KeyEvent e) {

		}

		public void keyTyped(KeyEvent e) {

		}
	}

	/**
	 * initialize builds and adds every component here. After that, the handlers that use
	 * ivjFooterLabel directly instead of its getter find the label already built.
	 */
	public AAdvertiseEntryPanel() {
		super();
		initialize();
	}

	public void boardChoice_KeyPressed(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
				getPriceText().requestFocus();
				getFooterLabel().setVisible(false);
				break;
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_DOWN :
				getTelText().requestFocus();
				getFooterLabel().setVisible(false);
				break;
			case KeyEvent.VK_TAB :
				// Shift held: move backwards
				if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK)
					getPriceText().requestFocus();
				else
					getTelText().requestFocus();
				getFooterLabel().setVisible(false);
				keyEvent.consume();
				break;
			case KeyEvent.VK_ENTER :
				getTelText().requestFocus();
				getFooterLabel().setVisible(false);
				break;

			default :
				break;
		}
	}

	/**
	 * Rejects every cancel message and accepts every request message, whatever the function code.
	 */
	protected boolean checkCancelMessage(int functionCode, MessageBase msg) {
		return false;
	}

	protected boolean checkRequestMessage(int functionCode, MessageBase msg) {
		return true;
	}

	/**
	 * Resets the form to BUY with all text blank, hides the footer and puts focus on the side
	 * choice. The stored submitted values are left as they were.
	 */
	public void clear() {

		getSideChoice().setSelectedChoiceIndex(0);
		getSymbolText().setText("");

		getVolumeText().setText("");
		getPriceText2().setText("");
		getTelText().setText("");
		getContactName_Text().setText("");

		// Whichever of these two branches runs, firstTime ends up false.
		if (firstTime == false) {
			firstTime = false;
		}
		if (firstTime) {
			firstTime = false;
		}
		getSideChoice().requestFocus();
		getFooterLabel().setVisible(false);
	}

	/**
	 * Each connEtoC wrapper forwards one key event to a field handler and discards any Throwable
	 * through handleException.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.sideChoice_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(KeyEvent arg1) {
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(KeyEvent arg1) {
		try {
			this.footerLabel_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			this.volumeText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
			this.priceText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(KeyEvent arg1) {
		try {
			this.telText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC7(KeyEvent arg1) {
		try {
			this.contactNameText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(KeyEvent arg1) {
		try {
			this.boardChoice_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * The footer only holds focus after telText_KeyPressed has accepted the form, so Enter here is
	 * the confirming second Enter. Arrows and Tab cancel the prompt and return focus to the
	 * telephone field.
	 */
	public void footerLabel_KeyPressed(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_DOWN :
				getFooterLabel().setVisible(false);
				getTelText().requestFocus();
				break;
			case KeyEvent.VK_ENTER :
				// submitData repeats the symbol, volume and price checks before building and
				// sending the message.
				submitData();
				break;
			case KeyEvent.VK_TAB :
				getFooterLabel().setVisible(false);
				getTelText().requestFocus();
				keyEvent.consume();
				break;
			default :
				break;
		}
	}

	/**
	 * Builds the Oad from the stored submitted values, not from the on-screen fields, so
	 * submitData must store them first. With no order screen it returns null, and submitData
	 * passes that null on as it is.
	 */
	private Oad generateOad() {
		if (getOrderScreen() == null)
			return null;
		Oad oad = new Oad(getOrderScreen());
		// The firm number comes from the order control table's TRADING_MEMBER entry. The trader ID
		// is the logged-in user's ID with surrounding spaces trimmed.
		oad.setFirmNo(OrderControlTable.getOrderControl("TRADING_MEMBER"));
		oad.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID().trim());
		// Flag 'A' and a time of six spaces are the same for every message this panel builds.
		oad.setFlag('A');
		oad.setSide(this.side);
		oad.setStockSym(this.secSymbol);
		oad.setVolume(this.volume);
		oad.setPrice(this.price);
		oad.setTime("      ");
		oad.setTelephone_no(this.telNo);
		oad.setContact_name(this.contactName);
		return oad;
	}

	/**
	 * @return the defaultBoard
	 */
	public String getDefaultBoard() {
		return defaultBoard;
	}

	/**
	 * Return the FooterLabel property value.
	 *
	 * @return java.awt.Label
	 */
	private Label getFooterLabel() {
		// The prompt text set here is overwritten by error messages, which is why
		// telText_KeyPressed sets the prompt again before showing it. The later setFont call,
		// which takes the font from the screen parameters, is the one in effect.
		if (ivjFooterLabel == null) {
			try {
				ivjFooterLabel = new Label();
				ivjFooterLabel.setName("FooterLabel");
				ivjFooterLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjFooterLabel.setText("PRESS [ENTER] TO CONFIRM");
				ivjFooterLabel.setBounds(450, 100, 250, 23);
				ivjFooterLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFooterLabel;
	}

	public int getLineGap() {
		return lineGap;
	}

	/**
	 * @return the price
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * Return the PriceText property value.
	 *
	 * @return com.fs.fisweb.base.screen.component.TextFieldPanel
	 */
	private TextFieldPanel getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextFieldPanel();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setTextWidth(100);
				ivjPriceText.setDot(true);
				ivjPriceText.setFont(new Font("dialog", Font.BOLD, 12));
		
				ivjPriceText.setBounds(70, 75, 200, 23);
				ivjPriceText.setTypeText(0);
				ivjPriceText.setMaxLength(13);
				ivjPriceText.setDisplayedText("PRICE   :");
				ivjPriceText.setFont(IFisScreenParameter.getSelf().getFont(new Font("Courier", Font.BOLD, 14)));
				ivjPriceText.setDisplayedText("PRICE   :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}

	/**
	 * @return the secSymbol
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * @return the side
	 */
	public char getSide() {
		return side;
	}

	/**
	 * Return the SideLabel property value.
	 *
	 * @return java.awt.Label
	 */
	private Label getSideLabel() {
		if (labelSide == null) {
			try {
				labelSide = new Label();
				labelSide.setName("SideLabel");
				labelSide.setFont(new Font("dialog", Font.BOLD, 12));
				labelSide.setText("SIDE    :");
				labelSide.setBounds(90, 3, 110, 23);
		
				labelSide.setText("SIDE            :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelSide;
	}

	/**
	 * Return the SideChoice property value.
	 *
	 * @return com.fs.fisweb.base.screen.component.ChoicePanel
	 */
	private ChoicePanel getSideChoice() {
		// Index 0 is BUY, which clear reselects. submitData uses the first character of the
		// selected text as the side code, so the choices must begin with different letters.
		if (ivjSideChoice == null) {
			try {
				ivjSideChoice = new ChoicePanel();
				ivjSideChoice.setName("SideChoice");
				String[] choiceList = new String[2];
				choiceList[0] = "BUY";
				choiceList[1] = "SELL";

				ivjSideChoice.setChoiceList(choiceList);
				ivjSideChoice.setEnableKeyArrow(true);
				ivjSideChoice.setFont(new Font("dialog", Font.BOLD, 12));
				ivjSideChoice.setChoiceWidth(100);
				ivjSideChoice.setBounds(70, 3, 210, 23);
				ivjSideChoice.setSelectedChoice("BUY");
				ivjSideChoice.setDisplayedText("SIDE    :");
				ivjSideChoice.setFont(IFisScreenParameter.getSelf().getFont(new Font("Courier", Font.BOLD, 14)));
				ivjSideChoice.setDisplayedText("SIDE    :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideChoice;
	}

	/**
	 * Return the SymbolLabel property value.
	 *
	 * @return java.awt.Label
	 */
	private Label getSymbolLabel() {
		if (ivjSymbolLabel == null) {
			try {
				ivjSymbolLabel = new Label();
				ivjSymbolLabel.setName("SymbolLabel");
				ivjSymbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjSymbolLabel.setText("STOCK       :");
				ivjSymbolLabel.setBounds(70, 27, 79, 23);
		
				ivjSymbolLabel.setText("STOCK       :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolLabel;
	}

	/**
	 * Return the SymbolText property value.
	 *
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */
	private TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);

				ivjSymbolText.setEnableKeyArrow(true);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText.setBackToValidSec(true);
				ivjSymbolText.setTextNotInvisible(true);
				ivjSymbolText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjSymbolText.setUpDownSymbol(false);
				ivjSymbolText.setDataType(2);
				ivjSymbolText.setBounds(190, 27, 140, 23);
				ivjSymbolText.setTextNotBlank(true);
				// The limit comes from Length, which is 20 unless changed before construction.
				ivjSymbolText.setMaxLength(Length);

				ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				// Unlike the other getters, a failure here is also printed to standard error
				// before being passed on to handleException.
				ivjExc.printStackTrace();
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	/**
	 * @return the telNo
	 */
	public String getTelNo() {
		return telNo;
	}

	/**
	 * Return the TelLabel property value.
	 *
	 * @return java.awt.Label
	 */
	private Label getTelLabel() {
		if (labelTel == null) {
			try {
				labelTel = new Label();
				labelTel.setName("TelLabel");
				labelTel.setFont(new Font("dialog", Font.BOLD, 12));
				labelTel.setText("CONTACT INFO     :");
				labelTel.setBounds(70, 51, 110, 23);
	
				labelTel.setText("CONTACT INFO     :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelTel;
	}

	/**
	 * Return the TelText property value.
	 *
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private TextFixLength getTelText() {
		if (telText == null) {
			try {
				telText = new TextFixLength();
				telText.setName("TelText");
				telText.setText("");
				telText.setFont(new Font("dialog", Font.BOLD, 12));
				// The telephone and contact name fields start with identical bounds. resize later
				// moves each one to its own row.
				telText.setBounds(190, 123, 200, 23);
				telText.setMaxLength(20);
				telText.setTypeText(7);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return telText;
	}
	
	/**
	 * Return the labelContactName property value.
	 *
	 * @return java.awt.Label
	 */
	private Label getContactNameLabel() {
		if (labelcontactName == null) {
			try {
				labelcontactName = new Label();
				labelcontactName.setName("contactNameLabel");
				labelcontactName.setFont(new Font("dialog", Font.BOLD, 12));
				labelcontactName.setText("CONTACT NAME    :");
				labelcontactName.setBounds(70, 51, 110, 23);
	
				labelcontactName.setText("CONTACT NAME    :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelcontactName;
	}

	/**
	 * Return the ContactNameText property value.
	 *
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private TextFixLength getContactName_Text() {
		if (contactNameText == null) {
			try {
				contactNameText = new TextFixLength();
				contactNameText.setName("ContactNameText");
				contactNameText.setText("");
				contactNameText.setFont(new Font("dialog", Font.BOLD, 12));
				contactNameText.setBounds(190, 123, 200, 23);
				// Contact names are limited to 10 characters; the telephone field above allows 20.
				contactNameText.setMaxLength(10);
				contactNameText.setTypeText(7);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return contactNameText;
	}
	
	/**
	 * @return the volume
	 */
	public long getVolume() {
		return volume;
	}

	/**
	 * Return the VolumeLabel property value.
	 *
	 * @return java.awt.Label
	 */
	private Label getVolumeLabel() {
		if (labelVolume == null) {
			try {
				labelVolume = new Label();
				labelVolume.setName("VolumeLabel");
				labelVolume.setFont(new Font("dialog", Font.BOLD, 12));
				labelVolume.setText("VOLUME  :");
				// All the lower labels start at y 51. resize replaces each y and keeps only the x.
				labelVolume.setBounds(70, 51, 79, 23);
	
				labelVolume.setText("VOLUME    :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelVolume;
	}

	/**
	 * Return the VolumeText property value.
	 *
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private TextFixLength getVolumeText() {
		if (volumeText == null) {
			try {
				volumeText = new TextFixLength();
				volumeText.setName("VolumeText");
				volumeText.setFont(new Font("dialog", Font.BOLD, 12));
				volumeText.setBounds(190, 51, 100, 23);
				volumeText.setTypeText(2);
				// The limit of 8 characters caps the value at 99999999, which fits easily in the
				// long that submitData stores.
				volumeText.setMaxLength(8);
				volumeText.setComma(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return volumeText;
	}

	/**
	 * Exceptions thrown from code within this class are passed here and
	 * ignored.
	 *
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {

	}

	/**
	 * An exception from the inherited handler is swallowed and leaves isConsume false. The event
	 * is then reported as unconsumed unless it is Tab.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		boolean isConsume = false;
		try {
			isConsume = super.handleKeyPressed(e);
		} catch (Exception ee) {
		}

		// Tab is always consumed here; the field handlers move the focus
		if (e.getKeyCode() == KeyEvent.VK_TAB) {
			e.consume();
			isConsume = true;
		}
		return isConsume;
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {

		// The same handler is added to seven components. The footer label is included because it
		// takes focus during confirmation. A new field needs a listener here and a branch in
		// IvjEventHandler before it joins keyboard navigation.
		getVolumeText().addKeyListener(ivjEventHandler);
		getPriceText2().addKeyListener(ivjEventHandler);
		getTelText().addKeyListener(ivjEventHandler);
		getContactName_Text().addKeyListener(ivjEventHandler);
		getSymbolText().addKeyListener(ivjEventHandler);
		getFooterLabel().addKeyListener(ivjEventHandler);
		getSideChoice().addKeyListener(ivjEventHandler);

	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("AAdvertiseEntryPanel");
			setBackground(Color.white);
			setSize(790, 170);
			// Components are added in visual order, each with its name as the constraint. They sit
			// where the getters' setBounds calls put them until resize restacks them.
			add(getSideLabel(), getSideLabel().getName());
			add(getSideChoice(), getSideChoice().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getVolumeLabel(), getVolumeLabel().getName());
			add(getVolumeText(), getVolumeText().getName());
			add(getLabelPrice(), getLabelPrice().getName());
			add(getPriceText2(), getPriceText2().getName());
			
			add(getTelLabel(), getTelLabel().getName());
			add(getTelText(), getTelText().getName());
			
			add(getContactNameLabel(), getContactNameLabel().getName());
			add(getContactName_Text(), getContactName_Text().getName());

			add(getFooterLabel(), getFooterLabel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// This line is outside the try, so it runs even if building the form failed part way.
		getSideChoice().setSpaceKeyRolling(1);
	}

	/**
	 * Applies the screen colours and parameters, then lays out and clears the
	 * panel.
	 */
	protected void initScreenVariable() {

		// All the fields share one colour pair, FORE1 on BACK10, while the panel itself uses FORE9
		// on BASE1. The side choice receives the pair through its choice colour setters.
		setForeground(getForeground("FORE9"));
		setBackground(getBackground("BASE1"));
		Color fgBase1 = getForeground("FORE1");
		Color bgBase1 = getBackground("BACK10");
		getSideChoice().setChoiceForeground(fgBase1);
		getSideChoice().setChoiceBackground(bgBase1);
		getSymbolText().setForeground(fgBase1);
		getSymbolText().setBackground(bgBase1);
		getVolumeText().setForeground(fgBase1);
		getVolumeText().setBackground(bgBase1);
		getPriceText2().setForeground(fgBase1);
		getPriceText2().setBackground(bgBase1);
		getTelText().setForeground(fgBase1);
		getTelText().setBackground(bgBase1);
		getContactName_Text().setForeground(fgBase1);
		getContactName_Text().setBackground(bgBase1);
		// Order matters here. Parameters are read first and resize then lays out the rows. clear
		// runs last so the form starts blank on BUY with the footer hidden.
		manageParameters();
		resize();

		clear();
		getSideChoice().requestFocus();
		firstTime = true;
	}

	/**
	 * Shows the panel alone in a frame. initScreenVariable is not called here, and with no order
	 * screen attached generateOad returns null.
	 */
	public static void main(String args[]) {
		try {
			Frame aFrame = new Frame();
			AAdvertiseEntryPanel aAdvertisePanel;
			aFrame.add("Center", aAdvertisePanel = new AAdvertiseEntryPanel());
			aFrame.setSize(aAdvertisePanel.getSize());

			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.show();

			// The frame is first sized to the panel's 790 by 170, then grown by its insets. The
			// insets are read only after show.
			Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top
					+ insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {

		// Falls back to the current lineGap, 2 by default, when the screen properties have no
		// LineGap entry.
		setLineGap(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "LineGap", getLineGap()));
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void priceText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_DOWN :
			case KeyEvent.VK_ENTER : {
				if (getPriceText().getInputText().trim().equalsIgnoreCase("")
						|| !StringUtils.isValidDouble(getPriceText().getInputText())) {
					ivjFooterLabel.setText("Invalid price.");
					getFooterLabel().setVisible(true);
					getPriceText().setInputText("");
				} else {
					getContactName_Text().requestFocus();
					getFooterLabel().setVisible(false);

				}
			}

				break;
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
				if (getPriceText().getInputText().trim().equalsIgnoreCase("")
						|| !StringUtils.isValidDouble(getPriceText().getInputText())) {
					getPriceText().setInputText("");
				}
				getVolumeText().requestFocus();
				getFooterLabel().setVisible(false);
				break;
			case KeyEvent.VK_TAB :
				if (getPriceText().getInputText().trim().equalsIgnoreCase("")
						|| !StringUtils.isValidDouble(getPriceText().getInputText())) {
					getPriceText().setInputText("");
				}

				if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK)
					getVolumeText().requestFocus();
				else
					getTelText().requestFocus();
				getFooterLabel().setVisible(false);
				keyEvent.consume();
				break;
			default :
				break;
		}
	}

	/**
	 * Focusing the panel focuses the side choice, which is the first field in the entry order.
	 */
	public void requestFocus() {
		getSideChoice().requestFocus();
	}

	public void resetMessage() {
	}

	/**
	 * Stacks the rows top-down from y 5, with a 5-pixel gap between rows, then sizes the panel to
	 * fit. With 23-pixel rows the fields land at y 5, 33, 61, 89, 117 and 145, and the footer at
	 * 173 minus 25, which is 148. The panel becomes 800 by 206.
	 */
	public void resize() {
		int x = getSideChoice().getLocation().x;
		int space = 5;
		int yLocation = space;

		getSideLabel().setLocation(x, yLocation);
		// Each call moves the side choice 10 pixels right of where it was, and its label takes the
		// choice's old x. Repeated calls therefore shift both 10 pixels right each time.
		getSideChoice().setLocation(getSideChoice().getLocation().x + 10, yLocation);
		yLocation = yLocation + getSideChoice().getSize().height + space;

		getSymbolLabel().setLocation(getSymbolLabel().getLocation().x, yLocation);
		getSymbolText().setLocation(getSymbolText().getLocation().x, yLocation);
		yLocation = yLocation + getSymbolText().getSize().height + space;

		getVolumeLabel().setLocation(getVolumeLabel().getLocation().x, yLocation);
		getVolumeText().setLocation(getVolumeText().getLocation().x, yLocation);
		yLocation = yLocation + getVolumeText().getSize().height + space;
		getLabelPrice().setLocation(getLabelPrice().getLocation().x, yLocation);

		getPriceText2().setLocation(getPriceText2().getLocation().x, yLocation);

		yLocation = yLocation + getPriceText2().getSize().height + space;

		// The contact name row is placed above the telephone row, matching the focus order rather
		// than the order in which they were added.
		getContactNameLabel().setLocation(getContactNameLabel().getLocation().x, yLocation);
		getContactName_Text().setLocation(getContactName_Text().getLocation().x, yLocation);
		yLocation = yLocation + getContactName_Text().getSize().height + space;

		getTelLabel().setLocation(getTelLabel().getLocation().x, yLocation);
		getTelText().setLocation(getTelText().getLocation().x, yLocation);
		yLocation = yLocation + getTelText().getSize().height + space;
		// The footer is pulled 25 pixels up, to 148 in the example, which puts it level with the
		// telephone row. Its x of 450 keeps it to the right of that field.
		getFooterLabel().setLocation(getFooterLabel().getLocation().x, yLocation - 25);
		yLocation = yLocation + space + getFooterLabel().getSize().height + space;

		setSize(800, yLocation);
	}

	/**
	 * This action path submits without the confirm prompt but still goes through the checks in
	 * submitData.
	 */
	public void send_ActionPerformed(ActionEvent actionEvent) {
		submitData();
	}

	public void setAccID(String newAccID) {
	}

	/**
	 * @param newDefaultBoard
	 *            the defaultBoard to set
	 */
	public void setDefaultBoard(String newDefaultBoard) {
		defaultBoard = newDefaultBoard;
	}

	public void setLineGap(int newLineGap) {
		lineGap = newLineGap;
	}

	/**
	 * @param newPrice
	 *            the price to set
	 */
	public void setPrice(String newPrice) {
		price = newPrice;
	}

	public void setRepaint(boolean r) {
	}

	/**
	 * @param newSecSymbol
	 *            the secSymbol to set
	 */
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}

	/**
	 * @param newSide
	 *            the side to set
	 */
	public void setSide(char newSide) {
		side = newSide;
	}

	/**
	 * @param newTelNo
	 *            the telNo to set
	 */
	public void setTelNo(String newTelNo) {
		telNo = newTelNo;
	}

	/**
	 * @param newVolume
	 *            the volume to set
	 */
	public void setVolume(long newVolume) {
		volume = newVolume;
	}

	/**
	 * @return the contactName
	 */
	public String getContactName() {
		return contactName;
	}

	/**
	 * @param contactName the contactName to set
	 */
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	/**
	 * Forward keys go to the symbol field. Shift+Tab wraps around to the telephone field, the last
	 * one in the ring.
	 */
	public void sideChoice_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_DOWN :
			case KeyEvent.VK_ENTER :
				getSymbolText().requestFocus();
				break;
			case KeyEvent.VK_TAB :
				// Modifiers equal to exactly SHIFT_MASK means Shift alone. Shift combined with
				// another modifier counts as forward.
				if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK)
					getTelText().requestFocus();
				else
					getSymbolText().requestFocus();
				keyEvent.consume();
				break;
			default :
				break;
		}
	}

	/**
	 * Checks symbol, volume and price in that order and stops at the first failure, focusing that
	 * field and showing its error. Contact name and telephone are not required here. Example: side
	 * SELL, symbol ' ABC ' and volume '1000' store 'S', 'ABC' and 1000. The price is stored after
	 * KnFormat.cutComma. The Oad is then sent with function code 0.
	 */
	private void submitData() {
		if (getSymbolText().getText().trim().equalsIgnoreCase("")) {
			getSymbolText().requestFocus();
			ivjFooterLabel.setText("Invalid stock symbol.");
			getSymbolText().setText("");
			getFooterLabel().setVisible(true);
		} else if (getVolumeText().getText().trim().equalsIgnoreCase("")
				|| !StringUtils.isValidLong(getVolumeText().getText())) {
			getVolumeText().requestFocus();
			ivjFooterLabel.setText("Invalid volumn.");
			getVolumeText().setText("");
			getFooterLabel().setVisible(true);
		} else if (getPriceText2().getText().trim().equalsIgnoreCase("")) {
			getPriceText2().requestFocus();

			getFooterLabel().setText("Invalid price.");
			getFooterLabel().setVisible(true);

		} else {

			setSide(getSideChoice().getSelectedChoice().charAt(0));
			setSecSymbol(getSymbolText().getText().trim());
			setVolume(StringUtils.strToLong(getVolumeText().getText()));
			setPrice(KnFormat.cutComma(getPriceText2().getText()));
			setTelNo(getTelText().getText().trim());
			setContactName(getContactName_Text().getText().trim());
			// clear runs after the message is handed on, so if changeMessage throws, the entry
			// stays on screen.
			changeMessage(0, generateOad());
			clear();

		}
	}

	/**
	 * Trims and upper-cases the symbol before looking it up, so ' abc ' becomes 'ABC'. Every check
	 * depends on MsgManager having a securities table. Without one, forward keys leave focus here,
	 * while back keys and Tab still move.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {

		SecuritiesTable scTbl = MsgManager.getInstance().getSecuritiesTable();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_DOWN :
			case KeyEvent.VK_ENTER :
				if (scTbl != null) {

					getSymbolText().setText(getSymbolText().getText().trim().toUpperCase());

					Securities sec = SecuritiesTable.getSecBySymbol(getSymbolText().getText());

					// An unknown symbol blanks the field, shows an error and keeps focus here.
					if (sec == null) {
						ivjFooterLabel.setText("Invalid stock symbol.");
						getFooterLabel().setVisible(true);
						getSymbolText().setText("");

					} else {
						getVolumeText().requestFocus();
						getFooterLabel().setVisible(false);
					}
				}

				break;
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
				if (scTbl != null) {
					getSymbolText().setText(getSymbolText().getText().trim().toUpperCase());
					// Moving back never blocks; an unknown symbol is simply blanked.
					Securities sec = SecuritiesTable.getSecBySymbol(getSymbolText().getText());
					if (sec == null) {
						getSymbolText().setText("");
					}
				}
				getSideChoice().requestFocus();
				getFooterLabel().setVisible(false);

				break;
			case KeyEvent.VK_TAB :
				if (scTbl != null) {
					getSymbolText().setText(getSymbolText().getText().trim().toUpperCase());
					Securities sec = SecuritiesTable.getSecBySymbol(getSymbolText().getText());

					if (sec == null) {
						getSymbolText().setText("");
					}
				}
				if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK)
					getSideChoice().requestFocus();
				else
					getVolumeText().requestFocus();
				getFooterLabel().setVisible(false);
				keyEvent.consume();
				break;
			default :
				break;
		}
	}

	/**
	 * Enter repeats submitData's symbol, volume and price checks without sending anything. When
	 * they pass, it shows the confirm prompt and moves focus to the footer label, whose Enter then
	 * submits. Tab goes forward to the side choice, closing the focus ring.
	 */
	public void telText_KeyPressed(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				if (getSymbolText().getText().trim().equalsIgnoreCase("")) {
					getSymbolText().requestFocus();
					ivjFooterLabel.setText("Invalid stock symbol.");
					getSymbolText().setText("");
					getFooterLabel().setVisible(true);
				} else if (getVolumeText().getText().trim().equalsIgnoreCase("")
						|| !StringUtils.isValidLong(getVolumeText().getText())) {
					getVolumeText().requestFocus();
					ivjFooterLabel.setText("Invalid volumn.");
					getVolumeText().setText("");
					getFooterLabel().setVisible(true);
				} else if (getPriceText2().getText().trim().equalsIgnoreCase("")) {
					getPriceText2().requestFocus();

					getFooterLabel().setText("Invalid price.");
					getFooterLabel().setVisible(true);

				} else {
					ivjFooterLabel.setText("PRESS [ENTER] TO CONFIRM");
					getFooterLabel().setVisible(true);
					getFooterLabel().requestFocus();
				}
				break;
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
				getContactName_Text().requestFocus();
				break;
			case KeyEvent.VK_TAB :
				if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK)
					getContactName_Text().requestFocus();
				else
					getSideChoice().requestFocus();
				keyEvent.consume();
				break;
			default :
				break;
		}
	}
	
	/**
	 * Forward keys need a non-blank price first, then a non-blank contact name, before moving on
	 * to the telephone field. The contact name is checked only here and not on submit.
	 */
	public void contactNameText_KeyPressed(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_DOWN :	
				if (getPriceText2().getText().trim().equalsIgnoreCase("")) {
					getPriceText2().requestFocus();
					getFooterLabel().setText("Invalid price.");
					getFooterLabel().setVisible(true);
				}else if (getContactName_Text().getText().trim().equalsIgnoreCase("")) {
					getContactName_Text().requestFocus();
					getFooterLabel().setText("Invalid Contact name.");
					getFooterLabel().setVisible(true);
				}
				else{
					getTelText().requestFocus();
				}
				break;
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
				getPriceText2().requestFocus();
				break;
			case KeyEvent.VK_TAB :
				if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK)
					getPriceText2().requestFocus();
				else
					getTelText().requestFocus();
				keyEvent.consume();
				break;
			default :
				break;
		}
	}

	/**
	 * Market updates are ignored; the form shows no live data.
	 */
	public void update(Observable msg) {
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * Forward keys need a non-blank value that StringUtils.isValidLong accepts; otherwise the
	 * field is blanked, an error is shown and focus stays. Back keys and Tab silently blank a bad
	 * value but still move.
	 */
	public void volumeText_KeyPressed(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_DOWN :
			case KeyEvent.VK_ENTER : {
				if (getVolumeText().getText().trim().equalsIgnoreCase("")
						|| !StringUtils.isValidLong(getVolumeText().getText())) {
					ivjFooterLabel.setText("Invalid volume.");
					getFooterLabel().setVisible(true);
					getVolumeText().setText("");
				} else {
					getPriceText2().requestFocus();
					getFooterLabel().setVisible(false);
				}
			}
				break;
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
				if (getVolumeText().getText().trim().equalsIgnoreCase("")
						|| !StringUtils.isValidLong(getVolumeText().getText())) {
					getVolumeText().setText("");
				}
				getSymbolText().requestFocus();
				getFooterLabel().setVisible(false);
				break;
			case KeyEvent.VK_TAB :
				if (getVolumeText().getText().trim().equalsIgnoreCase("")
						|| !StringUtils.isValidLong(getVolumeText().getText())) {
					getVolumeText().setText("");
				}
				if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK)
					getSymbolText().requestFocus();
				else
					getPriceText2().requestFocus();
				getFooterLabel().setVisible(false);
				keyEvent.consume();
				break;
			default :
				break;
		}
	}

	/**
	 * Return the PriceText2 property value.
	 *
	 * @return fs.awt.TextPrice
	 */
	private fs.awt.TextPrice getPriceText2() {
		if (ivjPriceText2 == null) {
			try {
				ivjPriceText2 = new fs.awt.TextPrice();
				ivjPriceText2.setName("PriceText2");
				ivjPriceText2.setLenghtDecimal(6);
				String[] listString = new String[0];
				ivjPriceText2.setListString(listString);
				ivjPriceText2.setLenghtInteger(6);
				// These fixed colours hold only until initScreenVariable recolours this field
				// along with the others.
				ivjPriceText2.setBackground(Color.white);
				char[] listChar = new char[0];
				ivjPriceText2.setListChar(listChar);
				ivjPriceText2.setForeground(Color.black);
				ivjPriceText2.setBounds(190, 90, 120, 23);
				ivjPriceText2.setFont(IFisScreenParameter.getSelf().getFont(new Font("Courier", Font.BOLD, 14)));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText2;
	}

	/**
	 * Forward keys leave only when the field is non-blank, moving to the contact name field. Back
	 * keys and Tab move without any check.
	 */
	public void priceText2_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_DOWN :
			case KeyEvent.VK_ENTER :
				if (getPriceText2().getText().trim().equalsIgnoreCase("")) {
					getPriceText2().requestFocus();
					getFooterLabel().setText("Invalid price.");
					getFooterLabel().setVisible(true);
				} else {
					getContactName_Text().requestFocus();
					getFooterLabel().setVisible(false);
				}
				break;
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
				getVolumeText().requestFocus();
				getFooterLabel().setVisible(false);
				break;
			case KeyEvent.VK_TAB :
				if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK)
					getVolumeText().requestFocus();
				else
					getContactName_Text().requestFocus();
				getFooterLabel().setVisible(false);
				keyEvent.consume();
				break;
			default :
				break;
		}
	}

	/**
	 * Return the LabelPrice property value.
	 *
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelPrice() {
		// Unlike the other getters, this one sets no screen-parameter font, so the label keeps the
		// bold 12-point dialog font.
		if (ivjLabelPrice == null) {
			try {
				ivjLabelPrice = new java.awt.Label();
				ivjLabelPrice.setName("LabelPrice");
				ivjLabelPrice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelPrice.setText("PRICE         :");
				ivjLabelPrice.setBounds(70, 51, 79, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPrice;
	}

    
}
