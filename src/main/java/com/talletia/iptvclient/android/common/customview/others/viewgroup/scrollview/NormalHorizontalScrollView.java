/*
 * Builds a horizontally scrolling row of text items inside one LinearLayout and tracks which item
 * is selected. setItems inflates one view per string and wires a click handler to each. A tap,
 * selectItem or selectItemAt then moves the selected state to one view and, when centerOnSelect is
 * set, calls scrollToCenter. These paths share itemViews and selectedView, so setItems must run
 * before any selection can change a view.
 */
package com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NormalHorizontalScrollView extends HorizontalScrollView {
    /**
     * The one direct child HorizontalScrollView allows; every item view is added to it.
     */
    private LinearLayout contentLayout;

    private Context context;

    private LayoutInflater inflater;

    private int position = 0;

    private int viewWidth = 0;

    /**
     * -1 means no custom layout was set, so setItems falls back to video_column_nav_item.
     */
    private int itemLayoutId = -1;

    private OnItemClickListener listener;

    private View selectedView;

    private boolean centerOnSelect;

    /**
     * Item views in the same order as the strings given to setItems, so a list index is also the
     * position reported to the listener; null until the first setItems.
     */
    private ArrayList<View> itemViews;

    public NormalHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        // contentLayout内容布局
        contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        addView(contentLayout);
        ViewUtils.adaptView(contentLayout);

        inflater = LayoutInflater.from(context);
    }

    public void setItemLayout(int layoutId) {
        this.itemLayoutId = layoutId;
    }

    /**
     * Rebuilds the row from scratch, so a second call replaces the items instead of appending. The
     * item layout must contain column_name and nav_bottom_line, since both are looked up on every
     * item. A selection outside the list marks no item.
     */
    public void setItems(int selection, boolean centerOnSelect, List<String> items, OnItemClickListener listener) {
        this.centerOnSelect = centerOnSelect;
        this.listener = listener;
        View view;
        if (itemViews == null) {
            itemViews = new ArrayList<View>();
            contentLayout.removeAllViews();
        } else {
            itemViews.clear();
            contentLayout.removeAllViews();
        }
        for (int i = 0; i < items.size(); i++) {
            if (itemLayoutId != -1) {
                view = inflater.inflate(itemLayoutId, null);
            } else {
                view = inflater.inflate(R.layout.video_column_nav_item, null);
            }

            TextView columnName = (TextView) view.findViewById(R.id.column_name);
            View bottomLine = view.findViewById(R.id.nav_bottom_line);
            columnName.setText(items.get(i));
            if (selection == i) {
                selectedView = view;
                view.setSelected(true);
            }
            contentLayout.addView(view);
            itemViews.add(view);
            ViewUtils.adaptView(view);
            ViewUtils.adaptView(columnName);
            ViewUtils.adaptView(bottomLine);
            view.setOnClickListener(new ItemClickWrapper(i, listener));
        }

    }

    /**
     * The given listener fires before the range check, so it runs even for a position with no
     * item; only an in-range position moves the selection and scrolls.
     */
    public void selectItem(int posion, OnItemClickListener listener) {
        if (listener == null) {
            Log.w("", "listener is null");
        } else {
            listener.onItemClickListener(posion);
        }
        if (itemViews == null || itemViews.size() <= posion) {
            return;
        }
        View view = itemViews.get(posion);
        if (selectedView != null) selectedView.setSelected(false);
        view.setSelected(true);
        selectedView = view;
        if (centerOnSelect) {
            scrollToCenter(view);
        }
    }

    /**
     * Same steps as selectItem, but it reports to the listener stored by setItems.
     */
    public void selectItemAt(int position) {
        if (listener == null) {
            Log.w("", "listener is null");
        } else {
            listener.onItemClickListener(position);
        }
        if (itemViews == null || itemViews.size() <= position) {
            return;
        }
        View view = itemViews.get(position);
        if (selectedView != null) selectedView.setSelected(false);
        view.setSelected(true);
        selectedView = view;
        if (centerOnSelect) {
            scrollToCenter(view);
        }
    }

    public interface OnItemClickListener {
        /**
         * when the item clicked
         * 
         * @param position
         *            position of the item
         */
        void onItemClickListener(int position);
    }

    private class ItemClickWrapper implements OnClickListener {
        private OnItemClickListener listener;

        private int position;

        public ItemClickWrapper(int position, OnItemClickListener listener)
        {
            this.listener = listener;
            this.position = position;
            // Each wrapper writes its index here, so after setItems this field holds the last
            // item's index.
            NormalHorizontalScrollView.this.position = position;
        }

        /**
         * Reports the index captured when the wrapper was made, after the selection has moved and
         * any scroll has started.
         */
        @Override
        public void onClick(View v) {
            if (selectedView != null) selectedView.setSelected(false);
            v.setSelected(true);
            selectedView = v;
            if (centerOnSelect) {
                scrollToCenter(v);
            }

            if (listener != null) {
                listener.onItemClickListener(position);
            }
        }
    }

    /**
     * Works in window x coordinates and compares the item's centre with half this view's width,
     * which is the visible centre when this view starts at the window's left edge. An exactly
     * centred item does not move. Near either end it scrolls only as far as that end.
     */
    private void scrollToCenter(View v) {
        int count = itemViews.size();
        viewWidth = getWidth();
        int curViewWidth = v.getWidth();
        int[] position = new int[2];
        int scrollDis;
        v.getLocationInWindow(position);
        int curViewLeftx = position[0];
        if (curViewWidth / 2 + curViewLeftx > viewWidth / 2) {
            View lastView = itemViews.get(count - 1);
            int[] lastPosition = new int[2];
            lastView.getLocationInWindow(lastPosition);
            int lastViewLeftx = lastPosition[0];
            // The half-width terms cancel, leaving the gap between the two left edges; the next
            // branch also uses this item's width as the last item's width.
            int lastToCurviewWidth = lastViewLeftx + curViewWidth / 2 - (curViewLeftx + curViewWidth / 2);
            // With width 1000 and an item at x 700, width 200: a last item at x 1500 gives 800, so
            // it centres by 700+100-500 = 300; at x 1100 it gives 400, so it aligns the row's end,
            // scrolling only when that amount is not negative.
            if (viewWidth / 2 > lastToCurviewWidth) {
                scrollDis = lastViewLeftx + curViewWidth - getRight();
                if (scrollDis >= 0) {
                    smoothScrollBy(scrollDis, 0);
                }
            } else {
                scrollDis = curViewLeftx + curViewWidth / 2 - viewWidth / 2;
                if (scrollDis >= 0) {
                    smoothScrollBy(scrollDis, 0);
                }
            }
        }
        if (curViewWidth / 2 + curViewLeftx < viewWidth / 2) {
            View firstView = itemViews.get(0);
            int[] firstPosition = new int[2];
            firstView.getLocationInWindow(firstPosition);
            int firstViewLeftx = firstPosition[0];
            int curToFirstviewWidth = curViewLeftx + curViewWidth / 2 - (firstViewLeftx + curViewWidth / 2);
            // With width 1000 and an item at x 100, width 200: a first item at x -600 is 700 away,
            // so it centres by -300; at x -200 it is 300 away, so it scrolls by -200 to bring the
            // first item to the left edge.
            if (viewWidth / 2 > curToFirstviewWidth) {
                scrollDis = firstViewLeftx;
                smoothScrollBy(scrollDis, 0);

            } else {
                scrollDis = curViewLeftx + curViewWidth / 2 - viewWidth / 2;
                smoothScrollBy(scrollDis, 0);
            }
        }
    }
}
