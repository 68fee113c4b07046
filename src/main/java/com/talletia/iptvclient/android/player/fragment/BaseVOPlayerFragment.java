/*
 * Base player fragment that holds play data parsed from the arguments plus the shared playback
 * state. parseArguments fills the fields from a Bundle, and preparePlay creates a PlayerController
 * once and attaches it to playerLayout. startPlay checks the URL and hands it to a
 * FinalUrlReadyListener; playFinalUrl then marks opening, and later steps are driven by
 * PlayerEventListener and messageHandler. Subclasses supply all UI through the abstract methods.
 * releasePlayer, also run from onDestroy, stops, releases and clears the player, so the next
 * preparePlay builds a new one.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.talletia.androidsdk.log.Logger;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.iptvclient.player.BasePlayer;
import com.talletia.iptvclient.android.iptvclient.player.PlayerController;

/**
 * 播放器基类：取播放参数、创建播放器、打开/开始/暂停/停止、时移、进度和状态回调
 */
public abstract class BaseVOPlayerFragment extends SupportFragment {

    /** 小屏/全屏切换由宿主页面完成 */
    public interface PlayerCallback {
        int getSmallScreenHeight();

        int getContainerY();

        void skipToFullScreen(int orientation);

        void skipToSmallScreen();
    }

    protected FragmentActivity hostActivity;

    /**
     * Set by the host through setPlayerCallback and null until then.
     */
    PlayerCallback screenController;

    protected BasePlayer player;

    /**
     * Created at field initialisation, so it uses the looper of the thread that constructs the
     * fragment.
     */
    Handler messageHandler = new BaseVOPlayerHandler(this);

    RelativeLayout playerLayout;

    // play data from the arguments
    String playUrl = "";
    String contentType = "";
    String playCode = "";
    String columnCode = "";
    String contentId = "";
    String programCode = "";
    String channelTitle = "";
    String programTitle = "";
    String dlnaUrl = "";
    String protectionFlag = "";
    boolean isLive;
    boolean isCatchUp;
    /**
     * Both flags default to true and are recalculated in parseArguments from the content type and
     * time-shift support.
     */
    boolean isSeekable = true;
    boolean hasProgress = true;
    boolean isEmbedded;
    boolean isFromDownload;
    boolean isVrSupported;
    /** 直播频道支持时移 */
    boolean timeShiftMode;
    int currentEpisode;
    int episodeCount;
    /** 可试看秒数，0为不能试看 */
    int previewDuration;
    /** 0已授权，其他为需要订购 */
    int orderState;
    /**
     * startPlay refuses to open while this is false; the control layer clears it when the chosen
     * channel definition is not authorized.
     */
    boolean isPlayable = true;
    boolean isAuthorized = true;

    // player state
    long duration;
    long currentPosition;
    long seekPosition;
    /**
     * Set by playFinalUrl and cleared again by preparePlay and resetState.
     */
    boolean opening;
    boolean urlReady;
    boolean fetchingUrl;
    boolean playbackPaused;
    boolean buffering;
    boolean pendingResume;
    boolean seeking;
    boolean resumeSeekPending;
    boolean renderStarted;
    /** 正在时移播放 */
    boolean isTimeShift;
    boolean timeShifting;
    boolean timeShiftOnFirstPlay;
    boolean timeShiftStarted;
    /** 时移偏移(毫秒) */
    int seekWhenPrepared;
    /** 时移窗口(毫秒) */
    int defaultTimeShift;
    /** 正在播贴片广告 */
    boolean adPlaying;

