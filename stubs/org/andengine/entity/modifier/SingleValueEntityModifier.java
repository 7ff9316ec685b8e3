/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * A modifier that takes one value of the entity from a start to an end.
 */
public abstract class SingleValueEntityModifier extends DurationEntityModifier {
	protected final float mFrom;
	protected final float mTo;

	protected SingleValueEntityModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEase) {
		super(pDuration, pEase);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
		this.onSetValue(pItem, between(this.mFrom, this.mTo, pPercentage));
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);
}
