/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * A modifier of fixed duration that sets values from a start to an end along an ease; a zero-length
 * one starts and finishes on its first update.
 */
public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	protected final IEaseFunction mEase;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration, final IEaseFunction pEase) {
		this.mDuration = Math.max(0, pDuration);
		this.mEase = pEase;
	}

	public float getDuration() {
		return this.mDuration;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.onSetEndValues(pItem);
		} else {
			final float percentage = this.mEase == null ? this.mSecondsElapsed / this.mDuration
					: this.mEase.getPercentage(this.mSecondsElapsed, this.mDuration);
			this.onSetValues(pItem, percentage);
		}
		return used;
	}

	@Override
	protected boolean isManagedFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	protected void onSetEndValues(final IEntity pItem) {
		this.onSetValues(pItem, 1);
	}

	@Override
	protected void onReset() {
		this.mSecondsElapsed = 0;
	}

	protected abstract void onSetValues(IEntity pItem, float pPercentage);

	protected static float between(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
