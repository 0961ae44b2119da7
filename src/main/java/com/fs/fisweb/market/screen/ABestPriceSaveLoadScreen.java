/*
 * Extends the best price screen with a small save/load menu drawn above the price panels. The user
 * types 1 or 2 into a one-character field and presses Enter, which shows a Y/N prompt preset to N;
 * Enter on Y then calls saveList or loadList on the shared best price list and shows the outcome
 * in the prompt label. Key handling also records which price panel and row are active in idx and
 * row, so that update can write the symbol back into that panel and refocus it after a best price
 * message arrives.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.screen.component.BestPricePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.msg.order_web.rmw;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;

public class ABestPriceSaveLoadScreen extends ABestPriceScreen {
	private Label MenuLabel;
	private Panel MenuPanel;
	private Label SaveLabel;
	private Label LoadLabel;
	private TextFixLength SelectText;
	private Label ConfirmLabel;
	private ChoiceText ConfirmChoice;

	
/**
 * One listener shared by the select field and the confirm choice; it is registered only when the
 * MainApplet constructor runs initConnections.
 */
EventHandler eventHandler = new EventHandler();
private static final String _SAVE = "1" ;
private static final String _LOAD = "2" ;
private int cur_idx=0;
/**
 * idx and row are written by handleKeyPressed and read by update: idx indexes
 * getBestPricePanelList() and row is the row whose symbol is copied back. Both start at 0, so an
 * update before any arrow-key handling targets panel 0, row 0.
 */
private int idx=0;
private int row=0;


/**
 * Routes events by source: focus and key events on the select field, key presses on the confirm
 * choice. The mouse, key-released and key-typed callbacks do nothing.
 */
class EventHandler implements FocusListener,KeyListener,MouseListener{

	public void focusGained(FocusEvent e) {
		if (e.getSource() == getSelectText()) {
			SelectText_FocusGained(e);
		}
	}
	
	public void focusLost(FocusEvent e) {
		if (e.getSource() == getSelectText()) {
			selectText_FocusLost(e);
		}
	}
	public void keyPressed(KeyEvent e) {
		if (e.getSource() == getSelectText()) {
			selectText_KeyPressed(e);
		}
		if (e.getSource() == getConfirmChoice()) {
			ConfirmChoice_KeyPressed(e);
		}
	}
	
	public void keyReleased(KeyEvent e) {
	}
	
	public void keyTyped(KeyEvent e) {
	}
	
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
}

public ABestPriceSaveLoadScreen() {
}

/**
 * Only this constructor builds the menu; the no-argument and layout constructors leave the
 * listeners unregistered and the menu components unadded. An exception from initConnections is
 * printed, which can leave the screen partly wired.
 */
public ABestPriceSaveLoadScreen(MainApplet owner) {
	super(owner);
	try {
		initConnections();

	} catch (Exception e) {e.printStackTrace();
	}
}

public ABestPriceSaveLoadScreen(LayoutManager layout) {
	super(layout);
}
/**
 * Saves or loads the best price list once the choice is confirmed with Enter.
 */
