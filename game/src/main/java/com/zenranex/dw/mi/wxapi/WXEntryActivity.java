/*
 * Serves as the activity that the WeChat SDK sends responses to for this package. onCreate creates
 * and registers an API object for WXManager's app id and gives it the intent that started the
 * activity, with this activity as the event handler. onResp picks a message for the error code,
 * sends the raw code to WXManager's ShareCall, closes the activity and shows the toast, so each
 * launch handles one response.
 */
package com.zenranex.dw.mi.wxapi;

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
	 * Static and replaced on each onCreate, so other code reading it sees the object from the
	 * latest instance.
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

		api.handleIntent(this.getIntent(), this);

	}

	public void onReq(BaseReq req) {
		Log.i("onReq", "COMMAND_GETMESSAGE_FROM_WX");
		switch (req.getType()) {
		default:
			break;
		}

		return;
	}

	public void onResp(BaseResp resp) {
		int result = 0;
		int nResult = resp.errCode;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = AppActivity.getResID(AppActivity.getApp(), "errcode_success", "string");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = AppActivity.getResID(AppActivity.getApp(), "errcode_cancel", "string");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			// ERR_AUTH_DENIED (-4) maps to errcode_deny; codes such as ERR_COMM (-1) fall to the
			// default branch, though the raw code still reaches ShareCall.
			result = AppActivity.getResID(AppActivity.getApp(), "errcode_deny", "string");
			break;
		default:
			result = AppActivity.getResID(AppActivity.getApp(), "errcode_unknown", "string");
			break;
		}
		Log.i("onResp", "result:" + result + " nResultCode:" + nResult);

		goToGetMsg(nResult);
		Toast.makeText(this,result,Toast.LENGTH_LONG).show();
	}

	// Passes the WeChat result code on to the share callback and closes this activity.
	private void goToGetMsg(int nResult) {
		WXManager.getInstance().ShareCall(nResult);
		finish();
	}
}
