/*
 * Click handler that starts playback of the current series episode from the detail fragment. Once
 * the fragment's operationTimeLimit check lets the click through, it makes sure an episode is
 * selected. It then reports that no episode is released, asks a logged-out user to log in, or
 * marks the fragment as playing and redraws both season views.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.vod.widget.entity.EpisodeItem;

class DetailSeriesFragmentClosure3 implements View.OnClickListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure3(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // When operationTimeLimit returns true the click is ignored entirely.
        if (!this.fragment.operationTimeLimit()) {
            if (this.fragment.mCurrentEpisode == null) {
                Logger.log("DetailSeriesFragment", "mCurrentEpisode is null");
                // Advance to the first episode that has episode info
                while (this.fragment.miCurEpisode < this.fragment.malstEpisode.size() && this.fragment.mCurrentEpisode == null) {
                    // miCurEpisode acts as a one-based position: it is incremented before index
                    // miCurEpisode - 1 is read, so from 0 the first item read is index 0, and the
                    // loop stops at the first item with non-null mEpisodeInfo or at the end of the
                    // list.
                    this.fragment.miCurEpisode++;
                    this.fragment.mCurrentEpisode = ((EpisodeItem) this.fragment.malstEpisode.get(this.fragment.miCurEpisode - 1)).mEpisodeInfo;
                }
            }
            // Still null means no remaining item carried episode info, which includes an empty
            // list.
            if (this.fragment.mCurrentEpisode == null) {
                AlertManager.getInstance().show(R.string.the_series_program_is_not_released);
            } else if (this.fragment.mPreference.isLoggedIn()) {
                // updateViewInfo runs before isPlaying is set, and both season views are then
                // rebuilt with isPlaying true.
                this.fragment.updateViewInfo(true);
                this.fragment.isPlaying = true;
                this.fragment.mvewDetailInfo.initSeasonView(this.fragment.mCurPosition, this.fragment.mListSeasons, this.fragment.mState, this.fragment.isPlaying);
                this.fragment.mEpisodeListView.initSeasonView(this.fragment.mCurPosition, this.fragment.mListSeasons, this.fragment.mState, this.fragment.isPlaying);
            } else {
                AlertDialogHelper.showLoginDialog(this.fragment._mActivity);
            }
        }
    }
}
