package com.miyu.game.lib.callback;

/** Stand-in for the MiYu SDK's answer to login, account change and pay. */
public interface MiYuGameCallback {
	void onMiYuGameSucess(String result);
	void onMiYuGameFailure();
	void onMiYuGameCancel();
}