public void ConfirmChoice_KeyPressed(KeyEvent e) {
	if(e.getKeyCode() == KeyEvent.VK_ENTER){
		// The prompt reacts only to Enter with Y or N; any other text leaves it showing. With Y,
		// nothing happens unless the select field holds 1 or 2 after trimming.
		if(getConfirmChoice().getText().equalsIgnoreCase("Y")){
			if(getSelectText().getText().trim().equalsIgnoreCase("1")){
				boolean oldChange = getBestPriceList().pChange;
				boolean oldSaveInvestor = getBestPriceList().pSaveInvestor;
				try{
					// Both flags are set before saveList runs, and they are restored if saveList
					// throws.
					getBestPriceList().pChange = true;
					getBestPriceList().pSaveInvestor = true;
					getBestPriceList().saveList(this);
					
					// The prompt is hidden and the field cleared only if the save returns
					// normally. On an exception the error is logged and shown, and the prompt is
					// hidden.
					getConfirmChoice().setVisible(false);
					// The confirm label stays visible and is reused to show the result; only the
					// choice is hidden.
					getConfirmLabel().setText("SAVE COMPLETE !! ");
					getSelectText().setText("");
					getSelectText().requestFocus();
				}catch(Exception et){
					getBestPriceList().pChange = oldChange;
					getBestPriceList().pSaveInvestor = oldSaveInvestor;
					getConfirmChoice().setVisible(false);
					getConfirmLabel().setText("SAVE FAILED !!");
					getSelectText().requestFocus();
					IFisSystem.println("Exception SAVE list");
					IFisSystem.println(et);
				}	
			}else if(getSelectText().getText().trim().equalsIgnoreCase("2")){
				boolean oldLoadedInvestor = getBestPriceList().pLoadedInvestor;
				try{
					// pLoadedInvestor is cleared before loadList runs, and it is restored if the
					// load fails.
					getBestPriceList().pLoadedInvestor = false;
					getBestPriceList().loadList(this);
					getConfirmChoice().setVisible(false);
					getConfirmLabel().setText("LOAD COMPLETE !!");
					getSelectText().setText("");
					getSelectText().requestFocus();
				}catch(Exception ex){
					getBestPriceList().pLoadedInvestor = oldLoadedInvestor;
					getConfirmChoice().setVisible(false);
					getConfirmLabel().setText("LOAD FAILED !!");
					getSelectText().requestFocus();
					IFisSystem.println("Exception LOAD list");
					IFisSystem.println(ex);
				}
			}
		}else if(getConfirmChoice().getText().equalsIgnoreCase("N")){
			// N hides the prompt and, through the overridden requestFocus, returns focus to the
			// select field without clearing it.
			getConfirmChoice().setVisible(false);
			getConfirmLabel().setVisible(false);
			requestFocus();
		}
	}
	
}
/**
 * Return the ConfirmChoice property value.
 * @return com.fs.fisweb.base.screen.component.ChoiceText
 */
public ChoiceText getConfirmChoice() {
	try {
		if (ConfirmChoice == null) {
			ConfirmChoice = new ChoiceText();
			ConfirmChoice.setSize(20, 20);
			ConfirmChoice.setForeground(Color.black);
			ConfirmChoice.setBackground(Color.white);
			ConfirmChoice.setLocation(190, 180);
			ConfirmChoice.setFont(new Font("dialog", Font.BOLD, 12));
			// Index 1 selects N, so the prompt starts at No; selectText_KeyPressed also sets the
			// text to N each time it shows the prompt.
			String Choice[] = {"Y","N"};
			ConfirmChoice.setChoiceList(Choice);
			ConfirmChoice.setIndex(1);
			ConfirmChoice.setVisible(false);
		}
	} catch (Exception e) {e.printStackTrace();}
	return ConfirmChoice;
}
/**
 * Return the ConfirmLabel property value.
 * @return java.awt.Label
 */
public Label getConfirmLabel() {
	try {
		if (ConfirmLabel == null) {
			ConfirmLabel = new Label();
			ConfirmLabel.setText(" Confrim Press [Y/N] : ");
			ConfirmLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ConfirmLabel.setForeground(Color.orange);
			ConfirmLabel.setBackground(Color.black);
			ConfirmLabel.setSize(170, 20);
			ConfirmLabel.setLocation(10, 180);
			ConfirmLabel.setVisible(false);
		}
		
	} catch (Exception e) {e.printStackTrace();}
	return ConfirmLabel;
}
/**
 * Return the LoadLabel property value.
 * @return java.awt.Label
 */
public Label getLoadLabel() {
	try {
		if (LoadLabel == null) {
			LoadLabel = new Label();
			LoadLabel.setText(" 2.  LOAD");
			LoadLabel.setFont(new Font("dialog", Font.BOLD, 12));
			LoadLabel.setForeground(Color.white);
			LoadLabel.setBackground(Color.black);
			LoadLabel.setSize(60, 20);
			LoadLabel.setLocation(200, 80);
		}
	} catch (Exception e) {e.printStackTrace();}
	return LoadLabel;
}
/**
 * Return the MenuLabel property value.
 * @return java.awt.Label
 */
public Label getMenuLabel() {
	try {
		if (MenuLabel == null) {
			MenuLabel = new Label();
			MenuLabel.setText("BEST PRICE MENU");
			MenuLabel.setFont(new Font("dialog", Font.BOLD, 14));
			MenuLabel.setForeground(Color.white);
			MenuLabel.setBackground(Color.blue);
			MenuLabel.setAlignment(Label.CENTER);
			MenuLabel.setSize(180, 20);
			MenuLabel.setLocation(330, 20);
		}
	} catch (Exception e) {e.printStackTrace();}
	return MenuLabel;
}
/**
 * Return the MenuPanel property value.
 * @return java.awt.Panel
 */
