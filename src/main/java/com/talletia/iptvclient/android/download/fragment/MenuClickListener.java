/*
 * Toggles the DownloadNewFragment menu through its menuHelper, passing the clicked view to toggle.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

class MenuClickListener implements View.OnClickListener{
    final DownloadNewFragment fragment;

    MenuClickListener(DownloadNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    	fragment.menuHelper.toggle(view);
    }

}
