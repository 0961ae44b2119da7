package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.LabelFields;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

/**
 * Order list panel that edits volume, price, account, TTF and publish volume in place over the
 * selected row and asks for Y/N confirmation before sending a change or a cancel. Mode 'C' and 'L'
 * rows carry check boxes; modes 'S', 'O', 'T' and 'B' carry label fields.
 */
public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
	private String secSymbol = null;
	private char side = ' ';
	private int page = 1;
	private OrdersConfirmT orderConF = null;
	private CheckBoxPanel[] CheckBox;
	private char mode = 'N';
	public LabelFields[] LabelField;
	/**
	 * Operation codes accepted by checkValidOperation, compared without regard to case.
	 */
	private static final String[] DefaultOperation = {"C", "X", "P", "H", "G", "I", "A", "D"};
	public int tmp;
	private boolean xpand_flag = false;
	/**
	 * Only col_ot starts at -1; the other column indexes start at 0 until col_reset assigns them.
	 */
	public int col_vol, col_price, col_pub, col_acc, col_ttf, col_stock, col_side, col_ot = -1;
	/**
	 * Set to 1 to 4 in this class and applied by setStateComponent.
	 */
	public int state = 0;
	private boolean CanChangePice = false;
	private boolean CanChangeAcc = false;
	private boolean changeTTF = false;
	public boolean ConfirmSendOrder = false;
	private char decreaseForeign = 'N';
	private boolean CheckAllBeforeSend = false;
	private boolean CheckAccEnter = false;
	private boolean PriceShipLeft = false;
	private boolean PriceShipRight = false;
	private boolean StatePriceWarn = false;
	private boolean PageUpDownFlag = false;
	private int action = 0;
	private boolean checkResize = false;
	
	/**
	 * A null or blank account counts as valid. In mode 'C' the current user must be a TraderUser,
	 * or the cast throws.
	 */
	public boolean checkValidAccount(String account) {
		if (account != null && !account.trim().equals("")) {
			boolean valid = false;
			
			if (mode == 'C') {
				User user = MsgManager.getInstance().getCurrentUser();
				((TraderUser) user).setNotShowInvalidAccDlg(true);

				valid = ((BaseOrderScreen) getScreen()).checkValidAccount(account);

				((TraderUser) user).setNotShowInvalidAccDlg(true);
			}
			else {
				valid = ((BaseOrderScreen) getScreen()).checkValidAccount(account);
			}
			return valid;
		} else {
			return true;
		}
	}
	/**
	 * Every entry must match one of DefaultOperation; the scan stops at the first entry that
	 * matches none. An empty array passes. Example: {"c","X"} passes, {"C","Z"} fails.
	 */
	private boolean checkValidOperation(String[] operation) {
		boolean result = true;
		for (int i = 0; i < operation.length && result; i++) {
			String tmp = operation[i];
			for (int j = 0; j < DefaultOperation.length; j++) {
				if (Compare.equalsIgnoreCase(tmp, DefaultOperation[j])) {
					result = true;
					break;
				} else {
					result = false;
				}

			}
		}
		return result;
	}
	
	/**
	 * Outside OMS mode, and when the selected row has no instruction, any price passes. MKT needs
	 * an open condition price; LMT needs the parsed value to equal the requested price exactly.
	 * Other condition prices pass unchecked.
	 */
	private boolean checkValidPriceOMS(String value) {
		if (!isModeOMS()) {
			return true;
		}
		
		// Assumes a selected row with an order confirm behind it.
		Instruction ins = getOrderConfirm(getSelectedRow()).getInstruction();
		if (ins != null) {
			if (ins.getReqCondPrice().equalsIgnoreCase("MKT")) {
				if (!OrderControlFunction.isConditionPriceOpen(value.trim())) {
					state = 2;
					setStateComponent();
					showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.OMS_ORDER_MP_PRICE));
					return false;
				}
			} else if (ins.getReqCondPrice().equalsIgnoreCase("LMT")) {
				double dValue = StringUtils.strToDouble(value);
				if (ins.getReqPrice() != dValue) {
					state = 2;
					setStateComponent();
					showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.OMS_ORDER_LIMIT_PRICE));
					return false;
				}
			}
		}
		return true;
	}
	
	
	public boolean chkCaseForReqMsg() {
		if (orderConF.getSecSymbol().equalsIgnoreCase("") && !orderConF.getSecSymbol().equalsIgnoreCase("")
				&& orderConF.getSide() != 'B' && orderConF.getSide() != 'S' && orderConF.getSide() != 'A'
				&& !orderConF.getOrderPrice().equalsIgnoreCase("") && orderConF.getOrderPrice().equalsIgnoreCase("")) {
			return false;
		}
		return true;
	}
	
	public void chkPage() {
		// The page number is kept only while the view is expanded.
		if (!xpand_flag) {
			page = 1;
		}
	}
	@Override
	public void clear() {
		clearPanel();
		secSymbol = null;
		setDataCount(0);
		PageUpDownFlag = false;
	}
	
	public void clearCheckBox() {
		// Check boxes and label fields are removed only when the grid is not dynamic; which set is
		// removed depends on the mode.
		if (!isDynamic()) {
			if (CheckBox != null && ((getMode() == 'C') || (getMode() == 'L'))) {
				for (int i = CheckBox.length - 1; i >= 0; i--) {
					getCheckBoxGrid().remove(CheckBox[i]);
				}
			} else if (LabelField != null && ((getMode() == 'S') || (getMode() == 'O') || (getMode() == 'T') || (getMode() == 'B'))) {
				for (int i = LabelField.length - 1; i >= 0; i--) {
					getCheckBoxGrid().remove(LabelField[i]);
				}
			}
		}
	}
	
	public void clearFillter() {
		setBackground(Color.black);
		getLabelPanel().setVisible(false);
		getSymbolText().setVisible(false);
		getSideText().setVisible(false);
		getPriceText().setVisible(false);
		getAccountText().setVisible(false);
		getOrderNoText().setVisible(false);
		getSTText().setVisible(false);
		getQTText().setVisible(false);
		getEntryText().setVisible(false);
		getPutTroughText().setVisible(false);
		getServiceTypeText().setVisible(false);
		getBkOrdNoText().setVisible(false);
		getBrokerNoText().setVisible(false);
		getBranchText().setVisible(false);
		getCLOrderIdText().setVisible(false);
		getOrderTypeText().setVisible(false);
		getOrderConfirmGrid().setEnabled(true);
		getConditionText().setVisible(false);
	}
	public void clearOrderConF() {
		orderConF.setSecSymbol("");
		setSide('A');
		orderConF.setSide(side);
		orderConF.setOrderPrice("");
		orderConF.setAccID("");
		orderConF.setOrderNo(0L);
		orderConF.setStatus("");
		orderConF.setQuote(' ');
		orderConF.setEnterID("");
		orderConF.setBrokerOrderNo(0L);
	}
	public void clearPanel() {
		// setRepaint(true) still runs when clearing throws, because the catch below logs and
		// swallows the exception.
		setRepaint(false);
		int row = 0;
		try {
			for (row = 0; row < getOrderConfirmGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
					getOrderConfirmGrid().setCellBackColor(row, col, null);
					getOrderConfirmGrid().setCellForeColor(row, col, null);
					getOrderConfirmGrid().setGridCell(row, col, null);
				}
			}

			setVisibleTextChange();
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AOrderConfirmTPanel : clearPanel");
		}
		setRepaint(true);
	}
	private void clearStateCheckBox() {
		if (!isDynamic()) {
			if ((getMode() == 'C'||getMode() == 'L') && CheckBox !=null) {
				for (int i = 0; i < CheckBox.length; i++) {
					if (getCheckBox()[i].getState()) {
						getCheckBox()[i].setState(false);
					}
				}
			}
		}
	}
	public void clearTFValue() {
		getSymbolText().setText("");
		getPriceText().setText("");
		getAccountText().setText("");
		getOrderNoText().setText("");
		// The status filter is reset only when the order status is not being saved. The default
		// filter status wins over the stock type. Only the last two branches also push the status
		// to the applet.
		if (!isSaveOrderStatus()) {
			if(isCanFilterStatusOpenAll()) {
				getSTText().setFilterStatusOpenAll(true);
				if(StringUtils.blank(getDefaultFilterStatus())) {
					getSTText().setText("All");
				} else {
					getSTText().setText(getDefaultFilterStatus());
				}
			} else if (!StringUtils.blank(getDefaultFilterStatus())) {
				getSTText().setText(getDefaultFilterStatus());
				getScreen().getApplet().setViewOrderStatus(getDefaultFilterStatus());
			} else {
				getSTText().setText(getStockType() + "");
				getScreen().getApplet().setViewOrderStatus(getStockType() + "");
			}
		}
		getQTText().setText("");
		getEntryText().setText("");
		getSideText().setText("All");
		getPutTroughText().setSelectedChoiceIndex(0);
		setPutTrough(' ');
		getServiceTypeText().setText("");
		getBkOrdNoText().setText("");
		getBrokerNoText().setText("");
		getBranchText().setText("");
		getCLOrderIdText().setText("");
		getOrderTypeText().setText("");
		getCLOrderIDLabel().setVisible(false);
		getConditionText().setSelectedChoiceIndex(0);
		setCondition(' ');
	}//void clearTFValue
	
	public void cLOrderIdText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB :
				if (mode == 'C') break;
				// A modifier mask of exactly 1 (Shift alone) moves back. Any other combination
				// moves forward. In mode 'C', Tab does not move focus but still reaches
				// filterCommandKeyPressed.
				if (keyEvent.getModifiers() == 1) {
					requestFocusTF(getPreviousTFName("CLORDERID"));
				} else {
					requestFocusTF(getNextTFName("CLORDERID"));
				}
				break;
			case KeyEvent.VK_LEFT :
				requestFocusTF(getPreviousTFName("CLORDERID"));
				break;
			case KeyEvent.VK_RIGHT :
				requestFocusTF(getNextTFName("CLORDERID"));
				break;
		}
		filterCommandKeyPressed(keyEvent);
	}
	
	/**
	 * Places the edit fields over the row below the selected one. Example: grid top 40, row 2, row
	 * height 18, gap 1 gives y = 40 + 3 * 18 = 94 plus a gap of 3, so the fields sit at 97.
	 */
	public void col_reset() {
		int x, y, width, gap;
		x=0; y=0;
		
		y = getOrderConfirmGrid().getLocation().y + (getSelectedRow()+1) * getOrderConfirmGrid().getRowHeight();
		gap = getOrderConfirmGrid().getRowGap() * (getSelectedRow()+1);
		ColumnData cd = null; 
		for(int i=0;i<getOrderConfirmGrid().getNumberOfColumns();i++){
			try{
				// Column 1 never gets an edit field or a column index.
				if(i == 1){
					continue;
				}
				
				cd = getColumnList().getColumnData(i);
				if(cd != null) {
					width = cd.getWidth();
					x = getOrderConfirmGrid().getLocation().x;
					if(cd.getType().equalsIgnoreCase("OrderVolume")){
						x += getOrderConfirmGrid().getColPositionX(i);
						col_vol=i;
						getVolumeText().setBounds(x,y+gap,width,getVolumeText().getSize().height);
					} else if (cd.getType().equalsIgnoreCase("OrderPrice")){
						x += getOrderConfirmGrid().getColPositionX(i);
						getPriceTextGrid().setBounds(x,y+gap,width,getPriceTextGrid().getSize().height);
						col_price=i;
					} else if (cd.getType().equalsIgnoreCase("Account")){
						x += getOrderConfirmGrid().getColPositionX(i);
						getAccountTextGrid().setBounds(x,y+gap,width,getAccountTextGrid().getSize().height);
						col_acc=i;
					} else if (cd.getType().equalsIgnoreCase("TTF")){
						x += getOrderConfirmGrid().getColPositionX(i);
						getTTFText().setBounds(x,y+gap,width,getTTFText().getSize().height);
						col_ttf=i;
					} else if (cd.getType().equalsIgnoreCase("PublishVolume")){
						x += getOrderConfirmGrid().getColPositionX(i);
						getPubTextGrid().setBounds(x,y+gap,width,getPubTextGrid().getSize().height);
						col_pub=i;
					}else if (cd.getType().equalsIgnoreCase("Symbol")){
						col_stock=i;
					}else if (cd.getType().equalsIgnoreCase("Side")){
						col_side=i;
					}else if (cd.getType().equalsIgnoreCase("OrderType")){
						col_ot=i;
					} else if (cd.getType().equalsIgnoreCase("MatchPrice")){
						// A MatchPrice column forces col_pub to 0, which makes
						// confirmText_KeyPressed pick state 4 instead of 3.
						col_pub=0;
					}

				}
			} catch ( Exception e ) {
				IFisSystem.println("exception : " + cd.getType());
			}
		}
		
		// checkResize keeps the typed values for one call only; it is cleared below every time.
		if( !checkResize ) {
			getPubTextGrid().setText("");
			getVolumeText().setText("");
			getPriceTextGrid().setText("");
			getAccountTextGrid().setText("");
			getTTFText().setText("");
		}
		
		checkResize = false;
	}//void col_reset
	
	public void confirmCancleText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (checkKeyLetter(keyEvent)) {
			if (Character.isLetter(keyEvent.getKeyChar())) {
				// Only Y or N is kept, upper-cased, replacing any earlier answer; other letters
				// beep and are consumed.
				if (keyEvent.getKeyChar() == 'Y' || keyEvent.getKeyChar() == 'y' || keyEvent.getKeyChar() == 'N' || keyEvent.getKeyChar() == 'n') {
					getConfirmCancleText().setText((keyEvent.getKeyChar() + "").toUpperCase());
					getConfirmCancleText().setSelectionStart(0);
					getConfirmCancleText().setSelectionEnd(5);
				} else {
					java.awt.Toolkit.getDefaultToolkit().beep();
				}
				keyEvent.consume();
			} else {
				if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
					if (Compare.equalsIgnoreCase(getConfirmCancleText().getText(), "Y") || Compare.equalsIgnoreCase(getConfirmCancleText().getText(), "y")) {
						if (isAllCancle()) {
							cancleOrderAll();
						} else {
							cancleOrderChoiceSelected();
						}
					} else {
						clearStateCheckBox();
						setSelectedRow(-1);
						getFilter_requestFocus();
					}
					setSelectedRow(-1);
					hideConfirm();
					requestFocus();

				} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN || 
					keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
					
					// When only cancel-all is allowed, the prompt stays up and focus moves to the
					// account field.
					if(!isCanCancelAllOnly()) {
						setSelectedRow(-1);
						hideConfirm();
						requestFocus();
					} else {
						getAccountText().requestFocus();
						setSelectedRow(-1);
					}
				}
			}
		} else {
			java.awt.Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}
	}
	
	/**
	 * Confirmation runs in two steps. The first Y records what changed and arms ConfirmSendOrder.
	 * A second Y builds and sends the change message. A price-only change is sent at once from the
	 * first step. Any exception is logged and swallowed.
	 */
	public void confirmText_KeyPressed(KeyEvent keyEvent) {
		try {
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				OrdersConfirmT order = getOrderConfirm(getSelectedRow());
				if (getConfirmText().getText().equalsIgnoreCase("Y")) {
					if (getMode() != 'C') {
						getLabelPanel().setVisible(false);
					}
					StatePriceWarn = false;
					if (ConfirmSendOrder) {
						// Set before checkCanChange so that the send goes ahead only if the flag
						// is still true afterwards.
						CheckAllBeforeSend = true;
						// Check State Before Send Order
						checkCanChange();
						if (CheckAllBeforeSend) {
							if (CanChangePice) {
								if (CanChangeAcc) {
									// The pre-trade risk setting selects the message builder. When
									// price and account both change, message type 3 is sent; when
									// only the price changes, type 2 is sent.
									if(IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
										changeMessage(3, generateOut('1'));
									} else {
										changeMessage(3, generateOdt('1'));
									}
								} else {
									if(IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
										changeMessage(2, generateOqt('1'));
									} else {
										changeMessage(2, generateOot('1'));
									}
								}
							} else {
								if (CanChangeAcc || changeTTF) {
									// A put-through order with an account or TTF change uses its
									// own builder.
									if (order.isOrderPutthrough()) {
										changeMessage(3, generateOht('1'));
									} else if(IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
										changeMessage(3, generateOut('1'));
									} else {
										changeMessage(3, generateOdt('1'));
									}
								}
							}
							getLabelConfirmCancle().setVisible(false);
							getLabelPanel().setVisible(false);
							sendMessage();
							// All change flags are cleared after sending so the next edit starts
							// from nothing.
							ConfirmSendOrder = false;
							CanChangePice = false;
							CanChangeAcc = false;
							changeTTF = false;
							CheckAllBeforeSend = false;
							CheckAccEnter = false;
							setVisibleTextChange();
							getOrderConfirmGrid().requestFocus();
							return;
						}
					} else {
						if (CanChangePice) {
							getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price, getPriceTextGrid().getText().trim());
						}
						setShowprice(getAOrderEntryControlPanel1().getShowPrice());
						checkCanChange();

						if (!ConfirmSendOrder) {
							// Check prie or account
							if (PriceShipLeft || PriceShipRight) {
								if (CanChangeAcc || changeTTF) {
									getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price, getPriceTextGrid().getText().trim());
									// A price moved right goes to state 3 when there is a
									// publish-volume column and to state 4 otherwise. A price
									// moved left goes to state 1.
									if (PriceShipRight) {
										if (col_pub != 0) {
											state = 3;
										} else {
											state = 4;
										}
										PriceShipRight = false;
									}
									if (PriceShipLeft) {
										state = 1;
										PriceShipLeft = false;
									}
								}
							} else if (CanChangePice) {
								if (CanChangeAcc) {
									state = 4;
									// The local-cut-foreign case is consumed here: the flag is
									// cleared, the style taken and the change message built at
									// once instead of arming the second confirmation.
									if (isCaseLocalCutForeign()) {
										setCaseLocalCutForeign(false);
										decreaseForeign = getLocalCutForeignStyle();
										setShowprice(getGridCell(col_price));
										if(IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
											changeMessage(3, generateOut('0'));
										} else {
											changeMessage(3, generateOdt('0')); /* Decrease Foreign */
										}
										getLabelConfirmCancle().setVisible(false);
										getConfirmText().setVisible(false);
										return;
									} else {
										ConfirmSendOrder = true;
										return;
									}
								} else {
									// A price-only change skips the second confirmation.
									state = 2;
									action = 1;
									send();
									getLabelConfirmCancle().setVisible(false);
									getConfirmText().setVisible(false);
									return;
								}
							}
							else if (CanChangeAcc || changeTTF) {
								state = 4;
								if (isCaseLocalCutForeign()) {
									setCaseLocalCutForeign(false);
									decreaseForeign = getLocalCutForeignStyle();
									setShowprice(getGridCell(col_price));
									if(IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
										changeMessage(3, generateOut('0'));
									} else {
										changeMessage(3, generateOdt('0')); /* Decrease Foreign */
									}
									getLabelConfirmCancle().setVisible(false);
									getConfirmText().setVisible(false);
									return;
								} else {
									ConfirmSendOrder = true;
									return;
								}
							} else {
								return;
							}
						} else {
							if (CanChangeAcc || changeTTF) {
								getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price, getPriceTextGrid().getText().trim());
								if (PriceShipRight) {
									if(col_pub != 0) {
										state = 3;
									} else {
										state = 4;
									}
									PriceShipRight = false;
								}
								if (PriceShipLeft) {
									state = 1;
									PriceShipLeft = false;
								}
							}
						}
					}
				} else if (getConfirmText().getText().equalsIgnoreCase("N")) {
					if (ConfirmSendOrder) {
						getLabelConfirmCancle().setVisible(false);
						getConfirmSendorderbtn().setVisible(false);
						setStateComponent();
					} else if (CanChangeAcc || changeTTF) {
						ConfirmSendOrder = true;
						if (isCaseLocalCutForeign()) {
							setCaseLocalCutForeign(false);
							decreaseForeign = 'N';
							setShowprice(getGridCell(col_price));
							if(IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
								changeMessage(3, generateOut('0'));
							} else {
								changeMessage(3, generateOdt('0')); /* Decrease Foreign */
							}
							getLabelConfirmCancle().setVisible(false);
							getConfirmText().setVisible(false);
						}
					}
					// A pending price warning sends the panel back to state 2.
					if (StatePriceWarn) {
						state = 2;
						StatePriceWarn = false;
					}
				}
				setStateComponent();
				getLabelConfirmCancle().setVisible(false);
				getConfirmText().setVisible(false);
			}

		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : confirmText_KeyPressed");
			IFisSystem.println(e);
		}
	}//confirmText_KeyPressed

	/**
	 * Each connEtoC method forwards one listener event to its handler and passes any Throwable,
	 * Errors included, to handleException instead of letting it propagate from here.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			symbolText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC10(java.awt.event.KeyEvent arg1) {
		try {
			serviceTypeText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC11(java.awt.event.KeyEvent arg1) {
		try {
			confirmCancleText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC12(java.awt.event.KeyEvent arg1) {
		try {
			orderConfirmGrid_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC13(java.awt.event.MouseEvent arg1) {
		try {
			orderConfirmGrid_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC14(java.awt.event.FocusEvent arg1) {
		try {
			cancelPageConfirmText_FocusGained(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC15(java.awt.event.FocusEvent arg1) {
		try {
			cancelPageConfirmText_FocusLost(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC16(java.awt.event.KeyEvent arg1) {
		try {
			cancelPageConfirmText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC17(java.awt.event.KeyEvent arg1) {
		try {
			bkOrdNoText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
}//end class
