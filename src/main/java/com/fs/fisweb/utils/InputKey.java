package com.fs.fisweb.utils;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Hashtable;

/**
 * Maps key names to key codes and modifiers for hot keys
 * */
public class InputKey {
	/**
	 * Pair of key text and key code
	 * */
	private class Key{
		private int keyCode;
		private String keyText;
		
		/**
		 * Constructor
		 * */
		public Key(String keyText, int keyCode){
			this.keyText = keyText;
			this.keyCode = keyCode;
		}
		
		/**
		 * get code of key 
		 * */
		public int getKeyCode(){
			return keyCode;
		}
		
		/**
		 * get text of key 
		 * */
		public String getKeyText(){
			return keyText;
		}
		
		/**
		 * set code of key 
		 * */
		public void setKeyCode(int keyCode){
			this.keyCode = keyCode;
		}
		
		public void setKeyText(String keyText){
			this.keyText = keyText;
		}
	}
	
	//Information of Key what we are used in Here
	private final Key[] key = {
			new Key("F1", 112)				
			,new Key("F2", 113)
			,new Key("F3", 114)
			,new Key("F4", 115)
			,new Key("F5", 116)
			,new Key("F6", 117)
			,new Key("F7", 118)
			,new Key("F8", 119)
			,new Key("F9", 120)
			,new Key("F10", 121)
			,new Key("F11", 122)
			,new Key("F12", 123)
			,new Key("SHIFT", 1)
			,new Key("CTRL", 2)
			,new Key("ALT", 8)
			
			,new Key("ENTER", 10)
			,new Key("ESC"	, 27)
			,new Key("0",48)
			,new Key("1",49)
			,new Key("2",50)
			,new Key("3",51)
			,new Key("4",52)
			,new Key("5",53)
			,new Key("6",54)
			,new Key("7",55)
			,new Key("8",56)
			,new Key("9",57)
			,new Key("A",65)
			,new Key("B",66)
			,new Key("C",67)
			,new Key("D",68)
			,new Key("E",69)
			,new Key("F",70)
			,new Key("G",71)
			,new Key("H",72)
			,new Key("I",73)
			,new Key("J",74)
			,new Key("K",75)
			,new Key("L",76)
			,new Key("M",77)
			,new Key("N",78)
			,new Key("O",79)
			,new Key("P",80)
			,new Key("Q",81)
			,new Key("R",82)
			,new Key("S",83)
			,new Key("T",84)
			,new Key("U",85)
			,new Key("V",86)
			,new Key("W",87)
			,new Key("X",88)
			,new Key("Y",89)
			,new Key("Z",90)
			
			,new Key("PRINTSCREEN", 154)
			,new Key("SCROLLLOCK", 145)
			,new Key("PAUSE", 19)
			
			,new Key("INSERT", 155)
			,new Key("HOME", 36)
			,new Key("PAGEUP", 33)
			,new Key("PAGEDOWN", 34)
			,new Key("END", 35)
			,new Key("DELETE", 127)
			,new Key("UP", 38)
			,new Key("DOWN", 40)
			,new Key("LEFT", 37)
			,new Key("RIGHT", 39)
			
			,new Key("NUMLOCK", 144)
			,new Key("/", 111)
			,new Key("*", 106)
			,new Key("-", 109)
			,new Key("+", 107)
			,new Key("NUMPAD-0", 96)
			,new Key("NUMPAD-1", 97)
			,new Key("NUMPAD-2", 98)
			,new Key("NUMPAD-3", 99)
			,new Key("NUMPAD-4", 100)
			,new Key("NUMPAD-5", 101)
			,new Key("NUMPAD-6", 102)
			,new Key("NUMPAD-7", 103)
			,new Key("NUMPAD-8", 104)
			,new Key("NUMPAD-9", 105)
	};
	
	/**
	 * Both tables are static and filled by the single instance below. They must be declared before
	 * inputKey so they are already created when its constructor runs.
	 */
	private static Hashtable keyCodeHash = new java.util.Hashtable();
	private static Hashtable keyTextHash = new java.util.Hashtable();
	private static final InputKey inputKey = new InputKey();
	
	private InputKey(){
		generateHashs();
	}
	
