/*
 * Binds two Boolean switches to a password-change layout that has two EditText fields and two
 * eye-icon toggles. The constructor fills the view fields from array slots, of which slots 5 to 17
 * are keyed by view id in sViewsWithIds, then exposes several views under second names.
 * mDirtyFlags uses bit 1 for setShowPassword, bit 2 for setShowValidate and bit 4 for
 * markAllDirty. b() copies and clears the flags and updates only the field and toggle whose own
 * bit, or bit 4, is set. showPassword drives confirmPasswordEdit and passwordToggle, while
 * showValidate drives newPasswordEdit and validatePasswordToggle.
 */
package com.talletia.iptvclient.android.betelcom.databinding;

import android.databinding.d;
import android.databinding.f;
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
import com.talletia.iptvclient.android.login.fragments.ModifyPasswordFragment;

public class ModifyPasswordBinding extends x {

    private static final x.b sIncludes = null;
    /**
     * Pairs each listed view id with the array slot its view is read from in the constructor, for
     * example R.id.blank_view with slot 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View blankView;
    public final RelativeLayout rootLayout;
    public final ImageView modifyPasswordBackImg;
    public final EditText newPasswordEdit;
    public final LinearLayout modifyPasswordNoticeLl;
    public final TextView modifyPasswordNoticeTxt;
    public final RelativeLayout modifyPasswordRl;
    public final Button modifyPasswordSubmitBtn;
    public final TextView modifyPasswordTitleTxt;
    public final TextView modifyPasswordTxt;
    public final EditText confirmPasswordEdit;
    public final LinearLayout modifyPasswordValidateNoticeLl;
    public final TextView modifyPasswordValidateNoticeTxt;
    public final RelativeLayout modifyPasswordValidateRl;
    public final TextView modifyPasswordValidateTxt;
    public final ImageView validatePasswordToggle;
    public final RelativeLayout titleRlayout;
    public final ImageView passwordToggle;
    // the names the fragment's watchers and listeners read
    public final Button confirmButton;
    public final LinearLayout passwordErrorLayout, validateHintView, confirmErrorLayout, mismatchHintLayout;
    public final TextView passwordErrorText, confirmErrorText, mismatchHintText;
    private Boolean mShowPassword;
    private Boolean mShowValidate;
    /**
     * Starts at -1 and is set to 4 by the constructor's markAllDirty call, so the first b() pass
     * updates both fields and both toggles.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title_rlayout, 5);
        sViewsWithIds.put(R.id.modify_password_back_img, 6);
        sViewsWithIds.put(R.id.modify_password_title_txt, 7);
        sViewsWithIds.put(R.id.modify_password_rl, 8);
        sViewsWithIds.put(R.id.modify_password_txt, 9);
        sViewsWithIds.put(R.id.modify_password_notice_ll, 10);
        sViewsWithIds.put(R.id.modify_password_notice_txt, 11);
        sViewsWithIds.put(R.id.modify_password_validate_rl, 12);
        sViewsWithIds.put(R.id.modify_password_validate_txt, 13);
        sViewsWithIds.put(R.id.modify_password_validate_notice_ll, 14);
        sViewsWithIds.put(R.id.modify_password_validate_notice_txt, 15);
        sViewsWithIds.put(R.id.blank_view, 16);
        sViewsWithIds.put(R.id.modify_password_submit_btn, 17);
    }

    public ModifyPasswordBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 4 hold the bound views that have no id entry in sViewsWithIds. Only those
        // four, plus the root at slot 0, have their tags cleared below.
        Object[] bindings = a(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.blankView = (View) bindings[16];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.modifyPasswordBackImg = (ImageView) bindings[6];
        this.newPasswordEdit = (EditText) bindings[1];
        this.newPasswordEdit.setTag((Object) null);
        this.modifyPasswordNoticeLl = (LinearLayout) bindings[10];
        this.modifyPasswordNoticeTxt = (TextView) bindings[11];
        this.modifyPasswordRl = (RelativeLayout) bindings[8];
        this.modifyPasswordSubmitBtn = (Button) bindings[17];
        this.modifyPasswordTitleTxt = (TextView) bindings[7];
        this.modifyPasswordTxt = (TextView) bindings[9];
        this.confirmPasswordEdit = (EditText) bindings[3];
        this.confirmPasswordEdit.setTag((Object) null);
        this.modifyPasswordValidateNoticeLl = (LinearLayout) bindings[14];
        this.modifyPasswordValidateNoticeTxt = (TextView) bindings[15];
        this.modifyPasswordValidateRl = (RelativeLayout) bindings[12];
        this.modifyPasswordValidateTxt = (TextView) bindings[13];
        this.validatePasswordToggle = (ImageView) bindings[2];
        this.validatePasswordToggle.setTag((Object) null);
        this.titleRlayout = (RelativeLayout) bindings[5];
        this.passwordToggle = (ImageView) bindings[4];
        this.passwordToggle.setTag((Object) null);
        // The aliases point at the same objects as the fields above. passwordErrorLayout and
        // validateHintView are one LinearLayout, and confirmErrorLayout and mismatchHintLayout are
        // another, so a change made through one name shows through the other.
        this.confirmButton = this.modifyPasswordSubmitBtn;
        this.passwordErrorLayout = this.validateHintView = this.modifyPasswordNoticeLl;
        this.confirmErrorLayout = this.mismatchHintLayout = this.modifyPasswordValidateNoticeLl;
        this.passwordErrorText = this.modifyPasswordNoticeTxt;
        this.confirmErrorText = this.mismatchHintText = this.modifyPasswordValidateNoticeTxt;
        a(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Bit 4 is neither setter bit (1 or 2), and both masks used in b(), 5 and 6, include
            // it. This single value therefore makes b() refresh both pairs of views.
            this.mDirtyFlags = 4;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public static ModifyPasswordBinding bind(View view, d bindingComponent) {
        if ("layout/modify_password_layout_0".equals(view.getTag())) {
            return new ModifyPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Sets bit 1 only. The next b() pass updates confirmPasswordEdit and passwordToggle and leaves
     * the other pair as it is.
     */
    public void setShowPassword(Boolean showPassword) {
        this.mShowPassword = showPassword;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        a(3);
        super.e();
    }

