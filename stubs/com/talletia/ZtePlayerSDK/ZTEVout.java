// Stand-in for the ZTE player SDK's video output: holds the view or surface the picture goes to.
package com.talletia.ZtePlayerSDK;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

public class ZTEVout {
	public interface Callback {
	}

	private final ArrayList<Callback> callbacks = new ArrayList<Callback>();
	Object target;
	boolean attached;

	public void setVideoView(SurfaceView view) {
		target = view;
	}

	public void setVideoSurface(SurfaceTexture texture) {
		target = texture;
	}

	public void setVideoSurface(Surface surface, SurfaceHolder holder) {
		target = surface != null ? surface : holder;
	}

	public void addCallback(Callback callback) {
		callbacks.add(callback);
	}

	public void removeCallback(Callback callback) {
		callbacks.remove(callback);
	}

	public void attachViews() {
		attached = target != null;
	}

	public void detachViews() {
		attached = false;
	}
}
