/*
 * Press-and-hold voice recording for the chat. A press starts recording under a wake lock and
 * shows the recording overlay. Dragging above the button's top edge switches the hint to cancel
 * mode, and releasing there discards the clip, while releasing inside stops the recording and
 * sends it. Each path that ends a recording hides the overlay, unpresses the button and releases
 * the wake lock if it is held.
 */
package com.daldenor.ecar.im.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.daldenor.ecar.util.DeviceUtil;

import app.chat.ui.VoicePlayer;

class ChatVoiceTouchListener implements View.OnTouchListener {
	final ChatActivity activity;
	ChatVoiceTouchListener(ChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Recording needs mounted external storage; without it the press is not consumed and
            // no later events of the gesture reach this listener.
            if (!DeviceUtil.isSdCardMounted()) {
                activity.showToast("抱歉，发送语音需要内存卡支持~");
                return false;
            }
            try {
                v.setPressed(true);
                activity.wakeLock.acquire();
                // Any voice message that is playing is stopped before recording begins.
                if (VoicePlayer.isPlaying) {
                	VoicePlayer.currentPlayer.stop();
                }
                activity.recordingView.setVisibility(View.VISIBLE);
                activity.recordHintText.setText("向上移动撤销发送");
                activity.recordHintText.setBackgroundColor(Color.TRANSPARENT);
                activity.voiceRecorder.startRecording(null, activity.chatTarget,activity.getApplicationContext());
            } catch (Exception e) {
                // On failure the start steps are undone: button state, wake lock, recorder and
                // overlay, then a toast.
                e.printStackTrace();
                v.setPressed(false);
                if (activity.wakeLock.isHeld())
                	activity.wakeLock.release();
                if (activity.voiceRecorder != null)
                	activity.voiceRecorder.discardRecording();
                activity.recordingView.setVisibility(View.INVISIBLE);
                activity.showToast("录音失败");
                return false;
            }
            // Returning true claims the gesture, so MOVE and UP events are delivered here.
            return true;
        case MotionEvent.ACTION_MOVE: {
            // Y is relative to the button, so a negative value means the finger is above its top
            // edge.
            if (event.getY() < 0) {
                activity.recordHintText.setText("松手撤销发送");
                activity.recordHintText.setBackgroundColor(Color.parseColor("#50000000"));
            } else {
                activity.recordHintText.setText("向上移动撤销发送");
                activity.recordHintText.setBackgroundColor(Color.TRANSPARENT);
            }
            return true;
        }
        case MotionEvent.ACTION_UP:
            v.setPressed(false);
            activity.recordingView.setVisibility(View.INVISIBLE);
            if (activity.wakeLock.isHeld())
            	activity.wakeLock.release();
            if (event.getY() < 0) {
                // discard the recorded audio.
            	activity.voiceRecorder.discardRecording();

            } else {
                // stop recording and send voice file
                try {
                    // A positive return is the clip length and is sent; -1011 shows a permission
                    // toast, and zero or any other value is treated as a recording that was too
                    // short.
                    int length = activity.voiceRecorder.stopRecoding();
                    if (length > 0) {
                    	activity.sendVoiceMessage(activity.voiceRecorder.getVoiceFilePath(),length); //发送语音
                    } else if (length == -1011) {
                        activity.showToast("录音缺少权限");
                    } else {
                        activity.showToast("录音时间过短");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.showToast("发送失败");
                }

            }
            return true;
        // Any other action, such as cancel, hides the overlay, releases the button and the wake lock,
        // and drops the recording.
        default:
            // Cleanup matches ACTION_UP, but the recording is always discarded and false is
            // returned.
            v.setPressed(false);
            activity.recordingView.setVisibility(View.INVISIBLE);
            if (activity.wakeLock.isHeld())
            	activity.wakeLock.release();
            if (activity.voiceRecorder != null)
            	activity.voiceRecorder.discardRecording(); // 停止录音
            return false;
		}
	}
}
