/*
 * Click handler for a package row that calls judgeState for the package at the fixed position,
 * unless operationTimeLimit returns true.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

class PackageFragmentClosure5    implements View.OnClickListener {
     final int position;
     final ArrayList prdoPackageList;
     final PackageFragment fragment;
    PackageFragmentClosure5(PackageFragment packagefragment, ArrayList arraylist, int i)
    {
        fragment = packagefragment;
        prdoPackageList = arraylist;
        position = i;
    }

    public void onClick(View view)
    {
        if (!fragment.operationTimeLimit()) {
            try {
                // Only the first pipe-separated code is passed, so A|B gives A. The item name is
                // empty, and the description and price come from the arrays at the same position.
                fragment.judgeState(prdoPackageList, "", fragment.prodPackageCodeArr[position].split("\\|")[0], fragment.packageDes[position], fragment.prodPackagePriceArr[position]);
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
    }

}
