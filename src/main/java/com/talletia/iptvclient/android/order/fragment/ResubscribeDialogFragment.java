/*
 * Dialog offering up to two actions, cancel subscription and resubscribe, chosen by flags the
 * caller sets before showing it. onCreateView inflates the data-bound layout, hides each button
 * whose flag is false, and wires each button to call its OnBtnClickListener method, if a listener
 * is set, and then dismiss the dialog.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.betelcom.databinding.ResubscribeDialogBinding;

public class ResubscribeDialogFragment extends DialogFragment {
    /**
     * Both flags default to false, so a dialog shown without setting either has no action buttons.
     * They are read only in onCreateView, so changing them after the view exists has no effect.
     */
    boolean isShowCancelBtn = false;
    boolean isShowResubscribeBnt = false;
    /**
     * Optional. With no listener set, either button still closes the dialog.
     */
    OnBtnClickListener mOnBtnClickListener;

    public boolean isShowCancelBtn() {
        return isShowCancelBtn;
    }

    public void setShowCancelBtn(boolean showCancelBtn) {
        isShowCancelBtn = showCancelBtn;
    }

    public boolean isShowResubscribeBnt() {
        return isShowResubscribeBnt;
    }

    public void setShowResubscribeBnt(boolean showResubscribeBnt) {
        isShowResubscribeBnt = showResubscribeBnt;
    }

    public OnBtnClickListener getOnBtnClickListener() {
        return mOnBtnClickListener;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    /**
     * Each method is called before the dialog dismisses itself.
     */
    public interface OnBtnClickListener{
        void onClickCancelBtn();
        void onClickResbcribeBtn();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why this
        // comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ResubscribeDialogBinding rdb = DataBindingUtil.inflate(inflater, R.layout.fragment_resubscribe_dialog, container, false);
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        rdb.cancelSubscribeButton.setVisibility(isShowCancelBtn?View.VISIBLE:View.GONE);
        rdb.resubscribeButton.setVisibility(isShowResubscribeBnt?View.VISIBLE:View.GONE);
        rdb.cancelSubscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickListener != null){
                    mOnBtnClickListener.onClickCancelBtn();
                }
                // Runs whether or not a listener is set.
                dismiss();
            }
        });
        rdb.resubscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickListener != null){
                    mOnBtnClickListener.onClickResbcribeBtn();
                }
                dismiss();
            }
        });
        return rdb.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
