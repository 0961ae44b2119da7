package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Button;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {

	private long times = -1;
	
	private boolean unKeepEnterConfirm = false;
	private int panelID = 0;
	private boolean stepForward = false;
	private boolean warningBenefitFirstDate = false;
	
	private double checkLastsale = 0;
	
	private PreTradeRiskControl pretrade = null;
	
	private boolean fastDupOrder = false;
	private int keyBreakFastDupOrder = KeyEvent.VK_SPACE;
	private Button breakDupButton = null;
	
	private String screenLabel = "";
	
	private String limitSecurityType;
	private long limitVolumeOfSecurityType;
	private double limitValueOfSecurityType;
	
	private Hashtable gtDate=null;
	private Hashtable gtMonth =null;
	
	private String gtdDate;
	private String currentDate ;
	
	/**
	 * warnShortSaleLabel label mouse click.
	 */
	public void warnShortSaleLabel_MouseClicked(MouseEvent mouseEvent) {
		checkFocusConfirm();
	}
	
	public void setStepForward(boolean stepForward) {
		this.stepForward = stepForward;
	}
	
	public boolean isStepForward() {
		return stepForward;
	}
	
	public void setUnKeepEnterConfirm(boolean unKeepEnterConfirm) {
		this.unKeepEnterConfirm = unKeepEnterConfirm;
	}
	
	public boolean isUnKeepEnterConfirm() {
		return unKeepEnterConfirm;
	}
	
	public void setPanelID(int panelID) {
		this.panelID = panelID;
	}
	
	public int getPanelID() {
		return panelID;
	}
	
	/**
	 * 判断当前选择是否需要保存投资者密码
	 */
	public boolean isSavePin() {
		// Non-investor users never save the PIN. Investors need a non-blank PIN, the screen-level
		// keep setting and their own save flag all together.
		if (!isINVESTOR()) {
			return false;
		}
		boolean savePin = false;
		InvestorUser user = (InvestorUser) getScreen().getApplet()
				.getMsgM().getCurrentUser();
		String pin = user.getPin();
		if (!StringUtils.blank(pin)
				&& IFisScreenParameter.getSelf().isKeepCustPin()
				&& user.isSavePin()) {
			savePin = true;
		}
		return savePin;
	}
	
	public void setWarningBenefitFirstDate(boolean warningBenefitFirstDate) {
		this.warningBenefitFirstDate = warningBenefitFirstDate;
	}
	
	public boolean isWarningBenefitFirstDate() {
		return warningBenefitFirstDate;
	}
	
	/**
	 * 订单风控.
	 */
	private PreTradeRiskControl getPreTradeCtrl() {
		// Built on first use and then reused for the life of the panel, always with the
		// "NEW_ORDER" scope.
		if (pretrade == null) {
			pretrade = new PreTradeRiskControl(getScreen(), "NEW_ORDER");
		}
		return pretrade;
	}
	
	public boolean isFastDupOrder() {
		return fastDupOrder;
	}
	
	public void setFastDupOrder(boolean fastDupOrder) {
		this.fastDupOrder = fastDupOrder;
	}
	
	public int getKeyBreakFastDupOrder() {
		return keyBreakFastDupOrder;
	}
	
	public void setKeyBreakFastDupOrder(int keyBreakFastDupOrder) {
		this.keyBreakFastDupOrder = keyBreakFastDupOrder;
	}
	
	public Button getBreakDupButton() {
		if (breakDupButton == null) {
			try {
				breakDupButton = new Button();
				breakDupButton.setName("breakDup");
				breakDupButton.setBounds(604, 138, 56, 23);
				// The button starts disabled.
				breakDupButton.setEnabled(false);
				breakDupButton.setVisible(true);
				breakDupButton.setLabel("BreakDup");
				breakDupButton.setForeground(SystemColor.control);
				breakDupButton.setFont(IFisScreenParameter.getSelf().getFont(
						Font.PLAIN, 12));
			} catch (Throwable throwable) {
				handleException(throwable);
			}
		}
		return breakDupButton;
	}
	
	public void breakDupButton_KeyPressed(KeyEvent e) {
		System.out.println("breakDupButton_KeyPressed");
		// This only acts in fast duplicate-order mode, and only for the configured break key,
		// which is space by default. It sets times back to its initial -1.
		if (isFastDupOrder() && e.getKeyCode() == getKeyBreakFastDupOrder()) {
			times = -1;
		}
	}
	
	public String getScreenLabel() {
		return screenLabel;
	}
	public void setScreenLabel(String screenLabel) {
		this.screenLabel = screenLabel;
	}
	
	public String getLimitSecurityType() {
		return limitSecurityType;
	}
	public void setLimitSecurityType(String limitSecurityType) {
		this.limitSecurityType = limitSecurityType;
	}
	public long getLimitVolumeOfSecurityType() {
		return limitVolumeOfSecurityType;
	}
	public void setLimitVolumeOfSecurityType(long limitVolumeOfSecurityType) {
		this.limitVolumeOfSecurityType = limitVolumeOfSecurityType;
	}
	public double getLimitValueOfSecurityType() {
		return limitValueOfSecurityType;
	}
	public void setLimitValueOfSecurityType(double limitValueOfSecurityType) {
		this.limitValueOfSecurityType = limitValueOfSecurityType;
	}
	
	public String getGtdDate() {
		return gtdDate;
	}
	public void setGtdDate(String gtdDate) {
		this.gtdDate = gtdDate;
	}
	
	public double getChecklastsale() {
		return checkLastsale;
	}
	public void setChecklastsale(double checklastsale) {
		this.checkLastsale = checklastsale;
	}
	public String getCurrentDate() {
		return currentDate;
	}
	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	/**
	 * Turns a dd/MM/yyyy date into the day code from gtDate, the month code from gtMonth and a
	 * two-digit year. For example "25/12/2024" becomes "25/12/24", and the result is gtDate["25"]
	 * + gtMonth["12"] + "24". Blank input gives "", and so does any exception, after its stack
	 * trace is printed.
	 */
	private String convertToGTDDate(String gtdDate){
		
		if(StringUtils.blank(gtdDate)){
			return "";
		}
		
		try {
			// New formatters are made on each call because SimpleDateFormat keeps mutable state.
			// They are lenient by default, so an out-of-range day rolls over into the next month
			// instead of failing.
			SimpleDateFormat  format1 = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
			Date d = format1.parse(gtdDate);
			SimpleDateFormat  format2 = new SimpleDateFormat("dd/MM/yy",Locale.US);
			String formatDate = format2.format(d);
			
			System.out.println("InputDate ["+gtdDate+"] convertToDate ["+formatDate+"]");
			
			// The dd/MM/yy pattern fixes the order, so index 0 is always the day, 1 the month and
			// 2 the year.
			String tmpDate[] = FieldsList.list(formatDate, '/');
			
			String date = (String)gtDate.get(tmpDate[0]);
			String month = (String)gtMonth.get(tmpDate[1]);
			String year = tmpDate[2];
			
			System.out.println("convertToGTDDate = "+date+month+year);
			return date+month+year;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
