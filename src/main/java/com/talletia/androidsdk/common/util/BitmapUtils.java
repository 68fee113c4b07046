/*
 * Helpers over BitmapFactory and Matrix that decode a resource and make a resized, rotated copy of
 * a bitmap.
 */
package com.talletia.androidsdk.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class BitmapUtils {

	public static Bitmap decodeResource(Context ctx, int resId) {
		return BitmapFactory.decodeResource(ctx.getResources(), resId);
	}

	/** 缩放到width*height并旋转degrees度 */
	public static Bitmap scaleBitmap(int width, int height, Bitmap src, int degrees) {
		Matrix matrix = new Matrix();
		// Scale factors are target size over source size; for example, 200x100 to 100x100 gives
		// 0.5 and 1.0. Rotation comes after scaling, so at 90 degrees the result is height wide
		// and width tall.
		matrix.postScale((float) width / src.getWidth(), (float) height / src.getHeight());
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}
}
