/*
 * Loads the four transition animations described by a FragmentAnimator's resource IDs: enter,
 * exit, pop-enter and pop-exit. The constructor loads all four at once, and an ID of 0 picks a
 * fallback: the first three share one lazily loaded no_anim Animation, while pop-exit loads its
 * own pop_exit_no_anim. getDummyAnim lazily builds a HelperAnimation that carries a back-reference
 * to this helper.
 */
package com.talletia.fragmentlib.helper;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.fragmentlib.anim.FragmentAnimator;

/**
 * Fragment动画辅助类
 */

public final class FragmentAnimationHelper {
	private Context mContext;
	private FragmentAnimator mAnimator;
	/**
	 * Loaded once on first use and then reused, so mEnterAnim, mExitAnim and mPopEnterAnim can all
	 * point to this same object.
	 */
	private Animation mNoAnim;
	private Animation mDummyAnim;
	/**
	 * Fragment进入动画
	 */
	public Animation mEnterAnim;
	/**
	 * Fragment退出动画
	 */
	public Animation mExitAnim;
	/**
	 * 某个Fragment出栈时，上一个Fragment的重新显示时的动画
	 */
	public Animation mPopEnterAnim;
	/**
	 * 某个Fragment出栈时，退出时的动画
	 */
	public Animation mPopExitAnim;

	/**
	 * 获取一个无动画效果的，Animation对象，可以用于屏蔽FragmentTransaction预定义的动画
	 */
	public Animation getNoAnim() {
		if (mNoAnim == null) {
			mNoAnim = AnimationUtils.loadAnimation(mContext, R.anim.no_anim);
		}
		return mNoAnim;
	}

	public Animation getDummyAnim() {
		if (mDummyAnim == null) {
			mDummyAnim = new HelperAnimation(this);
		}
		return mDummyAnim;
	}

	public FragmentAnimationHelper(Context context, FragmentAnimator animator) {
		// Both fields must be set before the init calls below, because each of them reads mContext
		// and mAnimator.
		mContext = context;
		mAnimator = animator;
		initEnterAnim();
		initExitAnim();
		initPopEnterAnim();
		initPopExitAnim();
	}

	/**
	 * 初始化Fragment进入的动画
	 */
	private Animation initEnterAnim() {
		// A zero ID means this transition has no animation resource, so the shared no-anim is
		// used.
		if (mAnimator.getEnter() == 0) {
			mEnterAnim = getNoAnim();
		} else {
			mEnterAnim = AnimationUtils.loadAnimation(mContext, mAnimator.getEnter());
		}
		return mEnterAnim;
	}

	/**
	 * 初始化Fragment退出时的动画
	 */
	private Animation initExitAnim() {
		if (mAnimator.getExit() == 0) {
			mExitAnim = getNoAnim();
		} else {
			mExitAnim = AnimationUtils.loadAnimation(mContext, mAnimator.getExit());
		}
		return mExitAnim;
	}

	/**
	 * 初始化POP动作出现的动画
	 */
	private Animation initPopEnterAnim() {
		if (mAnimator.getPopEnter() == 0) {
			mPopEnterAnim = getNoAnim();
		} else {
			mPopEnterAnim = AnimationUtils.loadAnimation(mContext, mAnimator.getPopEnter());
		}
		return mPopEnterAnim;
	}

	/**
	 * 初始化POP动作退出的动画
	 */
	private Animation initPopExitAnim() {
		if (mAnimator.getPopExit() == 0) {
			mPopExitAnim = AnimationUtils.loadAnimation(mContext, R.anim.pop_exit_no_anim);
		} else {
			mPopExitAnim = AnimationUtils.loadAnimation(mContext, mAnimator.getPopExit());
		}
		return mPopExitAnim;
	}

}
