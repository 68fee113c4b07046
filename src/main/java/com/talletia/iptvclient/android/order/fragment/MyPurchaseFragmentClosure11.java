/*
 * Click handler for one column tab: when the tapped tab differs from the last selected one, it
 * recolours all tabs, highlights this one, resets paging and the cached lists, and starts a
 * channel or VoD query for the column code at position. It then stores that code and index so
 * refresh and load-more reuse the same column.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;

class MyPurchaseFragmentClosure11 implements View.OnClickListener {

    final MyPurchaseFragment fragment;
    final int index;
    final int realColumnNums;
    final TextView txt;
    final int position;
    final int mSecondColumnNums;
    final String[] secondColumnCode;

    MyPurchaseFragmentClosure11(MyPurchaseFragment myPurchaseFragment, int i, int i2, TextView textView, int i3, int i4, String[] strArr) {
        this.fragment = myPurchaseFragment;
        this.index = i;
        this.realColumnNums = i2;
        this.txt = textView;
        this.position = i3;
        this.mSecondColumnNums = i4;
        this.secondColumnCode = strArr;
    }

    @Override
    public void onClick(View v) {
        // Tapping the already selected tab does nothing, so the same column is not reloaded.
        if (this.fragment.miLastColumnPosition != this.index) {
            for (int k = 0; k < this.realColumnNums; k++) {
                ((TextView) this.fragment.mLlColumn.getChildAt(k).findViewById(R.id.txt_child_column)).setTextColor(-9276814);
            }
            this.txt.setTextColor(-44275);
            // Paging restarts at 1 and the lists are emptied before the query, so the new column's
            // results are not appended to the previous column's items.
            this.fragment.miPageIndex = 1;
            this.fragment.malstVod.clear();
            this.fragment.malstChannel.clear();
            this.fragment.malstChannelCode.clear();
            // The last column holds the TV channels, all others hold VoD content
            if (this.position == this.mSecondColumnNums - 1) {
                this.fragment.queryChanneList(this.secondColumnCode[this.position]);
                this.fragment.isTvColumn = true;
            } else {
                this.fragment.queryVodList(this.secondColumnCode[this.position]);
                this.fragment.isTvColumn = false;
            }
            this.fragment.mstrLastColumnCode = this.secondColumnCode[this.position];
            this.fragment.miLastColumnPosition = this.index;
        }
    }
}
