/*
 * Robolectric tests that drive MainActivity against the UC SDK stub. Each test builds a fresh
 * activity in the field initializer. The click helper presses a dialog button and runs pending
 * main-looper work. The pay helper clicks the button for a pay type and returns the newest
 * MainActivity log line.
 */
package com.game.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import cn.uc.gamesdk.UCGameSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();

	@After
	public void reset() {
		// The SDK object is a static singleton, so a paid flag set in one test would otherwise
		// carry into later tests.
		UCGameSdk.defaultSdk().setPaid(false);
	}

	void click(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String pay(int type) {
		// The first child of the content frame is the LinearLayout, and child index equals pay
		// type.
		ViewGroup layout = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		layout.getChildAt(type).performClick();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainActivity");
		// The newest entry is taken, so the callback must have logged before performClick returns.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void init() {
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		assertEquals("PayUc", act.pay.getAppName());
	}

	@Test
	public void pay() {
		String msg = pay(0);
		assertTrue(msg, msg.startsWith("false,") && msg.contains(",2,uc_失败"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		UCGameSdk.defaultSdk().setPaid(true);
		msg = pay(1);
		// The stub builds its response as order=...&amount=order_amount, so the tail checks the
		// amount that was sent for item 1.
		assertTrue(msg, msg.startsWith("true,100,6,") && msg.endsWith("amount=6.00"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payCode() {
		TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		String[][] cases = {{"46002", "MM002"}, {"46006", "LT002"}, {"46011", "DX002"}, {"", "MM002"}};
		for (String[] c : cases) {
			shadowOf(tm).setSimOperator(c[0]);
			assertEquals(c[0], c[1], act.pay.getPayCode(1));
		}
	}

	@Test
	public void exit() {
		act.onBackPressed();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("继续游戏", ShadowToast.getTextOfLatestToast());
		assertFalse(act.isFinishing());
		act.onBackPressed();
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(act.isFinishing());

		final boolean[] called = {false};
		// A second activity is built because the first one is already finishing.
		MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
		other.pay.exit(new ExitListener() {
			@Override
			public void exit() {
				called[0] = true;
			}
		});
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(called[0]);
		assertFalse(other.isFinishing());
	}
}
