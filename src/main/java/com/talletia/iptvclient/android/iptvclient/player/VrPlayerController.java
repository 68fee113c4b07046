/*
 * Adapts a VR media player to the BasePlayer interface. The constructor builds the player SDK with
 * logging options and a license copied from assets. addSurfaceView creates a GLSurfaceView and
 * hands it to the player. open2 queues an open that PlayerMessageHandler carries out only after
 * VrSurfaceCallback marks the surface ready. Player events arrive through a weakly held listener
 * that updates playerStatus, starts or cancels the position-report loop and forwards status codes
 * to playerListener. The flags suspended, openFinished, released and playerReady are shared with
 * the handler and the callback.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vr.mediaplayer.ZTEVRPlayer;
import com.talletia.ZtePlayerSDK.Media;
import com.talletia.ZtePlayerSDK.MediaPlayer;
import com.talletia.ZtePlayerSDK.ZTEPlayerSDK;
import com.talletia.ZtePlayerSDK.ZTEVout;
import com.talletia.iptvclient.android.iptvclient.player.common.AssetStatus;
import com.talletia.iptvclient.android.iptvclient.player.common.AssetType;
import com.talletia.iptvclient.android.iptvclient.player.common.ConfigKey;
import com.talletia.iptvclient.android.iptvclient.player.common.ConfigValue;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.iptvclient.player.common.PerfTimer;
import com.talletia.iptvclient.android.iptvclient.player.common.SurfaceLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

public class VrPlayerController extends BasePlayer implements ZTEPlayerSDK.HardwareAccelerationError {
	/**
	 * Set by open2 and read later by openMedia on the handler thread.
	 */
	private String mediaUrl = null;
	/**
	 * Stays null if building fails in initPlayer, which is why the controls check it before use.
	 */
	protected ZTEVRPlayer vrPlayer = null;

	private ZTEPlayerSDK sdk;
	/**
	 * Filled in by VrSurfaceCallback, and reused when the player view is already attached.
	 */
	Surface videoSurface;
	private ZTEVout.Callback voutCallback = null;

	GLSurfaceView surfaceView = null;

	SurfaceHolder surfaceHolder = null;

	/**
	 * Set only by VrSurfaceCallback; the open message keeps retrying until it is true.
	 */
	boolean playerReady = false;

	protected boolean playingWhenSuspended = false;
	boolean suspended = false;
	private Context context = null;

	private Activity activity;

	private boolean playerRunning = false;

	/**
	 * Set by release2 once the SDK is released, so that a queued open is skipped.
	 */
	boolean released = false;

	/**
	 * Set by stop2 to silence reportPosition; nothing in this class clears it, so position reports
	 * stay off after a stop.
	 */
	private boolean stopped = false;

	/**
	 * True between the Opened event and stop2; track queries return nothing while it is false.
	 */
	private boolean prepared;

	protected AudioManager audioManager;

	/**
	 * This controller's status code, written by events, by the handler's resume and by getState.
	 */
	int playerStatus = 0;

	/**
	 * Marks an Opened event that arrived while suspended, so the handler can report it on resume.
	 */
	boolean openFinished;

	/**
	 * The player holds only this listener, and the listener holds the controller weakly, so the
	 * player's reference does not keep the controller reachable.
	 */
	private MediaPlayer.EventListener eventListener = new WeakPlayerListener(this);

	private static class WeakPlayerListener implements MediaPlayer.EventListener {
		private WeakReference<VrPlayerController> playerRef;

		public WeakPlayerListener(VrPlayerController playerController) {
			playerRef = new WeakReference<>(playerController);
		}

		@Override
		public void onEvent(MediaPlayer.Event event) {
			VrPlayerController player = playerRef.get();
			// Events are dropped once the controller has been collected or no listener is set.
			if (player == null || player.playerListener == null) {
				return;
			}
			Logger.debug("ZTEVRPlayer", "media player event " + event.type + ", " + event.arg);
			switch (event.type) {
			case MediaPlayer.Event.Opened:
				player.prepared = true;
				// While suspended, the status-2 report is deferred to the handler's resume instead
				// of being sent now.
				if (player.suspended) {
					player.openFinished = true;
				} else {
					player.playerStatus = 2;
					player.playerListener.onStatusChanged(2);
				}
				break;
			case MediaPlayer.Event.Buffering:
				// Buffering percentages below 100 report 7, and 100 or more report 9; for example,
				// 40 gives 7 and 100 gives 9.
				player.playerListener.onStatusChanged(event.arg < 100 ? 7 : 9);
				break;
			case MediaPlayer.Event.Playing:
				player.playerStatus = 3;
				// Removing before sending keeps a single position loop running even when Playing
				// repeats.
				player.messageHandler.removeMessages(2);
				player.messageHandler.sendEmptyMessage(2);
				player.playerListener.onStatusChanged(3);
				break;
			case MediaPlayer.Event.Paused:
				player.playerStatus = 4;
				player.playerListener.onStatusChanged(4);
				break;
			case MediaPlayer.Event.Vout:
				player.playerListener.onStatusChanged(12);
				break;
			case MediaPlayer.Event.SeekCompleted:
				player.playerListener.onStatusChanged(11);
				break;
			case MediaPlayer.Event.EndReached:
				player.playerStatus = 5;
				player.messageHandler.removeMessages(2);
				player.playerListener.onStatusChanged(5);
				break;
			case MediaPlayer.Event.EncounteredError:
				player.playerStatus = -1;
				player.messageHandler.removeMessages(2);
				player.playerListener.onError(String.valueOf(event.arg), "ZTEVRPlayer");
				break;
			}
		}
	}

	protected Handler messageHandler = new PlayerMessageHandler(this);


	/**
	 * Empty implementation; whether voutCallback is null is what marks the view as attached or
	 * detached.
	 */
	private class VoutCallback implements ZTEVout.Callback {

	}

	/**
	 * initPlayer uses both context and activity, so they are assigned before it runs.
	 */
	public VrPlayerController(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		initPlayer();
	}

	/*****
	 * report player information
	 *****/
	final void reportPosition() {
		// Does nothing after stop2 or when the player was never built.
		if (!stopped && vrPlayer != null) {
			long currentPositon;

			currentPositon = vrPlayer.getTime();
			Logger.debug("ZTEVRPlayer", "currentPositon is " + currentPositon);
			Logger.debug("ZTEVRPlayer", "Duration is " + vrPlayer.getLength());
			if (playerListener != null) {
				playerListener.onProgress(currentPositon);
			}
		}
	}

	/**
	 * Builds the SDK and the VR player and checks the license. Any exception is logged and
	 * swallowed, leaving whatever was built so far; vrPlayer stays null if the build threw.
	 */
	private void initPlayer() {
		Logger.debug("ZTEVRPlayer", "Create new instance of ZTEVrPlayer");
		int len = 1024;
		try {

			String extlogpath = getExceptionLogDir();
			Logger.debug("ZTEVRPlayer", "mLogOutputDir=" + extlogpath);
			String logPrefix = "ZTEPlayer";

			// A non-empty log directory gets a "ZTEPlayer/" subfolder, and the log size grows from
			// 1024 to 9 * 1024 * 1024 = 9437184.
			if (!TextUtils.isEmpty(extlogpath)) {
				extlogpath += logPrefix + "/";
				len = 9 * 1024 * 1024;
			}
			ArrayList<String> vlcOptions = new ArrayList<String>();
			vlcOptions.add("--aout=opensles");
			vlcOptions.add("--audio-time-stretch"); // time stretching
			vlcOptions.add("-vvv"); // verbosity

			vlcOptions.add("logprefix:" + logPrefix);
			vlcOptions.add("logpath:" + extlogpath);
			vlcOptions.add("loglevel:DEBUG");
			vlcOptions.add("logsize:" + len);
			vlcOptions.add("lognum:5");
			// Create a new media player
			sdk = ZTEPlayerSDK.getInstance(vlcOptions);
			sdk.setOnHardwareAccelerationError(this);

			Logger.debug("ZTEVRPlayer", "Before Create new instance of ZTEVrPlayer");
			vrPlayer = ZTEVRPlayer.with(activity)
					.setPlayerType(1)
					.setAntiDistorationEnabled(false)
					.setDisplayMode(101)
					.setInteractiveMode(1)
					.setlibVLC(sdk)
					.build();

			Logger.debug("ZTEVRPlayer", "In createPlayer Before getFromAssets license");
			// checkLicense takes a file path, so the asset is first copied into app storage.
			String licensePath = copyAssetToFile("mutilsdk.lic");
			vrPlayer.checkLicense(context, licensePath);

		} catch (Exception e) {
			Logger.error("ZTEVRPlayer", "creat player failed");
			e.printStackTrace();
		}
	}

	/**
	 * Copies an asset into the app's files directory in 4 KB chunks, overwriting any earlier copy.
	 * On IOException it logs the error and still returns the path, which may then point to a
	 * partial or absent file.
	 */
	private String copyAssetToFile(String assetName) {
		Context context = this.context;
		File outFile = new File(context.getFilesDir(), assetName);
		try (InputStream is = context.getAssets().open(assetName);
				FileOutputStream fos = new FileOutputStream(outFile)) {
			byte[] buffer = new byte[4096];
			int length = -1;
			// read returns -1 at end of stream, which ends the loop.
			while ((length = is.read(buffer)) > 0) {
				fos.write(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return outFile.getAbsolutePath();
	}

	@Override
	public void addSurfaceView(RelativeLayout sv) {
		Logger.debug("ZTEVRPlayer", "start init");
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		Logger.debug("ZTEVRPlayer", "init surfaceview");

		surfaceView = new GLSurfaceView(activity);
		surfaceView.setBackgroundColor(android.R.color.background_dark);

		ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		surfaceView.setLayoutParams(viewParams);
		sv.addView(surfaceView);

		// Must run after surfaceView is created, because attachVoutCallback reads its holder.
		attachVoutCallback();

		Logger.debug("ZTEVRPlayer", " init end");
	}

	/**
	 * The voutCallback null check turns repeated calls into no-ops until detachVoutCallback runs.
	 * A view not yet attached goes to the player together with VrSurfaceCallback, which later sets
	 * playerReady; otherwise the stored surface is reattached directly.
	 */
	private void attachVoutCallback() {
		if (voutCallback == null && vrPlayer != null) {
			Logger.debug("ZTEVRPlayer", "add  Callback");
			voutCallback = new VoutCallback();
			surfaceHolder = surfaceView.getHolder();
			surfaceHolder.setFormat(PixelFormat.RGBA_8888);
			if (!vrPlayer.isViewAttached()) {
				vrPlayer.setSurfaceView(surfaceView, new VrSurfaceCallback(this));
			} else {
				ZTEVout vlcVout = vrPlayer.getZTEVout();
				vlcVout.setVideoSurface(videoSurface, surfaceHolder);
				vlcVout.addCallback(voutCallback);
				vlcVout.attachViews();
			}
		}
	}

	private void detachVoutCallback() {
		if (voutCallback != null && vrPlayer != null) {
			Logger.debug("ZTEVRPlayer", "remove Callback");
			ZTEVout vlcVout = vrPlayer.getZTEVout();
			vlcVout.removeCallback(voutCallback);
			vlcVout.detachViews();
			voutCallback = null;
		}
	}

	@Override
	public void release2() {
		Logger.debug("ZTEVRPlayer", "ZTEPlayer release().");
		detachVoutCallback();
		if (sdk != null) {
			Logger.debug("ZTEVRPlayer", "ztePlayerSdk.release  begin");
			sdk.release();
			Logger.debug("ZTEVRPlayer", "ztePlayerSdk.release  end");
			sdk = null;
			released = true;
			// Drops any queued open, resume or position message so none runs against the released
			// SDK.
			messageHandler.removeCallbacksAndMessages(null);
		}
		this.surfaceView = null;
	}

	@Override
	public void open2(String url) {
		Logger.debug("ZTEVRPlayer", "ZTEPlayer open.");
		mediaUrl = url;
		if (TextUtils.isEmpty(url)) {
			Logger.error("ZTEVRPlayer", "player url is null");
			if (playerListener != null) {
				playerListener.onStatusChanged(-1);
			}
		} else {
			if (vrPlayer != null) {
				// open message
				messageHandler.sendEmptyMessage(1);
			}
		}
	}

	void openMedia() {
		Media m;
		Logger.debug("ZTEVRPlayer", "mPath is " + mediaUrl);
		// Any URL starting with "http", including "https", is parsed as a Uri; anything else, such
		// as "/sdcard/a.mp4", is passed as a path.
		if (mediaUrl.startsWith("http")) {
			// Create a new media from URL
			m = new Media(sdk, Uri.parse(mediaUrl));
		} else {
			// Create a new media from path
			m = new Media(sdk, mediaUrl);
		}

		m.setHWDecoderEnabled(true, true);
		vrPlayer.setMedia(m);
		vrPlayer.setEventListener(eventListener);
		vrPlayer.open_async();
		// Lets suspend2 know there is playback to suspend.
		playerRunning = true;
	}

	@Override
	public void start2() {
		Logger.debug("ZTEVRPlayer", "ZTEPlayer start().");
		if (vrPlayer != null) {
			PerfTimer.start(PerfTimer.TimedPhase.RUN_TIME);
			vrPlayer.start();
			vrPlayer.onVRResume();
			PerfTimer.stop(PerfTimer.TimedPhase.RUN_TIME);
		}
	}

	@Override
	public void pause2() {
		Logger.debug("ZTEVRPlayer", "ZTEPlayer pause().");
		if(vrPlayer == null){
			return;
		}

		// This local variable shadows the field, so pausing leaves playerStatus for the Paused
		// event to update.
		int playerStatus = vrPlayer.getPlayerState();
		Logger.debug("ZTEVRPlayer", "The player playing status is " + playerStatus);
		// Pauses only from player state 3, which getState maps to status 3.
		if (playerStatus == 3) {
			PerfTimer.start(PerfTimer.TimedPhase.PAUSE_TIME);
			vrPlayer.pause();
			vrPlayer.onVRPause();
			PerfTimer.stop(PerfTimer.TimedPhase.PAUSE_TIME);
		}
	}

	@Override
	public void resume2() {
		if (vrPlayer != null) {
			Logger.debug("ZTEVRPlayer", "ZTEPlayer resume().");
			int playerStatus = vrPlayer.getPlayerState();
			Logger.debug("ZTEVRPlayer", "The player playing status is " + playerStatus);
			// Restarts only from player state 4, which getState maps to status 4 (paused).
			if (playerStatus == 4) {
				PerfTimer.start(PerfTimer.TimedPhase.RUN_TIME);
				vrPlayer.start();
				vrPlayer.onVRResume();
				PerfTimer.stop(PerfTimer.TimedPhase.RUN_TIME);
			}

		}
	}

	@Override
	public void suspend2() {
		if (vrPlayer != null) {
			Logger.debug("ZTEVRPlayer", "ZTEPlayer suspend()");
			Logger.debug("ZTEVRPlayer", "ZTEPlayer -------- misPlayerRun is " + playerRunning);
			// Before the first open, suspend changes nothing.
			if (playerRunning) {
				suspended = true;
				playingWhenSuspended = vrPlayer.isPlaying();
				Logger.debug("ZTEVRPlayer", "ZTEPlayer -------- mIsPlayingWhenSuspend is " + playingWhenSuspended);
				if (playingWhenSuspended) {
					playingWhenSuspended = true;
					vrPlayer.pause();
					vrPlayer.onVRPause();
				}

				// Clears every pending message, including the position loop and any open still
				// waiting for the surface.
				messageHandler.removeCallbacksAndMessages(null);
			}
		}

	}

	@Override
	public void resumeInBackground() {
		if (vrPlayer != null) {
			Logger.debug("ZTEVRPlayer", "ZTEPlayer resume, the view is " + surfaceView);
			vrPlayer.start();
			vrPlayer.onVRResume();
		}
	}

	@Override
	public void stop2() {
		if (vrPlayer != null) {
			Logger.debug("ZTEVRPlayer", "ZTEPlayer stop()");
			// The listener is detached before stopping, so events raised by the stop are not
			// forwarded.
			vrPlayer.setEventListener(null);
			vrPlayer.stop();
			vrPlayer.onVRDestory();
			Media m = vrPlayer.getMedia();
			if (m != null)
				m.release();
			stopped = true;
			playerRunning = false;
			prepared = false;
		}
	}

	@Override
	public void seekTo(long position) {
		if (vrPlayer != null) {
			Logger.debug("ZTEVRPlayer", "ZTEPlayer seek to ---  " + position);
			PerfTimer.start(PerfTimer.TimedPhase.SEEK_TIME);
			vrPlayer.setTime(position);
			PerfTimer.stop(PerfTimer.TimedPhase.SEEK_TIME);
			if (playerListener != null) {
				playerListener.onStatusChanged(10);
			}
		}
	}

	@Override
	public void seekToUtc(long relativePosition, long UTCInfo) {
		Logger.debug("ZTEVRPlayer", "ZTEPlayer seek to ---  " + relativePosition);
		Logger.debug("ZTEVRPlayer", "ZTEPlayer currentTime is ---  " + UTCInfo);
		// A zero base means the current wall-clock time in milliseconds.
		if (UTCInfo == 0) {
			UTCInfo = new Date().getTime();
		}

		if (vrPlayer != null) {
			// For example, a base of 1000000 with a relative position of -30000 seeks to 970000.
			long UTCseekposition = UTCInfo + relativePosition;
			Logger.debug("ZTEVRPlayer", "UTCPosition:   " + UTCseekposition);
			PerfTimer.start(PerfTimer.TimedPhase.SEEK_TIME);
			vrPlayer.setUTCTime(UTCseekposition);
			PerfTimer.stop(PerfTimer.TimedPhase.SEEK_TIME);
			if (playerListener != null) {
				playerListener.onStatusChanged(10);
			}
		}

	}

	@Override
	public long getPosition() {
		long currentMediaLen = 0;
		if (vrPlayer != null) {
			currentMediaLen = vrPlayer.getTime();
			Logger.debug("ZTEVRPlayer", "ZTEPlayer Position  is  " + currentMediaLen);
		}
		return currentMediaLen;
	}

	@Override
	public long getUtcPosition() {
		long utcPosition = 0;
		if (vrPlayer != null) {
			utcPosition = vrPlayer.getUTCTime();
			Logger.debug("ZTEVRPlayer", "ZTEPlayer UTCPosition  is  " + utcPosition);
		}
		return utcPosition;
	}

	@Override
	public boolean isPlaying() {
		boolean bIsPlaying = false;
		if (vrPlayer != null) {
			bIsPlaying = vrPlayer.isPlaying();
			Logger.debug("ZTEVRPlayer", "ZTEPlayer status  is  " + bIsPlaying);
		}

		return bIsPlaying;
	}

	@Override
	public long getDuration() {
		long currentMediaLen = 0;
		if (vrPlayer != null) {
			currentMediaLen = vrPlayer.getLength();
			Logger.debug("ZTEVRPlayer", "ZTEPlayer duration  is  " + currentMediaLen);
			// A negative length, such as -1, is reported as 0.
			if(currentMediaLen<0){
				currentMediaLen = 0;
			}
		}
		return currentMediaLen;
	}

	@Override
	public int getState() {
		if (vrPlayer != null) {
			int Playingstate = vrPlayer.getPlayerState();
			Logger.debug("ZTEVRPlayer", "ZTEPlayer status  is  " + Playingstate);
			// map the VR player's state to this player's status codes
			if (Playingstate == 1) {
				playerStatus = 2;
			}
			else if (Playingstate == 4) {
				playerStatus = 4;
			}
			else if (Playingstate == 3) {
				playerStatus = 3;
			}
			else if (Playingstate == 5) {
				playerStatus = 6;
			}
			else if (Playingstate == 6) {
				playerStatus = 5;
			}
			else if (Playingstate == 2) {
				playerStatus = 7;
			}
			else if (Playingstate == 7) {
				playerStatus = -1;
			}
			else if (Playingstate == 0) {
				playerStatus = 0;
			}
		}




		return playerStatus;
	}

	@Override
	public void setViewport(SurfaceLayout sf, Rect bounds) {
	}

	@Override
	public void clearSurface() {

	}

	@Override
	public int getAssetIndex(
			AssetType currentAssetType,
			AssetStatus AssetStatus) {
		Logger.debug("ZTEVRPlayer", "AssetType is " + currentAssetType + " ,AssetStatus is " + AssetStatus);
		// -1 is returned when the player is not prepared or the type matches none of the three
		// cases.
		int assetIndex = -1;
		if (vrPlayer != null && prepared) {
			if (currentAssetType == AssetType.Asset_Video) {
				assetIndex = vrPlayer.getVideoTrack();
			}

			if (currentAssetType == AssetType.Asset_Audio) {
				assetIndex = vrPlayer.getAudioTrack();
			}

			if (currentAssetType == AssetType.Asset_Subtitle) {
				assetIndex = vrPlayer.getSubtitleTrack();
			}
			Logger.debug("ZTEVRPlayer", "AssetType is " + currentAssetType + " ,assetIndex is " + assetIndex);
		}
		return assetIndex;
	}

	@Override
	public void fillAudioTracks(ArrayList<String> atl) {
		if (atl != null && vrPlayer != null && prepared) {
			int audio_count = vrPlayer.getAudioTracksCount();
			Logger.debug("ZTEVRPlayer", "audio_count is " + audio_count);
			if (audio_count > 0) {
				MediaPlayer.TrackDescription[] audioTracks = vrPlayer.getAudioTracks();
				if (audioTracks != null){
					for (int i = 0; i < audio_count; i++) {
						String audiotrack = String.valueOf(audioTracks[i].name);
						Logger.debug("ZTEVRPlayer", "Audiotracks[" + i + "] is " + audiotrack);
						atl.add(audiotrack);
					}
				}

			}
		}
	}

	@Override
	public void fillVideoTracks(ArrayList<String> vtl) {
		// Same as fillAudioTracks, but for video tracks appended to vtl.
		if (vtl != null && vrPlayer != null && prepared) {
			int video_count = vrPlayer.getVideoTracksCount();
			Logger.debug("ZTEVRPlayer", "video_count is " + video_count);
			if (video_count > 0) {
				MediaPlayer.TrackDescription[] videoTracks = vrPlayer.getVideoTracks();
				if (videoTracks != null){
					for (int i = 0; i < video_count; i++) {
						String videotrack = String.valueOf(videoTracks[i].name);
						Logger.debug("ZTEVRPlayer", "Videotracks[" + i + "] is " + videotrack);
						vtl.add(videotrack);
					}
				}

			}
		}
	}

	@Override
	public boolean selectAudioTrack(int index) {
		Logger.debug("ZTEVRPlayer", "+++ selectAudioByIndex +++, index is " + index);
		boolean bResult = false;
		if (vrPlayer != null) {
			bResult = vrPlayer.setAudioTrack(index);
		}
		return bResult;
	}

	@Override
	public boolean selectVideoTrack(int index) {
		Logger.debug("ZTEVRPlayer", "+++ selectVideoByIndex +++, index is " + index);
		boolean bResult = false;
		if (vrPlayer != null) {
			bResult = vrPlayer.setVideoTrack(index);
		}
		return bResult;
	}

	@Override
	public boolean selectSubtitleTrack(int index) {
		Logger.debug("ZTEVRPlayer", "+++ selectSubtitleByIndex +++, index is " + index);
		boolean bResult = false;
		if (vrPlayer != null) {
			bResult = vrPlayer.setSubtitleTrack(index);
		}
		return bResult;
	}

	@Override
	public void setAudioEnabled(boolean enable) {

	}

	@Override
	public void setSubtitleEnabled(boolean enable) {

	}

	@Override
	public void setVrMode(boolean bEnable) {
		if (vrPlayer == null) {
			Logger.debug("ZTEVRPlayer", "enableCardBoardVideo  " + bEnable);
			return;
		}

		// Enabling selects display mode 102, and disabling restores 101, the mode the player was
		// built with.
		if (bEnable) {
			vrPlayer.setDisplayMode(102);
		} else {
			vrPlayer.setDisplayMode(101);

		}
	}

	@Override
	public void setUserAgent(String userAgent) {

	}

	@Override
	public void setOption(ConfigKey key, ConfigValue value) {

	}

	@Override
	public void enableLog() {
		if (vrPlayer != null) {
			vrPlayer.setMediaPlayerLog(1);
		}
	}

	/**
	 * Uses "zxct/exceptions/" under external storage when it is mounted, and otherwise
	 * "exceptions/" under the app's files directory. Creates the directory if needed, ignoring the
	 * mkdirs result, and returns a path ending in "/" so initPlayer can append to it directly.
	 */
	public String getExceptionLogDir() {
		String storagepath;
		boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (exist) {
			storagepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zxct/";
		} else {
			storagepath = context.getFilesDir().getAbsolutePath() + "/";
		}
		Logger.info("ZTEVRPlayer", "sdcardCachePath=" + storagepath);


		String strFilePath = storagepath + "exceptions/";
		Logger.info("ZTEVRPlayer", "strFilePath=" + strFilePath);
		File file = new File(strFilePath);
		if (!file.exists()) {
			file.mkdirs();
		}

		return strFilePath;
	}

	@Override
	public void disableLog() {
		if (vrPlayer != null) {
			vrPlayer.setMediaPlayerLog(0);
		}
	}

	@Override
	public void onDestroyView() {
	}

	@Override
	public void onHardwareAccelerationError(Media m) {
	}
}
