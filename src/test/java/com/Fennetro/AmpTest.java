/*
 * Drives the amp screen through real window touches: each test opens it from the drum kit, turns
 * its dials with Hands.turn and reads the volumes and sustain wait that SoundManager keeps, then
 * leaves through ampExit and hits drums to check that those settings carry over. The stop list in
 * StopRecordingSoundPool is static, so it is emptied before each start.
 */
package com.Fennetro;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool.Playback;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = StopRecordingSoundPool.class)
public class AmpTest {
	private DrumsLiteActivity activity;
	private DrumKit kit;
	private Settings amp;
	private SoundManager sound;

	@Before
	public void openTheAmp() {
		StopRecordingSoundPool.stops.clear();
		activity = Hands.start();
		kit = Hands.drumKit(activity);
		amp = Hands.settings(activity);
		sound = activity.soundManager;
		// Opens the amp screen by tapping the settings view at (40, 20) in its own pixels, so
		// every test begins with the dials showing.
		Hands.tap(activity, kit.settings, 40, 20);
	}

	@Test
	public void theVolumeDialSetsBothChannelsUnderTheLastPanAndLaterHitsPlayAtIt() {
		// Pan first: a 90-degree turn halves the left, then a 90-degree volume turn quarters both
		// channels, giving 0.5 × 0.25 = 0.125 and 1 × 0.25 = 0.25.
		Hands.turn(activity, amp.dial3, 90);
		Hands.turn(activity, amp.dial, 90);
		assertEquals(0.125f, sound.leftVolume, 1e-6f);
		assertEquals(0.25f, sound.rightVolume, 1e-6f);

		Hands.tap(activity, amp.ampExit);
		Hands.tap(activity, kit.snareShadow);
		Playback hit = Hands.sounds(sound).getResourcePlaybacks(R.raw.drums_rock_snare).get(0);
		assertEquals(0.125f, hit.leftVolume, 1e-6f);
		assertEquals(0.25f, hit.rightVolume, 1e-6f);
	}

	@Test
	public void theSustainDialStopsEveryHitEvenWhenTheSameDrumIsHitAgain() throws Exception {
		// A 43-degree turn gives an 88 ms wait; awaitStops then polls for up to five seconds, and
		// both hits must get a stop, so the second hit on the same drum cannot cancel the first
		// hit's timer.
		Hands.turn(activity, amp.dial2, 43);
		assertEquals(88, sound.sustainWait);

		Hands.tap(activity, amp.ampExit);
		Hands.tap(activity, kit.snareShadow);
		Hands.tap(activity, kit.snareShadow);
		assertEquals(2, StopRecordingSoundPool.awaitStops(2));
	}

	@Test
	public void thePanDialLowersTheLeftBelow180AndTheRightFrom180() {
		Hands.turn(activity, amp.dial3, 90);
		assertEquals(0.5f, sound.leftVolume, 1e-6f);
		assertEquals(1f, sound.rightVolume, 1e-6f);
		Hands.turn(activity, amp.dial3, 179);
		assertEquals(1f, sound.leftVolume, 1e-6f);
		assertEquals(89 / 180f, sound.rightVolume, 1e-6f);
	}

	@Test
	public void aTapOnADialChangesNothing() {
		Hands.turn(activity, amp.dial, 90);
		Hands.turn(activity, amp.dial2, 43);
		Hands.turn(activity, amp.dial3, 90);
		Hands.tap(activity, amp.dial);
		Hands.tap(activity, amp.dial2);
		Hands.tap(activity, amp.dial3);
		assertEquals(0.125f, sound.leftVolume, 1e-6f);
		assertEquals(0.25f, sound.rightVolume, 1e-6f);
		assertEquals(88, sound.sustainWait);
	}
}
