/*
 * Cancel button handler for the PIN input dialog: it hides the soft keyboard for the dialog's text
 * field and then dismisses the dialog, without touching any adapter state.
 */
package com.talletia.iptvclient.android.tv.adapter;

import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;

class AdapterTvNewPinCancelListener
	implements android.content.DialogInterface.OnClickListener
{

	AdapterTvNewPinCancelListener(AdapterTvNew adapter, EditText editText,
			com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2 inputDialog)
	{
		this.adapter = adapter;
		this.editText = editText;
		this.inputDialog = inputDialog;
	}

	final AdapterTvNew adapter;
	private final EditText editText;
	private final AlertDialog2 inputDialog;

	@Override
	public void onClick(android.content.DialogInterface dialog, int id)
	{
		// The keyboard is closed first, while the dialog holding the field is still shown.
		adapter.closeSoftInput(editText);
		inputDialog.dismiss();
	}
}