    /**
     * Sets bit 2 only. The next b() pass updates newPasswordEdit and validatePasswordToggle and
     * leaves the confirm pair untouched.
     */
    public void setShowValidate(Boolean showValidate) {
        this.mShowValidate = showValidate;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        a(2);
        super.e();
    }

    @Override
    protected void b() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step. A setter that runs after this point
        // sets a fresh bit, which c() then reports for the following pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean showPassword = this.mShowPassword;
        Boolean showValidate = this.mShowValidate;
        int confirmPasswordInputType;
        Drawable passwordToggleDrawable;
        // Mask 5 is bit 1 or bit 4. For example, showPassword true gives icon_eye_close on
        // passwordToggle and 129 for confirmPasswordEdit; false gives icon_eye_open and 144.
        if ((5 & dirtyFlags) != 0) {
            boolean showPasswordValue = f.a(showPassword);
            if ((5 & dirtyFlags) != 0) {
                if (showPasswordValue) {
                    dirtyFlags = dirtyFlags | 64 | 256;
                } else {
                    dirtyFlags = dirtyFlags | 32 | 128;
                }
            }
            passwordToggleDrawable = showPasswordValue ? a(this.passwordToggle, R.drawable.icon_eye_close)
                    : a(this.passwordToggle, R.drawable.icon_eye_open);
            confirmPasswordInputType = showPasswordValue ? 129 : 144;
        } else {
            // These 0 and null defaults are never applied. The block that uses them runs only
            // under mask 5, and none of the bits ORed in further down include 1 or 4.
            confirmPasswordInputType = 0;
            passwordToggleDrawable = null;
        }
        int newPasswordInputType;
        Drawable validateToggleDrawable;
        // Mask 6 is bit 2 or bit 4. True gives 129 and icon_eye_close for the new-password pair;
        // false gives 144 and icon_eye_open.
        if ((6 & dirtyFlags) != 0) {
            boolean showValidateValue = f.a(showValidate);
            if ((6 & dirtyFlags) != 0) {
                if (showValidateValue) {
                    dirtyFlags = 16 | dirtyFlags | 1024;
                } else {
                    dirtyFlags = 8 | dirtyFlags | 512;
                }
            }
            newPasswordInputType = showValidateValue ? 129 : 144;
            validateToggleDrawable = showValidateValue ? a(this.validatePasswordToggle, R.drawable.icon_eye_close)
                    : a(this.validatePasswordToggle, R.drawable.icon_eye_open);
        } else {
            validateToggleDrawable = null;
            newPasswordInputType = 0;
        }
        // For example, after only setShowValidate the flags are 2. This block runs, and the mask-5
        // block below is skipped, so confirmPasswordEdit keeps its current type and drawable.
        if ((6 & dirtyFlags) != 0) {
            ModifyPasswordFragment.setInputTypeKeepCursor(this.newPasswordEdit, newPasswordInputType);
            android.databinding.a.a.a(this.validatePasswordToggle, validateToggleDrawable);
        }
        if ((5 & dirtyFlags) != 0) {
            ModifyPasswordFragment.setInputTypeKeepCursor(this.confirmPasswordEdit, confirmPasswordInputType);
            android.databinding.a.a.a(this.passwordToggle, passwordToggleDrawable);
        }
    }
}
