package com.fs.fisweb.applet;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DialogInterface;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.LoginInterface;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.ReportClientTable;
import com.fs.fisweb.order.msg.order_web.LSI;
import com.fs.fisweb.order.msg.order_web.usr;
import com.fs.fisweb.security.Twofish_Algorithm;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;

import java.applet.Applet;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.codec.binary.Base64;

/**
 * The Class MainApplet.
 */
public class MainApplet extends Applet implements KeyListener, DialogInterface, LoginInterface {

    /**
     * The param.
     */
    private static final Class[] param = new Class[1];

    /**
     * The active screen.
     */
    private ScreenDescription[] activeScreen = null; // activeScreen เก็บ
                                                     // Reference ของ
                                                     // ScreenDescription ของ
                                                     // Active Screen

    /**
     * The active func key.
     */
    private String[] activeFuncKey = null; // activeFuncKey เก็บ Func Key
                                           // ที่กดไปล่าสุด

    /**
     * The index func key.
     */
    private int indexFuncKey = 0; // index สำหรับ activeFuncKey

    /**
     * The acc id.
     */
    private String accID = null; // accID = Account Number ของ Account ตั้งต้น
                                 // หรือ Selected Account

    /**
     * The old acc id.
     */
    private String oldAccID = null; // accID ก่อนหน้านี้

    /**
     * The access level.
     */
    private int accessLevel = 0;

    /**
     * The after expire event.
     */
    private KeyEvent afterExpireEvent = null;

