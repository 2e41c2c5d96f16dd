/*
 * Handles a fallback message by retrying the stream on port 80. It rewrites the static streamUrl
 * and restarts customVideoView. Five seconds later, if the activity is still open and playback has
 * passed 100 ms, it selects live mode and marks the connection resolved.
 */
package com.milanix.desiTV;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class Port80FallbackHandler extends Handler 
{
	final PlayerActivity activity;
	
	Port80FallbackHandler(final PlayerActivity inAct) 
	{
	    activity = inAct;
	}
	
	
	public final void handleMessage(Message msg)
	{					
		Toast toast = Toast.makeText(activity.getApplicationContext(), "Resolving connection/Firewall: 80", Toast.LENGTH_SHORT);
    	toast.show();  
    	
		if (msg != null)
		{
			activity.customVideoView.stopPlayback();  //Stop playing rts stream	
			
			PlayerActivity.streamUrl = PlayerActivity.streamUrl.replaceFirst("//([^/:]+)(:\\d*)?", "//$1:80");	
			
			activity.customVideoView.setVideoURI(Uri.parse(PlayerActivity.streamUrl));	
			
			activity.customVideoView.start();
			
			// The check runs 5 s later and leaves the main looper free meanwhile.
			postDelayed(() -> {
				if (!activity.isFinishing() && activity.customVideoView.getCurrentPosition() > 100)
				{
					Milanix_proActivity.selectLiveMode();
					activity.connectionResolved = true;
				}		            	
            }, 5000);
            
			super.handleMessage(msg);
		}
		
	}
}
