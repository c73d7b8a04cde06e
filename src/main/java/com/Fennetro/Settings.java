/*
 * Builds the settings screen as one RelativeLayout: the amp art, three knob images placed over it,
 * and a transparent hotspot that calls back into the activity. Every size and margin is a fixed
 * pixel value multiplied by the ratio of the scaled amp height to 561, so the overlays line up at
 * any stage width. Each knob's touch listener turns the finger's angle around the knob centre into
 * a rotation and shows it live during the drag. On release it commits the angle, kept within 0 to
 * 360, and hands it to SoundManager as volume, sustain or pan. init must run before setDials,
 * since init creates the views.
 */
package com.Fennetro;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Settings
{	
	/**
	 * The exit hotspot also casts this to DrumsLiteActivity, so init must be given that activity.
	 */
	Context context;
	
	/**
	 * Last touch point of the first knob, in the knob view's own pixels; a view animation only
	 * changes drawing, so these coordinates stay in the unrotated frame.
	 */
	int posX;
	int posY;
	/**
	 * Finger angle in radians from atan2, measured from straight up and growing clockwise.
	 */
	double r;
	/**
	 * Finger angle in whole degrees at ACTION_DOWN, the zero point for the drag.
	 */
	int startRotation;
	/**
	 * Committed knob angle in degrees, within 0 to 360 after each release; SoundManager receives
	 * it and setDials redraws it.
	 */
	int previousRotation = 0;
	/**
	 * Angle change since ACTION_DOWN, reset there, so a tap with no move turns nothing on
	 * ACTION_UP.
	 */
	int difference;
	
	/**
	 * Same touch state for the second knob, whose angle goes to setSustain.
	 */
	int posX2;
	int posY2;
	double r2;
	int startRotation2;
	int previousRotation2 = 0;
	int difference2;
	
	/**
	 * Same touch state for the third knob, whose angle goes to setPan.
	 */
	int posX3;
	int posY3;
	double r3;
	int startRotation3;
	int previousRotation3 = 0;
	int difference3;
	
	int stageWidth;
	int stageHeight;
	
	/**
	 * Reused for each bitmap: the amp, the knob and the exit image are each scaled through a fresh
	 * instance.
	 */
	BitmapScaler scaler;
	
	/**
	 * A new instance is made for each child, so one view's margins never move another view.
	 */
	RelativeLayout.LayoutParams params;
	
	ImageView ampView;
	ImageView ampExit;
	Bitmap ampExitBM;
	
	// Dial 1
	RelativeLayout dialHolderLayout;
	ImageView dial;
	/**
	 * Shared by all three knobs, so they are all the same size.
	 */
	Bitmap dialBM;
	
	int rotationValue;
	
	// Dial 2
	RelativeLayout dialHolderLayout2;
	ImageView dial2;
	
	int rotationValue2;
	
	// Dial 3
	RelativeLayout dialHolderLayout3;
	ImageView dial3;

	int rotationValue3;
	
	RelativeLayout settingsLayout;
	
	SoundManager soundManager;
	
	// Initialisation
	public void init(Context _context, int _stageWidth, int _stageHeight, SoundManager _soundManager)
	{
		context = _context;
		stageWidth = _stageWidth;
		stageHeight = _stageHeight;
		soundManager = _soundManager;
		
		// Graphics need the context and stage size stored above, so this call comes last.
		initGraphics();
	}
	
	// Create our image/graphics
	private void initGraphics()
	{
		settingsLayout = new RelativeLayout(context);
		settingsLayout.setBackgroundResource(R.drawable.amp_background);
		
		// Add amp art
		ampView = new ImageView(context);
		// The amp is scaled from the stage width, and its resulting height sets the scale for
		// everything else.
		scaler = new BitmapScaler(context.getResources(), R.drawable.amp, stageWidth, true);
		ampView.setImageBitmap(scaler.getScaled());
		settingsLayout.addView(ampView);
		
		float originalHeight = 561;
		float resizedHeight = scaler.getScaled().getHeight();
		// Example: a scaled amp 1122 pixels high gives ratio 2, so the first knob becomes 116
		// pixels wide, with left margin 424 and top margin 112.
		float ratio = resizedHeight / originalHeight;
		
		// Add dial
		dialHolderLayout = new RelativeLayout(context);
		dial = new ImageView(context);
		int dialOriginalWidth = 58;
		int dialResizedWidth = (int) (dialOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.dial, dialResizedWidth, true);
		dialBM = scaler.getScaled();
		dial.setImageBitmap(dialBM);
		
		// The layout size comes from the scaled bitmap, so the knob's touch area matches its
		// image.
		params = new RelativeLayout.LayoutParams(dialBM.getWidth(), dialBM.getHeight());
		
		params.leftMargin = (int)(212 * ratio);
		params.topMargin = (int)(56 * ratio);
		 
		dialHolderLayout.addView(dial, params);
		
		settingsLayout.addView(dialHolderLayout);
		
		dial.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event){
				// Masking drops the pointer-index bits, so the cases still match when several
				// fingers are down.
				switch (event.getAction()&MotionEvent.ACTION_MASK){
					case MotionEvent.ACTION_DOWN:
						posX = (int) event.getX();
						posY = (int) event.getY();
						
						// The y term is flipped, so angle 0 is straight up and angles grow
						// clockwise: a touch at the top centre gives 0 degrees, at the right
						// middle 90, at the left middle -90.
						r = Math.atan2(posX-(dial.getWidth()/2), (dial.getHeight()/2)-posY);
						
						startRotation = (int) Math.toDegrees(r);
						difference = 0;
						
						break;
					case MotionEvent.ACTION_MOVE:
						posX = (int) event.getX();
						posY = (int) event.getY();
						
						r = Math.atan2(posX-(dial.getWidth()/2), (dial.getHeight()/2)-posY);
						
						int rotation = (int) Math.toDegrees(r);
						
						// Ranges from -360 to 360, since both angles come from atan2's -180 to
						// 180; dragging from the top centre to the right middle gives 90.
						difference = rotation - startRotation;
						
						// Only the end angle matters: with zero duration and fill-after, the knob
						// is drawn at previousRotation plus difference until the next animation
						// replaces it.
						RotateAnimation rotateAnimation = new RotateAnimation(
								previousRotation + difference - 1, previousRotation + difference,
			                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
			                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
						
						rotateAnimation.setInterpolator(new LinearInterpolator());
			            rotateAnimation.setDuration(0);
			            // Without this the knob would snap back to its unrotated image as soon as
			            // the animation ended.
			            rotateAnimation.setFillAfter(true);

			            dial.startAnimation(rotateAnimation);
			            
						break;
					case MotionEvent.ACTION_UP:
						// The sum lies between -360 and 720, so one wrap each way brings it into 0
						// to 360; for example, 300 plus a 90-degree drag gives 390, stored as 30.
						previousRotation += difference;
						
						if (previousRotation > 360)
							previousRotation -= 360;
						if (previousRotation < 0)
							previousRotation += 360;
						
						// The value is only sent on release, so dragging changes the image but not
						// the sound.
						soundManager.setVolume(previousRotation);
						
						break;
				}
				
				// Returning true claims the gesture, which keeps the later MOVE and UP events
				// coming to this listener.
				return true;
			}});
		
		// Add dial
		dialHolderLayout2 = new RelativeLayout(context);
		dial2 = new ImageView(context);
		// Same bitmap as the first knob, and only the left margin differs, so the three knobs sit
		// in a row at the same height.
		dial2.setImageBitmap(dialBM);
		
		params = new RelativeLayout.LayoutParams(dialBM.getWidth(), dialBM.getHeight());
		
		params.leftMargin = (int)(330 * ratio);
		params.topMargin = (int)(56 * ratio);
		 
		dialHolderLayout2.addView(dial2, params);
		
		settingsLayout.addView(dialHolderLayout2);
		
		// Same gesture handling as the first knob, with its own fields; the committed angle goes
		// to setSustain.
		dial2.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event){
				switch (event.getAction()&MotionEvent.ACTION_MASK){
					case MotionEvent.ACTION_DOWN:
						posX2 = (int) event.getX();
						posY2 = (int) event.getY();
						
						r2 = Math.atan2(posX2-(dial2.getWidth()/2), (dial2.getHeight()/2)-posY2);
						
						startRotation2 = (int) Math.toDegrees(r2);
						difference2 = 0;
						
						break;
					case MotionEvent.ACTION_MOVE:
						posX2 = (int) event.getX();
						posY2 = (int) event.getY();
						
						r2 = Math.atan2(posX2-(dial2.getWidth()/2), (dial2.getHeight()/2)-posY2);
						
						int rotation2 = (int) Math.toDegrees(r2);
						
						difference2 = rotation2 - startRotation2;
						
						RotateAnimation rotateAnimation2 = new RotateAnimation(
								previousRotation2 + difference2 - 1, previousRotation2 + difference2,
			                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
			                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
						
						rotateAnimation2.setInterpolator(new LinearInterpolator());
						rotateAnimation2.setDuration(0);
						rotateAnimation2.setFillAfter(true);

			            dial2.startAnimation(rotateAnimation2);
			            
						break;
					case MotionEvent.ACTION_UP:
						previousRotation2 += difference2;
						
						if (previousRotation2 > 360)
							previousRotation2 -= 360;
						if (previousRotation2 < 0)
							previousRotation2 += 360;
						
						soundManager.setSustain(previousRotation2);
						
						break;
				}
				
				return true;
			}});
		
		// Add dial
		dialHolderLayout3 = new RelativeLayout(context);
		dial3 = new ImageView(context);
		dial3.setImageBitmap(dialBM);
		
		params = new RelativeLayout.LayoutParams(dialBM.getWidth(), dialBM.getHeight());
		
		params.leftMargin = (int)(449 * ratio);
		params.topMargin = (int)(56 * ratio);
		 
		dialHolderLayout3.addView(dial3, params);
		
		settingsLayout.addView(dialHolderLayout3);
		
		// Same gesture handling again; the committed angle goes to setPan.
		dial3.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event){
				switch (event.getAction()&MotionEvent.ACTION_MASK){
					case MotionEvent.ACTION_DOWN:
						posX3 = (int) event.getX();
						posY3 = (int) event.getY();
						
						r3 = Math.atan2(posX3-(dial3.getWidth()/2), (dial3.getHeight()/2)-posY3);
						
						startRotation3 = (int) Math.toDegrees(r3);
						difference3 = 0;
						
						break;
					case MotionEvent.ACTION_MOVE:
						posX3 = (int) event.getX();
						posY3 = (int) event.getY();
						
						r3 = Math.atan2(posX3-(dial3.getWidth()/2), (dial3.getHeight()/2)-posY3);
						
						int rotation3 = (int) Math.toDegrees(r3);
						
						difference3 = rotation3 - startRotation3;
						
						RotateAnimation rotateAnimation3 = new RotateAnimation(
								previousRotation3 + difference3 - 1, previousRotation3 + difference3,
			                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
			                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
						
						rotateAnimation3.setInterpolator(new LinearInterpolator());
						rotateAnimation3.setDuration(0);
						rotateAnimation3.setFillAfter(true);

			            dial3.startAnimation(rotateAnimation3);
			            
						break;
					case MotionEvent.ACTION_UP:
						previousRotation3 += difference3;
						
						if (previousRotation3 > 360)
							previousRotation3 -= 360;
						if (previousRotation3 < 0)
							previousRotation3 += 360;
						
						soundManager.setPan(previousRotation3);
						
						break;
				}
				
				return true;
			}});
		
		// amp exit image
		ampExit = new ImageView(context);
		int ampExitOriginalWidth = 106;
		int ampExitResizedWidth = (int) (ampExitOriginalWidth * ratio);
		scaler = new BitmapScaler(context.getResources(), R.drawable.amp_exit, ampExitResizedWidth, true);
		ampExitBM = scaler.getScaled();
		ampExit.setImageBitmap(ampExitBM);
		
		params = new RelativeLayout.LayoutParams(ampExitBM.getWidth(), ampExitBM.getHeight());
		
		params.leftMargin = (int)(70 * ratio);
		params.topMargin = (int)(45 * ratio);
		
		// Invisible - just an overlay
		ampExit.setAlpha(0);
		 
		// It still takes clicks at zero alpha, so it works as a hit area over that spot on the amp
		// art.
		settingsLayout.addView(ampExit, params);
		
		// Precondition: context is the DrumsLiteActivity, or this cast throws ClassCastException.
		ampExit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					((DrumsLiteActivity)context).changeToDrums();
				}
			});
	}
	
	/**
	 * Redraws each knob at its committed angle with a zero-length animation whose start and end
	 * are equal, and sends nothing to SoundManager; init must have run first.
	 */
	public void setDials()
	{
		RotateAnimation rotateAnimation = new RotateAnimation(
				previousRotation, previousRotation,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		
		rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(0);
        rotateAnimation.setFillAfter(true);

        dial.startAnimation(rotateAnimation);
        
        RotateAnimation rotateAnimation2 = new RotateAnimation(
				previousRotation2, previousRotation2,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		
		rotateAnimation2.setInterpolator(new LinearInterpolator());
        rotateAnimation2.setDuration(0);
        rotateAnimation2.setFillAfter(true);

        dial2.startAnimation(rotateAnimation2);
        
        RotateAnimation rotateAnimation3 = new RotateAnimation(
				previousRotation3, previousRotation3,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		
		rotateAnimation3.setInterpolator(new LinearInterpolator());
        rotateAnimation3.setDuration(0);
        rotateAnimation3.setFillAfter(true);

        dial3.startAnimation(rotateAnimation3);
	}
}
