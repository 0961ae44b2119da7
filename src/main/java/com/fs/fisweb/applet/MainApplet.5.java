package com.fs.fisweb.applet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.component.CreditCollateralMSQ;
import com.fs.fisweb.base.component.DialogInterface;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.LoginInterface;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.base.component.ViewAndSetConditionMSQ;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.StringUtils;

import java.applet.Applet;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Applet that turns function keys into screen loads. A key can be compound, like "A:B";
 * activeFuncKey holds its tokens and indexFuncKey tracks the current level.
 */
public class MainApplet extends Applet implements KeyListener, DialogInterface, LoginInterface {
	private ScreenDescription [] activeScreen = null;
	private String [] activeFuncKey = null;
	private int indexFuncKey = 0;
	private Vector validInputKey = new Vector();
	
	private String accID = null;
	
	private String oldInputScreen = null;
	
	private KeyEvent afterExpireEvent = null;
	
	/**
	 * One-shot flag. When set, the next keep-sub-key key skips its remembered-key redirect, and
	 * the flag is then cleared.
	 */
	private boolean chkKeepSubKey = false;
	private boolean isBackKey = false;
	
	public static int INIT_BUY_SELL_SCREEN;
	public static int OUTSIDE_BUY_SELL_SCREEN;
	
	private Vector listMappingFuncKey = null;

	/**
	 * Static, so these counts are shared by every instance loaded by the same class loader.
	 */
	static int roundSingle;
	static int roundCredit;

