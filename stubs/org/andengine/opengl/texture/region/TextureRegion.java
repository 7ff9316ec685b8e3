/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * A rectangle of a texture.
 */
public class TextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;
	private final boolean mRotated;

	public TextureRegion(final BitmapTextureAtlas pTexture, final float pX, final float pY, final float pWidth, final float pHeight,
			final boolean pRotated) {
		this.mTexture = pTexture;
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mRotated = pRotated;
	}

	public BitmapTextureAtlas getTexture() {
		return this.mTexture;
	}

	/**
	 * A rotated region shows its rectangle turned a quarter, so width and height swap.
	 */
	public float getWidth() {
		return this.mRotated ? this.mHeight : this.mWidth;
	}

	public float getHeight() {
		return this.mRotated ? this.mWidth : this.mHeight;
	}
}
