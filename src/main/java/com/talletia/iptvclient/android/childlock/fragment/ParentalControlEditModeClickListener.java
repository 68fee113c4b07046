/*
 * Enters the edit state for the current tab. Tab 1 puts the channel list into selection mode and
 * shows the lock bar. Tab 2 switches the level list into edit mode and shows the confirm bar. Tab
 * 3 shows only the confirm bar. Any other tab value changes nothing.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;

class ParentalControlEditModeClickListener implements View.OnClickListener{
    final ParentalControlFragment f;

    ParentalControlEditModeClickListener(ParentalControlFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        // This check is a separate if from the tab 2/3 chain below. Because currentTab holds one
        // value, at most one branch runs.
        if(f.currentTab == 1){
            f.editing = true;
            f.normalLayout.setVisibility(View.INVISIBLE);
            f.editLayout.setVisibility(View.VISIBLE);
            f.confirmLayout.setVisibility(View.INVISIBLE);
            f.lockLayout.setVisibility(View.VISIBLE);
            f.tvChannelsFragment.getChannelAdapter().setIsEdit(true);
            f.tvChannelsFragment.getChannelAdapter().ClealItemCount();
            f.tvChannelsFragment.getChannelAdapter().notifyDataSetChanged();
            // The label shows the adapter's count read right after ClealItemCount, followed by the
            // favorite_select string.
            f.selectedNumText.setText(f.tvChannelsFragment.getChannelAdapter().itemCount() + f.getResources().getString(R.string.favorite_select));
            f.disableEdit();

        }

        if(f.currentTab == 2){
            f.normalLayout.setVisibility(View.INVISIBLE);
            f.editLayout.setVisibility(View.INVISIBLE);
            f.confirmLayout.setVisibility(View.VISIBLE);
            f.lockLayout.setVisibility(View.GONE);


            // The level list's current selection is copied into pageIndex before edit mode is
            // turned on.
            f.pageIndex = f.levelFragment.getSelectedIndex();
            f.levelFragment.setEditMode(true);
            f.levelFragment.getAdapter().notifyDataSetChanged();
        } else if(f.currentTab == 3){
            f.normalLayout.setVisibility(View.INVISIBLE);
            f.editLayout.setVisibility(View.INVISIBLE);
            f.confirmLayout.setVisibility(View.VISIBLE);
            f.lockLayout.setVisibility(View.GONE);
        }

    }
}
