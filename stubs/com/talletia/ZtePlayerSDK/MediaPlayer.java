// Stand-in for the ZTE player SDK's media player (native engine not available). open_async fetches the media's head
// on a worker thread; buffering, opened, playing, paused, seek completed, end reached and errors are reported to the
// EventListener on the main looper; the position runs on SystemClock.uptimeMillis() while playing. A UTC seek in a live
// stream (time-shift) asks the stream again from that time (?playseek=utc seconds).
package com.talletia.ZtePlayerSDK;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class MediaPlayer {
	public interface EventListener {
		void onEvent(Event event);
	}

	public static class Event {
		// the types double as player states (getPlayerState): 0 idle, 2 buffering, 5 stopped
		public static final int Opened = 1;
		public static final int Buffering = 2;
		public static final int Playing = 3;
		public static final int Paused = 4;
		public static final int EndReached = 6;
		public static final int EncounteredError = 7;
		public static final int Vout = 8;
		public static final int SeekCompleted = 9;

		public final int type;
		/** buffering percent, or the error code (-1 fetch failed, -2 licence refused) */
		public final int arg;

		Event(int type, int arg) {
			this.type = type;
			this.arg = arg;
		}
	}

	public static class TrackDescription {
		public final int id;
		public final String name;

		TrackDescription(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	final ZTEPlayerSDK sdk;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final ZTEVout vout = new ZTEVout();
	private Media media;
	private EventListener listener;
	private int state;
	private long base;
	private long startedAt = -1;
	private long utcBase;
	private boolean rendered;
	private boolean log;
	private int videoTrack, audioTrack, subtitleTrack = -1;

	private final Runnable end = new Runnable() {
		public void run() {
			base = media.length;
			startedAt = -1;
			state = Event.EndReached;
			emit(Event.EndReached, 0);
		}
	};

	public MediaPlayer(ZTEPlayerSDK sdk) {
		this.sdk = sdk;
	}

	public boolean checkLicense(Context context, String licensePath) {
		return new File(licensePath).length() > 0;
	}

	public ZTEVout getZTEVout() {
		return vout;
	}

	public void setMedia(Media media) {
		this.media = media;
	}

	public Media getMedia() {
		return media;
	}

	public void setEventListener(EventListener listener) {
		this.listener = listener;
	}

	public void setMediaPlayerLog(int on) {
		log = on != 0;
	}

	public void open_async() {
		final Media m = media;
		state = Event.Buffering;
		emit(Event.Buffering, 0);
		load(m, m, "open", new Runnable() {
			public void run() {
				base = 0;
				utcBase = System.currentTimeMillis();
				audioTrack = m.audioTracks.isEmpty() ? -1 : 0;
				state = Event.Opened;
				emit(Event.Buffering, 100);
				emit(Event.Opened, 0);
			}
		});
	}

	/** Fetches the head of m on a worker thread; then, unless the media playing is no longer current, runs loaded on the main looper or fails */
	private void load(final Media current, final Media m, final String what, final Runnable loaded) {
		new Thread("ZTEPlayer-" + what) {
			public void run() {
				Throwable failure = null;
				try {
					if (sdk.released) {
						throw new IllegalStateException("player SDK released");
					}
					m.load();
				} catch (Exception e) {
					failure = e;
				}
				final Throwable error = failure;
				main.post(new Runnable() {
					public void run() {
						if (current != media) {
							return;
						}
						if (error != null) {
							Log.e("ZTEPlayer", what + " " + m.location + " failed: " + error);
							fail(-1);
							return;
						}
						loaded.run();
					}
				});
			}
		}.start();
	}

	protected void fail(int code) {
		state = Event.EncounteredError;
		main.removeCallbacks(end);
		emit(Event.EncounteredError, code);
	}

	public void start() {
		if (state != Event.Opened && state != Event.Paused && state != Event.EndReached) {
			return;
		}
		if (state == Event.EndReached) {
			base = 0;
		}
		startedAt = SystemClock.uptimeMillis();
		state = Event.Playing;
		emit(Event.Playing, 0);
		if (!rendered && vout.attached) {
			rendered = true;
			emit(Event.Vout, 0);
		}
		scheduleEnd();
	}

	public void pause() {
		if (state != Event.Playing) {
			return;
		}
		base = getTime();
		startedAt = -1;
		state = Event.Paused;
		main.removeCallbacks(end);
		emit(Event.Paused, 0);
	}

	public void stop() {
		base = getTime();
		startedAt = -1;
		state = 5;
		main.removeCallbacks(end);
	}

	public void release() {
		stop();
		listener = null;
	}

	public int getPlayerState() {
		return state;
	}

	public boolean isPlaying() {
		return state == Event.Playing;
	}

	public long getLength() {
		return media == null ? -1 : media.length;
	}

	public long getTime() {
		long t = startedAt < 0 ? base : base + SystemClock.uptimeMillis() - startedAt;
		return getLength() > 0 ? Math.min(t, getLength()) : t;
	}

	public void setTime(long time) {
		if (media == null || state == 0 || state == Event.EncounteredError) {
			return;
		}
		base = Math.max(0, getLength() > 0 ? Math.min(time, getLength()) : time);
		if (startedAt >= 0) {
			startedAt = SystemClock.uptimeMillis();
		}
		emit(Event.SeekCompleted, 0);
		scheduleEnd();
	}

	public long getUTCTime() {
		return utcBase + getTime();
	}

	public void setUTCTime(final long utc) {
		if (media == null || getLength() > 0 || !media.location.startsWith("http")) {
			setTime(utc - utcBase);
			return;
		}
		// a live stream is asked for again from that time (time-shift); its position counts from there
		String url = media.location.replaceFirst("[?&]playseek=\\d+$", "");
		final Media shifted = new Media(sdk, url + (url.contains("?") ? "&" : "?") + "playseek=" + utc / 1000);
		load(media, shifted, "time-shift", new Runnable() {
			public void run() {
				media = shifted;
				utcBase = utc;
				setTime(0);
			}
		});
	}

	private void scheduleEnd() {
		main.removeCallbacks(end);
		if (state == Event.Playing && getLength() > 0) {
			main.postDelayed(end, getLength() - getTime());
		}
	}

	private void emit(final int type, final int arg) {
		if (log) {
			Log.d("ZTEPlayer", "event " + type + " arg " + arg);
		}
		main.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onEvent(new Event(type, arg));
				}
			}
		});
	}

	public int getVideoTracksCount() {
		return media == null ? 0 : media.videoTracks.size();
	}

	public int getAudioTracksCount() {
		return media == null ? 0 : media.audioTracks.size();
	}

	public TrackDescription[] getVideoTracks() {
		return describe(media.videoTracks);
	}

	public TrackDescription[] getAudioTracks() {
		return describe(media.audioTracks);
	}

	private static TrackDescription[] describe(ArrayList<String> names) {
		TrackDescription[] tracks = new TrackDescription[names.size()];
		for (int i = 0; i < tracks.length; i++) {
			tracks[i] = new TrackDescription(i, names.get(i));
		}
		return tracks;
	}

	public int getVideoTrack() {
		return media == null || media.videoTracks.isEmpty() ? -1 : videoTrack;
	}

	public int getAudioTrack() {
		return audioTrack;
	}

	public int getSubtitleTrack() {
		return subtitleTrack;
	}

	public boolean setVideoTrack(int index) {
		if (media == null || index < 0 || index >= media.videoTracks.size()) {
			return false;
		}
		videoTrack = index;
		return true;
	}

	public boolean setAudioTrack(int index) {
		if (media == null || index < 0 || index >= media.audioTracks.size()) {
			return false;
		}
		audioTrack = index;
		return true;
	}

	public boolean setSubtitleTrack(int index) {
		if (media == null || index < -1 || index >= media.subtitleTracks.size()) {
			return false;
		}
		subtitleTrack = index;
		return true;
	}
}
