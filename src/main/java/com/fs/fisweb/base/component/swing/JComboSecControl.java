/*
 * Editable combo box for picking a security symbol. The constructor loads the securities array
 * from MsgManager, then fills the list with every non-null, non-odd-lot entry wrapped in
 * KeyValueVIPSec, so the symbol is what is shown. It installs ComboTextEditor as the editor's
 * document, so typed text becomes upper case. Each typed key other than Enter queues a refilter
 * that rebuilds the items from symbols starting with the editor text and opens the popup. Enter
 * commits the selection's text and closes the popup. loadSource must run before initialComponent,
 * because setDefaultItem walks secList.
 */
package com.fs.fisweb.base.component.swing;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.data.Securities;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class JComboSecControl extends JComboBox implements KeyListener, FocusListener{
	
	
	private static final long serialVersionUID = 5254724957808403557L;
	

	/**
	 * Pairs a symbol with its Securities entry; toString returns only the key, so the list
	 * displays the symbol.
	 */
	public class KeyValueVIPSec{
		private String key;
		private Securities value;
		
		public KeyValueVIPSec(String key, Securities value){
			this.key = key;
			this.value = value;
		}
		
		public String getKey() {
			return key;
		}
		public Securities getValue() {
			return value;
		}
		
		public String toString(){
			return key;
		}
		
		
	}
	
	/**
	 * Document installed on the editor; every inserted string passes through insertString,
	 * including text set through setText.
	 */
	public class ComboTextEditor extends PlainDocument {
		
		private static final long serialVersionUID = 1021499356916966801L;
		private Object item;
		private int start_highlight = 0;
		private ComboBoxModel model;
		private String textAvailable;
			
		public ComboTextEditor(ComboBoxModel model) {
			this.model = model;
		}
	
		//convert to letter to Uppercase letter
		public void insertString(int offset, String str, AttributeSet attributes)
	        throws BadLocationException {
	    	// Upper-casing here means the prefix read back in keyTyped is always upper case, for
	    	// example typed "abc" is stored as "ABC".
	    	str = str.toUpperCase();
	    	super.insertString(offset, str, attributes);    
		}
		
		/**
		 * Scans the model in order and returns the first item whose text starts with pattern, or
		 * null when none does.
		 */
		private Object lookupItem(String pattern) {
			for (int i=0, n=model.getSize(); i < n; i++) {
				Object currentItem = model.getElementAt(i);
				// Iterate over combo content to try and find a match
				if (currentItem.toString() != null && currentItem.toString().startsWith(pattern)) {
					return currentItem;
				}
			}
			// No match found
			return null;
		}

		/**
		 * Uses the outer editor field, so it needs initialComponent to have run; the caret goes to
		 * the end and the selection runs back to start, which with start equal to getLength() is
		 * empty.
		 */
		private void highlightCompletedText(int start) {
			editor.setCaretPosition(getLength());
			editor.moveCaretPosition(start);
			
		}
			

		/**
		 * getText throws BadLocationException when the range falls outside the current document.
		 */
		public void setTextAvailable(int start, int length) throws BadLocationException{
			this.textAvailable = getText(start, length);			
		}
		
		public String getTextAvailable(){
			return this.textAvailable;
		}
		
		public int getStartHiighlight(){
			return this.start_highlight;
		}
		public int getItemLength(){
			return this.item.toString().length();
		}
	}
	/**
	 * Text field inside the combo box; it gets the replaced document and the key and focus
	 * listeners.
	 */
	private JTextComponent editor = null;
	
	//Security list
	private Securities[] secList;
	
	//editor code
	private ComboTextEditor texteditor = null;
	

	/**
	 * Create the combo box and fill it with the securities list
	 */
	public JComboSecControl() {
		super();
		loadSource();
		initialComponent();		
	}	
		
	/**
	 * Entries of secList may be null; every loop in this class skips them.
	 */
	protected void loadSource(){
		secList = MsgManager.getInstance().getSecuritiesTable().getSecuritiesTable();
	}
		
	protected void initialComponent(){		
		this.setAutoscrolls(true);
		// The cast relies on the combo's editor component being a text component.
		editor = (JTextComponent)this.getEditor().getEditorComponent();
		texteditor = new ComboTextEditor(getModel());
		editor.setDocument(texteditor);
		setSize(new java.awt.Dimension(200, 20));
		this.setEditable(true);
		//load data all
		setDefaultItem();
		editor.addKeyListener(this);
		editor.addFocusListener(this);
	}
	
	
	/**
	 * invokeLater defers the refilter until after the typed character is in the document, so the
	 * text read then includes it.
	 */
	public void keyTyped(KeyEvent evt) {
        if (evt.getKeyChar() != KeyEvent.VK_ENTER) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    // Read before the items are cleared, because removing and adding items can
                    // change the selection and so the editor text; it is written back after the
                    // list is rebuilt.
                    String a = getEditor().getItem().toString();
                    removeAllItems();
                    
                    // Counts the symbols that matched the prefix.
                    int st = 0;
                    for(int i =0;i<secList.length; i++){
						if(secList[i] != null && !secList[i].isOddLot()){
							if(secList[i].getSecSymbol().startsWith(a)){
								Securities v = secList[i];
								KeyValueVIPSec vVipsec = new  KeyValueVIPSec(v.getSecSymbol(), v);
								addItem(vVipsec);
								st +=1;
							}
						}
					}
                    
                    // The popup is reopened only when there are matches, so an empty result leaves
                    // it closed.
                    hidePopup();
                    if (st > 0) {
                        getEditor().setItem(new String(a));
                        showPopup();
                    }else{
                    	// With no match, drops the last character and lists every symbol starting
                    	// with the shorter prefix, now including odd-lot entries, while the editor
                    	// keeps the full typed text; for example "ABX" lists symbols starting with
                    	// "AB", and the popup stays closed.
                    	String typed = a;
                    	a = a.substring(0, a.length() - 1)	;
                    	for(int i =0;i<secList.length; i++){
    						if(secList[i]!= null){
    							if(secList[i].getSecSymbol().startsWith(a)){
    								Securities v = secList[i];
    								KeyValueVIPSec vVipsec = new  KeyValueVIPSec(v.getSecSymbol(), v);
    								addItem(vVipsec);
    								st +=1;
    							}
    						}
    					}
                    	if (st > 0) {
                    		getEditor().setItem(new String(typed));
                    	}
                    }
                }
            });
        }else{
        	 hidePopup();
        }
    }
	
	/**
	 * Adds entries in secList order and calls validate after each one.
	 */
	public void setDefaultItem(){
		for(int i =0;i<secList.length; i++){
			if(secList[i] != null && !secList[i].isOddLot()){
				KeyValueVIPSec vVipsec = new  KeyValueVIPSec(secList[i].getSecSymbol(), secList[i]);
				addItem(vVipsec);
				validate();
			}
		}
	}
	
	
	
	public void setText(String text) {		
		editor.setText(text);
	}

	
