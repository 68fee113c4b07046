/*
 * Click handler that toggles the main activity's static slide menu when it exists. The toggle
 * reads only MainActivityNew.slideMenu.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.view.View;

import com.talletia.iptvclient.android.MainActivityNew;

class SideMenuClickListener implements View.OnClickListener {
    SideMenuClickListener(BaseHomeFragment	fragment) {
        this.fragment = fragment;
    }

    private final BaseHomeFragment      fragment;

    @Override
    public void onClick(View v) {
        if (MainActivityNew.slideMenu != null) {
            MainActivityNew.slideMenu.toggle();
        }
    }

}
