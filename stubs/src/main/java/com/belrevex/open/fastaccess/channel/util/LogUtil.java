package com.belrevex.open.fastaccess.channel.util;

/** Stand-in for the fastaccess host, the program that loads channel plug-ins: its log helper. */
public class LogUtil {
	public static void i(String msg) {
		android.util.Log.i("fastaccess", msg);
	}
}
