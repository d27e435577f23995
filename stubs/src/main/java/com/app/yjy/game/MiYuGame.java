package com.app.yjy.game;

import android.content.Context;
import android.content.Intent;

import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the MiYu SDK, a sign-in and billing service that no registry serves. */
public class MiYuGame {
	/**
	 * Kept calls: "splash:<landscape>", role reports and selectServer as "name:<uid>:<type>", pay as
	 * "pay:<productId>:<desc>", the exit prompt as "exitGame", the others by name ("login", "onPause").
	 */
	public static final List<String> calls = new ArrayList<String>();
	/**
	 * The last sign-in answer, {"result":1,"userid":"user<n>","sessionid":"session<n>"}, n new each
	 * time. Pay answers failure unless {@link #setPaid} set it paid; the exit prompt confirms at once.
	 */
	public static String userId;
	public static String sessionId;
	/** The callback of the last sign-in, for a test to play failure, cancel or other answers. */
	public static MiYuGameCallback signInCallback;
	/** The role data of the last role report: server id and name, role id and name, level, party, vip. */
	public static List<String> lastRole;
	private static int users = 0;
	private static boolean paid = false;
	private static MiYuGameLogoutListener logoutListener;

	/** Clears the kept calls, the listener and the paid flag. */
	public static void reset() {
		calls.clear();
		paid = false;
		logoutListener = null;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** Plays an SDK-side logout to the listener that onCreate kept. */
	public static void fireLogout() {
		logoutListener.onLogoutSuccess();
	}

	public static void splash(Context context, boolean landscape) {
		calls.add("splash:" + landscape);
	}

	public static void onCreate(Context context, MiYuGameLogoutListener listener) {
		calls.add("onCreate");
		logoutListener = listener;
	}

	public static void login(Context context, MiYuGameCallback callback) {
		calls.add("login");
		signIn(callback);
	}

	public static void changeAccount(Context context, MiYuGameCallback callback) {
		calls.add("changeAccount");
		signIn(callback);
	}

	private static void signIn(MiYuGameCallback callback) {
		signInCallback = callback;
		users++;
		userId = "user" + users;
		sessionId = "session" + users;
		try {
			callback.onMiYuGameSucess(new JSONObject().put("result", 1).put("userid", userId)
					.put("sessionid", sessionId).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void exitGame(Context context, MiYuGameExitCallback callback) {
		calls.add("exitGame");
		callback.exitGame();
	}

	public static void selectServer(Context context, String uid, String serverId, String serverName,
			String gameName, String ext, int type) {
		calls.add("selectServer:" + uid + ":" + type);
	}

	public static void createRole(Context context, String uid, String serverId, String serverName,
			String roleId, String roleName, String level, String partyName, String gameName,
			String profession, String vip, String balance, String ext, int type, long createTime,
			long levelTime) {
		report("createRole", uid, type, serverId, serverName, roleId, roleName, level, partyName, vip);
	}

	public static void enterGame(Context context, String uid, String serverId, String serverName,
			String roleId, String roleName, String level, String partyName, String gameName,
			String profession, String vip, String balance, String ext, int type, long createTime,
			long levelTime) {
		report("enterGame", uid, type, serverId, serverName, roleId, roleName, level, partyName, vip);
	}

	public static void levelChange(Context context, String uid, String serverId, String serverName,
			String roleId, String roleName, String level, String partyName, String gameName,
			String profession, String vip, String balance, String ext, int type, long createTime,
			long levelTime) {
		report("levelChange", uid, type, serverId, serverName, roleId, roleName, level, partyName, vip);
	}

	public static void exitGame(Context context, String uid, String serverId, String serverName,
			String roleId, String roleName, String level, String partyName, String gameName,
			String profession, String vip, String balance, String ext, int type, long createTime,
			long levelTime) {
		report("exitGame", uid, type, serverId, serverName, roleId, roleName, level, partyName, vip);
	}

	private static void report(String name, String uid, int type, String... role) {
		calls.add(name + ":" + uid + ":" + type);
		lastRole = Arrays.asList(role);
	}

	public static void pay(Context context, String uid, String orderId, int amount,
			String productId, String productDesc, String productName, String moneyName, String vip,
			int level, String partyName, String roleId, String roleName, String serverId,
			String serverName, String ext, String ext2, String gameName, MiYuGameCallback callback) {
		calls.add("pay:" + productId + ":" + productDesc);
		if (paid) {
			callback.onMiYuGameSucess("success");
		} else {
			callback.onMiYuGameFailure();
		}
	}

	public static void onPause(Context context) {
		calls.add("onPause");
	}

	public static void onResume(Context context) {
		calls.add("onResume");
	}

	public static void onStart(Context context) {
		calls.add("onStart");
	}

	public static void onStop(Context context) {
		calls.add("onStop");
	}

	public static void onNewIntent(Intent intent, Context context) {
		calls.add("onNewIntent");
	}

	public static void onRestart(Context context) {
		calls.add("onRestart");
	}

	public static void onBackPressed(Context context) {
		calls.add("onBackPressed");
	}

	public static void onDestroy(Context context) {
		calls.add("onDestroy");
	}

	public static void onActivityResult(Context context, int requestCode, int resultCode,
			Intent data) {
		calls.add("onActivityResult");
	}
}
