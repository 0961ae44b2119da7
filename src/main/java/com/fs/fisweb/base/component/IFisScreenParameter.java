/*
 * Holds the client's screen and trading settings, read once from the properties screen named IFIS
 * and then served through getters and setters. The constructor reads each key with Parameter and
 * mostly passes the field's current value as the fallback, so an absent key keeps the initializer
 * default. It also switches on static flags in Parameter and Log and may write a flag file.
 * Several setters store derived state too: colour strings become ColorField colours, comma lists
 * become arrays, the trustee list becomes three parallel arrays and the PIN length is clamped.
 * getSelf lazily builds one shared instance.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;

/**
 * Field initializers run before the constructor body, which is why the constructor can read the
 * current field values back through the getters and use them as defaults.
 */
public class IFisScreenParameter {

	/**
	 * Shared instance built on the first getSelf call and null until then; the constructor is
	 * public, so separate instances can still be created.
	 */
	private static IFisScreenParameter gSelf;

	/**
	 * Name handed to MappingScreen.getPropertiesScreen to obtain the properties that every key
	 * below is read from.
	 */
	public static final String _SCREENFILENAME = "IFIS";
	/**
	 * When this key is true the constructor builds aFont from the configured name, style and size;
	 * otherwise it uses the built-in dialog, bold, size 14 font.
	 */
	public static final String _SCR_FONT_USEDEFAULT = "GridTextFontDefault";

	public static final String _SCR_VXMODE = "VxMode";
	
	public static final String _SCR_FONT_NAME = "DefaultFontName";
	public static final String _SCR_FONT_STYLE = "DefaultFontStyle";
	public static final String _SCR_FONT_SIZE = "DefaultFontSize";
	public static final String _SCR_KEEPCUSTPIN = "KeepCustomerPin";
	private static final String _SCR_FAVOURITE_FILENAME = "FavouriteFileName";
	private static final String _SCR_FAVOURITE_ROWSMAX = "FavouriteMaxPage";
	private static final String _SCR_DISABLE_LOGOUTKEY = "DisableLogOutKey";

	private static final String _DEFAULT_FONT_NAME = "dialog";
	private static final int _DEFAULT_FONT_STYLE = Font.BOLD;
	/**
	 * Besides being the fallback size, 14 is the reference size that getFont(int, int) scales
	 * requested sizes against.
	 */
	private static final int _DEFAULT_FONT_SIZE = 14;
	private boolean scrVxMode = false;
	private boolean scrFontUseDefault = false;
	private String scrFontName;
	private int scrFontStyle;
	private int scrFontSize;
	
	/**
	 * Kept as text; the constructor reads ImportExcelStartATCTime with this value as the fallback
	 * and does no parsing.
	 */
	private String importExcelStartATCTime = "164500";
	/**
	 * Built once in the constructor and handed out shared by getFont() and, when the configured
	 * font is on, by getFont(Font).
	 */
	private Font aFont;
	private boolean scrKeepCustPin;
	private String scrFavouriteFileName = "mkwatch.mw";
	private int scrFavouriteRowsMax = 10;
	private boolean canKeyShortcutVolume = true;
	private boolean AllowLowerCasePwd = false;
	private boolean scrDisableLogOutKey;
	private int scrPasswordRule = 2;
	private int minDigit = 0;
	private int minChar = 0;
	private int minSpecial = 0;
	private boolean scrSubBrk = false;
	private int scrHighlightTime = 4000;
	public static final String _SCR_ORDERNO_AFTERCLOSE_START = "OrderNumberAfterCloseStart";
	/**
	 * Read by the constructor as a string and parsed with Long.parseLong, so a non-numeric
	 * configured value throws NumberFormatException out of the constructor.
	 */
	private long scrOrderNoAfterCloseStart = 100000;
	private boolean ConnectGateway;

	private String ViewOrdScr = "PRINTSCREEN";

	private boolean HighlightSymbol = true;
	public boolean LogoffKeepSymbol = false;
	/**
	 * Neither this path nor flagFileTimestamp is read from the properties; they change only
	 * through their setters.
	 */
	private String pinFlagFile = "C:/iFISTmp/save_pin.flag";
	private static final String _SCR_PIN_FLAG_TIME_IDLE = "PinFlagTimeIdle";
	private static final String _SCR_FLAG_TIMESTAMP = "FlagTimestamp";
	/**
	 * Held as long but read with getParameterInt after casting this default to int;
	 * writeConfigForIfisSP writes it out together with flagTimestamp.
	 */
	private long pinFlagTimeIdle = 300000;
	private long flagTimestamp = 300000;
	private String flagFileTimestamp = "C:/iFISTmp/timestamp.flag";
	private String keyCustInfo = "F9";
	private String urlXmTrader;
	private String urlXmInvestor;
	private boolean showOutbound;
	/**
	 * Read from MaxReconnectCount and ReconnectTimeDelay, with these values kept when the keys are
	 * absent.
	 */
	private int maxReconnectCount = 5;
	private int reConnectTimeDelay = 5;

	private boolean openIFISbyLink;

	private boolean CancelOrderRunoff = false;

	/**
	 * Customer padding settings, each read from a PAD_ key; the two char fields keep only the
	 * first character of the configured string.
	 */
	private int pad_acc_style = 0;
	private char pad_cust_type_value = '6';
	private int pad_cust_length = 10;
	private char pad_cust_value = '0';
	private int pad_location = 0;
	
	private boolean BestPriceSaveLoad;
	private String OrderTypeCutForeign = "";
	private String OrderTypeForShort = "S";
	private boolean DefaultFirstSymbol;
	/**
	 * Foreground then background, each as r,g,b, separated by a bar; setBuyColor parses it into
	 * buyColorField.
	 */
	private String BuyColor = "80,249,254|0,0,0";
	private String SellColor = "254,90,255|0,0,0";
	private boolean UseBuySellColor;
	/**
	 * Created here and filled in place by setBuyColor and setSellColor, which the constructor
	 * always calls with the configured or default strings.
	 */
	private ColorField buyColorField = new ColorField();
	private ColorField sellColorField = new ColorField();
	private boolean useIfisSp;
	private boolean ShowAllHaltFlag = false;
	private String HaltNVDRSector = ".PFUND";
	/**
	 * Comma-split form of HaltNVDRSector, rebuilt on each setHaltNVDRSector call; being public,
	 * every caller shares and can change this same array.
	 */
	public String[] ListHaltNVDRSector;
	private boolean iTradeScreenINV = false;
	private String HighlightBackgroundiTrade = "110,165,170";
	/**
	 * Null by default, and the constructor passes that null as the fallback for
	 * HighlightForegroundiTrade.
	 */
	private String HighlightForegroundiTrade = null;
	private boolean UseOpenVolume = false;
	private boolean RemoveImageScreen = true;
	private boolean MarginRatioByBMV = false;
	private boolean UseBuyCoverShortSellScreen = false;
	private boolean UseMsgA28VaxStyle = false;
	private String AccountTypeForSBL = "C,B,T,H";
	private boolean showMonitor;
	private String monitoringPath;
	private String FuncConfigByAccessLv = null;
	private boolean SmallTextListFont = false;
	private boolean showSavePinDialog = false;
	private boolean defaultSavePin = false;
	private boolean showUseLocalCutForeignDialog = false;
	private boolean defaultUseLocalCutForeign = false;
	private boolean showSavePCTokenDialog = false;
	private boolean defaultSavePCToken = false;
	private boolean use2FA = false;
	private String sfa012 = "";
	private boolean log_2fa = false;
	/**
	 * Empty here, but setDefaultTempPath turns a blank value into the working directory, and the
	 * constructor always calls it.
	 */
	private String defaultTempPath = "";
	private String sblStyleOrderTypeR = "1,2,3,4";

