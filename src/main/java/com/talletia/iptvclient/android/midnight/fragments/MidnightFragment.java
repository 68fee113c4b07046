/*
 * Hosts a three-tab screen whose lower container shows one child fragment at a time: the TV
 * fragment, a subscription fragment or a consumption history fragment, the last two receiving an
 * "ismidnight" argument set to true. Creating the view inflates the layout, scales each view,
 * wires the tab click listeners and loads the TV tab first. Tab clicks recolor the labels, move
 * the underline and consult three shared flags to decide whether the child fragment must be
 * replaced. The fragment also pushes fragments named by a SkipToFragmentEvent, and hides its
 * header and tab strip when MidnightTVFragment reports full screen.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.event.SkipToFragmentEvent;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.order.fragment.ConsumptionHistoryFragment;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MidnightFragment extends BaseHomeFragment implements View.OnClickListener,MidnightTVFragment.FullScreenListener {
    private HorizontalScrollView scrollView;
    private LinearLayout adultTvItem;
    private LinearLayout purchaseItem;
    private LinearLayout paymentHistoryItem;
    private TextView adultTvText,purchaseText,paymentHistoryText;
    private ImageView tvBottomLine,vodBottomLine,pwdBottomLine;
    private FrameLayout baseContainer;
    private LinearLayout headerLayout;
    private  RelativeLayout lockNormal;
    private  TextView lockTitle;
    private int tabIndex = 0;

    //Back button in the navigation header bar
    private ImageView backButton;

    //Status of the 3 pages, true means the page is loaded when clicked
    private Boolean tvReady = true;
    /**
     * Cleared once the history tab is shown, so a second tap on that tab does not rebuild it; set
     * back to true when another content tab is chosen.
     */
    private Boolean licenseReady = true;
    /**
     * Becomes true as soon as a non-TV tab is opened, because the TV fragment has then been
     * replaced and must be created again when its tab is tapped.
     */
    private Boolean needReload = false;


    /**
     * Assigned in onAttach by casting the context, so attaching to any host that is not a
     * MainActivityNew throws ClassCastException.
     */
    public MainActivityNew activity =null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, and onCreate can run again
        // for the same instance, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The listener is held through a static setter, so whichever MidnightFragment was created
        // most recently receives the full-screen callbacks.
        MidnightTVFragment.setFullScreenListener(this);
        Logger.debug("MidnightFragment", "MidnightControlFragment onCreate" );

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (MainActivityNew)context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.debug("MidnightFragment", "MidnightFragment onCreateView");
        View view = inflater.inflate(R.layout.midnight_frame, container, false);
        initViews(view);
        // Must run after initViews, since it reads adultTvText and baseContainer, which are only
        // assigned there.
        showTvFragment();

        return view;
    }


    @Subscribe
    public void skipToFragment(SkipToFragmentEvent event) {
        // With no thread mode given, EventBus calls this on the thread that posted the event.
        start(event.getFragment());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // backButton is assigned in initViews during onCreateView, which runs before
        // onActivityCreated, so it is set by the time the listener is bound here.
        bindBackButton();

    }

    @Override
    public void refreshPage() {

    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public boolean keyBack() {
        return false;
    }

    //Binding the Back button to the listener in the navigation header bar
    private void bindBackButton() {

        backButton.setOnClickListener(new BackClickListener(MidnightFragment.this));
    }

    // 初始化
    public void initViews(View view) {


        headerLayout = (LinearLayout) view.findViewById(R.id.lock_linearLayout_header);
        // Each view is scaled right after lookup; the text and underline views are scaled by id
        // before being stored in fields further down.
        ViewUtils.scaleView(headerLayout);
         // 获取返回按钮
        backButton = (ImageView) view.findViewById(R.id.back_mine);
        ViewUtils.scaleView(backButton);

        scrollView =(HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
        ViewUtils.scaleView(scrollView);

        lockNormal = (RelativeLayout) view.findViewById(R.id.lock_nomal);
        lockTitle = (TextView) view.findViewById(R.id.lock_nomal_title);
        ViewUtils.scaleView(lockNormal);
        ViewUtils.scaleView(lockTitle);



        ViewUtils.scaleView(view.findViewById(R.id.adult_tv_title));
        adultTvItem =(LinearLayout) view.findViewById(R.id.adult_tv_item);
        purchaseItem =(LinearLayout) view.findViewById(R.id.activity_purchase_item);
        paymentHistoryItem =(LinearLayout) view.findViewById(R.id.payment_history_item);
        ViewUtils.scaleView(adultTvItem);
        ViewUtils.scaleView(purchaseItem);
        ViewUtils.scaleView(paymentHistoryItem);

        //adult  TV
        ViewUtils.scaleView(view.findViewById(R.id.adult_tv_txt));
        ViewUtils.scaleView(view.findViewById(R.id.tv_bottom_line));

        //purchase activity
        ViewUtils.scaleView(view.findViewById(R.id.activity_purchase_text));
        ViewUtils.scaleView(view.findViewById(R.id.vod_bottom_line));

        //history
        ViewUtils.scaleView(view.findViewById(R.id.payment_history_txt));
        ViewUtils.scaleView(view.findViewById(R.id.pwd_bottom_line));

        adultTvText = (TextView) view.findViewById(R.id.adult_tv_txt);
        purchaseText = (TextView) view.findViewById(R.id.activity_purchase_text);
        paymentHistoryText = (TextView) view.findViewById(R.id.payment_history_txt);

        tvBottomLine = (ImageView)view.findViewById(R.id.tv_bottom_line);
        vodBottomLine = (ImageView)view.findViewById(R.id.vod_bottom_line);
        pwdBottomLine = (ImageView)view.findViewById(R.id.pwd_bottom_line);

        //binding click listeners
        adultTvItem.setOnClickListener(this);
        purchaseItem.setOnClickListener(this);
        paymentHistoryItem.setOnClickListener(this);





        baseContainer = (FrameLayout) view.findViewById(R.id.midnight_base_container);
        ViewUtils.scaleView(baseContainer);

    }

    public void showTvFragment() {


        // Only the TV label is made orange here; the underline visibility is left as the layout or
        // the last click set it.
        adultTvText.setTextColor(this.getResources().getColor(R.color.midnight_orange));

        if(null !=baseContainer){
            // Clears whatever views the container holds before the transaction puts the new child
            // in it.
            baseContainer.removeAllViews();
        }

        MidnightTVFragment toFragment;
        toFragment = new MidnightTVFragment();

        // The activity's fragment manager is used with a fixed tag, and commitAllowingStateLoss
        // lets the commit go through even after the activity has saved its state, in which case
        // the change is not kept on restore.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.midnight_base_container, toFragment,"MidnightTVFragment");
        transaction.commitAllowingStateLoss();
    }



    public void showConsumptionHistory() {
        baseContainer.removeAllViews();

        ConsumptionHistoryFragment toFragment;
        toFragment = new ConsumptionHistoryFragment();
        Bundle args = new Bundle();
        // Tells the history fragment it is shown inside this screen.
        args.putBoolean("ismidnight", true);
        toFragment.setArguments(args);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.midnight_base_container, toFragment,"ConsumptionHistoryFragment");
        transaction.commitAllowingStateLoss();
    }

    public void showSubscription() {

        baseContainer.removeAllViews();

        SubscriptionFragment toFragment;
        toFragment = new SubscriptionFragment();
        Bundle args = new Bundle();
        // Same flag as for the history tab, passed to the subscription fragment.
        args.putBoolean("ismidnight",true);
        toFragment.setArguments(args);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.midnight_base_container, toFragment,"SubscriptionFragment");
        transaction.commitAllowingStateLoss();


    }

    @Override
    public void onClick(View view){

        // All three labels are reset to white first, so after the switch only the chosen tab's
        // label is orange.
        adultTvText.setTextColor(this.getResources().getColor(R.color.white));
        purchaseText.setTextColor(this.getResources().getColor(R.color.white));
        paymentHistoryText.setTextColor(this.getResources().getColor(R.color.white));

        switch (view.getId()){
            case R.id.adult_tv_item:

                tvBottomLine.setVisibility(View.VISIBLE);
                vodBottomLine.setVisibility(View.INVISIBLE);
                pwdBottomLine.setVisibility(View.INVISIBLE);

                adultTvText.setTextColor(this.getResources().getColor(R.color.midnight_orange));
                tvReady = true;
                licenseReady = true;
                // Example: start on TV, tap Purchase, and the subscription loads (tvReady true),
                // then tvReady becomes false and needReload true; tapping Purchase again does
                // nothing; tapping History loads the history and resets tvReady to true; tapping
                // TV now finds needReload true and rebuilds the TV fragment.
                if(needReload) {
                    showTvFragment();
                }
                needReload = false;
                break;
            case R.id.activity_purchase_item:
                tvBottomLine.setVisibility(View.INVISIBLE);
                vodBottomLine.setVisibility(View.VISIBLE);
                pwdBottomLine.setVisibility(View.INVISIBLE);

                purchaseText.setTextColor(this.getResources().getColor(R.color.midnight_orange));
                // Re-arms the history tab so it loads again the next time it is tapped after
                // leaving it.
                licenseReady = true;

                needReload = true;
                // tvReady doubles as the guard for this tab: false means the subscription is
                // already showing, so a repeated tap skips the reload.
                if(tvReady){
                    showSubscription();
                }
                tvReady = false;
                break;
            case R.id.payment_history_item:
                tvBottomLine.setVisibility(View.INVISIBLE);
                vodBottomLine.setVisibility(View.INVISIBLE);
                pwdBottomLine.setVisibility(View.VISIBLE);

                paymentHistoryText.setTextColor(this.getResources().getColor(R.color.midnight_orange));
                tvReady = true;
                needReload = true;
                // False only right after history was shown, so a repeated tap on this tab keeps
                // the current child.
                if(licenseReady){
                    showConsumptionHistory();
                }
                licenseReady = false;

                break;



            default:
                break;
        }

    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        // Hides the tab strip and header while in full screen, and restores both to VISIBLE when
        // full screen ends.
        if (isFullScreen) {
            scrollView.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

}
