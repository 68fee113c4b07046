package com.talletia.iptvclient.android.tv.adapter;

import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;

class AdapterTvNewPinCancelListener
	implements android.content.DialogInterface.OnClickListener
{

	AdapterTvNewPinCancelListener(AdapterTvNew adapter2, EditText editText2,
			com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2 inputDialog2)
	{
		this.adapter = adapter2;
		editText = editText2;
		inputDialog = inputDialog2;
	}

	final AdapterTvNew adapter;
	private final EditText editText;
	private final AlertDialog2 inputDialog;

	@Override
	public void onClick(android.content.DialogInterface dialog, int id)
	{
		adapter.closeSoftInput(editText);
		inputDialog.dismiss();
	}
}
