/*
 * A status-code entry field for order screens: the user types into a small text field, and a popup
 * AWT list shows the status descriptions whose code starts with the typed text; picking one writes
 * its code back into the field. The inner handler sends focus, key and mouse events from the field
 * and the list through connEtoC wrappers to the statusText_ and statusList_ handlers. On first use
 * the list is moved out of this panel into the screen's applet container so it can overlap other
 * components, and setListVisible places it by adding up parent offsets. Handled keys and focus
 * changes are re-fired as new events whose source is this panel.
 */
package com.fs.fisweb.base.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

public class OrderStatusPanel extends BasePanel {
	private TextField ivjStatusText = null;
	/**
	 * Shared listener instance; initConnections registers it on the text field and the list.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private List ivjStatusList = null;
	/**
	 * Maps a prefix Character to the Vector of "CODE: description" strings for that first letter;
	 * showStatus reads it and genStatusName rebuilds it.
	 */
	private Hashtable statusName;
	/**
	 * Holds the Vector most recently built by genListStatus; each call replaces it, so after
	 * genStatusName it holds the last prefix's list.
	 */
	private Vector ListStatus;
	/**
	 * Set by addStatusList once the list has been moved into the applet; setListVisible and
	 * statusText_KeyPressed test it so the move and the table build happen only on first use.
	 */
	private boolean alreadyAdd = false;
	/**
	 * When false the popup opens above the field, when true below it.
	 */
	private boolean ShowListDown = false;
	/**
	 * Number of 15-pixel rows in the popup height; the default 4 gives 60 pixels.
	 */
	private int listCount = 4;
	/**
	 * Returned by getFont in place of the component's own font, and set only through setFont.
	 */
	public Font font;
	/**
	 * When true, an "All: All Open" entry is added to the blank and 'A' lists, and typed "all" in
	 * any case becomes "All" instead of being uppercased.
	 */
	public boolean FilterStatusOpenAll;
	
