/*
 * Singleton whose init hands the context to ImageLoaderManager to set up image loading.
 */
package com.talletia.iptvclient.android.common.customview.others.image;

import android.content.Context;

/**
 * 图片加载初始化 (见 ImageLoaderManager)
 */
public class ImageManager {

	private static final ImageManager instance = new ImageManager();

	public static ImageManager getInstance() {
		return instance;
	}

	public void init(Context context, Object config) {
		ImageLoaderManager.getInstance().initImageLoader(context, null);
	}
}
