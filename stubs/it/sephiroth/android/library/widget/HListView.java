// Stand-in for it.sephiroth.android.library.widget.HListView (HListView library): the adapter's views in a row,
// scrolled sideways by touch, a tap on an item reported as an item click.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int dividerWidth;
    private int contentWidth;
    private int selection;
    private float downX, lastX;
    private boolean dragging;
    private final DataSetObserver observer = new DataSetObserver() {
        public void onChanged() {
            fill();
        }

        public void onInvalidated() {
            fill();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter a) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = a;
        if (a != null) a.registerDataSetObserver(observer);
        scrollTo(0, 0);
        fill();
    }

    /**
     * Only leaves a gap this wide between items; unlike the library, no divider drawable is drawn.
     */
    public void setDividerWidth(int width) {
        dividerWidth = width;
        requestLayout();
    }

    /**
     * Only scrolls the item to the left edge at the next layout; unlike the library, no item
     * becomes selected.
     */
    public void setSelection(int position) {
        selection = position;
        requestLayout();
    }

    private void fill() {
        removeAllViewsInLayout();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each item gets a new view with a null convertView, and all of them are kept as
            // children, unlike the library, which creates and recycles only visible items.
            View v = adapter.getView(i, null, this);
            LayoutParams lp = v.getLayoutParams();
            addViewInLayout(v, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = MeasureSpec.getSize(heightSpec), maxH = 0, w = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            LayoutParams lp = c.getLayoutParams();
            int cw = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int ch = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : lp.height == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(h, MeasureSpec.UNSPECIFIED);
            c.measure(cw, ch);
            w += c.getMeasuredWidth() + (i > 0 ? dividerWidth : 0);
            maxH = Math.max(maxH, c.getMeasuredHeight());
        }
        contentWidth = w + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(contentWidth, widthSpec), resolveSize(maxH + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), selX = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (i == selection) selX = x - getPaddingLeft();
            c.layout(x, getPaddingTop(), x + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
            x += c.getMeasuredWidth() + dividerWidth;
        }
        if (selection >= 0) {
            scrollToX(selX);
            selection = -1;
        } else {
            scrollToX(getScrollX());
        }
    }

    private void scrollToX(int x) {
        scrollTo(Math.max(0, Math.min(x, contentWidth - getWidth())), 0);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    /**
     * Drags scroll only by the finger's movement; unlike the library, there is no fling after
     * release and no long press.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) dragging = true;
                if (dragging) scrollToX(getScrollX() - (int) (ev.getX() - lastX));
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    int x = (int) ev.getX() + getScrollX();
                    for (int i = 0; i < getChildCount(); i++) {
                        View c = getChildAt(i);
                        if (x >= c.getLeft() && x < c.getRight()) {
                            performItemClick(c, i, adapter.getItemId(i));
                            break;
                        }
                    }
                }
                dragging = false;
                break;
        }
        return true;
    }
}
