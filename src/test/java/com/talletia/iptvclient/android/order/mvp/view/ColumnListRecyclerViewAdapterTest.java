/*
 * Lays out a horizontal RecyclerView that uses ColumnListRecyclerViewAdapter over three column
 * beans and checks the items' text, their placement and the highlight colour. The first column
 * starts highlighted in #ff530d; clicking another item hands its bean to the listener, moves the
 * highlight to that item and turns the first item white.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColumnListRecyclerViewAdapterTest {

    /**
     * Returns the name label of the i-th child laid out in the list.
     */
    private static TextView name(RecyclerView list, int i) {
        return (TextView) list.getChildAt(i).findViewById(R.id.fragment_package_childcolumn_item_colunmname);
    }

    @Test
    public void listShowsColumnsAndAClickMovesTheHighlight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ColumnListRecyclerViewAdapter.ColunmBean> columns = new ArrayList<>(Arrays.asList(
                new ColumnListRecyclerViewAdapter.ColunmBean("All", "c0"),
                new ColumnListRecyclerViewAdapter.ColunmBean("Movies", "c1"),
                new ColumnListRecyclerViewAdapter.ColunmBean("Series", "c2")));
        ColumnListRecyclerViewAdapter adapter = new ColumnListRecyclerViewAdapter(activity, columns);
        final ColumnListRecyclerViewAdapter.ColunmBean[] clicked = new ColumnListRecyclerViewAdapter.ColunmBean[1];
        // The one-element array lets the lambda store the bean it receives so the test can read it
        // afterwards.
        adapter.setOnItemClickListener(column -> clicked[0] = column);
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Measuring and laying out the list at 1000 × 100 px creates its child views, which the
        // test needs because the list has no window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);

        assertEquals(3, list.getChildCount());
        // The bean's name "Movies" is shown upper-cased.
        assertEquals("MOVIES", name(list, 1).getText().toString());
        // The items sit edge to edge, each starting where the one before it ends.
        assertEquals(list.getChildAt(0).getRight(), list.getChildAt(1).getLeft());
        assertEquals(Color.parseColor("#ff530d"), name(list, 0).getCurrentTextColor());

        // Clicking the third item must pass exactly the third bean to the listener and move the
        // highlight away from the first.
        list.getChildAt(2).performClick();
        assertSame(columns.get(2), clicked[0]);
        assertEquals(Color.parseColor("#ffffff"), name(list, 0).getCurrentTextColor());
        assertEquals(Color.parseColor("#ff530d"), name(list, 2).getCurrentTextColor());
    }
}
