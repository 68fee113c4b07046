/*
 * Flattens a possibly transparent bitmap onto white in a new bitmap of the same size, and leaves
 * the source unchanged.
 */
package com.talletia.iptvclient.android.common.tools.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * 位图处理
 */
public class BitmapUtil {

	/** 透明背景的图片 (png) 铺上白底，得到不透明的位图 */
	public static Bitmap convert(Bitmap source) {
		if (source == null) {
			return null;
		}
		Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		// White is drawn first so that transparent source pixels come out white.
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(source, 0, 0, null);
		return out;
	}
}
