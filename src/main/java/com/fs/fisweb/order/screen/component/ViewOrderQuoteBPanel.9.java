package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.LabelFields;
import com.fs.fisweb.market.screen.component.Market5PriceInfoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;

/**
 * Panel with a fixed-position header row of column labels, one label field per data row in the
 * check box grid, and a Y/N confirm prompt. Each component is created on its first get and reused
 * after that.
 */
public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
	/**
	 * Upper bound that getOrderConfirm checks row indexes against.
	 */
	private int numberOfRow=8;
	private java.awt.Label ivjLabelSide = null;
	private java.awt.Label ivjLabelSymbol = null;
	private java.awt.Label ivjLabelOrderNo = null;
	private java.awt.Label ivjLabelST = null;
	private java.awt.Panel ivjLabelPanel = null;
	private java.awt.Label ivjLabelEntry = null;
	private java.awt.Label ivjLabelQT = null;
	private OrdersConfirmT orderConF=null;
	private java.awt.Label ivjLabelConfirmCancle = null;
	private java.awt.Label ivjLabelPutTrough = null;
	private char mode='N';
	private int nextRequestNo=0;
	private OrdersConfirmT oldOrderConF=null;
	public LabelFields[] LabelField;
	
	private String[] operationSettings = new String [] {"C", "H", "X", "P" };
	public int tmp;
	private String oldAccIDTxtF=null;
	private int nextPage=0;
	private java.awt.Label ivjLabelSV = null;
	private boolean ServiceTypeFilter;
	private String newAcctID;
	private String newTrusteeID;
	private char localCutForeignStyle='N';
	private char newAcctType;
	private java.awt.Panel ivjOrdConfirmPanel = null;
	private java.awt.Label ivjOrdConfirmLabel = null;
	private ChoiceText ivjOrdConfirmChoice = null;
	private Market5PriceInfoPanel ivjmarket5PriceInfoPanel = null;
	private java.awt.Label labelCondition = null;
	
	/**
	 * Builds one label field per data row and stacks them in the check box grid.
	 */
	private void getLabelFieldItem() {
	    // The array is sized to the data count. A count of zero leaves an empty array and adds no
	    // labels.
	    LabelFields[] tmp = new LabelFields[getDataCount()];
	    int y = 0;
	    // Labels are 5 pixels narrower than the check box header.
	    int w = this.getCheckBoxHeader().getSize().width - 5;
	    // One row step is row height plus row gap, so each label lines up with a grid row. With
	    // height 18 and gap 2, labels sit at y 0, 20 and 40.
	    int h = this.getOrderConfirmGrid().getRowHeight() + this.getOrderConfirmGrid().getRowGap();
	    for (int i = 0; i < getDataCount(); i++) {
	        tmp[i] = new LabelFields();
	        tmp[i].setName("labelOC" + i); //$NON-NLS-1$
	        tmp[i].setBounds(2, y, w, h);
	        tmp[i].setEnabled(true);
	        // Each call adds a fresh set of labels to the check box grid without removing earlier
	        // ones, then replaces the LabelField array.
	        this.getCheckBoxGrid().add(tmp[i], tmp[i].getName());
	        y = y + h;
	    }
	    LabelField = tmp;
	}
	
	/**
	 * Return the ivjLabelConfirmCancle property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelConfirmCancle() {
		if (ivjLabelConfirmCancle == null) {
			try {
				ivjLabelConfirmCancle = new java.awt.Label();
				ivjLabelConfirmCancle.setName("LabelConfirmCancle"); //$NON-NLS-1$
				ivjLabelConfirmCancle.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelConfirmCancle.setText("Label");
				ivjLabelConfirmCancle.setBounds(346, 187, 264, 18);
				ivjLabelConfirmCancle.setVisible(true);
				// The label ends hidden. Only this second setVisible call has a lasting effect.
				ivjLabelConfirmCancle.setVisible(false);
				// This font replaces the dialog font set above, as in the other header labels.
				// Only the last setFont takes effect.
				ivjLabelConfirmCancle.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				// After a failure the partly built label is still returned. Because the field is
				// already non-null, it is never rebuilt on later calls.
				handleException(ivjExc);
			}
		}
		
		return ivjLabelConfirmCancle;
	}
	/**
	 * Return the ivjLabelEntry property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelEntry() {
		if (ivjLabelEntry == null) {
			try {
				ivjLabelEntry = new java.awt.Label();
				ivjLabelEntry.setName("LabelEntry"); //$NON-NLS-1$
				ivjLabelEntry.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelEntry.setText("ENTRY");
				ivjLabelEntry.setBounds(559, 2, 56, 15);
				ivjLabelEntry.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelEntry;
	}

	/**
	 * Gets the labelField property (LabelFields[]) value.
	 * @return The labelField property value.
	 */
	public LabelFields[] getLabelField() {
		return LabelField;
	}
	/**
	 * Return the ivjLabelOrderNo property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelOrderNo() {
		if (ivjLabelOrderNo == null) {
			try {
				ivjLabelOrderNo = new java.awt.Label();
				ivjLabelOrderNo.setName("LabelOrderNo"); //$NON-NLS-1$
				ivjLabelOrderNo.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelOrderNo.setText("ORDER#");
				ivjLabelOrderNo.setBounds(374, 2, 49, 15);
				ivjLabelOrderNo.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelOrderNo;
	}
	/**
	 * Return the ivjLabelPanel property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getLabelPanel() {
		if (ivjLabelPanel == null) {
			try {
				ivjLabelPanel = new java.awt.Panel();
				ivjLabelPanel.setName("LabelPanel"); //$NON-NLS-1$
				// With no layout manager, each header label keeps the bounds set in its own
				// getter.
				ivjLabelPanel.setLayout(null);
				ivjLabelPanel.setBounds(0, 220, 800, 20);
				// Inside the null check the field is already assigned, so getLabelPanel() returns
				// it here instead of building a second panel.
				getLabelPanel().add(getLabelAccount(), getLabelAccount().getName());
				getLabelPanel().add(getLabelOrderNo(), getLabelOrderNo().getName());
				getLabelPanel().add(getLabelST(), getLabelST().getName());
				getLabelPanel().add(getLabelSide(), getLabelSide().getName());
				getLabelPanel().add(getLabelSymbol(), getLabelSymbol().getName());
				getLabelPanel().add(getLabelQT(), getLabelQT().getName());
				getLabelPanel().add(getLabelEntry(), getLabelEntry().getName());
				getLabelPanel().add(getLabelPutTrough(), getLabelPutTrough().getName());
				getLabelPanel().add(getLabelSV(), getLabelSV().getName());
				getLabelPanel().add(getLabelCondition(), getLabelCondition().getName());
				getLabelPanel().add(getLabelBrokerOrderNo(), getLabelBrokerOrderNo().getName());
				
				getLabelPanel().add(getLabelBrokerNo(), getLabelBrokerNo().getName());
				getLabelPanel().add(getLabelBranchCode(), getLabelBranchCode().getName());
				getLabelPanel().add(getLabelCLOrderID(), getLabelCLOrderID().getName());
				getLabelPanel().add(getLabelOrderType(), getLabelOrderType().getName());
				// This size wins over the 20-pixel height given to setBounds, so the panel ends
				// 800 by 40 at (0, 220).
				ivjLabelPanel.setSize(800, 40);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPanel;
	}
	/**
	 * Return the ivjLabelPutTrough property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelPutTrough() {
		if (ivjLabelPutTrough == null) {
			try {
				ivjLabelPutTrough = new java.awt.Label();
				ivjLabelPutTrough.setName("LabelPutTrough"); //$NON-NLS-1$
				ivjLabelPutTrough.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelPutTrough.setText("OT"); //$NON-NLS-1$
				ivjLabelPutTrough.setBounds(623, 3, 48, 15);
				ivjLabelPutTrough.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPutTrough;
	}
	/**
	 * Return the ivjLabelQT property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelQT() {
		if (ivjLabelQT == null) {
			try {
				ivjLabelQT = new java.awt.Label();
				ivjLabelQT.setName("LabelQT"); //$NON-NLS-1$
				ivjLabelQT.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelQT.setText("QT");
				ivjLabelQT.setBounds(510, 2, 22, 15);
				ivjLabelQT.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelQT;
	}
	/**
	 * Return the ivjLabelSide property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelSide() {
		if (ivjLabelSide == null) {
			try {
				ivjLabelSide = new java.awt.Label();
				ivjLabelSide.setName("LabelSide"); //$NON-NLS-1$
				ivjLabelSide.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelSide.setText("SIDE");
				ivjLabelSide.setBackground(java.awt.Color.white);
				ivjLabelSide.setBounds(110, 2, 30, 15);
				ivjLabelSide.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSide;
	}
	/**
	 * Return the ivjLabelST property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelST() {
		if (ivjLabelST == null) {
			try {
				ivjLabelST = new java.awt.Label();
				ivjLabelST.setName("LabelST"); //$NON-NLS-1$
				ivjLabelST.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelST.setText("ST");
				ivjLabelST.setBounds(450, 3, 17, 15);
				ivjLabelST.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelST;
	}
	/**
	 * Return the ivjLabelSV property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelSV() {
		if (ivjLabelSV == null) {
			try {
				ivjLabelSV = new java.awt.Label();
				ivjLabelSV.setName("LabelSV"); //$NON-NLS-1$
				ivjLabelSV.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelSV.setText("SV");
				ivjLabelSV.setBounds(735, 2, 17, 15);
				ivjLabelSV.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSV;
	}
	private java.awt.Label getLabelCondition() {
		if (labelCondition == null) {
			try {
				labelCondition = new java.awt.Label();
				labelCondition.setName("LabelConditon"); //$NON-NLS-1$
				labelCondition.setFont(new java.awt.Font("dialog", 1, 12));
				labelCondition.setText("Con");
				labelCondition.setBounds(752, 2, 25, 15);
				labelCondition.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelCondition;
	}
	/**
	 * Return the ivjLabelSymbol property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelSymbol() {
		if (ivjLabelSymbol == null) {
			try {
				ivjLabelSymbol = new java.awt.Label();
				ivjLabelSymbol.setName("LabelSymbol"); //$NON-NLS-1$
				ivjLabelSymbol.setFont(new java.awt.Font("dialog", 1, 12));
				ivjLabelSymbol.setText("STOCK");
				ivjLabelSymbol.setBounds(9, 2, 61, 15);
				ivjLabelSymbol.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSymbol;
	}
	/**
	 * Returns the location of the filter field that comes last in the filter settings.
	 */
	private Point getLastFilterLocation()
	{
	    // Only the last entry of the filter settings is looked at. With an empty list, count-1 is
	    // -1 and that index is passed to getFillterName as is.
	    int count=getFillterSetttings().length;
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Symbol"))
		{
			return this.getSymbolText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Side"))
		{
			return this.getSideText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "PRICE"))
		{
			return this.getPriceText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Account"))
		{
			return this.getAccountText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Order#"))
		{
			return this.getOrderNoText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Status"))
		{
			return this.getSTText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "ENTRY"))
		{
			return this.getEntryText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Quote"))
		{
			return this.getQTText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Puttrough"))
		{
			return this.getPutTroughText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "ServiceType"))
		{
			return this.getServiceTypeText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Condition"))
		{
			return this.getConditionText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "BrokerOrderNumber"))
		{
			return this.getBkOrdNoText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "BrokerNumber"))
		{
			return this.getBrokerNoText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "BranchCode"))
		{
			return this.getBranchText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "CLORDERID"))
		{
			return this.getCLOrderIdText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "OrderType"))
		{
			return this.getOrderTypeText().getLocation();
		}
		// Null when the last filter name matches none of the names above, so callers must allow
		// for a missing location.
		return null;
	}
	/**
	 * Returns the size of the filter field that comes last in the filter settings.
	 */
	private Dimension getLastFilterSize()
	{
	    // Each name below is compared without regard to case against the last entry of the filter
	    // settings.
	    int count=getFillterSetttings().length;
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Symbol"))
		{
			return this.getSymbolText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Side"))
		{
			return this.getSideText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "PRICE"))
		{
			return this.getPriceText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Account"))
		{
			return this.getAccountText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Order#"))
		{
			return this.getOrderNoText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Status"))
		{
			return this.getSTText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "ENTRY"))
		{
			return this.getEntryText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Quote"))
		{
			return this.getQTText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Puttrough"))
		{
			return this.getPutTroughText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "ServiceType"))
		{
			return this.getServiceTypeText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Condition"))
		{
			return this.getConditionText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "BrokerOrderNumber"))
		{
			return this.getBkOrdNoText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "BrokerNumber"))
		{
			return this.getBrokerNoText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "BranchCode"))
		{
			return this.getBranchText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "CLORDERID"))
		{
			return this.getCLOrderIdText().getSize();
		}
		// Null when the last filter name matches none of the names above, so callers must allow
		// for a missing size.
		return null;
		
		    
	}
	private char getLocalCutForeignStyle() {
		return localCutForeignStyle;
	}
	/**
	 * Return the market5PriceInfoPanel property value.
	 * @return Market5PriceInfoPanel
	 */
	private Market5PriceInfoPanel getmarket5PriceInfoPanel() {
		if (ivjmarket5PriceInfoPanel == null) {
			try {
				ivjmarket5PriceInfoPanel = new com.fs.fisweb.market.screen.component.Market5PriceInfoPanel();
				ivjmarket5PriceInfoPanel.setName("market5PriceInfoPanel"); //$NON-NLS-1$
				ivjmarket5PriceInfoPanel.setLocation(209, 203);
				ivjmarket5PriceInfoPanel.setVisible(false);

				ivjmarket5PriceInfoPanel.setSendRequestMessage(false);
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}
		return ivjmarket5PriceInfoPanel;
	}
	/**
	 * Returns the mode property (char) value.
	 * @return The mode property value.
	 */
	public char getMode() {
		return mode;
	}
	/**
	 * Returns the newAcctID property (java.lang.String) value.
	 * @return The newAcctID property value.
	 */
	private java.lang.String getNewAcctID() {
		return newAcctID;
	}
	public char getNewAcctType() {
		return newAcctType;
	}
	/**
	 * Returns the newTrusteeID property (java.lang.String) value.
	 * @return The newTrusteeID property value.
	 */
	private java.lang.String getNewTrusteeID() {
		return newTrusteeID;
	}
	public int getNextPage() {
		return nextPage;
	}
	/**
	 * Returns the nextRequestNo property (int) value.
	 * @return The nextRequestNo property value.
	 */
	public int getNextRequestNo() {
		return nextRequestNo;
	}
	/**
	 * Returns the name of the filter field after the given one, wrapping to the first;
	 * the field after ServiceType is skipped while the service type filter is off.
	 */
	private String getNextTFName(String currentTF)
	{
	    int tfCount=getFillterSetttings().length;
	    String tmp=null;
	    for(int i=0;i<tfCount;i++)
	    {
	    	tmp=getFillterName(i);
	    	if(Compare.equalsIgnoreCase(currentTF,tmp))
	    	{
	    		// When the current field is ServiceType and the service type filter is off, the
	    		// index moves one extra step, so the field after ServiceType is passed over.
	    		if(currentTF=="ServiceType"&&!this.ServiceTypeFilter)
	    		{
	    			i+=1;
	    		}
	    		// Reaching the last index, or passing it through that extra step, wraps to the
	    		// first filter name. With four filters, a match at index 3 returns the name at
	    		// index 0.
	    		if(i>=tfCount-1)
	    		{
	    			return getFillterName(0);
	    		}
	    		else
	    		{
	    			return getFillterName(i+1);
	    		}
	    	}
	    }
	    // Reached only when the given name matches none of the filter names, compared without
	    // regard to case.
	    return null;
	}
	/**
	 * Returns the numberOfRow property (int) value.
	 * @return The numberOfRow property value.
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}
	/**
	 * Returns the oldAccIDTxtF property (java.lang.String) value.
	 * @return The oldAccIDTxtF property value.
	 */
	public java.lang.String getOldAccIDTxtF() {
		return oldAccIDTxtF;
	}
	/**
	 * Returns the oldOrderConF property (OrdersConfirmT) value.
	 * @return The oldOrderConF property value.
	 */
	public OrdersConfirmT getOldOrderConF() {
		return oldOrderConF;
	}
	/**
	 * Gets the operationSettings property (String[]) value.
	 * @return The operationSettings property value.
	 */
	public String[] getOperationSettings() {
		return operationSettings;
	}
	/**
	 * Return the OrdConfirmChoice property value.
	 * @return ChoiceText
	 */
	public ChoiceText getOrdConfirmChoice() {
		if (ivjOrdConfirmChoice == null) {
			try {
				ivjOrdConfirmChoice = new com.fs.fisweb.base.screen.component.ChoiceText();
				ivjOrdConfirmChoice.setName("OrdConfirmChoice"); //$NON-NLS-1$
				String[] choiceList=new String[]{"Y","N"};
				ivjOrdConfirmChoice.setChoiceList(choiceList);
				ivjOrdConfirmChoice.setBackground(java.awt.Color.white);
				ivjOrdConfirmChoice.setForeground(java.awt.Color.black);
				// Index 1 of {"Y","N"} makes "N" the initial choice.
				ivjOrdConfirmChoice.setIndex(1);
				ivjOrdConfirmChoice.setFont(new java.awt.Font("dialog", 1, 12));
				ivjOrdConfirmChoice.setBounds(260, 0, 20, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrdConfirmChoice;
	}

	/**
	 * Return the ordConfirmLabel property value.
	 * @return java.awt.Label
	 */
	public java.awt.Label getOrdConfirmLabel() {
		if (ivjOrdConfirmLabel == null) {
			try {
				ivjOrdConfirmLabel = new java.awt.Label();
				ivjOrdConfirmLabel.setName("OrdConfirmLabel"); //$NON-NLS-1$
				ivjOrdConfirmLabel.setText("CONFIRM TO SEND ORDER PRESS [Y/N] :");
				ivjOrdConfirmLabel.setBackground(java.awt.Color.black);
				ivjOrdConfirmLabel.setForeground(Color.orange);
				ivjOrdConfirmLabel.setFont(new java.awt.Font("dialog", 1, 12));
				ivjOrdConfirmLabel.setAlignment(java.awt.Label.RIGHT);
				ivjOrdConfirmLabel.setBounds(0, 0, 259, 23);				
				// Replaces the size-12 font set above, so the label shows at size 11. The
				// self-call returns the field already assigned.
				getOrdConfirmLabel().setFont(new java.awt.Font("dialog", 1, 11)); 
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrdConfirmLabel;
	}
	/**
	 * Return the ordConfirmPanel property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getOrdConfirmPanel() {
		if (ivjOrdConfirmPanel == null) {
			try {
				ivjOrdConfirmPanel = new java.awt.Panel();
				ivjOrdConfirmPanel.setName("OrdConfirmPanel"); //$NON-NLS-1$
				ivjOrdConfirmPanel.setLayout(null);
				ivjOrdConfirmPanel.setBounds(236, 398, 357, 23);
				// The field is set before this point, so these self-calls return the same panel
				// rather than building another.
				getOrdConfirmPanel().add(getOrdConfirmLabel(), getOrdConfirmLabel().getName());
				getOrdConfirmPanel().add(getOrdConfirmChoice(), getOrdConfirmChoice().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrdConfirmPanel;
	}
	/**
	 * Returns the orderConF property (OrdersConfirmT) value.
	 * @return The orderConF property value.
	 */
	public OrdersConfirmT getOrderConF() {
		return orderConF;
	}
	/**
	 * Gets the order confirmation at the given row; an index of -1 or above the row count
	 * falls back to the first row.
	 * @param idx The row index.
	 * @return The order confirmation, or null if there is none.
	 */
	public OrdersConfirmT getOrderConfirm(int idx) {
		try{
		    // The row count is 8 by default and an index equal to it is not reset, so idx 8
		    // reaches the array access. Any index the array cannot hold, including -2, ends as
		    // null through the catch below.
		    if (idx == -1 || idx > getNumberOfRow()) idx = 0;
			// A null or empty confirmation array gives null before any indexing.
			if ((getOrdersConfirm() == null) || (getOrdersConfirm().length == 0)) return null;
			return getOrdersConfirm()[idx];
		} catch (Exception e) {
			return null;
		}
	}
}
