package com.Fennetro;

import android.media.SoundPool;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** Robolectric's SoundPool, also keeping each stream that the sustain timers stop. */
@Implements(SoundPool.class)
public class StopRecordingSoundPool extends ShadowSoundPool {
	static final List<Integer> stops = new CopyOnWriteArrayList<>();

	@Implementation
	protected void stop(int streamId) {
		stops.add(streamId);
	}

	/** Waits, five seconds at most, until count stops have come; returns how many did. */
	static int awaitStops(int count) throws InterruptedException {
		for (int i = 0; i < 100 && stops.size() < count; i++) {
			Thread.sleep(50);
		}
		return stops.size();
	}
}
