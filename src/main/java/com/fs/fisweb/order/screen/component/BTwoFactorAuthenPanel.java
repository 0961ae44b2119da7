/*
 * Drives a two-factor login step in one AWT panel, which is laid out either for scanning a QR code
 * (mode 1) or for typing a six-character OTP (any other mode). In OTP mode, Request OTP sends an
 * AFA message in mode "R", and Submit sends one in mode "C" that carries the typed code. The reply
 * comes back through update as an RFA. A successful request shows the reference and starts the
 * expiry countdown; a successful check calls changeScreen, which replays the applet's stored key
 * event. Request id, OTP reference and timers are shared instance state, and several background
 * threads drive focus and countdowns.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.msg.order_web.AFA;
import com.fs.fisweb.order.msg.order_web.RFA;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.torrenix.awt.ScsGrid;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Panel holding both 2FA layouts, toggled by mode2fa through resize. It also has direct HTTPS
 * helpers (requestotp, checkotp, getQRcode, sendSFA011) that send form or JSON data to the URLs
 * held in the static fields.
 */
public class BTwoFactorAuthenPanel extends BaseOrderPanel {
	/**
	 * A value of 1 selects the QR layout; any other value, including the default 2, selects the
	 * OTP layout in resize, requestFocus and the focus thread. Change it through setMode2fa so the
	 * layout is reapplied.
	 */
	public int mode2fa = 2;

	/**
	 * Key listener for the OTP text field; its mouse callbacks are empty.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		/**
		 * Only key presses whose source is the OTP field are forwarded, through connEtoC1, to
		 * otpTextField_KeyPressed.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BTwoFactorAuthenPanel.this.getOTPTextField())
				connEtoC1(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {

		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	};

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Shared key and action listener for the Request OTP, Submit and Refresh buttons, registered
	 * in initConnections.
	 */
	class ButtonEventHandler implements java.awt.event.KeyListener, java.awt.event.ActionListener {
		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		/**
		 * Routes the key press by source button to the matching *_KeyPressed handler through its
		 * connEtoC wrapper; presses from any other source are ignored.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BTwoFactorAuthenPanel.this.getRequestOTPButton())
				connEtoC11(e);
			else if (e.getSource() == BTwoFactorAuthenPanel.this.getSubmitButton())
				connEtoC12(e);
			else if (e.getSource() == BTwoFactorAuthenPanel.this.getRefreshButton())
				connEtoC13(e);

		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		/**
		 * Mouse clicks and other button actions all go to doButtonEvent, which tells the buttons
		 * apart by component name.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			BTwoFactorAuthenPanel.this.doButtonEvent((Component) e.getSource());
		}
	};

	private ButtonEventHandler buttonEventHandler = new ButtonEventHandler();

	private Label ivjHeaderLabel = null;
	private Button ivjButton0 = null;
	private Button ivjButton1 = null;
	private Button ivjButton2 = null;
	private Button ivjButton3 = null;
	private ScsGrid ivjErrorLabel = null;
	private Label ivjCountdownLabel = null;
	private Label ivjCountdownOTPLabel = null;
	private ScsGrid ivjOtpGrid1 = null;
	private ScsGrid ivjOtpGrid2 = null;
	private ScsGrid ivjOtpGrid3 = null;
	private ScsGrid ivjDetailScanGrid = null;
	private ScsGrid ivjDetail2ScanGrid = null;
	private ScsGrid ivjDetailExpireOTPGrid = null;
	/**
	 * Reference id that getQRcode parses with UUID.fromString, so it must hold a UUID string
	 * before a QR fetch.
	 */
	public String refid = "";
	/**
	 * Request id shared by the request and check steps: a new id is stored when a request is
	 * built, and a check reuses it. clearscreen resets it to "".
	 */
	public String refid_request_check = "";
	private TextFixLength ivjOTPField = null;
	private ImageButton ivjqrcodeImage = null;
	private boolean doAfterCom;

	/**
	 * Background threads are stopped with the stop* methods before they are replaced; each stop*
	 * method acts only on a thread that is still alive.
	 */
	public Thread focusThread = null;
	public Thread countdownThread = null;
	public Thread countdownOTPThread = null;
	public Thread countdownBtnReqThread = null;
	/**
	 * OTP reference returned by a successful request and sent back with the check. It is cleared
	 * by enableSubmit(false) and by clearscreen.
	 */
	private String otprefer = null;
	/**
	 * These URLs are static, so the instance setters below change them for every panel in the
	 * process.
	 */
	private static String WEB_URL_GET_QRCODE = "";
	private static String WEB_URL_REQUEST_OTP = "";
	private static String WEB_URL_CHECK_OTP = "";
	private static String WEB_SOCKET_URL = "";
	private static String SFA011_2FA = "";
	/**
	 * Lifetime of an OTP in seconds; it drives the OTP countdown thread and is shown as mm:ss text
	 * through timeOutExpire_s.
	 */
	private int timeOutExpire = 0;
	/**
	 * Seconds that Request OTP stays disabled after a request, counted down by the CountdownBtnReq
	 * thread.
	 */
	private int timeReqOTP = 0;
	private String timeOutExpire_s = "";
	/**
	 * When true, the OTP layout adds a Mobile No. row above the reference row and shifts the lower
	 * widgets down.
	 */
	private boolean ShowMoblieno = false;

	public BTwoFactorAuthenPanel() {
		initialize();
	}

