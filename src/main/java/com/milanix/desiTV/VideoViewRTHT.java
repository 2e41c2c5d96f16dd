/*
 * Plays a fixed sample HLS playlist through Vitamio. When LibsChecker reports that the Vitamio
 * libraries are not ready, onCreate returns before setting any layout and videoView stays null. In
 * that case onConfigurationChanged skips the re-layout it otherwise performs on a configuration
 * change.
 */
package com.milanix.desiTV;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class VideoViewRTHT extends Activity 
{    
    private VideoView videoView;

    private String sampleUrl = "http://devimages.apple.com/iphone/samples/bipbop/gear1/prog_index.m3u8";
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
    	if (videoView != null) 
    		videoView.setVideoLayout(1, 0.0f);
    	super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        if (!LibsChecker.checkVitamioLibs(this))
            return;

        setContentView(R.layout.videoview);

        videoView = findViewById(R.id.surface_view);
        videoView.setVideoPath(sampleUrl);
        videoView.setVideoQuality(16);
        new MediaController(this);
        videoView.start();
    }

}
