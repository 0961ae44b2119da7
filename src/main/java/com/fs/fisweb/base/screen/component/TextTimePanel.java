/*
 * Builds an AWT panel for entering a time of day: a caption label followed by hour, minute and
 * second text fields separated by colon labels. One inner listener routes key, mouse and focus
 * events from the three fields through wrapper methods that drop any exception. The per-field
 * handlers check the range of the text already in the field, pad it to two digits, and move focus
 * between fields on Enter, Tab, arrow keys or once two characters are present. Some keys are
 * passed beyond the panel as a copy of the key event, with the panel as source, sent through
 * InputKey. Flags set by the caller decide whether an empty field blocks moving on, whether Enter
 * is passed on, and whether an all-empty time takes the clock time read through MainApplet.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.KeyEvent;

/**
 *
 * Class này thiết kế để input time như standard date format
 *
 */
public class TextTimePanel extends java.awt.Panel
{

	/**
	 * Colon label between the hour and minute fields. Like every ivj field here it is created on
	 * first use by its getter and added to the panel by initialize.
	 */
	private Label ivjDelimiter1 = null;

	private Label ivjDelimiter2 = null;

	/**
	 * Hour input. Its key handler rejects a value of 24 or more; the minute and second fields use
	 * 60 as their limit.
	 */
	private TextFixLength ivjHourFixLength = null;

	private TextFixLength ivjMiniteFixLength = null;

	private TextFixLength ivjSecondFixLength = null;

	/**
	 * One listener instance is shared by all three fields. The field initializer runs before the
	 * constructor body, so it already exists when initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Caption shown left of the fields; its width drives the layout computed in resize.
	 */
	private Label ivjInputText = null;

	//set variable currentTime
	private String currentTime;

	// bắt buộc nhập giá trị, không cho rời ô khi ô còn trống
	private boolean valueTime = false;

	/**
	 * IvjEventHandler : To handle actions when an Event Happens
	 */
	class IvjEventHandler implements java.awt.event.FocusListener,
			java.awt.event.KeyListener, java.awt.event.MouseListener
	{
		public void focusGained(java.awt.event.FocusEvent e)
		{
		}

		/**
		 * When a field loses focus, its handler collapses the selection, so the field no longer
		 * shows highlighted text.
		 */
		public void focusLost(java.awt.event.FocusEvent e)
		{
			if ( e.getSource() == TextTimePanel.this.getHourFixLength() )
				connEtoC7(e);
			if ( e.getSource() == TextTimePanel.this.getMiniteFixLength() )
				connEtoC8(e);
			if ( e.getSource() == TextTimePanel.this.getSecondFixLength() )
				connEtoC9(e);

		};

		/**
		 * Only KEY_PRESSED is routed. keyTyped and keyReleased are empty, so all checks run before
		 * the typed character reaches the field.
		 */
		public void keyPressed(java.awt.event.KeyEvent e)
		{
			if ( e.getSource() == TextTimePanel.this.getHourFixLength() )
				connEtoC1(e);
			if ( e.getSource() == TextTimePanel.this.getMiniteFixLength() )
				connEtoC2(e);
			if ( e.getSource() == TextTimePanel.this.getSecondFixLength() )
				connEtoC3(e);

		};

		public void keyReleased(java.awt.event.KeyEvent e)
		{
		}

		public void keyTyped(java.awt.event.KeyEvent e)
		{
		}

		/**
		 * A click on a field selects its whole text, so the next digit typed replaces it.
		 */
		public void mouseClicked(java.awt.event.MouseEvent e)
		{
			if ( e.getSource() == TextTimePanel.this.getHourFixLength() )
				connEtoC4(e);
			if ( e.getSource() == TextTimePanel.this.getMiniteFixLength() )
				connEtoC5(e);
			if ( e.getSource() == TextTimePanel.this.getSecondFixLength() )
				connEtoC6(e);

		}

		public void mouseEntered(java.awt.event.MouseEvent e)
		{
		}

		public void mouseExited(java.awt.event.MouseEvent e)
		{
		}

		public void mousePressed(java.awt.event.MouseEvent e)
		{
		}

		public void mouseReleased(java.awt.event.MouseEvent e)
		{
		}

	};

	// khai báo xem người dùng có nhấn xác nhận ở ô Hour không
	private boolean hourSubmit = false;

	// khai báo xem người dùng có nhấn xác nhận ở ô miniter không
	private boolean miniteSubmit = false;

	// khai báo xem người dùng có nhấn xác nhận ở ô second không
	private boolean secondSubmit = false;

	// nếu true, các ô trống được điền giờ hiện tại
	private boolean defaultTime = false;

	// font
	public Font font = new Font("dialog", Font.BOLD, 12);

	/**
	 * The no-argument constructor is the only path shown that calls initialize, which adds the
	 * children and wires the listeners.
	 */
	public TextTimePanel()
	{
		super();
		initialize();
	}

	public TextTimePanel(java.awt.LayoutManager layout)
	{
		super(layout);
	}

