/*
 * Background thread that waits 33 s, or 63 s once fallbackTried is set, then holds hasRestarted
 * true while it checks playback four times, 25 s apart, asking the fallback, default, port-80 and
 * finally timeout handlers in turn to act. Nothing is checked if the video view is still null
 * after the first wait.
 */
package com.milanix.desiTV;

final class PlaybackWatchdog extends Thread {
	final PlayerActivity activity;

	PlaybackWatchdog(PlayerActivity playerActivity) {
		super();
		this.activity= playerActivity;
	}

	public void run() {
		try {
			sleep(33000);
			
			    if (this.activity.customVideoView != null) {
			    	if ((this.activity.fallbackTried))
			        {  sleep(30000); }
			    	this.activity.hasRestarted=true;
			    	// A position under 9000 ms counts as stalled, and no message is sent once
			    	// PlayerActivity.exiting is set.
			    	if (this.activity.customVideoView.getCurrentPosition()<9000 && (PlayerActivity.exiting==false) && (this.activity.portSuffix!=":554")) 
			    	{this.activity.fallbackHandler.sendEmptyMessage(0);}
					sleep(25000);
					if (this.activity.customVideoView.getCurrentPosition()<9000 && (PlayerActivity.exiting==false) && (this.activity.portSuffix!=":")) 
					{this.activity.defaultHandler.sendEmptyMessage(0);}
					sleep(25000);
					if (this.activity.customVideoView.getCurrentPosition()<9000 && (PlayerActivity.exiting==false) && (this.activity.portSuffix!=":80")) 
					{this.activity.port80Handler.sendEmptyMessage(0);}
					sleep(25000);
					if (this.activity.customVideoView.getCurrentPosition()<9000 && (PlayerActivity.exiting==false)) 
					{this.activity.timeoutHandler.sendEmptyMessage(0);}
					this.activity.hasRestarted=false;
			}
		} catch (Exception e) {

		}
	}
}
