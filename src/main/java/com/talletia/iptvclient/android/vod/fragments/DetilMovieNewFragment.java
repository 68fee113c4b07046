/*
 * Drives a movie detail screen: it loads one program's detail list, fills a detail page and a
 * recommendation page inside a two-page ViewPager, builds a bottom action bar, and plays the movie
 * or its trailer in an embedded player. The detail list malstVodDetails is the main shared state,
 * and its first entry stands for the movie. Many paths read index 0, so they expect the list to be
 * loaded and non-empty first. Play URLs arrive asynchronously from SDKPlayMgr into callback
 * objects built with this, and those callbacks call back into the package-private methods here.
 * Order results, login requests and reload requests arrive as EventBus events. Every playback path
 * builds a Bundle and hands it to a new PlayerLauncher, which places a VOPlayerFragment into the
 * mllayoutPlayer container.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.cast.CastManager;
import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.download.listener.DownloadReportListener;
import com.talletia.androidsdk.download.listener.PermissionCallback;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.play.SDKPlayMgr;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.iptvclient.android.DLNA.DlnaManager;
import com.talletia.iptvclient.android.DLNA.DlnaUtil;
import com.talletia.iptvclient.android.PopupActivity;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.authcode.AuthcodeContract;
import com.talletia.iptvclient.android.authcode.model.AuthcodeModelImpl;
import com.talletia.iptvclient.android.authcode.model.ResultBean;
import com.talletia.iptvclient.android.authcode.presenter.AuthcodePresenter;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.ConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.StbSelectPopup;
import com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups.RatingPopup;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.gridview.RecommendGridView;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.function.util.ResourceUtils;
import com.talletia.iptvclient.android.common.javabean.order.product.Product;
import com.talletia.iptvclient.android.common.javabean.vod.VodDetail;
import com.talletia.iptvclient.android.common.javabean.vod.VodProgram;
import com.talletia.iptvclient.android.common.session.SessionHelper;
import com.talletia.iptvclient.android.common.tools.anim.AnimationUtil;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.common.tools.view.StarRatingStyler;
import com.talletia.iptvclient.android.common.pay.auth.OrderDialog;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.download.util.DownloadTaskUtil;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;
import com.talletia.iptvclient.android.player.model.PlayBundleInfo;
import com.talletia.iptvclient.android.player.model.PlayInfo2;
import com.talletia.iptvclient.android.player.fragment.BaseVOPlayerFragment;
import com.talletia.iptvclient.android.player.fragment.VOPlayControlFragment;
import com.talletia.iptvclient.android.player.fragment.VOPlayerFragment;
import com.talletia.iptvclient.android.player.helper.OrderResultEvent;
import com.talletia.iptvclient.android.player.launcher.PlayerEvent;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.player.launcher.WillPlayListener;
import com.talletia.iptvclient.android.vod.MultiplePlayUrl;
import com.talletia.iptvclient.android.vod.widget.VideoDetailDownloadView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类说明：vod影片详情
 */
