/*
 * Opens the detail page for a recommended program that the user clicked. Any embedded player child
 * fragment is sent back first, then the program's type chooses between the series detail route and
 * the single-video detail route.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.common.javabean.vod.VodProgram;
import com.talletia.iptvclient.android.player.fragment.VOPlayerFragment;
import com.talletia.iptvclient.android.vod.widget.adapter.RecommendVodGridAdapter;

/**
 * 推荐列表点击监听
 */
class DetailSeriesFragmentClosure15 implements RecommendVodGridAdapter.RecommendVodClickListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure15(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(VodProgram program) {
        // Looking up the player by tag and calling keyBack on it closes playback before the page
        // changes. When no player child exists this step is skipped.
        VOPlayerFragment playerFragment = (VOPlayerFragment) fragment.getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
        if (playerFragment != null) {
            playerFragment.keyBack();
        }

        // Program type "14" goes to toDetailSeriesFragment with both the program code and the
        // column code. Every other type goes to toDetilVideoNew, which takes only the program
        // code.
        if (StringUtils.isEqual(program.getProgramType(), "14")) {
            fragment.toDetailSeriesFragment(program.getProgramCode(), program.getColumnCode());
        } else {
            fragment.toDetilVideoNew(program.getProgramCode());
        }
    }
}
