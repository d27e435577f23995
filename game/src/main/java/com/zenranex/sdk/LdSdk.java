/*
 * Holds shared SDK state and a chain of network calls that overrides can use. Call
 * setCurrentActivity first; init then creates a Volley queue and fills the game IDs, channel and
 * URLs from the ljsdk.cfg asset. doGet sends a GET to the login or order URL, and its async
 * callback routes the reply by type: login and switch-account replies set mUserID, order replies
 * set mOrder, and createSession turns mUserID into mSession. The SDK operations and lifecycle
 * forwards have empty bodies here and do nothing unless a subclass overrides them.
 */
package com.zenranex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.android.third.SysUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LdSdk
{
	public static final String TAG = "ZenraNexSdk";
	
	public static final String PRODUCT_COUNT = "Product_Count";
	public static final String PRODUCT_CURRENCY = "Product_Currency";
	public static final String PRODUCT_DESC = "Product_Description";
	public static final String PRODUCT_ID = "Product_Id";
	public static final String PRODUCT_NAME = "Product_Name";
	public static final String PRODUCT_PRICE = "Product_Price";
	public static final String PRODUCT_RATE = "Product_Rate";
	public static final String SERVER_ID = "Server_Id";
	public static final String SERVER_NAME = "Server_Name";
	public static final String ROLE_BALANCE = "Role_Balance";
	public static final String ROLE_GRADE = "Role_Grade";
	public static final String ROLE_ID = "Role_Id";
	public static final String ROLE_LEVEL = "Role_Level";
	public static final String ROLE_NAME = "Role_Name";
	public static final String ROLE_TIME = "Role_Time";
	public static final String EXT = "EXT";
	
	protected SdkListener mListener = null;
	/**
	 * Must be set before init, because init and readConf use it without a null check.
	 */
	protected Activity mCurrActivity = null;
	
	/**
	 * Filled by init from ljsdk.cfg. Whenever a key lookup throws, that field and every one read
	 * after it keep these empty defaults.
	 */
	protected String mGameId = "";
	protected String mGamekey = "";
	protected String mLoginUrl = "";
	protected String mOrderUrl = "";
	protected String mNotifyUrl = "";
	protected String mActiveCodeUrl = "";
	protected String mChannel = "";
	
	/**
	 * Set per user: mUserID by a login or switch-account reply, mSession by createSession, and
	 * mOrder by an order reply; an empty or failed order reply sets mOrder to null.
	 */
	protected String mSession = "";
	protected String mUserID = "";
	protected String mUserName = "";
	protected String mUserNick = "";
	protected String mOrder = "";
	
	/**
	 * Created in init; doGet adds to it unchecked, so calling doGet before init throws.
	 */
	protected RequestQueue mQueue = null;
        
	protected String mRequestActiveCodeUrl = "";
	protected Boolean mActiveCodeSwitch = false;
        
	/**
	 * Type passed to doGet. GET_TYPE_ORDER uses mOrderUrl and every other value uses mLoginUrl;
	 * the type also picks the reply handler.
	 */
	public static final int GET_TYPE_LOGIN = 1;
	public static final int GET_TYPE_ORDER = 2;
	public static final int GET_TYPE_SWITCHACCOUNT = 3;
	
	/**
	 * The call below only logs the listener, and its return value is dropped.
	 */
	public void setSdkListener(SdkListener wrapper){
	    mListener = wrapper;
	    getSdkListener(mListener);
	}
	
	/**
	 * Ignores its argument and returns the stored listener.
	 */
	public SdkListener getSdkListener(SdkListener wrapper)
	{
		Log.d(TAG, "mListener#= " + mListener);
		return mListener;
	}
	
	public String getActiveCodeUrl()
	{
		return mActiveCodeUrl;
	}
	
	public void setCurrentActivity(Activity activity)
	{
		mCurrActivity = activity;
	}
	
	public String getChannel()
	{
		Log.d(TAG, "mChannel#= " + mChannel);
		return mChannel;
	}

	public String getUserID()
	{
		Log.d(TAG, "mUserID#= " + mUserID);
		return mUserID;
	}
	
	public String getUserName()
	{
		return mUserName;		
	}
	
	public String getUserNick()
	{
		return mUserNick;
	}	
    
	public String getSession()
	{
		Log.d(TAG, "mSession#= " + mSession);
		return mSession;
	}
	
	public String getOrder()
	{
		return mOrder;
	}
	
	/**
	 * Builds JSON with mUserID as platformid and blank profile fields, then stores its text
	 * base64-encoded in mSession. Call it after mUserID is set, or platformid is empty; on
	 * JSONException, mSession keeps its old value.
	 */
	protected void createSession(String channelName, String appId, String logintime, String sign)
	{
		try
		{
			JSONObject tmpObj = new JSONObject();
			tmpObj.put("channel", channelName);
			tmpObj.put("appid", appId);
			Log.d(TAG, "LdSdk createSession mUserID#= " + mUserID);
			tmpObj.put("platformid", mUserID);
			tmpObj.put("name", "");
			tmpObj.put("avatar", "");
			tmpObj.put("sex", "");
			tmpObj.put("area", "");
			tmpObj.put("nick", "");
			tmpObj.put("logintime", logintime);
			tmpObj.put("cpinfo", "");
			tmpObj.put("sign", sign);
			
			mSession = SysUtils.getBase64Encode(tmpObj.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The queue is created before parsing, so it exists even if the config is bad. An empty config
	 * makes new JSONObject throw, and a missing key throws at its getBoolean or getString, leaving
	 * that field and all later ones unset.
	 */
	public void init()
	{	
		// 获取配置信息
		try
		{
			mQueue = Volley.newRequestQueue(mCurrActivity);
			String confText = readConf();
			JSONObject cfg = new JSONObject(confText);
			Log.d(TAG,"LdSdk init mActiveCodeSwitch#= " + cfg.getBoolean("activeCodeSwitch"));
                        mActiveCodeSwitch = cfg.getBoolean("activeCodeSwitch");
			
			mGameId = cfg.getString("ld_game_id");
			mGamekey = cfg.getString("ld_game_key");
			mChannel = cfg.getString("channel");
			mLoginUrl = cfg.getString("login_verify_url");
			mOrderUrl = cfg.getString("pay_request_url");
			mNotifyUrl = cfg.getString("pay_notify_url");
                        mActiveCodeUrl = cfg.getString("active_code_url");
			mRequestActiveCodeUrl = cfg.getString("request_active_code_url");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Empty here, like the SDK operations below; only an override gives them behavior.
	 */
	public void login()
	{
	}
	public void wxLogin() 
	{
	}

	public void logout() {}
	public void switchAccount(){}

	public void exit() 
	{		
	}
	
	public void enterPlatform() 
	{	
	}

	public void prepaidAccount(String account) {
	}
	//进入官方社区
	public void enterBBS()
	{
	}

	public void RealNameAuthentication() {
	}

	public void showToolBar(int place) {	
	}

	public void hideToolBar() {
	}
	
	public void destroy() 
	{		
	}

		
	public void createRole(Map<String,String> params) 
	{		
	}
	
	public void enterGame(Map<String,String> params) 
	{	
	}
	
	public void recordRoleInf(Map<String,String> params) 
	{	
	}
		
	public void pay(Map<String,String> params) 
	{		
	}	
	
	/**
	 * These lifecycle forwards do nothing in this class.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	public void onNewIntent(Intent intent) {
		
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		
	}

	public void onSaveInstanceState(Bundle bundle) {
		
	}

	public void onConfigurationChanged(Configuration newConfig) {
		
	}

	public void onResume() {
		
	}

	public void onPause() {
		
	}

	public void onStart() {
		
	}

	public void onStop() {
		
	}

	public void onRestart() {
		
	}
	
	//是否正在进入平台
	public boolean isEnterPlatform()
	{
		// Always false in this class.
		return false;
	}

	/**
	 * Matches by name only: true if com.zenranex.sdk.ZenranexSDK itself declares a method named
	 * func, with any parameters or visibility, and inherited methods are not seen. If the class
	 * cannot be loaded, it returns false.
	 */
	public boolean isFunctionSupported(String func)
	{
		try
		{
			// 此处验证是否有此方法；
			Class<?> cname = Class.forName("com.zenranex.sdk.ZenranexSDK");
			if (cname != null) {
				Method[] methods = cname.getDeclaredMethods(); 
				for (Method md : methods) {
					if (md.getName().equals(func))
						return true; 
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	
	
	/**
	 * Only code "1" counts as success, and getString coerces, so a numeric 1 passes too. Any other
	 * code leaves mUserID as it was, and bad JSON or a missing field is printed and ignored.
	 */
	protected void onLoginResponse(String response) 
	{
		try
		{
			JSONObject json = new JSONObject(response);
			if(json.getString("code").equals("1"))
			{
				mUserID = json.getString("platformid");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
        
	protected void onLoginErrorResponse()
	{
	}
	
	/**
	 * Follows the same rule as onLoginResponse: mUserID changes only when code is "1".
	 */
	protected void onSwitchaccountResponse(String response) 
	{
		try
		{
			JSONObject json = new JSONObject(response);
			if(json.getString("code").equals("1"))
			{
				mUserID = json.getString("platformid");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
        
	protected void onSwitchaccountErrorResponse()
	{
	}
	
	/**
	 * Sets mOrder from the order field. On a parse error or a missing key, mOrder is set to null,
	 * the same value doGet sets for empty or failed order replies.
	 */
	protected void onOrderResposne(String response)		
	{			
		try 
		{
			JSONObject json = new JSONObject(response);
			mOrder = json.getString("order");
		} 
		catch (Exception e1) 
		{
			mOrder = null;
			e1.printStackTrace();
		}
	}
	
	protected void onOrderErrorResponse()
	{
	}
	
	/**
	 * Reads the whole asset, sized by available(), and decodes it with the platform default
	 * charset. Returns "" when the asset is empty or cannot be opened.
	 */
	protected String readConf()
	{
		String cont = "";
		try
		{
			InputStream ins = mCurrActivity.getAssets().open("ljsdk.cfg");
			if (ins.available() > 0) 
			{
				byte[] buffer = new byte[ins.available()];
				ins.read(buffer, 0, ins.available());
				ins.close();
				cont = new String(buffer);
				
				// the config holds the game key, so only its size is logged
				Log.d(TAG, "init, conf length: " + cont.length());
			}
			ins.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return cont;
	}
	
	/**
	 * Appends key=value pairs in the map's iteration order and URL-encodes only the values. The
	 * reply arrives later on a Volley callback, so mUserID and mOrder are not updated when this
	 * returns.
	 */
	protected void doGet(Map<String,String> params, final int type)
	{
		Log.d(TAG, "mLoginUrl#= " + mLoginUrl);
		String url = mLoginUrl;
		if(type == GET_TYPE_ORDER) {
			Log.d(TAG, "mOrderUrl#= " + mOrderUrl);
			url = mOrderUrl;
		}
		
		StringBuilder builder = new StringBuilder(url);
		builder.append("?");
		Iterator<Map.Entry<String,String>> iter = params.entrySet().iterator();
		while (iter.hasNext()) 
		{
	        Map.Entry<String,String> entry = iter.next();
			String key = entry.getKey();
			String value = entry.getValue();
			builder.append(key).append("=").append(SysUtils.getURLEncode(value)).append("&");       
		}		
		// Removes the last character, which is the & after the final pair, or the ? when params is
		// empty, leaving the bare URL.
		builder.delete(builder.length()-1, builder.length());
		Log.d(TAG, "req: "+ builder.toString());

		StringRequest request = new StringRequest(
				Request.Method.GET, 
				builder.toString(),
				new Response.Listener<String>() {
					public void onResponse(String response) 
					{
						Log.d(TAG, "rsp: " + response);
						if (type == GET_TYPE_LOGIN){
							onLoginResponse(response);
						}
						else if (type == GET_TYPE_SWITCHACCOUNT){
							onSwitchaccountResponse(response);
						}
						else if(type == GET_TYPE_ORDER){
							
							// An empty order reply skips parsing and clears mOrder.
							if("".equals(response) || response == null)
							{
								mOrder = null;
							}
							else
							{
								onOrderResposne(response);
							}						
						}
					}
				}, 
				new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) 
					{
						// Routes by type like a success. Only an order error changes state, by
						// clearing mOrder, while login and switch-account errors call empty hooks.
						Log.d(TAG, "rsp: " + error.getMessage());
						if (type == GET_TYPE_LOGIN){						
							onLoginErrorResponse();
						}
						else if (type == GET_TYPE_SWITCHACCOUNT){
							onSwitchaccountErrorResponse();
						}
						else if(type == GET_TYPE_ORDER)
						{
							mOrder = null;
							onOrderErrorResponse();
						}
					}
				});
			// The timeout is 30000 ms with one retry, and a multiplier of 1 doubles the timeout.
			// The first attempt times out at 30000 ms, the retry at 60000 ms, and then the error
			// listener runs.
			request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.f));
			mQueue.add(request);
	}

}
