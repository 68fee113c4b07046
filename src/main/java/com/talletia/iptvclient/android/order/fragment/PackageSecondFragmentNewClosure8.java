/*
 * Opens the full live TV listing for the package. Each tap passes 2 as the first argument, the
 * fragment's channel column code, and a title made of the package name followed by ->LIVE TV.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;

import com.talletia.iptvclient.android.order.mvp.view.PackageMoreMoviesFragment;
import com.talletia.iptvclient.android.vod.mvp.SkipUtils;

class PackageSecondFragmentNewClosure8 implements View.OnClickListener {
    final PackageSecondFragmentNew fragment;

    PackageSecondFragmentNewClosure8(PackageSecondFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SkipUtils.skipToPackageMoreMoviesFragment(2, PackageMoreMoviesFragment.FROM_PACKAGE_SECOND_FRAGMENT, this.fragment.channelcolumncode, this.fragment.packagename + "->LIVE TV");
    }
}
