package com.fs.fisweb.applet;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ConnectionStatusObj;
import com.fs.fisweb.base.component.DialogInterface;
import com.fs.fisweb.base.component.LoginInterface;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.market.screen.BHelpMenuScreen;
import com.fs.fisweb.market.screen.BHelpMenuVxScreen;
import com.fs.fisweb.market.screen.component.InputLinePanel;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.Market5PriceInfoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.AChangePriceScreen;
import com.fs.fisweb.order.screen.AOrderConfirmTScreen;
import com.fs.fisweb.order.screen.AOrderEntryBuyCoverScreen;
import com.fs.fisweb.order.screen.AOrderEntryBuyScreen;
import com.fs.fisweb.order.screen.AOrderEntrySellScreen;
import com.fs.fisweb.order.screen.AOrderEntryShortSellScreen;
import com.fs.fisweb.order.screen.AViewOrderConfirmTScreen;
import com.fs.fisweb.order.screen.BMarketByPriceAllTradeScreen;
import com.fs.fisweb.order.screen.component.AOrderEntrySplitPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.ServerStatus;
import com.fs.fisweb.utils.Status;
import com.fs.fisweb.utils.StringUtils;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MainApplet extends Applet implements KeyListener,
		DialogInterface, LoginInterface {
	private String serverNo = null;

	private MappingFuncKey mappingFuncKey = null;

	/**
	 * This resizes the applet and then adapts every visible active screen to the new size.
	 * Afterwards it resizes the embedded price panels inside order screens.
	 */
	public void setAppletSize(int width, int height) {
		setSize(width, height);
		// The multiplier is recomputed before any screen is repositioned.
		ScreenFunction.setMultiplierScreen();

		List list = new ArrayList();
		BaseScreen screen = null;
		for (int i = 0; i < activeScreen.length; i++) {
			if (activeScreen[i] == null)
				continue;

			String tmpScreenName = activeScreen[i].getScreenName();
			// Every active screen name must resolve to a loaded screen, because the result is
			// dereferenced without a check.
			screen = getLoadScreen(tmpScreenName);

			list.add(tmpScreenName);
			// Hidden screens keep their old position and size.
			if (screen.isVisible()) {
				ScreenFunction.setNewLocation(screen,
						screen.getHtResizeDes(), screen
								.getScreenName().trim());
				screen.setScreenResize();
			}
		}

		Component[] cpn = getComponents();
		if (cpn == null) {
			list.clear();
			return;
		}
		for (int i = 0; i < cpn.length; i++) {
			Component lcpn = cpn[i];
			String cpnName = lcpn.getName().trim();

			// Components named like an active screen are skipped. Only names containing "PANEL",
			// in any case, are adapted. Every component reached here must have a non-null name.
			if (!list.contains(cpnName)
					&& cpnName.toUpperCase().indexOf("PANEL") != -1) {
				// A price panel is resized only when its parent is one of the listed screens.
				// Panels under any other parent are left as they are.
				if (lcpn instanceof Market3PricePanel) {
					Market3PricePanel mpp = (Market3PricePanel) lcpn;
					Container container = mpp.getParent();
					if (container != null) {
						if (container instanceof AOrderEntryBuyScreen) {
							AOrderEntryBuyScreen aOrderEntryBuyScreen = (AOrderEntryBuyScreen) container;
							aOrderEntryBuyScreen.modifyExtPanel(width, height);
						} else if (container instanceof AOrderEntrySellScreen) {
							AOrderEntrySellScreen aOrderEntrySellScreen = (AOrderEntrySellScreen) container;
							aOrderEntrySellScreen.modifyExtPanel(width, height);
						} else if (container instanceof AOrderEntrySplitPanel) {
							AOrderEntrySplitPanel aOrderEntrySellScreen = (AOrderEntrySplitPanel) container;
							aOrderEntrySellScreen.modifyExtPanel(width, height);
						} else if (container instanceof AOrderEntryShortSellScreen) {
							AOrderEntryShortSellScreen aOrderEntryShortSellScreen = (AOrderEntryShortSellScreen) container;
							aOrderEntryShortSellScreen.modifyExtPanel(width,
									height);
						} else if (container instanceof AOrderEntryBuyCoverScreen) {
							AOrderEntryBuyCoverScreen aOrderEntryBuyCoverScreen = (AOrderEntryBuyCoverScreen) container;
							aOrderEntryBuyCoverScreen.modifyExtPanel(width,
									height);
						} else if (container instanceof BMarketByPriceAllTradeScreen) {
							BMarketByPriceAllTradeScreen bMarketByPriceAllTradeScreen = (BMarketByPriceAllTradeScreen) container;
							bMarketByPriceAllTradeScreen.modifyExtPanel(width,
									height);
						} else if (container instanceof AChangePriceScreen) {
							AChangePriceScreen aChangePriceScreen = (AChangePriceScreen) container;
							aChangePriceScreen.modifyExtPanel(width, height);
						}
					}
				} else if (lcpn instanceof Market5PriceInfoPanel) {
					Market5PriceInfoPanel mpip = (Market5PriceInfoPanel) lcpn;
					Container container = mpip.getParent();
					if (container != null) {
						if (container instanceof AViewOrderConfirmTScreen) {
							AViewOrderConfirmTScreen aViewOrderConfirmTScreen = (AViewOrderConfirmTScreen) container;
							aViewOrderConfirmTScreen.modifyExtPanel(width,
									height);
						} else if (container instanceof AOrderConfirmTScreen) {
							AOrderConfirmTScreen aOrderConfirmTScreen = (AOrderConfirmTScreen) container;
							aOrderConfirmTScreen.modifyExtPanel(width, height);
						}
					}
				}
			}
		}
		list.clear();
	}

	public void setBackKey(boolean newBackKey) {
		isBackKey = newBackKey;
	}

	public void setBrokerNo(int newBrokerNo) {
		brokerNo = newBrokerNo;
	}

	public void setCancelPicFile(String newCancelPicFile) {
		cancelPicFile = newCancelPicFile;
	}

	public void setCanOpenOrderEntrySubKey(boolean newCanOpenOrderEntrySubKey) {
		canOpenOrderEntrySubKey = newCanOpenOrderEntrySubKey;
	}

	public void setChanelID(int newChanelID) {
		chanelID = newChanelID;
	}

	public void setCheckClearKeyOrderScreen(boolean newCheckClearKeyOrderScreen) {
		CheckClearKeyOrderScreen = newCheckClearKeyOrderScreen;
	}

	public void setChgAccPicFile(String newChgAccPicFile) {
		chgAccPicFile = newChgAccPicFile;
	}

	public void setChgPricePicFile(String newChgPricePicFile) {
		chgPricePicFile = newChgPricePicFile;
	}

	public void setClientIPAddress(String newClientIPAddress) {
		clientIPAddress = newClientIPAddress;
	}

	public void setConnectionObj(ConnectionStatusObj newConnectionObj) {
		connectionObj = newConnectionObj;
	}

	public void setCopyPicFile(String newCopyPicFile) {
		copyPicFile = newCopyPicFile;
	}

	/**
	 * Any '|' characters are removed before the value is stored.
	 */
	public void setCrossSVT_Cancel(String newCrossSVT_Cancel) {
		crossSVT_for_Cancel = StringUtils.removeChar(newCrossSVT_Cancel, '|');
	}

	/**
	 * Any '|' characters are removed before the value is stored.
	 */
	public void setCrossSVT_Chg(String newCrossSVT_Chg) {
		crossSVT_for_Chg = StringUtils.removeChar(newCrossSVT_Chg, '|');
	}

	public void setDatPath(String newDatPath) {
		datPath = newDatPath;
	}

	public void setDesktopHeight(int newDesktopHeight) {
		desktopHeight = newDesktopHeight;
	}

	public void setDesktopWidth(int newDesktopWidth) {
		desktopWidth = newDesktopWidth;
	}

	public void setEnableNumLockMethod(String newEnableNumLockMethod) {
		enableNumLockMethod = newEnableNumLockMethod;
	}

	private void setFirstPassLogin(boolean newFirstPassLogin) {
		firstPassLogin = newFirstPassLogin;
	}

	public void setFuncConfig(String newFuncConfig) {
		funcConfig = newFuncConfig;
	}

	public void setGroupType(char newGroupType) {
		groupType = newGroupType;
	}

	public void setHCRReply(boolean newHCRReply) {
		HCRReply = newHCRReply;
	}

	private void setIndexFuncKey(int newIndexFuncKey) {
		indexFuncKey = newIndexFuncKey;
	}

	public void setIpAddress(String newIpAddress) {
		ipAddress = newIpAddress;
	}

	public void setIsOrdEntryBSActive(boolean newIsOrdEntryBSActive) {
		isOrdEntryBSActive = newIsOrdEntryBSActive;
	}

	public void setKeepStatus(char newKeepStatus) {
		keepStatus = newKeepStatus;
	}

	private void setLastKeyPressed(String newLastKeyPressed) {
		lastKeyPressed = newLastKeyPressed;
	}

	public void setLastValidAccID(String newLastValidAccID) {
		LastValidAccID = newLastValidAccID;
	}

	public void setLastVisitedBuySell(int newLastVisitedBuySell) {
		lastVisitedBuySell = newLastVisitedBuySell;
	}

	public void setLinkJSMethod(String newLinkJSMethod) {
		linkJSMethod = newLinkJSMethod;
	}

	public void setListMappingFuncKey(Vector newListMappingFuncKey) {
		listMappingFuncKey = newListMappingFuncKey;
	}

	public void setLoadedRLD(boolean newLoadedRLD) {
		LoadedRLD = newLoadedRLD;
	}

	public void setLoadingScreenName(String newLoadingScreenName) {
		loadingScreenName = newLoadingScreenName;
	}

	public void setLogin(boolean newLogin) {
		login = newLogin;
	}

	public void setLoginName(String newLoginName) {
		loginName = newLoginName;
	}

	public void setLoginPicFile(String newLoginPicFile) {
		loginPicFile = newLoginPicFile;
	}

	public void setLoginTime(long newLoginTime) {
		LoginTime = newLoginTime;
	}

	/**
	 * This copies the temporary service types into the active ones each time a mapping is
	 * selected. A null argument throws before either copy.
	 */
	private void setMappingFuncKey(MappingFuncKey newMappingFuncKey) {
		mappingFuncKey = newMappingFuncKey;
		mappingFuncKey.setServiceType(mappingFuncKey.getTmpServiceType());
		mappingFuncKey.crossServiceType = mappingFuncKey
				.getTmpCrossServiceType();
	}

	public void setMarketID(int newMarketID) {
		marketID = newMarketID;
	}

	public void setModeConnection(String newModeConnection) {
		modeConnection = newModeConnection;
	}

	private void setMsgM(MsgManager newMsgM) {
		msgM = newMsgM;
	}

	public void setNextPicFile(String newNextPicFile) {
		nextPicFile = newNextPicFile;
	}

	public void setOffMsg(boolean newOffMsg) {
		offMsg = newOffMsg;
	}

	private void setOldAccID(String newOldAccID) {
		oldAccID = newOldAccID;
	}

	private void setOldSecSymbol(String newOldSecSymbol) {
		oldSecSymbol = newOldSecSymbol;
	}

	private void setOldServerStatus(ServerStatus newOldServerStatus) {
		oldServerStatus = newOldServerStatus;
	}

	public void setOldTraderID(String newOldTraderID) {
		oldTraderID = newOldTraderID;
	}

	/**
	 * The order object is passed only to the first type-5 slot of each active screen.
	 */
	public void setOrderObject(OrdersConfirmT newOrderObject) {
		orderObject = newOrderObject;

		BaseScreen screen = null;
		for (int i = 0; i < getActiveScreen().length; i++) {
			if (getActiveScreen()[i] != null) {
				screen = getLoadScreen(getActiveScreen()[i].getScreenName());
				for (int j = 0; j < screen.getInputType().length; j++) {
					if (screen.getInputType()[j] == 5) {
						screen.setValue(screen.getInputType()[j], orderObject);
						break;
					}
				}
			}
		}
	}

	/**
	 * Passed only to the first type-8 slot of each active screen.
	 */
	public void setOtherType(String newOtherType) {
		otherType = newOtherType;

		BaseScreen screen = null;
		for (int i = 0; i < getActiveScreen().length; i++) {
			if (getActiveScreen()[i] != null) {
				screen = getLoadScreen(getActiveScreen()[i].getScreenName());
				for (int j = 0; j < screen.getInputType().length; j++) {
					if (screen.getInputType()[j] == 8) {
						screen.setValue(screen.getInputType()[j], otherType);
						break;
					}
				}
			}
		}
	}

	public void setParam1(int newParam1) {
		Param1 = newParam1;
	}

	public void setPathConfigScreen(String newPathConfigScreen) {
		pathConfigScreen = newPathConfigScreen;
	}

	public void setPrevPicFile(String newPrevPicFile) {
		prevPicFile = newPrevPicFile;
	}

	public void setRecNo(int newRecNo) {
		recNo = newRecNo;
	}

	private void setRunJSMethod(String newRunJSMethod) {
		runJSMethod = newRunJSMethod;
	}

	public void setRunVersion(String newRunVersion) {
		runVersion = newRunVersion;
	}

	public void setSchema(int newSchema) {
		schema = newSchema;
	}

	public void setSchemaFile(String newSchemaFile) {
		schemaFile = newSchemaFile;
	}

	public void setScreenMulF(double newScreenMulF) {
		screenMulF = newScreenMulF;
	}

	public void setScreenMulX(double newScreenMulX) {
		screenMulX = newScreenMulX;
	}

	public void setScreenMulY(double newScreenMulY) {
		screenMulY = newScreenMulY;
	}

	public void setScreenName(String newScreenName) {
		screenName = newScreenName;
	}

	/**
	 * Input type codes as used across this class: 1 account, 3 symbol, 4 trader, 5 order object, 8
	 * other type, -1 cleared with null. Unlike the single-value setters, this loop does not stop
	 * at the first match.
	 */
	private void setScreenValue(BaseScreen screen, boolean loadAtFirstTime) {
		for (int i = 0; i < screen.getInputType().length; i++) {
			switch (screen.getInputType()[i]) {
			case 1:
				// A screen that declares type 1 must be a BaseOrderScreen, or this cast throws.
				// The viewer check runs only for authorize type 'V' while the login thread is not
				// yet authorized.
				switch (((BaseOrderScreen) screen).getAuthorizeType()) {
				case 'V':
					if (!getMsgM().getLoginThread().isPassAuthorized())
						((BaseOrderScreen) screen).checkViewerAuthorization();
					break;
				default:
					break;
				}

				screen.setValue(screen.getInputType()[i], getAccID());
				break;
			case 3:
				// On first load an empty symbol is not pushed, so the screen keeps its own value.
				// Later loads push the symbol even when it is empty.
				if (!loadAtFirstTime)
					screen.setValue(screen.getInputType()[i], getSecSymbol());
				else if (!Compare.equals(getSecSymbol(), ""))
					screen.setValue(screen.getInputType()[i], getSecSymbol());
				break;
			case 4:
				screen.setValue(screen.getInputType()[i], getTraderID());
				break;
			case 5:
				screen.setValue(screen.getInputType()[i], getOrderObject());
				break;
			case 8:
				screen.setValue(screen.getInputType()[i], getOtherType());
				break;
			case -1:
				screen.setValue(screen.getInputType()[i], null);
				break;
			default:
				break;
			}
		}
	}

	public void setSecSymbol(String newSecSymbol) {
		// A symbol that differs only in case is treated as unchanged. In that case there is no
		// market-status change, no screen update and no frame update.
		if (Compare.equalsIgnoreCase(secSymbol, newSecSymbol))
			return;

		// The previous symbol is backed up before the overwrite. A null is kept as null; anything
		// else is stored in upper case.
		setOldSecSymbol(secSymbol); // backup

		secSymbol = newSecSymbol != null ? newSecSymbol.toUpperCase() : null;

		// The market status follows the new symbol before the screens receive it.
		getMsgM().changeMarketStatus(secSymbol);

		BaseScreen screen = null;
		for (int i = 0; i < getActiveScreen().length; i++) {
			if (getActiveScreen()[i] != null) {
				screen = getLoadScreen(getActiveScreen()[i].getScreenName());
				for (int j = 0; j < screen.getInputType().length; j++) {
					if (screen.getInputType()[j] == 3) {
						screen.setValue(screen.getInputType()[j], secSymbol);
						break;
					}
				}
			}
		}
		getMainFrame().setSymbol(secSymbol);
	}

	public void setSectorRefno(int newSectorRefno) {
		sectorRefno = newSectorRefno;
	}

	public void setServerName(String newServerName) {
		serverName = newServerName;
	}

	public void setServerNo(String newServerNo) {
		serverNo = newServerNo;
	}

	private void setServerStatus(ServerStatus newServerStatus) {
		serverStatus = newServerStatus;
	}

	public void setSessionID(String newSessionID) {
		sessionID = newSessionID;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	/**
	 * Synchronized so the old/new server-status comparison and the bookkeeping after it are never
	 * interleaved between threads. A ServerStatus only replaces serverStatus; any other Status
	 * goes to status and leaves server tracking untouched.
	 */
	public synchronized void setStatus(Status newStatus) {
		if (newStatus instanceof ServerStatus) {

			setServerStatus((ServerStatus) newStatus);

			if (getOldServerStatus() != null) {
				// Screens reload their data only on a change from code 2 to code 1. This covers
				// every screen in the manager's list, not only the active ones. The first
				// ServerStatus ever received has no predecessor, so it never triggers a reload.
				if (getOldServerStatus().getStatusCode() == 2
						&& getServerStatus().getStatusCode() == 1) {

					// Calling data để tiến trình lấy data lại
					for (int i = 0; i < getMsgM().getScreenList().size(); i++) {
						((BaseScreen) getMsgM().getScreenList().elementAt(i))
								.retransData();
					}
				}
			}

			// The current status is recorded only after the comparison, so the next call compares
			// against this one.
			setOldServerStatus(serverStatus);
			
		} else {
			status = newStatus;
		}
	}

	/**
	 * This returns early when the level is already in use. Because the field starts at 0, a call
	 * with 0 before any switch leaves mappingFuncKey null.
	 */
	public void setSwitchMappingFuncKeyByAccessLv(int accLv) {
		if (getUseMappingFuncKeyAccessLv() == accLv)
			return;

		boolean haveMFK = false;
		MappingFuncKey mfk = null;
		for (int i = 0; i < listMappingFuncKey.size(); i++) {
			mfk = (MappingFuncKey) listMappingFuncKey.elementAt(i);
			if (mfk != null && mfk.getFuncConfigAccessLv() == accLv) {
				haveMFK = true;
				break;
			}
		}
		// With no mapping for the level, element 0 is used and the level is recorded as 0. A later
		// call with the same unmatched level therefore searches again instead of returning early.
		// The list must be non-empty here, and element 0 must be non-null.
		if (!haveMFK) {
			mfk = (MappingFuncKey) listMappingFuncKey.elementAt(0);
			accLv = 0;// Lấy mặc định =0;
		}
		setMappingFuncKey(mfk);
		setUseMappingFuncKeyAccessLv(accLv);

		// Xet lai Help Menu
		if (getMsgM() != null && getMsgM().getScreenList() != null) {
			BaseScreen screen = null;
			for (int j = 0; j < getMsgM().getScreenList().size(); j++) {
				screen = (BaseScreen) getMsgM().getScreenList().elementAt(j);
				if (screen != null) {
					// Screens whose names contain these markers are cast to the help menu classes,
					// so the names must match the class. "HelpMenuVxScreen" does not contain
					// "HelpMenuScreen", so the two branches never overlap.
					if (screen.getScreenName().indexOf("HelpMenuScreen") >= 0) {
						((BHelpMenuScreen) screen).setScreenLabels(mfk
								.getHelpMenuScreenHt());
					} else if (screen.getScreenName().indexOf(
							"HelpMenuVxScreen") >= 0) {
						((BHelpMenuVxScreen) screen).setScreenLabels(mfk
								.getHelpMenuScreenVxHt());
					}
				}
			}
		}

	}

	public void setTcpPort(int newTcpPort) {
		tcpPort = newTcpPort;
	}

	public void setTerminateMCall(String newTerminateMCall) {
		terminateMCall = newTerminateMCall;
	}

	/**
	 * Static, so the value is shared by every instance in the JVM.
	 */
	public static void setTimeCurrent(long newTimeCurrent) {
		TimeCurrent = newTimeCurrent;
	}

	public void setTmpInputScr(InputLinePanel newInputPanel) {
		tmpInputLinePanel = newInputPanel;
	}

	/**
	 * The index is reset before clearing. An exception while clearing is logged and swallowed, and
	 * validInputKey can then keep its elements.
	 */
	private void setToMainFuncKey() {
		indexFuncKey = 0;
		try {
			clearValueAFuncKey();
			validInputKey.removeAllElements();
		} catch (Exception e) {
			IFisSystem.println(e);
		}
	}

	public void setTopPriceList(String newTopPriceList) {
		topPriceList = newTopPriceList;
	}

	public void setTraderID(String newTraderID) {
		// The previous trader is recorded even when the value does not change. There is no
		// equality check here, unlike setSecSymbol.
		oldTraderID = traderID;
		traderID = newTraderID;

		BaseScreen screen = null;
		for (int i = 0; i < getActiveScreen().length; i++) {
			if (getActiveScreen()[i] != null) {
				screen = getLoadScreen(getActiveScreen()[i].getScreenName());
				for (int j = 0; j < screen.getInputType().length; j++) {
					if (screen.getInputType()[j] == 4) {
						screen.setValue(screen.getInputType()[j], traderID);
						break;
					}
				}
			}
		}
	}

	public void setTrickTime(boolean newTrickTime) {
		TrickTime = newTrickTime;
	}

	public void setUpdateRLD(boolean newUpdateRLD) {
		updateRLD = newUpdateRLD;
	}

	public void setUseMappingFuncKeyAccessLv(int newUseMappingFuncKeyAccessLv) {
		useMappingFuncKeyAccessLv = newUseMappingFuncKeyAccessLv;
	}

	protected MsgManager msgM = null;

	protected Status status = null;

	/**
	 * Non-null from the start, so it can be read before any ServerStatus arrives.
	 */
	protected ServerStatus serverStatus = new ServerStatus();

	/**
	 * Null until the first ServerStatus, which is why the first status never triggers a reload.
	 */
	protected ServerStatus oldServerStatus = null;

	/**
	 * Null until assigned; setAppletSize reads its length directly.
	 */
	private ScreenDescription[] activeScreen = null;

	private int indexFuncKey = 0;

	private Vector validInputKey = new Vector();

	/**
	 * Starts empty rather than null; first-load screen values depend on this.
	 */
	private String secSymbol = "";

	private String oldSecSymbol = null;

	private String ipAddress = null;

	private int tcpPort = 0;

	private int schema = 1;

	private String schemaFile = null;

	private String clientIPAddress = null;

	private String runJSMethod = null;

	private String terminateMCall = null;

	private String loginName = null;

	private String sessionID = null;

	private int brokerNo = 0;

	private String funcConfig = null;

	private String pathConfigScreen = null;

	private String oldAccID = null;

	private boolean firstPassLogin = false;

	private String traderID = null;

	private String oldTraderID = null;

	private int sectorRefno = 0;

	private OrdersConfirmT orderObject = null;

	private String lastKeyPressed = null;

	private String topPriceList = null;

	private String loadingScreenName;

	private String copyPicFile = null;

	private String prevPicFile = null;

	private String nextPicFile = null;

	private String loginPicFile = null;

	private String chgAccPicFile = null;

	private String chgPricePicFile = null;

	private String cancelPicFile = null;

	private char side = ' ';

	private String datPath = null;

	private String enableNumLockMethod = "enableNumlock";

	private boolean canOpenOrderEntrySubKey = false;

	private boolean isOrdEntryBSActive = false;

	private boolean updateRLD = false;

	private boolean LoadedRLD = false;

	private boolean offMsg = false;

	private boolean HCRReply = false;

	private boolean login = false;

	private static long TimeCurrent;

	private char groupType = 'I'; // INDIVIDUAL

	private char keepStatus = 'N';

	private int recNo = 0;

	private boolean isBackKey = false;

	private int Param1;

	private String crossSVT_for_Chg = null;

	private String crossSVT_for_Cancel = null;

	/**
	 * Public, so a direct write skips the push to the screens done by setOtherType.
	 */
	public String otherType = null;

	private String screenName = null;

	private long LoginTime;

	private InputLinePanel tmpInputLinePanel = null;

	private String runVersion;

	private ConnectionStatusObj connectionObj = null;

	private int lastVisitedBuySell = 0;

	private String modeConnection;

	private String serverName;

	private int chanelID;

	private int marketID;

	private String linkJSMethod;

	private String LastValidAccID;

	private int desktopWidth = 0;

	private int desktopHeight = 0;

	private double screenMulX = 0;

	private double screenMulY = 0;

	private double screenMulF = 0;

	private boolean CheckClearKeyOrderScreen = false;

	private boolean TrickTime = false;

	private Vector listMappingFuncKey = null;

	private int useMappingFuncKeyAccessLv = 0;
}
