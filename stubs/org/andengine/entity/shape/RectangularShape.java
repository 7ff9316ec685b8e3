/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

/**
 * An entity with a width and a height, scaled about its centre, that a scene can take as a touch area.
 */
public class RectangularShape extends Entity {
	private float mWidth;
	private float mHeight;
	private int mBlendSource;
	private int mBlendDestination;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidthScaled() {
		return this.mWidth * this.getScaleX();
	}

	public float getHeightScaled() {
		return this.mHeight * this.getScaleY();
	}

	public void setBlendFunction(final int pSource, final int pDestination) {
		this.mBlendSource = pSource;
		this.mBlendDestination = pDestination;
	}

	public float getSceneX() {
		float x = this.getX();
		for (IEntity parent = this.getParent(); parent != null; parent = parent.getParent()) {
			x += parent.getX();
		}
		return x;
	}

	public float getSceneY() {
		float y = this.getY();
		for (IEntity parent = this.getParent(); parent != null; parent = parent.getParent()) {
			y += parent.getY();
		}
		return y;
	}

	/**
	 * Whether the scene point lies inside the shape as placed through its parents and scaled about
	 * its centre; rotation is left aside.
	 */
	public boolean contains(final float pX, final float pY) {
		final float centreX = this.getSceneX() + this.mWidth / 2;
		final float centreY = this.getSceneY() + this.mHeight / 2;
		final float halfWidth = this.getWidthScaled() / 2;
		final float halfHeight = this.getHeightScaled() / 2;
		return pX >= centreX - halfWidth && pX <= centreX + halfWidth && pY >= centreY - halfHeight && pY <= centreY + halfHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