	/**
	 * Handles any button action. Every press first stops the auto-focus thread, so the user's
	 * focus is no longer overridden once they act.
	 */
	private void doButtonEvent(Component source) {
		if (source == null) {
			return;
		}
		stopFocusThread();

		// Request OTP: the field is cleared and focused before the request, so a code from an
		// earlier request cannot be resubmitted by accident. Errors thrown while building or
		// sending the request are shown in the error grid.
		if (source.getName() == getRequestOTPButton().getName()) {
			getOTPTextField().setText("");
			getOTPTextField().requestFocus();

			try {
				requestotpV2();
			} catch (Exception e) {
				getErrorLabel().setGridCell(0, 0, "Request OTP Error");
				getErrorLabel().setForeground(Color.red);
				e.printStackTrace();
			}

		} else if (source.getName() == getSubmitButton().getName()) {
			// Once enableExit has relabelled this button as "Close", pressing it ends the process
			// instead of checking an OTP.
			if (getSubmitButton().getLabel().equals("Close")) {
				System.exit(0);
				return;
			}
			// The typed code is read before the field is cleared; checkotpV2 rejects a blank value
			// locally without sending anything.
			String otp = getOTPTextField().getText();
			getOTPTextField().setText("");
			getOTPTextField().requestFocus();

			checkotpV2(otp);

		} else if (source.getName() == getRefreshButton().getName()) {
			// Refresh: the old five-minute countdown is stopped first so that only one thread
			// writes the countdown label.
			stopCountdownThread();
			Image image = null;
			try {
				InputStream qrStream = getQRcode();
				try {
					// The fetched image is scaled to 170 by 170. A null stream from getQRcode
					// makes ImageIO.read throw; that is caught here, so image stays null.
					image = ImageIO.read(qrStream).getScaledInstance(170, 170, Image.SCALE_DEFAULT);
				} finally {
					if (qrStream != null) {
						qrStream.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			getQRcodeImage().setImage(image);

			try {
				// Restarts the 300-second countdown; when it ends, the countdown thread re-enables
				// Refresh.
				startCountdownThread();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Stamps the date and time of this refresh into the detail grid, for example "05 Mar
			// 2024" and "14:07".
			Date now = new Date();

			String pattern_date = "dd MMM yyyy";
			SimpleDateFormat simpleDateFormat_date = new SimpleDateFormat(pattern_date);
			String date = simpleDateFormat_date.format(now);
			getDetailScanGrid().setGridCell(0, 1, date);

			String pattern_time = "HH:mm";
			SimpleDateFormat simpleDateFormat_time = new SimpleDateFormat(pattern_time);
			String time = simpleDateFormat_time.format(new Date());
			getDetailScanGrid().setGridCell(1, 1, time);

			// Refresh stays disabled until the countdown thread finishes, which limits how often a
			// new QR code can be fetched.
			getRefreshButton().setEnabled(false);
		}
	}

	private void doButtonKeyPressed(KeyEvent e) {
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	@Override
	public void resetMessage() {
	}

	@Override
	public void resize() {
		// Mode 1 shows the QR image, scan details, Refresh and the countdown label, and hides the
		// OTP widgets; any other mode does the reverse.
		if (getMode2fa() == 1) {
			getQRcodeImage().setVisible(true);
			getDetailScanGrid().setVisible(true);
			getDetail2ScanGrid().setVisible(true);
			getRefreshButton().setVisible(true);
			getCountdownLabel().setVisible(true);
			getRefreshButton().requestFocus();
			getOTPGrid1().setVisible(false);
			getOTPTextField().setVisible(false);
			getRequestOTPButton().setVisible(false);
			getSubmitButton().setVisible(false);
			getOTPGrid2().setVisible(false);
			getErrorLabel().setVisible(false);
			getDetailExpireOTPGrid().setVisible(false);
			getCountdownOTPLabel().setVisible(false);

		} else {
			// Resets the expiry cell to the full lifetime text, for example "05:00" for 300
			// seconds, before any countdown runs.
			getOTPGrid3().setGridCell(0, 1, timeOutExpire_s);
			getQRcodeImage().setVisible(false);
			getDetailScanGrid().setVisible(false);
			getDetail2ScanGrid().setVisible(false);
			getRefreshButton().setVisible(false);
			getCountdownLabel().setVisible(false);

			getRequestOTPButton().setVisible(true);
			getSubmitButton().setVisible(true);
			getOTPTextField().setVisible(true);
			getOTPGrid2().setVisible(true);
			getErrorLabel().setVisible(true);
			getOTPGrid1().setVisible(true);
			getDetailExpireOTPGrid().setVisible(true);
			getCountdownOTPLabel().setVisible(true);

			// With the mobile row shown, the OTP grid grows to 3 rows and the field, Request and
			// Submit buttons, error grid and expiry grid move 35 px or 30 px lower to make room.
			if(isShowMoblieno()){
				getSubmitButton().setBounds(180, 260, 110, 35);
				getErrorLabel().setLocation(137, 230);
				getOTPGrid2().setNumberOfRows(3);
				getOTPGrid2().setGridCell(0, 0, "Mobile No. :    ");
				getOTPGrid2().setGridCell(1, 0, "Reference Number :    ");
				getOTPGrid2().setGridCell(2, 0, "OTP :    ");
				getOTPGrid2().setGridCell(0, 1, "xxxxxx");
				getOTPGrid2().setGridCell(1, 1, "xxxxxx");
				getOTPGrid3().setLocation(140, 200);
				getOTPTextField().setBounds(180, 165, 100, 26);
				getRequestOTPButton().setBounds(290, 165, 110, 30);
			}
			getOTPTextField().requestFocus();
		}

	}

	/**
	 * Gives focus to the widget that matches the current mode: the QR image in mode 1, otherwise
	 * the OTP field.
	 */
	@Override
	public void requestFocus() {
		if (getMode2fa() == 1) {
			getQRcodeImage().requestFocus();
		} else {
			getOTPTextField().requestFocus();
		}
	}

	/**
	 * Requests an OTP by direct HTTPS POST with a fresh UUID request id. The same query string is
	 * appended to the URL and also written as the body. Failures before the connection opens are
	 * thrown to the caller; failures during the exchange show "Don't Recieve Response".
	 */
	public void requestotp() throws Exception {

		getTrustManager();
		JSONObject response = new JSONObject();
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		UUID uuid = UUID.randomUUID();
		int brokerid = MsgManager.getInstance().getFirmNo();
		String account = user.getAccID();
		// Session key made by joining channel id and risc id as text, for example channel "7" and
		// risc "12" give "712"; the same recipe is used in every request builder here.
		String session = MsgManager.getInstance().getChannelID() + "" + MsgManager.getInstance().getRiscID();
		String requestid = uuid.toString();
		// Stored now so that a later checkotp sends the same request id.
		setRefid_Request_Check(requestid);
		String data = "?brokerid=" + brokerid + "&account=" + account.trim() + "&session=" + session + "&reqid="
				+ requestid;
		System.out.println("WEB_URL_REQUEST_OTP  : " + WEB_URL_REQUEST_OTP + data);
		URL url = new URL(WEB_URL_REQUEST_OTP + data);
		HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/Text");
		conn.setRequestProperty("Content-Length", "" + data.getBytes().length);
		conn.setUseCaches(false);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		try {
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(data);
			wr.flush();
			wr.close();

			int httpsStatus = conn.getResponseCode();

			System.out.println("[Request OTP Response Code] : " + httpsStatus);

			String line;
			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));

			// Each response line is parsed as its own JSON object, so a multi-line reply updates
			// the screen once per line.
			while ((line = rd.readLine()) != null) {
				System.out.println("[response data] : " + line.trim());

				response = new JSONObject(line.trim());

				// A "result" of "N" (any case) shows the server's reason; any other reply is
				// treated as success and must contain "otprefer", or the JSON lookup throws into
				// the catch below.
				if (response.has("result") && response.getString("result").equalsIgnoreCase("N")) {
					getErrorLabel().setGridCell(0, 0, response.getString("reason"));
					getErrorLabel().setForeground(Color.red);
				} else {
					getOTPGrid2().setGridCell(0, 1, "      " + response.getString("otprefer"));
					setOtprefer(response.getString("otprefer"));

					// The OTP countdown is restarted rather than started alongside the old one, so
					// only one thread updates the expiry cell.
					stopCountdownOTPThread();
					startCountdownOTPThread();
					getRequestOTPButton().enable(false);
				}
			}
			rd.close();
		} catch (Exception e) {
			getErrorLabel().setGridCell(0, 0, "Don't Recieve Response");
			e.printStackTrace();
		}
	}

	/**
	 * Sends the OTP request as an AFA message instead of HTTPS. The reply is handled
	 * asynchronously in update, so this method only clears input, sends, and locks Request OTP for
	 * timeReqOTP seconds.
	 */
	public void requestotpV2() throws Exception {
		clear();
		changeMessage(0, generateAFA("R", ""));
		enableRequestOTP(false);
		// Any earlier lock-out thread is stopped first so that an old thread cannot re-enable the
		// button early.
		stopCountdownBtnReqThread();
		startCountdownBtnReqThread();
	}

	/**
	 * Builds the AFA message for mode "R" (request) or any other mode (check, "C" here) from the
	 * current user and session. For mode "R" a new request id is created and stored. Otherwise the
	 * stored id is reused and the OTP and its reference are attached, so a check must follow a
	 * successful request.
	 */
	private AFA generateAFA(String mode, String otp) {
		AFA afa = new AFA(getScreen());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		int brokerid = MsgManager.getInstance().getFirmNo();
		String session = MsgManager.getInstance().getChannelID() + "" + MsgManager.getInstance().getRiscID();
		String requestid = "";
		if (mode.equals("R")) {
			MainApplet applet = MsgManager.getInstance().getApplet();
			requestid = applet.randomSessionReport64();
			setRefid_Request_Check(requestid);
		} else {
			requestid = getRefid_Request_Check();
			afa.setOtp(otp);
			afa.setOtprefer(getOtprefer());
		}

		afa.setMode(mode);
		afa.setBrokerid(brokerid + "");
		afa.setSession(session);
		afa.setRequestid(requestid);
		// User type 'T' sends the user id with login mode "T"; every other type sends the account
		// id with login mode "I".
		if (user.getUserType() == 'T') {
			afa.setUserId(user.getUserID());
			afa.setLoginMode("T");
		} else {
			afa.setUserId(user.getAccID());
			afa.setLoginMode("I");
		}
		// setRequest is called after all fields are set, and the log line prints the resulting
		// message bytes.
		afa.setRequest();
		IFisSystem.println("[2FA][BTwoFactorAuthenPanel] : " + new String(afa.getMsg()),
				IFisScreenParameter.getSelf().getLOG_2FA());
		return afa;
	}

	/**
	 * The component getters below create their widget on first call and reuse it afterwards. Where
	 * a try block is present, any Throwable goes to handleException, which does nothing, and the
	 * getter still returns the field.
	 */
	private Label getHeaderLabel() {
		if (ivjHeaderLabel == null) {
			try {
				ivjHeaderLabel = new java.awt.Label();
				ivjHeaderLabel.setName("HeaderLabel");
				ivjHeaderLabel.setText("2 FACTOR AUTHENTICATION");
				ivjHeaderLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 18));
				ivjHeaderLabel.setAlignment(java.awt.Label.CENTER);
				ivjHeaderLabel.setBackground(new java.awt.Color(84, 84, 252));

				ivjHeaderLabel.setBounds(0, 0, 460, 50);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderLabel;
	}

	public Button getRequestOTPButton() {
		if (ivjButton0 == null) {
			try {
				ivjButton0 = new Button();
				ivjButton0.setName("Button0");
				ivjButton0.setLabel("Request OTP");
				ivjButton0.setBackground(new Color(255, 192, 0));
				ivjButton0.setForeground(Color.black);
				ivjButton0.setBounds(290, 130, 110, 30);
				ivjButton0.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton0;
	}

	public ScsGrid getOTPGrid1() {
		if (ivjOtpGrid1 == null) {
			try {
				ivjOtpGrid1 = new ScsGrid();
				ivjOtpGrid1.setName("OTPGrid1");
				ivjOtpGrid1.setHeaderHeight(0);
				String[] ivjLocal40columnSettings = { "|CENTER|CENTER|300|false|true|false|VARIABLEWIDTH" };
				ivjOtpGrid1.setColumnSettings(ivjLocal40columnSettings);
				ivjOtpGrid1.setBackground(new Color(255, 255, 255));
				ivjOtpGrid1.setNumberOfRows(1);
				ivjOtpGrid1.setLocation(75, 60);
				ivjOtpGrid1.setHeaderHeight(0);
				ivjOtpGrid1.setForceChangeFont(true);
				ivjOtpGrid1.setGridTextColor(Color.black);
				// Calling the getter inside its own setup returns the same instance, because the
				// field has already been assigned above, so no second grid is built.
				getOTPGrid1().setGridTextFont(new Font("dialog", Font.BOLD, 16));
				getOTPGrid1().setGridCell(0, 0, "Please click \"Request OTP\" to receive OTP");
				getOTPGrid1().setRowGap(3);
				ivjOtpGrid1.setDisableMouse(true);
				ivjOtpGrid1.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOtpGrid1;
	}

	/**
	 * Two-column grid of labels and values: the reference number (value "xxxxxx" until a request
	 * succeeds) and the OTP label. resize and update choose the value row by isShowMoblieno.
	 */
	public ScsGrid getOTPGrid2() {
		if (ivjOtpGrid2 == null) {
			ivjOtpGrid2 = new ScsGrid();
			ivjOtpGrid2.setName("OtpGrid2");
			ivjOtpGrid2.setHeaderHeight(0);
			String[] ivjLocal40columnSettings = { "|RIGHT|CENTER|125|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH" };
			ivjOtpGrid2.setColumnSettings(ivjLocal40columnSettings);
			ivjOtpGrid2.setBackground(new Color(255, 255, 255));
			ivjOtpGrid2.setNumberOfRows(2);
			ivjOtpGrid2.setLocation(55, 90);
			ivjOtpGrid2.setHeaderHeight(0);
			ivjOtpGrid2.setForceChangeFont(true);
			ivjOtpGrid2.setGridTextFont(new Font("dialog", Font.BOLD, 16));
			ivjOtpGrid2.setGridTextColor(Color.black);
			getOTPGrid2().setGridCell(0, 0, "Reference Number :    ");
			getOTPGrid2().setGridCell(1, 0, "OTP :    ");
			getOTPGrid2().setGridCell(0, 1, "xxxxxx");
			getOTPGrid2().setRowGap(16);
			ivjOtpGrid2.setDisableMouse(true);
			ivjOtpGrid2.setGridTextFontAutoResize(true);
		}
		return ivjOtpGrid2;
	}

	/**
	 * Three-cell line reading "OTP will expire in", the mm:ss value in red, and "Minutes."; the
	 * middle cell is rewritten by resize, clearscreen and the OTP countdown thread.
	 */
	public ScsGrid getOTPGrid3() {
		if (ivjOtpGrid3 == null) {
			ivjOtpGrid3 = new ScsGrid();
			ivjOtpGrid3.setName("OtpGrid3");
			ivjOtpGrid3.setHeaderHeight(0);
			String[] ivjLocal40columnSettings = { "|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|28|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|46|false|true|false|VARIABLEWIDTH" };
			ivjOtpGrid3.setColumnSettings(ivjLocal40columnSettings);
			ivjOtpGrid3.setBackground(new Color(255, 255, 255));
			ivjOtpGrid3.setNumberOfRows(1);
			ivjOtpGrid3.setLocation(140, 170);
			ivjOtpGrid3.setHeaderHeight(0);
			ivjOtpGrid3.setForceChangeFont(true);
			ivjOtpGrid3.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjOtpGrid3.setGridTextColor(Color.black);
			getOTPGrid3().setGridCell(0, 0, "OTP will expire in");
			getOTPGrid3().setGridCell(0, 2, "Minutes.");
			getOTPGrid3().setCellForeColor(0, 1, new Color(255, 0, 0));
			getOTPGrid3().setRowGap(3);
			ivjOtpGrid3.setDisableMouse(true);
			ivjOtpGrid3.setGridTextFontAutoResize(true);
		}
		return ivjOtpGrid3;
	}

	public ScsGrid getDetailExpireOTPGrid() {
		if (ivjDetailExpireOTPGrid == null) {
			try {
				ivjDetailExpireOTPGrid = new ScsGrid();
				ivjDetailExpireOTPGrid.setName("DetailExpireOTPGrid");
				ivjDetailExpireOTPGrid.setHeaderHeight(0);
				String[] ivjLocal40columnSettings = { "|LEFT|CENTER|140|false|true|false|VARIABLEWIDTH" };
				ivjDetailExpireOTPGrid.setColumnSettings(ivjLocal40columnSettings);
				ivjDetailExpireOTPGrid.setBackground(new Color(255, 255, 255));
				ivjDetailExpireOTPGrid.setEnabled(false);
				ivjDetailExpireOTPGrid.setNumberOfRows(1);
				ivjDetailExpireOTPGrid.setLocation(320, 160);
				ivjDetailExpireOTPGrid.setHeaderHeight(0);
				ivjDetailExpireOTPGrid.setGridTextFont(new Font("dialog", Font.BOLD, 16));
				ivjDetailExpireOTPGrid.setGridTextColor(Color.black);
				getDetailExpireOTPGrid().setGridCell(0, 0, "OTP will expire in 5 minutes");
				getDetailExpireOTPGrid().setRowGap(3);
				ivjDetailExpireOTPGrid.setDisableMouse(true);
				ivjDetailExpireOTPGrid.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDetailExpireOTPGrid;
	}

	/**
	 * The OTP entry field takes at most 6 characters.
	 */
	private TextFixLength getOTPTextField() {
		if (ivjOTPField == null) {
			try {
				ivjOTPField = new TextFixLength();
				ivjOTPField.setName("OTPTextField");
				ivjOTPField.setBounds(180, 130, 100, 26);
				ivjOTPField.setMaxLength(6);
				ivjOTPField.setTypeText(2);
				ivjOTPField.setForeground(Color.black);
				ivjOTPField.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 18));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOTPField;
	}

	/**
	 * Submit starts disabled and is enabled only by a successful request reply in update, by
	 * clearscreen, or by enableExit.
	 */
	private Button getSubmitButton() {
		if (ivjButton3 == null) {
			try {
				ivjButton3 = new Button();
				ivjButton3.setName("Button3");
				ivjButton3.setLabel("Submit");
				ivjButton3.setBackground(Color.gray);
				ivjButton3.setForeground(Color.white);
				ivjButton3.setBounds(180, 230, 110, 35);
				ivjButton3.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 16));
				ivjButton3.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton3;
	}

	/**
	 * Single-cell grid used for every error and status text; clear writes "" into it.
	 */
	public ScsGrid getErrorLabel() {
		if (ivjErrorLabel == null) {
			ivjErrorLabel = new ScsGrid();
			ivjErrorLabel.setName("ErrorGrid");
			ivjErrorLabel.setLocation(137, 200);
			ivjErrorLabel.setHeaderHeight(0);
			String[] ivjLocal40columnSettings = { "|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH" };
			ivjErrorLabel.setColumnSettings(ivjLocal40columnSettings);
			ivjErrorLabel.setNumberOfRows(1);
			ivjErrorLabel.setBackground(new Color(255, 255, 255));
			ivjErrorLabel.setGridTextColor(new Color(255, 0, 0));
			ivjErrorLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 16));
			ivjErrorLabel.setDisableMouse(true);
			ivjErrorLabel.setGridTextFontAutoResize(true);
		}

		return ivjErrorLabel;
	}

	/**
	 * Date and Time rows, filled when the grid is created and rewritten on each Refresh.
	 */
	public ScsGrid getDetailScanGrid() {
		if (ivjDetailScanGrid == null) {
			try {
				ivjDetailScanGrid = new ScsGrid();
				ivjDetailScanGrid.setName("DetailScanGrid");
				ivjDetailScanGrid.setHeaderHeight(0);
				String[] ivjLocal40columnSettings = { "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH" };
				ivjDetailScanGrid.setColumnSettings(ivjLocal40columnSettings);
				ivjDetailScanGrid.setBackground(new Color(255, 255, 255));
				ivjDetailScanGrid.setNumberOfRows(2);
				ivjDetailScanGrid.setLocation(250, 20);
				ivjDetailScanGrid.setHeaderHeight(0);
				ivjDetailScanGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjDetailScanGrid.setGridTextColor(Color.black);
				ivjDetailScanGrid.setDisableMouse(true);
				ivjDetailScanGrid.setGridTextFontAutoResize(true);
				getDetailScanGrid().setGridCell(0, 0, "Date");
				getDetailScanGrid().setGridCell(1, 0, "Time");
				// The date uses pattern "dd MMM yyyy" and the time uses "HH:mm" (24-hour clock) in
				// the default locale.
				Date now = new Date();

				String pattern_date = "dd MMM yyyy";
				SimpleDateFormat simpleDateFormat_date = new SimpleDateFormat(pattern_date);
				String date = simpleDateFormat_date.format(now);
				getDetailScanGrid().setGridCell(0, 1, date);

				String pattern_time = "HH:mm";
				SimpleDateFormat simpleDateFormat_time = new SimpleDateFormat(pattern_time);
				String time = simpleDateFormat_time.format(new Date());
				getDetailScanGrid().setGridCell(1, 1, time);

				getDetailScanGrid().setRowGap(3);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDetailScanGrid;
	}

	public ScsGrid getDetail2ScanGrid() {
		if (ivjDetail2ScanGrid == null) {
			try {
				ivjDetail2ScanGrid = new ScsGrid();
				ivjDetail2ScanGrid.setName("Detail2ScanGrid");
				ivjDetail2ScanGrid.setHeaderHeight(0);
				String[] ivjLocal40columnSettings = { "|LEFT|CENTER|170|false|true|false|VARIABLEWIDTH" };
				ivjDetail2ScanGrid.setColumnSettings(ivjLocal40columnSettings);
				ivjDetail2ScanGrid.setBackground(new Color(255, 255, 255));
				ivjDetail2ScanGrid.setNumberOfRows(1);
				ivjDetail2ScanGrid.setLocation(250, 150);
				ivjDetail2ScanGrid.setHeaderHeight(0);
				ivjDetail2ScanGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjDetail2ScanGrid.setGridTextColor(Color.black);
				getDetail2ScanGrid().setGridCell(0, 0, "QR Code will expire in 5 minutes");
				getDetail2ScanGrid().setRowGap(3);
				ivjDetail2ScanGrid.setDisableMouse(true);
				ivjDetail2ScanGrid.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDetail2ScanGrid;
	}

	/**
	 * Shows the QR image; it is disabled and not focusable, so it never takes keyboard input.
	 */
	private ImageButton getQRcodeImage() {
		if (ivjqrcodeImage == null) {
			try {
				ivjqrcodeImage = new ImageButton();
				ivjqrcodeImage.setName("qrcodeImage");
				ivjqrcodeImage.setBackColor(new java.awt.Color(104, 104, 104));
				ivjqrcodeImage.setBackground(new java.awt.Color(104, 104, 104));
				ivjqrcodeImage.setBounds(65, 20, 150, 150);
				ivjqrcodeImage.setEnabled(false);
				ivjqrcodeImage.setFocusable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjqrcodeImage;
	}

	/**
	 * Refresh is only visible in mode 1. It is disabled while a QR countdown runs and re-enabled
	 * when the countdown ends.
	 */
	private Button getRefreshButton() {
		if (ivjButton1 == null) {
			try {
				ivjButton1 = new Button();
				ivjButton1.setName("Button1");
				ivjButton1.setLabel("Refresh");
				ivjButton1.setBackground(new Color(27, 106, 254));
				ivjButton1.setForeground(Color.white);
				ivjButton1.setBounds(80, 200, 110, 35);
				ivjButton1.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton1;
	}

	/**
	 * Five-minute QR countdown, starting at "05:00" in green and set to red "00:00" by the
	 * countdown thread on expiry.
	 */
	public Label getCountdownLabel() {
		if (ivjCountdownLabel == null) {
			ivjCountdownLabel = new Label("05:00");
			ivjCountdownLabel.setBounds(280, 80, 80, 50);
			ivjCountdownLabel.setBackground(new Color(255, 255, 255));
			ivjCountdownLabel.setForeground(Color.green);
			ivjCountdownLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 24));
		}
		return ivjCountdownLabel;
	}

	/**
	 * The initial text comes from timeOutExpire_s at first creation, so setTimeOutExpire must be
	 * called before this getter to show the right lifetime.
	 */
	public Label getCountdownOTPLabel() {
		if (ivjCountdownOTPLabel == null) {
			ivjCountdownOTPLabel = new Label(timeOutExpire_s);
			ivjCountdownOTPLabel.setBounds(360, 120, 80, 50);
			ivjCountdownOTPLabel.setBackground(new Color(255, 255, 255));
			ivjCountdownOTPLabel.setForeground(Color.green);
			ivjCountdownOTPLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 24));
		}
		return ivjCountdownOTPLabel;
	}

	/**
	 * Fetches the QR image by HTTPS POST using refid as the QR reference id. It returns the open
	 * response stream only for status 200, and the caller must close it. Any other status or
	 * exception, including a refid that is not a UUID, gives null.
	 */
	public InputStream getQRcode() {

		try {
			getTrustManager();

			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			UUID uuid = UUID.fromString(getRefid());

			int brokerid = MsgManager.getInstance().getFirmNo();
			String account = user.getAccID();
			String session = MsgManager.getInstance().getChannelID() + "" + MsgManager.getInstance().getRiscID();
			String requestid = uuid.toString();

			// Same form data as the other requests, but the id travels as "qrrefid" instead of
			// "reqid".
			String data = "?brokerid=" + brokerid + "&account=" + account.trim() + "&session=" + session + "&qrrefid="
					+ requestid;
			System.out.println("web url : " + WEB_URL_GET_QRCODE + data);
			URL url = new URL(WEB_URL_GET_QRCODE + data);
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/Text");
			conn.setRequestProperty("Content-Length", "" + data.getBytes().length);
			conn.setUseCaches(false);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			try {
				OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
				wr.write(data);
				wr.flush();
				wr.close();

				int httpsStatus = conn.getResponseCode();

				System.out.println("[Get QRCode Response Code] : " + httpsStatus);

				if (httpsStatus != 200) {
					System.out.println(conn.getResponseMessage());
					return null;
				} else {
					return conn.getInputStream();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public String getRefid() {
		return refid;
	}

	public String getRefid_Request_Check() {
		return refid_request_check;
	}

	/**
	 * Installs a fresh SSL socket factory as the process-wide default for HttpsURLConnection; it
	 * is called at the start of every direct HTTPS method here.
	 */
	private void getTrustManager() throws Exception {
		// Default trust managers: server certificates and host names are verified
		SSLContext sc = SSLContext.getInstance("SSL");
		sc.init(null, null, new java.security.SecureRandom());
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	}

	public int getMode2fa() {
		return mode2fa;
	}

	public String getOtprefer() {
		return otprefer;
	}

	/**
	 * Flag set by changeScreen when a stored after-expire key event is about to be replayed.
	 */
	public boolean isDoAfterCom() {
		return doAfterCom;
	}

	/**
	 * Posts a JSON body with broker id, account, PC token and session to the SFA011 URL and
	 * reports whether the server answered "result":"true" (any case). HTTPS or plain HTTP is
	 * chosen from the URL prefix. Only the first response line is read; no lines, another result
	 * or any exception returns false.
	 */
	public boolean sendSFA011() {
		try {
			getTrustManager();
			JSONObject response = new JSONObject();
			User user = getScreen().getApplet().getMsgM().getCurrentUser();

			int brokerid = MsgManager.getInstance().getFirmNo();
			String account = user.getAccID();
			String session = MsgManager.getInstance().getChannelID() + "" + MsgManager.getInstance().getRiscID();
			// The PC token and account are trimmed, so a null token from the applet throws and the
			// method returns false.
			String pctoken = this.getScreen().getApplet().getPCToken();

			JSONObject json = new JSONObject(); // Create new JSONobject
			json.put("broker_id", brokerid);
			json.put("accountno", account.trim());
			json.put("pctoken", pctoken.trim());
			json.put("session", session.trim());
			System.out.println("2FA SFA011  : " + SFA011_2FA);
			System.out.println("2FA SFA011  : " + json);

			URL url = new URL(SFA011_2FA);
			if (SFA011_2FA.startsWith("https")) {
				HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json");
				conn.setRequestProperty("Content-Length", "" + json.toString().getBytes().length);
				conn.setUseCaches(false);
				conn.setDoInput(true);
				conn.setDoOutput(true);

				OutputStreamWriter wr = null;
				wr = new OutputStreamWriter(conn.getOutputStream());
				wr.write(json.toString());
				wr.flush();
				wr.close();

				int httpsStatus = conn.getResponseCode();

				System.out.println("[SFA011_2FA Response Code] : " + httpsStatus);

				String line;
				BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				while ((line = rd.readLine()) != null) {
					System.out.println("[response data] : " + line.trim());
					rd.close();
					response = new JSONObject(line.trim());
					if (response.has("result") && response.getString("result").equalsIgnoreCase("true")) {
						return true;
					} else {
						return false;
					}
				}
				rd.close();

			} else {
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json");
				conn.setRequestProperty("Content-Length", "" + json.toString().getBytes().length);
				conn.setUseCaches(false);
				conn.setDoInput(true);
				conn.setDoOutput(true);

				OutputStreamWriter wr = null;
				wr = new OutputStreamWriter(conn.getOutputStream());
				wr.write(json.toString());
				wr.flush();
				wr.close();

				int httpsStatus = conn.getResponseCode();

				System.out.println("[SFA011_2FA Response Code] : " + httpsStatus);

				String line;
				BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				while ((line = rd.readLine()) != null) {
					System.out.println("[response data] : " + line.trim());
					rd.close();
					response = new JSONObject(line.trim());
					if (response.has("result") && response.getString("result").equalsIgnoreCase("true")) {
						return true;
					} else {
						return false;
					}
				}
				rd.close();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void setDoAfterCom(boolean doAfterCom) {
		this.doAfterCom = doAfterCom;
	}

	/**
	 * Reapplies the layout right away, so switching mode takes effect without another resize call.
	 */
	public void setMode2fa(int mode2fa) {
		this.mode2fa = mode2fa;
		resize();
	}

	@Override
	public void setAccID(String newAccID) {
	}

	public void setRefid(String refid) {
		this.refid = refid;
	}

	/**
	 * Holds the id that links a request to its check; clearscreen resets it to "".
	 */
	public void setRefid_Request_Check(String refid) {
		this.refid_request_check = refid;
	}

	public void setOtprefer(String otprefer) {
		this.otprefer = otprefer;
	}

	/**
	 * Every second, gives focus to Refresh in mode 1 or to the OTP field otherwise. It loops until
	 * stopFocusThread is called, which every button and key handler does first.
	 */
	private void startFocusThread() throws Exception {
		focusThread = new Thread("FocusThread") {
			public void run() {
				while (true) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (getMode2fa() == 1) {
						getRefreshButton().requestFocus();
					} else {
						getOTPTextField().requestFocus();
					}
				}
			}
		};
		focusThread.start();
	}

	/**
	 * Runs the QR countdown from 300 seconds, updating the label once per second. After 300
	 * one-second steps it re-enables Refresh and shows a red "00:00".
	 */
	private void startCountdownThread() throws Exception {
		countdownThread = new Thread("CountdownThread") {
			public void run() {
				getCountdownLabel().setForeground(Color.green);
				int timet = 300;
				long delay = timet * 1000;
				// Formatting example: 300 gives minutes 5 and seconds 0, shown as "05:00"; 59
				// gives "00:59"; 7 gives "00:07".
				do {
					int minutes = timet / 60;
					int seconds = timet % 60;
					if (seconds < 10) {
						getCountdownLabel().setText("0" + minutes + ":0" + seconds);
					} else {
						getCountdownLabel().setText("0" + minutes + ":" + seconds);
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					timet--;
					delay -= 1000;
				} while (delay != 0);
				getRefreshButton().setEnabled(true);
				getCountdownLabel().setText("00:00");
				getCountdownLabel().setForeground(Color.red);
			}
		};
		countdownThread.start();
	}

	/**
	 * Counts the OTP lifetime down in the expiry cell. When it ends, Request OTP is enabled again
	 * and Submit is disabled, which also clears the stored OTP reference.
	 */
	private void startCountdownOTPThread() {
		countdownOTPThread = new Thread("CountdownOTPThread") {
			public void run() {
				// The lifetime is read when the thread starts, so changing timeOutExpire later
				// does not affect a countdown already running.
				int timet = timeOutExpire;
				// The do-while runs at least once: with timeOutExpire 0 it shows "00:00", sleeps
				// one second, and ends because delay drops below zero.
				long delay = timet * 1000;
				do {
					int minutes = timet / 60;
					int seconds = timet % 60;
					if (seconds < 10) {
						getOTPGrid3().setGridCell(0, 1, "0" + minutes + ":0" + seconds);
					} else {
						getOTPGrid3().setGridCell(0, 1, "0" + minutes + ":" + seconds);
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					timet--;
					delay -= 1000;
				} while (delay > 0);
				getOTPGrid3().setGridCell(0, 1, "00:00");
				// Expiry forces a new request before any further check.
				enableRequestOTP(true);
				enableSubmit(false);
			}
		};
		countdownOTPThread.start();
	}

    /**
     * Keeps Request OTP locked for timeReqOTP seconds, for example 60 one-second sleeps when it is
     * 60, then unlocks it; a value of 0 or less still waits one second.
     */
    private void startCountdownBtnReqThread() {
        countdownBtnReqThread = new Thread("CountdownBtnReqThread") {
            public void run() {
                int timet = timeReqOTP;
                long delay = timet * 1000;
                do {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                    timet--;
                    delay -= 1000;
                } while (delay > 0);
                enableRequestOTP(true);
            }
        };
        countdownBtnReqThread.start();
    }
	
	/**
	 * Each stop method acts only on a live thread, so calling one when nothing is running, or
	 * calling it twice, does nothing.
	 */
	public void stopFocusThread() {
		if (focusThread != null && focusThread.isAlive()) {
			focusThread.stop();
		}
	}

	public void stopCountdownThread() {
		if (countdownThread != null && countdownThread.isAlive()) {
			countdownThread.stop();
		}
	}

	public void stopCountdownOTPThread() {
		if (countdownOTPThread != null && countdownOTPThread.isAlive()) {
			countdownOTPThread.stop();
		}
	}

    public void stopCountdownBtnReqThread() {
        if (countdownBtnReqThread != null && countdownBtnReqThread.isAlive()) {
            countdownBtnReqThread.stop();
        }
    }
	
	/**
	 * The connEtoC wrappers call their key handler and pass any Throwable to handleException, so a
	 * failure in a handler does not reach the AWT event thread.
	 */
	private void connEtoC1(KeyEvent keyEvent) {
		try {
			this.otpTextField_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(KeyEvent keyEvent) {
		try {
			this.requestOTPButton_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12(KeyEvent keyEvent) {
		try {
			this.submitButton_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(KeyEvent keyEvent) {
		try {
			this.refreshButton_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Keyboard path for Request OTP: Down or Right moves to Submit, and Enter does the same as a
	 * click.
	 */
	public void requestOTPButton_KeyPressed(KeyEvent keyEvent) {
		stopFocusThread();
		if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			getSubmitButton().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getOTPTextField().setText("");
			getOTPTextField().requestFocus();
			try {
				requestotpV2();
			} catch (Exception e) {
				getErrorLabel().setGridCell(0, 0, "Request OTP Error");
				getErrorLabel().setForeground(Color.red);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keyboard path for Submit: Left or Up goes back to the OTP field, and Enter checks the code,
	 * or ends the process once the label is "Close".
	 */
	public void submitButton_KeyPressed(KeyEvent keyEvent) {
		stopFocusThread();
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			getOTPTextField().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (getSubmitButton().getLabel().equals("Close")) {
				System.exit(0);
				return;
			}
			String otp = getOTPTextField().getText();
			getOTPTextField().setText("");
			getOTPTextField().requestFocus();
			checkotpV2(otp);
		}
	}

	/**
	 * Enter on Refresh does the same as clicking it: it fetches a new QR image, restarts the
	 * five-minute countdown, stamps date and time, and disables the button.
	 */
	public void refreshButton_KeyPressed(KeyEvent keyEvent) {
		stopFocusThread();
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			stopCountdownThread();
			Image image = null;
			try {
				InputStream qrStream = getQRcode();
				try {
					image = ImageIO.read(qrStream).getScaledInstance(170, 170, Image.SCALE_DEFAULT);
				} finally {
					if (qrStream != null) {
						qrStream.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			getQRcodeImage().setImage(image);
			try {
				startCountdownThread();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Date now = new Date();

			String pattern_date = "dd MMM yyyy";
			SimpleDateFormat simpleDateFormat_date = new SimpleDateFormat(pattern_date);
			String date = simpleDateFormat_date.format(now);
			getDetailScanGrid().setGridCell(0, 1, date);

			String pattern_time = "HH:mm";
			SimpleDateFormat simpleDateFormat_time = new SimpleDateFormat(pattern_time);
			String time = simpleDateFormat_time.format(new Date());
			getDetailScanGrid().setGridCell(1, 1, time);

			getRefreshButton().setEnabled(false);
		}
	}

	/**
	 * Arrow and Enter navigation in the OTP field: Enter, Down and Right go to Submit, while Left
	 * and Up go to Request OTP. Enter does not submit by itself.
	 */
	public void otpTextField_KeyPressed(KeyEvent keyEvent) throws Exception {
		stopFocusThread();
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getSubmitButton().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			getSubmitButton().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			getRequestOTPButton().requestFocus();
		}
	}

	/**
	 * Checks an OTP by direct HTTPS POST using the stored request id and OTP reference. All
	 * response lines are read and the last one decides: "N" shows the reason and returns false,
	 * "Y" returns true, and anything else shows "Don't Recieve Response". An empty response or any
	 * exchange error returns false.
	 */
	public boolean checkotp(String otp) throws Exception {
		getTrustManager();
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		int brokerid = MsgManager.getInstance().getFirmNo();
		String account = user.getAccID();
		String session = MsgManager.getInstance().getChannelID() + "" + MsgManager.getInstance().getRiscID();
		String requestid = getRefid_Request_Check();

		String data = "?brokerid=" + brokerid + "&account=" + account.trim() + "&session=" + session + "&reqid="
				+ requestid + "&otprefer=" + getOtprefer() + "&otpkey=" + otp;
		System.out.println("WEB_URL_CHECK_OTP : " + WEB_URL_CHECK_OTP);
		URL url = new URL(WEB_URL_CHECK_OTP + data);
		HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/Text");
		conn.setRequestProperty("Content-Length", "" + data.getBytes().length);
		conn.setUseCaches(false);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		try {
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(data);
			wr.flush();
			wr.close();

			int httpsStatus = conn.getResponseCode();

			System.out.println("[Check OTP Response Code] : " + httpsStatus + "\n");

			JSONObject response = null;

			String line;
			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));

			while ((line = rd.readLine()) != null) {
				System.out.println("line : " + line);
				response = new JSONObject(line.trim());
			}
			rd.close();

			if (response.has("result") && response.getString("result").equalsIgnoreCase("N")) {
				getErrorLabel().setGridCell(0, 0, response.getString("reason"));
				getErrorLabel().setForeground(Color.red);
				return false;
			} else {
				if (response.has("result") && response.getString("result").equalsIgnoreCase("Y")) {
					return true;
				} else {
					getErrorLabel().setGridCell(0, 0, "Don't Recieve Response");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Blank or all-space input only shows "Please Input OTP Number"; any other input goes out as a
	 * mode "C" message whose result arrives in update.
	 */
	public void checkotpV2(String otp) {
		clear();
		if (otp.trim().equals("")) {
			getErrorLabel().setGridCell(0, 0, "Please Input OTP Number");
		} else {
			changeMessage(0, generateAFA("C", otp));
		}
	}

	/**
	 * Message hooks for the base panel: this panel reports false from the cancel check and true
	 * from the request check for every index and message.
	 */
	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return false;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Clears only the OTP field and the error text; ids, reference and button states stay as they
	 * are.
	 */
	@Override
	public void clear() {
		getOTPTextField().setText("");
		getErrorLabel().setGridCell(0, 0, "");
	}

	/**
	 * Full reset after a successful check: it drops the request id and reference, restores the
	 * placeholder in whichever row holds the reference, resets the expiry text, and enables both
	 * buttons.
	 */
	public void clearscreen() {
		getOTPTextField().setText("");
		getErrorLabel().setGridCell(0, 0, "");
		this.setRefid_Request_Check("");
		this.setOtprefer("");
		getOTPGrid2().setGridCell(isShowMoblieno() ? 1 : 0, 1, "xxxxxx");
		getOTPGrid3().setGridCell(0, 1, timeOutExpire_s);
		enableRequestOTP(true);
		enableSubmit(true);
	}

	/**
	 * Leaves the 2FA step after a successful check. It resets the screen, clears the applet's 2FA
	 * state, and, if the applet kept a key event, replays it. Any exception is printed and the
	 * panel stays as it is.
	 */
	public void changeScreen() {
		try {
			clearscreen();
			KeyEvent kEvent = null;
			Date date = new Date();
			long timeMilli = date.getTime();
			getScreen().getApplet().setState2FA(false);
			KeyEvent afterExpEvent = getScreen().getApplet().getAfterExpireEvent();
			if (afterExpEvent != null) {
				setDoAfterCom(true);
				// the key of this screen keeps its own sub-keys: leave it, as the back key does
				getScreen().getApplet().decreaseActiveFuncKey();
				// The replayed event is a new KEY_PRESSED from this panel with the current time
				// and the stored event's modifiers and key code, so the action behind that key
				// runs again.
				kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, timeMilli, afterExpEvent.getModifiers(),
						afterExpEvent.getKeyCode());
				InputKey.callDispatchEventKey(this, kEvent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Enabling restores the amber colour with black text; disabling greys the button with white
	 * text.
	 */
	public void enableRequestOTP(boolean flag) {
		if (flag) {
			getRequestOTPButton().enable(true);
			getRequestOTPButton().setBackground(new Color(255, 192, 0));
			getRequestOTPButton().setForeground(Color.black);

		} else {
			getRequestOTPButton().setBackground(Color.gray);
			getRequestOTPButton().setForeground(Color.white);
			getRequestOTPButton().enable(false);
		}
	}

	public void enableSubmit(boolean flag) {
		if (flag) {
			getSubmitButton().enable(true);
			getSubmitButton().setBackground(new Color(27, 106, 254));
			getSubmitButton().setForeground(Color.white);
		} else {
			// Disabling Submit also clears the stored OTP reference, so no check can reuse a
			// reference after expiry.
			this.setOtprefer("");
			getSubmitButton().setBackground(Color.gray);
			getSubmitButton().setForeground(Color.white);
			getSubmitButton().enable(false);
		}
	}

	/**
	 * Turns Submit into a "Close" button; both submit paths then call System.exit instead of
	 * checking an OTP.
	 */
	public void enableExit() {
		getSubmitButton().enable(true);
		getSubmitButton().setBackground(new Color(27, 106, 254));
		getSubmitButton().setForeground(Color.white);
		getSubmitButton().setLabel("Close");
		
	}

	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Wires the OTP field to the key listener and each of the three buttons to both key and action
	 * events. Any widget added later needs wiring here to respond.
	 */
	private void initConnections() throws java.lang.Exception {
		this.getOTPTextField().addKeyListener(ivjEventHandler);
		this.getRequestOTPButton().addKeyListener(buttonEventHandler);
		this.getRequestOTPButton().addActionListener(buttonEventHandler);
		this.getSubmitButton().addKeyListener(buttonEventHandler);
		this.getSubmitButton().addActionListener(buttonEventHandler);
		this.getRefreshButton().addKeyListener(buttonEventHandler);
		this.getRefreshButton().addActionListener(buttonEventHandler);
	}

	/**
	 * Builds the panel: it adds each widget under its component name, wires listeners, and starts
	 * the auto-focus thread. resize runs after the try block so the mode layout is applied even if
	 * setup fails part way.
	 */
	private void initialize() {
		try {
			setName("BTwoFactorAuthenPanel");
			setSize(800, 300);
			add(getHeaderLabel(), getHeaderLabel().getName());
			add(getOTPTextField(), getOTPTextField().getName());
			add(getOTPGrid1(), getOTPGrid1().getName());
			add(getOTPGrid2(), getOTPGrid2().getName());
			add(getOTPGrid3(), getOTPGrid3().getName());
			add(getRequestOTPButton(), getRequestOTPButton().getName());
			add(getErrorLabel(), getErrorLabel().getName());
			add(getSubmitButton(), getSubmitButton().getName());
			add(getQRcodeImage(), getQRcodeImage().getName());
			add(getRefreshButton(), getRefreshButton().getName());
			add(getDetailScanGrid(), getDetailScanGrid().getName());
			add(getDetail2ScanGrid(), getDetail2ScanGrid().getName());
			add(getCountdownLabel(), getCountdownLabel().getName());

			initConnections();
			startFocusThread();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		resize();
	}

	@Override
	protected void initScreenVariable() {
	}

	@Override
	public void setRepaint(boolean r) {

	}

	/**
	 * Handles replies to AFA messages. The message is passed to SecurityData.parse before
	 * RFA.parse reads its mode and result. A mode "R" reply concerns a request; any other mode is
	 * the result of a check.
	 */
	@Override
	public void update(Observable msg) {
		SecurityData.parse(msg);
		RFA rfa = RFA.parse(msg);
		if (rfa.getMode().equals("R")) {
			if (rfa.getResult().equals("Y")) {
				// The reference goes into row 1 when the mobile row is shown and row 0 otherwise,
				// matching the layout set in resize.
				if(isShowMoblieno()){
					getOTPGrid2().setGridCell(1, 1, rfa.getOtpRefer());
				}
				else{
					getOTPGrid2().setGridCell(0, 1, rfa.getOtpRefer());
				}
				setOtprefer(rfa.getOtpRefer());
				// Submit becomes usable only after a successful request, and the OTP lifetime
				// countdown is restarted at the same moment.
				enableSubmit(true);
				stopCountdownOTPThread();
				startCountdownOTPThread();
			} else {
				getErrorLabel().setGridCell(0, 0, rfa.getReason());
			}
		} else {
			// A "Y" check result leaves the 2FA screen; any other result shows the server's reason
			// and keeps the current reference for another try.
			if (rfa.getResult().equals("Y")) {
				changeScreen();
			} else {
				getErrorLabel().setGridCell(0, 0, rfa.getReason());
			}
		}
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

	public void setWEB_URL_GET_QRCODE(String wEB_URL_GET_QRCODE) {
		WEB_URL_GET_QRCODE = wEB_URL_GET_QRCODE;
	}

	public void setWEB_URL_REQUEST_OTP(String wEB_URL_REQUEST_OTP) {
		WEB_URL_REQUEST_OTP = wEB_URL_REQUEST_OTP;
	}

	public void setWEB_URL_CHECK_OTP(String wEB_URL_CHECK_OTP) {
		WEB_URL_CHECK_OTP = wEB_URL_CHECK_OTP;
	}

	public void setWEB_SOCKET_URL(String wEB_SOCKET_URL) {
		WEB_SOCKET_URL = wEB_SOCKET_URL;
	}

	public void setSFA011_2FA(String sFA011_2FA) {
		SFA011_2FA = sFA011_2FA;
	}

    /**
     * Stores the OTP lifetime in seconds and builds its mm:ss text with hours dropped. For
     * example, 300 gives "05:00", 90 gives "01:30", and 3700 gives "01:40", because 3700 % 3600 is
     * 100.
     */
    public void setTimeOutExpire(int _timeOutExpire) {
        timeOutExpire = _timeOutExpire;
        int m = ((timeOutExpire % 3600) / 60);
        int s = (timeOutExpire % 60);
        String _m = String.valueOf(m);
        String _s = String.valueOf(s);
        if (m < 10) {
            _m = "0" + _m;
        }
        if (s < 10) {
            _s = "0" + _s;
        }
        timeOutExpire_s = _m + ":" + _s;
    }	
    
    /**
     * Lock-out time in seconds, read when the CountdownBtnReq thread starts.
     */
    public void setTimeReqOTP(int _timeReqOTP) {
        timeReqOTP = _timeReqOTP;
    }

	/**
	 * Read by resize, clearscreen and update to choose between the two-row and three-row layouts
	 * of the reference grid.
	 */
	public boolean isShowMoblieno() {
		return ShowMoblieno;
	}

	public void setShowMoblieno(boolean showMoblieno) {
		ShowMoblieno = showMoblieno;
	}
}
