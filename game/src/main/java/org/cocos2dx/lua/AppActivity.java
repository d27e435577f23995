package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * The game's launcher activity, which in the engine hosts the Lua runtime. The Lua side reaches
 * it through getApp, and message 1 on handler shows the bundle's MY_DEF_Toast_STR as a toast.
 */
public class AppActivity extends Activity {
	private static AppActivity app = null;

	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast.makeText(AppActivity.this, msg.getData().getString("MY_DEF_Toast_STR"), Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = this;
	}

	public static AppActivity getApp() {
		return app;
	}

	public static int getResID(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
