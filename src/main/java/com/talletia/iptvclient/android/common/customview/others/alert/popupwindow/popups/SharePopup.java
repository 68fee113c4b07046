/*
 * Builds a bottom popup of share targets for the title, link, text, extra string and bitmap passed
 * to the constructor. After the window options are set, initViews finds the rows, sizes them and
 * hides the facebook and twitter rows. bindListeners then gives every row a listener that holds a
 * back reference to this popup. showAt dims the activity window to half opacity and dismiss
 * restores it, so each listener closes the popup through dismiss. shareContent packs the text into
 * a ShareContent for shareService, while checkShareData writes the bitmap to external storage.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.share.ShareCallback;
import com.talletia.androidsdk.share.ShareManager;
import com.talletia.androidsdk.share.model.ShareContent;
import com.talletia.iptvclient.android.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SharePopup extends PopupWindow {

    private View rootView;

    /**
     * Each row gets its own listener in bindListeners; the facebook and twitter rows are set GONE
     * in initViews, so only the other five can be tapped.
     */
    private LinearLayout facebookLayout, twitterLayout,
        wechatLayout,wechatSessionLayout,
            qqLayout, qqZoneLayout,
        weiboLayout;

    private Button cancelButton;

    private LayoutInflater inflater;

    /**
     * Package-private so the listener classes can build dialogs on it; its window is the one that
     * is dimmed and restored.
     */
    FragmentActivity activity;

    private String shareTitle, shareLink, shareText, shareExtra;
    private Bitmap shareBitmap;
    private ShareManager shareService;

    private ShareCallback shareListener;
    /**facebook是否可用*/
    boolean facebookLoggedIn;
    /**
     * Like facebookLoggedIn, it is false unless set; while it is false, the matching listener
     * shows a confirmation dialog.
     */
    boolean twitterLoggedIn;

    public SharePopup(FragmentActivity context, String shareTitle, String shareLink,
                      String shareText, String shareExtra, Bitmap shareBitmap,
                      ShareCallback shareListener) {
        super(context);
        activity = context;
        this.shareTitle = shareTitle;
        this.shareLink = shareLink;
        this.shareText = shareText;
        this.shareExtra = shareExtra;
        this.shareBitmap = shareBitmap;
        this.shareListener = shareListener;

        inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.video_popup_share, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with the outside-touchable and focusable flags, lets
        // outside touches and the back key close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_bottom_up);
        initViews();
        bindListeners();
    }

    private void initViews() {
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        facebookLayout = (LinearLayout) rootView.findViewById(R.id.ll_facebook);
        twitterLayout = (LinearLayout) rootView.findViewById(R.id.ll_twitter);
        wechatLayout = (LinearLayout) rootView.findViewById(R.id.ll_wechat);
        wechatSessionLayout = (LinearLayout) rootView.findViewById(R.id.ll_wechat_session);
        qqLayout = (LinearLayout) rootView.findViewById(R.id.ll_qq);
        qqZoneLayout = (LinearLayout) rootView.findViewById(R.id.ll_qq_zone);
        weiboLayout = (LinearLayout) rootView.findViewById(R.id.ll_weibo);


        ViewUtils.adaptTextView(cancelButton);
        ViewUtils.adaptView(facebookLayout);
        ViewUtils.adaptView(twitterLayout);
        ViewUtils.adaptView(wechatLayout);
        ViewUtils.adaptView(wechatSessionLayout);
        ViewUtils.adaptView(qqLayout);
        ViewUtils.adaptView(qqZoneLayout);
        ViewUtils.adaptView(weiboLayout);

        ViewUtils.adaptView(rootView.findViewById(R.id.ll_filter_container));
        ViewUtils.adaptView(rootView.findViewById(R.id.img_facebook));
        ViewUtils.adaptView(rootView.findViewById(R.id.txt_facebook));
        ViewUtils.adaptView(rootView.findViewById(R.id.img_twitter));
        ViewUtils.adaptView(rootView.findViewById(R.id.txt_twitter));
        ViewUtils.adaptView(rootView.findViewById(R.id.img_wechat));
        ViewUtils.adaptView(rootView.findViewById(R.id.txt_wechat));
        ViewUtils.adaptView(rootView.findViewById(R.id.line_bottom));
        ViewUtils.adaptView(rootView.findViewById(R.id.img_wechat_session));
        ViewUtils.adaptView(rootView.findViewById(R.id.txt_wechat_session));
        ViewUtils.adaptView(rootView.findViewById(R.id.img_qq));
        ViewUtils.adaptView(rootView.findViewById(R.id.txt_qq));
        ViewUtils.adaptView(rootView.findViewById(R.id.img_qq_zone));
        ViewUtils.adaptView(rootView.findViewById(R.id.txt_qq_zone));
        ViewUtils.adaptView(rootView.findViewById(R.id.img_weibo));
        ViewUtils.adaptView(rootView.findViewById(R.id.txt_weibo));


        ViewUtils.adaptView(rootView.findViewById(android.support.v4.R.id.title));

        //隐藏facebook和twitter
        twitterLayout.setVisibility(View.GONE);
        // GONE removes both rows from the layout so they take no space; their listeners are still
        // attached in bindListeners.
        facebookLayout.setVisibility(View.GONE);
    }


    private void bindListeners() {
        cancelButton.setOnClickListener(new ShareCancelListener(this));
        facebookLayout.setOnClickListener(new FacebookShareListener(this));
        twitterLayout.setOnClickListener(new TwitterShareListener(this));
        wechatLayout.setOnClickListener(new WechatShareListener(this));
        wechatSessionLayout.setOnClickListener(new WechatSessionShareListener(this));
        qqLayout.setOnClickListener(new QqShareListener(this));
        qqZoneLayout.setOnClickListener(new QqZoneShareListener(this));
        weiboLayout.setOnClickListener(new WeiboShareListener(this));
    }


    public void showAt(View parent) {
        // The popup is shown first and the window's alpha is set after; the attributes must be
        // written back with setAttributes for the 0.5 value to apply.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Overriding dismiss ties the restore to alpha 1 to every close made through it, including
        // each listener's call, before the popup itself closes.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        super.dismiss();

    }

    /**
     * Runs in order: set up the share context, fill the content, start the share. Link and extra
     * are attached only when the text is non-empty, so empty text with a link set yields content
     * that carries only the app name and image URL.
     */
    protected void shareContent() {
        // 1.初始化分享的上下文
        shareService.init(null, activity, null);

        // 2.填充分享的内容
        ShareContent content = new ShareContent();
        if(!StringUtils.isEmpty(shareText)){
            content.setText(shareText);
            if(!StringUtils.isEmpty(shareLink)){
                content.setLink(shareLink);
            }
            if(!StringUtils.isEmpty(shareExtra)){
                content.setExtra(shareExtra);
            }
        }

        content.setAppName(activity.getString(R.string.app_name));
        content.setImageUrl("");
        // 3.开始分享
        shareService.share(activity, content,
                shareListener);
    }

    /**
     * Its lasting effect is writing shareBitmap to a JPEG file through saveBitmap.
     */
    protected void checkShareData() {
        if(!StringUtils.isEmpty(shareLink)){
            shareLink = this.shareLink;
        }

        if(!StringUtils.isEmpty(shareExtra)){
            shareExtra = this.shareExtra;
        }
        // 保存分享图片
        saveBitmap(shareBitmap);
    }
    /**
     * 用于存储分享用的Bitmap
     */
    private static Uri saveBitmap(Bitmap bm) {
        // A null bitmap returns null and writes no file. Otherwise the file goes to the external
        // storage root, named by the minute-level timestamp. Any file already under that name is
        // deleted first, so two saves within one minute leave only the second. The Uri is set only
        // after a JPEG write at quality 90 and a flush, so an IOException yields null; the stream
        // is closed in finally either way.
        FileOutputStream out = null;
        Uri path = null;
        if(null != bm) {
            File cacheDir = new File(Environment.getExternalStorageDirectory(), timestamp() + ".jpeg");
            if(cacheDir.exists()) {
                cacheDir.delete();
            }

            try {
                cacheDir.createNewFile();
                out = new FileOutputStream(cacheDir);
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                path = Uri.fromFile(cacheDir);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if(null != out) {
                        out.close();
                    }
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }

            }
        }

        return path;
    }
    /**
     * Formats the current time as 12 digits (year, month, day, hour, minute) in the fixed GMT+8
     * zone, whatever the device's zone; a new formatter per call means no SimpleDateFormat is
     * shared between threads.
     */
    public static String timestamp() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat ts = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        ts.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return ts.format(date);
    }
}
