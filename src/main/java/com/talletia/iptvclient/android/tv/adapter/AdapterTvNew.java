/*
 * Binds the channel list to rows of a channel-list screen, each row showing a channel logo, name,
 * current program, favourite icon and lock icon. getView reuses row views through a ViewHolder
 * kept in the view tag and sets up click listeners that hand most work back to the owning
 * TvChannelsFragmentNew. The lock icon first refreshes the user state, then opens a password
 * dialog through inputPwd, and doUserOperation dispatches the lock or unlock request to
 * SDKLockMgr. The favourite, detail and channel clicks share one throttle, operationTimeLimit,
 * whose last-click time lives in a single field for the whole adapter.
 */
package com.talletia.iptvclient.android.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.androidsdk.service.lock.SDKLockMgr;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.preference.LockCache;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;
import com.talletia.iptvclient.android.common.function.util.ResourceUtils;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.tools.lock.LockHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;
import com.talletia.iptvclient.android.tv.fragment.TvChannelsFragmentNew;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * BaseAdapter over a caller-supplied channel list, so positions map one-to-one to list indexes and
 * item ids are just those positions.
 */
public class AdapterTvNew extends BaseAdapter
{

    /**
     * Held by reference, not copied, so changes the caller makes to the list show up after
     * notifyDataSetChanged.
     */
    ArrayList<Channel> malstChannel;

    ArrayList<Integer> malstPosition;

    Activity mActivity;

    LayoutInflater mInflater;

    private static final String STR_LOG_TAG = "AdapterTvNew";

    AppPreference mPreference;

    Fragment mFragment;

    /**
     * Chooses which success message findParentalPassword shows (email when false, phone when
     * true); starts false.
     */
    boolean hasMobileNo = false;

    /**
     * The fragment must be a TvChannelsFragmentNew, because every click handler casts mFragment to
     * it. Field initializers such as mMessage and mHint run before this body, so AppContext must
     * already hold a context when the adapter is built.
     */
    public AdapterTvNew(Activity activity, ArrayList<Channel> alstMapChannels,Fragment fragment)
    {
        super();

        malstChannel = alstMapChannels;
        mActivity = activity;
        mFragment = fragment;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        malstPosition = new ArrayList<Integer>();
        mPreference = new AppPreference(mActivity);
    }

    @Override
    public int getCount()
    {
        return malstChannel.size();
    }

