/*
 * Shows a loading screen while an ad object is set up and requested, then opens PlayerActivity and
 * closes itself once the ad object calls back. onCreate and buttonClicked build and configure the
 * ad the same way, and the callbacks from interface e drive what happens next. a(a) hides every
 * view, calls f() on the ad and drops the reference. a() and b(a) both set the static adFinished
 * flag and start the player. PlayerActivity.exiting is read here so that the activity closes at
 * once while the player is exiting.
 */
package com.milanix.desiTV;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brightroll.androidsdk.a;
import com.brightroll.androidsdk.e;

public class BrightRollActivity extends Activity implements e {

    ProgressBar progressBar;
    Button button;
    TextView textView;
    a brightRollAd;
    
    static boolean adFinished = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The flag is cleared before finishing, so only this one launch is skipped and the next
		// one builds the screen normally.
		if(PlayerActivity.exiting == true) {
			PlayerActivity.exiting = false;
			finish();
			return;
		}
		
		setContentView(R.layout.brightroll);
		
		button = findViewById(R.id.button);
		progressBar = findViewById(R.id.progressBar);
		textView = findViewById(R.id.textView);
		button.setVisibility(View.INVISIBLE);
		textView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		
		// Create an instance of a.
		brightRollAd = new a();

		// Set this activity as the event handler for the callback method e.a(a ad).
		brightRollAd.a(this);

		// Provide the domain for which you published the ad.
		brightRollAd.a("mobile.brightroll.com");

		// The handler and the domain are both set before d() requests the ad.
		brightRollAd.a();

		// Request an ad.
		brightRollAd.d();
		
	}
	
	/**
	 * A new request starts only when brightRollAd is null, which a(a) makes so after handling an
	 * ad; while a request is pending, clicks do nothing.
	 */
	public void buttonClicked(View view) {
		
		if (brightRollAd == null) {	
			
			button.setVisibility(View.INVISIBLE);
			textView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);

			// Create an instance of a.
			brightRollAd = new a();

			// Set this activity as the event handler for the callback method e.a(a ad).
			brightRollAd.a(this);

			// Provide the domain for which you published the ad.
			brightRollAd.a("mobile.brightroll.com");

			brightRollAd.a();

			// Request an ad.
			brightRollAd.d();
		}
	}

	@Override
	public final void a(a ad) {
		// Unlike onCreate, this branch leaves PlayerActivity.exiting set and finishes without
		// calling f() on the ad.
		if(PlayerActivity.exiting == true) {
			brightRollAd = null;
			this.finish();
			return;
		}
		button.setVisibility(View.INVISIBLE);
		textView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		ad.f();
		// Dropping the reference lets buttonClicked build a fresh ad object later.
		brightRollAd = null;
	}

	@Override
	public final void a() {
		adFinished = true;
		Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
		// NO_HISTORY keeps the player off the back stack once the user leaves it, and finish()
		// keeps Back from returning to this loading screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		startActivity(intent);
		this.finish();
	}

	@Override
	public final void b(a ad) {
		// Takes the same hand-off to the player as a(), but first shows the text from ad.b() in a
		// long toast.
		adFinished = true;
		Toast.makeText(getApplicationContext(), ad.b(), Toast.LENGTH_LONG).show();
		Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		startActivity(intent);
		this.finish();
	}

	@Override
	public final Activity b() {
		return this;
	}
	
}
