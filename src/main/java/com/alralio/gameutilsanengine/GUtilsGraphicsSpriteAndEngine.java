package com.alralio.gameutilsanengine;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Sprite made for a game activity from a texture region, optionally placed
 * and with a z-index.
 */
public class GUtilsGraphicsSpriteAndEngine extends Sprite {

	public GUtilsGraphicsSpriteAndEngine(BaseGameActivity activity,
			TextureRegion textureRegion) {
		this(activity, 0, 0, textureRegion);
	}

	public GUtilsGraphicsSpriteAndEngine(BaseGameActivity activity,
			TextureRegion textureRegion, int zIndex) {
		this(activity, 0, 0, textureRegion, zIndex);
	}

	public GUtilsGraphicsSpriteAndEngine(BaseGameActivity activity, float x,
			float y, TextureRegion textureRegion) {
		// The sprite's buffers come from the activity's VertexBufferObjectManager.
		super(x, y, textureRegion, activity.getVertexBufferObjectManager());
	}

	public GUtilsGraphicsSpriteAndEngine(BaseGameActivity activity, float x,
			float y, TextureRegion textureRegion, int zIndex) {
		this(activity, x, y, textureRegion);
		// The z-index orders the sprite only once its parent sorts its children.
		this.setZIndex(zIndex);
	}

	/**
	 * Lets the sprite go once it is no longer shown: it leaves its parent if
	 * it still has one and drops its modifiers.
	 */
	public void doGarbage() {
		// The null check makes the call harmless on a detached sprite and when repeated.
		if (this.getParent() != null) {
			this.getParent().detachChild(this);
		}
		// Only modifiers are dropped; the texture region and buffers stay.
		this.clearEntityModifiers();
	}
}
