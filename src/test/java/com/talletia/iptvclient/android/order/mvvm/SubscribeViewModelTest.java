/*
 * Runs SubscribeViewModel with a factory whose query answers at once with two orders, and checks
 * what a visible fragment observing the model's hang-up order list receives. The fragment must be
 * added and visible first, since it serves as the lifecycle owner of the observation.
 */
package com.talletia.iptvclient.android.order.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.fragmentlib.publicbaseclass.BaseFragment;
import com.talletia.iptvclient.android.common.javabean.consume.HangUpItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscribeViewModelTest {

    /**
     * A minimal BaseFragment whose only role is to be a visible lifecycle owner; its view is a
     * bare TextView and its other overrides do nothing.
     */
    public static class Page extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(getActivity());
        }

        @Override
        public boolean keyBack() {
            return false;
        }

        @Override
        public void refreshPage() {
        }
    }

    /**
     * Builds an order with just a product code and a source status set.
     */
    private static HangUpItem item(String code, String status) {
        HangUpItem item = new HangUpItem();
        item.setProductcode(code);
        item.setSourcestatus(status);
        return item;
    }

    @Test
    public void shownPageIsToldOnlyOfTheHungUpOrders() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "page").commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(page, activity.getSupportFragmentManager().findFragmentByTag("page"));
        // The fragment must be visible before observing, or the test would not cover a shown page.
        assertTrue(page.isVisible());

        SubscribeViewModel.SubscribeViewModelFactory factory = new SubscribeViewModel.SubscribeViewModelFactory(
                callback -> callback.onQueryUserOrderSuccess(Arrays.asList(item("p1", "1"), item("p2", "2"))));
        SubscribeViewModel model = ViewModelProviders.of(activity, factory).get(SubscribeViewModel.class);
        // A second lookup through the same activity and factory returns the same model instance.
        assertSame(model, ViewModelProviders.of(activity, factory).get(SubscribeViewModel.class));
        List<List<HangUpItem>> seen = new ArrayList<>();
        model.getHangUpOrderList().observe(page, seen::add);

        model.queryUserOrderList();
        // The main looper is drained so that any value posted to the LiveData reaches the
        // observer.
        shadowOf(Looper.getMainLooper()).idle();

        // The observer receives exactly one list, holding p2 but not p1, the order with status
        // "1".
        assertEquals(1, seen.size());
        assertEquals(1, seen.get(0).size());
        assertEquals("p2", seen.get(0).get(0).getProductcode());
    }
}
