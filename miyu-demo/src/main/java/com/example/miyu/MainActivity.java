/*
 * A test screen that drives the MiYuGame SDK: onCreate initialises it with a logout listener,
 * shows the splash, starts a login, then wires buttons to login, account change, payment, exit and
 * role-event calls. The uid field, filled from the JSON that login or account change returns, is
 * the shared state passed to payment and to every role call. Each Activity lifecycle callback is
 * also forwarded to the matching MiYuGame method.
 */
package com.example.miyu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.yjy.game.MiYuGame;
import com.belrevex.dzwz.R;
import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;
import com.miyu.game.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	/**
	 * Null until a login or account change succeeds; passed unchecked to pay and the role calls.
	 */
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jpush_popwin_layout);
		// The SDK is initialised before splash and login, and the logout listener only shows a
		// toast.
		MiYuGame.onCreate(this, new MiYuGameLogoutListener() {
			@Override
			public void onLogoutSuccess() {
				Util.toast(MainActivity.this, "登出回调");
			}
		});
		MiYuGame.splash(this, true);
		// Login starts as soon as the screen opens, so the login button only repeats it.
		doLogin();
		Button login = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_button_textsize);
		Button change = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_large_textsize);
		Button pay = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_larger_textsize);
		Button exit = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_middle_textsize);
		Button selectsub = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_normal_textsize);
		Button entersub = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_pwkeyboard_button_textsize);
		Button changesub = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_small_textsize);
		Button createsub = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_pw_textsize);
		Button exitsub = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_smaller_textsize);
		login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				doLogin();
				
			}
		});
		change.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				doChange();
				
			}
		});
		pay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				doPay();
				
			}
		});
		exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				doExit();
				
			}
		});
		selectsub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Every role call sends the same fixed sample server and role values; the calls
				// differ only in the SDK method and the integer argument before the two longs.
				MiYuGame.selectServer(MainActivity.this, uid ,"10", "4服-虞美人" ,"凡人修真2",
						"扩展参数", 1);
				
			}
		});
		createsub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MiYuGame.createRole(MainActivity.this, uid, "10", "4服-虞美人", "122222222", "火腿肠里没有腿", "0", "无" , "凡人修真2", "战士", "vip0", "0", "扩展参数", 2, 1234567891L, 1234567891L);
			}
		});
		entersub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MiYuGame.enterGame(MainActivity.this, uid, "10", "4服-虞美人", "122222222", "火腿肠里没有腿", "0", "无" , "凡人修真2", "战士", "vip0", "0", "扩展参数", 3, 1234567891L, 1234567891L);
			}
		});
		changesub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MiYuGame.levelChange(MainActivity.this, uid, "10", "4服-虞美人", "122222222", "火腿肠里没有腿", "0", "无" , "凡人修真2", "战士", "vip0", "0", "扩展参数", 4, 1234567891L, 1234567891L);
			}
		});
		exitsub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MiYuGame.exitGame(MainActivity.this, uid, "10", "4服-虞美人", "122222222", "火腿肠里没有腿", "0", "无" , "凡人修真2", "战士", "vip0", "0", "扩展参数", 5, 1234567891L, 1234567891L);
			}
		});
	}
	
	
	protected void doChange() {
		MiYuGame.changeAccount(this, new MiYuGameCallback() {
			@Override
			public void onMiYuGameSucess(String msg) {
				try {
					// Unlike doLogin, no result field is checked here; optString yields "" when
					// "userid" is absent, and a parse error leaves uid unchanged.
					MainActivity.this.uid = new JSONObject(msg).optString("userid");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onMiYuGameFailure() {
				// Failure and cancel show the login-failed and login-cancelled texts.
				Util.toast(MainActivity.this, "登录失败");
			}
			
			@Override
			public void onMiYuGameCancel() {
				Util.toast(MainActivity.this, "登录取消");
			}
		});
		
	}


	protected void doExit() {
		
		MiYuGame.exitGame(this, new MiYuGameExitCallback() {
			
			@Override
			public void exitGame() {
				
			}
		});
		
	}


	protected void doPay() {
		// The order argument is the current time in milliseconds as a string, so each tap sends a
		// different value; the rest are fixed sample values.
		MiYuGame.pay(this, uid, System.currentTimeMillis()+"" , 1, "122222", "购买游戏币", "100元宝" , "元宝", "vip3", 14, "王朝", "12222", "轩辕丘", "4", "虞美人", "订单自定义参数", "188元宝", "海岛奇兵", new MiYuGameCallback() {
			
			@Override
			public void onMiYuGameSucess(String message) {
				// The SDK's success message is shown as received.
				Util.toast(MainActivity.this, message);
				
			}
			
			@Override
			public void onMiYuGameFailure() {
				Util.toast(MainActivity.this, "支付失败");
				
			}
			
			@Override
			public void onMiYuGameCancel() {
				Util.toast(MainActivity.this, "支付取消");
				
			}
		});
	}


	protected void doLogin() {
		
		MiYuGame.login(this, new MiYuGameCallback() {
			
			@Override
			public void onMiYuGameSucess(String msg) {
				
				try {
					JSONObject obj = new JSONObject(msg);
					// optInt returns 0 when "result" is missing or not a number, so only an
					// explicit 1 replaces uid; any other value keeps the previous uid.
					int result = obj.optInt("result");
					if(1 == result){
						MainActivity.this.uid = obj.optString("userid");

						
					}
				} catch (JSONException e) {
					// Malformed JSON is only logged, and uid keeps its previous value.
					e.printStackTrace();
				}
			}

			@Override
			public void onMiYuGameFailure() {
				
			}

			@Override
			public void onMiYuGameCancel() {
				
				
			}

			
		});
		
	}
	
	@Override
	protected void onPause() {
		// The pause, resume, start, stop, new-intent, restart and destroy hooks call the SDK
		// before super; back press and activity result call it after super.
		MiYuGame.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		MiYuGame.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		MiYuGame.onStart(this);
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		MiYuGame.onStop(this);
		super.onStop();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// This hook takes the intent first and the activity second, the reverse of the other
		// hooks.
		MiYuGame.onNewIntent(intent,this);
		super.onNewIntent(intent);
	}
	
	
	@Override
	protected void onRestart() {
		MiYuGame.onRestart(this);
		super.onRestart();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MiYuGame.onBackPressed(this);
	}


	
	@Override
	protected void onDestroy() {
		MiYuGame.onDestroy(this);
		super.onDestroy();
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding here lets the SDK see every activity result this screen receives.
		MiYuGame.onActivityResult(this,requestCode, resultCode, data);
	}
	

}