public Panel getMenuPanel() {
	try {
		if (MenuPanel == null) {
			MenuPanel = new Panel();
			MenuPanel.setBackground(Color.black);
			MenuPanel.setSize(800,200);
		}
	} catch (Exception e) {e.printStackTrace();}
	return MenuPanel;
}
/**
 * Return the SaveLabel property value.
 * @return java.awt.Label
 */
public Label getSaveLabel() {
	try {
		if (SaveLabel == null) {
			SaveLabel = new Label();
			SaveLabel.setText(" 1.  SAVE");
			SaveLabel.setFont(new Font("dialog", Font.BOLD, 12));
			SaveLabel.setForeground(Color.white);
			SaveLabel.setBackground(Color.black);
			SaveLabel.setSize(60, 20);
			SaveLabel.setLocation(200, 50);
		}
	} catch (Exception e) {e.printStackTrace();}
	return SaveLabel;
}
/**
 * Return the SelectText property value.
 * @return com.fs.fisweb.base.screen.component.TextFixLength
 */
public TextFixLength getSelectText() {
	try {
		if (SelectText == null) {
			SelectText = new TextFixLength();
			SelectText.setBackground(Color.white);
			SelectText.setForeground(Color.black);
			SelectText.setSize(20, 20);
			// One character is enough for the menu keys 1 and 2.
			SelectText.setMaxLength(1);
			SelectText.setLocation(380, 130);
			SelectText.setFont(new Font("dialog", Font.BOLD, 12));
		}
	} catch (Exception e) {e.printStackTrace();}
	return SelectText;
}
/**
 * 
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Consumes the menu keys typed into the select field; otherwise tracks the active row.
 */
protected boolean handleKeyPressed(KeyEvent e) {
	// Returning true here skips super.handleKeyPressed for 1 and 2 typed into any TextFixLength,
	// not only the select field, so the base screen does not act on those keys.
	if ((e.getKeyChar() == '1' || e.getKeyChar() == '2') && e.getSource() instanceof TextFixLength) return true;
	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		// Enter is also withheld from the base screen while the select field holds 1 or 2, leaving
		// it to selectText_KeyPressed; this check reads the select field even when the event came
		// from another TextFixLength.
		if((getSelectText().getText().equalsIgnoreCase("1") || getSelectText().getText().equalsIgnoreCase("2")) && e.getSource() instanceof TextFixLength) return true;
	}
	if (e.getSource() instanceof TextAutoPanel) {
		// The focused text belongs to a BestPricePanel whose name is its numeric index. For
		// example, a panel named 2 with active row 5 and VK_UP stores idx 2 and row 4. The row is
		// adjusted before super handles the key, so it holds the row one step in the arrow's
		// direction.
		currentPanel = (BestPricePanel)((TextAutoPanel)e.getSource()).getParent();
		row = currentPanel.getActiveRow();
		idx = StringUtils.strToInt(currentPanel.getName());
		if (e.getKeyCode() == KeyEvent.VK_UP) {
			row--;
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			row++;
		} 
	}
	return super.handleKeyPressed(e);
}
/**
 * Registers the listeners and adds the menu components.
 * 
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws Exception {
	// The getters create each component on their first call, so the listeners can be attached
	// before the components are added to the screen.
	getSelectText().addFocusListener(eventHandler);
	getSelectText().addKeyListener(eventHandler);
	getConfirmChoice().addKeyListener(eventHandler);
	super.add(getMenuLabel(), "MenuLabel");
	super.add(getSaveLabel(), "SaveLabel");
	super.add(getLoadLabel(), "LoadLabel");
	super.add(getSelectText(), "SelectText");
	super.add(getConfirmLabel(), "ConfirmLabel");
	super.add(getConfirmChoice(), "ConfrmChoice");
	
}


public void removeMessages() {
	// Clearing the label text removes any SAVE or LOAD result message along with the base screen's
	// messages.
	getConfirmLabel().setText("");
	super.removeMessages();
}
public void requestFocus() {
	// Focus requested for the whole screen goes to the select field, and each request is logged.
	getSelectText().requestFocus();
	IFisSystem.println("RequesFocus");
	
}
public void resize() {
	try{
		// The price panels start at y 200, below the menu, and the screen spans one panel width
		// per table. For example, a 260×300 panel with 3 tables gives a 780×500 screen.
		getBestPricePanel().setLocation(getBestPricePanel().getLocation().x,200);
		this.setSize(getBestPricePanel().getSize().width*getTablesCount(),getBestPricePanel().getSize().height+200);
	}catch(Exception e){
		e.printStackTrace();
	}
}

public void SelectText_FocusGained(FocusEvent focusEvent) {
	
}

public void selectText_FocusLost(FocusEvent focusEvent) {
	
}
/**
 * Shows the save/load confirmation prompt when Enter is pressed.
 */
