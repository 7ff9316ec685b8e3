/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Places an image in a texture and answers the region it covers.
 */
public final class BitmapTextureAtlasTextureRegionFactory {
	private BitmapTextureAtlasTextureRegionFactory() {
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pTexture, final AssetBitmapTextureAtlasSource pSource,
			final int pX, final int pY) {
		pTexture.addTextureAtlasSource(pSource, pX, pY);
		return TextureRegionFactory.extractFromTexture(pTexture, pX, pY, pSource.getTextureWidth(), pSource.getTextureHeight(), false);
	}

	public static TiledTextureRegion createTiledFromSource(final BitmapTextureAtlas pTexture,
			final AssetBitmapTextureAtlasSource pSource, final int pX, final int pY, final int pColumns, final int pRows) {
		pTexture.addTextureAtlasSource(pSource, pX, pY);
		return new TiledTextureRegion(pTexture, pX, pY, pSource.getTextureWidth(), pSource.getTextureHeight(), pColumns, pRows);
	}
}
