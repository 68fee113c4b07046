/*
 * Button callback for a single-button confirm dialog. The confirm and cancel handlers do nothing,
 * and getLayoutParams returns null.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.SingleButtonConfirmDialog;

class DialogLayoutAdapter implements SingleButtonConfirmDialog.ButtonCallback {
    DialogLayoutAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    private final HomeFragment      fragment;

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
}
