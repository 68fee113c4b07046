/*
 * After the package description is first laid out, shows the expand control when the text runs
 * past three lines, then unregisters itself so that the check runs only once.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

class PackageSecondFragmentNewClosure3 implements ViewTreeObserver.OnGlobalLayoutListener {
    final PackageSecondFragmentNew fragment;

    PackageSecondFragmentNewClosure3(PackageSecondFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (this.fragment.mTextViewPackageInfo.getLineCount() > 3) {
            this.fragment.mTextViewPackageMoreInfo.setVisibility(View.VISIBLE);
            this.fragment.mTextViewPackageMoreInfoUp.setVisibility(View.GONE);
        }

        // Without removal the check would rerun on every later layout, resetting the controls to
        // collapsed even after the user has expanded the text.
        this.fragment.mTextViewPackageInfo.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
    }
}
