/*
 * Runs ZenranexSDK against a local SdkServer on its fixed port, with an extra /rec route that
 * records request URIs. start gives the SDK an AppActivity and a listener that collects result
 * codes before calling init. The tests check the codes in order, the toasts, the Base64 JSON
 * session, and the fields that doGet sets from HTTP replies. tearDown stops the SDK's queue and
 * the server so the port is free for the next test.
 */
package com.zenranex.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import com.sun.net.httpserver.HttpServer;
import com.zenranex.server.SdkServer;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZenranexSDKTest {
	static final String BASE = "http://127.0.0.1:" + SdkServer.PORT;
	List<Integer> codes = new ArrayList<>();
	List<String> uris = new ArrayList<>();
	HttpServer server;
	ZenranexSDK sdk;

	@Before
	public void setUp() throws Exception {
		server = SdkServer.start(SdkServer.PORT);
		// Answers 200 with no body and records the path with its query, so query building can be
		// checked.
		server.createContext("/rec", ex -> {
			uris.add(ex.getRequestURI().toString());
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		sdk = start(new ZenranexSDK());
	}

	@After
	public void tearDown() {
		sdk.mQueue.stop();
		server.stop(0);
	}

	/**
	 * The activity and listener must be set before init, because init reports code 0 through the
	 * listener.
	 */
	ZenranexSDK start(ZenranexSDK s) {
		s.setCurrentActivity(Robolectric.buildActivity(AppActivity.class).setup().get());
		s.setSdkListener((code, msg) -> codes.add(code));
		s.init();
		return s;
	}

	/**
	 * Polls for up to ten seconds, idling the main looper between sleeps so that results posted
	 * back from the request worker are applied; fails if the condition never holds.
	 */
	static void await(BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	JSONObject session() throws Exception {
		// The session is Base64 of UTF-8 JSON; flag 0 is Base64.DEFAULT.
		return new JSONObject(new String(Base64.decode(sdk.getSession(), 0), "UTF-8"));
	}

	@Test
	public void initReadsCfgAndCallsBack() {
		// Init reports only code 0 and fills the channel and URLs from the config it reads.
		assertEquals(Arrays.asList(0), codes);
		assertEquals("zenranex", sdk.mChannel);
		assertEquals(BASE + "/requestactivecode", sdk.mRequestActiveCodeUrl);
	}

	@Test
	public void initStopsAtMissingKey() {
		ZenranexSDK s = start(new ZenranexSDK() {
			protected String readConf() {
				// The game key is taken, but the login URL stays empty even though
				// login_verify_url is present, so reading stops at a key this config lacks.
				return "{activeCodeSwitch:true,ld_game_id:g,ld_game_key:k,login_verify_url:u}";
			}
		});
		assertEquals("k", s.mGamekey);
		assertEquals("", s.mLoginUrl);
		// tearDown stops only sdk's queue, so this second instance's queue is stopped here.
		s.mQueue.stop();
	}

	@Test
	public void accountCallbacksAndSession() throws Exception {
		sdk.login();
		JSONObject j = session();
		assertEquals("sample", j.getString("channel"));
		assertEquals("sample", j.getString("appid"));
		assertEquals("1", j.getString("platformid"));
		sdk.switchAccount();
		// platformid is "1" after login and "2" after switchAccount.
		assertEquals("2", session().getString("platformid"));
		sdk.logout();
		sdk.exit();
		// Init 0, login 2, switch 7, logout 5, exit 11, in call order.
		assertEquals(Arrays.asList(0, 2, 7, 5, 11), codes);
	}

	@Test
	public void payToastsProduct() {
		sdk.pay(Collections.singletonMap(LdSdk.PRODUCT_NAME, "钻石"));
		assertEquals("支付成功：钻石", ShadowToast.getTextOfLatestToast());
		// Index 1, because index 0 holds the init code.
		assertEquals(9, (int) codes.get(1));
	}

	@Test
	public void actionToasts() {
		Map<String, String> m = new HashMap<>();
		// Each action toasts a fixed text, checked right after it runs; an empty map is enough for
		// the role actions.
		Runnable[] acts = {sdk::enterPlatform, sdk::enterBBS, () -> sdk.showToolBar(1), sdk::hideToolBar,
				sdk::destroy, () -> sdk.createRole(m), () -> sdk.enterGame(m), () -> sdk.recordRoleInf(m)};
		String[] texts = {"打开用户中心", "打开BBS", "打开悬浮窗口", "关闭悬浮窗口", "退出SDK", "统计创建角色数据",
				"统计进入游戏数据", "记录玩家等级变化"};
		for (int i = 0; i < acts.length; i++) {
			acts[i].run();
			assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void functionSupport() {
		assertTrue(sdk.isFunctionSupported("pay"));
		assertFalse(sdk.isFunctionSupported("wxLogin"));
	}

	@Test
	public void doGetSetsUserAndOrder() throws Exception {
		// A uid with a space, an ampersand and non-ASCII text comes back unchanged in mUserID.
		sdk.doGet(Collections.singletonMap("uid", "玩家 4&2"), LdSdk.GET_TYPE_LOGIN);
		await(() -> "玩家 4&2".equals(sdk.mUserID));
		sdk.doGet(Collections.singletonMap("uid", "s"), LdSdk.GET_TYPE_SWITCHACCOUNT);
		await(() -> "s".equals(sdk.mUserID));
		sdk.mOrder = "x";
		sdk.doGet(new HashMap<>(), LdSdk.GET_TYPE_ORDER);
		// The order reply replaces "x" with a value longer than 30 characters.
		await(() -> sdk.mOrder != null && sdk.mOrder.length() > 30);
	}

	@Test
	public void doGetQueryAndFailures() throws Exception {
		Map<String, String> p = new LinkedHashMap<>();
		p.put("a", "x y&");
		p.put("b", "2");
		// /rec answers with no body, which leaves mOrder null.
		sdk.mOrderUrl = BASE + "/rec";
		sdk.mOrder = "x";
		sdk.doGet(p, LdSdk.GET_TYPE_ORDER);
		await(() -> sdk.mOrder == null);
		sdk.doGet(new HashMap<>(), LdSdk.GET_TYPE_ORDER);
		await(() -> uris.size() == 2);
		// Parameters are joined in map order and form-encoded, a space as "+" and "&" as "%26"; an
		// empty map adds no "?".
		assertEquals(Arrays.asList("/rec?a=x+y%26&b=2", "/rec"), uris);
		// An unmatched path also ends with mOrder null.
		sdk.mOrderUrl = BASE + "/nope";
		sdk.mOrder = "x";
		sdk.doGet(p, LdSdk.GET_TYPE_ORDER);
		await(() -> sdk.mOrder == null);
	}
}
