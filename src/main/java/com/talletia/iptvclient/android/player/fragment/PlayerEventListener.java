/*
 * Bridges player callbacks to BaseVOPlayerFragment. Progress ticks refresh the progress display,
 * integer state codes drive the fragment's opening, time-shift, buffering and seeking flags and
 * its start paths, and errors stop playback, show an alert and reset state.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.view.WindowManager;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;
import com.talletia.iptvclient.android.iptvclient.player.MediaPlayerControl.PlayerStateListener;

/**
 * 功能简述： 播放事件监听 功能详细描述：
 */
class PlayerEventListener implements PlayerStateListener {

  final BaseVOPlayerFragment parent;

  PlayerEventListener(BaseVOPlayerFragment baseVOPlayerFragment) {
    this.parent = baseVOPlayerFragment;
  }

  // 进度变更
  @Override
  public void onProgress(long progress) {
    parent.updateProgress();
  }

  // 播放器状态变更
  @Override
  public void onStatusChanged(int state) {
    Logger.debug("BaseVOPlayerFragment", "status is " + state);
    switch (state) {
    // State 2, logged as STATE_OPENED, clears opening, keeps the screen on, and starts the player
    // along one of three paths.
    case 2:
      Logger.debug("BaseVOPlayerFragment", "STATE_OPENED");
      parent.opening = false;
      parent.hostActivity.getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
          WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      Logger.debug("BaseVOPlayerFragment", "mIsTimeShiftWhenTvFirstPlay="
          + parent.timeShiftOnFirstPlay);
      // On a first play with time shift requested, time shift and the player are started and the
      // one-shot flag is cleared so later opens take the else branch.
      if (parent.timeShiftOnFirstPlay) {
        parent.startTimeShift();
        parent.player.start();
        parent.timeShiftOnFirstPlay = false;
        parent.timeShifting = true;
        Logger.debug("BaseVOPlayerFragment", "mPlayer.start()");
      } else {
        Logger.debug("BaseVOPlayerFragment", "mbIsTimeShifChanging=" + parent.timeShifting);
        // On later opens timeShifting chooses between a time-shift start and a normal start, and
        // both then call player.start().
        if (parent.timeShifting) {
          parent.startTimeShift();
        } else {
          parent.startNormalPlay();
        }
        parent.player.start();
      }
      break;
    case 3:
      // State 3 reports play start only when the fragment is not paused.
      if (!parent.playbackPaused) {
        parent.onPlayStarted();
      }
      break;
    case 6:
      Logger.debug("BaseVOPlayerFragment", "STATE_STOPED");
      Logger.debug("BaseVOPlayerFragment", "playNext");
      // State 6, logged as stopped, moves straight on to the next item.
      parent.playNext();

      break;
    case 7:
      Logger.debug("BaseVOPlayerFragment", "STATE_BUFFERING_START");
      parent.buffering = true;
      parent.showBuffering();
      break;
    case 9:
      Logger.debug("BaseVOPlayerFragment", "STATE_BUFFERING_END");
      parent.buffering = false;
      parent.hideBuffering();
      parent.refreshProgress();
      // After buffering ends the player is resumed only if pendingResume is set.
      if (parent.pendingResume) {
        parent.player.resume();
      }
      break;
    case 11:
      Logger.debug("BaseVOPlayerFragment", "STATE_SEEK_COMPLETED");
      parent.refreshProgress();
      parent.seeking = false;
      parent.seekPosition = 0;
      // A completed seek during time shift sets resumeSeekPending and ends timeShifting, so the
      // next STATE_OPENED takes the normal start path.
      if (parent.timeShifting) {
        parent.resumeSeekPending = true;
        parent.timeShifting = false;
      }
      break;
    case 10:
      Logger.debug("BaseVOPlayerFragment", "STATE_SEEKING");
      parent.seeking = true;
      break;
    case 13:
      Logger.debug("BaseVOPlayerFragment", "STATE_STATE_ENTERTSPROTECTWindow");
      Logger.debug("BaseVOPlayerFragment", "media player event: EnterTSProtectWindow");
      Logger.debug("BaseVOPlayerFragment", "startChannelPlay");
      // State 13, logged as entering the TS protect window, restarts channel play.
      parent.startChannelPlay();
      break;
    case 12:
      Logger.debug("BaseVOPlayerFragment", "STATE_RENDER_START");
      parent.renderStarted = true;
      parent.hideBuffering();
      break;
    case 5:
      Logger.debug("BaseVOPlayerFragment", "STATE_PLAYBACK_COMPLETED");
      // Completion is not handled here but passed as message 5 to the fragment's messageHandler.
      parent.messageHandler.sendEmptyMessage(5);
      break;
    default:
      break;

    }
  }

  // 播放错误回调
  @Override
  public void onError(String errorcode, String type) {
    Logger.error("BaseVOPlayerFragment", "onError, " + type
        + " is error, errorcode is " + errorcode);
    // Playback is stopped before the alert is shown and state is reset after it, whatever the
    // error code or type.
    parent.stopPlayback();

    AlertDialogFragment dialog = new AlertDialogFragment();
    dialog.setMessage(parent.getResources().getString(
        R.string.failed_to_play_other_error));
    dialog.setConfirmCallback(new PlayerErrorDismissListener(this, dialog));

    dialog.show(parent.hostActivity.getFragmentManager(), null);
    parent.resetState();
  }

}
