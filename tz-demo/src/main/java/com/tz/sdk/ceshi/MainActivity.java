/*
 * Provides a demo screen that drives the Manager SDK calls: initialisation, splash, login,
 * payment, role reports and exit. onCreate finds the views, attaches a click listener to each
 * button, makes the buttons visible, and then runs init, splash and login in sequence without any
 * taps. A successful login stores the returned User and fires the create-role, enter-game and
 * level-change reports in turn. Every report passes the same fixed sample role data plus an
 * integer code and two current-time strings, and each step can be rerun from its button.
 */
package com.tz.sdk.ceshi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevex.dzwz.R;
import com.tz.sdk.Manager;
import com.tz.sdk.bean.User;
import com.tz.sdk.listener.ExitGame;
import com.tz.sdk.listener.LoginListener;
import com.tz.sdk.listener.LogoutListener;
import com.tz.sdk.listener.PayListener;
import com.tz.sdk.utils.Log;
import com.tz.sdk.utils.Utils;

public class MainActivity extends Activity {
	/**
	 * Always this activity; it is used where a Context is needed for toasts and Manager calls.
	 */
	private Context context;
	private Button btn1;
	private Button btn2;
	private Button btn3;
	private Button btn4;
	private Button btn5;
	private Button btn6;
	private Button btn_init;
	private Button btn_sp;
	private Button btn_login;
	private Button btn_pay;
	private Button btn_exit;
	private Button btn_createRole;
	private Button btn_into;
	private Button btn_change;
	private Button btn_exitSub;
	private EditText et_4;
	private EditText et_aid;
	private EditText et_pid;
	private EditText et_gameid;
	private EditText et_channelid;
	private EditText et_sbid;
	private LinearLayout ll_4;
	private TextView tv_md5;
	/**
	 * Assigned only in the login success callback.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.jpush_popwin_layout);
		initView();
		setViews();

		findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_button_textsize).setVisibility(View.GONE);
		// initView hid the buttons with View.GONE; this shows them again.
		setButtonsVisibility(View.VISIBLE);
		// These run in this order on every launch, so init is issued before the splash and the
		// login call.
		doinit();
		dosp();
		dologin();

		// Displays the value Utils.getMD5 returns for this activity, prefixed with a label.
		tv_md5.setText("APK包md5: " + Utils.getMD5(this));
	}

	private void setViews() {
		// Each button triggers exactly one do* method, so pressing a button repeats that single
		// step of the automatic start-up flow.
		btn_init.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doinit();
			}
		});
		btn_sp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dosp();
			}
		});
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dologin();
			}
		});
		btn_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dopay();
			}
		});
		btn_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doexit();
			}
		});
		btn_createRole.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				docreateRole();
			}
		});
		btn_into.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dointo();
			}
		});
		btn_change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dochange();
			}
		});
		btn_exitSub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doexitSub();
			}
		});
	}

	private void initView() {

		et_aid = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_large_textsize);
		et_pid = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_larger_textsize);
		et_gameid = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_middle_textsize);
		et_channelid = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_normal_textsize);
		et_sbid = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_pw_textsize);
		tv_md5 = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.tz_dimen_pay_title_height); // 显示当前应用md5
		btn_init = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_small_textsize);
		btn_sp = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.payeco_smaller_textsize);
		btn_login = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.tz_dimen_btn_height);
		btn_pay = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.tz_dimen_editext_height);
		btn_exit = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.tz_dimen_float_spac_width);
		btn_createRole = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.tz_dimen_large);
		btn_into = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.tz_dimen_larger);
		btn_change = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.tz_dimen_login_line_space);
		btn_exitSub = findViewById(com.example.administrator.miyu_fastaccess_sdk.R.dimen.tz_dimen_medium);
		// The screen starts with all nine action buttons hidden; the edit texts and the MD5 label
		// are left as the layout defines them.
		setButtonsVisibility(View.GONE);
	}

	/**
	 * Affects only the nine action buttons, so a single call can show or hide the whole action
	 * set.
	 */
	private void setButtonsVisibility(int visibility) {
		btn_init.setVisibility(visibility);
		btn_sp.setVisibility(visibility);
		btn_login.setVisibility(visibility);
		btn_pay.setVisibility(visibility);
		btn_exit.setVisibility(visibility);
		btn_createRole.setVisibility(visibility);
		btn_into.setVisibility(visibility);
		btn_change.setVisibility(visibility);
		btn_exitSub.setVisibility(visibility);

	}

	@Override
	protected void onPause() {
		// Manager is paused before the activity's own onPause and resumed after super.onResume, so
		// the SDK's lifecycle is nested inside the activity's.
		Manager.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Manager.onResume();
	}


