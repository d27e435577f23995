package com.belrevex.open.fastaccess.channel;

/** Stand-in for the fastaccess host, the program that loads channel plug-ins: the game's login callback. */
public interface LoginCallback {
	void onLoginSuccess(UserLoginResponse response);

	void onLoginFailed(String msg);

	void onLogout(String msg);
}
