package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat app and its SDK. It keeps the last request sent, so that a run can read
 * what would be shared, and answers a client API level that a test may set lower. An intent that
 * carries {@link #EXTRA_ERR_CODE} is WeChat's answer and goes to onResp; any other goes to onReq
 * with the intent's {@link #EXTRA_COMMAND_TYPE}.
 */
public class WXAPIFactory {
	public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";

	/** The API level of the installed client; timeline sharing needs 0x21020001 or above. */
	public static int supportAPI = 0x21050001;
	public static BaseReq lastReq = null;

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return id != null && id.equals(appId);
			}

			public int getWXAppSupportAPI() {
				return supportAPI;
			}

			public boolean sendReq(BaseReq req) {
				lastReq = req;
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent.hasExtra(EXTRA_ERR_CODE)) {
					BaseResp resp = new BaseResp();
					resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
					handler.onResp(resp);
				} else {
					final int command = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
					handler.onReq(new BaseReq() {
						{
							type = command;
						}
					});
				}
				return true;
			}
		};
	}
}