    public void sendLoadScreenEvent(KeyEvent e, ScreenDescription screenDesc) {
        if ((screenDesc == null) || (screenDesc.getScreenName() == null)) {
            return;
        }

        if (e != null) {
            e.consume();
        }

        try {
            int flag = -1;
            String[] iFIS_URL_W_R = { "https", "http" };
            String iFIS_URL = "http_ifis";
            String iFIS_LINK = "http_link";
            String iFIS_REPORT = "http_report";
            String iFIS_http = "http://";
            String iFIS_OPEN_REPORT = "http_open_report";
            String str_url = screenDesc.getScreenName().trim();
            String data      = null;
            String rptType   = "";
            String rptExt    = "";
            Process p = null;
            if (str_url.startsWith("Report_")) {
                if(ReportClientTable.getReportClientHash().containsKey(str_url)) {
                    String key = str_url;
                    str_url = (String) ReportClientTable.getReportClientHash().get(str_url);
                    IFisSystem.println("Mapping [" + key + "] to Url : [" + str_url + "]");
                } else {
                    IFisSystem.println("Type report [" + str_url + "] not found in report_client.gz");
                }
                if (str_url.equalsIgnoreCase("-") || str_url.isEmpty() || str_url == null) {
                    IFisSystem.println("Can't found URL [" + str_url + "]");
                }
            }
            boolean isSmartReport = false;
            if (str_url.substring(0, iFIS_URL.length()).equalsIgnoreCase(iFIS_URL)){
                // reset session report
                String userid = MsgManager.getInstance().getCurrentUser().getUserID();
                usr us = new usr();
                us.setUserID(userid);
                String srp = randomSessionReport();
                setSessionReport(srp);
                us.setSessionReport(srp);
                MsgManager.getInstance().send(us.getMsg());

                // turn the first '&' back into '?' and restore the "http" prefix
                String temp = str_url.substring(iFIS_URL.length());
                temp = temp.replace('?', '&');
                int index = temp.indexOf("&");
                if (index != -1)
                    temp = temp.substring(0, index) + "?" + temp.substring(index + 1);
                str_url = iFIS_URL.substring(0, 4) + temp;
                if (MainFrame.MODE_SSL && (str_url.indexOf("https://") == -1)) {
                    str_url = str_url.replaceFirst("http://", "https://");
                }
                data = "url=" + URLEncoder.encode(str_url, "UTF-8") ;
                data += "&acc=" + getViewAccount() + "&trd=" + getTraderID();
                data +=   "&flag_ifis=1";

                str_url = MainFrame.PROTOCAL + getMainFrame().getIpAddress()  + "/callreport.php" ;

                flag = 0;
            } else if (str_url.substring(0, iFIS_LINK.length()).equalsIgnoreCase(iFIS_LINK)){
                String temp = str_url.substring(iFIS_LINK.length());
                temp = temp.replace('?', '&');
                int index = temp.indexOf("&");
                if (index != -1)
                    temp = temp.substring(0, index) + "?" + temp.substring(index + 1);
                str_url = iFIS_LINK.substring(0, 4) + temp;
                if (MainFrame.MODE_SSL && (str_url.indexOf("https://") == -1)) {
                    str_url = str_url.replaceFirst("http://", "https://");
                }
                data = "url=" + URLEncoder.encode(str_url, "UTF-8");
                data += "&val=" + getChanelID() + "|" + getMarketID() + "|" + getViewAccount();
                str_url = MainFrame.PROTOCAL + getMainFrame().getIpAddress()  + "/call_linkviewer.php" ;
            } else if (str_url.substring(0, iFIS_REPORT.length()).equalsIgnoreCase(iFIS_REPORT)) {
                isSmartReport = true;

                String temp = str_url.substring(iFIS_REPORT.length());
                String tmpReplace = temp.replaceFirst("report:", getMainFrame().getIpAddress() + ":");
                temp = tmpReplace;
                temp = temp.replace('?', '&');
                String[] tempVar = temp.substring(temp.indexOf('&',0)+1).split("&");
                for (String idxStr : tempVar) {
                    if (idxStr.indexOf("ext") != -1) rptExt = idxStr.substring(idxStr.indexOf('=')+1)   ;
                    else if (idxStr.indexOf("type") != -1) rptType = idxStr.substring(idxStr.indexOf('=')+1);
                }

                int index = temp.indexOf("&");
                if (index != -1)
                    temp = temp.substring(0, index) + "?" + temp.substring(index + 1);
                str_url = iFIS_REPORT.substring(0, 4) + temp;
                // url up to the first ?
                String tmp_url = str_url.substring(0, str_url.indexOf('?'));
                IFisSystem.println("tmp_url = " + tmp_url);
                // account and trader are sent encrypted
                byte[] encacc = Twofish_Algorithm.EncryptStream(getViewAccount());
                String accenc = new String(Base64.encodeBase64(encacc));
                String accsend = URLEncoder.encode(accenc, "UTF-8");

                String trdsend = "";
                if (getTraderID() != null) {
                    byte[] enctrd = Twofish_Algorithm.EncryptStream(getTraderID());
                    String trdenc = new String(Base64.encodeBase64(enctrd));
                    trdsend = URLEncoder.encode(trdenc, "UTF-8");
                }

                data = str_url.substring(str_url.indexOf('?') + 1);
                data += "&flag_ifis=1";
                data += "&acc=" + accsend + "&trd=" + trdsend;
                str_url = tmp_url;

                String url = MainFrame.PROTOCAL + temp.substring(3) + "&trd=" + trdsend + "&acc=" + accsend + "&flag_ifis=1";
                getOpenBrowser(url);
                return;

            } else if (str_url.trim().substring(0, iFIS_http.length()).equalsIgnoreCase(iFIS_http)) {
                if (MainFrame.MODE_SSL && (str_url.indexOf("https://") == -1)) {
                    str_url = str_url.replaceFirst("http://", "https://");
                }
                getOpenBrowser(str_url);
                return;
            } else if (str_url.trim().substring(0, iFIS_OPEN_REPORT.length()).equalsIgnoreCase(iFIS_OPEN_REPORT)) {
                if (MainFrame.MODE_SSL && (str_url.indexOf("https://") == -1)) {
                    str_url = str_url.replaceFirst("http://", "https://");
                }
                String reportName = str_url.substring(str_url.indexOf(':')+1);
                openReport(reportName, getViewAccount());
                return;
            } else if (str_url.trim().substring(0, iFIS_URL_W_R[0].length()).equalsIgnoreCase(iFIS_URL_W_R[0]) ||
                    str_url.trim().substring(0, iFIS_URL_W_R[1].length()).equalsIgnoreCase(iFIS_URL_W_R[1])) {
                String urlStr_temp = str_url.substring(0, str_url.indexOf("_"));

                String headUrl = str_url.substring(0, str_url.indexOf("//", 0) + 2);
                String tempUrl = str_url.substring(headUrl.length(), str_url.lastIndexOf(":"));
                if (tempUrl.equalsIgnoreCase("WALLET") || tempUrl.equalsIgnoreCase("REPORTW")) {
                    String tailUrl = str_url.substring(headUrl.length() + tempUrl.length());
                    str_url = headUrl + this.getIpAddress() + tailUrl;
                }

                String source = "IFIS";
                String token = randomSessionReport64();
                User user = MsgManager.getInstance().getCurrentUser();
                char entry = user.getUserType();
                String id = "";
                String accNo = "";

                String header = str_url.substring(0, str_url.indexOf(":"));
                char loginType = ' ';

                switch (user.getUserType()) {
                    case 'I':
                        id = user.getAoID().trim();
                        accNo = user.getUserID();
                        break;
                    case 'T':
                        id = user.getUserID();
                        accNo = user.getAccID();
                        break;

                }

                // header parts separated by '_': second part is the login type, third the window mode
                Vector<String> v = new Vector<String>();
                String[] str = FieldsList.list(header, '_');
                for (int i = 1; i <= str.length; i++) {
                    v.add(str[i-1]);
                }

                int sizeVector = v.size();
                if (sizeVector > 1) {
                    loginType = v.get(1).charAt(0);
                }

                str_url = urlStr_temp + str_url.substring(header.length());

                // send session token
                LSI lsi = new LSI();
                lsi.setId(id);
                lsi.setEntry(String.valueOf(entry));
                lsi.setToken(token);
                lsi.setAccountNo(accNo);
                lsi.setLoginType(loginType);
                MsgManager.getInstance().send(lsi.getMsg());
                String[] list = str_url.split("\\?");
                String[] param = null;
                if (list.length > 0) try { param = list[1].split("&"); }catch (Exception e1){}
                String _url = list[0];
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("token", token);
                hm.put("source", source);
                if (param != null) {
                    for (String s : param) {
                        String key = s.split("=")[0];
                        String value = s.split("=")[1];
                        if (!key.trim().equals("")) hm.put(key, value);
                    }
                }
                File file = genHTMLFile(_url, hm);
                String filePath = file.getAbsolutePath();
                String url = "file:///" + filePath;
                String cmdUrl = encodeUrlForCommand(url);
                String startChrome = "cmd.exe /c start chrome \"" + cmdUrl + "\"";
                String browser = getReportBrowserMode();
                if (browser.equals("CHROME") && getIsChromeInstalled()){
                    IFisSystem.println("Open Chrome");
                    if (sizeVector > 2) {
                        if(v.get(2).equalsIgnoreCase("W")){
                            p = Runtime.getRuntime().exec(new String[]{"cmd.exe", "/c", "start", "chrome", "--app=\"" + cmdUrl + "\""});
                        } else {
                            p = Runtime.getRuntime().exec(startChrome);
                        }
                    } else {p = Runtime.getRuntime().exec(startChrome);}
                    p.waitFor();
                } else if (loginType == 'R' || (loginType == 'W' && IFisScreenParameter.getSelf().isSingleCollateCanOpenIE())) {
                    IFisSystem.println("Open IE");
                    getMainFrame().openBrowser(url);
                }
                return;
            } else {
                flag = 1;
                return;
            }


            if (str_url.indexOf(iFIS_OPEN_REPORT) != -1) {
                return;
            }
            if (MainFrame.MODE_SSL && (str_url.indexOf("https://") == -1)) {
                str_url = str_url.replaceFirst("http://", "https://");
            }
            URL url = new URL(str_url);

            HttpURLConnection huc = (HttpURLConnection) url.openConnection();
            huc.setRequestMethod("POST");
            huc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            huc.setRequestProperty("Content-Length", "" + data.getBytes().length);
            huc.setUseCaches(false);
            huc.setUseCaches(false);
            huc.setDoInput(true);
            huc.setDoOutput(true);

            OutputStreamWriter wr = new OutputStreamWriter(huc.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();

            BufferedReader rd = new BufferedReader(new InputStreamReader(huc.getInputStream()));

            String line;
            String session = null;
            while ((line = rd.readLine()) != null) {
                IFisSystem.println("return Report Session = " + line);
                if (line.trim().toUpperCase().startsWith("PHPSESSID") || line.trim().toUpperCase().startsWith("JSPSESSION")) {
                    session = line.trim();
                    break;
                }
            }
            rd.close();

            if (session != null) str_url += "?" + session;
            getOpenBrowser(str_url);

        } catch (Throwable ex) {
            IFisSystem.println("Error in sendLoadScreenEvent : MainApplet");
            IFisSystem.println(ex);
        }
    }

    public void getOpenBrowser(String str_url) {
        String browserMode = getReportBrowserMode();
        Process p = null;
        String startChrome = "cmd.exe /c start chrome \"" + encodeUrlForCommand(str_url) + "\"";
        IFisSystem.println(str_url);
        if (browserMode.equalsIgnoreCase("CHROME")) {
            if (getIsChromeInstalled()) {
                System.out.println("Browser MODE : " +browserMode);
                IFisSystem.println("Open Chrome");
                try {
                    p = Runtime.getRuntime().exec(startChrome);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    p.waitFor();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                IFisSystem.println("Chrome is not Install , Can not open url : " + str_url);
            }
        } else {
            getMainFrame().openBrowser(str_url);
        }
    }

    /**
     * Percent-encodes quote and control characters so the url stays one quoted argument.
     */
    private static String encodeUrlForCommand(String url) {
        StringBuilder sb = new StringBuilder(url.length());
        for (char c : url.toCharArray()) {
            if (c == '"' || c < 0x20 || c == 0x7f) {
                sb.append('%').append(String.format("%02X", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Sets the access level.
     *
     * @param newAccessLevel
     *            the new access level
     */
    public void setAccessLevel(int newAccessLevel) {
        accessLevel = newAccessLevel;
    }

    /**
     * Sets the acc id.
     *
     * @param newAccID
     *            the new acc id
     */
    public void setAccID(String newAccID) {
        if ((newAccID == null) || newAccID.trim().equalsIgnoreCase("")) {
            return;
        }

        setFirstPassLogin(false);

        oldAccID = accID;
        accID = newAccID.trim();

        BaseScreen screen = null;

        boolean firstTime = true;

        String scr_name = null;
        if (getActiveScreen()[0] != null) {
            scr_name = getActiveScreen()[0].getScreenName();
        }

        for (int i = 0; i < getActiveScreen().length; i++) {
            if (getActiveScreen()[i] != null) {
                screen = getLoadScreen(getActiveScreen()[i].getScreenName());

                for (int j = 0; j < screen.getInputType().length; j++) {
                    // input type 1 is the account input
                    if (screen.getInputType()[j] == 1) {
                        if (screen instanceof BaseOrderScreen) {
                            switch (((BaseOrderScreen) screen).getAuthorizeType()) {
                                case 'V':

                                    if (getMsgM().getCurrentUser().getUserType() == 'T') {
                                        if (firstTime) {
                                            getMsgM().getLoginThread().setPassAuthorize(false);
                                            firstTime = false;
                                        }
                                    }
                                    if (!getMsgM().getLoginThread().isPassAuthorized()) {
                                        if (!((BaseOrderScreen) screen).checkViewerAuthorization(accID)) {
                                            return;
                                        }
                                    }

                                    break;
                            }
                            if (scr_name != null) {
                                if (getIsOrdEntryBSActive() == false) {
                                    break;
                                }
                                if ((!scr_name.equalsIgnoreCase("AOrderConfirmTScreen"))
                                        && (scr_name.indexOf("AViewOrderConfirmTScreen") == -1)
                                        && (!scr_name.equalsIgnoreCase("AViewOrderConfirmOMSScreen"))
                                        && (!scr_name.equalsIgnoreCase("AOrderConfirmTAfterCloseScreen"))
                                        && (!scr_name.equalsIgnoreCase("BMarketAllPriceScreen"))) {
                                    screen.setValue(screen.getInputType()[j], accID);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the acc id, matching the confirm screen names exactly.
     *
     * @param newAccID
     *            the new acc id
     */
    public void setAccIDNotCompareEqual(String newAccID) {

        if ((newAccID == null) || newAccID.trim().equalsIgnoreCase("")) {
            return;
        }

        setFirstPassLogin(false);

        oldAccID = accID;
        accID = newAccID.trim();

        BaseScreen screen = null;

        boolean firstTime = true;

        String scr_name = null;
        if (getActiveScreen()[0] != null) {
            scr_name = getActiveScreen()[0].getScreenName();
        }
        for (int i = 0; i < getActiveScreen().length; i++) {
            if (getActiveScreen()[i] != null) {
                screen = getLoadScreen(getActiveScreen()[i].getScreenName());

                for (int j = 0; j < screen.getInputType().length; j++) {
                    // input type 1 is the account input
                    if (screen.getInputType()[j] == 1) {
                        if (screen instanceof BaseOrderScreen) {
                            switch (((BaseOrderScreen) screen).getAuthorizeType()) {
                                case 'V':

                                    if (getMsgM().getCurrentUser().getUserType() == 'T') {
                                        if (firstTime) {
                                            getMsgM().getLoginThread().setPassAuthorize(false);
                                            firstTime = false;

                                        }
                                    }
                                    if (!getMsgM().getLoginThread().isPassAuthorized()) {
                                        if (!((BaseOrderScreen) screen).checkViewerAuthorization(accID)) {
                                            return;
                                        }
                                    }

                                    break;
                            }
                            if (scr_name != null) {
                                if (getIsOrdEntryBSActive() == false){
                                    break;
                                }
                                if ((!scr_name.equalsIgnoreCase("AOrderConfirmTScreen"))
                                        && (!scr_name.equalsIgnoreCase("AViewOrderConfirmTScreen"))
                                        && (!scr_name.equalsIgnoreCase("AViewOrderConfirmOMSScreen"))) {
                                    screen.setValue(screen.getInputType()[j], accID);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Sets the active func key.
     *
     * @param key
     *            the new active func key
     */
    private void setActiveFuncKey(String key) {
        if ((key == null) || Compare.equals(key, "")) {
            return;
        }

        if (activeFuncKey == null) {
            activeFuncKey = new String[getMappingFuncKey().getMaxKeyDepth()];
        }

        activeFuncKey[indexFuncKey] = key;
    }

    /**
     * Sets the active screen.
     *
     * @param newActiveScreen
     *            the new active screen
     */
    private void setActiveScreen(ScreenDescription[] newActiveScreen) {
        activeScreen = newActiveScreen;
    }

    /**
     * Sets the after expire event.
     *
     * @param newAfterExpireEvent
     *            the new after expire event
     */
    public void setAfterExpireEvent(KeyEvent newAfterExpireEvent) {
        afterExpireEvent = newAfterExpireEvent;
    }
}
