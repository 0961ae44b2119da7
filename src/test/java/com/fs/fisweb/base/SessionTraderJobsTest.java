package com.fs.fisweb.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.fs.fisweb.base.component.ConnectionStatusDialog;
import com.fs.fisweb.base.component.LoginDialog;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.State;

/**
 * Session jobs of a trader (TRD01), run from the program's start against the stand-in server: log
 * in (a wrong password first), the connection status dialog of the status line, a voluntary
 * password change, and the exit key that ends the program (last, by name order).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SessionTraderJobsTest {

	private static final File SHOTS = new File("target/test-run/session");

	private RunningProgram p;

	private State.User trader() {
		return p.getStub().getState().user("TRD01");
	}

	/** Logged in as TRD01 (the trader program asks for the login before its menu). */
	private void loggedIn() throws Exception {
		p = RunningProgram.start("Trader");
		if (p.getApplet() == null || p.getApplet().getMsgM().getLoginThread().getState_ifis() != LoginThread.STATE_LOGIN) {
			p.login("TRD01", "trade1", null);
			p.waitForMenu();
		}
	}

	/** The trader's login dialog refuses a wrong password, then logs TRD01 in. */
	@Test
	public void loginAfterARefusedPassword() throws Exception {
		p = RunningProgram.start("Trader");
		p.login("TRD01", "nope", null);
		final LoginDialog dlg = p.waitForLoginDialog();
		p.waitFor("the refusal text", new RunningProgram.Condition() {
			public boolean met() {
				return dlg.isShowing() && "Invalid User or Password".equals(dlg.getloginStatusLabel().getText());
			}
		});
		assertNull(trader().session);
		p.login("TRD01", "trade1", null);
		p.waitForMenu();
		assertEquals('T', p.getApplet().getMsgM().getCurrentUser().getUserType());
		assertEquals("TRD01", p.getApplet().getTraderID());
		assertNotNull(trader().session);
		assertEquals(0, trader().failCount);
	}

	/** A click on the status line's market signal opens the connection dialog: connected, signed in. */
	@Test
	public void signalOpensTheConnectionStatus() throws Exception {
		loggedIn();
		BaseScreen line = p.waitForScreen("AStatusLineScreen");
		final Component signal = RunningProgram.find(line, "signalMKT");
		final MouseEvent click = new MouseEvent(signal, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false);
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				MouseListener[] ls = signal.getMouseListeners();
				for (int i = 0; i < ls.length; i++) {
					ls[i].mouseReleased(click);
				}
			}
		});
		Window dlg = p.waitForWindow(ConnectionStatusDialog.class);
		p.screenshot(new File(SHOTS, "trader-status.png"));
		assertEquals(ConnectionStatusDialog.getConnected(), ((Label) RunningProgram.find(dlg, "statusText")).getText().trim());
		assertEquals("Log On", ((Label) RunningProgram.find(dlg, "signinText1")).getText().trim());
		dlg.setVisible(false);
	}

	/** A voluntary password change; a wrong old password is refused by the server (rpv -2). */
	@Test
	public void voluntaryPasswordChange() throws Exception {
		loggedIn();
		p.pressKeys(p.keyOf("AChangePasswordScreen"));
		BaseScreen s = p.waitForScreen("AChangePasswordScreen");
		final Label status = (Label) RunningProgram.find(s, "statusLabel");
		change(s, "WRONG1", "TRADE222");
		p.waitFor("the refusal", new RunningProgram.Condition() {
			public boolean met() {
				return "Old password is not correct".equals(status.getText());
			}
		});
		change(s, "trade1", "TRADE222");
		p.waitFor("the change", new RunningProgram.Condition() {
			public boolean met() {
				return "Change Password Successful".equals(status.getText());
			}
		});
		assertEquals("TRADE222", trader().password);
		p.screenshot(new File(SHOTS, "trader-password.png"));
	}

	private void change(BaseScreen s, String old, String next) throws Exception {
		String[] fields = { "oldPwdTextField", "newPwdTextField", "confirmNewPwdTextField" };
		String[] values = { old, next, next };
		for (int i = 0; i < fields.length; i++) {
			Component f = RunningProgram.find(s, fields[i]);
			p.setText(f, values[i]);
			p.pressOn(f, KeyEvent.VK_ENTER);
		}
	}

	/** Last: the ExitKey logs the trader off on the server and ends the program (MainFrame.dispose). */
	@Test
	public void zExitEndsTheProgram() throws Exception {
		loggedIn();
		assertNotNull(trader().session);
		p.pressKeys(p.getApplet().getMappingFuncKey().getExitKey());
		p.waitFor("the window to close", new RunningProgram.Condition() {
			public boolean met() {
				return !p.getFrame().isDisplayable();
			}
		});
		assertNull(trader().session);
		assertFalse(p.getFrame().isVisible());
	}
}
