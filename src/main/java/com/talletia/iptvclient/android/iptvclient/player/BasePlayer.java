/*
 * Defines the common player API: public calls delegate to abstract per-engine methods with the
 * suffix 2, and open and release also keep CommonFunc's current-player slot up to date. Engines
 * must implement the surface, track, seek, position, state, viewport and option methods, while
 * optional features default to doing nothing so an engine only overrides what it supports.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.talletia.iptvclient.android.iptvclient.player.common.AssetStatus;
import com.talletia.iptvclient.android.iptvclient.player.common.AssetType;
import com.talletia.iptvclient.android.iptvclient.player.common.CommonFunc;
import com.talletia.iptvclient.android.iptvclient.player.common.ConfigKey;
import com.talletia.iptvclient.android.iptvclient.player.common.ConfigValue;
import com.talletia.iptvclient.android.iptvclient.player.common.SurfaceLayout;

import java.util.ArrayList;

/**
 * 播放器基类: 界面调用open/start/pause/resume/stop/suspend/release, 具体引擎实现对应的xxx2方法,
 * 状态、进度和错误通过playerListener回调
 */
public abstract class BasePlayer {
	protected MediaPlayerControl.PlayerStateListener playerListener;
	/**
	 * Defaults to true; engines read it when they set up decoding.
	 */
	protected boolean hardwareDecoding = true;

	public void setPlayerListener(MediaPlayerControl.PlayerStateListener listener) {
		playerListener = listener;
	}

	public void open(String url) {
		// This player is registered as the current one before the engine opens the URL.
		CommonFunc.setPlayer(this);
		open2(url);
	}

	public void start() {
		start2();
	}

	public void pause() {
		pause2();
	}

	public void resume() {
		resume2();
	}

	public void stop() {
		stop2();
	}

	public void suspend() {
		suspend2();
	}

	public void release() {
		// The slot is cleared only if it still holds this player, so releasing an older player
		// does not unregister a newer one that opened since.
		if (CommonFunc.getPlayer() == this) {
			CommonFunc.setPlayer(null);
		}
		// The engine is released even when another player holds the slot.
		release2();
	}

	public abstract void open2(String url);

	public abstract void start2();

	public abstract void pause2();

	public abstract void resume2();

	public abstract void stop2();

	public abstract void suspend2();

	public abstract void release2();

	public abstract void addSurfaceView(RelativeLayout layout);

	public abstract void clearSurface();

	public abstract void resumeInBackground();

	public abstract boolean selectAudioTrack(int index);

	public abstract boolean selectVideoTrack(int index);

	public abstract boolean selectSubtitleTrack(int index);

	public abstract void seekTo(long position);

	/**
	 * Takes an offset plus the current time, for time-shifted streams that use UTC positions.
	 */
	public abstract void seekToUtc(long offset, long currentTime);

	public abstract long getPosition();

	public abstract long getUtcPosition();

	public abstract boolean isPlaying();

	public abstract long getDuration();

	public abstract int getState();

	public abstract void setViewport(SurfaceLayout layout, Rect rect);

	public abstract int getAssetIndex(AssetType assetType, AssetStatus assetStatus);

	public abstract void fillAudioTracks(ArrayList<String> tracks);

	public abstract void fillVideoTracks(ArrayList<String> tracks);

	public abstract void setOption(ConfigKey key, ConfigValue value);

	public abstract void setUserAgent(String userAgent);

	public abstract void enableLog();

	public abstract void disableLog();

	// 以下为部分引擎才支持的功能, 默认不处理
	public void setMuted(boolean mute) {
	}

	public void setFullScreen(boolean fullScreen) {
	}

	public void setLooping(boolean loop) {
	}

	public void clearCache() {
	}

	public void setAudioEnabled(boolean enable) {
	}

	public void setSubtitleEnabled(boolean enable) {
	}

	public void setVrMode(boolean enable) {
	}

	public void onDestroyView() {
	}
}
