package com.belrevex.open.fastaccess.channel;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** Stand-in for the fastaccess host, the program that loads channel plug-ins: what the game calls on a channel. */
public interface ChannelInterface {
	void applicationInit(Context context);

	void onCreate(Context context);

	void login(Context context, Object customParam);

	void logout(Context context, Object customParam);

	void exit(Context context, Object customParam, ExitCallback exitCallback);

	void pay(Context context, PayParams payParams, PayCallback payCallback);

	void setUserExtData(Context context, Map<String, String> userExtData);

	void onPause(Context context);

	void onResume(Context context);

	void onStart(Context context);

	void onStop(Context context);

	void onNewIntent(Intent intent);

	void onRestart(Context context);

	void onBackPressed();

	void onDestroy(Context context);

	void onActivityResult(Context context, int requestCode, int resultCode, Intent data);
}
