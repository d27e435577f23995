package com.tz.sdk.listener;

import com.tz.sdk.bean.User;

/** Stand-in for the TZ SDK listener of the same name. */
public interface LoginListener {
	void onLoginSucess(User user);
	void onLoginFailed();
	void onLoginCancelled();
}