	/* <!-- PTD --> */
	private String orderStatusChgPTD = "MD,MDC,MDB,XI";
	private String orderStatusCancelPTD = "DS";
	/**
	 * Arrays derived from the two status strings by their setters; they are null until those
	 * setters run, which the constructor always does.
	 */
	private String[] arrOrderStatusChgPTD = null;
	private String[] arrOrderStatusCancelPTD = null;

	private boolean usePreTradeRisk = false;
	private boolean doActionAfterPreTrade_TimeOut = true;
	private boolean showTTFHaltFlag = false;
	private String channelName_Normal = "";
	private String channelName_ATC = "";
	private boolean quickEntry = false;
	private boolean canChgAccNvdr = true;
	private boolean useClientTime = false;
	/**
	 * Replaced by OMS_READ_QNAME and OMS_SEND_QNAME when those keys are configured.
	 */
	private String omsReadQName = "omsqRead";
	private String omsSendQName = "omsqSend";
	private boolean enableMSQ = false;
	private boolean disableTimerField=false;
	private boolean closeConfigButton=false;
	private boolean enableSmoothEdge=false;
	/**
	 * Accessed as getMaxLengthPin and setMaxLengthPin; the setter keeps it within 4 to 10.
	 */
	private int MaxLengthPWD=4;
	private boolean singleCollateCanOpenIE=false;
    /**
     * Entries take the form [id|"text"|symbol]; the three arrays below hold exactly what
     * setListTrustee yields for this default: ids 0 and 2, texts a space and NVDR, symbols empty
     * and a colon.
     */
    private  String listTrustee = "[0|\" \"|],[2|\"NVDR\"|:]";
    private  char[] listTrusteeID =  { '0', '2' };
    private  String[] listTrusteeText = { " ", "NVDR"};
    private  String[] listTrusteeSymbol= { "", ":" };
    private String listCharNVDR=":|NVDR";
    /**
     * Broker ID padding settings; the constructor overwrites pad_brkid_length with the configured
     * broker ID length.
     */
    private int pad_brkid_style = 1;
	private int pad_brkid_length = 4;
	private char pad_brkid_value = '0';
	private int pad_brkid_location = 0;
	private int lenBrokerId = 4; 
	/**
	 * Read from PASSWD_LENGTH with no range check, unlike MaxLengthPWD.
	 */
	private int maxLengthPassword =10;
	
	
	
	public String getAccountTypeForSBL() {
		return AccountTypeForSBL;
	}

	public void setAccountTypeForSBL(String accountTypeForSBL) {
		AccountTypeForSBL = accountTypeForSBL;
	}

	public boolean isUseMsgA28VaxStyle() {
		return UseMsgA28VaxStyle;
	}

	public void setUseMsgA28VaxStyle(boolean useMsgA28VaxStyle) {
		UseMsgA28VaxStyle = useMsgA28VaxStyle;
	}

	public boolean isUseBuyCoverShortSellScreen() {
		return UseBuyCoverShortSellScreen;
	}

	public void setUseBuyCoverShortSellScreen(boolean useBuyCoverShortSellScreen) {
		UseBuyCoverShortSellScreen = useBuyCoverShortSellScreen;
	}

	public boolean isMarginRatioByBMV() {
		return MarginRatioByBMV;
	}

	public void setMarginRatioByBMV(boolean marginRatioByBMV) {
		MarginRatioByBMV = marginRatioByBMV;
	}

