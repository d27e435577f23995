/*
 * Starts WeChat entry activities with an error code in the intent. It checks that each passes the
 * code to ShadowWXManager.results and finishes itself, and that the main one toasts the string
 * resource matching the code.
 */
package com.zenranex.dwmb.wxapi;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.ShadowWXManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	AppActivity a;

	@Before
	public void start() {
		// results is static, so it is cleared to keep answer's check on the newest entry tied to
		// this test.
		ShadowWXManager.results.clear();
		a = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Launches activity c with the code, then checks that the newest recorded result equals that
	 * code and that the activity is finishing.
	 */
	Activity answer(Class<? extends Activity> c, int code) {
		Intent i = new Intent(a, c).putExtra(WXAPIFactory.EXTRA_ERR_CODE, code);
		Activity e = Robolectric.buildActivity(c, i).setup().get();
		assertEquals(code, (int) ShadowWXManager.results.get(ShadowWXManager.results.size() - 1));
		assertTrue(e.isFinishing());
		return e;
	}

	@Test
	public void eachCodeIsPassedOnAndToasted() {
		// Codes 0, -2, -4 and -5 map in order to the success, cancel, deny and unknown strings.
		int[] codes = {0, -2, -4, -5};
		String[] texts = {"errcode_success", "errcode_cancel", "errcode_deny", "errcode_unknown"};
		for (int k = 0; k < 4; k++) {
			answer(WXEntryActivity.class, codes[k]);
			assertEquals(a.getString(AppActivity.getResID(a, texts[k], "string")), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void everyDeclaredEntryAnswers() throws Exception {
		int n = 0;
		// Walks the activities declared in the manifest; each whose name ends in
		// ".wxapi.WXEntryActivity" must answer, and there must be exactly 12.
		for (ActivityInfo ai : a.getPackageManager().getPackageInfo(a.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
			if (ai.name.endsWith(".wxapi.WXEntryActivity")) {
				answer((Class<? extends Activity>) Class.forName(ai.name), -2);
				n++;
			}
		}
		assertEquals(12, n);
	}
}
