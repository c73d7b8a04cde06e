/*
 * Runs a full-screen drum screen and a settings screen as two prebuilt layouts, showing one at a
 * time, each with its own banner ad. onCreate measures the display and loads sounds once, then
 * passes the same SoundManager and screen size to both DrumKit and Settings, so both layouts exist
 * before any switch. Ads come from Amazon unless registering the app key throws, in which case
 * AdMob banners are added instead. changeToSettings and changeToDrums swap the visible layout.
 */
package com.Fennetro;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class DrumsLiteActivity extends Activity implements com.amazon.device.ads.AdListener {

	private com.google.ads.AdView adView;
	private com.google.ads.AdView settingsAdView;
	
	private com.amazon.device.ads.AdLayout adViewAmazon;
	private com.amazon.device.ads.AdLayout adViewAmazon2;
		
	private DrumKit drumKit = new DrumKit();
	private Settings settings = new Settings();
	
	SoundManager soundManager = new SoundManager();
	
	int stageWidth;
	int stageHeight;
	
	BitmapScaler scaler;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		

		// Window features must be requested before setContentView, otherwise Android throws, so
		// this comes before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The raw display size in pixels sizes both layouts and places the AdMob banner.
		Display display = getWindowManager().getDefaultDisplay();
		stageWidth = display.getWidth();
		stageHeight = display.getHeight();
		
		// Sounds are loaded first because DrumKit and Settings both receive this already
		// initialised manager.
		soundManager.initSounds(this);
		drumKit.init(this, stageWidth, stageHeight, soundManager);
		setContentView(drumKit.drumsLayout);
		// Settings is built now but stays off screen until changeToSettings.
		settings.init(this, stageWidth, stageHeight, soundManager);
		
		System.out.println("here:                   xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
		System.out.println(stageWidth);
		System.out.println(stageHeight);
		
		addAmazonBanner();
				
	}
	
	private void addAmazonBanner(){
		
		// Fall back to AdMob if the Amazon ad SDK cannot be registered
		try{
			com.amazon.device.ads.AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
		} catch (Exception e) {
			addAdMobBanner();
			return;
		}
		
		
		// Full width and aligned to the parent's bottom edge, so no pixel offset is needed here,
		// unlike the AdMob path.
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


		// Create the adViews
		adViewAmazon = new com.amazon.device.ads.AdLayout(this);
		// Two ad views are needed because a view can have only one parent, and each layout shows
		// its own banner.
		adViewAmazon2 = new com.amazon.device.ads.AdLayout(this);
				
		// Add the adViews to the layouts
		drumKit.drumsLayout.addView(adViewAmazon, adParams);
		settings.settingsLayout.addView(adViewAmazon2, adParams);
		
	
		// The listener methods below are empty, so load results and failures are ignored.
		adViewAmazon.setListener(this);
		adViewAmazon2.setListener(this);
		adViewAmazon.loadAd(new com.amazon.device.ads.AdTargetingOptions().enableGeoLocation(true));
		adViewAmazon2.loadAd(new com.amazon.device.ads.AdTargetingOptions().enableGeoLocation(true));
	}
	
	@Override
	public void onAdCollapsed(com.amazon.device.ads.AdLayout view) {
		
	}

	@Override
	public void onAdExpanded(com.amazon.device.ads.AdLayout view) {
		
	}

	@Override
	public void onAdFailedToLoad(com.amazon.device.ads.AdLayout view,
			com.amazon.device.ads.AdError error) {
		
	}

	@Override
	public void onAdLoaded(com.amazon.device.ads.AdLayout view,
			com.amazon.device.ads.AdProperties adProperties) {
		
	}
	
	private void addAdMobBanner (){
		// The params cover the whole stage, and only the top margin moves the banner down.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				stageWidth, stageHeight);

		// Masking screenLayout keeps only the size class bits.
		int screensize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;

		if (screensize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			adView = new com.google.ads.AdView(this,
					com.google.ads.AdSize.IAB_LEADERBOARD,
					"YOUR_ADMOB_PUBLISHER_ID");
			settingsAdView = new com.google.ads.AdView(this,
					com.google.ads.AdSize.IAB_LEADERBOARD,
					"YOUR_ADMOB_PUBLISHER_ID");
			// On a stage 800 pixels high the banner starts at 705, leaving 95 pixels below.
			params.topMargin = stageHeight - 95;
		} else if (screensize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			adView = new com.google.ads.AdView(this,
					com.google.ads.AdSize.IAB_BANNER,
					"YOUR_ADMOB_PUBLISHER_ID");
			settingsAdView = new com.google.ads.AdView(this,
					com.google.ads.AdSize.IAB_BANNER,
					"YOUR_ADMOB_PUBLISHER_ID");
			params.topMargin = stageHeight - 85;
		} else {
			adView = new com.google.ads.AdView(this,
					com.google.ads.AdSize.BANNER,
					"YOUR_ADMOB_PUBLISHER_ID");
			settingsAdView = new com.google.ads.AdView(this,
					com.google.ads.AdSize.BANNER,
					"YOUR_ADMOB_PUBLISHER_ID");
			params.topMargin = stageHeight - 75;
		}

		drumKit.drumsLayout.addView(adView, params);
		settings.settingsLayout.addView(settingsAdView, params);

		// One request object is shared by both banners.
		com.google.ads.AdRequest adRequest = new com.google.ads.AdRequest();
		adView.loadAd(adRequest);
		settingsAdView.loadAd(adRequest);

	}


	public void changeToSettings() {
		
		setContentView(settings.settingsLayout);
		// The dials are refreshed each time the settings screen is shown.
		settings.setDials();
		
	}
	
	public void changeToDrums() {
		
		// The same drum layout object is reused, so its views keep their state.
		setContentView(drumKit.drumsLayout);

	}
}
