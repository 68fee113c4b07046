/*
 * Hosts a three-page swipeable intro. onCreate chooses a layout by BaseApp.smartHomeVersion,
 * registers the activity with the application, then binds views, builds the pages and attaches the
 * page listener in that order. The three fragments sit in one list that the inner adapter reads by
 * index. PageDotListener updates the dot indicators through the package-visible view fields, and
 * the page fragments call selectPage to move the pager.
 */
package com.talletia.iptvclient.android.launcher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;

import java.util.ArrayList;
import java.util.List;

public class LauncherPageActivity extends FragmentActivity
{

  /**
   * Package-visible so PageDotListener can change the dot images and the row's visibility when the
   * page changes.
   */
  ImageView firstDot;

  ImageView secondDot;

  ImageView thirdDot;

  private List<Fragment> fragments = new ArrayList();

  LinearLayout dotLayout;

  private LauncherPageOneFragment pageOneFragment = null;
  private LauncherPageTwoFragment pageTwoFragment = null;
  private LauncherPageThreeFragment pageThreeFragment = null;
  private LauncherPager pagerAdapter;
  private ViewPager viewPager;

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Only versions 0 and 1 set a layout, and the findViewById lookups in initViews rely on one of
    // them being set.
    if (BaseApp.smartHomeVersion == 0){
    	setContentView(R.layout.activity_launcher_page);
    }else if (BaseApp.smartHomeVersion == 1){
        setContentView(R.layout.activity_launcher_page_1);
        }
    BaseApp localBaseApp = (BaseApp)getApplication();
    localBaseApp.addActivity(this);
    // Order matters: initPages and initListeners both use viewPager, which only initViews assigns.
    initViews();
    initPages();
    initListeners();
  }

private void initViews()
{
this.viewPager = ((ViewPager)findViewById(R.id.vewpager_fragment_contrainer));
this.dotLayout = ((LinearLayout)findViewById(R.id.llayout_dot));
this.firstDot = ((ImageView)findViewById(R.id.imgvew_dot1));
this.secondDot = ((ImageView)findViewById(R.id.imgvew_dot2));
this.thirdDot = ((ImageView)findViewById(R.id.imgvew_dot3));
ViewUtils.adjustView(this.dotLayout);
ViewUtils.adjustImageView(this.firstDot);
ViewUtils.adjustImageView(this.secondDot);
ViewUtils.adjustImageView(this.thirdDot);
ViewUtils.adjustView(this.viewPager);
}

  private void initPages()
  {
    // Clearing first keeps the list at exactly three fragments if this ever runs again.
    this.fragments.clear();
    this.pageOneFragment = new LauncherPageOneFragment();
    this.pageTwoFragment = new LauncherPageTwoFragment();
    this.pageThreeFragment = new LauncherPageThreeFragment();
    this.fragments.add(this.pageOneFragment);
    this.fragments.add(this.pageTwoFragment);
    this.fragments.add(this.pageThreeFragment);
    // The adapter reads the fragments list directly, so the list must be filled before setAdapter;
    // its size, three, sets the page count.
    this.pagerAdapter = new LauncherPager(getSupportFragmentManager());
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setCurrentItem(0);
  }

  public void selectPage(int paramInt)
  {
    // Called by page fragments; the index is a position in the fragments list, e.g. 1 for the
    // second page.
    this.viewPager.setCurrentItem(paramInt);
  }

  private void initListeners()
  {
    this.viewPager.setOnPageChangeListener(new PageDotListener(this));
  }
  
  /**
   * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem is only
   * called the first time a page is needed.
   */
  private class LauncherPager extends FragmentPagerAdapter
  {
    public LauncherPager(FragmentManager arg2)
    {
      super(arg2);
    }

    @Override
    public Fragment getItem(int paramInt)
    {
      return (Fragment)LauncherPageActivity.this.fragments.get(paramInt);
    }

    @Override
    public int getCount()
    {
      return LauncherPageActivity.this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int paramInt)
    {
      // The intro pages have no titles, so every index gets an empty string.
      return "";
    }
  }
}
