/*
 * Handles a tap on a TVOD result: a logged-in user triggers a user-state update whose callback
 * opens the item; otherwise a login dialog is shown.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.search.model.SearchItem;

/**
 * 点播列表 Item 点击回调
 */
class TvodItemClickListener implements AdapterView.OnItemClickListener {
    final SearchTvodFragment fragment;

    TvodItemClickListener(SearchTvodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes programs directly; the item is captured here and passed to
        // TvodUserStateCallback, which acts on it once the user state is updated.
        final SearchItem item = fragment.programs.get(i);
        if (fragment.loginHelper.isLoggedIn()) {
            DeviceUtils.updateUserState(new TvodUserStateCallback(this, item));
        } else {
            AlertDialogHelper.showLoginDialog(fragment.activity);
        }
    }
}
