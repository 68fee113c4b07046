/*
 * Exercises the fragment stack of SupportActivity and SupportFragment under Robolectric.
 * HostActivity loads one root page: a plain Page, or a TabsPage that loads its own child page into
 * an inner container. After each start or back press, the tests let the main looper run for a
 * simulated second before inspecting the stack. They cover result delivery on pop, finishing at
 * the root, back being ignored during an enter animation, startWithPop, and back reaching a page
 * started inside a tab before the activity.
 */
package com.talletia.fragmentlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SupportFragmentTest {
    /**
     * View ids are set in code because the pages build their layouts without resources; the two
     * containers need distinct ids.
     */
    static final int CONTAINER = 0x10;
    static final int CHILD_CONTAINER = 0x11;

    public static class HostActivity extends SupportActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(CONTAINER);
            setContentView(root);
            // The intent extra "tabs" decides which root page is loaded.
            loadRootfragment(CONTAINER, getIntent().hasExtra("tabs") ? new TabsPage() : new Page());
        }
    }

    public static class Page extends SupportFragment {
        /**
         * These fields record the last result handed to the page, so tests can read it after a
         * pop.
         */
        int requestCode;
        int resultCode;
        Bundle data;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(getActivity());
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /** 如MainFragment: 页签为子页面 */
    public static class TabsPage extends Page {
        /**
         * Created along with its page and loaded as the root of the inner container, so it becomes
         * a child fragment of TabsPage.
         */
        final Page tab = new Page();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout v = new FrameLayout(getActivity());
            v.setId(CHILD_CONTAINER);
            loadRootFragment(CHILD_CONTAINER, tab);
            return v;
        }
    }

    private static HostActivity open(boolean tabs) {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class,
                tabs ? new android.content.Intent().putExtra("tabs", true) : null).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs main-looper tasks due within one simulated second; the tests rely on this to complete
     * pending transactions and animations.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Sends key-down and then key-up, as a real back press does, then settles.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    @Test
    public void startedPageIsPoppedByBackAndHandsItsResultToTheFirst() {
        HostActivity activity = open(false);
        Page first = (Page) activity.getTopFragment();
        Page second = new Page();
        // Request code 7 returns to first's onFragmentResult once second is popped.
        first.startForResult(second, 7);
        settle();
        assertSame(second, activity.getTopFragment());
        assertTrue(first.isHidden());

        Bundle data = new Bundle();
        data.putString("code", "c1");
        // The result is stored on second and delivered only when back pops it.
        second.setFragmentResult(Activity.RESULT_OK, data);
        back(activity);

        assertSame(first, activity.getTopFragment());
        assertFalse(first.isHidden());
        assertFalse(second.isAdded());
        assertEquals(7, first.requestCode);
        assertEquals(Activity.RESULT_OK, first.resultCode);
        assertEquals("c1", first.data.getString("code"));
        // Popping a page that is not the root must not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAtTheRootFinishesTheActivity() {
        HostActivity activity = open(false);
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIsIgnoredUntilTheEnterAnimationEnds() {
        HostActivity activity = open(false);
        Page second = new Page();
        // Pausing the choreographer holds back frame callbacks, so second's enter animation cannot
        // progress.
        ShadowChoreographer.setPaused(true);
        activity.getTopFragment().start(second);
        // idle() runs the tasks already queued, committing the start without advancing time.
        shadowOf(Looper.getMainLooper()).idle();
        // A back press during the animation is dropped, so second stays on top.
        activity.onBackPressed();
        assertSame(second, activity.getTopFragment());
        // Once unpaused and settled, the animation can end; only then does back pop second.
        ShadowChoreographer.setPaused(false);
        settle();
        back(activity);
        assertFalse(second.isAdded());
    }

    @Test
    public void startWithPopPutsTheNewPageOverThePoppedOnesPredecessor() {
        HostActivity activity = open(false);
        Page first = (Page) activity.getTopFragment();
        Page second = new Page();
        first.start(second);
        settle();
        Page third = new Page();
        second.startWithPop(third);
        settle();
        assertFalse(second.isAdded());
        // third's predecessor is first, so the next back returns there.
        assertSame(first, third.getPreFragment());
        back(activity);
        assertSame(first, activity.getTopFragment());
    }

    @Test
    public void backPopsAPageStartedInsideATabBeforeLeaving() {
        HostActivity activity = open(true);
        TabsPage tabs = (TabsPage) activity.getTopFragment();
        Page detail = new Page();
        tabs.tab.start(detail);
        settle();
        // The detail page joins the stack that TabsPage hosts: its parent is TabsPage, not the
        // tab.
        assertSame(tabs, detail.getParentFragment());

        // The first back pops the detail inside TabsPage and shows the tab again; only the second
        // back reaches the root and finishes the activity.
        back(activity);
        assertFalse(detail.isAdded());
        assertFalse(tabs.tab.isHidden());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }
}
