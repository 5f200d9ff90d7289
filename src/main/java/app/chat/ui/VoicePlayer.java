/*
 * Handles taps on a voice message: plays its local audio file with MediaPlayer and animates the
 * icon while it plays. Only one voice plays at a time. The static isPlaying and currentPlayer
 * fields and the activity's currentVoiceMsgId record which one, so tapping the playing voice stops
 * it, and tapping another stops it and starts the new one. A received voice still downloading
 * shows a toast, and a failed one is fetched again by MessageFetchTask. Playback ends through
 * VoiceCompletionListener, which calls stop().
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.daldenor.ecar.R;
import com.daldenor.ecar.im.activity.ChatActivity;
import com.daldenor.ecar.im.activity.ChatGroupActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ToastUtil;

import java.io.File;

public class VoicePlayer implements View.OnClickListener {
	EMMessage message;
	VoiceMessageBody voiceBody;
	ImageView unreadIcon;
	BaseAdapter adapter;
	ImageView voiceIcon;
	private AnimationDrawable animation = null;
	MediaPlayer mediaPlayer = null;
	Activity activity;
	/**
	 * Shared by every instance, so any row can tell that some voice is playing.
	 */
	public static boolean isPlaying = false;
	/**
	 * The player whose voice is playing; onClick stops it before starting another.
	 */
	public static VoicePlayer currentPlayer = null;
	/**
	 * Static and overwritten by each new instance from ParameterStore; when true, play() routes
	 * audio to the earpiece instead of the speaker.
	 */
	public static boolean earpieceMode;

	public VoicePlayer(EMMessage message, ImageView voiceIcon, ImageView unreadIcon, BaseAdapter adapter, Activity activity, String username) {
		this.message = message;
		voiceBody = (VoiceMessageBody) message.getBody();
		this.unreadIcon = unreadIcon;
		this.adapter = adapter;
		this.voiceIcon = voiceIcon;
		this.activity = activity;
		earpieceMode = ParameterStore.isSpeakerOpen(activity);
	}

	public void stop() {
		animation.stop();
		// The icon goes back to the still image matching the message direction.
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
		}
		// After a natural end the field is already null, because the completion listener released
		// it.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
		if (activity instanceof ChatActivity) {
			((ChatActivity) activity).currentVoiceMsgId = null;
		} else if (activity instanceof ChatGroupActivity) {
			((ChatGroupActivity) activity).currentVoiceMsgId = null;
		}
		// Redrawing the list lets every row reflect that nothing is playing.
		adapter.notifyDataSetChanged();
	}

	public void play(String filePath) {
		// If the file is missing nothing happens: no state changes and no message is shown.
		if (new File(filePath).exists()) {
			// Remember which message is playing
			if (activity instanceof ChatActivity) {
				((ChatActivity) activity).currentVoiceMsgId = message.getMsgId();
			} else if (activity instanceof ChatGroupActivity) {
				((ChatGroupActivity) activity).currentVoiceMsgId = message.getMsgId();
			}

			AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			mediaPlayer = new MediaPlayer();
			// Speaker mode uses the ring stream with speakerphone on, and earpiece mode uses the
			// voice-call stream in call mode.
			if (!earpieceMode) {
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.setSpeakerphoneOn(true);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);// Playback through the speaker
			} else {
				audioManager.setSpeakerphoneOn(false);// The earpiece
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			}
			try {
				mediaPlayer.setDataSource(filePath);
				mediaPlayer.prepare();
				mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this));
				// These flags are set only after prepare succeeds. If prepare or start throws, the
				// catch clears isPlaying.
				isPlaying = true;
				currentPlayer = this;
				mediaPlayer.start();
				startAnimation();
				// Only a received, not yet listened voice whose unread dot is showing gets marked
				// listened, both on screen and in EMChatManager.
				if (message.direct == EMMessage.Direct.RECEIVE && !message.isListened() && unreadIcon != null && unreadIcon.getVisibility() == View.VISIBLE) {
					unreadIcon.setVisibility(View.INVISIBLE);
					EMChatManager.getInstance().setMessageListened(message);
				}

			} catch (Exception e) {
				// A voice that fails to prepare or start is released, nothing stays marked playing,
				// and the user is told.
				mediaPlayer.release();
				mediaPlayer = null;
				isPlaying = false;
				if (activity instanceof ChatActivity) {
					((ChatActivity) activity).currentVoiceMsgId = null;
				} else if (activity instanceof ChatGroupActivity) {
					((ChatGroupActivity) activity).currentVoiceMsgId = null;
				}
				ToastUtil.showShort("播放失败");
			}
		}
	}

	private void startAnimation() {
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.anim.voice_from_icon);
		} else {
			voiceIcon.setImageResource(R.anim.voice_to_icon);
		}
		// The cast needs the drawable just set to be an AnimationDrawable.
		animation = (AnimationDrawable) voiceIcon.getDrawable();
		animation.start();
	}

	@Override
	public void onClick(View v) {
		if (isPlaying) {
			if (activity instanceof ChatActivity) {
				// A matching message id means the tap is on the voice now playing, so it only
				// stops; otherwise the other voice stops and this one starts.
				if (((ChatActivity) activity).currentVoiceMsgId != null && ((ChatActivity) activity).currentVoiceMsgId.equals(message.getMsgId())) {
					currentPlayer.stop();
					return;
				} else {
					currentPlayer.stop();
				}
			} else {
				if (((ChatGroupActivity) activity).currentVoiceMsgId != null && ((ChatGroupActivity) activity).currentVoiceMsgId.equals(message.getMsgId())) {
					currentPlayer.stop();
					return;
				} else {
					currentPlayer.stop();
				}
			}
		}
		// Sent voices play from their local path; received ones play only once downloaded and
		// present as a regular file.
		if (message.direct == EMMessage.Direct.SEND) {
			play(voiceBody.getLocalUrl());
		} else {
			if (message.status == EMMessage.Status.SUCCESS) {
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile())
					play(voiceBody.getLocalUrl());
				else
					System.err.println("file not exist");

			} else if (message.status == EMMessage.Status.INPROGRESS) {
				ToastUtil.showShort("Is download voice, click later");
			} else if (message.status == EMMessage.Status.FAIL) {
				ToastUtil.showShort("Is download voice, click later");
				// A failed download is retried in the background, and the list refreshes when the
				// retry ends.
				new MessageFetchTask(this).execute();
			}

		}
	}

}
