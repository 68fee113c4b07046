/*
 * Item click handler for the items inside one package. It calls judgeState with the tapped item's
 * name, description and price, unless operationTimeLimit returns true.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

class PackageFragmentClosure8 implements AdapterView.OnItemClickListener {
    final int position;
    final ArrayList prdoPackageList ;
    final PackageFragment fragment;

    PackageFragmentClosure8(PackageFragment packagefragment, ArrayList arraylist, int i)
    {
        fragment = packagefragment;
        prdoPackageList = arraylist;
        position = i;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if (!fragment.operationTimeLimit()) {
            try {
                // The package code at position is split on pipes, and the tapped index picks the
                // part, so A|B|C with a tap on index 1 gives B; the code parts must follow the
                // list's item order.
                fragment.judgeState(prdoPackageList, ((VodContent) prdoPackageList.get(i)).getItemName(), fragment.prodPackageCodeArr[position].split("\\|")[i], ((VodContent) prdoPackageList.get(i)).getDescription(), ((VodContent) prdoPackageList.get(i)).getPrice());
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
    }

}
