/*
 * Press-and-hold voice recording for ChatGroupActivity. A down event starts recording, moving
 * above the view's top edge switches the hint to cancel mode, and lifting either discards or stops
 * and sends. Any other action discards the recording. Each path that ends a recording unpresses
 * the view, hides the recording panel and releases the wake lock if it is held.
 */
package com.daldenor.ecar.im.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.daldenor.ecar.util.DeviceUtil;

import app.chat.ui.VoicePlayer;

class VoiceRecordTouchListener implements View.OnTouchListener {

	final ChatGroupActivity activity;

	VoiceRecordTouchListener(ChatGroupActivity a) {
		activity = a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning false from the down event means this view gets no further events for the
			// gesture.
			if (!DeviceUtil.isSdCardMounted()) {
				activity.showToast("抱歉，发送语音需要内存卡支持~");
				return false;
			}

			try {
				v.setPressed(true);

				activity.wakeLock.acquire();

				// Stops any voice message that is playing before recording starts.
				if (VoicePlayer.isPlaying) {
					VoicePlayer.currentPlayer.stop();
				}

				activity.recordingContainer.setVisibility(View.VISIBLE);
				activity.recordingHintText.setText("向上移动撤销发送");
				activity.recordingHintText.setBackgroundColor(Color.TRANSPARENT);

				activity.voiceRecorder.startRecording(null, activity.chatTarget,
						activity.getApplicationContext());
			} catch (Exception e) {
				// Undoes whatever the try block managed to do: unpresses the view, releases the
				// wake lock if held, discards the recording and hides the panel.
				e.printStackTrace();
				v.setPressed(false);
				if (activity.wakeLock.isHeld()) {
					activity.wakeLock.release();
				}

				if (activity.voiceRecorder != null) {
					activity.voiceRecorder.discardRecording();
				}

				activity.recordingContainer.setVisibility(View.INVISIBLE);

				activity.showToast("录音失败");

				return false;
			}

			return true;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			activity.recordingContainer.setVisibility(View.INVISIBLE);

			if (activity.wakeLock.isHeld()) {
				activity.wakeLock.release();
			}

			// A negative y means the finger was lifted above the view's top edge, which cancels
			// the recording.
			if (event.getY() < 0) {
				activity.voiceRecorder.discardRecording();
			} else {
				try {
					// A positive duration sends the file along with that duration. -1011 gets its
					// own toast, and any other value, such as 0, gets a different one.
					int duration = activity.voiceRecorder.stopRecoding();
					if (duration > 0) {
						activity.sendVoice(
								activity.voiceRecorder.getVoiceFilePath(),
								duration);
					} else {
						if (duration == -1011) {
							activity.showToast("录音缺少权限");
						} else {
							activity.showToast("录音时间过短");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					activity.showToast("发送失败");
				}
			}

			return true;
		case MotionEvent.ACTION_MOVE:
			// Updates the hint on every move. In the cancel zone the background becomes a
			// translucent black, #50000000 in ARGB.
			if (event.getY() < 0) {
				activity.recordingHintText.setText("松手撤销发送");
				activity.recordingHintText.setBackgroundColor(Color
						.parseColor("#50000000"));
			} else {
				activity.recordingHintText.setText("向上移动撤销发送");
				activity.recordingHintText.setBackgroundColor(Color
						.TRANSPARENT);
			}

			return true;
		// Other actions, such as cancel, discard the recording and release the button and the wake
		// lock.
		default:
			v.setPressed(false);
			activity.recordingContainer.setVisibility(View.INVISIBLE);

			if (activity.wakeLock.isHeld()) {
				activity.wakeLock.release();
			}

			if (activity.voiceRecorder != null) {
				activity.voiceRecorder.discardRecording();
			}

			return false;
		}
	}

}
