/*
 * A Runnable that, while the video plays and no sign-up has yet been requested, sends message 0 to
 * the given handler once and then sets signUpRequested.
 */
package com.milanix.desiTV;

import android.os.Handler;

final class PlaybackChecker implements Runnable {
    final MonitorThread    owner;
    private final Handler  handler;

    PlaybackChecker(MonitorThread aOwner, Handler aHandler) 
    {
        owner = aOwner;
        handler = aHandler;
    }

    public final void run() {
       if ((owner.activity.customVideoView.isPlaying()) && (!owner.activity.signUpRequested))
    	{
    		handler.sendEmptyMessage(0); 
    		owner.activity.signUpRequested = true;
    	}      
    }
}
