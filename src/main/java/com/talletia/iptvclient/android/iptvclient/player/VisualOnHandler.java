/*
 * Runs a VisualOnPlayer's open, resume and progress steps on a Handler, reading and writing the
 * owner's fields directly. Open and resume both wait for a valid surface by re-posting themselves
 * every 200 ms, with no retry limit. A resume that succeeds clears resumable and reports status 2
 * if openFinished is set. It then starts the progress loop of message 2, which repeats once a
 * second.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.os.Handler;
import android.os.Message;

import com.talletia.androidsdk.log.Logger;

class VisualOnHandler extends Handler 
{

    final VisualOnPlayer owner;
    
    VisualOnHandler(VisualOnPlayer player)
    {
        owner = player;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) 
        {
        case 1://打开播放器
            if (true == owner.released)
            {
            	Logger.warning("VisualonPlayer", "VisualonPlayer has been released");
            	break;

            } 
            
            // The short-circuit order matters, because each check guards the dereference in the
            // next one.
            if ((null == owner.surfaceView) 
                  || (null == owner.surfaceView.getSurface())
                  || (false == owner.surfaceView.getSurface().isValid()))
            {
               Logger.info("VisualonPlayer", "MSG_OPEN 2");
               sendEmptyMessageDelayed(1, 200L);
               break;
            }
            
            Logger.info("VisualonPlayer", "MSG_OPEN 1");
            owner.openPlayer();
            
            break;

        case 3://恢复播放
        	if (false == owner.resumable)
        	{
        		Logger.warning("VisualonPlayer", "VisualonPlayer can not resume");
            	break;
        	}
            
            if ((null == owner.surfaceView)
                  || (null == owner.surfaceView.getSurface())
                  || (false == owner.surfaceView.getSurface().isValid()))
            {
            	Logger.info("VisualonPlayer", "MSG_RESUME 2");
            	sendEmptyMessageDelayed(3, 200L);
            	break;
            }
            
            //播放器唤醒
            Logger.info("VisualonPlayer", "MSG_RESUME 1");
            // With no player object, the resume ends here and resumable stays true.
            if (null == owner.player)
            {
               break;
            }
            
            Logger.info("VisualonPlayer", "VisualonPlayer resume, the view is " + owner.view);

            owner.player.resume(owner.view);
            
            // Cleared so that a repeated message 3 is turned away by the resumable check above
            // until resumable is set again.
            owner.resumable = false;
            
            // A pending openFinished is reported here as status 2 once, and the flag is then
            // cleared.
            if (owner.openFinished)
            {
            	Logger.info("VisualonPlayer", "open finished");
            	
            	owner.playerStateListener.onStatusChanged(2);
            	owner.openState = 2;
            	
            	owner.openFinished = false;
            }

            owner.handler.sendEmptyMessage(2);

            break;
            
        case 2://更新进度
        	owner.refreshProgress();
        	
            sendEmptyMessageDelayed(2, 1000L);
            
            break;
            
        default:
            Logger.warning("VisualonPlayer", "unkown msg");
            break;
        }
    }
}
