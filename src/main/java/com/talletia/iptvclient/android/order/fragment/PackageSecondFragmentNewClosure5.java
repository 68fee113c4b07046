/*
 * Back-button handler: logs the static lastFragment value for debugging and then calls pop on the
 * owning fragment to leave this package screen.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;

import com.talletia.androidsdk.log.Logger;

class PackageSecondFragmentNewClosure5 implements View.OnClickListener {
    final PackageSecondFragmentNew fragment;

    PackageSecondFragmentNewClosure5(PackageSecondFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View it) {
        Logger.debug("PackageSecondFragment", "lastFragment===" + PackageSecondFragmentNew.lastFragment);
        this.fragment.pop();
    }
}