//	 Handle the key released event from the text field.
    public void keyReleased(KeyEvent evt) {
      if ((evt.getKeyCode() == KeyEvent.VK_UP) ||
              (evt.getKeyCode() == KeyEvent.VK_DOWN) || (evt.getKeyCode() == KeyEvent.VK_ENTER)) {
          return;
      }
    }
	
	
	/**
	 * Enter replaces the selection with its symbol as a plain String and closes the popup; any
	 * other key, arrows included, opens it; in both cases the caret then moves to the end of the
	 * text.
	 */
	public void keyPressed(KeyEvent event) { 		
		if(event.getKeyCode() == KeyEvent.VK_ENTER){			
			Object objValue = this.getSelectedItem();
			if(objValue != null){
				this.setSelectedItem(objValue.toString());
			}
			if(objValue instanceof KeyValueVIPSec){				
				KeyValueVIPSec k = (KeyValueVIPSec)objValue;
				if(k.getValue() instanceof Securities){
					k.getValue();
				}
			}			
			this.hidePopup();
		}else{
			this.showPopup();			
		}
		
		texteditor.highlightCompletedText(texteditor.getLength());
	}

	public void focusGained(FocusEvent event) {
	}

	/**
	 * Closes the popup when the text field loses focus, so it does not stay open over other
	 * components.
	 */
	public void focusLost(FocusEvent event) {
		this.hidePopup();
	}
	
	
	
	 
    
}
