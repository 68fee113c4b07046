package com.talletia.iptvclient.android.iptvclient.player;

import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.talletia.iptvclient.android.iptvclient.player.common.AssetStatus;
import com.talletia.iptvclient.android.iptvclient.player.common.AssetType;
import com.talletia.iptvclient.android.iptvclient.player.common.ConfigKey;
import com.talletia.iptvclient.android.iptvclient.player.common.ConfigValue;
import com.talletia.iptvclient.android.iptvclient.player.common.Size;
import com.talletia.iptvclient.android.iptvclient.player.common.SurfaceLayout;

import java.util.ArrayList;

/**
 * Engine contract used by the player layer. Status, progress and errors come back through the
 * PlayerStateListener given to setPlayerCallback. onStatusChanged carries raw integer codes: the
 * listeners in this package send 2 once the media is prepared and 11 when a seek completes.
 * Callers should register the callback before prepare and start, because PreparedListener calls it
 * without checking for null.
 */
public interface MediaPlayerControl
{	
	/**
	 * 播放器状态回调接口，返回状态等信息
	 * */
	public interface PlayerStateListener
	{
		/**
		 * 播放器状态变化时回调
		 * @param playerState: 播放器状态
		 * */
		public void onStatusChanged(int playerState);
		
		/**
		 * 播放器播放时间变化时回调
		 * @param playTime: 播放时间
		 * */
		public void onProgress(long playTime);
		
		/**
	     * 播放器出错时回调
	     * @param statusCode: 错误码
	     * @param statusText: 错误描述
	     * */
		public void onError(String statusCode, String statusText);
    }
	
	/**
	 * 初始化播放器
	 * @return void
	 * */
	public void prepare();
	
	/**
     * 设置视频url
     * @return void
     * */
	public abstract void setUrl(final String url);

	/**
     * 设置静音
     * @return void
     * */
	public abstract void setMute(final boolean isMute);
	
	/**
     * 开始播放
     * @return void
     * */
	public abstract void start();
	
	/**
     * 暂停
     * @return void
     * */
	public abstract void pause();
	
	/**
     * 恢复播放
     * @return void
     * */
	public abstract void resume();
	
	/**
     * 停止
     * @return void
     * */
	public abstract void stop();
	
	/**
     * 复位
     * @return void
     * */
	public abstract void reset();
	
	/**
     * 释放播放器
     * @return void
     * */
	public abstract void release();
	
	/**
     * 是否可以选择指定轨道
     * @param  index: 轨道索引
     * @return boolean
     * */
	public abstract boolean canSelectTrack(int index);
	
	/**
     * 获取Video宽度
     * @return int
     * */
	public abstract int getVideoWidth();
	
	/**
     * 获取总播放时长
     * @return long
     * */
	public abstract long getDuration();
	
	/**
     * 获取当前播放进度的绝对时间位置
     * @return long
     * */
	public abstract long getPosition();
	
	/**
     * 获取缓冲位置
     * @return long
     * */
	public abstract long getBufferedPosition();
	
	/**
     * 设置当前播放进度的绝对时间位置
     * @param position: 绝对时间
     * */
	public abstract void seekTo(long position);
	
	/**
     * 设置播放范围。
     * @param startClipTime: 裁减开始时间
     * @param endClipTime: 裁减结束时间
     * */
	public abstract void setPlayRange(long startClipTime, long endClipTime);
	
	/**
     * 是否支持某特性。
     * @param attribute
     * @return boolean
     * */
	public abstract boolean hasFeature(int attribute);
	
	/**
     * 初始化显示属性。
     * @param displayLayout
     * */
	public abstract void setDisplayLayout(RelativeLayout displayLayout);

	/**
	 * True while the engine is rendering media; it is not true while paused or stopped.
	 */
	public abstract boolean isPlaying();
	
	/**
     * 设置接收底层引擎数据和消息的回调对象。
     * @param playerCallback
     * */
	public abstract void setPlayerCallback(PlayerStateListener playerCallback);
	
	/**
     * 设置播放器解码器属性。
     * */
	public abstract void setDataSource(final ConfigKey keyProp, final ConfigValue valueProp);
	
	/**
     * 清除Surface上面的视频。
     * */
	public abstract void clearSurface();
	
	/**
     * 查询当前音轨。
     * @param assetType：音频或词幕
     * @param assetStatus: 当前音轨或默认音轨
     * @return 音轨索引
     * */
	public abstract int getTrackIndex(final AssetType assetType, 
									  final AssetStatus assetStatus);
	
	/**
     * 设置播放器需要输出图像的窗口大小和位置。
     * @param surfaceLayout：表面窗口
     * @param viewRect: 显示窗口
     * @return void
     * */
	public abstract void
	setViewRect(final SurfaceLayout surfaceLayout, final Rect viewRect);
	
	/**
     * 设置显示窗口尺寸。
     * @param physicSize：物理尺寸
     * @param virtualSize：虚拟尺寸
     * @return void
     * */
	
	public abstract void 
		setVideoSize(final Size physicSize, final Size virtualSize);
        
	/**
     * 是否支持某特性。
     * @param feature：特性
     * @return bool型
     * */
	
	public abstract boolean isFeatureSupported(int feature);
	
	/**
     * 设置需要播放的音轨。
     * @param languages：字符串列表
     * @return void
     * */
	public abstract void  setAudioTracks(final ArrayList<String> languages);
	
	/**
     * 设置音频语言。
     * @param language：语言
     * @return void
     * */
	public abstract void  setAudioLanguage(final String language);
	
	/**
     * 设置是否循环播放。
     * @param loop：true-循环播放，false-单次播放
     * @return void
     * */
	public abstract void setLooping(boolean loop);
	
	/**
     * 设置是否全屏。
     * @param isFullScreen：是否全屏
     * @return void
     * */  
	public abstract void setFullScreen(final boolean isFullScreen);
	
	/**
	 * Subtitle languages to offer, in the same list form as setAudioTracks.
	 */
	void setSubtitles(ArrayList<String> subtitles);
	
	/**
	 * Hides the video output without releasing the engine.
	 */
	public void hide();
	
	/**
	 * Shows the video output again after hide.
	 */
	public void show();
}
