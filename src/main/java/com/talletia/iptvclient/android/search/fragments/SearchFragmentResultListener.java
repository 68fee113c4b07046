/*
 * Takes the result of a hint-keyword load for a SearchFragmentNew. On a zero error code it stores
 * the returned list on the fragment, hides its alpha layout and, if an adapter exists, tells it
 * the data changed. Any other code leaves the fragment unchanged.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.view.View;

import com.talletia.iptvclient.android.search.HintKeywordsHelper;
import com.talletia.iptvclient.android.search.model.SearchFilter;

import java.util.List;

class SearchFragmentResultListener implements HintKeywordsHelper.HintKeywordsCallback
{
    final SearchFragmentNew fragment;

    SearchFragmentResultListener(SearchFragmentNew fragment)
    {
        this.fragment = fragment;
    }

     @Override
     public void onHintsLoaded(int errorCode, List<SearchFilter> hints)
     {
        if (errorCode == 0)
        {
            fragment.hintKeywords = hints;
            fragment.alphaLayout.setVisibility(View.GONE);
            // A null adapter is skipped without error, but the new list is still stored on the
            // fragment.
            if (fragment.hintKeywordsAdapter != null)
            {
                fragment.hintKeywordsAdapter.notifyDataSetChanged();
            }
        }
    }

}
