/*
 * Starts the app as a user would and checks the first screen: a full-screen window without a
 * title, showing the drum layout with the Rock kit and its eight sounds, and the amp layout
 * already built though not shown.
 */
package com.Fennetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartTest {
	@Test
	public void startShowsTheRockKitFullScreenWithItsSoundsAndBuildsTheAmp() {
		DrumsLiteActivity activity = Hands.start();
		DrumKit drumKit = Hands.drumKit(activity);
		Settings settings = Hands.settings(activity);

		Window window = activity.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertSame(drumKit.drumsLayout, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals("Rock Kit", Hands.kitName(drumKit));
		// The kit image's intrinsic width matches the 1280dp-wide mdpi screen.
		assertEquals(1280, drumKit.kitView.getDrawable().getIntrinsicWidth());

		Hands.assertSlotsHold(activity.soundManager, Hands.ROCK);

		// The amp's views are already attached to settingsLayout right after start, before the
		// settings button is ever tapped.
		assertSame(settings.settingsLayout, settings.ampExit.getParent());
		assertSame(settings.settingsLayout, settings.dialHolderLayout3.getParent());
	}
}
