package com.miyu.game.lib.callback;

/** Stand-in for the MiYu SDK's listener for a logout made on the SDK's side. */
public interface MiYuGameLogoutListener {
	void onLogoutSuccess();
}
