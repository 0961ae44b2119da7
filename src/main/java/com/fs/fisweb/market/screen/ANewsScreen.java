/*
 * Shows a news grid above a stock-symbol entry field and its caption, and keeps the three in step
 * as the screen is paged, expanded and resized. The constructors build the components lazily, add
 * them, apply colours, then read screen properties such as the start symbol, input visibility and
 * row counts. Pressing Enter in the symbol field checks the symbol and passes it to the news
 * panel. doExpand and doBackExpand set requestFlag and change the row counts. The next
 * requestMessage then uses that flag, together with recNo saved by removeMessages, to choose the
 * page to show. resize places the input row under the grid and sets the screen height.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.NewsPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Label;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class ANewsScreen extends BaseMarketScreen {

	private NewsPanel newsPanel = null;
	private TextAutoPanel secSymbolText = null;
	/**
	 * Forwards key presses to the symbol handler, and only when they come from the symbol field.
	 */
	EventHandler eventHandler = new EventHandler();
	private Label symbolLabel = null;
	private boolean showInput = true;
	/**
	 * Grid rows in normal and expanded mode; manageParameters replaces them with RowsCount and
	 * ExpandRowsCount when those are set.
	 */
	private int defaultRow = 11;
	private int expandRow = 20;
	/**
	 * Story row limits are only stored and returned here; manageParameters overrides them only
	 * when the mapping version is Fisstdx.
	 */
	private int MaxNewsStoryDefaultRow = 9;
	private int MaxNewsStoryExpandRow = 19;
	/**
	 * 1-based index of the first record on the page shown when messages were last removed;
	 * requestMessage turns it back into a page after an expand or a return to normal.
	 */
	private int recNo = 0;
	/**
	 * Page saved across an expand toggle, where 0 means none is saved; paging forward or back
	 * clears it.
	 */
	private int zoomSavePage = 0;

	private int requestFlag = -1; // -1 == none && 0 = expand && 1= back from expand
	/**
	 * Maximum number of characters the symbol field accepts.
	 */
	int Length = 20;

	class EventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ANewsScreen.this.getsecSymbolText())
				handleSecSymbolTextKeyPressed(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}
	/**
	 * When true, symbols missing from the securities table are still passed to the news panel;
	 * when false, the field reverts to the panel's current symbol.
	 */
	private boolean canInvalidSec = true;

	public ANewsScreen() {
		super();
		initialize();
	}

	public ANewsScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Unlike the other constructors, this one skips initialize, so no components are added.
	 */
	public ANewsScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * handleException has an empty body, so any throwable raised while handling the key is
	 * dropped.
	 */
	private void handleSecSymbolTextKeyPressed(KeyEvent keyEvent) {
		try {
			secSymbolText_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Restores the normal row count, with the resize count one row larger. requestFlag 1 tells the
	 * next requestMessage to recompute the page for defaultRow.
	 */
	public void doBackExpand() {
		requestFlag = 1;
		this.getNewsPanel().setOnlyNumOfRow(defaultRow);
		this.getNewsPanel().setHoldNumRow(defaultRow);
		this.getNewsPanel().setResizeNumRow(defaultRow + 1);
		this.getNewsPanel().setExpand(false);
		this.resize();
	}

	/**
	 * requestFlag 0 makes the next requestMessage recompute the page for expandRow. The resize row
	 * count is again one more than the shown rows.
	 */
	public void doExpand() {
		requestFlag = 0;
		this.getNewsPanel().setNumberOfRow(expandRow);
		this.getNewsPanel().setHoldNumRow(expandRow);
		this.getNewsPanel().setResizeNumRow(expandRow + 1);
		this.getNewsPanel().setExpand(true);
		this.resize();
	}

	public String getAccount() {
		return null;
	}

	public int getMaxNewsStoryDefaultRow() {
		return MaxNewsStoryDefaultRow;
	}

	public int getMaxNewsStoryExpandRow() {
		return MaxNewsStoryExpandRow;
	}

	/**
	 * Built on first use. The same column array becomes both the current and the default settings.
	 * The initial 24 rows are later replaced by the default or expand counts.
	 */
	private NewsPanel getNewsPanel() {
		if (newsPanel == null) {
			try {
				newsPanel = new NewsPanel();
				newsPanel.setName("NewsPanel");
				newsPanel.setFont(new java.awt.Font("monospaced", java.awt.Font.PLAIN, 14));
				String[] columnSettings = { "NewsDate,85,L,DATE",
						"NewsTime,55,L,TIME", "NewsSource,65,L,SOURCE",
						"Symbol,75,L,STOCK", "NewsTitle,510,L,TITLE" };
				newsPanel.setColumnSettings(columnSettings);
				newsPanel.setColumnSettingDefault(columnSettings);

				newsPanel.setNumberOfRow(24);
				newsPanel.setBounds(0, 0, 800, 493);
				newsPanel.setSecSymbol("");

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return newsPanel;
	}

	public int getPage() {
		return this.getNewsPanel().getPageNumber();
	}

	public String getSecSymbol() {
		return this.getsecSymbolText().getText();
	}

	private TextAutoPanel getsecSymbolText() {
		if (secSymbolText == null) {
			try {
				secSymbolText = new TextAutoPanel();
				secSymbolText.setName("secSymbolText");
				secSymbolText.setHotKeyType(1);
				secSymbolText.setText("");
				secSymbolText.setBackground(java.awt.Color.black);
				secSymbolText.setForeground(java.awt.Color.lightGray);
				secSymbolText.setNextFocus(false);
				secSymbolText.setBackToValidSec(true);
				secSymbolText.setFont(new java.awt.Font("Arial",
						java.awt.Font.BOLD, 14));
				// Only the x position lasts, because resize moves the field's y to just below the
				// grid.
				secSymbolText.setBounds(199, 512, 140, 20);
				secSymbolText.setMaxLength(Length);
				// This overrides the Arial font set above with the shared screen font.
				secSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return secSymbolText;
	}

	private java.awt.Label getSymbolLabel() {
		if (symbolLabel == null) {
			try {
				symbolLabel = new java.awt.Label();
				symbolLabel.setName("SymbolLabel");
				symbolLabel.setFont(new java.awt.Font("Arial",
						java.awt.Font.BOLD, 14));
				symbolLabel.setText("ENTER A STOCK  SYMBOL :");
				symbolLabel.setBackground(java.awt.Color.black);
				symbolLabel.setBounds(6, 512, 193, 20);
				symbolLabel.setForeground(java.awt.Color.yellow);
				symbolLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return symbolLabel;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(Throwable ivjExc) {
	}

	/**
	 * Escape is consumed and reported as unhandled, so the base screen never acts on it; every
	 * other key goes to the base class.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			e.consume();
			return false;
		} else {
			return super.handleKeyPressed(e);
		}
	}

	private void initConnections() throws java.lang.Exception {
		getsecSymbolText().addKeyListener(eventHandler);

	}

	/**
	 * The components must be added before the colour calls and before manageParameters, because
	 * both use them. Exceptions in the title and colour block are ignored.
	 */
	private void initialize() {
		try {
			setName("ANewsScreen");
			setShowCopyClipboard(false);
			setShowTitleBar(true);
			setShowAllPage(false);
			setShowPageControlBar(true);
			setAdjustPosition(true);
			setSize(800, 600);

			add(getNewsPanel(), getNewsPanel().getName());
			add(getsecSymbolText(), getsecSymbolText().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			initConnections();

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		this.setForeground(this.getForeground("BASE1"));
		this.getSymbolLabel().setBackground(this.getBackground("BASE1"));
		this.getSymbolLabel().setForeground(this.getForeground("BASE1"));
		this.getsecSymbolText().setBackground(this.getBackground("BACK10"));
		this.getsecSymbolText().setForeground(this.getForeground("BACK10"));
		try {
			if (this.isFisstdxStyle()) {
				this.setTitle(this.getApplet().getCurrentFuncKeyText());
				this.getControlBarPanel().setBackground(this.getBackground("BASE6"));
				this.getControlBarPanel().setForeground(this.getForeground("BASE6"));
			} else
				this.setTitle("VIEW NEWS");

			// Gives the news panel references to the caption and the symbol field.
			this.getNewsPanel().setTmpSecSymbolLabel(getSymbolLabel());
			this.getNewsPanel().setTmpSecSymbolTextAutoPanel(getsecSymbolText());
		} catch (Exception ey) {
		}

		manageParameters();
	}

	public boolean isCanInvalidSec() {
		return canInvalidSec;
	}

	private boolean isShowInput() {
		return showInput;
	}

	/**
	 * Runs the screen alone in a plain Frame; closing the window ends the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {

			java.awt.Frame frame = new java.awt.Frame();
			ANewsScreen aNewsPanel;
			aNewsPanel = new ANewsScreen();
			frame.add("Center", aNewsPanel);
			frame.setSize(aNewsPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);

		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each lookup passes the current value as its default, so a missing property keeps it; a
	 * missing StartSec sets the panel symbol to null.
	 */
	private void manageParameters() {
		this.getNewsPanel().setSecSymbol(
				Parameter.getParameterString(this.getPropertiesScreen(),
						"StartSec", null));
		this.setShowInput(Parameter.getParameterBoolean(
				this.getPropertiesScreen(), "Input", true));

		defaultRow = Parameter.getParameterInt(this.getPropertiesScreen(),
				"RowsCount", defaultRow);
		expandRow = Parameter.getParameterInt(this.getPropertiesScreen(),
				"ExpandRowsCount", expandRow);

		this.getNewsPanel().setTmpExpandRow(expandRow);

		// The version name is compared ignoring case.
		if (this.getApplet().getMappingFuncKey().getVersion()
				.equalsIgnoreCase("Fisstdx")) {
			this.setMaxNewsStoryDefaultRow(Parameter.getParameterInt(this
					.getPropertiesScreen(), "NewsStory_MaxRowsCount", this
					.getMaxNewsStoryDefaultRow()));
			this.setMaxNewsStoryExpandRow(Parameter.getParameterInt(this
					.getPropertiesScreen(), "NewsStory_MaxExpandRowsCount",
					this.getMaxNewsStoryExpandRow()));
		}

		this.setCanInvalidSec(Parameter.getParameterBoolean(this
				.getPropertiesScreen(), "CanInvalidSec", this.isCanInvalidSec()));
	}

	/**
	 * Clearing zoomSavePage stops a later expand toggle from restoring a page saved before this
	 * move.
	 */
	public void nextPage() {

		this.getNewsPanel().nextPage();
		zoomSavePage = 0;
		this.setPageLabel();

	}

	public void prevPage() {

		this.getNewsPanel().prevPage();
		zoomSavePage = 0;
		this.setPageLabel();

	}

	/**
	 * recNo is computed first, while the panel still reports the current page. For example, 11
	 * rows on page 3 gives 11 * 2 + 1 = 23.
	 */
	public void removeMessages() {
		recNo = (this.getNewsPanel().getNumberOfRow() * (this.getPage() - 1)) + 1;
		super.removeMessages();
		this.getNewsPanel().cancelRequest();
		this.getNewsPanel().clear();
		this.getNewsPanel().clearNews();
		requestFlag = -1;

		// In Fisbrk style the news itself is also hidden until it is requested again.
		if (this.isFisbrkStyle())
			this.getNewsPanel().setShowNews(false);

		this.getNewsPanel().showInput(true);

	}

	/**
	 * With highlighting off, the caret goes to the end of the text; with it on, characters 0 to 10
	 * are selected, whatever the text length.
	 */
	public void requestFocus() {

		if (this.isShowInput()) {
			this.getsecSymbolText().requestFocus();
			if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
				getsecSymbolText().setSelectionStart(getsecSymbolText().getText().length());
				getsecSymbolText().setSelectionEnd(getsecSymbolText().getText().length());
			} else {
				getsecSymbolText().setSelectionStart(0);
				getsecSymbolText().setSelectionEnd(10);
			}
		} else
			this.getNewsPanel().requestFocus();

	}

	/**
	 * With no pending toggle, the grid returns to page 1 with the detail area hidden. After a
	 * toggle, a saved page is swapped with the current one, so toggling back returns to it. If no
	 * page is saved, the current page is saved and a new page is found as recNo divided by the new
	 * row count, rounded up by Math.ceil and never less than 1.
	 */
	public void requestMessage() {

		if (requestFlag == -1) {
			this.getNewsPanel().setPageNumber(1);
			this.getNewsPanel().resetAll();
			zoomSavePage = 0;
			this.getNewsPanel().setShowNewsDetailArea(false);

		} else {

			int page = 0;
			if (zoomSavePage != 0) {
				int temp = this.getNewsPanel().getPageNumber();
				this.getNewsPanel().setPageNumber(zoomSavePage);
				zoomSavePage = temp;
			} else {

				zoomSavePage = this.getNewsPanel().getPageNumber();
				switch (requestFlag) {
				case 0:
					// EXPAND

					page = (int) Math.ceil(MathUtils.divide(recNo, expandRow));
					if (page <= 0)
						page = 1;
					this.getNewsPanel().setPageNumber(page);
					break;
				case 1:
					// BACK NORMAL

					page = (int) Math
							.ceil(MathUtils.divide(recNo, defaultRow));
					if (page <= 0)
						page = 1;
					this.getNewsPanel().setPageNumber(page);
					break;

				}
			}
		}

		// Clearing the flag means the next request with no toggle starts again at page 1.
		requestFlag = -1;
		// The input row is shown only while the panel is not showing news detail.
		if (!this.getNewsPanel().isShowNewsDetail()) {
			this.getNewsPanel().showInput(true);
		} else {
			this.getNewsPanel().showInput(false);
		}
		this.resize();

	}

	/**
	 * Returns to normal mode on page 1 and forgets any saved page and record.
	 */
	public void resetExpand() {
		requestFlag = -1;
		recNo = 0;
		zoomSavePage = 0;

		this.getNewsPanel().setNumberOfRow(defaultRow);
		this.getNewsPanel().setHoldNumRow(defaultRow);
		this.getNewsPanel().setResizeNumRow(defaultRow + 1);

		this.getNewsPanel().setPageNumber(1);
	}

	/**
	 * The gap is 5 pixels. In the Fisstdx version it is 1 pixel unless an expand is pending. With
	 * the grid at y 20, 493 high, and a 20-pixel input, the height is 20 + 493 + 20 + 5 = 538.
	 * Fisbrk style adds 20 more, and Fisstdx detail view sets it to the grid bottom + 6. The width
	 * is never changed.
	 */
	public void resize() {

		try {
			int gab = 5;
			if (this.getApplet().getMappingFuncKey().getVersion()
					.equalsIgnoreCase("Fisstdx")) {
				if (requestFlag != 0)
					gab = 1;
			}

			getSymbolLabel().setLocation(getSymbolLabel().getLocation().x,
					getNewsPanel().getSize().height + getNewsPanel().getLocation().y + gab);
			getsecSymbolText().setLocation(getsecSymbolText().getLocation().x,
					getNewsPanel().getSize().height + getNewsPanel().getLocation().y + gab);

			int height_input = 0;
			height_input = (isShowInput()) ? getsecSymbolText().getSize().height : 0;
			int height = getNewsPanel().getLocation().y + getNewsPanel().getSize().height + height_input + 5;

			if (this.isFisbrkStyle()&&isShowInput())
				height = height + 20;

			if (this.isFisstdxStyle()&& getNewsPanel().isShowNewsDetail())
				height = getNewsPanel().getLocation().y + getNewsPanel().getSize().height + 6;

			this.setSize(this.getSize().width, height);

		} catch (Exception ey) {
			IFisSystem.println("Xception's heppened here");
		}
	}

	/**
	 * Only Enter is handled. While the panel reports isFromStory, Enter just shows the input row
	 * again.
	 */
	public void secSymbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		boolean validSec = false;

		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			if (!this.getNewsPanel().isFromStory()) {
				// GET DATA
				String symbol = getsecSymbolText().getText().trim();

				// Check VALID SYMBOL OR NOT
				if (symbol.equalsIgnoreCase(""))
					validSec = true;
				else if (symbol.charAt(0) == '.') {
					// A leading dot is accepted and removed when invalid symbols are allowed or
					// the text is .SET or .MAI, ignoring case; so ".SET" becomes "SET".
					if (isCanInvalidSec() || symbol.equalsIgnoreCase(".SET")
							|| symbol.equalsIgnoreCase(".MAI")) {
						symbol = symbol.substring(1);
						validSec = true;
					} else
						validSec = false;
				} else {
					// A plain symbol is valid only if the securities table finds it.
					Securities sec = SecuritiesTable.getSecBySymbol(symbol);
					if (sec != null)
						validSec = true;
					else
						validSec = false;
				}

				// An empty symbol counts as valid. So only a failed check, with invalid symbols
				// not allowed, reverts the field.
				if (!isCanInvalidSec() && !validSec)
					getsecSymbolText().setText(this.getNewsPanel().getSecSymbol());
				else {

					// set sec Symbol For NewsPanel
					this.getNewsPanel().setSecSymbol(symbol);
					// The applet gets the raw field text, leading dot included, and only for a
					// valid symbol.
					if (validSec) {
						// update symbol for setting panel
						this.getApplet().setSecSymbol(getsecSymbolText().getText());
					}
				}

				this.requestFocus();

			} else {

				// GO BACK ALL

				this.getNewsPanel().showInput(true);

			}

			if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
				getsecSymbolText().setSelectionStart(getsecSymbolText().getText().length());
				getsecSymbolText().setSelectionEnd(getsecSymbolText().getText().length());
			}
		}
	}

	public void setAccount(String acc) {
	}

	/**
	 * Only true is passed on to the field; setting false leaves the field's own setting as it was.
	 */
	public void setCanInvalidSec(boolean newCanInvalidSec) {
		canInvalidSec = newCanInvalidSec;
		if (canInvalidSec)
			this.getsecSymbolText().setCanInvalidSec(true);
	}

	public void setMaxNewsStoryDefaultRow(int newMaxNewsStoryDefaultRow) {
		MaxNewsStoryDefaultRow = newMaxNewsStoryDefaultRow;
	}

	public void setMaxNewsStoryExpandRow(int newMaxNewsStoryExpandRow) {
		MaxNewsStoryExpandRow = newMaxNewsStoryExpandRow;
	}

	public void setOrder(Object ord) {
	}

	/**
	 * Page numbers come from the grid while it is visible, and from the story view otherwise.
	 */
	private void setPageLabel() {
		if (this.getNewsPanel().getNewsGrid().isVisible()) {
			this.setPage(this.getNewsPanel().getPageNumber());
			this.setAllPage(this.getNewsPanel().getPageCount());
		} else {
			this.setPage(this.getNewsPanel().getPageNumberStory());
			this.setAllPage(this.getNewsPanel().getPageCountStory());
		}

	}

	/**
	 * Returns early when nothing changes; otherwise it shows or hides the caption and field
	 * together, then resizes and moves focus.
	 */
	private void setShowInput(boolean newShowInput) {
		if (showInput == newShowInput)
			return;

		showInput = newShowInput;
		if (showInput) {
			this.getSymbolLabel().setVisible(true);
			this.getsecSymbolText().setVisible(true);
			this.getsecSymbolText().setEnabled(true);
		} else {
			this.getSymbolLabel().setVisible(false);
			this.getsecSymbolText().setVisible(false);
			this.getsecSymbolText().setEnabled(false);
		}
		this.resize();
		this.requestFocus();
	}

	/**
	 * A non-null symbol is first set without a request; then the field and panel are set again in
	 * every case, null included.
	 */
	public void setSymbol(String s) {

		if (s != null) {
			getsecSymbolText().setText(s);
			this.getNewsPanel().setSecSymbol_NoReqMsg(s);
		}

		getsecSymbolText().setText(s);
		this.requestFocus();
		this.getNewsPanel().setSecSymbol(s);

	}

	public void setTrader(String t) {
	}

	/**
	 * The base update runs first, so the page label reflects whatever it changed.
	 */
	public void update(Observable o, Object obj) {

		super.update(o, obj);
		this.setPageLabel();
	}
}
