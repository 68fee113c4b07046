/*
 * Shows the second page of a subscription package: its description, one order button per purchase
 * option, rows of video content by column, and an optional live TV row. onCreate runs initData,
 * which splits comma-separated package settings from AccountManager and AppConfig, finds the
 * package named in the arguments, and fills columnCodeList. onCreateView builds the views,
 * including the order buttons, then loadData requests content for each column code, with results
 * arriving through callback objects. Tapping an order button fills the strCurPackage* fields and
 * calls judgeState, which checks login before an order dialog is built in doOrder. Moves to detail
 * pages are posted as FragmentSwitchEvent on EventBus.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.javabean.consume.HangUpItem;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.order.adapter.AdapterHListPackagetSecond;
import com.talletia.iptvclient.android.order.adapter.AdapterHListPackagetSecondBTV;
import com.talletia.iptvclient.android.order.mvvm.SubscribeTask;
import com.talletia.iptvclient.android.order.mvvm.SubscribeViewModel;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;
import com.talletia.iptvclient.android.vod.fragments.VideoMoreFragment;

import it.sephiroth.android.library.widget.HListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PackageSecondFragmentNew extends BaseHomeFragment {

    private static final String TAG = "PackageSecondFragment";
    private static String DYNAMIC = "dynamic";
    private static String FROM = "packagesSecondPageFragment";
    /**
     * Static, so it is shared by every instance: a lastpage argument given to one instance stays
     * in force for later instances whose arguments have no lastpage.
     */
    static String lastFragment = "packageFragment";
    private String packageCode = "";
    private String packageName = "";
    private String packageType = "";
    private String mStrPackageMovieColumnCode = "";
    private String mstrBlackTVColumnCode = "";
    /**
     * These arrays come from splitting a setting on commas, so index i of each refers to the same
     * package; position selects the entry for this page.
     */
    private String[] packageCodeArray=new String[]{};
    private String[] packageNameArray=new String[]{};
    private String[] packageTypeArray=new String[]{};
    private String[] mBlackTVColumnCodeArr=new String[]{};
    private String interfaceContenttype = "0";
    private String pagecount = "20";
    private String strPackagePrices = "";
    private String strPackageSubDescs = "";
    private String[] packageSubDescsArray=new String[]{};
    /**
     * Each subpackage array holds the entry at position, split on "|", so each element is one
     * purchase option of the chosen package.
     */
    private String[] subpackageSubDescsArray=new String[]{};
    private String strOrderTypes = "";
    private String packagecolumncode = "";
    String packagename ="";
    private String packageprice = "";
    private String pacakgedes = "";
    private String packageflag = "";
    private String mstrProduceCode = "";
    private String packageFirstCode = "";
    private String[] packageFirstCodeArr=new String[]{};
    private String[] subpackageFirstCodeArr=new String[]{};
    private String[] packageOrderTypeArr=new String[]{};
    private String[] subpackageOrderTypeArr=new String[]{};
    String strCurPackageDesc = "";
    String strCurPackageName = "";
    private String packageFirstName = "";
    private String[] packageFirstNameArr=new String[]{};
    private String packageFirstPrice = "";
    private String[] packageFirstPriceArr=new String[]{};
    private String[] subpackageFirstPriceArr=new String[]{};
    private String packageFirstFlag = "";
    private String[] packageFirstFlagArr=new String[]{};
    private String packageFirstDes = "";
    private String packageOrderType = "";
    private String[] packageFirstDesArr=new String[]{};
    private String productName = "";

    int flagNum = 0;
    /**
     * Index of the package whose display name matches the packagename argument; stays 0 when no
     * name matches.
     */
    private int position = 0;
    private String[] tempColumncode = new String[]{};
    private String[] strArrayColumnName = new String[]{};
    TextView mTextViewPackageInfo;
    TextView mTextViewPackageMoreInfo;
    TextView mTextViewPackageMoreInfoUp;
    SmartRefreshLayout refreshLayout;
    ArrayList<RecommendColumn> listsVideos;
    /**
     * Column codes whose content rows are shown. When all four are present the order is fox,
     * movies, series, music, and initListVideoContent labels rows by this index.
     */
    ArrayList<String> columnCodeList = new ArrayList<>();
    String strCurPackagePrice = "";
    String strCurPackageCode = "";
    private LinearLayout mOrderLayout;
    private LinearLayout packagelistlinear;
    private Button backbutton;
    /**
     * Built in loadData with one slot per package type, empty where the configured list is
     * shorter.
     */
    String[] mPackageMovieColumnCodeArr;
    SubscribeViewModel mSubscribeViewModel;
    private TextView mTextTitle;
    String channelcolumncode = "";
    private String foxPackageCodes = "";
    private String moviePackageCodes = "";
    private String musicPackageCodes = "";
    private String seriesPackageCodes = "";

    private ArrayList<VodContent> mSvodProductList = new ArrayList<>();
    /**
     * Products passed in the arguments. When non-null, they set the order buttons and the price
     * and code used at checkout in place of the configured arrays.
     */
    ArrayList<VodContent> productArrList = new ArrayList<>();
    ArrayList<Channel> btvChannels = new ArrayList<>();


    AppEventsLogger logger;

    private String strOrderProductId = "";
    private String strOrderProductType = "";
    private String strOrderProductDes = "";
    private String strOrderProductPrice = "";
    /**
     * A package index kept as a string. It is read with Integer.parseInt, so it must hold a
     * decimal integer wherever it is parsed.
     */
    String mDetailPosition;
    AppPreference preference;
    /**
     * Passed to each AdapterHListPackagetSecond instance together with the row's own content list.
     */
    ArrayList<RecommendColumn> mArrayListVideoSecond;

    private String mCode = "";
    List<HangUpItem> oldHangUpList = new ArrayList<>();

    Tracker mTracker;
    /**
     * initData reads getArguments(), so it must run after the arguments are set. The ViewModel is
     * obtained from the activity, so the same instance is shared by fragments of that activity.
     * The isRegistered check prevents a second EventBus registration, which EventBus would reject
     * with an exception.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference= new AppPreference(_mActivity);
        mSubscribeViewModel=ViewModelProviders.of(_mActivity,new SubscribeViewModel.SubscribeViewModelFactory(new SubscribeTask())).get(SubscribeViewModel.class);
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(PackageSecondFragmentNew.this);
        }
        mTracker = ((BaseApp) getActivity().getApplicationContext()).getTracker();

        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        logger = AppEventsLogger.newLogger(getActivity().getApplicationContext());
    }

    /**
     * Views are built, including the order buttons that depend on the arrays initData filled,
     * before loadData sends its requests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent means the root element's XML layout params are not applied
        // while inflating.
        View rootView = inflater.inflate(R.layout.fragment_package_second_page, null);
        initViews(rootView);
        if (refreshLayout != null) {
            refreshLayout.a(new PackageSecondFragmentNewClosure(this));
        }
        loadData();
        return rootView;
    }


    /**
     * Sends one content request per column code, then a separate first-content request for the
     * package's movie column.
     */
    final void loadData() {
        Logger.info(TAG, "loadData");
        // With no column codes there is nothing to show, and the movie request is skipped as well.
        if(columnCodeList==null||columnCodeList.size()==0){
            return;
        }
        // Cleared so a reload does not keep columns from an earlier load. The requests complete in
        // any order, so initListVideoContent matches columns by code rather than by list index.
        listsVideos.clear();
       for (int i=0;i<columnCodeList.size();i++){
           getVodList(columnCodeList.get(i));
      }
        mCode = "";
        SDKVodMgr4CELLC mSDKVodMgr4CELLC = new SDKVodMgr4CELLC();
        HashMap<String, String> hashMapstrMovice = new HashMap<>();
        // One slot per package type, filled from the comma list and padded with empty strings. For
        // example, "A,B" with three types gives ["A","B",""]; with mDetailPosition "1", mCode
        // becomes "B".
        mPackageMovieColumnCodeArr = new String[packageTypeArray.length];
        for (int i = 0; i < packageTypeArray.length; i++) {
            mPackageMovieColumnCodeArr[i] = "";
        }
        if (!TextUtils.isEmpty(mStrPackageMovieColumnCode)) {
            String[] strArray = mStrPackageMovieColumnCode.split(",");
            for (int i = 0; i < strArray.length && i < mPackageMovieColumnCodeArr.length; i++) {
                mPackageMovieColumnCodeArr[i] = strArray[i];
            }

            // An index past the array leaves mCode empty, so the request below is sent with an
            // empty columncodes value.
            if( Integer.parseInt(mDetailPosition)<mPackageMovieColumnCodeArr.length){
                mCode = mPackageMovieColumnCodeArr[Integer.parseInt(mDetailPosition)];
            }
        }


        hashMapstrMovice.put("contenttype", "0");
        hashMapstrMovice.put("pagecount", "20");
        hashMapstrMovice.put("columncodes", mCode);
        mSDKVodMgr4CELLC.getFirstContentList(hashMapstrMovice, new PackageSecondFragmentNewClosure2(this));


    }
    /**
     * Lists at the package level are separated by commas, except Package_Describe, which uses "|"
     * because descriptions may contain commas. Options inside one package are separated by "|".
     * For example, Package_Price "50|90,120" gives packageFirstPriceArr ["50|90","120"], and at
     * position 0 subpackageFirstPriceArr becomes ["50","90"].
     */
    private void initData() {
        Logger.info(TAG, "initData");
        listsVideos = new ArrayList<>();
        mArrayListVideoSecond = new ArrayList<>();
        packageCode = AccountManager.getInstance().getString("Package_Column_Code");
        packageName = AccountManager.getInstance().getString("Package_Column_Name");
        packageType = AccountManager.getInstance().getString("Package_Type");
        mStrPackageMovieColumnCode = AppConfig.getString("Package_Movie_Column_Code");
        mstrBlackTVColumnCode = AccountManager.getInstance().getString("Package_BlackTV_Column_Code");


        packageFirstCode = AccountManager.getInstance().getString("Package_Code");
        packageFirstName = AccountManager.getInstance().getString("Package_Name_Display");
        packageFirstPrice = AccountManager.getInstance().getString("Package_Price");
        packageFirstFlag = AccountManager.getInstance().getString("Package_Flag");
        packageFirstDes = AccountManager.getInstance().getString("Package_Describe");
        strPackageSubDescs = AccountManager.getInstance().getString("Package_sub_Describe");
        packageOrderType = AccountManager.getInstance().getString("Package_Order_Type");
        Logger.info(TAG,"packageName = " + packageName);
        // Each split is done only for a non-empty setting, so a missing setting leaves its array
        // as the empty array it was given at declaration.
        if(!TextUtils.isEmpty(strPackageSubDescs)) {
            packageSubDescsArray = strPackageSubDescs.split(",");
        }

        if(!TextUtils.isEmpty(packageOrderType)) {
            packageOrderTypeArr = packageOrderType.split(",");
        }

        if(!TextUtils.isEmpty(packageCode)) {
            packageCodeArray = packageCode.split(",");
        }

        if(!TextUtils.isEmpty(packageName)) {
            packageNameArray = packageName.split(",");
            Logger.info(TAG,"packageNameArray = " + packageNameArray);
        }

        if(!TextUtils.isEmpty(mstrBlackTVColumnCode)) {
            mBlackTVColumnCodeArr = mstrBlackTVColumnCode.split(",");
            Logger.info(TAG,"mBlackTVColumnCodeArr = " + mBlackTVColumnCodeArr);
        }

        if(!TextUtils.isEmpty(packageType)) {
            packageTypeArray = packageType.split(",");
        }
        if(!TextUtils.isEmpty(packageFirstCode)) {
            packageFirstCodeArr = packageFirstCode.split(",");
        }
        if(!TextUtils.isEmpty(packageFirstName)) {
            packageFirstNameArr = packageFirstName.split(",");
        }
        if(!TextUtils.isEmpty(packageFirstPrice)) {
            packageFirstPriceArr = packageFirstPrice.split(",");
        }
        if(!TextUtils.isEmpty(packageFirstFlag)) {
            packageFirstFlagArr = packageFirstFlag.split(",");
        }
        if(!TextUtils.isEmpty(packageFirstDes)) {
            packageFirstDesArr = packageFirstDes.split("\\|");
        }


        Bundle bundle=getArguments();
        // Everything below runs only when the arguments carry a packagename.
        if(bundle.getString("packagename") != null || !TextUtils.isEmpty(bundle.getString("packagename"))) {

            mDetailPosition = bundle.getString("position","");
            packagename = bundle.getString("packagename");
            productArrList = (ArrayList<VodContent>) bundle.getSerializable("productlist");
            channelcolumncode = bundle.getString("channelcolumncode");
            // The match ignores case and the first match wins. With no match, position stays 0 and
            // the entries of the first package are used.
            for(int i = 0;i < packageFirstNameArr.length;i ++) {
                if(packagename.equalsIgnoreCase(packageFirstNameArr[i])) {
                    position = i;
                    Logger.info(TAG,"current position is " + position);
                    break;
                }
            }
            Logger.info(TAG,"current position is " + position);

            // A non-empty lastpage replaces the static lastFragment. Otherwise the value from an
            // earlier instance stays.
            if((bundle.getString("lastpage") != null && !TextUtils.isEmpty(bundle.getString("lastpage")))) {
                lastFragment = bundle.getString("lastpage");
            }

            // Arriving from anywhere other than packageFragment, the index found from the name
            // replaces any passed position, and the column codes are built from configuration.
            // From packageFragment, the four codes come straight from the arguments, in the fixed
            // order initListVideoContent labels, and missing keys are added as null.
            if(!"packageFragment".equals(lastFragment)) {

                mDetailPosition = String.valueOf(position);


                getPackageColumncodes();
            }else {
                columnCodeList.add(bundle.getString("foxcolumncode"));
                columnCodeList.add(bundle.getString("moviescolumncode"));
                columnCodeList.add(bundle.getString("seriescolumncode"));
                columnCodeList.add(bundle.getString("musiccolumncode"));
            }

            // Each of the four blocks below takes the package's entry at position and splits it on
            // "|". If the entry is missing or empty, the subpackage array stays empty.
            if (packageOrderTypeArr != null) {
                if(packageOrderTypeArr.length > position) {
                    String strPackageOrderTypes = packageOrderTypeArr[position];
                    if(!TextUtils.isEmpty(strPackageOrderTypes)) {
                        subpackageOrderTypeArr = strPackageOrderTypes.split("\\|");
                    }
                }
            }
            if (packageFirstPriceArr != null) {
                if(packageFirstPriceArr.length > position) {
                    String strPackagePrices = packageFirstPriceArr[position];
                    if(!TextUtils.isEmpty(strPackagePrices)) {
                        subpackageFirstPriceArr = strPackagePrices.split("\\|");
                    }
                }
            }

            if(packageFirstCodeArr != null) {
                if(packageFirstCodeArr.length > position) {
                    String strPackageOrderTypes = packageFirstCodeArr[position];
                    if(!TextUtils.isEmpty(strPackageOrderTypes)) {
                        subpackageFirstCodeArr = strPackageOrderTypes.split("\\|");
                    }
                }
            }

            if(packageSubDescsArray != null) {
                if(packageSubDescsArray.length > position) {
                    String strSubDescs = packageSubDescsArray[position];
                    if(!TextUtils.isEmpty(strSubDescs)) {
                        subpackageSubDescsArray = strSubDescs.split("\\|");
                    }
                }
            }

            Logger.info(TAG,"lastpage = " + bundle.getString("lastpage"));
        }



    }



    /**
     * Fills columnCodeList from configuration for the package at mDetailPosition, in one of two
     * ways depending on its type string.
     */
    private void getPackageColumncodes() {
        if(TextUtils.isEmpty(packagename)) {
            return;
        }

        // For a blacktvpackage, every code comes from this package's single BlackTV entry.
        if(packageTypeArray[Integer.parseInt(mDetailPosition)].equalsIgnoreCase("blacktvpackage")) {
            if(!TextUtils.isEmpty(mBlackTVColumnCodeArr[Integer.parseInt(mDetailPosition)])) {

                // Entry holds fox|movies|series|music|live column codes
                String[] columncodelist = mBlackTVColumnCodeArr[Integer.parseInt(mDetailPosition)].split("\\|");
                // Padded to five so that a short entry cannot index past the split. For example,
                // "f|m|s" gives ["f","m","s","",""], and both music and live become empty.
                String[] temp = new String[5];
                for(int k = 0;k < temp.length;k ++) {
                    if(k < columncodelist.length) {
                        temp[k] = columncodelist[k];
                    }else {
                        temp[k] = "";
                    }
                }
                String strFoxCode =  temp[0];
                String strMoviesCode = temp[1];
                String strSeriesCode = temp[2];
                String strMusicCode = temp[3];
                String strLiveCode = temp[4];
                columnCodeList.add(strFoxCode);
                columnCodeList.add(strMoviesCode);
                columnCodeList.add(strSeriesCode);
                columnCodeList.add(strMusicCode);
                // The fifth code replaces any channelcolumncode taken from the arguments. When it
                // is non-empty, initListVideoContent adds the live TV row.
                channelcolumncode = strLiveCode;

            }


        }else {

            // Fox codes are padded with empty strings to the number of packages, so a short list
            // still gives a fox entry (possibly "") at position.
            foxPackageCodes = AccountManager.getInstance().getString("Package_Fox_Series_Column_Code");
            String[] temporary = foxPackageCodes.split(",");
            String[] foxTemporary = new String[packageFirstCodeArr.length];
            for(int i = 0;i < foxTemporary.length;i ++) {
               if(i < temporary.length) {
                   foxTemporary[i] = temporary[i];
               }else {
                   foxTemporary[i] = "";
               }
           }
           if(foxTemporary != null) {
               columnCodeList.add(position < foxTemporary.length ? foxTemporary[position] : "");
           }

            moviePackageCodes = AccountManager.getInstance().getString("Movie_Package_Column_Code");
            seriesPackageCodes = AccountManager.getInstance().getString("Series_Package_Column_Code");
            musicPackageCodes = AccountManager.getInstance().getString("Music_Package_Column_Code");

            String mCodetype = AccountManager.getInstance().getString("Movie_Package_Column_Type");
            String mSeretype = AccountManager.getInstance().getString("Series_Package_Column_Type");
            String mMusiType = AccountManager.getInstance().getString("Music_Package_Column_Type");

            // For each kind, take the code whose type name occurs in the package name, else the first code
            String[] movieTypes = null;
            // Each of the movie, series and music codes is added only when both its type list and
            // its code list are set. When one is skipped, later codes move up an index in
            // columnCodeList.
            if(!TextUtils.isEmpty(mCodetype) && !TextUtils.isEmpty(moviePackageCodes)) {
                movieTypes = mCodetype.split(",");
                // The movie codes are padded to the number of types, so a matched type with no
                // code adds "".
                String[] moviePackageCodeArr = new String[movieTypes.length];
                for(int k = 0; k < moviePackageCodeArr.length; k ++) {
                    moviePackageCodeArr[k] = "";
                }
                if(!TextUtils.isEmpty(moviePackageCodes)) {
                    String[] newMoviePackageCodes = moviePackageCodes.split(",");
                    for(int i = 0; i < newMoviePackageCodes.length && i < moviePackageCodeArr.length; i ++) {
                        moviePackageCodeArr[i] = newMoviePackageCodes[i];
                    }
                }
                int temp = 0;
                for(int m = 0; m < movieTypes.length; m ++) {
                    if(TextUtils.isEmpty(movieTypes[m])) {
                        continue;
                    }

                    if(packagename.toUpperCase().contains(movieTypes[m].toUpperCase())) {
                        temp = m;
                        break;
                    }
                }
                if(moviePackageCodeArr.length > temp) {
                    columnCodeList.add(moviePackageCodeArr[temp]);
                }
            }

            if(!TextUtils.isEmpty(mSeretype) && !TextUtils.isEmpty(seriesPackageCodes)) {
                String[] seriesPackageCodeArr = seriesPackageCodes.split(",");
                String[] seriesArr = mSeretype.split(",");
                int temp = 0;
                // The search for series types stops at the shorter list, so a type with no
                // matching code is never chosen.
                int length = Math.min(seriesPackageCodeArr.length, seriesArr.length);
                for(int m = 0; m < length; m ++) {
                    if(TextUtils.isEmpty(seriesArr[m])) {
                        continue;
                    }

                    if(packagename.toUpperCase().contains(seriesArr[m].toUpperCase())) {
                        temp = m;
                        break;
                    }
                }

                if(seriesPackageCodeArr.length > temp) {
                    columnCodeList.add(seriesPackageCodeArr[temp]);
                }

            }
            if(!TextUtils.isEmpty(mMusiType) && !TextUtils.isEmpty(musicPackageCodes)) {
                String[] musicPackageCodeArr = musicPackageCodes.split(",");
                String[] mMusicArr = mMusiType.split(",");
                int temp = 0;
                // The music search, like the series one, is limited to the shorter of its two
                // lists.
                int length = Math.min(musicPackageCodeArr.length, mMusicArr.length);
                for(int m = 0; m < length; m ++) {
                    if(TextUtils.isEmpty(mMusicArr[m])) {
                        continue;
                    }

                    if(packagename.toUpperCase().contains(mMusicArr[m].toUpperCase())) {
                        temp = m;
                        break;
                    }
                }
                if(musicPackageCodeArr.length > temp) {
                    columnCodeList.add(musicPackageCodeArr[temp]);
                }
            }


            for(int i = 0;i < columnCodeList.size();i ++) {
                Logger.info(TAG, "columnCodeList = " + columnCodeList.get(i));
            }
        }


    }

    /**
     * Click handler for one order button. Its own position field hides the fragment's field, so
     * the index here is the option's index, not the package's.
     */
    class OrderItemClickListener implements View.OnClickListener {
        int position = 0;

        public OrderItemClickListener(int idx) {
            position = idx;
        }

        /**
         * Fills the strCurPackage* fields from the product at this index when productArrList
         * covers it, using the product's extra info as the code. Otherwise it takes them from the
         * configured option arrays and leaves a field unchanged when its array is too short. Then
         * it starts the login check.
         */
        @Override
        public void onClick(View v) {
            if (productArrList != null && productArrList.size() > position) {
                Logger.info("PKG--10000000","productArrListproductArrList");
                strCurPackagePrice = productArrList.get(position).getPrice();
                strCurPackageCode = productArrList.get(position).getExtraInfo();
                strCurPackageName = productArrList.get(position).getContentName();
                strCurPackageDesc = productArrList.get(position).getDescription();
                if(strCurPackageDesc == null) {

                    if(subpackageSubDescsArray.length > position) {
                    }

                }
            } else {
                if(subpackageFirstPriceArr.length > position) {
                    strCurPackagePrice = subpackageFirstPriceArr[position];
                }
                if(subpackageFirstCodeArr.length > position) {
                    strCurPackageCode = subpackageFirstCodeArr[position];
                }
                if(subpackageSubDescsArray.length > position) {
                    strCurPackageDesc = subpackageSubDescsArray[position];
                }
                // The name is built from strOrderTypes, which starts empty, followed by the
                // package name.
                strCurPackageName = strOrderTypes + " " + packagename;
            }
            Logger.info("PKG--10000000","strCurPackagePrice::" +strCurPackagePrice+"strCurPackageCode:::"+strCurPackageCode);
            judgeState();
        }
    }

    /**
     * Finds the containers first because initOrderLayout fills mOrderLayout. The description text
     * and its two listeners are set only when packageFirstDesArr has an entry at position.
     */
    private void initViews(View rootView) {
        Logger.info(TAG,"initView");
        packagelistlinear = rootView.findViewById(R.id.package_list_linear);
        backbutton = rootView.findViewById(R.id.btn_back);
        refreshLayout = rootView.findViewById(R.id.scMovieFragmentContent);
        mOrderLayout = rootView.findViewById(R.id.order_item_container);
        initOrderLayout();

        mTextViewPackageInfo = rootView.findViewById(R.id.txtvew_package_info);
        mTextViewPackageMoreInfo = rootView.findViewById(R.id.txtvew_package_more);
        mTextViewPackageMoreInfoUp= rootView.findViewById(R.id.txtvew_package_more_up);
        if(packageFirstDesArr != null) {
            if (packageFirstDesArr.length > position && mTextViewPackageInfo != null) {
                mTextViewPackageInfo.setText(packageFirstDesArr[position]);

                mTextViewPackageInfo.getViewTreeObserver().addOnGlobalLayoutListener(new PackageSecondFragmentNewClosure3(this));

                mTextViewPackageInfo.setOnClickListener(new PackageSecondFragmentNewClosure4(this));
            }
        }
        mTextTitle = rootView.findViewById(R.id.title_txt);
        mTextTitle.setText(packagename);

        ViewUtils.adaptView(refreshLayout);
        ViewUtils.adaptView(rootView.findViewById(R.id.post_scroll));
        ViewUtils.adaptView(packagelistlinear);
        ViewUtils.adaptView(mTextViewPackageInfo);
        ViewUtils.adaptView(mTextViewPackageMoreInfo);
        ViewUtils.adaptView(mTextViewPackageMoreInfoUp);
        ViewUtils.adaptView(rootView.findViewById(R.id.second_package_choose_item_title));
        ViewUtils.adaptView(backbutton);
        ViewUtils.adaptView(mOrderLayout);
        ViewUtils.adaptView(rootView.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(rootView.findViewById(R.id.title_txt));
        ViewUtils.adaptView(rootView.findViewById(R.id.rllayout_package_info));

        backbutton.setOnClickListener(new PackageSecondFragmentNewClosure5(this));

        refreshLayout.a(new DefaultRefreshHeader(_mActivity));
        BallPulseFooter ballPulseFooter=new BallPulseFooter(_mActivity);
        ballPulseFooter.a(_mActivity.getResources().getColor(R.color.black));
        refreshLayout.a(ballPulseFooter);
        refreshLayout.a(true);
    }


    /**
     * Rebuilds the order buttons from scratch each call. With productArrList there is one button
     * per product, named by the option type at the same index and priced from the product.
     * Otherwise there is one button per option type, priced from the configured price at that
     * index. For example, types "Monthly|Weekly" with prices "99" give two buttons, and the second
     * shows no price.
     */
    private void initOrderLayout() {
        Logger.info(TAG,"initOrderLayout");
        if (mOrderLayout == null) {
            return;
        }
        mOrderLayout.removeAllViews();
        if(subpackageOrderTypeArr != null) {
            if (productArrList != null) {
                for (int i = 0; i < productArrList.size(); i++) {

                    View view = LayoutInflater.from(getContext()).inflate(R.layout.order_item, null);
                    view.setOnClickListener(new OrderItemClickListener(i));
                    TextView txtName = view.findViewById(R.id.order_item_name);
                    TextView txtPrice = view.findViewById(R.id.order_item_price);
                    ImageView imgBuy = view.findViewById(R.id.img_buy);
                    ViewUtils.adaptView(view);
                    ViewUtils.adaptView(txtName);
                    ViewUtils.adaptView(imgBuy);
                    ViewUtils.adaptView(txtPrice);
                    // Products can outnumber option types. An index out of range is logged and the
                    // button is kept with its name unset.
                    try {
                        txtName.setText(subpackageOrderTypeArr[i]);
                    }catch (IndexOutOfBoundsException e) {
                        Logger.error(TAG,e.getMessage());
                    }

                    String strPrice = "R" + productArrList.get(i).getPrice();
                    txtPrice.setText(strPrice);
                    // Buttons have a fixed width of 115dp, converted to pixels, and wrap their
                    // content in height.
                    mOrderLayout.addView(view, ViewUtils.dpToPx(115), ViewGroup.LayoutParams.WRAP_CONTENT);

                }
            } else {
                for (int i = 0; i < subpackageOrderTypeArr.length; i++) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.order_item, null);
                    view.setOnClickListener(new OrderItemClickListener(i));
                    TextView txtName = view.findViewById(R.id.order_item_name);
                    TextView txtPrice = view.findViewById(R.id.order_item_price);
                    ImageView imgBuy = view.findViewById(R.id.img_buy);
                    ViewUtils.adaptView(view);
                    ViewUtils.adaptView(txtName);
                    ViewUtils.adaptView(imgBuy);
                    ViewUtils.adaptView(txtPrice);
                    txtName.setText(subpackageOrderTypeArr[i]);
                    if (subpackageFirstPriceArr != null) {
                        if(subpackageFirstPriceArr.length > i) {
                            String strPrice = "R" + subpackageFirstPriceArr[i];
                            txtPrice.setText(strPrice);
                        }

                    }
                    mOrderLayout.addView(view, ViewUtils.dpToPx(115), ViewGroup.LayoutParams.WRAP_CONTENT);

                }
            }
        }
    }


    /**
     * Requests the first page of up to 20 items for one column. Each call creates its own manager
     * and is independent of the others.
     */
    private void getVodList(String columncode) {

        SDKVodMgr vodMgr = new SDKVodMgr();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("columncode", columncode);
        hashMap.put("pageno", "1");
        hashMap.put("numperpage", "20");
        vodMgr.getVodList(hashMap, new PackageSecondFragmentNewClosure6(this));
    }


    /**
     * Requests up to 500 channels of a column in one page, with ordertype "1".
     */
    final void getChannelListByColumn(String columncode) {
        SDKChannelMgr sdkChannelMgr = new SDKChannelMgr();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("columncode" , columncode);
        hashMap.put("ordertype", "1");
        hashMap.put("pageno", "1");
        hashMap.put("numperpage", "500");
        sdkChannelMgr.getChannelList(hashMap, new PackageSecondFragmentNewClosure7(this));
    }

    /**
     * Appends the live TV row after the video rows, listing btvChannels through its adapter.
     */
    private void initListBTVContent() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.second_package_fragment_video_list,null);
        RelativeLayout mRelativeLayoutOrder = view.findViewById(R.id.order_rl);
        TextView txtOrderType = view.findViewById(R.id.recommand_txt);
        ImageView imgOrder = view.findViewById(R.id.recommand_all);
        LinearLayout linearMore = view.findViewById(R.id.linear_more);
        ViewUtils.adaptView(mRelativeLayoutOrder);
        ViewUtils.adaptView(txtOrderType);
        ViewUtils.adaptView(imgOrder);
        ViewUtils.adaptView(view.findViewById(R.id.txt_view_all));
        ViewUtils.adaptView(linearMore);
        ViewUtils.adaptView(view.findViewById(R.id.orecommand_list));
        txtOrderType.setText("LIVE TV");
        linearMore.setOnClickListener(new PackageSecondFragmentNewClosure8(this));
        HListView listView = view.findViewById(R.id.orecommand_list);
        AdapterHListPackagetSecondBTV adapterHListColumnBTV = new AdapterHListPackagetSecondBTV(_mActivity,btvChannels);
        listView.setAdapter(adapterHListColumnBTV);
        packagelistlinear.addView(view);
    }

    /**
     * Rebuilds every content row from the columns loaded so far, so it can be called again as more
     * results come in.
     */
    final void initListVideoContent() {
        refreshLayout.a(true);
        packagelistlinear.removeAllViews();
        Logger.info(TAG , "columnCodeList::"+columnCodeList);
        Log.d("998998","list的长度=="+mArrayListVideoSecond.size());
            for (int i = 0; i < columnCodeList.size(); i++) {

                ArrayList<VodContent> arrayList = null;
                Logger.info("PKG--10000000","listsVideos.size:::"+ listsVideos.size());
                // Find the loaded column whose first item belongs to this column code
                for (int j = 0; j < listsVideos.size(); j++) {
                    RecommendColumn video = listsVideos.get(j);
                    if (video != null && video.vodList != null) {
                        VodContent content = video.vodList.get(0);
                        Logger.info("PKG--10000000","position::::i:::"+i + "video.getColumncode()::::"+content.getColumnCode() + "columnCodeList.get(tempposition)::" + columnCodeList.get(i));

                        // An empty column code never matches, so its row is skipped.
                        if (content != null && content.getColumnCode() != null &&
                                !"".equals(columnCodeList.get(i))) {
                            if (content.getColumnCode()
                                    .startsWith(columnCodeList.get(i))) {
                                arrayList = video.vodList;
                                break;
                            }
                        }

                    }
                }
                // Columns with no loaded content produce no row, but the remaining rows keep the
                // label for their index.
                if (arrayList == null || arrayList.size() == 0) {
                    Logger.info("PKG--10000000","position::::"+i + "");
                    continue;
                }else{

                    View view = LayoutInflater.from(_mActivity).inflate(R.layout.second_package_fragment_video_list,null);
                    RelativeLayout mRelativeLayoutOrder = view.findViewById(R.id.order_rl);
                    TextView txtOrderType = view.findViewById(R.id.recommand_txt);
                    ImageView imgOrder = view.findViewById(R.id.recommand_all);
                    LinearLayout linearMore = view.findViewById(R.id.linear_more);
                    ViewUtils.adaptView(mRelativeLayoutOrder);
                    ViewUtils.adaptView(txtOrderType);
                    ViewUtils.adaptView(imgOrder);
                    ViewUtils.adaptView(view.findViewById(R.id.txt_view_all));
                    ViewUtils.adaptView(linearMore);
                    ViewUtils.adaptView(view.findViewById(R.id.orecommand_list));
                    if (i == 0) {
                        txtOrderType.setText(R.string.tab_name_fox);
                    } else if (i == 1) {
                        txtOrderType.setText(R.string.tab_name_movies);
                    } else if (i == 2) {
                        txtOrderType.setText(R.string.tab_name_series);
                    } else if (i == 3) {
                        txtOrderType.setText(R.string.tab_name_music);
                    }

                    // A list holding only one code is always labelled as series, whatever that
                    // index would give.
                    if(columnCodeList.size() == 1) { 
                        txtOrderType.setText(R.string.tab_name_series);
                    }

                    linearMore.setOnClickListener(new PackageSecondFragmentNewClosure9(this, i));
                    HListView listView = view.findViewById(R.id.orecommand_list);
                    AdapterHListPackagetSecond adapterHListColumn = new AdapterHListPackagetSecond(_mActivity,arrayList,txtOrderType.getText().toString(),mArrayListVideoSecond);
                    listView.setAdapter(adapterHListColumn);
                    listView.setOnItemClickListener(new PackageSecondFragmentNewClosure10(this, txtOrderType, arrayList));
                    packagelistlinear.addView(view);
                }
            }

            // The live TV row needs a channel column code. It is added even while btvChannels is
            // still empty.
            if (btvChannels != null && (channelcolumncode != null && !TextUtils.isEmpty(channelcolumncode))) {
               initListBTVContent();
           }

    }

    /**
     * Navigation is posted as an event rather than done here. Whatever handles FragmentSwitchEvent
     * shows the new fragment.
     */
    public void skiptoMoviesDetilFragment(String programcode , String contentcode) {
        Bundle bundle = new Bundle();
        bundle.putString("programcode", programcode);
        bundle.putString("contentcode", contentcode);
        DetilMovieNewFragment movieDetilFragment = DetilMovieNewFragment.newInstance(bundle);
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(movieDetilFragment);
        EventBus.getDefault().post(event);
    }

    public void skiptoSeriesDetilFragment(String programcode , String columncode) {
        DetailSeriesFragment detailSeriesFragment = new DetailSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("programcode", programcode);
        bundle.putString("columncode", columncode);
        detailSeriesFragment.setArguments(bundle);
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(detailSeriesFragment);
        EventBus.getDefault().post(event);
    }

    /**
     * The column code is stored under both "columncode" and "programcode".
     */
    public void skiptoVideoMoreFragment(String from , String type , String columncode, String name) {
        VideoMoreFragment videoMoreFragment = new VideoMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("type", type);
        bundle.putString("columncode", columncode);
        bundle.putString("programcode", columncode);
        bundle.putString("name", name);

        videoMoreFragment.setArguments(bundle);
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(videoMoreFragment);
        EventBus.getDefault().post(event);
    }

    /**
     * Only a logged-in user goes on to the account state check. Otherwise the login dialog is
     * shown and this tap goes no further.
     */
    private void judgeState() {
        if(preference.isLoggedIn()) {
            DeviceUtils.checkUserState(new PackageSecondFragmentNewClosure11(this));
        }else {
            AlertDialogHelper.showLoginDialog(_mActivity);
        }
    }

    /**
     * Any open dialog with the "OrderDialogFragment" tag is dismissed first so that only one order
     * dialog is on screen. The dialog is shown only while the fragment is attached to an activity.
     */
    final void doOrder(String title,String productcode,String productdesc,String price) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        DialogFragment prev = (DialogFragment) getChildFragmentManager().findFragmentByTag("OrderDialogFragment");
        if (prev != null) {
            prev.dismissAllowingStateLoss();
        }

        OrderDialogFragment orderDialogFragment = new OrderDialogFragment();

        Bundle bundle = new Bundle();

        Logger.info(TAG,"==position==" + position);
        // Java always supports UTF-8, so the catch is not reached in practice.
        try {
            Logger.info(TAG,"strCurPackageDesc = " + strCurPackageDesc);
            if(strCurPackageDesc != null) {
                // strCurPackageDesc is replaced by its URL-encoded form. The bundle below uses the
                // productdesc argument.
                this.strCurPackageDesc = URLEncoder.encode(strCurPackageDesc, "UTF-8");
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        bundle.putString("productcode",productcode);
        bundle.putString("productname", title);
        bundle.putString("productdesc", productdesc);
        bundle.putString("fee", price);
        bundle.putString("purchasetype","0");
        bundle.putString("pagetype","3");
        orderDialogFragment.setArguments(bundle);
        orderDialogFragment.setOrderCallback(new PackageSecondFragmentNewClosure12(this));
        if(getActivity() != null) {
            orderDialogFragment.show(ft, "OrderDialogFragment");
        }
    }

    @Override
    public void refreshPage() {

    }

    /**
     * Pops this fragment whatever lastFragment holds, and reports the back press as handled.
     */
    @Override
    public boolean onBackPressedSupport() {

        if("packageFragment".equals(lastFragment)) {
            pop();
        }else {
            pop();
        }

        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Undoes the registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MainThreadEvent event) {
    }
}
