/*
 * Click listener bound to one column position: it looks up that column's code and name and opens
 * the fragment's video-more screen in DYNAMIC mode with them.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import android.util.Log;
import android.view.View;

import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;

class PackageThirdFragmentClosure7
        implements View.OnClickListener {
    final PackageThirdFragment fragment;
    final int position;

    PackageThirdFragmentClosure7(PackageThirdFragment paramPackageThirdFragment, int paramInt) {
        this.fragment = paramPackageThirdFragment;
        this.position = paramInt;
    }

    @Override
    public void onClick(View v) {
        String columnCode = "";
        String columnName = "";
        // Both lists must hold the position; otherwise the code and name stay empty strings and
        // the screen still opens.
        if ((this.fragment.listsRecommandVideos != null) && (this.fragment.listsRecommandVideos.size() > this.position)
                && this.fragment.listSecondColumnName != null && this.fragment.listSecondColumnName.size() > this.position) {
            columnCode = ((RecommendColumn) this.fragment.listsRecommandVideos.get(this.position)).columnCode;
            columnName = this.fragment.listSecondColumnName.get(this.position).getColunmname();
        }
        Log.d("999999", "测试===" + columnCode + ",,+" + columnName + ".." + PackageThirdFragment.FROM);
        // Takes the last five characters of mstrName, so "Premium" gives "emium", and Math.max
        // keeps a shorter name whole. The result is only logged.
        String str = this.fragment.mstrName.substring(Math.max(0, this.fragment.mstrName.length() - 5), this.fragment.mstrName.length());
        Log.d("999999", "测试===" + columnCode + ",,+" + columnName + ".." + PackageThirdFragment.FROM + "=====" + str);
        this.fragment.skiptoVideoMoreFragment(PackageThirdFragment.FROM, PackageThirdFragment.DYNAMIC, columnCode, columnName, "");
    }
}
