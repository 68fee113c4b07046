/*
 * Keeps the launcher's three page dots in step with the pager. On each page selection it sets the
 * selected dot to the pressed drawable and the others to the normal one, from the drawable set for
 * the current BaseApp.smartHomeVersion. It writes straight into the activity's package-visible
 * view fields, so initViews must have bound them before the pager reports a page. Scroll callbacks
 * are ignored.
 */
package com.talletia.iptvclient.android.launcher;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.app.BaseApp;

class PageDotListener
  implements ViewPager.OnPageChangeListener
{
  PageDotListener(LauncherPageActivity paramLauncherPageActivity)
  {
    this.activity = paramLauncherPageActivity;
  }

  public void onPageSelected(int paramInt)
  {
    switch (paramInt)
    {
    // Indices outside 0 to 2 leave the dots unchanged.
    default:
      return;
    case 0:
    	// Pages 0 and 1 also make the dot row visible again, which undoes the hiding that page 2
    	// does in version 0.
    	if (BaseApp.smartHomeVersion == 0){
    	    this.activity.dotLayout.setVisibility(View.VISIBLE);
    	    this.activity.firstDot.setImageResource(R.drawable.launcher_page_dot_press);
    	    this.activity.secondDot.setImageResource(R.drawable.launcher_page_dot_normal);
    	    this.activity.thirdDot.setImageResource(R.drawable.launcher_page_dot_normal);  	
    		}else if (BaseApp.smartHomeVersion == 1){
        	    this.activity.dotLayout.setVisibility(View.VISIBLE);
        	    this.activity.firstDot.setImageResource(R.drawable.launcher_page_dot_press_1);
        	    this.activity.secondDot.setImageResource(R.drawable.launcher_page_dot_normal_1);
        	    this.activity.thirdDot.setImageResource(R.drawable.launcher_page_dot_normal_1);  	            	        	    
        	 }
    return;
    case 1:
    	if (BaseApp.smartHomeVersion == 0){
    		this.activity.dotLayout.setVisibility(View.VISIBLE);
    	    this.activity.firstDot.setImageResource(R.drawable.launcher_page_dot_normal);
    	    this.activity.secondDot.setImageResource(R.drawable.launcher_page_dot_press);
    	    this.activity.thirdDot.setImageResource(R.drawable.launcher_page_dot_normal);    		
    	}else if (BaseApp.smartHomeVersion == 1){
        	this.activity.dotLayout.setVisibility(View.VISIBLE);
    	    this.activity.firstDot.setImageResource(R.drawable.launcher_page_dot_normal_1);
    	    this.activity.secondDot.setImageResource(R.drawable.launcher_page_dot_press_1);
    	    this.activity.thirdDot.setImageResource(R.drawable.launcher_page_dot_normal_1);    		
    	}
    return;
    // In version 0 the last page hides the whole dot row instead of marking a third dot. In
    // version 1 the row is kept and the third dot is highlighted, and visibility is left alone,
    // since the row is never hidden in that version.
    case 2:  	
    	if (BaseApp.smartHomeVersion == 0){
            this.activity.dotLayout.setVisibility(View.GONE);
    	}else if (BaseApp.smartHomeVersion == 1){
    	    this.activity.firstDot.setImageResource(R.drawable.launcher_page_dot_normal_1);
    	    this.activity.secondDot.setImageResource(R.drawable.launcher_page_dot_normal_1);
    	    this.activity.thirdDot.setImageResource(R.drawable.launcher_page_dot_press_1);   	
    	}
    }
  }

  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  public void onPageScrollStateChanged(int paramInt)
  {
  }
  
 /**
  * The activity whose dot views this listener updates; it is set once in the constructor.
  */
 final LauncherPageActivity activity;
}
