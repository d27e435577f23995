package com.zenranex.sdk;

/**
 * The game's listener for channel SDK results, handed in by the Lua side: a code (init 0, login
 * 2, logout 5, switch 7, pay 9, exit 11) and a message.
 */
public interface SdkListener {
	void onCallBack(int code, String msg);
}
