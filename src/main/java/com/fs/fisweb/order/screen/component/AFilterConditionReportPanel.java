/*
 * Collects a condition type, a status and a from/to date range from the keyboard, checks each
 * step, then builds a report URL and asks the applet to load it as a screen. Key events from the
 * four input fields reach the shared IvjEventHandler, which sends them to one handler per field;
 * those handlers call setStateComponent, which runs validateField over every earlier step before
 * moving focus or, at the last step, calling callReport. Date fields are reformatted to dd/MM/yyyy
 * while typing by putFormatDate and checked by checkValidDate, beforeMinDate and checkNotOldDate.
 * The condition type choices come from numbered screen properties read when the choice panel is
 * first built, minDate is loaded in initScreenVariable, and reportURL must be set through
 * setReportURL before the report step is reached.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Label;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

public class AFilterConditionReportPanel extends BaseOrderPanel {
	
	/**
	 * Texts shown in the error label when a required entry is empty; NO_STATUS and NO_CONDTYPE are
	 * raised only from validateField.
	 */
	private static final String NO_CONDTYPE = "Please Select Condition Type.";
	private static final String NO_STATUS = "Please Select Status.";
	private static final String NO_FROMDATE = "Please Enter From Date.";
	private static final String NO_TODATE = "Please Enter To Date.";
		
	/**
	 * Pixel gap between a label's text and its input field; resize scales it by
	 * ScreenFunction.getMultiplierY before adding it to the label width.
	 */
	private static final int GAP = 10;
	
	private TextFixLength ivjFromDateText	= null;
	private TextFixLength ivjToDateText		= null;
	
	private ChoicePanel ivjConditionTypeText = null;
	private ChoicePanel ivjStatusText = null;	
	
	private Label ivjheaderLabel		= null;	
	private Label ivjerrorLabel			= null;
		
	private Label ivjFromDateLabel = null;
	private Label ivjToDateLabel = null;
    private Label ivjConditionTypeLabel = null;
    private Label ivjStatusLabel = null;
	
	private IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	/**
	 * conditionTypeList holds the display names, the part before the first '|' of each
	 * Condition_Type_Filter_n entry; condTypeFilter keeps the whole entries so getCondType can map
	 * a display name back to its code.
	 */
	private String[] conditionTypeList;	
	private Vector<String> condTypeFilter;
	
	/**
	 * These values are sent unchanged, apart from trimming, as the st query parameter.
	 */
	private String[] statusList = {"ALL", "NEW", "SENDING", "PASS", "CANCEL", "EXPIRE", "REJECT", "TIMEOUT"};

	/**
	 * Base address that callReport extends with query parameters.
	 */
	private String reportURL;
	/**
	 * Last step accepted by setStateComponent; while it equals ST_REPORT, ordinary key presses no
	 * longer hide the error label.
	 */
	private int state = 0;
	/**
	 * Number of days before the user's current date that From Date may go back; a negative value,
	 * such as the default -1, turns the check in beforeMinDate off.
	 */
	private int minDate = -1;	

	/**
	 * The step numbers must stay in this ascending order, because validateField uses >=
	 * comparisons to check every step before the target.
	 */
	public static final int ST_CONDTYPE     = 1;
	public static final int ST_STATUS	 	= 2;
	public static final int ST_FROMDATE		= 3;
	public static final int ST_TODATE 	    = 4;
	public static final int ST_REPORT		= 5;	

/**
 * Creates the panel.
 */
public AFilterConditionReportPanel() {
	super();
	initialize();
}

/**
 * Both message checks return false, and initialize also turns request sending off with
 * setSendRequestMessage(false).
 */
@Override
protected boolean checkCancelMessage(int index, MessageBase msg) {	
	return false;
}

@Override
protected boolean checkRequestMessage(int index, MessageBase msg) {	
	return false;
}

@Override
public void clear() {
	
	// Only the condition type and the two dates are reset here; the status choice keeps its
	// current selection.
	getConditionTypeText().setSelectedChoiceIndex(0);
	
	// Both dates start at the logged-in user's current date, converted to dd/MM/yyyy by
	// getCurrentDate.
	getFromDateText().setText(getCurrentDate());
	getToDateText().setText(getCurrentDate());
}

/**
 * Each connEtoC wrapper catches any Throwable from its field handler, for example a
 * NumberFormatException from date parsing, and prints it through handleException instead of
 * letting it reach the AWT event thread.
 */
