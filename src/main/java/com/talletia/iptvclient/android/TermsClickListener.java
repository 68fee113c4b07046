/*
 * Opens the terms page. It stops playback, builds an AboutWebViewFragment whose arguments carry a
 * URL and a title, adds it to the activity and shows the content pane.
 */
package com.talletia.iptvclient.android;

import android.os.Bundle;
import android.view.View;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.webview.AboutWebViewFragment;

class TermsClickListener implements View.OnClickListener {
    final MainActivityNew activity;

    TermsClickListener(final MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stop playback
        activity.stopPlayback();
        Logger.debug("MainActivityNew", "rc");
        AboutWebViewFragment termAndCondition = new AboutWebViewFragment();
        Bundle bundle = new Bundle();
        // The page name is appended to the portal base with no separator, so a base ending in a
        // slash gives a page under it, and a base without one joins the page name to its last
        // segment.
        String terms = AccountManager.getInstance().getPortalUrl() + "blackTC.html";
        bundle.putString("url", terms);
        bundle.putString("title", "T&C");
        termAndCondition.setArguments(bundle);

        activity.addFragment(termAndCondition);
        MainActivityNew.slideMenu.showContent();
    }
}
