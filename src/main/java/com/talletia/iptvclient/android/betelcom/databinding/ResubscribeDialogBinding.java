/*
 * Wraps a dialog layout with a message text and two buttons, and binds no variables, so it only
 * exposes the views. The constructor reads the root from slot 0 and the three children from slots
 * 1 to 3, which sViewsWithIds keys by view id, then calls markAllDirty to set the single dirty
 * bit, 1. b() only copies and clears that bit, after which c() returns false.
 */
package com.talletia.iptvclient.android.betelcom.databinding;

import android.databinding.d;
import android.databinding.x;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.iptvclient.android.betelcom.R;

public class ResubscribeDialogBinding extends x {

    private static final x.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView contentTxt;
    public final Button cancelSubscribeButton;
    public final Button resubscribeButton;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.content_txt, 1);
        sViewsWithIds.put(R.id.dialog_resubscribe_btn, 2);
        sViewsWithIds.put(R.id.dialog_cancel_subscribe_btn, 3);
    }

    public ResubscribeDialogBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Only the root, at slot 0, has its tag cleared. The three children come from the id map
        // and are left as read.
        Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentTxt = (TextView) bindings[1];
        this.cancelSubscribeButton = (Button) bindings[3];
        this.resubscribeButton = (Button) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        a(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Bit 1 is the only bit this class uses. c() stays true until the next b() pass resets
            // the flags to 0.
            this.mDirtyFlags = 1;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Accepts only a view whose tag equals the layout marker string. A null or different tag
     * throws a RuntimeException that names the tag.
     */
    public static ResubscribeDialogBinding bind(View view, d bindingComponent) {
        if ("layout/fragment_resubscribe_dialog_0".equals(view.getTag())) {
            return new ResubscribeDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void b() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
