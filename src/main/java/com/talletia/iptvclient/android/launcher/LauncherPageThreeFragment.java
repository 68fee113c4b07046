/*
 * Last intro page. It inflates a layout chosen by BaseApp.smartHomeVersion and device language and
 * finds the enter button. In onActivityCreated it reads an optional videoid query parameter from
 * the launching intent's data URI, then attaches EnterClickListener. The listener is added only
 * after videoId is parsed, and it receives this fragment.
 */
package com.talletia.iptvclient.android.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.fragmentlib.publicbaseclass.BaseFragment;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

public class LauncherPageThreeFragment extends BaseFragment
{

  private ImageView enterButton;
  
  Activity activity;
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
	  View localView = null;
	  // enterButton is bound in both versions, each from its own view id; for any other version
	  // null is returned and no button exists.
	  if (BaseApp.smartHomeVersion == 0){
	    localView = paramLayoutInflater.inflate(R.layout.fragment_launcher_page_three, null);
	    this.enterButton = ((ImageView)localView.findViewById(R.id.imgbtn_launcher));
	  }else if (BaseApp.smartHomeVersion == 1){
	       if (DeviceUtils.isEnglishLanguage(this.getActivity())) {
	            localView = paramLayoutInflater.inflate(R.layout.fragment_launcher_page_three_1_eng, null);
	        } else {
	        	localView = paramLayoutInflater.inflate(R.layout.fragment_launcher_page_three_1, null);
	        }	    
		   this.enterButton = ((ImageView)localView.findViewById(R.id.enter_btn));
    }			
	  	return localView; 	
  }
  
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);

    // getActivity is null when the fragment is not attached; the method then returns early and no
    // click listener is attached.
    activity = getActivity();
  	if (activity == null){
  		Logger.warn("LauncherPageOneFragment","activity is null");
  		return;
  	}
  	
  	Intent intent = activity.getIntent();
    
  	if(intent != null){
  		Uri data = intent.getData();
  		// For a data URI whose query is videoid=42, videoId becomes "42"; if the parameter is
  		// absent, getQueryParameter returns null and videoId becomes null.
  		if(data != null){
  			videoId = data.getQueryParameter("videoid");
  		}
  	}
  	
  	// Attached after videoId is set, so a click sees the parsed value.
  	this.enterButton.setOnClickListener(new EnterClickListener(this));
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
  /**
   * Starts empty and stays empty when the intent or its data is null.
   */
  String videoId = "";
}
