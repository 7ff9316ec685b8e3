/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite of a tiled region that shows one tile at a time and can step through them.
 */
public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopsLeft;
	private IAnimationListener mListener;
	private int mFrame;
	private long mFrameElapsed;
	private boolean mAnimationRunning;

	/**
	 * This listener hears only the end, while AndEngine's also hears the start, each frame change
	 * and each finished loop.
	 */
	public interface IAnimationListener {
		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	/**
	 * Steps through all tiles forever, each shown for the given milliseconds.
	 */
	public void animate(final long pFrameDurationEach) {
		final long[] durations = new long[this.mTileCount];
		final int[] frames = new int[this.mTileCount];
		Arrays.fill(durations, pFrameDurationEach);
		for (int i = 0; i < frames.length; i++) {
			frames[i] = i;
		}
		this.animate(durations, frames, -1, null);
	}

	/**
	 * Shows the frames in turn for their durations; a loop count of -1 repeats forever, n plays the
	 * frames n + 1 times and then tells the listener.
	 */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoopsLeft = pLoopCount;
		this.mListener = pListener;
		this.mFrame = 0;
		this.mFrameElapsed = 0;
		this.mCurrentTileIndex = pFrames[0];
		this.mAnimationRunning = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mFrameElapsed += Math.round(pSecondsElapsed * 1000);
		while (this.mAnimationRunning && this.mFrameElapsed >= this.mFrameDurations[this.mFrame]) {
			this.mFrameElapsed -= this.mFrameDurations[this.mFrame];
			this.mFrame++;
			if (this.mFrame == this.mFrames.length) {
				if (this.mLoopsLeft == 0) {
					this.mAnimationRunning = false;
					this.mFrame--;
					if (this.mListener != null) {
						this.mListener.onAnimationFinished(this);
					}
				} else {
					this.mFrame = 0;
					if (this.mLoopsLeft > 0) {
						this.mLoopsLeft--;
					}
				}
			}
			this.mCurrentTileIndex = this.mFrames[this.mFrame];
		}
	}
}
