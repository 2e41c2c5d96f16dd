/*
 * Shows one web page, taken from the static url field, in a full-window WebView with JavaScript
 * and plugins on. The page gets the "milanix" script bridge only on Android 4.2 and later. Page
 * events go to CameraWebViewClient and CameraAlertChromeClient, which both receive this activity.
 * The cache and history are cleared when the activity starts and again when it is destroyed. Back
 * walks the page history before it closes the activity.
 */
package com.milanix.desiTV;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Milanix_camera  extends Activity {

	WebView webView;

	private final Handler uiHandler = new Handler();

	/**
	 * Built while the fields are initialised, before onCreate runs, and handed this activity.
	 */
	WebViewClient webViewClient = new CameraWebViewClient(this);

	/**
	 * Read only once, in onCreate, so it must be set before the activity starts; changing it later
	 * does not affect a page that is already loaded.
	 */
	public static String url = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		
		// Call the base class onCreate() method.
		super.onCreate(savedInstanceState);

		// Apply the current view.
		setContentView(R.layout.video_view2);

		// Get the WebView.
		webView = findViewById(R.id.webView2);

		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// Create the bridges between the web page and the activity: before Android 4.2 page script
		// can reach any Java object through a bridged one, so those platforms get none.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new CameraHolder(this), "milanix");
		}

		// Set the chrome client.
		webView.setWebChromeClient(new CameraAlertChromeClient(this));

		// Set the web view client.
		webView.setWebViewClient(webViewClient);
		
		webView.setClickable(true);
		// Clearing the cache and history makes each launch fetch the page again and keeps Back
		// from reaching pages from an earlier session.
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearFocus();
		webView.setPadding(0, 0, 0, 0);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay(); 
    	// The width is in pixels: a 1080-pixel-wide screen gives 1080 / 470.0 * 100 = 229.78,
    	// which the cast truncates to an initial scale of 229 percent.
    	int width = display.getWidth();
    
		// Scale the page so that 470 pixels fill the screen width.
		webView.setInitialScale((int) (width / 470.0 * 100));
		webView.loadUrl(url);
		
	}
	
	@Override
	public void onDestroy() {
		
		// The cache is cleared again before the base class tears the activity down.
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearFocus();
		
		// Call the base class onDestroy() method.
		super.onDestroy();
		
	}
	
	@Override
    public void onBackPressed() {
    
		webView.clearFocus();
	
		// Back steps through the page history while there is any and closes the activity only when
		// none is left.
		if(webView.canGoBack() == true){
		    webView.goBack();
	    }
		else {
			finish();
		}

    }

}
