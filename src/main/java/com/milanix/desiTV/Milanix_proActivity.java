/*
 * Main browser screen of the app. A single static WebView, mainWebView, is reached by other
 * classes through static helpers such as loadPage, goBackPage and playOrShowAd, so these helpers
 * work only after onCreate has run, and they act on the most recently created instance. onCreate
 * sets up the view, sizes it, loads the start page or a pending URL and then starts the
 * version-check thread. playOrShowAd either opens PlayerActivity right away or requests an
 * interstitial. The playAfterAd flag decides whether the b(a) callback opens the player. The menu
 * switches PlayerActivity.streamType between the RTSP and HLS names, and static booleans hold
 * modes that the select helpers keep mutually exclusive.
 */
package com.milanix.desiTV;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brightroll.androidsdk.a;
import com.brightroll.androidsdk.e;
import com.google.ads.c_2;

public class Milanix_proActivity extends Activity implements e {
	
	// The web view.
	public static WebView mainWebView;
	
	/**
	 * Read once by onCreate and then reset to null; null means the start page is loaded.
	 */
	public static String pendingUrl = null;

	com.google.ads.h interstitialAd;
	
	// The handler.
	private final Handler uiHandler = new Handler();

	// Create a new web view client.
	WebViewClient webViewClient = new ProWebViewClient(this);

	long adStartTime = 0;
	long adEndTime = 0;


	public static boolean flagC = false;
	public static boolean flagD = false;
	/**
	 * selectModeF, selectLiveMode and selectModeH set modeF, modeLive and modeH together, so after
	 * each call at most one of the three is true.
	 */
	public static boolean modeF = false;
	public static boolean modeLive = false;
	public static boolean modeH = false;
	public static boolean modeNone = false;
	public static boolean demoMode = false;
	public static boolean cameraMode = false;
	public static boolean streamMode = false;
	public static boolean showAds = false;

	public static int currentVersionCode = 0;

	// Sent after "&appType=1." with every stream request.
	static final String appTypeSuffix = "desiTV";
	
	public static int counter = 0;

