package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.Omt;
import com.fs.fisweb.order.msg.order_web.R7l;
import com.fs.fisweb.order.msg.order_web.RVi;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import java.util.Observable;

/**
 * Order entry panel that walks one grid row through stock, volume, price, account and the other
 * fields. The status field picks which editor sits over the row, and updateMaxValue decides
 * whether the built order is sent, held for approval or rejected.
 */
public class AOrderEntryPanel2 extends BaseOrderPanel
		implements Runnable
{
	private String[] entryStatus = { "Press Enter to Confirm Send Order", "Sending order, waiting....", "Enter # duplicate order", "Press Enter to Send Order", "Enter to Confirm Next", "LOST FOCUS!!! Click here to Activate", "Press Enter to Confirm Fast Dup Order" };
	private long times = -1;
	private int overrideFlag = 9; // 2 = confirm via approve grid
	private boolean inDup = false;
	private int checkMouseClick = 0;
	// Columns
	private int col_si,col_st,col_vo,col_pr,col_ac,col_act,col_cn,col_pv,col_co,col_tt,col_ot,col_bd,col_bk;
	/**
	 * Step codes used by requestFocus: 0 stock, 1 volume, 2 price, 3 account, 4 OT, 5 condition, 6
	 * publish, 7 NVDR, 19 blocked, 20 confirm, 21 no confirm, 1000 duplicate. At 10000 only the
	 * stock cell is refilled.
	 */
	private int status=0;
	private boolean operating_dup_or_approve = false;
	private boolean clearStock = false;
	private boolean clearAccount = false;
	private boolean recheckBeforeSend = false;

	public void clearEntry()
	{
		// Column 0 is skipped. Stock, account, customer name, PC, BK and OT keep their values so
		// the next order reuses them.
		for (int x=1;x<getentryGrid().getNumberOfColumns();x++)
		{
			if ((x!=col_st)&&(x!=col_ac)&&(x!=col_cn)&&(x!=col_act)&&(x!=col_bk)&&(x!=col_ot))
				getentryGrid().setGridCell(0, x, " ");
		}

		getentryGrid().setCellBackColor(0,col_pr,getentryGrid().getBackground());
		getvolumeText().setText("");
		getpriceText().setText("");
		getpublicText().setText("");

		setShowError(0);
		setWarning(true);
		displayError(OrderErrorMsg.NO_ERR);

		//reset error grid & approve grid
		geterror_grid().setGridCell(0,1,null);
		geterror_grid().setGridCell(0,3,null);
		getapproveGrid().setGridCell(0,1,null);

		getentryGrid().setSelectedCell(0,0);

		resetData();

		// With auto-skip or step-forward on, a stock still in the row is applied again. On success
		// entry starts at volume (status 1) rather than stock.
		if (isAutoSkipSymbol() || isStepForward())
		{
			if (getentryGrid().getGridCell(0, col_st) != null && getentryGrid().getGridCell(0, col_st).trim().length() > 0)
			{
				int skip = checkValidStock(getentryGrid().getGridCell(0, col_st).trim());
				skip = setSecSymbol(getentryGrid().getGridCell(0, col_st).trim());
				if (skip == OrderErrorMsg.NO_ERR)
				{
					set5PriceLocation();
					status=1;
				}
				else status=0;
			}
			else
			{
				status=0;
			}
		}
		else
		{
			status = 0;
		}

		operating_dup_or_approve = false;
	}

	private void resetData()
	{
		if (clearStock)
			setSecSymbol(null);
		if (clearAccount)
			setAccount(null);
		// A blank side defaults to buy.
		if (getSide()==' ')
			setSide('B');

		setVolume(" ");
		setPrice(" ");
		setPubVolume(" ");
		setCondition(" ");
		// Order type is cleared only when no default order type is set.
		if (getDefaultOrderType() == ' ')
			setOrderType("");
		if (!isModeOMS())
		{
			if (isAutoSwitchSymbol())
				setTrustee(" ");
		}
		setBoard(' ');
		setBrokerID(0);
	}

	@Override
	public void resize()
	{
		setLocationText();
		if (isBlsVersion())
		{
			getshowPrice3().setLocation(getentryGrid().getSize().width, 0);
			gettransactionBarPanel().setLocation(getentryGrid().getSize().width, 0);
			geterror_grid().setLocation(getstockInfo_grid().getSize().width+10, getentryGrid().getSize().height);
			getapproveGrid().setLocation(geterror_grid().getLocation());
		}
		else
		{
			getshowPrice3().setLocation(getstockInfo_grid().getSize().width+10, getentryGrid().getSize().height);
			gettransactionBarPanel().setLocation(getstockInfo_grid().getSize().width+10, getentryGrid().getSize().height);
			geterror_grid().setLocation(getshowPrice3().getLocation());
			getapproveGrid().setLocation(getshowPrice3().getLocation());
		}
		// The error and approve grids fill the width left beside the stock info grid.
		geterror_grid().setSize(getSize().width - getstockInfo_grid().getSize().width, geterror_grid().getSize().height);
		// The error grid is hidden after every layout pass until something shows it again.
		geterror_grid().setVisible(false);
		getapproveGrid().setSize(getSize().width - getstockInfo_grid().getSize().width, getapproveGrid().getSize().height);
		// If the screen parameter lookup throws, the height stays unchanged. Non-ITradeScreenINV
		// screens get an extra 30 pixels.
		try
		{
			if(IFisScreenParameter.getSelf().isITradeScreenINV())
				setSize(getSize().width, getentryGrid().getSize().height+getstockInfo_grid().getSize().height);
			else
				setSize(getSize().width, getentryGrid().getSize().height+getstockInfo_grid().getSize().height+30);
		}
		catch(Exception e)
		{
			IFisSystem.println("Exception at resize:AOrderEntryPanel2");
		}
	}

	private void setLocationText()
	{
		// Editors are placed just below the grid header. x restarts at the grid origin for each
		// column and is shifted by that column's position. PC and BD get no editor.
		int y = getentryGrid().getLocation().y + getentryGrid().getHeaderHeight();
		getentryGrid().getRowHeight();
		for (int i=0; i<getentryGrid().getNumberOfColumns(); i++)
		{
			String col_head = getentryGrid().getColumn(i).getHeading().trim();
			int width = getentryGrid().getColumn(i).getWidth();
			int x = getentryGrid().getLocation().x;

			if (col_head.equals("STOCK"))
			{
				x += getentryGrid().getColPositionX(i);
				getStockText().setBounds(x, y, width, y);
			}
			else if (col_head.equals("VOLUME"))
			{
				x += getentryGrid().getColPositionX(i);
				getvolumeText().setBounds(x, y, width, y);
			}
			else if (col_head.equals("PRICE"))
			{
				x += getentryGrid().getColPositionX(i);
				getpriceText().setBounds(x, y, width, y);
			}
			else if (col_head.equals("ACCOUNT"))
			{
				x += getentryGrid().getColPositionX(i);
				getaccountText().setBounds(x, y, width, y);
			}
			else if (col_head.equals("PC"))
			{
				x += getentryGrid().getColPositionX(i);
			}
			else if (col_head.equals("BD"))
			{
				x += getentryGrid().getColPositionX(i);
			}
			else if (col_head.equals("PUBLISH"))
			{
				x += getentryGrid().getColPositionX(i);
				getpublicText().setBounds(x, y, width, y);
			}
			else if (col_head.equals("CON"))
			{
				x += getentryGrid().getColPositionX(i);
				getconditionText().setBounds(x, y, width, y);
			}
			else if (col_head.equals("NVDR"))
			{
				x += getentryGrid().getColPositionX(i);
				getttfText().setBounds(x, y, width, y);
			}
			else if (col_head.equals("OT"))
			{
				x += getentryGrid().getColPositionX(i);
				getotText().setBounds(x, y, width, y);
			}
		}
	}

	private void col_reset()
	{
		// A column whose heading is missing keeps index -1.
		col_ac=-1;col_pr=-1;col_vo=-1;col_st=-1;col_si=-1;col_bk=-1;col_bd=-1;col_ot=-1;col_tt=-1;col_co=-1;col_pv=-1;col_cn=-1;col_act=-1;
		for (int i=0; i<getentryGrid().getNumberOfColumns(); i++)
		{
			String col_head = getentryGrid().getColumn(i).getHeading().trim();
			if (col_head.equals("SIDE"))
			{
				col_si=i;
			}
			else if (col_head.equals("STOCK"))
			{
				col_st=i;
			}
			else if (col_head.equals("VOLUME"))
			{
				col_vo=i;
			}
			else if (col_head.equals("PRICE"))
			{
				col_pr=i;
			}
			else if (col_head.equals("ACCOUNT"))
			{
				col_ac=i;
			}
			else if (col_head.equals("PC"))
			{
				col_act=i;
			}
			else if (col_head.equals("PUBLISH"))
			{
				col_pv=i;
			}
			else if (col_head.equals("CON"))
			{
				col_co=i;
			}
			else if (col_head.equals("NVDR"))
			{
				col_tt=i;
			}
			else if (col_head.equals("OT"))
			{
				col_ot=i;
			}
			else if (col_head.equals("BD"))
			{
				col_bd=i;
			}
			else if (col_head.equals("BK"))
			{
				col_bk=i;
			}
			else if (col_head.equals("CUSTOMER NAME"))
			{
				col_cn=i;
			}
			else
			{
				// Unrecognised headings only get a foreground colour. Index 4 gets BASE1 and the
				// rest FORE12.
				if (i==4)
					getentryGrid().setCellForeColor(0, i, getForeground("BASE1"));
				else
					getentryGrid().setCellForeColor(0, i, getForeground("FORE12"));
			}
		}

		// Runs after the loop, so the stock column colour is not overwritten.
		getentryGrid().setCellForeColor(0, col_st, getForeground("FORE9"));
	}

	private void refreshEntryGrid()
	{
		String[] tmp = new String[15];
		if (isFISBRK())
		{
			if (isBlsVersion())
				tmp = brkBlsCol;
			else
				tmp = brkCol;
		}
		else if (isFISSTDX())
		{
			tmp = stdxCol;
		}
		if (isMultiOrderEntry())
		{
			tmp = addFirstBlankAndEditSide(tmp);
		}
		// col_reset must follow setColumnSettings and refresh so the indices match the new
		// headings. clear and setSide then work on the new layout.
		getentryGrid().setColumnSettings(tmp);
		getentryGrid().refresh();
		col_reset();
		resize();
		getStockText().requestFocus();
		clear();

		// Side comes from the screen properties, with "B" when the key is absent.
		setSide(Parameter.getParameterString(getScreen().getPropertiesScreen(),"Side", "B"));
		setSubBrkList(getSubBrkList());
	}

	public String getEntryTypeFromUser()
	{
		User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
		// User types 'I' and 'A' get the investor layout. All others get a broker layout.
		if (user.getUserType() != 'I' && user.getUserType() != 'A')
		{
			if (isFisstdxStyle())
				return "FISSTRDX";
			return "FISBRK";
		}
		return "INVESTER";
	}

	public void setEntryType(String entryString)
	{
		// A null string changes nothing. An unrecognised string still rebuilds the grid. Flags are
		// only ever set to true here.
		if (entryString == null) return;
		if (entryString.equalsIgnoreCase("FISBRK"))
		{
			setFISBRK(true);
		}
		else if (entryString.equalsIgnoreCase("FISSTRDX"))
		{
			setFISSTDX(true);
		}
		else if (entryString.equalsIgnoreCase("INVESTER"))
		{
			setINVESTOR(true);
			if (this.getScreen().getApplet().getMsgM().getCurrentUser().isStepForward())
				setStepForward(true);
		}
		refreshEntryGrid();
		col_reset();
	}

	// Prepends a blank column and replaces the SIDE column setting, unless the first column is already blank
	private String[] addFirstBlankAndEditSide(String[] colSetting)
	{
		String tmp = colSetting[0].substring(0, colSetting[0].indexOf('|'));
		if (!tmp.trim().equals(""))
		{
			String[] arr = new String[colSetting.length + 1];
			boolean foundSide = false;
			for (int i = 0; i < colSetting.length; i++)
			{
				if (!foundSide)
				{
					tmp = colSetting[i].substring(0, colSetting[i].indexOf('|'));
					if (tmp.trim().equalsIgnoreCase("SIDE"))
					{
						colSetting[i] = "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|SIDE";
						foundSide = true;
					}

				}
				arr[i + 1] = colSetting[i];
			}
			// The prepended column has width 0, so it takes index 0 without showing.
			arr[0] = "|CENTER|CENTER|0|false|false|false|VARIABLEWIDTH|NONE";
			colSetting = arr;
		}
		return colSetting;
	}

	@Override
	public void requestFocus()
	{
		// The grid is re-enabled and the stock cell refilled before the 10000 check, so this
		// happens even at that status.
		getentryGrid().setEnabled(true);
		getentryGrid().setGridCell(0, col_st,getSecSymbol());
		if (status==10000) return;
		getconditionText().setVisible(false);
		switch (status)
		{
/** Show stock **/
		case 0:
			getStockText().setVisible(true);       getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);        getpublicText().setVisible(false); getconfirm().setVisible(false);
			if (this.isAfterCloseFlag())
			{
				getlabelATC2().setVisible(true);
			}
			getStockText().requestFocus();

			break;
/** Show Vol **/
		case 1:
			getStockText().setVisible(false);        getvolumeText().setVisible(true); getpriceText().setVisible(false); getaccountText().setVisible(false);getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);          getpublicText().setVisible(false); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(true);
			getvolumeText().requestFocus();
			break;
/** Show Price **/
		case 2:
			getStockText().setVisible(false);        getvolumeText().setVisible(false); getpriceText().setVisible(true); getaccountText().setVisible(false);getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);          getpublicText().setVisible(false); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(true);
			getpriceText().requestFocus();
			break;
