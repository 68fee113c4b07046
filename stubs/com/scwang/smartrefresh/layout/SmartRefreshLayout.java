// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x): wraps its content; pulled
// down at the top it shows the header and calls the refresh listener, pulled up at the bottom the footer and the
// load-more listener, until finishRefresh()/finishLoadmore(). Shrunk names are the ones the callers use.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View header, footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing, loading, loadmoreFinished, loadmoreEnabled = true;
    private int barHeight;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader h) {
        // Only the header's view is used. SmartRefreshLayout also calls the header's pulling,
        // state and finish callbacks, which never happen here, so the header's own display does
        // not change.
        header = bar(header, h.getView(), Gravity.TOP);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter f) {
        footer = bar(footer, f.getView(), Gravity.BOTTOM);
        return this;
    }

    private View bar(View old, View v, int gravity) {
        if (old != null) removeView(old);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        move(offset);
        return v;
    }

    public SmartRefreshLayout a(RefreshHeader h) {
        return setRefreshHeader(h);
    }

    public SmartRefreshLayout a(RefreshFooter f) {
        return setRefreshFooter(f);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
        return this;
    }

    public SmartRefreshLayout a(OnRefreshListener l) {
        return setOnRefreshListener(l);
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener l) {
        loadmoreListener = l;
        return this;
    }

    public SmartRefreshLayout a(OnLoadmoreListener l) {
        return setOnLoadmoreListener(l);
    }

    /** setLoadmoreFinished: no more to load, pulling up no longer calls the load-more listener */
    public SmartRefreshLayout a(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    /** setEnableLoadmore */
    public SmartRefreshLayout b(boolean enabled) {
        loadmoreEnabled = enabled;
        return this;
    }

    /** setEnableAutoLoadmore: this stand-in loads more only when pulled up, never by itself */
    public SmartRefreshLayout c(boolean enabled) {
        return this;
    }

    /** setHeaderHeightPx / setFooterHeightPx: the height of header and footer, and the pull that triggers them */
    public SmartRefreshLayout c(int px) {
        barHeight = px;
        for (View v : new View[] {header, footer}) if (v != null) v.getLayoutParams().height = px;
        requestLayout();
        return this;
    }

    /** isRefreshing */
    public boolean l() {
        return refreshing;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        // This stub snaps back at once, while SmartRefreshLayout animates the header out of sight.
        move(0);
        return this;
    }

    /** finishRefresh */
    public SmartRefreshLayout n() {
        return finishRefresh();
    }

    /** finishLoadmore */
    public SmartRefreshLayout o() {
        loading = false;
        move(0);
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != header && getChildAt(i) != footer) return getChildAt(i);
        return null;
    }

    private void move(int y) {
        offset = y;
        View c = content();
        if (c != null) c.setTranslationY(y);
        if (header != null) header.setTranslationY(y - barHeight);
        if (footer != null) footer.setTranslationY(y + barHeight);
    }

    private boolean canPullDown() {
        View c = content();
        return refreshListener != null && !refreshing && !loading && c != null && !c.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View c = content();
        return loadmoreListener != null && loadmoreEnabled && !loadmoreFinished && !refreshing && !loading && c != null && !c.canScrollVertically(1);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dy = ev.getY() - downY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return dy > slop && canPullDown() || dy < -slop && canPullUp();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                move(dy > 0 && canPullDown() ? (int) Math.min(dy / 2, barHeight * 2) : dy < 0 && canPullUp() ? (int) Math.max(dy / 2, -barHeight * 2) : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= barHeight && canPullDown()) {
                    refreshing = true;
                    move(barHeight);
                    refreshListener.onRefresh(this);
                } else if (offset <= -barHeight && canPullUp()) {
                    loading = true;
                    move(-barHeight);
                    loadmoreListener.onLoadmore(this);
                } else {
                    move(0);
                }
                return true;
        }
        return false;
    }
}
