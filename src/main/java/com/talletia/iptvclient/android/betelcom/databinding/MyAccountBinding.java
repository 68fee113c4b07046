/*
 * Binds one TextWithFlag state to an account screen where warningTxt is the only data-driven view:
 * the state's text goes there, and its flag decides whether warningTxt is visible. The constructor
 * reads views from slots 0 to 42. Slots 29 to 42 are keyed by view id in sViewsWithIds, and slots
 * 0 to 28 have their tags cleared. mDirtyFlags uses bit 1 for setLoginState and bit 2 for
 * markAllDirty. On a pass with bit 2, b() first calls ManageCardsWebFragment.applyStatusBarInset
 * on each of the 28 child views in slots 1 to 28. Then, with either bit set, it sets warningTxt's
 * text and visibility.
 */
package com.talletia.iptvclient.android.betelcom.databinding;

import android.databinding.d;
import android.databinding.x;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.iptvclient.android.betelcom.R;
import com.talletia.iptvclient.android.login.fragments.TextWithFlag;
import com.talletia.iptvclient.android.home.managecards.ManageCardsWebFragment;

public class MyAccountBinding extends x {

    private static final x.b sIncludes = null;
    /**
     * Pairs each listed view id with its array slot, 29 to 42. These views are read in the
     * constructor but b() never touches them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView accountBehindAddressStar;
    public final TextView accountBehindEmailStar;
    public final TextView accountBehindMobileNumStar;
    public final TextView accountBehindNameStar;
    public final TextView accountBehindSuburbStar;
    public final TextView accountBehindSurnameStar;
    public final TextView accountBehindUsernameStar;
    public final Button button28;
    public final Button button27;
    public final EditText editText22;
    public final EditText editText10;
    public final EditText editText16;
    public final EditText editText25;
    public final EditText editText13;
    public final EditText editText7;
    public final ImageView imageView2;
    public final EditText editText19;
    public final TextView textView20;
    public final RelativeLayout relativeLayout18;
    public final TextView myAccountEmailTxt;
    public final Button button5;
    public final RelativeLayout relativeLayout21;
    public final RelativeLayout relativeLayout1;
    public final RelativeLayout relativeLayout15;
    public final RelativeLayout relativeLayout9;
    public final RelativeLayout relativeLayout24;
    public final RelativeLayout relativeLayout12;
    public final RelativeLayout relativeLayout6;
    public final ImageView imageView4;
    public final TextView textView3;
    public final TextView tvAddress;
    public final TextView tvMobileNumber;
    public final TextView tvName;
    public final TextView tvSuburb;
    public final TextView tvSurName;
    public final TextView tvUserName;
    public final TextView textView23;
    public final TextView textView11;
    public final TextView textView17;
    public final TextView textView26;
    public final TextView textView14;
    public final TextView warningTxt;
    private TextWithFlag mLoginState;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, and markAllDirty in the constructor sets it to 2. The first b() pass therefore
     * runs the inset calls and applies the warning state from a still-null mLoginState.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_user_name, 29);
        sViewsWithIds.put(R.id.account_behind_username_star, 30);
        sViewsWithIds.put(R.id.tv_name, 31);
        sViewsWithIds.put(R.id.account_behind_name_star, 32);
        sViewsWithIds.put(R.id.tv_sur_name, 33);
        sViewsWithIds.put(R.id.account_behind_surname_star, 34);
        sViewsWithIds.put(R.id.tv_mobile_number, 35);
        sViewsWithIds.put(R.id.account_behind_mobilenum_star, 36);
        sViewsWithIds.put(R.id.my_account_email_txt, 37);
        sViewsWithIds.put(R.id.account_behind_email_star, 38);
        sViewsWithIds.put(R.id.tv_address, 39);
        sViewsWithIds.put(R.id.account_behind_address_star, 40);
        sViewsWithIds.put(R.id.tv_suburb, 41);
        sViewsWithIds.put(R.id.account_behind_suburn_star, 42);
    }

    public MyAccountBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every view read from slots 0 to 28 has its tag cleared right after it is read. The
        // id-mapped views in slots 29 to 42 get no tag call here.
        Object[] bindings = a(bindingComponent, root, 43, sIncludes, sViewsWithIds);
        this.accountBehindAddressStar = (TextView) bindings[40];
        this.accountBehindEmailStar = (TextView) bindings[38];
        this.accountBehindMobileNumStar = (TextView) bindings[36];
        this.accountBehindNameStar = (TextView) bindings[32];
        this.accountBehindSuburbStar = (TextView) bindings[42];
        this.accountBehindSurnameStar = (TextView) bindings[34];
        this.accountBehindUsernameStar = (TextView) bindings[30];
        this.button28 = (Button) bindings[28];
        this.button28.setTag((Object) null);
        this.button27 = (Button) bindings[27];
        this.button27.setTag((Object) null);
        this.editText22 = (EditText) bindings[22];
        this.editText22.setTag((Object) null);
        this.editText10 = (EditText) bindings[10];
        this.editText10.setTag((Object) null);
        this.editText16 = (EditText) bindings[16];
        this.editText16.setTag((Object) null);
        this.editText25 = (EditText) bindings[25];
        this.editText25.setTag((Object) null);
        this.editText13 = (EditText) bindings[13];
        this.editText13.setTag((Object) null);
        this.editText7 = (EditText) bindings[7];
        this.editText7.setTag((Object) null);
        this.imageView2 = (ImageView) bindings[2];
        this.imageView2.setTag((Object) null);
        // The root sits in slot 0 and is kept private. Its tag is cleared, but it is left out of
        // the inset calls in b().
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.editText19 = (EditText) bindings[19];
        this.editText19.setTag((Object) null);
        this.textView20 = (TextView) bindings[20];
        this.textView20.setTag((Object) null);
        this.relativeLayout18 = (RelativeLayout) bindings[18];
        this.relativeLayout18.setTag((Object) null);
        this.myAccountEmailTxt = (TextView) bindings[37];
        this.button5 = (Button) bindings[5];
        this.button5.setTag((Object) null);
        this.relativeLayout21 = (RelativeLayout) bindings[21];
        this.relativeLayout21.setTag((Object) null);
        this.relativeLayout1 = (RelativeLayout) bindings[1];
        this.relativeLayout1.setTag((Object) null);
        this.relativeLayout15 = (RelativeLayout) bindings[15];
        this.relativeLayout15.setTag((Object) null);
        this.relativeLayout9 = (RelativeLayout) bindings[9];
        this.relativeLayout9.setTag((Object) null);
        this.relativeLayout24 = (RelativeLayout) bindings[24];
        this.relativeLayout24.setTag((Object) null);
        this.relativeLayout12 = (RelativeLayout) bindings[12];
        this.relativeLayout12.setTag((Object) null);
        this.relativeLayout6 = (RelativeLayout) bindings[6];
        this.relativeLayout6.setTag((Object) null);
        this.imageView4 = (ImageView) bindings[4];
        this.imageView4.setTag((Object) null);
        this.textView3 = (TextView) bindings[3];
        this.textView3.setTag((Object) null);
        this.tvAddress = (TextView) bindings[39];
        this.tvMobileNumber = (TextView) bindings[35];
        this.tvName = (TextView) bindings[31];
        this.tvSuburb = (TextView) bindings[41];
        this.tvSurName = (TextView) bindings[33];
        this.tvUserName = (TextView) bindings[29];
        this.textView23 = (TextView) bindings[23];
        this.textView23.setTag((Object) null);
        this.textView11 = (TextView) bindings[11];
        this.textView11.setTag((Object) null);
        this.textView17 = (TextView) bindings[17];
        this.textView17.setTag((Object) null);
        this.textView26 = (TextView) bindings[26];
        this.textView26.setTag((Object) null);
        this.textView14 = (TextView) bindings[14];
        this.textView14.setTag((Object) null);
        this.warningTxt = (TextView) bindings[8];
        this.warningTxt.setTag((Object) null);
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

    /**
     * Accepts only a view whose tag equals the layout marker string. Any other tag, including
     * null, throws a RuntimeException that names the tag.
     */
    public static MyAccountBinding bind(View view, d bindingComponent) {
        if ("layout/fragment_my_account_0".equals(view.getTag())) {
            return new MyAccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Sets bit 1 only, so the next b() pass refreshes warningTxt without repeating the 28 inset
     * calls.
     */
    public void setLoginState(TextWithFlag loginState) {
        this.mLoginState = loginState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        a(5);
        super.e();
    }

    @Override
    protected void b() {
        // The else-branch value of 0 is never applied, because the block that sets visibility runs
        // only under the same mask.
        int textViewWarningTxtAndroidVisibilityVisibleInvisible;
        String loginStateText = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TextWithFlag loginState = this.mLoginState;
        if ((dirtyFlags & 3) != 0) {
            // A null loginState leaves the flag false and the text null, so warningTxt receives
            // null text and ends up invisible.
            boolean loginStateFlag = false;
            if (loginState != null) {
                loginStateText = loginState.getText();
                loginStateFlag = loginState.getFlag();
            }
            if ((dirtyFlags & 3) != 0) {
                if (loginStateFlag) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Flag true gives 0 (View.VISIBLE) and false gives 4 (View.INVISIBLE). For example, a
            // state with flag true shows its text; the same text with flag false is still set on
            // the view but hidden.
            if (loginStateFlag) {
                textViewWarningTxtAndroidVisibilityVisibleInvisible = 0;
            } else {
                textViewWarningTxtAndroidVisibilityVisibleInvisible = 4;
            }
        } else {
            textViewWarningTxtAndroidVisibilityVisibleInvisible = 0;
        }
        // Runs only on a markAllDirty pass, with true for every view. warningTxt is one of them,
        // so its inset is applied before the text and visibility are set below.
        if ((2 & dirtyFlags) != 0) {
            ManageCardsWebFragment.applyStatusBarInset(this.button28, true);
            ManageCardsWebFragment.applyStatusBarInset(this.button27, true);
            ManageCardsWebFragment.applyStatusBarInset(this.editText22, true);
            ManageCardsWebFragment.applyStatusBarInset(this.editText10, true);
            ManageCardsWebFragment.applyStatusBarInset(this.editText16, true);
            ManageCardsWebFragment.applyStatusBarInset(this.editText25, true);
            ManageCardsWebFragment.applyStatusBarInset(this.editText13, true);
            ManageCardsWebFragment.applyStatusBarInset(this.editText7, true);
            ManageCardsWebFragment.applyStatusBarInset(this.imageView2, true);
            ManageCardsWebFragment.applyStatusBarInset(this.editText19, true);
            ManageCardsWebFragment.applyStatusBarInset(this.textView20, true);
            ManageCardsWebFragment.applyStatusBarInset(this.relativeLayout18, true);
            ManageCardsWebFragment.applyStatusBarInset(this.button5, true);
            ManageCardsWebFragment.applyStatusBarInset(this.relativeLayout21, true);
            ManageCardsWebFragment.applyStatusBarInset(this.relativeLayout1, true);
            ManageCardsWebFragment.applyStatusBarInset(this.relativeLayout15, true);
            ManageCardsWebFragment.applyStatusBarInset(this.relativeLayout9, true);
            ManageCardsWebFragment.applyStatusBarInset(this.relativeLayout24, true);
            ManageCardsWebFragment.applyStatusBarInset(this.relativeLayout12, true);
            ManageCardsWebFragment.applyStatusBarInset(this.relativeLayout6, true);
            ManageCardsWebFragment.applyStatusBarInset(this.imageView4, true);
            ManageCardsWebFragment.applyStatusBarInset(this.textView3, true);
            ManageCardsWebFragment.applyStatusBarInset(this.textView23, true);
            ManageCardsWebFragment.applyStatusBarInset(this.textView11, true);
            ManageCardsWebFragment.applyStatusBarInset(this.textView17, true);
            ManageCardsWebFragment.applyStatusBarInset(this.textView26, true);
            ManageCardsWebFragment.applyStatusBarInset(this.textView14, true);
            ManageCardsWebFragment.applyStatusBarInset(this.warningTxt, true);
        }
        // The text and the visibility both come from the same state read at the top of this pass.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.a.b.a(this.warningTxt, loginStateText);
            this.warningTxt.setVisibility(textViewWarningTxtAndroidVisibilityVisibleInvisible);
        }
    }
}
