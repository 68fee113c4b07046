/*
 * Toggles the package description between three lines and its full length on each tap, and swaps
 * the expand and collapse controls to match. Descriptions of three lines or fewer ignore the tap.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;

class PackageSecondFragmentNewClosure4 implements View.OnClickListener {
    final PackageSecondFragmentNew fragment;

    PackageSecondFragmentNewClosure4(PackageSecondFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.mTextViewPackageInfo.getLineCount() > 3) {
            // A max of exactly 3 is read as collapsed. Any other value, such as the line count set
            // when expanding, is read as expanded, so the next tap returns the text to 3 lines.
            if (this.fragment.mTextViewPackageInfo.getMaxLines() == 3) {
                this.fragment.mTextViewPackageInfo.setMaxLines(this.fragment.mTextViewPackageInfo.getLineCount());
                this.fragment.mTextViewPackageMoreInfo.setVisibility(View.GONE);
                this.fragment.mTextViewPackageMoreInfoUp.setVisibility(View.VISIBLE);
            } else {
                this.fragment.mTextViewPackageInfo.setMaxLines(3);
                this.fragment.mTextViewPackageMoreInfo.setVisibility(View.VISIBLE);
                this.fragment.mTextViewPackageMoreInfoUp.setVisibility(View.GONE);
            }
        }
    }
}
