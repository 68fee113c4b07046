/*
 * Wraps a SingleButtonConfirmDialog built from the common hint layout. Through
 * OrderHintDialogAdapter, it routes the dialog's confirm and cancel events to the
 * OrderHintListener given at construction.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.order;

import android.content.Context;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.SingleButtonConfirmDialog;

public class OrderHintDialog {
    private Context context = null;

    private SingleButtonConfirmDialog dialog = null;

    /**
     * OrderHintDialogAdapter reads this on each event.
     */
    OrderHintListener listener = null;

    public OrderHintDialog(Context context,OrderHintListener listener) {
        this.context = context;
        this.listener = listener;
        
        dialog = new SingleButtonConfirmDialog(context,
				R.style.FullScreenDialog,
                R.layout.common_hint_dialog,
                R.id.common_confirm_dlg_llayout, 
                R.id.common_hint_dlg_title,
                R.id.common_hint_dlg_content,
                R.id.common_hint_dlg_btn_ok,
                new OrderHintDialogAdapter(this));
        
        // The wrapped dialog is shown as soon as it is built, so this dismiss closes it again
        // before the constructor returns.
        dialog.dismiss();

    }

	public void dismissDialog()
	{
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public interface OrderHintListener
	{
		void onConfirm();

		void onCancel();
	}
}