/** Show Account **/
		case 3:
			getStockText().setVisible(false);        getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(true); getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);          getpublicText().setVisible(false); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(false);
			getaccountText().requestFocus();

			break;
/** Show OT **/
		case 4:
			getStockText().setVisible(false);        getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(true);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);          getpublicText().setVisible(false); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(false);
			getotText().requestFocus();
			// The whole OT text is selected so typing replaces it.
			getotText().setSelectionStart(0);
			getotText().setSelectionEnd(getotText().getText().length());
			break;
/** Show Condition **/
		case 5:
			getStockText().setVisible(false);         getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(true);
			getttfText().setVisible(false);           getpublicText().setVisible(false); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(false);
			getconditionText().requestFocus();

			break;
/** Show Public Vol **/
		case 6:
			getStockText().setVisible(false);         getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);           getpublicText().setVisible(true); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(false);
			getpublicText().requestFocus();
			break;
/** Show NVDR **/
		case 7:
			getStockText().setVisible(false);         getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(true);            getpublicText().setVisible(false); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(false);
			getttfText().requestFocus();
			break;
/** BLOCK entry screen **/
		case 19:
			getStockText().setVisible(false);        getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);getconfirm().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);          getpublicText().setVisible(false); getmarket5PricePanel().setVisible(false);getconfirm().setVisible(false);
			break;
