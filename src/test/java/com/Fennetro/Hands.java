package com.Fennetro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** What a user does to the app: starts it, and touches its screen through the window. */
final class Hands {
	static final int[] ROCK = {R.raw.drums_rock_snare, R.raw.drums_rock_hihat, R.raw.drums_rock_crash,
			R.raw.drums_rock_ride, R.raw.drums_rock_tom_1, R.raw.drums_rock_tom_2,
			R.raw.drums_rock_side_tom, R.raw.drums_rock_kick_drum};

	static DrumsLiteActivity start() {
		DrumsLiteActivity activity = Robolectric.setupActivity(DrumsLiteActivity.class);
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends one touch at (x, y) in the view's own pixels. */
	static void touch(DrumsLiteActivity activity, View view, int action, double x, double y) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + (float) x, at[1] + (float) y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	static void tap(DrumsLiteActivity activity, View view, double x, double y) {
		touch(activity, view, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, view, MotionEvent.ACTION_UP, x, y);
	}

	static void tap(DrumsLiteActivity activity, View view) {
		tap(activity, view, view.getWidth() / 2.0, view.getHeight() / 2.0);
	}

	/** Grabs the dial at its top and turns it clockwise by 0 to 179 degrees. */
	static void turn(DrumsLiteActivity activity, View dial, int degrees) {
		double c = dial.getWidth() / 2.0, a = Math.toRadians(degrees + 0.5);
		touch(activity, dial, MotionEvent.ACTION_DOWN, c, 1);
		touch(activity, dial, MotionEvent.ACTION_MOVE, c + 1000 * Math.sin(a), c - 1000 * Math.cos(a));
		touch(activity, dial, MotionEvent.ACTION_UP, c + 1000 * Math.sin(a), c - 1000 * Math.cos(a));
	}

	static DrumKit drumKit(DrumsLiteActivity activity) {
		return ReflectionHelpers.getField(activity, "drumKit");
	}

	static Settings settings(DrumsLiteActivity activity) {
		return ReflectionHelpers.getField(activity, "settings");
	}

	static ShadowSoundPool sounds(SoundManager soundManager) {
		SoundPool pool = ReflectionHelpers.getField(soundManager, "mSoundPool");
		return Shadow.extract(pool);
	}

	/** Plays slots 0 to 7 and checks that each plays its sound of the kit. */
	static void assertSlotsHold(SoundManager soundManager, int[] kit) {
		ShadowSoundPool sounds = sounds(soundManager);
		for (int slot = 0; slot < 8; slot++) {
			sounds.clearPlayed();
			soundManager.playSound(slot);
			assertTrue("slot " + slot, sounds.wasResourcePlayed(kit[slot]));
		}
	}

	/** The kit name last set; under Robolectric it lands in the switcher's next view. */
	static String kitName(DrumKit drumKit) {
		return ((TextView) drumKit.kitNameSwitcher.getNextView()).getText().toString();
	}
}
