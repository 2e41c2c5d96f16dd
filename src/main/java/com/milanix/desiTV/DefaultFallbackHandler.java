/*
 * Handles a fallback message by dropping the port from the static streamUrl and restarting
 * customVideoView on the default port. Five seconds later, if the activity is still open and
 * playback has passed 100 ms, it calls selectModeH and marks the connection resolved. A null
 * message skips all of this.
 */
package com.milanix.desiTV;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DefaultFallbackHandler extends Handler 
{
	final PlayerActivity activity;
	
	
	DefaultFallbackHandler(final PlayerActivity inAct) {
	    activity = inAct;
	}
	
	
	public final void handleMessage(Message msg)
	{	
		if (msg != null)
		{
			activity.customVideoView.stopPlayback();  //Stop playing rts stream	
			
			PlayerActivity.streamUrl = PlayerActivity.streamUrl.replaceFirst("//([^/:]+)(:\\d*)?", "//$1");			
			activity.customVideoView.setVideoURI(Uri.parse(PlayerActivity.streamUrl));							
			activity.customVideoView.start();
			
			Toast toast = Toast.makeText(activity.getApplicationContext(), "Resolving connection/Firewall: default", Toast.LENGTH_LONG);
	    	toast.show();  
					        
	        // The check runs 5 s later and leaves the main looper free meanwhile.
	        postDelayed(() -> {
				if (!activity.isFinishing() && activity.customVideoView.getCurrentPosition() > 100)
				{					
					Milanix_proActivity.selectModeH(); //Default
					activity.connectionResolved = true;
				}
			}, 5000);
		}
		
		super.handleMessage(msg);
	}
}