	//------------------------------------------------------------------------- 
	// Method loadFuncKey 
	//------------------------------------------------------------------------- 
	/**
	 * Processes a function key: checks login and access level, then loads the
	 * screens mapped to the key and sets the focus.
	 * @param e
	 * @param funcKey
	 * @param oldFuncKey
	 */
	private void loadFuncKey(KeyEvent e, String funcKey, String oldFuncKey) {
		// Returns before setOldFuncKey, so a press ignored here does not become the old key.
		if (!getMsgM().isConnected()) {
			return;
		}
		if (!isCanOpenScreen()) {
			return;
		}

		KeyDescription keyT = null;
		// For a compound key, the first token names the parent. If the parent keeps sub-keys, it
		// remembers the whole compound key. If the parent is unknown, the press is dropped.
		if (funcKey.indexOf(":") != -1){
			StringTokenizer tok = new StringTokenizer(funcKey, ":");
			String str = tok.nextToken();
			keyT = getMappingFuncKey().getKeyDescription(str);			
			if(keyT == null){
				return;
			}
			if(keyT.isKeepSubKey()){
				keyT.setLastKey(funcKey);
			}
		}

		KeyDescription keyD = getMappingFuncKey().getKeyDescription(funcKey);
		// A keep-sub-key key with a remembered last key is replaced by that key. activeFuncKey is
		// then rebuilt from its tokens, so "F1:A:B" gives three tokens and indexFuncKey 2.
		if(keyD != null && keyD.isKeepSubKey()){
			if(keyD.getLastKey() != null && !keyD.getLastKey().trim().equalsIgnoreCase("") && !chkKeepSubKey){
				funcKey = keyD.getLastKey();
				StringTokenizer tok = new StringTokenizer(funcKey, ":");
				this.clearValueAFuncKey();
				int i = 0;
				while(tok.hasMoreTokens()){
					// activeFuncKey must be long enough for every token of the remembered key.
					activeFuncKey[i] = tok.nextToken();
					i++;
				}
				indexFuncKey = i-1;
			}else{
				chkKeepSubKey = false;
			}

		}

		//Ignore function keys after NUMLOCK except ESC, HOME and END
		if (oldFuncKey != null && 	oldFuncKey.equals("NUMLOCK") 
				&& !funcKey.equalsIgnoreCase("NUMLOCK:ESC") 
				&& !funcKey.equalsIgnoreCase("NUMLOCK:HOME")
				&& !funcKey.equalsIgnoreCase("NUMLOCK:END")) {
			return;
		}

		System.out.println("------------------ Start ----------------------");
		IFisSystem.println("Press : " + funcKey);		
		
		KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(funcKey);
		//Import of orders from Excel is only allowed after the configured start time
		String startTimes = IFisScreenParameter.getSelf().getImportExcelStartATCTime()+"";
		// "" + null gives "null", so a missing start time is also reset. The reset keeps the
		// substring and parseInt calls below on six characters.
		if(startTimes.length()!=6){
			IFisScreenParameter.getSelf().setimportExcelStartATCTime("164500");
		}		
		// Reads element 0, so an import key needs a non-empty screen list. The test is numeric, so
		// getTimeCurrent must return the same six-digit scale.
		if (keyDesc != null && keyDesc.getScreenDescList()[0].getScreenName().equals("ImportExcelAfterCloseScreen") && getTimeCurrent() <= Integer.parseInt(IFisScreenParameter.getSelf().getImportExcelStartATCTime())) {
			startTimes = IFisScreenParameter.getSelf().getImportExcelStartATCTime();
			String hh = startTimes.substring(0, 2);
			String mm = startTimes.substring(2, 4);			
			String ss = startTimes.substring(4, 6);			
			IFisSystem.println("Import Order from Excel allowed at " + hh + ":" + mm + ":" + ss);			
			return; 
		}
		BaseScreen screen = null;		
		if (keyDesc != null) {			
			int cont = -1;
			
			// Only result 0 goes on to open screens. Results 1, 14 and 15 keep the pressed key in
			// afterExpireEvent and dispatch a synthetic key press instead.
			if (keyDesc.isNeedLogin()) {
				if (isNeedLoginButNotLogin(funcKey)) {
					cont = this.getMsgM().getLoginThread().doLogin(1);
					if (cont == 0 && !isFirstPassLogin()) {

						if (IFisScreenParameter.getSelf().isUse2FA() && getMsgM().getCurrentUser().getCan2FA() != 'N' && isUseFirst2FA()){
							// Cleared before dispatching, so this 2FA step runs once until the
							// flag is set again.
							setUseFirst2FA(false);
							
							// On ENTER for a key whose screens include the menu screen, the kept
							// event is rebuilt from funcKey's code and modifier. The kept event
							// then names the function key, not ENTER.
							KeyEvent tmpKey = e;
							if (e.getKeyCode() == KeyEvent.VK_ENTER){
								for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
									if (keyDesc.getScreenDescList()[i].getScreenName().indexOf(getMenuScreen()) >= 0){
										tmpKey = new KeyEvent((Component)e.getSource(),e.getID() , e.getWhen(),  InputKey.getKeyModifier(funcKey), InputKey.getKeyCode(funcKey));
										break;
									}
								}
							}
							
							//Remember the key event and open the 2FA screen
							this.afterExpireEvent = tmpKey;
							KeyEvent kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), 0, 9995);
							InputKey.callDispatchEventKey(this, kEvent);
							return;
						}

						if (this.getMsgM().getCurrentUser().getUserType() == 'T') {
							this.setTraderID(this.getMsgM().getCurrentUser().getUserID());
						}
						this.setAccessLevel(this.getMsgM().getCurrentUser().getAccessLevel());
						// Marks the first login pass done, so later presses skip setting the
						// trader ID and access level.
						setFirstPassLogin(true);
					}
					if (cont == 1){
						KeyEvent tmpKey = e;
						if (e.getKeyCode() == KeyEvent.VK_ENTER){
							for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
								if (keyDesc.getScreenDescList()[i].getScreenName().indexOf(getMenuScreen()) >= 0){
									tmpKey = new KeyEvent((Component)e.getSource(),e.getID() , e.getWhen(),  InputKey.getKeyModifier(funcKey), InputKey.getKeyCode(funcKey));
									break;
								}
							}
						}
						
						this.afterExpireEvent = tmpKey;
						KeyEvent kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), 0, 9998);
						InputKey.callDispatchEventKey(this, kEvent);
						return;
					}
					if (cont == 14){
						KeyEvent tmpKey = e;
						if (e.getKeyCode() == KeyEvent.VK_ENTER){
							for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
								if (keyDesc.getScreenDescList()[i].getScreenName().indexOf(getMenuScreen()) >= 0){
									tmpKey = new KeyEvent((Component)e.getSource(),e.getID() , e.getWhen(),  InputKey.getKeyModifier(funcKey), InputKey.getKeyCode(funcKey));
									break;
								}
							}
						}
						
						this.afterExpireEvent = tmpKey;
						KeyEvent kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), 0, 9996);
						InputKey.callDispatchEventKey(this, kEvent);
						return;
					}
					if (cont == 15){						
						KeyEvent tmpKey = e;
						if (e.getKeyCode() == KeyEvent.VK_ENTER){
							for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
								if (keyDesc.getScreenDescList()[i].getScreenName().indexOf(getMenuScreen()) >= 0){
									tmpKey = new KeyEvent((Component)e.getSource(),e.getID() , e.getWhen(),  InputKey.getKeyModifier(funcKey), InputKey.getKeyCode(funcKey));
									break;
								}
							}
						}
						
						this.afterExpireEvent = tmpKey;
						KeyEvent kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), 0, 9998);
						InputKey.callDispatchEventKey(this, kEvent);
						return;
					}
				} else {
					cont = 0;
				}
			} else {
				// A key that needs no login ends the session: the trader ID or accID is cleared,
				// logout is requested and the first-pass flag is reset.
				if (this.getMsgM().getCurrentUser().getUserType() == 'T') {
					this.setTraderID("");
					this.setAccessLevel(this.getMsgM().getCurrentUser().getAccessLevel());
				}else if (this.getMsgM().getCurrentUser().getUserType() == 'I') {
					accID = null;
				}
				this.getMsgM().getLoginThread().setWantToDoLogout(true);
				setFirstPassLogin(false);
				cont = 0;
			}



			// Any other login result falls through to the oldInputScreen update without opening a
			// screen. The sub-key list is pushed and indexFuncKey moves one level deeper.
			if (cont == 0 && checkAccessLevel(keyDesc.getAccessLevel())) {
				if (keyDesc.getSubKeyList() != null) {
					validInputKey.addElement(keyDesc.getSubKeyList()) ;
					indexFuncKey++;
				}

				int modifier = 0;
				int keyCode = -1;

				//					Var for active screen	
				int activeScrKeyCode = 0;
				int activeScrKeyMod = -1;

				// "[1]" is not parsed; it maps to keyCode 9999. The decoded old key is passed to
				// every loaded screen.
				if (oldFuncKey != null) {
					if (!Compare.equalsIgnoreCase(oldFuncKey, "[1]")) {
						modifier = InputKey.getKeyModifier(oldFuncKey);
						keyCode = InputKey.getKeyCode(oldFuncKey);
					}else{
						keyCode= 9999;
					}				
				}

				// If the popup fails to load, the error is logged and the method goes on to record
				// oldInputScreen and the old key.
				if (keyDesc.isPopupScreen()) {
					try {
						if (checkOrderEntryMulti(keyDesc)) {							
							if (!getMsgM().getCurrentUser().isOpenMultiOrder()) {
								IFisSystem.println("User Cann't Open Multi Order Entry");
								return;
							}
						}						
						loadPopupScreen(keyDesc);
						return;
					} catch(Exception ex) {
						IFisSystem.println("Error in loading PopupScreen [" + ex + "]");
					}
				} else {
					ScreenDescription[] screenDesc = keyDesc.getScreenDescList();
					if (screenDesc != null) {
						boolean isLoadBuySellScreen = false;
						for (int i = 0; i < screenDesc.length; i++) {
							try {
								screen = loadScreen(screenDesc[i]);

								if (screen != null) {
									// The flag is sticky. Once any screen reports buy/sell, later
									// iterations keep INIT_BUY_SELL_SCREEN.
									isLoadBuySellScreen = isLoadBuySellScreen || screen.loadedBuySellScreen();

									screen.setPreviousModifiers(modifier);
									screen.setPreviousKeyCode(keyCode);

									if (!isBackKey && hasFKmatchOtherSrc(oldFuncKey, screenDesc[0].getScreenName())){
										activeScrKeyMod = InputKey.getKeyModifier(oldFuncKey);
										activeScrKeyCode = InputKey.getKeyCode(oldFuncKey);

										screen.setActivescrModifiers(activeScrKeyMod);
										screen.setActivescrKeyCode(activeScrKeyCode);
									}
								}

								if (!isLoadBuySellScreen) {
									this.setLastVisitedBuySell(OUTSIDE_BUY_SELL_SCREEN);
								} else {
									this.setLastVisitedBuySell(INIT_BUY_SELL_SCREEN);
								}
								if (!isScreenPanel(screenDesc[i].getScreenName())) {
									//Mapping another function
									if (screenDesc[i].getScreenName().startsWith("[") && screenDesc[i].getScreenName().endsWith("]")) {
										String key = screenDesc[i].getScreenName().substring(1, screenDesc[i].getScreenName().length()-1);										

										if(key.indexOf(":") != -1){											
											KeyDescription keyS = getMappingFuncKey().getKeyDescription(key);
											if(keyS != null){												
												StringTokenizer tok = new StringTokenizer(key, ":");
												this.clearValueAFuncKey();
												int j = 0;
												while(tok.hasMoreTokens()){
													activeFuncKey[j] = tok.nextToken();
													j++;
												}
												indexFuncKey = j-1;
											}
											IFisSystem.println("loadFuncKey(e,s,s)->loadFuncKey");
											this.loadFuncKey(e, key, oldFuncKey);
											IFisSystem.println("end loadFuncKey(e,s,s)->loadFuncKey");
										}else{
											int keycode = InputKey.getKeyCode(key);
											int keymodifier = InputKey.getKeyModifier(key);
											if (keycode != -1) {
												chkKeepSubKey = true;
												sendLoadScreenByNameEvent(e, keycode, keymodifier);
											}
										}
									} else {
										//Prepend the code base path unless the name is a URL, a report or an open command
										if (screenDesc[i].getScreenName().startsWith("http") || 
												screenDesc[i].getScreenName().startsWith("www")   ||
												screenDesc[i].getScreenName().startsWith("Report_") ||
												screenDesc[i].getScreenName().startsWith("open")) {

										} else {
											//do append
											screenDesc[i].setScreenName(getCodeBase() + screenDesc[i].getScreenName());
										}

										// A name can contain several of these words, and each
										// matching process runs. roundCredit and roundSingle count
										// collateral processes and screen-load events.
										if (screenDesc[i].getScreenName().startsWith("open")) {
											if(screenDesc[i].getScreenName().indexOf("collat") >0 ){											
												CreditCollateralMSQ.getInstance(this).creditcollateralProcess(screenDesc[i].getScreenName());
												roundCredit++;
											}
											if(screenDesc[i].getScreenName().indexOf("viewcondition") >0 ) { 
												ViewAndSetConditionMSQ.getInstance(this).conditionProcessView(screenDesc[i].getScreenName(),"V") ;
											}
											if(screenDesc[i].getScreenName().indexOf("setcondition") >0 ){
												ViewAndSetConditionMSQ.getInstance(this).conditionProcessSet(screenDesc[i].getScreenName(),"T");
											}
										}else{
											sendLoadScreenEvent(e, screenDesc[i]);	
											roundSingle++;
										}
										

									}
								}
							} catch (Exception ex) {
								IFisSystem.println("Error in loading screen [" + ex + "]");
								IFisSystem.println(ex);
							}

						}
					}
					// Input types other than 0 and -1 pass keyDesc to the input screen. Otherwise
					// a top-level key, with no ':', clears the previous input screen's value.
					if(keyDesc.getInputType() != 0 && keyDesc.getInputType() != -1){
						String tmpScr = this.getInputScreen();
						screen = this.getLoadScreen(tmpScr);
						if (screen != null) {
							screen.setValue(keyDesc);
						}
					} else {
						if(oldInputScreen != null && funcKey.lastIndexOf(":") == -1 ){
							screen = this.getLoadScreen(oldInputScreen);
							if (screen != null) {
								screen.setValue(null);
							}	
						}
					}

					BaseScreen markScreen = null;
					BaseScreen inputScreen = null;

					//Get the correct focus position
					if (keyDesc.getFocusRequest() == null || Compare.equals(keyDesc.getFocusRequest(), "")) {
						// Returns before oldInputScreen and the old key are recorded.
						if (screenDesc == null) return;

						// Focus defaults to the last screen, or goes to the input screen if it is
						// in the list. For input type 2, when the input screen is last and there
						// are several screens, focus goes one back. With three screens and the
						// input at index 2, index 1 gets focus.
						int index = screenDesc.length - 1;
						inputScreen = this.getLoadScreen(this.getInputScreen());
						for (int i = 0; i < screenDesc.length; i++) {
							screen = this.getLoadScreen(screenDesc[i].getScreenName());

							if (screen == inputScreen) {
								if (keyDesc.getInputType() != 2 ) {
									index = i;
								}else{			

									if (i == index && screenDesc.length > 1){  //GO Prev
										index = i-1;
									}else {   // First Focus Input
										index = i;
									}
								}
								break;
							}	
						}

						if(index >= 0){
							markScreen = this.getLoadScreen(screenDesc[index].getScreenName());
						}
					} else {
						markScreen = this.getLoadScreen(keyDesc.getFocusRequest());
					}

					if (markScreen != null) {
						//requestFocus
						markScreen.setEnabled(true);	
						markScreen.requestFocus();
					}
				}
			}
			this.oldInputScreen = this.getInputScreen();
		}
		IFisSystem.println("End Press : " + funcKey);
		System.out.println("------------------ End ----------------------");
		// Records funcKey after any keep-sub-key replacement, not necessarily the key pressed.
		this.setOldFuncKey(funcKey);
	}

	/**
	 * Starts from the main key and loads the tokens of funckey. "A:B" gives indexFuncKey 2. The
	 * old key "" means the NUMLOCK filter never applies.
	 */
	public void loadFuncKeyEx(String funckey) {
		this.setToMainFuncKey();
		String[] func = FieldsList.list(funckey, ':');
		for (int i = 0; i < func.length; i++) {
			activeFuncKey[i] = func[i];
		}
		indexFuncKey = func.length;
		
		IFisSystem.println("loadFuncKeyEx(s)->loadFuncKey");
		loadFuncKey(null, funckey, "");
		IFisSystem.println("loadFuncKeyEx(s)->loadFuncKey");
	}

	public void loadFuncKeyEx(String funckey, String oldfunc) {
		IFisSystem.println("loadFuncKeyEx(s,s)->loadFuncKey");
		loadFuncKey(null, funckey, oldfunc);
		IFisSystem.println("end loadFuncKeyEx(s,s)->loadFuncKey");
	}

	/**
	 * Reloads a key's screens after reconnecting, without login or access checks. An unknown key
	 * ends in the outer catch and is only logged.
	 */
	public void loadFuncKeyLoseConnection(String funcKey){
		try{
			IFisSystem.println("********* loadFuncKeyLoseConnection **********");
			IFisSystem.println("funcKey : "+funcKey);
			KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(funcKey);			
			BaseScreen screen = null;
			ScreenDescription[] screenDesc = keyDesc.getScreenDescList();
			boolean screenPanel = false;
			int i=0;
			// Finds the first non-panel screen name; screenPanel is true when one is found.
			for (i = 0; i < screenDesc.length; i++) {
				if(screenDesc[i] != null && screenDesc[i].getScreenName() != null){
					if(!isScreenPanel(screenDesc[i].getScreenName())){
						screenPanel = true;
						break;
					}
				}
			}
			// A compound bracket reference recurses and returns. A simple one does nothing here.
			if(screenPanel){
				//Mapping another function
				if (screenDesc[i].getScreenName().startsWith("[") && screenDesc[i].getScreenName().endsWith("]")) {
					String key = screenDesc[i].getScreenName().substring(1, screenDesc[i].getScreenName().length()-1);
					if(key.indexOf(":") != -1){
						KeyDescription keyS = getMappingFuncKey().getKeyDescription(key);
						if(keyS != null){
							StringTokenizer tok = new StringTokenizer(key, ":");
							this.clearValueAFuncKey();
							int j = 0;
							while(tok.hasMoreTokens()){
								activeFuncKey[j] = tok.nextToken();
								j++;
							}
							indexFuncKey = j-1;
						}
						this.loadFuncKeyLoseConnection(key);
						return;
					}
				}else{
					//do append
					if (screenDesc[i].getScreenName().startsWith("http") || 
							screenDesc[i].getScreenName().startsWith("www")) {
					}else{
						// Only http and www names keep their value unchanged here; Report_ and
						// open names are prefixed too.
						screenDesc[i].setScreenName(getCodeBase() + screenDesc[i].getScreenName());
					}
				}
			}
			for (int j = 0; j < screenDesc.length; j++) {
				try {
					if (screenDesc[j] != null && screenDesc[j].getScreenName()!= null && 
							isScreenPanel(screenDesc[j].getScreenName())) {

						int index = this.getMappingFuncKey().getIndexOfPosition(screenDesc[j].getScreenPosition());
						if (index >= 0) {
							IFisSystem.println(screenDesc[j].getScreenName());
							screen = this.getLoadScreen(screenDesc[j].getScreenName());										
							//Check screen for request message LoseConnect	
							if(screen.isRequestLoseConnect()){
								IFisSystem.println("request lose connect");
								screen.requestMessageLoseConnect();
							}else{
								//otherwise remove the screen's messages and show it again
								screen.removeMessages();
								this.show(screen, screenDesc[j]);
							}						
							activeScreen[index] = screenDesc[j];												
						}						
					}										
				} catch(Exception e) {
					IFisSystem.println("Error in load screen for lose connection");
					IFisSystem.println(e);
				}

			}
			BaseScreen markScreen = null;
			BaseScreen inputScreen = null;

			//Get the correct focus position
			if (keyDesc.getFocusRequest() == null || Compare.equals(keyDesc.getFocusRequest(), "")) {
				if (screenDesc == null) return;

				int index = screenDesc.length - 1;
				inputScreen = this.getLoadScreen(this.getInputScreen());
				for (int j = 0; j < screenDesc.length; j++) {
					screen = this.getLoadScreen(screenDesc[j].getScreenName());

					if (screen == inputScreen) {
						if (keyDesc.getInputType() != 2 ) {
							index = j;
						}else{			

							if (j == index && screenDesc.length > 1){  //GO Prev
								index = j-1;
							}else {   // First Focus Input
								index = j;
							}
						}
						break;
					}	
				}
				if (index >= 0) {
					markScreen = this.getLoadScreen(screenDesc[index].getScreenName());					
				}
			} else {					
				markScreen = this.getLoadScreen(keyDesc.getFocusRequest());
			}

			if (markScreen != null) {
				//requestFocus
				markScreen.setEnabled(true);	
				markScreen.requestFocus();
			}
		} catch(Exception e) { 
			IFisSystem.println("Exception occur in loadFuncKeyLoseConnection");
			IFisSystem.println(e);
		}
	}

	/**
	 * Starts a new list holding only the main config at index 0. -1 selects that main mapping.
	 * Returns false on any exception.
	 */
	private boolean loadFunctionConfig(){
		try{
			listMappingFuncKey = new Vector();			
			listMappingFuncKey.addElement(new MappingFuncKey(this.getFuncConfig(), this.getVersion().charAt(0)));
			setMappingFuncKey((MappingFuncKey)listMappingFuncKey.elementAt(0));
			setUseMappingFuncKeyAccessLv(-1);
			return true;	
		}catch(Exception e){
			IFisSystem.println("Cannot load Function Config!!");
			return false;
		}
	}
	
	
	
	
	/**
	 * Keeps an existing list and appends one mapping per access level. Entries have the form
	 * "level|file", and the file is resolved against the main config's directory. With main
	 * "cfg/func.txt" and "5|f5.txt", level 5 reads "cfg/f5.txt".
	 */
	private boolean loadFunctionConfigForAccessLv(){
		try{
			if(listMappingFuncKey == null){
				listMappingFuncKey = new Vector();
				listMappingFuncKey.addElement(new MappingFuncKey(this.getFuncConfig(), this.getVersion().charAt(0)));
			}
			String tmp = IFisScreenParameter.getSelf().getFuncConfigByAccessLv();
			if(tmp != null && tmp.trim().length() > 0){
				String path = null;
				int p = this.getFuncConfig().lastIndexOf("/");
				// With no '/' after index 0, path stays null, and path.trim() ends in the catch,
				// returning false.
				if(p > 0 ){
					path = this.getFuncConfig().substring(0,p+1);
				}
				if(path.trim().length() > 0){
					Vector tmpLv = new Vector(); 
					String[] funcByAccLv = FieldsList.list(tmp, ',');
					for(int i = 0; i < funcByAccLv.length; i++){
						p = funcByAccLv[i].indexOf("|");
						// Entries without '|', or with '|' first, are skipped.
						if(p > 0){
							String lv = funcByAccLv[i].substring(0,p).trim();
							boolean dupLv = false;
							for(int j = 0; j < tmpLv.size(); j++){
								if(((String)tmpLv.elementAt(j)).equals(lv)){
									dupLv = true;
									break;
								}
							}
							// The first entry for a level wins. A mapping is kept only if it
							// loaded a non-blank version.
							if(!dupLv){
								MappingFuncKey mf = new MappingFuncKey(path+funcByAccLv[i].substring(p+1), this.getVersion().charAt(0), true);
								mf.setFuncConfigAccessLv(StringUtils.strToInt(lv));
								if(mf.getVersion() != null && mf.getVersion().trim().length() > 0){
									
									listMappingFuncKey.addElement(mf);
									tmpLv.addElement(lv);
								}
							}
						}
					}
				}
			}
			return true;	
		}catch(Exception e){
			IFisSystem.println("Cannot load Function Config for Access Level!!");
			return false;
		}
	}


}
