package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.LabelFields;
import com.fs.fisweb.market.screen.component.Market5PriceInfoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import java.awt.Label;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener{

 private int	 numberOfRow  = 8;
 private java.awt.Label ivjLabelSide = null;
 private java.awt.Label ivjLabelSymbol = null;
 private java.awt.Label ivjLabelOrderNo = null;
 private java.awt.Label ivjLabelPrice = null;
 private java.awt.Label ivjLabelST = null;

 private java.awt.Panel ivjLabelPanel = null;

 private java.awt.Label ivjLabelEntry = null;
 private java.awt.Label ivjLabelQT = null;
 private java.awt.Label ivjLabelConfirmCancle = null;
 private java.awt.Label ivjLabelPutTrough = null;

  private char mode = 'N';
  private int nextRequestNo = 0;
  private OrdersConfirmT oldOrderConF = null;
  public LabelFields[] LabelField;
  private String[] operationSettings = {"C", "H", "X", "P"};
  public int tmp;
  private String oldAccIDTxtF = null;
  private int nextPage = 0;
  private Label ivjLabelSV = null;
  private boolean ServiceTypeFilter;

  private Label ivjLabelBrokerOrderNo = null;
  private Label ivjLabelBrokerNo = null;
  private Label ivjLabelBranchCode = null;
  private String newAcctID;
  private String newTrusteeID;
  private char localCutForeignStyle = 'N';
  private char newAcctType;

  private Label ivjLabelCLOrderID = null;
  private java.awt.Label ivjOrdConfirmLabel = null;
  private ChoiceText ivjOrdConfirmChoice = null;
  private Market5PriceInfoPanel ivjmarket5PriceInfoPanel = null;
  private Label labelCondition = null;

  private Label getLabelBranchCode() {
	if (ivjLabelBranchCode == null) {
	  // If any setup step throws, handleException is called and the partly configured label stays
	  // stored and is returned. Later calls therefore do not retry creating it.
	  try {
		ivjLabelBranchCode = new java.awt.Label();
		ivjLabelBranchCode.setName("LabelBranchCode");
		// Style 1 is Font.BOLD. The IFisScreenParameter font set a few lines below replaces this
		// one, and the other header labels repeat the same pattern.
		ivjLabelBranchCode.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelBranchCode.setText("BC");
		// BC, BK#, BK.ORD# and CLORDERID all start at x 763, so these four labels overlap inside
		// the label panel.
		ivjLabelBranchCode.setBounds(763, 2, 30, 15);
		ivjLabelBranchCode.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelBranchCode;
  }

  private Label getLabelBrokerNo() {
	if (ivjLabelBrokerNo == null) {
	  try {
		ivjLabelBrokerNo = new java.awt.Label();
		ivjLabelBrokerNo.setName("LabelBrokerNo");
		ivjLabelBrokerNo.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelBrokerNo.setText("BK#");
		ivjLabelBrokerNo.setBounds(763, 2, 30, 15);
		ivjLabelBrokerNo.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelBrokerNo;
  }

  private Label getLabelBrokerOrderNo() {
	if (ivjLabelBrokerOrderNo == null) {
	  try {
		ivjLabelBrokerOrderNo = new java.awt.Label();
		ivjLabelBrokerOrderNo.setName("LabelBrokerOrderNo");
		ivjLabelBrokerOrderNo.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelBrokerOrderNo.setText("BK.ORD#");
		ivjLabelBrokerOrderNo.setBounds(763, 2, 65, 15);
		ivjLabelBrokerOrderNo.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelBrokerOrderNo;
  }

  private Label getLabelCLOrderID() {
	if (ivjLabelCLOrderID == null) {
	  try {
		ivjLabelCLOrderID = new java.awt.Label();
		ivjLabelCLOrderID.setName("LabelCLOrderID");
		ivjLabelCLOrderID.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelCLOrderID.setText("CLORDERID");
		// Unlike the other header labels, no IFisScreenParameter font is applied here, so this
		// label keeps the bold 12-point dialog font.
		ivjLabelCLOrderID.setBounds(763, 2, 80, 15);
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelCLOrderID;
  }

  private java.awt.Label getLabelConfirmCancle() {
	if (ivjLabelConfirmCancle == null) {
	  try {
		ivjLabelConfirmCancle = new java.awt.Label();
		ivjLabelConfirmCancle.setName("LabelConfirmCancle");
		ivjLabelConfirmCancle.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelConfirmCancle.setText("Label");
		ivjLabelConfirmCancle.setBounds(346, 187, 264, 18);
		ivjLabelConfirmCancle.setVisible(true);
		// The two calls leave the label hidden.
		ivjLabelConfirmCancle.setVisible(false);
		ivjLabelConfirmCancle.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelConfirmCancle;
  }

  private java.awt.Label getLabelEntry() {
	if (ivjLabelEntry == null) {
	  try {
		ivjLabelEntry = new java.awt.Label();
		ivjLabelEntry.setName("LabelEntry");
		ivjLabelEntry.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelEntry.setText("ENTRY");
		ivjLabelEntry.setBounds(559, 2, 56, 15);
		ivjLabelEntry.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelEntry;
  }

  /**
   * Returns the array itself rather than a copy. It stays null until getLabelFieldItem runs,
   * unless something assigns the public field directly.
   */
  public LabelFields[] getLabelField() {
	return LabelField;
  }

  private void getLabelFieldItem() {
	// Creates one LabelFields per data row. With a data count of zero the array is empty and
	// nothing is added to the grid.
	LabelFields tmp[] = new LabelFields[getDataCount()];
	int y = 0;
	// The width follows the checkbox header, less 5 pixels.
	int w = getCheckBoxHeader().getSize().width - 5;
	// The row pitch matches the order grid. For example, a row height of 18 and a gap of 2 give h
	// = 20, so the labels sit at y = 0, 20, 40 and so on.
	int h = getOrderConfirmGrid().getRowHeight()
		  + getOrderConfirmGrid().getRowGap();
	for (int i = 0; i < getDataCount(); i++) {
	  tmp[i] = new LabelFields();
	  tmp[i].setName("labelOC" + i);
	  tmp[i].setBounds(2, y, w, h);
	  tmp[i].setEnabled(true);
	  getCheckBoxGrid().add(tmp[i], tmp[i].getName());
	  y = y + h;
	}
	// The public array is replaced only after every label has been added to the checkbox grid.
	LabelField = tmp;
  }

  private java.awt.Label getLabelOrderNo() {
	if (ivjLabelOrderNo == null) {
	  try {
		ivjLabelOrderNo = new java.awt.Label();
		ivjLabelOrderNo.setName("LabelOrderNo");
		ivjLabelOrderNo.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelOrderNo.setText("ORDER#");
		ivjLabelOrderNo.setBounds(374, 2, 49, 15);
		ivjLabelOrderNo.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelOrderNo;
  }

  private java.awt.Panel getLabelPanel() {
	if (ivjLabelPanel == null) {
	  try {
		ivjLabelPanel = new java.awt.Panel();
		ivjLabelPanel.setName("LabelPanel");
		ivjLabelPanel.setLayout(null);
		// The field is assigned before the add calls, so the nested getLabelPanel() calls below
		// return this same panel instead of building another one.
		ivjLabelPanel.setBounds(0, 220, 800, 20);

		getLabelPanel().add(getLabelAccount(), getLabelAccount().getName());
		getLabelPanel().add(getLabelOrderNo(), getLabelOrderNo().getName());
		getLabelPanel().add(getLabelST(), getLabelST().getName());
		getLabelPanel().add(getLabelPrice(), getLabelPrice().getName());
		getLabelPanel().add(getLabelSide(), getLabelSide().getName());
		getLabelPanel().add(getLabelSymbol(), getLabelSymbol().getName());
		getLabelPanel().add(getLabelQT(), getLabelQT().getName());
		getLabelPanel().add(getLabelEntry(), getLabelEntry().getName());
		getLabelPanel().add(getLabelPutTrough(), getLabelPutTrough().getName()); 
		getLabelPanel().add(getLabelSV(), getLabelSV().getName());  
		getLabelPanel().add(getLabelCondition(),getLabelCondition().getName());
		getLabelPanel().add(getLabelBrokerOrderNo(), getLabelBrokerOrderNo().getName());
		getLabelPanel().add(getLabelBrokerNo(), getLabelBrokerNo().getName());
		getLabelPanel().add(getLabelBranchCode(), getLabelBranchCode().getName());
		getLabelPanel().add(getLabelCLOrderID(), getLabelCLOrderID().getName());
		getLabelPanel().add(getLabelOrderType(),getLabelOrderType().getName());

		// This replaces the 20-pixel height given by setBounds, so the panel ends up 800 x 47 at
		// (0, 220).
		ivjLabelPanel.setSize(800, 47);
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelPanel;
  }

  private java.awt.Label getLabelPrice() {
	if (ivjLabelPrice == null) {
	  try {
		ivjLabelPrice = new java.awt.Label();
		ivjLabelPrice.setName("LabelPrice");
		ivjLabelPrice.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelPrice.setText("PRICE");
		ivjLabelPrice.setBackground(java.awt.Color.white);
		ivjLabelPrice.setBounds(158, 2, 41, 15);
		ivjLabelPrice.setFont(IFisScreenParameter.getSelf().getFont(1,12)); 
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelPrice;
  }

  private Label getLabelPutTrough() {
	if (ivjLabelPutTrough == null) {
	  try {
		ivjLabelPutTrough = new java.awt.Label();
		ivjLabelPutTrough.setName("LabelPutTrough");
		ivjLabelPutTrough.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelPutTrough.setText("OT"); 
		ivjLabelPutTrough.setBounds(623, 3, 48, 15);
		ivjLabelPutTrough.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelPutTrough;
  }

  private java.awt.Label getLabelQT() {
	if (ivjLabelQT == null) {
	  try {
		ivjLabelQT = new java.awt.Label();
		ivjLabelQT.setName("LabelQT");
		ivjLabelQT.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelQT.setText("QT");
		ivjLabelQT.setBounds(510, 2, 22, 15);
		ivjLabelQT.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelQT;
  }

  private java.awt.Label getLabelSide() {
	if (ivjLabelSide == null) {
	  try {
		ivjLabelSide = new java.awt.Label();
		ivjLabelSide.setName("LabelSide");
		ivjLabelSide.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelSide.setText("SIDE");
		ivjLabelSide.setBackground(java.awt.Color.white);
		ivjLabelSide.setBounds(110, 2, 30, 15);
		ivjLabelSide.setFont(IFisScreenParameter.getSelf().getFont(1,12)); 
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelSide;
  }

 
  private java.awt.Label getLabelST() {
	if (ivjLabelST == null) {
	  try {
		ivjLabelST = new java.awt.Label();
		ivjLabelST.setName("LabelST");
		ivjLabelST.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelST.setText("ST");
		ivjLabelST.setBounds(450, 3, 17, 15);
		ivjLabelST.setFont(IFisScreenParameter.getSelf().getFont(1,12)); 
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelST;
  }

  private Label getLabelSV() {
	if (ivjLabelSV == null) {
	  try {
		ivjLabelSV = new java.awt.Label();
		ivjLabelSV.setName("LabelSV");
		ivjLabelSV.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelSV.setText("SV");
		ivjLabelSV.setBounds(735, 2, 17, 15);
		ivjLabelSV.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelSV;
  }

  private Label getLabelCondition() {
	if (labelCondition == null) {
	  try {
		labelCondition = new java.awt.Label();
		labelCondition.setName("LabelConditon");
		labelCondition.setFont(new java.awt.Font("dialog", 1, 12));
		labelCondition.setText("Con");
		labelCondition.setBounds(752, 2, 25, 15);
		labelCondition.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return labelCondition;
 }

  private java.awt.Label getLabelSymbol() {
	if (ivjLabelSymbol == null) {
	  try {
		ivjLabelSymbol = new java.awt.Label();
		ivjLabelSymbol.setName("LabelSymbol");
		ivjLabelSymbol.setFont(new java.awt.Font("dialog", 1, 12));
		ivjLabelSymbol.setText("STOCK");
		ivjLabelSymbol.setBounds(9, 2, 61, 15);
		ivjLabelSymbol.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelSymbol;
  }

  /**
   * Returns the location of the text field named by the last entry of getFillterSetttings, matched
   * with Compare.equalsIgnoreCase. Returns null when that name matches none of the names tested
   * here.
   */
  private java.awt.Point getLastFilterLocation() {
	int count = getFillterSetttings().length;
	if (!Compare.equalsIgnoreCase(getFillterName(count - 1), "Symbol")) {
	  if (!Compare.equalsIgnoreCase(getFillterName(count - 1), "Side")) {
		if (!Compare.equalsIgnoreCase(getFillterName(count - 1), "Price")) {
		  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
										"Account")) {
			if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
										  "Order#")) {
			  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
											"Status")) {
				if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
											  "Entry")) {
				  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
												"Quote")) {
					if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
												  "Puttrough")) {
					  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
													"ServiceType")) {
						if (!Compare.equalsIgnoreCase(getFillterName(count -
							  1), "Condition")) {
						  if (!Compare.equalsIgnoreCase(getFillterName(count -
								1), "BrokerOrderNumber")) {
							if (!Compare.equalsIgnoreCase(getFillterName(count -
								  1), "BrokerNumber")) {
							  if (!Compare.equalsIgnoreCase(getFillterName(
								  count - 1), "BranchCode")) {
								if (Compare.equalsIgnoreCase(getFillterName(count -
									1), "CLORDERID")) {
								  return getCLOrderIdText().getLocation();
								}
								else if (Compare.equalsIgnoreCase(getFillterName(count -
									1), "OrderType")) {
								  return getOrderTypeText().getLocation();
								}
							  }
							  else {
								return getBranchText().getLocation();
							  }
							}
							else {
							  return getBrokerNoText().getLocation();
							}
						  }
						  else {
							return getBkOrdNoText().getLocation();
						  }

						}
						else {
						  return getConditionText().getLocation();
						}
					  }
					  else {
						return getServiceTypeText().getLocation();
					  }
					  }
					else {
					  return getPutTroughText().getLocation();
					}
				  }
				  else {
					return getQTText().getLocation();
				  }
				}
				else {
				  return getEntryText().getLocation();
				}
			  }
			  else {
				return getSTText().getLocation();
			  }
			}
			else {
			  return getOrderNoText().getLocation();
			}


		  }
		  else {
			return getAccountText().getLocation();
		  }


		}
		else {
		  return getPriceText().getLocation();
		}

	  }
	  else {
		return getSideText().getLocation();
	  }

	}
	else {
	  return getSymbolText().getLocation();
	}

	return null;

  }

  /**
   * Uses the same name dispatch as getLastFilterLocation but returns the field's size. It falls
   * through to null whenever no branch returns.
   */
  private java.awt.Dimension getLastFilterSize() {
	int count = getFillterSetttings().length;
	if (!Compare.equalsIgnoreCase(getFillterName(count - 1), "Symbol")) {
	  if (!Compare.equalsIgnoreCase(getFillterName(count - 1), "Side")) {
		if (!Compare.equalsIgnoreCase(getFillterName(count - 1), "Price")) {
		  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
										"Account")) {
			if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
										  "Order#")) {
			  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
											"Status")) {
				if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
											  "Entry")) {
				  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
												"Quote")) {
					if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
												  "Puttrough")) {
					  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
													"ServiceType")) {
						if (!Compare.equalsIgnoreCase(getFillterName(count -
							  1), "Condition")) {
						  if (!Compare.equalsIgnoreCase(getFillterName(count -
								1), "BrokerOrderNumber")) {
							if (!Compare.equalsIgnoreCase(getFillterName(count -
								  1), "BrokerNumber")) {
							  if (!Compare.equalsIgnoreCase(getFillterName(
								  count - 1), "BranchCode")) {
								if (Compare.equalsIgnoreCase(getFillterName(count -
									1), "CLORDERID")) {
								  return getCLOrderIdText().getSize();
								}
							  }
							  else {
								return getBranchText().getSize();
							  }
							}
							else {
							  return getBrokerNoText().getSize();
							}
						  }
						  else {
							return getBkOrdNoText().getSize();
						  }

						}
						else {
						  return getConditionText().getSize();
						}
					  }
					  else {
						return getServiceTypeText().getSize();
					  }
					  }
					else {
					  return getPutTroughText().getSize();
					}
					  }
					  else {
					return getQTText().getSize();
					  }
					}
					else {
				  return getEntryText().getSize();
				}
			  }
			  else {
				return getSTText().getSize();
			  }
			}
			else {
			  return getOrderNoText().getSize();
			}
			  }
			  else {
			return getAccountText().getSize();
			  }
			  }
			  else {
		  return getPriceText().getSize();
		}

	  }
	  else {
		return getSideText().getSize();
	  }

	}
	else {
	  return getSymbolText().getSize();
	}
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
		ivjmarket5PriceInfoPanel = new Market5PriceInfoPanel();
		ivjmarket5PriceInfoPanel.setName("market5PriceInfoPanel");
		// The panel starts hidden with setSendRequestMessage(false). This getter only creates it
		// and does not add it to any container.
		ivjmarket5PriceInfoPanel.setLocation(209, 203);
		ivjmarket5PriceInfoPanel.setVisible(false);
		ivjmarket5PriceInfoPanel.setSendRequestMessage(false);

	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjmarket5PriceInfoPanel;
  }

  public char getMode() {
	return mode;
  }

  private String getNewAcctID() {
	return newAcctID;
  }

  public char getNewAcctType() {
	return newAcctType;
  }

  private String getNewTrusteeID() {
	return newTrusteeID;
  }

  public int getNextPage() {
	return nextPage;
  }

  public int getNextRequestNo() {
	return nextRequestNo;
  }

  /**
   * Returns the filter name that follows currentTF in getFillterSetttings order, wrapping back to
   * the first entry. Returns null when currentTF matches no entry.
   */
  private String getNextTFName(String currentTF) {
	int tfCount = getFillterSetttings().length;
	String tmp = null;
	for (int i = 0; i < tfCount; i++) {
	  tmp = getFillterName(i);
	  if (Compare.equalsIgnoreCase(currentTF, tmp)) {
		if (currentTF == "ServiceType" && !ServiceTypeFilter) {
		  // When this condition holds, i is bumped once more, so the entry right after currentTF
		  // is skipped and the one after that is returned.
		  i++;
		}
		// Wraps at the last index. With 5 filters, a match at index 4 returns index 0, and after
		// the extra bump a match at index 3 also wraps to index 0.
		if (i >= tfCount - 1) {
		  return getFillterName(0);
		}
		else
		  return getFillterName(i + 1);
	  }
	}
	return null;
  }

  public int getNumberOfRow() {
	return numberOfRow;
  }

  public String getOldAccIDTxtF() {
	return oldAccIDTxtF;
  }

  public OrdersConfirmT getOldOrderConF() {
	return oldOrderConF;
  }

  /**
   * Returns the field's own array, so any change a caller makes to its elements is seen by this
   * panel.
   */
  public String[] getOperationSettings() {
	return operationSettings;
  }

  public ChoiceText getOrdConfirmChoice() {
	if (ivjOrdConfirmChoice == null) {
	  try {
		ivjOrdConfirmChoice = new ChoiceText();
		ivjOrdConfirmChoice.setName("OrdConfirmChoice");
		java.lang.String ivjLocal46choiceList[];
		ivjLocal46choiceList = new java.lang.String[2];
		ivjLocal46choiceList[0] = "Y";
		ivjLocal46choiceList[1] = "N";
		ivjOrdConfirmChoice.setChoiceList(ivjLocal46choiceList);
		ivjOrdConfirmChoice.setBackground(java.awt.Color.white);
		ivjOrdConfirmChoice.setForeground(java.awt.Color.black);
		// Index 1 selects "N", so the choice starts on N.
		ivjOrdConfirmChoice.setIndex(1);
		ivjOrdConfirmChoice.setFont(new java.awt.Font("dialog", 1, 12));
		ivjOrdConfirmChoice.setBounds(260, 0, 20, 20);
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjOrdConfirmChoice;
  }

  public Label getOrdConfirmLabel() {
	if (ivjOrdConfirmLabel == null) {
	  try {
		ivjOrdConfirmLabel = new java.awt.Label();
		ivjOrdConfirmLabel.setName("OrdConfirmLabel");
		ivjOrdConfirmLabel.setText("CONFIRM TO SEND ORDER PRESS [Y/N] :");
		ivjOrdConfirmLabel.setBackground(java.awt.Color.black);
		ivjOrdConfirmLabel.setForeground(java.awt.Color.orange);
		ivjOrdConfirmLabel.setFont(new java.awt.Font("dialog", 1, 12));
		ivjOrdConfirmLabel.setAlignment(java.awt.Label.RIGHT);
		ivjOrdConfirmLabel.setBounds(0, 0, 259, 23);
	// getOrdConfirmLabel() returns the field assigned above, so this call changes the label's font
	// from 12-point to 11-point bold.
	getOrdConfirmLabel().setFont(new java.awt.Font("dialog", 1, 11));
	  } catch (Throwable ivjExc) {
	handleException(ivjExc);
	  }
	}
	return ivjOrdConfirmLabel;
  }

}
