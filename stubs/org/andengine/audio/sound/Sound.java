/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.audio.sound;

/**
 * A sound loaded in the sound manager's pool, played at its volume.
 */
public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;
	private float mVolume = 1;

	public Sound(final SoundManager pSoundManager, final int pSoundID) {
		this.mSoundManager = pSoundManager;
		this.mSoundID = pSoundID;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void play() {
		this.mSoundManager.getSoundPool().play(this.mSoundID, this.mVolume, this.mVolume, 1, 0, 1);
	}
}
