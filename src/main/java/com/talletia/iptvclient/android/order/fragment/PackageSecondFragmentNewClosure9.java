/*
 * Opens the full listing of one VOD column of the package; each instance is bound to a column
 * index when it is created. The index picks a tab label from string resources to build the title
 * for the next screen. The column code at that index in columnCodeList is passed on.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.text.TextUtils;
import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.order.mvp.view.PackageThirdFragment;
import com.talletia.iptvclient.android.vod.mvp.SkipUtils;

class PackageSecondFragmentNewClosure9 implements View.OnClickListener {
    final PackageSecondFragmentNew fragment;
    final int tempPosition;

    PackageSecondFragmentNewClosure9(PackageSecondFragmentNew fragment, int tempPosition) {
        this.fragment = fragment;
        this.tempPosition = tempPosition;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("PackageSecondFragment", "tmpposition is " + this.tempPosition);
        String titleNameType = "";
        if (this.tempPosition == 0) {
            titleNameType = this.fragment.getString(R.string.tab_name_fox);
        }

        // Position 0 keeps the fox label set above, since it matches none of the branches in this
        // chain. Positions above 3 get no label.
        if (this.tempPosition == 1) {
            titleNameType = this.fragment.getString(R.string.tab_name_movies);
        } else if (this.tempPosition == 2) {
            titleNameType = this.fragment.getString(R.string.tab_name_series);
        } else if (this.tempPosition == 3) {
            titleNameType = this.fragment.getString(R.string.tab_name_music);
        }
        // A package with a single column code always uses the series label, overriding the label
        // chosen from the position.
        if (this.fragment.columnCodeList.size() == 1) {
            titleNameType = this.fragment.getString(R.string.tab_name_series);
        }

        String titleName = this.fragment.packagename;
        // With no label the title is just the package name; for example, position 1 gives the
        // package name, then ->, then the movies label.
        if (!TextUtils.isEmpty(titleNameType)) {
            titleName = this.fragment.packagename + "->" + titleNameType;
        }
        // tempPosition must be a valid index into columnCodeList. This handler passes 1 as the
        // first argument, where the live TV handler passes 2.
        SkipUtils.skipToPackageMoreMoviesFragment(1, PackageThirdFragment.FROM_PACKAGE_SECOND_FRAGMENT, (String) this.fragment.columnCodeList.get(this.tempPosition), titleName);

    }
}
