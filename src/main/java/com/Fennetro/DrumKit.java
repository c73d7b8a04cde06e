package com.Fennetro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class DrumKit extends Activity {
	Context context;
	int stageWidth,stageHeight;
	SoundManager soundManager;
	RelativeLayout drumsLayout;
	RelativeLayout.LayoutParams params;
	
	// arrays
	int[] rockKitSoundArray = new int[]{R.raw.drums_rock_snare, R.raw.drums_rock_hihat, R.raw.drums_rock_crash, R.raw.drums_rock_ride, R.raw.drums_rock_tom_1, R.raw.drums_rock_tom_2, R.raw.drums_rock_side_tom, R.raw.drums_rock_kick_drum};
	int[] heavyKitSoundArray = new int[]{R.raw.drums_heavy_snare, R.raw.drums_heavy_hihat, R.raw.drums_heavy_crash, R.raw.drums_heavy_ride, R.raw.drums_heavy_tom_1, R.raw.drums_heavy_tom_2, R.raw.drums_heavy_side_tom, R.raw.drums_heavy_kick_drum};
	int[] acousticKitSoundArray = new int[]{R.raw.drums_acoustic_snare, R.raw.drums_acoustic_hihat, R.raw.drums_acoustic_crash, R.raw.drums_acoustic_ride, R.raw.drums_acoustic_tom_1, R.raw.drums_acoustic_tom_2, R.raw.drums_acoustic_side_tom, R.raw.drums_acoustic_kick_drum};
	int[] electronicKitSoundArray = new int[]{R.raw.drums_electronic_snare, R.raw.drums_electronic_hihat, R.raw.drums_electronic_crash, R.raw.drums_electronic_ride, R.raw.drums_electronic_tom_1, R.raw.drums_electronic_tom_2, R.raw.drums_electronic_side_tom, R.raw.drums_electronic_kick_drum};
	int[] jazzKitSoundArray = new int[]{R.raw.drums_jazz_snare, R.raw.drums_jazz_hihat, R.raw.drums_jazz_crash, R.raw.drums_jazz_ride, R.raw.drums_jazz_tom_1, R.raw.drums_jazz_tom_2, R.raw.drums_jazz_side_tom, R.raw.drums_jazz_kick_drum};
	int[] eightiesKitSoundArray = new int[]{R.raw.drums_80s_snare, R.raw.drums_80s_hihat, R.raw.drums_80s_crash, R.raw.drums_80s_ride, R.raw.drums_80s_tom_1, R.raw.drums_80s_tom_2, R.raw.drums_80s_side_tom, R.raw.drums_80s_kick_drum};
	int[] powerKitSoundArray = new int[]{R.raw.drums_power_snare, R.raw.drums_power_hihat, R.raw.drums_power_crash, R.raw.drums_power_ride, R.raw.drums_power_tom_1, R.raw.drums_power_tom_2, R.raw.drums_power_side_tom, R.raw.drums_power_kick_drum};
	int[] hipHopKitSoundArray = new int[]{R.raw.drums_hiphop_snare, R.raw.drums_hiphop_hihat, R.raw.drums_hiphop_crash, R.raw.drums_hiphop_ride, R.raw.drums_hiphop_tom_1, R.raw.drums_hiphop_tom_2, R.raw.drums_hiphop_side_tom, R.raw.drums_hiphop_kick_drum};
	int[] soulKitSoundArray = new int[]{R.raw.drums_soul_snare, R.raw.drums_soul_hihat, R.raw.drums_soul_crash, R.raw.drums_soul_ride, R.raw.drums_soul_tom_1, R.raw.drums_soul_tom_2, R.raw.drums_soul_side_tom, R.raw.drums_soul_kick_drum};
	int[] synthKitSoundArray = new int[]{R.raw.drums_synth_snare, R.raw.drums_synth_hihat, R.raw.drums_synth_crash, R.raw.drums_synth_ride, R.raw.drums_synth_tom_1, R.raw.drums_synth_tom_2, R.raw.drums_synth_side_tom, R.raw.drums_synth_kick_drum};
	int[] airKitSoundArray = new int[]{R.raw.drums_air_snare, R.raw.drums_air_hihat, R.raw.drums_air_crash, R.raw.drums_air_ride, R.raw.drums_air_tom_1, R.raw.drums_air_tom_2, R.raw.drums_air_side_tom, R.raw.drums_air_kick_drum};
	int[] vinylKitSoundArray = new int[]{R.raw.drums_vinyl_snare, R.raw.drums_vinyl_hihat, R.raw.drums_vinyl_crash, R.raw.drums_vinyl_ride, R.raw.drums_vinyl_tom_1, R.raw.drums_vinyl_tom_2, R.raw.drums_vinyl_side_tom, R.raw.drums_vinyl_kick_drum};
	int[] fatKitSoundArray = new int[]{R.raw.drums_fat_snare, R.raw.drums_fat_hihat, R.raw.drums_fat_crash, R.raw.drums_fat_ride, R.raw.drums_fat_tom_1, R.raw.drums_fat_tom_2, R.raw.drums_fat_side_tom, R.raw.drums_fat_kick_drum};
	int[] tribalKitSoundArray = new int[]{R.raw.drums_ethnic_snare, R.raw.drums_ethnic_hihat, R.raw.drums_ethnic_crash, R.raw.drums_ethnic_ride, R.raw.drums_ethnic_tom_1, R.raw.drums_ethnic_tom_2, R.raw.drums_ethnic_side_tom, R.raw.drums_ethnic_kick_drum};
	int[] beatboxKitSoundArray = new int[]{R.raw.drums_beatbox_snare, R.raw.drums_beatbox_hihat, R.raw.drums_beatbox_crash, R.raw.drums_beatbox_ride, R.raw.drums_beatbox_tom_1, R.raw.drums_beatbox_tom_2, R.raw.drums_beatbox_side_tom, R.raw.drums_beatbox_kick_drum};
	int[] fxKitSoundArray = new int[]{R.raw.drums_fx_snare, R.raw.drums_fx_hihat, R.raw.drums_fx_crash, R.raw.drums_fx_ride, R.raw.drums_fx_tom_1, R.raw.drums_fx_tom_2, R.raw.drums_fx_side_tom, R.raw.drums_fx_kick_drum};
	int[] vocalKitSoundArray = new int[]{R.raw.drums_vocal_snare, R.raw.drums_vocal_hihat, R.raw.drums_vocal_crash, R.raw.drums_vocal_ride, R.raw.drums_vocal_tom_1, R.raw.drums_vocal_tom_2, R.raw.drums_vocal_side_tom, R.raw.drums_vocal_kick_drum};
	int[] clapKitSoundArray = new int[]{R.raw.drums_claps_snare, R.raw.drums_claps_hihat, R.raw.drums_claps_crash, R.raw.drums_claps_ride, R.raw.drums_claps_tom_1, R.raw.drums_claps_tom_2, R.raw.drums_claps_side_tom, R.raw.drums_claps_kick_drum};
	int[] animalKitSoundArray = new int[]{R.raw.drums_animal_snare, R.raw.drums_animal_hihat, R.raw.drums_animal_crash, R.raw.drums_animal_ride, R.raw.drums_animal_tom_1, R.raw.drums_animal_tom_2, R.raw.drums_animal_side_tom, R.raw.drums_animal_kick_drum};
	int[] reverseKitSoundArray = new int[]{R.raw.drums_reverse_snare, R.raw.drums_reverse_hihat, R.raw.drums_reverse_crash, R.raw.drums_reverse_ride, R.raw.drums_reverse_tom_1, R.raw.drums_reverse_tom_2, R.raw.drums_reverse_side_tom, R.raw.drums_reverse_kick_drum};
	int[] cowbellKitSoundArray = new int[]{R.raw.drums_cowbell_snare, R.raw.drums_cowbell_hihat, R.raw.drums_cowbell_crash, R.raw.drums_cowbell_ride, R.raw.drums_cowbell_tom_1, R.raw.drums_cowbell_tom_2, R.raw.drums_cowbell_side_tom, R.raw.drums_cowbell_kick_drum};
	
	/**
	 * Outer index is the kit number held in kitIndex and must follow the same order as kitArray, so
	 * the name shown always matches the sounds loaded. Inner index is the sound slot: 0 snare, 1
	 * hihat, 2 crash, 3 ride, 4 tom 1, 5 tom 2, 6 side tom, 7 kick drum. The touch handlers play
	 * these fixed slots, so every kit row needs all eight entries in this order.
	 */
	int[][] kitSoundArray = new int[][]{rockKitSoundArray, heavyKitSoundArray, acousticKitSoundArray, electronicKitSoundArray, jazzKitSoundArray, eightiesKitSoundArray, powerKitSoundArray, hipHopKitSoundArray, soulKitSoundArray, synthKitSoundArray, airKitSoundArray, vinylKitSoundArray, fatKitSoundArray, tribalKitSoundArray, beatboxKitSoundArray, fxKitSoundArray, vocalKitSoundArray, clapKitSoundArray, animalKitSoundArray, reverseKitSoundArray, cowbellKitSoundArray};
	
	// images
	Bitmap leftArrowBM, rightArrowBM, fullVersionBM;
	BitmapScaler scaler;
	ImageView kitView, snareShadow, crashShadow, rideShadow, hihatShadow, tom1Shadow, tom2Shadow, sideTomShadow, kickDrumShadow, leftArrowImg, rightArrowImg, fullVersionImg;
	
	Bitmap snareShadowBM, hihatShadowBM, tom1ShadowBM, tom2ShadowBM, sideTomShadowBM, crashShadowBM, rideShadowBM, kickDrumShadowBM, kickDrumHitBM, beaterBM;
	
	int kitIndex = 0;
	
	float beaterHitYFrom,beaterHitYTo;
	ImageView kickDrumHit;
	ImageView beater;
	
	float ratio;
	
	TextView leftArrow,buy,kitNameView,settings;
	Typeface tf;
	
	int arrowTextTop;
	
	TextSwitcher kitNameSwitcher;
	
	/**
	 * Must be called before the layout is used. It stores the stage size and sound manager that
	 * every later step reads.
	 */
	public void init(Context _context, int _stageWidth,int _stageHeight, SoundManager _soundManager){

		context = _context;
		stageWidth = _stageWidth;
		stageHeight = _stageHeight;
		soundManager = _soundManager;
		
		// Sounds load before the graphics are built, and kitIndex starts at 0, so the Rock kit is
		// ready as soon as the first drum can be touched.
		loadSounds();		
		initGraphics();
	}
	
	/**
	 * Builds the drum screen. Views are stacked in the order they are added: the kit image first,
	 * then the text and arrows, then the drum shadows and the kick parts. Later views draw on top
	 * and get touches first.
	 */
	private void initGraphics(){
		
		// the layout to contain everything
		drumsLayout = new RelativeLayout(context);
		drumsLayout.setBackgroundResource(R.drawable.background);
		
		// the background (actually the kit)
		kitView = new ImageView(context);
		// The kit image is scaled from stageWidth, and ratio below is taken from the height that
		// results, so all other positions follow whatever scaling is applied here.
		scaler = new BitmapScaler(context.getResources(), R.drawable.drums, stageWidth, true);
		kitView.setImageBitmap(scaler.getScaled());
		// Added first so it stays at the bottom and never takes touches meant for the drums above
		// it.
		drumsLayout.addView(kitView);
		
		
		float originalHeight = 800; // use the original height here as it is what the design is done at
		float resizedHeight = scaler.getScaled().getHeight();
		
		// Every design coordinate and width below is in the 800 pixel high layout of the kit
		// image, and is multiplied by this ratio. For example, if the scaled kit is 400 high, the
		// ratio is 0.5 and the snare shadow's left margin of 242 becomes 121.
		ratio = resizedHeight / originalHeight;
		System.out.println(ratio);
		
		// Runs after ratio is set, because the arrow sizes and the settings box depend on it.
		// Everything added here sits above the kit image but below the drum shadows added
		// afterwards.
		initText();
		
		// snare shadow
		snareShadow = new ImageView(context);
		int snareShadowOriginalWidth = 305;
		int snareShadowResizedWidth = (int)(snareShadowOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.shadow_snare, snareShadowResizedWidth, true);
		snareShadowBM = scaler.getScaled();
		snareShadow.setImageBitmap(snareShadowBM);
		
		System.out.println(snareShadowBM.getWidth());
		System.out.println(snareShadowBM.getHeight());
		snareShadow.setAlpha(0);
		// The view is given exactly the bitmap's size, so touch coordinates from getX and getY map
		// one to one onto bitmap pixels in the getPixel check below.
		params = new RelativeLayout.LayoutParams(snareShadowBM.getWidth(),snareShadowBM.getHeight());
		params.leftMargin = (int)(242*ratio);
		params.topMargin = (int)(367*ratio);
		
		// add to the layout
		drumsLayout.addView(snareShadow, params);
		// Returning true for every event, including ACTION_DOWN, keeps this view as the touch
		// target, so the matching ACTION_UP arrives here and resets the shadow.
		snareShadow.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// check if we are over a transparent pixel of the image
					int myX = (int)event.getX();
					int myY = (int)event.getY();
					// A tap on a fully transparent part of the shadow image plays nothing. The
					// view stays rectangular, but only the visible drum shape counts as a hit.
					int color = snareShadowBM.getPixel(myX, myY);
					boolean isTransparent = Color.alpha(color) == 0;
					
					if(isTransparent != true){
						
					// if not transparent
						
						// play snare hit sound
						soundManager.playSound(0);
						
						// set alpha higher for shadow
						snareShadow.setAlpha(100);
					}
					
					break;
				// Runs even when the down event hit a transparent pixel. Setting alpha to 0 then
				// does no harm.
				case MotionEvent.ACTION_UP:	
					// set alpha back to 0 on release
					snareShadow.setAlpha(0);
					break;
				}
				
				// don't allow any other views (i.e. the Stage) to be touched
				return true;    
			}
		});
	
		
		// hihat shadow
		hihatShadow = new ImageView(context);
		int hihatShadowOriginalWidth = 327;
		int hihatShadowResizedWidth = (int)(hihatShadowOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.shadow_hihat, hihatShadowResizedWidth, true);
		hihatShadowBM = scaler.getScaled();
		hihatShadow.setImageBitmap(hihatShadowBM);
		hihatShadow.setAlpha(0);
		params = new RelativeLayout.LayoutParams(hihatShadowBM.getWidth(),hihatShadowBM.getHeight());
		params.leftMargin = (int)(15*ratio);
		params.topMargin = (int)(458*ratio);
		
		drumsLayout.addView(hihatShadow, params);
		hihatShadow.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// check if we are over a transparent pixel of the image
					int myX = (int)event.getX();
					int myY = (int)event.getY();
					int color = hihatShadowBM.getPixel(myX, myY);
					boolean isTransparent = Color.alpha(color) == 0;
					
					if(isTransparent != true){
						// if not transparent

						// play hihat hit sound
						soundManager.playSound(1);
						
						// set alpha higher for shadow
						hihatShadow.setAlpha(100);
					}else{
						// a transparent pixel leaves the touch to the drum underneath
						return false;
					}
					
					break;
				case MotionEvent.ACTION_UP:	
					// set alpha back to 0 on release
					hihatShadow.setAlpha(0);
					break;
				}
				
				// don't allow any other views (i.e. the Stage) to be touched
				return true;    
			}
		});
				
		
		// tom1 shadow
		tom1Shadow = new ImageView(context);
		int tom1ShadowOriginalWidth = 265;
		int tom1ShadowResizedWidth = (int)(tom1ShadowOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.shadow_tom_1, tom1ShadowResizedWidth, true);
		tom1ShadowBM = scaler.getScaled();
		tom1Shadow.setImageBitmap(tom1ShadowBM);
		
		params = new RelativeLayout.LayoutParams(tom1ShadowBM.getWidth(),tom1ShadowBM.getHeight());
		params.leftMargin = (int)(423*ratio);
		params.topMargin = (int)(113*ratio);
		
		tom1Shadow.setAlpha(0);
		drumsLayout.addView(tom1Shadow, params);
		tom1Shadow.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// check if we are over a transparent pixel of the image
					int myX = (int)event.getX();
					int myY = (int)event.getY();
					int color = tom1ShadowBM.getPixel(myX, myY);
					boolean isTransparent = Color.alpha(color) == 0;
					
					if(isTransparent != true){
						// if not transparent

						// play tom hit sound
						soundManager.playSound(4);
						
						// set alpha higher for shadow
						tom1Shadow.setAlpha(100);
					}
					
					break;
				case MotionEvent.ACTION_UP:	
					// set alpha back to 0 on release
					tom1Shadow.setAlpha(0);
					break;
				}
				
				// don't allow any other views (i.e. the Stage) to be touched
				return true;    
			}
		});
				
		
		// tom2 shadow
		tom2Shadow = new ImageView(context);
		int tom2ShadowOriginalWidth = 260;
		int tom2ShadowResizedWidth = (int)(tom2ShadowOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.shadow_tom_2, tom2ShadowResizedWidth, true);
		tom2ShadowBM = scaler.getScaled();
		tom2Shadow.setImageBitmap(tom2ShadowBM);
		tom2Shadow.setAlpha(0);
		params = new RelativeLayout.LayoutParams(tom2ShadowBM.getWidth(),tom2ShadowBM.getHeight());
		params.leftMargin = (int)(709*ratio);
		params.topMargin = (int)(113*ratio);
		
		drumsLayout.addView(tom2Shadow, params);
		tom2Shadow.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// check if we are over a transparent pixel of the image
					int myX = (int)event.getX();
					int myY = (int)event.getY();
					int color = tom2ShadowBM.getPixel(myX, myY);
					boolean isTransparent = Color.alpha(color) == 0;
					
					if(isTransparent != true){
						// if not transparent

						// play tom hit sound
						soundManager.playSound(5);
						
						// set alpha higher for shadow
						tom2Shadow.setAlpha(100);
					}
					
					break;
				case MotionEvent.ACTION_UP:	
					// set alpha back to 0 on release
					tom2Shadow.setAlpha(0);
					break;
				}
				
				// don't allow any other views (i.e. the Stage) to be touched
				return true;    
			}
		});
				
		
		// side tom shadow
		sideTomShadow = new ImageView(context);
		int sideTomShadowOriginalWidth = 384;
		int sideTomShadowResizedWidth = (int)(sideTomShadowOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.shadow_side_tom, sideTomShadowResizedWidth, true);
		sideTomShadowBM = scaler.getScaled();
		sideTomShadow.setImageBitmap(sideTomShadowBM);
		sideTomShadow.setAlpha(0);
		params = new RelativeLayout.LayoutParams(sideTomShadowBM.getWidth(),sideTomShadowBM.getHeight());
		params.leftMargin = (int)(963*ratio);
		params.topMargin = (int)(394*ratio);
		
		drumsLayout.addView(sideTomShadow, params);
		sideTomShadow.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// check if we are over a transparent pixel of the image
					int myX = (int)event.getX();
					int myY = (int)event.getY();
					int color = sideTomShadowBM.getPixel(myX, myY);
					boolean isTransparent = Color.alpha(color) == 0;
					
					if(isTransparent != true){
						// if not transparent

						// play tom hit sound
						soundManager.playSound(6);
						
						// set alpha higher for shadow
						sideTomShadow.setAlpha(100);
					}
					
					break;
				case MotionEvent.ACTION_UP:	
					// set alpha back to 0 on release
					sideTomShadow.setAlpha(0);
					break;
				}
				
				// don't allow any other views (i.e. the Stage) to be touched
				return true;    
			}
		});
				
		
		// crash shadow
		crashShadow = new ImageView(context);
		int crashShadowOriginalWidth = 367;
		int crashShadowResizedWidth = (int)(crashShadowOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.shadow_crash, crashShadowResizedWidth, true);
		crashShadowBM = scaler.getScaled();
		crashShadow.setImageBitmap(crashShadowBM);
		crashShadow.setAlpha(0);
		params = new RelativeLayout.LayoutParams(crashShadowBM.getWidth(),crashShadowBM.getHeight());
		params.leftMargin = (int)(73*ratio);
		params.topMargin = (int)(51*ratio);
		
		drumsLayout.addView(crashShadow, params);
		crashShadow.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// check if we are over a transparent pixel of the image
					int myX = (int)event.getX();
					int myY = (int)event.getY();
					int color = crashShadowBM.getPixel(myX, myY);
					boolean isTransparent = Color.alpha(color) == 0;
					
					if(isTransparent != true){
						// if not transparent

						// play crash hit sound
						soundManager.playSound(2);
						
						// set alpha higher for shadow
						crashShadow.setAlpha(100);
					}else{
						// a transparent pixel leaves the touch to the drum underneath
						return false;
					}
					
					break;
				case MotionEvent.ACTION_UP:	
					// set alpha back to 0 on release
					crashShadow.setAlpha(0);
					break;
				}
				
				// don't allow any other views (i.e. the Stage) to be touched
				return true;    
			}
		});
				
		
		// ride shadow
		rideShadow = new ImageView(context);
		int rideShadowOriginalWidth = 408;
		int rideShadowResizedWidth = (int)(rideShadowOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.shadow_ride, rideShadowResizedWidth, true);
		rideShadowBM = scaler.getScaled();
		rideShadow.setImageBitmap(rideShadowBM);
		rideShadow.setAlpha(0);
		params = new RelativeLayout.LayoutParams(rideShadowBM.getWidth(),rideShadowBM.getHeight());
		params.leftMargin = (int)(938*ratio);
		params.topMargin = (int)(13*ratio);
		
		drumsLayout.addView(rideShadow, params);
		rideShadow.setOnTouchListener(new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// check if we are over a transparent pixel of the image
				int myX = (int)event.getX();
				int myY = (int)event.getY();
				int color = rideShadowBM.getPixel(myX, myY);
				boolean isTransparent = Color.alpha(color) == 0;
				
				if(isTransparent != true){
					// if not transparent

					// play ride hit sound
					soundManager.playSound(3);
					
					// set alpha higher for shadow
					rideShadow.setAlpha(100);
				}else{
					// a transparent pixel leaves the touch to the drum underneath
					return false;
				}
				
				break;
			case MotionEvent.ACTION_UP:	
				// set alpha back to 0 on release
				rideShadow.setAlpha(0);
				break;
			}
			
			// don't allow any other views (i.e. the Stage) to be touched
			return true;    
		}
	});
			
		
		// kick drum shadow
		kickDrumShadow = new ImageView(context);
		int kickDrumShadowOriginalWidth = 173;
		int kickDrumShadowResizedWidth = (int)(kickDrumShadowOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.shadow_kick_drum, kickDrumShadowResizedWidth, true);
		kickDrumShadowBM = scaler.getScaled();
		kickDrumShadow.setImageBitmap(kickDrumShadowBM);
		kickDrumShadow.setAlpha(0);
		params = new RelativeLayout.LayoutParams(kickDrumShadowBM.getWidth(),kickDrumShadowBM.getHeight());
		params.leftMargin = (int)(611*ratio);
		params.topMargin = (int)(350*ratio);
		
		// This shadow has no listener of its own. It is only lit by the kick drum hit area below,
		// which is added later and so lies above it and receives the touches.
		drumsLayout.addView(kickDrumShadow, params);
		
		// beater
		beaterHitYFrom = 400*ratio;
		beaterHitYTo = 375*ratio;
		beater = new ImageView(context);
		int beaterOriginalWidth = 47;
		int beaterResizedWidth = (int)(beaterOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.beater, beaterResizedWidth, true);
		beaterBM = scaler.getScaled();
		beater.setImageBitmap(beaterBM);
		// Position comes from padding, not layout margins, so a hit can move the beater by
		// resetting only the top padding. The left padding must stay the same in all three
		// setPadding calls.
		beater.setPadding((int)(676*ratio), (int)beaterHitYFrom, 0, 0);
		drumsLayout.addView(beater);
		
		// kick drum hit area
		kickDrumHit = new ImageView(context);
		int kickDrumHitOriginalWidth = 264;
		int kickDrumHitResizedWidth = (int)(kickDrumHitOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.hit_kick_drum, kickDrumHitResizedWidth, true);
		kickDrumHitBM = scaler.getScaled();
		kickDrumHit.setImageBitmap(kickDrumHitBM);
		kickDrumHit.setAlpha(0);
		params = new RelativeLayout.LayoutParams(kickDrumHitBM.getWidth(),kickDrumHitBM.getHeight());
		params.leftMargin = (int)(565*ratio);
		params.topMargin = (int)(365*ratio);
		
		drumsLayout.addView(kickDrumHit, params);
		// Added after the beater and the kick shadow, so it is drawn above both and takes the
		// touch first.
		kickDrumHit.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// check if we are over a transparent pixel of the image
					int myX = (int)event.getX();
					int myY = (int)event.getY();
					int color = kickDrumHitBM.getPixel(myX, myY);
					boolean isTransparent = Color.alpha(color) == 0;
					
					if(isTransparent != true){
						// if not transparent

						// play kick drum hit sound
						soundManager.playSound(7);
						
						// set alpha higher for shadow on kick drum
						kickDrumShadow.setAlpha(100);
						
						// move beater
						beater.setPadding((int)(676*ratio), (int)beaterHitYTo, 0, 0);
					}
					
					break;
				case MotionEvent.ACTION_UP:	
					// set alpha back to 0 on shadow
					kickDrumShadow.setAlpha(0);
					
					// move beater back
					beater.setPadding((int)(676*ratio), (int)beaterHitYFrom, 0, 0);
					break;
				}
				
				// don't allow any other views (i.e. the Stage) to be touched
				return true;    
			}
		});
				
	}
	
	private void initText(){		
		// text font
		tf = Typeface.createFromAsset(context.getAssets(), "fonts/font.otf");
				
		// create the TextSwitcher
		kitNameSwitcher = new TextSwitcher(context);
		// A TextSwitcher asks the factory for two views and swaps between them. kitNameView therefore
		// ends up holding whichever view was made last, not necessarily the one on screen.
		kitNameSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

		    @Override
			public View makeView() {              

		        kitNameView = new TextView(context);
		        kitNameView.setTypeface(tf); // Set font type
		        // Integer division, and setTextSize takes scaled pixels: a 800 wide stage gives
		        // 36.
		        kitNameView.setTextSize(stageWidth / 22); // magic numbers FTMFW
		        kitNameView.setTextColor(Color.WHITE);
		        kitNameView.setText("Rock Kit");
		        kitNameView.setGravity(Gravity.CENTER);
		        return kitNameView;
		    }
		});

		// Full width with centred gravity keeps each kit name centred however long it is.
		kitNameSwitcher.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// Declare the in and out animations and initialize them		
		Animation in = AnimationUtils.loadAnimation(context,android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(context,android.R.anim.fade_out);

		
		kitNameSwitcher.setInAnimation(in);
		kitNameSwitcher.setOutAnimation(out);		

		RelativeLayout textHolder = new RelativeLayout(context);
		drumsLayout.addView(textHolder);
		textHolder.addView(kitNameSwitcher);


		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(stageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		drumsLayout.setLayoutParams(lp); 

		// The text holder covers the whole stage and is centred in it. It has no listeners, so
		// touches pass through it to the views underneath.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(stageWidth,stageHeight);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
		textHolder.setLayoutParams(layoutParams);
		
		System.out.println("ccccccccccccccxxxxxxxxxxxxxxxxxccccccccccccccxxxxxxxxxxxxxxxxxccccccccccccccxxxxxxxxxxxxxxxxx");
		System.out.println(kitNameView.getHeight());
		System.out.println(kitNameSwitcher.getHeight());
		System.out.println(kitNameView.getTextSize());
		

		//////// ARROW BUTTONS

		// left arrow
		leftArrowImg = new ImageView(context);
		int leftArrowImgOriginalWidth = 42;
		// A 800 wide stage uses the wider arrow design width. Every other width uses 42.
		if(stageWidth == 800) leftArrowImgOriginalWidth = 62;
		int leftArrowImgResizedWidth = (int)(leftArrowImgOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.left_arrow, leftArrowImgResizedWidth, true);
		leftArrowBM = scaler.getScaled();
		leftArrowImg.setImageBitmap(leftArrowBM);
		params = new RelativeLayout.LayoutParams(leftArrowBM.getWidth(),leftArrowBM.getHeight());
		// Placed at about a third of the stage width. For example, a 1240 wide stage puts it at
		// 400.
		params.leftMargin = (int)(stageWidth / 3.1f);
		params.topMargin = (int)(21*ratio);
		
		drumsLayout.addView(leftArrowImg, params);
		leftArrowImg.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
        		// Steps back one kit and wraps from the first kit to the last. kitIndex indexes both
        		// kitArray and kitSoundArray.
        		kitIndex--;
        		if(kitIndex < 0){
        			kitIndex = kitArray.length - 1;
        		}
        		kitNameSwitcher.setText(kitArray[kitIndex]);
        		// The old kit is cleared before the new one is loaded, so slots 0 to 7 are filled
        		// again with the new kit's sounds under the same ids the drums play.
        		unloadSounds();
        		loadSounds();
		    }
		});
				
		
		// right arrow
		rightArrowImg = new ImageView(context);
		int rightArrowImgOriginalWidth = 42;
		if(stageWidth == 800) rightArrowImgOriginalWidth = 62;
		int rightArrowImgResizedWidth = (int)(rightArrowImgOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.right_arrow, rightArrowImgResizedWidth, true);
		rightArrowBM = scaler.getScaled();
		rightArrowImg.setImageBitmap(rightArrowBM);
		params = new RelativeLayout.LayoutParams(rightArrowBM.getWidth(),rightArrowBM.getHeight());
		// Mirrors the left arrow: one third of the stage in from the right edge, minus 50 design
		// pixels. On a 1240 wide stage at ratio 1 that gives 1240 - 50 - 400 = 790.
		params.leftMargin = (int)(stageWidth - (50*ratio) - (stageWidth / 3.1f));
		params.topMargin = (int)(21*ratio);
		
		drumsLayout.addView(rightArrowImg, params);
		rightArrowImg.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
        		// Steps forward one kit and wraps from the last kit back to 0.
        		kitIndex++;
        		if(kitIndex > kitArray.length - 1){
        			kitIndex = 0;
        		}
        		kitNameSwitcher.setText(kitArray[kitIndex]);
        		unloadSounds();
        		loadSounds();
		    }
		});
				
		
		// SETTINGS
		settings = new TextView(context);
		settings.setTypeface(tf);
		// Integer division: an 800 wide stage gives 22.
		settings.setTextSize(stageWidth / 36);
		settings.setText("Settings");
		settings.setTextColor(Color.WHITE);
		// Sets only the left margin, so the label sits at the top left in a square box 200 design
		// pixels on a side.
		params = new RelativeLayout.LayoutParams((int)(200*ratio),(int)(200*ratio));
		params.leftMargin = (int)(12*ratio);
		
		drumsLayout.addView(settings, params);
		settings.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
   				((DrumsLiteActivity)context).changeToSettings();
		    }
		});
		
		// Shows the name of the kit matching kitIndex, which is 0 at start-up, so the title agrees
		// with the sounds loaded in init.
		kitNameSwitcher.setText(kitArray[kitIndex]);
	}
	
	private void loadSounds(){
		// Loads the eight sounds of the current kit into slots 0 to 7. It depends on kitIndex already
		// being set to the wanted kit.
		for(int i=0; i < kitSoundArray[kitIndex].length; i++){
			soundManager.addSound(i, kitSoundArray[kitIndex][i]);
		}
	}

	private void unloadSounds(){
		// Clears every sound slot in the manager, not only the eight this kit loaded.
		soundManager.clear();
	}

	/**
	 * Must stay the same length and order as kitSoundArray, because the arrow handlers wrap kitIndex
	 * using this array's length and then load sounds from kitSoundArray with that same index.
	 */
	String[] kitArray = new String[]{
			"Rock Kit",
			"Heavy Kit", 
			"Acoustic Kit", 
			"Electronic Kit", 
			"Jazz Kit", 
			"Eighties Kit", 
			"Power Kit", 
			"Hip Hop Kit", 
			"Soul Kit", 
			"Synth Kit",
			"Air Kit",
			"Vinyl Kit",
			"Fat Kit",
			"Tribal Kit",
			"Beatbox Kit",
			"FX Kit",
			"Vocal Kit",
			"Clap Kit",
			"Animal Kit",
			"Reverse Kit",
			"Cowbell Kit"
	};

}
