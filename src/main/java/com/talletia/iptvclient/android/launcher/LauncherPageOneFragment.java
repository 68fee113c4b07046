/*
 * First intro page. Its layout depends on BaseApp.smartHomeVersion and, in version 1, on whether
 * the device language is English. In version 1 the page has a skip button: onCreateView finds it,
 * and onActivityCreated, which runs later, attaches SkipClickListener to move the pager to the
 * second page.
 */
package com.talletia.iptvclient.android.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iptvclient.android.cellc.R;
import com.talletia.fragmentlib.publicbaseclass.BaseFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

public class LauncherPageOneFragment extends BaseFragment
{

  private ImageView bgImage;
  private ImageView skipButton;
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
	  View localView = null;
	  // Version 0 binds and scales only the background image, and version 1 binds only the skip
	  // button. For any other version null is returned and the page shows no view.
	  if (BaseApp.smartHomeVersion == 0){
    // Inflated with a null parent, so layout parameters on the XML root are not applied.
    localView = paramLayoutInflater.inflate(R.layout.fragment_launcher_page_one, null);
    this.bgImage = ((ImageView)localView.findViewById(R.id.imgvew_bg));
    ViewUtils.adjustImageView(this.bgImage);
	  }else if (BaseApp.smartHomeVersion == 1){
	       if (DeviceUtils.isEnglishLanguage(this.getActivity())) {
	            localView = paramLayoutInflater.inflate(R.layout.fragment_launcher_page_one_1_eng, null);
	        } else {
	        	localView = paramLayoutInflater.inflate(R.layout.fragment_launcher_page_one_1, null);
	        }
    	   this.skipButton = ((ImageView)localView.findViewById(R.id.skip_btn));
	   }
    return localView;
  }

  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);

    // Same version check as onCreateView, because skipButton is only assigned in version 1 and
    // would be null otherwise.
    if (BaseApp.smartHomeVersion == 1){
    	this.skipButton.setOnClickListener(new SkipClickListener(this));
    }
  }

  public void onResume()
  {
    super.onResume();
  }

  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  public void refreshPage()
  {
  }

  public boolean keyBack()
  {
    return false;
  }
}
