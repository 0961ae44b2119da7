/*
 * Shows one view-order panel under a one-row account-name grid and adds paging, clipboard copy and
 * reset actions around it. The no-argument and MainApplet constructors run initialize, which
 * builds the grid and the panel lazily through their getters, adds both, sets the title for the
 * current style, hands the label and grid to the panel, sizes the screen from the panel and then
 * applies the FilterSettings parameter. Nearly every public method delegates to the panel, so the
 * panel's getter is the one place it is created. Paging calls refresh the screen's page label from
 * the panel's page after the panel moves.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ViewOrderQuoteBPanel;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.Tokenizer;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;
import java.awt.Label;

public class ViewOrderQuoteBScreen extends com.fs.fisweb.base.BaseOrderScreen {

	private ViewOrderQuoteBPanel ivjViewOrderQuoteBPanel = null;
	private String accID = null;
	
	private Label ivjAccNameLabel = null;
	private ScsGrid ivjAccNameGrid = null;
    /**
     * ViewOrderQuoteBScreen constructor comment.
     */
    public ViewOrderQuoteBScreen() {
        super();
        initialize();
    }

    /**
     * ViewOrderQuoteBScreen constructor comment.
     *
     * @param applet com.fs.fisweb.applet.MainApplet
     */
    public ViewOrderQuoteBScreen(MainApplet applet) {
        super(applet);
        initialize();
    }

    /**
     * ViewOrderQuoteBScreen constructor comment.
     *
     * @param layout java.awt.LayoutManager
     */
    public ViewOrderQuoteBScreen(java.awt.LayoutManager layout) {
        // Only passes the layout to the superclass; initialize is not run here, so the grid and
        // panel are created on the first getter call.
        super(layout);
    }

    public void copyToClipboard(){
    	// One more row than the panel's current row count, e.g. 15 panel rows give a 16-row table;
    	// col is the number of column settings, 16 with the settings set in
    	// getViewOrderQuoteBPanel.
    	int maxRow = getViewOrderQuoteBPanel().getNumberOfRow() +1;
		int col = getViewOrderQuoteBPanel().getColumnSettings().length;	
		
		ClipboardMapTable table = ClipboardMapTable.allocateTable(maxRow, col);		
		
		// The panel's clipboard string fills the whole table from cell (0,0) across all maxRow
		// rows and col columns.
		table.addSubTable(getViewOrderQuoteBPanel().getClipBoardString(), 0, 0, maxRow, col);
		table.copyToClipboard();
	}

    /**
     * getAccID method comment.
     */
    public String getAccID() {
        return (accID);
    }

	/**
	 * Built lazily; it is not added to this screen but handed to the panel in initialize.
	 */
	private Label getAccNameLabel() {
          
         if (ivjAccNameLabel == null) {
               try {
                    ivjAccNameLabel = new java.awt.Label();
                    ivjAccNameLabel.setName("AccNameLabel");
                    ivjAccNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                    ivjAccNameLabel.setText("");
                    ivjAccNameLabel.setBounds(269, 0, 196, 18);
                    // This second setFont replaces the dialog font set above, so the
                    // IFisScreenParameter font is the one that applies.
                    ivjAccNameLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
                    
               } catch (java.lang.Throwable ivjExc) {
                    handleException(ivjExc);
               }
         }
         return ivjAccNameLabel;
    }
       
	/**
	 * Built lazily as a one-row grid with no header whose only cell reads "Acc Name"; initialize
	 * both adds it to the screen and passes it to the panel.
	 */
	private ScsGrid getAccNameGrid() {
          
         if (ivjAccNameGrid == null) {
               try {
                    ivjAccNameGrid = new ScsGrid();
                    ivjAccNameGrid.setName("AccNameGrid");
                    ivjAccNameGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                    ivjAccNameGrid.setBounds(233, 0, 274, 21);
	                // Overrides the Arial font set two lines above.
	                ivjAccNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
	                // A single column, so the grid holds one cell; its 274 matches the grid width
	                // set in setBounds.
	                String viewPortGridcolumnSettings[] = {"|CENTER|CENTER|274|false|true|false|VARIABLEWIDTH"};
	                ivjAccNameGrid.setColumnSettings(viewPortGridcolumnSettings);
	                ivjAccNameGrid.setSelectedBlankRow(false);
	                ivjAccNameGrid.setCustomizeGrid(false);
	                ivjAccNameGrid.setRowSelectColor(java.awt.Color.white);
	                ivjAccNameGrid.setRowSelectBorder(false);
	                ivjAccNameGrid.setNumberOfRows(1);
	                ivjAccNameGrid.setShowHeader(false);
	                ivjAccNameGrid.setGridTextColor(java.awt.Color.white);
	                ivjAccNameGrid.setGridCell(0,0,"Acc Name");
               } catch (java.lang.Throwable ivjExc) {
                    handleException(ivjExc);
               }
         }
         return ivjAccNameGrid;
    }

	/**
     * getAccount method comment.
     */
    public String getAccount() {
        return (getViewOrderQuoteBPanel().getAccountID());
    }

    /**
     * Return the ViewOrderQuoteBPanel property value.
     *
     * @return com.fs.fisweb.order.screen.component.ViewOrderQuoteBPanel
     */
    private ViewOrderQuoteBPanel getViewOrderQuoteBPanel() {
        if (ivjViewOrderQuoteBPanel == null) {
            try {
                ivjViewOrderQuoteBPanel = new ViewOrderQuoteBPanel();
                ivjViewOrderQuoteBPanel.setName("ViewOrderQBScreen");
                ivjViewOrderQuoteBPanel.setMode('C');

                // Sixteen entries, which also decides the column count copyToClipboard uses.
                String ivjLocal50columnSettings[] = {
                								"OrderNumber,46,L,ORDER#",
                								"PutThroughFlag,5",
                								"Side,16,L,BS",
                								"Symbol,60,L",
                								"OrderVolume,60,L",
                								"OrderPrice,60,L",
                								"TotalMatch,72,L",
                								"Unmatch,72,L",
                								"PublishVolume,72,L",
                								"Account,60,L",	
                								"ENTRY_ID,60,C",
                								"AcctType,16,L,PC",
                								"Status,37,C,ST",
                								"Quote,15,C,QT",
                								"TTF,15,C,NVDR",
                								"ServiceType,25,C,S"
                								};
                ivjViewOrderQuoteBPanel.setColumnSettings(ivjLocal50columnSettings);
                
                // Default filters; manageParameter replaces them when the FilterSettings parameter
                // is present.
                String ivjLocal50fillterSetttings[] = {"Account,ACCOUNT","Symbol,STOCK","PRICE,PRICE","ENTRY,ENTRY_ID","Side,SIDE","ServiceType,SV"};
                ivjViewOrderQuoteBPanel.setFillterSetttings(ivjLocal50fillterSetttings);
                ivjViewOrderQuoteBPanel.setShowFilter(true);
                                
                // Starting row count only; resize later sets the count from the panel's getTmp
                // value.
                ivjViewOrderQuoteBPanel.setNumberOfRow(15);
                ivjViewOrderQuoteBPanel.setBounds(0, 0, 800, 195);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjViewOrderQuoteBPanel;
    }

    /**
     * getOrder method comment.
     */
    public OrdersConfirmT getOrder() {
        return (getViewOrderQuoteBPanel().getOrderData());
    }

    /**
     * getSecSymbol method comment.
     */
    public String getSecSymbol() {
        // Always returns null.
        return (null);
    }

    /**
     * getTrader method comment.
     */
    public String getTrader() {
        // Always returns null.
        return (null);
    }

    /**
     * Called whenever the part throws an exception.
     *
     * @param exception Throwable
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        // handleException has an empty body, so a Throwable here ends this block, but initialize
        // still goes on to the steps after it.
        try {
            this.setName("ViewOrderQuoteB");
            this.setForceLoadScreenEverytime(true);
            setShowCopyClipboard(true);
            setShowTitleBar(true);
            setShowPageControlBar(true);
			setRequestLoseConnect(true);
            this.setSize(800, 201);
			this.setAuthorizeType('T');
			// The grid is added before the panel.
			add(getAccNameGrid(), getAccNameGrid().getName());
			add(getViewOrderQuoteBPanel(), getViewOrderQuoteBPanel().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        
        // Colours are applied outside the try above, so they are set even if that block failed.
        this.setBackground(getBackground("BASE1"));
		this.setForeground(getForeground("BASE1"));

        try{
           if (isFisstdxStyle()){
           		setShowTitleBar(true);
                setShowPageControlBar(true);
                // Title is the applet's current function-key text in this style, and a fixed
                // string otherwise.
                setTitle(getApplet().getCurrentFuncKeyText());
           		getControlBarPanel().setBackground(getBackground("BASE6"));
           		getControlBarPanel().setForeground(getForeground("BASE6"));
           }else{
           		setTitle("VIEW ORDER QUOTE B");
           }
        }catch(Exception e){
        	//Ignore Exception
        }
        
        setPageLabel();
        // The label and grid are passed on after both exist, so the panel gets the same instances
        // this screen shows.
        getViewOrderQuoteBPanel().setTmpAccNameLabel(getAccNameLabel());
        getViewOrderQuoteBPanel().setTmpAccNameGrid(getAccNameGrid());
        // Runs after the bars were switched on, because resize reads those flags to place the
        // panel.
        resize();
        // Runs last so the FilterSettings parameter overrides the default filters set in
        // getViewOrderQuoteBPanel.
        manageParameter();
    }

    /**
     * Starts the application.
     *
     * @param args java.lang.String[] - An array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            // Standalone launch: wraps the screen in a frame of the same size that exits the VM
            // when closed.
            java.awt.Frame frame = new java.awt.Frame();
            ViewOrderQuoteBScreen aViewOrderQuoteBScreen = new ViewOrderQuoteBScreen();

            frame.add("Center", aViewOrderQuoteBScreen);
            frame.setSize(aViewOrderQuoteBScreen.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {

                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

	/**
	 * Maps the comma-separated FilterSettings parameter onto filter settings: each token is
	 * trimmed and matched case-insensitively against defaultFilterSettings, and the entry at the
	 * same index in filterSetttings is kept in token order. Tokens with no match are skipped and a
	 * repeated token is added again. Example: "symbol, side, foo" gives
	 * {"Symbol,STOCK","Side,SIDE"}. With no parameter the panel keeps its defaults.
	 */
	private void manageParameter(){
		String tmpFilterSettingsString= Parameter.getParameterString(getPropertiesScreen(), "FilterSettings",null);
    		    		
		//Filter names allowed in the FilterSettings parameter and the filter setting each one maps to
		String filterSetttings[] = {"Account,ACCOUNT","Symbol,STOCK","Price,PRICE","Side,SIDE","Status,ST","Order#,ORDER#","Quote,QT","Puttrough,VT","Entry,ENTRY","ServiceType,SV"};		
		String defaultFilterSettings[] = {"ACCOUNT","SYMBOL","PRICE","SIDE","STATUS","ORDER#","QUOTE","PUTTHROUGH","ENTRY","SERVICETYPE"};
		
		String tmpFilterSettings[] = new String[filterSetttings.length];
		Tokenizer tk = new Tokenizer(tmpFilterSettingsString,',');
		
		String compose[] = null;
				
		if (tmpFilterSettingsString != null){
			int i=0; int index=0; int head=0; int tail=0;
		
			// Stops after ten matches, the size of tmpFilterSettings.
			while(tk.hasMoreTokens() && i<tmpFilterSettings.length){  
				String tmp = (tk.nextToken()).trim();
				// Searches from the last name to the first; setting j to -1 ends the search at the
				// first match.
				for(int j=filterSetttings.length-1;j>=0;j--){
					if (defaultFilterSettings[j].equalsIgnoreCase(tmp)){									
						tmpFilterSettings[i++] = filterSetttings[j];
						j=-1;						
					}					
				}				
			} 
			
			// With fewer than ten matches the result is copied into an array of exactly i entries,
			// so no null slots reach the panel; zero matches gives an empty array.
			if (i < tmpFilterSettings.length){
				compose = new String[i];
				// Copies backwards from index i-1 down to 0, reusing i as the counter.
				for(i--;i>=0;i--){
					compose[i] = tmpFilterSettings[i];					
				}					
			}else{
				compose = tmpFilterSettings;
			}
			
			getViewOrderQuoteBPanel().setFillterSetttings(compose);			
		}		
	}

    /**
     * nextPage method comment.
     */
    public void nextPage() {
        // The panel moves first so setPageLabel reads the new page.
        getViewOrderQuoteBPanel().nextPage();
        setPageLabel();
    }

    /**
     * prevPage method comment.
     */
    public void prevPage() {
        getViewOrderQuoteBPanel().prevPage();
        setPageLabel();
    }

    /**
     * removeMessages method comment.
     */
    public void removeMessages() {
         // Does nothing while the connection is lost, leaving the panel's state as it is.
         if (MsgManager.getInstance().isLoseConnect()) return;
        getViewOrderQuoteBPanel().resetMessage();
		// Checkboxes are cleared only when the panel is not dynamic.
		if (!getViewOrderQuoteBPanel().isDynamic()){
			getViewOrderQuoteBPanel().clearCheckBox();
		}
		// Leaves the panel on page 1, with no pending request, cleared rows, the confirm hidden,
		// the send flag off, request number 0 and request flag 1.
		getViewOrderQuoteBPanel().setPage(1);
		getViewOrderQuoteBPanel().cancelRequest();
		getViewOrderQuoteBPanel().clear();
		getViewOrderQuoteBPanel().hideConfirm();
		getViewOrderQuoteBPanel().setFlagSendMsg(false);
		getViewOrderQuoteBPanel().setRequestNo(0);
		getViewOrderQuoteBPanel().setRequestFlag(1);
    }

    /**
     * requestFocus method comment.
     */
    public void requestFocus() {
         getViewOrderQuoteBPanel().requestFocus();
    }

    /**
     * requestMessageLoseConnect method comment.
     */
    public void requestMessageLoseConnect() {
        getViewOrderQuoteBPanel().sendMessageLoseConnection();
    }

    public void resize() {
        
        // 20 only when both the page control bar and the title bar show; initialize turns both on,
        // so it is normally 20.
        int extraHeight = (isShowPageControlBar()&&isShowTitleBar()?20:0);
        // Row count comes from the panel's getTmp value and is applied before the panel's size is
        // read below.
        int row =  getViewOrderQuoteBPanel().getTmp();
		getViewOrderQuoteBPanel().setNumberOfRow(row);
     	                           
        getViewOrderQuoteBPanel().setLocation(0, extraHeight);
		// Screen is the panel's size plus the bar strip, e.g. an 800x195 panel gives an 800x215
		// screen with the panel at y=20.
		setSize(getViewOrderQuoteBPanel().getSize().width, getViewOrderQuoteBPanel().getSize().height + extraHeight);                                        
    }

    /**
     * setAccID method comment.
     */
    public void setAccID(String newAccID) {
    }

    /**
     * setAccount method comment.
     */
    public void setAccount(String acc) {
    	// Allows the hide-filter option, shows page 1 in the screen's page label and stores the
    	// account on the panel as its old account.
    	getViewOrderQuoteBPanel().setCanUseOptionHideFilter(true);
        setPage(1);
		getViewOrderQuoteBPanel().setAccID_Old(acc);

    }

    /**
     * setOrder method comment.
     */
    public void setOrder(Object ord) {
    }

    private void setPageLabel() {
    	// Copies the panel's current page into the screen's page display.
    	setPage(getViewOrderQuoteBPanel().getPage());
 
    }

    /**
     * setSymbol method comment.
     */
    public void setSymbol(String s) {
        getViewOrderQuoteBPanel().setSecSymbol(s);
    }

    /**
     * setTrader method comment.
     */
    public void setTrader(String t) {
    }
}
