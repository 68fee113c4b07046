/*
 * Animation listener that reports the end of a fragment's enter animation by calling
 * notifyEnterAnimEnd on the SupportFragment given at construction; start and repeat events are
 * ignored.
 */
package com.talletia.fragmentlib.helper;

import android.view.animation.Animation;

import com.talletia.fragmentlib.SupportFragment;

/**
 * Fragment进入动画的监听器
 */

public class EnterAnimListener implements Animation.AnimationListener{
	private SupportFragment fragment;

	public EnterAnimListener(SupportFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		fragment.notifyEnterAnimEnd();
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
