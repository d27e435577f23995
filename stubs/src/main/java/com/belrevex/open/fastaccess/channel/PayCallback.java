package com.belrevex.open.fastaccess.channel;

/** Stand-in for the fastaccess host, the program that loads channel plug-ins: the game's pay callback. */
public interface PayCallback {
	void onSuccess(String msg);

	void onFail(String msg);
}
