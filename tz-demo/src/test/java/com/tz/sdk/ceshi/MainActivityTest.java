/*
 * Robolectric tests for MainActivity that build it, click its nine buttons, and compare the order
 * of entries in Manager's static calls list. Startup already records calls, so each test's
 * expected order depends on when that list is cleared.
 */
package com.tz.sdk.ceshi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.administrator.miyu_fastaccess_sdk.R;
import com.tz.sdk.Manager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	// init, splash, login, pay, exit, create role, enter, level change, exit report
	private static final int[] BUTTONS = {R.dimen.payeco_small_textsize,
			R.dimen.payeco_smaller_textsize, R.dimen.tz_dimen_btn_height,
			R.dimen.tz_dimen_editext_height, R.dimen.tz_dimen_float_spac_width,
			R.dimen.tz_dimen_large, R.dimen.tz_dimen_larger,
			R.dimen.tz_dimen_login_line_space, R.dimen.tz_dimen_medium};
	private MainActivity a;

	@Before
	public void setUp() {
		// Manager's state is static and survives from one test to the next, so it is reset before
		// the activity is built.
		Manager.calls.clear();
		Manager.setPaid(false);
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startRunsInitSplashLoginAndReports() {
		// Only the first six entries are compared, so anything recorded after them is ignored.
		assertEquals(asList("init", "splash", "login", "createRole:2", "enterGame:3",
				"levelChange:4"), Manager.calls.subList(0, 6));
		for (int id : BUTTONS) {
			assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		}
		String md5 = ((TextView) a.findViewById(R.dimen.tz_dimen_pay_title_height))
				.getText().toString();
		// The label must end in exactly 32 lowercase hex digits; the text itself is passed as the
		// failure message.
		assertTrue(md5, md5.matches("APK包md5: [0-9a-f]{32}"));
		Manager.fireLogout();
		assertEquals("注销成功,回到游戏登录页面", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachButtonMakesItsCall() {
		// Clearing drops the startup calls, so only click results remain.
		Manager.calls.clear();
		for (int id : BUTTONS) {
			a.findViewById(id).performClick();
		}
		// Nine clicks give thirteen entries: the login click is followed by createRole:2,
		// enterGame:3 and levelChange:4, and the exit click by exitGame:5.
		assertEquals(asList("init", "splash", "login", "createRole:2", "enterGame:3",
				"levelChange:4", "pay", "exit", "exitGame:5", "createRole:2", "enterGame:3",
				"levelChange:4", "exitGame:5"), Manager.calls);
	}

	@Test
	public void exitSendsExitReportAndFinishes() {
		Manager.calls.clear();
		a.findViewById(R.dimen.tz_dimen_float_spac_width).performClick();
		assertEquals(asList("exit", "exitGame:5"), Manager.calls);
		assertTrue(a.isFinishing());
	}
}
