/*
 * Adapts the MiYu game SDK to the framework's channel interface: it reads MiYu settings from the
 * package's extend-info JSON, drives the SDK's splash, login, account switch, exit and payment
 * calls, and forwards activity lifecycle events. Login and account switch store the SDK's user id
 * and session id, then pass them to validateSid, whose outcome goes to loginCallback2. Role fields
 * are filled by setUserExtData0 and later read by the exit and payment reports. Payment runs in
 * two steps: pay saves callback info under a new trade number, and onSaveCallbackInfoSuccess
 * starts the SDK charge.
 */
package com.belrevex.open.fastaccess.channel.impl.miyu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.yjy.game.MiYuGame;
import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.ChannelInterface;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.InitCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.PayParams;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.callback.ILoginResponse;
import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.open.fastaccess.channel.util.Strings;
import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;

import java.util.Map;
import java.util.UUID;

public class MIYUChannelInterfaceImpl extends AbstractChannelInterfaceImpl implements ChannelInterface{

	/**
	 * Value of the "result" field in the SDK login JSON that marks success; any other value ends
	 * the login without a callback.
	 */
	private static final int MIYU_LOGIN_SUCCESS_CODE = 1;
	
	/**
	 * Parsed once in the constructor and read for game name, money name, orientation and products.
	 */
	private MIYUChannelInfo miyuChannelInfo;
	private String roleId; // 角色id
	private String level; // 玩家等级
	private String roleName; // 角色名称
	private String serverId; // 区id
	private String serverName; // 区名称
	private String partyName; // 所在帮派名称
	private String vip; // VIP等级


