/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.audio.sound;

import android.media.SoundPool;

/**
 * Holds the android.media.SoundPool that the game's sounds are loaded into.
 */
public class SoundManager {
	private final SoundPool mSoundPool;

	public SoundManager(final int pMaxStreams) {
		this.mSoundPool = new SoundPool.Builder().setMaxStreams(pMaxStreams).build();
	}

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}
}
