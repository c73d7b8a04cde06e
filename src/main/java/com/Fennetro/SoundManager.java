/*
 * Plays drum samples through one SoundPool and shapes them with three settings values: volume, pan
 * and sustain. initSounds must run first; then addSound maps each caller index to a loaded sample,
 * and playSound or playLoopedSound look that index up. setVolume and setPan share leftVolumeStore,
 * rightVolumeStore and savedPan, so each reapplies the other. The resulting leftVolume and
 * rightVolume apply only to plays started afterwards. setSustain sets sustainWait, which decides
 * whether playSound schedules a stop on that drum's Timer.
 */
package com.Fennetro;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SoundManager {

    private SoundPool  mSoundPool;
    /**
     * Maps a caller index to the id that SoundPool.load returned; the play methods need the index
     * to be present, since unboxing a missing entry throws NullPointerException.
     */
    private HashMap<Integer, Integer>  mSoundPoolMap;
    private AudioManager  mAudioManager;
    private Context  mContext;
    
    int snareStreamId;
    int hihatStreamId;
    int rideStreamId;
    int crashStreamId;
    int tom1StreamId;
    int tom2StreamId;
    int sideTomStreamId;
    int kickDrumStreamId;
    int loopedSoundStreamId;
    
    /**
     * Volumes passed to every play call: the stored volume with the pan applied.
     */
    float leftVolume = 1.0f;
    float rightVolume = 1.0f;
    
    /**
     * Volume before panning, so setPan can recompute from it each time.
     */
    float leftVolumeStore = 1.0f;
    float rightVolumeStore = 1.0f;
    
    /**
     * Milliseconds before a short-sustain hit is stopped; the starting 12000 is above 600, so no
     * hit is stopped until setSustain lowers it.
     */
    int sustainWait = 12000;
    /**
     * setSustain multiplies this by the sustain percent, giving 0 to 800 milliseconds.
     */
    float sustainMax = 8.0f;

    boolean snarePress = false;
    boolean hihatPress = false;
    boolean ridePress = false;
    boolean crashPress = false;
    boolean tom1Press = false;
    boolean tom2Press = false;
    boolean sideTomPress = false;
    boolean kickDrumPress = false;
    
    float volumePercentage;
    float sustainPercentage;
    float panPercentage;
    float panReversePercentage;
    
    /**
     * One Timer per drum; each runs its stop tasks on its own background thread.
     */
    Timer snareTimer = new Timer();
    Timer hihatTimer = new Timer();
    Timer rideTimer = new Timer();
    Timer crashTimer = new Timer();
    Timer tom1Timer = new Timer();
    Timer tom2Timer = new Timer();
    Timer sideTomTimer = new Timer();
    Timer kickDrumTimer = new Timer();
    
    /**
     * Pan dial value from 0 to 360, reapplied by setVolume.
     */
    int savedPan = 0;
    
    public SoundManager()
    {

    }

    public void initSounds(Context theContext) { 
     mContext = theContext;
     // Allows up to 200 streams at once, so overlapping hits can ring together.
     mSoundPool = new SoundPool(200, AudioManager.STREAM_MUSIC, 0);
     mSoundPoolMap = new HashMap<Integer, Integer>();
     mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void addSound(int Index,int SoundID)
    {
     // Loads with priority 1; the stored value is the SoundPool sample id, not a stream id.
     mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
    }

	public void playSound(final int index) {
		System.out.println(sustainWait);
		// Above 600 ms each hit plays out in full with no scheduled stop; at 600 or below it is
		// cut after sustainWait milliseconds.
		if (sustainWait > 600)
		{
			mSoundPool.play(mSoundPoolMap.get(index), leftVolume, rightVolume, 1, 0, 1f);
		}else
		{
			// On this branch, indexes outside 0 to 7 play nothing.
			switch(index)
			{
				case 0:
					snareStreamId = mSoundPool.play(mSoundPoolMap.get(index), leftVolume, rightVolume, 1, 0, 1f);
					
					// Each hit's stream is kept for its own stop, so a quick second hit on this drum
					// leaves the first hit's stop in place.
					final int snareStream = snareStreamId;
					
					// The delay is read now, so a later setSustain does not change hits already
					// playing.
					snareTimer.schedule(new TimerTask() {
				        @Override
				        public void run() {
				        	mSoundPool.stop(snareStream);
				        }
				    }, sustainWait);
		
					break;
				case 1:
					hihatStreamId = mSoundPool.play(mSoundPoolMap.get(index), leftVolume, rightVolume, 1, 0, 1f);
					
					final int hihatStream = hihatStreamId;
					
					hihatTimer.schedule(new TimerTask() {
				        @Override
				        public void run() {
				        	mSoundPool.stop(hihatStream);
				        }
				    }, sustainWait);
		
					break;
				case 2:
					crashStreamId = mSoundPool.play(mSoundPoolMap.get(index), leftVolume, rightVolume, 1, 0, 1f);
					
					final int crashStream = crashStreamId;
					
					crashTimer.schedule(new TimerTask() {
				        @Override
				        public void run() {
				        	mSoundPool.stop(crashStream);
				        }
				    }, sustainWait);
		
					break;
				case 3:
					rideStreamId = mSoundPool.play(mSoundPoolMap.get(index), leftVolume, rightVolume, 1, 0, 1f);
					
					final int rideStream = rideStreamId;
					
					rideTimer.schedule(new TimerTask() {
				        @Override
				        public void run() {
				        	mSoundPool.stop(rideStream);
				        }
				    }, sustainWait);
		
					break;
				case 4:
					tom1StreamId = mSoundPool.play(mSoundPoolMap.get(index), leftVolume, rightVolume, 1, 0, 1f);
					
					final int tom1Stream = tom1StreamId;
					
					tom1Timer.schedule(new TimerTask() {
				        @Override
				        public void run() {
				        	mSoundPool.stop(tom1Stream);
				        }
				    }, sustainWait);
		
					break;
				case 5:
					tom2StreamId = mSoundPool.play(mSoundPoolMap.get(index), leftVolume, rightVolume, 1, 0, 1f);
					
					final int tom2Stream = tom2StreamId;
					
					tom2Timer.schedule(new TimerTask() {
				        @Override
				        public void run() {
				        	mSoundPool.stop(tom2Stream);
				        }
				    }, sustainWait);
		
					break;
				case 6:
					sideTomStreamId = mSoundPool.play(mSoundPoolMap.get(index), leftVolume, rightVolume, 1, 0, 1f);
					
					final int sideTomStream = sideTomStreamId;
					
					sideTomTimer.schedule(new TimerTask() {
				        @Override
				        public void run() {
				        	mSoundPool.stop(sideTomStream);
				        }
				    }, sustainWait);
		
					break;
				case 7:
					kickDrumStreamId = mSoundPool.play(mSoundPoolMap.get(index), leftVolume, rightVolume, 1, 0, 1f);
					
					final int kickDrumStream = kickDrumStreamId;
					
					kickDrumTimer.schedule(new TimerTask() {
				        @Override
				        public void run() {
				        	mSoundPool.stop(kickDrumStream);
				        }
				    }, sustainWait);
		
					break;
			} 
		}
	}
    
    public void playLoopedSound(int index)
    {
     // The loop's stream is kept, so that stopLoopedSound can end it.
     loopedSoundStreamId = mSoundPool.play(mSoundPoolMap.get(index), leftVolume, rightVolume, 1, -1, 1f);
    }
    
    public void stopLoopedSound()
    {
     mSoundPool.stop(loopedSoundStreamId);
    }
    
    public void clear()
    {
    	// Only the index map is emptied; the samples stay loaded in the pool, and each index needs
    	// addSound again before it can be played.
    	mSoundPoolMap.clear();
    }
    
    public void setVolume(int volume)
    {
    	// Maps the dial's 0 to 360 onto 0 to 1, so 180 gives 0.5; values under 0.05, a dial under
    	// 18, become silence.
    	volumePercentage = volume/360f;
    	
    	if (volumePercentage <0.05)
    		volumePercentage = 0.0f;
    	
    	leftVolume = volumePercentage;
		rightVolume = volumePercentage;
		
		leftVolumeStore = volumePercentage;
		rightVolumeStore = volumePercentage;
		
		// Reapplies the last pan to the new volume, so the balance survives a volume change.
		setPan(savedPan);
    	
    	System.out.println(leftVolume);
    }
    
    public void setSustain(int sustain)
    {
    	// Example: 90 gives 25 percent and a sustainWait of 8 times 25, 200 ms; a dial of 274 or
    	// more gives over 600, so no hits are stopped.
    	sustainPercentage = (sustain / 360f) * 100f;
    	
    	sustainWait = (int)sustainMax * (int)sustainPercentage;
    	
    	System.out.println(sustainWait);
    }
    
    public void setPan(int pan)
    {	
    	// Keep the dial value as given, so setVolume can reapply it
    	savedPan = pan;
    	
    	// Below 180 only the left side is turned down, by 1 minus pan/180: pan 0 leaves both sides
    	// full, and pan 90 gives the left half the stored volume.
    	if (pan < 180)
    	{
    		panPercentage = pan/180f;
    		panReversePercentage = 1-panPercentage;
    		
    		leftVolume = leftVolumeStore*panReversePercentage;
			rightVolume = rightVolumeStore;
			
			System.out.println(leftVolume);
    	}
    	else
    	{
    		// From 180 up, the right side is scaled by (pan-180)/180 while the left stays at the
    		// stored volume: 180 silences the right, 270 halves it, 360 leaves it full.
    		pan -= 180;
    		panPercentage = pan/180f;
    		
    		rightVolume = rightVolumeStore*panPercentage;
			leftVolume = leftVolumeStore;
			
			System.out.println(rightVolume);
    	}
    	
    	System.out.println(pan);
    }
}
