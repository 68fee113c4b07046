/*
 * Item click handler that calls getChannelDetailById with the code at this listener's fixed
 * position in prodSingTVCodeList, unless operationTimeLimit returns true. The tapped index is not
 * used.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class PackageFragmentClosure7 implements AdapterView.OnItemClickListener {
    final int position;
    final PackageFragment fragment;
    PackageFragmentClosure7(PackageFragment packagefragment, int i)
    {
        fragment = packagefragment;
        position = i;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if (!fragment.operationTimeLimit()) {
            fragment.getChannelDetailById((String) fragment.prodSingTVCodeList.get(position));
        }
    }

}
