/*
 * Routes a tap on a content item to a movie or series detail screen. For vodpackage entries with a
 * column code, the item comes from the second-stage rows built in PackageFragmentClosure19, at
 * this listener's position. In every other case it comes from the list passed in. Type "1" opens a
 * movie and type "14" a series; any other type does nothing.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.util.Log;
import android.view.View;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

class PackageFragmentClosure9 implements AdapterView.OnItemClickListener {
    final ArrayList arrayList;
    final int position;
    final PackageFragment fragment;
    PackageFragmentClosure9(PackageFragment packagefragment, int i, ArrayList arraylist)
    {
        fragment = packagefragment;
        position = i;
        arrayList = arraylist;
    }

	public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Log.d("777777", "i="+position+",j="+i+",procode="+fragment.prodPackageTypeArr[position]);
        if(fragment.prodPackageTypeArr[position].equals("vodpackage"))
        {

            // A null or empty column code sends the tap to the passed list, exactly as in the
            // non-vod branch below.
            if (fragment.mColumncodesArr[position] == null || fragment.mColumncodesArr[position].length() == 0)
            {
                if ("1".equals(((VodContent) arrayList.get(i)).getProgramType()))
                {
                    fragment.skiptoMoviesDetilFragment(((VodContent) arrayList.get(i)).getProgramCode());
                }
                else if ("14".equals(((VodContent) arrayList.get(i)).getProgramType())  )
                {
                    // The middle series argument is always empty; the show code and title come
                    // from the tapped item.
                    String serialCode ="";
                    fragment.skiptoSeriesDetilFragment( ((VodContent) arrayList.get(i)).getShowCode(),serialCode,((VodContent) arrayList.get(i)).getShowTitle());
                }
            }
            else
            {
                Logger.info("PackageFragment", "getContentType = " + ((RecommendColumn) fragment.mArrayListVideoSecond.get(position)).contentList.get(i).getContentType());
                // Type and catalog code are read from mArrayListVideoSecond at position, so its
                // columns must follow package order. For example, position 2 with a tap on index 0
                // reads the first item of the third column.
                if ("1".equals(((RecommendColumn) fragment.mArrayListVideoSecond.get(position)).contentList.get(i).getContentType()))
                {
                    fragment.skiptoMoviesDetilFragment(((RecommendColumn) fragment.mArrayListVideoSecond.get(position)).contentList.get(i).getCatalogCode());
                }
                else if ("14".equals(((RecommendColumn) fragment.mArrayListVideoSecond.get(position)).contentList.get(i).getContentType())
                       )
                {
                    String showCode = "";
                    // On this path the catalog code is passed where the list path passes the show
                    // code, and the middle argument is again empty.
                    fragment.skiptoSeriesDetilFragment(((RecommendColumn) fragment.mArrayListVideoSecond.get(position)).contentList.get(i).getCatalogCode(),showCode,((RecommendColumn) fragment.mArrayListVideoSecond.get(position)).contentList.get(i).getShowTitle());
                }
            }
        }
        else
        {
            if ("1".equals(((VodContent) arrayList.get(i)).getProgramType()))
            {
                fragment.skiptoMoviesDetilFragment(((VodContent) arrayList.get(i)).getProgramCode());
            }
            else if ("14".equals(((VodContent) arrayList.get(i)).getProgramType())  )
            {
                String serialCode ="";
                fragment.skiptoSeriesDetilFragment( ((VodContent) arrayList.get(i)).getShowCode(),serialCode,((VodContent) arrayList.get(i)).getShowTitle());
            }
        }

    }

}
