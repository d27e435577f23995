/*
 * Handles results that the WeChat SDK returns to this package. onCreate creates and registers an
 * IWXAPI handle from WXManager.APP_ID and lets it dispatch the launch intent to this activity. A
 * response reaches WXManager as a raw code, the activity closes, and a toast named after the code
 * is shown; a request is just logged.
 */
package com.zenranex.dwmb.wxapi;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Static and shared; the latest onCreate overwrites it, and it is null before any onCreate.
	 */
	public static IWXAPI api = null;
	// 是否支持微信朋友圈；
	private int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	// 根据实际情况修改 APP_ID;
	private String APP_ID = WXManager.APP_ID;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Log.i("onCreate", "WXEntryActivity");
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		api.registerApp(APP_ID); /** 注册appId */
		// Dispatches to onReq or onResp on this instance, so it needs the handle registered first.
		api.handleIntent(getIntent(), this);
    }

	@Override
	public void onReq(BaseReq req) {
		Log.i("onReq", "COMMAND_GETMESSAGE_FROM_WX");
		
		// The switch has only a default branch, so no request type does anything beyond the log
		// line above.
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		int result;
		
		// The raw code goes to ShareCall, while result is reused for a resource ID.
		int nResult = resp.errCode;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = AppActivity.getResID(AppActivity.getApp(),"errcode_success", "string");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = AppActivity.getResID(AppActivity.getApp(),"errcode_cancel", "string");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = AppActivity.getResID(AppActivity.getApp(),"errcode_deny", "string");
			break;
		default:
			result = AppActivity.getResID(AppActivity.getApp(),"errcode_unknown", "string");
			break;
		}
		
		Log.i("onResp", "result:"+result+" nResultCode:"+nResult);
		// Calls ShareCall before the toast is built, passing the SDK's code, not the string ID.
		goToGetMsg(nResult);
		// result is a string resource ID, so the looked-up name must exist in the app's resources.
		// The toast still shows after finish().
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
	

	private void goToGetMsg(int nResult) {
		WXManager.getInstance().ShareCall(nResult);
		WXEntryActivity.this.finish();
	}
	
}