    @Override
    public Object getItem(int position)
    {
        return malstChannel.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Recycled rows keep the icons, texts and visibility of their previous channel, so every
     * branch below sets each widget explicitly rather than relying on layout defaults.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A new row is inflated only when the list has none to recycle; its child lookups and
        // ViewUtils.adapt calls happen once and are cached in the holder.
        if (null == convertView)
        {
            holder = new ViewHolder();

            // Inflating with a null parent means layout parameters from the item layout's root are
            // not applied against the list.
            convertView = mInflater.inflate(R.layout.tv_channels_item, null);
            holder.ivewTvIcon = (ImageView) convertView.findViewById(R.id.img_channel_icon);
            holder.ivewFav = (ImageView) convertView.findViewById(R.id.img_channel_fav);
            holder.imgvewLock = (ImageView) convertView.findViewById(R.id.imgvew_lock);
            holder.llayoutFavLayout = (LinearLayout) convertView.findViewById(R.id.rl_fav_layout);
            holder.llayoutInfo = (LinearLayout) convertView.findViewById(R.id.img_channel_layout);
            holder.llayoutLock = (LinearLayout) convertView.findViewById(R.id.llayout_lock);
            holder.ivewInfo = (ImageView) convertView.findViewById(R.id.img_channel_detail);
            holder.llayoutChannel = (LinearLayout) convertView.findViewById(R.id.ll_channel_item);
            holder.txtvewProgramName = (TextView) convertView.findViewById(R.id.txt_channel_current_program_name);
            holder.txtvewProgramDuration = (TextView) convertView.findViewById(R.id.txt_channel_current_program_duration);
            holder.txtvewChannelName = (TextView) convertView.findViewById(R.id.txt_channel_name);
            
            ViewUtils.adapt(convertView.findViewById(R.id.rl_fav));
            ViewUtils.adapt(convertView.findViewById(R.id.llayout_lock));
            ViewUtils.adapt(holder.llayoutFavLayout);
            ViewUtils.adapt(holder.llayoutInfo);
            
            ViewUtils.adapt(holder.ivewTvIcon);
            ViewUtils.adapt(holder.ivewFav);
            ViewUtils.adapt(holder.ivewInfo);
            ViewUtils.adapt(holder.imgvewLock);
            
            ViewUtils.adapt(holder.txtvewProgramName);
            ViewUtils.adapt(holder.txtvewProgramDuration);
            ViewUtils.adapt(holder.txtvewChannelName);
            
            ViewUtils.adapt(convertView.findViewById(R.id.ll_channel_item_describ));
            ViewUtils.adapt(holder.llayoutChannel);

            // Storing the holder in the tag lets the else branch skip all findViewById calls on
            // reuse.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the anonymous listeners below can capture the channel bound at this moment.
        final Channel channel = malstChannel.get(position);

        // 只有存在缩略图URL的时候才去加载图片。
        String tmpPosterImage = channel.getPosterimage();
        // With no poster URL the generic thumbnail is shown so a recycled row never keeps a
        // previous channel's logo.
        if (!StringUtils.isEmpty(tmpPosterImage))
        {
            try
            {
                // Keeps only the part after the first "markurl/" found from index 1 onward; for
                // "abc/markurl/poster/1.png" that index is 4, plus 8 gives 12, leaving
                // "poster/1.png" for getImageUrl.
                tmpPosterImage = tmpPosterImage.substring(tmpPosterImage.indexOf("markurl/", 1)
                        + "markurl/".length());
            	tmpPosterImage = DeviceUtils.getImageUrl(tmpPosterImage,"0");
            	// 将海报路径替换为台标路径
            	if (tmpPosterImage != null)
            	{
            		// Every "/poster" segment in the built URL becomes "/markurl", turning the
            		// poster path into the channel-logo path.
            		tmpPosterImage = tmpPosterImage.replace("/poster", "/markurl");
            	}

                // Glide shows default_tv_logo while loading, but an empty built URL falls back to
                // default_video_thumb instead.
                if (!TextUtils.isEmpty(tmpPosterImage))
                {
                    Glide.with(AppContext
                            .getContext()).load(tmpPosterImage)
                            .placeholder(R.drawable.default_tv_logo).into(holder.ivewTvIcon);
                }
                else
                {
                    holder.ivewTvIcon.setImageResource(R.drawable.default_video_thumb);
                }
            }
            catch (NullPointerException e)
            {
                // A NullPointerException from the URL building is only logged, and the icon is
                // left as it was.
                Logger.error(STR_LOG_TAG, e.getMessage());
            }

        } 
        else 
        {
			// Same fallback as an empty built URL, so rows without any poster look alike.
			holder.ivewTvIcon.setImageResource(R.drawable.default_video_thumb);
        }

        // The icon reflects the lock state at bind time; lockProgram and unLockProgram later
        // update it directly on success.
        if (LockHelper.isLocked(channel.getChannelcode()) == true)
        {
            holder.imgvewLock.setImageResource(R.drawable.btn_lock);
        }
        else
        {
            holder.imgvewLock.setImageResource(R.drawable.btn_unlock);
        }

        // Final copy so the asynchronous callbacks below can pass the same holder on to inputPwd.
        final ViewHolder finalHolder = holder;

        // Unlike the favourite, detail and channel clicks, the lock icon does not go through
        // operationTimeLimit.
        holder.imgvewLock.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // 未登录时弹出登录提示
                if (mPreference.isLoggedIn() == false)
                {
                    // Logged-out users get the login dialog and no request is sent.
                    AlertDialogHelper.showLoginDialog(mActivity);
                    return;
                }

                // The user state is refreshed from the server before deciding; only the success
                // callback acts, so a failed refresh does nothing visible here.
                DeviceUtils.updateUserState(new DeviceUtils.UserStateListener()
                {

                    @Override
                    public void onUpdateUserStateSuccess()
                    {
                        Logger.debug("ErrCode", "UpdateUserStateSuccess");
                        String strUserCode = DeviceUtils.getUserState();
                        // States "1" and "12" may change locks, "11" and "13" get the
                        // not-activated message, and any other state is silently ignored.
                        if (TextUtils.equals(strUserCode, "1") || TextUtils.equals(strUserCode, "12"))
                        {
                            // The lock state is read again inside the callback, so the dialog
                            // offers the opposite of the channel's current state rather than its
                            // state at bind time.
                            if (LockHelper.isLocked(channel.getChannelcode()) == true)
                            {
                                inputPwd("unlock", position, finalHolder);

                            }
                            else
                            {
                                inputPwd("lock", position, finalHolder);
                            }

                        }
                        else if (TextUtils.equals(strUserCode, "11"))
                        {
                            // Uses the same not-activated message as state "13" below.
                            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
                        }
                        else if (TextUtils.equals(strUserCode, "13"))
                        {
                            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
                        }
                    }

                });

            }
        });

        // The program name and duration are shown only when the name is non-empty and not the
        // literal text "null"; otherwise both are cleared so recycled rows drop old values.
        if (!StringUtils.isEmpty(channel.getPrevuename())
                && !"null".equals(channel.getPrevuename())
                && !"null".equals(channel.getPrevuename()))
        {
        	holder.txtvewProgramName.setText(channel.getPrevuename());
        	holder.txtvewProgramDuration.setText(channel.getDuration());        	
        }
        else
        {
        	holder.txtvewProgramName.setText("");
        	holder.txtvewProgramDuration.setText("");
        }
        
        Logger.debug(STR_LOG_TAG,"txtvewProgramName is: "+malstChannel.get(position).getPrevuename());
        Logger.debug(STR_LOG_TAG,"txtvewProgramDuration is: "+malstChannel.get(position).getDuration());

        holder.txtvewChannelName.setText(channel.getChannelNameWithMixNo());

        // Logged-out users always see the favourite icon, with whatever drawable the row already
        // had.
        if (mPreference.isLoggedIn() == false)
        {
            holder.ivewFav.setVisibility(View.VISIBLE);
        }
        else
        {
            // "1" shows the favourite style and "0" the not-favourite style, while any other
            // value, including null, hides the icon but keeps its space (INVISIBLE, not GONE).
            if ("1".equals(channel.getIsfavourite()))
            {
                holder.ivewFav.setImageDrawable(mActivity.getResources().getDrawable(
                        R.drawable.bottom_btn_fav_style));
                holder.ivewFav.setVisibility(View.VISIBLE);
            }
            else if ("0".equals(channel.getIsfavourite()))
            {
                holder.ivewFav.setImageDrawable(mActivity.getResources().getDrawable(
                        R.drawable.bottom_btn_unfav_style));
                holder.ivewFav.setVisibility(View.VISIBLE);
            }
            else
            {
                // INVISIBLE keeps the row layout stable even when the favourite flag is unknown.
                holder.ivewFav.setVisibility(View.INVISIBLE);
            }
        }

        // Favourite toggling shares the throttle with the detail and channel clicks, so a click on
        // any of them blocks the other two for the same window.
        holder.llayoutFavLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // 操作时间限制
                if (operationTimeLimit())
                {
                    // A throttled click is simply dropped, with no message.
                    return;
                }

                // Guest status is decided by comparing the stored user name with the configured
                // GuestName value; guests are sent to login instead of toggling.
                if (mPreference.getUserName().equals(ConfigReader.getValue("GuestName")))
                {
                    // 跳转登录界面
                    LoginNewFragment.startLogin((TvChannelsFragmentNew)mFragment);

                    // 游客，弹出登录确认框
                    AlertDialogHelper.showLoginDialog(mActivity);
                }
                else
                {
                    DeviceUtils.updateUserState(new DeviceUtils.UserStateListener()
                    {

                        @Override
                        public void onUpdateUserStateSuccess()
                        {
                            Logger.debug("ErrCode", "UpdateUserStateSuccess");
                            String strUserCode = DeviceUtils.getUserState();
                            // Same state rule as the lock icon: "1" or "12" lets the fragment flip
                            // the favourite, "11" or "13" show not-activated, and anything else
                            // does nothing.
                            if (TextUtils.equals(strUserCode,
                                    "1")
                                    || TextUtils.equals(strUserCode,
                                            "12"))
                            {
                                ((TvChannelsFragmentNew) mFragment).changeFavState(channel);
                            }
                            else if (TextUtils.equals(strUserCode,
                                    "11"))
                            {
                                AlertManager.getInstance().showMessage(R.string.acount_not_activated);
                            }
                            else if (TextUtils.equals(strUserCode,
                                    "13"))
                            {
                                AlertManager.getInstance().showMessage(R.string.acount_not_activated);
                            }
                        }

                    });
                }
            }

        });

        // The detail icon hands the captured channel to the fragment's skiptoDetail after calling
        // getClosePlayerCallback.
        holder.llayoutInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // 操作时间限制
                if (operationTimeLimit())
                {
                    return;
                }
                ((TvChannelsFragmentNew) mFragment).getClosePlayerCallback();
                ((TvChannelsFragmentNew)mFragment).skiptoDetail(channel);
            }

        });

        // Tapping the row body hands the captured channel code to the fragment's
        // getCurrentChannelId.
        holder.llayoutChannel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // 操作时间限制
                if (operationTimeLimit())
                {
                    return;
                }
                // Guards against a null list or channel before using the channel code.
                if(malstChannel == null || channel == null)
                    return;
                ((TvChannelsFragmentNew) mFragment).getClosePlayerCallback();
                ((TvChannelsFragmentNew) mFragment).getCurrentChannelId(channel.getChannelcode());
            }

        });

        return convertView;
    }

    /**
     * Caches the child views of one row; a holder belongs to one recycled view and is rebound to
     * whichever channel that view shows next.
     */
    class ViewHolder
    {
        ImageView ivewTvIcon;

        ImageView ivewFav;

        ImageView imgvewLock;

        TextView txtvewChannelName;

        TextView txtvewProgramName;

        TextView txtvewProgramDuration;

        LinearLayout llayoutLock;

        LinearLayout llayoutFavLayout;

        LinearLayout llayoutInfo;

        ImageView ivewInfo;

        LinearLayout llayoutChannel;
    }

    /**
     * Shared by all rows; 0 means no click has been accepted yet, so the first click always
     * passes.
     */
    private long mlLastClickTime = 0;

    /**
     * Shows a non-cancelable AuthcodeDialogFragment tagged "PhoneDialog" for the given content
     * code, using mMessage and mHint as its text and reporting to contentCallback. setCancelable
     * is applied after show is called.
     */
    final void showPhoneCheckDialog(final String contentCode,
            final AuthcodeDialogFragment.VerifyListener contentCallback) {
        AuthcodeDialogFragment dialogFragment = new AuthcodeDialogFragment(
                1, contentCode, mMessage, mHint,
                contentCallback);
        dialogFragment.show(mActivity.getFragmentManager(),
                "PhoneDialog");
        dialogFragment.setCancelable(false);
    }

    /**
     * Resolved once per adapter from the application context, so the text follows the locale
     * active when the adapter was built.
     */
    private String mMessage = AppContext.getContext().getString(
            R.string.authcode_find_parental_password);

    private String mHint = AppContext.getContext().getString(R.string.authcode_dialog_hint_forget_password);

    /**
     * 找回点播密码的方法
     */
    final void findParentalPassword() {
        // Asks the server to resend the parental password (pwdtype "2") for the account's stored
        // UserName.
        SDKUserMgr4CELLC mgr = new SDKUserMgr4CELLC();

        HashMap<String, String> map = new HashMap<String, String>();
        // The account code comes from AccountManager, not from mPreference, which the rest of this
        // adapter uses.
        map.put("accountcode",
                AccountManager.getInstance().getValue("UserName"));
        map.put("pwdtype",
                "2");
        mgr.getPasswordByEmail(map, new SDKUserMgr4CELLC.OnGetPasswordByEmailReturnListener() {

            @Override
            public void onGetPasswordByEmailReturn(String result, String errormsg) {
                
                // Result "0" means the password was sent, and the confirm button only dismisses
                // the notice.
                if ("0".equals(result)) {

                    // The flag picks between the email and phone success messages, and both
                    // dialogs are shown with no tag.
                    if (!hasMobileNo) {
                        final AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                        alertDialogFragment.setMessage(AppContext.getContext().getString(
                                R.string.send_password_success_email));
                        alertDialogFragment
                                .setConfirmCallback(new AlertDialogFragment.ConfirmCallback() {

                                    @Override
                                    public void onConfirmClick() {
                                        alertDialogFragment.dismiss();
                                    }
                                });

                        alertDialogFragment.show(mActivity.getFragmentManager(),
                                null);
                    } else {
                        final AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                        alertDialogFragment.setMessage(AppContext.getContext().getString(
                                R.string.send_password_success_phone));
                        alertDialogFragment
                                .setConfirmCallback(new AlertDialogFragment.ConfirmCallback() {

                                    @Override
                                    public void onConfirmClick() {
                                        alertDialogFragment.dismiss();
                                    }
                                });

                        alertDialogFragment.show(mActivity.getFragmentManager(),
                                null);
                    }
                } else if ("70119901".equals(result)) {
                    // "70119901" shows the server message with its code and posts
                    // SessionExpiredEvent so subscribers elsewhere can react to the expired
                    // session.
                    AlertManager.getInstance().showMessage(errormsg + " (" + result + ")");
                    EventBus.getDefault().post(new SessionExpiredEvent());

                } else if ("9205".equals(result)
                        || "92081".equals(result)) {
                    // For "9205" and "92081" the server's own message is shown with the code
                    // appended.
                    AlertManager.getInstance().showMessage(errormsg + " (" + result + ")");
                    Logger.info(STR_LOG_TAG, "errormsg is " + errormsg);

                } else {
                    // Any other result shows a generic failure text with the raw code, for example
                    // "... (1234)", and logs the server message.
                    AlertManager.getInstance().showMessage(
                            ResourceUtils.getContext().getString(
                                    R.string.email_passwd_control_pwd_hint_failed)
                                    + " (" + result + ")");
                    Logger.info(STR_LOG_TAG, "errormsg is " + errormsg);
                }
            }

        });

    }

    /**
     * 输入点播密码验证界面
     */
    final void inputPwd(final String operationId, final int position,
            final ViewHolder holder) {
        // Runs before the dialog is built, and the dialog is shown without waiting for its reply.
        queryOrderLockState();

        final AlertDialog2 dialog = new AlertDialog2(mActivity);
        dialog.setTitle(R.string.enter_passsword_check);
        final EditText edittextpasswd = dialog.getEditText();

        // Confirm handling lives in AdapterTvNewPinConfirmListener, which receives this adapter,
        // the password field, the dialog, the operation ("lock" or "unlock"), the row position and
        // its holder.
        dialog.setPositiveButton(R.string.common_confirm, new AdapterTvNewPinConfirmListener(this, edittextpasswd, dialog, operationId, position, holder));

        // Cancel hides the keyboard before dismissing so it does not stay open over the list.
        dialog.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface d, int which) {
                closeSoftInput(edittextpasswd);
                dialog.dismiss();
            }
        });

        // Returning false leaves every key event unconsumed, so the dialog's default key handling
        // still applies.
        dialog.setKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                return false;
            }

        });

        // Not cancelable, so only the confirm or cancel button closes the dialog.
        dialog.setCancelable(false);

        dialog.show();

    }

    /**
     * 查询用户属性
     */
    public void queryOrderLockState() {
        // Requests the user properties through SDKUserMgr.
        SDKUserMgr mgr = new SDKUserMgr();
        mgr.getUserProperties(new SDKUserMgr.OnGetUserPropertiesReturnListener() {

            @Override
            public void onGetUserPropertiesReturn(String result, String errorMsg,
                    String strKey, String strValue) {
            }
        });
    }

    /**
     * Any operation id other than "lock" or "unlock" does nothing. The position is read against
     * malstChannel at call time, so it must still be a valid index then.
     */
    final void doUserOperation(String operationId, final int position, final ViewHolder holder) {

        if ("lock".equals(operationId)) {
            lockProgram(malstChannel.get(position).getChannelcode(), holder);
        } else if ("unlock".equals(operationId)) {
            unLockProgram(malstChannel.get(position).getChannelcode(), holder);
        }
    }

    /**
     * Sends the delete-lock request for one channel code, with the sharing flag taken from the
     * Is_Share config value.
     */
    private void unLockProgram(final String contentCode, final ViewHolder holder) {
        SDKLockMgr mgr = new SDKLockMgr();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("limittype", "5");// 5:表示频道
        map.put("contentcode", contentCode);
        map.put("isshared", AppConfig.getConfigValue("Is_Share"));
        mgr.doDelLock(map, new SDKLockMgr.OnDelLockReturnListener() {

            @Override
            public void onDelLockReturn(String result, String errormsg) {

                // On success the code is removed from the cached lock map before the UI changes,
                // so later lock checks that read the cache see the channel as unlocked.
                if ("0".equals(result)) {

                    // 解锁成功后，同步更新一次锁住的频道列表
                    HashMap<String, String> hmLock = LockCache.getInstance().getLockMap();
                    // Every key equal to contentCode is removed through the iterator, which avoids
                    // a concurrent-modification error from removing while looping.
                    if (hmLock != null) {
                        Iterator<String> keys = hmLock.keySet().iterator();
                        while (keys.hasNext()) {
                            if (contentCode.equals(keys.next())) {
                                keys.remove();
                            }
                        }
                    }
                    // Writes the map back even when it was null, leaving the cache as it was.
                    LockCache.getInstance().setLockMap(hmLock);

                    holder.imgvewLock.setImageResource(R.drawable.btn_unlock);
                    // Rebinds all rows so every row showing this channel redraws its lock icon.
                    notifyDataSetChanged();
                    AlertManager.getInstance().showMessage(R.string.unlock_tvchannel_successed);
                } else {
                    AlertManager.getInstance().showMessage(R.string.unlock_tvchannel_failed);
                }
            }
        });
    }

    /**
     * Mirror of unLockProgram using doAddLock; on success the lock list is refreshed through
     * LockHelper rather than edited in place, and no rebind is triggered.
     */
    private void lockProgram(String contentCode, final ViewHolder holder) {
        SDKLockMgr mgr = new SDKLockMgr();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("limittype", "5");// 5:表示频道
        map.put("contentcode", contentCode);
        map.put("isshared", AppConfig.getConfigValue("Is_Share"));
        mgr.doAddLock(map, new SDKLockMgr.OnAddLockReturnListener() {

            @Override
            public void onAddLockReturn(String result, String errormsg) {

                // Only "0" counts as success, and every other result shows the generic lock
                // failure message.
                if ("0".equals(result)) {
                    LockHelper.refreshLockList();
                    holder.imgvewLock.setImageResource(R.drawable.btn_lock);
                    AlertManager.getInstance().showMessage(R.string.lock_tvchannel_successed);

                } else {
                    AlertManager.getInstance().showMessage(R.string.lock_tvchannel_failed);
                }
            }
        });
    }

    /**
     * Returns true when this click comes within 8000 ms of the last accepted one. Blocked clicks
     * don't move mlLastClickTime, so the window always counts from the last accepted click.
     * Example: accepted at 10000, blocked at 17000 (gap 7000), accepted at 18001 (gap 8001).
     */
    final boolean operationTimeLimit() {
        boolean needLimit = false;
        // 操作时间限制
        long currentTimeMillis = System.currentTimeMillis();
        // The gap is inclusive, so a click exactly 8000 ms later is still blocked.
        if (currentTimeMillis - mlLastClickTime <= 8000) {
            Logger.info("blackTV", "Operate limit,less than 3000(ms)!");
            needLimit = true;
        } else {
            mlLastClickTime = currentTimeMillis;
            needLimit = false;
        }

        return needLimit;
    }

    /**
     * Hides the soft keyboard tied to the password field's window.
     */
    public void closeSoftInput(EditText edittextpasswd) {
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides the keyboard when the input manager exists and is active, so a missing
        // service is not called.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(edittextpasswd.getWindowToken(), 0);
        }
    }

}
