/*
 * Adapts a native media player SDK to the BasePlayer interface. Construction configures the SDK
 * with logging options, copies a bundled asset into app storage and passes it to checkLicense, and
 * addSurfaceView later binds a SurfaceView as video output. open2 posts MSG_OPEN to a
 * PlayerHandler, which waits for a usable surface before openMedia starts an asynchronous open.
 * SDK events come back through a weakly held listener that updates state and notifies
 * playerListener with numeric status codes. suspend2 and resumeInBackground detach and reattach
 * video output around a pause, with the handler finishing the resume, while stop2 and release2
 * tear down media, player and SDK.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public class SdkPlayer extends BasePlayer implements ZTEPlayerSDK.HardwareAccelerationError {
	/**
	 * Message codes handled by PlayerHandler; package-visible so it can switch on them.
	 */
	static final int MSG_OPEN = 1;
	static final int MSG_TIME = 2;
	static final int MSG_RESUME = 3;

	private ZTEPlayerSDK sdk;
	private String url = null;

	protected MediaPlayer mediaPlayer = null;
	private SurfaceView surfaceView = null;
	private boolean useTexture = false;
	SurfaceHolder surfaceHolder = null;
	TextureView textureView;
	private static final String TAG = "ZTEPlayer";

	/**
	 * Set only by release2 when an SDK existed; PlayerHandler skips opening once it is true.
	 */
	boolean released = false;
	/**
	 * True after stop2 until the next openMedia; reportProgress reports nothing while it is set.
	 */
	private boolean stopped = false;
	/**
	 * Whether playback was running when suspend2 ran; PlayerHandler clears it on resume.
	 */
	protected boolean playingWhenSuspended = false;
	/**
	 * Set by suspend2 on opened media and cleared by the MSG_RESUME handler; while true, an Opened
	 * event holds back its status report.
	 */
	boolean suspended = false;
	private Context context = null;
	/**
	 * True from openMedia until stop2; suspend2 and resumeInBackground only act on playback when
	 * it is set.
	 */
	private boolean opened = false;
	/**
	 * Set by the Opened event and cleared by stop2; track queries return nothing until it is true.
	 */
	private boolean mediaOpened;
	/**
	 * Marks an open that completed while suspended, so MSG_RESUME reports status 2 instead of
	 * starting playback.
	 */
	boolean openFinished;
	/**
	 * Last known state code, written by events, by the resume handler and by getState; it is
	 * returned as is when the SDK state is unrecognised or the player is gone.
	 */
	int state = 0;


	private class VoutCallback implements ZTEVout.Callback {
	}

	/**
	 * Non-null while video output is attached; the same instance is passed to addCallback and
	 * removeCallback, and its presence stops attachVout from attaching twice.
	 */
	private ZTEVout.Callback voutCallback = null;
	/**
	 * Field initialisers run before the constructor body, so the handler exists before initPlayer;
	 * the no-argument Handler constructor binds it to the constructing thread's Looper, so
	 * messages run on that thread.
	 */
	protected Handler handler = new PlayerHandler(this);
	protected AudioManager audioManager;

	public SdkPlayer(Context context) {
		this.context = context;
		initPlayer();
	}

	/**
	 * Called by each MSG_TIME tick; sends the SDK's current time to the listener, and does nothing
	 * after stop2 or without a player.
	 */
	final void reportProgress() {
		if (stopped || mediaPlayer == null) {
			return;
		}
		long position = mediaPlayer.getTime();
		Logger.debug(TAG, "currentPositon is " + position);
		Logger.debug(TAG, "Duration is " + mediaPlayer.getLength());
		if (playerListener != null) {
			playerListener.onProgress(position);
		}
	}

	/**
	 * Builds the SDK option list, creates the SDK instance and one MediaPlayer on it, then copies
	 * the bundled asset to app storage and passes its path to checkLicense. Any exception is only
	 * logged. If the failure comes before mediaPlayer is assigned, it stays null and the null
	 * checks in the other methods turn them into no-ops.
	 */
	private void initPlayer() {
		Logger.debug(TAG, "Create new instance of ZTEPlayer");
		try {
			int size = 1024;
			String LOG_PATH = getLogDirectory();
			Logger.debug(TAG, "mLogOutputDir=" + LOG_PATH);
			// With a non-empty log directory, logs go to a subfolder of it and the logsize option
			// rises from 1024 to 9 * 1024 * 1024 = 9,437,184.
			if (!TextUtils.isEmpty(LOG_PATH)) {
				LOG_PATH += "ZTEPlayerLog/";
                size = 9 * 1024 * 1024;
            }
            ArrayList<String> optionList = new ArrayList<String>();
            optionList.add("--aout=opensles");
            optionList.add("--audio-time-stretch");
            optionList.add("-vvv");
            optionList.add("logprefix:" + TAG);
            optionList.add("logpath:" + LOG_PATH);
            optionList.add("loglevel:DEBUG");
            optionList.add("logsize:" + size);
            optionList.add("lognum:5");
            
            // The SDK instance must exist before the MediaPlayer, which is built on it; this
            // object receives the hardware-acceleration error callback.
            sdk = ZTEPlayerSDK.getInstance(optionList);
            sdk.setOnHardwareAccelerationError(this);
            mediaPlayer = new MediaPlayer(sdk);
            
            // Returns the destination path even if copying failed, so the existence check below
            // only logs which case happened.
            String fileDir = copyAssetToFiles("mutilsdk.lic");
            File file = new File(fileDir);
            if (!file.exists()) {
                Logger.error("ZTEPlayer", fileDir + " does not exist!");
            } else {
                Logger.error("ZTEPlayer", fileDir + "  exist! file length is " + file.length());
            }
            Logger.debug("ZTEPlayer", "file dir is " + fileDir);
            mediaPlayer.checkLicense(context, fileDir);
        } catch (Exception e) {
            Logger.error("ZTEPlayer", "creat player failed " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void setMuted(boolean mute) {

    }

    @Override
    public void addSurfaceView(RelativeLayout surfaceLay) {
        Logger.debug("ZTEPlayer", "start init");
        // audioManager is obtained here, not in the constructor.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Logger.debug(TAG, "init surfaceview");
        surfaceView = new SurfaceView(context);
        surfaceView.setBackgroundColor(android.R.color.background_dark);
        // The SurfaceView fills the given layout.
        ViewGroup.LayoutParams surfaceParam = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(surfaceParam);
        surfaceLay.addView(surfaceView);
        // attachVout prefers this SurfaceView over a TextureView.
        attachVout();
        Logger.debug(TAG, " init end");
    }

    /**
     * Binds video output once: it returns at once while voutCallback is set, so detachVout must
     * run before it can bind again. A SurfaceView wins over a TextureView, and the TextureView is
     * used only once its SurfaceTexture exists.
     */
    private void attachVout() {
        if (voutCallback == null && mediaPlayer != null) {
            Logger.debug(TAG, "add  Callback");
            voutCallback = new VoutCallback();
            ZTEVout vout = mediaPlayer.getZTEVout();
            if (surfaceView != null) {
                surfaceHolder = surfaceView.getHolder();
                // RGBA_8888 is set on the holder before the view is handed to the SDK.
                surfaceHolder.setFormat(PixelFormat.RGBA_8888);
                vout.setVideoView(surfaceView);
            } else if (textureView != null && textureView.getSurfaceTexture() != null) {
                vout.setVideoSurface(textureView.getSurfaceTexture());
            }
            vout.addCallback(voutCallback);
            vout.attachViews();
        }
    }

    /**
     * Reverses attachVout and clears voutCallback so a later attachVout, as in resumeInBackground,
     * binds views again.
     */
    private void detachVout() {
        if (voutCallback != null && mediaPlayer != null) {
            Logger.debug(TAG, "remove Callback");
            ZTEVout vlcVout = mediaPlayer.getZTEVout();
            vlcVout.removeCallback(voutCallback);
            vlcVout.detachViews();
            voutCallback = null;
        }
    }

    @Override
    public void clearSurface() {

    }

    /**
     * Tears down in dependency order: video output, then the MediaPlayer, then the SDK it was
     * built on. Only when an SDK existed are released set and all pending handler messages
     * dropped, which ends open and resume retries and the progress ticks.
     */
    @Override
    public void release2() {
        Logger.debug(TAG, "ZTEPlayer release().");

        detachVout();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (sdk != null) {
            Logger.debug(TAG, "ztePlayerSdk.release  begin");
            sdk.release();
            Logger.debug(TAG, "ztePlayerSdk.release  end");
            sdk = null;
            released = true;
            handler.removeCallbacksAndMessages(null);
        }
        surfaceView = null;
        textureView = null;
    }

    /**
     * Stores the URL and posts MSG_OPEN instead of opening directly, so the open waits in
     * PlayerHandler until a surface is ready. An empty or null URL reports status -1 and posts
     * nothing; without a player nothing happens.
     */
    @Override
    public void open2(String url) {
        Logger.debug(TAG, "ZTEPlayer open.");
        this.url = url;
        if (TextUtils.isEmpty(this.url)) {
            Logger.error(TAG, "player url is null");
            if (playerListener != null) {
                playerListener.onStatusChanged(-1);
            }
            return;
        }
        if (mediaPlayer != null) {
            handler.sendEmptyMessage(MSG_OPEN);
        }

    }

    /**
     * Runs on the handler once a surface is ready; url is non-empty because open2 posts MSG_OPEN
     * only after that check.
     */
    final void openMedia() {
        Logger.debug(TAG, "mPath is " + url);
        Media media = null;
        if (url.startsWith("http") || url.startsWith("rtsp") || url.startsWith("rtmp")) {
            media = new Media(sdk, Uri.parse(url));
        } else {
            media = new Media(sdk, url);
        }
        // hardwareDecoding comes from BasePlayer.
        media.setHWDecoderEnabled(hardwareDecoding, false);
        mediaPlayer.setMedia(media);
        // The listener is set before open_async, so the Opened event that follows reaches it.
        mediaPlayer.setEventListener(eventListener);
        mediaPlayer.open_async();
        opened = true;
        stopped = false;

    }

    /**
     * Unlike resume2, start2 calls start without checking the SDK state, timed as RUN_TIME.
     */
    @Override
    public void start2() {
        Logger.debug(TAG, "ZTEPlayer start().");
        if (mediaPlayer != null) {
            PerfTimer.start(PerfTimer.TimedPhase.RUN_TIME);
            mediaPlayer.start();
            PerfTimer.stop(PerfTimer.TimedPhase.RUN_TIME);
        }
    }

    /**
     * Detaches the event listener first so teardown raises no status callbacks, then stops,
     * detaches and releases the media. The flags reset afterwards stop progress reports and make
     * track queries and suspend handling see no open media.
     */
    @Override
    public void stop2() {
        if (mediaPlayer == null) {
            return;
        }
        Logger.debug(TAG, "ZTEPlayer stop()");
        mediaPlayer.setEventListener(null);
        mediaPlayer.stop();

        Media media = mediaPlayer.getMedia();
        mediaPlayer.setMedia(null);
        if (media != null) {
            media.release();
        }

        stopped = true;
        opened = false;
        mediaOpened = false;
    }

    /**
     * Pauses only when the SDK reports state 3, which getState maps to 3, the code the Playing
     * event also sets; in any other state the call does nothing.
     */
    @Override
    public void pause2() {
        Logger.debug(TAG, "ZTEPlayer pause().");

        if (mediaPlayer != null) {
            int nStatus = mediaPlayer.getPlayerState();
            Logger.debug(TAG, "The player playing status is " + nStatus);
            if (nStatus == 3) {
                PerfTimer.start(PerfTimer.TimedPhase.PAUSE_TIME);
                mediaPlayer.pause();
                PerfTimer.stop(PerfTimer.TimedPhase.PAUSE_TIME);
            }

        }
    }

    /**
     * Restarts only from SDK state 4, which getState maps to the paused code 4; any other state is
     * left alone.
     */
    @Override
    public void resume2() {
        if (mediaPlayer != null) {
            Logger.debug(TAG, "ZTEPlayer resume().");
            int nStatus = mediaPlayer.getPlayerState();
            Logger.debug(TAG, "The player playing status is " + nStatus);
            if (nStatus == 4) {
                PerfTimer.start(PerfTimer.TimedPhase.RUN_TIME);
                mediaPlayer.start();
                PerfTimer.stop(PerfTimer.TimedPhase.RUN_TIME);
            }
        }
    }

    /**
     * With opened media, remembers whether it was playing, pauses it if so and drops every pending
     * handler message, ending the progress ticks and any open or resume retry. Video output is
     * detached whenever a player exists, even if nothing was opened.
     */
    @Override
    public void suspend2() {
        if (mediaPlayer != null) {
            Logger.debug(TAG, "ZTEPlayer suspend()");
            Logger.debug(TAG, "ZTEPlayer -------- misPlayerRun is " + opened);
            if (opened) {
                suspended = true;
                playingWhenSuspended = mediaPlayer.isPlaying();
                Logger.debug(TAG, "ZTEPlayer -------- mIsPlayingWhenSuspend is "
                        + playingWhenSuspended);
                if (playingWhenSuspended) {
                    playingWhenSuspended = true;
                    mediaPlayer.pause();
                }
                handler.removeCallbacksAndMessages(null);
            }
            detachVout();
        }
    }

    /**
     * Rebinds video output, then, for opened media, posts MSG_RESUME; the handler waits for a
     * usable surface, then either reports an open that completed while suspended or restarts
     * playback, and restarts progress ticks.
     */
    @Override
    public void resumeInBackground() {
        if (mediaPlayer != null) {
            Logger.debug(TAG, "ZTEPlayer resume4bg");
            if (surfaceView != null || (textureView != null && useTexture)) {
                attachVout();
            }
            
            if (opened) {
                handler.sendEmptyMessage(MSG_RESUME);
            }
        }
    }

    /**
     * Track selections pass the index straight to the SDK and return its result, or false without
     * a player.
     */
    @Override
    public boolean selectAudioTrack(int nIndex) {
        Logger.debug(TAG, "+++ selectAudioByIndex +++, index is " + nIndex);
        if (mediaPlayer != null) {
            boolean result = mediaPlayer.setAudioTrack(nIndex);
            return result;

        } else {
            return false;
        }
    }

    @Override
    public boolean selectVideoTrack(int nIndex) {
        Logger.debug(TAG, "+++ selectVideoByIndex +++, index is " + nIndex);
        if (mediaPlayer != null) {
            boolean result = mediaPlayer.setVideoTrack(nIndex);
            return result;
        } else {
            return false;
        }
    }

    @Override
    public boolean selectSubtitleTrack(int nIndex) {
        Logger.debug(TAG, "+++ selectSubtitleByIndex +++, index is " + nIndex);
        if (mediaPlayer != null) {
            boolean result = mediaPlayer.setSubtitleTrack(nIndex);
            return result;

        } else {
            return false;
        }
    }

    /**
     * Reports status 10 right after handing the position to the SDK; the SeekCompleted event later
     * reports 11.
     */
    @Override
    public void seekTo(long nMilliSeconds) {
        if (mediaPlayer != null) {
            Logger.debug(TAG, "ZTEPlayer seek to ---  " + nMilliSeconds);
            PerfTimer.start(PerfTimer.TimedPhase.SEEK_TIME);
            mediaPlayer.setTime(nMilliSeconds);
            PerfTimer.stop(PerfTimer.TimedPhase.SEEK_TIME);
            if (playerListener != null) {
                playerListener.onStatusChanged(10);
            }
        }

    }

    /**
     * A currentTime of 0 means now, in milliseconds since the epoch; the target is currentTime +
     * offset, so currentTime 1,000,000 with offset -30,000 seeks to 970,000.
     */
    @Override
    public void seekToUtc(long offset, long currentTime) {
        Logger.debug(TAG, "ZTEPlayer seek to ---  " + offset);
        Logger.debug(TAG, "ZTEPlayer currentTime is ---  " + currentTime);
        if (currentTime == 0) {
            Date mDateTime = new Date();
            currentTime = mDateTime.getTime();
        }
        if (mediaPlayer != null) {
            long UTCPosition = currentTime + offset;
            Logger.debug(TAG, "UTCPosition:   " + UTCPosition);
            PerfTimer.start(PerfTimer.TimedPhase.SEEK_TIME);
            mediaPlayer.setUTCTime(UTCPosition);
            PerfTimer.stop(PerfTimer.TimedPhase.SEEK_TIME);
            if (playerListener != null) {
                playerListener.onStatusChanged(10);
            }
        }
    }

    @Override
    public long getPosition() {
        // Position, UTC position and playing status fall back to 0 or false without a player.
        long position = 0L;
        if (mediaPlayer != null) {
            position = mediaPlayer.getTime();
            Logger.debug(TAG, "ZTEPlayer Position  is  " + position);
        }

        return position;
    }

    @Override
    public long getUtcPosition() {
        long UTCPosition = 0L;
        if (mediaPlayer != null) {
            UTCPosition = mediaPlayer.getUTCTime();
            Logger.debug(TAG, "ZTEPlayer UTCPosition  is  " + UTCPosition);
        }
        return UTCPosition;
    }

    @Override
    public boolean isPlaying() {
        boolean status = false;
        if (mediaPlayer != null) {
            status = mediaPlayer.isPlaying();
            Logger.debug(TAG, "ZTEPlayer status  is  " + status);
        }
        return status;
    }

    @Override
    public long getDuration() {
        long duration = 0L;
        if (mediaPlayer != null) {
            duration = mediaPlayer.getLength();
            Logger.debug(TAG, "ZTEPlayer duration  is  " + duration);
            // A negative SDK length such as -1 is reported as 0.
            if (duration < 0) {
                duration = 0;
            }
        }
        return duration;
    }

    @Override
    public int getState() {
        // Without a player, or for an SDK state outside 0 to 7, the previously stored state is
        // returned unchanged.
        if (mediaPlayer != null) {
            int nStatus = mediaPlayer.getPlayerState();
            Logger.debug(TAG, "ZTEPlayer status  is  " + nStatus);
            // Map the SDK's player state onto this player's own state codes
            if (nStatus == 1) {
                state = 2;
            } else if (nStatus == 4) {
                state = 4;
            } else if (nStatus == 3) {
                state = 3;
            } else if (nStatus == 5) {
                state = 6;
            } else if (nStatus == 6) {
                state = 5;
            } else if (nStatus == 2) {
                state = 7;
            } else if (nStatus == 7) {
                state = -1;
            } else if (nStatus == 0) {
                state = 0;
            }
        }
        return state;
    }

    @Override
    public void setViewport(SurfaceLayout layout, Rect clientRect) {

    }

    /**
     * Returns -1 without a player, before the Opened event, or for an asset type not listed.
     */
    @Override
    public int getAssetIndex(AssetType assetType, AssetStatus assetStatus) {
        Logger.debug(TAG, "AssetType is " + assetType + " ,AssetStatus is " + assetStatus);
        int assetIndex = -1;
        if (mediaPlayer != null && mediaOpened) {
            if (assetType == AssetType.Asset_Video) {
                assetIndex = mediaPlayer.getVideoTrack();
            }
            if (assetType == AssetType.Asset_Audio) {
                assetIndex = mediaPlayer.getAudioTrack();
            }
            if (assetType == AssetType.Asset_Subtitle) {
                assetIndex = mediaPlayer.getSubtitleTrack();
            }
            Logger.debug(TAG, "AssetType is " + assetType + " ,assetIndex is " + assetIndex);
        }
        return assetIndex;
    }

    /**
     * Appends one name per SDK audio track, in SDK order, without clearing the list first; it adds
     * nothing until the Opened event has set mediaOpened.
     */
    @Override
    public void fillAudioTracks(ArrayList<String> audioTracks) {
        if (audioTracks != null && mediaPlayer != null && mediaOpened) {
            int audio_count = mediaPlayer.getAudioTracksCount();
            Logger.debug(TAG, "audio_count is " + audio_count);
            if (audio_count > 0) {
                MediaPlayer.TrackDescription[] audioTrackDescriptions = mediaPlayer
                        .getAudioTracks();
                if (audioTrackDescriptions != null) {
                    for (int i = 0; i < audio_count; i++) {
                        String Audiotrack = String.valueOf(audioTrackDescriptions[i].name);
                        Logger.debug(TAG, "Audiotracks[" + i + "] is " + Audiotrack);
                        audioTracks.add(Audiotrack);
                    }
                }
            }
        }
    }

    /**
     * Works like fillAudioTracks, for video tracks.
     */
    @Override
    public void fillVideoTracks(ArrayList<String> videoTracks) {
        if (videoTracks != null && mediaPlayer != null && mediaOpened) {
            int video_count = mediaPlayer.getVideoTracksCount();
            Logger.debug(TAG, "video_count is " + video_count);
            if (video_count > 0) {
                MediaPlayer.TrackDescription[] videoTrackDescriptions = mediaPlayer
                        .getVideoTracks();
                if (videoTrackDescriptions != null) {
                    for (int i = 0; i < video_count; i++) {
                        String Videotrack = String.valueOf(videoTrackDescriptions[i].name);
                        Logger.debug(TAG, "Videotracks[" + i + "] is " + Videotrack);
                        videoTracks.add(Videotrack);
                    }
                }
            }
        }
    }

    @Override
    public void setOption(ConfigKey key, ConfigValue value) {

    }

    /**
     * 1 turns SDK logging on; disableLog passes 0.
     */
    @Override
    public void enableLog() {
        if (mediaPlayer != null) {
            mediaPlayer.setMediaPlayerLog(1);
        }

    }

    @Override
    public void setFullScreen(boolean flag) {

    }

    @Override
    public void setLooping(boolean loop) {

    }

    /**
     * Returns a directory path ending in a slash, so initPlayer can append a subfolder; the
     * exceptions/ folder sits under the external-storage folder or under the app files dir.
     */
    public String getLogDirectory() {
        // Logs go to a zxct folder on external storage, or to the app's files dir when none is mounted
        String CCTVLoggerFilePath = "";
        String sdcardCachePath = "";
        String strFilePath = "";
        String sDStateString = "";
        boolean isSDCardEnabled = false;
        sDStateString = Environment.getExternalStorageState();
        isSDCardEnabled = sDStateString
                .equals(android.os.Environment.MEDIA_MOUNTED) ? true : false;

        if (isSDCardEnabled) {
            sdcardCachePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            sdcardCachePath += "/zxct/";
        } else {
            sdcardCachePath = context.getFilesDir().getAbsolutePath() + "/";
        }
        Logger.info(TAG, "sdcardCachePath=" + sdcardCachePath);
        CCTVLoggerFilePath = "exceptions/";
        strFilePath = sdcardCachePath + CCTVLoggerFilePath;
        Logger.info(TAG, "strFilePath=" + strFilePath);
        File file = new File(strFilePath);
        // mkdirs also creates missing parent directories.
        if (!file.exists()) {
            file.mkdirs();
        }

        return strFilePath;
    }

    @Override
    public void disableLog() {
        if (mediaPlayer != null) {
            mediaPlayer.setMediaPlayerLog(0);
        }
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void setUserAgent(String userAgent) {

    }

    /**
     * Copies an asset into the app's files directory, replacing any earlier copy, in 4 KiB chunks,
     * and returns the destination path. An IOException is only printed, so the path comes back
     * even when the copy failed or was partial.
     */
    private String copyAssetToFiles(String filename) {
        File file = new File(context.getFilesDir(), filename);
        InputStream is = null;
        try {
            is = context.getAssets().open(filename);
            FileOutputStream fout = new FileOutputStream(file);
            byte[] buff = new byte[1024 * 4];
            int len = 0;
            try {
                while ((len = is.read(buff)) > 0) {
                    fout.write(buff, 0, len);
                }
            } finally {
                // The output stream closes in its own finally, and the input stream in the outer
                // one, so both close even if a read or write throws.
                fout.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file.getAbsolutePath();
    }

    /**
     * Initialised before the constructor body runs, so openMedia always has a listener to install.
     */
    private MediaPlayer.EventListener eventListener = new WeakEventListener(this);

	/**
	 * Holds the player through a WeakReference, so the SDK's reference to this listener does not
	 * keep the player reachable; events are dropped once the player is collected or has no
	 * playerListener.
	 */
	private static class WeakEventListener implements MediaPlayer.EventListener {
	    private WeakReference<SdkPlayer> playerRef;

	    public WeakEventListener(SdkPlayer player) {
	        playerRef = new WeakReference<SdkPlayer>(player);
	    }

	    @Override
	    public void onEvent(MediaPlayer.Event event) {
	        SdkPlayer player = playerRef.get();
	        if (player == null || player.playerListener == null) {
	            return;
	        }
	        Logger.debug(TAG, "media player event " + event.type + ", " + event.arg);
	        switch (event.type) {
	            case MediaPlayer.Event.Opened:
	                player.mediaOpened = true;
	                // While suspended, status 2 is held back through openFinished for the
	                // MSG_RESUME handler, which reports it once the surface is back.
	                if (player.suspended) {
	                    player.openFinished = true;
	                } else {
	                    player.state = 2;
	                    player.playerListener.onStatusChanged(2);
	                }
	                break;
	            case MediaPlayer.Event.Buffering:
	                // An arg below 100 reports 7 and any other reports 9: 45 gives 7, 100 gives 9.
	                player.playerListener.onStatusChanged(event.arg < 100 ? 7 : 9);
	                break;
	            case MediaPlayer.Event.Playing:
	                player.state = 3;
	                // Removing any queued tick first keeps a single one-second progress chain
	                // running.
	                player.handler.removeMessages(MSG_TIME);
	                player.handler.sendEmptyMessage(MSG_TIME);
	                player.playerListener.onStatusChanged(3);
	                break;
	            case MediaPlayer.Event.Paused:
	                player.state = 4;
	                player.playerListener.onStatusChanged(4);
	                break;
	            case MediaPlayer.Event.Vout:
	                player.playerListener.onStatusChanged(12);
	                break;
	            case MediaPlayer.Event.SeekCompleted:
	                player.playerListener.onStatusChanged(11);
	                break;
	            case MediaPlayer.Event.EndReached:
	                player.state = 5;
	                // End of media and errors stop the progress ticks; an error passes the event
	                // arg to onError as text.
	                player.handler.removeMessages(MSG_TIME);
	                player.playerListener.onStatusChanged(5);
	                break;
	            case MediaPlayer.Event.EncounteredError:
	                player.state = -1;
	                player.handler.removeMessages(MSG_TIME);
	                player.playerListener.onError(String.valueOf(event.arg), TAG);
	                break;
	        }
	    }
	}

	@Override
	public void onHardwareAccelerationError(Media m) {
		
	}
}
