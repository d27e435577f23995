package com.tz.sdk.utils;

/** Stand-in for the TZ SDK's log helper. */
public class Log {
	public static void i(String msg) {
		android.util.Log.i("tzsdk", msg);
	}
}
