/*
 * Receives the outcome of an authorization request for the series detail fragment and rebuilds
 * that fragment's bottom action row to match it. Each of the three callbacks sets the fragment's
 * mbIsNeedOrder and mAuthOtherError flags, clears malstBottomItems, refills it, and only then
 * calls initBottomView, so the row is drawn from the fresh list. Purchase items go ahead of the
 * four common items, which every outcome appends in the same order.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.service.auth.SDKAuthMgr;
import com.talletia.androidsdk.service.bean.AuthSuccRspInfo;
import com.talletia.androidsdk.service.bean.Product;

import java.util.List;

class DetailSeriesFragmentClosure22 implements SDKAuthMgr.OnDoAuthReturnListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure22(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDoAuthSuccReturn(AuthSuccRspInfo result) {
        // Authorization passed, so no order is needed, no error is flagged and only the four
        // common items are shown.
        this.fragment.mbIsNeedOrder = false;
        this.fragment.mAuthOtherError = false;
        this.fragment.malstBottomItems.clear();
        this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.PREVIEW);
        this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.FAVORITE);
        this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.RATE);
        this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.DOWNLOAD);
        this.fragment.initBottomView();
    }

    @Override
    public void onDoAuthNotPassProductListReturn(String errorCode, String errorMsg, List<Product> products) {
        // Each of the three scans below stops at its first matching product, so RENT, BUY and
        // PURCHASE appear at most once each and always in that order, whatever the order of the
        // products; for example, purchase types "7", "3", "7" give RENT, then BUY, then the common
        // items.
        int i;
        this.fragment.mbIsNeedOrder = true;
        this.fragment.mAuthOtherError = false;
        this.fragment.malstBottomItems.clear();
        for (i = 0; i < products.size(); i++) {
            if (TextUtils.equals("3", products.get(i).getPurchasetype())) {
                this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.RENT);
                break;
            }
        }
        for (i = 0; i < products.size(); i++) {
            if (TextUtils.equals("7", products.get(i).getPurchasetype())) {
                this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.BUY);
                break;
            }
        }
        for (i = 0; i < products.size(); i++) {
            if (TextUtils.equals("0", products.get(i).getPurchasetype())) {
                this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.PURCHASE);
                break;
            }
        }
        // With an empty product list the row holds only these four items, yet mbIsNeedOrder still
        // stays true.
        this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.PREVIEW);
        this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.FAVORITE);
        this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.RATE);
        this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.DOWNLOAD);
        this.fragment.initBottomView();
    }

    @Override
    public void onDoAuthOtherFailReturn(String errorCode, String errorMsg) {
        // Compared with an empty product list, this leaves the same items and the same
        // mbIsNeedOrder value; the only difference in state is that mAuthOtherError is raised.
        this.fragment.mbIsNeedOrder = true;
        this.fragment.mAuthOtherError = true;
        this.fragment.malstBottomItems.clear();
        this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.PREVIEW);
        this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.FAVORITE);
        this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.RATE);
        this.fragment.malstBottomItems.add(DetilMovieNewFragment.BottomItem.DOWNLOAD);
        this.fragment.initBottomView();
    }
}