    public void setPlayerCallback(PlayerCallback callback) {
        this.screenController = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; hostActivity later supplies the
        // application context, window flags and system services.
        hostActivity = (FragmentActivity) context;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /** 从参数取播放数据 */
    protected void parseArguments(Bundle args) {
        if (args == null) {
            return;
        }
        playUrl = args.getString("URL", "");
        // A missing content type defaults to 2, which is treated below as live.
        contentType = args.getString("contenttype", args.getString("auth_contenttype", "2"));
        // Each fallback chain takes the first key present; for example, with only channelcode set,
        // playCode is the channel code and programCode falls back to it.
        playCode = args.getString("programcode", args.getString("channelcode", args.getString("contentcode", "")));
        columnCode = args.getString("columncode", "");
        contentId = args.getString("contentcode", "");
        programCode = args.getString("programcode", playCode);
        channelTitle = args.getString("tv_name", args.getString("programname", ""));
        programTitle = args.getString("prevue_name", args.getString("programname", ""));
        dlnaUrl = args.getString("playuri4dlna", "");
        protectionFlag = args.getString("isprotection", "");
        // Type 2 is live and type 4 is catch-up; any other type is treated as on-demand by the
        // checks that follow.
        isLive = "2".equals(contentType);
        isCatchUp = "4".equals(contentType);
        // Time shift needs both live content and supportTimeShift equal to 1, and only then does a
        // live stream get seeking and a progress bar.
        timeShiftMode = isLive && "1".equals(args.getString("supportTimeShift"));
        isSeekable = !isLive || timeShiftMode;
        hasProgress = !isLive || timeShiftMode;
        isEmbedded = args.getBoolean("embedded", false);
        isFromDownload = args.getBoolean("fromdownload", false);
        isVrSupported = "1".equals(args.getString("isvr"));
        currentEpisode = args.getInt("curepisode", 1);
        episodeCount = args.getInt("episodecount", 1);
        String preview = AppConfig.getValue("VOD_Preview_Duration"); // 试看时长(秒): 门户属性
        // Only a plain digit string is accepted; a missing or non-numeric value leaves 0, which
        // means no preview.
        previewDuration = preview != null && preview.matches("\\d+") ? Integer.parseInt(preview) : 0;
        orderState = args.getInt("authid", 0);
        // authid 0 is the only authorized value; any other id marks the content as needing an
        // order.
        isAuthorized = orderState == 0;
        String breakpoint = args.getString("breakpoint");
        // isDigitsOnly also accepts an empty string, hence the isEmpty check; for example, a
        // breakpoint of 90 becomes 90000 ms.
        if (!TextUtils.isEmpty(breakpoint) && TextUtils.isDigitsOnly(breakpoint)) {
            seekWhenPrepared = Integer.parseInt(breakpoint) * 1000;
            // a channel brought back from the set-top box starts where the box is in the time-shift window
            timeShiftOnFirstPlay = timeShiftMode && seekWhenPrepared > 0;
        }
    }

    /** 创建播放器并挂到播放区域 */
    protected void preparePlay() {
        // The player is created only once; later calls just reset the open, render and buffering
        // flags, so replays reuse the same player.
        if (player == null) {
            player = new PlayerController(hostActivity.getApplicationContext());
            player.setPlayerListener(new PlayerEventListener(this));
            // When playerLayout is still null, no surface is attached here.
            if (playerLayout != null) {
                player.addSurfaceView(playerLayout);
            }
        }
        opening = false;
        renderStarted = false;
        buffering = false;
    }

    protected void startPlay() {
        startPlay(playUrl);
    }

    /** 打开地址，打开完成后由状态回调开始播放 */
    void startPlay(String url) {
        // Returns before any flag changes when playback is blocked or the URL is empty.
        if (!isPlayable || TextUtils.isEmpty(url)) {
            Logger.warn("BaseVOPlayerFragment", "not playable or url is empty");
            return;
        }
        if (player == null) {
            preparePlay();
        }
        // While an ad plays, its URL is not stored, so playUrl keeps the program URL for after the
        // ads.
        if (!adPlaying) {
            playUrl = url;
        }
        fetchingUrl = true;
        urlReady = false;
        new FinalUrlReadyListener(this).onFinalUrlReady(url);
    }

    /** 地址已交给播放器 */
    void playFinalUrl() {
        opening = true;
        showLoading();
        // Removes any queued message 5 before the new open starts.
        messageHandler.removeMessages(5);
        updatePlayState(2);
    }

    /** 打开后跳到时移位置：进度条上的点离窗口右端(直播)多远就回退多久 */
    void startTimeShift() {
        timeShiftStarted = true;
        isTimeShift = true;
        // The offset passed is seekWhenPrepared minus the window, together with the current
        // wall-clock time; for example, a window of 1800000 and seekWhenPrepared of 1200000 pass
        // -600000.
        player.seekToUtc(seekWhenPrepared - defaultTimeShift, System.currentTimeMillis());
    }

    /** 打开后从断点开始 */
    void startNormalPlay() {
        timeShiftStarted = false;
        // Live streams ignore the breakpoint. It is cleared after one use, so a later reopen
        // starts from the beginning unless it is set again.
        if (!isLive && seekWhenPrepared > 0) {
            player.seekTo(seekWhenPrepared);
            seekWhenPrepared = 0;
        }
    }

    void onPlayStarted() {
        hideLoading();
        updatePlayState(2);
        refreshProgress();
    }

    /** 播放结束 */
    void playNext() {
        // Marks playback as stopped and lets the subclass close the player; no other content is
        // started here.
        updatePlayState(1);
        closePlayer();
    }

    void showBuffering() {
        showLoading();
    }

    void hideBuffering() {
        hideLoading();
    }

    void refreshProgress() {
        updateProgress();
    }

    /** 进度：点播为位置/时长，可时移的直播为时移窗口内的点(直播在最右)，显示离直播多久 */
    void updateProgress() {
        // Skipped while a seek is pending, so the bar does not jump back to the old position.
        if (player == null || seeking) {
            return;
        }
        if (timeShiftMode) {
            duration = defaultTimeShift;
            // The live position is the window minus how far playback lags behind now, capped at
            // the window. For example, a window of 1800000 and a position 300000 ms behind now
            // give 1500000, shown as -00:05:00. When not time-shifting, the point sits at the
            // right end.
            currentPosition = duration - (isTimeShift ? Math.min(duration, System.currentTimeMillis() - player.getUtcPosition()) : 0);
        } else {
            duration = player.getDuration();
            currentPosition = player.getPosition();
        }
        // A zero duration, unknown or not yet opened, leaves the views untouched.
        if (duration > 0) {
            updateProgress((int) currentPosition, (int) duration);
            setPlayTime(timeShiftMode ? "-" + formatTime((duration - currentPosition) / 1000) : formatTime(currentPosition / 1000));
            setTotalTime(formatTime(duration / 1000));
        }
    }

    /** 频道切换后重新播放 */
    void startChannelPlay() {
        stopPlayback();
        preparePlay();
        startPlay();
    }

    void stopPlayback() {
        if (player != null) {
            player.stop();
        }
        // Clearing keep-screen-on lets the display sleep once playback stops.
        hostActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    void resetState() {
        opening = false;
        buffering = false;
        seeking = false;
        renderStarted = false;
        hideLoading();
        updatePlayState(1);
        onPlayError();
    }

    /** 播放完成消息 */
    void refreshPlayState() {
        Logger.debug("BaseVOPlayerFragment", "play completed");
        playNext();
    }

    void releasePlayer() {
        if (player != null) {
            // The player is stopped before release, then nulled so preparePlay creates a fresh one
            // next time.
            player.stop();
            player.release();
            player = null;
        }
    }

    public void pausePlay() {
        // Only a playing player is paused, so repeated calls do not show the pause ad again.
        if (player != null && player.isPlaying()) {
            player.pause();
            playbackPaused = true;
            updatePlayState(1);
            showPauseAd();
        }
    }

    public void resumePlay() {
        // Resumes any existing player, whether or not it was paused.
        if (player != null) {
            player.resume();
            playbackPaused = false;
            updatePlayState(2);
            hidePauseAd();
        }
    }

    /** 秒数格式化为 HH:mm:ss */
    String formatTime(long seconds) {
        // Hours are not wrapped; for example, 3725 seconds gives 01:02:05 and 90000 gives
        // 25:00:00.
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60,
                seconds % 60);
    }

    protected abstract void showLoading();

    protected abstract void hideLoading();

    /**
     * This class passes 1 when paused, stopped, finished or failed, and 2 when opening, starting
     * or resuming.
     */
    protected abstract void updatePlayState(int iStatus);

    protected abstract void updateProgress(int progress, int duration);

    protected abstract void setPlayTime(String playTimeInfo);

    protected abstract void setTotalTime(String totalTimeInfo);

    protected abstract void showPauseAd();

    protected abstract void hidePauseAd();

    protected abstract void closePlayer();

    public abstract void onPlayError();
}
