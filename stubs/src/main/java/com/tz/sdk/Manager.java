package com.tz.sdk;

import android.app.Activity;
import android.content.Context;

import com.tz.sdk.bean.User;
import com.tz.sdk.listener.ExitGame;
import com.tz.sdk.listener.LoginListener;
import com.tz.sdk.listener.LogoutListener;
import com.tz.sdk.listener.PayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TZ SDK, a sign-in and billing service that no registry serves. Login answers
 * with a user, pay answers unpaid unless a test's own call sets it paid, and the exit prompt
 * confirms at once. Each call is kept in {@link #calls}; role reports as "name:type".
 */
public class Manager {
	public static final List<String> calls = new ArrayList<String>();
	private static LogoutListener logoutListener;
	private static boolean paid = false;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** Plays an SDK-side logout to the listener that init kept. */
	public static void fireLogout() {
		logoutListener.onLogoutSucess();
	}

	public static void init(Context context, LogoutListener listener) {
		calls.add("init");
		logoutListener = listener;
	}

	public static void splash(Context context, boolean landscape) {
		calls.add("splash");
	}

	public static void login(Activity activity, LoginListener listener) {
		calls.add("login");
		listener.onLoginSucess(new User());
	}

	public static void pay(Activity activity, String orderId, String serverId, String serverName,
			String roleId, String roleName, String level, String partyName, String vip,
			String productName, String productDesc, int count, String price, String ext,
			PayListener listener) {
		calls.add("pay");
		if (paid) {
			listener.onPaySuccess();
		} else {
			listener.onPayCancel();
		}
	}

	public static void exitGame(Context context, ExitGame exitGame) {
		calls.add("exit");
		exitGame.exitGame();
	}

	public static void createRole(Context context, String serverId, String serverName,
			String roleId, String roleName, String level, String partyName, String vip,
			String balance, int type, String createTime, String levelTime) {
		calls.add("createRole:" + type);
	}

	public static void enterGame(Context context, String serverId, String serverName,
			String roleId, String roleName, String level, String partyName, String vip,
			String balance, int type, String createTime, String levelTime) {
		calls.add("enterGame:" + type);
	}

	public static void levelChange(Context context, String serverId, String serverName,
			String roleId, String roleName, String level, String partyName, String vip,
			String balance, int type, String createTime, String levelTime) {
		calls.add("levelChange:" + type);
	}

	public static void exitGame(Context context, String serverId, String serverName,
			String roleId, String roleName, String level, String partyName, String vip,
			String balance, int type, String createTime, String levelTime) {
		calls.add("exitGame:" + type);
	}

	public static void onPause() {
		calls.add("onPause");
	}

	public static void onResume() {
		calls.add("onResume");
	}
}
