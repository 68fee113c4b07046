/*
 * Shows every cached channel with its lock state and lets the user lock or unlock the selected
 * ones. channelList, selectedStates and lockStates are parallel lists that AdapterTvLock receives
 * as the same objects, so they are cleared and refilled in place rather than replaced. Lock state
 * comes from LockUtil, and each lock change is its own SDKLockMgr request. The adapter reports
 * selection back through the three parent-forwarding methods.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.lock.SDKLockMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.data.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.tools.lock.LockUtil;
import com.talletia.iptvclient.android.tv.adapter.AdapterTvLock;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 父母锁-频道加锁页：频道列表，编辑时选择频道加锁/解锁
 */
public class TvChannelsLockFragment extends SupportFragment {

    /**
     * Must be set through setParent before the adapter reports selection, since the forwarding
     * methods use it without a null check.
     */
    ParentalControlFragment parent;

    ArrayList<Channel> channelList = new ArrayList<Channel>();

    /**
     * Index i of selectedStates and lockStates belongs to channelList.get(i); resetChannelStates
     * keeps all three the same length.
     */
    ArrayList<Boolean> selectedStates = new ArrayList<Boolean>();

    ArrayList<Boolean> lockStates = new ArrayList<Boolean>();

    AdapterTvLock channelAdapter;

    private ListView listView;

    public void setParent(ParentalControlFragment parent) {
        this.parent = parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_channels_lock, container, false);
        listView = (ListView) view.findViewById(R.id.lock_tv_channel_list);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built before refreshChannelList runs, so the refresh can notify it; the lists are passed
        // by reference, so later in-place changes reach the adapter.
        channelAdapter = new AdapterTvLock(_mActivity, channelList, selectedStates, lockStates, this);
        listView.setAdapter(channelAdapter);
        refreshChannelList();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", "1");
        // Asks for up to 500 locks of limittype 5 on page 1 in one request; the reply goes to
        // TvChannelsLockListReturnListener.
        params.put("numperpage", "500");
        params.put("limittype", "5");
        params.put("state", "1");
        new SDKLockMgr().getUserLockList(params, new TvChannelsLockListReturnListener(this));
    }

    public AdapterTvLock getChannelAdapter() {
        return channelAdapter;
    }

    /** 重新取频道列表 */
    final void refreshChannelList() {
        channelList.clear();
        // A null cache leaves the list empty rather than failing.
        if (ChannelCache.getInstance().getChannels() != null) {
            channelList.addAll(ChannelCache.getInstance().getChannels());
        }
        refreshList();
    }

    /** 选择清空，加锁状态按锁列表 */
    public void resetChannelStates() {
        selectedStates.clear();
        lockStates.clear();
        for (Channel channel : channelList) {
            selectedStates.add(false);
            // Every selection starts false, so a refresh discards what the user had ticked.
            lockStates.add(LockUtil.isLocked(channel.getChannelcode()));
        }
    }

    public void refreshList() {
        resetChannelStates();
        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
        }
    }

    public void lockSelected() {
        for (int i = 0; i < channelList.size(); i++) {
            // Skips channels already locked; each remaining selected channel gets its own
            // doAddLock request.
            if (selectedStates.get(i) && !lockStates.get(i)) {
                String code = channelList.get(i).getChannelcode();
                new SDKLockMgr().doAddLock(lockParams(code), new TvChannelsAddLockListener(this, code));
            }
        }
    }

    public void unlockSelected() {
        for (int i = 0; i < channelList.size(); i++) {
            if (selectedStates.get(i) && lockStates.get(i)) {
                final int index = i;
                // The reply updates the row whose index was captured when the request was sent,
                // then refreshes the lock list; any result other than "0" leaves the row locked.
                new SDKLockMgr().doDelLock(lockParams(channelList.get(i).getChannelcode()),
                        new SDKLockMgr.OnDelLockReturnListener() {
                            @Override
                            public void onDelLockReturn(String result, String errormsg) {
                                Logger.debug("TvChannelsLockFragment", "del lock returncode= " + result);
                                if ("0".equals(result)) {
                                    lockStates.set(index, false);
                                    channelAdapter.notifyDataSetChanged();
                                    LockUtil.requestLockList();
                                }
                            }
                        });
            }
        }
    }

    private HashMap<String, String> lockParams(String channelCode) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Uses the same limittype as the list query in onActivityCreated, with isshared taken from
        // the Is_Share config value.
        map.put("limittype", "5");
        map.put("contentcode", channelCode);
        map.put("isshared", AppConfig.getConfigValue("Is_Share"));
        return map;
    }

    public void updateSelectedCount(String count) {
        parent.setSelectedCountText(count);
    }

    public void onItemsSelected() {
        parent.enableEdit();
    }

    public void onNoItemSelected() {
        parent.disableEdit();
    }
}
