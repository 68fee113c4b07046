/*
 * Adds the control layer on top of BaseVOPlayerFragment. A one-second Timer started by preparePlay
 * drives control auto-hide and the preview limit. Pre-roll ad URLs play one by one before the
 * program through the overridden startPlay and refreshPlayState. Each definition has its own URL
 * and order state. Channels come from ChannelCache; switching one fetches its detail, rebuilds the
 * definition tables, checks authorization and the parental lock, and restarts playback. Touch
 * gestures change the volume or seek, network changes toggle a hint, and releasePlayer saves an
 * on-demand bookmark and stops the timer.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.data.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueBatchQuery;
import com.talletia.iptvclient.android.common.tools.lock.LockUtil;
import com.talletia.iptvclient.android.common.tools.netstate.NetworkStateReceiver;
import com.talletia.iptvclient.android.player.ui.StbPopupMenu;
import com.talletia.iptvclient.android.player.ui.SubtitleAudioMenu;
import com.talletia.iptvclient.android.player.ui.VideoPopupMenu;
import com.talletia.iptvclient.android.tv.adapter.AdapterTvChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放控制层：控制条显示/隐藏、拖动进度、音量手势、清晰度、订购、频道列表和节目单、网络提示
 */
public abstract class VOPlayControlFragment extends BaseVOPlayerFragment {

    /** 剧集上一集/下一集由详情页处理 */
    public interface EpisodeSwitchListener {
        void onPlayLastEpisode();

        void onPlayNextEpisode();
    }

    public interface ControlListener {
    }

    public interface ControlCallback {
    }

    /** 控制条空闲后隐藏 */
    class HideControlsTask extends TimerTask {
        final VOPlayControlFragment fragment = VOPlayControlFragment.this;

        @Override
        public void run() {
            // TimerTask runs on the timer thread, so the hide is posted to handler to run on the
            // thread that owns it.
            handler.post(new ControlsHideRunnable(this));
        }
    }

    EpisodeSwitchListener episodeSwitchListener;
    ControlListener controlListener;
    ControlCallback controlCallback;

