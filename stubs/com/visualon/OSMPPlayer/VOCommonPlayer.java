// Stand-in for VisualOn's OSMP+ player (SDK not available): plays through the ZTE engine stand-in; the app's
// VOCommonPlayerListener has no callbacks, so nothing is reported to it.
package com.visualon.OSMPPlayer;

import android.view.View;

import com.talletia.ZtePlayerSDK.Media;
import com.talletia.ZtePlayerSDK.MediaPlayer;
import com.talletia.ZtePlayerSDK.ZTEPlayerSDK;

public class VOCommonPlayer {
	private final ZTEPlayerSDK sdk = ZTEPlayerSDK.getInstance(null);
	private final MediaPlayer engine = new MediaPlayer(sdk);
	public VOCommonPlayer(VOCommonPlayerListener listener) {
	}

	public void open(String url) {
		engine.setMedia(new Media(sdk, url));
		engine.open_async();
	}

	public void resume(View view) {
		engine.start();
	}

	public long getPosition() {
		return engine.getTime();
	}
}
