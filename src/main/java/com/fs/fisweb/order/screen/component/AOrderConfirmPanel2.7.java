package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrdersConfirm;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.KeyEvent;

public class AOrderConfirmPanel2 extends BaseOrderPanel implements ColumnSelectable{
	private char side = ' ';

	private TextField ivjSideText = null;
	private TextFixLength ivjSymbolText = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private int winStyle = -1;
	private char userType = 'I';
	private boolean isShowAll=true;
	
	private boolean canChangeTTF = false;	// flag to enable change TTF
	/**
	 * Indexes line up with trustee IDs: 0 for "", 1 for "1", 2 for "2".
	 */
	private String[] TTF_Array = { " ", "TTF", "NVDR" };    				// array to contain TTF string for choice    

	private Button ivjUnChange = null;
	private long volume;
	private OrderInfoObj ordInfoObj;
	private int takeOperation = -1;
	private boolean authorizeChgPrice = false;       // for authorize change price
	private boolean scrCanOperateChgTtf = true;      // for allow change TTF flag
	private String showPrice;
	
	private int tempSelectRow = -1;
	
	/**
	 * Maximum number of characters accepted in the symbol field.
	 */
	int Length = 20;
	
	public String getShowPrice() {
		return showPrice;
	}
	public char getSide() {
		return side;
	}
	private TextField getSideText() {
		if (ivjSideText == null) {
			try {
				ivjSideText = new TextField();
				ivjSideText.setName("SideText");
				ivjSideText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjSideText.setText("All");
				ivjSideText.setBackground(Color.gray);
				ivjSideText.setBounds(168, 218, 38, 19);
				// Only the last setFont takes effect, so the screen-parameter font replaces the
				// dialog font set above.
				ivjSideText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideText;
	}
	private TextFixLength getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextFixLength();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setFont(new java.awt.Font("dialog", 1, 12));
				ivjSymbolText.setBounds(50, 218, 80, 19);
				ivjSymbolText.setUpperCase(true);
				ivjSymbolText.setMaxLength(Length);
				ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}
	public int getTakeOperation() {
		return takeOperation;
	}
	private int getTempSelectRow() {
		return tempSelectRow;
	}
	public String getText() {
		return ((getSymbolText().getText()));
	}
	private Button getUnChange() {
		if (ivjUnChange == null) {
			try {
				ivjUnChange = new Button();
				ivjUnChange.setName("UnChange");
				ivjUnChange.setFont(new java.awt.Font("dialog", 1, 12));
				ivjUnChange.setBackground(Color.orange);
				ivjUnChange.setBounds(480, 0, 70, 21);
				ivjUnChange.setForeground(Color.black);
				ivjUnChange.setLabel("UnChange");
				ivjUnChange.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnChange;
	}
	public char getUserType() {
		return userType;
	}
	public long getVolume() {
		return volume;
	}
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Errors are printed and then ignored, so a lazy getter can return a component that is only
	 * partly configured.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}
	@Override
	public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		// While a row is selected and cancel is enabled, every key press first clears the symbol
		// and price filter text.
		if(getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() && getCancelButton().isEnabled()){
			getSymbolText().setText("");
			getPriceText().setText("");
		}

		// SBL_STYLE is read once per key press and is used by the P/Home and C branches below.
		String SBL_Style = OrderControlTable.getOrderControl("SBL_STYLE");
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				// Enter in the price-change fields or the password field is swallowed, so it
				// neither reaches the parent handler nor pulls focus back to the symbol field.
				if(e.getSource() == getPriceText() || e.getSource() == getchgPriceText() 
						|| e.getSource() == getchgVolumeText() || e.getSource() == getchgPublishText() 
						|| e.getSource() == getchgPriceButton() || e.getSource() == getchgConfirmYNText()
						|| e.getSource() == getpwdText()){
					e.consume();
					return true;
				}

				if(e.getSource() == getOrderConfirmGrid()){
					e.consume();
					return true;
				}
				if(e.getSource() == gethideErrChgPrice()){
					getchgErrorMsgLabel2().setVisible(false);
					e.consume();
					return true;
				}

				// Enter elsewhere returns focus to the symbol field. The caret goes to the end, or
				// the whole text is selected when symbol highlighting is on.
				if (getSymbolText().isEnabled() ) {
					if(!IFisScreenParameter.getSelf().isHighlightSymbol()){
						getSymbolText().setSelectionStart(getSymbolText().getText().length());
						getSymbolText().setSelectionEnd(getSymbolText().getText().length());
					}else{
						getSymbolText().setSelectionStart (0);
						getSymbolText().setSelectionEnd (getSymbolText().getText().length());
					}
					getSymbolText().requestFocus();
				}
				break;
			case KeyEvent.VK_ESCAPE:
				// With orders listed, Escape clears the selection. With none, row 0 is selected.
				if(getOrdersConfirm() != null && getOrdersConfirm().length > 0)
					setSelectedRow(-1);
				else
					setSelectedRow(0);
				break;
			case KeyEvent.VK_SPACE:
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_DELETE:
				isShowAll=true;
				break;
			case KeyEvent.VK_TAB:
				// Tab is swallowed while no row is selected.
				if (getSelectedRow() < 0) {
					e.consume();
					return true;
				}
				break;
			case KeyEvent.VK_UP:
				getLabelMsgText().setBackground(getBackground("BASE5"));
				if (getOrdersConfirm() == null || getOrdersConfirm().length <= 0) {
					e.consume();
					return true;
				}
				// The first Up from the filter fields disables them and jumps to the first or last
				// row, depending on isKeyUpToFirstRow. The break lets the parent handler see the
				// key as well.
				if (getSelectedRow() < 0) {
					e.consume();
					getSymbolText().setEnabled(false);
					getSideText().setEnabled(false);
					getPriceText().setEnabled(false);

					if(isKeyUpToFirstRow())
						setSelectedRow(0);
					else
						setSelectedRow(getOrdersConfirm().length-1);
					break;
				}
				//select previous row
				if (getSelectedRow() >= 0) {
					prevRow();
					getchgErrorMsgLabel().setBackground(Color.red);
					getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
					return true;
				}
				break;
			case KeyEvent.VK_DOWN:
				getLabelMsgText().setBackground(getBackground("BASE5"));
				//select next row
				if (getSelectedRow() >= 0) {
					nextRow();
					getchgErrorMsgLabel().setBackground(Color.red);
					getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
					return true;
				}else if(getOrdersConfirm() != null && getOrdersConfirm().length <= 0){
					getOrderConfirmGrid().requestFocus();
					getSymbolText().requestFocus();
					break;
				}
				e.consume();
				getSymbolText().setEnabled(false);
				getSideText().setEnabled(false);
				getPriceText().setEnabled(false);
				setSelectedRow(0);
				break;
			case KeyEvent.VK_LEFT:
				//left arrow
				if(e.getSource() == getchgPriceText() || e.getSource() == getchgVolumeText() 
						|| e.getSource() == getchgPublishText() || e.getSource() == getchgConfirmYNText() 
						|| e.getSource() == getchgPriceButton())
					return true;

				if(e.getSource() == getUnChange()){
					getChange().requestFocus();
					break;
				}else if(e.getSource() == getcancelBtn())
					break;

				getSymbolText().setVisible(true);
				getSideText().setVisible(true);
				getPriceText().setVisible(true);
				getSymbolText().setEnabled(true);
				getSideText().setEnabled(true);
				getPriceText().setEnabled(true);
				if(isFilterOrdST()){
					getPanelST().setVisible(true);
					getLabelST().setEnabled(true);
					getChoiceST().setEnabled(true);
				}
				if (getSelectedRow() < 0) {
					// The ST choice is matched through the parent of the event source, so keys
					// from its inner component count too. This cast requires the source to be a
					// Component.
					if (((Component) e.getSource()).getParent() == getChoiceST()) {
						if(isCanOperateChgPrice()){
							getPriceText().setSelectionStart(0);
							getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
							getPriceText().requestFocus();
						}else{
							getSideText().setSelectionEnd(getSideText().getText().trim().length());
							getSideText().requestFocus();
						}
					} else if (e.getSource() == getPriceText()) {
						getSideText().setSelectionStart(0);
						getSideText().setSelectionEnd(getSideText().getText().trim().length());
						getSideText().requestFocus();
					} else if (e.getSource() == getSymbolText()) {
						if(isFilterOrdST()){
							getChoiceST().requestFocus();
						}else if(isCanOperateChgPrice()){
							getPriceText().setSelectionStart(0);
							getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
							getPriceText().requestFocus();
						}else{
							getSideText().setSelectionEnd(getSideText().getText().trim().length());
							getSideText().requestFocus();
						}
					} else {
						getSymbolText().requestFocus();
					}
					return true;
				}
				if (getSelectedRow() >= 0) {
					moveToSymbolField();
					return true;
				}
				break;
			case KeyEvent.VK_RIGHT:
				//right arrow
				if(e.getSource() == getchgPriceText() || e.getSource() == getchgVolumeText() 
						|| e.getSource() == getchgPublishText() || e.getSource() == getchgConfirmYNText()
						|| e.getSource() == getchgPriceButton())
					return true;

				// Right leaves the PIN field for the confirm button only when a PIN has been
				// typed.
				if(e.getSource() == getpinText()){
					if(!getpinText().getText().equals(""))
						getconfirmBtn().requestFocus();
					break;
				}else if(e.getSource() == getChange()){
					getUnChange().requestFocus();
					break;
				}else if(e.getSource() == getconfirmBtn())
					break;

				getSymbolText().setVisible(true);
				getSideText().setVisible(true);
				getPriceText().setVisible(true);
				getSymbolText().setEnabled(true);
				getSideText().setEnabled(true);
				getPriceText().setEnabled(true);
				if(isFilterOrdST()){
					getPanelST().setVisible(true);
					getLabelST().setEnabled(true);
					getChoiceST().setEnabled(true);
				}
				// With no row selected, Right moves through Side, Price, ST choice and Symbol,
				// then wraps to Side. Price is skipped when price change is not allowed, and ST is
				// skipped when the filter is off. Left walks the same ring backwards.
				if (getSelectedRow() < 0) {
					if (e.getSource() == getSideText()) { 
						if(isCanOperateChgPrice()){
							getPriceText().setSelectionStart(0);
							getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
							getPriceText().requestFocus();
						}else if(isFilterOrdST()){
							getChoiceST().requestFocus();
						}else{
							if(!IFisScreenParameter.getSelf().isHighlightSymbol()){
								getSymbolText().setSelectionStart(getSymbolText().getText().length());
								getSymbolText().setSelectionEnd(getSymbolText().getText().length());
							}else{
								getSymbolText().setSelectionStart (0);
								getSymbolText().setSelectionEnd (getSymbolText().getText().length());
							}
							getSymbolText().requestFocus();
						}
					} else if (e.getSource() == getPriceText()) {
						if (isFilterOrdST()) {
							getChoiceST().requestFocus();
						} else {
							getSymbolText().setSelectionStart (0);
							getSymbolText().setSelectionEnd (getSymbolText().getText().trim().length());
							getSymbolText().requestFocus();
						}
					} else if (((Component) e.getSource()).getParent() == getChoiceST()) {
						getSymbolText().setSelectionStart (0);
						getSymbolText().setSelectionEnd (getSymbolText().getText().trim().length());
						getSymbolText().requestFocus();
					} else {
						getSideText().requestFocus();
					}
					return true;
				}
				if (getSelectedRow() >= 0) {
					moveToSymbolField();
					return true;
				}
				break;
			case KeyEvent.VK_HOME:
			// Home and P both start a price change. This case always returns true, so neither key
			// reaches the parent handler, even when price change is not authorised.
			case KeyEvent.VK_P:
				setValidPwd(false);
				e.consume();
				if (isCanOperateChgPrice() && authorizeChgPrice) {
					if(((e.getSource() == getPriceText())) || (e.getSource() == getchgPriceText()) || (getTakeOperation() != -1)){
						e.consume();
						return true;
					}
					// Operation codes used in this class are 1 for cancel, 2 for TTF change and 3
					// for price change. Any value other than -1 blocks P, Home, C and H from
					// starting another one. The code is set before the row check below.
					setTakeOperation(3);
					keepOrdInfo();
					if ( getSelectedRow() < 0 ) 
						return true;

					// With SBL_STYLE 2, 3 or 4, price change is refused without a message for SET
					// order type 'R' and for SBL status W, R or C.
					if( !StringUtils.blank( SBL_Style ) && ( SBL_Style.equalsIgnoreCase( "2" ) || SBL_Style.equalsIgnoreCase( "3" ) || SBL_Style.equalsIgnoreCase( "4" ) )){
						OrdersConfirm order = getOrderConfirm(getSelectedRow());
						if(order != null){
							if(order.getSETOrderType() == 'R'){
								e.consume();
								return true;
							}else if(order.getStatusSBL() == 'W'
									|| order.getStatusSBL() == 'R' 
									|| order.getStatusSBL() == 'C'){
								e.consume();
								return true;
							}
						}
					}

					// When verifyChangingPrice fails, the second error label is shown and focus
					// moves to the hide-error component. Enter on that component hides the label
					// again.
					if ( getSelectedRow() >= 0 && verifyChangingPrice() ){
						isShowAll=true;
						visibleChgPricePanel(true);

						getchgErrorMsgLabel().setVisible(false);
						getchgErrorMsgLabel2().setVisible(false);
						getMarketPriceBySidePanel1().setVisible(true);
						gethideLabel().setVisible(true);

						// The dialog below is filled from ordInfoObj, after keepOrdInfo has run.
						getordNoLabel().setText(" ORD#: " +StringUtils.longToStr(ordInfoObj.getOrderNo()));
						getchgPriceText().requestFocus();

						getchgPriceText().setText("");

						getchgPriceText().setText(ordInfoObj.getOrderPrice());
						getchgPriceText().setSelectionStart(0);
						getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());


						getchgVolumeText().setText("");
						getchgVolumeText().setText(String.valueOf(ordInfoObj.getVolume()));

						getchgPublishText().setText("");
						// A publish volume of 0 leaves the field empty rather than showing "0".
						if(ordInfoObj.getPublishVolume() != 0)
							getchgPublishText().setText(StringUtils.longToStr(ordInfoObj.getPublishVolume()));

						// Only the width is fixed at 330; the current height is kept.
						getMarketPriceBySidePanel1().setSize(330, getMarketPriceBySidePanel1().getSize().height);
						getMarketPriceBySidePanel1().setSecSymbol(ordInfoObj.getSecSymbol(), ordInfoObj.getSide());
					}else{
						getchgErrorMsgLabel2().setVisible(true);
						gethideErrChgPrice().requestFocus();
					}
				}
				return true;
			case KeyEvent.VK_DIVIDE:
				if(isDisableKeySlash())
					return true;
				// otherwise handled like 'C'
			case KeyEvent.VK_C:
				setValidPwd(false);
				// Only exactly -1 counts as no selection here. Any other value takes the cancel
				// path, and this case ends with return true, so C never reaches the TTF code or
				// the parent handler when a row is selected.
				if(getSelectedRow() != -1){
					if( !StringUtils.blank( SBL_Style ) && ( SBL_Style.equalsIgnoreCase( "2" ) || SBL_Style.equalsIgnoreCase( "3" ) || SBL_Style.equalsIgnoreCase( "4" ) )){

						// The same SBL status rule (W, R, C) blocks cancel, but order type 'R' is
						// not checked here.
						if(getOrderConfirm(getSelectedRow()) != null && (getOrderConfirm(getSelectedRow()).getStatusSBL() == 'W'
								|| getOrderConfirm(getSelectedRow()).getStatusSBL() == 'R' 
								|| getOrderConfirm(getSelectedRow()).getStatusSBL() == 'C')){
							e.consume();
							return true;
						}
					}

					if (getCancelButton().isEnabled() && !getconfirmCancelPanel().isVisible()) {
						//to block action chk
						e.consume();
					}
					if( e.getSource() == getPriceText() || e.getSource() == getchgPriceText() || getTakeOperation() != -1 ) {
						e.consume();
						return true;
					}
					setTakeOperation(1);
					keepOrdInfo();
					if(checkCancelOrder(ordInfoObj.getServiceType()))
						cancelButton_ActionEvents();
					return true;
				}
				// no row selected: continues with the TTF handling below
			case KeyEvent.VK_H:
				setValidPwd(false);
				getconfirmYN().setVisible(false);
				if (canChangeTTF && scrCanOperateChgTtf) {
					if(((e.getSource() == getPriceText())) || (e.getSource() == getchgPriceText()) || (getTakeOperation() != -1)){
						e.consume();
						return true;
					}
					setTakeOperation(2);
					keepOrdInfo();
					if ( getSelectedRow() < 0 ) 
						return true;
					getLabelMsgText().setText("");
					getChange().setVisible(false);
					getUnChange().setVisible(false);
					getLabelTTF().setText(" Do You Want to Change TTF Flag to : ");
					getLabelTTF().setSize(205, 22);
					getchangeTTFPanel().setVisible(true);

					getLabelTTF().setVisible(true);
					getChoice1().setVisible(true);
					getChoice1().setLocation(190, 0);
					getChoice1().setSelectedChoiceIndex(0);
					getChoice1().requestFocus();
					// Trustee ID "1" selects TTF_Array[1] and "2" selects TTF_Array[2]. Any other
					// non-empty value keeps index 0 from the line above.
					if (ordInfoObj.getTrusteeID().equalsIgnoreCase("1")) getChoice1().setSelectedChoice(TTF_Array[1]);
					else if (ordInfoObj.getTrusteeID().equalsIgnoreCase("2")) getChoice1().setSelectedChoice(TTF_Array[2]);
					else if (ordInfoObj.getTrusteeID().equalsIgnoreCase("")) getChoice1().setSelectedChoice(TTF_Array[0]);

					getconfirmCancelPanel().setVisible(false);
					getLabelMsgText().setVisible(false);
					getCancelButton().setEnabled(false);
				}
				break;
		}
		// Only keys that reach the break statements are passed to the parent handler. Branches
		// that return true bypass it.
		return super.handleKeyPressed(e);
	}
	/**
	 * Hides the Change/UnChange buttons and the TTF prompt, and brings back the control panel and
	 * the change confirmation.
	 */
	public void hideChange() {
		getChange().setVisible(false);
		getUnChange().setVisible(false);
		getchangeTTFPanel().setVisible(false);
		getControlPanel().setVisible(true);
		getconfirmChange().setVisible(true);
	}
	public void hideErrChgPrice_KeyPressed(KeyEvent keyEvent){
		getchgErrorMsgLabel2().setVisible(false);
	}
	
	/**
	 * Clears the error text before hiding it, so a later show starts empty.
	 */
	public void hideError() {
		getchgErrorMsgLabel().setText("");
		getchgErrorMsgLabel().setVisible(false);
		getchgConfirmYNText().setVisible(false);
	}
	private void initConnections() throws Exception {
		getSideText().addKeyListener(ivjEventHandler);
		getCancelButton().addActionListener(ivjEventHandler);
		getconfirmBtn().addActionListener(ivjEventHandler);
		getcancelBtn().addActionListener(ivjEventHandler);
		getconfirmBtn().addKeyListener(ivjEventHandler);
		getcancelBtn().addKeyListener(ivjEventHandler);
		getpinText().addKeyListener(ivjEventHandler);
		getpinText().addTextListener(ivjEventHandler);
		getSymbolText().addKeyListener(ivjEventHandler);
		getChoice1().addKeyListener(ivjEventHandler);
		getconfirmChange().addKeyListener(ivjEventHandler);
		getconfirmYN().addKeyListener(ivjEventHandler);
		getChange().addKeyListener(ivjEventHandler);
		getUnChange().addKeyListener(ivjEventHandler);
		getChange().addActionListener(ivjEventHandler);
		getUnChange().addActionListener(ivjEventHandler);
		getchgPriceText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		getchgConfirmYNText().addKeyListener(ivjEventHandler);
		getchgVolumeText().addKeyListener(ivjEventHandler);
		getchgPublishText().addKeyListener(ivjEventHandler);
		getchgPriceButton().addKeyListener(ivjEventHandler);
		getpwdText().addKeyListener(ivjEventHandler);
		
		
		//add mouse listener
		getOrderConfirmGrid().addMouseListener(ivjEventHandler);
		getSymbolText().addMouseListener(ivjEventHandler);
		getLabelSymbol().addMouseListener(ivjEventHandler);
		getSideText().addMouseListener(ivjEventHandler);
		getLabelSide().addMouseListener(ivjEventHandler);
		getbgLabel().addMouseListener(ivjEventHandler);
		getPriceText().addMouseListener(ivjEventHandler);
		getLabelPrice().addMouseListener(ivjEventHandler);
		getLabelMsgText().addMouseListener(ivjEventHandler);
		getLabelST().addMouseListener(ivjEventHandler);
		getChoiceST().addMouseListener(ivjEventHandler);
		getChoiceST().addKeyListener(ivjEventHandler);
		
		//savepin
		getsavepinCheckbox().addMouseListener(ivjEventHandler);
		getsavepinCheckbox1().addMouseListener(ivjEventHandler);
	}
	/**
	 * Any exception stops the remaining adds and the listener wiring. The message list size and
	 * the column select table are still set, because they sit outside the try.
	 */
	private void initialize() {
		try {
			setName("AOrderConfirmPanel");
			setLayout(null);
			setSize(1070, 380);
			// With a null layout the add order is the z-order. Earlier components paint above
			// later ones, so bgLabel, added near the end, sits behind the fields.
			add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());
			add(getMarketPriceBySidePanel1(), getMarketPriceBySidePanel1().getName());
			add(getchgErrorMsgLabel2(), getchgErrorMsgLabel2().getName());
			add(gethideLabel(), gethideLabel().getName());
			add(getpwdPanel(), getpwdPanel().getName());
			add(getchgPricePanel(), getchgPricePanel().getName());
			add(getSideText(), getSideText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getLabelSymbol(), getLabelSymbol().getName());
			add(getLabelPrice(), getLabelPrice().getName());
			add(getLabelSide(), getLabelSide().getName());
			add(getconfirmCancelPanel(), getconfirmCancelPanel().getName());
			add(getControlPanel(), getControlPanel().getName());
			add(getchangeTTFPanel(), getchangeTTFPanel().getName());
			add(getLabelMsgText(), getLabelMsgText().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getPanelST(), getPanelST().getName());
			add(getconfirmChange(), getconfirmChange().getName());
			add(getbgLabel(), getbgLabel().getName());
			add(getchgPriceButton(),getchgPriceButton().getName());
			add(gethideErrChgPrice(), gethideErrChgPrice().getName());
			// Listeners are attached only after every component has been added.
			initConnections();

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		setMessageListSize(3);
		
		getGridToSetting().setColumnSelectTable(this);
		
	}
	
}
