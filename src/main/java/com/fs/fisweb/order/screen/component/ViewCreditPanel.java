/*
 * Shows one page of customer credit rows in a grid with a column of check boxes beside it, and
 * lets the user acknowledge accounts from the keyboard. update parses each ROC reply, joins its
 * rows, writes every grid row through displayOrderComfirm, rebuilds the check boxes so only status
 * 'P' rows show one, and raises or drops the credit alert. Page changes go through setPage, which
 * empties the loaded rows and sets an AOC request at message index 0. Tab or Shift+Tab opens a Y/N
 * prompt whose Enter handler sets an Okc message at index 2 for all accounts or index 1 for the
 * checked ones. initScreenVariable creates the shared DPCompare that every cell is formatted with,
 * so rows drawn before it runs only log an exception per cell.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.AlertCredit;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DefaultSchema;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.LabelFields;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.order.data.ViewCustomerCredit;
import com.fs.fisweb.order.msg.order_web.AOC;
import com.fs.fisweb.order.msg.order_web.Okc;
import com.fs.fisweb.order.msg.order_web.ROC;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextList;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;
import java.util.Vector;

/**
 * The check box at index i belongs to the credit row at index i of the loaded array and to grid
 * row i.
 */
public class ViewCreditPanel
	extends BaseOrderPanel
	implements ColumnSelectable, MouseListener, ComponentListener {
	private com.torrenix.awt.ScsGrid ivjOrderConfirmGrid = null;
	private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();
	private java.awt.Label ivjLabelWarning = null;
	/**
	 * Rows per page. setNumberOfRow keeps it between 1 and 30, and every page request sends it.
	 */
	private int numberOfRow = 8;
	/**
	 * Current page, counted from 1; setPage lifts anything below 1 to 1.
	 */
	private int page = 1;
	/**
	 * Page count from the last reply; nextPage stops there.
	 */
	private int pageCount = 0;
	/**
	 * Index of the highlighted grid row, or -1 when no row is selected.
	 */
	private int selectedRow = -1;
	/**
	 * Rows of the current page. This starts empty, and setPage empties it again before asking for
	 * a new page, so lookups by row index return null until the reply arrives.
	 */
	private ViewCustomerCredit[] viewCustomerCredit = new ViewCustomerCredit[0];
	/**
	 * Formats each cell. It is created in initScreenVariable, and until then each cell in
	 * displayOrderComfirm throws, which is caught and logged.
	 */
	private DPCompare compare;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private String[] columnSettings =
		{
			"Account,140,L,ACCOUNT",
			"Initialcredit,180,R,INITIAL CREDIT",
			"Availablecredit,180,R,AVAILABLE CREDIT",
			",70,R,",
			"Percentofusescredit,100,R, % USES CREDIT",
			"Status,100,C,STATUS" };
	private String[] columnSettingAll =
		{
			"Account,150,L,ACCOUNT",
			"Initialcredit,180,R,INITIAL CREDIT",
			"Availablecredit,180,R,AVAILABLE CREDIT",
			",70,R,",
			"Percentofusescredit,100,R, % USES CREDIT",
			"Status,110,C,STATUS" };
	/**
	 * Copy of columnSettings taken at the end of initScreenVariable; setColumnSettingDefault
	 * replaces both.
	 */
	private String[] columnSettingDefault;
	private ViewCustomerCredit viewCr = null;
	/**
	 * One panel per loaded row, rebuilt by getCheckBoxItem after each reply that has rows; null
	 * until then.
	 */
	private CheckBoxPanel[] CheckBox;
	private java.awt.Panel ivjCheckBoxHeader = null;
	private java.awt.Panel ivjCheckBoxGrid = null;
	/**
	 * While false, old check boxes are removed before a rebuild, and refreshes are skipped while a
	 * box is checked.
	 */
	private boolean dynamic;
	private java.awt.TextField ivjConfirmAcknowledgeText = null;
	private java.awt.Label ivjLabelConfirmAcknowledge = null;

	/**
	 * True when the open prompt covers every account (plain Tab), false when it covers only the
	 * checked rows (Shift+Tab).
	 */
	private boolean allAcknowledge = false;
	private ViewCustomerCredit oldOrderConF = null;
	/**
	 * Number of rows in the last reply; most key and mouse handling does nothing while it is zero.
	 */
	private int dataCount = 0;
	private InfoDialog errorDialog = null;
	public final static int _CHECKBOX_GRID_WIDTH = 20;

	public LabelFields[] LabelField;
	private int winStyle = -1;
	private boolean changePageFlag = false;
	/**
	 * Set by manageParameters to the raw RowsCount value minus two, before any clamping;
	 * requestFocus compares it with numberOfRow.
	 */
	public int tmp;
	private boolean hidePanel = false;
	private int pageCancel = 0;
	private int nextPage = 0;
	private boolean canReqFocus = false;
	private String ConfirmKey = "N";
	private boolean HideCheckBox;
	/**
	 * Last state pushed to AlertCredit, so the alert is only switched when the state changes.
	 */
	private boolean AlertApproved;
	private java.awt.Label ivjErrorLabel = null;

	private TextList ivjConfirmText = null;

	private int CountOrder = 0;

	public java.awt.Label OrdConfirmLabel;
	/**
	 * When true, moving down from the last grid row of a full page turns to the next page, and
	 * moving up from row 0 turns back a page.
	 */
	private boolean UpDownNextPage = false;

	public boolean CheckPageUpDownPopUp = false;

	int Length = 20;

	public void componentHidden(java.awt.event.ComponentEvent e) {
		return;
	}
	public void componentResized(java.awt.event.ComponentEvent e) {
		return;
	}
	public void componentMoved(java.awt.event.ComponentEvent e) {
		return;
	}
	public void componentShown(java.awt.event.ComponentEvent e) {
		return;
	}
	public ViewCreditPanel() {
		super();
		initialize();
	}
	/**
	 * Routes AWT events to the panel: key presses on the prompt field and the grid, and mouse
	 * presses on the grid. Each goes through a connEtoC wrapper that prints any Throwable instead
	 * of letting it reach the event thread.
	 */
	class IvjEventHandler
		implements java.awt.event.FocusListener, java.awt.event.KeyListener, MouseListener {

		public IvjEventHandler() {
			super();
		}

		public void focusGained(java.awt.event.FocusEvent e) {
			return;
		}
		public void focusLost(java.awt.event.FocusEvent e) {
			return;
		}
		public void keyPressed(java.awt.event.KeyEvent e) {

			if (e.getSource() == ViewCreditPanel.this.getConfirmAcknowledgeText()) {
				ViewCreditPanel.this.connEtoC11(e);
			}

			if (e.getSource() == ViewCreditPanel.this.getviewCustomerCreditGrid()) {
				ViewCreditPanel.this.connEtoC12(e);
			}

		}
		public void keyReleased(java.awt.event.KeyEvent e) {
			return;
		}
		public void keyTyped(java.awt.event.KeyEvent e) {
			return;
		}

		public void mouseClicked(MouseEvent e) {
			return;
		}
		/**
		 * @see java.awt.event.MouseListener#mouseEntered(MouseEvent)
		 */
		public void mouseEntered(MouseEvent e) {
			return;
		}
		/**
		 * @see java.awt.event.MouseListener#mouseExited(MouseEvent)
		 */
		public void mouseExited(MouseEvent e) {
			return;
		}
		/**
		 * @param e java.awt.event.MouseEvent
		 */
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == ViewCreditPanel.this.getviewCustomerCreditGrid()) {
				ViewCreditPanel.this.connEtoC13(e);
			}
		}
		/**
		 * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
		 */
		public void mouseReleased(MouseEvent e) {
			return;
		}
	}

	/**
	 * Only reached while allAcknowledge is set, so generateOkc puts ALL in the account list; the
	 * message goes to index 2.
	 */
	private void selectAccountAll() {
		changeMessage(2, generateOkc(viewCr, 1));
	}

	/**
	 * Walks the check boxes from last to first. At the first checked box, generateOkc gathers
	 * every checked row's account and unchecks them all. The message at index 1 therefore carries
	 * all selected accounts, and later passes of the loop find nothing checked. Example: with
	 * boxes 1 and 4 checked, one Okc is sent, listing row 4 and then row 1.
	 */
	private void selectAccountChoice() {
		int j = 0;
		int count = 0;
		if (CheckBox != null) {
			int i;
			for (i = CheckBox.length - 1; i >= 0; i--) {
				if (CheckBox[i].getState() == true) {
					j++;
					count = i;
					ViewCustomerCredit viewCredit = this.getviewCustomerCredits(i);
					changeMessage(1, generateOkc(viewCredit, count));
					CheckBox[i].setState(false);
				}
			}

			if (j == i) {
				setPageCancel(1);
			} else
				setPageCancel(0);
		}
		return;
	}

	/**
	 * True for letters and the listed editing and navigation keys. Any other key makes the prompt
	 * handler beep and swallow the event.
	 */
	private boolean checkKeyLetter(KeyEvent e) {

		if (e.getKeyCode() != KeyEvent.VK_ENTER
			&& e.getKeyCode() != KeyEvent.VK_BACK_SPACE
			&& e.getKeyCode() != KeyEvent.VK_TAB
			&& e.getKeyCode() != KeyEvent.VK_DELETE
			&& e.getKeyCode() != KeyEvent.VK_RIGHT
			&& e.getKeyCode() != KeyEvent.VK_LEFT
			&& e.getKeyCode() != KeyEvent.VK_ESCAPE
			&& e.getKeyCode() != KeyEvent.VK_SHIFT
			&& e.getKeyCode() != KeyEvent.VK_UP
			&& e.getKeyCode() != KeyEvent.VK_DOWN
			&& e.getKeyCode() != KeyEvent.VK_PAGE_DOWN
			&& e.getKeyCode() != KeyEvent.VK_PAGE_UP
			&& !Character.isLetter(e.getKeyChar())) {
			return false;
		}
		return true;
	}

	/**
	 * Accepts every request and cancel message unchanged.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Wipes the grid cells and sets the row count to 0. The loaded rows and the check boxes stay
	 * as they are.
	 */
	public void clear() {
		clearPanel();
		setDataCount(0);
	}

	/**
	 * Takes the check box panels off the check box column. The array itself stays until
	 * getCheckBoxItem replaces it.
	 */
	public void clearCheckBox() {
		if (isDynamic() == false && CheckBox != null){
			for (int i = CheckBox.length - 1; i >= 0; i--) {
				getCheckBoxGrid().remove(CheckBox[i]);
			}
		}
	}

	/**
	 * Painting is held while every cell's colours and content are reset. It resumes even if a grid
	 * call throws, because the exception is caught before setRepaint(true).
	 */
	public void clearPanel() {
		setRepaint(false);
		int i = 0;
		try {
			for (i = 0; i < getviewCustomerCreditGrid().getNumberOfRows(); i++) {
				for (int j = 0; j < getviewCustomerCreditGrid().getNumberOfColumns(); j++) {
					getviewCustomerCreditGrid().setCellBackColor(i, j, null);
					getviewCustomerCreditGrid().setCellForeColor(i, j, null);
					getviewCustomerCreditGrid().setGridCell(i, j, null);
				}
			}
			getConfirmYNaKnowledgeText().setVisible(false);

		} catch (Exception e) {
			IFisSystem.println("Catch Exception in ViewCreditPanel : clearPanel");
		}
		setRepaint(true);
	}

	/**
	 * Unchecks every box without removing any; does nothing on a dynamic panel.
	 */
	private void clearStateCheckBox() {
		
		if (isDynamic() == false && CheckBox != null) {
			for (int i = 0; i < CheckBox.length; i++) {
				if (getCheckBox()[i].getState() == true) {
					getCheckBox()[i].setState(false);
				}
			}
		}
	}

	/**
	 * Handles the Y/N answer typed into the acknowledge confirmation field.
	 */
	public void confirmAcknowledgeText_KeyPressed(KeyEvent keyEvent) {

		if (checkKeyLetter(keyEvent) == true) {

			if (Character.isLetter(keyEvent.getKeyChar())) {

				// Only Y or N is kept. It replaces the field text in upper case and stays
				// selected, so the next letter overwrites it; any other letter only beeps.
				if (keyEvent.getKeyChar() != 'Y'
					&& keyEvent.getKeyChar() != 'y'
					&& keyEvent.getKeyChar() != 'N'
					&& keyEvent.getKeyChar() != 'n') {
					java.awt.Toolkit.getDefaultToolkit().beep();
				} else {
					getConfirmAcknowledgeText().setText((keyEvent.getKeyChar() + "").toUpperCase());
					getConfirmAcknowledgeText().setSelectionStart(0);
					// An end of 5 lies past the one-char text; TextField clamps it to the text
					// length.
					getConfirmAcknowledgeText().setSelectionEnd(5);
				}
				// Consumed in both cases, so AWT does not also insert the typed char and the field
				// never holds more than the char set above.
				keyEvent.consume();
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

				// Any answer other than Y cancels and unchecks all boxes.
				if (Compare.equalsIgnoreCase(getConfirmAcknowledgeText().getText(), "Y")
					|| Compare.equalsIgnoreCase(getConfirmAcknowledgeText().getText(), "y")) {
					if (isAllAcknowledge()) {
						selectAccountAll();
					} else {
						selectAccountChoice();
					}
				} else {
					clearStateCheckBox();
					setSelectedRow(-1);
				}
				// Whatever the answer, the selection is dropped, the prompt is hidden and focus
				// goes back through requestFocus.
				setSelectedRow(-1);
				hideConfirm();
				requestFocus();
			} else if (
				keyEvent.getKeyCode() == KeyEvent.VK_UP
					|| keyEvent.getKeyCode() == KeyEvent.VK_DOWN
					|| keyEvent.getKeyCode() == KeyEvent.VK_LEFT
					|| keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
					|| keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
				// Leaving with an arrow key or Tab closes the prompt without an answer and leaves
				// the check boxes as they are.
				setSelectedRow(-1);
				hideConfirm();
				requestFocus();
			}
		} else {
			java.awt.Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}
	}

	/**
	 * Handles Enter in the Y/N list field. On Y it hides the label, requests the current page
	 * again, and returns with the field still shown; every other key hides both the label and the
	 * field.
	 */
	public void confirmText_KeyPressed(KeyEvent keyEvent) {

		try {
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

				if (getConfirmYNaKnowledgeText().getText().equalsIgnoreCase("Y")) {
					getLabelConfirmAcknowledge().setVisible(false);
					sendMessage();
					getviewCustomerCreditGrid().requestFocus();
					return;
				}
			} else {
				if (getConfirmYNaKnowledgeText().getText().equalsIgnoreCase("N")) {
					getLabelConfirmAcknowledge().setVisible(false);
				}
			}
			getLabelConfirmAcknowledge().setVisible(false);
			getConfirmYNaKnowledgeText().setVisible(false);
		} catch (Exception ex) {
			IFisSystem.println("ViewCreditPanel Exception : confirmText_KeyPressed");
			IFisSystem.println(ex);
		}
	}

	/**
	 * Writes one credit row into grid row row, column by column, choosing the text by each
	 * column's type. The percent cell is red when the status flag is anything but a blank and
	 * green otherwise, with white text and a % suffix. A null column entry ends the row early. An
	 * exception in one column is logged and the next column still runs. A type matching none of
	 * the names gets empty text.
	 */
	public void displayOrderComfirm(ViewCustomerCredit viewCustCredit, int row) {

		if (viewCustCredit == null)
			return;
		ColumnData cd = null;
		int col = 0;
		for (col = 0; col < getColumnList().size(); col++) {
			try {
				cd = getColumnList().getColumnData(col);
				if (cd == null) {
					return;
				}

			if (cd.getType().equalsIgnoreCase("Account")) {
					compare.notCompare();
					compare.setText(viewCustCredit.getCustID());
				} else if (cd.getType().equalsIgnoreCase("Initialcredit")) {
					compare.notCompare();
					compare.setText(KnFormat.getDouble(viewCustCredit.getIntailCredit()));
				} else if (cd.getType().equalsIgnoreCase("Availablecredit")) {
					compare.notCompare();
					compare.setText(KnFormat.getDouble(viewCustCredit.getBuyTotalCredit()));
				} else if (cd.getType().equalsIgnoreCase("Percentofusescredit")) {
					compare.notCompare();

					if (viewCustCredit.getStatusFlag() != ' ') {
						compare.setBackground(Color.RED);
					} else {
						compare.setBackground(DefaultSchema.greenAdjust_fisbrk);
					}
					compare.setForeground(Color.white);
					compare.setText(KnFormat.getDouble(viewCustCredit.getPercentOfused()) + "%");

				} else if (cd.getType().equalsIgnoreCase("Status")) {
					compare.notCompare();
					compare.setText(viewCustCredit.getStatusFlag());
				} else {
					compare.notCompare();
					compare.setText("");
				}

				compare.displayField(getviewCustomerCreditGrid(), row, col);
			} catch (Exception ex) {
				IFisSystem.println("Exception at displayOrderComfirm");
				IFisSystem.println(ex);
			}
		}
		return;
	}

	/**
	 * confirmAcknowledgeText.keyPressed --> confirmAcknowledgeText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC11(KeyEvent arg1) {
		// Any Throwable from the handler is printed by handleException and goes no further.
		try {
			this.confirmAcknowledgeText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * viewCustomerCreditGrid.keyPressed --> orderConfirmGrid_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC12(KeyEvent arg1) {
		try {
			this.orderConfirmGrid_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * viewCustomerCreditGrid.mousePressed --> orderConfirmGrid_MousePressed
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC13(MouseEvent arg1) {
		try {
			this.orderConfirmGrid_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds a page request for the current user. In every shown call, count is the rows-per-page
	 * value, which is passed through setLastPage.
	 */
	private MessageBase generateAOC(
		int page,
		int count) {
		// collect AOC message

		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		AOC aoc = new AOC(this.getScreen());
		aoc.setViewerID(user.getUserID().trim());
		aoc.setPage(page);
		aoc.setLastPage(count);

		return aoc;
	}

	/**
	 * Collects the OKC message for the acknowledged accounts.
	 *
	 * @param viewCust credit row the message is built for
	 * @param count current row
	 */
	private Okc generateOkc(ViewCustomerCredit viewCust, int count) {

		// With allAcknowledge set, the list holds only ALL. Otherwise it holds each checked row's
		// account, last row first, and unchecks every box it reads, so a second call straight
		// after finds nothing checked.
		Okc okc = null;
		int j = 0;
		okc = new Okc(getOrderScreen());
		okc.setViewerID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		if (isAllAcknowledge()) {
			okc.getCustIdArr().add("ALL");
		} else {
			if (CheckBox != null) {
				int i;
				for (i = CheckBox.length - 1; i >= 0; i--) {
					if (CheckBox[i].getState() == true) {
						j++;
						count = i;
						ViewCustomerCredit viewCredit = this.getviewCustomerCredits(i);
						okc.getCustIdArr().add(viewCredit.getCustID().toString());
						CheckBox[i].setState(false);
					}
				}

				if (j == i) {
					setPageCancel(1);
				} else {
					setPageCancel(0);
				}
			}
		}
		return okc;
	} 

	/**
	 * Raises the credit alert when any loaded row has status P and drops it when none has.
	 * AlertCredit is only called when the result differs from AlertApproved, so repeated replies
	 * in the same state make no call. Null or empty data leaves the alert as it is.
	 */
	public void generateSound() {

		if (getViewCustomerCredit() == null || getViewCustomerCredit().length == 0)
			return;

		boolean alertApprove = false;
		try {
			for (int i = 0; i < getViewCustomerCredit().length; i++) {
				if (getViewCustomerCredit()[i] != null) {
					if (getViewCustomerCredit()[i].getStatusFlag() != ' ')
						{
						if (getViewCustomerCredit()[i].getStatusFlag() == 'P')
							{
							alertApprove = true;
							break;
						}

					}

				}
			}

			if (alertApprove != AlertApproved) {
				AlertCredit.getInstance().setAlert(alertApprove);
				AlertApproved = alertApprove;
			}

		} catch (Exception e) {
			IFisSystem.println("Exception at generateSound");
		}
	}
	/**
	 * Return the LabelWarning property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelWarning() {
		// Instruction line under the grid; resize moves it to 40 px below the grid.
		if (ivjLabelWarning == null) {
			try {
				ivjLabelWarning = new java.awt.Label();
				ivjLabelWarning.setName("LabelWarning");
				ivjLabelWarning.setText("PRESS \"Tab\" to acknowledge all customer or Check box and PRESS \"Shift+Tab \" to acknowledge by account");
				ivjLabelWarning.setBounds(15, 515, 550, 18);
				ivjLabelWarning.setForeground(Color.YELLOW);
				ivjLabelWarning.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 10));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}

		}
		return ivjLabelWarning;
	}
	/**
	 * Accessor for the CheckBox property.
	 */
	public CheckBoxPanel[] getCheckBox() {
		return CheckBox;
	}
	/**
	 * Return the CheckBoxGrid property value.
	 * @return java.awt.Panel
	 */
	public java.awt.Panel getCheckBoxGrid() {
		// No layout manager is set, so each check box keeps the bounds getCheckBoxItem gives it.
		// resize replaces the size set here.
		if (ivjCheckBoxGrid == null) {
			try {
				ivjCheckBoxGrid = new java.awt.Panel();
				ivjCheckBoxGrid.setName("CheckBoxGrid");
				ivjCheckBoxGrid.setLayout(null);
				ivjCheckBoxGrid.setBackground(Color.yellow);
				ivjCheckBoxGrid.setBounds(0, 20, 20, 20);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxGrid;
	}
	/**
	 * Return the CheckBoxHeader property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getCheckBoxHeader() {
		if (ivjCheckBoxHeader == null) {
			try {
				ivjCheckBoxHeader = new java.awt.Panel();
				ivjCheckBoxHeader.setName("CheckBoxHeader");
				ivjCheckBoxHeader.setLayout(null);
				ivjCheckBoxHeader.setBackground(Color.yellow);
				ivjCheckBoxHeader.setBounds(0, 0, 20, 20);
				// The second setBounds replaces the first and leaves 30 by 20, until resize sizes
				// the column from the grid header height.
				ivjCheckBoxHeader.setBounds(0, 0, 30, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxHeader;
	}
	/**
	 * Builds one check box per loaded row; only pending rows get a visible one.
	 */
	private void getCheckBoxItem() {
		CheckBoxPanel[] tmp = null;
		boolean show = true;
		if (show) {
			tmp = new CheckBoxPanel[getDataCount()];
			int y = 0;
			// Boxes are 5 px narrower than the header column, 10 px in from the left, and one grid
			// row apart starting at 0. Example: row height 20 and gap 2 put box 3 at y 66.
			int w = getCheckBoxHeader().getSize().width - 5;
			int h = getviewCustomerCreditGrid()
			.getRowHeight()
				+ getviewCustomerCreditGrid()
		.getRowGap();
			for (int i = 0; i < getDataCount(); i++) {
				tmp[i] = new CheckBoxPanel();
				tmp[i].setName("checkBoxOC" + i);
				tmp[i].setBounds(10, y, w, h);

				// A row whose status is not P gets a hidden, disabled box; a null row gets an
				// enabled one. Every new box starts unchecked, so earlier checks are lost, which
				// is why update skips refreshes while a box is checked.
				if (getViewCustomerCredit()[i] != null && getViewCustomerCredit()[i].getStatusFlag() != 'P') {

					tmp[i].setEnabled(false);
					tmp[i].setVisible(false);
				} else {
					tmp[i].setEnabled(true);
				}
				tmp[i].setState(false);
				getCheckBoxGrid().add(tmp[i], tmp[i].getName());
				y += h;
			}
		}

		CheckBox = tmp;
		return;
	}

	private void resizeCheckbox() {
		// Repeats the layout of getCheckBoxItem after the row height or header width changes. It
		// indexes dataCount entries, so it expects the array built for the current data.
		int w = getCheckBoxHeader().getSize().width - 5;
		int h =
			getviewCustomerCreditGrid()
		.getRowHeight()
				+ getviewCustomerCreditGrid()
		.getRowGap();
		int y = 0;
		for (int i = 0; i < getDataCount(); i++) {
			getCheckBox()[i].setBounds(10, y, w, h);
			y += h;
		}
		return;
	}
	/**
	 *
	 * @return java.lang.String[][]
	 */
	public String[][] getClipBoardString() {
		return getviewCustomerCreditGrid()
	.getGridString(true);
	}
	/**
	 * Return the ColumnSettingAll property value.
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	/**
	 *
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	/**
	 * Return the ColumnSettings property value.
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}
	/**
	 * Return the ConfirmAcknowledgeText property value.
	 * @return java.awt.TextField
	 */
	private java.awt.TextField getConfirmAcknowledgeText() {
		if (ivjConfirmAcknowledgeText == null) {
			try {
				ivjConfirmAcknowledgeText = new java.awt.TextField();
				ivjConfirmAcknowledgeText.setName("ConfirmAcknowledgeText");
				ivjConfirmAcknowledgeText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjConfirmAcknowledgeText.setText("N");
				ivjConfirmAcknowledgeText.setBackground(java.awt.Color.gray);
				ivjConfirmAcknowledgeText.setBounds(612, 186, 21, 20);
				ivjConfirmAcknowledgeText.setVisible(true);
				// Starts hidden; ShowConfirm shows it and hideConfirm hides it again.
				ivjConfirmAcknowledgeText.setVisible(false);
				ivjConfirmAcknowledgeText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmAcknowledgeText;
	}
	/**
	 *
	 * @return java.lang.String
	 */
	public String getConfirmKey() {
		return ConfirmKey;
	}
	/**
	 * Return the ConfirmText property value.
	 * @return fs.awt.TextList
	 */
	private TextList getConfirmYNaKnowledgeText() {
		if (ivjConfirmText == null) {
			try {
				ivjConfirmText = new TextList();
				ivjConfirmText.setName("ConfirmText");
				// Configured with y and n as its char list, Y and N as its string list, a length
				// of 1 and Page Up and Page Down disabled, starting at N.
				char[] charList = { 'y', 'n' };
				ivjConfirmText.setCharList(charList);
				ivjConfirmText.setLength(1);
				ivjConfirmText.setBackground(java.awt.Color.white);
				ivjConfirmText.setText("");
				ivjConfirmText.setDisablePgUpPgDn(true);

				String[] stringList = { "Y", "N" };
				ivjConfirmText.setStringList(stringList);
				ivjConfirmText.setBounds(641, 500, 20, 20);
				ivjConfirmText.setText('N');

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmText;
	}
	/**
	 * Accessor for the dataCount property.
	 */
	public int getDataCount() {
		return dataCount;
	}
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}
	/**
	 * Accessor for the errorDialog property.
	 */
	public InfoDialog getErrorDialog() {
		return errorDialog;
	}
	/**
	 * Return the ErrorLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getErrorLabel() {
		// Red bar as wide as the panel; showErrorMessage adds it and places it under the grid.
		if (ivjErrorLabel == null) {
			try {
				ivjErrorLabel = new java.awt.Label();
				ivjErrorLabel.setName("ErrorLabel");
				ivjErrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBackground(new Color(230, 17, 18));
				ivjErrorLabel.setBounds(1, 180, 800, 20);
				ivjErrorLabel.setForeground(Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}
	public ScsGrid getGridToSetting() {
		return getviewCustomerCreditGrid();
	}
	/**
	 * Return the LabelConfirmAcknowledge property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelConfirmAcknowledge() {
		if (ivjLabelConfirmAcknowledge == null) {
			try {
				ivjLabelConfirmAcknowledge = new java.awt.Label();
				ivjLabelConfirmAcknowledge.setName("LabelConfirmAcknowledge");
				ivjLabelConfirmAcknowledge.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelConfirmAcknowledge.setText("Label");
				ivjLabelConfirmAcknowledge.setBounds(310, 500, 264, 18);
				ivjLabelConfirmAcknowledge.setVisible(true);
				ivjLabelConfirmAcknowledge.setVisible(false);
				ivjLabelConfirmAcknowledge.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelConfirmAcknowledge;
	}
	/**
	 * Accessor for the nextPage property.
	 */
	public int getNextPage() {
		return nextPage;
	}
	public int getNumberOfRow() {
		return numberOfRow;
	}
	public ViewCustomerCredit getOldOrderConF() {
		return oldOrderConF;
	}
	public ViewCustomerCredit getViewCusCr() {
		return viewCr;
	}

	public ViewCustomerCredit getviewCustomerCredits(int idx) {

		try {
			// Index -1, or any index above numberOfRow, falls back to row 0. A null or empty array
			// gives null, and any other out-of-range index throws inside the try and also gives
			// null. Example: with 8 rows per page and 5 loaded, index 9 reads row 0 and index 6
			// gives null.
			if (idx == -1 || idx > getNumberOfRow()) {
				idx = 0;
			}
			if (getViewCustomerCredit() == null || getViewCustomerCredit().length == 0)
				return null;
			return getViewCustomerCredit()[idx];
		} catch (Exception ex) {
			return null;
		}

	}

	/**
	 * Return the ViewCreditGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private com.torrenix.awt.ScsGrid getviewCustomerCreditGrid() {
		// Built once. The later setBounds gives 1030 by 218 in place of 800 by 450. The 20 rows
		// set here stay until setNumberOfRow is given a page size other than its current one.
		if (ivjOrderConfirmGrid == null) {
			try {
				ivjOrderConfirmGrid = new com.torrenix.awt.ScsGrid();
				ivjOrderConfirmGrid.setName("ViewCreditGrid");
				String[] gridColumnSettings =
					{
						"Account|LEFT|CENTER|140|false|true|false|VARIABLEWIDTH",
						"Initialcredit|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH",
						"Availablecredit|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
						"Percentofusescredit|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"Status|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH" };
				ivjOrderConfirmGrid.setColumnSettings(gridColumnSettings);
				ivjOrderConfirmGrid.setCustomizeGrid(true);
				ivjOrderConfirmGrid.setNumberOfRows(20);
				ivjOrderConfirmGrid.setRowHeight(20);
				ivjOrderConfirmGrid.setBounds(0, 0, 800, 450);
				// The grid starts disabled, so orderConfirmGrid_MousePressed only selects a row
				// from a grid press once something enables it.
				ivjOrderConfirmGrid.setEnabled(false);
				ivjOrderConfirmGrid.setWidthAutoResize(true);
				ivjOrderConfirmGrid.setHorizontalLines(false);

				ivjOrderConfirmGrid.setHeaderVerticalAlign(1);
				ivjOrderConfirmGrid.setRowSelectType(100);
				ivjOrderConfirmGrid.setSelectedBlankRow(false);
				ivjOrderConfirmGrid.setRowSelectColor(Color.white);
				ivjOrderConfirmGrid.setBorderEffect(-1);

				ivjOrderConfirmGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjOrderConfirmGrid.setRowSelectBackgroundColor(java.awt.Color.blue);
				ivjOrderConfirmGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjOrderConfirmGrid.setRowSelectBorder(false);
				ivjOrderConfirmGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
				ivjOrderConfirmGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjOrderConfirmGrid.setCellSelection(false);
				ivjOrderConfirmGrid.setHeightAdjustment(1);
				ivjOrderConfirmGrid.setShowHeader(true);
				ivjOrderConfirmGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjOrderConfirmGrid.setWidthAdjustment(1);
				ivjOrderConfirmGrid.setVerticalLines(false);
				ivjOrderConfirmGrid.setBounds(new java.awt.Rectangle(0, 0, 1030, 218));
				ivjOrderConfirmGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjOrderConfirmGrid.setHeaderEffect(-1);
				ivjOrderConfirmGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				ivjOrderConfirmGrid.setVerticalScrollbar(false);
				ivjOrderConfirmGrid.setHorizontalBar(201);
				ivjOrderConfirmGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjOrderConfirmGrid.setHeaderFont(new Font("Dialog", Font.BOLD, 12));
				
				ivjOrderConfirmGrid.setColumnAllowResize(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderConfirmGrid;
	}
	/**
	 *
	 * @return the credit row at the selected row, or null
	 */
	public ViewCustomerCredit getOrderData() {
		if (getSelectedRow() < 0)
			return null;
		ViewCustomerCredit o = getviewCustomerCredits(getSelectedRow());

		return o;
	}
	public int getPage() {
		return page;
	}
	public int getPageCount() {
		return pageCount;
	}
	public int getSelectedRow() {
		return selectedRow;
	}
	/**
	 * Return the tmp property value.
	 * @return int
	 */
	public int getTmp() {
		return tmp;
	}
	/**
	 * Accessor for the tmp property.
	 * @param newTmp int
	 */
	public void setTmp(int newTmp) {
		tmp = newTmp;
	}
	/**
	 * Accessor for the winStyle property.
	 */
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Prints the stack trace to standard output and carries on.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}
	/**
	 *
	 * @return boolean
	 * @param keyEvent java.awt.event.KeyEvent
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		// While order entry is active nothing here runs, and false is returned so the key is not
		// treated as handled.
		if (MainFrame.OrderEntryActive == true) {
			return false;
		}
		// Plain Tab asks about all accounts. Shift+Tab first checks each box that is checked or
		// reports its label visible, then asks about those if there are any. Both need dataCount
		// above 0; otherwise a notice is shown.
		if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			if (keyEvent.isShiftDown()) {
				if (dataCount > 0) {
					int j = 0;
					if (CheckBox != null) {
						for (int i = CheckBox.length - 1; i >= 0; i--) {
							if (getCheckBox()[i].getState() == true || getCheckBox()[i].isGetLabelVisible() == true) {

								getCheckBox()[i].setState(true);

								j++;
							}
						}
					}
					if (j > 0) {
						setAllAcknowledge(false);
						ShowConfirm("Do you want to acknowledge selected account (Y/N)");
						getConfirmAcknowledgeText().requestFocus();
					} else {
						ShowNotice("There is no account selected.");
					}
				} else {
					ShowNotice("There is no account selected.");
				}
			} else {
				if (dataCount > 0) {
					ShowConfirm("Do you want to acknowledge all account (Y/N)");
					setAllAcknowledge(true);
					getConfirmAcknowledgeText().requestFocus();
				} else {
					ShowNotice("There is no account selected.");
				}
			}
		}

		// Every key that reaches this point is consumed, whatever is done with it below.
		keyEvent.consume();

		switch (keyEvent.getKeyCode()) {
			// Up and Down are reported handled; when the grid has the key,
			// orderConfirmGrid_KeyPressed moves the row.
			case KeyEvent.VK_UP :
				return true;
			case KeyEvent.VK_DOWN :
				return true;
			case KeyEvent.VK_LEFT :
				break;
			case KeyEvent.VK_RIGHT :
				break;
			case KeyEvent.VK_ENTER :
				// User type T also requests the current page again before the base handling. Both
				// inner branches return, so Enter never falls through to Space.
				User user = getScreen().getApplet().getMsgM().getCurrentUser();

				switch (user.getUserType()) {
					case 'T' :

						sendMessage();
						return super.handleKeyPressed(keyEvent);

					case ' ' :
					default :
						return super.handleKeyPressed(keyEvent);
				}

			case KeyEvent.VK_SPACE :
				// toggle the check box of the selected row
				if (getSelectedRow() >= 0) {
					// Hidden boxes, which belong to rows not in status P, cannot be toggled. With
					// a row selected, Space is reported handled either way.
					if (getCheckBox()[getSelectedRow()].isVisible() == true) {

						getCheckBox()[getSelectedRow()].setState(
							!getCheckBox()[getSelectedRow()].getState());
					}
					return true;
				}
				break;
			default :
				canReqFocus = false;
				break;
		}

		return super.handleKeyPressed(keyEvent);
	}
	/**
	 * Also closes any notice, since ShowNotice uses the same label.
	 */
	public void hideConfirm() {
		getLabelConfirmAcknowledge().setVisible(false);
		getConfirmAcknowledgeText().setVisible(false);
		getLabelConfirmAcknowledge().setText("");
	}
	/**
	 * Initializes connections
	 * @exception java.lang.Exception The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		getConfirmAcknowledgeText().addKeyListener(ivjEventHandler);
		getviewCustomerCreditGrid()
	.addKeyListener(ivjEventHandler);
		getviewCustomerCreditGrid()
	.addMouseListener(ivjEventHandler);

		getConfirmYNaKnowledgeText().addKeyListener(ivjEventHandler);

	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// The prompt parts are added before the grid and the check box column.
		try {
			setName("ViewCreditPanel");
			setBackground(java.awt.Color.white);
			setSize(800, 600);
			setForeground(java.awt.Color.black);

			add(getLabelConfirmAcknowledge(), getLabelConfirmAcknowledge().getName());
			add(getConfirmAcknowledgeText(), getConfirmAcknowledgeText().getName());
			add(getConfirmYNaKnowledgeText(), getConfirmYNaKnowledgeText().getName());

			add(getviewCustomerCreditGrid(), getviewCustomerCreditGrid().getName());

			add(getCheckBoxHeader(), getCheckBoxHeader().getName());

			add(getCheckBoxGrid(), getCheckBoxGrid().getName());
			add(getLabelWarning(), getLabelWarning().getName());

			initConnections();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try, so the panel becomes the grid's column selector even if building a
		// part failed.
		getGridToSetting().setColumnSelectTable(this);
	}
	/**
	 * Applies the screen colours and parameters once the screen is known.
	 */
	protected void initScreenVariable() {

		// Uses getScreen, so it must run once the screen is set. It creates the shared formatter
		// and credit objects, applies schema colours, reads the screen parameters and records the
		// current column settings as the default.
		compare = new DPCompare(getScreen().getApplet().getSchema());
		viewCr = new ViewCustomerCredit();
		oldOrderConF = new ViewCustomerCredit();
		errorDialog = new InfoDialog(new java.awt.Frame(), true);
		Color fgBase1 = getForeground("BACK10");
		Color bgBase1 = getBackground("BASE1");
		Color bgBase2 = getBackground("BACK10");
		Color fgFilter2 = getForeground("FILTER2");
		Color bgFilter2 = getBackground("FILTER2");
		getCheckBoxGrid().setBackground(getBackground("BASE1"));

		getCheckBoxHeader().setBackground(getBackground("TITLE1"));
		if(isFisbrkStyle()){
			getviewCustomerCreditGrid().setHeaderBackground(getBackground("TITLE1"));
			getviewCustomerCreditGrid().setHeaderColor(getForeground("TITLE1"));	
			getCheckBoxHeader().setBackground(getBackground("TITLE1"));
		}
		else{
			getviewCustomerCreditGrid().setHeaderBackground(getBackground("TITLE1"));
			getviewCustomerCreditGrid().setHeaderColor(getForeground("TITLE1"));
			getCheckBoxHeader().setBackground(getBackground("TITLE1"));			
		}

		getviewCustomerCreditGrid().setBackground(bgBase1);
		setBackground(bgBase1);
		getviewCustomerCreditGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		getLabelConfirmAcknowledge().setForeground(fgFilter2);
		getLabelConfirmAcknowledge().setBackground(bgFilter2);

		getConfirmAcknowledgeText().setForeground(fgBase1);
		getConfirmAcknowledgeText().setBackground(bgBase2);

		// A WindowStyle above 0 read here replaces the header effect of -1 set when the grid was
		// built.
		manageParameters();
		if (getWinStyle() > 0) {
			getviewCustomerCreditGrid().setHeaderEffect(getWinStyle());
			getviewCustomerCreditGrid().refresh();
		}

		hideConfirm();
		requestFocus();
		addMouseListener(this);

		setMessageListSize(5);

		add(pPopupMenuScreen);
		columnSettingDefault = getColumnSettings();
	}
	/**
	 * Accessor for the dynamic property.
	 */
	public boolean isDynamic() {
		return dynamic;
	}
	/**
	 * Accessor for the hideCheckBox property.
	 */
	public boolean isHideCheckBox() {
		return HideCheckBox;
	}
	/**
	 * Accessor for the hidePanel property.
	 */
	public boolean isHidePanel() {
		return hidePanel;
	}
	/**
	 * @return the upDownNextPage
	 */
	public boolean isUpDownNextPage() {
		return UpDownNextPage;
	}
	/**
	 * Shows the panel alone in a frame sized to it; closing the window exits the JVM.
	 */
	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ViewCreditPanel aOrderConfirmPanel;
			aOrderConfirmPanel = new ViewCreditPanel();
			frame.add("Center", aOrderConfirmPanel);
			frame.setSize(aOrderConfirmPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		PropertiesScreen probScr = getScreen().getPropertiesScreen();

		// RowsCount defaults to the current page size. Example: RowsCount 12 gives 12 rows and tmp
		// 10. RowsCount 40 gives 30 rows, because setNumberOfRow caps it, but tmp is still 38.
		tmp =
			Parameter.getParameterInt(
				probScr,
				"RowsCount",
				getNumberOfRow());
		setNumberOfRow(getTmp());
		setTmp(getTmp() - 2);

		// ShowConfirm trims this value; without a ConfirmKey entry the prompt starts with N.
		setConfirmKey(
			Parameter.getParameterString(probScr, "ConfirmKey", getConfirmKey()));

		// WindowStyle stays -1 when absent, and initScreenVariable only applies values above 0.
		setWinStyle(Parameter.getParameterInt(probScr, "WindowStyle", getWinStyle()));
	}
	/**
	 * @param e java.awt.event.MouseEvent
	 */
	public void mouseClicked(MouseEvent e) {
	}
	/**
	 * @see java.awt.event.MouseListener#mouseEntered(MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
	}
	/**
	 * @see java.awt.event.MouseListener#mouseExited(MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
	}
	/**
	 * @param e java.awt.event.MouseEvent
	 */
	public void mousePressed(MouseEvent e) {
		// A row is selected only by a press between the bottom of the grid header and the bottom
		// of the grid, within the grid's width. Positions are compared with the grid's location in
		// this panel.
		if (e.getY()
			>= getviewCustomerCreditGrid()
				.getLocation().y
				+
				getviewCustomerCreditGrid()
				.getHeaderHeight()
			&& e.getY()
				<= getviewCustomerCreditGrid()
				.getLocation().y
				+
				getviewCustomerCreditGrid()
				.getSize().height
			&& e.getX()
				>= getviewCustomerCreditGrid()
				.getLocation().x
			&& e.getX()
				<= getviewCustomerCreditGrid()
				.getLocation().x
				+
				getviewCustomerCreditGrid()
				.getSize().width) {
			int y =
				getviewCustomerCreditGrid()
					.getLocation().y
					+
					getviewCustomerCreditGrid()
					.getHeaderHeight();
			int h =
				getviewCustomerCreditGrid().getRowHeight()
					+
					getviewCustomerCreditGrid().getRowGap();
			// Example: grid at y 0, header 20, rows 20 high with gap 2. A press at y 86 gives
			// (86-20)/22 = 3. With 2 rows loaded, row 3 is clamped to 1; with none loaded, the
			// selection is cleared.
			int row = (e.getY() - y) / h;
			if (getViewCustomerCredit() != null) {
				if (dataCount <= 0) {
					setSelectedRow(-1);
				} else if (dataCount <= row) {
					setSelectedRow(dataCount - 1);
				} else {
					setSelectedRow(row);
				}
				getviewCustomerCreditGrid().requestFocus();
			}
		}

		// Consumed even when the press is outside the grid.
		e.consume();
	}
	/**
	 * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
	}
	/**
	 * Moves forward only while page is below pageCount and the row array is not null; an empty
	 * array still passes. nextPage = 1 tells update that an empty reply came from moving forward,
	 * so it steps back with setPage directly rather than through prevPage.
	 */
	public void nextPage() {

		getviewCustomerCreditGrid().requestFocus();

		if (getPage() < getPageCount()) {

			if (getViewCustomerCredit() != null) {
				getErrorLabel().setVisible(false);
				clearStateCheckBox();
				
				setPage(getPage() + 1);
				changePageFlag = true;

				setNextPage(1);

			}
		}
	}
	public int nextRow() {

		// Moves down one loaded row. At the last loaded row it wraps to 0, except that on the last
		// grid row with UpDownNextPage set it turns the page and selects row 0. Example: with 8
		// rows per page and 8 loaded, row 7 turns the page; with 5 loaded, row 4 wraps to 0.
		if (getViewCustomerCredit() != null && getSelectedRow() < getViewCustomerCredit().length - 1) {
			setSelectedRow(getSelectedRow() + 1);

		} else if (
			(getViewCustomerCredit() != null)
				&& (getSelectedRow() == getNumberOfRow() - 1)
				&& (isUpDownNextPage() == true)) {
			nextPage();
			setSelectedRow(0);
		} else
			setSelectedRow(0);

		return getSelectedRow();
	}
	public void onLogin() {
	}

	public void onLogout() {
	}
	/**
	 * Key handling inside the credit grid.
	 */
	public void orderConfirmGrid_KeyPressed(KeyEvent keyEvent) {
		// Focus goes back to the order entry panel, but the key is still handled below.
		if (MainFrame.OrderEntryActive == true) {
			MainFrame.aOrderEntryPanel.requestFocus();
		}

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_RIGHT :
				if (getSelectedRow() >= 0) {
					setSelectedRow(-1);
				}
				break;
			case KeyEvent.VK_UP :

				getErrorLabel().setVisible(false);
				// Up and Down hide the error bar. They move the row only when rows are loaded and
				// HideCheckBox is false.
				if( getDataCount() > 0 && HideCheckBox == false){
					prevRow();
				}				
				break;
			case KeyEvent.VK_DOWN :
				getErrorLabel().setVisible(false);
				if(getDataCount() > 0 && HideCheckBox == false ){
					nextRow();
				}				
				break;
			case KeyEvent.VK_ENTER :
				if (getDataCount() > 0 || isAllAcknowledge())
					break;
			default :
				break;

		}
	}
	/**
	 * Mouse handling inside the credit grid.
	 */
	public void orderConfirmGrid_MousePressed(MouseEvent mouseEvent) {
		// Coordinates here are the grid's own, so a press at or above the header height is
		// swallowed.
		if (mouseEvent.getY()
			<= getviewCustomerCreditGrid()
				.getHeaderHeight()) {
			mouseEvent.consume();
			return;
		}
		if (getviewCustomerCreditGrid().isEnabled())
			mousePressed(mouseEvent);
		// Only modifiers equal to BUTTON3_MASK exactly count as a right press; it sets the
		// applet's setCanOpenOrderEntrySubKey flag.
		switch (mouseEvent.getModifiers()) {
			case java.awt.event.InputEvent.BUTTON3_MASK :
				getOrderData();

				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				break;
		}
	}
	public void prevPage() {
		getviewCustomerCreditGrid().requestFocus();

		// Steps back while page is above 1, clearing checks and the error bar; setPage then
		// empties the rows and requests the page.
		if (getPage() > 1) {
			getErrorLabel().setVisible(false);
			clearStateCheckBox();
			if (getPage() - 1 == 1) {
			}
			setPage(getPage() - 1);
			changePageFlag = true;
		}
	}
	public int prevRow() {

		// Moves up one row. From row 0 with UpDownNextPage set, it turns back a page and selects
		// the last grid row; otherwise it wraps to the last loaded row. A selection of -1 also
		// goes to the last loaded row, and a null array selects 0.
		if (getViewCustomerCredit() != null && getSelectedRow() > 0) {
			setSelectedRow(getSelectedRow() - 1);

		} else if (getViewCustomerCredit() == null)
			setSelectedRow(0);
		else if ((getSelectedRow() == 0) && (isUpDownNextPage() == true)) {
			prevPage();
			setSelectedRow(getNumberOfRow() - 1);
		} else
			setSelectedRow(getViewCustomerCredit().length - 1);

		return getSelectedRow();
	}
	public void requestFocus() {

		// The grid takes focus whenever numberOfRow exceeds tmp, which holds for any RowsCount of
		// 31 or less. Otherwise it takes focus only when a row is selected. Example: RowsCount 40
		// gives 30 rows and tmp 38, so the second branch runs.
		if (getNumberOfRow() > getTmp()) {
			getviewCustomerCreditGrid().requestFocus();
		}

		else if (getSelectedRow() != -1) {
			getviewCustomerCreditGrid().requestFocus();
			// Keeps the selection when it is inside dataCount; otherwise the last loaded row is
			// selected.
			if (getDataCount() >= getSelectedRow() + 1) {
				setSelectedRow(getSelectedRow());
			} else {
				setSelectedRow(getDataCount() - 1);
			}
		}

	}
	public void resetMessage() {

		// Clears the messages at index 0 and 2 and unchecks all boxes. A raised alert is switched
		// off and AlertApproved is reset, so the next reply with a P row raises the alert again.
		changeMessage(0, null);
		if (AlertApproved == true) {
			AlertCredit.getInstance().setAlert(false);
			AlertApproved = false;
		}
		clearStateCheckBox();
		changeMessage(2, null);
	}
	// Lays out the check box column beside the grid and sizes the panel.
	public void resize() {

		int w = getviewCustomerCreditGrid().getSize().width;
		int h = getviewCustomerCreditGrid().getSize().height;
		int hH = getviewCustomerCreditGrid().getHeaderHeight();

		// Example with a multiplier of 1: the check box column is 35 px wide, and the grid starts
		// at x 27, overlapping the column by 8 px. The panel ends up 20 px wider than the grid and
		// 65 px taller.
		w += (int) (20.0 * ScreenFunction.getMultiplierX());

		getCheckBoxHeader().setSize(
			(int) (20.0 * ScreenFunction.getMultiplierX() + 15.0),
			hH);
		getCheckBoxGrid().setSize(
			(int) (20.0 * ScreenFunction.getMultiplierX() + 15.0),
			h - hH);

		getCheckBoxHeader().setLocation(0, 0);
		getCheckBoxGrid().setLocation(0, hH);

		// the confirm label and the warning go under the error line, inside the 65 px below
		getLabelConfirmAcknowledge().setLocation(getLabelConfirmAcknowledge().getLocation().x, h + 20);
		getLabelWarning().setLocation(getLabelWarning().getLocation().x, h + 40);
		// The prompt field follows the label's right edge; ShowConfirm repeats this after it
		// resizes the label.
		getConfirmAcknowledgeText().setLocation(
			getLabelConfirmAcknowledge().getLocation().x
				+ getLabelConfirmAcknowledge().getSize().width,
			getLabelConfirmAcknowledge().getLocation().y);
		getviewCustomerCreditGrid()
			.setLocation(getCheckBoxGrid().getSize().width - (int) (8.0 * ScreenFunction.getMultiplierX()), 0);

		setSize(w, h + 65);

	}
	/**
	 * True if any box is checked; update uses this to skip refreshes.
	 */
	private boolean selectedAcknowledge() {
		if (CheckBox == null) {
			return false;
		}

		for (int i = 0; i < CheckBox.length; i++) {
			if (CheckBox[i].getState()) {
				return true;
			}
		}
		return false;
	}
	public void sendMessage() {
		// Requests the current page again at index 0, with the page size.
		changeMessage(0, generateAOC(getPage(), getNumberOfRow()));
	}
	/**
	 * Accessor for the allAcknowledge property.
	 */
	public void setAllAcknowledge(boolean newAllacknowledge) {
		allAcknowledge = newAllacknowledge;
	}
	/**
	 * Accessor for the allAcknowledge property.
	 */
	public boolean isAllAcknowledge() {
		return allAcknowledge;
	}
	/**
	 * Accessor for the CheckBox property.
	 */
	public void setCheckBox(CheckBoxPanel[] newCheckBox) {
		CheckBox = newCheckBox;
	}
	/**
	 *
	 * @param newColumnSetting java.lang.String[]
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		// Sets both the default and the current settings without refreshing the column list,
		// unlike setColumnSettings.
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}
	/**
	 * Set the ColumnSettings to a new value.
	 * @param newColumnSettings java.lang.String[]
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();

	}
	/**
	 * Accessor for the ConfirmKey property.
	 */
	public void setConfirmKey(String newConfirmKey) {
		ConfirmKey = newConfirmKey;
	}
	/**
	 * Accessor for the dataCount property.
	 */
	public void setDataCount(int newDataCount) {
		dataCount = newDataCount;
	}
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}
	/**
	 * Accessor for the nextPage property.
	 */
	public void setNextPage(int newNextPage) {
		nextPage = newNextPage;
	}
	public void setNumberOfRow(int newNumberOfRow) {
		// Example: 0 becomes 1 and 45 becomes 30. A changed value resizes the grid and the panel
		// and wipes the cells, so the next reply must redraw them. An unchanged value does nothing
		// at all.
		if (numberOfRow == newNumberOfRow)
			return;
		if (newNumberOfRow <= 0) {
			numberOfRow = 1;
		} else {
			numberOfRow = newNumberOfRow > 30 ? 30 : newNumberOfRow;
		}
		getviewCustomerCreditGrid().setNumberOfRows(numberOfRow);
		resize();

		clear();

	}
	/**
	 * @return the viewCustomerCredit
	 */
	public ViewCustomerCredit[] getViewCustomerCredit() {
		return viewCustomerCredit;
	}
	/**
	 * @param viewCustomerCredit the viewCustomerCredit to set
	 */
	public void setViewCustomerCredit(ViewCustomerCredit[] viewCustomerCredit) {
		this.viewCustomerCredit = viewCustomerCredit;
	}

	public void setPage(int newPage) {

		// A new page empties the rows and sets an AOC request for it at index 0. update assigns
		// page directly, so a reply does not request its own page again. Example: setPage(0) on
		// page 3 sets 1 and requests page 1; setPage(3) on page 3 does nothing.
		if (page == newPage)
			return;

		if (newPage < 1) {
			page = 1;
		} else
			page = newPage;
		setViewCustomerCredit(new ViewCustomerCredit[0]);

		changeMessage(0, generateAOC(page, numberOfRow));
	}
	/**
	 * Accessor for the pageCancel property.
	 */
	public void setPageCancel(int newPageCancel) {
		pageCancel = newPageCancel;
	}
	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}
	public void setPanelChangeSize() {
		// Resize CheckBox button fit to row size of table.
		resizeCheckbox();
	}
	public void setRepaint(boolean r) {
		// False holds grid painting; true resumes it and repaints once.
		getviewCustomerCreditGrid().setRepaint(r);
		if (r == true) {
			getviewCustomerCreditGrid().repaint();
		}
	}
	public void setSelectedRow(int newSelectedRow) {

		// when rolling onto the last grid row, keep the selection inside the loaded rows
		if ((isUpDownNextPage() == true)
			&& (getViewCustomerCredit().length < getviewCustomerCreditGrid().getNumberOfRows() - 1)
			&& (newSelectedRow == getviewCustomerCreditGrid().getNumberOfRows() - 1)) {
			newSelectedRow = getViewCustomerCredit().length - 1;
		}

		selectedRow = newSelectedRow;
		if (newSelectedRow < 0) {
			if (canReqFocus == true) {
				requestFocus();
			}
		}

		else if (newSelectedRow >= 0 && canReqFocus == true) {
			getviewCustomerCreditGrid().requestFocus();
		}
		// Every row is deselected first. If selecting the new row throws, the exception is only
		// logged and the stored index stays.
		try {
			getviewCustomerCreditGrid().deselectAllRows();
			getviewCustomerCreditGrid().getRow(selectedRow).setSelected(true);
		} catch (Exception ie) {
			IFisSystem.println(" index out of bound 3");
		}

		if (viewCr == null) {
			return;
		}
	}
	/**
	 * @param newUpDownNextPage
	 */
	public void setUpDownNextPage(boolean newUpDownNextPage) {
		UpDownNextPage = newUpDownNextPage;
	}
	/**
	 * Accessor for the winStyle property.
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	private void ShowConfirm(String text) {

		Color fgBase1 = getForeground("BACK10");
		Color bgBase2 = getBackground("BACK10");
		Color fgFilter2 = getForeground("FILTER2");
		Color bgFilter2 = getBackground("FORE1");

		getLabelConfirmAcknowledge().setForeground(fgFilter2);
		getLabelConfirmAcknowledge().setBackground(bgFilter2);

		getConfirmAcknowledgeText().setForeground(fgBase1);
		getConfirmAcknowledgeText().setBackground(bgBase2);

		// The label is as wide as the text's pixel width plus 30, and the field sits just after
		// it, so longer prompts push the field right.
		getLabelConfirmAcknowledge().setSize(
			StringUtils.getWidthInPixel(
				getLabelConfirmAcknowledge(),
				getLabelConfirmAcknowledge().getFont(),
				text)
				+ 30,
			getLabelConfirmAcknowledge().getSize().height);
		getConfirmAcknowledgeText().setLocation(
			getLabelConfirmAcknowledge().getLocation().x
				+ getLabelConfirmAcknowledge().getSize().width,
			getLabelConfirmAcknowledge().getLocation().y);

		getConfirmAcknowledgeText().setVisible(true);
		getLabelConfirmAcknowledge().setVisible(true);
		getLabelConfirmAcknowledge().setText(text);
		// The field is filled and selected, so the first Y or N typed replaces it.
		getConfirmAcknowledgeText().setText(getConfirmKey().trim());
		getConfirmAcknowledgeText().setSelectionStart(0);
		getConfirmAcknowledgeText().setSelectionEnd(5);
				
		getConfirmAcknowledgeText().requestFocus();

	}
	/**
	 * @param strErr
	 */
	public void showErrorMessage(String strErr) {

		// Added on each call and placed at the grid's bottom edge; nextPage, prevPage and the Up
		// and Down keys hide it again.
		add(getErrorLabel(), getErrorLabel().getName());
		getErrorLabel().setLocation(0, getviewCustomerCreditGrid().getSize().height);
		getErrorLabel().setVisible(true);
		getErrorLabel().setText(strErr);
	}
	/**
	 * Shows only the label, with no answer field. It stays until hideConfirm runs or the next
	 * prompt replaces it.
	 */
	private void ShowNotice(String text) {
		Color fgFilter2 = getForeground("FILTER2");
		Color bgFilter2 = getBackground("FORE1");

		getLabelConfirmAcknowledge().setForeground(fgFilter2);
		getLabelConfirmAcknowledge().setBackground(bgFilter2);

		getLabelConfirmAcknowledge().setSize(
			StringUtils.getWidthInPixel(
				getLabelConfirmAcknowledge(),
				getLabelConfirmAcknowledge().getFont(),
				text)
				+ 30,
			getLabelConfirmAcknowledge().getSize().height);
		getLabelConfirmAcknowledge().setText(text);
		getLabelConfirmAcknowledge().setVisible(true);
	}

	/**
	 * Arrays gathered for the reply being handled; update sums their lengths, joins them in order,
	 * and empties the list at the end.
	 */
	private Vector listViewCredit = new Vector();

	public void update(Observable msg) {
		Securities sec = null;
		// A refresh is skipped while any box is checked on a non-dynamic panel, because rebuilding
		// the check boxes would uncheck them.
		if (selectedAcknowledge() && this.isDynamic() == false) {
			return;
		}
		getScreen().getApplet().getMsgM().getCurrentUser();
		ROC roc = null;
		roc = ROC.parse(msg);

		// A null parse result changes nothing.
		if (roc != null) {
			ViewCustomerCredit[] viewCre = roc.getViewCustomerCredit();
			// A reply without a row array empties the view and the selection.
			if (viewCre == null) {
				clearCheckBox();
				clearStateCheckBox();
				setSelectedRow(-1);
				clear();
				return;
			}

			listViewCredit.addElement(viewCre);

		}
		if (roc != null) {
			int sizeOfOrder = 0;
			for (int i = 0; i < listViewCredit.size(); i++) {
				ViewCustomerCredit[] viewCrSum =
					(ViewCustomerCredit[]) listViewCredit.elementAt(i);
				sizeOfOrder += viewCrSum.length;

			}
			if (listViewCredit.size() > 0) {
				int count = 0;
				ViewCustomerCredit[] viewCreditList = new ViewCustomerCredit[sizeOfOrder];
				for (int i = 0; i < listViewCredit.size(); i++) {
					ViewCustomerCredit[] ovSum =
						(ViewCustomerCredit[]) listViewCredit.elementAt(i);
					System.arraycopy(ovSum, 0, viewCreditList, count, ovSum.length);
					count += ovSum.length;

				}
				CountOrder = viewCreditList.length;

				// An empty page other than page 1 is not shown. The panel steps back one page,
				// directly when the move came from nextPage, otherwise through prevPage.
				if (CountOrder == 0 && getPage() != 1) {
					if (getNextPage() == 1) {
						clearStateCheckBox();
						setPage(getPage() - 1);
						changePageFlag = true;
						return;
					} else {
						prevPage();
						return;
					}

				}
				setNextPage(0);

				setDataCount(viewCreditList.length);
				// Taken straight from the reply, with 0 meaning 1, so no new request goes out.
				page = roc.getPageNo();
				if (page == 0) {
					page = 1;
				}
				getScreen().setPage(getPage());

				setPageCount(roc.getnPage());

				setViewCustomerCredit(viewCreditList);

				if (getViewCustomerCredit() == null) {
					setViewCustomerCredit(new ViewCustomerCredit[0]);
					setSelectedRow(-1);
				}

				// Painting is held while rows are written and the rest of the grid is cleared, and
				// it resumes even after a caught exception.
				setRepaint(false);
				int r = 0;
				try {
					// Old check box panels are removed before each redraw; new ones are built only
					// when rows were loaded.
					clearCheckBox();

					if (getViewCustomerCredit() != null) {
						for (r = 0; r < getDataCount(); r++) {

							displayOrderComfirm(getviewCustomerCredits(r), r);
						}

						if (viewCreditList.length < getviewCustomerCreditGrid().getNumberOfRows()) {
							// clear the grid rows below the loaded data
							for (int r1 = r; r1 < getviewCustomerCreditGrid().getNumberOfRows(); r1++) {
								for (int c = 0; c < getviewCustomerCreditGrid().getNumberOfColumns(); c++) {

									getviewCustomerCreditGrid().setCellBackColor(r1, c, null);
									getviewCustomerCreditGrid().setCellForeColor(r1, c, null);
									getviewCustomerCreditGrid().setGridCell(r1, c, null);
								}
							}
						}
						try {
							// Keeps the selection inside the new data. Example: with row 6
							// selected and 4 rows arriving, row 3 is selected.
							if (selectedRow + 1 > viewCreditList.length && viewCreditList.length > 0) {
								setSelectedRow(viewCreditList.length - 1);

							}
							if (getDataCount() > 0) {
								getCheckBoxItem();
							}
						} catch (Exception ex) {
							IFisSystem.println("Error in update");
						}
						// Applies the selection again through setSelectedRow, which deselects
						// every grid row and then selects this one.
						if (selectedRow >= 0) {

							changePageFlag = false;
							if (selectedRow < dataCount) {
								setSelectedRow(selectedRow);
							} else if (selectedRow >= dataCount) {
								setSelectedRow(selectedRow - 1);
							} else {
								setSelectedRow(dataCount - 1);
							}

						}
										
							// The alert is checked against the rows just loaded.
							generateSound();
					}
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in ViewCreditPanel : update");
				}
				setRepaint(true);
			}
			// Emptied so that each reply is joined on its own.
			listViewCredit.removeAllElements();
		}
	}
	/**
	 * Price and account updates are ignored by this panel.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	public void setAccID(String newAccID) {
	}

}
