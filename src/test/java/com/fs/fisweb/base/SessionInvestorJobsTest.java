package com.fs.fisweb.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.fs.fisweb.base.component.LoginDialog;
import com.fs.fisweb.base.component.SubmitReconnectDialog;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.fs.fisweb.testsupport.RunningProgram;
import com.torrenix.awt.ScsGrid;

import stubserver.State;

/**
 * Session jobs of an investor, run from the program's start against the stand-in server:
 * log in (with a refused password and a two-factor OTP), reconnect after the server restarts, log
 * off, and the forced password and PIN changes. Each test uses its own seed user, and the tests
 * run in name order because they share one running program.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SessionInvestorJobsTest {

	private static final File SHOTS = new File("target/test-run/session");

	private RunningProgram p;

	private RunningProgram program() throws Exception {
		p = RunningProgram.start("Investor");
		return p;
	}

	private State.User user(String id) {
		return p.getStub().getState().user(id);
	}

	/** A wrong password is refused with the client's text; then OTP login of INV04. */
	@Test
	public void loginWithRefusedPasswordAndOtp() throws Exception {
		program();
		p.pressKeys(p.keyOf("BInvestorMenuScreen"));
		p.login("INV04", "wrong", "1234");
		final LoginDialog dlg = p.waitForLoginDialog();
		p.waitFor("the refusal text", new RunningProgram.Condition() {
			public boolean met() {
				return dlg.isShowing() && "Invalid User or Password".equals(dlg.getloginStatusLabel().getText());
			}
		});
		assertEquals(1, user("INV04").failCount);
		p.screenshot(new File(SHOTS, "login-refused.png"));

		p.login("INV04", "pass4", "1234");
		BaseScreen otp = p.waitForScreen("BTwoFactorAuthenScreen");
		p.pressOn(RunningProgram.find(otp, "Button0"), KeyEvent.VK_ENTER);
		p.waitFor("the OTP", new RunningProgram.Condition() {
			public boolean met() {
				return user("INV04").otp.length() == 6;
			}
		});
		p.screenshot(new File(SHOTS, "login-otp.png"));
		// a mistyped OTP is refused by the server and shown; the right one lets the user in
		String code = user("INV04").otp;
		final ScsGrid error = (ScsGrid) RunningProgram.find(otp, "ErrorGrid");
		p.setText(RunningProgram.find(otp, "OTPTextField"), (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
		p.pressOn(RunningProgram.find(otp, "Button3"), KeyEvent.VK_ENTER);
		p.waitFor("the refused OTP", new RunningProgram.Condition() {
			public boolean met() {
				return "Invalid OTP".equals(error.getGridCell(0, 0).trim());
			}
		});
		p.setText(RunningProgram.find(otp, "OTPTextField"), code);
		p.pressOn(RunningProgram.find(otp, "Button3"), KeyEvent.VK_ENTER);
		menuShowsAccount("INV04");
		assertEquals("INV04", p.getApplet().getMsgM().getCurrentUser().getUserID());
		assertNotNull(user("INV04").session);
		p.screenshot(new File(SHOTS, "login-in.png"));
	}

	/**
	 * After a forced change or the OTP, the screen the key asked for (the investor menu) opens with
	 * the account's name, which needs the server's AV9 reply: well within the 30 s the program waits for it.
	 */
	private void menuShowsAccount(final String id) throws Exception {
		long start = System.currentTimeMillis();
		final ScsGrid name = (ScsGrid) RunningProgram.find(p.waitForScreen("BInvestorMenuScreen"), "AccNameGrid");
		p.waitFor("the name of " + id, new RunningProgram.Condition() {
			public boolean met() {
				return java.util.Arrays.toString(name.getGridString(true)[0]).toUpperCase().contains(user(id).name.toUpperCase());
			}
		});
		long took = System.currentTimeMillis() - start;
		assertTrue("the menu took " + took + " ms", took < 15000);
	}

	/** Logs off with the LogoffKey of FuncConfig.xml when a user is logged in. */
	private void loggedOff() throws Exception {
		program();
		if (p.getApplet().getMsgM().getLoginThread().getState_ifis() != LoginThread.STATE_LOGOUT) {
			p.pressKeys(p.getApplet().getMappingFuncKey().getLogoffKey());
			p.waitFor("the logoff", new RunningProgram.Condition() {
				public boolean met() {
					return p.getApplet().getMsgM().getLoginThread().getState_ifis() == LoginThread.STATE_LOGOUT;
				}
			});
		}
		p.waitForMenu();
	}

	private void loginTo(String screen, String user, String password) throws Exception {
		p.pressKeys(p.keyOf(screen));
		p.login(user, password, "1234");
	}

	/** The status line's heartbeat; the server restarts, the user reconnects and is logged in again. */
	@Test
	public void reconnectAfterServerRestart() throws Exception {
		loggedOff();
		loginTo("AChangePasswordScreen", "INV01", "pass1");
		p.waitForScreen("AChangePasswordScreen");
		// the market signal turns green when the heartbeat (HCA) is answered (HCR) in time
		final ImageButton signal = (ImageButton) RunningProgram.find(p.waitForScreen("AStatusLineScreen"), "signalMKT");
		p.waitFor("a heartbeat reply", new RunningProgram.Condition() {
			public boolean met() {
				return signal.getImageFile().equals("images/green.gif");
			}
		});
		assertTrue(p.getApplet().getConnectionObj().isSigned_in());

		p.stopStub();
		Window lost = p.waitForWindow(SubmitReconnectDialog.class);
		p.screenshot(new File(SHOTS, "reconnect-lost.png"));
		assertNull(user("INV01").session);
		p.startStub();
		p.click(RunningProgram.find(lost, "OKButton"));
		p.waitFor("the login on the new connection", new RunningProgram.Condition() {
			public boolean met() {
				return user("INV01").session != null;
			}
		});
		p.waitForScreen("AChangePasswordScreen");
		assertTrue(p.getApplet().getMsgM().isConnected());
		assertEquals("INV01", p.getApplet().getMsgM().getCurrentUser().getUserID());
		p.screenshot(new File(SHOTS, "reconnect-back.png"));
	}

	/** The LogoffKey logs the investor off: the server ends the session, the menu shows. */
	@Test
	public void logoffKeyEndsTheSession() throws Exception {
		loggedOff();
		loginTo("ChangePinCustomerScreen", "INV01", "pass1");
		p.waitForScreen("ChangePinCustomerScreen");
		assertNotNull(user("INV01").session);
		p.pressKeys(p.getApplet().getMappingFuncKey().getLogoffKey());
		p.waitForMenu();
		assertEquals(LoginThread.STATE_LOGOUT, p.getApplet().getMsgM().getLoginThread().getState_ifis());
		assertNull(user("INV01").session);
		assertEquals("", p.getApplet().getMsgM().getCurrentUser().getUserID());
		// RV0 read the logout reply whole: its time reached the applet (a short reply throws before it)
		assertTrue(p.getApplet().getLoginTime() > 0);
	}

	/** INV02's password has expired: the forced change (upv/rpv), then the screen asked for. */
	@Test
	public void passwordExpiredForcesAChange() throws Exception {
		loggedOff();
		loginTo("BInvestorMenuScreen", "INV02", "pass2");
		BaseScreen s = p.waitForScreen("AExpirePasswordScreen");
		Component next = RunningProgram.find(s, "newPwdTextField"), again = RunningProgram.find(s, "confirmNewPwdTextField");
		final Label status = (Label) RunningProgram.find(s, "statusLabel");
		// a confirmation that differs is caught before anything is sent
		p.setText(next, "NEWPW022");
		p.pressOn(next, KeyEvent.VK_ENTER);
		p.setText(again, "NEWPW023");
		p.pressOn(again, KeyEvent.VK_ENTER);
		assertEquals("2nd New Password not Identical to 1st", status.getText());
		assertEquals("PASS2", user("INV02").password.toUpperCase());

		p.setText(next, "NEWPW022");
		p.pressOn(next, KeyEvent.VK_ENTER);
		p.setText(again, "NEWPW022");
		p.pressOn(again, KeyEvent.VK_ENTER);
		menuShowsAccount("INV02");
		assertEquals("NEWPW022", user("INV02").password);
		assertFalse(user("INV02").pwdExpired);
		p.screenshot(new File(SHOTS, "password-expired-after.png"));
	}

	/** INV03's PIN has expired: the forced change (ucp/rcp), then a voluntary change. */
	@Test
	public void pinChanges() throws Exception {
		loggedOff();
		loginTo("BInvestorMenuScreen", "INV03", "pass3");
		BaseScreen s = p.waitForScreen("AExpirePinScreen");
		Component next = RunningProgram.find(s, "newPinTextField"), again = RunningProgram.find(s, "confirmNewPinTextField");
		p.setText(next, "5678");
		p.pressOn(next, KeyEvent.VK_ENTER);
		p.setText(again, "5678");
		p.screenshot(new File(SHOTS, "pin-expired.png"));
		p.pressOn(again, KeyEvent.VK_ENTER);
		// after the change the program goes on to the screen whose key asked for the login
		menuShowsAccount("INV03");
		assertEquals("5678", user("INV03").pin);
		assertFalse(user("INV03").pinExpired);
		// the voluntary change from its key, old PIN first: F6 needs no login and logs off, its 6 asks for the login
		p.pressKeys("F6");
		p.waitFor("the logoff", new RunningProgram.Condition() {
			public boolean met() {
				return p.getApplet().getMsgM().getLoginThread().getState_ifis() == LoginThread.STATE_LOGOUT;
			}
		});
		p.pressKeys("6");
		p.login("INV03", "pass3", "5678");
		s = p.waitForScreen("ChangePinCustomerScreen");
		p.setText(RunningProgram.find(s, "oldPinTextField"), "5678");
		p.pressOn(RunningProgram.find(s, "oldPinTextField"), KeyEvent.VK_ENTER);
		p.setText(RunningProgram.find(s, "newPinTextField"), "2468");
		p.pressOn(RunningProgram.find(s, "newPinTextField"), KeyEvent.VK_ENTER);
		p.setText(RunningProgram.find(s, "confirmNewPinTextField"), "2468");
		p.pressOn(RunningProgram.find(s, "confirmNewPinTextField"), KeyEvent.VK_ENTER);
		p.waitFor("the second PIN on the server", new RunningProgram.Condition() {
			public boolean met() {
				return "2468".equals(user("INV03").pin);
			}
		});
		p.screenshot(new File(SHOTS, "pin-changed.png"));
	}
	/** A password with digits typed on F6 3 stays in its fields: no other screen of F6 opens. */
	@Test
	public void typedPasswordWithDigitsStaysInItsFields() throws Exception {
		loggedOff();
		loginTo("AChangePasswordScreen", "INV01", "pass1");
		BaseScreen s = p.waitForScreen("AChangePasswordScreen");
		p.clickOn(RunningProgram.find(s, "oldPwdTextField"));
		p.type("pass1|qwer1256|qwer1256|");
		p.waitFor("the new password on the server", new RunningProgram.Condition() {
			public boolean met() {
				return "qwer1256".equalsIgnoreCase(user("INV01").password);
			}
		});
		assertTrue(s.isShowing());
		p.screenshot(new File(SHOTS, "password-typed.png"));
		// the old password left empty: a click on the confirm field does not pass it, nothing is sent
		final Component old = RunningProgram.find(s, "oldPwdTextField");
		p.setText(RunningProgram.find(s, "newPwdTextField"), "asdf7890");
		p.clickOn(RunningProgram.find(s, "confirmNewPwdTextField"));
		p.type("asdf7890|");
		p.waitFor("the focus on the old password", new RunningProgram.Condition() {
			public boolean met() {
				return old.isFocusOwner();
			}
		});
		assertEquals("", ((Label) RunningProgram.find(s, "statusLabel")).getText());
	}

	/** On the login dialog, Tab from the unticked SAVE PIN box goes on to OK (no local-cut row shown). */
	@Test
	public void tabFromSavePinGoesToOk() throws Exception {
		loggedOff();
		p.pressKeys(p.keyOf("BInvestorMenuScreen"));
		LoginDialog dlg = p.waitForLoginDialog();
		final Component save = RunningProgram.find(dlg, "saveCheckBox");
		final Component ok = RunningProgram.find(dlg, "okButton");
		java.awt.EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				save.requestFocus();
			}
		});
		p.waitFor("the SAVE PIN box focused", new RunningProgram.Condition() {
			public boolean met() {
				return save.isFocusOwner();
			}
		});
		p.pressOn(save, KeyEvent.VK_TAB);
		p.waitFor("OK focused", new RunningProgram.Condition() {
			public boolean met() {
				return ok.isFocusOwner();
			}
		});
		p.pressOn(RunningProgram.find(dlg, "loginField"), KeyEvent.VK_ESCAPE); // leaves the dialog
		p.pressKeys(p.keyOf("BHelpMenuScreen")); // back to the menu, where the tests after this one start
	}
}
