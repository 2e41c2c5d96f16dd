/*
 * Plays a live stream whose address arrives in the static sourceUrl, choosing in onCreate between
 * a Vitamio player and the native customVideoView. On the native path onCreate parses host,
 * channel and port from the address, appends a daily hashAESkey query, sizes the view, and then
 * starts playback together with the progress and watch threads, the ad monitor and the fallback
 * Handlers, which rewrite the static streamUrl. The volatile playing flag and the static exiting
 * flag are the state shared with the helper classes. Menu items either leave the player or swap
 * between the RTSP and HLS forms of the same channel.
 */
package com.milanix.desiTV;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdInterstitialListener;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class PlayerActivity extends Activity implements MediaPlayer.OnPreparedListener {

    /**
     * HLS form of the source address, with the rtsp scheme swapped for http and /playlist.m3u8
     * appended. It is built once in onCreate and reused by the menu's stream switch.
     */
    private String        hlsUrl;
    private String        adMode               = "0";
    private int           bufferSize           = 0;
    int                   retryCount           = 0;
    int                   activityState        = 0;      //0 : paused,  1: stopped
    /**
     * Volatile so that a write from the UI thread is seen by other threads polling it. onPrepared,
     * onPause, onStop and every exit path clear it, and the menu's stream switch sets it back to
     * true before calling fetchStream again.
     */
    volatile boolean      playing              = true;
    boolean               adsShown             = false;
    boolean               connectionResolved   = false;
    boolean               hasRestarted         = false;
    boolean               fallbackTried        = false;
    /**
     * Set once PlaybackChecker has sent its message or the sign-up button is pressed, so the check
     * fires once; cancelAdsFreeButton clears it and lets the check fire again.
     */
    boolean               signUpRequested;
    private int           viewHeight;
    private int           viewWidth;
    
    /**
     * Static, so it is shared by every instance; set by giveUpStream and by both back-key paths.
     */
    static boolean        exiting              = false;

    /**
     * Must be filled in before the activity starts. onCreate rewrites it in place (scheme swap,
     * query stripped), so later code sees the cleaned address.
     */
    public static String  sourceUrl            = "";
    /**
     * The address actually handed to the native player; it is static so the fallback Handlers can
     * rewrite its host and port before restarting playback.
     */
    static String         streamUrl;
    /**
     * Must be non-null when the native path runs, because onCreate calls equals on it; the menu
     * switch flips it between the two stream-type values.
     */
    static String         streamType;
    /**
     * Used whenever the host cannot be parsed out of sourceUrl.
     */
    String                host		       = "203.0.113.88";
    String                channelName;
    /**
     * One of ":1935", ":554" or ":80", or a bare ":" when no known port was found.
     */
    String                portSuffix;
    /**
     * Two-digit day of month for yesterday, set at the end of onCreate.
     */
    String                dayOfMonth; 
  
    PopupWindow           popupWindow;
    IMAdInterstitial      interstitialAd;
    VideoViewCustom       customVideoView;
    VideoView             videoView;
    
    /**
     * All four stay null on the Vitamio path and until the end of the native branch of onCreate.
     */
    Handler fallbackHandler;
    Handler port80Handler;
    Handler defaultHandler;
    Handler timeoutHandler;
    
    //Admob banner object
    private AdView adView;
    private AdView adViewSecondary;
    
    private IMAdInterstitialListener interstitialListener = new InterstitialAdListener(this);
    
    /**
     * Vitamio path. If LibsChecker reports the libraries are not ready, this returns before any
     * layout is set. Otherwise it plays sourceUrl in the surface_view layout and starts
     * VitamioStreamFetcher with a cancellable progress dialog.
     */
    private void startVitamioPlayer()
    {
    	if (!LibsChecker.checkVitamioLibs(this))
            return;

        setContentView(R.layout.videoview);

        videoView = findViewById(R.id.surface_view);
        videoView.setVideoPath(sourceUrl);
        videoView.setVideoQuality(-16);
        new MediaController(this);
        videoView.start();
        
        // Cancelling the dialog goes to VitamioCancelListener; the fetcher thread gets the same
        // dialog object.
        ProgressDialog progressDialog = ProgressDialog.show(PlayerActivity.this, "Loading...", "Live stream being fetched.", true, true, new VitamioCancelListener(this));
       
        new VitamioStreamFetcher(this, progressDialog).start();
    }

	/**
	 * Called from onCreate and again on every RTSP/HLS switch. Each call shows a new cancellable
	 * dialog titled with the channel and stream type, and starts a fresh PlaybackStartWaiter
	 * holding that dialog, plus a PlaybackWatchdog.
	 */
	private void fetchStream() 
    {
    	ProgressDialog progressDialog = ProgressDialog.show(PlayerActivity.this, "Loading..." + channelName+ " ("+ streamType + ")", "Live stream being fetched.", true, true,  new PlayerCancelListener(this));
        new PlaybackStartWaiter(this, progressDialog).start(); 
        new PlaybackWatchdog(this).start();
    }
    
    static String buildHashAESkey() 
    {	   	

		// The date is read in the fixed GMT+04:00 zone, so the result changes when the date there
		// rolls over, not at local midnight.
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT+04:00"));
		
		int date = cal.get(Calendar.DATE);
		// Calendar.MONTH is zero-based, so January adds 0 to each sum.
		int month = cal.get(Calendar.MONTH);
		int year = cal.get(Calendar.YEAR);
		int hash1, hash2, hash3;
		
		// The largest sum stays below about 50 million, well inside int range, so none of the
		// three can overflow.
		hash1 = month * 23494 + date * 569012 + year + 4321234;	
		hash2 = date * 934192 + month * 988843 + year + 509321;
		hash3 = date * 765321 + month * 4324 + year + 982012;
		
		// The day of month picks fixed text placed before, between and after the three numbers;
		// any day above 30 falls to the last branch.
		if (date == 1)
			return ("1" + hash1 + "21zX" + hash2 + "cU" + hash3 + "dsa");		
		else if (date == 2)
			return ("834" + hash1 + "wwqz298" + hash2 + "32fds2" + hash3 + "kde3");
		else if (date == 3)
			return ("0" + hash1 + "98df9" + hash2 + "973" + hash3 + "kY9");
		else if (date == 4)
			return ("9802" + hash1 + "kW98" + hash2 + "Xr" + hash3 + "76Q88");
		else if (date == 5)
			return ("74" + hash1 + "11HS" + hash2 + "40R" + hash3 + "87X8");
		else if (date == 6)
			return ("234" + hash1 + "Sm9" + hash2 + "1wq" + hash3 + "2234nB");
		else if (date == 7)
			return ("983" + hash1 + "98IV" + hash2 + "ll" + hash3 + "75IS");
		else if (date == 8)
			return (hash1 + "98Ytt" + hash2 + "823hRr" + hash3 + "GsD");		
		else if (date == 9)
			return ("61111" + hash1 + "gf67" + hash2 + "ghj3" + hash3 + "dsa");
		else if (date == 10)
			return ("675323" + hash1 + "ioo" + hash2 + "345" + hash3 + "456");
		else if (date == 11)
			return ("rrDS" + hash1 + "543" + hash2 + "FDS44" + hash3 + "56778");
		else if (date == 12)
			return ("444444" + hash1 + "JJJJD3" + hash2 + "g2453" + hash3 + "432212345");
		else if (date == 13)
			return ("456432" + hash1 + "ZXCsd1" + hash2 + "MwqAAx" + hash3 + "Fpo021234");
		else if (date == 14)
			return ("999999" + hash1 + "039234" + hash2 + "654323ix" + hash3 + "984322");
		else if (date == 15)
			return ("65432FFF" + hash1 + "dsaR" + hash2 + "90NCC" + hash3 + "98765543");
		else if (date == 16)
			return (hash1 + "xu4yTr7" + hash2 + "1022222Hdfdsas899" + hash3 + "HHHFdsd");				
		else if (date == 17)
			return ("Kgds1" + hash1 + "78333" + hash2 + "hgsd" + hash3 + "2345678");		
		else if (date == 18)	
			return ("ASewLc" + hash1 + "8495432" + hash2 + "89999234" + hash3 + "8923221");
		else if (date == 19)	
			return ("0000GFDx" + hash1 + "rgwsd" + hash2 + "90321" + hash3 + "890dsa");
		else if (date == 20)
			return ("ccccmxx2" + hash1 + "783123" + hash2 + "bsdaki" + hash3 + "poew10000");			
		else if (date == 21)
			return ("oooQVCS" + hash1 + "HmsRw11" + hash2 + "42321" + hash3 + "ppppzxs999920");
		else if (date == 22)
			return ("T98232122" + hash1 + "hfsdfg" + hash2 + "654332" + hash3 + "00931892");		
		else if (date == 23)
			return ("98g293h02f1" + hash1 + "pl34kd9kje" + hash2 + "190283" + hash3 + "787632ik989");
		else if (date == 24)
			return (hash1 + "dfssdfd123" + hash2 + "893941" + hash3 + "093j4j5j6j89");
		else if (date == 25)
			return ("hasew30212" + hash1 + "hh" + hash2 + "3jj3" + hash3 + "ffds");
		else if (date == 26)
			return ("09dsa8as" + hash1 + "8731128383" + hash2 + "js89k3k5" + hash3 + "zzzvc");
		else if (date == 27)
			return ("232" + hash1 + "kjsd849xc" + hash2 + "893421fd" + hash3 + "0000001");		
		else if (date == 28)
			return ("43221984" + hash1 + "1dw4f6cs" + hash2 + "98394m" + hash3 + "983mdmcsd");
		else if (date == 29)
			return ("898432" + hash1 + "ZZZZYYi12345j" + hash2 + "9032md" + hash3 + "jdsasd293432123");				
		else if (date == 30)
			return ("784390212" + hash1 + "87293212" + hash2 + "9843432kasda" + hash3 + "9kdj7e3asl");
		else
			return ("ghfjdkas832" + hash1 + "893423kssai99" + hash2 + "pwl3212f" + hash3 + "ksd3029374");
	}
    
    // The 554 fallback played.
    static void markConnectionResolved(PlayerActivity activity)
    {
    	activity.connectionResolved = true;
    }

    // The stream is given up: the watchdog and the start waiter stop.
    static void giveUpStream(PlayerActivity activity)
    {
    	activity.playing = false;
    	exiting = true;
    }

    // The player was left: request an interstitial.
    static void requestInterstitial(PlayerActivity activity)
    {
    	// Builds a new interstitial on every call, wires it to the shared interstitialListener and
    	// starts loading; the field keeps only the latest one.
    	activity.interstitialAd = new IMAdInterstitial(activity, "YOUR_APP_ID");
    	activity.interstitialAd.setIMAdInterstitialListener(activity.interstitialListener);
    	activity.interstitialAd.loadNewAd();
    }

    // Every playback error marks that a fallback was tried.
    static void markFallbackTried(PlayerActivity activity)
    {
    	activity.fallbackTried = true;
    }

    /**
     * Layout click handler. It records a pending sign-up for Milanix_proActivity, marks the
     * sign-up as requested so PlaybackChecker does not send again, and clears playing before
     * tearing down the player.
     */
    public void adsFreeSignUpButton(View v) {	    
	    
    	Milanix_proActivity.pendingUrl = "signup";
    	signUpRequested = true;
    	playing = false;
    	
	    // If customVideoView is already null, stopPlayback throws, the catch swallows it and
	    // finish is skipped, but the popup is still dismissed and the main activity still started.
	    try
	    {
	    	customVideoView.stopPlayback(); //kill player
	    	this.finish();
	    	customVideoView = null; 
	    }
	    catch (Exception e) {}
	    	
	    // popupWindow exists only when onCreate ran with an adMode other than "2".
	    popupWindow.dismiss();
		   
	    
	    Intent intent = new Intent(getApplicationContext(), Milanix_proActivity.class);
	    this.startActivity(intent);
	}
    
    public void cancelAdsFreeButton(View v) {	    
    	// Clearing the flag lets the next PlaybackChecker run send its message again while the
    	// video plays.
    	signUpRequested = false;
    	popupWindow.dismiss();
    	    	
	}
    
    public void closeOptions(View v) {	    
    	popupWindow.dismiss();	    	
	}
    
    
    SurfaceHolder.Callback surfaceCallback = new PlayerSurfaceCallback(this);
    


	/**
	 * Does not call super; the activity is closed through finish instead. A playing Vitamio view
	 * is stopped first and Milanix_proActivity reopened.
	 */
	@Override
    public void onBackPressed() 
    {    	
		//if vitamio, then kill
		if (videoView != null && videoView.isPlaying())
		{
			videoView.stopPlayback();
			videoView = null;
			Intent intent = new Intent(getApplicationContext(), Milanix_proActivity.class);
		    this.startActivity(intent);		    
		}    	
		

    	// The same two writes as giveUpStream.
    	playing = false;
    	exiting = true;
    	
		Toast toast = Toast.makeText(getApplicationContext(), "wait...", Toast.LENGTH_LONG);
    	toast.show(); 
    	
    	// Any exception while stopping is swallowed, which also skips finish and the null
    	// assignment after the failing call.
    	try
		{
    		if (videoView != null)
    			videoView.stopPlayback();
    		videoView = null;			
			if (customVideoView != null) customVideoView.stopPlayback(); //kill player			
		    this.finish();
	    	customVideoView = null; 
		}
		catch (Exception e) {}   
		
    } 
	
    /**
     * Only the Vitamio view is re-laid out on a configuration change; customVideoView keeps the
     * size given to setSize in onCreate.
     */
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

    	if (sourceUrl.indexOf("rtmp") > 0)  //it is rtmp stream
		{
			sourceUrl = sourceUrl.replace("rtsp", "rtmp");
			sourceUrl = sourceUrl.replaceFirst("http", "rtmp");

			startVitamioPlayer();
		}
		else if (sourceUrl.indexOf("Dhttp") > 0) {
			sourceUrl = sourceUrl.replace("rtsp", "http");
			startVitamioPlayer();
		}
		else {

			if (!Milanix_proActivity.modeLive && !Milanix_proActivity.modeF)
			{
				String [] parameters = sourceUrl.split("\\?");

				sourceUrl = parameters[0];

				try
				{
					String adValue = parameters[1];
					String [] keyValue = adValue.split("=");
					adMode = keyValue[1];
				}
				catch(Exception e)
				{
					adMode = "0";  //default, show ads
				}
			}

			// ------------Extract information about channel name, host, etc -------------------
			try {
				host = sourceUrl.split("//")[1].split("[:/]")[0];
			} catch (Exception e) {
				host = "203.0.113.88";
			}

			try {
				if (sourceUrl.indexOf("1935") > 0) {
					channelName = " " + sourceUrl.split("//" + host + ":1935/")[1]
									.split("/")[0].toUpperCase() + " ";
					portSuffix = ":1935";
				} else if (sourceUrl.indexOf("554") > 0) {
					channelName = " " + sourceUrl.split("//" + host + ":554/")[1]
									.split("/")[0].toUpperCase() + " ";
					portSuffix = ":554";
				} else if (sourceUrl.indexOf("80") > 0) {
					channelName = " " + sourceUrl.split("//" + host + ":80/")[1]
									.split("/")[0].toUpperCase() + " ";
					portSuffix = ":80";
				} else {
					channelName = " " + sourceUrl.split("//" + host + "/")[1]
									.split("/")[0].toUpperCase() + " ";
					portSuffix = ":";
				}
			} catch (Exception e) {
				// If the matched port is not right after the host, split leaves one piece and [1]
				// throws. This retries the port-less form, and a throw here leaves onCreate.
				channelName = " " + sourceUrl.split("//" + host + "/")[1]
								.split("/")[0].toUpperCase() + " ";
				portSuffix = ":";
			}

			// ------------------------------------------------------------------------------------

			streamUrl = sourceUrl;
			hlsUrl = streamUrl.replace("rtsp", "http") + "/playlist.m3u8";

			String apptype = "&appType=1.";

			// The leading space in channelName puts any match at index 1 or later, so a channel
			// name that begins with SPORTS still passes the > 0 test.
			if (channelName.indexOf("SPORTS") > 0) {
				apptype = "&appType=SP1.";
			}

			// RTSP keeps the source address and adds the key query; any other type plays the HLS
			// playlist with the same query. If building the query throws, streamUrl stays equal to
			// sourceUrl.
			if (streamType.equals("RTSP Live Stream")) {
				try {
					streamUrl += "?hashAESkey=" + buildHashAESkey() + apptype + Milanix_proActivity.appTypeSuffix;
				} catch (Exception e) {
				}
			} else {
				try {
					streamUrl = hlsUrl + "?hashAESkey=" + buildHashAESkey() + apptype + Milanix_proActivity.appTypeSuffix;
				} catch (Exception e) {
				}
			}

			setContentView(R.layout.media_player);
			customVideoView = findViewById(R.id.videoView1);

			if (adMode.equals("1--garbage"))
			{
				// Locks portrait only for this exact adMode value.
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			adView = findViewById(R.id.adView);
			adViewSecondary = findViewById(R.id.adView_1);

			adView.setVisibility(View.INVISIBLE);


			// Registering onPrepared here means the ad views and the playing flag are updated once
			// the native player is ready.
			customVideoView.setVideoURI(Uri.parse(streamUrl));
			customVideoView.setOnPreparedListener(this);
			customVideoView.setKeepScreenOn(true);

			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			// For this exact adMode value the display's height and width are swapped, sizing the
			// view for portrait; otherwise the display size is used as is.
			if (adMode.equals("1-GARBAGE")) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Landscape View is only available with Premium Service", Toast.LENGTH_LONG);
				toast.show();

				viewWidth = display.getHeight();
				viewHeight = display.getWidth();
			} else {

				viewHeight = display.getHeight();
				viewWidth = display.getWidth();
			}

			// Must precede layout: VideoViewCustom.onMeasure reports exactly these numbers and
			// otherwise measures 0 by 0.
			customVideoView.setSize(viewWidth, viewHeight);

			// Runs before start, so the dialog and both threads are up before playback begins.
			fetchStream(); // now fetch streaming

			customVideoView.requestFocus();
			customVideoView.start();

			// With adMode "2", neither the sign-up popup nor the monitor thread is created.
			if (!adMode.equals("2")) //user opted for ads
			{
				LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View popupView = layoutInflater.inflate(R.layout.popup2, null, false);
				// The popup covers the whole video area and is focusable (last argument true).
				popupWindow = new PopupWindow(
						popupView,
						viewWidth,
						viewHeight,
						true);

				MonitorCallback monitorCallback = new MonitorCallback(this);
				Thread mThread = new MonitorThread(this, monitorCallback);
				mThread.start();
			}

			// Each handler rewrites or retries the stream in its own way when a message reaches
			// it; DefaultFallbackHandler strips the port and Port80FallbackHandler forces :80.
			defaultHandler = new DefaultFallbackHandler(this);
			port80Handler = new Port80FallbackHandler(this);
			fallbackHandler = new FirewallRetryHandler(this);
			timeoutHandler = new ConnectionFailureHandler(this);

			Calendar cal = Calendar.getInstance();
			DateFormat sdf = new SimpleDateFormat("dd");
			// Calendar.add rolls back across month ends, so on the first of a month this yields
			// the previous month's last day, such as "30" or "31".
			cal.add(Calendar.DATE, -1);
			dayOfMonth = sdf.format(cal.getTime());

			customVideoView.setOnErrorListener(new PlayerErrorListener(this));
		}

		// Runs on every path, including both Vitamio cases.
		BrightRollActivity.adFinished = false;

    }
 
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu1, menu);
        return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	boolean bAnswer;
    	
        // Back on API levels before ECLAIR, where onBackPressed does not exist, repeats the
        // onBackPressed teardown and consumes the key; every other key or version goes to super.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR)
                && (keyCode == KeyEvent.KEYCODE_BACK)) 
        {            
        	playing = false;
        	exiting = true;
        	
        	Toast toast = Toast.makeText(getApplicationContext(), "wait...", Toast.LENGTH_LONG);
        	toast.show(); 
        	
        	//Vitamio new support
        	if (videoView != null && videoView.isPlaying())
        	{
        		videoView.stopPlayback();
    			videoView = null;
    			Intent intent = new Intent(getApplicationContext(), Milanix_proActivity.class);
    		    this.startActivity(intent);		    
        	}
        	
        	try
    		{
    			if (customVideoView != null) customVideoView.stopPlayback(); //kill player
    		    this.finish();
    	    	customVideoView = null; 
    		}
    		catch (Exception e) {}        	
            
            bAnswer = true;            
        } 
        else
            bAnswer = super.onKeyDown(keyCode, event);
        
        return bAnswer;
    }   
    
    @Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{
		// Items are matched by title text, so renaming a menu title changes which branch runs.
		// Each link item clears playing, calls goBackPage, stops both players, loads a page in
		// Milanix_proActivity and finishes.
		if (item.getTitle().equals("Home"))
		{
			playing = false;
			Milanix_proActivity.goBackPage();
        		        	
        	if (videoView != null && videoView.isPlaying())
        	{
        		videoView.stopPlayback();
    			videoView = null;
    			Intent intent = new Intent(getApplicationContext(), Milanix_proActivity.class);
    		    this.startActivity(intent);		    
        	}
			
        	if (customVideoView != null) customVideoView.stopPlayback(); //kill player
        	customVideoView = null; 
        	
        	this.finish();
		}
		else if (item.getTitle().equals("Friend"))
		{			
			playing = false;
			Milanix_proActivity.goBackPage();
			if (customVideoView != null) customVideoView.stopPlayback(); //kill player			
			Milanix_proActivity.loadPage("http://www.tvprovider.example/android/refer.html");
			customVideoView = null;
			
			//Vitamio again
			if (videoView != null)
				videoView.stopPlayback();
    		videoView = null;
			this.finish();	
			
		}
		else if (item.getTitle().equals("Feedback"))
		{
			
			playing = false;
			Milanix_proActivity.goBackPage();
			if (customVideoView != null) customVideoView.stopPlayback(); //kill player			
			Milanix_proActivity.loadPage("http://www.tvprovider.example/android/feedback.html");
			customVideoView = null;
			//Vitamio again
			if (videoView != null)
				videoView.stopPlayback();
    		videoView = null;
			this.finish();			
		}
		else if (item.getTitle().equals("Like"))
		{			
			playing = false;
			Milanix_proActivity.goBackPage();
			if (customVideoView != null) customVideoView.stopPlayback(); //kill player			
			Milanix_proActivity.loadPage("http://www.facebook.com/plugins/like.php?href=http%3A%2F%2Fwww.tvprovider.example&send=false&layout=button_count&width=350&show_faces=true&action=like&colorscheme=light&font&height=21#");
			customVideoView = null;	
			//Vitamio again
			if (videoView != null)
				videoView.stopPlayback();
    		videoView = null;
			this.finish();			
		}
		else if (item.getTitle().equals("Tweet"))
		{
			playing = false;
			Milanix_proActivity.goBackPage();
			if (customVideoView != null) customVideoView.stopPlayback(); //kill player			
			Milanix_proActivity.loadPage("https://twitter.com/intent/tweet?original_referer=http%3A%2F%2Fwww.tvprovider.example%80%2Fusers%2Fpackage%2Fchannel_platinum%2F&source=tweetbutton&text=TvProvider&url=http%3A%2F%2Fwww.tvprovider.example&via=tvprovider");
			customVideoView = null;
			//Vitamio again
			if (videoView != null)
				videoView.stopPlayback();
    		videoView = null;
			this.finish();			
		}	
		else if (item.getTitle().equals("About"))
		{
			playing = false;
			Milanix_proActivity.goBackPage();
			if (customVideoView != null) customVideoView.stopPlayback(); //kill player			
			Milanix_proActivity.loadPage("http://www.tvprovider.example/android/about.html");
			customVideoView = null;
			//Vitamio again
			if (videoView != null)
				videoView.stopPlayback();
    		videoView = null;
			this.finish();				
		}	
		else if (item.getTitle().equals("FAQ"))
		{
			playing = false;
			Milanix_proActivity.goBackPage();
			if (customVideoView != null) customVideoView.stopPlayback(); //kill player			
			Milanix_proActivity.loadPage("http://www.tvprovider.example/android/faq.html");
			customVideoView = null;
			//Vitamio again
			if (videoView != null)
				videoView.stopPlayback();
    		videoView = null;
			this.finish();				
		}	
		else if (customVideoView != null)
		{
			// Any other item, with a native player present, toggles the stream type and restarts
			// both watch threads through fetchStream. Going from RTSP to HLS plays hlsUrl with a
			// freshly built key but leaves streamUrl untouched.
			if (streamType == "RTSP Live Stream")
			{				
				streamType = "HLS Live Stream"; playing = true;
				customVideoView.stopPlayback();  //Stop playing rts stream
				customVideoView.setVideoURI(Uri.parse(hlsUrl + "?hashAESkey=" + buildHashAESkey() + "&appType=1." + Milanix_proActivity.appTypeSuffix));
				customVideoView.start();
				fetchStream();
			}
			else if (streamType == "HLS Live Stream")
			{				
				streamType = "RTSP Live Stream";	playing = true;
				customVideoView.stopPlayback();  //Stop playing HLS stream
				streamUrl = streamUrl.replace(hlsUrl, sourceUrl);
				customVideoView.setVideoURI(Uri.parse(streamUrl));							
				customVideoView.start();
				fetchStream();	
			}			
		}
		
		// Every item counts as handled, including titles that no branch matches.
		return true;
	} 
         
    @Override
    protected void onPause() 
    {        
    	super.onPause();
 	
    	activityState = 0;
    	playing = false;
    }    
    
    /**
     * Once the native player is ready, this clears playing (the same flag giveUpStream clears) and
     * then decides which ad banners are visible.
     */
    public void onPrepared(MediaPlayer player) 
    {
    	playing = false;
    	
    	Toast toast = Toast.makeText(getApplicationContext(), "now playing live stream ...", Toast.LENGTH_LONG);
    	toast.show();  
    	
    	if (adView.getVisibility() != View.VISIBLE) 
    	{
    		adView.setVisibility(View.VISIBLE);
    		adViewSecondary.setVisibility(View.VISIBLE);
    	}
		
	//KEEP SCREEN ON - 
	adView.setKeepScreenOn(true);
    	      
	
      	//Take control over showing ads profiles
	if (!Milanix_proActivity.modeLive && !Milanix_proActivity.modeF)
	{
		// Outside modeLive and modeF, adMode "2" hides both banners, but showAds is checked last
		// and wins. In modeLive both banners are hidden, and modeF alone leaves them visible.
		if ( adMode.equals("2") )  //no ads
		{
			adView.setVisibility(View.GONE);
    		adViewSecondary.setVisibility(View.GONE);
		}
		if (Milanix_proActivity.showAds)
		{
			adView.setVisibility(View.VISIBLE);
   			adViewSecondary.setVisibility(View.VISIBLE);  
		}
	}
	else if (Milanix_proActivity.modeLive) {
		adView.setVisibility(View.GONE);
		adViewSecondary.setVisibility(View.GONE);
	}
    
    }   
    
        
    /**
     * Records state 1 and clears playing; onPause has already done the same with state 0.
     */
    protected void onStop() 
    {
        super.onStop();
        
        activityState = 1;
        playing = false;
    }
    
    
    /**
     * Layout click handler that restarts the current streamUrl from the beginning; no buffer size
     * is applied here.
     */
    public void setBufferSize(View view) 
    {    	
		customVideoView.stopPlayback();  //Stop playing rts stream
		customVideoView.requestFocus();
		customVideoView.setVideoURI(Uri.parse(streamUrl));
		customVideoView.start(); 
	}
    

	/**
	 * Consumes every touch that reaches the activity, so nothing passes to super.
	 */
	public boolean onTouchEvent(MotionEvent e)
	{
		return true;
	}
	
	
}
