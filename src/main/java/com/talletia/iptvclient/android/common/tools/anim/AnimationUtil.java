/*
 * Runs an alpha animation on a view. alphaAnimate and animateAlpha are aliases of fadeAlpha with
 * the same arguments.
 */
package com.talletia.iptvclient.android.common.tools.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 透明度渐变动画
 */
public class AnimationUtil {

	public static void fadeAlpha(View view, float from, float to, int duration) {
		AlphaAnimation animation = new AlphaAnimation(from, to);
		animation.setDuration(duration);
		// Fill-after keeps the final alpha once the animation ends, instead of the view snapping
		// back.
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	public static void alphaAnimate(View view, float from, float to, int duration) {
		fadeAlpha(view, from, to, duration);
	}

	public static void animateAlpha(View view, float from, float to, int duration) {
		fadeAlpha(view, from, to, duration);
	}
}
