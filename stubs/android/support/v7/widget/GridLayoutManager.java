// Stand-in for android.support.v7.widget.GridLayoutManager (support library): rows of spanCount equal cells.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    /**
     * Every item takes one span; there is no SpanSizeLookup.
     */
    int spans() {
        return spanCount;
    }
}
