/*
 * Shows account credit in a four-column table panel. An optional account-entry strip (label,
 * six-character text box, error label) is switched on by the screen property FilterAccount. On
 * Enter in the text box, handleKeyPressed gives the typed account to the applet and reads the
 * current user's authorize code, then either shows an error or loads the account into the panel.
 * Paging, clearing and clipboard copy go to the panel, and the page label is refreshed from it
 * after each move or account change. Each child component is built lazily by a getter that caches
 * it in a field.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.BCreditAvailablePanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;

public class BCreditAvailableScreen extends BaseOrderScreen {
	private BCreditAvailablePanel bCreditAvailablePanel1 = null;
	/**
	 * Whether the account-entry strip is shown. It is meant to change through setFilterAccount,
	 * which also toggles the strip's visibility and forces both bars on.
	 */
	private boolean FilterAccount=false;
	
	private Label accLabel = null;
	private TextAutoPanel accTextField = null;
	private Label errLabel = null;
	private Panel inputAccountText = null;

public BCreditAvailableScreen() {
	super();
	initialize();
}

public BCreditAvailableScreen(MainApplet owner) {
	super(owner);
	initialize();
}

public BCreditAvailableScreen(LayoutManager layout) {
	super(layout);
}

 /**
  * Sizes the table by the panel's summed row count and maximum column count, then copies the
  * panel's whole clipboard string into it at the origin.
  */
 public void copyToClipboard() 
  {
	int row = this.getBCreditAvailablePanel1().getSumNumberofRows();
	int col = this.getBCreditAvailablePanel1().getMaxNumberOfColumns();
	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
  	mapTable.addSubTable(this.getBCreditAvailablePanel1().getClipBoardString(),
  		0,0,row,col);
  	mapTable.copyToClipboard();
   }
 
/**
 * Sits at the left of the strip, from x 5 to 75, just before the text box.
 */
