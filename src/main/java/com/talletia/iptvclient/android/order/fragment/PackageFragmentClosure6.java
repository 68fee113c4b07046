/*
 * Click handler that leaves the package screen for the live TV column matching the package. It
 * searches the upper-cased package name for keywords in a fixed order to pick a column label, then
 * converts the label with getBtvColumnCode. It then pops this fragment and posts a
 * ColumnSelectEvent of type 1004 carrying that code on the default EventBus.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.event.ColumnSelectEvent;
import com.talletia.iptvclient.android.tv.fragment.TvFragmentNew;

import org.greenrobot.eventbus.EventBus;

class PackageFragmentClosure6  implements View.OnClickListener {
     final int position;
     final PackageFragment fragment;
    PackageFragmentClosure6( PackageFragment packagefragment, int i)
    {
        fragment = packagefragment;
        position = i;
    }

    public void onClick(View view)
    {

        Boolean.valueOf(false);
        Bundle bundle = new Bundle();
        TvFragmentNew tvFragmentnew = new TvFragmentNew();
        // Stays empty when no keyword matches. The first keyword found wins, so a name containing
        // both SPORTS and KIDS maps to Sports, and DRAMA maps to Lifestyle.
        String columnCode = "";
        ColumnSelectEvent columnselectevent;
        columnselectevent = new ColumnSelectEvent();

        // Map the package name to the live TV column it belongs to
        if (fragment.prodPackageNameArr[position].toUpperCase().indexOf("ACCESS") > -1)
        {
            columnCode = "Access";
        }
        else if(fragment.prodPackageNameArr[position].toUpperCase().indexOf("PREMIUM") > -1)
        {
            columnCode = "Premium";
        }
        else if(fragment.prodPackageNameArr[position].toUpperCase().indexOf("SPORTS") > -1)
        {
            columnCode = "Sports";
        }
        else if(fragment.prodPackageNameArr[position].toUpperCase().indexOf("KIDS") > -1)
        {
            columnCode = "Kids";
        }
        else if(fragment.prodPackageNameArr[position].toUpperCase().indexOf("NEWS") > -1)
        {
            columnCode = "News";
        }
        else if(fragment.prodPackageNameArr[position].toUpperCase().indexOf("DRAMA") > -1)
        {
            columnCode = "Lifestyle";
        }
        else if(fragment.prodPackageNameArr[position].toUpperCase().indexOf("FANATIC") > -1)
        {
            columnCode = "Fanatic";
        }
        // The converted result, not the label, is what both the bundle and the posted event carry,
        // and an empty label is converted too.
        columnCode = fragment.getBtvColumnCode(columnCode);
        bundle.putString("columncode", columnCode);
        columnselectevent.setColumnCode(columnCode);
        tvFragmentnew.setArguments(bundle);
        columnselectevent.setEventType(1004);
        fragment.pop();
        EventBus.getDefault().post(columnselectevent);
        return;

    }

}
