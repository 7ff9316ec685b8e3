/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Repeats its modifier forever, or a given number of times, resetting it each round.
 */
public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoopsDone;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this(pModifier, -1);
	}

	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount) {
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
	}

	public float getDuration() {
		return this.mLoopCount < 0 ? Float.POSITIVE_INFINITY : this.mModifier.getDuration() * this.mLoopCount;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (true) {
			final float used = this.mModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mLoopsDone++;
			if (this.isManagedFinished()) {
				break;
			}
			this.mModifier.reset();
			if (remaining <= 0 || used <= 0) {
				break;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	protected boolean isManagedFinished() {
		return this.mLoopCount >= 0 && this.mLoopsDone >= this.mLoopCount;
	}

	@Override
	protected void onReset() {
		this.mLoopsDone = 0;
		this.mModifier.reset();
	}
}