	/**
	 * Reads every key from the IFIS properties in sequence. Most calls pass the field's current
	 * value as the fallback, so an absent key keeps the initializer default. The XM URLs,
	 * showOutbound, showMonitor and MonitoringPath instead fall back to fixed false or empty
	 * values. Some steps depend on earlier ones, as noted below.
	 */
	public IFisScreenParameter() {
		PropertiesScreen pScr = MappingScreen
				.getPropertiesScreen(_SCREENFILENAME);

		//check have flag ShowScrFlag
		boolean showScrFlag = Parameter.getParameterBoolean(pScr,
				"ShowScrFlag", false);
		// Only ever switches the static flag on; a false value leaves whatever an earlier instance
		// set.
		if(showScrFlag) {
			Parameter.SHOW_SCR_FLAG = true;
		}
		
		
		
		scrVxMode = Parameter.getParameterBoolean(pScr, _SCR_VXMODE, scrVxMode);
		// The fallback name is used only when GridTextFontDefault is true; otherwise the fonts
		// this class builds ignore the configured name, style and size.
		scrFontName = Parameter.getParameterString(pScr, _SCR_FONT_NAME,
				"Dialog");
		scrFontSize = Parameter.getParameterInt(pScr, _SCR_FONT_SIZE,
				_DEFAULT_FONT_SIZE);
		scrFontStyle = Parameter.getParameterInt(pScr, _SCR_FONT_STYLE,
				_DEFAULT_FONT_STYLE);
		scrFontUseDefault = Parameter.getParameterBoolean(pScr,
				_SCR_FONT_USEDEFAULT, scrFontUseDefault);

		scrKeepCustPin = Parameter.getParameterBoolean(pScr, _SCR_KEEPCUSTPIN,
				scrKeepCustPin);

		scrFavouriteFileName = Parameter.getParameterString(pScr,
				_SCR_FAVOURITE_FILENAME, scrFavouriteFileName);
		scrFavouriteRowsMax = Parameter.getParameterInt(pScr,
				_SCR_FAVOURITE_ROWSMAX, scrFavouriteRowsMax);
		setCanKeyShortcutVolume(Parameter.getParameterBoolean(pScr,
				"CanKeyShortcutVolume", isCanKeyShortcutVolume()));
		setAllowLowerCasePwd(Parameter.getParameterBoolean(pScr,
				"AllowLowerCasePwd", isAllowLowerCasePwd()));
		scrDisableLogOutKey = Parameter.getParameterBoolean(pScr,
				_SCR_DISABLE_LOGOUTKEY, scrDisableLogOutKey);
		scrPasswordRule = Parameter.getParameterInt(pScr, "PasswordRule",
				scrPasswordRule);
		// Keys are matched literally against the properties, so their spelling, this one included,
		// must stay exactly as configured.
		setMinDigit(Parameter.getParameterInt(pScr, "MininumDigit",
				getMinDigit()));
		setMinChar(Parameter
				.getParameterInt(pScr, "MinimumChar", getMinChar()));
		setMinSpecial(Parameter.getParameterInt(pScr, "MinimumSpecial",
				getMinSpecial()));
		scrSubBrk = Parameter.getParameterBoolean(pScr, "SubBrk", scrSubBrk);

		// Placed after the four font keys are read, so the chosen font reflects them.
		if (scrFontUseDefault) {
			aFont = new Font(scrFontName, scrFontStyle, scrFontSize);
		} else {
			aFont = new Font(_DEFAULT_FONT_NAME, _DEFAULT_FONT_STYLE,
					_DEFAULT_FONT_SIZE);
		}

		scrHighlightTime = Parameter.getParameterInt(pScr, "HighlightTime",
				scrHighlightTime);
		// The current long is turned into text as the fallback, so with the key absent the string
		// 100000 is parsed back to 100000.
		setScrOrderNoAfterCloseStart(Long.parseLong(Parameter
				.getParameterString(pScr, _SCR_ORDERNO_AFTERCLOSE_START, ""
						+ getScrOrderNoAfterCloseStart())));
		boolean saveLogLocal = Parameter.getParameterBoolean(pScr,
				"SaveLogLocal", false);
		// Like ShowScrFlag, this can only turn the static log flag on, never off.
		if (saveLogLocal == true)
			Log.SAVE_LOG_LOCAL = true;
		setConnectGateway(Parameter.getParameterBoolean(pScr, "ConnectGateway",
				isConnectGateway()));
		setViewOrdScr(Parameter.getParameterString(pScr, "ViewOrdScr",
				ViewOrdScr));
		setHighlightSymbol(Parameter.getParameterBoolean(pScr,
				"HighlightSymbol", isHighlightSymbol()));
		setLogoffKeepSymbol(Parameter.getParameterBoolean(pScr,
				"LogoffKeepSymbol", isLogoffKeepSymbol()));
		setUseIfisSp(Parameter.getParameterBoolean(pScr, "UseIFISSP",
				isUseIfisSp()));
		// The long defaults are cast to int for the read; 300000 fits, so an absent key keeps the
		// value unchanged.
		setPinFlagTimeIdle(Parameter.getParameterInt(pScr,
				_SCR_PIN_FLAG_TIME_IDLE, (int) getPinFlagTimeIdle()));
		setFlagTimestamp(Parameter.getParameterInt(pScr, _SCR_FLAG_TIMESTAMP,
				(int) getFlagTimestamp()));
		setKeyCustInfo(Parameter.getParameterString(pScr,
				"KeyCustomerInformation", getKeyCustInfo()));
		setUrlXmInvestor(Parameter.getParameterString(pScr, "XmInvestorURL",
				""));
		setUrlXmTrader(Parameter.getParameterString(pScr, "XmTraderURL", ""));
		setShowOutbound(Parameter.getParameterBoolean(pScr, "showOutbound",
				false));
		setMaxReconnectCount(Parameter.getParameterInt(pScr,
				"MaxReconnectCount", getMaxReconnectCount()));
		setReConnectTimeDelay(Parameter.getParameterInt(pScr,
				"ReconnectTimeDelay", getReConnectTimeDelay()));
		setShowMonitor(Parameter.getParameterBoolean(pScr, "showMonitor",
				false));
		setMonitoringPath(Parameter.getParameterString(pScr, "MonitoringPath",
				""));
		setOpenIFISbyLink(Parameter.getParameterBoolean(pScr,
				"OpenIFISbyLink", isOpenIFISbyLink()));
		setCancelOrderRunoff(Parameter.getParameterBoolean(pScr,
				"CancelOrderRunoff", isCancelOrderRunoff()));

		if ((MsgManager.getInstance().getApplet().getVersion().charAt(0) == 'I')
				&& (isKeepCustPin()) && (isUseIfisSp())) {
			writeConfigForIfisSP();
		}
		setPad_acc_style(Parameter.getParameterInt(pScr, "PAD_ACCT_STYLE",
				getPad_acc_style()));
		// Only the first character of the configured text is kept; the fallback is the current
		// char as a one-character string, so an absent key leaves 6 here and 0 for PAD_CUST_VALUE.
		setPad_cust_type_value(Parameter.getParameterString(pScr,
				"PAD_CUST_TYPE_VALUE", getPad_cust_type_value() + "")
				.charAt(0));
		setPad_cust_length(Parameter.getParameterInt(pScr, "PAD_CUST_LENGTH",
				getPad_cust_length()));
		setPad_cust_value(Parameter.getParameterString(pScr, "PAD_CUST_VALUE",
				getPad_cust_value() + "").charAt(0));
		setPad_location(Parameter.getParameterInt(pScr, "PAD_LOCATION",
				getPad_location()));
		setBestPriceSaveLoad(Parameter.getParameterBoolean(pScr,
				"BestPriceSaveLoad", isBestPriceSaveLoad()));
		setOrderTypeCutForeign(Parameter.getParameterString(pScr,
				"OrderTypeCutForeign", getOrderTypeCutForeign()));
		setOrderTypeForShort(Parameter.getParameterString(pScr,
				"OrderTypeForShort", getOrderTypeForShort()));
		setDefaultFirstSymbol(Parameter.getParameterBoolean(pScr,
				"DefaultFirstSymbol", isDefaultFirstSymbol()));
		// Calling setBuyColor even with the default string is what first fills buyColorField; a
		// configured value without a bar keeps the default background.
		setBuyColor(Parameter.getParameterString(pScr, "BuyColor", BuyColor));
		setSellColor(Parameter.getParameterString(pScr, "SellColor", SellColor));
		setUseBuySellColor(Parameter.getParameterBoolean(pScr,
				"UseBuySellColor", isUseBuySellColor()));
		setShowAllHaltFlag(Parameter.getParameterBoolean(pScr,
				"ShowAllHaltFlag", isShowAllHaltFlag()));
		// Also rebuilds ListHaltNVDRSector from the value that is read.
		setHaltNVDRSector(Parameter.getParameterString(pScr, "HaltNVDRSector",
				getHaltNVDRSector()));
		setITradeScreenINV(Parameter.getParameterBoolean(pScr,
				"iTradeScreenINV", isITradeScreenINV()));
		setHighlightBackgroundiTrade(Parameter.getParameterString(pScr,
				"HighlightBackgroundiTrade", getHighlightBackgroundiTrade()));
		setHighlightForegroundiTrade(Parameter.getParameterString(pScr,
				"HighlightForegroundiTrade", getHighlightForegroundiTrade()));
		setUseOpenVolume(Parameter.getParameterBoolean(pScr, "UseOpenVolume",
				isUseOpenVolume()));
		setMarginRatioByBMV(Parameter.getParameterBoolean(pScr, "MTM_RATIO_BMV",
				isMarginRatioByBMV()));
		setUseMsgA28VaxStyle(Parameter.getParameterBoolean(pScr, "UseMsgA28VaxStyle",
				isUseMsgA28VaxStyle()));
		setAccountTypeForSBL(Parameter.getParameterString(pScr, "AccountTypeForSBL",
				getAccountTypeForSBL()));
		setFuncConfigByAccessLv(Parameter.getParameterString(pScr, "FuncConfigByAccessLv",
			getFuncConfigByAccessLv()));
		setSmallTextListFont(Parameter.getParameterBoolean(pScr, "SmallTextListFont",
				isSmallTextListFont()));
		setShowSavePinDialog(Parameter.getParameterBoolean(pScr, "ShowSavePinDialog",
				isShowSavePinDialog()));
		setDefaultSavePin(Parameter.getParameterBoolean(pScr, "DefaultSavePin",
				isDefaultSavePin()));
		setDefaultTempPath(
				Parameter
						.getParameterString(pScr, "DefaultTempPath", getDefaultTempPath()));
		setSblStyleOrderTypeR(
				Parameter
						.getParameterString(pScr, "SBLStyleForOrderTypeR", getSblStyleOrderTypeR()));

		/* <!-- PTD --> */
		setOrderStatusChgPTD(Parameter.getParameterString(pScr, "OrderStatusChgPTD",
				orderStatusChgPTD));
		// Like the call above, this also rebuilds the matching status array, so both arrays are
		// set once the constructor finishes.
		setOrderStatusCancelPTD(Parameter.getParameterString(pScr, "OrderStatusCancelPTD",
				orderStatusCancelPTD));

		setUsePreTradeRisk(Parameter.getParameterBoolean(pScr, "Pretrade_Checking",
			isUsePreTradeRisk()));
		setDoActionAfterPreTrade_TimeOut(Parameter.getParameterBoolean(pScr, "Pretrade_ActionAfterDelay",
			isDoActionAfterPreTrade_TimeOut()));
		//LOCAL_MARKET
		setShowUseLocalCutForeignDialog(Parameter.getParameterBoolean(pScr, "ShowUseLocalCutForeignDialog",
				isShowUseLocalCutForeignDialog()));
		setDefaultUseLocalCutForeign(Parameter.getParameterBoolean(pScr, "DefaultUseLocalCutForeign",
				isDefaultUseLocalCutForeign()));
		//end LOCAL_MARKET
		
		//2FA
		setShowSavePCTokenDialog(Parameter.getParameterBoolean(pScr, "2FA_ShowSavePcTokenDialog",
				isShowSavePCTokenDialog()));
		setDefaultSavePCToken(Parameter.getParameterBoolean(pScr, "2FA_DefaultSavePcToken",
				isDefaultSavePCToken()));
		//add param for enable/disable 2FA.
		setUse2FA(Parameter.getParameterBoolean(pScr, "Use2Factor",
				isUse2FA()));
		// The 2FA web address is stored in sfa012 and served by getTWOFA_SFA012.
		setTWOFA_SFA012(Parameter.getParameterString(pScr, "2FA_WebUrlSendPcToken",
			getTWOFA_SFA012()));
		setLOG_2FA(Parameter.getParameterBoolean(pScr, "2FA_WriteLog",
				getLOG_2FA()));
		setChannelName_Normal(Parameter.getParameterString(pScr, "ChannelName_Normal",
				getChannelName_Normal()));
		setChannelName_ATC(Parameter.getParameterString(pScr, "ChannelName_ATC",
				getChannelName_ATC()));
		setQuickEntry(Parameter.getParameterBoolean(pScr, "QuickEntry",
				isQuickEntry()));
		setCanChgAccNvdr(Parameter.getParameterBoolean(pScr, "CTRL_CHANGE_ACC_NVDR",
				isCanChgAccNvdr()));
		setUseClientTime(Parameter.getParameterBoolean(pScr, "UseClientTime",
				isUseClientTime()));
		setOmsReadQName(Parameter.getParameterString(pScr, "OMS_READ_QNAME",
				getOmsReadQName()));
		setOmsSendQName(Parameter.getParameterString(pScr, "OMS_SEND_QNAME",
				getOmsSendQName()));
		setEnableMSQ(Parameter.getParameterBoolean(pScr, "OMS_ENABLE_MSQ",
				isEnableMSQ()));
		
		setDisableTimerField(Parameter.getParameterBoolean(pScr, "DisableTimerField",
				isDisableTimerField()));
		setCloseConfigButton(Parameter.getParameterBoolean(pScr, "CloseConfigButton",
				isCloseConfigButton()));
		
		setEnableSmoothEdge(Parameter.getParameterBoolean(pScr, "EnableSmoothEdge",
				isEnableSmoothEdge()));
		// The setter replaces any value outside 4 to 10 with 4, so a configured 12 ends up as 4.
		setMaxLengthPin(Parameter.getParameterInt(pScr, "MaxLengthPWD",
				getMaxLengthPin()));
		// Read straight into the field without going through its setter; the value stays text.
		importExcelStartATCTime = Parameter.getParameterString(pScr, "ImportExcelStartATCTime",
				importExcelStartATCTime);
		
		setSingleCollateCanOpenIE(
				Parameter.getParameterBoolean(pScr, "SingleCollateCanOpenIE",
				isSingleCollateCanOpenIE()));
		// Parses the trustee entries into the three arrays; an absent key reparses the default and
		// leaves them as initialized.
		setListTrustee(Parameter.getParameterString(pScr, "ListTrustee",
				getListTrustee())); 
		setListCharNVDR(Parameter.getParameterString(pScr, "ListCharNVDR",
				getListCharNVDR())); 
		setLenBrokerId(Parameter.getParameterInt(pScr, "LENGTH_BROKERID",
				getLenBrokerId()));
		// Must follow setLenBrokerId because it copies the just-read broker ID length into the
		// padding length: LENGTH_BROKERID=6 gives a padding length of 6, and without the key both
		// stay 4.
		setPad_brkid_length(getLenBrokerId());
		setMaxLengthPassword(Parameter.getParameterInt(pScr, "PASSWD_LENGTH",
				getMaxLengthPassword()));
		
		
	}

