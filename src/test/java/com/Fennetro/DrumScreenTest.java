/*
 * Checks the drum screen as a user meets it, sending every touch through the activity's window so
 * that overlapping views and their transparent pixels decide what gets hit. Tests cover the seven
 * drums and the kick, kit switching with the arrows, the trip to the amp and back, and the ad
 * banners at the bottom of both screens. Two shadows replace ad classes: one records each AdLayout
 * request by banner, and one makes registration throw so that the AdView path is taken. Sounds are
 * read back from Robolectric's SoundPool shadow by resource id.
 */
package com.Fennetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DrumScreenTest {
	@Test
	public void eachDrumPlaysItsSlotAndLightsOnlyWhileHeldAndATransparentPixelMisses() {
		DrumsLiteActivity activity = Hands.start();
		DrumKit kit = Hands.drumKit(activity);
		ShadowSoundPool sounds = Hands.sounds(activity.soundManager);
		// The array follows the order of ROCK, so one index picks both the view and its expected
		// resource.
		ImageView[] drums = {kit.snareShadow, kit.hihatShadow, kit.crashShadow, kit.rideShadow,
				kit.tom1Shadow, kit.tom2Shadow, kit.sideTomShadow};
		for (int slot = 0; slot < drums.length; slot++) {
			View drum = drums[slot];
			sounds.clearPlayed();
			// A touch at the centre plays the sound once and sets the shadow's alpha to 100 while
			// the finger is down; the up sets it back to 0.
			Hands.touch(activity, drum, MotionEvent.ACTION_DOWN, drum.getWidth() / 2.0, drum.getHeight() / 2.0);
			assertEquals("slot " + slot, 1, sounds.getResourcePlaybacks(Hands.ROCK[slot]).size());
			assertEquals(100, drums[slot].getImageAlpha());
			Hands.touch(activity, drum, MotionEvent.ACTION_UP, drum.getWidth() / 2.0, drum.getHeight() / 2.0);
			assertEquals(0, drums[slot].getImageAlpha());
		}
		// The side tom, slot 6, was the last drum hit, and with no amp change both channels play
		// at full volume.
		Playback hit = sounds.getResourcePlaybacks(Hands.ROCK[6]).get(0);
		assertEquals(1f, hit.leftVolume, 0f);
		assertEquals(1f, hit.rightVolume, 0f);

		sounds.clearPlayed();
		// (2, 2) is a transparent corner pixel of the snare's image, so the touch brings neither a
		// sound nor the highlight.
		Hands.touch(activity, kit.snareShadow, MotionEvent.ACTION_DOWN, 2, 2);
		assertFalse(sounds.wasResourcePlayed(R.raw.drums_rock_snare));
		assertEquals(0, kit.snareShadow.getImageAlpha());
	}

	@Test
	public void aDrumUnderTheTransparentCornerOfAnotherStillPlays() {
		DrumsLiteActivity activity = Hands.start();
		DrumKit kit = Hands.drumKit(activity);
		ShadowSoundPool sounds = Hands.sounds(activity.soundManager);
		// The snare under the hihat's corner, tom 1 under the crash's, tom 2 under the ride's.
		View[] drums = {kit.snareShadow, kit.tom1Shadow, kit.tom2Shadow};
		int[] slots = {0, 4, 5};
		// Each pair is an offset inside the drum's own view in kit-image pixels, written as a
		// difference of two image coordinates; multiplying it by kit.ratio gives view pixels.
		// Because the touch goes through the window, the overlapping drum on top sees it first and
		// must pass it on.
		float[][] spots = {{300 - 242, 470 - 367}, {435 - 423, 190 - 113}, {955 - 709, 175 - 113}};
		for (int i = 0; i < drums.length; i++) {
			sounds.clearPlayed();
			Hands.tap(activity, drums[i], spots[i][0] * kit.ratio, spots[i][1] * kit.ratio);
			assertTrue("slot " + slots[i], sounds.wasResourcePlayed(Hands.ROCK[slots[i]]));
		}
	}

	@Test
	public void theKickPlaysSlotSevenAndMovesTheBeaterUntilReleased() {
		DrumsLiteActivity activity = Hands.start();
		DrumKit kit = Hands.drumKit(activity);
		View hit = kit.kickDrumHit;
		// The touch goes to kickDrumHit, while the highlight shows on kickDrumShadow and the
		// beater moves by its top padding.
		Hands.touch(activity, hit, MotionEvent.ACTION_DOWN, hit.getWidth() / 2.0, hit.getHeight() / 2.0);
		assertTrue(Hands.sounds(activity.soundManager).wasResourcePlayed(R.raw.drums_rock_kick_drum));
		assertEquals(100, kit.kickDrumShadow.getImageAlpha());
		// The beater rises to 375 image pixels while the drum is held and rests at 400 after the
		// release; each value is scaled by kit.ratio and truncated by the int cast.
		assertEquals((int) (375 * kit.ratio), kit.beater.getPaddingTop());
		Hands.touch(activity, hit, MotionEvent.ACTION_UP, hit.getWidth() / 2.0, hit.getHeight() / 2.0);
		assertEquals(0, kit.kickDrumShadow.getImageAlpha());
		assertEquals((int) (400 * kit.ratio), kit.beater.getPaddingTop());
	}

	@Test
	public void theArrowsStepThroughTheKitsWrappingAtBothEnds() {
		DrumsLiteActivity activity = Hands.start();
		DrumKit kit = Hands.drumKit(activity);
		ShadowSoundPool sounds = Hands.sounds(activity.soundManager);
		// The kits run from Rock through Heavy to Cowbell: a right from Rock gives Heavy, two
		// lefts go back to Rock and then wrap to Cowbell, and a right from Cowbell wraps to Rock.
		Hands.tap(activity, kit.rightArrowImg);
		assertEquals("Heavy Kit", Hands.kitName(kit));
		Hands.tap(activity, kit.snareShadow);
		assertTrue(sounds.wasResourcePlayed(R.raw.drums_heavy_snare));

		Hands.tap(activity, kit.leftArrowImg);
		Hands.tap(activity, kit.leftArrowImg);
		assertEquals("Cowbell Kit", Hands.kitName(kit));
		int[] cowbell = {R.raw.drums_cowbell_snare, R.raw.drums_cowbell_hihat, R.raw.drums_cowbell_crash,
				R.raw.drums_cowbell_ride, R.raw.drums_cowbell_tom_1, R.raw.drums_cowbell_tom_2,
				R.raw.drums_cowbell_side_tom, R.raw.drums_cowbell_kick_drum};
		// Switching must reload all eight slots, not just the snare, so each slot is played and
		// checked.
		Hands.assertSlotsHold(activity.soundManager, cowbell);

		Hands.tap(activity, kit.rightArrowImg);
		assertEquals("Rock Kit", Hands.kitName(kit));
		sounds.clearPlayed();
		Hands.tap(activity, kit.snareShadow);
		assertTrue(sounds.wasResourcePlayed(R.raw.drums_rock_snare));
	}

	@Test
	public void settingsShowsTheAmpWithItsDialsAndExitBringsBackTheSameKit() {
		DrumsLiteActivity activity = Hands.start();
		DrumKit kit = Hands.drumKit(activity);
		Settings settings = Hands.settings(activity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		Hands.tap(activity, kit.rightArrowImg);

		// After this tap the amp layout replaces the kit as the content view's first child.
		Hands.tap(activity, kit.settings, 40, 20);
		assertSame(settings.settingsLayout, content.getChildAt(0));
		Hands.turn(activity, settings.dial2, 90);
		Hands.tap(activity, settings.ampExit);
		assertSame(kit.drumsLayout, content.getChildAt(0));
		// A trip to the amp and back keeps the kit that was chosen before it.
		assertEquals("Heavy Kit", Hands.kitName(kit));

		Hands.tap(activity, kit.settings, 40, 20);
		assertSame(settings.settingsLayout, content.getChildAt(0));
		// Reopening the amp redraws each dial as a RotateAnimation held at its angle: dial2 from
		// and to 90, and the untouched volume dial at 0. The degrees are private fields, so they
		// are read by reflection.
		RotateAnimation redrawn = (RotateAnimation) settings.dial2.getAnimation();
		assertEquals(90f, (float) ReflectionHelpers.getField(redrawn, "mFromDegrees"), 0f);
		assertEquals(90f, (float) ReflectionHelpers.getField(redrawn, "mToDegrees"), 0f);
		assertEquals(0f, (float) ReflectionHelpers.getField(settings.dial.getAnimation(), "mToDegrees"), 0f);
	}

	/** Records each ad request instead of sending it. */
	@Implements(AdLayout.class)
	public static class ShadowAdLayout extends ShadowView {
		/**
		 * The map is static and outlives a test, so the test that reads it clears it first.
		 */
		static final Map<AdLayout, AdTargetingOptions> requests = new HashMap<>();
		@RealObject AdLayout layout;

		@Implementation
		protected void loadAd(AdTargetingOptions options) {
			// Replaces the real loadAd, so no request goes out and the options can be checked
			// afterwards.
			requests.put(layout, options);
		}
	}

	/**
	 * instrumentedPackages lets Robolectric apply shadows to the ad package, which is not part of
	 * Android.
	 */
	@Test
	@Config(instrumentedPackages = "com.amazon.device.ads", shadows = ShadowAdLayout.class)
	public void eachScreenGetsAnAmazonBannerAtTheBottomAskingWithGeoLocation() {
		ShadowAdLayout.requests.clear();
		DrumsLiteActivity activity = Hands.start();
		ViewGroup drums = Hands.drumKit(activity).drumsLayout;
		ViewGroup amp = Hands.settings(activity).settingsLayout;
		// Each screen's banner is its last child, added after everything else and so drawn on top.
		AdLayout[] banners = {(AdLayout) drums.getChildAt(drums.getChildCount() - 1),
				(AdLayout) amp.getChildAt(amp.getChildCount() - 1)};
		assertNotSame(banners[0], banners[1]);
		for (AdLayout banner : banners) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
			assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
			// listener and geoLocation are private fields read by reflection: the activity must
			// receive the banner's ad events, and each request must ask for geolocation.
			assertSame(activity, ReflectionHelpers.getField(banner, "listener"));
			assertTrue((boolean) ReflectionHelpers.getField(ShadowAdLayout.requests.get(banner), "geoLocation"));
		}
	}

	/** An Amazon registration that throws, as when its SDK cannot start. */
	@Implements(AdRegistration.class)
	public static class FailingRegistration {
		/**
		 * Throwing here sends the activity down the AdView path, which the next test checks.
		 */
		@Implementation
		protected static void setAppKey(String appKey) {
			throw new IllegalStateException("registration failed");
		}
	}

	@Test
	@Config(instrumentedPackages = "com.amazon.device.ads", shadows = FailingRegistration.class)
	public void aFailedAmazonRegistrationGivesAdMobBannersSizedByTheScreen() {
		// Each screen bucket pairs by index with a banner size and a margin below stageHeight:
		// xlarge gets IAB_LEADERBOARD placed 95 pixels up, large gets IAB_BANNER at 85, and normal
		// gets BANNER at 75.
		String[] screens = {"xlarge-land", "large-land", "normal-land"};
		AdSize[] sizes = {AdSize.IAB_LEADERBOARD, AdSize.IAB_BANNER, AdSize.BANNER};
		int[] offsets = {95, 85, 75};
		for (int i = 0; i < screens.length; i++) {
			// The qualifiers are set before start, so the activity is built for that screen.
			RuntimeEnvironment.setQualifiers(screens[i]);
			DrumsLiteActivity activity = Hands.start();
			for (ViewGroup screen : new ViewGroup[] {Hands.drumKit(activity).drumsLayout,
					Hands.settings(activity).settingsLayout}) {
				AdView banner = (AdView) screen.getChildAt(screen.getChildCount() - 1);
				// AdSize is an enum, so an identity check is enough; the screen name labels any
				// failure.
				assertSame(screens[i], sizes[i], ReflectionHelpers.getField(banner, "adSize"));
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
				assertEquals(screens[i], activity.stageHeight - offsets[i], params.topMargin);
			}
		}
	}
}
