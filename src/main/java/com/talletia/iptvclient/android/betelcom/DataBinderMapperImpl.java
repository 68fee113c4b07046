/*
 * Picks the generated binding class for a layout resource id and binds the given view with the
 * given component.
 */
package com.talletia.iptvclient.android.betelcom;

import android.databinding.d;
import android.databinding.x;
import android.view.View;

import com.talletia.iptvclient.android.betelcom.databinding.ManageCardsBinding;
import com.talletia.iptvclient.android.betelcom.databinding.ModifyPasswordBinding;
import com.talletia.iptvclient.android.betelcom.databinding.ModifyUsernameBinding;
import com.talletia.iptvclient.android.betelcom.databinding.MyAccountBinding;
import com.talletia.iptvclient.android.betelcom.databinding.ResubscribeDialogBinding;

/** The app's data-binding layouts and the binding class of each (read by DataBindingUtil). */
public class DataBinderMapperImpl {

    /**
     * Five layouts are known, and each branch returns that layout's binding from its static
     * bind(view, component); a new data-binding layout needs its own branch here.
     */
    public x getDataBinder(d bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_manage_cards) {
            return ManageCardsBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.modify_password_layout) {
            return ModifyPasswordBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.modify_username_layout) {
            return ModifyUsernameBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_my_account) {
            return MyAccountBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_resubscribe_dialog) {
            return ResubscribeDialogBinding.bind(view, bindingComponent);
        }
        // Any other layout id, including 0, yields null rather than an exception.
        return null;
    }
}
