/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * A region split into columns x rows equal tiles; its width and height are a tile's.
 */
public class TiledTextureRegion extends TextureRegion {
	private final int mColumns;
	private final int mRows;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final float pX, final float pY, final float pWidth,
			final float pHeight, final int pColumns, final int pRows) {
		super(pTexture, pX, pY, pWidth / pColumns, pHeight / pRows, false);
		this.mColumns = pColumns;
		this.mRows = pRows;
	}

	public int getTileCount() {
		return this.mColumns * this.mRows;
	}
}
