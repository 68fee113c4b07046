// Stand-in for the ZTE player SDK's library handle (native engine not available): created per player, released by it.
package com.talletia.ZtePlayerSDK;

import java.util.ArrayList;

public class ZTEPlayerSDK {
	public interface HardwareAccelerationError {
		void onHardwareAccelerationError(Media m);
	}

	HardwareAccelerationError hwErrorListener;
	boolean released;

	public static ZTEPlayerSDK getInstance(ArrayList<String> options) {
		return new ZTEPlayerSDK();
	}

	public void setOnHardwareAccelerationError(HardwareAccelerationError listener) {
		hwErrorListener = listener;
	}

	public void release() {
		released = true;
	}
}
