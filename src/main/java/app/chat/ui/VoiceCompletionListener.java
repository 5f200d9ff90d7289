/*
 * When a voice finishes, frees its MediaPlayer and nulls the field first, so stop() skips stopping
 * an already released player.
 */
package app.chat.ui;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoicePlayer player;

	VoiceCompletionListener(VoicePlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		player.mediaPlayer.release();
		player.mediaPlayer = null;
		player.stop();
	}

}