	/**
	 * Returns the same ColorField object that setBuyColor updates.
	 */
	public ColorField getBuyColorField() {
		return buyColorField;
	}

	public String getFavouriteFileName() {
		return scrFavouriteFileName;
	}

	public int getFavouriteRowsMax() {
		return scrFavouriteRowsMax;
	}

	public String getFlagFileTimestamp() {
		return flagFileTimestamp;
	}

	public long getFlagTimestamp() {
		return flagTimestamp;
	}

	public Font getFont() {
		return aFont;
	}

	/**
	 * A style and size of both 0 return the shared aFont unchanged. With the configured font on, a
	 * style of 0 takes the configured style, and a non-zero size is scaled from the reference size
	 * 14: a configured size of 16 and a requested size of 12 give 16*12/14 = 13 after integer
	 * division. A size of 0 takes the configured size.
	 */
	public Font getFont(int newStyle, int newSize) {
		if ((newStyle == 0) && (newSize == 0)) {
			return getFont();
		}
		if (scrFontUseDefault) {
			if (newStyle == 0) {
				newStyle = scrFontStyle;
			}
			if (newSize == 0) {
				newSize = scrFontSize;
			} else {
				newSize = (scrFontSize * newSize) / _DEFAULT_FONT_SIZE;
			}
			return new Font(scrFontName, newStyle, newSize);
		} else {
			// When the configured font is not in use, the style is passed through unchanged,
			// including a 0, and a size of 0 keeps the default size.
			return new Font(_DEFAULT_FONT_NAME, newStyle, newSize == 0 ? _DEFAULT_FONT_SIZE : newSize);
		}

	}

