package com.alralio.gameutilsanengine;

import android.graphics.Typeface;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Font of a TrueType file of the assets, at a size and colour, loaded in a
 * texture of its own.
 */
public class GUtilsGraphicsTrueType {
	private final Font font;

	public GUtilsGraphicsTrueType(BaseGameActivity activity, String ttf,
			float size, int color) {
		// Texture of 256 by 256; big sizes can get more room through the other constructor.
		this(activity, ttf, size, color, 256, 256);
	}

	public GUtilsGraphicsTrueType(BaseGameActivity activity, String ttf,
			float size, int color, int textureWidth, int textureHeight) {
		// Each font gets an atlas of its own, loaded before the constructor returns.
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(textureWidth,
				textureHeight);
		this.font = new Font(texture, Typeface.createFromAsset(
				activity.getAssets(), ttf), size, color);
		activity.getTextureManager().loadTexture(texture);
	}

	public Font getFont() {
		return this.font;
	}
}
