package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.ChkPriceDataObj;
import com.fs.fisweb.order.data.ConfirmTrustee;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.event.KeyEvent;

public class AOrderConfirmPanel2 extends BaseOrderPanel implements ColumnSelectable {

	private ChkPriceDataObj chkPriceObj;

	private String price = "";

	private OrderInfoObj ordInfoObj;
	/**
	 * Shortcut keys index into this array: M gives MP, C gives ATC, A gives ATO, K gives MKT and L
	 * gives MTL. Reordering it changes what each key inserts.
	 */
	private String[] stringPrice={ "MP","ATC","ATO","MKT","MTL" };

	private boolean isPressEnter=false;
	private boolean checkComplete = false;
	
	/**
	 * Every row and message is accepted in this panel.
	 */
	protected boolean checkRequestMessage(int row, MessageBase msg) {
		return true;
	}

	public boolean checkRowStatus(int row) {
		// An order number of 0 marks a row without an order.
		if (getOrderConfirm(row).getOrderNo() == 0) {
			return false;
		} else {
			return true;
		}
	}

	public boolean checkVolume() {
		long volume_long = 0;
		String price_st = null;
		int errmsg = 0;
		// The text is parsed before the emptiness test. The parsed value is used only when the
		// field is not blank.
		volume_long = KnFormat.stringToLong(getchgVolumeText().getText().trim());

		price_st = getchgPriceText().getText().trim();
		getchgConfirmYNText().setVisible(false);
		if (!getchgVolumeText().getText().trim().equalsIgnoreCase("")) {
			errmsg = OrderControlFunction.checkValidVolume(volume_long, ordInfoObj.getMatchVolume(),
					ordInfoObj.getSecSymbol(), price_st, ordInfoObj.getBoard());

			if (errmsg == OrderErrorMsg.NO_ERR) {
				// Check validate price and volume
				if (chkPriceObj != null) {

					String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(ordInfoObj.getSecSymbol()).trim();
					Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);

					// This local price is the condition price taken from chkPriceObj. It shadows
					// the field of the same name.
					double price = OrderControlFunction.assignConditionPrice(chkPriceObj); 
					// The limit check runs only after the volume itself is valid. On failure,
					// focus goes back to the price field, not the volume field.
					errmsg = OrderControlFunction.checkLimitMarketPrice(price_st, price, volume_long,
							sec.getSecType(), getLimitSecurityType(), getLimitVolumeOfSecurityType(), getLimitValueOfSecurityType());
					if (errmsg != 0) {
						setErrorMsg(errmsg);
						displayError();
						getchgPriceText().setSelectionStart(0);
						getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
						getchgPriceText().requestFocus();
						return false;
					}
				}
				// The volume is stored only when every check passes.
				setVolume(volume_long);
				return true;
			} else {
				setErrorMsg(errmsg);
				displayError();
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
				return false;
			}
		} else {
			setErrorMsg("Please input new volume");
			displayError();
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();
			return false;
		}

	}
	private boolean isShowAll = true;

	public void chgConfirmYNText_KeyPressed(KeyEvent keyEvent) {

		// The key is consumed up front, so every branch below treats it as handled.
		keyEvent.consume();
		isShowAll = true;
		if (keyEvent.getKeyCode() == KeyEvent.VK_Y) {

			// The IPO_ERROR flag is set before the price-limit check, so the check runs only on
			// the first Y. A later Y skips it until the flag is cleared again.
			if (!isIPO_ERROR()) {

				setIPO_ERROR(true);

				double price = KnFormat.stringToDouble(getchgPriceText().getText().trim());
				if (!checkPriceLimit(price, getSecdata().getLastSale(),
						ordInfoObj.getSecSymbol(), ordInfoObj.getSide(), ordInfoObj.getBoard()=='O')) {
					return;
				}				
			}	
			hideError();
			getchgErrorMsgLabel().setBackground(Color.red);
			getchgErrorMsgLabel().setForeground(getForeground("BASE5"));

			getMarketPriceBySidePanel1().setVisible(true);
			gethideLabel().setVisible(true);
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_N) {

			hideError();
			getchgErrorMsgLabel().setBackground(Color.red);
			getchgErrorMsgLabel().setForeground(getForeground("BASE5"));

			getMarketPriceBySidePanel1().setVisible(true);
			gethideLabel().setVisible(true);
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

			// On Enter, the typed text decides: N returns to price, Y continues to volume, and
			// anything else is reselected.
			if (getchgConfirmYNText().getText().trim().equalsIgnoreCase("N")) {
				hideError();
				getchgErrorMsgLabel().setBackground(Color.red);
				getchgErrorMsgLabel().setForeground(getForeground("BASE5"));

				getMarketPriceBySidePanel1().setVisible(true);
				gethideLabel().setVisible(true);
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();

			} else if (getchgConfirmYNText().getText().trim().equalsIgnoreCase("Y")) {

				if (!isIPO_ERROR()) {

					setIPO_ERROR(true);

					double price = KnFormat.stringToDouble(getchgPriceText().getText().trim());
					if (!checkPriceLimit(price, getSecdata().getLastSale(),
							ordInfoObj.getSecSymbol(), ordInfoObj.getSide(), ordInfoObj.getBoard()=='O')) {
						return;
					}
				}
				getchgErrorMsgLabel().setBackground(Color.red);
				getchgErrorMsgLabel().setForeground(getForeground("BASE5"));

				getMarketPriceBySidePanel1().setVisible(true);
				gethideLabel().setVisible(true);
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();

			} else {
				getchgConfirmYNText().setSelectionStart(0);
				getchgConfirmYNText().setSelectionEnd(getchgConfirmYNText().getText().trim().length());
				getchgConfirmYNText().requestFocus();

			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {

			getOrderConfirmGrid().requestFocus();
			setSelectedRow(getSelectedRow());
			keyEvent.consume();
		} else {
			// Any other key clears the Y/N field.
			getchgConfirmYNText().setText("");
			getchgConfirmYNText().setSelectionStart(0);
			getchgConfirmYNText().setSelectionEnd(getchgConfirmYNText().getText().trim().length());
			getchgConfirmYNText().requestFocus();
		}
	}

	public void chgPriceButton_KeyPressed(KeyEvent keyEvent) {
		getchgPriceText().setEnabled(true);
		getchgVolumeText().setEnabled(true);
		getchgPublishText().setEnabled(true);
		switch (keyEvent.getKeyCode()) {

		case KeyEvent.VK_ENTER:
			if (checkCompleteChange()) {
				setTempSelectRow(getSelectedRow());

				getordNoLabel().requestFocus();

				// For a trader, the change is sent directly if allowed, and then the change panel
				// is reset and hidden.
				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
					keyEvent.consume();
					getchgPriceButton().setEnabled(false);
					getOrderConfirmGrid().requestFocus();
					if (isCanChangePrice()) {
						changeMessage(2, generateOov('0'));
					}

					getpwdText().setText("");
					setTakeOperation(-1);
					visibleChgPricePanel(false);
					getchgErrorMsgLabel2().setVisible(false);
					getchgErrorMsgLabel().setBackground(Color.red);
					getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
					isShowAll = false;
				}
				// Investors in multi-order confirm mode wait for a PIN response and bypass the
				// saved-PIN logic below.
				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I'
						&& isMultiOrderAndOrderConfirm()) {
					setWaitPinResponse(true);
					changeMessage(1, generateUcp());
					break;
				}

				InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
				String pin = user.getPin();
				// The stored PIN is reused only when the screen allows keeping it and the user
				// chose to save it. In that case the change goes out as an OOV message without a
				// UCP step.
				if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin()) {
					if (user.isSavePin()) {
						changeMessage(2, generateOov('0'));
						break;
					}
				}
				((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpwdText().getText().trim());
				changeMessage(1, generateUcp());
			}
			break;
		// Left moves back one field: to publish for a trader who edits it, otherwise to volume.
		case KeyEvent.VK_LEFT:
			hideError();
			keyEvent.consume();
			getchgErrorMsgLabel().setBackground(Color.red);
			getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
			getchgPriceButton().setEnabled(false);
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T'
					&& !isSkipChangePublish()) {
				getchgPublishText().setSelectionStart(0);
				getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
				getchgPublishText().requestFocus();
			} else {
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
			}
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			hideError();
			keyEvent.consume();
			getchgErrorMsgLabel().setBackground(Color.red);
			getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
			getchgPriceButton().setEnabled(false);
			getSymbolText().setVisible(false);
			getSymbolText().setVisible(true);
			getSymbolText().setEnabled(true);
			// Without symbol highlighting, the caret goes to the end of the symbol. With it, the
			// whole symbol is selected.
			if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
				
				getSymbolText().setSelectionStart(getSymbolText().getText().length());
				getSymbolText().setSelectionEnd(getSymbolText().getText().length());
				
			}else {
				
				getSymbolText().setSelectionStart(0);
				getSymbolText().setSelectionEnd(getSymbolText().getText().length());
				
			}
			getSymbolText().requestFocus();
			break;
		default:
			break;
		}
	}

	public void chgPriceText_KeyPressed(KeyEvent keyEvent) {
		isShowAll = true;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
			if (!getchgPriceText().getText().trim().equalsIgnoreCase("")) {
				// An unchanged price skips validation and moves straight to volume.
				if (!getchgPriceText().getText().trim().equalsIgnoreCase(ordInfoObj.getOrderPrice())) {
					keyEvent.consume();
					if (checkPrice() == true) {
						getchgErrorMsgLabel().setText("");
						getchgErrorMsgLabel().setVisible(false);
						getMarketPriceBySidePanel1().setVisible(true);
						getchgVolumeText().setSelectionStart(0);
						getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
						getchgVolumeText().requestFocus();
					}
				} else {
					getchgErrorMsgLabel().setText("");
					getchgErrorMsgLabel().setVisible(false);
					getMarketPriceBySidePanel1().setVisible(true);
					getchgVolumeText().setSelectionStart(0);
					getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
					getchgVolumeText().requestFocus();
				}
			} else {
				// An empty price keeps the focus in the field.
				getchgPriceText().requestFocus();
			}
			break;
		case KeyEvent.VK_LEFT:
			keyEvent.consume();
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			getOrderConfirmGrid().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_A:
		case KeyEvent.VK_C:
		case KeyEvent.VK_M:
		case KeyEvent.VK_K:
		case KeyEvent.VK_L:
			// Shortcut keys for the special price types
			keyEvent.consume();
			if (keyEvent.getKeyCode() == KeyEvent.VK_M){
				getchgPriceText().setText(stringPrice[0]);	
			}else 	if (keyEvent.getKeyCode() == KeyEvent.VK_A){
				getchgPriceText().setText(stringPrice[2]);
			}else 	if (keyEvent.getKeyCode() == KeyEvent.VK_C){
				getchgPriceText().setText(stringPrice[1]);
			}
			else 	if (keyEvent.getKeyCode() == KeyEvent.VK_K){
				getchgPriceText().setText(stringPrice[3]);
			}
			else 	if (keyEvent.getKeyCode() == KeyEvent.VK_L){
				getchgPriceText().setText(stringPrice[4]);
			}

			// Before checkPrice runs, the shortcut price and the current volume and publish text
			// are copied into ordInfoObj. Blank fields parse through stringToLong.
			ordInfoObj.setOrderPrice(getchgPriceText().getText().trim() );

			ordInfoObj.setVolume(KnFormat.stringToLong(getchgVolumeText().getText().trim()));
			ordInfoObj.setPublishVolume(KnFormat.stringToLong(getchgPublishText().getText().trim()));

			if (checkPrice() == true) {
				getchgErrorMsgLabel().setText("");
				getMarketPriceBySidePanel1().setVisible(true);
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
			}
			break;
		}
	}

	public void chgPublishText_KeyPressed(KeyEvent keyEvent) {
		isShowAll = true;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			keyEvent.consume();
			// isPressEnter is set before checkPublish runs.
			isPressEnter = true;
			checkPublish();
		}
			break;
		case KeyEvent.VK_LEFT:
			keyEvent.consume();
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			getOrderConfirmGrid().requestFocus();
			keyEvent.consume();
			break;
		default:
			break;
		}
	}

	public void chgVolumeText_KeyPressed(KeyEvent keyEvent) {
		isShowAll = true;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:

		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
			if (!getchgVolumeText().getText().trim().equalsIgnoreCase("")) {

				keyEvent.consume();
				// checkComplete is true only while checkPrice runs here. Both exits below reset
				// it, so keep the set and resets paired.
				checkComplete = true;
				// Price is validated before volume. A bad price sends focus back to the price
				// field.
				if (checkPrice() == false) {

					getchgPriceText().setSelectionStart(0);
					getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
					getchgPriceText().requestFocus();
					checkComplete = false;
					return;
				}
				checkComplete = false;
				if (checkVolume() == true) {
					getchgErrorMsgLabel().setText("");
					getMarketPriceBySidePanel1().setVisible(true);
					// Traders go to the publish field unless it is skipped. Otherwise they are
					// prompted to confirm with Enter on the change button.
					if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T'
							&& !isSkipChangePublish()) {
						getchgPublishText().setSelectionStart(0);
						getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
						getchgPublishText().requestFocus();
					} else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T'
							&& isSkipChangePublish()) {
						getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
						getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
						setValidPwd(false);
						setErrorMsg("Please ENTER to Confirm the Change of Ord#: " + ordInfoObj.getOrderNo());
						displayError();
						getchgPriceButton().setEnabled(true);
						getchgPriceButton().requestFocus();
						isPressEnter = false;
					}

					else {

						// Investors edit publish only when allowed. Otherwise, once the change is
						// complete, the password field is shown.
						if (isCanChgPubForInvestor()) {
							getchgPublishText().setSelectionStart(0);
							getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
							getchgPublishText().requestFocus();
						} else {
							if (checkCompleteChange()) {
								showPwdText();
							}
						}
					}
				}
			} else {
				// Do not lose focus
				getchgVolumeText().requestFocus();
			}
			break;
		case KeyEvent.VK_LEFT:

			if (!getchgVolumeText().getText().trim().equalsIgnoreCase("")) {
				keyEvent.consume();
				if (checkVolume() == true) {

					getchgErrorMsgLabel().setText("");
					getMarketPriceBySidePanel1().setVisible(true);

					getchgPriceText().setSelectionStart(0);
					getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
					getchgPriceText().requestFocus();
				}
			} else {
				getchgVolumeText().requestFocus();
			}
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			getOrderConfirmGrid().requestFocus();
			keyEvent.consume();
			break;
		default:
			break;
		}
	}

	public void choice1_KeyPressed(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.VK_ENTER: {
			event.consume();

			getLabelTTF().setSize(330, 22);
			char cust_type = ' ';
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
				cust_type = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
			} else {
				cust_type = getScreen().getApplet().getMsgM().getCurrentUser().getCustType();
			}

			int chk = OrderErrorMsg.NO_ERR;

			boolean oddlot = ((ordInfoObj.getBoard() == 'O')) ? true : false;

			String symbol_no_ttf = SecurityFunction.getSecSymbol(ordInfoObj.getSecSymbol(), "").trim();

			// Check Security Halte
			chk = SecurityFunction.checkSecurityHalteFlag(getChoice1().getSelectedChoice(), symbol_no_ttf,
					ordInfoObj.getSide(), true, oddlot);
			// Every failed check shows its message, hides the choice, moves it to 330,0 and ends
			// the operation.
			if (chk != OrderErrorMsg.NO_ERR) {
				getLabelTTF().setText(OrderErrorMsg.getInstance().getMsg(chk));
				getChoice1().setVisible(false);
				getChoice1().setLocation(330, 0);
				setTakeOperation(-1);
				return;
			}

			// Check Allow ShortSell Flag
			chk = SecurityFunction.checkAllowShortSellNVDR(getChoice1().getSelectedChoice(), symbol_no_ttf,
					ordInfoObj.getSide(), ordInfoObj.getOrderType(), oddlot);
			if (chk != OrderErrorMsg.NO_ERR) {
				getLabelTTF().setText(OrderErrorMsg.getInstance().getMsg(chk));
				getChoice1().setVisible(false);
				getChoice1().setLocation(330, 0);
				setTakeOperation(-1);
				return;
			}

			String tmpFlag = getChoice1().getSelectedChoice();
			if (!StringUtils.blank(tmpFlag) && tmpFlag.trim().equalsIgnoreCase("NVDR")) {
				int ch = SecurityFunction.checkNVDROrderSector(symbol_no_ttf);
				if (ch != OrderErrorMsg.NO_ERR) {
					getLabelTTF().setText(OrderErrorMsg.getInstance().getMsg(ch));
					getChoice1().setVisible(false);
					getChoice1().setLocation(330, 0);
					setTakeOperation(-1);

					return;
				}
			}
			// Check Choose same TTF

			ConfirmTrustee confirm = new ConfirmTrustee();
			confirm.setFlag(getChoice1().getSelectedChoice());
			confirm.setCust_type(cust_type);
			confirm.setStock(ordInfoObj.getSecSymbol());
			confirm.setSide(ordInfoObj.getSide());
			// A blank trustee ID is sent as "0". The comparison with the selected choice index
			// below relies on this.
			confirm.setTrusteeID(ordInfoObj.getTrusteeID().trim().equalsIgnoreCase("") ? "0" : ordInfoObj
					.getTrusteeID());
			confirm.setBoard(ordInfoObj.getBoard());
			// The leading space is removed by the trim in the test below. An empty result means no
			// error.
			String errorMsg = " " + OrderControlFunction.checkChangeTrustee(confirm);
			if (!errorMsg.trim().equalsIgnoreCase("")) {
				getLabelTTF().setText(errorMsg);
				getChoice1().setVisible(false);
				getChoice1().setLocation(330, 0);
				setTakeOperation(-1);
				return;

			}

			// Proceed only while an operation is active and the chosen flag index differs from the
			// order's trustee ID. Otherwise the panel closes without sending anything.
			if (getTakeOperation() != -1
					&& !confirm.getTrusteeID().equalsIgnoreCase("" + getChoice1().getSelectedChoiceIndex())) {
				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {

					// For a multi-order confirm, investors are marked as already validated, so the
					// PIN panel below is skipped.
					if (isMultiOrderAndOrderConfirm()) {
						setValidPwd(true);
					}

				}

				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I'
						&& !isValidPwd()) {

					// set location of pwdpanel
					if (isCanOperateChgPrice()) {
						getpwdPanel().setLocation(
								getPriceText().getLocation().x + getPriceText().getSize().width + 5,
								getPriceText().getLocation().y);
					} else {
						getpwdPanel()
								.setLocation(
										getSideText().getLocation().x + getSideText().getSize().width + 5,
										getSideText().getLocation().y);

					}

					InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
					String pin = user.getPin();

					// use the saved pin if allowed, otherwise ask for it in the pwd panel
					if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() ) {
						if (user.isSavePin()) {
							setValidPwd(true);
							setTempSelectRow(getSelectedRow());
							getLabelTTF().requestFocus();
							getpwdText().setText(pin);
							changeMessage(1, generateOdv('0'));
						} else {
							getpwdPanel().setVisible(true);
							getpwdText().setText("");
							getpwdText().requestFocus();
						}
					} else {
						getpwdPanel().setVisible(true);
						getpwdText().setText("");
						getpwdText().requestFocus();
					}
					return;
				} else {
					// The validated state is cleared before sending, so the next change asks for
					// the PIN again.
					setValidPwd(false);
					setTempSelectRow(getSelectedRow());
					getLabelTTF().requestFocus();
					changeMessage(1, generateOdv('0'));
				}

			} else {
				setTakeOperation(-1);
				getchangeTTFPanel().setVisible(false);

				setSelectedRow(getSelectedRow());
				getCancelButton().setEnabled(true);
			}

		}
			break;

		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			event.consume();
			break;
		default:
		}
	}

	public void choiceST_KeyPressed(KeyEvent event) {
		switch (event.getKeyCode()) {

		case KeyEvent.VK_ENTER: {
			// Enter re-applies the current side. Other keys are left unhandled.
			setSide(getSide());
		}
			break;
		}
	}

}
