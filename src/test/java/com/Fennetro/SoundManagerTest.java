/*
 * Drives a SoundManager directly, without the activity, with the rock snare loaded in slot 0 and
 * StopRecordingSoundPool catching each stop call. It checks how dial angles become volumes, pan
 * and sustain waits, and that sustain timers or stopLoopedSound stop the stream that was played.
 */
package com.Fennetro;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool.Playback;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StopRecordingSoundPool.class)
public class SoundManagerTest {
	private final SoundManager sound = new SoundManager();

	@Before
	public void loadTheSnare() {
		StopRecordingSoundPool.stops.clear();
		sound.initSounds(RuntimeEnvironment.getApplication());
		sound.addSound(0, R.raw.drums_rock_snare);
	}

	@Test
	public void aLoopedSoundPlaysItsSlotLoopingAtTheCurrentVolumesUntilStopped() {
		sound.setVolume(180);
		sound.setPan(270);
		sound.playLoopedSound(0);
		Playback loop = Hands.sounds(sound).getResourcePlaybacks(R.raw.drums_rock_snare).get(0);
		// A loop of -1 makes SoundPool repeat until stopped. Volume 180 gives 0.5, and pan 270
		// keeps the left at 0.5 while halving the right to 0.25.
		assertEquals(-1, loop.loop);
		assertEquals(0.5f, loop.leftVolume, 1e-6f);
		assertEquals(0.25f, loop.rightVolume, 1e-6f);
		sound.stopLoopedSound();
		// Robolectric's SoundPool gives every stream the id 1.
		assertEquals(Arrays.asList(1), StopRecordingSoundPool.stops);
	}

	@Test
	public void volumeBelow18DegreesMutesAndANewVolumeKeepsThePan() {
		// Volume is degrees over 360, so 18 gives 0.05, and 17 or below mutes. With pan 90 the
		// left runs at half, so volume 180 gives 0.25 left and 0.5 right.
		sound.setVolume(17);
		assertEquals(0f, sound.leftVolume, 0f);
		sound.setVolume(18);
		assertEquals(0.05f, sound.rightVolume, 1e-6f);
		sound.setPan(90);
		sound.setVolume(180);
		assertEquals(0.25f, sound.leftVolume, 1e-6f);
		assertEquals(0.5f, sound.rightVolume, 1e-6f);
	}

	@Test
	public void panBelow180ScalesTheLeftAndFrom180TheRight() {
		// Below 180 the left is (180 - pan) / 180, so 179 gives 1/180; at 180 the left is back to
		// full and the right drops to 0.
		sound.setPan(179);
		assertEquals(1 / 180f, sound.leftVolume, 1e-6f);
		assertEquals(1f, sound.rightVolume, 0f);
		sound.setPan(180);
		assertEquals(1f, sound.leftVolume, 0f);
		assertEquals(0f, sound.rightVolume, 0f);
	}

	@Test
	public void aSustainOf600msStillStopsHitsAndLongerOnesRing() throws Exception {
		// A setting of 270 gives 600 ms and a stop well within awaitStops' five seconds; 274 gives
		// 608 ms, and two seconds later no second stop has come.
		sound.setSustain(270);
		assertEquals(600, sound.sustainWait);
		sound.playSound(0);
		assertEquals(1, StopRecordingSoundPool.awaitStops(1));

		sound.setSustain(274);
		assertEquals(608, sound.sustainWait);
		sound.playSound(0);
		Thread.sleep(2000);
		assertEquals(1, StopRecordingSoundPool.stops.size());
	}
}
