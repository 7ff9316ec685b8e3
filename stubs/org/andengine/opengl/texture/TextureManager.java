/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Queues textures for loading and loads them on the engine's ticks: the whole queue each tick, or
 * one texture a tick in incremental mode. The listener hears after each load how many remain.
 */
public class TextureManager {
	public interface TextureManagerListener {
		void onTextureLoaded(int texturesRemaining);
	}

	private final List<BitmapTextureAtlas> mTexturesManaged = new ArrayList<BitmapTextureAtlas>();
	private final LinkedList<BitmapTextureAtlas> mTexturesToBeLoaded = new LinkedList<BitmapTextureAtlas>();
	private boolean mIncrementalMode;
	private TextureManagerListener mTextureManagerListener;

	public synchronized void loadTexture(final BitmapTextureAtlas pTexture) {
		if (!this.mTexturesManaged.contains(pTexture)) {
			this.mTexturesManaged.add(pTexture);
		}
		if (!this.mTexturesToBeLoaded.contains(pTexture)) {
			pTexture.setLoadedToHardware(false);
			this.mTexturesToBeLoaded.add(pTexture);
		}
	}

	/**
	 * Drops the texture: it is no longer loaded, nor loaded again on a new drawing surface.
	 */
	public synchronized void unloadTexture(final BitmapTextureAtlas pTexture) {
		this.mTexturesManaged.remove(pTexture);
		this.mTexturesToBeLoaded.remove(pTexture);
		pTexture.setLoadedToHardware(false);
	}

	/**
	 * A new drawing surface has lost the textures: every texture loaded so far is queued again.
	 */
	public synchronized void reloadTextures() {
		for (final BitmapTextureAtlas texture : this.mTexturesManaged) {
			this.loadTexture(texture);
		}
	}

	public void setIncrementalMode(final boolean pIncrementalMode) {
		this.mIncrementalMode = pIncrementalMode;
	}

	public void setTextureManagerListener(final TextureManagerListener pTextureManagerListener) {
		this.mTextureManagerListener = pTextureManagerListener;
	}

	public void updateTextures() {
		do {
			final BitmapTextureAtlas texture;
			final int remaining;
			synchronized (this) {
				texture = this.mTexturesToBeLoaded.poll();
				remaining = this.mTexturesToBeLoaded.size();
			}
			if (texture == null) {
				return;
			}
			texture.setLoadedToHardware(true);
			if (this.mTextureManagerListener != null) {
				this.mTextureManagerListener.onTextureLoaded(remaining);
			}
		} while (!this.mIncrementalMode);
	}
}
