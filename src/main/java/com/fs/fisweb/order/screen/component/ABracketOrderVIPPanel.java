package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.order.data.ConditionOrderControl;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.OCO;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * VIP (investor) bracket order entry. It is the bracket panel with two changes: the account is the
 * investor's own (grey, not editable), so there is no account step, and a PIN is typed after the
 * expire date and sent with the order (service type 'I'). A PIN the user saved skips the PIN step.
 * The PIN state comes after ST_CONFIRM in number, so the base panel's checks treat it as a step
 * after expire date; going back from the confirmation (Left, a refusal, no answer) lands on it.
 */
public class ABracketOrderVIPPanel extends ABracketOrderPanel {
	public static final int ST_PIN = ST_CONFIRM + 1;

	private TextFixLength ivjPasswordText;
	private Label ivjPasswordLabel;
	private Panel ivjPasswordPanel;

	public ABracketOrderVIPPanel() {
		super();
		add(getPasswordPanel(), getPasswordPanel().getName());
		getPasswordText().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				hideErrorMessage();
				passwordText_KeyPressed(e);
			}
		});
	}

	/**
	 * Takes the stock last set in OrderEntryData (if any) and the investor's own account. The PIN
	 * panel is hidden when a PIN is saved.
	 */
	public void copyFromGlobal() {
		super.copyFromGlobal();
		getPasswordPanel().setVisible(!isSavePin());
		getEntryOrderGrid().setGridCell(0, COL_ACCOUNT, getScreen().getApplet().getMsgM().getCurrentUser().getAccID().trim());
	}

	public void clear() {
		getPasswordText().setText("");
		super.clear();
	}

	protected void initScreenVariable() {
		super.initScreenVariable();
		getEntryOrderGrid().setCellBackColor(0, COL_ACCOUNT, Color.gray);
		getEntryOrderGrid().setCellSelectable(0, COL_ACCOUNT, false);
	}

	/**
	 * The account step is passed: forwards from price it checks the investor may trade a TTF stock
	 * and goes on to lower price, backwards it returns to price. Expire date goes on to the PIN, and
	 * the confirmation goes back to it. The PIN box is disabled while confirming.
	 */
	public void setStateComponent(int state) {
		if (state == ST_ACCOUNT) {
			int err = OrderErrorMsg.NO_ERR;
			if (this.state < ST_ACCOUNT) {
				String symbol = getEntryOrderGrid().getGridCell(0, COL_STOCK);
				err = checkValidTTF(symbol, SecurityFunction.getTrusteeID(symbol), true);
			}
			super.setStateComponent(this.state > ST_ACCOUNT || err != OrderErrorMsg.NO_ERR ? ST_PRICE : ST_LOWERPRICE);
			if (err != OrderErrorMsg.NO_ERR) {
				showErrorMessage(err, false);
			}
			return;
		}
		if (((state == ST_CONFIRM && this.state != ST_PIN) || (state == ST_EXPIREDATE && this.state == ST_CONFIRM)) && !isSavePin()) {
			state = ST_PIN;
		}
		getPasswordText().setEnabled(state != ST_CONFIRM);
		super.setStateComponent(state);
		getPasswordText().setEnabled(this.state != ST_CONFIRM);
		if (state == ST_PIN && this.state == ST_PIN) {
			getPasswordText().setText("");
			getPasswordText().requestFocus();
		}
	}

	public void passwordText_KeyPressed(KeyEvent keyEvent) {
		String newPIN = getPasswordText().getText().trim();
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (StringUtils.blank(newPIN)) {
				showErrorMessage(OrderErrorMsg.NO_PIN, false);
				getPasswordText().requestFocus();
			} else if (newPIN.length() < 4) {
				// A PIN needs at least 4 characters.
				showErrorMessage("PIN must not have less than 4 character", false);
			} else {
				setStateComponent(ST_CONFIRM);
			}
			break;
		case KeyEvent.VK_LEFT:
			setStateComponent(ST_EXPIREDATE);
			break;
		}
	}

	/**
	 * The investor version of the trustee check: TTF needs the investor's own customer type to be
	 * foreign ('F' or 'O').
	 */
	protected int checkValidTTF(String secSymbol, String trusteeID, boolean isValidateCustType) {
		int err = super.checkValidTTF(secSymbol, trusteeID, false);
		char custType = getScreen().getApplet().getMsgM().getCurrentUser().getCustType();
		if (err == OrderErrorMsg.NO_ERR && isValidateCustType && ("TTF".equals(trusteeID) || "1".equals(trusteeID))
				&& custType != 'F' && custType != 'O') {
			return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
		}
		return err;
	}

	/**
	 * The order as the base panel builds it, for the investor: service type 'I', the investor's
	 * marketing ID and account type, and the encrypted PIN.
	 */
	protected OCO generateOco() {
		InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
		ScsGrid order = getEntryOrderGrid();
		ScsGrid condition = getEntryConditionGrid();
		ConditionOrderControl ctrl = getConditionCtrl();
		ctrl.clear();
		ctrl.setServiceType('I');
		ctrl.setAccountID(order.getGridCell(0, COL_ACCOUNT));
		ctrl.setTraderID(user.getAoID());
		ctrl.setBrokerID(getScreen().getApplet().getBrokerNo() + "");
		ctrl.setSymbol(order.getGridCell(0, COL_STOCK));
		ctrl.setAccType(user.getAccType());
		ctrl.setBoard(getBoard());
		ctrl.setSide(order.getGridCell(0, COL_SIDE).charAt(0));
		String ot = order.getGridCell(0, COL_OT);
		ctrl.setShortSaleFlag(ot == null || ot.length() == 0 ? ' ' : ot.charAt(0));
		ctrl.setPrice(order.getGridCell(0, COL_PRICE));
		ctrl.setVolume(KnFormat.stringToLong(order.getGridCell(0, COL_VOLUME)));
		ctrl.setPublish(KnFormat.stringToLong(order.getGridCell(0, COL_PUBLISH)));
		ctrl.setTrusteeID(order.getGridCell(0, COL_TTF));
		ctrl.setExpireDate(condition.getGridCell(0, COL_EXPIREDATE));
		ctrl.setConditionType("B");
		ctrl.setTriggerLowerPrice(KnFormat.stringToDouble(condition.getGridCell(0, COL_LOWERPRICE)));
		ctrl.setTriggerUpperPrice(KnFormat.stringToDouble(condition.getGridCell(0, COL_UPPERPRICE)));
		PasswordString ps = new PasswordString(isSavePin() ? user.getPin() : getPasswordText().getText(), 10);
		ctrl.setPIN(new String(ps.getPasswordEncrypt()));
		return (OCO) ctrl.generateMsg();
	}

	/**
	 * A PIN counts as saved only when the user has a non-blank stored PIN, the screen keeps
	 * customer PINs, and the user's own flag is set.
	 */
	public boolean isSavePin() {
		InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
		return !StringUtils.blank(user.getPin()) && IFisScreenParameter.getSelf().isKeepCustPin() && user.isSavePin();
	}

	private Label getPasswordLabel() {
		if (ivjPasswordLabel == null) {
			ivjPasswordLabel = new Label();
			ivjPasswordLabel.setName("PasswordLabel");
			ivjPasswordLabel.setText("PIN");
			ivjPasswordLabel.setBounds(0, 0, 30, 20);
			ivjPasswordLabel.setForeground(Color.yellow);
			ivjPasswordLabel.setFont(IFisScreenParameter.getSelf().getFont());
		}
		return ivjPasswordLabel;
	}

	private TextFixLength getPasswordText() {
		if (ivjPasswordText == null) {
			ivjPasswordText = new TextFixLength();
			ivjPasswordText.setName("PasswordText");
			ivjPasswordText.setBounds(30, 0, 80, 20);
			ivjPasswordText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
			ivjPasswordText.setDot(true);
			ivjPasswordText.setEchoChar('*');
			ivjPasswordText.setBackground(Color.white);
			ivjPasswordText.setForeground(Color.black);
			ivjPasswordText.setFont(IFisScreenParameter.getSelf().getFont());
			ivjPasswordText.setEnableUpDownSelection(true);
		}
		return ivjPasswordText;
	}

	/**
	 * The PIN box sits right of the condition grid (3 columns of 125), on its row.
	 */
	private Panel getPasswordPanel() {
		if (ivjPasswordPanel == null) {
			ivjPasswordPanel = new Panel();
			ivjPasswordPanel.setName("PasswordPanel");
			ivjPasswordPanel.setLayout(null);
			ivjPasswordPanel.setBackground(Color.black);
			ivjPasswordPanel.setBounds(390, 90, 110, 20);
			ivjPasswordPanel.setForeground(Color.white);
			ivjPasswordPanel.add(getPasswordText(), getPasswordText().getName());
			ivjPasswordPanel.add(getPasswordLabel(), getPasswordLabel().getName());
		}
		return ivjPasswordPanel;
	}
}
