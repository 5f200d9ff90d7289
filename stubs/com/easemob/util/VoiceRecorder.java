// Stand-in for the Easemob chat SDK (outside code): records a voice message with Android's
// MediaRecorder (AMR, under the app's files/voice/), tells the caller's Handler the microphone
// level (msg.what 0..13) every 100 ms while recording, and gives the length in whole seconds.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoiceRecorder {

	/** stopRecoding's answer when the recording holds no sound (e.g. no microphone permission). */
	static final int INVALID_FILE = -1011;
	private static final int LEVELS = 14;

	private static volatile byte[] standInSound;

	private final Handler handler;
	private MediaRecorder recorder;
	private File file;
	private long startTime;
	private boolean recording;

	private final Runnable levelPoll = new Runnable() {
		public void run() {
			if (!recording || recorder == null) {
				return;
			}
			int amplitude = 0;
			try {
				amplitude = recorder.getMaxAmplitude();
			} catch (RuntimeException e) {
				// no level this time
			}
			int level = Math.max(0, Math.min(LEVELS - 1, amplitude * LEVELS / 32768));
			handler.sendEmptyMessage(level);
			handler.postDelayed(this, 100);
		}
	};

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/** Starts recording for a chat with toChatUsername; returns the file's path. Throws if the recorder cannot start. */
	public String startRecording(String appKey, String toChatUsername, Context context) {
		discardRecording();
		File dir = new File(context.getFilesDir(), "voice");
		dir.mkdirs();
		String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
		file = new File(dir, (toChatUsername == null ? "" : toChatUsername) + stamp + ".amr");
		file.delete();
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(file.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			recorder.release();
			recorder = null;
			file.delete();
			throw new IllegalStateException("cannot record: " + e.getMessage(), e);
		}
		recording = true;
		startTime = SystemClock.elapsedRealtime();
		handler.post(levelPoll);
		return file.getAbsolutePath();
	}

	/**
	 * Stops and keeps the recording. Returns its length in whole seconds (0: shorter than a
	 * second, the file is dropped), or -1011 when the file holds no sound.
	 */
	public int stopRecoding() {
		if (recorder == null) {
			return 0;
		}
		handler.removeCallbacks(levelPoll);
		recording = false;
		long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
		boolean stopped = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			stopped = false;
		}
		recorder.release();
		recorder = null;
		if (seconds < 1) {
			file.delete();
			return 0;
		}
		byte[] sound = standInSound;
		if (sound != null && stopped && file.length() == 0) {
			writeSound(sound);
		}
		if (!stopped || !file.isFile() || file.length() == 0) {
			file.delete();
			return INVALID_FILE;
		}
		return (int) seconds;
	}

	/** Stops, if recording, and deletes the recording. */
	public void discardRecording() {
		handler.removeCallbacks(levelPoll);
		recording = false;
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// nothing was recorded
			}
			recorder.release();
			recorder = null;
		}
		if (file != null) {
			file.delete();
		}
	}

	public String getVoiceFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}

	/**
	 * Stand-in hook (tests only; not an SDK call): the sound the microphone hears. A recording that
	 * the platform's recorder left empty (Robolectric's writes nothing) gets these bytes. null: none.
	 */
	public static void standInMicrophone(byte[] sound) {
		standInSound = sound;
	}

	private void writeSound(byte[] sound) {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(sound);
		} catch (IOException e) {
			file.delete();
		}
	}
}
