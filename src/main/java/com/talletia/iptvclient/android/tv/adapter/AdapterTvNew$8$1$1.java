package com.talletia.iptvclient.android.tv.adapter;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;

//设置手机号码验证
class AdapterTvNew$8$1$1
	implements AuthcodeDialogFragment.VerifyListener
{

	AdapterTvNew$8$1$1(AdapterTvNew$8$1 adapteraltertopass)
	{
		this.outer = adapteraltertopass;
	}

	@Override
	public void onVerifySuccess()
	{
		this.outer.parent.adapter.findParentalPassword();
		this.outer.parent.adapter.hasMobileNo = true;
	}

	@Override
	public void onVerifyFailed()
	{

	}

	@Override
	public void onVerifyCancel()
	{

	}

	final AdapterTvNew$8$1 outer;

}