	private void dologin() {
		// Only success does anything; failure and cancellation leave the screen unchanged and do
		// not retry.
		Manager.login(this, new LoginListener() {

			@Override
			public void onLoginSucess(User user) {
				MainActivity.this.user = user;
				// The reports go out in game order: create role, then enter game, then level
				// change, all using the same fixed role data.
				docreateRole();
				dointo();
				dochange();
			}

			@Override
			public void onLoginFailed() {
			}

			@Override
			public void onLoginCancelled() {
			}
		});
	}

	/**
	 * Requires all five fields to be non-empty after trimming, and the first four to parse as int,
	 * while the fifth only needs text. For example, a pid of "12a" fails Integer.parseInt, shows
	 * the conversion-error toast and returns before the buttons are revealed.
	 */
	private void doset() {
		String str_aid = et_aid.getText().toString().trim();
		String str_pid = et_pid.getText().toString().trim();
		String str_gameid = et_gameid.getText().toString().trim();
		String str_channelid = et_channelid.getText().toString().trim();
		String str_sbid = et_sbid.getText().toString().trim();
		if (TextUtils.isEmpty(str_aid) || TextUtils.isEmpty(str_pid)
				|| TextUtils.isEmpty(str_gameid)
				|| TextUtils.isEmpty(str_channelid)
				|| TextUtils.isEmpty(str_sbid)) {
			Utils.toast(context, "参数为null");
			return;
		}
		try {
			// The parsed numbers are discarded; the calls only check that each string is a valid
			// int.
			Integer.parseInt(str_aid);
			Integer.parseInt(str_pid);
			Integer.parseInt(str_gameid);
			Integer.parseInt(str_channelid);
		} catch (NumberFormatException e) {
			Utils.toast(context, "参数转化整形异常");
			return;
		}
		Utils.toast(context, "设置参数成功,进行下一步");
		// Reached only when every check above has passed.
		setButtonsVisibility(View.VISIBLE);
	}

	private void doexitSub() {
		Log.i("doexitSub 游戏退出上报");
		Utils.toast(context, "游戏退出上报");
		// Exit report with code 5; the two trailing strings are both the current time in
		// milliseconds, turned into decimal text by concatenating with "".
		Manager.exitGame(context, "3", "虞美人", "10033", "SDK测试", "16", "无",
				"12", "888元宝", 5, System.currentTimeMillis() + "",
				System.currentTimeMillis() + "");
	}

	private void dochange() {
		Utils.toast(context, "等级变化上报");
		Log.i("dochange 等级变化上报");
		// Same arguments as the enter-game report except that the fifth string is "16" instead of
		// "15", and the code is 4.
		Manager.levelChange(context, "3", "虞美人", "10033", "SDK测试", "16", "无",
				"12", "888元宝", 4, System.currentTimeMillis() + "",
				System.currentTimeMillis() + "");
	}

	private void dointo() {
		Log.i("dointo 进入游戏上报");
		Utils.toast(context, "进入游戏上报");
		// Enter-game report with code 3.
		Manager.enterGame(context, "3", "虞美人", "10033", "SDK测试", "15", "无", "12",
				"888元宝", 3, System.currentTimeMillis() + "",
				System.currentTimeMillis() + "");
	}

	private void docreateRole() {
		Utils.toast(context, "创建角色上报");
		Log.i("docreateRole 创建角色上报");
		// Create-role report with code 2; it differs from the other reports in passing "0" for the
		// fifth and seventh strings and "0元宝" in place of "888元宝".
		Manager.createRole(context, "3", "虞美人", "10033", "SDK测试", "0", "无", "0",
				"0元宝", 2, System.currentTimeMillis() + "",
				System.currentTimeMillis() + "");
	}

	private void doexit() {
		Log.i("doexit 游戏退出");
		// Uses the ExitGame overload of exitGame. When its callback fires, the exit report is sent
		// before finish(), so the report is issued while the activity is still running.
		Manager.exitGame(context, new ExitGame() {

			@Override
			public void exitGame() {
				doexitSub();
				finish();
			}
		});
	}

	private void dopay() {
		Log.i("dopay 拉起支付");
		// The first argument is the current time in milliseconds as a string, so each tap passes a
		// new value. The amount is the string "0.01", and both payment callbacks are empty.
		Manager.pay(this, System.currentTimeMillis() + "", "3", "瘦西湖", "10033",
				"SDK测试", "15", "工会名称", "12", "60元宝", "60元宝送30元宝", 0, "0.01",
				"扩展参数", new PayListener() {

					@Override
					public void onPaySuccess() {
					}

					@Override
					public void onPayCancel() {
					}
				});
	}

	private void dosp() {
		Log.i("dosp 闪屏");
		Manager.splash(context, true);
	}

	private void doinit() {
		Log.i("doinit 初始化");
		// The LogoutListener passed here only shows a toast when the SDK reports a logout; it does
		// not clear the user field or restart login.
		Manager.init(context, new LogoutListener() {

			@Override
			public void onLogoutSucess() {
				Utils.toast(context, "注销成功,回到游戏登录页面");
			}
		});
	}
}
