/*
 * Implements a sample channel on top of LdSdk in which every operation succeeds with fixed values.
 * Each override shows a Toast, and several also report a fixed result code through mListener: 0
 * for init, 2 for login, 5 for logout, 7 for account switch, 11 for exit and 9 for pay. init must
 * run before login or switchAccount, because it fills mAppId, which both pass to createSession.
 * Most of the token and platform fields are never assigned here, so their getters return the
 * initial values.
 */
package com.zenranex.sdk;

import android.widget.Toast;

import java.util.Map;

public class ZenranexSDK extends LdSdk {
    /**
     * Passed as the first argument to createSession in both login and switchAccount.
     */
    private String CHANNEL_NAME = "sample";
	/**
	 * Remains empty until init runs, so a login before init passes an empty app id to
	 * createSession.
	 */
	private String mAppId = "";
	private String openId = "";
	private String pf = "";
	private String pfKey = "";
	private String offerId = "";
	private String qqAppId = "";
	private String wxAppId = "";

	private String accessToken = "";
	private String payToken = "";
	private String wxpayToken = "";
	private String platform_name = "";
	/**
	 * The only field here that starts non-empty, so getZoneid returns "1".
	 */
	private String zoneid = "1";
	private String RefreshToken = "";

	public String getOpenId() {
		return openId;
	}

	public String getOpenKey() {
		return accessToken;
	}

	/**
	 * For "wx" this clears payToken before returning it; any other platform returns the stored
	 * value. Nothing else in this class sets payToken, so both paths return the empty string.
	 */
	public String getpayToken(String platform_name) {
		if ("wx".equals(platform_name)) {
			payToken = "";
		}
		return payToken;
	}

	public String getpf() {
		return pf;
	}

	public String getpfKey() {
		return pfKey;
	}

	public String getZoneid() {
		return zoneid;
	}

	public String getPlatformName() {
		return platform_name;
	}

	// 初始化
	@Override
	public void init() {
		// The base class initialises first, so mCurrActivity and mListener are read only after
		// super.init() has run.
		super.init();
		try {
			mAppId = "sample";
			
			Toast.makeText(mCurrActivity, "初始化成功", Toast.LENGTH_SHORT).show();
			// If the Toast throws, this success callback is skipped and the exception is only
			// printed.
			mListener.onCallBack(0, "success");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    // 登陆
	@Override
	public void login() {
		super.login();
		// Set before createSession, so the toast below shows user id "1" together with the session
		// that createSession produced.
		mUserID = "1";
		
		createSession(CHANNEL_NAME, mAppId, "1970-1-1 13:10:00", "sign");
		Toast.makeText(mCurrActivity, "登录成功\n, id: " + mUserID + "\n, session: " + mSession, Toast.LENGTH_SHORT).show();
		mListener.onCallBack(2, "success");
	}

	// 登出
	@Override
	public void logout() {
		super.logout();
		
		Toast.makeText(mCurrActivity, "登出成功", Toast.LENGTH_SHORT).show();
		mListener.onCallBack(5, "success");
	}

	// 切换账号
	@Override
	public void switchAccount() {
		// Unlike login and logout, this does not call the superclass, and it only swaps the user
		// id to "2" before making a new session with the same fixed arguments.
		mUserID = "2";

		createSession(CHANNEL_NAME, mAppId, "1970-1-1 13:10:00", "sign");
		
		Toast.makeText(mCurrActivity, "切换账号成功\n, id: " + mUserID + "\n, session: " + mSession, Toast.LENGTH_SHORT).show();
		mListener.onCallBack(7, "success");
	}

	// 退出SDK
	@Override
	public void exit() {
		
		Toast.makeText(mCurrActivity, "退出SDK", Toast.LENGTH_SHORT).show();
		// destroy shows the same text as this method but sends no callback; only exit reports code
		// 11.
		mListener.onCallBack(11, "success");
	}

	// 打开用户中心
	@Override
	public void enterPlatform() {
		
		Toast.makeText(mCurrActivity, "打开用户中心", Toast.LENGTH_SHORT).show();
	}

	// 打开BBS
	@Override
	public void enterBBS() {
		
		Toast.makeText(mCurrActivity, "打开BBS", Toast.LENGTH_SHORT).show();
	}

	// 打开悬浮窗口
	@Override
	public void showToolBar(int place) {
		
		Toast.makeText(mCurrActivity, "打开悬浮窗口", Toast.LENGTH_SHORT).show();
	}

	// 关闭悬浮窗口
	@Override
	public void hideToolBar() {
		
		Toast.makeText(mCurrActivity, "关闭悬浮窗口", Toast.LENGTH_SHORT).show();
	}

	// 销毁
	@Override
	public void destroy() {
		
        Toast.makeText(mCurrActivity, "退出SDK", Toast.LENGTH_SHORT).show();
	}

	// 统计创建角色数据
	@Override
	public void createRole(Map<String, String> extras) {
		
		Toast.makeText(mCurrActivity, "统计创建角色数据", Toast.LENGTH_SHORT).show();
	}

	// 统计进入游戏数据
	@Override
	public void enterGame(Map<String, String> extras) {
		
		Toast.makeText(mCurrActivity, "统计进入游戏数据", Toast.LENGTH_SHORT).show();
	}

	// 记录玩家等级变化
	@Override
	public void recordRoleInf(Map<String, String> extras) {
		
		Toast.makeText(mCurrActivity, "记录玩家等级变化", Toast.LENGTH_SHORT).show();
	}

	// 充值请求
	@Override
	public void pay(Map<String, String> payinfo) {
		
		// If payinfo has no PRODUCT_NAME key, the message shows "null" in its place.
		Toast.makeText(mCurrActivity, "支付成功：" + payinfo.get(PRODUCT_NAME), Toast.LENGTH_SHORT).show();
		// Code 9 is reported as a success whatever payinfo contains.
		mListener.onCallBack(9, "success");
	}

}
