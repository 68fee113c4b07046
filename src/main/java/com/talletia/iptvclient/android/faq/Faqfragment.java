/*
 * Shows the portal's FAQ page by handing a URL and title to the shared web view fragment.
 */
package com.talletia.iptvclient.android.faq;

import android.os.Bundle;

import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.webview.AboutWebViewFragment;

/**
 * 常见问题：门户上的FAQ页面，与条款页(blackTC.html)一样用AboutWebViewFragment显示
 */
public class Faqfragment extends AboutWebViewFragment {
    public Faqfragment() {
        Bundle bundle = new Bundle();
        // The URL is fixed when the fragment is built, so a later change of portal URL only
        // applies to new instances.
        bundle.putString("url", AccountManager.getInstance().getPortalUrl() + "faq.html");
        bundle.putString("title", "FAQ");
        // Using arguments lets the parent web view fragment read url and title and lets the system
        // restore them.
        setArguments(bundle);
    }
}
