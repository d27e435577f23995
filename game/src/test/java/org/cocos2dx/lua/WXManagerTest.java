/*
 * Checks AppActivity's static hooks and WXManager's share calls, each of which builds a
 * SendMessageToWX.Req that WXAPIFactory keeps in lastReq. start clears lastReq, sets supportAPI
 * and launches AppActivity, so getApp returns it before any share. WeChat counts as installed only
 * after installWeChat adds its package to the shadow package manager.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.belrevex.dzwz.R;
import com.tencent.mm.sdk.modelmsg.*;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXManagerTest {
	AppActivity a;

	@Before
	public void start() {
		// Both fields are static, so they are reset before each test.
		WXAPIFactory.lastReq = null;
		WXAPIFactory.supportAPI = 0x21050001;
		a = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	void installWeChat() {
		PackageInfo p = new PackageInfo();
		p.packageName = "com.tencent.mm";
		shadowOf(a.getPackageManager()).installPackage(p);
	}

	SendMessageToWX.Req req() {
		return (SendMessageToWX.Req) WXAPIFactory.lastReq;
	}

	static Bitmap thumb(SendMessageToWX.Req r) {
		return BitmapFactory.decodeByteArray(r.message.thumbData, 0, r.message.thumbData.length);
	}

	@Test
	public void gameStarts() {
		assertSame(a, AppActivity.getApp());
		assertEquals(R.drawable.icon, AppActivity.getResID(a, "icon", "drawable"));
		// Message 1 makes the handler toast the bundle's MY_DEF_Toast_STR, and idle runs the
		// posted message.
		Message m = a.handler.obtainMessage(1);
		Bundle b = new Bundle();
		b.putString("MY_DEF_Toast_STR", "hi");
		m.setData(b);
		m.sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareText() {
		WXManager.WXshareText("t", "d", 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Without WeChat installed, a toast is shown through the main looper and no request is
		// sent.
		assertEquals("请检查是否安装了微信", ShadowToast.getTextOfLatestToast());
		assertNull(req());
		installWeChat();
		WXManager.WXshareText("t", "d", 0);
		assertEquals(0, req().scene);
		assertEquals("t", ((WXTextObject) req().message.mediaObject).text);
		assertEquals("d", req().message.description);
		// With this supportAPI a scene 1 share still goes through; one lower, it sends no request.
		WXAPIFactory.supportAPI = 0x21020001;
		WXManager.WXshareText("t", "d", 1);
		assertEquals(1, req().scene);
		WXAPIFactory.lastReq = null;
		WXAPIFactory.supportAPI = 0x21020000;
		WXManager.WXshareText("t", "d", 1);
		assertNull(req());
	}

	@Test
	public void sharePic() throws Exception {
		installWeChat();
		File f = new File(a.getCacheDir(), "p.png");
		// A path with no file behind it sends nothing.
		WXManager.WXsharePic(f.getPath(), 0);
		assertNull(req());
		try (FileOutputStream o = new FileOutputStream(f)) {
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		WXManager.WXsharePic(f.getPath(), 0);
		assertTrue(req().message.mediaObject instanceof WXImageObject);
		// The thumbnail comes out 99 by 99 from the 300 by 200 picture, so the aspect ratio is not
		// kept.
		assertEquals(99, thumb(req()).getWidth());
		assertEquals(99, thumb(req()).getHeight());
	}

	@Test
	public void shareURL() {
		installWeChat();
		WXManager.WXshareURL("http://127.0.0.1/", "T", "D", 0);
		assertEquals("http://127.0.0.1/", ((WXWebpageObject) req().message.mediaObject).webpageUrl);
		assertEquals("T", req().message.title);
		assertEquals("D", req().message.description);
		// The URL share carries a 48 by 48 thumbnail.
		assertEquals(48, thumb(req()).getWidth());
		assertEquals(48, thumb(req()).getHeight());
	}
}
