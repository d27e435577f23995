package com.belrevex.open.fastaccess.channel.callback;

import com.belrevex.open.fastaccess.channel.UserLoginResponse;

/** Stand-in for the fastaccess host, the program that loads channel plug-ins: the answer of a session check. */
public interface ILoginResponse {
	void success(UserLoginResponse response);

	void fail(String s);
}
