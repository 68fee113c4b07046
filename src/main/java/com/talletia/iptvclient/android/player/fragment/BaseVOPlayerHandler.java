/*
 * Routes messages posted to the player fragment's handler: code 5 refreshes its play state and
 * code 10 releases the player, while every other code is ignored.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.os.Handler;
import android.os.Message;

import com.talletia.androidsdk.log.Logger;

class BaseVOPlayerHandler extends Handler
{
    final BaseVOPlayerFragment fragment;

    BaseVOPlayerHandler(BaseVOPlayerFragment baseVOPlayerFragment)
    {
        super();
        fragment = baseVOPlayerFragment;
    }

    @Override
    public void handleMessage(Message message)
    {
    	if (message.what == 5)
    	{
    		fragment.refreshPlayState();
    	}
    	else if(message.what == 10){
            Logger.debug("BaseVOPlayerFragment",  "releasePlayer is called!" );
    		fragment.releasePlayer();
    	}
    }
}
