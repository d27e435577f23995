package com.miyu.game.lib.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the MiYu SDK's helper: a short toast. */
public class Util {
	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
