/*
 * Settings screen that routes taps from its buttons and two switch icons through one onClick,
 * dispatched by view id. The switches flip stored flags in ParameterStore and swap their icons to
 * match; other buttons clear the image cache, start an update check, open the feedback chat, the
 * about page or document pages, or log out. Document pages open WebViewActivity with url and title
 * extras. initData attaches the listeners and sets each switch icon from its stored flag, so the
 * icons match the saved values when the screen appears.
 */
package com.daldenor.ecar.bypass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.application.SysApplication;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.im.activity.ChatActivity;
import com.daldenor.ecar.util.ParameterStore;

import java.io.File;

public class SettingActivity extends BaseActivity implements OnClickListener {

	private Button feedbackButton, clearCacheButton, updateButton, aboutButton, shareButton, logoutButton,
			agreementButton, insuranceButton, privacyButton, accountButton;

	/**
	 * Image views used as on/off switches; their icon is the only display of each setting's state.
	 */
	private ImageView pushSwitch, voiceSwitch;

	private TitleBar titleBar;

	@Override
	protected int getLayoutId() {
		return R.layout.setting;
	}

	@Override
	protected void findView() {
		aboutButton = (Button) findViewByID(R.id.about_button);
		logoutButton = (Button) findViewByID(R.id.logout_button);
		accountButton = (Button) findViewByID(R.id.account_button);
		agreementButton = (Button) findViewByID(R.id.agreement_button);
		updateButton = (Button) findViewByID(R.id.update_button);
		shareButton = (Button) findViewByID(R.id.share_button);
		clearCacheButton = (Button) findViewByID(R.id.clear_cache_button);
		feedbackButton = (Button) findViewByID(R.id.feedback_button);
		insuranceButton = (Button) findViewByID(R.id.insurance_button);
		privacyButton = (Button) findViewByID(R.id.privacy_button);
		pushSwitch = (ImageView) findViewByID(R.id.push_switch);
		voiceSwitch = (ImageView) findViewByID(R.id.voice_switch);
		titleBar = (TitleBar) findViewByID(R.id.title_bar);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The title bar's right button has no use here, so it is hidden.
		titleBar.rightButton.setVisibility(View.GONE);
		titleBar.titleText.setText("设置");

		titleBar.backButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		accountButton.setOnClickListener(this);
		agreementButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		clearCacheButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		privacyButton.setOnClickListener(this);
		insuranceButton.setOnClickListener(this);
		pushSwitch.setOnClickListener(this);
		voiceSwitch.setOnClickListener(this);

		// The icon starts as open when the night-quiet flag is set and close otherwise; the voice
		// switch below does the same for the topic flag.
		if (ParameterStore.isNightQuiet(this))
			pushSwitch.setImageResource(R.drawable.open);
		else
			pushSwitch.setImageResource(R.drawable.close);

		if (ParameterStore.isGetTopic(this))
			voiceSwitch.setImageResource(R.drawable.open);
		else
			voiceSwitch.setImageResource(R.drawable.close);

	}

	@Override
	public void onClick(View v) {
		// Dispatch is by id, so the title bar's back button is matched through R.id.back_button.
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.clear_cache_button:
			// Image cache folder under external storage.
			File imageCacheDir = new File(Environment.getExternalStorageDirectory().getPath() + "/ecar/imagecache/");
			if (imageCacheDir != null) {
				// run() is called directly, so the deletion happens on the UI thread before the
				// toast below.
				new DeleteFileRunnable(this, imageCacheDir).run();
			} else {
				new ClearCacheRunnable(this).run();
			}
			// The success toast is shown whatever the deletion did.
			showToast("清除缓存成功");			
			break;
		case R.id.update_button:
            com.umeng.update.UmengUpdateAgent.update(this);
            // Registers UpdateCheckListener with the update agent right after starting the check.
            com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
			break;
		case R.id.feedback_button:
			Bundle feedbackBundle = new Bundle();
			// Opens ChatActivity with the username extra set to feedback.
			feedbackBundle.putString("username", "feedback");
			openActivity(SettingActivity.this, ChatActivity.class, feedbackBundle, 0);
			break;
		case R.id.push_switch:
			// Each tap inverts the stored flag and sets the icon to the new value; a tap while on
			// turns it off and shows close, and the voice switch works the same way.
			if (ParameterStore.isNightQuiet(getThis())) {
				ParameterStore.setNightQuiet(getThis(), false);
				pushSwitch.setImageResource(R.drawable.close);
			} else {
				ParameterStore.setNightQuiet(getThis(), true);
				pushSwitch.setImageResource(R.drawable.open);
			}
			break;
		case R.id.voice_switch:
			if (ParameterStore.isGetTopic(this)) {
				ParameterStore.setGetTopic(getThis(), false);
				voiceSwitch.setImageResource(R.drawable.close);
			} else {
				ParameterStore.setGetTopic(getThis(), true);
				voiceSwitch.setImageResource(R.drawable.open);
			}
			break;
		case R.id.about_button:
			openActivity(AboutActivity.class);
			break;
		case R.id.agreement_button:
			// The url and title keys match the extras WebViewActivity reads in initData.
			Bundle agreementBundle = new Bundle();
			agreementBundle.putString("url", "http://203.0.113.10:8080/static/html/hcxy.html");
			agreementBundle.putString("title", "合乘协议");
			openActivity(SettingActivity.this, WebViewActivity.class, agreementBundle, 0);
			break;
		case R.id.insurance_button:
			Bundle insuranceBundle = new Bundle();
			insuranceBundle.putString("url", "http://203.0.113.10:8080/static/html/bxtk.html");
			insuranceBundle.putString("title", "保险条款");
			openActivity(SettingActivity.this, WebViewActivity.class, insuranceBundle, 0);
			break;
		case R.id.privacy_button:
			Bundle privacyBundle = new Bundle();
			privacyBundle.putString("url", "http://203.0.113.10:8080/static/html/yszc.html");
			privacyBundle.putString("title", "隐私政策");
			openActivity(SettingActivity.this, WebViewActivity.class, privacyBundle, 0);
			break;
		case R.id.logout_button:
			// The chat logout and clearing of stored login data happen before FirstActivity is
			// started.
			SysApplication.getInstance().logoutChat();
			ParameterStore.clearLoginData(getThis());
			Intent intent = new Intent(getThis(), FirstActivity.class);
			intent.putExtra("m", 12);
			// NEW_TASK with CLEAR_TOP closes activities above an existing FirstActivity in its
			// task; finish then closes this screen as well.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

}
