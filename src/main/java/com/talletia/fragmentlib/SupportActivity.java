/*
 * Hosts a stack of SupportFragment pages in one container and routes Back through them.
 * loadRootfragment must run first: it records the container id that addFragment and
 * replaceFragment push into, and it puts the root on the back stack. The top visible page gets
 * Back first and may consume it, and Back is also held while that page's enter animation runs.
 * Otherwise handleBackExit pops a page, or finishes the activity when only the root is left.
 */
package com.talletia.fragmentlib;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.talletia.fragmentlib.anim.DefaultNoAnimator;
import com.talletia.fragmentlib.anim.FragmentAnimator;

import java.util.List;

/**
 * 以Fragment栈显示页面的Activity: 根页面入栈, 返回键先交给栈顶页面处理
 */
public class SupportActivity extends FragmentActivity {
    /**
     * Read by SupportFragment.getAnimHelper when a page first builds its animations, so changing
     * it affects only pages that have not yet built theirs.
     */
    FragmentAnimator fragmentAnimator = new DefaultNoAnimator();
    private int containerId;

    /**
     * Scans from the last fragment back to the first and returns the first SupportFragment that is
     * not hidden. Returns null when there is none, as with an empty manager.
     */
    static SupportFragment topFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && !f.isHidden()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    public SupportFragment getTopFragment() {
        return topFragment(getSupportFragmentManager());
    }

    public void loadRootfragment(int containerId, SupportFragment root) {
        this.containerId = containerId;
        String tag = root.getClass().getName();
        // The root also goes on the back stack, which is why handleBackExit reads a count of one
        // as only the root being left.
        getSupportFragmentManager().beginTransaction().add(containerId, SupportFragment.withArguments(root), tag).addToBackStack(tag).commit();
    }

    public void addFragment(SupportFragment to) {
        // The current top visible page becomes the new page's launcher and is hidden. containerId
        // is 0 unless loadRootfragment has run.
        SupportFragment.push(getSupportFragmentManager(), containerId, getTopFragment(), to, false);
    }

    public void replaceFragment(SupportFragment to) {
        SupportFragment.push(getSupportFragmentManager(), containerId, getTopFragment(), to, true);
    }

    public void popFragment() {
        SupportFragment top = getTopFragment();
        if (top != null) {
            top.pop();
        } else {
            // With no visible SupportFragment, the back stack is popped directly.
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        // Back is swallowed while the top page's enter animation runs, or when the page handles it
        // itself.
        if (top != null && (!top.enterAnimEnded || top.onBackPressedSupport())) {
            return;
        }
        handleBackExit();
    }

    /**
     * 栈顶页面不处理返回键时: 栈中多于根页面则出栈, 否则退出
     */
    public void handleBackExit() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // For example, the root plus one pushed page gives a count of 2, so that page is
            // popped; with a count of 1 the activity finishes.
            popFragment();
        } else {
            finish();
        }
    }
}
