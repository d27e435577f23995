package com.belrevex.open.fastaccess.channel;

import android.content.Context;
import android.content.Intent;

import com.belrevex.open.fastaccess.channel.callback.ILoginResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the fastaccess host's channel base. It keeps the game's callbacks, the current
 * context and the channel user; validateSid answers from channelUid and sessionId (the host's
 * sign-in server is not rebuilt), saveCallbackInfo keeps the order and hands on to
 * onSaveCallbackInfoSuccess, and setUserExtData hands on to setUserExtData0.
 */
public abstract class AbstractChannelInterfaceImpl implements ChannelInterface {
	protected String channelUid;
	protected String sessionId;
	protected InitCallback initCallback;
	protected LoginCallback loginCallback2;
	protected PayCallback payCallback;
	public final List<String> savedTradeNos = new ArrayList<String>();
	private final BuildPackageInfo buildPackageInfo;
	private Context currentContext;

	public AbstractChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
		this.buildPackageInfo = buildPackageInfo;
	}

	public void setInitCallback(InitCallback initCallback) {
		this.initCallback = initCallback;
	}

	public void setLoginCallback(LoginCallback loginCallback) {
		this.loginCallback2 = loginCallback;
	}

	public void setPayCallback(PayCallback payCallback) {
		this.payCallback = payCallback;
	}

	public BuildPackageInfo.ChannelInfo getChannelInfo() {
		return buildPackageInfo.getChannelInfo();
	}

	public Context getCurrentContext() {
		return currentContext;
	}

	protected void validateSid(Context context, ILoginResponse response) {
		response.success(new UserLoginResponse(channelUid, sessionId));
	}

	protected void saveCallbackInfo(Context context, String tradeNo, PayParams payParams) {
		savedTradeNos.add(tradeNo);
		onSaveCallbackInfoSuccess(context, tradeNo, payParams);
	}

	protected abstract void onSaveCallbackInfoSuccess(Context context, String tradeNo, PayParams payParams);

	protected abstract void useComplexServerPayCallback();

	protected abstract void setUserExtData0(Context context, Map<String, String> userExtData);

	@Override
	public void setUserExtData(Context context, Map<String, String> userExtData) {
		setUserExtData0(context, userExtData);
	}

	@Override
	public void onCreate(Context context) {
		currentContext = context;
	}

	@Override
	public void onPause(Context context) {
	}

	@Override
	public void onResume(Context context) {
		currentContext = context;
	}

	@Override
	public void onStart(Context context) {
	}

	@Override
	public void onStop(Context context) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onRestart(Context context) {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onDestroy(Context context) {
	}

	@Override
	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
	}
}
