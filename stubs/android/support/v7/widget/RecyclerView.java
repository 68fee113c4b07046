// Stand-in for android.support.v7.widget.RecyclerView (support library): a scrolling view that creates, binds and
// lays out (through its LayoutManager) one view per adapter item.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (view != null) view.rebuild();
        }

        public final void notifyItemChanged(int position) {
            // This stub rebinds the holder at once; the support library only marks the item and
            // rebinds it during the next layout.
            if (view != null && position >= 0 && position < view.holders.size())
                onBindViewHolder((VH) view.holders.get(position), position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView view;

        /** Measures the children and keeps their places; answers {main extent, cross extent}. */
        abstract int[] measure(int widthSpec, int heightSpec);

        abstract void layout();

        abstract boolean vertical();

        public View findViewByPosition(int position) {
            return position >= 0 && position < view.holders.size() ? view.holders.get(position).itemView : null;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    final List<ViewHolder> holders = new ArrayList<>();
    final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    final State state = new State();
    int extent;
    private float lastX, lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter a) {
        if (adapter != null) adapter.view = null;
        adapter = a;
        if (a != null) a.view = this;
        rebuild();
    }

    public void setLayoutManager(LayoutManager lm) {
        layoutManager = lm;
        // A null manager throws here, while the support library's setLayoutManager accepts null.
        lm.view = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration d) {
        decorations.add(d);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener l) {
        scrollListeners.add(l);
    }

    void rebuild() {
        removeAllViews();
        holders.clear();
        // A holder is created and bound for every item, and none is reused; the support library
        // creates only enough holders for the visible items and recycles them by view type.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            ViewHolder h = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            adapter.onBindViewHolder(h, i);
            holders.add(h);
            addView(h.itemView);
        }
        requestLayout();
    }

    public void scrollToPosition(int position) {
        if (layoutManager instanceof LinearLayoutManager)
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
    }

    int offset() {
        return layoutManager != null && layoutManager.vertical() ? getScrollY() : getScrollX();
    }

    void scrollMain(int to) {
        boolean v = layoutManager == null || layoutManager.vertical();
        int max = Math.max(0, extent - (v ? getHeight() : getWidth()));
        int d = Math.max(0, Math.min(to, max)) - offset();
        if (d == 0) return;
        if (v) scrollBy(0, d); else scrollBy(d, 0);
        for (OnScrollListener l : scrollListeners) l.onScrolled(this, v ? 0 : d, v ? d : 0);
    }

    private void scrollState(int s) {
        for (OnScrollListener l : scrollListeners) l.onScrollStateChanged(this, s);
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layoutManager == null) {
            setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
            return;
        }
        int[] size = layoutManager.measure(widthSpec, heightSpec);
        extent = size[0];
        boolean v = layoutManager.vertical();
        setMeasuredDimension(resolveSize(v ? size[1] : size[0], widthSpec), resolveSize(v ? size[0] : size[1], heightSpec));
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager != null) {
            layoutManager.layout();
            scrollMain(offset());
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && layoutManager != null) {
            float d = layoutManager.vertical() ? ev.getY() - lastY : ev.getX() - lastX;
            if (Math.abs(d) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
                scrollState(SCROLL_STATE_DRAGGING);
            }
        }
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (layoutManager == null) return false;
        boolean v = layoutManager.vertical();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollMain(offset() - (int) (v ? ev.getY() - lastY : ev.getX() - lastX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release stops at once with no fling, so the state never passes through
                // SCROLL_STATE_SETTLING as it does in the support library.
                if (dragging) scrollState(SCROLL_STATE_IDLE);
                dragging = false;
                break;
        }
        lastX = ev.getX();
        lastY = ev.getY();
        return true;
    }
}
