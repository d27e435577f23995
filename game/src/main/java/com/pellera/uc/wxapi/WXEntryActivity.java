/*
 * Receives WeChat SDK callbacks for the game. onCreate builds an IWXAPI with the app id from
 * WXManager, registers it, then hands the launching intent to it so the SDK calls onReq or onResp
 * on this activity. onResp maps the response code to a string resource for a toast, passes the raw
 * code to WXManager and closes the activity.
 */
package com.pellera.uc.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.WXManager;

/**
 * 
 * 类描述 微信回调接口activity
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	/**
	 * Static, so each onCreate replaces the previous instance and the last one stays reachable
	 * after this activity finishes.
	 */
	public static IWXAPI api = null;
	private int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	private String APP_ID = WXManager.APP_ID;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Log.i("onCreate", "WXEntryActivity");

        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		api.registerApp(APP_ID);
		// Passing this activity as the handler routes the parsed request or response to onReq or
		// onResp below.
		api.handleIntent(getIntent(), this);
    }
	
	/**
	 * 微信发送消息给游戏
	 */
	public void onReq(BaseReq req) {	
		Log.i("onReq", "COMMAND_GETMESSAGE_FROM_WX");
		// The switch has no cases, so every request type is only logged.
		switch (req.getType()) {
		default:
			break;
		}
	}

	// 游戏发送消息给微信的回应
	public void onResp(BaseResp resp) {
		// result holds a string resource id, not the error code: ERR_USER_CANCEL selects the id of
		// "errcode_cancel", and any code other than the three listed falls to "errcode_unknown".
		int result = 0;
		int nResultCode = resp.errCode;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = AppActivity.getResID(AppActivity.getApp(), "errcode_success", "string");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = AppActivity.getResID(AppActivity.getApp(), "errcode_cancel", "string");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = AppActivity.getResID(AppActivity.getApp(), "errcode_deny", "string");
			break;
		default:
			result = AppActivity.getResID(AppActivity.getApp(), "errcode_unknown", "string");
			break;
		}

		Log.i("onResp", "result:" + result + " nResultCode:" + nResultCode);
		// The game gets the unmapped SDK code, not the resource id used for the toast.
		goToGetMsg(nResultCode);
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	/**
	 * 将微信接口callback交给游戏处理。
	 */
	private void goToGetMsg(int nResultCode) {
		WXManager.getInstance().ShareCall(nResultCode);
		finish();
	}
}
