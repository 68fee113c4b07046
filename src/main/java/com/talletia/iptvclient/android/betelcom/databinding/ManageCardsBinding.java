/*
 * Binds a card-info object to a layout holding a button, an image, a text view and a web view. The
 * constructor reads the views from array slots 0 to 4, then calls markAllDirty, which sets bit 2;
 * setCardInfo sets bit 1. b() copies and clears mDirtyFlags under the lock. It runs the inset and
 * web-view setup only on passes where bit 2 is set, and pushes the card's title and URL whenever
 * either bit is set. c() reports true from any setter or markAllDirty call until the next b()
 * pass.
 */
package com.talletia.iptvclient.android.betelcom.databinding;

import android.databinding.d;
import android.databinding.x;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.iptvclient.android.home.managecards.ManageCardsWebFragment;

public class ManageCardsBinding extends x {

    private static final x.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button button;
    public final ImageView imageView;
    public final TextView textView;
    public final WebView webView;
    private ManageCardsWebFragment.CardInfo mCardInfo;
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, but the constructor's markAllDirty call replaces it with
     * 2. Bit 1 marks a new card info and bit 2 marks a full reapply.
     */
    private long mDirtyFlags = -1L;

    public ManageCardsBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // sViewsWithIds is null and slots 0 to 4 are all read below, so every view taken here has
        // its tag cleared after it is read.
        Object[] bindings = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[1];
        this.button.setTag((Object) null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag((Object) null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag((Object) null);
        this.webView = (WebView) bindings[4];
        this.webView.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        a(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        e();
    }

    /**
     * Returns true while any bit is left, that is from a setter or markAllDirty call until b()
     * zeroes the flags.
     */
    @Override
    public boolean c() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Accepts only a view whose tag equals the layout marker string. Any other tag, including
     * null, throws a RuntimeException that names the tag.
     */
    public static ManageCardsBinding bind(View view, d bindingComponent) {
        if ("layout/fragment_manage_cards_0".equals(view.getTag())) {
            return new ManageCardsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * The field is written before the lock, then bit 1 is set. The next b() pass therefore reloads
     * the title and URL but skips the inset and web-view setup.
     */
    public void setCardInfo(ManageCardsWebFragment.CardInfo cardInfo) {
        this.mCardInfo = cardInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        a(4);
        super.e();
    }

    @Override
    protected void b() {
        String cardInfoUrl = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ManageCardsWebFragment.CardInfo cardInfo = this.mCardInfo;
        String cardInfoTitle = null;
        // Bit 1 or bit 2 refreshes the content. A null cardInfo leaves both title and URL null,
        // and those nulls are still passed to the text view and to loadUrl below.
        if ((dirtyFlags & 3) != 0) {
            if (cardInfo != null) {
                cardInfoUrl = cardInfo.getUrl();
                cardInfoTitle = cardInfo.getTitle();
            }
        }
        // This block runs on the constructor's pass, so on that first pass configureWebView is
        // called before loadUrl in the block below.
        if ((2 & dirtyFlags) != 0) {
            ManageCardsWebFragment.applyStatusBarInset(this.button, true);
            ManageCardsWebFragment.applyStatusBarInset(this.imageView, true);
            ManageCardsWebFragment.applyStatusBarInset(this.textView, true);
            ManageCardsWebFragment.configureWebView(this.webView, true);
        }
        if ((dirtyFlags & 3) != 0) {
            android.databinding.a.b.a(this.textView, cardInfoTitle);
            ManageCardsWebFragment.loadUrl(this.webView, cardInfoUrl);
        }
    }
}
