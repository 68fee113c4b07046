/*
 * In edit mode, a click on a row toggles selectedIndex between position+1 and position, then
 * redraws the list. Outside edit mode, clicks are ignored.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;

class LevelModificationItemClickListener implements View.OnClickListener{
    final LevelModificationFragment.LevelAdapter holder;
    final int position;

    LevelModificationItemClickListener(LevelModificationFragment.LevelAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.fragment.editMode) {
            // Example: clicking row 2 sets selectedIndex to 3; clicking row 2 again sets it back
            // to 2.
            if(holder.fragment.selectedIndex == position+1){
                holder.fragment.selectedIndex = position;
            }else{
                holder.fragment.selectedIndex = position+1;
            }
            holder.fragment.adapter.notifyDataSetChanged();
        }
    }
}