public class DetilMovieNewFragment extends BaseMovieDetailFragment implements AuthcodeContract.AuthcodeView<ResultBean>,
    StbSelectPopup.StbSelectedListener, OrderDialog.PlaybackListener, LoginNewFragment.RefreshListener,
    WillPlayListener, BaseVOPlayerFragment.PlayerCallback, VOPlayControlFragment.ControlCallback {

  /**
   * Argument key for the program code. onActivityCreated and the MainThreadEvent handler both read
   * it to request the detail, and the recommendation adapter writes the same literal "programcode"
   * when it opens another movie.
   */
  public static final String STR_INPUT_KEY_PROGRAMCODE = "programcode";

  /**
   * Argument key for a boolean read in onActivityCreated. When it is true, the "not available"
   * toasts in prepareToPlay, playTrail and doOrder use the music wording instead of the movie
   * wording.
   */
  public static final String STR_IS_MUSIC_MOVIE = "ismusic";

  /**
   * 判断是否为音乐影片
   */
  boolean isMusicMovie = false;
  /**
   * 当前页面的标志
   */
  String STR_TAG_LOG = "DetilMovieNewFragment";
  /**
   * 显示价格的控件
   */
  private TextView mtxtvewPrice;
  private TextView mtxtvewDescription;
  /**
   * 显示影片导演的控件
   */
  private TextView mtxtvewDirector;
  /**
   * 显示主演的控件
   */
  private TextView mtxtvewStars;
  private TextView mtxtvewWriters;
  /**
   * 显示影片长度的控件
   */
  private TextView mtxtvewVideoLength;
  /**
   * 显示视频类型的控件
   */
  private TextView mtxtvewGenre;
  private RatingBar mRatingbar;
  /**
   * 头部名称显示的控件
   */
  private TextView mtxtvewHeaderTitle;
  private TextView mtxtvewRlDirector;
  private TextView mtxtvewRlStars;
  /**
   * 退出当前页面的按钮
   */
  private LinearLayout mbtnBack;
  /**
   * 显示海报图片的控件
   */
  private ImageView mivewBigPoter;
  /**
   * 显示播放按钮
   */
  private ImageView mivewPlay;
  /**
   * 收藏
   */
  private View mvewFavorite;
  /**
   * 预览
   */
  private View mvewPreView;
  /**
   * 最底部显示tab的布局
   */
  private LinearLayout mLinearLayout;
  /**
   * 描述播放器的布局
   */
  private LinearLayout mllayoutPlayer;
  private String mstrImageUrl;
  /**
   * Play URLs for each definition, returned by the multi-definition request. getPlayBundle turns
   * them into player bundle keys, and checkIsNeedOrder checks them in place of the detail list
   * whenever this list is non-empty.
   */
  ArrayList<MultiplePlayUrl> malstMultiplePlayUrls;
  /**
   * Local play URL of a finished download of this program, set by prepareLocalDownloadedPlayUrl.
   * When it is non-empty, getPlayBundle adds it as "url_nav" together with a "taskID" equal to the
   * program code.
   */
  private String mstrLocalPlayUrl;
  /**
   * tab选项
   */
  private TextView mtxtvewTab1, mtxtvewTab2;
  private View mvewBottomLine1, mvewBottomLine2;
  private View mvewDetail;
  private View mvewRecommendations;
  private ViewPager mPager;
  private List<View> mlistViews;
  private List<Integer> mlistDatas;
  private List<String> mlistNames;
  private ImageView mivewCursor;
  /**
   * Width in pixels of the tab indicator bitmap, measured in InitImageView and used to centre the
   * cursor under each half of the screen.
   */
  private int miBmpW;
  /**
   * Left margin of the cursor under the first tab. MyOnPageChangeListener animates the cursor
   * between this value and miTabRight.
   */
  private int miOffset = 0;
  /**
   * Index of the page currently selected. It is compared in onPageSelected so that the cursor
   * moves only when the page really changes.
   */
  private int miCurrIndex = 0;
  /**
   * Horizontal position the cursor moves to for the second tab, equal to 2 * miOffset + miBmpW.
   */
  private int miTabRight = 0;
  /**
   * Time in milliseconds of the last click that was accepted. operationTimeLimit (500 ms window)
   * and MyOnClickListener (200 ms window) both read and write it, so a tab tap can make an action
   * tap count as repeated, and the other way round.
   */
  private long mlLastClickTime = 0L;
  /**
   * Running total of rating points and count of votes. refreshDetailView seeds them from the
   * detail and refreshRating adds each new vote. The bar shows sum / count / 2.
   */
  private int miRatingSum = 0;
  private int miRatingNum = 0;
  VOPlayerFragment mplayerFragment;
  private PlayerLauncher mplayerHelper = null;
  RelativeLayout mPlayOttGuidrL;
  /**
   * Size of the player container outside full screen. skipToSmallScreen restores it, and
   * getSmallScreenWidth and getSmallScreenHeight report it to the player.
   */
  int miPlayerDefaultWidth, miPlayerDefaultHeight;
  /**
   * 播放rl
   */
  LinearLayout mllayoutPlayDetil;
  /**
   * 进度对话框
   */
  private ProgressDialog mWaitingProgressDia;
  private Bitmap mbitmapImage = null;
  /**
   * Set through setOttFlag before onActivityCreated runs. When it is true, setWidget shows the OTT
   * guide instead of the play icon and opens the loading dialog.
   */
  boolean mbsOttFlag = false;
  AuthcodePresenter mAuthcodePresenter;
  boolean mbIsHaveOTTRight = false;
  private String mstrOttProgramid = "";
  private String mstrOttColumnid = "";
  boolean mbIsMusic = false;
  AppEventsLogger logger;
  Tracker mTracker;
  Activity mActivity;
  private CastManager mIptvDlnaMgr;
  private IOnBackRefreshListener mListener;
  private ImageView mivewCoptRightImage;
  private ArrayList<RecomAdapterVideo> mRecomAdapterVideoList;
  private RecommendGridView mlistRecommendation;
  private RecommendGridView mlistRecStars;
  private RecommendGridView mlistRecMayLikes;
  private LinearLayout mllayoutRecoDirCondations;
  private LinearLayout mllayoutRecoStarsCondations;
  private LinearLayout mllayoutRecoMayLikesCondations;
  private RelativeLayout mrlayoutHeader;
  private StbSelectPopup mStbDialog;
  private LinearLayout mllayoutLoginHint;
  private TextView mtxtLoginHint;
  private Button mbtnLogin;
  // 底部菜单
  private ArrayList<BottomItem> malstBottomItems = new ArrayList<BottomItem>();

  private ProgressDialog mProgressDialg;
  private LinearLayout mAvaliableDatell;
  /**
   * 可用日期
   */
  private TextView mAvailableDateTxt;

  /**
   * Product chosen for the BUY button: the first product with order type "7" found on a detail
   * that is not free.
   */
  private Product mESTProduct;

  /**
   * Product chosen for the RENT button: the first product with order type "3" found on a detail
   * that is not free.
   */
  private Product mPPVProduct;

  /**
   * Product chosen for the SUBSCRIBE button: the first product with order type "0" found on a
   * detail that is not free.
   */
  private Product mPurchaseProduct;

  private OpenType mType; // 当前的启动是Activity还是Fragment
  private TextView expriedTimeView;
  private TextView mtxtAdvisory;
  private ImageView mimgAdvisory;

  /**
   * The "1" or "0" trailer marker that doOrder puts into the order dialog arguments.
   */
  private String mStristrailer;

  VideoDetailDownloadView mVideoDetailDownloadView;

  private LinearLayout mTvodBackground;

  private String mAdvisory;

  private String mRatingid;

  private String mstrLevelImg;

  /**
   * Parental level image names from configuration, in reverse order. refreshDetailView indexes
   * this array with the bit position returned by getAdvisoryDrawable. It starts empty, so no image
   * loads until onCreateView fills it.
   */
  private String[] mstrLevelImgArr = new String[0];

  /**
   * The same configured names in their configured order, split on commas. They are kept only as
   * the source that reverseArray2 turns around.
   */
  private String[] mstrLevelImgArr2 = new String[0];

  /**
   * The caller's Bundle becomes the fragment arguments. It should carry STR_INPUT_KEY_PROGRAMCODE,
   * because onActivityCreated requests the detail with that value.
   */
  public static DetilMovieNewFragment newInstance(Bundle args) {
    DetilMovieNewFragment fragment = new DetilMovieNewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The four authcode view callbacks are empty, so any result that mAuthcodePresenter delivers
   * leaves the screen unchanged.
   */
  @Override
  public void showAuthcodeSuccess(ResultBean bean) {
  }

  @Override
  public void showAuthcodeFailed(String msg) {
  }

  @Override
  public void showCheckAuthcodeSuccess(ResultBean bean) {
  }

  @Override
  public void showCheckAuthcodeFailed(String msg) {
  }

  /**
   * mType is only stored and returned in this file; no logic here branches on it.
   */
  public OpenType getType() {
    return mType;
  }

  public void setType(OpenType mType) {
    this.mType = mType;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The host activity is kept so that skipToPlayerTrailFragment can show its error dialog
    // through the activity's framework FragmentManager.
    mActivity = activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast manager is fetched once per fragment creation and kept for the screen's lifetime.
    this.mIptvDlnaMgr = CastManager.getInstance();

    // The loading dialog is built on _mActivity, so the fragment must already be attached.
    // setWidget shows it and getOttPlayUrlBack hides it.
    mProgressDialg = new CommonLoadingDialog(_mActivity);

    // EventBus throws if the same subscriber registers twice, so registration is guarded.
    // Registering here lets the three onEventMainThread handlers receive events from creation
    // until onDestroy.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    // The application context is cast to BaseApp, so the app class must be BaseApp or a subclass.
    // The tracker may still be null, which is why most senders check it first.
    mTracker = ((BaseApp) AppContext.getContext()).getTracker();

    FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
    FacebookSdk.sdkInitialize(AppContext.getContext());
    // The app-event logger is created here. refreshDetailView uses it without a null check, so
    // this step must come before any detail refresh.
    this.logger = AppEventsLogger.newLogger(AppContext.getContext());

    // The presenter is wired to this view with a fresh model object; its callbacks land in the
    // empty authcode methods above.
    mAuthcodePresenter = new AuthcodePresenter(this, new AuthcodeModelImpl());

  }

  @Override
  public void onDestroy() {
    // Unregistering comes first, so no event handler runs while the fragment tears down. Any
    // player child found under the tag "VOPlayerFragment" gets keyBack so that it stops, and the
    // download report listener is reset to null.
    EventBus.getDefault().unregister(this);
    Logger.debug("test", "detail onDestroy");
    VOPlayerFragment playerFragment =
        (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
    if (playerFragment != null) {
      playerFragment.keyBack();
    }
    SDKDownloadMgr.getInstance().setListener((DownloadReportListener) null);
    super.onDestroy();
  }

  @Override
  public void setExpiredTimeTxt(ArrayList<VodDetail> vodDetails) {

    // The expiry banner appears only when the first detail has product type "2" and a non-empty
    // expired time. In every other case mTvodBackground keeps the visibility it already had.
    if (vodDetails.size() > 0) {
      Logger.debug("ErrCode", "getProductType:::::" + vodDetails.get(0).getProductType());
      Logger.debug("ErrCode", "getExpiredTime:::::" + vodDetails.get(0).getExpiredTime());
      if (!TextUtils.isEmpty(vodDetails.get(0).getProductType())) {
        if ("2".equals(vodDetails.get(0).getProductType())) {
          if (!TextUtils.isEmpty(vodDetails.get(0).getExpiredTime())) {
            mTvodBackground.setVisibility(View.VISIBLE);

            String strExpireTimeTxt = vodDetails.get(0).getExpiredTime();
            Logger.debug("ErrCode", "strExpireTimeTxt::::::::" + strExpireTimeTxt);
            String expriedTime = getBetweenDays(strExpireTimeTxt);
            expriedTimeView.setText(expriedTime);
          }
        }
      }
    }
  }

  /**
   * Turns an expiry timestamp into "Expiring in ..." text measured against the server clock. Below
   * two days it counts in hours, otherwise in days, always rounding up by one unit.
   */
  public String getBetweenDays(String expiredTime) {
    int days = 0;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date expiredDate = null;
    try {
      // Dots are replaced first, so a timestamp separated with dots and one separated with dashes
      // both fit the single dash pattern. If parsing fails, expiredDate stays null and the method
      // returns "Expiring in 0 days".
      expiredDate = dateFormat.parse(expiredTime.replace(".", "-"));
      Logger.debug("ErrCode", "expiredDate::::" + expiredDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    if (expiredDate != null) {
      Logger.debug("ErrCode", "expiredDate.getTime::::" + expiredDate.getTime());
      Logger.debug("ErrCode", "ServerDate::::" + DateUtil.getServerDate());
      Logger.debug("ErrCode", "ServerDate.getEpgTime.gettime::::" + DateUtil.getServerDate().getTime());
      long timeSecond = expiredDate.getTime() - DateUtil.getServerDate().getTime();
      Logger.debug("ErrCode", "betweenSeconds::::" + timeSecond);
      // Example: 30 hours left is 108000000 ms; 108000000 / 3600 / 1000 / 24 is 1 in integer
      // division, plus 1 gives 2, so the text is "Expiring in 2 days".
      days = (int) (timeSecond / 3600L / 1000L / 24L) + 1;
      // Example: 5 hours left gives days = 0 + 1 = 1, so this branch runs. hours = 5 + 1 = 6,
      // giving "Expiring in 6 hours", and exactly one hour keeps the singular "hour".
      if (days <= 1) {

        int hours = (int) (timeSecond / 3600L / 1000L) + 1;
        if (hours == 1) {
          return "Expiring in " + hours + " hour";
        } else {
          return "Expiring in " + hours + " hours";
        }
      }
    }

    return "Expiring in " + days + " days";
  }

  @Override
  void refreshView() {
    // The bottom view is built first because initBottomView assigns mvewFavorite and mvewPreView.
    // refreshFavoriteState needs mvewFavorite and fails if called before a FAVOURITE item exists.
    refreshBottomView();
    refreshDetailView();
    showWithFadeIn();
  }

  @Override
  void refreshFavoriteState(boolean isFavored) {
    if (isFavored) {
      mvewFavorite.findViewById(R.id.id_index_gallery_item_image).setBackgroundResource(
          R.drawable.bottom_btn_fav_style);
    } else {
      mvewFavorite.findViewById(R.id.id_index_gallery_item_image).setBackgroundResource(
          R.drawable.bottom_btn_unfav_style);
    }
  }

  @Override
  void playSnap(String imagePath) {
  }

  @Override
  protected void bindDataToViewFromEPGRecommend(int i_Index, JSONObject jobjRC) {
    // Refills recommendation list i_Index from an EPG reply. The list is cleared before parsing,
    // so a reply whose returncode is not "0", or a JSON error, leaves it empty or only partly
    // filled. The adapter is then notified only on success.
    boolean bResultFlg = false;
    malstMoviesArray.get(i_Index).clear();
    try {

      String strStatus = jobjRC.optString("returncode");
      if ("0".equals(strStatus)) {
        bResultFlg = true;
      }
      // 执行成功 处理返回值
      if (bResultFlg) {
        Logger.debug("bindDataToView", jobjRC.toString());

        JSONArray arrayJobj = jobjRC.getJSONArray("data");
        // The loop stops at six kept entries, the same cap that RecomAdapterVideo.getCount
        // applies.
        for (int i = 0; i < arrayJobj.length() && !(malstMoviesArray.get(i_Index).size() == 6); i++) {
          JSONObject jsonObject = arrayJobj.getJSONObject(i);
          VodProgram vod = VodProgram.fromJson(jsonObject);

          // Null programs and the movie currently shown are skipped, so a skipped entry does not
          // use up one of the six places. malstVodDetails must hold at least one entry here.
          if (vod == null || TextUtils.equals(vod.getProgramCode(), malstVodDetails.get(0).getProgramCode())) {
            continue;
          }
          // 加入数组
          malstMoviesArray.get(i_Index).add(vod);
        }

        if (mRecomAdapterVideoList != null) {
          mRecomAdapterVideoList.get(i_Index).notifyDataSetChanged();
        }
      }
    } catch (Exception e) {
      Logger.debug("vidoraTV", e.getMessage());
    }
  }

  /*
   * 刷新评分
   */
  @Override
  protected void refreshRating(int nPoint) {
    // Adds one vote and redraws the bar. Example: a sum of 16 over 2 votes plus a new vote of 10
    // gives 26 / 3 / 2, about 4.33 of the five stars set in onCreateView.
    miRatingSum += nPoint;
    miRatingNum++;
    float frating = miRatingSum * 1.0f / miRatingNum / 2.0f;
    Logger.debug(STR_TAG_LOG, "ratingsum is " + miRatingSum + "  ratingNum is " + miRatingNum + "  frating is " + frating);
    mRatingbar.setRating(frating);
  }

  /*
   * OTT播放地址返回时的处理
   */
  @Override
  protected void getOttPlayUrlBack() {
    // Closes the loading dialog that setWidget opened, but only while it is still showing.
    if (mProgressDialg != null && mProgressDialg.isShowing()) {
      mProgressDialg.dismiss();
    }
  }

  @Subscribe
  public void onEventMainThread(OrderResultEvent event) {
    // After an order completes, the play URLs for the ordered program are fetched again with the
    // play type "Play".
    Logger.debug("ErrCode", "onOrderReturn::::" + event.getProgramCode());
    getMultiplePlayUrlToUpdate(event.getProgramCode(), "Play");
  }

  /*
   * 获取PlayUrl
   */
  private void getMultiplePlayUrlToUpdate(String programCode, final String playType) {

    // An empty program code is ignored silently. The request asks for program type "1" and passes
    // playType on to the callback object.
    if (TextUtils.isEmpty(programCode)) {
      return;
    }

    HashMap<String, String> params = new HashMap<>();
    params.put("programcode", programCode);
    // 影片
    params.put("programtype", "1");
    new SDKPlayMgr().getMultiDefinitionUrl(params, new DetilMovieNewFragmentClosure2(this, playType));

  }

  /*
   * 跳转到播放Fragment
   */
  final void skipToPlayerFragment(boolean isFreePlay) {
    // Launches the full movie in the embedded player. It stops, with the waiting dialog closed,
    // when details are missing or getPlayBundle found no default URL. getPlayBundle reads
    // malstMultiplePlayUrls, so that list must already be set.
    Logger.debug(STR_TAG_LOG, "skipToPlayerFragment: run");
    if (malstVodDetails == null) {
      Logger.warn(STR_TAG_LOG, "skipToPlayerFragment: malstVodDetails == null");
      dismissWaitingDialog();
      return;
    }

    FragmentManager manager = getChildFragmentManager();

    Bundle bundle = getPlayBundle(isFreePlay);
    if (TextUtils.isEmpty(bundle.getString("URL"))) {
      AlertManager.getInstance().showToast(R.string.now_loading_play_video);
      dismissWaitingDialog();
      return;
    }
    mplayerFragment = new VOPlayerFragment();

    mplayerFragment.setPlayerCallback(this);
    mplayerFragment.setControlCallback(this);

    mplayerHelper = new PlayerLauncher();
    mplayerHelper.setFullScreen(false);
    // A free play turns off the launcher's authorization, and getPlayBundle puts "authid" -1 into
    // the bundle for the same case.
    mplayerHelper.setAuthRequired(!isFreePlay);

    VodDetail vod = malstVodDetails.get(0);
    PlayInfo2 playInfo = new PlayInfo2();
    playInfo.setColumnCode(vod.getColumnCode());
    playInfo.setContentCode(vod.getContentCode());
    playInfo.setProgramCode(vod.getProgramCode());

    // The play event carries the program name as its label, and the app-event logger records a
    // name that contains it. Both are skipped when their object is null.
    if (mTracker != null) {
      mTracker.send(new HitBuilders.EventBuilder().setCategory("Movies").setAction("playing")
          .setLabel(malstVodDetails.get(0).getProgramName()).build());
    }

    if (logger != null) {
      logger.logEvent("Vidora_Movies_Playing_" + malstVodDetails.get(0).getProgramName());
    }

    // The launcher places the player into mllayoutPlayer inside this fragment's child manager. The
    // will-play listener and the play listener are attached after the launch call.
    mplayerHelper.launch(playInfo, bundle, getActivity(), manager, mllayoutPlayer.getId(), mplayerFragment);
    mplayerHelper.setWillPlayListener(new DetilMovieNewFragmentClosure3(this));

    mplayerFragment.setPlayListener(new DetilMovieNewFragmentClosure4(this));

  }

  /**
   * Builds the player arguments. URL keys come from malstMultiplePlayUrls, and identity keys come
   * from the first detail. The secure URL field is used when the account server URL starts with
   * "https", otherwise the plain one.
   */
  private Bundle getPlayBundle(boolean isFreePlay) {
    Bundle bundle = new Bundle();

    String defaultUrl = null;
    for (int i = 0, size = malstMultiplePlayUrls.size(); i < size; i++) {
      MultiplePlayUrl multiplePlayUrl = malstMultiplePlayUrls.get(i);
      // "URL" gets the first non-empty URL in list order, whatever its definition. Example:
      // entries with definitions "4" then "1" make the "4" entry's URL the default.
      if (TextUtils.isEmpty(defaultUrl)) {
        defaultUrl = AccountManager.getInstance().getServerUrl().startsWith("https") ? multiplePlayUrl.getHttpsplayurl() : multiplePlayUrl
            .getPlayurl();
        Logger.debug(STR_TAG_LOG, "defaultplayURL:::::" + defaultUrl);
      }

      // Definition "1" fills the url_sd keys, "2" fills url_sd_h and "4" fills url_hd, each with
      // its auth code and expiry. Other definition values are skipped, and a later entry with the
      // same definition overwrites an earlier one.
      if ("1".equals(multiplePlayUrl.getDefinition())) {
        String url_sd = AccountManager.getInstance().getServerUrl().startsWith("https") ? multiplePlayUrl.getHttpsplayurl() : multiplePlayUrl
            .getPlayurl();
        Logger.debug(STR_TAG_LOG, "playurl:::::" + url_sd);

        bundle.putString("url_sd", url_sd);
        bundle.putString("authid_sd", multiplePlayUrl.getAuthReturncode());
        bundle.putString("expiredtime_sd", multiplePlayUrl.getExpiredtime());
      } else if ("2".equals(multiplePlayUrl.getDefinition())) {
        String url_sd = AccountManager.getInstance().getServerUrl().startsWith("https") ? multiplePlayUrl.getHttpsplayurl() : multiplePlayUrl
            .getPlayurl();
        bundle.putString("url_sd_h", url_sd);
        bundle.putString("authid_sd_h", multiplePlayUrl.getAuthReturncode());
        bundle.putString("expiredtime_sd_h", multiplePlayUrl.getExpiredtime());
      } else if ("4".equals(multiplePlayUrl.getDefinition())) {
        String url_hd = AccountManager.getInstance().getServerUrl().startsWith("https") ? multiplePlayUrl.getHttpsplayurl() : multiplePlayUrl
            .getPlayurl();
        bundle.putString("url_hd", url_hd);
        bundle.putString("authid_hd", multiplePlayUrl.getAuthReturncode());
        bundle.putString("expiredtime_hd", multiplePlayUrl.getExpiredtime());
      }
    }
    VodDetail vod = malstVodDetails.get(0);
    // A downloaded copy adds a local URL next to the stream URLs, with the program code as its
    // task id.
    if (!TextUtils.isEmpty(mstrLocalPlayUrl)) {
      bundle.putString("url_nav", mstrLocalPlayUrl);
      bundle.putString("taskID", vod.getProgramCode());
    }

    bundle.putString("URL", defaultUrl);

    if (isFreePlay) {
      bundle.putInt("authid", -1);
    }

    if (mbIsMusic) {
      bundle.putBoolean("isMusic", mbIsMusic);
    }

    bundle.putString("programcode", vod.getProgramCode());
    bundle.putString("programname", vod.getProgramName());
    bundle.putString("columncode", vod.getColumnCode());
    bundle.putString("telecomcode", vod.getTelecomCode());
    bundle.putString("contentcode", vod.getContentCode());
    bundle.putString("ratingid", vod.getRatingId());
    bundle.putString("auth_contenttype", "1");

    // The DLNA URI is built from the first detail's column, program, media, content, name and
    // telecom codes, for pushing the same program to a cast device.
    bundle.putString(
        "playuri4dlna",
        DlnaUtil.buildPlayUri(vod.getColumnCode(), vod.getProgramCode(), vod.getMediaCode(), vod.getContentCode(),
            vod.getProgramName(), vod.getTelecomCode())
    );
    return bundle;
  }

  /*
   * startPlay()
   */
  private void startPlay() {
    // Playback is handed to a callback object through DeviceUtils.execute instead of starting
    // directly here.
    DeviceUtils.execute(new DetilMovieNewFragmentClosure5(this));
  }

  /**
   * Permission callback object built with this; it is held in a field so that the same instance
   * stays reachable for the life of the fragment.
   */
  PermissionCallback mDownloadListReturnListener = new DetilMovieNewFragmentClosure(this);

  /*
   * 准备好已下载的播放url
   */
  final void prepareLocalDownloadedPlayUrl(ArrayList<DownloadTask> downloadTasks) {
    // Looks for a finished, valid download of the current program and keeps its local URL.
    // startPlay runs whether or not a download was found, so mstrLocalPlayUrl may still hold a
    // value from an earlier call.
    if (malstVodDetails != null && malstVodDetails.size() > 0) {
      DownloadTask downLoadedTaskBean = getDownLoadedTaskBean(malstVodDetails.get(0).getProgramCode(), downloadTasks);
      if (downLoadedTaskBean != null && !DownloadTaskUtil.isInvalid(downLoadedTaskBean)) {
        mstrLocalPlayUrl = SDKDownloadMgr.getInstance().getLocalPlayUrl(1, downLoadedTaskBean);
      }
    }
    startPlay();
  }

  /**
   * Returns the first task whose "taskID" property starts with the given code, or null for a null
   * list or an empty code. Because this is a prefix match, a task id that begins with the code
   * followed by more characters also matches.
   */
  private DownloadTask getDownLoadedTaskBean(String taskID, ArrayList<DownloadTask> downloadTasks) {
    if (downloadTasks == null || TextUtils.isEmpty(taskID)) {
      return null;
    }

    for (int i = 0; i < downloadTasks.size(); i++) {
      if (downloadTasks.get(i).properties.get("taskID").startsWith(taskID)) {
        return downloadTasks.get(i);
      }
    }

    return null;
  }

  /**
   * @return 影片详情列表中的第一个
   */
  final VodDetail getOrderData() {
    // Null when no details are loaded. Otherwise it returns the first detail, which doOrder and
    // onlyHasTrailer treat as the movie itself.
    if (malstVodDetails == null || malstVodDetails.size() <= 0) {
      return null;
    }

    VodDetail orderData = malstVodDetails.get(0);

    return orderData;
  }

  /**
   * @return 只有预告片、正片尚未上线
   */
  final boolean onlyHasTrailer() {
    // True only when the first detail has trailer flag "1" and both its plain and secure play URLs
    // are empty.
    VodDetail detail = getOrderData();
    return detail != null && "1".equals(detail.getTrailerFlag())
        && TextUtils.isEmpty(detail.getPlayUrl()) && TextUtils.isEmpty(detail.getHttpsPlayUrl());
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the link-source id, which onActivityCreated puts back after a process restore.
    outState.putString(STR_KEY_VIDEO_ID, getIdLinkSource());
  }

  /*
   * 绑定监听事件
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The detail request starts before the saved link-source id is restored, so it always uses the
    // program code from the arguments.
    String strVid = getArguments().getString(STR_INPUT_KEY_PROGRAMCODE);
    getVodDetailInfo(strVid);
    isMusicMovie = getArguments().getBoolean(STR_IS_MUSIC_MOVIE, false);
    if (savedInstanceState != null) {
      String strvid = savedInstanceState.getString(STR_KEY_VIDEO_ID);
      setIdLinkSource(strvid);
    }

    Logger.debug("vidoraTV", "onActivityCreated  getIdLinkSource" + getIdLinkSource());
    // Play, tab, back, OTT guide and login clicks are bound here, after onCreateView has created
    // every one of these views.
    mivewPlay.setOnClickListener(new DetilMovieNewFragmentClosure6(this));
    mtxtvewTab1.setOnClickListener(new MyOnClickListener(0));
    mtxtvewTab2.setOnClickListener(new MyOnClickListener(1));
    mbtnBack.setOnClickListener(new DetilMovieNewFragmentClosure7(this));
    mPlayOttGuidrL.setOnClickListener(new DetilMovieNewFragmentClosure8(this));
    // 登录
    mbtnLogin.setOnClickListener(new DetilMovieNewFragmentClosure9(this));
    // An OTT launch swaps the play icon for the OTT guide and opens the loading dialog at once.
    if (mbsOttFlag) {
      setWidget();
    }

    // The current session id is cached when the activity is created.
    mstrJSessionID = SessionHelper.getJSessionId();
    Logger.info("devlog", " search  detail .... .. ");
    if (mbsOttFlag) {
      Logger.info("devlog", " sdkQueryTrailerById .... .. ");
    }
  }

  public void ottSkipPlayFragment() {
    // Plays the OTT URL through the same launcher without authorization, with "authid" 0. The
    // download manager is marked as playing before the URL is checked, and an empty URL only shows
    // a toast.
    if (getVideo() == null) {
      return;
    }
    FragmentManager manager = getChildFragmentManager();

    mplayerFragment = new VOPlayerFragment();

    mplayerFragment.setPlayerCallback(this);
    mplayerFragment.setControlCallback(this);

    DownloadManager.getInstance().setPlaying(Boolean.valueOf(true));
    Bundle bundle = new Bundle();
    if (TextUtils.isEmpty(mstrOttPlayUrl)) {

      AlertManager.getInstance().showToast(R.string.now_loading_play_video);
    } else {
      mplayerHelper = new PlayerLauncher();
      bundle.putString("URL", mstrOttPlayUrl);
      bundle.putInt("authid", 0);
      bundle.putString("isprotection", "1");
      bundle.putString("programname", mVideo.getProgramName());
      bundle.putString("contentcode", mVideo.getContentCode());
      bundle.putString("ratingid", mVideo.getRatingId());
      bundle.putString("auth_contenttype", "1");
      bundle.putString("auth_contenttype", "1");
      mplayerHelper.setFullScreen(false);
      mplayerHelper.setAuthRequired(false);
      bundle.putString(
          "playuri4dlna",
          DlnaUtil.buildPlayUri(mVideo.getColumnCode(), mVideo.getProgramId(), mVideo.getMediaCode(),
              mVideo.getContentCode(), mVideo.getProgramName(), mVideo.getTelecomCode()));
      PlayInfo2 playInfo = new PlayInfo2();
      playInfo.setColumnCode(mVideo.getColumnCode());
      playInfo.setContentCode(mVideo.getContentCode());
      playInfo.setProgramCode(mVideo.getProgramCode());
      mplayerHelper.launch(playInfo, bundle, getActivity(), manager, mllayoutPlayer.getId(), mplayerFragment);

      dismissWaitingDialog();
      mplayerHelper.setWillPlayListener(new DetilMovieNewFragmentClosure10(this));

    }
  }

  // 500ms内的重复操作视为受限
  final boolean operationTimeLimit() {
    // Returns true when the previous accepted click was 500 ms ago or less, and in that case the
    // time is not updated. Example: clicks at 0, 400 and 900 ms give false, true and false,
    // because the click at 900 ms is measured from 0.
    long curClickTime = System.currentTimeMillis();
    if ((curClickTime - mlLastClickTime) <= 500) {
      Logger.warn("vidoraTV", "Operate limit,less than 500(ms)!");

      return true;

    } else {
      mlLastClickTime = curClickTime;

      return false;
    }
  }

  /*
   * 跳转到播放Fragment
   */
  final void prepareToPlay() {
    // Entry point for the play icon. With no details it shows a toast; a guest gets the login tip.
    // Otherwise the waiting dialog opens and either the trailer plays or full-movie URLs are
    // requested.
    if (malstVodDetails == null || malstVodDetails.size() < 1) {
      Logger.error(STR_TAG_LOG, "malstVodDetails is null");
      if (isMusicMovie) {
        AlertManager.getInstance().showToast(R.string.the_music_video_is_not_available);
      } else {
        AlertManager.getInstance().showToast(R.string.the_movie_program_is_not_released);
      }
    } else {
      boolean playUrlIsNull = true;
      // playUrlIsNull stays true only when every detail has status code "20". Example: statuses
      // "20" and "28" make it false, so URLs are fetched. Both branches of the scheme test apply
      // the same check.
      if (AccountManager.getInstance().getServerUrl().startsWith("https")) {
        for (int i = 0; i < malstVodDetails.size(); i++) {
          if (!"20".equals(malstVodDetails.get(i).getStatusCode())) {
            playUrlIsNull = false;
            break;
          }
        }
      } else {
        for (int i = 0; i < malstVodDetails.size(); i++) {
          if (!"20".equals(malstVodDetails.get(i).getStatusCode())) {
            playUrlIsNull = false;
            break;
          }
        }
      }

      if (!mPreference.isLogin()) {
        AlertDialogHelper.showTip(_mActivity);
      } else {
        initialWaiting();
        Logger.debug("ErrCode", "playUrlIsNull:::" + playUrlIsNull);

        if (playUrlIsNull) {
          playTrail();
        } else {
          getMultiplePlayUrl(malstVodDetails.get(0).getProgramCode());
        }
      }

    }
  }

  public void setWidget() {
    getActivity().getResources().getDrawable(R.drawable.push_btn_style);
    // The play icon becomes invisible instead of gone, so it keeps its place in the layout behind
    // the OTT guide.
    mPlayOttGuidrL.setVisibility(View.VISIBLE);
    mivewPlay.setVisibility(View.INVISIBLE);
    if (null != mProgressDialg) {
      mProgressDialg.show();
    }
  }

  private void playTrail() {

    // Plays the trailer of the first detail. The trailer needs either a trailer code or a trailer
    // URL for the current scheme; without both, a toast appears and the waiting dialog closes.
    VodDetail orderData = null;
    if (malstVodDetails == null || malstVodDetails.size() < 1) {
      Logger.error(STR_TAG_LOG, "malstVodDetails is null");
      if (isMusicMovie) {
        AlertManager.getInstance().showToast(R.string.the_music_video_is_not_available);
      } else {
        AlertManager.getInstance().showToast(R.string.the_movie_program_is_not_released);
      }
      dismissWaitingDialog();
      return;
    } else {
      orderData = malstVodDetails.get(0);
      String playUrl = AccountManager.getInstance().getServerUrl().startsWith("https")
          ? orderData.getTrailerHttpsPlayUrl() : orderData.getTrailerPlayUrl();
      if (TextUtils.isEmpty(orderData.getTrailerCode()) && TextUtils.isEmpty(playUrl)) {
        if (isMusicMovie) {
          AlertManager.getInstance().showToast(R.string.the_music_video_is_not_available);
        } else {
          AlertManager.getInstance().showToast(R.string.the_movie_program_is_not_released);
        }

        dismissWaitingDialog();
        return;
      }
    }
    skipToPlayerTrailFragment();

  }

  private void getMultiplePlayUrl(String programCode) {

    // An empty code closes the waiting dialog that prepareToPlay opened. Otherwise the request for
    // program type "1" goes to a callback object that carries the flow on.
    if (TextUtils.isEmpty(programCode)) {
      dismissWaitingDialog();
      return;
    }

    HashMap<String, String> params = new HashMap<>();
    params.put("programcode", programCode);
    // 影片
    params.put("programtype", "1");
    new SDKPlayMgr().getMultiDefinitionUrl(params, new DetilMovieNewFragmentClosure11(this));
  }

  private void skipToPlayerTrailFragment() {
    // Launches the trailer with authorization required. When the trailer bundle has no URL, an
    // error dialog shows through the activity's framework FragmentManager, using mActivity from
    // onAttach.
    Logger.debug(STR_TAG_LOG, "skipToPlayerFragment: run");
    if (malstVodDetails == null) {
      Logger.warn(STR_TAG_LOG, "skipToPlayerFragment: malstVodDetails == null");
      dismissWaitingDialog();
      return;
    }

    FragmentManager manager = getChildFragmentManager();

    Bundle bundle = getTrailPlayBundle();
    if (TextUtils.isEmpty(bundle.getString("URL"))) {
      AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
      alertDialogFragment.setMessage(getResources().getString(R.string.failed_to_play_other_error));
      alertDialogFragment.setConfirmCallback(new DetilMovieNewFragmentClosure12(this, alertDialogFragment));
      alertDialogFragment.show(mActivity.getFragmentManager(), null);
      dismissWaitingDialog();
      return;
    }

    VodDetail vodDetail = malstVodDetails.get(0);
    PlayBundleInfo playInfo = new PlayBundleInfo();
    playInfo.setColumnCode(vodDetail.getColumnCode());
    playInfo.setContentCode(vodDetail.getContentCode());
    playInfo.setProgramCode(vodDetail.getProgramCode());

    mplayerFragment = new VOPlayerFragment();
    mplayerFragment.setPlayerCallback(this);
    mplayerFragment.setControlCallback(this);
    mplayerHelper = new PlayerLauncher();

    mplayerHelper.setFullScreen(false);
    mplayerHelper.setAuthRequired(true);
    mplayerHelper.launch(playInfo, bundle, getActivity(), manager, mllayoutPlayer.getId(),
        mplayerFragment);

    dismissWaitingDialog();
    mplayerHelper.setWillPlayListener(new DetilMovieNewFragmentClosure13(this));

  }

  private Bundle getTrailPlayBundle() {
    // The trailer URL follows the same "https" scheme rule as the full movie. Unlike
    // getPlayBundle, this bundle has no "programcode" key and no per-definition URLs.
    Bundle bundle = new Bundle();

    VodDetail vod = malstVodDetails.get(0);
    String url = AccountManager.getInstance().getServerUrl().startsWith("https")
        ? vod.getTrailerHttpsPlayUrl() : vod.getTrailerPlayUrl();
    bundle.putString("URL", url);

    bundle.putString("programname", vod.getProgramName());
    bundle.putString("columncode", vod.getColumnCode());
    bundle.putString("telecomcode", vod.getTelecomCode());
    bundle.putString("contentcode", vod.getContentCode());
    bundle.putString("ratingid", vod.getRatingId());
    bundle.putString("auth_contenttype", "1");
    bundle.putString(
        "playuri4dlna",
        DlnaUtil.buildPlayUri(vod.getColumnCode(), vod.getProgramCode(), vod.getMediaCode(), vod.getContentCode(),
            vod.getProgramName(), vod.getTelecomCode())
    );
    return bundle;
  }

  @Override
  public void onPause() {

    Logger.debug("test", "detail onPause");

    super.onPause();
  }

  @Override
  public void refreshPage() {

  }

  @Override
  public boolean keyBack() {
    // The listener is told to refresh before anything else. An embedded player gets the first
    // chance to consume back; if there is no player, or it declines, this fragment is removed, the
    // base_container fragment is shown and the back stack pops. The method always reports back as
    // handled.
    if (mListener != null) {
      mListener.onToRefreshDate();
    }

    VOPlayerFragment playerFragment =
        (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
    if (playerFragment == null || !playerFragment.keyBack()) {
      FragmentTransaction tranfragment = getFragmentManager().beginTransaction();
      tranfragment.remove(DetilMovieNewFragment.this);
      Fragment fragment = getFragmentManager().findFragmentById(R.id.base_container);
      tranfragment.show(fragment);
      tranfragment.commit();
      getFragmentManager().popBackStack();
    }
    return true;
  }

  @Override
  public boolean onBackPressedSupport() {
    return keyBack();
  }

  /**
   * @return 是否需要订购
   */
  final boolean checkIsNeedOrder() {
    // Returns false as soon as one entry grants access, meaning auth code "0" with no expiry or an
    // expiry after the server time; otherwise true. Play URLs are checked when present, else the
    // details. Example: one URL with code "0" that expired yesterday gives true.
    boolean isNeedOrder = false;

    // 是否订购
    Date currentServerDate = DateUtil.getServerDate();
    if (malstMultiplePlayUrls != null && !malstMultiplePlayUrls.isEmpty()) {

      for (int j = 0; j < malstMultiplePlayUrls.size(); j++) {
        MultiplePlayUrl multiplePlayUrl = malstMultiplePlayUrls.get(j);
        String expiredTime = multiplePlayUrl.getExpiredtime();

        if (TextUtils.isEmpty(expiredTime)) {
          if ("0".equals(multiplePlayUrl.getAuthReturncode())) {
            return isNeedOrder;
          }
        } else {
          Date expiredDate = DateParser.parseDate(expiredTime);
          if ("0".equals(multiplePlayUrl.getAuthReturncode())
              && (expiredDate != null) && (currentServerDate.before(expiredDate))) {
            return isNeedOrder;
          }
        }
      }
      isNeedOrder = true;
    } else {
      if ((malstVodDetails != null) && (malstVodDetails.size() > 0)) {
        int nSize = malstVodDetails.size();
        for (int i = 0; i < nSize; i++) {
          VodDetail vod = malstVodDetails.get(i);
          String expiredTime = vod.getExpiredTime();

          if (TextUtils.isEmpty(expiredTime)) {
            if ("0".equals(vod.getAuthReturnCode())) {
              return isNeedOrder;
            }
          } else {
            Date expiredDate = DateParser.parseDate(expiredTime);
            if ("0".equals(vod.getAuthReturnCode())
                && (expiredDate != null) && (currentServerDate.before(expiredDate))) {
              return isNeedOrder;
            }
          }
        }
      }
      isNeedOrder = true;
    }

    return isNeedOrder;
  }

  /*
   * doOrder()
   */
  final void doOrder(boolean isPlay, VodDetail orderInfo, String authReturnCode) {
    // Opens the order dialog for the given detail. A null detail only shows a toast, and in that
    // case the waiting dialog is not closed here.
    if (orderInfo == null) {
      if (isMusicMovie) {
        AlertManager.getInstance().showToast(R.string.the_music_video_is_not_available);
      } else {
        AlertManager.getInstance().showToast(R.string.the_movie_program_is_not_released);
      }
    } else {
      dismissWaitingDialog();
      String authReturnCodeNew = orderInfo.getAuthReturnCode();

      // Only auth codes "0", "5" and "98" on the detail reach the dialog; any other code gets a
      // "not available" toast.
      if (!"0".equals(authReturnCodeNew) && !"5".equals(authReturnCodeNew) && !"98".equals(authReturnCodeNew)) {
        AlertManager.getInstance().showToast(R.string.program_not_available);
      } else {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // A dialog still open under the tag "OrderDialogFragment" is dismissed first, so two order
        // dialogs never stack up.
        DialogFragment prev =
            (DialogFragment) getChildFragmentManager().findFragmentByTag("OrderDialogFragment");
        if (prev != null) {
          prev.dismissAllowingStateLoss();
        }

        OrderDialogFragment orderDialogFragment = new OrderDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("programcode", orderInfo.getProgramCode());
        bundle.putString("contentcode", orderInfo.getContentCode());
        bundle.putString("columncode", orderInfo.getColumnCode());
        bundle.putString("definition", "0");

        bundle.putString("programname", orderInfo.getProgramName());
        // A non-empty authReturnCode argument replaces the detail's own order mode as "ordermode".
        if (TextUtils.isEmpty(authReturnCode)) {
          bundle.putString("ordermode", orderInfo.getOrderMode());
        } else {
          bundle.putString("ordermode", authReturnCode);
        }
        bundle.putString("contenttype", "1");
        bundle.putString("telecomcode", orderInfo.getTelecomCode());

        if (isPlay) {
          bundle.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        } else {
          bundle.putString("ordertypel", OrderDialogFragment.OrderType.Order.toString());
        }

        // Trailer
        if (TextUtils.equals("20", orderInfo.getStatusCode())) {
          if (TextUtils.equals("0", orderInfo.getTrailerStatus())) {
            mStristrailer = "1";
          } else {
            mStristrailer = "0";
          }
        } else {
          mStristrailer = "0";
        }
        // mStristrailer is "1" only when the status is "20" and the trailer status is "0"; every
        // other combination sends "0".
        bundle.putString(" istrailer", mStristrailer);

        orderDialogFragment.setArguments(bundle);
        orderDialogFragment.setOrderCallback(new DetilMovieNewFragmentClosure14(this));

        // The dialog is shown only while the fragment is attached to an activity.
        if (getActivity() != null) {
          orderDialogFragment.show(ft, "OrderDialogFragment");
        }
      }
    }
  }

  /*
   * updateAuthInfo()
   */
  final void updateAuthInfo(String keyBinary, String expiredTime, String playType) {

    // Marks details as authorized after an order. keyBinary is a definition bit mask, and a new
    // URL fetch is started before the loop. Both arguments must be non-empty, and malstVodDetails
    // must hold at least one entry.
    Logger.debug(STR_TAG_LOG, "updateAuthInfo definition is " + keyBinary + "   expiredtime is " + expiredTime);

    if (TextUtils.isEmpty(keyBinary) || TextUtils.isEmpty(expiredTime)) {
      return;
    }

    getMultiplePlayUrlToUpdate(malstVodDetails.get(0).getProgramCode(), playType);
    try {
      int definition = Integer.parseInt(keyBinary);
      for (int i = 0; i < malstVodDetails.size(); i++) {
        VodDetail vod = malstVodDetails.get(i);
        if ("28".equals(vod.getStatusCode())) {
          int key = Integer.parseInt(vod.getDefinition());
          // Only details with status "28" are checked. Example: keyBinary "6" (binary 110) matches
          // definition "2" because 2 & 6 = 2, but not definition "1" because 1 & 6 = 0.
          if ((key & definition) != 0) {
            vod.setAuthReturnCode("0");
            vod.setExpiredTime(expiredTime);
          }
        }

      }
    } catch (Exception e) {
      Logger.error("ErrCode", e.getMessage());
    }
  }

  /**
   * Maps a single-bit advisory value to its bit position: 2 gives 1, 4 gives 2, and so on up to
   * 128 giving 7. Text that will not parse, and any other value, give 0.
   */
  private int getAdvisoryDrawable(String advisory) {
    int advisoryInt = 0;
    try {
      advisoryInt = Integer.valueOf(advisory);
    } catch (Exception e) {
      e.printStackTrace();
    }
    switch (advisoryInt) {
      case 0x02:
        return 1;
      case 0x04:
        return 2;
      case 0x08:
        return 3;
      case 0x10:
        return 4;
      case 0x20:
        return 5;
      case 0x40:
        return 6;
      case 0x80:
        return 7;
      default:
        return 0;
    }
  }

  /*
   * 购买
   */
  protected void showBuyFromSTBDiaLog() {
    // A one-button dialog whose button is handled by a callback object.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(R.string.buy_the_item_through_stb);
    builder.setNegativeButton(R.string.common_ok, new DetilMovieNewFragmentClosure15(this));
    builder.show();
  }

  protected void requestItemTransaction() {
    // The guest user name gets the login prompt, and user type "speedy" gets an alert. Any other
    // user goes straight to paid playback, with authorization required.
    if (mPreference.getUserName().equals(mstrGuestName)) {
      showNeedLoginDialog();
    } else if ("speedy".equals(mPreference.getUserType())) {
      DeviceUtils.showAlert(getActivity(), R.string.buy_non_telkomsel, null);
    } else {
      skipToPlayerFragment(false);
    }
  }

  protected void showNeedLoginDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.alert);
    builder.setMessage(R.string.login_to_buy_this_item);
    builder.setPositiveButton(R.string.account_login, new DetilMovieNewFragmentClosure16(this));
    builder.setNegativeButton(R.string.common_close, new DetilMovieNewFragmentClosure17(this));
    builder.show();
  }

  protected void bindDataToViewFromRecommendServer(int i) {
    // Index 0, 1 and 2 reveal the director, stars and "may like" sections. The adapter list must
    // hold an entry at index i.
    mRecomAdapterVideoList.get(i).notifyDataSetChanged();
    if (i == 0) {
      mllayoutRecoDirCondations.setVisibility(View.VISIBLE);
    } else if (i == 1) {
      mllayoutRecoStarsCondations.setVisibility(View.VISIBLE);
    } else if (i == 2) {
      mllayoutRecoMayLikesCondations.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void skipToFullScreen(int orientation) {
    // Full screen lets the window draw past its limits, sets the requested orientation, hides the
    // header and makes the player container fill its parent.
    _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    _mActivity.setRequestedOrientation(orientation);

    WindowManager.LayoutParams attrs = _mActivity.getWindow().getAttributes();
    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    _mActivity.getWindow().setAttributes(attrs);
    mrlayoutHeader.setVisibility(View.GONE);

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    mllayoutPlayDetil.setLayoutParams(params);
  }

  @Override
  public void skipToSmallScreen() {
    // Clears the same flags, forces portrait, shows the header again and resizes the container to
    // the saved default size.
    _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    WindowManager.LayoutParams attrs = _mActivity.getWindow().getAttributes();
    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
    _mActivity.getWindow().setAttributes(attrs);
    mrlayoutHeader.setVisibility(View.VISIBLE);

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(miPlayerDefaultWidth, miPlayerDefaultHeight);
    mllayoutPlayDetil.setLayoutParams(params);
  }

  public int getSmallScreenWidth() {
    return miPlayerDefaultWidth;
  }

  @Override
  public int getSmallScreenHeight() {
    return miPlayerDefaultHeight;
  }

  @Override
  public int getContainerY() {
    // Returns the top edge of the player container in window coordinates; index 1 of the location
    // array holds y.
    int[] location = new int[2];
    mllayoutPlayDetil.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
    return location[1];
  }

  @Override
  public void onWillPlay() {
  }

  public void onpPromptOrder() {
    // Uses mVideo rather than the detail list for the name, column, program id and media code. The
    // dialog anchors to the play icon, and this fragment doubles as its playback listener.
    OrderDialog myDialog =
        new OrderDialog(
            getActivity(),
            mVideo.getProgramName(),
            mVideo.getColumnCode(),
            new DetilMovieNewFragmentClosure18(this),
            this);
    myDialog.setAnchorView(mivewPlay);
    myDialog
        .queryOrderInfo(mVideo.getColumnCode(), mVideo.getProgramId(), mVideo.getMediaCode(), null, null, null);
  }

  public void lockScreen(boolean lockScreen) {
    // The argument is passed straight to the player's setOrientationEnabled; nothing happens when
    // no player is attached.
    VOPlayerFragment playerFragment = (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
    if (playerFragment != null) {
      playerFragment.setOrientationEnabled(lockScreen);
    }
  }

  @Override
  public void onRefresh() {
    // Called after a successful login: the play icon comes back and the login hint is hidden.
    mivewPlay.setVisibility(View.VISIBLE);
    mllayoutLoginHint.setVisibility(View.INVISIBLE);
    refreshPage();

  }

  public PlayerLauncher getPlayerHelper() {
    return mplayerHelper;
  }

  @Subscribe
  public void onEventMainThread(PlayerEvent playerEvent) {
    // Code 20 opens the login screen in a popup activity, with this registered as the refresh
    // listener so that onRefresh runs after login.
    switch (playerEvent.getCode()) {
      case 20:
        Logger.info(STR_TAG_LOG, "skip to loginFragment");
        LoginNewFragment.setRefreshListener(this);
        PopupActivity.start((Activity) _mActivity, "LoginFragment");
        break;
      default:
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflates the main layout and the two pager pages separately. The pages join the pager in
    // InitViewPager, and ViewUtils.adaptView is applied to almost every view for screen scaling.
    View view = inflater.inflate(R.layout.video_detail_mainlayout, container, false);

    mivewBigPoter = (ImageView) view.findViewById(R.id.imgvew_big_poster);
    // 定义默认图片
    Glide.with(AppContext.getContext())
        .load(Integer.valueOf(R.drawable.detail_movie_play_default2))
        .into(mivewBigPoter);
    mTvodBackground = (LinearLayout) view.findViewById(R.id.backgroud);
    mVideoDetailDownloadView = (VideoDetailDownloadView) view.findViewById(R.id.video_download_view);

    mvewDetail = inflater.inflate(R.layout.video_detail_tabdetail_layout, container, false);
    mvewRecommendations =
        inflater.inflate(R.layout.video_detail_tabrecommendation_layout, container, false);
    mLinearLayout = (LinearLayout) view.findViewById(R.id.id_gallery);
    mrlayoutHeader = (RelativeLayout) view.findViewById(R.id.video_detail_header);
    mtxtvewHeaderTitle = (TextView) view.findViewById(R.id.video_detail_header_title);
    mbtnBack = (LinearLayout) view.findViewById(R.id.video_detail_header_exit);
    mvewBottomLine1 = view.findViewById(R.id.tab1_bottom_line);
    mvewBottomLine2 = view.findViewById(R.id.tab2_bottom_line);
    mPager = (ViewPager) view.findViewById(R.id.video_detail_vpager);
    mtxtvewTab1 = (TextView) view.findViewById(R.id.video_detail_tab1);
    mtxtvewTab2 = (TextView) view.findViewById(R.id.video_detail_tab2);
    mtxtvewTab1.setTextColor(_mActivity.getResources().getColor(R.color.white));
    mvewBottomLine1.setBackgroundResource(R.drawable.tabline_progress_orange);
    mtxtvewTab2.setTextColor(_mActivity.getResources().getColor(R.color.text_com_gray));
    mvewBottomLine2.setBackgroundResource(R.drawable.tabline_progress_gray);
    mllayoutPlayDetil = (LinearLayout) view.findViewById(R.id.video_detail_miniplaye_container);
    mPlayOttGuidrL = (RelativeLayout) view.findViewById(R.id.play_ott_guid);
    ViewUtils.adaptView(mPager);
    ViewUtils.adaptView(mPlayOttGuidrL);
    ViewUtils.adaptView(mllayoutPlayDetil);
    mllayoutPlayDetil.getViewTreeObserver().addOnGlobalLayoutListener(new DetilMovieNewFragmentClosure19(this));
    mivewPlay = (ImageView) view.findViewById(R.id.imgvew_play);
    mllayoutPlayer = (LinearLayout) view.findViewById(R.id.llayout_player_container);
    expriedTimeView = (TextView) view.findViewById(R.id.expried_time);
    ViewUtils.adaptView(mivewPlay);
    ViewUtils.adaptView(expriedTimeView);
    ViewUtils.adaptView(mllayoutPlayer);

    ViewUtils.adaptView(view.findViewById(R.id.id_horizontalScrollView));
    ViewUtils.adaptView(mLinearLayout);

    mtxtvewGenre = (TextView) mvewDetail.findViewById(R.id.video_detail_info_genre);
    mimgAdvisory = (ImageView) mvewDetail.findViewById(R.id.video_detail_info_ratingid);
    mtxtAdvisory = (TextView) mvewDetail.findViewById(R.id.video_txtdetail_info_ratingid);
    mtxtvewDirector = (TextView) mvewDetail.findViewById(R.id.video_detail_info_director);

    mtxtvewPrice = (TextView) mvewDetail.findViewById(R.id.video_detail_info_price);
    mtxtvewVideoLength = (TextView) mvewDetail.findViewById(R.id.video_detail_info_length);
    mtxtvewWriters = (TextView) mvewDetail.findViewById(R.id.video_detail_info_writers);
    mtxtvewStars = (TextView) mvewDetail.findViewById(R.id.video_detail_info_stars);
    mRatingbar = (RatingBar) mvewDetail.findViewById(R.id.ratingbar);
    mAvailableDateTxt = (TextView) mvewDetail.findViewById(R.id.video_detail_tabdetail_available_txt);
    mAvaliableDatell = (LinearLayout) mvewDetail.findViewById(R.id.video_detail_tabdetail_available_ll);
    ViewUtils.adaptView(mAvaliableDatell);

    ViewUtils.adaptView(mtxtvewGenre);
    ViewUtils.adaptView(mAvailableDateTxt);
    ViewUtils.adaptView(mimgAdvisory);
    ViewUtils.adaptView(mtxtAdvisory);
    ViewUtils.adaptView(mtxtvewDirector);
    ViewUtils.adaptView(mtxtvewPrice);
    ViewUtils.adaptView(mtxtvewVideoLength);
    ViewUtils.adaptView(mtxtvewWriters);
    ViewUtils.adaptView(mtxtvewStars);
    ViewUtils.adaptView(mRatingbar);

    ViewUtils.adaptView(mvewDetail.findViewById(R.id.genre));
    ViewUtils.adaptView(mvewDetail.findViewById(R.id.director));
    ViewUtils.adaptView(mvewDetail.findViewById(R.id.starring));
    ViewUtils.adaptView(mvewDetail.findViewById(R.id.advisory));
    ViewUtils.adaptView(mvewDetail.findViewById(R.id.rating));
    ViewUtils.adaptView(mvewDetail.findViewById(R.id.price));
    ViewUtils.adaptView(mvewDetail.findViewById(R.id.copyright));

    StarRatingStyler.applyStyle(
        mRatingbar,
        ResourceUtils.getDrawable(R.drawable.detail_popup_star_color_small),
        ResourceUtils.getDrawable(R.drawable.detail_popup_star_normal_small));
    mRatingbar.setNumStars(5);

    mtxtvewDescription = (TextView) mvewDetail.findViewById(R.id.video_detail_desc);
    ViewUtils.adaptView(mtxtvewDescription);

    mivewCoptRightImage = (ImageView) mvewDetail
        .findViewById(R.id.video_detail_info_copy_right);
    // 推荐影片
    mllayoutRecoDirCondations =
        (LinearLayout) mvewRecommendations.findViewById(R.id.llRecDirector_contaioner);
    mllayoutRecoStarsCondations =
        (LinearLayout) mvewRecommendations.findViewById(R.id.llRecStars_contaioner);
    mllayoutRecoMayLikesCondations =
        (LinearLayout) mvewRecommendations.findViewById(R.id.llMb_Likes_contaioner);
    mtxtvewRlDirector = (TextView) mvewRecommendations.findViewById(R.id.rec_director_text);
    mlistRecommendation =
        (RecommendGridView) mvewRecommendations.findViewById(R.id.video_detail_rec_director_grid);
    // Tablets show five recommendation columns and phones three, matching the poster widths
    // computed in RecomAdapterVideo.getView.
    if (DeviceUtils.isPad(_mActivity)) {
      mlistRecommendation.setNumColumns(5);
    } else {
      mlistRecommendation.setNumColumns(3);

    }
    mtxtvewRlStars = (TextView) mvewRecommendations.findViewById(R.id.rec_stars_text);
    mlistRecStars =
        (RecommendGridView) mvewRecommendations.findViewById(R.id.video_detail_rec_stars_grid);
    mlistRecMayLikes =
        (RecommendGridView) mvewRecommendations.findViewById(R.id.video_detail_mb_likes_grid);

    // One empty list is added to malstMoviesArray, and the loop then makes one adapter for each
    // list it holds. bindDataToViewFromEPGRecommend later refills a list by index.
    ArrayList<VodProgram> arglist = new ArrayList<VodProgram>();
    malstMoviesArray.add(arglist);
    mRecomAdapterVideoList = new ArrayList<RecomAdapterVideo>();
    for (int i = 0; i < malstMoviesArray.size(); i++) {
      RecomAdapterVideo adaterVideo = new RecomAdapterVideo(DetilMovieNewFragment.this, malstMoviesArray.get(i), false);
      // mstrRecommendServer is set to null just before the check, so each adapter is marked as fed
      // from the EPG.
      mstrRecommendServer = null;
      if (TextUtils.isEmpty(mstrRecommendServer)) {
        adaterVideo.setRecommendationFromEPG(true);
        mlistRecommendation.setVisibility(View.VISIBLE);

      } else {
        adaterVideo.setRecommendationFromEPG(false);
      }
      mRecomAdapterVideoList.add(adaterVideo);
    }

    if (mRecomAdapterVideoList != null) {
      mlistRecommendation.setAdapter(mRecomAdapterVideoList.get(0));
    }
    ViewUtils.adaptView(mtxtvewRlDirector);
    ViewUtils.adaptView(mlistRecommendation);
    ViewUtils.adaptView(mtxtvewRlStars);
    ViewUtils.adaptView(mlistRecStars);
    ViewUtils.adaptView(mlistRecMayLikes);
    ViewUtils.adaptView(mivewCoptRightImage);
    ViewUtils.adaptView(mllayoutRecoDirCondations);
    ViewUtils.adaptView(mllayoutRecoStarsCondations);
    ViewUtils.adaptView(mllayoutRecoMayLikesCondations);
    ViewUtils.adaptView(mvewRecommendations.findViewById(R.id.re_scro_view));
    ViewUtils.adaptView(mvewRecommendations.findViewById(R.id.rl_rec_directo_header));
    ViewUtils.adaptView(mvewRecommendations.findViewById(R.id.rl_rec_stars_header));
    ViewUtils.adaptView(mvewRecommendations.findViewById(R.id.rl_mb_likes_header));
    ViewUtils.adaptView(mvewRecommendations.findViewById(R.id.recomment_contaioner));
    ViewUtils.adaptView(mvewRecommendations.findViewById(R.id.llRecDirector_contaioner));
    ViewUtils.adaptView(mvewRecommendations.findViewById(R.id.llRecStars_contaioner));
    ViewUtils.adaptView(mvewRecommendations.findViewById(R.id.llMb_Likes_contaioner));
    InitViewPager();
    InitImageView(view);
    createStbWindow();
    mllayoutLoginHint = (LinearLayout) view.findViewById(R.id.llayout_small_screen_order_hint);
    mtxtLoginHint = (TextView) view.findViewById(R.id.txtvew_small_screen_order_hint);
    mbtnLogin = (Button) view.findViewById(R.id.btn_small_screen_order_hint);

    ViewUtils.adaptView(mllayoutLoginHint);

    ViewUtils.adaptView(mtxtLoginHint);

    ViewUtils.adaptView(mbtnLogin);

    // The configured level image names are split on commas and then reversed. Example: "a,b,c"
    // becomes "c", "b", "a", so index 1 from getAdvisoryDrawable selects "b".
    mstrLevelImg = AccountManager.getInstance().getConfigValue("Parent_Control_Limit_Level_Img");

    if (!TextUtils.isEmpty(mstrLevelImg)) {
      mstrLevelImgArr2 = mstrLevelImg.split(",");
    }
    mstrLevelImgArr = reverseArray2(mstrLevelImgArr2);
    return view;
  }

  private void InitViewPager() {
    mlistViews = new ArrayList<View>();
    // Both pages start fully transparent; showWithFadeIn brings them in once data arrives.
    mvewDetail.setAlpha(0.0f);
    mlistViews.add(mvewDetail);
    mvewRecommendations.setAlpha(0.0f);
    mlistViews.add(mvewRecommendations);
    mPager.setAdapter(new MyPagerAdapter(mlistViews));
    mPager.setCurrentItem(0);
    mPager.setOnPageChangeListener(new MyOnPageChangeListener());
  }

  private void InitImageView(View view) {
    mivewCursor = (ImageView) view.findViewById(R.id.cursor);
    // Example: a 1080 px wide screen and a 100 px bitmap give miOffset = (540 - 100) / 2 = 220 and
    // miTabRight = 540, which centres the cursor under each half.
    miBmpW =
        BitmapFactory.decodeResource(getResources(), R.drawable.video_detail_tab_indicator).getWidth();
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    miOffset = (dm.widthPixels / 2 - miBmpW) / 2;
    miTabRight = miOffset * 2 + miBmpW;
    Matrix matrix = new Matrix();
    matrix.postTranslate(miOffset, 0);
    mivewCursor.setImageMatrix(matrix);
  }

  public void createStbWindow() {
    // The set-top box popup is built once, with this as its listener, so onSTBSelected receives
    // the user's choice.
    mStbDialog = new StbSelectPopup(getActivity());
    String txt = getString(R.string.stb_choose_ott_pop);
    mStbDialog.setTitle(txt);
    mStbDialog.setListener(this);
  }

  /**
   * 数组逆序
   */
  private static String[] reverseArray2(String[] array1) {
    // Returns a new array in reverse order; an empty input gives an empty array.
    String[] array2 = new String[array1.length];
    for (int i = 0; i < array1.length; i++) {
      array2[i] = array1[array1.length - i - 1];
    }
    return array2;
  }

  @Override
  public void onStart() {
    Logger.debug("test", "detail onStart");
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.debug("DetilMovie", "GetVideo == " + getVideo());
    // The soft keyboard is hidden using the description view's window token, and a screen view is
    // recorded when the tracker exists.
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mtxtvewDescription.getWindowToken(), 0);
    if (mTracker != null) {
      mTracker.setScreenName("Vidora.DETAIL MOVIES");
      mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    if (null != logger) {
      logger.logEvent("View_Vidora_DetailMovies");
    }

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    Log.d("test", "detail onConfigurationChanged");
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onStop() {
    Logger.debug("test", "detail onStop");
    super.onStop();
  }

  public void setOttFlag(boolean ottFlag) {
    mbsOttFlag = ottFlag;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /*
   * 选择ott盒子播放电影
   */
  @Override
  public void onSTBSelected() {
    // Pushes the OTT program to a set-top box. An empty OTT URL does nothing, and the guest user
    // with no selected device only sees the tip.
    if (mstrOttPlayUrl == null || "".equals(mstrOttPlayUrl)) {
      Logger.info("DetailMovieNewFragment", "strOttPlayUrl  = null");
      return;
    }

    if (DlnaManager.getInstance().getCurrentDevice() == null && mPreference.getUserName().equals("guestphone")) {
      AlertDialogHelper.showTip(getActivity().getApplicationContext());
      return;
    } else {
      String programcode = "";
      String columncode = "";
      // Reads the parameters from the OTT URL. Example: "x=1&strProgramid=P1&strColumnid=C1" gives
      // the push string "pushtype=1&strProgramid=P1&strColumnid=C1".
      String[] params = mstrOttPlayUrl.split("&");
      for (int j = 0; j < params.length; j++) {
        if (params[j].contains("strProgramid")) {
          programcode = params[j].split("=", -1)[1];
        } else if (params[j].contains("strColumnid")) {
          columncode = params[j].split("=", -1)[1];
        } else {
          if (!"".equals(columncode) && !"".equals(programcode)) {
            break;
          }
        }
      }
      String str5 = "&strProgramid=" + programcode;

      String str6 = "&strColumnid=" + columncode;

      String pushUrl = "pushtype=1" + str5 + str6;
      Logger.info("pushUrl = ", pushUrl);
      DlnaManager.getInstance().sendPlay(pushUrl);
    }
  }

  public void setOnBackRefreshListener(IOnBackRefreshListener listener) {
    mListener = listener;
  }

  public void initBottomView() {
    // Rebuilds the bar from malstBottomItems, removing old views first. Icons for PREVIEW and
    // FAVOURITE follow the first detail's trailer and favorite flags.
    mLinearLayout.removeAllViews();
    WindowManager wm = (WindowManager) _mActivity.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);
    int nScreenWidth = outMetrics.widthPixels;
    LinearLayout.LayoutParams two_params;
    for (int i = 0; i < malstBottomItems.size(); i++) {
      View convertView = LayoutInflater.from(_mActivity).inflate(R.layout.tab_bottom_item, null);
      // Up to five items share the screen width; more than five take one fifth each and overflow
      // the surrounding horizontal scroll view. Example: 1080 px with 4 items gives 270 px each,
      // and with 7 items 216 px each.
      if (malstBottomItems.size() > 5) {
        two_params = new LinearLayout.LayoutParams(nScreenWidth / 5, LinearLayout.LayoutParams.MATCH_PARENT);
        mLinearLayout.addView(convertView, two_params);
      } else {
        two_params =
            new LinearLayout.LayoutParams(nScreenWidth / malstBottomItems.size(), LinearLayout.LayoutParams.MATCH_PARENT);
        mLinearLayout.addView(convertView, two_params);
      }
      ImageView imageView = (ImageView) convertView.findViewById(R.id.id_index_gallery_item_image);
      TextView textView = (TextView) convertView.findViewById(R.id.id_index_gallery_item_text);
      ViewUtils.adaptView(imageView);
      ViewUtils.adaptView(textView);
      textView.setText(malstBottomItems.get(i).getItemName());
      // Each view gets its list index as id and its BottomItem as tag, and the click callback
      // receives the item.
      convertView.setId(i);
      convertView.setTag(malstBottomItems.get(i));
      // Items are matched by display name, so renaming "PREVIEW" or "FAVOURITE" would drop their
      // special icons. Without details, every item uses its default drawable.
      if (malstVodDetails != null && malstVodDetails.size() > 0 && malstVodDetails.get(0) != null) {
        if (malstBottomItems.get(i).getItemName().equals("PREVIEW")) {
          mvewPreView = convertView;
          // Trailer flag "0" greys out the preview item and makes it unclickable; flag "1" gives
          // it the active trailer style.
          if ("0".equals(malstVodDetails.get(0).getTrailerFlag())) {
            mvewPreView.findViewById(R.id.id_index_gallery_item_image).setBackgroundResource(
                R.drawable.video_detail_bottombtn_preview_normal_gray);
            mvewPreView.setClickable(false);
            textView.setTextColor(_mActivity.getResources().getColor(R.color.text_grey_new2));
          } else if ("1".equals(malstVodDetails.get(0).getTrailerFlag())) {
            mvewPreView.findViewById(R.id.id_index_gallery_item_image).setBackgroundResource(
                R.drawable.bottom_btn_trailer_style);
          }
        } else if (malstBottomItems.get(i).getItemName().equals("FAVOURITE")) {
          mvewFavorite = convertView;
          if ("0".equals(malstVodDetails.get(0).getFavoriteFlag())) {
            mvewFavorite.findViewById(R.id.id_index_gallery_item_image).setBackgroundResource(
                R.drawable.bottom_btn_unfav_style);
          } else if ("1".equals(malstVodDetails.get(0).getFavoriteFlag())) {
            mvewFavorite.findViewById(R.id.id_index_gallery_item_image).setBackgroundResource(
                R.drawable.bottom_btn_fav_style);
          }
        } else {
          imageView.setBackgroundResource(malstBottomItems.get(i).getDrawableId());
        }
      } else {
        imageView.setBackgroundResource(malstBottomItems.get(i).getDrawableId());
      }

      final BottomItem bottmoItem = malstBottomItems.get(i);
      convertView.setOnClickListener(new DetilMovieNewFragmentClosure20(this, bottmoItem));
    }
  }

  final void onBottomItemClick(BottomItem bottomItem) {
    // Clicks are ignored while mbIsClickable is false. Actions that need an account show the login
    // tip to guests and otherwise run through DeviceUtils.execute.
    if (!mbIsClickable) {
      Logger.debug(STR_TAG_LOG, "Clickable is false");
      return;
    }

    switch (bottomItem) {
      case BUY:
        // operationTimeLimit is called only for its effect on mlLastClickTime; its return value
        // does not stop the action.
        operationTimeLimit();

        if (mPreference.isLogin()) {
          DeviceUtils.execute(new DetilMovieNewFragmentClosure21(this));
        } else {
          AlertDialogHelper.showTip(_mActivity);
        }

        break;

      case RENT:
        operationTimeLimit();
        if (mPreference.isLogin()) {
          DeviceUtils.execute(new DetilMovieNewFragmentClosure22(this));
        } else {
          AlertDialogHelper.showTip(_mActivity);
        }
        break;

      case PURCHASE:
        operationTimeLimit();
        if (mPreference.isLogin()) {
          DeviceUtils.execute(new DetilMovieNewFragmentClosure23(this));
        } else {
          AlertDialogHelper.showTip(_mActivity);
        }
        break;

      case PREVIEW:// trailer
        // Preview does nothing without details or when the trailer flag is "0"; otherwise it goes
        // straight to playTrail, with no login check.
        if ((malstVodDetails == null) || (malstVodDetails.size() == 0)
            || ("0".equals(malstVodDetails.get(0).getTrailerFlag()))) {
          // 无预览
          Logger.debug(STR_TAG_LOG, "this mVideo does not have trailer!");
          return;
        }
        playTrail();
        break;

      case FAVORITE:
        if (mPreference.isLogin()) {
          DeviceUtils.execute(new DetilMovieNewFragmentClosure24(this));
        } else {
          AlertDialogHelper.showTip(_mActivity);
        }

        break;

      case RATE:
        operationTimeLimit();

        if (mPreference.isLogin()) {
          DeviceUtils.execute(new DetilMovieNewFragmentClosure25(this));
        } else {
          AlertDialogHelper.showTip(_mActivity);
        }

        break;

      case DOWNLOAD:
        operationTimeLimit();

        if (mPreference.isLogin()) {
          DeviceUtils.execute(new DetilMovieNewFragmentClosure26(this));
        } else {
          AlertDialogHelper.showTip(_mActivity);
        }
        break;
      default:
        break;
    }
  }

  /*
   * 添加或删除
   */
  final void addOrDelFavorite() {

    // Favorite flag "0" adds and "1" removes; any other value does nothing. malstVodDetails must
    // not be null here.
    if (malstVodDetails.size() > 0 && malstVodDetails.get(0) != null) {
      if ("0".equals(malstVodDetails.get(0).getFavoriteFlag())) {
        doAddFavorite();
      } else if ("1".equals(malstVodDetails.get(0).getFavoriteFlag())) {
        doDelFavorite();
      }

    }
  }

  /*
   * 评分
   */
  final void toRate() {

    // The rating popup opens at zero stars, anchored to the bottom bar.
    RatingPopup popup = new RatingPopup(getActivity(), 0.0f, new DetilMovieNewFragmentClosure27(this));

    popup.showAt(mLinearLayout);
  }

  /*
   * 下载
   */
  final void showDownloadView() {

    if (malstVodDetails == null || malstVodDetails.size() < 1) {
      return;
    }

    View v_choose = mvewDetail;
    // Mobile data asks for confirmation before showing the download view, and WIFI shows it
    // directly. Any other network type, or no active network, does nothing.
    ConnectivityManager connectivityManager = (ConnectivityManager) this.getActivity().
        getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
    if (activeNetInfo != null) {
      String netType = activeNetInfo.getTypeName();
      if (netType.equalsIgnoreCase("mobile")) {
        ConfirmDialog dialog = new ConfirmDialog(this.getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setTitle(R.string.change_confirm);
        dialog.setMessage(R.string.permit_2G_3G_network_download_confirm);
        dialog.setPositiveButton(R.string.confirm, new DetilMovieNewFragmentClosure28(this));

        dialog.setNegativeButton(R.string.common_cancel, null);
        dialog.show();
      } else if (netType.equalsIgnoreCase("WIFI")) {
        mVideoDetailDownloadView.show(malstVodDetails);
      }
    }
  }

  private void showWithFadeIn() {
    // All three areas fade from 0 to 1 over 200 ms.
    AnimationUtil.fadeAlpha(mLinearLayout, 0.0f, 1.0f, 200);
    AnimationUtil.fadeAlpha(mvewDetail, 0.0f, 1.0f, 200);
    AnimationUtil.fadeAlpha(mvewRecommendations, 0.0f, 1.0f, 200);
  }

  final void refreshBottomView() {
    // Rebuilds the bottom items. Purchase buttons appear only when no detail has auth code "0".
    // Each one takes the first product of its order type found on a detail that is not free: "3"
    // gives RENT, "7" gives BUY and "0" gives SUBSCRIBE.
    malstBottomItems.clear();
    boolean hasFreeFlag = false;
    for (int i = 0; i < malstVodDetails.size(); i++) {
      if (TextUtils.equals("0", malstVodDetails.get(i).getAuthReturnCode())) {
        hasFreeFlag = true;
        break;
      }
    }

    // Example: details with auth codes "5" and "98", carrying products of types "7" and "3",
    // produce RENT then BUY, and both chosen products are stored in their fields.
    if (!hasFreeFlag) {
      boolean hasRent = false;

      for (int i = 0; i < malstVodDetails.size(); i++) {
        if (!hasRent) {
          if (!TextUtils.equals("0", malstVodDetails.get(i).getAuthReturnCode())) {
            for (int j = 0; j < malstVodDetails.get(i).getProductList().size(); j++) {
              if (TextUtils.equals(
                  "3", ((Product) malstVodDetails.get(i).getProductList().get(j)).getOrderType())
                  ) {
                hasRent = true;
                mPPVProduct = (Product) malstVodDetails.get(i).getProductList().get(j);
                malstBottomItems.add(BottomItem.RENT);
                break;
              }
            }
          }
        } else {
          break;
        }
      }

      boolean hasBuy = false;
      for (int i = 0; i < malstVodDetails.size(); i++) {
        if (!hasBuy) {
          if (!TextUtils.equals("0", malstVodDetails.get(i).getAuthReturnCode())) {
            for (int j = 0; j < malstVodDetails.get(i).getProductList().size(); j++) {
              if (TextUtils.equals(
                  "7", ((Product) malstVodDetails.get(i).getProductList().get(j)).getOrderType())
                  ) {
                hasBuy = true;
                mESTProduct = (Product) malstVodDetails.get(i).getProductList().get(j);
                malstBottomItems.add(BottomItem.BUY);
                break;
              }
            }
          }
        } else {
          break;
        }
      }

      boolean hasSubscribe = false;
      for (int i = 0; i < malstVodDetails.size(); i++) {
        if (!hasSubscribe) {
          if (!TextUtils.equals("0", malstVodDetails.get(i).getAuthReturnCode())) {
            for (int j = 0; j < malstVodDetails.get(i).getProductList().size(); j++) {
              if (TextUtils.equals(
                  "0", ((Product) malstVodDetails.get(i).getProductList().get(j)).getOrderType())
                  ) {
                hasSubscribe = true;
                mPurchaseProduct = (Product) malstVodDetails.get(i).getProductList().get(j);
                malstBottomItems.add(BottomItem.PURCHASE);
                break;
              }
            }
          }
        } else {
          break;
        }
      }
    }

    // The four general items are always added after any purchase items, so the bar holds four to
    // seven items.
    malstBottomItems.add(BottomItem.PREVIEW);
    malstBottomItems.add(BottomItem.FAVORITE);
    malstBottomItems.add(BottomItem.RATE);
    malstBottomItems.add(BottomItem.DOWNLOAD);

    initBottomView();
  }

  private void refreshDetailView() {

    // Does nothing unless the first detail exists. mTracker and logger are used without null
    // checks below, so onCreate must have set both.
    if (malstVodDetails == null || malstVodDetails.size() <= 0 || malstVodDetails.get(0) == null) {
      return;
    }
    if (TextUtils.isEmpty(malstVodDetails.get(0).getAdvisory())) {
      mAdvisory = "";
    } else {
      mAdvisory = malstVodDetails.get(0).getAdvisory();
    }
    if (TextUtils.isEmpty(malstVodDetails.get(0).getRatingId())) {
      mRatingid = "";
    } else {
      mRatingid = malstVodDetails.get(0).getRatingId();
    }
    mTracker.send(new HitBuilders.EventBuilder().setCategory("Movies").setAction("MoviesDetil")
        .setLabel(malstVodDetails.get(0).getProgramName()).build());
    logger.logEvent("Vidora_Movies_MoviesDetail_" + malstVodDetails.get(0).getProgramName());

    mtxtvewHeaderTitle.setText(malstVodDetails.get(0).getProgramName());
    mtxtvewGenre.setText(malstVodDetails.get(0).getGenre());

    //显示可用日期
    if ("20".equals(malstVodDetails.get(0).getStatusCode())
        && malstVodDetails.get(0).getColumnCode().equals(
        AppConfig.getConfig("COMING_SOON_Column_Code"))) {

      // The available date is shown only for status "20" in the configured coming-soon column. It
      // is the online time plus three days, written as dd/MM/yyyy; a parse failure leaves the text
      // unchanged.
      mAvaliableDatell.setVisibility(View.VISIBLE);
      String startTime = malstVodDetails.get(0).getOnlineTime();
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

      Date date = null;
      try {
        date = formatter.parse(startTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, 3);
        Date d = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
            "dd/MM/yyyy");
        String useTime = dateFormat.format(d);
        mAvailableDateTxt.setText(useTime);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else {
      mAvaliableDatell.setVisibility(View.GONE);
    }

    mtxtvewDirector.setText(malstVodDetails.get(0).getDirector());
    mtxtvewStars.setText(malstVodDetails.get(0).getActors());

    // The key "ratingId:advisory" picks a bundled image first. Failing that, a non-zero rating id
    // loads a remote image from the configured list, if the index is in range, and shows the
    // advisory text; otherwise both advisory views are hidden.
    if (getAdvisoryRating(mRatingid + ":" + mAdvisory) == 0) {
      // A rating id that is not numeric throws here, and the exception is not caught in this
      // method.
      if (!TextUtils.isEmpty(mRatingid) && Integer.parseInt(mRatingid) != 0) {
        if (getAdvisoryDrawable(malstVodDetails.get(0).getRatingId()) < mstrLevelImgArr.length) {
          Glide.with(AppContext.getContext())
              .load(AccountManager.getInstance().getImageServerUrl()
                  + "images/"
                  + mstrLevelImgArr[getAdvisoryDrawable(malstVodDetails.get(0).getRatingId())]
              )
              .into(mimgAdvisory);
        }
        mtxtAdvisory.setText(malstVodDetails.get(0).getAdvisory());
      } else {
        mimgAdvisory.setVisibility(View.GONE);
        mtxtAdvisory.setVisibility(View.GONE);
      }
    } else {
      mimgAdvisory.setImageResource(getAdvisoryRating(mRatingid + ":" + mAdvisory));
      mtxtAdvisory.setVisibility(View.GONE);
    }
    mtxtvewDescription.setText(malstVodDetails.get(0).getDescription());

    Logger.debug(STR_TAG_LOG, "posterfilelist is " + malstVodDetails.get(0).getPosterFileList());

    // Variant "5" of the poster file list is loaded, with the default image shown while it loads.
    String filePathNew = DeviceUtils.getPosterUrl(malstVodDetails.get(0).getPosterFileList(), "5");
    Logger.debug(STR_TAG_LOG, "filepath is " + filePathNew);
    Glide.with(AppContext.getContext())
        .load(filePathNew)
        .placeholder(R.drawable.detail_movie_play_default2)
        .into(mivewBigPoter);
    // A formatted duration above 10 marks the program as a movie, otherwise as music. mbIsMusic
    // then adds "isMusic" to the play bundle.
    String durationInMin = DateParser.formatDuration(malstVodDetails.get(0).getDuration(), "HH:mm:ss");
    Logger.debug(STR_TAG_LOG, "durationInMin is " + durationInMin);
    try {
      // 评分
      if (!StringUtils.isEmpty(malstVodDetails.get(0).getRatingCount())
          && !StringUtils.isEmpty(malstVodDetails.get(0).getRatingSum())) {
        // Any parse failure in the rating counts or the duration falls through to the catch, which
        // shows 3 stars.
        miRatingSum = Integer.parseInt(malstVodDetails.get(0).getRatingSum());
        miRatingNum = Integer.parseInt(malstVodDetails.get(0).getRatingCount());
      }
      if (miRatingNum == 0) {
        mRatingbar.setRating(0f);
      } else {
        mRatingbar.setRating(miRatingSum * 1.0f / miRatingNum / 2.0f);
      }

      if (!TextUtils.isEmpty(durationInMin)) {
        if (Integer.parseInt(durationInMin) > 10) {
          mbIsMusic = false;
        } else {
          mbIsMusic = true;
        }
      }
    } catch (Exception e) {
      mRatingbar.setRating(3.0f);
    }
    Logger.debug(STR_TAG_LOG, "ratingsum is " + miRatingSum + "   miRatingNum is "
        + miRatingNum + "   starlevel is "
        + malstVodDetails.get(0).getStarLevel());

  }

  private int getAdvisoryRating(String mAdvisoryTemp) {
    // Exact match on "ratingId:advisory", including comma order, so "128:S,V" and "128:SV" share
    // an image while "128:V,S" has its own. Unmatched keys return 0.
    switch (mAdvisoryTemp) {
      case "1:":
        return R.drawable.fpb_a;
      case "2:":
        return R.drawable.fpb_pg;
      case "2:L":
        return R.drawable.fpb_pgl;
      case "2:S,L":
        return R.drawable.fpb_pgsl;
      case "2:V":
        return R.drawable.fpb_pgv;
      case "4:":
        return R.drawable.fpb_7_9;
      case "8:":
        return R.drawable.fpb_10_12;
      case "16:L,V":
        return R.drawable.fpb_10lv;
      case "16:N":
        return R.drawable.fpb_10n;
      case "16:S,N":
        return R.drawable.fpb_10sn;
      case "16:V":
        return R.drawable.fpb_10v;
      case "16:":
        return R.drawable.fpb_10;
      case "32:L,N":
        return R.drawable.fpb_13ln;
      case "32:L":
        return R.drawable.fpb_13l;
      case "32:N":
        return R.drawable.fpb_13n;
      case "32:N,V":
        return R.drawable.fpb_13nv;
      case "32:P,G":
        return R.drawable.fpb_13pg;
      case "32:S,L":
        return R.drawable.fpb_13sl;
      case "32:V,L":
        return R.drawable.fpb_13vl;
      case "32:V":
        return R.drawable.fpb_13v;
      case "32:":
        return R.drawable.fpb_13;
      case "64:L,P":
        return R.drawable.fpb_16lp;
      case "64:N":
        return R.drawable.fpb_16n;
      case "64:V,L,N":
        return R.drawable.fpb_16vln;
      case "64:V,S":
        return R.drawable.fpb_16vs;
      case "64:":
        return R.drawable.fpb_16;
      case "128:L,V,N":
        return R.drawable.fpb_18lvn;
      case "128:S":
        return R.drawable.fpb_18s;
      case "128:S,N,L":
        return R.drawable.fpb_18snl;
      case "128:S,N":
        return R.drawable.fpb_18sn;
      case "128:SV":
      case "128:S,V":
        return R.drawable.fpb_18sv;
      case "128:V,S":
        return R.drawable.fpb_18vs;
      default:
        return 0;
    }
  }

  private void initialWaiting() {
    // A new non-cancelable spinner is created on each call and replaces the reference, so
    // dismissWaitingDialog closes only the newest one.
    mWaitingProgressDia = new ProgressDialog(_mActivity);
    mWaitingProgressDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    mWaitingProgressDia.setMessage(getResources().getString(R.string.play_activity_play_load_data));
    mWaitingProgressDia.setIcon(0);
    mWaitingProgressDia.setCanceledOnTouchOutside(false);
    mWaitingProgressDia.setCancelable(false);
    mWaitingProgressDia.show();
  }

  final void dismissWaitingDialog() {
    // Safe to call before any waiting dialog exists; in that case it only logs a warning.
    if (null != mWaitingProgressDia) {
      mWaitingProgressDia.dismiss();
    } else {
      Logger.warn("ErrCode", "mWaitingProgressDia is null.");
    }
  }

  @Subscribe
  public void onEventMainThread(MainThreadEvent eentMainThreadEvent) {
    // Any MainThreadEvent reloads the detail for the program code in the arguments.
    String strVid = getArguments().getString(STR_INPUT_KEY_PROGRAMCODE);
    getVodDetailInfo(strVid);
  }

  /**
   * keyBack calls this before it handles back, so the previous screen can refresh its data.
   */
  public interface IOnBackRefreshListener {
    public void onToRefreshDate();
  }

  /**
   * Items of the bottom bar: a default drawable plus the display name that initBottomView shows
   * and matches on.
   */
  enum BottomItem {

    BUY(R.drawable.bottom_btn_buy_style, "BUY"), RENT(R.drawable.bottom_btn_buy_style, "RENT"), PURCHASE(
        R.drawable.bottom_btn_buy_style,
        "SUBSCRIBE"),
    PREVIEW(R.drawable.bottom_btn_trailer_style, "PREVIEW"), FAVORITE(
        R.drawable.bottom_btn_unfav_style,
        "FAVOURITE"), RATE(R.drawable.bottom_btn_rating_style, "RATE"), DOWNLOAD(
        R.drawable.bottom_btn_download_style,
        "DOWNLOAD");

    private int drawableId;
    private String itemName;

    BottomItem(int drawableId, String itemName) {
      this.drawableId = drawableId;
      this.itemName = itemName;
    }

    public int getDrawableId() {
      return drawableId;
    }

    /**
     * Enum constants are shared across the process, so these setters change the item for every
     * later use, not just for one bar.
     */
    public void setDrawableId(int drawableId) {
      this.drawableId = drawableId;
    }

    public String getItemName() {
      return itemName;
    }

    public void setItemName(String itemName) {
      this.itemName = itemName;
    }
  }

  /**
   * Records how the detail was opened; it is stored through setType and read back through getType.
   */
  public enum OpenType {
    /**
     * 当做一个Fragment来启动
     */
    FRAGMENT,
    /**
     * 当做一个Activity来启动 包括推荐里面的打开详情都是用Activity
     */
    ACTIVITY,
    /**
     * 通过推荐里面
     */
    RECOMMENDATION
  }

  /**
   * Grid adapter for recommended programs. It shows at most six, and builds poster URLs
   * differently for EPG and for server sources.
   */
  class RecomAdapterVideo extends BaseAdapter {
    Fragment mfragment;
    private ArrayList<VodProgram> malstVideos;
    private LayoutInflater mInflater;
    private boolean mbIsRecommendation = false;
    private boolean mbIsRecommendationFromEPG = true;

    /**
     * The two-argument constructor leaves mbIsRecommendation false; onCreateView uses the
     * three-argument one.
     */
    public RecomAdapterVideo(Fragment fragment, ArrayList<VodProgram> alstVideo) {
      this.malstVideos = alstVideo;
      this.mfragment = fragment;
      mInflater =
          (LayoutInflater) DetilMovieNewFragment.this._mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 外部调用带标示位的
     */
    public RecomAdapterVideo(Fragment fragment, ArrayList<VodProgram> alstVideo, boolean isRecommendation) {
      this.mfragment = fragment;
      this.malstVideos = alstVideo;
      this.mbIsRecommendation = isRecommendation;
      mInflater =
          (LayoutInflater) DetilMovieNewFragment.this._mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
      // A null list counts as empty, and any list longer than six shows only its first six.
      if (malstVideos == null) {
        return 0;
      } else if (malstVideos.size() > 6) {
        return 6;
      } else {
        return malstVideos.size();
      }
    }

    @Override
    public Object getItem(int position) {
      // Position is not range-checked here; getCount keeps the grid within the list.
      if (malstVideos == null) {
        return null;
      } else {
        return malstVideos.get(position);
      }
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      final ViewHolder holder;
      // New cells are sized from the screen. Example: a 1080 px phone gives (1080 - 60) / 3 = 340
      // px wide and 340 * 4 / 3 = 453 px high, and the item takes the image's width.
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.home_video_item, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
            AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        convertView.setLayoutParams(params);
        convertView.setLayoutParams(params);
        holder.mrllayoutImg =
            (RelativeLayout) convertView.findViewById(R.id.img_rlayout);
        holder.mrllayoutItem =
            (RelativeLayout) convertView.findViewById(R.id.home_video_item_fl);
        holder.mimgImageView = (ImageView) convertView.findViewById(R.id.poster_img);
        holder.mtxtTitle = (TextView) convertView.findViewById(R.id.title_txt);
        holder.mtxtRating = (TextView) convertView.findViewById(R.id.rating_txt);
        Glide.with(AppContext.getContext())
            .load(Integer.valueOf(R.drawable.default_poster_thumb))
            .into(holder.mimgImageView);
        int windowWidth =
            DetilMovieNewFragment.this._mActivity.getWindowManager().getDefaultDisplay().getWidth();
        int windowHeight =
            DetilMovieNewFragment.this._mActivity.getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams imgParams =
            (RelativeLayout.LayoutParams) holder.mrllayoutImg.getLayoutParams();
        RelativeLayout.LayoutParams itemParams =
            (RelativeLayout.LayoutParams) holder.mrllayoutItem.getLayoutParams();
        if (DeviceUtils.isPad(DetilMovieNewFragment.this._mActivity)) {
          windowWidth = windowWidth - 100;
          imgParams.width = windowWidth / 5;
        } else {
          windowWidth = windowWidth - 60;
          imgParams.width = windowWidth / 3;
        }
        imgParams.height = imgParams.width * 4 / 3;
        itemParams.width = imgParams.width;
        holder.mrllayoutImg.setLayoutParams(imgParams);
        holder.mrllayoutItem.setLayoutParams(itemParams);
        ViewUtils.adaptView(holder.mtxtRating);
        ViewUtils.adaptView(holder.mtxtTitle);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
        // A recycled cell gets the default thumbnail before the new poster loads, so the old
        // poster is not seen in its place.
        Glide.with(AppContext.getContext())
            .load(Integer.valueOf(R.drawable.default_poster_thumb))
            .into(holder.mimgImageView);
      }
      VodProgram mVideo = (VodProgram) getItem(position);

      if (mVideo != null) {
        if (mbIsRecommendationFromEPG) {
          if (!StringUtils.isEmpty(mVideo.getPosterPath())) {
            // For EPG items the path after "/poster" is passed to getPosterUrl with variant "0".
            // Example: "/a/poster/b.jpg" leaves "/b.jpg".
            int tempIndex = mVideo.getPosterPath().indexOf("/poster", 1);
            String url =
                mVideo.getPosterPath()
                    .substring(tempIndex + "poster/".length());
            url = DeviceUtils.getPosterUrl(url, "0");
            Logger.debug("Viewly", "AdapterTVOD image url = " + url);
            Glide.with(AppContext.getContext())
                .load(url)
                .placeholder(R.drawable.default_poster_thumb)
                .into(holder.mimgImageView);
          }
        } else {
          String imgurl = mVideo.getPosterPath();
          if (!StringUtils.isEmpty(imgurl)) {
            // For server items the path from "/image" onward is appended to the account server
            // URL.
            int tempIndex = imgurl.indexOf("/image", 1);
            imgurl =
                AccountManager
                    .getInstance().getServerUrl() +
                    imgurl.substring(tempIndex);
            Logger.debug("Viewly", "AdapterTVOD image url = " + imgurl);
            Glide.with(AppContext.getContext())
                .load(imgurl)
                .placeholder(R.drawable.default_poster_thumb)
                .into(holder.mimgImageView);
          }

        }
        holder.mtxtTitle.setText(mVideo.getProgramName());
        String rating = mVideo.getRating();
        if (rating != null) {
          try {
            // A non-zero integer rating is shown as a float string, for example "8" as "8.0". A
            // zero rating leaves the label as it was, and text that will not parse is only logged.
            float itemRating = Integer.parseInt(rating) * 1.0f;
            if (itemRating != 0) {
              String ratingStr = String.valueOf(itemRating);
              if (ratingStr != null) {
                holder.mtxtRating.setText(ratingStr);
                holder.mtxtRating.setVisibility(View.VISIBLE);
              } else {
                holder.mtxtRating.setVisibility(View.INVISIBLE);
              }
            }
          } catch (Exception e) {
            Logger.debug("vidoraTV", e.getMessage());
          }
        }
        // Each bind attaches a new click listener for the program at this position.
        OnItemClickListener onItemClickListener =
            new OnItemClickListener(malstVideos.get(position));
        holder.mimgImageView.setOnClickListener(onItemClickListener);
      }

      return convertView;
    }

    public ArrayList<VodProgram> getRecomListVideo() {
      return malstVideos;
    }

    public void setListItem(ArrayList<VodProgram> list) {

      this.malstVideos = list;
    }

    public boolean isRecommendationFromEPG() {
      return mbIsRecommendationFromEPG;
    }

    public void setRecommendationFromEPG(boolean isRecommendationFromEPG) {
      this.mbIsRecommendationFromEPG = isRecommendationFromEPG;
    }

    /**
     * Opens another movie detail by posting a FragmentSwitchEvent of type 1 through EventBus,
     * instead of running a fragment transaction here.
     */
    private void toDetilVideoNew(String categoryType) {
      Bundle data = new Bundle();
      data.putString("programcode", categoryType);
      DetilMovieNewFragment detilMovie = DetilMovieNewFragment.newInstance(data);
      FragmentSwitchEvent eve = new FragmentSwitchEvent();
      eve.setFragment(detilMovie);
      eve.setType(1);
      EventBus.getDefault().post(eve);
    }

    /**
     * Series details need both the program code and the column code, and are opened through the
     * same event.
     */
    private void toDetailSeriesFragment(String vid, String category) {
      Bundle bundle = new Bundle();
      bundle.putString("programcode", vid);
      bundle.putString("columncode", category);
      DetailSeriesFragment seFraegment = new DetailSeriesFragment();
      seFraegment.setArguments(bundle);
      FragmentSwitchEvent eve = new FragmentSwitchEvent();
      eve.setType(1);
      eve.setFragment(seFraegment);
      EventBus.getDefault().post(eve);
    }

    class ViewHolder {

      RelativeLayout mrllayoutImg, mrllayoutItem;

      ImageView mimgImageView;

      TextView mtxtRating;

      TextView mtxtTitle;

    }

    private class OnItemClickListener implements View.OnClickListener {

      private VodProgram mVideo;

      public OnItemClickListener(VodProgram video) {
        this.mVideo = video;
      }

      @Override
      public void onClick(View v) {

        // Program type "14" opens the series detail; every other type opens a movie detail.
        if (mVideo.getProgramType().equals("14")) {
          //          获取detailseries内的数据需要 vid和columncode
          toDetailSeriesFragment(mVideo.getProgramCode(), mVideo.getColumnCode());

        } else {
          toDetilVideoNew(mVideo.getProgramCode());
        }

      }

    }

  }

  public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Page 1 starts the recommendation load each time it is selected. The cursor animates only
     * when the index really changes, and miCurrIndex updates either way.
     */
    @Override
    public void onPageSelected(int position) {

      Animation animation = null;
      switch (position) {
        case 0:
          mtxtvewTab1.setTextColor(DetilMovieNewFragment.this._mActivity.getResources().getColor(R.color.white));
          mvewBottomLine1.setBackgroundResource(R.drawable.tabline_progress_orange);
          mtxtvewTab2.setTextColor(DetilMovieNewFragment.this._mActivity.getResources().getColor(R.color.text_com_gray));
          mvewBottomLine2.setBackgroundResource(R.drawable.tabline_progress_gray);
          if (miCurrIndex == 1) {
            animation = new TranslateAnimation(miTabRight, 0, 0, 0);
          }
          break;
        case 1:
          startRecommendation();
          mtxtvewTab2.setTextColor(DetilMovieNewFragment.this._mActivity.getResources().getColor(R.color.white));
          mvewBottomLine2.setBackgroundResource(R.drawable.tabline_progress_orange);
          mtxtvewTab1.setTextColor(DetilMovieNewFragment.this._mActivity.getResources().getColor(R.color.text_com_gray));
          mvewBottomLine1.setBackgroundResource(R.drawable.tabline_progress_gray);
          if (miCurrIndex == 0) {
            animation = new TranslateAnimation(miOffset, miTabRight, 0, 0);
          }
          break;
      }
      miCurrIndex = position;
      if (animation != null) {
        animation.setFillAfter(true);
        animation.setDuration(300);
        mivewCursor.startAnimation(animation);
      }
    }
  }

  public class MyOnClickListener implements View.OnClickListener {
    private int index = 0;

    public MyOnClickListener(int i) {
      index = i;
    }

    @Override
    public void onClick(View v) {
      // Taps within 200 ms of the last accepted click are ignored. This uses the same timestamp
      // that operationTimeLimit writes.
      if ((System.currentTimeMillis() - mlLastClickTime) < 200) {
        return;
      }
      mPager.setCurrentItem(index);
      mlLastClickTime = System.currentTimeMillis();
    }
  }

  /**
   * Fixed two-page adapter over views made in advance. Each view is its own key, which is why
   * isViewFromObject compares references.
   */
  public class MyPagerAdapter extends PagerAdapter {
    public List<View> mListViews;

    public MyPagerAdapter(List<View> mListViews) {
      this.mListViews = mListViews;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
      ((ViewPager) arg0).removeView(mListViews.get(arg1));
    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public int getCount() {
      return mListViews.size();
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
      ((ViewPager) arg0).addView(mListViews.get(arg1), 0);
      // The page view is added to the pager at child index 0 and returned as its own key.
      return mListViews.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

      return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {

      // No pager state is saved, so the page position is not kept across restore by this adapter.
      return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }
  }
  public class CommonLoadingDialog extends ProgressDialog {

    /**
     * Spinner with the load-data message that the user can cancel by touch or back; onCreate
     * builds it as mProgressDialg.
     */
    public CommonLoadingDialog(Context context) {
      super(context);
      setCanceledOnTouchOutside(true);
      setProgressStyle(ProgressDialog.STYLE_SPINNER);
      setTitle("");
      setMessage(getString(R.string.app_hint_load_data));
      setIcon(0);
      setCancelable(true);
    }

  }
}
