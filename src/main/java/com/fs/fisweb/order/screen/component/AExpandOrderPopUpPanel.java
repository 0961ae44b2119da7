/*
 * Shows one order's details in a four-row grid and a paged list of its deals in a three-row grid,
 * as a popup. Paging works by request and reply: sendMessage puts an AT2 request (order number,
 * page, rows per page) in message slot 0, and the reply reaches update(), which parses an RT2,
 * sets the page label and redraws both grids. Key and mouse events on the Close button and the
 * deal grid are re-dispatched from the panel itself, with an action code in the event's time
 * field. Focus is pulled back to the deal grid whenever the panel loses it or the order grid is
 * clicked.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.order.data.ExpandViewOrder;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.AT2;
import com.fs.fisweb.order.msg.order_web.RT2;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Observable;

public class AExpandOrderPopUpPanel extends BaseOrderPanel {
	private java.awt.Button ivjButton1 = null;
	private com.torrenix.awt.ScsGrid ivjDealInfoGrid = null;
	private java.awt.Label ivjLabel1 = null;
	private java.awt.Label ivjLabel2 = null;
	private com.torrenix.awt.ScsGrid ivjOrderInfoGrid = null;
	private OrdersConfirmT orderObj;
	
	/**
	 * Action codes placed in the when field of events that this panel re-dispatches, in place of a
	 * real timestamp, so that listeners on the panel can tell close, page down and page up apart.
	 */
	public static final int _CANCEL 	= 20000;
	public static final int _PAGE_DOWN	= 30000;
	public static final int _PAGE_UP 	= 40000;

	/**
	 * Header effect passed to the deal grid in initScreenVariable; a value of 0 or less skips both
	 * the effect and the refresh.
	 */
	private int winstyle = 3;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Page currently requested, starting at 1; setPage sends a new request only when this value
	 * changes.
	 */
	private int page = 1;
	
	/**
	 * True after sendMessage has put a request in slot 0, and false after resetMessage has cleared
	 * it.
	 */
	public boolean activePanel = false;
	/**
	 * Taken from the last page reported in each RT2 reply; it is 1 until the first reply arrives.
	 */
	private int pageCount = 1;
	
	/**
	 * One shared listener for every component; each callback compares the event source against the
	 * lazily built components to pick the connEtoC wrapper.
	 */
	class IvjEventHandler implements
			java.awt.event.FocusListener, java.awt.event.KeyListener,
			java.awt.event.MouseListener {
		public void focusGained(FocusEvent e) {
		};

		public void focusLost(FocusEvent e) {
			// Only focus loss of the panel itself is routed here; its children register no focus
			// listener.
			if (e.getSource() == AExpandOrderPopUpPanel.this)
				connEtoC7(e);
		};

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AExpandOrderPopUpPanel.this
					.getButton1())
				connEtoC2(e);
			if (e.getSource() == AExpandOrderPopUpPanel.this
					.getDealInfoGrid())
				connEtoC3(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == AExpandOrderPopUpPanel.this
					.getDealInfoGrid())
				connEtoC4(e);
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};

		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == AExpandOrderPopUpPanel.this
					.getButton1())
				connEtoC1(e);
			if (e.getSource() == AExpandOrderPopUpPanel.this
					.getOrderInfoGrid())
				connEtoC5(e);
		};

		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		public void mousePressed(java.awt.event.MouseEvent e) {
		};

		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
	}

	private java.awt.Label ivjPageLabel = null;

	public AExpandOrderPopUpPanel() {
		super();
		initialize();
	}

	/**
	 * Keeps keyboard focus on the deal grid, so PageUp and PageDown keep reaching
	 * dealInfoGrid_KeyReleased.
	 */
	public void aExpandOrderPopUpPanel_FocusLost(
			FocusEvent focusEvent) {
		getDealInfoGrid().requestFocus();
	}

	/**
	 * Clears the pending request on every key, including keys that are not forwarded. Enter
	 * becomes _CANCEL, PageDown becomes _PAGE_DOWN and PageUp becomes _PAGE_UP; each is re-sent
	 * through this panel's own processKeyEvent.
	 */
	public void button1_KeyPressed(
			java.awt.event.KeyEvent keyEvent) {
		resetMessage();
		// Re-dispatch from this panel, carrying the action code in the event's time field
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			KeyEvent key = new KeyEvent(this, keyEvent.getID(), _CANCEL,
					keyEvent.getModifiers(), keyEvent.getKeyCode());
			processKeyEvent(key);
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
			KeyEvent key = new KeyEvent(this, keyEvent.getID(),
					_PAGE_DOWN, keyEvent.getModifiers(), keyEvent
							.getKeyCode());
			processKeyEvent(key);
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP) {
			KeyEvent key = new KeyEvent(this, keyEvent.getID(),
					_PAGE_UP, keyEvent.getModifiers(), keyEvent
							.getKeyCode());
			processKeyEvent(key);
		}
	}

	/**
	 * Any click on Close clears the pending request and is re-sent as a click from the panel, with
	 * _CANCEL in the time field and the original position and click count.
	 */
	public void button1_MouseClicked(MouseEvent mouseEvent) {
		resetMessage();
		MouseEvent mEvent = new MouseEvent(this, mouseEvent.getID(),
				_CANCEL, mouseEvent.getModifiers(), mouseEvent.getX(),
				mouseEvent.getY(), mouseEvent.getClickCount(), true);

		processMouseEvent(mEvent);

	}

	/**
	 * Always accepts; no check is made before a cancel message goes out.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	
	/**
	 * Empties only the value cells in columns 1 and 3 of the order grid, so the captions in
	 * columns 0 and 2 stay. Every cell of the deal grid is set to null. Repaint is suspended while
	 * the cells are set and switched back on at the end.
	 */
	public void clear() {
		this.setRepaint(false);
		
		getOrderInfoGrid().setGridCell(0, 1, "");
		getOrderInfoGrid().setGridCell(0, 3, "");
		getOrderInfoGrid().setGridCell(1, 1, "");
		getOrderInfoGrid().setGridCell(1, 3, "");
		getOrderInfoGrid().setGridCell(2, 1, "");
		getOrderInfoGrid().setGridCell(2, 3, "");
		getOrderInfoGrid().setGridCell(3, 1, "");
		
		for (int i = 0; i < getDealInfoGrid().getNumberOfRows(); i++) {
			for (int j = 0; j < getDealInfoGrid().getNumberOfColumns(); j++) {
				getDealInfoGrid().setGridCell(i, j, null);
			}
		}
		
		this.setRepaint(true);
	}
	
	/**
	 * Each connEtoC wrapper runs one handler and passes any Throwable to handleException, so a
	 * failing handler never reaches the AWT event thread.
	 */
	private void connEtoC1(
			java.awt.event.MouseEvent arg1) {
		try {
			this.button1_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.button1_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.dealInfoGrid_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			this.dealInfoGrid_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(
			java.awt.event.MouseEvent arg1) {
		try {
			this.orderInfoGrid_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(java.awt.event.FocusEvent arg1) {
		try {
			this.aExpandOrderPopUpPanel_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};

	/**
	 * Left empty; paging from the deal grid is handled on key release instead.
	 */
	public void dealInfoGrid_KeyPressed(
			java.awt.event.KeyEvent keyEvent) {

	}

	/**
	 * Same PageDown and PageUp mapping as the Close button, but without resetMessage and without
	 * any handling of Enter.
	 */
	public void dealInfoGrid_KeyReleased(KeyEvent keyEvent) {
		
		if (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
			KeyEvent key = new KeyEvent(this, keyEvent.getID(),
					_PAGE_DOWN, keyEvent.getModifiers(), keyEvent
							.getKeyCode());
			processKeyEvent(key);
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP) {
			KeyEvent key = new KeyEvent(this, keyEvent.getID(),
					_PAGE_UP, keyEvent.getModifiers(), keyEvent
							.getKeyCode());
			processKeyEvent(key);
		}
	}
	
	/**
	 * Returns null when either the screen or the order is missing, so sendMessage then calls
	 * changeMessage(0, null), the same call resetMessage makes. Items per page equals the deal
	 * grid's row count, 3, so page 2 asks for deals 4 to 6 of the order.
	 */
	private AT2 generateAT2() {
		if (getOrderScreen() == null) return null;
		if (getOrderObj() == null) return null;

		AT2 at2 = new AT2(getOrderScreen());
		at2.setOrderNo((int)getOrderObj().getOrderNo());
		at2.setPage(getPage());
		at2.setItemPerPage(this.getDealInfoGrid().getNumberOfRows());
		
		return at2;
	}

	/**
	 * Lazy getters build their component on the first call and return the same instance
	 * afterwards. If setup throws, the exception goes to handleException and the component is
	 * returned as far as it was configured.
	 */
	private java.awt.Button getButton1() {
		if (ivjButton1 == null) {
			try {
				ivjButton1 = new java.awt.Button();
				ivjButton1.setName("Button1");
				ivjButton1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjButton1.setBackground(java.awt.Color.lightGray);
				ivjButton1.setBounds(128, 234, 56, 20);
				ivjButton1.setForeground(java.awt.Color.black);
				ivjButton1.setLabel("Close");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton1;
	}

	private ScsGrid getDealInfoGrid() {
		if (ivjDealInfoGrid == null) {
			try {
				ivjDealInfoGrid = new ScsGrid();
				ivjDealInfoGrid.setName("DealInfoGrid");
				// Three data columns, filled with volume, price and time by setOrderGrid, plus an
				// untitled narrow fourth column that only clear() writes to.
				String[] columnSettings = { 
						"M_Volume|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"M_Price|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"M_Time|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH", 
						"|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH" };
				ivjDealInfoGrid.setColumnSettings(columnSettings);
				ivjDealInfoGrid.setBackground(java.awt.Color.black);
				ivjDealInfoGrid.setRowSelectBorder(false);
				// The row count is also the page size sent in AT2, so changing it changes how many
				// deals each request asks for.
				ivjDealInfoGrid.setNumberOfRows(3);
				ivjDealInfoGrid.setCellSelection(false);
				ivjDealInfoGrid.setLocation(28, 147);
				ivjDealInfoGrid
						.setHeaderBackground(java.awt.Color.lightGray);
				ivjDealInfoGrid.setShowHeader(true);
				ivjDealInfoGrid.setGridTextColor(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDealInfoGrid;
	}

	private java.awt.Label getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new java.awt.Label();
				ivjLabel1.setName("Label1");
				ivjLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabel1.setText("Order Information");
				ivjLabel1.setBackground(java.awt.Color.black);
				ivjLabel1.setBounds(10, 0, 263, 23);
				ivjLabel1.setForeground(java.awt.Color.orange);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}

	private java.awt.Label getLabel2() {
		if (ivjLabel2 == null) {
			try {
				ivjLabel2 = new java.awt.Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabel2.setText("Deal Information");
				ivjLabel2.setBackground(java.awt.Color.black);
				ivjLabel2.setBounds(10, 124, 202, 23);
				ivjLabel2.setForeground(java.awt.Color.orange);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel2;
	}

	private com.torrenix.awt.ScsGrid getOrderInfoGrid() {
		if (ivjOrderInfoGrid == null) {
			try {
				ivjOrderInfoGrid = new com.torrenix.awt.ScsGrid();
				ivjOrderInfoGrid.setName("OrderInfoGrid");
				// Four columns alternating caption and value, filled row by row by setOrderGrid;
				// the header is hidden, so the repeated column names never show.
				String[] columnSettings = { 
						"Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH", 
						"Col1|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH" };
				ivjOrderInfoGrid.setColumnSettings(columnSettings);
				ivjOrderInfoGrid.setBackground(java.awt.Color.black);
				ivjOrderInfoGrid.setForeground(java.awt.Color.black);
				ivjOrderInfoGrid.setLocation(0, 24);
				ivjOrderInfoGrid.setGridTextColor(java.awt.Color.black);
				ivjOrderInfoGrid.setShowHeader(false);
				ivjOrderInfoGrid
						.setHeaderBackground(java.awt.Color.lightGray);
				ivjOrderInfoGrid.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderInfoGrid;
	}

	public OrdersConfirmT getOrderObj() {
		return orderObj;
	}
	
	public int getPage() {
		return page;
	}
	
	public int getPageCount() {
		return pageCount;
	}
	
	private java.awt.Label getPageLabel() {
		if (ivjPageLabel == null) {
			try {
				ivjPageLabel = new java.awt.Label();
				ivjPageLabel.setName("PageLabel");
				ivjPageLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				// Placeholder until the first reply; update rewrites it as reply page/last page,
				// for example "2/5".
				ivjPageLabel.setText("1/1");
				ivjPageLabel.setBackground(java.awt.Color.black);
				ivjPageLabel.setBounds(262, 124, 46, 23);
				ivjPageLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPageLabel;
	}
	
	/**
	 * Empty, so every Throwable caught by the getters, the wrappers and initialize is dropped
	 * without trace.
	 */
	private void handleException(java.lang.Throwable exception) {

	}

	/**
	 * All listeners are the single ivjEventHandler instance; the panel listens to its own focus so
	 * that it can hand focus back to the deal grid.
	 */
	private void initConnections() throws java.lang.Exception {
		getButton1().addMouseListener(ivjEventHandler);
		getButton1().addKeyListener(ivjEventHandler);
		getDealInfoGrid().addKeyListener(ivjEventHandler);
		this.addFocusListener(ivjEventHandler);
		getOrderInfoGrid().addMouseListener(ivjEventHandler);
	}

	/**
	 * Each component is added under its own name, and listeners are attached last, once every
	 * component exists. The background and the message list size of 1 are set even if setup threw;
	 * slot 0 is the only one used.
	 */
	private void initialize() {
		try {
			setName("AExpandOrderPopUpPanel");
			setSize(308, 266);
			add(getDealInfoGrid(), getDealInfoGrid().getName());
			add(getOrderInfoGrid(), getOrderInfoGrid().getName());
			add(getLabel1(), getLabel1().getName());
			add(getLabel2(), getLabel2().getName());
			add(getButton1(), getButton1().getName());
			add(getPageLabel(), getPageLabel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		setBackground(java.awt.Color.black);
		setMessageListSize(1);

	}
	
	/**
	 * Takes the deal grid header colours from the TITLE1 screen setting.
	 */
	protected void initScreenVariable() {
		getDealInfoGrid().setHeaderBackground(this.getBackground("TITLE1"));
		getDealInfoGrid().setHeaderColor(this.getForeground("TITLE1"));
		if (winstyle > 0) {
			getDealInfoGrid().setHeaderEffect(winstyle);
			getDealInfoGrid().refresh();
		}
	}

	/**
	 * Standalone harness: the frame is first sized to the panel, then grown by its insets after
	 * show(), because the insets are only known once the frame is displayed.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			AExpandOrderPopUpPanel aExpandOrderPopUpPanel;
			aExpandOrderPopUpPanel = new AExpandOrderPopUpPanel();
			frame.add("Center", aExpandOrderPopUpPanel);
			frame.setSize(aExpandOrderPopUpPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(
						java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Login and logout need no action in this popup.
	 */
	public void onLogin() {

	}

	public void onLogout() {

	}

	/**
	 * Clicking the order grid hands focus to the deal grid, which receives the paging keys.
	 */
	public void orderInfoGrid_MouseClicked(
			java.awt.event.MouseEvent mouseEvent) {
		getDealInfoGrid().requestFocus();
	}
	
	/**
	 * Redirects any focus request on the panel to the deal grid; update relies on this after
	 * filling the grids.
	 */
	public void requestFocus() {
		System.out.println("Focus at popup");
		this.getDealInfoGrid().requestFocus();
	}
	
	/**
	 * Withdraws the outstanding request by putting null in slot 0.
	 */
	public void resetMessage() {
		activePanel = false;
		changeMessage(0, null);
	}
	
	public void resize() {
		
	}
	
	/**
	 * Builds a request from the current order and page and places it in slot 0; the reply is
	 * expected through update().
	 */
	public void sendMessage() {
		activePanel = true;
		changeMessage(0, generateAT2());
	}
	
	public void setAccID(String newAccID) {
	}
	
	/**
	 * Captions in columns 0 and 2 are cyan, and values are drawn white through the grid text
	 * colour. A side other than 'B' or 'S', or a trustee ID other than blank, "1" or "2", leaves
	 * that cell as clear() left it. Deal rows are written for rt2.getCount() entries; if the count
	 * exceeds the array length, the resulting ArrayIndexOutOfBoundsException is caught in update.
	 */
	private void setOrderGrid(ExpandViewOrder[] expandOrder, RT2 rt2) {
		if (getOrderObj() != null) {
			this.getOrderInfoGrid().setCellForeColor(0, 0, Color.cyan);
			getOrderInfoGrid().setGridCell(0, 0, " Order No  : ");
			this.getOrderInfoGrid().setCellForeColor(1, 0, Color.cyan);
			getOrderInfoGrid().setGridCell(1, 0, " Stock       : ");
			this.getOrderInfoGrid().setCellForeColor(2, 0, Color.cyan);
			getOrderInfoGrid().setGridCell(2, 0, " Price        : ");
			this.getOrderInfoGrid().setCellForeColor(3, 0, Color.cyan);
			getOrderInfoGrid().setGridCell(3, 0, " Time         : ");
			
			this.getOrderInfoGrid().setCellForeColor(0, 2, Color.cyan);
			getOrderInfoGrid().setGridCell(0, 2, " Side         : ");
			this.getOrderInfoGrid().setCellForeColor(1, 2, Color.cyan);
			getOrderInfoGrid().setGridCell(1, 2, " Volume    : ");
			this.getOrderInfoGrid().setCellForeColor(2, 2, Color.cyan);
			getOrderInfoGrid().setGridCell(2, 2, " TrusteeID: ");

			this.getOrderInfoGrid().setGridTextColor(Color.white);
			
			getOrderInfoGrid().setGridCell(0, 1,
					String.valueOf(getOrderObj().getOrderNo()));
			if (getOrderObj().getSide() == 'B') {
				getOrderInfoGrid().setGridCell(0, 3, "BUY");
			} else if (getOrderObj().getSide() == 'S') {
				getOrderInfoGrid().setGridCell(0, 3, "SELL");
			}
			getOrderInfoGrid().setGridCell(1, 1,
					getOrderObj().getSecSymbol().trim());
			getOrderInfoGrid().setGridCell(1, 3,
					KnFormat.getDtoS(getOrderObj().getVolume(), 8));
			getOrderInfoGrid().setGridCell(2, 1,
					getOrderObj().getOrderPrice());
			if (StringUtils.blank(getOrderObj().getTrusteeID())) {
				getOrderInfoGrid().setGridCell(2, 3,
						"");
			} else if (getOrderObj().getTrusteeID().trim()
					.equalsIgnoreCase("1")) {
				getOrderInfoGrid().setGridCell(2, 3,
						"TTF");
			} else if (getOrderObj().getTrusteeID().trim()
					.equalsIgnoreCase("2")) {
				getOrderInfoGrid().setGridCell(2, 3,
						"NVDR");
			}
			getOrderInfoGrid().setGridCell(3, 1,
					KnFormat.getStringToTime(getOrderObj().getOrderTime()));
		}
		if (expandOrder != null) {
			for (int i = 0; i < rt2.getCount(); i++) {
				getDealInfoGrid().setGridCell(i, 0,
						KnFormat.getLong(expandOrder[i].getVolume()));
				getDealInfoGrid().setGridCell(i, 1,
						expandOrder[i].getPrice());
				getDealInfoGrid().setGridCell(i, 2,
						KnFormat.getStringToTime(expandOrder[i].getTime()));
			}
		}
	}

	/**
	 * A null order is ignored and the previous order is kept.
	 */
	public void setOrderObj(OrdersConfirmT newOrderObj) {
		if (newOrderObj == null) return;
		orderObj = newOrderObj;
	}
	
	/**
	 * Example: page is 1 and setPage(2) stores 2 and sends AT2 with page 2 and 3 items per page; a
	 * second setPage(2) sends nothing.
	 */
	public void setPage(int newPage) {
		if ( page != newPage) {
			page = newPage;
			sendMessage(); 
		}
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}
	
	/**
	 * Switches redraw on or off for both grids together.
	 */
	public void setRepaint(boolean r) {
		this.getOrderInfoGrid().setRepaint(r);
		this.getDealInfoGrid().setRepaint(r);
	}

	/**
	 * Replies that RT2.parse does not recognise are ignored. The label uses the page reported by
	 * the reply, not the local page field. clear() ends by turning repaint back on, so it is
	 * turned off again for the fill. Repaint is restored after the try block even if filling
	 * fails.
	 */
	public void update(Observable msg) {
		
		RT2 rt2 = RT2.parse(msg);
		
		if (rt2 != null) {
			setPageCount(rt2.getLastPage());
			getPageLabel().setText(rt2.getPage()+"/"+getPageCount());
			
			ExpandViewOrder[] expandOrder = rt2.getExpandViewOrder();

			clear();
			setRepaint(false);
			
			try { 
				setOrderGrid(expandOrder, rt2);
				requestFocus();
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in AExpandOrderPopUpPanel : update");
			}
			setRepaint(true);
		}
	
	}

	/**
	 * Periodic updates are not used by this popup; its data arrives only through update().
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

}
