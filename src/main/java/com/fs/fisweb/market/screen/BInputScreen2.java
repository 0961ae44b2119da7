/*
 * An input bar screen holding an InputLinePanel2 with several text fields, plus an error label to
 * its right. manageParameters reads the layout from the screen properties: it first fixes the
 * field count, then builds label, entry-type and cursor-jump arrays of that length and passes each
 * to the panel. Both initialize and setValue run manageParameters before initComponentNEvent, so
 * the arrays exist before the panel sets up its listeners. The error label is handed to the panel,
 * and resize keeps the label five pixels to the right of the panel's current width. On Enter,
 * every entry is checked before the base key handling runs.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.market.screen.component.InputLinePanel2;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;

import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class BInputScreen2 extends BaseScreen {
	//Variables that depend on No. of TF 
	private int NumberOfTF = 1;  //default
	private String[] InputLabelArr;
	private InputLinePanel2 ivjInputLinePanel2 = null;
	private int[] entryTypeArr;
	private boolean cursorJumpArr[];
	/**
	 * Entry type given to any field that has no EntryTypeN property.
	 */
	public static final int DEFAULT_ENTRYTYPE = 1;    //default entrytype
	private Label ivjErrMsgLabel = null;

	public BInputScreen2() {
		super();
		initialize();
	}

	public BInputScreen2(MainApplet applet) {
		super(applet);
		initialize();
	}

	public BInputScreen2(LayoutManager arg1) {
		// This constructor skips initialize, so no parameters are read and no components are
		// added.
		super(arg1);
	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#getAccount()
	 */
	public String getAccount() {
		// Reads the value of the panel's entry at index 4 whatever the panel type is, unlike
		// getTrader, which depends on the type.
		return getInputLinePanel2().getInputValue(4);
	}

	private static void getBuilderData() {
	}

	private java.awt.Label getErrMsgLabel() {
		if (ivjErrMsgLabel == null) {
			try {
				ivjErrMsgLabel = new java.awt.Label();
				ivjErrMsgLabel.setName("ErrMsgLabel");
				ivjErrMsgLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjErrMsgLabel.setText("");
				ivjErrMsgLabel.setBounds(380, 0, 407, 23);
				// This second setFont replaces the bold 14-point font set above with the shared
				// screen-parameter font.
				ivjErrMsgLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrMsgLabel;
	}

	private InputLinePanel2 getInputLinePanel2() {
		if (ivjInputLinePanel2 == null) {
			try {
				ivjInputLinePanel2 = new com.fs.fisweb.market.screen.component.InputLinePanel2();
				ivjInputLinePanel2.setName("InputLinePanel2");
				// Only a starting width; resize later takes the panel's own size to place the
				// error label.
				ivjInputLinePanel2.setBounds(0, 0, 55, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInputLinePanel2;
	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#getOtherType()
	 */
	public String getOtherType() {
		return getInputLinePanel2().getInputValue(1);

	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#getSecSymbol()
	 */
	public String getSecSymbol() {
		return getInputLinePanel2().getInputValue(2);
	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#getTrader()
	 */
	public String getTrader() {
		// Returns the value only while the panel type is 4, otherwise null.
		return getInputLinePanel2().getType() == 4 ? getInputLinePanel2().getInputValue() : null;
	}
	/**
	 * Exceptions from building the screen are ignored.
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#handleKeyPressed(java.awt.event.KeyEvent)
	 */
	protected boolean handleKeyPressed(KeyEvent e) {
		if (checkBackKey(e))
			return true;
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// If any entry fails the panel's check, the bar is laid out again and the event is
			// consumed, but it is still passed to the base handler with its consumed state.
			if (!getInputLinePanel2().chkValidForAllEntries()){
				resize();
				e.consume();
			}
		}
		return super.handleKeyPressed(e);
	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#handleKeyReleased(java.awt.event.KeyEvent)
	 */
	protected boolean handleKeyReleased(KeyEvent e) {
		boolean isConsume = false;
		switch (e.getKeyCode()) {
			case KeyEvent.VK_PAGE_DOWN :
			case KeyEvent.VK_PAGE_UP :
				getApplet().broadcastKeyEvent(e);
				isConsume = true;
				break;
		}
		return isConsume;
	}
	/**
	 * Initializes connections
	 */
	private void initialize() {
		try {
			// manageParameters must run before initComponentNEvent, so the panel already has its
			// field count and arrays when it sets itself up.
			manageParameters();	
			getInputLinePanel2().initComponentNEvent();
			setName("BInputScreen2");
			setBackground(java.awt.Color.black);
			setSize(800, 23);
			setForeground(java.awt.Color.yellow);
			add(getInputLinePanel2(), getInputLinePanel2().getName());
			add(getErrMsgLabel(), getErrMsgLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("FORE9"));
		
		getErrMsgLabel().setBackground(getBackground("BASE1"));
		getErrMsgLabel().setForeground(getErrMsgLabel().getForeground());
		
		// Gives the panel the error label so that it can show its messages there.
		getInputLinePanel2().setTmpErrorLabel(getErrMsgLabel());   
	}
	/**
	 * Starts the application.
	 * @param args An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			BInputScreen2 aBInputScreen2;
			aBInputScreen2 = new BInputScreen2();
			frame.add("Center", aBInputScreen2);
			frame.setSize(aBInputScreen2.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	retrieve parameters from screen file 
	**/
	private void manageParameters(){
		//NumberOfTF
      NumberOfTF = Parameter.getParameterInt(getPropertiesScreen(), "NumberOfTF", NumberOfTF);
      // A negative count becomes 1, but 0 is kept, which gives zero-length arrays and reads no
      // per-field properties.
      if (NumberOfTF < 0) {					 
       	  NumberOfTF = 1;
      }
      getInputLinePanel2().setNumberOfTF(NumberOfTF);  
		
		//saveNVDR_TTF
	  boolean saveNVDR_TTF;
	  // Flag read from SaveNVDR_TTF, false when missing, and passed to the panel unchanged.
	  saveNVDR_TTF = Parameter.getParameterBoolean(getPropertiesScreen(),"SaveNVDR_TTF",false);	
	  getInputLinePanel2().setSaveNVDR_TTF(saveNVDR_TTF);
	  
	  //InputLabel
	  mngInputTxtFromScrFile();	
	  
	  //EntryType
	  mngEntryTypeFromScrFile();	
	  //cursor jump flag	
	  mngCursorJumpFromScrFile();
	}
	
	/**
	This method is used to retrieve the 'cursor jump Flag' from screen file and set to InputLinePanel2
	*/
	public void mngCursorJumpFromScrFile(){
		// One flag per field: with NumberOfTF 3, EnableCursorJump1 to EnableCursorJump3 fill
		// indexes 0 to 2, and each missing key gives false.
		cursorJumpArr = new boolean[NumberOfTF]; 
		if (cursorJumpArr == null) {
			IFisSystem.println("Can't allocate cursorJumpFlagArr, chk in mngParameter");
		    return;
		}	 		  		   
	    String tmpCursor=null;
		for(int i=1;i<=NumberOfTF;i++){
			tmpCursor="EnableCursorJump" + i;
			tmpCursor=tmpCursor.trim();
			cursorJumpArr[i-1] = Parameter.getParameterBoolean(getPropertiesScreen(), tmpCursor, false);
			tmpCursor="";
		}	
	    getInputLinePanel2().setCursorJumpArr(cursorJumpArr); 
	}
	

	/**
	This method is used to retrieve the 'dataEntry type' from screen file and set to InputLinePanel2
	*/
	public void mngEntryTypeFromScrFile(){
		entryTypeArr = new int [NumberOfTF];
		if (entryTypeArr == null) {
			IFisSystem.println("Can't allocate dataTypeArr, chk in mngParameter");
		    return;
		}	   
		String entryType = null;
		for(int i=1;i<=NumberOfTF;i++){
			entryType="EntryType" + i;
			entryType=entryType.trim();
			// For example, a missing EntryType2 leaves entryTypeArr[1] at DEFAULT_ENTRYTYPE, which
			// is 1.
			entryTypeArr[i-1] = Parameter.getParameterInt(getPropertiesScreen(), entryType, DEFAULT_ENTRYTYPE);
			entryType="";
		}	    
	    getInputLinePanel2().setEntryTypeArr(entryTypeArr);
	}

			    
	/**
	This method is used to retrieve the 'InputText' from screen file and set to InputLinePanel2;
	the key name is used if it doesn't have 'InputText' in screen file
	*/
	public void mngInputTxtFromScrFile(){
		InputLabelArr = new String[NumberOfTF];
		if (InputLabelArr == null) {
		    IFisSystem.println("Can't allocate TxtField, chk in mngParameter");
		    return;
		  }	
		String inputText = null;  
		for(int i=1;i<=NumberOfTF;i++){
			inputText="InputText"+i;
			inputText=inputText.trim();
			// The key name is also the default value, so a missing InputText1 labels field 1 with
			// the text "InputText1".
			InputLabelArr[i-1] = Parameter.getParameterString(getPropertiesScreen(), inputText, inputText); 
			inputText="";
		}	    
	    getInputLinePanel2().setInputLabelArr(InputLabelArr);

	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#requestFocus()
	 */
	public void requestFocus() {
		getInputLinePanel2().initVarNReqFocus();
	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#resize()
	 */
	public void resize() {
		int gab=5; 
		getInputLinePanel2().resize();
		// The label sits 5 pixels past the panel's right edge; a panel 300 wide puts it at x 305.
		getErrMsgLabel().setLocation(getInputLinePanel2().getSize().width + gab,0);
	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#setAccount(java.lang.String)
	 */
	public void setAccount(String acc) {

	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#setInputType()
	 */
	protected void setInputType(String newInputText) {
		super.setInputType(newInputText);
		// A single input type is mapped onto the panel; with none or several, the panel type is
		// kept.
		if (getInputType().length == 1)
			getInputLinePanel2().setType(getInputType()[0]);
	}

	public void setOrder(Object ord) {

	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#setOtherType(java.lang.String)
	 */
	public void setOtherType(String newOtherType) {
	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#setSymbol(java.lang.String)
	 */
	public void setSymbol(String s) {
		// change market status when the active key takes a symbol
		String activeFK = getApplet().getActiveFuncKey().toString();
		KeyDescription keyDesc = getApplet().getMappingFuncKey().getKeyDescription(activeFK);		
		// The market status changes only for input type 3 or 8 of the active key's description;
		// the panel gets the symbol as both its input value and its symbol every time.
		if(keyDesc.getInputType()==3 || keyDesc.getInputType()==8 )
			MsgManager.getInstance().changeMarketStatus(s);
		getInputLinePanel2().setInputValue(s);
		getInputLinePanel2().setSymbol(s);			
	}	
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#setTrader(java.lang.String)
	 */
	public void setTrader(String t) {
	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#setValue(com.fs.fisweb.base.component.KeyDescription)
	 */
	public void setValue(KeyDescription keyDesc) {
		if (keyDesc != null) {  
			// The type is set first, then the screen properties are read again and the panel is
			// set up anew, so each applied key rebuilds the fields from the current properties.
			getInputLinePanel2().setType(keyDesc.getInputType());			        
	        manageParameters();  //retrieve parameters from screen file
			getInputLinePanel2().initComponentNEvent(); //adds listeners and inits variables
	       // The sub-key length is updated only when the list is non-null; otherwise the panel
	       // keeps its earlier value.
	       if(keyDesc.getSubKeyList()!=null)
			  getInputLinePanel2().setSubkeyLen(keyDesc.getSubKeyList().length);
		}		
		// The error text is cleared on every call, including when the description is null.
		getErrMsgLabel().setText(""); 		
	}
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.BaseScreen#setVisible(boolean)
	 */
	public void setVisible(boolean newVisible) {
		if (!newVisible) {
			// Clears the entries before hiding, so the next time the screen is shown it starts
			// empty.
			getInputLinePanel2().clear();
		}
		super.setVisible(newVisible);
	}
}
