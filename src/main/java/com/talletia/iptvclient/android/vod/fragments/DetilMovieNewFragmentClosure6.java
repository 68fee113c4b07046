/*
 * Click handler for the play action, which takes the OTT path when mbsOttFlag is set and the
 * regular preparation path otherwise.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

class DetilMovieNewFragmentClosure6 implements View.OnClickListener {
    final DetilMovieNewFragment fragment;

    DetilMovieNewFragmentClosure6(DetilMovieNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Whenever operationTimeLimit reports true, the click is dropped without starting either
        // path.
        if (fragment.operationTimeLimit())
        {
            return;
        }
        if(fragment.mbsOttFlag){
            fragment.ottSkipPlayFragment();
        }else{
            fragment.prepareToPlay();
        }
    }


}
