/*
 * Item-click listener for a product list: when the fragment's operationTimeLimit check passes, it
 * hands the clicked VodContent's name, code, description and price, together with the whole list,
 * to judgeState.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

class PackageFragmentClosure10 implements AdapterView.OnItemClickListener {
    final PackageFragment fragment;
    final ArrayList prdoPackageList;

    PackageFragmentClosure10(PackageFragment fragment, ArrayList prdoPackageList) {
        this.fragment = fragment;
        this.prdoPackageList = prdoPackageList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!this.fragment.operationTimeLimit()) {
            try {
                // position indexes prdoPackageList directly, so the adapter rows must be in the
                // same order as this list; an UnsupportedEncodingException from judgeState is only
                // printed.
                this.fragment.judgeState(this.prdoPackageList, ((VodContent) this.prdoPackageList.get(position)).getProductName(), ((VodContent) this.prdoPackageList.get(position)).getProductCode(), ((VodContent) this.prdoPackageList.get(position)).getProductDesc(), ((VodContent) this.prdoPackageList.get(position)).getProductPrice());
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }

        }
    }
}
