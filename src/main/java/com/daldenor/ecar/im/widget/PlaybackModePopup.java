/*
 * Popup with one text control that flips voice playback between earpiece and speaker by inverting
 * the shared static VoicePlayer.earpieceMode and saving the new value. Any click closes it.
 */
package com.daldenor.ecar.im.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.chat.ui.VoicePlayer;
import com.daldenor.ecar.R;
import com.daldenor.ecar.util.DensityUtil;
import com.daldenor.ecar.util.ParameterStore;

/**
 * 切换听筒/扬声器播放的弹出popupwindow
 *
 */
public class PlaybackModePopup extends PopupWindow implements View.OnClickListener {
	private Context context;
	private TextView switchView;
	
    public PlaybackModePopup(Context context, View view) {
		super(view);
		this.context = context;
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(DensityUtil.dpToPx(50));
		switchView = (TextView) view
				.findViewById(R.id.switch_mode_close);
		switchView.setOnClickListener(this);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// On older Android versions, PopupWindow needs a background drawable before outside
		// touches and the back key will dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		// The label names the mode a tap would switch to, and it is set only once, here.
		if (!VoicePlayer.earpieceMode) {
			switchView.setText("切换到听筒播放");
		} else {
			switchView.setText("切换到扬声器播放");
		}
	}

	@Override
	public void onClick(View view) {
		if (view == switchView) {
			VoicePlayer.earpieceMode = !VoicePlayer.earpieceMode;
			ParameterStore.setSpeakerOpen(context, VoicePlayer.earpieceMode);
			dismiss();
		} else {
			dismiss();
		}
	}
}