	/**
	 * Lets callers route their own font through the setting: the shared configured font replaces
	 * it when the flag is on, and otherwise the argument comes back as it was.
	 */
	public Font getFont(Font f) {
		if (scrFontUseDefault) {
			return aFont;
		} else {
			return f;
		}
	}

	public String getFuncConfigByAccessLv() {
		return FuncConfigByAccessLv;
	}

	public String getHaltNVDRSector() {
		return HaltNVDRSector;
	}

	public String getHighlightBackgroundiTrade() {
		return HighlightBackgroundiTrade;
	}

	public String getHighlightForegroundiTrade() {
		return HighlightForegroundiTrade;
	}

	public int getHighlightTime() {
		return scrHighlightTime;
	}

	public String getKeyCustInfo() {
		return keyCustInfo;
	}

	public int getMaxReconnectCount() {
		return maxReconnectCount;
	}

	public int getMinChar() {
		return minChar;
	}

	public int getMinDigit() {
		return minDigit;
	}

	public int getMinSpecial() {
		return minSpecial;
	}

	public String getMonitoringPath() {
		return monitoringPath;
	}

	public String getOrderTypeCutForeign() {
		return OrderTypeCutForeign;
	}

	public String getOrderTypeForShort() {
		return OrderTypeForShort;
	}

	public int getPad_acc_style() {
		return pad_acc_style;
	}

	public int getPad_cust_length() {
		return pad_cust_length;
	}

	public char getPad_cust_type_value() {
		return pad_cust_type_value;
	}

	public char getPad_cust_value() {
		return pad_cust_value;
	}

	public int getPad_location() {
		return pad_location;
	}

	public String getPinFlagFile() {
		return pinFlagFile;
	}

	public long getPinFlagTimeIdle() {
		return pinFlagTimeIdle;
	}

	public int getReConnectTimeDelay() {
		return reConnectTimeDelay;
	}

	public long getScrOrderNoAfterCloseStart() {
		return scrOrderNoAfterCloseStart;
	}

	public int getScrPasswordRule() {
		return scrPasswordRule;
	}