	public MIYUChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
		super(buildPackageInfo);
		// Fastjson maps the extend-info JSON onto MIYUChannelInfo by property name, so keys such
		// as gameName or appstoreProducts must match its fields.
		miyuChannelInfo = JSON.parseObject(buildPackageInfo.getChannelInfo().getExtendInfo(), MIYUChannelInfo.class);
	}
	
	@Override
	public void applicationInit(Context context) {
		initSDK(context, initCallback);		
	}
	
	private void initSDK(Context context, InitCallback initCallback){
		// Orientation comes from isLandscape, so a missing or "portrait" screenOrientation shows
		// the splash in portrait; success is then reported at once, without waiting on any SDK
		// result.
		MiYuGame.splash(context, miyuChannelInfo.isLandscape());
		initCallback.onInitSuccess("success");
	}
	
	@Override
	public void onCreate(Context context) {
		super.onCreate(context);
		// Registers the SDK logout listener; a logout on the SDK side reaches the game as
		// loginCallback2.onLogout with an empty string.
		MiYuGame.onCreate(context, new MiYuGameLogoutListener() {
			
			@Override
			public void onLogoutSuccess() {
				Log.i("fastaccess", "MiYuGame.onCreate  onLogoutSuccess");
				loginCallback2.onLogout("");
			}
		});
	}

	@Override
	public void login(final Context context,Object customParam) {
		MiYuGame.login(context, new MiYuGameCallback() {
			
			@Override
			public void onMiYuGameSucess(String result) {
				try{
					JSONObject obj = JSON.parseObject(result);
					Log.i("fastaccess", "login  onMiYuGameSucess" + obj.toJSONString());
					// getInteger returns a boxed value, so a missing "result" key fails on
					// unboxing and lands in the catch below as a login failure.
					int loginResult = obj.getInteger("result");
					if(loginResult == MIYU_LOGIN_SUCCESS_CODE){
						channelUid = obj.getString("userid");
						sessionId = obj.getString("sessionid");						
					}else{
						// Non-success codes return here without calling loginCallback2, so the
						// game gets neither success nor failure for them.
						return;
					}
					
					// The session check decides the outcome, and its success response or failure
					// message is passed straight to loginCallback2.
					validateSid(context, new ILoginResponse() {

						@Override
						public void success(UserLoginResponse response) {
							loginCallback2.onLoginSuccess(response);
						}

						@Override
						public void fail(String s) {
							loginCallback2.onLoginFailed(s);
						}
					});					
					
				}catch (Exception e) {
					Log.i("fastaccess", "login failed. exception:" + e.getMessage());
					loginCallback2.onLoginFailed("login failed");
				}
				
			}
			
			@Override
			public void onMiYuGameFailure() {
				loginCallback2.onLoginFailed("login failed");
			}
			
			@Override
			public void onMiYuGameCancel() {
				loginCallback2.onLoginFailed("login failed");
			}
		});
	}
	
	@Override
	public void logout(final Context context,Object customParam) {
		// Account switch goes through MiYuGame.changeAccount; unlike login, the result JSON is not
		// checked for a success code before the ids are taken.
		MiYuGame.changeAccount(context, new MiYuGameCallback() {
			
			@Override
			public void onMiYuGameSucess(String result) {
				JSONObject obj = JSON.parseObject(result);
				channelUid = obj.getString("userid");
				sessionId = obj.getString("sessionid");
				
				validateSid(context, new ILoginResponse() {
					@Override
					public void success(UserLoginResponse response) {
						loginCallback2.onLoginSuccess(response);
					}

					@Override
					public void fail(String s) {
						loginCallback2.onLoginFailed(s);
					}
				});
				Log.i("fastaccess", "MiYuGame.changeAccount  onMiYuGameSucess" + obj.toJSONString());
				
			}

			@Override
			public void onMiYuGameFailure() {
				// Failure and cancel are only logged, so no login callback fires for them.
				Log.i("fastaccess", "MiYuGame.changeAccount onMiYuGameFailure");
				
			};
			
			@Override
			public void onMiYuGameCancel() {
				Log.i("fastaccess", "MiYuGame.changeAccount onMiYuGameCancel");
			};
		});
	}
	
	@Override
	public void exit(final Context context,Object customParam,final ExitCallback exitCallback) {
		// The SDK runs its own exit flow; only when it calls exitGame back are role data reported
		// and the game's ExitCallback told of success.
		MiYuGame.exitGame(context, new MiYuGameExitCallback() {
			@Override
			public void exitGame() {
				// Role fields may still be null or empty if setUserExtData0 never ran, so they are
				// defaulted to "0" before the report.
				checkParams();
				MiYuGame.exitGame(context, channelUid, serverId, serverName, roleId,
						roleName, level, partyName, miyuChannelInfo.getGameName(), "", vip, "", "", 5, 0L, 0L);
				// exitCallback may be null, in which case the exit is reported to the SDK only.
				if(exitCallback != null)exitCallback.onExitSuccess("");
			}
		});
	}

	/**
	 * Replaces each null or empty role field with "0" in place, so later pay calls also see "0"; a
	 * role with no party, for example, ends up with partyName "0".
	 */
	private void checkParams() {
		roleId = Strings.isNullOrEmpty(roleId) ? "0" : roleId;
		roleName = Strings.isNullOrEmpty(roleName) ? "0" : roleName;
		serverId = Strings.isNullOrEmpty(serverId) ? "0" : serverId;
		serverName = Strings.isNullOrEmpty(serverName) ? "0" : serverName;
		vip = Strings.isNullOrEmpty(vip) ? "0" : vip;
		level = Strings.isNullOrEmpty(level) ? "0" : level;
		partyName = Strings.isNullOrEmpty(partyName) ? "0" : partyName;
	}

	@Override
	public void pay(Context context, PayParams payParams, PayCallback payCallback) {
		// The trade number is the channel name, an underscore and a random UUID, giving a fresh
		// value on each call.
		String outTradeNo = getChannelInfo().getChannel()+"_"+ UUID.randomUUID().toString();
		// No SDK call is made here; the SDK charge is started in onSaveCallbackInfoSuccess.
		saveCallbackInfo(context,outTradeNo,payParams);
	}
	
	@Override
	protected void onSaveCallbackInfoSuccess(Context context, String tradeNo, PayParams payParams) {
		// Level arrives as a string from setUserExtData0; a null or non-numeric value leaves
		// levelInt at 0, while "35" gives 35.
		int levelInt = 0;
		try {
			levelInt = Integer.parseInt(level);
		} catch (Exception e) {
		}		
		// The game's item name and integer amount must match a configured product; an amount of 6
		// is looked up as the string "6".
		MIYUChannelInfo.Pay pay = miyuChannelInfo.getPayByNameAndAmount(payParams.getItemName(), payParams.getAmount());
		
		// Without a matching product the player only sees a toast, and payCallback is never
		// called.
		if(pay == null){
			Toast.makeText(context, "商品信息未配置", Toast.LENGTH_SHORT).show();
			return;
		} else {
			LogUtil.i(pay.toString());
			// Store id and description come from the configured product, while amount and item
			// name come from payParams; the SDK result maps to payCallback, with cancel treated as
			// failure.
			MiYuGame.pay(context,
					channelUid,
					tradeNo,
					payParams.getAmount(),
					pay.getStoreId(),
					pay.getStoreDes(),
					payParams.getItemName(),
					miyuChannelInfo.getMoneyName(), 
					vip, 
					levelInt,
					partyName, 
					roleId,
					roleName,
					serverId,
					serverName,
					"",
					"",
					miyuChannelInfo.getGameName(), 
					new MiYuGameCallback() {
						
						@Override
						public void onMiYuGameSucess(String result) {
							payCallback.onSuccess("success");
						}
						
						@Override
						public void onMiYuGameFailure() {
							payCallback.onFail("fail");
						}
						
						@Override
						public void onMiYuGameCancel() {
							payCallback.onFail("fail");
						}
					});
		}
	}

	@Override
	protected void useComplexServerPayCallback() {

	}

	@Override
	protected void setUserExtData0(Context context, Map<String, String> userExtData) {

		// Each field is overwritten with the map's value, so a missing key sets it to null until
		// checkParams runs at exit.
		roleId = userExtData.get("ROLE_ID");
		level = userExtData.get("ROLE_LEVEL");
		roleName = userExtData.get("ROLE_NAME");
		serverId = userExtData.get("ZONE_ID");
		serverName = userExtData.get("ZONE_NAME");
		partyName = userExtData.get("PARTY_NAME");
		vip = userExtData.get("VIP");

		// ACTION selects the SDK report: "1" enter game, "2" level change, "3" role creation;
		// other values report nothing, and the key must be present because equals is called on its
		// value.
		if(userExtData.get("ACTION").equals("1"))
			MiYuGame.enterGame(context,channelUid,serverId,serverName,roleId, roleName,level,partyName,
				miyuChannelInfo.getGameName(),"",vip,"","",3, 0L, 0L);
		else if(userExtData.get("ACTION").equals("2"))
			MiYuGame.levelChange(context,channelUid,serverId,serverName,roleId,roleName,level,partyName,
				miyuChannelInfo.getGameName(),"",vip,"","",4, 0L, System.currentTimeMillis());
		else if(userExtData.get("ACTION").equals("3"))
			MiYuGame.createRole(context,channelUid,serverId,serverName,roleId,roleName,level,partyName,
				miyuChannelInfo.getGameName(),"",vip,"","",2, System.currentTimeMillis(), 0L);
	}

	/* (non-Javadoc)
	 * @see com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl#onPause(android.content.Context)
	 */
	@Override
	public void onPause(Context context) {
		// For pause, resume, start, stop, new intent, restart and destroy, the SDK is notified
		// before the base class; back press and activity result call the base class first.
		MiYuGame.onPause(context);
		super.onPause(context);
	}

	/* (non-Javadoc)
	 * @see com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl#onResume(android.content.Context)
	 */
	@Override
	public void onResume(Context context) {
		MiYuGame.onResume(context);
		super.onResume(context);
	}

	/* (non-Javadoc)
	 * @see com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl#onStart(android.content.Context)
	 */
	@Override
	public void onStart(Context context) {
		MiYuGame.onStart(context);
		super.onStart(context);
	}

	/* (non-Javadoc)
	 * @see com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl#onStop(android.content.Context)
	 */
	@Override
	public void onStop(Context context) {
		MiYuGame.onStop(context);
		super.onStop(context);
	}

	/* (non-Javadoc)
	 * @see com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl#onNewIntent(android.content.Intent)
	 */
	@Override
	public void onNewIntent(Intent intent) {
		// onNewIntent has no Context parameter, so the SDK gets the base class's current context.
		MiYuGame.onNewIntent(intent,getCurrentContext());
		super.onNewIntent(intent);
	}

	/* (non-Javadoc)
	 * @see com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl#onRestart(android.content.Context)
	 */
	@Override
	public void onRestart(Context context) {
		MiYuGame.onRestart(context);
		super.onRestart(context);
	}

	/* (non-Javadoc)
	 * @see com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl#onBackPressed()
	 */
	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		super.onBackPressed();
		MiYuGame.onBackPressed(getCurrentContext());
	}

	/* (non-Javadoc)
	 * @see com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl#onDestroy(android.content.Context)
	 */
	@Override
	public void onDestroy(Context context) {
		MiYuGame.onDestroy(context);
		super.onDestroy(context);
	}

	/* (non-Javadoc)
	 * @see com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl#onActivityResult(android.content.Context, int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(Context context, int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(context, requestCode, resultCode, data);
		MiYuGame.onActivityResult(context, requestCode, resultCode, data);
	}
}
