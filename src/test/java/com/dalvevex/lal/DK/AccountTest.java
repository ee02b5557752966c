/*
 * Checks DuoKu sign-in and payment from both ends. Each test calls LaL's entry points and drains
 * the main looper with idle(). It then compares what DkPlatform logged with what reached the
 * native callbacks under "game". DkPlatform is a singleton, but setup calls its init, which clears
 * uid, session and paid, so every test starts logged out and unpaid.
 */
package com.dalvevex.lal.DK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.duoku.platform.DkPlatform;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends GameTestBase {
	/**
	 * The account argument the game is expected to receive. It is appended straight after the
	 * session id, so its leading space is the only separator.
	 */
	private static final String NAME = " PlaceHolder, Can not be Empty!";

	/**
	 * Returns the uid issued by this login, which the change-account test compares with the next
	 * one.
	 */
	private String login()
	{
		lal.loginbaidu();
		idle();
		return DkPlatform.getInstance().dkGetLoginUid();
	}

	/**
	 * Built from the platform's current uid and session, so it describes whichever login happened
	 * last.
	 */
	private static String loginResult()
	{
		DkPlatform platform = DkPlatform.getInstance();
		return "onLoginResult duoku " + platform.dkGetLoginUid() + " " + platform.dkGetSessionId() + NAME;
	}

	/**
	 * Asserts the latest dialog is the exit prompt, presses the given button, then idles so the
	 * answer reaches the game.
	 */
	private AlertDialog clickExitDialog(int button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("系统提示", shadowOf(dialog).getTitle().toString());
		assertEquals("是否要离开游戏?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		idle();
		return dialog;
	}

	@Test
	public void loginReportsThePlatformsUidAndSession()
	{
		login();
		assertEquals(Arrays.asList(loginResult()), logs("game"));
	}

	@Test
	public void logoutToastsAndTellsTheGame()
	{
		login();
		lal.logoutbaidu();
		idle();
		assertFalse(DkPlatform.getInstance().dkIsLogined());
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertEquals("onLogout", logs("game").get(1));
	}

	@Test
	public void changeAccountLogsOutThenInWithANewUid()
	{
		String first = login();
		lal.changeaccount();
		idle();
		assertNotEquals(first, DkPlatform.getInstance().dkGetLoginUid());
		// Entries 1 and 2 follow the first login: the logout, then a login line built from the new
		// uid.
		assertEquals(Arrays.asList("onLogout", loginResult()), logs("game").subList(1, 3));
	}

	@Test
	public void accountCentreShowsTheLoggedInUid()
	{
		String uid = login();
		lal.accountpic();
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().contains(uid));
	}

	@Test
	public void payLogsInFirstThenPaysAndReportsTheOrder()
	{
		// Not logged in yet, so the first request only logs in: the game gets onLoginResult and no
		// pay line is logged.
		lal.logpaymoney(6, "order1", "ext", "gems");
		idle();
		assertEquals(Arrays.asList(loginResult()), logs("game"));
		assertFalse(logs("DkPlatform").toString().contains("pay"));

		lal.logpaymoney(6, "order2", "ext", "gems");
		idle();
		assertTrue(logs("DkPlatform").contains("pay ratio=10 product=gems order=order2 money=6 extern=ext"));
		// paid is false after init, so the order is reported as failed.
		assertEquals("onPayResult false order2 orderid", logs("game").get(1));

		DkPlatform.getInstance().setPaid(true);
		lal.logpaymoney(6, "order3", "ext", "gems");
		idle();
		assertEquals("onPayResult true order3 orderid", logs("game").get(2));

		// Two requests before one idle() must both be paid, each with its own order, amount and
		// product.
		lal.logpaymoney(6, "order4", "ext4", "gems");
		lal.logpaymoney(12, "order5", "ext5", "coins");
		idle();
		assertTrue(logs("DkPlatform").contains("pay ratio=10 product=gems order=order4 money=6 extern=ext4"));
		assertEquals(Arrays.asList("onPayResult true order4 orderid", "onPayResult true order5 orderid"),
				logs("game").subList(3, 5));
	}

	@Test
	public void preApiLoginGoesOnToLoginAndTellsTheGame()
	{
		// No idle() here, so the test expects the pre-API path to log the uid and session and
		// reach the login callback synchronously.
		lal.platform.accountLoginForPreApi();
		DkPlatform platform = DkPlatform.getInstance();
		assertEquals(Arrays.asList("UID == " + platform.dkGetLoginUid() + ", SESSIONID == " + platform.dkGetSessionId()),
				logs("test"));
		assertEquals(Arrays.asList(loginResult()), logs("game"));
	}

	@Test
	public void exitDialogAnswersTheGame()
	{
		lal.exitsdk();
		idle();
		clickExitDialog(AlertDialog.BUTTON_POSITIVE);
		lal.exitsdk();
		idle();
		clickExitDialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("onExitResult true", "onExitResult false"), logs("game"));
	}

	@Test
	public void backKeyAsksBeforeFinishing()
	{
		// The dialog is expected without idle(), and only the positive button leaves LaL
		// finishing.
		lal.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickExitDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(lal.isFinishing());
		lal.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickExitDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(lal.isFinishing());
	}
}
