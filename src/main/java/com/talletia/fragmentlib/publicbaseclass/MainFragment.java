/*
 * Hosts a bar of five tabs whose children (MoviesFragment, SeriesFragment, HomeFragment,
 * MusicFragment, TvFragmentNew, in that order) share fl_container, starting on index 2. All five
 * are added in one transaction at view creation with only the current one visible, and switching
 * tabs shows the target and hides the previous one. EventBus events also drive it: full-screen
 * events hide the bar, a login event clicks the last tab, and column-select events either dim the
 * page or switch tabs and forward a product type.
 */
package com.talletia.fragmentlib.publicbaseclass;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.event.ColumnSelectEvent;
import com.talletia.iptvclient.android.common.event.FullScreenEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.home.fragments.HomeFragment;
import com.talletia.iptvclient.android.tv.fragment.TvFragmentNew;
import com.talletia.iptvclient.android.vod.fragments.MoviesFragment;
import com.talletia.iptvclient.android.vod.fragments.MusicFragment;
import com.talletia.iptvclient.android.vod.fragments.SeriesFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends SupportFragment {

    private LinearLayout tabLayout;
    private ArrayList<SupportFragment> fragments;
    private ArrayList<String> tabTitles;
    private ArrayList<Integer> tabIcons;
    /**
     * Index into fragments of the child now shown; kept in step with selectedTab, the tab view at
     * the same index.
     */
    private int currentIndex;
    private View selectedTab;
    private LinearLayout loginForbiddenView;
    private RelativeLayout baseLayout;
    /**
     * Time of the last accepted tab click in epoch milliseconds, read by isFastClick.
     */
    private long lastClickTime = 0;
    AppPreference pageHelper;
    private TextView ipText;

    /**
     * Hides the whole tab bar in full screen and restores it otherwise; tabLayout is not
     * null-checked, so this relies on onCreateView having run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FullScreenEvent event) {
        if (event.isFullScreen()) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(com.talletia.iptvclient.android.common.event.account.LoginEvent loginEvent) {
        // Guarded because registration happens in onCreate, before onCreateView has built the
        // tabs.
        if (tabLayout != null) {
            // Index 4 is the TvFragmentNew tab; the simulated click goes through TabClickListener,
            // so its fast-click and same-tab checks still apply.
            View v = tabLayout.getChildAt(4);
            if (v != null) {
                v.performClick();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ColumnSelectEvent event) {
        // An event naming this page dims the base layout and shows the overlay and ipText instead
        // of switching tabs, leaving the overlay with no click listener.
        if ("MainFragment".equals(event.getPageName())) {
            loginForbiddenView.setAlpha(0.5f);
            baseLayout.setAlpha(0.8f);
            loginForbiddenView.setOnClickListener(null);
            loginForbiddenView.setVisibility(View.VISIBLE);
            ipText.setVisibility(View.VISIBLE);
        } else {
            if (!fragments.isEmpty() && tabLayout != null) {
                int select;
                // Maps column type to tab index: 1002 to 0, 1003 to 1, 1005 to 3, 1004 to 4, and
                // anything else to 2; for example, type 1004 selects TvFragmentNew.
                switch (event.getColumnType()) {
                    case 1002:
                        select = 0;
                        break;

                    case 1003:
                        select = 1;
                        break;
                    case 1005:
                        select = 3;
                        break;
                    case 1004:
                        select = 4;
                        break;
                    default:
                        select = 2;
                        break;
                }
                selectedTab.setSelected(false);
                selectedTab = tabLayout.getChildAt(select);
                selectedTab.setSelected(true);
                // A child already in the manager is shown while the current one is hidden;
                // otherwise it is loaded as a new root fragment.
                if (findChildFragment(fragments.get(select).getClass()) != null) {
                    showHideFragment(fragments.get(select), fragments.get(currentIndex));
                } else {
                    loadRootFragment(R.id.fl_container, fragments.get(select));
                }
                SupportFragment fragment = fragments.get(select);
                String productType = event.getProductType();
                Logger.debug("MainFragment", "productType is " + productType);
                // Prefers the event's product type and falls back to the configured
                // BTV_Package_Focus_Column_Code when it is null or empty.
                if (!TextUtils.isEmpty(productType) && null !=fragment) {
                    fragment.skipToProductTap(productType);
                } else {
                    if (null != fragment) {
                        fragment.skipToProductTap(AppConfig.getValue("BTV_Package_Focus_Column_Code"));
                    }
                }
                // Updated last, because the show/hide above needs the old index to find the child
                // to hide.
                currentIndex = select;
            } else {
                Logger.debug("MainFragment", "return because of empty params");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageHelper = new AppPreference(_mActivity);
        // Checked first because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);
        baseLayout = (RelativeLayout) v.findViewById(R.id.base_layout);
        tabLayout = (LinearLayout) v.findViewById(R.id.ll_tabs);
        loginForbiddenView = (LinearLayout) v.findViewById(R.id.login_forbidden_txtview);
        ipText = (TextView) v.findViewById(R.id.ip_txt);
        ViewUtils.adaptView(loginForbiddenView);
        ViewUtils.adaptView(tabLayout);
        // Must run before addChildFragments, since initTabs builds the fragments list through
        // initFragments.
        initTabs();
        // Adds all five children now, leaving only index 2 visible to match the tab that initTabs
        // selected.
        addChildFragments(R.id.fl_container, 2, fragments);
        return v;
    }

    /**
     * Adds every fragment in fs to one container in a single transaction and hides all except
     * position index; the commit is applied asynchronously by the fragment manager.
     */
    private void addChildFragments(@IdRes int containerId, int index, ArrayList<SupportFragment> fs) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fs.size(); i++) {
            SupportFragment f = fs.get(i);
            ft.add(containerId, f);
            if (i != index) {
                ft.hide(f);
            }
        }
        ft.commit();
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Click handler for one tab, bound to that tab's index in fragments.
     */
    private class TabClickListener implements View.OnClickListener {
        private int ind;

        public TabClickListener(int ind) {
            this.ind = ind;
        }

        @Override
        public void onClick(View v) {
            // Drops clicks arriving within 200 ms of the last accepted one.
            if (isFastClick()) {
                return;
            }

            // Clicking the tab that is already selected does nothing.
            if (currentIndex != ind) {
                if (!pageHelper.isLoggedIn()
                        && fragments.get(ind).equals("FavoriteFragment")) {
                    AlertDialogHelper.show(_mActivity);
                } else {
                    selectedTab.setSelected(false);
                    v.setSelected(true);
                    // An already added child is swapped in with one show/hide transaction, and the
                    // TV child is pointed at the configured focus column again each time it
                    // returns.
                    if (findChildFragment(fragments.get(ind).getClass()) != null) {
                        getChildFragmentManager().beginTransaction().show(fragments.get(ind)).hide(fragments.get(currentIndex)).commit();
                        SupportFragment fragment = fragments.get(ind);
                        if (fragment instanceof TvFragmentNew) {
                            fragment.skipToProductTap(AppConfig.getValue("BTV_Package_Focus_Column_Code"));
                        }
                    } else {
                        // Otherwise the child is loaded as a root fragment and the previous one is
                        // hidden in a separate transaction.
                        loadRootFragment(R.id.fl_container, fragments.get(ind));
                        getChildFragmentManager().beginTransaction().hide(fragments.get(currentIndex)).commit();
                    }
                    // Both trackers move only after the transactions, which use the old
                    // currentIndex to find the fragment to hide.
                    selectedTab = v;
                    currentIndex = ind;
                }
            }

        }

    }

    /**
     * Builds one tab view per icon in the same order as fragments, so each tab's child index
     * equals its fragment index.
     */
    private void initTabs() {
        initFragments();
        for (int i = 0; i < tabIcons.size(); i++) {
            View view = LayoutInflater.from(_mActivity).inflate(
                    R.layout.tab_indicator, null);
            LinearLayout lnTab = (LinearLayout) view
                    .findViewById(R.id.lnTab);
            RelativeLayout menu_rl = (RelativeLayout) view
                    .findViewById(R.id.menu_rl);
            ViewUtils.adaptView(lnTab);
            ViewUtils.adaptView(menu_rl);
            ImageView imageView = (ImageView) view
                    .findViewById(android.support.v4.R.id.icon);
            ImageView imageNew = (ImageView) view
                    .findViewById(R.id.message_notice);
            imageNew.setImageResource(R.drawable.unread_menu);
            ViewUtils.adaptView(imageNew);
            ViewUtils.adaptView(view.findViewById(android.support.v4.R.id.icon));
            imageView.setImageResource(tabIcons.get(i));
            TextView textView = (TextView) view
                    .findViewById(R.id.txtTabTitle);
            ViewUtils.adaptView(view.findViewById(R.id.txtTabTitle));
            textView.setText(tabTitles.get(i));
            view.setOnClickListener(new TabClickListener(i));
            // A width of 0 with weight 1 gives each tab an equal share of the bar, a fifth each
            // for five tabs.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            tabLayout.addView(view, lp);
        }
        // Starts on the middle tab, index 2 (HomeFragment), which is the child addChildFragments
        // leaves visible.
        tabLayout.getChildAt(2).setSelected(true);
        selectedTab = tabLayout.getChildAt(2);
        currentIndex = 2;
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills three parallel lists whose positions must stay aligned, holding the fragment, title
     * and icon for each tab.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabIcons = new ArrayList<>();
        MoviesFragment moviesFragment = new MoviesFragment();
        fragments.add(moviesFragment);
        tabTitles.add(getString(R.string.tab_name_movies));
        tabIcons.add(R.drawable.menu_icon_movies);

        SeriesFragment seriesFragment = new SeriesFragment();
        fragments.add(seriesFragment);
        tabTitles.add(getString(R.string.tab_name_series));
        tabIcons.add(R.drawable.menu_icon_series);

        HomeFragment homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        tabTitles.add(getString(R.string.tab_name_store));
        tabIcons.add(R.drawable.menu_icon_store);

        MusicFragment musicFragment = new MusicFragment();
        fragments.add(musicFragment);
        tabTitles.add(getString(R.string.tab_name_music));
        tabIcons.add(R.drawable.menu_icon_music);

        TvFragmentNew tvFragment = new TvFragmentNew();
        fragments.add(tvFragment);
        tabTitles.add(getString(R.string.tab_name_sport));
        tabIcons.add(R.drawable.menu_icon_sports);
    }

    /**
     * Clicks at 1000 ms and 1150 ms: the second is within 200 ms and is ignored, and lastClickTime
     * stays at 1000, so a click at 1210 ms is accepted.
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime <= 200) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Forwards hidden changes only to the HomeFragment child, if it has been added; the other
     * children are not told.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        SupportFragment fragment = findChildFragment(HomeFragment.class);
        if (fragment != null) {
            fragment.onHiddenChanged(hidden);
        }
    }
}
