/*
 * Binds one TextWithFlag state to a username screen. The state's text fills usernameTxt, and its
 * flag decides whether the username row is visible and how the submit button looks and responds.
 * The constructor reads the views from array slots, of which slots 4 to 10 are keyed by view id in
 * sViewsWithIds, and markAllDirty sets bit 2; setLoginState sets bit 1. b() copies and clears the
 * flags and, when either bit is set, applies the row visibility, the text, the button background
 * and clickability together.
 */
package com.talletia.iptvclient.android.betelcom.databinding;

import android.databinding.d;
import android.databinding.x;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.iptvclient.android.betelcom.R;
import com.talletia.iptvclient.android.login.fragments.TextWithFlag;

public class ModifyUsernameBinding extends x {

    private static final x.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View blankView;
    public final RelativeLayout rootLayout;
    public final ImageView modifyPasswordBackImg;
    public final EditText modifyPasswordEdit;
    public final LinearLayout usernameLinearLayout;
    public final TextView usernameTxt;
    public final RelativeLayout modifyPasswordRl;
    public final Button submitButton;
    public final TextView modifyPasswordTitleTxt;
    public final TextView modifyPasswordTxt;
    public final RelativeLayout titleRlayout;
    private TextWithFlag mLoginState;
    /**
     * Starts at -1, and the constructor's markAllDirty call replaces it with 2. The first b() pass
     * therefore applies a state even before setLoginState is called, using the still-null
     * mLoginState.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title_rlayout, 4);
        sViewsWithIds.put(R.id.modify_password_back_img, 5);
        sViewsWithIds.put(R.id.modify_password_title_txt, 6);
        sViewsWithIds.put(R.id.modify_password_rl, 7);
        sViewsWithIds.put(R.id.modify_password_txt, 8);
        sViewsWithIds.put(R.id.modify_password_edit, 9);
        sViewsWithIds.put(R.id.blank_view, 10);
    }

    public ModifyUsernameBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 3 are the views b() changes, and only they and the root at slot 0 have their
        // tags cleared. The remaining views come from the id map.
        Object[] bindings = a(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.blankView = (View) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.modifyPasswordBackImg = (ImageView) bindings[5];
        this.modifyPasswordEdit = (EditText) bindings[9];
        this.usernameLinearLayout = (LinearLayout) bindings[1];
        this.usernameLinearLayout.setTag((Object) null);
        this.usernameTxt = (TextView) bindings[2];
        this.usernameTxt.setTag((Object) null);
        this.modifyPasswordRl = (RelativeLayout) bindings[7];
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag((Object) null);
        this.modifyPasswordTitleTxt = (TextView) bindings[6];
        this.modifyPasswordTxt = (TextView) bindings[8];
        this.titleRlayout = (RelativeLayout) bindings[4];
        a(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public static ModifyUsernameBinding bind(View view, d bindingComponent) {
        if ("layout/modify_username_layout_0".equals(view.getTag())) {
            return new ModifyUsernameBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Stores the new state and sets bit 1. The next b() pass recomputes all four view properties
     * from it.
     */
    public void setLoginState(TextWithFlag loginState) {
        this.mLoginState = loginState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        a(1);
        super.e();
    }

    @Override
    protected void b() {
        Drawable submitButtonBackground = null;
        // Each default survives in only one case. Clickable true is kept only when the flag is
        // false, and visibility 0 (View.VISIBLE) only when the flag is true.
        boolean submitButtonClickable = true;
        int usernameLinearLayoutVisibility = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TextWithFlag loginState = this.mLoginState;
        String loginStateValue;
        if ((dirtyFlags & 3) != 0) {
            boolean loginStateFlag;
            // A null state counts as flag false with null text. On the constructor's pass, for
            // example, the row becomes invisible, null is passed to usernameTxt, and the button
            // stays clickable with the corner_background_cllc_login background.
            if (loginState != null) {
                loginStateValue = loginState.getText();
                loginStateFlag = loginState.getFlag();
            } else {
                loginStateFlag = false;
                loginStateValue = null;
            }
            if ((dirtyFlags & 3) != 0) {
                if (loginStateFlag) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // With the flag set, the submit button stops taking clicks and gets the black
            // background, and the username row stays visible. Without the flag, the row gets 4
            // (View.INVISIBLE), which hides it but keeps its space in the layout.
            if (loginStateFlag) {
                submitButtonClickable = false;
            }
            if (!loginStateFlag) {
                usernameLinearLayoutVisibility = 4;
            }
            if ((dirtyFlags & 3) != 0) {
                if (loginStateFlag) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            submitButtonBackground = loginStateFlag ? a(this.submitButton, R.drawable.corner_background_black)
                    : a(this.submitButton, R.drawable.corner_background_cllc_login);
        } else {
            // These values are never applied, because the final block needs the same mask as the
            // branch above.
            submitButtonClickable = false;
            loginStateValue = null;
        }
        // All four properties come from the one state read at the top, so the text, the row and
        // the button always change together.
        if ((dirtyFlags & 3) != 0) {
            this.usernameLinearLayout.setVisibility(usernameLinearLayoutVisibility);
            android.databinding.a.b.a(this.usernameTxt, loginStateValue);
            android.databinding.a.c.a(this.submitButton, submitButtonBackground);
            this.submitButton.setClickable(submitButtonClickable);
        }
    }
}
