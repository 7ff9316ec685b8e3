package com.alralio.gameutilsanengine;

import java.util.HashMap;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Groups of images packed into textures; each image's region is found by
 * its file name without folder and extension.
 */
public class GUtilsBuildableTextureList {
	/**
	 * Keyed by bare file name, so same-named images from other folders or textures overwrite
	 * earlier ones; the last added wins.
	 */
	private final HashMap<String, TextureRegion> textures = new HashMap<String, TextureRegion>();

	/**
	 * Packs the images into one texture of the given size, in order, left to
	 * right in rows as tall as their tallest image, and loads it.
	 */
	public void addTexture(BaseGameActivity activity, String[] assets,
			int width, int height) {
		final BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(width,
				height);
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (String asset : assets) {
			final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource
					.create(activity.getAssets(), asset);
			// Wraps when the image would pass the right edge; example: width 256 and three images
			// 100 wide put the third at x 0, y = tallest of the first two. Nothing checks the
			// height.
			if (x + source.getTextureWidth() > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			// The path needs a '.' after its last '/', or substring throws.
			final String name = asset.substring(asset.lastIndexOf('/') + 1,
					asset.lastIndexOf('.'));
			this.textures.put(name, BitmapTextureAtlasTextureRegionFactory
					.createFromSource(textureAtlas, source, x, y));
			x += source.getTextureWidth();
			rowHeight = Math.max(rowHeight, source.getTextureHeight());
		}
		activity.getTextureManager().loadTexture(textureAtlas);
	}

	public TextureRegion getTexture(String name) {
		return this.textures.get(name);
	}
}