	private void connEtoC1(java.awt.event.KeyEvent arg1)
	{
		// Any Throwable from the handler, such as the NumberFormatException that Integer.parseInt
		// raises on non-numeric text, goes to the empty handleException. The event then stays
		// unconsumed, and any steps done before the throw remain in effect. The other eight
		// connEtoC wrappers work the same way.
		try
		{
			this.hourFixLength_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1)
	{
		try
		{
			this.miniteFixLength_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent arg1)
	{
		try
		{
			this.secondFixLength_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.MouseEvent arg1)
	{
		try
		{
			this.hourFixLength_MouseClicked(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.MouseEvent arg1)
	{
		try
		{
			this.miniteFixLength_MouseClicked(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.MouseEvent arg1)
	{
		try
		{
			this.secondFixLength_MouseClicked(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC7(java.awt.event.FocusEvent arg1)
	{
		try
		{
			this.hourFixLength_FocusLost(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC8(java.awt.event.FocusEvent arg1)
	{
		try
		{
			this.miniteFixLength_FocusLost(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC9(java.awt.event.FocusEvent arg1)
	{
		try
		{
			this.secondFixLength_FocusLost(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private static void getBuilderData()
	{
	}

	/**
	 * Trả về thời gian hiện tại dạng HHmmss
	 */
	public String getCurrentTime()
	{
		// Reads the clock on every call through setCurTime, which also overwrites the currentTime
		// field.
		return setCurTime();
	}

	/**
	 * Return the Delimiter1 property value.
	 */
	private java.awt.Label getDelimiter1()
	{
		try
		{
			// Lazy creation. If a setter throws, the exception is swallowed and the partly
			// configured label is still returned.
			if ( ivjDelimiter1 == null )
			{
				ivjDelimiter1 = new java.awt.Label();
				ivjDelimiter1.setName("Delimiter1");
				ivjDelimiter1.setFont(new Font("dialog", Font.BOLD, 12));
				ivjDelimiter1.setText(":");
				// x = 91 puts the colon just right of the hour field (67 to 89) and left of the
				// minute field at 95. The fixed bounds fit within the 148-pixel panel width set by
				// initialize.
				ivjDelimiter1.setBounds(91, 0, 3, 23);
			}
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		return ivjDelimiter1;
	}

	/**
	 * Return the Delimiter2 property value.
	 */
	private java.awt.Label getDelimiter2()
	{
		try
		{
			if ( ivjDelimiter2 == null )
			{
				ivjDelimiter2 = new Label();
				ivjDelimiter2.setName("Delimiter2");
				ivjDelimiter2.setFont(new Font("dialog", Font.BOLD, 12));
				ivjDelimiter2.setText(":");
				ivjDelimiter2.setBounds(119, 0, 3, 23);
			}
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		return ivjDelimiter2;
	}

	public String getDisplayText()
	{
		// Returns the caption text, which stays "Input text" until setDisplayText is called.
		return getInputText().getText();
	}

	/**
	 * Returns the font.
	 * 
	 * @return java.awt.Font
	 */
	public Font getFont()
	{
		// Returns the stored font field, which setFont updates. The caption keeps whatever font it
		// was given separately.
		return font;
	}

	/**
	 * Return the HourFixLength property value.
	 */
	private TextFixLength getHourFixLength()
	{
		try
		{
			if ( ivjHourFixLength == null )
			{
				ivjHourFixLength = new TextFixLength();
				ivjHourFixLength.setName("HourFixLength");
				ivjHourFixLength.setFont(new Font("dialog", Font.BOLD, 12));
				ivjHourFixLength.setText("");
				// Starts at x = 67, one pixel right of the 66-pixel caption. resize later replaces
				// these positions with a 20-pixel gap.
				ivjHourFixLength.setBounds(67, 0, 23, 23);
				ivjHourFixLength.setTypeText(2);
				ivjHourFixLength.setMaxLength(2);
			}
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		return ivjHourFixLength;
	}

	/**
	 * Return the InputText property value.
	 */
	private java.awt.Label getInputText()
	{
		try
		{
			if ( ivjInputText == null )
			{
				ivjInputText = new java.awt.Label();
				ivjInputText.setName("InputText");
				ivjInputText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjInputText.setText("Input text");
				ivjInputText.setBounds(0, 0, 66, 23);
				// This font replaces the one set three lines above. If IFisScreenParameter throws
				// here, ivjInputText is already assigned, so the label is returned with the first
				// font.
				ivjInputText.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			}
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		return ivjInputText;
	}

	/**
	 * Return the MiniteFixLength property value.
	 */
	private TextFixLength getMiniteFixLength()
	{
		try
		{
			if ( ivjMiniteFixLength == null )
			{
				ivjMiniteFixLength = new TextFixLength();
				ivjMiniteFixLength.setName("MiniteFixLength");
				ivjMiniteFixLength.setFont(new Font("dialog", Font.BOLD, 12));
				ivjMiniteFixLength.setText("");
				ivjMiniteFixLength.setBounds(95, 0, 23, 23);
				ivjMiniteFixLength.setTypeText(2);
				ivjMiniteFixLength.setMaxLength(2);
			}
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		return ivjMiniteFixLength;
	}

	/**
	 * Return the SecondFixLength property value.
	 */
	public TextFixLength getSecondFixLength()
	{
		try
		{
			if ( ivjSecondFixLength == null )
			{
				ivjSecondFixLength = new TextFixLength();
				ivjSecondFixLength.setName("SecondFixLength");
				ivjSecondFixLength.setFont(new Font("dialog", Font.BOLD, 12));
				ivjSecondFixLength.setText("");
				ivjSecondFixLength.setBounds(123, 0, 23, 23);
				ivjSecondFixLength.setTypeText(2);
				ivjSecondFixLength.setMaxLength(2);
			}
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		return ivjSecondFixLength;
	}

	/**
	 * Hàm trả về thời gian dạng long
	 */
	public long getTime()
	{
		// Converts the undelimited string from getTimeText, for example "090030", using
		// KnFormat.stringToLong.
		return KnFormat.stringToLong(getTimeText(false));
	}

	/**
	 * Trả về thời gian dạng HHmmss, hoặc HH:mm:ss nếu isDelimiter là true
	 */
	public String getTimeText(boolean isDelimiter)
	{
		StringBuffer tempDate = new StringBuffer();
		// When defaultTime is set and all three trimmed fields are empty, the current time is
		// returned. Otherwise each empty field counts as "00". For example, hour "09", minute
		// empty and second "30" give "090030", or "09:00:30" with delimiters. Filled fields are
		// left-padded to two digits.
		if ( isDefaultTime() && (getHourFixLength().getText().trim().length() == 0) && (getMiniteFixLength().getText().trim().length() == 0) && (getSecondFixLength().getText().trim().length() == 0) )
		{
			// cur is always six characters, so it splits into hour, minute and second pairs;
			// "093015" gives 09, 30 and 15.
			String cur = setCurTime();
			tempDate.append(cur.substring(0, 2));
			if ( isDelimiter )
				tempDate.append(":");
			tempDate.append(cur.substring(2, 4));
			if ( isDelimiter )
				tempDate.append(":");
			tempDate.append(cur.substring(4, 6));
		}
		else
		{
			tempDate.append((getHourFixLength().getText().trim().length() != 0) ? addZero(getHourFixLength().getText().trim()) : "00");
			if ( isDelimiter )
				tempDate.append(":");
			tempDate.append((getMiniteFixLength().getText().trim().length() != 0) ? addZero(getMiniteFixLength().getText().trim()) : "00");
			if ( isDelimiter )
				tempDate.append(":");
			tempDate.append((getSecondFixLength().getText().trim().length() != 0) ? addZero(getSecondFixLength().getText().trim()) : "00");
		}
		return tempDate.toString();
	}

	/**
	 * Bỏ qua lỗi
	 */
	private void handleException(java.lang.Throwable exception)
	{
	}

	public void hourFixLength_FocusLost(java.awt.event.FocusEvent focusEvent)
	{
		// Setting start and end to 0 removes any highlight left by the select-all done on click or
		// focus moves.
		getHourFixLength().setSelectionStart(0);
		getHourFixLength().setSelectionEnd(0);
	}

	public void hourFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent)
	{
		// With no selection, the selection start is moved to the end of the trimmed text before
		// any check runs. The minute and second handlers begin the same way.
		if ( getHourFixLength().getSelectionStart() == getHourFixLength().getSelectionEnd() )
			getHourFixLength().setSelectionStart(getHourFixLength().getText().trim().length());

		// This runs on key press, before the new character reaches the field, so it checks the
		// text already there. If the hour is 24 or more, every key except Delete and
		// Backspace is consumed and the whole text is selected, so the user has to erase it.
		// Non-numeric text makes Integer.parseInt throw, and connEtoC1 swallows that.
		if ( (getHourFixLength().getText().trim().length() != 0) && ((Integer.parseInt(getHourFixLength().getText().trim()) < 0) || (Integer.parseInt(getHourFixLength().getText().trim()) >= 24)) )
		{
			if ( (keyEvent.getKeyCode() != KeyEvent.VK_DELETE) && (keyEvent.getKeyCode() != KeyEvent.VK_BACK_SPACE) )
				keyEvent.consume();
			getHourFixLength().setSelectionStart(0);
			getHourFixLength().setSelectionEnd(getHourFixLength().getText().trim().length());
			return;
		}
		else if ( valueTime && (getHourFixLength().getText().trim().length() == 0) && (keyEvent.getKeyCode() != KeyEvent.VK_LEFT) && ((keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) || (keyEvent.getKeyCode() != KeyEvent.VK_TAB)) )
		{
			// Reached only when valueTime is set and the hour field is empty. Every key except
			// Left and Shift+Tab is consumed and focus stays here, so the user cannot move forward
			// or submit without an hour. Left and Shift+Tab fall through to the switch, so leaving
			// backward is still allowed.
			getHourFixLength().setSelectionStart(0);
			getHourFixLength().setSelectionEnd(getHourFixLength().getText().length());
			getHourFixLength().requestFocus();
			keyEvent.consume();
		}
		else
			switch (keyEvent.getKeyCode())
			{
				// Backspace and Delete are neither consumed nor acted on, so the field edits its
				// text as usual.
				case KeyEvent.VK_BACK_SPACE:
				{
					break;
				}
				case KeyEvent.VK_DELETE:
				{
					break;
				}
				case KeyEvent.VK_ENTER:
				{
					// Enter pads the hour, for example "7" becomes "07", then moves to the minute
					// field with its text selected.
					getHourFixLength().setText(addZero(getHourFixLength().getText().trim()));
					getMiniteFixLength().setSelectionStart(0);
					getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().length());
					getMiniteFixLength().requestFocus();
					if ( hourSubmit )
					{
						// With hourSubmit set, a copy of the Enter press with this panel as source
						// goes to InputKey.callDispatchEventKey and the original is left
						// unconsumed. Otherwise the original is consumed.
						KeyEvent oe = new KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, 0, keyEvent.getModifiers(), keyEvent.getKeyCode(), keyEvent.getKeyChar());
						InputKey.callDispatchEventKey(this, oe);
					}
					else
						keyEvent.consume();

					break;
				}
				case KeyEvent.VK_TAB:
				{
					// The modifiers must equal SHIFT_MASK exactly, so Shift combined with another
					// modifier takes the forward branch.
					if ( keyEvent.getModifiers() == KeyEvent.SHIFT_MASK )
					{
						getHourFixLength().setText(addZero(getHourFixLength().getText().trim()));
						// From the hour field, Shift+Tab leaves the panel backward. setCurrentTime
						// runs first, so an all-empty or all-"00" time is filled with the clock or
						// cleared before the copy of the key is dispatched.
						setCurrentTime();
						KeyEvent oe = new KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, 0, keyEvent.getModifiers(), keyEvent.getKeyCode(), keyEvent.getKeyChar());
						InputKey.callDispatchEventKey(this, oe);
						keyEvent.consume();
					}
					else
					{
						getHourFixLength().setText(addZero(getHourFixLength().getText().trim()));
						getMiniteFixLength().setSelectionStart(0);
						getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().length());
						getMiniteFixLength().requestFocus();
						keyEvent.consume();
					}

					break;
				}
				case KeyEvent.VK_RIGHT:
				{
					getHourFixLength().setText(addZero(getHourFixLength().getText().trim()));
					getMiniteFixLength().setSelectionStart(0);
					getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().length());
					getMiniteFixLength().requestFocus();
					keyEvent.consume();
					break;
				}
				case KeyEvent.VK_LEFT:
				{
					// Left from the hour field pads it, applies setCurrentTime, keeps focus here
					// with the selection start at 0, and hands a copy of the key to InputKey, the
					// same way Shift+Tab does.
					getHourFixLength().setText(addZero(getHourFixLength().getText().trim()));
					setCurrentTime();
					getHourFixLength().setSelectionStart(0);
					getHourFixLength().requestFocus();
					KeyEvent oe = new KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, 0, keyEvent.getModifiers(), keyEvent.getKeyCode(), keyEvent.getKeyChar());
					InputKey.callDispatchEventKey(this, oe);
					keyEvent.consume();
					break;
				}
				default:
				{
					// The check sees the text before the new key. Typing 1 then 2 fills the field
					// with "12"; the third key press is consumed and moves focus to the minute
					// field with its text selected.
					if ( getHourFixLength().getText().trim().length() == 2 )
					{
						getHourFixLength().setText(addZero(getHourFixLength().getText().trim()));
						getMiniteFixLength().setSelectionStart(0);
						getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().length());
						getMiniteFixLength().requestFocus();
						keyEvent.consume();
					}
				}
			}
	}

	public void hourFixLength_MouseClicked(java.awt.event.MouseEvent mouseEvent)
	{
		// Selects the whole hour text and requests focus. The other two click handlers do the same
		// for their own fields.
		getHourFixLength().setSelectionStart(0);
		getHourFixLength().setSelectionEnd(getHourFixLength().getText().length());
		getHourFixLength().requestFocus();
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception The exception description.
	 */
	private void initConnections() throws java.lang.Exception
	{
		// Key, mouse and focus listeners are registered only on the three fields. The labels get
		// no listeners, so clicks on them are not handled here.
		getHourFixLength().addKeyListener(ivjEventHandler);
		getMiniteFixLength().addKeyListener(ivjEventHandler);
		getSecondFixLength().addKeyListener(ivjEventHandler);
		getHourFixLength().addMouseListener(ivjEventHandler);
		getMiniteFixLength().addMouseListener(ivjEventHandler);
		getSecondFixLength().addMouseListener(ivjEventHandler);
		getHourFixLength().addFocusListener(ivjEventHandler);
		getMiniteFixLength().addFocusListener(ivjEventHandler);
		getSecondFixLength().addFocusListener(ivjEventHandler);
	}

	/**
	 * Hàm khởi tạo giá trị
	 */
	private void initialize()
	{
		try
		{
			setName("TextTimePanel");
			// With a null layout, each child keeps the bounds set by its getter, and the name
			// passed to add is not used for placement.
			setLayout(null);
			setSize(148, 23);
			// Each child's getter creates it here on first call. The order of the add calls
			// follows the left-to-right order of the children.
			add(getInputText(), getInputText().getName());
			add(getHourFixLength(), getHourFixLength().getName());
			add(getDelimiter1(), getDelimiter1().getName());
			add(getMiniteFixLength(), getMiniteFixLength().getName());
			add(getDelimiter2(), getDelimiter2().getName());
			add(getSecondFixLength(), getSecondFixLength().getName());
			initConnections();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	public boolean isDefaultTime()
	{
		return defaultTime;
	}

	/**
	 * @return boolean
	 */
	public boolean isHourSubmit()
	{
		return hourSubmit;
	}

	public boolean isMiniteSubmit()
	{
		return miniteSubmit;
	}

	public boolean isSecondSubmit()
	{
		return secondSubmit;
	}

	public boolean isValueTime()
	{
		return valueTime;
	}

	public static void main(java.lang.String[] args)
	{
		try
		{
			java.awt.Frame frame = new java.awt.Frame();
			TextTimePanel aTextTimePanel = new TextTimePanel();
			frame.add("Center", aTextTimePanel);
			frame.setSize(aTextTimePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.show();
			// Insets are read after show, once the frame is displayed, then added to the panel
			// size so the whole 148x23 panel fits inside the frame border.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}

	public void miniteFixLength_FocusLost(java.awt.event.FocusEvent focusEvent)
	{
		getMiniteFixLength().setSelectionStart(0);
		getMiniteFixLength().setSelectionEnd(0);
	}

	public void miniteFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent)
	{
		if ( getMiniteFixLength().getSelectionStart() == getMiniteFixLength().getSelectionEnd() )
			getMiniteFixLength().setSelectionStart(getMiniteFixLength().getText().trim().length());

		// Same check as for the hour, with 60 as the limit. A value such as 75 consumes every key
		// except Delete and Backspace and selects the text until it is erased.
		if ( (getMiniteFixLength().getText().trim().length() != 0) && ((Integer.parseInt(getMiniteFixLength().getText().trim()) < 0) || (Integer.parseInt(getMiniteFixLength().getText().trim()) >= 60)) )
		{
			if ( (keyEvent.getKeyCode() != KeyEvent.VK_DELETE) && (keyEvent.getKeyCode() != KeyEvent.VK_BACK_SPACE) )
				keyEvent.consume();
			getMiniteFixLength().setSelectionStart(0);
			getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().trim().length());

			return;
		}
		else if ( valueTime && (getMiniteFixLength().getText().trim().length() == 0) && (keyEvent.getKeyCode() != KeyEvent.VK_LEFT) && ((keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) || (keyEvent.getKeyCode() != KeyEvent.VK_TAB)) )
		{
			// With valueTime set and the minute empty, only Left and Shift+Tab get past this
			// point.
			getMiniteFixLength().setSelectionStart(0);
			getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().length());
			getMiniteFixLength().requestFocus();
			keyEvent.consume();
		}
		else
			switch (keyEvent.getKeyCode())
			{
				case KeyEvent.VK_BACK_SPACE:
				{
					break;
				}
				case KeyEvent.VK_DELETE:
				{
					break;
				}
				case KeyEvent.VK_ENTER:
				{
					// Pads the minute and moves to the second field. miniteSubmit decides whether
					// a copy of Enter is passed on or the original is consumed, as for the hour.
					getMiniteFixLength().setText(addZero(getMiniteFixLength().getText().trim()));
					getSecondFixLength().setSelectionStart(0);
					getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
					getSecondFixLength().requestFocus();
					if ( miniteSubmit )
					{
						KeyEvent oe = new KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, 0, keyEvent.getModifiers(), keyEvent.getKeyCode(), keyEvent.getKeyChar());
						InputKey.callDispatchEventKey(this, oe);
					}
					else
						keyEvent.consume();

					break;
				}
				case KeyEvent.VK_TAB:
				{
					if ( keyEvent.getModifiers() == KeyEvent.SHIFT_MASK )
					{
						// Unlike the hour field, Shift+Tab and Left stay inside the panel: they
						// pad the minute and move back to the hour field with its text selected.
						getMiniteFixLength().setText(addZero(getMiniteFixLength().getText().trim()));
						getHourFixLength().setSelectionStart(0);
						getHourFixLength().setSelectionEnd(getHourFixLength().getText().length());
						getHourFixLength().requestFocus();
						keyEvent.consume();
					}
					else
					{
						getMiniteFixLength().setText(addZero(getMiniteFixLength().getText().trim()));
						getSecondFixLength().setSelectionStart(0);
						getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
						getSecondFixLength().requestFocus();
						keyEvent.consume();
					}

					break;
				}
				case KeyEvent.VK_RIGHT:
				{
					getMiniteFixLength().setText(addZero(getMiniteFixLength().getText().trim()));
					getSecondFixLength().setSelectionStart(0);
					getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
					getSecondFixLength().requestFocus();
					keyEvent.consume();
					break;
				}
				case KeyEvent.VK_LEFT:
				{
					getMiniteFixLength().setText(addZero(getMiniteFixLength().getText().trim()));
					getHourFixLength().setSelectionStart(0);
					getHourFixLength().setSelectionEnd(getHourFixLength().getText().length());
					getHourFixLength().requestFocus();
					keyEvent.consume();
					break;
				}
				default:
				{
					// Two characters already present: the key press is consumed and focus moves on
					// to the second field.
					if ( getMiniteFixLength().getText().trim().length() == 2 )
					{
						getMiniteFixLength().setText(addZero(getMiniteFixLength().getText().trim()));
						getSecondFixLength().setSelectionStart(0);
						getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
						getSecondFixLength().requestFocus();
						keyEvent.consume();
					}
				}
			}
	}

	public void miniteFixLength_MouseClicked(java.awt.event.MouseEvent mouseEvent)
	{
		getMiniteFixLength().setSelectionStart(0);
		getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().length());
		getMiniteFixLength().requestFocus();
	}

	/**
	 * gọi đến hàm requestFocus () để focus vào ô hour của TextTimePanel
	 */
	public void requestFocus()
	{
		// Overrides Component.requestFocus, so focusing the panel puts the caret in the hour field
		// with its text selected.
		getHourFixLength().setSelectionStart(0);
		getHourFixLength().setSelectionEnd(getHourFixLength().getText().length());
		getHourFixLength().requestFocus();
	}

	/**
	 * Focus vào ô second
	 */
	public void requestFocusSec()
	{
		// Same as requestFocus, but targets the second field.
		getSecondFixLength().setSelectionStart(0);
		getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
		getSecondFixLength().requestFocus();
	}

	/**
	 * Sắp xếp lại vị trí các ô theo chiều rộng của nhãn
	 */
	public void resize()
	{
		getInputText().setLocation(0, 0);

		// Positions come from the caption width plus fixed gaps. With a 66-pixel caption: hour at
		// 86, first colon at 111 (86+23+2), minute at 116 (111+3+2), second colon at 141, second
		// field at 146. The panel becomes 169 wide and keeps its height.
		int width = getInputText().getSize().width + 20;
		// điều chỉnh chiều rộng của Text
		getHourFixLength().setLocation(width, 0);
		width += getHourFixLength().getSize().width + 2;
		getDelimiter1().setLocation(width, 0);
		width += getDelimiter1().getSize().width + 2;
		getMiniteFixLength().setLocation(width, 0);
		width += getMiniteFixLength().getSize().width + 2;
		getDelimiter2().setLocation(width, 0);
		width += getDelimiter2().getSize().width + 2;
		getSecondFixLength().setLocation(width, 0);
		width += getSecondFixLength().getSize().width;
		setSize(width, getSize().height);

	}

	public void secondFixLength_FocusLost(java.awt.event.FocusEvent focusEvent)
	{
		// Collapses the selection to 0 once the second field loses focus.
		getSecondFixLength().setSelectionStart(0);
		getSecondFixLength().setSelectionEnd(0);
	}

	public void secondFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent)
	{
		if ( getSecondFixLength().getSelectionStart() == getSecondFixLength().getSelectionEnd() )
			getSecondFixLength().setSelectionStart(getSecondFixLength().getText().trim().length());

		// Range check for seconds with 60 as the limit, the same as for minutes.
		if ( (getSecondFixLength().getText().trim().length() != 0) && ((Integer.parseInt(getSecondFixLength().getText().trim()) < 0) || (Integer.parseInt(getSecondFixLength().getText().trim()) >= 60)) )
		{
			if ( (keyEvent.getKeyCode() != KeyEvent.VK_DELETE) && (keyEvent.getKeyCode() != KeyEvent.VK_BACK_SPACE) )
				keyEvent.consume();
			getSecondFixLength().setSelectionStart(0);
			getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().trim().length());
			return;
		}
		else if ( valueTime && (getSecondFixLength().getText().trim().length() == 0) && (keyEvent.getKeyCode() != KeyEvent.VK_LEFT) && ((keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) || (keyEvent.getKeyCode() != KeyEvent.VK_TAB)) )
		{
			getSecondFixLength().setSelectionStart(0);
			getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
			getSecondFixLength().requestFocus();
			keyEvent.consume();
		}
		else
			switch (keyEvent.getKeyCode())
			{
				case KeyEvent.VK_BACK_SPACE:
				{
					break;
				}
				case KeyEvent.VK_DELETE:
				{
					break;
				}
				case KeyEvent.VK_ENTER:
				{
					// Enter in the last field pads it, runs setCurrentTime, and keeps focus here
					// with the selection start at the end. secondSubmit decides whether a copy of
					// Enter is passed on.
					getSecondFixLength().setText(addZero(getSecondFixLength().getText().trim()));
					setCurrentTime();
					getSecondFixLength().setSelectionStart(getSecondFixLength().getText().trim().length());
					getSecondFixLength().requestFocus();
					if ( secondSubmit )
					{
						KeyEvent oe = new KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, 0, keyEvent.getModifiers(), keyEvent.getKeyCode(), keyEvent.getKeyChar());
						InputKey.callDispatchEventKey(this, oe);
					}
					else
						keyEvent.consume();
					break;
				}
				case KeyEvent.VK_TAB:
				{
					if ( keyEvent.getModifiers() == KeyEvent.SHIFT_MASK )
					{
						getSecondFixLength().setText(addZero(getSecondFixLength().getText().trim()));
						getMiniteFixLength().setSelectionStart(0);
						getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().trim().length());
						getMiniteFixLength().requestFocus();
						keyEvent.consume();
					}
					else
					{
						// Forward Tab from the last field pads it, runs setCurrentTime, consumes
						// the original, then hands a copy of Tab with the panel as source to
						// InputKey.
						getSecondFixLength().setText(addZero(getSecondFixLength().getText().trim()));
						setCurrentTime();
						keyEvent.consume();

						KeyEvent oe = new KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, 0, keyEvent.getModifiers(), keyEvent.getKeyCode(), keyEvent.getKeyChar());
						InputKey.callDispatchEventKey(this, oe);
					}
					break;
				}
				case KeyEvent.VK_RIGHT:
				{
					// Right from the last field behaves like forward Tab, but first puts the
					// selection start at the end of the text and keeps focus here.
					getSecondFixLength().setText(addZero(getSecondFixLength().getText().trim()));
					setCurrentTime();
					getSecondFixLength().setSelectionStart(getSecondFixLength().getText().trim().length());
					getSecondFixLength().requestFocus();
					KeyEvent oe = new KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, 0, keyEvent.getModifiers(), keyEvent.getKeyCode(), keyEvent.getKeyChar());
					InputKey.callDispatchEventKey(this, oe);
					keyEvent.consume();

					break;
				}
				case KeyEvent.VK_LEFT:
				{
					// Left and Shift+Tab move back to the minute field, selecting its trimmed
					// text.
					getSecondFixLength().setText(addZero(getSecondFixLength().getText().trim()));
					getMiniteFixLength().setSelectionStart(0);
					getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().trim().length());
					getMiniteFixLength().requestFocus();
					keyEvent.consume();
					break;
				}
				default:
				{
					// With two characters already present, the field keeps focus with its text
					// selected, and a copy of the pressed key is dispatched through InputKey
					// instead of reaching the field.
					if ( getSecondFixLength().getText().trim().length() == 2 )
					{
						getSecondFixLength().setText(addZero(getSecondFixLength().getText().trim()));
						getSecondFixLength().setSelectionStart(0);
						getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
						getSecondFixLength().requestFocus();
						KeyEvent oe = new KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, 0, keyEvent.getModifiers(), keyEvent.getKeyCode(), keyEvent.getKeyChar());
						InputKey.callDispatchEventKey(this, oe);
						keyEvent.consume();
					}
				}
			}
	}

	public void secondFixLength_MouseClicked(java.awt.event.MouseEvent mouseEvent)
	{
		getSecondFixLength().setSelectionStart(0);
		getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
		getSecondFixLength().requestFocus();
	}

	public void setBackground(java.awt.Color color)
	{
		// Colors the panel, caption and fields; the two colon labels are not changed here.
		super.setBackground(color);
		getInputText().setBackground(color);
		getHourFixLength().setBackground(color);
		getMiniteFixLength().setBackground(color);
		getSecondFixLength().setBackground(color);
	}

	/**
	 * Nếu cả ba ô trống hoặc bằng 00: điền giờ hiện tại khi defaultTime, ngược lại xoá trắng
	 */
	public void setCurrentTime()
	{
		// Refreshes the currentTime field on every call, even when the field values are left as
		// they are.
		String curtime = setCurTime();
		// The comparison uses the untrimmed text. For example, "00", "" and "00" all count as
		// empty, while any other value in any one field leaves all three unchanged.
		if ( (getHourFixLength().getText().equalsIgnoreCase("00") || getHourFixLength().getText().equalsIgnoreCase("")) && (getMiniteFixLength().getText().equalsIgnoreCase("00") || getMiniteFixLength().getText().equalsIgnoreCase("")) && (getSecondFixLength().getText().equalsIgnoreCase("00") || getSecondFixLength().getText().equalsIgnoreCase("")) )
		{
			if ( isDefaultTime() )
			{
				// With a clock reading of "093015", the fields become "09", "30" and "15".
				getHourFixLength().setText(curtime.substring(0, 2));
				getMiniteFixLength().setText(curtime.substring(2, 4));
				getSecondFixLength().setText(curtime.substring(4, 6));
			}
			else
			{
				getHourFixLength().setText("");
				getMiniteFixLength().setText("");
				getSecondFixLength().setText("");
			}
		}
	}

	/**
	 * Also stores the result in currentTime. The clock is read as HHmmss, padded to six digits, so
	 * 93015 gives "093015". Any other length yields "000000".
	 */
	private String setCurTime()
	{
		String d00 = "00";
		String curhour;
		String curmin;
		String cursec;
		int timeLength = d00.length() + d00.length() + d00.length();
		// %06d zero-pads the integer clock value, so 93015 becomes "093015". A value of seven or
		// more digits fails the length check below.
		String timeNow = String.format("%06d", MainApplet.getTimeCurrent());
		// timeLength is 6, the length of three two-character pairs.
		if ( timeNow.length() == timeLength )
		{
			curhour = timeNow.substring(0, 2);
			if ( d00.length() - curhour.length() > 0 )
				curhour = d00.substring(curhour.length()) + curhour;

			curmin = timeNow.substring(2, 4);
			if ( d00.length() - curmin.length() > 0 )
				curmin = d00.substring(curmin.length()) + curmin;

			cursec = timeNow.substring(4, 6);
			if ( d00.length() - cursec.length() > 0 )
				cursec = d00.substring(cursec.length()) + cursec;

			currentTime = curhour + curmin + cursec;
		}
		else
			currentTime = d00 + d00 + d00;
		return currentTime;
	}

	public void setDefaultTime(boolean newDefaultTime)
	{
		defaultTime = newDefaultTime;
	}

	public void setDisplayText(java.lang.String newDisplayText)
	{
		// A null caption is ignored and the layout is left as it is.
		if ( newDisplayText == null )
			return;

		// Falls back to the hour field's font so the pixel width below is measured with a font.
		if ( getInputText().getFont() == null )
			getInputText().setFont(getHourFixLength().getFont());

		getInputText().setText(newDisplayText);
		// Sizes the caption to the measured pixel width of the text; resize then shifts every
		// field to follow it.
		int width = StringUtils.getWidthInPixel(getInputText(), getInputText().getFont(), newDisplayText);
		getInputText().setSize(width, getInputText().getSize().height);
		resize();
	}

	/**
	 * Sets the font.
	 * @param newFont java.awt.Font
	 */
	public void setFont(java.awt.Font newFont)
	{
		// Overrides Component.setFont. The font goes to the three fields and the font field, but
		// not to the caption or the colons.
		font = newFont;
		getHourFixLength().setFont(newFont);
		getMiniteFixLength().setFont(newFont);
		getSecondFixLength().setFont(newFont);
	}

	public void setForeground(Color color)
	{
		// Applies the color to the panel, caption and fields; the colon labels are not changed
		// here.
		super.setForeground(color);
		getInputText().setForeground(color);
		getHourFixLength().setForeground(color);
		getMiniteFixLength().setForeground(color);
		getSecondFixLength().setForeground(color);
	}

	public void setHourSubmit(boolean newHourSubmit)
	{
		hourSubmit = newHourSubmit;
	}

	public void setInputBackground(Color b)
	{
		// Changes only the three input fields, unlike the setBackground override, which also
		// covers the panel and caption.
		getHourFixLength().setBackground(b);
		getMiniteFixLength().setBackground(b);
		getSecondFixLength().setBackground(b);
	}

	public void setInputForeground(Color b)
	{
		getHourFixLength().setForeground(b);
		getMiniteFixLength().setForeground(b);
		getSecondFixLength().setForeground(b);
	}

	public void setLabelBackground(Color b)
	{
		// Changes only the caption label.
		getInputText().setBackground(b);
	}

	public void setLabelForeground(Color b)
	{
		getInputText().setForeground(b);
	}

	public void setMiniteSubmit(boolean newMiniteSubmit)
	{
		miniteSubmit = newMiniteSubmit;
	}

	public void setSecondSubmit(boolean newSecondSubmit)
	{
		secondSubmit = newSecondSubmit;
	}

	public void setValueTime(boolean newValueTime)
	{
		valueTime = newValueTime;
	}

	public String addZero(String time)
	{
		String zero = "00";
		// Left-pads to two characters: "5" becomes "05" and "" becomes "00". Text of two or more
		// characters is returned unchanged, and null throws NullPointerException at time.length().
		if ( zero.length() - time.length() > 0 )
			time = zero.substring(time.length()) + time;
		return time;
	}

	/**
	 * Hàm này dùng để clear dữ liệu thời gian
	 */
	public void clearTime()
	{
		// Only the three fields are emptied; the flags and currentTime keep their values. With
		// defaultTime set, getTimeText will then return the clock time.
		this.getHourFixLength().setText("");
		this.getMiniteFixLength().setText("");
		this.getSecondFixLength().setText("");
	}
}