	/**
	 * Dispatches by comparing the event source with the field or the list; events from any other
	 * component are ignored.
	 */
	class IvjEventHandler implements FocusListener,
			KeyListener, MouseListener {
		@Override
		public void focusGained(FocusEvent e) {
			if (e.getSource() == OrderStatusPanel.this.getStatusText())
				connEtoC3(e);
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (e.getSource() == OrderStatusPanel.this.getStatusText())
				connEtoC4(e);
		}

		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == OrderStatusPanel.this.getStatusText())
				connEtoC1(e);
		}

		@Override
		public void keyReleased(KeyEvent e) {
		}

		@Override
		public void keyTyped(KeyEvent e) {
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// Two separate tests rather than else-if, though a single event has only one source.
			if (e.getSource() == OrderStatusPanel.this.getStatusList())
				connEtoC2(e);
			if (e.getSource() == OrderStatusPanel.this.getStatusText())
				connEtoC5(e);
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}
	};

	/**
	 * Only this constructor builds the children and registers listeners; the layout constructor
	 * skips initialize.
	 */
	public OrderStatusPanel() {
		super();
		initialize();
	}

	public OrderStatusPanel(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Builds the status table, then takes the list out of this panel and inserts it at index 0 of
	 * the applet, which puts it above the applet's other components in AWT's stacking order. The
	 * bounds set here use this panel's location within its own parent; setListVisible later moves
	 * the list to applet coordinates.
	 */
	public void addStatusList() {
		genStatusName();
		remove(getStatusList());
		getStatusList().setBackground(Color.white);
		getStatusList().setForeground(Color.black);
		getStatusList().setFont(new Font("Courier", Font.BOLD, 11));
		// Height is listCount * 15; with the default of 4 the list is 60 pixels tall and, when
		// opening upward, starts 60 pixels above the field.
		if (ShowListDown)
			getStatusList().setBounds(getLocation().x,
					getLocation().y + getStatusText().getBounds().height,
					getStatusList().getBounds().width, listCount * 15);
		else
			getStatusList().setBounds(getLocation().x,
					getLocation().y - listCount * 15,
					getStatusList().getBounds().width, listCount * 15);

		getScreen().getApplet().add(getStatusList(), 0);
		this.setAlreadyAdd(true);
		String x = null;
	}

	@Override
	protected boolean checkCancelMessage(int TransId, MessageBase mesIn) {
		return false;
	}

	@Override
	protected boolean checkRequestMessage(int TransId, MessageBase mesIn) {
		return false;
	}

	@Override
	public void clear() {
	}

	/**
	 * Handler errors go to handleException, which reports them.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.statusText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(MouseEvent arg1) {
		try {
			this.statusList_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(FocusEvent arg1) {
		try {
			this.statusText_FocusGained(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(FocusEvent arg1) {
		try {
			this.statusText_FocusLost(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(MouseEvent arg1) {
		try {
			this.statusText_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds a new Vector for one first letter; the blank prefix gives the full list. In the
	 * broker set the blank test, the A/D/M/O/P chain and the R/C/X/U/S chain are separate tests,
	 * so a prefix matches at most one of them. An unmatched prefix gives an empty Vector.
	 */
	private Vector genListStatus(char prefix) {
		ListStatus = new Vector();

		if (isFisbrkStyle()) {
			// The full list is shown only when the field is blank, since showStatus uses the first
			// typed letter as the key otherwise.
			if (prefix == ' ') {
				if (isFilterStatusOpenAll())
					getListStatus().addElement("All: All Open");
				getListStatus().addElement("A  : WAIT APPROVE");
				getListStatus().addElement("C  : CANCELLED FROM SET");
				getListStatus().addElement("CD : PTD CONTRA DISAPPROVED");
				getListStatus().addElement("D  : DISAPPROVE");
				getListStatus().addElement("DC : PTD WAIT CONFIRM");
				getListStatus().addElement("DPC: PTD PENDING CHANGE");
				getListStatus().addElement("DS : PTD");
				getListStatus().addElement("DSC: PTD CHANGED");
				getListStatus().addElement("M  : MATHED");
				getListStatus().addElement("MA : MATHED+APPROVED");
				getListStatus().addElement("MAC: MATHED+APPROVED+CHANGE");
				getListStatus().addElement("MC : MATHED+CHANGE");
				getListStatus().addElement("MD : PTD MATHED");
				getListStatus().addElement("MDB: PTD MATCHED+CONTRA CANCELED");
				getListStatus().addElement("MDC: PTD MATCHED+CHANGED");
				getListStatus().addElement("MPC: PTD MATCHED+PENDING CHANGE");
				getListStatus().addElement("O  : OPEN");
				getListStatus().addElement("OA : OPEN+APPROVED");
				getListStatus().addElement("OAC: OPEN+APPROVED+CHANGE");
				getListStatus().addElement("OC : OPEN+CHANGE");
				getListStatus().addElement("PO : PENDING OPEN");
				getListStatus().addElement("POA: PENDING OPEN+APPROVED");
				getListStatus().addElement("POC: PENDING OPEN+CHANGE");
				getListStatus().addElement("PX : PENDING CANCEL");
				getListStatus().addElement("PXA: PENDING CANCEL+APPROVED");
				getListStatus().addElement("PXC: PENDING CANCEL+CHANGED");
				getListStatus().addElement("R  : REJECT");
				getListStatus().addElement("RC : REJECT+CHANGEDAPPROVED");
				getListStatus().addElement("SD : PTD SET DISAPPROVED");
				getListStatus().addElement("X  : CANCELLED");
				getListStatus().addElement("XA : CANCELLED+APPROVED");
				getListStatus().addElement("XAC: CANCELLED+APPROVED+CHANGE");
				getListStatus().addElement("XC : CANCELLED+CHANGE");
				getListStatus().addElement("XB : PTD CANCEL WAIT CONFIRM");
				getListStatus().addElement("XI : PTD CANCEL WAIT CONTRA");
				getListStatus().addElement("XS : PTD CANCEL WAIT SET");
				getListStatus().addElement("UO : SUBBROKER OPEN");
				getListStatus().addElement("UX : SUBBROKER CANCEL");
				getListStatus().addElement("UXA: SUBBROKER CANCEL+APPROVED");
			}
			if (prefix == 'A') {
				// The flag is read while the table is built, so changing it after the first
				// addStatusList call has no effect on the lists.
				if (isFilterStatusOpenAll())
					getListStatus().addElement("All: All Open");
				getListStatus().addElement("A: WAIT APPROVE");
			} else if (prefix == 'D') {
				getListStatus().addElement("D  : DISAPPROVE");
				getListStatus().addElement("DC : PTD WAIT CONFIRM");
				getListStatus().addElement("DPC: PTD PENDING CHANGE");
				getListStatus().addElement("DS : PTD");
				getListStatus().addElement("DSC: PTD CHANGED");

			} else if (prefix == 'M') {
				getListStatus().addElement("M  : MATHED");
				getListStatus().addElement("MA : MATHED+APPROVED");
				getListStatus().addElement("MAC: MATHED+APPROVED+CHANGE");
				getListStatus().addElement("MC : MATHED+CHANGE");
				getListStatus().addElement("MD : PTD MATHED");
				getListStatus().addElement("MDB: PTD MATCHED+CONTRA CANCELED");
				getListStatus().addElement("MDC: PTD MATCHED+CHANGED");
				getListStatus().addElement("MPC: PTD MATCHED+PENDING CHANGE");

			} else if (prefix == 'O') {
				getListStatus().addElement("O  : OPEN");
				getListStatus().addElement("OA : OPEN+APPROVED");
				getListStatus().addElement("OAC: OPEN+APPROVED+CHANGE");
				getListStatus().addElement("OC : OPEN+CHANGE");
			} else if (prefix == 'P') {
				getListStatus().addElement("PO : PENDING OPEN");
				getListStatus().addElement("POA: PENDING OPEN+APPROVED");
				getListStatus().addElement("POC: PENDING OPEN+CHANGE");
				getListStatus().addElement("PX : PENDING CANCEL");
				getListStatus().addElement("PXA: PENDING CANCEL+APPROVED");
				getListStatus().addElement("PXC: PENDING CANCEL+CHANGED");

			}

			// Short labels such as "R : " still match typed "R" or "RC", because showStatus
			// compares only the typed length.
			if (prefix == 'R') {
				getListStatus().addElement("R : REJECT");
				getListStatus().addElement("RC: REJECT+CHANGEDAPPROVED");

			} else if (prefix == 'C') {
				getListStatus().addElement("C : CANCELLED FROM SET");
				getListStatus().addElement("CD: PTD CONTRA DISAPPROVED");
			} else if (prefix == 'X') {
				getListStatus().addElement("X  : CANCELLED");
				getListStatus().addElement("XA : CANCELLED+APPROVED");
				getListStatus().addElement("XAC: CANCELLED+APPROVED+CHANGE");
				getListStatus().addElement("XC : CANCELLED+CHANGE");
				getListStatus().addElement("XB : PTD CANCEL WAIT CONFIRM");
				getListStatus().addElement("XI : PTD CANCEL WAIT CONTRA");
				getListStatus().addElement("XS : PTD CANCEL WAIT SET");

			} else if (prefix == 'U') {
				getListStatus().addElement("UO : SUBBROKER OPEN");
				getListStatus().addElement("UX : SUBBROKER CANCEL");
				getListStatus().addElement("UXA: SUBBROKER CANCEL+APPROVED");
			} else if (prefix == 'S') {
				getListStatus().addElement("SD: PTD SET DISAPPROVED");

			}
		} else if (isFisstdxStyle()) {
			if (prefix == ' ') {
				getListStatus().addElement("C : Pendong Cancel");
				getListStatus().addElement(
						"CX: Cancelled,Disapproved,PTD Contra Disapproved,PTD SET Disapproved");
				getListStatus().addElement("HX: Changed");
				getListStatus().addElement("S : Other VAX Status+Order Quote not 'Y'");
				getListStatus().addElement("SX: Other VAX Status+Order Quote 'Y' ");
				getListStatus().addElement("R : Review");

			}
			if (prefix == 'C') {
				getListStatus().addElement("C : Pendong Cancel");
				getListStatus().addElement(
						"CX: Cancelled,Disapproved,PTD Contra Disapproved,PTD SET Disapproved");

			} else if (prefix == 'H') {
				getListStatus().addElement("HX: Changed");

			} else if (prefix == 'S') {
				getListStatus().addElement("S : Order wait confirm from SET");
				getListStatus().addElement("SX: Order confirm from SET");

			} else if (prefix == 'R') {
				getListStatus().addElement("R: Review");
			}

		}

		// Returns the same Vector now held in ListStatus.
		return getListStatus();
	}

	/**
	 * Stores one Vector per first letter, calling genListStatus for each key; the key set depends
	 * on which style check passes. If neither passes, the table stays empty and every lookup in
	 * showStatus finds nothing.
	 */
	private void genStatusName() {
		statusName = new Hashtable();
		if (isFisbrkStyle()) {
			statusName.put(new Character(' '), genListStatus(' '));
			statusName.put(new Character('A'), genListStatus('A'));
			statusName.put(new Character('D'), genListStatus('D'));
			statusName.put(new Character('M'), genListStatus('M'));
			statusName.put(new Character('O'), genListStatus('O'));
			statusName.put(new Character('P'), genListStatus('P'));
			statusName.put(new Character('R'), genListStatus('R'));
			statusName.put(new Character('C'), genListStatus('C'));
			statusName.put(new Character('X'), genListStatus('X'));
			statusName.put(new Character('U'), genListStatus('U'));
			statusName.put(new Character('S'), genListStatus('S'));
		} else if (isFisstdxStyle()) {
			statusName.put(new Character('C'), genListStatus('C'));
			statusName.put(new Character('H'), genListStatus('H'));
			statusName.put(new Character('R'), genListStatus('R'));
			statusName.put(new Character('S'), genListStatus('S'));

		} else {
			IFisSystem.println("Version Invalid");
		}
	}

	@Override
	public Font getFont() {
		return font;
	}

	public int getListCount() {
		return listCount;
	}

	public Vector getListStatus() {
		return ListStatus;
	}

	/**
	 * Created once on first call, hidden and single-select; its initial width of 300 is kept by
	 * addStatusList and also sets this panel's width in resize.
	 */
	private List getStatusList() {

		if (ivjStatusList == null) {
			try {
				ivjStatusList = new List();
				ivjStatusList.setName("StatusList");
				ivjStatusList.setBounds(0, 20, 300, 64);
				ivjStatusList.setVisible(false);
				ivjStatusList.setMultipleMode(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatusList;
	}

	public Hashtable getStatusName() {
		return statusName;
	}

	private TextField getStatusText() {
		if (ivjStatusText == null) {
			try {
				ivjStatusText = new TextField();
				ivjStatusText.setName("StatusText");
				ivjStatusText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjStatusText.setText("");
				ivjStatusText.setBackground(Color.gray);
				ivjStatusText.setBounds(0, 0, 40, 20);
				// This second font call replaces the dialog font set above, so the field shows
				// Courier bold 11.
				ivjStatusText.setFont(new Font("Courier", Font.BOLD, 11));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatusText;
	}

	public String getText() {
		return getStatusText().getText();
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Handles only events whose component is the field or the list and returns false for all
	 * others. Where the key is acted on and re-fired from this panel it returns true; moves inside
	 * a visible list and the space key return false.
	 */
	@Override
	public boolean handleKeyPressed(KeyEvent e) {
		if (e.getComponent() == this.getStatusList()
				|| e.getComponent() == this.getStatusText()) {
		} else {
			return false;
		}

		KeyEvent oe = null;

		switch (e.getKeyCode()) {
		case KeyEvent.VK_TAB:
			oe = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, e.getModifiers(),
					KeyEvent.VK_TAB, ' ');
			this.processKeyEvent(oe);
			return true;

		// With the list open, up moves the selection; with it hidden, control falls through and
		// the key is re-fired like left and right.
		case KeyEvent.VK_UP:
			if (getStatusList().isVisible()) {
				selectList(-1);
				return false;
			}
			// list hidden: handled like left/right
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_LEFT:
			oe = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), e
					.getModifiers(), e.getKeyCode());
			this.processKeyEvent(oe);
			return true;
		// With the list hidden, down falls through and is treated as enter.
		case KeyEvent.VK_DOWN:
			if (getStatusList().isVisible()) {
				selectList(+1);
				return false;
			}
			// list hidden: handled like enter
		case KeyEvent.VK_ENTER:
			// With nothing selected the typed text is normalised; otherwise the selected entry's
			// code is copied into the field by the click handler, which is passed null because it
			// never reads its argument.
			if (getStatusList().getSelectedItem() == null) {
				if (this.isFilterStatusOpenAll()) {
					if (getStatusText().getText().trim().equalsIgnoreCase("ALL"))
						getStatusText().setText("All");
				} else {
					getStatusText().setText(
							getStatusText().getText().toUpperCase());
				}
				getStatusText().requestFocus();
			} else {
				this.statusList_MouseClicked(null);
			}
			getStatusList().setVisible(false);
			// AWT clamps the selection end to the text length, so 10 selects the whole of a short
			// code.
			getStatusText().setSelectionEnd(10);
			getStatusText().setSelectionStart(0);
			oe = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER,
					' ');
			this.processKeyEvent(oe);
			return true;

		case KeyEvent.VK_ESCAPE:
			getStatusText().setText(null);
			setListVisible(false);

			getStatusText().setSelectionStart(0);
			getStatusText().setSelectionEnd(10);

			getStatusText().requestFocus();
			return true;
		case KeyEvent.VK_SPACE: // show
			// Fills the list only if it is empty, then falls through to return false without
			// showing it.
			if (getStatusList().getItemCount() == 0) {
				showStatus();
			}
		default:
			return false;
		}
	}

	/**
	 * The list gets only a mouse listener; the field gets key, focus and mouse listeners.
	 */
	private void initConnections() throws Exception {
		getStatusText().addKeyListener(ivjEventHandler);
		getStatusList().addMouseListener(ivjEventHandler);
		getStatusText().addFocusListener(ivjEventHandler);
		getStatusText().addMouseListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("OrderStatusPanel");
			// Null layout, so the field and list keep the absolute bounds set in their getters.
			setLayout(null);
			setSize(426, 240);
			add(getStatusText(), getStatusText().getName());
			add(getStatusList(), getStatusList().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs even if the wiring above threw, so the panel is always sized from its children.
		resize();
	}

	@Override
	protected void initScreenVariable() {
	}

	public boolean isAlreadyAdd() {
		return alreadyAdd;
	}

	public boolean isFilterStatusOpenAll() {
		return FilterStatusOpenAll;
	}

	public boolean isListVisible() {
		return (getStatusList().isVisible());
	}

	public boolean isShowListDown() {
		return ShowListDown;
	}

	// main entry point for debugging
	public static void main(String[] args) {
		try {
			Frame frame;
			frame = new Frame();

			OrderStatusPanel aOrderStatusPanel = new OrderStatusPanel();
			frame.add("Center", aOrderStatusPanel);
			frame.setSize(aOrderStatusPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are read after the frame is shown and added to the size, so the content area
			// matches the panel.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Focus requests on the panel go to the text field.
	 */
	@Override
	public void requestFocus() {
		getStatusText().requestFocus();
	}

	/**
	 * Sizes the panel to the list width and the field height, 300 by 20 with the defaults.
	 */
	@Override
	public void resize() {
		setSize(getStatusList().getSize().width, getStatusText().getSize().height);
		getStatusText().setLocation(0, 0);
	}

	/**
	 * A negative argument moves up one row, a positive one down one row, zero does nothing. With
	 * nothing selected the index is -1, so moving down selects row 0.
	 */
	public void selectList(int index) {
		if (getStatusList().getItemCount() == 0)
			return;

		if (index < 0) // up
		{

			// At the top, row 0 is selected again instead of moving past it.
			if (getStatusList().getSelectedIndex() == 0) // top
			{
				getStatusList().select(0);
				return;
			}

			getStatusList().select(getStatusList().getSelectedIndex() - 1);
		} else if (index > 0) // down
		{
			// At the last row, moving down leaves the selection unchanged.
			if (getStatusList().getSelectedIndex() == getStatusList()
					.getItemCount() - 1)
				return;

			getStatusList().select(getStatusList().getSelectedIndex() + 1);
		}

	}

	public void setAlreadyAdd(boolean alreadyAdd) {
		this.alreadyAdd = alreadyAdd;
	}

	/**
	 * Colours and font apply only to the text field, not to the panel or the list.
	 */
	@Override
	public void setBackground(Color b) {
		getStatusText().setBackground(b);
	}

	public void setFilterStatusOpenAll(boolean filterStatusOpenAll) {
		FilterStatusOpenAll = filterStatusOpenAll;
	}

	@Override
	public void setFont(Font f) {
		font = f;
		getStatusText().setFont(f);
	}

	@Override
	public void setForeground(Color b) {
		getStatusText().setForeground(b);
	}

	/**
	 * Affects the popup height set in addStatusList and the upward offset used by setListVisible.
	 */
	public void setListCount(int listCount) {
		this.listCount = listCount;
	}

	public void setListStatus(Vector listStatus) {
		ListStatus = listStatus;
	}

	/**
	 * Moves the list into the applet on first use, then places it in applet coordinates before
	 * showing or hiding it, so hiding also repositions it.
	 */
	private void setListVisible(boolean isVisible) {

		if (!isAlreadyAdd()) {
			this.addStatusList();
		}
		Container parent = getScreen().getApplet();

		// position relative to the applet, which holds the list
		int x = getLocation().x;
		int y = getLocation().y;
		Container cnn = this.getParent();
		// Adds each ancestor's offset until the applet is reached, so the panel must sit inside
		// the applet's hierarchy. Example: panel at (10,5) inside a sub-panel at (100,200) gives
		// (110,205); opening down with a 20-pixel field puts the list at y 225, opening up with
		// four rows puts it at y 145.
		while (true) {
			if (cnn.equals(parent))
				break;

			x += cnn.getLocation().x;
			y += cnn.getLocation().y;
			cnn = cnn.getParent();
		}
		if (isShowListDown())
			getStatusList().setLocation(x, y + getStatusText().getBounds().height);
		else
			getStatusList().setLocation(x, y - (getListCount() * 15));
		getStatusList().setVisible(isVisible);
	}

	@Override
	public void setRepaint(boolean tf) {
	}

	public void setShowListDown(boolean showListDown) {
		ShowListDown = showListDown;
	}

	public void setStatusName(Hashtable statusName) {
		this.statusName = statusName;
	}

	public void setText(String text) {
		getStatusText().setText(text);
	}

	/**
	 * Appends matches to the list without clearing it, so callers call removeAll first.
	 */
	private void showStatus() {
		char prefix = ' ';
		// The first non-blank character, uppercased, selects the table key; a blank field uses the
		// blank key.
		if (getStatusText().getText().trim().length() != 0) {
			prefix = getStatusText().getText().trim().toUpperCase().charAt(0);
		}
		Vector currentST = (Vector) getStatusName().get(
				new Character(prefix));
		// A prefix with no stored list adds nothing.
		if (currentST == null)

		{
			return;
		}
		for (int i = 0; i < currentST.size(); i++) {
			if (((String) currentST.elementAt(i)).length() >= getStatusText().getText().trim().length()) {
				// Keeps entries whose first n characters equal the typed text uppercased, where n
				// is the trimmed length. Example: "MD" looks up the 'M' list and matches the
				// entries starting "MD ", "MDB" and "MDC".
				if (getStatusText().getText().trim().toUpperCase().compareTo(
						((String) currentST.elementAt(i)).substring(0,
								getStatusText().getText().trim().length())) == 0) {
					getStatusList().add((String) currentST.elementAt(i));
				}
			}
		}
	}

	/**
	 * Copies the selected entry's code into the field, hides the list and re-fires enter from this
	 * panel; an item must be selected or reading it throws.
	 */
	public void statusList_MouseClicked(MouseEvent arg1) {
		String tmp = null;

		this.setListVisible(false);
		tmp = getStatusList().getSelectedItem().trim();

		// keep only the code before the colon
		int index = tmp.indexOf(":");

		// Keeps the text before the colon, so "MDB: PTD MATCHED+CONTRA CANCELED" gives "MDB".
		getStatusText().setText(tmp.substring(0, index).trim());

		getStatusText().setSelectionStart(0);
		getStatusText().setSelectionEnd(10);

		// Clearing the selection lets a later focus loss normalise the text instead of returning
		// early.
		getStatusList().deselect(getStatusList().getSelectedIndex());
		getStatusText().requestFocus();

		KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0,
				KeyEvent.VK_ENTER, ' ');
		this.processKeyEvent(e);
	}

	public void statusText_FocusGained(FocusEvent focusEvent) {
		// Drops any selection left in the list from an earlier pick.
		getStatusList().deselect(getStatusList().getSelectedIndex());

		if (getStatusText().isEnabled()) {
			// Set location to be at left top

			getStatusText().setLocation(0, 0);

			getStatusText().setSelectionStart(0);
			getStatusText().setSelectionEnd(10);
		}

		// Re-fires the event from this panel with the same id so the panel's own focus listeners
		// see it.
		FocusEvent e = new FocusEvent(this, focusEvent.getID());
		this.processFocusEvent(e);
	}

	public void statusText_FocusLost(FocusEvent focusEvent) {
		setListVisible(false);
		// While an item is still selected it returns without normalising the text and without
		// re-firing focus lost.
		if (getStatusList().getSelectedIndex() >= 0) {
			return;
		} else {
			if (getStatusText().getText().length() != 0) {
				if (this.isFilterStatusOpenAll()) {
					if (getStatusText().getText().trim().equalsIgnoreCase("ALL"))
						getStatusText().setText("All");

				} else {
					getStatusText().setText(getStatusText().getText().toUpperCase());
				}
			}
		}
		FocusEvent e = new FocusEvent(this, focusEvent.getID());
		this.processFocusEvent(e);
	}

	public void statusText_KeyPressed(KeyEvent keyEvent) {
		// Before the first key is handled, this moves the list into the applet and builds the
		// table while keeping it hidden.
		if (!isAlreadyAdd()) {
			setListVisible(false);
		}

		if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE) // show
		{
			// Space in a blank field shows the full blank-key list and is consumed so no space is
			// typed; space with text and the filter flag set clears the field.
			if (StringUtils.blank(getStatusText().getText().trim())) {
				getStatusList().removeAll();
				showStatus();
				if (getStatusList().getItemCount() == 0)
					setListVisible(false);
				else {
					setListVisible(true);

				}
				keyEvent.consume();

			} else {
				if (isFilterStatusOpenAll()) {
					getStatusText().setText("");
				}
			}
		}

		// Only printable ASCII from '!' to '~' goes on, so space, control and navigation keys
		// return without being re-fired.
		if (keyEvent.getKeyChar() < '!' || keyEvent.getKeyChar() > '~')
			return;

		int start_select = getStatusText().getSelectionStart();
		int stop_select = getStatusText().getSelectionEnd();

		// Consumed so the field does not also insert the character; the text is rebuilt here
		// instead.
		keyEvent.consume();

		char key_char = keyEvent.getKeyChar();

		// Append to string
		String tmp_key = getStatusText().getText().substring(0, start_select)
				+ key_char
				+ getStatusText().getText().substring(stop_select,
						getStatusText().getText().length());

		// The new text is the old text with the selection from start to stop replaced by the key,
		// all uppercased. Example: "MD" with the caret at 2 and key 'b' gives "MDB" with the caret
		// at 3; with 0 to 2 selected it gives "B" with the caret at 1.
		if (start_select < stop_select) {
			// Overwriting
			if (this.isFilterStatusOpenAll()) {
				if (getStatusText().getText().trim().equalsIgnoreCase("ALL"))
					getStatusText().setText("All");
			}

			getStatusText().setText(tmp_key.toUpperCase());

			// After an overwrite the caret goes just past the inserted character at the old
			// selection start.
			stop_select = start_select;
		} else {
			// Non overwrite
			if (this.isFilterStatusOpenAll()) {
				if (getStatusText().getText().trim().equalsIgnoreCase("ALL"))
					getStatusText().setText("All");
			}
			getStatusText().setText(tmp_key.toUpperCase());
		}

		getStatusText().setSelectionStart(stop_select + 1);
		getStatusText().setSelectionEnd(stop_select + 1);

		// The matches are recomputed from the new text on each key, and the list is shown only if
		// something matched.
		getStatusList().removeAll();
		showStatus();

		if (getStatusList().getItemCount() == 0)
			setListVisible(false);
		else {
			setListVisible(true);

		}
		// Re-fires a copy with this panel as source and the original id, modifiers, key code and
		// character.
		KeyEvent e = new KeyEvent(this, keyEvent.getID(), 0, keyEvent
				.getModifiers(), keyEvent.getKeyCode(), keyEvent.getKeyChar());
		this.processKeyEvent(e);
	}

	/**
	 * Clicking the field focuses it, moves it back to the panel's top-left corner, selects its
	 * text and makes sure it is visible.
	 */
	public void statusText_MouseClicked(MouseEvent mouseEvent) {
		// Set focus to First TextField
		getStatusText().requestFocus();

		// Set location to be at left top
		getStatusText().setLocation(0, 0);

		getStatusText().setSelectionStart(0);
		getStatusText().setSelectionEnd(10);

		getStatusText().setVisible(true);
	}

	@Override
	public void update(Observable arg1) {
	}

	@Override
	public void updateBsctByTime(Object[] aVariable) {
	}

	@Override
	public void updateBsctSometimes(Object[] aVariable) {
	}
}