	public boolean isRemoveImageScreen() {
		return RemoveImageScreen;
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance; that first call also
	 * runs the full constructor, which reads the properties and may write the flag file.
	 */
	public static synchronized IFisScreenParameter getSelf() {
		if (gSelf == null) {
			gSelf = new IFisScreenParameter();
		}
		return gSelf;
	}

	public ColorField getSellColorField() {
		return sellColorField;
	}

	public String getUrlXmInvestor() {
		return urlXmInvestor;
	}

	public String getUrlXmTrader() {
		return urlXmTrader;
	}

	public String getViewOrdScr() {
		return ViewOrdScr;
	}

	public String getTWOFA_SFA012() {
		return sfa012;
	}
	
	public boolean getLOG_2FA() {
		return log_2fa;
	}

	public boolean isAllowLowerCasePwd() {
		return AllowLowerCasePwd;
	}

	public boolean isBestPriceSaveLoad() {
		return BestPriceSaveLoad;
	}

	public boolean isCancelOrderRunoff() {
		return CancelOrderRunoff;
	}

	public boolean isCanKeyShortcutVolume() {
		return canKeyShortcutVolume;
	}

	public boolean isConnectGateway() {
		return ConnectGateway;
	}

	public boolean isDefaultFirstSymbol() {
		return DefaultFirstSymbol;
	}

	public boolean isDisableLogOutKey() {
		return scrDisableLogOutKey;
	}

	public boolean isHighlightSymbol() {
		return HighlightSymbol;
	}

	public boolean isITradeScreenINV() {
		return iTradeScreenINV;
	}

	public boolean isKeepCustPin() {
		return scrKeepCustPin;
	}

	public boolean isLogoffKeepSymbol() {
		return LogoffKeepSymbol;
	}

	public boolean isOpenIFISbyLink() {
		return openIFISbyLink;
	}

	public boolean isShowAllHaltFlag() {
		return ShowAllHaltFlag;
	}

	public boolean isShowMonitor() {
		return showMonitor;
	}

	public boolean isShowOutbound() {
		return showOutbound;
	}

	public boolean isSmallTextListFont() {
		return SmallTextListFont;
	}

	public boolean isSubBrk() {
		return scrSubBrk;
	}

	public boolean isUseBuySellColor() {
		return UseBuySellColor;
	}

	public boolean isUseIfisSp() {
		return useIfisSp;
	}

	public boolean isUseOpenVolume() {
		return UseOpenVolume;
	}

	public boolean isVxMode() {
		return scrVxMode;
	}

	public void setAllowLowerCasePwd(boolean newAllowLowerCasePwd) {
		AllowLowerCasePwd = newAllowLowerCasePwd;
	}

	public void setBestPriceSaveLoad(boolean newBestPriceSaveLoad) {
		BestPriceSaveLoad = newBestPriceSaveLoad;
	}

	/**
	 * Splits the new value on the bar into a foreground block and an optional background block,
	 * then splits each on commas into three components. With only a foreground block, the
	 * background comes from the stored BuyColor's second block: from the default, setting 255,0,0
	 * gives foreground (255,0,0) on background (0,0,0). Both Colors are built before anything is
	 * assigned, so if java.awt.Color rejects a component outside 0 to 255, the ColorField and the
	 * stored string stay as they were.
	 */
	public void setBuyColor(String newBuyColor) {
		String[] foreground = null;
		String[] background = null;
		String[] oldBlock = FieldsList.list(BuyColor, '|');
		String[] newBlock = FieldsList.list(newBuyColor, '|');
		foreground = FieldsList.list(newBlock[0], ',');
		if (newBlock.length == 1) {
			background = FieldsList.list(oldBlock[1], ',');
		} else {
			background = FieldsList.list(newBlock[1], ',');
		}

		Color fore = new Color(StringUtils.strToInt(foreground[0]),
				StringUtils.strToInt(foreground[1]),
				StringUtils.strToInt(foreground[2]));
		Color back = new Color(StringUtils.strToInt(background[0]),
				StringUtils.strToInt(background[1]),
				StringUtils.strToInt(background[2]));
		// The existing ColorField is updated through its setters rather than replaced, so a
		// reference obtained from getBuyColorField is the one that receives the new colours.
		buyColorField.setBackground(back);
		buyColorField.setForeground(fore);
		BuyColor = newBuyColor;
	}

	/**
	 * After this replacement, later setBuyColor calls update the new object, not the one callers
	 * already hold.
	 */
	public void setBuyColorField(ColorField newBuyColorField) {
		buyColorField = newBuyColorField;
	}

	public void setCancelOrderRunoff(boolean newCancelOrderRunoff) {
		CancelOrderRunoff = newCancelOrderRunoff;
	}

	public void setCanKeyShortcutVolume(boolean newCanKeyShortcutVolume) {
		canKeyShortcutVolume = newCanKeyShortcutVolume;
	}

	public void setConnectGateway(boolean newConnectGateway) {
		ConnectGateway = newConnectGateway;
	}

	public void setDefaultFirstSymbol(boolean newDefaultFirstSymbol) {
		DefaultFirstSymbol = newDefaultFirstSymbol;
	}

	public void setFlagFileTimestamp(String newFlagFileTimestamp) {
		flagFileTimestamp = newFlagFileTimestamp;
	}

	public void setFlagTimestamp(long newFlagTimestamp) {
		flagTimestamp = newFlagTimestamp;
	}

	public void setFuncConfigByAccessLv(String newFuncConfigByAccessLv) {
		FuncConfigByAccessLv = newFuncConfigByAccessLv;
	}

	/**
	 * Keeps the string and its comma-split array in step; the array is rebuilt on every call.
	 */
	public void setHaltNVDRSector(String newHaltNVDRSector) {
		HaltNVDRSector = newHaltNVDRSector;
		ListHaltNVDRSector = FieldsList.list(HaltNVDRSector, ',');
	}

	public void setHighlightBackgroundiTrade(String newHighlightBackgroundiTrade) {
		HighlightBackgroundiTrade = newHighlightBackgroundiTrade;
	}

	public void setHighlightForegroundiTrade(String newHighlightForegroundiTrade) {
		HighlightForegroundiTrade = newHighlightForegroundiTrade;
	}

	public void setHighlightSymbol(boolean newHighlightSymbol) {
		HighlightSymbol = newHighlightSymbol;
	}

	public void setITradeScreenINV(boolean newITradeScreenINV) {
		iTradeScreenINV = newITradeScreenINV;
	}

	public void setKeyCustInfo(String newKeyCustInfo) {
		keyCustInfo = newKeyCustInfo;
	}

	public void setLogoffKeepSymbol(boolean newLogoffKeepSymbol) {
		LogoffKeepSymbol = newLogoffKeepSymbol;
	}

	public void setMaxReconnectCount(int newMaxReconnectCount) {
		maxReconnectCount = newMaxReconnectCount;
	}

	public void setMinChar(int newMinChar) {
		minChar = newMinChar;
	}

	public void setMinDigit(int newMinDigit) {
		minDigit = newMinDigit;
	}

	public void setMinSpecial(int newMinSpecial) {
		minSpecial = newMinSpecial;
	}

	public void setMonitoringPath(String newMonitoringPath) {
		monitoringPath = newMonitoringPath;
	}

	public void setOpenIFISbyLink(boolean newOpenIFISbyLink) {
		openIFISbyLink = newOpenIFISbyLink;
	}

	public void setOrderTypeCutForeign(String newOrderTypeCutForeign) {
		OrderTypeCutForeign = newOrderTypeCutForeign;
	}

	public void setOrderTypeForShort(String newOrderTypeForShort) {
		OrderTypeForShort = newOrderTypeForShort;
	}

	public void setPad_acc_style(int newPad_acc_style) {
		pad_acc_style = newPad_acc_style;
	}

	public void setPad_cust_length(int newPad_cust_length) {
		pad_cust_length = newPad_cust_length;
	}

	public void setPad_cust_type_value(char newPad_cust_type_value) {
		pad_cust_type_value = newPad_cust_type_value;
	}

	public void setPad_cust_value(char newPad_cust_value) {
		pad_cust_value = newPad_cust_value;
	}

	public void setPad_location(int newPad_location) {
		pad_location = newPad_location;
	}

	public void setPinFlagFile(String newPinFlagFile) {
		pinFlagFile = newPinFlagFile;
	}

	public void setPinFlagTimeIdle(long newPinFlagTimeIdle) {
		pinFlagTimeIdle = newPinFlagTimeIdle;
	}

	public void setReConnectTimeDelay(int newReConnectTimeDelay) {
		reConnectTimeDelay = newReConnectTimeDelay;
	}

	public void setScrOrderNoAfterCloseStart(long newScrOrderNoAfterCloseStart) {
		scrOrderNoAfterCloseStart = newScrOrderNoAfterCloseStart;
	}

	/**
	 * Same parsing as setBuyColor, with the background falling back to the stored SellColor's
	 * second block; for example, the default gives foreground 254,90,255 on background 0,0,0.
	 */
	public void setSellColor(String newSellColor) {
		String[] foreground = null;
		String[] background = null;
		String[] oldBlock = FieldsList.list(SellColor, '|');
		String[] newBlock = FieldsList.list(newSellColor, '|');
		foreground = FieldsList.list(newBlock[0], ',');
		if (newBlock.length == 1) {
			background = FieldsList.list(oldBlock[1], ',');
		} else {
			background = FieldsList.list(newBlock[1], ',');
		}

		Color fore = new Color(StringUtils.strToInt(foreground[0]),
				StringUtils.strToInt(foreground[1]),
				StringUtils.strToInt(foreground[2]));
		Color back = new Color(StringUtils.strToInt(background[0]),
				StringUtils.strToInt(background[1]),
				StringUtils.strToInt(background[2]));
		sellColorField.setBackground(back);
		sellColorField.setForeground(fore);
		SellColor = newSellColor;
	}

	public void setSellColorField(ColorField newSellColorField) {
		sellColorField = newSellColorField;
	}

	public void setShowAllHaltFlag(boolean newShowAllHaltFlag) {
		ShowAllHaltFlag = newShowAllHaltFlag;
	}

	public void setShowMonitor(boolean newShowMonitor) {
		showMonitor = newShowMonitor;
	}

	public void setShowOutbound(boolean newShowOutbound) {
		showOutbound = newShowOutbound;
	}

	public void setSmallTextListFont(boolean newSmallTextListFont) {
		SmallTextListFont = newSmallTextListFont;
	}

	public void setUrlXmInvestor(String newUrlXmInvestor) {
		urlXmInvestor = newUrlXmInvestor;
	}

	public void setUrlXmTrader(String newUrlXmTrader) {
		urlXmTrader = newUrlXmTrader;
	}

	public void setUseBuySellColor(boolean newUseBuySellColor) {
		UseBuySellColor = newUseBuySellColor;
	}

	public void setUseIfisSp(boolean newUseIfisSp) {
		useIfisSp = newUseIfisSp;
	}

	public void setRemoveImageScreen(boolean newRemoveImageScreen) {
		RemoveImageScreen = newRemoveImageScreen;
	}

	public void setUseOpenVolume(boolean newUseOpenVolume) {
		UseOpenVolume = newUseOpenVolume;
	}

	public void setViewOrdScr(String newViewOrdScr) {
		ViewOrdScr = newViewOrdScr;
	}
	
	public void setTWOFA_SFA012(String newsfa012) {
		sfa012 = newsfa012;
	}
	
	public void setLOG_2FA(boolean newlog_2fa) {
		log_2fa = newlog_2fa;
	}

	/**
	 * Creates an iFISTmp folder one level deep under the working directory if it is absent, then
	 * overwrites update.flag there with two key=value lines, such as PinFlagTimeIdle=300000 and
	 * FlagTimestamp=300000 for the defaults. Any exception is printed and swallowed, so the
	 * constructor carries on.
	 */
	private void writeConfigForIfisSP() {
		String path = System.getProperty("user.dir");
		path = path + "/iFISTmp";
		File f = new File(path);
		if (!f.exists()) {
			f.mkdir();
		}
		path = path + "/update.flag";
		try {
			FileOutputStream fos = new FileOutputStream(path);
			DataOutputStream dos = new DataOutputStream(fos);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos));
			String pinFlagTime = _SCR_PIN_FLAG_TIME_IDLE + "="
					+ getPinFlagTimeIdle();
			// This local string shadows the flagTimestamp field; the number in it comes from the
			// getter.
			String flagTimestamp = _SCR_FLAG_TIMESTAMP + "="
					+ getFlagTimestamp();
			bw.write(pinFlagTime);
			bw.newLine();
			bw.write(flagTimestamp);
			bw.flush();
			bw.close();
			dos.close();
			fos.close();
		} catch (Exception ex) {
			IFisSystem.println("exception in writePinFlagTimeIdle");
			ex.printStackTrace();
		}
	}

	
	public void setShowSavePinDialog(boolean showSavePinDialog) {
		this.showSavePinDialog = showSavePinDialog;
	}

	public boolean isShowSavePinDialog() {
		return showSavePinDialog;
	}
		
	/**
	 * Blank input is replaced with the working directory, so a blank DefaultTempPath setting
	 * resolves to that directory.
	 */
	public void setDefaultTempPath(String defaultTempPath) {
		if (StringUtils.blank(defaultTempPath)) {
			this.defaultTempPath = System.getProperty("user.dir");
		} else {
			this.defaultTempPath = defaultTempPath;
		}
	}

	public String getDefaultTempPath() {
		return defaultTempPath;
	}

	/**
	 * Creates each missing folder along the stored path, which it reads as backslash-separated
	 * parts from Tokenizer. The first part only starts the prefix and is never created itself: for
	 * C:\a\b it checks C:\a and then C:\a\b. A path with no backslash yields one part, so nothing
	 * is created. Failures are printed and swallowed.
	 */
	public void checkDefaultPath() {
		try {
			String filename = getDefaultTempPath();
			Tokenizer tok = new Tokenizer(filename, '\\');
			filename = tok.nextToken();
			while (tok.hasMoreTokens()) {
				filename += "\\" + tok.nextToken();
				File f = new File(filename);
				if (!f.exists()) {
					f.mkdir();
				}
			}
		} catch (Exception e) {
			IFisSystem.println("IFisScreenParameter Exception : checkDefaultPath");
			IFisSystem.println(e);
		}
	}

	public void setSblStyleOrderTypeR(String sblStyleOrderTypeR) {
		this.sblStyleOrderTypeR = sblStyleOrderTypeR;
	}

	public String getSblStyleOrderTypeR() {
		return sblStyleOrderTypeR;
	}
