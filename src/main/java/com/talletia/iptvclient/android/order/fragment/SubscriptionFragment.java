/*
 * Lists the user's orders grouped by month in an expandable list. onCreateView binds the adapter
 * to two lists owned by this fragment, gets the activity-scoped SubscribeViewModel and observes
 * its order list. Each emission rebuilds the groups in showOrders, and refreshView asks the view
 * model to query again. The adapter reads the same list instances, so they are cleared and
 * refilled rather than replaced.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.javabean.consume.HangUpItem;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.order.adapter.AdapterSubscription;
import com.talletia.iptvclient.android.order.mvvm.SubscribeTask;
import com.talletia.iptvclient.android.order.mvvm.SubscribeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅：按订购月份分组显示用户的订购，可取消续订
 */
public class SubscriptionFragment extends BaseHomeFragment {

    private SubscribeViewModel mSubscribeViewModel;
    private AdapterSubscription mAdapter;
    private ExpandableListView mListView;
    private View mEmptyView;
    /**
     * Parallel lists: mlstChildren.get(i) holds the orders of the month at mlstGroup.get(i), so
     * both must always grow together.
     */
    private final List<String> mlstGroup = new ArrayList<String>();
    private final List<List<HangUpItem>> mlstChildren = new ArrayList<List<HangUpItem>>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        mListView = (ExpandableListView) view.findViewById(R.id.subscription_expandableListView);
        mEmptyView = view.findViewById(R.id.data_empty_line_layout_view);
        view.findViewById(R.id.subscription_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        mAdapter = new AdapterSubscription(_mActivity, this, mlstGroup, mlstChildren);
        mListView.setAdapter(mAdapter);
        // Scoped to the activity, so the view model and its last order list outlive a recreation
        // of this fragment's view.
        mSubscribeViewModel = ViewModelProviders.of(_mActivity, new SubscribeViewModel.SubscribeViewModelFactory(new SubscribeTask())).get(SubscribeViewModel.class);
        // Observing with the fragment as lifecycle owner stops delivery once the fragment is
        // destroyed.
        mSubscribeViewModel.getUserOrderList().observe(this, new Observer<List<HangUpItem>>() {
            @Override
            public void onChanged(List<HangUpItem> orders) {
                showOrders(orders);
            }
        });
        refreshView();
        return view;
    }

    /** 重新查询订购列表 */
    public void refreshView() {
        mSubscribeViewModel.queryUserOrderList();
    }

    final void showOrders(List<HangUpItem> orders) {
        mlstGroup.clear();
        mlstChildren.clear();
        // Groups keep the order in which each month first appears; for example, orders started in
        // March, May and March give March with two orders and May with one.
        for (HangUpItem item : orders) {
            String month = DateParser.getYearMonth(item.getStartTime());
            if (TextUtils.isEmpty(month)) {
                // Orders whose start time yields no year-month all share one group named by the
                // order_month string.
                month = getResources().getString(R.string.order_month);
            }
            int index = mlstGroup.indexOf(month);
            if (index < 0) {
                mlstGroup.add(month);
                mlstChildren.add(new ArrayList<HangUpItem>());
                index = mlstGroup.size() - 1;
            }
            mlstChildren.get(index).add(item);
        }
        mAdapter.notifyDataSetChanged();
        // Every group is expanded after each rebuild, so all orders are visible without tapping a
        // group.
        for (int i = 0; i < mlstGroup.size(); i++) {
            mListView.expandGroup(i);
        }
        // An empty result shows the placeholder and hides the list; the method expects a non-null
        // list.
        mEmptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        mListView.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
