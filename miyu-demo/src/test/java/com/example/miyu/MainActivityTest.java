/*
 * Drives MainActivity under Robolectric, clicking its buttons by id and reading MiYuGame.calls.
 * MiYuGame is reset before setup, and setup runs create, start and resume, so the calls begin with
 * onCreate, splash:true, login, onStart and onResume.
 */
package com.example.miyu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;

import com.app.yjy.game.MiYuGame;
import com.belrevex.dzwz.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
	private MainActivity a;

	@Before
	public void start() {
		MiYuGame.reset();
		a = c.setup().get();
	}

	/**
	 * Clicks the views with these ids in the order given; the ids are the R.dimen values
	 * MainActivity uses for its buttons.
	 */
	private void click(int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
		}
	}

	@Test
	public void startSplashesAndLogsIn() {
		// The enter-game button, which reports type 3 with the uid set by the login run on create.
		click(R.dimen.payeco_pwkeyboard_button_textsize);
		assertEquals(asList("onCreate", "splash:true", "login", "onStart", "onResume",
				"enterGame:" + MiYuGame.userId + ":3"), MiYuGame.calls);
	}

	@Test
	public void eachButtonMakesItsCall() {
		// Drops the startup calls; the first batch clicks login, select server, create, enter,
		// level change, role exit, pay and exit.
		MiYuGame.calls.clear();
		click(R.dimen.payeco_button_textsize, R.dimen.payeco_normal_textsize, R.dimen.payeco_pw_textsize,
				R.dimen.payeco_pwkeyboard_button_textsize, R.dimen.payeco_small_textsize,
				R.dimen.payeco_smaller_textsize, R.dimen.payeco_larger_textsize,
				R.dimen.payeco_middle_textsize);
		String u = ":" + MiYuGame.userId + ":";
		// changeAccount signs in a new user, so the createRole after it carries the newer userId
		// while the earlier reports use u.
		click(R.dimen.payeco_large_textsize, R.dimen.payeco_pw_textsize);
		assertEquals(asList("login", "selectServer" + u + 1, "createRole" + u + 2, "enterGame" + u + 3,
				"levelChange" + u + 4, "exitGame" + u + 5, "pay:122222:购买游戏币", "exitGame",
				"changeAccount", "createRole:" + MiYuGame.userId + ":2"), MiYuGame.calls);
	}

	@Test
	public void lifecycleReachesSdk() {
		MiYuGame.calls.clear();
		final List<String> seen = new ArrayList<String>();
		// A proxy records the name of every lifecycle callback so that resumes can be counted.
		a.getApplication().registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {ActivityLifecycleCallbacks.class},
				(proxy, method, args) -> seen.add(method.getName())));
		c.pause().stop().restart().resume().newIntent(new Intent());
		// The activity is resumed exactly once across this sequence.
		assertEquals(1, Collections.frequency(seen, "onActivityResumed"));
		a.onActivityResult(1, 0, null);
		a.onBackPressed();
		c.pause().stop().destroy();
		// Each lifecycle step reaches MiYuGame once, in order.
		assertEquals(asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
				"onActivityResult", "onBackPressed", "onPause", "onStop", "onDestroy"), MiYuGame.calls);
	}

	@Test
	public void unpaidPayFails() {
		// After reset the paid flag is false, so pay answers with failure and the failure toast is
		// shown.
		click(R.dimen.payeco_larger_textsize);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}
}
