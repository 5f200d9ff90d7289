/*
 * Safety screen where a toggle switches a protection mode on and off. The toggle's state is saved
 * through ParameterStore, and turning it on starts the animated backgrounds and the position
 * service while turning it off reverses both. The alarm and police buttons do nothing unless
 * protection is on: the alarm button sends a warning request with the current location and phone
 * number on a new thread, and the police button opens the dialer. On creation the saved mode is
 * restored before any listeners are attached.
 */
package com.daldenor.ecar.bypass.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivitySafe;
import com.daldenor.ecar.common.view.CircleImageButton;
import com.daldenor.ecar.common.view.TitleBarWithToggle;
import com.daldenor.ecar.util.DeviceUtil;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.PositionServiceHelper;
import com.daldenor.ecar.util.RapidClickGuard;
import com.daldenor.ecar.util.ToastUtil;

import api.ApiClient;

public class SafeActivity extends BaseActivitySafe implements OnClickListener,OnCheckedChangeListener {

	/**
	 * Static, so it outlives a single activity instance within the process; it gates both
	 * emergency buttons and is set only from initData and onCheckedChanged.
	 */
	private static boolean protectEnabled=false;

	private ImageView protectImage;

	private CircleImageButton alarmButton;

	private CircleImageButton policeButton;

	private ToggleButton protectToggle;

	private TitleBarWithToggle titleBar;

	@Override
	protected int getLayoutId() {
		return R.layout.safe;
	}

	@Override
	protected void findView() {
		titleBar = (TitleBarWithToggle) findViewById(R.id.title_bar);
		protectToggle = (ToggleButton) findViewById(R.id.protect_toggle);
		protectImage = (ImageView) findViewById(R.id.protect_image);
		alarmButton = (CircleImageButton) findViewById(R.id.alarm_button);
		policeButton = (CircleImageButton) findViewById(R.id.police_button);
	}


	/**
	 * Swaps all three views to their animated backgrounds; the cast assumes the protect_anim
	 * drawable is an AnimationDrawable.
	 */
	public void startProtectAnimation(){
        alarmButton.setBackgroundResource(R.drawable.alarm_button_background_anim);
        policeButton.setBackgroundResource(R.drawable.police_button_background_anim);
		protectImage.setBackgroundResource(R.drawable.protect_anim);
		AnimationDrawable anim = (AnimationDrawable) protectImage.getBackground();
		anim.start();
	}
	
	public void stopProtectAnimation(){
        alarmButton.setBackgroundResource(R.drawable.circle_solid_red2);
        policeButton.setBackgroundResource(R.drawable.circle_solid_red2);
        // Must follow startProtectAnimation, because the current background is cast to
        // AnimationDrawable before it is replaced with the static lock image.
        AnimationDrawable anim = (AnimationDrawable) protectImage.getBackground();
        anim.stop();
		protectImage.setBackgroundResource(R.drawable.lock_open);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		ViewGroup.LayoutParams params = protectImage.getLayoutParams();
		// Sizes the image relative to the screen: a 1080x1920 screen gives 768px high (1920*2/5)
		// and 540px wide (1080/2).
		params.height=ParameterStore.getScreenHeight(getThis())*2/5;
		params.width=ParameterStore.getScreenWidth(getThis())*1/2;
		protectImage.setLayoutParams(params);
		
		protectImage.setBackgroundResource(R.drawable.lock_open);
		
		alarmButton.icon.setImageResource(R.drawable.warning);
		alarmButton.label.setText("有点不对劲");
		alarmButton.setBackgroundResource(R.drawable.circle_solid_red2);

		policeButton.icon.setImageResource(R.drawable.police);
		policeButton.label.setText("我要报警");
		policeButton.setBackgroundResource(R.drawable.circle_solid_red2);

		// setChecked runs before the change listener is attached below, so restoring the saved
		// mode does not trigger onCheckedChanged and its second toast and service start.
		if(ParameterStore.isOnSafeModel(getThis())){
			protectEnabled=true;
			protectToggle.setChecked(true);
			startProtectAnimation();
			ToastUtil.showShort("已开启安全护航...");
			PositionServiceHelper.startPositionService(getThis());	
		}
		
		titleBar.titleView.setOnClickListener(this);
		protectToggle.setOnCheckedChangeListener(this);
		alarmButton.setOnClickListener(this);
		policeButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		if(v==titleBar.titleView){
			this.finish();
		}else if(v==alarmButton){
			if(!protectEnabled)return;
			// Repeated quick taps are dropped so only one request goes out.
			if(RapidClickGuard.isFastClick())	return;
			// Index 0 is used as latitude and index 1 as longitude, each turned into a string by
			// concatenation.
			double[] location = DeviceUtil.getLocation(getThis());
			String lat = location[0] + "";
			String lng = location[1] + "";
			String mPhone = ParameterStore.getPhone(getThis());
			ApiClient client = new ApiClient(getThis());
			// The network request runs on its own thread, off the UI thread.
			new Thread(new WarnRequestRunnable(this,client, mPhone, lat, lng)).start();
			ToastUtil.showShort("正在为您解决....");
		}else if(v==policeButton){
			if(!protectEnabled)return;
			if(RapidClickGuard.isFastClick())	return;
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			startActivity(new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+110)));
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The choice is saved first, so initData restores the same mode next time the screen
		// opens.
		ParameterStore.setOnSafeModel(getThis(), isChecked);
		if(protectToggle.isChecked()){
			protectEnabled=true;
			startProtectAnimation();
			PositionServiceHelper.startPositionService(getThis());
			ToastUtil.showShort("已开启护航模式....");
		}else{
			protectEnabled=false;
			stopProtectAnimation();
			PositionServiceHelper.stopPositionService(getThis());
			ToastUtil.showShort("已关闭护航模式....");
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down finishes the screen and consumes the event; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