/** Show Confirm **/
		case 20:
			getStockText().setVisible(false);         getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(false); getpublicText().setVisible(false);
			getttfText().setVisible(false);
			getmarket5PricePanel().setVisible(false);

			if (this.isAfterCloseFlag())
			{
				getlabelATC2().setVisible(true);
			}
			getmarket5PricePanel().setVisible(false);
			getconfirm().setEnabled(true);

			getconfirm().setVisible(true);
			getconfirm().requestFocus();

			break;
/** No Confirm **/
		case 21:
			getStockText().setVisible(false);        getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);          getpublicText().setVisible(false); getconfirm().setVisible(true);
			getmarket5PricePanel().setVisible(false);
			getconfirm().requestFocus();

			break;
/** Duplicate Order **/
		case 1000:
			getentryGrid().setVisible(true);
			getStockText().setVisible(false);       getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);         getpublicText().setVisible(false); getconfirm().setVisible(false);

			break;
		}


		// An empty grid price empties the price editor, except while on the price step where the
		// user is typing.
		if (status!=2 && (getentryGrid().getGridCell(0,col_pr) == null || getentryGrid().getGridCell(0,col_pr).length()<=0))
		{
			getpriceText().setText("");
		}
		// The NVDR editor is synced from the grid except while it is being edited.
		if (status!=7 && (getentryGrid().getGridCell(0,col_tt) != null && !getentryGrid().getGridCell(0,col_tt).equalsIgnoreCase("")))
			getttfText().setText(getentryGrid().getGridCell(0,col_tt));

		if (status == 3 && !StringUtils.blank(getAccID()))
			getaccountText().setText(getAccID());
		setSide(getSide());
	}


	@Override
	public void setRepaint(boolean r)
	{
		geterror_grid().setRepaint(r);
	}

	/**
	 * A null argument skips the checks and goes straight to generateOrder. A nonzero return code
	 * shows the error text and moves the selection to the account column. A need-confirm flag of
	 * '1' stops and waits on the approve grid instead of sending.
	 */
	public void updateMaxValue(R7l r7l)
	{
		if (r7l != null)
		{
			if (r7l.getReturnCode() != 0)
			{
				setWarning(false);
				displayError(r7l.getText(), true);
				getentryGrid().setEnabled(true);
				getentryGrid().setSelectedCell(0, col_ac);
				geterror_grid().setVisible(true);
				// times is reset to 0 and inDup cleared, so the next attempt starts a fresh
				// confirm cycle.
				times = 0;
				inDup = false;
				return;
			}
			else if (r7l.getNeedConfirmFlag() == '1')
			{
				checkMouseClick = 0;
				// 2 marks that the answer must come from the approve grid. The preset Y or N
				// follows the side's default confirm setting.
				overrideFlag = 2;
				setWarning(true);
				getapproveGrid().setGridCell(0, 0, "Do you want to confirm max value per order of this account, Y/N : ");
				getapproveGrid().getColumn(0).setHorizontalAlign(2);
				if (getDefaultConfirmMaxValueBySide().equalsIgnoreCase("Y"))
					getapproveGrid().setGridCell(0, 1, "Y");
				else
					getapproveGrid().setGridCell(0, 1, "N");
				getapproveGrid().setSelectedCell(0, 1);
				getapproveGrid().setVisible(true);
				getapproveGrid().setEnabled(true);
				geterror_grid().setGridCell(0, 1, "");
				geterror_grid().setGridCell(0, 0, "");
				geterror_grid().setVisible(false);
				getshowPrice3().setVisible(false);
				getapproveGrid().requestFocus();
				return;
			}
		}

		checkMouseClick = 0;
		if (generateOrder())
		{
			// With this setting on, the first one or two passes (times 0 or 1) return without
			// showing the sending status.
			if (isUnKeepEnterConfirm() && times <= 1)
			{
				return;
			}
			if (isFastDupOrder())
			{
				getBreakDupButton().setEnabled(true);
				getBreakDupButton().requestFocus();
			}
			else
			{
				goConfirm(geterror_grid());
			}
			// Once times has passed 0, overrideFlag drops to -1, leaving the approve-grid state
			// set above.
			if (times > 0)
			{
				overrideFlag = -1;
			}
			setWarning(true);
			displayError(entryStatus[1], false);
			geterror_grid().setVisible(true);
		}
		else if (!isWaittingOrderResponse() && !recheckBeforeSend)
		{
			getentryGrid().setEnabled(true);
			clearEntry();
			requestFocus();
			getconfirm().setEnabled(false); // confirm
			setWaittingOrderResponse(false);
			setWarning(true);
			displayError(OrderErrorMsg.CROSS_FAIL);
		}

	}

	/**
	 * Returns true only when the parsed reply has respond code 1. In that case message slot 0 is
	 * replaced with an order of volume 0, priced at the ceiling for side 'B' and at the floor for
	 * any other side. Ceiling and floor come from the panel's current symbol. A null parse returns
	 * false.
	 */
	public boolean CheckSend_Omt(Observable msg)
	{
		RVi rvi = RVi.parse(msg);
		if (rvi==null) return false;

		if (rvi.getRespondCode()==1)
		{
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			Omt Omt = generate_Omt(rvi.getSide(), rvi.getSecSymbol(), 0, rvi.getSide()=='B'?sec.getCeiling():sec.getFloor());
			changeMessage(0, Omt);
			return true;
		}
		return false;
	}
}