private void connEtoC1(KeyEvent keyEvent) {
	try {
		conditionTypeText_KeyPressed(keyEvent);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC2(KeyEvent keyEvent) {
	try {
		statusText_KeyPressed(keyEvent);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC3(KeyEvent keyEvent) {
	try {
		fromDateText_KeyPressed(keyEvent);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC4(KeyEvent keyEvent) {
	try {
		toDateText_KeyPressed(keyEvent);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Filter run before the base TextFixLength key handling; returning false skips that handling. When
 * the whole text is selected, Pause, Caps Lock and Insert clear the field and consume the key, and
 * Space is consumed but leaves the text. Page Up and Page Down clear a fully selected field and
 * always skip base handling. For example, with a fully selected date, pressing Insert leaves the
 * field empty and the base handler never sees the key.
 */
private boolean textKeyPressed(TextFixLength textFixLength, KeyEvent keyEvent) {
	switch(keyEvent.getKeyCode()) {	
		case KeyEvent.VK_SHIFT:
		case KeyEvent.VK_CONTROL:
		case KeyEvent.VK_ALT:
			break;
		case KeyEvent.VK_PAUSE:
		case KeyEvent.VK_CAPS_LOCK:
		case KeyEvent.VK_INSERT:
			if (textFixLength.getSelectionStart() == 0 &&
				textFixLength.getSelectionEnd() == 
					textFixLength.getText().length()) {
				textFixLength.setText("");
				keyEvent.consume();
				return false;
			}
			break;				
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_PAGE_DOWN:
			if (textFixLength.getSelectionStart() == 0 &&
				textFixLength.getSelectionEnd() == 
					textFixLength.getText().length()) {
				textFixLength.setText("");
				keyEvent.consume();
			}
			return false;			
		case KeyEvent.VK_SPACE:  //*** SPACEBAR ***
			if (textFixLength.getSelectionStart() == 0 &&
				textFixLength.getSelectionEnd()== 
					textFixLength.getText().length()) {
				keyEvent.consume();
				return false;
			} 
			break;
		default:
			break;
	}
	
	return true;
}

/**
 * First step, so Left has nothing to return to; Enter, Right and Tab try to advance to Status.
 */
private void conditionTypeText_KeyPressed(KeyEvent keyEvent) {
	
	int keyCode = keyEvent.getKeyCode();
	switch(keyCode) {			
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:		//*** TAB ***
			setStateComponent(ST_STATUS);			
			break;
		default:
			break;
	}
}

/**
 * Enter, Right and Tab try to advance to From Date; Left goes back to Condition Type.
 */
private void statusText_KeyPressed(KeyEvent keyEvent) {
	
	int keyCode = keyEvent.getKeyCode();
	switch(keyCode) {			
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:	//*** TAB ***
			setStateComponent(ST_FROMDATE);			
			break;
		case KeyEvent.VK_LEFT:
			setStateComponent(ST_CONDTYPE);			
			break;
		default:
			break;
	}
}

/**
 * On a navigation key the text is checked for emptiness, validity and the minimum date, in that
 * order, and only a date passing all three lets a forward key move to To Date. Any other key
 * reformats the text.
 */
private void fromDateText_KeyPressed(KeyEvent keyEvent) {
	
	TextFixLength textfield = getFromDateText();
	// The trimmed text as it stands when this key event is handled; it is what both the checks and
	// putFormatDate work on.
	String newDate = textfield.getText().trim();
	
	int keyCode = keyEvent.getKeyCode();
	
	switch(keyCode) {					
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:		//*** TAB ***
		case KeyEvent.VK_LEFT:		//*** Left ***
			if("".equals(newDate)) {
				showErrorMessage(NO_FROMDATE, false);
			} else if (!checkValidDate(newDate)) {
				showErrorMessage(OrderErrorMsg.INVALID_DATE, false);
			} else if (beforeMinDate(newDate)) {
				showErrorMessage("From Date is less than Min Date (" +
					getMinDate() + ")",
					false);					
			} else if (keyCode != KeyEvent.VK_LEFT) {
					
				setStateComponent(ST_TODATE);
				
			}
			// Left moves back to Status whatever the checks found, and setStateComponent then
			// hides the error label again.
			if (keyCode == KeyEvent.VK_LEFT) {				
				setStateComponent(ST_STATUS);
			}
			break;													
		// Arrows and editing keys are left alone so that a deleted slash is not put back at once.
		case KeyEvent.VK_DOWN:		//*** DOWN ARROW ***
		case KeyEvent.VK_UP:		//*** UP ARROW ***
		case KeyEvent.VK_BACK_SPACE:	//*** BACK SPACE ***
		case KeyEvent.VK_SPACE:		//*** SPACEBAR ***
		case KeyEvent.VK_DELETE: //*** Delete ***
			break;
		default:				
			putFormatDate(textfield, newDate);
			break;
	}
}

private void toDateText_KeyPressed(KeyEvent keyEvent) {
	
	// Works like the From Date handler, except that the last check is against the From Date text,
	// and a passing forward key runs the report.
	TextFixLength textfield = getToDateText();
	String newDate = textfield.getText().trim();
	
	int keyCode = keyEvent.getKeyCode();
	switch(keyCode) {				
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:	//*** TAB ***
		case KeyEvent.VK_LEFT:		//*** Left ***
			if ("".equals(newDate)) {
				showErrorMessage(NO_TODATE, false);
			} else if (!checkValidDate(newDate)) {
				showErrorMessage(OrderErrorMsg.INVALID_DATE, false);
			} else if (!checkNotOldDate(newDate, getFromDateText().getText())) {
				showErrorMessage("To Date is less than From Date", false);
			} else if (keyCode != KeyEvent.VK_LEFT) {
				setStateComponent(ST_REPORT);		
			}
			if (keyCode == KeyEvent.VK_LEFT) {				
				setStateComponent(ST_FROMDATE);
			}
			break;
		case KeyEvent.VK_DOWN:		//*** DOWN ARROW ***
		case KeyEvent.VK_UP:		//*** UP ARROW ***
		case KeyEvent.VK_BACK_SPACE:	//*** BACK SPACE ***
		case KeyEvent.VK_SPACE:		//*** SPACEBAR ***
		case KeyEvent.VK_DELETE: //*** Delete ***
			break;											
		default:							
			putFormatDate(textfield, newDate);
			break;
	}
}

/**
 * Removes every non-digit, puts a '/' after the second and fourth digits, and moves the caret to
 * make up for the characters added and removed. Example: text "1234" with the caret at 4 becomes
 * "12/34/" with the caret at 6.
 */
private void putFormatDate(TextFixLength textfield, String newDate) {
	String temp = "";
	String text_date = "";
	int start = 0;
	int end = 0;
	
	start = textfield.getSelectionStart();
	end = textfield.getSelectionEnd();
	
	// A whole-field selection is left as it is so the next typed character replaces it.
	if (start == 0 && end == newDate.length()) {
		return;
	}	
	
	int len = newDate.length();
	String regex = "[^0-9]";						
	if (newDate.matches(".*" + regex + ".*")) {
		newDate = newDate.replaceAll(regex, "");
	}	
	
	temp = newDate;
	// out counts the characters removed, such as old slashes, so the caret can be shifted back by
	// that many.
	int out = len - temp.length();						
		
	text_date = "";
	for (int i = 0; i < temp.length(); i++) {
		// Indexes 1 and 3 are the second and fourth digits; each slash added here moves the caret
		// one place to the right.
		if (i == 1 || i == 3) {
			text_date = text_date 
				+ temp.charAt(i) + "/";
			start++;
		} else {						
			text_date += temp.charAt(i);
		}					
	}
	textfield.setText(text_date);
	
	// New caret = old start + slashes added - characters removed. For "12/34/5678" with the caret
	// at 10, two slashes are removed and two added, so the caret stays at 10. The selection is
	// then collapsed to that point.
	start = start - out;
	end = start;
	
	textfield.setSelectionStart(start);
	textfield.setSelectionEnd(end);
}

	    /**
		 * Return the FromDateText property value.
		 * @return TextFixLength
         */
        private TextFixLength getFromDateText() {
            if (ivjFromDateText == null) {
                try {
                    // Anonymous subclass that passes a key to the base TextFixLength handling only
                    // when textKeyPressed returns true.
                    ivjFromDateText = new com.fs.fisweb.base.screen.component.TextFixLength() {
                    	public void textFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {  
							if (textKeyPressed(this, keyEvent)) {
								super.textFixLength_KeyPressed(keyEvent);
							}
							
						}				
                    };
                    ivjFromDateText.setName("fromDateText");
                    ivjFromDateText.setText("");
                    ivjFromDateText.setBackground(java.awt.Color.white);
                    ivjFromDateText.setBounds(290, 130, 100, 20);   
                    ivjFromDateText.setComma(false);
                    ivjFromDateText.setTypeText(2);
                    // Ten characters is exactly the dd/MM/yyyy length that checkValidDate
                    // requires.
                    ivjFromDateText.setMaxLength(10);
                    ivjFromDateText.setForeground(java.awt.Color.black);
					ivjFromDateText.setFont(IFisScreenParameter.getSelf().getFont());
					ivjFromDateText.setEnableUpDownSelection(true);
                } catch (java.lang.Throwable ivjExc) {
                    handleException(ivjExc);
                }
            }
            return ivjFromDateText;
        }
	
	    /**
		 * Return the ToDateText property value.
		 * @return TextFixLength
         */
        private TextFixLength getToDateText() {
            if (ivjToDateText == null) {
                try {
                    // Same key filtering and setup as the From Date field, at a different
                    // position.
                    ivjToDateText = new com.fs.fisweb.base.screen.component.TextFixLength() {
                    	public void textFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {  
							if (textKeyPressed(this, keyEvent)) {
								super.textFixLength_KeyPressed(keyEvent);
							}
						}				
                    };
                    ivjToDateText.setName("toDateText");
                    ivjToDateText.setText("");
                    ivjToDateText.setBackground(java.awt.Color.white);
                    ivjToDateText.setBounds(460, 130, 100, 20);                 
                    ivjToDateText.setComma(false);
                    ivjToDateText.setTypeText(2);
                    ivjToDateText.setMaxLength(10);
                    ivjToDateText.setForeground(java.awt.Color.black);
                    ivjToDateText.setFont(IFisScreenParameter.getSelf().getFont());
                    ivjToDateText.setEnableUpDownSelection(true);
                } catch (java.lang.Throwable ivjExc) {
                    handleException(ivjExc);
                }
            }
            return ivjToDateText;
        }

		/**
		 * Return the ChoicePanel property value.
		 * @return ChoicePanel
		 */
		private ChoicePanel getConditionTypeText() {
			if (ivjConditionTypeText == null) {
				try {
					// Reads Condition_Type_Filter_1, _2 and so on until the first one that is
					// missing, so a gap in the numbering ends the list. Each entry is "name|code".
					// For example, entries "A|x" and "B|y" give the choices {"A","B"}, and
					// getCondType("B") returns "y".
					condTypeFilter = new Vector<>();
					PropertiesScreen propertiesScreen = MappingScreen.getPropertiesScreen("IFIS");
					// Without a properties screen, conditionTypeList is never assigned and
					// condTypeFilter stays empty, so getCondType returns "" for any choice.
					if (propertiesScreen != null) {
						StringBuffer data = new StringBuffer();
						String temp = null;
						int idx = 1;
						String sep = "";
						while (true) {
							temp = Parameter.getParameterString(propertiesScreen,"Condition_Type_Filter_" + idx, null);
							if (temp == null) {
								// With no entries at all, splitting the empty buffer gives an
								// array holding one empty string, not an empty array.
								this.conditionTypeList = data.toString().split(",");
								break;								
							} else {
								condTypeFilter.add(temp);								
								data.append(sep).append(temp.split("[|]")[0]);
								sep = ",";
								idx++;
							}
						}
					}
					ivjConditionTypeText = new com.fs.fisweb.base.screen.component.ChoicePanel();
					ivjConditionTypeText.setName("conditionTypeText");
					ivjConditionTypeText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
					ivjConditionTypeText.setBackground(java.awt.Color.white);
					ivjConditionTypeText.setBounds(380,50,130,20);
					ivjConditionTypeText.setForeground(java.awt.Color.black);
					ivjConditionTypeText.setChoiceList(this.conditionTypeList);
					// Makes the drop-down as wide as the 130-pixel panel bounds set above.
					ivjConditionTypeText.setChoiceWidth(ivjConditionTypeText.getWidth());					
					ivjConditionTypeText.setFont(IFisScreenParameter.getSelf().getFont());
					ivjConditionTypeText.setEnableKeyArrow(true);
					ivjConditionTypeText.setUpDownEnable(true);
				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjConditionTypeText;
		}
        
        /**
		 * Return the ChoicePanel property value.
		 * @return ChoicePanel
		 */
		private ChoicePanel getStatusText() {
			if (ivjStatusText == null) {
				try {
					ivjStatusText = new com.fs.fisweb.base.screen.component.ChoicePanel();
					ivjStatusText.setName("statusText");
					ivjStatusText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
					ivjStatusText.setBackground(java.awt.Color.white);
					ivjStatusText.setBounds(380, 90, 130, 20);
					ivjStatusText.setForeground(java.awt.Color.black);
					ivjStatusText.setChoiceList(statusList);
					ivjStatusText.setChoiceWidth(ivjStatusText.getWidth());
					ivjStatusText.setFont(IFisScreenParameter.getSelf().getFont());
					ivjStatusText.setEnableKeyArrow(true);
					ivjStatusText.setUpDownEnable(true);
				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjStatusText;
		}
	    
	/**
	 * Return the headerLabel property value.
	 * @return Label
	 */
	private Label getheaderLabel() {
	    if (ivjheaderLabel == null) {
	        try {
	            ivjheaderLabel = new Label();
	            ivjheaderLabel.setName("headerLabel");
	            ivjheaderLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
	            ivjheaderLabel.setText("Customer Condition Confirmation");
	            ivjheaderLabel.setBounds(5, 5, 200, 23);
	        } catch (java.lang.Throwable ivjExc) {
	            handleException(ivjExc);
	        }
	    } 
	    return ivjheaderLabel;
	}   

	/**
	 * Return the ErrorLabel property value.
	 * @return Label
	 */
	private Label getErrorLabel() {
		if (ivjerrorLabel == null) {
			try {
				ivjerrorLabel = new Label();
				ivjerrorLabel.setName("errorLabel");
				ivjerrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjerrorLabel.setText("");
				// The error label spans the full 800-pixel row below the date fields; it starts
				// empty and is hidden and shown by the error methods.
				ivjerrorLabel.setBounds(0, 160, 800, 23);
				ivjerrorLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjerrorLabel;
	}

	/**
	 * Return the ConditionTypeLabel property value.
	 * @return Label
	 */	
	private Label getConditionTypeLabel() {
	    if (ivjConditionTypeLabel == null) {
	        try {
	            ivjConditionTypeLabel = new Label();
	            ivjConditionTypeLabel.setName("conditionTypeLabel");
	            ivjConditionTypeLabel.setFont(IFisScreenParameter.getSelf().getFont());
	            ivjConditionTypeLabel.setText("Select Condition Order Type :");
	            ivjConditionTypeLabel.setBounds(230, 50, 200, 23);
	        } catch (java.lang.Throwable ivjExc) {
	            handleException(ivjExc);
	        }
	    } 
	    return ivjConditionTypeLabel;
	}
	
	/**
	 * Return the StatusLabel property value.
	 * @return Label
	 */	
	private Label getStatusLabel() {
	    if (ivjStatusLabel == null) {
	        try {
	            ivjStatusLabel = new Label();
	            ivjStatusLabel.setName("statusLabel");
	            ivjStatusLabel.setFont(IFisScreenParameter.getSelf().getFont());
	            ivjStatusLabel.setText("Select Status Condition Order :");
	            ivjStatusLabel.setBounds(230, 90, 200, 23);
	        } catch (java.lang.Throwable ivjExc) {
	            handleException(ivjExc);
	        }
	    } 
	    return ivjStatusLabel;
	}
	
	/**
	 * Return the FromDateLabel property value.
	 * @return Label
	 */	
	private Label getFromDateLabel() {
	    if (ivjFromDateLabel == null) {
	        try {
	            ivjFromDateLabel = new Label();
	            ivjFromDateLabel.setName("fromDateLabel");
	            ivjFromDateLabel.setFont(IFisScreenParameter.getSelf().getFont());
	            ivjFromDateLabel.setText("From Date :");
	            ivjFromDateLabel.setBounds(230, 130, 80, 23);
	        } catch (java.lang.Throwable ivjExc) {
	            handleException(ivjExc);
	        }
	    } 
	    return ivjFromDateLabel;
	}
	
	/**
	 * Return the ToDateLabel property value.
	 * @return Label
	 */	
	private Label getToDateLabel() {
	    if (ivjToDateLabel == null) {
	        try {
	            ivjToDateLabel = new Label();
	            ivjToDateLabel.setName("toDateLabel");
	            ivjToDateLabel.setFont(IFisScreenParameter.getSelf().getFont());
	            ivjToDateLabel.setText("To :");
	            ivjToDateLabel.setBounds(430, 130, 30, 23);
	        } catch (java.lang.Throwable ivjExc) {
	            handleException(ivjExc);
	        }
	    } 
	    return ivjToDateLabel;
	}	

    public String getReportURL() {
		return reportURL;
	}

	public void setReportURL(String reportURL) {
		this.reportURL = reportURL;
	}

		/**
		 * One instance serves as the panel's component listener, so a resize re-runs the label
		 * layout, and as the key listener of all four input fields.
		 */
		class IvjEventHandler implements java.awt.event.ComponentListener,
		java.awt.event.KeyListener {
			public void componentHidden(java.awt.event.ComponentEvent e) {
			}
			public void componentMoved(java.awt.event.ComponentEvent e) {
			}
			public void componentResized(java.awt.event.ComponentEvent e) {
				resize();
			}
			public void componentShown(java.awt.event.ComponentEvent e) {
			}
			/**
			 * After Enter, Right or Tab, the date field that reports the release gets its whole
			 * text selected, so the next key replaces it, as textKeyPressed and putFormatDate both
			 * expect.
			 */
			public void keyReleased(java.awt.event.KeyEvent e) {
				try {
					switch(e.getKeyCode()) {
						case KeyEvent.VK_ENTER:
						case KeyEvent.VK_RIGHT:
						case KeyEvent.VK_TAB:
							if (e.getSource() instanceof TextFixLength) {
								TextFixLength textfield = (TextFixLength)e.getSource();
								textfield.setSelectionStart(0);
								textfield.setSelectionEnd(textfield.getText().length());						
							}							
							break;
					}
				} catch (Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			public void keyTyped(java.awt.event.KeyEvent e) {
			}
			public void keyPressed(java.awt.event.KeyEvent e) {
				switch(e.getKeyCode()) {
					case KeyEvent.VK_BACK_SPACE: 
						
						if (e.getSource() instanceof TextFixLength) {
							TextFixLength textfield = (TextFixLength)e.getSource();								
							
							// Backspace with any selection empties the whole field, not just the
							// selected part.
							if (textfield.getSelectionStart() != textfield.getSelectionEnd()) {
								textfield.setText("");							
							}
						}
						break;					
					// Modifier, lock and paging keys skip the field dispatch and reach only the
					// error-hiding step after the switch.
					case KeyEvent.VK_SHIFT:
					case KeyEvent.VK_CONTROL:
					case KeyEvent.VK_ALT:
					case KeyEvent.VK_PAUSE:
					case KeyEvent.VK_CAPS_LOCK:
					case KeyEvent.VK_PAGE_UP:
					case KeyEvent.VK_PAGE_DOWN:
					case KeyEvent.VK_DELETE:
					case KeyEvent.VK_INSERT:
						break;
					default: 
						// Any other key hides a stale error unless the report step has been
						// reached, then falls through to the same dispatch used by the navigation
						// keys.
						if (state != ST_REPORT) {
							hideErrorMessage();							
						} 
						// falls through to field navigation
					case KeyEvent.VK_ENTER:
					case KeyEvent.VK_TAB: //*** TAB ***
					case KeyEvent.VK_SPACE: //*** SPACE ***
					case KeyEvent.VK_RIGHT: //*** RIGHT ***
						// Each getter returns its cached component, so these identity checks send
						// the event to the handler of the field that raised it.
						if(e.getSource() == getConditionTypeText()) {
							connEtoC1(e);
						}					
	
						if(e.getSource() == getStatusText()) {
							connEtoC2(e);	
						}						
						
						if(e.getSource() == getFromDateText()) {
							connEtoC3(e);	
						}

						if(e.getSource() == getToDateText()) {
							connEtoC4(e);	
						}
						
						// Returning here means only Backspace and the no-op keys above reach the
						// error-hiding step below.
						return;
				}
				if (state != ST_REPORT) {
					hideErrorMessage();								
				} 
			}
		}

		/**
		 * Prints an uncaught exception to stdout.
		 */
		private void handleException(Throwable exception) {
			System.out.println("--------- UNCAUGHT EXCEPTION ---------");
			exception.printStackTrace(System.out);
		}
	/**
	 * Initializes connections
	 */
	private void initConnections() throws Exception {
		addComponentListener(ivjEventHandler);
				
		getConditionTypeText().addKeyListener(ivjEventHandler);
		getStatusText().addKeyListener(ivjEventHandler);
		getFromDateText().addKeyListener(ivjEventHandler);
		getToDateText().addKeyListener(ivjEventHandler);
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("FilterConditionReportPanel");
			// Request sending is turned off, which fits the message checks above that return
			// false.
			setSize(320, 142);
			setSendRequestMessage(false);
			
			// Each getter builds its component on first call, and the component's name doubles as
			// its add constraint.
			add(getConditionTypeText(), getConditionTypeText().getName());
			add(getStatusText(), getStatusText().getName());			
			add(getFromDateText(), getFromDateText().getName());
			add(getToDateText(), getToDateText().getName());
						
			add(getheaderLabel(), getheaderLabel().getName());
			add(getErrorLabel(), getErrorLabel().getName());
			
			add(getConditionTypeLabel(), getConditionTypeLabel().getName());
			add(getStatusLabel(), getStatusLabel().getName());
			add(getFromDateLabel(), getFromDateLabel().getName());
			add(getToDateLabel(), getToDateLabel().getName());
			
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}	
	}
	
	@Override
	protected void initScreenVariable() {
		manageParameters();
		setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		getheaderLabel().setForeground(getScreen().getApplet().getColorField("BASE4").getForeground());
		getConditionTypeLabel().setForeground(getScreen().getApplet().getColorField("FORE3").getForeground().darker());
		
		getStatusLabel().setForeground(getScreen().getApplet().getColorField("FORE3").getForeground().darker());
		getFromDateLabel().setForeground(getScreen().getApplet().getColorField("FORE3").getForeground().darker());
		getToDateLabel().setForeground(getScreen().getApplet().getColorField("FORE3").getForeground().darker());
		
		clear();
		hideErrorMessage();
	}
	
	public void manageParameters() {
		// The current minDate is passed as the default, so a missing MinDate parameter keeps the
		// existing value.
		setMinDate(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MinDate", getMinDate()));
	}
	
	/**
	 * Main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Only the constructor runs here, so initScreenVariable and its screen and user lookups
		// are not called.
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			AFilterConditionReportPanel aAFilterConditionReportPanel;
			aAFilterConditionReportPanel = new AFilterConditionReportPanel();
			frame.add("Center", aAFilterConditionReportPanel);
			frame.setSize(aAFilterConditionReportPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.component.AFilterAccountPanel");
			exception.printStackTrace(System.out);
		}
	}
	@Override
	public void onLogin() {
		
	}
	@Override
	public void onLogout() {
		
	}
	@Override
	public void requestFocus() {
		// Focus goes to the Condition Type field, the first step.
		getConditionTypeText().requestFocus();		
	}
	@Override
	public void setRepaint(boolean repaint) {
		
	}
	@Override
	public void resetMessage() {
		// Same reset as the end of initScreenVariable: default field values and no message.
		clear();
		hideErrorMessage();
	}
	@Override
	public void resize() {
		// For each row, the label is sized to its text width plus the scaled GAP, and the field is
		// moved to start right after it. Example: a 150-pixel text with a multiplier of 1.5 gives
		// 150 + (int)(10 * 1.5) = 165, so a label at x = 230 puts its field at x = 395.
		int width = 0;
				
		width = StringUtils.getWidthInPixel(getConditionTypeLabel(), getConditionTypeLabel().getFont(), getConditionTypeLabel().getText()) + (int)((double)GAP * ScreenFunction.getMultiplierY());
		getConditionTypeLabel().setSize(width, getConditionTypeLabel().getSize().height);
		getConditionTypeText().setLocation(getConditionTypeLabel().getX() + width, getConditionTypeText().getY());
		
		width = StringUtils.getWidthInPixel(getStatusLabel(), getStatusLabel().getFont(), getStatusLabel().getText()) + (int)((double)GAP * ScreenFunction.getMultiplierY());
		getStatusLabel().setSize(width, getStatusLabel().getSize().height);
		getStatusText().setLocation(getStatusLabel().getX() + width, getStatusText().getY());
		
		width = StringUtils.getWidthInPixel(getFromDateLabel(), getFromDateLabel().getFont(), getFromDateLabel().getText()) + (int)((double)GAP * ScreenFunction.getMultiplierY());
		getFromDateLabel().setSize(width, getFromDateLabel().getSize().height);
		getFromDateText().setLocation(getFromDateLabel().getX() + width, getFromDateText().getY());
		
		width = StringUtils.getWidthInPixel(getToDateLabel(), getToDateLabel().getFont(), getToDateLabel().getText()) + (int)((double)GAP * ScreenFunction.getMultiplierY());
		getToDateLabel().setSize(width, getToDateLabel().getSize().height);
		getToDateText().setLocation(getToDateLabel().getX() + width, getFromDateText().getY());
	}
	@Override
	public void setAccID(String newAccID) {
		
	}
	@Override
	public void update(Observable msg) {
		
	}
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
		
	}
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		
	}
	/**
	 * Read by beforeMinDate and shown in its error text; values below zero disable that check.
	 */
	public int getMinDate() {		
		return minDate;
	}
	public void setMinDate(int minDate) {		
		this.minDate = minDate;
	}
	
	public String getCurrentDate() {
		// yyyyMMdd -> dd/MM/yyyy
		String curdate = MsgManager.getInstance().getCurrentUser().getCurrentDate();
		
		String year = curdate.substring(0, 4);
		String month = curdate.substring(4, 6);
		String day = curdate.substring(6);		
		
		String showdate = day + "/" + month + "/" + year;		
		
		return showdate;
	}
	
	/**
	 * Appends fdate and tdate as yyyyMMdd, then ctype as the configured code and st as the status
	 * text. The first separator is '?' unless the base URL already has a query, in which case it
	 * is '&'. The full URL becomes the screen name passed to sendLoadScreenEvent.
	 */
	private void callReport() {
		
		String condType = getCondType(getConditionTypeText().getSelectedChoice());
		String status = getStatusText().getSelectedChoice();
		
		String sep = "?";
		if (this.reportURL.contains("?")) {
			sep = "&";
		}		
		 
		StringBuffer url = new StringBuffer(this.reportURL);		
		url.append(sep + "fdate=").append(
			convertDMYtoYMD(getFromDateText().getText()));				
		sep = "&";
		url.append(sep + "tdate=").append(
			convertDMYtoYMD(getToDateText().getText()));							
		url.append(sep + "ctype=").append(condType.trim());
		url.append(sep + "st=").append(status.trim());	
		
		ScreenDescription screenDesc = new ScreenDescription();
		screenDesc.setScreenName(url.toString());		
		getScreen().getApplet().sendLoadScreenEvent(null, screenDesc);		
	}
	
	/**
	 * Returns the code after the first '|' of the first entry whose name equals the choice, or ""
	 * when nothing matches.
	 */
	private String getCondType(String selectedChoice) {
		for (String condType : this.condTypeFilter) {
			// The limit -1 keeps trailing empty fields, so an entry "A|" still has an index 1 that
			// holds "".
			String[] condT = condType.split("[|]", -1);
			if (condT[0].equals(selectedChoice)) {
				return condT[1];				
			}			
		}		
		return "";
	}

	/**
	 * A step is accepted only after validateField passes for all earlier steps; on failure
	 * validateField has already moved focus back and shown its message, and state is left as it
	 * was.
	 */
	private void setStateComponent(int state) {
		if (!validateField(state)) {
			return;
		}
		this.state = state;
		hideErrorMessage();
		
		switch (state) {
			
			case ST_CONDTYPE:
				getConditionTypeText().requestFocus();				
				break;

			case ST_STATUS:				
				getStatusText().requestFocus();				
				break;
				
			case ST_FROMDATE:				
				getFromDateText().requestFocus();		
				break;
				
			case ST_TODATE:				
				getToDateText().requestFocus();
				break;
			
			// At the report step focus does not move; the report is requested with the values
			// currently entered.
			case ST_REPORT:					
				callReport();
				break;
				
			default:
				break;
		} 
	}

	/**
	 * Checks only that each earlier step has some value; date validity and order are checked in
	 * the key handlers. Recursion ends because each call targets a lower step, and ST_CONDTYPE
	 * needs no check.
	 */
	private boolean validateField(int nextState) {		
		if (nextState >= ST_STATUS) {
			if (hasValue(getConditionTypeText().getSelectedChoice()) == false) {
				setStateComponent(ST_CONDTYPE);
				// The message is shown after the recursive call, because that call hides the error
				// label when it succeeds.
				showErrorMessage(NO_CONDTYPE, false);
				return false;
			}
		}
		
		if (nextState >= ST_FROMDATE) {
			if (hasValue(getConditionTypeText().getSelectedChoice()) == false) {
				setStateComponent(ST_STATUS);
				showErrorMessage(NO_STATUS, false);
				return false;
			}
		}
		
		if (nextState >= ST_TODATE) {
			// An empty From Date sends focus back to From Date before To Date or the report can be
			// reached.
			if (hasValue(getFromDateText().getText()) == false) {
				setStateComponent(ST_FROMDATE);
				showErrorMessage(NO_FROMDATE, false);
				return false;
			}
		}
		
		if (nextState >= ST_REPORT) {
			if (hasValue(getToDateText().getText()) == false) {
				setStateComponent(ST_TODATE);
				showErrorMessage(NO_TODATE, false);
				return false;
			}
		}		
		
		return true;
	}
	
	private boolean hasValue(String str) {
		return str != null && !"".equals(str);
	}
	
	private void hideErrorMessage() {
		getErrorLabel().setVisible(false);
	}
	
	private void showErrorMessage(int err, boolean warn) {		
		showErrorMessage(err, warn, null);
	}
	
	/**
	 * Looks up the message text for the code; extra text is appended for PRICE_INVALID_SPD, put in
	 * front for the floor and ceiling codes, and ignored for any other code.
	 */
	private void showErrorMessage(int err, boolean warn, String text) {		
		String msgText = OrderErrorMsg.getInstance().getMsg(err);
		if (text != null) {
			if (err == OrderErrorMsg.PRICE_INVALID_SPD) {
				msgText += text;
			} else if (err == OrderErrorMsg.PRICE_LOWER_FLOOR
				|| err == OrderErrorMsg.PRICE_ABOVE_CEILING) {
				msgText = text + msgText;
			}
		}		
		
		showErrorMessage(msgText, warn);
	}
	
	private void showErrorMessage(String msgText, boolean warn) {
		
		// warn picks the warning color pair; otherwise the ordinary error colors are used. Either
		// way the label is then filled and shown.
		if (warn) {
			getErrorLabel().setBackground(getBackground("FORE9"));
			getErrorLabel().setForeground(getForeground("FORE9"));			
		}  else {
			getErrorLabel().setBackground(getBackground("S3"));
			getErrorLabel().setForeground(getForeground("FORE10"));			
		}
		
		getErrorLabel().setText(msgText);
		getErrorLabel().setVisible(true);
	}
	
/**
 * Accepts only exactly 10 characters, parses the three '/'-separated parts and builds a lenient
 * calendar from them. Formatting that calendar back as dd/MM/yyyy and comparing with the input
 * rejects any part the calendar had to roll over: a day 31 in a 30-day month moves into the next
 * month, so the text differs and false is returned. A missing part stays 0 and fails the same way.
 */
private boolean checkValidDate(String checkDate) {
		
		int day = 0;
		int month = 0;
		int year = 0;
	
		//03/06/2550 length can't be over 10
		if (checkDate.length() == 10) {
			
			//day to int
			StringTokenizer tok = new StringTokenizer(checkDate, "/"); 
				
			if (tok.hasMoreTokens())
				day = Integer.parseInt(tok.nextToken());
					
			if (tok.hasMoreTokens())
				month = Integer.parseInt(tok.nextToken());
			if (tok.hasMoreTokens())
				year = Integer.parseInt(tok.nextToken());
	
			GregorianCalendar g = new GregorianCalendar(
			year, month - 1, day);
	
			Date date = g.getTime();
			SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			String formatDate = sp.format(date);		
		
			if (formatDate.equalsIgnoreCase(checkDate))
				return true;
			else
				return false;
		}
		else
			return false;			
	}
	
	/**
	 * True only when minDate is zero or more and the 10-character date falls before the current
	 * user date minus minDate days. Both calendars are built from the date alone at midnight, so
	 * only whole days are compared. With minDate 30, a date 31 days back returns true and one 30
	 * days back returns false.
	 */
	private boolean beforeMinDate(String checkDate) {
		
		int minDate = getMinDate();
			
		if (getMinDate() >= 0) {
			
			int day = 0;
			int month = 0;
			int year = 0;
			int curday = 0;
			int curmonth = 0;
			int curyear = 0;
			
			//dd/MM/yyyy
			if (checkDate.length() == 10) {
				
				//day to int
				StringTokenizer tok = new StringTokenizer(checkDate, "/"); 
					
				if (tok.hasMoreTokens())
					day = Integer.parseInt(tok.nextToken());
						
				if (tok.hasMoreTokens())
					month = Integer.parseInt(tok.nextToken());
				if (tok.hasMoreTokens())
					year = Integer.parseInt(tok.nextToken());
				
				//currentDate -> Min date
				tok = new StringTokenizer(getCurrentDate(), "/");
				
				if (tok.hasMoreTokens())
					curday = Integer.parseInt(tok.nextToken());
						
				if (tok.hasMoreTokens())
					curmonth = Integer.parseInt(tok.nextToken());
				if (tok.hasMoreTokens())
					curyear = Integer.parseInt(tok.nextToken());
							
				GregorianCalendar cal = new GregorianCalendar(year, month -1, day);
				GregorianCalendar mincal = new GregorianCalendar(curyear, curmonth -1, curday);
				// Subtracting days through the calendar lets the limit cross month and year
				// boundaries correctly.
				mincal.add(GregorianCalendar.DAY_OF_MONTH, -minDate);
				
				if (cal.compareTo(mincal) < 0)
					return true;
				else
					return false;
			}
			else
				return false;
		} else
			return false;
	}
	
	/**
	 * Returns true when date is on or after cur_date. Both strings have their slashes rebuilt as
	 * dd/MM/yyyy, are split into day, month and year, and are compared year first, then month,
	 * then day. Example: same month and year, day 5 against a reference of day 10, gives false.
	 */
	private boolean checkNotOldDate(String date, String cur_date) {
		
		StringTokenizer tok = new StringTokenizer(date, "/");

		String temp = ""; 
		String text_date = "";
		
		while (tok.hasMoreTokens()) {
			temp = temp + tok.nextToken();			
		}

		text_date = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i == 1 || i == 3) {
				text_date = text_date + temp.charAt(i) + "/";
			} else {						
				text_date += temp.charAt(i);
			}					
		}
		
		String day = "";
		String month = "";
		String year = "";
		
		// convertToDateFormat rebuilds the slashes in the same way again, so this second pass
		// leaves a text that is already formatted unchanged.
		text_date = convertToDateFormat(text_date);					
	
		tok = new StringTokenizer(text_date, "/");
	
		int count = 0;
	
		while (tok.hasMoreTokens()) {
			temp = tok.nextToken(); 
	
			if (count == 0) {
				day = temp;
			} else if (count == 1) {
				month = temp;
			} else {
				year = temp;						
			}
			count++;				
		}
	
		// date being checked
		text_date = day + "/" + month + "/" + year;
			
		//convet to int for compare
	
		int i_Day = new Integer(day).intValue();
		int i_Month = new Integer(month).intValue();
		int i_Year = new Integer(year).intValue();			
	
		// The reference date gets the same slash rebuilding and splitting as the checked date,
		// reusing the day, month and year variables.
		cur_date = convertToDateFormat(cur_date);					
	
		tok = new StringTokenizer(cur_date, "/");
	
		count = 0;
	
		while (tok.hasMoreTokens()) {
			temp = tok.nextToken(); 
	
			if (count == 0) {
				day = temp;
			} else if (count == 1) {
				month = temp;
			} else {
				year = temp;						
			}
			count++;				
		}
	
		// reference date
		text_date = day + "/" + month + "/" + year;
	
		//convet to int for compare
	
		int i_cur_Day = new Integer(day).intValue();
		int i_cur_Month = new Integer(month).intValue();
		int i_cur_Year = new Integer(year).intValue();			
		
		//check from > to
		if (i_cur_Year > i_Year) {
			return false;
		} else if (i_cur_Year == i_Year) {
			if (i_cur_Month > i_Month) {
				return false;
			} else if (i_cur_Month == i_Month) {
				if (i_cur_Day > i_Day) {
					return false;
				}
			}
		}
	
		return true;
	}
	
	/**
	 * Returns "" for null or blank input; otherwise removes every '/' and inserts one after the
	 * second and fourth characters. For example, "1234" becomes "12/34", and "12/34/5678" comes
	 * back unchanged.
	 */
	private String convertToDateFormat(String unDate) {
		
		String date = "";
		String temp = "";
		String text_date = "";
		
		if (unDate == null) {
			return "";
		} else if (unDate.trim().equalsIgnoreCase("")) {
			return "";
		}
		
		text_date = unDate;
		
		StringTokenizer tok = new StringTokenizer(text_date, "/");
	
		temp = "";
		while (tok.hasMoreTokens()) {		
			temp = temp + tok.nextToken();			
		}
	
		text_date = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i == 1 || i == 3) {
				text_date = text_date + temp.charAt(i) + "/";
			} else {						
				text_date += temp.charAt(i);
			}					
		}
		
		date = text_date;
		
		return date;		
	}
	
	/** 
	 * Converts a dd/MM/yyyy date to yyyyMMdd; returns an empty string for an invalid date.
	 */
	public String convertDMYtoYMD(String date) {
		
		int day = 0;
		int month = 0;
		int year = 0;
	
		// checkValidDate has already confirmed three numeric parts in dd/MM/yyyy form, so the
		// parsing below cannot fail.
		if (checkValidDate(date)) {
			
			//day to int
			StringTokenizer tok = new StringTokenizer(date, "/"); 
				
			if (tok.hasMoreTokens())
				day = Integer.parseInt(tok.nextToken());
					
			if (tok.hasMoreTokens())
				month = Integer.parseInt(tok.nextToken());
			if (tok.hasMoreTokens())
				year = Integer.parseInt(tok.nextToken());
	
			GregorianCalendar g = new GregorianCalendar(
			year, month - 1, day);
	
			// The pattern zero-pads month and day, so day 7 and month 3 give the ending "0307".
			SimpleDateFormat sp = new SimpleDateFormat("yyyyMMdd", Locale.US);
			return sp.format(g.getTime());					
		} else {
			return "";
		}	
	}
}
