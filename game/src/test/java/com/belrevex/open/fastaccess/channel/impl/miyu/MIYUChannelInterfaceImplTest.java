/*
 * Drives MIYUChannelInterfaceImpl against MiYuGame, which records each SDK call in MiYuGame.calls,
 * and collects the game-side callbacks in log. setUp resets MiYuGame and builds the channel from a
 * landscape config with one product (gem, amount 6, id p6). It wires the init, pay and login
 * callbacks and then calls onCreate, so every calls list starts with "onCreate". Each test checks
 * the order of SDK calls against the order of callbacks.
 */
package com.belrevex.open.fastaccess.channel.impl.miyu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.app.yjy.game.MiYuGame;
import com.app.yjy.game.MiYuGameApplication;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.PayParams;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.miyu.game.lib.callback.MiYuGameCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MIYUChannelInterfaceImplTest {
	/**
	 * Callback results in arrival order, such as "init:<msg>", "paid", "payFailed",
	 * "ok:<uid>:<session>", "failed" and "logout:<msg>".
	 */
	private final List<String> log = new ArrayList<String>();
	private final PayCallback pay = new PayCallback() {
		public void onSuccess(String m) { log.add("paid"); }
		public void onFail(String m) { log.add("payFailed"); }
	};
	private Activity act;
	private MIYUChannelInterfaceImpl ch;

	@Before
	public void setUp() {
		// Clears the recorded calls, paid flag and logout listener left by the previous test, but
		// the user counter keeps growing, so tests compare against MiYuGame.userId rather than
		// fixed ids.
		MiYuGame.reset();
		act = Robolectric.buildActivity(Activity.class).setup().get();
		ch = new MIYUChannelInterfaceImpl(new BuildPackageInfo(new BuildPackageInfo.ChannelInfo("miyu",
				"{gameName:'G',moneyName:'coin',screenOrientation:'landscape',"
				+ "appstoreProducts:[{storeName:'gem',storeAmount:'6',storeId:'p6',storeDes:'six gems'}]}")));
		ch.setInitCallback(m -> log.add("init:" + m));
		ch.setPayCallback(pay);
		ch.setLoginCallback(new LoginCallback() {
			public void onLoginSuccess(UserLoginResponse r) { log.add("ok:" + r.getChannelUid() + ":" + r.getSessionId()); }
			public void onLoginFailed(String m) { log.add("failed"); }
			public void onLogout(String m) { log.add("logout:" + m); }
		});
		ch.onCreate(act);
	}

	/**
	 * The success entry expected for the user that MiYuGame signed in last.
	 */
	private String user() {
		return "ok:" + MiYuGame.userId + ":" + MiYuGame.sessionId;
	}

	@Test
	public void initSplashesInConfiguredOrientation() {
		// "splash:true" follows from screenOrientation 'landscape' in the config.
		ch.applicationInit(act);
		assertEquals(asList("onCreate", "splash:true"), MiYuGame.calls);
		assertEquals(asList("init:success"), log);
	}

	@Test
	public void sdkLogoutReachesGame() {
		// fireLogout plays the listener registered in onCreate, and the game receives the logout
		// with an empty message.
		MiYuGame.fireLogout();
		assertEquals(asList("logout:"), log);
	}

	@Test
	public void loginAnswers() {
		ch.login(act, null);
		String first = user();
		// The impl's sign-in callback, kept so that other answers can be replayed into it.
		MiYuGameCallback cb = MiYuGame.signInCallback;
		cb.onMiYuGameFailure();
		cb.onMiYuGameCancel();
		cb.onMiYuGameSucess("{}");
		cb.onMiYuGameSucess("{result:0}"); // as the code says: no callback
		// Failure, cancel and "{}" each give "failed", while the "{result:0}" answer adds nothing,
		// so four answers leave three failures.
		assertEquals(asList(first, "failed", "failed", "failed"), log);
	}

	@Test
	public void logoutSignsInNewUser() {
		ch.login(act, null);
		String first = user();
		// Logout signs in a fresh user, so the second entry carries the new ids and no "logout:"
		// entry appears.
		ch.logout(act, null);
		assertEquals(asList(first, user()), log);
	}

	@Test
	public void exitReportsThenExits() {
		ch.login(act, null);
		MiYuGame.calls.clear();
		// The exit callback writes "exited" into calls, which shows that it runs after both exit
		// calls.
		ch.exit(act, null, m -> MiYuGame.calls.add("exited"));
		// Exit first shows the exit prompt and then reports exitGame with type 5 for the signed-in
		// user.
		assertEquals(asList("exitGame", "exitGame:" + MiYuGame.userId + ":5", "exited"), MiYuGame.calls);
		// No role data was ever set, so all seven role fields are reported as "0".
		assertEquals(asList("0", "0", "0", "0", "0", "0", "0"), MiYuGame.lastRole);
	}

	@Test
	public void payFindsProductAndReportsResult() {
		// Amount 7 matches no product, so only the toast appears, with no SDK pay call and no
		// callback.
		ch.pay(act, new PayParams("gem", 7), pay);
		assertEquals("商品信息未配置", ShadowToast.getTextOfLatestToast());
		ch.pay(act, new PayParams("gem", 6), pay);
		MiYuGame.setPaid(true);
		ch.pay(act, new PayParams("gem", 6), pay);
		assertEquals(asList("onCreate", "pay:p6:six gems", "pay:p6:six gems"), MiYuGame.calls);
		// The first matched pay runs with paid false and gives payFailed, and the second gives
		// paid.
		assertEquals(asList("payFailed", "paid"), log);
		// A trade number is saved for each of the three calls, even the unmatched one; each is
		// "miyu_" plus a UUID-shaped string and differs per call.
		assertEquals(3, ch.savedTradeNos.size());
		assertTrue(ch.savedTradeNos.get(0).matches("miyu_[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
		assertFalse(ch.savedTradeNos.get(0).equals(ch.savedTradeNos.get(1)));
	}

	@Test
	public void roleActionsSendReports() {
		ch.login(act, null);
		Map<String, String> d = new HashMap<String, String>();
		String[] role = {"ZONE_ID", "ZONE_NAME", "ROLE_ID", "ROLE_NAME", "ROLE_LEVEL", "PARTY_NAME", "VIP"};
		for (String k : role) {
			d.put(k, k);
		}
		for (String a : new String[] {"1", "2", "3", "9"}) {
			d.put("ACTION", a);
			ch.setUserExtData(act, d);
		}
		String u = ":" + MiYuGame.userId + ":";
		// ACTION 1, 2 and 3 send enterGame (3), levelChange (4) and createRole (2), while ACTION 9
		// sends nothing.
		assertEquals(asList("onCreate", "login", "enterGame" + u + "3", "levelChange" + u + "4",
				"createRole" + u + "2"), MiYuGame.calls);
		// The role fields reach the SDK in this order: zone id and name, role id and name, level,
		// party, vip.
		assertEquals(asList(role), MiYuGame.lastRole);
	}

	@Test
	public void lifecycleReachesSdk() {
		ch.onStart(act);
		ch.onResume(act);
		ch.onPause(act);
		ch.onStop(act);
		ch.onRestart(act);
		ch.onNewIntent(new Intent());
		ch.onActivityResult(act, 1, 0, null);
		ch.onBackPressed();
		ch.onDestroy(act);
		// Each lifecycle hook is forwarded once, in the order it was called.
		assertEquals(asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
				"onActivityResult", "onBackPressed", "onDestroy"), MiYuGame.calls);
	}

	@Test
	public void inheritedApplicationIsMiYuOnly() {
		AccessChannelApplication a = new AccessChannelApplication();
		// Only a MiYuGameApplication counts as the inherited channel application; a plain
		// Application does not.
		assertTrue(a.isInheritedChannelApplication(new MiYuGameApplication()));
		assertFalse(a.isInheritedChannelApplication(new Application()));
	}
}