	public static boolean flagM = false;
	public static boolean flagN = false;

	
	// Plays the stream directly when the URL's parameter is "2", otherwise loads an interstitial ad first.
	static void playOrShowAd(Milanix_proActivity activity, String url) {

		String mode = "0";
		try {
			// Takes the text after the first "?" and, inside it, the text after the first "="; for
			// example "play?type=2" gives "2", while "play?type=2=x" also gives "2". A URL with no
			// "?" or no "=" overflows the array index, and a null URL throws when split is called;
			// the catch turns both into the default mode "0".
			mode = url.split("\\?")[1].split("=")[1];
		} catch (Exception e) {
			// Keep the default mode.
		}

		if(mode.equals("2")) {
			// Uses the context of mainWebView, so onCreate must already have run.
			Intent intent = new Intent(mainWebView.getContext(), PlayerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			activity.startActivity(intent);
		}
		else {
			// Clearing playAfterAd means b(a) will not open the player until the flag is set
			// again.
			activity.playAfterAd = false;
			// The interstitial is built once and reused until onBackPressed, onKeyDown or b(a)
			// sets it to null.
			if(activity.interstitialAd == null) {
				activity.interstitialAd = new com.google.ads.h(activity, "YOUR_AD_UNIT_ID");
			}
			activity.interstitialAd.a(activity.adListener);
			com.google.ads.d adRequest = new com.google.ads.d();
			activity.interstitialAd.a(adRequest);
			// The DelayedEnableRunnable gets the activity and runs on its own thread, off the UI
			// thread.
			new Thread(new DelayedEnableRunnable(activity)).start();
		}

	}

	static void loadPage(String s) {
		
		mainWebView.loadUrl(s);
		
	}
	
	static void selectLiveMode() {
		modeLive = true;
		modeF = false;
		modeH = false;
	}
	
	static void selectModeF() {
		modeF = true;
		modeH = false;
		modeLive = false;
	}

	static void selectModeH() {
		modeH = true;
		modeLive = false;
		modeF = false;
	}

	/**
	 * Unlike the select helpers, this also clears modeNone.
	 */
	static void resetModes() {
		modeNone = false;
		modeLive = false; 
		modeF = false;
		modeH = false;
	}
	
	

	static void goBackPage() {
		mainWebView.goBack();
	}


	
	Handler deferredHandler;


	c_2 adListener = new ProAdListener(this);

	/**
	 * Each activity instance owns its own Thread. A Thread can be started only once, so this one
	 * is started just once, at the end of onCreate.
	 */
	private Thread versionCheckThread = new VersionCheckThread(this);

	Runnable marketUpdateDialog = new MarketUpdateDialog(this);

	Runnable exitUpdateDialog = new ExitUpdateDialog(this);


	/**
	 * The player opens only if playAfterAd is set. The interstitial is then dropped, so the next
	 * playOrShowAd builds a new one.
	 */
	@Override
	public final void b(a ad) {
		
		if (playAfterAd) {
			Intent intent = new Intent(mainWebView.getContext(), PlayerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
	
			this.startActivity(intent);
			interstitialAd = null;
		}

	}


	@Override
	public final void a(a ad) {
		
		// Unlike BrightRollActivity, this callback leaves the views alone and calls f() on every
		// ad.
		ad.f();
	}

	@Override
	public final void a() {

	}

	@Override
	public final Activity b() {
		return this;
	}


	@Override
	public void onBackPressed() {
		// Drops the interstitial first, so a later playOrShowAd builds a new one.
		interstitialAd = null;

		if(mainWebView.canGoBack() == true){
			mainWebView.goBack();
		}
		else {
			finish();
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Call the base class onCreate() method.
		super.onCreate(savedInstanceState);

		// Apply the new view.
		setContentView(R.layout.main);

		// Gives the stream type its starting value if none is set; the menu handler flips it
		// later.
		if (PlayerActivity.streamType == null) {
			PlayerActivity.streamType = "RTSP Live Stream";
		}

		// Get the WebView.
		mainWebView = findViewById(R.id.webView1);

		final WebSettings webSettings = mainWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// Create the bridges between the web page and the activity: before Android 4.2 page script
		// can reach any Java object through a bridged one, so those platforms get none.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mainWebView.addJavascriptInterface(new ActivityHolder(this), "milanix");
		}

		// Set the chrome client.
		mainWebView.setWebChromeClient(new ProAlertChromeClient(this));

		// Set the web view client.
		mainWebView.setWebViewClient(webViewClient);

		mainWebView.setClickable(true);

		mainWebView.setPadding(0, 0, 0, 0);
		mainWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay(); 
		int width = display.getWidth();


		// Scale the page so that 470 pixels fill the screen width.
		mainWebView.setInitialScale((int) (width / 470.0 * 100));

		// The WebView is sized to the full screen width and to the height minus two 55-pixel
		// strips; on a 1920-pixel-tall screen that is 1920 - 55 - 55 = 1810.
		Display display2 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int wid = display2.getWidth(); 
		int ht = display2.getHeight();

		int adH = 55;
		int adH2 = 55;

		ht -= adH;
		ht -= adH2;

		LinearLayout.LayoutParams adparams = new LinearLayout.LayoutParams(wid, ht);					
		mainWebView.setLayoutParams(adparams); 

		if (pendingUrl == null) {

			mainWebView.loadUrl("http://www.tvservice.example/android/index_desiTV.html");

		}
		else if (pendingUrl == "signup") {

			mainWebView.loadUrl("http://www.tvservice.example/member/logout.php");
			mainWebView.loadUrl("http://www.tvservice.example/android");
			mainWebView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.tvservice.example:8888/member/signup.php?price_group=-10")));
			Toast.makeText(getApplicationContext(), "You are about to request a SECURE PAYPAL OFFICIAL website", Toast.LENGTH_LONG).show();
			CookieManager.getInstance().removeAllCookie();
			pendingUrl = null;

		}
		else {

			// Reset after loading, so the next onCreate goes back to the start page.
			mainWebView.loadUrl(pendingUrl);
			pendingUrl = null;

		}
		
		// The handler is created on the UI thread just before the version thread starts.
		deferredHandler = new Handler();
		versionCheckThread.start();

	}


	//Menu initialisation
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;

	}

	@Override
	public void onDestroy() {

		super.onDestroy();

	}	

	// Handle the Back key on platforms without onBackPressed().
	@Override

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// This runs for every key, so any key press drops the interstitial, not only Back.
		interstitialAd = null;

		if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)) {

			if(mainWebView.canGoBack() == true) {
				mainWebView.goBack();
			}
			else {
				finish();
			}

			// Returning true consumes the Back key, so the platform does not close the activity on
			// its own.
			return true;

		}

		return super.onKeyDown(keyCode, event);

	}


	//Menu item selection handler
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		// Items are matched by their title text. The stream item renames itself each time it is
		// picked, so it flips: picking "RTSP Live Stream" switches to HLS and renames the item,
		// and the next pick switches back.
		if(item.getTitle().equals("Home")){
			mainWebView.loadUrl("http://www.tvservice.example/android/index_desiTV.html");
		}
		else if(item.getTitle().equals("Friend")){
			// Steps back once before loading the new page.
			mainWebView.goBack();
			mainWebView.loadUrl("http://www.tvservice.example/android/refer.html");
		}

		else if(item.getTitle().equals("Feedback")){
			mainWebView.goBack();
			mainWebView.loadUrl("http://www.tvservice.example/android/feedback.html");
		}

		else if(item.getTitle().equals("Like")){
			mainWebView.goBack();
			mainWebView.loadUrl("http://www.facebook.com/plugins/like.php?href=http%3A%2F%2Fwww.tvservice.example&send=false&layout=button_count&width=350&show_faces=true&action=like&colorscheme=light&font&height=21#");
		}
		else if(item.getTitle().equals("Tweet")){
			mainWebView.goBack();
			mainWebView.loadUrl("https://twitter.com/intent/tweet?original_referer=http%3A%2F%2Fwww.tvservice.example%3A80%2Fusers%2Fpackage%2Fchannel_platinum%2F&source=tweetbutton&text=TvService&url=http%3A%2F%2Fwww.tvservice.example&via=tvservice");
		}
		else if(item.getTitle().equals("About")){
			mainWebView.goBack();
			mainWebView.loadUrl("http://www.tvservice.example/android/about.html");
		}
		else if(item.getTitle().equals("FAQ")){
			mainWebView.goBack();
			mainWebView.loadUrl("http://www.tvservice.example/android/faq.html");
		}
		else if(item.getTitle().equals("Logout")){
			// Cookies are removed before the start page reloads, so it loads without the old
			// session cookies.
			CookieManager.getInstance().removeAllCookie();
			mainWebView.loadUrl("http://www.tvservice.example/android/index_desiTV.html");
		}
		else if(item.getTitle().equals("RTSP Live Stream") || PlayerActivity.streamType == "RTSP Live Stream") {
			item.setTitle("HLS Live Stream");
			PlayerActivity.streamType = "HLS Live Stream";
			streamName = "HLS Live Stream";
			Toast.makeText(getApplicationContext(), "Switched to HTTP / HLS LIVE (FAST) STREAMING", Toast.LENGTH_LONG).show();
		}
		else if(item.getTitle().equals("HLS Live Stream") || PlayerActivity.streamType == "HLS Live Stream") {
			item.setTitle("RTSP Live Stream");
			PlayerActivity.streamType = "RTSP Live Stream";
			streamName = "RTSP Live Stream";
			Toast.makeText(getApplicationContext(), "Switched to RTSP LIVE STREAMING", Toast.LENGTH_LONG).show();
		}

		return true;

	}


	/**
	 * Kept in step with PlayerActivity.streamType by the stream switch in onMenuItemSelected.
	 */
	String streamName = "RTSP Live Stream";

	final Activity activity = this;
	
	/**
	 * Read by b(a) and cleared by playOrShowAd.
	 */
	boolean playAfterAd = false;
	
	/**
	 * Opens the options panel from a view click, so the same menu built in onCreateOptionsMenu
	 * shows without the menu key.
	 */
	public void menuClick(View view) {
	
		getWindow().openPanel(Window.FEATURE_OPTIONS_PANEL, null);
	
	
	}


}
