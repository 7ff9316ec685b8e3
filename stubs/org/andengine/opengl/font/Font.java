/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * A typeface at a size and colour, with the texture its letters would be drawn into; it measures
 * text with android.graphics.Paint.
 */
public class Font {
	private final BitmapTextureAtlas mTexture;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int mColor;

	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize, final int pColor) {
		this.mTexture = pTexture;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mColor = pColor;
	}

	public BitmapTextureAtlas getTexture() {
		return this.mTexture;
	}

	public int getColor() {
		return this.mColor;
	}

	public synchronized float getStringWidth(final String pText) {
		return this.mPaint.measureText(pText);
	}

	public synchronized float getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}
}