private Label getAccLabel() {
	if (accLabel == null) {
		try {
			accLabel = new Label();
			accLabel.setName("AccLabel");
			accLabel.setFont(new Font("dialog", Font.BOLD, 12));
			accLabel.setText("ACCOUNT ");
			accLabel.setBounds(5, 0, 70, 20);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return accLabel;
}
public String getAccount() {
	return null;
}
/**
 * Sits right after the label, from x 80 to 160. setMaxLength(6) limits an account entry to six
 * characters.
 */
private TextAutoPanel getAccTextField() {
	if (accTextField == null) {
		try {
			accTextField = new TextAutoPanel();
			accTextField.setName("AccTextField");
			accTextField.setHotKeyType(2);
			accTextField.setEnableListBox(false);
			accTextField.setText("");
			accTextField.setBackground(Color.white);
			accTextField.setForeground(Color.black);
			accTextField.setFont(new Font("dialog", Font.PLAIN, 12));
			accTextField.setBounds(80, 1, 80, 19);
			accTextField.setMaxLength(6);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return accTextField;
}
private BCreditAvailablePanel getBCreditAvailablePanel1() {
	if (bCreditAvailablePanel1 == null) {
		try {
			bCreditAvailablePanel1 = new BCreditAvailablePanel();
			bCreditAvailablePanel1.setName("BCreditAvailablePanel1");
			// Each entry packs a column name, a number and a letter, separated by commas. The same
			// array is passed as both the current and the default settings.
			String columnSettings[] = 
		 	{
		 		"Account,100,l",
				"InitialCredit,160,R",
				"Used,180,R",
				"Available,460,R"
			};
		bCreditAvailablePanel1.setColumnSettings(columnSettings);
		bCreditAvailablePanel1.setColumnSettingDefault(columnSettings);
			bCreditAvailablePanel1.setBounds(0, 0, 800,139);
			bCreditAvailablePanel1.setForeground(Color.white);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return bCreditAvailablePanel1;
}
private static void getBuilderData() {
	}
/**
 * Occupies x 180 to 400 of the strip. handleKeyPressed blanks it on every key press, so an error
 * message lasts only until the next key.
 */
private Label geterrLabel() {
	if (errLabel == null) {
		try {
			errLabel = new Label();
			errLabel.setName("errLabel");
			errLabel.setFont(new Font("dialog", Font.BOLD, 12));
			errLabel.setText("");
			errLabel.setBackground(Color.black);
			errLabel.setBounds(180, 0, 220, 20);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return errLabel;
}
/**
 * A null layout keeps each child at its own setBounds position. The strip starts hidden at
 * (129,161) until setFilterAccount shows it and resize moves it. The nested getInputAccountText()
 * calls return the field just assigned, so they do not recurse again.
 */
private Panel getInputAccountText() {
	if (inputAccountText == null) {
		try {
			inputAccountText = new Panel();
			inputAccountText.setName("InputAccountText");
			inputAccountText.setLayout(null);
			inputAccountText.setBackground(Color.black);
			inputAccountText.setBounds(129, 161, 406, 20);
			inputAccountText.setVisible(false);
			getInputAccountText().add(getAccLabel(), getAccLabel().getName());
			getInputAccountText().add(getAccTextField(), getAccTextField().getName());
			getInputAccountText().add(geterrLabel(), geterrLabel().getName());
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return inputAccountText;
}
public OrdersConfirmT getOrder() {
	return null;
}
public String getSecSymbol() {
	return null;
}
public String getTrader() {
	return null;
}
private void handleException(Throwable exception) {}

/**
 * Acts only on Enter from a TextField source with non-blank trimmed text. Every other key, and
 * every path through the switch, ends by passing the event to the base handler and returning its
 * result.
 */
public boolean handleKeyPressed(KeyEvent e) {
	geterrLabel().setText("");
	if(e.getSource() instanceof TextField){
	   if (e.getKeyCode() == KeyEvent.VK_ENTER)
	   {
	   	 if(!(this.getAccTextField().getText().trim().equalsIgnoreCase("")))
         {
            // Both account dialogs for the current user are turned off before the account is set,
            // so any rejection appears in the error label instead.
            getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
		     getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true); 
		    // The account must be set on the applet before the authorize code is read, because the
		    // switch judges this newly typed account.
		    getApplet().setAccID(this.getAccTextField().getText().trim());
			 switch(getApplet().getMsgM().getCurrentUser().getAuthorizeCode())
			 {
			 // Codes 1 and 2 both keep focus in the text box, clear the panel's title and only
			 // differ in the message shown.
			 case 1:
			 	this.getAccTextField().requestFocus();
			     getBCreditAvailablePanel1().clearTitle();
	 		   	 geterrLabel().setText("No Authorized to view this account.");
			 	break;
			case 2:
				this.getAccTextField().requestFocus();
		     	getBCreditAvailablePanel1().clearTitle();
 			   	geterrLabel().setText("Invalid Account ID.");
				break;
			default:
			    // setAccount moves focus to the temp button, so the following requestFocus returns
			    // it to the text box for the next entry.
			    this.setAccount(this.getAccTextField().getText().trim());
				this.getAccTextField().requestFocus();
				break;
			}  
		}
	   }
	}
	
	return super.handleKeyPressed(e);
}

/**
 * The strip is added before the table panel. Colours, parameters and the filter check run after
 * the try, so they apply even if building a child throws.
 */
private void initialize() {
	try {
		setName("BCreditAvailableScreen");
		setPage(1);
		setShowCopyClipboard(true);
		setShowTitleBar(true);
		setForeground(Color.white);
		setShowAllPage(false);
		setShowPageControlBar(true);
		setSize(800, 240);
		setAuthorizeType('V');
		setTitle("CREDIT AVAILABLE");
		add(getInputAccountText(), getInputAccountText().getName());
		add(getBCreditAvailablePanel1(), getBCreditAvailablePanel1().getName());
	} catch (Throwable e) {
		handleException(e);
	}
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	// Runs after the flags above so their values serve as the defaults for the screen properties.
	manageParameter();
	if(isFilterAccount())
	{
		getInputAccountText().setBackground(getBackground("BASE1"));
		getInputAccountText().setForeground(getForeground("BASE1"));
		// Only when the filter is on is the strip recoloured and moved by resize onto the top bar
		// row.
		resize();
	}
}

public boolean isFilterAccount() {
	return FilterAccount;
}
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BCreditAvailableScreen aBCreditAvailableScreen;
		aBCreditAvailableScreen = new BCreditAvailableScreen();
		frame.add("Center", aBCreditAvailableScreen);
		frame.setSize(aBCreditAvailableScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) 
	{
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}

private void manageParameter()
{
	this.setShowCopyClipboard(Parameter.getParameterBoolean(this.getPropertiesScreen(), "Clipboard", this.isShowCopyClipboard()));
	// FilterAccount falls back to the field's starting value, false, so the strip stays hidden
	// unless the property enables it.
	this.setFilterAccount(Parameter.getParameterBoolean(this.getPropertiesScreen(), "FilterAccount", this.isFilterAccount()));
}
public void nextPage() {
	this.getBCreditAvailablePanel1().nextPage();
	setPageLabel();
}
public void prevPage() {
	this.getBCreditAvailablePanel1().prevPage();
	setPageLabel();
}

public void removeMessages() {
	this.getBCreditAvailablePanel1().resetMessage();
	this.getBCreditAvailablePanel1().clear();
}

/**
 * Only the branch with a bar shown moves the strip, to x 170 on the 20-pixel top row. With no bars
 * the strip keeps its last location. If the panel stays 800 by 139, the screen becomes 800 by 159
 * with a bar shown, or 800 by 139 without.
 */
public void resize() {
	
	this.getBCreditAvailablePanel1().resize();
	if (this.isShowPageControlBar() || this.isShowTitleBar()){
		this.getInputAccountText().setLocation(170, 0);
		this.getBCreditAvailablePanel1().setLocation(0,20);
		setSize(this.getBCreditAvailablePanel1().getSize().width,this.getBCreditAvailablePanel1().getSize().height+20);
	}
	else{
		this.getBCreditAvailablePanel1().setLocation(0,0);
		setSize(this.getBCreditAvailablePanel1().getSize());
	}
}
/**
 * Focus goes to the temp button after loading, and the page label follows the panel's page for the
 * new account.
 */
public void setAccount(String acc) {
	this.getBCreditAvailablePanel1().setAccID(acc);
	this.getTmpButton().requestFocus();
	setPageLabel();
}

/**
 * Sets the filterAccount.
 * @param newFilterAccount The filterAccount to set
 */
public void setFilterAccount(boolean newFilterAccount) {
	// Forcing both bars on means resize takes the branch that puts the strip at y 0 above the
	// panel at y 20. Setting false hides the strip but leaves the bars as they are.
	FilterAccount = newFilterAccount;
	getInputAccountText().setVisible(FilterAccount);
	if(isFilterAccount())
	{
		this.setShowTitleBar(true);
		this.setShowPageControlBar(true);
	}   
}
public void setOrder(Object ord) {}
private void setPageLabel()
{
	setPage(this.getBCreditAvailablePanel1().getPage());
}
public void setSymbol(String s) {}
public void setTrader(String t) {}

}
