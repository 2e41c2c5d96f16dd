package com.milanix.desiTV;

import android.os.Handler;

final class PlaybackChecker implements Runnable {
    final MonitorThread    owner;
    private final Handler  handlerStorage88;

    PlaybackChecker(MonitorThread thisOwner, Handler handlerObj) 
    {
        owner = thisOwner;
        handlerStorage88 = handlerObj;
    }

    public final void run() {
       if ((owner.activity.customVideoView.isPlaying()) && (!owner.activity.signUpRequested))
    	{
    		handlerStorage88.sendEmptyMessage(0); 
    		owner.activity.signUpRequested = true;
    	}      
    }
}
