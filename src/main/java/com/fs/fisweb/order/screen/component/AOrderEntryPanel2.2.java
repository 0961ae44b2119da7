package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.torrenix.awt.ScsGrid;
import com.torrenix.awt.ScsGrid2;

import fs.awt.TextList;
import fs.awt.TextPrice;
import fs.awt.TextVolume;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;

/*
 * Order entry panel. Builds and configures the order entry widgets:
 * text fields, lists, grids, price panels and labels, creating each one
 * lazily on first access.
 */
public class AOrderEntryPanel2
        extends BaseOrderPanel
        implements Runnable {
    private com.torrenix.awt.ScsGrid ivjentryGrid = null;

    private TextAutoPanel ivjstockText = null;
    private TextVolume ivjvolumeText = null;

    private TextAutoPanel ivjaccountText = null;

    private TextList ivjotText = null;
    private TextVolume ivjpublicText = null;
    private fs.awt.TextPrice ivjpriceText = null;

    private com.torrenix.awt.ScsGrid2 ivjerror_grid = null;
    private TextList ivjTTFText = null;
    private Market3PricePanel ivjshowPrice3 = null;
    private com.torrenix.awt.ScsGrid ivjstockInfo_grid = null;
    private TransactionBarPanel ivjtransactionBarPanel = null;
    private Label ivjlabelATC1 = null;
    private Label ivjlabelATC2 = null;

    private Button ivjconfirm = null;
    private ScsGrid ivjCustomerDetail = null;

    private Market3PricePanel ivjmarket5PricePanel = null;

    private com.torrenix.awt.ScsGrid2 ivjapproveGrid = null;
    private java.awt.Label ivjInstructionNoLabel = null;
    private TextList ivjconditionText = null;
    /**
     * Both order-type arrays hold five entries in the same order, the blank entry first. They are
     * passed together to the otText list, so they must stay the same length.
     */
    private String[] orderTypeString = {" ", "O", "N", "S", "Z"};
    private char[] orderTypeChar = {' ', 'o', 'n', 's', 'z'};

    /**
     * Kept index-for-index with conditionChar: five entries each, blank first. Add or remove
     * entries in both arrays together.
     */
    private static final String[] conditionString = {" ", "IOC", "FOK", "DATE",
            "EXP",
    };
    private static final char[] conditionChar = {' ', 'i', 'f', 'd', 'e'};

    private java.awt.Label ivjwarnShortSaleLabel = null;
    private java.awt.Label tagscreenLabel = null;

    /**
     * Return the stockText property value.
     *
     * @return TextAutoPanel
     */
    private TextAutoPanel getStockText() {
        // Each getter builds its widget on the first call only. Later calls return the same
        // instance.
        if (ivjstockText == null) {
            try {
                // The field is assigned before it is configured. If a setter below throws, the
                // half-configured widget stays in the field, and later calls return it without
                // retrying.
                ivjstockText = new TextAutoPanel();
                ivjstockText.setName("stockText");
                // Style 1 is Font.BOLD.
                ivjstockText.setFont(new java.awt.Font("Arial", 1, 14));
                ivjstockText.setEnableKeyArrow(true);
                ivjstockText.setVisible(true);
                ivjstockText.setHotKeyType(1);
                ivjstockText.setBackground(Color.white);
                ivjstockText.setForeground(Color.black);
                ivjstockText.setMaxLength(20);
                ivjstockText.setListVisible(true);
            } catch (java.lang.Throwable ivjExc) {
                // Any Throwable, Errors included, is passed to handleException. The getter then
                // returns whatever the field holds, which may be null or partly set up.
                handleException(ivjExc);
            }
        }
        return ivjstockText;
    }

    /**
     * Return the volumeText property value.
     *
     * @return TextVolume
     */
    private TextVolume getvolumeText() {
        if (ivjvolumeText == null) {
            try {
                ivjvolumeText = new TextVolume();
                ivjvolumeText.setName("qtyText");

                ivjvolumeText.setBackground(Color.white);
                ivjvolumeText.setShortCutDotHundread(true);
                ivjvolumeText.setShortCutAddThousand(true);
                ivjvolumeText.setLenght(8);
                ivjvolumeText.setForeground(Color.black);

                // Style 0 is Font.PLAIN.
                ivjvolumeText.setFont(new java.awt.Font("dialog", 0, 14));
                ivjvolumeText.setBounds(0, 0, 45, 21);
                // The bounds are set first, but the field starts hidden until the screen shows it.
                ivjvolumeText.setVisible(false);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjvolumeText;
    }

    /**
     * Return the accountText property value.
     *
     * @return TextAutoPanel
     */
    private TextAutoPanel getaccountText() {
        if (ivjaccountText == null) {
            try {
                ivjaccountText = new TextAutoPanel();
                ivjaccountText.setName("accountText");

                ivjaccountText.setEnableListBox(false);
                ivjaccountText.setEnableKeyArrow(true);
                ivjaccountText.setVisible(false);
                ivjaccountText.setFont(new java.awt.Font("Arial", 1, 14));
                ivjaccountText.setMaxLength(10);
                ivjaccountText.setBackground(Color.white);
                ivjaccountText.setForeground(Color.black);
                ivjaccountText.setHotKeyType(2);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjaccountText;
    }

    /**
     * Return the otText property value.
     *
     * @return TextList
     */
    private TextList getotText() {
        if (ivjotText == null) {
            try {
                ivjotText = new TextList();
                ivjotText.setName("otText");

                ivjotText.setFont(new java.awt.Font("Arial", 1, 14));
                ivjotText.setVisible(false);
                ivjotText.setBackground(Color.white);
                ivjotText.setForeground(Color.black);

                // String list and char list come from the parallel order-type arrays, so index i
                // of one pairs with index i of the other.
                ivjotText.setStringList(orderTypeString);
                ivjotText.setLength(4);
                ivjotText.setCharList(orderTypeChar);
                ivjotText.setUpperCase_text(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjotText;
    }

    /**
     * Return the ttfText property value.
     *
     * @return TextList
     */
    private TextList getttfText() {
        if (ivjTTFText == null) {
            try {
                ivjTTFText = new TextList();
                ivjTTFText.setName("TTFText");

                // A null list from getSelf() fails at the length read below and goes to
                // handleException.
                char[] listTTID =
                        IFisScreenParameter.getSelf().getListTrusteeID();
                String[] listTTText =
                        IFisScreenParameter.getSelf().getListTrusteeText();

                // Both copies are sized from the ID list. The text list must have at least as many
                // entries: with 3 IDs and 2 texts, the loop fails at i = 2 and the rest of the
                // setup below is skipped. An empty ID list gives empty char and string lists.
                char[] charList = new char[listTTID.length];
                String[] stringList = new String[listTTID.length];
                for (int i = 0; i < listTTID.length; i++) {
                    charList[i] = listTTID[i];
                    stringList[i] = listTTText[i];
                }
                ivjTTFText.setCharList(charList);
                ivjTTFText.setLength(4);
                ivjTTFText.setText("");
                ivjTTFText.setBackground(Color.white);
                ivjTTFText.setForeground(Color.black);

                // Page Up and Page Down are turned off for this list.
                ivjTTFText.setDisablePgUpPgDn(true);
                ivjTTFText.setStringList(stringList);

                ivjTTFText.setUpperCase_text(true);
                // Fixed position. The other hidden list fields get their bounds from the layout
                // instead.
                ivjTTFText.setBounds(683, 20, 92, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTTFText;
    }

    /**
     * Return the publicText property value.
     *
     * @return TextVolume
     */
    private TextVolume getpublicText() {
        if (ivjpublicText == null) {
            try {
                ivjpublicText = new TextVolume();
                ivjpublicText.setName("publicText");

                ivjpublicText.setFont(new java.awt.Font("Arial", 1, 14));
                ivjpublicText.setVisible(false);
                ivjpublicText.setBackground(Color.white);
                ivjpublicText.setForeground(Color.black);
                ivjpublicText.setShortCutDotHundread(true);
                ivjpublicText.setShortCutAddThousand(true);

                ivjpublicText.setLenght(8);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjpublicText;
    }

    /**
     * Return the priceText property value.
     *
     * @return fs.awt.TextPrice
     */
    private TextPrice getpriceText() {
        if (ivjpriceText == null) {
            try {
                ivjpriceText = new fs.awt.TextPrice();
                ivjpriceText.setName("priceText");

                // The decimal length is set again to 2 further down. That later call runs last.
                ivjpriceText.setLenghtDecimal(6);
                // Five characters here and five strings below, in matching order. Change both
                // lists together.
                char[] listChar = {'m', 'a', 'k', 'l', 'c'};
                ivjpriceText.setListChar(listChar);

                ivjpriceText.setBackground(Color.white);
                ivjpriceText.setForeground(Color.black);

                String[] listString = {"MP", "ATO", "MKT", "MTL", "ATC"};
                ivjpriceText.setListString(listString);

                ivjpriceText.setLenghtInteger(5);

                ivjpriceText.setMinus(true);
                ivjpriceText.setBounds(338, 50, 70, 20);
                ivjpriceText.setLenghtDecimal(2);
                ivjpriceText.setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjpriceText;
    }

    /**
     * Return the conditionText property value.
     *
     * @return TextList
     */
    private TextList getconditionText() {
        if (ivjconditionText == null) {
            try {
                ivjconditionText = new TextList();
                ivjconditionText.setName("conditionText");

                ivjconditionText.setFont(new java.awt.Font("Arial", 1, 14));
                ivjconditionText.setVisible(false);

                ivjconditionText.setStringList(conditionString);
                ivjconditionText.setLength(4);
                ivjconditionText.setCharList(conditionChar);
                ivjconditionText.setUpperCase_text(true);

                ivjconditionText.setBackground(Color.white);
                ivjconditionText.setForeground(Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjconditionText;
    }

    /**
     * Builds the single-row order entry grid with vertical lines, cell selection off and
     * light-gray text, and every cleared cell empty.
     */
    private com.torrenix.awt.ScsGrid getentryGrid() {
        // grid for order entry
        if (ivjentryGrid == null) {
            try {
                ivjentryGrid = new com.torrenix.awt.ScsGrid();
                ivjentryGrid.setName("entryGrid");

                ivjentryGrid.setRowSelectBorder(false);
                ivjentryGrid.setNumberOfRows(1);
                ivjentryGrid.setVerticalLines(true);
                ivjentryGrid.setCellSelection(false);
                // column settings are built but not applied to the grid
                String[] columnSettings =
                        {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
                                "STOCK|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
                                "VOLUME|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                                "PRICE|RIGHT|CENTER|72|false|true|false|VARIABLEWIDTH",
                                "ACCOUNT|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
                                "PC|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
                                "BD|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
                                "PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
                                "CON.|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
                                "NVDR|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
                                "OT|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH"};
                ivjentryGrid.setGridTextColor(Color.lightGray);
                // Only columns 0 to 8 of the single row are cleared to empty text, because the
                // count is fixed here rather than taken from columnSettings.
                int len = 9;
                for (int i = 0; i < len; i++) {
                    ivjentryGrid.setGridCell(0, i, "");
                }
                ivjentryGrid.setLineColor(Color.lightGray);
                ivjentryGrid.setVerticalLines(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjentryGrid;
    }

    /**
     * Builds the disabled two-row price panel without a header. Its 40-pixel height leaves room
     * for just the two rows.
     */
    private com.fs.fisweb.market.screen.component.Market3PricePanel getshowPrice3() {
        if (ivjshowPrice3 == null) {
            try {
                ivjshowPrice3 = new Market3PricePanel();
                ivjshowPrice3.setName("showPrice3");
                // Forces a request when the panel needs data, unlike market5PricePanel and
                // transactionBarPanel, which send no request messages.
                ivjshowPrice3.setForceRequest(true);
                ivjshowPrice3.setBounds(518, 3, 282, 40);
                ivjshowPrice3.setEnabled(false);
                ivjshowPrice3.setShowHeader(false);
                ivjshowPrice3.setNumberOfRows(2);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjshowPrice3;
    }


    /**
     * Builds the cyan-on-black instruction number label. It starts with only the caption text, and
     * the number is appended elsewhere.
     */
    private java.awt.Label getInstructionNoLabel() {
        if (ivjInstructionNoLabel == null) {
            try {
                ivjInstructionNoLabel = new Label();
                ivjInstructionNoLabel.setName("InstructionNoLabel");
                ivjInstructionNoLabel.setFont(new java.awt.Font("dialog",
                        java.awt.Font.BOLD, 12));

                ivjInstructionNoLabel.setText("INST_NO : ");
                ivjInstructionNoLabel.setBackground(Color.black);

                ivjInstructionNoLabel.setBounds(612, 41, 160, 20);
                ivjInstructionNoLabel.setForeground(Color.cyan);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjInstructionNoLabel;
    }

    /**
     * Builds the transaction bar at a fixed location with request messages turned off.
     */
    private com.fs.fisweb.market.screen.component.TransactionBarPanel gettransactionBarPanel() {
        if (ivjtransactionBarPanel == null) {
            try {
                ivjtransactionBarPanel = new TransactionBarPanel();
                ivjtransactionBarPanel.setName("transactionBarPanel");

                ivjtransactionBarPanel.setVaxStyle(true);
                ivjtransactionBarPanel.setLocation(369, 160);

                ivjtransactionBarPanel.setSendRequestMessage(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtransactionBarPanel;
    }

    /**
     * Builds the disabled one-row floor/ceiling info strip with white text on black and no header.
     */
    private com.torrenix.awt.ScsGrid getstockInfo_grid() {
        if (ivjstockInfo_grid == null) {
            try {
                ivjstockInfo_grid = new com.torrenix.awt.ScsGrid();
                ivjstockInfo_grid.setName("stockInfo_grid");

                // The header row is switched off below, so these header texts never show. Row 0
                // gets its own labels in columns 0 and 2.
                String[] columnSettings = {
                        "FLOOR:|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
                        "43.75|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
                        "CEIL:|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
                        "43.75|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
                        "SPD:|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "0.50|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"};

                ivjstockInfo_grid.setColumnSettings(columnSettings);

                ivjstockInfo_grid.setBackground(Color.black);
                ivjstockInfo_grid.setForeground(Color.white);
                ivjstockInfo_grid.setNumberOfRows(1);
                ivjstockInfo_grid.setCellSelection(false);

                ivjstockInfo_grid.setLocation(1, 44);

                ivjstockInfo_grid.setGridTextColor(Color.white);
                ivjstockInfo_grid.setShowHeader(false);
                ivjstockInfo_grid.setEnabled(false);
                // Columns 0 and 2 hold the fixed labels. Columns 1 and 3 are left for the values
                // beside them.
                ivjstockInfo_grid.setGridCell(0, 0, "FL:");
                ivjstockInfo_grid.setGridCell(0, 2, "CE:");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjstockInfo_grid;
    }

    /**
     * Second line of the blue notice, placed directly under labelATC1.
     */
    private java.awt.Label getlabelATC2() {
        if (ivjlabelATC2 == null) {
            try {
                ivjlabelATC2 = new java.awt.Label();
                ivjlabelATC2.setName("labelATC2");
                ivjlabelATC2.setText("AFTER CLOSE ORDER ONLY");
                ivjlabelATC2.setBackground(Color.blue);
                ivjlabelATC2.setForeground(Color.white);
                ivjlabelATC2.setAlignment(java.awt.Label.CENTER);
                // This font is replaced by the screen-parameter font set after the bounds, since a
                // later setFont call overrides an earlier one.
                ivjlabelATC2.setFont(new java.awt.Font("dialog", Font.BOLD, 12));

                ivjlabelATC2.setBounds(600, 22, 200, 19);

                // This font from the screen parameters is the one that takes effect.
                ivjlabelATC2.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlabelATC2;
    }

    /**
     * First line of the blue notice. labelATC2 sits just below it.
     */
    private java.awt.Label getlabelATC1() {
        if (ivjlabelATC1 == null) {
            try {
                ivjlabelATC1 = new java.awt.Label();
                ivjlabelATC1.setName("labelATC1");
                ivjlabelATC1.setText("NOW AVAILABLE FOR");
                ivjlabelATC1.setBackground(Color.blue);
                ivjlabelATC1.setForeground(Color.white);
                ivjlabelATC1.setAlignment(java.awt.Label.CENTER);
                // This font is replaced by the screen-parameter font set after the bounds.
                ivjlabelATC1.setFont(new java.awt.Font("dialog", Font.BOLD, 12));

                ivjlabelATC1.setBounds(604, 1, 200, 20);

                ivjlabelATC1.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlabelATC1;
    }

    /**
     * Return the error_grid property value.
     *
     * @return com.torrenix.awt.ScsGrid2
     */
    private com.torrenix.awt.ScsGrid2 geterror_grid() {
        if (ivjerror_grid == null) {
            try {
                ivjerror_grid = new com.torrenix.awt.ScsGrid2();
                ivjerror_grid.setName("error_grid");

                String[] columnSettings =
                        {
                                "DUP|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH|",
                                "|LEFT|CENTER|37|false|true|false|VARIABLEWIDTH|VOLUME|3",
                                "Col1|LEFT|CENTER|310|false|true|false|VARIABLEWIDTH|",
                                "Confirm|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|TEXT_U|"};

                ivjerror_grid.setColumnSettings(columnSettings);
                ivjerror_grid.setWidthAdjustment(0);
                ivjerror_grid.setIgnoreOrderKey(false);
                ivjerror_grid.setWidthAutoResize(false);
                ivjerror_grid.setBounds(418, 67, 366, 20);

                ivjerror_grid.setBackground(Color.black);
                ivjerror_grid.setRowSelectBorder(false);
                ivjerror_grid.setGridTextFont(new java.awt.Font("dialog",
                        java.awt.Font.BOLD, 14));
                ivjerror_grid.setNumberOfRows(1);

                ivjerror_grid.setColumnAllowResize(true);
                ivjerror_grid.setGridTextColor(Color.white);
                ivjerror_grid.setRowHeight(20);
                ivjerror_grid.setShowHeader(false);
                // Row 0, column 0 starts with the fixed text shown in the first column.
                ivjerror_grid.setGridCell(0, 0, "DUP");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjerror_grid;
    }

    /**
     * Return the confirm property value.
     *
     * @return java.awt.Button
     */
    private Button getconfirm() {
        // Hidden button. It is created so it exists but is never shown by this setup.
        if (ivjconfirm == null) {
            try {
                ivjconfirm = new java.awt.Button();
                ivjconfirm.setName("confirm");
                ivjconfirm.setVisible(false);

                ivjconfirm.setLabel("Button1");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjconfirm;
    }

    /**
     * Return the CustomerDetail property value.
     *
     * @return com.torrenix.awt.ScsGrid
     */
    private ScsGrid getCustomerDetail() {
        if (ivjCustomerDetail == null) {
            try {
                ivjCustomerDetail = new ScsGrid();
                ivjCustomerDetail.setName("CustomerDetail");

                String[] columnSettings = {
                        "Col1|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
                        "Col2|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
                        "Col3|RIGHT|RIGHT|100|false|true|false|VARIABLEWIDTH"};
                ivjCustomerDetail.setColumnSettings(columnSettings);
                // A size-5 start font is set, and auto-resize is turned on below, so the shown
                // size follows the row height of 13.
                ivjCustomerDetail
                        .setGridTextFont(new java.awt.Font("dialog", 1, 5));
                ivjCustomerDetail.setNumberOfRows(3);
                ivjCustomerDetail.setLocation(599, 89);
                ivjCustomerDetail.setRowHeight(13);
                ivjCustomerDetail.setShowHeader(false);

                // ivjCustomerDetail is already assigned at this point, so these nested
                // getCustomerDetail() calls return the same grid without building another one.
                getCustomerDetail().setEnabled(false);

                getCustomerDetail().setGridTextFontAutoResize(true);
                getCustomerDetail().setForceChangeFont(true);
                getCustomerDetail().setGridTextColor(Color.yellow);
                // Column 0 holds the row captions and column 1 the separators. Column 2 is left
                // empty for the values.
                getCustomerDetail().setGridCell(0, 0, "Customer ");
                getCustomerDetail().setGridCell(1, 0, "Credit Line ");
                getCustomerDetail().setGridCell(2, 0, "Buy Limit ");
                getCustomerDetail().setGridCell(0, 1, " : ");
                getCustomerDetail().setGridCell(1, 1, " : ");
                getCustomerDetail().setGridCell(2, 1, " : ");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCustomerDetail;
    }

    /**
     * Return the market5PricePanel property value.
     *
     * @return com.fs.fisweb.market.screen.component.Market3PricePanel
     */
    private Market3PricePanel getmarket5PricePanel() {
        // Builds a second price panel. It starts hidden, with no header and no request messages.
        if (ivjmarket5PricePanel == null) {
            try {
                ivjmarket5PricePanel = new Market3PricePanel();
                ivjmarket5PricePanel.setName("market5PricePanel");
                ivjmarket5PricePanel.setLocation(759, 182);
                ivjmarket5PricePanel.setVisible(false);
                ivjmarket5PricePanel.setShowHeader(false);
                ivjmarket5PricePanel.setSendRequestMessage(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjmarket5PricePanel;
    }

    /**
     * Return the approveGrid property value.
     *
     * @return com.torrenix.awt.ScsGrid2
     */
    private com.torrenix.awt.ScsGrid2 getapproveGrid() {
        if (ivjapproveGrid == null) {
            try {
                ivjapproveGrid = new com.torrenix.awt.ScsGrid2();
                ivjapproveGrid.setName("approveGrid");

                String[] columnSettings =
                        {"Col1|LEFT|CENTER|500|false|true|false|VARIABLEWIDTH|",
                                "Confirm|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH|TEXT_U|1"

                        };

                ivjapproveGrid.setColumnSettings(columnSettings);
                ivjapproveGrid.setWidthAdjustment(1);
                ivjapproveGrid.setIgnoreOrderKey(false);
                ivjapproveGrid.setWidthAutoResize(true);
                ivjapproveGrid.setBounds(296, 137, 366, 20);

                ivjapproveGrid.setBackground(Color.black);
                ivjapproveGrid.setRowSelectBorder(false);
                ivjapproveGrid.setGridTextFont(new java.awt.Font("dialog",
                        java.awt.Font.BOLD, 14));
                ivjapproveGrid.setNumberOfRows(1);

                ivjapproveGrid.setColumnAllowResize(true);
                ivjapproveGrid.setGridTextColor(Color.white);
                ivjapproveGrid.setRowHeight(20);
                ivjapproveGrid.setShowHeader(false);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjapproveGrid;
    }

    /**
     * Return the tagscreenLabel property value.
     *
     * @return java.awt.Label
     */
    private java.awt.Label gettagscreenLabel() {
        if (tagscreenLabel == null) {
            try {
                tagscreenLabel = new java.awt.Label();
                tagscreenLabel.setName("tagscreenLabel");
                tagscreenLabel.setText("  Buy Cover");
                tagscreenLabel.setBackground(Color.yellow);
                tagscreenLabel.setForeground(Color.black);
                tagscreenLabel.setFont(new java.awt.Font("dialog",
                        java.awt.Font.BOLD, 14));
                tagscreenLabel.setBounds(670, 40, 163, 20);
                tagscreenLabel.setVisible(false);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return tagscreenLabel;
    }

    /**
     * Return the warnShortSaleLabel property value.
     *
     * @return java.awt.Label
     */
    private java.awt.Label getwarnShortSaleLabel() {
        // Builds the short-sale warning label. It starts empty and hidden.
        if (ivjwarnShortSaleLabel == null) {
            try {
                ivjwarnShortSaleLabel = new java.awt.Label();
                ivjwarnShortSaleLabel.setName("warnShortSaleLabel");
                ivjwarnShortSaleLabel.setFont(new java.awt.Font("dialog",
                        java.awt.Font.BOLD, 14));
                ivjwarnShortSaleLabel.setText("");
                ivjwarnShortSaleLabel.setBackground(Color.black);
                ivjwarnShortSaleLabel.setBounds(19, 170, 520, 20);
                ivjwarnShortSaleLabel.setForeground(Color.white);
                ivjwarnShortSaleLabel.setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjwarnShortSaleLabel;
    }
}
