/*
 * Replaces a RatingBar's star images by building the three-layer progress drawable it expects. The
 * two extra methods are aliases of applyStyle.
 */
package com.talletia.iptvclient.android.common.tools.view;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.RatingBar;

/**
 * 评分星星的图片：选中星与未选中星
 */
public class StarRatingStyler {

	public static void applyStyle(RatingBar ratingBar, Drawable filled, Drawable empty) {
		// The empty star is used both as the full background and as the clipped secondary layer.
		// The filled star is clipped horizontally from the left, so the rating level reveals only
		// part of it.
		LayerDrawable layers = new LayerDrawable(new Drawable[] {empty,
				new ClipDrawable(empty, Gravity.LEFT, ClipDrawable.HORIZONTAL),
				new ClipDrawable(filled, Gravity.LEFT, ClipDrawable.HORIZONTAL)});
		// These ids are how ProgressBar finds each layer to set its level; without them the clips
		// would not follow the rating.
		layers.setId(0, android.R.id.background);
		layers.setId(1, android.R.id.secondaryProgress);
		layers.setId(2, android.R.id.progress);
		ratingBar.setProgressDrawable(layers);
	}

	public static void applyStarDrawables(RatingBar ratingBar, Drawable filled, Drawable empty) {
		applyStyle(ratingBar, filled, empty);
	}

	public static void setStarDrawables(RatingBar ratingBar, Drawable filled, Drawable empty) {
		applyStyle(ratingBar, filled, empty);
	}
}
