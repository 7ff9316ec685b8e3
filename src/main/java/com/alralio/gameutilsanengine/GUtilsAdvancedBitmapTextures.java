package com.alralio.gameutilsanengine;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * A texture of a given size holding images of the assets; region i is the
 * i-th image placed.
 */
public class GUtilsAdvancedBitmapTextures {
	private final BaseGameActivity activity;
	private final BitmapTextureAtlas textureAtlas;
	private final ArrayList<TextureRegion> regions = new ArrayList<TextureRegion>();

	/**
	 * Loads nothing yet: regions appear only after loadTextures or one of the other constructors.
	 */
	public GUtilsAdvancedBitmapTextures(BaseGameActivity activity, int width,
			int height) {
		this.activity = activity;
		this.textureAtlas = new BitmapTextureAtlas(width, height);
	}

	/**
	 * The image as region 0.
	 */
	public GUtilsAdvancedBitmapTextures(BaseGameActivity activity, int width,
			int height, String asset) {
		this(activity, width, height);
		// Loads the texture at once, so region 0 is ready when the constructor returns.
		this.loadTextures(new String[] { asset }, new int[][] { { 0, 0 } });
	}

	/**
	 * The image split in columns x rows tiles, as tiled region 0.
	 */
	public GUtilsAdvancedBitmapTextures(BaseGameActivity activity, int width,
			int height, int columns, int rows, String asset) {
		this(activity, width, height);
		// Only this constructor stores a TiledTextureRegion; regions from loadTextures make
		// getTiledTextureRegion throw ClassCastException.
		this.regions.add(BitmapTextureAtlasTextureRegionFactory
				.createTiledFromSource(this.textureAtlas, this.source(asset), 0,
						0, columns, rows));
		activity.getTextureManager().loadTexture(this.textureAtlas);
	}

	/**
	 * Places each image at its position and loads the texture.
	 */
	public void loadTextures(String[] assets, int[][] positions) {
		// positions needs at least as many entries as assets, each x then y; a shorter array
		// throws midway, with the earlier regions already added.
		for (int i = 0; i < assets.length; i++) {
			this.regions.add(BitmapTextureAtlasTextureRegionFactory
					.createFromSource(this.textureAtlas, this.source(assets[i]),
							positions[i][0], positions[i][1]));
		}
		this.activity.getTextureManager().loadTexture(this.textureAtlas);
	}

	/**
	 * Empties the texture so that other images can be loaded in it.
	 */
	public void reset() {
		// Indices restart at 0 on the next loadTextures, so regions fetched earlier must no longer
		// be used.
		this.textureAtlas.clearTextureAtlasSources();
		this.regions.clear();
	}

	private AssetBitmapTextureAtlasSource source(String asset) {
		return AssetBitmapTextureAtlasSource.create(this.activity.getAssets(),
				asset);
	}

	public TextureRegion getTextureRegion(int i) {
		return this.regions.get(i);
	}

	public TiledTextureRegion getTiledTextureRegion(int i) {
		return (TiledTextureRegion) this.regions.get(i);
	}

	public BitmapTextureAtlas getTextureAtlas() {
		return this.textureAtlas;
	}
}
