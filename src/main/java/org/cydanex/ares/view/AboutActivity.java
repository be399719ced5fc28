/*
 * About screen that sets the toolbar and a fixed version label, loads a banner ad and logs a
 * custom analytics event on entry.
 */
package org.cydanex.ares.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.cydanex.ares1.R;

public class AboutActivity extends BaseLocalActivity {
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setupToolbar(getLocalToolbar(), "About");

		TextView versionView = (TextView) findViewById(R.id.string_app_version);
		versionView.setText("1.2.3");

		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		mAdView = (AdView) findViewById(R.id.adView);

		// Called from onCreate, which already runs on the UI thread, so the ad request is issued
		// at once rather than queued.
		AboutActivity.this.runOnUiThread(new Runnable() {
			public void run() {

				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}
		});


        Answers.getInstance().logCustom(new CustomEvent("About Screen entered"));
	};

	/**
	 * Every menu item, including the toolbar's Up arrow, just closes the screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return super.onOptionsItemSelected(item);
	}

	public int getLocalToolbar() {
		return R.id.activity_about_toolbar;
	}
}
