/*
 * Builds a panel of AWT labels from screen properties. Construction runs initialize, which sets
 * font, name and an 800x200 size, then manageParameters reads Title, Width, Height and RowsCount
 * and scans Row0Mode, Row1Mode and onward until a mode value comes back empty. Each mode value is
 * split on '|'. A mode starting with 'B' adds nothing, and any other mode adds a label whose text,
 * position, width and colours come from the row's properties. An 'A' row also stores its link in
 * pHash and gets the shared MouseHandler, so pressing it logs that link.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

/************************************************
 * Class: InformationScreen
 * Purpose: panel for information & referring
 *************************************************/
public class InformationScreen 
	extends com.fs.fisweb.base.BaseMarketScreen {
	
	/**
	 * Forwards only mouse presses to the enclosing screen's mousePressed and ignores the other
	 * events; one instance is shared by every anchor label.
	 */
	class MouseHandler implements MouseListener{
 
		public void mouseClicked(MouseEvent e) {
		}
	
		public void mouseEntered(MouseEvent e) {
		}
	
		public void mouseExited(MouseEvent e) {
		}
	
		public void mousePressed(MouseEvent e) {
			InformationScreen.this.mousePressed(e);
		}
	
		public void mouseReleased(MouseEvent e) {
		}
	};
	  
	MouseHandler pHandler = new MouseHandler();
	/**
	 * Maps each anchor Label to its link text; mousePressed reads it back using the event source
	 * as the key.
	 */
	private Hashtable pHash = new Hashtable();

	public final static String _TITLE = "Title";
	public final static String _ROW_COUNT = "RowsCount";
	public final static String _ROW = "Row";
	public final static String _WIDTH = "Width";
	public final static String _HEIGHT = "Height";
	public final static String _MODE = "Mode";
	  
	public final static char _MODE_BLANK = 'B';
	public final static char _MODE_INFO = 'I';
	public final static char _MODE_ANCHOR = 'A';
	  
	/**
	 * Separates the fields of a RowNMode value, for example "I||10|-1|300".
	 */
	public final static char _DELIMITER = '|';

/**
 * Constructor of InformationScreen class.
  */
public InformationScreen() {
	super();
	initialize();
}
/**
 * Constructor of InformationScreen class.
 * @param applet com.fs.fisweb.applet.MainApplet
 */
public InformationScreen(com.fs.fisweb.applet.MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * Constructor of InformationScreen class.
 * @param mgr java.awt.LayoutManager
 */
public InformationScreen(java.awt.LayoutManager mgr) {
	super(mgr);
	initialize();
}
/**
 * Return account for this screen
 * @return java.lang.String
 */
public java.lang.String getAccount() {
	return null;
}
  

public java.lang.String getSecSymbol() {
	return null;
}
/**
 * Return the trader
 * @return java.lang.String
 */
public String getTrader() {
	return null;
}
/**
 * Exception handler
 * @param e java.lang.Throwable
 */
private void handleException(java.lang.Throwable e) {
}
/**
 * Initialize
 */
private void initialize() {
	try {
		setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
		setName("InformationScreen");
		setSize(800, 200);
		setShowTitleBar(true);
	} catch (java.lang.Throwable e) {
		handleException(e);
	}
	// Runs outside the try block because handleException swallows errors, so the labels are still
	// built even if the basic setup above failed.
	manageParameters();
	
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone test harness: the frame is sized to the panel and then grown by its insets, which
	// are only reliable once the frame has been shown.
	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		InformationScreen aInformationScreen;
		aInformationScreen = new InformationScreen();
		frame.add("Center", aInformationScreen);
		frame.setSize(aInformationScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}

}
private void manageParameters() {
	java.awt.Color color;
	   
	color = getForeground("FILTER2");
	setForeground(color);

	// Height defaults to 20 and Width to 1 when their properties are absent; both set the panel
	// size and drive the default label layout below.
	int height = Parameter.getParameterInt(getPropertiesScreen(), _HEIGHT,20);
	PropertiesScreen propertiesScreen = getPropertiesScreen();
	MainApplet parent = (MainApplet) getParent();
 	int width = Parameter.getParameterInt(propertiesScreen, _WIDTH, 1);
 	
	setSize(width,height);
	setTitle(Parameter.getParameterString(getPropertiesScreen(), _TITLE, "InformationScreen"));

	// RowsCount only spaces the labels vertically by default; the loop's end is decided by the
	// first empty mode value, not by this count.
	int rowCount = Parameter.getParameterInt(getPropertiesScreen(), _ROW_COUNT, 0);
		
	int row_index = 0;
	boolean list = true;
   
	// Each pass reads RowNMode for the current index; an absent property yields the "" default,
	// which ends the scan.
	while(list) {
		String[] fmlist = FieldsList.list(Parameter.getParameterString(getPropertiesScreen(), _ROW + row_index + _MODE, ""), _DELIMITER);
				
		// A value such as "|x" has an empty first field but several fields, so it matches neither
		// branch; that row is skipped and scanning goes on.
		if( fmlist.length == 1 && fmlist[0].length() == 0 ) {
			// stop on first empty
			list = false;
		} else if ( fmlist.length >= 1 && fmlist[0].length() > 0 ) {
      		
			// Only the first character of the first field is tested, so "Info" acts like "I".
			if ( fmlist[0].charAt(0) != _MODE_BLANK ) {
				// if mode is blank then do not add it
				String labelText = Parameter.getParameterString(getPropertiesScreen(), _ROW + row_index, "");
      		
				java.awt.Label lb = new java.awt.Label(labelText);
				// The row index keeps each label's name distinct.
				lb.setName("labelIM" + row_index);
	      		 
				// Anchor rows take their link from the second field; a missing or blank field
				// stores "about:blank" instead.
				if( fmlist[0].charAt(0) == _MODE_ANCHOR ) {
					// if mode is link
						if(fmlist.length >= 2 && ! fmlist[1].trim().equals("") )
							pHash.put(lb, fmlist[1] );
						else
							pHash.put(lb, "about:blank" );
							
						lb.addMouseListener(pHandler);
						lb.setCursor( new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR) );
				}
	    		  
				int lb_x = 0;
				int lb_width = width;
				// Spreads rows evenly by default using integer division: with height 200 and
				// RowsCount 3, (200-40)/4 = 40, so rows 0, 1 and 2 sit at y 40, 80 and 120.
				int lb_y = (height - 20 - 20) / (rowCount + 1) * (row_index + 1);
				int lb_height = 0;
				int x_child = 0;
				
				// Fields three to five override x, y and width, and a negative value keeps the
				// default; for "I||10|-1|300" the label goes to x 10, keeps the default y and is
				// 300 wide. Non-numeric text makes parseInt throw, and nothing here catches it.
				if( fmlist.length >= 3 ) {
					x_child = Integer.parseInt(fmlist[2]);
					
					// if val <0 then use default val
					if( x_child >= 0 ) lb_x = x_child;
				}
				
				if( fmlist.length >= 4 ) {
					// Despite its name, lb_height holds the y override; the label height is fixed
					// at 20 below.
					lb_height = Integer.parseInt(fmlist[3]);
					
					if( lb_height >= 0 ) lb_y = lb_height;
				}
				
				// set width
				if( fmlist.length >= 5 ) {
					x_child= Integer.parseInt(fmlist[4]);
					
					if( x_child >= 0 ) lb_width = x_child;
				}
				
				lb.setBounds(lb_x, lb_y , lb_width, 20);
				  
				// Fields six to eight give a background RGB, used only if all three are
				// non-negative; a value above 255 makes the Color constructor throw.
				if( fmlist.length >= 8 ) {
					int b_red = Integer.parseInt(fmlist[5]);
					int b_green = Integer.parseInt(fmlist[6]);
					int b_blue = Integer.parseInt(fmlist[7]);
					
					if( b_red >= 0 && b_green >= 0 && b_blue >= 0) {
						lb.setBackground(new java.awt.Color(b_red, b_green, b_blue));
					}
				}
				 
				// Fields nine to eleven give the foreground RGB under the same rule.
				if( fmlist.length >= 11) {
					int b_red = Integer.parseInt(fmlist[8]);
					int b_green = Integer.parseInt(fmlist[9]);
					int b_blue = Integer.parseInt(fmlist[10]);
	    			  
					if( b_red >= 0 && b_green >= 0 && b_blue >= 0) {
						lb.setForeground(new java.awt.Color(b_red, b_green, b_blue));
					}
				}
				 
				add(lb);
			}
		}
		 
		row_index++;
	}
}

/**
 * Only anchor labels carry this handler, so the lookup finds their stored link; the link is only
 * logged, not opened.
 */
private void mousePressed(MouseEvent e) {
	try {
		String url = (String) pHash.get(e.getSource());
			
		IFisSystem.println("Open link to : " + url);   			
	} catch (Throwable x) {
	  IFisSystem.println(x);
	}
}

	void newMethod(){
	}
	
	/**
	 * Performs required operations as a result of resize event  
	 */
	public void resize() {
	}
	/**
	 * Sets the account for this flow control
	 */
	public void setAccount(String acc) {
	}
	/**
	 * Set symbol to this bean
	 */
	public void setSymbol(java.lang.String s) {
	}
	/**
	 * Sets Trader Name for this panel
	 */
	protected void setTrader(String trader) {
	}
}
