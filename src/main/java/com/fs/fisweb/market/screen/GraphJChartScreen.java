/*
 * Shows a Swing window with a bar chart of executed buy and sell volume at each price for one
 * security, a thin stacked bar of sell and buy percentages, and a symbol entry combo. Data arrives
 * in two ways. updateData(String) parses a '*'-separated text message. updateData(SecurityData,
 * LT_TradePrice) merges order-book and trade snapshots on a worker thread through createStringMsg.
 * Both rewrite the shared listDetailData and, when a header is present, mdata; updateGraph then
 * rebuilds the datasets, axis ranges, label colours, last-sale marker and scroll bar from them,
 * and the scroll bar slides a seven-column window over the volume dataset.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.component.swing.JComboSecControl;
import com.fs.fisweb.market.data.LT_TradePrice;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.IFisSystem;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.CategoryToolTipGenerator;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryMarker;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.GroupedStackedBarRenderer;
import org.jfree.data.KeyToGroupMap;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.category.SlidingCategoryDataset;
import org.jfree.ui.TextAnchor;

/**
 * Listens to its own window events to close the script's request on closing, and to the scroll bar
 * model to move the visible price window.
 */
public class GraphJChartScreen extends JFrame implements WindowListener,
		ChangeListener {

	private static final long serialVersionUID = 330863178359991894L;

	// --------------------------------------- variables declaration ---------------------------------------

	private JScrollBar scroll;
    private JPanel panelControl = null;
    private JTextField txtSymbol = null;
    private JComboSecControl comboSec = null;
    private JButton btnShowTrade = null;
    
    private MainApplet mainApplet = null;
    private MainFrame mainFrame = null;
    private JLabel labelSell = null;
    private JLabel labelBuy = null;
    private JPanel pGraphCenter = null;
    private ChartPanel chartPanelMain = null;
    private ChartPanel chartPanelPercent = null;
    /**
     * Number of price columns visible at once in the volume chart; also the column count at which
     * the scroll bar appears.
     */
    private int extent = 7;
    private String[] spData;
    /**
     * Latest snapshots handed to updateData(SecurityData, LT_TradePrice); createStringMsg reads
     * them later under this screen's lock.
     */
    private  SecurityData tSD = null;
    private  LT_TradePrice tLT = null;
    Boolean toggle = false;
	
	// VALUE AXIS
	ValueAxis axis2 = null;
	// RENDERER
	CategoryItemRenderer renderer2 = null;
	
	// -------------------- State variables
	private JFreeChart chartMain = null;
	private JFreeChart chartPercent = null;
	private CategoryPlot plotChartMain = null;
	private CategoryMarker target_lastsale = null;
	/**
	 * Seven-column window over categoryPrice_Volume that the main chart draws; stateChanged moves
	 * its first column.
	 */
	private org.jfree.data.category.SlidingCategoryDataset datasetVolume = null;
	private org.jfree.data.category.SlidingCategoryDataset datasetTrade = null;
	/**
	 * One-column window over categoryPercentBuySell, drawn by the percent bar.
	 */
	private org.jfree.data.category.SlidingCategoryDataset datasetPercent = null;
	/**
	 * Backing datasets created on first use by createDataset1 to 3; updateGraph clears and refills
	 * them in place, so the sliding views and charts pick up each update without being rebuilt.
	 */
	private DefaultCategoryDataset categoryPrice_Volume,categoryPrice_Trade,categoryPercentBuySell;
	private ScriptGraphTradingScreen script = null;
	/**
	 * Price rows from the last update, shared by both updateData paths, createStringMsg and
	 * updateGraph.
	 */
	private ArrayList<DetailData > listDetailData = new ArrayList<DetailData>();
	/**
	 * Header values for the rows in listDetailData; updateData(String) replaces the object, while
	 * createStringMsg sets its fields in place.
	 */
	private MainData mdata = new MainData();
	/**
	 * Range axis of the percent bar; updateGraph sets its upper bound to the sum of the two
	 * percentages.
	 */
	private NumberAxis rangeAxisBuySell;
	
	/* Colors */
	private Color color_buy = new Color(80, 249, 254);
	private Color color_sell = new Color(254, 90, 255);
	private Color color_label = Color.WHITE;
	
	/**
	 * Header of a message: symbol, price limits, close and last sale prices, and the open, buy and
	 * sell percentages.
	 */
	class MainData{
		private String symbol;
		private double floor;
		private double ceil;
		private double closePrice;
		private double lastSale;
		private double percentOpen;
		private double percentBuy;
		private double percentSell;
		public void setSymbol(String symbol){
			this.symbol = symbol;
		}
		public String getSymbol(){
			return symbol;
		}
		
		public void setFloor(double floor){
			this.floor = floor;
		}
		public double getFloor(){
			return floor;
		}
		
		public void setCeil(double ceil){
			this.ceil = ceil;
		}
		public double getCeil(){
			return ceil;
		}
		
		public void setClosePrice(double closePrice){
			this.closePrice = closePrice;
		}
		public double getClosePrice(){
			return closePrice;
		}
		
		public void setLastSale(double lastSale){
			this.lastSale = lastSale;
		}
		public double getLastSale(){
			return lastSale;
		}
		
		public void setPercentOpen(double percentOpen){
			this.percentOpen = percentOpen;
		}
		public double getPercentOpen(){
			return percentOpen;
		}
		
		public void setPercentBuy(double percentBuy){
			this.percentBuy = percentBuy;
		}
		public double getPercentBuy(){
			return percentBuy;
		}
		
		public void setPercentSell(double percentSell){
			this.percentSell = percentSell;
		}
		public double getPercentSell(){
			return percentSell;
		}
	}
	
	/**
	 * One price row: the price, bid and offer volume from the order book, and bid and offer deal
	 * and execute values from trades; updateGraph charts only the two execute values.
	 */
	class DetailData{
		private double price;
		private double bidVolume;
		private double bidDeal;
		private double bitExecute;
		private double offerVolume;
		private double offerDeal;
		private double offerExecute;
		public void setBidVolume(double bidVolume) {
			this.bidVolume = bidVolume;
		}
		public double getBidVolume() {
			return bidVolume;
		}
		public void setPrice(double price) {
			this.price = price;
		}
		public double getPrice() {
			return price;
		}
		public void setBidDeal(double bidDeal) {
			this.bidDeal = bidDeal;
		}
		public double getBidDeal() {
			return bidDeal;
		}
		public void setBitExecute(double bitExecute) {
			this.bitExecute = bitExecute;
		}
		public double getBitExecute() {
			return bitExecute;
		}
		public void setOfferVolume(double offerVolume) {
			this.offerVolume = offerVolume;
		}
		public double getOfferVolume() {
			return offerVolume;
		}
		public void setOfferDeal(double offerDeal) {
			this.offerDeal = offerDeal;
		}
		public double getOfferDeal() {
			return offerDeal;
		}
		public void setOfferExecute(double offerExcute) {
			this.offerExecute = offerExcute;
		}
		public double getOfferExecute() {
			return offerExecute;
		}
		
	}
	
	// ------------------------------------ End variables declaration --------------------------------------	
	
	// ------------------------------------ Inner Classes Function -----------------------------------------
	 class CustomRenderer extends BarRenderer  {

		/**
		 * Bar renderer for the main chart; series 0 is the Buy row and series 1 the Sell row,
		 * because updateGraph adds Buy first for each price.
		 */
		public CustomRenderer()  {

        	 setItemMargin(0.0);
        	 // Caps each bar at 20 percent of the data area width, so a few price columns do not
        	 // give very wide bars.
        	 setMaximumBarWidth(.200);
        	 setDrawBarOutline(true);

        	 try { 
        	 // item labels above the bars, rotated by 3/2 pi
        	 setSeriesPositiveItemLabelPosition(0, new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BOTTOM_LEFT, TextAnchor.BOTTOM_LEFT, 4.71238898038469));

        	 setSeriesPaint(0, color_buy);
        	 
        	 setSeriesPositiveItemLabelPosition(1, new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BOTTOM_LEFT, TextAnchor.BOTTOM_LEFT, 4.71238898038469));

        	 setSeriesPaint(1, color_sell);
          
        	 }
        	 catch (Exception ex) 
        	 { 
        		 System.out.println("CustomRenderer exception" + ex);
        	 }
         }
     }
	
    /**
     * Tick unit that scales range-axis labels to thousands, millions or billions with T, M or B.
     */
    class CustomTickUnit extends NumberTickUnit {
    	String symbol = "";
    	public CustomTickUnit(double tick) {
			super(tick);
		}

		@Override
		public String valueToString(double value) {
			 
			double value_temp = value;
			 
			if (value <= 0) {

				symbol = "";
 
			}
			else {
				// The checks run from small to large, so the largest matching scale wins:
				// 2,500,000 passes the first two checks and is shown as 2.5 followed by M.
				if (value >= 1000) {
				 
					// thousands
					value_temp = value / 1000;
					symbol = "T";
				}
				if (value >= 1000000) {
					 
					// millions
					value_temp = value / 1000000;
					symbol = "M";
				}
				if (value >= 1000000000) {
					 
					// billions
					value_temp = value / 1000000000;
					symbol = "B";
				}}

			return super.valueToString(value_temp) + "" + symbol;
		}
    	
    }
    
    class CustomItemLabel extends StandardCategoryItemLabelGenerator {

		Double value;
		Double value_temp;
		String symbol = "";
        
		 
		public CustomItemLabel() {
			super();
		}

		/**
		 * Bar labels show nothing for zero or negative values and whole numbers from 1 to 999.
		 * Larger values are scaled with T, M or B: 1500 gives 1.5T and 2000000 gives 2.0M.
		 */
		public String generateLabel(CategoryDataset dataset, int row, int col) {
			try {
				
				// Indexes beyond the dataset give an empty label instead of an exception.
				if (col >= dataset.getColumnCount()) return "";
				if (row >= dataset.getRowCount()) return "";
				
				Number numValue = dataset.getValue(row,col);
				value = numValue.doubleValue();
				value_temp = value;
				
				if (value <= 0) {
					 
					return "";
					}
				
				// we'll show the numbers up to 3 digits only, then T, M, or B 
				if ((value <= 999) && (value >= 1))  return Integer.toString(numValue.intValue());
				
				if (value >= 1000) {
					 
					// thousands
					value_temp = value / 1000;
					symbol = "T";
				}
				if (value >= 1000000) {
					 
					// millions
					value_temp = value / 1000000;
					symbol = "M";
				}
				if (value >= 1000000000) {
					 
					// billions
					value_temp = value / 1000000000;
					symbol = "B";
				}
			  

			} catch (Exception e) {
				System.out.println("Class GraphJChartScreen class CustomItemLabel method generateLabel Exception");
			}
			
			return Double.toString(value_temp) + "" + symbol;
		}
		
		 
	}
    
    /**
     * Upper-cases text as it is typed or pasted, so symbols are requested in capitals.
     */
    class UppercaseDocumentFilter extends DocumentFilter {
    	   
    	  @Override
    	  public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
    	      throws BadLocationException {

    	    fb.insertString(offset, text.toUpperCase(), attr);
    	  }

    	  @Override
    	  public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
    	      throws BadLocationException {

    	    fb.replace(offset, length, text.toUpperCase(), attrs);
    	  }
    	}
    
	// ------------------------------------ End Inner Classes Function -------------------------------------
	
    // ------------------------------------ Contructor Class Function --------------------------------------

	public GraphJChartScreen() {
		super("iFIS Chart");
		setSize(400, 670);
		initialize();
		initializeComponent();
	}
	
	public GraphJChartScreen(MainApplet mainApplet,MainFrame myParentFrame){
		super("iFIS Chart");
		
		this.mainApplet = mainApplet;
		this.mainFrame = myParentFrame;
		// Flags the main frame as having its graph open; windowClosing clears the flag.
		mainFrame.setIsOpenFrameGraph(true);
		
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		// Places the window at the main frame's top-left corner, 300 pixels narrower and half its
		// height plus 100 tall: a 1200 by 800 frame gives 900 by 500.
		int xPosition = mainFrame.getX();
		int yPosition = mainFrame.getY();
		int width = mainFrame.getWidth()-300;
		int height = (mainFrame.getHeight()/2)+100;
		setBounds(xPosition,yPosition,width,height);
		
		this.addWindowListener(this);
		initialize();
		initializeComponent();
	}
	
	// ----------------------------------- End Contructor Function -----------------------------------------
	
	// ---------------------------------------- Normal Function ---------------------------------------------
	private void initialize(){		
		// The script is created once with this screen as its owner and reused; callOpen runs on
		// each initialize call.
		if (script == null) script = new ScriptGraphTradingScreen(mainApplet,this);
		script.callOpen();
	}
	
	private void initializeComponent(){
		
		//set main Screen
		this.setLayout(new BorderLayout());
		
		// set south panel
		JPanel pSouth = new JPanel();
		pSouth.setBackground(mainFrame.getBackground());
		pSouth.setLayout(new BorderLayout());
		
		// Labels start at zero; updateGraph rewrites them with two decimals, such as ' Sell
		// 30.00%'.
		labelSell = new JLabel(" Sell 0.00 %");
		labelSell.setForeground(color_label);
		labelSell.setBackground(Color.BLACK);
		
		labelBuy = new JLabel("0.00 % Buy ");
		labelBuy.setForeground(color_label);
		labelBuy.setBackground(Color.BLACK);
		
		pSouth.add(labelSell,BorderLayout.WEST);
		pSouth.add(labelBuy,BorderLayout.EAST);
		pSouth.add(getChartPanelSouth(),BorderLayout.CENTER);
				
		//set graph panel
		JPanel pGraph = new JPanel();
		pGraph.setBackground(mainFrame.getBackground());
		pGraph.setLayout(new BorderLayout());
		
		pGraphCenter = new JPanel();
		// Starts hidden with an empty range. updateGraph sets its maximum and extent once there
		// are at least extent columns, and each change to its model moves the chart window through
		// stateChanged.
		scroll = new JScrollBar(JScrollBar.HORIZONTAL, 0, 0, 0, 0);
		scroll.getModel().addChangeListener(this);
		scroll.setVisible(false);
		pGraphCenter.setBackground(mainFrame.getBackground());
		pGraphCenter.setLayout(new BorderLayout());
		pGraphCenter.add(getChartPanel(), BorderLayout.CENTER);
		pGraphCenter.add(scroll, BorderLayout.SOUTH);
		
		pGraph.add(pGraphCenter,BorderLayout.CENTER);
		pGraph.add(pSouth,BorderLayout.SOUTH);
		
		//set south empty panel
		JPanel pSouthEmpty = new JPanel();
		pSouthEmpty.setBackground(mainFrame.getBackground());
		
		this.add(getControlChartPanel(),BorderLayout.NORTH);
		this.add(pGraph,BorderLayout.CENTER);
		this.add(pSouthEmpty,BorderLayout.SOUTH);
		
	}
	 
	private ChartPanel getChartPanelSouth(){

        // createDataset3 must run here before the addValue calls below, since it is what creates
        // categoryPercentBuySell.
        if( datasetPercent == null )  datasetPercent =
           new SlidingCategoryDataset( createDataset3( ), 
                                       0, 7 );
		
        // Adding Sell before Buy fixes the row order: row 0 is Sell and row 1 is Buy for the
        // renderer colours and the tooltip prefix. updateGraph keeps this order when it refills
        // the dataset.
        categoryPercentBuySell.addValue(0, "Sell", "Percent");
        categoryPercentBuySell.addValue(0, "Buy", "Percent");
        
		chartPercent = ChartFactory.createBarChart(null, "", "", datasetPercent, PlotOrientation.HORIZONTAL, false, true, false);
		
		CategoryPlot plot = chartPercent.getCategoryPlot();

		plot.setRangeGridlinesVisible(false);
		
		GroupedStackedBarRenderer renderer = new GroupedStackedBarRenderer();
		renderer.setSeriesPaint(0, color_sell);
		renderer.setSeriesPaint(1, color_buy);
		
		KeyToGroupMap map = new KeyToGroupMap("G1");
	    map.mapKeyToGroup("Sell", "G1");
	    map.mapKeyToGroup("Buy", "G1");

		plot.setRenderer(renderer);
		
        CategoryAxis domainAxis = plot.getDomainAxis();
        domainAxis.setLowerMargin(0.0);
        domainAxis.setUpperMargin(0.0);
        domainAxis.setVisible(false);
        
		// Tooltip such as 'Buy 45.0%', with the prefix chosen by row index.
		renderer.setToolTipGenerator(new CategoryToolTipGenerator(){
        	public String generateToolTip(CategoryDataset dataset, int row, int col) {

				if (row >= dataset.getRowCount()) return "";
				if (col >= dataset.getColumnCount()) return "";
				
        		String prefix = "";
        		Number value = 0.0;
        		try{
					value = dataset.getValue(row, col);					
					if(row == 0)
	        			prefix =  "Sell" ;
					if(row == 1)
						prefix =  "Buy" ;
					
        		} catch (Exception ex)   { 
        			System.out.println("getChartPanelSouth generateToolTip exception " + ex);
        		}

        		 
				return prefix + " " + Double.toString(value.doubleValue()) + "%";
        	}
        });
		
		// Kept so updateGraph can rescale it; it starts at 0 to 100 and is hidden, so only the
		// stacked bar shows.
		rangeAxisBuySell = (NumberAxis)plot.getRangeAxis();
		rangeAxisBuySell.setRange(0,100);
		rangeAxisBuySell.setVisible(false);
		
		chartPanelPercent = new ChartPanel(chartPercent);
		chartPercent.setBackgroundPaint(mainApplet.getBackground());
        
		chartPanelPercent.setPreferredSize(new Dimension(500,20));
		chartPanelPercent.setDomainZoomable(false);
		chartPanelPercent.setFillZoomRectangle(false);
		chartPanelPercent.setDomainZoomable(false);
		chartPanelPercent.setMouseZoomable(false);
		chartPanelPercent.setDisplayToolTips(true);
		chartPanelPercent.setMouseWheelEnabled(false);
		
		return chartPanelPercent;
	}
	
	private JPanel getControlChartPanel(){
		if(panelControl == null){
			JPanel leftPanel = new JPanel();
			leftPanel.setBackground(mainFrame.getBackground());
			leftPanel.setLayout(new FlowLayout());
			
			JLabel lbSymbol = new JLabel("Symbol");
			
			lbSymbol.setForeground(Color.white);
			txtSymbol = new JTextField("");
			
			DocumentFilter filter = new UppercaseDocumentFilter();
		    ((AbstractDocument) txtSymbol.getDocument()).setDocumentFilter(filter);		    
			
			txtSymbol.setPreferredSize(new Dimension(100,20));
			
			txtSymbol.addKeyListener(new KeyListener(){

				@Override
				public void keyTyped(KeyEvent e) {
					
				}

				@Override
				public void keyPressed(KeyEvent e) {
					// Enter requests the typed symbol; other keys do nothing.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						callRequestSymbol(txtSymbol.getText());
					}
				}
				
				@Override
				public void keyReleased(KeyEvent e) {
					
				}				
			});
			leftPanel.add(lbSymbol);
			
			// On Enter the combo first handles the key itself, then the selected item's text is
			// requested as the symbol.
			comboSec = new JComboSecControl(){
				private static final long serialVersionUID = 6006633346265005237L;

				@Override
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						super.keyPressed(e);
						callRequestSymbol(comboSec.getSelectedItem().toString());
					}
				
				
				}
				
			};
			
			leftPanel.add(comboSec);
			
			panelControl = new JPanel();
			panelControl.setBackground(mainFrame.getBackground());
			panelControl.add(leftPanel);
			
		}
		
		return panelControl;
	}
	
	private ChartPanel getChartPanel(){
        // The sliding views are built once around the backing datasets, so later clears and
        // refills show up without giving the chart a new dataset.
        if( datasetVolume == null )  datasetVolume =
           new SlidingCategoryDataset( createDataset1( ), 
                                       0, extent );
        
        if( datasetTrade == null )  datasetTrade =
                new SlidingCategoryDataset( createDataset2( ), 
                                            0, extent );
		
		chartMain = ChartFactory.createBarChart("", "Price", "Volume", datasetVolume, PlotOrientation.VERTICAL, false, true, false);
		
		plotChartMain = chartMain.getCategoryPlot();
		CategoryItemRenderer renderer = new CustomRenderer();
		
		// Tooltip such as 'Buy 1,200 @ 10.2 ', built from the row key, the volume with thousands
		// separators, and the price column key.
		renderer.setToolTipGenerator(new CategoryToolTipGenerator(){
        	public String generateToolTip(CategoryDataset dataset, int row, int col) {
        		String str = "";
				if (row >= dataset.getRowCount()) return "";
				if (col >= dataset.getColumnCount()) return "";
		 
				DecimalFormat df = new DecimalFormat("#,###");
        		
				Number value = 0;
				
				try{
				
					value = dataset.getValue(dataset.getRowKey(row), dataset.getColumnKey(col));
					str = dataset.getRowKey(row).toString() + " " +  df.format( value)  + " @ " + dataset.getColumnKey(col).toString() + " ";
        		} catch (Exception ex)   { 
        			System.out.println("getChartPanel generateToolTip exception " + ex);
        		}

				return(str);
        	}
        });
		
		CategoryAxis xdomainAxis = plotChartMain.getDomainAxis();
		Font fontAxis = new Font(xdomainAxis.getTickLabelFont().getName(), Font.BOLD, xdomainAxis.getTickLabelFont().getSize());
		xdomainAxis.setTickLabelFont(fontAxis);
				
		xdomainAxis.setLabelPaint(color_label);
		xdomainAxis.setTickLabelPaint(color_label);
		
		plotChartMain.setDomainGridlinesVisible(true);
		
		ValueAxis yRangeAxis = plotChartMain.getRangeAxis();
		yRangeAxis.setTickLabelFont(fontAxis);
		yRangeAxis.setAutoRange(true);
		
		yRangeAxis.setLabelPaint(color_label);
		yRangeAxis.setTickLabelPaint(color_label);
		
		// Labels each bar with the volume scaled by CustomItemLabel.
		renderer.setBaseItemLabelGenerator(new CustomItemLabel());
		renderer.setBaseItemLabelsVisible(true);
		
		plotChartMain.setRenderer(renderer);

		
		// marker for the last sale price
		target_lastsale = new CategoryMarker("");

		
		// The marker is drawn as a thick yellow line labelled Last at the last sale price;
		// updateGraph sets its category key and adds it to the plot.
		target_lastsale.setPaint(new Color(255, 255, 17));
		target_lastsale.setLabel("Last");
		Font font = target_lastsale.getLabelFont();
		
		target_lastsale.setLabelFont(new Font(font.getName(),Font.BOLD, 12));
		target_lastsale.setDrawAsLine(true);
		target_lastsale.setOutlinePaint(Color.BLACK);
		target_lastsale.setStroke(new BasicStroke(4.0f));
		
		target_lastsale.setLabelTextAnchor(TextAnchor.TOP_LEFT);

		chartPanelMain = new ChartPanel(chartMain, true);
		chartMain.setBackgroundPaint(mainApplet.getBackground());
		
        chartPanelMain.setRefreshBuffer(true);
        chartPanelMain.setEnforceFileExtensions(true);
        chartPanelMain.setDomainZoomable(false);
        chartPanelMain.setFillZoomRectangle(false);
        chartPanelMain.setDomainZoomable(false);
        chartPanelMain.setMouseZoomable(false);
        chartPanelMain.setDisplayToolTips(true);
        chartPanelMain.setMouseWheelEnabled(false);
        
        chartPanelMain.setPreferredSize(new Dimension(500,270));
        
        
		return chartPanelMain;
	}
	
	/**
	 * Creates the backing dataset on the first call and returns the same instance afterwards.
	 */
	private CategoryDataset createDataset1() {
		if (categoryPrice_Volume == null) categoryPrice_Volume = new DefaultCategoryDataset(); 		
		return categoryPrice_Volume;
	}
	
	private CategoryDataset createDataset2() {
		if (categoryPrice_Trade == null) categoryPrice_Trade = new DefaultCategoryDataset(); 		
		return categoryPrice_Trade;
	}
	
	private CategoryDataset createDataset3() {
		if (categoryPercentBuySell == null) categoryPercentBuySell = new DefaultCategoryDataset();
		return categoryPercentBuySell;
	}
	
	/**
	 * The first record holds symbol, floor, ceiling, close, last sale, and open, buy and sell
	 * percentages, separated by commas. Each later record, after its first character is dropped,
	 * holds price, bid volume, bid deal, bid execute, offer volume, offer deal and offer execute.
	 * The method is synchronized on this screen, like the snapshot path.
	 */
	public synchronized void updateData(String data){
		// A blank message changes nothing.
		if(data.trim().equals("")) return;
		spData = data.split("\\*");
		// Splitting drops trailing empty pieces, so a message made only of '*' characters gives no
		// records.
		if(spData.length <= 0){
			System.out.println("no data");
			return;
		}
		else if(spData.length == 1){
			System.out.println("no data graph");
			listDetailData.clear();
			updateGraph();
		}else{
			String [] mainData = spData[0].split("\\,");
			// A missing field or unparsable number throws to the caller, leaving mdata as a partly
			// filled new object.
			mdata = new MainData();
			mdata.setSymbol(mainData[0]);
			mdata.setFloor(Double.parseDouble(mainData[1]));
			mdata.setCeil(Double.parseDouble(mainData[2]));
			mdata.setClosePrice(Double.parseDouble(mainData[3]));
			mdata.setLastSale(Double.parseDouble(mainData[4]));
			mdata.setPercentOpen(Double.parseDouble(mainData[5]));
			mdata.setPercentBuy(Double.parseDouble(mainData[6]));
			mdata.setPercentSell(Double.parseDouble(mainData[7]));
			if(spData.length > 1){
				// The list is cleared before parsing, so a bad record leaves only the rows parsed
				// before it.
				listDetailData.clear();
				for (int i = 1; i < spData.length; i++) {
					// Drops the first character of each detail record, so the price is read from
					// the second character on.
					spData[i] = spData[i].substring(1, spData[i].length());
					String tempData = spData[i];
					String [] detailData = tempData.split("\\,");
					 
					DetailData ddata = new DetailData();
					ddata.setPrice(Double.parseDouble(detailData[0]));
					ddata.setBidVolume(Double.parseDouble(detailData[1]));
					ddata.setBidDeal(Double.parseDouble(detailData[2]));
					ddata.setBitExecute(Double.parseDouble(detailData[3]));
					ddata.setOfferVolume(Double.parseDouble(detailData[4]));
					ddata.setOfferDeal(Double.parseDouble(detailData[5]));
					ddata.setOfferExecute(Double.parseDouble(detailData[6]));
					
					listDetailData.add(ddata);
				}
				updateGraph();
			}
		}
	}

	/**
	 * Resets the labels to zero and hides the scroll bar; updateGraph calls it after it has
	 * already cleared the datasets.
	 */
	public void clearGraph() {
		
		CategoryPlot plot = chartMain.getCategoryPlot();

		plot.clearAnnotations();
		
		plot = chartPercent.getCategoryPlot();
		
		plot.clearAnnotations();		
		
		labelSell.setText(" Sell 0%");
		labelBuy.setText("0% Buy ");
		scroll.setVisible(false);
		scroll.validate();
		
	}
	/**
	 * Rebuilds both charts from mdata and listDetailData. It holds the class lock for the whole
	 * rebuild, and its callers also hold this screen's lock, so the datasets are not cleared while
	 * another rebuild is filling them. Any exception is printed, and the charts keep whatever was
	 * set so far.
	 */
	private void updateGraph(){
		
		Double upperBound_BuySell;
		DetailData ddata;
		Double max;
		try {
		
			synchronized(GraphJChartScreen.class) {
	
		// All three backing datasets are emptied first, so no rows from the previous update
		// remain.
		categoryPrice_Volume.clear();
		categoryPrice_Trade.clear();
		
		categoryPercentBuySell.clear();
		
		if(listDetailData.isEmpty()) {
			clearGraph();
			return;
		}
		 
	    MainData mData = mdata;
	   
	    Double perBuy = mData.getPercentBuy();
	    Double perSell = mData.getPercentSell();
	    
	    upperBound_BuySell = perBuy + perSell;
	    
	    // The range is the sum of both percentages, so the stacked Sell and Buy bar always spans
	    // the full width. For example, 30 and 45 give a range of 0 to 75. When both are zero the
	    // initial range of 0 to 100 is used.
	    if (upperBound_BuySell > 0) rangeAxisBuySell.setRange(0,upperBound_BuySell);
	    else rangeAxisBuySell.setRange(0,100);
	    	
		// Sell and Buy stack in one bar; with the range set to their sum, 30 and 45 fill 40 and 60
		// percent of the width.
		categoryPercentBuySell.setValue(perSell, "Sell", "Percent");
		categoryPercentBuySell.setValue(perBuy, "Buy", "Percent");
		
		DecimalFormat f = new DecimalFormat("0.00");
		
		labelSell.setText(" Sell " + f.format(perSell)+"%");
		labelBuy.setText(f.format(perBuy)+"%  Buy ");
		
		CategoryPlot plot = chartMain.getCategoryPlot();
		
		 // The volume axis is fixed from 0 to max plus a fifth, with a tick every fifth. A largest
		 // execute of 5000 gives ticks of 1000 up to 6000, leaving one tick of headroom above the
		 // tallest bar.
		 max = searchMaxTrick();
		 
		NumberAxis rangeAxis1 = (NumberAxis)plot.getRangeAxis();
		double dTick = max / 5;
				
		rangeAxis1.setUpperBound(max + dTick);
		rangeAxis1.setLowerBound(0);
		rangeAxis1.setAutoRange(false);
		rangeAxis1.setTickUnit(new CustomTickUnit(dTick));

		
		// Walking the list from its end makes the last row the first column; rows from
		// createStringMsg come out highest price first, so those columns run from low to high
		// price. Each price is a column keyed by Double.toString, and a repeated price overwrites
		// the earlier column's values.
		for (int i = listDetailData.size() - 1; i >= 0; i--) {				
			ddata = listDetailData.get(i);				 
			categoryPrice_Volume.addValue(ddata.getBitExecute(), "Buy", Double.toString(ddata.getPrice()));
			categoryPrice_Volume.addValue(ddata.getOfferExecute(), "Sell", Double.toString(ddata.getPrice()));
			
		}
		
		 
		// set the color of the price labels
		for (int i = 0; i < categoryPrice_Volume.getColumnCount(); i++) {
			 // The key is parsed back to a double to compare with the close price, and its
			 // toString matches the key again for setTickLabelPaint. Prices below the close are
			 // red, above it green, and equal to it yellow.
			 Double dValue = Double.parseDouble((String)categoryPrice_Volume.getColumnKey(i));
			 CategoryAxis domainAxis = plot.getDomainAxis();
			 
			 // set the color based on whether it is closing, in the green or in the red
			 Color color_low_high = null;
			  if (dValue < mdata.getClosePrice()) color_low_high = Color.RED;
			  else if (dValue > mdata.getClosePrice()) color_low_high =  Color.GREEN;
			  else color_low_high =   Color.YELLOW;
			  	 			  
			domainAxis.setTickLabelPaint(dValue.toString(), color_low_high);
			
		 }
		 
		 // The marker is removed before its key changes and then added again, so the plot holds
		 // one copy; it sits on a bar only when the last sale's Double.toString equals a column
		 // key. A last sale of zero or less leaves the previous marker in place.
		 if(mdata.getLastSale() > 0){
			 plot.removeDomainMarker(target_lastsale);
			 target_lastsale.setKey(Double.toString(mdata.getLastSale()));
			 plot.addDomainMarker(target_lastsale);
		 }
		 
		 // A single price column gets an item margin of -0.5; any other count restores 0, so the
		 // setting does not carry over to the next update.
		 if (categoryPrice_Volume.getColumnCount() == 1) {
			 BarRenderer b = (BarRenderer)  plot.getRenderer();
			 b.setItemMargin(-0.5);
		 } else {
			 BarRenderer b = (BarRenderer)  plot.getRenderer();
			 b.setItemMargin(0.0);
		 }
		
		// With fewer columns than extent, everything fits and the scroll bar hides. Otherwise its
		// range becomes 0 to the column count with a visible amount of extent, so 10 columns give
		// positions 0 to 3.
		if (categoryPrice_Volume.getColumnCount() < extent){
			scroll.setVisible(false);
			scroll.repaint();
		} else {
			scroll.setVisible(true);
			scroll.getModel().setMaximum(categoryPrice_Volume.getColumnCount());
			scroll.getModel().setExtent(extent);  
			scroll.repaint();
		}
		
		scroll.validate();
		
		plot.setDomainGridlinesVisible(true);
		
		chartPanelPercent.repaint();
		chartPanelPercent.validate();
		
		 
		chartPanelMain.repaint();
		chartPanelMain.validate();
		
		 
		}
		} catch (Exception ex) { 
			System.out.println("updateGraph method " + ex);
		}
	}

	
	/**
	 * Returns the largest bid or offer execute over all rows, seeded from the first row. An empty
	 * list throws inside and 0.0 is returned; updateGraph calls it only after checking that the
	 * list is not empty.
	 */
	private Double searchMaxTrick() { 
		DetailData ddata;
		try {
			DetailData dDataMax= listDetailData.get(0);
			Double maxValue = dDataMax.getBitExecute();
			for(int i = 0;i < listDetailData.size();i++){
				ddata = listDetailData.get(i);
				
				if(ddata.getBitExecute() > maxValue){
					maxValue = ddata.getBitExecute();
				}
				if(ddata.getOfferExecute() > maxValue){
					maxValue = ddata.getOfferExecute();
				}
			}
			return maxValue;
		}
		catch (Exception ex) {
			System.out.println("Method searchMaxTrick " + ex);
			return 0.0;
		}
	}
    
	// --------------------------------------- Event ----------------------------------------
	@Override
	public void stateChanged(ChangeEvent e) {
		try {
			datasetVolume.setFirstCategoryIndex( scroll.getValue( ) );
		}
		catch (Exception exp) { System.out.println("method stateChanged " + exp); }
	}
	
	/**
	 * An empty symbol is ignored; otherwise the script is asked to request that symbol.
	 */
	public void callRequestSymbol(String symbol){
		if(symbol.equals("")) return;
		script.scriptRequestMsg(true,symbol);
	}
	
	/**
	 * The symbol argument is not used; the script closes its current request.
	 */
	public void callCancelSymbol(String symbol){
		script.scriptRequestMsgClose();
	}
	
	 public void setTextSymbol(String symbol){
		// Null checks allow a call before getControlChartPanel has created the controls.
		if (txtSymbol != null) txtSymbol.setText(symbol);
		if (comboSec != null) comboSec.setText(symbol);
		
	}
	
	@Override
	public void windowActivated(WindowEvent e) {
		
	}

	@Override
	public void windowClosed(WindowEvent e) {
		
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing stops the script's request and clears the main frame's open-graph flag;
		// DISPOSE_ON_CLOSE then disposes the window.
		if(script != null)
			script.scriptRequestMsgClose();
		if ( mainFrame != null ) mainFrame.setIsOpenFrameGraph(false);
		
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		
	}

	@Override
	public void windowIconified(WindowEvent e) {
		
	}

	@Override
	public void windowOpened(WindowEvent e) {
		
	}

	/**
	 * Stores the snapshots and starts the rebuild asynchronously, returning at once.
	 */
	public synchronized void updateData(SecurityData tsd, LT_TradePrice tlt) {
		
		tSD = tsd;
		tLT = tlt;
		
		// The build runs off the caller's thread and the redraw runs on the Swing thread, both
		// under this screen's lock that updateData(String) also takes. This keeps two snapshots
		// from filling listDetailData or the datasets at the same time. The thread reads tSD and
		// tLT only when it runs, so a later call can replace them first.
		Thread tCreateString = new Thread(new Runnable() {
			 
			@Override
			public void run() {
				createStringMsg();
				// The rebuild is posted to the Swing event thread because it changes datasets and
				// components that Swing paints.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						synchronized(GraphJChartScreen.this) {
							updateGraph();
						}
					}
				});

			}
		});
		tCreateString.start();
	}
	
	/**
	 * Merges the order book's bid and offer prices with the traded prices into listDetailData,
	 * then copies header values into mdata. Each step takes the largest of three current heads,
	 * with -1 marking an exhausted source. Bids are walked from index 0 up, offers from the
	 * highest level with a positive offer price down, and trades from index 0 up. Output is
	 * highest price first only when each source descends in the order it is walked.
	 */
	public void createStringMsg() {
		 
		try {
			
			// Holding this screen's lock keeps the snapshot pair, listDetailData and mdata from
			// being changed by updateData or the queued rebuild while the merge runs.
			synchronized (this) {
				
				 
				if ( tLT == null || tSD == null) return;
			
				SecurityData sd = tSD;
				LT_TradePrice lt = tLT;
				
				// Both snapshots must carry the same security number, and SecuritiesTable must
				// know that security; otherwise nothing changes.
				if ( lt.getSecurNumber() != sd.getSecNumber() ) return;
				
				Securities sec = SecuritiesTable.getSecByNumber(lt.getSecurNumber());
				
				if ( sec == null ) return;
				
				
				int bid_idx = 0;
				int off_idx = 0;
				int lt_idx = 0;
				int sd_len = sd.getTopPrice().length;
				int lt_len;
				
				// check if stock active is set
				if ( lt.getStockActive() == null ) lt_len = 0;
				else lt_len = lt.getStockActive().length;
					
				double bid_value = 0 ,off_value,lt_value=0;
				double max_value = 0;
				int count_idx= 0;
				// Starts the offer walk at the last top-price level with a positive offer; if no
				// level has one, off_idx ends at -1 and offers count as exhausted from the start.
				for (off_idx = sd.getTopPrice().length-1;off_idx>=0; off_idx--){
					if(sd.getTopPrice(off_idx).getOfferPrice() > 0){
						 break;
					}					 
				}
				
				// Caps the loop at two counted rows per top-price level plus one per trade.
				int totalLen = sd_len * 2 + lt_len;
				double [][] arrExePrice = new double[totalLen][9];
				try {
					
				// Cleared under the lock, so the rebuild queued by updateData sees either the old
				// rows or the new ones.
				listDetailData.clear();
				while(count_idx < totalLen){
					DetailData ddata = new DetailData();
					// Each head becomes -1 once its source is exhausted, which findMaxValue does
					// not pick over a non-negative price.
					if (bid_idx >= sd_len) bid_value = -1;
					else bid_value = sd.getTopPrice(bid_idx).getBidPrice();
					if (off_idx < 0) off_value = -1;
					else off_value = sd.getTopPrice(off_idx).getOfferPrice();
					if (lt_idx == lt_len) lt_value = -1;
					else lt_value = lt.getStockActive(lt_idx).getPrice();
					
					if (bid_idx >= sd_len && off_idx >= sd_len && lt_idx >= lt_len) break;
					
					// find max value
					max_value = findMaxValue(bid_value,off_value,lt_value);
					if (max_value == -1) break; // no values left to read
					
					// A price is set only when neither book head is zero; a zero bid or offer is
					// skipped below without counting a row.
					if ((bid_value != 0) && (off_value != 0)) {//remove zero value on top price.
						ddata.setPrice(max_value);
					}
					
					// advance bid index if possible
					if ( bid_value == 0) {bid_idx++;}
					else if (off_value == 0) {off_idx--;}
					else {
						
						// Every source whose head equals the maximum fills its part of the row and
						// advances, so equal prices merge. For example, bids 10.0, 9.9, offers
						// 10.1, 10.2 and trades 10.2, 10.0 give rows at 10.2 (offer and trade),
						// 10.1 (offer only), 10.0 (bid and trade) and 9.9 (bid only); then every
						// head is -1 and the loop stops.
						if(bid_value == max_value){
							ddata.setBidVolume(sd.getTopPrice(bid_idx).getBidShares());
							bid_idx++;							
						}
						if(off_value == max_value){
							ddata.setOfferVolume(sd.getTopPrice(off_idx).getOfferShares());
							off_idx--;	
						}
						if(lt_value == max_value){
							ddata.setBitExecute(lt.getStockActive(lt_idx).getBidExecute());
							ddata.setBidDeal(lt.getStockActive(lt_idx).getBidDeal());
							ddata.setOfferExecute(lt.getStockActive(lt_idx).getOfferExecute());
							ddata.setOfferDeal(lt.getStockActive(lt_idx).getOfferDeal());
							lt_idx++;
						}
					}
					 if ((bid_value != 0) && (off_value != 0)){ //suppress zero on top price
						 
						 
						 count_idx++;
						   // Rows without executed volume are counted but not kept, so in that
						   // example only 10.2 and 10.0 reach the chart.
						   if (!((ddata.getBitExecute()==0)&&(ddata.getOfferExecute()==0))) { //suppress 'not exists' on execute(limited zero data).
							 listDetailData.add(ddata);
						   }
						 
					 }
					 
				}
				
				
				}
				catch (Exception e) {
					// A failure during the merge is logged with the loop counters and keeps the
					// rows added so far; the header below is still updated.
					IFisSystem.println("Exception [" + totalLen + ":" + count_idx + ":" +  bid_idx + ":" + off_idx + ":" + lt_idx + "/" + lt_len + "]");
				}
				
				
				
				
				// Header fields are set in place on the current mdata: symbol and price limits
				// from the security table, last sale and percentages from the book snapshot.
				mdata.setSymbol(sec.getSecSymbol().trim());
				mdata.setFloor(sec.getFloor());
				mdata.setCeil(sec.getCeiling());
				mdata.setClosePrice(sec.getClosePrice());
				mdata.setLastSale(sd.getLastSale());
				mdata.setPercentOpen(sd.getPercentOpen());
				mdata.setPercentBuy(sd.getPercentBuy());
				mdata.setPercentSell(sd.getPercentSell());			
			}				 		
		}
		catch (Exception e) {
			System.out.println("createStringMsg method exception " + e);	
		}		
	}	
	/**
	 * Returns the largest of the three. With -1 for exhausted sources and non-negative prices, it
	 * returns -1 only when all three sources are exhausted. The final 0 is reached only if an
	 * argument is NaN, since every comparison with NaN is false.
	 */
	private double findMaxValue(double i, double j, double k){
		if(i >= j && i >= k)
			return i;
		if(j >= i && j >= k)
			return j;
		if(k >= i && k >= j)
			return k;
		return 0;
	}
	
}