	private void generateHashs(){
		keyCodeHash.clear();
		keyTextHash.clear();
		
		Integer keyCode = null;
		for (int i = 0; i <key.length; i ++ ){
			keyCode=new Integer(key[i].getKeyCode());
			// A later entry with the same code or text would replace an earlier one in that table.
			keyCodeHash.put(keyCode,key[i].getKeyText());
			keyTextHash.put(key[i].getKeyText(),keyCode);
		}
	}
	/**
	 * use To get Code of Key 
	 * @param keyText
	 * @return keyCode
	 * */
	
	public static int getKeyCode(String keyText){
		
		// Returns -1 for null or for a name not in the table.
		if (keyText == null) return -1;
		
		// Because we can support ctrl+alt+h ; ctrl+h ; f2 So we have to get Right Key 
		// Will Get only Key Not Modifiers
		int index = keyText.lastIndexOf("+");
		// Keeps the text after the last '+', so "CTRL+ALT+H" gives "H". A trailing '+' is cut off
		// instead, so "F2+" looks up "F2".
		if (index > -1) {
			if (index == keyText.length() - 1)
				keyText = keyText.substring(0,index); 
			else
				keyText = keyText.substring(index + 1);
		}
		
		Integer keyCode = (Integer)keyTextHash.get(keyText.toUpperCase());
		return keyCode != null ? keyCode.intValue() : -1;
	}
	
	/**
	 * Adds up the modifiers named before each '+', compared case-insensitively with KeyEvent's
	 * modifier text. The last part is the key and is not counted. With English texts, "Ctrl+Alt+H"
	 * gives 2+8=10.
	 */
	public static int getKeyModifier(String keyValue){
		if (keyValue == null) return 0;
		int eindex = keyValue.indexOf("+");
		int modifier = 0;
		String tStr = null;
		// The loop runs while a '+' remains. When indexOf returns -1, both conditions are false
		// and it ends.
		for (int sindex = 0 ; sindex < eindex  || eindex > -1 ;){
			
			tStr = keyValue.substring(sindex,eindex).trim();
			
			if (KeyEvent.getKeyModifiersText(KeyEvent.SHIFT_MASK).equalsIgnoreCase(tStr)){ 
				// Adds 1, the same value the table gives SHIFT.
				modifier = modifier + 1;
			}
			else if (KeyEvent.getKeyModifiersText(KeyEvent.CTRL_MASK).equalsIgnoreCase(tStr)){
				modifier += KeyEvent.CTRL_MASK;
			}
			else if (KeyEvent.getKeyModifiersText(KeyEvent.ALT_MASK).equalsIgnoreCase(tStr)){
				modifier += KeyEvent.ALT_MASK;
			}
			sindex = eindex + 1;
			eindex = keyValue.indexOf("+",sindex);
		}
		return modifier;
	} 
	/**
	 * Strips a NUMPAD prefix: index+7 skips "NUMPAD-", so "NUMPAD-7" becomes "7". A code not in
	 * the table leaves key null, and lastIndexOf then throws NullPointerException.
	 */
	public static String getKeyText(int keyCode){
		String key = (String)keyCodeHash.get(new Integer(keyCode));
		int index = key.lastIndexOf("NUMPAD");
		if (index < 0 ) return key;
		return key.substring(index + 7);
	}
	
	//Dispatch the key event marked as coming from the focus manager
	public static void callDispatchEventKey(Component c, KeyEvent ke){
        try
        {
        	// Sets AWTEvent's private focusManagerIsDispatching flag by reflection so the event
        	// counts as coming from the focus manager. If that fails, the event is still
        	// dispatched, just without the flag.
        	Field f = AWTEvent.class.getDeclaredField("focusManagerIsDispatching");
        	f.setAccessible(true);
        	f.set(ke, Boolean.TRUE);
        }
        catch (Exception e) 
        {
        	IFisSystem.println("InputKey Exception : callDispatchEventKey");
        	IFisSystem.println(e);
        }
        // A key replayed from another thread (a reply handled on the receive thread) is dispatched
        // on the event thread, as a real key is, so that the screens it opens can wait for replies.
        if (EventQueue.isDispatchThread())
        	c.dispatchEvent(ke);
        else
        	EventQueue.invokeLater(() -> c.dispatchEvent(ke));
	}	
}
