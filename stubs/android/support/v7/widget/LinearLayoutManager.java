// Stand-in for android.support.v7.widget.LinearLayoutManager (support library): items in a row or column (or, for
// GridLayoutManager, in rows of spanCount cells), each with its decorations' offsets.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation;
    private final boolean reverse;
    private Rect[] places = new Rect[0];

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverse = reverseLayout;
    }

    /**
     * Any value is taken here, and anything but VERTICAL lays out sideways; the support library
     * throws IllegalArgumentException for a value other than HORIZONTAL or VERTICAL.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (view != null) view.requestLayout();
    }

    /** Scrolling here is always by pixels, so the scrollbar is smooth already. */
    public void setSmoothScrollbarEnabled(boolean enabled) {
    }

    int spans() {
        return 1;
    }

    boolean vertical() {
        return orientation == VERTICAL;
    }

    /**
     * Every child is measured and placed in this stub, not only those in view as in the support
     * library, so the work grows with the item count.
     */
    int[] measure(int widthSpec, int heightSpec) {
        RecyclerView rv = view;
        boolean v = vertical();
        int n = rv.getChildCount(), spans = spans();
        int cross = View.MeasureSpec.getSize(v ? widthSpec : heightSpec) - (v ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom());
        int cell = spans > 1 ? cross / spans : cross;
        places = new Rect[n];
        int main = v ? rv.getPaddingTop() : rv.getPaddingLeft(), rowSize = 0, maxCross = 0;
        for (int i = 0; i < n; i++) {
            View c = rv.getChildAt(i);
            Rect o = new Rect();
            for (RecyclerView.ItemDecoration d : rv.decorations) {
                Rect r = new Rect();
                d.getItemOffsets(r, c, rv, rv.state);
                o.left += r.left; o.top += r.top; o.right += r.right; o.bottom += r.bottom;
            }
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            int crossLp = v ? lp.width : lp.height, mainLp = v ? lp.height : lp.width;
            int crossSpec = spans > 1 || crossLp == ViewGroup.LayoutParams.MATCH_PARENT
                    ? View.MeasureSpec.makeMeasureSpec(Math.max(0, cell - (v ? o.left + o.right : o.top + o.bottom)), View.MeasureSpec.EXACTLY)
                    : crossLp >= 0 ? View.MeasureSpec.makeMeasureSpec(crossLp, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(cross, View.MeasureSpec.UNSPECIFIED);
            int mainSpec = mainLp >= 0 ? View.MeasureSpec.makeMeasureSpec(mainLp, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (v) c.measure(crossSpec, mainSpec); else c.measure(mainSpec, crossSpec);
            int col = i % spans;
            int x = (v ? rv.getPaddingLeft() : rv.getPaddingTop()) + col * cell;
            int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
            places[i] = v ? new Rect(x + o.left, main + o.top, x + o.left + w, main + o.top + h)
                    : new Rect(main + o.left, x + o.top, main + o.left + w, x + o.top + h);
            rowSize = Math.max(rowSize, v ? h + o.top + o.bottom : w + o.left + o.right);
            maxCross = Math.max(maxCross, x + (v ? w + o.left + o.right : h + o.top + o.bottom));
            if (col == spans - 1 || i == n - 1) {
                main += rowSize;
                rowSize = 0;
            }
        }
        main += v ? rv.getPaddingBottom() : rv.getPaddingRight();
        if (reverse) {
            for (Rect p : places) {
                if (v) p.offsetTo(p.left, main - p.bottom); else p.offsetTo(main - p.right, p.top);
            }
        }
        return new int[] {main, maxCross + (v ? rv.getPaddingRight() : rv.getPaddingBottom())};
    }

    void layout() {
        for (int i = 0; i < places.length && i < view.getChildCount(); i++) {
            Rect p = places[i];
            view.getChildAt(i).layout(p.left, p.top, p.right, p.bottom);
        }
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (position < 0 || position >= places.length) return;
        view.scrollMain((vertical() ? places[position].top : places[position].left) - offset);
    }

    public int findFirstVisibleItemPosition() {
        int start = view.offset();
        for (int i = 0; i < places.length; i++) if ((vertical() ? places[i].bottom : places[i].right) > start) return i;
        return -1;
    }

    public int findLastVisibleItemPosition() {
        int end = view.offset() + (vertical() ? view.getHeight() : view.getWidth());
        for (int i = places.length - 1; i >= 0; i--) if ((vertical() ? places[i].top : places[i].left) < end) return i;
        return -1;
    }
}
