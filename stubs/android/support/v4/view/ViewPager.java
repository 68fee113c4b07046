// Stand-in for android.support.v4.view.ViewPager (support library): shows one adapter page at a time, swiped sideways.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private final List<Object> items = new ArrayList<>();
    private int current;
    private OnPageChangeListener listener;
    private float downX;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter a) {
        clearItems();
        if (adapter != null) adapter.pager = null;
        adapter = a;
        current = 0;
        if (a != null) {
            a.pager = this;
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener l) {
        listener = l;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) return;
        // The page changes at once with no animation; the support library's setCurrentItem(int)
        // scrolls smoothly once laid out and reports SETTLING on the way.
        current = item;
        primary();
        if (listener != null) {
            listener.onPageScrolled(item, 0, 0);
            listener.onPageSelected(item);
        }
        requestLayout();
    }

    private void clearItems() {
        if (adapter == null || items.isEmpty()) return;
        adapter.startUpdate(this);
        for (int i = 0; i < items.size(); i++) adapter.destroyItem(this, i, items.get(i));
        adapter.finishUpdate(this);
        items.clear();
    }

    void populate() {
        clearItems();
        int n = adapter.getCount();
        current = Math.max(0, Math.min(current, n - 1));
        adapter.startUpdate(this);
        // Every page is created at once in this stub; the support library keeps only the pages
        // within its offscreen limit around the current one, one on each side by default.
        for (int i = 0; i < n; i++) items.add(adapter.instantiateItem(this, i));
        primary();
        adapter.finishUpdate(this);
        requestLayout();
    }

    private void primary() {
        if (current < items.size()) adapter.setPrimaryItem(this, current, items.get(current));
    }

    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) if (adapter.isViewFromObject(child, items.get(i))) return i;
        return -1;
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getDefaultSize(0, widthSpec), h = getDefaultSize(0, heightSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int p = adapter == null ? -1 : positionOf(child);
            int left = p < 0 ? w * 2 : (p - current) * w;
            child.layout(left, 0, left + w, b - t);
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
            if (listener != null) listener.onPageScrollStateChanged(1);
        }
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getX() - downX;
                // Pages here do not follow the finger; a release past a quarter of the width turns
                // one page. The support library tracks the drag and also weighs fling speed.
                if (Math.abs(dx) > getWidth() / 4) setCurrentItem(dx < 0 ? current + 1 : current - 1);
                if (dragging && listener != null) listener.onPageScrollStateChanged(0);
                dragging = false;
                return true;
        }
        return true;
    }
}