public void selectText_KeyPressed(KeyEvent e) {
	if(e.getKeyCode() == KeyEvent.VK_ENTER){
		// Blank input does nothing. The label text is set only for 1 and 2.
		if(StringUtils.blank(getSelectText().getText())) return;
		if(getSelectText().getText().equalsIgnoreCase("1")){
			getConfirmLabel().setText(" SAVE Confrim Press [Y/N] : ");
		}else if(getSelectText().getText().equalsIgnoreCase("2")){
			getConfirmLabel().setText(" LOAD Confrim Press [Y/N] : ");
		}
		
		getConfirmChoice().setVisible(true);
		getConfirmLabel().setVisible(true);
		// Resetting the choice to N each time means an immediate Enter on the prompt cancels
		// rather than saves or loads.
		getConfirmChoice().setText("N");
		getConfirmChoice().requestFocus();
	}
}
/**
 * Set the ConfirmChoice property value.
 * @param newConfirmChoice com.fs.fisweb.base.screen.component.ChoiceText
 */
public void setConfirmChoice(ChoiceText newConfirmChoice) {
	ConfirmChoice = newConfirmChoice;
}
/**
 * Set the ConfirmLabel property value.
 * @param newConfirmLabel java.awt.Label
 */
public void setConfirmLabel(Label newConfirmLabel) {
	ConfirmLabel = newConfirmLabel;
}
/**
 * Set the LoadLabel property value.
 * @param newLoadLabel java.awt.Label
 */
public void setLoadLabel(Label newLoadLabel) {
	LoadLabel = newLoadLabel;
}
/**
 * Set the MenuLabel property value.
 * @param newMenuLabel java.awt.Label
 */
public void setMenuLabel(Label newMenuLabel) {
	MenuLabel = newMenuLabel;
}
/**
 * Set the MenuPanel property value.
 * @param newMenuPanel java.awt.Panel
 */
public void setMenuPanel(Panel newMenuPanel) {
	MenuPanel = newMenuPanel;
}
/**
 * Set the SaveLabel property value.
 * @param newSaveLabel java.awt.Label
 */
public void setSaveLabel(Label newSaveLabel) {
	SaveLabel = newSaveLabel;
}
/**
 * Set the SelectText property value.
 * @param newSelectText com.fs.fisweb.base.screen.component.TextFixLength
 */
public void setSelectText(TextFixLength newSelectText) {
	SelectText = newSelectText;
}

public void update(Observable o, Object obj) {
	// When parse yields null, the message is left to the base screen's update.
	rmw r = rmw.parse(o);
	
	if (r != null) {
		try {
			getBestPriceList().update(r);
			// getPageNo counts from 1 while the list is indexed from 0. A reply for page 2 gives
			// currentRow 1, and the panels are refreshed only if the screen is showing page 2.
			int currentRow = r.getPageNo()-1;
			if (getPage() == currentRow+1){
				sendSymbolList(getBestPriceList().getList(currentRow));
				// Writes the symbol stored at the recorded row back into the panel that had focus,
				// then refocuses it. An idx outside the panel array throws and is logged below.
				getBestPricePanelList()[idx].getSecSymbolText().setText(getBestPriceList().getAt(getPage()-1,row));
				getBestPricePanelList()[idx].getSecSymbolText().requestFocus();
			}
			getApplet().getMappingFuncKey().getKeyDescription(getApplet().getActiveFuncKey().toString());
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in update : ABestPriceSaveLoadScreen");
			IFisSystem.println(e);
		}
	} else {
		super.update(o,obj);
	}
}
}
