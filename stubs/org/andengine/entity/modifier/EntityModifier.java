/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Start and finish bookkeeping of every modifier. A modifier instance keeps one progress: registered
 * on two entities it advances on both and finishes once; the entity that meets it finished only
 * gets its end values.
 */
public abstract class EntityModifier implements IEntityModifier {
	private boolean mStarted;
	private boolean mFinished;

	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			// For a finished modifier AndEngine only returns 0. This stub also sets the end
			// values.
			this.onSetEndValues(pItem);
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		final float used = this.onManagedUpdate(pSecondsElapsed, pItem);
		if (this.isManagedFinished()) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return used;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
		this.onReset();
	}

	protected void onModifierStarted(final IEntity pItem) {
	}

	protected void onModifierFinished(final IEntity pItem) {
	}

	protected void onSetEndValues(final IEntity pItem) {
	}

	protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	protected abstract boolean isManagedFinished();

	protected abstract void onReset();
}
