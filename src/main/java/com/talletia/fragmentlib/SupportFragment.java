/*
 * Manages each page in a back-stacked fragment stack. push adds or replaces the new page, hides
 * the page it came from and records that page as preFragment. pop leaves the back stack and, for
 * pages started with startForResult, hands the stored result to preFragment. A pushed page plays
 * the activity's FragmentAnimator enter animation once its view exists, and enterAnimEnded stays
 * false until notifyEnterAnimEnd runs. The child-page methods act on getChildFragmentManager, and
 * onBackPressedSupport walks those children before the activity pops this page.
 */
package com.talletia.fragmentlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.talletia.androidsdk.log.Logger;
import com.talletia.fragmentlib.helper.EnterAnimListener;
import com.talletia.fragmentlib.helper.FragmentAnimationHelper;
import com.talletia.fragmentlib.helper.FragmentResultRecord;

/**
 * 栈式管理的Fragment: start压栈(隐藏当前页), pop出栈, 结果回传给启动者
 */
public class SupportFragment extends Fragment {
    protected static final String TAG = "SupportFragment";
    private static final String ARG_RESULT_RECORD = "fragment_result_record";
    /**
     * Set in onAttach by casting the host, so attaching to a host that is not a SupportActivity
     * throws ClassCastException. Null before attach.
     */
    public SupportActivity _mActivity;
    /**
     * The page this one was pushed from; pop reports results to it and replays its pop-enter
     * animation. Null for roots and for pages pushed when no top page existed.
     */
    private SupportFragment preFragment;
    /**
     * Set by push and consumed once in onViewCreated, so a recreated view does not replay the
     * enter animation.
     */
    private boolean playEnterAnim;
    /**
     * Set by pop. push reads it so that a page launched from a popped page hides the page the pop
     * revealed instead.
     */
    private boolean popped;
    /**
     * True except while the enter animation runs; SupportActivity.onBackPressed ignores Back while
     * it is false.
     */
    boolean enterAnimEnded = true;
    /**
     * Built lazily because _mActivity is only known after attach.
     */
    private FragmentAnimationHelper animHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only layouts without their own background get the theme colour.
        if (view.getBackground() == null) {
            view.setBackgroundColor(getWindowBackground());
        }
        // Cleared before the animation starts, so it runs once per push.
        if (playEnterAnim) {
            playEnterAnim = false;
            enterAnimEnded = false;
            Animation anim = getAnimHelper().mEnterAnim;
            anim.setAnimationListener(new EnterAnimListener(this));
            view.startAnimation(anim);
        }
    }

    /**
     * 页面根布局没有背景时使用的背景色
     */
    protected int getWindowBackground() {
        // Falls back to white when the theme has no colorBackground. The TypedArray is recycled
        // after its single read.
        TypedArray a = _mActivity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        int color = a.getColor(0, Color.WHITE);
        a.recycle();
        return color;
    }

    public void notifyEnterAnimEnd() {
        enterAnimEnded = true;
    }

    private FragmentAnimationHelper getAnimHelper() {
        if (animHelper == null) {
            animHelper = new FragmentAnimationHelper(_mActivity, _mActivity.fragmentAnimator);
        }
        return animHelper;
    }

    static void push(FragmentManager fm, int containerId, SupportFragment from, SupportFragment to, boolean replace) {
        String tag = to.getClass().getName();
        Logger.debug(TAG, "push " + tag);
        // Links the new page back to its launcher for result delivery and the pop-enter animation.
        to.preFragment = from;
        to.playEnterAnim = true;
        // Guarantees an arguments Bundle, so startForResult and the page itself can write to
        // getArguments without a null check.
        withArguments(to);
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes the container's current pages, so nothing needs hiding; add keeps them
        // and hides the launcher.
        if (replace) {
            ft.replace(containerId, to, tag);
        } else {
            ft.add(containerId, to, tag);
            // With no launcher, as when the activity has no visible top page, nothing is hidden.
            if (from != null) {
                // started from a page that was just popped: the page that the pop shows is the one to hide
                ft.hide(from.popped && from.preFragment != null ? from.preFragment : from);
            }
        }
        // Each push is one back-stack entry named after the class, so popBackStack undoes the add
        // and the hide together and shows the hidden page again.
        ft.addToBackStack(tag).commit();
    }

    /**
     * 启动的每个页面都带参数Bundle (页面读取getArguments()时不为空)
     */
    static <T extends Fragment> T withArguments(T to) {
        // An existing Bundle is kept, so arguments the caller has already set survive.
        if (to.getArguments() == null) {
            to.setArguments(new Bundle());
        }
        return to;
    }

    /**
     * 在当前页所在容器中启动新页, 当前页隐藏
     */
    public void start(SupportFragment to) {
        // getId() is this page's container id, so the new page goes into the same container
        // through the manager that holds this page.
        push(getFragmentManager(), getId(), this, to, false);
    }

    public void startForResult(SupportFragment to, int requestCode) {
        // The record travels in the new page's arguments, where that page's setFragmentResult and
        // pop look it up. Any record already stored under that key is replaced.
        withArguments(to).getArguments().putParcelable(ARG_RESULT_RECORD, new FragmentResultRecord(requestCode));
        start(to);
    }

    /**
     * 关闭当前页并启动新页, 新页的上一页为当前页的上一页
     */
    public void startWithPop(SupportFragment to) {
        // Manager, container and launcher are captured before pop, which marks this page as
        // popped.
        FragmentManager fm = getFragmentManager();
        int containerId = getId();
        SupportFragment pre = preFragment;
        // The pop is queued before the push commits, so the manager runs it first: this page
        // leaves and pre shows, then the new page is added with pre as its launcher and pre is
        // hidden again.
        pop();
        push(fm, containerId, pre, to, false);
    }

    public void pop() {
        Logger.debug(TAG, "pop " + getClass().getName());
        // Closes the keyboard so it does not stay open over the page shown next.
        hideSoftInput();
        // enqueued as the library does, so that a start that follows from this page still finds its manager and runs after it
        getFragmentManager().popBackStack();
        // Set right after queueing the pop; push reads it if this page later launches another
        // page.
        popped = true;
        // A page with no launcher still leaves the stack, but there is no page to send a result to
        // or animate.
        if (preFragment == null) {
            return;
        }
        FragmentResultRecord record = getResultRecord();
        // Only pages started with startForResult carry a record. The result is delivered at once,
        // before the queued pop has run, and holds whatever setFragmentResult last stored.
        if (record != null) {
            preFragment.onFragmentResult(record.requestCode, record.resultCode, record.resultBundle);
        }
        // The launcher's view may already be gone, in which case the animation is skipped.
        if (preFragment.getView() != null) {
            preFragment.getView().startAnimation(preFragment.getAnimHelper().mPopEnterAnim);
        }
    }

    /**
     * Null when there are no arguments or the page was not started with startForResult.
     */
    private FragmentResultRecord getResultRecord() {
        return getArguments() == null ? null : (FragmentResultRecord) getArguments().getParcelable(ARG_RESULT_RECORD);
    }

    /**
     * 设置startForResult的结果, 出栈时交给启动者的onFragmentResult
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        // Without a record, as after a plain start, the result is dropped.
        FragmentResultRecord record = getResultRecord();
        if (record != null) {
            record.resultCode = resultCode;
            record.resultBundle = bundle;
        }
    }

    /**
     * Empty hook. A page overrides it to receive results from pages it started with
     * startForResult; it is called from their pop.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public SupportFragment getPreFragment() {
        return preFragment;
    }

    /**
     * Added to the child manager without a back-stack entry, so a child pop cannot undo it.
     */
    public void loadRootFragment(int containerId, SupportFragment to) {
        getChildFragmentManager().beginTransaction().add(containerId, withArguments(to), to.getClass().getName()).commit();
    }

    /** 以新页替换容器中的子页 */
    public void replaceLoadRootFragment(int containerId, SupportFragment to, boolean addToBack) {
        // With addToBack, the replacement can be undone by a child pop, which onBackPressedSupport
        // performs while the child back stack is non-empty.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().replace(containerId, withArguments(to), to.getClass().getName());
        if (addToBack) {
            ft.addToBackStack(to.getClass().getName());
        }
        ft.commit();
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        // Both pages must already be children of this page; one transaction applies both changes
        // together.
        getChildFragmentManager().beginTransaction().show(show).hide(hide).commit();
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> cls) {
        for (Fragment f : getChildFragmentManager().getFragments()) {
            // Matches the exact class, so subclasses of cls are not found; the first match in
            // manager order is returned.
            if (f.getClass() == cls) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * 返回键: 先交给显示中的子页处理, 子页不处理且子栈不空时子页出栈
     */
    public boolean onBackPressedSupport() {
        FragmentManager fm = getChildFragmentManager();
        // The topmost visible child decides first, recursing through its own children.
        SupportFragment child = SupportActivity.topFragment(fm);
        if (child == null) {
            return false;
        }
        if (child.onBackPressedSupport()) {
            return true;
        }
        // An empty child back stack means the child is a root, so Back goes up to the activity
        // instead.
        if (fm.getBackStackEntryCount() == 0) {
            return false;
        }
        // child.pop uses the child's manager, which is this page's child manager, so exactly one
        // child entry leaves.
        child.pop();
        return true;
    }

    public boolean keyBack() {
        return false;
    }

    public void refreshPage() {
    }

    /**
     * 切到指定栏目编码的产品页签, 没有页签的页面不处理
     */
    public void skipToProductTap(String columnCode) {
    }

    public void hideSoftInput() {
        // Uses the window's decor-view token, so the keyboard closes whichever view has focus.
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(_mActivity.getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void showSoftInput(View view) {
        // Requests focus first because showSoftInput acts on the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
