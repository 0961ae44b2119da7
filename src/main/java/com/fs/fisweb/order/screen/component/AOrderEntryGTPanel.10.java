package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.Oat;
import com.fs.fisweb.order.msg.order_web.Oav;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGOverlayText;
import com.torrenix.awt.ScsGrid2;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Order entry panel for GT orders. It is driven by keys on a one-row grid whose column indexes are
 * held in the col_ fields.
 */
public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable{
	private int col_si; 		//Side
	private int col_st;			//Stock
	private int col_vo;			//Volume
	private int col_pr;			//Price
	private int col_ac;			//Account
	private int col_act;		//AccType
	private int col_pv;
	private int col_co;			//Condition
	private int col_da;			//GT Date
	private int col_tt;			//TTF
	private int col_ot;			//OT
	private int col_bd;			//Board
	private int col_bk;			//Subbroker

	/**
	 * Stays -1 until a stock, price or account change sets it to 0.
	 */
	private long times=-1;
	private String checkStock = null,checkPrice = null,checkPrice2=null,checkAccount = null,checkAccount2=null,checkStock2=null;
	
	/**
	 * Cleared on every Enter or Right.
	 */
	private boolean inDup=false;
	
	private KeyEvent ev;
	// subbroker values cycled through in the subbroker column
	private String[] subBrkArr;		

	// disables up/down key handling
	private boolean disableKeyUpDown = false;

	private char EXP = 'E';

    /**
     * Key handler for the one-row entry grid. The entry and hide checks run before the source
     * cast, so those keys are swallowed even when the source is not a grid.
     */
    public void KeyPressed(KeyEvent e)
    {
    	ev = e;
    	boolean canentry = false;
    	if(this.getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N')
    	{
    		canentry = true;
    	}
    	if (!getOrderScreen().isCanEntry()) {
    		this.getentry_grid().setSelectedCell(0, 0);
	    	e.consume();
	    	return;
    	}
    	if (isHide()){
    		setHide(false);
    		e.consume();
    		return;
    	}
        ScsGrid2 grid = null;
        try{
	        grid = (ScsGrid2)e.getSource();
        } catch (Exception ex) {
        	return;
        }

        int col = grid.getSelectedCell().y;

        switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case 39:
			{
				e.consume();
				ScsGOverlayText text = (ScsGOverlayText) grid.getColumn(col).getEditComponent();
				// Copies the overlay editor's text into the cell first, so the checks below read
				// the value just typed and not the old one.
				grid.setGridCell(0, col, text.getTextBox().getText());
				inDup=false;
				if (col == col_si)
					this.setSide(grid.getGridCell(0, col_si).charAt(0));
				// Stock, price and account each keep their last value and the one before it. A
				// change resets times to 0. Case is ignored, so "abc" after "ABC" counts as no
				// change.
				if (checkStock == null) {
					checkStock = grid.getGridCell(0, col_st);
				} else if (!checkStock.equalsIgnoreCase(grid.getGridCell(0, col_st))) {
					String tempStock = null;
					times = 0;
					tempStock = checkStock;
					checkStock = grid.getGridCell(0, col_st);
					checkStock2 = tempStock;
				}
				
				if (checkPrice == null) {
					checkPrice = grid.getGridCell(0, col_pr);
				} else if (!checkPrice.equalsIgnoreCase(grid.getGridCell(0, col_pr))) {
					String tempPrice = null;
					times = 0;
					tempPrice = checkPrice;
					checkPrice = grid.getGridCell(0, col_pr);
					checkPrice2 = tempPrice;
				}
				
				if (checkAccount == null) {
					checkAccount = grid.getGridCell(0, col_ac);
				} else if (!checkAccount.equalsIgnoreCase(grid.getGridCell(0, col_ac))) {
					String tempAccount = null;;
					times = 0;
					tempAccount = checkAccount;
					checkAccount = grid.getGridCell(0, col_ac);
					checkAccount2 = tempAccount;
				}

				if ((col == col_pr) && (isINVESTOR() || isFISSTDX())) {
					int chk = this.setPrice(grid.getGridCell(0, col));
					displayError(chk);

					if (chk <= OrderErrorMsg.NO_ERR) {
						if(isINVESTOR()){
							// Investors confirm from the price only when the PIN is already typed
							// with PIN-first focus, or in multi-order entry. The break skips
							// setDoKeyPress(false) below.
							if((this.isFocusPinFrst() && this.getPasswordText().getText().trim().length() > 0) || this.isMultiOrderEntry())
								goConfirm();
							break;
						}
						if (this.checkCompleteField()) {
							grid.setSelectedCell(0, 0);
							goConfirm(grid);
							break;
						}
					}
					if (isIPO_ERROR())
						this.getPasswordText().setEnabled(false);
					text.getTextBox().select(0, text.getTextBox().getText().length());
				} else if ((col == col_ac) && (isFISBRK() || isFISSTDX())) {
					int chk = this.setAccount(grid.getGridCell(0, col));
					// A result equal to NO_ERR passes both this check and the one below, so it
					// sets the warning and also proceeds.
					if(chk >= OrderErrorMsg.NO_ERR){
						grid.setTextChange(col_ac, false);
						this.setWarning(true);
					}
					displayError(chk);
					if (chk <= OrderErrorMsg.NO_ERR) {
						// With FISSTDX, a good account moves one column right. Otherwise a
						// complete form stays put unless the OT column is opened.
						if (isFISSTDX())
							col++;
						else if (this.checkCompleteField()) {
							this.checkInstruction();
							// OT is opened only for order type 'R' when the account type is absent
							// from the SBL account type list.
							if((getOrderType() == 'R') && IFisScreenParameter.getSelf().getAccountTypeForSBL().indexOf(this.getAccountType()) == -1){
								grid.setCellSelectable(0, col_ot, true);
								grid.setSelectedCell(0, col_ot);
							}
							break;
						}
					}
					grid.setSelectedCell(0, col);
				} else if (col == col_co) {
					this.setCondition(text.getTextBox().getText().trim());
					// The "EXP" text, the EXP code or a blank condition skips the GT date and
					// clears it. Any other condition goes to the date and fills in the current
					// date if it is blank.
					if (text.getTextBox().getText().trim().equals("EXP") || getCondition() == EXP || getCondition() == ' ') {
						grid.setCellSelectable(0, col_tt, true);
						grid.setSelectedCell(0, col_tt);
						this.getentry_grid().setGridCell(0, col_da, "");
						this.setGtDate("");
					}else {
						grid.setCellSelectable(0, col_da, true);
						grid.setSelectedCell(0, col_da);
						if(StringUtils.blank(grid.getGridCell(0, col_da).trim()))
							this.getentry_grid().setGridCell(0, col_da, this.getCurrentDate());
					} 
				} else if (col == col_ot) {
					grid.setSelectedCell(0, col_ot);	
				}
				else if (this.isSubbroker() && col == col_bk) {
					if (this.checkCompleteField()) {
						grid.setSelectedCell(0, 0);
						goConfirm(grid);
						break;
					}
				} 
				else {
					grid.setCellSelectable(0, col + 1, true);
					grid.setSelectedCell(0, col + 1);
				}
				grid.setDoKeyPress(false);
				e.consume();
			}
			break;

		case 37://KeyEvent.VK_LEFT:
			// At the side column or the one after it, Left leaves the grid for the PIN box, but
			// only with PIN-first focus, single-order entry and no saved PIN.
			if (col <= col_si + 1) {
				if (this.isFocusPinFrst()&&!this.isMultiOrderEntry()&& !(isSavePin())) {
					grid.setSelectedCell(-1, -1);
 					this.getPasswordText().setEnabled(true);
 					this.focusPasswordText();
				}
				else
					grid.setSelectedCell(0, col_si);

				e.consume();
			}
			else
			{
					if ((col == col_ac) && isKeyLeftKeepAcc() && (isFISBRK() || isFISSTDX())) {
							int chk = this.setAccount(grid.getGridCell(0, col));
							if(chk >= OrderErrorMsg.NO_ERR){
								this.setWarning(true);
							}
							displayError(chk);
						
					}
					boolean selectable=false;
					// find selectable cell, skipping disabled columns (data type 0)
					while(!selectable){
						// Columns with data type 0 are stepped over until one takes entry.
						if(grid.getColumn(col-1).getDataType()==0){
							col--;
						}
						else{
							int col_next = chkNotEntryField(col-1,true,grid); // next cell open for entry
							this.getentry_grid().setCellSelectable(0, col_next, true);
							grid.setGridCell(0,col_next,grid.getGridCell(0,col_next));
							grid.setSelectedCell(0, col_next);
							selectable=true;
						}
					}
					
					ScsGOverlayText tt = (ScsGOverlayText) this.getentry_grid().getColumn(col_vo).getEditComponent();
					tt.setText(KnFormat.getLong(this.getVolume(), true));
				
			}
			// Left from TTF under an EXP or blank condition lands on the condition, passing the
			// unused date column.
			if (col == col_tt && (getCondition() == EXP || getCondition() == ' ')){
				grid.setCellSelectable(0, col_co, true);
				grid.setSelectedCell(0, col_co);
			}
			grid.setDoKeyPress(false);
			e.consume();
			break;

		case 38:
		case 40://KeyEvent.VK_DOWN:
			e.consume();
			
			// Multi-order entry validates the price on Up/Down even when disableKeyUpDown is set.
			if (isMultiOrderEntry() && col == col_pr && (isINVESTOR() || isFISSTDX())) {
				int chk = this.setPrice(grid.getGridCell(0, col));
				displayError(chk);
			}
			if(disableKeyUpDown)
				return;


			grid.setSelectedCell(0, col);
			if(col == col_bk){
                // A value not in subBrkArr counts as index 0. With 3 entries, Down from index 2
                // wraps to 0, and Up from 0 wraps to 2.
                int len = subBrkArr.length;
                int index = 0;
                int i=0;
                for(i=0; i<len; i++){
                    if(this.getentry_grid().getGridCell(0,col_bk).trim().equalsIgnoreCase(subBrkArr[i])){
                                index = i;
                                break;
                    }
                }

                if(e.getKeyCode() == KeyEvent.VK_UP){
                    if(index >0)index--; else index = len-1;
                        this.getentry_grid().setGridCell(0,col_bk,subBrkArr[index],true);

                }
                else if(e.getKeyCode() == KeyEvent.VK_DOWN){
                   	if(index <len-1)index++; else index = 0;
                        this.getentry_grid().setGridCell(0,col_bk,subBrkArr[index],true);

                }

        	}
			// Only "SELL" uses colour D2. "BUY" and any other text use D3.
			if(col == col_si)
				if(this.getentry_grid().getGridCell(0,col_si).trim().equalsIgnoreCase("BUY"))
		    		this.getentry_grid().setHeaderBackground(this.getScreen().getApplet().getColorField("D3").getForeground());
				else
					if(this.getentry_grid().getGridCell(0,col_si).trim().equalsIgnoreCase("SELL"))
		    			this.getentry_grid().setHeaderBackground(this.getScreen().getApplet().getColorField("D2").getForeground());
					else
		    			this.getentry_grid().setHeaderBackground(this.getScreen().getApplet().getColorField("D3").getForeground());
		    // Returns so the subbroker reset after the switch does not run for Up/Down.
		    return;
		// Space steps the subbroker forward like Down. An unmatched value becomes entry 1.
		case KeyEvent.VK_SPACE:


			if(col == col_bk){
                int len = subBrkArr.length;
                int index = 0;
                int i=0;
                for(i=0; i<len; i++){
                    if(this.getentry_grid().getGridCell(0,col_bk).trim().equalsIgnoreCase(subBrkArr[i])){
                                index = i;
                                break;
                    }
                }

               	if(index <len-1)index++; else index = 0;
                this.getentry_grid().setGridCell(0,col_bk,subBrkArr[index],true);

        	}



			if(col == col_si){
				if(this.getentry_grid().getGridCell(0,col_si).trim().equalsIgnoreCase("BUY"))
		    		this.getentry_grid().setHeaderBackground(this.getScreen().getApplet().getColorField("D3").getForeground());
				else 
					if(this.getentry_grid().getGridCell(0,col_si).trim().equalsIgnoreCase("SELL"))
				    		this.getentry_grid().setHeaderBackground(this.getScreen().getApplet().getColorField("D2").getForeground());
					else
				    	this.getentry_grid().setHeaderBackground(this.getScreen().getApplet().getColorField("D3").getForeground());	
			}
		// Space falls through to here and leaves the switch.
		case 16:
		case 17:
		case 27:
		default:
			break;
		}
		int col_select = this.getentry_grid().getSelectedCell().y;

		// Any other key in the subbroker column, Enter included, keeps the cell selected and snaps
		// the value back to the matching entry, or to the first entry if none matches. The key is
		// consumed, so typing cannot change the value.
		if(col_select == col_bk && this.isSubbroker()){
			switch(e.getKeyCode()){
				case KeyEvent.VK_SPACE:
				case KeyEvent.VK_LEFT:
				case KeyEvent.VK_RIGHT:
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
				 break;
				default:
		               this.getentry_grid().setSelectedCell(0,col_bk);
		                int len = subBrkArr.length;
        		        int index = 0;
			        int i=0;
			        for(i=0; i<len; i++){
			            if(this.getentry_grid().getGridCell(0,col_bk).trim().equalsIgnoreCase(subBrkArr[i])){
			                        index = i;
						IFisSystem.println("index="+index);
			                        break;
			            }
			        }
				this.getentry_grid().setGridCell(0,col_bk,subBrkArr[index],true);
	        	        e.consume();



			}

		}


    }

   

    public void labelATC1_MouseClicked(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }

    public void labelATC2_MouseClicked(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }

    /**
     * Prints each grid cell beside the matching message field. Oav has no account or account type
     * rows.
     */
    public void logMsg(OrderMessageBase msg){
    	if(msg instanceof Oat) {
    		Oat oat = (Oat) msg;
			IFisSystem.println("*****************************************************");
			IFisSystem.println("FIELD\t\tGRID\t\tMSG");
			IFisSystem.println("Side\t\t" + this.getentry_grid().getGridCell(0,col_si) + "\t\t" + oat.getSide());
			IFisSystem.println("Stock\t\t" + this.getentry_grid().getGridCell(0,col_st) + "\t\t" + oat.getStockSym());
			IFisSystem.println("Volume\t\t" + this.getentry_grid().getGridCell(0,col_vo) + "\t\t" + oat.getVolume());
			IFisSystem.println("Price\t\t" + this.getentry_grid().getGridCell(0,col_pr) + "\t\t" + oat.getShowprice()+"\t\t"+oat.getPrice());
			IFisSystem.println("Account\t\t" + this.getentry_grid().getGridCell(0,col_ac) + "\t\t" + oat.getAccID());
			IFisSystem.println("Publish\t\t" + this.getentry_grid().getGridCell(0,col_pv) + "\t\t" + oat.getPublish());
			IFisSystem.println("Con\t\t" + this.getentry_grid().getGridCell(0,col_co) + "\t\t" + oat.getCondition());
			IFisSystem.println("TTF\t\t" + this.getentry_grid().getGridCell(0,col_tt) + "\t\t" + oat.getTrusteeID());
			IFisSystem.println("OT\t\t" + this.getentry_grid().getGridCell(0,col_ot) + "\t\t" + oat.getOrdType());
			IFisSystem.println("AccType\t\t" + this.getentry_grid().getGridCell(0,col_act) + "\t\t" + oat.getAccType());
			IFisSystem.println("Board\t\t" + this.getentry_grid().getGridCell(0,col_bd) + "\t\t" + oat.getBoard());
			IFisSystem.println("*****************************************************");
		}else if(msg instanceof Oav) {
			Oav oav = (Oav) msg;
			IFisSystem.println("*****************************************************");
			IFisSystem.println("FIELD\t\tGRID\t\tMSG");
			IFisSystem.println("Side\t\t" + this.getentry_grid().getGridCell(0,col_si) + "\t\t" + oav.getSide());
			IFisSystem.println("Stock\t\t" + this.getentry_grid().getGridCell(0,col_st) + "\t\t" + oav.getStockSym());
			IFisSystem.println("Volume\t\t" + this.getentry_grid().getGridCell(0,col_vo) + "\t\t" + oav.getVolume());
			IFisSystem.println("Price\t\t" + this.getentry_grid().getGridCell(0,col_pr) + "\t\t" + oav.getShowprice()+"\t\t"+oav.getPrice());
			IFisSystem.println("Publish\t\t" + this.getentry_grid().getGridCell(0,col_pv) + "\t\t" + oav.getPublish());
			IFisSystem.println("Con\t\t" + this.getentry_grid().getGridCell(0,col_co) + "\t\t" + oav.getCondition());
			IFisSystem.println("TTF\t\t" + this.getentry_grid().getGridCell(0,col_tt) + "\t\t" + oav.getTrusteeID());
			IFisSystem.println("OT\t\t" + this.getentry_grid().getGridCell(0,col_ot) + "\t\t" + oav.getOrdType());
			IFisSystem.println("Board\t\t" + this.getentry_grid().getGridCell(0,col_bd) + "\t\t" + oav.getBoard());
			IFisSystem.println("*****************************************************");
		}
	}

	/**
	 * Runs the panel in its own frame.
	 */
	public static void main(String[] args) {
		try {
			//Create a new instance of our application's frame, and make it visible.
			Frame frame = new Frame();
			AOrderEntryPanel aAOrderEntryPanel = new AOrderEntryPanel();

			frame.add("Center", aAOrderEntryPanel);
			frame.setSize(aAOrderEntryPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are read after show(), once the frame is displayed, and then added so the
			// content keeps the panel's size.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
}
