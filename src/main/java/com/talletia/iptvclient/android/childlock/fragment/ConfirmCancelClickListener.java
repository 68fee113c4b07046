/*
 * Cancels the confirmation bar by showing the normal layout and hiding the edit and confirm
 * layouts. It then undoes the current tab's edit: tab 2 leaves level edit mode and tab 3 resets
 * the password inputs. Other tabs, or a null child fragment, need nothing more.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;

/**
 * 确认栏-取消：回到普通状态
 */
class ConfirmCancelClickListener implements View.OnClickListener {
    final ParentalControlFragment f;

    ConfirmCancelClickListener(ParentalControlFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        f.normalLayout.setVisibility(View.VISIBLE);
        f.editLayout.setVisibility(View.INVISIBLE);
        f.confirmLayout.setVisibility(View.INVISIBLE);
        if (f.currentTab == 2 && f.levelFragment != null) {
            f.levelFragment.setEditMode(false);
        } else if (f.currentTab == 3 && f.changePwdFragment != null) {
            f.changePwdFragment.resetInputs();
        }
    }
}
