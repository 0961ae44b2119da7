/*
 * Builds a stacked bar chart of traded volume per price level for one security, and redraws it
 * when market messages arrive. setSecSymbol places an A14 request in message slot 0 and an A02
 * request in slot 1. update parses each incoming message, keeping matching SecurityData in SD and
 * matching trade-price data in LT. Only a qualifying trade-price message calls setGraphValue,
 * which, once SD and LT are both set, rebuilds the dataset and the chart and swaps them into the
 * one long-lived ChartPanel.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.SparselyLabeledCategoryAxis;
import com.fs.fisweb.market.data.LT_TradePrice;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.msg.sec_info.A14;
import com.fs.fisweb.utils.Compare;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.LayoutManager;
import java.text.NumberFormat;
import java.util.Observable;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.CategoryItemLabelGenerator;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.TextAnchor;

public class StackedBarChartPanel extends BasePanel {
	/**
	 * Field initializers run before the constructor body, while LT and SD are still null, so the
	 * first chart is built on an empty dataset.
	 */
	private CategoryDataset dataset = createDataset();
	private JFreeChart chart = createChart(dataset);
	private ChartPanel chartPanel = new ChartPanel(chart);
	
	private double[][] arrExePrice;
	private int totalLen;

	private String secSymbol;
	private SecurityData SD = null;
	private LT_TradePrice LT = null;
	
	private static final String Offer_SERIES = "S";
	private static final String Bid_SERIES = "B";
    private static final String Open1_SERIES = "O1";
    private static final String Open2_SERIES = "O2";
    private static final String Close_SERIES = "C";
    private static final String Last_SERIES = "▼";
    /**
     * These indices match the series because createDataset first adds rows in the order S, B, O1,
     * O2, C and adds the ▼ row last; the renderer paints in createChart are keyed by these
     * positions.
     */
    private static final int Offer_SERIES_INDEX = 0;
    private static final int Bid_SERIES_INDEX = 1;
    private static final int Open1_SERIES_INDEX = 2;
    private static final int Open2_SERIES_INDEX = 3;
    private static final int Close_SERIES_INDEX = 4;
    private static final int Last_SERIES_INDEX = 5;
    
    private JPanel panel = new JPanel();
    
	public StackedBarChartPanel() {
		super();
		
		initialize();
	}

	public StackedBarChartPanel(LayoutManager arg0) {
		super(arg0);
	}
	
	/**
	 * Wraps the chart in a 200x140 border-layout panel and reserves two message slots, one each
	 * for the A14 and A02 requests from setSecSymbol.
	 */
	private void initialize() {
		try { 
				panel.setBackground(Color.CYAN);
				panel.setSize(200,140);
				panel.setLayout(new BorderLayout());
				panel.add(chartPanel, BorderLayout.CENTER); 
				this.add(panel);
				
			} 
		catch (java.lang.Throwable ivjExc){ 
			ivjExc.printStackTrace();
		}
		
		setMessageListSize(2);
	}
	
	private CategoryDataset createDataset() {
		DefaultCategoryDataset result = new DefaultCategoryDataset();
	
		if( (LT != null) && (SD !=null) ) {
			int count_idx = 0;
		    double max_vol = 0;
		    double total_vol = 0;
		    double last_total_vol = 0;
		    
			int lt_len = LT.getStockActive() != null ? LT.getStockActive().length : 0;
			double price = 0;
			double bid_vol = 0;
			double offer_vol = 0;
			
			// Walks the trade-price entries from the last index down to 0, so categories appear on
			// the axis in reverse array order; each category key is the price as text, e.g. 12.5
			// becomes "12.5".
			for(count_idx=lt_len-1; count_idx>=0 && lt_len>0; count_idx--) {				
				price = LT.getStockActive(count_idx).getPrice();
				// As assigned here, the B series value comes from getOfferExecute and the S series
				// value from getBidExecute.
				bid_vol = LT.getStockActive(count_idx).getOfferExecute();
				offer_vol = LT.getStockActive(count_idx).getBidExecute();
				
				total_vol = bid_vol+offer_vol;
				
				// Opening and projected-close volumes count toward a price's total only when the
				// open share is positive and the price equals that session price exactly.
				if( (price == SD.getOpen1st() && SD.getOpenShare() > 0.0) ) total_vol += SD.getOpen1Vol();
				if( (price == SD.getOpen2nd() && SD.getOpenShare() > 0.0) ) total_vol += SD.getOpen2Vol();
				if( (price == SD.getProjClose() && SD.getOpenShare() > 0.0) ) total_vol += SD.getProjCloseVol();
				
				// Prices with no volume get no category at all; every category that is added gets
				// all five rows, with zeros for the session series that do not apply, so the row
				// indices stay aligned.
				if(total_vol > 0) {
					result.addValue(offer_vol, Offer_SERIES, String.valueOf(price));
					result.addValue(bid_vol, Bid_SERIES, String.valueOf(price));
					
					if((price == SD.getOpen1st() && SD.getOpenShare() > 0.0) || 
					   (price == SD.getOpen2nd() && SD.getOpenShare() > 0.0) || 
					   (price == SD.getProjClose() && SD.getOpenShare() > 0.0)) {
						if( SD.getOpen1Vol() > 0 && price == SD.getOpen1st() ) result.addValue(SD.getOpen1Vol(), Open1_SERIES, String.valueOf(price));	
						else										result.addValue(0, Open1_SERIES, String.valueOf(price));
		
						if( SD.getOpen2Vol() > 0 && price == SD.getOpen2nd() ) 	result.addValue(SD.getOpen2Vol(), Open2_SERIES, String.valueOf(price));
						else 										result.addValue(0, Open2_SERIES, String.valueOf(price));
		
						if( SD.getProjCloseVol() > 0 && price == SD.getProjClose() ) result.addValue(SD.getProjCloseVol(), Close_SERIES, String.valueOf(price));
						else												result.addValue(0, Close_SERIES, String.valueOf(price));
					}
					else {
						result.addValue(0, Open1_SERIES, String.valueOf(price));
						result.addValue(0, Open2_SERIES, String.valueOf(price));
						result.addValue(0, Close_SERIES, String.valueOf(price));
					}
				}
				
				// max_vol and last_total_vol include session volumes, so the marker compares the
				// last sale's full stack against the tallest stack.
				if(total_vol > max_vol) {
					max_vol = total_vol;
				}
				
				if( price == SD.getLastSale() ) {
					last_total_vol = total_vol;
				}
			}
			
			// marker bar stacked on the last sale price
			if( SD.getLastSale() > 0 ) {
				// Example: max_vol 5000 gives a step of 500 and a threshold of 4500; a last-sale
				// total of 4800 gets a 10-unit marker, while 3000 gets a 500-unit one, and a
				// max_vol of 0 gives 10. The marker stacks on an existing bar only when
				// String.valueOf(getLastSale()) matches a price category; otherwise it forms its
				// own category.
				double ten_per_max_vol = max_vol/10;
				if( last_total_vol >= max_vol-ten_per_max_vol ) {
					result.addValue(10, Last_SERIES, String.valueOf(SD.getLastSale()));
				}
				else if( last_total_vol < max_vol-ten_per_max_vol )  {
					result.addValue(ten_per_max_vol, Last_SERIES, String.valueOf(SD.getLastSale()));
				}					
			}
		}
		
		return result;
	}
    
    private JFreeChart createChart(CategoryDataset dataset) {
        JFreeChart chart = ChartFactory.createStackedBarChart(
            "",
            "",
            "",
            dataset,
            PlotOrientation.VERTICAL,
            false,
            true,
            false
        );
        
        chart.setBackgroundPaint(Color.black);
        CategoryPlot plot = chart.getCategoryPlot();
        
		BarRenderer renderer = (BarRenderer) plot.getRenderer();
		renderer.setBarPainter(new StandardBarPainter());
		renderer.setMaximumBarWidth(0.15);
        
        // In the tooltip, {0} is the series key, {1} the price category and {2} the volume.
        renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator("Price = {1}, Vol.{0} = {2}", NumberFormat.getInstance()));
        
        // Item labels show the series key. Every series but ▼ gets a fully transparent label
        // paint, while the ▼ bar itself is painted transparent, so only the ▼ text shows above the
        // last-sale stack.
        CategoryItemLabelGenerator generator = new StandardCategoryItemLabelGenerator("{0}", NumberFormat.getInstance());
        renderer.setBaseItemLabelGenerator(generator);
        
        ItemLabelPosition position = new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.TOP_CENTER);
        renderer.setBasePositiveItemLabelPosition(position);
        
        renderer.setBaseItemLabelsVisible(true);
        
        plot.setDomainAxis(new SparselyLabeledCategoryAxis(3));
        
        plot.getDomainAxis().setMaximumCategoryLabelWidthRatio(50000.0f);
        renderer.setSeriesItemLabelPaint(Offer_SERIES_INDEX,new Color(255, 255, 255, 0));
        renderer.setSeriesItemLabelPaint(Bid_SERIES_INDEX,new Color(255, 255, 255, 0));
        renderer.setSeriesItemLabelPaint(Open1_SERIES_INDEX,new Color(255, 255, 255, 0));
        renderer.setSeriesItemLabelPaint(Open2_SERIES_INDEX,new Color(255, 255, 255, 0));
        renderer.setSeriesItemLabelPaint(Close_SERIES_INDEX,new Color(255, 255, 255, 0));
        renderer.setSeriesItemLabelPaint(Last_SERIES_INDEX,Color.white);
        
        plot.setBackgroundPaint(new Color(255, 255, 255, 0));
		plot.getRenderer().setSeriesPaint(Offer_SERIES_INDEX, Color.magenta);
		plot.getRenderer().setSeriesPaint(Bid_SERIES_INDEX, Color.cyan);
		plot.getRenderer().setSeriesPaint(Open1_SERIES_INDEX, Color.gray);
		plot.getRenderer().setSeriesPaint(Open2_SERIES_INDEX, Color.gray);
		plot.getRenderer().setSeriesPaint(Close_SERIES_INDEX, Color.gray);
		plot.getRenderer().setSeriesPaint(Last_SERIES_INDEX, new Color(255, 255, 255, 0));
		
	    plot.getDomainAxis().setTickLabelPaint(Color.white);
	    plot.getRangeAxis().setTickLabelPaint(Color.white);
		Font font = new Font("Dialog", Font.BOLD, 12);
	    plot.getDomainAxis().setTickLabelFont(font);
	    plot.getRangeAxis().setTickLabelFont(font);
        return chart;
    }
    
    public static void main(String[] args) {
    }
    
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * Replaces the chart with one built on a null dataset; SD, LT and secSymbol are kept, so the
	 * next qualifying trade-price message redraws the full chart.
	 */
	public void clear() {
		dataset = null;
		chart = createChart(dataset);
		chartPanel.setChart(chart);
	}
	
	/**
	 * Returns null when the symbol is not in SecuritiesTable, and setSecSymbol passes that null
	 * straight to changeMessage.
	 */
	private A14 generateA14(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A14 a14 = new A14(getScreen());
			a14.setSecurNo(secNumber);
			a14.setRequestDynamic();
			return a14;
		} else
			return null;
	}
	
	private A02 generateA02(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A02 a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		} else
			return null;
	}
	
	public void setSecSymbol(String newSecSymbol) {
		// Repeating the current symbol sends no new requests. SD and LT are not cleared on a
		// symbol change; update only replaces them with data whose security number matches the new
		// symbol.
		if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
			return;
		}
		secSymbol = newSecSymbol;
		changeMessage(0, generateA14(secSymbol));
		changeMessage(1, generateA02(secSymbol));
	}

	protected void initScreenVariable() {
	}
	public void resize() {
	}
	public void setRepaint(boolean r) {
	}
	public void update(Observable msg) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec == null) {
			return;
		}
		
		try {
			SecurityData sd = SecurityData.parse(msg);			
			LT_TradePrice lt = LT_TradePrice.parse(msg);
			
			// A parsed SecurityData of the current security number is stored without redrawing. A
			// trade-price message only counts when no SecurityData was parsed from it.
			if (sd != null) {
				if((sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) && sd.getSecNumber() == sec.getSecNumber()) {
					this.SD = sd;
				}
			}
			else if(lt != null) {
				// Only subtype 2, or subtype 8 once isComplete is true, stores LT and triggers a
				// redraw, and only for the current security number.
				if( lt.getLastUpdatedMsgType().equalsIgnoreCase("R14") && 
				   (lt.getLastUpdatedMsgSubType() == 2 || (lt.getLastUpdatedMsgSubType()==8 && lt.isComplete()) ) && 
				   lt.getSecurNumber() == sec.getSecNumber() ){
					this.LT = lt;
					setGraphValue();
				}			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setGraphValue() {
		if( (this.LT == null) || (this.SD ==null) ) {
			return;
		}
		
		// A new chart is built on every redraw rather than changing the old dataset, so all
		// renderer settings from createChart are applied again; zooming is then turned off on the
		// shared ChartPanel.
		dataset = createDataset();
		chart = createChart(dataset);
		chartPanel.setChart(chart);
		
		chartPanel.setDomainZoomable(false);
		chartPanel.setRangeZoomable(false);
		
		return;
	}
	
	public void setSizeGraph(int width, int height) {
		panel.setSize(width, height);
	}
	
	/**
	 * Returns the largest of three values, e.g. (3, 7, 5) gives 7. The final 0.0 is reached only
	 * when an argument is NaN, since every comparison with NaN is false.
	 */
	public double findMaxValue(double a, double b, double c) {
		if(a>=b && a>=c) 		return a;
		else if(b>=a && b>=c) 	return b;
		else if(c>=a && c>=b) 	return c;
		
		return 0.0;
	}
	public void updateBsctByTime(Object[] updatedBsctObj) {}
	public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
