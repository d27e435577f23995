package org.cocos2dx.lua;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
	/** A transaction id unique per call: the type followed by the current time. */
	public static String buildTransaction(String type) {
		return type + System.currentTimeMillis();
	}

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
