/*
 * Shows a screen with two tappable containers, scales its views and gives each container its own
 * click listener class, passing the fragment itself. The root view swallows touches so the screen
 * acts as an opaque layer over what lies beneath. refreshParentControl lets other code ask the
 * parental control fragment to show its change-password view. The host activity must be a
 * MainActivityNew, because onAttach casts the context to it.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.ViewUtils;

public class ChangePwdChoiceFragment extends SupportFragment {
	private RelativeLayout loginPwdContainer;

	private TextView loginPwdTitle;

	private ImageView loginPwdImage;

	private RelativeLayout parentPwdContainer;

	private TextView parentPwdTitle;

	private ImageView parentPwdImage;

	public MainActivityNew activity = null;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException for any other host; refreshParentControl relies on
		// this reference being set.
		activity = (MainActivityNew) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_change_pwd_choice, container, false);

		// Returning true consumes every touch that reaches the root, so taps on empty space do not
		// fall through to views beneath this fragment.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		if (view != null) {
			// An exception at any step is only logged, so the steps after it are skipped,
			// including attaching the click listeners.
			try {
				loginPwdContainer =
						(RelativeLayout) view.findViewById(R.id.fragment_change_pwd_choice_change_login_pwd_container);
				loginPwdTitle =
						(TextView) view.findViewById(R.id.fragment_change_pwd_choice_change_login_pwd_title);
				loginPwdImage =
						(ImageView) view.findViewById(R.id.fragment_change_pwd_choice_change_login_pwd_image);
				parentPwdContainer =
						(RelativeLayout) view.findViewById(R.id.fragment_change_pwd_choice_change_parent_control_pwd_container);
				parentPwdTitle =
						(TextView) view.findViewById(R.id.fragment_change_pwd_choice_change_parent_control_pwd_title);
				parentPwdImage =
						(ImageView) view.findViewById(R.id.fragment_change_pwd_choice_change_parent_control_pwd_image);
				ViewUtils.scale(loginPwdContainer);
				ViewUtils.scale(loginPwdTitle);
				ViewUtils.scale(loginPwdImage);
				ViewUtils.scale(parentPwdContainer);
				ViewUtils.scale(parentPwdTitle);
				ViewUtils.scale(parentPwdImage);
				loginPwdContainer.setOnClickListener(new ChangePwdChoiceFirstClickListener(this));
				parentPwdContainer.setOnClickListener(new ChangePwdChoiceSecondClickListener(this));
			} catch (Exception e) {
				Logger.error("ChangePwdChoiceFragment", e.getLocalizedMessage());
			}
		}
	}

	/**
	 * @FunctionName refreshParentControl
	 * @Description 刷新父母锁页面
	 */
	final void refreshParentControl()
	{
		try {
			if (activity != null) {
				FragmentManager fm = activity.getSupportFragmentManager();
				if (fm != null) {
					// Looks up by the class-name tag first, then falls back to whatever fragment
					// sits in base_container; if that fragment is another type the cast throws and
					// the catch below only logs it.
					ParentalControlFragment fragment =
							(ParentalControlFragment) fm.findFragmentByTag(ParentalControlFragment.class.getName());
					if (null == fragment) {
						fragment =
								(ParentalControlFragment) activity.getSupportFragmentManager()
										.findFragmentById(R.id.base_container);
					}
					if (fragment != null) {
						fragment.showChangePwd();
					}
				}
			}
		} catch (Exception e) {
			Logger.error("ChangePwdChoiceFragment", e.getMessage());
		}
	}
}
