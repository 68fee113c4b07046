/*
 * Item-click handler for the VoD grid: it looks up the clicked VoD by position in malstVod and
 * opens a movie or series detail screen depending on its content type.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.vod.VoD;

class MyPurchaseFragmentClosure2 implements AdapterView.OnItemClickListener {
    final MyPurchaseFragment fragment;

    MyPurchaseFragmentClosure2(MyPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VoD vod = (VoD) this.fragment.malstVod.get(position);
        String contentType = vod.getContentType();
        String programCode = vod.getProgramCode();
        Logger.i("MyPurchaseFragment", "vod type: " + contentType + " position: " + position + " programcode: " + programCode);
        // Types "1" and "10" open the movie detail and "14" opens the series detail with the VoD's
        // column code; any other type, or an empty program code, leaves the click with no effect.
        if (("1".equals(contentType)) || ("10".equals(contentType))) {
            if (!TextUtils.isEmpty(programCode)) {
                this.fragment.skiptoMovieDetilFragment(programCode);
            }
        } else if (("14".equals(contentType)) && (!TextUtils.isEmpty(programCode))) {
            this.fragment.skiptoSeriesDetilFragment(programCode, "", vod.getColumnCode());
        }
    }
}
