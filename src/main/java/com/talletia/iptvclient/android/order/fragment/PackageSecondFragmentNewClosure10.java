/*
 * Handles taps on items in a package content list and opens either a movie detail or a series
 * detail screen in the owning fragment. The list's title picks the source of the codes. A list
 * titled MOVIES reads from the fragment's first second-level column when a package movie column
 * code exists for the current detail position, and otherwise from its own captured list. Any other
 * list checks each program's type.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodProgramInfo;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

class PackageSecondFragmentNewClosure10 implements AdapterView.OnItemClickListener {
    final PackageSecondFragmentNew fragment;
    final TextView title;
    final ArrayList listVideo;

    PackageSecondFragmentNewClosure10(
            PackageSecondFragmentNew fragment,
            TextView title,
            ArrayList listVideo) {
        this.fragment = fragment;
        this.title = title;
        this.listVideo = listVideo;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The check compares the TextView's current text, so the title must read exactly MOVIES,
        // case included, to take this branch.
        if (TextUtils.equals("MOVIES", this.title.getText().toString())) {
            // A package movie column takes its items from the second-level content list
            if (this.fragment.mPackageMovieColumnCodeArr != null
                    && this.fragment.mPackageMovieColumnCodeArr[Integer.parseInt(this.fragment.mDetailPosition)] != null
                    && !TextUtils.isEmpty(this.fragment.mPackageMovieColumnCodeArr[Integer.parseInt(this.fragment.mDetailPosition)])) {
                // mDetailPosition is a numeric string that Integer.parseInt turns into the index
                // into the code array. The tapped position then indexes the content list of column
                // 0 of mArrayListVideoSecond, so that column must hold an item at every position
                // this list view can report.
                this.fragment.skiptoMoviesDetilFragment(
                        ((RecommendColumn) this.fragment.mArrayListVideoSecond.get(0)).contentList.get(position).getCatalogCode(),
                        ((RecommendColumn) this.fragment.mArrayListVideoSecond.get(0)).contentList.get(position).getContentCode());
            } else {
                // Without a package movie column code, the codes come from the list this listener
                // was built with, using the same position.
                this.fragment.skiptoMoviesDetilFragment(((VodProgramInfo) this.listVideo.get(position)).getProgramCode(),
                        ((VodProgramInfo) this.listVideo.get(position)).getContentCode());
            }
        } else if ("14".equals(((VodProgramInfo) this.listVideo.get(position)).getProgramType())) {
            this.fragment.skiptoSeriesDetilFragment(((VodProgramInfo) this.listVideo.get(position)).getProgramCode(),
                    ((VodProgramInfo) this.listVideo.get(position)).getColumnCode());
        } else {
            this.fragment.skiptoMoviesDetilFragment(((VodProgramInfo) this.listVideo.get(position)).getProgramCode(),
                    ((VodProgramInfo) this.listVideo.get(position)).getContentCode());
        }

    }
}
