// Stand-in for the ZTE VR player (native engine not available): the ZTE media player with a GL view. Its licence
// check always refuses, and an unlicensed player reports an error (code -2) instead of opening.
package com.vr.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.talletia.ZtePlayerSDK.MediaPlayer;
import com.talletia.ZtePlayerSDK.ZTEPlayerSDK;

/**
 * The Builder keeps only the display mode and engine handle and ignores its other settings. The VR
 * resume, pause and destroy calls act only on the GL view given to setSurfaceView, which passes
 * the surface to the callback when it is created.
 */
public class ZTEVRPlayer extends MediaPlayer {
	public interface onSurfaceCallBack {
		void onSurfaceCreated(android.view.Surface surface);
	}

	public static class Builder {
		private int displayMode;
		private ZTEPlayerSDK sdk;

		public Builder setPlayerType(int type) {
			return this;
		}

		public Builder setAntiDistorationEnabled(boolean enabled) {
			return this;
		}

		public Builder setDisplayMode(int mode) {
			displayMode = mode;
			return this;
		}

		public Builder setInteractiveMode(int mode) {
			return this;
		}

		public Builder setlibVLC(ZTEPlayerSDK sdk) {
			this.sdk = sdk;
			return this;
		}

		public ZTEVRPlayer build() {
			ZTEVRPlayer player = new ZTEVRPlayer(sdk);
			player.displayMode = displayMode;
			return player;
		}
	}

	private GLSurfaceView view;
	int displayMode;

	ZTEVRPlayer(ZTEPlayerSDK sdk) {
		super(sdk);
	}

	public static Builder with(Activity activity) {
		return new Builder();
	}

	@Override
	public boolean checkLicense(Context context, String licensePath) {
		return false;
	}

	@Override
	public void open_async() {
		fail(-2);
	}

	public boolean isViewAttached() {
		return view != null;
	}

	public void setSurfaceView(GLSurfaceView surfaceView, final onSurfaceCallBack callback) {
		view = surfaceView;
		surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			public void surfaceCreated(SurfaceHolder holder) {
				callback.onSurfaceCreated(holder.getSurface());
			}

			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			public void surfaceDestroyed(SurfaceHolder holder) {
			}
		});
	}

	public void setDisplayMode(int mode) {
		displayMode = mode;
	}

	public void onVRResume() {
		if (view != null) {
			view.onResume();
		}
	}

	public void onVRPause() {
		if (view != null) {
			view.onPause();
		}
	}

	public void onVRDestory() {
		view = null;
	}
}