    /**
     * Bound to the looper of the thread that creates the fragment; every posted UI step runs
     * there.
     */
    Handler handler = new Handler();
    /**
     * Non-null only between preparePlay and releasePlayer, which prevents scheduling a second
     * timer.
     */
    private Timer refreshTimer;
    final Runnable updateRunnable = new ControlUpdateRunnable(this);
    /**
     * The task instance is only handed to ControlsHideRunnable; it is not scheduled on the timer
     * here.
     */
    final Runnable hideControlsRunnable = new ControlsHideRunnable(new HideControlsTask());
    final Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            hideVolumeDialogDelayed();
        }
    };

    final View.OnClickListener playPauseClickListener = new PlayPauseClickListener(this);
    final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBarProgressListener(this);
    final VolumeSeekBarListener2 volumeChangeListener = new VolumeSeekBarListener2(this);
    final View.OnClickListener resumeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // back to live
            isTimeShift = false;
            // Clearing the offset makes the reopened stream start at live rather than at the old
            // time-shift point.
            seekWhenPrepared = 0;
            updateProgressViews();
            playNormal();
        }
    };
    final View.OnClickListener exitFullScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An embedded player returns to small screen; a standalone one closes.
            if (isEmbedded) {
                switchToSmallScreen();
            } else {
                exitPlay();
            }
        }
    };

    RelativeLayout fullScreenControlLayout;
    RelativeLayout smallScreenControlLayout;
    boolean isFullScreen;
    boolean controlsVisible = true;
    boolean isControlToggleEnabled = true;
    /**
     * Counts one-second ticks since the controls last became visible; reaching 5 hides them.
     */
    int idleTicks;
    boolean trackingTouch;
    boolean isTouching;
    SeekBar currentSeekBar;

    AudioManager audioManager;
    int maxVolume;
    int currentVolume;
    int brightnessProgress;

    StbPopupMenu stbMenu;
    VideoPopupMenu videoTypeMenu;
    SubtitleAudioMenu subtitleMenu;
    SubtitleAudioMenu audioMenu;
    ArrayList<String> videoTypes = new ArrayList<String>();
    final String videoTypeLocal = "5";
    final String videoTypeHc = "6";
    /**
     * Definition codes come from initPlayData or the channel details; 1 stays current until one of
     * those says otherwise.
     */
    String currentDefinition = "1";
    String lastDefinition = "1";
    String requestedVideoType = "";
    boolean timeShiftRequested;
    /**
     * Both tables are keyed by definition code; definitionAuth holds 0 for authorized, and any
     * other value needs an order.
     */
    private final HashMap<String, String> definitionUrls = new HashMap<String, String>();
    private final HashMap<String, String> definitionAuth = new HashMap<String, String>();

    long lastPauseTime;
    boolean livePaused;

    boolean isMobileNetwork;
    boolean mobilePlayAllowed;
    boolean networkTipVisible;
    boolean isNetHintPending;
    boolean isNetHintShown;
    boolean pausedByUser;
    int playCount;

    AdapterTvChannel channelAdapter;
    ArrayList<Channel> channelList = new ArrayList<Channel>();
    Channel currentChannel;
    ArrayList<ChannelDetail> channelDetails;
    ArrayList<Prevue> prevueList = new ArrayList<Prevue>();
    int currentPage;
    int lastVisibleItem;
    /**
     * One slot per 20-channel page; for example, 45 channels give 3 slots, and 40 also give 3
     * because the division always adds one.
     */
    int[] pageLoadFlags;

    /** 节目前先播的贴片广告 */
    final ArrayList<String> adUrls = new ArrayList<String>();
    Bitmap posterBitmap;
    DownloadTask downloadTask;
    String breakPoint;

    private final NetworkStateListener networkListener = new NetworkStateListener(this);
    private float touchX;
    private float touchY;
    private int touchVolume;
    /**
     * -1 means no seek gesture is active; the release step seeks only when the value is 0 or more.
     */
    private long touchSeek = -1;
    /**
     * 0 means undecided, 1 vertical volume and 2 horizontal seek; once chosen, the mode holds
     * until the next touch-down.
     */
    private int gestureMode;

    public void setEpisodeSwitchListener(EpisodeSwitchListener listener) {
        this.episodeSwitchListener = listener;
    }

    public void setControlListener(ControlListener listener) {
        this.controlListener = listener;
    }

    public void setControlCallback(ControlCallback callback) {
        this.controlCallback = callback;
    }

    /** 初始化播放数据：清晰度地址、频道列表、海报、控制条刷新定时器 */
    protected void initPlayData() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // Each pair maps a definition code to its argument key suffix; for example, url_hd present
        // adds code 4 with that URL and authid_hd, which defaults to authorized 0.
        String[][] definitions = {{"1", "_sd"}, {"2", "_sd_h"}, {"4", "_hd"}};
        for (String[] def : definitions) {
            String url = args.getString("url" + def[1]);
            if (!TextUtils.isEmpty(url)) {
                videoTypes.add(def[0]);
                definitionUrls.put(def[0], url);
                definitionAuth.put(def[0], args.getString("authid" + def[1], "0"));
            }
        }
        if (!videoTypes.isEmpty()) {
            // The first available definition, in SD-to-HD order, becomes current.
            currentDefinition = videoTypes.get(0);
            lastDefinition = currentDefinition;
        }
        String tsAvailable = args.getString("tsavailable");
        if (!TextUtils.isEmpty(tsAvailable) && TextUtils.isDigitsOnly(tsAvailable)) {
            // tsavailable is in minutes; for example, 30 becomes a window of 1800000 ms.
            defaultTimeShift = Integer.parseInt(tsAvailable) * 60 * 1000;
        }
        if (args.getStringArrayList("adurls") != null) {
            adUrls.addAll(args.getStringArrayList("adurls"));
        }
        // 回看节目的时间段
        setProgramTime(args.getString("duration"));
        if (ChannelCache.getInstance().getChannels() != null) {
            channelList.addAll(ChannelCache.getInstance().getChannels());
        }
        pageLoadFlags = new int[channelList.size() / 20 + 1];
        String channelCode = args.getString("channelcode", args.getString("contentcode"));
        // The loop does not stop at the first match, so with duplicate codes the last matching
        // channel wins.
        for (Channel channel : channelList) {
            if (channel.getChannelcode() != null && channel.getChannelcode().equals(channelCode)) {
                currentChannel = channel;
            }
        }
        String poster = args.getString("posterimage");
        if (!TextUtils.isEmpty(poster)) {
            ImageLoader.getInstance().loadImage(poster, new ImageLoadListener(this));
        }
        // The current prevue is queried only when the channel was found in the cache.
        if (currentChannel != null) {
            queryCurrentPrevue(channelCode);
        }
        // This registration is undone in onDestroy.
        NetworkStateReceiver.registerObserver(networkListener);
    }

    /** 播放期间每秒刷新控制条 */
    @Override
    protected void preparePlay() {
        super.preparePlay();
        // The timer is created once per player lifetime, with a one-second delay and period.
        // releasePlayer cancels and clears it, so the next preparePlay schedules a new one.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new ControlRefreshTask(this), 1000L, 1000L);
        }
    }

    /** 先播贴片广告，播完再播节目 */
    @Override
    protected void startPlay() {
        // adPlaying is recomputed on every start, so it turns false once the list is drained. Each
        // ad URL is removed as it starts, so it plays only once.
        adPlaying = !adUrls.isEmpty();
        if (adPlaying) {
            hidePlayControlsForAd();
            // playUrl still holds the program URL, because the base startPlay does not store URLs
            // while adPlaying is set.
            startPlay(adUrls.remove(0));
        } else {
            super.startPlay();
        }
    }

    /** 广告播放时倒计时 */
    @Override
    void updateProgress() {
        if (!adPlaying) {
            super.updateProgress();
        } else if (player != null && player.getDuration() > 0) {
            // The remaining ad time is rounded up to whole seconds; for example, 15000 - 4200 =
            // 10800 ms shows 00:00:11.
            onAdTimeChanged(formatTime((player.getDuration() - player.getPosition() + 999) / 1000));
        }
    }

    @Override
    void startNormalPlay() {
        // During an ad the breakpoint seek is skipped, so seekWhenPrepared stays pending for the
        // program.
        if (!adPlaying) {
            super.startNormalPlay();
        }
    }

    /** 广告播完：下一条广告或节目 */
    @Override
    void refreshPlayState() {
        if (!adPlaying) {
            super.refreshPlayState();
            return;
        }
        onAdTimeChanged("00:00:00");
        // The controls come back only when the last ad has ended.
        if (adUrls.isEmpty()) {
            restorePlayControls();
        }
        // The same player is stopped and reused; startPlay then picks the next ad or, with none
        // left, the program URL.
        player.stop();
        preparePlay();
        startPlay();
    }

    @Override
    void releasePlayer() {
        // Bookmarks only on-demand content of type 1, and never during an ad.
        if (player != null && !adPlaying && "1".equals(contentType)) {
            saveBookMark(player.getPosition(), player.getDuration());
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // Drops every pending callback, including the hide runnables, so none fire after release.
        handler.removeCallbacksAndMessages(null);
        super.releasePlayer();
    }

    @Override
    public void onDestroy() {
        NetworkStateReceiver.removeObserver(networkListener);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** 中途离开点播：记下断点，也是观看记录 */
    private void saveBookMark(long position, long length) {
        // Positions at zero or at or past the end leave no bookmark; for example, 65400 ms of
        // 120000 stores breakpoint 65.
        if (position <= 0 || position >= length) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contentcode", contentId);
        params.put("columncode", columnCode);
        params.put("breakpoint", String.valueOf(position / 1000));
        params.put("bookmarktype", "1");
        // The result is only logged.
        new SDKBookMarkMgr().doAddBookMark(params, new SDKBookMarkMgr.OnAddBookMarkReturnListener() {
            @Override
            public void onAddBookMarkReturn(String returnCode, String errorMsg) {
                Logger.debug("VOPlayControlFragment", "add bookmark " + returnCode + " " + errorMsg);
            }
        });
    }

    /** 每秒：计空闲时间自动隐藏控制条，试看到时提示订购 */
    void fetchPlaybackData() {
        RelativeLayout controls = isFullScreen ? fullScreenControlLayout : smallScreenControlLayout;
        boolean visible = controls != null && controls.getVisibility() == View.VISIBLE;
        // The counter restarts when the controls go from hidden to visible; otherwise it grows by
        // one each tick, even while they are hidden.
        idleTicks = visible && !controlsVisible ? 0 : idleTicks + 1;
        controlsVisible = visible;
        // Hides after five ticks, about five seconds, unless the seek bar is being dragged.
        if (controlsVisible && !trackingTouch && idleTicks >= 5) {
            hideControls();
            controlsVisible = false;
        }
        // The preview limit is in seconds and the position in ms; for example, 300 s stops
        // unordered content at 300000 ms. showOrderHint is called on every tick while this holds.
        if (orderState != 0 && previewDuration > 0 && currentPosition >= previewDuration * 1000L) {
            pausePlay();
            showOrderHint(previewDuration);
        }
    }

    abstract void toggleControls();

    void cancelHideControls() {
        // Resets the idle count and drops a pending hide, so the controls stay up for another five
        // ticks.
        idleTicks = 0;
        handler.removeCallbacks(hideControlsRunnable);
    }

    void showSeekTime(String time) {
        setPlayTime(time);
    }

    void showTimeShiftSeekTime(int offset) {
        // The offset in ms is shown as time behind live; for example, 90000 shows -00:01:30.
        setPlayTime("-" + formatTime(offset / 1000));
    }

    void updateSeekProgress(int progress, int max) {
        updateProgress(progress, max);
    }

    /** 音量(右半屏上下)和进度(左右)手势 */
    boolean handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchX = event.getX();
            touchY = event.getY();
            // The starting volume is captured so that later moves change it relative to its value
            // at touch-down.
            touchVolume = audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            touchSeek = -1;
            gestureMode = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = event.getX() - touchX;
            float dy = touchY - event.getY();
            // A 30-pixel dead zone applies before the mode is chosen, and the larger axis decides
            // between seek and volume.
            if (gestureMode == 0 && (Math.abs(dx) > 30 || Math.abs(dy) > 30)) {
                gestureMode = Math.abs(dx) > Math.abs(dy) ? 2 : 1;
            }
            // Clamped to at least 1 to avoid dividing by zero before layout.
            int width = Math.max(playerLayout.getWidth(), 1);
            int height = Math.max(playerLayout.getHeight(), 1);
            if (gestureMode == 1 && audioManager != null && touchX > width / 2) {
                // A full-height upward drag adds maxVolume steps; for example, maxVolume 15,
                // height 600 and dy 200 add 5 to the starting volume, clamped to 0..maxVolume.
                // Only the right half of the screen controls volume.
                int volume = Math.max(0, Math.min(maxVolume, touchVolume + (int) (dy * maxVolume / height)));
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                showVolumeDialog();
                setVolumeDialogValue(volume);
            } else if (gestureMode == 2 && isSeekable && !isLive && duration > 0) {
                // A full-width drag moves by the whole duration; for example, duration 600000,
                // width 1200 and dx 300 move 150000 ms from the current position, clamped to
                // 0..duration. The dialog shows the target as a percentage.
                touchSeek = Math.max(0, Math.min(duration, currentPosition + (long) (dx * duration / width)));
                showProgressDialog();
                setProgressDialogValue((int) (touchSeek * 100 / duration));
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // The seek is applied only on release, and seeking then suppresses progress updates
            // until it is cleared.
            if (touchSeek >= 0 && player != null) {
                player.seekTo(touchSeek);
                seeking = true;
            }
            hideVolumeDialogDelayed();
            hideProgressDialogDelayed();
            break;
        default:
            break;
        }
        // Returns true once a gesture mode was chosen, so the caller can consume the event.
        return gestureMode != 0;
    }

    boolean isMobileData() {
        ConnectivityManager cm = (ConnectivityManager) hostActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only mobile data counts; having no active network returns false.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    void setMobileNetworkTipVisible(boolean visible) {
        networkTipVisible = visible;
        showNetHint(visible);
    }

    void onWifiConnected() {
        if (isNetHintShown) {
            isNetHintShown = false;
            showNetHint(false);
        }
        // Back on Wi-Fi, an existing player that is not playing is resumed.
        if (player != null && !player.isPlaying()) {
            resumePlay();
        }
    }

    /** 用户同意用移动网络播放 */
    void continuePlay() {
        // Records consent for mobile data before restarting playback from the current URL.
        mobilePlayAllowed = true;
        isNetHintPending = false;
        showLoading();
        preparePlay();
        startPlay();
    }

    /** 并发设备检查通过 */
    void startPlayback() {
        showLoading();
        preparePlay();
        startPlay();
    }

    @Override
    void playFinalUrl() {
        // Counts every URL handed to the player, ads included.
        playCount++;
        super.playFinalUrl();
    }

    void play() {
        // Resumes an existing player; otherwise creates one and opens the current URL.
        if (player != null) {
            resumePlay();
        } else {
            startPlayback();
        }
    }

    void stopVideo() {
        if (player != null) {
            player.stop();
        }
        updatePlayState(1);
    }

    public void stopPlay() {
        releasePlayer();
    }

    void exitPlay() {
        releasePlayer();
        closePlayer();
    }

    /** 全屏时回到小屏；嵌入的小屏播放器关闭，页面再处理返回 */
    boolean handleKeyBack() {
        // The return value tells the host whether back was consumed. An embedded player in full
        // screen shrinks and consumes it; an embedded small screen closes and lets the page handle
        // back; a standalone player closes and consumes it.
        if (isEmbedded) {
            if (isFullScreen) {
                switchToSmallScreen();
                return true;
            }
            exitPlay();
            return false;
        }
        exitPlay();
        return true;
    }

    public void onHostHidden() {
        pausePlay();
    }

    public void updatePlayBundle(Bundle bundle) {
        // Arguments are replaced and reparsed before the existing player is reopened with them.
        setArguments(bundle);
        parseArguments(bundle);
        preparePlay();
        startPlay();
    }

    public void onDownloadReady() {
        isFromDownload = true;
        updateAccessViews();
    }

    void replay() {
        if (!isLive) {
            // On-demand replay resumes at the current position; live content reopens at live.
            seekWhenPrepared = (int) currentPosition;
        }
        playNormal();
    }

    boolean needsReplay() {
        // True when there is no player or the player is not playing.
        return player == null || !player.isPlaying();
    }

    /** 重新打开当前地址 */
    void playNormal() {
        if (player != null) {
            // The stop comes before preparePlay, so the same player reopens with its flags reset.
            player.stop();
        }
        preparePlay();
        startPlay();
    }

    void playChannel() {
        if (currentChannel != null) {
            // A known channel is fetched again with its detail; otherwise the current URL is
            // restarted.
            switchChannel(currentChannel);
        } else {
            startChannelPlay();
        }
    }

    void playNextEpisode() {
        if (episodeSwitchListener != null) {
            episodeSwitchListener.onPlayNextEpisode();
        }
    }

    void playPreviousEpisode() {
        if (episodeSwitchListener != null) {
            episodeSwitchListener.onPlayLastEpisode();
        }
    }

    void onScreenSizeChanged() {
        layoutGestureDialogs(isFullScreen);
    }

    void setDifferentLandscapeMode(int orientation) {
        if (!isFullScreen) {
            // Enters full screen first if needed, then forces the requested orientation.
            switchToFullScreen();
        }
        hostActivity.setRequestedOrientation(orientation);
    }

    void updateOrientationLayout() {
        if (isFullScreen && isEmbedded) {
            switchToSmallScreen();
        }
    }

    // ---- definition / time shift ----

    /** 选中清晰度：记下请求并切换地址，点播从当前位置接着播 */
    void applyDefinition(String definition) {
        requestedVideoType = definition;
        if (!isLive && player != null) {
            // Remembers the on-demand position, so the reopened definition continues from there.
            seekWhenPrepared = (int) player.getPosition();
        }
        updateVideoTypeText(definition);
        String url = definitionUrls.get(definition);
        // An unknown definition keeps the current URL.
        if (url != null) {
            playUrl = url;
        }
        // Only a known definition whose auth value is not 0 triggers the order dialog; a
        // definition missing from the table is treated as authorized.
        if (!"0".equals(definitionAuth.get(definition)) && definitionAuth.containsKey(definition)) {
            orderState = 1;
            showOrderDialog(definition, new PlayOrderResultListener(this));
        }
    }

    void switchDefinition(String definition) {
        applyDefinition(definition);
        // Reopens right away, even when applyDefinition has just shown an order dialog.
        playNormal();
    }

    void updateDefinitionAuth(String definition, String expiredTime) {
        Logger.debug("VOPlayControlFragment", "order " + definition + " expires " + expiredTime);
        // A null definition updates no table entry but still authorizes the current play.
        if (definition != null) {
            definitionAuth.put(definition, "0");
        }
        if (definition == null || definition.equals(currentDefinition)) {
            orderState = 0;
            isAuthorized = true;
        }
    }

    boolean isTimeShiftAvailable() {
        return isLive && timeShiftMode;
    }

    void setTimeShiftEnabled(boolean enabled) {
        // Disabling only clears the flag; the stream is not reopened here.
        isTimeShift = enabled;
        if (enabled) {
            startTimeShiftPlay();
        }
    }

    /** 从直播进入时移：重新打开后跳到偏移位置 */
    void startTimeShiftPlay() {
        isTimeShift = true;
        timeShiftOnFirstPlay = true;
        updateProgressViews();
        playNormal();
    }

    /** 订购：订购框结果回到播放 */
    void authorizePlay(String type, String code, String column, String content, String definition,
            String authId, String name, boolean retryAllowed) {
        Bundle bundle = new Bundle();
        bundle.putString("programcode", code);
        bundle.putString("columncode", column);
        bundle.putString("contentcode", content);
        bundle.putString("contenttype", type);
        bundle.putString("definition", definition);
        bundle.putString("programname", name);
        bundle.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        OrderDialogFragment dialog = new OrderDialogFragment();
        dialog.setArguments(bundle);
        // PlayOrderCallback receives the program code and whether a retry is allowed.
        dialog.setOrderListener(new PlayOrderCallback(this, code, retryAllowed));
        dialog.show(getChildFragmentManager(), "OrderDialogFragment");
    }

    private void showOrderDialog(String definition, OrderDialogFragment.OrderCallback callback) {
        Bundle bundle = new Bundle();
        // Uses the current play fields, whereas authorizePlay takes explicit values.
        bundle.putString("programcode", playCode);
        bundle.putString("columncode", columnCode);
        bundle.putString("contentcode", contentId);
        bundle.putString("contenttype", contentType);
        bundle.putString("definition", definition);
        bundle.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        OrderDialogFragment dialog = new OrderDialogFragment();
        dialog.setArguments(bundle);
        dialog.setOrderListener(callback);
        dialog.show(getChildFragmentManager(), "OrderDialogFragment");
    }

    // ---- channels and prevues ----

    void clearChannelSelection() {
        // -1 clears the highlighted row; channelAdapter must be set before this is called.
        channelAdapter.setSelectItem(-1);
    }

    /** 切换频道：先取带地址的频道详情 */
    void switchChannel(Channel channel) {
        currentChannel = channel;
        setChannelName(channel.getChannelname());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channelcode", channel.getChannelcode());
        params.put("columncode", channel.getColumncode());
        // Playback restarts only after the detail arrives through ChannelDetailListener; the
        // prevue query runs alongside it.
        new SDKChannelMgr().getChannelDetailWithURl(params, new ChannelDetailListener(this));
        queryCurrentPrevue(channel.getChannelcode());
    }

    /** 频道详情中的各清晰度地址与授权 */
    void updateDefinitionList() {
        // All three tables are rebuilt, so definitions from the previous channel or from the
        // arguments are dropped.
        videoTypes.clear();
        definitionUrls.clear();
        definitionAuth.clear();
        for (ChannelDetail detail : channelDetails) {
            // Details without a play URL are skipped.
            if (!TextUtils.isEmpty(detail.getPlayurl())) {
                videoTypes.add(detail.getDefinition());
                definitionUrls.put(detail.getDefinition(), detail.getPlayurl());
                definitionAuth.put(detail.getDefinition(), detail.getAuth_returncode());
            }
        }
        // Keeps the current definition when the new channel offers it; otherwise falls back to the
        // first one.
        if (!videoTypes.isEmpty() && !videoTypes.contains(currentDefinition)) {
            currentDefinition = videoTypes.get(0);
        }
    }

    void onChannelDetailsLoaded() {
        // Does nothing when the detail list is empty or no channel is current.
        if (channelDetails.isEmpty() || currentChannel == null) {
            return;
        }
        playCode = currentChannel.getChannelcode();
        columnCode = currentChannel.getColumncode();
        // A missing URL gives an empty string, which startPlay rejects.
        playUrl = definitionUrls.containsKey(currentDefinition) ? definitionUrls.get(currentDefinition) : "";
        // Only an auth code of 0 authorizes. isPlayable follows it, so an unordered channel will
        // not open.
        orderState = "0".equals(definitionAuth.get(currentDefinition)) ? 0 : 1;
        isPlayable = orderState == 0;
        updateVideoTypeText(currentDefinition);
        updateAccessViews();
        // Protection is read from the first detail only. A protected or locked channel waits for
        // the parental password instead of playing.
        if ("1".equals(channelDetails.get(0).getIsprotection()) || LockUtil.isLocked(playCode)) {
            showParentalPasswordDialog();
        } else {
            restoreChannelSelection();
            startChannelPlay();
        }
    }

    /** 频道列表当前页的节目单 */
    void loadChannelPage() {
        StringBuilder codes = new StringBuilder();
        // Pages hold 20 channels; for example, page 2 of 45 channels requests indexes 40 to 44 as
        // a comma-separated code list.
        for (int i = currentPage * 20; i < Math.min(channelList.size(), currentPage * 20 + 20); i++) {
            if (codes.length() > 0) {
                codes.append(",");
            }
            codes.append(channelList.get(i).getChannelcode());
        }
        new PrevueBatchQuery(codes.toString(), "player").requestPrevue(new PrevueInfoListener(this));
    }

    private void queryCurrentPrevue(String channelCode) {
        // The old list is cleared at once, so stale prevues are not used while the query runs.
        prevueList.clear();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channelcode", channelCode);
        new SDKPrevueMgr().getCurrentPrevue(params, new PrevueListListener(this));
    }

    /** 当前节目名和时间 (回看显示所播节目自己的) */
    void updatePrevueInfo() {
        // Catch-up keeps the program title and time from its arguments instead of the live prevue.
        if (prevueList.isEmpty() || isCatchUp) {
            return;
        }
        Prevue prevue = prevueList.get(0);
        programTitle = prevue.getPrevuename();
        setProgramName(programTitle);
        String begin = prevue.getBegintime();
        String end = prevue.getEndtime();
        // Characters 11 to 15 are taken, so a value laid out as yyyy-MM-dd HH:mm:ss yields its
        // HH:mm part. Shorter strings leave the shown time unchanged.
        if (begin != null && end != null && begin.length() >= 16 && end.length() >= 16) {
            setProgramTime(begin.substring(11, 16) + " - " + end.substring(11, 16));
        }
    }

    public abstract void switchToFullScreen();

    public abstract void switchToSmallScreen();

    protected abstract void showControls();

    protected abstract void hideControls();

    protected abstract void showCornerAd(int order, String imgUrl, int imgWidth);

    protected abstract void onAdTimeChanged(String strTime);

    protected abstract void loadPauseAd(String imgUrl);

    protected abstract void hidePlayControlsForAd();

    protected abstract void restorePlayControls();

    protected abstract void updateVideoTypeText(String videoType);

    protected abstract void pushToStb();

    protected abstract void initVolume();

    protected abstract void setProgramName(String progName);

    protected abstract void setChannelName(String channelName);

    protected abstract void setProgramTime(String progTime);

    protected abstract void updateProgressViews();

    protected abstract void updateAccessViews();

    protected abstract void showOrderHint(int remainTime);

    protected abstract void onOrderSucceeded();

    protected abstract void onOrderExpired();

    protected abstract void showNetHint(boolean on);

    protected abstract void updateEpisodeButtons();

    protected abstract void layoutGestureDialogs(boolean isLanscape);

    protected abstract void showVolumeDialog();

    protected abstract void hideVolumeDialogDelayed();

    protected abstract void setVolumeDialogValue(int volume);

    protected abstract void showProgressDialog();

    protected abstract void hideProgressDialogDelayed();

    protected abstract void setProgressDialogValue(int progress);

    protected abstract void showStatusDialog();

    protected abstract void hideStatusDialogDelayed();

    protected abstract void setStatusDialogInfo(int playStatus, String channelName, String playPrompt,
            boolean isAuthPrompt);

    protected abstract void refreshChannelList();

    protected abstract void setChannelListSwitchVisible(boolean show);

    protected abstract void hideChannelList();

    protected abstract void restoreChannelSelection();

    protected abstract void setSeekEnabled(boolean enable);

    protected abstract void showParentalPasswordDialog();
}
