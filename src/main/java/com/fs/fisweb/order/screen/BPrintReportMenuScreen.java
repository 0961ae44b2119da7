/*
 * Shows a print-report menu built from the sub-keys of the active function key, with a status line
 * that explains why a chosen report cannot be opened. Each key press first goes through the
 * inherited handler. For a valid sub-key, the full key is rebuilt from the active function key,
 * the user type and the pressed key. Each screen mapped to that key is then checked against the
 * report browser mode and the report client table. A failed check writes a status message and
 * consumes the key; otherwise the label is cleared. resize aligns the label with the menu panel's
 * bottom and sizes the screen to the panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.ReportClientTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AMenuPanel;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;

public class BPrintReportMenuScreen extends BaseOrderScreen{
	private AMenuPanel printReportMenuPanel = null;
	private JLabel statusLabel = null;
	
	public BPrintReportMenuScreen() {
		super();
		initialize();
	}
	
	public BPrintReportMenuScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	
	public BPrintReportMenuScreen(LayoutManager layout) {
		super(layout);
	}
	
	/*
	 * Generate menu label
	 */
	private void generateMenu()
	{
		// Without sub-key texts for the active key this logs and skips resize, so the screen keeps
		// the 800 by 240 size from initialize.
		String fnKey 	= getApplet().getActiveFuncKey().toString();
        String subText[] = getApplet().getMappingFuncKey().getSubKeyTextMenu(fnKey);
        if (subText == null) {
        	IFisSystem.println("No SubText in ["+ fnKey+ "]");
		 	return;
		}
		// Set Text To screen
		getprintReportMenuPanel().setMenuList(subText);

		// Screen Resize
		this.resize();
	}
	
	public String getAccount() {
		return null;
	}
	
	private static void getBuilderData() {
	}
	
	public OrdersConfirmT getOrder() {
		return null;
	}
	
	private AMenuPanel getprintReportMenuPanel() {
		// Built once at x 4, y 30, though resize later moves it to y 0 and keeps x 4.
		if (printReportMenuPanel == null) {
			try {
				printReportMenuPanel = new AMenuPanel();
				printReportMenuPanel.setName("printReportMenuPanel");
				printReportMenuPanel.setHeaderMenu("PRINT REPORT MENU");
				printReportMenuPanel.setBounds(4, 30, 800, 106);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return printReportMenuPanel;
	}
	
	public String getSecSymbol() {
		return null;
	}
	
	public String getTrader() {
		return null;
	}
	
	private void handleException(java.lang.Throwable exception) {
	}
        
    /**
     * Checks the selected report sub key against the report browser mode
     * and shows a status message when the report cannot be opened.
     */
	protected boolean handleKeyPressed(KeyEvent e){
		// The inherited handler always runs first, and its result is returned whenever no check
		// below blocks the report.
		boolean isConsume	= super.handleKeyPressed(e);
		// The current user is fetched on every key press but is read only for its type, and only
		// when a sub-key is valid.
		User user			= MsgManager.getInstance().getCurrentUser();

        if (getApplet().isValidSubKey(e)) { // Function key sent, active sub mode
            StringBuffer activeFnKey= new StringBuffer();
            activeFnKey= getApplet().getActiveFuncKey();
            // The active key must split on ':' into at least two tokens, or three for type 'T'
            // users, or the indexing below throws.
            String token[]=FieldsList.list(activeFnKey.toString(),':');
            // A new buffer is built so the applet's active key buffer is left unchanged; for an
            // active key A:B:C and a pressed key whose text is K, a type 'T' user gets A:B:C:K and
            // any other user gets A:B:K.
            activeFnKey= new StringBuffer();
            activeFnKey = activeFnKey.append(token[0]);
            activeFnKey.append(":");
            activeFnKey.append(token[1]);
            
            if (user.getUserType()=='T'){
	            activeFnKey.append(":");
	            activeFnKey.append(token[2]);
            }
            
            activeFnKey.append(":");
            activeFnKey.append(InputKey.getKeyText(e.getKeyCode()));
            KeyDescription keyDesc=getApplet().getMappingFuncKey().getKeyDescription(activeFnKey.toString());
            // With no description for the key, or an empty screen list, no check runs and the
            // status label is cleared.
            if(keyDesc != null){
            	for(int i=0; i<keyDesc.getScreenDescList().length; i++){
            		// A blank browser mode blocks the key on the first listed screen, whatever its
            		// name; returning true replaces super's result.
            		if(StringUtils.blank(MainApplet.getReportBrowserMode())){//no report browser mode set
            			getstatusLabel().setText("Your Browser is not supported.");
    					IFisSystem.println("Your Browser is not supported.");
            			return true;
            		}else if(keyDesc.getScreenDescList()[i].getScreenName().startsWith("Report_")){//check type Report from REPORT_CLIENT
            			String url="";
            			if(!ReportClientTable.getReportClientHash().containsKey(keyDesc.getScreenDescList()[i].getScreenName())){
            				getstatusLabel().setText("Type report Not found");
        					IFisSystem.println("Type report ["+keyDesc.getScreenDescList()[i].getScreenName()+"] Not found");
                			return true;                			
            			}else{
            				url=(String)ReportClientTable.getReportClientHash().get(keyDesc.getScreenDescList()[i].getScreenName());
            				if(url==null || url.equalsIgnoreCase("-") || url.isEmpty()){
            					getstatusLabel().setText("Can't found URL ["+url+"]");
            					IFisSystem.println("Can't found URL ["+url+"]");
                    			return true;
            				}else if(url.indexOf("REPORTW") != -1 && MainApplet.getReportBrowserMode().equals("IE")){
            					getstatusLabel().setText("Your Browser is not supported.");
            					IFisSystem.println("Your Browser is not supported.");
                    			return true;
            				}
            			}
                	}else if(keyDesc.getScreenDescList()[i].getScreenName().indexOf("REPORTW") != -1 && MainApplet.getReportBrowserMode().equals("IE")){
                		getstatusLabel().setText("Your Browser is not supported.");
    					IFisSystem.println("Your Browser is not supported.");
            			return true;
            		}
            	}
            }
            // Reached only when every listed screen passed, so any earlier refusal message is
            // wiped.
            getstatusLabel().setText("");
        }
        return isConsume;
    }
	
    /**
     * Return the status label.
     */
	private JLabel getstatusLabel(){
		// Created once; the second setFont call replaces the bold 12 point dialog font with the
		// one from IFisScreenParameter.
		if(statusLabel == null){
			try{
				statusLabel = new JLabel();
				statusLabel.setName("statusLabel");
				statusLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				statusLabel.setText("");
				statusLabel.setBounds(0, 105, 266, 23);
				statusLabel.setOpaque(true);
				statusLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			}catch(Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return statusLabel;
	}
	
	public void removeMessages(){
		super.removeMessages();
		// Also empties the status line, so a previous refusal message does not stay after messages
		// are cleared.
		getstatusLabel().setText("");
	}
	
	private void initialize() {
		try {
			setName("BPrintReportMenuScreen");
			setSize(800, 240);
			// The label is added before the menu panel, so it is topmost in the container's
			// z-order and stays visible where resize places it over the panel.
			add(getstatusLabel(), getstatusLabel().getName());
			add(getprintReportMenuPanel(), getprintReportMenuPanel().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());		
		// The label takes the BASE1 background but the FORE9 foreground, so its text colour comes
		// from a separate colour field.
		getstatusLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
		getstatusLabel().setForeground(getApplet().getColorField("FORE9").getForeground());
		// Generate MenuLabel
		generateMenu();
	}
	
	/**
	 * Method main.
	 * @param args The arguments
	 */
	public static void main(String[] args)
	{
		try {
			Frame frame = new java.awt.Frame();
			BPrintReportMenuScreen aBPrintReportMenuScreen = new BPrintReportMenuScreen();
			frame.add("Center", aBPrintReportMenuScreen);
			frame.setSize(aBPrintReportMenuScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Customer info is switched on at every focus request, before focus is handed to the menu
	 * panel.
	 */
	public void requestFocus() {
		// Set Customer Information
		getprintReportMenuPanel().setShowCusInfo(true);
		getprintReportMenuPanel().requestFocus();
	}
	
	/*
	 * Automatic Screen Resize
	 */
	public void resize()
	{
		// Layout Menu panel
		getprintReportMenuPanel().setLocation(getprintReportMenuPanel().getLocation().x, 0);
		
		// Bottom-aligns the label inside the panel's area: with a 106 pixel panel and a 23 pixel
		// label it lands at y 83, and since the screen then takes the panel's size, the label
		// stays inside the screen.
		getstatusLabel().setLocation(0,
									getprintReportMenuPanel().getSize().height-getstatusLabel().getSize().height);
		// Set Size of window
		this.setSize(getprintReportMenuPanel().getSize().width, getprintReportMenuPanel().getSize().height);
	}
	
	public void setAccount(String acc) {
	}
	
	public void setOrder(Object ord) {
	}
	
	public void setSymbol(String s) {
	}
	
	protected void setTrader(String t) {
	}
}