// Default Save Pin Begin
	public void setDefaultSavePin(boolean defaultSavePin) {
		this.defaultSavePin = defaultSavePin;
	}

	public boolean isDefaultSavePin() {
		return defaultSavePin;
	}
// Default Save Pin End

	public void setOrderStatusChgPTD(String orderStatusChgPTD) {
		this.orderStatusChgPTD = orderStatusChgPTD;
		// The getter returns this array rather than the text, so the two are always updated
		// together here.
		this.arrOrderStatusChgPTD = FieldsList.list(orderStatusChgPTD, ',');
	}

	public void setOrderStatusCancelPTD(String orderStatusCancelPTD) {
		this.orderStatusCancelPTD = orderStatusCancelPTD;
		// Same pairing of text and split array as above, for the cancel statuses.
		this.arrOrderStatusCancelPTD = FieldsList.list(orderStatusCancelPTD, ',');
	}

	/**
	 * Returns the shared array itself, so a caller that changes its elements changes them for
	 * every later reader.
	 */
	public String[] getOrderStatusChgPTD() {
		return arrOrderStatusChgPTD;
	}

	public String[] getOrderStatusCancelPTD() {
		return arrOrderStatusCancelPTD;
	}

	public void setUsePreTradeRisk(boolean usePreTradeRisk) {
		this.usePreTradeRisk = usePreTradeRisk;
	}

	public boolean isUsePreTradeRisk() {
		return usePreTradeRisk;
	}

	public void setDoActionAfterPreTrade_TimeOut(boolean doActionAfterPreTrade_TimeOut) {
		this.doActionAfterPreTrade_TimeOut = doActionAfterPreTrade_TimeOut;
	}

	public boolean isDoActionAfterPreTrade_TimeOut() {
		return doActionAfterPreTrade_TimeOut;
	}

	public boolean isShowTTFHaltFlag() {
		return showTTFHaltFlag;
	}

	public void setShowTTFHaltFlag(boolean newShowTTFHaltFlag) {
		showTTFHaltFlag = newShowTTFHaltFlag;
	}

	public void setShowUseLocalCutForeignDialog(boolean newShowUseLocalCutForeignDialog) {
		showUseLocalCutForeignDialog = newShowUseLocalCutForeignDialog;
	}

	public boolean isShowUseLocalCutForeignDialog() {
		return showUseLocalCutForeignDialog;
	}

	public void setDefaultUseLocalCutForeign(boolean newDefaultUseLocalCutForeign) {
		defaultUseLocalCutForeign = newDefaultUseLocalCutForeign;
	}

	public boolean isDefaultUseLocalCutForeign() {
		return defaultUseLocalCutForeign;
	}

	public void setShowSavePCTokenDialog(boolean newShowSavePCTokenDialog) {
		showSavePCTokenDialog = newShowSavePCTokenDialog;
	}

	public boolean isShowSavePCTokenDialog() {
		return showSavePCTokenDialog;
	}

	public void setDefaultSavePCToken(boolean newDefaultSavePCToken) {
		defaultSavePCToken = newDefaultSavePCToken;
	}

	public boolean isDefaultSavePCToken() {
		return defaultSavePCToken;
	}

	public void setUse2FA(boolean use2fa) {
		use2FA = use2fa;
	}

	public boolean isUse2FA() {
		return use2FA;
	}

	public String getChannelName_Normal() {
		return channelName_Normal;
	}

	public void setChannelName_Normal(String channelName_Normal) {
		this.channelName_Normal = channelName_Normal;
	}

	public String getChannelName_ATC() {
		return channelName_ATC;
	}

	public void setChannelName_ATC(String channelName_ATC) {
		this.channelName_ATC = channelName_ATC;
	}

	public boolean isQuickEntry() {
		return quickEntry;
	}

	public void setQuickEntry(boolean quickEntry) {
		this.quickEntry = quickEntry;
	}
	
	public boolean isCanChgAccNvdr() {
		return canChgAccNvdr;
	}

	public void setCanChgAccNvdr(boolean canChgAccNvdr) {
		this.canChgAccNvdr = canChgAccNvdr;
	}

	public boolean isUseClientTime() {
		return useClientTime;
	}

	public void setUseClientTime(boolean useClientTime) {
		this.useClientTime = useClientTime;
	}

	public String getOmsReadQName() {
		return omsReadQName;
	}

	public void setOmsReadQName(String omsReadQName) {
		this.omsReadQName = omsReadQName;
	}

	public boolean isDisableTimerField() {
		return disableTimerField;
	}

	public void setDisableTimerField(boolean disableTimerField) {
		this.disableTimerField = disableTimerField;
	}

	public boolean isCloseConfigButton() {
		return closeConfigButton;
	}

	public void setCloseConfigButton(boolean closeConfigButton) {
		this.closeConfigButton = closeConfigButton;
	}

	public boolean isEnableSmoothEdge() {
		return enableSmoothEdge;
	}

	public void setEnableSmoothEdge(boolean enableSmoothEdge) {
		this.enableSmoothEdge = enableSmoothEdge;
	}
	/**
	 * Returns MaxLengthPWD, which the constructor loads from the MaxLengthPWD key through the
	 * clamping setter.
	 */
	public int getMaxLengthPin() {
		return MaxLengthPWD;
	}

	public void setMaxLengthPin(int maxLengthPin) {
		// Out-of-range values reset to 4 rather than to the nearest bound: 12 and 3 both become 4,
		// while 7 is kept.
		if(maxLengthPin>10||maxLengthPin<4) {
			maxLengthPin=4;
		}
		MaxLengthPWD = maxLengthPin;
	}

	public boolean isEnableMSQ() {
		return enableMSQ;
	}

	public void setEnableMSQ(boolean enableMSQ) {
		this.enableMSQ = enableMSQ;
	}
	public String getOmsSendQName() {
		return omsSendQName;
	}

	public void setOmsSendQName(String omsSendQName) {
		this.omsSendQName = omsSendQName;
	}
	public String getImportExcelStartATCTime() {
		return importExcelStartATCTime;
	}

	public void setimportExcelStartATCTime(String importExcelStartATCTime) {
		this.importExcelStartATCTime = importExcelStartATCTime;
	}

	public boolean isSingleCollateCanOpenIE() {
		return singleCollateCanOpenIE;
	}

	public void setSingleCollateCanOpenIE(boolean singleCollateCanOpenIE) {
		this.singleCollateCanOpenIE = singleCollateCanOpenIE;
	}

	public  String getListTrustee() {
		return listTrustee;
	}
	/**
	 * Parses the trustee list, given as entries of the form [id|"text"|symbol]
	 * separated by commas, into the id, text and symbol arrays.
	 */
    public  void setListTrustee(String listTrustee) {
        this.listTrustee = listTrustee;
        // Splitting on commas happens first, so an entry's text or symbol cannot contain a comma.
        String[] tmp=listTrustee.split(",");
        
        // Sized for the case where every part is valid; index counts the accepted entries, and the
        // copies at the end trim the arrays to that count.
        char[] listID=new char[tmp.length];
        String[] listSymbol =new String[tmp.length];
        String[] listText=new String[tmp.length];
        int index=0;
        for(int i=0;i<tmp.length;i++) {
        	tmp[i]=tmp[i].trim();
        	// Parts without both brackets are skipped silently.
        	if(tmp[i].startsWith("[")&&tmp[i].endsWith("]") ) {
        		tmp[i]=tmp[i].substring(1, tmp[i].length()-1);
        		String[] tmp2=tmp[i].split("\\|");
        		// An entry needs at least an id and a text, and the id must be one character once
        		// trimmed; otherwise it is skipped.
        		if(tmp2.length>=2&&tmp2[0].trim().length()==1) {
        			listID[index]=tmp2[0].charAt(0);
        			// Strips every single and double quote, so "NVDR" becomes NVDR and " " becomes
        			// a single space.
        			listText[index]=tmp2[1].replaceAll("['\"]", "");
        			// String.split drops trailing empty fields, so an entry such as [0|" "|]
        			// yields two parts and gets an empty symbol here.
        			if(tmp2.length>=3) {
        				listSymbol[index]=tmp2[2];
        			}else {
        				listSymbol[index]="";
        			}
        			index++;
        		}
        	}
        }
        // With the default string, two entries pass and the arrays have length two; if none pass,
        // all three become empty.
        setListTrusteeID(Arrays.copyOf(listID, index));
        setListTrusteeSymbol(Arrays.copyOf(listSymbol, index));
        setListTrusteeText(Arrays.copyOf(listText, index));
    }

	public  char[] getListTrusteeID() {
		return listTrusteeID;
	}

    /**
     * Setting an array directly leaves the listTrustee text unchanged, so the text and the arrays
     * can then disagree; setListTrustee replaces all three together.
     */
    public  void setListTrusteeID(char[] listTrusteeID) {
        this.listTrusteeID = listTrusteeID;
    }

    public  String[] getListTrusteeText() {
        return listTrusteeText;
    }

    public  void setListTrusteeText(String[] listTrusteeText) {
        this.listTrusteeText = listTrusteeText;
    }

    public  String[] getListTrusteeSymbol() {
        return listTrusteeSymbol;
    }

    public  void setListTrusteeSymbol(String[] listTrusteeSymbol) {
        this.listTrusteeSymbol = listTrusteeSymbol;
    }

    public String getListCharNVDR() {
        return listCharNVDR;
    }

    public void setListCharNVDR(String listCharNVDR) {
        this.listCharNVDR = listCharNVDR;
    }

    public int getPad_brkid_style() {
        return pad_brkid_style;
    }

    public void setPad_brkid_style(int pad_brkid_style) {
        this.pad_brkid_style = pad_brkid_style;
    }

    public int getPad_brkid_length() {
        return pad_brkid_length;
    }

    public void setPad_brkid_length(int pad_brkid_length) {
        this.pad_brkid_length = pad_brkid_length;
    }

    public char getPad_brkid_value() {
        return pad_brkid_value;
    }

    public void setPad_brkid_value(char pad_brkid_value) {
        this.pad_brkid_value = pad_brkid_value;
    }

    public int getPad_brkid_location() {
        return pad_brkid_location;
    }

    public void setPad_brkid_location(int pad_brkid_location) {
        this.pad_brkid_location = pad_brkid_location;
    }

	/**
	 * The constructor copies this into pad_brkid_length once; later calls to setLenBrokerId do not
	 * update the padding length.
	 */
	public int getLenBrokerId() {
		return lenBrokerId;
	}

	public void setLenBrokerId(int lenBrokerId) {
		this.lenBrokerId = lenBrokerId;
	}

	public int getMaxLengthPassword() {
		return maxLengthPassword;
	}

	/**
	 * Stored as given, without the 4 to 10 check that setMaxLengthPin applies.
	 */
	public void setMaxLengthPassword(int maxLengthPassword) {
		this.maxLengthPassword = maxLengthPassword;
	}
	
}
