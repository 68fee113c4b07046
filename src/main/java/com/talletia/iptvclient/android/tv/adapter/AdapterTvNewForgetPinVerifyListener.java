/*
 * Acts only when phone verification succeeds: it runs the parental password lookup on the adapter,
 * reached through the listener chain, and then records that a mobile number was verified.
 */
package com.talletia.iptvclient.android.tv.adapter;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;

//设置手机号码验证
class AdapterTvNewForgetPinVerifyListener
	implements AuthcodeDialogFragment.VerifyListener
{

	AdapterTvNewForgetPinVerifyListener(AdapterTvNewForgetPinUserCodeListener outer)
	{
		this.outer = outer;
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

	final AdapterTvNewForgetPinUserCodeListener outer;

}
